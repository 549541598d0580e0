package evdalor.io;

import evdalor.DetailsFacture;

public class SegmentWriter_CHKD extends BHeaderWriter
{
private static final int  HEADER_ID   = BHeader.makeId("CHKD");
private static final int  HEADER_LMOD = BHeader.makeId("LMOD");
private static final int  HEADER_WMOD = BHeader.makeId("WMOD");
private static final int  HEADER_MAGIC= BHeader.makeId("VER0");

// struct
//  	Commun  :	unsigned int /unsigned short	DATE 	   , idem CHks-STR
//			unsigned int /unsigned short	REF. Article, idem CHks-STR
//			unsigned int /unsigned short	DESIGNATION, idem CHks-STR
//			float       				PRIX U.
//			float					QUANTITE
//			unsigned int /unsigned short	REMISE,      idem CHks-STR
//			float					MONTANT
//
// Taille globale = Taille unite * NOMBRE .
//
// Format  :	CHKDe: BHeader 'CHKD'
//	           magic               (int)             //  'VER0'
//	           recNb               (int)             //  Nombre d'enregistrement
//	           recType             (int)
//					[unsigned short]  		// DATE
//				   "                  		// REF. Article
//				   "                		// DESIGNATION
//				   float    			// PRIX U.
//				   float    			// QUANTITE
//				   "		  		// REMISE
//				   float    			// MONTANT
// ==============================================================================

private Chunks        chunks_str= null;
private Chunks        chunks_det= null;
private DetailsFacture tmp4chunk;



/**
 * Writes the CHKD segment: magic, record count, index mode, then fixed-size invoice detail
 * records.
 */
public SegmentWriter_CHKD() { super( HEADER_ID ); }

public SegmentWriter_CHKD(Chunks str, Chunks detChunks)
{ super( HEADER_ID );
  setChunks_str  (str)  ;
  setChunks_det(detChunks)  ;
}


public final void setChunks_str(Chunks chunks_str) { this.chunks_str= chunks_str; }

public final void setChunks_det(Chunks chunks_det)
{ this.chunks_det= chunks_det; }


public
BulletOutputStream getOutputBuffer() throws java.io.IOException
{ BulletOutputStream out = super.getOutputBuffer();

    // Content is produced only while the size is still zero, so a second call returns the same
    // buffer without appending the records again.
    if (getSize() == 0)
       { //-- ecriture du segment CHKD

	 if (chunks_det == null)
	    throw new java.io.IOException
		  ("Internal Error : Chunks-DET pointer is null in SegmentWriter_CHKD");
	 if (chunks_str == null)
	    throw new java.io.IOException
		  ("Internal Error : Chunks-STR pointer is null in SegmentWriter_CHKD");

	 out.writeInt(HEADER_MAGIC);

	 // The count is taken before writing and the loops re-read size(), so the table must not
	 // change during the write.
	 int cnbr = chunks_det.size();
	 out.writeInt(cnbr);

	 //-- le type d'enregistrement

	 int  xmod = HEADER_LMOD;

	 // Index width depends on the string table, not on the detail table, since dates, references,
	 // designations and discounts are all string indices.
	 if (chunks_str.size() < 0x10000)
	    xmod = HEADER_WMOD;

	 out.writeInt(xmod);

	 if (xmod == HEADER_LMOD)
	    for(int ic=0; ic<chunks_det.size(); ic++)
		  {
		  tmp4chunk = (DetailsFacture) chunks_det.getChunk(ic).getObject();
		  out.writeInt(chunks_str.getSerial(tmp4chunk.getDate()));
		  out.writeInt(chunks_str.getSerial(tmp4chunk.getRef()));
		  out.writeInt(chunks_str.getSerial(tmp4chunk.getDesignation()));
		  // Prices, quantities and amounts are narrowed to 4-byte floats, so values may lose
		  // precision on storage.
		  out.writeFloat((float) tmp4chunk.getPrixU());
		  out.writeFloat((float) tmp4chunk.getQuantite());
		  out.writeInt(chunks_str.getSerial(tmp4chunk.getRemise()));
		  out.writeFloat((float) tmp4chunk.getMontant());
               }
	 else if (xmod == HEADER_WMOD)
		    for(int ic=0; ic<chunks_det.size(); ic++)
		      {
		  	tmp4chunk = (DetailsFacture) chunks_det.getChunk(ic).getObject();
		  	// A WMOD record is 3×2 + 3×4 + 2 = 20 bytes here; an LMOD record is 4×4 + 3×4 = 28
		  	// bytes.
		  	out.writeShort(chunks_str.getSerial(tmp4chunk.getDate()));
		  	out.writeShort(chunks_str.getSerial(tmp4chunk.getRef()));
		  	out.writeShort(chunks_str.getSerial(tmp4chunk.getDesignation()));
		  	out.writeFloat((float)tmp4chunk.getPrixU());
		  	out.writeFloat((float)tmp4chunk.getQuantite());
		  	out.writeShort(chunks_str.getSerial(tmp4chunk.getRemise()));
		  	out.writeFloat((float) tmp4chunk.getMontant());
		      }
		else throw new java.io.IOException	    // can't be
			  ("Internal Error : Header type not supported...");
       }
     return(out);
}



public
void clear()
{ chunks_str = null;
  chunks_det=null;
  super.clear();
}


}
