/*
 * Shows a title, two text lines and a combo box of choices, and records which choice the user
 * confirmed. The caller fills it with setText and setList. The OK button, the Abandonner button or
 * closing the window each store an outcome in Response and ResponseIndex, then dispose the dialog.
 * Three small adapter classes forward the button clicks and the window-closing event to the
 * matching package-private handlers.
 */
package evdalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class ListDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JButton button1 = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton jButton1 = new JButton();
  /**
   * Outcome fields, written just before dispose(). OK sets true with the combo index; Abandonner
   * or closing the window sets false with -1. Their starting values equal the cancel outcome.
   */
  boolean Response = false;
  int ResponseIndex = -1;
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel2 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JComboBox<Object> jComboBox1 = new JComboBox<Object>();
  FlowLayout flowLayout1 = new FlowLayout();
  TitledBorder titledBorder1;
  
  public ListDialog(Frame parent) {
    super(parent);
    // Window events are enabled alongside the listener added in jbInit; closing the window reaches
    // this_windowClosing through ListDialog_this_windowAdapter.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // An exception while building the components is only printed, so the constructor still packs
    // whatever was built.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // pack() sizes the window from the preferred sizes set in jbInit, for example 540 by 125 for
    // panel1.
    pack();
  }
  //Component initialization
  private void jbInit() throws Exception  {
    titledBorder1 = new TitledBorder("");
    setTitle("Requête");
    this.addWindowListener(new ListDialog_this_windowAdapter(this));
    setResizable(false);
    panel1.setLayout(borderLayout1);
    button1.setText("OK");
    button1.addActionListener(new ListDialog_button1_actionAdapter(this));
    jButton1.setActionCommand("Abandonner");
    jButton1.setText("Abandonner");
    jButton1.addActionListener(new ListDialog_jButton1_actionAdapter(this));
    jPanel1.setLayout(flowLayout1);
    jLabel1.setMaximumSize(new Dimension(320, 17));
    jLabel1.setMinimumSize(new Dimension(320, 17));
    jLabel1.setPreferredSize(new Dimension(320, 17));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setText("                                       ");
    jLabel2.setAlignmentX((float) 0.5);
    jLabel2.setMaximumSize(new Dimension(320, 17));
    jLabel2.setMinimumSize(new Dimension(320, 17));
    jLabel2.setPreferredSize(new Dimension(320, 17));
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel2.setText("                                      ");
    panel1.setMinimumSize(new Dimension(540, 125));
    panel1.setPreferredSize(new Dimension(540, 125));
    jPanel2.setLayout(gridLayout1);
    // Three rows stacked vertically: the two labels, then the combo box, in the order they are
    // added below.
    gridLayout1.setRows(3);
    jPanel2.setMinimumSize(new Dimension(540, 82));
    jPanel2.setPreferredSize(new Dimension(540, 82));
    insetsPanel1.setMinimumSize(new Dimension(540, 37));
    insetsPanel1.setPreferredSize(new Dimension(540, 37));
    jPanel1.setMinimumSize(new Dimension(540, 82));
    jPanel1.setPreferredSize(new Dimension(540, 82));
    jComboBox1.setBackground(UIManager.getColor("EditorPane.selectionBackground"));
    jComboBox1.setFont(new java.awt.Font("DialogInput", 1, 14));
    jComboBox1.setForeground(SystemColor.textHighlight);
    jComboBox1.setBorder(BorderFactory.createLineBorder(Color.black));
    jComboBox1.setDoubleBuffered(true);
    jComboBox1.setMinimumSize(new Dimension(420, 26));
    jComboBox1.setPreferredSize(new Dimension(420, 26));
    // panel1 holds the text-and-combo block in CENTER and the button row in SOUTH, with Abandonner
    // placed to the left of OK.
    getContentPane().add(panel1, null);
    insetsPanel1.add(jButton1, null);
    insetsPanel1.add(button1, null);
    panel1.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jPanel2, null);
    jPanel2.add(jLabel1, null);
    jPanel2.add(jLabel2, null);
    jPanel2.add(jComboBox1, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
  }
  
  /**
   * Replaces the window title and both label lines, each label keeping its fixed 320 by 17 size.
   */
  public void setText(String Title, String ligne1, String ligne2) {
    setTitle(Title);
    jLabel1.setText(ligne1);
    jLabel2.setText(ligne2);
  }
  
  /**
   * Appends every element of lst without clearing existing items, so calling it twice shows both
   * lists one after the other. selected must be -1 (no selection) or a valid index into the
   * combo's whole item list, or JComboBox throws IllegalArgumentException; with three items, 2
   * selects the last and 3 throws.
   */
  public void setList(Vector lst, int selected) {
    for (int i=0; i<lst.size(); ++i) {
        jComboBox1.addItem(lst.elementAt(i));
    }
    jComboBox1.setSelectedIndex(selected);
  }
  
  void cancel() {
    dispose();
  }
  
  /**
   * OK path: reports acceptance with the combo's current index, which is -1 when the combo holds
   * no items.
   */
  void button1_actionPerformed(ActionEvent e) {
    Response = true;
    ResponseIndex = jComboBox1.getSelectedIndex();
    cancel();
  }
  
  /**
   * Abandonner path: same outcome as a closed window.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    Response = false;
    ResponseIndex = -1;
    cancel();
  }
  
  /**
   * Closing the window counts as Abandonner.
   */
  void this_windowClosing(WindowEvent e) {
    Response = false;
    ResponseIndex = -1;
    cancel();
  }
  
}

/**
 * Routes Abandonner clicks to jButton1_actionPerformed.
 */
class ListDialog_jButton1_actionAdapter implements java.awt.event.ActionListener {
  ListDialog adaptee;
  
  ListDialog_jButton1_actionAdapter(ListDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}

/**
 * Routes OK clicks to button1_actionPerformed.
 */
class ListDialog_button1_actionAdapter implements java.awt.event.ActionListener {
  ListDialog adaptee;
  
  ListDialog_button1_actionAdapter(ListDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.button1_actionPerformed(e);
  }
}
/**
 * Routes only windowClosing; other window events keep WindowAdapter's empty methods.
 */
class ListDialog_this_windowAdapter extends java.awt.event.WindowAdapter {
  ListDialog adaptee;
  
  ListDialog_this_windowAdapter(ListDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
