/*
 * Ranks up to ten article references by discounted amount over documents whose type code equals
 * getDocType(), dated within the last nbrMois months, and shows the result two ways: as a Swing 3D
 * pie chart and as an HTML panel holding an embedded chart object and a ranked table. makeChartUI
 * and generateExtHTML each call trouveTop10 afresh, so every call rescans PZ.factures. trouveTop10
 * returns four parallel vectors (reference, amount, designation, quantity) in descending amount
 * order. The constructors only store the widget id and month count, so the Swing chart exists only
 * after makeChartUI has run. While the pointer is over the chart, the cursor is saved and set to
 * the default, then restored when it leaves.
 */
package evdalor.charts;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.ExtHTMLBuilder;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.Generable;
import evdalor.html.HWidget;
import evdalor.html.HtmlBase;
import evdalor.html.HtmlGen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.general.DefaultPieDataset;

public class Articles_Livraisons_CurrentTop10 extends JPanel implements Generable {

	private BorderLayout borderLayout1 = new BorderLayout();
	private ChartPanel pchart = null;
	private String myId;

	public Articles_Livraisons_CurrentTop10() {

	}

	/**
	 * Month span of the ranking window; 12 unless the two-argument constructor or setNbrMois sets
	 * it, and read anew on each call of trouveTop10.
	 */
	private int nbrMois = 12;

	public Articles_Livraisons_CurrentTop10(String id, int nMois) {
		myId = id;
		nbrMois = nMois;
	}

