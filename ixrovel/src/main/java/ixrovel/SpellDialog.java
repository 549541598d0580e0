/*
 * Shows a misspelt word in an editable field above a list of suggestions and records which of four
 * buttons closed the dialog. create builds, centres and fills the dialog; the caller then shows it
 * and, once it is disposed, reads getFunction and getWord. Picking a suggestion copies it into the
 * field, so Replace and Add return the field text, edited or not, while Ignore and Cancel return a
 * null word. The buttons and the list reach their handlers through small adapter classes.
 */
package ixrovel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;

public class SpellDialog extends JDialog {
  JPanel panel1 = new JPanel(); //Background
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2 = new JPanel(); //Boutons
  JPanel jPanel3 = new JPanel(); //Intérieur
  BorderLayout borderLayout2 = new BorderLayout();
  JTextField jTextField1 = new JTextField();
  JList jList1 = new JList();
  RoundButton jButton1 = new RoundButton();
  RoundButton jButton2 = new RoundButton();
  FlowLayout flowLayout1 = new FlowLayout();
  Border border1 = BorderFactory.createEmptyBorder(4,4,4,4);
  Border border2 = BorderFactory.createEmptyBorder(4,0,4,0);
  Border border3 = BorderFactory.createEmptyBorder(4,0,0,0);
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  RoundButton jButton3 = new RoundButton();
  RoundButton jButton4 = new RoundButton();

  public static final int FUNCTION_CANCEL = 0;
  public static final int FUNCTION_REPLACE = 1;
  public static final int FUNCTION_IGNORE = 2;
  public static final int FUNCTION_ADD = 3;

  /**
   * Centres the packed dialog on owner, or on the screen when owner is null. The screen branch
   * caps the size at the screen size so the position is never negative. The dialog is returned not
   * yet visible.
   */
  public static SpellDialog create(Frame owner, String mot, Vector suggestions) {
    SpellDialog dial = new SpellDialog(owner, "Correcteur orthographique", true);
    if (owner != null) {
      Dimension dSize = dial.getPreferredSize();
      Dimension frmSize = owner.getSize();
      Point loc = owner.getLocation();
      dial.setLocation((frmSize.width - dSize.width) / 2 + loc.x, (frmSize.height - dSize.height) / 2 + loc.y);
    }
    else {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension sfrSize = dial.getPreferredSize();
      if (sfrSize.height > screenSize.height) sfrSize.height = screenSize.height;
      if (sfrSize.width > screenSize.width) sfrSize.width = screenSize.width;
      dial.setLocation((screenSize.width - sfrSize.width) / 2, (screenSize.height - sfrSize.height) / 2);
    }

    dial.jTextField1.setText(mot);
    dial.jList1.setListData(suggestions);

    return dial;
  }

  /**
   * Stays FUNCTION_CANCEL, with word null, when the window is closed from its frame, since that
   * only disposes the dialog.
   */
  int function = FUNCTION_CANCEL;

  public int getFunction() {
      return function;
  }

