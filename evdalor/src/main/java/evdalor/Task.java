/*
 * Base for queued Runnable work, with two settings read by TaskList: a BLOCKING bit in modes, and
 * a delay in milliseconds before the queue resumes, where 0 means no delay.
 */
package evdalor;

public
abstract class Task
implements Runnable
{
  public Task() {
  }

  public Task(int modes) {
    this.modes = modes;
  }

  public
  Task(
      int modes,
      int delayed
  )
  {
    this.modes = modes;
    this.delayed = delayed;
  }

  public void setDelayed(int delayed) {
    this.delayed = delayed;
  }

  public int getDelayed() {
    return delayed;
  }

  public boolean isDelayed() {
    return this.delayed != 0;
  }

  public boolean isBlocking() {
    return (this.modes & BLOCKING) == 1;
  }


  int modes = 0;
  int delayed = 0;

  final static int BLOCKING = 0x01;
}
