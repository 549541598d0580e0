/*
 * Shows a rotating summary on a cycling glass button. On each state change, the button's HTML text
 * is rebuilt from counters held in PZ, and the inherited cycleState picks one of five views. The
 * views cover the customer count, document counts by kind, amounts still to collect, and the
 * month's invoiced total for the current document's date. The remaining slot keeps a click prompt,
 * and only the monthly view sets a tooltip.
 */
package evdalor;

import java.util.Date;

public class MyTextInfosCycleGlassButton extends CycleGlassButton {

  public MyTextInfosCycleGlassButton() {
    super();
  }

  //-----------
  //-----------  GESTION DES ACTIONS
  //-----------

  public void stateChanged() {
    // Recomputed on every state change, so the text reflects PZ's counters at that moment rather
    // than when the view was first shown.
    checkMyTextInfos();
  }



  /**
   * Default text, kept when cycleState % 5 is 0.
   */
  private static String MYTEXTINFO ="<html><p align=center>Cliquez ici pour recevoir des informations...</p><html>";

  private void checkMyTextInfos() {
    String tmptxt = MYTEXTINFO;
    // The tooltip stays empty except in the monthly view.
    String tmptxt2 = "";

    // There are five slots. For cycleState 7, p is 7 % 5 = 2 and the document counts are shown;
    // for 10, p is 0 and the default prompt stays.
    int p = cycleState % 5;
    if (p == 1) {
      tmptxt =
        "<html><table width=\"112\" border=0 cellspacing=0 cellpadding=0><tr><td colspan=2 bgcolor=#00D000 align=center><font color=#000000><b>Actuellement:</b></font></td></tr><tr><td colspan=2 align=center>La base de données</td></tr><tr><td colspan=2 align=center>compte :</td></tr><tr><td>Clients:&nbsp;</td><td align=right>&nbsp;" +
       PZ.clients.size() + "</td></tr>" +
       "</table></html>";
    } else
    if (p == 2) {
      // Each row pairs its label with a separate kind code passed to sizeRelative.
      tmptxt =
          "<html><table width=\"112\" border=0 cellspacing=0 cellpadding=0>" +
          "<tr><td>Devis:&nbsp;</td><td align=right>&nbsp;" + PZ.factures.sizeRelative(2) + "</td></tr>" +
          "<tr><td>Commandes:&nbsp;</td><td align=right>&nbsp;" + PZ.factures.sizeRelative(3) + "</td></tr>" +
          "<tr><td>Factures:&nbsp;</td><td align=right>&nbsp;" + PZ.factures.sizeRelative(1) + "</td></tr>" +
          "<tr><td>Livraisons:&nbsp;</td><td align=right>&nbsp;" + PZ.factures.sizeRelative(4) + "</td></tr>" +
          "</table></html>";
    } else
    if (p == 3) {
      tmptxt =
          "<html><table width=\"112\" border=0 cellspacing=0 cellpadding=0>" +
          "<tr><td colspan=2 bgcolor=#00D000 align=center><font color=#000000><b>A encaisser:</b></font></td></tr>" +
          "<tr><td>Factures:&nbsp;</td><td align=right>" + PZ.payKeys_Factures + "</td></tr>" +
          "<tr><td>Total:&nbsp;</td><td align=right>" + Compta.toSumAmount(PZ.payKeys_Montant) + "</td></tr>";
      // The overdue row, on a red background, is added only when the overdue total is positive.
      if (PZ.payKeys_enRetard_MontantTotal > 0) tmptxt +=
          "<tr><td bgcolor=#FF2000><font color=#000000>&nbsp;Retard:&nbsp;</font></td><td td bgcolor=#FF2000 align=right><font color=#000000>" + Compta.toSumAmount(PZ.payKeys_enRetard_MontantTotal) + "&nbsp;</font></td></tr>";
      tmptxt += "</table></html>";
    } else
    if (p == 4) {
      // Without a current document the month falls back to today's date. The same rdate feeds both
      // the displayed month and the count and sum.
      Date rdate=PZ.facture != null ? PZ.facture.getFastDate() : new Date();
      int mois = Compta.mois(Compta.toDate(rdate));
      int annee = Compta.annee(Compta.toDate(rdate));
      tmptxt =
          "<html><table width=\"112\" border=0 cellspacing=0 cellpadding=0>" +
          "<tr><td colspan=2 bgcolor=#00D000 align=center><font color=#000000><b>CA du mois / Doc</b></font></td></tr>" +
          "<tr><td>Mois:&nbsp;</td><td align=right>" + mois + "/" + annee + "</td></tr>" +
          "<tr><td>Nbr&nbsp;Fact:&nbsp;</td><td align=right>" + PZ.factures.countInMonth(rdate, 1) + "</td></tr>" +
          "<tr><td>Tot&nbsp;Brut:&nbsp;</td><td align=right>" + Compta.toSumAmount(PZ.factures.sumInMonth(rdate, 1)) + "</td></tr>";
      tmptxt += "</table></html>";
      tmptxt2 = "Chiffre d'affaire calculé par rapport au mois du document en cours...";
    }
    setText(tmptxt);
    // An empty string here replaces any tooltip left by a previous monthly view.
    setToolTipText(tmptxt2);
  }

}
