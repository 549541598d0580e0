/*
 * Lists, for one year, every referenced line on documents of type 1, grouped by article reference,
 * with a subtotal per reference and a grand total. A first pass collects the distinct non-empty
 * references in the order they are first met. A second pass rescans every document once per
 * reference and emits a detail row and an export row for each matching line. Only detail rows
 * reach the export; subtotal, spacer and total rows appear only in the HTML.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Vector;

//===============================================================================
//= La classe RapF_ArticlesAnnuel est une feuille de rapport.
//===============================================================================
public class RapF_ArticlesAnnuel extends RapportsForge {

	/**
	 * Year compared against each document's getAnnee in both passes; set only by the constructor.
	 */
	int annee;
	
	public RapF_ArticlesAnnuel(int pannee) {
		annee=pannee;
	}
	
	public String getShtml() {
		Vector rarticles= new Vector();
		Facture tmpFact;
		DetailsFacture df;
		String tmpref,mbody,dtable;
		double tmpquant,tmpmont,tHTVA,tQUANT;
		int i,j,k,docType,cannee,artIdx;
		boolean rfind;
		// Document type 1 is the only type read in either pass.
		docType=1;
		rfind=false;
		tHTVA = 0;
		tQUANT = 0;
		mbody = makeSHTML_Title("Articles à référence facturés au cours de l'année : "+annee);
		dtable = HtmlDoc.sRow(makeSHTML_CTitle("Facture","center",10)+
											makeSHTML_CTitle("Client","center",10)+
											makeSHTML_CTitle("Quantité","right",10)+
											makeSHTML_CTitle("Prix<br>Unitaire<br>HTVA","right",10)+											
											makeSHTML_CTitle("Total<br>HTVA","right",10)+										
											makeSHTML_CTitle("Ref","center",15)+											
											makeSHTML_CTitle("Description sur la facture","left",35));
			appendExport(new String[] {eData("facture"),eData("client"),eData("quant"),eData("prix"),eData("total"),eData("ref"),eData("description")});
		
		for(i=0;i<PZ.factures.size();i++){
			tmpFact = PZ.factures.getFacture(i);
			if(tmpFact.getDocType()==docType){
				cannee=tmpFact.getAnnee();
				if(cannee==annee){
					for(j=0;j<tmpFact.getVoletCounter();j++)
						for(k=0;k<tmpFact.getDetailsSize(j);k++){
							df = tmpFact.getDetails(j,k);
							if(df.getRef().length()>0){
								tmpref=df.getRef();
								rfind=false;
								// Linear search over the references gathered so far; compareTo
								// returning zero means the same string, so each reference is
								// stored once, in the order it is first met.
								if (rarticles.size() > 0) { 
                                  for (int l = 0; l < rarticles.size(); l++) {
                                    if (((String)rarticles.elementAt(l)).compareTo(tmpref) == 0) {
                                      rfind = true;
                                      l = rarticles.size();
                                    }
                                  }
                                }
                                if (!rfind) rarticles.addElement(tmpref);
		}
	}
}
}
}

tHTVA=0;
// One iteration per distinct reference, each rescanning every document of the year, so the work
// grows with the number of references times the number of lines.
for(artIdx=0;artIdx<rarticles.size();artIdx++){
tmpref=(String)rarticles.elementAt(artIdx);
// Reset for each reference so that a subtotal covers only that reference's lines.
tmpquant=0;
tmpmont=0;
    for(i=0;i<PZ.factures.size();i++){
        tmpFact = PZ.factures.getFacture(i);
        if(tmpFact.getDocType()==docType){
            cannee=tmpFact.getAnnee();
            if(cannee==annee){
                  for(j=0;j<tmpFact.getVoletCounter();j++)
                    for(k=0;k<tmpFact.getDetailsSize(j);k++){
                        df = tmpFact.getDetails(j,k);
                        if(df.getRef().length()>0){
                         if(tmpref.compareTo(df.getRef())==0){
                            tmpquant+=df.getQuantite();
                            // The subtotal adds the same prixUnitaire expression, with the volet's
                            // rate from tvaFacture and the document's TTC flag, that fills the
                            // Total HTVA cell of this row.
                            tmpmont+=prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC());
                            // The client id is cast to int before Compta.numRight formats it to
                            // width 6.
                            dtable += HtmlDoc.sRow(makeSHTML_Cell(tmpFact.NumtoString_rep(),"center",0)+
                            makeSHTML_Cell(Compta.numRight(6,(int)tmpFact.getIdClient()),"center",0)+
                            makeSHTML_Cell(Compta.toPriceAmount(df.getQuantite()),"right",0)+
							makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getPrixU(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC())),"right",0)+
                            makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC())),"right",0)+
                            makeSHTML_Cell(HtmlDoc.escape(tmpref),"center",0)+
                            makeSHTML_Cell(HtmlDoc.checkBodyText(df.getDesignation()),"left",0));
                         
                             // The export row follows the seven header columns in order; the
                             // client id goes to eData as a plain int, without the numRight
                             // formatting used in the HTML cell.
                             appendExport(new String[] {eData(tmpFact.NumtoString_rep()),eData((int)tmpFact.getIdClient()),eData(Compta.toPriceAmount(df.getQuantite())),eData(Compta.toPriceAmount(prixUnitaire(df.getPrixU(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()))),eData(Compta.toPriceAmount(prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC()))),eData(tmpref),eData(df.getDesignation())});
                            
	}
	}

}
}
}
}//Toutes les factures enregistrées traitées..
//On passe à l'article suivant
dtable += HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=2>Sous-totaux:&nbsp;</td>"+
						makeSHTML_Cell(Compta.toPriceAmount(tmpquant),"right")+
						"<td hiddenborder=TBRL align=right>&nbsp;</td>"+
						makeSHTML_Cell(Compta.toPriceAmount(tmpmont),"right")+
						"<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");
		// A blank row spanning all seven columns separates one reference's group from the next.
		dtable +=HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=7>&nbsp;</td>");		
// Grand totals are sums of the subtotals: reference A with 2 units for 20.00 and reference B with
// 3 units for 15.00 give totals of 5 and 35.00.
tHTVA+=tmpmont;
tQUANT+=tmpquant;
}//Tous les articles traités..

	
dtable +=HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>"+
						makeSHTML_Cell(Compta.toPriceAmount(tQUANT), "right")+
						"<td hiddenborder=TBRL align=right>&nbsp;</td>"+
						makeSHTML_Cell(Compta.toPriceAmount(tHTVA), "right")+
						"<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");		
		// This report passes 1 to makeSHTML_Document, whereas both stock sheets pass 0.
		makeSHTML_Document(mbody + makeSHTML_Table(dtable),1);
		
	return shtml;
	}
}
