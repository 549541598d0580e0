/*
 * Builds the dashboard panel of the latest invoices, scanning PZ.factures from newest to oldest
 * and stopping at five rows that pass the type check. The widget looked up by myId gates it:
 * hidden returns "" with an empty title, and minimized returns the boxed default title with no
 * body. Zero matches also returns "" with an empty title.
 */
package evdalor.html;

import evdalor.DbFactures;
import evdalor.Facture;
import evdalor.PZ;

import java.util.Hashtable;

public class EPane_LastFactures implements Generable {
	private String myId;

	public EPane_LastFactures(String id) {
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
		String titre = "Derniéres factures...";
		icontent=!HWidget.getWidget(myId).getProperties().get("minimized",false);
		if (icontent) {
			DbFactures factures = PZ.factures;
			String table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";
			int ccnt = 0, i = 0;
			while (ccnt < 5 && i++ < factures.size()) {
				int offset = factures.size() - i;
				Facture fact = factures.getFacture(offset);
				if (fact.typeCode() == "FAC") {
					table += HtmlGen._gen_factureTR(fact, HtmlGen.altBackground(ccnt));
					ccnt++;
				}
			}
			table += "</table>";
			section = table;
			// ccnt picks the title: 1 gives the singular text, and 2 to 5 put the count in front.
			switch (ccnt) {
				case 0:
					// Si la liste est vide...
					variables.put(id + ":title", "");
					return "";
				case 1:
					// Si il n'y a qu'1 facture...
					titre = "Derniére facture...";
					break;
				default:
					titre = ccnt + " Derniéres factures...";
			}
		}
		variables.put(id + ":title", titre);
		return HtmlGen.panelBox(id, titre, section);
	}

	@Override
	public void delegate(String commande) {
	}

}
