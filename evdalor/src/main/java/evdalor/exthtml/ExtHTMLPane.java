package evdalor.exthtml;

import evdalor.BLog;
import evdalor.BeScrollPane;
import evdalor.ExtHTMLBuilder;
import evdalor.RoundButton;
import evdalor.RoundToggleButton;

import javax.swing.Painter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.TextUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.DefaultCaret;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

public class ExtHTMLPane extends JPanel {

  /**
   * One editor kit instance is shared by every ExtHTMLPane; HtmlPane forces its use in both
   * getEditorKit and setEditorKit.
   */
  private static final SynchronousHTMLEditorKit myHTMLEditorKit = new SynchronousHTMLEditorKit();

  public boolean verboseMode = false;
  Vector inputElements = null;
  Vector onMouseElements = null;
  int lastMouseEvent = -1;
  String sourceCode = "";

  private BorderLayout borderLayout1 = new BorderLayout();
  private BeScrollPane jScrollPane1 = new BeScrollPane();

  int ypos = 0;
  String reference = null;
    
  
  /**
   * Sets whether the internal HTML pane auto-scrolls.
   */
  public void setAutoScrolls(boolean autoScrolls) {
    this.autoScrolls = autoScrolls;
    htmlPane.setAutoscrolls(autoScrolls);
  }

  public boolean isAutoScrolls() {
    return autoScrolls;
  }

  /**
   * This method allows you to set the Vertical Scroll Bar Policy inside the 
   * ExtHTMLPane for your application. 
   * <br><center><code>setScrollPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);</code></center>
   */
  public void setScrollPolicy( int verticalScrollPolicy) {
    jScrollPane1.setVerticalScrollBarPolicy( verticalScrollPolicy );
  }

  /**
   * The HTML editor pane used by ExtHTMLPane; it paints the optional
   * painters around the document.
   */
  private class HtmlPane extends JEditorPane {
    
    @Override
	public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      
      // The before-painter is drawn under the document and the after-painter over it; each is read
      // into a local first, because the field can be set to null between the check and the call.
      Painter ptr = painterBefore;
      if ( ptr != null ) ptr.paint(g2, null, getWidth(), getHeight());
      super.paintComponent( g2 );
      ptr = painterAfter;
      if ( ptr != null ) ptr.paint(g2, null, getWidth(), getHeight());
      // In verbose mode every mouse-event area is outlined in blue, which shows the rectangles the
      // hit tests use.
      if ( verboseMode && onMouseElements != null ) {
        int i=0;
        while ( i < onMouseElements.size() ) {
          DHTMLMouseEvent dhtmle = (DHTMLMouseEvent)onMouseElements.elementAt(i++);
          g2.setColor( Color.blue );
          g2.drawRect( dhtmle.rectangle.x, dhtmle.rectangle.y, dhtmle.rectangle.width, dhtmle.rectangle.height );
        }
      }
    }
    
    public HtmlPane() {
      // Registering the kit for "text/html" before setContentType makes the pane resolve HTML
      // content to SynchronousHTMLEditorKit.
      registerEditorKitForContentType("text/html", "evdalor.exthtml.SynchronousHTMLEditorKit");
      setContentType("text/html");
      setEditorKit(ExtHTMLPane.myHTMLEditorKit);
      setBackground( UIManager.getColor("Panel.background") );
      setFont( new Font("Dialog",Font.PLAIN,10) );
      setOpaque( false );
      setEditable( false );
      setText("<html><body><p></p></body></html>");
      setAutoscrolls(autoScrolls);
      DefaultCaret caret = (DefaultCaret)getCaret();
      // NEVER_UPDATE stops the caret from moving and scrolling the view whenever the document is
      // replaced.
      caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
    }
    
    @Override
	public EditorKit getEditorKit() {
      return ExtHTMLPane.myHTMLEditorKit;
    }
    
    @Override
	public void setEditorKit(EditorKit kit) {
      // Any kit passed in is ignored, so the shared synchronous kit stays installed.
      super.setEditorKit(ExtHTMLPane.myHTMLEditorKit);
    }
    
    public boolean getAutoScrolls() {
      return false;
    }
    
    public void setPaintBG( boolean paintBG ) {
      this.paintBG = paintBG;
      repaint();
    }
    
    public boolean isPaintBG() {
      return paintBG;
    }
    
