/*
 * Estimates the margin on each document of type 1 dated between two inclusive dates. For each
 * document, calculMarge starts from its pre-tax grand total and subtracts the cost of every detail
 * line whose reference matches an article, using the article's purchase price. It returns a table
 * row with a nested cost breakdown. It passes its numbers back through the fields cOHTVA and
 * cFHTVA, which getShtml reads right after each call to build the totals. The call must therefore
 * come before those reads.
 */
package evdalor.rapportsforge;

import evdalor.Article;
import evdalor.Articles;
import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;

public class RapF_MargeEntreDates extends RapportsForge
{
  /**
   * Results of the latest calculMarge call: the document's pre-tax total and its estimated cost;
   * overwritten on every call.
   */
  double cOHTVA=0.0,cFHTVA=0.0;
  String deb, fin;
  
  public RapF_MargeEntreDates(String deb, String fin)
  {
     this.deb=deb;
     this.fin=fin;
  }

  public String getShtml()
  {
    Date dsel=Compta.parseDate(deb);
    Date fsel=Compta.parseDate(fin);
    Facture tmpFact;
    Articles tarticles=PZ.articles;
    double tOHTVA=0.0,tFHTVA=0.0;
    // Compared with getDocType; only documents of this type are evaluated.
    int docType=1;

    String mbody=makeSHTML_Title("Estimation de la marge bénéficiaire réalisée<br>entre le "+deb+" et le "+fin+":");
    mbody+="<p align=center>Date de l'évaluation: "+Compta.toDate(new Date())+"<br>"+"<i>*En tenant compte du prix d'achat des articles et des modes "+HtmlDoc.checkBodyText_esc(Options.mTVA)+" appliqués dans les documents.</i></p>&nbsp;";

      String dtable=HtmlDoc.sRow(makeSHTML_CTitle("Doc n°","center",10)+
                                 makeSHTML_CTitle("Date","center",10)+
                                 makeSHTML_CTitle("Evaluation des frais","left",60)+
                                 makeSHTML_CTitle("Brut H"+HtmlDoc.checkBodyText_esc(Options.mTVA),"right",10)+
                                 makeSHTML_CTitle("Marge net","right",10));
      for (int i=0;i<PZ.factures.size();i++) {
         tmpFact=PZ.factures.getFacture(i);
         if ((tmpFact.getDocType()==docType)) {
            Date csel=Compta.parseDate(tmpFact.getDate());
            // Both bounds are inclusive: a document dated exactly on deb or fin is counted.
            if ((csel.compareTo/*after*/(dsel)>=0)&&(csel.compareTo/*before*/(fsel)<=0)) {
               dtable+=calculMarge(tmpFact,tarticles);
               // Read immediately after calculMarge, because the next call overwrites these
               // fields.
               tOHTVA+=cOHTVA;
               tFHTVA+=cFHTVA;
            }
         }
      }
      // Under the cost column goes total cost, under gross the total pre-tax amount, and under
      // margin their difference; e.g. 1000.00 gross with 600.00 cost gives 400.00.
      dtable+=HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=2>Totux:&nbsp;</td>"+
                           makeSHTML_Cell(Compta.toSumAmount(tFHTVA),"right")+
                           makeSHTML_Cell(Compta.toSumAmount(tOHTVA),"right")+
                           makeSHTML_Cell(Compta.toSumAmount(tOHTVA-tFHTVA),"right"));

    makeSHTML_Document(mbody+makeSHTML_Table(dtable), 1);
    return shtml;
  }

  /**
   * Returns one report row for the document and, as a side effect, sets cOHTVA and cFHTVA for the
   * caller.
   */
  String calculMarge(Facture tmpFact, Articles tarticles)
  {
    double tmpMhtva=tmpFact.getMontantGrandTotalHTVA();
    // tmpOhtva keeps the starting total while tmpMhtva is reduced by each cost, so it ends as the
    // margin and their difference is the total cost.
    double tmpOhtva=tmpMhtva;
    double tmpprix=(double)0;
    int cntart=0;

    String dtable2=HtmlDoc.sRow(makeSHTML_CTitle("Ref","center",15)+
                                makeSHTML_CTitle("Description","left",54)+
                                makeSHTML_CTitle("Quantité","right",15)+
                                makeSHTML_CTitle("Frais","right",15));

    for (int j=0;j<tmpFact.getVoletCounter();j++) {
       for (int k=0;k<tmpFact.getDetailsSize(j);k++) {
          final DetailsFacture df=tmpFact.getDetails(j,k);
          // Detail lines without a reference are ignored and add no cost.
          if (df.getRef().length()>0) {
             String tmpref=df.getRef();
             if (tarticles.size()>0) {
                for (int l=0;l<tarticles.size();l++) {
                   if (tarticles.get(l).getRef().equals(tmpref)) {
                      final Article art = tarticles.get(l);
                      // Cost is quantity times prixUnitaire of the parsed purchase price, the VAT
                      // for volet j and the TTC flag; e.g. quantity 3 at a unit result of 12.50
                      // subtracts 37.50.
                      tmpprix=df.getQuantite()*prixUnitaire(Compta.parse(art.getPrixAchat()),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC());
                      tmpMhtva-=tmpprix;
                      dtable2+=HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(art.getRef()),"center",0)+
                                makeSHTML_Cell(HtmlDoc.checkBodyText(art.getDescription()),"left",0)+
                                makeSHTML_Cell(Compta.toSumAmount(df.getQuantite()),"right",0)+
                                makeSHTML_Cell(Compta.toSumAmount(tmpprix),"right",0));
                      cntart++;
                      // Forcing l to the size ends the search at the first article with that ref,
                      // so a duplicated ref is costed once; a ref with no article adds nothing.
                      l=tarticles.size();
                   }
                }
             }
          }
       }
    }
    dtable2+=HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=3>Total des frais:&nbsp;</td>"+
                       makeSHTML_Cell(Compta.toSumAmount(tmpOhtva-tmpMhtva),"right"));



    String dtable=HtmlDoc.sRow(makeSHTML_Cell(tmpFact.NumtoString_rep(),"center",0)+
                               makeSHTML_Cell(tmpFact.getDate(),"center",0)+
                               makeSHTML_Cell((cntart>0)?(cntart+" Article(s) évalué(s):"+makeSHTML_TableMinimal(dtable2)):("Pas de frais..."),"left",0)+
                               makeSHTML_Cell(Compta.toSumAmount(tmpOhtva),"right",0)+
                               makeSHTML_Cell(Compta.toSumAmount(tmpMhtva),"right",0));

    cOHTVA=tmpOhtva;
    cFHTVA=tmpOhtva-tmpMhtva;
    return dtable;
  }
}
