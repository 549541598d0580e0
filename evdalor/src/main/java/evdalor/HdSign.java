package evdalor;

import java.io.File;
import java.util.Date;

/**
 * Hd sign is a hack of non-secure nature to associate a register to a particular computer.
 * It is based upon some os informations + last modification date on some dirs.
 */
public class HdSign {
  
  /**
   * ".0" is appended so that a version with no dot still yields two parts. For example, "10"
   * becomes "10.0", and "5.1.2" gives "5.1".
   */
  private static final String getMajorOsVersion() {
    String[] tvers = (System.getProperty("os.version","0.0").toUpperCase() + ".0").split("\\.");
    return tvers[0] + "." + tvers[1];
  }

  private static boolean VERB = false;
  /**
   * These are read once at class load. A missing os.name or os.arch property fails the load here.
   */
  private static String osName = System.getProperty("os.name").toLowerCase();
  private static String osArch = System.getProperty("os.arch").toLowerCase();
  private static String osVers  = getMajorOsVersion();
  private static String[] win_dirs = { "C:\\Windows", "C:\\Users", "C:\\WinNT", "C:\\Documents and Settings", "C:\\Program Files", "C:\\Program Files (x86)" };
  private static String[] nix_dirs = { "/usr", "/bin", "/sbin", "/var" };
  
  /**
   * Get Hd Sign String
   * @return String
   */
  public static String getHdSignString() {
    // The string is the fixed prefix, OS fields, then the hex last-modified time of each existing
    // directory in list order. Directories that are absent are skipped, so the field count varies
    // by machine.
    String res = "HDSIGN1-0:" + osName + ":" + osArch + ":" + osVers;
    if (VERB) {
      System.out.println("osName = " + osName);
      System.out.println("osArch = " + osArch);
      System.out.println("osVers = " + osVers);
    }
    if (osName.startsWith("windows")) {
      for(int i=0;i<win_dirs.length;i++) {
        File d = new File(win_dirs[i]);
        if (d.exists()) {
          long ml = d.lastModified();
          if (VERB) System.out.println("D: "+win_dirs[i]+" -> "+new Date(ml));
          res = res + ":" + Long.toHexString(ml);
        }
      }
    } else {
      for(int i=0;i<nix_dirs.length;i++) {
        File d = new File(nix_dirs[i]);
        if (d.exists()) {
          long ml = d.lastModified();
          // This verbose line prints the entry from win_dirs while the loop iterates nix_dirs.
          if (VERB) System.out.println("D: "+win_dirs[i]+" -> "+new Date(ml));
          res = res + ":" + Long.toHexString(ml);
        }
      }      
    }
    return res;
  }
  
  /**
   * For Testing Purpose
   * @param args
   */
  public static void main(String args[]) {
    System.out.println(getHdSignString());
  }
  
}
