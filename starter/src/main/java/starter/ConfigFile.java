/*
 * Per-database settings kept in a Java properties file under three keys: description, alias and
 * synchroName.
 */
package starter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public final class ConfigFile {
	String description = "Base de données par défaut...";
	String alias = "";

	String synchroName = "";

	public final void load(String fileName) {

	Properties properties = new Properties();

	try {
		// try-with-resources closes the stream, and an unreadable file is only logged, so load
		// never throws IOException.
		try (FileInputStream inStream = new FileInputStream(fileName)) {
			properties.load(inStream);
		}
	} catch (IOException e) {
		System.out.println(e);
		System.out.println("Fichier de configuration illisible... ("+fileName+").");
	}

	// After a failed read the Properties object is empty, so every field falls back to its
	// default, even one set earlier.
	description = properties.getProperty("description", "Base de données par défaut...");
	alias = properties.getProperty("alias", "");

	synchroName = properties.getProperty("synchroName", "");

	}

	public final void save(String configFile) {
		Properties properties = new Properties();

			properties.setProperty("description", description);

			properties.setProperty("alias", alias);

			properties.setProperty("synchroName", synchroName);

		try {
			try (FileOutputStream outputStream = new FileOutputStream(configFile)) {
				// Properties.store also writes a timestamp comment line ahead of the keys.
				properties.store(outputStream, "");
			}
		} catch (IOException e) {
			System.out.println(e);
			System.out.println("Probleme lors de la sauvegarde du fichier de configuration...");
		}
	}
}
