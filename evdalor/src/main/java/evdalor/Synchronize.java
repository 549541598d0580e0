/*
 * A global progress flag and result shared across threads through synchronized static accessors.
 * waitFor_progress polls the flag, sleeping milli milliseconds and printing the state each round,
 * until another thread clears it.
 */
package evdalor;

public
class Synchronize
{
  static public boolean progress = false;
  static public int progressResult = 0;

  static synchronized
  boolean stateOf_progress() {
    return progress;
  }

  static synchronized
  void set_progress(boolean v) {
    progress = v;
  }

  static synchronized
  int stateOf_progressResult() {
    return progressResult;
  }

  static synchronized
  void set_progressResult(int v) {
    progressResult = v;
  }

  static
  void waitFor_progress(
      int milli
  ) {
    while(stateOf_progress()) {
      try {
        Thread.currentThread().sleep(milli);
      }catch(Exception e) {
      }
      System.out.println("Synchronize: WaitOf:"+stateOf_progress());
    }
  }

}
