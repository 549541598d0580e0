/*
 * Produces a price list of the articles in PZ.articles, with one HTML row and one export row of
 * ref, description and price per article, and returns the page built into the inherited shtml.
 */
package evdalor.rapportsforge;

import evdalor.Article;
import evdalor.Articles;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

public class RapF_ListeDePrix extends RapportsForge
{
  public RapF_ListeDePrix() {}

  public String getShtml()
  {
    Articles tarticles=PZ.articles;
    int maxi=0;
    maxi=tarticles.size();
    String mbody=makeSHTML_Title("Liste de prix :");
    String dtable=HtmlDoc.sRow(makeSHTML_CTitle("Ref","center",0)+
                               makeSHTML_CTitle("Description","left",0)+
                               makeSHTML_CTitle("Prix","right",0));
    appendExport(new String[]{eData("ref"),
                              eData("description"),
                              eData("prix")});

    for (int i=0;i<maxi;i++) {
       final Article tart=tarticles.get(i);
       // Concatenating the three fields and trimming skips an article only when ref, description
       // and price together are blank.
       String tmpstr=tart.getRef()+tart.getDescription()+tart.getPrix();
       if (tmpstr.trim().length()>0) {
          // In HTML the ref goes through escape and the description through checkBodyText, while
          // the price is written as returned; the export row gets all three unprocessed.
          dtable+=HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(tart.getRef()),"center",0)+
                               makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()),"left",0)+
                               makeSHTML_Cell(tart.getPrix(),"right",0));
          appendExport(new String[]{eData(tart.getRef()),eData(tart.getDescription()),eData(tart.getPrix())});
       }
    }
    makeSHTML_Document(mbody+makeSHTML_Table(dtable), 1);
    return shtml;
  }
}
