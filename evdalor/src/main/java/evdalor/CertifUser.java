/*
 * Builds, checks and stores a per-user registration record in the properties file cert.ini under
 * PZ.getUserDir(). The constructor records path and hostname and computes two SHA-1 digests
 * through Certification: digest over summerize() and hdsign over HdSign.getHdSignString(). load()
 * accepts the file only if the stored digest matches, or, when the hostname has changed, if the
 * stored digest2 matches hdsign; a failed check deletes the file through revocation(). save()
 * writes the current fields with freshly computed digests. The status flag gates every step: once
 * it is false nothing sets it true again, so the checks, load and save all do nothing afterwards.
 */
package evdalor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Properties;

public class CertifUser
{
   /**
    * Hex SHA-1 of summerize(), set by checkCertification and compared with the stored digest entry
    * in load().
    */
   String digest = "";
   String path = "";
   String hostname = "";

   String regFactures = "";
   String regDevis = "";
   String regCommandes = "";
   String regLivraisons = "";
   String regStock = "";

   String emailFactures = "";
   String emailDevis = "";
   String emailCommandes = "";
   String emailLivraisons = "";
   String emailStock = "";

   String regDate = "";
   String regSign = "";

   /**
    * Hex SHA-1 of HdSign.getHdSignString(), compared with the stored digest2 entry when the
    * hostname differs.
    */
   String hdsign = "";

   boolean status = false;

   /**
    * Returns the local host name, or an empty string if the lookup throws.
    */
   public static String getHostName()
   {
      String res = "";
      try
      {
         res = InetAddress.getLocalHost().getHostName();
      }
      catch(Exception e)
      {
         e.printStackTrace();
         res = "";
      }

      return res;
   }

   /**
    * construct a set of properties for
    * certification
    *
    * */
   public CertifUser()
   {
      status = true;

      // 1.> path
      path = PZ.getUserDir(); // pas de side on est deja sur user

      // 2.> hostname
      try
      {
         hostname = InetAddress.getLocalHost().getHostName();
      }
      catch(Exception e)
      {
         e.printStackTrace();
         status = false;
         System.out.println("Warning: CU0014...");
      }

     // Each check returns the updated status, so after a hostname failure both checks are skipped
     // and both warnings print.
     status = checkCertification();
     if (!status)
         System.out.println("Warning: CU0015A...");

     status = checkCertification2();
     if (!status)
          System.out.println("Warning: CU0015B...");
  }

   /**
    * Joins path, hostname, the five reg fields and the five email fields with colons inside
    * brackets; regDate, regSign and the digests are left out. With only path P and host H set, the
    * result is [P:H::::::::::], with ten colons after H.
    */
   protected String summerize()
   {
      return "[" + path
         + ":"+ hostname
         + ":"+ regFactures
         + ":"+ regDevis
         + ":"+ regCommandes
         + ":"+ regLivraisons
         + ":"+ regStock
         + ":"+ emailFactures
         + ":"+ emailDevis
         + ":"+ emailCommandes
         + ":"+ emailLivraisons
         + ":"+ emailStock
         + "]";
   }

   /**
    * True when at least one reg field is non-empty; save() writes nothing otherwise.
    */
   protected boolean isReg()
   {
      return ((regFactures + regDevis + regCommandes + regLivraisons + regStock).length() > 0);
   }

   /**
    * Uses a new Certification on each call. If SHA-1 is unavailable or hashing throws, isReady()
    * is false and status becomes false. In the hashing case, digest may then hold the ERROR text
    * returned by computeDigest.
    */
   public boolean checkCertification()
   {
      if (status)
      {
         Certification cert = new Certification();
         if (cert.isReady())
            digest = cert.computeDigest(summerize());

         status = cert.isReady();
      }

      return status;
   }

   /**
    * Same pattern as checkCertification, producing hdsign from the hardware signature string.
    */
   public boolean checkCertification2()
   {
   if (status)
     {
      Certification cert2 = new Certification();
      if (cert2.isReady())
        hdsign = cert2.computeDigest(HdSign.getHdSignString());

       status = cert2.isReady();
     }

  return status;
   }

