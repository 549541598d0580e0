/*
 * Lists the invoice lines whose reference matches a mask, for invoices dated between two inclusive
 * bounds, as an HTML table plus an export table. The constructor parses the bounds once. getShtml
 * first gathers the distinct references that pass both the date filter and the mask filter. It
 * then rescans all invoices for each such reference, adding a row per line, a subtotal and a
 * spacer. Quantity and amount grand totals end the table. Unlike the monthly and quarterly
 * reports, the reference list and the current-date holder are instance fields, so their state
 * outlives a single call.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;
import java.util.Vector;

public class RapF_ArticlesEntreDates extends RapportsForge {
    /**
     * The reference list is an instance field, so references gathered by one call to getShtml are
     * still present on the next call on the same object.
     */
    Vector rarticles = new Vector();
    Date dsel; // date début sélection
    Date fsel; // date fin sélection
    /**
     * Holds the date of the invoice currently being tested; it is only a scratch value for the two
     * scans.
     */
    Date csel;
    String mask;
    String deb;
    String fin;
    // type de document : facture
    int docType = 1;

    /**
     * deb and fin are kept as given for the title and parsed once here into the range bounds; mask
     * is stored unchanged and interpreted only in getShtml.
     */
    public RapF_ArticlesEntreDates(String deb, String fin, String mask) {
        super();
        this.deb = deb;
        this.fin = fin;
        this.mask = mask;
        dsel = Compta.parseDate(deb);
        fsel = Compta.parseDate(fin);
    }

    @Override
    public String getShtml () {
		boolean rfind = false;
		double tHTVA = 0;
		double tQUANT = 0;
		// The title shows the mask and the date strings exactly as they were passed to the
		// constructor.
		String mbody = makeSHTML_Title("Articles à référence [" + mask + "] facturés entre le "
				+ deb + " et le " + fin);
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
        // The export header row precedes all data rows and follows the HTML column order.
        appendExport(new String[]{eData("facture"), eData("client"), eData("quant"),eData("prix"), eData("total"),eData("ref"),eData("description")});
		for (int idxFact = 0; idxFact < PZ.factures.size(); idxFact++) {
			Facture tmpFact = PZ.factures.getFacture(idxFact);
			if (tmpFact.getDocType() == docType) {
                csel = tmpFact.getFastDate();
                // Both bounds are inclusive: an invoice whose getFastDate equals dsel or fsel
                // under compareTo is kept.
                if(csel.compareTo(dsel)>=0 && csel.compareTo(fsel)<=0) {
                    for (int idxVolet = 0; idxVolet < tmpFact.getVoletCounter(); idxVolet++) {
                        // boucle sur les ligne de détail du volet en cours
                        for (int idxDet = 0; idxDet < tmpFact.getDetailsSize(idxVolet); idxDet++) {
                            DetailsFacture df = tmpFact.getDetails(idxVolet, idxDet);
                            // An empty reference never matches either mask form, so such lines are
                            // left out entirely.
                            if (df.getRef().length() > 0) { // on a une ref
                                String tmpref = df.getRef();
                                // Without a trailing star the mask is an exact, case-sensitive
                                // value; for example, mask "AB1" keeps only "AB1", and an empty
                                // mask keeps nothing because every listed reference is non-empty.
                                if (!mask.endsWith("*")) {
                                    if(mask.compareTo(tmpref)==0) {
                                        // il faut que la référence soit exactement identique
                                        rfind = false;
                                        // Same first-seen deduplication as in the prefix branch
                                        // below; setting idxArt to the size exits on the first
                                        // equal entry.
                                        if (rarticles.size() > 0) {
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
                                } else if(tmpref.startsWith(mask.substring(0,mask.length()-1))) {
                                    rfind = false;
                                    if (rarticles.size() > 0) {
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
		}
		// on boucle sur la liste des articles
		tHTVA = 0;
		// The mask is not checked again here: only references that already passed it are in the
		// list, and a line is taken only if its reference equals one of them exactly.
		for (int idxArt = 0; idxArt < rarticles.size(); idxArt++) {
			String tmpref = (String) rarticles.elementAt(idxArt);
			double tmpquant = 0;
			double tmpmont = 0;
			for (int idxFact = 0; idxFact < PZ.factures.size(); idxFact++) {
				Facture tmpFact = PZ.factures.getFacture(idxFact);
				if (tmpFact.getDocType() == docType) {
                    csel = tmpFact.getFastDate();
                    // The same inclusive date test as in the first pass, so both passes see the
                    // same set of invoices.
                    if(csel.compareTo(dsel)>=0 && csel.compareTo(fsel)<=0) {
                        for (int idxVolet = 0; idxVolet < tmpFact.getVoletCounter(); idxVolet++) {
                            // boucle sur les ligne de détail du volet en cours
                            for (int idxDet = 0; idxDet < tmpFact.getDetailsSize(idxVolet); idxDet++) {
                                DetailsFacture df = tmpFact.getDetails(idxVolet,idxDet);
                                if (df.getRef().length() > 0 && tmpref.compareTo(df.getRef()) == 0) {
                                    tmpquant += df.getQuantite();
                                    // This adds the same expression that the Total HTVA cell
                                    // shows, using the volet's VAT rate and the invoice's TTC
                                    // flag, so the subtotals agree with the printed lines.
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
                                    // The export row carries the unpadded client id and the
                                    // unescaped reference and designation.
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
			// on lange le total partiel du sous-Total de l'article et on l'ajoute au total général
			dtable += HtmlDoc.sRow(
					"<td hiddenborder=TBRL align=right colspan=2>Sous-totaux:&nbsp;</td>"
					+ makeSHTML_Cell(Compta.toPriceAmount(tmpquant), "right") 
					+ "<td hiddenborder=TBRL align=right>&nbsp;</td>"
					+ makeSHTML_Cell(Compta.toPriceAmount(tmpmont), "right")
					+ "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");
			// Blank seven-column row separating reference groups.
			dtable += HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=7>&nbsp;</td>");
			tHTVA += tmpmont;
			tQUANT += tmpquant;
		}
		// The grand totals sum the per-reference subtotals; with no matching reference they print
		// as 0.
		dtable += HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>"
				+ makeSHTML_Cell(Compta.toPriceAmount(tQUANT), "right") 
				+ "<td hiddenborder=TBRL align=right>&nbsp;</td>"
				+ makeSHTML_Cell(Compta.toPriceAmount(tHTVA), "right")
				+ "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>");
		// The finished page is taken from the inherited shtml field after makeSHTML_Document is
		// called.
		makeSHTML_Document(mbody + makeSHTML_Table(dtable), 1);
		return shtml;
    }
}
