/*
 * Stores one document detail line in a fixed file under the temp directory and restores it. Text
 * fields are written unchanged, while amount, unit price and quantity go through
 * Compta.toPriceAmount on save and Compta.parse on load. They therefore come back only as precise
 * as that text form keeps them. status reports whether the last call completed.
 */
package evdalor;

import java.io.IOException;
import java.io.RandomAccessFile;

// Permet de rapidement enregistrer et charger les
// détails d'un document, dans un fichier temporaire
// situe sous le temp usr...
public class ExpressDetails extends DetailsFacture {
  boolean status=false;

  public void save() {
    RandomAccessFile rf=null;
    String fileName=new String(Options.dirReady(System.getProperty("java.io.tmpdir")).concat("ExpressDetailsFacture.utf"));
    int i=0,j=0;

    status=false;

    try {
        rf = new RandomAccessFile(fileName,"rw");

        // The header and the end marker bracket the fields; load compares the header text exactly
        // and reads the fields only when it matches.
        rf.writeUTF("EXPRESS.DETAILSFACTURE:1.0");
        rf.writeUTF(getDate());

        rf.writeUTF(getDesignation());
        rf.writeUTF(Compta.toPriceAmount(getMontant()));
        rf.writeUTF(Compta.toPriceAmount(getPrixU()));
        rf.writeUTF(Compta.toPriceAmount(getQuantite()));
        rf.writeUTF(getRef());
        rf.writeUTF(getRemise());
        rf.writeUTF("END.DETAILS");
        rf.close();
        status=true; // on signale la réussite...
    } catch (IOException e) {
        BLog.warn(15000);
        if (rf!=null) try { rf.close(); } catch (IOException x) {}
    }

  }

  public void load() {
    RandomAccessFile rf=null;
    String fileName=new String(Options.dirReady(System.getProperty("java.io.tmpdir")).concat("ExpressDetailsFacture.utf"));
    String tmp=new String("");
    int j=0;

    status=false;

    try {
      rf = new RandomAccessFile(fileName, "r");
      tmp=rf.readUTF();
      if (tmp.compareTo("EXPRESS.DETAILSFACTURE:1.0")==0) {

         setDate(rf.readUTF());

         setDesignation(rf.readUTF());
         setMontant( Compta.parse( rf.readUTF() ) );
         setPrixU( Compta.parse( rf.readUTF()) );
         setQuantite( Compta.parse( rf.readUTF()) );
         setRef(rf.readUTF());
         setRemise(rf.readUTF());
         tmp=rf.readUTF();
         status=true;
      }
      rf.close();
    } catch (IOException e) { BLog.warn(15001); }
    finally {
      if (rf!=null) try { rf.close(); } catch (IOException e) { }
    }
  }

}
