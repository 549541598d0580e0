package evdalor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Un FileFilter pour les filtres de fichiers
 *
 */
public class MyImageFilter extends FileFilter{

    //Accepte tous les répertoires et les fichiers d'extension: tiff, tif, gif, jpeg, jpg, png
    public boolean accept(File f)
	{
        // Directories are accepted so that the chooser can still navigate into them.
        if (f.isDirectory())
		{
            return true;
        }
        
        String extension = MyImageFilterUtils.getExtension(f);
        
        if (extension != null)
		{
            // The comparison is case-sensitive against whatever MyImageFilterUtils returns.
            if(extension.equals("tiff") ||
               extension.equals("tif") ||
               extension.equals("gif") ||
               extension.equals("jpeg") ||
               extension.equals("jpg") ||
               extension.equals("png")
			  ) return true;
			else return false;
        }//if
        
        return false;
    }
    
    //The description of this filter
    public String getDescription()
	{
		return "Fichiers images supportés";
    }    

}
