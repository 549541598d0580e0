package starter;

/**
 * Runs after the connection test and hands on to the backup reminder (SaveThread).
 */
final class NotificationThread extends Thread {
	public final void run() {
		System.out.println("Thread(NotificationThread) : Starting...");
		System.out.println("Thread(NotificationThread) : Ending...");
		Starter.startWatchThread();
	}
}
