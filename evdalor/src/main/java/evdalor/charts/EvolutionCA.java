/*
 * Builds a bar chart of monthly invoiced revenue excluding VAT over the last nbrMois months,
 * either as a Swing panel or as an HTML panel box. Both makeChartUI (through addChart) and
 * generateExtHTML call trouveCA. trouveCA reads the shared PZ client and invoice lists and returns
 * parallel vectors of month labels and totals, oldest month first. makeChartUI must be called
 * after construction or the panel stays empty. generateExtHTML looks up the widget registered
 * under myId, so myId must be set before it runs.
 */
package evdalor.charts;

import evdalor.Compta;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.Generable;
import evdalor.html.HWidget;
import evdalor.html.HtmlGen;
import evdalor.ui.HomePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.data.category.DefaultCategoryDataset;

public class EvolutionCA extends JPanel implements Generable {
   
   private BorderLayout borderLayout1 = new BorderLayout();
   /**
    * Set by addChart only when there is data, which is why the mouse handlers test it for null.
    */
   private ChartPanel pchart = null;
   private String myId = null;
   
   public EvolutionCA() {
	   
   }
   
   /**
    * Length of the month window, twelve unless the second constructor or setNbrMois changes it;
    * zero or less yields no months, so no chart and an empty HTML result.
    */
   private int nbrMois = 12;
   
   public EvolutionCA(String myId, int nbrMois) {
	  this.myId = myId;
	  this.nbrMois = nbrMois;
   }
   
   /**
    * jbInit must set the layout before addChart places the chart in the centre region; any
    * exception is only printed, leaving the panel empty or partly built.
    */
   public void makeChartUI() {
         try {
            jbInit();
            addChart();
         }
         catch(Exception e) {
            e.printStackTrace();
         }
   }
   
   private void jbInit() throws Exception {
      this.setLayout(borderLayout1);
      this.setBackground(Color.white);
   }
   
   /**
    * Returns two vectors of length nMois (labels, totals), or two empty vectors when there are no
    * clients or no invoices; only documents of type TYPE_FACTURE dated from the first day of the
    * starting month up to now are summed per "year/month" key.
    */
   private final static Vector[] trouveCA(int nMois) {
	  if (PZ.clients != null  && PZ.clients.size() >= 1) {
		  if (PZ.factures != null && PZ.factures.size() >= 1) {
			  new Compta(); 
			  Hashtable hash = new Hashtable();
			  Date fsel = new Date();
			   
			  // Trouve la date de depart 
			  Date dsel = new Date();
			  // Each pass jumps to the last day of the previous month, so nMois - 1 passes plus
			  // the next line give the first day of the month nMois - 1 months back; with nMois 12
			  // in March, the start is the first of April of the previous year.
			  for (int i = 1; i < nMois; i++) {
				 dsel = Compta.addDays(Compta.getFirstDayOfMonth(dsel), -1);   
			  }
			  dsel = Compta.getFirstDayOfMonth(dsel);
			  for (int i = 0; i < PZ.factures.size(); i++) {
				   Facture tmpFact = PZ.factures.getFacture(i);
				   if (tmpFact.getDocType() == Facture.TYPE_FACTURE) {
					   Date csel = tmpFact.getFastDate();
					   if (csel.compareTo(dsel) >= 0 && csel.compareTo(fsel) <= 0) {
						   // This key must match the sId format built in the second loop, or the
						   // month's total would be read as 0.
						   String cId = Compta.annee(tmpFact.getDate()) + "/" + Compta.mois(tmpFact.getDate());
						    
						   if (hash.containsKey(cId)) {
							  hash.put(cId,new Double(((Double) hash.get(cId)).doubleValue() + tmpFact.getMontantGrandTotalHTVA()));
						   }
						   else {
							  hash.put(cId,new Double(tmpFact.getMontantGrandTotalHTVA()));    
						   }
					   }
				   }
			  }
			  
			  Vector vId = new Vector();
			  Vector vCa = new Vector();
			   
			  // Walks month by month from the start so months without invoices still appear with a
			  // total of 0; each found total is removed from the hash once used.
			  for (int i = 0; i < nMois; i++) {
				  String sId = Compta.annee(Compta.toDate(dsel)) + "/" + Compta.mois(Compta.toDate(dsel));
				  vId.addElement(Compta.getMonthName(Compta.mois(Compta.toDate(dsel)))+" "+Compta.annee(Compta.toDate(dsel)));
				  Double mCa = (Double) hash.get(sId);
				  if (mCa != null) {
					  vCa.addElement(new Double(mCa.doubleValue()));
					  hash.remove(sId);
				  }
				  else {
					  vCa.addElement(new Double(0));  
				  }
				  // Last day of the month plus one day moves dsel to the first of the next month
				  // whatever the month length.
				  dsel = Compta.addDays(Compta.getLastDayOfMonth(dsel),1);
			  }
			   
			  return new Vector[] {vId,vCa}; 
		  }
	  }
	  return new Vector[] {new Vector(),new Vector()};
   }
   
