/*
 * Builds a dialog that asks how much stored data to erase: nothing, only chosen document types, or
 * everything, above a warning and two action buttons. The constructor runs jbInit, which builds
 * the whole layout in one pass, and then pack sizes the window from the preferred sizes set there.
 * The three choices share one ButtonGroup, so only one can be selected at a time, starting with
 * the keep-everything choice. The four document-type boxes stay independent of each other and of
 * that group.
 */
package evdalor;

import evdalor.lnf.RoundPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class EmptyDB_Dialog extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Holds only the three radio buttons; the check boxes are never added to it, so any number of
   * them can be ticked together.
   */
  ButtonGroup buttonGroup1 = new ButtonGroup();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel2 = new JPanel();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JRadioButton jRadioButton1 = new JRadioButton();
  JRadioButton jRadioButton2 = new JRadioButton();
  JCheckBox jCheckBox1 = new JCheckBox();
  JCheckBox jCheckBox2 = new JCheckBox();
  JCheckBox jCheckBox3 = new JCheckBox();
  JCheckBox jCheckBox4 = new JCheckBox();
  JRadioButton jRadioButton3 = new JRadioButton();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel2 = new JLabel();
  RoundPanel jPanel4 = new RoundPanel();
  BorderLayout borderLayout2 = new BorderLayout();

  /**
   * Builds the components and then packs the window; if jbInit throws, the trace is printed, pack
   * is skipped and the dialog keeps whatever was built before the failure.
   */
  public EmptyDB_Dialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Convenience form with no owner frame, an empty title and a non-modal window.
   */
  public EmptyDB_Dialog() {
    this(null, "", false);
  }

  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    // Style 1 is bold in java.awt.Font, so the heading is bold 18-point; the later fonts with
    // style 0 are plain.
    jLabel1.setFont(new java.awt.Font("Dialog", 1, 18));
    jLabel1.setMaximumSize(new Dimension(294, 28));
    jLabel1.setMinimumSize(new Dimension(294, 28));
    jLabel1.setPreferredSize(new Dimension(294, 28));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setText("Videnge de la base de données");
    jPanel1.setMinimumSize(new Dimension(10, 32));
    jPanel1.setPreferredSize(new Dimension(10, 32));
    jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton1.setText("Supprimer les données");
    jButton2.setText("Abandonner");
    // Each radio button is fixed at 400 pixels wide so that, inside the 410-pixel panel using
    // jPanel2's default FlowLayout, every choice wraps onto its own line.
    jRadioButton1.setMaximumSize(new Dimension(400, 23));
    jRadioButton1.setMinimumSize(new Dimension(400, 23));
    jRadioButton1.setPreferredSize(new Dimension(400, 23));
    jRadioButton1.setSelected(true);
    jRadioButton1.setText("Ne rien supprimer...");
    jRadioButton2.setMaximumSize(new Dimension(400, 23));
    jRadioButton2.setMinimumSize(new Dimension(400, 23));
    jRadioButton2.setPreferredSize(new Dimension(400, 23));
    jRadioButton2.setText("Supprimer seulement les documents du type:");
    jCheckBox1.setFont(new java.awt.Font("Dialog", 0, 12));
    jCheckBox1.setText("Devis");
    jCheckBox2.setFont(new java.awt.Font("Dialog", 0, 12));
    jCheckBox2.setText("Bons de commande");
    jCheckBox3.setFont(new java.awt.Font("Dialog", 0, 12));
    jCheckBox3.setText("Bons de livraison");
    jCheckBox4.setFont(new java.awt.Font("Dialog", 0, 12));
    jCheckBox4.setText("Factures et notes de crédit");
    jRadioButton3.setMaximumSize(new Dimension(400, 23));
    jRadioButton3.setMinimumSize(new Dimension(400, 23));
    jRadioButton3.setPreferredSize(new Dimension(400, 23));
    jRadioButton3.setText("Supprimer tout (clients, articles et tous les documents).");
    jPanel3.setMinimumSize(new Dimension(300, 64));
    jPanel3.setPreferredSize(new Dimension(300, 64));
    jPanel3.setLayout(gridLayout1);
    // With 0 columns and 4 rows, GridLayout stacks the four check boxes in one column of equal
    // cells, 16 pixels each in the 64-pixel-high panel.
    gridLayout1.setColumns(0);
    gridLayout1.setRows(4);
    // The preferred height of 283 holds the title, the stacked choices, the warning and the
    // buttons; the final size comes from pack().
    panel1.setMinimumSize(new Dimension(410, 283));
    panel1.setPreferredSize(new Dimension(410, 283));
    // The label is set non-opaque below, so this yellow background is not painted; any colour
    // behind the warning is left to jPanel4.
    jLabel2.setBackground(Color.yellow);
    jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel2.setMinimumSize(new Dimension(400, 60));
    jLabel2.setOpaque(false);
    jLabel2.setPreferredSize(new Dimension(400, 60));
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel2.setText("<html><p align=center><b>Attention</b>, lorsque des données sont supprimées,<br> <b>il n'est plus possible de les récupérer<b>.</p></html>");
    jPanel4.setBackground(Color.yellow);
    jPanel4.setMinimumSize(new Dimension(400, 60));
    jPanel4.setPreferredSize(new Dimension(400, 60));
    jPanel4.setBgGradient(false);
    jPanel4.setDrawBackGround(false);
    jPanel4.setDrawMaskBG(true);
    jPanel4.setFillBorder(true);
    // BorderLayout lets the warning label, added at CENTER, fill the whole rounded panel.
    jPanel4.setLayout(borderLayout2);
    getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(jButton1, null);
    jPanel1.add(jButton2, null);
    panel1.add(jLabel1, BorderLayout.NORTH);
    // jPanel2 places its children in the order they are added: first choice, second choice, its
    // check-box grid, third choice, then the warning.
    panel1.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jRadioButton1, null);
    buttonGroup1.add(jRadioButton1);
    jPanel2.add(jRadioButton2, null);
    jPanel2.add(jPanel3, null);
    jPanel2.add(jRadioButton3, null);
    jPanel2.add(jPanel4, null);
    jPanel4.add(jLabel2, BorderLayout.CENTER);
    buttonGroup1.add(jRadioButton2);
    buttonGroup1.add(jRadioButton3);
    jPanel3.add(jCheckBox1, null);
    jPanel3.add(jCheckBox2, null);
    jPanel3.add(jCheckBox3, null);
    jPanel3.add(jCheckBox4, null);
  }
}
