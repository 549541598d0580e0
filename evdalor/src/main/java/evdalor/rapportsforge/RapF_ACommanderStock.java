/*
 * Lists the articles whose stock is below their minimum, as an HTML table and as export rows. The
 * constructor only stores whether quantities still to be received count as incoming stock. The
 * report is built when getShtml is called, by scanning PZ.articles, computing each shortfall and
 * keeping only negative ones.
 */
package evdalor.rapportsforge;

import evdalor.Article;
import evdalor.Articles;
import evdalor.Compta;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;

public class RapF_ACommanderStock extends RapportsForge {
	/**
	 * When true, the report adds a "to receive" column and counts those units against the
	 * shortfall.
	 */
	private boolean avecAR = false;

	public RapF_ACommanderStock(boolean avecAR) {
		this.avecAR = avecAR;
	}

	/**
	 * The table is built on each call, reading the articles at that moment; the method returns the
	 * inherited shtml field.
	 */
	@Override
	public String getShtml() {
		Articles tarticles = PZ.articles;
		Article tart;

		double qmin, manque, inventaire, arec;
		int maxi = 0;
		maxi = tarticles.size();

		if (!avecAR) {
			String mbody = makeSHTML_Title("A commander le " + Compta.toDate(new Date()) + ":");
			String dtable = HtmlDoc.sRow(makeSHTML_CTitle("Ref", "center", 0) + makeSHTML_CTitle("Description", "center", 0) + makeSHTML_CTitle("Quantité<br>min", "right", 0) + makeSHTML_CTitle("Stock", "right", 0) + makeSHTML_CTitle("Manque", "right", 0));
			// The export gets a header row of column keys before any article row.
			appendExport(new String[] {eData("ref"), eData("description"), eData("qmin"), eData("stock"), eData("manque")});
			for (int i = 0; i < maxi; i++) {
				tart = tarticles.get(i);
				inventaire = Compta.parse(tart.getInventaire());
				qmin = Compta.parse(tart.getMinAlarm());
				// Stock minus minimum; for example, stock 3 with minimum 10 gives -7.
				manque = inventaire - qmin;
				// Only a strictly negative shortfall is listed, so stock exactly at the minimum is
				// left out.
				if (manque < 0.0) {
					// The minimum and stock cells show the article's raw strings, while the
					// shortfall is formatted with Compta.toPriceAmount.
					dtable += HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(tart.getRef()), "center", 0) + makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()), "left", 0) + makeSHTML_Cell(tart.getMinAlarm(), "right", 0) + makeSHTML_Cell(tart.getInventaire(), "right", 0) + makeSHTML_Cell(Compta.toPriceAmount(manque), "right", 0));
					appendExport(new String[] {eData(tart.getRef()), eData(tart.getDescription()), eData(tart.getMinAlarm()), eData(tart.getInventaire()), eData(manque)});
				}
			}
			makeSHTML_Document(mbody + makeSHTML_Table(dtable), 0);
		} else {
			String mbody = makeSHTML_Title("A commander le " + Compta.toDate(new Date()) + " en tenant compte des unités \"à recevoir\":");
			String dtable = HtmlDoc.sRow(makeSHTML_CTitle("Ref", "center", 0) + makeSHTML_CTitle("Description", "center", 0) + makeSHTML_CTitle("Quantité<br>min", "right", 0) + makeSHTML_CTitle("Stock", "right", 0) + makeSHTML_CTitle("À recevoir", "right", 0) + makeSHTML_CTitle("Manque", "right", 0));
			appendExport(new String[] {eData("ref"), eData("description"), eData("qmin"), eData("stock"), eData("aRecevoir"), eData("manque")});
			for (int i = 0; i < maxi; i++) {
				tart = tarticles.get(i);
				inventaire = Compta.parse(tart.getInventaire());
				qmin = Compta.parse(tart.getMinAlarm());
				arec = Compta.parse(tart.getARecevoir());
				// Units to receive are added back; stock 3, minimum 10 and 5 to receive gives -2
				// and is listed, but 8 to receive gives 1 and is not.
				manque = inventaire - qmin + arec;
				if (manque < 0.0) {
					dtable += HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(tart.getRef()), "center", 0) + makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()), "left", 0) + makeSHTML_Cell(tart.getMinAlarm(), "right", 0) + makeSHTML_Cell(tart.getInventaire(), "right", 0) + makeSHTML_Cell(tart.getARecevoir(), "right", 0) + makeSHTML_Cell(Compta.toPriceAmount(manque), "right", 0));
					// Unlike the other branch, this export row takes the parsed numbers instead of
					// the article's raw strings.
					appendExport(new String[] {eData(tart.getRef()), eData(tart.getDescription()), eData(qmin), eData(inventaire), eData(arec), eData(manque)});
				}
			}
			makeSHTML_Document(mbody + makeSHTML_Table(dtable), 0);
		}
		return shtml;
	}
}
