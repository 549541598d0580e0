package evdalor.io;

import evdalor.Article;
import evdalor.Articles;

import java.util.Vector;

/**
 * Segment d'enregistrement des articles
 */
public class SegmentWriter_ARTX extends BHeaderWriter
{
private static final int  HEADER_ID   = BHeader.makeId("ARTX");
private static final int  HEADER_LMO2 = BHeader.makeId("LMO2");		// Long addressing (4 bytes) based Chunks (Articles)
private static final int  HEADER_WMO2 = BHeader.makeId("WMO2");		// Word addressing (2 bytes) based Chunks	  --"--
private static final int  HEADER_BODY = BHeader.makeId("BODY");

/*  struct
     Taille : Variable
     Format :	RECVV
  		RECVe:	BHeader		'BODY'
                ChkType     	    (int)
  		Chknm1		    (int/unsigned short)	Reference article
		Chknm2		    (int/unsigned short)	Designation article
		valuePriceU	    (int/unsigned short)	Prix unitaire
		valuePriceA	    (int/unsigned short)	Prix d'achat unitaire
                inventaire          (int/unsigned short)
                seuil               (int/unsigned short)
                aRecevoir           (int/unsigned short)

 */

private Articles dbArticles = null;


/**
 * Writes the ARTX segment: a record count, then one BODY sub-segment per article holding indices
 * into the shared string chunk table.
 */
public SegmentWriter_ARTX() { super( HEADER_ID ); }

public SegmentWriter_ARTX(Articles articles)
{ super( HEADER_ID );
  setDbArticles(articles);
}


public final Articles getDbArticles() { return dbArticles; }

public final void setDbArticles(Articles articles)
{ dbArticles = articles; }


public
BulletOutputStream getOutputBuffer() throws java.io.IOException
{ Chunks   chunks   = dbArticles.getChunks();
  Vector   varticles= dbArticles.getKeys();
  int      maxC = chunks.size();
  int      i = 0, maxR = dbArticles.size();
  int	   offset_body, hd_artx = HEADER_LMO2;

    // With fewer than 0x10000 strings every index fits an unsigned short, e.g. 65535 entries still
    // use WMO2; 65536 switches to 4-byte LMO2.
    if (maxC < 0x10000) hd_artx = HEADER_WMO2;

    BulletOutputStream   recs = super.getOutputBuffer();

    // Written only while the buffer is empty, so repeated calls do not append duplicate records.
    if (recs.size() > 0) return(recs);

    // Count comes from dbArticles.size() while records come from getKeys(); both must describe the
    // same articles in the same order.
    recs.writeInt(maxR);

    if (hd_artx == HEADER_LMO2)
       while(i<maxR)
       { Article  tmpArt = (Article) varticles.elementAt(i++);

	 // openSegment returns the position to patch; closeSegment fills in the BODY length after the
	 // fields are written.
	 offset_body = recs.openSegment( HEADER_BODY );

	 // The mode is repeated in every record so a reader can decode each BODY on its own.
	 recs.writeInt(hd_artx);

	 recs.writeInt(chunks.getSerial(tmpArt.getRef()));
         recs.writeInt(chunks.getSerial(tmpArt.getDescription()));
         recs.writeInt(chunks.getSerial(tmpArt.getPrix()));
         recs.writeInt(chunks.getSerial(tmpArt.getPrixAchat()));
         recs.writeInt(chunks.getSerial(tmpArt.getInventaire()));
         recs.writeInt(chunks.getSerial(tmpArt.getMinAlarm()));
         recs.writeInt(chunks.getSerial(tmpArt.getARecevoir()));

	 recs.closeSegment( offset_body );
       }
    else if (hd_artx  == HEADER_WMO2)
	    while(i<maxR)
	    { Article  tmpArt = (Article) varticles.elementAt(i++);

	      offset_body = recs.openSegment( HEADER_BODY );

	      recs.writeInt(hd_artx);

	      // writeShort keeps only the low 16 bits, which the size check above keeps within range.
	      recs.writeShort(chunks.getSerial(tmpArt.getRef()));
       	      recs.writeShort(chunks.getSerial(tmpArt.getDescription()));
              recs.writeShort(chunks.getSerial(tmpArt.getPrix()));
              recs.writeShort(chunks.getSerial(tmpArt.getPrixAchat()));
              recs.writeShort(chunks.getSerial(tmpArt.getInventaire()));
              recs.writeShort(chunks.getSerial(tmpArt.getMinAlarm()));
              recs.writeShort(chunks.getSerial(tmpArt.getARecevoir()));

	      recs.closeSegment( offset_body );
            }
       else throw new java.io.IOException	    // can't be
		  ("Internal Error : Header type not supported...");
     return(recs);
    }

}
