/*
 * Breaks one client's turnover down by article reference for invoices dated in an inclusive range,
 * keeping only references that fit a mask. The client is PZ.client, read when getShtml runs.
 * getShtml makes two passes over PZ.factures: the first collects distinct non-empty detail
 * references of matching type-1 invoices, the second rescans the invoices for each reference and
 * writes one row per matching detail line plus a subtotal row. Subtotals feed a totals row and one
 * grand total, and each detail row is mirrored into the export.
 */
package evdalor.rapportsforge;

import evdalor.Client;
import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Vector;

public class RapF_ChiffreClientSurArticles extends RapportsForge {
/**
 * Distinct matching references as Strings, in the order first met; as a field it survives between
 * getShtml calls, and the duplicate check keeps a second call from adding a reference twice.
 */
Vector rarticles = new Vector();
/**
 * Parsed once in the constructor from deb and fin, so the range is fixed for the object's life
 * even though getShtml rereads the invoice list each call.
 */
java.util.Date dsel;
java.util.Date fsel;
/**
 * Scratch holder for each invoice's date during both scans.
 */
java.util.Date csel;
java.lang.String mask;
/**
 * Kept raw for the title, which prints them as given rather than reformatting them.
 */
java.lang.String deb;
java.lang.String fin;
/**
 * Only documents of this type are counted, in both passes.
 */
int docType = 1;
  public RapF_ChiffreClientSurArticles(java.lang.String deb, java.lang.String fin, java.lang.String mask){
    this.deb = deb;
    this.fin = fin;
    this.mask = mask;
    dsel = Compta.parseDate(deb);
    fsel = Compta.parseDate(fin);
  }

