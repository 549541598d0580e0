/*
 * Produces the same invoice journal as the plain date-range sales report, and adds each invoice's
 * fiscal-account sum from getFisc().getSomme(). That sum is shown as Tot.CP and added to TTC to
 * give a grand total, both per row and overall. Invoices of document type 1 from PZ.factures are
 * selected by an inclusive date range, or by presence in the to-pay index when the unpaid flag is
 * set before getShtml runs. Each selected invoice yields a table row and an export record whose
 * ten columns match the header record written first. Running sums feed a closing totals row.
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

public class RapF_ChiffreFiscEntreDates extends RapportsForge {
    Date dsel;
    Date fsel;
    String deb;
    String fin;
    boolean searchImpaye=false;
    /**
     * The Date bounds are formatted and then parsed back, so the filter uses the dates shown in
     * the title.
     */
    public RapF_ChiffreFiscEntreDates(Date deb,Date fin) {
        dsel=deb;
        fsel=fin;
        this.deb=Compta.toDate(dsel);
        this.fin=Compta.toDate(fsel);
        dsel=Compta.parseDate(this.deb);
        fsel=Compta.parseDate(this.fin);
    }
    /**
     * The strings are kept verbatim for the title and parsed for the filter, so they must be in
     * the format that Compta.parseDate reads.
     */
    public RapF_ChiffreFiscEntreDates(String deb,String fin) {
        this.deb = deb;
        this.fin = fin;
        dsel= Compta.parseDate(this.deb);
        fsel=Compta.parseDate(this.fin);
    }

    @Override
    public String getShtml() {
        double tHTVA=0d, tTTC=0d;
        int docType=1;
        double somcp;
        double ttcp=0d;
        double ttcpc=0d;//TTC, comptes fiscaux inclus.
        // Consulted only in unpaid mode, where presence in this index replaces the date test.
        DocIndex payIndex = PZ.factures.selectAPayer();
        appendExport(new String[] {
                eData("facture"),
                eData("client"),
                eData("ref"),
                eData("date"),
                eData("htva"),
                eData("tvac"),
                eData("tva"),
                eData("tcp"),
                eData("gtot"),
                eData("FN")
        });
        String mbody=makeSHTML_Title(
                searchImpaye? "Factures impayées<br>(Sans tenir compte des retards éventuels)"
                : "Journal des ventes / Chiffre d'affaire<br>(Comptes fiscaux inclus)<br>entre le "
                        +deb+" et le "+fin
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
                        makeSHTML_CTitle("Tot.CP","right",0)+
                        makeSHTML_CTitle("Grand<br>Total","right",0)+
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
                    // Inclusive on both ends: invoices dated exactly on deb or fin are listed.
                    estatus = csel.compareTo(dsel) >= 0 && csel.compareTo(fsel) <= 0;
                }
                if (estatus) {
                    tmpRefNum=tmpFact.NumtoString_rep();
                    tmpFactNum=tmpFact.NumtoString();
                    // Fiscal-account sum for this invoice. It fills the Tot.CP cell and is added
                    // to TTC for the Grand Total cell, so TTC 121.00 with a sum of 5.00 shows
                    // 126.00.
                    somcp=tmpFact.getFisc().getSomme();
                    srow.clear();
                    srow.cell(tmpRefNum,"center");
                    srow.cell(Long.toString(tmpFact.getIdClient()),"center");
                    srow.cell(tmpFactNum,"center");
                    srow.cell(tmpFact.getDate(),"center");
                    srow.cell(Compta.toSumAmount(tmpFact.getMontantGrandTotalHTVA()),"right");
                    srow.cell(Compta.toSumAmount(tmpFact.getMontantTTC()),"right");
                    // VAT is computed as TTC minus HTVA, not read from a stored figure.
                    srow.cell(Compta.toSumAmount(tmpFact.getMontantTTC()-tmpFact.getMontantGrandTotalHTVA()),"right");
                    srow.cell(Compta.toSumAmount(somcp),"right");
                    srow.cell(Compta.toSumAmount(tmpFact.getMontantTTC()+somcp),"right");
                    srow.cell(""+tmpFact.type().charAt(0),"center");
                    srow.appendTo(atom);
                    // Raw doubles are exported unformatted, in the same column order as the header
                    // record.
                    appendExport(new String[]{
                            eData(tmpRefNum),
                            eData(tmpFact.getIdClient()),
                            eData(tmpFactNum),
                            eData(tmpFact.getDate()),
                            eData(tmpFact.getMontantGrandTotalHTVA()),
                            eData(tmpFact.getMontantTTC()),
                            eData(tmpFact.getMontantTTC()-tmpFact.getMontantGrandTotalHTVA()),
                            eData(somcp),
                            eData(tmpFact.getMontantTTC()+somcp),
                            eData(tmpFact.type().charAt(0))
                    });
                    tHTVA+=tmpFact.getMontantGrandTotalHTVA();
                    tTTC+=tmpFact.getMontantTTC();
                    // These lines call getFisc().getSomme() again instead of reusing somcp. ttcpc
                    // adds TTC plus the fiscal sum per invoice, so its total matches the sum of
                    // the Grand Total column.
                    ttcp+=tmpFact.getFisc().getSomme();
                    ttcpc+=tmpFact.getMontantTTC()+tmpFact.getFisc().getSomme();
                }
            }
        }
        // ping starts true, so the elapsed loop time is printed once on every call.
        if (ping) {System.out.println("ping @ "+ (System.currentTimeMillis()-ms) +"ms.");ping=false;}
        // colspan 4 covers the identifying columns, so the five sums sit under HTVA, TTC, VAT,
        // Tot.CP and Grand Total. The final blank cell fills F/N.
        dtable+=atom.toString()+
                HtmlDoc.sRow(
                        "<td hiddenborder=TBRL align=right colspan=4>Totaux:&nbsp;</td>"+
                        makeSHTML_Cell(Compta.toSumAmount(tHTVA),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(tTTC),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(tTTC-tHTVA),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(ttcp),"right")+
                        makeSHTML_Cell(Compta.toSumAmount(ttcpc),"right")+
                        "<td hiddenborder=TBRL>&nbsp;</td>"
                );
        makeSHTML_Document( mbody+makeSHTML_Table(dtable) , 0);
        return shtml;
    }
    public boolean isSearchImpaye() {
        return searchImpaye;
    }
    /**
     * Must be set before getShtml, because it switches both the invoice selection and the title.
     */
    public void setSearchImpaye(boolean searchImpaye) {
        this.searchImpaye = searchImpaye;
    }
}
