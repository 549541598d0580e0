/*
 * Builds the 'to order' report from the shared article list. Stock figures are first lowered by
 * the quantities on order documents that are not acquitted and that appear in the index from
 * selectAPayer. Every article whose adjusted stock then falls under its minimum gets an HTML row
 * and a matching export row. The constructor flag picks between two parallel branches; when set,
 * each article's units to receive are added back before the shortfall test and shown in an extra
 * column.
 */
package evdalor.rapportsforge;

import evdalor.Article;
import evdalor.Articles;
import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.DocIndex;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;

//===============================================================================
//= La classe RapF_ACommanderStockCommande est une feuille de rapport.
//===============================================================================
public class RapF_ACommanderStockCommande extends RapportsForge {

	/**
	 * Chosen once at construction: false gives the five-column report, true adds the 'À recevoir'
	 * column and counts those units toward the minimum.
	 */
	private boolean avecAR = false;
	
	public RapF_ACommanderStockCommande(boolean par_avecAR) { avecAR = par_avecAR; }
	
	
	
	/**
	 * Works in two passes: ordered quantities are first totalled per article index into reduc,
	 * then the articles are walked in the same order to compute shortfalls. reduc[i] pairs with
	 * tarticles.get(i) because this method never copies or changes the list in between.
	 */
	public String getShtml() {
		Date pdate;
		int i,j,k,l,maxi;
		Article tart;
		Facture tmpFact;
		String tmpref,mbody,dtable;
		double inventaire,qmin,qdif,arec;
		DetailsFacture df;
		Articles tarticles = PZ.articles;
		DocIndex payIndex;
		double[] reduc;
		maxi=0;
		pdate = new Date();
        // maxi is read once and sizes reduc; Java zero-fills the array, so an article named on no
        // qualifying line keeps its parsed stock unchanged.
        maxi=tarticles.size();
        reduc = new double[maxi];
        // A document takes part only if this index returns it by id; the same index is consulted
        // for every document in both branches.
        payIndex=PZ.factures.selectAPayer();
		if(!avecAR){
			for(i=0;i<PZ.factures.size();i++){
				tmpFact = PZ.factures.getFacture(i);
				
				
                    // Only order documents that are not acquitted count as pending; acquitted
                    // orders and other document types leave every reduction at zero.
                    if(tmpFact.getDocType()==Facture.TYPE_COMMANDE){
                        	if((!tmpFact.isAcquittee()) && (payIndex.getFromId(tmpFact.getId())!=null)){
                        
                            for(j=0;j<tmpFact.getVoletCounter();j++)
                                for(k=0;k<tmpFact.getDetailsSize(j);k++){
                                    df=tmpFact.getDetails(j,k);
                                    // A line with an empty reference is skipped before any article
                                    // lookup.
                                    if(df.getRef().length()>0){
                                    	tmpref=df.getRef();
                                    	if (tarticles.size() > 0) {
                                        for (l = 0; l < tarticles.size(); l++) {
                                          if (tarticles.get(l).getRef().equals(tmpref)) {
                                            // The line quantity is added to the article's
                                            // reduction, applied to its parsed stock below.
                                            // For example, a stock of 10 and a line of 4
                                            // gives 6.
                                            reduc[l]+=df.getQuantite();
                                            // Setting l to the size ends the search at the first
                                            // article with that reference, so if two articles
                                            // shared a reference only the earlier one would be
                                            // reduced.
                                            l = tarticles.size();
                                          }
                                        }
                                      }
                                	}
                                }
                        }//endif acquittee
                    }//endif commande
			}//endFor factures


		
			mbody=makeSHTML_Title("A commander le "+Compta.toDate(pdate)+" en tenant compte des commandes acceptées mais non classées :");
			dtable = HtmlDoc.sRow(makeSHTML_CTitle("Ref","center",0)+
								 makeSHTML_CTitle("Description","center",0)+
								 makeSHTML_CTitle("Quantité<br>min","right",0)+
								 makeSHTML_CTitle("Stock","right",0)+
								 makeSHTML_CTitle("Manque","right",0));
								 
			// The export header is appended before any data row and names the same five columns,
			// in the same order, as the HTML table.
			appendExport(new String[] {eData("ref"),eData("description"),eData("qmin"),eData("stock"),eData("manque")});
			
			for(i=0;i<maxi;i++){
				tart = tarticles.get(i);
				// With a stock of 12, 5 on order and a minimum of 9, inventaire is 7 and qdif is 7
				// - 9 = -2, so the article is listed with a shortfall of -2.
				inventaire=Compta.parse(tart.getInventaire())-reduc[i];
				qmin=Compta.parse(tart.getMinAlarm());
				qdif=inventaire-qmin;
				// Zero counts as enough, so an article exactly at its minimum is not listed.
				if(qdif<0){
					dtable+= HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(tart.getRef()),"center",0)+
						makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()),"left",0)+
						makeSHTML_Cell(tart.getMinAlarm(),"right",0)+
						makeSHTML_Cell(Compta.toPriceAmount(inventaire),"right",0)+
						makeSHTML_Cell(Compta.toPriceAmount(qdif),"right",0));
			
