/*
 * Opens a window with three tabs, each holding a JFreeChart chart built from fixed sample values:
 * a 3D pie, vertical 3D bars and horizontal 3D bars. newFrame creates, packs and shows the frame.
 * The constructor first builds the tab panels in jbInit and then fills them with charts in
 * jbInit2, so the panels must exist before the charts are added.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;

public class TestJCharts extends JFrame {
  private JPanel jPanel1 = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JPanel jPanel2 = new JPanel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JPanel jPanel3 = new JPanel();
  private BorderLayout borderLayout3 = new BorderLayout();
  private JPanel jPanel4 = new JPanel();
  private BorderLayout borderLayout4 = new BorderLayout();

  public static void newFrame() {
    TestJCharts frame = new TestJCharts();
    // pack sizes the frame from jPanel1's preferred 600x500, replacing the 400x300 set in jbInit.
    frame.pack();
    frame.toFront();
    frame.setVisible(true);
  }

  public TestJCharts() {
    try {
      jbInit();
      jbInit2();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(400, 300));
    this.setTitle("TestJCharts");
    // The tabbed pane and everything added later hang off jPanel1, which becomes the content pane
    // here.
    this.setContentPane(jPanel1);
    jPanel1.setPreferredSize(new Dimension(600, 500));
    jPanel1.setLayout(borderLayout1);
    jPanel2.setBackground(Color.white);
    jPanel2.setLayout(borderLayout2);
    jPanel3.setLayout(borderLayout3);
    jPanel3.setBackground(Color.white);
    jPanel4.setLayout(borderLayout4);
    jPanel3.setBackground(Color.white);
    jTabbedPane1.addTab("Pie", jPanel2);
    jTabbedPane1.addTab("Bars", jPanel3);
    jTabbedPane1.addTab("VBars", jPanel4);
    jPanel1.add(jTabbedPane1, BorderLayout.CENTER);
  }

  private void jbInit2() throws Exception {
    DefaultPieDataset pieDSet = new DefaultPieDataset();
    pieDSet.setValue("Client 1",  300);
    pieDSet.setValue("Client 2",  95);
    pieDSet.setValue("Client 3",  30);
    pieDSet.setValue("Client 4",  10);
    pieDSet.setValue("Client 5",  5);
    // Arguments after the dataset turn on the legend and tooltips and turn off URL generation.
    JFreeChart chart = ChartFactory.createPieChart3D(
      "Top 5 des clients", pieDSet, true, true, false);
    // The cast holds because createPieChart3D builds a PiePlot3D; an alpha of 0.66 draws the
    // slices partly transparent.
    PiePlot3D piePlot = (PiePlot3D) chart.getPlot();
    piePlot.setBackgroundPaint(Color.white);
    piePlot.setForegroundAlpha(0.66f);
    jPanel2.add(new ChartPanel(chart), BorderLayout.CENTER);

    // addValue takes the value, then the series key, then the category key. Each month therefore
    // gets one bar per year, and the years appear in the legend.
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    dataset.addValue(10000, "2001", "janvier");
    dataset.addValue(20000, "2001", "f\u00e9vrier");
    dataset.addValue(30000, "2001", "mars");
    dataset.addValue(40000, "2001", "avril");
    dataset.addValue(50000, "2001", "mai");
    dataset.addValue(11000, "2002", "janvier");
    dataset.addValue(22200, "2002", "f\u00e9vrier");
    dataset.addValue(33330, "2002", "mars");
    dataset.addValue(44444, "2002", "avril");
    dataset.addValue(56000, "2002", "mai");
    JFreeChart chart2 = ChartFactory.createBarChart3D(
      null, "Mois", "CA",
      dataset, PlotOrientation.VERTICAL,
      true, true, false);
    CategoryPlot piePlot2 = (CategoryPlot) chart2.getPlot();
    piePlot2.setForegroundAlpha(0.66f);
    jPanel3.add(new ChartPanel(chart2), BorderLayout.CENTER);

    DefaultCategoryDataset dataset3 = new DefaultCategoryDataset();
    dataset3.addValue(1, "S\u00e9rie 1", "category1");
    dataset3.addValue(2, "S\u00e9rie 1", "category2");
    dataset3.addValue(3, "S\u00e9rie 1", "category3");
    // Same call as the vertical chart but laid out horizontally and with the legend off, since
    // there is a single series.
    JFreeChart chart3 = ChartFactory.createBarChart3D(
      null, "Mois", "CA",
      dataset3, PlotOrientation.HORIZONTAL,
      false, true, false);
    CategoryPlot categoryPlot = (CategoryPlot) chart3.getPlot();
    categoryPlot.setOutlineVisible(false);
    categoryPlot.setBackgroundPaint(Color.white);
    categoryPlot.setForegroundAlpha(0.66f);
    jPanel4.add(new ChartPanel(chart3), BorderLayout.CENTER);


  }
}
