/*
 * Ranks up to ten clients by the summed getMontantGrandTotalHTVA of their Facture.TYPE_FACTURE
 * documents dated within the last nbrMois months. The result is shown either as a Swing 3D pie
 * chart or as an HTML panel with an embedded chart object and a table. makeChartUI and
 * generateExtHTML each call trouveTop10 afresh; it returns two parallel vectors of client ids
 * (Long) and totals in descending order. The constructors only store the widget id and month
 * count, so the Swing chart exists only after makeChartUI. The cursor over the chart is saved on
 * mouse entry and restored on exit.
 */
package evdalor.charts;

import evdalor.Client;
import evdalor.Compta;
import evdalor.ExtHTMLBuilder;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.Generable;
import evdalor.html.HWidget;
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

public class Clients_CurrentTop10 extends JPanel implements Generable {

	private BorderLayout borderLayout1 = new BorderLayout();
	private ChartPanel pchart = null;
	private String myId;

	public Clients_CurrentTop10() {

	}

	private int nbrMois = 12;

	public Clients_CurrentTop10(String id, int nMois) {
		myId = id;
		nbrMois = nMois;
	}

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

	/**
	 * Sums totals in one Hashtable keyed by the client id boxed as Long, then takes up to ten by
	 * repeated maximum search; index i of both vectors refers to the same client.
	 */
	private static final Vector[] trouveTop10(int nMois) {

		// No clients or no documents yields two empty vectors, which generateExtHTML reads as
		// nothing to show.
		if (PZ.clients == null || PZ.clients.size() < 1 || PZ.factures == null
				|| PZ.factures.size() < 1)
			return new Vector[] { new Vector(), new Vector() };

		Compta comptabilisation = new Compta();
		Hashtable hash = new Hashtable();


		// Period runs from the first day of the month (nMois - 1) months back until now
		Date fsel = new Date();
		Date dsel = new Date();

		// With nMois = 1 the loop does not run and the window starts on the current month's first
		// day; each extra month steps back one more month boundary. The window ends at the call
		// time, with both ends inclusive.
		for (int i = 1; i < nMois; i++)
			dsel = Compta.addDays(Compta.getFirstDayOfMonth(dsel), -1);
		dsel = Compta.getFirstDayOfMonth(dsel);

		Facture tmpFact;
		for (int i = 0; i < PZ.factures.size(); i++) {
			tmpFact = PZ.factures.getFacture(i);
			if (tmpFact.getDocType() == Facture.TYPE_FACTURE) {
				Date csel = tmpFact.getFastDate();
				if (csel.compareTo(dsel) >= 0 && csel.compareTo(fsel) <= 0) {
					// A client's first document starts its total; later documents add to it.
					Long cId = new Long(tmpFact.getIdClient());
					if (hash.containsKey(cId)) {
						hash.put(cId, new Double(((Double) hash.get(cId))
								.doubleValue()
								+ tmpFact.getMontantGrandTotalHTVA()));
					} else {
						hash.put(cId, new Double(tmpFact
								.getMontantGrandTotalHTVA()));
					}
				}
			}
		}

		Vector vId = new Vector();
		Vector vCa = new Vector();

		// Repeatedly extract the client with the highest positive turnover
		for (int i = 1; i <= 10; i++) {

			// A zero start means clients with zero or negative totals are never ranked, and fewer
			// than ten positive totals give shorter vectors; strict > keeps the first maximum met
			// in Hashtable's unspecified order, so ties rank arbitrarily.
			double mCa = 0;
			Long mId = null;

			Enumeration enu = hash.keys();
			while (enu.hasMoreElements()) {

				Long cId = (Long) enu.nextElement();
				Double cCa = (Double) hash.get(cId);

				double vcCa = cCa.doubleValue();
				if (vcCa > mCa) {
					mCa = vcCa;
					mId = cId;
				}
			}

			if (mId != null) {
				vId.addElement(mId);
				vCa.addElement(new Double(mCa));
				// Removing the winner lets the next pass find the next-highest total.
				hash.remove(mId);
			}
		}
		return new Vector[] { vId, vCa };

	}

