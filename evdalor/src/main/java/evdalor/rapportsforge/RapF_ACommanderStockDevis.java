/*
 * Builds the 'to order' report from accepted quotes. Every quote that is acquitted and found in
 * the selectAPayer index lowers the stock of each article it references. Articles whose resulting
 * stock is below their minimum are listed in HTML and in the export. Unlike the order-based sheet,
 * stock is adjusted by rewriting the inventory text of articles in the list from cloneSelf, not
 * kept in a separate array. The constructor flag adds a units-to-receive column and counts those
 * units toward the minimum.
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
//= La classe RapF_ACommanderStockDevis est une feuille de rapport.
//===============================================================================
public class RapF_ACommanderStockDevis extends RapportsForge {

	/**
	 * False gives five columns; true adds 'À recevoir' and includes those units in the shortfall
	 * test.
	 */
	private boolean avecAR = false;
	public RapF_ACommanderStockDevis(boolean par_avecAR) { avecAR = par_avecAR; }
	
	
	
	public String getShtml() {
		Date pdate;
		int i,j,k,l,maxi;
		Article tart;
		Facture tmpFact;
		String tmpref,mbody,dtable;
		double inventaire,qmin,qdif,arec;
		DetailsFacture df;
		// Every stock change below goes through this list from cloneSelf, and autosave is turned
		// off before the first set call.
		Articles tarticles = PZ.articles.cloneSelf();
		tarticles.setAutosave(false);
		DocIndex payIndex;
        payIndex=PZ.factures.selectAPayer();
		maxi=0;
		pdate = new Date();
		// maxi is read before the quote pass; that pass only replaces entries in place through
		// set, so the count stays valid for the report loop.
		maxi=tarticles.size();
		if(!avecAR){
			for(i=0;i<PZ.factures.size();i++){
				tmpFact = PZ.factures.getFacture(i);
                    // Here the acquitted flag marks an accepted quote, the reverse of the order
                    // sheet, which counts only orders that are not acquitted.
                    if((tmpFact.getDocType()==Facture.TYPE_DEVIS) && (tmpFact.isAcquittee())  && (payIndex.getFromId(tmpFact.getId())!=null)){ //ACQUITTE=accept
					for(j=0;j<tmpFact.getVoletCounter();j++)
						    for(k=0;k<tmpFact.getDetailsSize(j);k++){
							df=tmpFact.getDetails(j,k);
							if(df.getRef().length()>0){
								tmpref=df.getRef();
								if (tarticles.size() > 0) {
                                  for (l = 0; l < tarticles.size(); l++) {
                                    if (tarticles.get(l).getRef().equals(tmpref)) {
                                      Article art=tarticles.get(l);
                                      // The stock is parsed, reduced by the line quantity and
                                      // stored back as text through toPriceAmount, so several
                                      // lines on one reference reduce it cumulatively: a stock of
                                      // 10 with lines of 3 and 4 ends at 3.
                                      art.setInventaire(Compta.toPriceAmount(Compta.parse(art.getInventaire())-df.getQuantite()));
                                      tarticles.set(art,l);
                                      // Stops the search at the first article with a matching
                                      // reference, so a duplicate reference further down is never
                                      // reduced.
                                      l = tarticles.size();
                                    }
                                  }
                                }
							}
						}
				}//endAcquittee
			}//endFor factures


		
			mbody=makeSHTML_Title("A commander le "+Compta.toDate(pdate)+" en tenant compte des devis acceptés mais non classés :");
			dtable = HtmlDoc.sRow(makeSHTML_CTitle("Ref","center",0)+
								 makeSHTML_CTitle("Description","center",0)+
								 makeSHTML_CTitle("Quantité<br>min","right",0)+
								 makeSHTML_CTitle("Stock","right",0)+
								 makeSHTML_CTitle("Manque","right",0));
								 
			appendExport(new String[] {eData("ref"),eData("description"),eData("qmin"),eData("stock"),eData("manque")});
			
			for(i=0;i<maxi;i++){
				tart = tarticles.get(i);
				// The stock read here already includes the quote reductions, so no subtraction
				// follows: an adjusted stock of 3 against a minimum of 5 gives qdif -2 and a
				// listed row.
				inventaire=Compta.parse(tart.getInventaire());
				qmin=Compta.parse(tart.getMinAlarm());
				qdif=inventaire-qmin;
				if(qdif<0){
					// The stock cell shows stored text: the toPriceAmount form written above for a
					// reduced article, and the original inventory text for any other.
					dtable+= HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(tart.getRef()),"center",0)+
						makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()),"left",0)+
						makeSHTML_Cell(tart.getMinAlarm(),"right",0)+
						makeSHTML_Cell(tart.getInventaire(),"right",0)+
						makeSHTML_Cell(Compta.toPriceAmount(qdif),"right",0));
			
    				appendExport(new String[] {eData(tart.getRef()),eData(tart.getDescription()),eData(tart.getMinAlarm()),eData(tart.getInventaire()),eData(qdif)});
				}
			}
			

			makeSHTML_Document(mbody+ makeSHTML_Table(dtable), 0);
		
		} //endifSansAR
		else{ //avecAR
			// Same quote pass as the branch above; the two differ only in the report built
			// afterwards.
			for(i=0;i<PZ.factures.size();i++){
				tmpFact = PZ.factures.getFacture(i);
                    if((tmpFact.getDocType()==Facture.TYPE_DEVIS) && (tmpFact.isAcquittee())  && (payIndex.getFromId(tmpFact.getId())!=null)){ //ACQUITTE=accept
					for(j=0;j<tmpFact.getVoletCounter();j++)
						    for(k=0;k<tmpFact.getDetailsSize(j);k++){
							df=tmpFact.getDetails(j,k);
							if(df.getRef().length()>0){
								tmpref=df.getRef();
								if (tarticles.size() > 0) {
                                  for (l = 0; l < tarticles.size(); l++) {
                                    if (tarticles.get(l).getRef().equals(tmpref)) {
                                      Article art=tarticles.get(l);
                                      art.setInventaire(Compta.toPriceAmount(Compta.parse(art.getInventaire())-df.getQuantite()));
                                      tarticles.set(art,l);
                                      l = tarticles.size();
                                    }
                                  }
                                }
							}
						}
				}//endAcquittee
			}//endFor factures


		
			mbody=makeSHTML_Title("A commander le "+Compta.toDate(pdate)+" en tenant compte des devis acceptés mais non classés<br>(Ainsi que des unités \"à recevoir\"...) :");
			dtable = HtmlDoc.sRow(makeSHTML_CTitle("Ref","center",0)+
								 makeSHTML_CTitle("Description","center",0)+
								 makeSHTML_CTitle("Quantité<br>min","right",0)+
								 makeSHTML_CTitle("Stock","right",0)+
								 makeSHTML_CTitle("À recevoir","right",0)+
								 makeSHTML_CTitle("Manque","right",0));
								 
			appendExport(new String[] {eData("ref"),eData("description"),eData("qmin"),eData("stock"),eData("aRecevoir"),eData("manque")});
			
			for(i=0;i<maxi;i++){
				tart = tarticles.get(i);
				inventaire=Compta.parse(tart.getInventaire());
				qmin=Compta.parse(tart.getMinAlarm());
				arec=Compta.parse(tart.getARecevoir());
				// With an adjusted stock of 3, a minimum of 5 and 4 to receive, qdif is 3 - 5 + 4
				// = 2, so the article is not listed.
				qdif=inventaire-qmin+arec;
				if(qdif<0){
					dtable+= HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(tart.getRef()),"center",0)+
						makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()),"left",0)+
						makeSHTML_Cell(tart.getMinAlarm(),"right",0)+
						makeSHTML_Cell(tart.getInventaire(),"right",0)+
						makeSHTML_Cell(tart.getARecevoir(),"right",0)+
						makeSHTML_Cell(Compta.toPriceAmount(qdif),"right",0));
			
						appendExport(new String[] {eData(tart.getRef()),eData(tart.getDescription()),eData(tart.getMinAlarm()),eData(tart.getInventaire()),eData(tart.getARecevoir()),eData(qdif)});
				}
			}
			

			makeSHTML_Document(mbody+ makeSHTML_Table(dtable), 0);

		
		}//endifAvecAR
	
		// Returns the inherited shtml field, which the base class fills once makeSHTML_Document
		// has been called in the branch that ran.
		return shtml;
	}

}
