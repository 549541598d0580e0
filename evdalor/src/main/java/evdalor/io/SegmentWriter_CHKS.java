/*
 * Writes a string chunk table as a count, then each string in index order, so positions match the
 * serials other segments store.
 */
package evdalor.io;

public class SegmentWriter_CHKS extends BHeaderWriter
{
private static final int  HEADER_ID   = BHeader.makeId("CHKS");

private Chunks   chunks = null;


public SegmentWriter_CHKS() { super( HEADER_ID ); }

public SegmentWriter_CHKS(Chunks chunks)
{ super( HEADER_ID );
  setChunks(chunks);
}


public final void setChunks(Chunks chunks) { this.chunks = chunks; }


public
BulletOutputStream getOutputBuffer() throws java.io.IOException
{ BulletOutputStream outp = super.getOutputBuffer();

    // Writes only once, so repeated calls return the same buffer unchanged.
    if (getSize() == 0)
       { //-- ecriture du segment CHKS

	 if (chunks == null)
	    throw new java.io.IOException
		  ("Internal Error : Chunks pointer is null in SegmentWriter_CHKS");

	 outp.writeInt ( chunks.size() );

	 for(int ic=0; ic<chunks.size(); ic++)
	    outp.writeUTF((String) chunks.getChunk(ic).getObject());
        }
     return(outp);
}


public
void clear()
{ chunks = null;
  super.clear();
}


}
