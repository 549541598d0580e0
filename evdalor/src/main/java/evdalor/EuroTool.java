/*
 * Converts amounts between a local currency and the euro in a small dialog. The combo box shows
 * the labels from libel, and its selected index picks the rate at the same position in euro, so
 * both arrays must keep the same order and hold at least euromoney entries. The two buttons
 * convert in opposite directions, from the first text field into the second or back. Leaving
 * either field reformats its text and runs the matching conversion, so typing a value and tabbing
 * away is enough. Each control reaches the dialog through a small adapter class that only forwards
 * the event.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class EuroTool extends JDialog {
  GlassBarButton jTextArea1 = new GlassBarButton();
  Border border1;
  JPanel jPanel1 = new JPanel();
  JButton jButton1 = new JButton();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  MyJTextField jTextField1 = new MyJTextField();
  JButton jButton2 = new JButton();
  JComboBox jComboBox1 = new JComboBox();
  JLabel jLabel2 = new JLabel();
  MyJTextField jTextField2 = new MyJTextField();
  /**
   * Parallel arrays: libel[i] is the label in the combo box and euro[i] is how many units of that
   * currency make one euro, as the division in jButton1_actionPerformed uses it.
   */
  String[] libel= { "BFr", "DM", "Pta", "FFr", "IRP", "L", "LFr", "FI", "Sch", "Es", "FM", "Grd"};
  double[] euro= { 40.3399,1.95583,166.386,6.55957,0.787564,1936.27,40.3399, 2.20371,13.7603,200.482,5.94573,340.75};
  /**
   * Number of entries copied into the combo box; a value above the array lengths makes jbInit
   * throw ArrayIndexOutOfBoundsException, which the constructor only prints.
   */
  int euromoney= 12;
  private JLabel jTextArea2 = new JLabel();
  JPanel jPanel3 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  Border border2;
  Border border3;

  public EuroTool() {
    try {
      jbInit();
    }
     catch (Exception e) {
      e.printStackTrace();
    }
    // pack runs even when jbInit failed, so the window is still sized from whatever components
    // were added before the failure.
    pack();
  }

  private void jbInit() throws Exception {
    border1 = BorderFactory.createMatteBorder(0,0,1,0,Color.gray);
    border3 = BorderFactory.createEmptyBorder(8,8,8,8);
    jTextArea1.setBackground(Color.orange);
    jTextArea1.setFont(new java.awt.Font("Dialog", 1, 20));
    jTextArea1.setBorder(border1);
    jTextArea1.setText("Convertisseur Euro");
    jButton1.setText("Locale > Euro");
    jButton1.addActionListener(new evdalor.EuroTool_jButton1_actionAdapter(this));
    jLabel1.setText("Locale");
    jTextField1.setMinimumSize(new Dimension(84, 21));
    jTextField1.setPreferredSize(new Dimension(84, 21));
    jTextField1.setText("");
    jTextField1.addFocusListener(new evdalor.EuroTool_jTextField1_focusAdapter(this));
    jButton2.setText("Locale < Euro");
    jButton2.addActionListener(new evdalor.EuroTool_jButton2_actionAdapter(this));
    jLabel2.setText("En Euros");
    jTextField2.setMinimumSize(new Dimension(84, 21));
    jTextField2.setPreferredSize(new Dimension(84, 21));
    jTextField2.setText("");
    jTextField2.addFocusListener(new evdalor.EuroTool_jTextField2_focusAdapter(this));
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    this.setTitle("Convertisseur Euro");
    jPanel2.setLayout(borderLayout1);
    jPanel2.setMinimumSize(new Dimension(396, 96));
    jPanel2.setOpaque(false);
    jPanel2.setPreferredSize(new Dimension(396, 96));
    jTextArea2.setFont(new java.awt.Font("Dialog", 0, 10));
    jTextArea2.setForeground(SystemColor.textHighlight);
    jTextArea2.setBorder(border3);
    jTextArea2.setMinimumSize(new Dimension(400, 32));
    jTextArea2.setOpaque(false);
    jTextArea2.setPreferredSize(new Dimension(400, 32));
    jTextArea2.setText("<html>Vous pouvez copier - coller les valeurs en les sélectionant à l'aide de la souris et en utilisant les touche [CTRL][C] et [CTRL][V].</html>");
    jPanel1.setOpaque(false);
    jPanel3.setOpaque(false);
    jPanel3.setLayout(flowLayout1);
    this.getContentPane().add(jTextArea1, BorderLayout.NORTH);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(jButton1, null);
    jPanel1.add(jButton2, null);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel3, BorderLayout.NORTH);
    jPanel3.add(jLabel1, null);
    jPanel3.add(jTextField1, null);
    jPanel3.add(jComboBox1, null);
    jPanel3.add(jLabel2, null);
    jPanel3.add(jTextField2, null);
    jPanel2.add(jTextArea2, BorderLayout.CENTER);
    // Fills the combo box in array order; the first item added becomes selected, so
    // getSelectedIndex returns 0 until the user picks another.
    jComboBox1.removeAllItems();
      for(int i=0; i<euromoney;i++) {
        jComboBox1.addItem(libel[i]);
      }
  }

  /**
   * Divides the local amount by the selected rate; for example 100 with the first entry, 40.3399,
   * gives about 2.4789 before Compta.round and Compta.toPriceAmount shape it for the euro field.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    double ev=euro[jComboBox1.getSelectedIndex()];
    double lo=Compta.parse(jTextField1.getText());
    double eu=Compta.round(lo / ev);
    jTextField2.setText(Compta.toPriceAmount(eu));
  }

  /**
   * Multiplies the euro amount by the selected rate, so 10 with the second entry, 1.95583, gives
   * 19.5583 before rounding and formatting into the local field.
   */
  void jButton2_actionPerformed(ActionEvent e) {
    double ev=euro[jComboBox1.getSelectedIndex()];
    double eu=Compta.parse(jTextField2.getText());
    double lo=Compta.round( eu * ev );
    jTextField1.setText(Compta.toPriceAmount(lo));
  }

  /**
   * Normalises the typed text through parse, round and format, then recomputes the euro field from
   * it; passing null is fine because the action methods never read their event.
   */
  void jTextField1_focusLost(FocusEvent e) {
      jTextField1.setText(Compta.toPriceAmount(Compta.round(Compta.parse(jTextField1.getText()))));
      jButton1_actionPerformed(null);
  }

  /**
   * Same as the local field but in the other direction: the euro text is normalised, then the
   * local field is rewritten from it.
   */
  void jTextField2_focusLost(FocusEvent e) {
      jTextField2.setText(Compta.toPriceAmount(Compta.round(Compta.parse(jTextField2.getText()))));
      jButton2_actionPerformed(null);
  }
}

/**
 * Forwards clicks on the first button to the dialog; the three adapters below do the same for the
 * second button and for focus loss on each text field.
 */
class EuroTool_jButton1_actionAdapter implements java.awt.event.ActionListener {
  EuroTool adaptee;

  EuroTool_jButton1_actionAdapter(EuroTool adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}

class EuroTool_jButton2_actionAdapter implements java.awt.event.ActionListener {
  EuroTool adaptee;

  EuroTool_jButton2_actionAdapter(EuroTool adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}

class EuroTool_jTextField1_focusAdapter extends java.awt.event.FocusAdapter {
  EuroTool adaptee;

  EuroTool_jTextField1_focusAdapter(EuroTool adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextField1_focusLost(e);
  }
}

class EuroTool_jTextField2_focusAdapter extends java.awt.event.FocusAdapter {
  EuroTool adaptee;

  EuroTool_jTextField2_focusAdapter(EuroTool adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextField2_focusLost(e);
  }
}
