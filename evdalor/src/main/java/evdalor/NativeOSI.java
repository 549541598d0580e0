package evdalor;

import java.lang.reflect.Method;

/**
 * Operating system helpers: OS detection, opening a URL in the native web browser and opening a
 * file or folder with the desktop's default application. Adapted from the launcher's
 * starter.NatOSI (evdalor does not depend on the launcher).
 */
public class NativeOSI {
  /**
   * The OS name is read once, when the class loads.
   */
  private static String osName = System.getProperty("os.name").toLowerCase();

  private static boolean isMacOs() {
    return osName.startsWith("mac os");
  }

  private static boolean isWindows() {
    return osName.startsWith("windows");
  }

  /** Returns true for all operating systems other than Mac OS and Windows. */
  public static boolean isOtherOS() {
    return (!isMacOs() && !isWindows());
  }

  /** True when running on Apple's toolkit (Mac OS). */
  public boolean isAppleTK() {
    return isMacOs();
  }

  public void browseURL(String url) {
    try {
      if (isMacOs()) {
        // Called through reflection, so the Apple class is needed only at run time.
        Class fileMgr = Class.forName("com.apple.eio.FileManager");
        Method openURL = fileMgr.getDeclaredMethod("openURL", new Class[] {String.class});
        openURL.invoke(null, new Object[] {url});
      }
      else if (isWindows()) {
        Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
      }
      else {
        //assume Unix or Linux
        String[] browsers = { "xdg-open", "firefox", "opera", "konqueror", "epiphany", "mozilla", "galeon", "netscape", "seamonkey", "dillo" };
        String browser = null;
        for (int count = 0; count < browsers.length && browser == null; count++)
          if (Runtime.getRuntime().exec(new String[] {"which", browsers[count]}).waitFor() == 0)
            browser = browsers[count];
        if (browser == null) {
          throw new Exception("Could not find web browser");
        }
        else
          Runtime.getRuntime().exec(new String[] {browser, url});
      }
    }
    catch (Exception exc) {
      System.out.println("Erreur lors du demarrage du navigateur web natif...");
      exc.printStackTrace();
    }
  }

  /** Opens a file or folder with the desktop's default application (xdg-open). */
  public void xdgOpen(String path) {
    try {
      Runtime.getRuntime().exec(new String[] {"xdg-open", path});
    }
    catch (Exception exc) {
      System.out.println("Erreur lors de l'ouverture de " + path);
      exc.printStackTrace();
    }
  }
}
