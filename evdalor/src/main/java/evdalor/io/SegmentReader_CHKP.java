/*
 * Decodes a CHKP segment into a Chunks table of Paiement records, whose date and comment are
 * serials into a string table given at construction. getChunks_pay decodes once on its first call
 * and then returns the cached table. The payload is a VER0 magic, a record count checked against
 * the bytes left in the segment, a width mode and the records.
 */
package evdalor.io;

import evdalor.Paiement;

import java.io.IOException;

public class SegmentReader_CHKP extends BHeaderReader {

	/**
	 * Package-visible tags matched against ints read from the stream; WMOD is not tested, and any
	 * mode other than LMOD takes the 2-byte branch.
	 */
	static final int HEADER_ID = BHeader.makeId("CHKP");
	static final int HEADER_LMOD = BHeader.makeId("LMOD");
	static final int HEADER_WMOD = BHeader.makeId("WMOD");
	static final int HEADER_MAGIC    = BHeader.makeId("VER0");

	private Chunks chunks_str = null;
	private Chunks chunks_pay = null;
	
	public SegmentReader_CHKP() {
		super();
		this.setId(HEADER_ID);
	}
	
	public SegmentReader_CHKP(int size, BulletInputStream in, final Chunks chunks_str) throws IOException {
		super();
		this.setId(HEADER_ID);
		this.setSize(size);
		// Copies the segment's bytes so the outer stream moves past it at once.
		this.setInputBuffer(in.readBytesArray(this.getSize()));
		this.chunks_str = chunks_str;
	}

	public SegmentReader_CHKP(BHeaderReader bhReader, final Chunks chunks_str)  throws IOException {
		super();
		if (bhReader.getId() != HEADER_ID) {
			throw new IOException("Bullet Header Id Error : ["+Integer.toHexString(bhReader.getId())+"]:'"+BHeader.makeIdString(bhReader.getId())+"'!='"+BHeader.makeIdString(HEADER_ID)+"'...");
		}
		this.setId(HEADER_ID);
		this.setSize(bhReader.getSize());
		// Shares the header's stream; the available count taken here is the base for
		// availableForReading.
		this.setInputBuffer(bhReader.getInputBuffer());
		this.chunks_str = chunks_str;
	}
	
	/**
	 * Return the Chunks structure associated to segment read
	 * @return chunks of Paiement objects
	 * @throws IOException
	 */
	public Chunks getChunks_pay() throws IOException {
		if (this.chunks_str == null) {
			throw new IOException("Internal Error : Chunks-STR pointer is null in SegmentReader_CHKP");			
		}
		if (this.chunks_pay == null) {
			BulletInputStream in = this.getInputBuffer();
			int magic = in.readInt();
			if (magic != HEADER_MAGIC) {
				throw new IOException("MagicHeader Error in SegmentReader_CHKP : "+BHeader.makeIdString(magic)+"!="+BHeader.makeIdString(HEADER_MAGIC));
			}
			int chksNb = in.readInt();
			if (chksNb < 0 || chksNb > this.availableForReading()) {
				throw new IOException("Chunks count out of segment bounds in SegmentReader_CHKP : "+chksNb);
			}
			chunks_pay = new Chunks(chksNb);
			int xmod = in.readInt();
			if (xmod == HEADER_LMOD) {
				for (int i=0;i<chksNb;i++) {
					Paiement tmp4chunk = new Paiement(false);
					// Each record is a date index, five amounts (espece, virement, cheque, carte,
					// autres) and a comment index: 4 + 20 + 4 = 28 bytes.
					tmp4chunk.setDate((String)chunks_str.getChunk(in.readInt()).getObject());
					tmp4chunk.setEspece(in.readFloat());
					tmp4chunk.setVirement(in.readFloat());
					tmp4chunk.setCheque(in.readFloat());
					tmp4chunk.setCarte(in.readFloat());
					tmp4chunk.setAutres(in.readFloat());
					tmp4chunk.setCommentaire((String)chunks_str.getChunk(in.readInt()).getObject());
					chunks_pay.forceChunk(tmp4chunk);
				}
			} else {
				for (int i=0;i<chksNb;i++) {
					Paiement tmp4chunk = new Paiement(false);
					// Two-byte indices make each record 2 + 20 + 2 = 24 bytes, with serials
					// limited to 0 to 65535.
					tmp4chunk.setDate((String)chunks_str.getChunk(in.readUnsignedShort()).getObject());
					tmp4chunk.setEspece(in.readFloat());
					tmp4chunk.setVirement(in.readFloat());
					tmp4chunk.setCheque(in.readFloat());
					tmp4chunk.setCarte(in.readFloat());
					tmp4chunk.setAutres(in.readFloat());
					tmp4chunk.setCommentaire((String)chunks_str.getChunk(in.readUnsignedShort()).getObject());
					chunks_pay.forceChunk(tmp4chunk);
				}
			}
		}
		return( this.chunks_pay );
	}
	
}
