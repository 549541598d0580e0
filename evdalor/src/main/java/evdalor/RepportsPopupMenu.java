/*
 * Builds a Swing popup menu of report commands, grouped into nested submenus for invoices, quotes,
 * sales orders, delivery notes, clients, articles and stock, payments, checks and the current
 * document, and turns each click into a call on MenuRapports. The constructor runs jbInit once.
 * jbInit labels every item, gives each leaf one small adapter object, and then assembles the tree
 * with add calls whose order is the on-screen order. Each adapter, declared after the class, keeps
 * a reference to the popup and forwards actionPerformed to the matching handler method here. Most
 * handlers call one static report method; a few first test licence or stock-module state and may
 * show a message instead. The popup keeps no state beyond its components; PZ.facture and Options
 * values are read when a handler or jbInit runs.
 */
package evdalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The popup's only content is the menu tree built by jbInit. An instance can be shown as soon as
 * the constructor returns, because every listener is already attached by then.
 */
public class RepportsPopupMenu extends JPopupMenu {
  /**
   * Each field is one node of the menu. JMenu fields are submenus that only hold children and get
   * no listener; JMenuItem fields are leaves, and jbInit gives each of them one adapter. The
   * numbers in the names follow neither the field order nor the menu layout, so find an entry by
   * its setText label and its add call, not by its number.
   */
  JMenuItem jMenuItem18 = new JMenuItem();
  JMenuItem jMenuItem34 = new JMenuItem();
  JMenuItem jMenuItem11 = new JMenuItem();
  JMenuItem jMenuItem10 = new JMenuItem();
  JMenu jMenu1 = new JMenu();
  JMenuItem jMenuItem7 = new JMenuItem();
  JMenuItem jMenuItem70 = new JMenuItem();
  JMenuItem jMenuItem57 = new JMenuItem();
  JMenuItem jMenuItem56 = new JMenuItem();
  JMenu jMenu2 = new JMenu();
  JMenu jMenu5 = new JMenu();
  JMenuItem jMenuItem9 = new JMenuItem();
  JMenuItem jMenuItem17 = new JMenuItem();
  JMenuItem jMenuItem66 = new JMenuItem();
  JMenuItem jMenuItem55 = new JMenuItem();
  JMenuItem jMenuItem58 = new JMenuItem();
  JMenuItem jMenuItem68 = new JMenuItem();
  JMenu jMenu21 = new JMenu();
  JMenuItem jMenuItem54 = new JMenuItem();
  JMenu jMenu20 = new JMenu();
  JMenuItem jMenuItem67 = new JMenuItem();
  JMenuItem jMenuItem65 = new JMenuItem();
  JMenu jMenu22 = new JMenu();
  JMenuItem jMenuItem53 = new JMenuItem();
  JMenuItem jMenuItem28 = new JMenuItem();
  JMenuItem jMenuItem38 = new JMenuItem();
  JMenuItem jMenuItem33 = new JMenuItem();
  JMenuItem jMenuItem22 = new JMenuItem();
  JMenu jMenu12 = new JMenu();
  JMenu jMenu7 = new JMenu();
  JMenuItem jMenuItem14 = new JMenuItem();
  JMenu jMenu4 = new JMenu();
  JMenu jMenu13 = new JMenu();
  JMenu jMenu3 = new JMenu();
  JMenuItem jMenuItem62 = new JMenuItem();
  JMenuItem jMenuItem30 = new JMenuItem();
  JMenu jMenu16 = new JMenu();
  JMenu jMenu9 = new JMenu();
  JMenuItem jMenuItem8 = new JMenuItem();
  JMenuItem jMenuItem15 = new JMenuItem();
  JMenuItem jMenuItem47 = new JMenuItem();
  JMenuItem jMenuItem61 = new JMenuItem();
  JMenuItem jMenuItem13 = new JMenuItem();
  JMenuItem jMenuItem23 = new JMenuItem();
  JMenuItem jMenuItem29 = new JMenuItem();
  JMenuItem jMenuItem16 = new JMenuItem();
  JMenuItem jMenuItem21 = new JMenuItem();
  JMenuItem jMenuItem60 = new JMenuItem();
  JMenu jMenu8 = new JMenu();
  JMenuItem jMenuItem63 = new JMenuItem();
  JMenuItem jMenuItem40 = new JMenuItem();
  JMenu jMenu10 = new JMenu();
  JMenuItem jMenuItem32 = new JMenuItem();
  JMenuItem jMenuItem31 = new JMenuItem();
  JMenuItem jMenuItem20 = new JMenuItem();
  JMenuItem jMenuItem64 = new JMenuItem();
  JMenuItem jMenuItem39 = new JMenuItem();
  JMenuItem jMenuItem27 = new JMenuItem();
  JMenuItem jMenuItem19 = new JMenuItem();
  JMenuItem jMenuItem35 = new JMenuItem();
  JMenuItem jMenuItem37 = new JMenuItem();
  JMenuItem jMenuItem45 = new JMenuItem();
  JMenuItem jMenuItem36 = new JMenuItem();
  JMenuItem jMenuItem52 = new JMenuItem();
  JMenuItem jMenuItem46 = new JMenuItem();
  JMenuItem jMenuItem59 = new JMenuItem();
  JMenu jMenu15 = new JMenu();
  JMenu jMenu14 = new JMenu();
  JMenuItem jMenuItem5 = new JMenuItem();
  JMenuItem jMenuItem43 = new JMenuItem();
  JMenuItem jMenuItem41 = new JMenuItem();
  JMenu jMenu23 = new JMenu();
  JMenu jMenu18 = new JMenu();
  JMenuItem jMenuItem48 = new JMenuItem();
  JMenuItem jMenuItem51 = new JMenuItem();
  JMenu jMenu19 = new JMenu();
  JMenuItem jMenuItem50 = new JMenuItem();
  JMenuItem jMenuItem49 = new JMenuItem();
  JMenu jMenu6 = new JMenu();
  JMenuItem jMenuItem12 = new JMenuItem();
  JMenu jMenu24 = new JMenu();
  JMenuItem jMenuItem76 = new JMenuItem();
  JMenuItem jMenuItem69 = new JMenuItem();
  JMenu jMenu11 = new JMenu();
  JMenu jMenu17 = new JMenu();
  JMenuItem jMenuItem1 = new JMenuItem();
  JMenuItem jMenuItem2 = new JMenuItem();
  JMenuItem jMenuItem3 = new JMenuItem();
  JMenuItem jMenuItem4 = new JMenuItem();
  JMenu jMenu25 = new JMenu();
  JMenuItem jMenuItem6 = new JMenuItem();
  JMenuItem jMenuItem24 = new JMenuItem();
  JMenuItem jMenuItem25 = new JMenuItem();
  JMenuItem jMenuItem26 = new JMenuItem();
  JMenu jMenu26 = new JMenu();
  JMenuItem jMenuItem42 = new JMenuItem();
  JMenuItem jMenuItem44 = new JMenuItem();
  JMenuItem jMenuItem71 = new JMenuItem();
  JMenuItem jMenuItem72 = new JMenuItem();
  JMenu jMenu27 = new JMenu();
  JMenu jMenu28 = new JMenu();
  JMenuItem jMenuItem73 = new JMenuItem();
  JMenuItem jMenuItem74 = new JMenuItem();
  JMenuItem jMenuItem75 = new JMenuItem();
  JMenuItem jMenuItem77 = new JMenuItem();
  JMenu jMenu29 = new JMenu();
  JMenuItem jMenuItem78 = new JMenuItem();
  JMenuItem jMenuItem80 = new JMenuItem();
  JMenuItem jMenuItem81 = new JMenuItem();
  JMenuItem jMenuItem82 = new JMenuItem();
  JMenu jMenu30 = new JMenu();
  JMenuItem jMenuItem79 = new JMenuItem();
  JMenuItem jMenuItem83 = new JMenuItem();
  JMenuItem jMenuItem84 = new JMenuItem();
  JMenuItem jMenuItem85 = new JMenuItem();
  JMenuItem jMenuItem86 = new JMenuItem();
  JMenu jMenu31 = new JMenu();
  JMenuItem jMenuItem87 = new JMenuItem();
  JMenuItem jMenuItem88 = new JMenuItem();
  JMenuItem jMenuItem89 = new JMenuItem();
  JMenuItem jMenuItem90 = new JMenuItem();
  JMenuItem jMenuItem91 = new JMenuItem();
  JMenuItem jMenuItem92 = new JMenuItem();
  JMenuItem jMenuItem93 = new JMenuItem();
  JMenuItem jMenuItem94 = new JMenuItem();
  JMenu jMenu32 = new JMenu();
  JMenuItem jMenuItem96 = new JMenuItem();
  JMenuItem jMenuItem95 = new JMenuItem();
  JMenuItem jMenuItem97 = new JMenuItem();
  JMenuItem jMenuItem98 = new JMenuItem();
  JMenuItem jMenuItem99 = new JMenuItem();
  JMenuItem jMenuItem101 = new JMenuItem();
  JMenuItem jMenuItem100 = new JMenuItem();
  JMenu jMenu33 = new JMenu();
  JMenuItem jMenuItem102 = new JMenuItem();
  JMenuItem jMenuItem103 = new JMenuItem();
  JMenuItem jMenuItem104 = new JMenuItem();
  JMenuItem jMenuItem105 = new JMenuItem();
  JMenu jMenu34 = new JMenu();
  JMenuItem jMenuItem106 = new JMenuItem();
  JMenuItem jMenuItem107 = new JMenuItem();
  JMenuItem jMenuItem108 = new JMenuItem();
  JMenuItem jMenuItem109 = new JMenuItem();
  JMenuItem jMenuItem110 = new JMenuItem();
  /**
   * The fields from here on are private, so unlike the ones above they cannot be reached from
   * other classes in the evdalor package. jbInit labels and wires them the same way.
   */
  private JMenu jMenu35 = new JMenu();
  private JMenuItem jMenuItem111 = new JMenuItem();
  private JMenuItem jMenuItem112 = new JMenuItem();
  private JMenuItem jMenuItem113 = new JMenuItem();
  private JMenuItem jMenuItem114 = new JMenuItem();
  private JMenuItem jMenuItem115 = new JMenuItem();
  private JMenu jMenu36 = new JMenu();
  private JMenuItem jMenuItem116 = new JMenuItem();
  private JMenuItem jMenuItem117 = new JMenuItem();
  private JMenuItem jMenuItem118 = new JMenuItem();

