package evdalor;

/**
 * Object similar to a JAVA StringTokenizer with a multi-character delimiter and with an end-of-string flag set on an empty token or past the end
 */
public class RecString{
	int pos = 0;
	StringBuffer parsed;
	String delm;
	public boolean eos = false; // End of string
	public RecString(String content, String delim){
		pos = 0;
		// Appending the delimiter lets the last token end on a delimiter like the others; "a||b"
		// with "|" gives "a", "" with eos set, then "b".
		parsed = new StringBuffer(content).append(delim);
		delm = new String(delim);
		eos = false;
	}
	public String nextToken(){
		String res = new String();
		int s = pos;
		int e = pos;
		if (s < parsed.length()){
			e = parsed.indexOf(delm, s);
			if (e >= 0){
				if (e > s)
					res = parsed.substring(s, e);
				else eos = true;
				pos = e + delm.length();
			}
		}else eos = true;
		return res;
	}
}
