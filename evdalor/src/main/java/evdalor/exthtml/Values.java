package evdalor.exthtml;

import java.util.Enumeration;
import java.util.Hashtable;

public class Values extends Hashtable {

    /** Creates a new instance of Values */
    public Values() {
    }
    
    public String sourceFusion(String src) {
        String res = src;
        Object name = null;
        Object o = null;
        Enumeration ks = keys();
        while (ks.hasMoreElements()) {
            name = ks.nextElement();
            if (name != null) {
                o = get(name);
                if (o != null) {
                    // Substituted values are not rescanned for their own position, but a later key
                    // can still match text that an earlier value inserted.
                    String fname = "{@" + (((String)name)).trim() + "}";
                    String value = (String)o;
                    res = replaceCSeq(res, fname, value);
                }
            }
        }    
        return res;
    }
    
    /**
     * Returns null for null input. The "&" replacement must run first, otherwise the "&" inside
     * "&lt;" and "&gt;" would be escaped a second time.
     */
    public static String htmlEncode(String src) {
        String res = src;
        if (res != null) {
            res = replaceCSeq(res, "&", "&amp;");
            res = replaceCSeq(res, "<", "&lt;");
            res = replaceCSeq(res, ">", "&gt;");
        }
        return res;
    }    
    
    public static String replaceCSeq(String src, String fnd, String rSeq) {
        String ps1, ps2;
        String rs = new String(src);
        int i = rs.indexOf(fnd);
        // The search resumes just past the inserted text, so a replacement that contains fnd is
        // not matched again. For example, replacing "&" with "&amp;" in "a&b" gives "a&amp;b" and
        // then stops.
        for(i = rs.indexOf(fnd); i >= 0; i = rs.indexOf(fnd, i + rSeq.length())) {
            if (i == 0) ps1 = new String();
            else ps1 = new String(rs.substring(0, i));
            if (i >= rs.length() - fnd.length()) ps2 = new String();
            else ps2 = new String(rs.substring(i + fnd.length(), i + fnd.length() + rs.length() - (i + fnd.length())));
            rs = new String(ps1 + rSeq + ps2);
        }
        return rs;
    }
    
}
