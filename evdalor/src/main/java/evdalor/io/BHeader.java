package evdalor.io;

import java.io.IOException;

/**
 * Bullet Header : the head of a segment in a b5f file, an int id (four ASCII characters, the first
 * one in the high byte, so the tag reads in clear in the file) followed by an int data size.
 */
public class BHeader {
	private int id = 0;
	private int size = 0;

	public BHeader() {
	}

	public BHeader(int id, int size) {
		this.id = id;
		this.size = size;
	}

	public BHeader(String id, int size) {
		this(makeId(id), size);
	}

	public int getId() {
		return( id );
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return size of the data field, the id and size fields left out
	 */
	public int getSize() {
		return( size );
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * @param tag four characters tag such as "DOCX"
	 * @return the tag packed in an int
	 */
	public static int makeId(String tag) {
		int id = 0;
		for (int i=0;i<4;i++) {
			id = (id << 8) | (tag.charAt(i) & 0xFF);
		}
		return( id );
	}

	/**
	 * @return the four characters tag packed in id
	 */
	public static String makeIdString(int id) {
		char[] tag = new char[4];
		for (int i=0;i<4;i++) {
			tag[i] = (char) ((id >>> (24 - 8*i)) & 0xFF);
		}
		return( new String(tag) );
	}

	/**
	 * Reads a segment head (id and size); the stream is left at the start of the data field.
	 */
	public static BHeader readHeader(BulletInputStream in) throws IOException {
		return( new BHeader(in.readInt(), in.readInt()) );
	}
}
