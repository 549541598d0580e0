/*
 * Reads and writes a backup archive as a run of records in one random-access file. Strings are
 * stored as writeUTF entries, each with a two-byte length prefix. File payloads are stored as
 * three parts: an int with the original length, an int with the compressed length, then the
 * Deflate output with every byte XOR'd with 0xFF. storeFile writes a header (title, kind "2", tag)
 * before the payload, and a reader must consume those strings in the same order before
 * exportCompressed. open must come before any other call, and the version read by readVersion is
 * kept for isSupportedVersion.
 */
package starter;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class BackupContainer {
	/**
	 * Only remembered here; nothing touches the disk until open().
	 */
	private String path = null;	
	/**
	 * Empty until writeVersion or readVersion runs, so isSupportedVersion returns false before
	 * either.
	 */
	private String version = "";

	private RandomAccessFile file = null;

	/**
	 * Static, so every instance shares these 1 KiB scratch buffers; each chunk is copied out to a
	 * stream before the next call reuses them.
	 */
	private static byte[] deflateBuffer = new byte[1024];

	private static byte[] inflateBuffer = new byte[1024];

	public BackupContainer(String backupPath) {
		super();
		path = backupPath;
	}

	public final void open() throws FileNotFoundException {
		// Mode "rws" makes every write update content and metadata on the device synchronously; an
		// unopenable path raises FileNotFoundException.
		file = new RandomAccessFile(path, "rws");
	}

	public final void close() throws IOException {
		// Requires a prior open(), since file stays null until then.
		file.close();
	}

	public final void writeLabel(String name) throws IOException {
		file.writeUTF(name);
	}

	public final void writeVersion() throws IOException {
		// The field is set too, so isSupportedVersion accepts a container that was just written.
		version = "EVDALOR-BACKUP:2.1.1";
		file.writeUTF("EVDALOR-BACKUP:2.1.1");
	}

	public final void writeName(String label) throws IOException {
		file.writeUTF(label);
	}

	public final String readLabel() throws IOException {
		String name = file.readUTF();
		return name;
	}

	public final void writeKind(String kind) throws IOException {
		file.writeUTF(kind);
	}

	public final void writeEndMarker() throws IOException {
		// The markers are one-character UTF entries; isEndMarker recognises only ";", so reading a
		// "." entry there returns false.
		file.writeUTF(";");
	}

	public final void writeStopMarker() throws IOException {
		file.writeUTF(".");
	}

	public final boolean isEndMarker() throws IOException {
		boolean result = false;
		// The entry is consumed either way and not returned, so on a false result the caller has
		// already moved past that string.
		String s = file.readUTF();

		if (s.compareTo(";") == 0) result = true;
		return result;
	}



	/**
	 * Loops until the stream end; truncated input with no end is a DataFormatException.
	 */
	private static byte[] inflate(byte[] data) throws IOException, DataFormatException {


		Inflater inflater = new Inflater();
		// The input length is only the starting capacity; the stream grows as inflated chunks
		// arrive.
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
		try {
			inflater.setInput(data);

 		while (inflater.finished() == false) {
			int inSize = inflater.inflate(inflateBuffer);
			// A zero-byte step that needs more input means the data ended before the Deflate
			// stream did, and a needed preset dictionary is never supplied; without this throw the
			// loop would spin forever.
			if (inSize == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
				throw new DataFormatException("EvdaLorContener inflate incomplete data Error...");
			}
			byteArrayOutputStream.write(inflateBuffer, 0, inSize);
		}
		} finally {
			// end() frees the native zlib state, and the finally block makes sure this happens
			// even when the throw above fires.
			inflater.end();
		}

		byteArrayOutputStream.close();

		byte[] result = byteArrayOutputStream.toByteArray();

		return result;
	}

	public final void writeCompressed(byte[] data) throws IOException {
		// The original length goes first so readCompressedBytes can check the inflated size
		// against it.
		file.writeInt(data.length);
		Deflater deflater = new Deflater();
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
		try {
		deflater.setLevel(Deflater.BEST_COMPRESSION);

		deflater.setInput(data);
		// finish() marks the input as complete, which is what lets finished() become true and end
		// the loop.
		deflater.finish();

		while (deflater.finished() == false) {
			int inSize = deflater.deflate(deflateBuffer);
			
			byteArrayOutputStream.write(deflateBuffer, 0, inSize);
		}
		} finally {
			deflater.end();
		}

		byteArrayOutputStream.close();

		byte[] outBuf = byteArrayOutputStream.toByteArray();
		// The compressed length follows the original length; readCompressedBytes reads the two
		// ints in exactly this order.
		file.writeInt(outBuf.length);

		// stored bytes are inverted
		for (int i=0; i<outBuf.length; i++) {
			// Example: 0x78 is stored as 0x87; XOR with 0xFF is its own inverse, so the readers
			// undo it with the same loop.
			outBuf[i] ^= 0xFF;
			}

		file.write(outBuf);
	}

	public final String readName() throws IOException {
		String name = file.readUTF();
		return name;
	}

	public final String readVersion() throws IOException {
		version = file.readUTF();
		return version;
	}

	public final boolean isSupportedVersion() {
		boolean result = false;

		// Only the exact strings for 2.1.0 and 2.1.1 are accepted.
		if (version.equals("EVDALOR-BACKUP:2.1.0") == true || version.equals("EVDALOR-BACKUP:2.1.1") == true) result  = true;
		return result;
	}

	public final String readTitle() throws IOException {
		String title = file.readUTF();
		return title;
	}

	private byte[] readBytes() throws IOException {
					// The layout expected here is an int length followed by that many inverted
					// bytes, with no compression.
					int fileSize = file.readInt();
			
		byte[] data = new byte[fileSize];
		// read may return fewer bytes than requested near the end of the file, so a short read
		// fails instead of exporting truncated data.
		if (file.read(data) != fileSize) {

			throw new IOException("EvdaLorContener getBytes Size Error...");
		}

		for (int i=0; i<data.length; i++) {
				data[i] ^= 0xFF;
		}

		return data;
	}

	private byte[] readCompressedBytes() throws IOException, DataFormatException {
					int uncompSize = file.readInt();
					int compSize = file.readInt();
		byte[] compData = new byte[compSize];
		if (file.read(compData) != compSize) {
			throw new IOException("EvdaLorContener getXBytes compressed size Error...");
		}

		for (int i=0; i<compData.length; i++) {
			compData[i] ^= 0xFF;
			}

		byte[] data = inflate(compData);
		// Example: a header of 2048 with a stream that inflates to 2000 bytes raises this
		// IOException.
		if (uncompSize != data.length) {

			throw new IOException("EvdaLorContener getXBytes uncompressed size Error...");
		}

		return data;
	}

   
	public final void storeFile(String tag, String title, String source) throws IOException {
		RandomAccessFile input = new RandomAccessFile(source, "r");

		int length = (int)input.length();

		// An empty source writes nothing, neither header nor payload, so the archive gets no
		// record for it.
		if (length > 0) {
			byte data[] = new byte[length];
				
			int sizeOfData = input.read(data);
				
			// A short read aborts before any header is written, so a failed file leaves no partial
			// record.
			if (sizeOfData != data.length) {
	
				throw new IOException("EvdaLorContener storeXFile Size Error...");
			}

			// Record order is title, kind "2", tag, then the payload from writeCompressed.
			writeName(title);
			writeKind("2");
			writeName(tag);
			writeCompressed(data);
		}

		input.close();
	}

	public final void exportRaw(String dest) throws IOException {

	// The file pointer must sit at the start of a length-prefixed raw payload.
	byte[] data = readBytes();
	RandomAccessFile output = new RandomAccessFile(dest, "rw");
		// "rw" keeps the old bytes past the new end, so a longer file left in place is cut first.
		output.setLength(0);
		output.write(data);
		output.close();
	}

	public final void exportCompressed(String dest) throws IOException, DataFormatException {
		// Reads both length ints, inflates the payload, checks its size, and only then truncates
		// and overwrites dest.
		byte[] data = readCompressedBytes();
		RandomAccessFile output = new RandomAccessFile(dest, "rw");
		output.setLength(0);
		output.write(data);
		output.close();
	}
}
