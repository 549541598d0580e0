/*
 * Accepts directories, so the chooser can browse into them, and files whose extension from
 * MyTxtCsvFilterUtils.getExtension is exactly txt or csv. Everything else is rejected, including
 * files with no extension.
 */
package evdalor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class MyTxtCsvFilter extends FileFilter {

  public boolean accept(File f) {
    if (f.isDirectory()) {
      return true;
    }

    String extension = MyTxtCsvFilterUtils.getExtension(f);
    if (extension != null) {
      if (extension.equals("txt") ||
          extension.equals("csv")) {
        return true;
      } else {
        return false;
      }
    }

    return false;
  }

  //The description of this filter
  public String getDescription() {
    return "Fichier supporté";
  }
}
