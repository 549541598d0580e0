/*
 * Builds the document-header options panel: eight text fields for the header's label lines, a logo
 * preview, a layout choice, three check buttons and an extra-margin field in centimetres. The
 * constructor runs jbInit once to create and place every component. The logo can be picked in a
 * file dialog or fetched into a temporary PNG file, and both paths update selectedFileForLogo and
 * the preview together. The margin field is normalised each time it loses focus. The fields are
 * package-private, so other classes of the package can read the chosen values from them.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

//
// Panneau des options de l'en-tête des documents
//
public class NwO_EnTete extends NwOPanelForge
{
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	MyJTextField ligne4 = new MyJTextField();
	JLabel jLabel8 = new JLabel();
	MyJTextField ligne3 = new MyJTextField();
	MyJTextField ligne2 = new MyJTextField();
	MyJTextField ligne1 = new MyJTextField();
	TitleLabel jLabel2 = new TitleLabel();
	RoundButton jButton1 = new RoundButton();
	RoundButton jButton2 = new RoundButton();
	TitleLabel jLabel5 = new TitleLabel();
	BeCheckButton enteteActive = new BeCheckButton();
	/**
	 * URL of the chosen logo, null until a logo is picked. It is always assigned together with
	 * preview.setURL, so the stored URL and the displayed image stay in step.
	 */
	URL selectedFileForLogo = null;
	/**
	 * Created as the first step of jbInit, so it exists after construction even if a later step of
	 * jbInit threw.
	 */
	MyPreviewPanel preview = null;
	MyJTextField ligne5 = new MyJTextField();
	MyJTextField ligne6 = new MyJTextField();
	MyJTextField ligne7 = new MyJTextField();
	MyJTextField ligne8 = new MyJTextField();
	BeCheckButton enteteLinesActive = new BeCheckButton();
	BeCheckButton enteteActivePDF = new BeCheckButton();
	/**
	 * The twelve entries are added in a fixed order in jbInit, with the disabled header at index
	 * 0, so any reading of the selected index depends on that order.
	 */
	JComboBox alignComboBox = new JComboBox<String>();
	/**
	 * Extra margin in centimetres, shown with a comma as decimal separator and rewritten by
	 * jTextField1_focusLost whenever the field loses focus.
	 */
	MyJTextField jTextField1 = new MyJTextField();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	private NwoFiller jPanel2 = new NwoFiller();
	private NwoFiller jPanel3 = new NwoFiller();

	/**
	 * Any exception from jbInit is only printed, so the panel can come back with some components
	 * missing or unconfigured.
	 */
	public NwO_EnTete()
	{
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Assembler le JPANEL de "en-tête"
	 */
	void jbInit() throws Exception
	{
		// Panneau qui prévisualise le logo
		preview = new MyPreviewPanel();
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Libellés de l'en-tête des documents...");
		// With FlowLayout, the order of the add calls at the end of jbInit is the visual order.
		// Each 400-wide label fills a row by itself, and two 300-wide line fields cannot share a
		// 400-wide row, so every item sits on its own line.
		this.setLayout(flowLayout1);
		ligne4.setMinimumSize(new Dimension(300, 17));
		ligne4.setPreferredSize(new Dimension(300, 19));
		ligne4.setText("ligne4");
		this.setPreferredSize(new Dimension(400, 400));
		this.setSize(new Dimension(400, 504));
		jLabel8.setText(" ");
		jLabel8.setPreferredSize(new Dimension(400, 2));
		jLabel8.setMinimumSize(new Dimension(400, 2));
		jLabel8.setMaximumSize(new Dimension(400, 2));
		// A small vertical gap keeps the eight label lines and the section titles tightly stacked.
		flowLayout1.setVgap(2);
		ligne3.setText("ligne3");
		ligne3.setPreferredSize(new Dimension(300, 19));
		ligne3.setMinimumSize(new Dimension(300, 17));
		ligne2.setText("ligne2");
		ligne2.setPreferredSize(new Dimension(300, 19));
		ligne2.setMinimumSize(new Dimension(300, 17));
		ligne1.setText("ligne1");
		ligne1.setPreferredSize(new Dimension(300, 19));
		ligne1.setMinimumSize(new Dimension(300, 17));
		jLabel2.setText("Logo...");
		jLabel2.setPreferredSize(new Dimension(400, 24));
		jLabel2.setMinimumSize(new Dimension(400, 24));
		jLabel2.setMaximumSize(new Dimension(400, 24));
		jButton1.setBackground(Color.white);
		jButton1.setFont(new java.awt.Font("Dialog", 0, 10));
		jButton1.setMaximumSize(new Dimension(149, 38));
		jButton1.setMinimumSize(new Dimension(149, 38));
		jButton1.setPreferredSize(new Dimension(149, 38));
		// HTML text lets the button show two centred lines inside its fixed 38-pixel height.
		jButton1.setText("<html><p align=center>Importer un fichier<br>png, gif ou jpg</p></html>");
		jButton1.setSize(new Dimension(139, 21));
		// The adapter forwards each click to jButton1_actionPerformed, which opens the file
		// dialog.
		jButton1.addActionListener(new NwO_EnTete_jButton1_actionAdapter(this));
		jButton2.setBackground(Color.white);
		jButton2.setFont(new java.awt.Font("Dialog", 0, 10));
		jButton2.setMaximumSize(new Dimension(240, 38));
		jButton2.setMinimumSize(new Dimension(240, 38));
		jButton2.setPreferredSize(new Dimension(240, 38));
		jButton2.setText("<html><p align=center>Télécharger gratuitement un logo libre<br>sur logos.example</p></html>");
		jButton2.addActionListener(new NwO_EnTete_jButton2_actionAdapter(this));
		jLabel5.setMaximumSize(new Dimension(400, 24));
		jLabel5.setMinimumSize(new Dimension(400, 24));
		jLabel5.setPreferredSize(new Dimension(400, 24));
		jLabel5.setText("A propos de l'en-tête...");
		enteteActive.setFont(new java.awt.Font("Dialog", 0, 10));
		enteteActive.setMaximumSize(new Dimension(160, 21));
		enteteActive.setMinimumSize(new Dimension(160, 21));
		enteteActive.setOpaque(false);
		enteteActive.setPreferredSize(new Dimension(160, 21));
		enteteActive.setText("Masquer l'en-tête...");
		enteteActive.setHorizontalAlignment(SwingConstants.LEFT);
		enteteActive.setHorizontalTextPosition(SwingConstants.LEFT);
		preview.setMinimumSize(new Dimension(400, 100));
		preview.setPreferredSize(new Dimension(400, 100));
		ligne5.setText("ligne5");
		ligne5.setPreferredSize(new Dimension(300, 19));
		ligne5.setMinimumSize(new Dimension(300, 17));
		ligne6.setText("ligne6");
		ligne6.setPreferredSize(new Dimension(300, 19));
		ligne6.setMinimumSize(new Dimension(300, 17));
		ligne7.setText("ligne7");
		ligne7.setPreferredSize(new Dimension(300, 19));
		ligne7.setMinimumSize(new Dimension(300, 17));
		ligne8.setText("ligne8");
		ligne8.setPreferredSize(new Dimension(300, 19));
		ligne8.setMinimumSize(new Dimension(300, 17));
		enteteLinesActive.setText("Dessiner les lignes de séparation...");
		enteteLinesActive.setPreferredSize(new Dimension(230, 21));
		enteteLinesActive.setOpaque(false);
		enteteLinesActive.setMinimumSize(new Dimension(230, 21));
		enteteLinesActive.setMaximumSize(new Dimension(230, 21));
		enteteLinesActive.setFont(new java.awt.Font("Dialog", 0, 10));
		enteteLinesActive.setHorizontalAlignment(SwingConstants.LEFT);
		enteteLinesActive.setHorizontalTextPosition(SwingConstants.LEFT);
		enteteActivePDF.setText("Masquer dans les PDF...");
		enteteActivePDF.setPreferredSize(new Dimension(160, 21));
		enteteActivePDF.setOpaque(false);
		enteteActivePDF.setMinimumSize(new Dimension(160, 21));
		enteteActivePDF.setMaximumSize(new Dimension(160, 21));
		enteteActivePDF.setFont(new java.awt.Font("Dialog", 0, 10));
		enteteActivePDF.setHorizontalAlignment(SwingConstants.LEFT);
		enteteActivePDF.setHorizontalTextPosition(SwingConstants.LEFT);
		alignComboBox.setFont(new java.awt.Font("Dialog", 0, 10));
		alignComboBox.setMinimumSize(new Dimension(390, 23));
		alignComboBox.setPreferredSize(new Dimension(390, 23));
		alignComboBox.addItem("En-tête désactivée");
		alignComboBox.addItem("En-tête haute avec le logo à gauche et le libellé à droite");
		alignComboBox.addItem("En-tête haute avec le logo à droite et le libellé à gauche");
		alignComboBox.addItem("En-tête haute avec le logo au centre et le libellé par dessus");
		alignComboBox.addItem("En-tête latérale avec le libellé aligné à gauche");
		alignComboBox.addItem("En-tête latérale avec le libellé aligné au centre");
		alignComboBox.addItem("En-tête latérale avec le libellé aligné à droite");
		alignComboBox.addItem("Logo latéral et libellé aligné en haut à gauche");
		alignComboBox.addItem("Logo latéral et libellé aligné en haut au centre");
		alignComboBox.addItem("Logo latéral et libellé aligné en haut à droite");
		alignComboBox.addItem("En-tête haute avec le logo et le libellé à gauche");
		alignComboBox.addItem("En-tête haute avec le logo et le libellé à droite");
		jTextField1.setBorder(BorderFactory.createLineBorder(Color.black));
		jTextField1.setPreferredSize(new Dimension(48, 19));
		jTextField1.setText("21,00");
		jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
		// Losing focus triggers jTextField1_focusLost, so any typed value is clamped before
		// another component takes focus.
		jTextField1.addFocusListener(new NwO_EnTete_jTextField1_focusAdapter(this));
		jLabel3.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel3.setMaximumSize(new Dimension(96, 21));
		jLabel3.setMinimumSize(new Dimension(96, 21));
		jLabel3.setPreferredSize(new Dimension(96, 21));
		jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel3.setHorizontalTextPosition(SwingConstants.LEFT);
		jLabel3.setText("Sur-margination");
		jLabel7.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel7.setMaximumSize(new Dimension(39, 21));
		jLabel7.setMinimumSize(new Dimension(39, 21));
		jLabel7.setPreferredSize(new Dimension(39, 21));
		jLabel7.setText("cm");
		jPanel1.setMinimumSize(new Dimension(230, 21));
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(230, 21));
		jPanel1.setLayout(flowLayout2);
		// Left alignment and a zero vertical gap let the 21-pixel-high label, field and unit row
		// fit inside jPanel1's 21-pixel height.
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(4);
		flowLayout2.setVgap(0);
		this.add(jLabel1, null);
		this.add(ligne1, null);
		this.add(ligne2, null);
		this.add(ligne3, null);
		this.add(ligne4, null);
		this.add(ligne5, null);
		this.add(ligne6, null);
		this.add(ligne7, null);
		this.add(ligne8, null);
		// The filler separates the label lines from the logo section, and jPanel3 later separates
		// the logo buttons from the options section.
		this.add(jPanel2, null);
		this.add(jLabel2, null);
		this.add(preview, null);
		this.add(jButton1, null);
		this.add(jButton2, null);
		this.add(jPanel3, null);
		this.add(jLabel5, null);
		this.add(alignComboBox, null);
		this.add(enteteActive, null);
		this.add(enteteLinesActive, null);
		this.add(enteteActivePDF, null);
		// Grouping the label, the field and the "cm" unit in jPanel1 keeps them on one row instead
		// of letting the outer FlowLayout wrap them apart.
		jPanel1.add(jLabel3);
		jPanel1.add(jTextField1);
		jPanel1.add(jLabel7);
		this.add(jPanel1);
	}
