/*
 * Holds a mail recipient, subject and body. valided is true only when the object is built with all
 * three values.
 */
package evdalor;


public class SimpleMailContent {
  String xTo = new String();
  String xSubject = new String();
  String xBody = new String();
  boolean valided=false;
  public SimpleMailContent() {
  }

  public SimpleMailContent(String xto, String xsubject, String xbody) {
    xTo = new String(xto);
    xSubject= new String(xsubject);
    xBody= new String(xbody);
    valided=true;
  }


}
