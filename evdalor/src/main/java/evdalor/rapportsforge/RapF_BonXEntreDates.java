package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DocIndex;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;
import evdalor.rapportsforge.shtml.Atom;
import evdalor.rapportsforge.shtml.Row;

import java.util.Date;

/**
 * List of documents of one type between two dates, or only those still awaiting payment,
 * optionally filtered on the acquitted flag; type 3 by default, 2 and 4 change the titles.
 */
public class RapF_BonXEntreDates extends RapportsForge {

	// dates du filtre
	Date dsel;
	Date fsel;
	String deb;
	String fin;

	int docType = 3;

	// accept
	boolean checkAccept = false;
	String acceptToFind = "N";

	// on ne retient que les pas payes
	boolean checkEnAttente = false;

	// constructeur
	public RapF_BonXEntreDates(Date ddeb, Date dfin) {
		dsel = ddeb;
		fsel = dfin;
		deb = Compta.toDate(dsel);
		fin = Compta.toDate(fsel);
		// Formatting then reparsing the dates drops whatever the date format does not keep, so the
		// bounds compare on the same terms as the stored dates.
		dsel = Compta.parseDate(deb);
		fsel = Compta.parseDate(fin);
	}

	public String getShtml() {
		String mbody;
		double tHTVA = 0;
		double tTTC = 0;
		// The awaiting set is taken once up front; only consulted when checkEnAttente is set.
		DocIndex payIndex = PZ.factures.selectAPayer();
		boolean estatus = false;
		String accept;

		String docname = "Bons de commande";
		String doccname = "commande";
		String doctname = "Commande n°";
		// For types 3 and 4 the flag column means cancelled; for type 2 it means accepted, so the
		// title words are swapped.
		String doccact = "annule"; // colonne accept de l'export csv
		String doctact = "Annulé"; // colonne accept du tableau html

		String tdocacceptN = " acceptés";
		String tdocacceptO = " annulés";
		String tdocEnAttente = "En attente dans le carnet de commande";

		// modifie les titres en fonction du type de document
		switch (docType) {
		case 2:
			docname = "Devis";
			doccname = "devis";
			doctname = "Devis n°";
			doccact = "accepte";
			doctact = "Accepté";

			tdocacceptN = " annulés";
			tdocacceptO = " acceptés";
			tdocEnAttente = "En attente";

			break;

		case 4:
			docname = "Bons de livraison";
			doccname = "livraison";
			doctname = "Livraison n°";
			tdocEnAttente = "En attente de livraison";

			break;
		}

		// definition de l'export (au format CSV)
		appendExport(new String[] { eData(doccname), eData("client"),
				eData("ref"), eData("date"), eData("htva"), eData("tvac"),
				eData("tva"), eData(doccact) });

		// on commence le document HTML
		mbody = makeSHTML_Title(docname
				+ ((checkAccept) ? ((acceptToFind.compareToIgnoreCase("N") == 0) ? tdocacceptN
						: tdocacceptO)
						: "")
				+ "<br>"
				+ ((checkEnAttente) ? tdocEnAttente : ("entre le " + deb
						+ " et le " + fin)));

		// row et atom pour le reporting HTML
		Row srow = new Row();
		Atom atom = new Atom();

		String dtable = HtmlDoc.sRow(makeSHTML_CTitle(doctname, "right", 0)
				+ makeSHTML_CTitle("Client n°", "right", 0)
				+ makeSHTML_CTitle("Ref", "center", 0)
				+ makeSHTML_CTitle("Date", "center", 0)
				+ makeSHTML_CTitle("H" + HtmlDoc.checkBodyText(Options.mTVA),
						"right", 0)
				+ makeSHTML_CTitle(HtmlDoc.checkBodyText(Options.mTVA) + "C",
						"right", 0)
				+ makeSHTML_CTitle(HtmlDoc.checkBodyText(Options.mTVA), "right",
						0) + makeSHTML_CTitle(doctact, "center", 0));

		Facture tmpFact;
		for (int i = 0; i < PZ.factures.size(); i++) {
			tmpFact = PZ.factures.getFacture(i);

			if (tmpFact.getDocType() == docType) {

				if (checkEnAttente) {
					// on selectionne ceux qui sont encore dans l'index
					estatus = payIndex.getFromId(tmpFact.getId()) != null;
				} else {
					// on choisit entre les 2 dates selectionnees
					Date csel = tmpFact.getFastDate();
					estatus = csel.compareTo(dsel) >= 0
							&& csel.compareTo(fsel) <= 0;
				}

				if (estatus) {
					// afin de retenir les acceptes ou les autres
					if (tmpFact.isAcquittee())
						accept = "O";
					else
						accept = "N";
					// acceptToFind is compared case-sensitively to "O" or "N" here, though the
					// title test ignores case, so a lower-case value gives a title but no rows.
					estatus = (checkAccept) ? (accept.compareTo(acceptToFind) == 0)
							: true;

					if (estatus) {

						// tableau html
						srow.clear();
						srow.cell(tmpFact.NumtoString_rep(), "right");
						srow.cell(Long.toString(tmpFact.getIdClient()), "right");
						srow.cell(tmpFact.NumtoString(), "center");
						srow.cell(tmpFact.getDate(), "center");
						srow.cell(Compta.toSumAmount(tmpFact
								.getMontantGrandTotalHTVA()), "right");
						srow.cell(Compta.toSumAmount(tmpFact.getMontantTTC()),
								"right");
						// The VAT column is TTC minus HTVA for each document; for example 121.00
						// and 100.00 give 21.00.
						srow.cell(Compta.toSumAmount(tmpFact.getMontantTTC()
								- tmpFact.getMontantGrandTotalHTVA()), "right");
						srow.cell(accept, "center");
						srow.appendTo(atom);

						// ajout a l'export CSV
						appendExport(new String[] {
								eData(tmpFact.NumtoString_rep()),
								eData(tmpFact.getIdClient()),
								eData(tmpFact.NumtoString()),
								eData(tmpFact.getDate()),
								eData(tmpFact.getMontantGrandTotalHTVA()),
								eData(tmpFact.getMontantTTC()),
								eData(tmpFact.getMontantTTC()
										- tmpFact.getMontantGrandTotalHTVA()),
								eData(accept) });

						// addition des 2 totaux
						tHTVA += tmpFact.getMontantGrandTotalHTVA();
						tTTC += tmpFact.getMontantTTC();
					}
				}

			}
		}

		// The totals row spans the four text columns, then HTVA, TTC and their difference, then an
		// empty flag cell.
		dtable += atom.toString()
				+ HtmlDoc
						.sRow("<td hiddenborder=TBRL align=right colspan=4>Totaux:&nbsp;</td>"
								+ makeSHTML_Cell(Compta.toSumAmount(tHTVA),
										"right")
								+ makeSHTML_Cell(Compta.toSumAmount(tTTC),
										"right")
								+ makeSHTML_Cell(Compta.toSumAmount(tTTC
										- tHTVA), "right")
								+ "<td hiddenborder=TBRL>&nbsp;</td>");

		// on ajoute le tableau au document
		makeSHTML_Document(mbody + makeSHTML_Table(dtable), 0);

		// retour de la chaine HTML
		return shtml;
	}

	/**
	 * @return Returns the docType.
	 */
	public int getDocType() {
		return docType;
	}

	/**
	 * @param docType
	 *            The docType to set.
	 */
	public void setDocType(int docType) {
		this.docType = docType;
	}

	/**
	 * @return Returns the acceptToFind.
	 */
	public String getAcceptToFind() {
		return acceptToFind;
	}

	/**
	 * @param acceptToFind
	 *            The acceptToFind to set.
	 */
	public void setAcceptToFind(String acceptToFind) {
		this.acceptToFind = acceptToFind;
	}

	/**
	 * @return Returns the checkAccept.
	 */
	public boolean isCheckAccept() {
		return checkAccept;
	}

	/**
	 * @param checkAccept
	 *            The checkAccept to set.
	 */
	public void setCheckAccept(boolean checkAccept) {
		this.checkAccept = checkAccept;
	}

	/**
	 * @return Returns the checkEnAttente.
	 */
	public boolean isCheckEnAttente() {
		return checkEnAttente;
	}

	/**
	 * @param checkEnAttente
	 *            The checkEnAttente to set.
	 */
	public void setCheckEnAttente(boolean checkEnAttente) {
		this.checkEnAttente = checkEnAttente;
	}
}
