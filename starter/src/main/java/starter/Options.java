/*
 * Settings kept in static fields and stored in a java.util.Properties file under fixed keys. load
 * fills every field from the file, using a default for each missing key, and save writes every
 * field back under the same keys. toRevisionCode turns a revision string into a number.
 */
package starter;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

public final class Options {
    public static String revisionPack= "0";
    public static long lastUpdateCheck= 0;
    public static String lastUpdateCommand= "n";
    public static int lastNewsCheck= 0;
    public static String firstConnect= "F";
    public static String firstCheckBE11= "F";
    public static long lastSave= new Date().getTime();

    private static String DIGITS= "0123456789";
    private static String HEX_LETTERS= "ABCEDEF";
    /**
     * Seventeen characters, so toRevisionCode counts in base 17.
     */
    private static String ALPHABET= DIGITS + HEX_LETTERS;

    /**
     * Stays true only when no file exists at the path given to load.
     */
    static boolean isNew= true;

    public static void load(String filepath) {
        // Existence is checked before reading, so an existing but unreadable file still marks the
        // options as not new.
        if (new File(filepath).exists()) isNew= false;

        Properties config= new Properties();
        try {
            FileInputStream optionsFile= new FileInputStream(filepath);
            try { config.load(optionsFile); } finally { optionsFile.close(); }
        } catch(IOException e) {
            System.out.println(e);
            System.out.println("Fichier d'options illisible...");
        }
        revisionPack= config.getProperty("RevisionPack", "0");
        // A non-numeric stored value makes parseLong or parseInt throw NumberFormatException,
        // which this method does not catch.
        lastUpdateCheck= Long.parseLong(config.getProperty("LastCheck4Updates", "0"));
        lastUpdateCommand= config.getProperty("LastC4UCommande", "n");
        lastNewsCheck= Integer.parseInt(config.getProperty("LastC4UNews", "0"));
        firstConnect= config.getProperty("FirstConnect", "F");
        firstCheckBE11= config.getProperty("FirstCheckBE11", "F");
        // When the key is missing, the current time becomes the default.
        lastSave= Long.parseLong(config.getProperty("LastSave", Long.toString(new Date().getTime())));
    }

    public static void save(String filepath) {
        Properties config= new Properties();
        config.setProperty("RevisionPack", revisionPack);
        config.setProperty("LastCheck4Updates", Long.toString(lastUpdateCheck));
        config.setProperty("LastC4UCommande", lastUpdateCommand);
        config.setProperty("LastC4UNews", Integer.toString(lastNewsCheck));
        config.setProperty("FirstConnect", firstConnect);
        config.setProperty("FirstCheckBE11", firstCheckBE11);
        config.setProperty("LastSave", Long.toString(lastSave));

        try {
            FileOutputStream optionsFile= new FileOutputStream(filepath);
            config.store(optionsFile, "");
            optionsFile.close();
        } catch(IOException e) {
            System.out.println(e);
            System.out.println("Probleme lors de la sauvegarde des otions...");
            // On a write failure, a modal error dialog with a single Abandonner button is shown.
            MessageDialog.showMessage((Frame) Starter.parentFrame, "Erreur...", "Problème lors de la suvegarde du fichier d'options.", "Abandonner", "OptionPane.errorIcon");
        }
    }

    /**
     * Each character found in ALPHABET is a digit of its indexOf position, and any other
     * character, lowercase letters included, is skipped: "12" gives 1*17+2 = 19 and "1A" gives
     * 1*17+10 = 27. A long enough string overflows the long without any error.
     */
    public static long toRevisionCode(String s) {
        long output= 0;
        for (int i= 0; i < s.length(); i++) {
            String test= "" + s.charAt(i);
            int index= ALPHABET.indexOf(test);
            if (index >= 0) {
                output= (output*ALPHABET.length() + index);
            }
        }
        System.out.println("REVCODE:" + output);
        return output;
    }
}
