/*
 * Lists each invoice of document type 1 in PZ.factures dated within an inclusive range. Its
 * pre-tax amount is split over columns for intra-community, co-contractor, exempt and each
 * configured VAT rate, followed by its total VAT and TTC. Each volet of an invoice is assigned to
 * at most one column. The per-invoice sums become a table row and an export record, and running
 * totals feed a totals row and a grand-total row. The fourth-rate column appears only when
 * Options.tauxTVA4 is non-zero, and the header, the rows and the totals all test that same
 * condition so the columns stay aligned.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;
import evdalor.rapportsforge.shtml.Atom;
import evdalor.rapportsforge.shtml.Row;

import java.util.Date;

public class RapF_ChiffreVentileEntreDates extends RapportsForge {
    Date dsel;
    Date fsel;
    String deb=null;
    String fin=null;
    /**
     * The strings are kept verbatim for the title and parsed for the filter, so they must be in
     * the format that Compta.parseDate reads.
     */
    public RapF_ChiffreVentileEntreDates(String deb,String fin) {
        this.deb=deb;
        this.fin=fin;
        dsel=Compta.parseDate(deb);
        fsel=Compta.parseDate(fin);
        this.dsel = Compta.parseDate(this.deb);
        this.fsel = Compta.parseDate(this.fin);
    }

    @Override
    public String getShtml() {
        int v;
        int docType=1;
        // Values prefixed with m hold one invoice's figures and are reset for each invoice. Values
        // prefixed with t are the report totals.
        double mic=0d,mcc=0d,mzero=0d,mtva1=0d,mtva2=0d,mtva3=0d,mtva4=0d,mtva=0d,mttc=0d;
        double tic=0d,tcc=0d,tzero=0d,ttva1=0d,ttva2=0d,ttva3=0d,ttva4=0d,ttva=0d,tttc=0d;
        double ftva1=0d;
        int ftva1pow10=0;
        // The configured rates are converted once before the loop, so each volet's rate is
        // compared to them as int values rather than as doubles.
        int otva1pow10=Compta.toIntPow10(Options.tauxTVA1);
        int otva2pow10=Compta.toIntPow10(Options.tauxTVA2);
        int otva3pow10=Compta.toIntPow10(Options.tauxTVA3);
        int otva4pow10=Compta.toIntPow10(Options.tauxTVA4);
        // The export header always includes htvaT4, even when the fourth-rate column is hidden
        // from the table.
        appendExport(new String[] {
                eData("document"),
                eData("date"),
                eData("htvaIC"),
                eData("htvaCC"),
                eData("htvaEX"),
                eData("htvaT1"),
                eData("htvaT2"),
                eData("htvaT3"),
                eData("htvaT4"),
                eData("tva"),
                eData("tvac")
        });
        String mbody=makeSHTML_Title("Liste ventilée des montants HTVA<br>entre le "+this.deb+" et le "+this.fin+".");
        // Legend that prints the configured labels behind the IC, CC and EX abbreviations, escaped
        // for body text.
        mbody+="<p align=center><u>Abréviations utilisées et leurs significations respectives:</u>"+
                "<br><i>[IC]</i> : "+HtmlDoc.checkBodyText_esc(Options.intracommunautaire)+
                "<br>"+"<i>[CC]</i> : "+HtmlDoc.checkBodyText_esc(Options.cocontractant)+
                "<br>"+"<i>[EX]</i> : "+HtmlDoc.checkBodyText_esc(Options.exoneration)+
                "<br>"+
                "</p>&nbsp;<br>";
        Row srow=new Row();
        Atom atom=new Atom();
        srow.clear();
        srow.cTitle("Document n°","center");
        srow.cTitle("Date","center");
        srow.cTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"<br>[IC]","right");
        srow.cTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"<br>[CC]","right");
        srow.cTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"<br>[EX]","right");
        srow.cTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"<br>["+Compta.toPriceAmount(Options.tauxTVA1)+"%]","right");
        srow.cTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"<br>["+Compta.toPriceAmount(Options.tauxTVA2)+"%]","right");
        srow.cTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"<br>["+Compta.toPriceAmount(Options.tauxTVA3)+"%]","right");
        // The fourth-rate header cell depends on the same test as the row cells and the totals
        // cell, so all three appear or disappear together.
        if (Options.tauxTVA4!=0.0) srow.cTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"<br>["+Compta.toPriceAmount(Options.tauxTVA4)+"%]","right");
        srow.cTitle(HtmlDoc.checkBodyText_esc(Options.mTVA),"right");
        srow.cTitle(HtmlDoc.checkBodyText_esc(Options.mTVA)+"C","right");
        srow.appendTo(atom);
        String tmpRefNum;
        Facture tmpFact;
        Date csel;
        boolean ping=true;
        long ms=System.currentTimeMillis();
        for (int i=0;i<PZ.factures.size();i++) {
            tmpFact=PZ.factures.getFacture(i);
            if (tmpFact.getDocType()==docType) {
                csel=tmpFact.getFastDate();
                // Inclusive on both bounds.
                if (csel.compareTo(dsel)>=0 && csel.compareTo(fsel)<=0) {
                    // Reset so each row shows only this invoice. mtva and mttc use +=, but after
                    // this reset they still hold just this invoice's totals.
                    mic=0d;mcc=0d;mzero=0d;mtva1=0d;mtva2=0d;mtva3=0d;mtva4=0d;mtva=0d;mttc=0d;
                    // The checks run in a fixed order, and a volet goes to the first case that
                    // matches, so an intra-community flag wins over any rate. For example, volets
                    // of 100 intra-community and 200 at tauxTVA1 give mic 100 and mtva1 200. A
                    // volet matching none of the seven cases adds to no column.
                    for (v=0;v<tmpFact.getVoletCounter();v++) {
                        ftva1=tmpFact.getTauxTVA(v);
                        ftva1pow10=Compta.toIntPow10(ftva1);
                        if (tmpFact.isTVA_Intracom(v)) mic+=tmpFact.getMontantHTVA(v);
                        else
                        if (tmpFact.isTVA_Cocontract(v)) mcc+=tmpFact.getMontantHTVA(v);
                        else
                        if (tmpFact.isTVA_Exonerat(v)) mzero+=tmpFact.getMontantHTVA(v);
                        else
                        if (ftva1pow10==otva1pow10) mtva1+=tmpFact.getMontantHTVA(v);
                        else
                        if (ftva1pow10==otva2pow10) mtva2+=tmpFact.getMontantHTVA(v);
                        else
                        if (ftva1pow10==otva3pow10) mtva3+=tmpFact.getMontantHTVA(v);
                        else
                        if (ftva1pow10==otva4pow10) mtva4+=tmpFact.getMontantHTVA(v);
                    }
                    // VAT and TTC come from the invoice's own totals rather than from the volets,
                    // so they still include volets that landed in no column.
                    mtva+=tmpFact.getMontantGrandTotalTVA();
                    mttc+=tmpFact.getMontantTTC();
                    tmpRefNum=tmpFact.NumtoString_rep();
                    srow.clear();
                    srow.cell(tmpRefNum,"center");
                    srow.cell(tmpFact.getDate(),"center");
                    srow.cell(Compta.toSumAmount(mic),"right");
                    srow.cell(Compta.toSumAmount(mcc),"right");
                    srow.cell(Compta.toSumAmount(mzero),"right");
                    srow.cell(Compta.toSumAmount(mtva1),"right");
                    srow.cell(Compta.toSumAmount(mtva2),"right");
                    srow.cell(Compta.toSumAmount(mtva3),"right");
                    // Skipped exactly when the header cell was skipped, which keeps later cells
                    // under the right titles.
                    if (Options.tauxTVA4!=0.0) srow.cell(Compta.toSumAmount(mtva4),"right");
                    srow.cell(Compta.toSumAmount(mtva),"right");
                    srow.cell(Compta.toSumAmount(mttc),"right");
                    srow.appendTo(atom);
                    // Here the amounts are exported as strings formatted by Compta.toSumAmount.
                    // mtva4 is always exported, to match the header record.
                    appendExport(new String[] {
                        eData(tmpRefNum),
                        eData(tmpFact.getDate()),
                        eData(Compta.toSumAmount(mic)),
                        eData(Compta.toSumAmount(mcc)),
                        eData(Compta.toSumAmount(mzero)),
                        eData(Compta.toSumAmount(mtva1)),
                        eData(Compta.toSumAmount(mtva2)),
                        eData(Compta.toSumAmount(mtva3)),
                        eData(Compta.toSumAmount(mtva4)),
                        eData(Compta.toSumAmount(mtva)),
                        eData(Compta.toSumAmount(mttc))
                    });
                    tic+=mic;
                    tcc+=mcc;
                    tzero+=mzero;
                    ttva1+=mtva1;
                    ttva2+=mtva2;
                    ttva3+=mtva3;
                    // ttva4 accumulates even when its column is hidden, and it is still added into
                    // the grand total.
                    ttva4+=mtva4;
                    ttva+=mtva;
                    tttc+=mttc;
                }
            }
        }
        // ping starts true, so the elapsed loop time is printed once on every call.
        if (ping) {System.out.println("ping @ "+ (System.currentTimeMillis()-ms) +"ms.");ping=false;}
        String dtable=atom.toString()+
                HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>"+
                        makeSHTML_Cell(Compta.toSumAmount(tic),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(tcc),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(tzero),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(ttva1),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(ttva2),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(ttva3),"right")+
                        ((Options.tauxTVA4!=0.0)?makeSHTML_Cell(Compta.toSumAmount(ttva4),"right"):"")+
                        makeSHTML_Cell(Compta.toSumAmount(ttva),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(tttc),"right")
                );
        // Sums every HTVA bucket and places the result under the last HTVA column, leaving the VAT
        // and TTC columns blank. With the fourth rate shown, the cells are 2 + 6 + 1 + 2 = 11
        // columns, and without it, 2 + 5 + 1 + 2 = 10.
        dtable+=HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>"+
                "<td hiddenborder=BRL align=right colspan="+(Options.tauxTVA4!=0.0?"6":"5")+">Grand Total:&nbsp;</td>"+
                makeSHTML_Cell(Compta.toSumAmount(tic+tcc+tzero+ttva1+ttva2+ttva3+ttva4),"right")+
                "<td hiddenborder=TBRL colspan=2>&nbsp;</td>"
                );
        makeSHTML_Document( mbody+makeSHTML_Table(dtable) , 1);
        return shtml;
    }

}