    private boolean paintBG = false;
  }

  /**
   * HtmlPane's constructor reads autoScrolls, which is declared further down and so still holds
   * its default false at this point.
   */
  private HtmlPane htmlPane = new HtmlPane();
  
  /**
   * Contructor of the panel without parameters...
   */
  public ExtHTMLPane() {
    try {
      jbInit();
      jbInit2();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
public void setBackground( Color color ) {
    // The JPanel constructor can call setBackground before htmlPane is assigned, hence the null
    // check; the colour goes to the HTML pane only, since this panel is non-opaque.
    if ( color != null && htmlPane != null ) htmlPane.setBackground( color );
  }

  /**
   * <center><code>actionPerformed(ActionEvent e)</code></center> 
   * This is the overstated method of the interface <code>ActionListener</code>.
   * This is the catchment method.
   * The event is thrown by a button by pressing
   * it only if a listener <code>ActionListener</code> was
   * added to it. When an <code>actionPerformed</code> event is raised
   * by a button, it calls its virtual assignment <code>all_ActionPerformed</code>.
   * 
   * @param	name	HTML Component Name.
   * @param	id	HTML Component Identificator.
   */
  public void all_ActionPerformed( String name, String id ) {
    verbose( this, "all_ActionPerformed:" + name + ":" + id );
  }
  
  /**
   * <center><code>mouseEntered(MouseEvent e)</code></center>
   * This is the overstated method of the interface <b>MouseListener</b>.
   * The event is thrown by a button in the very momment that the mouse
   * cursor comes to be positioned above this button only if a listener
   * <code>MouseListener</code> was added to it. When a MouseEntered
   * event is raised by a button, it calls its virtual assignment
   * <b>all_MouseEntered</b>.
   * 
   * @param	name	HTML Component Name.
   * @param	id	HTML Component Identificator.
   */
  public void all_MouseEntered( String name, String id ) {
    verbose( this, "all_OnMouseEntered:" + name + ":" + id );
  }
  
  /**
   * <center><code>mouseExited(MouseEvent e)</code></center>
   * This is the overstated method of the interface <code>MouseListener</code>.
   * The event is thrown by a button in the very momment that the mouse cursor
   * leaves this button only if a listener <code>MouseListener</code> was added
   * to it. When a MouseExited event is raised by a button, it calls its virtual assignment
   * <b>all_MouseExited</b>.
   * 
   * @param	name	HTML Component Name.
   * @param	id	HTML Component Identificator.
   */
  public void all_MouseExited( String name, String id ) {
    verbose( this, "all_OnMouseExited:" + name + ":" + id );
  }
  
  /**
   * <center><code>focusGained(FocusEvent e)</code></center>
   * This is the overstated method of the interface <code>FocusListener</code>.
   * The event is thrown by a button when the focus is taken by this button only if a listener
   * <code>FocusListener</code> was added to it. When a FocusGained event is raised by a button,
   * it calls its virtual assignment <b>all_FocusGained</b>.
   * 
   * @param	name	HTML Component Name.
   * @param	id	HTML Component Identificator.
   */
  public void all_FocusGained( String name, String id ) {
    verbose( this, "all_FocusGained:" + name + ":" + id );
  }
  
  /**
   * <center><code>focusLost(FocusEvent e)</code></center>
   * This is the overstated method of the interface <code>FocusListener</code>.
   * The event is thrown by a button when the focus is lost for this button
   * only if a listener <code>FocusListener</code> was added to it. When
   * a FocusLost event is raised by a button, it calls its virtual assignment
   * <b>all_FocusLost</b>.
   * 
   * @param	name	HTML Component Name.
   * @param	id	HTML Component Identificator.
   */
  public void all_FocusLost( String name, String id ) {
    verbose( this, "all_FocusLost:" + name + ":" + id );
  }
  
  /**
   * Called when a hyperlink that is neither a command ("!") nor an
   * anchor ("#") is activated.
   * 
   * @param	name	HTML Component Name.
   * @param	id	HTML Component Identificator.
   * @param	url	URL from HyperlinkEvent.
   */
  public void all_HyperlinkActivated( String name, String id, URL url ) {
    verbose( this, "all_HyperlinkActivated:" + name + ":" + id + ", URL:" + url );
  }
  
  /**
   * Called when an anchor link is activated; scrolls to the anchor.
   * 
   * @param	name		HTML Component Name.
   * @param	id		HTML Component Identificator.
   * @param	description	the anchor name, starting with '#'
   */
  public void all_AnchorActivated( String name, String id, String description ) {
    verbose( this, "all_AnchorActivated:" + name + ":" + id + ", Description:" + description );
    // The leading '#' is stripped before scrolling, so "#top" scrolls to the reference "top".
    scrollPaneToRef( description.substring(1, description.length()) );
  }
  
  /**
   * This is Command activation
   * 
   * @param	name	HTML Component Name.
   * @param	id	HTML Component Identificator.
   * @param	com	The command
   */
  public void all_CommandActivated( String name, String id, HyperlinkCommand com ) {
    verbose( this, "all_CommandeActivated:" + name + ":" + id + " - " + com );
  }
  
  /**
   * Called when the mouse enters a command link.
   * 
   * @param	name	HTML Component Name.
   * @param	id	HTML Component Identificator.
   * @param	com	The command
   */
  public void all_CommandEntered( String name, String id, HyperlinkCommand com ) {
    verbose( this, "all_CommandeEntered:" + name + ":" + id + " - " + com );
  }
  
  /**
   * Called when the mouse leaves a command link.
   * 
   * @param	name	HTML Component Name.
   * @param	id	HTML Component Identificator.
   * @param	com	The command
   */
  public void all_CommandExited( String name, String id, HyperlinkCommand com ) {
    verbose( this, "CommandeExited:" + name + ":" + id + " - " + com );
  }
  
  /**
   * This method is called when the mouse enter an HyperText Link 
   * 
   * @param	url	URL from HyperlinkEvent.
   */
  public void all_HyperlinkEntered( String name, String id, URL url ) {
    verbose( this, "all_HyperlinkEntered:" + name + ":" + id + " - " + url );
  }
  
  /**
   * This method is called when the mouse leaves an HyperText Link 
   * 
   * @param	url	URL from HyperlinkEvent.
   */
  public void all_HyperlinkExited( String name, String id, URL url ) {
    verbose( this, "all_HyperlinkExited:" + url );
  }
  
  public void all_AnchorEntered( String name, String id, String Description ) {
    verbose( this, "all_AnchorEntered:" + name + ":" + id +  " - " + Description );
  }
  
  public void all_AnchorExited( String name, String id, String Description ) {
    verbose( this, "all_AnchorExited:" + name + ":" + id + " - " + Description );
  }
  
  /**
   * Special Thunk Method : When a ON_MOUSE_OVER event is detected.
   * 
   * @param	command	The ON_MOUSE_OVER event action command.
   */
  public void all_OnMouseOver( String command ) {
    verbose( this, "all_OnMouseOver:" + command );
  }
  
  /**
   * Special Thunk Method : When a ON_MOUSE_OUT event is detected.
   * 
   * @param	command	The ON_MOUSE_OUT event action command.
   */
  public void all_OnMouseOut( String command ) {
    verbose( this, "all_OnMouseOut:" + command );
  }
  
  /**
   * Special Thunk Method : When a ON_MOUSE_CLICK event is detected.
   * 
   * @param	command	The ON_MOUSE_CLICK event action command.
   */
  public void all_OnMouseClick( String command ) {
    verbose( this, "all_OnMouseClick:" + command );
  }
  
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setOpaque( false );
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    jScrollPane1.setBorder(null);
    jScrollPane1.setOpaque( false );
    jScrollPane1.getViewport().setOpaque( false );
    htmlPane.setMargin( new Insets( 0, 0, 0, 0) );
    htmlPane.addMouseListener( new ExtHTMLPane_jEditorPane1_mouseAdapter(this) );
    htmlPane.addPropertyChangeListener( new ExtHTMLPane_jEditorPane1_propertyChangeAdapter(this) );
    htmlPane.addMouseMotionListener( new ExtHTMLPane_jEditorPane1_mouseMotionAdapter(this) );
    htmlPane.addHyperlinkListener( new ExtHTMLPane_jEditorPane1_hyperlinkAdapter(this) );
    htmlPane.addComponentListener( new ComponentAdapter() {
        @Override
		public void componentResized(ComponentEvent e) {
          jEditorPane1_componentResized(e);
        }
      });
    this.add(jScrollPane1,  BorderLayout.CENTER);
    jScrollPane1.getViewport().add(htmlPane, null);
  }
  
  private void jbInit2() throws Exception {
    URL u = ExtHTMLBuilder.myBaseURL();
    if ( u != null ) setBaseURL( u );
  }

  /**
   * This method allows you to activate (<code>true</code>) or to deactivate
   * (<code>false</code>) the reporting in the console of all the
   * test statements, trace, information and error messages.
   * 
   * @param	status	(true/false)
   */
  public void setVerbose( boolean status ) {
    verboseMode = status;
    htmlPane.repaint();
  }
  
  /**
   * This method allows to report in the VM console, with a systemOut.print,
   * all the test statements, trace, information and error.
   * 
   * @param	from	The Java Object class name.
   * @param	verbe	String, statement, ... myVariable...
   */
  public void verbose( Object from, Object verbe ) {
    if ( verboseMode ) System.out.println (from.getClass().getName() + ">" + verbe);
  }

  // Base URL used to resolve relative references (e.g. images) of the documents.
  private URL baseURL = null;

  /**
   * Only sets BaseURL for this HTML Display
   * 
   * @param	url	The new relative url.
   */
  public void setBaseURL( URL url ) {
    verbose ( this, "BaseURL:" + url );
    inputElements = null;
    baseURL = url;
  }
  
  /**
   * Gets the current base url.
   * 
   * @return 	The base url.
   */
  public URL getBaseURL() {
    return baseURL;
  }

  /**
   * This method allows you to set the base URL from a
   * File directory.
   */
  public void setBaseDir( File directory ) throws Exception {
    verbose( this, "BaseDir:" + directory );
    setBaseURL( directory.toURI().toURL() );
  }

  @Override
public void grabFocus() {
    System.out.println( "$> ExtHTMLPane:grabFocus" );
    htmlPane.requestFocusInWindow();
  }

  
  /**
   * This method allows you to scroll (move) the application to the TOP.
   */
  public void scrollPaneToTop() {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          jScrollPane1.getVerticalScrollBar().setValue(
            jScrollPane1.getVerticalScrollBar().getMinimum());
        }
      });
  }
  
  /**
   * This method allows you to scroll the apps to the BOTTOM.
   */
  public void scrollPaneToBottom() {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          jScrollPane1.getVerticalScrollBar().setValue(
            jScrollPane1.getVerticalScrollBar().getMaximum());
        }
      });
  }
  
  /**
   * This method allows you to move the application to a precise Y position.
   */
  public void scrollPaneTo( int y ) {
    ypos = y;
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          int max = jScrollPane1.getVerticalScrollBar().getMaximum();
          // The saved position is clamped to the scroll bar maximum, which is read only when the
          // runnable runs, after layout of the new document.
          if ( ypos > max ) ypos = max;
          jScrollPane1.getVerticalScrollBar().setValue( ypos );
        }
      });
  }
  
  /**
   * This method allows you to scroll through to HTML reference.
   */
  public void scrollPaneToRef( String ref ) {
    reference = ref;
    verbose( this, "scrollPaneToref():Ref=" + ref );
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          htmlPane.scrollToReference( reference );
        }
      });
  }
  
  /**
   * This method replaces every occurrence of a character
   * string by another one.
   * 
   * @param	src	String place of the treatments
   * @param	fnd	the string to replace
   * @param	rSeq	the new String
   * @return	The result.
   */
  public static String replaceCSeq( String src, String fnd, String rSeq ) {
    String rs = src;
    String ps2 = null;
    // The search resumes just past the inserted text, so a replacement that contains fnd is never
    // scanned again. For example, "a{x}b{x}" with fnd "{x}" and rSeq "Z" gives "aZbZ".
    for ( int i = rs.indexOf(fnd) ; i >= 0; i = rs.indexOf( fnd, i+rSeq.length()) ) {
      String ps1;
      if ( i == 0 ) ps1 = ""; else ps1 = rs.substring( 0, i);
      // When the match reaches the end of the string the tail is empty; otherwise it is everything
      // after the match.
      if ( i >= (rs.length()-fnd.length()) ) ps2 = ""; else ps2 = rs.substring( i + fnd.length(),(i + fnd.length()) + ( rs.length() - ( i + fnd.length() ) ) );
      rs = ps1 + rSeq + ps2;
    }
    return rs;
  }
  
  /**
   * Called once a setText() has been applied to the pane.
   */
  public void endOfSetText() {
    System.out.println( "ExtHTMLPane.endOfSetText()" );
  }

  /**
   * With this method, you can render in this panel an HTML text directly
   * from a "String".
   */
  public synchronized void setText( String source ) {
    try {
    inputElements = null;
    onMouseElements = null;
    sourceCode = ( source != null ) ? source : "";
    verbose( this, "SetText() BEGIN:" );
    // A hand cursor or tooltip painter left over from the old page is cleared, because no
    // hyperlink EXITED event will arrive for content that is about to be replaced.
    if ( htmlPane.getCursor().getType() != Cursor.DEFAULT_CURSOR ){
      htmlPane.setCursor(
          Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR )
      );
      if ( painterBefore != null ) painterBefore = null;
    }
    // The current scroll position is saved so the new page opens at the same place.
    ypos = jScrollPane1.getVerticalScrollBar().getValue();
    String src = source;
    HTMLDocument doc = (HTMLDocument) htmlPane.getEditorKit().createDefaultDocument();
    // This document property makes the HTML reader ignore a charset meta tag in the source.
    // Without it, reading that tag would raise an exception partway through the read.
    doc.getDefaultRootElement().getDocument().putProperty("IgnoreCharsetDirective",
        Boolean.TRUE);
    if ( baseURL != null ) doc.setBase( baseURL );
    // Occurrences of {@BASEURL} in the source are replaced by the base URL, or by "." when none is
    // set.
    if ( src != null ) src = replaceCSeq( src, "{@BASEURL}", (baseURL!=null)?baseURL.toString():"." );

    try {
      // A null or empty source is not read, so the pane gets the empty default document.
      if ( source != null && source.length() > 0 ) {
        Reader   r   = new StringReader(src);
        EditorKit kit = htmlPane.getEditorKit();
        kit.read(r, doc, 0);
      }
    } catch (IOException ioe) {
      UIManager.getLookAndFeel().provideErrorFeedback(htmlPane);
    } catch (BadLocationException ble) {
      UIManager.getLookAndFeel().provideErrorFeedback(htmlPane);
    }
    // Replacing the document fires the "document" property change, which schedules patchComponents
    // on the event thread.
    htmlPane.setDocument(doc);
    scrollPaneTo( ypos );

    // This custom property change is turned into an endOfSetText() call on the event thread, after
    // the document swap above.
    htmlPane.firePropertyChange("endOfSetText", 0, 1);
    } catch ( Exception e ) {
     e.printStackTrace();
     System.err.println("= BEGIN = ExtHTMLPane.Exception : Feedback ================================");
     System.err.println( e.getMessage() );
     System.err.println("---------------------------------------------------------------------------");
     System.err.println("\"" + source + "\"");
     System.err.println("= END = ExtHTMLPane.Exception : Feedback ==================================");
    }
  }
  
  /**
   * With this method, you can render in this panel an HTML text directly
   * from a "String" source. That is to say that this source is a model
   * of the HTML page which will contain
   * a series of variables of the type {@code %myVar%}, merged with
   * the object of type {@link evdalor.exthtml.Values}.
   * @see	ExtHTMLBuilder
   * @see	Values
   * @param	source	The text html sourcecode, format is WEB one.
   * @param	values	A Values object, may be null.
   */
  public void setText( String source, Values values ) {
    String res = source;
    if ( values != null ) res = values.sourceFusion( source );
    // A null result from the merge leaves the current page unchanged.
    if ( res != null ) { setText( res ); sourceCode = source; }
  }
  
  /**
   * Re-merges the source already in memory with the given
   * {@link evdalor.exthtml.Values} and renders the result.
   */
  public void setValues( Values values ) {
    // sourceCode is the template that gets re-merged; it starts as "".
    setText( sourceCode, values );
  }
  
  // Test SPipeline Methods:
  
  /**
   * Test Pipeline Function: queues an invoker that reports the given
   * id and value and then runs the next invoker.
   * 
   * @param	id	The invoke id.
   * @param	o	value object for the invocation.
   */
  public void testInvoke( String id, Object o ) {
    final ValueProperty vp = new ValueProperty( id, o );
    SPipelineInvoker4exthtml.addInvoker( new Runnable() {
        public void run () {
          final ValueProperty v = vp;
          verbose( this, "TESTINVOKE:" + v );
          verbose( this, "   :" + v.id + "=" + v.value );
          SPipelineInvoker4exthtml.invokeNext();
          }
        }
    );
  }
  
  /**
   * Gets the ROOT Element of the current document, or of an empty
   * HTML document if the pane does not hold an HTMLDocument.
   */
  public Element getRootElement() {
    Element root;
    if ( htmlPane.getDocument() instanceof HTMLDocument ) {
      HTMLDocument doc = (HTMLDocument) htmlPane.getDocument();
      root = doc.getDefaultRootElement();
    } else
      root = ( new HTMLDocument() ).getDefaultRootElement();
    return root;
  }

  /**
   * Get the top {@code rootElement} Element based on his <code>Name</code>
   * 
   * @return The <code>rootElement</code> element corresponding to his <code>Name</code>.
   */
  public Element getElementByName( String name ) {
    return getElementByName( getRootElement(), name );
  }
  
  /**
   * Get a Element based on his <code>Name</code>
   * 
   * @param	e	rootElement Element.
   * @param	name	The element name.
   * @return	The Element corresponding to his name.
   */
  public Element getElementByName( Element e, String name ) {
    Element res = null;
    String eName = getElementName(e);
    // Name matching is exact and case-sensitive, whereas ids are matched without regard to case.
    if ( eName != null && eName.compareTo(name) == 0 )
      res = e;
    if ( res == null && e.getElementCount() > 0 ) {
      for ( int i=0; i < e.getElementCount(); i++ ) {
        res = getElementByName( e.getElement(i), name );
        // Setting i to the child count ends the loop at the first match, so the result is the
        // first match in depth-first document order.
        if ( res != null ) i = e.getElementCount();
      }
    }
    return res;
  }

  /**
   * Get the top {@code rootElement} Element based on his <code>id</code>
   * 
   * @return The <code>rootElement</code> element corresponding to his <code>id</code>.
   */
  public Element getElementById( String id ) {
    return getElementById( getRootElement(), id );
  }
  
  /**
   * Get a Element based on his <code>id</code> (case insensitive)
   * 
   * @param	e	rootElement Element.
   * @param	id	The element id.
   * @return	The Element corresponding to his id.
   */
  public Element getElementById( Element e, String id ) {
    Element res = null;
    String eId = getElementId(e);
    if ( eId != null && eId.toUpperCase().compareTo(id.toUpperCase()) == 0 )
      res = e;
    if ( res == null && e.getElementCount() > 0 ) {
      for ( int i=0; i < e.getElementCount(); i++ ) {
        res = getElementById( e.getElement(i), id );
        if ( res != null ) i = e.getElementCount();
      }
    }
    return res;
  }
  
  /**
   * Returns a {@code Vector} with all the input {@code Element}s for
   * a {@code rootElement} {@code Element}; the list is cached.
   * 
   * @param	e	rootElement Element.
   */
  public Vector getInputElements( Element e ) {
    // The list is built once and reused until setText or setBaseURL sets inputElements back to
    // null, so the element argument matters only on the first call after that.
    Vector ie = inputElements;
    if ( inputElements == null ) {
      verbose( this, "Create InputElements Accelerator List..." );
      ie = ( inputElements = getInputElements( e, new Vector() ) );
    }
    return ie;
  }
  
  /**
   * Adds to {@code vec} all the INPUT, TEXTAREA, SELECT and OBJECT
   * {@code Element}s found under {@code e}.
   * 
   * @param	e	rootElement Element.
   * @param	vec	A Vector.
   */
  public Vector getInputElements( Element e, Vector vec ) {
    // A matching element is added and its children are not searched, so form controls nested
    // inside an OBJECT are not listed separately.
    if ( e.getName().toUpperCase().compareTo( "INPUT" ) == 0 ) vec.addElement( e );
    else
    if ( e.getName().toUpperCase().compareTo( "TEXTAREA" ) == 0 ) vec.addElement( e );
    else
    if ( e.getName().toUpperCase().compareTo( "SELECT" ) == 0 ) vec.addElement( e );
    else
    if ( e.getName().toUpperCase().compareTo( "OBJECT" ) == 0 ) vec.addElement( e );
    else
    if ( e.getElementCount() > 0 ) {
      for ( int i=0; i<e.getElementCount(); i++ )
        getInputElements( e.getElement(i), vec );
    }
    return vec;
  }
  
  private static final javax.swing.text.Position.Bias BIAS_FORWARD = javax.swing.text.Position.Bias.Forward;
  private static final javax.swing.text.Position.Bias BIAS_BACKWARD = javax.swing.text.Position.Bias.Backward;
  
  /**
   * Horizontal alignment codes for table cells; these are char codes, compared against the first
   * letter of an ALIGN value.
   */
  private static final int MARK_LEFT = 'l';
  private static final int MARK_RIGHT = 'r';
  private static final int MARK_CENTER = 'c';
  
  /**
   * Element names are compared with these by reference (==), which works only while element names
   * are the very String instances that HTML.Tag and HTML.Attribute return.
   */
  private final String TAG_TD = HTML.Tag.TD.toString();
  private final String TAG_TR = HTML.Tag.TR.toString();
  private final String TAG_TABLE = HTML.Tag.TABLE.toString();
  private final String TAG_OBJECT = HTML.Tag.OBJECT.toString();
  private final String ATTRIBUTE_CELLPADDING = HTML.Attribute.CELLPADDING.toString();
  private final String ATTRIBUTE_CELLSPACING = HTML.Attribute.CELLSPACING.toString();
  private final String ATTRIBUTE_ALIGN = HTML.Attribute.ALIGN.toString();
  
  private static final int min( int a, int b ) {
    return (a < b) ? a : b;
  }
  
  private static final int max( int a, int b ) {
    return (a > b) ? a : b;
  }
  
  private Rectangle rectUnion_reg = new Rectangle();
  
  // Stores the union of both rectangles in rectUnion_reg.
  private void rectUnion( Rectangle rsrc, Rectangle rdst ) {
    // Example: (0,0,10,10) joined with (20,5,10,10) gives (0,0,30,15).
    int x1 = min( rsrc.x, rdst.x );
    int x2 = max( rsrc.x + rsrc.width, rdst.x + rdst.width );
    int y1 = min( rsrc.y, rdst.y );
    int y2 = max( rsrc.y + rsrc.height, rdst.y + rdst.height );
    rectUnion_reg.x = x1;
    rectUnion_reg.y = y1;
    rectUnion_reg.width = x2 - x1;
    rectUnion_reg.height = y2 - y1;
  }
  
  private Hashtable turboH = null;

  /**
   * Returns the area covered by a view's text, cached per view in turboH. A null turboH raises an
   * exception here, which is how the table gets created lazily.
   */
  private final Rectangle getRectangle( View v, Rectangle cached_rect, int cached_offset ) {
    Rectangle rowWindow = null;
    Object cachedObj;
    try {
      cachedObj = turboH.get( v );
    }catch ( Exception ex ) {
      cachedObj = null;
      if ( turboH == null ) turboH = new Hashtable();
    }
    if ( cachedObj != null ) {
      // The cached rectangle is copied, so callers may resize it without corrupting the cache.
      rowWindow = new Rectangle( (Rectangle) cachedObj );
    } else {
      int start = ( cached_rect == null ) ? v.getStartOffset() : cached_offset;
      cached_offset = v.getEndOffset();
      try {
        Rectangle r1 = getRectangle_UI.modelToView( htmlPane, start, BIAS_FORWARD );
        Rectangle r2 = ( cached_rect == null ) ? getRectangle_UI.modelToView( htmlPane, cached_offset, BIAS_BACKWARD ) : cached_rect;
        rectUnion( r1, r2 );
        // On a cache miss the result is the shared rectUnion_reg, which the next rectUnion call
        // overwrites; callers must copy it before calling again.
        rowWindow = rectUnion_reg;
        cached_rect = r1;
        turboH.put( v, new Rectangle( rowWindow ) );
      } catch ( BadLocationException exp ) {
        cached_rect = null;
        exp.printStackTrace();
      }
    }
    return rowWindow;
  }
  
  private static final Rectangle autoGrow( Rectangle a, Rectangle b ) {
    return new Rectangle( min(a.x,b.x), min(a.y,b.y), max(a.width,b.width), max(a.height,b.height) );
  }
   
  private static final void autoGrow_A( Rectangle a, Rectangle b ) {
    a.x = min(a.x,b.x); a.y = min(a.y,b.y); a.width = max(a.width,b.width); a.height = max(a.height,b.height);
  }

  private static final void copyTo( Rectangle rsrc, Rectangle rdst ) {
    rdst.x = rsrc.x; rdst.y = rsrc.y; rdst.width = rsrc.width; rdst.height = rsrc.height;
  }
  
  private static final void setRectLocation( Rectangle r, int x, int y ) {
    r.x = x; r.y = y;
  }
  
  private static final void setRectSize( Rectangle r, int width, int height ) {
    r.width = width; r.height = height;
  }
  
  private Hashtable rectable = null;
  private TextUI getRectangle_UI = null;
  
  /**
   * Rebuilds the per-element rectangle table from scratch. Both view caches are dropped first,
   * because layout may have changed since they were filled.
   */
  private boolean loadRectable() {
    turboH = null;
    markview_turbo = null;
    rectable = new Hashtable();
    getRectangle_UI = htmlPane.getUI();
    // Locking the UI delegate keeps two rebuilds from walking the view tree through it at the same
    // time.
    synchronized ( getRectangle_UI ) {
      View v = getRectangle_UI.getRootView( htmlPane );
      try {
        markView( v, 0, 0, true, null, null, 0 );
        return true;
      } catch ( Exception ex ) {
        ex.printStackTrace();
        BLog.warn( "exthtml.loadRectable() Exception: " + ex.getMessage() );
        BLog.warn( "                                : Apply workaround..." );
        // After a failure rectable is null, so getOnMouseElements falls back to measuring each
        // element from its text offsets.
        turboH = null;
        rectable = null;
        return false;
      }
    }
  }
  
  private AttributeSet markView_at;
  private Enumeration markView_atenum;
  private Object MarkView_obj;
  private String markView_objname;
  
  private Hashtable markview_turbo = null;
  
  /**
   * Walks the view tree and returns each view's bounding box, grown to cover its children and
   * memoized per view in markview_turbo. Table, row and cell boxes are recorded in rectable only
   * when compil is true; children reached through the structural branches are always passed false.
   */
  private final Rectangle markView( View v, int padding, int spacing, boolean compil, View tview, Rectangle cached_rect, int cached_offset ) {
    Rectangle rowWindowCopy = null;
    int childCount;
    int pw = 10;
    int ph = 10;
    int px = 0;
    int py = 0;
    try {
      Rectangle r = (Rectangle) markview_turbo.get( v );
      if ( r != null ) return r;
    } catch ( Exception e ) {
        if ( markview_turbo == null ) markview_turbo = new Hashtable();
    }

    rowWindowCopy = new Rectangle();
    // rowWindow may be the shared rectUnion_reg instance, and the calls below resize it.
    Rectangle rowWindow = getRectangle( v, cached_rect, cached_offset );
    View ctview = tview;
    if ( rowWindow == null ) {
      String msg;
      try {
        msg = "RowWindow is Null...";
        throw new Exception( msg );
      } catch ( Exception ex ) {
        ex.printStackTrace();
      }
      
    } else {
      // rowWindow may be the shared rectUnion_reg instance, so keep a copy.
      copyTo( rowWindow, rowWindowCopy);
      
      int pad = padding;
      int spac = spacing;
      int dY = 0;
      int halign = MARK_LEFT;
      Element elem = v.getElement();
      String tag = elem.getName();
      boolean isTable = false;
      boolean isTd = false;
      boolean isTr = false;
      boolean isStructural = false;
      
      // Elements tagged "ignore" are skipped
      if ( tag.equalsIgnoreCase("ignore") ) {
        verbose( this, "Find ignore tag..." );
        // Elements named "ignore" and all of their children get no rectangle.
        return null;
      } else
      if ( tag == TAG_TD ) {
        isStructural = true;
        isTd = true;
      } else
      if ( tag == TAG_TR ) {
        isStructural = true;
        isTr = true;
      } else
      if ( tag == TAG_TABLE ) {
        isStructural = true;
        isTable = true;
      }
      if ( isStructural ) {
        if ( isTable ) {
          // A table resets padding and spacing to 0, then takes them from its CELLPADDING and
          // CELLSPACING attributes; a value that does not parse also counts as 0.
          pad = 0;
          spac = 0;
          ctview = v;
          markView_at = elem.getAttributes();
          markView_atenum = markView_at.getAttributeNames();
          while ( markView_atenum.hasMoreElements() ) {
            MarkView_obj = markView_atenum.nextElement();
            markView_objname = MarkView_obj.toString();
            if ( markView_objname == ATTRIBUTE_CELLPADDING ) {
              try {
                pad = Integer.parseInt( markView_at.getAttribute( MarkView_obj ).toString() );
              } catch ( Exception ex ) {
                ex.printStackTrace();
                pad = 0;
              }
            } else
            if ( markView_objname == ATTRIBUTE_CELLSPACING ) {
              try {
                spac = Integer.parseInt( markView_at.getAttribute( MarkView_obj ).toString() );
              } catch ( Exception ex ) {
                ex.printStackTrace();
                spac = 0;
              }
            }
          }
        } else
        if ( isTd ) {
          markView_at = elem.getAttributes();
          markView_atenum = markView_at.getAttributeNames();
          char firstChar;
          while ( markView_atenum.hasMoreElements() ) {
            MarkView_obj = markView_atenum.nextElement();
            markView_objname = MarkView_obj.toString();

            // Only names starting with 'a' or 'A' can be the ALIGN attribute, so other names skip
            // the reference compare.
            firstChar = markView_objname.charAt(0);
            switch ( firstChar ) {
              case 'a':
              case 'A':
                if ( markView_objname == ATTRIBUTE_ALIGN ) {
                  try {
                    halign = markView_at.getAttribute(MarkView_obj).toString().charAt(0);
                    // Only uppercase L, R and C are mapped. Any other first letter stays as its
                    // raw char code and falls to the default case below, which behaves like left
                    // alignment.
                    switch ( halign ) {
                      case 'L' : halign = MARK_LEFT; break;
                      case 'R' : halign = MARK_RIGHT; break;
                      case 'C' : halign = MARK_CENTER; break;
                      default :;
                    }
                  } catch ( Exception e ) {
                      halign = MARK_LEFT;
                  }
                }
             break;
            }
          }
        }
        // Table, row and cell views are cast to BoxView here, so their size comes from the box
        // layout rather than from the text extent.
        BoxView bv = (BoxView) v;
        int bvw = bv.getWidth();
        int bvh = bv.getHeight();
        setRectSize( rowWindow, bvw, bvh );
        pw = rowWindow.width;
        ph = rowWindow.height;
        px = rowWindow.x;
        py = rowWindow.y;

        if ( isTd ) {
          childCount = v.getViewCount();
          Rectangle res2 = null;
          Rectangle res = null;
          Rectangle ncached_rect = null;
          int ncached_offset = 0;
          for ( int i = 0 ; i < childCount ; i++ ) {
            res = markView( v.getView( i ), pad, spac, false, ctview, ncached_rect, ncached_offset );
            if ( res != null ) {
              if ( res2 == null ) res2 = new Rectangle( res );
              else {
                autoGrow_A( res2, res );
              }
            } else {
              String msg;
              try {
                msg = "Res is Null...";
                throw new Exception( msg );
              } catch ( Exception ex ) {
                ex.printStackTrace();
              }
            }
          }
          // When no child returned a box, the cell's own rectangle is used.
          if ( res2 == null ) res2 = rowWindow; else autoGrow_A( rowWindow, res2 );

            int posX = rowWindow.x;
            int pos2X = rowWindowCopy.x;
            int dx;
            switch ( halign ) {
              case MARK_CENTER:
                // Example: for a cell 100 wide with content 40 wide, dx = 50 - 20 = 30.
                dx = ( bvw  >> 1 ) - (res2.width >> 1);
                break;
              case MARK_LEFT:
                dx = pos2X - posX;
                break;
              case MARK_RIGHT:
                dx = bvw - res2.width;
                break;
              default:
                dx = pos2X - posX;
                break;
            }
            // The cell box grows by pad on every side. For a 100x20 cell with pad 4, the box is
            // 108x28, starting 4 pixels up and to the left.
            py = rowWindow.y - pad;
            setRectLocation( rowWindow, posX - dx - pad, py );
            int pad2 = pad<<1;
            setRectSize( rowWindow, bvw + pad2, bvh + pad2 );
            px = rowWindow.x;
            pw = rowWindow.width;
            ph = rowWindow.height;
            if ( compil ) rectable.put( elem, new Rectangle( px, py, pw, ph ) );

        } else if ( isTr ) {
          childCount = v.getViewCount();
          Rectangle res;
          Rectangle ncached_rect = null;
          int ncached_offset = 0;
          for ( int i = 0 ; i < childCount ; i++ ) {
            res = markView( v.getView( i ), pad, spac, false, ctview, ncached_rect, ncached_offset );
            if ( res != null ) autoGrow_A( rowWindow, res );
          }
          
          copyTo( rowWindow, rowWindowCopy);
          // The row is recorded less twice the spacing in width, and its height is taken after the
          // children have grown it.
          if ( compil ) rectable.put( elem, new Rectangle(
            rowWindowCopy.x - pad, rowWindowCopy.y - pad,
            rowWindowCopy.width - (spac<<1), rowWindow.height
          ) );

        } else if ( isTable ) {
          childCount = v.getViewCount();
          Rectangle res;
          Rectangle res2 = rowWindow;
          Rectangle ncached_rect = null;
          int ncached_offset = 0;
          for ( int i = 0 ; i < childCount ; i++ ) {
            res = markView( v.getView( i ), pad, spac, false, ctview, ncached_rect, ncached_offset );
            if ( res != null ) {
              if ( res2 == null ) res2 = res;
              else {
                autoGrow_A( res2, res );
              }
            } else {
              String msg;
              try {
                msg = "Res is Null...";
                throw new Exception( msg );
              } catch ( Exception ex ) {
                ex.printStackTrace();
              }
            }
          }
          if ( res2 == null ) res2 = rowWindow; else autoGrow_A( rowWindow, res2 );
          
          px = rowWindow.x;
          py = rowWindow.y;
          pw = rowWindow.width;
          ph = rowWindow.height;
          copyTo( rowWindow, rowWindowCopy);
          
        }
      }
      // Every view that is not ignored recurses once more over its children, passing its own
      // compil flag, so non-structural descendants are recorded when the caller asked for it.
      if ( rowWindowCopy != null ) {
        childCount = v.getViewCount();
        Rectangle res;
        Rectangle ncached_rect = null;
        int ncached_offset = 0;
        for ( int i = 0 ; i < childCount ; i++ ) {
          if ( compil ) markview_turbo.remove( v.getView( i ) );
          res = markView( v.getView( i ), pad, spac, compil, ctview, ncached_rect, ncached_offset );
          if ( res != null ) autoGrow_A( rowWindowCopy, res );
        }
      }
    }

    if ( rowWindowCopy != null ) {
      if ( markview_turbo == null ) markview_turbo = new Hashtable();
      // Only non-null boxes are memoized, so ignored views are looked up again on each call.
      markview_turbo.put( v, rowWindowCopy );
    }
    return rowWindowCopy;
  }
  
  /**
   * A handler equal to the one inherited from the parent counts as absent, so nested elements that
   * repeat the parent's handler do not add a second, overlapping area.
   */
  private static final String _old_events_cleaner_( String event, String old_event ) {
    if ( event != null && old_event != null && event.equals( old_event ) ) return null;
    return event;
  }
  private static final String _noNull_( String s1, String s2 ) {
    return ( s1 != null ) ? s1 : s2;
  }
  
  /**
   * Gets the Rectangle Vector from the document.
   * 
   * @param	e	The Element to scan for rectangles.
   * @param	vec	A Vector.
   * @param	old_onmouseover	The onmouseover inherited from the parent.
   * @param	old_onmouseout	The onmouseout inherited from the parent.
   * @param	old_onmouseclick	The onmouseclick inherited from the parent.
   * @return	The rectangle Vector.
   */
  public Vector getOnMouseElements( Element e, Vector vec, String old_onmouseover, String old_onmouseout, String old_onmouseclick ) {
    // An "ignore" element and its whole subtree produce no mouse areas.
    if ( e.getName().equalsIgnoreCase("ignore") ) return vec;
    String onmouseover = _old_events_cleaner_(
      getElementAttribute(e,"onmouseover"), old_onmouseover );
    String onmouseout = _old_events_cleaner_(
      getElementAttribute(e,"onmouseout"), old_onmouseout );
    String onmouseclick = _old_events_cleaner_(
      getElementAttribute(e,"onmouseclick"), old_onmouseclick );
    if ( onmouseover != null || onmouseout != null || onmouseclick != null ) {
      DHTMLMouseEvent dhtmlEvent = null;
      Rectangle rx = null;
      // The rectangle table is built on first need; a failed build leaves it null.
      if ( rectable == null ) loadRectable();
      if ( rectable != null ) rx = (Rectangle) rectable.get( e );
      // Without a precomputed box, the area is measured from the element's first and last text
      // offsets. If that fails, the element adds no area, but its children are still scanned.
      if ( rx == null ) {
          try {
            int start = e.getStartOffset();
            int end = e.getEndOffset();
            Rectangle r1 = htmlPane.getUI().modelToView( htmlPane, start, Position.Bias.Forward );
            Rectangle r2 = htmlPane.getUI().modelToView( htmlPane, end, Position.Bias.Backward );
            rectUnion( r1, r2 );
            rx = rectUnion_reg;
          } catch ( Exception except ) {
          }
      }
      if ( rx != null ) {
        // The values are copied out of rectUnion_reg at once, before any other union overwrites
        // it.
        dhtmlEvent = new DHTMLMouseEvent( onmouseover, onmouseout, onmouseclick,
          rx.getX(), rx.getY(), rx.getWidth(), rx.getHeight());
      }
      if ( dhtmlEvent != null ) vec.addElement( dhtmlEvent );
    }
    if ( e.getElementCount() > 0 ) {
      // Children inherit the nearest ancestor's handlers, which is what the duplicate check above
      // compares against.
      for ( int i = 0 ; i < e.getElementCount() ; i++ )
        getOnMouseElements( e.getElement(i), vec,
          _noNull_(onmouseover,old_onmouseover),
          _noNull_(onmouseout,old_onmouseout),
          _noNull_(onmouseclick,old_onmouseclick) );
    }
    return vec;
  }
  
  /**
   * Returns the value of the attribute AttrId, for example the <code>"value="</code>
   * in the tag <code>&lt;...value="..."...&gt;</code>, of
   * the element e.
   * 
   * @param	e	The Element to treat.
   * @param	AttrId	The Atribute to retreive.
   * @return	The Attribute Value for the element.
   */
  public String getElementAttribute( Element e, Object AttrId ) {
    String res = null;
    // Attributes are looked up only when the element has any, so an element without attributes
    // yields null.
    if ( e.getAttributes().getAttributeCount() > 0 ) {
      AttributeSet aset = e.getAttributes();
      Object o = aset.getAttribute( AttrId );
      if ( o != null ) {
        res = o.toString();
      }
    }
    return res;
  }
  
  /**
   * This method allows obtaining the
   * NAME attribute of the 'e' Element of your document.
   */
  public String getElementName( Element e ) {
    return getElementAttribute( e, HTML.Attribute.NAME );
  }
  
  /**
   * This method allows to obtain the
   * TITLE attribute of the 'e' Element of your document.
   */
  public String getElementTitle( Element e ) {
    return getElementAttribute( e, HTML.Attribute.TITLE );
  }
  
  /**
   * This method allows obtaining the
   * COLOR attribute of the 'e' Element of your document.
   */
  public String getElementColor( Element e ) {
    return getElementAttribute( e, HTML.Attribute.COLOR );
  }
  
  /**
   * This method allows to obtain the
   * ID attribute of the 'e' Element of your document.
   */
  public String getElementId( Element e ) {
    return getElementAttribute( e, HTML.Attribute.ID );
  }
  
  /**
   * This method allows to obtain the
   * VALUE attribute of the 'e' Element of your document.
   */
  public String getElementValueAttribute( Element e ) {
    return getElementAttribute( e, HTML.Attribute.VALUE );
  }
  
  /**
   * Returns the value of the component of the element with the given ID,
   * or null if there is no such element.
   */
  public Object getElementValueById( String id ) {
    return getElementValueById( id, null );
  }
  
  /**
   * Returns the value of the component of the element with the given NAME,
   * or null if there is no such element.
   */
  public Object getElementValueByName( String name ) {
    return getElementValueByName( name, null );
  }
  
  /**
   * Returns the value of the component of the element with the given ID,
   * or the given default if there is no such element.
   */
  public Object getElementValueById( String id, Object defaut ) {
    Object res = defaut;
    Element e = getElementById( id );
    if ( e != null ) res = getElementValue(e);
    return res;
  }
  
  /**
   * Returns the value of the component of the element with the given NAME,
   * or the given default if there is no such element.
   */
  public Object getElementValueByName( String name, Object defaut ) {
    Object res = defaut;
    Element e = getElementByName( name );
    if ( e != null ) res = getElementValue(e);
    return res;
  }
  
  /**
   * Method that searches the successive views and returns the component enclosed in the Element
   * element of your document Hmtl.
   * 
   * @param	el	The Element to treat.
   * @return	The object corresponding to the Element element.
   */
  public Object getElementComponent( Element el ) {
    Object res = null;
    int offset = el.getStartOffset();
    View v = htmlPane.getUI().getRootView( htmlPane );
    Component c = null;
    if ( v != null ) {
      // Descend the view tree towards the element's offset until a component view is reached.
      int index;
      // Descends through the views that hold the element's start offset until it reaches a view
      // with no children or a ComponentView, which holds the Swing control for the form element.
      for (; v.getViewCount() > 0; v = v.getView(index)) {
        if (v instanceof ComponentView) {
          ComponentView cv = (ComponentView)v;
          c = cv.getComponent();
          break;
        }
          index = v.getViewIndex(offset, BIAS_FORWARD);
      }
      if (v instanceof ComponentView) {
        ComponentView cv = (ComponentView)v;
        c = cv.getComponent();
      }
        // TEXTAREA and multi-row SELECT controls are wrapped in a scroll pane, so the first
        // JTextArea or JList inside its viewport is taken instead.
        if ( c instanceof JScrollPane ) {
        JViewport view = ((JScrollPane)c).getViewport();
        java.awt.Component[] ac = view.getComponents();
        if ( ac.length > 0 ) {
          for ( int i = 0; i < ac.length; i++ ) {
            if ( ac[i] instanceof JTextArea ) {
              c = ac[i];
              i = ac.length;
            } else  if ( ac[i] instanceof JList ) {
              c = ac[i];
              i = ac.length;
            }
          }
        }
      }
      if ( c instanceof JTextField ) {
      res = (JTextField) c;
        return res;
      } else if ( c instanceof JTextArea ) {
      res = (JTextArea) c;
        return res;
      } else if ( c instanceof JCheckBox ) {
      res = (JCheckBox) c;
        return res;
      } else if ( c instanceof JRadioButton ) {
      res = (JRadioButton) c;
        return res;
      } else if ( c instanceof JComboBox ) {
      res = (JComboBox) c;
        return res;
      } else if ( c instanceof JList ) {
      res = (JList) c;
        return res;
      } else if ( c instanceof JButton ) {
      res = (JButton) c;
        return res;
      } else if ( c instanceof JLabel ) {
      res = (JLabel) c;
        return res;
      } else if ( c instanceof RoundButton ) {
      res = (RoundButton) c;
        return res;
      } else if ( c instanceof RoundToggleButton ) {
        res = (RoundToggleButton) c;
        return res;
      } else if ( c != null ) {
        verbose( this, "Debug UNKNOWN ClassName : " + c.getClass().getName() );
      } else {
        verbose( this, "Debug Component pointer is null..." );
      }
    } else {
      verbose( this, "Debug View pointer is null..." );
    }
    return res;
  }

  /**
   * Rebuilds the mouse event areas and attaches the panel's listeners to
   * the form components of the document.
   */
  public synchronized void patchComponents() {
    // The rectangles are rebuilt before the mouse areas are collected, so that the areas use the
    // current layout.
    loadRectable();
    onMouseElements = getOnMouseElements( getRootElement(), new Vector(), null, null, null );
    Vector ev = getInputElements( getRootElement() );
    System.out.println("$> patchComponents:"+ ev.size() );
    if ( ev.size() > 0 ) {
      for ( int i=0; i < ev.size(); i++ ) {
        Element e = (Element) ev.elementAt(i);
        verbose( this, "Patch Element:" + e );
       Object c = null;
          c = getElementComponent(e);
          if ( c instanceof RoundButton ) {
            ((RoundButton) c).addActionListener( new allJButton_actionAdapter(this) );
            ((RoundButton) c).addMouseListener( new allJButton_mouseAdapter(this) );
            ((RoundButton) c).addFocusListener( new allJButton_focusAdapter(this) );
          } else if ( c instanceof RoundToggleButton ) {
            ((RoundToggleButton) c).addActionListener( new allJButton_actionAdapter(this) );
            ((RoundToggleButton) c).addMouseListener( new allJButton_mouseAdapter(this) );
            ((RoundToggleButton) c).addFocusListener( new allJButton_focusAdapter(this) );
          } else if ( c instanceof JTextField ) {
            // Existing action listeners are removed first so that patching the same field again
            // does not fire its handler twice.
            ActionListener[] old_listeners = ((JTextField) c).getActionListeners();
            for ( int li = 0; li < old_listeners.length; li++ ) ((JTextField) c).removeActionListener( old_listeners[li] );
            ((JTextField) c).addMouseListener( new allJButton_mouseAdapter(this) );
            ((JTextField) c).addFocusListener( new allJButton_focusAdapter(this) );
            ((JTextField) c).addActionListener( new allJButton_actionAdapter(this) );
          } else if ( c instanceof JTextArea ) {
            ((JTextArea) c).addMouseListener( new allJButton_mouseAdapter(this) );
            ((JTextArea) c).addFocusListener( new allJButton_focusAdapter(this) );
          } else if ( c instanceof JComboBox ) {
            ((JComboBox) c).addFocusListener( new allJButton_focusAdapter(this) );
            ((JComboBox) c).addActionListener(
              new allJButton_actionAdapter(this)
            );
          } else if ( c instanceof JList ) {
            ((JList) c).addFocusListener( new allJButton_focusAdapter(this) );
          } else if ( c instanceof JCheckBox ) {
            ((JCheckBox) c).setOpaque( false );
            ((JCheckBox) c).addMouseListener( new allJButton_mouseAdapter(this) );
            ((JCheckBox) c).addFocusListener( new allJButton_focusAdapter(this) );
          } else if ( c instanceof JRadioButton ) {
            ((JRadioButton) c).setOpaque( false );
            ((JRadioButton) c).addMouseListener( new allJButton_mouseAdapter(this) );
            ((JRadioButton) c).addFocusListener( new allJButton_focusAdapter(this) );
          } else if ( c instanceof JButton ) {
        // Existing action listeners are removed for the same reason as with text fields. Mouse and
        // focus listeners are not removed, so each patch of the same component adds another set.
        ActionListener[] old_listeners = ((JButton) c).getActionListeners();
        for ( int li = 0; li < old_listeners.length; li++ )((JButton) c).removeActionListener( old_listeners[li] );
            ((JButton) c).addActionListener( new allJButton_actionAdapter(this) );
            ((JButton) c).addMouseListener( new allJButton_mouseAdapter(this) );
            ((JButton) c).addFocusListener( new allJButton_focusAdapter(this) );
          }
        }
      }
    }

  /**
   * This is the essential method of the panel to obtain the value associated with
   * an HTML Element.
   * 
   * @param	el	An HTML Element.
   * @return	The document content for the Element.
   */
  public Object getElementValue( Element el ) {
   Object res = null;
   Object c = getElementComponent(el);
   if ( c != null ) {
     if ( c instanceof RoundToggleButton ) {
       RoundToggleButton tf = (RoundToggleButton) c;
       verbose(this, "Value:[" + (res = Boolean.valueOf(tf.isSelected())) + "]");
     } else if ( c instanceof JTextField ) {
       JTextField tf = (JTextField) c;
       verbose(this, "Value:[" + (res = tf.getText()) + "]");
     } else if ( c instanceof JTextArea ) {
       JTextArea tf = (JTextArea) c;
       verbose(this, "Value:[" + (res = tf.getText()) + "]");
     } else if ( c instanceof JButton ) {
       JButton tf = (JButton) c;
       verbose(this, "Value:[" + (res = tf.getText()) + "]");
     } else if ( c instanceof JCheckBox ) {
       JCheckBox tf = (JCheckBox) c;
       verbose(this, "Value:[" + (res = Boolean.valueOf(tf.isSelected())) + "]");
     } else if ( c instanceof JRadioButton ) {
       JRadioButton tf = (JRadioButton) c;
       verbose(this, "Value:[" + (res = Boolean.valueOf(tf.isSelected())) + "]");
     } else if ( c instanceof JComboBox ) {
       JComboBox tf = (JComboBox) c;
       Object tmp = tf.getSelectedItem();
       // An empty combo box selection gives a null value.
       if ( tmp != null )
         res = new ListOption( tf.getSelectedIndex(), tmp.toString() );
       verbose(this, "Value:[" + res + "]");
     } else if ( c instanceof JList ) {
       JList tf = (JList) c;
       if ( !tf.isSelectionEmpty() ) {
         Object[] tmp = tf.getSelectedValues();
         // A single selection gives a ListOption; several selections give ListOptions, with the
         // indices kept in the same order as the values.
         if ( tmp.length == 1 )
           res = new ListOption( tf.getSelectedIndex(), tmp[0].toString() );
         else {
           res = new ListOptions();
           int[] idx = tf.getSelectedIndices();
           for (int i = 0; i < tmp.length; i++)
             ((ListOptions) res).addListOption( idx[i], tmp[i].toString() );
         }
       }
       verbose(this, "Value:[" + res + "]");
     } else
       verbose(this, "Debug UNKNOWN ClassName : " + c.getClass().getName() );
    } else {
      verbose(this,"Debug no component found for Name="+getElementName(el)+" id="+getElementId(el));
    }
    return res;
  }
  
  /**
   * Queues an update that sets the value of the component of the
   * element with the given id.
   * @param id The element id ( <tag id=""> )
   * @param value The new HTML Component Value
   */
  public void setElementValueById( String id, Object value ){
    final String eId = id;
    final Object eValue = value;
    // Updates go through the invoker pipeline, so they run in order after any work queued before
    // them. Each runnable calls invokeNext to hand over to the next entry.
    SPipelineInvoker4exthtml.addInvoker( new Runnable() {
        public void run () {
          final Element e = getElementById( eId );
          if ( e != null )
            setElementValue( e, eValue );
          else
            verbose(this,"Debug: ElementId="+eId+" not found...");
          SPipelineInvoker4exthtml.invokeNext();
          }
        }
    );
    // This starts the pipeline, in case nothing else has called invokeNext yet.
    SPipelineInvoker4exthtml.invokeNext();
  }
  
  /**
   * Queues an update that sets the value of the component of the
   * element with the given name.
   * @param name The element name ( <tag name=""> )
   * @param value The new HTML Component Value
   */
  public void setElementValueByName( String name, Object value ){
    final String ename = name;
    final Object eValue = value;
    SPipelineInvoker4exthtml.addInvoker( new Runnable() {
        public void run () {
          final Element e = getElementByName( ename );
          if ( e != null )
            setElementValue( e, eValue );
          else
            verbose(this,"Debug: ElementName="+ename+" not found...");
          SPipelineInvoker4exthtml.invokeNext();
          }
        }
    );
    SPipelineInvoker4exthtml.invokeNext();
  }

  /**
   * Set a new Value to the el HTML Component
   * @param el The HTML element
   * @param value The new HTML Component Value
   */
  public void setElementValue( Element el, Object value ) {
     Object c = getElementComponent(el);
     if ( c != null ) {
       if ( c instanceof JTextField ) {
       JTextField tf = (JTextField) c;
       // The value must be a String here, a Boolean for check boxes and radio buttons, and a
       // ListOption or ListOptions for lists; any other type fails the cast.
       tf.setText( (String) value );
       } else if ( c instanceof JTextArea ) {
          JTextArea tf = (JTextArea) c;
        tf.setText( (String) value );
       } else if ( c instanceof JButton ) {
       JButton tf = (JButton) c;
       tf.setText( (String) value );
       } else if ( c instanceof JCheckBox ) {
       JCheckBox tf = (JCheckBox) c;
       tf.setSelected( ((Boolean) value).booleanValue() );
       } else if ( c instanceof JRadioButton ) {
       JRadioButton tf = (JRadioButton) c;
       tf.setSelected( ((Boolean) value).booleanValue() );
       } else if ( c instanceof JComboBox ) {
       JComboBox tf = (JComboBox) c;
       tf.setSelectedIndex( ((ListOption) value).index );
       } else if ( c instanceof JList ) {
       JList tf = (JList)c;
       if ( value instanceof ListOption )
         tf.setSelectedIndex( ((ListOption) value).index );
       else if ( value instanceof ListOptions ) {
         ListOptions tmp = (ListOptions) value;
         int[] idx = new int[ tmp.size() ];
         for ( int i = 0; i < tmp.size(); i++)
           idx[i] = ((ListOption) tmp.elementAt(i)).index;
         // The current selection is cleared before the new indices are applied.
         tf.removeSelectionInterval( tf.getMinSelectionIndex(), tf.getMaxSelectionIndex() );
         tf.setSelectedIndices( idx );
       }
       } else
         verbose(this,"Debug UNKNOWN ClassName : " + c.getClass().getName());
      } else verbose(this,"Debug no component found for Name="+getElementName(el)+" id="+getElementId(el));
  }

  public void allJButton_actionPerformed( ActionEvent e ) {
    verbose( this, "allJButton_actionPerformed(" + e + ");" );
    Object src = e.getSource();
    Vector ev = getInputElements( getRootElement() );
    if ( ev.size() > 0 ) {
      for ( int i=0; i < ev.size(); i++ ) {
        Element el = (Element) ev.elementAt(i);
        // The source component is matched by identity against each form element's component, and
        // the first match wins.
        if ( src == getElementComponent(el) ) {
          verbose(this,"Found Element ["+i+"]: Name=" + getElementName(el) + ", Id="+getElementId(el));
          i = ev.size();
          all_ActionPerformed( getElementName(el), getElementId(el) );
        }
      }
    }
  }

  public void allJButton_mouseEntered( MouseEvent e ) {
    verbose( this, "allJButton_mouseEntered(" + e + ");" );
    Object src = e.getSource();
    Vector ev = getInputElements( getRootElement() );
    if ( ev.size() > 0 ) {
      for ( int i=0; i < ev.size(); i++ ) {
        Element el = (Element) ev.elementAt(i);
        if ( src == getElementComponent(el) ) {
          verbose(this,"Found Element ["+i+"]: Name=" + getElementName(el) + ", Id="+getElementId(el));
          i = ev.size();
          all_MouseEntered( getElementName(el), getElementId(el) );
        }
      }
    }
  }

  public void allJButton_mouseExited( MouseEvent e ) {
    verbose( this, "allJButton_mouseExited(" + e + ");" );
    Object src = e.getSource();
    Vector ev = getInputElements( getRootElement() );
    if ( ev.size() > 0 ) {
      for ( int i=0; i < ev.size(); i++ ) {
        Element el = (Element) ev.elementAt(i);
        if ( src == getElementComponent(el) ) {
          verbose(this,"Found Element ["+i+"]: Name=" + getElementName(el) + ", Id="+getElementId(el));
          i = ev.size();
          all_MouseExited( getElementName(el), getElementId(el) );
        }
      }
    }
  }

  public void allJButton_focusGained( FocusEvent e ) {
    verbose( this, "allJButton_focusGained(" + e + ");" );
    Object src = e.getSource();
    Vector ev = getInputElements( getRootElement() );
    if ( ev.size() > 0 ) {
      for ( int i=0; i < ev.size(); i++ ) {
        Element el = (Element) ev.elementAt(i);
        if ( src == getElementComponent(el) ) {
          verbose(this,"Found Element ["+i+"]: Name=" + getElementName(el) + ", Id="+getElementId(el));
          i = ev.size();
          all_FocusGained( getElementName(el), getElementId(el) );
        }
      }
    }
  }

  public void allJButton_focusLost( FocusEvent e ) {
    verbose( this, "allJButton_focusLost(" + e + ");" );
    Object src = e.getSource();
    Vector ev = getInputElements(getRootElement());
    if (ev.size() > 0)
      for (int i=0; i < ev.size(); i++) {
        Element el = (Element) ev.elementAt(i);
        if ( src == getElementComponent( el ) ) {
          verbose(this,"Found Element ["+i+"]: Name=" + getElementName(el) + ", Id="+getElementId(el));
          i = ev.size();
          all_FocusLost( getElementName(el), getElementId(el) );
        }
      }
  }

  public void DebugStatus() {
    Vector ev = getInputElements(getRootElement());
    if (ev.size() > 0)
    for (int i=0; i < ev.size(); i++) {
      Element e = (Element) ev.elementAt(i);
      System.out.println("Element [" + i + "]: Name=" + getElementName(e) + ", Id="+getElementId(e));
      System.out.println("Value : [" + getElementValue(e) + "]\n");
    }
  }

  public String DebugString() {
    Vector ev = getInputElements( getRootElement() );
    String res = "";
    if ( ev.size() > 0 )
      for ( int i = 0; i < ev.size() ; i++ ) {
        Element e = (Element) ev.elementAt(i);
        res += "Element [" + i + "]: Name=" + getElementName(e) + ", Id=" + getElementId(e) + "\n";
        res += "Value : [" + getElementValue(e) + "]\n";
      }
    return res;
  }

  private Vector old_onMouseElements = null;
  
  void jEditorPane1_hyperlinkUpdate( HyperlinkEvent e ) {
    verbose( this, "HyperlinkActivated:" + e );
    Object src = e.getSource();
    Vector ev = getInputElements( getRootElement() );
    String name = null;
    String id = null;
    String title = null;
    String description = e.getDescription();
    if ( ev.size() > 0 )
      for (int i=0; i < ev.size(); i++) {
        Element el = (Element) ev.elementAt(i);
        if ( src == getElementComponent(el) ) {
          verbose(this, "Found Element [" + i + "]: Name=" + getElementName(el) + ", Id=" + getElementId(el));
          i = ev.size();
          name = getElementName(el);
          id = getElementId(el);
        }
      }
    if ( e.getEventType().equals( HyperlinkEvent.EventType.ACTIVATED ) ) {
      // The description prefix decides the route: "!" starts a command, "#" an anchor, and
      // anything else is treated as a URL.
      if ( description.startsWith( "!" ) ) {
        String command = description.substring(1,description.length());
        if ( painterBefore != null ) painterBefore = null;
        all_CommandActivated( name, id, new HyperlinkCommand(command) );
      } else if ( description.startsWith( "#" ) ) {
        if ( painterBefore != null ) painterBefore = null;
        all_AnchorActivated( name, id, description );
      } else {
        if ( painterBefore != null ) painterBefore = null;
        all_HyperlinkActivated( name, id, e.getURL() );
      }
    } else if ( e.getEventType().equals( HyperlinkEvent.EventType.ENTERED ) ) {
      // While the pointer is over a hyperlink the DHTML mouse areas are set aside, so mouseMoved
      // does not reset the hand cursor; EXITED puts them back.
      old_onMouseElements = onMouseElements; onMouseElements = null;
      SwingUtilities.getRoot(this).setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
      if ( painterBefore != null ) painterBefore = null;
      title = getElementTitle( e.getSourceElement() );
      if ( title != null ) {
        try {
          int start = e.getSourceElement().getStartOffset();
          int end = e.getSourceElement().getEndOffset();
          Rectangle r1 = htmlPane.getUI().modelToView( htmlPane, start, Position.Bias.Forward );
          Rectangle r2 = htmlPane.getUI().modelToView( htmlPane, end, Position.Bias.Backward );
          float x1,x2,y1,y2;
          x1 = (float) Math.min( r1.getX(), r2.getX() );
          x2 = (float) Math.max( r1.getX() + r1.getWidth(), r2.getX() + r2.getWidth() );
          y1 = (float) Math.min( r1.getY(), r2.getY() );
          y2 = (float) Math.max( r1.getY() + r1.getHeight(), r2.getY() + r2.getHeight() );
            PainterBefore pnt = new PainterBefore();
            // The box is made 14 pixels taller than the link so there is room below it for the
            // title text.
            Rectangle2D.Float rctd = new Rectangle2D.Float( x1, y1, x2-x1, y2-y1+14f );
            pnt.setRectangle( rctd );
            pnt.setText( title );
            String colstr;
            if ( ( colstr = getElementColor(e.getSourceElement()) ) != null ) {
              try {
                // The COLOR attribute is read as hexadecimal RGB without a '#', so "FF0000" gives
                // red. A value that does not parse is reported and the painter's default colour is
                // kept.
                Color col = new Color( Integer.parseInt( colstr, 16) );
                pnt.setColor( col );
              } catch ( Exception ex ) {
                System.out.println( "ExtHTML color attribute warning: " + colstr );
              }
            }
            painterBefore = pnt;
        } catch ( Exception except ) {
        }
      }
      if ( description.startsWith( "!" ) ) {
        String command = description.substring(1,description.length());
        all_CommandEntered( name, id, new HyperlinkCommand(command) );
      } else if ( description.startsWith( "#" ) ) {
        all_AnchorEntered( name, id, description );
      } else {
        all_HyperlinkEntered( name, id, e.getURL() );
      }
    } else if ( e.getEventType().equals( HyperlinkEvent.EventType.EXITED ) ) {
      onMouseElements = old_onMouseElements; old_onMouseElements = null;
        if ( SwingUtilities.getRoot(this).getCursor().getType() != Cursor.DEFAULT_CURSOR )
          SwingUtilities.getRoot(this).setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      if ( painterBefore != null ) painterBefore = null;
      if ( description.startsWith( "!" ) ) {
        String command = description.substring(1,description.length());
        all_CommandExited( name, id, new HyperlinkCommand(command) );
      } else if ( description.startsWith( "#" ) )
        all_AnchorExited( name, id, description );
      else
        all_HyperlinkExited( name, id, e.getURL() );
    }
    // The pane is repainted so the tooltip painter appears or disappears at once.
    repaint();
  }

  void jEditorPane1_mouseMoved( MouseEvent e ) {
    int mx = e.getX();
    int my = e.getY();
    Painter pb = painterBefore;
    if ( onMouseElements != null && onMouseElements.size() > 0 ) {
     for ( int i = 0; i < onMouseElements.size(); i++ ) {
       DHTMLMouseEvent dhtmle = (DHTMLMouseEvent)onMouseElements.elementAt(i);
       // The bounds are inclusive on every side, and the first area in document order that
       // contains the point wins.
       if ( mx >= dhtmle.rectangle.x && my >= dhtmle.rectangle.y &&
          mx <= dhtmle.rectangle.x + dhtmle.rectangle.width &&
          my <= dhtmle.rectangle.y + dhtmle.rectangle.height ) {
         // Moving inside the area already entered fires nothing new.
         if ( lastMouseEvent == i ) return;
         if( SwingUtilities.getRoot(this).getCursor().getType() != Cursor.DEFAULT_CURSOR ) {
         SwingUtilities.getRoot( this ).setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
         if ( painterBefore == pb ) painterBefore = null;
       }
       // The index is checked against the current size because the list may have been rebuilt
       // since it was stored.
       if ( lastMouseEvent != -1 && lastMouseEvent < onMouseElements.size() ) {
         DHTMLMouseEvent dhtmllast = (DHTMLMouseEvent) onMouseElements.elementAt( lastMouseEvent );
         if ( dhtmllast.onMouseOutCOM != null ) {
           verbose( this, "onmouseout:" + dhtmllast.onMouseOutCOM );
           if ( painterBefore != null ) painterBefore = null;
           all_OnMouseOut( dhtmllast.onMouseOutCOM );
         }
       }
       lastMouseEvent = i;
       if ( dhtmle.onMouseClick != null ) {
         SwingUtilities.getRoot(this).setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
           // The painter cleared above is restored when the new area is clickable.
           if ( painterBefore == null ) painterBefore = pb;
       }
       if ( dhtmle.onMouseOverCOM != null ) {
         verbose( this, "onmouseover:" + dhtmle.onMouseOverCOM );
         all_OnMouseOver( dhtmle.onMouseOverCOM );
       }
       return;
     }
    }
      if ( lastMouseEvent != -1 && lastMouseEvent < onMouseElements.size() ) {
        DHTMLMouseEvent dhtmllast = (DHTMLMouseEvent)onMouseElements.elementAt(lastMouseEvent);
        if ( dhtmllast.onMouseOutCOM != null ) {
          verbose( this, "onmouseout:" + dhtmllast.onMouseOutCOM );
          if ( painterBefore != null ) painterBefore = null;
          all_OnMouseOut( dhtmllast.onMouseOutCOM );
        }
      }
      lastMouseEvent = -1;
   }
    // The cursor is reset only when no hyperlink is active, since a link keeps the hand cursor.
    if ( old_onMouseElements == null ) if( SwingUtilities.getRoot(this).getCursor().getType() != Cursor.DEFAULT_CURSOR ) {
      SwingUtilities.getRoot( this ).setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      if ( painterBefore != null ) painterBefore = null;
    }
    if ( pb != painterBefore ) repaint();
  }

  void jEditorPane1_propertyChange( PropertyChangeEvent e ) {
      System.out.println( "$> editor-property change : " + e.getPropertyName() );
    // Patching is deferred until after the event, so the new document's views and components exist
    // when patchComponents runs.
    if ( e.getPropertyName().equals("document") ) {
      verbose( this, "propertychange: document change..." );
      SwingUtilities.invokeLater( new Runnable() {
          public void run () {
          patchComponents();
          }
        }
      );
    } else if ( e.getPropertyName().equals("endOfSetText") ) {
      verbose( this, "propertyChange: endOfSetText..." );
      SwingUtilities.invokeLater( new Runnable() {
          public void run () {
          endOfSetText();
          }
        }
      );
    } else verbose( this, "propertyChange change : " + e.getPropertyName() );
  }
  
  void jEditorPane1_mouseClicked( MouseEvent e ) {
    int mx = e.getX();
    int my = e.getY();
    if ( onMouseElements != null ) {
    boolean found = false;
    for ( int i = 0; i < onMouseElements.size() && !found; i++ ) {
      DHTMLMouseEvent dhtmle = (DHTMLMouseEvent)onMouseElements.elementAt(i);
      if ( mx >= dhtmle.rectangle.x && my >= dhtmle.rectangle.y &&
          mx <= dhtmle.rectangle.x + dhtmle.rectangle.width &&
          my <= dhtmle.rectangle.y + dhtmle.rectangle.height &&
          e.getID() == MouseEvent.MOUSE_CLICKED && dhtmle.onMouseClick != null ) {
          verbose( this, "onmouseclick:" + dhtmle);
          all_OnMouseClick(dhtmle.onMouseClick);
        return;
      }
    }
    }
  }

  /**
   * After a resize the layout changes, so the rectangles and mouse areas are rebuilt later on the
   * event thread.
   */
  private void jEditorPane1_componentResized(ComponentEvent e) {
    final ExtHTMLPane myself = this;
    SwingUtilities.invokeLater( new Runnable() {
        public void run () {
        myself.loadRectable();
        myself.onMouseElements = myself.getOnMouseElements( getRootElement(), new Vector(), null, null, null );
        myself.repaint();
        }
      }
    );
  }
  
  Hashtable variables = null;

  /**
   * Only sets Variables of the Current ExtHTML for the Active Page Running.
   * 
   * @see  evdalor.exthtml.Values
   */
  public void setVariables( Hashtable variables ) {
    this.variables = variables;
  }
  
  /**
   * Get Variables of the Current ExtHTML for the Active Page Running.
   * 
   * @see  evdalor.exthtml.Values
   */
  public Hashtable getVariables() {
    return variables;
  }
  
  /**
   * Sets a variable in the page by its id
   * 
   * @param id The variable id.
   * @param value The variable value.
   */
  public void setVar( String id, Object value ) {
    // The variable table is created the first time a variable is set.
    if ( variables == null ) variables = new Hashtable();
    variables.put( id, value );
  }
  /**
   * Gets a variable in the page by its id
   * 
   * @param id The variable id.
   */
  public Object getVar( String id ) {
    Object res = null;
    if ( variables != null ) res = variables.get( id );
    return res;
  }
  
  /**
   * This method allows access to the object "htmlPane" Swing, initialised and
   * managed by this current instance of the ExtHTMLPane panel. This object is a
   * <class JEditorPane>.
   * NOTE: WARNING: do not re-initialise the "Text" content of the htmlPane.
   * @return The HTML core component.
   */
  public HtmlPane getHtmlEditorPane() {
    return htmlPane;
  }
  
  /**
   * This method allows to obtain the current height of the html Pane, inscribed in
   * this panel.
   * 
   * @return The current height value of this component.
   */
  public int getHtmlPaneHeight() {
    return htmlPane.getHeight();
  }
  
  /**
   * This method allows to obtain the current Width of the html Pane, inscribed in
   * this panel.
   * 
   * @return The current width value of this component.
   */
  public int getHtmlPaneWidth() {
    return htmlPane.getWidth();
  }
  
  /**
   * This method allows to set the current Minimum Size of the html Pane
   * 
   * @param	d	the minimum dimension of the pane.
   */
  public void setHtmlPaneMinimumSize( Dimension d ) {
    htmlPane.setMinimumSize( d );
  }
  
  /**
   * This method allows to set the current Maximum Size of the html Pane
   * 
   * @param	d	The maximum dimension of the current pane.
   */
  public void setHtmlPaneMaximumSize( Dimension d ) {
    htmlPane.setMaximumSize( d );
  }
  
  /**
   * This method allows to set the current preferred Size of the html Pane
   * 
   * @param	d	The preferred dimension of the pane.
   */
  public void setHtmlPanePreferredSize( Dimension d ) {
    htmlPane.setPreferredSize( d );
  }
  
  /**
   * This method allows to set the current Size of the html Pane
   * 
   * @param	w	The width of the pane.
   * @param	h	The height of the pane.
   */
  public void setHtmlPaneSize( int w, int h ) {
    htmlPane.setSize( w, h );
  }
  
  /**
   * Field initializers run in textual order, so jScrollPane1 is already built here and this starts
   * from the scroll pane's own shadow state.
   */
  private boolean verticalShadow = jScrollPane1.isVerticalShadow();
  
  /**
   * This method allows you to enable (<code>true</code>)
   * or to inhibit (<code>false</code>)
   * the vertical shadow of the scroll pane.
   * 
   * @param	verticalShadow	(true - false)
   */
  public void setVerticalShadow( boolean verticalShadow ) {
    this.verticalShadow = verticalShadow;
    jScrollPane1.setVerticalShadow( verticalShadow );
  }
  
  /**
   * This method allows to know the current state of
   * {@link #setVerticalShadow(boolean)}
   */
  public boolean isVerticalShadow() {
    return verticalShadow;
  }
  
  private transient Painter painterBefore = null;
  private transient Painter painterAfter = null;
  
  private boolean autoScrolls = false;

    
  private class allJButton_actionAdapter implements ActionListener {
    ExtHTMLPane adaptee;

    allJButton_actionAdapter(ExtHTMLPane adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed( ActionEvent e ) {
      adaptee.allJButton_actionPerformed(e);
    }
  }

  private class allJButton_mouseAdapter extends MouseAdapter {
    ExtHTMLPane adaptee;

    allJButton_mouseAdapter(ExtHTMLPane adaptee) {
      this.adaptee = adaptee;
    }
    public void mouseEntered( MouseEvent e ) {
      adaptee.allJButton_mouseEntered(e);
    }
    public void mouseExited(MouseEvent e) {
      adaptee.allJButton_mouseExited(e);
    }
  }

  private class allJButton_focusAdapter extends FocusAdapter {
    ExtHTMLPane adaptee;

    allJButton_focusAdapter(ExtHTMLPane adaptee) {
      this.adaptee = adaptee;
    }
    public void focusGained( FocusEvent e ) {
      adaptee.allJButton_focusGained(e);
    }
    public void focusLost( FocusEvent e ) {
      adaptee.allJButton_focusLost(e);
    }
  }
  
  private class ExtHTMLPane_jEditorPane1_hyperlinkAdapter implements HyperlinkListener {
    ExtHTMLPane adaptee;

    ExtHTMLPane_jEditorPane1_hyperlinkAdapter(ExtHTMLPane adaptee) {
      this.adaptee = adaptee;
    }
    public void hyperlinkUpdate( HyperlinkEvent e ) {
      adaptee.jEditorPane1_hyperlinkUpdate(e);
    }
  }

  private class ExtHTMLPane_jEditorPane1_mouseMotionAdapter extends MouseMotionAdapter {
    ExtHTMLPane adaptee;

    ExtHTMLPane_jEditorPane1_mouseMotionAdapter(ExtHTMLPane adaptee) {
      this.adaptee = adaptee;
    }
    public void mouseMoved( MouseEvent e ) {
      adaptee.jEditorPane1_mouseMoved(e);
    }
  }
  
  private class ExtHTMLPane_jEditorPane1_propertyChangeAdapter implements PropertyChangeListener {
    ExtHTMLPane adaptee;

    ExtHTMLPane_jEditorPane1_propertyChangeAdapter(ExtHTMLPane adaptee) {
      this.adaptee = adaptee;
    }
    public void propertyChange( PropertyChangeEvent e ) {
      adaptee.jEditorPane1_propertyChange(e);
    }
  }
  
  private class ExtHTMLPane_jEditorPane1_mouseAdapter extends MouseAdapter {
    ExtHTMLPane adaptee;

    ExtHTMLPane_jEditorPane1_mouseAdapter(ExtHTMLPane adaptee) {
      this.adaptee = adaptee;
    }
    @Override
    public void mouseClicked(MouseEvent e) {
      adaptee.jEditorPane1_mouseClicked(e);
    }
  }

}
