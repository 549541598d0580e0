/*
 * Stores one article in a fixed file under the temp directory and restores it later. save writes a
 * version header, six text fields and an end marker with writeUTF; load reads them back in the
 * same order and sets status only when every read succeeded.
 */
package evdalor;

import java.io.IOException;
import java.io.RandomAccessFile;

// Permet de rapidement enregistrer et charger un article
// dans un fichier temporaire, sous le temp usr...
public class ExpressArticle extends Article {
  /**
   * True only after the last save or load finished without an IOException; each call resets it to
   * false first.
   */
  boolean status=false;

  public void save() {
    RandomAccessFile rf=null;
    String fileName= new String(Options.dirReady(System.getProperty("java.io.tmpdir")).concat("ExpressArticle.utf"));
    int i=0,j=0;

    status=false;
    Article df=this;

    try {
        // Mode rw does not truncate an existing file, but load stops at the end marker, so
        // leftover bytes from a longer earlier save are never read.
        rf = new RandomAccessFile(fileName,"rw");
        rf.writeUTF("EXPRESS.ARTICLE:1.0");
        rf.writeUTF(df.getRef());
        rf.writeUTF(df.getDescription());
        rf.writeUTF(df.getPrix());
        rf.writeUTF(df.getPrixAchat());
        rf.writeUTF(df.getInventaire());
        rf.writeUTF(df.getMinAlarm());
        rf.writeUTF("END");
        rf.close();
        status=true; // on signale la réussite...
    } catch (IOException e) {
        BLog.warn(15000);
        if (rf!=null) try { rf.close(); } catch (IOException x) {}
    }

  }

  public void load() {
    RandomAccessFile rf=null;
    String fileName=new String(Options.dirReady(System.getProperty("java.io.tmpdir")).concat("ExpressArticle.utf"));
    String tmp=new String();
    int j=0;
    status=false;

    try {
      rf = new RandomAccessFile(fileName, "r");
      tmp=rf.readUTF();
      // A different header leaves the fields unchanged and status false; a truncated file makes
      // readUTF throw EOFException before status is set.
      if (tmp.compareTo("EXPRESS.ARTICLE:1.0")==0) {
         setRef(rf.readUTF());
         setDescription(rf.readUTF());
         setPrix(rf.readUTF());
         setPrixAchat(rf.readUTF());
         setInventaire(rf.readUTF());
         setMinAlarm(rf.readUTF());
         tmp=rf.readUTF();
         status=true;
      }
      rf.close();
    } catch (IOException e) {
      BLog.warn(15001);
      if (rf!=null) try { rf.close(); } catch (IOException x) {}
    }

  }

}
