/*
 * Builds a report of the invoices of document type 1 held in PZ.factures and selects them in one
 * of two ways: by an inclusive date range, or by their presence in the to-pay index when the
 * unpaid flag is set. Each selected invoice becomes one table row and one export record. Running
 * sums feed a final totals row. setSearchImpaye must be called before getShtml, because getShtml
 * reads the flag while it builds the report.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DocIndex;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;
import evdalor.rapportsforge.shtml.Atom;
import evdalor.rapportsforge.shtml.Row;

import java.util.Date;

public class RapF_ChiffreEntreDates extends RapportsForge {
    private Date dsel;
    private Date fsel;
    private String deb;
    private String fin;
    private boolean searchImpaye = false;
    /**
     * The bounds are formatted with Compta.toDate and then parsed back from those same strings, so
     * the filter compares against the dates that appear in the report title.
     */
    public RapF_ChiffreEntreDates(Date deb, Date fin) {
        dsel=deb;
        fsel=fin;
        this.deb = Compta.toDate(dsel);
        this.fin = Compta.toDate(fsel);
        this.dsel = Compta.parseDate(this.deb);
        this.fsel = Compta.parseDate(this.fin);
    }

    @Override
    public String getShtml() {
        double tHTVA=0d, tTTC=0d;
        int docType=1;
        // Index of invoices still due. It is consulted only in unpaid mode, where it replaces the
        // date test.
        DocIndex payIndex = PZ.factures.selectAPayer();
        // Header record for the export. Its eight columns must stay in the same order as the
        // per-invoice record appended inside the loop.
        appendExport(new String[] {
                eData("facture"),
                eData("client"),
                eData("ref"),
                eData("date"),
                eData("htva"),
                eData("tvac"),
                eData("tva"),
                eData("FN")
        });
        String mbody=makeSHTML_Title(
                searchImpaye? "Factures impayées<br>(Sans tenir compte des retards éventuels)"
                : "Journal des ventes / Chiffre d'affaire<br>entre le "+this.deb+" et le "+this.fin
                );
        String dtable=
                HtmlDoc.sRow(
                        makeSHTML_CTitle("Facture n°","center",0)+
                        makeSHTML_CTitle("Client n°","center",0)+
                        makeSHTML_CTitle("Ref","center",0)+
                        makeSHTML_CTitle("Date","center",0)+
                        makeSHTML_CTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA),"right",0)+
                        makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA)+"C","right",0)+
                        makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA),"right",0)+
                        makeSHTML_CTitle("F/N","center",0)
                        );
        Row srow=new Row();
        Atom atom=new Atom();
        String tmpFactNum,tmpRefNum;
        Facture tmpFact;
        Date csel;
        boolean estatus=false;
        boolean ping=true;
        long ms=System.currentTimeMillis();
        for (int i=0;i<PZ.factures.size();i++) {
            tmpFact=PZ.factures.getFacture(i);
            if (tmpFact.getDocType()==docType) {
                if (searchImpaye) {
                    estatus = payIndex.getFromId(tmpFact.getId()) != null;
                } else {
                    csel=tmpFact.getFastDate();
                    // Both bounds are inclusive, so an invoice dated exactly on the start or end
                    // date is kept.
                    estatus = csel.compareTo(this.dsel) >= 0 && csel.compareTo(this.fsel) <= 0;
                }
                if (estatus) {
                    tmpRefNum=tmpFact.NumtoString_rep();
                    tmpFactNum=tmpFact.NumtoString();
                    srow.clear();
                    srow.cell(tmpRefNum,"center");
                    srow.cell(Long.toString(tmpFact.getIdClient()),"center");
                    srow.cell(tmpFactNum,"center");
                    srow.cell(tmpFact.getDate(),"center");
                    srow.cell(Compta.toSumAmount(tmpFact.getMontantGrandTotalHTVA()),"right");
                    srow.cell(Compta.toSumAmount(tmpFact.getMontantTTC()),"right");
                    // VAT is derived rather than read: TTC 121.00 minus HTVA 100.00 gives 21.00.
                    // The totals row derives it the same way from the summed columns.
                    srow.cell(Compta.toSumAmount(tmpFact.getMontantTTC()-tmpFact.getMontantGrandTotalHTVA()),"right");
                    // The F/N column shows only the first character of the document type string.
                    srow.cell(""+tmpFact.type().charAt(0),"center");
                    srow.appendTo(atom);
                    appendExport(new String[]{
                            eData(tmpRefNum),
                            eData(tmpFact.getIdClient()),
                            eData(tmpFactNum),
                            eData(tmpFact.getDate()),
                            eData(tmpFact.getMontantGrandTotalHTVA()),
                            eData(tmpFact.getMontantTTC()),
                            eData(tmpFact.getMontantTTC()-tmpFact.getMontantGrandTotalHTVA()),
                            eData(tmpFact.type().charAt(0))
                    });
                    // Sums stay unformatted doubles and go through Compta.toSumAmount only when
                    // the totals row is built.
                    tHTVA+=tmpFact.getMontantGrandTotalHTVA();
                    tTTC+=tmpFact.getMontantTTC();
                }
            }
        }
        // ping starts true, so the loop's elapsed time is printed once on every call.
        if (ping) {System.out.println("ping @ "+ (System.currentTimeMillis()-ms) +"ms.");ping=false;}
        // The label cell spans the four identifying columns, so the three sums line up under HTVA,
        // TTC and VAT. The trailing empty cell fills the F/N column.
        dtable+=atom.toString()+
                HtmlDoc.sRow(
                        "<td hiddenborder=TBRL align=right colspan=4>Totaux:&nbsp;</td>"+
                        makeSHTML_Cell(Compta.toSumAmount(tHTVA),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(tTTC),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(tTTC-tHTVA),"right")+
                        "<td hiddenborder=TBRL>&nbsp;</td>"
                );
        // makeSHTML_Document fills the inherited shtml field, and that field is what this method
        // returns.
        makeSHTML_Document( mbody+makeSHTML_Table(dtable) , 0);
        return shtml;
    }

    public boolean isSearchImpaye() {
        return searchImpaye;
    }
    /**
     * Switches getShtml between date-range and unpaid selection, and changes the report title as
     * well.
     */
    public void setSearchImpaye(boolean searchImpaye) {
        this.searchImpaye = searchImpaye;
    }
}
