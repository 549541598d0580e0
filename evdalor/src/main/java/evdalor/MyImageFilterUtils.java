package evdalor;

import java.io.File;

/**
 * Extension helper of MyImageFilter.
 */
public class MyImageFilterUtils {

  /**
   * The lower-case text after the last dot of the file name, or null when there is none.
   */
  public static String getExtension(File f) {
    String s = f.getName();
    int i = s.lastIndexOf('.');
    if (i > 0 && i < s.length() - 1) {
      return s.substring(i + 1).toLowerCase();
    }
    return null;
  }
}
