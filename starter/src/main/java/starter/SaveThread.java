/*
 * Startup reminder. If more than 15 days have passed since Options.lastSave, it shows an advice
 * dialog and resets lastSave to now in starter.cfg. In every case it then starts the sync thread.
 */
package starter;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JFrame;

final class SaveThread extends Thread {

	public final void run() {

		System.out.println("Thread(SaveThread) : Waiting 100ms ...");

		try
			{ Thread.sleep(100); } 
		catch (InterruptedException e) 
			{ System.out.println("Thread(SaveThread) : Warning InterruptedException!..."); }

		System.out.println("Thread(SaveThread) : Starting... ");

		Calendar cal = Calendar.getInstance(Locale.FRANCE);
    	
    	// lastSave is in epoch milliseconds; example: a save on day 1 gives a threshold of day 16,
    	// so a run on day 17 shows the advice.
    	cal.setTime(new Date(Options.lastSave));
    	cal.add(Calendar.DAY_OF_MONTH, 15);
    	
    	if (cal.getTime().before(new Date())) {
    		MessageDialog.showMessage((JFrame) Starter.parentFrame, "Conseil d'utilisation...", 
			
			"Cela fait plus de 15 jours que vous utilisez le logiciel sans avoir réalisé de sauvegarde de sécurité de vos données.\n\n"+
			"Vous devriez réaliser une sauvegarde de vos données sans tarder.",
	
			"Merci du conseil", "OptionPane.informationIcon");
    	
	        // lastSave is reset even though no backup was made, so the advice returns only after
	        // another 15 days.
	        Options.lastSave = new Date().getTime();
			Options.save(Starter.installDir + "starter.cfg");
    	}
    	
		System.out.println("Thread(SaveThread) : Ending... ");

		Starter.startSyncThread();
	}
}
