/*
 * Decodes a CHKS segment into a Chunks table of strings: an int count, then that many strings read
 * by readUTF. getChunks decodes on its first call and caches the table, and forceChunk numbers the
 * strings 0, 1, 2 and so on in file order.
 */
package evdalor.io;

import java.io.IOException;

/**
 * Reader allowing to read data associated to CHKS header in an input stream.
 */
public class SegmentReader_CHKS extends BHeaderReader {

	private static final int HEADER_ID = BHeader.makeId("CHKS");
	private Chunks chunks = null;
	
	public SegmentReader_CHKS() {
		super();
		this.setId(HEADER_ID);
	}
	
	public SegmentReader_CHKS(int size, BulletInputStream in) throws IOException {
		super();
		this.setId(HEADER_ID);
		this.setSize(size);
		this.setInputBuffer(in.readBytesArray(this.getSize()));
	}

	public SegmentReader_CHKS(BHeaderReader bhReader)  throws IOException {
		super();
		if (bhReader.getId() != HEADER_ID) {
			throw new IOException("Bullet Header Id Error : '"+BHeader.makeIdString(bhReader.getId())+"'!='"+BHeader.makeIdString(HEADER_ID)+"'...");
		}
		this.setId(HEADER_ID);
		this.setSize(bhReader.getSize());
		this.setInputBuffer(bhReader.getInputBuffer());
	}

	/**
	 * @return Chunks structure associated to segment read
	 * @throws IOException
	 */
	public Chunks getChunks() throws IOException {
		if (this.chunks == null) {
			BulletInputStream in = this.getInputBuffer();
			int chksNb = in.readInt();
			if (chksNb < 0 || chksNb > this.availableForReading()) {
				throw new IOException("Chunks count out of segment bounds in SegmentReader_CHKS : "+chksNb);
			}
			this.chunks = new Chunks(chksNb);
			for (int i=0;i<chksNb;i++) {
				// Duplicate strings each keep their own serial, but the object-keyed lookup holds
				// only the last chunk put for that string.
				this.chunks.forceChunk(in.readUTF());
			}
		}
		return( this.chunks );
	}
}
