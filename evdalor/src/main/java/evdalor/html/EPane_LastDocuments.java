/*
 * Builds a dashboard panel of the five newest documents of any type in PZ.factures, as an HTML
 * table boxed by HtmlGen.panelBox, and records its title under id + ":title". A hidden widget, or
 * an empty store, yields "" with an empty title. A minimized widget skips the scan and keeps the
 * default title with no body.
 */
package evdalor.html;

import evdalor.DbFactures;
import evdalor.Facture;
import evdalor.PZ;

import java.util.Hashtable;

public class EPane_LastDocuments implements Generable {
	private String myId;

	public EPane_LastDocuments(String id) {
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
		String titre = "Derniers documents...";
		icontent=!HWidget.getWidget(myId).getProperties().get("minimized",false);
		if (icontent) {
			DbFactures factures = PZ.factures;
			String table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";
			int ccnt = 0, i = 0;
			// There is no type filter here, so ccnt equals the number of documents scanned, capped
			// at five. With 3 documents, the title reads "3 Derniers documents...".
			while (ccnt < 5 && i++ < factures.size()) {
				int offset = factures.size() - i;
				Facture fact = factures.getFacture(offset);
				table += HtmlGen._gen_factureTR(fact, HtmlGen.altBackground(ccnt));
				ccnt++;
			}
			table += "</table>";
			section = table;
			switch (ccnt) {
				case 0:
				// Si la liste est vide...
					variables.put(id + ":title", "");
					return "";
				case 1:
				// Si il n'y a qu'1 document...
					titre = "Dernier document...";
					break;
				default:
					titre = ccnt + " Derniers documents...";
			}
		}
		variables.put(id + ":title", titre);
		return HtmlGen.panelBox(id, titre, section);
	}

	@Override
	public void delegate(String commande) {
	}

}
