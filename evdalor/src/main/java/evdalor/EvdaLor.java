/*
 * Starts the application. main prints the host names and two communication system properties, and
 * marks EVDALOR.COMMUNICATION.EXPR as RUNNING when it is set. It then parses the arguments into
 * Options and PZ. With -memtest it only fills a DbClients with test clients in an endless loop.
 * Otherwise it loads the properties, dumps the environment and system properties, runs
 * PZ.initApplication, builds the window through the constructor and prints a few self-checks. The
 * constructor creates and packs MainWindow, centres it on the screen (higher on OS X) and shows
 * it.
 */
package evdalor;

import evdalor.test.TestTest;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Main Executor Class
public class EvdaLor {

	boolean packFrame = false;


	/** Construct the application */
	public EvdaLor() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		MainWindow frame = new MainWindow();		
		BLog.log("EvdaLor: MainWindow structure created...");
		// Pack the created ui component frame
		frame.pack();
		BLog.log("EvdaLor: MainWindow structure packed...");
		// Center the window
		Dimension frameSize = frame.getSize();
		// Only this size copy is clamped, for centring; the frame keeps its packed size. E.g. on a
		// 1280x800 screen a 1400x700 frame gives x=0 and y=50.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		// Mac OS X menubar
		int wy = (screenSize.height - frameSize.height) / 2;
		// On OS X the window is raised 18 pixels for the menu bar, but never above y=0.
		if (PZ.OnOSX){
			wy -= 18;
			if (wy < 0) wy = 0;
		}
		frame.setLocation((screenSize.width - frameSize.width) / 2,wy);
		BLog.log("EvdaLor: MainWindow set location: "+((screenSize.width - frameSize.width) / 2)+","+wy);
		
		// Pop Up
		frame.setVisible(true);
		BLog.log("EvdaLor: MainWindow set visible...");
	}

	/** Main method */
	public static void main(String[] args) {
		// A failed host name lookup is ignored and nothing is printed.
		try { System.out.println(InetAddress.getLocalHost().getHostName()); }
		catch (UnknownHostException e) {}
		try { System.out.println(InetAddress.getLocalHost().getCanonicalHostName()); }
		catch (UnknownHostException e) {}
		System.out.println("Starting "+Options.mainWindowTitle+"...");
		System.out.println("-> EVDALOR.COMMUNICATION.EXPR="+System.getProperty("EVDALOR.COMMUNICATION.EXPR","NONE"));
		System.out.println("-> EVDALOR.COMMUNICATION.INVOCATION="+System.getProperty("EVDALOR.COMMUNICATION.INVOCATION","false"));
		// Any value other than NONE is replaced by RUNNING for the rest of this JVM.
		if (System.getProperty("EVDALOR.COMMUNICATION.EXPR","NONE").compareTo("NONE") != 0) {
			System.setProperty("EVDALOR.COMMUNICATION.EXPR","RUNNING");
			System.out.println("<- EVDALOR.COMMUNICATION.EXPR="+System.getProperty("EVDALOR.COMMUNICATION.EXPR","NONE"));			
		}
		if (PZ.OnOSX) {
			System.out.println("AUTO-CONFIGURATION : Detecting Mac OS X system...");
			System.out.println("                     OS X optimizations enabled.");
		}

		// Parse command line arguments
		boolean memtest = false;
		// Options that take a value read the next argument; if one comes last with no value, it
		// is ignored.
		for (int iarg = 0; iarg < args.length; iarg++){
			// compareTo(...)==0 is an exact, case-sensitive match, and unknown arguments are
			// ignored; e.g. "-nbrDetails 5 -memtest" passes "5" to arg_setMaxDetails and sets
			// memtest.
			if (args[iarg].compareTo("-nbrDetails") == 0 && iarg + 1 < args.length) {
				iarg++;
				Options.arg_setMaxDetails(args[iarg]);
			}
			else if (args[iarg].compareTo("-nbrArticles") == 0 && iarg + 1 < args.length) {
				iarg++;
				Options.arg_setMaxArticles(args[iarg]);	
			}
			else if (args[iarg].compareTo("-language") == 0 && iarg + 1 < args.length) {
				iarg++;
				Options.arg_setLanguage(args[iarg]);
			}
			else if (args[iarg].compareTo("-udir") == 0 && iarg + 1 < args.length) {
				iarg++;
				// The -udir value goes through Options.dirReady before it becomes PZ's user
				// directory.
				PZ.setUserDir(Options.dirReady(args[iarg]));			
			}
			else if (args[iarg].compareTo("-memtest") == 0) {
				memtest = true;
			}
		}

		// Be carefull ! This option keeps creating clients until memory runs out
		if (memtest) {
			// continuer is never cleared, so the loop ends only when something throws. An
			// OutOfMemoryError is an Error, not an Exception, so it passes this catch and leaves
			// main.
			try{
				int ii = 1;
				DbClients clients = new DbClients();
				boolean continuer = true;
				while (continuer) {
					Client nc = new Client();
					nc.setDenomination("Client Test "+ii);
					nc.setAdresse("Adresse test "+ii);
					nc.setCodepostal("CP TEST "+ii);
					nc.setLocalite("Localite Test "+ii);
					nc.setPays("Pays Test "+ii);
					nc.setComment(Options.replicate("Test ",1000));
					clients.addNewClient(nc);
					// The memory figures are bytes divided by 1000, printed as Ko.
					System.out.println("DbClients("+ii+"):Mem.Reservee : "+(Runtime.getRuntime().totalMemory()/1000)+" Ko. Mem.libre : "+(Runtime.getRuntime().freeMemory()/1000)+" Ko. Mem.Max : "+(Runtime.getRuntime().maxMemory()/1000)+" Ko.");
					ii++;
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}

		}

		else{			
			System.out.println("\n\nCurrent Application UID: "+Options.getBUID()+"\n\n");
			// Properties are loaded before PZ.initApplication and before the window is built.
			Options.propLoad();

			System.out.println("\n-\n=== Environment Variables ===\n=\n");

			Map<String,String> envs = System.getenv();
			Set<String> k = envs.keySet();
			Iterator<String> it = k.iterator();
			// Each key's value is fetched again with System.getenv and printed in quotes.
			while (it.hasNext()) {
				String ks = it.next();
				System.out.println(ks+" = \""+System.getenv(ks)+"\"");				
			}			
			
			System.out.println("\n=\n=== Environment Properties ===\n=\n");		
			System.getProperties().list(System.out);			
			System.out.println("\n=\n=== ====================== ===\n=\n");		

			PZ.initApplication();

			// The window is built only after PZ.initApplication has run.
			new EvdaLor();

			System.out.println("SubPackage Test > "+new TestTest());
			// The first check prints 0 when two digests of the same input match. The second
			// compares against an input with B and C swapped and prints a non-zero value when the
			// digests differ.
			String originaltest = new Certification().computeDigest("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
			System.out.println("Certification same : Test > "+new Certification().computeDigest("ABCDEFGHIJKLMNOPQRSTUVWXYZ").compareTo(originaltest));
			System.out.println("Certification not the same : Test > "+new Certification().computeDigest("ACBDEFGHIJKLMNOPQRSTUVWXYZ").compareTo(originaltest));
			System.out.println("unQuote1: \""+"test"+"\" - > "+Options.StrGuilTrim("\""+"test"+"\""));
		}
	}
}
