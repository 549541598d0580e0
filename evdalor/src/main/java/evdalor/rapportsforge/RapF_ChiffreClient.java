/*
 * Builds an HTML report of one client's invoices dated within an inclusive range, plus a matching
 * export table. The constructor only stores the client and the two date strings; getShtml parses
 * them, writes the title and client block, then scans every document in PZ.factures. It keeps
 * those of type 1 for this client whose date lies between the bounds. Each kept invoice adds one
 * HTML row and one export row and feeds two running sums that end in a totals row.
 */
package evdalor.rapportsforge;

import evdalor.Client;
import evdalor.Compta;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

public class RapF_ChiffreClient extends RapportsForge {
Client cli;
java.lang.String deb;
java.lang.String fin;
  public RapF_ChiffreClient(Client cli, java.lang.String deb, java.lang.String fin){
    this.cli = cli;
    this.deb = deb;
    this.fin = fin;
  }

  @Override
  public java.lang.String getShtml(){
    // Only invoices that reach the table are summed, so the totals row matches the listed rows;
    // the tax total is derived later as tTTC - tHTVA rather than summed on its own.
    double tHTVA = 0;
    double tTTC = 0;
    int docType = 1;
    java.util.Date dsel = Compta.parseDate(deb);
    java.util.Date fsel = Compta.parseDate(fin);
    java.util.Date csel;
    Facture tmpFact;
    
    // The export header goes in before any data row, so its six names must stay in the same order
    // as the six eData values written per invoice below.
    appendExport(new String[] {eData("facture"),
                               eData("date"),
                               eData("htva"),
                               eData("tvac"),
                               eData("tva"),
                               eData("FN")
    });
    
    java.lang.String mbody = makeSHTML_Title("&nbsp;Liste des factures / Chiffre d'affaire du client&nbsp;<br>&nbsp;Du "+ Compta.toDate(dsel) + " au "+ Compta.toDate(fsel) +" :&nbsp;");
    // The tax-number line is left out when Options.mTVA is "TPS".
    mbody += "<p align=center>"+cli.getDenomination_enc(2)+" (N°"+cli.getId()+")<br>"+
             cli.getAdresse_enc(2)+"<br>"+
             cli.getCpLoc_enc(1)+" ("+cli.getPays_HTML()+")<br>"+
             (!Options.mTVA.equals("TPS") ?  HtmlDoc.checkBodyText_esc(Options.mTVA)+" n° "+cli.getTva_HTML() : "")+"</p>&nbsp;<br>";	

    java.lang.String dtable = HtmlDoc.sRow(makeSHTML_CTitle("Facture n°","right",0)
			       + makeSHTML_CTitle("Date","center",0)
                               + makeSHTML_CTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA),"right",0)
                               + makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA)+"C","right",0)
                               + makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA),"right",0)
                               + makeSHTML_CTitle("F/N","center",0));

    for (int i=0;i<PZ.factures.size();i++) {
          tmpFact = PZ.factures.getFacture(i);
          if (    ( tmpFact.getDocType() == docType )
              &&  ( tmpFact.getIdClient() == cli.getId() ) )
             {		  
		  csel = tmpFact.getFastDate();						// date au format binaire
		  // Both bounds are inclusive: an invoice dated exactly on deb or on fin is listed.
		  if (     (csel.compareTo(dsel)>=0)
		      &&  (csel.compareTo(fsel)<=0) ) {
		    dtable += HtmlDoc.sRow(
                               makeSHTML_Cell(tmpFact.NumtoString_rep(),"right")
			       +makeSHTML_Cell(tmpFact.getDate(),"center")
			       +makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantGrandTotalHTVA()),"right")
                               +makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC()),"right")
			       +makeSHTML_Cell(Compta.toSumAmount((tmpFact.getMontantTTC()
                                                                   - tmpFact.getMontantGrandTotalHTVA())),"right")
                               +makeSHTML_Cell("" +  tmpFact.type().charAt(0),"center")
			       ); 
                    appendExport(new String[] {
                                eData(tmpFact.NumtoString_rep()),
                                eData(tmpFact.getDate()),
                                eData(tmpFact.getMontantGrandTotalHTVA()),
                                eData(tmpFact.getMontantTTC()),
                                eData(tmpFact.getMontantTTC() - tmpFact.getMontantGrandTotalHTVA()),
                                eData(tmpFact.type().charAt(0))
                    });
                   tHTVA += tmpFact.getMontantGrandTotalHTVA();
                   tTTC += tmpFact.getMontantTTC();
		  }
	     }
    }
    // The label cell spans the invoice-number and date columns so the three sums line up under HT,
    // TTC and tax; the last blank cell fills the F/N column.
    dtable += HtmlDoc.sRow(
                             "<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>"
                             + makeSHTML_Cell(Compta.toSumAmount(tHTVA),"right")
                             + makeSHTML_Cell(Compta.toSumAmount(tTTC),"right")
                             + makeSHTML_Cell(Compta.toSumAmount(tTTC - tHTVA),"right")
                             + "<td hiddenborder=TBRL>&nbsp;</td>"
                          );

    // The inherited shtml field is returned after makeSHTML_Document has been given the body and
    // the finished table.
    makeSHTML_Document(mbody + makeSHTML_Table(dtable),0);
    return shtml;    
  }
}
