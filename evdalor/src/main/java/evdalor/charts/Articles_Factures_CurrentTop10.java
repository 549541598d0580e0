/*
 * Ranks articles by net revenue over the invoices of the last nbrMois calendar months and shows
 * the best ten both as a Swing 3D pie chart and as an HTML panel. The static trouveTop10 scans the
 * shared PZ invoice list, sums amount and quantity per article reference, then pulls out up to ten
 * references in falling revenue order as four parallel vectors. addChart and generateExtHTML each
 * call it afresh, so the chart and the HTML table are computed separately. Construction only
 * stores settings; the chart is built only when makeChartUI is called.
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
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.general.DefaultPieDataset;

public class Articles_Factures_CurrentTop10 extends JPanel implements Generable { // pas de Ejectable ni  de Closable

	private BorderLayout borderLayout1 = new BorderLayout();
	private ChartPanel pchart = null;

  private String myId;

  public Articles_Factures_CurrentTop10() {}
  /**
   * Number of calendar months covered, counting the current one; 12 is kept when the no-argument
   * constructor is used.
   */
  private int nbrMois = 12;

  public Articles_Factures_CurrentTop10(String myId, int nbrMois) {
    super();
    this.myId=myId;
    this.nbrMois=nbrMois;
  }

  /**
   * Must be called after construction to lay out the panel and add the chart; any exception is
   * only printed, leaving the panel empty.
   */
  public void makeChartUI() {
    try {
      jbInit();
      addChart();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setBackground(Color.white);
  }
//---------------------------------------------------------------------------
	public static   int    getDocType()    { return 1; }
	public static   String getDocTypeStr() { return "Factures"; }
	public static   String getActionStr(int nb) { return nb>1 ? "facturés" : "facturé"; }
	/**
	 * Returns {references, revenues, designations, quantities}, index-aligned and sorted by
	 * falling revenue, with at most ten entries.
	 */
	private static final Vector[] trouveTop10(int nMois) {
  // With no clients, invoices or articles, four empty vectors are returned so callers can test
  // size without null checks.
  if (PZ.clients==null || PZ.clients.size()<1 ||
      PZ.factures==null || PZ.factures.size()<1 ||
      PZ.articles==null || PZ.articles.size()<1 ) return new Vector[] {
        new Vector(), new Vector(), new Vector(), new Vector()
      };
    Compta cpta = new Compta();
    Hashtable rarticles_names = new Hashtable();
    Hashtable rarticles_qt = new Hashtable();
    Hashtable rarticles_ca = new Hashtable();
    int  docType = getDocType();
    Date fsel = new Date();
    Date dsel = new Date();
    // Each step jumps to the last day of the previous month; for nMois=3 with today in mid-June
    // the loop gives May 31 then April 30, and the next line yields April 1, covering April, May
    // and June.
    for(int i=1;i<nMois;i++) {
      dsel = cpta.addDays(Compta.getFirstDayOfMonth(dsel), -1);
    }
    dsel = Compta.getFirstDayOfMonth(dsel); // premier du premier mois
    for(int i=0;i<PZ.factures.size();i++) {
        Facture tmpFact = PZ.factures.getFacture(i);
        if (tmpFact.getDocType() == docType ) {
            Date csel = tmpFact.getFastDate();
            // Both bounds are inclusive; invoices dated after the present moment are left out.
            if (csel.compareTo(dsel)>=0 && csel.compareTo(fsel)<=0) {
                double tauxTVAdeFact[] = new double[ tmpFact.getVoletCounter() ];
                for (int j=0;j<tmpFact.getVoletCounter();j++) {
                  tauxTVAdeFact[j] = tmpFact.getTauxTVA(j);
                  for (int k=0;k<tmpFact.getDetailsSize(j);k++) {
                    DetailsFacture df = tmpFact.getDetails(j,k);
                    // Lines without a reference cannot be grouped, so they are ignored.
                    if (df.getRef().length()>0) {
                      String tmpref = df.getRef();
                      // Presence in the revenue table marks whether this reference was seen
                      // before; the designation is kept from the first line met.
                      Double rQuant = (Double) rarticles_ca.get(tmpref);
                      if (rQuant == null) {
                        // The line amount is turned into a price through prixUnitaire using the
                        // volet's VAT rate and the invoice's TTC flag, then the line discount is
                        // subtracted.
                        double montant = cpta.prixUnitaire(df.getMontant(),tauxTVAdeFact[j],tmpFact.isFactureOnTTC());
                        montant -= cpta.remise(montant, df.getRemise());
                        rarticles_ca.put(tmpref,new Double(montant));
                        rarticles_names.put(tmpref,df.getDesignation());
                        rarticles_qt.put(tmpref,new Double(df.getQuantite()));
                      } else {
                        double montant = cpta.prixUnitaire(df.getMontant(),tauxTVAdeFact[j],tmpFact.isFactureOnTTC());
                        montant -= cpta.remise(montant,df.getRemise());
                        rarticles_ca.put(tmpref,new Double(rQuant.doubleValue() + montant));
                        rarticles_qt.put(tmpref,new Double(((Double)rarticles_qt.get(tmpref)).doubleValue() + df.getQuantite()));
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
    // Ten passes of a selection scan: each pass finds the current maximum and removes it, so the
    // order is descending without a full sort.
    for(int i=1;i<=10;i++) {
      double mCa = 0;
      String mId = null;
      String mDe = null;
      double mQt = 0;
      Enumeration enu = rarticles_ca.keys();
      while(enu.hasMoreElements()) {
        String cId = (String) enu.nextElement();
        Double cCa = (Double) rarticles_ca.get(cId);
        String cDe = (String) rarticles_names.get(cId);
        Double cQt = (Double) rarticles_qt.get(cId);
        double vcCa = cCa.doubleValue();
        // Comparison is strict and starts from zero, so references whose total is zero or negative
        // are never picked, and on equal totals the first one enumerated wins.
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
        // Only the revenue table is pruned, since it alone drives the enumeration; the name and
        // quantity tables are just looked up.
        rarticles_ca.remove(mId);
      }
    }
    return new Vector[] {vId, vCa, vDe, vQt};
	}
//---------------------------------------------------------------------------
  private void addChart() {
    Vector[] vdata = trouveTop10(nbrMois);
    Vector vId = vdata[0];
    Vector vCa = vdata[1];
    // With no data nothing is added and pchart stays null, which the cursor handlers check.
    if (vId.size()>0) {
      DefaultPieDataset pieDSet = new DefaultPieDataset();
      for(int i=0;i<vId.size();i++) {
        // The same key string is rebuilt below for setSectionPaint; both must match for the
        // colours to apply.
        pieDSet.setValue("Article Ref°"+(String)vId.elementAt(i),(Double)vCa.elementAt(i));
      }
      JFreeChart chart = ChartFactory.createPieChart3D(
                null, pieDSet, false, false, Locale.FRANCE
      );
      PiePlot p = (PiePlot)chart.getPlot();
      p.setOutlineVisible(false);
      p.setBackgroundPaint(Color.white);
      p.setForegroundAlpha(0.66f);
      PiePlot3D p3d = (PiePlot3D)p;
      for(int i=0;i<vId.size();i++) {
        // Colours are chosen by rank, so index i never exceeds 9 here.
        p3d.setSectionPaint("Article Ref°"+(String)vId.elementAt(i), HtmlGen.CCOL10[i]);
      }
      p3d.setStartAngle(180);
      p3d.setSimpleLabels(false);
      //--------------------------
      p3d.setLabelGenerator(null);
      // {0} is the section key, {1} the revenue with two decimals followed by the currency, {2}
      // the share as a French percentage.
      p3d.setToolTipGenerator(new StandardPieToolTipGenerator(
          "<html>{0}<br>CA:{1}"+Options.LocDevise+"<br>{2}</html>",
          new DecimalFormat("#0.00"), NumberFormat.getPercentInstance(Locale.FRANCE))
      );
      //--------------------------
      pchart = new ChartPanel(chart, false, true, false, false, true);
      // The cursor is forced to the default while the pointer is over the chart and put back on
      // exit.
      pchart.addMouseListener(new MouseAdapter() {
          @Override
         public void mouseEntered(MouseEvent e) { this_mouseEntered(e); }
          @Override
         public void mouseExited(MouseEvent e) { this_mouseExited(e); }
         });
      add(pchart, BorderLayout.CENTER);
    }
  }
//---------------------------------------------------------------------------
  private static String _gen_articleTR(String bullet,String ref,String descr,double quant,double ca,String tdStyle) {
    // The onmouseclick attribute carries a SHOW_ARTICLE command with the reference; ref and
    // designation pass through checkBodyText, and "{N}" markers in the designation become line
    // breaks first.
    String tr = "<tr onmouseclick=\"SHOW_ARTICLE "+ref+"\">"+
                "<td align=\"center\" valign=\"middle\" width=\"20\" style=\""+tdStyle+"\"><img src=\""+ExtHTMLBuilder.myURL("exthtml/"+bullet).toString()+"\"></td>"+
                "<td align=\"left\" valign=\"middle\" width=\"20%\" style=\""+tdStyle+"\">"+HtmlBase.checkBodyText(ref)+"</td>"+
                "<td align=\"left\" valign=\"middle\" width=\"40%\" style=\""+tdStyle+"\">"+HtmlBase.checkBodyText(Options.replaceCSeq(descr,"{N}","<br>"))+"</td>"+
                "<td align=\"right\" valign=\"middle\" width=\"20%\" style=\""+tdStyle+"\">"+new Compta().toPriceAmount(quant)+"</td>"+
                "<td align=\"right\" valign=\"middle\" width=\"20%\" style=\""+tdStyle+"\">"+new Compta().toSumAmount(ca)+"&nbsp;"+Options.LocDevise+"</td>"+
                "</tr>";
    return tr;
    }
//---------------------------------------------------------------------------
  public String generateExtHTML(String id, Hashtable variables) {
    // A hidden widget produces no markup and an empty title, so the host page shows nothing for
    // it.
    if (!HWidget.getWidget(myId).getProperties().get("visible",true)) {
      variables.put(id+":title","");
      return "";
    }
    Vector[] vdata = trouveTop10(nbrMois);
    Vector vId = vdata[0];
    Vector vCa = vdata[1];
    Vector vDe = vdata[2];
    Vector vQt = vdata[3];
    // Without ranked articles the panel is dropped in the same way as when hidden.
    if (vId.size()==0) {
      variables.put(id+":title","");
      return "";
    }
    boolean icontent = true;
    String section = null;
    // Generic title; it stays in use when the widget is minimized, in which case section remains
    // null and only the title box is generated.
    String titre = nbrMois==1 ? "Palmarès des meilleurs articles "+getActionStr(2)+" du mois..." : "Palmarès des meilleurs articles "+getActionStr(2)+" depuis les "+nbrMois+" derniers mois...";
    icontent = !HWidget.getWidget(myId).getProperties().get("minimized",false);
    if (icontent) {
      int obj_w = 230;
      int obj_h = 200;
      // The classid names a chart class built from the document type and month count, e.g.
      // nbrMois=12 gives Objectized_Chart_Articles_Factures_CurrentTop10_12M.
      String hobj = "<object classid=\"evdalor.exthtml.Objectized_Chart_Articles_"+getDocTypeStr()+"_CurrentTop10_"+nbrMois+"M\" "+
                "name=\""+id+"\" id=\""+id+"\" border=\"0\">"+
                "<param name=\"objectWidth\" value=\""+obj_w+"\">"+
                "<param name=\"objectHeight\" value=\""+obj_h+"\">"+
                "</object>";
      String table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";
      for(int i=0;i<vId.size();i++) {
        // Row i gets bullet image VCOL10[i] and an alternating background by index.
        table += _gen_articleTR(HtmlGen.VCOL10[i],
                                (String)vId.elementAt(i), (String)vDe.elementAt(i),
                                ((Double)vQt.elementAt(i)).doubleValue(),((Double)vCa.elementAt(i)).doubleValue(),
                                HtmlGen.altBackground(i));
      }
      table += "</table>";
      section = "<table border=\"0\" cellpadding=\"0\" cellspacing=\"1\" width=\"100%\"><tr>"+
                "<td align=\"center\" valign=\"top\" width=\""+obj_w+"\">"+hobj+"</td>"+
                "<td align=\"center\" valign=\"top\" width=\"100%\">"+table+"</td></tr>"+
                "</table>";
      // The title is refined to the actual count: one article uses the singular form, otherwise
      // the number found, e.g. 7, is stated.
      switch(vId.size()) {
        case 0: variables.put(id+":title",""); return "";
        case 1: titre = "Votre meilleur article "+getActionStr(1)+" "+(nbrMois==1 ? "du mois..." : "depuis les "+nbrMois+" derniers mois...");
                break;
        default:
                titre = "Palmarès des "+vId.size()+" meilleurs articles "+getActionStr(2)+" "+(nbrMois==1 ? "du mois..." : "depuis les "+nbrMois+" derniers mois...");
                break;
      }
    }
    // The title is also published under id+":title" for the page that embeds this panel.
    variables.put(id+":title",titre);
    return HtmlGen.panelBox(id, titre, section);
  }
//---------------------------------------------------------------------------
  @Override
  public void delegate(String commande) {
  }
//---------------------------------------------------------------------------
  private Cursor mycurs = null;
  /**
   * The current cursor is saved only when the chart exists, so mouseExited restores only what was
   * saved here.
   */
  private void this_mouseEntered(MouseEvent e) {
    if (pchart!=null) {
      mycurs = pchart.getCursor();
      pchart.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }
  private void this_mouseExited(MouseEvent e) {
    // mycurs is cleared after restoring so a second exit without an enter does nothing.
    if (mycurs!=null) {
      if (pchart!=null) pchart.setCursor(mycurs);
      mycurs = null;
    }
  }
//----------------------------------------------------------------------------
  public void setMyId(String myId) {
    this.myId = myId;
  }
//----------------------------------------------------------------------------
  public String getMyId() {
    return myId;
  }
//---------------------------------------------------------------------------
  public void setNbrMois(int nbrMois) {
    // Takes effect at the next trouveTop10 call; an already built chart is not rebuilt.
    this.nbrMois = nbrMois;
  }
//----------------------------------------------------------------------------
  public int getNbrMois() {
    return nbrMois;
  }

}
