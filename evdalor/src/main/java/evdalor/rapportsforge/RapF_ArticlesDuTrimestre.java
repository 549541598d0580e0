/*
 * Produces the same referenced-article report as the monthly version, but selects invoices whose
 * date falls in a given quarter of a given year, as computed by Compta.trimestre. A first scan of
 * PZ.factures records each distinct non-empty reference once. A second scan then revisits all
 * invoices for each reference, adding an HTML row and an export row per matching line. After each
 * reference it adds a subtotal row and a spacer. Quantity and amount grand totals end the table
 * before the page is built and returned.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Vector;

public class RapF_ArticlesDuTrimestre extends RapportsForge {
	int trimestre;
	int annee;

	/**
	 * The first argument is matched against Compta.trimestre of each invoice date and the second
	 * against getAnnee; an out-of-range quarter simply matches nothing and gives zero totals.
	 */
	public RapF_ArticlesDuTrimestre(int i, int j) {
		trimestre = i;
		annee = j;
	}

	@Override
	public String getShtml() {
		// Holds the distinct references in first-seen order; it is rebuilt from empty on each
		// call.
		Vector rarticles = new Vector();
		// type de document : facture
		int docType = 1;
		boolean rfind = false;
		double tHTVA = 0;
		double tQUANT = 0;
		// Constitution de la liste des articles de la période
		
		String mbody = makeSHTML_Title("Articles à référence facturés au cours du trimestre : "+trimestre+"/"+annee);
		// attention lignes 'rarticles' très longues
		String dtable = HtmlDoc.sRow(
				makeSHTML_CTitle("Facture", "center", 10) 
				+ makeSHTML_CTitle("Client", "center", 10)
				+ makeSHTML_CTitle("Quantité", "right", 10)
				+ makeSHTML_CTitle("Prix<br>Unitaire<br>HTVA", "right",10)
				+ makeSHTML_CTitle("Total<br>HTVA", "right", 10) 
				+ makeSHTML_CTitle("Ref", "center", 15)
				+ makeSHTML_CTitle("Description sur la facture","left",35)
				);
        // The export gets its own header row first, with its columns aligned to the seven HTML
        // header cells.
        appendExport(new String[]{eData("facture"), eData("client"), eData("quant"),eData("prix"), eData("total"),eData("ref"),eData("description")});
		for (int idxFact = 0; idxFact < PZ.factures.size(); idxFact++) {
			Facture tmpFact = PZ.factures.getFacture(idxFact);
			if (tmpFact.getDocType() == docType) {
					int ctrim = Compta.trimestre(tmpFact.getDate());
					int cannee = tmpFact.getAnnee();
					// Both quarter and year must match, since a quarter number alone repeats every
					// year.
					if (ctrim==trimestre && cannee==annee) {
						for (int idxVolet = 0; idxVolet < tmpFact.getVoletCounter(); idxVolet++) {
							// boucle sur les ligne de détail du volet en cours
							for (int idxDet = 0; idxDet < tmpFact.getDetailsSize(idxVolet); idxDet++) {
								DetailsFacture df = tmpFact.getDetails(idxVolet,idxDet);
								// A line with an empty reference is never listed, so it is ignored
								// by the second pass too.
								if (df.getRef().length() > 0) { // on a une ref
									String tmpref = df.getRef();
									rfind = false;
									if (rarticles.size() > 0) {
										// Case-sensitive exact search; for example "X10" already
										// present stops the scan, while "x10" is added as a new
										// entry.
										for (int idxArt = 0; idxArt < rarticles.size(); idxArt++) {
											if (((String) rarticles.elementAt(idxArt)).compareTo(tmpref) == 0) {
												rfind = true;
												idxArt = rarticles.size(); // sortie de boucle
											}
										}
									}
									if (!rfind) 
										rarticles.addElement(tmpref);
								}
							}
						}
					}
			}
		}
		// on boucle sur la liste des articles
		tHTVA = 0;
		// Each listed reference costs a full rescan of all invoices and lines, so grouping by
		// reference comes from this loop order, not from any sorting.
		for (int idxArt = 0; idxArt < rarticles.size(); idxArt++) {
			String tmpref = (String) rarticles.elementAt(idxArt);
			double tmpquant = 0;
			double tmpmont = 0;
			for (int idxFact = 0; idxFact < PZ.factures.size(); idxFact++) {
				Facture tmpFact = PZ.factures.getFacture(idxFact);
				if (tmpFact.getDocType() == docType) {
						int cannee = tmpFact.getAnnee();	
						if(cannee==annee){
							int ctrim = Compta.trimestre(tmpFact.getDate());
							if(ctrim==trimestre) {
								for (int idxVolet = 0; idxVolet < tmpFact.getVoletCounter(); idxVolet++) {
									// boucle sur les ligne de détail du volet en cours
									for (int idxDet = 0; idxDet < tmpFact.getDetailsSize(idxVolet); idxDet++) {
										DetailsFacture df = tmpFact.getDetails(idxVolet,idxDet);
										if (df.getRef().length() > 0 && tmpref.compareTo(df.getRef()) == 0) {
											tmpquant += df.getQuantite();
											// This accumulates exactly what the Total HTVA cell
											// displays, using the volet's VAT rate and the
											// invoice's TTC flag, so the subtotal matches the
											// visible column.
											tmpmont += prixUnitaire(df.getMontant(),tvaFacture(tmpFact, idxVolet),tmpFact.isFactureOnTTC());
											dtable += HtmlDoc.sRow(
													makeSHTML_Cell(tmpFact.NumtoString_rep(), "center", 0) 
													+ makeSHTML_Cell(Compta.numRight(6,(int) tmpFact.getIdClient()), "center", 0)
													+ makeSHTML_Cell(Compta.toPriceAmount(df.getQuantite()), "right", 0) 
													+ makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getPrixU(),tvaFacture(tmpFact, idxVolet),tmpFact.isFactureOnTTC())),"right", 0)
													+ makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getMontant(),tvaFacture(tmpFact, idxVolet),tmpFact.isFactureOnTTC())),"right", 0)
													+ makeSHTML_Cell(HtmlDoc.escape(tmpref), "center", 0) 
													+ makeSHTML_Cell(HtmlDoc.checkBodyText(df.getDesignation()),"left", 0)
											);
											// The export row mirrors the HTML row, except that the
											// client id is not padded and the text is not escaped.
											appendExport(new String[]{
													eData(tmpFact.NumtoString_rep()), 
													eData((int) tmpFact.getIdClient()),
													eData(Compta.toPriceAmount(df.getQuantite())), 
													eData(Compta.toPriceAmount(prixUnitaire(df.getPrixU(),tvaFacture(tmpFact, idxVolet),tmpFact.isFactureOnTTC()))), 
													eData(Compta.toPriceAmount(prixUnitaire(df.getMontant(),tvaFacture(tmpFact, idxVolet),tmpFact.isFactureOnTTC()))),
													eData(tmpref),
													eData(df.getDesignation())
											});
										}
									}
								}
							}
						}
				}
			}
			// on lange le total partiel du sous-Total de l'article et on l'ajoute au total général
			dtable += HtmlDoc.sRow(
					"<td hiddenborder=TBRL align=right colspan=2>Sous-totaux:&nbsp;</td>"
					+ makeSHTML_Cell(Compta.toPriceAmount(tmpquant), "right") 
					+ "<td hiddenborder=TBRL align=right>&nbsp;</td>"
					+ makeSHTML_Cell(Compta.toPriceAmount(tmpmont), "right")
					+ "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");
			// Seven-column blank row between reference groups.
			dtable += HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=7>&nbsp;</td>");
			tHTVA += tmpmont;
			tQUANT += tmpquant;
		}
		// The grand totals are sums of the subtotals; a quarter with no referenced lines still
		// prints this row with 0 quantity and 0 amount.
		dtable += HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>"
				+ makeSHTML_Cell(Compta.toPriceAmount(tQUANT), "right") 
				+ "<td hiddenborder=TBRL align=right>&nbsp;</td>"
				+ makeSHTML_Cell(Compta.toPriceAmount(tHTVA), "right")
				+ "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");
		// The page is read back from the inherited shtml field after makeSHTML_Document runs.
		makeSHTML_Document(mbody + makeSHTML_Table(dtable), 1);
		return shtml;
	}

	
}
