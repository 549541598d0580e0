package evdalor.io;

import evdalor.Paiement;

public class SegmentWriter_CHKP extends BHeaderWriter
{
private static final int  HEADER_ID   = BHeader.makeId("CHKP");
private static final int  HEADER_LMOD = BHeader.makeId("LMOD");
private static final int  HEADER_WMOD = BHeader.makeId("WMOD");
private static final int  HEADER_MAGIC= BHeader.makeId("VER0");

// struct
//  	Commun  :	unsigned int /unsigned short	DATE 	   , idem CHks-STR
//			float       			ESPECE
//			float				VIREMENT
//			float				CHEQUE
//			float				CARTE-BANCAIRE
//			float				AUTRES
//			unsigned int /unsigned short	COMMENTAIRE, idem CHks-STR
//
// Taille globale = Taille unite * NOMBRE .
//
// Format  :	CHKPe: BHeader 'CHKP'
//	           magic               (int)             //  'VER0'
//	           recNb               (int)             //  Nombre d'enregistrement
//	           recType             (int)
//					[unsigned short]  		// DATE
//				   float    			// ESPECE
//				   float    			// VIREMENT
//				   float		  		// CHEQUE
//				   float    			// CARTE-BANCAIRE
//				   float    			// AUTRES
//				   "              		// COMMENTAIRE
// ==============================================================================

private Chunks        chunks_str= null;
private Chunks        chunks_pay= null;
private Paiement      tmp4chunk ;



/**
 * Writes the CHKP segment: magic, record count, index mode, then fixed-size payment records.
 */
public SegmentWriter_CHKP() { super( HEADER_ID ); }

public SegmentWriter_CHKP(Chunks str, Chunks payChunks)
{ super( HEADER_ID );
  setChunks_str  (str)  ;
  setChunks_pay(payChunks)  ;
}


public final void setChunks_str(Chunks chunks_str) { this.chunks_str= chunks_str; }

public final void setChunks_pay(Chunks chunks_pay)
{ this.chunks_pay= chunks_pay; }


public
BulletOutputStream getOutputBuffer() throws java.io.IOException
{ BulletOutputStream out = super.getOutputBuffer();

    // Written only while the size is zero, so repeated calls do not append duplicate records.
    if (getSize() == 0)
       { //-- ecriture du segment CHKP

	 if (chunks_pay == null)
	    throw new java.io.IOException
		  ("Internal Error : Chunks-PAY pointer is null in SegmentWriter_CHKP");
	 if (chunks_str == null)
	    throw new java.io.IOException
		  ("Internal Error : Chunks-STR pointer is null in SegmentWriter_CHKP");

	 out.writeInt(HEADER_MAGIC);

	 int cnbr = chunks_pay.size();
	 out.writeInt(cnbr);

	 //-- le type d'enregistrement

	 int  xmod = HEADER_LMOD;

	 // Only the date and comment are string indices; the mode is chosen from the string table
	 // size, below 0x10000 giving WMOD.
	 if (chunks_str.size() < 0x10000)
	    xmod = HEADER_WMOD;

	 out.writeInt(xmod);

	 if (xmod == HEADER_LMOD)
	    for(int ic=0; ic<chunks_pay.size(); ic++)
	       {
		  tmp4chunk = (Paiement) chunks_pay.getChunk(ic).getObject();

		  out.writeInt(chunks_str.getSerial(tmp4chunk.getDate()));
		  // The five payment amounts are stored as floats and may lose precision.
		  out.writeFloat((float) tmp4chunk.getEspece());
		  out.writeFloat((float) tmp4chunk.getVirement());
		  out.writeFloat((float) tmp4chunk.getCheque());
		  out.writeFloat((float) tmp4chunk.getCarte());
		  out.writeFloat((float) tmp4chunk.getAutres());
		  out.writeInt(chunks_str.getSerial(tmp4chunk.getCommentaire()));

               }
	 else if (xmod == HEADER_WMOD)
		    for(int ic=0; ic<chunks_pay.size(); ic++)
		      {	tmp4chunk = (Paiement) chunks_pay.getChunk(ic).getObject();

			// A WMOD record is 2 + 5×4 + 2 = 24 bytes; an LMOD record is 4 + 5×4 + 4 = 28 bytes.
			out.writeShort(chunks_str.getSerial(tmp4chunk.getDate()));
			out.writeFloat((float) tmp4chunk.getEspece());
			out.writeFloat((float) tmp4chunk.getVirement());
			out.writeFloat((float) tmp4chunk.getCheque());
			out.writeFloat((float) tmp4chunk.getCarte());
			out.writeFloat((float) tmp4chunk.getAutres());
			out.writeShort(chunks_str.getSerial(tmp4chunk.getCommentaire()));

		      }
		else throw new java.io.IOException	    // can't be
			  ("Internal Error : Header type not supported...");
        }
     return(out);
}



public
void clear()
{ chunks_str = null;
  chunks_pay=null;
  super.clear();
}






}