/**
 * Sélectionner un logo chargé à partir du disque...
 */
	void jButton1_actionPerformed(ActionEvent e)
	{
		String fname = "";
		// The dialog is modal, so setVisible(true) blocks until the user closes it. After a
		// cancel, getFile returns null.
		FileDialog fdial = new FileDialog(PZ.application, "Importer une image pour l'utiliser comme logo...", FileDialog.LOAD);
		// The same filter is checked again with myAccept after the dialog closes, because a
		// FileDialog filename filter is not applied on every platform. A refused name shows
		// mFilter.errMsg().
		MyFilenameFilter mFilter = new MyFilenameFilter( new String[] { ".jpg", ".gif", ".png" });
		fdial.setFilenameFilter(mFilter);
    fdial.setDirectory(PZ.homeDir);
		fdial.setVisible(true);
		String fln = fdial.getFile();
		String drn = fdial.getDirectory();
		// A cancelled dialog leaves both the stored logo and the preview unchanged.
		if ((fln != null) && (drn != null))
		{
			File selFile = new File(drn + fln);
			if (mFilter.myAccept(selFile))
			{
				// A name that passes the filter but points to no existing file is ignored without
				// any message.
				if (selFile.exists())
				{
					try
					{
						// The file is turned into a file: URL, so the preview and
						// selectedFileForLogo hold a URL rather than a path.
						forceLogoFile(selFile.toURI().toURL());
					}
					catch (java.net.MalformedURLException f)
					{
						MsgBox.ok(
							PZ.application,
							"Erreur...",
							"OptionPane.errorIcon",
							"Le fichier est inaccessible.",
							"Abandonner"
						);
					}
				}
			}
			else
			{
				MsgBox.ok(
					PZ.application,
					"Erreur...",
					"OptionPane.errorIcon",
					mFilter.errMsg(),
					"Abandonner"
				);
			}
		}
	}
