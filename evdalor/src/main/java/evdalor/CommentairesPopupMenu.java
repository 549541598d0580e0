/*
 * Builds a popup menu of placeholder tokens and, when an entry is chosen, writes that token into a
 * text component at its current selection. The constructor runs jbInit, which labels each menu
 * item, attaches one small listener object per item, and assembles the nested submenus. When an
 * item is chosen, its listener calls the matching jMenuItemN_actionPerformed handler. That handler
 * passes a fixed brace-delimited string to insertFusionField, which writes into the component
 * stored by setJTextArea and then calls the postInsertion hook. setJTextArea therefore has to run
 * before any item is chosen.
 */
package evdalor;

import prirara.BeTextComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class CommentairesPopupMenu
    extends JPopupMenu {
  /**
   * The "Client" submenu, placed first at top level; it holds the client number and name items,
   * the two address submenus jMenu2 and jMenu3, then the phone, fax, email, contact and tax-number
   * items 11 to 16, in that order.
   */
  JMenu jMenu1 = new JMenu();
  JMenuItem jMenuItem1 = new JMenuItem();
  /**
   * Target of every insertion. It starts null and must be set through setJTextArea before any menu
   * item is chosen, because insertFusionField reads it directly.
   */
  BeTextComponent jt = null;
  JMenuItem jMenuItem2 = new JMenuItem();
  JMenuItem jMenuItem3 = new JMenuItem();
  JMenuItem jMenuItem4 = new JMenuItem();
  /**
   * "Adresse principale" submenu inside Client, holding items 3 to 6, which insert the plain
   * CLIENT: address keys.
   */
  JMenu jMenu2 = new JMenu();
  JMenuItem jMenuItem5 = new JMenuItem();
  JMenuItem jMenuItem6 = new JMenuItem();
  /**
   * "Adresse de livraison" submenu inside Client, holding items 7 to 10; their labels mirror items
   * 3 to 6, and only the LIVRAISON_ part of the inserted key differs.
   */
  JMenu jMenu3 = new JMenu();
  JMenuItem jMenuItem7 = new JMenuItem();
  JMenuItem jMenuItem8 = new JMenuItem();
  JMenuItem jMenuItem9 = new JMenuItem();
  JMenuItem jMenuItem10 = new JMenuItem();
  JMenuItem jMenuItem11 = new JMenuItem();
  JMenuItem jMenuItem12 = new JMenuItem();
  JMenuItem jMenuItem13 = new JMenuItem();
  JMenuItem jMenuItem14 = new JMenuItem();
  JMenuItem jMenuItem15 = new JMenuItem();
  JMenuItem jMenuItem16 = new JMenuItem();
  /**
   * "Montant" top-level submenu: the words submenu jMenu5 first, then the numeric amount items 20
   * to 22, a separator, and the deposit and balance items 28 and 29.
   */
  JMenu jMenu4 = new JMenu();
  /**
   * "En toutes lettres" submenu holding items 17 to 19. They carry the same labels as items 20 to
   * 22 but insert keys with the ENLETTRES: prefix, so their parent submenu is the only visual
   * difference.
   */
  JMenu jMenu5 = new JMenu();
  JMenuItem jMenuItem17 = new JMenuItem();
  JMenuItem jMenuItem18 = new JMenuItem();
  JMenuItem jMenuItem19 = new JMenuItem();
  JMenuItem jMenuItem20 = new JMenuItem();
  JMenuItem jMenuItem21 = new JMenuItem();
  JMenuItem jMenuItem22 = new JMenuItem();
  /**
   * "Echéance" submenu holding the due-date item 23, the day-count item 24 and the Expression item
   * 31.
   */
  JMenu jMenu6 = new JMenu();
  JMenuItem jMenuItem23 = new JMenuItem();
  JMenuItem jMenuItem24 = new JMenuItem();
  /**
   * "Dossier" submenu; its only entry is item 25.
   */
  JMenu jMenu7 = new JMenu();
  JMenuItem jMenuItem25 = new JMenuItem();
  /**
   * "Document" submenu: type and number items 26 and 27, the Date submenu jMenu11, a separator,
   * the Macros submenu jMenu9, another separator, and finally the Destinataire submenu jMenu12.
   */
  JMenu jMenu8 = new JMenu();
  JMenuItem jMenuItem26 = new JMenuItem();
  JMenuItem jMenuItem27 = new JMenuItem();
  JMenuItem jMenuItem28 = new JMenuItem();
  JMenuItem jMenuItem29 = new JMenuItem();
  JMenuItem jMenuItem30 = new JMenuItem();
  JMenuItem jMenuItem31 = new JMenuItem();
  /**
   * Second submenu titled "Macros", nested inside Document and holding the document tokens 32 to
   * 35. It is a separate object from the top-level jMenu10, which has the same title.
   */
  JMenu jMenu9 = new JMenu();
  JMenuItem jMenuItem32 = new JMenuItem();
  JMenuItem jMenuItem33 = new JMenuItem();
  JMenuItem jMenuItem34 = new JMenuItem();
  JMenuItem jMenuItem35 = new JMenuItem();
  /**
   * Top-level "Macros" submenu, added last to the popup, holding items 36 to 40.
   */
  JMenu jMenu10 = new JMenu();
  JMenuItem jMenuItem36 = new JMenuItem();
  JMenuItem jMenuItem37 = new JMenuItem();
  JMenuItem jMenuItem38 = new JMenuItem();
  JMenuItem jMenuItem39 = new JMenuItem();
  JMenuItem jMenuItem40 = new JMenuItem();
  /**
   * "Date" submenu inside Document, holding the document date item 30 and the month-boundary items
   * 41 and 42.
   */
  JMenu jMenu11 = new JMenu();
  JMenuItem jMenuItem41 = new JMenuItem();
  JMenuItem jMenuItem42 = new JMenuItem();
  /**
   * "Destinataire" submenu, appended as the last entry of Document. It and items 43 to 48 are
   * private, so only code in this class reaches them.
   */
  private JMenu jMenu12 = new JMenu();
  private JMenuItem jMenuItem43 = new JMenuItem();
  private JMenuItem jMenuItem44 = new JMenuItem();
  private JMenuItem jMenuItem45 = new JMenuItem();
  private JMenuItem jMenuItem46 = new JMenuItem();
  private JMenuItem jMenuItem47 = new JMenuItem();
  private JMenuItem jMenuItem48 = new JMenuItem();
  /**
   * An Exception thrown by jbInit is printed and does not escape the constructor. A failure
   * partway through would leave only the entries configured and added before that point.
   */
  public CommentairesPopupMenu() {

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Works in two phases: first each label and listener is set, then the add calls build the tree.
   * The order of those add calls alone fixes the order on screen, and each addSeparator puts a
   * divider exactly where it is called.
   */
  private void jbInit() throws Exception {
    // Labels are French user-facing text. The inserted tokens come from the handlers further down,
    // not from these labels.
    jMenu1.setText("Client");

    jMenuItem1.setText("Numéro du client");
    jMenuItem1.addActionListener(new
                                 CommentairesPopupMenu_jMenuItem1_actionAdapter(this));
    jMenuItem2.setText("Dénomination");
    jMenuItem2.addActionListener(new
                                 CommentairesPopupMenu_jMenuItem2_actionAdapter(this));
    jMenuItem3.setText("Adresse");
    jMenuItem3.addActionListener(new
                                 CommentairesPopupMenu_jMenuItem3_actionAdapter(this));
    jMenuItem4.setText("Code Postal");
    jMenuItem4.addActionListener(new
                                 CommentairesPopupMenu_jMenuItem4_actionAdapter(this));
    // jMenu2 and its items 3 to 6 are labelled in separate blocks; they are joined to jMenu2 later
    // by the add calls.
    jMenu2.setText("Adresse principale");
    jMenuItem5.setText("Localité");
    jMenuItem5.addActionListener(new
                                 CommentairesPopupMenu_jMenuItem5_actionAdapter(this));
    jMenuItem6.setText("Pays");
    jMenuItem6.addActionListener(new
                                 CommentairesPopupMenu_jMenuItem6_actionAdapter(this));
    jMenu3.setText("Adresse de livraison");
    jMenuItem7.setText("Adresse");
    jMenuItem7.addActionListener(new
                                 CommentairesPopupMenu_jMenuItem7_actionAdapter(this));
    jMenuItem8.setText("Code postal");
    jMenuItem8.addActionListener(new
                                 CommentairesPopupMenu_jMenuItem8_actionAdapter(this));
    jMenuItem9.setText("Localité");
    jMenuItem9.addActionListener(new
                                 CommentairesPopupMenu_jMenuItem9_actionAdapter(this));
    jMenuItem10.setText("Pays");
    jMenuItem10.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem10_actionAdapter(this));
    // Items 11 to 16 are added directly to Client, below the two address submenus.
    jMenuItem11.setText("Numéro de téléphone principal");
    jMenuItem11.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem11_actionAdapter(this));
    jMenuItem12.setText("Autre numéro de téléphone");
    jMenuItem12.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem12_actionAdapter(this));
    jMenuItem13.setText("Numéro de fax");
    jMenuItem13.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem13_actionAdapter(this));
    jMenuItem14.setText("Adresse email");
    jMenuItem14.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem14_actionAdapter(this));
    jMenuItem15.setText("Nom du contact");
    jMenuItem15.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem15_actionAdapter(this));
    // Options.mTVA is read once, when this label is built; a later change to that value does not
    // relabel the item. The token inserted by its handler stays {CLIENT:TVA} whatever the label
    // says.
    jMenuItem16.setText("Numéro de " + Options.mTVA);
    jMenuItem16.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem16_actionAdapter(this));
    jMenu4.setText("Montant");
    jMenu5.setText("En toutes lettres");
    // Example: with Options.mTVA holding "TVA", this label reads "TVAC" and item 18 reads "Hors
    // TVA". Items 20 to 22 receive the same three labels, so only the parent submenu tells the
    // written-out amounts from the numeric ones.
    jMenuItem17.setText(Options.mTVA + "C");
    jMenuItem17.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem17_actionAdapter(this));
    jMenuItem18.setText("Hors " + Options.mTVA);
    jMenuItem18.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem18_actionAdapter(this));
    jMenuItem19.setText(Options.mTVA);
    jMenuItem19.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem19_actionAdapter(this));
    jMenuItem20.setText(Options.mTVA + "C");
    jMenuItem20.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem20_actionAdapter(this));
    jMenuItem21.setText("Hors " + Options.mTVA);
    jMenuItem21.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem21_actionAdapter(this));
    jMenuItem22.setText(Options.mTVA);
    jMenuItem22.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem22_actionAdapter(this));
    // Item 31 (Expression) is labelled in the Document block below but ends up in this Echéance
    // submenu.
    jMenu6.setText("Echéance");
    jMenuItem23.setText("Date d'échéance");
    jMenuItem23.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem23_actionAdapter(this));
    jMenuItem24.setText("Nombre de jours");
    jMenuItem24.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem24_actionAdapter(this));
    jMenu7.setText("Dossier");
    jMenuItem25.setText("Numéro de dossier");
    jMenuItem25.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem25_actionAdapter(this));
    jMenu8.setText("Document");
    jMenuItem26.setText("Type de document");
    jMenuItem26.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem26_actionAdapter(this));
    jMenuItem27.setText("Numéro du document");
    jMenuItem27.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem27_actionAdapter(this));
    // Deposit and remaining balance are labelled alongside the Document items but are added to the
    // Montant submenu, below its separator.
    jMenuItem28.setText("Acompte reçu");
    jMenuItem28.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem28_actionAdapter(this));
    jMenuItem29.setText("Solde restant à payer");
    jMenuItem29.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem29_actionAdapter(this));
    jMenuItem30.setText("Date du document");
    jMenuItem30.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem30_actionAdapter(this));
    // Placed under Echéance by the add calls, next to the due date and day count.
    jMenuItem31.setText("Expression");
    jMenuItem31.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem31_actionAdapter(this));
    jMenu9.setText("Macros");
    jMenuItem32.setText("{DOCID} : Identificateur du document");
    jMenuItem32.addActionListener(new CommentairesPopupMenu_jMenuItem32_actionAdapter(this));
    jMenuItem33.setText("{DOCSTATUS} Etat du document");
    jMenuItem33.addActionListener(new CommentairesPopupMenu_jMenuItem33_actionAdapter(this));
    jMenuItem34.setText("{DOCTYPE} : Type de document");
    jMenuItem34.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem34_actionAdapter(this));
    jMenuItem35.setText("{DOCSERIAL} : Numéro de série du document");
    jMenuItem35.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem35_actionAdapter(this));
    jMenu10.setText("Macros");
    jMenuItem36.setText("{DEVISE} : Sigle de la monnaie");
    jMenuItem36.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem36_actionAdapter(this));
    jMenuItem37.setText("{HR} : Trait horizontal");
    jMenuItem37.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem37_actionAdapter(this));
    jMenuItem38.setText("{RIB} : Relevé d'Identité Bancaire");
    jMenuItem38.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem38_actionAdapter(this));
    jMenuItem39.setText("{RIB:COURT} : Relevé d'Identité Bancaire (sans le titre)");
    jMenuItem39.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem39_actionAdapter(this));
    jMenuItem40.setText("{Date} : Date du jour");
    jMenuItem40.addActionListener(new
                                  CommentairesPopupMenu_jMenuItem40_actionAdapter(this));
    // jMenu11 also receives item 30 (Date du document), which is labelled in the Document block
    // above.
    jMenu11.setText("Date");
    jMenuItem41.setText("Date du premier jour du mois");
    jMenuItem41.addActionListener(new CommentairesPopupMenu_jMenuItem41_actionAdapter(this));
    jMenuItem42.setText("Date du dernier jour du mois");
    jMenuItem42.addActionListener(new CommentairesPopupMenu_jMenuItem42_actionAdapter(this));
    // jMenu12 and its items are set up here and filled further down. The submenu is then attached
    // to Document after the trailing separator.
    jMenu12.setText("Destinataire");
    jMenuItem43.setText("Dénomination");
    jMenuItem43.addActionListener(new CommentairesPopupMenu_jMenuItem43_actionAdapter(this));
    jMenuItem44.setText("Adresse");
    jMenuItem44.addActionListener(new CommentairesPopupMenu_jMenuItem44_actionAdapter(this));
    jMenuItem45.setText("Code postal");
    jMenuItem45.addActionListener(new CommentairesPopupMenu_jMenuItem45_actionAdapter(this));
    jMenuItem46.setText("Localité");
    jMenuItem46.addActionListener(new CommentairesPopupMenu_jMenuItem46_actionAdapter(this));
    jMenuItem47.setText("Pays");
    jMenuItem47.addActionListener(new CommentairesPopupMenu_jMenuItem47_actionAdapter(this));
    jMenuItem48.setText("Contact");
    jMenuItem48.addActionListener(new CommentairesPopupMenu_jMenuItem48_actionAdapter(this));

    // Top-level layout is Client, Montant, Echéance, then Dossier and Document side by side, then
    // Macros, with a separator between each group. jMenu12 is not added here, only inside
    // Document.
    add(jMenu1);
    addSeparator();
    add(jMenu4);
    addSeparator();
    add(jMenu6);
    addSeparator();
    add(jMenu7);
    add(jMenu8);
    addSeparator();
    add(jMenu10);
    // Client gets its two leading items, then both address submenus, then the remaining contact
    // items.
    jMenu1.add(jMenuItem1);
    jMenu1.add(jMenuItem2);
    jMenu1.add(jMenu2);
    jMenu1.add(jMenu3);
    jMenu1.add(jMenuItem11);
    jMenu1.add(jMenuItem12);
    jMenu1.add(jMenuItem13);
    jMenu1.add(jMenuItem14);
    jMenu1.add(jMenuItem15);
    jMenu1.add(jMenuItem16);
    jMenu2.add(jMenuItem3);
    jMenu2.add(jMenuItem4);
    jMenu2.add(jMenuItem5);
    jMenu2.add(jMenuItem6);
    jMenu3.add(jMenuItem7);
    jMenu3.add(jMenuItem8);
    jMenu3.add(jMenuItem9);
    jMenu3.add(jMenuItem10);
    jMenu4.add(jMenu5);
    jMenu4.add(jMenuItem20);
    jMenu4.add(jMenuItem21);
    jMenu4.add(jMenuItem22);
    jMenu4.addSeparator();
    jMenu4.add(jMenuItem28);
    jMenu4.add(jMenuItem29);
    jMenu5.add(jMenuItem17);
    jMenu5.add(jMenuItem18);
    jMenu5.add(jMenuItem19);
    jMenu6.add(jMenuItem23);
    jMenu6.add(jMenuItem24);
    // The Expression item closes the Echéance submenu.
    jMenu6.add(jMenuItem31);
    jMenu7.add(jMenuItem25);
    jMenu8.add(jMenuItem26);
    jMenu8.add(jMenuItem27);
    // The Date submenu sits between the document number and the first separator.
    jMenu8.add(jMenu11);
    jMenu8.addSeparator();
    jMenu8.add(jMenu9);
    jMenu8.addSeparator();

    // Destinataire lists name, address, postal code, locality, country and contact, in that order.
    jMenu12.add(jMenuItem43);
    jMenu12.add(jMenuItem44);
    jMenu12.add(jMenuItem45);
    jMenu12.add(jMenuItem46);
    jMenu12.add(jMenuItem47);
    jMenu12.add(jMenuItem48);
    jMenu8.add(jMenu12);
    // Document > Macros lists 32 to 35; top-level Macros lists 36 to 40.
    jMenu9.add(jMenuItem32);
    jMenu9.add(jMenuItem33);
    jMenu9.add(jMenuItem34);
    jMenu9.add(jMenuItem35);
    jMenu10.add(jMenuItem36);
    jMenu10.add(jMenuItem37);
    jMenu10.add(jMenuItem38);
    jMenu10.add(jMenuItem39);
    jMenu10.add(jMenuItem40);
    // Item 30 opens the Date submenu, above the first-day and last-day items.
    jMenu11.add(jMenuItem30);
    jMenu11.add(jMenuItem41);
    jMenu11.add(jMenuItem42);

  }

  /**
   * Replaces the target component. Each later insertion goes to whichever component was passed
   * most recently, so one menu instance can serve several editors if this is called before the
   * menu is shown.
   */
  void setJTextArea(BeTextComponent njt) {
    jt = njt;
  }

  /**
   * Hook called by insertFusionField after each insertion, with the component that received it.
   * Here it does nothing; being public and non-final, it can be overridden in a subclass to act on
   * the text just inserted.
   */
  public void postInsertion(BeTextComponent jTextArea) {
  }

  /**
   * Reads the selection end of jt first, and only when it is zero or more calls replaceSelection
   * with ff and then postInsertion. A negative value inserts nothing and skips the hook. Example:
   * a selection end of 0, at the very start of the text, still passes the check.
   */
  void insertFusionField(String ff) {
    int at = jt.getSelectionEnd();
    if (at >= 0) {
      jt.replaceSelection(ff);
      postInsertion(jt);
    }
  }

  /**
   * Each handler ignores its event and passes one fixed token to insertFusionField; the token, not
   * the menu label, is what lands in the text. This one serves Client > Numéro du client.
   */
  void jMenuItem1_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:ID}");
  }

  /**
   * Client > Dénomination.
   */
  void jMenuItem2_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:DENOMINATION}");
  }

  /**
   * Items 3 to 6, in Client > Adresse principale, use the plain CLIENT: address keys.
   */
  void jMenuItem3_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:ADRESSE}");
  }

  void jMenuItem4_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:CP}");
  }

  void jMenuItem5_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:LOCALITE}");
  }

  void jMenuItem6_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:PAYS}");
  }

  /**
   * Items 7 to 10, in Client > Adresse de livraison, use the same keys with LIVRAISON_ in front of
   * the field name.
   */
  void jMenuItem7_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:LIVRAISON_ADRESSE}");
  }

  void jMenuItem8_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:LIVRAISON_CP}");
  }

  void jMenuItem9_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:LIVRAISON_LOCALITE}");
  }

  void jMenuItem10_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:LIVRAISON_PAYS}");
  }

  /**
   * TEL is used for the main phone number and TEL1 for the other number; both items sit directly
   * under Client.
   */
  void jMenuItem11_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:TEL}");
  }

  void jMenuItem12_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:TEL1}");
  }

  /**
   * Fax, email and contact name also sit directly under Client.
   */
  void jMenuItem13_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:FAX}");
  }

  void jMenuItem14_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:EMAIL}");
  }

  void jMenuItem15_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:CONTACT}");
  }

  /**
   * The token stays CLIENT:TVA even when Options.mTVA gives the label a different wording.
   */
  void jMenuItem16_actionPerformed(ActionEvent e) {
    insertFusionField("{CLIENT:TVA}");
  }

  /**
   * Items 17 to 19, under Montant > En toutes lettres, put the ENLETTRES: prefix on the same three
   * keys that items 20 to 22 insert bare.
   */
  void jMenuItem17_actionPerformed(ActionEvent e) {
    insertFusionField("{ENLETTRES:MONTANT_TTC}");
  }

  void jMenuItem18_actionPerformed(ActionEvent e) {
    insertFusionField("{ENLETTRES:MONTANT_HTVA}");
  }

  void jMenuItem19_actionPerformed(ActionEvent e) {
    insertFusionField("{ENLETTRES:MONTANT_TVA}");
  }

  /**
   * Items 20 to 22 sit directly under Montant and insert the bare amount keys.
   */
  void jMenuItem20_actionPerformed(ActionEvent e) {
    insertFusionField("{MONTANT_TTC}");
  }

  void jMenuItem21_actionPerformed(ActionEvent e) {
    insertFusionField("{MONTANT_HTVA}");
  }

  void jMenuItem22_actionPerformed(ActionEvent e) {
    insertFusionField("{MONTANT_TVA}");
  }

  /**
   * ECHEANCEDATE is used for the due date and ECHEANCE for the number of days; both items are in
   * the Echéance submenu.
   */
  void jMenuItem23_actionPerformed(ActionEvent e) {
    insertFusionField("{ECHEANCEDATE}");
  }

  void jMenuItem24_actionPerformed(ActionEvent e) {
    insertFusionField("{ECHEANCE}");
  }

  /**
   * Only entry of the Dossier submenu.
   */
  void jMenuItem25_actionPerformed(ActionEvent e) {
    insertFusionField("{DOSSIER:ID}");
  }

  /**
   * Items 26 and 27 are the first two entries of Document.
   */
  void jMenuItem26_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:TYPE}");
  }

  void jMenuItem27_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:ID}");
  }

  /**
   * Items 28 and 29 sit under Montant, below its separator, though their tokens have no MONTANT
   * prefix.
   */
  void jMenuItem28_actionPerformed(ActionEvent e) {
    insertFusionField("{ACOMPTE}");
  }

  void jMenuItem29_actionPerformed(ActionEvent e) {
    insertFusionField("{SOLDE}");
  }

  /**
   * Document > Date. Items 41 and 42 extend this same DOCUMENT:DATE key with :DEBUT and :FIN.
   */
  void jMenuItem30_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:DATE}");
  }

  /**
   * Serves the Expression entry under Echéance.
   */
  void jMenuItem31_actionPerformed(ActionEvent e) {
    insertFusionField("{ECHEANCEEXPR}");
  }

  /**
   * Handlers 32 to 42 are public, while the earlier ones are package-private; the body is the same
   * single call. Items 32 to 35 serve Document > Macros.
   */
  public void jMenuItem32_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCID}");
  }

  public void jMenuItem33_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCSTATUS}");
  }

  public void jMenuItem34_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCTYPE}");
  }

  public void jMenuItem35_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCSERIAL}");
  }

  /**
   * Items 36 to 40 serve the top-level Macros submenu.
   */
  public void jMenuItem36_actionPerformed(ActionEvent e) {
    insertFusionField("{DEVISE}");
  }

  public void jMenuItem37_actionPerformed(ActionEvent e) {
    insertFusionField("{HR}");
  }

  public void jMenuItem38_actionPerformed(ActionEvent e) {
    insertFusionField("{RIB}");
  }

  /**
   * Short bank-details variant, placed right after the full one in the menu.
   */
  public void jMenuItem39_actionPerformed(ActionEvent e) {
    insertFusionField("{RIB:COURT}");
  }

  /**
   * Top-level Macros entry for today's date.
   */
  public void jMenuItem40_actionPerformed(ActionEvent e) {
    insertFusionField("{DATE}");
  }

  /**
   * Items 41 and 42 close Document > Date.
   */
  public void jMenuItem41_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:DATE:DEBUT}");
  }

  public void jMenuItem42_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:DATE:FIN}");
  }

  /**
   * Each adapter keeps the menu passed to its constructor, which jbInit gives as this, and
   * forwards every event unchanged to the handler with the same number. This one serves Document >
   * Date > Date du dernier jour du mois.
   */
  private class CommentairesPopupMenu_jMenuItem42_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem42_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem42_actionPerformed(e);
    }
  }

  /**
   * Serves Document > Date > Date du premier jour du mois.
   */
  private class CommentairesPopupMenu_jMenuItem41_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem41_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem41_actionPerformed(e);
    }
  }

  /**
   * Serves the top-level Macros entry for today's date.
   */
  private class CommentairesPopupMenu_jMenuItem40_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem40_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem40_actionPerformed(e);
    }
  }

  /**
   * Serves the short bank-details entry of the top-level Macros submenu.
   */
  private class CommentairesPopupMenu_jMenuItem39_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem39_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem39_actionPerformed(e);
    }
  }

  /**
   * Serves the full bank-details entry of the top-level Macros submenu.
   */
  private class CommentairesPopupMenu_jMenuItem38_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem38_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem38_actionPerformed(e);
    }
  }

  /**
   * Serves the horizontal-rule entry of the top-level Macros submenu.
   */
  private class CommentairesPopupMenu_jMenuItem37_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem37_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem37_actionPerformed(e);
    }
  }

  /**
   * Serves the currency entry, the first item of the top-level Macros submenu.
   */
  private class CommentairesPopupMenu_jMenuItem36_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem36_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem36_actionPerformed(e);
    }
  }

  /**
   * Adapters 32 to 35 serve Document > Macros; this one serves the serial number.
   */
  private class CommentairesPopupMenu_jMenuItem35_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem35_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem35_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem34_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem34_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem34_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem33_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem33_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem33_actionPerformed(e);
    }
  }

  /**
   * Serves the document identifier, the first entry of Document > Macros.
   */
  private class CommentairesPopupMenu_jMenuItem32_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem32_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem32_actionPerformed(e);
    }
  }

  /**
   * Adapters 1 to 31 leave adaptee package-private, unlike the later ones, but behave the same.
   * This one serves Client > Numéro du client.
   */
  private class CommentairesPopupMenu_jMenuItem1_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem1_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem1_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem2_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem2_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem2_actionPerformed(e);
    }
  }

  /**
   * Adapters 3 to 6 serve Client > Adresse principale.
   */
  private class CommentairesPopupMenu_jMenuItem3_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem3_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem3_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem4_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem4_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem4_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem5_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem5_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem5_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem6_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem6_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem6_actionPerformed(e);
    }
  }

  /**
   * Adapters 7 to 10 serve Client > Adresse de livraison.
   */
  private class CommentairesPopupMenu_jMenuItem7_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem7_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem7_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem8_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem8_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem8_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem9_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem9_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem9_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem10_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem10_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem10_actionPerformed(e);
    }
  }

  /**
   * Serves the main phone number directly under Client.
   */
  private class CommentairesPopupMenu_jMenuItem11_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem11_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem11_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem12_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem12_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem12_actionPerformed(e);
    }
  }

  /**
   * The adapters for items 14 and 15 are declared ahead of item 13's. Declaration order has no
   * effect, because jbInit binds each adapter to its item by name.
   */
  private class CommentairesPopupMenu_jMenuItem14_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem14_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem14_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem15_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem15_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem15_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem13_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem13_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem13_actionPerformed(e);
    }
  }

  /**
   * Serves the tax-number item, whose label depends on Options.mTVA.
   */
  private class CommentairesPopupMenu_jMenuItem16_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem16_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem16_actionPerformed(e);
    }
  }

  /**
   * Adapters 17 to 19 serve Montant > En toutes lettres.
   */
  private class CommentairesPopupMenu_jMenuItem17_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem17_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem17_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem18_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem18_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem18_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem19_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem19_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem19_actionPerformed(e);
    }
  }

  /**
   * Adapters 20 to 22 serve the numeric amount items directly under Montant.
   */
  private class CommentairesPopupMenu_jMenuItem20_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem20_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem20_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem21_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem21_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem21_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem22_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem22_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem22_actionPerformed(e);
    }
  }

  /**
   * Serves the due-date entry of Echéance.
   */
  private class CommentairesPopupMenu_jMenuItem23_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem23_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem23_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem24_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem24_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem24_actionPerformed(e);
    }
  }

  /**
   * Serves the only entry of Dossier.
   */
  private class CommentairesPopupMenu_jMenuItem25_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem25_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem25_actionPerformed(e);
    }
  }

  /**
   * Serves the document type under Document.
   */
  private class CommentairesPopupMenu_jMenuItem26_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem26_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem26_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem27_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem27_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem27_actionPerformed(e);
    }
  }

  /**
   * Serves the deposit entry, placed under Montant after its separator.
   */
  private class CommentairesPopupMenu_jMenuItem28_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem28_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem28_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem29_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem29_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem29_actionPerformed(e);
    }
  }

  /**
   * Serves Document > Date > Date du document.
   */
  private class CommentairesPopupMenu_jMenuItem30_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem30_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem30_actionPerformed(e);
    }
  }

  /**
   * Serves the Expression entry under Echéance.
   */
  private class CommentairesPopupMenu_jMenuItem31_actionAdapter
      implements ActionListener {
    CommentairesPopupMenu adaptee;

    CommentairesPopupMenu_jMenuItem31_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem31_actionPerformed(e);
    }
  }

  /**
   * Handlers 43 to 48 serve Document > Destinataire. They insert DOCUMENT: keys, kept separate
   * from the CLIENT: keys of the Client submenu.
   */
  void jMenuItem43_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:DENOMINATION}");
  }

  void jMenuItem44_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:ADRESSE}");
  }

  void jMenuItem45_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:CP}");
  }

  void jMenuItem46_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:LOCALITE}");
  }

  void jMenuItem47_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:PAYS}");
  }

  /**
   * Contact, the last entry of Destinataire.
   */
  void jMenuItem48_actionPerformed(ActionEvent e) {
    insertFusionField("{DOCUMENT:CONTCACT}");
  }

  /**
   * Adapters 43 to 48 serve Document > Destinataire, in menu order; this one serves Dénomination.
   */
  private class CommentairesPopupMenu_jMenuItem43_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem43_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem43_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem44_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem44_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem44_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem45_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem45_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem45_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem46_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem46_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem46_actionPerformed(e);
    }
  }

  private class CommentairesPopupMenu_jMenuItem47_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem47_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem47_actionPerformed(e);
    }
  }

  /**
   * Serves Contact, the last entry of Destinataire.
   */
  private class CommentairesPopupMenu_jMenuItem48_actionAdapter
      implements ActionListener {
    private CommentairesPopupMenu adaptee;
    CommentairesPopupMenu_jMenuItem48_actionAdapter(CommentairesPopupMenu
        adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem48_actionPerformed(e);
    }
  }
}
