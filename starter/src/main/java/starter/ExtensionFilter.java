package starter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files whose name ends with one of the given extensions, in its given case or fully upper
 * case; mixed case such as ".Txt" only matches if listed.
 */
final class ExtensionFilter implements FilenameFilter {
    private String[] acceptedExtensions;

   /**
    * Accepte tous les fichiers dont l'extension se trouve dans le tableau passé en paramètre
    *
    */
    ExtensionFilter(String[] extensions) {
        acceptedExtensions= extensions;
    }

    /**
     * Directories are always rejected; an empty extension array rejects every file.
     */
    public final boolean accept(java.io.File dir, String name) {
        File fileToTest= new File(dir.getAbsolutePath() + File.separator + name);
        if (fileToTest.isDirectory()) return false;
        boolean output= false;

        // on teste l'extension du fichier passé en paramètre
        for (int i= 0; i < this.acceptedExtensions.length; i++) {
            output= output || fileToTest.getName().endsWith(acceptedExtensions[i]) || fileToTest.getName().endsWith(acceptedExtensions[i].toUpperCase());
        }
        return output;
    }

    /**
     * Unlike accept, this does not reject directories and tests the whole absolute path.
     */
    public final boolean acceptFile(File fileToTest) {
       String path= fileToTest.getAbsolutePath();
       boolean output= false;

       // on teste l'extension du fichier passé en paramètre
       for (int i= 0; i < this.acceptedExtensions.length; i++) {
           output= output || path.endsWith(acceptedExtensions[i]) || path.endsWith(acceptedExtensions[i].toUpperCase());
       }
       return output;
    }

    /**
     * Example: extensions {".txt", ".csv"} end the message with "('.txt' '.csv')."; the trailing
     * space is trimmed before the parenthesis.
     */
    public final String getErrorMessage() {
        String output= "Le fichier sélectionné n'est pas dans un format supporté.\n\n Veuillez sélectionner un fichier dont l'extension est supportée (";

        // liste des extensions acceptées
        for (int i= 0; i < this.acceptedExtensions.length; i++) {
            output= output + "'" + acceptedExtensions[i] + "' ";
        }
        return output.trim() + ").";
    }
}