	/**
	 * Sets layout and white background before adding the chart; an exception is only printed and
	 * leaves the panel partly built or empty.
	 */
	public void makeChartUI() {
		try {
			jbInit();
			addChart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.setBackground(Color.white);
	}

	private static final int getDocType() {
		return 4;
	}

	private static final String getDocTypeStr() {
		return "Livraisons";
	}

	/**
	 * Picks the plural form for any nMois above 1; callers pass 1 or 2 to choose the grammatical
	 * number, not the month count.
	 */
	private static final String getActionStr(int nMois) {
		return (nMois > 1) ? "livr\u00E9s" : "livr\u00E9";
	}

	/**
	 * Sums per reference in three tables keyed by the reference string, then picks up to ten by
	 * repeated maximum search; index i of each returned vector describes the same article, rank 0
	 * being the largest amount.
	 */
	private static final Vector[] trouveTop10(int nMois) {

		// With nothing to rank, four empty vectors keep the shape that callers index into.
		if (PZ.clients == null || PZ.clients.size() < 1 || PZ.factures == null
				|| PZ.factures.size() < 1 || PZ.articles == null
				|| PZ.articles.size() < 1) {
			return new Vector[] { new Vector(), new Vector(), new Vector(),
					new Vector() };
		}

		Compta comptabilisation = new Compta();


		Hashtable rarticles_names = new Hashtable();
		Hashtable rarticles_qt = new Hashtable();
		Hashtable rarticles_ca = new Hashtable();

		final int docType = getDocType();
		// Period runs from the first day of the month (nMois - 1) months back until now
		Date fsel = new Date();
		Date dsel = new Date();
		// Example: nMois = 3 in mid-March steps back to the last day of February, then of January,
		// and the final call lands on January 1; nMois of 1 or less skips the loop.
		for (int i = 1; i < nMois; i++)
			dsel = Compta.addDays(Compta.getFirstDayOfMonth(dsel), -1);
		dsel = Compta.getFirstDayOfMonth(dsel);

		Facture tmpFact;
		for (int i = 0; i < PZ.factures.size(); i++) {
			tmpFact = PZ.factures.getFacture(i);
			if (tmpFact.getDocType() == docType) {
				Date csel = tmpFact.getFastDate();
				// Both bounds are inclusive, and fsel is the moment of the call, so later-dated
				// documents are left out.
				if (csel.compareTo(dsel) >= 0 && csel.compareTo(fsel) <= 0) {
					// Rates are cached per volet so every detail line of volet j is priced with
					// that volet's VAT rate.
					double[] tauxTVAdeFact = new double[tmpFact.getVoletCounter()];
					for (int j = 0; j < tmpFact.getVoletCounter(); j++) {
						tauxTVAdeFact[j] = tmpFact.getTauxTVA(j);
						for (int k = 0; k < tmpFact.getDetailsSize(j); k++) {
							DetailsFacture df = tmpFact.getDetails(j, k);
							if (df.getRef().length() > 0) {
								String tmpref = df.getRef();
								// The amount table alone decides whether a reference is new; the
								// first line seen supplies the designation kept for display, and
								// later lines only add to amount and quantity.
								Double rQuant = (Double) rarticles_ca
										.get(tmpref);
								if (rQuant == null) {
									double montant = comptabilisation
											.prixUnitaire(df.getMontant(),
													tauxTVAdeFact[j],
													tmpFact.isFactureOnTTC());
									// The line amount is prixUnitaire of the stored montant with
									// the volet rate and the document's TTC flag, minus
									// Compta.remise applied to that figure and the line discount.
									montant -= Compta.remise(montant,
											df.getRemise());
									rarticles_ca.put(tmpref, new Double(
											montant));
									rarticles_names.put(tmpref, df
											.getDesignation());
									rarticles_qt
											.put(tmpref, new Double(df
													.getQuantite()));
								} else {
									double montant = comptabilisation
											.prixUnitaire(df.getMontant(),
													tauxTVAdeFact[j],
													tmpFact.isFactureOnTTC());
									montant -= Compta.remise(montant,
											df.getRemise());
									rarticles_ca.put(tmpref, new Double(
											rQuant.doubleValue() + montant));
									rarticles_qt
											.put(
													tmpref,
													new Double(
															((Double) rarticles_qt
																	.get(tmpref))
																	.doubleValue()
																	+ df
																			.getQuantite()));
								}
							}
						}
					}
				}
			}
		}

		Vector vId = new Vector();
		Vector vCa = new Vector();
		Vector vDe = new Vector();
		Vector vQt = new Vector();

		// Repeatedly extract the article with the highest positive turnover
		for (int i = 1; i <= 10; i++) {

			// Starting at 0 means only strictly positive totals can be picked; with fewer than ten
			// such references the vectors come back shorter.
			double mCa = 0;
			String mId = null;
			String mDe = null;
			double mQt = 0;

			Enumeration enu = rarticles_ca.keys();
			while (enu.hasMoreElements()) {

				String cId = (String) enu.nextElement();
				Double cCa = (Double) rarticles_ca.get(cId);

				String cDe = (String) rarticles_names.get(cId);
				Double cQt = (Double) rarticles_qt.get(cId);

				double vcCa = cCa.doubleValue();
				// The strict comparison keeps the first maximum met, and Hashtable enumeration
				// order is unspecified, so ties rank arbitrarily.
				if (vcCa > mCa) {
					mCa = vcCa;
					mId = cId;
					mDe = cDe;
					mQt = cQt.doubleValue();
				}
			}

			if (mId != null) {
				vId.addElement(mId);
				vCa.addElement(new Double(mCa));
				vDe.addElement(mDe);
				vQt.addElement(new Double(mQt));

				// Removing from the amount table alone is enough because the scan enumerates its
				// keys; names and quantities stay but are never reached again.
				rarticles_ca.remove(mId);
			}
		}
		return new Vector[] { vId, vCa, vDe, vQt };

	}

	/**
	 * Adds nothing when no article qualifies. Slice keys are "Article Ref°" plus the reference,
	 * and the colour loop must build the identical key to paint slice i with HtmlGen.CCOL10[i].
	 */
	private void addChart() {

		Vector[] vdata = trouveTop10(nbrMois);
		Vector vId = vdata[0];
		Vector vCa = vdata[1];

		if (vId.size() > 0) {
			DefaultPieDataset pieDSet = new DefaultPieDataset();

			for (int i = 0; i < vId.size(); i++) {
				pieDSet.setValue("Article Ref°"
						+ (String) vId.elementAt(i),
						((Double) vCa.elementAt(i)));
			}

			JFreeChart chart = ChartFactory.createPieChart3D(null,
					pieDSet,
					false,
					false, Locale.FRANCE);

			PiePlot3D p = (PiePlot3D) chart.getPlot();

			p.setOutlineVisible(false);
			p.setBackgroundPaint(Color.white);
			p.setForegroundAlpha(0.66f);
			for (int i = 0; i < vId.size(); i++) {
				p.setSectionPaint("Article Ref°"
						+ (String) vId.elementAt(i), HtmlGen.CCOL10[i]);
			}
			p.setStartAngle(180);
			p.setSimpleLabels(false);
			// A null label generator hides slice labels; the tooltip shows the key ({0}), the
			// amount with two decimals and currency ({1}) and the share as a French percentage
			// ({2}).
			p.setLabelGenerator(null);
			p
					.setToolTipGenerator(new StandardPieToolTipGenerator(
							"<html>{0}<br>CA:{1}"+Options.LocDevise+"<br>{2}</html>",
							new DecimalFormat("#0.00"),
							NumberFormat.getPercentInstance(Locale.FRANCE)));

			// Flags in order are properties, save, print, zoom and tooltips, so only the save menu
			// and tooltips are on.
			pchart = new ChartPanel(chart, false, true, false, false, true);
			pchart.addMouseListener(new MouseAdapter() {

				public void mouseEntered(MouseEvent e) {
					this_mouseEntered(e);
				}

				public void mouseExited(MouseEvent e) {
					this_mouseExited(e);
				}
			});
			this.add(pchart, java.awt.BorderLayout.CENTER);
		}

	}

	/**
	 * Builds one table row carrying a SHOW_ARTICLE command with the reference; "{N}" markers in
	 * the designation become <br> before the text goes through HtmlBase.checkBodyText.
	 */
	private static String _gen_articleTR(String bullet, String ref,
			String descr, double quant, double ca, String tdStyle) {
		return new StringBuilder()
				.append("<tr onmouseclick=\"SHOW_ARTICLE " + ref + "\">")

				.append(
						"<td align=\"center\" valign=\"middle\" width=\"20\" style=\""
								+ tdStyle + "\"><img src=\""
								+ ExtHTMLBuilder.myURL("exthtml/" + bullet)
										.toString() + "\"></td>")

				.append(
						"<td align=\"left\" valign=\"middle\" width=\"20%\" style=\""
								+ tdStyle + "\">"
								+ HtmlBase.checkBodyText(ref) + "</td>")

				.append(
						"<td align=\"left\" valign=\"middle\" width=\"40%\" style=\""
								+ tdStyle
								+ "\">"
								+ HtmlBase.checkBodyText(Options.replaceCSeq(
										descr, "{N}", "<br>")) + "</td>")

				.append(
						"<td align=\"right\" valign=\"middle\" width=\"20%\" style=\""
								+ tdStyle + "\">"
								+ new Compta().toPriceAmount(quant) + "</td>")

				.append(
						"<td align=\"right\" valign=\"middle\" width=\"20%\" style=\""
								+ tdStyle + "\">"
								+ new Compta().toSumAmount(ca)+"&nbsp;"+Options.LocDevise+"</td>")

				.append("</tr>").toString();
	}

	/**
	 * Returns an empty string and an empty ":title" variable when the widget is hidden or nothing
	 * qualifies; otherwise it stores the title under id + ":title" and wraps it with
	 * HtmlGen.panelBox. When minimized, section stays null and the generic title is kept.
	 */
	public String generateExtHTML(String id, Hashtable variables) {

		if (!((HWidget) HWidget.getWidget(myId)).getProperties().get("visible",
				true)) {
			variables.put(id + ":title", "");
			return "";
		}

		Vector[] vdata = trouveTop10(nbrMois);
		Vector vId = vdata[0];
		Vector vCa = vdata[1];
		Vector vDe = vdata[2];
		Vector vQt = vdata[3];

		if (vId.size() == 0) {
			variables.put(id + ":title", "");
			return "";
		}

		boolean icontent = true;
		String section = null;
		String titre = (nbrMois == 1) ? ("Palmarès des meilleurs articles "
				+ getActionStr(2) + " du mois...")
				: ("Palmarès des meilleurs articles " + getActionStr(2)
						+ " depuis les " + nbrMois + " derniers mois...");

		icontent = !((HWidget) HWidget.getWidget(myId)).getProperties()
				.get("minimized", false);

		if (icontent) {

			int obj_w = 230;
			int obj_h = 200;

			// For nbrMois = 12 the classid ends in
			// "Objectized_Chart_Articles_Livraisons_CurrentTop10_12M"; the object is sized 230 by
			// 200, and its table cell uses the same width.
			String hobj = new StringBuilder()
					.append(
							"<object classid=\"evdalor.exthtml.Objectized_Chart_Articles_")
					.append(getDocTypeStr()).append("_CurrentTop10_").append(
							nbrMois).append("M\" ").append("name=\"").append(id)
					.append("\" ").append("id=\"").append(id).append("\" ")
					.append("border=\"0\">").append(
							"<param name=\"objectWidth\" value=\"").append(
							obj_w).append("\">").append(
							"<param name=\"objectHeight\" value=\"").append(
							obj_h).append("\">").append("</object>")
					.toString();

			String table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";
			// Row i takes bullet image VCOL10[i] and the alternating background for that index.
			for (int i = 0; i < vId.size(); i++)
				table += _gen_articleTR(HtmlGen.VCOL10[i], (String) vId
						.elementAt(i), (String) vDe.elementAt(i),
						((Double) vQt.elementAt(i)).doubleValue(),
						((Double) vCa.elementAt(i)).doubleValue(),
						HtmlGen.altBackground(i));
			table += "</table>";

			section = new StringBuilder().append(
					"<table border=\"0\" cellpadding=\"0\" cellspacing=\"1\" width=\"100%\">")

					.append("<tr>")

					.append(
							"<td align=\"center\" valign=\"top\" width=\"")
					.append(obj_w).append("\">").append(hobj).append("</td>")

					.append(
							"<td align=\"center\" valign=\"top\" width=\"100%\">")
					.append(table).append("</td>")

					.append("</tr>").append("</table>").toString();

			// The title is rebuilt from the actual count: one article gives "Votre meilleur
			// article livré ...", three over one month give "Palmarès des 3 meilleurs articles
			// livrés du mois...".
			switch (vId.size()) {
			case 0:
					variables.put(id + ":title", "");
					return "";
			case 1:
				titre = "Votre meilleur article " + getActionStr(1) + " "
						+ ((nbrMois == 1) ? "du mois..." : (("depuis les "
								+ nbrMois + " derniers mois...")));
				break;

			default:
				titre = "Palmarès des " + vId.size()
						+ " meilleurs articles " + getActionStr(2) + " "
						+ ((nbrMois == 1) ? "du mois..." : (("depuis les "
								+ nbrMois + " derniers mois...")));
				break;

			}

		}

		variables.put(id + ":title", titre);
		return HtmlGen.panelBox(id, titre, section);
	}

	/**
	 * Cursor saved on mouse entry; null means nothing to restore, so an exit with no prior entry
	 * changes nothing.
	 */
	private Cursor mycurs = null;

	private void this_mouseEntered(MouseEvent e) {
		if (pchart != null) {
			mycurs = pchart.getCursor();
			pchart.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private void this_mouseExited(MouseEvent e) {
		if (mycurs != null) {
			if (pchart != null)
				pchart.setCursor(mycurs);
			mycurs = null;
		}
	}

	public void delegate(String commande) {

	}

	public void setMyId(String myId) {
		this.myId = myId;
	}

	public String getMyId() {
		return this.myId;
	}

	/**
	 * Used by the next trouveTop10 call; a chart already built keeps its data.
	 */
	public void setNbrMois(int nbrMois) {
		this.nbrMois = nbrMois;
	}

	public int getNbrMois() {
		return this.nbrMois;
	}

}
