/*
 * Sends the parameters as a URL-encoded POST body and parses the response stream as XML into
 * document. Callers set the two timeouts before postForm and read document afterwards. document is
 * cleared at the start of each call, so after a failure it never holds an earlier answer.
 */
package starter;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Posts a form over HTTP and parses the XML answer into document.
 */
final class XmlHttpClient {
	/**
	 * For HttpURLConnection, zero means no timeout.
	 */
	int connectTimeout = 0;
	int readTimeout = 0;
	Document document = null;

	/**
	 * @return true when the server answered and its answer parsed as XML
	 */
	final boolean postForm(String url, Hashtable parameters) {
		document = null;
		try {
			StringBuilder form = new StringBuilder();
			// Pairs are joined in Hashtable enumeration order, so {a=1, b=x y} gives "a=1&b=x+y"
			// or "b=x+y&a=1". A key or value that is not a String fails its cast, and the catch
			// turns that into false.
			for (Enumeration keys = parameters.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode((String) parameters.get(key), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// For an HTTP error status this call throws, so such answers also return false.
			InputStream in = connection.getInputStream();
			try {
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
			return true;
		} catch (Exception e) {
			System.out.println("XmlHttpClient : " + e);
			return false;
		}
	}
}
