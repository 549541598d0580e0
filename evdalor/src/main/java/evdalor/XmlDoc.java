/*
 * Builds an XML document in memory through paired open and close calls and writes it to a file.
 * Callers open the root, then for each record open it, append fields and close it, then close the
 * root and call SaveXML. A record or field added with no open root or record clears status instead
 * of throwing.
 */
package evdalor;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XmlDoc {
  boolean errorlog = true;
  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
  DocumentBuilder db = null;
  Document doc = null;
  /**
   * True once the builder is ready; misuse or a failed save sets it false, and nothing sets it
   * back.
   */
  boolean status = false;
  Node root = null;
  Node record = null;
  
  public XmlDoc() {
    try {
      db = dbf.newDocumentBuilder();
      doc = db.newDocument();
      status = true;
    }
    catch(Exception e) {
      if( errorlog ) {
        System.out.println(e);
        e.printStackTrace();
      }
    }
  }
  
  public void openRoot(String name){
    root = doc.createElement(name);
    if( root == null ) status = false;
  }

  public void closeRoot(){
    if( root != null && doc != null ) doc.appendChild(root);
    else status = false; 
  }
  
  public void openRecord(String name){
    record = doc.createElement(name);
    if( record == null ) status = false;
  }

  public void closeRecord(){
    if( record != null && root != null  && doc != null ) {
      root.appendChild(record);
      // A newline text node after each record puts the records on separate lines in the saved
      // file.
      root.appendChild(doc.createTextNode("\n"));
    }
    else status = false; 
  }

  public void appendField(String name,String content){
    if( record != null && root != null  && doc != null ) {  
      Node field = doc.createElement(name);
      field.appendChild(doc.createTextNode(content));
      record.appendChild(field);
    }
    else status = false; 
  }
  /**
   * The first element is a tab-separated header whose lowercased names become field tags; each
   * later element is one record. Columns past the end of a short row are left out, so header
   * "Name\tCity" with row "Bob" gives a record holding only a name field with text Bob.
   */
  public void encodeExport(Vector export){
    int i,ki;
    this.openRoot("repport");
    String model = (String) export.elementAt(0);
    Vector stm = Options.StrSplitter(model, "\t");
    for( i=1; i<export.size();i++){
      this.openRecord("record");
      Vector sto = Options.StrSplitter((String) export.elementAt(i), "\t");
      for( ki=0; ki<stm.size();ki++ ){
        if( ki<sto.size() )  this.appendField(((String)stm.elementAt(ki)).toLowerCase(),(String)sto.elementAt(ki));
      }
      this.closeRecord();
    }
    this.closeRoot();
  }
  
  public void SaveXML(String fileName){
    TransformerFactory tfact = TransformerFactory.newInstance();
    try {
      Transformer t = tfact.newTransformer();
      DOMSource src = new DOMSource(doc);
      // The stream is closed when the transform ends.
      try (OutputStream out = new FileOutputStream(fileName)) {
        StreamResult res = new StreamResult(out);
        t.transform(src,res);
      }
    }

    catch(Exception e) {
      if( errorlog ) {
        System.out.println(e);
        e.printStackTrace();
      }
      status = false;
    }

  }
  
}
