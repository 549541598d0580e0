/*
 * Builds an HTML control report of the documents of one quarter of one year. getShtml scans
 * PZ.factures for documents of type 1 whose getAnnee equals annee and whose date maps to trimestre
 * through Compta.trimestre. It writes one row per match with HTVA, tax and TTC amounts plus paid
 * and printed marks, and it accumulates totals and the client ids. A second pass rescans all
 * documents with the same filters for each collected client, giving per-client sums and a grand
 * total row. setMark renders the O/N flags.
 */
package evdalor.rapportsforge;

import evdalor.CheckIndex;
import evdalor.Client;
import evdalor.Compta;
import evdalor.DocIndex;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

//----------------------//ControleTrimestre//--------------------------
//classe de contrôle des factures d'un trimestre

public class RapF_ControleTrimestre extends RapportsForge {

    /**
     * trimestre is compared with Compta.trimestre of each document date and annee with getAnnee;
     * neither is range-checked, so values no document matches yield tables holding only zero
     * totals.
     */
    int trimestre, annee;

    //---
    public RapF_ControleTrimestre(int trimestre, int annee) {

        this.trimestre = trimestre;
        this.annee = annee;
    } //ControleTrimestre(trimestre,annee)

    //---
    public String getShtml() {

        evdalor.CheckIndex clt = new evdalor.CheckIndex();
        evdalor.Client thisClient;

        double tHTVA = 0;
        double tTTC = 0;

        // Type code that selects the reported documents; the per-client pass applies the same
        // filter so that both tables cover the same set.
        int docType = 1;
        Facture tmpFact;

        // Documents still to be paid: a document counts as paid when its id is not found in this
        // index.
        DocIndex payIndex = PZ.factures.selectAPayer();

        String mbody = makeSHTML_Title("Contrôle des factures du trimestre : " + trimestre + "/" + annee);
        String dtable = HtmlDoc.sRow(
            makeSHTML_CTitle("Fcture n°", "right", 0) +
            makeSHTML_CTitle("Client n°", "right", 0) +
            makeSHTML_CTitle("Ref", "center", 0) +
            makeSHTML_CTitle("Date", "center", 0) +
            makeSHTML_CTitle("H" + HtmlDoc.checkBodyText_esc(Options.mTVA), "right", 0) +
            makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA), "right", 0) +
            makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA) + "C", "right", 0) +
            makeSHTML_CTitle("F/N", "center", 0) +
            makeSHTML_CTitle("Payé", "center", 0) +
            makeSHTML_CTitle("Imprimé", "center", 0));

        int cannee;
        int ctrim;
        // First pass: documents are filtered by type, then year, then quarter, in that order.
        for (int i = 0; i < PZ.factures.size(); i++) {
            tmpFact = PZ.factures.getFacture(i);
            if (tmpFact.getDocType() == docType) {
                cannee = tmpFact.getAnnee();
                if (cannee == annee) {
                    ctrim = Compta.trimestre(tmpFact.getDate());
                    if (ctrim == trimestre) {
                        // The F/N column shows only the first character of type(), and Payé is a
                        // green O when getFromId returns null.
                        dtable += HtmlDoc.sRow(
                            makeSHTML_Cell(tmpFact.NumtoString_rep(), "right") +
                            makeSHTML_Cell(Long.toString(tmpFact.getIdClient()), "right") +
                            makeSHTML_Cell(tmpFact.NumtoString(), "center") +
                            makeSHTML_Cell(tmpFact.getDate(), "center") +
                            makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantGrandTotalHTVA()), "right") +
                            makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC() - tmpFact.getMontantGrandTotalHTVA()), "right") +
                            makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC()), "right") +
                            makeSHTML_Cell("" + tmpFact.type().charAt(0), "center") +
                            makeSHTML_Cell(setMark(payIndex.getFromId(tmpFact.getId()) == null), "center") +
                            makeSHTML_Cell(setMark(tmpFact.isImprimee()), "center"));

                        // Only HTVA and TTC are summed, and tax is derived as their difference,
                        // e.g. TTC 121 and HTVA 100 give 21, both per row and in the total row.
                        tHTVA += tmpFact.getMontantGrandTotalHTVA();
                        tTTC += tmpFact.getMontantTTC();
                        clt.addLongKey(tmpFact.getIdClient());
                    }
                }
            }
        }

        // colspan=4 spans number, client, ref and date so the sums align; the trailing colspan=3
        // spans F/N, Payé and Imprimé.
        dtable += HtmlDoc.sRow(
            "<td hiddenborder=TBRL align=right colspan=4>Totaux:&nbsp;</td>" +
            makeSHTML_Cell(Compta.toSumAmount(tHTVA), "right") +
            makeSHTML_Cell(Compta.toSumAmount(tTTC - tHTVA), "right") +
            makeSHTML_Cell(Compta.toSumAmount(tTTC), "right") +
            "<td hiddenborder=TBRL colspan=3>&nbsp;</td>");

        mbody += makeSHTML_Table(dtable) + "<br>&nbsp;";
        mbody += makeSHTML_Title("Références des clients facturés : ");
        dtable = HtmlDoc.sRow(
            makeSHTML_CTitle("Client n°", "center", 0) +
            makeSHTML_CTitle("Client", "center", 0) +
            makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA) + " n°", "center", 0) +
            makeSHTML_CTitle("H" + HtmlDoc.checkBodyText_esc(Options.mTVA), "right", 0) +
            makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA), "right", 0) +
            makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA) + "C", "right", 0));
        int nbClt = 0;
        double gHTVA = 0;
        double gTTC = 0;

        // Second pass: all documents are rescanned for each client, so the work grows with clients
        // times documents; tHTVA and tTTC are reset here and reused as per-client sums, because
        // the first-pass totals have already been written.
        for (int i = 0; i < clt.size(); i++) {
            nbClt++;
            long idclt = clt.keyAt(i);
            thisClient = PZ.clients.selectFromId(idclt);
            tHTVA = 0;
            tTTC = 0;
            for (int j = 0; j < PZ.factures.size(); j++) {
                tmpFact = PZ.factures.getFacture(j);
                if (tmpFact.getIdClient() == idclt && tmpFact.getDocType() == docType) {
                    cannee = tmpFact.getAnnee();
                    if (cannee == annee) {
                        ctrim = Compta.trimestre(tmpFact.getDate());
                        if (ctrim == trimestre) {
                            tHTVA += tmpFact.getMontantGrandTotalHTVA();
                            tTTC += tmpFact.getMontantTTC();
                        }
                    }
                }
            }

            // Cell widths 12, 32, 20, 12, 12 and 12 add up to 100; the tax column is again TTC
            // minus HTVA.
            dtable += HtmlDoc.sRow(
                makeSHTML_Cell(eData(thisClient.getId()), "center", 12) +
                makeSHTML_Cell("<b>" + thisClient.getDenomination_enc(2) + "</b><br>" +
                               thisClient.getAdresse_enc(2) + "<br>" +
                               thisClient.getCpLoc_enc(1) + "<br>" +
                               thisClient.getPays_HTML(),
                               "left", 32) +
                makeSHTML_Cell(thisClient.getTva_HTML(), "center", 20) +
                makeSHTML_Cell(Compta.toSumAmount(tHTVA), "right", 12) +
                makeSHTML_Cell(Compta.toSumAmount(tTTC - tHTVA), "right", 12) +
                makeSHTML_Cell(Compta.toSumAmount(tTTC), "right", 12));
            // The grand totals equal the first table's totals when each client id appears only
            // once in clt.
            gHTVA += tHTVA;
            gTTC += tTTC;
        }

        // colspan=3 spans client number, client and tax id so the three sums sit under their
        // columns.
        dtable += HtmlDoc.sRow(
            "<td hiddenborder=TBRL align=right colspan=3>Totaux:&nbsp;</td>" +
            makeSHTML_Cell(Compta.toSumAmount(gHTVA), "right") +
            makeSHTML_Cell(Compta.toSumAmount(gTTC - gHTVA), "right") +
            makeSHTML_Cell(Compta.toSumAmount(gTTC), "right"));

        // makeSHTML_Document fills the inherited shtml field, which is returned on the next line.
        makeSHTML_Document(mbody + makeSHTML_Table(dtable), 0);
        return shtml;
    } //getSHTML()


    /**
     * Returns a green O for true and a red N for false; used for the paid and printed columns.
     */
    public String setMark(boolean cond) {
        return ((cond) ? "<font color=green>O</font>" : "<font color=red>N</font>");
    }

}
