/*
 * Builds the same stock valuation as the selling-price report, using each article's purchase price
 * instead. Stock quantity times parsed purchase price gives a value. Only positive values are
 * listed, exported and summed, and a final total row closes the table before makeSHTML_Document
 * fills shtml.
 */
package evdalor.rapportsforge;

import evdalor.Article;
import evdalor.Articles;
import evdalor.Compta;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;

public class RapF_ValeurStockAchat extends RapportsForge {

    public String getShtml() {
        Article tart;
        Articles tarticles = PZ.articles;
        int i = 0, maxi = 0;
        double prix, inventaire, valeur, totVal = 0;

        maxi = tarticles.size();

        String mbody= makeSHTML_Title("Etat du stock: Evaluation de la valeur d'achat"+" au "+Compta.toDate(new Date())+":");

	String dtable= HtmlDoc.sRow( makeSHTML_CTitle("Ref", "center",0)+
            makeSHTML_CTitle("Description", "center",0)+
            makeSHTML_CTitle("Prix<br>d'achat", "right",0)+
                makeSHTML_CTitle("Stock", "right",0)+
                makeSHTML_CTitle("Valeur<br>à l'achat", "right",0));

        // Export header; its five fields match the per-article rows appended inside the loop.
        appendExport(new String[]{
            eData("ref"),
            eData("description"),
            eData("prix"),
            eData("stock"),
            eData("valeur"),});

        for (i = 0; i < maxi; i++) {
            tart = tarticles.get(i);

            inventaire = Compta.parse(tart.getInventaire());
            // Only this source differs from the selling-price report: getPrixAchat replaces
            // getPrix, both here and in the displayed and exported columns.
            prix = Compta.parse(tart.getPrixAchat());
            // Example: a stock of 4 at a purchase price of 2.50 gives a value of 10.00.
            valeur = inventaire * prix;
            // Zero or negative products are dropped, so empty stock adds neither a row nor
            // anything to the total.
            if (valeur > 0) {
                totVal += valeur;
		dtable+=HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(tart.getRef()), "center",0)+
                    makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()), "left",0)+
                        makeSHTML_Cell(tart.getPrixAchat(), "right",0)+
                    makeSHTML_Cell(tart.getInventaire(), "right",0)+
                    makeSHTML_Cell(Compta.toPriceAmount(valeur), "right",0));
                      // Raw strings are exported for price and stock, and the computed value goes
                      // through eData(double).
                      appendExport(new String[]{
                        eData(tart.getRef()),
                        eData(tart.getDescription()),
                        eData(tart.getPrixAchat()),
                        eData(tart.getInventaire()),
                        eData(valeur),});
	} }

        int l = 4;
	// The total label spans the four columns before the value.
	dtable+= HtmlDoc.sRow(
		"<td hiddenborder=TBRL align=right colspan="+l+">Total:&nbsp;</td>"
                + makeSHTML_Cell(Compta.toPriceAmount(totVal),"right"));

        makeSHTML_Document(mbody
        + makeSHTML_Table(dtable)
        , FONT_NORMAL);
        return shtml;
    }
}