  /**
   * Builds the whole menu in one go. If jbInit throws, the exception is only printed, so the
   * constructor still returns a popup that is labelled, wired and assembled only up to the step
   * that failed.
   */
  public RepportsPopupMenu() {
    try {
      jbInit();
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Works in three phases: set each label and register its adapter, fill every submenu with its
   * children, and attach the first-level menus to the popup. Labels and listeners do not depend on
   * the tree, so the first phase may be reordered freely. Within the add calls, however, the order
   * of calls on one parent is the order in which its entries are displayed.
   */
  private void jbInit() throws Exception {
    // Menus only receive a label. A JMenu opens its own submenu when selected, so it needs no
    // action listener.
    jMenu1.setText("Factures");
    // Every JMenuItem gets a new adapter bound to this popup. Swing calls every registered
    // ActionListener, so registering a second adapter on the same item would run its report twice
    // per click.
    jMenuItem10.addActionListener(new RepportsPopupMenu_jMenuItem10_actionAdapter(this));
    jMenuItem10.setText("Mensuel");
    jMenuItem11.addActionListener(new RepportsPopupMenu_jMenuItem11_actionAdapter(this));
    jMenuItem11.setText("Trimestriel");
    jMenuItem34.addActionListener(new RepportsPopupMenu_jMenuItem34_actionAdapter(this));
    jMenuItem34.setText("Impayées");
    jMenuItem18.addActionListener(new RepportsPopupMenu_jMenuItem18_actionAdapter(this));
    jMenuItem18.setText("Annuel");
    // Some items get their label before their listener and others after. The order has no effect,
    // because neither call depends on the other.
    jMenuItem7.setText("Mensuel");
    jMenuItem7.addActionListener(new RepportsPopupMenu_jMenuItem7_actionAdapter(this));
    jMenuItem70.setText("Marge réalisée entre 2 dates");
    jMenuItem70.addActionListener(new RepportsPopupMenu_jMenuItem70_actionAdapter(this));
    jMenuItem57.setText("Entre 2 dates");
    jMenuItem57.addActionListener(new RepportsPopupMenu_jMenuItem57_actionAdapter(this));
    jMenuItem56.setText("Entre 2 dates");
    jMenuItem56.addActionListener(new RepportsPopupMenu_jMenuItem56_actionAdapter(this));
    // The label is concatenated from Options.mTVA at the moment jbInit runs, so a later change to
    // that value does not relabel this menu. The same holds for jMenu5, jMenu13, jMenu34 and
    // jMenuItem12.
    jMenu2.setText("Journal des ventes ("+Options.mTVA+")");
    jMenu5.setText("Liste ventilée des montants H"+Options.mTVA);
    jMenuItem9.setText("Trimestriel");
    jMenuItem9.addActionListener(new RepportsPopupMenu_jMenuItem9_actionAdapter(this));
    jMenuItem17.setText("Annuel");
    jMenuItem17.addActionListener(new RepportsPopupMenu_jMenuItem17_actionAdapter(this));
    jMenuItem66.setText("Trimestrielle");
    jMenuItem66.addActionListener(new RepportsPopupMenu_jMenuItem66_actionAdapter(this));
    jMenuItem55.setText("Annuelle");
    jMenuItem55.addActionListener(new RepportsPopupMenu_jMenuItem55_actionAdapter(this));
    jMenuItem58.setText("Entre 2 dates");
    jMenuItem58.addActionListener(new RepportsPopupMenu_jMenuItem58_actionAdapter(this));
    jMenuItem68.setText("Entre 2 dates");
    jMenuItem68.addActionListener(new RepportsPopupMenu_jMenuItem68_actionAdapter(this));
    jMenu21.setText("Liste des offres");
    jMenuItem54.setText("Trimestrielle");
    jMenuItem54.addActionListener(new RepportsPopupMenu_jMenuItem54_actionAdapter(this));
    jMenu20.setText("Devis");
    jMenuItem67.setText("Annuelle");
    jMenuItem67.addActionListener(new RepportsPopupMenu_jMenuItem67_actionAdapter(this));
    jMenuItem65.setText("Mensuelle");
    jMenuItem65.addActionListener(new RepportsPopupMenu_jMenuItem65_actionAdapter(this));
    jMenu22.setText("Liste des prospects");
    jMenuItem53.setText("Mensuelle");
    jMenuItem53.addActionListener(new RepportsPopupMenu_jMenuItem53_actionAdapter(this));
    jMenuItem28.setText("Trimestriel");
    jMenuItem28.addActionListener(new RepportsPopupMenu_jMenuItem28_actionAdapter(this));
    jMenuItem38.setText("Chiffre d'affaire des clients parrainés par celui-ci...");
    jMenuItem38.addActionListener(new RepportsPopupMenu_jMenuItem38_actionAdapter(this));
    jMenuItem33.setText("En retard de paiements");
    jMenuItem33.addActionListener(new RepportsPopupMenu_jMenuItem33_actionAdapter(this));
    jMenuItem22.setText("Trimestriel");
    jMenuItem22.addActionListener(new RepportsPopupMenu_jMenuItem22_actionAdapter(this));
    jMenu12.setText("Clients cocontractants facturés");
    jMenu7.setText("Liste");
    jMenuItem14.setText("Annuel");
    jMenuItem14.addActionListener(new RepportsPopupMenu_jMenuItem14_actionAdapter(this));
    jMenu4.setText("Chiffre(s) d'affaire");
    jMenu13.setText("Clients exonérés de "+Options.mTVA+" facturés");
    jMenu3.setText("Clients");
    jMenuItem62.setText("Entre 2 dates");
    jMenuItem62.addActionListener(new RepportsPopupMenu_jMenuItem62_actionAdapter(this));
    jMenuItem30.setText("Mensuel");
    jMenuItem30.addActionListener(new RepportsPopupMenu_jMenuItem30_actionAdapter(this));
    jMenu16.setText("Parrainage");
    jMenu9.setText("Clients assujettis facturés");
    jMenuItem8.setText("Réalisé avec le client");
    jMenuItem8.addActionListener(new RepportsPopupMenu_jMenuItem8_actionAdapter(this));
    jMenuItem15.setText("Annuel");
    jMenuItem15.addActionListener(new RepportsPopupMenu_jMenuItem15_actionAdapter(this));
    jMenuItem47.setText("Exportation de tous les clients");
    jMenuItem47.addActionListener(new RepportsPopupMenu_jMenuItem47_actionAdapter(this));
    jMenuItem61.setText("Entre 2 dates");
    jMenuItem61.addActionListener(new RepportsPopupMenu_jMenuItem61_actionAdapter(this));
    jMenuItem13.setText("Trimestriel");
    jMenuItem13.addActionListener(new RepportsPopupMenu_jMenuItem13_actionAdapter(this));
    jMenuItem23.setText("Annuel");
    jMenuItem23.addActionListener(new RepportsPopupMenu_jMenuItem23_actionAdapter(this));
    jMenuItem29.setText("Annuel");
    jMenuItem29.addActionListener(new RepportsPopupMenu_jMenuItem29_actionAdapter(this));
    jMenuItem16.setText("Trimestriel");
    jMenuItem16.addActionListener(new RepportsPopupMenu_jMenuItem16_actionAdapter(this));
    jMenuItem21.setText("Mensuel");
    jMenuItem21.addActionListener(new RepportsPopupMenu_jMenuItem21_actionAdapter(this));
    jMenuItem60.setText("Entre 2 dates");
    jMenuItem60.addActionListener(new RepportsPopupMenu_jMenuItem60_actionAdapter(this));
    jMenu8.setText("Tous les clients facturés");
    jMenuItem63.setText("Entre 2 dates");
    jMenuItem63.addActionListener(new RepportsPopupMenu_jMenuItem63_actionAdapter(this));
    jMenuItem40.setText("Liste des parrains actifs");
    jMenuItem40.addActionListener(new RepportsPopupMenu_jMenuItem40_actionAdapter(this));
    jMenu10.setText("Clients intracommunautaires facturés");
    jMenuItem32.setText("Annuel");
    jMenuItem32.addActionListener(new RepportsPopupMenu_jMenuItem32_actionAdapter(this));
    jMenuItem31.setText("Trimestriel");
    jMenuItem31.addActionListener(new RepportsPopupMenu_jMenuItem31_actionAdapter(this));
    jMenuItem20.setText("Mensuel");
    jMenuItem20.addActionListener(new RepportsPopupMenu_jMenuItem20_actionAdapter(this));
    jMenuItem64.setText("Entre 2 dates");
    jMenuItem64.addActionListener(new RepportsPopupMenu_jMenuItem64_actionAdapter(this));
    jMenuItem39.setText("Calcul de la commission du parrainage...");
    jMenuItem39.addActionListener(new RepportsPopupMenu_jMenuItem39_actionAdapter(this));
    jMenuItem27.setText("Mensuel");
    jMenuItem27.addActionListener(new RepportsPopupMenu_jMenuItem27_actionAdapter(this));
    jMenuItem19.setText("Mensuel");
    jMenuItem19.addActionListener(new RepportsPopupMenu_jMenuItem19_actionAdapter(this));
    jMenuItem35.setText("Mensuelle");
    jMenuItem35.addActionListener(new RepportsPopupMenu_jMenuItem35_actionAdapter(this));
    jMenuItem37.setText("Annuelle");
    jMenuItem37.addActionListener(new RepportsPopupMenu_jMenuItem37_actionAdapter(this));
    jMenuItem45.setText("Etat du Stock");
    // The adapter created here routes to menuEtatDuStock_actionPerformed rather than to a
    // jMenuItem45 handler, so the stock report runs only after that method's checks.
    jMenuItem45.addActionListener(new RepportsPopupMenu_jMenuItem45_actionAdapter(this));
    jMenuItem36.setText("Trimestrielle");
    jMenuItem36.addActionListener(new RepportsPopupMenu_jMenuItem36_actionAdapter(this));
    jMenuItem52.setText("Evaluer la valeur d'achat du stock");
    // Clicks on jMenuItem52 reach MenuValeurDuStockAchat_actionPerformed, which applies the stock
    // checks before calling MenuRapports.ValeurStockAchat.
    jMenuItem52.addActionListener(new RepportsPopupMenu_jMenuItem52_actionAdapter(this));
    jMenuItem46.setText("Evaluer la valeur de vente du stock");
    // Clicks on jMenuItem46 reach menuValeurDuStock_actionPerformed, which applies the stock
    // checks before calling MenuRapports.ValeurStock.
    jMenuItem46.addActionListener(new RepportsPopupMenu_jMenuItem46_actionAdapter(this));
    jMenuItem59.setText("En tenant compte des devis acceptés mais non classés");
    jMenuItem59.addActionListener(new RepportsPopupMenu_jMenuItem59_actionAdapter(this));
    jMenu15.setText("Liste des articles facturés");
    jMenu14.setText("Articles et Stock");
    jMenuItem5.setText("Par rapport au stock minimum");
    // Clicks on jMenuItem5 reach menuArticlesACommander_actionPerformed, which applies the stock
    // checks before calling MenuRapports.ACommanderStock.
    jMenuItem5.addActionListener(new RepportsPopupMenu_jMenuItem5_actionAdapter(this));
    jMenuItem43.setText("Liste de prix");
    // Clicks on jMenuItem43 reach menuListeDePrix_actionPerformed, which calls
    // MenuRapports.ListeDePrix without any check.
    jMenuItem43.addActionListener(new RepportsPopupMenu_jMenuItem43_actionAdapter(this));
    jMenuItem41.setText("Entre 2 dates");
    jMenuItem41.addActionListener(new RepportsPopupMenu_jMenuItem41_actionAdapter(this));
    jMenu23.setText("Articles à commander");
    jMenu18.setText("Encaissements et acomptes ");
    jMenuItem48.setText("Liste des paiements effectués");
    jMenuItem48.addActionListener(new RepportsPopupMenu_jMenuItem48_actionAdapter(this));
    jMenuItem51.setText("Liste des montants impayés antérieurs à une date");
    jMenuItem51.addActionListener(new RepportsPopupMenu_jMenuItem51_actionAdapter(this));
    jMenu19.setText("Facture en cours");
    jMenuItem50.setText("Liste des montants impayés");
    jMenuItem50.addActionListener(new RepportsPopupMenu_jMenuItem50_actionAdapter(this));
    jMenuItem49.setText("Paiements reçus entre 2 dates");
    jMenuItem49.addActionListener(new RepportsPopupMenu_jMenuItem49_actionAdapter(this));
    jMenu6.setText("Contrôles");
    jMenuItem12.setText(Options.mTVA+" trimestriel avec références des clients facturés");
    jMenuItem12.addActionListener(new RepportsPopupMenu_jMenuItem12_actionAdapter(this));
    jMenu24.setText("Document en cours");
    jMenuItem76.setText("Exporter les articles");
    jMenuItem76.addActionListener(new RepportsPopupMenu_jMenuItem76_actionAdapter(this));
    jMenuItem69.setText("Calcul de la marge bénéficiaire");
    jMenuItem69.addActionListener(new RepportsPopupMenu_jMenuItem69_actionAdapter(this));
    jMenu11.setText("Bons de commande (de vente)");
    jMenu17.setText("Liste des commandes");
    jMenuItem1.setText("Mensuelle");
    jMenuItem1.addActionListener(new RepportsPopupMenu_jMenuItem1_actionAdapter(this));
    jMenuItem2.setText("Trimestrielle");
    jMenuItem2.addActionListener(new RepportsPopupMenu_jMenuItem2_actionAdapter(this));
    jMenuItem3.setText("Annuelle");
    jMenuItem3.addActionListener(new RepportsPopupMenu_jMenuItem3_actionAdapter(this));
    jMenuItem4.setText("Entre 2 dates");
    jMenuItem4.addActionListener(new RepportsPopupMenu_jMenuItem4_actionAdapter(this));
    jMenu25.setText("Liste des commandes acceptées");
    jMenuItem6.setText("Mensuelle");
    jMenuItem6.addActionListener(new RepportsPopupMenu_jMenuItem6_actionAdapter(this));
    jMenuItem24.setText("Trimestrielle");
    jMenuItem24.addActionListener(new RepportsPopupMenu_jMenuItem24_actionAdapter(this));
    jMenuItem25.setText("Annuelle");
    jMenuItem25.addActionListener(new RepportsPopupMenu_jMenuItem25_actionAdapter(this));
    jMenuItem26.setText("Entre 2 dates");
    jMenuItem26.addActionListener(new RepportsPopupMenu_jMenuItem26_actionAdapter(this));
    jMenu26.setText("Liste des commandes annulées");
    jMenuItem42.setText("Mensuelle");
    jMenuItem42.addActionListener(new RepportsPopupMenu_jMenuItem42_actionAdapter(this));
    jMenuItem44.setText("Trimestrielle");
    jMenuItem44.addActionListener(new RepportsPopupMenu_jMenuItem44_actionAdapter(this));
    jMenuItem71.setText("Annuelle");
    jMenuItem71.addActionListener(new RepportsPopupMenu_jMenuItem71_actionAdapter(this));
    jMenuItem72.setText("Entre 2 dates");
    jMenuItem72.addActionListener(new RepportsPopupMenu_jMenuItem72_actionAdapter(this));
    jMenu27.setText("Bons de livraison");
    jMenu28.setText("Liste des livraisons");
    jMenuItem73.setText("Mensuelle");
    jMenuItem73.addActionListener(new RepportsPopupMenu_jMenuItem73_actionAdapter(this));
    jMenuItem74.setText("Trimestrielle");
    jMenuItem74.addActionListener(new RepportsPopupMenu_jMenuItem74_actionAdapter(this));
    jMenuItem75.setText("Annuelle");
    jMenuItem75.addActionListener(new RepportsPopupMenu_jMenuItem75_actionAdapter(this));
    jMenuItem77.setText("Entre 2 dates");
    jMenuItem77.addActionListener(new RepportsPopupMenu_jMenuItem77_actionAdapter(this));
    jMenu29.setText("Liste des livraisons acceptées");
    jMenuItem78.setText("Mensuelle");
    jMenuItem78.addActionListener(new RepportsPopupMenu_jMenuItem78_actionAdapter(this));
    jMenuItem80.setText("Trimestrielle");
    jMenuItem80.addActionListener(new RepportsPopupMenu_jMenuItem80_actionAdapter(this));
    jMenuItem81.setText("Annuelle");
    jMenuItem81.addActionListener(new RepportsPopupMenu_jMenuItem81_actionAdapter(this));
    jMenuItem82.setText("Entre 2 dates");
    jMenuItem82.addActionListener(new RepportsPopupMenu_jMenuItem82_actionAdapter(this));
    jMenu30.setText("Liste des livraisons annulées");
    jMenuItem79.setText("Mensuelle");
    jMenuItem79.addActionListener(new RepportsPopupMenu_jMenuItem79_actionAdapter(this));
    jMenuItem83.setText("Trimestrielle");
    jMenuItem83.addActionListener(new RepportsPopupMenu_jMenuItem83_actionAdapter(this));
    jMenuItem84.setText("Annuelle");
    jMenuItem84.addActionListener(new RepportsPopupMenu_jMenuItem84_actionAdapter(this));
    jMenuItem85.setText("Entre 2 dates");
    jMenuItem85.addActionListener(new RepportsPopupMenu_jMenuItem85_actionAdapter(this));
    jMenuItem86.setText("En tenant compte des commandes acceptées mais non classées");
    jMenuItem86.addActionListener(new RepportsPopupMenu_jMenuItem86_actionAdapter(this));
    jMenu31.setText("Liste des articles faisant l'objet d'une livraison");
    jMenuItem87.setText("Mensuelle");
    jMenuItem87.addActionListener(new RepportsPopupMenu_jMenuItem87_actionAdapter(this));
    jMenuItem88.setText("Trimestrielle");
    jMenuItem88.addActionListener(new RepportsPopupMenu_jMenuItem88_actionAdapter(this));
    jMenuItem89.setText("Annuelle");
    jMenuItem89.addActionListener(new RepportsPopupMenu_jMenuItem89_actionAdapter(this));
    jMenuItem90.setText("Entre 2 dates");
    jMenuItem90.addActionListener(new RepportsPopupMenu_jMenuItem90_actionAdapter(this));
    // jMenuItem91 and jMenuItem92 carry nearly the same label, but they sit in different submenus
    // (jMenu31 and jMenu29) and call different reports. Tell them apart by field name, not by
    // text.
    jMenuItem91.setText("En attente (non finalisée)");
    jMenuItem91.addActionListener(new RepportsPopupMenu_jMenuItem91_actionAdapter(this));
    jMenuItem92.setText("En attente (non finalisées)");
    jMenuItem92.addActionListener(new RepportsPopupMenu_jMenuItem92_actionAdapter(this));
    // jMenuItem93 is attached to the accepted-orders submenu jMenu25 and calls
    // MenuRapports.BonDeCommandeAttente.
    jMenuItem93.setText("En attente (Carnet de commandes)");
    jMenuItem93.addActionListener(new RepportsPopupMenu_jMenuItem93_actionAdapter(this));
    jMenuItem94.setText("Qui ont acquis un produit entre 2 dates");
    jMenuItem94.addActionListener(new RepportsPopupMenu_jMenuItem94_actionAdapter(this));
    jMenu32.setText("Articles commandés mais non livrés");
    jMenuItem96.setText("Tous");
    jMenuItem96.addActionListener(new RepportsPopupMenu_jMenuItem96_actionAdapter(this));
    jMenuItem95.setText("Uniquement du client en cours");
    jMenuItem95.addActionListener(new RepportsPopupMenu_jMenuItem95_actionAdapter(this));
    jMenuItem97.setText("Débiteurs");
    jMenuItem97.addActionListener(new RepportsPopupMenu_jMenuItem97_actionAdapter(this));
    jMenuItem98.setText("Extrait de compte du client en cours");
    jMenuItem98.addActionListener(new RepportsPopupMenu_jMenuItem98_actionAdapter(this));
    jMenuItem99.setText("Extrait de retards de paiement du client en cours");
    jMenuItem99.addActionListener(new RepportsPopupMenu_jMenuItem99_actionAdapter(this));
    // jMenuItem101 is attached to jMenu24. Its handler prints through a new Rapports object
    // instead of going through MenuRapports.
    jMenuItem101.setText("Modèle");
    jMenuItem101.addActionListener(new RepportsPopupMenu_jMenuItem101_actionAdapter(this));
    jMenuItem100.setText("Paiements reçus entre 2 dates");
    jMenuItem100.addActionListener(new RepportsPopupMenu_jMenuItem100_actionAdapter(this));
    jMenu33.setText("Liste ventilée des comptes fiscaux");
    jMenuItem102.setText("Mensuel");
    jMenuItem102.addActionListener(new RepportsPopupMenu_jMenuItem102_actionAdapter(this));
    jMenuItem103.setText("Trimestriel");
    jMenuItem103.addActionListener(new RepportsPopupMenu_jMenuItem103_actionAdapter(this));
    jMenuItem104.setText("Annuel");
    jMenuItem104.addActionListener(new RepportsPopupMenu_jMenuItem104_actionAdapter(this));
    jMenuItem105.setText("Entre 2 dates");
    jMenuItem105.addActionListener(new RepportsPopupMenu_jMenuItem105_actionAdapter(this));
    jMenu34.setText("Journal des ventes ("+Options.mTVA+"+Fiscalité)");
    jMenuItem106.setText("Mensuel");
    jMenuItem106.addActionListener(new RepportsPopupMenu_jMenuItem106_actionAdapter(this));
    jMenuItem107.setText("Trimestriel");
    jMenuItem107.addActionListener(new RepportsPopupMenu_jMenuItem107_actionAdapter(this));
    jMenuItem108.setText("Annuel");
    jMenuItem108.addActionListener(new RepportsPopupMenu_jMenuItem108_actionAdapter(this));
    jMenuItem109.setText("Entre 2 dates");
    jMenuItem109.addActionListener(new RepportsPopupMenu_jMenuItem109_actionAdapter(this));
    jMenuItem110.setText("Ventilation du CA du client par articles");
    jMenuItem110.addActionListener(new RepportsPopupMenu_jMenuItem110_actionAdapter(this));
    jMenu35.setText("Liste ventilée des montants avec coordonnées des clients");
    jMenuItem111.setText("Mensuelle");
    jMenuItem111.addActionListener(new RepportsPopupMenu_jMenuItem111_actionAdapter(this));
    jMenuItem112.setText("Trimestrielle");
    jMenuItem112.addActionListener(new RepportsPopupMenu_jMenuItem112_actionAdapter(this));
    jMenuItem113.setText("Annuelle");
    jMenuItem113.addActionListener(new RepportsPopupMenu_jMenuItem113_actionAdapter(this));
    jMenuItem114.setText("Entre dates");
    jMenuItem114.addActionListener(new RepportsPopupMenu_jMenuItem114_actionAdapter(this));
    jMenuItem115.setText("Par rapport au stock minimum");
    jMenuItem115.addActionListener(new RepportsPopupMenu_jMenuItem115_actionAdapter(this));
    // The escaped quotes put literal quotation marks around the words à recevoir in the displayed
    // label of jMenu36.
    jMenu36.setText("En tenant compte des unités \"à recevoir\"...");
    jMenuItem116.setText("En tenant compte des devis acceptés mais non classés");
    jMenuItem116.addActionListener(new RepportsPopupMenu_jMenuItem116_actionAdapter(this));
    jMenuItem117.setText("En tenant compte des commandes acceptées mais non classées");
    jMenuItem117.addActionListener(new RepportsPopupMenu_jMenuItem117_actionAdapter(this));
    // jMenuItem118 is attached directly to jMenu14, not to jMenu36, even though both labels refer
    // to units to be received.
    jMenuItem118.setText("Liste des articles à recevoir");
    jMenuItem118.addActionListener(new RepportsPopupMenu_jMenuItem118_actionAdapter(this));
    // Tree assembly starts here. In Swing a component has only one parent, so adding a node to a
    // second menu would move it rather than copy it; each node is therefore added exactly once.
    jMenu1.add(jMenu2);
    jMenu1.add(jMenu34);
    jMenu1.add(jMenu5);
    jMenu1.add(jMenu33);
    jMenu1.add(jMenuItem34);
    jMenu1.add(jMenuItem70);
    // jMenu35 is filled first and then appended to jMenu1, after jMenuItem70, which makes it the
    // last entry of the invoices menu.
    jMenu35.add(jMenuItem111);
    jMenu35.add(jMenuItem112);
    jMenu35.add(jMenuItem113);
    jMenu35.add(jMenuItem114);
    jMenu1.add(jMenu35);
    // jMenu2 and jMenu5 each receive the usual four period entries in the order month, quarter,
    // year, date range. This same order repeats in almost every period submenu.
    jMenu2.add(jMenuItem7);
    jMenu2.add(jMenuItem9);
    jMenu2.add(jMenuItem17);
    jMenu2.add(jMenuItem56);
    jMenu5.add(jMenuItem10);
    jMenu5.add(jMenuItem11);
    jMenu5.add(jMenuItem18);
    jMenu5.add(jMenuItem57);
    jMenu21.add(jMenuItem53);
    jMenu21.add(jMenuItem54);
    jMenu21.add(jMenuItem55);
    jMenu21.add(jMenuItem58);
    // The quotes menu jMenu20 holds the offer list jMenu21 and the prospect list jMenu22. Each of
    // those carries month, quarter, year and date-range entries.
    jMenu20.add(jMenu21);
    jMenu20.add(jMenu22);
    jMenu22.add(jMenuItem65);
    jMenu22.add(jMenuItem66);
    jMenu22.add(jMenuItem67);
    jMenu22.add(jMenuItem68);
    jMenu12.add(jMenuItem27);
    jMenu12.add(jMenuItem28);
    jMenu12.add(jMenuItem29);
    jMenu12.add(jMenuItem61);
    // jMenu7 groups five client-list submenus, one per category of invoiced client: all, liable
    // (jMenu9), intra-community (jMenu10), co-contracting (jMenu12) and exempt (jMenu13).
    jMenu7.add(jMenu8);
    jMenu7.add(jMenu9);
    jMenu7.add(jMenu10);
    jMenu7.add(jMenu12);
    jMenu7.add(jMenu13);
    jMenu4.add(jMenuItem8);
    jMenu4.add(jMenuItem110);
    jMenu13.add(jMenuItem30);
    jMenu13.add(jMenuItem31);
    jMenu13.add(jMenuItem32);
    jMenu13.add(jMenuItem62);
    // The Clients menu lists, in order: turnover, the category lists, late payers, debtors,
    // sponsorship, the full export and the clients who acquired a product between two dates.
    jMenu3.add(jMenu4);
    jMenu3.add(jMenu7);
    jMenu3.add(jMenuItem33);
    jMenu3.add(jMenuItem97);
    jMenu3.add(jMenu16);
    jMenu3.add(jMenuItem47);
    jMenu3.add(jMenuItem94);
    jMenu16.add(jMenuItem38);
    jMenu16.add(jMenuItem39);
    jMenu16.add(jMenuItem40);
    jMenu9.add(jMenuItem20);
    jMenu9.add(jMenuItem16);
    jMenu9.add(jMenuItem15);
    jMenu9.add(jMenuItem64);
    jMenu8.add(jMenuItem19);
    jMenu8.add(jMenuItem13);
    jMenu8.add(jMenuItem14);
    jMenu8.add(jMenuItem60);
    jMenu10.add(jMenuItem21);
    jMenu10.add(jMenuItem22);
    jMenu10.add(jMenuItem23);
    jMenu10.add(jMenuItem63);
    jMenu15.add(jMenuItem35);
    jMenu15.add(jMenuItem36);
    jMenu15.add(jMenuItem37);
    jMenu15.add(jMenuItem41);
    // Articles et Stock mixes plain entries with three submenus: invoiced articles (jMenu15),
    // articles to order (jMenu23) and articles on delivery notes (jMenu31).
    jMenu14.add(jMenu15);
    jMenu14.add(jMenuItem43);
    jMenu14.add(jMenuItem45);
    jMenu14.add(jMenu23);
    jMenu14.add(jMenuItem46);
    jMenu14.add(jMenuItem52);
    jMenu14.add(jMenu31);
    jMenu14.add(jMenuItem118);
    // jMenu23 ends with the nested submenu jMenu36, so the "to receive" variants sit one level
    // deeper than the other order suggestions.
    jMenu23.add(jMenuItem5);
    jMenu23.add(jMenuItem59);
    jMenu23.add(jMenuItem86);
    jMenu23.add(jMenu36);
    jMenu36.add(jMenuItem115);
    jMenu36.add(jMenuItem116);
    jMenu36.add(jMenuItem117);
    // jMenu18 opens with the single-entry submenu jMenu19 and then lists the payment and
    // account-extract reports.
    jMenu18.add(jMenu19);
    jMenu18.add(jMenuItem49);
    jMenu18.add(jMenuItem50);
    jMenu18.add(jMenuItem51);
    jMenu18.add(jMenuItem98);
    jMenu18.add(jMenuItem99);
    jMenu19.add(jMenuItem48);
    // jMenu6 places the quarterly check first, then the submenu jMenu32 with its two scopes, then
    // the payment check.
    jMenu6.add(jMenuItem12);
    jMenu6.add(jMenu32);
    jMenu6.add(jMenuItem100);
    // jMenu24 holds the three entries that act on the current document: margin, article export and
    // print.
    jMenu24.add(jMenuItem69);
    jMenu24.add(jMenuItem76);
    jMenu24.add(jMenuItem101);

    // Only these ten menus are attached to the popup itself; every other entry is reachable only
    // through them. addSeparator draws a divider between the document-type group (invoices,
    // quotes, orders, deliveries) and each of the sections that follow.
    add(jMenu1);
    add(jMenu20);
    add(jMenu11);
    add(jMenu27);
    addSeparator();
    add(jMenu3);
    addSeparator();
    add(jMenu14);
    addSeparator();
    add(jMenu18);
    addSeparator();
    add(jMenu6);
    addSeparator();
    add(jMenu24);
    // jMenu11 and jMenu27 are filled after they are already attached to the popup. A JMenu keeps
    // its own item list, so the result is the same as filling them first.
    jMenu11.add(jMenu17);
    jMenu11.add(jMenu25);
    jMenu11.add(jMenu26);
    jMenu17.add(jMenuItem1);
    jMenu17.add(jMenuItem2);
    jMenu17.add(jMenuItem3);
    jMenu17.add(jMenuItem4);
    jMenu25.add(jMenuItem6);
    jMenu25.add(jMenuItem24);
    jMenu25.add(jMenuItem25);
    jMenu25.add(jMenuItem26);
    // jMenuItem93 is appended after the four period entries, so it shows last in jMenu25.
    jMenu25.add(jMenuItem93);
    jMenu26.add(jMenuItem42);
    jMenu26.add(jMenuItem44);
    jMenu26.add(jMenuItem71);
    jMenu26.add(jMenuItem72);
    jMenu27.add(jMenu28);
    jMenu27.add(jMenu29);
    jMenu27.add(jMenu30);
    jMenu28.add(jMenuItem73);
    jMenu28.add(jMenuItem74);
    jMenu28.add(jMenuItem75);
    jMenu28.add(jMenuItem77);
    jMenu29.add(jMenuItem78);
    jMenu29.add(jMenuItem80);
    jMenu29.add(jMenuItem81);
    jMenu29.add(jMenuItem82);
    // jMenuItem92 is likewise appended last in jMenu29.
    jMenu29.add(jMenuItem92);
    jMenu30.add(jMenuItem79);
    jMenu30.add(jMenuItem83);
    jMenu30.add(jMenuItem84);
    jMenu30.add(jMenuItem85);
    jMenu31.add(jMenuItem87);
    jMenu31.add(jMenuItem88);
    jMenu31.add(jMenuItem89);
    jMenu31.add(jMenuItem90);
    // jMenuItem91 closes jMenu31 in the same way.
    jMenu31.add(jMenuItem91);
    // jMenu32 offers two scopes: "Tous" (all), and the current client only.
    jMenu32.add(jMenuItem96);
    jMenu32.add(jMenuItem95);
    jMenu33.add(jMenuItem102);
    jMenu33.add(jMenuItem103);
    jMenu33.add(jMenuItem104);
    jMenu33.add(jMenuItem105);
    jMenu34.add(jMenuItem106);
    jMenu34.add(jMenuItem107);
    jMenu34.add(jMenuItem108);
    jMenu34.add(jMenuItem109);
  }
  /**
   * Handlers are invoked only through the adapters below. Each one-liner ignores its ActionEvent
   * and calls one static MenuRapports method with no argument, so the menu itself passes no
   * period, date or client to the report.
   */
  void jMenuItem10_actionPerformed(ActionEvent e) {MenuRapports.ChiffreVentileDuMois();}
  void jMenuItem11_actionPerformed(ActionEvent e) {MenuRapports.ChiffreVentileDuTrimestre();}
  void jMenuItem34_actionPerformed(ActionEvent e) {MenuRapports.ChiffreImpaye();}
  void jMenuItem18_actionPerformed(ActionEvent e) {MenuRapports.ChiffreVentileAnnuel();}
  /**
   * jMenuItem7, 9, 17 and 56 form the sales journal jMenu2 (month, quarter, year, range).
   * jMenuItem10, 11, 18 and 57 call the Ventile variants for jMenu5.
   */
  void jMenuItem7_actionPerformed(ActionEvent e) {MenuRapports.ChiffreDuMois();}
  void jMenuItem70_actionPerformed(ActionEvent e) {MenuRapports.MargeEntreDates();}
  void jMenuItem56_actionPerformed(ActionEvent e) {MenuRapports.ChiffreEntreDates();}
  void jMenuItem57_actionPerformed(ActionEvent e) {MenuRapports.ChiffreVentileEntreDates();}
  void jMenuItem9_actionPerformed(ActionEvent e) {MenuRapports.ChiffreDuTrimestre();}
  void jMenuItem17_actionPerformed(ActionEvent e) {MenuRapports.ChiffreAnnuel();}
  /**
   * These eight handlers serve the quotes menu: the Offres methods belong to jMenu21 and the
   * Prospects methods to jMenu22. They are listed out of menu order.
   */
  void jMenuItem66_actionPerformed(ActionEvent e) {MenuRapports.ProspectsTrimestre();}
  void jMenuItem55_actionPerformed(ActionEvent e) {MenuRapports.OffresAnnuel();}
  void jMenuItem58_actionPerformed(ActionEvent e) {MenuRapports.OffresEntreDates();}
  void jMenuItem68_actionPerformed(ActionEvent e) {MenuRapports.ProspectsEntreDates();}
  void jMenuItem54_actionPerformed(ActionEvent e) {MenuRapports.OffresDuTrimestre();}
  void jMenuItem67_actionPerformed(ActionEvent e) {MenuRapports.ProspectsAnnee();}
  void jMenuItem65_actionPerformed(ActionEvent e) {MenuRapports.ProspectsMois();}
  void jMenuItem53_actionPerformed(ActionEvent e) {MenuRapports.OffresDuMois();}

  /**
   * Client-list handlers follow the submenu they serve: Clients for all clients, ClientsTVA for
   * jMenu9, ClientsIntra for jMenu10, ClientsCocontractant for jMenu12 and ClientsExonere for
   * jMenu13. Each comes in Mois, Trimestre, Annee and EntreDates forms.
   */
  void jMenuItem28_actionPerformed(ActionEvent e) {MenuRapports.ClientsCocontractantTrimestre();}
  void jMenuItem38_actionPerformed(ActionEvent e) {MenuRapports.ParrainageClient();}
  void jMenuItem33_actionPerformed(ActionEvent e) {MenuRapports.ClientsRetard();}
  void jMenuItem22_actionPerformed(ActionEvent e) {MenuRapports.ClientsIntraTrimestre();}
  void jMenuItem14_actionPerformed(ActionEvent e) {MenuRapports.ClientsAnnee();}
  void jMenuItem62_actionPerformed(ActionEvent e) {MenuRapports.ClientsExonereEntreDates();}
  void jMenuItem30_actionPerformed(ActionEvent e) {MenuRapports.ClientsExonereMois();}
  void jMenuItem8_actionPerformed(ActionEvent e) {MenuRapports.ChiffreClient();}
  void jMenuItem15_actionPerformed(ActionEvent e) {MenuRapports.ClientsTVAAnnee();}
  /**
   * Runs the full client export only when PZ.checkLicence returns true for 1 or for 2. Otherwise
   * it shows why the export cannot be done and then opens the registration dialog through MainApp,
   * and the export is not run on that click.
   */
  void jMenuItem47_actionPerformed(ActionEvent e) {
    // controle licence
    if ( PZ.checkLicence(1) || PZ.checkLicence(2) ) {
      MenuRapports.ClientsTous();
    } else {
        // The message is shown before MainApp.registration_Dialog is called, so the reason appears
        // ahead of the dialog.
        MsgBox.ok(PZ.application,
                  "Exportation du fichier 'clients'",
                  "L'exportation du fichier 'clients' ne peut être réalisée.\n",
                  "Pour utiliser cette fonction, vous devrez obtenir au moins "
                +"une licence d'utilisation pour EvdaLor Express Facturation.",
                  "CONTINUER");
        // on lance le dialogue d'enregistrement
        MainApp.registration_Dialog();
    }
  }
  void jMenuItem61_actionPerformed(ActionEvent e) {MenuRapports.ClientsCocontractantEntreDates();}
  void jMenuItem13_actionPerformed(ActionEvent e) {MenuRapports.ClientsTrimestre();}
  void jMenuItem23_actionPerformed(ActionEvent e) {MenuRapports.ClientsIntraAnnee();}
  void jMenuItem29_actionPerformed(ActionEvent e) {MenuRapports.ClientsCocontractantAnnee();}
  void jMenuItem16_actionPerformed(ActionEvent e) {MenuRapports.ClientsTVATrimestre();}
  void jMenuItem21_actionPerformed(ActionEvent e) {MenuRapports.ClientsIntraMois();}
  void jMenuItem60_actionPerformed(ActionEvent e) {MenuRapports.ClientsEntreDates();}
  void jMenuItem63_actionPerformed(ActionEvent e) {MenuRapports.ClientsIntraEntreDates();}
  void jMenuItem40_actionPerformed(ActionEvent e) {MenuRapports.ParrainageActif();}
  void jMenuItem31_actionPerformed(ActionEvent e) {MenuRapports.ClientsExonereTrimestre();}
  void jMenuItem32_actionPerformed(ActionEvent e) {MenuRapports.ClientsExonereAnnee();}
  void jMenuItem20_actionPerformed(ActionEvent e) {MenuRapports.ClientsTVAMois();}
  void jMenuItem64_actionPerformed(ActionEvent e) {MenuRapports.ClientsTVAEntreDates();}
  void jMenuItem39_actionPerformed(ActionEvent e) {MenuRapports.ParrainageCommission();}
  void jMenuItem27_actionPerformed(ActionEvent e) {MenuRapports.ClientsCocontractantMois();}
  void jMenuItem19_actionPerformed(ActionEvent e) {MenuRapports.ClientsMois();}
  void jMenuItem35_actionPerformed(ActionEvent e) {MenuRapports.ArticlesDuMois();}
  void jMenuItem37_actionPerformed(ActionEvent e) {MenuRapports.ArticlesAnnuel();}
  /**
   * This three-way gate is repeated in every stock handler. With Options.stk_active false the
   * report never runs and a warning says the module is disabled. With it true, the report runs
   * when PZ.checkLicence(3) returns true or PZ.isLimiteSize_stk() returns false, and otherwise
   * PZ.application.registrationStkAlarm() is called. Example: stk_active true, checkLicence(3)
   * false and isLimiteSize_stk() true gives the alarm; the same values with isLimiteSize_stk()
   * false give the report.
   */
  void menuEtatDuStock_actionPerformed(ActionEvent e) {
    // controle licence limitée stock
    if ( Options.stk_active ) {
      // Because of ||, PZ.isLimiteSize_stk() is not called at all when PZ.checkLicence(3) returns
      // true.
      if ( PZ.checkLicence(3) || !PZ.isLimiteSize_stk() ) {
        MenuRapports.EtatDuStock();
      } else {
        // alarme enregistrement
        PZ.application.registrationStkAlarm();
      }
    } else {
      // The third argument is the standard Swing look-and-feel key for the warning icon, and the
      // text uses <br> tags for line breaks. The same message is repeated word for word in every
      // gated handler, so a wording change must be made in each of them.
      MsgBox.ok(PZ.application,
                "Activation du Module Gestion de Stock",
                "OptionPane.warningIcon",
                "Le MODULE Gestion de Stock est désactivé."
                  +"<br><br>Vous devez l'activer pour pouvoir l'utiliser."
                  +"<br><br>Pour une utilisation prolongée, vous devrez obtenir "
                  +"une licence d'utilisation pour le module Gestion de Stock.",
                "CONTINUER");
    }
  }
  void jMenuItem36_actionPerformed(ActionEvent e) {MenuRapports.ArticlesDuTrimestre();}
  /**
   * Same gate as menuEtatDuStock, ending in MenuRapports.ValeurStockAchat. It is reached from
   * jMenuItem52 through that item's adapter, despite its capitalised name.
   */
  void MenuValeurDuStockAchat_actionPerformed(ActionEvent e) {
    // controle licence limitée stock
    if ( Options.stk_active ) {
      if ( PZ.checkLicence(3) || !PZ.isLimiteSize_stk() ) {
        MenuRapports.ValeurStockAchat();
      } else {
        // alarme enregistrement
        PZ.application.registrationStkAlarm();
      }
    } else {
      MsgBox.ok(PZ.application,
                "Activation du Module Gestion de Stock",
                "OptionPane.warningIcon",
                "Le MODULE Gestion de Stock est désactivé."
                  +"<br><br>Vous devez l'activer pour pouvoir l'utiliser."
                  +"<br><br>Pour une utilisation prolongée, vous devrez obtenir "
                  +"une licence d'utilisation pour le module Gestion de Stock.",
                "CONTINUER");
    }
  }
  /**
   * Same gate, ending in MenuRapports.ValeurStock. It is reached from jMenuItem46, the sale-value
   * entry of Articles et Stock.
   */
  void menuValeurDuStock_actionPerformed(ActionEvent e) {
    // controle licence limitée stock
    if ( Options.stk_active ) {
      if ( PZ.checkLicence(3) || !PZ.isLimiteSize_stk() ) {
        MenuRapports.ValeurStock();
      } else {
        // alarme enregistrement
        PZ.application.registrationStkAlarm();
      }
    } else {
      MsgBox.ok(PZ.application,
                "Activation du Module Gestion de Stock",
                "OptionPane.warningIcon",
                "Le MODULE Gestion de Stock est désactivé."
                  +"<br><br>Vous devez l'activer pour pouvoir l'utiliser."
                  +"<br><br>Pour une utilisation prolongée, vous devrez obtenir "
                  +"une licence d'utilisation pour le module Gestion de Stock.",
                "CONTINUER");
    }
  }
  /**
   * Same gate, ending in MenuRapports.ACommanderStockDevis, for the jMenu23 entry that counts
   * accepted but unfiled quotes.
   */
  void jMenuItem59_actionPerformed(ActionEvent e) {
    // controle licence limitée stock
    if ( Options.stk_active ) {
      if ( PZ.checkLicence(3) || !PZ.isLimiteSize_stk() ) {
        MenuRapports.ACommanderStockDevis();
      } else {
        // alarme enregistrement
        PZ.application.registrationStkAlarm();
      }
    } else {
      MsgBox.ok(PZ.application,
                "Activation du Module Gestion de Stock",
                "OptionPane.warningIcon",
                "Le MODULE Gestion de Stock est désactivé."
                  +"<br><br>Vous devez l'activer pour pouvoir l'utiliser."
                  +"<br><br>Pour une utilisation prolongée, vous devrez obtenir "
                  +"une licence d'utilisation pour le module Gestion de Stock.",
                "CONTINUER");
    }
  }
  /**
   * Same gate, ending in MenuRapports.ACommanderStockDevisAvecARecevoir. jMenuItem116 sits inside
   * jMenu36.
   */
  void jMenuItem116_actionPerformed(ActionEvent e) {
    // controle licence limitée stock
    if ( Options.stk_active ) {
      if ( PZ.checkLicence(3) || !PZ.isLimiteSize_stk() ) {
        MenuRapports.ACommanderStockDevisAvecARecevoir();
      } else {
        // alarme enregistrement
        PZ.application.registrationStkAlarm();
      }
    } else {
      MsgBox.ok(PZ.application,
                "Activation du Module Gestion de Stock",
                "OptionPane.warningIcon",
                "Le MODULE Gestion de Stock est désactivé."
                  +"<br><br>Vous devez l'activer pour pouvoir l'utiliser."
                  +"<br><br>Pour une utilisation prolongée, vous devrez obtenir "
                  +"une licence d'utilisation pour le module Gestion de Stock.",
                "CONTINUER");
    }
  }
  /**
   * Same gate, ending in MenuRapports.ACommanderStock. It is reached from jMenuItem5, the first
   * entry of jMenu23.
   */
  void menuArticlesACommander_actionPerformed(ActionEvent e) {
    // controle licence limitée stock
    if ( Options.stk_active ) {
      if ( PZ.checkLicence(3) || !PZ.isLimiteSize_stk() ) {
        MenuRapports.ACommanderStock();
      } else {
        // alarme enregistrement
        PZ.application.registrationStkAlarm();
      }
    } else {
      MsgBox.ok(PZ.application,
                "Activation du Module Gestion de Stock",
                "OptionPane.warningIcon",
                "Le MODULE Gestion de Stock est désactivé."
                  +"<br><br>Vous devez l'activer pour pouvoir l'utiliser."
                  +"<br><br>Pour une utilisation prolongée, vous devrez obtenir "
                  +"une licence d'utilisation pour le module Gestion de Stock.",
                "CONTINUER");
    }
  }
  /**
   * jMenuItem86 is the jMenu23 entry for accepted but unfiled orders. Its handler calls
   * MenuRapports.ACommanderStockCommande directly.
   */
  void jMenuItem86_actionPerformed(ActionEvent e) {MenuRapports.ACommanderStockCommande();}
  /**
   * Same gate, ending in MenuRapports.ACommanderStockAvecARecevoir.
   */
  void menuArticlesACommanderAvecARecevoir_actionPerformed(ActionEvent e) {
    // controle licence limitée stock
    if ( Options.stk_active ) {
      if ( PZ.checkLicence(3) || !PZ.isLimiteSize_stk() ) {
        MenuRapports.ACommanderStockAvecARecevoir();
      } else {
        // alarme enregistrement
        PZ.application.registrationStkAlarm();
      }
    } else {
      MsgBox.ok(PZ.application,
                "Activation du Module Gestion de Stock",
                "OptionPane.warningIcon",
                "Le MODULE Gestion de Stock est désactivé."
                  +"<br><br>Vous devez l'activer pour pouvoir l'utiliser."
                  +"<br><br>Pour une utilisation prolongée, vous devrez obtenir "
                  +"une licence d'utilisation pour le module Gestion de Stock.",
                "CONTINUER");
    }
  }
  /**
   * jMenuItem115, the first entry of jMenu36, calls MenuRapports.ACommanderStockAvecARecevoir
   * directly.
   */
  void jMenuItem115_actionPerformed(ActionEvent e) {MenuRapports.ACommanderStockAvecARecevoir();}
  /**
   * jMenuItem117, the last entry of jMenu36, calls the order-based "to receive" variant.
   */
  void jMenuItem117_actionPerformed(ActionEvent e) {MenuRapports.ACommanderStockCommandeAvecARecevoir();}



  /**
   * Reached from jMenuItem43, the price-list entry of Articles et Stock.
   */
  void menuListeDePrix_actionPerformed(ActionEvent e) { MenuRapports.ListeDePrix(); }

  void jMenuItem41_actionPerformed(ActionEvent e) {MenuRapports.ArticlesEntreDates();}
  /**
   * Passes PZ.facture as read at the moment of the click, so the report follows whatever value is
   * held there at that time. jMenuItem48 is the only entry of the jMenu19 submenu.
   */
  void jMenuItem48_actionPerformed(ActionEvent e) {MenuRapports.ListeDePaiementsFacture(PZ.facture);}
  void jMenuItem49_actionPerformed(ActionEvent e) {MenuRapports.ListeDePaiements2Dates();}
  void jMenuItem50_actionPerformed(ActionEvent e) {MenuRapports.ListeDePaiementsImpayes();}
  void jMenuItem51_actionPerformed(ActionEvent e) {MenuRapports.ListeDePaiementsImpayesDate();}
  /**
   * jMenuItem12 is the quarterly check entry at the top of jMenu6.
   */
  void jMenuItem12_actionPerformed(ActionEvent e) {MenuRapports.ControleTrimestre();}
  /**
   * jMenuItem69 and jMenuItem76 belong to jMenu24 and call the Document reports for margin and
   * article export.
   */
  void jMenuItem69_actionPerformed(ActionEvent e) {MenuRapports.DocumentMarge();}
  void jMenuItem76_actionPerformed(ActionEvent e) {MenuRapports.DocumentArticles();}
  /**
   * The sales-order handlers come in three blocks of four: plain (jMenu17), Accept (jMenu25) and
   * Annule (jMenu26), each ordered month, quarter, year, range.
   */
  void jMenuItem1_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeDuMois();}
  void jMenuItem2_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeDuTrimestre();}
  void jMenuItem3_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeAnnuel();}
  void jMenuItem4_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeEntreDates();}
  void jMenuItem6_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeDuMoisAccept();}
  void jMenuItem24_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeDuTrimestreAccept();}
  void jMenuItem25_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeAnnuelAccept();}
  void jMenuItem26_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeEntreDatesAccept();}
  void jMenuItem42_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeDuMoisAnnule();}
  void jMenuItem44_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeDuTrimestreAnnule();}
  void jMenuItem71_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeAnnuelAnnule();}
  void jMenuItem72_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeEntreDatesAnnule();}
  /**
   * The delivery-note handlers repeat the same three-by-four pattern for jMenu28, jMenu29 and
   * jMenu30.
   */
  void jMenuItem73_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonDuMois();}
  void jMenuItem74_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonDuTrimestre();}
  void jMenuItem75_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonAnnuel();}
  void jMenuItem77_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonEntreDates();}
  void jMenuItem78_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonDuMoisAccept();}
  void jMenuItem80_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonDuTrimestreAccept();}
  void jMenuItem81_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonAnnuelAccept();}
  void jMenuItem82_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonEntreDatesAccept();}
  void jMenuItem79_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonDuMoisAnnule();}
  void jMenuItem83_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonDuTrimestreAnnule();}
  void jMenuItem84_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonAnnuelAnnule();}
  void jMenuItem85_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonEntreDatesAnnule();}
  /**
   * jMenuItem87 to jMenuItem91 make up jMenu31, the articles appearing on delivery notes.
   * jMenuItem91 lists the pending ones.
   */
  void jMenuItem87_actionPerformed(ActionEvent e) {MenuRapports.ArticlesLivraisonDuMois();}
  void jMenuItem88_actionPerformed(ActionEvent e) {MenuRapports.ArticlesLivraisonDuTrimestre();}
  void jMenuItem89_actionPerformed(ActionEvent e) {MenuRapports.ArticlesLivraisonAnnuel();}
  void jMenuItem90_actionPerformed(ActionEvent e) {MenuRapports.ArticlesLivraisonEntreDates();}
  void jMenuItem91_actionPerformed(ActionEvent e) {MenuRapports.ArticlesLivraisonAttente();}
  /**
   * The two Attente handlers that follow belong to jMenu29 (deliveries) and jMenu25 (orders), not
   * to jMenu31.
   */
  void jMenuItem92_actionPerformed(ActionEvent e) {MenuRapports.BonDeLivraisonAttente();}
  void jMenuItem93_actionPerformed(ActionEvent e) {MenuRapports.BonDeCommandeAttente();}
  /**
   * Uses the same stock gate even though the entry sits under Clients rather than Articles et
   * Stock. The report it reaches is ClientParArticleEntreDates.
   */
  void jMenuItem94_actionPerformed(ActionEvent e) {
    // controle licence limitée stock
    if ( Options.stk_active ) {
      if ( PZ.checkLicence(3) || !PZ.isLimiteSize_stk() ) {
        MenuRapports.ClientParArticleEntreDates();
      } else {
        // alarme enregistrement
        PZ.application.registrationStkAlarm();
      }
    } else {
      MsgBox.ok(PZ.application,
                "Activation du Module Gestion de Stock",
                "OptionPane.warningIcon",
                "Le MODULE Gestion de Stock est désactivé."
                  +"<br><br>Vous devez l'activer pour pouvoir l'utiliser."
                  +"<br><br>Pour une utilisation prolongée, vous devrez obtenir "
                  +"une licence d'utilisation pour le module Gestion de Stock.",
                "CONTINUER");
    }
  }
  /**
   * jMenuItem96 and jMenuItem95 are the two scopes of jMenu32. The Client variant restricts the
   * report to the current client.
   */
  void jMenuItem96_actionPerformed(ActionEvent e) {MenuRapports.CommandeSouffrance();}
  void jMenuItem95_actionPerformed(ActionEvent e) {MenuRapports.CommandeSouffranceClient();}
  /**
   * jMenuItem97 is the debtors entry of the Clients menu.
   */
  void jMenuItem97_actionPerformed(ActionEvent e) {MenuRapports.ClientsEnCours();}
  /**
   * jMenuItem98 and jMenuItem99 are the current-client account and late-payment extracts in
   * jMenu18.
   */
  void jMenuItem98_actionPerformed(ActionEvent e) {MenuRapports.xClientEncours();}
  void jMenuItem99_actionPerformed(ActionEvent e) {MenuRapports.xClientRetards();}
  /**
   * Unlike the other handlers, this one builds a new Rapports object on every click and prints
   * PZ.facture as read at that moment, without going through MenuRapports.
   */
  void jMenuItem101_actionPerformed(ActionEvent e) {
    new Rapports().xPrintDocument(PZ.facture);
  }
  
  /**
   * jMenuItem100 is the last entry of jMenu6, the check on payments received between two dates.
   */
  void jMenuItem100_actionPerformed(ActionEvent e) {MenuRapports.ControlePaiements2Dates();}
  

  /**
   * The fiscal handlers for jMenu33 (102 to 105) and jMenu34 (106 to 109), and the handler for
   * jMenuItem110, are public. Code outside the package can therefore call them directly, while the
   * other handlers are package-private.
   */
  public void jMenuItem102_actionPerformed(ActionEvent e) {
    MenuRapports.FiscVentileDuMois();
  }

  public void jMenuItem103_actionPerformed(ActionEvent e) {
    MenuRapports.FiscVentileDuTrimestre();
  }

  public void jMenuItem104_actionPerformed(ActionEvent e) {
    MenuRapports.FiscVentileAnnuel();
  }

  public void jMenuItem105_actionPerformed(ActionEvent e) {
    MenuRapports.FiscVentileEntreDates();
  }

  /**
   * jMenuItem106 to jMenuItem109 feed the tax sales journal jMenu34 through the ChiffreFisc
   * methods.
   */
  public void jMenuItem106_actionPerformed(ActionEvent e) {
    MenuRapports.ChiffreFiscDuMois();
  }

  public void jMenuItem107_actionPerformed(ActionEvent e) {
    MenuRapports.ChiffreFiscDuTrimestre();
  }

  public void jMenuItem108_actionPerformed(ActionEvent e) {
    MenuRapports.ChiffreFiscAnnuel();
  }

  public void jMenuItem109_actionPerformed(ActionEvent e) {
    MenuRapports.ChiffreFiscEntreDates();
  }

  /**
   * jMenuItem110 is the second entry of the turnover submenu jMenu4, right after the per-client
   * turnover.
   */
  public void jMenuItem110_actionPerformed(ActionEvent e) {
    MenuRapports.ChiffreClientSurArticles();

  }
  /**
   * jMenuItem111 to jMenuItem114 fill jMenu35 and call the Clients variants of the broken-down
   * amounts.
   */
  void jMenuItem111_actionPerformed(ActionEvent e) {
    MenuRapports.ChiffreVentileDuMoisClients();
  }

  void jMenuItem112_actionPerformed(ActionEvent e) {
    MenuRapports.ChiffreVentileDuTrimestreClients();
  }

  void jMenuItem113_actionPerformed(ActionEvent e) {
    MenuRapports.ChiffreVentileAnnuelClients();
  }

  void jMenuItem114_actionPerformed(ActionEvent e) {
    MenuRapports.ChiffreVentileEntreDatesClients();
  }

  /**
   * Same stock gate, ending in MenuRapports.EtatDuStockARecevoir, for the last entry of Articles
   * et Stock.
   */
  void jMenuItem118_actionPerformed(ActionEvent e) {
    // controle licence limitée stock
    if ( Options.stk_active ) {
      if ( PZ.checkLicence(3) || !PZ.isLimiteSize_stk() ) {
        MenuRapports.EtatDuStockARecevoir();
      } else {
        // alarme enregistrement
        PZ.application.registrationStkAlarm();
      }
    } else {
      MsgBox.ok(PZ.application,
                "Activation du Module Gestion de Stock",
                "OptionPane.warningIcon",
                "Le MODULE Gestion de Stock est désactivé."
                  +"<br><br>Vous devez l'activer pour pouvoir l'utiliser."
                  +"<br><br>Pour une utilisation prolongée, vous devrez obtenir "
                  +"une licence d'utilisation pour le module Gestion de Stock.",
                "CONTINUER");
    }
  }

}

  /**
   * Adapters from here to the end are package-private top-level classes sharing this file, one per
   * menu item. Each stores the popup passed in by jbInit and turns actionPerformed into a call on
   * its handler, which is why no handler is private. This one serves jMenuItem110, the per-article
   * turnover entry.
   */
  class RepportsPopupMenu_jMenuItem110_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem110_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem110_actionPerformed(e);
    }
  }

  /**
   * Listener for jMenuItem109, the date-range entry of jMenu34. It ends in
   * MenuRapports.ChiffreFiscEntreDates.
   */
  class RepportsPopupMenu_jMenuItem109_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem109_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem109_actionPerformed(e);
    }
  }

  /**
   * Listener for jMenuItem108, the annual entry of jMenu34. It ends in
   * MenuRapports.ChiffreFiscAnnuel.
   */
  class RepportsPopupMenu_jMenuItem108_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem108_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem108_actionPerformed(e);
    }
  }

  /**
   * Listener for jMenuItem107, the quarterly entry of jMenu34. It ends in
   * MenuRapports.ChiffreFiscDuTrimestre.
   */
  class RepportsPopupMenu_jMenuItem107_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem107_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem107_actionPerformed(e);
    }
  }

  /**
   * Listener for jMenuItem106, the monthly entry of jMenu34. It ends in
   * MenuRapports.ChiffreFiscDuMois.
   */
  class RepportsPopupMenu_jMenuItem106_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem106_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem106_actionPerformed(e);
    }
  }

  /**
   * Listener for jMenuItem105, the date-range entry of jMenu33. It ends in
   * MenuRapports.FiscVentileEntreDates.
   */
  class RepportsPopupMenu_jMenuItem105_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem105_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem105_actionPerformed(e);
    }
  }

  /**
   * Listener for jMenuItem103, the quarterly entry of jMenu33. It ends in
   * MenuRapports.FiscVentileDuTrimestre.
   */
  class RepportsPopupMenu_jMenuItem103_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem103_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem103_actionPerformed(e);
    }
  }

  /**
   * Listener for jMenuItem102, the monthly entry of jMenu33. It ends in
   * MenuRapports.FiscVentileDuMois.
   */
  class RepportsPopupMenu_jMenuItem102_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem102_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem102_actionPerformed(e);
    }
  }

  /**
   * Listener for jMenuItem104, the annual entry of jMenu33. It ends in
   * MenuRapports.FiscVentileAnnuel.
   */
  class RepportsPopupMenu_jMenuItem104_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem104_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem104_actionPerformed(e);
    }
  }

