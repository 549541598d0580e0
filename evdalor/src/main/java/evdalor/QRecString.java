package evdalor;

/**
 * Object similar to a JAVA StringTokenizer, with a query method to check if is something left to parse.
 */
public class QRecString{
	int pos = 0;
	StringBuffer parsed;
	String delm;
	/**
	 * The caller's buffer is reused: it is cleared and then holds content plus a trailing
	 * delimiter, so the last token also ends on a delimiter.
	 */
	public QRecString(StringBuffer buffer, String content, String delim){
		pos = 0;
		parsed = buffer;
		parsed.setLength(0);
		parsed.append(content).append(delim);
		delm = delim;
	}
	public String nextToken(){
		String res = new String();
		int s = pos;
		int e = pos;
		if (s < parsed.length()){
			// An empty token between two adjacent delimiters comes back as an empty string; "a;;b"
			// with ";" gives "a", "", "b".
			e = parsed.indexOf(delm, s);
			if (e >= 0){
				if (e > s)
					res = parsed.substring(s, e);
				pos = e + delm.length();
			}
		}
		return res;
	}
	public boolean hasMoreTokens(){
		boolean res = false;
		if (pos < parsed.length())
			res= true;
		return res;
	}

}
