/*
 * Shows a title, an HTML message and a scrollable single-selection list, and records which row the
 * user confirmed or which extra action was chosen. The caller fills it with setText and either
 * setList or setMyJList, and may reveal optional extra buttons with setButton3 or setButton4. OK,
 * a double click, or Enter on the list or OK stores Response true and the selected index.
 * Abandonner, Escape or closing the window stores false and -1. The extra buttons store true with
 * a negative code (-2, -3, -4), and every path then disposes the dialog. Key handling is split:
 * keyPressed records an intent in lastKeyPressed and keyReleased acts on it.
 */
package evdalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ListDialog2 extends JDialog {
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  RoundButton button1 = new RoundButton();
  BorderLayout borderLayout1 = new BorderLayout();
  RoundButton jButton1 = new RoundButton();
  RoundButton jButton2 = new RoundButton();
  JButton jButton3 = new JButton();
  /**
   * Outcome fields set just before dispose(). They are true plus the row for OK, and false plus -1
   * for cancel. The extra buttons give true plus -2, -3 or -4.
   */
  boolean Response = false;
  int ResponseIndex = -1;
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel2 = new JPanel();
  TitledBorder titledBorder1;
  private JScrollPane jScrollPane1 = new JScrollPane();
  MyListModel model = new MyListModel();
  /**
   * The antialiasing hint is read before PZ.compatibleGfx runs and written back after the normal
   * paint, so whatever that call set for this key does not outlive this method.
   */
  private JList jList1 = new JList(model) {
		public void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			Object antialias = g2
					.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			PZ.compatibleGfx(g2);
			super.paintComponent(g);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias);
		}
	};

  private JPanel jPanel3 = new JPanel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private BorderLayout borderLayout3 = new BorderLayout();
  private BorderLayout borderLayout4 = new BorderLayout();
  /**
   * Key intent shared by the three key listeners. It is 1 after Enter on the list or OK, -1 after
   * Escape on any of them or Enter on Abandonner, and 0 before any such key.
   */
  int lastKeyPressed = 0;
  /**
   * Row count of the list shown, used to report -1 when OK is pressed on an empty list.
   */
  int lstSize = 0;
  Border border1;
  Border border2;
  JButton jButton4 = new JButton();
  /**
   * Padding shared by the buttons: 6 pixels top and bottom, 4 left and right.
   */
  Border border3 = BorderFactory.createEmptyBorder(6,4,6,4);
  private JPanel jPanel4 = new JPanel();
  private GridLayout gridLayout1 = new GridLayout();
  private JPanel jPanel5 = new JPanel();
  private BorderLayout borderLayout5 = new BorderLayout();
  private FlowLayout flowLayout1 = new FlowLayout();
  
  public ListDialog2(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // pack() resizes the window to the preferred sizes built in jbInit, so the setSize call made
    // there does not decide the final size.
    pack();
    // Requests focus for the list, whose key listener turns Enter and Escape into OK and cancel.
    jList1.requestFocus();
  }
  //Component initialization
  private void jbInit() throws Exception  {
    titledBorder1 = new TitledBorder("");
    border1 = BorderFactory.createLineBorder(Color.white,2);
    border2 = BorderFactory.createEmptyBorder(8,8,8,8);
    setTitle("Requête");
    setResizable(false);
    setSize(new Dimension(801, 614));
    this.addWindowListener(new ListDialog2_this_windowAdapter(this));
    panel1.setLayout(borderLayout1);
    button1.setBackground(Color.white);
    button1.setBorder(border3);
    button1.setText("Ok");
    button1.setLeftConnected(true);
    button1.setFont(new java.awt.Font("Dialog", 1, 10));
    button1.addKeyListener(new ListDialog2_button1_keyAdapter(this));
    button1.addActionListener(new ListDialog2_button1_actionAdapter(this));
    jButton1.setFocusable(true);
    jButton1.setBackground(Color.white);
    jButton1.setBorder(border3);
    jButton1.setActionCommand("Abandonner");
    jButton1.setText("Abandonner");
    jButton1.setRightConnected(true);
    jButton1.addKeyListener(new ListDialog2_jButton1_keyAdapter(this));
    jButton1.addActionListener(new ListDialog2_jButton1_actionAdapter(this));
    jPanel1.setLayout(borderLayout3);
    jLabel1.setMaximumSize(new Dimension(320, 34));
    jLabel1.setMinimumSize(new Dimension(320, 34));
    jLabel1.setPreferredSize(new Dimension(320, 34));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setText("                                       ");
    panel1.setMinimumSize(new Dimension(800, 550));
    panel1.setPreferredSize(new Dimension(800, 550));
    jPanel2.setLayout(borderLayout4);
    jPanel2.setMinimumSize(new Dimension(640, 48));
    jPanel2.setPreferredSize(new Dimension(640, 382));
    jPanel2.setMaximumSize(new Dimension(640, 48));
    insetsPanel1.setMinimumSize(new Dimension(540, 32));
    insetsPanel1.setOpaque(false);
    insetsPanel1.setPreferredSize(new Dimension(540, 32));
    insetsPanel1.setLayout(borderLayout5);
    insetsPanel1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 32));
    insetsPanel1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    jPanel1.setMinimumSize(new Dimension(656, 416));
    jPanel1.setOpaque(false);
    jPanel1.setPreferredSize(new Dimension(656, 416));
    // Rows never scroll sideways, and the vertical bar stays visible even for short lists, so the
    // space left for rows does not change with the row count.
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setMinimumSize(new Dimension(540, 22));
    jList1.setFont(new java.awt.Font("Monospaced", 0, 12));
    jList1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    jList1.setFocusable(true);
    jList1.addMouseListener(new ListDialog2_jList1_mouseAdapter(this));
    // Only one row can be selected, matching the single index reported in ResponseIndex.
    jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jList1.addKeyListener(new ListDialog2_jList1_keyAdapter(this));
    jPanel3.setLayout(borderLayout2);
    jPanel3.setMinimumSize(new Dimension(640, 48));
    jPanel3.setOpaque(false);
    jPanel3.setPreferredSize(new Dimension(640, 48));
    jButton2.addActionListener(new ListDialog2_jButton2_actionAdapter(this));
    jButton2.setText("Tout sélectionner");
    jButton2.setBackground(Color.white);
    jButton2.setBorder(border3);
    jButton2.setActionCommand("Tout Selectionner");
    jButton2.setFocusable(true);
    jButton3.addActionListener(new ListDialog2_jButton3_actionAdapter(this));
    jButton3.setText("Nouveau...");
    jButton3.setBackground(Color.white);
    jButton3.setBorder(border3);
    jButton3.setActionCommand("Nouveau");
    jButton3.setFocusable(true);
    jButton3.setMaximumSize(new Dimension(69, 25));
    jButton3.setMinimumSize(new Dimension(69, 25));
    jButton3.setPreferredSize(new Dimension(69, 25));
    jButton4.setVisible(false);
    jButton4.setBackground(Color.white);
    jButton4.setBorder(border3);
    jButton4.setMaximumSize(new Dimension(95, 25));
    jButton4.setMinimumSize(new Dimension(95, 25));
    jButton4.setPreferredSize(new Dimension(95, 25));
    jButton4.setText("Tous...");
    jButton4.addActionListener(new ListDialog2_jButton4_actionAdapter(this));
    jPanel4.setLayout(gridLayout1);
    jPanel4.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
    jPanel4.setMinimumSize(new Dimension(220, 37));
    jPanel4.setPreferredSize(new Dimension(220, 37));
    jPanel5.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    jPanel5.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(4);
    flowLayout1.setHgap(4);
    // panel1 CENTER holds jPanel1, with the message label on top and the scrolling list below.
    // SOUTH holds the button bar: the optional buttons sit left-aligned in jPanel5, and Abandonner
    // then Ok sit in jPanel4's one-row grid on the right.
    getContentPane().add(panel1, null);
    jPanel5.add(jButton4, null);
    jPanel5.add(jButton3, null);
    jPanel5.add(jButton2, null);
    insetsPanel1.add(jPanel5, BorderLayout.CENTER);
    jPanel4.add(jButton1, null);
    jPanel4.add(button1, null);
    insetsPanel1.add(jPanel4, BorderLayout.EAST);
    panel1.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jScrollPane1, BorderLayout.CENTER);
    jPanel1.add(jPanel3, BorderLayout.NORTH);
    jScrollPane1.getViewport().add(jList1, null);
    jPanel3.add(jLabel1, BorderLayout.CENTER);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    // Hides all three optional buttons once built; setButton3 and setButton4 can show jButton2 and
    // jButton3 again.
    jbinit2();
  }
  
  
  private void jbinit2() {
    jButton3.setVisible(false);
    jButton2.setVisible(false);
    jButton4.setVisible(false);
  }
  
  
  
  /**
   * Title goes to the window. ligne1 is passed to Options.replaceCSeq with "\n" and "<br>", then
   * wrapped in centered HTML so the JLabel renders it as markup.
   */
  public void setText(String Title, String ligne1) {
    setTitle(Title);
    jLabel1.setText("<html><p align=center><font face=\"Dialog\">"+
      Options.replaceCSeq(ligne1,"\n","<br>")+
      "</font></p></html>");
  }
  
  /**
   * JList.setListData installs a new model built from lst, so the model field no longer backs the
   * list after this call. lstSize keeps the row count for the OK handler. An out-of-range selected
   * falls back to row 0: with 3 rows, 5 or -1 both select the first row. On an empty list JList
   * ignores index 0 and nothing is selected.
   */
  public void setList(Vector lst, int selected) {
    jList1.setListData(lst);
    lstSize = lst.size();
    if (selected>=0 && selected<lstSize) {
      jList1.setSelectedIndex(selected);
    } else {
      jList1.setSelectedIndex(0);
    }
  }
  /**
   * Cell width in pixels applied only when setMyJList gets a positive fixedHeight.
   */
  public static int ITEM_WIDTH = 778;
  public static int MAX_ITEM_FOR_FIXED_HEIGHT = 500;
  /**
   * Filler that keeps the model field: installs MyListCellRenderer and appends lst to model
   * without clearing it. Rows are counted from the list's current model. A positive fixedHeight
   * fixes every cell at ITEM_WIDTH by fixedHeight, so JList does not ask the renderer for each
   * cell's size. Zero or a negative value leaves sizing to the renderer, and selection falls back
   * to row 0 as in setList.
   */
  public void setMyJList(Vector lst, int selected, int fixedHeight) {
  	jList1.setCellRenderer(new MyListCellRenderer());
  	System.out.println("List Width: " + (int)jList1.getSize().getWidth());
  	if (fixedHeight > 0) {
  		jList1.setFixedCellHeight(fixedHeight);
  		jList1.setFixedCellWidth(ITEM_WIDTH);
  	}
  	for (int i=0; i<lst.size(); i++) 
  		model.addElement(lst.elementAt(i));
  	lstSize = jList1.getModel().getSize();
  	if (selected>=0 && selected<lstSize) {
  		jList1.setSelectedIndex(selected);
  	} else {
  		jList1.setSelectedIndex(0);
  	}
  }
  
  /**
   * Shows jButton2 with the given label; clicking it reports Response true and ResponseIndex -2.
   */
  public void setButton3(String text) {
    jButton2.setText(text);
    jButton2.setVisible(true);
  }
  /**
   * Shows jButton3 with the given label; clicking it reports true and -3.
   */
  public void setButton4(String text) {
    jButton3.setText(text);
    jButton3.setVisible(true);
  }
  
  void cancel() {
    dispose();
  }
  
  /**
   * OK path, also reached by a double click and by the release after Enter. lstSize stays 0 until
   * setList or setMyJList runs, so OK before either call also reports -1.
   */
  void button1_actionPerformed(ActionEvent e) {
    Response = true;
    ResponseIndex = jList1.getSelectedIndex();
    if (lstSize==0) ResponseIndex = -1;
    cancel();
  }
  
  /**
   * Cancel path, shared by Escape, Enter on Abandonner and closing the window.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    Response = false;
    ResponseIndex = -1;
    cancel();
  }
  
  void this_windowClosing(WindowEvent e) {
    Response = false;
    ResponseIndex = -1;
    cancel();
  }
  
  /**
   * Key codes 10 and 27 are Enter and Escape (KeyEvent.VK_ENTER, VK_ESCAPE). Other keys leave
   * lastKeyPressed unchanged, so arrow keys used to move through the list do nothing on release
   * while it is 0.
   */
  void jList1_keyPressed(KeyEvent e) {
    if (e.getKeyCode()==10) {
      lastKeyPressed = 1;
    } else if (e.getKeyCode()==27) {
      lastKeyPressed = -1;
    }
  }
  
  void button1_keyPressed(KeyEvent e) {
    if (e.getKeyCode()==10) {
      lastKeyPressed = 1;
    } else if (e.getKeyCode()==27) {
      lastKeyPressed = -1;
    }
  }
  
  /**
   * On Abandonner both Enter and Escape mean cancel.
   */
  void jButton1_keyPressed(KeyEvent e) {
    if (e.getKeyCode()==10) {
      lastKeyPressed = -1;
    } else if (e.getKeyCode()==27) {
      lastKeyPressed = -1;
    }
  }
  
  void jList1_keyReleased(KeyEvent e) {
    lastKeyReleased();
  }
  /**
   * Acts on the intent recorded at key press: 1 runs the OK path, -1 the cancel path, and 0 does
   * nothing. For Enter pressed then released on the list, the press sets 1 and the release calls
   * button1_actionPerformed(null); that handler never reads its event argument.
   */
  void lastKeyReleased() {
    if (lastKeyPressed==1) {
      button1_actionPerformed(null);
    }
    else if (lastKeyPressed==-1) {
      jButton1_actionPerformed(null);
    }
  }
  
  void button1_keyReleased(KeyEvent e) {
    lastKeyReleased();
  }
  
  void jButton1_keyReleased(KeyEvent e) {
    lastKeyReleased();
  }
  
  /**
   * Only a click count of exactly 2 confirms; a third rapid click has count 3 and is ignored.
   */
  void jList1_mouseClicked(MouseEvent e) {
    if (e.getClickCount()==2) button1_actionPerformed(null);
  }
  /**
   * -2 identifies jButton2 (shown by setButton3); Response is true even though no row index is
   * returned.
   */
  void jButton2_actionPerformed(ActionEvent e) {
    Response = true;
    ResponseIndex = -2;
    cancel();
  }
  
  /**
   * -3 identifies jButton3 (shown by setButton4).
   */
  void jButton3_actionPerformed(ActionEvent e) {
    Response = true;
    ResponseIndex = -3;
    cancel();
  }
  
  /**
   * -4 identifies jButton4, which jbInit and jbinit2 both leave hidden.
   */
  void jButton4_actionPerformed(ActionEvent e) {
    Response = true;
    ResponseIndex = -4;
    cancel();
  }
  
  /**
   * Reached through ListDialog2_this_windowAdapter when the dialog first opens; it only logs.
   */
  void this_windowOpened(WindowEvent e) {
    System.out.println("opended...");    
  }
  
}