/**
 * Listener for jMenuItem10, the monthly entry of jMenu5. It ends in
 * MenuRapports.ChiffreVentileDuMois.
 */
class RepportsPopupMenu_jMenuItem10_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem10_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem10_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem11, the quarterly entry of jMenu5. It ends in
 * MenuRapports.ChiffreVentileDuTrimestre.
 */
class RepportsPopupMenu_jMenuItem11_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem11_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem11_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem34, the unpaid-invoices entry placed directly in jMenu1. It ends in
 * MenuRapports.ChiffreImpaye.
 */
class RepportsPopupMenu_jMenuItem34_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem34_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem34_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem18, the annual entry of jMenu5. It ends in
 * MenuRapports.ChiffreVentileAnnuel.
 */
class RepportsPopupMenu_jMenuItem18_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem18_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem18_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem7, the monthly entry of the sales journal jMenu2. It ends in
 * MenuRapports.ChiffreDuMois.
 */
class RepportsPopupMenu_jMenuItem7_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem7_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem7_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem70, the margin-between-two-dates entry of jMenu1. It ends in
 * MenuRapports.MargeEntreDates.
 */
class RepportsPopupMenu_jMenuItem70_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem70_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem70_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem56, the date-range entry of jMenu2. It ends in
 * MenuRapports.ChiffreEntreDates.
 */
