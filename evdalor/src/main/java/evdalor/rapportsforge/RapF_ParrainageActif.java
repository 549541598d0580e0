/*
 * Lists sponsors who had at least one sponsored client with a type 1 document dated within an
 * inclusive date range. getShtml works in three passes. First it collects into clt the ids of
 * clients with a non-zero parent id. Next it scans documents in the range whose client is in clt
 * and adds that client's parent id to clt2. Finally it turns each key of clt2 into an HTML row and
 * an export row with the sponsor's details, and builds the page into shtml.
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

public class RapF_ParrainageActif extends RapportsForge
{
  String deb, fin;
  
  public RapF_ParrainageActif(String deb, String fin)
  {
     this.deb=deb;
     this.fin=fin;
  }
  
  public String getShtml()
  {
    // clt holds ids of sponsored clients; clt2 holds the parent ids found through their documents.
    CheckIndex clt=new CheckIndex();
    CheckIndex clt2=new CheckIndex();
    double tHTVA=0.0,tTTC=0.0;
    Facture tmpFact;
    Client tmpClient;
    int docType=1;
    Date dsel=Compta.parseDate(deb);
    Date fsel=Compta.parseDate(fin);
    // Header of the export; each row appended in the last loop must keep these eleven columns in
    // this order.
    appendExport(new String[]{eData("id"),
                              eData("denomination"),
                              eData("adresse"),
                              eData("cp"),
                              eData("localite"),
                              eData("pays"),
                              eData("numTVA"),
                              eData("email"),
                              eData("tel1"),
                              eData("tel2"),
                              eData("fax")});

    String mbody=makeSHTML_Title("Parrainages actifs entre le "+deb+" et le "+fin+" :");
      String dtable=HtmlDoc.sRow(makeSHTML_CTitle("n°","center",0)+
                                 makeSHTML_CTitle("Parrain","left",0)+
                                 makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA)+" N°","center",0)+
                                 makeSHTML_CTitle("Téléphone(s)<br>Fax","center",0)+
                                 makeSHTML_CTitle("e-mail","center",0));
    for (int i=0;i<PZ.clients.size();i++) {
      tmpClient=PZ.clients.getClient(i);
      // A parent id of 0 is treated as having no sponsor, so such clients are never collected.
      if (tmpClient.getParentId()!=0) {
         clt.addLongKey(tmpClient.getId());
      }
    }
    for (int i=0;i<PZ.factures.size();i++) {
      tmpFact=PZ.factures.getFacture(i);
      if ((tmpFact.getDocType()==docType)) {
        // The date comes from getFastDate rather than parsing the date string, as the other
        // reports do.
        Date csel=tmpFact.getFastDate();
        if ((csel.compareTo/*after*/(dsel)>=0)&&(csel.compareTo/*before*/(fsel)<=0)) {
           if (clt.findLongKey(tmpFact.getIdClient())) {
              // The client is looked up again by id only to read its parent id, which is what gets
              // recorded.
              clt2.addLongKey(PZ.clients.selectFromId(tmpFact.getIdClient()).getParentId());
           }
        }
      }
    }
    for (int i=0;i<clt2.size();i++) {
      // Rows follow the key order of clt2; each key is resolved back to the sponsor's client
      // record.
      tmpClient=PZ.clients.selectFromId(clt2.keyAt(i));
      // The HTML uses the _enc(2) and _HTML getters, while the export row below uses _enc(0) and
      // the raw values.
      dtable+=HtmlDoc.sRow(makeSHTML_Cell(""+tmpClient.getId(),"center",0)+
                           makeSHTML_Cell("<b>"+tmpClient.getDenomination_enc(2)+"</b><br>"+tmpClient.getAdresse_enc(2)+"<br>"+tmpClient.getCpLoc_enc(1)+"<br>"+tmpClient.getPays_HTML(),"left",0)+
                           makeSHTML_Cell(tmpClient.getTva_HTML(),"center",0)+
                           makeSHTML_Cell((tmpClient.getTelephone1_HTML()+(tmpClient.getTelephone2().length()>0?("<br>"+tmpClient.getTelephone2_HTML()):"")+(tmpClient.getFax().length()>0?("<br><u>Fax:</u> "+tmpClient.getFax_HTML()):"")).trim(),"center",0)+
                           makeSHTML_Cell(tmpClient.getEmail_HTML(),"center",0));
      appendExport(new String[]{eData(tmpClient.getId()),
                                eData(tmpClient.getDenomination_enc(0)),
                                eData(tmpClient.getAdresse_enc(0)),
                                eData(tmpClient.getCodepostal()),
                                eData(tmpClient.getLocalite()),
                                eData(tmpClient.getPays()),
                                eData(tmpClient.getTva()),
                                eData(tmpClient.getEmail()),
                                eData(tmpClient.getTelephone1()),
                                eData(tmpClient.getTelephone2()),
                                eData(tmpClient.getFax())});
    }
    makeSHTML_Document(mbody+makeSHTML_Table(dtable), 0);    
    return shtml;
  }
}
