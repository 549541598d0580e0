/*
 * Shows a yes/no request in a dialog over a parent frame. The message is HTML in a scrolling,
 * see-through panel beside a 64-pixel icon, with "Non" and "Oui" buttons in a row below. After
 * construction, setText, setOuiNonTexts and setIcon change the content. A click, a key press
 * followed by its release on a button, or closing the window each sets Response and disposes the
 * dialog. Key handling is split in two steps: keyPressed records a choice in lastKeyPressed, and
 * the next keyReleased on either button acts on it.
 */
package evdalor;

import evdalor.lnf.ClearPanel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class SimpleDialogOuiNon extends JDialog{
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  RoundButton button1 = new RoundButton();
  BorderLayout borderLayout1 = new BorderLayout();
  RoundButton jButton1 = new RoundButton();
  /**
   * Result of the dialog: only button1_actionPerformed sets it true, while the "Non" action and
   * closing the window set it false; it starts false.
   */
  boolean Response=false;
  FontReqPanel jPanel1 = new FontReqPanel();
  JEditorPane jTextArea1= new JEditorPane();
  JLabel jLabel4 = new JLabel();
  BorderLayout borderLayout2 = new BorderLayout();
  Border border1;
  /**
   * Choice recorded at key press and carried out at key release: 1 confirms, -1 refuses, and 0
   * (the start value) does nothing.
   */
  int lastKeyPressed = 0;
  Border border2;
  Border border3;
  Border border4;
  ClearPanel cpanel=new ClearPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  Border border5 =BorderFactory.createEmptyBorder();
  Border border6 = BorderFactory.createEmptyBorder(6,16,6,16);
  Component glue1=Box.createGlue() , glue2 = Box.createGlue() , glue3 = Box.createGlue();
  /**
   * Axis 0 is BoxLayout.X_AXIS, so the buttons sit in one row with glue before, between and after
   * them, which spreads them evenly across the bottom strip.
   */
  BoxLayout boxLayout21 = new BoxLayout(insetsPanel1, 0);
  Border border7 = BorderFactory.createEmptyBorder(4,4,4,4);

  public SimpleDialogOuiNon(Frame parent){
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // An exception while building the components is only printed; the dialog is still packed and
    // returned, possibly incomplete.
    try {  jbInit();   } catch(Exception e) {e.printStackTrace();}
    pack();
    // Focus starts on "Oui", so pressing and releasing Enter straight away confirms.
    button1.requestFocus();
  }

  //Component initialization
  private void jbInit() throws Exception  {
    // Builds the layout: panel1 holds jPanel1 in the centre (icon to the west, cpanel with the
    // scrolling HTML pane in the centre) and the button row in the south.
    border1 = BorderFactory.createEmptyBorder(10,0,0,0);
    border2 = BorderFactory.createEmptyBorder(8,8,8,8);
    border4 = BorderFactory.createEmptyBorder(8,16,8,8);
    this.setTitle("Requête");
    this.addWindowListener(new SimpleDialogOuiNon_this_windowAdapter(this));
    this.setResizable(false);
    this.panel1.setLayout(borderLayout1);
    this.button1.setBackground(Color.white);
    this.button1.setFont(new java.awt.Font("Dialog", 1, 12));
    this.button1.setBorder(border6);
    this.button1.setText("Oui");
    this.button1.addKeyListener(new SimpleDialogOuiNon_button1_keyAdapter(this));
    this.button1.addActionListener(new SimpleDialogOuiNon_button1_actionAdapter(this));
    this.jButton1.setFocusable(true);
    this.jButton1.setBackground(Color.white);
    this.jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
    this.jButton1.setBorder(border6);
    this.jButton1.setActionCommand("Abandonner");
    this.jButton1.setText("Non");
    this.jButton1.addKeyListener(new SimpleDialogOuiNon_jButton1_keyAdapter(this));
    this.jButton1.addActionListener(new SimpleDialogOuiNon_jButton1_actionAdapter(this));
    this.jPanel1.setLayout(borderLayout2);
    this.jTextArea1.setFont(new java.awt.Font("Dialog", 0, 10));
    this.jTextArea1.setBorder(border4);
    this.jTextArea1.setMinimumSize(new Dimension(320, 120));
    this.jTextArea1.setOpaque(false);
    this.jTextArea1.setPreferredSize(new Dimension(320, 120));
    this.jTextArea1.setEditable(false);
    this.jTextArea1.setText("");
    // HTML content type lets setText's markup and stylesheet link render instead of showing as
    // source.
    this.jTextArea1.setContentType("text/html");
    this.jLabel4.setText("");
    this.jLabel4.setText("");
    this.jLabel4.setVerticalAlignment(SwingConstants.TOP);
    this.jLabel4.setBorder(border1);
    this.jLabel4.setMaximumSize(new Dimension(64, 64));
    this.jLabel4.setMinimumSize(new Dimension(64, 64));
    this.jLabel4.setPreferredSize(new Dimension(64, 64));
    this.jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    // Starting pair is the information icon with the blue fontReq image; setIcon can replace both.
    this.jLabel4.setIcon(PZ.InformationIcon);
    this.borderLayout2.setHgap(5);
    this.borderLayout2.setVgap(5);
    // borderLayout3 is declared at the end of the class, but every field initializer runs before
    // the constructor body, so the layout already exists when jbInit runs.
    this.cpanel.setLayout(borderLayout3);
    cpanel.setAlpha(128);
    cpanel.setFillBG(false);
    cpanel.setBorderColor(new Color(214,214,214));
    this.jPanel1.setBackground(Color.white);
    this.jPanel1.setBorder(border2);
    this.jPanel1.setMinimumSize(new Dimension(405, 186));
    this.jPanel1.setPreferredSize(new Dimension(405, 186));
    this.panel1.setMinimumSize(new Dimension(400, 330));
    this.panel1.setPreferredSize(new Dimension(400, 330));
    this.jScrollPane1.setBorder(border5);
    // Scroll pane and viewport are made non-opaque, like the editor pane, so cpanel and jPanel1
    // show through behind the text.
    this.jScrollPane1.setOpaque(false);
    this.jScrollPane1.getViewport().setOpaque(false);
    this.insetsPanel1.setLayout(boxLayout21);
    this.insetsPanel1.setBorder(border7);
    this.getContentPane().add(panel1, null);
    insetsPanel1.add(glue1, null);
    // Row order is "Non" first, then "Oui".
    insetsPanel1.add(jButton1, null);
    insetsPanel1.add(glue2, null);
    insetsPanel1.add(button1, null);
    insetsPanel1.add(glue3, null);
    this.panel1.add(jPanel1, BorderLayout.CENTER);
    this.jPanel1.add(jLabel4, BorderLayout.WEST);
    cpanel.add(jScrollPane1, BorderLayout.CENTER);
    jPanel1.add(cpanel,BorderLayout.CENTER);
    this.panel1.add(insetsPanel1, BorderLayout.SOUTH);
    this.jScrollPane1.getViewport().add(jTextArea1, null);
    jPanel1.fontReq=PZ.FontBlueIcon;
    jPanel1.repaint();
  }

  /**
   * Wraps ligne1 in an HTML page that links dialog.css through ExtHTMLBuilder.myURL. Newlines
   * become <br>, because HTML rendering treats a raw newline as a space. The pane then scrolls
   * back to the top, so new text does not keep the previous scroll position.
   */
  public void setText(String Title,String ligne1){
    setTitle(Title);
    String s="<html><head><link href=\""+ExtHTMLBuilder.myURL("exthtml/dialog.css").toString()+"\" rel=\"stylesheet\" type=\"text/css\">"+"</head><body>";
    s+=Options.replaceCSeq(ligne1,"\n","<br>");
    s+="</body></html>";
    this.jTextArea1.setText(s);
    scrollPaneToTop(jScrollPane1);
  }

  /**
   * Defers the scroll to the event queue so it runs after the editor pane has laid out the new
   * text; setting the bar at once could be undone by that later layout. The bar's minimum is the
   * top position.
   */
  public void scrollPaneToTop( final JScrollPane jScrollPane ){
    SwingUtilities.invokeLater( new Runnable() {
      public void run() {
        JScrollBar v = jScrollPane.getVerticalScrollBar();
        v.setValue( v.getMinimum() );
      }
    });
  }

  /**
   * Only the captions change: button1 (the one that sets Response true) gets oui, and jButton1
   * gets non.
   */
  public void setOuiNonTexts(String oui,String non){
    button1.setText(oui);
    jButton1.setText(non);
  }

  /**
   * Matches ico exactly against five option-pane key names, then sets both the label icon and the
   * panel's fontReq image and repaints the panel. Any other name leaves both unchanged, and a null
   * ico throws NullPointerException. Example: "OptionPane.warningIcon" selects PZ.WarningIcon with
   * PZ.FontOrangeIcon.
   */
  public void setIcon(String ico) {
    if (ico.compareTo("OptionPane.errorIcon")==0) {
	jLabel4.setIcon(PZ.ErrorIcon);
	jPanel1.fontReq=PZ.FontRedIcon;
	jPanel1.repaint();
    } else if (ico.compareTo("OptionPane.warningIcon")==0) {
	jLabel4.setIcon(PZ.WarningIcon);
	jPanel1.fontReq=PZ.FontOrangeIcon;
	jPanel1.repaint();
    } else if (ico.compareTo("OptionPane.questionIcon")==0) {
	jLabel4.setIcon(PZ.QuestionIcon);
	jPanel1.fontReq=PZ.FontBlueIcon;
	jPanel1.repaint();
    } else if (ico.compareTo("OptionPane.informationIcon")==0) {
	jLabel4.setIcon(PZ.InformationIcon);
	jPanel1.fontReq=PZ.FontYellowIcon;
	jPanel1.repaint();
    } else if (ico.compareTo("OptionPane.lockIcon")==0) {
	jLabel4.setIcon(PZ.SecurIcon);
	jPanel1.fontReq=PZ.FontYellowIcon;
	jPanel1.repaint();
    }

    // Runs for matched and unmatched names alike, so the label is laid out again for a new icon.
    jLabel4.revalidate();
    jLabel4.repaint();
  }

  /**
   * Every exit path ends here; disposing closes the window, and the Response field is still set on
   * this object.
   */
  void cancel() {
    dispose();
  }

  void button1_actionPerformed(ActionEvent e) {
    Response=true;
    cancel();
  }

  void jButton1_actionPerformed(ActionEvent e) {
    Response=false;
    cancel();
  }

  /**
   * Closing from the title bar counts as a refusal.
   */
  void this_windowClosing(WindowEvent e) {
    Response=false;
    cancel();
  }

  /**
   * Only records the choice; nothing happens until the release reaches lastKeyReleased. Example:
   * Enter on "Oui" stores 1, and the release then runs button1_actionPerformed, so Response
   * becomes true.
   */
  void button1_keyPressed(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ENTER) lastKeyPressed=1;
    else if (e.getKeyCode()==KeyEvent.VK_ESCAPE) lastKeyPressed=-1;
  }

  /**
   * On the "Non" button, Enter and Escape both mean refusal (-1).
   */
  void jButton1_keyPressed(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ENTER) lastKeyPressed=-1;
    else if (e.getKeyCode()==KeyEvent.VK_ESCAPE) lastKeyPressed=-1;
  }

  void button1_keyReleased(KeyEvent e) {
    lastKeyReleased();
  }

  void jButton1_keyReleased(KeyEvent e) {
    lastKeyReleased();
  }

  /**
   * Acts on the last recorded press, whichever button receives the release; with 0 (no Enter or
   * Escape pressed yet) it does nothing. Passing null is harmless because both action handlers
   * ignore their event.
   */
  void lastKeyReleased(){
    if (lastKeyPressed==1) button1_actionPerformed(null);
    else if (lastKeyPressed==-1) jButton1_actionPerformed(null);
  }

  /**
   * Forwarding adapters: each one keeps the dialog and passes its events to the matching handler
   * method above.
   */
  private class SimpleDialogOuiNon_button1_keyAdapter extends java.awt.event.KeyAdapter {
    SimpleDialogOuiNon adaptee;

    SimpleDialogOuiNon_button1_keyAdapter(SimpleDialogOuiNon adaptee) {
      this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
      adaptee.button1_keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
      adaptee.button1_keyReleased(e);
    }
  }

  private class SimpleDialogOuiNon_jButton1_keyAdapter extends java.awt.event.KeyAdapter {
    SimpleDialogOuiNon adaptee;

    SimpleDialogOuiNon_jButton1_keyAdapter(SimpleDialogOuiNon adaptee) {
      this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
      adaptee.jButton1_keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
      adaptee.jButton1_keyReleased(e);
    }
  }

  private class SimpleDialogOuiNon_button1_actionAdapter implements java.awt.event.ActionListener {
    SimpleDialogOuiNon adaptee;

    SimpleDialogOuiNon_button1_actionAdapter(SimpleDialogOuiNon adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.button1_actionPerformed(e);
    }
  }

  private class SimpleDialogOuiNon_jButton1_actionAdapter implements java.awt.event.ActionListener {
    SimpleDialogOuiNon adaptee;

    SimpleDialogOuiNon_jButton1_actionAdapter(SimpleDialogOuiNon adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  private class SimpleDialogOuiNon_this_windowAdapter extends java.awt.event.WindowAdapter {
    SimpleDialogOuiNon adaptee;

    SimpleDialogOuiNon_this_windowAdapter(SimpleDialogOuiNon adaptee) {
      this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
      adaptee.this_windowClosing(e);
    }
  }
  private BorderLayout borderLayout3 = new BorderLayout();
}
