/*
 * A test window built around a BeTextComponent editor inside a scroll pane, with a top row of
 * editing buttons and a bottom row of diagnostic buttons. Each button is wired through its own
 * adapter class, which forwards the ActionEvent to the matching jButtonN_actionPerformed method
 * here. The style buttons build a SimpleAttributeSet, pass it to applyStyleToSelection and then
 * give focus back to the editor. The diagnostic buttons print the body text to standard output or
 * hand it to a BeTextBox dialog or a BeTextLayer. The constructor runs jbInit before pack, so the
 * preferred sizes set there decide the packed window size.
 */
package prirara;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;

public class Cadre1 extends JFrame {
  JPanel contentPane;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * The handlers cast this editor's document to DefaultStyledDocument or HTMLDocument and its kit
   * to StyledEditorKit, so it must supply those types or those handlers throw ClassCastException.
   */
  BeTextComponent jTextPane1 = new BeTextComponent();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JButton jButton3 = new JButton();
  JButton jButton4 = new JButton();
  JButton jButton5 = new JButton();
  JButton jButton6 = new JButton();
  JButton jButton7 = new JButton();
  JButton jButton8 = new JButton();
  JButton jButton9 = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton jButton10 = new JButton();
  JPanel jPanel2 = new JPanel();
  JButton jButton11 = new JButton();

  //Construct the frame
  public Cadre1() {
    // Enabling window events lets processWindowEvent receive the closing event even though no
    // WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // If jbInit throws, the stack trace is printed and the frame is still constructed, possibly
    // only partly laid out.
    try {
      jbInit();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Lays out editing buttons at NORTH, the editor at CENTER and diagnostic buttons at SOUTH; the
   * order of the add calls on jPanel1 sets the left-to-right order Copy, Cut, Paste, Plain, Bold,
   * Italic, underline, which differs from the button numbering.
   */
  private void jbInit() throws Exception {
    contentPane = (JPanel)this.getContentPane();
    contentPane.setLayout(borderLayout1);
    this.setTitle("PriraRa Tests");
    jTextPane1.setFont(new Font("Default", Font.PLAIN, 10));
    jTextPane1.setBodyText("Corps du texte...Ligne2");
    jButton1.setText("Bold");
    jButton1.addActionListener(new Cadre1_jButton1_actionAdapter(this));
    jButton2.setText("Italic");
    jButton2.addActionListener(new Cadre1_jButton2_actionAdapter(this));
    jButton3.setText("Plain");
    jButton3.addActionListener(new Cadre1_jButton3_actionAdapter(this));
    jButton4.setText("getBodyText()");
    jButton4.addActionListener(new Cadre1_jButton4_actionAdapter(this));
    jButton5.setText("underline");
    jButton5.addActionListener(new Cadre1_jButton5_actionAdapter(this));
    jPanel1.setMinimumSize(new Dimension(799, 34));
    jPanel1.setPreferredSize(new Dimension(799, 34));
    jPanel1.setLayout(flowLayout1);
    contentPane.setMinimumSize(new Dimension(800, 600));
    contentPane.setPreferredSize(new Dimension(800, 600));
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jButton6.setText("jButton6");
    jButton6.addActionListener(new Cadre1_jButton6_actionAdapter(this));
    jButton7.setText("Copy");
    jButton7.addActionListener(new Cadre1_jButton7_actionAdapter(this));
    jButton8.setText("Cut");
    jButton8.addActionListener(new Cadre1_jButton8_actionAdapter(this));
    jButton9.setText("Paste");
    jButton9.addActionListener(new Cadre1_jButton9_actionAdapter(this));
    jButton10.setText("BeTextBoxDialog");
    jButton10.addActionListener(new Cadre1_jButton10_actionAdapter(this));
    jButton11.setText("BeTextInner");
    jButton11.addActionListener(new Cadre1_jButton11_actionAdapter(this));
    jPanel1.add(jButton7, null);
    jPanel1.add(jButton8, null);
    jPanel1.add(jButton9, null);
    jPanel1.add(jButton3, null);
    jPanel1.add(jButton1, null);
    jPanel1.add(jButton2, null);
    jPanel1.add(jButton5, null);
    contentPane.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(jButton4, null);
    jPanel2.add(jButton6, null);
    jPanel2.add(jButton10, null);
    jPanel2.add(jButton11, null);
    contentPane.add(jScrollPane1, BorderLayout.CENTER);
    contentPane.add(jPanel1, BorderLayout.NORTH);
    // The editor becomes the scroll pane's view, so it scrolls rather than growing the frame.
    jScrollPane1.getViewport().add(jTextPane1, null);
  }

  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Calling super first still delivers the event to any registered window listeners before the
    // frame is disposed or the VM exits.
    super.processWindowEvent(e);
    // dispose closes only this frame, while System.exit ends the whole JVM, including any host
    // application.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Permet de veriffier si le cadre
      // est un plug-in ou non
      if(Application1.pluged)
        this.dispose();
      else
        System.exit(0);
    }
  }


  /**
   * Styles the selected range and also the input attributes, so text typed next at the caret takes
   * the same style. With selection 5..12 the document restyles 7 characters from offset 5; with no
   * selection the length is 0, the document is unchanged and only the input attributes change.
   */
  public void applyStyleToSelection(AttributeSet attrs) {
    int start=0;
    int end=0;
    start=jTextPane1.getSelectionStart();
    end=jTextPane1.getSelectionEnd();
    DefaultStyledDocument doc=(DefaultStyledDocument)jTextPane1.getDocument();
    // With replace=false the new attributes are merged into each run, so bold added to italic text
    // keeps the italic.
    doc.setCharacterAttributes(start,end-start,attrs,false);
    StyledEditorKit styled=(StyledEditorKit)jTextPane1.getEditorKit();
    MutableAttributeSet mas=styled.getInputAttributes();
    // addAttributes accumulates, so successive style clicks stack in the input attributes until a
    // Plain click sets them back to false.
    mas.addAttributes(attrs);
  }


