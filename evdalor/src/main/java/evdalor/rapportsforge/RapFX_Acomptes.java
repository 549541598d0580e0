/*
 * Builds an HTML table of the down payments recorded on an invoice, grouped by payment mode: cash,
 * transfer, cheque, card and other. Each mode scans the invoice's payment slots, sums that mode's
 * amounts, lists the commented entries and adds a subtotal, then one closing row gives the grand
 * total. Only documents of type TYPE_FACTURE get a table; for any other type the constructor
 * leaves shtml untouched.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.Facture;
import evdalor.Options;
import evdalor.Paiement;
import evdalor.Paiements;
import evdalor.html.HtmlDoc;

public class RapFX_Acomptes extends RapportsForge {

	public RapFX_Acomptes(Facture fact)
	{
		String dat = fact.getDate();
		if (fact.getDocType() == Facture.TYPE_FACTURE) {
			Paiements paiements = fact.getPaiements();
			Paiement p;
			String dt;
			// The table starts with a centred title row, and each mode later appends at most one
			// left-aligned row holding all its lines.
			String dtable = HtmlDoc.sRow(makeSHTML_CTitle("D\u00E9tails des acomptes re\u00E7us:", "center", 0));
			String content ="";
			double tot,espece,carte,autre,virement,cheque;
			// Every mode scans the same 64 slots. Each slot's amount goes into the sum whatever
			// its comment, but a line is listed only when the amount is nonzero and the comment is
			// non-empty, so an uncommented payment counts without being shown.
			espece = 0;
			// <<ESPECE>>
			for(int i=0; i<64; i++) {
				p = paiements.getDetails(i);
				espece+=p.getEspece();
				if (p.getEspece()!=0 && p.getCommentaire().length()>0) {
					dt = p.getDate();
					// A slot with no date of its own is shown with the invoice date read at the
					// top of the constructor.
					if (dt.length()==0) dt=dat;
					content+= "- "+HtmlDoc.escape(dt)+" : "+HtmlDoc.checkBodyText_esc(p.getCommentaire())+"<br>";
				}
			}
			// The subtotal line is added only for a positive sum. For example, one cash slot of 50
			// with comment "acompte" and an empty date gives "- <invoice date> : acompte<br>"
			// followed by the cash total of 50.
			if (espece>0) content+="+ Total en esp\u00E8ce: "+Compta.toSumAmount(espece)+" "+HtmlDoc.checkBodyText_esc(Options.LocDevise);
			// A mode with nothing listed and no positive sum adds no row at all.
			if (content.length()>0) { dtable+= HtmlDoc.sRow(makeSHTML_Cell(content, "left").toString()); }
			// <<VIREMENT>>
			content ="";
			virement = 0;
			// Transfers repeat the cash pattern; content was reset just above so cash lines do not
			// leak into this row.
			for(int i=0; i<64; i++) {
				p = paiements.getDetails(i);
				virement+=p.getVirement();
				if (p.getVirement()!=0 && p.getCommentaire().length()>0) {
					dt = p.getDate();
					if (dt.length()==0) dt=dat;
					content+= "- "+HtmlDoc.escape(dt)+" : "+HtmlDoc.checkBodyText_esc(p.getCommentaire())+"<br>";
				}
			}
			if (virement>0) content+="+ Total par virement(s): "+Compta.toSumAmount(virement)+" "+HtmlDoc.checkBodyText_esc(Options.LocDevise);
			if (content.length()>0) { dtable+= HtmlDoc.sRow(makeSHTML_Cell(content, "left").toString()); }
			// <<CHEQUE_1>>
			content ="";
			cheque = 0;
			for(int i=0; i<64; i++) {
				p = paiements.getDetails(i);
				cheque+=p.getCheque();
				if (p.getCheque()!=0 && p.getCommentaire().length() > 0) {
					dt = p.getDate();
					if (dt.length()==0) dt=dat;
					content+="- "+HtmlDoc.escape(dt)+" : "+HtmlDoc.checkBodyText_esc(p.getCommentaire())+"<br>";
				}
			}
			if (cheque>0) content+= "+ Total par Ch\u00E8que(s): "+Compta.toSumAmount(cheque)+" "+HtmlDoc.checkBodyText_esc(Options.LocDevise);
			if (content.length()>0) { dtable+= HtmlDoc.sRow(makeSHTML_Cell(content, "left").toString()); }
			// <<CARTE>>
			content ="";
			carte = 0;
			for(int i=0; i<64; i++) {
				p = paiements.getDetails(i);
				carte+=p.getCarte();
				if (p.getCarte()!=0 && p.getCommentaire().length() > 0) {
					dt = p.getDate();
					if (dt.length()==0) dt=dat;
					content+= "- "+HtmlDoc.escape(dt)+" : "+HtmlDoc.checkBodyText_esc(p.getCommentaire())+"<br>";
				}
			}
			if (carte>0) content+= "+Total par carte(s): "+Compta.toSumAmount(carte)+" "+HtmlDoc.checkBodyText_esc(Options.LocDevise);
			if (content.length()>0) { dtable+= HtmlDoc.sRow(makeSHTML_Cell(content, "left").toString()); }
			// <<MODES AUTRES>>
			content ="";
			autre = 0;
			for(int i=0; i<64; i++) {
				p = paiements.getDetails(i);
				autre+=p.getAutres();
				if (p.getAutres()!=0 && p.getCommentaire().length() > 0) {
					dt = p.getDate();
					if (dt.length()==0) dt=dat;
					content+= "- "+HtmlDoc.escape(dt)+" : "+HtmlDoc.checkBodyText_esc(p.getCommentaire())+"<br>";
				}
			}
			if (autre>0) content+="+Total par d'autre(s) mode(s) de paiement: "+Compta.toSumAmount(autre)+" "+HtmlDoc.checkBodyText_esc(Options.LocDevise);
			if (content.length()>0) { dtable+= HtmlDoc.sRow(makeSHTML_Cell(content, "left").toString()); }
			// <<TOTAL>>
			tot = autre + carte + cheque + virement + espece;
			// A zero grand total, including the case of no payments in any mode, gives the "no
			// down payment" row instead of a total.
			if (tot==0) dtable+=HtmlDoc.sRow(makeSHTML_Cell("Aucun acompte re\u00E7u.", "left").toString());
			else dtable+=HtmlDoc.sRow(makeSHTML_Cell("Soit un total d'acompte(s) re\u00E7u(s) de "+Compta.toSumAmount(tot)+" "+HtmlDoc.checkBodyText_esc(Options.LocDevise), "left").toString());
			shtml = makeSHTML_Table(dtable);
		}
	}
}
