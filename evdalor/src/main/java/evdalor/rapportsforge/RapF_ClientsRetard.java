/*
 * Builds a per-client report of documents of type 1 that appear in the to-pay index from
 * selectAPayer. By default only documents whose due date has passed count; with enCoursMode set,
 * every indexed document counts. getShtml scans PZ.factures twice. The first pass collects the
 * client ids in a CheckIndex; the second pass, for each id, rescans all documents to total and
 * list that client's qualifying ones. Each client becomes one HTML row holding a nested document
 * table, and each listed document becomes one export line.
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
import evdalor.rapportsforge.shtml.Atom;
import evdalor.rapportsforge.shtml.Row;

public class RapF_ClientsRetard extends RapportsForge {
    /**
     * When true, due dates are ignored and the title changes; it must be set through
     * setEnCoursMode before getShtml runs.
     */
    boolean enCoursMode = false;

    @Override
    public String getShtml() {
        CheckIndex clt = new CheckIndex();
        // t* totals are reset for each client and g* totals accumulate over all clients; only the
        // TTC and paid totals appear in the output.
        double tHTVA = 0, tTTC = 0, gHTVA = 0, gTTC = 0, gDejaPaye = 0, tDejaPaye = 0;
        int cntDoc = 0;
        int nbClt = 0;
        int docType = 1;
        // Membership in this index decides whether a document is still to be paid; when it is
        // empty, the size check fails and no client is listed.
        DocIndex payIndex = PZ.factures.selectAPayer();

        String mbody = makeSHTML_Title(enCoursMode ? "Liste des clients débiteurs" : "Liste des clients en retard de paiements");
        String dtable = HtmlDoc.sRow (makeSHTML_CTitle("Client n°", "center", 0) +
                makeSHTML_CTitle("Client", "center", 0) +
                makeSHTML_CTitle("En cours", "center", 0) +
                makeSHTML_CTitle("Reçu", "right", 0) +
                makeSHTML_CTitle("Reste", "right", 0));
        // Twenty export columns; every document line appended later gives its values in exactly
        // this order.
        appendExport(new String[]{eData("id"),eData("denomination"),eData("adresse"),eData("cp"),eData("localite"),eData("pays"),eData("numTVA"),eData("email"),eData("tel1"),eData("tel2"),eData("fax"),eData("contact"),eData("docType"),eData("numero"),eData("date"),eData("HTVA"),eData("TVA"),eData("TVAC"),eData("recu"),eData("reste")});

        for (int i = 0; i < PZ.factures.size(); i++) {
            Facture tmpFact = PZ.factures.getFacture(i);

            if (tmpFact.getDocType() == docType) {
                tmpFact.getAnnee();

                if (payIndex.size() > 0 && payIndex.getFromId(tmpFact.getId()) != null) {

                    try {
                        if (enCoursMode) {
                            clt.addLongKey(tmpFact.getIdClient());
                        } else {
                            // In default mode a client is added only through a document whose due
                            // date Compta.isExpired reports as passed; a document that throws here
                            // is printed by id and adds nothing.
                            if (Compta.isExpired(tmpFact.getEcheanceDate())) {
                                clt.addLongKey(tmpFact.getIdClient());
                            }
                        }
                    } catch (Exception exc) {
                        System.out.println("Facture erronée : " + tmpFact.getId());

                    }
                }
            }
        }




        Row srow = new Row();
        Atom atom = new Atom();

        Row srow2 = new Row();
        Atom atom2 = new Atom();

        // Second pass: one iteration per collected client id, in the order keyAt returns them.
        for (int i = 0; i < clt.size(); i++) {
            nbClt++;

            long idclt = clt.keyAt(i);
            Client tmpClient = PZ.clients.selectFromId(idclt);

            // Zeroed per client so each row totals only that client's documents.
            tHTVA = 0;
            tTTC = 0;
            tDejaPaye = 0;
            cntDoc = 0;

            String dtable2 = HtmlDoc.sRow(makeSHTML_CTitle("Doc", "center", 0) +
                    makeSHTML_CTitle("n°", "center", 0) +
                    makeSHTML_CTitle("Date", "center", 0) +
                    makeSHTML_CTitle("TTC", "right", 0));
            // atom2 and srow2 are reused across clients and documents, so they are cleared before
            // refilling; otherwise nested rows of the previous client would appear again.
            atom2.clear();

            for (int j = 0; j < PZ.factures.size(); j++) {
                Facture tmpFact = PZ.factures.getFacture(j);

                if (tmpFact.getDocType() == docType) {
                    tmpFact.getAnnee();

                    if (tmpFact.getIdClient() == idclt) {
                        if (payIndex.size() > 0 && payIndex.getFromId(tmpFact.getId()) != null) {

                            try {
                                // The same rule as the first pass, so every listed document is one
                                // that also made its client qualify.
                                boolean estatus = false;
                                if (enCoursMode) {
                                    estatus = true;
                                } else {
                                    estatus = Compta.isExpired(tmpFact.getEcheanceDate());
                                }

                                if (estatus) {
                                    tHTVA += tmpFact.getMontantGrandTotalHTVA();
                                    tTTC += tmpFact.getMontantTTC();
                                    // Received is the sum of the document's payments; e.g. an
                                    // invoice of 100 paid 40 plus a note of -20 unpaid gives a
                                    // total of 80, received 40, remaining 40.
                                    tDejaPaye += tmpFact.getPaiements().getSomme();

                                    // A negative TTC lists the document as a note (export code N),
                                    // zero or positive as an invoice (F); both cases count it in
                                    // cntDoc.
                                    if (tmpFact.getMontantTTC() >= 0) {
                                        cntDoc++;
                                        srow2.clear();
                                        srow2.cell("Fact", "center", 12);
                                        srow2.cell(tmpFact.NumtoString(), "center", 33);
                                        srow2.cell(tmpFact.getDate(), "center", 25);
                                        srow2.cell(Compta.toSumAmount(tmpFact.getMontantTTC()), "right", 29);
                                        srow2.appendTo(atom2);
                                        // Client fields, then code, number, date, HTVA, TVA, TTC,
                                        // payments and TTC minus payments, matching the header.
                                        appendExport(new String[]{eData(tmpClient.getId()), eData(tmpClient.getDenomination_enc(0)), eData(tmpClient.getAdresse_enc(0)), eData(tmpClient.getCodepostal()), eData(tmpClient.getLocalite()), eData(tmpClient.getPays()), eData(tmpClient.getTva()), eData(tmpClient.getEmail()), eData(tmpClient.getTelephone1()), eData(tmpClient.getTelephone2()), eData(tmpClient.getFax()), eData(tmpClient.getContact()), eData("F"), eData(tmpFact.NumtoString()), eData(tmpFact.getDate()), eData(tmpFact.getMontantHTVA(0)), eData(tmpFact.getMontantTVA(0)), eData(tmpFact.getMontantTTC()), eData(tmpFact.getPaiements().getSomme()), eData(tmpFact.getMontantTTC() - tmpFact.getPaiements().getSomme())});
                                    } else {
                                        cntDoc++;
                                        srow2.clear();
                                        srow2.cell("Note", "center", 12);
                                        srow2.cell(tmpFact.NumtoString(), "center", 33);
                                        srow2.cell(tmpFact.getDate(), "center", 25);
                                        srow2.cell(Compta.toSumAmount(tmpFact.getMontantTTC()), "right", 29);
                                        srow2.appendTo(atom2);
                                        appendExport(new String[]{eData(tmpClient.getId()), eData(tmpClient.getDenomination_enc(0)), eData(tmpClient.getAdresse_enc(0)), eData(tmpClient.getCodepostal()), eData(tmpClient.getLocalite()), eData(tmpClient.getPays()), eData(tmpClient.getTva()), eData(tmpClient.getEmail()), eData(tmpClient.getTelephone1()), eData(tmpClient.getTelephone2()), eData(tmpClient.getFax()), eData(tmpClient.getContact()), eData("N"), eData(tmpFact.NumtoString()), eData(tmpFact.getDate()), eData(tmpFact.getMontantHTVA(0)), eData(tmpFact.getMontantTVA(0)), eData(tmpFact.getMontantTTC()), eData(tmpFact.getPaiements().getSomme()), eData(tmpFact.getMontantTTC() - tmpFact.getPaiements().getSomme())});
                                    }
                                }
                            } catch (Exception exc) {
                                System.out.println("Facture erronée : " + tmpFact.getId());
                            }
                        }
                    }
                }
            }

            srow.clear();
            srow.cell(eData(tmpClient.getId()), "center", 6, "top");
            // The VAT number line is added only when Options.mTVA is not "TPS".
            srow.cell("<b>" + tmpClient.getDenomination_enc(2) + "</b><br>" + tmpClient.getAdresse_enc(2) + "<br>" + tmpClient.getCpLoc_enc(1) + "<br>" + tmpClient.getPays_HTML() + "<br>" + (!Options.mTVA.equals("TPS") ? "<u>" + HtmlDoc.checkBodyText_esc(Options.mTVA) + ":</u> " + tmpClient.getTva_HTML() : ""), "left", 30, "top");
            // The label is plural only when cntDoc exceeds 1, e.g. 1 gives "Document", 3 gives
            // "Documents"; the nested table ends with the client's TTC total.
            srow.cell(cntDoc + " Document" + ((cntDoc > 1) ? "s" : "") + " en cours..." + makeSHTML_TableMinimal(dtable2 + atom2.toString() + HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=3>Total:&nbsp;</td>" + makeSHTML_Cell(Compta.toSumAmount(tTTC), "right"))), "left", 44);
            // Received and remaining amounts sit at the bottom of the client row, remaining being
            // tTTC minus tDejaPaye.
            srow.cell(Compta.toSumAmount(tDejaPaye), "right", 10, "bottom");
            srow.cell(Compta.toSumAmount(tTTC - tDejaPaye), "right", 10, "bottom");
            srow.appendTo(atom);

            // Client totals join the grand totals only after the client row is built.
            gHTVA += tHTVA;
            gTTC += tTTC;
            gDejaPaye += tDejaPaye;
        }

        // Footer spans the first two columns and gives total TTC, total received and their
        // difference over all listed clients.
        dtable += atom.toString() + HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>" +
                makeSHTML_Cell(Compta.toSumAmount(gTTC), "right") +
                makeSHTML_Cell(Compta.toSumAmount(gDejaPaye), "right") +
                makeSHTML_Cell(Compta.toSumAmount(gTTC - gDejaPaye), "right"));
        makeSHTML_Document(mbody + makeSHTML_Table(dtable), 1);

        return shtml;
    }

    public boolean isEnCoursMode() {
        return enCoursMode;
    }

    public void setEnCoursMode(boolean enCoursMode) {
        this.enCoursMode = enCoursMode;
    }
}