   private void addChart() {
	   
	  Vector[] vdata = trouveCA(nbrMois);
	  
	  Vector vId = vdata[0];
	  Vector vCa = vdata[1];
  	   
	   
	 // With no clients or invoices nothing is added, leaving a blank white panel.
	 if (vId.size() > 0) {
	     DefaultCategoryDataset dataset = new DefaultCategoryDataset();
	     for (int i = 0; i < vId.size(); i++) {
		     dataset.addValue((Double) vCa.elementAt(i), "", (String) vId.elementAt(i));
	     }
		 // No title or legend, tooltips enabled, no URLs.
		 JFreeChart chart = ChartFactory.createBarChart3D(null,"Mois","CA/mois",dataset,PlotOrientation.VERTICAL,false,true,false);
		 CategoryPlot plot = chart.getCategoryPlot();
		 CategoryAxis domainAxis = plot.getDomainAxis();
		 domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
		 domainAxis.setLabel(null);
	
		 // Tooltip shows the value then Options.LocDevise; the pattern "0." followed by
		 // Options.sumX_X hash marks, with French symbols, allows up to that many decimals and a
		 // comma separator, so with 2 the value 1234.5 shows as 1234,5.
		 CategoryItemRenderer categoryitemrenderer = plot.getRenderer();
		 // format tooltip
		 categoryitemrenderer.setBaseToolTipGenerator(
			 new StandardCategoryToolTipGenerator(
				     "{2} "+Options.LocDevise,new DecimalFormat(
		                "0."+
		                Compta.replicate("#",Options.sumX_X),new DecimalFormatSymbols(
		                Locale.FRANCE))));
	
		 // Bar value labels use the same number format without the currency.
		 categoryitemrenderer.setBaseItemLabelGenerator(
		     new StandardCategoryItemLabelGenerator(
		                "{2}",new DecimalFormat(
		                "0."+
		                Compta.replicate("#",Options.sumX_X),new DecimalFormatSymbols(
		                Locale.FRANCE))));
		 categoryitemrenderer.setBaseItemLabelFont(categoryitemrenderer.getBaseItemLabelFont().deriveFont(8.0f));
		 categoryitemrenderer.setSeriesItemLabelsVisible(0,Boolean.TRUE);
		 categoryitemrenderer.setSeriesItemLabelsVisible(1,Boolean.TRUE);
		 categoryitemrenderer.setSeriesItemLabelsVisible(2,Boolean.TRUE);
	
		 // Arguments: no properties menu item, save enabled, no print, no zoom, tooltips enabled.
		 pchart = new ChartPanel(chart,false,true,false,false,true);   
		 // Forces the default cursor while the pointer is over the chart and restores the earlier
		 // one on exit.
		 pchart.addMouseListener(new MouseAdapter() {

				public void mouseEntered(MouseEvent e) {
					EvolutionCA.this.this_mouseEntered(e);
				}

				public void mouseExited(MouseEvent e) {
					EvolutionCA.this.this_mouseExited(e);
				}
		 });
	     this.add(pchart,BorderLayout.CENTER);   
	 }
   }