/**
 * Routes Abandonner clicks to jButton1_actionPerformed.
 */
class ListDialog2_jButton1_actionAdapter implements java.awt.event.ActionListener {
  ListDialog2 adaptee;
  
  ListDialog2_jButton1_actionAdapter(ListDialog2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}

/**
 * Routes Ok clicks to button1_actionPerformed.
 */
class ListDialog2_button1_actionAdapter implements java.awt.event.ActionListener {
  ListDialog2 adaptee;
  
  ListDialog2_button1_actionAdapter(ListDialog2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.button1_actionPerformed(e);
  }
}
/**
 * Forwards window closing to the cancel path and the first opening to the log handler.
 */
class ListDialog2_this_windowAdapter extends java.awt.event.WindowAdapter {
  ListDialog2 adaptee;
  
  ListDialog2_this_windowAdapter(ListDialog2 adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
  public void windowOpened(WindowEvent e) {
    adaptee.this_windowOpened(e);
  }
}
/**
 * Feeds list key presses and releases into the lastKeyPressed logic.
 */
class ListDialog2_jList1_keyAdapter extends java.awt.event.KeyAdapter {
  ListDialog2 adaptee;
  
  ListDialog2_jList1_keyAdapter(ListDialog2 adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jList1_keyPressed(e);
  }
  public void keyReleased(KeyEvent e) {
    adaptee.jList1_keyReleased(e);
  }
}
/**
 * Feeds key presses and releases on the Ok button into the same logic.
 */
class ListDialog2_button1_keyAdapter extends java.awt.event.KeyAdapter {
  ListDialog2 adaptee;
  
