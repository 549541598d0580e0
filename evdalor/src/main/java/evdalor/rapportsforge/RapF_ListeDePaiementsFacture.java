/*
 * Lists the payments recorded on the one invoice given to the constructor. Each payment slot whose
 * text is not blank gets a row with its date, five payment-method amounts and comment. Closing
 * rows give the subtotals per method, the total paid, and the remainder of the amount including
 * tax. Each written row is also passed to appendExport after the header names.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.Facture;
import evdalor.Paiement;
import evdalor.html.HtmlDoc;

public class RapF_ListeDePaiementsFacture extends RapportsForge {

	Facture facture;

	public RapF_ListeDePaiementsFacture(Facture facture){
		this.facture=facture;
	}

	@Override
	public String getShtml() {
		String mbody="";
		String tmpstr="";
		String dtable="";
		int i;
		boolean vide=false;
		Paiement p;
		double espece=0,cheque=0,virement=0,carte=0,autres=0;
		mbody=makeSHTML_Title("Liste des paiements de la facture : "+facture.NumtoString());

		tmpstr =
			makeSHTML_CTitle("Date","center",0)+
			makeSHTML_CTitle("Espèce","right",0)+
			makeSHTML_CTitle("Chèque","right",0)+
			makeSHTML_CTitle("Virement","right",0)+
			makeSHTML_CTitle("Carte","right",0)+
			makeSHTML_CTitle("Autres","right",0)+
			makeSHTML_CTitle("Commentaire","left",0);
		dtable+=HtmlDoc.sRow(tmpstr);
		appendExport(new String[]{eData("date"),eData("espece"),eData("cheque"),eData("virement"),eData("carte"),eData("autres"),eData("commentaire")});

		// All 64 slots are read, and amounts from every slot are summed, including a slot whose
		// row is not written because its text concatenates to blanks.
		for(i=0;i<64;i++){
			p=facture.getPaiements().getDetails(i);
			espece+=p.getEspece();
			cheque+=p.getCheque();
			virement+=p.getVirement();
			carte+=p.getCarte();
			autres+=p.getAutres();
			tmpstr=p.getDate()+Compta.toSumAmount(p.getEspece())+Compta.toSumAmount(p.getCheque())+Compta.toSumAmount(p.getVirement())+Compta.toSumAmount(p.getCarte())+Compta.toSumAmount(p.getAutres())+p.getCommentaire();
			if(tmpstr.trim().length()>0){
				tmpstr=
					makeSHTML_Cell(p.getDate(),"center",0)+
					makeSHTML_Cell(Compta.toSumAmount(p.getEspece()),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(p.getCheque()),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(p.getVirement()),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(p.getCarte()),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(p.getAutres()),"right",0)+
					makeSHTML_Cell(HtmlDoc.escape(p.getCommentaire()),"left",0);
				dtable+=HtmlDoc.sRow(tmpstr);
				appendExport(new String[]{eData(p.getDate()),eData(p.getEspece()),eData(p.getCheque()),eData(p.getVirement()),eData(p.getCarte()),eData(p.getAutres()),eData(p.getCommentaire())});
			}
		}
		// The label cell takes the Date column, so the five subtotals line up under their payment
		// methods.
		tmpstr=
			HtmlDoc.sRow(
					"<td hiddenborder=TBRL align=right>Sous-totaux:&nbsp;</td>"+
					makeSHTML_Cell(Compta.toSumAmount(espece),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(cheque),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(virement),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(carte),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(autres),"right",0)+
					"<td hiddenborder=TBRL align=left>&nbsp;</td>"
					);
		dtable+=tmpstr;
		double tot=espece+cheque+virement+carte+autres;
		// Of the seven columns, colspan 5 covers Date through Carte, placing the total paid under
		// Autres.
		tmpstr=
			HtmlDoc.sRow(
					"<td hiddenborder=TBRL align=right colspan=5>Total des montants déjà payés:&nbsp;</td>"+
					makeSHTML_Cell(Compta.toSumAmount(tot),"right",0)+
					"<td hiddenborder=TBRL align=left>&nbsp;</td>"
					);
		dtable+=tmpstr;
		// Example: an amount including tax of 100.00 with 30.00 in cash and 20.00 by card leaves
		// 50.00. An overpayment gives a negative remainder.
		double reste=facture.getMontantTTC()-tot;
		tmpstr=
			HtmlDoc.sRow(
					"<td hiddenborder=TBRL align=right colspan=5>Reste à payer:&nbsp;</td>"+
					makeSHTML_Cell(Compta.toSumAmount(reste),"right",0)+
					"<td hiddenborder=TBRL align=left>&nbsp;</td>"
					);
		dtable+=tmpstr;
		tmpstr =
			makeSHTML_Table(dtable);
		mbody+=tmpstr;
		makeSHTML_Document(mbody,1);
		return shtml;
	}
}
