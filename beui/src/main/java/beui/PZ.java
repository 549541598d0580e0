package beui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Shared version constants and a rendering helper.
 */
public class PZ {
  public static final int revisionInt = 79;
  public static final String version = "1.0";
  public static final String revision = "beta-" + revisionInt;
  /**
   * Read once at class load; this throws if the java.vm.name property is missing.
   */
  public static boolean onOpenJDK = System.getProperty("java.vm.name").indexOf("OpenJDK") >= 0;

  /**
   * Turns on antialiasing only when the VM name does not contain OpenJDK.
   */
  public static void compatibleGfx(Graphics2D g2) {
    if (!onOpenJDK) {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
  }


}
