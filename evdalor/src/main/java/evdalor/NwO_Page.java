/*
 * Builds a Swing settings panel for a page: width and height, four margins, a button that fills
 * those six fields from the platform page-setup dialog, a PDF-quality combo box, two check boxes,
 * and a background-image chooser with a preview. The constructor runs jbInit, which sizes each
 * component and then adds them in a fixed order to FlowLayouts, so the fixed widths decide where
 * rows wrap. When focus leaves a dimension field, that field's own focus listener rewrites its
 * text through Compta.parse, Math.abs and Compta.toPriceAmount. The background state is held in
 * selectedFileForBG and forBGModifs, and the import, remove and forceBGFile paths update both
 * fields together with the preview panel. Small inner adapter classes route each event back to the
 * matching handler method of the outer panel.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Components are package-private fields, so other classes in the evdalor package can reach the
 * entered values directly. The panel's layout and behaviour come from jbInit and the handler
 * methods below.
 */
public class NwO_Page extends NwOPanelForge {
    TitledBorder titledBorder1;
    TitleLabel jLabel1 = new TitleLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel2 = new JLabel();
    MyJTextField hauteur = new MyJTextField();
    TitleLabel jLabel5 = new TitleLabel();
    JLabel jLabel6 = new JLabel();
    MyJTextField margeHaut = new MyJTextField();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JLabel jLabel110 = new JLabel();
    JLabel jLabel111 = new JLabel();
    JLabel jLabel3 = new JLabel();
    MyJTextField largeur = new MyJTextField();
    MyJTextField margeBas = new MyJTextField();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel112 = new JLabel();
    MyJTextField margeGauche = new MyJTextField();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel113 = new JLabel();
    MyJTextField margeDroit = new MyJTextField();
    JLabel jLabel114 = new JLabel();
    JLabel jLabel12 = new JLabel();
    TitleLabel jLabel16 = new TitleLabel();
    RoundButton MiseEnPageSysteme = new RoundButton();
    JComboBox jComboBoxPDFQuality = new JComboBox();
    TitleLabel jLabel19 = new TitleLabel();
    TitleLabel jLabel20 = new TitleLabel();
    /**
     * Stays null until jbInit creates it as its first step. Every later use of the preview goes
     * through this field, so jbInit has to run before any of the image handlers.
     */
    MyPreviewPanel myPreviewPanel1 = null;
    JPanel jPanel1 = new JPanel();
    RoundButton roundButton1 = new RoundButton();
    RoundButton roundButton2 = new RoundButton();
    FlowLayout flowLayout2 = new FlowLayout();
    private NwoFiller jPanel4 = new NwoFiller();
    private NwoFiller jPanel5 = new NwoFiller();
    private NwoFiller jPanel6 = new NwoFiller();
    
