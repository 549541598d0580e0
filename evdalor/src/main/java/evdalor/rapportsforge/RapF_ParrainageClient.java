/*
 * Reports the turnover brought by one sponsor client within an inclusive date range. getShtml
 * first collects the ids of clients whose parent id equals the sponsor's id. It then lists each
 * type 1 document of those clients dated in the range, showing pre-tax amount, tax, amount with
 * tax and type, both as HTML rows and as export rows. It keeps running totals for a footer row,
 * then builds the page into shtml. The sponsor's own details head the page.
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

public class RapF_ParrainageClient extends RapportsForge
{
  /**
   * The sponsor: its id selects the sponsored clients, and its details are printed under the
   * title.
   */
  Client cli;
  String deb, fin;
  
  public RapF_ParrainageClient(Client cli, String deb, String fin)
  {
     this.cli=cli;
     this.deb=deb;
     this.fin=fin;
  }
  
  public String getShtml()
  {
    CheckIndex clt=new CheckIndex();
    long myId=cli.getId();
    double tHTVA=0.0,tTTC=0.0;
    Facture tmpFact;
    Client tmpClient;
    int docType=1;
    Date dsel=Compta.parseDate(deb);
    Date fsel=Compta.parseDate(fin);

    // Header of the export; the rows appended in the loop follow these seven columns in the same
    // order.
    appendExport(new String[]{eData("client"),
                              eData("facture"),
                              eData("date"),
                              eData("htva"),
                              eData("tva"),
                              eData("ttc"),
                              eData("FN")});

    String mbody=makeSHTML_Title("Chiffre d'affaire du parrainage client entre le "+deb+" et le "+fin+" :");
    mbody+="<p align=center>"+cli.getDenomination_enc(2)+" (N°"+cli.getId()+")<br>"+cli.getAdresse_enc(2)+"<br>"+cli.getCpLoc_enc(1)+" ("+cli.getPays_HTML()+")<br>"+
             HtmlDoc.checkBodyText_esc(Options.mTVA)+" n° "+cli.getTva_HTML()+"</p>&nbsp;<br>";

      String dtable=HtmlDoc.sRow(makeSHTML_CTitle("Client n°","center",0)+
                                 makeSHTML_CTitle("Facture n°","center",0)+
                                 makeSHTML_CTitle("Date","center",0)+
                                 makeSHTML_CTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA),"right",0)+
                                 makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA),"right",0)+
                                 makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA)+"C","right",0)+
                                 makeSHTML_CTitle("F/N","center",0));
    for (int i=0;i<PZ.clients.size();i++) {
      tmpClient=PZ.clients.getClient(i);
      // Only clients whose parent is this sponsor directly are collected; clients sponsored in
      // turn by them are not.
      if (tmpClient.getParentId()==myId) {
         clt.addLongKey(tmpClient.getId());
      }
    }
    for (int i=0;i<PZ.factures.size();i++) {
      tmpFact=PZ.factures.getFacture(i);
      // Type and client membership are tested first, so the date is read only for candidate
      // documents.
      if ((tmpFact.getDocType()==docType)&&(clt.findLongKey(tmpFact.getIdClient()))) {
        Date csel=tmpFact.getFastDate();
        if ((csel.compareTo/*after*/(dsel)>=0)&&(csel.compareTo/*before*/(fsel)<=0)) {
          dtable+=HtmlDoc.sRow(makeSHTML_Cell(""+tmpFact.getIdClient(),"center",0)+
                               makeSHTML_Cell(tmpFact.NumtoString_rep(),"center",0)+
                               makeSHTML_Cell(tmpFact.getDate(),"center",0)+
                               makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantGrandTotalHTVA()),"right",0)+
                               makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC()-tmpFact.getMontantGrandTotalHTVA()),"right",0)+
                               makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC()),"right",0)+
                               makeSHTML_Cell(tmpFact.type(),"center",0));
          // Amounts in this export are already formatted by toSumAmount, so they go out as the
          // same text as in the HTML.
          appendExport(new String[]{eData(tmpFact.getIdClient()),
                                    eData(tmpFact.NumtoString_rep()),
                                    eData(tmpFact.getDate()),
                                    eData(Compta.toSumAmount(tmpFact.getMontantGrandTotalHTVA())),
                                    eData(Compta.toSumAmount(tmpFact.getMontantTTC()-tmpFact.getMontantGrandTotalHTVA())),
                                    eData(Compta.toSumAmount(tmpFact.getMontantTTC())),
                                    eData(tmpFact.type())});
          tHTVA+=tmpFact.getMontantGrandTotalHTVA();
          tTTC+=tmpFact.getMontantTTC();
        }
      }
    }
    // Footer tax is derived the same way, tTTC minus tHTVA; the label spans the client, invoice
    // and date columns, and the F/N column gets no cell.
    dtable+=HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=3>Totaux:&nbsp;</td>"+
                         makeSHTML_Cell(Compta.toSumAmount(tHTVA),"right")+
                         makeSHTML_Cell(Compta.toSumAmount(tTTC-tHTVA),"right")+
                         makeSHTML_Cell(Compta.toSumAmount(tTTC),"right"));
    makeSHTML_Document(mbody+makeSHTML_Table(dtable), 0);    
    return shtml;
  }
}