class RepportsPopupMenu_jMenuItem56_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem56_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem56_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem57, the date-range entry of jMenu5. It ends in
 * MenuRapports.ChiffreVentileEntreDates.
 */
class RepportsPopupMenu_jMenuItem57_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem57_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem57_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem9, the quarterly entry of jMenu2. It ends in
 * MenuRapports.ChiffreDuTrimestre.
 */
class RepportsPopupMenu_jMenuItem9_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem9_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem9_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem17, the annual entry of jMenu2. It ends in MenuRapports.ChiffreAnnuel.
 */
class RepportsPopupMenu_jMenuItem17_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem17_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem17_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem66, the quarterly entry of the prospect list jMenu22. It ends in
 * MenuRapports.ProspectsTrimestre.
 */
class RepportsPopupMenu_jMenuItem66_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem66_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem66_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem55, the annual entry of the offer list jMenu21. It ends in
 * MenuRapports.OffresAnnuel.
 */
class RepportsPopupMenu_jMenuItem55_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem55_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem55_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem58, the date-range entry of jMenu21. It ends in
 * MenuRapports.OffresEntreDates.
 */
class RepportsPopupMenu_jMenuItem58_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem58_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem58_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem68, the date-range entry of jMenu22. It ends in
 * MenuRapports.ProspectsEntreDates.
 */