  void jButton1_actionPerformed(ActionEvent e) {
    SimpleAttributeSet attrs=new SimpleAttributeSet();
    attrs.addAttribute(StyleConstants.Bold,new Boolean(true));
    applyStyleToSelection(attrs);
    // Clicking the button took the keyboard focus, so it is handed back to the editor to keep the
    // caret and selection active.
    jTextPane1.grabFocus();
  }

  void jButton2_actionPerformed(ActionEvent e) {
    SimpleAttributeSet attrs=new SimpleAttributeSet();
    attrs.addAttribute(StyleConstants.Italic,new Boolean(true));
    applyStyleToSelection(attrs);
    jTextPane1.grabFocus();
  }

  /**
   * Plain sets all three attributes to an explicit false rather than removing them, because the
   * merging update in applyStyleToSelection would otherwise leave existing true values in place.
   */
  void jButton3_actionPerformed(ActionEvent e) {
    SimpleAttributeSet attrs=new SimpleAttributeSet();
    attrs.addAttribute(StyleConstants.Bold,new Boolean(false));
    attrs.addAttribute(StyleConstants.Italic,new Boolean(false));
    attrs.addAttribute(StyleConstants.Underline,new Boolean(false));
    applyStyleToSelection(attrs);
    jTextPane1.grabFocus();
  }

  void jButton4_actionPerformed(ActionEvent e) {
    HTMLDocument doc=(HTMLDocument)jTextPane1.getDocument();

    // Markers frame the text so that leading and trailing whitespace are visible in the console;
    // the second line shows the same text after replaceIdentity.
    System.out.println("BodyText:\n"+jTextPane1.getBodyText()+"\n<-|");
    System.out.println("BodyText:\n"+BeTextComponent.replaceIdentity(jTextPane1.getBodyText())+"\n<-|");
  }

  /**
   * Prints element names depth-first, adding one space of indent per level; the root itself is not
   * printed, and recursion happens only into elements that have children.
   */
  void exploreElements(Element root,String space) {
    for(int i=0; i<root.getElementCount(); i++) {
      System.out.println(space+root.getElement(i).getName());
      if(root.getElement(i).getElementCount()>0)
        exploreElements(root.getElement(i),space+" ");
    }
  }


  void jButton5_actionPerformed(ActionEvent e) {
    SimpleAttributeSet attrs=new SimpleAttributeSet();
    attrs.addAttribute(StyleConstants.Underline,new Boolean(true));
    applyStyleToSelection(attrs);
    jTextPane1.grabFocus();
  }

  void jButton6_actionPerformed(ActionEvent e) {
    int start=jTextPane1.getSelectionStart();
    int end=jTextPane1.getSelectionEnd();
    System.out.println("TEXT:"+BeTextComponent.unhtml(jTextPane1.getBodyText(),true));

    System.out.println("Selection : "+start+" -> "+end);
    // The substring is shifted one to the left of the selection offsets; a selection starting at 0
    // is read from the first character.
    if(end-start>=1)
      System.out.println("Selected text:["+BeTextComponent.unhtml(jTextPane1.getBodyText(),true).substring(Math.max(start-1,0),end-1)+"]");
  }

  /**
   * Copy, cut and paste call straight into the editor and, unlike the style buttons, do not hand
   * focus back afterwards.
   */
  void jButton7_actionPerformed(ActionEvent e) {
    jTextPane1.copy();
  }

  void jButton8_actionPerformed(ActionEvent e) {
    jTextPane1.cut();

  }

  void jButton9_actionPerformed(ActionEvent e) {
    jTextPane1.paste();
  }



  void jButton10_actionPerformed(ActionEvent e) {
    BeTextBox box=new BeTextBox(this,"",true);
    java.awt.Dimension dim;
    dim=box.getPreferredSize();
    java.awt.Dimension dim1;
    dim1=this.getSize();
    java.awt.Point pt=this.getLocation();
    // The dialog's top-left corner is placed on the screen position of the button that opened it.
    box.setLocation(jButton10.getLocationOnScreen().x,jButton10.getLocationOnScreen().y);

    // Because the box is modal, setVisible blocks until it closes, so the status and text printed
    // below reflect what the user left in it.
    box.setModal(true);
    box.setFollowOwnerPosition(true,jButton10);
    box.setText(BeTextComponent.replaceIdentity(jTextPane1.getBodyText()));
    box.toFront();
    box.setVisible(true);
    System.out.println("BOX Status : "+box.isValidate());
    System.out.println("\"\"\""+box.getText()+"\"\"\"");

  }

  /**
   * Holds only the most recent layer; each click creates a new one and replaces the reference
   * without closing the previous layer.
   */
  BeTextLayer ibox=null;
  void jButton11_actionPerformed(ActionEvent e) {
    ibox=new BeTextLayer(this);
    ibox.setBodyText(BeTextComponent.replaceIdentity(jTextPane1.getBodyText()));
    ibox.setSize(ibox.getPreferredSize());
    ibox.setLocation(100,100);
    ibox.setVisible(true);
  }

}
