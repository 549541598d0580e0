/*
 * Builds the settings panel where each caption printed on documents can be edited, one labelled
 * text field per caption, inside a scrolling list under a title. Each field is created empty by
 * the GrowPanel while the fields are initialized, and jbInit then adds them to that panel in
 * display order. No method here reads or writes the field values; the fields are package-visible
 * for other code in the package.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class NwO_Intitules extends NwOPanelForge {
	TitledBorder titledBorder1;
  TitleLabel jLabel1 = new TitleLabel();
  FlowLayout flowLayout1 = new FlowLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * jPanel1 must be declared before the NamedTextField fields, because their initializers call it
   * and field initializers run in declaration order; placed later, it would still be null and
   * construction would throw.
   */
  GrowPanel jPanel1 = new GrowPanel();
  FlowLayout flowLayout2 = new FlowLayout();

  /**
   * The creation order here is not the display order; jbInit's add calls decide that.
   */
  NamedTextField pourAccord = jPanel1.createNamedTextField("Pour accord", "");
  NamedTextField date = jPanel1.createNamedTextField("date", "");
  /**
   * Captions built from Options.mTVA take its value once, when the panel is created.
   */
  NamedTextField montantHTVA = jPanel1.createNamedTextField("Montant H" + Options.mTVA, "");
  NamedTextField sousTotalHTVA = jPanel1.createNamedTextField("Sous-total H" + Options.mTVA, "");
  NamedTextField remise = jPanel1.createNamedTextField("Remise", "");
  NamedTextField remiseGlobale = jPanel1.createNamedTextField("Remise globale", "");
  NamedTextField fiscalite = jPanel1.createNamedTextField("Fiscalité", "");
  NamedTextField pourAcquit = jPanel1.createNamedTextField("Pour acquit", "");
  NamedTextField noteDeCredit = jPanel1.createNamedTextField("Note de crédit", "");
  NamedTextField quantite = jPanel1.createNamedTextField("Quantité", "");
  NamedTextField tva = jPanel1.createNamedTextField(Options.mTVA, "");
  NamedTextField aPayer = jPanel1.createNamedTextField("A Payer", "");
  NamedTextField  montant_paye= jPanel1.createNamedTextField("Montant payé", "");
  NamedTextField echeance= jPanel1.createNamedTextField("Echéance", "");
  NamedTextField ref= jPanel1.createNamedTextField("Ref", "");
  NamedTextField devis = jPanel1.createNamedTextField("Devis", "");
  NamedTextField montant= jPanel1.createNamedTextField("Montant", "");
  NamedTextField facture = jPanel1.createNamedTextField("Facture", "");
  NamedTextField montantTVAC = jPanel1.createNamedTextField("Montant "+Options.mTVA+"C", "");
  NamedTextField tvaClient = jPanel1.createNamedTextField(Options.mTVA+" Client", "");
  NamedTextField recapitulatif = jPanel1.createNamedTextField("Récapitulatif", "");
  NamedTextField prix = jPanel1.createNamedTextField("Prix", "");
  NamedTextField description = jPanel1.createNamedTextField("Description", "");
  NamedTextField conditions = jPanel1.createNamedTextField("Conditions de vente", "");
  NamedTextField commentaires = jPanel1.createNamedTextField("Commentaires", "");
  NamedTextField commande = jPanel1.createNamedTextField("Bon de commande", "");
  NamedTextField annule= jPanel1.createNamedTextField("Annulé", "");
  NamedTextField livraison = jPanel1.createNamedTextField("Bon de livraison", "");
  NamedTextField nomPrenom= jPanel1.createNamedTextField("Nom Prénom", "");
  NamedTextField acompte= jPanel1.createNamedTextField("Acompte", "");
  NamedTextField grandTotal= jPanel1.createNamedTextField("Grand Total", "");
  NamedTextField datedu= jPanel1.createNamedTextField("daté du", "");
  NamedTextField rib= jPanel1.createNamedTextField("RIB", "");
  NamedTextField rib_code_banque= jPanel1.createNamedTextField("Code Banque", "");
  NamedTextField rib_code_guichet= jPanel1.createNamedTextField("Code Guichet", "");
  NamedTextField rib_n_de_compte= jPanel1.createNamedTextField("N°de compte", "");
  NamedTextField rib_cle= jPanel1.createNamedTextField("Clé RIB", "");
  NamedTextField rib_domiciliation= jPanel1.createNamedTextField("Domiciliation", "");
  NamedTextField rib_titulaire= jPanel1.createNamedTextField("Titulaire", "");
  /**
   * ITEMS only sets the content height in jbInit.
   */
  private static final int ITEMS=32 ;

  public NwO_Intitules() {
    try {
      // A failure in jbInit is printed and the partly built panel is still returned.
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
   }
  }

  void jbInit() throws Exception {
    jLabel1.setMaximumSize(new Dimension(400, 24));
    jLabel1.setMinimumSize(new Dimension(400, 24));
    jLabel1.setPreferredSize(new Dimension(400, 24));
    jLabel1.setText("Intitulés des documents...");
    this.setLayout(flowLayout1);
    this.setMinimumSize( new Dimension(400, 400));
    this.setPreferredSize( new Dimension(400, 400));
    // Parent layouts use the 400x400 preferred size; the 400x602 size holds only until a layout
    // manager resizes the panel.
    this.setSize(new Dimension(400, 602));
    flowLayout1.setVgap(2);
    // Always showing the vertical bar keeps the viewport width fixed whether or not the list
    // overflows.
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setMinimumSize(new Dimension(400, 488));
    jScrollPane1.setPreferredSize(new Dimension(400, 488));
    jPanel1.setBackground(Color.white);
    // The height is 17 pixels per item: 17 * 32 = 544, taller than the 488-pixel scroll pane, so
    // the list scrolls.
    jPanel1.setPreferredSize( new Dimension(380, 17*ITEMS));

    this.add(jLabel1, null);
    // Adding to the viewport makes jPanel1 the scrolled view.
    jScrollPane1.getViewport().add(jPanel1, null);
    this.add(jScrollPane1, null);
    // Called once jPanel1 is inside jScrollPane1, giving the panel a reference to the scroll pane
    // around it.
    jPanel1.setJsMaster( jScrollPane1);
    // Document types come first, then payment captions, grid column headings, totals, other texts
    // and finally the bank-account group.
    jPanel1.add(devis);
    jPanel1.add(commande);
    jPanel1.add(facture);
    jPanel1.add(livraison);
    jPanel1.add(noteDeCredit);
    jPanel1.add(pourAccord);
    jPanel1.add(pourAcquit);
    jPanel1.add(aPayer);
    jPanel1.add(montant_paye);
    jPanel1.add(acompte);

    jPanel1.add(date);
    jPanel1.add(ref);
    jPanel1.add(description);
    jPanel1.add(quantite);
    jPanel1.add(prix);
    jPanel1.add(tva);
    jPanel1.add(tvaClient);
    jPanel1.add(montant);
    jPanel1.add(montantHTVA);
    jPanel1.add(sousTotalHTVA);
    jPanel1.add(montantTVAC);
    jPanel1.add(remise);
    jPanel1.add(remiseGlobale);
    jPanel1.add(fiscalite);
    jPanel1.add(grandTotal);
    jPanel1.add(echeance);
    jPanel1.add(recapitulatif);
    jPanel1.add(conditions);
    jPanel1.add(commentaires);
    jPanel1.add(annule);
    jPanel1.add(nomPrenom);
    jPanel1.add(datedu);
    // The bank-account captions are kept together at the end of the list.
    jPanel1.add(rib);
    jPanel1.add(rib_code_banque);
    jPanel1.add(rib_code_guichet);
    jPanel1.add(rib_n_de_compte);
    jPanel1.add(rib_cle);
    jPanel1.add(rib_domiciliation);
    jPanel1.add(rib_titulaire);

}
}
