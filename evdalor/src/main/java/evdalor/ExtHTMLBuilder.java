/*
 * Finds bundled resources through PZ.class.getResource under the relative path ressources/ and
 * derives directory URLs from them. It also builds an HTML table that draws a percentage bar.
 */
package evdalor;

import java.net.URL;

public class ExtHTMLBuilder {

  /**
   * Cuts the URL just after its last slash, so .../ressources/_.properties becomes
   * .../ressources/; text without a slash becomes empty, the URL constructor throws, and null is
   * returned.
   */
  public static URL myBaseURL(URL resourceURL) {
    String s=resourceURL.toString();
    URL res=null;
    try {
       res=new URL( s.substring(0,s.lastIndexOf("/")+1) );
    } catch (Exception e) {
      e.printStackTrace();
    }
    return res;
  }

  public static URL myBaseURL(String resource) {
    URL u=null;
    try {
      u=PZ.class.getResource("ressources/"+resource);
      if (u != null) u= myBaseURL(u);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return u;
  }

  /**
   * Uses _.properties as a known file to locate the resource directory; returns null when that
   * file is not found.
   */
  public static URL myBaseURL() {
    return myBaseURL("_.properties");
  }

  public static URL myURL(String resource) {
    URL u=null;
    try {
      u=PZ.class.getResource("ressources/"+resource);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return u;
  }

  /**
   * Two cells share the inner table width: pct 30 gives a 30% dark cell and a 70% lighter one;
   * above 100 the remainder is clamped to 0.
   */
  public static String barGraph(int pct) {
    int upct=100-pct;
    if (upct<0) upct=0;
    String res =
      "<table align='center' bgcolor='#666666' border='0' "+
      "cellpadding='1' cellspacing='0' width='55%'>"+
      "<tr><td bgcolor='#666666'>"+
        "<table bgcolor='#777788' border='0' cellpadding='1' "+
        "cellspacing='0' width='100%'>"+
          "<tr>"+
            "<td bgcolor='#444466' width='"+pct+"%'>"+
            "</td><td bgcolor='#777788' width='"+upct+"%'>"+
            "</td></tr>"+
        "</table>"+
      "</td></tr></table>";
    return res;
  }
}
