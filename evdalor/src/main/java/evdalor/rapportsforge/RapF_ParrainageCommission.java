/*
 * Builds an HTML report of the commission owed to one client on the documents of every client
 * whose parent id is that client's id, and fills a matching tab-separated export. It first
 * collects those child ids in a CheckIndex, then scans all Facture records of type 1 and keeps
 * those dated within the inclusive range. For each kept record it adds a table row and an export
 * row, and it accumulates totals. Finally it closes the table with a totals row and calls
 * makeSHTML_Document, which fills the inherited shtml field that getShtml returns.
 */
package evdalor.rapportsforge;

import evdalor.CheckIndex;
import evdalor.Client;
import evdalor.Compta;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;

/**
 * The constructor only stores its arguments; all work happens in getShtml, which rebuilds the
 * report and appends further export rows on each call.
 */
public class RapF_ParrainageCommission extends RapportsForge {


    Client cli;
    /**
     * Range bounds as text, turned into dates by Compta.parseDate and also shown verbatim in the
     * title.
     */
    String deb, fin;
    /**
     * Commission rate in percent, applied to each record's grand total excluding tax.
     */
    double pct;

    public RapF_ParrainageCommission(Client cli, String deb, String fin, double pct) {
        this.cli = cli;
        this.deb = deb;
        this.fin = fin;
        this.pct = pct;
    }

    public String getShtml() {
        CheckIndex clt = new CheckIndex();
        long myId = cli.getId();


        // tHTVA and tTTC add up raw amounts, while tcom adds up commissions that are already
        // rounded per line.
        double tHTVA = 0, tTTC = 0, tmpcom = 0, tcom = 0;
        int docType = 1;
        Date dsel = null;
        Date fsel = null;

        dsel = Compta.parseDate(deb);
        fsel = Compta.parseDate(fin);

        // Header line of the export; its eight fields line up with the eight values appended for
        // each kept record.
        appendExport(new String[]{
eData("client"),eData("facture"),eData("date"),
eData("htva"),eData("tva"),eData("ttc"),
eData("FN"),eData("commission")});

        //titre
        String mbody = makeSHTML_Title("Calcul des commissions" +
        " entre le "+deb+" et le "+fin+" :");
        
        // Identity block of the referring client, built from encoded or escaped getters, followed
        // by the rate formatted as a price amount.
        mbody += "<p align=center>"
          +cli.getDenomination_enc(2)
          +" (N°"+cli.getId()
          +")<br>"+cli.getAdresse_enc(2)
              +"<br>"
              + cli.getCpLoc_enc(1)+ " ("+ cli.getPays_HTML()+ ")"
              +"<br>"+
              HtmlDoc.checkBodyText_esc(Options.mTVA)
              +" n° "+cli.getTva_HTML() 
              +"<br>Commission fixée à "
              +Compta.toPriceAmount(pct)
              +"%."+ "</p>&nbsp;<br>";

	// Tax label columns are built from Options.mTVA: the label with "H" in front, the label alone,
	// and the label with "C" after it.
	String dtable= HtmlDoc.sRow(makeSHTML_CTitle("Client n°", "center",0)
		+ makeSHTML_CTitle("Facture n°", "center",0)
		+ makeSHTML_CTitle("Date", "center",0)
		+ makeSHTML_CTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA), "right",0)
		+ makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA), "right",0)
		+ makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA)+"C", "right",0)
		+ makeSHTML_CTitle("F/N", "center",0)
		+ makeSHTML_CTitle("Commission", "right",0)
		);
        //premiere passe - filtre
        for (int i = 0; i < PZ.clients.size(); i++) {
            // First pass: only direct children whose parent id equals myId are indexed, not their
            // own children.
            Client tmpClient = PZ.clients.getClient(i);
            if (tmpClient.getParentId() == myId)
                clt.addLongKey(tmpClient.getId());
        }

        //parcours de la base
        for (int i = 0; i < PZ.factures.size(); i++) {
            Facture tmpFact = PZ.factures.getFacture(i);
            if (tmpFact.getDocType() == docType) {
                    // Records of clients outside the collected set are skipped before any date
                    // work.
                    if (clt.findLongKey(tmpFact.getIdClient())) {
                        Date csel = tmpFact.getFastDate();
                        // Both bounds are inclusive: a record dated exactly on deb or on fin is
                        // counted.
                        if (
                        (csel.compareTo(dsel) >= 0)
                        && (csel.compareTo(fsel) <= 0)
                        ) {
                            // Worked example: a total excluding tax of 1250.00 at pct 10 gives
                            // 1250.00 / 100 × 10 = 125.00, then Compta.round is applied.
                            tmpcom = Compta.round(tmpFact.getMontantGrandTotalHTVA() / 100.0 * pct);
                            dtable += HtmlDoc.sRow(makeSHTML_Cell("" + tmpFact.getIdClient(), "center", 0)
                                    + makeSHTML_Cell(tmpFact.NumtoString_rep(), "center", 0)
                                    + makeSHTML_Cell(tmpFact.getDate(), "center", 0)
                                    + makeSHTML_Cell(Compta.toSumAmount((tmpFact.getMontantGrandTotalHTVA())), "right", 0)
                                    + makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC() - tmpFact.getMontantGrandTotalHTVA()), "right", 0)
                                    + makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC()), "right", 0)
                                    + makeSHTML_Cell(tmpFact.type(), "center", 0)
                                    + makeSHTML_Cell(Compta.toSumAmount(tmpcom), "right", 0)
                                    );
                            // Same values as the HTML row, but passed raw through eData, so
                            // numbers are formatted by Compta.toPriceAmount.
                            appendExport(new String[]{eData(tmpFact.getIdClient()),
                              eData(tmpFact.NumtoString_rep()),eData(tmpFact.getDate()),
                               eData(tmpFact.getMontantGrandTotalHTVA()),
                               eData(tmpFact.getMontantTTC() - tmpFact.getMontantGrandTotalHTVA()),
                               eData(tmpFact.getMontantTTC()),
                               eData(tmpFact.type()),
                               eData(tmpcom)
                            });
                            tHTVA += tmpFact.getMontantGrandTotalHTVA();
                            tTTC += tmpFact.getMontantTTC();
                            tcom += tmpcom;

                        }
                }
            }
        }

	// The label cell spans the first three columns. The sum of the commissions can differ from pct
	// applied to the total excluding tax, because each line was rounded.
	dtable+= HtmlDoc.sRow(
		"<td hiddenborder=TBRL align=right colspan=3>Totaux:&nbsp;</td>"
                + makeSHTML_Cell(Compta.toSumAmount(tHTVA),"right")
                + makeSHTML_Cell(Compta.toSumAmount(tTTC-tHTVA),"right")
                + makeSHTML_Cell(Compta.toSumAmount(tTTC),"right")
		+ "<td hiddenborder=TBRL align=right>&nbsp;</td>"
                + makeSHTML_Cell(Compta.toSumAmount(tcom),"right")
                );

        // Must run before the return: makeSHTML_Document is what sets shtml.
        makeSHTML_Document(mbody
        + makeSHTML_Table(dtable)
        , FONT_NORMAL);

        return shtml;
    }
}
