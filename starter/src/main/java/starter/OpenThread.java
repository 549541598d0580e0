/*
 * Thread that calls saveDatabase on its StarterFrame with a null name and a null file.
 */
package starter;

import java.io.File;

final class OpenThread extends Thread {
	private StarterFrame parent = null;

	OpenThread(StarterFrame backReference) {
		super();
		parent = backReference;
	}

	public final void run() {
		parent.saveDatabase((String)null, (File)null);
	}
}
