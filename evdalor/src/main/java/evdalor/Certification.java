/*
 * Wraps a SHA-1 hasher that turns strings into uppercase hex digests, plus static RSA helpers
 * built on one embedded public key. CertifUser uses computeDigest for its record checks.
 * isOptionsCertified decrypts Options.regCertification with that key and compares the result with
 * a string built from the Options registration fields.
 */
package evdalor;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import java.util.Base64;

public class Certification
{
     private MessageDigest alg = null;
     /**
      * Set to false if SHA-1 cannot be obtained or a digest fails; CertifUser checks isReady()
      * before and after calling computeDigest.
      */
     private boolean ready = true;

     public Certification()
     {
        try
          {
            alg = MessageDigest.getInstance("SHA-1");
          }
          catch(Exception e)
          {
            System.out.println("Certification Warning... [A1]");
            ready = false;
          }
     }

     /**
      * Hashes the UTF-8 bytes of src and returns two uppercase hex digits per byte, 40 characters
      * for SHA-1. On any failure it returns ERROR and clears ready.
      */
     public String computeDigest(String src)
     {
          String res = "ERROR";

          try
          {
              alg.reset();
              alg.update(src.getBytes("UTF8"));

              byte[] hash = alg.digest();

              String d = "";
              for(int i = 0, v, len = hash.length; i < len; i++)
              {
                   // Masking removes sign extension, so byte -1 becomes 255 and gives FF; byte 10
                   // is below 16, so it gets a leading zero and gives 0A.
                   v = (int)hash[i] & 0xff;
                   if(v < 16) d += "0";

                   d += Integer.toString( v, 16 ).toUpperCase();
              }

              res = d;
          }
          catch(Exception e)
          {
               System.out.println("Certification Warning... [A0]");
               ready = false;
          }

          return res;
     }


     public boolean isReady() { return ready; }

     /**
      * Base64 text of an X.509-encoded public key, split across literals; only
      * readPublicKeyFromEnc64 turns it into a key.
      */
     private static final String _genEnc64PublicKey_()
     {
          return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmuqgyi9sU7" +
                 "23tCvxdxTIldD7GSUMi6ohjl4bUHjR5e0aZyLaxGqzN+tyQ5vngl" +
                 "7bp6MIkf9nawbbD1/2cMrfkKCHiCV/PjcwKXnwf4QkqsGpRmNiTK" +
                 "67nNcOx6mxo+j7raDEkhL+FPDp341dPeFnfNxF25/LI8zhcMeJcN" +
                 "YeebeK/J8JlPw/C7qQuuZCJ+W6gmhmeUH3ZlMKmohxG0B6QoXwyE" +
                 "an21+XDOn3wSx/Wn075vuphxzixrdg8BH6QSkXE35h49gyocP7uv" +
                 "dM+KrZqlldBXGZ73IdBz+9mSNLWFxolEi6zp26Wp13SDdVFXM6mH" +
                 "2GsbFvR8JhV/5H+Wgf8QIDAQAB";
     }

     /**
      * Returns null when decoding or key creation fails; cipher.init then throws in decrypt or
      * encrypt, and their catch blocks turn that into a null result.
      */
     private static final PublicKey readPublicKeyFromEnc64(String enc64) throws IOException
     {
         Base64.Decoder decoder = Base64.getMimeDecoder();

         try {
             X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(decoder.decode(enc64));
             KeyFactory fact = KeyFactory.getInstance("RSA");
             PublicKey pubKey = fact.generatePublic(pubKeySpec);

             return pubKey;
         }
         catch(Exception e)
         {
             System.out.println("Certification Warning... [0]");
             return null;
         }
     }


     public static final String decrypt(String enc64)
     {
        Cipher cipher = null;

          try {
           Base64.Decoder decoder = Base64.getMimeDecoder();

              cipher = Cipher.getInstance("RSA");
              cipher.init(Cipher.DECRYPT_MODE, readPublicKeyFromEnc64(_genEnc64PublicKey_()));
              byte[] decodedMessage = decoder.decode(enc64);
              byte[] decrypted = cipher.doFinal(decodedMessage);

              // The bytes become a String in the platform default charset and are trimmed before
              // being returned for comparison.
              return new String(decrypted).trim();
          }
          catch(Exception e) { System.out.println("Certification Warning... [1]"); }
          return null;
      }

    public static final String encrypt(String source)
    {
         Cipher cipher = null;
         try
         {
             // The output is MIME Base64 wrapped at 76 characters with the system line separator;
             // the MIME decoder used in decrypt skips those separators.
             Base64.Encoder encoder = Base64.getMimeEncoder(76, System.lineSeparator().getBytes());
             cipher = Cipher.getInstance("RSA");
             cipher.init(Cipher.ENCRYPT_MODE, readPublicKeyFromEnc64(_genEnc64PublicKey_()));
             byte[] encrypted = cipher.doFinal(source.getBytes("UTF8"));

             return encoder.encodeToString(encrypted);
         }
         catch(Exception e) { System.out.println("Certification Warning... [2]"); }
         return null;
    }

    public static final boolean isOptionsCertified()
    {
        // An empty certificate string fails without attempting decryption.
        if (Options.regCertification.length() == 0)
          return false;

        // The fields are trimmed and joined with no separator in this fixed order, Devis before
        // Factures. The decrypted text must match exactly, so changing the order changes the
        // expected string.
        String mysign = Options.lastRegCheckDate.trim() +
                  Options.getBUID().trim() +
                  Options.registrationDevis.trim() +
                  Options.registrationFactures.trim() +
                  Options.registrationCommandes.trim() +
                  Options.registrationLivraisons.trim() +
                  Options.registrationStock.trim();

       String checkp = Certification.decrypt(Options.regCertification);

       if (checkp == null)
           return false;

       return (checkp.equals(mysign));

    }

}
