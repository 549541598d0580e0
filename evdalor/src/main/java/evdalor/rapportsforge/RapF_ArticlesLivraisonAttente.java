/*
 * Builds an HTML report of line items on documents of type 4 whose isAcquittee() is false and that
 * are also found in the index returned by PZ.factures.selectAPayer(), grouped by reference. No
 * date test applies. A first pass over PZ.factures collects the distinct non-empty references in
 * order of first appearance. A second pass rescans all documents for each reference, writing one
 * row per matching line, a subtotal row and a spacer row. Line rows are also sent to appendExport
 * after a header row, and a final Totaux row closes the table.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.DocIndex;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Vector;

/**
 * Est la liste des articles dont la livraison est en attente.
 * On prend les factures non acquittees qui figurent parmi les factures a payer,
 * puis on regroupe leurs articles par reference.
 */
public class RapF_ArticlesLivraisonAttente extends RapportsForge {

    /**
     * C'est le constructeur.
     */
    public RapF_ArticlesLivraisonAttente() {
        super();
    }

    /**
     * Construit le code SHTML et le retourne.
     */
    @Override
    public String getShtml() {
        // Distinct references in first-seen order; this order fixes the order of groups in the
        // output.
        Vector rarticles = new Vector();
        int docType = 4;
        boolean rfind = false;
        // Built once before both passes, so both filter against the same selection; a document
        // counts only when getFromId of its id returns non-null.
        DocIndex payIndex = PZ.factures.selectAPayer();
        double tmpmont;
        double tmpquant;
        double tHTVA = 0;
        double tQUANT = 0;

        String mbody = makeSHTML_Title("Articles dont la livraison est en attente :");
        // Seven header columns; the colspans of the subtotal, spacer and totals rows must keep
        // adding up to seven.
        String dtable = HtmlDoc.sRow(makeSHTML_CTitle("Livraison", "center", 10) +
                makeSHTML_CTitle("Client", "center", 10) +
                makeSHTML_CTitle("Quantit\u00e9", "right", 10) +
                makeSHTML_CTitle("Prix<br>Unitaire<br>HTVA", "right", 10) +
                makeSHTML_CTitle("Total<br>HTVA", "right", 10) +
                makeSHTML_CTitle("Ref", "center", 15) +
                makeSHTML_CTitle("Description sur la facture", "left", 35));
        // Field-name row written to the export before any data row.
        appendExport(new String[]{eData("livraison"), eData("client"), eData("quant"), eData("prix"), eData("total"), eData("ref"), eData("description")});

        Facture tmpFact;
        DetailsFacture df;

        //recherche les references
        for (int i = 0; i < PZ.factures.size(); i++) {
            tmpFact = PZ.factures.getFacture(i);
            if (tmpFact.getDocType() == docType && !tmpFact.isAcquittee() && payIndex.getFromId(tmpFact.getId()) != null) {
                for (int j = 0; j < tmpFact.getVoletCounter(); j++) {
                    for (int k = 0; k < tmpFact.getDetailsSize(j); k++) {
                        df = tmpFact.getDetails(j, k);
                        // Lines without a reference are left out of every row and total.
                        if (df.getRef().length() > 0) {
                            String tmpref = df.getRef();
                            rfind = false;
                            if (rarticles.size() > 0) {
                                // Exact, case-sensitive match; assigning the size to l stops the
                                // search at the first hit, so each reference is stored once.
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

        tHTVA = 0;
        // Each reference triggers a full rescan of PZ.factures and of every detail line.
        for (int a = 0; a < rarticles.size(); a++) {
            String tmpref = (String) rarticles.elementAt(a);
            tmpquant = 0;
            tmpmont = 0;

            for (int i = 0; i < PZ.factures.size(); i++) {
                tmpFact = PZ.factures.getFacture(i);
                // Must stay identical to the first pass's filter, otherwise a reference may be
                // listed with no rows or lose some of its lines.
                if (tmpFact.getDocType() == docType && !tmpFact.isAcquittee() && payIndex.getFromId(tmpFact.getId()) != null) {
                    for (int j = 0; j < tmpFact.getVoletCounter(); j++) {
                        for (int k = 0; k < tmpFact.getDetailsSize(j); k++) {
                            df = tmpFact.getDetails(j, k);
                            if ((df.getRef().length() > 0) &&
                                    (tmpref.compareTo(df.getRef()) == 0)) {
                                tmpquant = tmpquant + df.getQuantite();
                                // Sums line totals converted by prixUnitaire with the VAT rate of
                                // volet j and the TTC flag, matching the Total HTVA cell. Example:
                                // quantities 1 and 4 with converted totals 10 and 40 give a
                                // subtotal of 5 and 50.
                                tmpmont = tmpmont + prixUnitaire(df.getMontant(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC());
                                // The reference is escaped and the designation checked with
                                // checkBodyText before entering the HTML; the client id is padded
                                // by numRight with 6.
                                dtable = dtable + HtmlDoc.sRow(makeSHTML_Cell(tmpFact.NumtoString_rep(), "center", 0) +
                                        makeSHTML_Cell(Compta.numRight(6, (int) tmpFact.getIdClient()), "center", 0) +
                                        makeSHTML_Cell(Compta.toPriceAmount(df.getQuantite()), "right", 0) +
                                        makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getPrixU(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC())), "right", 0) +
                                        makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getMontant(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC())), "right", 0) +
                                        makeSHTML_Cell(HtmlDoc.escape(tmpref), "center", 0) +
                                        makeSHTML_Cell(HtmlDoc.checkBodyText(df.getDesignation()), "left", 0));
                                // The export row carries the raw reference, designation and client
                                // id.
                                appendExport(new String[]{eData(tmpFact.NumtoString_rep()), eData((int) tmpFact.getIdClient()), eData(Compta.toPriceAmount(df.getQuantite())), eData(Compta.toPriceAmount(prixUnitaire(df.getPrixU(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC()))), eData(Compta.toPriceAmount(prixUnitaire(df.getMontant(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC()))), eData(tmpref), eData(df.getDesignation())});
                            }
                        }
                    }
                }
            }

            // Subtotal row: label across two columns, quantity, empty unit-price cell, total, two
            // empty cells.
            dtable = dtable + HtmlDoc.sRow(
                    "<td hiddenborder=TBRL align=right colspan=2>Sous-totaux:&nbsp;</td>" +
                            makeSHTML_Cell(Compta.toPriceAmount(tmpquant), "right") +
                            "<td hiddenborder=TBRL align=right>&nbsp;</td>" +
                            makeSHTML_Cell(Compta.toPriceAmount(tmpmont), "right") +
                            "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");

            dtable = dtable + HtmlDoc.sRow(
                    "<td hiddenborder=TBRL align=right colspan=7>&nbsp;</td>");

            // The grand totals are the sums of these subtotals, so they are 0 when no reference
            // was found.
            tHTVA = tHTVA + tmpmont;
            tQUANT = tQUANT + tmpquant;

        }

        dtable = dtable + HtmlDoc.sRow(
                "<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>" +
                        makeSHTML_Cell(Compta.toPriceAmount(tQUANT), "right") +
                        "<td hiddenborder=TBRL align=right>&nbsp;</td>" +
                        makeSHTML_Cell(Compta.toPriceAmount(tHTVA), "right") +
                        "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");


        // shtml is read only after this call, so the call must come first.
        makeSHTML_Document(mbody + makeSHTML_Table(dtable), 1);
        return shtml;

    }
}
