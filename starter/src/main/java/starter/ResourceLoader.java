/*
 * Reads resources bundled on the classpath under the addons folder next to this class. It can copy
 * one to a file or return its bytes, both in 2048-byte chunks, and can also return a plain
 * resource URL.
 */
package starter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public class ResourceLoader {
    private static URL resourceUrl(String name) {
        // A relative name resolves against this class's package, so it finds starter/addons/name;
        // a resource that is absent gives null.
        return ResourceLoader.class.getResource("addons/" + name);
    }

    /**
     * Any failure to open, a null URL included, is printed and turns into a null stream, so a
     * missing resource shows up in the callers as a NullPointerException on the first read.
     */
    private static BufferedInputStream openResource(URL url) {
        BufferedInputStream iStream= null;
        try {
            iStream= new BufferedInputStream(url.openStream());
        } catch (Exception e) {
            System.out.println(e);
        }
        return iStream;
    }

    public static void copyResource(String sourceName, String destPath) throws IOException {
        // destPath is joined by plain concatenation, so it needs its own trailing separator, as
        // "out/" plus "a.jar".
        File destination= new File(destPath + sourceName);
        // Deleting first replaces any existing file rather than writing over it.
        if (destination.exists()) destination.delete();

        int bufferSize= 2048;
        byte[] buffer= new byte[bufferSize];
        int nbBytesRead;

        // mise en place des flux
        BufferedInputStream iStream= openResource(resourceUrl(sourceName));
        try {
        FileOutputStream fis= new FileOutputStream(destination.getAbsolutePath());
        BufferedOutputStream oStream=  new BufferedOutputStream(fis, bufferSize);
        try {

        while ((nbBytesRead= iStream.read(buffer, 0, bufferSize)) != -1) {
          oStream.write(buffer, 0, nbBytesRead);
        }
        oStream.flush();
        } finally {
        // The output streams are closed even if the copy fails, and the input stream in the outer
        // finally.
        oStream.close();
        fis.close();
        }
        } finally {
          if (iStream != null) iStream.close();
        }
       }

   public static byte[] readResourceBytes(String sourceName) throws IOException {
        int bufferSize= 2048;
        byte[] buffer= new byte[bufferSize];
        int nbBytesRead;

        // mise en place des flux
        BufferedInputStream iStream= openResource(resourceUrl(sourceName));
        ByteArrayOutputStream fos= new ByteArrayOutputStream();
        try {

        while ((nbBytesRead= iStream.read(buffer, 0, bufferSize)) != -1) {
          fos.write(buffer, 0, nbBytesRead);
        }
        } finally {
          if (iStream != null) iStream.close();
        }
        fos.flush();
        fos.close();
        return fos.toByteArray();
    }

    /**
     * Unlike the private lookup, no addons prefix is added; the name is resolved relative to this
     * class's package unless it starts with a slash.
     */
    public static URL getResourceUrl(String filename) {
        return ResourceLoader.class.getResource(filename);
    }

}