class RepportsPopupMenu_jMenuItem68_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem68_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem68_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem54, the quarterly entry of jMenu21. It ends in
 * MenuRapports.OffresDuTrimestre.
 */
class RepportsPopupMenu_jMenuItem54_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem54_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem54_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem67, the annual entry of jMenu22. It ends in MenuRapports.ProspectsAnnee.
 */
class RepportsPopupMenu_jMenuItem67_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem67_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem67_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem65, the monthly entry of jMenu22. It ends in MenuRapports.ProspectsMois.
 */
class RepportsPopupMenu_jMenuItem65_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem65_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem65_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem53, the monthly entry of jMenu21. It ends in MenuRapports.OffresDuMois.
 */
class RepportsPopupMenu_jMenuItem53_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem53_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem53_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem28, the quarterly entry of the co-contracting clients list jMenu12. It
 * ends in ClientsCocontractantTrimestre.
 */
class RepportsPopupMenu_jMenuItem28_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem28_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem28_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem38, the first sponsorship entry in jMenu16. It ends in
 * MenuRapports.ParrainageClient.
 */
class RepportsPopupMenu_jMenuItem38_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem38_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem38_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem33, the late-payment entry of the Clients menu. It ends in
 * MenuRapports.ClientsRetard.
 */
class RepportsPopupMenu_jMenuItem33_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem33_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem33_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem22, the quarterly entry of the intra-community list jMenu10. It ends in
 * ClientsIntraTrimestre.
 */
