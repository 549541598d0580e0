/*
 * Rebuilds client records from a CLRX segment: a constructor loads the segment bytes, and fill
 * decodes them into a DbClients. The payload is a record count, then that many BODY sub-headers.
 * Each sub-header holds a mode word and one client whose text fields are indices into
 * dbClients.chunks. The field order mirrors SegmentWriter_CLRX, which picks WMOD (int id, unsigned
 * short indices) when the chunk table has fewer than 0x10000 entries and LMOD (long id, int
 * indices) otherwise, so both must change together.
 */
package evdalor.io;

import evdalor.Client;
import evdalor.DbClients;

import java.util.Vector;

public class SegmentReader_CLRX extends BHeaderReader
{
private static final int  HEADER_ID	= BHeader.makeId("CLRX");
private static final int  HEADER_LMOD = BHeader.makeId("LMOD");		// Long addressing (4 bytes) based Chunks (Clients)
private static final int  HEADER_WMOD = BHeader.makeId("WMOD");		// Word addressing (2 bytes) based Chunks (Clients)
private static final int  HEADER_BODY = BHeader.makeId("BODY");

/**
 * Set by fill to the target it was given.
 */
private DbClients dbClients  = null;


public SegmentReader_CLRX()
{
  super();
  setId( HEADER_ID );
}


/**
 * Reads exactly size bytes from the stream into this reader's own buffer, leaving the stream just
 * past the segment.
 */
public SegmentReader_CLRX(int size, BulletInputStream in)
     throws java.io.IOException
{ super();
  setId( HEADER_ID );
  setSize(size);
  setInputBuffer(in.readBytesArray(getSize()));
}



/**
 * Throws an IOException naming both ids for a header of any other id; otherwise takes over that
 * header's size and input buffer.
 */
public SegmentReader_CLRX(BHeaderReader bhReader)
     throws java.io.IOException
{ super();
  if (bhReader.getId() != HEADER_ID )
    throw new java.io.IOException("Bullet Header Id Error : '"+
				  BHeader.makeIdString(bhReader.getId())+"'!='"+
				  BHeader.makeIdString(HEADER_ID)+"'...");
  setId( HEADER_ID );
  setSize(bhReader.getSize());
  setInputBuffer( bhReader.getInputBuffer() );
}


public DbClients getDbClients() { return dbClients; }
public void setDbClients(DbClients dbClients) { this.dbClients= dbClients; }

/**
 * Lit les donnees contenues dans ce segment
 */
public void fill(DbClients dbClients) throws java.io.IOException
{ setDbClients(dbClients);

  // Indices read below are resolved against this table, so it must already hold the strings the
  // writer indexed.
  Chunks	chunks  = dbClients.chunks;
  // New clients are appended to this vector; it is not cleared first.
  Vector	vclients= dbClients.allClients;

  BulletInputStream in = getInputBuffer();
  // Zero or a negative count skips the loop and adds no clients.
  int		clrNb  = in.readInt();

  	//  Lecture des enregistrements

  for(int i=0;  i<clrNb; i++)
     {
       // Each record is read with its whole body, so in moves past it while only in2 is decoded.
       BHeaderReader	bh = BHeaderReader.readFullBuffered(in);

       if (bh.getId() != HEADER_BODY)
	 throw new java.io.IOException("Sub CLRX Header not supported : "+
				       BHeader.makeIdString(bh.getId()));

       BulletInputStream   in2     = bh.getInputBuffer();
       // Any mode other than LMOD or WMOD stops fill with an IOException, and clients from earlier
       // records stay in the vector. A table of 70000 strings forces LMOD, because an unsigned
       // short index stops at 65535.
       int		   clrxMode= in2.readInt();

       	//  Lecture d'un enregistrement

	if (clrxMode == HEADER_LMOD)
	   { Client  tmpClient = new Client(false);

	     tmpClient.setId( in2.readLong() );
	     // Only the denomination is trimmed; other strings are stored as the chunk table holds
	     // them.
	     tmpClient.setDenomination(((String) chunks.getChunk(in2.readInt())
		    			.getObject()).trim());
	     tmpClient.setAdresse((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setCodepostal((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setLocalite((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setPays((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setTva((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setTauxTVA((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setExprTVA((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setTelephone1((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setTelephone2((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setFax((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setEmail((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setContact((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setComment((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     // Parent id and the delivery flag sit between the comment index and the four
	     // delivery-address indices, as the writer orders them.
	     tmpClient.setParentId(in2.readLong() );
	     tmpClient.setLivraisonAdr( in2.readBoolean() );
	     tmpClient.setAdresseLivr((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setCodepostalLivr((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setLocaliteLivr((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     tmpClient.setPaysLivr((String) chunks.getChunk(in2.readInt())
			   			.getObject() );
	     vclients.addElement(tmpClient);
	   }
        else if (clrxMode == HEADER_WMOD)
		{ Client  tmpClient = new Client(false);

		  // WMOD stores id and parent id as 4-byte ints, widened back to long here.
		  tmpClient.setId( (long) in2.readInt() );
		  // readUnsignedShort yields 0 to 65535, so a short the writer stored as 0xFFFF reads back
		  // as index 65535.
		  tmpClient.setDenomination(((String) chunks.getChunk(in2.readUnsignedShort())
				    			.getObject()).trim());
		  tmpClient.setAdresse((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setCodepostal((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setLocalite((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setPays((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setTva((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setTauxTVA((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setExprTVA((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setTelephone1((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setTelephone2((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setFax((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setEmail((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setContact((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setComment((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setParentId( (long) in2.readInt() );
		  tmpClient.setLivraisonAdr( in2.readBoolean() );
	      	  tmpClient.setAdresseLivr((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setCodepostalLivr((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setLocaliteLivr((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  tmpClient.setPaysLivr((String) chunks.getChunk(in2.readUnsignedShort())
		 			   			.getObject() );
		  vclients.addElement(tmpClient);

		}
	else throw new java.io.IOException("CLRX Header mode not supported : "+
					   BHeader.makeIdString(clrxMode));

       }

}

}
