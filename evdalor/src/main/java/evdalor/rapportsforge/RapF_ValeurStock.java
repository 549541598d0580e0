/*
 * Builds a stock valuation report at selling price. For each article it multiplies the parsed
 * stock quantity by the parsed sale price, lists only articles whose product is positive, and adds
 * that product to a running total. Each listed article also becomes a tab-separated export row.
 * The table ends with a total row, and the document is wrapped by makeSHTML_Document before shtml
 * is returned.
 */
package evdalor.rapportsforge;

import evdalor.Article;
import evdalor.Articles;
import evdalor.Compta;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;

public class RapF_ValeurStock extends RapportsForge {

    public String getShtml() {
        Article tart;
        Articles tarticles = PZ.articles;
        int i = 0, maxi = 0;
        double prix, inventaire, valeur, totVal = 0;

        maxi = tarticles.size();

        // The date shown is the current date when the report is built.
        String mbody= makeSHTML_Title("Etat du stock: Evaluation de la valeur de vente"+" au "+Compta.toDate(new Date())+":");

	String dtable= HtmlDoc.sRow( makeSHTML_CTitle("Ref", "center",0)+
            makeSHTML_CTitle("Description", "center",0)+
            makeSHTML_CTitle("Prix<br>de vente", "right",0)+
                makeSHTML_CTitle("Stock", "right",0)+
                makeSHTML_CTitle("Valeur<br>à la vente", "right",0));

        // Export header; each kept article later adds five fields in the same order.
        appendExport(new String[]{
            eData("ref"),
            eData("description"),
            eData("prix"),
            eData("stock"),
            eData("valeur"),});

        // parcours de la table articles
        for (i = 0; i < maxi; i++) {
            tart = tarticles.get(i);

            /*****************************compute ********************/
            inventaire = Compta.parse(tart.getInventaire());
            prix = Compta.parse(tart.getPrix());
            // Example: a stock of 3 and a price of 12.50 give a value of 37.50.
            valeur = inventaire * prix;

            //Cacher les valeurs nulles
            if (valeur > 0) {

                // calcul des totaux:
                totVal += valeur;

                //ligne en Html
		dtable+=HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(tart.getRef()), "center",0)+
                    makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()), "left",0)+
                        makeSHTML_Cell(tart.getPrix(), "right",0)+
                    makeSHTML_Cell(tart.getInventaire(), "right",0)+
                    makeSHTML_Cell(Compta.toPriceAmount(valeur), "right",0));
                    // The price and stock columns hold the original strings, not the parsed
                    // numbers.
                    appendExport(new String[]{
                        eData(tart.getRef()),
                        eData(tart.getDescription()),
                        eData(tart.getPrix()),
                        eData(tart.getInventaire()),
                        eData(valeur),});
	} }

        // Four columns precede the value column, so the label cell spans all of them.
        int l = 4;
	dtable+= HtmlDoc.sRow(
		"<td hiddenborder=TBRL align=right colspan="+l+">Total:&nbsp;</td>"
                + makeSHTML_Cell(Compta.toPriceAmount(totVal),"right"));
        makeSHTML_Document(mbody
        + makeSHTML_Table(dtable)
        , FONT_NORMAL);



        return shtml;
    }
}
