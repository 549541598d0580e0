/*
 * Runs after the application closes. If the current config names a synchronisation file, the
 * existing file is renamed to a ".old" copy and the current database is saved to that path; if the
 * save fails, an error dialog is shown and the process exits. Otherwise the lock file currentFile
 * is deleted and the JVM exits.
 */
package starter;

import java.io.File;

final class PostProcessingThread extends Thread {
	public final void run() {

		System.out.println("EvdaLor Application Starting Postprocessing ...");

		if (StarterFrame.currentConfig.synchroName.length() > 0) {

			WaitFrame waitFrame = WaitFrame.showWindow();

			waitFrame.setMessage("<p align=center>Préparation de la synchronisation en cours...</p><p>&nbsp;<p>");

			try
				{ Thread.currentThread().sleep(500); }
			catch (Exception e) 
			{}

			String capograffe = "";	
		
			// the previous synchronisation file is kept with an "old" extension
			if (StarterFrame.currentConfig.synchroName.toUpperCase().endsWith(".EVDALOR") == true) {
				// Example: "data.evdalor" has 12 characters; cutting 7 keeps "data." and gives
				// "data.old". A name without that ending, such as "data.bak", becomes
				// "data.bak.old".
				capograffe = StarterFrame.currentConfig.synchroName.substring(0, StarterFrame.currentConfig.synchroName.length() - 7)+"old";
			} else {
				capograffe = StarterFrame.currentConfig.synchroName.concat(".old");
			}

			File image = new File(capograffe);

			// Any earlier copy is deleted first, because File.renameTo onto an existing file can
			// fail on some platforms.
			if (image.exists() == true) { 
				image.delete();
			}

			if (new File(StarterFrame.currentConfig.synchroName).exists() == true) {
				new File(StarterFrame.currentConfig.synchroName).renameTo(image);
				System.out.println("Ancienne sauvegarde conservee sous :"+capograffe);
			}

			waitFrame.dispose();

			// On failure the exit below happens before the lock file is removed.
			if (((StarterFrame)Starter.parentFrame).saveDatabase(
				StarterFrame.currentDatabase, 
				new File(StarterFrame.currentConfig.synchroName)) == false) {

				MessageDialog.showMessage((StarterFrame)Starter.parentFrame, "Erreur...", 
					
				"La sauvegarde vers le fichier de synchronisation n'a pu être réalisé...\n\n"+
				"Le programme va être arrêté pour éviter d'endommager vos données.",
		
				"Arrêter", "OptionPane.errorIcon");

				System.exit(0);
			}
		}
		if (StarterFrame.currentFile != null) {
			System.out.println("Unlock Rendez-vous...");
			if (StarterFrame.currentFile.exists() == true) {
	
				StarterFrame.currentFile.delete();
		
				System.out.println("Rendez-vous unlocked...");
			}
		}

		System.out.println("EvdaLor Application Ending Postprocessing with Status = Ok ...");
		System.out.println("Exited...");

		// Success and failure both exit with status 0.
		System.exit(0);
	}
}
