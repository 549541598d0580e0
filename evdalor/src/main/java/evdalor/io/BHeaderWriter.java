package evdalor.io;

import java.io.IOException;

/**
 * Writer Bullet Header : used to be written in an output stream
 */
public class BHeaderWriter extends BHeader {
	
	private BulletOutputStream outputBuffer;
	
	public BHeaderWriter() {
		super();
	}

	public BHeaderWriter(int id) {
		super();
		setId(id);
		setOutputBuffer(new BulletOutputStream());
	}
	
	public BHeaderWriter(String id) {
		super();
		setId(BHeader.makeId(id));
		setOutputBuffer(new BulletOutputStream());
	}
	
	public BHeaderWriter(int id, int size) {
		super();
		setId(id);
		setOutputBuffer(new BulletOutputStream(size));
	}

	public BHeaderWriter(String id, int size) {
		super();
		setId(BHeader.makeId(id));
		setOutputBuffer(new BulletOutputStream(size));
	}
	
	/**
	 * @return output buffer where to write BHeader data field only
	 * The BHeader Id and Size field are not in this buffer
	 * @throws IOException 
	 */
	public BulletOutputStream getOutputBuffer() throws IOException {
		return outputBuffer;
	}

	/**
	 * Modifier which sets the output buffer to use to write BHeader data field only
	 * The BHeader Id and Size field are not in this buffer
	 * @param buffer output buffer
	 */
	public void setOutputBuffer(BulletOutputStream buffer) {
		this.outputBuffer = buffer;
	}
	
	@Override
	public int getSize() {
		return( outputBuffer.size() );
	}

	/**
	 * @return the full BHeader size (i.e. the total size to write in the stream).
	 * This is the data size taken in account the BHeader Id and Size field
	 */
	public int getFullSize() {
		return( outputBuffer.size() + 8 );
	}
	
	/**
	 * Write the segment in a given output stream, starting with the BHeader Id and Size field
	 * @param out output stream to write in
	 * @throws IOException 
	 */
	public void writeFully(BulletOutputStream out) throws IOException {
		int segOffset = out.openSegment(this.getId());
		BulletOutputStream obuf = this.getOutputBuffer();
		out.write(obuf.getInternalBuffer(),0,obuf.size());
		out.closeSegment(segOffset);
	}
	
	/**
	 * Clear the data field buffer, removing all the data.
	 * This is done by resetting the associated output buffer.
	 */
	public void clear() {
		outputBuffer.reset();
	}
}