    				// Unlike the HTML row, the shortfall goes to eData as the raw double rather
    				// than through toPriceAmount.
    				appendExport(new String[] {eData(tart.getRef()),eData(tart.getDescription()),eData(tart.getMinAlarm()),eData(Compta.toPriceAmount(inventaire)),eData(qdif)});
				}
			}
			

			makeSHTML_Document(mbody+ makeSHTML_Table(dtable), 0);
		} //endifSansAR
		else{ //avecAR
			// Same accumulation as the branch above; only the report built afterwards differs.
			for(i=0;i<PZ.factures.size();i++){
				tmpFact = PZ.factures.getFacture(i);
				
				
                    if(tmpFact.getDocType()==Facture.TYPE_COMMANDE){
                        	if((!tmpFact.isAcquittee()) && (payIndex.getFromId(tmpFact.getId())!=null)){
                        
                            for(j=0;j<tmpFact.getVoletCounter();j++)
                                for(k=0;k<tmpFact.getDetailsSize(j);k++){
                                    df=tmpFact.getDetails(j,k);
                                    if(df.getRef().length()>0){
                                    	tmpref=df.getRef();
                                    	if (tarticles.size() > 0) {
                                        for (l = 0; l < tarticles.size(); l++) {
                                          if (tarticles.get(l).getRef().equals(tmpref)) {
                                            reduc[l]+=df.getQuantite();
                                            l = tarticles.size();
                                          }
                                        }
                                      }
                                	}
                        }//endforDetails
                        }//endif acquittee
                    }//endif commande
			}//endFor factures


		
			mbody=makeSHTML_Title("A commander le "+Compta.toDate(pdate)+" en tenant compte des commandes acceptées mais non classées<br>(Ainsi que des unités \"à recevoir\"...) :");
			dtable = HtmlDoc.sRow(makeSHTML_CTitle("Ref","center",0)+
								 makeSHTML_CTitle("Description","center",0)+
								 makeSHTML_CTitle("Quantité<br>min","right",0)+
								 makeSHTML_CTitle("Stock","right",0)+
								 makeSHTML_CTitle("À recevoir","right",0)+
								 makeSHTML_CTitle("Manque","right",0));
								 
			appendExport(new String[] {eData("ref"),eData("description"),eData("qmin"),eData("stock"),eData("aRecevoir"),eData("manque")});
			
			for(i=0;i<maxi;i++){
				tart = tarticles.get(i);
				inventaire=Compta.parse(tart.getInventaire())-reduc[i];
				qmin=Compta.parse(tart.getMinAlarm());
				arec=Compta.parse(tart.getARecevoir());
				// Units to receive offset the shortfall: stock 12, 5 on order, minimum 9 and 3 to
				// receive give 7 - 9 + 3 = 1, so the article is not listed, whereas the branch
				// without this column would show -2.
				qdif=inventaire-qmin+arec;
				if(qdif<0){
					// The 'À recevoir' cell shows the article's stored text, while the stock and
					// shortfall cells show numbers formatted by toPriceAmount.
					dtable+= HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(tart.getRef()),"center",0)+
						makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()),"left",0)+
						makeSHTML_Cell(tart.getMinAlarm(),"right",0)+
						makeSHTML_Cell(Compta.toPriceAmount(inventaire),"right",0)+
						makeSHTML_Cell(tart.getARecevoir(),"right",0)+
						makeSHTML_Cell(Compta.toPriceAmount(qdif),"right",0));
			
    				appendExport(new String[] {eData(tart.getRef()),eData(tart.getDescription()),eData(tart.getMinAlarm()),eData(Compta.toPriceAmount(inventaire)),eData(tart.getARecevoir()),eData(qdif)});
				}
			}
			

			makeSHTML_Document(mbody+ makeSHTML_Table(dtable), 0);

		
		}//endifAvecAR
	
		// Returns the inherited shtml field; this method never assigns it itself, so the result
		// comes through the base class after the branch that ran has called makeSHTML_Document.
		return shtml;
	}

}
