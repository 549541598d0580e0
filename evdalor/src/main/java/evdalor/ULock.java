/*
 * A single process-wide lock kept in static fields: getLock claims it for an id without waiting,
 * and unLock releases it whichever id holds it. An echo flag, set when the id matches the last
 * recorded one, makes unLock print a release message.
 */
package evdalor;



public class ULock {
  
  static final String NONE = "None";
  static String lastId = NONE;
  static boolean locked = false;
  static String  lockedId = NONE;
  static boolean echo = false;
  static int semaphoreCnt = 0;
  static Object semaphore = new Object();
  
  
  /**
   * Returns true only when this call took the lock; otherwise it returns false at once, printing
   * an error only when locked is set while lockedId still reads NONE.
   */
  static boolean getLock(String lockId){
    boolean res = false;
    String mlock;
    int wCnt = 10;

    synchronized (lockedId) {
      mlock = lockedId;
    }
    if (mlock == NONE) {
      synchronized (lockedId) {
        if (!locked) {
          lockedId = lockId;
          if(lastId.compareTo(lockId)==0){
            echo = true;
            System.out.println("Reseved Echo For ULock[" + lockedId + "] : Locked ...");
          }
          else {
            lastId = lockId;
          }
          locked = true;
          res = true;
        }
        else {
          System.out.println(">>> ERROR ULock[" + lockId + "] : Already Locked on " + lockedId + "...");
        }
      }
    }

    return res;

  }
  
  static void unLock() {
    synchronized(lockedId){
      if(echo) {
        System.out.println("ULock[" + lockedId + "] : UnLocked ...");
        echo = false;
      }
      lockedId = NONE;
      lastId = NONE;
      locked = false;
    } 
  }


}
