package starter;

/**
 * Last thread of the start-up chain, started after the backup reminder; it has no further work.
 */
final class PreviousVersionCheckThread extends Thread {
	public final void run() {
		System.out.println("Thread(PreviousVersionCheckThread) : Starting...");
		System.out.println("Thread(PreviousVersionCheckThread) : Ending...");
	}
}
