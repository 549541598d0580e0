/*
 * Builds a modal Swing dialog that exports the sales documents held in PZ.factures to a
 * semicolon-separated COALA.TXT text file. The constructor lays out two tabs, one for the file,
 * period and format options and one for account codes, and seeds the defaults. Focus-lost and
 * Enter handlers, reached through small adapter classes, normalise each field as the user edits
 * it. Pressing Exporter starts a worker thread that reads the fields and walks the document list,
 * keeping TYPE_FACTURE documents dated inside the period. For each one it appends Compte and
 * LigneComptable lines built by the string helpers, then writes the selected sections over the
 * target file.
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
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.ProgressMonitor;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The component fields are built by their initialisers before the constructor body runs; jbInit
 * only configures and nests them, which is why it can use fields declared further down the class.
 */
public class CoalaDialog extends JDialog {
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	GlassBarButton jLabel1 = new GlassBarButton();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel1 = new JPanel();
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	Border border1 = BorderFactory.createEmptyBorder(4,4,4,4);
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JLabel jLabel2 = new JLabel();
	/**
	 * Target file path; jbInit2 replaces the fixed text jbInit puts here with the user's home
	 * directory plus COALA.TXT.
	 */
	MyJTextField jTextField1 = new MyJTextField();
	JButton jButton3 = new JButton();
	JLabel jLabel3 = new JLabel();
	/**
	 * Journal code, cut to two characters on focus loss and cut again when the export reads it.
	 */
	MyJTextField jTextField2 = new MyJTextField();
	/**
	 * Initial movement number; focus loss keeps it an integer, and the export takes its absolute
	 * value.
	 */
	MyJTextField jTextField3 = new MyJTextField();
	JLabel jLabel5 = new JLabel();
	Border border2 = BorderFactory.createEmptyBorder(0,0,0,4);
	Border border3 = BorderFactory.createEmptyBorder(0,0,4,0);
	JLabel jLabel4 = new JLabel();
	/**
	 * Start of the export period; jTextField5 holds the end, both read through Compta.parseDate,
	 * and the export swaps them if the end comes first.
	 */
	MyJTextField jTextField4 = new MyJTextField();
	JLabel jLabel6 = new JLabel();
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
	 * Account for the net amount before VAT; jTextField12 carries the VAT account, jTextField13
	 * the clients account, and jTextField7 to jTextField11 the five fiscal accounts paired with
	 * getFisc().getMontant(0) to (4).
	 */
	MyJTextField jTextField6 = new MyJTextField();
	JLabel jLabel10 = new JLabel();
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
	MyJTextField jTextField12 = new MyJTextField();
	JLabel jLabel16 = new JLabel();
	MyJTextField jTextField13 = new MyJTextField();
	JPanel jPanel7 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel8 = new JPanel();
	/**
	 * Calls PZ.compatibleGfx on the Graphics2D before the normal label painting, so whatever it
	 * sets on the context is in place when super.paintComponent draws the HTML notice; jLabel18
	 * does the same.
	 */
	JLabel jLabel17 = new JLabel(){
        @Override
        public void paintComponent(Graphics g) {
            Graphics2D g2=(Graphics2D)g;
            PZ.compatibleGfx(g2);
            super.paintComponent(g);
        }
    };
	/**
	 * jbInit replaces this with a 1-pixel orange line and 4-pixel padding before either notice
	 * label receives it, so the labels get that version.
	 */
	Border border4 = BorderFactory.createCompoundBorder(
			 BorderFactory.createLineBorder(Color.orange, 2),
			 BorderFactory.createEmptyBorder(3,3,3,3));
	Border border5 = BorderFactory.createEmptyBorder(4,0,4,0);
	JPanel jPanel9 = new JPanel();
	JPanel jPanel10 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel18 = new JLabel(){
        @Override
        public void paintComponent(Graphics g) {
            Graphics2D g2=(Graphics2D)g;
            PZ.compatibleGfx(g2);
            super.paintComponent(g);
        }
    };
	
	// Boîte de dialogue transactionnelle:
	public static CoalaDialog openDialog() {
		// Creates the dialog with PZ.application as owner and centres it over that frame: offset =
		// (frame size − dialog size) / 2 plus the frame origin, so a 900×700 frame at (100, 50)
		// and a 600×500 dialog give (250, 150). The dialog is returned without being shown.
		CoalaDialog xdial = new CoalaDialog(PZ.application, "Outil d'exportation du journal de ventes", true);
		
		// Centrage de la fenêtre:
		Dimension xDialSize = xdial.getPreferredSize();
		Dimension xDialfrmSize = PZ.application.getSize();
		Point xDialloc = PZ.application.getLocation();
		xdial.setLocation((xDialfrmSize.width - xDialSize.width) / 2 + xDialloc.x, (xDialfrmSize.height - xDialSize.height) / 2 + xDialloc.y);
		
		return xdial;
	}
	
