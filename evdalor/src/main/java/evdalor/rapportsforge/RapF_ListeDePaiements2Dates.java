/*
 * Lists every payment on documents of type Facture.TYPE_FACTURE whose date falls between two given
 * dates, inclusive at both ends. Each payment gets one row with the invoice number, client id,
 * date, five payment-method amounts and comment. Subtotals per method grow as rows are added. A
 * subtotal row and a total row then close the table, and each listed payment is also passed to
 * appendExport after the header names.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.Paiement;
import evdalor.html.HtmlDoc;

import java.util.Date;

public class RapF_ListeDePaiements2Dates  extends RapportsForge{

	String deb;
	String fin;

	public RapF_ListeDePaiements2Dates(String deb, String fin) {
		this.deb=deb;
		this.fin=fin;
	}

	@Override
	public String getShtml() {
		Date dsel=Compta.parseDate(deb);
		Date fsel=Compta.parseDate(fin);
		String mbody="";
		String tmpstr="";
		String dtable="";
		int i;
		boolean vide=false;
		Paiement p;
		boolean chgfact=true;
		double espece=0,cheque=0,virement=0,carte=0,autres=0,stot=0;
		mbody=makeSHTML_Title("Liste des paiements reçus entre le "+deb+" et le "+fin);

		tmpstr =
			makeSHTML_CTitle("Facture","center",0)+
			makeSHTML_CTitle("Client","center",0)+
			makeSHTML_CTitle("Date","center",0)+
			makeSHTML_CTitle("Espèce","right",0)+
			makeSHTML_CTitle("Chèque","right",0)+
			makeSHTML_CTitle("Virement","right",0)+
			makeSHTML_CTitle("Carte","right",0)+
			makeSHTML_CTitle("Autres","right",0)+
			makeSHTML_CTitle("Commentaire","left",0);
		dtable+=HtmlDoc.sRow(tmpstr);
		appendExport(new String[]{eData("facture"),eData("client"),eData("date"),eData("espece"),eData("cheque"),eData("virement"),eData("carte"),eData("autres"),eData("commentaire")});

		// On balaie les factures
		for(int fi=0;fi<PZ.factures.size();fi++){
			Facture facture=PZ.factures.elementAt(fi);
			if(facture.getDocType()==Facture.TYPE_FACTURE){
				//on lit les paiements de chaque facture
				for(i=0;i<64;i++){
					p=facture.getPaiements().getDetails(i);
					// The date compared is the one selectContent returns from the payment date and
					// the invoice date.
					Date tmpDate = Compta.parseDate(selectContent(p.getDate(),facture.getDate()));
					//s'il y a un paiement et qu'il se passe entre les deux dates
					if(
							tmpDate.compareTo(dsel)>=0 
							&& 
							tmpDate.compareTo(fsel)<=0
							){
						// A slot whose five amounts sum to zero is skipped and adds nothing to the
						// subtotals; for example, 50.00 in cash with -50.00 by cheque sums to zero
						// and is skipped too.
						if((p.getEspece()+p.getCheque()+p.getVirement()+p.getCarte()+p.getAutres())!=0){
							// on ajoute ce paiement à la liste pour le rapport
							espece+=p.getEspece();
							cheque+=p.getCheque();
							virement+=p.getVirement();
							carte+=p.getCarte();
							autres+=p.getAutres();
							tmpstr=facture.getPaiements().getDetails(i).getDate()+
							Compta.toSumAmount(p.getEspece())+Compta.toSumAmount(p.getCheque())+
							Compta.toSumAmount(p.getVirement())+Compta.toSumAmount(p.getCarte())+
							Compta.toSumAmount(p.getAutres())+p.getCommentaire();
							// The subtotals above are already added by this point, so a slot whose
							// text concatenates to blanks still counts in them although no row is
							// written.
							if(tmpstr.trim().length()>0){
								tmpstr=
									makeSHTML_Cell(facture.NumtoString(),"center",0)+
									makeSHTML_Cell(eData(facture.getIdClient()),"center",0)+
									makeSHTML_Cell(p.getDate(),"center",0)+
									makeSHTML_Cell(Compta.toSumAmount(p.getEspece()),"right",0)+
									makeSHTML_Cell(Compta.toSumAmount(p.getCheque()),"right",0)+
									makeSHTML_Cell(Compta.toSumAmount(p.getVirement()),"right",0)+
									makeSHTML_Cell(Compta.toSumAmount(p.getCarte()),"right",0)+
									makeSHTML_Cell(Compta.toSumAmount(p.getAutres()),"right",0)+
									makeSHTML_Cell(HtmlDoc.escape(p.getCommentaire()),"left",0);
								dtable+=HtmlDoc.sRow(tmpstr);
								appendExport(new String[]{eData(facture.NumtoString()),eData(facture.getIdClient()),eData(p.getDate()),eData(p.getEspece()),eData(p.getCheque()),eData(p.getVirement()),eData(p.getCarte()),eData(p.getAutres()),eData(p.getCommentaire())});
							}
						}
					}
				}
			}
		}
		// affichage des sous-totaux
		tmpstr=
			HtmlDoc.sRow(
					"<td hiddenborder=TBRL align=right colspan=3>Sous-totaux:&nbsp;</td>"+
					makeSHTML_Cell(Compta.toSumAmount(espece),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(cheque),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(virement),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(carte),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(autres),"right",0)+
					"<td hiddenborder=TBRL align=left>&nbsp;</td>"
					);
		dtable+=tmpstr;
		// affichage du total
		double tot=espece+cheque+virement+carte+autres;
		// Of the nine columns, colspan 7 covers Facture through Carte, so the total of the five
		// subtotals falls under Autres.
		tmpstr=
			HtmlDoc.sRow(
					"<td hiddenborder=TBRL align=right colspan=7>Total des montants déjà payés:&nbsp;</td>"+
					makeSHTML_Cell(Compta.toSumAmount(tot),"right",0)+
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
