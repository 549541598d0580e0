/*
 * Decodes an ARTX segment into Article records whose text fields are stored as serial numbers into
 * an existing string Chunks table. A reader is built either from a size plus a stream, copying
 * that many bytes, or from an already read header that must carry the ARTX id and whose stream is
 * shared. fill then walks a count of BODY sub-segments, picks a field width from each body's
 * leading mode tag, and appends one Article per body to the keys vector of the given Articles.
 */
package evdalor.io;

import evdalor.Article;
import evdalor.Articles;

import java.io.IOException;
import java.util.Vector;

public class SegmentReader_ARTX extends BHeaderReader {
    /**
     * Tags compared against ints read from the stream; LMOD and LMO2 use 32-bit indices, WMOD and
     * WMO2 use 16-bit ones, and the forms ending in 2 carry a seventh field.
     */
    private static final int HEADER_ID   = BHeader.makeId("ARTX");
    private static final int HEADER_LMOD = BHeader.makeId("LMOD");
    private static final int HEADER_WMOD = BHeader.makeId("WMOD");
    private static final int HEADER_LMO2 = BHeader.makeId("LMO2");
    private static final int HEADER_WMO2 = BHeader.makeId("WMO2");
    private static final int HEADER_BODY = BHeader.makeId("BODY");

    private Articles dbArticles = null;

    public SegmentReader_ARTX() {
        super();
        this.setId(HEADER_ID);
    }

    public SegmentReader_ARTX(int size, BulletInputStream in) throws IOException {
        super();
        this.setId(HEADER_ID);
        this.setSize(size);
        // Copies exactly size bytes, so the source stream is left at the end of this segment and
        // availableForReading counts from the start of the copy.
        this.setInputBuffer(in.readBytesArray(this.getSize()));
    }

    public SegmentReader_ARTX(BHeaderReader bhReader) throws IOException {
        super();
        if (bhReader.getId() != HEADER_ID) {
            throw new IOException("Bullet Header Id Error : '" + BHeader.makeIdString(bhReader.getId()) + "'!='" + BHeader.makeIdString(HEADER_ID) + "'...");
        }
        this.setId(HEADER_ID);
        this.setSize(bhReader.getSize());
        // Shares the header's stream instead of copying; the available count is sampled here, so
        // bytes already consumed from it are not counted against this segment.
        this.setInputBuffer(bhReader.getInputBuffer());
    }

    public Articles getDbArticles() {
        return this.dbArticles;
    }

    public void setDbArticles(Articles articles) {
        this.dbArticles = articles;
    }

    public void fill(Articles articles) throws IOException {
        this.setDbArticles(articles);
        // String values must already be loaded in these Chunks in serial order; each getChunk(int)
        // lookup below also adds a lock to that chunk.
        Chunks chunks = dbArticles.getChunks();
        Vector varticles = dbArticles.getKeys();
        BulletInputStream in = this.getInputBuffer();
        int clrNb = in.readInt();
        for (int i = 0; i < clrNb; i++) {
            // Each sub-segment is read whole into its own buffer, so a body with spare trailing
            // bytes does not shift the next one.
            BHeaderReader bh = BHeaderReader.readFullBuffered(in);
            if (bh.getId() != HEADER_BODY) {
                throw new IOException("Sub ARTX Header not supported : " + BHeader.makeIdString(bh.getId()));
            }
            BulletInputStream bodyIn = bh.getInputBuffer();
            int clrxMode = bodyIn.readInt();
            if (clrxMode == HEADER_LMOD) {
                Article tmpArt = new Article();
                tmpArt.setRef(((String) chunks.getChunk(bodyIn.readInt()).getObject()).trim());
                tmpArt.setDescription((String) chunks.getChunk(bodyIn.readInt()).getObject());
                tmpArt.setPrix((String) chunks.getChunk(bodyIn.readInt()).getObject());
                tmpArt.setPrixAchat((String) chunks.getChunk(bodyIn.readInt()).getObject());
                tmpArt.setInventaire((String) chunks.getChunk(bodyIn.readInt()).getObject());
                tmpArt.setMinAlarm((String) chunks.getChunk(bodyIn.readInt()).getObject());
                varticles.addElement(tmpArt);
            } else if (clrxMode == HEADER_WMOD) {
                Article tmpArt = new Article();
                // Unsigned shorts allow serials 0 to 65535; a WMOD body is 4 + 6 x 2 = 16 bytes
                // against 4 + 6 x 4 = 28 for LMOD.
                tmpArt.setRef(((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject()).trim());
                tmpArt.setDescription((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                tmpArt.setPrix((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                tmpArt.setPrixAchat((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                tmpArt.setInventaire((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                tmpArt.setMinAlarm((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                varticles.addElement(tmpArt);
            } else if (clrxMode == HEADER_LMO2) {
                Article tmpArt = new Article();
                tmpArt.setRef(((String) chunks.getChunk(bodyIn.readInt()).getObject()).trim());
                tmpArt.setDescription((String) chunks.getChunk(bodyIn.readInt()).getObject());
                tmpArt.setPrix((String) chunks.getChunk(bodyIn.readInt()).getObject());
                tmpArt.setPrixAchat((String) chunks.getChunk(bodyIn.readInt()).getObject());
                tmpArt.setInventaire((String) chunks.getChunk(bodyIn.readInt()).getObject());
                tmpArt.setMinAlarm((String) chunks.getChunk(bodyIn.readInt()).getObject());
                // Only the modes ending in 2 read this seventh index, so an LMO2 body takes 32
                // bytes.
                tmpArt.setARecevoir((String) chunks.getChunk(bodyIn.readInt()).getObject());
                varticles.addElement(tmpArt);
            } else if (clrxMode == HEADER_WMO2) {
                Article tmpArt = new Article();
                tmpArt.setRef(((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject()).trim());
                tmpArt.setDescription((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                tmpArt.setPrix((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                tmpArt.setPrixAchat((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                tmpArt.setInventaire((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                tmpArt.setMinAlarm((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                tmpArt.setARecevoir((String) chunks.getChunk(bodyIn.readUnsignedShort()).getObject());
                varticles.addElement(tmpArt);
            } else {
                // Any other mode stops the fill; articles already appended stay in the vector.
                throw new IOException("ARTX Header mode not supported : " + BHeader.makeIdString(clrxMode));
            }
        }
    }

}
