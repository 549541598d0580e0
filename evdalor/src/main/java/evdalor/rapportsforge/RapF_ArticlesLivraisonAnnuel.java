/*
 * Builds an HTML report of line items on documents of type 4 whose isAcquittee() is false and
 * whose getAnnee() equals the year given to the constructor, grouped by reference. getShtml makes
 * two passes over PZ.factures. The first collects each distinct non-empty reference in order of
 * first appearance. The second rescans every document once per reference to emit one row per
 * matching line, then a subtotal row. Line rows also go to appendExport after a header row, while
 * subtotal and total rows exist only in the HTML.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Vector;

/**
 * Articles livres au cours d'une annee, regroupes par reference.
 */
public class RapF_ArticlesLivraisonAnnuel extends RapportsForge {

    /**
     * annee concernee
     */
    int annee;

    /**
     * C'est le constructeur.
     *
     * @param annee Annee concernee.
     */
    public RapF_ArticlesLivraisonAnnuel(int annee) {
        super();
        // Only read later by getShtml, which compares it with each document's getAnnee(); no range
        // check is made.
        this.annee = annee;
    }

    /**
     * Construit le code SHTML et le retourne.
     */
    @Override
    public String getShtml() {

        // Holds the distinct references as Strings, in the order first met; the second pass lists
        // the groups in that order.
        Vector rarticles = new Vector();
        int docType = 4;
        boolean rfind = false;
        double tmpmont;
        double tmpquant;
        // The grand totals add up every group's subtotals; with no matching reference they stay 0
        // and the table holds only the header and a zero Totaux row.
        double tHTVA = 0;
        double tQUANT = 0;

        String mbody = makeSHTML_Title("Articles livr\u00e9s au cours de l\'ann\u00e9e : " + annee);
        // The header has seven columns; the colspans of the subtotal, spacer and totals rows below
        // add up to the same seven, so adding a column means changing all of them.
        String dtable = HtmlDoc.sRow(makeSHTML_CTitle("Livraison", "center", 10) +
                makeSHTML_CTitle("Client", "center", 10) +
                makeSHTML_CTitle("Quantit\u00e9", "right", 10) +
                makeSHTML_CTitle("Prix<br>Unitaire<br>HTVA", "right", 10) +
                makeSHTML_CTitle("Total<br>HTVA", "right", 10) +
                makeSHTML_CTitle("Ref", "center", 15) +
                makeSHTML_CTitle("Description sur la facture", "left", 35));
        // The export starts with its own row of field names, in the same column order as the HTML
        // table.
        appendExport(new String[]{eData("livraison"), eData("client"), eData("quant"), eData("prix"), eData("total"), eData("ref"), eData("description")});

        Facture tmpFact;
        DetailsFacture df;

        //recherche les references
        for (int i = 0; i < PZ.factures.size(); i++) {
            tmpFact = PZ.factures.getFacture(i);
            if (tmpFact.getDocType() == docType && !tmpFact.isAcquittee()) {
                int cannee = tmpFact.getAnnee();
                if (cannee == annee) {
                    for (int j = 0; j < tmpFact.getVoletCounter(); j++) {
                        for (int k = 0; k < tmpFact.getDetailsSize(j); k++) {
                            df = tmpFact.getDetails(j, k);
                            // Lines with an empty reference are never grouped, so they show in
                            // neither the rows nor the totals.
                            if (df.getRef().length() > 0) {
                                String tmpref = df.getRef();
                                rfind = false;
                                if (rarticles.size() > 0) {
                                    // Linear search with exact, case-sensitive comparison; setting
                                    // l to the size ends the loop at the first hit. Example:
                                    // references A, B, A give the list [A, B].
                                    for (int l = 0; l < rarticles.size(); l++) {
                                        if (((String) rarticles.elementAt(l)).compareTo(tmpref) == 0) {
                                            rfind = true;
                                            l = rarticles.size();
                                        }
                                    }
                                }
                                if (!rfind) {
                                    rarticles.addElement(tmpref);
                                }
                            }
                        }
                    }
                }
            }
        }

        tHTVA = 0;
        // Each distinct reference costs one full scan of PZ.factures.
        for (int a = 0; a < rarticles.size(); a++) {
            String tmpref = (String) rarticles.elementAt(a);
            tmpquant = 0;
            tmpmont = 0;

            for (int i = 0; i < PZ.factures.size(); i++) {
                tmpFact = PZ.factures.getFacture(i);
                // Repeats the first pass's filter; if the two drift apart, groups may lose rows or
                // show empty zero subtotals.
                if (tmpFact.getDocType() == docType && !tmpFact.isAcquittee()) {
                    int cannee = tmpFact.getAnnee();
                    if (cannee == annee) {
                        for (int j = 0; j < tmpFact.getVoletCounter(); j++) {
                            for (int k = 0; k < tmpFact.getDetailsSize(j); k++) {
                                df = tmpFact.getDetails(j, k);
                                if ((df.getRef().length() > 0) &&
                                        (tmpref.compareTo(df.getRef()) == 0)) {
                                    tmpquant = tmpquant + df.getQuantite();
                                    // Adds the line amount after prixUnitaire applies the VAT rate
                                    // of volet j and the document's TTC flag, the same figure as
                                    // the Total HTVA cell. Example: lines with quantities 2 and 3
                                    // and converted totals 20 and 30 give a subtotal of 5 and 50.
                                    tmpmont = tmpmont + prixUnitaire(df.getMontant(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC());
                                    dtable += HtmlDoc.sRow(makeSHTML_Cell(tmpFact.NumtoString_rep(), "center", 0) +
                                            makeSHTML_Cell(Compta.numRight(6, (int) tmpFact.getIdClient()), "center", 0) +
                                            makeSHTML_Cell(Compta.toPriceAmount(df.getQuantite()), "right", 0) +
                                            makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getPrixU(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC())), "right", 0) +
                                            makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getMontant(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC())), "right", 0) +
                                            makeSHTML_Cell(HtmlDoc.escape(tmpref), "center", 0) +
                                            makeSHTML_Cell(HtmlDoc.checkBodyText(df.getDesignation()), "left", 0));
                                    // Unlike the HTML cells, the export gets the reference,
                                    // designation and client id unescaped and without numRight
                                    // padding.
                                    appendExport(new String[]{eData(tmpFact.NumtoString_rep()), eData((int) tmpFact.getIdClient()), eData(Compta.toPriceAmount(df.getQuantite())), eData(Compta.toPriceAmount(prixUnitaire(df.getPrixU(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC()))), eData(Compta.toPriceAmount(prixUnitaire(df.getMontant(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC()))), eData(tmpref), eData(df.getDesignation())});
                                }
                            }
                        }
                    }
                }
            }

            // Label over two columns, quantity, an empty unit-price cell, total, then two empty
            // cells.
            dtable += HtmlDoc.sRow(
                    "<td hiddenborder=TBRL align=right colspan=2>Sous-totaux:&nbsp;</td>" +
                            makeSHTML_Cell(Compta.toPriceAmount(tmpquant), "right") +
                            "<td hiddenborder=TBRL align=right>&nbsp;</td>" +
                            makeSHTML_Cell(Compta.toPriceAmount(tmpmont), "right") +
                            "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");

            dtable += HtmlDoc.sRow(
                    "<td hiddenborder=TBRL align=right colspan=7>&nbsp;</td>");

            tHTVA = tHTVA + tmpmont;
            tQUANT = tQUANT + tmpquant;
        }

        dtable += HtmlDoc.sRow(
                "<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>" +
                        makeSHTML_Cell(Compta.toPriceAmount(tQUANT), "right") +
                        "<td hiddenborder=TBRL align=right>&nbsp;</td>" +
                        makeSHTML_Cell(Compta.toPriceAmount(tHTVA), "right") +
                        "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");

        // The returned value is read from the inherited shtml field, so this call must stay before
        // the return.
        makeSHTML_Document(mbody + makeSHTML_Table(dtable), 1);
        return shtml;
    }
}
