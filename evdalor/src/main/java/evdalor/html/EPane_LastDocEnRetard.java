/*
 * Builds a warning panel listing up to five overdue documents: entries of PZ.factures whose id is
 * in PZ.payKeys_documentsQVect and for which Compta.isExpired(getEcheanceDate()) is true. The scan
 * runs only when PZ.application.isExpirations() is true; otherwise ccnt stays 0 and the pane
 * returns "" with an empty title. Above the table goes an icon box with singular or plural text.
 * After it come an unpaid-invoice summary from the PZ.payKeys_enRetard_* totals and, when five
 * rows were reached, a link to the full list. Minimizing only drops the body, after the title has
 * been computed.
 */
package evdalor.html;

import evdalor.Compta;
import evdalor.DbFactures;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;

import java.util.Hashtable;

public class EPane_LastDocEnRetard implements Generable {
	private String myId;

	public EPane_LastDocEnRetard(String id) {
		this.myId = id;
	}

	@Override
	public String generateExtHTML(String id, Hashtable variables) {
		if (!HWidget.getWidget(myId).getProperties().get("visible", true)) {
			variables.put(id + ":title", "");
			return "";
		}
		boolean icontent=true;
		String section=null;
		String comment;
		String titre = "Documents en retard!...";
		int ccnt=0;

		DbFactures factures = PZ.factures;
		String table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";
		if (PZ.application.isExpirations()) {
			int i = factures.size() - 1;
			// The loop has three bounds: five rows, the start of the list, and the size of
			// payKeys_documentsQVect, since no more documents can match than that vector holds.
			// For example, a vector of 2 ids ends the loop after two matches even if older
			// documents remain unscanned.
			while (ccnt < 5 && i >= 0 && ccnt < PZ.payKeys_documentsQVect.size()) {
				Facture fact = factures.getFacture(i--);
				if (PZ.payKeys_documentsQVect.existsLong(fact.getId()) && Compta.isExpired(fact.getEcheanceDate())) {
					table += HtmlGen._gen_factureTR(fact, HtmlGen.altBackground(ccnt));
					ccnt++;
				}
			}
			table += "</table>";
			comment="";
			// The text is plural only when more than one row was found; a single row takes the
			// singular branch, and zero rows later returns "" anyway.
			if (ccnt>1) {
				comment+=HtmlGen._p_left("Les documents suivants nécessitent une attention particulière de votre part.");
				comment+=HtmlGen._p_left("Il s'agit de <b>documents dont la date d'échéance est dépassée</b>.");
				comment+=HtmlGen._p_left("Cliquez sur l'intitulé des documents ci-dessous pour modifier leur état ou pour procéder à une relance appropriée.");
			} else {
				comment+=HtmlGen._p_left("Le document suivant nécessite une attention particulière de votre part.");
				comment+=HtmlGen._p_left("Il s'agit d'un <b>document dont la date d'échéance est dépassée</b>.");
				comment+=HtmlGen._p_left("Cliquez sur l'intitulé du document ci-dessous pour modifier son état ou pour procéder à une relance appropriée.");
			}
			section = HtmlGen.leftIconedBox("exthtml/rappel-urgent.png", comment) + table;
			// The unpaid summary depends only on the global totals, not on the rows shown. With
			// one unpaid invoice, the opening sentence still varies with ccnt.
			if (PZ.payKeys_enRetard_MontantRestant > 0) {
				if (PZ.payKeys_enRetard_Factures == 1) {
					comment = HtmlGen._p_left((ccnt > 1 ? "Parmi les documents en retard, il y a actuellement <b>une facture impayée</b>."
							: "Il s'agit d'<b>une facture impayée</b>."));
					comment += HtmlGen._p_left("Celle-ci totalise un montant de "
							+ Compta.toSumAmount(PZ.payKeys_enRetard_MontantTotal) + Options.LocDevise
							+ ", dont <b>" + Compta.toSumAmount(PZ.payKeys_enRetard_MontantRestant)
							+ Options.LocDevise + " restent à encaisser</b>.");
				} else {
					comment = HtmlGen._p_left(
							"Parmi les documents en retard, il y a actuellement <b>" + PZ.payKeys_enRetard_Factures
									+ " factures impayées</b>.");
					comment += HtmlGen._p_left("Celles-ci totalisent un montant global de "
							+ Compta.toSumAmount(PZ.payKeys_enRetard_MontantTotal) + Options.LocDevise
							+ ", dont <b>" + Compta.toSumAmount(PZ.payKeys_enRetard_MontantRestant)
							+ Options.LocDevise + " restent à encaisser</b>.");
				}
				section += HtmlGen.quoteBox(64, comment);
			}
			if (ccnt>=5) {
				comment = HtmlGen.leftIconedBox("exthtml/dialog-warning22.png", "Vous êtes invité à consulter la <a href=\"!LISTE_EN_RETARD\">liste complète des documents en retard</a>...");
				section += HtmlGen.quoteBox(64, comment);
			}
		}
		switch (ccnt) {
			case 0:
				// Si la liste est vide...
				variables.put(id + ":title", "");
				return "";
			case 1:
				// Si il n'y a qu'1 document en retard...
				titre = "Attention!... Un document est en retard!...";
				break;
			default:
				titre = "Attention!... Voici les "+ccnt+" derniers documents en retard!...";
		}
		variables.put(id + ":title", titre);
		icontent=!HWidget.getWidget(myId).getProperties().get("minimized",false);
		return HtmlGen.panelBox(id, titre, icontent?section:null, "#AA0000");
	}

	@Override
	public void delegate(String commande) {
	}

}
