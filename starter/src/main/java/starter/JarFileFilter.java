package starter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * FilenameFilter that accepts the file names ending with ".jar".
 */
public final class JarFileFilter implements FilenameFilter {
  /**
   * The match is case-sensitive, so ".JAR" is rejected; a null name would throw.
   */
  public final boolean accept(File dir, String name) {
    if (name.endsWith(".jar")) 
	  return true;
    else
	  return false;
  }
}
