/*
 * Keeps the user's accepted words as a raw HashSet of strings and stores them in an XML properties
 * file. All words are joined with single spaces under the one key my_words. save writes the whole
 * set. load splits the value and adds each word to whatever the set already holds, without
 * clearing it first. Any I/O or parse failure, such as a missing file on the first run, is printed
 * and leaves the set as it was.
 */
package ixrovel;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

public class PersonalDictionnary extends HashSet {

    public void save(String fileName) {
        Properties props = new Properties();
        StringBuffer buffer = new StringBuffer();
        String prop;
        Iterator li = iterator();
        while (li.hasNext()) {
            prop = (String) li.next();
            buffer.append(prop).append(' ');
        }
        // This drops the trailing separator; an empty set stores an empty value.
        if (buffer.length() > 0) {
            buffer.setLength(buffer.length() - 1);
        }
        props.setProperty("my_words", buffer.toString());
        try {
            FileOutputStream out = new FileOutputStream(fileName);
            try {
                props.storeToXML(out, "B-SpellChecker : my personnal words");
            } finally {
                // The finally block closes the stream even when storeToXML throws.
                out.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void load(String fileName) {
        Properties props = new Properties();
        try {
            FileInputStream in = new FileInputStream(fileName);
            try {
                props.loadFromXML(in);
            } finally {
                in.close();
            }
            String[] buffer = props.getProperty("my_words", " ").split(" ");
            for (int i = 0; i < buffer.length; i++) {
                // Empty tokens are skipped; for example, "a  b" splits into "a", "" and "b", and
                // only "a" and "b" are added.
                if (buffer[i].length() > 0) {
                    add(buffer[i]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
