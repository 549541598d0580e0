package evdalor;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

/**
 * Log des notifications de l'application
 */
public class AppStatusNotification {

	// nombre d'erreurs provoquées
	public int errors = 0;

	// description d'une erreur majeure
	public String majorErrorDescription = "";

	public String fileName;
	
	// type de notification
	public String type="";
	
	/**
	 * Constructeur par défaut
	 */
	public AppStatusNotification() {
		// The log file sits in the application home directory returned by Options.dirReady.
		fileName= new String(Options.dirReady(PZ.homeDir).concat(
				"EvdaLor-Notification-log.txt"
		));
	}
	
	/**
	 * Sauvegarder le status (ajout en fin du fichier de log)
	 */
	public void save() {
		try {
			File fl = new File(fileName);
			if (!fl.exists())
				fl.createNewFile();
			// Seeking to the current length makes each save append after the earlier entries.
			RandomAccessFile raf = new RandomAccessFile(fl,"rw");
			try {
			raf.seek(raf.length());
			raf.write(
					(
					"#\n" +
					"# " + ( new Date()).toString() + "\n" +
					"# " + type + "\n" +
					"#\n" +
					majorErrorDescription + "#\n#\n\n"
					).getBytes("ISO-8859-1")
			);
			} finally {
				raf.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
}
