/*
 * Builds an HTML stock report of every article whose quantity to receive parses above zero. Each
 * listed row shows the reference, description, stock and quantity to receive, and the same four
 * columns go to appendExport after its header names. Rows are joined into one string, wrapped by
 * makeSHTML_Table and passed to makeSHTML_Document, and the method returns the inherited shtml
 * field that this call fills.
 */
package evdalor.rapportsforge;

import evdalor.Article;
import evdalor.Articles;
import evdalor.Compta;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;

public class RapF_EtatDuStockARecevoir extends RapportsForge {
	public RapF_EtatDuStockARecevoir() { }
	@Override
	public String getShtml() {
		Articles tarticles = PZ.articles;
		int maxi=0;

		maxi=tarticles.size();
		String mbody="";
		String tmpstr="";
		String dtable="";
		mbody=makeSHTML_Title("État \"à recevoir\" le "+Compta.toDate(new Date())+":");

		tmpstr =
			makeSHTML_CTitle("Ref","center",0)+
			makeSHTML_CTitle("Description","center",0)+
			makeSHTML_CTitle("Stock","right",0)+
			makeSHTML_CTitle("À recevoir","right",0);
		dtable+=HtmlDoc.sRow(tmpstr);
		appendExport(new String[]{eData("ref"),eData("description"),eData("stock"),eData("aRecevoir")});

		for(int i=0;i<maxi;i++){
			Article tart = tarticles.get(i);
			// An article whose reference, description, price and inventory concatenate to blanks
			// is treated as empty and skipped.
			tmpstr=tart.getRef()+tart.getDescription()+tart.getPrix()+tart.getInventaire();
			if(tmpstr.trim().length()>0)
			if (Compta.parse(tart.getARecevoir())>0){
			tmpstr=
				makeSHTML_Cell(HtmlDoc.escape(tart.getRef()),"center",0)+
				makeSHTML_Cell(HtmlDoc.checkBodyText(tart.getDescription()),"left",0)+
				makeSHTML_Cell(tart.getInventaire(),"right",0)+
				makeSHTML_Cell(tart.getARecevoir(),"right",0);
			dtable+=HtmlDoc.sRow(tmpstr);
			appendExport(new String[]{eData(tart.getRef()),eData(tart.getDescription()),eData(tart.getInventaire()),eData(tart.getARecevoir())});
			}
		}

		tmpstr =
			makeSHTML_Table(dtable);
		mbody+=tmpstr;
		makeSHTML_Document(mbody,0);
		return shtml;
	}
}
