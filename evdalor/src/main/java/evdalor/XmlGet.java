/*
 * Fetches an XML document from a URL, either by plain request or by POSTing raw bytes or form
 * fields, and parses it into a DOM kept in document for getValue to read. The public getDocument
 * and postDocument calls wrap single attempts in a retry loop that sleeps between tries. Each
 * attempt turns on the JVM-wide system proxy setting only for its own duration and applies the
 * timeouts when they are set. Failures come back as a false result, with optional console logging,
 * and leave the previously parsed document in place.
 */
package evdalor;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;



public class XmlGet{
  URL myUrl = null;
  /**
   * Replaced only by a successful parse.
   */
  Document document = null;
  /**
   * Timeouts in milliseconds; 0 or less leaves URLConnection's own defaults untouched.
   */
  int connectTimeOut = 0;
  int readTimeOut = 0;
  /**
   * Total attempts, not extra ones: 3 means up to three tries, and 0 or less makes no attempt and
   * returns false.
   */
  int retries = 3;
  int delayFroRetrying = 2000;


  public void setURL(URL url){
    myUrl = url;
  }

  /**
   * On a malformed URL it returns false and keeps the earlier URL.
   */
  public boolean setURL(String strurl){
    boolean res = true;
    try{
      myUrl = new URL(strurl);
    }
    catch(MalformedURLException mfu){
      res = false;
    }
    return res;
  }


  private boolean _getDocument_(boolean logErr) {
    boolean res = true;
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setValidating(false);
    String old_c = null;
    String old_r = null;
    String old_proxy = null;
    try{
      // The property is global to the JVM, so its earlier value is saved here and restored, or
      // cleared if it was unset, once the attempt ends, whether it succeeded or not.
      old_proxy = System.getProperty("java.net.useSystemProxies");
      System.setProperty("java.net.useSystemProxies", "true");
      // remote documents may not pull in external entities or DTDs
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      dbf.setExpandEntityReferences(false);
      DocumentBuilder parser = dbf.newDocumentBuilder();
      URLConnection connect = myUrl.openConnection();
      if(connectTimeOut>0){
        connect.setConnectTimeout(connectTimeOut);
      }
      if(readTimeOut>0){
        connect.setReadTimeout(readTimeOut);
      }
      connect.connect();
      // A null URL, a connect failure or a parse error lands in the catch, so document is assigned
      // only after a full parse.
      document = parser.parse(connect.getInputStream());
    } catch(Exception e){
      if(logErr)
        System.out.println(e);
      res = false;
    }
    if(old_proxy!=null)
      System.setProperty("java.net.useSystemProxies",old_proxy);
    else
      System.clearProperty("java.net.useSystemProxies");
    return res;
  }

  /**
   * Every failed attempt, the last included, is followed by a sleep and a retry message, so three
   * failures with the defaults take about six seconds; an interrupted sleep stops retrying.
   */
  public boolean getDocument(boolean logErr){
    int retr = retries;
    boolean res = false;
    while(retr-->0){
      res = _getDocument_(logErr);
      if(res)
        break;
      try{
        Thread.currentThread().sleep(delayFroRetrying);
      } catch(Exception e){
        e.printStackTrace();
        break;
      }
      System.out.println("<[*]> Retrying connection...");
    }

    return res;
  }
  
  public boolean getDocument(String strurl) {
    boolean res = setURL(strurl);

    if (res) {
      res = getDocument(true);
    }

    return res;
  }

  public boolean getDocument(String strurl, boolean logErr) {
    boolean res = setURL(strurl);

    if(res){
      res = getDocument(logErr);
    }
    return res;
  }

  /**
   * Returns the node value of the first child of the first element with this tag: the text for an
   * element holding only text, but null when that first child is an element. A missing document,
   * tag or child also gives null, because the exception is swallowed.
   */
  public String getValue(String id) {
    String tmp = null;
    try{
      tmp = document.getElementsByTagName(id).item(0).
                                                 getFirstChild().
                                                 getNodeValue();
    } catch(Exception e){
    }
    return tmp;
  }

