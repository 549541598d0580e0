/*
 * Builds an HTML report of the payments received between two dates, given as strings and parsed
 * with Compta.parseDate. getShtml walks every document of type TYPE_FACTURE in PZ.factures and
 * probes payment slots 0 to 63 of each. It keeps a payment when the date chosen by selectContent
 * falls within both bounds and its five amounts do not sum to zero. Each kept payment adds a table
 * row, feeds five per-method running totals and records its client id in a CheckIndex. A second
 * table then lists those clients' details, and the page is stored through makeSHTML_Document into
 * the inherited shtml field.
 */
package evdalor.rapportsforge;

import evdalor.CheckIndex;
import evdalor.Client;
import evdalor.Compta;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.Paiement;
import evdalor.html.HtmlDoc;

import java.util.Date;

//----------------------//ControlePaiements2Dates//--------------------------
//classe de contrôle des paiements entre 2 dates

public class RapF_ControlePaiements2Dates extends RapportsForge {

    /**
     * Bounds are kept exactly as given: they appear unchanged in the title and are parsed only
     * when getShtml runs.
     */
    String deb, fin;

    //---
    public RapF_ControlePaiements2Dates(String deb, String fin) {

        this.deb = deb;
        this.fin = fin;
    } //ControlePaiements2Dates(deb,fin)

