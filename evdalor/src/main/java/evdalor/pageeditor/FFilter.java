package evdalor.pageeditor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter of the viewer: folders and HTML files.
 */
public class FFilter extends FileFilter {

    public boolean accept(File f) {
        if (f.isDirectory())
            return true;
        String name = f.getName().toLowerCase();
        return name.endsWith(".html") || name.endsWith(".htm");
    }

    public String getDescription() {
        return "Fichiers HTML (*.html, *.htm)";
    }
}
