package starter;

/**
 * Thread that keeps what its work threw, for the caller to rethrow after join.
 */
abstract class ErrorThread extends Thread {
	protected Throwable error = null;

	final Throwable getError() {
		return error;
	}
}
