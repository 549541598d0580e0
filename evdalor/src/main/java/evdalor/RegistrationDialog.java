/*
 * Runs a modal dialog that collects activation codes and their linked e-mail addresses for five
 * modules (Devis, Factures, Commandes, Livraisons, Stock) and tries to activate them against a
 * remote server. setKey fills each row from the static Options registration fields, showing masked
 * text for modules whose PZ.checkLicence call returns true, then posts a random ping id and
 * returns true only if the server echoes it back. The button handler stores typed codes in Options
 * and rechecks each one locally, then asks the server whether each accepted code is registrable.
 * It then loops a contact form until it validates and posts everything to the register endpoint,
 * keeping the returned signature on success and clearing every stored code on any failure. Closing
 * the window clears the codes of modules that still fail their check, so all handlers share the
 * Options registration fields.
 */
package evdalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Hashtable;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Modal JDialog; each of the five module rows pairs a key field, an e-mail field and a status
 * label with one PZ.checkLicence argument (Devis 2, Factures 1, Commandes 5, Livraisons 6, Stock
 * 3), and every handler below uses that same pairing.
 */
public class RegistrationDialog extends JDialog {
  JPanel panel1 = new JPanel();
  
  JPanel panel6 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  /**
   * Main action button; its listener runs button1_actionPerformed, which always ends by disposing
   * the dialog.
   */
  RoundButton button1 = new RoundButton();
  String ResponseString = "";
  JPanel jPanel1 = new JPanel();
  /**
   * Key field for the Factures row; after setKey it holds either a masked copy of the stored key
   * or an empty string, and button1_actionPerformed reads what the user typed here.
   */
  MyJTextField licenceFacture = new MyJTextField();
  /**
   * Status cell for the Factures row; the placeholder text set in jbInit is replaced by setKey
   * with ACCES_ACTIF or ACCES_NON_ACTIF.
   */
  JLabel etatFactures = new JLabel();
  JLabel jLabel1 = new JLabel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  /**
   * Clickable banner at the bottom left; its action listener runs jLabel3_actionPerformed.
   */
  GlassButton jLabel3 = new GlassButton();
  MyJTextField licenceStock = new MyJTextField();
  JLabel etatStock = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel etatDevis = new JLabel();
  JLabel jLabel9 = new JLabel();
  MyJTextField licenceDevis = new MyJTextField();
  JLabel etatCommandes = new JLabel();
  JLabel jLabel11 = new JLabel();
  MyJTextField licenceCommandes = new MyJTextField();
  MyJTextField licenceLivraisons = new MyJTextField();
  JLabel jLabel12 = new JLabel();
  JLabel etatLivraisons = new JLabel();
  JPanel jPanel3 = new JPanel();
  JLabel jLabel2 = new JLabel();
  /**
   * Header images; logo fills the upper cell of jPanel3 and logo2 the lower, clickable cell.
   */
  ImageIcon logo = new ImageIcon(PZ.iconURL("ressources/logo-w715x181.png"));
  ImageIcon logo2 = new ImageIcon(PZ.iconURL("ressources/activez-evdalor11.png"));
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  Border border1 = BorderFactory.createEmptyBorder(4,4,4,4);
  Border border2 = BorderFactory.createEmptyBorder(4,4,4,0);
  Border border3 = BorderFactory.createEmptyBorder(0,24,0,24);
  Border border5 = BorderFactory.createEmptyBorder(0,0,1,0);
  Border border4 = BorderFactory.createEmptyBorder(1,0,1,0);
  private GridLayout gridLayout1 = new GridLayout();
  private JLabel jLabel4 = new JLabel();
  private JLabel jLabel10 = new JLabel();
  private JLabel jLabel13 = new JLabel();
  private JLabel jLabel14 = new JLabel();
  private JLabel jLabel15 = new JLabel();
  private MyJTextField emailDevis = new MyJTextField();
  private MyJTextField emailFacture = new MyJTextField();
  private MyJTextField emailCommandes = new MyJTextField();
  private MyJTextField emailLivraisons = new MyJTextField();
  private MyJTextField emailStock = new MyJTextField();
  private JLabel jLabel6 = new JLabel();
  private BorderLayout borderLayout3 = new BorderLayout();
  private GridLayout gridLayout2 = new GridLayout();
  
  /**
   * Status texts written into the etat labels; the labels start red, and setKey turns only the
   * active ones dark green.
   */
  private static final String ACCES_ACTIF="Activé";
  private static final String ACCES_NON_ACTIF="Non activé";
  private static final String INVALID="WARNING:";
  
  /**
   * Result codes produced by isRegistrable2 and translated into dialogs and a boolean by
   * isRegistrable.
   */
  private static final int R_ERROR=-1;
  
  /**
   * The server said the key can be registered; this is the only code isRegistrable turns into
   * true.
   */
  private static final int R_OK=0;
  private static final int R_ALREADY_REGISTERED=1;
  private static final int R_NOT_REGISTRABLE=2;
  
  
  /**
   * Builds the component tree and sizes the window; setKey must be called separately to fill the
   * rows.
   */
  public RegistrationDialog(Frame parent) {
    super(parent);
    // Window events are enabled here and a WindowAdapter is also added in jbInit, so closing the
    // window reaches this_windowClosing.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // An exception while building the UI is only printed, and pack() still runs on whatever was
    // built.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    pack();
  }
    