    /**
     * Any exception thrown while building the panel is printed and swallowed. A failure therefore
     * leaves a partly built panel instead of aborting construction.
     */
    public NwO_Page() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Sets sizes, texts, fonts and listeners first, then adds the components, because FlowLayout
     * places children in the order of the add calls. It also uses fields declared further down,
     * such as vAlignBox, jPanel2 and border3. Java runs all field initializers before any
     * constructor body, so those fields already hold their objects when this method runs.
     */
    void jbInit() throws Exception {
        myPreviewPanel1 = new MyPreviewPanel();
        jLabel1.setMaximumSize(new Dimension(400, 24));
        jLabel1.setMinimumSize(new Dimension(400, 24));
        jLabel1.setPreferredSize(new Dimension(400, 24));
        jLabel1.setText(" Taille de la page...");
        // The whole panel flows left to right. Title labels are as wide as the panel's preferred
        // width of 400, so each one takes a row to itself and starts a new section.
        this.setLayout(flowLayout1);
        jLabel2.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel2.setForeground(Color.black);
        jLabel2.setMaximumSize(new Dimension(29, 13));
        jLabel2.setMinimumSize(new Dimension(29, 13));
        jLabel2.setPreferredSize(new Dimension(29, 13));
        jLabel2.setText("cm");
        hauteur.setPreferredSize(new Dimension(48, 19));
        // All six fields start with the text "21,00", written with a comma as the decimal
        // separator. The focus handlers and the page-setup button replace it later.
        hauteur.setText("21,00");
        hauteur.setHorizontalAlignment(SwingConstants.CENTER);
        // Each numeric field gets its own adapter instance, and that adapter calls the matching
        // *_focusLost method of this panel.
        hauteur.addFocusListener(new NwO_Page_hauteur_focusAdapter(this));
        this.setPreferredSize(new Dimension(400, 400));
        this.setSize(new Dimension(400, 443));
        this.setBackground(new Color(132, 132, 132));
        jLabel5.setMaximumSize(new Dimension(210, 24));
        jLabel5.setMinimumSize(new Dimension(210, 24));
        jLabel5.setPreferredSize(new Dimension(210, 24));
        jLabel5.setText("Taille des marges...");
        jLabel6.setText("cm");
        jLabel6.setMaximumSize(new Dimension(29, 13));
        jLabel6.setMinimumSize(new Dimension(29, 13));
        jLabel6.setPreferredSize(new Dimension(29, 13));
        jLabel6.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel6.setForeground(Color.black);
        // border3 adds 4 pixels of empty space on the left, separating the unit from the field
        // before it. Only the four margin unit labels use it; the width and height unit labels at
        // the top do not.
        jLabel6.setBorder(border3);
        margeHaut.setText("21,00");
        margeHaut.setHorizontalAlignment(SwingConstants.CENTER);
        margeHaut.addFocusListener(new NwO_Page_margeHaut_focusAdapter(this));
        margeHaut.setPreferredSize(new Dimension(48, 19));
        // A vertical gap of 2 keeps the rows of the main panel close together.
        flowLayout1.setVgap(2);
        // This single-space label, 4 pixels high, only acts as a spacer inside jPanel3, between
        // the system-dialog button and the PDF-quality title.
        jLabel11.setText(" ");
        jLabel11.setPreferredSize(new Dimension(180, 4));
        jLabel11.setMinimumSize(new Dimension(180, 4));
        jLabel11.setMaximumSize(new Dimension(180, 4));
        jLabel13.setText("Hauteur");
        jLabel13.setMaximumSize(new Dimension(80, 15));
        jLabel13.setMinimumSize(new Dimension(80, 15));
        jLabel13.setPreferredSize(new Dimension(80, 15));
        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel13.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel13.setForeground(Color.black);
        jLabel110.setText("Marge du haut");
        jLabel110.setMaximumSize(new Dimension(120, 15));
        jLabel110.setMinimumSize(new Dimension(120, 15));
        jLabel110.setPreferredSize(new Dimension(120, 15));
        jLabel110.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel110.setForeground(Color.black);
        jLabel111.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel111.setPreferredSize(new Dimension(80, 15));
        jLabel111.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel111.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel111.setMinimumSize(new Dimension(80, 15));
        jLabel111.setMaximumSize(new Dimension(80, 15));
        jLabel111.setText("Largeur");
        jLabel3.setText("cm");
        jLabel3.setPreferredSize(new Dimension(29, 13));
        jLabel3.setMinimumSize(new Dimension(29, 13));
        jLabel3.setMaximumSize(new Dimension(29, 13));
        jLabel3.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel3.setForeground(Color.black);
        largeur.setHorizontalAlignment(SwingConstants.CENTER);
        largeur.addFocusListener(new NwO_Page_largeur_focusAdapter(this));
        largeur.setText("21,00");
        largeur.setPreferredSize(new Dimension(48, 19));
        margeBas.setPreferredSize(new Dimension(48, 19));
        margeBas.setHorizontalAlignment(SwingConstants.CENTER);
        margeBas.addFocusListener(new NwO_Page_margeBas_focusAdapter(this));
        margeBas.setText("21,00");
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel7.setForeground(Color.black);
        jLabel7.setBorder(border3);
        jLabel7.setPreferredSize(new Dimension(29, 13));
        jLabel7.setMinimumSize(new Dimension(29, 13));
        jLabel7.setMaximumSize(new Dimension(29, 13));
        jLabel7.setText("cm");
        jLabel112.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel112.setForeground(Color.black);
        jLabel112.setPreferredSize(new Dimension(120, 15));
        jLabel112.setMinimumSize(new Dimension(120, 15));
        jLabel112.setMaximumSize(new Dimension(120, 15));
        jLabel112.setText("Marge du bas");
        margeGauche.setText("21,00");
        margeGauche.setHorizontalAlignment(SwingConstants.CENTER);
        margeGauche.addFocusListener(new NwO_Page_margeGauche_focusAdapter(this));
        margeGauche.setPreferredSize(new Dimension(48, 19));
        jLabel10.setText("cm");
        jLabel10.setMaximumSize(new Dimension(29, 13));
        jLabel10.setMinimumSize(new Dimension(29, 13));
        jLabel10.setPreferredSize(new Dimension(29, 13));
        jLabel10.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel10.setForeground(Color.black);
        jLabel10.setBorder(border3);
        jLabel113.setText("Marge de gauche");
        jLabel113.setMaximumSize(new Dimension(120, 15));
        jLabel113.setMinimumSize(new Dimension(120, 15));
        jLabel113.setPreferredSize(new Dimension(120, 15));
        jLabel113.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel113.setForeground(Color.black);
        margeDroit.setPreferredSize(new Dimension(48, 19));
        margeDroit.setHorizontalAlignment(SwingConstants.CENTER);
        margeDroit.addFocusListener(new NwO_Page_margeDroit_focusAdapter(this));
        margeDroit.setText("21,00");
        jLabel114.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel114.setForeground(Color.black);
        jLabel114.setPreferredSize(new Dimension(120, 15));
        jLabel114.setMinimumSize(new Dimension(120, 15));
        jLabel114.setMaximumSize(new Dimension(120, 15));
        jLabel114.setText("Marge de droite");
        jLabel12.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel12.setForeground(Color.black);
        jLabel12.setBorder(border3);
        jLabel12.setPreferredSize(new Dimension(29, 13));
        jLabel12.setMinimumSize(new Dimension(29, 13));
        jLabel12.setMaximumSize(new Dimension(29, 13));
        jLabel12.setText("cm");
        jLabel16.setText("Dialogue système...");
        jLabel16.setPreferredSize(new Dimension(180, 24));
        jLabel16.setMinimumSize(new Dimension(180, 24));
        jLabel16.setMaximumSize(new Dimension(180, 24));
        MiseEnPageSysteme.setBackground(Color.white);
        MiseEnPageSysteme.setFont(new java.awt.Font("Dialog", 0, 10));
        MiseEnPageSysteme.setMaximumSize(new Dimension(170, 21));
        MiseEnPageSysteme.setMinimumSize(new Dimension(170, 21));
        MiseEnPageSysteme.setPreferredSize(new Dimension(170, 21));
        MiseEnPageSysteme.setText("Mise en page");
        MiseEnPageSysteme.addActionListener(new NwO_Page_MiseEnPageSysteme_actionAdapter(this));
        jComboBoxPDFQuality.setPreferredSize(new Dimension(170, 24));
        jComboBoxPDFQuality.setMinimumSize(new Dimension(170, 24));
        jComboBoxPDFQuality.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel19.setText("Qualité PDF...");
        jLabel19.setPreferredSize(new Dimension(180, 24));
        jLabel19.setMinimumSize(new Dimension(180, 24));
        jLabel19.setMaximumSize(new Dimension(180, 24));
        jLabel20.setMaximumSize(new Dimension(400, 24));
        jLabel20.setMinimumSize(new Dimension(400, 24));
        jLabel20.setPreferredSize(new Dimension(400, 24));
        jLabel20.setText("Image de fond...");
        // The preview is sized 110 by 155 and sits on the same row as jPanel1, which is 220 wide
        // and equally tall.
        myPreviewPanel1.setMinimumSize(new Dimension(110, 155));
        myPreviewPanel1.setPreferredSize(new Dimension(110, 155));
        jPanel1.setMinimumSize(new Dimension(220, 155));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(220, 155));
        jPanel1.setLayout(flowLayout2);
        roundButton1.setBackground(Color.white);
        roundButton1.setMaximumSize(new Dimension(168, 21));
        roundButton1.setMinimumSize(new Dimension(168, 21));
        roundButton1.setPreferredSize(new Dimension(168, 21));
        roundButton1.setText("Supprimer l'image");
        roundButton1.addActionListener(new NwO_Page_roundButton1_actionAdapter(this));
        roundButton2.setBackground(Color.white);
        roundButton2.setMaximumSize(new Dimension(168, 21));
        roundButton2.setMinimumSize(new Dimension(168, 21));
        roundButton2.setPreferredSize(new Dimension(168, 21));
        roundButton2.setText("Importer une image");
        roundButton2.addActionListener(new NwO_Page_roundButton2_actionAdapter(this));
        vAlignBox.setFont(new java.awt.Font("Dialog", 0, 10));
        vAlignBox.setMaximumSize(new Dimension(168, 23));
        vAlignBox.setMinimumSize(new Dimension(168, 23));
        vAlignBox.setPreferredSize(new Dimension(168, 23));
        jComboBox1.setFont(new java.awt.Font("Dialog", 0, 10));
        jComboBox1.setMaximumSize(new Dimension(168, 23));
        jComboBox1.setMinimumSize(new Dimension(168, 23));
        jComboBox1.setPreferredSize(new Dimension(168, 23));
        // jPanel2 holds the margin inputs. With flowLayout3's horizontal gap set to 0 below, a
        // label of 120, a field of 48 and a unit of 29 add up to 197, which fits the width of 210,
        // so each margin takes exactly one row.
        jPanel2.setMinimumSize(new Dimension(210, 125));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(210, 125));
        jPanel2.setLayout(flowLayout3);
        jPanel2.setSize(new Dimension(2210, 125));
        flowLayout3.setHgap(0);
        flowLayout3.setVgap(4);
        // jPanel3 is 180 wide and follows jPanel2 in the main flow, so the two panels take 210 +
        // 180 = 390 of the 400-pixel row and appear side by side.
        jPanel3.setMinimumSize(new Dimension(180, 125));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(180, 125));
        jPanel3.setLayout(flowLayout4);
        flowLayout4.setHgap(0);
        flowLayout4.setVgap(4);
        jLabel4.setText("Gestion de la mise en page...");
        jLabel4.setMaximumSize(new Dimension(400, 24));
        jLabel4.setMinimumSize(new Dimension(400, 24));
        jLabel4.setPreferredSize(new Dimension(400, 24));
        jCheckBox1.setFont(new java.awt.Font("Dialog", 0, 10));
        jCheckBox1.setMaximumSize(new Dimension(210, 21));
        jCheckBox1.setMinimumSize(new Dimension(210, 21));
        jCheckBox1.setOpaque(false);
        jCheckBox1.setPreferredSize(new Dimension(210, 21));
        jCheckBox1.setText("Forcer le corps en pleine largeur.");
        jCheckBox1.setHorizontalAlignment(SwingConstants.LEFT);
        jCheckBox1.setHorizontalTextPosition(SwingConstants.LEFT);
        jCheckBox2.setFont(new java.awt.Font("Dialog", 0, 10));
        jCheckBox2.setMaximumSize(new Dimension(180, 21));
        jCheckBox2.setMinimumSize(new Dimension(180, 21));
        jCheckBox2.setOpaque(false);
        jCheckBox2.setPreferredSize(new Dimension(180, 21));
        jCheckBox2.setText("Placement intelligent.");
        jCheckBox2.setHorizontalAlignment(SwingConstants.LEFT);
        jCheckBox2.setHorizontalTextPosition(SwingConstants.LEFT);
        hAlignBox.setFont(new java.awt.Font("Dialog", 0, 10));
        hAlignBox.setMaximumSize(new Dimension(168, 23));
        hAlignBox.setMinimumSize(new Dimension(168, 23));
        hAlignBox.setPreferredSize(new Dimension(168, 23));
        // layout components
        this.add(jLabel1);
        // Width and height each form a label, field and "cm" triple of 80 + 48 + 29, and both
        // triples share the row under the first title.
        this.add(jLabel111);
        this.add(largeur);
        this.add(jLabel3);
        this.add(jLabel13);
        this.add(hauteur);
        this.add(jLabel2);
        // The filler is added with a null constraint between the size row and the two side-by-side
        // panels. Its own class decides how much space it takes.
        this.add(jPanel4, null);
        this.add(jPanel2);
        jPanel2.add(jLabel5);
        jPanel2.add(jLabel110);
        jPanel2.add(margeHaut);
        jPanel2.add(jLabel6);
        jPanel2.add(jLabel112);
        jPanel2.add(margeBas);
        jPanel2.add(jLabel7);
        jPanel2.add(jLabel113);
        jPanel2.add(margeGauche);
        jPanel2.add(jLabel10);
        jPanel2.add(jLabel114);
        jPanel2.add(margeDroit);
        jPanel2.add(jLabel12);
        this.add(jPanel3);
        this.add(jPanel5);
        jPanel3.add(jLabel16);
        jPanel3.add(MiseEnPageSysteme);
        jPanel3.add(jLabel11);
        jPanel3.add(jLabel19);
        jPanel3.add(jComboBoxPDFQuality);
        this.add(jLabel4);
        this.add(jCheckBox1);
        this.add(jCheckBox2);
        this.add(jPanel6, null);
        this.add(jLabel20);
        // jPanel1 stacks the import and remove buttons and the three combo boxes to the right of
        // the preview, in the order of these add calls.
        jPanel1.add(roundButton2);
        jPanel1.add(roundButton1);
        jPanel1.add(jComboBox1);
        jPanel1.add(vAlignBox);
        jPanel1.add(hAlignBox);
        this.add(myPreviewPanel1);
        this.add(jPanel1);
    }
    
    /**
     * Normalizes the width entry when focus leaves the field. The text is parsed by Compta.parse,
     * made non-negative with Math.abs and written back through Compta.toPriceAmount, so a negative
     * entry comes back as its positive value. The five handlers below do the same for their own
     * fields.
     */
    void largeur_focusLost(FocusEvent e) {
        largeur.setText(Compta.toPriceAmount(Math.abs(Compta.parse(largeur.getText()))));
    }
    
    /**
     * Same parse, absolute value and reformat steps for the height field.
     */
    void hauteur_focusLost(FocusEvent e) {
        hauteur.setText(Compta.toPriceAmount(Math.abs(Compta.parse(hauteur.getText()))));
    }
    
    /**
     * Same steps for the top margin field.
     */
    void margeHaut_focusLost(FocusEvent e) {
        margeHaut.setText(Compta.toPriceAmount(Math.abs(Compta.parse(margeHaut.getText()))));
    }
    
    /**
     * Same steps for the bottom margin field.
     */
    void margeBas_focusLost(FocusEvent e) {
        margeBas.setText(Compta.toPriceAmount(Math.abs(Compta.parse(margeBas.getText()))));
    }
    
    /**
     * Same steps for the left margin field.
     */
    void margeGauche_focusLost(FocusEvent e) {
        margeGauche.setText(Compta.toPriceAmount(Math.abs(Compta.parse(margeGauche.getText()))));
    }
    
    /**
     * Same steps for the right margin field.
     */
    void margeDroit_focusLost(FocusEvent e) {
        margeDroit.setText(Compta.toPriceAmount(Math.abs(Compta.parse(margeDroit.getText()))));
    }
    
    /**
     * Forwards focus-lost events from the width field to largeur_focusLost on the panel it was
     * given. Only focusLost is overridden; all other focus events keep FocusAdapter's empty
     * behaviour.
     */
    class NwO_Page_largeur_focusAdapter extends java.awt.event.FocusAdapter {
        NwO_Page adaptee;
        
        NwO_Page_largeur_focusAdapter(NwO_Page adaptee) {
            this.adaptee = adaptee;
        }
        
        public void focusLost(FocusEvent e) {
            adaptee.largeur_focusLost(e);
        }
    }
    
    /**
     * Forwards focus-lost events from the height field to hauteur_focusLost.
     */
    class NwO_Page_hauteur_focusAdapter extends java.awt.event.FocusAdapter {
        NwO_Page adaptee;
        
        NwO_Page_hauteur_focusAdapter(NwO_Page adaptee) {
            this.adaptee = adaptee;
        }
        
        public void focusLost(FocusEvent e) {
            adaptee.hauteur_focusLost(e);
        }
    }
    
    /**
     * Forwards focus-lost events from the top margin field to margeHaut_focusLost.
     */
    class NwO_Page_margeHaut_focusAdapter extends java.awt.event.FocusAdapter {
        NwO_Page adaptee;
        
        NwO_Page_margeHaut_focusAdapter(NwO_Page adaptee) {
            this.adaptee = adaptee;
        }
        
        public void focusLost(FocusEvent e) {
            adaptee.margeHaut_focusLost(e);
        }
    }
    
    /**
     * Forwards focus-lost events from the bottom margin field to margeBas_focusLost.
     */
    class NwO_Page_margeBas_focusAdapter extends java.awt.event.FocusAdapter {
        NwO_Page adaptee;
        
        NwO_Page_margeBas_focusAdapter(NwO_Page adaptee) {
            this.adaptee = adaptee;
        }
        
        public void focusLost(FocusEvent e) {
            adaptee.margeBas_focusLost(e);
        }
    }
    
    /**
     * Forwards focus-lost events from the left margin field to margeGauche_focusLost.
     */
    class NwO_Page_margeGauche_focusAdapter extends java.awt.event.FocusAdapter {
        NwO_Page adaptee;
        
        NwO_Page_margeGauche_focusAdapter(NwO_Page adaptee) {
            this.adaptee = adaptee;
        }
        
        public void focusLost(FocusEvent e) {
            adaptee.margeGauche_focusLost(e);
        }
    }
    
    /**
     * Forwards focus-lost events from the right margin field to margeDroit_focusLost.
     */
    class NwO_Page_margeDroit_focusAdapter extends java.awt.event.FocusAdapter {
        NwO_Page adaptee;
        
        NwO_Page_margeDroit_focusAdapter(NwO_Page adaptee) {
            this.adaptee = adaptee;
        }
        
        public void focusLost(FocusEvent e) {
            adaptee.margeDroit_focusLost(e);
        }
    }
             
    /**
     * Opens the platform page-setup dialog, starting from the printer job's default page. It
     * copies the chosen page size and four margins into the six fields, converting each with
     * Options.pica2cm and formatting it with Compta.toPriceAmount.
     */
    void MiseEnPageSysteme_actionPerformed(ActionEvent e) {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        // pageDialog returns the format it was given, unchanged, if the user cancels. In that case
        // the six fields are left as they were.
        PageFormat defaultPage = printJob.defaultPage();
        PageFormat pageFormat = printJob.pageDialog(defaultPage);
        // The test uses reference comparison and not equals, relying on pageDialog returning that
        // very object when the user cancels.
        if (pageFormat == defaultPage) {
            return;
        }
        Paper pp = pageFormat.getPaper();
        // PageFormat reports sizes in 1/72-inch units, with orientation applied. Each value is
        // rounded to int and passed through Options.pica2cm, so any fraction below one unit is lost.
        hauteur.setText(Compta.toPriceAmount(Options.pica2cm((int)Math.round(pageFormat.getHeight()))));
        largeur.setText(Compta.toPriceAmount(Options.pica2cm((int)Math.round(pageFormat.getWidth()))));
        // The top and left margins are simply the origin of the imageable area, imageableY and
        // imageableX.
        margeHaut.setText(Compta.toPriceAmount(Options.pica2cm((int)Math.round(pageFormat.getImageableY()))));
        margeGauche.setText(Compta.toPriceAmount(Options.pica2cm((int)Math.round(pageFormat.getImageableX()))));
        // The bottom margin is what remains below the imageable area: height - (imageableY +
        // imageableHeight). For example, with a height of 842, imageableY of 72 and
        // imageableHeight of 698, it is 842 - 770 = 72. PageFormat values are doubles and are rounded
        // to int before conversion.
        margeBas.setText(Compta.toPriceAmount(Options.pica2cm((int)Math.round(pageFormat.getHeight()-(pageFormat.getImageableY()+pageFormat.getImageableHeight())))));
        // The right margin follows the same pattern as the bottom one, using the width. For
        // example, with a width of 595, imageableX of 72 and imageableWidth of 451, it is 595 -
        // 523 = 72.
        margeDroit.setText(Compta.toPriceAmount(Options.pica2cm((int)Math.round(pageFormat.getWidth()-(pageFormat.getImageableX()+pageFormat.getImageableWidth())))));
    }

    /**
     * URL of the current background image. Null means no background; roundButton1_actionPerformed
     * sets it back to null.
     */
    URL selectedFileForBG = null;
    /**
     * Set to true by each of the three paths that change the background, whether an image was
     * imported, forced or removed.
     */
    boolean forBGModifs = false;
    JComboBox vAlignBox = new JComboBox();
    JComboBox jComboBox1 = new JComboBox();
    JPanel jPanel2 = new JPanel();
    FlowLayout flowLayout3 = new FlowLayout();
    Border border3 = BorderFactory.createEmptyBorder(0, 4, 0, 0);
    JPanel jPanel3 = new JPanel();
    FlowLayout flowLayout4 = new FlowLayout();
    TitleLabel jLabel4 = new TitleLabel();
    BeCheckButton jCheckBox1 = new BeCheckButton();
    BeCheckButton jCheckBox2 = new BeCheckButton();
    JComboBox hAlignBox = new JComboBox();
    
    /**
     * Shows an AWT load dialog that opens in PZ.homeDir with a filter for .jpg, .gif and .png
     * files. On a valid, existing choice it stores the file's URL, marks the background as changed
     * and shows the image in the preview.
     */
    public void roundButton2_actionPerformed(ActionEvent e) {
        String fname = "";
        FileDialog fdial = new FileDialog(PZ.application, "Importer une image pour l'utiliser comme fond...", FileDialog.LOAD);
        MyFilenameFilter mFilter = new MyFilenameFilter(new String[] {".jpg", ".gif", ".png"});
        fdial.setFilenameFilter(mFilter);
        fdial.setDirectory(PZ.homeDir);
        fdial.setVisible(true);
        String fln = fdial.getFile();
        String drn = fdial.getDirectory();                
        // FileDialog returns null for the file and directory when the user cancels, and in that
        // case nothing changes.
        if (fln != null && drn != null) {
            File selFile = new File(drn + fln);
            // The name is checked again with myAccept because some platforms do not apply a
            // FileDialog's filename filter. A rejected file shows the error message that the
            // filter itself provides.
            if (mFilter.myAccept(selFile)) {
                // A chosen file that does not exist is ignored, and no message is shown.
                if (selFile.exists()) {
                    try {
                        selectedFileForBG = selFile.toURI().toURL();
                    } catch (MalformedURLException f) {
                        MsgBox.ok(PZ.application, "Erreur...", "OptionPane.errorIcon", "Le fichier est inaccessible.", "Abandonner");
                    }
                    forBGModifs = true;
                    myPreviewPanel1.setURL(selectedFileForBG);
                    myPreviewPanel1.repaint();
                }
            } else {
                MsgBox.ok(PZ.application, "Erreur...", "OptionPane.errorIcon", mFilter.errMsg(), "Abandonner");
            }
        }
    }
    
    /**
     * Sets the background from outside, with no dialog, using the URL exactly as given. It updates
     * the flag and the preview the same way the import path does, so passing null has the same
     * effect as roundButton1_actionPerformed.
     */
    public void forceBGFile(URL selFile) {
        selectedFileForBG = selFile;
        forBGModifs = true;
        myPreviewPanel1.setURL(selFile);
        myPreviewPanel1.repaint();
    }
    
    /**
     * Removes the background: it clears the URL, marks the change and gives the preview a null URL
     * before repainting it.
     */
    public void roundButton1_actionPerformed(ActionEvent e) {
        selectedFileForBG = null;
        forBGModifs = true;
        myPreviewPanel1.setURL(null);
        myPreviewPanel1.repaint();
    }

    
    /**
     * Routes clicks on the "Importer une image" button to roundButton2_actionPerformed.
     */
    private class NwO_Page_roundButton2_actionAdapter implements ActionListener {
        private NwO_Page adaptee;
        NwO_Page_roundButton2_actionAdapter(NwO_Page adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.roundButton2_actionPerformed(e);
        }
    }

    /**
     * Routes clicks on the "Supprimer l'image" button to roundButton1_actionPerformed.
     */
    private class NwO_Page_roundButton1_actionAdapter implements ActionListener {
        private NwO_Page adaptee;
        NwO_Page_roundButton1_actionAdapter(NwO_Page adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.roundButton1_actionPerformed(e);
        }
    }

    /**
     * Routes clicks on the "Mise en page" button to MiseEnPageSysteme_actionPerformed, which opens
     * the page-setup dialog.
     */
    private class NwO_Page_MiseEnPageSysteme_actionAdapter implements java.awt.event.ActionListener {
        NwO_Page adaptee;
        NwO_Page_MiseEnPageSysteme_actionAdapter(NwO_Page adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.MiseEnPageSysteme_actionPerformed(e);
        }
    }
}
