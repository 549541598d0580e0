/*
 * Lists the clients billed for a given article reference on documents of type 1 dated within an
 * inclusive range. The first loop walks every detail line of every volet and records the client id
 * of each matching document in a QIndex. The second loop looks each recorded id up in PZ.clients
 * and writes an HTML row plus a twelve-column export line in the same order as the export header.
 */
package evdalor.rapportsforge;

import evdalor.Client;
import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.QIndex;
import evdalor.html.HtmlDoc;

import java.util.Date;

public class RapF_ClientParArticleEntreDates extends RapportsForge
{
	/**
	 * The constructor keeps the raw text; the dates are parsed only when getShtml runs.
	 */
	String deb,fin,ref;

	public RapF_ClientParArticleEntreDates(String deb,String fin,String ref)
	{ super(); this.deb=deb; this.fin=fin; this.ref=ref; }

/* demande tous les clients qui ont acheté pour la période entre deb et fin un
article de réf donné qq. */
	public String getShtml() {
		QIndex aclients=new QIndex();
		Date dsel=Compta.parseDate(deb);
		Date fsel=Compta.parseDate(fin);
		int docType=1;
		boolean rfind=false;
		double tHTVA=0,tQUANT=0;

		appendExport(new String[] {
				eData("id"),
				eData("denomination"),
				eData("adresse"),
				eData("cp"),
				eData("localite"),
				eData("pays"),
				eData("numTVA"),
				eData("email"),
				eData("tel1"),
				eData("tel2"),
				eData("fax"),
				eData("contact")
			});

		String mbody=makeSHTML_Title("Clients facturés pour la référence "+ref+" entre le "+deb+" et le "+fin);
		String dtable=HtmlDoc.sRow(makeSHTML_CTitle("Client n°","center",0)+makeSHTML_CTitle("Client","center",0)+makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA)+" n°","center",0));

		for (int i=0; i<PZ.factures.size(); i++) {
			Facture tmpFact=PZ.factures.getFacture(i);
			if (tmpFact.getDocType()!=docType) continue;
			Date csel=tmpFact.getFastDate();
			if ((csel.compareTo(dsel)<0) || (csel.compareTo(fsel)>0)) continue;
			for (int j=0; j<tmpFact.getVoletCounter(); j++)
			for (int k=0; k<tmpFact.getDetailsSize(j); k++) {
				DetailsFacture df=tmpFact.getDetails(j,k);
				if (df.getRef().length()>0) {
					String tmpref=df.getRef();
					if (tmpref.length()>0) {
					// A trailing "*" turns ref into a prefix: "AB*" matches "AB", "AB12" and
					// "ABX", while "AB" matches only "AB", and "*" alone matches every non-empty
					// reference. Detail lines with an empty reference never match.
					if (!ref.endsWith("*")) {
						if (ref.compareTo(tmpref)==0) aclients.indexLong(tmpFact.getIdClient());
					} else {
						if (tmpref.startsWith(ref.substring(0,ref.length()-1))) aclients.indexLong(tmpFact.getIdClient());
					}
					}
				}
			}
		}

		for (int i=0; i<aclients.size(); i++) {
			// Entries of the index are cast to Long for the client lookup.
			Client tmpClient=PZ.clients.selectFromId((Long) aclients.elementAt(i));
			dtable+=HtmlDoc.sRow(
				makeSHTML_Cell(eData(tmpClient.getId()),"center",12)
				+ makeSHTML_Cell(
					"<b>"+tmpClient.getDenomination_enc(2)+"</b><br>"
					+tmpClient.getAdresse_enc(2)+"<br>"
					+tmpClient.getCpLoc_enc(1)+"<br>"
					+tmpClient.getPays_HTML(),"left",68)
				+ makeSHTML_Cell(tmpClient.getTva_HTML(),"center",20)
				);
			appendExport(new String[] {
					eData(tmpClient.getId()),
					eData(tmpClient.getDenomination_enc(0)),
					eData(tmpClient.getAdresse_enc(0)),
					eData(tmpClient.getCodepostal()),
					eData(tmpClient.getLocalite()),
					eData(tmpClient.getPays()),
					eData(tmpClient.getTva()),
					eData(tmpClient.getEmail()),
					eData(tmpClient.getTelephone1()),
					eData(tmpClient.getTelephone2()),
					eData(tmpClient.getFax()),
					eData(tmpClient.getContact())
				});
		}

		// The table must be complete before makeSHTML_Document runs, since shtml is returned right
		// after.
		makeSHTML_Document(mbody+makeSHTML_Table(dtable),0);
		return shtml;
	}
}