   public boolean load()
   {
      if (status)
      {
         Properties defSet = new Properties();

         try
         {
            // A missing or unreadable file lands in the catch and fails the load without calling
            // revocation, since that call sits inside the block that only runs after a successful
            // read.
            FileInputStream fos = new FileInputStream(PZ.getUserDir() + "cert.ini");
            defSet.load(fos);
            fos.close();

         }
         catch (IOException e)
         {
            System.out.println("Warning: CU0074*...");
            status = false;
         }

         // 1.> reg date
         if (status)
         {
            // regDate and regSign are read but take no part in the checks below.
            regDate = defSet.getProperty("regDate","1/1/1970");
            regSign = defSet.getProperty("regSign","");

            // bizarre....
            path = defSet.getProperty("path","");
            // Fails when the file has no path entry or an empty one.
            if ((path.length() == 0) || (path.compareTo(defSet.getProperty("path","")) != 0))
            {
               status = false;
               System.out.println("Warning: CU0075*...");
            }

            // controle CU0077
            checkCertification2();
            if (status) {

                if (hostname.length() == 0) {
                  System.out.println("Warning: CU0076Z*...");
                  status = false;
                }
                else if (hostname.compareTo(defSet.getProperty("hostname","")) != 0)
                {
                // si le host a changé, la totale
                  System.out.println("Warning: CU0076...");

                  if (hdsign.length() == 0) {
                    status = false;
                    System.out.println("Warning: CU0077Z*...");
                  }
                  else if (hdsign.compareTo(defSet.getProperty("digest2","")) != 0) {
                    status = false;
                    System.out.println("Warning: CU0077*...");
                  }
                  else {
                     regFactures = defSet.getProperty("regFactures","");
                     regDevis = defSet.getProperty("regDevis","");
                     regCommandes = defSet.getProperty("regCommandes","");
                     regLivraisons = defSet.getProperty("regLivraisons","");
                     regStock = defSet.getProperty("regStock","");

                     emailFactures = defSet.getProperty("emailFactures","");
                     emailDevis = defSet.getProperty("emailDevis","");
                     emailCommandes = defSet.getProperty("emailCommandes","");
                     emailLivraisons = defSet.getProperty("emailLivraisons","");
                     emailStock = defSet.getProperty("emailStock","");

                     // Here a non-empty digest is enough; it is computed over the current
                     // hostname, not the stored one.
                     checkCertification();
                     if (digest.length() == 0) {
                         System.out.println("Warning: CU0077Y*...");
                         status = false;
                     }
                  }
                }
                else {  // si identique alors on continue....

                     regFactures = defSet.getProperty("regFactures","");
                     regDevis = defSet.getProperty("regDevis","");
                     regCommandes = defSet.getProperty("regCommandes","");
                     regLivraisons = defSet.getProperty("regLivraisons","");
                     regStock = defSet.getProperty("regStock","");

                     emailFactures = defSet.getProperty("emailFactures","");
                     emailDevis = defSet.getProperty("emailDevis","");
                     emailCommandes = defSet.getProperty("emailCommandes","");
                     emailLivraisons = defSet.getProperty("emailLivraisons","");
                     emailStock = defSet.getProperty("emailStock","");

                     // When the host is the same, the digest recomputed over the loaded fields
                     // must equal the stored digest exactly, so editing any reg or email value in
                     // the file fails the load.
                     checkCertification();

                     if (digest.length() == 0) {
                       System.out.println("Warning: CU0078Z*...");
                         status = false;
                     }
                     else if (digest.compareTo(defSet.getProperty("digest","")) != 0) {
                       System.out.println("Warning: CU0078*...");
                         status = false;
                     }
                 }
            } // if status

            // Any failure after the file was read deletes it, while the in-memory fields keep
            // whatever was already loaded.
            if (!status) {
               revocation();
            }
         }
      }

      return status;
   }

   /**
    * Writes only when status is true and at least one reg field is set; otherwise it returns
    * status unchanged.
    */
   public boolean save()
   {
      if (status && isReg())
      {
      // The regSign and regDate entries come from Options.regCertification and
      // Options.lastRegCheckDate, not from this object's regSign and regDate fields.
      Properties defSet = new Properties();

         // 0.> sign
         defSet.setProperty("regSign",Options.regCertification);
        // 1.> date
         defSet.setProperty("regDate",Options.lastRegCheckDate);
        // 2.> path
         defSet.setProperty("path",path);
        // 3.> hostname
         defSet.setProperty("hostname",hostname);
        // 4.> Regitrations
          defSet.setProperty("regFactures",regFactures);
          defSet.setProperty("regDevis",regDevis);
          defSet.setProperty("regCommandes",regCommandes);
          defSet.setProperty("regLivraisons",regLivraisons);
          defSet.setProperty("regStock",regStock);

        // 5.> Emails
         defSet.setProperty("emailFactures",emailFactures);
         defSet.setProperty("emailDevis",emailDevis);
         defSet.setProperty("emailCommandes",emailCommandes);
         defSet.setProperty("emailLivraisons",emailLivraisons);
         defSet.setProperty("emailStock",emailStock);

         // 8.> digest
         if (checkCertification())
         {
             // The digest is recomputed just before it is stored, so it covers exactly the field
             // values written with it.
             defSet.setProperty("digest",digest);

            // 9.> digest2
             if (checkCertification2()) {
                 defSet.setProperty("digest2",hdsign);
                 try {
                    // Opening the stream replaces any previous cert.ini. A write error sets status
                    // false but does not revoke the file.
                    FileOutputStream spos = new FileOutputStream(PZ.getUserDir() + "cert.ini");

                    defSet.store(spos,"");

                    spos.close();
                 }
                 catch (IOException e) {
                   status = false;
                   System.out.println("Warning: CU0081...");
                 }
           }
           else {
              status = false;
              System.out.println("Warning: CU0080...");
           }
         }
         else {
            status = false;
            System.out.println("Warning: CU0082...");
         }
      }

      return status;
   }

   /**
    * Deletes cert.ini under PZ.getUserDir() if it exists and prints a notice; it is static and
    * needs no instance.
    */
   public static void revocation()
   {
      File cert = new File(PZ.getUserDir() + "cert.ini");
      if (cert.exists())
      {
         cert.delete();
         System.out.println("WARNING > USER CERTIFICATION REVOCATION DONE...");
      }
   }
}
