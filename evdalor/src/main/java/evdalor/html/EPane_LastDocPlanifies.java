/*
 * Builds a warning panel of up to five documents flagged by isAbonnement() whose computed renewal
 * date has come. They are scanned newest first from PZ.factures, and only when
 * PZ.application.isAbonnements() is true. Each row is generated with the SHOW_PLANNED_DOC action.
 * The table is preceded by an icon box of fixed text and followed, at five rows, by a link to the
 * full list. No match, or the feature being off, gives "" with an empty title; minimizing only
 * drops the body.
 */
package evdalor.html;

import evdalor.BLog;
import evdalor.Compta;
import evdalor.DbFactures;
import evdalor.Facture;
import evdalor.PZ;

import java.util.Date;
import java.util.Hashtable;

public class EPane_LastDocPlanifies implements Generable {
	private String myId;

	public EPane_LastDocPlanifies(String id) {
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
		String titre = "Documents planifiés!...";
		int ccnt=0;
		DbFactures factures = PZ.factures;
		String table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";
		if (PZ.application.isAbonnements()) {
			int i = factures.size() - 1;
			while (ccnt < 5 && i >= 0) {
				int offset = i--;
				Facture fact = factures.getFacture(offset);
				if (fact.isAbonnement()) {
					try {
						// Joins Compta.jour, Compta.mois plus getAbonnementMois(), and
						// Compta.annee of the document date with slashes. For example, jour 15,
						// mois 3 and getAbonnementMois() 2 give "15/5/" followed by the annee
						// value. The document counts once Compta.addDays(dt, -1) falls before the
						// current time.
						String compDate = Integer.toString(Compta.jour(fact.getDate())).concat("/").concat(Integer.toString(Compta.mois(fact.getDate())+fact.getAbonnementMois())).concat("/").concat(Integer.toString(Compta.annee(fact.getDate())));
						Date dt = Compta.parseDate(compDate);
						if (Compta.addDays(dt,-1).before(new Date())) {
							table += HtmlGen._gen_factureTR(fact, HtmlGen.altBackground(ccnt),"SHOW_PLANNED_DOC");
							ccnt++;
						}
					} catch (Exception ex) {
						BLog.warn(105);
						BLog.log("Doc: "+fact.getId());
					}
				}
			}
			table += "</table>";
			comment=HtmlGen._p_left("Le ou les documents suivants nécessitent une attention particulière de votre part.");
			comment+=HtmlGen._p_left("Il s'agit de <b>documents dont la planification est arrivée à expiration</b>.");
			comment+=HtmlGen._p_left("Cliquez sur l'intitulé des documents ci-dessous. Cliquez ensuite sur <i>\"Reproduire maintenant\"</i> pour créer automatiquement les documents échus et planifier leurs prochains renouvellements.");
			section = HtmlGen.leftIconedBox("exthtml/planning-urgent.png", comment) + table + ( (ccnt >= 5)  ? "" + HtmlGen.quoteBox(64,HtmlGen.leftIconedBox("exthtml/dialog-warning22.png", "Vous êtes invité à consulter la <a href=\"!LISTE_PLANIFIES\">liste complète des documents planifiés arrivé à expiration</a>."))+"":"");
		}
		switch (ccnt) {
			case 0:
			// Si la liste est vide...
				variables.put(id + ":title", "");
				return "";
			case 1:
			// Si il n'y a qu'1 document planifié échu...
				titre = "Attention!... Un document planifié est arrivé à échéance!...";
				break;
			default:
				titre = "Attention!... Voici les "+ccnt+" derniers documents planifiés arrivés à échéance!...";
		}
		variables.put(id + ":title", titre);
		icontent=!HWidget.getWidget(myId).getProperties().get("minimized",false);
		return HtmlGen.panelBox(id, titre, icontent?section:null, "#AA0000");
	}

	@Override
	public void delegate(String commande) {
	}

}