   /**
    * Returns "" and blanks the id:title variable when the widget is hidden or there is no data;
    * when the widget is minimized only the title box is produced, with a null section passed to
    * HtmlGen.panelBox.
    */
   public String generateExtHTML(String id, Hashtable variables) {
		 if (!HWidget.getWidget(this.myId).getProperties().get("visible", true)) {
			 variables.put(id+":title","");
			 return "";
		 }
		 
		 Vector[] vdata = trouveCA(nbrMois);

		 Vector vId = vdata[0];
		 Vector vCa = vdata[1];

		 if (vId.size() == 0) {
			 variables.put(id+":title","");
			 return "";
		 }

		 boolean icontent = true;
		 String section = null;
		 String titre = nbrMois == 1 ? "Evolutin CA au cours du mois..." : "Evolution du CA au cours des " + nbrMois + " derniers mois...";
		 
		 icontent = !HWidget.getWidget(this.myId).getProperties().get("minimized", false);
		 
		 if (icontent) {
				 // Width follows the current home panel minus 62 pixels, or 900 when there is no
				 // home panel; height is fixed at 300.
				 int obj_w = (HomePanel.getCurrentHomePanel() != null ? HomePanel.getCurrentHomePanel().getWidth()-62 : 900);
				 int obj_h = 300;
				 // The classid carries the month count, e.g. ending in EvolutionCA_12M for twelve
				 // months.
				 String hobj = 	
					"<object classid=\"evdalor.exthtml.Objectized_Chart_EvolutionCA_" + nbrMois + "M\" name=\""+id+"\" id=\""+id+"\" border=\"0\">"+
					"<param name=\"objectWidth\" value=\""+obj_w+"\">" +
					"<param name=\"objectHeight\" value=\""+obj_h+"\">" +
					"</object>";
				 
				 section = 	
					"<table border=\"0\" cellpadding=\"0\" cellspacing=\"1\" width=\"100%\">" +
					"<tr><td align=\"center\" valign=\"top\" width=\"100%\">" + hobj + "</td></tr>" +
					"</table>"; 
		 	    switch (vId.size()) {
					case 0:
						variables.put(id+":title","");
						return "";
						
					default:
						// The title is rebuilt only when content is shown; a minimized widget
						// keeps the title assigned above.
						titre = "Evolution du CA au cours "+(nbrMois == 1 ? "du mois..." : "des " + nbrMois + " derniers mois...");
						break;
		 	    }
		 }
		 

		 // Callers read the title back from variables under id + ":title".
		 variables.put(id+":title",titre);

		 return HtmlGen.panelBox(id, titre, section);
   }

   private java.awt.Cursor mycurs = null;
   
   /**
    * Saves the chart's current cursor so mouseExited can put it back.
    */
   private void this_mouseEntered(MouseEvent e) {
     if (pchart != null) {
        mycurs = pchart.getCursor();
        pchart.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));   
     }
   }

   private void this_mouseExited(MouseEvent e) {
	  // Restores only if a cursor was saved on entry, then clears it so a repeated exit does
	  // nothing.
	  if (mycurs != null) {
	     if (pchart != null) {
	        pchart.setCursor(mycurs);
	     }
	     mycurs = null;
	  }
   }
   
   public void delegate(String commande) {
   }

   public void setMyId(String myId) {
	  this.myId = myId;
   }

   public String getMyId() {
	  return myId;
   }

   public void setNbrMois(int nbrMois) {
	  this.nbrMois = nbrMois;
   }

   public int getNbrMois() {
	  return nbrMois;
   }
}
