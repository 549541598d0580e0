package evdalor.io;

import evdalor.Client;
import evdalor.DbClients;

import java.util.Vector;

/**
 * Writes the CLRX segment read back by SegmentReader_CLRX; the field order below must stay in step
 * with it.
 */
public class SegmentWriter_CLRX extends BHeaderWriter
{
private static final int  HEADER_ID   = BHeader.makeId("CLRX");
private static final int  HEADER_LMOD = BHeader.makeId("LMOD");
private static final int  HEADER_WMOD = BHeader.makeId("WMOD");
private static final int  HEADER_BODY = BHeader.makeId("BODY");
	/*struct
          Format :  CLRX e  'BODY'

                         (int)	'WMOD'

			 (int)  	id unique Client  (code)
			 (int/short)  	string chunk index C_Denomination
                         (int/short)    string chunk index C_Adresse
			 (int/short)    string chunk index C_Codepostal
			 (int/short)    string chunk index C_Localite
                         (int/short)    string chunk index C_Pays
			 (int/short)    string chunk index C_TVA
			 (int/short)    string chunk index C_TauxTVA
			 (int/short)    string chunk index C_ExprTVA
                         (int/short)    string chunk index C_Telephone1
			 (int/short)    string chunk index C_Telephone2
			 (int/short)    string chunk index C_Fax
			 (int/short)    string chunk index C_Email
                         (int/short)    string chunk index C_Contact
			 (int/short)    string chunk index C_Comment
			 (int)		id parent
			 (boolean)	booleen C_LivraisonAdr
			 (int/short)    string chunk index C_AdresseLivr
			 (int/short)    string chunk index C_CodepostalLivr
			 (int/short)    string chunk index C_LocaliteLivr
			 (int/short)    string chunk index C_PaysLivr

           struct
          Format :  CLRX e  'BODY'

                         (int)	'LMOD'

                         (long) 	id unique Client
			 (int)		string chunk C_Denomination
                         (int)		string chunk C_Adresse
			 (int)		string chunk C_Codepostal
			 (int)		string chunk C_Localite
                         (int)		string chunk C_Pays
			 (int)		string chunk C_TVA
			 (int)		string chunk C_TauxTVA
			 (int)		string chunk C_ExprTVA
                         (int)		string chunk C_Telephone1
			 (int)		string chunk C_Telephone2
			 (int)		string chunk C_Fax
			 (int)		string chunk C_Email
                         (int)		string chunk C_Contact
			 (int)		string chunk C_Comment
			 (long)		long       C_ParentId
			 (boolean)	boolean    C_LivraisonAdr
			 (int)		string chunk C_AdresseLivr
			 (int)		string chunk C_CodepostalLivr
			 (int)		string chunk C_LocaliteLivr
			 (int)		string chunk C_PaysLivr
	 */

private DbClients dbClients = null;


public SegmentWriter_CLRX() { super( HEADER_ID ); }

public SegmentWriter_CLRX(DbClients dbClients)
{ super( HEADER_ID );
  setDbClients(dbClients);
}


public final DbClients getDbClients() { return dbClients; }

public final void setDbClients(DbClients dbClients)
{ this.dbClients = dbClients; }


public
BulletOutputStream getOutputBuffer() throws java.io.IOException
{ Chunks   	  chunks   = dbClients.chunks;
  Vector   	  vclients = dbClients.allClients;
  int      	  maxC = chunks.size();
  int      	  i = 0, maxR = dbClients.size();
  int	   	  offset_body, hd_clrx = HEADER_LMOD;
  // Fewer than 0x10000 strings selects WMOD, with 2-byte indices and ids stored as int.
  if (maxC < 0x10000) hd_clrx = HEADER_WMOD;

    BulletOutputStream recs = super.getOutputBuffer();

    // Written only while the buffer is empty, so repeated calls do not append duplicate records.
    if (recs.size() > 0) return(recs);

    // The count is dbClients.size(), but records are taken from allClients, so both must hold the
    // same number of clients.
    recs.writeInt(maxR);

    if (hd_clrx == HEADER_LMOD)
       while(i<maxR)
       { Client  tmpClient = (Client) vclients.elementAt(i++);

	 // Each client goes into its own BODY sub-segment whose length closeSegment fills in
	 // afterwards.
	 offset_body = recs.openSegment( HEADER_BODY );

	 // The mode is repeated per record so the reader can decode each BODY independently.
	 recs.writeInt(hd_clrx);

         // LMOD keeps the full 8-byte id and parent id.
         recs.writeLong(tmpClient.getId());
	 recs.writeInt(chunks.getSerial(tmpClient.getDenomination()));
       	 recs.writeInt(chunks.getSerial(tmpClient.getAdresse()));
       	 recs.writeInt(chunks.getSerial(tmpClient.getCodepostal()));
	 recs.writeInt(chunks.getSerial(tmpClient.getLocalite()));
       	 recs.writeInt(chunks.getSerial(tmpClient.getPays()));
	 recs.writeInt(chunks.getSerial(tmpClient.getTva()));
	 recs.writeInt(chunks.getSerial(tmpClient.getTauxTVA()));
	 recs.writeInt(chunks.getSerial(tmpClient.getExprTVA()));
       	 recs.writeInt(chunks.getSerial(tmpClient.getTelephone1()));
       	 recs.writeInt(chunks.getSerial(tmpClient.getTelephone2()));
       	 recs.writeInt(chunks.getSerial(tmpClient.getFax()));
       	 recs.writeInt(chunks.getSerial(tmpClient.getEmail()));
       	 recs.writeInt(chunks.getSerial(tmpClient.getContact()));
       	 recs.writeInt(chunks.getSerial(tmpClient.getComment()));
       	 recs.writeLong(tmpClient.getParentId());
       	 recs.writeBoolean(tmpClient.isLivraisonAdr()) ;
       	 recs.writeInt(chunks.getSerial(tmpClient.getAdresseLivr()));
       	 recs.writeInt(chunks.getSerial(tmpClient.getCodepostalLivr()));
	 recs.writeInt(chunks.getSerial(tmpClient.getLocaliteLivr()));
	 recs.writeInt(chunks.getSerial(tmpClient.getPaysLivr()));

	 recs.closeSegment( offset_body );
       }
    else if (hd_clrx  == HEADER_WMOD)
	    while(i<maxR)
	    { Client  tmpClient = (Client) vclients.elementAt(i++);

	      offset_body = recs.openSegment( HEADER_BODY );

	      recs.writeInt(hd_clrx);

              // WMOD narrows id and parent id to int; values outside the int range would come back
              // changed, since the reader only widens the stored int.
              recs.writeInt((int)tmpClient.getId());
	      // Each index is cut to 16 bits, and the reader reads it back unsigned, so indices up to
	      // 65535 survive.
	      recs.writeShort(chunks.getSerial(tmpClient.getDenomination()));
	      recs.writeShort(chunks.getSerial(tmpClient.getAdresse()));
	      recs.writeShort(chunks.getSerial(tmpClient.getCodepostal()));
	      recs.writeShort(chunks.getSerial(tmpClient.getLocalite()));
              recs.writeShort(chunks.getSerial(tmpClient.getPays()));
	      recs.writeShort(chunks.getSerial(tmpClient.getTva()));
	      recs.writeShort(chunks.getSerial(tmpClient.getTauxTVA()));
	      recs.writeShort(chunks.getSerial(tmpClient.getExprTVA()));
              recs.writeShort(chunks.getSerial(tmpClient.getTelephone1()));
              recs.writeShort(chunks.getSerial(tmpClient.getTelephone2()));
              recs.writeShort(chunks.getSerial(tmpClient.getFax()));
              recs.writeShort(chunks.getSerial(tmpClient.getEmail()));
              recs.writeShort(chunks.getSerial(tmpClient.getContact()));
              recs.writeShort(chunks.getSerial(tmpClient.getComment()));
              recs.writeInt((int)tmpClient.getParentId());
              recs.writeBoolean(tmpClient.isLivraisonAdr()) ;
              recs.writeShort(chunks.getSerial(tmpClient.getAdresseLivr()));
              recs.writeShort(chunks.getSerial(tmpClient.getCodepostalLivr()));
	      recs.writeShort(chunks.getSerial(tmpClient.getLocaliteLivr()));
	      recs.writeShort(chunks.getSerial(tmpClient.getPaysLivr()));

	      recs.closeSegment( offset_body );
            }
       else throw new java.io.IOException	    // can't be
		  ("Internal Error : Header type not supported...");
     return(recs);
}


}
