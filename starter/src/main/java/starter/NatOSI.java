/*
 * Works out the operating system from the lowercased os.name property and opens URLs with a method
 * chosen for that platform. The constructor resolves the user's home directory to an absolute path
 * ending in a separator, and falls back to "." if that is not a directory.
 */
package starter;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Operating system helpers: OS detection and opening a URL in the native web browser.
 */
public class NatOSI {
  /**
   * The property is read once when the class loads and is shared by all the static checks.
   */
  private static String osName = System.getProperty("os.name").toLowerCase();
  private String homeDir = ".";

  private static boolean isMacOs() {
		return osName.toLowerCase().startsWith("mac os");
	}

	private static boolean isWindows() {
		return osName.toLowerCase().startsWith("windows");
	}

	/** Returns true for all operating systems other than Mac OS and Windows. */
	public static boolean isOtherOs() {
	  // This is true for Linux as well as any unrecognized system.
	  return (!isMacOs() && !isWindows());
	}

	public static String getOsName() {
		// Windows is tested first, then Mac OS, then Linux.
		if (isWindows())
			return "windows";
		else if (isMacOs())
			return "macosx";
		else if (osName.toLowerCase().startsWith("linux"))
			return "linux";
		else
			return "other";
	}
	
	public NatOSI() {
		File file = new File(System.getProperty("user.home", "."));
		String path = new String(file.getAbsolutePath());
		// Handles a home path such as "/work/." (for instance when user.home is absent and "." is
		// made absolute) by dropping the dot to give "/work/".
		if (path.endsWith(".")) {
			path = path.substring(0, path.length()-1);
		}
		if (!path.endsWith(File.separator)) {
			path = path.concat(File.separator);
		}
		file = new File(path);
		if (!file.isDirectory()) {
			// The fallback "." has no trailing separator, unlike the resolved path.
			path = ".";
		}
		homeDir = path;
		String topDir = homeDir + 
			(isWindows() ? "EvdaLor2012" : ".EvdaLor2012") +
			File.separator;
		String dataDir = homeDir + 
		 	(isWindows() ? "EvdaLor5" : ".EvdaLor5") +
		 	File.separator;
	}
	
	public static void openUrl(String url) {
		try {
    	  if (isMacOs()) {
			// Through reflection, the Mac-only class is needed only at run time on Mac OS.
			Class fileMgr = Class.forName("com.apple.eio.FileManager");
            Method openURL = fileMgr.getDeclaredMethod("openURL",
                        new Class[] {String.class});
            openURL.invoke(null, new Object[] {url});
    	  }
    	  else if (isWindows()) {
            Runtime.getRuntime().exec(
            	"rundll32 url.dll,FileProtocolHandler " + url);
    	  }
    	  else {
            //assume Unix or Linux
            String[] browsers = { "firefox", "opera", "konqueror", "epiphany", "mozilla", "galeon", "netscape", "seamonkey", "dillo" };
            String browser = null;
            // Each candidate browser is probed with `which`, and an exit code of 0 means it was
            // found. The loop stops at the first match, so list order sets the preference.
            for (int count = 0; count < browsers.length && browser == null; count++)
                if (Runtime.getRuntime().exec(
                      new String[] {"which", browsers[count]}).waitFor() == 0)
                    browser = browsers[count];
            if (browser == null) {
            	throw new Exception("Could not find web browser");
            }
            else
                Runtime.getRuntime().exec(new String[] {browser, url});
    	  }
        }
        catch (Exception exc) {
    	  // Every failure, including not finding a browser, ends up here and is printed; the
    	  // caller is never told.
    	  System.out.println("Erreur lors du demarrage du navigateur web natif...");
          exc.printStackTrace();
       }
	}
}
