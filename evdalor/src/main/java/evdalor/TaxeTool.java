/*
 * Builds a small dialog that converts an amount between its pre-tax (HTVA) and tax-included (TTC)
 * forms using one of three tax rates picked from a combo box. The combo index selects both the
 * label and the rate, since taxLabels and taxRates are read at the same position. Each conversion
 * is triggered by a button or by the source field losing focus. Focus loss first rewrites the
 * field's own text through Compta.parse, Compta.round and Compta.toPriceAmount, then runs the
 * matching button handler to fill the opposite field. Parsing, rounding and formatting all go
 * through Compta.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class TaxeTool extends JDialog {
  GlassBarButton jTextArea1 = new GlassBarButton();
  Border border;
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
   * Parallel arrays: the label at index i names the rate at index i, and the combo box items are
   * added in this order so its selected index maps straight into taxRates.
   */
  String[] taxLabels = {Options.exprTVA1,
                        Options.exprTVA2,
                        Options.exprTVA3};
  double[] taxRates  = {Options.tauxTVA1,
                        Options.tauxTVA2,
                        Options.tauxTVA3};
  /**
   * Bounds both the combo filling loop and the valid indexes, so it must not exceed the length of
   * either array.
   */
  int taxCount = 3;

  private JLabel jTextArea2 = new JLabel();

  public TaxeTool() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Runs even when jbInit failed, so a partly built dialog is still sized and shown.
    this.pack();
  }

  private void jbInit() throws Exception {
    border = BorderFactory.createMatteBorder(0,0,1,0,Color.gray);
    jTextArea1.setBackground(Color.orange);
    jTextArea1.setFont(new java.awt.Font("Dialog", 1, 20));
    jTextArea1.setText("D\u00e9taxeur");

    jButton1.setText("HTVA > TTC");
    jButton1.addActionListener(new TaxeTool_jButton1_actionAdapter(this));
    jLabel1.setMaximumSize(new Dimension(64, 15));
    jLabel1.setMinimumSize(new Dimension(64, 15));
    jLabel1.setPreferredSize(new Dimension(64, 15));
    jLabel1.setText("HTVA");
    jLabel1.setBounds(new Rectangle(12, 7, 39, 17));
    jTextField1.setMinimumSize(new Dimension(84, 21));
    jTextField1.setPreferredSize(new Dimension(84, 21));
    jTextField1.setText("");
    jTextField1.setBounds(new Rectangle(51, 5, 84, 21));
    jTextField1.addFocusListener(new TaxeTool_jTextField1_focusAdapter(this));
    jButton2.setText("HTVA < TTC");
    jButton2.addActionListener(new TaxeTool_jButton2_actionAdapter(this));
    jLabel2.setText(" : TTC");
    jLabel2.setBounds(new Rectangle(261, 7, 45, 17));
    jTextField2.setMinimumSize(new Dimension(84, 21));
    jTextField2.setPreferredSize(new Dimension(84, 21));
    jTextField2.setText("");
    jTextField2.setBounds(new Rectangle(303, 5, 84, 21));
    jTextField2.addFocusListener(new TaxeTool_jTextField2_focusAdapter(this));
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setTitle("D\u00e9taxeur");
    jTextArea2.setFont(new java.awt.Font("Dialog", 0, 10));
    jTextArea2.setForeground(SystemColor.textHighlight);
    jTextArea2.setOpaque(false);
    jTextArea2.setText("<html>Cet outil vous permet de calculer le montant HT d'un montant TTC et invers\u00e9ment. "+
                       "Vous pouvez copier - coller les valeurs en les s\u00e9lectionnant \u00e0 l'aide de la souris "+
                       "et en utilisant les touches [CTRL][C] et [CTRL][V].</html>");
    jTextArea2.setBounds(new Rectangle(23, 31, 351, 71));
    // With a null layout the children keep the bounds set above, and the panel reports no useful
    // size of its own, hence the explicit minimum and preferred sizes used by pack.
    jPanel2.setLayout(null);
    jComboBox1.setBounds(new Rectangle(136, 5, 125, 21));
    jPanel2.setMinimumSize(new Dimension(391, 99));
    jPanel2.setOpaque(false);
    jPanel2.setPreferredSize(new Dimension(391, 99));
    jPanel1.setOpaque(false);
    this.getContentPane().add(jTextArea1, BorderLayout.NORTH);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(jButton1, null);
    jPanel1.add(jButton2, null);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jLabel1, null);
    jPanel2.add(jComboBox1, null);
    jPanel2.add(jTextField2, null);
    jPanel2.add(jTextArea2, null);
    jPanel2.add(jTextField1, null);
    jPanel2.add(jLabel2, null);

    // Clears the combo before filling it. The first item added becomes the selected one, so
    // getSelectedIndex returns 0 rather than -1 in the handlers.
    jComboBox1.removeAllItems();
    for (int i=0; i<taxCount; i++) {
       jComboBox1.addItem(taxLabels[i]);
    }
  }

  /**
   * Pre-tax to tax-included: with a rate of 20, an amount of 100 becomes 100 * (1 + 20/100.0) =
   * 120 before Compta.round and formatting. The event is unused, so focus handling calls this with
   * null.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    double rate = taxRates[jComboBox1.getSelectedIndex()];
    double amount = Compta.parse(jTextField1.getText());
    double total = Compta.round(amount * (1 + rate/100.0));
    jTextField2.setText(Compta.toPriceAmount(total));
  }

  /**
   * Inverse of jButton1_actionPerformed: with a rate of 20, a total of 120 becomes 120 / 1.2 =
   * 100. It divides rather than subtracting the rate, so the two directions undo each other before
   * rounding.
   */
  void jButton2_actionPerformed(ActionEvent e) {
    double rate = taxRates[jComboBox1.getSelectedIndex()];
    double total = Compta.parse(jTextField2.getText());
    double amount = Compta.round(total / (1 + rate/100.0));
    jTextField1.setText(Compta.toPriceAmount(amount));
  }

  private class TaxeTool_jButton1_actionAdapter implements ActionListener {
    TaxeTool adaptee;

    TaxeTool_jButton1_actionAdapter(TaxeTool adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  private class TaxeTool_jButton2_actionAdapter implements ActionListener {
    TaxeTool adaptee;

    TaxeTool_jButton2_actionAdapter(TaxeTool adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton2_actionPerformed(e);
    }
  }

  /**
   * Normalises the typed pre-tax text in place, then recomputes the tax-included field from it.
   * The conversion reparses the already rounded text.
   */
  void jTextField1_focusLost(FocusEvent e) {
    jTextField1.setText(Compta.toPriceAmount(Compta.round(Compta.parse(jTextField1.getText()))));
    jButton1_actionPerformed(null);
  }

  private class TaxeTool_jTextField1_focusAdapter extends FocusAdapter {
    TaxeTool adaptee;

    TaxeTool_jTextField1_focusAdapter(TaxeTool adaptee) {
      this.adaptee = adaptee;
    }

    public void focusLost(FocusEvent e) {
      adaptee.jTextField1_focusLost(e);
    }
  }

  /**
   * Same pattern as jTextField1_focusLost in the other direction: normalises the total, then
   * derives the pre-tax amount.
   */
  void jTextField2_focusLost(FocusEvent e) {
    jTextField2.setText(Compta.toPriceAmount(Compta.round(Compta.parse(jTextField2.getText()))));
    jButton2_actionPerformed(null);
  }

  private class TaxeTool_jTextField2_focusAdapter extends FocusAdapter {
    TaxeTool adaptee;

    TaxeTool_jTextField2_focusAdapter(TaxeTool adaptee) {
      this.adaptee = adaptee;
    }

    public void focusLost(FocusEvent e) {
      adaptee.jTextField2_focusLost(e);
    }
  }
}