  String word = null;
  /**
   * jbInit replaces border3, border4 and border5 before any component uses them.
   */
  Border border4 = BorderFactory.createLineBorder(Color.darkGray,1);
  Border border5 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(96, 96, 96),2),BorderFactory.createEmptyBorder(1,1,1,1));

  public String getWord() {
    return word;
  }

  /**
   * Errors while building the components are printed and not rethrown, so the dialog can come back
   * only partly built.
   */
  public SpellDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Uses a new Frame as owner; jbInit then makes the dialog modal and sets its title anyway.
   */
  public SpellDialog() {
    this(new Frame(), "SpellDialog", false);
  }

  /**
   * Stacks Replace, Ignore, Add and Cancel at a fixed 140 by 24 in the 150-wide panel on the
   * right, with the text field above the labelled suggestion list. It also forces modality and the
   * title, overriding the constructor arguments.
   */
  private void jbInit() throws Exception {
    border5 = BorderFactory.createLineBorder(new Color(96, 96, 96),1);
    border4 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(96, 96, 96),1),BorderFactory.createEmptyBorder(4,4,4,4));
    border3 = BorderFactory.createEmptyBorder(4,4,4,0);
    panel1.setLayout(borderLayout1);
    jPanel3.setLayout(borderLayout2);
    jTextField1.setBorder(border4);
    jTextField1.setText("jTextField1");
    jButton1.setBackground(Color.white);
    jButton1.setMaximumSize(new Dimension(140, 24));
    jButton1.setMinimumSize(new Dimension(140, 24));
    jButton1.setPreferredSize(new Dimension(140, 24));
    jButton1.setText("Abandonner");
    jButton1.addActionListener(new SpellDialog_jButton1_actionAdapter(this));
    jButton2.setBackground(Color.white);
    jButton2.setMaximumSize(new Dimension(140, 24));
    jButton2.setMinimumSize(new Dimension(140, 24));
    jButton2.setPreferredSize(new Dimension(140, 24));
    jButton2.setText("Remplacer");
    jButton2.addActionListener(new SpellDialog_jButton2_actionAdapter(this));
    jPanel2.setLayout(flowLayout1);
    panel1.setBackground(new Color(214, 211, 203));
    panel1.setMinimumSize(new Dimension(320, 200));
    panel1.setPreferredSize(new Dimension(320, 200));
    jPanel2.setBorder(null);
    jPanel2.setMinimumSize(new Dimension(150, 34));
    jPanel2.setOpaque(false);
    jPanel2.setPreferredSize(new Dimension(150, 34));
    jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jList1.addListSelectionListener(new SpellDialog_jList1_listSelectionAdapter(this));
    borderLayout2.setVgap(4);
    jPanel3.setBorder(border3);
    jPanel3.setOpaque(false);
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("Correcteur orthographique");
    jPanel1.setLayout(borderLayout3);
    jLabel1.setFont(new Font("Dialog", 1, 12));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setText("Suggestions :");
    borderLayout3.setVgap(4);
    jButton3.setBackground(Color.white);
    jButton3.setMaximumSize(new Dimension(140, 24));
    jButton3.setMinimumSize(new Dimension(140, 24));
    jButton3.setPreferredSize(new Dimension(140, 24));
    jButton3.setText("Ignorer");
    jButton3.addActionListener(new SpellDialog_jButton3_actionAdapter(this));
    jButton4.setBackground(Color.white);
    jButton4.setMaximumSize(new Dimension(140, 24));
    jButton4.setMinimumSize(new Dimension(140, 24));
    jButton4.setPreferredSize(new Dimension(140, 24));
    jButton4.setText("Ajouter");
    jButton4.addActionListener(new SpellDialog_jButton4_actionAdapter(this));
    jPanel1.setOpaque(false);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setBorder(border5);
    this.getContentPane().add(panel1);
    panel1.add(jPanel2, BorderLayout.EAST);
    jPanel2.add(jButton2, null);
    jPanel2.add(jButton3, null);
    jPanel2.add(jButton4, null);
    jPanel2.add(jButton1, null);
    panel1.add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(jTextField1, BorderLayout.NORTH);
    jPanel3.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jLabel1, BorderLayout.NORTH);
    jPanel1.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jList1, null);
  }

  /**
   * Copies the chosen suggestion into the field; a null selection, for example when nothing is
   * selected, leaves the field as it is.
   */
  public void jList1_valueChanged(ListSelectionEvent e) {
    String ch = (String)jList1.getSelectedValue();
    if (ch!=null) jTextField1.setText(ch);
  }

  /**
   * Cancel: no word. Disposing ends the wait of the caller who showed the modal dialog.
   */
  public void jButton1_actionPerformed(ActionEvent e) {
      this.word = null;
      function = FUNCTION_CANCEL;
      dispose();
  }

  /**
   * Replace: returns the field text, which is the selected suggestion unless the user edited it.
   */
  public void jButton2_actionPerformed(ActionEvent e) {
      this.word = jTextField1.getText();
      function = FUNCTION_REPLACE;
      dispose();
  }

  /**
   * Ignore: returns no word, like Cancel, but reports FUNCTION_IGNORE.
   */
  public void jButton3_actionPerformed(ActionEvent e) {
    this.word = null;
    function = FUNCTION_IGNORE;
    dispose();
  }

  /**
   * Add: returns the field text as Replace does, but with FUNCTION_ADD.
   */
  public void jButton4_actionPerformed(ActionEvent e) {
      this.word = jTextField1.getText();
      function = FUNCTION_ADD;
      dispose();
  }
}
