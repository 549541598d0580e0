package evdalor.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Reader Bullet Header : used to read data from an input stream
 */
public class BHeaderReader extends BHeader {
	private BulletInputStream inputBuffer = null;
	private int initialAvailableOffset = 0;
	
	public BHeaderReader() {
		super();
	}

	public BHeaderReader(int id, int size) {
		super(id, size);
	}
	
	public BHeaderReader(String id, int size) {
		super(id, size);
	}
	
	/**
	 * Factory read the full buffered segment in an input stream and return a segment reader
	 * @param in input data source
	 * @return BHeaderReader ready to be used
	 * @throws IOException if error occurred
	 */
	public static final BHeaderReader readFullBuffered(BulletInputStream in) throws IOException {
		BHeaderReader bh = new BHeaderReader(in.readInt(), in.readInt());
		bh.setInputBuffer(in.readBytesArray(bh.getSize()));
		return( bh );
	}
	
	/**
	 * Factory which links to a segment of an input stream and returns a segment reader
	 * @param in input data source
	 * @return BHeaderReader ready to be used
	 * @throws IOException if error occurred
	 */
	public static final BHeaderReader readLinked(BulletInputStream in) throws IOException {
		BHeaderReader bh = new BHeaderReader(in.readInt(), in.readInt());
		bh.setInputBuffer(in);
		return( bh );
	}

	/**
	 * Modifier which fills an already instantied segment reader and linked it to a segment in an input segment
	 * @param in input data source
	 * @param bh segment reader to fill
	 * @throws IOException if error occurred
	 */
	public static final void linkTo(BulletInputStream in, BHeaderReader bh) throws IOException {
		bh.setId(in.readInt());
		bh.setSize(in.readInt());
		bh.setInputBuffer(in);
	}

	/**
	 * Remember the initial available bytes offset
	 * @param available number of bytes available in the input buffer when it was set
	 */
	public final void setInitialAvailableOffset(int available) {
		initialAvailableOffset = available;
	}
	
	/**
	 * @return initial available bytes offset
	 */
	public final int getInitialAvailableOffset() {
		return( initialAvailableOffset );
	}
	
	/**
	 * @return Input buffer
	 */
	public BulletInputStream getInputBuffer() {
		return( inputBuffer );
	}

	/**
	 * Modifier which sets the input buffer and its initial available data size
	 * @param inputBuffer input buffer
	 * @throws IOException if error occurred
	 */
	public final void setInputBuffer(BulletInputStream inputBuffer) throws IOException {
		this.inputBuffer = inputBuffer;
		this.setInitialAvailableOffset(inputBuffer.available());
	}

	/**
	 * Modifiier which sets the input buffer and its initial available data size. The buffer is built from a byte array.
	 * @param bytes segment data
	 * @throws IOException if error occurred
	 */
	public final void setInputBuffer(byte[] bytes) throws IOException {
		this.inputBuffer = new BulletInputStream(new ByteArrayInputStream(bytes));
		this.setInitialAvailableOffset(inputBuffer.available());
	}
	
	/**
	 * @return available data size in input buffer
	 * @throws IOException if error occurred
	 */
	public int availableForReading() throws IOException {
		return( getSize() - (getInitialAvailableOffset() - inputBuffer.available()) );
	}
	
}
