/*
 * Sets up HTML documents that load and render synchronously. createDefaultDocument turns off
 * background loading (a negative priority means no asynchronous load), tells the reader to ignore
 * charset directives and drops unknown tags. getViewFactory wraps the parent factory, which still
 * builds every view, and adds two steps. Table elements have their cellpadding attribute
 * normalized before their view is built. Image views are switched to synchronous image loading.
 */
package prirara;

import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

public class BTCSynchronousHTMLEditorKit extends HTMLEditorKit {
  public Document createDefaultDocument() {
    Document doc = super.createDefaultDocument();
    ( (HTMLDocument) doc).setAsynchronousLoadPriority( -1);
    // With this property set, a meta charset tag in the HTML is ignored instead of making the
    // reader stop and restart with another encoding.
    doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
    ( (HTMLDocument) doc).setPreservesUnknownTags(false);
    return doc;
  }

  public ViewFactory getViewFactory() {
    // Each call returns a new wrapper, which holds no state but the parent's factory.
    return new SynchronousViewFactory(super.getViewFactory());
  }

  static class SynchronousViewFactory implements ViewFactory {
    SynchronousViewFactory(ViewFactory impl) {
      this.impl = impl;
    }

    ViewFactory impl;

    public View create(Element elem) {
      // Only elements named table, in any letter case, get the cellpadding pass; all others go
      // straight to the wrapped factory.
      if (elem.getName().compareToIgnoreCase("table") == 0) {
        AttributeSet attr = elem.getAttributes();
        Enumeration attrN = attr.getAttributeNames();
        Object refObj = null;
        String cellpadding = null;
        // Odd or unparsable cellpadding values are replaced by an even one
        while (attrN.hasMoreElements()) {
          Object attrNo = attrN.nextElement();
          if (attrNo.toString().compareToIgnoreCase("cellpadding") == 0) {
            // The original string is kept so that the second pass can report whether the rewrite
            // took effect.
            cellpadding = attr.getAttribute(attrNo).toString();
            int cp = 0;
            try {
              cp = Integer.parseInt(cellpadding);
              // For example, 3 becomes 4 and "abc" becomes 2. In Java -3 % 2 is -1, so negative
              // odd values are left as they are.
              if (cp % 2 == 1) {
                cp++;
                refObj = attrNo;
              }
            }
            catch (Exception ex) {
              cp = 2;
              refObj = attrNo;
            }
            if (refObj != null) {
              // When the document write lock is held, the element is rewritten in place before the
              // view is created, so the view reads the adjusted value; otherwise it is left as is.
              HTMLDocument.BlockElement belem = (HTMLDocument.BlockElement) elem;
              try {
                belem.removeAttribute(refObj);
                belem.addAttribute(refObj, Integer.toString(cp));
              }
              catch (Error err) {
                // The element cannot be mutated without the write lock; keep the original value.
              }
            }
          }
        }

        // Reads the attribute again and logs "old->new", for example "Patch cellpadding: 3->4",
        // only when the stored value differs from the original.
        if (elem.getName().compareToIgnoreCase("table") == 0) {
          AttributeSet attr2 = elem.getAttributes();
          Enumeration attrN2 = attr.getAttributeNames();
          Object refObj2 = null;
          while (attrN2.hasMoreElements()) {
            Object attrNo2 = attrN2.nextElement();
            if (attrNo2.toString().compareToIgnoreCase("cellpadding") == 0) {
              String sattrNo2 = attr.getAttribute(attrNo2).toString();
              if (cellpadding.compareToIgnoreCase(sattrNo2) != 0) {
                System.out.println("Patch cellpadding: " + cellpadding + "->" + sattrNo2);
              }
            }
          }
        }
      }

      View v = impl.create(elem);
      // Loading the image before the view is used lets layout see the real image size on the first
      // pass.
      if (v != null && v instanceof ImageView) {

        ( (ImageView) v).setLoadsSynchronously(true);
      }
      return v;
    }

  }
}
