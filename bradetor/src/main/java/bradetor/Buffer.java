/*
 * Holds a growable byte array with a read offset (pos) and a fill mark (count), and the readable
 * content is the range from pos up to count. Sequential write_* methods append at count and are
 * allowed only while pos is zero. The read_* methods consume bytes by advancing pos, while
 * peek/poke methods address bytes relative to pos without moving it. Multi-byte numbers are stored
 * big-endian, and strings use either the buffer's charset or UTF-8 behind a four-byte length
 * prefix. Further helpers split the content, parse CRLF lines and MIME headers, convert to and
 * from hex, Base64, quoted-printable, encoded words and URL encoding, and expose the buffer as
 * streams.
 */
package bradetor;

import bradetor.interpreter.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Buffer {

	/** The minimum size of the output buffer */
	private static final int MINSIZE = 16;

	/** The output buffer */
	private byte buffer[] = null;

	/** The number of bytes in the buffer */
	private int count = 0;

	/** The amount by which the capacity of the buffer is automatically
	    incremented when its size becomes greater than its capacity */
	private int capacityIncrement = 0;

	/** The current offset in the buffer */
	private int pos = 0;

	/** The charset used in string manipulation */
	String charset = System.getProperty("file.encoding");

	/** the fixed size requested by pack */
	private int fixedSize = 0;

	/** filler when fixedSize does not match real size */
	private byte FILLER = (byte) 0;

	/**
	 * Starts empty with a 16-byte array and with pos and count at zero, so it is immediately
	 * writable.
	 */
	public Buffer() {
		super();
		buffer = new byte[MINSIZE];
	}

	/**
	 * Adopts the given array without copying it, so later pokes change the caller's array, and the
	 * whole array counts as readable content.
	 */
	public Buffer(byte b[]) {
		super();
		buffer = b;
		count = b.length;
	}

	/**
	 * Reallocates when minCapacity is at least the current length, so a request equal to the
	 * length still grows. The new size is the old size plus capacityIncrement when that is
	 * positive, otherwise double, and never below minCapacity. For example, writing one byte into
	 * a full 16-byte array asks for 17, and doubling gives 32. The old bytes are copied, and pos
	 * and count are left unchanged.
	 */
	private final void ensure_(int minCapacity) {
		if (buffer == null)
			buffer = new byte[minCapacity];
		else {
			int oldCapacity = buffer.length;
			if (minCapacity >= oldCapacity) {
				byte[] oldData = buffer;
				int newCapacity = (capacityIncrement > 0) ? (oldCapacity + capacityIncrement) : (oldCapacity * 2);
				if (newCapacity < minCapacity) {
					newCapacity = minCapacity;
				}
				buffer = new byte[newCapacity];
				System.arraycopy(oldData, 0, buffer, 0, Math.min(oldData.length, newCapacity));
			}
		}
	}

	/**
	 * Copies the whole backing array, including consumed bytes and spare capacity, so the copy has
	 * its own storage with the same pos, count, increment and charset; fixedSize is not carried
	 * over.
	 */
	public Buffer duplicate() {
		Buffer res = new Buffer();
		res.ensure_(buffer.length);
		System.arraycopy(buffer, 0, res.buffer, 0, buffer.length);
		res.pos = pos;
		res.count = count;
		res.capacityIncrement = capacityIncrement;
		res.charset = charset;
		return res;
	}

	/**
	 * Returns a fresh copy of only the unread bytes, from pos to count.
	 */
	public byte[] getArray() {
		byte a[] = new byte[length()];
		System.arraycopy(buffer, pos, a, 0, a.length);
		return a;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getCharset() {
		return charset;
	}

	/**
	 * Resets both marks only; the array and its old bytes stay and are overwritten by later
	 * writes.
	 */
	public void clear() {
		count = 0;
		pos = 0;
	}

	public int size() {
		return count;
	}

	public int offset() {
		return pos;
	}

	public boolean isReadable() {
		return (pos < count);
	}
	
	/**
	 * mustWriteOnly_ rejects every append while this is false.
	 */
	public boolean isWritable() {
		return (pos == 0);
	}
	
	/**
	 * Compacts by adopting a copy of the unread bytes and resetting pos to zero; consumed bytes
	 * are dropped and the spare capacity is gone, so the next write reallocates.
	 */
	public void makeWritable() {
		if(pos==0)
			return;
		setArray(getArray());
	}

	public int length() {
		return count - pos;
	}

	/**
	 * Guard for all appending and whole-content operations; throws ArrayStoreException whenever
	 * pos is not zero.
	 */
	private final void mustWriteOnly_() {
		if (pos != 0) {
			throw new ArrayStoreException("Not in writable condition (Offset: " + pos + " != 0)");
		}
	}

	/**
	 * Replaces the backing array with what Tools.compress returns and sets count to its length,
	 * leaving no spare capacity; an empty buffer is left untouched.
	 */
	public void compress() throws Exception {
		mustWriteOnly_();
		if (length() > 0) {
			byte[] tmp = new byte[length()];
			System.arraycopy(buffer, pos, tmp, 0, length());

			buffer = Tools.compress(tmp);
			count = buffer.length;
		}
	}

	/**
	 * Same pattern as compress, using Tools.decompress; the result becomes the whole content.
	 */
	public void decompress() throws Exception {
		mustWriteOnly_();
		if (length() > 0) {
			byte[] tmp = new byte[length()];
			System.arraycopy(buffer, pos, tmp, 0, length());
			buffer = Tools.decompress(tmp);
			count = buffer.length;
		}
	}

	/**
	 * Builds the separator line: two dashes, the boundary, then CR LF, e.g. boundary "xy" gives
	 * "--xy\r\n" (6 bytes).
	 */
	private final static byte[] sep_boundary(byte boundary[]) {
		int i;
		byte s_boundary[] = new byte[boundary.length + 4];
		i = 0;
		s_boundary[i++] = '-';
		s_boundary[i++] = '-';
		for (int j = 0; j < boundary.length;) {
			s_boundary[i++] = boundary[j++];
		}
		s_boundary[i++] = 13;
		s_boundary[i++] = 10;
		return s_boundary;
	}

	/**
	 * Builds the closing delimiter with two extra dashes and no line break, e.g. "--xy--" (6 bytes).
	 */
	private final static byte[] end_boundary(byte boundary[]) {
		int i;
		byte e_boundary[] = new byte[boundary.length + 4];
		i = 0;
		e_boundary[i++] = '-';
		e_boundary[i++] = '-';
		for (int j = 0; j < boundary.length;) {
			e_boundary[i++] = boundary[j++];
		}
		e_boundary[i++] = '-';
		e_boundary[i++] = '-';
		return e_boundary;
	}

	/**
	 * Each part runs from just after a separator to two bytes before the next boundary, dropping
	 * the CRLF that precedes it. Trace for "--b\r\nAB\r\n--b--\r\n": s=0, the closing boundary is
	 * at 9, and s moves to 5. No further separator exists, so e becomes 9 and the part is bytes
	 * 5..6, "AB". The loop runs while the current separator lies before the closing boundary.
	 */
	public ArrayList<Buffer> split_multipart(byte boundary[]) {
		ArrayList<Buffer> parts = new ArrayList<Buffer>();
		byte s_boundary[] = sep_boundary(boundary);
		byte e_boundary[] = end_boundary(boundary);
		int s, e;
		s = find_array(s_boundary, 0);
		e = find_array(e_boundary, 0);
		while (s < e) {
			s += s_boundary.length; // skip boundary
			e = find_array(s_boundary, s);
			if (e < s) {
				// no further separator: the last part ends at the closing boundary
				e = find_array(e_boundary, s);
				Buffer part = new Buffer();
				part.setArray(sub_array(s, e - 2));
				parts.add(part);
				break;
			}
			Buffer part = new Buffer();
			part.setArray(sub_array(s, e - 2));
			parts.add(part);
			// s jumps to the separator just found; e++ only keeps s < e true so the loop
			// continues, because e is recomputed at the top of the next pass.
			s = e;
			e++;
		}
		return parts;
	}

	/**
	 * Splits at every occurrence of boundary and drops the boundaries; adjacent boundaries give
	 * empty Buffers. For "a,,b" split on "," the parts are "a", "", "b". A trailing boundary adds
	 * no empty last part, because the tail is added only when s is still below length().
	 */
	public ArrayList<Buffer> split_array(byte boundary[]) {
		ArrayList<Buffer> parts = new ArrayList<Buffer>();
		int s = 0, e = find_array(boundary, 0);
		while (e >= s) { // because sub array from s to e -1, so support also
							// zero size array
			Buffer part = new Buffer();
			if (e - s > 0)
				part.setArray(sub_array(s, e));
			parts.add(part);
			s = e + boundary.length;
			e = find_array(boundary, s);
		}
		if (e < 0 && s < length()) {
			Buffer part = new Buffer();
			part.setArray(sub_array(s, length()));
			parts.add(part);
		}
		return parts;
	}

	/**
	 * Returns the offset, relative to pos, of the first full match of tmb at or after start_pos,
	 * or -1. Each candidate position is compared byte by byte, and the scan breaks at the first
	 * mismatch.
	 */
	public int find_array(byte tmb[], int start_pos) {
		int bos = tmb.length;
		int bus = length();
		if ((bos + start_pos) > bus) {
			return -1;
		}
		for (int bui = start_pos; bui <= bus - bos; bui++) {
			int boi = 0;
			while (boi < bos) {
				if (tmb[boi] != buffer[bui + pos + boi])
					break;
				boi++;
			}
			if (boi == bos)
				return bui;
		}
		return -1;
	}

	/**
	 * Copies [start_pos, end_pos_excl) relative to pos. Equal bounds give an empty array; reversed
	 * bounds or a range past length() throw Error.
	 */
	public byte[] sub_array(int start_pos, int end_pos_excl) {
		int section_size = end_pos_excl - start_pos;
		if (section_size < 0) {
			throw new Error("end_pos_excl(" + end_pos_excl + ") < start_pos(" + start_pos + ")");
		}
		if ((section_size + start_pos) > length()) {
			throw new Error("out of range(" + start_pos + "+" + section_size + ") > " + length());
		}
		byte section[] = new byte[section_size];
		System.arraycopy(buffer, pos + start_pos, section, 0, section_size);
		return section;
	}

	/**
	 * Valid rel_pos runs from 0 to length()-1; outside that it throws Error rather than an index
	 * exception, and pos never moves.
	 */
	public byte peek(int rel_pos) {
		if (rel_pos < 0) {
			throw new Error("negative relative position (" + rel_pos + ")");
		}
		if (rel_pos >= length()) {
			throw new Error("out of range(" + rel_pos + " >= " + length() + ")");
		}
		return buffer[rel_pos + pos];
	}

	/**
	 * Only overwrites existing content and never grows the buffer, so the position must already
	 * lie below length().
	 */
	public void poke(int rel_pos, byte octet) {

		if (rel_pos < 0) {
			throw new Error("negative relative position (" + rel_pos + ")");
		}
		if (rel_pos >= length()) {
			throw new Error("out of range(" + rel_pos + " >= " + length() + ")");
		}
		buffer[rel_pos + pos] = octet;
	}

	/**
	 * Big-endian: 0x1234 stores 0x12 then 0x34. Each byte is checked separately, so if only the
	 * second byte is out of range, the first has already been written.
	 */
	public void poke_short(int rel_pos, short v) {
		int pc = rel_pos;
		poke(pc++, (byte) ((v >>> 8) & 0xFF));
		poke(pc++, (byte) ((v >>> 0) & 0xFF));
	}

	/**
	 * Each byte is masked to 0..255 before combining, and the short cast restores the sign: bytes
	 * 0xFF 0xFE give 65534, which casts to -2.
	 */
	public short peek_short(int rel_pos) {
		int pc = rel_pos;
		int v1 = peek(pc++) & 0x0000FF;
		int v2 = peek(pc++) & 0x0000FF;
		return (short) (((v1 << 8) + v2));
	}

	/**
	 * Only the low 16 bits of v are kept, so 65536 is stored as 0 0.
	 */
	public void poke_unsigned_short(int rel_pos, int v) {
		int pc = rel_pos;
		poke(pc++, (byte) ((v >>> 8) & 0xFF));
		poke(pc++, (byte) ((v >>> 0) & 0xFF));
	}

	/**
	 * Returns 0..65535 with no sign; bytes 0xFF 0xFE give 65534.
	 */
	public int peek_unsigned_short(int rel_pos) {
		int pc = rel_pos;
		int v1 = peek(pc++) & 0x0000FF;
		int v2 = peek(pc++) & 0x0000FF;
		return ((v1 << 8) + v2);
	}

	public void poke_int(int rel_pos, int v) {
		int pc = rel_pos;
		poke(pc++, (byte) ((v >>> 24) & 0xFF));
		poke(pc++, (byte) ((v >>> 16) & 0xFF));
		poke(pc++, (byte) ((v >>> 8) & 0xFF));
		poke(pc++, (byte) ((v >>> 0) & 0xFF));
	}

	/**
	 * The top byte shifted by 24 supplies the sign, so four 0xFF bytes give -1.
	 */
	public int peek_int(int rel_pos) {
		int pc = rel_pos;
		int v1 = peek(pc++) & 0x000000FF;
		int v2 = peek(pc++) & 0x000000FF;
		int v3 = peek(pc++) & 0x000000FF;
		int v4 = peek(pc++) & 0x000000FF;
		return ((v1 << 24) | (v2 << 16) | (v3 << 8) | (v4 << 0));
	}

	public void poke_long(int rel_pos, long v) {
		int pc = rel_pos;
		poke(pc++, (byte) ((v >>> 56) & 0xFF));
		poke(pc++, (byte) ((v >>> 48) & 0xFF));
		poke(pc++, (byte) ((v >>> 40) & 0xFF));
		poke(pc++, (byte) ((v >>> 32) & 0xFF));
		poke(pc++, (byte) ((v >>> 24) & 0xFF));
		poke(pc++, (byte) ((v >>> 16) & 0xFF));
		poke(pc++, (byte) ((v >>> 8) & 0xFF));
		poke(pc++, (byte) ((v >>> 0) & 0xFF));
	}

	/**
	 * Masking the low word with 0xFFFFFFFFL stops a negative low int from subtracting from the
	 * high word; high 0 and low -1 give 4294967295.
	 */
	public long peek_long(int rel_pos) {
		return (((long) (peek_int(rel_pos)) << 32) + (peek_int(rel_pos + 4) & 0xFFFFFFFFL));
	}

	/**
	 * Stores the raw IEEE 754 bits as a big-endian int; peek_float reverses it.
	 */
	public void poke_float(int rel_pos, float v) {
		poke_int(rel_pos, Float.floatToIntBits(v));
	}

	public float peek_float(int rel_pos) {
		return Float.intBitsToFloat(peek_int(rel_pos));
	}

	public void poke_double(int rel_pos, double v) {
		poke_long(rel_pos, Double.doubleToLongBits(v));
	}

	public double peek_double(int rel_pos) {
		return Double.longBitsToDouble(peek_long(rel_pos));
	}
	
	/**
	 * Copies v's unread bytes over existing content at rel_pos, and the whole target range must
	 * already exist. Neither buffer's pos changes.
	 */
	public void poke_buffer(int rel_pos, Buffer v) {
		if (rel_pos < 0) {
			throw new Error("negative relative position (" + rel_pos + ")");
		}
		if ((rel_pos + v.length()) > length()) {
			throw new Error("out of range(" + rel_pos + "+" + v.length() + " > " + length() + ")");
		}
		if (v.length() > 0) {
			int pc = pos + rel_pos;
			System.arraycopy(v.buffer, v.pos, buffer, pc, v.length());
		}
	}

	/**
	 * Returns a new Buffer over a copy of len bytes with the same charset, and this buffer's pos
	 * stays put.
	 */
	public Buffer peek_buffer(int rel_pos, int len) {
		if (rel_pos < 0) {
			throw new Error("negative relative position (" + rel_pos + ")");
		}
		if ((rel_pos + len) > length()) {
			throw new Error("out of range(" + rel_pos + "+" + len + " > " + length() + ")");
		}
		byte a[] = new byte[len];
		if (len > 0) {
			System.arraycopy(buffer, pos + rel_pos, a, 0, a.length);
		}
		Buffer res = new Buffer(a);
		res.charset = charset;
		return res;
	}

	/**
	 * Same layout as write_UTF: a four-byte big-endian byte count followed by the UTF-8 bytes. The
	 * fit check covers prefix plus payload before anything is written.
	 */
	public void poke_utf(int rel_pos, String v) throws UnsupportedEncodingException {
		byte a[] = v.getBytes("UTF-8");
		if ((rel_pos + 4 + a.length) > length()) {
			throw new Error("out of range(" + rel_pos + "+[4(int)+" + v.length() + "] > " + length() + ")");
		}
		poke_int(rel_pos, a.length);
		if (a.length > 0) {
			System.arraycopy(a, 0, buffer, pos + rel_pos + 4, a.length);
		}
	}

	/**
	 * Reads the length prefix first, then checks that prefix plus payload fits before copying.
	 */
	public String peek_utf(int rel_pos) throws UnsupportedEncodingException {
		int len = peek_int(rel_pos);
		if ((rel_pos + 4 + len) > length()) {
			throw new Error("out of range(" + rel_pos + "+[4(int)+" + len + "] > " + length() + ")");
		}
		byte a[] = new byte[len];
		if (len > 0) {
			System.arraycopy(buffer, pos + rel_pos + 4, a, 0, a.length);
		}
		return new String(a, "UTF-8");
	}

	/**
	 * Appends at count; ensure_ grows the array once count reaches its length.
	 */
	public void write_byte(byte b) {
		mustWriteOnly_();
		ensure_(count + 1);
		buffer[count++] = b;
	}

	/**
	 * Consumes one byte; at the end it throws ArrayIndexOutOfBoundsException.
	 */
	public byte read_byte() {
		if (pos < count)
			return buffer[pos++];
		else
			throw new ArrayIndexOutOfBoundsException(pos + " > " + count);
	}

	/**
	 * Appends the first length bytes of b. The writable check runs first, so even a zero length
	 * fails while pos is not zero.
	 */
	public void write_bytes(byte b[], int length) {
		mustWriteOnly_();
		if (length > 0) {
			if (b.length < length) {
				throw new ArrayIndexOutOfBoundsException("Input array length(" + b.length + ") < " + length);
			}
			ensure_(count + length);
			System.arraycopy(b, 0, buffer, count, length);
			count += length;
		}
	}
	
	/**
	 * Appends the first length unread bytes of bu without consuming them, and bu's pos stays where
	 * it was.
	 */
	public void write_Buffer(Buffer bu, int length) {
		mustWriteOnly_();
		if (length > 0) {
			if (bu.length() < length) {
				throw new ArrayIndexOutOfBoundsException("Input Buffer length(" + bu.length() + ") < " + length);
			}
			ensure_(count + length);
			
			// getArray() already starts at the source offset
			System.arraycopy(bu.getArray(), 0, buffer, count, length);
			
			count += length;
		}
	}

	public void write_bytes(byte b[]) {
		write_bytes(b, b.length);
	}

	public void write_Buffer(Buffer bu) {
		write_Buffer(bu, bu.length());
	}
	
	/**
	 * Advancing pos past leading zeros also makes the buffer unwritable until makeWritable or
	 * clear.
	 */
	public void trim_null() {
		while(pos<count && buffer[pos]==0)
			pos++;
	}

	/**
	 * Consumes exactly length bytes; asking for more than remain throws before anything moves.
	 */
	public byte[] read_bytes(int length) {
		if (pos + length > count) {
			throw new ArrayIndexOutOfBoundsException(pos + " + " + length + " > " + count);
		}
		byte res[] = new byte[length];
		if (length > 0) {
			System.arraycopy(buffer, pos, res, 0, length);
			pos += length;
		}
		return res;
	}

	/**
	 * write_Buffer copies from this buffer's current pos, and pos advances only afterwards, so the
	 * copied bytes are the ones consumed.
	 */
	public Buffer read_Buffer(int length) {
		if (pos + length > count) {
			throw new ArrayIndexOutOfBoundsException(pos + " + " + length + " > " + count);
		}
		Buffer res = new Buffer();
		if (length > 0) {
			res.write_Buffer(this, length);
			pos += length;
		}
		
		return res;
	}

	public byte[] read_bytes() {
		return read_bytes(length());
	}

	public Buffer read_Buffer() {
		return read_Buffer(length());
	}

	/**
	 * Sequential writers use the same big-endian layout as poke_*, so values can also be read back
	 * with peek_* at matching offsets.
	 */
	public void write_short(short v) {
		write_byte((byte) ((v >>> 8) & 0xFF));
		write_byte((byte) ((v >>> 0) & 0xFF));
	}

	public short read_short() {
		int v1 = read_byte() & 0x0000FF;
		int v2 = read_byte() & 0x0000FF;
		return (short) (((v1 << 8) + v2));
	}

	public void write_unsigned_short(int v) {
		write_byte((byte) ((v >>> 8) & 0xFF));
		write_byte((byte) ((v >>> 0) & 0xFF));
	}

	public int read_unsigned_short() {
		int v1 = read_byte() & 0x0000FF;
		int v2 = read_byte() & 0x0000FF;
		return ((v1 << 8) + v2);
	}

	public void write_int(int v) {
		write_byte((byte) ((v >>> 24) & 0xFF));
		write_byte((byte) ((v >>> 16) & 0xFF));
		write_byte((byte) ((v >>> 8) & 0xFF));
		write_byte((byte) ((v >>> 0) & 0xFF));
	}

	public int read_int() {
		int v1 = read_byte() & 0x000000FF;
		int v2 = read_byte() & 0x000000FF;
		int v3 = read_byte() & 0x000000FF;
		int v4 = read_byte() & 0x000000FF;
		return ((v1 << 24) | (v2 << 16) | (v3 << 8) | (v4 << 0));
	}

	public void write_long(long v) {
		write_byte((byte) ((v >>> 56) & 0xFF));
		write_byte((byte) ((v >>> 48) & 0xFF));
		write_byte((byte) ((v >>> 40) & 0xFF));
		write_byte((byte) ((v >>> 32) & 0xFF));
		write_byte((byte) ((v >>> 24) & 0xFF));
		write_byte((byte) ((v >>> 16) & 0xFF));
		write_byte((byte) ((v >>> 8) & 0xFF));
		write_byte((byte) ((v >>> 0) & 0xFF));
	}

	/**
	 * Java evaluates the left operand first, so the first int read becomes the high word, matching
	 * write_long.
	 */
	public long read_long() {
		return (((long) read_int() << 32) + (read_int() & 0xFFFFFFFFL));
	}

	public void write_float(float v) {
		write_int(Float.floatToIntBits(v));
	}

	public float read_float() {
		return Float.intBitsToFloat(read_int());
	}

	public void write_double(double v) {
		write_long(Double.doubleToLongBits(v));
	}

	public double read_double() {
		return Double.longBitsToDouble(read_long());
	}

	/**
	 * Writes the charset bytes with no length or terminator, so a reader must know where the
	 * string ends.
	 */
	public void write_string(String v) throws UnsupportedEncodingException {
		if (v.length() > 0) {
			write_bytes(v.getBytes(charset));
		}
	}

	/**
	 * Adds CRLF only when missing, so "A: b" and "A: b\r\n" both produce exactly one line.
	 */
	public void write_mime_header(String v) throws UnsupportedEncodingException {
		if (v.length() > 0) {
			write_bytes(v.getBytes(charset));
		}
		if (!v.endsWith("\r\n")) {
			write_byte((byte) 0x0d);
			write_byte((byte) 0x0a);
		}
	}

	/**
	 * Consumes everything that remains.
	 */
	public String read_string() throws UnsupportedEncodingException {
		byte[] v = read_bytes();
		return new String(v, charset);
	}

	public String read_string(int length) throws UnsupportedEncodingException {
		byte[] v = read_bytes(length);
		return new String(v, charset);

	}

	/**
	 * Consumes through the LF, so the returned string keeps its line ending; without any LF, peek
	 * throws Error once the scan passes the end.
	 */
	public String read_line() throws UnsupportedEncodingException {
		int i = 0;
		while (peek(i) != 10)
			i++;
		return read_string(i + 1);
	}

	/**
	 * The post-increment leaves i on the LF after a CR match, so i+1 bytes cover both; "ab\r\n"
	 * stops with i=3 and reads 4 bytes. A CR not followed by LF does not stop the scan.
	 */
	public String read_crln() throws UnsupportedEncodingException {
		int i = 0;
		while (peek(i++) != 13 || peek(i) != 10)
			continue;
		return read_string(i + 1);
	}

	private boolean isSpaceChar(byte c) {
		return (c == ' ' || c == '\t');
	}

	/**
	 * Turns control characters into spaces, collapses runs of spaces and trims the result; lc
	 * starts as a space, so leading blanks are dropped. For example, "A:\t b\r\n" becomes "A: b".
	 */
	private String clean_mime_header(String s) {
		String r = "";
		char lc = ' ';
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((int) c < (int) ' ')
				c = ' ';
			if (c == ' ') {
				if (lc != c) {
					r += c;
				}
			} else {
				r += c;
			}
			lc = c;
		}
		return r.trim();
	}

	/**
	 * Appends each following line that starts with a space or tab, joined by one space, which
	 * unfolds continued headers. An empty first line is returned as "" without looking ahead.
	 */
	public String read_mime_header() throws UnsupportedEncodingException {
		String h = clean_mime_header(read_crln());
		if (h.length() > 0) {
			while (length() > 0 && isSpaceChar(peek(0))) {
				h = h + " " + clean_mime_header(read_crln());
			}
		}
		return h;
	}

	/**
	 * Encodes the unread bytes without consuming them; the Base64 and URL converters below also
	 * leave pos alone.
	 */
	public String toHexString() {
		byte[] res = new byte[length()];
		System.arraycopy(buffer, pos, res, 0, length());
		return Tools.byteArrayToHexString(res);
	}

	/**
	 * Appends the decoded bytes, so the writable rule applies.
	 */
	public void fromHexString(String source) {
		if (source.length() > 0) {
			byte[] tmp = Tools.hexStringToByteArray(source);
			write_bytes(tmp);
		}
	}

	public String toBase64String() {
		byte[] res = new byte[length()];
		System.arraycopy(buffer, pos, res, 0, length());
		return Base64.encodeBytes(res);
	}

	public void fromBase64String(String source) throws IOException {
		if (source.length() > 0) {
			byte[] tmp = Base64.decode(source);
			write_bytes(tmp);
		}
	}

	/**
	 * Falls back to the platform default charset when the charset name is unsupported.
	 */
	public String toString() {
		byte[] v = new byte[length()];
		System.arraycopy(buffer, pos, v, 0, length());
		try {
			return new String(v, charset);
		} catch (UnsupportedEncodingException e) {
			return new String(v);
		}
	}

	/**
	 * Always uses the platform default charset, ignoring the buffer's charset.
	 */
	public String toPrintableString() {
		byte[] v = new byte[length()];
		System.arraycopy(buffer, pos, v, 0, length());
		return new String(v);
	}

	public String toQuotedPrintableString() throws UnsupportedEncodingException {
		return Tools.toQuotedPrintable(getArray());
	}

	public String toQuotedPrintableString(int len) throws UnsupportedEncodingException {
		return Tools.toQuotedPrintable(getArray(), len);
	}
	

	public void fromQuotedPrintableString(String source) throws IOException {
		if (source.length() > 0) {
			write_bytes(Tools.fromQuotedPrintable(source));
		}
	}

	/*
	 * Encodes the readable content as a single RFC 2047 "Q" encoded word: spaces become "_", printable ASCII
	 * except "=", "_" and "?" is kept, every other octet is written as "=XX".
	 */
	public String toQEncodedWordString() throws UnsupportedEncodingException {
		// peek returns a signed byte, so octets of 128 and above become chars near 0xFFFF, and
		// keeping the last two hex digits recovers the octet: 0xE9 becomes char 0xFFE9 and is
		// written "=E9". The leading "0" pads one-digit values, so 0x0A gives "0A".
		StringBuilder r = new StringBuilder();
		int i;
		r.append("=?" + charset + "?Q?");
		for (i = 0; i < length(); i++) {
			char c = (char) peek(i);
			if (c == 32) {
				r.append('_');
			} else if (c >= 33 && c <= 126 && c != '=' && c != '_' && c != '?') {
				r.append(c);
			} else {
				String t = "0" + Integer.toHexString(c).toUpperCase();
				r.append('=').append(t.substring(t.length() - 2));
			}
		}
		r.append("?=");
		return r.toString();
	}

	/*
	 * Decodes RFC 2047 "Q" and "B" encoded words and writes the text in this buffer's charset; text outside
	 * encoded words is written as is.
	 */
	public void fromEncodedWordString(String src) throws UnsupportedEncodingException, IOException {
		// Each pass finds "=?", the two "?" around the codec and the closing "?=". If any piece is
		// missing, the rest is written literally. Text before a word is written in this buffer's
		// charset, and an unknown codec keeps the word verbatim.
		String s = src;
		int ds, cs0, cs1, es;
		while (s.length() > 0) {
			ds = s.indexOf("=?");
			if (ds < 0) {
				write_string(s);
				return;
			}

			cs0 = s.indexOf('?', ds + 2);
			if (cs0 < 0) {
				write_string(s);
				return;
			}

			cs1 = s.indexOf('?', cs0 + 1);
			if (cs1 < 0) {
				write_string(s);
				return;
			}

			es = s.indexOf("?=", cs1 + 1);
			if (es < 0) {
				write_string(s);
				return;
			}

			if (ds > 0)
				write_string(s.substring(0, ds));

			String tcharsetName = s.substring(ds + 2, cs0);
			String codec = s.substring(cs0 + 1, cs1);
			String content = s.substring(cs1 + 1, es);
			if (codec.equalsIgnoreCase("Q")) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int i = 0;
				while (i < content.length()) {
					char c = content.charAt(i++);
					if (c == '=') {

						// Takes the two characters after "="; a lone "=" at the end of content
						// throws StringIndexOutOfBoundsException.
						String hex = "" + content.charAt(i++) + content.charAt(i++);
						hex = hex.toUpperCase();

						if (hex.compareTo("00") >= 0 && hex.compareTo("FF") <= 0) {
							out.write(Integer.parseInt(hex, 16));
						}
					} else if (c == '_') {
						out.write(' ');
					} else
						out.write(c);
				}
				// out holds raw octets; decoding them with the declared charset and re-encoding
				// converts the text into this buffer's charset.
				String tconv = out.toString(tcharsetName);
				write_bytes(tconv.getBytes(charset));
			} else if (codec.equalsIgnoreCase("B")) {
				String tconv = new String(Base64.decode(content.getBytes()), tcharsetName);
				write_bytes(tconv.getBytes(charset));
			} else {
				write_string(s.substring(ds, es + 2));
			}
			// Continues after "?=", so several encoded words and the text between them are all
			// handled.
			s = s.substring(es + 2);
		}
	}

	/**
	 * Puts the whole unread content into one encoded word, labelled with the buffer's charset.
	 */
	public String toB64EncodedWordString() throws UnsupportedEncodingException {
		StringBuilder r = new StringBuilder();
		r.append("=?").append(charset).append("?B?").append(Base64.encodeBytes(getArray())).append("?=");
		return r.toString();
	}

	/**
	 * Always decodes the content as UTF-8 before Tools.stringToURLEncode, whatever the buffer's
	 * charset.
	 */
	public String toURLEncodeString() throws UnsupportedEncodingException {
		byte[] res = new byte[length()];
		System.arraycopy(buffer, pos, res, 0, length());
		return Tools.stringToURLEncode(new String(res, "UTF-8"));
	}

	/**
	 * Always stores the decoded text as UTF-8 bytes.
	 */
	public void fromURLEncodeString(String source) throws IOException {
		if (source.length() > 0) {
			byte[] tmp = Tools.urlEncodetoString(source).getBytes("UTF-8");
			write_bytes(tmp);
		}
	}

	/**
	 * Adopts the array without copying and makes all of it readable from offset zero, discarding
	 * the old pos.
	 */
	public void setArray(byte[] array) {
		buffer = array;
		pos = 0;
		count = array.length;
	}

	/**
	 * Unchecked; a count past the array length makes later reads and copies throw.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setCapacityIncrement(int capacityIncrement) {
		this.capacityIncrement = capacityIncrement;
	}

	public int getCapacityIncrement() {
		return capacityIncrement;
	}

	/**
	 * Unchecked; any nonzero pos also blocks writing.
	 */
	public void setPos(int pos) {
		this.pos = pos;
	}

	public int getPos() {
		return pos;
	}

	/**
	 * Negative sizes are clamped to zero, which disables pack.
	 */
	public void setFixedSize(int fixedSize) {
		this.fixedSize = fixedSize;
		if (this.fixedSize < 0)
			this.fixedSize = 0;
	}

	public int getFixedSize() {
		return fixedSize;
	}

	/**
	 * Forces the content to exactly fixedSize bytes: extra bytes are cut by lowering count, and
	 * short content is padded with FILLER zeros. With fixedSize 8, five bytes get three zeros
	 * appended and ten bytes lose two. Because pos is zero here, ensure_ with fixedSize+1 leaves
	 * room for every padding byte.
	 */
	public void pack() {
		mustWriteOnly_();
		if (this.fixedSize > 0) {
			if (length() > fixedSize) {
				count -= (length() - fixedSize);
			} else if (length() < fixedSize) {
				ensure_(fixedSize + 1);
				while (length() < fixedSize)
					buffer[count++] = FILLER;
			}
		}
	}

	/**
	 * A four-byte length prefix followed by the bytes, which is the layout read_chunked_Buffer
	 * expects; bu is not consumed.
	 */
	public void write_chunked_Buffer(Buffer bu) {
		write_int(bu.length());
		write_Buffer(bu, bu.length());
	}

	public Buffer read_chunked_Buffer() {
		int sz = read_int();
		return read_Buffer(sz);
	}

	/**
	 * Same prefix layout as write_UTF, but the bytes use the buffer's charset, so the reader must
	 * use the matching method and charset.
	 */
	public void write_chunked_string(String v) throws UnsupportedEncodingException {
		byte[] b = v.getBytes(charset);
		write_int(b.length);
		if (b.length > 0) {
			write_bytes(b);
		}
	}

	/**
	 * A zero or negative prefix yields "" and consumes only the four prefix bytes.
	 */
	public String read_chunked_string() throws UnsupportedEncodingException {
		int sz = read_int();
		if (sz > 0) {
			byte[] v = read_bytes(sz);
			return new String(v, charset);
		} else {
			return "";
		}
	}

	public void write_UTF(String v) throws UnsupportedEncodingException {
		byte[] b = v.getBytes("UTF-8");
		write_int(b.length);
		if (b.length > 0) {
			write_bytes(b);
		}
	}

	public String read_UTF() throws UnsupportedEncodingException {
		int sz = read_int();
		if (sz > 0) {
			byte[] v = read_bytes(sz);
			return new String(v, "UTF-8");
		} else {
			return "";
		}
	}

	/**
	 * Reading consumes the shared Buffer by moving its pos; -1 signals no unread bytes, and other
	 * results are masked to 0..255 as InputStream requires.
	 */
	private class BufferInputStream extends InputStream {

		private Buffer inBuffer;

		BufferInputStream(Buffer inBuffer) {
			this.inBuffer = inBuffer;
		}

		public int read() {
			if (inBuffer.length() == 0)
				return -1;
			return inBuffer.read_byte() & 0xFF;
		}

		public int available() throws IOException {
			return inBuffer.length();
		}
	}

	/**
	 * The stream works on this buffer directly, so its reads and other reads share one pos.
	 */
	public InputStream getInputStream() {
		return (InputStream) new BufferInputStream(this);
	}

	/**
	 * Each byte first calls makeWritable, so writing works even after reads, at the cost of
	 * dropping the consumed bytes.
	 */
	private class BufferOutputStream extends OutputStream {

		private Buffer outBuffer;

		BufferOutputStream(Buffer outBuffer) {
			this.outBuffer = outBuffer;
		}

		public void write(int b) {
			outBuffer.makeWritable();
			outBuffer.write_byte((byte) b);
		}
	}

	public OutputStream getOutputStream() {
		return (OutputStream) new BufferOutputStream(this);
	}

}
