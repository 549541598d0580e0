/*
 * Produces a stock inventory report dated today from PZ.articles, as an HTML table and as matching
 * export rows. Each article contributes its reference, description, price and stock count to both
 * outputs, with the export header written first.
 */
package evdalor.rapportsforge;

import evdalor.Article;
import evdalor.Articles;
import evdalor.Compta;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;

//-------------------------//EtatDuStock//----------------------------------
//Classe de génération du rapport d'inventaire de stock.

public class RapF_EtatDuStock extends RapportsForge {

    public String getShtml() {


        Articles tarticles = PZ.articles;
        boolean vide = false;

        int maxi = 0;
        // The size is read once, and articles are then read by index from 0 to maxi-1.
        maxi = tarticles.size();
            
        String mbody = makeSHTML_Title("Etat du Stock le " + Compta.toDate(new Date()) + ":");

        String dtable = HtmlDoc.sRow(
            makeSHTML_CTitle("Ref", "center", 0) +
            makeSHTML_CTitle("Description", "center", 0) +
            makeSHTML_CTitle("Prix", "right", 0) +
            makeSHTML_CTitle("Stock", "right", 0));

        appendExport(new String[] {eData("ref"),eData("description"),eData("prix"),eData("stock")});

        for (int i = 0; i < maxi; i++) {
            Article tart = (Article) tarticles.get(i);
            String tmpstr = tart.getRef() + tart.getDescription() + tart.getPrix() + tart.getInventaire();
            // An article whose four fields concatenate to blank text is skipped in both the table
            // and the export.
            if (tmpstr.trim().length() > 0) {

                dtable += HtmlDoc.sRow(
                makeSHTML_Cell(HtmlDoc.escape(tart.getRef()), "center", 0) +
                makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()), "left", 0) +
                makeSHTML_Cell(tart.getPrix(), "right", 0) +
                makeSHTML_Cell(tart.getInventaire(), "right", 0));

                appendExport(new String[] {eData(tart.getRef()),eData(tart.getDescription()),eData(tart.getPrix()),eData(tart.getInventaire())});


            }
        }
        // makeSHTML_Document fills the inherited shtml field, which is returned on the next line.
        makeSHTML_Document(mbody + makeSHTML_Table(dtable),0);
        return shtml;
    }
}