class RepportsPopupMenu_jMenuItem22_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem22_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem22_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem14, the annual entry of the all-clients list jMenu8. It ends in
 * MenuRapports.ClientsAnnee.
 */
class RepportsPopupMenu_jMenuItem14_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem14_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem14_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem62, the date-range entry of the exempt list jMenu13. It ends in
 * ClientsExonereEntreDates.
 */
class RepportsPopupMenu_jMenuItem62_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem62_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem62_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem30, the monthly entry of jMenu13. It ends in
 * MenuRapports.ClientsExonereMois.
 */
class RepportsPopupMenu_jMenuItem30_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem30_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem30_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem8, the per-client turnover entry of jMenu4. It ends in
 * MenuRapports.ChiffreClient.
 */
class RepportsPopupMenu_jMenuItem8_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem8_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem8_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem15, the annual entry of the liable-clients list jMenu9. It ends in
 * MenuRapports.ClientsTVAAnnee.
 */
class RepportsPopupMenu_jMenuItem15_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem15_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem15_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem47, the client export. Its handler runs the export only when one of the
 * two licence calls returns true, and otherwise opens the registration dialog.
 */
class RepportsPopupMenu_jMenuItem47_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem47_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem47_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem61, the date-range entry of jMenu12. It ends in
 * ClientsCocontractantEntreDates.
 */
