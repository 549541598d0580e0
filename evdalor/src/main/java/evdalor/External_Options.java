/*
 * Exposes the application's global settings, which live as static fields of Options and OptColors,
 * to the bradetor interpreter as string-keyed properties that scripts can read and write. Scripts
 * call external_get and external_set, which pull string arguments out of the call node and hand
 * them to getOpt and setOpt. Those two methods map each dotted property name to one static field
 * and convert between that field's type and a string. After every write, external_set clears the
 * PZ caches and saves the settings. The class itself keeps no state of its own, so every instance
 * sees and changes the same settings.
 */
package evdalor;

import static evdalor.Options.*;

import bradetor.Bivalence;
import bradetor.Node;
import bradetor.externals.AExtVObject;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

import evdalor.html.HtmlDoc;

import java.awt.Color;

/**
 * Interpreter-facing wrapper: the only instance members are the two external_* entry points and
 * clone_my_self; the conversion logic is in the static getOpt and setOpt, which Java code can call
 * directly without going through a Node.
 */
public class External_Options implements AExtVObject {

  Node objet = null;

  /**
   * Nothing to set up, because every value read or written goes through static fields reached by
   * the static import of Options and through OptColors.
   */
  public External_Options() {
  }

  /**
   * Reads one setting as a string by walking a chain of equalsIgnoreCase tests, so
   * "FONT.BODY.SIZE" and "font.body.size" both match. An unknown name falls through every branch
   * and returns null, as does a known name whose String field holds null. A null prop throws
   * NullPointerException at the first comparison. Numbers are formatted with Integer, Long or
   * Double.toString, booleans as literal strings, and colours through HtmlDoc.colorStr. Each
   * branch here has a matching branch in setOpt, so a value read here can normally be written back
   * with the same name.
   */
  public static String getOpt(String prop) {
    // Stays null unless a branch matches; external_get relies on that null to return an
    // interpreter "nothing" rather than a string.
    String res = null;
    if (prop.equalsIgnoreCase("font.address.name")) {
      res = prn_fontNameAdresse;
    } else if (prop.equalsIgnoreCase("font.address.size")) {
      res = Integer.toString(prn_fontHeightAdresse);
    } else if (prop.equalsIgnoreCase("font.header.name")) {
      res = prn_fontNameHeader;
    } else if (prop.equalsIgnoreCase("font.header.size")) {
      res = Integer.toString(prn_fontHeightHeader);
    } else if (prop.equalsIgnoreCase("font.footer.name")) {
      res = prn_fontNameFooter;
    } else if (prop.equalsIgnoreCase("font.footer.size")) {
      res = Integer.toString(prn_fontHeightFooter);
    } else if (prop.equalsIgnoreCase("font.comment.name")) {
      res = prn_fontNameCommentaires;
    } else if (prop.equalsIgnoreCase("font.comment.size")) {
      res = Integer.toString(prn_fontHeightCommentaires);
    } else if (prop.equalsIgnoreCase("font.body.name")) {
      res = prn_fontName2;
    } else if (prop.equalsIgnoreCase("font.body.small-size")) {
      res = Integer.toString(prn_fontHeight4);
    } else if (prop.equalsIgnoreCase("font.body.size")) {
      res = Integer.toString(prn_fontHeight3);
    } else if (prop.equalsIgnoreCase("tax.account1.label")) {
      res = compte1_mention;
    } else if (prop.equalsIgnoreCase("tax.account2.label")) {
      res = compte2_mention;
    } else if (prop.equalsIgnoreCase("tax.account3.label")) {
      res = compte3_mention;
    } else if (prop.equalsIgnoreCase("tax.account4.label")) {
      res = compte4_mention;
    } else if (prop.equalsIgnoreCase("tax.account5.label")) {
      res = compte5_mention;
    } else if (prop.equalsIgnoreCase("tax.account1.function")) {
      res = compte1_fx;
    } else if (prop.equalsIgnoreCase("tax.account2.function")) {
      res = compte2_fx;
    } else if (prop.equalsIgnoreCase("tax.account3.function")) {
      res = compte3_fx;
    } else if (prop.equalsIgnoreCase("tax.account4.function")) {
      res = compte4_fx;
    } else if (prop.equalsIgnoreCase("tax.account5.function")) {
      res = compte5_fx;
    } else if (prop.equalsIgnoreCase("tax.general.function")) {
      res = fxGeneralMacro;
    } else if (prop.equalsIgnoreCase("tax.functions.enable")) {
      // Booleans in the tax, locale, agreement, editor, numbering and mail groups come back as
      // upper-case "TRUE"/"FALSE", while the page, items-grid, stock, address and system groups
      // further down use lower-case "true"/"false". setOpt accepts either casing for both groups.
      res = fxMacrosActivated ? "TRUE" : "FALSE";
    } else if (prop.equalsIgnoreCase("vat.mode1.label")) {
      res = exprTVA1;
    } else if (prop.equalsIgnoreCase("vat.mode2.label")) {
      res = exprTVA2;
    } else if (prop.equalsIgnoreCase("vat.mode3.label")) {
      res = exprTVA3;
    } else if (prop.equalsIgnoreCase("vat.mode4.label")) {
      res = exprTVA4;
    } else if (prop.equalsIgnoreCase("vat.intracom.label")) {
      res = intracommunautaire;
    } else if (prop.equalsIgnoreCase("vat.counterparty.label")) {
      res = cocontractant;
    } else if (prop.equalsIgnoreCase("vat.exemption.label")) {
      res = exoneration;
    } else if (prop.equalsIgnoreCase("vat.mode1.rate")) {
      // Rates are shown with Double.toString, so a stored rate of 21 reads as "21.0".
      res = Double.toString(tauxTVA1);
    } else if (prop.equalsIgnoreCase("vat.mode2.rate")) {
      res = Double.toString(tauxTVA2);
    } else if (prop.equalsIgnoreCase("vat.mode3.rate")) {
      res = Double.toString(tauxTVA3);
    } else if (prop.equalsIgnoreCase("vat.mode4.rate")) {
      res = Double.toString(tauxTVA4);
    } else if (prop.equalsIgnoreCase("vat.label")) {
      res = mTVA;
    } else if (prop.equalsIgnoreCase("locale.vat.iso")) {
      res = codeLocTVA;
    } else if (prop.equalsIgnoreCase("locale.currency.label")) {
      res = LocDevise;
    } else if (prop.equalsIgnoreCase("locale.currency.decimal")) {
      // The three currency values read here are the ones whose setters call Compta.resetOptions();
      // the rounding flag read below is not.
      res = Integer.toString(deciX_X);
    } else if (prop.equalsIgnoreCase("locale.currency.decimal.sum")) {
      res = Integer.toString(sumX_X);
    } else if (prop.equalsIgnoreCase("locale.currency.modulo")) {
      res = Double.toString(totX_X);
    } else if (prop.equalsIgnoreCase("locale.currency.rounding")) {
      res = deviseEntiere ? "TRUE" : "FALSE";
    } else if (prop.equalsIgnoreCase("title.invoice")) {
      res = fhd_fact;
    } else if (prop.equalsIgnoreCase("title.credit-note")) {
      res = fhd_note;
    } else if (prop.equalsIgnoreCase("title.offer")) {
      res = fhd_devis;
    } else if (prop.equalsIgnoreCase("title.order")) {
      res = fhd_commande;
    } else if (prop.equalsIgnoreCase("title.delivery")) {
      res = fhd_livraison;
    } else if (prop.equalsIgnoreCase("title.vat")) {
      res = fhd_tva;
    } else if (prop.equalsIgnoreCase("title.tax")) {
      res = fhd_fiscalite;
    } else if (prop.equalsIgnoreCase("title.vat-client")) {
      res = fhd_tvaClient;
    } else if (prop.equalsIgnoreCase("title.tvq-client")) {
      res = fhd_tvqClient;
    } else if (prop.equalsIgnoreCase("title.client-name")) {
      res = fhd_nomPrenom;
    } else if (prop.equalsIgnoreCase("title.date")) {
      res = fhd_date;
    } else if (prop.equalsIgnoreCase("title.date.from")) {
      res = fhd_datedu;
    } else if (prop.equalsIgnoreCase("title.price")) {
      res = fhd_prix;
    } else if (prop.equalsIgnoreCase("title.quantity")) {
      res = fhd_quantite;
    } else if (prop.equalsIgnoreCase("title.description")) {
      res = fhd_description;
    } else if (prop.equalsIgnoreCase("title.amount")) {
      res = fhd_montant;
    } else if (prop.equalsIgnoreCase("title.amount-payed")) {
      res = fhd_montant_paye;
    } else if (prop.equalsIgnoreCase("title.amount-tax-free")) {
      res = fhd_montantHTVA;
    } else if (prop.equalsIgnoreCase("title.subtotal-tax-free")) {
      res = fhd_sousTotalHTVA;
    } else if (prop.equalsIgnoreCase("title.amount-tax-included")) {
      res = fhd_montantTVAC;
    } else if (prop.equalsIgnoreCase("title.advance")) {
      res = fhd_acompte;
    } else if (prop.equalsIgnoreCase("title.to-pay")) {
      res = fhd_aPayer;
    } else if (prop.equalsIgnoreCase("title.acquit")) {
      res = fhd_pourAcquit;
    } else if (prop.equalsIgnoreCase("title.maturity")) {
      res = fhd_echeance;
    } else if (prop.equalsIgnoreCase("title.summary")) {
      res = fhd_recapitulatif;
    } else if (prop.equalsIgnoreCase("title.reference")) {
      res = fhd_ref;
    } else if (prop.equalsIgnoreCase("title.drawback")) {
      res = fhd_remise;
    } else if (prop.equalsIgnoreCase("title.global-drawback")) {
      res = fhd_remiseGlobale;
    } else if (prop.equalsIgnoreCase("title.agreement")) {
      res = fhd_pourAccord;
    } else if (prop.equalsIgnoreCase("title.grand-total")) {
      res = fhd_grandTotal;
    } else if (prop.equalsIgnoreCase("title.conditions-terms")) {
      res = fhd_conditions;
    } else if (prop.equalsIgnoreCase("title.comments")) {
      res = fhd_commentaires;
    } else if (prop.equalsIgnoreCase("agreement.label")) {
      res = echeance;
    } else if (prop.equalsIgnoreCase("agreement.reminder-days")) {
      res = Integer.toString(rappelDay);
    } else if (prop.equalsIgnoreCase("agreement.reminder-end-of-month")) {
      res = rappelFinDeMois ? "TRUE" : "FALSE";
    } else if (prop.equalsIgnoreCase("delivery-agreement.label")) {
      res = echeanceLivr;
    } else if (prop.equalsIgnoreCase("delivery-agreement.reminder-days")) {
      res = Integer.toString(livraisonDay);
    } else if (prop.equalsIgnoreCase("conditions-terms.text")) {
      res = conditionsTxt;
    } else if (prop.equalsIgnoreCase("conditions-terms.text.enable")) {
      res = prn_conditions ? "TRUE" : "FALSE";
    } else if (prop.equalsIgnoreCase("editor.tax-included.enable")) {
      res = factureOnTTC ? "TRUE" : "FALSE";
    } else if (prop.equalsIgnoreCase("editor.ask-date.enable")) {
      res = edit_askForDate ? "TRUE" : "FALSE";
    } else if (prop.equalsIgnoreCase("editor.default-comments.text")) {
      res = commentaire;
    } else if (prop.equalsIgnoreCase("correspondence.default-city")) {
      res = rappelVille;
    } else if (prop.equalsIgnoreCase("correspondence.default-overdue-reminder.text")) {
      res = rappelTxt;
    } else if (prop.equalsIgnoreCase("correspondence.default-reminder.text")) {
      res = relanceTxt;
    } else if (prop.equalsIgnoreCase("correspondence.default-letter.text")) {
      res = lettreTxt;
    } else if (prop.equalsIgnoreCase("correspondence.default-email.text")) {
      res = factureEmailTxt;
    } else if (prop.equalsIgnoreCase("correspondence.default-client-account.text")) {
      res = compteTxt;
    } else if (prop.equalsIgnoreCase("numbering.reports")) {
      // Numbering formats are not plain fields here; they go through the Options accessor methods,
      // and setOpt uses the matching setters.
      res = getNumberingFormat_rep();
    } else if (prop.equalsIgnoreCase("numbering.documents")) {
      res = getNumberingFormat_doc();
    } else if (prop.equalsIgnoreCase("numbering.first-invoice.offset")) {
      // getStartingIds takes a document-kind index: 1 is read under the invoice name, 2 offer, 3
      // order, 4 delivery. setOpt passes the same index numbers, so the two sides must stay in
      // step.
      res = Long.toString(getStartingIds(1));
    } else if (prop.equalsIgnoreCase("numbering.first-offer.offset")) {
      res = Long.toString(getStartingIds(2));
    } else if (prop.equalsIgnoreCase("numbering.first-order.offset")) {
      res = Long.toString(getStartingIds(3));
    } else if (prop.equalsIgnoreCase("numbering.first-delivery.offset")) {
      res = Long.toString(getStartingIds(4));
    } else if (prop.equalsIgnoreCase("numbering.fiscal-year.first-month")) {
      // The first month of the fiscal year comes from an Options getter rather than a field and is
      // printed as an int.
      res = Integer.toString(Options.getInitialMois());
    } else if (prop.equalsIgnoreCase("numbering.fiscal-year.first-year-offsets-enable")) {
      res = isCustomFirstIndex() ? "TRUE" : "FALSE";
    } else if (prop.equalsIgnoreCase("mail.server.name")) {
      res = smtpServer;
    } else if (prop.equalsIgnoreCase("mail.server.port")) {
      res = Integer.toString(smtpPort);
    } else if (prop.equalsIgnoreCase("mail.server.delay")) {
      res = Integer.toString(smtpDelay);
    } else if (prop.equalsIgnoreCase("mail.server.ssl")) {
      res = smtpUseSSL ? "TRUE" : "FALSE";
    } else if (prop.equalsIgnoreCase("mail.server.auth")) {
      res = smtpUseAUTH ? "TRUE" : "FALSE";
    } else if (prop.equalsIgnoreCase("mail.server.login")) {
      res = smtpAUTH_Login;
    } else if (prop.equalsIgnoreCase("mail.server.pass")) {
      res = smtpAUTH_Pass;
    } else if (prop.equalsIgnoreCase("mail.sender")) {
      res = myEmailAdress;
    } else if (prop.equalsIgnoreCase("mail.signature")) {
      res = factureEmailSignature;
    } else if (prop.equalsIgnoreCase("page.width")) {
      // Page size and margins are kept in pica internally and reported in centimetres through
      // pica2cm. setOpt converts back with cm2pica, so scripts always work in centimetres.
      res = Double.toString(Options.pica2cm(prn_widthA4));
    } else if (prop.equalsIgnoreCase("page.height")) {
      res = Double.toString(Options.pica2cm(prn_heightA4));
    } else if (prop.equalsIgnoreCase("page.margin.top")) {
      res = Double.toString(Options.pica2cm(prn_topMargin));
    } else if (prop.equalsIgnoreCase("page.margin.left")) {
      res = Double.toString(Options.pica2cm(prn_leftMargin));
    } else if (prop.equalsIgnoreCase("page.margin.bottom")) {
      res = Double.toString(Options.pica2cm(prn_bottomMargin));
    } else if (prop.equalsIgnoreCase("page.margin.right")) {
      res = Double.toString(Options.pica2cm(prn_rightMargin));
    } else if (prop.equalsIgnoreCase("page.pdf.quality")) {
      // The stored quality is a small int: -1 reads as "low", 1 as "best", and 0 or any other
      // value as "normal". setOpt writes only -1, 0 or 1.
      switch (prn_PDFQuality) {
        case -1:
          res= "low";
          break;
        case 1:
          res= "best";
          break;
        default: 
          res= "normal";
          break;
      }
    } else if (prop.equalsIgnoreCase("page.header.text-line1")) {
      res = prn_hdtxt1;
    } else if (prop.equalsIgnoreCase("page.header.text-line2")) {
      res = prn_hdtxt2;
    } else if (prop.equalsIgnoreCase("page.header.text-line3")) {
      res = prn_hdtxt3;
    } else if (prop.equalsIgnoreCase("page.header.text-line4")) {
      res = prn_hdtxt4;
    } else if (prop.equalsIgnoreCase("page.header.text-line5")) {
      res = prn_hdtxt5;
    } else if (prop.equalsIgnoreCase("page.header.text-line6")) {
      res = prn_hdtxt6;
    } else if (prop.equalsIgnoreCase("page.header.text-line7")) {
      res = prn_hdtxt7;
    } else if (prop.equalsIgnoreCase("page.header.text-line8")) {
      res = prn_hdtxt8;
    } else if (prop.equalsIgnoreCase("page.header.printer.enable")) {
      // The header and footer flags below use lower-case strings, unlike the upper-case flags
      // earlier in this method.
      res = prn_header ? "true" : "false";
    } else if (prop.equalsIgnoreCase("page.header.pdf.enable")) {
      res = prn_headerPDF ? "true" : "false";
    } else if (prop.equalsIgnoreCase("page.header.separation-lines.enable")) {
      res = prn_hdline ? "true" : "false";
    } else if (prop.equalsIgnoreCase("page.header.logo.align")) {
      // prn_logoAlign is stored upper case by setOpt ("LEFT", "CENTER", "RIGHT") and lower-cased
      // here, so a script reads "center" after writing "Center".
      res = prn_logoAlign.toLowerCase();
    } else if (prop.equalsIgnoreCase("page.footer.text-line1.left")) {
      res = prn_fttxt1;
    } else if (prop.equalsIgnoreCase("page.footer.text-line1.center")) {
      res = prn_fttxt2;
    } else if (prop.equalsIgnoreCase("page.footer.text-line1.right")) {
      res = prn_fttxt3;
    } else if (prop.equalsIgnoreCase("page.footer.text-line2.left")) {
      res = prn_fttxt4;
    } else if (prop.equalsIgnoreCase("page.footer.text-line2.center")) {
      res = prn_fttxt5;
    } else if (prop.equalsIgnoreCase("page.footer.text-line2.right")) {
      res = prn_fttxt6;
    } else if (prop.equalsIgnoreCase("page.footer.printer.enable")) {
      res = prn_footer ? "true" : "false";
    } else if (prop.equalsIgnoreCase("page.footer.pdf.enable")) {
      res = prn_footerPDF ? "true" : "false";
    } else if (prop.equalsIgnoreCase("page.footer.separation-lines.enable")) {
      res = prn_ftline ? "true" : "false";
    } else if (prop.equalsIgnoreCase("page.footer.spacing")) {
      // Reported as a double, so a stored 4 reads as "4.0"; setOpt accepts that text back.
      res = Double.toString(prn_footerPadding);
    } else if (prop.equalsIgnoreCase("case.width")) {
      // prn_cartoucheWidth is a relative value, not centimetres. It is converted to centimetres
      // against the current page width, itself first turned from pica into centimetres. The
      // reported case.width therefore depends on page.width as it is now, not as it was when
      // case.width was written.
      res = Double.toString(Options.pct2cm(prn_cartoucheWidth, Options.pica2cm(prn_widthA4)));
    } else if (prop.equalsIgnoreCase("case.spacing")) {
      res = Double.toString(prn_cartouchePadding);
    } else if (prop.equalsIgnoreCase("case.align")) {
      res = prn_cartoucheAlign;
    } else if (prop.equalsIgnoreCase("items-grid.date-column.enable")) {
      res = prn_dateCol ? "true" : "false";
    } else if (prop.equalsIgnoreCase("items-grid.ref-column.enable")) {
      res = prn_refCol ? "true" : "false";
    } else if (prop.equalsIgnoreCase("items-grid.discount-column.enable")) {
      res = prn_remiseCol ? "true" : "false";
    } else if (prop.equalsIgnoreCase("items-grid.draw-hlines.enable")) {
      res = prn_grid ? "true" : "false";
    } else if (prop.equalsIgnoreCase("items-grid.to-pay-bolded.enable")) {
      res = prn_montantTTC_BOLD ? "true" : "false";
    } else if (prop.equalsIgnoreCase("items-grid.dynamic.enable")) {
      res = prn_dynFact ? "true" : "false";
    } else if (prop.equalsIgnoreCase("items-grid.separate-comments.enable")) {
      res = prn_separateComments ? "true" : "false";
    } else if (prop.equalsIgnoreCase("items-grid.conditions-terms-before-grand-total.enable")) {
      res = prn_conditionsBefore ? "true" : "false";
    } else if (prop.equalsIgnoreCase("items-grid.extra-margin")) {
      // Same relative scheme as case.width, but scaled against the page height instead of the
      // width.
      res = Double.toString(Options.pct2cm(prn_detailsDeltaY, Options.pica2cm(prn_heightA4)));
    } else if (prop.equalsIgnoreCase("items-grid.prices-on-delivery.enable")) {
      res = prn_prixInLivraison ? "true" : "false";
    } else if (prop.equalsIgnoreCase("items-grid.advence.enable")) {
      res = prn_acompte ? "true" : "false";
    } else if (prop.equalsIgnoreCase("items-grid.to-pay-on-status.enable")) {
      res = prn_APayerBar ? "true" : "false";
    } else if (prop.equalsIgnoreCase("stock-manager.enable")) {
      res = stk_active ? "true" : "false";
    } else if (prop.equalsIgnoreCase("stock-manager.negative-quantity.enable")) {
      res = stk_negativeValue ? "true" : "false";
    } else if (prop.equalsIgnoreCase("stock-manager.default-quantity")) {
      // The default stock quantity is kept in Compta's amount representation and parsed back to a
      // double for display; setOpt stores it through Compta.toPriceAmount.
      res = Double.toString(Compta.parse(stk_defaultQuant));
    } else if (prop.equalsIgnoreCase("stock-manager.manage-on-invoices.enable")) {
      res = stk_onFacture ? "true" : "false";
    } else if (prop.equalsIgnoreCase("colors.text.default")) {
      // Colours are held as java.awt.Color objects in OptColors and formatted through
      // HtmlDoc.colorStr. The property names spelled "backgroung" must be matched exactly (apart
      // from case) by scripts, because setOpt uses the same spellings.
      res = HtmlDoc.colorStr(OptColors.color_default);
    } else if (prop.equalsIgnoreCase("colors.header.text")) {
      res = HtmlDoc.colorStr(OptColors.color_entete_texte);
    } else if (prop.equalsIgnoreCase("colors.header.backgroung")) {
      res = HtmlDoc.colorStr(OptColors.color_entete_fond);
    } else if (prop.equalsIgnoreCase("colors.header.borders")) {
      res = HtmlDoc.colorStr(OptColors.color_entete_bords);
    } else if (prop.equalsIgnoreCase("colors.footer.text")) {
      res = HtmlDoc.colorStr(OptColors.color_pied_texte);
    } else if (prop.equalsIgnoreCase("colors.footer.backgroung")) {
      res = HtmlDoc.colorStr(OptColors.color_pied_fond);
    } else if (prop.equalsIgnoreCase("colors.footer.borders")) {
      res = HtmlDoc.colorStr(OptColors.color_pied_bords);
    } else if (prop.equalsIgnoreCase("colors.address.text")) {
      res = HtmlDoc.colorStr(OptColors.color_adresse_texte);
    } else if (prop.equalsIgnoreCase("colors.column-header.text")) {
      res = HtmlDoc.colorStr(OptColors.color_colEntete_texte);
    } else if (prop.equalsIgnoreCase("colors.column-header.backgroung")) {
      res = HtmlDoc.colorStr(OptColors.color_colEntete_fond);
    } else if (prop.equalsIgnoreCase("colors.cell.text")) {
      res = HtmlDoc.colorStr(OptColors.color_cellule_texte);
    } else if (prop.equalsIgnoreCase("colors.cell.backgroung")) {
      res = HtmlDoc.colorStr(OptColors.color_cellule_fond);
    } else if (prop.equalsIgnoreCase("colors.cell.borders")) {
      res = HtmlDoc.colorStr(OptColors.color_cellule_bords);
    } else if (prop.equalsIgnoreCase("colors.title.text")) {
      res = HtmlDoc.colorStr(OptColors.color_titre_texte);
    } else if (prop.equalsIgnoreCase("colors.title.backgroung")) {
      res = HtmlDoc.colorStr(OptColors.color_titre_fond);
    } else if (prop.equalsIgnoreCase("colors.title.borders")) {
      res = HtmlDoc.colorStr(OptColors.color_titre_bords);
    } else if (prop.equalsIgnoreCase("colors.comment-title.text")) {
      res = HtmlDoc.colorStr(OptColors.color_commentaire_titre);
    } else if (prop.equalsIgnoreCase("colors.comment.text")) {
      res = HtmlDoc.colorStr(OptColors.color_commentaire_texte);
    } else if (prop.equalsIgnoreCase("address.translation.x")) {
      // The address offsets use the same relative storage as case.width: X is scaled against the
      // page width and Y (next branch) against the page height, both taken in centimetres.
      res = Double.toString(Options.pct2cm(prn_adresseX, Options.pica2cm(prn_widthA4)));
    } else if (prop.equalsIgnoreCase("address.translation.y")) {
      res = Double.toString(Options.pct2cm(prn_adresseY, Options.pica2cm(prn_heightA4)));
    } else if (prop.equalsIgnoreCase("address.contact.enable")) {
      res = prn_contactInAddress ? "true" : "false";
    } else if (prop.equalsIgnoreCase("address.reverse-pc.enable")) {
      res = prn_cpReverseInAddress ? "true" : "false";
    } else if (prop.equalsIgnoreCase("address.starting-delimiter")) {
      res = prn_adresseContactDelim1;
    } else if (prop.equalsIgnoreCase("address.ending-delimiter")) {
      res = prn_adresseContactDelim2;
    } else if (prop.equalsIgnoreCase("address.separator")) {
      res = prn_adresseLocaliteSeparator;
    } else if (prop.equalsIgnoreCase("system.help.enable")) {
      res = helpEnable ? "true" : "false";
    } else if (prop.equalsIgnoreCase("system.tips.enable")) {
      res = toolTipsEnable ? "true" : "false";
    } else if (prop.equalsIgnoreCase("system.print-mode")) {
      // Print mode is derived from two flags. usePrintCommand true always gives "command",
      // whatever prn_oldmethods holds. Otherwise prn_oldmethods true gives "native" and false
      // gives "java".
      if (prn_oldmethods&&!usePrintCommand) {
        res= "native";
      } else if (!prn_oldmethods&&!usePrintCommand) {
        res= "java";
      } else {
        res= "command";
      }
    } else if (prop.equalsIgnoreCase("system.print-command")) {
      res= cmdPrintCommand;
    }
    
    // Single exit point; res is still null here for any name not listed above.
    return res;
  }

