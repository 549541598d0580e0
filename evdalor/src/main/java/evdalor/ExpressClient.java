/*
 * Writes the current client to a fixed file under the temp directory and later rebuilds a client
 * from it, acting as a one-shot clipboard. save writes a version header, seventeen text fields,
 * the delivery-address flag, the comment and an end marker. load must read exactly the same
 * sequence, so adding a field means changing both methods and the version string together. load
 * deletes the file after any read attempt, so the stored client can be loaded only once.
 */
package evdalor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

// Permet de rapidement enregistrer et charger un client
// dans un fichier temporaire, sous le temp usr...
public class ExpressClient extends Client {
  /**
   * Set to true only by load, and only when the header matched and every field was read.
   */
  boolean status=false;

  public void save() {
    RandomAccessFile rf=null;
    String fileName=new String(Options.dirReady(System.getProperty("java.io.tmpdir")).concat("ExpressClient.utf"));

    try {
        rf = new RandomAccessFile(fileName,"rw");
        rf.writeUTF("EXPRESS.CLIENT:1.1");
        Client tmpClient=this;

        rf.writeUTF(tmpClient.getDenomination());
        rf.writeUTF(tmpClient.getAdresse());
        rf.writeUTF(tmpClient.getCodepostal());
        rf.writeUTF(tmpClient.getLocalite());
        rf.writeUTF(tmpClient.getPays());
        rf.writeUTF(tmpClient.getTva());
        rf.writeUTF(tmpClient.getTauxTVA());
        rf.writeUTF(tmpClient.getExprTVA());
        rf.writeUTF(tmpClient.getTelephone1());
        rf.writeUTF(tmpClient.getTelephone2());
        rf.writeUTF(tmpClient.getFax());
        rf.writeUTF(tmpClient.getEmail());
        rf.writeUTF(tmpClient.getContact());
        rf.writeUTF(tmpClient.getAdresseLivr());
        rf.writeUTF(tmpClient.getCodepostalLivr());
        rf.writeUTF(tmpClient.getLocaliteLivr());
        rf.writeUTF(tmpClient.getPaysLivr());
        // The flag is stored as a single byte with writeBoolean, so load must read it with
        // readBoolean at the same position in the sequence.
        rf.writeBoolean(tmpClient.isLivraisonAdr());
        rf.writeUTF(tmpClient.getComment());

        rf.writeUTF("END.CLIENT");
        rf.close();
    } catch (IOException e) {
        System.out.println("Erreur Sauvegarde Express...");
        if (rf!=null) try { rf.close(); } catch (IOException e2) {}
    }

  }

  public void load() {
    RandomAccessFile rf=null;
    String fileName=new String(Options.dirReady(System.getProperty("java.io.tmpdir")).concat("ExpressClient.utf"));
    String tmp=new String();
    status=false;

    File fexpress=new File(fileName);
    // Without the file nothing is read, the fields keep their values and status stays false.
    if (fexpress.exists()) {
      try {
          rf = new RandomAccessFile(fileName, "r");
          tmp=rf.readUTF();
          if (tmp.compareTo("EXPRESS.CLIENT:1.1")==0) {
             setDenomination(rf.readUTF());
             // After trimming, compareTo("")<=0 holds only for an empty name, so a blank name is
             // replaced by a placeholder before the remaining fields are read.
             if (getDenomination().trim().compareTo("")<=0) setDenomination("### Client sans nom ### Auto-réparation du fichier...");
             setAdresse(rf.readUTF());
             setCodepostal(rf.readUTF());
             setLocalite(rf.readUTF());
             setPays(rf.readUTF());
             setTva(rf.readUTF());
             setTauxTVA(rf.readUTF());
             setExprTVA(rf.readUTF());
             setTelephone1(rf.readUTF());
             setTelephone2(rf.readUTF());
             setFax(rf.readUTF());
             setEmail(rf.readUTF());
             setContact(rf.readUTF());
             setAdresseLivr(rf.readUTF());
             setCodepostalLivr(rf.readUTF());
             setLocaliteLivr(rf.readUTF());
             setPaysLivr(rf.readUTF());
             setLivraisonAdr(rf.readBoolean());
             setComment(rf.readUTF());

             tmp=rf.readUTF();
             status=true;
          }
          rf.close();
      } catch (IOException e) {
          System.out.println("Erreur Chargement Express...");
          if (rf!=null) try { rf.close(); } catch (IOException e2) {}
      }
      // Deleting after both success and failure means a damaged file is not retried and the next
      // load reports that no data is present.
      fexpress.delete();
      System.out.println("presse");
    } else System.out.println("Pas de donnees dans le presse-papier Express...");
  }
}
