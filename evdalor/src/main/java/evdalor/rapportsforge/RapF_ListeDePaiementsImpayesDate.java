/*
 * Builds an HTML report, and matching export rows, of invoices that still have an amount due and
 * have no payment dated on or after a given cutoff date. getShtml takes the set returned by
 * PZ.factures.selectAPayer() and walks every document in PZ.factures. It keeps those of type
 * TYPE_FACTURE that are in that set, and sums the five payment kinds over 64 payment slots. It
 * lists an invoice when its remainder is non-zero and none of the slots reaches the cutoff. Each
 * listed invoice adds one table row and one export row, and a totals row closes the table before
 * makeSHTML_Document fills the inherited shtml that is returned.
 */
package evdalor.rapportsforge;

import evdalor.Client;
import evdalor.Compta;
import evdalor.DocIndex;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.Paiement;
import evdalor.html.HtmlDoc;

import java.util.Date;

public class RapF_ListeDePaiementsImpayesDate extends RapportsForge
{
  /**
   * Cutoff date as text, parsed with Compta.parseDate; it is also printed verbatim in the title.
   */
  String deb;

  public RapF_ListeDePaiementsImpayesDate(String deb)
  {
     this.deb=deb;
  }

  public String getShtml()
  {
    boolean vide;
    double espece,cheque,virement,carte,autres;
    vide=false;
    espece=0.0;
    cheque=0.0;
    virement=0.0;
    carte=0.0;
    autres=0.0;
    // Parsed once, outside the loops, so every payment date is compared against the same cutoff.
    Date dsel=Compta.parseDate(deb);
    boolean selected=false;
    double gtotTTC=0.0,gtotTot=0.0,gtotReste=0.0;
    Paiement p;
    Client client;
    // Used only as a membership test by invoice id in the loop below.
    DocIndex payIndex=PZ.factures.selectAPayer();

      // The title shows today's date from new Date(), so the same cutoff gives a different heading
      // on another day.
      String mbody=makeSHTML_Title("Liste des factures non soldées le "+Compta.toDate(new Date())+" et pour lesquelles aucun paiement n'a été enregistré depuis le "+deb);

      String dtable=HtmlDoc.sRow(makeSHTML_CTitle("Facture","center",0)+
                                 makeSHTML_CTitle("Date","center",0)+
                                 makeSHTML_CTitle("Client","left",0)+
                                 makeSHTML_CTitle("A Payer","right",0)+
                                 makeSHTML_CTitle("Déjà<br>Reçu","right",0)+
                                 makeSHTML_CTitle("Reste","right",0));
      // Header of the export, 15 columns; each data row appended below must keep this exact order.
      appendExport(new String[]{eData("facture"),
                                eData("date"),
                                eData("idclient"),
                                eData("denomination"),
                                eData("adresse"),
                                eData("cp"),
                                eData("localite"),
                                eData("pays"),
                                eData("tel1"),
                                eData("tel2"),
                                eData("fax"),
                                eData("email"),
                                eData("apayer"),
                                eData("recu"),
                                eData("reste")});

      for (int fi=0;fi<PZ.factures.size();fi++) {
         final Facture facture=PZ.factures.elementAt(fi);
         // The client is looked up for every document, but only the selected invoices use it, for
         // phone, fax and e-mail.
         client=PZ.clients.selectFromId(facture.getIdClient());
         if ((facture.getDocType()==Facture.TYPE_FACTURE)&&(payIndex.getFromId(facture.getId())!=null)) {
            // The flag and the five sums are declared outside the loop, so they must be reset here
            // for each invoice or earlier invoices would leak into this one.
            selected=true;
            espece=0.0;
            cheque=0.0;
            virement=0.0;
            carte=0.0;
            autres=0.0;
            // All 64 payment slots are read for every invoice; any slot whose date compares on or
            // after the cutoff clears the flag, even if that slot's amounts are zero.
            for (int i=0;i<64;i++) {
               p=facture.getPaiements().getDetails(i);
               espece+=p.getEspece();
               cheque+=p.getCheque();
               virement+=p.getVirement();
               carte+=p.getCarte();
               autres+=p.getAutres();
               if (Compta.parseDate(selectContent(p.getDate(),facture.getDate())).compareTo(dsel)>=0) selected=false; // écartée dès qu'un paiement date de dsel ou plus tard
            }
            double tot=espece+cheque+virement+carte+autres;
            // Example: 120.00 due with 50.00 received leaves 70.00; a remainder of 0 at amount
            // precision drops the invoice, while a negative one (overpaid) is still listed.
            double reste=facture.getMontantTTC()-tot;
            // Grand totals only grow for invoices that are actually listed, so the footer always
            // matches the rows above it.
            if ((!Compta.equ_sum(reste,0))&&(selected)) {
               gtotTot+=tot;
               gtotTTC+=facture.getMontantTTC();
               gtotReste+=reste;
               appendExport(new String[]{eData(facture.NumtoString()),
                                         eData(facture.getDate()),
                                         eData(facture.getIdClient()),
                                         eData(facture.getDenomination()),
                                         eData(facture.getAdresse()),
                                         eData(facture.getCodepostal()),
                                         eData(facture.getLocalite()),
                                         eData(facture.getPays()),
                                         eData(client.getTelephone1()),
                                         eData(client.getTelephone2()),
                                         eData(client.getFax()),
                                         eData(client.getEmail()),
                                         eData(facture.getMontantTTC()),
                                         eData(tot),
                                         eData(reste)});
               // Denomination and address are escaped first and only then have their {N} markers
               // turned into <br>, so the inserted tags are not escaped themselves.
               dtable+=HtmlDoc.sRow(makeSHTML_Cell(facture.NumtoString(),"center",0)+
                                    makeSHTML_Cell(facture.getDate(),"center",0)+
                                    makeSHTML_Cell("<b>"+Options.replaceCSeq(HtmlDoc.checkBodyText_esc(facture.getDenomination()),"{N}","<br>")+"</b><br>"+Options.replaceCSeq(HtmlDoc.checkBodyText_esc(facture.getAdresse()),"{N}","<br>")+"<br>"+HtmlDoc.checkBodyText_esc(facture.getCodepostal()+" - "+facture.getLocalite())+"<br>"+HtmlDoc.checkBodyText_esc(facture.getPays())+"<br><u>Telephone(s):</u> "+client.getTelephone1_HTML()+" "+client.getTelephone2_HTML()+"<br><u>Fax:</u> "+client.getFax_HTML()+"<br><u>e-mail:</u> "+client.getEmail_HTML(),"left",0)+
                                    makeSHTML_Cell(Compta.toSumAmount(facture.getMontantTTC()),"right",0)+
                                    makeSHTML_Cell(Compta.toSumAmount(tot),"right",0)+
                                    makeSHTML_Cell(Compta.toSumAmount(reste),"right",0));
            }
         }
      }
      // The label spans the first three columns (invoice, date, client), leaving the three sums
      // under their matching headers.
      dtable+=HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=3>Totaux:&nbsp;</td>"+
                           makeSHTML_Cell(Compta.toSumAmount(gtotTTC),"right",0)+
                           makeSHTML_Cell(Compta.toSumAmount(gtotTot),"right",0)+
                           makeSHTML_Cell(Compta.toSumAmount(gtotReste),"right",0));

    makeSHTML_Document(mbody+makeSHTML_Table(dtable),1);
    return shtml;
  }
}