class RepportsPopupMenu_jMenuItem61_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem61_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem61_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem13, the quarterly entry of jMenu8. It ends in
 * MenuRapports.ClientsTrimestre.
 */
class RepportsPopupMenu_jMenuItem13_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem13_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem13_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem23, the annual entry of jMenu10. It ends in
 * MenuRapports.ClientsIntraAnnee.
 */
class RepportsPopupMenu_jMenuItem23_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem23_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem23_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem29, the annual entry of jMenu12. It ends in ClientsCocontractantAnnee.
 */
class RepportsPopupMenu_jMenuItem29_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem29_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem29_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem16, the quarterly entry of jMenu9. It ends in
 * MenuRapports.ClientsTVATrimestre.
 */
class RepportsPopupMenu_jMenuItem16_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem16_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem16_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem21, the monthly entry of jMenu10. It ends in
 * MenuRapports.ClientsIntraMois.
 */
class RepportsPopupMenu_jMenuItem21_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem21_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem21_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem60, the date-range entry of jMenu8. It ends in
 * MenuRapports.ClientsEntreDates.
 */
class RepportsPopupMenu_jMenuItem60_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem60_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem60_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem63, the date-range entry of jMenu10. It ends in
 * MenuRapports.ClientsIntraEntreDates.
 */
class RepportsPopupMenu_jMenuItem63_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem63_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem63_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem40, the active-sponsors entry closing jMenu16. It ends in
 * MenuRapports.ParrainageActif.
 */
class RepportsPopupMenu_jMenuItem40_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem40_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem40_actionPerformed(e);
  }
}

  /**
   * Listener for jMenuItem31, the quarterly entry of jMenu13. It ends in
   * MenuRapports.ClientsExonereTrimestre.
   */
  class RepportsPopupMenu_jMenuItem31_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem31_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem31_actionPerformed(e);
    }
  }

  /**
   * Listener for jMenuItem32, the annual entry of jMenu13. It ends in
   * MenuRapports.ClientsExonereAnnee.
   */
  class RepportsPopupMenu_jMenuItem32_actionAdapter implements ActionListener {
    private RepportsPopupMenu adaptee;

    RepportsPopupMenu_jMenuItem32_actionAdapter(RepportsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem32_actionPerformed(e);
    }
  }

/**
 * Listener for jMenuItem20, the monthly entry of jMenu9. It ends in MenuRapports.ClientsTVAMois.
 */
class RepportsPopupMenu_jMenuItem20_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem20_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem20_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem64, the date-range entry of jMenu9. It ends in
 * MenuRapports.ClientsTVAEntreDates.
 */
class RepportsPopupMenu_jMenuItem64_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem64_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem64_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem39, the sponsorship commission entry of jMenu16. It ends in
 * MenuRapports.ParrainageCommission.
 */
class RepportsPopupMenu_jMenuItem39_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem39_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem39_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem27, the monthly entry of jMenu12. It ends in ClientsCocontractantMois.
 */
class RepportsPopupMenu_jMenuItem27_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem27_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem27_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem19, the monthly entry of jMenu8. It ends in MenuRapports.ClientsMois.
 */
class RepportsPopupMenu_jMenuItem19_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem19_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem19_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem35, the monthly entry of the invoiced-articles list jMenu15. It ends in
 * MenuRapports.ArticlesDuMois.
 */
class RepportsPopupMenu_jMenuItem35_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem35_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem35_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem37, the annual entry of jMenu15. It ends in MenuRapports.ArticlesAnnuel.
 */
class RepportsPopupMenu_jMenuItem37_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem37_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem37_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem45. It calls menuEtatDuStock_actionPerformed, so renaming that handler
 * means updating this class as well.
 */