  private void jbInit() throws Exception {
    // Being modal, showing the dialog blocks the caller until cancel() disposes it.
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("Activer votre accès et enregistrer vos licences");
    this.addWindowListener(new RegistrationDialog_this_windowAdapter(this));
    panel1.setLayout(borderLayout1);
    button1.setBackground(Color.white);
    button1.setBorder(border3);
    button1.setText("Enregistrer et activer...");
    button1.setMaximumSize(new Dimension(192, 13));
    button1.setMinimumSize(new Dimension(192, 13));
    button1.setPreferredSize(new Dimension(192, 13));
    button1.setToolTipText("Activer votre accès et enregistrez votre licence...");
    // Routed through a small inner adapter class, not a lambda; the same pattern is used for the
    // window and banner listeners.
    button1.addActionListener(new RegistrationDialog_button1_actionAdapter(this));
    jPanel1.setLayout(borderLayout2);
    licenceFacture.setFont(new Font("Monospaced", Font.PLAIN, 11));
    licenceFacture.setHorizontalAlignment(SwingConstants.CENTER);
    emailFacture.setFont(new Font("Monospaced", Font.PLAIN, 11));
    emailFacture.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalTextPosition(SwingConstants.LEFT);
    jLabel1.setText("Factures");
    etatFactures.setFont(new Font("Dialog", Font.BOLD, 10));
    etatFactures.setForeground(Color.red);
    etatFactures.setHorizontalAlignment(SwingConstants.CENTER);
    etatFactures.setHorizontalTextPosition(SwingConstants.CENTER);
    etatFactures.setText("jLabel2");
    // Fixed pixel sizes are tuned to the 715-pixel-wide logo image, so the layout depends on those
    // image dimensions.
    panel1.setMinimumSize(new Dimension(715, 561));
    panel1.setPreferredSize(new Dimension(715, 561));
    panel6.setLayout(borderLayout3);
    panel6.setMinimumSize(new Dimension(715, 152));
    panel6.setPreferredSize(new Dimension(715, 152));
    jPanel2.setBorder(border1);
    jPanel2.setMinimumSize(new Dimension(715, 129));
    jPanel2.setMaximumSize(new Dimension(715, 158));
    jPanel2.setPreferredSize(new Dimension(715, 129));
    jPanel2.setLayout(gridLayout2);
    insetsPanel1.setMinimumSize(new Dimension(645, 45));
    insetsPanel1.setPreferredSize(new Dimension(645, 45));
    insetsPanel1.setLayout(borderLayout4);
    jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel3.setMaximumSize(new Dimension(450, 36));
    jLabel3.setMinimumSize(new Dimension(450, 36));
    jLabel3.setPreferredSize(new Dimension(450, 36));
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
    // The banner text is HTML so the label can centre two lines and bold part of them.
    jLabel3.setText("<html><p align=center>Toutes les informations pour acheter une licence<br>sont sur notre site Web : <b>www.novabureau.example</b></p></html>");
    jLabel3.setBrigthAlpha(64);
    jLabel3.setSpecularType(2);
    jLabel3.setBackground(new Color(16, 20, 16));
    // Clicking the banner opens the store page through NativeOSI.
    jLabel3.addActionListener(new RegistrationDialog_jLabel3_actionAdapter(this));
    licenceStock.setText("");
    licenceStock.setFont(new Font("Monospaced", Font.PLAIN, 11));
    licenceStock.setHorizontalAlignment(SwingConstants.CENTER);
    emailStock.setText("");
    emailStock.setFont(new Font("Monospaced", Font.PLAIN, 11));
    emailStock.setHorizontalAlignment(SwingConstants.CENTER);
    etatStock.setText("jLabel4");
    etatStock.setHorizontalTextPosition(SwingConstants.CENTER);
    etatStock.setHorizontalAlignment(SwingConstants.CENTER);
    etatStock.setFont(new Font("Dialog", Font.BOLD, 10));
    etatStock.setForeground(Color.red);
    jLabel5.setText("Stock");
    jLabel5.setHorizontalTextPosition(SwingConstants.LEFT);
    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
    etatDevis.setText("jLabel2");
    etatDevis.setHorizontalTextPosition(SwingConstants.CENTER);
    etatDevis.setHorizontalAlignment(SwingConstants.CENTER);
    etatDevis.setFont(new Font("Dialog", Font.BOLD, 10));
    etatDevis.setForeground(Color.red);
    jLabel9.setText("Devis");
    jLabel9.setHorizontalTextPosition(SwingConstants.LEFT);
    jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
    licenceDevis.setText("");
    licenceDevis.setFont(new Font("Monospaced", Font.PLAIN, 11));
    licenceDevis.setSize(new Dimension(175, 18));
    licenceDevis.setHorizontalAlignment(SwingConstants.CENTER);
    emailDevis.setText("");
    emailDevis.setFont(new Font("Monospaced", Font.PLAIN, 11));
    emailDevis.setHorizontalAlignment(SwingConstants.CENTER);
    etatCommandes.setText("jLabel2");
    etatCommandes.setHorizontalTextPosition(SwingConstants.CENTER);
    etatCommandes.setHorizontalAlignment(SwingConstants.CENTER);
    etatCommandes.setForeground(Color.red);
    etatCommandes.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
    jLabel11.setText("Commandes");
    jLabel11.setHorizontalTextPosition(SwingConstants.LEFT);
    jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
    licenceCommandes.setText("");
    licenceCommandes.setFont(new Font("Monospaced", Font.PLAIN, 11));
    licenceCommandes.setHorizontalAlignment(SwingConstants.CENTER);
    emailCommandes.setText("");
    emailCommandes.setFont(new Font("Monospaced", Font.PLAIN, 11));
    emailCommandes.setHorizontalAlignment(SwingConstants.CENTER);
    licenceLivraisons.setFont(new Font("Monospaced", Font.PLAIN, 11));
    licenceLivraisons.setText("");
    licenceLivraisons.setHorizontalAlignment(SwingConstants.CENTER);
    emailLivraisons.setFont(new Font("Monospaced", Font.PLAIN, 11));
    emailLivraisons.setText("");
    emailLivraisons.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel12.setHorizontalTextPosition(SwingConstants.LEFT);
    jLabel12.setText("Livraisons");
    etatLivraisons.setFont(new Font("Dialog", Font.BOLD, 10));
    etatLivraisons.setForeground(Color.red);
    etatLivraisons.setHorizontalAlignment(SwingConstants.CENTER);
    etatLivraisons.setHorizontalTextPosition(SwingConstants.CENTER);
    etatLivraisons.setText("jLabel2");
    jLabel2.setMaximumSize(new Dimension(715, 181));
    jLabel2.setMinimumSize(new Dimension(715, 181));
    jLabel2.setPreferredSize(new Dimension(715, 181));
    jLabel2.setText("");
    jLabel2.setIcon(logo);
    jPanel3.setLayout(gridLayout1);
    jPanel1.setBackground(new Color(92, 92, 92));
    jPanel1.setMinimumSize(new Dimension(715, 454));
    jPanel1.setPreferredSize(new Dimension(715, 509));
    jPanel1.setSize(new Dimension(713, 527));
    jPanel5.setLayout(borderLayout5);
    jPanel4.setLayout(borderLayout6);
    jPanel4.setBorder(border1);
    jPanel5.setBorder(border2);
    gridLayout1.setColumns(1);
    gridLayout1.setRows(2);
    jLabel4.setIcon(logo2);
    // Anonymous listener on the lower header image: a click opens the store page, and hovering
    // switches the dialog cursor to a hand and back.
    jLabel4.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jLabel4_mouseClicked(e);
      }
      public void mouseEntered(MouseEvent e) {
        jLabel4_mouseEntered(e);
      }
      public void mouseExited(MouseEvent e) {
        jLabel4_mouseExited(e);
      }
    });
    jLabel10.setText("MODULES");
    jLabel10.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel10.setForeground(new Color(247, 247, 247));
    jLabel10.setBackground(new Color(82, 82, 82));
    jLabel10.setOpaque(true);
    jLabel13.setText("CODES D'ACTIVATION");
    jLabel13.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel13.setForeground(new Color(247, 247, 247));
    jLabel13.setBackground(new Color(82, 82, 82));
    jLabel13.setOpaque(true);
    jLabel14.setText("ADRESSES E-MAIL LIEES");
    jLabel14.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel14.setForeground(new Color(247, 247, 247));
    jLabel14.setBackground(new Color(82, 82, 82));
    jLabel14.setOpaque(true);
    jLabel15.setText("ETATS");
    jLabel15.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel15.setForeground(new Color(247, 247, 247));
    jLabel15.setBackground(new Color(82, 82, 82));
    jLabel15.setOpaque(true);
    jLabel6.setText("Saisissez vos codes d'activation et leurs adresses e-mail liées respectivement ci-dessous:");
    jLabel6.setMaximumSize(new Dimension(713, 23));
    jLabel6.setMinimumSize(new Dimension(713, 23));
    jLabel6.setPreferredSize(new Dimension(713, 23));
    jLabel6.setFont(new Font("Dialog", Font.BOLD, 12));
    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel6.setSize(new Dimension(3713, 23));
    // Six rows by four columns hold exactly 24 cells: one header row plus five module rows, each
    // with name, key, e-mail and status.
    gridLayout2.setColumns(4);
    gridLayout2.setRows(6);
    gridLayout2.setHgap(1);
    gridLayout2.setVgap(1);
    jPanel3.setBackground(new Color(92, 92, 92));
    jPanel3.setSize(new Dimension(715, 362));
    jPanel3.setBorder(border4);
    // Layout and sizes for jPanel2 are set a second time here, and these later maximum-size values
    // are the ones that stay in effect.
    jPanel2.setLayout(gridLayout2);
    jPanel2.setSize(new Dimension(713, 129));
    jPanel2.setMaximumSize(new Dimension(715, 129));
    jPanel2.setOpaque(false);
    // Tree: panel1 holds jPanel1 (header images on top, instructions and grid at the bottom) in
    // the centre and the banner/button strip in the south.
    this.getContentPane().add(panel1, null);
    panel1.add(jPanel1, BorderLayout.CENTER);
    // GridLayout fills row by row, so these four headers must come first and every following group
    // of four must keep the same column order.
    jPanel2.add(jLabel10, null);
    jPanel2.add(jLabel13, null);
    jPanel2.add(jLabel14, null);
    jPanel2.add(jLabel15, null);
    // Module rows appear in the order Devis, Factures, Commandes, Livraisons, Stock; reordering
    // these adds moves rows but not their bindings.
    jPanel2.add(jLabel9, null);
    jPanel2.add(licenceDevis, null);
    jPanel2.add(emailDevis, null);
    jPanel2.add(etatDevis, null);
    jPanel2.add(jLabel1, null);
    jPanel2.add(licenceFacture, null);
    jPanel2.add(emailFacture, null);
    jPanel2.add(etatFactures, null);
    jPanel2.add(jLabel11, null);
    jPanel2.add(licenceCommandes, null);
    jPanel2.add(emailCommandes, null);
    jPanel2.add(etatCommandes, null);
    jPanel2.add(jLabel12, null);
    jPanel2.add(licenceLivraisons, null);
    jPanel2.add(emailLivraisons, null);
    jPanel2.add(etatLivraisons, null);
    jPanel2.add(jLabel5, null);
    jPanel2.add(licenceStock, null);
    jPanel2.add(emailStock, null);
    jPanel2.add(etatStock, null);
    jPanel1.add(jPanel3, BorderLayout.NORTH);
    panel6.add(jLabel6, BorderLayout.NORTH);
    panel6.add(jPanel2, BorderLayout.CENTER);
    jPanel1.add(panel6, BorderLayout.SOUTH);
    jPanel3.add(jLabel2, BorderLayout.CENTER);
    // Added with null constraints into the two-row grid, so this image takes the second cell under
    // the logo.
    jPanel3.add(jLabel4, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    insetsPanel1.add(jPanel5, BorderLayout.CENTER);
    insetsPanel1.add(jPanel4, BorderLayout.EAST);
    jPanel5.add(jLabel3, BorderLayout.CENTER);
    jPanel4.add(button1, BorderLayout.CENTER);
  }

    
  private String maskKey(String src) {
    String res="";
    for (int i=0;i<src.length();i++) {
      if (src.charAt(i)=='-') 
        res+="-";
      else
        if (src.charAt(i)=='.') 
          res+=".";
      else
        if (src.charAt(i)=='@') 
          res+="@";
      else
        res+="×";
    }
    // Because the mask replaces the real text in the field, reading a masked field later does not
    // give back the key.
    return res;
  }
  
  /**
   * Refreshes all five rows from the Options fields, then runs a connectivity ping; it returns
   * false (after disposing the dialog and warning the user) when the ping fails, and true
   * otherwise.
   */
  public boolean setKey() {
    // The stored key and e-mail are placed in the fields first, but whatever the check returns,
    // the branch below overwrites them with either masked text or an empty string.
    licenceDevis.setText(Options.registrationDevis);
    emailDevis.setText(Options.registrationDevisEmail);
    boolean res=PZ.checkLicence(2);

    if (res) {
      // Active modules show a masked key and e-mail so the row displays the code's shape without
      // its characters.
      licenceDevis.setText(maskKey(Options.registrationDevis));
      emailDevis.setText(maskKey(Options.registrationDevisEmail));
      etatDevis.setText(ACCES_ACTIF);
      etatDevis.setForeground(Color.green.darker());
    }
    else {
      // Inactive modules start with empty fields so the user types a fresh code; the status stays
      // red.
      licenceDevis.setText("");
      emailDevis.setText("");
      etatDevis.setText(ACCES_NON_ACTIF);
    }

    licenceFacture.setText(Options.registrationFactures);
    emailFacture.setText(Options.registrationFacturesEmail);
    res=PZ.checkLicence(1);

    if (res) {
      licenceFacture.setText(maskKey(Options.registrationFactures));
      emailFacture.setText(maskKey(Options.registrationFacturesEmail));
      etatFactures.setText(ACCES_ACTIF);
      etatFactures.setForeground(Color.green.darker());
    }
    else {
      licenceFacture.setText("");
      emailFacture.setText("");
      etatFactures.setText(ACCES_NON_ACTIF);
    }
    
    licenceCommandes.setText(Options.registrationCommandes);
    emailCommandes.setText(Options.registrationCommandesEmail);
    res=PZ.checkLicence(5);
    
    if (res) {
      licenceCommandes.setText(maskKey(Options.registrationCommandes));
      emailCommandes.setText(maskKey(Options.registrationCommandesEmail));
      etatCommandes.setText(ACCES_ACTIF);
      etatCommandes.setForeground(Color.green.darker());
    }
    else {
      etatCommandes.setText(ACCES_NON_ACTIF);
      licenceCommandes.setText("");
      emailCommandes.setText("");
    }
    
    licenceLivraisons.setText(Options.registrationLivraisons);
    emailLivraisons.setText(Options.registrationLivraisonsEmail);
    res=PZ.checkLicence(6);
    
    if (res) {
      licenceLivraisons.setText(maskKey(Options.registrationLivraisons));
      emailLivraisons.setText(maskKey(Options.registrationLivraisonsEmail));
      etatLivraisons.setText(ACCES_ACTIF);
      etatLivraisons.setForeground(Color.green.darker());
    }
    else {
      etatLivraisons.setText(ACCES_NON_ACTIF);
      licenceLivraisons.setText("");
      emailLivraisons.setText("");
    }

    licenceStock.setText(Options.registrationStock);
    emailStock.setText(Options.registrationStockEmail);
    // Uses a separate variable from res for the Stock row; the effect is the same as reusing res.
    boolean res2=PZ.checkLicence(3);

    if (res2) {
      licenceStock.setText(maskKey(Options.registrationStock));
      emailStock.setText(maskKey(Options.registrationStockEmail));
      etatStock.setText(ACCES_ACTIF);
      etatStock.setForeground(Color.green.darker());
    }
    else {
      etatStock.setText(ACCES_NON_ACTIF);
      licenceStock.setText("");
      emailStock.setText("");
    }
    // Connectivity check: the server must echo back the ping id
    String ping="xxx";
    // Stays null unless the server's reply contains a PINGID element with text, so any failure
    // path ends in the mismatch branch below.
    String pong=null;
    XmlGet xget=new XmlGet();
    // Short timeouts here, compared with the registration calls, keep the opening check quick.
    xget.setConnectTimeOut(3000);
    xget.setReadTimeOut(7000);
    String xmlDocName="http://checkpoint.novabureau.example/ping.php";
    Hashtable form=new Hashtable();
    // A new random UUID per call means an old or cached reply cannot match this request's id.
    ping=UUID.randomUUID().toString();
    form.put("PINGID",ping);
    // Posts the form with PINGID; if the post fails, only a console message is printed and pong
    // stays null.
    if (xget.postDocument(xmlDocName,form,true)) {
      try {
        // Takes the text of the first PINGID element; a missing element or empty element throws
        // and is caught just below.
        pong=xget.document.getElementsByTagName("PINGID").item(0).getFirstChild().getNodeValue();
      } catch (Exception ex) {
        System.out.println("PING-PONG : Error..."); // Erreur de traitement
      }
    }
    else {
      System.out.println("PING-PONG : Unreadable file..."); // Fichier de description illisible
    }
    // Success needs an exact string match between the id sent and the id echoed back.
    if ((pong==null) || (!pong.equals(ping))) {
      pong="pass";
      MsgBox.ok(
        PZ.application,
        "Problème de connexion...",
        "OptionPane.warningIcon",
        "un problème de connexion internet a été rencontré.\n\n" +
        "Vérifiez votre connexion internet et la configuration de votre pare-feu.\n\n" +
        "Il peut toutefois s'agir d'un problème temporaire.\n\n" +
        "<b>Ré-essayez un peu plus tard</b>.",
        "Continuer"
      );
      // The dialog is disposed before returning false, so no row data is shown after a failed
      // ping.
      cancel();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Closes the dialog; every exit path in this class goes through here.
   */
  void cancel() {
    dispose();
  }

  /**
   * Converts isRegistrable2's result into a boolean and shows a message for the error and
   * already-registered cases; R_NOT_REGISTRABLE and any unknown code give false silently.
   */
  private static final boolean isRegistrable(String key,String email) {
    int res=isRegistrable2(key,email);
    switch (res) {
      // Network or reply-parsing failure: warns that activation is abandoned and returns false.
      case R_ERROR:
        MsgBox.ok(
          PZ.application,
          "Problème de connexion...",
          "OptionPane.errorIcon",
          "Un problème de connexion internet a été rencontré.\n\n" +
          "Vérifiez votre connexion internet et la configuration de votre pare-feu.\n\n" +
          "La procédure d'activation va être abondonnée. Vous pourrez recommencer plus tard.",
          "Abandonner la procédure d'activation"
        );
        return false;
      case R_OK:
        return true;
      // The server reports the key as already used; the message repeats the key and e-mail to the
      // user before returning false.
      case R_ALREADY_REGISTERED:
        MsgBox.ok(
          PZ.application,
          "Echec de l'activation...",
          "OptionPane.errorIcon",
          "Le code d'activation "+key+":"+email+" a déjà été utilisé pour activer un autre accès...\n\n" +
          "Conformément aux conditions de votre contrat de licence, si vous souhaitez activer un accès supplémentaire sur cet ordinateur, " +
          "vous devez acquérir un nouveau code d'activation (art.20 de votre contrat de licence).\n\n" +
          "Toutefois, si vous le souhaitez, vous pouvez demander la prestation d'un service de reconfiguration de votre compte sur <b>http://vip.novabureau.example</b> " +
          "de façon à pouvoir activer ce nouvel accès à l'aide de votre licence actuelle (art.23 de votre contrat de licence).\n\n" +
          "Vous pouvez consulter librement une copie de votre contrat de licence sur <b>http://wiki.novabureau.example/licences:lire_contrat</b>\n\n"
          ,
          "Abandonner la procédure d'activation"
        );
        return false;
      case R_NOT_REGISTRABLE:
        return false;
      default:
        return false;
    }
  }
  
  /**
   * Posts the key, e-mail and machine details to the registrable endpoint and maps the RESULT text
   * to one of the R_ codes.
   */
  private static final int isRegistrable2(String key,String email) {
    boolean res=true;
    XmlGet xget=new XmlGet();
    // Longer timeouts than the ping, since this call waits for the server to answer.
    xget.setConnectTimeOut(10000);
    xget.setReadTimeOut(30000);

    String xmlDocName="http://checkpoint.novabureau.example/registrable.php";
    Hashtable vars=new Hashtable();
    vars.put("KEY",key);
    vars.put("MAIL",email);
    vars.put("BUID",Options.getBUID());
    vars.put("USER",PZ.userName);
    vars.put("BASE",PZ.baseName);
    // Host name is trimmed and upper-cased so the same machine is always reported in one form.
    vars.put("HOST",CertifUser.getHostName().trim().toUpperCase());
    vars.put("SYSTEM",System.getProperty("os.name")+" "+System.getProperty("os.version"));
    // ARCH here also carries the JVM name and version, unlike the ARCH sent later at registration.
    vars.put("ARCH",System.getProperty("os.arch")+" (JVM: "+System.getProperty("java.vm.name")+" "+System.getProperty("java.version")+")");
    vars.put("PATH",PZ.getUserDir());
    vars.put("EVDALOR_REV","7.1.1 - "+Options.revisionString);

    try {
      if (xget.postDocument(xmlDocName,vars,(true))) {
        try {
          // Reads the text of the first RESULT element; a missing element throws into the empty
          // inner catch, which falls through to R_ERROR.
          String responce=xget.document.getElementsByTagName("RESULT").item(0).getFirstChild().getNodeValue();
          // Exact string matches only: "#REGISTRABLE#" gives R_OK, "#ALREADY_REGISTRERED#" gives
          // R_ALREADY_REGISTERED, and any other text gives R_NOT_REGISTRABLE.
          if (responce.equals("#REGISTRABLE#")) {
            return R_OK;
          } else {
            if (responce.equals("#ALREADY_REGISTRERED#")) {
              return R_ALREADY_REGISTERED;
            }
            return R_NOT_REGISTRABLE;
          }
        } catch (Exception ex) {
        }
      }
    } catch (Exception e) {
      // erreur de connexion au réseau
      return R_ERROR;
    }
    // Reached when the post returned false or the reply could not be parsed.
    return R_ERROR;
  }

  /**
   * Activation flow in three stages: a local check of each module's typed code, a server check of
   * every accepted code, then the contact form and the register call. Each k flag ends true for a
   * module that was already active or whose new code passed its recheck.
   */
  void button1_actionPerformed(ActionEvent e) {

    String ltmp;
    boolean kfa=false;
    boolean kde=false;
    boolean kco=false;
    boolean kli=false;
    boolean kst=false;

    boolean authentic=false;
  		
    // Modules already active skip input handling entirely, so their masked field text is never
    // read.
    if (!PZ.checkLicence(1)) {
      // Typed key is trimmed and upper-cased before Autocorrect, which only maps upper-case 'O'
      // and 'I'. For example " ab o1 " becomes "AB01".
      ltmp=Autocorrect(licenceFacture.getText().trim().toUpperCase());
      // An empty key means the user left the row blank, so the stored key and e-mail are cleared
      // and no warning is shown.
      boolean requirecheck=ltmp.length()>0;
      if (requirecheck) {
        Options.registrationFactures=ltmp;
        // The key and e-mail are written to Options before the recheck, because PZ.checkLicence(1)
        // is called with no arguments.
        Options.registrationFacturesEmail=emailFacture.getText().trim().toLowerCase();
        kfa=PZ.checkLicence(1);
        if (!kfa) {
          // Failed recheck clears both values so a bad code is not left in Options, then warns
          // about a typo.
          Options.registrationFactures="";
          Options.registrationFacturesEmail="";
          MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Le codes d'activation FACTURES que vous avez introduit n'est pas valide.\n\nVeuillez vérifier votre saisie, il s'agit très certainement d'une faute de frappe.","CONTINUER");
        }
      }
      else {
        Options.registrationFactures="";
        Options.registrationFacturesEmail="";
      }
    }
    else {
      // Counting an already-active module as true means it is sent to isRegistrable again along
      // with any new ones.
      kfa=true;
    }
    		
    // Same steps for the Devis row, using the argument 2.
    if (!PZ.checkLicence(2)) {
      ltmp=Autocorrect(licenceDevis.getText().trim().toUpperCase());
      boolean requirecheck=ltmp.length()>0;
      if (requirecheck) {
        Options.registrationDevis=ltmp;
        Options.registrationDevisEmail=emailDevis.getText().trim().toLowerCase();
        kde=PZ.checkLicence(2);
        if (!kde) {
          Options.registrationDevis="";
          Options.registrationDevisEmail="";
          MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Le codes d'activation DEVIS que vous avez introduit n'est pas valide.\n\nVeuillez vérifier votre saisie, il s'agit très certainement d'une faute de frappe.","CONTINUER");
        }
      }
      else {
        Options.registrationDevis="";
        Options.registrationDevisEmail="";
      }
    }
    else {
      kde=true;
    }
      	
    // Same steps for the Commandes row, using the argument 5.
    if (!PZ.checkLicence(5)) {
      ltmp=Autocorrect(licenceCommandes.getText().trim().toUpperCase());
      boolean requirecheck=ltmp.length()>0;
      if (requirecheck) {
        Options.registrationCommandes=ltmp;
        Options.registrationCommandesEmail=emailCommandes.getText().trim().toLowerCase();
        kco=PZ.checkLicence(5);
        if (!kco) {
          Options.registrationCommandes="";
          Options.registrationCommandesEmail="";
          MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Le codes d'activation COMMANDES que vous avez introduit n'est pas valide.\n\nVeuillez vérifier votre saisie, il s'agit très certainement d'une faute de frappe.","CONTINUER");
        }
      }
      else {
        Options.registrationCommandes="";
        Options.registrationCommandesEmail="";
      }
    }
    else {
      kco=true;
    }
      	
    // Same steps for the Livraisons row, using the argument 6.
    if (!PZ.checkLicence(6)) {
      ltmp=Autocorrect(licenceLivraisons.getText().trim().toUpperCase());
      boolean requirecheck=ltmp.length()>0;
      if (requirecheck) {
        Options.registrationLivraisons=ltmp;
        Options.registrationLivraisonsEmail=emailLivraisons.getText().trim().toLowerCase();
        kli=PZ.checkLicence(6);
        if (!kli) {
          Options.registrationLivraisons="";
          Options.registrationLivraisonsEmail="";
          MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Le codes d'activation LIVRAISONS que vous avez introduit n'est pas valide.\n\nVeuillez vérifier votre saisie, il s'agit très certainement d'une faute de frappe.","CONTINUER");
        }
      }
      else {
        Options.registrationLivraisons="";
        Options.registrationLivraisonsEmail="";
      }
    }
    else {
      kli=true;
    }

    // Same steps for the Stock row, using the argument 3.
    if (!PZ.checkLicence(3)) {
      ltmp=Autocorrect(licenceStock.getText().trim().toUpperCase());
      boolean requirecheck=ltmp.length()>0;
      if (requirecheck) {
        Options.registrationStock=ltmp;
        Options.registrationStockEmail=emailStock.getText().trim().toLowerCase();
        kst=PZ.checkLicence(3);
        if (!kst) {
          Options.registrationStock="";
          Options.registrationStockEmail="";
          MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Le codes d'activation STOCK que vous avez introduit n'est pas valide.\n\nVeuillez vérifier votre saisie, il s'agit très certainement d'une faute de frappe.","CONTINUER");
        }
      }
      else {
        Options.registrationStock="";
        Options.registrationStockEmail="";
      }
    }
    else {
      kst=true;
    }

    // No module is active or newly valid: the cleared values are saved and the dialog closes
    // without any network call.
    if ((!kde) && (!kfa) && (!kco) && (!kli) && (!kst)) {
      // Rien à enregistrer....
      Options.propSave();
    }
    else {
      authentic=true;
      // && short-circuits, so once one module fails, isRegistrable is not called for the modules
      // after it. For example, if Devis fails, the Factures check is skipped and only one server
      // dialog appears.
      if (kde) authentic=authentic && isRegistrable(Options.registrationDevis,Options.registrationDevisEmail);
      if (kfa) authentic=authentic && isRegistrable(Options.registrationFactures,Options.registrationFacturesEmail);
      if (kco) authentic=authentic && isRegistrable(Options.registrationCommandes,Options.registrationCommandesEmail);
      if (kli) authentic=authentic && isRegistrable(Options.registrationLivraisons,Options.registrationLivraisonsEmail);
      if (kst) authentic=authentic && isRegistrable(Options.registrationStock,Options.registrationStockEmail);
    			
      // If any server check failed, all ten registration fields are cleared, not just the failing
      // module's, and CertifUser.revocation() runs before Options.propSave().
      if (!authentic) {
        Options.registrationDevis="";
        Options.registrationDevisEmail="";
        Options.registrationFactures="";
        Options.registrationFacturesEmail="";
        Options.registrationCommandes="";
        Options.registrationCommandesEmail="";
        Options.registrationLivraisons="";
        Options.registrationLivraisonsEmail="";
        Options.registrationStock="";
        Options.registrationStockEmail="";
        CertifUser.revocation();
        Options.propSave();
        MsgBox.ok(PZ.application,"Erreur...","OptionPane.errorIcon","Un ou plusieurs de vos codes d'accès ne peuvent être athentifiés.\n\nRecommencez la procédure et vérifiez les adresses e-mails associées à chaque code introduit.","Abandonner la procédure d'activation");
      }
      else {
        try {
          // Form table shared with MsgBox.onlineRegister; every key is seeded with an empty string
          // or Boolean.FALSE so the String and Boolean casts below find a value of the right type.
          Hashtable vars=new Hashtable();
          vars.put("SOCIETE","");
          vars.put("NOM","");
          vars.put("ADRESSE","");
          vars.put("CP","");
          vars.put("VILLE","");
          vars.put("PAYS","");
          vars.put("TEL","");
          vars.put("FAX","");
          vars.put("EMAIL","");
          vars.put("CFEMAIL","");
          vars.put("CONFIRM",Boolean.FALSE);
          boolean boucler=true;
          // Reopens the form with the same table until one pass validates, so the user's earlier
          // entries are shown again after each error.
          while (boucler) {
            MsgBox.onlineRegister(vars);
            // Nettoyage
            vars.put("SOCIETE",((String)vars.get("SOCIETE")).trim());
            vars.put("NOM",((String)vars.get("NOM")).trim());
            vars.put("ADRESSE",((String)vars.get("ADRESSE")).trim());
            vars.put("CP",((String)vars.get("CP")).trim());
            vars.put("VILLE",((String)vars.get("VILLE")).trim());
            vars.put("PAYS",((String)vars.get("PAYS")).trim());
            vars.put("TEL",((String)vars.get("TEL")).trim());
            vars.put("FAX",((String)vars.get("FAX")).trim());
            vars.put("EMAIL",((String)vars.get("EMAIL")).trim().toLowerCase());
            vars.put("CFEMAIL",((String)vars.get("CFEMAIL")).trim().toLowerCase());
            // Validation!
            boucler=false;
            boolean cond=false;
            String tmp1=(String)vars.get("NOM");
            if (tmp1.length()==0) {
              MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans le champ <b>Nom</b>.\n\n(Ce champ est obligatoire)\n\nVeuillez vérifier votre saisie.","Je vais corriger");
              boucler=true;
            }
            tmp1=(String)vars.get("ADRESSE");
            // The !boucler guards mean only the first missing required field is reported per pass,
            // in the order Nom, Adresse, CP, Ville, Pays.
            if ((!boucler) && (tmp1.length()==0)) {
              MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans le champ <b>Adresse</b>.\n\n(Ce champ est obligatoire)\n\nVeuillez vérifier votre saisie.","Je vais corriger");
              boucler=true;
            }
            tmp1=(String)vars.get("CP");
            if ((!boucler) && (tmp1.length()==0)) {
              MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans le champ <b>Code postal</b>.\n\n(Ce champ est obligatoire)\n\nVeuillez vérifier votre saisie.","Je vais corriger");
              boucler=true;
            }
            tmp1=(String)vars.get("VILLE");
            if ((!boucler) && (tmp1.length()==0)) {
              MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans le champ <b>Ville</b>.\n\n(Ce champ est obligatoire)\n\nVeuillez vérifier votre saisie.","Je vais corriger");
              boucler=true;
            }
            tmp1=(String)vars.get("PAYS");
            if ((!boucler) && (tmp1.length()==0)) {
              MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans le champ <b>Pays</b>.\n\n(Ce champ est obligatoire)\n\nVeuillez vérifier votre saisie.","Je vais corriger");
              boucler=true;
            }
            if (!boucler) {
              // Mail valide?
              tmp1=(String)vars.get("EMAIL");
              String tmp2=(String)vars.get("CFEMAIL");
              // E-mail must be non-empty and identical to its confirmation before the pattern is
              // even tried; otherwise cond stays false.
              if ((tmp1.length()>0) && (tmp1.equals(tmp2))) {
                // Vérification sommaire de l'e-mail
                Pattern p=Pattern.compile(".+@.+\\.[a-z]+");
                Matcher m=p.matcher(tmp1);
                cond=m.matches();
              }
            
              if (!cond) {
                MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans les champs <b>e-mail</b>.\n\n(Ces champs sont obligatoires et doivent être identique)\n\nVeuillez vérifier votre saisie.","Je vais corriger");
                boucler=true;
              }
            }
            if (!boucler) {
              // "Je certifie..." coché?
              Boolean confirm=(Boolean)vars.get("CONFIRM");
              // The certification checkbox is checked last, so it is only reported once all the
              // text fields pass.
              if (!confirm.booleanValue()) {
                MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Vous n'avez pas certifié que vos informations sont exactes.\n\nVeuillez vérifier vos informations et cocher la case \"<i>Je certifie</i>\"... en bas du formulaire.","Je vais corriger");
                boucler=true;
              }
            }
          }
          // Confirmation-only entries are removed so the upload carries a single EMAIL and no
          // checkbox flag.
          vars.remove("CFEMAIL");
          vars.remove("CONFIRM");
    			
          // The same date string is sent as DATE and, on success, stored as
          // Options.lastRegCheckDate.
          String regDate=Compta.toDate(new Date());
          vars.put("DATE",regDate);
          vars.put("BUID",Options.getBUID());
          vars.put("USER",PZ.userName);
          vars.put("BASE",PZ.baseName);
          vars.put("HOST",CertifUser.getHostName().trim().toUpperCase());
          vars.put("SYSTEM",System.getProperty("os.name")+" "+System.getProperty("os.version"));
          // ARCH here is only the OS architecture, without the JVM details sent by isRegistrable2.
          vars.put("ARCH",System.getProperty("os.arch"));
          vars.put("PATH",PZ.getUserDir());
          vars.put("EVDALOR_REV","7.1.1 - "+Options.revisionString);
    			
          // All five key/e-mail pairs are sent, including empty strings for modules left blank.
          vars.put("FA_KEY",Options.registrationFactures);
          vars.put("FA_MAIL",Options.registrationFacturesEmail);
          vars.put("DE_KEY",Options.registrationDevis);
          vars.put("DE_MAIL",Options.registrationDevisEmail);
          vars.put("CO_KEY",Options.registrationCommandes);
          vars.put("CO_MAIL",Options.registrationCommandesEmail);
          vars.put("LI_KEY",Options.registrationLivraisons);
          vars.put("LI_MAIL",Options.registrationLivraisonsEmail);
          vars.put("ST_KEY",Options.registrationStock);
          vars.put("ST_MAIL",Options.registrationStockEmail);
    			
          XmlGet xget=new XmlGet();
          xget.setConnectTimeOut(10000);
          xget.setReadTimeOut(30000);

          String xmlDocName="http://checkpoint.novabureau.example/register.php";

          // Reset so that only an explicit "#REGISTERED#" reply can leave it true.
          authentic=false;
    			
          if (xget.postDocument(xmlDocName,vars,(true))) {

            try {
              // Needs the first RESULT element to equal exactly "#REGISTERED#"; a missing element
              // throws into the catch below.
              authentic=xget.document.getElementsByTagName("RESULT").item(0).getFirstChild().getNodeValue().equals("#REGISTERED#");
              if (authentic) {
                // The SIGN text from the reply is kept in Options.regCertification and saved
                // together with the check date.
                Options.regCertification=xget.document.getElementsByTagName("SIGN").item(0).getFirstChild().getNodeValue();
                Options.lastRegCheckDate=regDate;
                Options.propSave();
                MsgBox.ok(PZ.application,"Activation Réussie...","OptionPane.lockIcon","<br><br><b>Le produit a été activé avec succès</b>...\n\n","Utiliser le logiciel");
              }
              else {
                // The three console tags tell the failures apart: W01 means a reply other than
                // registered, W02 means a parse error, and W03 means the post itself failed.
                System.out.println("Auth W01...");
              }
            } catch (Exception ex) {          
              System.out.println("Auth W02 ... "+ex.getMessage());
              authentic=false;
            }
          } else {
            System.out.println("Auth W03...");
            authentic=false;
          }
        } catch (Exception ex) {
          // Any exception in the form or upload stage, including a cast or trim on an unexpected
          // table value, ends here as a failed activation.
          authentic=false;
          MsgBox.ok(PZ.application,"Erreur...","OptionPane.errorIcon","Une erreur s'est produite durant la procédure d'activation.","Abandonner la procédure d'activation");
        }
      }
      // Also reached after the failed server check at the earlier branch, so that path clears the
      // fields again and shows this failure message as well.
      if (!authentic) {
        Options.registrationDevis="";
        Options.registrationDevisEmail="";
        Options.registrationFactures="";
        Options.registrationFacturesEmail="";
        Options.registrationCommandes="";
        Options.registrationCommandesEmail="";
        Options.registrationLivraisons="";
        Options.registrationLivraisonsEmail="";
        Options.registrationStock="";
        Options.registrationStockEmail="";
        CertifUser.revocation();
        Options.propSave();
        MsgBox.ok(PZ.application,"Echec de l'activation...","OptionPane.errorIcon","L'activation du produit a échouée...\n\nSi vous avez commis une erreur, vous pouvez recommencer la procédure d'activation.\n\nN'oubliez pas de vérifier votre connexion internet et la configuration de votre pare-feu de manière à permettre au logiciel NovaBureau de pouvoir envoyer et recevoir des informations sur internet.\n\nPour plus d'informations, consultez notre wiki gratuite:\n\n<b>http://wiki.novabureau.example</b>\n\n","Continuer");
      }
    }
    // Every path, whether successful or failed, closes the dialog.
    cancel();
  }


  /**
   * Shows two consecutive warnings about a locked activation code, inserting the module name given
   * in type into both texts.
   */
  void AlertAbuse(String type) {
    MsgBox.ok(PZ.application,"CODE D'ACTIVATION VERROUILLE...","OptionPane.warningIcon","Le code d'activation "+type+" que vous avez introduit est verrouillé et ne peut plus être utilisé.\n\nCeci est conforme aux conditions de votre contrat de licence:\n\n1) Vous ne pouvez utiliser un code d'activation qu'une seule fois pour activer un seul accès ; 2) Enregistrez une nouvelle licence pour utiliser cette application.","CONTINUER");
    MsgBox.ok(PZ.application,"UTILISATION ABUSIVE...","OptionPane.warningIcon","Selon votre accord de licence, vous devez enregistrer un code d'activation "+type+" différent pour chaque accès à une base de données.","CONTINUER");
  }

  /**
   * Runs when the window is closed with its close control: each module whose check is false has
   * its stored key and e-mail cleared, so a partly typed but unactivated code is not kept.
   */
  void this_windowClosing(WindowEvent e) {
    if (!PZ.checkLicence(1)) {
      Options.registrationFactures="";
      Options.registrationFacturesEmail="";
      // Options.propSave() is called once per cleared module, so up to five times in one close.
      Options.propSave();
    }
    if (!PZ.checkLicence(2)) {
      Options.registrationDevis="";
      Options.registrationDevisEmail="";
      Options.propSave();
    }
    if (!PZ.checkLicence(5)) {
      Options.registrationCommandes="";
      Options.registrationCommandesEmail="";
      Options.propSave();
    }
    if (!PZ.checkLicence(6)) {
      Options.registrationLivraisons="";
      Options.registrationLivraisonsEmail="";
      Options.propSave();
    }
    if (!PZ.checkLicence(3)) {
      Options.registrationStock="";
      Options.registrationStockEmail="";
      Options.propSave();
    }
    // Disposes the dialog after clearing, so closing through the window control ends the same way
    // as the button path.
    cancel();
  }

  /**
   * Replaces upper-case 'O' with '0' and 'I' with '1' and drops whitespace. For example "AB O1 I2"
   * becomes "AB0112"; lower-case letters are not changed, which is why callers upper-case first.
   */
  String Autocorrect(String s) {
    String res="";
    for (int i=0;i<s.length();i++) {
      char c=s.charAt(i);
      if (c=='O') c='0';
      if (c=='I') c='1';
      // Whitespace anywhere in the key, not just at the ends, is removed.
      if (!Character.isWhitespace(c)) res+=c;
    }
    return res;
  }



  /**
   * Forwards windowClosing to this_windowClosing on the dialog given at construction.
   */
  private class RegistrationDialog_this_windowAdapter extends WindowAdapter {
    RegistrationDialog adaptee;
    RegistrationDialog_this_windowAdapter(RegistrationDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent e) {
      adaptee.this_windowClosing(e);
    }
  }

  /**
   * Forwards button clicks to button1_actionPerformed.
   */
  private class RegistrationDialog_button1_actionAdapter implements ActionListener {
    RegistrationDialog adaptee;

    RegistrationDialog_button1_actionAdapter(RegistrationDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.button1_actionPerformed(e);
    }
  }

  /**
   * Banner click opens the store page in the system browser through NativeOSI, the same page as
   * the lower header image.
   */
  public void jLabel3_actionPerformed(ActionEvent e) {
    NativeOSI natif=new NativeOSI();
    natif.browseURL("http://www.novabureau.example/store.php");
  }

  /**
   * Forwards banner actions to jLabel3_actionPerformed.
   */
  private class RegistrationDialog_jLabel3_actionAdapter implements ActionListener {
    private RegistrationDialog adaptee;
    RegistrationDialog_jLabel3_actionAdapter(RegistrationDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jLabel3_actionPerformed(e);
    }
  }
  /**
   * Click on the lower header image opens the same store page as the banner.
   */
  private void jLabel4_mouseClicked(MouseEvent e) {
    NativeOSI natif=new NativeOSI();
    natif.browseURL("http://www.novabureau.example/store.php");
  }

  /**
   * The hand cursor is set on the whole dialog, not the label, and mouseExited restores the
   * default cursor.
   */
  private void jLabel4_mouseEntered(MouseEvent e) {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  private void jLabel4_mouseExited(MouseEvent e) {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  
}
