/*
 * A one-shot signal between two threads. notifySignal sets a flag and wakes one waiting thread.
 * waitSignal skips waiting when the flag is already set, otherwise waits, then clears the flag so
 * each signal is consumed by one wait.
 */
package evdalor;

public class TaskSemaphore {

	public TaskSemaphore() {
	}

	public void notifySignal() {
		synchronized (this) {
			notified = true;
			notify();
			System.out
					.println("TaskSemaphore:notifySignal >" + Thread.currentThread().getName() + " -> " + this.hashCode());
		}
	}

	public void waitSignal()
			throws Exception {
		synchronized (this) {
			if (!notified)
				try {
        System.out.println("TaskSemaphore:waitSignal   >" + Thread.currentThread().getName()+" is waiting...");
					wait();
				}
				catch (Exception e) {
					throw e;
				}
			notified = false;
			System.out
					.println("TaskSemaphore:waitSignal   >passed from " + this.hashCode() + " -> "+Thread.currentThread().getName());
		}
	}

	boolean notified = false;
	Object object = null;

}
