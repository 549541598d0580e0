package evdalor.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * In-memory output of b5f segments: DataOutput writes into a growing buffer, segments are opened
 * with their id and closed by writing back their data size, then the whole is written out.
 */
public class BulletOutputStream extends DataOutputStream {

	public BulletOutputStream() {
		this(256);
	}

	public BulletOutputStream(int size) {
		super(new Buffer(size));
	}

	/**
	 * Removes all the data written
	 */
	public void reset() {
		((Buffer) out).reset();
		written = 0;
	}

	/**
	 * @return the buffer itself, valid up to size()
	 */
	public byte[] getInternalBuffer() {
		return( ((Buffer) out).internal() );
	}

	/**
	 * Writes a segment head with a size still unknown
	 * @param id segment id
	 * @return offset of the segment, to give to closeSegment
	 */
	public int openSegment(int id) throws IOException {
		int offset = size();
		writeInt(id);
		writeInt(0);
		return( offset );
	}

	/**
	 * Writes in the head opened at offset the size of all that was written since
	 * @param offset value returned by openSegment
	 */
	public void closeSegment(int offset) {
		int size = size() - offset - 8;
		byte[] buf = getInternalBuffer();
		for (int i=0;i<4;i++) {
			buf[offset + 4 + i] = (byte) (size >>> (24 - 8*i));
		}
	}

	public void writeTo(OutputStream os) throws IOException {
		((Buffer) out).writeTo(os);
	}

	private static class Buffer extends ByteArrayOutputStream {
		Buffer(int size) {
			super(size);
		}

		byte[] internal() {
			return( buf );
		}
	}
}
