/*
 * A JTextPane that edits a restricted HTML body: the only tags it keeps are <br>, <b>, <i> and
 * <u>, and it encodes newlines and leading or doubled spaces as <br> and &#160;. Text goes in
 * through setBodyText, which rebuilds the editor kit and document with a style taken from the
 * current font. It comes back through getBodyText, which serializes the document with
 * BeHTMLWriter, cuts out the body and trims the padding measured by autoTrimSetup. paste checks
 * its result with the static tag and character checks and, on failure, restores the old text and
 * inserts a cleaned copy of the clipboard string.
 */
package prirara;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Hashtable;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class BeTextComponent extends JTextPane {

  public static final int revisionInt = 578;
  public static final String version = "1.0";
  /**
   * revision is built from revisionInt, giving "beta-578".
   */
  public static final String revision = "beta-"+revisionInt;

  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Holds the checked text last given to setBodyText, and is overwritten by every getBodyText
   * call.
   */
  String bodyText="";
  /**
   * offset_l is the number of characters the writer puts between <body> and the content, and
   * offset_r the number between the content and </body>; autoTrimSetup sets them and getBodyText
   * cuts them off.
   */
  int offset_l=0;
  int offset_r=0;
  int lastCaretPosition=0;
  int oldCaretPos = 0;

  /**
   * Lets the anonymous Runnables in this_keyReleased call the hook methods on this instance.
   */
  BeTextComponent mySelf = null;

  /**
   * Any exception during setup is printed and swallowed, so the component is still built but may
   * lack its kit, listeners or offsets.
   */
  public BeTextComponent() {
    try {
      mySelf = this;

      jbInit();

      autoTrimSetup();

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The content type is mapped to the kit class by name, then an instance of that kit is installed
   * directly and given a fresh document, so the pane starts empty.
   */
  void jbInit() throws Exception {
    this.registerEditorKitForContentType("text/btchtml","prirara.BTCSynchronousHTMLEditorKit");
    this.setContentType("text/btchtml; charset=ISO-8859-1");
    this.setEditorKit(new BTCSynchronousHTMLEditorKit());
    this.setDocument(getEditorKit().createDefaultDocument());

    // Brings the focus to the editable area
    // when entering the window
    this.addFocusListener(new BeTextComponent_this_focusAdapter(this));

    // This goes through the overridden setFont, which rebuilds the document from the current body
    // text with this font's style.
    this.setFont(new java.awt.Font("Dialog", 0, 10));

    this.addKeyListener(new PriraRa_this_keyAdapter(this));
  }

  public void paintComponent(Graphics g) {
    Graphics2D    g2 = (Graphics2D ) g;

    // The hint is set before painting so that the text drawn by the superclass is antialiased.
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    super.paintComponent(g);
  }

  /**
   * Lets the default paste run, then checks the resulting body text. A tag outside editableTags or
   * a control or undefined character fails the check, and a newline counts because isISOControl is
   * true for it. On failure the old text and selection are put back and the clipboard string is
   * inserted by hand.
   */
  public void paste() {
    String tmptext1 = getBodyText();
    int ss = getSelectionStart();
    int se = getSelectionEnd();
    super.paste();
    String tmptext2 = getBodyText();
    if (isUnEditableHTML(tmptext2) ||
        isUnEditableChar(tmptext2)) {
      // Restore the previous text and insert the clipboard content cleaned up
      setBodyText(tmptext1);
      // Restoring the selection lets the replaceSelection calls below overwrite what the user had
      // selected before the paste.
      setSelectionStart(Math.min(ss,se));
      setSelectionEnd(Math.max(ss,se));
      System.out.println("BeTextComponent: paste() ... UnEditableHTML");
      {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.getAvailableDataFlavors();
        DataFlavor flavor = DataFlavor.stringFlavor;
        Transferable clipData = clipboard.getContents(clipboard);
        if (clipData != null) {
          try {
            if (clipData.isDataFlavorSupported(flavor)) {
              String src = (String) clipData.getTransferData(flavor);
              src = BeTextOptions.filterCanonic(src);
              if (isUnEditableHTML(src)) {
                // Drops control characters, strips all tags, decodes entities and then re-encodes
                // spaces and line breaks, so "a<p>b</p>" becomes "ab".
                src = checkBodyText(unhtml(toEditableChar(src),false));
                replaceSelection("");
                // The empty u element marks where insertion starts so the markup is added inline
                // at the caret.
                ((HTMLEditorKit)getEditorKit()).insertHTML((HTMLDocument)getDocument(),
                    getCaretPosition(), "<u></u>"+src, 0, 0, HTML.Tag.U);
              } else {
                // A string holding only allowed tags is inserted as plain characters, so any tags
                // in it appear literally.
                replaceSelection(src);
              }
            } else {
              // The clipboard has no string form, so after the restore nothing is inserted and the
              // only effect is a beep.
              Toolkit.getDefaultToolkit().beep();
            }
          } catch (Exception exc) {
            System.err.println("Problems pasting data from clipboard: " + exc);
          }
        } 
      }
      
    } else {
      System.out.println("BeTextComponent: paste() ... EditableHTML");
      // The paste passed the check, and re-setting the body normalizes it through checkBodyText
      // and applies the font style.
      setBodyText(checkBodyText(tmptext2));
    }
  }

  // Measures how many characters the HTML writer adds around the body content
  public void autoTrimSetup() {
    // Serializes a probe document whose body is just "x" and finds x inside the written body: if
    // that body were "\n  x\n", offset_l would be 3 and offset_r 1. When x or the body tags are
    // missing, both offsets fall back to 0.
    BTCSynchronousHTMLEditorKit kit = new BTCSynchronousHTMLEditorKit();
    Document doc = kit.createDefaultDocument();
    String t = "<html><head></head><body>x</body></html>";
    try{
      Reader r = new StringReader(t);
      kit.read(r, doc, 0);
      StringWriter out = new StringWriter();
      BeHTMLWriter w = new BeHTMLWriter(out, (HTMLDocument)doc);
      w.write();
      String text = checkOutSideBody(out.toString());
      String rtext="";
      int body_o = text.indexOf("<body>");
      int body_e = text.indexOf("</body>");
      // 6 is the length of "<body>".
      int body_l = body_e-(body_o+6);
      if ((body_o<0)||(body_e<0)) body_l = 0;
      if (body_l > 0) {
        rtext = text.substring(body_o+6,body_e);
      }
      offset_l = rtext.indexOf("x");
      offset_r = rtext.length()-(offset_l+1);
      if (offset_l < 0) {
        offset_l = 0;
        offset_r = 0;
        System.out.println("WARN>"+getClass().getName()+".autoTrimSetup() : Offsets Computing Warn...");
      }
    }catch(Exception ioe) {
      ioe.printStackTrace();
    }
  }

  /**
   * A null argument is ignored. Each call re-measures the offsets, replaces the editor kit and
   * document, and loads a full page whose style sets the body font family and size from the
   * current font.
   */
  public void setBodyText(String bodyText) {
    if (bodyText!=null) {

      autoTrimSetup();

      this.bodyText = checkBodyText(bodyText);
      Font defont = getFont();
      if (defont==null) {
        defont = new Font("Default", Font.PLAIN, 10);
      }
      // super.setFont is used here because the overridden setFont calls setBodyText and would
      // recurse.
      super.setFont(defont);

      this.setContentType("text/btchtml");
      BTCSynchronousHTMLEditorKit kit = new BTCSynchronousHTMLEditorKit();
      this.setEditorKit(kit);

      Document doc      = kit.createDefaultDocument();
      this.setDocument(doc);
      setText("<html><head><style>body{font-family:"+defont.getName()+";font-size:"+Integer.toString(defont.getSize())+";}</style></head><body>"+this.bodyText+"</body></html>");

    }
  }

  
  /**
   * Encodes plain text for the body. Carriage returns are removed, spaces at the start of a line
   * become &#160; and newlines become <br>, so "  a\n b" becomes "&#160;&#160;a<br>&#160;b". Null
   * or empty input gives an empty string.
   */
  public static String checkBodyText(String source) {
    String res = "";
    if ((source != null)&&(source.length()>0)) {
      res = replaceCSeq(source,"\r","");
      if (res.length()>0) {

        // True at the start of the text and after each newline, until a character other than a
        // space is seen.
        boolean retour=true;
        int i = 0;
        StringBuffer res1 = new StringBuffer();
        while (i<res.length()) {
          char c = res.charAt(i++);
          if (c == '\n') {
            retour = true;
            res1 = res1.append(c);
          } else if (c == ' ') {
            if (retour) {
              res1 = res1.append("&#160;");
            } else {
              res1 = res1.append(c);
            }
          } else {
            retour=false;
            res1 = res1.append(c);
          }
        }

        res = res1.toString();

        res = replaceCSeq(res,"\n","<br>");
        // Example: "a   b" becomes "a&#160;&#160; b", each pair turning into two entities.
        res = replaceCSeq(res,"  ","&#160;&#160;");
      }
    }
    return res;
  }

  /**
   * The only tags treated as editable. Comparisons use these exact upper-case forms, so tags with
   * attributes or spellings such as "<br/>" do not match.
   */
  public static String[] editableTags = new String[]{
    "<BR>",
    "<B>",
    "<I>",
    "<U>",
    "</B>",
    "</I>",
    "</U>",
  };

  /**
   * True when the text holds one of these tags in any case, or an entity or non-breaking space
   * that replaceIdentity would change, such as "&amp;".
   */
  public static boolean isEditableHTML(String source) {
    int i;
    boolean res = false;
    String src2 = source.toUpperCase();
    for (i=0;i<editableTags.length;i++) {
      res = src2.indexOf(editableTags[i])>=0;
      if (res) break;
    }
    if (!res) {
      res = source.compareTo(replaceIdentity(source)) != 0;
    }
    return res;
  }

  /**
   * Stops at the first undefined or ISO control character; newlines and tabs count as control
   * characters, so multi-line text returns true.
   */
  public static boolean isUnEditableChar(String source) {
    boolean res=false;
    for (int i=0;i<source.length();i++) {
      char c = source.charAt(i);
      if ((!java.lang.Character.isDefined(c))||(java.lang.Character.isISOControl(c))) {
        if (!java.lang.Character.isDefined(c)) System.out.println("isUndefined(" + c + ")");
        if (java.lang.Character.isISOControl(c)) System.out.println("isISOControl(" + c + ")");
        res = true;
        i = source.length();
      }
    }
    return res;
  }

  /**
   * Keeps only the characters that isUnEditableChar accepts, so newlines and tabs are removed.
   */
  public static String toEditableChar(String source) {
    String res = "";
    for (int i=0;i<source.length();i++) {
      char c = source.charAt(i);
      if ((java.lang.Character.isDefined(c))&&(!java.lang.Character.isISOControl(c))) {
        res += c;
      }
    }
    return res;
  }

  /**
   * Collects each tag from '<' through '>', upper-cases it and looks it up in editableTags, and
   * the first tag not in the list gives true. A '>' outside any tag is checked as the tag ">" and
   * also gives true, while a '<' with no closing '>' is never checked.
   */
  public static boolean isUnEditableHTML(String source) {
    boolean res = false;
    int i=0;
    String tag = "";
    boolean intag = false;
    while (i<source.length()) {
      char c = source.charAt(i++);
      if (c =='<') {
        intag = true;
      } else if (c=='>') {
        intag = false;
        tag += c;
        tag = tag.toUpperCase();
        boolean fnd = false;
        for (int j=0;j<editableTags.length;j++) {
          if (editableTags[j].compareTo(tag) == 0) {
            j = editableTags.length;
            fnd = true;
            tag = "";
          }
        }
        if (!fnd) {
System.out.println("UnEditableTAG: "+tag);
          res = true;
          i = source.length();
        }
      }
      if (intag) tag += c;
    }
    return res;
  }

  /**
   * Rebuilds the text, keeping characters outside tags and the allowed tags in upper case and
   * dropping every other tag, so "<b>x</b><p>" gives "<B>x</B>". Text after a '<' that is never
   * closed is dropped.
   */
  public static String toEditableHTML(String source) {
    String res = "";
    int i=0;
    String tag = "";
    boolean intag = false;
    while (i<source.length()) {
      char c = source.charAt(i++);
      if (c =='<') {
        intag = true;
      } else if (c=='>') {
        intag = false;
        tag += c;
        tag = tag.toUpperCase();
        boolean fnd = false;
        for (int j=0;j<editableTags.length;j++) {
          if (editableTags[j].equalsIgnoreCase(tag)) {
            j = editableTags.length;
            fnd = true;
          }
        }
        if (!fnd) tag = null;
      }
      if (intag) {
        tag += c;
      } else if (tag != null) {
          // A non-empty tag here has just been closed and matched; otherwise the current text
          // character is copied.
          res += ((tag.length()>0) ? tag : Character.valueOf(c));
          tag = "";
      } else { // (i.e. tag is null)
        tag = "";
      }
    }
    return res;
  }
  
  /**
   * Removes "<br>" and spaces from the text before <body> and after </body>, leaving the body
   * itself untouched. The text is returned unchanged when <body> is missing or at index 0, or when
   * </body> is missing.
   */
  public String checkOutSideBody(String source) {
    String src = source;
    if (src==null) src ="";
    String res = src;
    try {
      int body_o = src.indexOf("<body>");
      String head = "";
      if (body_o<=0) return res; //No '<body>'

      head = src.substring(0,body_o);

      String foot = "";
      int body_e = src.indexOf("</body>");
      if (body_e<=0) return res; //No '</body>'

      foot = src.substring(body_e+7);
      String body = src.substring(body_o,body_e+7);

      head = replaceCSeq(head,"<br>","");
      head = replaceCSeq(head," ","");
      foot = replaceCSeq(foot,"<br>","");
      foot = replaceCSeq(foot," ","");
      
      res = head + body + foot;

    } catch(Exception ex) {
      ex.printStackTrace();
      res = src;
    }
    if (res ==null)res="";
    return res;
  }
  
  /**
   * A null font keeps the current one, but the document is still rebuilt by reading the body text
   * and setting it back, which refreshes the font style in the head.
   */
  public void setFont(Font font) {
    if (font!=null) {
      super.setFont(font);
    }
    String tx = getBodyText();
    if (tx==null) tx = "";
    setBodyText(tx);
  }

  /**
   * Serializes the document with BeHTMLWriter, then passes the result through checkOutSideBody. A
   * document that is not an HTMLDocument, or a failed write, gives an empty string.
   */
  public String getText() {
    String res=null;
    try {
      StringWriter out = new StringWriter();
      Object o = getDocument();
      HTMLDocument htmlDoc = null;
      if ((o!=null)&&(o instanceof HTMLDocument)) {
        htmlDoc = (HTMLDocument)o;
        if (htmlDoc!=null) {
          BeHTMLWriter w = new BeHTMLWriter(out, htmlDoc);
          w.write();
        }
      } 
      res = out.toString();
      
    }catch(Exception ioe) {
      ioe.printStackTrace();
    }
    if (res==null) res = "";
    return checkOutSideBody(res);
  }

  /**
   * Turns <br> back into newlines and removes the lower-case forms of the allowed tags; entities
   * and any other tags stay as they are.
   */
  public String getUnformattedText() {
    String res = "";
    String tmp = this.getBodyText();
    if (tmp.length()>0) {
      tmp = replaceCSeq(tmp,"<br>","\n");
      for (int i=0;i<editableTags.length;i++) {
        tmp = replaceCSeq(tmp,editableTags[i].toLowerCase(),"");
      }
      res = tmp;
    }
    return res;
  }

  /**
   * Converts <br> to newlines, drops everything from each '<' through the next '>' and decodes
   * entities, so "a<br>b&amp;c" gives "a\nb&c". With noSpecialChars, newlines and tabs then become
   * spaces.
   */
  public static String unhtml(String source, boolean noSpecialChars) {
    String res="";
    boolean otag;
    if (source.length()>0) {
      String src = replaceCSeq(source,"<br>","\n");
      otag = true;
      for (int i=0; i<src.length(); i++) {
        char c = src.charAt(i);
        if (c == '<') {
          otag = false;
        } else if (c == '>') {
          otag = true;
        } else {
          if (otag) res += c;
        }
      }
      if (res.length() > 0) {
        res = replaceIdentity(res);
      }
      if ((res.length() > 0)&&(noSpecialChars)) {
        res = replaceCSeq(res,"\n"," ");
        res = replaceCSeq(res,"\t"," ");
      }
    }
    return res;
  }

  /**
   * Takes the text between <body> and </body> of the serialized document and cuts offset_l
   * characters after the opening tag and offset_r before the closing one. It returns an empty
   * string when nothing is left, and newlines in the result become <br>.
   */
  public String getBodyText() {
    bodyText="";
    String text = getText();
    if (text.length()>0) {
      int body_o = text.indexOf("<body>");
      int body_e = text.indexOf("</body>");
      int body_l = body_e-(body_o+6);
      if ((body_o<0)||(body_e<0)) body_l = 0;
      if (body_l > 0) {
        if (body_o+6+offset_l >= body_e-offset_r) {
          bodyText = "";
        } else {
          bodyText = text.substring(body_o+6+offset_l,body_e-offset_r);
        }
      }
      if (bodyText.length() > 0) {
        bodyText = replaceCSeq(bodyText,"\r","");
        bodyText = replaceCSeq(bodyText,"\n","<br>");
      }
    }
    return bodyText;
  }

  /**
   * Replaces every occurrence of fndChar with rSeq and resumes the search after the inserted text.
   * This stops an rSeq containing fndChar from being replaced again: "aaa" with "a" to "ab" gives
   * "ababab".
   */
  public static String replaceCSeq(String src, String fndChar, String rSeq) {
    StringBuffer rs = new StringBuffer(src);
    int i=rs.indexOf(fndChar);
    while (i>=0) {

      CharSequence ps1,ps2;

      ps1 = (i==0) ? null : rs.subSequence(0,i);
      // The tail runs from just after the match to the end of the buffer, and is null when the
      // match ends the buffer.
      ps2 = (i>=rs.length()-fndChar.length()) ? null : rs.subSequence(i+fndChar.length(),i+fndChar.length()+rs.length()-(i+fndChar.length()));

      StringBuffer rs2 = new StringBuffer();
      if (ps1!=null) rs2 = rs2.append(ps1);
      rs2 = rs2.append(rSeq);
      if (ps2!=null) rs2 = rs2.append(ps2);

      rs = rs2;

      i=rs.indexOf(fndChar,i+rSeq.length());
    }
    return rs.toString();
  }

  /**
   * The named entities that replaceIdentity decodes. Names are looked up in lower case, so "&AMP;"
   * also decodes.
   */
  static Hashtable IdentityName = new Hashtable();
  static {
    IdentityName.put("quot",""+'\"');
    IdentityName.put("gt",""+'>');
    IdentityName.put("lt",""+'<');
    IdentityName.put("amp",""+'&');
  }

  /**
   * Decodes numeric entities and the four named ones, then turns non-breaking spaces, whether
   * entity or character, into plain spaces. A name is read up to the next ';' or the end of the
   * text, and an unknown one is copied back, so "a & b" stays "a & b". A numeric entity that fails
   * to parse keeps its '&'.
   */
  public static String replaceIdentity(String src) {
    StringBuffer res = new StringBuffer();
    char c1,c2;
    int i=0,j;
    while (i<src.length()) {
      c1 = src.charAt(i++);
      if (c1=='&') {
        if (i<src.length()) {
          c2 = src.charAt(i);
          if (c2=='#') {
            String ns = "";
            j=i+1;
            int cnt=0;
            while (j<src.length()) {
              c2 = src.charAt(j++);
              cnt++;
              if (c2==';') {
                j=src.length();
                continue;
              }
              ns += c2;
            }
            int cd = -1;
            try {
              cd = Integer.parseInt(ns);
            } catch(Exception ex) {
              cd = -1;
            }
            if (cd>=0) {
              // The cast keeps only the low 16 bits of the parsed number.
              res = res.append((char)cd);
              // Skips the '#', the digits and the ';'; for example "&#65;x" gives "Ax".
              i+=cnt+1;
            } else {
              res = res.append('&');
            }
          } else {
            String ns = ""+c2;
            j=i+1;
            int cnt=0;
            boolean commit = false;
            while (j<src.length()) {
              c2 = src.charAt(j++);
              cnt++;
              if (c2==';') {
                j=src.length();
                commit = true;
                continue;
              }
              ns += c2;
            }
 String ns2=ns;           
            ns = ns.toLowerCase();
            String trans = (String)IdentityName.get(ns);
            if (trans != null) {
              res = res.append(trans);
            } else {
              res = res.append("&"+ns2+(commit?";":""));
            }
            i+=cnt+1;
          }
        } else {
          res = res.append('&');
        }
      } else {
        res = res.append(c1);
      }
    }
    String res1 = res.toString();
    if (res1.length()>0) {
      res1 = replaceCSeq(res1,"&#160;"," ");
      res1 = res1.replace((char)160,' ');
    }
    return res1;
  }
  
  /**
   * These hooks run on the event thread after Escape, Tab and Shift+Tab, and they do nothing in
   * this class.
   */
  public void esc_keyTyped() {
  }

  public void tab_keyTyped() {
  }

  public void shift_tab_keyTyped() {
  }

  /**
   * Called through the focus adapter whenever the pane gains focus; it does nothing in this class.
   */
  public void paneFocusGained() {
  }
  
  /**
   * Set when Tab is released with Shift held. While it is set, key presses are consumed and the
   * Shift+Tab hook waits for a release without Shift.
   */
  private boolean tabShiftDown = false;

  void this_keyTyped(KeyEvent e) {
  }

  /**
   * Consumes Tab presses, and every press while a Shift+Tab is pending; the hooks themselves are
   * run from keyReleased.
   */
  void this_keyPressed(KeyEvent e) {
    if (tabShiftDown) {
          e.consume();
    } else
    if (e.getKeyChar()=='\t') {
System.out.println("press:"+e);
      e.consume();
    }
          
  }

  /**
   * The hooks are queued with invokeLater so they run after this event has been dispatched.
   * Shift+Tab fires only once Shift is released, not when Tab is.
   */
  void this_keyReleased(KeyEvent e) {

    if (tabShiftDown) {
      // Shift released after Shift+Tab
      if (!e.isShiftDown()) {
        e.consume();
        tabShiftDown = false;
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            mySelf.shift_tab_keyTyped();
          }
        });
      }
    } else
    if (e.getKeyCode()==27) {
System.out.println("Released:"+e);
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          mySelf.esc_keyTyped();
        }
      });
    } else
    if (e.getKeyChar()=='\t') {
System.out.println("Released:"+e);
      if (e.isShiftDown()) {
        e.consume();
        tabShiftDown = true;
      } else {
        e.consume();
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            mySelf.tab_keyTyped();
          }
        });
      }
    }
    
  }
  
  void this_focusGained(FocusEvent e) {
    paneFocusGained();
  }

}
