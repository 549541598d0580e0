/*
 * Byte and text conversions used by Buffer: zlib compression, hex, quoted-printable (RFC 2045) and
 * URL encoding (UTF-8).
 */
package bradetor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HexFormat;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class Tools {

	/** Longest quoted-printable line, soft break included, as RFC 2045 allows. */
	public static final int QP_LINE_LENGTH = 76;

	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
			z.write(data);
		}
		return out.toByteArray();
	}

	/**
	 * Data that is not zlib-compressed throws a ZipException.
	 */
	public static byte[] decompress(byte[] data) throws IOException {
		try (InflaterInputStream z = new InflaterInputStream(new ByteArrayInputStream(data))) {
			return z.readAllBytes();
		}
	}

	/** Two upper-case hex digits per byte: {0x0A, 0xFF} gives "0AFF". */
	public static String byteArrayToHexString(byte[] data) {
		return HexFormat.of().withUpperCase().formatHex(data);
	}

	/**
	 * Either case is read; an odd length or a non-hex digit throws IllegalArgumentException.
	 */
	public static byte[] hexStringToByteArray(String hex) {
		return HexFormat.of().parseHex(hex);
	}

	public static String toQuotedPrintable(byte[] data) throws UnsupportedEncodingException {
		return toQuotedPrintable(data, QP_LINE_LENGTH);
	}

	/**
	 * Printable ASCII but "=" stays as is, CR LF stays a line break, every other byte becomes "=XX";
	 * a space or tab before a line break or at the end is encoded too. Lines longer than len end
	 * with a soft break "=" CR LF.
	 */
	public static String toQuotedPrintable(byte[] data, int len) throws UnsupportedEncodingException {
		StringBuilder r = new StringBuilder();
		int line = 0;
		for (int i = 0; i < data.length; i++) {
			int c = data[i] & 0xFF;
			if (c == '\r' && i + 1 < data.length && data[i + 1] == '\n') {
				r.append("\r\n");
				line = 0;
				i++;
				continue;
			}
			boolean lineEnd = i + 1 == data.length || (data[i + 1] == '\r' && i + 2 < data.length && data[i + 2] == '\n');
			String t;
			if ((c >= 33 && c <= 126 && c != '=') || ((c == ' ' || c == '\t') && !lineEnd))
				t = String.valueOf((char) c);
			else
				t = String.format("=%02X", c);
			if (line + t.length() > len - 1) {
				r.append("=\r\n");
				line = 0;
			}
			r.append(t);
			line += t.length();
		}
		return r.toString();
	}

	/**
	 * Reverse of toQuotedPrintable: soft breaks are dropped and "=XX" gives the byte; an "=" that
	 * starts neither throws IOException.
	 */
	public static byte[] fromQuotedPrintable(String source) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int i = 0;
		while (i < source.length()) {
			char c = source.charAt(i++);
			if (c != '=') {
				out.write(c);
			} else if (source.startsWith("\r\n", i)) {
				i += 2;
			} else if (source.startsWith("\n", i)) {
				i++;
			} else {
				int hi = i + 1 < source.length() ? Character.digit(source.charAt(i), 16) : -1;
				int lo = hi < 0 ? -1 : Character.digit(source.charAt(i + 1), 16);
				if (lo < 0)
					throw new IOException("Bad quoted-printable sequence at " + (i - 1));
				out.write(hi * 16 + lo);
				i += 2;
			}
		}
		return out.toByteArray();
	}

	public static String stringToURLEncode(String s) throws UnsupportedEncodingException {
		return URLEncoder.encode(s, "UTF-8");
	}

	/**
	 * A bad "%" sequence throws IllegalArgumentException.
	 */
	public static String urlEncodetoString(String s) throws UnsupportedEncodingException {
		return URLDecoder.decode(s, "UTF-8");
	}
}