	public CoalaDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		// Any exception from the init steps is printed and swallowed, so a dialog object still
		// exists even if its layout stopped part way.
		try {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			// jbInit must run before jbInit2, which overwrites the placeholder texts jbInit sets;
			// pack then sizes the window from preferred sizes, replacing the setSize done in
			// jbInit.
			jbInit();
			jbInit2();
			pack();
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	
	public CoalaDialog() {
		// Variant without an owner: a fresh Frame and a non-modal dialog.
		this(new Frame(), "CoalaDialog", false);
	}
	
	// Initialisation des champs dynamiques:
	private void jbInit2() throws Exception {
		// Seeds the values that depend on the runtime: the path under user.home, or "." when that
		// property is unset, and the first and last day of the current month as formatted by
		// Compta.toDate.
		jTextField1.setText(System.getProperty("user.home",".") + File.separator + "COALA.TXT");
		jTextField4.setText(Compta.toDate(Compta.getFirstDayOfMonth(new Date())));
		jTextField5.setText(Compta.toDate(Compta.getLastDayOfMonth(new Date())));
	}
	
	// Initialisation des composants:
	private void jbInit() throws Exception {
		// Builds the layout: the orange title bar on top, a tabbed pane with a Fichier tab (path
		// row, options, description) and a Comptes tab (two columns of account fields above a
		// notice), and at the bottom the normalisation label beside the Exporter and Fermer
		// buttons. Each editable field gets both an action and a focus adapter, so pressing Enter
		// and leaving the field run the same normalisation.
		border4 = BorderFactory.createCompoundBorder(
				 BorderFactory.createLineBorder(Color.orange, 1),
				 BorderFactory.createEmptyBorder(4,4,4,4));
		panel1.setLayout(borderLayout1);
		getContentPane().setLayout(borderLayout2);
		// Overridden by the pack call in the constructor.
		setSize(new Dimension(741, 562));

		jButton1.setText("Exporter");
		jButton1.addActionListener(new CoalaDialog_jButton1_actionAdapter(this));
		jButton2.setText("Fermer");
		jButton2.addActionListener(new CoalaDialog_jButton2_actionAdapter(this));
		jPanel1.setLayout(borderLayout5);
		borderLayout1.setHgap(4);
		borderLayout1.setVgap(4);
		jTabbedPane1.setBorder(border1);
		jLabel2.setBorder(border2);
		jLabel2.setText("Fichier");
		jTextField1.setMinimumSize(new Dimension(320, 19));
		jTextField1.setPreferredSize(new Dimension(320, 19));
		// Placeholder only, like the texts set on jTextField4 and jTextField5 below; jbInit2
		// writes the real defaults afterwards.
		jTextField1.setText("/home/user/COALA.TXT");
		jButton3.setText("Sélectionner");
		jButton3.addActionListener(new CoalaDialog_jButton3_actionAdapter(this));
		jLabel3.setMaximumSize(new Dimension(168, 14));
		jLabel3.setMinimumSize(new Dimension(168, 14));
		jLabel3.setPreferredSize(new Dimension(168, 14));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setHorizontalTextPosition(SwingConstants.RIGHT);
		// Only jLabel3, jLabel4 and jLabel5 are linked to their fields with setLabelFor.
		jLabel3.setLabelFor(jTextField3);
		jLabel3.setText("N° initial des mouvements");
		jTextField2.setMinimumSize(new Dimension(100, 19));
		jTextField2.setPreferredSize(new Dimension(100, 19));
		jTextField2.setText("VT");
		jTextField2.addActionListener(new CoalaDialog_jTextField2_actionAdapter(this));
		jTextField2.addFocusListener(new CoalaDialog_jTextField2_focusAdapter(this));
		jTextField3.setMinimumSize(new Dimension(100, 19));
		jTextField3.setPreferredSize(new Dimension(100, 19));
		jTextField3.setText("1");
		jTextField3.addActionListener(new CoalaDialog_jTextField3_actionAdapter(this));
		jTextField3.addFocusListener(new CoalaDialog_jTextField3_focusAdapter(this));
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
		jTextField4.setText("jTextField4");
		jTextField4.addActionListener(new CoalaDialog_jTextField4_actionAdapter(this));
		jTextField4.addFocusListener(new CoalaDialog_jTextField4_focusAdapter(this));
		jLabel6.setMaximumSize(new Dimension(168, 14));
		jLabel6.setMinimumSize(new Dimension(168, 14));
		jLabel6.setPreferredSize(new Dimension(168, 14));
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel6.setText("Date de fin");
		jTextField5.setMinimumSize(new Dimension(100, 19));
		jTextField5.setPreferredSize(new Dimension(100, 19));
		jTextField5.setText("jTextField5");
		jTextField5.addActionListener(new CoalaDialog_jTextField5_actionAdapter(this));
		jTextField5.addFocusListener(new CoalaDialog_jTextField5_focusAdapter(this));
		jPanel4.setLayout(borderLayout3);
		jLabel7.setFont(new java.awt.Font("Dialog", 1, 12));
		jLabel7.setMaximumSize(new Dimension(273, 16));
		jLabel7.setMinimumSize(new Dimension(273, 16));
		jLabel7.setPreferredSize(new Dimension(273, 16));
		jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel7.setText("Factures et Notes de crédit:");
		jPanel5.setLayout(flowLayout3);
		jPanel6.setLayout(flowLayout4);
		jLabel8.setFont(new java.awt.Font("Dialog", 1, 12));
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
		jTextField6.addActionListener(new CoalaDialog_jTextField6_actionAdapter(this));
		jTextField6.addFocusListener(new CoalaDialog_jTextField6_focusAdapter(this));
		jLabel10.setMaximumSize(new Dimension(168, 14));
		jLabel10.setMinimumSize(new Dimension(168, 14));
		jLabel10.setPreferredSize(new Dimension(168, 14));
		jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel10.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel10.setText("Compte n°1");
		jTextField7.setMinimumSize(new Dimension(100, 19));
		jTextField7.setPreferredSize(new Dimension(100, 19));
		jTextField7.setText("4520");
		jTextField7.addActionListener(new CoalaDialog_jTextField7_actionAdapter(this));
		jTextField7.addFocusListener(new CoalaDialog_jTextField7_focusAdapter(this));
		jLabel11.setMaximumSize(new Dimension(168, 14));
		jLabel11.setMinimumSize(new Dimension(168, 14));
		jLabel11.setPreferredSize(new Dimension(168, 14));
		jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel11.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel11.setText("Compte n°2");
		jTextField8.setMinimumSize(new Dimension(100, 19));
		jTextField8.setPreferredSize(new Dimension(100, 19));
		jTextField8.setText("4521");
		jTextField8.addActionListener(new CoalaDialog_jTextField8_actionAdapter(this));
		jTextField8.addFocusListener(new CoalaDialog_jTextField8_focusAdapter(this));
		jLabel12.setMaximumSize(new Dimension(168, 14));
		jLabel12.setMinimumSize(new Dimension(168, 14));
		jLabel12.setPreferredSize(new Dimension(168, 14));
		jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel12.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel12.setText("Compte n°3");
		jTextField9.setMinimumSize(new Dimension(100, 19));
		jTextField9.setPreferredSize(new Dimension(100, 19));
		jTextField9.setText("4522");
		jTextField9.addActionListener(new CoalaDialog_jTextField9_actionAdapter(this));
		jTextField9.addFocusListener(new CoalaDialog_jTextField9_focusAdapter(this));
		jLabel13.setMaximumSize(new Dimension(168, 14));
		jLabel13.setMinimumSize(new Dimension(168, 14));
		jLabel13.setPreferredSize(new Dimension(168, 14));
		jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel13.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel13.setText("Compte n°4");
		jTextField10.setMinimumSize(new Dimension(100, 19));
		jTextField10.setPreferredSize(new Dimension(100, 19));
		jTextField10.setText("4523");
		jTextField10.addActionListener(new CoalaDialog_jTextField10_actionAdapter(this));
		jTextField10.addFocusListener(new CoalaDialog_jTextField10_focusAdapter(this));
		jLabel14.setMaximumSize(new Dimension(168, 14));
		jLabel14.setMinimumSize(new Dimension(168, 14));
		jLabel14.setPreferredSize(new Dimension(168, 14));
		jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel14.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel14.setText("Compte n°5");
		jTextField11.setMinimumSize(new Dimension(100, 19));
		jTextField11.setPreferredSize(new Dimension(100, 19));
		jTextField11.setText("4524");
		jTextField11.addActionListener(new CoalaDialog_jTextField11_actionAdapter(this));
		jTextField11.addFocusListener(new CoalaDialog_jTextField11_focusAdapter(this));
		jLabel15.setMaximumSize(new Dimension(168, 14));
		jLabel15.setMinimumSize(new Dimension(168, 14));
		jLabel15.setPreferredSize(new Dimension(168, 14));
		jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel15.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel15.setText("TVA");
		jTextField12.setMinimumSize(new Dimension(100, 19));
		jTextField12.setPreferredSize(new Dimension(100, 19));
		jTextField12.setText("4510");
		jTextField12.addActionListener(new CoalaDialog_jTextField12_actionAdapter(this));
		jTextField12.addFocusListener(new CoalaDialog_jTextField12_focusAdapter(this));
		jLabel16.setMaximumSize(new Dimension(168, 14));
		jLabel16.setMinimumSize(new Dimension(168, 14));
		jLabel16.setPreferredSize(new Dimension(168, 14));
		jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel16.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel16.setText("Clients");
		jTextField13.setMinimumSize(new Dimension(100, 19));
		jTextField13.setPreferredSize(new Dimension(100, 19));
		jTextField13.setText("4000");
		jTextField13.addActionListener(new CoalaDialog_jTextField13_actionAdapter(this));
		jTextField13.addFocusListener(new CoalaDialog_jTextField13_focusAdapter(this));
		// gridLayout2 keeps its default single row, so the two column panels jPanel5 and jPanel6
		// sit side by side with a 4-pixel gap.
		jPanel7.setLayout(gridLayout2);
		gridLayout2.setColumns(2);
		gridLayout2.setHgap(4);
		gridLayout2.setVgap(4);
		jLabel17.setBackground(new Color(255, 255, 222));
		jLabel17.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel17.setBorder(border4);
		jLabel17.setMaximumSize(new Dimension(540, 40));
		jLabel17.setOpaque(true);
		jLabel17.setPreferredSize(new Dimension(540, 40));
		jLabel17.setText("<html><p><b>Remarque:</b> Consultez votre expert comptable pour connaitre les codes d'attribution des différents comptes de votre plan comptable.</p></html>");
		jLabel17.setVerticalAlignment(SwingConstants.TOP);
		jLabel17.setVerticalTextPosition(SwingConstants.TOP);
		jLabel1.setBackground(Color.orange);
		jLabel1.setBorder(border5);
		jLabel18.setBackground(new Color(255, 255, 222));
		jLabel18.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel18.setBorder(border4);
		jLabel18.setMaximumSize(new Dimension(540, 92));
		jLabel18.setOpaque(true);
		jLabel18.setPreferredSize(new Dimension(540, 92));
		jLabel18.setText("<html><p>Cet outil vous permet d'exporter votre journal des ventes vers un fichier COALA.TXT récupérable par de nombreux logiciels de comptabilité comme: Sage Coala*, Sage Expert*, EBP Compta*, Cogilog*, etc...<br><br><font color=\"#444444\"><i>* Chaque produit appartenant à son éditeur respectif.</i></font></html>");
		jLabel18.setVerticalAlignment(SwingConstants.TOP);
		jLabel18.setVerticalTextPosition(SwingConstants.TOP);
		// jLabel19, jPanel12, the radio buttons and the checkbox are fields declared near the end
		// of the class; their initialisers have already run at this point.
		jLabel19.setBorder(border6);
		jLabel19.setText("Normalisation : Sage Coala / Sage Expert");
		jPanel12.setBorder(border8);
		jPanel12.setMinimumSize(new Dimension(540, 128));
		jPanel12.setPreferredSize(new Dimension(540, 128));
		jPanel12.setLayout(gridLayout1);
		jRadioButton1.setFont(new java.awt.Font("Dialog", 0, 10));
		// Both sections with headers is the starting choice, the same state setEbpForced(false)
		// restores while the dialog is hidden.
		jRadioButton1.setSelected(true);
		jRadioButton1.setText("Inclure les sections 'Compte' et 'LigneComptable'.");
		jRadioButton2.setFont(new java.awt.Font("Dialog", 0, 10));
		jRadioButton2.setText("Inclure uniquement la section 'Compte'.");
		jRadioButton3.setFont(new java.awt.Font("Dialog", 0, 10));
		jRadioButton3.setText("Inclure uniquement la section 'LigneComptable'.");
		jRadioButton3.addActionListener(new CoalaDialog_jRadioButton3_actionAdapter(this));
		// One column of four rows holds the three section choices and the header checkbox.
		gridLayout1.setColumns(1);
		gridLayout1.setRows(4);
		jCheckBox1.setFont(new java.awt.Font("Dialog", 0, 10));
		jCheckBox1.setSelected(true);
		jCheckBox1.setText("Insérer les lignes d'en-tête.");
		jCheckBox1.addActionListener(new CoalaDialog_jCheckBox1_actionAdapter(this));
		this.getContentPane().add(panel1, BorderLayout.CENTER);
		jLabel1.setFont(new java.awt.Font("Dialog", 1, 18));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		panel1.setMinimumSize(new Dimension(600, 400));
		panel1.setPreferredSize(new Dimension(600, 500));
		panel1.add(jLabel1, BorderLayout.NORTH);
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
		// The format box sits in the same flow panel as the date and journal fields, after the end
		// date.
		jPanel9.add(jPanel12);
		// Added in the order both sections, lines only, accounts only; the button group below uses
		// the same order.
		jPanel12.add(jRadioButton1);
		jPanel12.add(jRadioButton3);
		jPanel12.add(jRadioButton2);
		jPanel12.add(jCheckBox1);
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
		// Buttons sit at the right of the bottom bar and the normalisation label fills the
		// remaining width.
		jPanel1.add(jPanel11, BorderLayout.EAST);
		jPanel1.add(jLabel19, BorderLayout.CENTER);
		jLabel1.setText("Outil d'exportation du journal des ventes : COALA.TXT");

		// Eclusivité des sections => Groupe de bouton:
		buttonGroup1.add(jRadioButton1);
		buttonGroup1.add(jRadioButton3);
		buttonGroup1.add(jRadioButton2);
	}
	
	// Boutons **********************************************************
	
	public void jButton2_actionPerformed(ActionEvent e) {
		// Fermer only releases the window; dispose does not stop an export thread that is already
		// running.
		dispose();
	}
	
	public void jButton3_actionPerformed(ActionEvent e) {
		// The AWT file dialog blocks until closed; getFile and getDirectory return null when the
		// user cancels, and the path field then keeps its previous text.
		FileDialog fdial = new FileDialog(this, "Choisir un fichier...", FileDialog.SAVE);
		fdial.setVisible(true);
		String fln = fdial.getFile();
		String drn = fdial.getDirectory();
		if(drn != null && fln != null) jTextField1.setText(drn + fln);
	}
	
	public void jTextField3_focusLost(FocusEvent e) {
		int v = 0;
		try {
			// Parses as a double and truncates toward zero, so "12.9" gives 12 and "-3.5" gives
			// -3; any text that does not parse gives 1. The field is then rewritten with that
			// integer.
			v = (int) Double.parseDouble(jTextField3.getText());
		}
		catch(Exception ex) {
			v = 1;
		}
		jTextField3.setText(Integer.toString(v));
	}

	public void jTextField2_focusLost(FocusEvent e) {
		String t = jTextField2.getText().trim().toUpperCase();
		// The journal code is forced to exactly two upper-case letters. Shorter input becomes
		// "VT", and longer input is cut ("ventes" gives "VE").
		if(t.length() < 2) t="VT";
		else if(t.length() > 2) t=t.substring(0,2);
		jTextField2.setText(t);
	}

	public void jTextField3_actionPerformed(ActionEvent e) {
		// Enter runs the same normalisation as losing focus; the handlers never read the event, so
		// null is passed, and the other Enter handlers below follow the same pattern.
		jTextField3_focusLost(null);
	}

	public void jTextField2_actionPerformed(ActionEvent e) {
		jTextField2_focusLost(null);
	}

	public void jTextField4_focusLost(FocusEvent e) {
		String t = jTextField4.getText();
		// Round-trips through Compta.parseDate and Compta.toDate, so the field ends up showing the
		// form that toDate writes for whatever date parseDate reads; jTextField5 gets the same
		// treatment below.
		t = Compta.toDate(Compta.parseDate(t));
		jTextField4.setText(t);
	}

	public void jTextField5_focusLost(FocusEvent e) {
		String t = jTextField5.getText();
		t = Compta.toDate(Compta.parseDate(t));
		jTextField5.setText(t);
	}

	public void jTextField4_actionPerformed(ActionEvent e) {
		jTextField4_focusLost(null);
	}

	public void jTextField5_actionPerformed(ActionEvent e) {
		jTextField5_focusLost(null);
	}

	public void jTextField6_focusLost(FocusEvent e) {
		// Account codes are only trimmed and upper-cased, with no check on length or characters;
		// the export applies the same trim and upper-case again when it reads them.
		jTextField6.setText(jTextField6.getText().trim().toUpperCase());
	}

	public void jTextField6_actionPerformed(ActionEvent e) {
		jTextField6_focusLost(null);
	}

	public void jTextField12_focusLost(FocusEvent e) {
		jTextField12.setText(jTextField12.getText().trim().toUpperCase());
	}

	public void jTextField12_actionPerformed(ActionEvent e) {
		jTextField12_focusLost(null);
	}

	public void jTextField13_focusLost(FocusEvent e) {
		jTextField13.setText(jTextField13.getText().trim().toUpperCase());
	}

	public void jTextField13_actionPerformed(ActionEvent e) {
		jTextField13_focusLost(null);
	}

	public void jTextField7_focusLost(FocusEvent e) {
		jTextField7.setText(jTextField7.getText().trim().toUpperCase());
	}

	public void jTextField7_actionPerformed(ActionEvent e) {
		jTextField7_focusLost(null);
	}

	public void jTextField8_focusLost(FocusEvent e) {
		jTextField8.setText(jTextField8.getText().trim().toUpperCase());
	}

	public void jTextField8_actionPerformed(ActionEvent e) {
		jTextField8_focusLost(null);
	}

	public void jTextField9_focusLost(FocusEvent e) {
		jTextField9.setText(jTextField9.getText().trim().toUpperCase());
	}

	public void jTextField9_actionPerformed(ActionEvent e) {
		jTextField9_focusLost(null);
	}

	public void jTextField10_focusLost(FocusEvent e) {
		jTextField10.setText(jTextField10.getText().trim().toUpperCase());
	}

	public void jTextField10_actionPerformed(ActionEvent e) {
		jTextField10_focusLost(null);
	}

	public void jTextField11_focusLost(FocusEvent e) {
		jTextField11.setText(jTextField11.getText().trim().toUpperCase());
	}

	public void jTextField11_actionPerformed(ActionEvent e) {
		jTextField11_focusLost(null);
	}
	
	// Corrige les caractères accentués en transformant é,è,ê,ë => e, etc...
	private static String norm_E = "éèêë";
	/**
	 * With norm_E, these strings list the lower-case accented forms of each vowel; normalizeChar
	 * looks a character up in them in order E, A, I, O, U.
	 */
	private static String norm_A = "àáâäã";
	private static String norm_I = "íìîïĩ";
	private static String norm_O = "óòôöõ";
	private static String norm_U = "úùûüũ";
	/**
	 * Printable ASCII from space to tilde is only upper-cased, so 'a' gives 'A' and ';' stays ';'.
	 * Other characters are lower-cased and looked up in the five accent tables, so 'É' and 'è'
	 * both give 'E'. Anything that matches no table becomes a space, for example 'ç' or a tab.
	 */
	private char normalizeChar(char c) {
		if(c>=' ' && c<='~') return Character.toUpperCase(c);
		String cs = (""+c).toLowerCase();
		if(norm_E.indexOf(cs)>=0) cs="e";
		else if(norm_A.indexOf(cs)>=0) cs="a";
		else if(norm_I.indexOf(cs)>=0) cs="i";
		else if(norm_O.indexOf(cs)>=0) cs="o";
		else if(norm_U.indexOf(cs)>=0) cs="u";
		else if(c<' ' || c>'~') cs=" ";
		// Each branch leaves a one-character string, so charAt(0) is the mapped character,
		// upper-cased.
		return cs.toUpperCase().charAt(0);
	}
	private static StringBuffer normalizeString_tmp=new StringBuffer();
	private String normalizeString(String s) {
		// Reuses one static buffer shared by all instances and by every call. Each character goes
		// through normalizeChar, then leading and trailing spaces are trimmed, including spaces
		// produced from unmapped characters: "  École ç" gives "ECOLE".
		normalizeString_tmp.setLength(0);
		for(int i=0; i<s.length(); i++) normalizeString_tmp.append(normalizeChar(s.charAt(i)));
		return normalizeString_tmp.toString().trim();
	}
	
	private static StringBuffer spaceString_tmp=new StringBuffer();
	/**
	 * Returns len spaces, or an empty string when len is zero or negative.
	 */
	private String spaceString(int len) {
		String res="";
		if(len>0) {
			spaceString_tmp.setLength(0);
			for(int i=0; i<len; i++) spaceString_tmp.append(' ');
			res=spaceString_tmp.toString();
		}
		return res;
	}
	
	/**
	 * Normalises src, pads it on the right and cuts to exactly len characters: ("abc", 5) gives
	 * "ABC  " and ("abcdef", 3) gives "ABC".
	 */
	private String align_left(String src, int len) {
		String res = spaceString(len);
		return (normalizeString(src)+res).substring(0,len);
	}
	
	/**
	 * Right-aligns within len characters: ("abc", 5) gives "  ABC", and longer text keeps its last
	 * len characters, so ("abcdef", 3) gives "DEF".
	 */
	private String align_right(String src, int len) {
		String res = spaceString(len);
		res = res + normalizeString(src);
		return res.substring(res.length()-len,res.length());
	}
	
	/**
	 * Same as align_right but pads with zeros, using spaceString_tmp as its buffer: ("7", 2) gives
	 * "07" and ("123", 2) gives "23".
	 */
	private String align_rightZ(String src, int len) {
		String res = "";
		if(len>0) {
			spaceString_tmp.setLength(0);
			for(int i=0; i<len; i++) spaceString_tmp.append('0');
			res=spaceString_tmp.toString();
		}
		res = res + normalizeString(src);
		return res.substring(res.length()-len,res.length());
	}
	
	/**
	 * Formats as day/month/year with two-digit day and month, read back from the string
	 * Compta.toDate produces; day 5 of month 3 gives "05/03/" followed by the year. Every exported
	 * line gets its date field from here.
	 */
	private String toDate(Date d) {
		String sd = Compta.toDate(d);
		return align_rightZ(Integer.toString(Compta.jour(sd)),2)+"/"+
		align_rightZ(Integer.toString(Compta.mois(sd)),2)+"/"+
		Integer.toString(Compta.annee(sd));
	}
	
	/**
	 * Builds a fixed-width year-month-day key whose zero padding makes string order match date
	 * order: month 3 becomes "03", which sorts before "11", whereas an unpadded "3" would sort
	 * after it. The export compares these keys to filter documents by period.
	 */
	private String toXDate(Date d) {
		String sd = Compta.toDate(d);
		return align_rightZ(Integer.toString(Compta.annee(sd)),4)+
		align_rightZ(Integer.toString(Compta.mois(sd)),2)+
		align_rightZ(Integer.toString(Compta.jour(sd)),2);
	}
	
	// Format: 'date;journal;compte;débit;crédit;libellé;pièce;monnaie'
	private static StringBuffer appendRec_tmp = new StringBuffer();
	/**
	 * Builds one LigneComptable line: date, journal, account, debit, credit, label, piece, then
	 * the literal E in the currency column and CRLF. A negative amount puts its absolute value,
	 * formatted by Compta.toPriceAmount, in the debit column, and a positive one in the credit
	 * column; the other column reads 0,00. So -121 gives debit 121 and credit 0,00. The normalised
	 * label keeps ';', so it is turned into ',' to avoid splitting the field.
	 */
	private String appendRec(String xdoc, String journal, String cpt, double montant, String libel, String num) {
		String res = "";
		char sep = ';';
		String nl = "E\r\n";
		appendRec_tmp.setLength(0);
		appendRec_tmp.append(xdoc).append(sep);
		appendRec_tmp.append(journal).append(sep);
		appendRec_tmp.append(cpt).append(sep);
		appendRec_tmp.append(montant<0.0?Compta.toPriceAmount(Math.abs(montant)):"0,00").append(sep);
		appendRec_tmp.append(montant>0.0?Compta.toPriceAmount(Math.abs(montant)):"0,00").append(sep);
		appendRec_tmp.append(normalizeString(libel).replace(';', ',')).append(sep);
		appendRec_tmp.append(num).append(sep).append(nl);
		res = appendRec_tmp.toString();
		return res;
	}
	
	// Format: 'date;compte;libellé'
	private String appendCpt(String xdoc, String cpt, String libel) {
		// Builds one Compte line, date;account;label with CRLF and no currency field, in the
		// buffer shared with appendRec. The export passes the account code as its own label, so
		// every exported amount adds another entry for the same account.
		String res = "";
		char sep=';';
		String nl="\r\n";
		appendRec_tmp.setLength(0);
		appendRec_tmp.append(xdoc).append(sep);
		appendRec_tmp.append(cpt).append(sep);
		appendRec_tmp.append(normalizeString(libel).replace(';', ',')).append(nl);
		res = appendRec_tmp.toString();
		return res;
	}

	/**
	 * Runs the export on a new thread, which leaves the event thread free to paint the progress
	 * monitor. The thread reads every field when it starts, so it uses the values present at that
	 * moment.
	 */
	public void jButton1_actionPerformed(ActionEvent e) {
		// Charge les paramètres:
		CoalaDialog myself = this;
	    Thread      Coala_thread = new Thread() {
			// Holding the class lock makes a second export wait until the first ends, which also
			// keeps two exports from using the static buffers of the formatting helpers at once.
			public void run() { synchronized(CoalaDialog.class) { // Monitoring:
				String filePath = jTextField1.getText();
				// Truncated, then made positive; this number only seeds the count shown in the
				// progress note.
				int mouvement = (int)Math.abs(Double.parseDouble(jTextField3.getText()));
				// Appending "  VT" before trimming makes an empty field give "VT" and ensures at
				// least two characters for substring; "ventes" gives "VE", while a lone "x" gives
				// "X" followed by a space.
				String journal =(jTextField2.getText()+"  VT").trim().toUpperCase().substring(0,2);
				Date debdate = Compta.parseDate(jTextField4.getText());
				Date findate = Compta.parseDate(jTextField5.getText());
				if(findate.before(debdate)) { // Contrôle l'inversion des dates:
					Date tmp = debdate;
					debdate = findate;
					findate = tmp;
				}
				// Both bounds become year-month-day keys for the inclusive range test in the loop.
				String xdeb = toXDate(debdate);
				String xfin = toXDate(findate);
		
				String c_ventes = jTextField6.getText().trim().toUpperCase(); // Net commercial.
				String c_tva = jTextField12.getText().trim().toUpperCase(); // TVA.
				String c_clients = jTextField13.getText().trim().toUpperCase(); // Comptes clients.
		
				String c_compte1 = jTextField7.getText().trim().toUpperCase(); // Comptes fisc. n°1 => jLabel10: n°1.
				String c_compte2 = jTextField8.getText().trim().toUpperCase(); // Comptes fisc. n°2 => jLabel11: n°2.
				String c_compte3 = jTextField9.getText().trim().toUpperCase(); // Comptes fisc. n°3 => jLabel12: n°3.
				String c_compte4 = jTextField10.getText().trim().toUpperCase(); // Comptes fisc. n°4 => jLabel13: n°4.
				String c_compte5 = jTextField11.getText().trim().toUpperCase(); // Comptes fisc. n°5 => jLabel14: n°5.
				boolean headers = jCheckBox1.isSelected();
				// The section flags form a bit set: both sections give 3, Compte only gives 2 and
				// LigneComptable only gives 1. Each later test checks one bit with (sections &
				// FLAG) == FLAG.
				final int COMPTES = 2;
				final int LIGNES = 1;
				int sections = jRadioButton1.isSelected()?(COMPTES+LIGNES):
					(jRadioButton2.isSelected()?COMPTES:
						LIGNES);
				
				DbFactures dbf = PZ.factures;
				Vector allfacts = dbf.getAllFactures();
				// Progress runs from 0 to the number of documents, and both delays are set to zero
				// so the monitor may pop up at once.
				ProgressMonitor pm = new ProgressMonitor(myself,
						"Exportation en cours...",
						"Veuillez patienter...",0,allfacts.size());
				pm.setMillisToDecideToPopup(0);
				pm.setMillisToPopup(0);
				pm.setProgress(0);
				pm.setNote("Recherche en cours...");
			
				// export collects LigneComptable lines and export2 collects Compte lines; they are
				// joined only after the loop, with Compte first.
				StringBuffer export=new StringBuffer();
				StringBuffer export2=new StringBuffer();
				for(int i=0; i<allfacts.size(); i++) {
					Facture f = ((Facture) allfacts.elementAt(i));
					pm.setProgress(i);
					// Cancelling pushes i to the end, so the loop stops after the current document
					// is processed; the save step below is then skipped.
					if(pm.isCanceled()) i=allfacts.size();
					// Documents of any other type produce no line and no count.
					if(f.getDocType()==Facture.TYPE_FACTURE) { // Factures + NC.
						String cdoc = toXDate(f.getFastDate());
						// Inclusive on both ends because the keys compare as strings in date
						// order.
						if(cdoc.compareTo(xdeb)>=0 && cdoc.compareTo(xfin)<=0) {
							String xdoc=toDate(f.getFastDate());
							// Due date: document date plus getEcheanceLen days; only the clients
							// line is dated with it.
							String xech=toDate(Compta.addDays(f.getFastDate(),f.getEcheanceLen()));
							// Piece number formatted by the document with the numbering format
							// from Options; the label comes from getDenomination passed through
							// Options.replaceCSeq with "{N}" and a space.
							String num = f.NumtoString(dbf, Options.getNumberingFormat_rep());
							String libel = Options.replaceCSeq(f.getDenomination(),"{N}"," ");
						
							double net = f.getMontantGrandTotalHTVA();
							// A zero amount writes nothing in either section. Amounts keep their
							// sign, so appendRec places positive values in the credit column and
							// negative ones in the debit column.
							if(Math.abs(net)>0.0) {		// MONTANT NET COMMERCIAL...
								if((sections&COMPTES)==COMPTES)
									export2.append(appendCpt(xdoc,c_ventes,c_ventes));
								if((sections&LIGNES)==LIGNES)
									export.append(appendRec(xdoc,journal,c_ventes,net,libel,num));
							}
							
							// VAT is derived as the total including VAT minus the net: 121 on a
							// net of 100 gives 21.
							double tva = f.getMontantTTC()-f.getMontantGrandTotalHTVA();
							if(Math.abs(tva)>0.0) {		// MONTANT TVA...
								if((sections&COMPTES)==COMPTES)
									export2.append(appendCpt(xdoc,c_tva,c_tva));
								if((sections&LIGNES)==LIGNES)
									export.append(appendRec(xdoc,journal,c_tva,tva,libel,num));
							}
							// The five fiscal amounts are read by index 0 to 4 and paired with the
							// account fields jTextField7 to jTextField11.
							double cpt1 = f.getFisc().getMontant(0);
							double cpt2 = f.getFisc().getMontant(1);
							double cpt3 = f.getFisc().getMontant(2);
							double cpt4 = f.getFisc().getMontant(3);
							double cpt5 = f.getFisc().getMontant(4);
							// Reporte les comptes fiscaux sur les comptes clients (mono-débit):
							if(Math.abs(cpt1)>0.0) { // MONTANT COMPTE FISCAL 1...
								if((sections&COMPTES)==COMPTES)
									export2.append(appendCpt(xdoc,c_compte1,c_compte1));
								if((sections&LIGNES)==LIGNES)
									export.append(appendRec(xdoc,journal,c_compte1,cpt1,libel,num));
							}
							if(Math.abs(cpt2)>0.0) { // MONTANT COMPTE FISCAL 2...
								if((sections&COMPTES)==COMPTES)
									export2.append(appendCpt(xdoc,c_compte2,c_compte2));
								if((sections&LIGNES)==LIGNES)
									export.append(appendRec(xdoc,journal,c_compte2,cpt2,libel,num));
							}
							if(Math.abs(cpt3)>0.0) { // MONTANT COMPTE FISCAL 3...
								if((sections&COMPTES)==COMPTES)
									export2.append(appendCpt(xdoc,c_compte3,c_compte3));
								if((sections&LIGNES)==LIGNES)
									export.append(appendRec(xdoc,journal,c_compte3,cpt3,libel,num));
							}
							if(Math.abs(cpt4)>0.0) { // MONTANT COMPTE FISCAL 4...
								if((sections&COMPTES)==COMPTES)
									export2.append(appendCpt(xdoc,c_compte4,c_compte4));
								if((sections&LIGNES)==LIGNES)
									export.append(appendRec(xdoc,journal,c_compte4,cpt4,libel,num));
							}
							if(Math.abs(cpt5)>0.0) { // MONTANT COMPTE FISCAL 5...
								if((sections&COMPTES)==COMPTES)
									export2.append(appendCpt(xdoc,c_compte5,c_compte5));
								if((sections&LIGNES)==LIGNES)
									export.append(appendRec(xdoc,journal,c_compte5,cpt5,libel,num));
							}
						
							// The clients line takes the total including VAT plus
							// getFisc().getSomme() and is written negated, dated at the due date.
							// With a net of 100, a total of 121 and a fiscal sum of 0, the file
							// gets credit 100 on the net account, credit 21 on VAT and debit 121
							// on clients; a negative document total swaps these columns.
							double clients=f.getMontantTTC()+f.getFisc().getSomme();
							if(Math.abs(clients)>0.0) {		// MONTANT CLIENTS...
								if((sections&COMPTES)==COMPTES)
									export2.append(appendCpt(xdoc,c_clients,c_clients));
								if((sections&LIGNES)==LIGNES)
									export.append(appendRec(xech,journal,c_clients,-clients,libel,num));
							}
							
							// The note shows the count before the increment, starting from the
							// initial number entered in the dialog.
							pm.setNote(""+mouvement+" mouvements trouvés...");
							mouvement++;
						}
					}
				}
				if(!pm.isCanceled()) { // Enregistrement du fichier:
					pm.setNote("Enregistrement du fichier...");
					// Compte section, then LigneComptable section, each preceded by its two '#'
					// header lines only when the header checkbox is ticked; a section whose bit is
					// not set adds nothing, header included.
					String compil = ((sections&COMPTES)==COMPTES?(headers?"#Compte\r\n#date;numero;libelle\r\n":"")+export2.toString():"")+
						((sections&LIGNES)==LIGNES?
						(headers?"#LigneComptable\r\n#date;journal;compte;debit;credit;libelle;piece;monnaie\r\n":"")+
						export.toString():"");
					// The whole content is also echoed to standard output between BEGIN and END
					// markers.
					System.out.println("BEGIN Coala.TXT:");
					System.out.print(compil);
					System.out.println("END   Coala.TXT:");
					
					try {
						// "rw" mode opens or creates the file; setLength(0) then discards any
						// older, longer content, so the file ends up holding only this export.
						java.io.RandomAccessFile file = new java.io.RandomAccessFile(filePath,"rw");
						try {
						file.setLength(0);
						// Encoded as ASCII: normalizeString keeps labels within printable ASCII,
						// and getBytes replaces any character ASCII cannot hold in the other
						// fields with '?'.
						file.write(compil.getBytes("ASCII"));
						} finally {
							file.close();
						}
						System.out.println("Save to : "+filePath+" [OK]...");
						// The monitor is closed before the message box on the success path and on
						// the failure path.
						pm.close();
						JOptionPane.showMessageDialog(myself,"L'exportation s'est terminée avec succès.",
							"Exportation Coala.TXT",JOptionPane.INFORMATION_MESSAGE);
					}
					catch(Exception ex) {
						// Any failure while opening, truncating or writing lands here; the stack
						// trace is printed and an error box replaces the success message.
						ex.printStackTrace();
						pm.close();
						JOptionPane.showMessageDialog(myself,"Une erreur s'est produite lors de l'exportation.",
							"Exportation Coala.TXT",JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			}
		};
		Coala_thread.start();
	}
	
	public void jRadioButton3_actionPerformed(ActionEvent e) {
		checkEbpForced();
	}
	
	public void jCheckBox1_actionPerformed(ActionEvent e) {
		checkEbpForced();
	}
	
	// Force la configuration du dialogue.
	private boolean ebpForced=false;
	
	/**
	 * Stores the flag and rewrites the normalisation label. While the dialog is showing, the
	 * user's current choices are left alone; before it is shown, they are reset to lines only
	 * without headers (forced) or to both sections with headers (not forced).
	 */
	public void setEbpForced(boolean ebpForced) {
		this.ebpForced=ebpForced;
		if(this.ebpForced) {
			if(!isShowing()) {
				jRadioButton3.setSelected(true);
				jCheckBox1.setSelected(false);
			}
			jLabel19.setText("Normalisation : EBP (Import paramètrable d'écritures)");
		}
		else {
			if(!isShowing()) {
				jRadioButton1.setSelected(true);
				jCheckBox1.setSelected(true);
			}
			// The label text differs from the one jbInit sets, so it changes after the first call
			// even when the flag stays false.
			jLabel19.setText("Normalisation : Sage Coala");
		}
	}
	
	public boolean isEbpForced() { return ebpForced; }
	
	/**
	 * Forced mode holds exactly when LigneComptable only is selected and headers are off; only
	 * jRadioButton3 and jCheckBox1 have listeners that call this.
	 */
	private void checkEbpForced() {
		setEbpForced(jRadioButton3.isSelected() && !jCheckBox1.isSelected());
	}
	
	/**
	 * Each adapter class holds the dialog and forwards its single event, unchanged, to the
	 * matching handler method; action adapters serve buttons and Enter, focus adapters serve focus
	 * loss.
	 */
	private class CoalaDialog_jButton2_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jButton2_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton2_actionPerformed(e);
		}
	}
	
	private class CoalaDialog_jButton3_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jButton3_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton3_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField4_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField4_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField4_focusLost(e);
		}
	}

	private class CoalaDialog_jTextField4_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField4_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField4_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField5_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField5_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField5_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField5_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField5_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField5_focusLost(e);
		}
	}
	
	private class CoalaDialog_jTextField2_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField2_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField2_actionPerformed(e);
		}
	}
	
	private class CoalaDialog_jTextField3_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField3_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField3_focusLost(e);
		}
	}

	private class CoalaDialog_jTextField3_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField3_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField3_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField2_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField2_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField2_focusLost(e);
		}
	}
	
	private class CoalaDialog_jButton1_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jButton1_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton1_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField6_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField6_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField6_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField6_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField6_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField6_focusLost(e);
		}
	}

	private class CoalaDialog_jTextField12_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField12_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField12_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField13_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField13_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField13_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField7_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField7_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField7_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField9_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField9_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField9_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField12_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField12_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField12_focusLost(e);
		}
	}

	private class CoalaDialog_jTextField13_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField13_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField13_focusLost(e);
		}
	}

	private class CoalaDialog_jTextField7_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField7_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField7_focusLost(e);
		}
	}

	private class CoalaDialog_jTextField8_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField8_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField8_focusLost(e);
		}
	}

	private class CoalaDialog_jTextField8_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField8_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField8_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField9_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField9_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField9_focusLost(e);
		}
	}

	private class CoalaDialog_jTextField10_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField10_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField10_focusLost(e);
		}
	}

	private class CoalaDialog_jTextField10_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField10_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField10_actionPerformed(e);
		}
	}

	private class CoalaDialog_jTextField11_focusAdapter extends java.awt.event.FocusAdapter {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField11_focusAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField11_focusLost(e);
		}
	}

	private class CoalaDialog_jTextField11_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jTextField11_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jTextField11_actionPerformed(e);
		}
	}

	/**
	 * Declared after the methods yet initialised with the other fields before the constructor
	 * body, so jbInit can configure them.
	 */
	JPanel jPanel11 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel jLabel19 = new JLabel();
	Border border6 = BorderFactory.createEmptyBorder(4,4,4,4);
	/**
	 * Makes the three section radio buttons mutually exclusive once jbInit adds them.
	 */
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JPanel jPanel12 = new JPanel();
	Border border7 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
	/**
	 * Titled etched frame around the section choices and the header checkbox in jPanel12.
	 */
	Border border8 = new TitledBorder(border7,"Export multi-formats");
	GridLayout gridLayout1 = new GridLayout();
	JRadioButton jRadioButton1 = new JRadioButton();
	JRadioButton jRadioButton2 = new JRadioButton();
	JRadioButton jRadioButton3 = new JRadioButton();
	JCheckBox jCheckBox1 = new JCheckBox();

	private class CoalaDialog_jCheckBox1_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;
		
		CoalaDialog_jCheckBox1_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		/**
		 * This adapter and the jRadioButton3 one both end in checkEbpForced, so toggling either
		 * control re-evaluates the forced mode.
		 */
		public void actionPerformed(ActionEvent e) {
			adaptee.jCheckBox1_actionPerformed(e);
		}
	}

	private class CoalaDialog_jRadioButton3_actionAdapter implements java.awt.event.ActionListener {
		private CoalaDialog adaptee;

		CoalaDialog_jRadioButton3_actionAdapter(CoalaDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jRadioButton3_actionPerformed(e);
		}
	}
}
