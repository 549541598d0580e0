/*
 * A modal setup-wizard dialog that shows one HTML form page chosen by an anchor string, reads what
 * the user enters, and writes the choices into the static Options settings. The constructor stores
 * the anchor in iPanel, builds the panel, and jbInit2 looks the anchor up in lnkPanel so setPage
 * can load that page as UTF-8 text into the ExtHTMLPane. When the pane's text is set, endOfSetText
 * fills the coordinates page from the static form_* strings and stretches the pane to the panel
 * height. Button commands reach all_ActionPerformed, which dispatches on the upper-cased element
 * id, validates, updates Options and disposes the dialog once a step is complete. The static
 * form_* strings are shared by all dialogs, so templates chosen on the country-profile page are
 * still there when a later dialog shows the coordinates page.
 */
package evdalor;

import evdalor.exthtml.ExtHTMLPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Each instance shows a single wizard step; iPanel decides which one, and the dialog blocks its
 * caller until a command disposes it.
 */
public class StartupDialogX extends JDialog {

	/**
	 * Picks the preferences page: any mTVA other than "TVA" (case-insensitive) gives the xtvq page
	 * first, then simplified billing gives the exon page, otherwise the itva page.
	 */
	private String choixTvaPage() {
		if (!Options.mTVA.equalsIgnoreCase("TVA"))
			return "exthtml/SD_prefs_xtvq.html";
		else if (Options.facturationSimplifiee_ch)
			return "exthtml/SD_prefs_exon.html";
		else
			return "exthtml/SD_prefs_itva.html";
	}

	/**
	 * Picks the coordinates page in priority order: location code "QC" first, then the
	 * simplified-billing flag, then the default TVA page.
	 */
	private String choixCoordsPage() {
		if (Options.codeLocTVA.equals("QC"))
			return "exthtml/SD_coords_xtvq.html";
		else if (Options.facturationSimplifiee_ch)
			return "exthtml/SD_coords_xtva.html";
		else
			return "exthtml/SD_coords_tva.html";
	}

	// Autres
	String iPanel = "accueil";
		
	/**
	 * Maps each anchor name accepted by the constructor to its page path; only these eight keys
	 * can be looked up.
	 */
	private Hashtable makeLinks() {
		Hashtable links  = new Hashtable();
			links.put("accueil"    , "exthtml/SD_accueil.html");
			links.put("profil_pays", "exthtml/SD_pays.html");
			links.put("coords"	,choixCoordsPage());
			links.put("prefs"	  ,choixTvaPage());
			links.put("nums"		,"exthtml/SD_nums.html");
			links.put("fisc_fr"	,"exthtml/SD_fisc_FR.html");
			links.put("fisc_ch"	,"exthtml/SD_fisc_CH.html");
			links.put("logo"		,"exthtml/SD_logo.html");
		return links;
	}

	/**
	 * Built during field initialization, before the constructor body runs, so the coords and prefs
	 * paths follow Options as they stand when this dialog is created.
	 */
	Hashtable lnkPanel = makeLinks();

	/**
	 * These four strings are static and survive from one dialog to the next; CONTINUER3 and
	 * endOfSetText overwrite them, and endOfSetText copies them into the PAYS, RC, TVA and AUTRES
	 * fields of the coordinates page.
	 */
	public static String form_pays = "";
	public static String form_rc    = "Rc: ##### - N°Entr: #####";
	public static String form_tva   = "N°TVA: #####";
	public static String form_autres= "";


