package starter;

import java.io.File;
import java.util.Date;

/**
 * Writes a database to a backup file: the version, the labels read back by restoreDatabase (name,
 * creation date, user, revision), the entries, then the stop marker.
 */
final class SaveBaseThread extends ErrorThread {
	private String fileName = null;
	private String baseName = null;
	private String baseDir = null;

	SaveBaseThread(String fileName, String baseName, String baseDir) {
		super();
		this.fileName = fileName;
		this.baseName = baseName;
		this.baseDir = baseDir;
	}

	public final void run() {
		// "rws" does not truncate, so an older, longer backup would leave its tail behind.
		new File(fileName).delete();
		BackupContainer container = new BackupContainer(fileName);

		try {
			container.open();
			try {
				container.writeVersion();
				container.writeLabel(baseName);
				container.writeLabel(Starter.formatDate(new Date()));
				container.writeLabel(System.getProperty("user.name").trim().toUpperCase());
				container.writeLabel(Starter.version);
				Starter.backupDirectory(baseDir + baseName, baseDir + baseName, container);
				container.writeStopMarker();
			} finally {
				container.close();
			}
		} catch (Throwable thrown) {
			error = thrown;
		}
	}
}
