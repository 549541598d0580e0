/*
 * Decodes a CHKD segment into a Chunks table of DetailsFacture line items, whose text fields are
 * serials into a separate string table passed in at construction. getChunks_det decodes on its
 * first call and returns the same table afterwards, so the input is read once. The payload is a
 * VER0 magic, a record count, a width mode and then fixed-size records.
 */
package evdalor.io;

import evdalor.DetailsFacture;

import java.io.IOException;

/**
 * Reader allowing to read data associated to CHKD header in an input stream.
 */
public class SegmentReader_CHKD extends BHeaderReader {
    
	private static final int HEADER_ID = BHeader.makeId("CHKD");
	private static final int HEADER_LMOD = BHeader.makeId("LMOD");
	private static final int HEADER_WMOD = BHeader.makeId("WMOD");
	private static final int HEADER_MAGIC    = BHeader.makeId("VER0");

	private Chunks chunks_str = null;
	private Chunks chunks_det = null;
	
	public SegmentReader_CHKD() {
		super();
		this.setId(HEADER_ID);
	}
	
	public SegmentReader_CHKD(int size, BulletInputStream in, final Chunks chunks_str) throws IOException {
		super();
		this.setId(HEADER_ID);
		this.setSize(size);
		this.setInputBuffer(in.readBytesArray(this.getSize()));
		this.chunks_str = chunks_str;
	}

	public SegmentReader_CHKD(BHeaderReader bhReader, final Chunks chunks_str)  throws IOException {
		super();
		if (bhReader.getId() != HEADER_ID) {
			throw new IOException("Bullet Header Id Error : ["+Integer.toHexString(bhReader.getId())+"]:'"+BHeader.makeIdString(bhReader.getId())+"'!='"+BHeader.makeIdString(HEADER_ID)+"'...");
		}
		this.setId(HEADER_ID);
		this.setSize(bhReader.getSize());
		this.setInputBuffer(bhReader.getInputBuffer());
		this.chunks_str = chunks_str;
	}
	
	/**
	 * Return the Chunks structure associated to segment read
	 * @return chunks of DetailsFacture objects
	 * @throws IOException
	 */
	public Chunks getChunks_det() throws IOException {
		// The string table is needed to resolve indices, so a reader made with the no-argument
		// constructor cannot decode.
		if (this.chunks_str == null) {
			throw new IOException("Internal Error : Chunks-STR pointer is null in SegmentReader_CHKD");			
		}
		if (this.chunks_det == null) {
			BulletInputStream in = this.getInputBuffer();
			int magic = in.readInt();
			if (magic != HEADER_MAGIC) {
				throw new IOException("MagicHeader Error in SegmentReader_CHKD : "+BHeader.makeIdString(magic)+"!="+BHeader.makeIdString(HEADER_MAGIC));
			}
			int chksNb = in.readInt();
			// availableForReading is size minus the bytes consumed since the buffer was set: for a
			// 100-byte segment it is 92 here, after the magic and count, and a larger count is
			// rejected.
			if (chksNb < 0 || chksNb > this.availableForReading()) {
				throw new IOException("Chunks count out of segment bounds in SegmentReader_CHKD : "+chksNb);
			}
			chunks_det = new Chunks(chksNb);
			int xmod = in.readInt();
			// LMOD uses int indices; every other mode value falls to the unsigned-short branch.
			if (xmod == HEADER_LMOD) {
				for (int i=0;i<chksNb;i++) {
					DetailsFacture tmp4chunk = new DetailsFacture(false);
					// Record order is date, ref and designation indices, unit price and quantity
					// floats, remise index, then amount float: 7 x 4 = 28 bytes here.
					tmp4chunk.setDate((String)chunks_str.getChunk(in.readInt()).getObject());
					tmp4chunk.setRef((String)chunks_str.getChunk(in.readInt()).getObject());
					tmp4chunk.setDesignation((String)chunks_str.getChunk(in.readInt()).getObject());
					tmp4chunk.setPrixU(in.readFloat());
					tmp4chunk.setQuantite(in.readFloat());
					tmp4chunk.setRemise((String)chunks_str.getChunk(in.readInt()).getObject());
					tmp4chunk.setMontant(in.readFloat());
					// forceChunk gives record i the serial i, so serials follow file order.
					chunks_det.forceChunk(tmp4chunk);
				}
			} else {
				for (int i=0;i<chksNb;i++) {
					DetailsFacture tmp4chunk = new DetailsFacture(false);
					// Same layout with 2-byte indices: 4 x 2 + 3 x 4 = 20 bytes per record.
					tmp4chunk.setDate((String)chunks_str.getChunk(in.readUnsignedShort()).getObject());
					tmp4chunk.setRef((String)chunks_str.getChunk(in.readUnsignedShort()).getObject());
					tmp4chunk.setDesignation((String)chunks_str.getChunk(in.readUnsignedShort()).getObject());
					tmp4chunk.setPrixU(in.readFloat());
					tmp4chunk.setQuantite(in.readFloat());
					tmp4chunk.setRemise((String)chunks_str.getChunk(in.readUnsignedShort()).getObject());
					tmp4chunk.setMontant(in.readFloat());
					chunks_det.forceChunk(tmp4chunk);
				}
			}
		}
		return( this.chunks_det );
	}

}