  ListDialog2_button1_keyAdapter(ListDialog2 adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.button1_keyPressed(e);
  }
  public void keyReleased(KeyEvent e) {
    adaptee.button1_keyReleased(e);
  }
}
/**
 * Feeds key presses and releases on Abandonner into the same logic.
 */
class ListDialog2_jButton1_keyAdapter extends java.awt.event.KeyAdapter {
  ListDialog2 adaptee;
  
  ListDialog2_jButton1_keyAdapter(ListDialog2 adaptee) {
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
 * Forwards list clicks; only double clicks have an effect.
 */
class ListDialog2_jList1_mouseAdapter extends java.awt.event.MouseAdapter {
  ListDialog2 adaptee;
  
  ListDialog2_jList1_mouseAdapter(ListDialog2 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jList1_mouseClicked(e);
  }
}
/**
 * Routes jButton2 clicks to the -2 outcome.
 */
class ListDialog2_jButton2_actionAdapter implements java.awt.event.ActionListener {
  ListDialog2 adaptee;
  
  ListDialog2_jButton2_actionAdapter(ListDialog2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}

/**
 * Routes jButton3 clicks to the -3 outcome.
 */
class ListDialog2_jButton3_actionAdapter implements java.awt.event.ActionListener {
  ListDialog2 adaptee;
  
  ListDialog2_jButton3_actionAdapter(ListDialog2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}

/**
 * Routes jButton4 clicks to the -4 outcome.
 */
class ListDialog2_jButton4_actionAdapter implements java.awt.event.ActionListener {
  ListDialog2 adaptee;
  
  ListDialog2_jButton4_actionAdapter(ListDialog2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton4_actionPerformed(e);
  }
}
