/*
 * Builds a modal Swing dialog that exports sales invoices from PZ.factures into a fixed-width
 * ASCII text file. jbInit lays out two tabs: one for the file, movement number, journal and date
 * range, one for the account codes. It also registers adapters that send each field's focus loss
 * or Enter to a handler that rewrites the field in normalized form, and jbInit2 then fills in
 * defaults. The export button starts a worker thread that reads the fields, turns each invoice in
 * the date range into up to eight records through appendRec and writes them out.
 */
package evdalor.ximport;

import evdalor.Compta;
import evdalor.DbFactures;
import evdalor.Facture;
import evdalor.GlassBarButton;
import evdalor.MyJTextField;
import evdalor.Options;
import evdalor.PZ;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ProgressMonitor;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * The dialog keeps its Swing widgets as package fields so the event handlers and the export thread
 * can read the entered values straight from them.
 */
public class XImportDialog extends JDialog
{
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	GlassBarButton jLabel1 = new GlassBarButton();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel1 = new JPanel();
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	Border border1 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JLabel jLabel2 = new JLabel();
	/**
	 * Output file path; jbInit2 replaces the short default with a full path in the user's home
	 * directory.
	 */
	MyJTextField jTextField1 = new MyJTextField();
	JButton jButton3 = new JButton();
	JLabel jLabel3 = new JLabel();
	/**
	 * Two-letter journal code, labelled "Journal" by jLabel5 and kept to exactly two upper-case
	 * characters by its focus handler.
	 */
	MyJTextField jTextField2 = new MyJTextField();
	/**
	 * First movement number given to the exported invoices, labelled by jLabel3; its focus handler
	 * keeps it an integer.
	 */
	MyJTextField jTextField3 = new MyJTextField();
	JLabel jLabel5 = new JLabel();
	Border border2 = BorderFactory.createEmptyBorder(0, 0, 0, 4);
	Border border3 = BorderFactory.createEmptyBorder(0, 0, 4, 0);
	JLabel jLabel4 = new JLabel();
	/**
	 * Start of the export date range, shown in the format produced by Compta.toDate.
	 */
	MyJTextField jTextField4 = new MyJTextField();
	JLabel jLabel6 = new JLabel();
	/**
	 * End of the export date range; the export swaps the two dates if this one is earlier than the
	 * start.
	 */
	MyJTextField jTextField5 = new MyJTextField();
	JPanel jPanel4 = new JPanel();
	JLabel jLabel7 = new JLabel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	FlowLayout flowLayout3 = new FlowLayout();
	FlowLayout flowLayout4 = new FlowLayout();
	JLabel jLabel8 = new JLabel();
	FlowLayout flowLayout5 = new FlowLayout();
	JLabel jLabel9 = new JLabel();
	/**
	 * Account code for the net (before tax) line of each invoice.
	 */
	MyJTextField jTextField6 = new MyJTextField();
	JLabel jLabel10 = new JLabel();
	/**
	 * First of five fiscal account codes; jTextField7 to jTextField11 take getFisc().getMontant(0)
	 * to getMontant(4) in that order.
	 */
	MyJTextField jTextField7 = new MyJTextField();
	JLabel jLabel11 = new JLabel();
	MyJTextField jTextField8 = new MyJTextField();
	JLabel jLabel12 = new JLabel();
	MyJTextField jTextField9 = new MyJTextField();
	JLabel jLabel13 = new JLabel();
	MyJTextField jTextField10 = new MyJTextField();
	JLabel jLabel14 = new JLabel();
	MyJTextField jTextField11 = new MyJTextField();
	JLabel jLabel15 = new JLabel();
	/**
	 * Account code that receives the tax line, computed as TTC minus HTVA.
	 */
	MyJTextField jTextField12 = new MyJTextField();
	JLabel jLabel16 = new JLabel();
	/**
	 * Account code for the client line, which carries the negated invoice total and the due date.
	 */
	MyJTextField jTextField13 = new MyJTextField();
	JPanel jPanel7 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel8 = new JPanel();
	/**
	 * Remark label on the accounts tab; its paint hands the Graphics2D to PZ.compatibleGfx before
	 * the normal label painting runs.
	 */
	JLabel jLabel17 = new JLabel()
	{
		@Override
		public void paintComponent(Graphics g)
		{
			Graphics2D g2 = (Graphics2D) g;
			PZ.compatibleGfx(g2);
			super.paintComponent(g);
		}

	};
	/**
	 * jbInit replaces this with a 1-pixel orange border before any label uses it, so the 2-pixel
	 * value here is never shown.
	 */
	Border border4 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.orange, 2), BorderFactory.createEmptyBorder(3, 3, 3, 3));
	Border border5 = BorderFactory.createEmptyBorder(4, 0, 4, 0);
	JPanel jPanel9 = new JPanel();
	JPanel jPanel10 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	/**
	 * Help label on the file tab, painted through PZ.compatibleGfx first, like jLabel17.
	 */
	JLabel jLabel18 = new JLabel()
	{
		@Override
		public void paintComponent(Graphics g)
		{
			Graphics2D g2 = (Graphics2D) g;
			PZ.compatibleGfx(g2);
			super.paintComponent(g);
		}

	};

	/**
	 * Creates the dialog owned by PZ.application and centres it over that frame without showing
	 * it, so the caller must still make it visible. With a 1000x700 frame at (100,50) and a
	 * 600x450 dialog, the location is ((1000-600)/2+100, (700-450)/2+50) = (300,175). The dialog
	 * is modal, so showing it blocks the caller until it closes.
	 */
	public static XImportDialog openDialog()
	{
		XImportDialog xdial = new XImportDialog(PZ.application, "Outil d'exportation du journal de ventes", true);
		Dimension xDialSize = xdial.getPreferredSize();
		Dimension xDialfrmSize = PZ.application.getSize();
		Point xDialloc = PZ.application.getLocation();
		xdial.setLocation((xDialfrmSize.width - xDialSize.width) / 2 + xDialloc.x, (xDialfrmSize.height - xDialSize.height) / 2 + xDialloc.y);
		return xdial;
	}

	/**
	 * jbInit must run before jbInit2, because jbInit2 overwrites the placeholder texts jbInit
	 * sets. pack runs last so the final size comes from the preferred sizes rather than the
	 * setSize call in jbInit. An exception from any step is only printed, which can leave a partly
	 * built dialog.
	 */
	public XImportDialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
		try
		{
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			jbInit();
			jbInit2();
			pack();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}

	}

	/**
	 * No-arg form owned by a fresh, unattached Frame and not modal.
	 */
	public XImportDialog()
	{
		this(new Frame(), "XImportDialog", false);
	}

	/**
	 * Selects the record terminator in appendRec: plain CRLF when true, "O2003" followed by CRLF
	 * when false. It also drives the text of jLabel19.
	 */
	private boolean sageForced = false;

	/**
	 * Writing jLabel19 here means the footer always shows the mode that appendRec will use.
	 */
	public void setSageForced(boolean sageForced)
	{
		this.sageForced = sageForced;
		if (this.sageForced)
			jLabel19.setText("Normalisation : Sage");
		else
			jLabel19.setText("Normalisation : Ciel Compta (millésimes antérieurs à 2009)");
	}

	public boolean isSageForced()
	{
		return sageForced;
	}

	/**
	 * Sets the runtime defaults: the file path and the first and last day of the current month,
	 * each formatted with Compta.toDate.
	 */
	private void jbInit2() throws Exception
	{
		// Falls back to "." when the user.home property is absent, giving a path relative to the
		// working directory.
		jTextField1.setText(System.getProperty("user.home", ".") + File.separator + "XIMPORT.TXT");
		jTextField4.setText(Compta.toDate(Compta.getFirstDayOfMonth(new Date())));
		jTextField5.setText(Compta.toDate(Compta.getLastDayOfMonth(new Date())));
		// Sets the mode explicitly so the footer label replaces the text jbInit gave it.
		setSageForced(false);
	}

	/**
	 * Sets widget properties, then builds the tree: the title on top, the tabbed pane in the
	 * centre, and a footer with the mode label and the Exporter/Fermer buttons. The file tab has
	 * the path row, the movement/journal/date fields and a help note. The accounts tab has two
	 * side-by-side panels of account fields and a remark.
	 */
	private void jbInit() throws Exception
	{
		border4 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.orange, 1), BorderFactory.createEmptyBorder(4, 4, 4, 4));
		panel1.setLayout(borderLayout1);
		getContentPane().setLayout(borderLayout2);
		// The constructor's later pack call resizes the dialog, so this size does not last.
		setSize(new Dimension(790, 562));
		jButton1.setText("Exporter");
		jButton1.addActionListener(new XImportDialog_jButton1_actionAdapter(this));
		jButton2.setText("Fermer");
		jButton2.addActionListener(new XImportDialog_jButton2_actionAdapter(this));
		// borderLayout5 is declared further down the class, but all field initializers run before
		// the constructor body, so it already exists here.
		jPanel1.setLayout(borderLayout5);
		borderLayout1.setHgap(4);
		borderLayout1.setVgap(4);
		jTabbedPane1.setBorder(border1);
		jLabel2.setBorder(border2);
		jLabel2.setText("Fichier");
		jTextField1.setMinimumSize(new Dimension(320, 19));
		jTextField1.setPreferredSize(new Dimension(320, 19));
		// jbInit2 overwrites this with a full path under user.home.
		jTextField1.setText("XIMPORT.TXT");
		jButton3.setText("Sélectionner");
		jButton3.addActionListener(new XImportDialog_jButton3_actionAdapter(this));
		jLabel3.setMaximumSize(new Dimension(168, 14));
		jLabel3.setMinimumSize(new Dimension(168, 14));
		jLabel3.setPreferredSize(new Dimension(168, 14));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel3.setLabelFor(jTextField3);
		jLabel3.setText("N° initial des mouvements");
		jTextField2.setMinimumSize(new Dimension(100, 19));
		jTextField2.setPreferredSize(new Dimension(100, 19));
		// Default journal code; the export still falls back to "VT" itself when the field is
		// shorter than two characters.
		jTextField2.setText("VT");
		jTextField2.addActionListener(new XImportDialog_jTextField2_actionAdapter(this));
		jTextField2.addFocusListener(new XImportDialog_jTextField2_focusAdapter(this));
		jTextField3.setMinimumSize(new Dimension(100, 19));
		jTextField3.setPreferredSize(new Dimension(100, 19));
		jTextField3.setText("1");
		jTextField3.addActionListener(new XImportDialog_jTextField3_actionAdapter(this));
		jTextField3.addFocusListener(new XImportDialog_jTextField3_focusAdapter(this));
		jLabel5.setMaximumSize(new Dimension(168, 14));
		jLabel5.setMinimumSize(new Dimension(168, 14));
		jLabel5.setPreferredSize(new Dimension(168, 14));
		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel5.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel5.setLabelFor(jTextField2);
		jLabel5.setText("Journal");
		jPanel3.setMinimumSize(new Dimension(540, 34));
		jPanel3.setPreferredSize(new Dimension(540, 34));
		jPanel3.setLayout(flowLayout5);
		jPanel2.setLayout(borderLayout4);
		jLabel4.setMaximumSize(new Dimension(168, 14));
		jLabel4.setMinimumSize(new Dimension(168, 14));
		jLabel4.setPreferredSize(new Dimension(168, 14));
		jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel4.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel4.setLabelFor(jTextField4);
		jLabel4.setText("Date de départ");
		jTextField4.setMinimumSize(new Dimension(100, 19));
		jTextField4.setPreferredSize(new Dimension(100, 19));
		// Placeholder only; jbInit2 puts the first day of the current month here.
		jTextField4.setText("jTextField4");
		jTextField4.addActionListener(new XImportDialog_jTextField4_actionAdapter(this));
		jTextField4.addFocusListener(new XImportDialog_jTextField4_focusAdapter(this));
		jLabel6.setMaximumSize(new Dimension(168, 14));
		jLabel6.setMinimumSize(new Dimension(168, 14));
		jLabel6.setPreferredSize(new Dimension(168, 14));
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel6.setText("Date de fin");
		jTextField5.setMinimumSize(new Dimension(100, 19));
		jTextField5.setPreferredSize(new Dimension(100, 19));
		// Placeholder only; jbInit2 puts the last day of the current month here.
		jTextField5.setText("jTextField5");
		jTextField5.addActionListener(new XImportDialog_jTextField5_actionAdapter(this));
		jTextField5.addFocusListener(new XImportDialog_jTextField5_focusAdapter(this));
		jPanel4.setLayout(borderLayout3);
		jLabel7.setFont(new Font("Dialog", Font.BOLD, 12));
		jLabel7.setMaximumSize(new Dimension(273, 16));
		jLabel7.setMinimumSize(new Dimension(273, 16));
		jLabel7.setPreferredSize(new Dimension(273, 16));
		jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel7.setText("Factures et Notes de crédit:");
		jPanel5.setLayout(flowLayout3);
		jPanel6.setLayout(flowLayout4);
		jLabel8.setFont(new Font("Dialog", Font.BOLD, 12));
		jLabel8.setMaximumSize(new Dimension(273, 16));
		jLabel8.setMinimumSize(new Dimension(273, 16));
		jLabel8.setPreferredSize(new Dimension(273, 16));
		jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel8.setText("Comptes de fiscalité:");
		jLabel9.setMaximumSize(new Dimension(168, 14));
		jLabel9.setMinimumSize(new Dimension(168, 14));
		jLabel9.setPreferredSize(new Dimension(168, 14));
		jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel9.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel9.setText("Net commercial");
		jTextField6.setMinimumSize(new Dimension(100, 19));
		jTextField6.setPreferredSize(new Dimension(100, 19));
		jTextField6.setText("7000");
		jTextField6.addActionListener(new XImportDialog_jTextField6_actionAdapter(this));
		jTextField6.addFocusListener(new XImportDialog_jTextField6_focusAdapter(this));
		jLabel10.setMaximumSize(new Dimension(168, 14));
		jLabel10.setMinimumSize(new Dimension(168, 14));
		jLabel10.setPreferredSize(new Dimension(168, 14));
		jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel10.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel10.setText("Compte n°1");
		jTextField7.setMinimumSize(new Dimension(100, 19));
		jTextField7.setPreferredSize(new Dimension(100, 19));
		jTextField7.setText("4520");
		jTextField7.addActionListener(new XImportDialog_jTextField7_actionAdapter(this));
		jTextField7.addFocusListener(new XImportDialog_jTextField7_focusAdapter(this));
		jLabel11.setMaximumSize(new Dimension(168, 14));
		jLabel11.setMinimumSize(new Dimension(168, 14));
		jLabel11.setPreferredSize(new Dimension(168, 14));
		jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel11.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel11.setText("Compte n°2");
		jTextField8.setMinimumSize(new Dimension(100, 19));
		jTextField8.setPreferredSize(new Dimension(100, 19));
		jTextField8.setText("4521");
		jTextField8.addActionListener(new XImportDialog_jTextField8_actionAdapter(this));
		jTextField8.addFocusListener(new XImportDialog_jTextField8_focusAdapter(this));
		jLabel12.setMaximumSize(new Dimension(168, 14));
		jLabel12.setMinimumSize(new Dimension(168, 14));
		jLabel12.setPreferredSize(new Dimension(168, 14));
		jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel12.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel12.setText("Compte n°3");
		jTextField9.setMinimumSize(new Dimension(100, 19));
		jTextField9.setPreferredSize(new Dimension(100, 19));
		jTextField9.setText("4522");
		jTextField9.addActionListener(new XImportDialog_jTextField9_actionAdapter(this));
		jTextField9.addFocusListener(new XImportDialog_jTextField9_focusAdapter(this));
		jLabel13.setMaximumSize(new Dimension(168, 14));
		jLabel13.setMinimumSize(new Dimension(168, 14));
		jLabel13.setPreferredSize(new Dimension(168, 14));
		jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel13.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel13.setText("Compte n°4");
		jTextField10.setMinimumSize(new Dimension(100, 19));
		jTextField10.setPreferredSize(new Dimension(100, 19));
		jTextField10.setText("4523");
		jTextField10.addActionListener(new XImportDialog_jTextField10_actionAdapter(this));
		jTextField10.addFocusListener(new XImportDialog_jTextField10_focusAdapter(this));
		jLabel14.setMaximumSize(new Dimension(168, 14));
		jLabel14.setMinimumSize(new Dimension(168, 14));
		jLabel14.setPreferredSize(new Dimension(168, 14));
		jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel14.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel14.setText("Compte n°5");
		jTextField11.setMinimumSize(new Dimension(100, 19));
		jTextField11.setPreferredSize(new Dimension(100, 19));
		jTextField11.setText("4524");
		jTextField11.addActionListener(new XImportDialog_jTextField11_actionAdapter(this));
		jTextField11.addFocusListener(new XImportDialog_jTextField11_focusAdapter(this));
		jLabel15.setMaximumSize(new Dimension(168, 14));
		jLabel15.setMinimumSize(new Dimension(168, 14));
		jLabel15.setPreferredSize(new Dimension(168, 14));
		jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel15.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel15.setText("TVA");
		jTextField12.setMinimumSize(new Dimension(100, 19));
		jTextField12.setPreferredSize(new Dimension(100, 19));
		jTextField12.setText("4510");
		jTextField12.addActionListener(new XImportDialog_jTextField12_actionAdapter(this));
		jTextField12.addFocusListener(new XImportDialog_jTextField12_focusAdapter(this));
		jLabel16.setMaximumSize(new Dimension(168, 14));
		jLabel16.setMinimumSize(new Dimension(168, 14));
		jLabel16.setPreferredSize(new Dimension(168, 14));
		jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel16.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel16.setText("Clients");
		jTextField13.setMinimumSize(new Dimension(100, 19));
		jTextField13.setPreferredSize(new Dimension(100, 19));
		jTextField13.setText("4000");
		jTextField13.addActionListener(new XImportDialog_jTextField13_actionAdapter(this));
		jTextField13.addFocusListener(new XImportDialog_jTextField13_focusAdapter(this));
		jPanel7.setLayout(gridLayout2);
		// GridLayout keeps its default single row, so the net/tax/client panel and the
		// five-account panel sit side by side.
		gridLayout2.setColumns(2);
		gridLayout2.setHgap(4);
		gridLayout2.setVgap(4);
		jLabel17.setBackground(new Color(255, 255, 222));
		jLabel17.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel17.setBorder(border4);
		jLabel17.setMaximumSize(new Dimension(540, 40));
		jLabel17.setOpaque(true);
		jLabel17.setPreferredSize(new Dimension(540, 40));
		jLabel17.setText(
				"<html><p><b>Remarque:</b> Consultez votre expert comptable pour connaitre les codes d'attribution des différents comptes de votre plan comptable.</p></html>");
		jLabel17.setVerticalAlignment(SwingConstants.TOP);
		jLabel17.setVerticalTextPosition(SwingConstants.TOP);
		jLabel1.setBackground(Color.orange);
		jLabel1.setBorder(border5);
		jLabel18.setBackground(new Color(255, 255, 222));
		jLabel18.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel18.setBorder(border4);
		jLabel18.setMaximumSize(new Dimension(540, 92));
		jLabel18.setOpaque(true);
		jLabel18.setPreferredSize(new Dimension(540, 92));
		jLabel18.setText(
				"<html><p>Cet outil vous permet d'exporter votre journal des ventes vers un fichier XIMPORT.TXT récupérable par de nombreux logiciels de comptabilité comme: Ciel Compta (versions antérieures à 2009)*, Sage 30 / 100*, EBP Compta*, Cogilog*, etc...<br><br><font color=\"#444444\"><i>* Chaque produit appartenant à son éditeur respectif.</i></font></html>");
		jLabel18.setVerticalAlignment(SwingConstants.TOP);
		jLabel18.setVerticalTextPosition(SwingConstants.TOP);
		// jbInit2 replaces this text through setSageForced.
		jLabel19.setBorder(border6);
		jLabel19.setText(
				"Normalisation : Ciel Compta 2003 (Pour les millésimes plus récents, préférez l'export COALA).");
		getContentPane().add(panel1, BorderLayout.CENTER);
		jLabel1.setFont(new Font("Dialog", Font.BOLD, 18));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		panel1.setMinimumSize(new Dimension(600, 400));
		panel1.setPreferredSize(new Dimension(600, 400));
		panel1.add(jLabel1, BorderLayout.NORTH);
		// The two buttons go in jPanel11, which sits at the east side of the footer, next to the
		// mode label.
		jPanel11.add(jButton1);
		jPanel11.add(jButton2);
		panel1.add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(jPanel2, "Fichier");
		jPanel9.add(jLabel3);
		jPanel9.add(jTextField3);
		jPanel9.add(jLabel5);
		jPanel9.add(jTextField2);
		jPanel9.add(jLabel4);
		jPanel9.add(jTextField4);
		jPanel9.add(jLabel6);
		jPanel9.add(jTextField5);
		jTabbedPane1.add(jPanel4, "Comptes");
		jPanel5.add(jLabel7);
		jPanel5.add(jLabel9);
		jPanel5.add(jTextField6);
		jPanel5.add(jLabel15);
		jPanel5.add(jTextField12);
		jPanel5.add(jLabel16);
		jPanel5.add(jTextField13);
		jPanel7.add(jPanel5);
		jPanel7.add(jPanel6);
		jPanel6.add(jLabel8);
		jPanel6.add(jLabel10);
		jPanel6.add(jTextField7);
		jPanel6.add(jLabel11);
		jPanel6.add(jTextField8);
		jPanel6.add(jLabel12);
		jPanel6.add(jTextField9);
		jPanel6.add(jLabel13);
		jPanel6.add(jTextField10);
		jPanel6.add(jLabel14);
		jPanel6.add(jTextField11);
		jPanel4.add(jPanel8, BorderLayout.SOUTH);
		jPanel8.add(jLabel17);
		jPanel3.add(jLabel2, null);
		jPanel3.add(jTextField1, null);
		jPanel3.add(jButton3, null);
		jPanel4.add(jPanel7, BorderLayout.CENTER);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel2.add(jPanel3, BorderLayout.NORTH);
		jPanel2.add(jPanel9, BorderLayout.CENTER);
		jPanel2.add(jPanel10, BorderLayout.SOUTH);
		jPanel10.add(jLabel18);
		jPanel1.add(jPanel11, BorderLayout.EAST);
		jPanel1.add(jLabel19, BorderLayout.CENTER);
		jLabel1.setText("Outil d'exportation du journal des ventes : XIMPORT.TXT");
	}// jbInit() end

	/**
	 * Closes the dialog; DISPOSE_ON_CLOSE from the constructor gives the same result for the
	 * window close button.
	 */
	public void jButton2_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	/**
	 * A cancelled save dialog returns null for the directory or the file, and the path field then
	 * stays unchanged. Otherwise the directory and the file name are joined as FileDialog returns
	 * them.
	 */
	public void jButton3_actionPerformed(ActionEvent e)
	{
		FileDialog fdial = new FileDialog(this, "Choisir un fichier...", FileDialog.SAVE);
		fdial.setVisible(true);
		String fln = fdial.getFile();
		String drn = fdial.getDirectory();
		if (drn != null && fln != null)
			jTextField1.setText(drn + fln);
	}

	/**
	 * Parses the value as a double and truncates it toward zero, so "12.7" becomes 12. Unparsable
	 * or empty text becomes 1. A value beyond the int range is clamped by the cast, so "1e12"
	 * becomes 2147483647. A negative value is kept here; the export later takes its absolute
	 * value.
	 */
	public void jTextField3_focusLost(FocusEvent e)
	{
		int v = 0;
		try
		{
			v = (int) Double.parseDouble(jTextField3.getText());
		} catch (Exception ex)
		{
			v = 1;
		}
		jTextField3.setText(Integer.toString(v));
	}

	/**
	 * Forces a two-character upper-case journal code. Shorter input becomes "VT" and longer input
	 * is cut to its first two characters.
	 */
	public void jTextField2_focusLost(FocusEvent e)
	{
		String t = jTextField2.getText().trim().toUpperCase();
		if (t.length() < 2)
			t = "VT";
		else if (t.length() > 2)
			t = t.substring(0, 2);
		jTextField2.setText(t);
	}

	/**
	 * Enter reuses the focus-loss handler; it passes null because the handler never reads the
	 * event.
	 */
	public void jTextField3_actionPerformed(ActionEvent e)
	{
		jTextField3_focusLost(null);
	}

	/**
	 * Enter applies the same two-character rule as focus loss.
	 */
	public void jTextField2_actionPerformed(ActionEvent e)
	{
		jTextField2_focusLost(null);
	}

	/**
	 * Round-trips the text through Compta.parseDate and Compta.toDate so the field shows the
	 * canonical date format. Any handling of bad input belongs to those two methods.
	 */
	public void jTextField4_focusLost(FocusEvent e)
	{
		String t = jTextField4.getText();
		t = Compta.toDate(Compta.parseDate(t));
		jTextField4.setText(t);
	}

	/**
	 * Same canonical round-trip for the end date.
	 */
	public void jTextField5_focusLost(FocusEvent e)
	{
		String t = jTextField5.getText();
		t = Compta.toDate(Compta.parseDate(t));
		jTextField5.setText(t);
	}

	public void jTextField4_actionPerformed(ActionEvent e)
	{
		jTextField4_focusLost(null);
	}

	public void jTextField5_actionPerformed(ActionEvent e)
	{
		jTextField5_focusLost(null);
	}

	/**
	 * Trims and upper-cases the account code. The export repeats the same trim and upper-case, so
	 * its result does not depend on the field having lost focus.
	 */
	public void jTextField6_focusLost(FocusEvent e)
	{
		jTextField6.setText(jTextField6.getText().trim().toUpperCase());
	}

	public void jTextField6_actionPerformed(ActionEvent e)
	{
		jTextField6_focusLost(null);
	}

	/**
	 * Same trim and upper-case for the tax account.
	 */
	public void jTextField12_focusLost(FocusEvent e)
	{
		jTextField12.setText(jTextField12.getText().trim().toUpperCase());
	}

	public void jTextField12_actionPerformed(ActionEvent e)
	{
		jTextField12_focusLost(null);
	}

	/**
	 * Same trim and upper-case for the client account.
	 */
	public void jTextField13_focusLost(FocusEvent e)
	{
		jTextField13.setText(jTextField13.getText().trim().toUpperCase());
	}

	public void jTextField13_actionPerformed(ActionEvent e)
	{
		jTextField13_focusLost(null);
	}

	/**
	 * Same trim and upper-case for each of the five fiscal account fields, jTextField7 to
	 * jTextField11.
	 */
	public void jTextField7_focusLost(FocusEvent e)
	{
		jTextField7.setText(jTextField7.getText().trim().toUpperCase());
	}

	public void jTextField7_actionPerformed(ActionEvent e)
	{
		jTextField7_focusLost(null);
	}

	public void jTextField8_focusLost(FocusEvent e)
	{
		jTextField8.setText(jTextField8.getText().trim().toUpperCase());
	}

	public void jTextField8_actionPerformed(ActionEvent e)
	{
		jTextField8_focusLost(null);
	}

	public void jTextField9_focusLost(FocusEvent e)
	{
		jTextField9.setText(jTextField9.getText().trim().toUpperCase());
	}

	public void jTextField9_actionPerformed(ActionEvent e)
	{
		jTextField9_focusLost(null);
	}

	public void jTextField10_focusLost(FocusEvent e)
	{
		jTextField10.setText(jTextField10.getText().trim().toUpperCase());
	}

	public void jTextField10_actionPerformed(ActionEvent e)
	{
		jTextField10_focusLost(null);
	}

	public void jTextField11_focusLost(FocusEvent e)
	{
		jTextField11.setText(jTextField11.getText().trim().toUpperCase());
	}

	public void jTextField11_actionPerformed(ActionEvent e)
	{
		jTextField11_focusLost(null);
	}

	/**
	 * Lower-case accented letters that normalizeChar folds to their base vowel; a character is
	 * looked up after being lower-cased.
	 */
	private static String norm_E = "éèêë";
	private static String norm_A = "àáâäã";
	private static String norm_I = "íìîïĩ";
	private static String norm_O = "óòôöõ";
	private static String norm_U = "úùûüũ";

	/**
	 * Printable ASCII (space to tilde) is only upper-cased. Other characters are lower-cased and,
	 * if found in a norm_ table, become the upper-case base vowel, so 'É' becomes 'e' and then
	 * 'E'. Anything else, such as 'ç', a tab or a control character, becomes a space, so the
	 * result is always printable ASCII.
	 */
	private char normalizeChar(char c)
	{
		if (c < ' ' || c > '~')
		{
			String cs = ("" + c).toLowerCase();
			if (norm_E.indexOf(cs) >= 0)
				cs = "e";
			else if (norm_A.indexOf(cs) >= 0)
				cs = "a";
			else if (norm_I.indexOf(cs) >= 0)
				cs = "i";
			else if (norm_O.indexOf(cs) >= 0)
				cs = "o";
			else if (norm_U.indexOf(cs) >= 0)
				cs = "u";
			else if (c < ' ' || c > '~')
				cs = " ";
			return cs.toUpperCase().charAt(0);
		} else
			return Character.toUpperCase(c);
	}

	private static StringBuffer normalizeString_tmp = new StringBuffer();

	/**
	 * Maps each character through normalizeChar and then trims, so spaces produced from leading or
	 * trailing unmapped characters disappear and the result can be shorter than the input. It uses
	 * a static buffer shared by every instance, and each call in this class happens inside a lock
	 * on XImportDialog.class.
	 */
	private String normalizeString(String s)
	{
		normalizeString_tmp.setLength(0);
		for (int i = 0; i < s.length(); i++)
			normalizeString_tmp.append(normalizeChar(s.charAt(i)));
		return normalizeString_tmp.toString().trim();
	}

	private static StringBuffer spaceString_tmp = new StringBuffer();

	/**
	 * Returns len spaces, or an empty string when len is zero or negative. It shares
	 * spaceString_tmp with align_rightZ.
	 */
	private String spaceString(int len)
	{
		String res = "";
		if (len > 0)
		{
			spaceString_tmp.setLength(0);
			for (int i = 0; i < len; i++)
				spaceString_tmp.append(' ');
			res = spaceString_tmp.toString();
		}
		return res;
	}

	/**
	 * Left-aligns the normalized text in exactly len characters, padding with spaces or cutting
	 * the end. For example, "Dupont sa" with len 12 gives "DUPONT SA" followed by three spaces.
	 */
	private String align_left(String src, int len)
	{
		String res = spaceString(len);
		return (normalizeString(src) + res).substring(0, len);
	}

	/**
	 * Right-aligns the normalized text in exactly len characters, keeping the last len characters
	 * when the text is longer. With len 5, 42 gives three spaces then "42", while 123456 gives
	 * "23456".
	 */
	private String align_right(String src, int len)
	{
		String res = spaceString(len);
		res += normalizeString(src);
		return res.substring(res.length() - len, res.length());
	}

	/**
	 * Like align_right but pads with '0', so "7" with len 2 gives "07". The pad is built in
	 * spaceString_tmp.
	 */
	private String align_rightZ(String src, int len)
	{
		String res = "";
		if (len > 0)
		{
			spaceString_tmp.setLength(0);
			for (int i = 0; i < len; i++)
				spaceString_tmp.append('0');
			res = spaceString_tmp.toString();
		}
		res += normalizeString(src);
		return res.substring(res.length() - len, res.length());
	}

	/**
	 * Produces an eight-digit year, month, day string from the parts Compta reads back out of the
	 * formatted date, so month 3 and day 5 end in "0305". The fixed width lets plain string
	 * comparison order dates, which the export's range test depends on.
	 */
	private String toXDate(Date d)
	{
		String sd = Compta.toDate(d);
		synchronized (XImportDialog.class)
		{
			return align_rightZ(Integer.toString(Compta.annee(sd)), 4) + align_rightZ(Integer.toString(Compta.mois(sd)), 2) + align_rightZ(Integer.toString(Compta.jour(sd)), 2);
		}
	}

	/**
	 * Shared builder for appendRec, used only inside the class lock.
	 */
	private static StringBuffer appendRec_tmp = new StringBuffer();

	/**
	 * Builds one 137-character record followed by the terminator chosen by sageForced. The fields,
	 * in order and with their widths, are: mouvement (right, 5), journal 2, xdoc 8, xech 8, num
	 * 12, cpt 11, libel 25, the absolute amount (right, 13), a 'C' or 'D' flag, num again 12, then
	 * 6 and 34 blanks. It returns an empty string, adding nothing, when Compta.toPriceAmount gives
	 * empty text for the amount.
	 */
	private String appendRec(int mouvement, String journal, String xdoc, String xech, String num, String cpt, String libel, double montant)
	{
		String res = "";
		if (Compta.toPriceAmount(montant).length() > 0)
		{
			// When sageForced is false, "O2003" is appended after the 137 characters and before
			// CRLF.
			String nl = sageForced ? "\r\n" : "O2003\r\n";
			synchronized (XImportDialog.class)
			{
				appendRec_tmp.setLength(0);
				// If toPriceAmount(121.0) gives "121,00", the amount field is seven spaces then
				// "121.00". A positive amount is flagged 'C'; zero or negative is flagged 'D'.
				appendRec_tmp.append(align_right(Integer.toString(mouvement), 5)).append(align_left(journal, 2)).append(align_left(xdoc, 8))
						.append(align_left(xech, 8)).append(align_left(num, 12)).append(align_left(cpt, 11)).append(align_left(libel, 25))
						.append(align_right(Compta.toPriceAmount(Math.abs(montant)).replace(",", "."), 13)).append((montant > 0) ? 'C' : 'D')
						.append(align_left(num, 12)).append(align_left("", 6)).append(align_left("", 34)).append(nl);
				res = appendRec_tmp.toString();
			}
		}
		return res;
	}

	JPanel jPanel11 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	/**
	 * Footer label that names the active normalization mode; setSageForced keeps it current.
	 */
	JLabel jLabel19 = new JLabel();
	Border border6 = BorderFactory.createEmptyBorder(4, 4, 4, 4);

	/**
	 * Runs the export on a new thread, so the dialog stays responsive and the ProgressMonitor can
	 * update and be cancelled.
	 */
	public void jButton1_actionPerformed(ActionEvent e)
	{
		final XImportDialog myself = this;
		Thread ximport_thread = new Thread()
		{
			@Override
			public void run()
			{
				String filePath = jTextField1.getText();
				// A non-numeric value throws here and ends the thread before any file is written.
				// The focus handler normally keeps the field numeric.
				int mouvement = (int) Math.abs(Double.parseDouble(jTextField3.getText()));
				// Padding with "  VT" before cutting guarantees two characters. An empty field
				// gives "VT", "a" gives "A " and "vtx" gives "VT".
				String journal = (jTextField2.getText() + "  VT").trim().toUpperCase().substring(0, 2);
				Date debdate = Compta.parseDate(jTextField4.getText());
				Date findate = Compta.parseDate(jTextField5.getText());
				// Swapping makes the range valid whichever order the user typed the dates in.
				if (findate.before(debdate))
				{
					Date tmp = debdate;
					debdate = findate;
					findate = tmp;
				}
				// Both bounds are inclusive and compared as eight-digit strings against each
				// invoice date.
				String xdeb = toXDate(debdate);
				String xfin = toXDate(findate);
				String c_ventes = jTextField6.getText().trim().toUpperCase();
				String c_tva = jTextField12.getText().trim().toUpperCase();
				String c_clients = jTextField13.getText().trim().toUpperCase();
				String c_compte1 = jTextField7.getText().trim().toUpperCase();
				String c_compte2 = jTextField8.getText().trim().toUpperCase();
				String c_compte3 = jTextField9.getText().trim().toUpperCase();
				String c_compte4 = jTextField10.getText().trim().toUpperCase();
				String c_compte5 = jTextField11.getText().trim().toUpperCase();
				DbFactures dbf = PZ.factures;
				Vector allfacts = dbf.getAllFactures();
				// The monitor's maximum is the invoice count, and progress advances by one per
				// invoice examined, exported or not.
				ProgressMonitor pm = new ProgressMonitor(myself, "Exportation en cours...", "Veuillez patienter...", 0, allfacts.size());
				pm.setMillisToDecideToPopup(0);
				pm.setMillisToPopup(0);
				pm.setProgress(0);
				pm.setNote("Recherche en cours...");
				StringBuffer export = new StringBuffer();
				for (int i = 0; i < allfacts.size(); i++)
				{
					Facture f = (Facture) allfacts.elementAt(i);
					pm.setProgress(i);
					// Cancelling pushes i to the end, so the loop stops after the current invoice;
					// the check after the loop then skips writing the file.
					if (pm.isCanceled())
						i = allfacts.size();
					// Only documents whose type equals Facture.TYPE_FACTURE are exported; every
					// other document type is skipped.
					if (f.getDocType() == Facture.TYPE_FACTURE)
					{
						String xdoc = toXDate(f.getFastDate());
						if (xdoc.compareTo(xdeb) >= 0 && xdoc.compareTo(xfin) <= 0)
						{
							// The due date is the invoice date plus its payment-term length in
							// days, and only the client line carries it.
							String xech = toXDate(Compta.addDays(Compta.parseDate(f.getDate()), f.getEcheanceLen()));
							String num = f.NumtoString(dbf, Options.getNumberingFormat_rep());
							// The denomination is passed through Options.replaceCSeq with "{N}"
							// and a space before it becomes the 25-character label.
							String libel = Options.replaceCSeq(f.getDenomination(), "{N}", " ");
							double net = f.getMontantGrandTotalHTVA();
							// All lines of one invoice share the same movement number, which goes
							// up by one per exported invoice.
							export.append(appendRec(mouvement, journal, xdoc, "", num, c_ventes, libel, net));
							// Net plus tax equals getMontantTTC. With HTVA 100 and TTC 121, the
							// lines are 100 C and 21 C.
							double tva = f.getMontantTTC() - f.getMontantGrandTotalHTVA();
							export.append(appendRec(mouvement, journal, xdoc, "", num, c_tva, libel, tva));
							// The five fiscal amounts go to the five fiscal accounts, each kept or
							// dropped by appendRec according to its amount text.
							double cpt1 = f.getFisc().getMontant(0);
							export.append(appendRec(mouvement, journal, xdoc, "", num, c_compte1, libel, cpt1));
							double cpt2 = f.getFisc().getMontant(1);
							export.append(appendRec(mouvement, journal, xdoc, "", num, c_compte2, libel, cpt2));
							double cpt3 = f.getFisc().getMontant(2);
							export.append(appendRec(mouvement, journal, xdoc, "", num, c_compte3, libel, cpt3));
							double cpt4 = f.getFisc().getMontant(3);
							export.append(appendRec(mouvement, journal, xdoc, "", num, c_compte4, libel, cpt4));
							double cpt5 = f.getFisc().getMontant(4);
							export.append(appendRec(mouvement, journal, xdoc, "", num, c_compte5, libel, cpt5));
							// Negating the total makes a positive total a 'D' line. It balances
							// the credit lines when getFisc().getSomme() equals the five
							// getMontant values; with no fiscal amounts and TTC 121, the client
							// line is 121 D.
							double clients = f.getMontantTTC() + f.getFisc().getSomme();
							export.append(appendRec(mouvement, journal, xdoc, xech, num, c_clients, libel, -clients));
							pm.setNote("" + mouvement + " mouvements trouvés...");
							mouvement++;
						}
					}
				}
				// A cancelled export writes nothing and shows no message, leaving any existing
				// file untouched.
				if (!pm.isCanceled())
				{
					pm.setNote("Enregistrement du fichier...");
					// The full export text is also echoed to standard output between markers.
					System.out.println("BEGIN XIMPORT.TXT:");
					System.out.print(export);
					System.out.println("END   XIMPORT.TXT:");
					try
					{
						RandomAccessFile file = new RandomAccessFile(filePath, "rw");
						try
						{
							// drop the remains of a previous, longer export
							file.setLength(0);
							// Every field passes through normalizeChar, so the text is printable
							// ASCII plus the line terminators.
							file.write(export.toString().getBytes("ASCII"));
						} finally
						{
							file.close();
						}
						System.out.println("Save to : " + filePath + " [OK]...");
						// The monitor is closed before either message box, on success and on
						// failure alike.
						pm.close();
						JOptionPane.showMessageDialog(myself, "L'exportation s'est terminée avec succès.", "Exportation XIMPORT.TXT",
								JOptionPane.INFORMATION_MESSAGE);
					} catch (Exception ex)
					{
						ex.printStackTrace();
						pm.close();
						JOptionPane.showMessageDialog(myself, "Une erreur s'est produite lors de l'exportation.", "Exportation XIMPORT.TXT",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		};
		ximport_thread.start();
	}

	/**
	 * Each adapter class holds the dialog and forwards one event of one field or button to the
	 * matching handler; jbInit registers them.
	 */
	private class XImportDialog_jTextField11_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField11_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField11_actionPerformed(e);
		}
	}

	/**
	 * Forwards Enter in the "Compte n°4" field.
	 */
	private class XImportDialog_jTextField10_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField10_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField10_actionPerformed(e);
		}
	}

	/**
	 * Forwards Enter in the tax account field.
	 */
	private class XImportDialog_jTextField12_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField12_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField12_actionPerformed(e);
		}
	}

	/**
	 * Forwards focus loss of the net account field.
	 */
	private class XImportDialog_jTextField6_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField6_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField6_focusLost(e);
		}
	}

	private class XImportDialog_jTextField6_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField6_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField6_actionPerformed(e);
		}
	}

	/**
	 * Forwards focus loss of the tax account field.
	 */
	private class XImportDialog_jTextField12_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField12_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField12_focusLost(e);
		}
	}

	/**
	 * Forwards focus loss of the client account field.
	 */
	private class XImportDialog_jTextField13_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField13_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField13_focusLost(e);
		}
	}

	private class XImportDialog_jTextField7_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField7_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField7_focusLost(e);
		}
	}

	private class XImportDialog_jTextField8_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField8_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField8_focusLost(e);
		}
	}

	private class XImportDialog_jTextField8_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField8_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField8_actionPerformed(e);
		}
	}

	private class XImportDialog_jTextField9_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField9_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField9_focusLost(e);
		}
	}

	private class XImportDialog_jTextField10_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField10_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField10_focusLost(e);
		}
	}

	private class XImportDialog_jTextField11_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField11_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField11_focusLost(e);
		}
	}

	/**
	 * Forwards the Exporter button to jButton1_actionPerformed, which starts the export thread.
	 */
	private class XImportDialog_jButton1_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jButton1_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jButton1_actionPerformed(e);
		}
	}

	private class XImportDialog_jTextField9_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField9_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField9_actionPerformed(e);
		}
	}

	private class XImportDialog_jTextField7_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField7_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField7_actionPerformed(e);
		}
	}

	private class XImportDialog_jTextField13_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField13_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField13_actionPerformed(e);
		}
	}

	/**
	 * Forwards focus loss of the movement number field to its integer normalization.
	 */
	private class XImportDialog_jTextField3_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField3_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField3_focusLost(e);
		}
	}

	private class XImportDialog_jTextField3_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField3_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField3_actionPerformed(e);
		}
	}

	/**
	 * Forwards focus loss of the journal field to the two-character rule.
	 */
	private class XImportDialog_jTextField2_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField2_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField2_focusLost(e);
		}
	}

	private class XImportDialog_jTextField2_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField2_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField2_actionPerformed(e);
		}
	}

	/**
	 * Forwards focus loss of the start date field to its date round-trip.
	 */
	private class XImportDialog_jTextField4_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField4_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField4_focusLost(e);
		}
	}

	private class XImportDialog_jTextField5_focusAdapter extends FocusAdapter
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField5_focusAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			adaptee.jTextField5_focusLost(e);
		}
	}

	private class XImportDialog_jTextField4_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField4_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField4_actionPerformed(e);
		}
	}

	private class XImportDialog_jTextField5_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jTextField5_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jTextField5_actionPerformed(e);
		}
	}

	/**
	 * Forwards the Sélectionner button to the save-file chooser.
	 */
	private class XImportDialog_jButton3_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jButton3_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jButton3_actionPerformed(e);
		}
	}

	/**
	 * Forwards the Fermer button, which disposes the dialog.
	 */
	private class XImportDialog_jButton2_actionAdapter implements java.awt.event.ActionListener
	{
		private XImportDialog adaptee;

		XImportDialog_jButton2_actionAdapter(XImportDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jButton2_actionPerformed(e);
		}
	}
}