  /**
   * Writes one setting from a string, using the same case-insensitive name chain as getOpt. An
   * unknown name is silently ignored and nothing changes. Numeric settings throw
   * NumberFormatException on text that does not parse, and colour settings throw it when
   * Color.decode rejects the text. Either way no field is changed, because the parse happens
   * before the assignment. The VAT rates throw InterpreterException when out of range. Boolean
   * settings become true only for "true" in any case. Untrimmed text such as " true", or a word
   * such as "yes", becomes false. This method does not save anything; external_set does that after
   * it returns.
   */
  public static void setOpt(String prop, String value) throws Exception {
    if (prop.equalsIgnoreCase("font.address.name")) {
      prn_fontNameAdresse = value;
    } else if (prop.equalsIgnoreCase("font.address.size")) {
      prn_fontHeightAdresse = Integer.parseInt(value);
    } else if (prop.equalsIgnoreCase("font.header.name")) {
      prn_fontNameHeader = value;
    } else if (prop.equalsIgnoreCase("font.header.size")) {
      prn_fontHeightHeader = Integer.parseInt(value);
    } else if (prop.equalsIgnoreCase("font.footer.name")) {
      prn_fontNameFooter = value;
    } else if (prop.equalsIgnoreCase("font.footer.size")) {
      prn_fontHeightFooter = Integer.parseInt(value);
    } else if (prop.equalsIgnoreCase("font.comment.name")) {
      prn_fontNameCommentaires = value;
    } else if (prop.equalsIgnoreCase("font.comment.size")) {
      prn_fontHeightCommentaires = Integer.parseInt(value);
    } else if (prop.equalsIgnoreCase("font.body.name")) {
      prn_fontName2 = value;
    } else if (prop.equalsIgnoreCase("font.body.small-size")) {
      prn_fontHeight4 = Integer.parseInt(value);
    } else if (prop.equalsIgnoreCase("font.body.size")) {
      prn_fontHeight3 = Integer.parseInt(value);
    } else if (prop.equalsIgnoreCase("tax.account1.label")) {
      compte1_mention = value;
    } else if (prop.equalsIgnoreCase("tax.account2.label")) {
      compte2_mention = value;
    } else if (prop.equalsIgnoreCase("tax.account3.label")) {
      compte3_mention = value;
    } else if (prop.equalsIgnoreCase("tax.account4.label")) {
      compte4_mention = value;
    } else if (prop.equalsIgnoreCase("tax.account5.label")) {
      compte5_mention = value;
    } else if (prop.equalsIgnoreCase("tax.account1.function")) {
      compte1_fx = value;
    } else if (prop.equalsIgnoreCase("tax.account2.function")) {
      compte2_fx = value;
    } else if (prop.equalsIgnoreCase("tax.account3.function")) {
      compte3_fx = value;
    } else if (prop.equalsIgnoreCase("tax.account4.function")) {
      compte4_fx = value;
    } else if (prop.equalsIgnoreCase("tax.account5.function")) {
      compte5_fx = value;
    } else if (prop.equalsIgnoreCase("tax.general.function")) {
      fxGeneralMacro = value;
    } else if (prop.equalsIgnoreCase("tax.functions.enable")) {
      // equalsIgnoreCase on the raw value, so "True", "TRUE" and "true" all enable the flag, and
      // any other text, including the empty string, disables it.
      fxMacrosActivated = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("vat.mode1.label")) {
      exprTVA1 = value;
    } else if (prop.equalsIgnoreCase("vat.mode2.label")) {
      exprTVA2 = value;
    } else if (prop.equalsIgnoreCase("vat.mode3.label")) {
      exprTVA3 = value;
    } else if (prop.equalsIgnoreCase("vat.mode4.label")) {
      exprTVA4 = value;
    } else if (prop.equalsIgnoreCase("vat.intracom.label")) {
      intracommunautaire = value;
    } else if (prop.equalsIgnoreCase("vat.counterparty.label")) {
      cocontractant = value;
    } else if (prop.equalsIgnoreCase("vat.exemption.label")) {
      exoneration = value;
    } else if (prop.equalsIgnoreCase("vat.mode1.rate")) {
      // The value is parsed into a local first, so a rejected rate leaves tauxTVA1 as it was. For
      // example, "0" or "-5" throws InterpreterException with an Invalid_parameter error and
      // assigns nothing.
      double pv= Double.parseDouble(value);
      if (pv<=0) {
        throw new InterpreterException(StdErrors.extend(StdErrors.Invalid_parameter, "vat.mode1.rate Property must be > 0."));
      }
      tauxTVA1 = pv;
    } else if (prop.equalsIgnoreCase("vat.mode2.rate")) {
      double pv= Double.parseDouble(value);
      if (pv<=0) {
        throw new InterpreterException(StdErrors.extend(StdErrors.Invalid_parameter, "vat.mode2.rate Property must be > 0."));
      }
      tauxTVA2 = pv;
    } else if (prop.equalsIgnoreCase("vat.mode3.rate")) {
      double pv= Double.parseDouble(value);
      if (pv<=0) {
        throw new InterpreterException(StdErrors.extend(StdErrors.Invalid_parameter, "vat.mode3.rate Property must be > 0."));
      }
      tauxTVA3 = pv;
    } else if (prop.equalsIgnoreCase("vat.mode4.rate")) {
      // Unlike modes 1 to 3, mode 4 accepts a zero rate: "0" is stored and only negative values
      // throw.
      double pv= Double.parseDouble(value);
      if (pv<0) {
        throw new InterpreterException(StdErrors.extend(StdErrors.Invalid_parameter, "vat.mode4.rate Property must be >= 0."));
      }
      tauxTVA4 = pv;
    } else if (prop.equalsIgnoreCase("vat.label")) {
      mTVA = value;
    } else if (prop.equalsIgnoreCase("locale.vat.iso")) {
      codeLocTVA = value;
    } else if (prop.equalsIgnoreCase("locale.currency.label")) {
      LocDevise = value;
    } else if (prop.equalsIgnoreCase("locale.currency.decimal")) {
      deciX_X = Integer.parseInt(value);
      // Each of the three currency numeric settings calls Compta.resetOptions() right after the
      // field changes. A new branch that touches deciX_X, sumX_X or totX_X needs the same call so
      // that Compta picks up the change.
      Compta.resetOptions();
    } else if (prop.equalsIgnoreCase("locale.currency.decimal.sum")) {
      sumX_X = Integer.parseInt(value);
      Compta.resetOptions();
    } else if (prop.equalsIgnoreCase("locale.currency.modulo")) {
      totX_X = Double.parseDouble(value);
      Compta.resetOptions();
    } else if (prop.equalsIgnoreCase("locale.currency.rounding")) {
      // The rounding flag only changes the field; Compta.resetOptions() is not called for it.
      deviseEntiere = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("title.invoice")) {
      fhd_fact = value;
    } else if (prop.equalsIgnoreCase("title.credit-note")) {
      fhd_note = value;
    } else if (prop.equalsIgnoreCase("title.offer")) {
      fhd_devis = value;
    } else if (prop.equalsIgnoreCase("title.order")) {
      fhd_commande = value;
    } else if (prop.equalsIgnoreCase("title.delivery")) {
      fhd_livraison = value;
    } else if (prop.equalsIgnoreCase("title.vat")) {
      fhd_tva = value;
    } else if (prop.equalsIgnoreCase("title.tax")) {
      fhd_fiscalite = value;
    } else if (prop.equalsIgnoreCase("title.vat-client")) {
      fhd_tvaClient = value;
    } else if (prop.equalsIgnoreCase("title.tvq-client")) {
      fhd_tvqClient = value;
    } else if (prop.equalsIgnoreCase("title.client-name")) {
      fhd_nomPrenom = value;
    } else if (prop.equalsIgnoreCase("title.date")) {
      fhd_date = value;
    } else if (prop.equalsIgnoreCase("title.date.from")) {
      fhd_datedu = value;
    } else if (prop.equalsIgnoreCase("title.price")) {
      fhd_prix = value;
    } else if (prop.equalsIgnoreCase("title.quantity")) {
      fhd_quantite = value;
    } else if (prop.equalsIgnoreCase("title.description")) {
      fhd_description = value;
    } else if (prop.equalsIgnoreCase("title.amount")) {
      fhd_montant = value;
    } else if (prop.equalsIgnoreCase("title.amount-payed")) {
      fhd_montant_paye = value;
    } else if (prop.equalsIgnoreCase("title.amount-tax-free")) {
      fhd_montantHTVA = value;
    } else if (prop.equalsIgnoreCase("title.subtotal-tax-free")) {
      fhd_sousTotalHTVA = value;
    } else if (prop.equalsIgnoreCase("title.amount-tax-included")) {
      fhd_montantTVAC = value;
    } else if (prop.equalsIgnoreCase("title.advance")) {
      fhd_acompte = value;
    } else if (prop.equalsIgnoreCase("title.to-pay")) {
      fhd_aPayer = value;
    } else if (prop.equalsIgnoreCase("title.acquit")) {
      fhd_pourAcquit = value;
    } else if (prop.equalsIgnoreCase("title.maturity")) {
      fhd_echeance = value;
    } else if (prop.equalsIgnoreCase("title.summary")) {
      fhd_recapitulatif = value;
    } else if (prop.equalsIgnoreCase("title.reference")) {
      fhd_ref = value;
    } else if (prop.equalsIgnoreCase("title.drawback")) {
      fhd_remise = value;
    } else if (prop.equalsIgnoreCase("title.global-drawback")) {
      fhd_remiseGlobale = value;
    } else if (prop.equalsIgnoreCase("title.agreement")) {
      fhd_pourAccord = value;
    } else if (prop.equalsIgnoreCase("title.grand-total")) {
      fhd_grandTotal = value;
    } else if (prop.equalsIgnoreCase("title.conditions-terms")) {
      fhd_conditions = value;
    } else if (prop.equalsIgnoreCase("title.comments")) {
      fhd_commentaires = value;
    } else if (prop.equalsIgnoreCase("agreement.label")) {
      echeance = value;
    } else if (prop.equalsIgnoreCase("agreement.reminder-days")) {
      rappelDay = Integer.parseInt(value);
    } else if (prop.equalsIgnoreCase("agreement.reminder-end-of-month")) {
      rappelFinDeMois = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("delivery-agreement.label")) {
      echeanceLivr = value;
    } else if (prop.equalsIgnoreCase("delivery-agreement.reminder-days")) {
      livraisonDay = Integer.parseInt(value);
    } else if (prop.equalsIgnoreCase("conditions-terms.text")) {
      conditionsTxt = value;
    } else if (prop.equalsIgnoreCase("conditions-terms.text.enable")) {
      prn_conditions = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("editor.tax-included.enable")) {
      factureOnTTC = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("editor.ask-date.enable")) {
      edit_askForDate = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("editor.default-comments.text")) {
      commentaire = value;
    } else if (prop.equalsIgnoreCase("correspondence.default-city")) {
      rappelVille = value;
    } else if (prop.equalsIgnoreCase("correspondence.default-overdue-reminder.text")) {
      rappelTxt = value;
    } else if (prop.equalsIgnoreCase("correspondence.default-reminder.text")) {
      relanceTxt = value;
    } else if (prop.equalsIgnoreCase("correspondence.default-letter.text")) {
      lettreTxt = value;
    } else if (prop.equalsIgnoreCase("correspondence.default-email.text")) {
      factureEmailTxt = value;
    } else if (prop.equalsIgnoreCase("correspondence.default-client-account.text")) {
      compteTxt = value;
    } else if (prop.equalsIgnoreCase("numbering.reports")) {
      // Numbering formats go through Options setters rather than direct field writes, so any
      // checking or side effect they have is applied here.
      setNumberingFormat_rep(value);
    } else if (prop.equalsIgnoreCase("numbering.documents")) {
      setNumberingFormat_doc(value);
    } else if (prop.equalsIgnoreCase("numbering.first-invoice.offset")) {
      // Document-kind indexes 1 to 4 match the ones getOpt passes to getStartingIds. The value
      // must parse as a long, so "1000.0" throws NumberFormatException.
      setStartingIds(1, Long.parseLong(value));
    } else if (prop.equalsIgnoreCase("numbering.first-offer.offset")) {
      setStartingIds(2, Long.parseLong(value));
    } else if (prop.equalsIgnoreCase("numbering.first-order.offset")) {
      setStartingIds(3, Long.parseLong(value));
    } else if (prop.equalsIgnoreCase("numbering.first-delivery.offset")) {
      setStartingIds(4, Long.parseLong(value));
    } else if (prop.equalsIgnoreCase("numbering.fiscal-year.first-month")) {
      setInitialMois(Integer.parseInt(value));
    } else if (prop.equalsIgnoreCase("numbering.fiscal-year.first-year-offsets-enable")) {
      setCustomFirstIndex(value.equalsIgnoreCase("TRUE"));
    } else if (prop.equalsIgnoreCase("mail.server.name")) {
      smtpServer = value;
    } else if (prop.equalsIgnoreCase("mail.server.port")) {
      smtpPort = Integer.parseInt(value);
    } else if (prop.equalsIgnoreCase("mail.server.delay")) {
      smtpDelay = Integer.parseInt(value);
    } else if (prop.equalsIgnoreCase("mail.server.ssl")) {
      smtpUseSSL = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("mail.server.auth")) {
      smtpUseAUTH = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("mail.server.login")) {
      smtpAUTH_Login = value;
    } else if (prop.equalsIgnoreCase("mail.server.pass")) {
      smtpAUTH_Pass = value;
    } else if (prop.equalsIgnoreCase("mail.sender")) {
      myEmailAdress = value;
    } else if (prop.equalsIgnoreCase("mail.signature")) {
      factureEmailSignature = value;
    } else if (prop.equalsIgnoreCase("page.width")) {
      // Input is in centimetres and is turned into pica with cm2pica. Changing page.width or
      // page.height after the relative settings (case.width, items-grid.extra-margin,
      // address.translation.*) leaves their stored values alone, so their centimetre readings in
      // getOpt will change.
      prn_widthA4 = Options.cm2pica(Double.parseDouble(value));
    } else if (prop.equalsIgnoreCase("page.height")) {
      prn_heightA4 = Options.cm2pica(Double.parseDouble(value));
    } else if (prop.equalsIgnoreCase("page.margin.top")) {
      prn_topMargin = Options.cm2pica(Double.parseDouble(value));
    } else if (prop.equalsIgnoreCase("page.margin.left")) {
      prn_leftMargin = Options.cm2pica(Double.parseDouble(value));
    } else if (prop.equalsIgnoreCase("page.margin.bottom")) {
      prn_bottomMargin = Options.cm2pica(Double.parseDouble(value));
    } else if (prop.equalsIgnoreCase("page.margin.right")) {
      prn_rightMargin = Options.cm2pica(Double.parseDouble(value));
    } else if (prop.equalsIgnoreCase("page.pdf.quality")) {
      // The value is trimmed and compared without case, so " Best " maps to 1. Anything that is
      // neither "low" nor "best" resets the quality to 0, which getOpt reports as "normal".
      if (value.trim().equalsIgnoreCase("low")) {
        prn_PDFQuality= -1;
      } else if (value.trim().equalsIgnoreCase("best")) {
        prn_PDFQuality= 1;
      } else {
        prn_PDFQuality= 0;
      }
    } else if (prop.equalsIgnoreCase("page.header.text-line1")) {
      prn_hdtxt1 = value;
    } else if (prop.equalsIgnoreCase("page.header.text-line2")) {
      prn_hdtxt2 = value;
    } else if (prop.equalsIgnoreCase("page.header.text-line3")) {
      prn_hdtxt3 = value;
    } else if (prop.equalsIgnoreCase("page.header.text-line4")) {
      prn_hdtxt4 = value;
    } else if (prop.equalsIgnoreCase("page.header.text-line5")) {
      prn_hdtxt5 = value;
    } else if (prop.equalsIgnoreCase("page.header.text-line6")) {
      prn_hdtxt6 = value;
    } else if (prop.equalsIgnoreCase("page.header.text-line7")) {
      prn_hdtxt7 = value;
    } else if (prop.equalsIgnoreCase("page.header.text-line8")) {
      prn_hdtxt8 = value;
    } else if (prop.equalsIgnoreCase("page.header.printer.enable")) {
      prn_header = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("page.header.pdf.enable")) {
      prn_headerPDF = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("page.header.separation-lines.enable")) {
      prn_hdline = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("page.header.logo.align")) {
      // Any value other than center or right, including a typo, falls back to "LEFT". The field is
      // always one of three upper-case words.
      if (value.trim().equalsIgnoreCase("center")) {
        prn_logoAlign= "CENTER";
      } else if (value.trim().equalsIgnoreCase("right")) {
        prn_logoAlign= "RIGHT";
      } else {
        prn_logoAlign= "LEFT";
      }
    } else if (prop.equalsIgnoreCase("page.footer.text-line1.left")) {
      prn_fttxt1 = value;
    } else if (prop.equalsIgnoreCase("page.footer.text-line1.center")) {
      prn_fttxt2 = value;
    } else if (prop.equalsIgnoreCase("page.footer.text-line1.right")) {
      prn_fttxt3 = value;
    } else if (prop.equalsIgnoreCase("page.footer.text-line2.left")) {
      prn_fttxt4 = value;
    } else if (prop.equalsIgnoreCase("page.footer.text-line2.center")) {
      prn_fttxt5 = value;
    } else if (prop.equalsIgnoreCase("page.footer.text-line2.right")) {
      prn_fttxt6 = value;
    } else if (prop.equalsIgnoreCase("page.footer.printer.enable")) {
      prn_footer = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("page.footer.pdf.enable")) {
      prn_footerPDF = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("page.footer.separation-lines.enable")) {
      prn_ftline = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("page.footer.spacing")) {
      // Parsed as a double and truncated to an int, so the "4.0" that getOpt returns for this
      // setting is stored as 4.
      prn_footerPadding = (int) Double.parseDouble(value);
    } else if (prop.equalsIgnoreCase("case.width")) {
      // Converted from centimetres to the relative form using the page width current at the time
      // of the call. Setting page.width first and case.width second gives the width the script
      // asked for.
      prn_cartoucheWidth = Options.cm2pct(Double.parseDouble(value), Options.pica2cm(prn_widthA4));
    } else if (prop.equalsIgnoreCase("case.spacing")) {
      // Padding is forced to a non-negative whole number and then rounded up to the next even
      // value. For example, "2.3" gives abs 2.3, ceil 3, then 3 % 2 = 1 is added for 4. "4" stays
      // 4, and "-1.2" gives abs 1.2, ceil 2, which stays 2.
      prn_cartouchePadding = Math.ceil(Math.abs(Double.parseDouble(value)));
      // After the ceil above the value is whole, so % 2 is 0 or 1; adding it turns an odd padding
      // into the next even one.
      prn_cartouchePadding += prn_cartouchePadding % 2;
    } else if (prop.equalsIgnoreCase("case.align")) {
      // Only five alignment words are kept, stored in lower case whatever the input casing. An
      // unrecognised value falls back to "top".
      if (value.trim().equalsIgnoreCase("top")) {
        prn_cartoucheAlign= "top";
      } else if (value.trim().equalsIgnoreCase("middle")) {
        prn_cartoucheAlign= "middle";
      } else if (value.trim().equalsIgnoreCase("bottom")) {
        prn_cartoucheAlign= "bottom";
      } else if (value.trim().equalsIgnoreCase("h_top")) {
        prn_cartoucheAlign= "h_top";
      } else if (value.trim().equalsIgnoreCase("h_bottom")) {
        prn_cartoucheAlign= "h_bottom";
      } else {
        prn_cartoucheAlign= "top";
      }
    } else if (prop.equalsIgnoreCase("items-grid.date-column.enable")) {
      prn_dateCol = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("items-grid.ref-column.enable")) {
      prn_refCol = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("items-grid.discount-column.enable")) {
      prn_remiseCol = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("items-grid.draw-hlines.enable")) {
      prn_grid = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("items-grid.to-pay-bolded.enable")) {
      prn_montantTTC_BOLD = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("items-grid.dynamic.enable")) {
      prn_dynFact = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("items-grid.separate-comments.enable")) {
      prn_separateComments = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("items-grid.conditions-terms-before-grand-total.enable")) {
      prn_conditionsBefore = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("items-grid.extra-margin")) {
      // Converted from centimetres to the relative form against the current page height, the
      // counterpart of the getOpt branch.
      prn_detailsDeltaY = Options.cm2pct(Double.parseDouble(value), Options.pica2cm(prn_heightA4));
    } else if (prop.equalsIgnoreCase("items-grid.prices-on-delivery.enable")) {
      prn_prixInLivraison = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("items-grid.advence.enable")) {
      prn_acompte = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("items-grid.to-pay-on-status.enable")) {
      prn_APayerBar = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("stock-manager.enable")) {
      stk_active = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("stock-manager.negative-quantity.enable")) {
      stk_negativeValue = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("stock-manager.default-quantity")) {
      // Parsed with Double.parseDouble and stored through Compta.toPriceAmount, so getOpt reads it
      // back with Compta.parse.
      stk_defaultQuant = Compta.toPriceAmount(Double.parseDouble(value));
    } else if (prop.equalsIgnoreCase("stock-manager.manage-on-invoices.enable")) {
      stk_onFacture = value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("colors.text.default")) {
      // Color.decode takes the text as an integer literal, for example "#FF0000" or "0xFF0000".
      // Text it cannot parse throws NumberFormatException and keeps the old colour.
      OptColors.color_default = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.header.text")) {
      OptColors.color_entete_texte = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.header.backgroung")) {
      OptColors.color_entete_fond = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.header.borders")) {
      OptColors.color_entete_bords = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.footer.text")) {
      OptColors.color_pied_texte = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.footer.backgroung")) {
      OptColors.color_pied_fond = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.footer.borders")) {
      OptColors.color_pied_bords = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.address.text")) {
      OptColors.color_adresse_texte = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.column-header.text")) {
      OptColors.color_colEntete_texte = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.column-header.backgroung")) {
      OptColors.color_colEntete_fond = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.cell.text")) {
      OptColors.color_cellule_texte = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.cell.backgroung")) {
      OptColors.color_cellule_fond = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.cell.borders")) {
      OptColors.color_cellule_bords = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.title.text")) {
      OptColors.color_titre_texte = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.title.backgroung")) {
      OptColors.color_titre_fond = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.title.borders")) {
      OptColors.color_titre_bords = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.comment-title.text")) {
      OptColors.color_commentaire_titre = Color.decode(value);
    } else if (prop.equalsIgnoreCase("colors.comment.text")) {
      OptColors.color_commentaire_texte = Color.decode(value);
    } else if (prop.equalsIgnoreCase("address.translation.x")) {
      // The address offsets are parsed with Compta.parse rather than Double.parseDouble, then made
      // relative to the page width (X) or height (Y) as it is now.
      prn_adresseX = cm2pct(Compta.parse(value), Options.pica2cm(prn_widthA4));
    } else if (prop.equalsIgnoreCase("address.translation.y")) {
      prn_adresseY = cm2pct(Compta.parse(value), Options.pica2cm(prn_heightA4));
    } else if (prop.equalsIgnoreCase("address.contact.enable")) {
      prn_contactInAddress= value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("address.reverse-pc.enable")) {
      prn_cpReverseInAddress= value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("address.starting-delimiter")) {
      // The delimiters and the separator are trimmed before storing, so surrounding spaces in the
      // script value are dropped.
      prn_adresseContactDelim1= value.trim();
    } else if (prop.equalsIgnoreCase("address.ending-delimiter")) {
      prn_adresseContactDelim2= value.trim();
    } else if (prop.equalsIgnoreCase("address.separator")) {
      prn_adresseLocaliteSeparator= value.trim();
    } else if (prop.equalsIgnoreCase("system.help.enable")) {
      Options.helpEnable= value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("system.tips.enable")) {
      Options.toolTipsEnable= value.equalsIgnoreCase("TRUE");
    } else if (prop.equalsIgnoreCase("system.print-mode")) {
      // Reverses the mapping in getOpt. "native" sets only prn_oldmethods, "java" clears both
      // flags, and any other text selects the print command. Both flags are always set, so getOpt
      // will then report one of the three modes consistently.
      if (value.trim().equalsIgnoreCase("native")) {
        prn_oldmethods= true;
        usePrintCommand= false;
      } else if (value.trim().equalsIgnoreCase("java")) {
        prn_oldmethods= false;
        usePrintCommand= false;
      } else {
        prn_oldmethods= false;
        usePrintCommand= true;
      }
    } else if (prop.equalsIgnoreCase("system.print-command")) {
      Options.cmdPrintCommand= value;
    }
  }

