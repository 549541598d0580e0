/*
 * Dialog that converts a number typed by the user into French words. It has a banner across the
 * top, an input row and a wrapping text area in the centre with a help note below it, and a
 * Convertir button at the bottom. Pressing the button parses the field with Compta.parse and
 * writes the result of NbrLetter.getLettre into the text area. The dialog is packed once at the
 * end of construction.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class NbrLetterTool extends JDialog {
  GlassBarButton jTextArea1 = new GlassBarButton();
  Border border1;
  JPanel jPanel1 = new JPanel();
  JButton jButton1 = new JButton();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  MyJTextField jTextField1 = new MyJTextField();
  /**
   * euromoney is the bound of the loop at the end of jbInit.
   */
  int euromoney = 3;
  JPanel jPanel3 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea jTextArea3 = new JTextArea();
  JLabel jTextArea4 = new JLabel();
  BorderLayout borderLayout1 = new BorderLayout();
  Border border2;
  Border border3;

  /**
   * pack runs after jbInit so the dialog is sized from the preferred sizes set there, including
   * the 391x199 centre panel. If jbInit throws, the error is only printed and the dialog is packed
   * anyway.
   */
  public NbrLetterTool() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  private void jbInit() throws Exception {
    border1 = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray);
    border2 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
    border3 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
    jTextArea1.setBackground(Color.orange);
    jTextArea1.setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
    jTextArea1.setText("Nombres Français");
    jButton1.setText("Convertir");
    jButton1.addActionListener(new NbrLetterTool_jButton1_actionAdapter(this));
    jLabel1.setMaximumSize(new Dimension(154, 15));
    jLabel1.setMinimumSize(new Dimension(154, 15));
    jLabel1.setPreferredSize(new Dimension(154, 15));
    jLabel1.setText("Nombre en chiffres");
    jTextField1.setMinimumSize(new Dimension(184, 21));
    jTextField1.setPreferredSize(new Dimension(184, 21));
    jTextField1.setText("");
    // Closing the window disposes the dialog.
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setTitle("Nombres Français");
    jPanel2.setLayout(borderLayout1);
    jPanel2.setBackground(SystemColor.info);
    jPanel2.setMinimumSize(new Dimension(391, 199));
    jPanel2.setOpaque(false);
    jPanel2.setPreferredSize(new Dimension(391, 199));
    jPanel3.setLayout(flowLayout1);
    // The result area wraps at word boundaries and always shows its vertical scroll bar, so long
    // spelled-out amounts stay readable inside the 100-pixel-high viewport.
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setBorder(border2);
    jScrollPane1.setMinimumSize(new Dimension(22, 100));
    jScrollPane1.setOpaque(false);
    jScrollPane1.setPreferredSize(new Dimension(400, 100));
    jTextArea3.setLineWrap(true);
    jTextArea3.setWrapStyleWord(true);
    jTextArea4.setBackground(Color.white);
    jTextArea4.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jTextArea4.setBorder(border3);
    jTextArea4.setOpaque(false);
    jTextArea4.setText(
        "<html>Cet outil vous permet de convertir un nombre en chiffres en un nombre en toutes lettres... Vous pouvez utiliser les fonctions copier/coller ([CTRL]-C et [CTRL]-V)...</html>");

    jPanel3.setBackground(SystemColor.info);
    jPanel3.setOpaque(false);
    jPanel1.setOpaque(false);
    this.getContentPane().add(jTextArea1, BorderLayout.NORTH);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(jButton1, null);
    // The input row (jPanel3) goes in the north of jPanel2, the result area in its centre and the
    // help label in its south. jPanel2 then fills the dialog centre between the banner and the
    // button row.
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel3, BorderLayout.NORTH);
    jPanel3.add(jLabel1, null);
    jPanel3.add(jTextField1, null);
    jPanel2.add(jScrollPane1, BorderLayout.CENTER);
    jPanel2.add(jTextArea4, BorderLayout.SOUTH);
    jScrollPane1.getViewport().add(jTextArea3, null);
    for (int i = 0; i < euromoney; i++) {
    }
  }

  /**
   * The amount uses Options.LocDevise as the unit label and an empty centime label, so any
   * hundredths are spelled with nothing after them.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    double valeur = Compta.parse(jTextField1.getText());
    jTextArea3.setText(NbrLetter.getLettre(valeur, Options.LocDevise, ""));
  }
  //************************************************************************************
  //*****************************Listeners**********************************************
  //************************************************************************************

  private class NbrLetterTool_jButton1_actionAdapter implements ActionListener {
    NbrLetterTool adaptee;

    NbrLetterTool_jButton1_actionAdapter(NbrLetterTool adaptee) {
      this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }
}
