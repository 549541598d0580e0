package evdalor.io;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream of b5f segments: the DataInput reads over a buffered source.
 */
public class BulletInputStream extends DataInputStream {

	public BulletInputStream(InputStream in) {
		super(new BufferedInputStream(in));
	}

	/**
	 * @param len number of bytes to read
	 * @return the next len bytes of the stream
	 * @throws IOException if the stream ends before
	 */
	public byte[] readBytesArray(int len) throws IOException {
		if (len < 0) {
			throw new IOException("Negative segment size : "+len);
		}
		byte[] bytes = new byte[len];
		readFully(bytes);
		return( bytes );
	}
}
