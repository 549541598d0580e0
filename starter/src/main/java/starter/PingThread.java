/*
 * Checks internet connectivity in the background, then starts the timer thread. On a first connect
 * (Options.firstConnect is "F") it warns the user first. Each attempt POSTs a fresh random UUID as
 * PINGID to the ping URL and expects the XML reply to echo the same value in a PINGID element. On
 * failure or mismatch the user chooses between retrying and giving up with "pass". After a first
 * connect the outcome is shown, and firstConnect is set to "T" and saved.
 */
package starter;

import java.util.Hashtable;
import java.util.UUID;

import javax.swing.JFrame;

final class PingThread extends Thread {
	
	public final void run() {
		System.out.println("Thread(PingThread) : Waiting 500ms ...");

		// A brief pause before any dialog appears; an interruption is only logged and the check
		// goes on.
		try
		{ Thread.sleep(100); } catch (InterruptedException e) { System.out.println("Thread(PingThread) : Warning InterruptedException!..."); }

		System.out.println("Thread(PingThread) : Starting...");

		if (Options.firstConnect.equals("F")) {
			MessageDialog.showMessage((JFrame) Starter.parentFrame, "Connexion internet requise...", 

					"Certaines fonctionnalités nécessitent une connexion internet.\n\n" + 
					"Le logiciel va donc réaliser un test de votre connexion internet.\n\n" +
					"N'oubliez pas de configurer votre pare-feu de manière à autoriser le logiciel à envoyer et à recevoir des données sur internet.",

					"Commencer le test", "OptionPane.informationIcon");
		}

		String response = null;
		String pingId = "xxx";

		// The loop ends only with response equal to that attempt's id or set to "pass".
		while (response == null) {
			XmlHttpClient httpClient = new XmlHttpClient();

			String url = "http://checkpoint.app.example/ping.php";
			
			Hashtable urlParms = new Hashtable();

				// A new id for each attempt means each reply is matched only against its own
				// request.
				pingId = UUID.randomUUID().toString();

			urlParms.put("PINGID", pingId);

			// Timeouts are in milliseconds: 5 s to connect and 20 s to read.
			httpClient.connectTimeout = 5000;
			httpClient.readTimeout = 20000;

			if (httpClient.postForm(url, urlParms) == true) {
				
								
				try {
					// PONGID is only logged, but a missing element throws here, which skips the
					// PINGID read and leaves response null.
					String s = httpClient.document.getElementsByTagName("PONGID").item(0).getFirstChild().getNodeValue();
					System.out.println("Thread(PingThread) : - PONGID Response is : \"" + s + "\"...");
					
					response = httpClient.document.getElementsByTagName("PINGID").item(0).getFirstChild().getNodeValue();
					System.out.println("Thread(PingThread) : - PINGID Response is : \"" + response + "\"...");
				}
				catch (Exception e) { 
					System.out.println("Thread(PingThread) : Error...");
				}

				} else {
					System.out.println("Thread(PingThread) : Unreadable file...");
				}


			if (response == null || (response != null && response.equals(pingId) == false)) {
				boolean b = MessageDialog.showConfirm((JFrame) Starter.parentFrame, "Problème de connexion...",

						"Un problème de connexion internet a été rencontré.\n\n" +
						"EvdaLor doit pouvoir accéder à internet pour fonctionner correctement.\n\n" +
						"Vérifiez votre connexion. Si vous disposez d'une connexion internet ouverte, configurez votre pare-feu de manière à autoriser le logiciel à accéder à internet.\n\n" +
						"Voulez-vous recommencer le test de connexion maintenant ?", 

						"OptionPane.warningIcon");

				if (b == false) {
					// "pass" has 4 characters and a UUID string has 36, so it never matches
					// pingId, and the failure message is shown below.
					response = "pass";

					MessageDialog.showMessage((JFrame) Starter.parentFrame, "Continuer en ignorant le problème...",

						"Vous avez choisi de continuer d'utiliser le logiciel en ignorant le problème.\n\n" +
						"Sans connexion internet, certaines fonctionnalités seront désactivées ou inutilisables.\n\n" + 
						"Il peut toutefois s'agir d'un souci temporaire. Dans ce cas, redémarrez ou réessayez le logiciel plus tard.",
						
						"Continuer", "OptionPane.informationIcon");
				} else {
					// retry the test, even when a mismatching reply was received
					response = null;
				}
			}
		}

		if (Options.firstConnect.equals("F")) {

			// response cannot be null here, because the loop only exits once it is set.
			if (response.equals(pingId) == true) {
				MessageDialog.showMessage((JFrame) Starter.parentFrame, "test de connexion...", 

						"Le test de connexion s'est achevé avec succès.\n\n" +
						"Merci d'avoir correctement configuré votre système de connexion internet.",

					"Continuer", "OptionPane.informationIcon");
				} else {
					MessageDialog.showMessage((JFrame) Starter.parentFrame, "test de connexion...", 

							"Le test de connexion a échoué.\n\n" +
							"Vous pouvez utiliser le logiciel mais les fonctions qui nécessitent une connexion internet ne pourront être exécutées correctement. Celles-ci seront donc désactivées.",

						"Continuer", "OptionPane.informationIcon");
			}

			Options.firstConnect = "T";
			// installDir is concatenated with no separator added.
			Options.save(Starter.installDir + "starter.cfg");
		}

		System.out.println("Thread(PingThread) : Ending...");

		// The timer thread starts only after the check ends, whether it passed or the user gave
		// up.
		Starter.startTimerThread();
	}
}