  @Override
  public java.lang.String getShtml(){
    boolean rfind = false;
    String tmpref;
    double tmpquant;
    double tmpmont1;
    double tmpmont2;
    double tmpmont3;
    double tmpmont4;
    double tmpmontIC;
    double tmpmontCC;
    double tmpmontEX;
    // Report-wide totals across all collected references, fed from each reference's subtotals once
    // its pass ends.
    double tHTVA1 = 0;
    double tHTVA2 = 0;
    double tHTVA3 = 0;
    double tHTVA4 = 0;
    double tIC = 0;
    double tCC = 0;
    double tEX = 0;
    double tQUANT = 0;
    
    // The report covers the globally current client rather than one passed in, and both passes
    // compare against this id.
    Client cli = PZ.client;
    long currentClientId = cli.getId();
    
    // The mask is HTML-escaped for the title, while deb and fin are inserted as given.
    java.lang.String mbody = makeSHTML_Title("&nbsp;Ventilation du CA client par articles&nbsp;<br>"
                                             +"&nbsp;filtrés sur ["+HtmlDoc.escape(mask)+"] et&nbsp;<br>&nbsp;facturés entre le "
                                             +deb+" et le "+fin+"&nbsp;");
    mbody +="<p align=center>"+cli.getDenomination_enc(2)+" (N°"+cli.getId()+")<br>"+
             cli.getAdresse_enc(2)+"<br>"+
             cli.getCpLoc_enc(1)+" ("+cli.getPays_HTML()+")<br>"+
             (!Options.mTVA.equals("TPS") ?  HtmlDoc.checkBodyText_esc(Options.mTVA)+" n° "+cli.getTva_HTML() : "")+"</p>";

    // Legend for the three bracketed column headings IC, CC and EX.
    mbody +="<p align=center>"+
             "*<u>Abréviations utilisées et leurs significations respectives:</u><br>"+
             "<i>[IC]</i> : "+HtmlDoc.checkBodyText_esc(Options.intracommunautaire)+"<br>"+
             "<i>[CC]</i> : "+HtmlDoc.checkBodyText_esc(Options.cocontractant)+"<br>"+
             "<i>[EX]</i> : "+HtmlDoc.checkBodyText_esc(Options.exoneration)+"<br>"+
            "</p>&nbsp;<br>";
            

    // With a fourth rate configured the table has 11 columns instead of 10, so the reference
    // column gets 11 and the others 9 instead of all getting 10.
    int wdthCol = (Options.tauxTVA4 != 0 ? 9 : 10);
    int wdthCol2 = (Options.tauxTVA4 != 0 ? 11 : 10);
    // The first header row leaves the first four columns blank and puts a "Montants" heading
    // spanning 5 or 4 columns over the amounts.
    java.lang.String dtable = HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=4>&nbsp;</td>"
                              +makeSHTML_CSpanTitle("Montants","center",(Options.tauxTVA4 != 0 ? 5 : 4))) + 
                              HtmlDoc.sRow(makeSHTML_CTitle("Ref","center",wdthCol2)
			       + makeSHTML_CTitle("Facture","center",wdthCol)
			       + makeSHTML_CTitle("Quantité","right",wdthCol)
			       + makeSHTML_CTitle("Prix&nbsp;Unit<br>HT","right",wdthCol)
                               + makeSHTML_CTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)
                                                   +"<br>["+Compta.toPriceAmount(Options.tauxTVA1)+"%]","right",wdthCol)
                               + makeSHTML_CTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"<br>["
                                                   +Compta.toPriceAmount(Options.tauxTVA2)+"%]","right",wdthCol)
                               + makeSHTML_CTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"<br>["
                                                   +Compta.toPriceAmount(Options.tauxTVA3)+"%]","right",wdthCol)
                               + (Options.tauxTVA4 != 0 ? makeSHTML_CTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"<br>["
                                                   +Compta.toPriceAmount(Options.tauxTVA4)+"%]","right",wdthCol) : "")
                               + makeSHTML_CTitle("[IC]*","right",wdthCol)
                               + makeSHTML_CTitle("[CC]*","right",wdthCol)
                               + makeSHTML_CTitle("[EX]*","right",wdthCol));
                               
    // The export always has twelve columns including htva4, whatever tauxTVA4 is, so export header
    // and rows keep a fixed layout while the HTML table may drop a column.
    appendExport(new String[] {eData("client"),                                    
                               eData("ref"),
                               eData("facture"),
                               eData("quant"),
                               eData("prixu"),
                               eData("htva1"),
                               eData("htva2"),
                               eData("htva3"),
                               eData("htva4"),
                               eData("ic"),
                               eData("cc"),
                               eData("ex")});
    
    DetailsFacture df;
    // First pass: it only gathers references; nothing is printed or summed here.
    for (int i=0;i<PZ.factures.size();i++) {
          Facture tmpFact = PZ.factures.getFacture(i);
          if (    ( tmpFact.getDocType() == docType )
               && ( tmpFact.getIdClient() == currentClientId ) ) {
            csel = tmpFact.getFastDate();                                             // date au format binaire
            if (     (csel.compareTo(dsel)>=0)
                 &&  (csel.compareTo(fsel)<=0) ) {
                // Every detail line of every volet is examined.
                for (int j=0;j<tmpFact.getVoletCounter();j++) {
                  for (int k=0;k < tmpFact.getDetailsSize(j); k++){
                    df = tmpFact.getDetails(j,k);
                    // Lines with an empty reference are never collected, so they appear nowhere in
                    // the report.
                    if (df.getRef().length() > 0) {
                          tmpref = df.getRef();
                          // Without a trailing '*' the mask must equal the reference exactly: mask
                          // "AB" matches "AB" but not "AB1".
                          if (! mask.endsWith("*")) {					// pas de wildcard dans le mask
                             if (mask.compareTo(tmpref) == 0) {
                                    // rfind is reset for each line; the linear search ends early
                                    // by setting l to the size.
                                    rfind = false;
                                    if (rarticles.size() > 0) {
                                           for (int l=0;l<rarticles.size();l++) {
                                               if (((java.lang.String)(rarticles.elementAt(l))).compareTo(tmpref) == 0) {
                                                  rfind = true;
                                                  l = rarticles.size();
                                               }
                                           }
                                    }
                                    if (!rfind) {
                                        rarticles.addElement(tmpref);
                                    }
                             }
                         }
                         else {									// wildcard en fin de mask, recherche intersecte avec contenu ref
                             // With a trailing '*' the rest of the mask acts as a prefix: "AB*"
                             // matches "AB", "AB12" and "ABX"; a mask of just "*" leaves an empty
                             // prefix and so accepts every non-empty reference.
                             if (tmpref.startsWith(mask.substring(0,mask.length()-1))){
                                    rfind = false;
                                    if (rarticles.size() > 0) {
                                           for (int l=0;l<rarticles.size();l++) {
                                               if (((java.lang.String)(rarticles.elementAt(l))).compareTo(tmpref) == 0) {
                                                  rfind = true;
                                                  l = rarticles.size();
                                               }
                                           }
                                    }
                                    if (!rfind) {
                                        rarticles.addElement(tmpref);
                                    }
                             }
                         }
                      }
                   }
                }
            }
          }
    }  
    tHTVA1 = 0D;
    // Second pass: for each collected reference the invoice filter is applied again and every line
    // carrying that reference is listed and summed, so work grows with references times invoice
    // lines.
    for (int artIdx=0; artIdx<rarticles.size(); artIdx++) {
           
           
           tmpref = (java.lang.String)(rarticles.elementAt(artIdx));
           // Subtotals start again at zero for each reference.
           tmpquant = 0D;
           tmpmont1 = 0D;
           tmpmont2 = 0D;
           tmpmont3 = 0D;
           tmpmont4 = 0D;
           tmpmontIC = 0D;
           tmpmontCC = 0D;
           tmpmontEX = 0D;

           for (int i=0;i<PZ.factures.size();i++) {
                 Facture tmpFact = PZ.factures.getFacture(i);
                 if (    ( tmpFact.getDocType() == docType )
                      && ( tmpFact.getIdClient() == currentClientId) ) {
                    csel = tmpFact.getFastDate();												// date au format binaire
                    if (   (csel.compareTo(dsel)>=0)
                        && (csel.compareTo(fsel)<=0) ) {
                            for (int j=0;j<tmpFact.getVoletCounter();j++) {
                              for (int k=0;k < tmpFact.getDetailsSize(j); k++){
                                df = tmpFact.getDetails(j,k);
                                // Matching here is exact on the collected reference, so a line is
                                // counted under a single reference even when a wildcard mask was
                                // used.
                                if (   (df.getRef().length() > 0)										// élément de référence non vide
                                    && (tmpref.compareTo(df.getRef()) == 0) ) {			// idem cet élément.
                                                    tmpquant += df.getQuantite();
                                                    // Each category gets the line amount converted by
                                                    // prixUnitaire (from the volet's rate given by
                                                    // tvaFacture and the invoice's isFactureOnTTC flag)
                                                    // when its predicate holds for volet j, else 0; the
                                                    // predicates depend on invoice and volet, not on the
                                                    // line.
                                                    tmpmont1 += (isTVA1(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D);
                                                    tmpmont2 += (isTVA2(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D);
                                                    tmpmont3 += (isTVA3(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D);
                                                    tmpmont4 += (isTVA4(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D);
                                                    tmpmontIC += (isIC(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D);
                                                    tmpmontCC += (isCC(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D);
                                                    tmpmontEX += (isEX(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D);
                                                    // The row repeats the same per-category values just
                                                    // added to the subtotals, so a reference's rows sum
                                                    // to its subtotal row.
                                                    dtable += HtmlDoc.sRow(			// Affichage des articles
                                                       makeSHTML_Cell(HtmlDoc.escape(tmpref),"center",0)
                                                       + makeSHTML_Cell(tmpFact.NumtoString_rep(),"center",0)
                                                       + makeSHTML_Cell(Compta.toPriceAmount(df.getQuantite()),"right",0)
                                                       + makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getPrixU(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC())),"right",0)
                                                       + makeSHTML_Cell(Compta.toPriceAmount(isTVA1(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D),"right",0)
                                                       + makeSHTML_Cell(Compta.toPriceAmount(isTVA2(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D),"right",0)
                                                       + makeSHTML_Cell(Compta.toPriceAmount(isTVA3(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D),"right",0)
                                                       + (Options.tauxTVA4 != 0 ? makeSHTML_Cell(Compta.toPriceAmount(isTVA4(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D),"right",0) : "")
                                                       + makeSHTML_Cell(Compta.toPriceAmount(isIC(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D),"right",0)
                                                       + makeSHTML_Cell(Compta.toPriceAmount(isCC(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D),"right",0)
                                                       + makeSHTML_Cell(Compta.toPriceAmount(isEX(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D),"right",0)
                                                       );
                                                       
                                                       
                                                       // Unlike the HTML row, the export row always
                                                       // includes the fourth-rate amount, and passes
                                                       // quantity and amounts as strings already formatted
                                                       // by Compta.toPriceAmount.
                                                       appendExport(new String[] {
                                                                eData((int)tmpFact.getIdClient()),
                                                                eData(tmpref),
                                                                eData(tmpFact.NumtoString_rep()),
                                                                eData(Compta.toPriceAmount(df.getQuantite())),                                                                
                                                                eData(Compta.toPriceAmount(prixUnitaire(df.getPrixU(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()))),
                                                                eData(Compta.toPriceAmount(isTVA1(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D)), 
                                                                eData(Compta.toPriceAmount(isTVA2(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D)), 
                                                                eData(Compta.toPriceAmount(isTVA3(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D)), 
                                                                eData(Compta.toPriceAmount(isTVA4(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D)), 
                                                                eData(Compta.toPriceAmount(isIC(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D)), 
                                                                eData(Compta.toPriceAmount(isCC(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D)), 
                                                                eData(Compta.toPriceAmount(isEX(tmpFact,j) ? prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()) : 0D))
                                                       });

                                    }
                              }
                            }
                    }
                 }
           }
           // The label spans the reference and invoice columns and a blank cell sits under the
           // unit price, so the sums line up with the quantity and amount columns.
           dtable += HtmlDoc.sRow(                                      // Affichage du sous-total de l'élément de référence tmpref
                              "<td hiddenborder=TBRL align=right colspan=2>Sous-totaux:&nbsp;</td>"
                              +makeSHTML_Cell(Compta.toPriceAmount(tmpquant),"right")
                              +"<td hiddenborder=TBRL align=right>&nbsp;</td>"
                              +makeSHTML_Cell(Compta.toPriceAmount(tmpmont1),"right")
                              +makeSHTML_Cell(Compta.toPriceAmount(tmpmont2),"right")
                              +makeSHTML_Cell(Compta.toPriceAmount(tmpmont3),"right")
                              +(Options.tauxTVA4 != 0 ? makeSHTML_Cell(Compta.toPriceAmount(tmpmont4),"right") : "")
                              +makeSHTML_Cell(Compta.toPriceAmount(tmpmontIC),"right")
                              +makeSHTML_Cell(Compta.toPriceAmount(tmpmontCC),"right")
                              +makeSHTML_Cell(Compta.toPriceAmount(tmpmontEX),"right"));

           // Blank separator row spanning the full width, 11 or 10 columns.
           dtable += HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan="+(Options.tauxTVA4 != 0 ? "11" : "10")+">&nbsp;</td>");

           // Totals are sums of subtotals: first-rate subtotals of 100 and 50 give 150 in the
           // totals row.
           tHTVA1 += tmpmont1;
           tHTVA2 += tmpmont2;
           tHTVA3 += tmpmont3;
           tHTVA4 += tmpmont4;
           tIC += tmpmontIC;
           tCC += tmpmontCC;
           tEX += tmpmontEX;
           tQUANT += tmpquant;
 
    }     
    
    // Same layout as the subtotal rows; quantities of different references are simply added
    // together here.
    dtable += HtmlDoc.sRow(                                         // Ligne de totaux
                              "<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>"
                              +makeSHTML_Cell(Compta.toPriceAmount(tQUANT),"right")
                              +"<td hiddenborder=TBRL align=right>&nbsp;</td>"
                              +makeSHTML_Cell(Compta.toPriceAmount(tHTVA1),"right")
                              +makeSHTML_Cell(Compta.toPriceAmount(tHTVA2),"right")
                              +makeSHTML_Cell(Compta.toPriceAmount(tHTVA3),"right")
                              +(Options.tauxTVA4 != 0 ?  makeSHTML_Cell(Compta.toPriceAmount(tHTVA4),"right") : "")
                              +makeSHTML_Cell(Compta.toPriceAmount(tIC),"right")
                              +makeSHTML_Cell(Compta.toPriceAmount(tCC),"right")
                              +makeSHTML_Cell(Compta.toPriceAmount(tEX),"right"));

    dtable += HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan="+(Options.tauxTVA4 != 0 ? "11" : "10")+">&nbsp;</td>");

    // The grand total adds all seven amount totals but not quantity: with tHTVA1 150, tIC 20 and
    // the rest 0 it shows 170.
    dtable += HtmlDoc.sRow(                                                             // Ligne Grand-Total
                              "<td hiddenborder=TBRL align=right colspan=4>&nbsp;</td>"
                              +"<td hiddenborder=BRL align=right colspan="+(Options.tauxTVA4 != 0 ? "5" : "4")+">Grand-Total:&nbsp;</td>"
                              +"<td align=right colspan=2>&nbsp;"+Compta.toPriceAmount(tEX + tCC + tIC + tHTVA4 + tHTVA3 + tHTVA2 + tHTVA1)+"</td>");

    // The inherited shtml field is returned after this call has been given the body and the
    // finished table.
    makeSHTML_Document(mbody + makeSHTML_Table(dtable),1);

    return shtml;
  }
}
