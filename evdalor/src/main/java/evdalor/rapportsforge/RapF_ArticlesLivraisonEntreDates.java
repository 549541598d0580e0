/*
 * Builds a per-reference table of detail lines, with export rows, for documents of type 4 dated
 * between two bounds inclusive whose line reference matches a mask. Documents are selected by type
 * and date alone; their acquitted status is not checked. getShtml first collects each distinct
 * matching reference in order of first appearance, then rescans all documents per reference. For
 * each reference it emits one HTML row and one export row per line, then a subtotal row and a
 * spacer row. A grand total row ends the table.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;
import java.util.Vector;

public class RapF_ArticlesLivraisonEntreDates extends RapportsForge {
	/**
	 * Start and end dates as text; they are parsed with Compta.parseDate for the range check and
	 * also appear verbatim in the title.
	 */
	String deb;
	String fin;
	/**
	 * Reference filter: a mask ending in * selects references starting with everything before the
	 * star, any other mask selects only an exactly equal reference.
	 */
	String mask;

	public RapF_ArticlesLivraisonEntreDates(String deb, String fin, String mask) {
		this.deb = deb;
		this.fin = fin;
		this.mask = mask;
	}

	public String getShtml() {

		Vector rarticles = new Vector();
		Date csel;
		// Both bounds are parsed once per call and reused by both passes.
		Date dsel = Compta.parseDate(deb);
		Date fsel = Compta.parseDate(fin);

		int docType = 4;
		Facture tmpFact;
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

		mbody = makeSHTML_Title("Articles à référence [" + mask
				+ "] livrés entre le " + deb + " et le " + fin);

		// les colonnes
		dtable = makeSHTML_CTitle("Livraison", "center", 10)
				+ makeSHTML_CTitle("Client", "center", 10)
				+ makeSHTML_CTitle("Quantité", "right", 10)
				+ makeSHTML_CTitle("Prix<br>Unitaire<br>HTVA", "right", 10)
				+ makeSHTML_CTitle("Total<br>HTVA", "right", 10)
				+ makeSHTML_CTitle("Ref", "center", 15)
				+ makeSHTML_CTitle("Description sur la facture", "left", 35);
		dtable = HtmlDoc.sRow(dtable);
		// Seven-column export header, written before any data row.
		appendExport(new String[] { eData("livraison"), eData("client"),
				eData("quant"), eData("prix"), eData("total"), eData("ref"),
				eData("description") });

		// fetch de la liste des articles
		for (i = 0; i < PZ.factures.size(); i++) {
			tmpFact = PZ.factures.getFacture(i);
			if (tmpFact.getDocType() == docType) {
				csel = tmpFact.getFastDate();
				// Inclusive on both ends: a document dated exactly on dsel or fsel gives compareTo
				// 0 and passes.
				if (csel.compareTo(dsel) >= 0 && csel.compareTo(fsel) <= 0) {
					for (j = 0; j < tmpFact.getVoletCounter(); j++)
						for (k = 0; k < tmpFact.getDetailsSize(j); k++) {
							df = tmpFact.getDetails(j, k);
							// Lines with an empty reference are never listed, whatever the mask.
							if (df.getRef().length() > 0) {
								tmpref = df.getRef();
								// Exact mode: mask AB12 keeps the reference AB12 but not AB123.
								if (!mask.endsWith("*")) {
									if (mask.compareTo(tmpref) == 0) {
										rfind = false;
										if (rarticles.size() > 0) {
											// Linear search; setting l to the size ends the loop
											// at the first match, so each reference is listed once
											// in first-appearance order.
											for (l = 0; l < rarticles.size(); l++)
												if (((String) rarticles
														.elementAt(l))
														.compareTo(tmpref) == 0) {
													rfind = true;
													l = rarticles.size();
												}
										}
										if (rfind == false)
											rarticles.addElement(tmpref);
									}
								} else {
									// Prefix mode: mask AB* is cut to AB, so AB12 and ABX both
									// match while XAB does not.
									if (tmpref
											.startsWith(mask.substring(0, mask
													.length() - 1))) {
										rfind = false;
										if (rarticles.size() > 0) {
											for (l = 0; l < rarticles.size(); l++)
												if (((String) rarticles
														.elementAt(l))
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
			// The mask is not checked again here: only references that already passed it are in
			// rarticles, so equality with the line reference is enough.
			for (i = 0; i < PZ.factures.size(); i++) {
				tmpFact = PZ.factures.getFacture(i);
				// Same type and date filter as the first pass, so every listed reference yields at
				// least one row.
				if (tmpFact.getDocType() == docType) {
					csel = tmpFact.getFastDate();
					if (csel.compareTo(dsel) >= 0 && csel.compareTo(fsel) <= 0) {
						for (j = 0; j < tmpFact.getVoletCounter(); j++)
							for (k = 0; k < tmpFact.getDetailsSize(j); k++) {
								df = tmpFact.getDetails(j, k);
								if (df.getRef().length() > 0
										&& tmpref.compareTo(df.getRef()) == 0) {
									tmpquant += df.getQuantite();
									// tmpmont adds the same prixUnitaire value shown in the Total
									// HTVA cell, so the subtotal is the sum of that column for
									// this reference.
									tmpmont += prixUnitaire(df.getMontant(),
											tvaFacture(tmpFact, j),
											tmpFact.isFactureOnTTC());

									// One row per matching line in header order; the reference is
									// escaped, the designation goes through checkBodyText, and the
									// client id is padded by Compta.numRight to width 6.
									dtable += HtmlDoc.sRow(makeSHTML_Cell(
											tmpFact.NumtoString_rep(), "center",
											0)
											+ makeSHTML_Cell(
													Compta.numRight(6,
															(int) tmpFact
																	.getIdClient()),
													"center", 0)
											+ makeSHTML_Cell(
													Compta.toPriceAmount(df
															.getQuantite()),
													"right", 0)
											+ makeSHTML_Cell(
													Compta.toPriceAmount(prixUnitaire(
															df.getPrixU(),
															tvaFacture(tmpFact,
																	j),
															tmpFact.isFactureOnTTC())),
													"right", 0)
											+ makeSHTML_Cell(
													Compta.toPriceAmount(prixUnitaire(
															df.getMontant(),
															tvaFacture(tmpFact,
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

									// The export row repeats these values, with the reference and
									// designation unescaped and the client id as a plain int.
									appendExport(new String[] {
											eData(tmpFact.NumtoString_rep()),
											eData((int) tmpFact.getIdClient()),
											eData(Compta.toPriceAmount(df
													.getQuantite())),
											eData(Compta
													.toPriceAmount(prixUnitaire(
															df.getPrixU(),
															tvaFacture(tmpFact,
																	j),
															tmpFact.isFactureOnTTC()))),
											eData(Compta
													.toPriceAmount(prixUnitaire(
															df.getMontant(),
															tvaFacture(tmpFact,
																	j),
															tmpFact.isFactureOnTTC()))),
											eData(tmpref),
											eData(df.getDesignation()) });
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
			// The subtotal row above spans 2+1+1+1+2 = 7 columns; this colspan=7 spacer separates
			// reference groups.
			dtable += HtmlDoc
					.sRow("<td hiddenborder=TBRL align=right colspan=7>&nbsp;</td>");
			// total general
			tHTVA += tmpmont;
			// Grand totals add each reference's subtotals, so each line counts once.
			tQUANT += tmpquant;

		}
		// If no reference matches the mask within the range, only the header and a zero totals row
		// are produced.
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