  private boolean _postDocument_(String strurl,byte[] postBuffer,Hashtable headers,boolean logErr) {
    boolean res = setURL(strurl);

    if (res) {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setValidating(false);
      String old_c = null;
      String old_r = null;
      String old_proxy = null;
      try {
        old_proxy = System.getProperty("java.net.useSystemProxies");
        System.setProperty("java.net.useSystemProxies", "true");
        // remote documents may not pull in external entities or DTDs
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder parser = dbf.newDocumentBuilder();
        URLConnection connect = myUrl.openConnection();
        if (connectTimeOut > 0) {
          connect.setConnectTimeout(connectTimeOut);
        }
        if (readTimeOut > 0) {
          connect.setReadTimeout(readTimeOut);
        }
        connect.setUseCaches(false);
        connect.setDoOutput(true);
        connect.setDoInput(true);
        // Header names and values must be Strings; any other type throws ClassCastException and
        // the attempt fails.
        if (headers != null){
          for (Enumeration henum = headers.keys(); henum.hasMoreElements(); ) {
            String symb = (String) henum.nextElement();
            String valu = (String) headers.get(symb);
            connect.setRequestProperty(symb,valu);
          }
        }
        ((HttpURLConnection) connect).setRequestMethod("POST");
        OutputStream outputStream = connect.getOutputStream();
        BufferedOutputStream outputBuffer = new BufferedOutputStream(outputStream);
        DataOutputStream output = new DataOutputStream(outputBuffer);
        output.write(postBuffer);
        output.flush();
        // For an HTTP error status getInputStream throws, so the attempt counts as failed and is
        // retried.
        document = parser.parse(connect.getInputStream());
      }
      catch (Exception e) {
        if (logErr)
          System.out.println(e);
        res = false;
      }
      if (old_proxy != null)
        System.setProperty("java.net.useSystemProxies", old_proxy);
      else
        System.clearProperty("java.net.useSystemProxies");
    }

    return res;
  }

  public boolean postDocument(String strurl,byte[] postBuffer,Hashtable header,boolean logErr){
    int retr = retries;
    boolean res = false;
    while(retr-->0){
      res = _postDocument_(strurl, postBuffer, header, logErr);
      if(res)
        break;
      try{
        Thread.currentThread().sleep(delayFroRetrying);
      } catch(Exception e){
        e.printStackTrace();
        break;
      }
      System.out.println("<[*]> Retrying connection...");
    }

    return res;
  }
  
  
  public boolean postDocument(String strurl, byte[] postBuffer,boolean logErr) {
    return postDocument(strurl,postBuffer,null,logErr);
  }

  
  /**
   * Encodes pairs as key=value joined by &, each side URL-encoded as ISO-8859-1, so a key q with
   * value "a b" gives q=a+b. Pair order follows Hashtable enumeration, not insertion. No
   * Content-Type is set here; the overload taking headers lets the caller add one.
   */
  public boolean postDocument(String strurl,Hashtable post,boolean logErr){
    try{
      String form = "";
      for (Enumeration kenum = post.keys(); kenum.hasMoreElements(); ) {
        String k = (String) kenum.nextElement();

        form += URLEncoder.encode(k, "ISO-8859-1") + "=" +
                URLEncoder.encode( (String) post.get(k), "ISO-8859-1") +
                (kenum.hasMoreElements() ? "&" : "");
      }
      return postDocument(strurl, form.getBytes("ISO-8859-1"), logErr);
    }
    catch(UnsupportedEncodingException e){
      return false;
    }
  }
  /**
   * Same form encoding as the overload above, sent with caller-supplied request headers.
   */
  public boolean postDocument(String strurl,Hashtable post,Hashtable header,boolean logErr) {
    try {
      String form = "";
      for (Enumeration kenum = post.keys(); kenum.hasMoreElements(); ) {
        String k = (String) kenum.nextElement();

        form += URLEncoder.encode(k, "ISO-8859-1") + "=" +
                URLEncoder.encode( (String) post.get(k), "ISO-8859-1") +
                (kenum.hasMoreElements() ? "&" : "");
      }
      return postDocument(strurl, form.getBytes("ISO-8859-1"), header, logErr);
    }
    catch (UnsupportedEncodingException e) {
      return false;
    }
  }
  public void setConnectTimeOut(int connectTimeOut) {
    this.connectTimeOut = connectTimeOut;
  }


  public int getConnectTimeOut() {
    return connectTimeOut;
  }


  public void setReadTimeOut(int readTimeOut) {
    this.readTimeOut = readTimeOut;
  }


  public int getReadTimeOut() {
    return readTimeOut;
  }

  public void setRetries(int retries){
    this.retries = retries;
  }

  public int getRetries(){
    return retries;
  }

  public void setDelayFroRetrying(int delayFroRetrying){
    this.delayFroRetrying = delayFroRetrying;
  }


  public int getDelayFroRetrying(){
    return delayFroRetrying;
  }



}