	/**
	 * Adds nothing when no client qualifies. Slices are keyed "Client n°" plus the id, and the
	 * colour loop must rebuild the same key to paint rank i with HtmlGen.CCOL10[i].
	 */
	private void addChart() {

		Vector[] vdata = trouveTop10(nbrMois);
		Vector vId = vdata[0];
		Vector vCa = vdata[1];

		if (vId.size() > 0) {
			DefaultPieDataset pieDSet = new DefaultPieDataset();

			for (int i = 0; i < vId.size(); i++)
				pieDSet.setValue("Client n°" + (Long) vId.elementAt(i),
						((Double) vCa.elementAt(i)));

			JFreeChart chart = ChartFactory.createPieChart3D(null,
					pieDSet,
					false,
					false, Locale.FRANCE);

			PiePlot3D p = (PiePlot3D) chart.getPlot();

			p.setOutlineVisible(false);
			p.setBackgroundPaint(Color.white);
			p.setForegroundAlpha(0.66f);
			for (int i = 0; i < vId.size(); i++)
				p.setSectionPaint("Client n°" + (Long) vId.elementAt(i),
						HtmlGen.CCOL10[i]);

			p.setStartAngle(180);
			p.setSimpleLabels(false);
			p.setLabelGenerator(null);
			p
					.setToolTipGenerator(new StandardPieToolTipGenerator(
							"<html>{0}<br>CA:{1}"+Options.LocDevise+"<br>{2}</html>",
							new DecimalFormat("#0.00"),
							NumberFormat.getPercentInstance(Locale.FRANCE)));

			// Flags in order are properties, save, print, zoom and tooltips, so only the save menu
			// and tooltips are enabled.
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
	 * Builds one row: a SHOW_CLIENT command with the id, the id cell, getDenomination_enc(2) as
	 * the name cell, and the formatted total with currency.
	 */
	private static String _gen_clientTR(String bullet, Client client, double ca,
			String tdStyle) {
		return new StringBuilder()
				.append(
						"<tr onmouseclick=\"SHOW_CLIENT " + client.getId()
								+ "\">")

				.append(
						"<td align=\"center\" valign=\"middle\" width=\"20\" style=\""
								+ tdStyle + "\"><img src=\""
								+ ExtHTMLBuilder.myURL("exthtml/" + bullet)
										.toString() + "\"></td>")

				.append(
						"<td align=\"center\" valign=\"middle\" width=\"10%\" style=\""
								+ tdStyle + "\">" + client.getId()
								+ "</td>")

				.append(
						"<td align=\"left\" valign=\"middle\" width=\"60%\" style=\""
								+ tdStyle + "\">"
								+ client.getDenomination_enc(2) + "</td>")

				.append(
						"<td align=\"right\" valign=\"middle\" width=\"30%\" style=\""
								+ tdStyle + "\">"
								+ new Compta().toSumAmount(ca) + "&nbsp;"+Options.LocDevise+"</td>")

				.append("</tr>").toString();
	}

	/**
	 * A hidden widget or an empty ranking gives an empty string and an empty ":title". A minimized
	 * widget keeps section null and the generic title; otherwise the object, table and count-based
	 * title are built, and the box is drawn with colour "#008888".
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

		if (vId.size() == 0) {
			variables.put(id + ":title", "");
			return "";
		}

		boolean icontent = true;
		String section = null;
		String titre = (nbrMois == 1) ? "Palmarès des meilleurs clients du mois..."
				: "Palmarès des meilleurs clients des " + nbrMois
						+ " derniers mois...";

		icontent = !((HWidget) HWidget.getWidget(myId)).getProperties()
				.get("minimized", false);

		if (icontent) {

			int obj_w = 230;
			int obj_h = 200;

			String hobj = new StringBuilder()
					.append(
							"<object classid=\"evdalor.exthtml.Objectized_Chart_Clients_CurrentTop10_")
					.append(nbrMois).append("M\" ").append("name=\"").append(id)
					.append("\" ").append("id=\"").append(id).append("\" ")
					.append("border=\"0\">").append(
							"<param name=\"objectWidth\" value=\"").append(
							obj_w).append("\">").append(
							"<param name=\"objectHeight\" value=\"").append(
							obj_h).append("\">").append("</object>")
					.toString();

			String table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";

			// Each ranked id is mapped back to its Client through indexFromId and then getClient
			// before its row is built.
			for (int i = 0; i < vId.size(); i++)
				table += _gen_clientTR(HtmlGen.VCOL10[i], PZ.clients
						.getClient(PZ.clients
								.indexFromId(((Long) vId.elementAt(i))
										.longValue())), ((Double) vCa
						.elementAt(i)).doubleValue(), HtmlGen.altBackground(i));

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

			// One client over one month gives "Votre meilleur client du mois..."; four clients
			// over 6 months give "Palmarès des 4 meilleurs clients des 6 derniers mois...".
			switch (vId.size()) {
			case 0:
				variables.put(id + ":title", "");
				return "";

			case 1:
				titre = "Votre meilleur client "
						+ ((nbrMois == 1) ? "du mois..." : (("des " + nbrMois + " derniers mois...")));
				break;

			default:
				titre = "Palmarès des "
						+ vId.size()
						+ " meilleurs clients "
						+ ((nbrMois == 1) ? "du mois..." : (("des " + nbrMois + " derniers mois...")));
				break;

			}

		}
		variables.put(id + ":title", titre);
		return HtmlGen.panelBox(id, titre, section, "#008888");
	}

	/**
	 * Null when no cursor is saved, so a mouse exit without a prior entry changes nothing.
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
	 * Used by the next trouveTop10 call; an existing chart keeps its data.
	 */
	public void setNbrMois(int nbrMois) {
		this.nbrMois = nbrMois;
	}

	public int getNbrMois() {
		return this.nbrMois;
	}

}
