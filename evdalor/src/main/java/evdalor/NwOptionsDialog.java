/*
 * Builds an options window in which a left column of collapsible strips holds buttons, and each
 * button switches a CardLayout to one settings page and loads a matching HTML help page beside it.
 * The constructor runs setOptions, which copies the static values held in Options and OptColors
 * into the page widgets. Nothing is written back until the Apply button runs numericFieldsValid,
 * then getOptions, then Options.propSave. getOptions asks for confirmation before risky changes
 * and sets the restart flag for changes that need a fresh start, and in that case the program
 * exits after saving. The template page only rewrites widgets on the other pages, so its presets
 * also wait for Apply.
 */
package evdalor;

import evdalor.lnf.ClearPanel;
import evdalor.pageeditor.Cache;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Field initialisers run in declaration order before the constructor body, so every page, strip
 * and button below exists before jbInit lays them out. The anonymous overrides look up sibling
 * fields such as nwo_Page only when their methods are called.
 */
public class NwOptionsDialog extends JDialog {
  /**
   * Starts false and is set to true only inside getOptions, for changes such as the VAT mode,
   * currency, start month, editor font size, tooltips or spool-backed limits.
   * jButton2_actionPerformed reads it after saving and ends the program when it is true.
   */
  boolean restart = false;
  
