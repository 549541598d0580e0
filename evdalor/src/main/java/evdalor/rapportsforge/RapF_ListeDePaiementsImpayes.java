/*
 * Lists every document that passes three tests: its type is Facture.TYPE_FACTURE, it appears in
 * the index returned by selectAPayer, and its amount including tax minus the sum of its 64 payment
 * slots is not zero at amount precision. Each row shows the invoice number, date, customer name,
 * address and contacts, amount due, amount received and remainder. A final row totals those three
 * amounts. The export carries the same data, with address and contact fields in separate columns.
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

public class RapF_ListeDePaiementsImpayes extends RapportsForge{

	@Override
	public String getShtml() {
		Client client=null;
		Facture facture=null;
		String mbody="";
		String dtable="";
		String tmpstr="";
		int fi,i;
		boolean vide=false;
		Paiement p;
		double espece=0,cheque=0,virement=0,carte=0,autres=0,tot=0,reste=0;
		double gtotTTC=0,gtotTot=0,gtotReste=0;

		// The to-pay index is computed once here and consulted for every document in the loop.
		DocIndex payIndex=PZ.factures.selectAPayer();
		mbody=makeSHTML_Title("Liste des factures non soldées le "+Compta.toDate(new Date())+":");

		tmpstr =
			makeSHTML_CTitle("Facture","center",0)+
			makeSHTML_CTitle("Date","center",0)+
			makeSHTML_CTitle("Client","left",0)+
			makeSHTML_CTitle("A Payer","right",0)+
			makeSHTML_CTitle("Déjà<br>Reçu","right",0)+
			makeSHTML_CTitle("Reste","right",0);
		dtable+=HtmlDoc.sRow(tmpstr);
		// Fifteen header names, matching the fifteen values of each exported row below.
		appendExport(new String[]{
				eData("facture"),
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

		for(fi=0;fi<PZ.factures.size();fi++){
			facture=PZ.factures.elementAt(fi);
			// The client is looked up before the type filter, so the lookup runs for every
			// document. Phones, fax and e-mail come from this client, while name and address come
			// from the invoice.
			client=PZ.clients.selectFromId(facture.getIdClient());
			if(facture.getDocType()!=Facture.TYPE_FACTURE||payIndex.getFromId(facture.getId())==null){continue;}
			// Per-invoice sums are reset here so each invoice's total holds only its own payments.
			espece=0;
			cheque=0;
			virement=0;
			carte=0;
			autres=0;
			tot=0;
			reste=0;
			for(i=0;i<64;i++){
				p=facture.getPaiements().getDetails(i);
				espece+=p.getEspece();
				cheque+=p.getCheque();
				virement+=p.getVirement();
				carte+=p.getCarte();
				autres+=p.getAutres();
			}
			tot=espece+cheque+virement+carte+autres;
			// Example: an amount including tax of 250.00 with 100.00 by cheque and 50.00 by
			// transfer gives tot 150.00 and reste 100.00.
			reste=facture.getMontantTTC()-tot;
			// A balance shown as zero at amount precision is skipped; any other value, including a
			// negative overpayment, is listed and added to the totals.
			if(Compta.equ_sum(reste,0)){
				// Rien à faire
			}else{
				// The grand totals grow only for listed invoices.
				gtotTot+=tot;
				gtotTTC+=facture.getMontantTTC();
				gtotReste+=reste;
				//--pour export
				appendExport(new String[]{
						eData(facture.NumtoString()),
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
						eData(reste)
						});
				tmpstr=
					makeSHTML_Cell(facture.NumtoString(),"center",0)+
					makeSHTML_Cell(facture.getDate(),"center",0)+
					makeSHTML_Cell(
							"<b>"+Options.replaceCSeq(HtmlDoc.checkBodyText_esc(facture.getDenomination()), "{N}", "<br>")+"</b><br>"+
							Options.replaceCSeq(HtmlDoc.checkBodyText_esc(facture.getAdresse()), "{N}", "<br>") +"<br>"+
							HtmlDoc.checkBodyText_esc(facture.getCodepostal()+" - "+facture.getLocalite())+"<br>"+
							HtmlDoc.checkBodyText_esc(facture.getPays()) +
							"<br><u>Telephone(s):</u> "+
							client.getTelephone1_HTML()+ " " + client.getTelephone2_HTML()+
							"<br><u>Fax:</u> "+client.getFax_HTML() +
							"<br><u>e-mail:</u> "+
							client.getEmail_HTML()
							,"left",0)+ //object
					makeSHTML_Cell(Compta.toSumAmount(facture.getMontantTTC()),"right",0)+ // à payer
					makeSHTML_Cell(Compta.toSumAmount(tot),"right",0)+ // reçu
					makeSHTML_Cell(Compta.toSumAmount(reste),"right",0)+ // reste
					"";
				dtable+=HtmlDoc.sRow(tmpstr);
			}
		}
		// The label spans Facture, Date and Client, so the three sums fall under A Payer, Déjà
		// Reçu and Reste.
		tmpstr=
			HtmlDoc.sRow(
					"<td hiddenborder=TBRL align=right colspan=3>Totaux:&nbsp;</td>"+
					makeSHTML_Cell(Compta.toSumAmount(gtotTTC),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(gtotTot),"right",0)+
					makeSHTML_Cell(Compta.toSumAmount(gtotReste),"right",0)
					);
		dtable+=tmpstr;
		tmpstr =
			makeSHTML_Table(dtable);
		mbody+=tmpstr;
		makeSHTML_Document(mbody,1);
		return shtml;
	}

}
