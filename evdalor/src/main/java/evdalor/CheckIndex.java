/*
 * Keeps an in-memory set of long keys with no duplicates, held in a Vector in insertion order
 * until sort or revSort reorders it. addLongKey and removeLongKey keep the keys unique by linear
 * search; when autosave is on, a change rewrites the whole set through save_b5f to PZ.getUserDir()
 * + FileName. load() reads that file and then renames it with an old suffix. save_utf and load_utf
 * read and write a separate text format at oldFileName. FileName must be set before autosave, save
 * or load are used.
 */
package evdalor;

import evdalor.io.BHeader;
import evdalor.io.BHeaderReader;
import evdalor.io.BulletInputStream;
import evdalor.io.BulletOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * <p>Description: Gestion des index Express<br>
 * Stockage d'un index de valeurs long SANS doublon.
 * </p>
 *
 */

public class CheckIndex
{
     /**
      * Holds Long objects only; keyAt and the searches cast each element to Long.
      */
     private Vector keys = new Vector();
     public boolean autosave = false;
     public String FileName = null;
     public String oldFileName = null;   // version 1 & 2

     public CheckIndex() { }

     /**
      * Copies the key references into a new Vector, so later adds or removes on either index do
      * not affect the other; the file names and autosave are copied too.
      */
     public CheckIndex(CheckIndex master)
     {
       for (int i=0; i<master.keys.size(); i++)
            keys.addElement(master.keys.elementAt(i));

        oldFileName = master.oldFileName;
        FileName = master.FileName;
        autosave = master.autosave;
     }

     /**
      * A null FileName only prints a stack trace. The flag is still set, and each later autosave
      * then fails inside save_b5f with File name not set.
      */
     public void setAutosave(boolean saving)
     {
        if (FileName == null)
            new IOException("FileName not set...").printStackTrace();

        autosave = saving;
     }

    /**
     * setFileName for the outside of internal saving method
     */
    public void setFileName(String FileName)
    {
       this.FileName = FileName;
    }

    public void setOldFileName(String FileName)
    {
       oldFileName = FileName;
    }

    public final int size() { return keys.size(); }

    /**
     * A key already present is ignored. Each new key added with autosave on rewrites the whole
     * file, so a bulk insert costs one save per key.
     */
    public final void addLongKey(long key)
    {
        if (!findLongKey(key)) {
          keys.addElement(Long.valueOf(key));
          if (autosave)
            save();
       }
    }

    public final long keyAt(int pos)
    {
        return ((Long)keys.elementAt(pos)).longValue();
    }

    /**
     * Linear scan that returns the index of the first matching key, or -1 when the key is absent
     * or the index is empty.
     */
    public int seekLongKey(long key)
    {
           int j = size();
           int k = -1;
           boolean st = false;
           for (int i=0; i<j && !st; i++)
           {
                 if (((Long)keys.elementAt(i)).longValue() == key)
                 {
                           k = i;
                           st = true;
                 }
           }

           return k;
    }

    /**
     * Same scan as seekLongKey, reporting only whether the key exists.
     */
    public final boolean findLongKey(long key)
    {
           int j = size();
           boolean st = false;
           for (int i=0; i<j && !st; i++)
           {
                 if (((Long)keys.elementAt(i)).longValue() == key)
                    st = true;
            }

            return st;
    }

    /**
     * Removes every occurrence, re-scanning from the start after each removal; the file is saved
     * only if something was removed.
     */
    public final void removeLongKey(long key)
    {
        // aie prendre garde au doublon...
        boolean tosave = false;
        int i = seekLongKey(key);

        while ((i >= 0) && (keys.size() > 0))
        {
          if (i >= 0)   // tjs true...
          {
            keys.removeElementAt(i);
            tosave = true;
            i = seekLongKey(key);
          }
        }

        if (autosave && tosave)
            save();
    }



    /*********** SORT *****************/

   public final void sort()
    {
      // Exchange sort into ascending order, using O(n²) comparisons. For [3,1,2], i=0 swaps 3 and
      // 1 to give [1,3,2], then i=1 swaps 3 and 2 to give [1,2,3].
      if (keys.size() > 1)
      {
        for(int i = 0; i < keys.size() - 1; i++)
        {
           Long vs1 = (Long)keys.elementAt(i);
           long vl1 = vs1.longValue();;

           for(int j = i + 1; j < keys.size(); j++)
           {
             Long vs2 = (Long)keys.elementAt(j);
             long vl2 = vs2.longValue();

             if (vl1 > vl2)
             {
               keys.setElementAt(vs1,j);
               keys.setElementAt(vs2,i);

               // After the swap the smaller value sits at position i, so it becomes the value
               // compared against the remaining j.
               vs1 = vs2;
               vl1 = vl2;
             }
          }
       }
      }
    }