  /**
   * Script entry point for reading. The call node must hold exactly two items, checked by
   * isGoodArgsCnt(2). The item at index 1 supplies the property name as a string.
   */
  public Node external_get(Node startAt) throws Exception {
    // The count includes index 0, so the property name is the only real argument.
    startAt.isGoodArgsCnt(2);
    String prop= startAt.getSubNode(1, 64).getString();
    String res= getOpt(prop);
    // A null from getOpt, for an unknown property or a null String setting, becomes the
    // interpreter's "nothing" value rather than a null Node.
    return (res!=null) ? new Node(res):Node.createNothing();
  }

  /**
   * Script entry point for writing. The call node must hold three items: the property name at
   * index 1 and the new value at index 2, both read as strings. After setOpt succeeds, the PZ
   * caches are cleared and the settings are saved. The method returns null, so the call gives no
   * value back to the script.
   */
  public Node external_set(Node startAt) throws Exception {
    startAt.isGoodArgsCnt(3);
    String prop= startAt.getSubNode(1, 64).getString();
    // Both arguments are read before setOpt runs, so a bad argument type fails before any setting
    // changes.
    String value= startAt.getSubNode(2, 64).getString();
    setOpt(prop, value);
    // Cleared only after setOpt returns normally. If setOpt throws, for example on a rejected VAT
    // rate, this line and the save below are skipped.
    PZ.clearAllCaches();
    // Every successful write is saved at once, including writes whose name setOpt did not
    // recognise and so changed nothing.
    propSave();
    return null;
  }

  /**
   * Returns the same instance instead of a copy. This is harmless because the class holds no
   * per-instance setting state: every instance reads and writes the same static Options and
   * OptColors fields.
   */
  @Override
  public Object clone_my_self(Bivalence bivalence) {
    return this;
  }


}
