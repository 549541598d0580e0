/*
 * Shows a modal dialog whose body is an extended-HTML fragment rendered in an ExtHTMLPane, with an
 * Ok button and an optional "Abandonner" button. Callers normally go through create(), which
 * centres the dialog, stores a Hashtable of element ids to initial values, loads the text and
 * blocks until the dialog closes. Once the pane has its text, endOfSetText copies each table value
 * into the element with that id. Ok reads each element back into the same table; cancel, Escape or
 * closing the window sets the table reference to null, so getResponses() returning null means the
 * user abandoned.
 */
package evdalor;

import evdalor.exthtml.ExtHTMLPane;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class ExtHtmlDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  RoundButton button1 = new RoundButton();
  BorderLayout borderLayout1 = new BorderLayout();
  RoundButton jButton1 = new RoundButton();
  FontReqPanel jPanel1 = new FontReqPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  Border border1;
  Border border2;
  /**
   * Keyboard state shared by the key handlers: set on key press to 1 (accept) or -1 (cancel) and
   * acted on by lastKeyReleased() when the key is released; 0 means no Enter or Escape has been
   * recorded.
   */
  int lastKeyPressed = 0;
  Border border3;
  Border border4;
  Border border5;
  Border border6 = BorderFactory.createEmptyBorder(6, 16, 6, 16);
  Component glue1 = Box.createGlue();
  Component glue2 = Box.createGlue();
  Component glue3 = Box.createGlue();
  BoxLayout boxLayout21 = new BoxLayout(insetsPanel1, BoxLayout.X_AXIS);
  Border border7 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
  /**
   * Map of element ids to values, shared with the caller, who keeps the same reference; every key
   * is cast to String, so a non-String key throws ClassCastException, and null skips both prefill
   * and read-back.
   */
  Hashtable responses=null;
  ExtHTMLPane eHtml = new ExtHTMLPane() {
    // Pane hook override: when a response table is set, pushes each value into the element whose
    // id is its key, then scrolls back to the top so the prefilled form starts at its beginning.
    public void endOfSetText() {
      if (ExtHtmlDialog.this.responses!=null) {
        System.out.println("Begin set vars...");
        for (Enumeration vars = ExtHtmlDialog.this.responses.keys(); vars.hasMoreElements(); ) {
          String item = (String) vars.nextElement();
          ExtHtmlDialog.this.eHtml.setElementValueById(item, ExtHtmlDialog.this.responses.get(item));
        }
        System.out.println("End set vars...");
        ExtHtmlDialog.this.eHtml.scrollPaneToTop();
        System.out.println("Scroll content to top...");
      }
    }

  };

  /**Construct the dialog*/
  public ExtHtmlDialog(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    } catch(Exception e) { 
      e.printStackTrace();
    }
    pack();
  }

  /**statically create the dialog...*/
  public static ExtHtmlDialog create(Frame parent,
                             String titre,
                             String ehtml,
                             Hashtable vars,
                             boolean onlyOk
                             ) {
    ExtHtmlDialog p = new ExtHtmlDialog(parent);
    //Do it after pack();
    Dimension pSize = p.getPreferredSize();
    if (parent!=null) {
      Dimension fSize = parent.getSize();
      Point fLoc = parent.getLocation();
      p.setLocation( ((fSize.width - pSize.width) / 2) + fLoc.x, ((fSize.height - pSize.height) / 2) + fLoc.y);
    }
    // Modal must be set before setVisible(true) at the end, so that call blocks until dispose()
    // and create returns only after the user has answered.
    p.setModal(true);
    p.setTitle(titre);
    // Hiding the cancel button together with its glue leaves only glue1 and glue3, which keeps the
    // Ok button centred.
    if (onlyOk) {
      p.jButton1.setVisible(false);
      p.glue2.setVisible(false);
    }
    // The table must be set before setText, so endOfSetText finds it when the content has loaded.
    p.setResponses(vars);
    p.setText(ehtml);
    p.setVisible(true);
    return p;
  }

  public static ExtHtmlDialog create(Frame parent,
                             String titre,
                             String ehtml,
                             Hashtable vars
                             ) {
    // Two-button form: both Ok and Abandonner are shown.
    return create(parent, titre, ehtml, vars, false);
  }

  /**Component initialization*/
  private void jbInit() throws Exception  {
    border1 = BorderFactory.createEmptyBorder(10,0,0,0);
    border2 = BorderFactory.createLineBorder(new Color(158, 158, 255),1);
    border3 = BorderFactory.createEmptyBorder(0,0,1,0);
    border5 = BorderFactory.createEmptyBorder(4,8,4,4);
    // Default title; create() replaces it with the caller's title.
    this.setTitle("Requ\u00eate");
    this.setResizable(false);
    this.setSize(new Dimension(720, 480));
    this.addWindowListener(new MultiPromptDialog_this_windowAdapter(this));
    panel1.setLayout(borderLayout1);
    // This preferred size drives pack() in the constructor, so the dialog ends up 720x580 plus
    // decorations rather than the 720x480 set just above.
    panel1.setMinimumSize(new Dimension(720, 580));
    panel1.setPreferredSize(new Dimension(720, 580));
    button1.setFocusable(true);
    button1.setBackground(Color.white);
    button1.setFont(new Font("Dialog", 1, 12));
    button1.setBorder(border6);
    button1.setRolloverEnabled(true);
    button1.setText("Ok");
    button1.setPreferredSize(new Dimension(140, 27));
    button1.addActionListener(new MultiPromptDialog_button1_actionAdapter(this));
    button1.addKeyListener(new MultiPromptDialog_button1_keyAdapter(this));
    jButton1.setFocusable(true);
    jButton1.setBackground(Color.white);
    jButton1.setFont(new Font("Dialog", 0, 12));
    jButton1.setBorder(border6);
    jButton1.setActionCommand("Abandonner");
    jButton1.setText("Abandonner");
    jButton1.setPreferredSize(new Dimension(140, 27));
    jButton1.addActionListener(new MultiPromptDialog_jButton1_actionAdapter(this));
    jButton1.addKeyListener(new MultiPromptDialog_jButton1_keyAdapter(this));
    jPanel1.setLayout(borderLayout3);
    jPanel1.setBackground(Color.white);
    jPanel1.setBorder(border3);
    eHtml.setBackground(new Color(240, 240, 240));
    jPanel1.add(eHtml,  BorderLayout.CENTER);
    this.getContentPane().add(panel1, null);
    insetsPanel1.setLayout(boxLayout21);
    insetsPanel1.setBorder(border7);
    insetsPanel1.add(glue1);
    insetsPanel1.add(button1, null);
    insetsPanel1.add(glue2);
    insetsPanel1.add(jButton1, null);
    insetsPanel1.add(glue3);
    panel1.add(jPanel1, BorderLayout.CENTER);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    jPanel1.fontReq = PZ.FontBlueIcon;
    jPanel1.repaint();
  }

  public void setText(String extHtmlContent) {
    // Wraps the fragment in a full HTML page whose stylesheet link is relative, so the base URL is
    // set before setText for that link to resolve.
    String s = "<html><head><link href=\"exthtml/dialog.css\" rel=\"stylesheet\" type=\"text/css\"></head><body>";
    s += extHtmlContent;
    s += "</body></html>";
    eHtml.setBaseURL(ExtHTMLBuilder.myBaseURL());
    eHtml.setText(s);
  }

  public void setYesNo(String yes, String no) {
    button1.setText(yes);
    jButton1.setText(no);
  }

  /**Close the dialog on a button event or defaut*/
  void cancel() {
    dispose();
  }

  /**Close the dialog on a button event or defaut*/
  void button1_actionPerformed(ActionEvent e) {
    // Only keys already in the table are read back; a missing element yields the "" default,
    // String values are trimmed, and the caller's own table is updated in place.
    if (responses!=null) {
      for (Enumeration vars = responses.keys(); vars.hasMoreElements(); ) {
        String item = (String) vars.nextElement();
        Object value = eHtml.getElementValueById(item, "");
        if (value instanceof String) value = ((String) value).trim();
        responses.put(item, value);
      }
    }
    cancel();
  }

  /**Close the dialog on a button event or defaut*/
  void jButton1_actionPerformed(ActionEvent e) {
    // Nulling the reference signals cancel: the caller's table keeps its initial values, but
    // getResponses() returns null.
    responses=null;
    cancel();
  }

  /**Close the dialog on a button event or defaut*/
  void this_windowClosing(WindowEvent e) {
    responses=null;
    cancel();
  }

  void jTextField1_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) lastKeyPressed = 1; else
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) lastKeyPressed = -1;
  }

  /**
   * Dispatches on the state recorded at key press: 1 runs the Ok path, -1 the cancel path, and any
   * other value does nothing.
   */
  void lastKeyReleased() {
    if (lastKeyPressed==1) {
      button1_actionPerformed(null);
    } else if (lastKeyPressed==-1) {
      jButton1_actionPerformed(null);
    }
  }

  void button1_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) lastKeyPressed = 1; else
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) lastKeyPressed = -1;
  }


  void jButton1_keyPressed(KeyEvent e) {
    // On the cancel button Enter and Escape both record -1, so pressing Enter while it has focus
    // cancels rather than accepts.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) lastKeyPressed = -1; else
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) lastKeyPressed = -1;
  }

  void jTextField1_keyReleased(KeyEvent e) {
    lastKeyReleased();
  }

  void button1_keyReleased(KeyEvent e) {
    lastKeyReleased();
  }

  void jButton1_keyReleased(KeyEvent e) {
    lastKeyReleased();
  }

  /**Closes the dialog when the window is closed*/
  private class MultiPromptDialog_this_windowAdapter extends WindowAdapter {
    private ExtHtmlDialog adaptee;
    MultiPromptDialog_this_windowAdapter(ExtHtmlDialog adaptee) {
      this.adaptee = adaptee;
    }
    /**
     * Closing the window through its frame counts as cancel, through this_windowClosing.
     */
    public void windowClosing(WindowEvent e) {
      adaptee.this_windowClosing(e);
    }
  }

  private class MultiPromptDialog_button1_actionAdapter implements ActionListener {
    private ExtHtmlDialog adaptee;
    MultiPromptDialog_button1_actionAdapter(ExtHtmlDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      // Each adapter only forwards its event to the matching handler on the dialog it was built
      // with.
      adaptee.button1_actionPerformed(e);
    }
  }

  private class MultiPromptDialog_button1_keyAdapter extends KeyAdapter {
    private ExtHtmlDialog adaptee;
    MultiPromptDialog_button1_keyAdapter(ExtHtmlDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e) {
      adaptee.button1_keyPressed(e);
    }
    public void keyReleased(KeyEvent e) {
      adaptee.button1_keyReleased(e);
    }
  }

  private class MultiPromptDialog_jButton1_actionAdapter implements ActionListener {
    private ExtHtmlDialog adaptee;
    MultiPromptDialog_jButton1_actionAdapter(ExtHtmlDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  private class MultiPromptDialog_jButton1_keyAdapter extends KeyAdapter {
    private ExtHtmlDialog adaptee;
    MultiPromptDialog_jButton1_keyAdapter(ExtHtmlDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e) {
      adaptee.jButton1_keyPressed(e);
    }
    public void keyReleased(KeyEvent e) {
      adaptee.jButton1_keyReleased(e);
    }
  }

  /**
   * The reference is kept, not copied: Ok writes results into this same table, and cancel only
   * drops the dialog's reference to it.
   */
  public void setResponses(Hashtable responses) {
    this.responses = responses;
  }

  public Hashtable getResponses() {
    return responses;
  }

}
