/*
 * Shows tab-separated text as aligned columns in a read-only monospaced area, with a caption line
 * above and "Non"/"Oui" buttons below, and records the user's choice. For non-empty text, setText
 * first runs getMaxTab, which replaces tabs with space padding, then displays the result. The
 * choice works as in the yes/no dialog: a click, closing the window, or a key press followed by
 * its release on a button sets Response and disposes the dialog.
 */
package evdalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

public class SimpleDialogShowTextValidator extends JDialog{
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  RoundButton button1 = new RoundButton();
  BorderLayout borderLayout1 = new BorderLayout();
  RoundButton jButton1 = new RoundButton();
  /**
   * Set true only by the "Oui" action; the "Non" action and closing the window set it false, and
   * it starts false.
   */
  boolean Response=false;
  FontReqPanel jPanel1 = new FontReqPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  Border border1;
  /**
   * 1 confirms and -1 refuses when the next key is released; 0 does nothing.
   */
  int lastKeyPressed = 0;
  Border border2;
  Border border3;
  Border border4;
  JPanel jPanel2 = new JPanel(); // label
  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Paints with PZ.compatibleGfx applied, then restores the earlier antialiasing hint so the
   * shared Graphics is not left changed for whatever paints next.
   */
  JTextArea jTextArea1 = new JTextArea() {
    public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D)g;
      Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      PZ.compatibleGfx(g2);
      super.paintComponent(g);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,antialias);
    }
    };
  Border border5 = BorderFactory.createEmptyBorder(6,16,6,16);
  Component glue1=Box.createGlue() , glue2 = Box.createGlue() , glue3 = Box.createGlue();
  BoxLayout boxLayout21 = new BoxLayout(insetsPanel1, 0);
  Border border7 = BorderFactory.createEmptyBorder(4,4,4,4);


  public SimpleDialogShowTextValidator(Frame parent){
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // An exception during setup is only printed; packing and focusing "Oui" still happen.
    try {  jbInit();   } catch(Exception e) {e.printStackTrace();}
    pack();
    button1.requestFocus();
  }

  //Component initialization
  private void jbInit() throws Exception  {
    // Lays out the caption label in the north, the scrolling text area in the centre and the
    // button row in the south of panel1.
    border1 = BorderFactory.createEmptyBorder(10,0,0,0);
    border2 = BorderFactory.createEmptyBorder(8,8,8,8);
    border4 = BorderFactory.createEmptyBorder(8,16,8,8);
    this.setTitle("Requête");
    this.addWindowListener(new SimpleDialogShowTextValidator_this_windowAdapter(this));
    this.setResizable(false);
    this.panel1.setLayout(borderLayout1);
    this.button1.setBackground(Color.white);
    this.button1.setFont(new java.awt.Font("Dialog", 1, 12));
    this.button1.setBorder(border5);
    this.button1.setText("Oui");
    this.button1.addKeyListener(new SimpleDialogShowTextValidator_button1_keyAdapter(this));
    this.button1.addActionListener(new SimpleDialogShowTextValidator_button1_actionAdapter(this));
    this.jButton1.setFocusable(true);
    this.jButton1.setBackground(Color.white);
    this.jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
    this.jButton1.setBorder(border5);
    this.jButton1.setActionCommand("Abandonner");
    this.jButton1.setText("Non");
    this.jButton1.addKeyListener(new SimpleDialogShowTextValidator_jButton1_keyAdapter(this));
    this.jButton1.addActionListener(new SimpleDialogShowTextValidator_jButton1_actionAdapter(this));
    this.jPanel1.setLayout(borderLayout2);
    this.borderLayout2.setHgap(5);
    this.borderLayout2.setVgap(5);
    this.jPanel1.setBackground(Color.white);
    this.jPanel1.setBorder(null);
    this.jPanel1.setMinimumSize(new Dimension(405, 186));
    this.jPanel1.setPreferredSize(new Dimension(405, 186));
    this.panel1.setMinimumSize(new Dimension(600, 400));
    this.panel1.setPreferredSize(new Dimension(600, 400));
    this.jLabel1.setFont(new java.awt.Font("Dialog", 0, 10));
    this.jLabel1.setText("jLabel1");
    // With the vertical bar always shown, the viewport width stays the same when the text grows
    // past the visible height.
    this.jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    // A monospaced font is what makes getMaxTab's space padding line up into columns, since every
    // character has the same width.
    this.jTextArea1.setFont(new java.awt.Font("Monospaced", 0, 10));
    this.jTextArea1.setEditable(false);
    this.jTextArea1.setText("jTextArea1");
    this.jTextArea1.setTabSize(24);
    this.getContentPane().add(panel1, null);
    this.insetsPanel1.setLayout(boxLayout21);
    this.insetsPanel1.setBorder(border7);
    insetsPanel1.add(glue1, null);
    insetsPanel1.add(jButton1, null);
    insetsPanel1.add(glue2, null);
    insetsPanel1.add(button1, null);
    insetsPanel1.add(glue3, null);
    this.panel1.add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(jLabel1, null);
    this.panel1.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jTextArea1, null);
    this.panel1.add(insetsPanel1, BorderLayout.SOUTH);
    jPanel1.fontReq=PZ.FontBlueIcon;
    jPanel1.repaint();
  }

  /**
   * Empty text leaves the area's previous content (the "jTextArea1" placeholder on first use), and
   * null text throws NullPointerException at length(). An exception while setting the text is
   * shown in the area as "ERREUR : " plus its message.
   */
  public void setText(String Title,String ligne1,String text){
    setTitle(Title);
    jLabel1.setText(ligne1);
    if (text.length()>0) {
	String textFormated = getMaxTab(text);
	try {
      jTextArea1.setText(textFormated);
	} catch (Exception e)  {
      jTextArea1.setText("ERREUR : "+e.getMessage());
	}
    }
  }

  /**
   * Pads each tab-separated cell to the width of its column's longest cell plus 3 spaces. Example:
   * "a\tbb\nccc\td" gives widths 3 and 2, so the lines become "a     bb   " and "ccc   d    ",
   * each ending with a newline.
   */
  public String getMaxTab(String text){
    String res = "";

    // nb colonnes
    int maxcol=0;
    String s1[],s2[];
    // split drops trailing empty strings, so trailing newlines add no rows and trailing tabs add
    // no cells, while an empty line inside the text still gives one empty cell.
    s1=text.split("\n");
    for (int i=0;i<s1.length;i++) {
        s2=s1[i].split("\t");
        if (s2.length>maxcol) maxcol=s2.length;
    }
    // After the next loop, cols[j] holds the length of the longest cell in column j across all
    // lines.
    int cols[]=new int[maxcol];
    for (int j=0;j<cols.length;j++) cols[j]=0;

    for (int i=0;i<s1.length;i++) {
        s2=s1[i].split("\t");
        for (int j=0;j<s2.length;j++) {
            if (s2[j].length()>cols[j]) cols[j]=s2[j].length();
        }
    }
    int intercol=3;
    for (int i=0;i<s1.length;i++) {
        s2=s1[i].split("\t");
        for (int j=0;j<s2.length;j++) {
            // The cell is padded with spaces and then cut to exactly cols[j]+3 characters; since
            // cols[j] is at least the cell's length, the cut never loses text. The last cell is
            // padded too.
            res+=s2[j].concat(Options.replicate(" ",cols[j]+intercol)).substring(0,cols[j]+intercol);
        }
        // Every line, including the last, ends with a newline.
        res+="\n";
    }
    return res;
  }

  void cancel() {
    dispose();
  }

  /**
   * The only path that sets Response true.
   */
  void button1_actionPerformed(ActionEvent e) {
    Response=true;
    cancel();
  }

  void jButton1_actionPerformed(ActionEvent e) {
    Response=false;
    cancel();
  }

  void this_windowClosing(WindowEvent e) {
    Response=false;
    cancel();
  }

  /**
   * Enter on "Oui" stores 1 and Escape stores -1; the matching release then runs the action.
   */
  void button1_keyPressed(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ENTER) lastKeyPressed=1;
    else if (e.getKeyCode()==KeyEvent.VK_ESCAPE) lastKeyPressed=-1;
  }

  /**
   * On "Non", both Enter and Escape store -1.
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
   * Carries out the choice recorded at the last press, whichever button gets the release; the null
   * event is never read by either handler.
   */
  void lastKeyReleased(){
    if (lastKeyPressed==1) button1_actionPerformed(null);
    else if (lastKeyPressed==-1) jButton1_actionPerformed(null);
  }

  /**
   * Forwarding adapters: each one keeps the dialog and passes its events to the matching handler
   * method above.
   */
  private class SimpleDialogShowTextValidator_button1_keyAdapter extends java.awt.event.KeyAdapter {
    SimpleDialogShowTextValidator adaptee;

    SimpleDialogShowTextValidator_button1_keyAdapter(SimpleDialogShowTextValidator adaptee) {
      this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
      adaptee.button1_keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
      adaptee.button1_keyReleased(e);
    }
  }

  private class SimpleDialogShowTextValidator_jButton1_keyAdapter extends java.awt.event.KeyAdapter {
    SimpleDialogShowTextValidator adaptee;

    SimpleDialogShowTextValidator_jButton1_keyAdapter(SimpleDialogShowTextValidator adaptee) {
      this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
      adaptee.jButton1_keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
      adaptee.jButton1_keyReleased(e);
    }
  }

  private class SimpleDialogShowTextValidator_button1_actionAdapter implements java.awt.event.ActionListener {
    SimpleDialogShowTextValidator adaptee;

    SimpleDialogShowTextValidator_button1_actionAdapter(SimpleDialogShowTextValidator adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.button1_actionPerformed(e);
    }
  }

  private class SimpleDialogShowTextValidator_jButton1_actionAdapter implements java.awt.event.ActionListener {
    SimpleDialogShowTextValidator adaptee;

    SimpleDialogShowTextValidator_jButton1_actionAdapter(SimpleDialogShowTextValidator adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  private class SimpleDialogShowTextValidator_this_windowAdapter extends java.awt.event.WindowAdapter {
    SimpleDialogShowTextValidator adaptee;

    SimpleDialogShowTextValidator_this_windowAdapter(SimpleDialogShowTextValidator adaptee) {
      this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
      adaptee.this_windowClosing(e);
    }
  }
}