/**
 * Passage programmé : utiliser le logo choisi (depuis ailleurs...)
 */
	public void forceLogoFile(URL sourceFile)
	{
		// Stores the URL and then repaints the preview, so callers outside this panel can set the
		// logo exactly as the file dialog does. The URL is not checked, and a null is stored as
		// given.
		selectedFileForLogo = sourceFile;
		preview.setURL(sourceFile);
		preview.repaint();
	}
/**
 * Normalise la sur-margination saisie : valeur absolue, au plus 10.
 */
	public void jTextField1_focusLost(FocusEvent e)
	{
		// For example, if parse returns -12.5, abs gives 12.5, the cap lowers it to 10, and the
		// field is rewritten by toPriceAmount. The stored margin therefore always lies between 0
		// and 10.
		double tmp = Compta.parse(jTextField1.getText());
		tmp = Math.abs(tmp);
		if (tmp > 10)
			tmp = 10;
		jTextField1.setText(Compta.toPriceAmount(tmp));
	}

	void jButton2_actionPerformed(ActionEvent e)
	{
		// Récupérer un logo libre dans un fichier temporaire
		String tmpLogo = PZ.newTempFileName(".png");
		// Success is judged only by whether the temporary file exists once create returns. If no
		// file was written, the current logo is kept.
		DialogFreeLogo.create(tmpLogo);
		if (new File(tmpLogo).exists())
		{
			// Afficher le logo dans la PREVIEW
			try
			{
				URL tmpurl = new File(tmpLogo).toURI().toURL();
				// These steps match forceLogoFile: store the URL, point the preview at it,
				// repaint.
				selectedFileForLogo = tmpurl;
				preview.setURL(tmpurl);
				preview.repaint();
			}
			catch (MalformedURLException e3)
			{
				// On failure only a warning is logged, and the previous logo and preview stay as
				// they were.
				BLog.warn("NwO_EnTete.preview.setURL(): Malformed URL for " + tmpLogo);
			}
		}
	}

	/**
	 * Each adapter holds the panel and forwards one event to its handler method. This one is
	 * package-visible, while the other two are private.
	 */
	class NwO_EnTete_jButton1_actionAdapter implements java.awt.event.ActionListener
	{
		NwO_EnTete adaptee;

		NwO_EnTete_jButton1_actionAdapter(NwO_EnTete adaptee)
		{
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jButton1_actionPerformed(e);
		}
	}

  private class NwO_EnTete_jTextField1_focusAdapter
		extends FocusAdapter
	{
		private NwO_EnTete adaptee;
	  NwO_EnTete_jTextField1_focusAdapter(NwO_EnTete adaptee)
	  {
	    this.adaptee = adaptee;
	  }
	  public void focusLost(FocusEvent e)
	  {
	    adaptee.jTextField1_focusLost(e);
	  }
	}

  private class NwO_EnTete_jButton2_actionAdapter
		implements ActionListener
	{
		private NwO_EnTete adaptee;
	  NwO_EnTete_jButton2_actionAdapter(NwO_EnTete adaptee)
	  {
	    this.adaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e)
	  {
	    adaptee.jButton2_actionPerformed(e);
	  }
	}
}