   public final void revSort()
    {
      // Mirror of sort with the comparison reversed, giving descending order. For [1,3,2], i=0
      // swaps 1 and 3 to give [3,1,2], then i=1 swaps 1 and 2 to give [3,2,1].
      if (keys.size() > 1)
      {
        for(int i = 0; i < keys.size() - 1; i++)
        {
           Long vs1 = (Long)keys.elementAt(i);
           long vl1 = vs1.longValue();;

           for(int j = i + 1; j < keys.size(); j++)
           {
             Long vs2 = (Long)keys.elementAt(j);
             long vl2 = vs2.longValue();

             if (vl1 < vl2)
             {
               keys.setElementAt(vs1,j);
               keys.setElementAt(vs2,i);

               vs1 = vs2;
               vl1 = vl2;
             }
          }
       }
      }
    }

    public void load()
   {
    /* charge l'index v3 (b5f) s'il existe puis le renomme en "old" */
     File newF = new File(PZ.getUserDir() + FileName);
     // Loads only when the file exists. load_b5f handles its own errors, so the rename below
     // happens even if reading failed. Any earlier file with the old suffix is deleted first, and
     // after this call the original name is gone until save() writes it again.
     if (newF.exists()) {
         load_b5f();
         File onceN = new File(PZ.getUserDir() + FileName + "old");
         if (onceN.exists()) {
             onceN.delete();
         }
         newF.renameTo(onceN);
     }
   }

   public void save()
   {
     save_b5f();
   }

  /**
   * New B5F Dinamic Bullet File
   */
  private static final int BHEADER_INDX = BHeader.makeId("INDX");
  private static final int BHEADER_LMOD = BHeader.makeId("LMOD");
  private static final int BHEADER_WMOD = BHeader.makeId("WMOD");

  /**
   * Rebuilds the file from scratch. It deletes any existing file, fills an in-memory buffer with
   * one INDX segment holding the LMOD marker, the key count and each key, then writes the buffer
   * out. Returns true only when the write completed; on failure it logs and returns false.
   */
  public boolean save_b5f()
  {
     int i = 0;
     int maxElement = size();
     boolean saveResult = false;

     try
     {
         if (FileName == null)
             throw new IOException("File name not set...");

         File newF = new File(PZ.getUserDir() + FileName);

         if (newF.exists())
         newF.delete();

      FileOutputStream outFile = new FileOutputStream(newF);
      try {

      BulletOutputStream out = new BulletOutputStream(); // buffer
      int offset_indx = out.openSegment(BHEADER_INDX);

         out.writeInt(BHEADER_LMOD);
         out.writeInt(maxElement);

         // Each key is written with intValue(), so only keys within int range come back unchanged
         // through load_b5f; a key of 5000000000 would be read back as 705032704.
         while (i < maxElement)
         out.writeInt( ( (Long) keys.elementAt(i++)).intValue());

      // The offset returned by openSegment is passed back here to close that same segment.
      out.closeSegment(offset_indx);
      out.writeTo(outFile);

      } finally {
         outFile.close();
      }
         saveResult = true;

         BLog.log("Sauvegarde de l'Index 3.0:" + FileName);

     }
     catch (IOException e)
     {
         BLog.warn(14000);
         e.printStackTrace();
         BLog.log("ERREUR Fichier :" + FileName);
     }


     return saveResult;

  }


   /**
    * Writes the 2.0 text format to oldFileName: a header string, then one UTF string holding every
    * key in decimal, each followed by char 0, and finally the END. marker. For keys 12 and 7 the
    * body is 12, NUL, 7, NUL, END.
    */
   public void save_utf()
   {
     int i = 0;
       int maxElement = size();

       StringBuffer body = new StringBuffer();
       char endSeg = 0;

         // Sauvegarde  ancien mode
     try
     {
       if (oldFileName == null)
             throw new IOException("File name not set...");

           RandomAccessFile rf =
           new RandomAccessFile(PZ.getUserDir() + oldFileName, "rw");
           try {

         // version v 2.0 du format
           rf.writeUTF("EVDALOR.CHECKINDEX:2.0");

           while (i<maxElement)
           {
             body.append((((Long)keys.elementAt(i++))).toString())
                 .append(endSeg);
           }
           body.append("END.");    // end marqueur
           // writeUTF accepts at most 65535 encoded bytes, and each NUL separator takes two bytes
           // in modified UTF-8. A large index therefore throws here, and only a warning is logged.
           rf.writeUTF(body.toString());

           } finally {
         rf.close();
           }
           BLog.log("Sauvegarde de l'Index-Express 2.0:" + oldFileName);
     }
     catch (IOException e)
     {
         BLog.warn(14000);
         BLog.log("Fichier :" + FileName);
     }
   }