    //---
    public String getShtml() {

        // Both bounds are inclusive, so a payment dated exactly deb or fin passes the two
        // compareTo checks below.
        Date dsel = Compta.parseDate(deb);
        Date fsel = Compta.parseDate(fin);
        // Client ids of written payment rows; the reference table at the end reads them back by
        // position with keyAt.
        CheckIndex clt = new CheckIndex();
        boolean vide = false;
        boolean chgfact = true;
        // Per-method running sums, added only for in-range payments whose amounts do not total
        // zero.
        double espece = 0, cheque = 0, virement = 0, carte = 0, autres = 0, stot = 0;

        String mbody = makeSHTML_Title("Contrôle des paiements reçus<br>entre le " + deb + " et le " + fin);
        String dtable = HtmlDoc.sRow(
            makeSHTML_CTitle("Facture", "center", 0) +
            makeSHTML_CTitle("Client", "center", 0) +
            makeSHTML_CTitle("Date", "center", 0) +
            makeSHTML_CTitle("Espèce", "right", 0) +
            makeSHTML_CTitle("Chèque", "right", 0) +
            makeSHTML_CTitle("Virement", "right", 0) +
            makeSHTML_CTitle("Carte", "right", 0) +
            makeSHTML_CTitle("Autres", "right", 0) +
            makeSHTML_CTitle("Commentaire", "left", 0));

        // Only documents with getDocType() == Facture.TYPE_FACTURE are scanned; other document types never contribute
        // payments.
        for (int fi = 0; fi < PZ.factures.size(); fi++) {
            Facture f = (Facture) PZ.factures.elementAt(fi);
            if (f.getDocType() == Facture.TYPE_FACTURE) {
                // Every invoice is probed at the same 64 slot indices; a slot contributes only if
                // it passes the date and non-zero checks below.
                for (int i = 0; i < 64; i++) {
                    evdalor.Paiement p = (evdalor.Paiement) f.getPaiements().getDetails(i);
                    // The date compared is whichever value selectContent returns from the payment
                    // date and the invoice date; it is parsed once for each bound.
                    if (Compta.parseDate(selectContent(p.getDate(), f.getDate())).compareTo(dsel) >= 0 &&
                        Compta.parseDate(selectContent(p.getDate(), f.getDate())).compareTo(fsel) <= 0) {

                        // The test is on the sum of all five amounts, so espece 50 with autres -50
                        // sums to 0 and the payment is neither listed nor totalled.
                        if ((p.getEspece()+p.getCheque()+p.getVirement()+p.getCarte()+p.getAutres())!=0)
                        {
                            espece += p.getEspece();
                            cheque += p.getCheque();
                            virement += p.getVirement();
                            carte += p.getCarte();
                            autres += p.getAutres();
                            String tmpstr= (p.getDate() + Compta.toSumAmount(p.getEspece()) + Compta.toSumAmount(p.getCheque()) +
                                    Compta.toSumAmount(p.getVirement()) + Compta.toSumAmount(p.getCarte()) +
                                    Compta.toSumAmount(p.getAutres())+p.getCommentaire());
                            // The totals above are already updated, so a payment whose
                            // concatenated date, amounts and comment trim to empty is counted in
                            // the sums but gets no row or client entry.
                            if(tmpstr.trim().length()>0)
                            {
                               // The client is registered only when a row is written, so the
                               // reference table matches the clients shown in payment rows.
                               clt.addLongKey(f.getIdClient());
                               dtable += HtmlDoc.sRow(
                                   makeSHTML_Cell(f.NumtoString(), "center", 0) +
                                   makeSHTML_Cell(eData(f.getIdClient()), "center", 0) +
                                   makeSHTML_Cell(p.getDate(), "center", 0) +
                                   makeSHTML_Cell(Compta.toSumAmount(p.getEspece()), "right", 0) +
                                   makeSHTML_Cell(Compta.toSumAmount(p.getCheque()), "right", 0) +
                                   makeSHTML_Cell(Compta.toSumAmount(p.getVirement()), "right", 0) +
                                   makeSHTML_Cell(Compta.toSumAmount(p.getCarte()), "right", 0) +
                                   makeSHTML_Cell(Compta.toSumAmount(p.getAutres()), "right", 0) +
                                   makeSHTML_Cell(HtmlDoc.escape(p.getCommentaire()), "left", 0));
                             }        
                        } //si(>0)
                    }
                }
            }
        }

        // In the sub-total row, the colspan=3 label spans Facture, Client and Date, which puts
        // each sum under its method column; the blank cell fills Commentaire.
        dtable += HtmlDoc.sRow(
            "<td hiddenborder=TBRL align=right colspan=3>Sous-totaux:&nbsp;</td>" +
            makeSHTML_Cell(Compta.toSumAmount(espece), "right", 0) +
            makeSHTML_Cell(Compta.toSumAmount(cheque), "right", 0) +
            makeSHTML_Cell(Compta.toSumAmount(virement), "right", 0) +
            makeSHTML_Cell(Compta.toSumAmount(carte), "right", 0) +
            makeSHTML_Cell(Compta.toSumAmount(autres), "right", 0) +
            "<td hiddenborder=TBRL align=left>&nbsp;</td>");

        // Grand total of all methods, e.g. 120 espece + 80 cheque gives 200; the colspan=7 label
        // spans Facture through Carte, so the total lands under the Autres column.
        double tot = espece + cheque + virement + carte + autres;
        dtable += HtmlDoc.sRow(
            "<td hiddenborder=TBRL align=right colspan=7>Total des montants déjà payés:&nbsp;</td>" +
            makeSHTML_Cell(Compta.toSumAmount(tot), "right", 0) +
            "<td hiddenborder=TBRL align=left>&nbsp;</td>");

        mbody += makeSHTML_Table(dtable) + "<br>&nbsp;";

        //Référencement des clients.
        mbody += makeSHTML_Title("Références des clients facturés : ");
        dtable = HtmlDoc.sRow(
            makeSHTML_CTitle("Client n°", "center", 0) +
            makeSHTML_CTitle("Client", "center", 0) +
            makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA) + " n°", "center", 0));
        // Each collected id is resolved through PZ.clients.selectFromId; the cell widths 12, 68
        // and 20 add up to 100.
        for (int i = 0; i < clt.size(); i++) {
            long idclt = clt.keyAt(i);
            Client thisClient = PZ.clients.selectFromId(idclt);
            dtable += HtmlDoc.sRow(
                makeSHTML_Cell(eData(thisClient.getId()), "center", 12) +
                makeSHTML_Cell("<b>" + thisClient.getDenomination_enc(2) + "</b><br>" +
                               thisClient.getAdresse_enc(2) + "<br>" +
                               thisClient.getCpLoc_enc(1) + "<br>" +
                               thisClient.getPays_HTML(),
                               "left", 68) +
                makeSHTML_Cell(thisClient.getTva_HTML(), "center", 20));
        } //for

        // makeSHTML_Document fills the inherited shtml field, which is returned on the next line.
        makeSHTML_Document(mbody + makeSHTML_Table(dtable), 1);
        return shtml;
    } //getSHTML()
}