	// ************************************************************************************
	//                   pânel de construction principal: DEBUT
	// ************************************************************************************
	StartupDialogX myself = this;
	/**
	 * The antialiasing hint is saved before PZ.compatibleGfx runs and is put back after painting,
	 * so whatever that call changes about antialiasing is undone for later painting on the same
	 * Graphics.
	 */
	javax.swing.JPanel panel1 = new javax.swing.JPanel() {
		public void paintComponent(Graphics g){
			Graphics2D g2 = (Graphics2D)g;
			Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			PZ.compatibleGfx(g2);

			super.paintComponent(g);

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias);
		}
	};
	/**
	 * Empty, and called by the constructor just before the dialog is shown, so a subclass can
	 * override it to adjust the dialog first.
	 */
	public void personalize() {}
	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Anonymous pane subclass; its overrides are how page events reach this dialog, and inside it
	 * this means the pane, not the dialog.
	 */
	ExtHTMLPane eHtml = new ExtHTMLPane()
	{

		// On the coordinates page it first adjusts and fills the form fields, then on every page
		// it makes sure the HTML content is at least as tall as panel1.
		public void endOfSetText()
		{
			System.out.println("EndOf SetText...");

			if (iPanel.equals("coords")){
				// French simplified billing replaces the RC template with the exemption text,
				// empties TVA and sets the SIREN/APE line; because the fields are static, these
				// values also stay for later dialogs.
				if( Options.facturationSimplifiee_ch && Options.codeLocTVA.equals("FR")){
					form_rc     = "Dispensé d'immatriculation au registre du commerce et des sociétés (RCS) et au répertoire des métiers (RM)";
					form_tva    = "";
					form_autres = "SIREN:###### - APE:######";
				}
				// Quebec gets its own RC and TVA templates, replacing whatever the profile step
				// stored.
				if( Options.codeLocTVA.equals("QC")){
					form_rc     = "N°Entr: ##### - N°Perm/Lic: #####";
					form_tva    = "TPS/TVH: ##### - TVQ: #####";
				}

				eHtml.setElementValueById("PAYS", form_pays);
				eHtml.setElementValueById("RC", form_rc);
				eHtml.setElementValueById("TVA", form_tva);
				eHtml.setElementValueById("AUTRES", form_autres);
			   System.out.println("EndOf SetText...");
			}

			int ah = eHtml.getHtmlPaneHeight();
			int aw = eHtml.getHtmlPaneWidth();
			System.out.println("Resize Startup Content: OH=" + ah);

			System.out.println("Resize Startup Content: CH=" +panel1.getHeight());
			// Only a short page is stretched: with content 450 high in a 600-high panel, minimum,
			// maximum, preferred and actual size all become aw by 600; content taller than the
			// panel keeps its own height.
			if( ah<panel1.getHeight())
			{
				ah=panel1.getHeight();
				eHtml.setHtmlPaneMinimumSize(new Dimension(aw, ah));		
				eHtml.setHtmlPaneMaximumSize(new Dimension(aw, ah));		
				eHtml.setHtmlPanePreferredSize(new Dimension(aw, ah));
				eHtml.setHtmlPaneSize(aw, ah);
				System.out.println("Resize Startup Content: DH=" + ah);
			}
		}

		// This lower-case variant sends the event through the same clamping that runs on focus
		// loss.
		public void all_actionPerformed(String name, String id) {  all_FocusLost(name, id); }

		// Keeps each starting-number field between 1 and 99999: the text is parsed, made positive
		// and rounded, so a value parsed as -12.6 becomes 13, 0 becomes 1 and 250000 becomes
		// 99999, and the result is written back into the field.
		public void all_FocusLost(String name, String id) {
			if (id != null) {
				String uid = id.toUpperCase().trim();

				if (uid.compareTo("DEPDEVIS") == 0) {
					String deps = ((String) eHtml.getElementValueById("DEPDEVIS", new String())).trim();
					long dep = Math.round(Math.abs(Compta.parse(deps)));
					if (dep <= 0) dep = 1;
						else if (dep > 99999) dep = 99999;
					eHtml.setElementValueById("DEPDEVIS", Long.toString(dep));
				}
				else
				if (uid.compareTo("DEPFACTURES") == 0) {
					String deps = ((String) eHtml.getElementValueById("DEPFACTURES", new String())).trim();
					long dep = Math.round(Math.abs(Compta.parse(deps)));
					if (dep <= 0) dep = 1;
						else if (dep > 99999) dep = 99999;
					eHtml.setElementValueById("DEPFACTURES", Long.toString(dep));
				}
				else
				if (uid.compareTo("DEPCOMMANDES") == 0){
					String deps = ((String) eHtml.getElementValueById("DEPCOMMANDES", new String())).trim();
					long dep = Math.round(Math.abs(Compta.parse(deps)));
					if (dep <= 0) dep = 1;
						else if (dep > 99999) dep = 99999;
					eHtml.setElementValueById("DEPCOMMANDES", Long.toString(dep));
				}
				
				if (uid.compareTo("DEPLIVRAISONS") == 0){
					String deps = ((String) eHtml.getElementValueById
("DEPLIVRAISONS", new String())).trim();
					long dep = Math.round(Math.abs(Compta.parse(deps)));
					if (dep <= 0) dep = 1;
						else if (dep > 99999) dep =99999;
					eHtml.setElementValueById("DEPLIVRAISONS",Long.
toString(dep));
				}
			}
		}
		
		
		// Lets the user pick an image file as the logo; cancelling the dialog leaves getFile null
		// and changes nothing.
		private void selectLogo() {
			String fname = "";
			FileDialog fdial = new FileDialog(
										PZ.application,
										"Importer une image pour l'utiliser comme logo...", 
										FileDialog.LOAD );
			// The same filter object is used for the dialog and for the later check, so the
			// accepted extensions and the error message stay consistent.
			MyFilenameFilter mFilter = new MyFilenameFilter(new String[] { ".jpg", ".gif", ".png" } );
			fdial.setFilenameFilter(mFilter);
			fdial.setDirectory(PZ.homeDir);
			// An AWT FileDialog made visible with LOAD mode blocks here until the user chooses or
			// cancels.
			fdial.setVisible(true); // <--BLOCKED THERE TILL CHOSEN

			String fln = fdial.getFile();
			String drn = fdial.getDirectory();
			if( ( fln != null) && (drn != null ) ){
				File selFile = new File(drn+fln);
				// The chosen file is checked against the filter again because an AWT FileDialog
				// does not apply a FilenameFilter on every platform; a file the filter rejects is
				// ignored without a message.
				if( mFilter.myAccept(selFile)) {
			  		if( selFile.exists() ) {
			  			// Only an existing file is stored, as an absolute path; an accepted name
			  			// that does not exist shows the filter's error message instead.
			  			Options.setprn_logofile(selFile.getAbsolutePath());
			  		} else {
			  			MsgBox.ok(	PZ.application , 
											"Erreur...", 
											"OptionPane.errorIcon", 
			  								mFilter.errMsg(), 
											"Abandonner");
						}
					}
			} 
		}

		// Each command sets dispose_ only once its step is complete; otherwise it shows a prompt
		// and the dialog stays open so the user can correct the form.
		public void all_ActionPerformed(String name, String id) {
		 	boolean dispose_ = false;

		 	if (id != null) {
					String cid = id.toUpperCase();
					
					if( cid.compareTo("BIENVENUE") == 0 )
						{
						System.out.println("Commande:BIENVENUE...");
					dispose_ = true;
					}
					else if( cid.compareTo("CONTINUER_LOGO") == 0 )
						{
						System.out.println("Commande:CONTINUER_LOGO...");
					// NOCHOISE is read with a default of true, so the "choose a logo type" prompt
					// appears unless the page reports a choice.
					Boolean noChoise        = (Boolean)eHtml.getElementValueById("NOCHOISE", new Boolean(true));
					if (!noChoise) {
						Boolean defaultLogo = (Boolean)eHtml.getElementValueById("DEFAULTLOGO", new Boolean(false));
						Boolean freeLogo    = (Boolean)eHtml.getElementValueById("FREELOGO", new Boolean(false));
						Boolean myLogo      = (Boolean)eHtml.getElementValueById("MYLOGO", new Boolean(false));
						// Anything other than the default or the free logo, MYLOGO included, goes
						// to the file chooser; check4defaultLogo runs after each branch, even when
						// the chooser was cancelled, and the dialog then closes.
						if( defaultLogo) {
						Options.check4defaultLogo();
						dispose_ = true;
						 } 
						 else if( freeLogo) {
						DialogFreeLogo.create();
						Options.check4defaultLogo();
						dispose_ = true;
							} else {
							selectLogo();
							Options.check4defaultLogo();
							dispose_ = true;
					}
					
					} 
					else
							
						MsgBox.ok( PZ.application ,"Choisissez un profil...", "OptionPane.questionIcon",
							"Pour aller plus loin, vous devez choisir un type de logo.\n\n" +
							"Veuillez choisir un type de logo.",
							"Je vais choisir");
					
					} else 
					
					if( cid.compareTo("CONTINUER3") == 0)
						{
						System.out.println("Commande:CONTINUER3...");
					// Once a profile is chosen the dialog closes even if none of the country flags
					// is true; the first true flag in the order below wins.
					Boolean noProfil        = (Boolean)eHtml.getElementValueById("NOPROFIL", new Boolean(true));
					if (!noProfil) {
					dispose_ = true;
					Boolean belgique   = (Boolean)eHtml.getElementValueById("BELGIQUE", new Boolean(false));
					Boolean france     = (Boolean)eHtml.getElementValueById("FRANCE", new Boolean(false));
					Boolean luxembourg = (Boolean)eHtml.getElementValueById("LUXEMBOURG", new Boolean(false));
					Boolean suisse     = (Boolean)eHtml.getElementValueById("SUISSE", new Boolean(false));
					Boolean maroc      = (Boolean)eHtml.getElementValueById("MAROC", new Boolean(false));
					Boolean algerie    = (Boolean)eHtml.getElementValueById("ALGERIE", new Boolean(false));
					Boolean tunisie    = (Boolean)eHtml.getElementValueById("TUNISIE", new Boolean(false));
					Boolean polynesie  = (Boolean)eHtml.getElementValueById("POLYNESIE", new Boolean(false));
					Boolean quebec     = (Boolean)eHtml.getElementValueById("QUEBEC", new Boolean(false));
					// Belgium, France and Luxembourg only set templates and apply their profile;
					// every later country also sets PZ.mustReboot, and Switzerland through
					// Polynesia leave form_rc and form_tva at their previous values.
					if( belgique ) {
						form_pays   = "Belgique";
						form_rc     = "N°Entr: #########";
						form_tva    = "N°TVA: BE#########";
									new OptProfil("BE").applyOptions();
						} else
						if( france ) {
						form_pays   = "France";
						form_rc     = "RCS: #######";
						form_tva    = "N°TVA: FR############";
						form_autres = "SIRET:###### - SIREN:###### - APE:######";
									new OptProfil("FR").applyOptions();
						} else
						if( luxembourg ) {
						form_pays   = "Luxembourg";
						form_tva    = "N°TVA: LU########";
									new OptProfil("LU").applyOptions();
						} else
						if( suisse ) {
						form_pays   = "Suisse";
									new OptProfil("CH").applyOptions();
						PZ.mustReboot = true;
						} else
						if( maroc ) {
						form_pays   = "Maroc";
									new OptProfil("MA").applyOptions();
						PZ.mustReboot = true;
						} else
						if( algerie ) {
						form_pays   = "Algérie";
									new OptProfil("DZ").applyOptions();
											PZ.mustReboot = true;
						} else
						if( tunisie ) {
						form_pays   = "Tunisie";
									new OptProfil("TN").applyOptions();
					PZ.mustReboot = true;
						}
						else
						if( polynesie ) {
						form_pays   = "Polynésie Française";
									new OptProfil("PF").applyOptions();
					PZ.mustReboot = true;
				} else
				if( quebec ) {
					// For Quebec the "N°Entr" template goes into form_tva, and the coordinates
					// page replaces it with the Quebec templates when it is filled in.
					form_pays   = "Canada";
					form_tva    = "N°Entr: #########";
								new OptProfil("QC").applyOptions();
					PZ.mustReboot = true;
				}
					}
					else
						
						MsgBox.ok(	PZ.application , 
										"Choisissez un profil...", 
										"OptionPane.questionIcon" , 
											"\nPour aller plus loin, vous devez d'abord choisir un profil.\n\n"+ 
										"Veuillez choisir un profil.", 
										"Je vais choisir un profil");
						} 
						else
						if (cid.compareTo("CONTINUER2") == 0) {
							System.out.println("Commande:CONTINUER2...");
							
						// Every field is trimmed; the locality and country are also passed through
						// StrCapitalize, and TVA is read only when simplified billing is off,
						// otherwise it stays empty.
						String denomination = ((String) eHtml.getElementValueById("DENOMINATION", "")).trim();
						String adresse      = ((String) eHtml.getElementValueById("ADRESSE"     , "")).trim();
						String cp           = ((String) eHtml.getElementValueById("CP"          , "")).trim();
						String localite     = Options.StrCapitalize ((String) eHtml.getElementValueById("LOCALITE"    , "")).trim();
						String pays         = Options.StrCapitalize ((String) eHtml.getElementValueById("PAYS"        , "")).trim();
						String tel          = ((String) eHtml.getElementValueById("TEL"         , "")).trim();
						String fax          = ((String) eHtml.getElementValueById("FAX"         , "")).trim();
						String email        = ((String) eHtml.getElementValueById("EMAIL"       , "")).trim();
						String web          = ((String) eHtml.getElementValueById("WEB"         , "")).trim();
						String rc           = ((String) eHtml.getElementValueById("RC"          , "")).trim();
						String tva          = (!Options.facturationSimplifiee_ch ? 
														((String) eHtml.getElementValueById("TVA"           , "")).trim() :
														"");
						String compte       = ((String) eHtml.getElementValueById("COMPTE"      , "")).trim();
						String autres       = ((String) eHtml.getElementValueById("AUTRES"      , "")).trim();
						
						// teste les infos
					if( denomination.length() == 0 ) {
						MsgBox.ok(	PZ.application, 
										"Complétez le formulaire...", 
										"OptionPane.questionIcon", 
										"\nPour aller plus loin, vous devez compléter le formulaire.\n\n" + 
										"Veuillez introduire la dénomination de votre société.", 
										"Saisir la dénomination");
							} 
							else
					if( adresse.length() == 0 ) {
						MsgBox.ok(	PZ.application, 
										"Complétez le formulaire...", 
										"OptionPane.questionIcon",
							"\nPour aller plus loin, vous devez compléter le formulaire.\n\n" + 
										"Veuillez introduire l'adresse de votre société.", 
										"Saisir l'adresse");
							} else
					if( cp.length() == 0 ) {
						MsgBox.ok(	PZ.application, 
										"Complétez le formulaire...", 
										"OptionPane.questionIcon", 
										"\nPour aller plus loin, vous devez compléter le formulaire.\n\n" + 
										"Veuillez introduire le code postal de votre adresse.", 
										"Saisir le code postal");
							} else
					if( localite.length() == 0 ) {
						MsgBox.ok(	PZ.application , 
										"Complétez le formulaire...", 
										"OptionPane.questionIcon", 
										"\nPour aller plus loin, vous devez compléter le formulaire.\n\n" + 
										"Veuillez introduire la localité ou la ville de votre adresse.", 
										"Saisir la localité");
							} else
					if( pays.length() == 0 ) {
						MsgBox.ok(	PZ.application , 
										"Complétez le formulaire...", 
										"OptionPane.questionIcon", 
										"\nPour aller plus loin, vous devez compléter le formulaire.\n\n" + 
										"Veuillez introduire votre pays.", 
										"Saisir le pays");
					}else{
						// Colle les infos dans les options
						Options.prn_hdtxt1 = denomination;
									Options.prn_hdtxt2 = adresse;
											// Quebec puts the locality before the postal code with
											// two spaces, as "Montreal  H2X 1Y4"; every other
											// profile gives "75001 - Paris".
											Options.prn_hdtxt3 = Options.codeLocTVA.equals("QC") ? localite+"  "+cp : cp + " - " + localite;
						Options.prn_hdtxt4 = pays;
									
											if( fax.length() > 0 )
											Options.prn_hdtxt5 = "Tel: "+tel+" - Fax: "+fax;
											else
												Options.prn_hdtxt5 = "Tel: "+tel;
											
											if( email.length() > 0 ) {
												Options.prn_hdtxt6 = "Email: "+email;
												if( web.length() > 0 )
													Options.prn_hdtxt7 = "WWW: "+web;
												} else {
												if( web.length() > 0 )
											Options.prn_hdtxt6 = "WWW: "+web;
											}
											Options.prn_fttxt1 = rc;
											if( tva.length() > 0 )
											Options.prn_fttxt1 += " - "+tva;
											
											// The account number goes to whichever of footer 1 and
											// the other line is shorter: with footer 1 "RCS: 123 -
											// N°TVA: FR456" and an empty other line it becomes the
											// other line on its own; when the two lengths are
											// equal it is added to footer 1.
											if( compte.length() > 0 ) {
													if( Options.prn_fttxt1.length() > autres.length() )
														autres += ((autres.length() > 0) ? " - " : "") + compte;
												else
														Options.prn_fttxt1 += " - " +compte;
											}
											Options.prn_fttxt2 = "";
									Options.prn_fttxt3 = "Page {PAGENBR} de {PAGECNT}";
											Options.prn_fttxt4 = autres;
											Options.prn_fttxt5 = "";
											Options.prn_fttxt6 = "";

											Options.setrappelVille(localite);

											Options.factureEmailSignature = 
																													"\n" +
																													"-----\n" +
																													Options.prn_hdtxt1+"\n" +
																													Options.prn_hdtxt2+"\n" +
																													Options.prn_hdtxt3+"\n" +
																													Options.prn_hdtxt4+"\n" +
																													Options.prn_fttxt1+"\n" +
																													Options.prn_fttxt4+"\n" ;
										// ferme la fenêtre
											dispose_ = true;
									}
							}
							else
						if( cid.compareTo("CONTINUER1") == 0) {
							System.out.println("Commande:CONTINUER1...");
						// Under simplified billing the amount-including-tax option is forced to
						// false and the page is not read; every other option defaults to true when
						// the page has no such element.
						Boolean montantTTC          = (!Options.facturationSimplifiee_ch ? 
																	 (Boolean)eHtml.getElementValueById("MONTANTTTC", new Boolean(true)) :
																	  new Boolean(false));
						Boolean confirmDate         = (Boolean)eHtml.getElementValueById("CONFIRMDATE",  new Boolean(true));
						Boolean imprDate            = (Boolean)eHtml.getElementValueById("IMPRDATE",     new Boolean(true));
						Boolean imprRemise          = (Boolean)eHtml.getElementValueById("IMPRREMISE",   new Boolean(true));
					Boolean imprRef             = (Boolean)eHtml.getElementValueById("IMPRREF",      new Boolean(true));
					Boolean imprContact         = (Boolean)eHtml.getElementValueById("IMPRCONTACT",  new Boolean(true));
							

						// répercute ces choix dans les options...
						Options.factureOnTTC         = montantTTC;
						Options.prn_dateCol          = imprDate;
						Options.prn_remiseCol        = imprRemise;
						Options.prn_refCol           = imprRef;
						Options.prn_contactInAddress = imprContact;
						Options.edit_askForDate      = confirmDate;
						
						// ferme la fenêtre
					dispose_ = true;
					} else  
					if( cid.compareTo("CONTINUER4") == 0) {
								System.out.println("Commande:CONTINUER4...");
					// A numbering mode must be chosen; the page reports no choice through
					// NOCHOISE, which defaults to true.
					Boolean noProfil   = (Boolean)eHtml.getElementValueById("NOCHOISE", new Boolean(true));
					if (!noProfil) {
						Boolean iddoc        = (Boolean)eHtml.getElementValueById("IDDOCUMENT",   new Boolean(true));
					Boolean index        = (Boolean)eHtml.getElementValueById("INDEXANNUEL",  new Boolean(false));
							String  depdevis     = (String )((String)eHtml.getElementValueById("DEPDEVIS", new String())).trim();
				String  depfactures  = (String )((String)eHtml.getElementValueById("DEPFACTURES", new String())).trim();
				String  depcommandes = (String )((String)eHtml.getElementValueById("DEPCOMMANDES", new String())).trim();
				
				String  deplivraisons = (String )((String)eHtml.
getElementValueById("DEPLIVRAISONS", new String())).trim();
							Boolean dossier      = (Boolean)eHtml.getElementValueById("INCLUDEDOSSIER",  new Boolean(false));

						// répercute ces choix dans les options...
						if( iddoc ) {
							Options.setNumberingFormat_doc("{IDDOCUMENT}");
							Options.setNumberingFormat_rep("{IDDOCUMENT}");
							Options.setStartingIds(1,  Math.round(Math.
abs(Compta.parse(depfactures))));
							Options.setStartingIds(2,  Math.round(Math.
abs(Compta.parse(depdevis))));
							Options.setStartingIds(3,  Math.round(Math.abs
(Compta.parse(depcommandes))));
							Options.setStartingIds(4,  Math.round(Math
.abs(Compta.parse(deplivraisons))));

						}
						  else if( index ){
							// Annual indexing uses "{INDEXANNUEL}/{ANNEE}" for documents and
							// "{INDEXANNUEL}" alone for the other format; if neither mode is
							// ticked, both formats stay as they were.
							Options.setNumberingFormat_doc("{INDEXANNUEL}/{ANNEE}");
					Options.setNumberingFormat_rep("{INDEXANNUEL}");
								}
								// The dossier suffix is added to whatever document format is now
								// set, so "{IDDOCUMENT}" becomes "{IDDOCUMENT}-D{DOSSIER}".
								if( dossier )
									Options.setNumberingFormat_doc(Options.getNumberingFormat_doc()+"-D{DOSSIER}");

								// ferme la fenêtre
					dispose_ = true;
					} else
						
						MsgBox.ok(	PZ.application ,
										"Choisissez un mode de numérotation...",
										"OptionPane.questionIcon", 
										"\nPour aller plus loin, vous devez d'abord choisir un mode de numérotation.\n\n" +
										"Veuillez choisir un mode de numérotation.", 
										"Je vais choisir un mode de numérotation");
				}
				else
				if( cid.compareTo("CONTINUER5_FR") == 0 )
						{
							System.out.println("Commande:CONTINUER5_FR...");
					Boolean noProfil2   = (Boolean)eHtml.getElementValueById("NOPROFIL2", new Boolean(true));
					// Choosing no French profile just closes the dialog; choosing it without
					// ticking AUTO, AGESSA or MDA leaves the dialog open with no message.
					if (noProfil2) {
					dispose_ = true;
					} else {
						Boolean autoe      = (Boolean)eHtml.getElementValueById("AUTO", new Boolean(false));
						Boolean agessa     = (Boolean)eHtml.getElementValueById("AGESSA", new Boolean(false));
							Boolean mda        = (Boolean)eHtml.getElementValueById("MDA", new Boolean(false));
						if( autoe ) {
											System.out.println("Setup AUTO-ENTREPRENEUR...");
							// auto-entrepreneur
									Options.exoneration = "TVA non applicable, art. 293 B du CGI";
											// The auto-entrepreneur case sets the exemption text
											// and the same simplified-billing flag that
											// choixTvaPage and the coordinates pages test.
											Options.facturationSimplifiee_ch = true;
											// ferme la boite de dialogue
											dispose_ = true;
									} else
							if( agessa ) {
										System.out.println("Setup AGESSA...");
								// agessa options
												Options.compte1_mention = "Précompte AGESSA (assurance sociale) fiscalement déductible. 0,85% du HT.";
							// The three account formulas are written in prefix form; on a net
							// amount of 1000 they read as -8.5, -(1000*0.97*0.075) = -72.75 and
							// -(1000*0.97*0.005) = -4.85.
							Options.compte1_fx      = "(- (* {MONTANT_HTVA} 0.0085))";
									Options.compte2_mention = "C.S.G (Contribution sociale généralisée), dont 5,10% déductible de l'impôt. 7,50% sur 97% du HT.";
							Options.compte2_fx      = "(- (* (* {MONTANT_HTVA} 0.97) 0.075))";
							Options.compte3_mention = "C.R.D.S (remboursement de la dette sociale), non déductible fiscalement. 0,5% sur 97% du montant HT.";
									Options.compte3_fx      = "(- (* (* {MONTANT_HTVA} 0.97) 0.005))";
											// Gestion des comptes 1-3 par macro-séquences
											Options.fxMacrosActivated = true;
											// ferme la boite de dialogue
							dispose_ = true;
								} else
							if( mda ) {
											System.out.println("Setup MDA...");
								// mda options
												Options.compte1_mention = "Cotisation maladie veuvage (0,85% du brut HT).";
							// Unlike AGESSA, these rates apply to the whole net amount: on 1000
							// they give -8.5, -75 and -5.
							Options.compte1_fx      = "(- (* {MONTANT_HTVA} 0.0085))";
									Options.compte2_mention = "C.S.G (Contribution sociale généralisée), 7,50% sur 100% du brut HT.";
							Options.compte2_fx      = "(- (* {MONTANT_HTVA} 0.075))";
							Options.compte3_mention = "C.R.D.S (remboursement de la dette sociale), 0,5% sur 100% du montant HT.";
									Options.compte3_fx      = "(- (* {MONTANT_HTVA} 0.005))";
											// Gestion des comptes 1-3 par macro-séquences
											Options.fxMacrosActivated = true;
											// ferme la boite de dialogue
							dispose_ = true;
								}
					}
					} else
					if( cid.compareTo("CONTINUER5_CH") == 0 ) {
					// Either answer closes the dialog; only FSIMPLE prefixes the current document
					// format, so "{IDDOCUMENT}" becomes "CHFS-{IDDOCUMENT}", and sets the
					// simplified-billing flag.
					Boolean fsimple   = (Boolean)eHtml.getElementValueById("FSIMPLE", new Boolean(false));
					if (fsimple) {
										System.out.println("Setup Factures Simplifiees CH...");
											Options.setNumberingFormat_doc("CHFS-"+Options.getNumberingFormat_doc());
						Options.facturationSimplifiee_ch = true;
											// Ferme la boite de dialogue
							dispose_ = true;
								} else {
							dispose_ = true;
						}
				}
				else {
									// An id matching no command is only logged, and the dialog
									// stays open.
									System.out.println("UNKNWON MSG CID:"+cid);
								System.out.println("           NAME:"+name); 
				}
				
					// myself is used because inside the pane this refers to the pane, not to the
					// dialog that has to close.
					if( dispose_ ) myself.dispose();
			}
		}
	};
	// ************************************************************************************
	//                   pânel de construction principal: FIN
	// ************************************************************************************

	public StartupDialogX(Frame frame, String title, String anch) {
		// The dialog is modal and owned by the given frame.
		super(frame, title, true);
		// iPanel must be set before jbInit2, which looks it up to load the page; it replaces the
		// "accueil" default.
		iPanel = anch;
		try {
			jbInit();
			jbInit2();

			pack();
			// The dialog is centred over the owner frame: a 1024 by 768 frame at (100,50) and an
			// 800 by 600 dialog give (212,134); with no frame the location is left unchanged.
			Dimension dSize = this.getPreferredSize();
			if( frame != null ) {
				Dimension fSize = frame.getSize();
				Point fLoc = frame.getLocation();
				this.setLocation((fSize.width - dSize.width) / 2 + fLoc.x, (fSize.height - dSize.height) / 2 + fLoc.y);
			}
			this.setModal(true);
			this.toFront();
			this.personalize();
			// On a modal dialog this call blocks until a command disposes the dialog, so the
			// constructor returns only after the step is finished.
			this.setVisible(true);

		} catch (Exception ex) {
			// Any failure while building or showing the dialog is printed and not rethrown, so the
			// caller still gets an instance.
			ex.printStackTrace();
		}
	}

	// HTML text handling Subroutines.
	private BufferedInputStream openInputStream(URL url) {
		// On failure the stack trace is printed and null is returned; setPage's own catch then
		// handles the read on the null stream and source stays null.
		BufferedInputStream stream = null;
		try {
			stream = new BufferedInputStream(url.openStream());
		} catch (Exception e) { e.printStackTrace();}
		return stream;
	}

	/**
	 * Reads the whole page resource in 2048-byte chunks, decodes it as UTF-8, sets the pane's base
	 * URL and only then sets the text, so the base is already in place when the text is given to
	 * the pane.
	 */
	private void setPage(String page) {
		String source = null;
		BufferedInputStream inputStream = null;
		try {
			final int BUFFER = 2048;
			byte data[] = new byte[BUFFER];
			inputStream = openInputStream(ExtHTMLBuilder.myURL(page));
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			int count;
			while ((count = inputStream.read(data, 0, BUFFER)) != -1) {
				byteStream.write(data, 0, count);
			}

			byteStream.flush();
			byteStream.close();

			source = new String(byteStream.toByteArray(), "utf8");

		} catch (Exception ex) {
		ex.printStackTrace();
	} finally {
			// Only the input stream needs closing here; closing a ByteArrayOutputStream has no
			// effect.
			if (inputStream != null) {
				try { inputStream.close(); } catch (Exception e) { e.printStackTrace(); }
			}
		}

		URL baseUrl = ExtHTMLBuilder.myBaseURL(page);
		try {
			eHtml.setBaseURL(baseUrl);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		eHtml.setText(source);
	}


	/**
	 * Uses the application frame as owner and a fixed wizard title.
	 */
	public StartupDialogX(String anch){
		this(PZ.application, "Assistant de configuration...", anch);
	}

	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		panel1.setBackground(UIManager.getColor("Panel.background"));
		panel1.setOpaque(false);
		eHtml.setVerbose(false);
		eHtml.setBackground(Color.white);
		// The window's close button does nothing, so the dialog can only be closed by a command
		// that sets dispose_.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.getContentPane().add(panel1);
		panel1.add(eHtml, BorderLayout.CENTER);
	}
	// Component initialization
	void jbInit2() throws Exception
	{
		// The panel is fixed at 800 wide and at most 600 high, lower when the screen allows less:
		// a usable height of 540 gives 800 by 540, and endOfSetText compares the page height with
		// this panel height.
		panel1.setMinimumSize(new Dimension(800, Math.min(600,PZ.getScreenMaxWindowHeight())));
		panel1.setMaximumSize(new Dimension(800, Math.min(600,PZ.getScreenMaxWindowHeight())));
		panel1.setPreferredSize(new Dimension(800, Math.min(600,PZ.getScreenMaxWindowHeight())));
		setPage((String) lnkPanel.get(iPanel));
	}
}
