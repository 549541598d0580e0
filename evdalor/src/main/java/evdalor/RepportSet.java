/*
 * Shows a report as paged HTML in a zoomable preview, and lets the user print it, copy it, export
 * it (CSV/TXT, XML, HTML, PDF) or email it as a PDF attachment. Content arrives either directly
 * through one of the setContent overloads, or indirectly through setExtRapport, after which
 * setVisible(true) starts a worker thread that fetches the HTML and export rows. The worker then
 * swaps the progress placeholders for the report and its button column. The export vector feeds
 * the CSV, XML, HTML and clipboard actions, whose buttons stay disabled until setExport receives a
 * non-empty vector. The mailBody, mailTo and mailSubject values set from outside feed the
 * accompanying letter at print time and the email dialog.
 */
package evdalor;

import evdalor.html.HtmlDoc;
import evdalor.lnf.ClearPanel;
import evdalor.pageeditor.PageEditorPane;
import evdalor.pageeditor.PreviewEditorPane;
import evdalor.pageeditor.PrintableEditorPane;
import evdalor.rapportsforge.RapportsForge;

import beui.BeHiddenTabbedPane;
import beui.BeProgressPanel;
import beui.BeTabsGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class RepportSet extends JFrame {
	
	/**
	 * Print font choices compared with prnFont in setContent(Vector): FONT_SMALL selects
	 * Options.prn_fontHeight4, and any other value keeps Options.prn_fontHeight3.
	 */
	public final int FONT_NORMAL = 0;
	public final int FONT_SMALL = 1;
	
	/**
	 * Right-hand column holding the export and communication strips with their buttons, stacked by
	 * flowLayout1.
	 */
	private  ClearPanel jPanel1 = new ClearPanel();
	private  RoundButton jButton1 = new RoundButton();
	private  BorderLayout borderLayout1 = new BorderLayout();
	private  BeScrollPane jScrollPane1 = new BeScrollPane();
	/**
	 * Holds the report HTML; its getText() is the source for printing, PDF output and the emailed
	 * attachment.
	 */
	private  PageEditorPane jTextArea1 = new PageEditorPane();
	/**
	 * Paints a LinenPanel resized to this panel as the background before normal painting; jbInit
	 * makes this panel non-opaque, so super.paintComponent does not fill over the linen.
	 */
	private  JPanel contentPanel = new JPanel() {
     private LinenPanel linenPanel = new LinenPanel();
     public void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D)g;
			linenPanel.setSize(getWidth(), getHeight());
			linenPanel.paintComponent(g2);
			super.paintComponent(g);
     }
	};
	/**
	 * Lines last passed to setContent(Vector); nothing else here reads them, and closing clears
	 * them.
	 */
	private  Vector listing;
	/**
	 * Rows used by the CSV/TXT, XML, HTML and clipboard actions; null until setExport, and those
	 * buttons are enabled only once it holds at least one row.
	 */
	private  Vector export;
	/**
	 * When non-null, each setVisible(true) loads the content from this forge on a separate thread
	 * instead of expecting setContent to have been called.
	 */
	private  RapportsForge rapport = null;
	
	/**
	 * When non-null, printed as a letter ahead of the report by imprimer and imprimerPDF (which
	 * may replace it with the user's edited HTML) and used as the start of the email body.
	 */
	private  String mailBody = null;
	private  String mailTo = null;
	private  String mailSubject = null;
	private  boolean exportFlag = false;
	private  StripPanel exporter = new StripPanel("Exporter");
	private  StripPanel communiquer = new StripPanel("Communiquer");
	private  VFlowLayout flowLayout1 = new VFlowLayout();
	/**
	 * Must be set before setContent(Vector) to take effect; setExtRapport copies it from the
	 * forge.
	 */
	int prnFont = FONT_NORMAL;
	RoundButton jButton2 = new RoundButton();

	/**
	 * Each StripButton overrides this_actionPerformed so a click reaches the matching
	 * jButtonN_actionPerformed handler of this frame.
	 */
	StripButton jButton3 = new StripButton("Exporter en CSV/TXT...",
							"toCsv32.png",
							"Exporter le rapport vers un fichier CSV/TXT...") {
		public void this_actionPerformed(ActionEvent e) {
			jButton3_actionPerformed(e);
	  	}
	};
	StripButton jButton8 = new StripButton("Exporter en XML...",
							"toXml32.png",
							"Exporter le rapport vers un fichier XML...") {
		public void this_actionPerformed(ActionEvent e) {
			jButton8_actionPerformed(e);
	  	}
	};
	StripButton jButton9 = new StripButton("Exporter en HTML...",
							"toText-web32.png",
							"Exporter le rapport vers un fichier HTML...") {
		public void this_actionPerformed(ActionEvent e) {
			jButton9_actionPerformed(e);
	  	}
	};
	StripButton jButton4 = new StripButton("Copier tout...",
							"edit-copy32.png",
							"Copier tout le rapport dans le presse-papier...") {
		public void this_actionPerformed(ActionEvent e) {
			jButton4_actionPerformed(e);
	  	}
	};
	StripButton jButton6 = new StripButton("Exporter en PDF...",
							"toPDF32.png",
							"Exporter tout le rapport vers un fichier PDF Adobe Reader...") {
		public void this_actionPerformed(ActionEvent e) {
			jButton6_actionPerformed(e);
	  	}
	};
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel4 = new JLabel();
	StripButton jButton7 = new StripButton("Envoyer par email...",
							"toMail32.png",
							"Envoyer le rapport par email...") {
		public void this_actionPerformed(ActionEvent e) {
			jButton7_actionPerformed(e);
	  	}
	};
	Border border1;
	BorderLayout borderLayout2 = new BorderLayout();
	Border border2;
	JPanel jPanel2 = new JPanel();
	/**
	 * Preview wrapper around jTextArea1; the four zoom buttons call setZoom on it.
	 */
	private  PreviewEditorPane jPanel3 = new PreviewEditorPane();
	JPanel jPanel4 = new JPanel();
	/**
	 * Zoom buttons: jButton12 is 50%, jButton5 100%, jButton10 150% and jButton11 200%.
	 */
	GlassButton jButton5 = new GlassButton();
	GridLayout gridLayout1 = new GridLayout();
	GlassButton jButton10 = new GlassButton();
	GlassButton jButton11 = new GlassButton();
	Border border3;
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	ClearPanel jPanel6 = new ClearPanel();
	BeTabsGroup jPanel7 = new BeTabsGroup();
	JLabel jLabel5 = new JLabel();
	BorderLayout borderLayout4 = new BorderLayout();
	Border border4;
	GlassButton jButton12 = new GlassButton();
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	/**
	 * Centre area: jbInit adds the progress panel jPanel9 first and contentPanel second; the
	 * report is shown by selecting contentPanel.
	 */
	BeHiddenTabbedPane jTabbedPane1 = new BeHiddenTabbedPane();
	BeProgressPanel jPanel9 = new BeProgressPanel();
	/**
	 * East area: the blank jPanel10 is added first and jPanel5 (buttons, zoom, print, close)
	 * second; jPanel5 is selected once the report is ready.
	 */
	BeHiddenTabbedPane jTabbedPane2 = new BeHiddenTabbedPane();
	ClearPanel jPanel10 = new ClearPanel();
	JLabel jLabel6 = new JLabel();
	Border border5 = BorderFactory.createEmptyBorder();
	GridLayout gridLayout2 = new GridLayout();
	/**
	 * Any exception from jbInit is only printed, so the frame can come up partly built; pack then
	 * resizes the frame to its preferred size, replacing the 844x552 set in jbInit.
	 */
	public RepportSet() {
		try  {
			jbInit(); 
		} catch(Exception e) {
			e.printStackTrace();
		}
		pack();
	}
	
	/**
	 * Centres a new frame over PZ.application's bounds. Example: a 1000x800 window at (100,50) and
	 * a 950x600 frame give x = (1000-950)/2+100 = 125 and y = (800-600)/2+50 = 150; a frame larger
	 * than the window gets a position left of or above it.
	 */
	public static RepportSet createRepportSet(){
		RepportSet nrap = new RepportSet();
		Dimension nrapSize = nrap.getPreferredSize();
		Dimension frmSize = PZ.application.getSize() ;
		Point loc = PZ.application.getLocation();
		nrap.setLocation(
			(frmSize.width - nrapSize.width) / 2 + loc.x,  
			(frmSize.height - nrapSize.height) / 2 + loc.y
		);
		return(nrap);
	}
	
	
	/**
	 * Builds a Paper from the Options page size and margins and gives it to jTextArea1, so the
	 * on-screen page breaks use the same geometry as imprimer and imprimerPDF; both setContent
	 * overloads call this before setText.
	 */
	private void setPageFormat(){
		PageFormat pageFormat = Options.getPageFormat( );
		
		Paper pp = new Paper( );
		pp.setSize(Options.printerPageWidth() , Options.printerPageHeight()) ;
		pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin(),
							Options.printerWidth(), Options.printerHeight());
		pageFormat.setPaper(pp);
		jTextArea1.setPageFormat(pageFormat);
	}
	
	/**
	 * Builds the whole component tree; the layout steps come first and the nesting (add calls)
	 * after, so reordering only matters for the add calls, whose order sets tab and column order.
	 */
	private void jbInit() throws Exception {
		this.setIconImages(PZ.WindowIcons);
		border5     = BorderFactory.createEmptyBorder(4, 4, 4, 4);
		border1     = BorderFactory.createLineBorder(Color.white,4);
		border2     = BorderFactory.createEmptyBorder();
		border3     = BorderFactory.createEmptyBorder(8, 8, 4, 8);
		border4     = BorderFactory.createEmptyBorder(0, 0, 4, 0);
		this.getContentPane().setBackground(SystemColor.window);
		this.setTitle("Rapport et exportation de données");
		this.getContentPane().setLayout(borderLayout2);
		this.setSize(new Dimension(844, 552));
		this.addWindowListener(new RepportSet_this_windowAdapter(this));
		jButton1.setBackground(Color.white);
		jButton1.setBorder(border2);
		jButton1.setMaximumSize(new Dimension(83, 21));
		jButton1.setMinimumSize(new Dimension(83, 21));
		jButton1.setPreferredSize(new Dimension(83, 21));
		jButton1.setText("Fermer");
		jButton1.addActionListener(new RepportSet_jButton1_actionAdapter(this));
		// Minimum and preferred height are the smaller of 570 and PZ.getScreenMaxWindowHeight(),
		// keeping the frame within that height after pack.
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.getViewport().setBackground(new Color(240,240,240));		
		jScrollPane1.setBorder(border2);
		jScrollPane1.setMinimumSize(new Dimension(750, Math.min(570,PZ.getScreenMaxWindowHeight()) ));
		jScrollPane1.setPreferredSize(new Dimension(750, Math.min(570,PZ.getScreenMaxWindowHeight() )));
		jScrollPane1.setOpaque(false);
		jScrollPane1.getViewport().setOpaque(false);
		jPanel1.setBackground(UIManager.getColor("Panel.background"));
		jPanel1.setMaximumSize(new Dimension(200, 32767));
		jPanel1.setMinimumSize(new Dimension(200, 37));
		jPanel1.setOpaque(true);
		jPanel1.setPreferredSize(new Dimension(200, 37));
		jPanel1.setBottomBorder(false);
		jPanel1.setRightBorder(false);
		jPanel1.setTopBorder(false);
		contentPanel.setLayout(borderLayout1);
		contentPanel.setOpaque(false);
		exporter.setGlossy(false);
		exporter.setLeftConnected(true);
		exporter.setRightBorderOmitted(true);
		exporter.setRightConnected(true);
		exporter.setTopConnected(true);
		exporter.setUseIcon(true);
		communiquer.setGlossy(false);
		communiquer.setLeftConnected(true);
		communiquer.setRightConnected(true);
		communiquer.setRightBorderOmitted(true);
		communiquer.setUseIcon(true);
		jButton2.setBackground(Color.white);
		jButton2.setBorder(border2);
		jButton2.setMaximumSize(new Dimension(83, 21));
		jButton2.setMinimumSize(new Dimension(83, 21));
		jButton2.setOpaque(false);
		jButton2.setPreferredSize(new Dimension(83, 21));
		jButton2.setBorderPainted(false);
		jButton2.setContentAreaFilled(false);
		jButton2.setText("Imprimer");
		jButton2.addActionListener(new RepportSet_jButton2_actionAdapter(this));
		// Buttons that read the export vector start disabled; setExport enables them. The PDF
		// button (jButton6) and the email button (jButton7) stay enabled because they print
		// jTextArea1's text instead.
		jButton3.setEnabled(false);
		jButton3.setConnected(false);
		jButton8.setEnabled(false);
		jButton8.setConnected(false);
		jButton9.setEnabled(false);
		jButton9.setConnected(false);
		jButton4.setEnabled(false);
		jButton4.setConnected(false);
		jButton6.setConnected(false);
		jLabel1.setMaximumSize(new Dimension(200, 4));
		jLabel1.setMinimumSize(new Dimension(180, 4));
		jLabel1.setPreferredSize(new Dimension(190, 4));
		jLabel1.setText(" ");
		jLabel2.setMaximumSize(new Dimension(190, 4));
		jLabel2.setMinimumSize(new Dimension(180, 4));
		jLabel2.setPreferredSize(new Dimension(190, 4));
		jLabel2.setText(" ");
		jLabel4.setMaximumSize(new Dimension(200, 4));
		jLabel4.setMinimumSize(new Dimension(180, 4));
		jLabel4.setPreferredSize(new Dimension(190, 4));
		jLabel4.setText(" ");
		jTextArea1.setOpaque(false);
		jTextArea1.setEditable(false);
		jPanel2.setBackground(new Color(242, 242, 242));
		jPanel2.setOpaque(false);
		jPanel4.setBorder(border3);
		jPanel4.setMinimumSize(new Dimension(190, 32));
		jPanel4.setOpaque(false);
		jPanel4.setPreferredSize(new Dimension(190, 32));
		jPanel4.setLayout(gridLayout1);
		jButton5.setFont(new Font("Dialog", 0, 10));
		jButton5.setForeground(Color.black);
		jButton5.setText("100%");
		jButton5.setLeftConnected(true);
		jButton5.setRightConnected(true);
		jButton5.addActionListener(new RepportSet_jButton5_actionAdapter(this));
		gridLayout1.setColumns(4);
		jButton10.setFont(new Font("Dialog", 0, 10));
		jButton10.setForeground(Color.black);
		jButton10.setText("150%");
		jButton10.setLeftConnected(true);
		jButton10.setRightConnected(true);
		jButton10.addActionListener(new RepportSet_jButton10_actionAdapter(this));
		jButton11.setFont(new Font("Dialog", 0, 10));
		jButton11.setForeground(Color.black);
		jButton11.setText("200%");
		jButton11.setLeftConnected(true);
		jButton11.setRightConnected(false);
		jButton11.addActionListener(new RepportSet_jButton11_actionAdapter(this));
		flowLayout1.setVgap(0);
		flowLayout1.setHgap(0);
		jPanel1.setLayout(flowLayout1);
		jPanel5.setLayout(borderLayout3);
		jPanel6.setMinimumSize(new Dimension(10, 84));
		jPanel6.setPreferredSize(new Dimension(10, 84));
		jPanel6.setBottomBorder(false);
		jPanel6.setRightBorder(false);
		jPanel6.setLayout(borderLayout5);
		jLabel5.setBackground(Color.darkGray);
		jLabel5.setFont(new Font("Dialog", 1, 10));
		jLabel5.setForeground(Color.gray);
		jLabel5.setBorder(border4);
		jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel5.setText("Zoom");
		jPanel7.setLayout(borderLayout4);
		jPanel7.setLeftOffset(-2);
		jPanel7.setRightOffset(-2);
		jPanel7.setTopConnected(true);
		jButton12.setFont(new Font("Dialog", 0, 10));
		jButton12.setForeground(Color.black);
		jButton12.setText("50%");
		jButton12.setRightConnected(true);
		jButton12.addActionListener(new RepportSet_jButton12_actionAdapter(this));
		jPanel8.setBorder(border5);
		jPanel8.setOpaque(false);
		jPanel8.setLayout(gridLayout2);
		jPanel9.setBackground(new Color(242, 242, 242));
		jPanel9.setOpaque(true);
		jPanel9.setAutoCenter(true);
		// The progress animation runs until the report tab is selected, where setRunning(false) is
		// called.
		jPanel9.setRunning(true);
		jTabbedPane2.setMaximumSize(new Dimension(200, 32767));
		jPanel10.setBottomBorder(false);
		jPanel10.setRightBorder(false);
		jPanel10.setTopBorder(false);
		jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel6.setText("<html><br><br><br><br><br><br><br><br><br><br><br><br><br>" +
					"<p align=center>Préparation du rapport en cours...</p>" +
					"<p align=center>Veuillez patienter un moment.</p></html>");
		jLabel6.setVerticalAlignment(SwingConstants.CENTER);
		gridLayout2.setHgap(4);
		gridLayout2.setVgap(4);
		// Adds the buttons to the column in display order; the empty labels act as 4-pixel
		// spacers.
		jPanel1.add(exporter, null);
		jPanel1.add(jButton4, null);
		jPanel1.add(jButton3, null);
		jPanel1.add(jButton8, null);
		jPanel1.add(jButton9, null);
		jPanel1.add(jButton6, null);
		jPanel1.add(jLabel4, null);
		jPanel1.add(communiquer, null);
		jPanel1.add(jButton7, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(jLabel1, null);
		getContentPane().add(jTabbedPane2,  BorderLayout.EAST);
		jTabbedPane2.add(jPanel10,  "jPanel10");
		jTabbedPane2.add(jPanel5,  "jPanel5");
		getContentPane().add(jTabbedPane1,  BorderLayout.CENTER);
		jTabbedPane1.add(jPanel9,   "jPanel9");
		jPanel9.add(jLabel6,  BorderLayout.CENTER);
		contentPanel.add(jScrollPane1,  BorderLayout.CENTER);
		jTabbedPane1.add(contentPanel,   "jScrollPane1");
		// Nesting inside the viewport is jPanel2, then the zoomable jPanel3, then jTextArea1.
		jScrollPane1.getViewport().add(jPanel2, null);
		jPanel2.add(jPanel3, null);
		jPanel3.add(jTextArea1, null);
		// The buttons are also registered with their strip's subPanel, in addition to being added
		// to jPanel1 above.
		exporter.subPanel.addElement(jButton4);
		exporter.subPanel.addElement(jButton3);
		exporter.subPanel.addElement(jButton8);
		exporter.subPanel.addElement(jButton9);
		exporter.subPanel.addElement(jButton6);
		exporter.setStripVisible(true);
		communiquer.subPanel.addElement(jButton7);
		jButton7.setConnected(false);
		communiquer.setStripVisible(true);
		jPanel4.add(jButton12, null);
		jPanel4.add(jButton5, null);
		jPanel4.add(jButton10, null);
		jPanel4.add(jButton11, null);
		jPanel5.add(jPanel1,  BorderLayout.CENTER);
		jPanel8.add(jButton2, null);
		jPanel8.add(jButton1, null);
		jPanel6.add(jPanel7,  BorderLayout.CENTER);
		jPanel6.add(jPanel8,  BorderLayout.SOUTH);
		jPanel7.add(jLabel5,  BorderLayout.SOUTH);
		jPanel7.add(jPanel4,  BorderLayout.CENTER);
		jPanel5.add(jPanel6,  BorderLayout.SOUTH);
		// SIMPLE_SCROLL_MODE makes the viewport repaint its whole contents on every scroll instead
		// of copying pixels.
		jScrollPane1.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		// Marks 100% as the selected zoom at start; each zoom handler keeps exactly one of the
		// four buttons in the selected colour.
		jButton5.setBackground( PZ.selectedGlassButton );
		jButton11.setBackground( PZ.unSelectedGlassButton );
		jButton12.setBackground( PZ.unSelectedGlassButton );
		jButton10.setBackground( PZ.unSelectedGlassButton );
	}
	
	/**
	 * Joins the lines with a trailing "\n" each (["a","b"] gives "a\nb\n") and wraps them in an
	 * HTML page with a monospaced body font. Every element must be a String, or the cast throws;
	 * an empty vector gives an empty body.
	 */
	public void setContent(Vector lst) {
		listing = lst;
		String bcontent = "";
		for(int i = 0; i < lst.size(); i++) {
			bcontent += ((String) lst.elementAt(i)) + "\n";
		}
		// Uses prnFont as it is at call time; changing it later does not restyle text already set.
		int fontSize = Options.prn_fontHeight3 ;
		if (	  prnFont == this.FONT_SMALL ) {
			  fontSize = Options.prn_fontHeight4;
		}
		String body =
				"<html>"+
				"<head>" +
				"<style> " +
				"body { font-family:monospaced; font-size:"+fontSize+"px; } " +
				"</style>"+
				"</head>"+
				"<body>"+
				HtmlDoc.checkBodyText(bcontent) + 
				"</body>" +
				"</html>";
        // The page format is applied before setText, so the text is paginated with the Options
        // geometry.
        setPageFormat () ;
		jTextArea1.setMasterWindow(this);
		jTextArea1.setText(body);	
	}
	
	/**
	 * Only records the forge and its font type; the content is fetched later, by setVisible(true).
	 * The argument must not be null, because getFontType is called on it.
	 */
	public void setExtRapport(RapportsForge rap) {
		rapport = rap;
		setPrnFont(rapport.getFontType());
	}
	
	
	/**
	 * Takes a complete HTML document as is: no wrapping, and prnFont is not applied.
	 */
	public void setContent(String htmlBody) {
        setPageFormat () ;
		jTextArea1.setMasterWindow(this);
		jTextArea1.setText(htmlBody);
	}
	

	// Hands the report content to the event thread, which sets it into the frame, then shows it
	private class Thread_setVisible extends Thread{
		RapportsForge frap;
		RepportSet fself;
		Thread_setVisible(RapportsForge frap_a, RepportSet fself_a){
			frap = frap_a; fself = fself_a;
		}
		/**
		 * The EDT block runs through invokeAndWait, so the content and export rows are in place
		 * before the tab switch is queued. Loading errors are only printed and the switch still
		 * happens, so the progress panel is always replaced.
		 */
		public void run(){
			try{
				javax.swing.SwingUtilities.invokeAndWait(new Runnable(){
					public void run(){
						// Copies the current size of the progress panel, which fills the same
						// centre area, as the scroll pane's preferred size.
						fself.jScrollPane1.setPreferredSize(fself.jPanel9.getSize());
						fself.setContent(frap.getShtml());
						fself.setExport(frap.getExport());
					}
				});
			}
			catch(Exception e){
				System.out.println("Making Repport Exception... (1)");
				e.printStackTrace();
			}
			// Queues the tab switch as a named TaskList task and then calls invokeNext; the switch
			// selects the report and button tabs and stops the progress animation.
			TaskList.addInvoker(
					new Task(){
						public void run(){
							try{
								fself.jTabbedPane1.setSelectedComponent(fself.contentPanel);
								fself.jTabbedPane2.setSelectedComponent(fself.jPanel5);
								fself.jPanel9.setRunning(false);
							}
							catch(Exception e){
								System.out.println("Making Repport Exception... (2)");
								e.printStackTrace();
							}
						}
					},
					"Refresh RepportSet Frame");
			TaskList.invokeNext();
		}
	}
	
	/**
	 * Shows the frame first so the progress panel is visible while loading. With a forge, each
	 * call with true starts a new loading thread. Without one, content must already have been set
	 * through setContent, and the tabs are switched at once on the calling thread.
	 */
	public void setVisible(boolean b) {
		super.setVisible(b);
		if(b) {
			if(rapport != null) {
				Thread_setVisible filling = new Thread_setVisible(rapport, this);
				filling.start();
			}
			else {
				jTabbedPane1.setSelectedComponent(contentPanel);
				jTabbedPane2.setSelectedComponent(jPanel5);
				jPanel9.setRunning(false);	
			}
		}
	}
	
	/**
	 * Enables the four export-dependent buttons only for a non-empty vector; null or empty stores
	 * the value but never disables buttons already enabled.
	 */
	public void setExport(Vector lst) {
		export = lst;
		if(export != null && export.size() > 0 ) {
			exportFlag = true;
			jButton3.setEnabled(true);
			jButton8.setEnabled(true);
			jButton9.setEnabled(true);
			jButton4.setEnabled(true);
		}
	}
	
	/**
	 * Only affects later setContent(Vector) calls.
	 */
	public void setPrnFont(int fontType) {
		prnFont = fontType;
	}
	
	// Imprimer avec des paramètres
	private void imprimer() {
		// When a letter text exists and the user agrees to include it, a text box opens prefilled
		// with the city, today's date, vertical spacing derived from Options, and mailBody.
		// Confirming replaces mailBody with the edited body rendered in the letter font, which
		// later prints and emails also use; cancelling sets allContent to null, abandoning the
		// print.
		String allContent = jTextArea1.getText();
		String restext = null;
		Book book = null;
       	if (mailBody != null && MsgBox.ouiNon(PZ.application,
					"Texte d'accompagnement...",
					"OptionPane.questionIcon",
				"Un texte d'accompagnement est disponible pour ce type de rapport.\n\n" +
       				"Souhaitez-vous l'inclure à l'impression ?\n" )) {
			restext = MsgBox.betextBox(
				PZ.application,
			    "Texte d'accompagnement",
			    HtmlDoc.checkBodyText(
				    HtmlDoc.escape(Options.rappelVille) + ", le " +	Compta.toDate(new Date()) + "." +
				    HtmlDoc.sHSpaceToLines			   (
					    Options.pct2cm(Options.prn_detailsDeltaY,
	            		Options.pica2cm((int)(Options.printerHeight()))), Options.prn_fontHeight3) +
	              		mailBody));
			this.toFront() ;
			if (restext != null ){
				mailBody = HtmlDoc.sHtml(
					Options.prn_fontName2, Options.prn_fontHeight3, HtmlDoc.getBody(restext));
			} else {
				allContent = null ;
			}
		}
		// The paper starts from the Options geometry; if the print dialog returns a paper, that
		// paper replaces it. A null dialog result means the user cancelled, and nothing is
		// printed.
		if ( allContent != null ){
			MyServiceUI mServUI = new MyServiceUI();
			PrinterJob printJob = mServUI.printJob;
			PageFormat pageFormat = printJob.defaultPage();
			Paper pp = new Paper( );
			pp.setSize(Options.printerPageWidth() , Options.printerPageHeight()) ;
			pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin(),
								Options.printerWidth(), Options.printerHeight());
			pageFormat.setPaper(pp);
			try {
				if (mServUI.printDialog() != null) {
					if ( mServUI.getPaper() != null ) { pageFormat.setPaper(mServUI.paper) ;}
				
					Imprimer impr = new Imprimer(pageFormat);
					if (mailBody != null){
						// The letter becomes the first part of the book and the report is appended
						// after it. The report's printable receives the letter's page count as an
						// offset. Example: a 1-page letter and a 3-page report give a 4-page book
						// with offset 1. Only page 0's printable and format are appended, with the
						// report's full page count.
						book = impr.imprimerHTMLSourceCourrier("Lettre", mailBody, PZ.client);
					}
					Book book1 = impr.imprimerHTMLSource("Rapport", allContent);
					if (book == null){
						book = book1;
					}
					else {
						((PrintableEditorPane)book1.getPrintable(0)).setOriginalPageIndexoffset(book.getNumberOfPages());
						book.append(book1.getPrintable(0), book1.getPageFormat(0), book1.getNumberOfPages());
					}
					// Prints with the attributes gathered by the dialog; a PrinterException is
					// shown in a message box, and other exceptions propagate to the caller.
					printJob  .setPageable (book);
					printJob  .print       (mServUI.attributes);
				}
			}
			catch (PrinterException exception) {
				JOptionPane.showMessageDialog(this, exception);   
			}
       }
	}

	/**
	 * Empties the editor and detaches it from this frame, drops every content and mail reference,
	 * asks for finalization and garbage collection, then disposes the frame. The event is not
	 * read, so the close button passes null.
	 */
	void this_windowClosing(WindowEvent e) {
		jTextArea1.setMasterWindow(null);
		jTextArea1.setText("");
		listing = null;
		export = null;
		rapport = null;
		mailBody = null;
		mailTo = null;
		mailSubject = null;
		System.runFinalization();
		System.gc();
		this.dispose();
	}

	/**
	 * Requires a configured SMTP server. It writes the report alone, without the letter, to
	 * Rapport.pdf in the user directory, waiting until the file is done, then opens the mail
	 * dialog with the file attached on send.
	 */
	void jButton7_actionPerformed(ActionEvent e) {
		if(Options.smtpServer.length() == 0){
			MsgBox.ok(this,
			 "Configuration de la messagerie...",
			 "OptionPane.warningIcon",
			 "\nLe système de messagerie ne semble pas configuré correctement.\n"+
			 "Vous devez configurer le service de messagerie dans la fenêtre d'Options pour pouvoir envoyer des emails.",
			 "Abandonner");
		} else {
			String fname = PZ.getUserDir() + "Rapport.pdf"; 
			imprimerPDF_wait(fname);
			String mto = mailTo;
			String msubject = mailSubject;
			// Defaults are: an empty recipient, subject "Rapport:", and a body of mailBody (or ""
			// when null) followed by a blank line and the configured signature.
			String mbody = (mailBody!=null?mailBody:"") + "\n\n"+ Options.factureEmailSignature;
			if(mto == null) {mto = "";}
			if(msubject == null) {msubject = "Rapport:";}
			SimpleMailContent smc = MsgBox.mail(this,
												"Envoyer par email...", 
												mto, msubject, mbody);
			if(smc.valided) {
				smc.xSubject = smc.xSubject.trim();
				smc.xTo = smc.xTo.trim();
				// Subject and recipient are trimmed first; if either is then empty, nothing is
				// sent and a warning names the recipient.
				if (smc.xSubject.length() > 0 && smc.xTo.length() > 0) {
					SendMail sm = new SendMail(Options.myEmailAdress, smc.xTo, smc.xSubject);
					sm.parent = this;
					sm.oldtitle = "Rapport d'Analyse";
					// Sends both a plain-text version from HtmlDoc.unhtml and the HTML body, on a
					// separate thread through ThreadedSendMessage.
					sm.setMessage(HtmlDoc.unhtml(smc.xBody, false));
					sm.setHtmlMessage(smc.xBody);
					sm.joinFile(fname);
					sm.ThreadedSendMessage();
					File fl = new File(fname);
					fl.delete();
				} else {
					MsgBox.ok( this,
							"Le message n'a pas été envoyé...",
							"OptionPane.warningIcon",
							"\n\nLe message n'a pas été envoyé à " + smc.xTo + "...",
							"Continuer");				
				}
			}
		}
	}

	void jButton1_actionPerformed(ActionEvent e) {
		this_windowClosing(null);
	}

	void jButton2_actionPerformed(ActionEvent e) {
		imprimer();
	}

	/**
	 * Writes each export row followed by "\r\n" in the chosen encoding. Example: the row "a;b"
	 * becomes the bytes of "a;b\r\n". It relies on export being non-null, which enabling the
	 * button guarantees.
	 */
	void jButton3_actionPerformed(ActionEvent e) {
		String fname = "";
		FileDialog fdial = new FileDialog(this,"Exporter...", FileDialog.SAVE);
		fdial.setFilenameFilter(new MyFilenameFilter(new String[] { ".txt", ".csv" }));
		fdial.setDirectory(PZ.homeDir);
		fdial.setFile("export.txt");
		fdial.setVisible(true);
		String fln = fdial.getFile();
		String drn = fdial.getDirectory();
		// FileDialog.getFile returns null when the dialog is cancelled, so nothing is written.
		if(fln != null && fln.length() > 0) {
			fname = drn.concat(fln);
			int resc = MsgBox.list(this,
					"Type de codage des caractères...",
					 "Choisissez le type de codage des caractères...\n" + 
					 "Cliquez sur Abandonner pour arrêter l'exportation.",
					 PZ.elstCharSet, 1 );
			// A negative choice abandons the export. Index 0 uses Cp1252, and any other index
			// reads the charset name at the same position in PZ.lstCharSet, so that list must line
			// up with PZ.elstCharSet shown to the user.
			if(resc >= 0){
				 String canonic = "Cp1252" ;
				 if (resc >= 1) { canonic = (String) PZ.lstCharSet.elementAt(resc);	}
					try {
						OutputStream out = new FileOutputStream(fname);
						for(int i=0; i<export.size(); i++) {
							out.write(((String)export.elementAt(i)+"\r\n").getBytes(canonic));
						}
						out.close();
						MsgBox.ok(this,
							   "Expoter...",
							   "OptionPane.informationIcon",
							   "Le rapport a été exporté.",
							   "Continuer");
				    } catch (IOException ex) {
						System.out.println("Warning : IOException error... Saving TXT File.");
						MsgBox.ok(this,
							   "Enregistrer...",
							   "OptionPane.errorIcon",
							   "Problème lors de l'enregistrement du fichier.",
							   "Abandonner");
				    }
			}
		}
	}

	/**
	 * XmlDoc encodes the export rows and saves them; its status flag, read after the save, chooses
	 * between the success and error messages.
	 */
	void jButton8_actionPerformed(ActionEvent e) {
		String fname = new String();
		FileDialog fdial = new FileDialog(this,"Exporter...", FileDialog.SAVE);
		fdial.setFilenameFilter(new MyFilenameFilter(new String[] { ".xml" }));
		fdial.setDirectory(PZ.homeDir);
		fdial.setFile("export.xml");
		fdial.setVisible(true);
		String fln = fdial.getFile();
		String drn = fdial.getDirectory();
		if(fln != null && fln.length() > 0){
			fname = drn.concat(fln);
		
			XmlDoc xdoc = new XmlDoc();
			xdoc.encodeExport(export);
			xdoc.SaveXML(fname);
			if(xdoc.status) {
				MsgBox.ok(this, "Expoter...",
						"OptionPane.informationIcon",
						"Le rapport a été exporté.","Continuer");
			} 
			else {
				System.out.println("Warning : IOException error... Saving XML File.");
				MsgBox.ok(this,                "Enregistrer...",
						"OptionPane.errorIcon",
						"Problème lors de l'enregistrement du fichier.","Abandonner");
			}
		}
	}

	/**
	 * Same flow as the XML export, with HtmlDoc producing and saving the rows, and status choosing
	 * the message.
	 */
	void jButton9_actionPerformed(ActionEvent e) {
		String fname = new String();
		FileDialog fdial = new FileDialog(this,"Exporter...", FileDialog.SAVE);
		fdial.setFilenameFilter(new MyFilenameFilter(new String[] { ".html", ".htm" }));
		fdial.setDirectory(PZ.homeDir);
		fdial.setFile("export.html");
		fdial.setVisible(true);
		String fln = fdial.getFile();
		String drn = fdial.getDirectory();
		if(fln != null && fln.length() > 0) {
			fname = drn.concat(fln);
			HtmlDoc xdoc = new HtmlDoc();
			xdoc.encodeExport(export);
			xdoc.saveHtml(fname);
			if(xdoc.status) {
				MsgBox.ok(this, "Expoter...",
						"OptionPane.informationIcon",
						"Le rapport a été exporté.","Continuer");
			} 
			else {
				MsgBox.ok(this,  "Enregistrer...",
						"OptionPane.errorIcon",
						"Problème lors de l'enregistrement du fichier.",
						"Abandonner");
			}	
		}
	}

	/**
	 * Joins rows with "\n" rather than the "\r\n" used for file export, and places the text on the
	 * system clipboard with no owner callback.
	 */
	void jButton4_actionPerformed(ActionEvent e) {
		Clipboard sysClip = Toolkit.getDefaultToolkit().getSystemClipboard();
		// Get the text that must be stored in the clipboard.
		String txt = new String();
		for(int i=0; i<export.size(); i++) {
			txt = txt.concat(((String)export.elementAt(i))+"\n");
		}
		StringSelection sel = new StringSelection(txt);
		sysClip.setContents(sel,null);
	}
	
	
	// Writes the report alone to a PDF file and waits until it is done
	private void imprimerPDF_wait(String fileName){
		// Uses the default printer page with the Options paper and no print dialog. It marks the
		// output as going to a file, and saveToPdfNWait returns only after the PDF is written;
		// jButton7 relies on this before attaching the file.
		Book book = new Book();
		PrinterJob printJob = PrinterJob.getPrinterJob();
		PageFormat pageFormat = printJob.defaultPage();
		Paper pp = new Paper();
		pp.setSize(Options.printerPageWidth(), Options.printerPageHeight());
		pp.setImageableArea(Options.printerLeftMargin(),	Options.printerTopMargin(),
				            Options.printerWidth(),			Options.printerHeight());
		pageFormat.setPaper(pp);
		Imprimer impr = new Imprimer(pageFormat);
		impr.setPrintingToFile(true);
		book = impr.imprimerHTMLSource("Rapport", jTextArea1.getText());
		impr.saveToPdfNWait(book, fileName, this);
	}
	
	private void imprimerPDF(String fileName) {
		// Same letter prompt and book assembly as imprimer, but with no print dialog: the paper
		// always comes from Options, and the book is passed to saveToPdf.
		String allContent = jTextArea1.getText();
		Book book = null;
		String restext = null;
       	if (mailBody != null && MsgBox.ouiNon(PZ.application,
					"Texte d'accompagnement...",
					"OptionPane.questionIcon",
					"Un texte d'accompagnement est disponible pour ce type de rapport.\n\n" +
               		"Souhaitez-vous l'inclure à l'impression ?\n" )) {
			restext = MsgBox.betextBox(
                PZ.application,
                "Texte d'accompagnement",
                HtmlDoc.checkBodyText(
                    HtmlDoc.escape(Options.rappelVille) + ", le " +	Compta.toDate(new Date()) + "." +
                    HtmlDoc.sHSpaceToLines(
						Options.pct2cm(Options.prn_detailsDeltaY,
	            		Options.pica2cm((int)(Options.printerHeight()))), Options.prn_fontHeight3) +
	              		mailBody));
			this.toFront() ;
			if (restext != null ){
				mailBody = HtmlDoc.sHtml(
					Options.prn_fontName2, Options.prn_fontHeight3, HtmlDoc.getBody(restext));
			} else {
				allContent = null ;
			}
		}
		if ( allContent != null ){
			MyServiceUI mServUI = new MyServiceUI();
			PrinterJob printJob = mServUI.printJob;
			PageFormat pageFormat = printJob.defaultPage();
			Paper pp = new Paper( );
			pp.setSize(Options.printerPageWidth() , Options.printerPageHeight()) ;
			pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin(),
								Options.printerWidth(), Options.printerHeight());
			pageFormat.setPaper(pp);
			Imprimer impr = new Imprimer(pageFormat);
			if (mailBody != null){
				book = impr.imprimerHTMLSourceCourrier("Lettre", mailBody, PZ.client);
			}
			Book book1 = impr.imprimerHTMLSource("Rapport", allContent);
			if (book == null){
				book = book1;
			}
			else {
				((PrintableEditorPane)book1.getPrintable(0)).setOriginalPageIndexoffset(book.getNumberOfPages());
				book.append(book1.getPrintable(0), book1.getPageFormat(0), book1.getNumberOfPages());
			}
			impr.saveToPdf(book, fileName, this) ;
        }
	}
	

	/**
	 * Asks for a .pdf target (default export.pdf) and hands the joined directory and file name to
	 * imprimerPDF; a cancelled dialog does nothing.
	 */
	void jButton6_actionPerformed(ActionEvent e) {
		String fname = "";
		FileDialog fdial = new FileDialog(this,"Enregistrer au format PDF...", FileDialog.SAVE);
		fdial.setFilenameFilter(new MyFilenameFilter(new String[] { ".pdf" }));
		fdial.setDirectory(PZ.homeDir);
		fdial.setFile("export.pdf");
		fdial.setVisible(true);
		String fln = fdial.getFile();
		String drn = fdial.getDirectory();
		if(fln != null && fln.length() > 0) {
			fname = drn.concat(fln);
			imprimerPDF(fname);
		}
	}

	/**
	 * Each zoom handler sets the preview scale, highlights its own button and resets the other
	 * three.
	 */
	void jButton5_actionPerformed(ActionEvent e) {
		jPanel3.setZoom(1.0);
		jButton5.setBackground( PZ.selectedGlassButton );
		jButton11.setBackground( PZ.unSelectedGlassButton );
		jButton12.setBackground( PZ.unSelectedGlassButton );
		jButton10.setBackground( PZ.unSelectedGlassButton );
	}

	void jButton10_actionPerformed(ActionEvent e) {
		jPanel3.setZoom(1.5);
		jButton10.setBackground( PZ.selectedGlassButton );
		jButton11.setBackground( PZ.unSelectedGlassButton );
		jButton12.setBackground( PZ.unSelectedGlassButton );
		jButton5.setBackground( PZ.unSelectedGlassButton );
	}

	void jButton11_actionPerformed(ActionEvent e) {
		jPanel3.setZoom(2.0);
		jButton11.setBackground( PZ.selectedGlassButton );
		jButton12.setBackground( PZ.unSelectedGlassButton );
		jButton10.setBackground( PZ.unSelectedGlassButton );
		jButton5.setBackground( PZ.unSelectedGlassButton );
	}

	void jButton12_actionPerformed(ActionEvent e) {
		jPanel3.setZoom(0.5);
		jButton12.setBackground( PZ.selectedGlassButton );
		jButton11.setBackground( PZ.unSelectedGlassButton );
		jButton10.setBackground( PZ.unSelectedGlassButton );
		jButton5.setBackground( PZ.unSelectedGlassButton );
	}

	/**
	 * @return Returns the mailBody.
	 */
	public String getMailBody() {
		return mailBody;
	}

	/**
	 * @param mailBody The mailBody to set.
	 */
	public void setMailBody(String mailBody) {
		// Also overwritten by imprimer and imprimerPDF when the user edits the accompanying text.
		this.mailBody = mailBody;
	}

	/**
	 * @return Returns the mailTo.
	 */
	public String getMailTo() {
		return mailTo;
	}

	/**
	 * @param mailTo The mailTo to set.
	 */
	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	/**
	 * @return Returns the mailSubject.
	 */
	public String getMailSubject() {
		return mailSubject;
	}

	/**
	 * @param mailSubject The mailSubject to set.
	 */
	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	/**
	 * Routes the window's close request to this_windowClosing, so closing by the title bar and by
	 * the close button run the same cleanup.
	 */
	private class RepportSet_this_windowAdapter extends WindowAdapter {
		RepportSet adaptee;
		RepportSet_this_windowAdapter(RepportSet adaptee) {
			this.adaptee = adaptee;
		}
		public void windowClosing(WindowEvent e) {
			adaptee.this_windowClosing(e);
		}
	}

	/**
	 * Close button: runs the same cleanup as closing the window.
	 */
	private class RepportSet_jButton1_actionAdapter implements ActionListener {
		RepportSet adaptee;

		RepportSet_jButton1_actionAdapter(RepportSet adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton1_actionPerformed(e);
		}
	}

	/**
	 * Print button: runs imprimer.
	 */
	private class RepportSet_jButton2_actionAdapter implements ActionListener {
		RepportSet adaptee;

		RepportSet_jButton2_actionAdapter(RepportSet adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton2_actionPerformed(e);
		}
	}


	/**
	 * Listener adapters for the zoom buttons; each forwards to its own jButtonN_actionPerformed
	 * handler.
	 */
	private class RepportSet_jButton5_actionAdapter implements ActionListener {
		RepportSet adaptee;

		RepportSet_jButton5_actionAdapter(RepportSet adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton5_actionPerformed(e);
		}
	}

	private class RepportSet_jButton10_actionAdapter implements ActionListener {
		RepportSet adaptee;

		RepportSet_jButton10_actionAdapter(RepportSet adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton10_actionPerformed(e);
		}
	}


	private class RepportSet_jButton11_actionAdapter implements ActionListener {
		RepportSet adaptee;

		RepportSet_jButton11_actionAdapter(RepportSet adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton11_actionPerformed(e);
		}
	}


	private class RepportSet_jButton12_actionAdapter implements ActionListener {
		RepportSet adaptee;

		RepportSet_jButton12_actionAdapter(RepportSet adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton12_actionPerformed(e);
		}
	}

}