  ImageIcon fondIcon;
  ImageIcon fondIcon2;
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  RoundButton jButton1 = new RoundButton();
  /**
   * Result code left for the caller after the dialog closes: 1 after a successful Apply, 0 after
   * Abandonner, Escape or closing the window.
   */
  int Response = 0;
  String ResponseString = ""; 
  ShinyPanel jPanel1 = new ShinyPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  /**
   * Set to -1 by jButton1_keyPressed when Escape goes down on the cancel button.
   * jButton1_keyReleased treats -1 as the signal to cancel.
   */
  int lastKeyPressed = 0;
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  RoundButton jButton2 = new RoundButton();
  ClearPanel jPanel3 = new ClearPanel();
  ClearPanel cjPanel = new ClearPanel();
  ClearPanel djPanel = new ClearPanel();
  VFlowLayout flowLayout1 = new VFlowLayout();
  CardLayout cardLayout1 = new CardLayout();
  /**
   * Despite its name this is a plain JPanel driven by cardLayout1. Every settings page is added to
   * it as a card keyed by its snwo_ string, and the show methods flip between them by that key.
   */
  JPanel jScrollPane1 = new JPanel(cardLayout1);
  JScrollPane jScrollPane2 = new JScrollPane();
  /**
   * Help pane. The override below wraps the normal painting so that the rendering changes made by
   * PZ.compatibleGfx apply only while this pane paints.
   */
  JEditorPane jEditorPane1 = new JEditorPane() {
      public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // The current antialiasing hint is saved first so that it can be put back after painting.
        // Without the restore, whatever PZ.compatibleGfx sets for antialiasing would stay on the
        // shared Graphics for the components painted after this one.
        Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

        PZ.compatibleGfx(g2);
        super.paintComponent(g);
        // Only the antialiasing hint is restored. Any other hint changed by PZ.compatibleGfx is
        // left as it is.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,antialias);
      }
  };

  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel5 = new JPanel();

  /**
   * Holds the four strip panels registered at the end of jbInit. Each strip's stripChange hands
   * itself to mutualExclusion, so all four strips work through this one shared group.
   */
  StripPanelMutualExclude sMutualExcl=new StripPanelMutualExclude();

  /**
   * Heads the first group of buttons. Like the other three strips, it forwards every strip change
   * to sMutualExcl.
   */
  StripPanel comptabilite=new StripPanel("Gestion-Comptabilité") {
    public void stripChange(StripPanel sp) {
       sMutualExcl.mutualExclusion(sp);
    }
  };
  /**
   * The label and tooltip are computed once, at construction. When Options.mTVA equals "TPS" in
   * any letter case the button reads "Modes TPS/TVH", and for any other value it reads "Modes
   * TVA".
   */
  StripButton sBTVA=new StripButton("Modes "+(Options.mTVA.equalsIgnoreCase("TPS")?"TPS/TVH":"TVA"),"prefs-tva.png","Etablir les modes "+(Options.mTVA.equalsIgnoreCase("TPS")?"TPS/TVH":"TVA")+"...") {
    // Each StripButton override only calls the matching show method, which flips the card, sets
    // the header title and loads the help page.
    public void this_actionPerformed(ActionEvent e) {
       showTVAModes();
    }
  };
  StripButton sBNumerotation=new StripButton("Numérotation des documents","prefs-numerotation.png","Etablir les formats de numérotation des documents...") {
    public void this_actionPerformed(ActionEvent e) {
       showNumerotation();
    }
  };
  StripButton sBLocaux=new StripButton("Paramètres locaux","planet22.png","Etablir les paramètres locaux...") {
    public void this_actionPerformed(ActionEvent e) {
       showLocaux();
    }
  };
  StripButton sBStock=new StripButton("Gestion du stock et des articles","prefs-stock.png","Paramètres liés à la gestion du stock et des articles...") {
    public void this_actionPerformed(ActionEvent e) {
       showStock();
    }
  };
  StripButton sBEcheance=new StripButton("Echéance, Relance et Conditions","prefs-echeances.png","Modifier les paramètres d'échéance et conditions de vente...") {
    public void this_actionPerformed(ActionEvent e) {
       showEcheance();
    }
  };
  StripButton sBEdition=new StripButton("Paramètres d'édition","prefs-edition.png","Modifier les paramètres d'édition des documents...") {
    public void this_actionPerformed(ActionEvent e) {
       showEdition();
    }
  };
  StripButton sBFisc=new StripButton("Fiscalité","prefs-tva.png","Paramètres de fiscalité...") {
    public void this_actionPerformed(ActionEvent e) {
       showFisc();
    }
  };
    
  /**
   * Added to jPanel3 by jbInit between the Gestion-Comptabilité group and the Communiquer strip.
   * sLabel3 and sLabel4 are placed the same way before the next two strips.
   */
  StripLabel sLabel2=new StripLabel();    
  StripPanel communiquer=new StripPanel("Communiquer") {
    public void stripChange(StripPanel sp) {
       sMutualExcl.mutualExclusion(sp);
    }
  };
  StripButton sBIntitules=new StripButton("Intitulés des documents","prefs-intitules.png","Modifier les intitulés des documents...") {
    public void this_actionPerformed(ActionEvent e) {
       showIntitules();
    }
  };
  StripButton sBRIB=new StripButton("Informations RIB","ribPrefs22.png","Modifier les informations de RIB...") {
    public void this_actionPerformed(ActionEvent e) {
       showRIB();
    }
  };
  StripButton sBCourrier=new StripButton("Courrier","prefs-courrier.png","Etablissez vos modèles de lettres...") {
    public void this_actionPerformed(ActionEvent e) {
       showCourrier();
    }
  };
  StripButton sBEmail=new StripButton("Messagerie email","prefs-email.png","Paramètre de la messagerie email...") {
    public void this_actionPerformed(ActionEvent e) {
       showEmail();
    }
  };
    
  StripLabel sLabel3=new StripLabel();    
  StripPanel impression=new StripPanel("Impression") {
    public void stripChange(StripPanel sp) {
       sMutualExcl.mutualExclusion(sp);
    }
  };
  StripButton sBPage=new StripButton("Page et marges","prefs-page.png","Définir les tailles de la page et des marges...") {
    public void this_actionPerformed(ActionEvent e) {
       showPage();
    }
  };
  StripButton sBPolices=new StripButton("Polices de caractères","prefs-polices.png","Choisir les polices de caractères pour l'impression...") {
    public void this_actionPerformed(ActionEvent e) {
       showPolices();
    }
  };
  StripButton sBCouleurs=new StripButton("Couleurs des éléments","prefs-colors24.png","Choisir la couleur des éléments pour l'impression...") {
    public void this_actionPerformed(ActionEvent e) {
       showCouleurs();
    }
  };
  StripButton sBEnTete=new StripButton("En-Tête de page et logo","prefs-entete.png","Paramètres de l'en-tête et insertion du logo...") {
    public void this_actionPerformed(ActionEvent e) {
       showEnTete();
    }
  };
  StripButton sBPiedPage=new StripButton("Pied de page","prefs-pied.png","Paramètres du pied de page...") {
    public void this_actionPerformed(ActionEvent e) {
       showPiedPage();
    }
  };
  StripButton sBPosAdresse=new StripButton("Position de l'adresse","prefs-adresse.png","Position de l'adresse du destinataire ou du client...") {
    public void this_actionPerformed(ActionEvent e) {
       showPosAdresse();
    }
  };
  StripButton sBCartouche=new StripButton("Paramètres du cartouche","prefs-cartouche.png","Paramètres du cartouche du client sur les documents...") {
    public void this_actionPerformed(ActionEvent e) {
       showCartouche();
    }
  };
  StripButton sBGrilles=new StripButton("Paramètres des grilles","prefs-grilles.png","Paramètres des grilles de détails des documents...") {
    public void this_actionPerformed(ActionEvent e) {
       showGrilles();
    }
  };
  StripButton sBTemplates=new StripButton("Modèles de documents","prefs-templates.png","Modèles de mises en forme et de documents prédéfinis...") {
    public void this_actionPerformed(ActionEvent e) {
       showTemplates();
    }
  };
    
  StripLabel sLabel4=new StripLabel();    
  StripPanel systeme=new StripPanel("Système") {
    public void stripChange(StripPanel sp) {
       sMutualExcl.mutualExclusion(sp);
    }
  };
  StripButton sBSysteme=new StripButton("Paramètres du système","prefs-systeme.png","Paramètres système du programme...") {
    public void this_actionPerformed(ActionEvent e) {
       showSysteme();
    }
  };
  
  StripButton sBSysAccessibility=new StripButton("Accessibilité","accessibility24.png","Paramètres d'accessibilité du programme...") {
    public void this_actionPerformed(ActionEvent e) {
       showSysAccessibility();
    }
  };

  /**
   * The card key is built from Options.mTVA once, at construction. jbInit and showTVAModes both
   * use this same field, so the key stays consistent even if Options.mTVA is reassigned later.
   */
  String snwo_TVAModes="Modes "+Options.mTVA;
  NwO_TVAModes nwo_TVAModes=new NwO_TVAModes();

  String snwo_Numerotation="Numérotation";
  NwO_Numerotation nwo_Numerotation=new NwO_Numerotation();

  String snwo_Stock="Gestion du stock et des articles";
  NwO_Stock nwo_Stock=new NwO_Stock();
  
  String snwo_Locaux="Paramètres locaux";
  NwO_Locaux nwo_Locaux=new NwO_Locaux();
  
  String snwo_Echeance="Echéance";
  NwO_Echeance nwo_Echeance=new NwO_Echeance();

  String snwo_Edition="Edition";
  NwO_Edition nwo_Edition=new NwO_Edition();

  String snwo_Intitules="Intitulés des documents";
  NwO_Intitules nwo_Intitules=new NwO_Intitules();
  
  String snwo_RIB="Intitulés de RIB";
  NwO_RIB nwo_RIB=new NwO_RIB();
  
  String snwo_Fisc="Fiscalité";
  NwO_Fisc nwo_Fisc=new NwO_Fisc();
  
  String snwo_Courrier="Courrier";
  NwO_Courrier nwo_Courrier=new NwO_Courrier();

  String snwo_Email="E-mail";
  NwO_Email nwo_Email=new NwO_Email();

  String snwo_Page="Page";
  NwO_Page nwo_Page=new NwO_Page();

  String snwo_Polices="Polices";
  NwO_Polices nwo_Polices=new NwO_Polices();

  String snwo_Couleurs="Couleurs";
  NwO_Couleurs nwo_Couleurs=new NwO_Couleurs();

  String snwo_EnTete="En-tête";
  NwO_EnTete nwo_EnTete=new NwO_EnTete();

  String snwo_PiedPage="Pied de page";
  NwO_PiedPage nwo_PiedPage=new NwO_PiedPage();

  String snwo_PosAdresse="Position de l'adresse";
  NwO_PosAdresse nwo_PosAdresse=new NwO_PosAdresse();
  
  String snwo_Cartouche="Cartouche";
  NwO_Cartouche nwo_Cartouche=new NwO_Cartouche();

  String snwo_Grilles="Grilles";
  NwO_Grilles nwo_Grilles=new NwO_Grilles();

  String snwo_Templates="Templates";
  /**
   * This anonymous subclass fills in the preset actions of the template page. Each preset writes
   * directly into widgets of the other pages (page, header, footer, cartouche, grids, address,
   * colours, fonts) and never touches Options. The presets therefore take effect only when Apply
   * runs getOptions.
   */
  NwO_Templates nwo_Templates=new NwO_Templates() {

      // The three do_*Patron presets apply at once, without the yes/no confirmation that the three
      // do_*Template presets ask for, and they change only layout fields, not the logo, colours or
      // fonts.
      public void do_EvdaLorBasicPatron() {

          nwo_Page.jCheckBox1.setSelected(true);
          nwo_Page.jCheckBox2.setSelected(true);

          // Indices follow the tables in setOptions and getOptions. Header index 1 is stored as
          // "LEFT", and footer index 1 is stored as "BOTTOM" when getOptions runs.
          nwo_EnTete.alignComboBox.setSelectedIndex(1);
          nwo_PiedPage.jComboBox1.setSelectedIndex(1);
          nwo_Cartouche.jComboBox1.setSelectedIndex(1);
          // Grilles.vertical is later read by getOptions through Compta.parse and cm2pct against
          // the page height, so this value becomes prn_detailsDeltaY.
          nwo_Grilles.vertical.setText(Compta.toIntString(4));

          nwo_EnTete.jTextField1.setText("");
          nwo_PiedPage.jTextField1.setText("");

          // Fills the address position from the fixed values 52 and 20, passed through pct2cm
          // against the page width and height in centimetres. This is the counterpart of the
          // cm2pct conversion that getOptions applies to these two fields when it stores
          // prn_adresseX and prn_adresseY.
          nwo_PosAdresse.horizontal.setText(Compta.toPriceAmount(Options.pct2cm(52,Options.pica2cm(Options.prn_widthA4))));
          nwo_PosAdresse.vertical.setText(Compta.toPriceAmount(Options.pct2cm(20,Options.pica2cm(Options.prn_heightA4))));

          // The message tells the user that the preset is only loaded into the form and that Apply
          // is still needed, which matches the fact that nothing here writes to Options.
          MsgBox.ok(PZ.application,"Modèle appliqué...","OptionPane.informationIcon","Les paramètres prédifinis du modèle sélectionné ont été chargé avec succès.\n\nPour valider les modifications, vous devez cliquez sur le bouton 'Appliquer' en bas de la fenêtre des options.","Ok");
      }
      
      // Same fields as the basic preset but with different choices. Header index 9 maps to
      // "LOGOH_RIGHT" and footer index 2 maps to "WBOTTOM" in getOptions, and the grid gap is 2
      // instead of 4.
      public void do_EvdaLorLeftLogoPatron() {

          nwo_Page.jCheckBox1.setSelected(true);
          nwo_Page.jCheckBox2.setSelected(true);

          nwo_EnTete.alignComboBox.setSelectedIndex(9);
          nwo_PiedPage.jComboBox1.setSelectedIndex(2);
          nwo_Cartouche.jComboBox1.setSelectedIndex(4);
          nwo_Grilles.vertical.setText(Compta.toIntString(2));

          nwo_EnTete.jTextField1.setText("");
          nwo_PiedPage.jTextField1.setText("");

          nwo_PosAdresse.horizontal.setText(Compta.toPriceAmount(Options.pct2cm(52,Options.pica2cm(Options.prn_widthA4))));
          nwo_PosAdresse.vertical.setText(Compta.toPriceAmount(Options.pct2cm(20,Options.pica2cm(Options.prn_heightA4))));

          MsgBox.ok(PZ.application,"Modèle appliqué...","OptionPane.informationIcon","Les paramètres prédifinis du modèle sélectionné ont été chargé avec succès.\n\nPour valider les modifications, vous devez cliquez sur le bouton 'Appliquer' en bas de la fenêtre des options.","Ok");
      }

      // Clears jCheckBox1, which getOptions stores as prn_wideBody, and picks header index 5
      // ("LH_CENTER") and footer index 4 ("LF_CENTER").
      public void do_EvdaLorAllLeftPatron() {

          nwo_Page.jCheckBox1.setSelected(false);
          nwo_Page.jCheckBox2.setSelected(true);

          nwo_EnTete.alignComboBox.setSelectedIndex(5);
          nwo_PiedPage.jComboBox1.setSelectedIndex(4);
          nwo_Cartouche.jComboBox1.setSelectedIndex(3);
          nwo_Grilles.vertical.setText(Compta.toIntString(4));


          // The comma-decimal text matches the format the other numeric fields use. getOptions
          // turns these texts into prn_topSurMargin and prn_bottomSurMargin through Compta.parse
          // and cm2pica, clamped at 0.
          nwo_EnTete.jTextField1.setText("1,00");
          nwo_PiedPage.jTextField1.setText("1,00");

          nwo_PosAdresse.horizontal.setText(Compta.toPriceAmount(Options.pct2cm(52,Options.pica2cm(Options.prn_widthA4))));
          nwo_PosAdresse.vertical.setText(Compta.toPriceAmount(Options.pct2cm(20,Options.pica2cm(Options.prn_heightA4))));


          MsgBox.ok(PZ.application,"Modèle appliqué...","OptionPane.informationIcon","Les paramètres prédifinis du modèle sélectionné ont été chargé avec succès.\n\nPour valider les modifications, vous devez cliquez sur le bouton 'Appliquer' en bas de la fenêtre des options.","Ok");
      }
      
      // The full templates change the logo, colours and fonts as well, so every change sits inside
      // this yes/no confirmation. Answering no leaves all fields untouched and shows no second
      // message.
      public void do_EvdaLorTemplate() {

          if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.informationIcon","En appliquant ce modèle, vous modifiez complètement le sytle, le logo, les couleurs et la mise en page de vos documents.\n\nFaut-il prendre en compte ce changement ?...")) {

             nwo_Page.jCheckBox1.setSelected(true);
             nwo_Page.jCheckBox2.setSelected(true);
    
             nwo_EnTete.alignComboBox.setSelectedIndex(1);
             nwo_PiedPage.jComboBox1.setSelectedIndex(1);
             nwo_Cartouche.jComboBox1.setSelectedIndex(1);
             nwo_Grilles.vertical.setText(Compta.toIntString(4));
    
             nwo_EnTete.jTextField1.setText("");
             nwo_PiedPage.jTextField1.setText("");
    
             nwo_PosAdresse.horizontal.setText(Compta.toPriceAmount(Options.pct2cm(52,Options.pica2cm(Options.prn_widthA4))));
             nwo_PosAdresse.vertical.setText(Compta.toPriceAmount(Options.pct2cm(20,Options.pica2cm(Options.prn_heightA4))));
    
             // These checkboxes become prn_hdline and prn_ftline on Apply.
             nwo_EnTete.enteteLinesActive.setSelected(true);
             nwo_PiedPage.piedPageLineActive.setSelected(true);

             // The logo is copied from a bundled resource into a temporary file and handed over as
             // a file URL. Any exception is printed and the rest of the preset still runs, so
             // colours and fonts are applied even if the logo fails.
             try {
                nwo_EnTete.forceLogoFile(PZ.ressourceToTempFile("defaultLogo.png",".png").toURI().toURL());
             }
             catch(Exception e) {
                 e.printStackTrace();
             }

             // Each checkbox feeds one grid flag in getOptions: imprPayerGras to
             // prn_montantTTC_BOLD, imprDynFact to prn_dynFact, jCheckBox1 to prn_vertiLines,
             // jCheckBox2 to prn_horizLines, and so on.
             nwo_Grilles.imprPayerGras.setSelected(true);
             nwo_Grilles.imprDynFact.setSelected(false);
             nwo_Grilles.ConditionsBeforeFact.setSelected(false);
             nwo_Grilles.separateCommentsCheckBox.setSelected(false);
             nwo_Grilles.AcompteFact.setSelected(true);
             nwo_Grilles.jCheckBoxAPayerBar.setSelected(false);
             nwo_Grilles.jCheckBox1.setSelected(true);
             nwo_Grilles.jCheckBox2.setSelected(false);
             nwo_Grilles.jCheckBox1.setSelected(true);

              // Each colour button is read back by getOptions into the OptColors field of the same
              // role, for example default_texte into OptColors.color_default.
              nwo_Couleurs.default_texte.setContentColor(Color.black);
              nwo_Couleurs.default_bg.setContentColor(Color.white);
              nwo_Couleurs.entete_texte.setContentColor(java.awt.Color.black);
              nwo_Couleurs.entete_fond.setContentColor(Color.white);
              nwo_Couleurs.entete_bords.setContentColor(java.awt.Color.black);
              nwo_Couleurs.pied_texte.setContentColor(java.awt.Color.black);
              nwo_Couleurs.pied_fond.setContentColor(Color.white);
              nwo_Couleurs.pied_bords.setContentColor(java.awt.Color.black);
              nwo_Couleurs.adresse_texte.setContentColor(java.awt.Color.black);
              nwo_Couleurs.enteteColonne_texte.setContentColor(java.awt.Color.black);
              nwo_Couleurs.enteteColonne_fond.setContentColor(new Color(15790320));
              nwo_Couleurs.title_texte.setContentColor(java.awt.Color.black);
              nwo_Couleurs.title_fond.setContentColor(Color.white);
              nwo_Couleurs.title_bords.setContentColor(java.awt.Color.black);
              nwo_Couleurs.cellule_texte.setContentColor(java.awt.Color.black);
              nwo_Couleurs.cellule_fond.setContentColor(Color.white);
              nwo_Couleurs.cellule_fond_alt.setContentColor(Color.white);
              nwo_Couleurs.cellule_bords.setContentColor(java.awt.Color.black);
              nwo_Couleurs.commentaire_title.setContentColor(java.awt.Color.black);
              nwo_Couleurs.commentaire_texte.setContentColor(java.awt.Color.black);

              // Calls the Page panel's button handler directly with a null event, so that handler
              // must not depend on the event object when it is reached from here.
              nwo_Page.roundButton1_actionPerformed(null);

              // setOptions passes its five fonts in this order: address, second font, header,
              // footer, comments. getOptions reads them back from factFont1 to factFont5, so the
              // sizes 10, 6, 10, 6 and 6 land in those slots by position.
              nwo_Polices.setDocFonts(
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,10),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,6),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,10),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,6),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,6));
              // These become prn_fontHeight3 and prn_fontHeight4. getOptions reads them with
              // Integer.parseInt, so only whole-number text is accepted.
              nwo_Polices.grandePolice.setText("8");
              nwo_Polices.petitePolice.setText("8");

             MsgBox.ok(PZ.application,"Modèle appliqué...","OptionPane.informationIcon","Les paramètres prédifinis du modèle sélectionné ont été chargé avec succès.\n\nPour valider les modifications, vous devez cliquez sur le bouton 'Appliquer' en bas de la fenêtre des options.","Ok");
          }
      }

      // Besides the logo, this preset also sets a background image and changes the page margins
      // and the background placement combos.
      public void do_ScalaBlueTemplate() {

          if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.informationIcon","En appliquant ce modèle, vous modifiez complètement le sytle, le logo, les couleurs et la mise en page de vos documents.\n\nFaut-il prendre en compte ce changement ?...")) {

             nwo_Page.jCheckBox1.setSelected(false);
             nwo_Page.jCheckBox2.setSelected(true);
    
             nwo_EnTete.alignComboBox.setSelectedIndex(5);
             nwo_PiedPage.jComboBox1.setSelectedIndex(2);
             nwo_Cartouche.jComboBox1.setSelectedIndex(3);
             // Written as comma-decimal text rather than through Compta.toIntString, and read back
             // by getOptions through Compta.parse the same way as the other presets.
             nwo_Grilles.vertical.setText("2,00");
    
             nwo_EnTete.jTextField1.setText("1,52");
             nwo_PiedPage.jTextField1.setText("");
    
             nwo_PosAdresse.horizontal.setText(Compta.toPriceAmount(Options.pct2cm(52,Options.pica2cm(Options.prn_widthA4))));
             nwo_PosAdresse.vertical.setText(Compta.toPriceAmount(Options.pct2cm(20,Options.pica2cm(Options.prn_heightA4))));
    
             nwo_EnTete.enteteLinesActive.setSelected(false);
             nwo_PiedPage.piedPageLineActive.setSelected(true);
             
             try {
                nwo_EnTete.forceLogoFile(PZ.ressourceToTempFile("ressources/templates/scala-logo.png",".png").toURI().toURL());
             }
             catch(Exception e) {
                 e.printStackTrace();
             }

             // Like the logo, the background image is copied from a resource into a temporary
             // file. A failure is printed and the preset continues.
             try {
                nwo_Page.forceBGFile(PZ.ressourceToTempFile("ressources/templates/rfond-degrade-blanc.png",".png").toURI().toURL());
             }
             catch(Exception e) {
                 e.printStackTrace();
             }
             
             // On Apply, jComboBox1 index 2 sets prn_bgFullPage, vAlignBox index 2 stores "BOTTOM"
             // and hAlignBox index 1 stores "CENTER".
             nwo_Page.jComboBox1.setSelectedIndex(2);
             nwo_Page.vAlignBox.setSelectedIndex(2);
             nwo_Page.hAlignBox.setSelectedIndex(1);
             
             // The margins are centimetre texts that getOptions converts with cm2pica and clamps
             // at 0.
             nwo_Page.margeBas.setText("2,54");
             nwo_Page.margeHaut.setText("2,54");
             nwo_Page.margeDroit.setText("2,54");
             nwo_Page.margeGauche.setText("2,54");
             

             nwo_Grilles.imprPayerGras.setSelected(true);
             nwo_Grilles.imprDynFact.setSelected(false);
             nwo_Grilles.ConditionsBeforeFact.setSelected(false);
             nwo_Grilles.separateCommentsCheckBox.setSelected(false);
             nwo_Grilles.AcompteFact.setSelected(true);
             nwo_Grilles.jCheckBoxAPayerBar.setSelected(false);
             // Both vertical and horizontal grid lines are turned off for this preset. jCheckBox1
             // is written twice with the same value.
             nwo_Grilles.jCheckBox1.setSelected(false);
             nwo_Grilles.jCheckBox2.setSelected(false);
             nwo_Grilles.jCheckBox1.setSelected(false);

              nwo_Couleurs.default_texte.setContentColor(new Color(0x00,0x00,0x66));
              nwo_Couleurs.default_bg.setContentColor(new Color(0xcc,0xcc,0xff));
              nwo_Couleurs.entete_texte.setContentColor(new Color(0x66,0x00,0x00));
              nwo_Couleurs.entete_fond.setContentColor(new Color(0xcc,0xcc,0xff));
              nwo_Couleurs.entete_bords.setContentColor(new Color(0x66,0x00,0x00));
              nwo_Couleurs.pied_texte.setContentColor(new Color(0x66,0x00,0x00));
              nwo_Couleurs.pied_fond.setContentColor(new Color(0xcc,0xcc,0xff)); 
              nwo_Couleurs.pied_bords.setContentColor(new Color(0x66,0x00,0x00));
              nwo_Couleurs.adresse_texte.setContentColor(new Color(0x00,0x00,0x66));
              nwo_Couleurs.enteteColonne_texte.setContentColor(Color.white);
              nwo_Couleurs.enteteColonne_fond.setContentColor(new Color(0x66,0x00,0x00));
              nwo_Couleurs.title_texte.setContentColor(new Color(0x00,0x00,0x66));
              nwo_Couleurs.title_fond.setContentColor(Color.white);
              nwo_Couleurs.title_bords.setContentColor(new Color(0x00,0x00,0x66));
              nwo_Couleurs.cellule_texte.setContentColor(new Color(0x00,0x00,0x66));
              nwo_Couleurs.cellule_fond.setContentColor(new Color(0xed,0xed,0xff));
              nwo_Couleurs.cellule_fond_alt.setContentColor(new Color(0xd9,0xd9,0xff));
              nwo_Couleurs.cellule_bords.setContentColor(new Color(0x66,0x00,0x00));
              nwo_Couleurs.commentaire_title.setContentColor(new Color(0x66,0x00,0x00));
              nwo_Couleurs.commentaire_texte.setContentColor(new Color(0x00,0x00,0x66));
              

              nwo_Polices.setDocFonts(
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,10),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,8),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,6),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,6),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,6));
              nwo_Polices.grandePolice.setText("8");
              nwo_Polices.petitePolice.setText("6");

             MsgBox.ok(PZ.application,"Modèle appliqué...","OptionPane.informationIcon","Les paramètres prédifinis du modèle sélectionné ont été chargé avec succès.\n\nPour valider les modifications, vous devez cliquez sur le bouton 'Appliquer' en bas de la fenêtre des options.","Ok");
          }
      }

      // Same structure as the preceding template, with a different logo and header image.
      // vAlignBox index 0 is stored as "TOP" on Apply.
      public void do_BlueBubleTemplate() {

          if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.informationIcon","En appliquant ce modèle, vous modifiez complètement le sytle, le logo, les couleurs et la mise en page de vos documents.\n\nFaut-il prendre en compte ce changement ?...")) {

             nwo_Page.jCheckBox1.setSelected(true);
             nwo_Page.jCheckBox2.setSelected(true);
    
             nwo_EnTete.alignComboBox.setSelectedIndex(9);
             nwo_PiedPage.jComboBox1.setSelectedIndex(2);
             nwo_Cartouche.jComboBox1.setSelectedIndex(4);
             nwo_Grilles.vertical.setText(Compta.toIntString(3));
    
             nwo_EnTete.jTextField1.setText("");
             nwo_PiedPage.jTextField1.setText("");
    
             nwo_PosAdresse.horizontal.setText(Compta.toPriceAmount(Options.pct2cm(52,Options.pica2cm(Options.prn_widthA4))));
             nwo_PosAdresse.vertical.setText(Compta.toPriceAmount(Options.pct2cm(20,Options.pica2cm(Options.prn_heightA4))));
    
             // The header line is turned off and the footer line is kept on.
             nwo_EnTete.enteteLinesActive.setSelected(false);
             nwo_PiedPage.piedPageLineActive.setSelected(true);
             
             try {
                nwo_EnTete.forceLogoFile(PZ.ressourceToTempFile("ressources/templates/BlueBubles-logo.png",".png").toURI().toURL());
             }
             catch(Exception e) {
                 e.printStackTrace();
             }

             try {
                nwo_Page.forceBGFile(PZ.ressourceToTempFile("ressources/templates/BlueBubles-rectHeader.png",".png").toURI().toURL());
             }
             catch(Exception e) {
                 e.printStackTrace();
             }
             
             // jComboBox1 index 2 selects full-page background, which getOptions stores as
             // prn_bgFullPage true and prn_bgExpensive false.
             nwo_Page.jComboBox1.setSelectedIndex(2);
             nwo_Page.vAlignBox.setSelectedIndex(0);
             nwo_Page.hAlignBox.setSelectedIndex(1);
             
             nwo_Page.margeBas.setText("2,54");
             nwo_Page.margeHaut.setText("2,54");
             nwo_Page.margeDroit.setText("2,54");
             nwo_Page.margeGauche.setText("2,54");
             

             nwo_Grilles.imprPayerGras.setSelected(true);
             nwo_Grilles.imprDynFact.setSelected(false);
             nwo_Grilles.ConditionsBeforeFact.setSelected(false);
             nwo_Grilles.separateCommentsCheckBox.setSelected(false);
             nwo_Grilles.AcompteFact.setSelected(true);
             nwo_Grilles.jCheckBoxAPayerBar.setSelected(false);
             nwo_Grilles.jCheckBox1.setSelected(true);
             nwo_Grilles.jCheckBox2.setSelected(false);
             nwo_Grilles.jCheckBox1.setSelected(true);

              nwo_Couleurs.default_texte.setContentColor(new Color(0x00,0x7f,0xa8));
              nwo_Couleurs.default_bg.setContentColor(Color.white);
              nwo_Couleurs.entete_texte.setContentColor(Color.white);
              nwo_Couleurs.entete_fond.setContentColor(Color.white);
              nwo_Couleurs.entete_bords.setContentColor(Color.white);
              nwo_Couleurs.pied_texte.setContentColor(new Color(0x00,0x7f,0xa8));
              nwo_Couleurs.pied_fond.setContentColor(Color.white); 
              nwo_Couleurs.pied_bords.setContentColor(new Color(0x00,0x7f,0xa8));
              nwo_Couleurs.adresse_texte.setContentColor(new Color(0x00,0x7f,0xa8));
              nwo_Couleurs.enteteColonne_texte.setContentColor(Color.white);
              nwo_Couleurs.enteteColonne_fond.setContentColor(new Color(0x00,0x7f,0xa8));
              nwo_Couleurs.title_texte.setContentColor(new Color(0x00,0x7f,0xa8));
              nwo_Couleurs.title_fond.setContentColor(Color.white);
              nwo_Couleurs.title_bords.setContentColor(new Color(0x00,0x7f,0xa8));
              nwo_Couleurs.cellule_texte.setContentColor(new Color(0x00,0x7f,0xa8));
              nwo_Couleurs.cellule_fond.setContentColor(Color.white);
              nwo_Couleurs.cellule_fond_alt.setContentColor(Color.white);
              nwo_Couleurs.cellule_bords.setContentColor(new Color(0x00,0x7f,0xa8));
              nwo_Couleurs.commentaire_title.setContentColor(new Color(0x00,0x7f,0xa8));
              nwo_Couleurs.commentaire_texte.setContentColor(new Color(0x00,0x7f,0xa8));
              

              // The fonts again fill the address, second, header, footer and comments slots in
              // that order.
              nwo_Polices.setDocFonts(
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,10),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,8),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,8),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,6),
              new Font(Options.DEFAULT_FONTNAME,Font.PLAIN,6));
              nwo_Polices.grandePolice.setText("8");
              nwo_Polices.petitePolice.setText("8");

             MsgBox.ok(PZ.application,"Modèle appliqué...","OptionPane.informationIcon","Les paramètres prédifinis du modèle sélectionné ont été chargé avec succès.\n\nPour valider les modifications, vous devez cliquez sur le bouton 'Appliquer' en bas de la fenêtre des options.","Ok");
          }
      }

  };
  
  /**
   * The last two pages sit under the Système strip and are the final cards added in jbInit.
   */
  String snwo_Systeme="Systeme";
  NwO_Systeme nwo_Systeme=new NwO_Systeme();

  String snwo_SysAccessibility="Paramètres d'Accessibilité";
  NwO_Systeme_Accessibility nwo_SysAccessibility=new NwO_Systeme_Accessibility();

  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  /**Construct the dialog*/
  public NwOptionsDialog(Frame parent) {
    super(parent);
    // Lets this window receive window events through its own event processing. The closing action
    // itself goes through the window adapter that jbInit registers.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // If either step throws, the stack trace is printed and the dialog is still packed and
    // returned, possibly with some fields left unfilled.
    try {
      jbInit();
      setOptions();
    }
    catch(Exception e) {e.printStackTrace();}
    // pack sizes the window to its components' preferred sizes, so it replaces the fixed size set
    // in jbInit.
    pack();
    // Focus starts on the Abandonner button. This is where the Escape key listener is attached.
    jButton1.requestFocus();
  }
  /**
   * Built in jbInit. Of these, only border4 is attached to a component, as the padding of the
   * header bar.
   */
  transient Border border1;
  transient Border border2;
  transient Border border3;
  transient Border border4;
  private BorderLayout borderLayout6 = new BorderLayout();
  private BorderLayout borderLayout7 = new BorderLayout();
  /**Component initialization*/
  private void jbInit() throws Exception  {
    border1 = BorderFactory.createLineBorder(Color.white,4);
    border2 = BorderFactory.createLineBorder(new Color(96, 96, 96),1);
    border3 = BorderFactory.createEmptyBorder(4,4,4,4);
    border4=  BorderFactory.createEmptyBorder(4,4,4,4);
    
    setTitle("Options");
    // Routes the window close button to this_windowClosing, which treats it like Abandonner.
    addWindowListener(new NwOptionsDialog_this_windowAdapter(this));
    setResizable(false);
    // Overridden by the pack call in the constructor.
    setSize(new Dimension(1000, 1065));
    panel1.setLayout(borderLayout5);
    jButton1.setBackground(Color.white);
    jButton1.setFont(new Font("Dialog", 0, 10));
    jButton1.setMaximumSize(new Dimension(128, 24));
    jButton1.setMinimumSize(new Dimension(128, 24));
    jButton1.setPreferredSize(new Dimension(128, 24));
    // jButton1 cancels and jButton2 applies. Each is wired through its own adapter class further
    // down.
    jButton1.setActionCommand("Abandonner");
    jButton1.setSelected(true);
    jButton1.setText("Abandonner");
    jButton1.addKeyListener(new NwOptionsDialog_jButton1_keyAdapter(this));
    jButton1.addActionListener(new NwOptionsDialog_jButton1_actionAdapter(this));
    jPanel1.setLayout(borderLayout2);
    jPanel1.setBorder(border4);
    jPanel1.setMinimumSize(new Dimension(500, 34));
    jPanel1.setPreferredSize(new Dimension(500, 34));
    jPanel1.setLeftConnected(true);
    jPanel1.setRightConnected(true);
    jPanel1.setBackground(Color.black);
    jPanel1.setTagColor(new Color(143, 143, 143));
    jPanel1.setTagColorAlpha(255);
    jLabel1.setBackground(Color.lightGray);
    jLabel1.setFont(new Font("Dialog", 1, 18));
    jLabel1.setForeground(Color.white);
    jLabel1.setMaximumSize(new Dimension(242, 36));
    jLabel1.setMinimumSize(new Dimension(242, 36));
    jLabel1.setOpaque(false);
    jLabel1.setPreferredSize(new Dimension(242, 36));
    jLabel1.setText(" Options de l'application...");
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jPanel2.setBackground(new Color(238, 238, 255));
    jPanel2.setAlignmentY((float) 0.5);
    jPanel2.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    jPanel2.setMinimumSize(new Dimension(960, 530));
    jPanel2.setOpaque(false);
    jPanel2.setPreferredSize(new Dimension(960, 530));
    jPanel2.setLayout(borderLayout4);
    jButton2.setText("Appliquer");
    jButton2.addActionListener(new NwOptionsDialog_jButton2_actionAdapter(this));
    jButton2.setSelected(true);
    jButton2.setBackground(Color.white);
    jButton2.setFont(new Font("Dialog", 1, 10));
    jButton2.setMaximumSize(new Dimension(128, 24));
    jButton2.setMinimumSize(new Dimension(128, 24));
    jButton2.setPreferredSize(new Dimension(128, 24));
    jButton2.setActionCommand("Appliquer");
    jPanel3.setMaximumSize(new Dimension(200, 32767));
    jPanel3.setMinimumSize(new Dimension(200, 10));
    jPanel3.setPreferredSize(new Dimension(200, 213));
    // The strip column stacks its strips and buttons vertically with VFlowLayout, with no gaps
    // because both gaps are set to 0 below.
    jPanel3.setLayout(flowLayout1);
    jPanel3.setFillBG(false);
    jPanel3.setLeftBorder(false);
    jPanel3.setTopBorder(false);
    cjPanel.setFillBG(false);
    cjPanel.setLeftBorder(false);
    cjPanel.setTopBorder(false);
    cjPanel.setAlpha(0);
    cjPanel.setLayout(borderLayout6);
    djPanel.setFillBG(false);
    djPanel.setLeftBorder(false);
    djPanel.setRightBorder(false);
    djPanel.setTopBorder(false);
    djPanel.setAlpha(0);
    djPanel.setLayout(borderLayout7);
    djPanel.setBorder(BorderFactory.createEmptyBorder(0,0,1,0));
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    // Fixes the card area at 420 pixels wide, so every page must fit that width.
    jScrollPane1.setMaximumSize(new Dimension(420, 32767));
    jScrollPane1.setMinimumSize(new Dimension(420, 400));
    jScrollPane1.setOpaque(false);
    jScrollPane1.setPreferredSize(new Dimension(420, 400));
    jScrollPane1.setLayout(cardLayout1);
    jScrollPane1.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
    // Horizontal scrolling is off, so the help page has to fit the 390-pixel width. The viewport
    // is made non-opaque so the pane's background shows through.
    jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane2.getViewport().setBackground(Color.white);
    jScrollPane2.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    jScrollPane2.setMinimumSize(new Dimension(390, 450));
    jScrollPane2.setPreferredSize(new Dimension(390, 450));
    jScrollPane2.setOpaque(false);
    jScrollPane2.getViewport().setOpaque(false);
    jEditorPane1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    jEditorPane1.setMinimumSize(new Dimension(200, 21));
    jEditorPane1.setOpaque(false);
    jEditorPane1.setPreferredSize(new Dimension(200, 21));
    jEditorPane1.setEditable(false);
    // Placeholder text that the showTVAModes call at the end of jbInit replaces with the first
    // help page.
    jEditorPane1.setText("jEditorPane1");
    // Makes links in the help pages navigable inside the same pane.
    jEditorPane1.addHyperlinkListener(new NwOptionsDialog_jEditorPane1_hyperlinkAdapter(this));
    panel1.setMinimumSize(new Dimension(1000, 640));
    panel1.setPreferredSize(new Dimension(1000, 640));
    panel1.setBackground(SystemColor.control);
    panel1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    jPanel4.setLayout(borderLayout1);
    jPanel5.setLayout(borderLayout3);
    nwo_TVAModes.setMinimumSize(new Dimension(400, 450));
    nwo_TVAModes.setPreferredSize(new Dimension(400, 450));
    nwo_TVAModes.setRequestFocusEnabled(true);
    jPanel4.setOpaque(false);
    jPanel4.setMinimumSize(new Dimension(900, 470));
    jPanel4.setPreferredSize(new Dimension(900, 470));
    jPanel5.setOpaque(false);
    jPanel5.setMinimumSize(new Dimension(900, 470));
    jPanel5.setPreferredSize(new Dimension(900, 470));
    comptabilite.setGlossy(false);
    comptabilite.setLeftBorderOmitted(true);
    comptabilite.setLeftConnected(true);
    comptabilite.setRightConnected(true);
    comptabilite.setUseIcon(true);
    comptabilite.setTopConnected(true);
    sBTVA.setConnected(false);
    sBNumerotation.setConnected(false);
    sBLocaux.setConnected(false);
    sBStock.setConnected(false);
    sBEcheance.setConnected(false);
    sBEdition.setConnected(false);
    sBFisc.setConnected(false);
    communiquer.setRightConnected(true);
    communiquer.setUseIcon(true);
    communiquer.setGlossy(false);
    communiquer.setLeftBorderOmitted(true);
    communiquer.setLeftConnected(true);
    sBIntitules.setConnected(false);
    sBRIB.setConnected(false);
    // From here the components are nested as described above. The order of the add calls inside
    // jPanel3 decides the top-to-bottom order of the strip column.
    getContentPane().add(panel1, null);
    insetsPanel1.add(jButton1, null);
    insetsPanel1.add(jButton2, null);
    panel1.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel3, BorderLayout.WEST);
    panel1.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, BorderLayout.CENTER);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    djPanel.add(jScrollPane2, BorderLayout.CENTER);
    jPanel4.add(djPanel, BorderLayout.CENTER);
    cjPanel.add(jScrollPane1, BorderLayout.CENTER);
    jPanel4.add(cjPanel, BorderLayout.WEST);
    jScrollPane2.getViewport().add(jEditorPane1, null);
    jPanel2.add(jPanel5, BorderLayout.CENTER);
    jPanel5.add(jPanel4, BorderLayout.CENTER);
    // Every card key here must match the key used by the corresponding show method, otherwise
    // CardLayout.show finds no card to display.
    jScrollPane1.add(nwo_TVAModes, snwo_TVAModes);
    jScrollPane1.add(nwo_Numerotation, snwo_Numerotation);
    jScrollPane1.add(nwo_Locaux, snwo_Locaux);
    jScrollPane1.add(nwo_Stock, snwo_Stock);
    jScrollPane1.add(nwo_Echeance, snwo_Echeance);
    jScrollPane1.add(nwo_Edition, snwo_Edition);
    jScrollPane1.add(nwo_Fisc, snwo_Fisc);
    jScrollPane1.add(nwo_Intitules, snwo_Intitules);
    jScrollPane1.add(nwo_RIB, snwo_RIB);
    jScrollPane1.add(nwo_Courrier, snwo_Courrier);
    jScrollPane1.add(nwo_Email, snwo_Email);
    jScrollPane1.add(nwo_Page, snwo_Page);
    jScrollPane1.add(nwo_Polices, snwo_Polices);
    jScrollPane1.add(nwo_Couleurs, snwo_Couleurs);
    jScrollPane1.add(nwo_EnTete, snwo_EnTete);
    jScrollPane1.add(nwo_PiedPage, snwo_PiedPage);
    jScrollPane1.add(nwo_PosAdresse, snwo_PosAdresse);
    jScrollPane1.add(nwo_Cartouche, snwo_Cartouche);
    jScrollPane1.add(nwo_Grilles, snwo_Grilles);
    jScrollPane1.add(nwo_Templates, snwo_Templates);
    jScrollPane1.add(nwo_Systeme, snwo_Systeme);
    jScrollPane1.add(nwo_SysAccessibility,snwo_SysAccessibility);
    // Called after all cards are added so that the TVA page is the first one shown, along with its
    // help page and title.
    showTVAModes();
    // For each group, the strip is added to jPanel3 first, then each button is registered in the
    // strip's subPanel and also added to jPanel3 directly below the strip.
    jPanel3.add(comptabilite, null);
    comptabilite.subPanel.addElement(sBTVA);
    jPanel3.add(sBTVA, null);
    comptabilite.subPanel.addElement(sBNumerotation);
    jPanel3.add(sBNumerotation, null);
    comptabilite.subPanel.addElement(sBLocaux);
    jPanel3.add(sBLocaux, null);
    comptabilite.subPanel.addElement(sBEcheance);
    jPanel3.add(sBEcheance, null);
    comptabilite.subPanel.addElement(sBEdition);
    jPanel3.add(sBEdition, null);
    comptabilite.subPanel.addElement(sBStock);
    jPanel3.add(sBStock, null);
    comptabilite.subPanel.addElement(sBFisc);
    jPanel3.add(sBFisc, null);
    // Only comptabilite receives setStripVisible(true). The other three strips get
    // setStripVisible(false) followed by checkVisible.
    comptabilite.setStripVisible(true);
    jPanel3.add(sLabel2, null);
    jPanel3.add(communiquer, null);
    communiquer.subPanel.addElement(sBCourrier);
    jPanel3.add(sBCourrier, null);
    communiquer.subPanel.addElement(sBEmail);
    jPanel3.add(sBEmail, null);
    communiquer.subPanel.addElement(sBIntitules);
    jPanel3.add(sBIntitules, null);
    communiquer.subPanel.addElement(sBRIB);
    jPanel3.add(sBRIB, null);
    sBCourrier.setConnected(false);
    sBEmail.setConnected(false);
    impression.setGlossy(false);
    impression.setLeftBorderOmitted(true);
    impression.setLeftConnected(true);
    impression.setUseIcon(true);
    impression.setRightConnected(true);
    sBPage.setConnected(false);
    sBPolices.setConnected(false);
    sBCouleurs.setConnected(false);
    sBEnTete.setConnected(false);
    sBPiedPage.setConnected(false);
    sBPosAdresse.setConnected(false);
    sBCartouche.setConnected(false);
    sBGrilles.setConnected(false);
    sBTemplates.setConnected(false);
    systeme.setGlossy(false);
    systeme.setLeftBorderOmitted(true);
    systeme.setLeftConnected(true);
    systeme.setRightConnected(true);
    systeme.setUseIcon(true);
    sBSysteme.setConnected(false);
    sBSysAccessibility.setConnected(false);
    // Called after all four Communiquer buttons are registered, so that checkVisible acts on the
    // full list.
    communiquer.setStripVisible(false);
    communiquer.checkVisible();
    jPanel3.add(sLabel3, null);
    jPanel3.add(impression, null);
    impression.subPanel.addElement(sBPage);
    jPanel3.add(sBPage, null);
    impression.subPanel.addElement(sBPolices);
    jPanel3.add(sBPolices, null);
    impression.subPanel.addElement(sBCouleurs);
    jPanel3.add(sBCouleurs, null);
    impression.subPanel.addElement(sBEnTete);
    jPanel3.add(sBEnTete, null);
    impression.subPanel.addElement(sBPiedPage);
    jPanel3.add(sBPiedPage, null);
    impression.subPanel.addElement(sBPosAdresse);
    jPanel3.add(sBPosAdresse, null);
    impression.subPanel.addElement(sBCartouche);
    jPanel3.add(sBCartouche, null);
    impression.subPanel.addElement(sBGrilles);
    jPanel3.add(sBGrilles, null);
    impression.subPanel.addElement(sBTemplates);
    jPanel3.add(sBTemplates, null);
    impression.setStripVisible(false);
    impression.checkVisible();
    jPanel3.add(sLabel4, null);
    jPanel3.add(systeme, null);
    systeme.subPanel.addElement(sBSysteme);
    systeme.subPanel.addElement(sBSysAccessibility);
    jPanel3.add(sBSysteme, null);
    jPanel3.add(sBSysAccessibility, null);
    systeme.setStripVisible(false);
    systeme.checkVisible();
    // Registers the four strips in the mutual-exclusion group, in column order. The stripChange
    // overrides rely on this group when a strip changes.
    sMutualExcl.addElement(comptabilite);
    sMutualExcl.addElement(communiquer);
    sMutualExcl.addElement(impression);
    sMutualExcl.addElement(systeme);
  }
  
  /**
   * Flips to the TVA card and picks the help and title from Options.mTVA at call time. A "TPS"
   * mode, in any letter case, gets the TPS/TVH help page and title, and any other value gets the
   * TVA ones.
   */
  void showTVAModes() {
    cardLayout1.show(this.jScrollPane1,snwo_TVAModes);
    setHelp(Options.mTVA.equalsIgnoreCase("TPS")?"tips/tip_optionsTPS.htm":"tips/tip_optionsTVA.htm");
    jLabel1.setText("Modes "+(Options.mTVA.equalsIgnoreCase("TPS")?"TPS/TVH":"TVA"));
  }
  
  /**
   * The show methods all follow the same three steps: flip the card, set the header title and load
   * a help page. Only the order of the last two steps differs between them, and neither step
   * depends on the other.
   */
  void showFisc() {
    cardLayout1.show(this.jScrollPane1,snwo_Fisc);
    setHelp("tips/tip_optionsFisc.htm");
    jLabel1.setText("Fiscalité (surtaxes et précomptes)");
  }
  
  void showNumerotation() {
    cardLayout1.show(this.jScrollPane1,snwo_Numerotation);
    jLabel1.setText("Numérotation des documents");
    setHelp("tips/tip_optionsNumerotation.htm");
  }

  void showStock() {
    cardLayout1.show(this.jScrollPane1,snwo_Stock);
    jLabel1.setText("Gestion du stock et des articles");
    setHelp("tips/tip_optionsStock.htm");
  }

  void showLocaux() {
    cardLayout1.show(this.jScrollPane1,snwo_Locaux);
    jLabel1.setText("Paramètres locaux");
    setHelp("tips/tip_optionsLocaux.htm");
  }

  void showIntitules() {
    cardLayout1.show(this.jScrollPane1,snwo_Intitules);
    jLabel1.setText("Intitulés des documents");
    setHelp("tips/tip_optionsIntitules.htm");
  }

  void showRIB() {
    cardLayout1.show(this.jScrollPane1,snwo_RIB);
    jLabel1.setText("Intitulés de RIB");
    setHelp("tips/tip_optionsRIB.htm");
  }

  void showCourrier() {
    cardLayout1.show(this.jScrollPane1,snwo_Courrier);
    jLabel1.setText("Courrier");
    setHelp("tips/tip_optionsCourrier.htm");
  }

  void showEmail() {
    cardLayout1.show(this.jScrollPane1,snwo_Email);
    jLabel1.setText("Messagerie Email");
    setHelp("tips/tip_optionsEmail.htm");
  }

  void showEcheance() {
    cardLayout1.show(this.jScrollPane1,snwo_Echeance);
    jLabel1.setText("Echeance avant rappel ou relance");
    setHelp("tips/tip_optionsEcheance.htm");
  }

  void showEdition() {
    cardLayout1.show(this.jScrollPane1,snwo_Edition);
    jLabel1.setText("Paramètres d'édition des documents");
    setHelp("tips/tip_optionsEdition.htm");
  }

  void showPage() {
    cardLayout1.show(this.jScrollPane1,snwo_Page);
    jLabel1.setText("Page et des marges");
    setHelp("tips/tip_optionsPage.htm");
  }

  void showPolices() {
    cardLayout1.show(this.jScrollPane1,snwo_Polices);
    jLabel1.setText("Polices de caractères");
    setHelp("tips/tip_optionsPolices.htm");
  }

  void showCouleurs() {
    cardLayout1.show(this.jScrollPane1,snwo_Couleurs);
    jLabel1.setText("Couleur des éléments");
    setHelp("tips/tip_optionsCouleurs.htm");
  }

  void showEnTete() {
    cardLayout1.show(this.jScrollPane1,snwo_EnTete);
    jLabel1.setText("En-tête de page et logo");
    setHelp("tips/tip_optionsEnteteLogo.htm");
  }

  void showPiedPage() {
    cardLayout1.show(this.jScrollPane1,snwo_PiedPage);
    jLabel1.setText("Pied de page");
    setHelp("tips/tip_optionsPied.htm");
  }

  void showPosAdresse() {
    cardLayout1.show(this.jScrollPane1,snwo_PosAdresse);
    jLabel1.setText("Position de l'adresse du destinataire");
    setHelp("tips/tip_optionsAdresse.htm");
  }
  
  void showCartouche() {
    cardLayout1.show(this.jScrollPane1,snwo_Cartouche);
    jLabel1.setText("Position et style du cartouche");
    setHelp("tips/tip_optionsCartouche.htm");
  }

  void showGrilles() {
    cardLayout1.show(this.jScrollPane1,snwo_Grilles);
    jLabel1.setText("Paramètres des grilles");
    setHelp("tips/tip_optionsGrilles.htm");
  }

  void showTemplates() {
    cardLayout1.show(this.jScrollPane1,snwo_Templates);
    jLabel1.setText("Modèles de mises en forme et de documents");
    setHelp("tips/tip_optionsTemplates.htm");
  }

  void showSysteme() {
    cardLayout1.show(this.jScrollPane1,snwo_Systeme);
    jLabel1.setText("Paramètres du système");
    setHelp("tips/tip_optionsSysteme.htm");
  }
  
  /**
   * The card key snwo_SysAccessibility is the string that was used when this page was added in
   * jbInit.
   */
  void showSysAccessibility() {
    cardLayout1.show(this.jScrollPane1,snwo_SysAccessibility);
    jLabel1.setText("Paramètres d'Acccessibilité");
    setHelp("tips/tip_optionsSysAccess.htm");
  }
  
  /**
   * Resolves the help path through ExtHTMLBuilder.myURL and loads it into the help pane.
   */
  void setHelp(String helpFile) {
     try {
         jEditorPane1.setPage(ExtHTMLBuilder.myURL(helpFile));
     }
     catch(IOException e) {
         // A help page that cannot be read is only logged as a warning, so a missing tip file does
         // not stop the page switch.
         BLog.warn("NwOptionsDialog.setHelp():"+e.getMessage());
     }
  }
  
  /**
   * Copies the current static settings into the widgets of every page. Combo boxes are emptied and
   * refilled here, so their item lists and indices are set before a selection is made. Each
   * string-valued choice is mapped to an index that getOptions maps back when Apply runs.
   */
  void setOptions() {
      // The second font is always built at size 8. Only its name, prn_fontName2, is read back by
      // getOptions.
      nwo_Polices.setDocFonts(
      new Font(Options.prn_fontNameAdresse,Font.PLAIN,Options.prn_fontHeightAdresse),
      new Font(Options.prn_fontName2,Font.PLAIN,8),
      new Font(Options.prn_fontNameHeader,Font.PLAIN,Options.prn_fontHeightHeader),
      new Font(Options.prn_fontNameFooter,Font.PLAIN,Options.prn_fontHeightFooter),
      new Font(Options.prn_fontNameCommentaires,Font.PLAIN,Options.prn_fontHeightCommentaires));
      // Heights are shown as plain integer text. getOptions parses them back and keeps them at
      // least 1.
      nwo_Polices.grandePolice.setText(Options.prn_fontHeight3+"");
      nwo_Polices.petitePolice.setText(Options.prn_fontHeight4+"");
      
      // Each label field mirrors one Options.fhd_ value, and getOptions writes each one back
      // unchanged.
      nwo_Intitules.facture.setText(Options.fhd_fact);
      nwo_Intitules.noteDeCredit.setText(Options.fhd_note);
      nwo_Intitules.date.setText(Options.fhd_date);
      nwo_Intitules.datedu.setText(Options.fhd_datedu);
      nwo_Intitules.description.setText(Options.fhd_description);
      nwo_Intitules.prix.setText(Options.fhd_prix);
      nwo_Intitules.quantite.setText(Options.fhd_quantite);
      nwo_Intitules.montant.setText(Options.fhd_montant);
      nwo_Intitules.montant_paye.setText(Options.fhd_montant_paye);
      nwo_Intitules.montantHTVA.setText(Options.fhd_montantHTVA);
      nwo_Intitules.sousTotalHTVA.setText(Options.fhd_sousTotalHTVA);
      nwo_Intitules.montantTVAC.setText(Options.fhd_montantTVAC);
      nwo_Intitules.acompte.setText(Options.fhd_acompte);
      nwo_Intitules.tva.setText(Options.fhd_tva);
      nwo_Intitules.aPayer.setText(Options.fhd_aPayer);
      nwo_Intitules.pourAcquit.setText(Options.fhd_pourAcquit);
      nwo_Intitules.echeance.setText(Options.fhd_echeance);
      nwo_Intitules.recapitulatif.setText(Options.fhd_recapitulatif);
      nwo_Intitules.fiscalite.setText(Options.fhd_fiscalite);
      nwo_Intitules.tvaClient.setText(Options.fhd_tvaClient);
      nwo_Intitules.ref.setText(Options.fhd_ref);
      nwo_Intitules.remise.setText(Options.fhd_remise);
      nwo_Intitules.remiseGlobale.setText(Options.fhd_remiseGlobale);
      nwo_Intitules.devis.setText(Options.fhd_devis);
      nwo_Intitules.commande.setText(Options.fhd_commande);
      nwo_Intitules.livraison.setText(Options.fhd_livraison);
      nwo_Intitules.nomPrenom.setText(Options.fhd_nomPrenom);
      nwo_Intitules.pourAccord.setText(Options.fhd_pourAccord);
      nwo_Intitules.annule.setText(Options.fhd_annule);
      nwo_Intitules.grandTotal.setText(Options.fhd_grandTotal);
      nwo_Intitules.conditions.setText(Options.fhd_conditions);
      nwo_Intitules.commentaires.setText(Options.fhd_commentaires);
      nwo_Intitules.rib.setText(Options.fhd_RIB);
      nwo_Intitules.rib_code_banque.setText(Options.fhd_RIB_code_banque);
      nwo_Intitules.rib_code_guichet.setText(Options.fhd_RIB_code_guichet);
      nwo_Intitules.rib_n_de_compte.setText(Options.fhd_RIB_n_de_compte);
      nwo_Intitules.rib_cle.setText(Options.fhd_RIB_cle_rib);
      nwo_Intitules.rib_domiciliation.setText(Options.fhd_RIB_domiciliation);
      nwo_Intitules.rib_titulaire.setText(Options.fhd_RIB_titulaire);
      
      // The bank fields are plain text copies of the Options.rib_ values, written back unchanged
      // by getOptions.
      nwo_RIB.codeBanque.setText(Options.rib_codeBanque);
      nwo_RIB.codeGuichet.setText(Options.rib_codeGuichet);
      nwo_RIB.numCompte.setText(Options.rib_numCompte);
      nwo_RIB.cleRIB.setText(Options.rib_cleRIB);
      nwo_RIB.domiciliationBanque.setText(Options.rib_domiciliationBanque);
      nwo_RIB.domiciliationVille.setText(Options.rib_domiciliationVille);
      nwo_RIB.domiciliationAgence.setText(Options.rib_domiciliationAgence);
      nwo_RIB.domiciliationAdresse.setText(Options.rib_domiciliationAdresse);
      nwo_RIB.domiciliationCP.setText(Options.rib_domiciliationCP);
      nwo_RIB.domiciliationLocalite.setText(Options.rib_domiciliationLocalite);
      nwo_RIB.domiciliationPays.setText(Options.rib_domiciliationPays);
      nwo_RIB.iban.setText(Options.rib_iban);
      nwo_RIB.bic.setText(Options.rib_bic);
      nwo_RIB.titulaire.setText(Options.rib_titulaire);
      nwo_RIB.titulaireAdresse.setText(Options.rib_titulaireAdresse);
      nwo_RIB.titulaireCP.setText(Options.rib_titulaireCP);
      nwo_RIB.titulaireVille.setText(Options.rib_titulaireVille);
      nwo_RIB.titulairePays.setText(Options.rib_titulairePays);

      nwo_Echeance.expression.setText(Options.echeance);
      // The day counts are shown as text. getOptions stores their absolute value, so "-30" comes
      // back as 30.
      nwo_Echeance.jours.setText(""+Options.rappelDay);
      nwo_Echeance.conditions.setTextContent(Options.conditionsTxt);
      nwo_Echeance.activeConditions.setSelected(Options.prn_conditions);
      nwo_Echeance.expression1.setText(Options.echeanceLivr);
      nwo_Echeance.jours1.setText(""+Options.livraisonDay);
      nwo_Echeance.checkFinDeMois.setSelected(Options.rappelFinDeMois);

      nwo_Edition.montantTTCActive.setSelected(Options.factureOnTTC);
      nwo_Edition.askForDateActive1.setSelected(Options.edit_askForDate);
      nwo_Edition.commentaire.setTextContent(Options.commentaire);
      
      // exprTVA3a and tauxTVA3a hold the fourth mode, Options.exprTVA4 and Options.tauxTVA4, and
      // getOptions maps them back the same way.
      nwo_TVAModes.exprTVA1.setText(Options.exprTVA1);
      // Rates are formatted through Compta.toPriceAmount and parsed back with Compta.parse in
      // getOptions.
      nwo_TVAModes.tauxTVA1.setText(Compta.toPriceAmount(Options.tauxTVA1));
      nwo_TVAModes.exprTVA2.setText(Options.exprTVA2);
      nwo_TVAModes.tauxTVA2.setText(Compta.toPriceAmount(Options.tauxTVA2));
      nwo_TVAModes.exprTVA3.setText(Options.exprTVA3);
      nwo_TVAModes.exprTVA3a.setText(Options.exprTVA4);
      nwo_TVAModes.tauxTVA3.setText(Compta.toPriceAmount(Options.tauxTVA3));
      nwo_TVAModes.tauxTVA3a.setText(Compta.toPriceAmount(Options.tauxTVA4));
      nwo_TVAModes.exprIntracommunautaire.setText(Options.intracommunautaire);
      nwo_TVAModes.exprCocontractant.setText(Options.cocontractant);
      nwo_TVAModes.exprExonere.setText(Options.exoneration);
      nwo_TVAModes.jTVAMode.setText(Options.mTVA);
      
      // When facturationSimplifiee_ch is false, the explanatory label is hidden and every field
      // stays editable. When it is true, the label shows and the rate, label and mode fields are
      // disabled.
      if(Options.facturationSimplifiee_ch==false) {
         nwo_TVAModes.facturationSimplifieeCH.setVisible(false);
      }
      else {
         nwo_TVAModes.facturationSimplifieeCH.setVisible(true);
         nwo_TVAModes.exprTVA1.setEnabled(false);      
         nwo_TVAModes.tauxTVA1.setEnabled(false);      
         nwo_TVAModes.exprTVA2.setEnabled(false);      
         nwo_TVAModes.tauxTVA2.setEnabled(false);      
         nwo_TVAModes.exprTVA3.setEnabled(false);      
         nwo_TVAModes.tauxTVA3.setEnabled(false);      
         nwo_TVAModes.exprTVA3a.setEnabled(false);      
         nwo_TVAModes.tauxTVA3a.setEnabled(false);      
         nwo_TVAModes.exprIntracommunautaire.setEnabled(false);      
         nwo_TVAModes.exprCocontractant.setEnabled(false);      
         // Under the simplified mode, the exemption field stays editable only when codeLocTVA is
         // not exactly "CH".
         nwo_TVAModes.exprExonere.setEnabled(Options.codeLocTVA.equals("CH")==false);      
         nwo_TVAModes.jTVAMode.setEnabled(false);      
      }
      
      // A TPS mode relabels the reverse-charge field, hides the intra-community row and reuses the
      // simplified-billing label to point to the Fiscalité page. This happens after the block
      // above, so in TPS mode the label is shown whatever facturationSimplifiee_ch says.
      if(Options.mTVA.equalsIgnoreCase("TPS")) {
         nwo_TVAModes.cocontract_Label.setText("Détaxé");
         nwo_TVAModes.intracom_Label.setVisible(false);
         nwo_TVAModes.intracom_Label2.setVisible(false);
         nwo_TVAModes.exprIntracommunautaire.setVisible(false);
         nwo_TVAModes.facturationSimplifieeCH.setText("<html><p><b>Mode de facturation TPS/TVH et TVQ:</b><br>Si vous souhaitez personnaliser la TVQ, voyez la rubrique \"Fiscalité\".<br><br><br><br></p></html>");
         nwo_TVAModes.facturationSimplifieeCH.setVisible(true);
      }

      // The five account mentions and their five formulas come back in getOptions, where the
      // formulas are trimmed and the mentions are not.
      nwo_Fisc.compte1.setContent(Options.compte1_mention);
      nwo_Fisc.compte2.setContent(Options.compte2_mention);
      nwo_Fisc.compte3.setContent(Options.compte3_mention);
      nwo_Fisc.compte4.setContent(Options.compte4_mention);
      nwo_Fisc.compte5.setContent(Options.compte5_mention);
      
      nwo_Fisc.compte1f.setContent(Options.compte1_fx);
      nwo_Fisc.compte2f.setContent(Options.compte2_fx);
      nwo_Fisc.compte3f.setContent(Options.compte3_fx);
      nwo_Fisc.compte4f.setContent(Options.compte4_fx);
      nwo_Fisc.compte5f.setContent(Options.compte5_fx);
      
      nwo_Fisc.generalMacroSrc.setText(Options.fxGeneralMacro);
      nwo_Fisc.jUseBMacro.setSelected(Options.fxMacrosActivated);
      
      nwo_Courrier.ville.setText(Options.rappelVille);
      nwo_Courrier.rappel.setTextContent(Options.rappelTxt);
      nwo_Courrier.relance.setTextContent(Options.relanceTxt);
      nwo_Courrier.lettre.setTextContent(Options.lettreTxt);
      nwo_Courrier.envoiEmail.setTextContent(Options.factureEmailTxt);
      nwo_Courrier.compteClient.setTextContent(Options.compteTxt);

      nwo_Email.smtp.setText(Options.smtpServer);
      // Port and delay are shown as text. numericFieldsValid parses them before Apply goes
      // further, and getOptions raises a negative delay to 0.
      nwo_Email.port.setText(""+Options.smtpPort);
      nwo_Email.tempo.setText(""+Options.smtpDelay);
      nwo_Email.email.setText(Options.myEmailAdress);
      nwo_Email.signature.setTextContent(Options.factureEmailSignature);
      
      nwo_Email.jCheckBoxSSL.setSelected(Options.smtpUseSSL);
      nwo_Email.jCheckBoxAUTH.setSelected(Options.smtpUseAUTH);
      nwo_Email.jTextField_Login.setText(Options.smtpAUTH_Login);
      nwo_Email.jTextField_Pass.setText(Options.smtpAUTH_Pass);
      
      // Margins and page size are stored in picas and shown in centimetres through pica2cm.
      // getOptions converts them back with cm2pica.
      nwo_Page.margeHaut.setText(Compta.toPriceAmount(Options.pica2cm(Options.prn_topMargin)));
      nwo_Page.margeBas.setText(Compta.toPriceAmount(Options.pica2cm(Options.prn_bottomMargin)));
      nwo_Page.margeGauche.setText(Compta.toPriceAmount(Options.pica2cm(Options.prn_leftMargin)));
      nwo_Page.margeDroit.setText(Compta.toPriceAmount(Options.pica2cm(Options.prn_rightMargin)));
      nwo_Page.largeur.setText(Compta.toPriceAmount(Options.pica2cm(Options.prn_widthA4)));
      nwo_Page.hauteur.setText(Compta.toPriceAmount(Options.pica2cm(Options.prn_heightA4)));

      
      // Rebuilt on each call so that the items never pile up and the indices 0 to 2 always mean
      // Faible, Normale and Haute.
      nwo_Page.jComboBoxPDFQuality.removeAllItems();
      nwo_Page.jComboBoxPDFQuality.addItem("Faible");
      nwo_Page.jComboBoxPDFQuality.addItem("Normale");  
      nwo_Page.jComboBoxPDFQuality.addItem("Haute");  

      // prn_PDFQuality -1 selects Faible, 1 selects Haute, and any other value selects Normale.
      // getOptions maps these indices back to -1, 1 and 0.
      if(Options.prn_PDFQuality==-1)   nwo_Page.jComboBoxPDFQuality.setSelectedIndex(0);
      else if(Options.prn_PDFQuality==1)      nwo_Page.jComboBoxPDFQuality.setSelectedIndex(2);
      else nwo_Page.jComboBoxPDFQuality.setSelectedIndex(1);
      
      nwo_Page.jCheckBox1.setSelected(Options.prn_wideBody);      
      nwo_Page.jCheckBox2.setSelected(Options.prn_iaMargin);      
      
      nwo_Page.vAlignBox.removeAllItems();
      nwo_Page.vAlignBox.addItem("Placer en haut");
      nwo_Page.vAlignBox.addItem("Placer au milieu");  
      nwo_Page.vAlignBox.addItem("Placer en bas");  

      // "TOP" and "BOTTOM", in any letter case, select the first and last items, and every other
      // value selects the middle. getOptions writes "CENTER" for the middle item, so a value such
      // as "MIDDLE" would come back as "CENTER".
      if(Options.prn_bgVAlign.equalsIgnoreCase("TOP"))   nwo_Page.vAlignBox.setSelectedIndex(0);
      else if(Options.prn_bgVAlign.equalsIgnoreCase("BOTTOM"))      nwo_Page.vAlignBox.setSelectedIndex(2);
      else nwo_Page.vAlignBox.setSelectedIndex(1);

      nwo_Page.hAlignBox.removeAllItems();
      nwo_Page.hAlignBox.addItem("Placer à gauche");
      nwo_Page.hAlignBox.addItem("Placer au centre");  
      nwo_Page.hAlignBox.addItem("Placer à droite");  

      // Same scheme for horizontal placement: "LEFT" gives 0, "RIGHT" gives 2, anything else gives
      // 1, which getOptions saves as "CENTER".
      if(Options.prn_bgAlign.equalsIgnoreCase("LEFT"))   nwo_Page.hAlignBox.setSelectedIndex(0);
      else if(Options.prn_bgAlign.equalsIgnoreCase("RIGHT"))      nwo_Page.hAlignBox.setSelectedIndex(2);
      else nwo_Page.hAlignBox.setSelectedIndex(1);
      
      // The background preview is loaded only when the background file named in prn_bgFile13
      // exists under the user directory. Otherwise the preview is left as it was.
      if(new File(PZ.getUserDir()+Options.prn_bgFile13).exists()) {
          //Prevent caching on Panel.setURL(String)
          long chron=BLog.StartChrono();
          // A new temporary name gives the preview a URL it has not seen before, which is how the
          // existing comment's cache avoidance works. The temporary copy is deleted once the
          // preview has been given its URL and asked to repaint.
          String tmpLogo=PZ.newTempFileName();
          PZ.copyFile(PZ.getUserDir()+Options.prn_bgFile13,tmpLogo);
          BLog.LogChrono(chron,"Prevent image caching");
          
          chron=BLog.StartChrono();
          try {
             nwo_Page.myPreviewPanel1.setURL(new File(tmpLogo).toURI().toURL());
          }
          catch(MalformedURLException e) {
             BLog.warn("NwOptionsDialog.setOptions(): Malformed URL for "+tmpLogo);
          }
          nwo_Page.myPreviewPanel1.repaint();
          PZ.delFile(tmpLogo);
          BLog.LogChrono(chron,"Preview image");
      }

      // Clears the Page panel's change markers after loading, so that getOptions replaces or
      // clears the background file only when the panel has set forBGModifs again since this point.
      nwo_Page.forBGModifs=false;
      nwo_Page.selectedFileForBG=null;
      
      nwo_Page.jComboBox1.removeAllItems();
      nwo_Page.jComboBox1.addItem("Ne pas étendre");
      nwo_Page.jComboBox1.addItem("Etendre au corps");  
      nwo_Page.jComboBox1.addItem("Pleine page");  

      // prn_bgFullPage is checked first, so when both flags are true the combo shows Pleine page.
      // getOptions always writes back a pair in which at most one flag is true.
      if(Options.prn_bgFullPage)         nwo_Page.jComboBox1.setSelectedIndex(2);
      else if(Options.prn_bgExpensive)   nwo_Page.jComboBox1.setSelectedIndex(1);
      else                               nwo_Page.jComboBox1.setSelectedIndex(0);

      // The cartouche width is stored as a share of the page width and shown in centimetres.
      // getOptions converts it back with cm2pct against the page width.
      nwo_Cartouche.horizontal.setText(Compta.toPriceAmount(Options.pct2cm(Options.prn_cartoucheWidth,Options.pica2cm(Options.prn_widthA4))));
      // Padding is shown as a whole number. getOptions rounds it up and makes it even.
      nwo_Cartouche.vertical.setText(Compta.toIntString(Options.prn_cartouchePadding));
      nwo_Cartouche.setCartoucheAlign(Options.prn_cartoucheAlign);
      
      nwo_Grilles.imprDate.setSelected(Options.prn_dateCol);
      nwo_Grilles.imprPayerGras.setSelected(Options.prn_montantTTC_BOLD);
      nwo_Grilles.imprRef.setSelected(Options.prn_refCol);
      nwo_Grilles.imprRemise.setSelected(Options.prn_remiseCol);
      nwo_Grilles.imprDynFact.setSelected(Options.prn_dynFact);
      // Dynamic invoicing and separate comments exclude each other here. With prn_dynFact on, the
      // comments box is disabled and unticked, and getOptions also stores false for it in that
      // case.
      if(!Options.prn_dynFact) {
         nwo_Grilles.separateCommentsCheckBox.setEnabled(true);
         nwo_Grilles.separateCommentsCheckBox.setSelected(Options.prn_separateComments);
      }
      else {
         nwo_Grilles.separateCommentsCheckBox.setEnabled(false);
         nwo_Grilles.separateCommentsCheckBox.setSelected(false);
      }
      nwo_Grilles.ConditionsBeforeFact.setSelected(Options.prn_conditionsBefore);
      
      // The detail row gap is stored as a share of the page height and shown in centimetres.
      nwo_Grilles.vertical.setText(Compta.toPriceAmount(Options.pct2cm(Options.prn_detailsDeltaY,Options.pica2cm(Options.prn_heightA4))));
      nwo_Grilles.imprPrixLivraison.setSelected(Options.prn_prixInLivraison);
      nwo_Grilles.AcompteFact.setSelected(Options.prn_acompte);
      nwo_Grilles.jCheckBoxAPayerBar.setSelected(Options.prn_APayerBar);

      nwo_Grilles.jCheckBox1.setSelected(Options.prn_vertiLines);      
      nwo_Grilles.jCheckBox2.setSelected(Options.prn_horizLines);      
      nwo_Grilles.jCheckBox3.setSelected(Options.prn_tableborder);      
      // Stroke size is shown in tenths, rounded up. For example, 0.25 becomes ceil(2.5) = "3", and
      // getOptions divides by 10, giving 0.3 back.
      nwo_Grilles.strokeSize.setText((int)Math.ceil(Options.prn_strokeSize*10)+"");

      //Prevent caching on Panel.setURL(String)
      long chron=BLog.StartChrono();
      // The header logo preview uses the same temporary-copy step as the background. Here the copy
      // is made without the existence check used for the background file.
      String tmpLogo=PZ.newTempFileName();
      PZ.copyFile(PZ.getUserDir()+Options.prn_logoFile13,tmpLogo);
      BLog.LogChrono(chron,"Prevent image caching");
      
      chron=BLog.StartChrono();
      try {
         nwo_EnTete.preview.setURL(new File(tmpLogo).toURI().toURL());
      }
      catch(MalformedURLException e) {
          BLog.warn("NwOptionsDialog.setOptions(): Malformed URL for "+tmpLogo);
      }         
      nwo_EnTete.preview.repaint();
      PZ.delFile(tmpLogo);
      BLog.LogChrono(chron,"Preview image");
      
      nwo_EnTete.ligne1.setText(Options.prn_hdtxt1);
      nwo_EnTete.ligne2.setText(Options.prn_hdtxt2);
      nwo_EnTete.ligne3.setText(Options.prn_hdtxt3);
      nwo_EnTete.ligne4.setText(Options.prn_hdtxt4);
      nwo_EnTete.ligne5.setText(Options.prn_hdtxt5);
      nwo_EnTete.ligne6.setText(Options.prn_hdtxt6);
      nwo_EnTete.ligne7.setText(Options.prn_hdtxt7);
      nwo_EnTete.ligne8.setText(Options.prn_hdtxt8);
      
      // These checkboxes are inverted: a ticked box means prn_header or prn_headerPDF is false,
      // and getOptions negates them again on the way back.
      nwo_EnTete.enteteActive.setSelected(!Options.prn_header);
      nwo_EnTete.enteteActivePDF.setSelected(!Options.prn_headerPDF);
      nwo_EnTete.enteteLinesActive.setSelected(Options.prn_hdline);
      
      // prn_logoAlign is mapped to combo indices 0 to 11, in the same order getOptions uses when
      // mapping back. A value that matches none of the strings leaves the current selection
      // unchanged.
      if(Options.prn_logoAlign.compareTo("DISABLE")==0)      nwo_EnTete.alignComboBox.setSelectedIndex(0);
      if(Options.prn_logoAlign.compareTo("LEFT")==0)      nwo_EnTete.alignComboBox.setSelectedIndex(1);
      else if(Options.prn_logoAlign.compareTo("RIGHT")==0)    nwo_EnTete.alignComboBox.setSelectedIndex(2);
      else if(Options.prn_logoAlign.compareTo("CENTER")==0)   nwo_EnTete.alignComboBox.setSelectedIndex(3);
      else if(Options.prn_logoAlign.compareTo("LH_LEFT")==0)     nwo_EnTete.alignComboBox.setSelectedIndex(4);
      else if(Options.prn_logoAlign.compareTo("LH_CENTER")==0)   nwo_EnTete.alignComboBox.setSelectedIndex(5);
      else if(Options.prn_logoAlign.compareTo("LH_RIGHT")==0)    nwo_EnTete.alignComboBox.setSelectedIndex(6);
      else if(Options.prn_logoAlign.compareTo("LOGOH_LEFT")==0)       nwo_EnTete.alignComboBox.setSelectedIndex(7);
      else if(Options.prn_logoAlign.compareTo("LOGOH_CENTER")==0)     nwo_EnTete.alignComboBox.setSelectedIndex(8);
      else if(Options.prn_logoAlign.compareTo("LOGOH_RIGHT")==0)      nwo_EnTete.alignComboBox.setSelectedIndex(9);
      else if(Options.prn_logoAlign.compareTo("ALL_LEFT")==0)      nwo_EnTete.alignComboBox.setSelectedIndex(10);
      else if(Options.prn_logoAlign.compareTo("ALL_RIGHT")==0)     nwo_EnTete.alignComboBox.setSelectedIndex(11);
      // The extra top margin is shown in centimetres from its pica value.
      nwo_EnTete.jTextField1.setText(Compta.toPriceAmount(Options.pica2cm(Options.prn_topSurMargin)));
      nwo_PiedPage.ligne1.setText(Options.prn_fttxt1);
      nwo_PiedPage.ligne2.setText(Options.prn_fttxt2);
      nwo_PiedPage.ligne3.setText(Options.prn_fttxt3);
      nwo_PiedPage.ligne4.setText(Options.prn_fttxt4);
      nwo_PiedPage.ligne5.setText(Options.prn_fttxt5);
      nwo_PiedPage.ligne6.setText(Options.prn_fttxt6);
      
      // The footer boxes are inverted in the same way as the header boxes: ticked means prn_footer
      // or prn_footerPDF is false.
      nwo_PiedPage.piedPageActive.setSelected(!Options.prn_footer);
      nwo_PiedPage.piedPageActivePDF.setSelected(!Options.prn_footerPDF);
      nwo_PiedPage.piedPageLineActive.setSelected(Options.prn_ftline);
      nwo_PiedPage.vertical.setText(Compta.toIntString(Options.prn_footerPadding));
      // The comparisons ignore case, so the "LF_Right" test still matches the "LF_RIGHT" string
      // that getOptions writes for index 5. An unmatched value leaves the selection as it was.
      if(Options.prn_ftVAlign.equalsIgnoreCase("DISABLE"))      nwo_PiedPage.jComboBox1.setSelectedIndex(0);
      else if(Options.prn_ftVAlign.equalsIgnoreCase("BOTTOM"))  nwo_PiedPage.jComboBox1.setSelectedIndex(1);
      else if(Options.prn_ftVAlign.equalsIgnoreCase("WBOTTOM")) nwo_PiedPage.jComboBox1.setSelectedIndex(2);
      else if(Options.prn_ftVAlign.equalsIgnoreCase("LF_LEFT")) nwo_PiedPage.jComboBox1.setSelectedIndex(3);
      else if(Options.prn_ftVAlign.equalsIgnoreCase("LF_CENTER")) nwo_PiedPage.jComboBox1.setSelectedIndex(4);
      else if(Options.prn_ftVAlign.equalsIgnoreCase("LF_Right")) nwo_PiedPage.jComboBox1.setSelectedIndex(5);
      nwo_PiedPage.jTextField1.setText(Compta.toPriceAmount(Options.pica2cm(Options.prn_bottomSurMargin)));
      // Address coordinates are stored as shares of the page width and height, as the Templates
      // presets also assume.
      nwo_PosAdresse.horizontal.setText(Compta.toPriceAmount(Options.pct2cm(Options.prn_adresseX,Options.pica2cm(Options.prn_widthA4))));
      nwo_PosAdresse.vertical.setText(Compta.toPriceAmount(Options.pct2cm(Options.prn_adresseY,Options.pica2cm(Options.prn_heightA4))));
      nwo_PosAdresse.jCheckBox1.setSelected(Options.prn_contactInAddress);
      nwo_PosAdresse.jCheckBox2.setSelected(Options.prn_cpReverseInAddress);
      nwo_PosAdresse.delim1.setText(Options.prn_adresseContactDelim1);
      nwo_PosAdresse.delim2.setText(Options.prn_adresseContactDelim2);
      nwo_PosAdresse.locSeparator.setText(Options.prn_adresseLocaliteSeparator);
      
      nwo_Stock.StockActive.setSelected(Options.stk_active);
      nwo_Stock.StockQuantitesNegatives.setSelected(Options.stk_negativeValue);
      nwo_Stock.StockDefaultQuant.setText(Options.stk_defaultQuant);
      // Exactly one of the two stock toggles is chosen and marked selected in the toggle group.
      // getOptions reads back only jButton1.isChoose() into stk_onFacture.
      if(Options.stk_onFacture) {
         nwo_Stock.jButton1.setChoose(true);
         nwo_Stock.toggleGroup.setMutualExclusionSelected(nwo_Stock.jButton1);
      }
      else {
         nwo_Stock.jButton2.setChoose(true);
         nwo_Stock.toggleGroup.setMutualExclusionSelected(nwo_Stock.jButton2);
      }
      
      // Indices 1 to 4 of getStartingIds are the starting numbers for invoices, quotes, orders and
      // deliveries. getOptions compares against the same indices to detect a change.
      nwo_Numerotation.cntFacture.setText(""+Options.getStartingIds(1));
      nwo_Numerotation.cntDevis.setText(""+Options.getStartingIds(2));
      nwo_Numerotation.cntCommande.setText(""+Options.getStartingIds(3));
      nwo_Numerotation.cntLivraison.setText(""+Options.getStartingIds(4));
      nwo_Numerotation.usingDocs.setText(Options.getNumberingFormat_doc());

      nwo_Numerotation.jComboBoxUsingInRapports.removeAllItems();
      nwo_Numerotation.jComboBoxUsingInRapports.addItem("{IDDOCUMENT}");
      nwo_Numerotation.jComboBoxUsingInRapports.addItem("{INDEXANNUEL}");  
      nwo_Numerotation.jComboBoxUsingInRapports.addItem("{IDUNIQUE}");  

      // "{IDUNIQUE}" selects 2, "{INDEXANNUEL}" selects 1, and any other format selects
      // "{IDDOCUMENT}" at 0, which is also what getOptions writes for index 0.
      if(Options.getNumberingFormat_rep().equals("{IDUNIQUE}"))   nwo_Numerotation.jComboBoxUsingInRapports.setSelectedIndex(2);
      else if(Options.getNumberingFormat_rep().equals("{INDEXANNUEL}"))      nwo_Numerotation.jComboBoxUsingInRapports.setSelectedIndex(1);
      else nwo_Numerotation.jComboBoxUsingInRapports.setSelectedIndex(0);
      
      nwo_Numerotation.jComboBoxMois.removeAllItems();
      nwo_Numerotation.jComboBoxMois.addItem("Janvier");
      nwo_Numerotation.jComboBoxMois.addItem("Février");
      nwo_Numerotation.jComboBoxMois.addItem("Mars");
      nwo_Numerotation.jComboBoxMois.addItem("Avril");
      nwo_Numerotation.jComboBoxMois.addItem("Mai");
      nwo_Numerotation.jComboBoxMois.addItem("Juin");
      nwo_Numerotation.jComboBoxMois.addItem("Juillet");
      nwo_Numerotation.jComboBoxMois.addItem("Août");
      nwo_Numerotation.jComboBoxMois.addItem("Septembre");
      nwo_Numerotation.jComboBoxMois.addItem("Octobre");
      nwo_Numerotation.jComboBoxMois.addItem("Novembre");
      nwo_Numerotation.jComboBoxMois.addItem("Décembre");
      // Clamps the stored start month into 1 to 12 in Options itself before it is used as an
      // index. For example, 0 becomes 1 (Janvier, index 0) and 15 becomes 12 (Décembre, index 11).
      if(Options.getInitialMois()<1) Options.setInitialMois(1);
      if(Options.getInitialMois()>12) Options.setInitialMois(12);
      
      nwo_Numerotation.jComboBoxMois.setSelectedIndex(Options.getInitialMois()-1);
      nwo_Numerotation.jCheckBoxFirstIndex.setSelected(Options.isCustomFirstIndex());
      
      nwo_Locaux.CDPaysTVA.setText(Options.codeLocTVA);
      nwo_Locaux.Devise.setText(Options.LocDevise);

      nwo_Locaux.DeviseDeci.setText(""+Options.deciX_X);
      nwo_Locaux.montantDeci.setText(""+Options.sumX_X);
      nwo_Locaux.DeviseTotMod.setText(""+Options.totX_X);
      nwo_Locaux.noCentsActive.setSelected(Options.deviseEntiere);
      
      
      // The field shows one more than maxDetails. For example, maxDetails 49 is shown as "50", and
      // getOptions subtracts 1 before comparing.
      nwo_Systeme.nbDetails.setText(""+(Options.maxDetails+1));
      nwo_Systeme.nbArticles.setText(""+Options.maxArticles);
      nwo_Systeme.autoformationActive.setSelected(Options.helpEnable);
      nwo_Systeme.toolTipsActive.setSelected(Options.toolTipsEnable);
      // The three print settings go into the system page through one call, and getOptions reads
      // them back through three separate getters.
      nwo_Systeme.setPrintOptions(Options.prn_oldmethods,Options.usePrintCommand,Options.cmdPrintCommand);

      nwo_SysAccessibility.editPolice.setText(Integer.toString(Options.defaultEditorFontSize));
      nwo_SysAccessibility.prixAchatActive.setSelected(Options.show_prixAchat);
      
      // Every colour button is loaded from its OptColors field, and getOptions reverses this
      // mapping exactly.
      nwo_Couleurs.default_texte.setContentColor(OptColors.color_default);
      nwo_Couleurs.default_bg.setContentColor(OptColors.color_default_bg);
      nwo_Couleurs.entete_texte.setContentColor(OptColors.color_entete_texte);
      nwo_Couleurs.entete_fond.setContentColor(OptColors.color_entete_fond);
      nwo_Couleurs.entete_bords.setContentColor(OptColors.color_entete_bords);
      nwo_Couleurs.pied_texte.setContentColor(OptColors.color_pied_texte);
      nwo_Couleurs.pied_fond.setContentColor(OptColors.color_pied_fond); 
      nwo_Couleurs.pied_bords.setContentColor(OptColors.color_pied_bords);
      nwo_Couleurs.adresse_texte.setContentColor(OptColors.color_adresse_texte);
      nwo_Couleurs.enteteColonne_texte.setContentColor(OptColors.color_colEntete_texte);
      nwo_Couleurs.enteteColonne_fond.setContentColor(OptColors.color_colEntete_fond);
      nwo_Couleurs.title_texte.setContentColor(OptColors.color_titre_texte);
      nwo_Couleurs.title_fond.setContentColor(OptColors.color_titre_fond);
      nwo_Couleurs.title_bords.setContentColor(OptColors.color_titre_bords);
      nwo_Couleurs.cellule_texte.setContentColor(OptColors.color_cellule_texte);
      nwo_Couleurs.cellule_fond.setContentColor(OptColors.color_cellule_fond);
      nwo_Couleurs.cellule_fond_alt.setContentColor(OptColors.color_cellule_fond_alt);
      nwo_Couleurs.cellule_bords.setContentColor(OptColors.color_cellule_bords);
      nwo_Couleurs.commentaire_title.setContentColor(OptColors.color_commentaire_titre);
      nwo_Couleurs.commentaire_texte.setContentColor(OptColors.color_commentaire_texte);
  }
  
  /**
   * Copies the page widgets back into the static Options and OptColors fields and decides whether
   * a restart is needed. It relies on numericFieldsValid having passed, because it parses integer
   * fields directly. Changes to document numbering, rounding, month and system limits are asked
   * about through yes/no boxes before they are kept.
   */
  void getOptions() {
      // Caches are cleared before any value changes. Cache.resetCaches is also called further down
      // when the background or logo file changes.
      PZ.clearAllCaches();

      OptColors.color_default=nwo_Couleurs.default_texte.getContentColor();
      OptColors.color_default_bg=nwo_Couleurs.default_bg.getContentColor();
      OptColors.color_entete_texte=nwo_Couleurs.entete_texte.getContentColor();
      OptColors.color_entete_fond=nwo_Couleurs.entete_fond.getContentColor();
      OptColors.color_entete_bords=nwo_Couleurs.entete_bords.getContentColor();
      OptColors.color_pied_texte=nwo_Couleurs.pied_texte.getContentColor();
      OptColors.color_pied_fond=nwo_Couleurs.pied_fond.getContentColor(); 
      OptColors.color_pied_bords=nwo_Couleurs.pied_bords.getContentColor();
      OptColors.color_adresse_texte=nwo_Couleurs.adresse_texte.getContentColor();
      OptColors.color_colEntete_texte=nwo_Couleurs.enteteColonne_texte.getContentColor();
      OptColors.color_colEntete_fond=nwo_Couleurs.enteteColonne_fond.getContentColor();
      OptColors.color_titre_texte=nwo_Couleurs.title_texte.getContentColor();
      OptColors.color_titre_fond=nwo_Couleurs.title_fond.getContentColor();
      OptColors.color_titre_bords=nwo_Couleurs.title_bords.getContentColor();
      OptColors.color_cellule_texte=nwo_Couleurs.cellule_texte.getContentColor();
      OptColors.color_cellule_fond=nwo_Couleurs.cellule_fond.getContentColor();
      OptColors.color_cellule_fond_alt=nwo_Couleurs.cellule_fond_alt.getContentColor();
      OptColors.color_cellule_bords=nwo_Couleurs.cellule_bords.getContentColor();
      OptColors.color_commentaire_titre=nwo_Couleurs.commentaire_title.getContentColor();
      OptColors.color_commentaire_texte=nwo_Couleurs.commentaire_texte.getContentColor();

      Options.prn_fontNameAdresse=nwo_Polices.factFont1.getName();
      // Font sizes are kept at least 1, so a zero or negative size is saved as 1.
      Options.prn_fontHeightAdresse=Math.max(1,nwo_Polices.factFont1.getSize());
      Options.prn_fontName2=nwo_Polices.factFont2.getName();
      
      Options.prn_fontNameHeader=nwo_Polices.factFont3.getName();
      Options.prn_fontHeightHeader=Math.max(1,nwo_Polices.factFont3.getSize());
      Options.prn_fontNameFooter=nwo_Polices.factFont4.getName();
      Options.prn_fontHeightFooter=Math.max(1,nwo_Polices.factFont4.getSize());
      Options.prn_fontNameCommentaires=nwo_Polices.factFont5.getName();
      Options.prn_fontHeightCommentaires=Math.max(1,nwo_Polices.factFont5.getSize());
      // These parses throw on non-integer text, which is why numericFieldsValid checks the same
      // two fields first.
      Options.prn_fontHeight3=Math.max(1,Integer.parseInt(nwo_Polices.grandePolice.getText()));
      Options.prn_fontHeight4=Math.max(1,Integer.parseInt(nwo_Polices.petitePolice.getText()));

      // Labels are stored exactly as typed, without trimming.
      Options.fhd_fact=nwo_Intitules.facture.getText();
      Options.fhd_note=nwo_Intitules.noteDeCredit.getText();
      Options.fhd_date=nwo_Intitules.date.getText();
      Options.fhd_datedu=nwo_Intitules.datedu.getText();
      Options.fhd_description=nwo_Intitules.description.getText();
      Options.fhd_prix=nwo_Intitules.prix.getText();
      Options.fhd_quantite=nwo_Intitules.quantite.getText();
      Options.fhd_montant=nwo_Intitules.montant.getText();
      Options.fhd_montant_paye=nwo_Intitules.montant_paye.getText();
      Options.fhd_montantHTVA=nwo_Intitules.montantHTVA.getText();
      Options.fhd_sousTotalHTVA=nwo_Intitules.sousTotalHTVA.getText();
      Options.fhd_montantTVAC=nwo_Intitules.montantTVAC.getText();
      Options.fhd_acompte=nwo_Intitules.acompte.getText();
      Options.fhd_tva=nwo_Intitules.tva.getText();
      Options.fhd_aPayer=nwo_Intitules.aPayer.getText();
      Options.fhd_pourAcquit=nwo_Intitules.pourAcquit.getText();
      Options.fhd_echeance=nwo_Intitules.echeance.getText();
      Options.fhd_recapitulatif=nwo_Intitules.recapitulatif.getText();
      Options.fhd_fiscalite=nwo_Intitules.fiscalite.getText();
      Options.fhd_tvaClient=nwo_Intitules.tvaClient.getText();
      Options.fhd_ref=nwo_Intitules.ref.getText();
      Options.fhd_remise=nwo_Intitules.remise.getText();
      Options.fhd_remiseGlobale=nwo_Intitules.remiseGlobale.getText();
      Options.fhd_devis=nwo_Intitules.devis.getText();
      Options.fhd_commande=nwo_Intitules.commande.getText();
      Options.fhd_livraison=nwo_Intitules.livraison.getText();
      Options.fhd_nomPrenom=nwo_Intitules.nomPrenom.getText();
      Options.fhd_pourAccord=nwo_Intitules.pourAccord.getText();
      Options.fhd_annule=nwo_Intitules.annule.getText();
      Options.fhd_grandTotal=nwo_Intitules.grandTotal.getText();
      Options.fhd_conditions=nwo_Intitules.conditions.getText();
      Options.fhd_commentaires=nwo_Intitules.commentaires.getText();
      Options.fhd_RIB=nwo_Intitules.rib.getText();
      Options.fhd_RIB_code_banque=nwo_Intitules.rib_code_banque.getText();
      Options.fhd_RIB_code_guichet=nwo_Intitules.rib_code_guichet.getText();
      Options.fhd_RIB_n_de_compte=nwo_Intitules.rib_n_de_compte.getText();
      Options.fhd_RIB_cle_rib=nwo_Intitules.rib_cle.getText();
      Options.fhd_RIB_domiciliation=nwo_Intitules.rib_domiciliation.getText();
      Options.fhd_RIB_titulaire=nwo_Intitules.rib_titulaire.getText();

      Options.rib_codeBanque=nwo_RIB.codeBanque.getText();
      Options.rib_codeGuichet=nwo_RIB.codeGuichet.getText();
      Options.rib_numCompte=nwo_RIB.numCompte.getText();
      Options.rib_cleRIB=nwo_RIB.cleRIB.getText();
      Options.rib_domiciliationBanque=nwo_RIB.domiciliationBanque.getText();
      Options.rib_domiciliationVille=nwo_RIB.domiciliationVille.getText();
      Options.rib_domiciliationAgence=nwo_RIB.domiciliationAgence.getText();
      Options.rib_domiciliationAdresse=nwo_RIB.domiciliationAdresse.getText();
      Options.rib_domiciliationCP=nwo_RIB.domiciliationCP.getText();
      Options.rib_domiciliationLocalite=nwo_RIB.domiciliationLocalite.getText();
      Options.rib_domiciliationPays=nwo_RIB.domiciliationPays.getText();
      Options.rib_iban=nwo_RIB.iban.getText();
      Options.rib_bic=nwo_RIB.bic.getText();
      Options.rib_titulaire=nwo_RIB.titulaire.getText();
      Options.rib_titulaireAdresse=nwo_RIB.titulaireAdresse.getText();
      Options.rib_titulaireCP=nwo_RIB.titulaireCP.getText();
      Options.rib_titulaireVille=nwo_RIB.titulaireVille.getText();
      Options.rib_titulairePays=nwo_RIB.titulairePays.getText();

      Options.echeance=nwo_Echeance.expression.getText();
      // Math.abs turns a negative day count into a positive one, so "-15" is saved as 15.
      // setrappelDay receives the result.
      Options.setrappelDay(Math.abs(Integer.parseInt(nwo_Echeance.jours.getText())));
      Options.rappelFinDeMois=nwo_Echeance.checkFinDeMois.isSelected();
      Options.conditionsTxt=nwo_Echeance.conditions.getTextContent();
      Options.prn_conditions=nwo_Echeance.activeConditions.isSelected();
      Options.echeanceLivr=nwo_Echeance.expression1.getText();
      Options.livraisonDay=Math.abs(Integer.parseInt(nwo_Echeance.jours1.getText()));

      Options.factureOnTTC=nwo_Edition.montantTTCActive.isSelected();
      Options.edit_askForDate=nwo_Edition.askForDateActive1.isSelected();
      // Only the edition comment is trimmed, unlike the other text areas read in this block.
      Options.commentaire=nwo_Edition.commentaire.getTextContent().trim();

      Options.exprTVA1=nwo_TVAModes.exprTVA1.getText();
      Options.exprTVA2=nwo_TVAModes.exprTVA2.getText();
      Options.exprTVA3=nwo_TVAModes.exprTVA3.getText();
      // exprTVA3a goes to exprTVA4, matching the mapping in setOptions.
      Options.exprTVA4=nwo_TVAModes.exprTVA3a.getText();
      Options.cocontractant=nwo_TVAModes.exprCocontractant.getText();
      Options.exoneration=nwo_TVAModes.exprExonere.getText();
      Options.intracommunautaire=nwo_TVAModes.exprIntracommunautaire.getText();
      // Rates are parsed from the displayed text with Compta.parse, the counterpart of the
      // toPriceAmount formatting in setOptions.
      Options.tauxTVA1=Compta.parse(nwo_TVAModes.tauxTVA1.getText());
      Options.tauxTVA2=Compta.parse(nwo_TVAModes.tauxTVA2.getText());
      Options.tauxTVA3=Compta.parse(nwo_TVAModes.tauxTVA3.getText());
      Options.tauxTVA4=Compta.parse(nwo_TVAModes.tauxTVA3a.getText());
      
      // A rate of zero or less for modes 1 and 2 is replaced by the rate and label from the
      // country profile of codeLocTVA, but only when that profile reports isAllRight. Otherwise
      // the non-positive value stays.
      if(Options.tauxTVA1<=0) {
         OptProfil profil=new OptProfil(Options.codeLocTVA);
         if(profil.isAllRight()) {
            Options.tauxTVA1=Compta.parse(profil.getProperty("vat.mode1.rate"));
            Options.exprTVA1=profil.getProperty("vat.mode1.label");
         }
      }
      
      if(Options.tauxTVA2<=0) {
         OptProfil profil=new OptProfil(Options.codeLocTVA);
         if(profil.isAllRight()) {
            Options.tauxTVA2=Compta.parse(profil.getProperty("vat.mode2.rate"));
            Options.exprTVA2=profil.getProperty("vat.mode2.label");
         }
      }

      // Modes 3 and 4 fall back to the profile only when the rate is exactly 0, so a negative rate
      // for these modes is kept as entered.
      if(Options.tauxTVA3==0) {
         OptProfil profil=new OptProfil(Options.codeLocTVA);
         if(profil.isAllRight()) {
            Options.tauxTVA3=Compta.parse(profil.getProperty("vat.mode3.rate"));
            Options.exprTVA3=profil.getProperty("vat.mode3.label");
         }
      }

      if(Options.tauxTVA4==0) {
         OptProfil profil=new OptProfil(Options.codeLocTVA);
         if(profil.isAllRight()) {
            Options.tauxTVA4=Compta.parse(profil.getProperty("vat.mode4.rate"));
            Options.exprTVA4=profil.getProperty("vat.mode4.label");
         }
      }

      // Compares the old mode with the new one before assigning it, so any textual change of the
      // VAT mode, including a change of letter case only, requests a restart.
      if(Options.mTVA.compareTo(nwo_TVAModes.jTVAMode.getText())!=0) {
          restart=true; 
      }
      Options.mTVA=nwo_TVAModes.jTVAMode.getText();
      
      Options.compte1_mention=nwo_Fisc.compte1.getContent();
      Options.compte2_mention=nwo_Fisc.compte2.getContent();
      Options.compte3_mention=nwo_Fisc.compte3.getContent();
      Options.compte4_mention=nwo_Fisc.compte4.getContent();
      Options.compte5_mention=nwo_Fisc.compte5.getContent();
      
      // Formulas and the macro source are trimmed before saving, while the mention texts above are
      // kept as typed.
      Options.compte1_fx=nwo_Fisc.compte1f.getContent().trim();
      Options.compte2_fx=nwo_Fisc.compte2f.getContent().trim();
      Options.compte3_fx=nwo_Fisc.compte3f.getContent().trim();
      Options.compte4_fx=nwo_Fisc.compte4f.getContent().trim();
      Options.compte5_fx=nwo_Fisc.compte5f.getContent().trim();
      
      Options.fxGeneralMacro=nwo_Fisc.generalMacroSrc.getText().trim();
      Options.fxMacrosActivated=nwo_Fisc.jUseBMacro.isSelected();

      Options.rappelVille=nwo_Courrier.ville.getText();
      Options.rappelTxt=nwo_Courrier.rappel.getTextContent();
      Options.relanceTxt=nwo_Courrier.relance.getTextContent();
      Options.lettreTxt=nwo_Courrier.lettre.getTextContent();
      Options.factureEmailTxt=nwo_Courrier.envoiEmail.getTextContent();
      Options.compteTxt=nwo_Courrier.compteClient.getTextContent();
      
      Options.smtpServer=nwo_Email.smtp.getText();
      // Port and delay were already checked by numericFieldsValid. A negative delay is raised to
      // 0.
      Options.smtpPort=Integer.parseInt(nwo_Email.port.getText());
      Options.smtpDelay=Integer.parseInt(nwo_Email.tempo.getText());
      if(Options.smtpDelay<0) Options.smtpDelay=0;
      Options.smtpUseSSL=nwo_Email.jCheckBoxSSL.isSelected();
      Options.smtpUseAUTH=nwo_Email.jCheckBoxAUTH.isSelected();
      Options.smtpAUTH_Login=nwo_Email.jTextField_Login.getText().trim();
      // getPassword returns a char array, which is turned into a String and trimmed before being
      // stored.
      Options.smtpAUTH_Pass=new String(nwo_Email.jTextField_Pass.getPassword()).trim();
      Options.myEmailAdress=nwo_Email.email.getText();
      Options.factureEmailSignature=nwo_Email.signature.getTextContent();
      
      // Margins are converted from centimetres to picas and kept at 0 or more.
      Options.prn_topMargin=Math.max(0,Options.cm2pica(Compta.parse(nwo_Page.margeHaut.getText())));
      Options.prn_bottomMargin=Math.max(0,Options.cm2pica(Compta.parse(nwo_Page.margeBas.getText())));
      Options.prn_leftMargin=Math.max(0,Options.cm2pica(Compta.parse(nwo_Page.margeGauche.getText())));
      Options.prn_rightMargin=Math.max(0,Options.cm2pica(Compta.parse(nwo_Page.margeDroit.getText())));
      // The page width and height are kept at least one pica larger than their two margins
      // together. For example, margins of 50 and 50 picas force a width of at least 101.
      Options.prn_widthA4=Math.max(Options.prn_leftMargin+Options.prn_rightMargin+1,Options.cm2pica(Compta.parse(nwo_Page.largeur.getText())));
      Options.prn_heightA4=Math.max(Options.prn_topMargin+Options.prn_bottomMargin+1,Options.cm2pica(Compta.parse(nwo_Page.hauteur.getText())));
      
      // The reverse of the PDF quality mapping in setOptions: index 0 gives -1, index 2 gives 1,
      // and everything else gives 0.
      if(nwo_Page.jComboBoxPDFQuality.getSelectedIndex()==0)      Options.prn_PDFQuality=-1;
      else if(nwo_Page.jComboBoxPDFQuality.getSelectedIndex()==2) Options.prn_PDFQuality=1;
      else                                      Options.prn_PDFQuality=0;

      if(nwo_Page.vAlignBox.getSelectedIndex()==0)      Options.prn_bgVAlign="TOP";
      else if(nwo_Page.vAlignBox.getSelectedIndex()==2) Options.prn_bgVAlign="BOTTOM";
      else Options.prn_bgVAlign="CENTER";
      
      if(nwo_Page.hAlignBox.getSelectedIndex()==0)      Options.prn_bgAlign="LEFT";
      else if(nwo_Page.hAlignBox.getSelectedIndex()==2) Options.prn_bgAlign="RIGHT";
      else Options.prn_bgAlign="CENTER";
      
      Options.prn_wideBody=nwo_Page.jCheckBox1.isSelected();
      Options.prn_iaMargin=nwo_Page.jCheckBox2.isSelected();
      
      // The background file changes only when the Page panel has set forBGModifs since setOptions
      // reset it. A chosen file replaces the background, and no file clears it, and either way the
      // caches are reset.
      if(nwo_Page.forBGModifs) {
        if(nwo_Page.selectedFileForBG!=null) {
           Options.setprn_BackGroundFile(nwo_Page.selectedFileForBG.toString());
           Cache.resetCaches();
        }
        else {
           Options.setprn_ClearBackGroundFile();
           Cache.resetCaches();
        }
      }
      
      // Index 2 means full page and index 1 means extended to the body. The two flags never end up
      // both true.
      if(nwo_Page.jComboBox1.getSelectedIndex()==2) {
         Options.prn_bgFullPage=true;
         Options.prn_bgExpensive=false;
      }
      else if(nwo_Page.jComboBox1.getSelectedIndex()==1) {
         Options.prn_bgFullPage=false;
         Options.prn_bgExpensive=true;
      }
      else {
         Options.prn_bgFullPage=false;
         Options.prn_bgExpensive=false;
      }

      // prn_widthA4 was already reassigned above, so the cartouche, address and grid percentages
      // are computed against the new page size, while setOptions displayed them using the old one.
      Options.prn_cartoucheWidth=Options.cm2pct(Compta.parse(nwo_Cartouche.horizontal.getText()),Options.pica2cm(Options.prn_widthA4));
      // Padding is made positive and rounded up to a whole number.
      Options.prn_cartouchePadding=Math.ceil(Math.abs(Compta.parse(nwo_Cartouche.vertical.getText())));
      // Adding the remainder modulo 2 rounds an odd padding up to the next even number. For
      // example, 2.3 becomes ceil 3, then 3 + 1 = 4, while 4 stays 4.
      Options.prn_cartouchePadding+=Options.prn_cartouchePadding%2;
      Options.prn_cartoucheAlign=nwo_Cartouche.getCartoucheAlign();
      
      Options.prn_dateCol=nwo_Grilles.imprDate.isSelected();
      Options.prn_montantTTC_BOLD=nwo_Grilles.imprPayerGras.isSelected();
      Options.prn_refCol=nwo_Grilles.imprRef.isSelected();
      Options.prn_remiseCol=nwo_Grilles.imprRemise.isSelected();
      Options.prn_dynFact=nwo_Grilles.imprDynFact.isSelected();
      // With dynamic invoicing on, separate comments are always saved as false, whatever the
      // checkbox shows.
      Options.prn_separateComments=(!Options.prn_dynFact?nwo_Grilles.separateCommentsCheckBox.isSelected():false);
      Options.prn_conditionsBefore=nwo_Grilles.ConditionsBeforeFact.isSelected();
      Options.prn_detailsDeltaY=Options.cm2pct(Compta.parse(nwo_Grilles.vertical.getText()),Options.pica2cm(Options.prn_heightA4));
      Options.prn_prixInLivraison=nwo_Grilles.imprPrixLivraison.isSelected();
      Options.prn_acompte=nwo_Grilles.AcompteFact.isSelected();
      Options.prn_APayerBar=nwo_Grilles.jCheckBoxAPayerBar.isSelected();
      Options.prn_vertiLines=nwo_Grilles.jCheckBox1.isSelected();
      Options.prn_horizLines=nwo_Grilles.jCheckBox2.isSelected();
      Options.prn_tableborder=nwo_Grilles.jCheckBox3.isSelected();
      // The stroke field is in tenths, so "3" is saved as 0.3. The absolute value drops any minus
      // sign.
      Options.prn_strokeSize=Math.abs((Compta.parse(nwo_Grilles.strokeSize.getText())/10));

      // The logo file changes only when the header page holds a selected file. Otherwise the
      // current logo setting is kept.
      if(nwo_EnTete.selectedFileForLogo!=null) {
         Options.setprn_logofile(nwo_EnTete.selectedFileForLogo.toString());
         Cache.resetCaches();
      }

      Options.prn_hdtxt1=nwo_EnTete.ligne1.getText();
      Options.prn_hdtxt2=nwo_EnTete.ligne2.getText();
      Options.prn_hdtxt3=nwo_EnTete.ligne3.getText();
      Options.prn_hdtxt4=nwo_EnTete.ligne4.getText();
      Options.prn_hdtxt5=nwo_EnTete.ligne5.getText();
      Options.prn_hdtxt6=nwo_EnTete.ligne6.getText();
      Options.prn_hdtxt7=nwo_EnTete.ligne7.getText();
      Options.prn_hdtxt8=nwo_EnTete.ligne8.getText();
      // Inverted as in setOptions: an unticked box means the header is printed.
      Options.prn_header=!nwo_EnTete.enteteActive.isSelected();
      Options.prn_hdline=nwo_EnTete.enteteLinesActive.isSelected();
      Options.prn_headerPDF=!nwo_EnTete.enteteActivePDF.isSelected();
      
      // Index 0 writes "DISABLE". The following chain is separate but has no case for 0, so that
      // value stays. With no selection, at index -1, prn_logoAlign is left unchanged.
      if(nwo_EnTete.alignComboBox.getSelectedIndex()==0)      Options.prn_logoAlign="DISABLE";
      if(nwo_EnTete.alignComboBox.getSelectedIndex()==1)      Options.prn_logoAlign="LEFT";
      else if(nwo_EnTete.alignComboBox.getSelectedIndex()==2) Options.prn_logoAlign="RIGHT";
      else if(nwo_EnTete.alignComboBox.getSelectedIndex()==3) Options.prn_logoAlign="CENTER";
      else if(nwo_EnTete.alignComboBox.getSelectedIndex()==4) Options.prn_logoAlign="LH_LEFT";
      else if(nwo_EnTete.alignComboBox.getSelectedIndex()==5) Options.prn_logoAlign="LH_CENTER";
      else if(nwo_EnTete.alignComboBox.getSelectedIndex()==6) Options.prn_logoAlign="LH_RIGHT";
      else if(nwo_EnTete.alignComboBox.getSelectedIndex()==7) Options.prn_logoAlign="LOGOH_LEFT";
      else if(nwo_EnTete.alignComboBox.getSelectedIndex()==8) Options.prn_logoAlign="LOGOH_CENTER";
      else if(nwo_EnTete.alignComboBox.getSelectedIndex()==9) Options.prn_logoAlign="LOGOH_RIGHT";
      else if(nwo_EnTete.alignComboBox.getSelectedIndex()==10) Options.prn_logoAlign="ALL_LEFT";
      else if(nwo_EnTete.alignComboBox.getSelectedIndex()==11) Options.prn_logoAlign="ALL_RIGHT";
      
      // The extra top margin is converted to picas and kept at 0 or more.
      Options.prn_topSurMargin=Math.max(0,Options.cm2pica(Compta.parse(nwo_EnTete.jTextField1.getText())));

      Options.prn_fttxt1=nwo_PiedPage.ligne1.getText();
      Options.prn_fttxt2=nwo_PiedPage.ligne2.getText();
      Options.prn_fttxt3=nwo_PiedPage.ligne3.getText();
      Options.prn_fttxt4=nwo_PiedPage.ligne4.getText();
      Options.prn_fttxt5=nwo_PiedPage.ligne5.getText();
      Options.prn_fttxt6=nwo_PiedPage.ligne6.getText();
      
      // The footer mapping follows the same pattern as the header: index 0 writes "DISABLE", and
      // indices 1 to 5 write the values that setOptions recognises.
      if(nwo_PiedPage.jComboBox1.getSelectedIndex()==0)      Options.prn_ftVAlign="DISABLE";
      if(nwo_PiedPage.jComboBox1.getSelectedIndex()==1)      Options.prn_ftVAlign="BOTTOM";
      else if(nwo_PiedPage.jComboBox1.getSelectedIndex()==2) Options.prn_ftVAlign="WBOTTOM";
      else if(nwo_PiedPage.jComboBox1.getSelectedIndex()==3) Options.prn_ftVAlign="LF_LEFT";
      else if(nwo_PiedPage.jComboBox1.getSelectedIndex()==4) Options.prn_ftVAlign="LF_CENTER";
      else if(nwo_PiedPage.jComboBox1.getSelectedIndex()==5) Options.prn_ftVAlign="LF_RIGHT";

      Options.prn_bottomSurMargin=Math.max(0,Options.cm2pica(Compta.parse(nwo_PiedPage.jTextField1.getText())));
      Options.prn_footer=!nwo_PiedPage.piedPageActive.isSelected();
      Options.prn_ftline=nwo_PiedPage.piedPageLineActive.isSelected();
      Options.prn_footerPDF=!nwo_PiedPage.piedPageActivePDF.isSelected();
      // The footer padding is rounded up and made positive, but unlike the cartouche padding it is
      // not made even.
      Options.prn_footerPadding=Math.ceil(Math.abs(Compta.parse(nwo_PiedPage.vertical.getText())));
      // The address coordinates are converted back into shares of the new page width and height.
      Options.prn_adresseX=Options.cm2pct(Compta.parse(nwo_PosAdresse.horizontal.getText()),Options.pica2cm(Options.prn_widthA4));
      Options.prn_adresseY=Options.cm2pct(Compta.parse(nwo_PosAdresse.vertical.getText()),Options.pica2cm(Options.prn_heightA4));
      Options.prn_contactInAddress=nwo_PosAdresse.jCheckBox1.isSelected();
      Options.prn_cpReverseInAddress=nwo_PosAdresse.jCheckBox2.isSelected();
      // Delimiters and the locality separator are trimmed, so surrounding spaces typed into these
      // fields are not saved.
      Options.prn_adresseContactDelim1=nwo_PosAdresse.delim1.getText().trim();
      Options.prn_adresseContactDelim2=nwo_PosAdresse.delim2.getText().trim();
      Options.prn_adresseLocaliteSeparator=nwo_PosAdresse.locSeparator.getText().trim();

      Options.stk_negativeValue=nwo_Stock.StockQuantitesNegatives.isSelected();
      Options.stk_active=nwo_Stock.StockActive.isSelected();
      Options.setStk_defaultQuant(nwo_Stock.StockDefaultQuant.getText());
      // Only the first stock toggle is read. When it is not chosen, stk_onFacture becomes false.
      Options.stk_onFacture=nwo_Stock.jButton1.isChoose();
      
      // When stock management is on, licence check 3 fails and PZ.isLimiteSize_stk reports true,
      // the application shows its registration notice for stock. The setting itself is still
      // saved.
      if(Options.stk_active&& (!PZ.checkLicence(3)&&PZ.isLimiteSize_stk())) {
          PZ.application.registrationStkAlarm();
      }
      
      // A changed starting number is kept only after the user confirms the warning about gaps in
      // the numbering. Declining leaves the stored value as it was, and the field keeps showing
      // the typed value.
      if(Long.parseLong(nwo_Numerotation.cntFacture.getText()) != Options.getStartingIds(1))         
         if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié le numéro de départ de votre\nfacturation... Cela peut introduire des numéros\nmanquants dans votre facturier comptable.\n\nFaut-il prendre en compte ce changement ?...")) {
             Options.setStartingIds(1,Long.parseLong(nwo_Numerotation.cntFacture.getText()));
         }
      if(Long.parseLong(nwo_Numerotation.cntDevis.getText()) != Options.getStartingIds(2)) 
         if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié le numéro de départ de votre\nlivre de devis... Cela peut introduire des numéros\nmanquants dans votre dossier d'offres.\n\nFaut-il prendre en compte ce changement ?...")) {
             Options.setStartingIds(2,Long.parseLong(nwo_Numerotation.cntDevis.getText()));
         }
      if(Long.parseLong(nwo_Numerotation.cntCommande.getText()) != Options.getStartingIds(3)) 
         if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié le numéro de départ de votre\nlivre de commandes... Cela peut introduire des numéros\nmanquants dans votre dossier des commandes.\n\nFaut-il prendre en compte ce changement ?...")) {
             Options.setStartingIds(3,Long.parseLong(nwo_Numerotation.cntCommande.getText()));
         }
      if(Long.parseLong(nwo_Numerotation.cntLivraison.getText()) != Options.getStartingIds(4)) 
         if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié le numéro de départ de votre\nlivre de livraisons... Cela peut introduire des numéros\nmanquants dans votre dossier des livraisons.\n\nFaut-il prendre en compte ce changement ?...")) {
             Options.setStartingIds(4,Long.parseLong(nwo_Numerotation.cntLivraison.getText()));
         }
         
         // These unbraced lines sit after the single nested if above, so they run on every Apply
         // whatever was answered about the starting numbers.
         if(nwo_Numerotation.jComboBoxUsingInRapports.getSelectedIndex()==2)      Options.setNumberingFormat_rep("{IDUNIQUE}");
         else if(nwo_Numerotation.jComboBoxUsingInRapports.getSelectedIndex()==1) Options.setNumberingFormat_rep("{INDEXANNUEL}");
         else                                   Options.setNumberingFormat_rep("{IDDOCUMENT}");
         
         Options.setNumberingFormat_doc(nwo_Numerotation.usingDocs.getText());
         // An invalid document format is replaced by the report format just saved, and a warning
         // explains the replacement. For example, with "{IDUNIQUE}" chosen for reports, the
         // documents also use "{IDUNIQUE}".
         if(!Facture.isNumFormatValid(Options.getNumberingFormat_doc())) {
             Options.setNumberingFormat_doc(Options.getNumberingFormat_rep());
             MsgBox.ok(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez introduit un format de numérotation des documents non valide...\n\nVeuillez introduire un description de format valide (Pour plus d'informations, n'hésitez pas à consulter la rubrique \"Bon à Savoir\" associée aux paramètres de numérotation).\n\nLe logiciel a corrigé votre format de numérotation en utilisant celui que vous avez sélectionné pour les rapports...","Continuer");
         }
         Options.setCustomFirstIndex(nwo_Numerotation.jCheckBoxFirstIndex.isSelected());
         // The combo index is 0-based and the month is 1-based, hence the +1. A confirmed change
         // also requests a restart.
         if(Options.getInitialMois()!=(nwo_Numerotation.jComboBoxMois.getSelectedIndex()+1)) 
            if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié le mois de départ de votre exercice...\n\nCela peut modifier considérablement l'organisation de votre facturier. De plus, ce changement nécessite un redémarrage du logiciel.\n\nFaut-il prendre en compte ce changement ?...")) {
                Options.setInitialMois(nwo_Numerotation.jComboBoxMois.getSelectedIndex()+1);
                restart=true;
            }
            
      // The editor font size is parsed with Compta.parse and truncated to an int. A change gets
      // only an informational box, with no way to decline, and always requests a restart.
      if(Options.defaultEditorFontSize != (int)Compta.parse(nwo_SysAccessibility.editPolice.getText())) {
          MsgBox.ok(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié La taille par défaut de la police de caractères utilisée pour les éditeurs...\n\nCe changement nécessite un redémarrage du logiciel.\n\nLe programme va s'arrêter automatiquement après la sauvegarde de vos options...","Continuer");
          Options.defaultEditorFontSize=(int)Compta.parse(nwo_SysAccessibility.editPolice.getText());
          restart=true;
      }
      
      Options.show_prixAchat=nwo_SysAccessibility.prixAchatActive.isSelected();
      
      // codeLocTVA is updated only here, after the rate fallbacks above, so those profile lookups
      // use the country code from before this Apply.
      Options.codeLocTVA=nwo_Locaux.CDPaysTVA.getText();
      // A change of currency text requests a restart before the new value is stored.
      if(Options.LocDevise.compareTo(nwo_Locaux.Devise.getText())!=0) {
          restart=true; 
      }
      Options.LocDevise=nwo_Locaux.Devise.getText();
      // Switching whole-unit rounding on or off is kept only after confirmation.
      if(nwo_Locaux.noCentsActive.isSelected()!=Options.deviseEntiere) 
         if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié l'arrondi dans le calcul des totaux\nde vos documents... Cela peut introduire des modifications\nimportantes dans votre facturier.\n\nFaut-il prendre en compte ce changement ?...")) {
             Options.deviseEntiere=nwo_Locaux.noCentsActive.isSelected();
         }
         
      // spool_setup is called before the confirmed changes below. Each confirmed change to
      // details, articles or decimals is passed to a spool_ field or setter instead of being
      // assigned to the live value, and it marks useSpool. When none is confirmed, spool_forbid is
      // called.
      boolean useSpool=false;
      Options.spool_setup();
      // The field shows maxDetails + 1, so the comparison subtracts 1. The raw text is passed to
      // spool_setMaxDetails unchanged.
      if(Options.maxDetails!=(Integer.parseInt(nwo_Systeme.nbDetails.getText())-1)) 
         if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié le nombre de détails par documents.\nCela peut induire des pertes de données ou empêcher le\nfonctionnement du programme.\n\nFaut-il prendre en compte ce changement ?...")) {
             Options.spool_setMaxDetails(nwo_Systeme.nbDetails.getText());
             restart=true;
             useSpool=true;
         }  
      if(Options.maxArticles != Integer.parseInt(nwo_Systeme.nbArticles.getText())) 
         if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié le nombre maximum d'articles du gestionnaire d'articles.\nCela peut induire des pertes de données ou empêcher le\nfonctionnement du programme.\n\nFaut-il prendre en compte ce changement ?...")) {
             Options.spool_setMaxArticles(nwo_Systeme.nbArticles.getText());  
             restart=true;
             useSpool=true;
         }   
         
         // These unbraced checks also run whatever the articles answer was. A confirmed change
         // sets the spool_ value and requests a restart.
         if(Options.deciX_X != Integer.parseInt(nwo_Locaux.DeviseDeci.getText())) 
            if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié le nombre de décimales dans les calculs.\nCela peut induire des pertes de données ou empêcher le\nfonctionnement du programme.\n\nFaut-il prendre en compte ce changement ?...")) {
                Options.spool_deciX_X=Integer.parseInt(nwo_Locaux.DeviseDeci.getText());
                restart=true;
                useSpool=true;
            }
            
         // totX_X is compared as a double, so the text must parse with Double.parseDouble, which
         // numericFieldsValid has already checked.
         if(Options.totX_X != Double.parseDouble(nwo_Locaux.DeviseTotMod.getText())) 
            if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié l'arrondi des montants totaux.\nCela peut induire des pertes de données ou empêcher le\nfonctionnement du programme.\n\nFaut-il prendre en compte ce changement ?...")) {
                Options.spool_totX_X=Double.parseDouble(nwo_Locaux.DeviseTotMod.getText());
                restart=true;
                useSpool=true;
            }
            
         if(Options.sumX_X != Integer.parseInt(nwo_Locaux.montantDeci.getText())) 
            if(MsgBox.ouiNon(PZ.application,"Avertissement...","OptionPane.warningIcon","Vous avez modifié le nombre de décimales dans les totaux.\nCela peut induire des pertes de données ou empêcher le\nfonctionnement du programme.\n\nFaut-il prendre en compte ce changement ?...")) {
                Options.spool_sumX_X=Integer.parseInt(nwo_Locaux.montantDeci.getText());
                restart=true;
                useSpool=true;
            }
            
         // Reached only when no spool-backed change was confirmed, including when nothing changed
         // at all.
         if(!useSpool) Options.spool_forbid();

      Options.helpEnable=nwo_Systeme.autoformationActive.isSelected();
      // A change to the tooltip setting requests a restart.
      if(Options.toolTipsEnable != nwo_Systeme.toolTipsActive.isSelected()) {
          restart=true;
      }
      Options.toolTipsEnable = nwo_Systeme.toolTipsActive.isSelected();

      // The three print settings are read from the system page through its getters, the reverse of
      // setPrintOptions in setOptions.
      Options.prn_oldmethods=nwo_Systeme.isOldSystemPrintOption();   
      Options.usePrintCommand=nwo_Systeme.isUseCommandPrintOption();
      Options.cmdPrintCommand=nwo_Systeme.getCommandPrintOption();
  }
  
  /**
   * Parses every field that getOptions reads as a plain number, so that nothing is written to
   * Options when one of them holds invalid text.
   */
  private boolean numericFieldsValid() {
    // These are the integer, long and double parses that getOptions performs on the same fields.
    // Fields read through Compta.parse are not checked here.
    try {
      Integer.parseInt(nwo_Polices.grandePolice.getText());
      Integer.parseInt(nwo_Polices.petitePolice.getText());
      Integer.parseInt(nwo_Echeance.jours.getText());
      Integer.parseInt(nwo_Echeance.jours1.getText());
      Integer.parseInt(nwo_Email.port.getText());
      Integer.parseInt(nwo_Email.tempo.getText());
      Long.parseLong(nwo_Numerotation.cntFacture.getText());
      Long.parseLong(nwo_Numerotation.cntDevis.getText());
      Long.parseLong(nwo_Numerotation.cntCommande.getText());
      Long.parseLong(nwo_Numerotation.cntLivraison.getText());
      Integer.parseInt(nwo_Systeme.nbDetails.getText());
      Integer.parseInt(nwo_Systeme.nbArticles.getText());
      Integer.parseInt(nwo_Locaux.DeviseDeci.getText());
      Double.parseDouble(nwo_Locaux.DeviseTotMod.getText());
      Integer.parseInt(nwo_Locaux.montantDeci.getText());
      return true;
    }
    catch(NumberFormatException ex) {
      // The parser's message, which names the rejected text, is shown to the user, and the dialog
      // stays open so the value can be corrected.
      MsgBox.ok(PZ.application,"Avertissement...","OptionPane.warningIcon","Un champ numérique contient une valeur non valide :\n"+ex.getMessage()+"\n\nVeuillez corriger cette valeur avant d'appliquer les options.","Continuer");
      return false;
    }
  }

  /**Close the dialog*/
  void cancel() {
    // Every way of closing the dialog goes through dispose here, after Response has been set.
    dispose();
  }
  
  /**Close the dialog on a button event*/
  void jButton1_actionPerformed(ActionEvent e) {
    // Cancelling discards all edits, because nothing reaches Options before getOptions runs.
    Response=0;
    cancel();
  }
  
  /**
   * Closing the window is treated exactly like Abandonner.
   */
  void this_windowClosing(WindowEvent e) {
    Response=0;
    cancel();
  }
  
  /**
   * The Apply order is fixed: validation, then copying the widgets into Options, then saving. Only
   * then is the restart flag consulted, so the options are already saved when the program exits.
   */
  void jButton2_actionPerformed(ActionEvent e) {
    // Returning here leaves Options untouched and the dialog open, so a single bad number blocks
    // every other change until it is fixed.
    if(!numericFieldsValid()) return;
    getOptions();
    Options.propSave();
    // getOptions sets restart only when some change needs a new start. The user is told and the
    // JVM exits with status 0, so Response is never set in that case.
    if(restart) {
       MsgBox.ok(PZ.application,"Modification des options du système...","OptionPane.informationIcon","Vous avez modifié des options qui nécessitent un redémarrage du programme.\nLe programme va donc être arrêté pour que vous puissiez le lancer à nouveau...\n","Arrêter le programme");
       System.exit(0);
    }
    // A normal Apply reports 1 to the caller and closes the window.
    Response=1;
    cancel();
  }
  
  /**
   * Forwards the cancel button's action to the dialog. The other adapters below follow the same
   * pattern and hold the dialog as adaptee.
   */
  class NwOptionsDialog_jButton1_actionAdapter implements ActionListener {
    NwOptionsDialog adaptee;
    
    NwOptionsDialog_jButton1_actionAdapter(NwOptionsDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }
  
  class NwOptionsDialog_this_windowAdapter extends WindowAdapter {
    NwOptionsDialog adaptee;
    
    NwOptionsDialog_this_windowAdapter(NwOptionsDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent e) {
      adaptee.this_windowClosing(e);
    }
  }
  
  /**
   * Only Escape marks lastKeyPressed. Other keys leave it unchanged.
   */
  void jButton1_keyPressed(KeyEvent e) {
    if(e.getKeyCode()==KeyEvent.VK_ESCAPE) {
       lastKeyPressed=-1;
    }
  }
  
  /**
   * Cancelling on release rather than on press lets the whole keystroke finish on this button
   * before the dialog is disposed. A null event is passed, and jButton1_actionPerformed does not
   * use it.
   */
  void jButton1_keyReleased(KeyEvent e) {
    if(lastKeyPressed==-1) jButton1_actionPerformed(null);
  }
  
  class NwOptionsDialog_jButton1_keyAdapter extends KeyAdapter {
    NwOptionsDialog adaptee;
    
    NwOptionsDialog_jButton1_keyAdapter(NwOptionsDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e) {
      adaptee.jButton1_keyPressed(e);
    }
    public void keyReleased(KeyEvent e) {
      adaptee.jButton1_keyReleased(e);
    }
  }
  
  class NwOptionsDialog_jButton2_actionAdapter implements ActionListener {
    NwOptionsDialog adaptee;
    
    NwOptionsDialog_jButton2_actionAdapter(NwOptionsDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton2_actionPerformed(e);
    }
  }
  
  /**
   * Only activated links are followed, so hovering over a link does nothing. The linked page
   * replaces the help page in the same pane.
   */
  void jEditorPane1_hyperlinkUpdate(HyperlinkEvent e) {
    if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        try {
          // Unlike setHelp, an IOException here is caught and dropped without any log entry.
          jEditorPane1.setPage(e.getURL());
        }
        catch(IOException ex) {
        }
    }
  }
  
  /**
   * Forwards the help pane's hyperlink events to jEditorPane1_hyperlinkUpdate.
   */
  private class NwOptionsDialog_jEditorPane1_hyperlinkAdapter implements HyperlinkListener {
     NwOptionsDialog adaptee;
    
     NwOptionsDialog_jEditorPane1_hyperlinkAdapter(NwOptionsDialog adaptee) {
       this.adaptee = adaptee;
     }
     public void hyperlinkUpdate(HyperlinkEvent e) {
       adaptee.jEditorPane1_hyperlinkUpdate(e);
     }
  }
}