  /**
   * Load a binary de link pointer (BLINK Module in header)
   * for each value...
   */
   public void load_b5f()
  {
     int i = 0;
     // The keys are cleared first, so a missing or unreadable file leaves the index empty.
     if (size() > 0)
          keys.removeAllElements();

     try
      {
          if (FileName == null)
          throw new IOException("File name not set...");

        File newF = new File(PZ.getUserDir() + FileName);
        if (newF.exists())
        {
           FileInputStream inFile = new FileInputStream(newF);
           try {
           BulletInputStream in = new BulletInputStream(inFile);

           BHeaderReader reader = BHeaderReader.readLinked(in);
             // The first linked header must carry the INDX id; any other id aborts with an
             // IOException naming both tags.
             if (reader.getId() != BHEADER_INDX)
                 throw new IOException("Header not supported : " +
                                    BHeader.makeIdString(reader.getId()) +
                                    "!=" +
                                    BHeader.makeIdString(BHEADER_INDX));

           BulletInputStream ir = reader.getInputBuffer();
           int xmod = ir.readInt();

           // Only the LMOD layout is read; any other marker leaves the index empty without raising
           // an error.
           if (xmod == BHEADER_LMOD)
           {
               int maxElement = ir.readInt();
               // Keys go through addLongKey, so duplicates in the file are dropped; with autosave
               // on, each added key also triggers save().
               for (; i<maxElement; i++)
                 addLongKey(ir.readInt());

             BLog.log("Chargement de l'Index 3.0 : " + FileName);
           }

           } finally {
           inFile.close();
           }
        }
        else
           BLog.log("WARN> Index 3.0 non present : " + FileName);

      }
      catch (IOException e)
      {
          BLog.warn(14000);
          e.printStackTrace();
          BLog.log("ERREUR Fichier :" + FileName);
      }
  }

  /**
   * Reads the text formats at oldFileName after clearing the keys. Version 2.0 splits the second
   * UTF string on char 0 with QRecString, stopping at END. or at the end of the parsed text.
   * Version 1.0 reads NEW.KEY tags, each followed by a value, until another tag appears. Only
   * positive values are kept, and an unknown header loads nothing.
   */
  public void load_utf()
  {
    String tmp = "";
    String cdelim = Character.toString((char)0);    // separateur 00
      StringBuffer rBuffer = new StringBuffer();

    boolean fin = false;

    // reinitialise depuis le debut
      if (size() > 0)
              keys.removeAllElements();

      try
      {
          if (oldFileName == null)
              throw new IOException("File name not set...");

          RandomAccessFile rf = new RandomAccessFile(PZ.getUserDir() + oldFileName,"r");
          try {

          tmp = rf.readUTF();

          if (tmp.compareTo("EVDALOR.CHECKINDEX:2.0") == 0)
          {
            QRecString qrec = new QRecString(rBuffer, rf.readUTF(), cdelim);
            int maxlen = qrec.parsed.length();
              while (!fin)
              {
                  tmp = qrec.nextToken();
                  if (tmp.length() > 0)
                  {
                  if (tmp.compareTo("END.") == 0)
                         fin = true;
                else
                    {
                      long v = Long.parseLong(tmp);
                    if (v > 0)
                       addLongKey(v);    // pas de doublons...
                    }
                }

                // Stops at the end of the parsed text even when no END. marker is present.
                if (qrec.pos >= maxlen)
                      fin = true;
            }
          }
          else if (tmp.compareTo("EVDALOR.CHECKINDEX:1.0") == 0)
          {
             tmp = rf.readUTF();
            // If a 1.0 file ends with no closing tag, readUTF reaches end of file and throws an
            // IOException; the keys read so far remain.
            while (tmp.compareTo("NEW.KEY") == 0)
            {
                tmp = rf.readUTF();
              long v = Long.parseLong(tmp);
                if (v > 0)
                    addLongKey(v);    // pas de doublons...
                tmp = rf.readUTF();
            }
          }

          } finally {
          rf.close();
          }
      }
      catch (IOException e)
      {
          BLog.warn(14001);
          BLog.log("Fichier :" + oldFileName);
      }
      catch (NumberFormatException e)
      {
          // A non-numeric token stops parsing, and the keys already added are kept.
          BLog.warn(14001);
          BLog.log("Fichier :" + oldFileName);
      }
  }

}
