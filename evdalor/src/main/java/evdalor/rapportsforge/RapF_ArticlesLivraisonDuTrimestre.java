/*
 * Builds an HTML table, plus matching export rows, of the detail lines that carry a non-empty
 * reference on documents of type 4 that are not acquitted and fall in a given quarter and year.
 * getShtml makes two passes over PZ.factures. The first collects each distinct reference in order
 * of first appearance. The second rescans every document once per reference and emits one row per
 * matching line, then a subtotal row and a spacer row for that reference. A grand total row closes
 * the table.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Vector;

public class RapF_ArticlesLivraisonDuTrimestre extends RapportsForge {
	/**
	 * Quarter and year to report on; both are compared by equality with values taken from each
	 * document, so they must use the numbering that Compta.trimestre and the document year
	 * produce.
	 */
	int trimestre;
	int annee;

	public RapF_ArticlesLivraisonDuTrimestre(int t, int a) {
		trimestre = t;
		annee = a;
	}

	public String getShtml() {

		Vector rarticles = new Vector();

		int docType = 4;
		Facture tmpFact;
		int ctrim, cannee;
		DetailsFacture df;
		String tmpref;
		boolean rfind = false;
		int i, j, k, l, a;
		double tHTVA = 0;

		double tQUANT = 0;
		double tmpquant;
		double tmpmont;

		String mbody;
		String dtable;

		mbody = makeSHTML_Title("Articles livrés au cours du trimestre : "
				+ trimestre + "/" + annee);

		// les colonnes
		dtable = makeSHTML_CTitle("Livraison", "center", 10)
				+ makeSHTML_CTitle("Client", "center", 10)
				+ makeSHTML_CTitle("Quantité", "right", 10)
				+ makeSHTML_CTitle("Prix<br>Unitaire<br>HTVA", "right", 10)
				+ makeSHTML_CTitle("Total<br>HTVA", "right", 10)
				+ makeSHTML_CTitle("Ref", "center", 15)
				+ makeSHTML_CTitle("Description sur la facture", "left", 35);
		// Header widths 10+10+10+10+10+15+35 add up to 100; the export receives a matching
		// seven-column header before any data row.
		dtable = HtmlDoc.sRow(dtable);
		appendExport(new String[] { eData("livraison"), eData("client"),
				eData("quant"), eData("prix"), eData("total"), eData("ref"),
				eData("description") });

		// fetch de la liste des articles
		for (i = 0; i < PZ.factures.size(); i++) {
			tmpFact = PZ.factures.getFacture(i);
			// A document is read only if its getDocType equals docType and it is not acquitted;
			// the quarter and year are checked before any detail line is opened.
			if (tmpFact.getDocType() == docType && !tmpFact.isAcquittee()) {
				ctrim = Compta.trimestre(tmpFact.getDate());
				cannee = tmpFact.getAnnee();
				if (ctrim == trimestre && cannee == annee)
					for (j = 0; j < tmpFact.getVoletCounter(); j++)
						for (k = 0; k < tmpFact.getDetailsSize(j); k++) {
							df = tmpFact.getDetails(j, k);
							// Lines with an empty reference are skipped here and in the second
							// pass, so they never appear in the report.
							if (df.getRef().length() > 0) {
								tmpref = df.getRef();
								rfind = false;
								if (rarticles.size() > 0) {
									// Linear search: setting l to the size ends the loop at the
									// first match, and an unmatched reference is appended.
									// Example: lines with references A, B, A give the list [A, B].
									for (l = 0; l < rarticles.size(); l++)
										if (((String) rarticles.elementAt(l))
												.compareTo(tmpref) == 0) {
											rfind = true;
											l = rarticles.size();
										}
								}
								if (rfind == false)
									rarticles.addElement(tmpref);
							}
						}
			}
		}

		tHTVA = 0;

		// dans une boucle des references,
		// on calcule la quantite vendue
		// et le total
		for (a = 0; a < rarticles.size(); a++) {
			tmpref = (String) rarticles.elementAt(a);
			tmpquant = 0;
			tmpmont = 0;
			// Every document is scanned again for each reference, so the work grows with distinct
			// references times documents; in this pass the year is taken from Compta.annee of the
			// date.
			for (i = 0; i < PZ.factures.size(); i++) {
				tmpFact = PZ.factures.getFacture(i);
				if (tmpFact.getDocType() == docType && !tmpFact.isAcquittee()) {
					cannee = Compta.annee(tmpFact.getDate());
					if (cannee == annee) {
						ctrim = Compta.trimestre(tmpFact.getDate());
						if (ctrim == trimestre) {
							for (j = 0; j < tmpFact.getVoletCounter(); j++)
								for (k = 0; k < tmpFact.getDetailsSize(j); k++) {
									df = tmpFact.getDetails(j, k);
									if (df.getRef().length() > 0
											&& tmpref.compareTo(df.getRef()) == 0) {
										tmpquant += df.getQuantite();
										// tmpmont adds the same prixUnitaire value that the Total
										// HTVA cell shows, so the subtotal is the sum of that
										// column for this reference before formatting.
										tmpmont += prixUnitaire(
												df.getMontant(),
												tvaFacture(tmpFact, j),
												tmpFact.isFactureOnTTC());

										// One row per matching line, with the cells in header
										// order; the reference is escaped and the designation goes
										// through checkBodyText before entering the HTML, and the
										// client id is formatted by Compta.numRight with width 6.
										dtable += HtmlDoc.sRow(makeSHTML_Cell(
												tmpFact.NumtoString_rep(),
												"center", 0)
												+ makeSHTML_Cell(Compta
														.numRight(6, (int) tmpFact
																.getIdClient()),
														"center", 0)
												+ makeSHTML_Cell(
														Compta.toPriceAmount(df
																.getQuantite()),
														"right", 0)
												+ makeSHTML_Cell(Compta
														.toPriceAmount(prixUnitaire(
																df.getPrixU(),
																tvaFacture(
																		tmpFact,
																		j),
																tmpFact.isFactureOnTTC())),
														"right", 0)
												+ makeSHTML_Cell(Compta
														.toPriceAmount(prixUnitaire(
																df.getMontant(),
																tvaFacture(
																		tmpFact,
																		j),
																tmpFact.isFactureOnTTC())),
														"right", 0)
												+ makeSHTML_Cell(
														HtmlDoc.escape(tmpref),
														"center", 0)
												+ makeSHTML_Cell(
														HtmlDoc.checkBodyText(df
																.getDesignation()),
														"left", 0));

										// The export row carries the same values, but the
										// reference and designation are unescaped and the client
										// id is a plain int.
										appendExport(new String[] {
												eData(tmpFact
														.NumtoString_rep()),
												eData((int) tmpFact
														.getIdClient()),
												eData(Compta.toPriceAmount(df
														.getQuantite())),
												eData(Compta
														.toPriceAmount(prixUnitaire(
																df.getPrixU(),
																tvaFacture(
																		tmpFact,
																		j),
																tmpFact.isFactureOnTTC()))),
												eData(Compta
														.toPriceAmount(prixUnitaire(
																df.getMontant(),
																tvaFacture(
																		tmpFact,
																		j),
																tmpFact.isFactureOnTTC()))),
												eData(tmpref),
												eData(df.getDesignation()) });
									}
								}
						}
					}
				}
			}
			// displayLine
			dtable += HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=2>Sous-totaux:&nbsp;</td>"
					+ makeSHTML_Cell(Compta.toPriceAmount(tmpquant), "right")
					+ "<td hiddenborder=TBRL align=right>&nbsp;</td>"
					+ makeSHTML_Cell(Compta.toPriceAmount(tmpmont), "right")
					+ "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");
			// The subtotal row above spans 2+1+1+1+2 = 7 columns, matching the header, and this
			// colspan=7 spacer separates one reference's group from the next.
			dtable += HtmlDoc
					.sRow("<td hiddenborder=TBRL align=right colspan=7>&nbsp;</td>");
			// total general
			tHTVA += tmpmont;
			// Grand totals add each reference's subtotals, so each line is counted once, under its
			// own reference.
			tQUANT += tmpquant;

		}
		// If no reference is found, the table holds only the header and this totals row, showing
		// zero quantity and amount.
		dtable += HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>"
				+ makeSHTML_Cell(Compta.toPriceAmount(tQUANT), "right")
				+ "<td hiddenborder=TBRL align=right>&nbsp;</td>"
				+ makeSHTML_Cell(Compta.toPriceAmount(tHTVA), "right")
				+ "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");
		makeSHTML_Document(mbody + makeSHTML_Table(dtable), 1);

		// Returns the inherited shtml field, read after makeSHTML_Document has run.
		return shtml;
	}

}
