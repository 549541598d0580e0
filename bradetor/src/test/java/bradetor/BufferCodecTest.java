/*
 * Checks that each text form Buffer produces (hex, Base64, quoted-printable, URL encoding) and its
 * deflate compression all read back to the same bytes, and that malformed input throws instead of
 * giving data. Every test builds fresh Buffers, so no state carries over between tests.
 */
package bradetor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipException;

import org.junit.jupiter.api.Test;

/** Buffer's conversions, through Tools and interpreter.Base64 as Buffer calls them. */
class BufferCodecTest {

	private static final byte[] BINARY = { 0, 10, 13, 32, 61, 65, (byte) 0x80, (byte) 0xE9, (byte) 0xFF };

	private static Buffer buffer(byte[] data) {
		Buffer b = new Buffer();
		b.write_bytes(data);
		return b;
	}

	@Test
	void compressRoundTrip() throws Exception {
		// The input repeats heavily, so compress must shrink it. The length check proves the
		// buffer really changed before decompress restores it.
		byte[] text = "abcabcabcabcabcabcabcabcabcabcabcabcabcabc".getBytes(StandardCharsets.US_ASCII);
		Buffer b = buffer(text);
		b.compress();
		assertTrue(b.length() < text.length);
		b.decompress();
		assertArrayEquals(text, b.getArray());
	}

	@Test
	void hexRoundTrip() {
		Buffer b = buffer(BINARY);
		// Encoding writes upper-case digits while the decoder below is given lower case, so
		// decoding must accept both.
		assertEquals("000A0D203D4180E9FF", b.toHexString());
		Buffer c = new Buffer();
		c.fromHexString("000a0d203d4180e9ff");
		assertArrayEquals(BINARY, c.getArray());
	}

	@Test
	void base64RoundTripAndEncodedWord() throws Exception {
		Buffer b = buffer(BINARY);
		Buffer c = new Buffer();
		c.fromBase64String(b.toBase64String());
		assertArrayEquals(BINARY, c.getArray());

		Buffer w = new Buffer();
		w.setCharset("UTF-8");
		// Only the encoded word is expanded, using the charset set just before. The plain text and
		// spaces around it come through unchanged.
		w.fromEncodedWordString("Re: =?UTF-8?B?w6l0w6k=?= ok");
		assertEquals("Re: été ok", w.toString());
	}

	@Test
	void quotedPrintableRoundTrip() throws Exception {
		byte[] data = ("x=1 \u00e9t\u00e9 \r\nend " + "long ".repeat(30)).getBytes(StandardCharsets.ISO_8859_1);
		String qp = buffer(data).toQuotedPrintableString();
		// An equals sign becomes =3D, and a space just before a line break becomes =20. The 150
		// characters of repeated text force soft breaks that keep every line within 76 characters.
		assertTrue(qp.startsWith("x=3D1 =E9t=E9=20\r\nend "), qp);
		for (String line : qp.split("\r\n"))
			assertTrue(line.length() <= 76, line);
		assertTrue(qp.endsWith("=20"), qp);
		Buffer c = new Buffer();
		c.fromQuotedPrintableString(qp);
		assertArrayEquals(data, c.getArray());

		// The argument replaces the default line limit of 76, here with 20.
		for (String line : buffer(data).toQuotedPrintableString(20).split("\r\n"))
			assertTrue(line.length() <= 20, line);
	}

	@Test
	void urlEncodeRoundTrip() throws Exception {
		Buffer b = new Buffer("a b&c=\u00e9".getBytes(StandardCharsets.UTF_8));
		assertEquals("a+b%26c%3D%C3%A9", b.toURLEncodeString());
		Buffer c = new Buffer();
		c.fromURLEncodeString("a+b%26c%3D%C3%A9");
		assertEquals("a b&c=\u00e9", new String(c.getArray(), StandardCharsets.UTF_8));
	}

	@Test
	void badInputIsRefused() {
		// Each call must throw: a non-hex digit, an odd count of hex digits, a character outside
		// Base64, a truncated or non-hex = escape, a bad percent escape, and bytes that are not
		// deflate data.
		assertThrows(IllegalArgumentException.class, () -> new Buffer().fromHexString("0G"));
		assertThrows(IllegalArgumentException.class, () -> new Buffer().fromHexString("ABC"));
		assertThrows(IOException.class, () -> new Buffer().fromBase64String("ab$d"));
		assertThrows(IOException.class, () -> new Buffer().fromQuotedPrintableString("a=4"));
		assertThrows(IOException.class, () -> new Buffer().fromQuotedPrintableString("a=ZZ"));
		assertThrows(IllegalArgumentException.class, () -> new Buffer().fromURLEncodeString("%G1"));
		assertThrows(ZipException.class, () -> buffer(BINARY).decompress());
	}
}
