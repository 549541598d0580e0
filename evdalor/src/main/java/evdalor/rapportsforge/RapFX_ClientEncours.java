/*
 * Produces a client's statement of open invoices as an HTML document. It reloads the client by id
 * for the address header, then walks every document in PZ.factures. It keeps type-1 documents of
 * that client that also appear in the to-pay index, adding one row each and accumulating running
 * sums. A totals row and the A_PAYER, PAYE and RESTE_A_PAYER properties close it.
 */
package evdalor.rapportsforge;

import evdalor.Client;
import evdalor.Compta;
import evdalor.DocIndex;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;

public class RapFX_ClientEncours extends RapportsForge {

	public RapFX_ClientEncours(Client fromClt)
	{
		double tHTVA=0, tTTC=0, tDejaPaye=0;
		String mbody;
		int docType = 1; // factures
		// The to-pay index is built once before the loop and decides which of the client's
		// documents count as still open.
		DocIndex payIndex = PZ.factures.selectAPayer();

		long idclt=fromClt.getId();

		// The header is built from this reloaded client, not from the object passed in; only its
		// id is used.
		Client tmpClient = PZ.clients.selectFromId(idclt);

		tHTVA = 0;
		tTTC = 0;
		tDejaPaye = 0;

		mbody = makeSHTML_Title("Calcul de votre compte d\u00E9biteur le " + Compta.toDate(new Date()) + ":");

		// The VAT-number line is left out when Options.mTVA equals "TPS".
		mbody += "<p align=center>"
		+tmpClient.getDenomination_enc(2)+" (N\u00B0"+tmpClient.getId()+")<br>"
		+tmpClient.getAdresse_enc(2)+"<br>"
		+tmpClient.getCpLoc_enc(1)+" ("+tmpClient.getPays_HTML()+")<br>"
		+(!Options.mTVA.equals("TPS")?HtmlDoc.checkBodyText_esc(Options.mTVA)+" n\u00B0 "+tmpClient.getTva_HTML():"")
		+"</p>&nbsp;<br>";

		// Six columns: the totals row later spans the first three with colspan=3, so its three
		// amounts line up under A Payer, Reçu and Reste à payer.
		String dtable = HtmlDoc.sRow(
		makeSHTML_CTitle("Document","center",0)+
		makeSHTML_CTitle("n\u00B0","center",0)+
		makeSHTML_CTitle("Date","center",0)+
		makeSHTML_CTitle("A Payer","right",0)+
		makeSHTML_CTitle("Re\u00E7u","right",0)+
		makeSHTML_CTitle("Reste<br>\u00E0 payer","right",0)
		);


		for (int j=0; j<PZ.factures.size(); j++)
		{
			Facture tmpFact = PZ.factures.getFacture(j);
			if (tmpFact.getDocType()==docType)
			{
			tmpFact.getAnnee();
			if (tmpFact.getIdClient()==idclt)
			if (payIndex.size()>0)
			if(payIndex.getFromId(tmpFact.getId())!=null)
			{
				// A failing invoice is logged and skipped. Its sums are added to the totals only
				// once its row has been built.
				try {
					double fHTVA = tmpFact.getMontantGrandTotalHTVA();
					double fTTC = tmpFact.getMontantTTC();
					double fPaye = tmpFact.getPaiements().getSomme();

					// A negative TTC amount is labelled as a credit note; the cells are identical
					// and the remainder is TTC minus paid in both cases.
					if (tmpFact.getMontantTTC()>=0)
					{
						dtable+= HtmlDoc.sRow(
						makeSHTML_Cell("Facture",  "center", 0)
						+makeSHTML_Cell(tmpFact.NumtoString_rep(),  "center",0)
						+makeSHTML_Cell(tmpFact.getDate(),  "center", 0)
						+makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC()),   "right", 0)
						+makeSHTML_Cell(Compta.toSumAmount(tmpFact.getPaiements().getSomme()), "right", 0)
						+makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC()-tmpFact.getPaiements().getSomme()), "right", 0)
						);
					}
					else
					{
						dtable+= HtmlDoc.sRow(
						makeSHTML_Cell("Note de cr\u00E9dit",  "center", 0)
						+makeSHTML_Cell(tmpFact.NumtoString_rep(),  "center",0)
						+makeSHTML_Cell(tmpFact.getDate(),  "center", 0)
						+makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC()),   "right", 0)
						+makeSHTML_Cell(Compta.toSumAmount(tmpFact.getPaiements().getSomme()), "right", 0)
						+makeSHTML_Cell(Compta.toSumAmount(tmpFact.getMontantTTC()-tmpFact.getPaiements().getSomme()), "right", 0)
						);
					}
					// Example: an invoice of 120 with 20 paid and a credit note of -30 with 0 paid
					// give totals of 90, 20 and 70.
					tHTVA += fHTVA;
					tTTC += fTTC;
					tDejaPaye += fPaye;
				} catch (Exception e)
				{ System.out.println("Facture erron\u00E9e : "+tmpFact.getId()); }
			}
			}
		}
		dtable+= HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=3>Totaux:&nbsp;</td>"
		+makeSHTML_Cell(Compta.toSumAmount(tTTC),   "right")
		+makeSHTML_Cell(Compta.toSumAmount(tDejaPaye),   "right")
		+makeSHTML_Cell(Compta.toSumAmount(tTTC-tDejaPaye),   "right")
		);

		// The same three totals are stored as properties.
		properties.setProperty("A_PAYER",Compta.toSumAmount(tTTC));
		properties.setProperty("PAYE",Compta.toSumAmount(tDejaPaye));
		properties.setProperty("RESTE_A_PAYER",Compta.toSumAmount(tTTC-tDejaPaye));

		makeSHTML_Document(mbody+makeSHTML_Table(dtable),0);
	}
}