class RepportsPopupMenu_jMenuItem45_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem45_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.menuEtatDuStock_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem36, the quarterly entry of jMenu15. It ends in
 * MenuRapports.ArticlesDuTrimestre.
 */
class RepportsPopupMenu_jMenuItem36_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem36_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem36_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem52. It calls MenuValeurDuStockAchat_actionPerformed and therefore goes
 * through the stock gate.
 */
class RepportsPopupMenu_jMenuItem52_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem52_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.MenuValeurDuStockAchat_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem46. It calls menuValeurDuStock_actionPerformed and therefore goes through
 * the stock gate.
 */
class RepportsPopupMenu_jMenuItem46_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem46_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.menuValeurDuStock_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem59 in jMenu23. Its handler applies the stock gate before the quote-based
 * order suggestion.
 */
class RepportsPopupMenu_jMenuItem59_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem59_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem59_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem5. It calls menuArticlesACommander_actionPerformed, the gated
 * minimum-stock order list.
 */
class RepportsPopupMenu_jMenuItem5_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem5_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuArticlesACommander_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem43. It calls menuListeDePrix_actionPerformed, which has no gate.
 */
class RepportsPopupMenu_jMenuItem43_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem43_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.menuListeDePrix_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem41, the date-range entry of jMenu15. It ends in
 * MenuRapports.ArticlesEntreDates.
 */
class RepportsPopupMenu_jMenuItem41_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem41_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem41_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem48. Its handler hands PZ.facture, as read at click time, to
 * ListeDePaiementsFacture.
 */
class RepportsPopupMenu_jMenuItem48_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem48_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem48_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem49, the payments-received-between-two-dates entry of jMenu18. It ends in
 * ListeDePaiements2Dates.
 */
class RepportsPopupMenu_jMenuItem49_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem49_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem49_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem50, the unpaid-amounts entry of jMenu18. It ends in
 * ListeDePaiementsImpayes.
 */
class RepportsPopupMenu_jMenuItem50_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem50_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem50_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem51, the unpaid-before-a-date entry of jMenu18. It ends in
 * ListeDePaiementsImpayesDate.
 */
class RepportsPopupMenu_jMenuItem51_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem51_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem51_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem12, the quarterly check in jMenu6. It ends in
 * MenuRapports.ControleTrimestre.
 */
class RepportsPopupMenu_jMenuItem12_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem12_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem12_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem69, the margin entry of jMenu24. It ends in MenuRapports.DocumentMarge.
 */
class RepportsPopupMenu_jMenuItem69_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem69_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem69_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem76, the article export of jMenu24. It ends in
 * MenuRapports.DocumentArticles.
 */
class RepportsPopupMenu_jMenuItem76_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem76_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem76_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem1, the monthly entry of the order list jMenu17. It ends in
 * BonDeCommandeDuMois.
 */
class RepportsPopupMenu_jMenuItem1_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem1_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem1_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem2, the quarterly entry of jMenu17. It ends in BonDeCommandeDuTrimestre.
 */
class RepportsPopupMenu_jMenuItem2_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem2_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem2_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem3, the annual entry of jMenu17. It ends in BonDeCommandeAnnuel.
 */
class RepportsPopupMenu_jMenuItem3_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem3_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem3_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem4, the date-range entry of jMenu17. It ends in BonDeCommandeEntreDates.
 */
class RepportsPopupMenu_jMenuItem4_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem4_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem4_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem6, the monthly entry of the accepted-orders list jMenu25. It ends in
 * BonDeCommandeDuMoisAccept.
 */
class RepportsPopupMenu_jMenuItem6_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem6_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem6_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem24, the quarterly entry of jMenu25. It ends in
 * BonDeCommandeDuTrimestreAccept.
 */
class RepportsPopupMenu_jMenuItem24_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem24_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem24_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem25, the annual entry of jMenu25. It ends in BonDeCommandeAnnuelAccept.
 */
class RepportsPopupMenu_jMenuItem25_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem25_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem25_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem26, the date-range entry of jMenu25. It ends in
 * BonDeCommandeEntreDatesAccept.
 */
class RepportsPopupMenu_jMenuItem26_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem26_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem26_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem42, the monthly entry of the cancelled-orders list jMenu26. It ends in
 * BonDeCommandeDuMoisAnnule.
 */
class RepportsPopupMenu_jMenuItem42_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem42_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem42_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem44, the quarterly entry of jMenu26. It ends in
 * BonDeCommandeDuTrimestreAnnule.
 */
class RepportsPopupMenu_jMenuItem44_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem44_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem44_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem71, the annual entry of jMenu26. It ends in BonDeCommandeAnnuelAnnule.
 */
class RepportsPopupMenu_jMenuItem71_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem71_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem71_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem72, the date-range entry of jMenu26. It ends in
 * BonDeCommandeEntreDatesAnnule.
 */
class RepportsPopupMenu_jMenuItem72_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem72_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem72_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem73, the monthly entry of the delivery list jMenu28. It ends in
 * BonDeLivraisonDuMois.
 */
class RepportsPopupMenu_jMenuItem73_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem73_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem73_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem74, the quarterly entry of jMenu28. It ends in BonDeLivraisonDuTrimestre.
 */
class RepportsPopupMenu_jMenuItem74_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem74_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem74_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem75, the annual entry of jMenu28. It ends in BonDeLivraisonAnnuel.
 */
class RepportsPopupMenu_jMenuItem75_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem75_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem75_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem77, the date-range entry of jMenu28. It ends in BonDeLivraisonEntreDates.
 */
class RepportsPopupMenu_jMenuItem77_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem77_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem77_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem78, the monthly entry of the accepted-deliveries list jMenu29. It ends in
 * BonDeLivraisonDuMoisAccept.
 */
class RepportsPopupMenu_jMenuItem78_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem78_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem78_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem80, the quarterly entry of jMenu29. It ends in
 * BonDeLivraisonDuTrimestreAccept.
 */
class RepportsPopupMenu_jMenuItem80_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem80_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem80_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem81, the annual entry of jMenu29. It ends in BonDeLivraisonAnnuelAccept.
 */
class RepportsPopupMenu_jMenuItem81_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem81_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem81_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem82, the date-range entry of jMenu29. It ends in
 * BonDeLivraisonEntreDatesAccept.
 */
class RepportsPopupMenu_jMenuItem82_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem82_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem82_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem79, the monthly entry of the cancelled-deliveries list jMenu30. It ends in
 * BonDeLivraisonDuMoisAnnule.
 */
class RepportsPopupMenu_jMenuItem79_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem79_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem79_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem83, the quarterly entry of jMenu30. It ends in
 * BonDeLivraisonDuTrimestreAnnule.
 */
class RepportsPopupMenu_jMenuItem83_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem83_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem83_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem84, the annual entry of jMenu30. It ends in BonDeLivraisonAnnuelAnnule.
 */
class RepportsPopupMenu_jMenuItem84_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem84_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem84_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem85, the date-range entry of jMenu30. It ends in
 * BonDeLivraisonEntreDatesAnnule.
 */
class RepportsPopupMenu_jMenuItem85_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem85_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem85_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem86, the order-based suggestion in jMenu23. It ends in
 * ACommanderStockCommande.
 */
class RepportsPopupMenu_jMenuItem86_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem86_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem86_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem87, the monthly entry of jMenu31. It ends in ArticlesLivraisonDuMois.
 */
class RepportsPopupMenu_jMenuItem87_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem87_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem87_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem88, the quarterly entry of jMenu31. It ends in
 * ArticlesLivraisonDuTrimestre.
 */
class RepportsPopupMenu_jMenuItem88_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem88_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem88_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem89, the annual entry of jMenu31. It ends in ArticlesLivraisonAnnuel.
 */
class RepportsPopupMenu_jMenuItem89_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem89_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem89_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem90, the date-range entry of jMenu31. It ends in
 * ArticlesLivraisonEntreDates.
 */
class RepportsPopupMenu_jMenuItem90_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem90_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem90_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem91, the pending entry of jMenu31. It ends in ArticlesLivraisonAttente.
 */
class RepportsPopupMenu_jMenuItem91_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem91_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem91_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem92, the pending entry of jMenu29. It ends in BonDeLivraisonAttente.
 */
class RepportsPopupMenu_jMenuItem92_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem92_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem92_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem93, the order-backlog entry of jMenu25. It ends in BonDeCommandeAttente.
 */
class RepportsPopupMenu_jMenuItem93_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem93_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem93_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem94 in the Clients menu. Its handler applies the stock gate before
 * ClientParArticleEntreDates.
 */
class RepportsPopupMenu_jMenuItem94_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem94_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem94_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem96, the all-clients scope of jMenu32. It ends in
 * MenuRapports.CommandeSouffrance.
 */
class RepportsPopupMenu_jMenuItem96_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem96_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem96_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem95, the current-client scope of jMenu32. It ends in
 * CommandeSouffranceClient.
 */
class RepportsPopupMenu_jMenuItem95_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem95_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem95_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem97, the debtors entry of the Clients menu. It ends in
 * MenuRapports.ClientsEnCours.
 */
class RepportsPopupMenu_jMenuItem97_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem97_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem97_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem98, the current-client account extract in jMenu18. It ends in
 * MenuRapports.xClientEncours.
 */
class RepportsPopupMenu_jMenuItem98_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem98_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem98_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem99, the current-client late-payment extract in jMenu18. It ends in
 * MenuRapports.xClientRetards.
 */
class RepportsPopupMenu_jMenuItem99_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem99_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem99_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem101 in jMenu24. Its handler prints PZ.facture through a new Rapports
 * instance on each click.
 */
class RepportsPopupMenu_jMenuItem101_actionAdapter  implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem101_actionAdapter (RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem101_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem100 in jMenu6. It ends in MenuRapports.ControlePaiements2Dates.
 */
class RepportsPopupMenu_jMenuItem100_actionAdapter implements ActionListener {
  RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem100_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem100_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem111, the monthly entry of jMenu35. It ends in ChiffreVentileDuMoisClients.
 */
class RepportsPopupMenu_jMenuItem111_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem111_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem111_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem112, the quarterly entry of jMenu35. It ends in
 * ChiffreVentileDuTrimestreClients.
 */
class RepportsPopupMenu_jMenuItem112_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem112_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem112_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem113, the annual entry of jMenu35. It ends in ChiffreVentileAnnuelClients.
 */
class RepportsPopupMenu_jMenuItem113_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem113_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem113_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem114, the date-range entry of jMenu35. It ends in
 * ChiffreVentileEntreDatesClients.
 */
class RepportsPopupMenu_jMenuItem114_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem114_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem114_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem115, the first entry of jMenu36. Its handler calls
 * ACommanderStockAvecARecevoir directly.
 */
class RepportsPopupMenu_jMenuItem115_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem115_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem115_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem116 in jMenu36. Its handler applies the stock gate before the quote-based
 * "to receive" variant.
 */
class RepportsPopupMenu_jMenuItem116_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem116_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem116_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem117, the last entry of jMenu36. It ends in
 * ACommanderStockCommandeAvecARecevoir.
 */
class RepportsPopupMenu_jMenuItem117_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem117_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem117_actionPerformed(e);
  }
}

/**
 * Listener for jMenuItem118, the last entry of Articles et Stock. Its handler applies the stock
 * gate before EtatDuStockARecevoir.
 */
class RepportsPopupMenu_jMenuItem118_actionAdapter implements ActionListener {
  private RepportsPopupMenu adaptee;

  RepportsPopupMenu_jMenuItem118_actionAdapter(RepportsPopupMenu adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem118_actionPerformed(e);
  }
}
