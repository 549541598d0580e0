/*
 * Base64 (RFC 4648) for Buffer, on java.util.Base64; line breaks in the input are skipped, other
 * characters outside the alphabet are an error.
 */
package bradetor.interpreter;

import java.io.IOException;

public class Base64 {

	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	public static byte[] decode(String source) throws IOException {
		try {
			return java.util.Base64.getDecoder().decode(source.replaceAll("[\r\n]", ""));
		} catch (IllegalArgumentException e) {
			throw new IOException("Bad Base64 data: " + e.getMessage(), e);
		}
	}

	public static byte[] decode(byte[] source) throws IOException {
		return decode(new String(source, "ISO-8859-1"));
	}
}
