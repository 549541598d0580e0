/*
 * Builds a Swing settings panel for document numbering. It holds a text field for the document
 * number format, a combo box for the number format in reports, and four start-number fields for
 * invoices, quotes, purchase orders and delivery notes. It also has a combo box for the starting
 * month of the fiscal year and a check button that applies the start numbers to the first indexed
 * year. jbInit sets each component's size, font and text, then adds them in on-screen order under
 * FlowLayout. Each start-number field has a private focus adapter that calls back into this panel,
 * which rewrites the typed text as a non-negative whole number when focus leaves.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class NwO_Numerotation extends NwOPanelForge {
  TitleLabel jLabel1 = new TitleLabel();
  FlowLayout flowLayout1 = new FlowLayout();
  MyJTextField usingDocs = new MyJTextField();
  TitleLabel jLabel5 = new TitleLabel();
  MyJTextField cntFacture = new MyJTextField();
  MyJTextField cntDevis = new MyJTextField();
  TitleLabel jLabel12 = new TitleLabel();
  JLabel jLabel13 = new JLabel();
  JLabel jLabel15 = new JLabel();
  JLabel jLabel17 = new JLabel();
  JLabel jLabel18 = new JLabel();
  JComboBox jComboBoxUsingInRapports = new JComboBox<>();
  JLabel jLabel19 = new JLabel();
  JLabel jLabel110 = new JLabel();
  MyJTextField cntCommande = new MyJTextField();
  JLabel jLabel111 = new JLabel();
  MyJTextField cntLivraison = new MyJTextField();
  JLabel jLabel112 = new JLabel();
  TitleLabel jLabel2 = new TitleLabel();
  JComboBox jComboBoxMois = new JComboBox<>();
  BeCheckButton jCheckBoxFirstIndex = new BeCheckButton();
  JLabel jLabel3 = new JLabel();
private NwoFiller jPanel1 = new NwoFiller();
private NwoFiller jPanel2 = new NwoFiller();
private NwoFiller jPanel3 = new NwoFiller();

  /**
   * Any exception from jbInit is printed and swallowed. A failure part way through therefore
   * leaves only the components added before it.
   */
  public NwO_Numerotation() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * All component setup happens before the add calls at the end. FlowLayout lays components out in
   * add order, wrapping to a new row when the next one does not fit the 400-pixel width.
   */
  void jbInit() throws Exception {
    jLabel1.setMaximumSize(new Dimension(400, 24));
    jLabel1.setMinimumSize(new Dimension(400, 24));
    jLabel1.setPreferredSize(new Dimension(400, 24));
    jLabel1.setText("Format du numero des documents...");
    setLayout(flowLayout1);
    // The 230 width matches the two combo boxes, so the three format controls line up.
    usingDocs.setPreferredSize(new Dimension(230, 19));
    usingDocs.setText("usigndoc");
    // A parent layout reads the preferred size of 400 by 400. The setSize call below sets the
    // current bounds directly, and a parent layout can later replace them.
    setPreferredSize(new Dimension(400,400));
    this.setSize(new Dimension(400, 558));
    jLabel5.setMaximumSize(new Dimension(400, 24));
    jLabel5.setMinimumSize(new Dimension(400, 24));
    jLabel5.setPreferredSize(new Dimension(400, 24));
    jLabel5.setText("Format du numéro dans les rapports...");
    cntFacture.setText("21,00");
    cntFacture.setHorizontalAlignment(SwingConstants.CENTER);
    cntFacture.addFocusListener(new
        NwO_Numerotation_cntFacture_focusAdapter(this));
    cntFacture.setPreferredSize(new Dimension(48, 19));
    cntDevis.setPreferredSize(new Dimension(48, 19));
    cntDevis.setText("21,00");
    cntDevis.setHorizontalAlignment(SwingConstants.CENTER);
    cntDevis.addFocusListener(new NwO_Numerotation_cntDevis_focusAdapter(this));
    flowLayout1.setVgap(2);
    jLabel12.setText("Numéros de départ des documents...");
    jLabel12.setPreferredSize(new Dimension(400, 24));
    jLabel12.setMinimumSize(new Dimension(400, 24));
    jLabel12.setMaximumSize(new Dimension(400, 24));
    // Caption labels are 120 wide, so a caption and its 48-wide field fit on one row: 5 + 120 + 5
    // + 48 + 5 = 183 with the default gaps. The 400-wide spacer added after them then ends the
    // row.
    jLabel13.setText("Factures");
    jLabel13.setMaximumSize(new Dimension(120, 15));
    jLabel13.setMinimumSize(new Dimension(120, 15));
    jLabel13.setPreferredSize(new Dimension(120, 15));
    jLabel13.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jLabel13.setForeground(Color.black);
    jLabel15.setMaximumSize(new Dimension(400, 2));
    jLabel15.setMinimumSize(new Dimension(400, 2));
    jLabel15.setPreferredSize(new Dimension(400, 2));
    jLabel15.setText(" ");
    jLabel17.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jLabel17.setForeground(Color.black);
    jLabel17.setMaximumSize(new Dimension(120, 15));
    jLabel17.setMinimumSize(new Dimension(120, 15));
    jLabel17.setPreferredSize(new Dimension(120, 15));
    jLabel17.setText("Devis");
    jLabel18.setText(" ");
    jLabel18.setPreferredSize(new Dimension(400, 2));
    jLabel18.setMinimumSize(new Dimension(400, 2));
    jLabel18.setMaximumSize(new Dimension(400, 2));
    // No items are added to this combo box here. Its 10-point plain font matches the small
    // captions.
    jComboBoxUsingInRapports.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jComboBoxUsingInRapports.setMinimumSize(new Dimension(230, 24));
    jComboBoxUsingInRapports.setPreferredSize(new Dimension(230, 24));
    jLabel19.setMaximumSize(new Dimension(400, 2));
    jLabel19.setMinimumSize(new Dimension(400, 2));
    jLabel19.setPreferredSize(new Dimension(400, 2));
    jLabel19.setText(" ");
    jLabel110.setText("Bon de commande");
    jLabel110.setPreferredSize(new Dimension(120, 15));
    jLabel110.setMinimumSize(new Dimension(120, 15));
    jLabel110.setMaximumSize(new Dimension(120, 15));
    jLabel110.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jLabel110.setForeground(Color.black);
    cntCommande.setHorizontalAlignment(SwingConstants.CENTER);
    cntCommande.addFocusListener(new
        NwO_Numerotation_cntCommande_focusAdapter(this));
    cntCommande.setText("21,00");
    cntCommande.setPreferredSize(new Dimension(48, 19));
    jLabel111.setText(" ");
    jLabel111.setPreferredSize(new Dimension(400, 2));
    jLabel111.setMinimumSize(new Dimension(400, 2));
    jLabel111.setMaximumSize(new Dimension(400, 2));
    cntLivraison.setPreferredSize(new Dimension(48, 19));
    cntLivraison.setText("21,00");
    cntLivraison.setHorizontalAlignment(SwingConstants.CENTER);
    cntLivraison.addFocusListener(new
        NwO_Numerotation_cntLivraison_focusAdapter(this));
    jLabel112.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jLabel112.setMaximumSize(new Dimension(120, 15));
    jLabel112.setMinimumSize(new Dimension(120, 15));
    jLabel112.setPreferredSize(new Dimension(120, 15));
    jLabel112.setText("Bon de livraison");
    jLabel2.setText("Mois de départ de l'exercice annuel...");
    jLabel2.setPreferredSize(new Dimension(400, 24));
    jLabel2.setMinimumSize(new Dimension(400, 24));
    jLabel2.setMaximumSize(new Dimension(400, 24));
    jComboBoxMois.setMinimumSize(new Dimension(230, 24));
    jComboBoxMois.setPreferredSize(new Dimension(230, 24));
    // Maximum, minimum and preferred size are all 288 by 22, which pins the check button to that
    // box. The HTML wrapper on its text lets Swing wrap the long sentence within the 288-pixel
    // width.
    jCheckBoxFirstIndex.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jCheckBoxFirstIndex.setMaximumSize(new Dimension(288, 22));
    jCheckBoxFirstIndex.setMinimumSize(new Dimension(288, 22));
    jCheckBoxFirstIndex.setOpaque(false);
    jCheckBoxFirstIndex.setPreferredSize(new Dimension(288, 22));
    jCheckBoxFirstIndex.setText(
        "<html><body>Appliquer également la numérotation de départ au premier exercice indexé.</body></html>");
    jLabel3.setText(" ");
    jLabel3.setMaximumSize(new Dimension(400, 4));
    jLabel3.setMinimumSize(new Dimension(400, 4));
    jLabel3.setPreferredSize(new Dimension(400, 4));
	
    // The add order below is the on-screen order: the document format section, a filler, the
    // report format section, another filler, the four start-number rows, a third filler, then the
    // fiscal-year month and the check button.
    this.add(jLabel1,null);
    this.add(jLabel15, null);
    this.add(usingDocs, null);
    this.add(jPanel1, null);
    this.add(jLabel5,null);
    this.add(jComboBoxUsingInRapports, null);
    this.add(jPanel2, null);
    this.add(jLabel12, null);
    this.add(jLabel13,null);
    this.add(cntFacture,null);
    this.add(jLabel18,null);
    this.add(jLabel17,null);
    this.add(cntDevis,null);
	// Each caption is followed by its field and a 2-pixel spacer that ends the row, so each start
	// number sits on its own line.
	this.add(jLabel19,null);
	this.add(jLabel110,null);
	this.add(cntCommande,null);
	this.add(jLabel111,null);
	this.add(jLabel112,null);
	this.add(cntLivraison,null);
    this.add(jPanel3, null);
	
    this.add(jLabel2, null);
    this.add(jComboBoxMois, null);
    this.add(jLabel3);
    this.add(jCheckBoxFirstIndex);
  }
  /**
   * Turns whatever Compta.parse returns into a non-negative whole number. A parsed -12.7 gives abs
   * 12.7, which rounds to 13 and is shown as "13". Halves round up, so 4.5 gives "5".
   */
  void cntFacture_focusLost(FocusEvent e) {
    cntFacture.setText(""+Math.round(Math.abs(Compta.parse(cntFacture.getText()))));
  }

  /**
   * Same rule for the quote counter. A parsed 0.4 rounds down and is shown as "0".
   */
  void cntDevis_focusLost(FocusEvent e) {
    cntDevis.setText(""+Math.round(Math.abs(Compta.parse(cntDevis.getText()))));
  }

  /**
   * Same rule for the purchase order counter. A parsed -3 becomes "3".
   */
  void cntCommande_focusLost(FocusEvent e) {
    cntCommande.setText(""+Math.round(Math.abs(Compta.parse(cntCommande.getText()))));
  }

  /**
   * Same rule for the delivery note counter. A parsed 99.5 rounds up to "100".
   */
  void cntLivraison_focusLost(FocusEvent e) {
    cntLivraison.setText(""+Math.round(Math.abs(Compta.parse(cntLivraison.getText()))));
  }

  /**
   * Inner adapter that forwards focus loss of cntFacture to this panel. The three adapters below
   * do the same for their own counter fields.
   */
  private class NwO_Numerotation_cntFacture_focusAdapter
      extends FocusAdapter {
    NwO_Numerotation adaptee;

    NwO_Numerotation_cntFacture_focusAdapter(NwO_Numerotation adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.cntFacture_focusLost(e);
    }
  }

  /**
   * Forwards focus loss of the quote counter to cntDevis_focusLost.
   */
  private class NwO_Numerotation_cntDevis_focusAdapter
      extends FocusAdapter {
    NwO_Numerotation adaptee;

    NwO_Numerotation_cntDevis_focusAdapter(NwO_Numerotation adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.cntDevis_focusLost(e);
    }
  }

  /**
   * Forwards focus loss of the purchase order counter to cntCommande_focusLost.
   */
  private class NwO_Numerotation_cntCommande_focusAdapter
      extends FocusAdapter {
    NwO_Numerotation adaptee;

    NwO_Numerotation_cntCommande_focusAdapter(NwO_Numerotation adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.cntCommande_focusLost(e);
    }
  }

  /**
   * Forwards focus loss of the delivery note counter to cntLivraison_focusLost.
   */
  private class NwO_Numerotation_cntLivraison_focusAdapter
      extends FocusAdapter {
    NwO_Numerotation adaptee;

    NwO_Numerotation_cntLivraison_focusAdapter(NwO_Numerotation adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.cntLivraison_focusLost(e);
    }
  }
}
