/*
 * Modal Swing dialog that writes a tab-separated text file with one row per client who has an
 * invoice dated within a chosen period. The user picks the output path and the start and end
 * dates; leaving a date field, or pressing Enter in it, rewrites it through Compta.parseDate and
 * Compta.toDate. The Export button starts a background thread that scans every document in
 * PZ.factures. It keeps invoice-type documents whose yyyymmdd date falls in the range, collects
 * their client ids in a CheckIndex and asks once per country name for a two-letter ISO code. A
 * second pass reads each collected client from PZ.clients, cuts its fields to fixed widths and
 * adds a row under a 22-column header, then writes the whole text in Cp1252 with CRLF line ends.
 * openDialog only builds and centres the dialog; the caller must still make it visible.
 */
package evdalor.ximport;

import evdalor.CheckIndex;
import evdalor.Client;
import evdalor.Compta;
import evdalor.DbFactures;
import evdalor.Facture;
import evdalor.GlassBarButton;
import evdalor.MsgBox;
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
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ProgressMonitor;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class PowerPartners_clients_Dialog extends JDialog 
{

  /**
   * Builds a modal dialog owned by PZ.application and centres its preferred size on the
   * application frame: a 400-wide dialog on a 1000-wide frame at x=100 goes to x=400. It does not
   * call setVisible, so the caller shows it, and with modal true that call blocks until the dialog
   * closes.
   */
  public static PowerPartners_clients_Dialog openDialog()
  {
    PowerPartners_clients_Dialog xdial = new PowerPartners_clients_Dialog(PZ.application,"Outil d'exportation du journal de ventes",true);
    Dimension xDialSize   = xdial.getPreferredSize();
    Dimension xDialfrmSize= PZ.application.getSize();
    Point     xDialloc    = PZ.application.getLocation();
    xdial.setLocation( (xDialfrmSize.width -xDialSize.width )/2+xDialloc.x, 
                       (xDialfrmSize.height-xDialSize.height)/2+xDialloc.y);
    return xdial;
  }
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
   * Output file path; jbInit2 replaces the jbInit placeholder with a path in the user's home
   * directory.
   */
  MyJTextField jTextField1 = new MyJTextField();
  JButton jButton3 = new JButton();
  Border border2 = BorderFactory.createEmptyBorder(0,0,0,4);
  Border border3 = BorderFactory.createEmptyBorder(0,0,4,0);
  JLabel jLabel4 = new JLabel();
  /**
   * Start date of the export range, read through Compta.parseDate when the export thread starts.
   */
  MyJTextField jTextField4 = new MyJTextField();
  JLabel jLabel6 = new JLabel();
  /**
   * End date of the export range; if it is earlier than the start date, the export swaps the two.
   */
  MyJTextField jTextField5 = new MyJTextField();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JPanel jPanel6 = new JPanel();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  JPanel jPanel7 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel8 = new JPanel();
  /**
   * Note label placed in jPanel8 inside jPanel4, which jbInit sets invisible; PZ.compatibleGfx is
   * applied to the graphics before the standard label painting.
   */
  JLabel jLabel17 =new JLabel()
   {
     public void paintComponent(Graphics g)
     { Graphics2D g2 = (Graphics2D)g;
       PZ.compatibleGfx(g2);
       super.paintComponent(g);
     }
   };
  Border border4 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.orange,2),BorderFactory.createEmptyBorder(3,3,3,3));
  Border border5 = BorderFactory.createEmptyBorder(4,0,4,0);
  JPanel jPanel9 = new JPanel();
  JPanel jPanel10 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  /**
   * Description label under the date fields, painted the same way as jLabel17.
   */
  JLabel jLabel18 = new JLabel()
   {
     public void paintComponent(Graphics g)
     { Graphics2D g2 = (Graphics2D)g;
       PZ.compatibleGfx(g2);
       super.paintComponent(g);
     }
   };

  /**
   * Runs jbInit for the layout, then jbInit2 for the default values, then pack, so the preferred
   * size is settled before openDialog centres the dialog. Any exception during construction is
   * only printed, which leaves a partly built dialog.
   */
  public PowerPartners_clients_Dialog(Frame owner, String title, boolean modal)
  {  super(owner, title, modal);
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      jbInit2();
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Creates a non-modal dialog owned by a new blank Frame instead of PZ.application.
   */
  public PowerPartners_clients_Dialog()
  {
    this(new Frame(), "PowerPartners_clients_Dialog", false);
  }

  /**
   * Runs after jbInit, so these values replace the placeholder texts set there. The path defaults
   * to PPCLIENTS.TXT in the user.home directory, or in "." if that property is missing. The date
   * range defaults to the first and last day of the current month.
   */
  private void jbInit2() throws Exception
  { jTextField1.setText(System.getProperty("user.home",".")+File.separator+"PPCLIENTS.TXT");
    jTextField4.setText(Compta.toDate(Compta.getFirstDayOfMonth(new Date())));
    jTextField5.setText(Compta.toDate(Compta.getLastDayOfMonth(new Date())));
  }


  /**
   * Builds the component tree: a title bar at the top, a single Fichier tab and a bottom bar. The
   * tab holds the file row, the two date rows and a description; the bottom bar holds the
   * standard-name label and the Export and Close buttons. Fields declared later in the source,
   * such as jPanel11 and borderLayout5, are already set here because all field initializers run
   * before the constructor body.
   */
  private void jbInit() throws Exception
  {
    // Replaces the field's two-pixel border with a one-pixel one before jLabel17 and jLabel18 take
    // it, so both labels get the one-pixel version.
    border4 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.orange,1),BorderFactory.createEmptyBorder(4,4,4,4));
    panel1.setLayout(borderLayout1);
    getContentPane().setLayout(borderLayout2);
    setSize(new Dimension(741, 562));
    jButton1.setText("Exporter");
    jButton1.addActionListener(new PowerPartners_clients_Dialog_jButton1_actionAdapter(this));
    jButton2.setText("Fermer");
    jButton2.addActionListener(new PowerPartners_clients_Dialog_jButton2_actionAdapter(this));
    jPanel1.setLayout(borderLayout5);
    borderLayout1.setHgap(4);
    borderLayout1.setVgap(4);
    jTabbedPane1.setBorder(border1);
    jLabel2.setBorder(border2);
    jLabel2.setText("Fichier");
    jTextField1.setMinimumSize(new Dimension(320, 19));
    jTextField1.setPreferredSize(new Dimension(320, 19));
    jTextField1.setText("PPCLIENTS.TXT");
    jButton3.setText("Sélectionner");
    jButton3.addActionListener(new PowerPartners_clients_Dialog_jButton3_actionAdapter(this));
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
    jTextField4.addActionListener(new PowerPartners_clients_Dialog_jTextField4_actionAdapter(this));
    jTextField4.addFocusListener(new PowerPartners_clients_Dialog_jTextField4_focusAdapter(this));
    jLabel6.setMaximumSize(new Dimension(168, 14));
    jLabel6.setMinimumSize(new Dimension(168, 14));
    jLabel6.setPreferredSize(new Dimension(168, 14));
    jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel6.setHorizontalTextPosition(SwingConstants.RIGHT);
    jLabel6.setText("Date de fin");
    jTextField5.setMinimumSize(new Dimension(100, 19));
    jTextField5.setPreferredSize(new Dimension(100, 19));
    jTextField5.setText("jTextField5");
    jTextField5.addActionListener(new PowerPartners_clients_Dialog_jTextField5_actionAdapter(this));
    jTextField5.addFocusListener(new PowerPartners_clients_Dialog_jTextField5_focusAdapter(this));
    jPanel4.setLayout(borderLayout3);
    jPanel4.setVisible(false);
    jPanel5.setLayout(flowLayout3);
    jPanel6.setLayout(flowLayout4);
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
    jLabel18.setText("<html><p>Cet outil vous permet d'exporter la liste des clients liés à des ventes entre deux dates vers un fichier PPCLIENTS.TXT récupérable par le logiciel Powerpartners.</p></html>");
    jLabel18.setVerticalAlignment(SwingConstants.TOP);
    jLabel18.setVerticalTextPosition(SwingConstants.TOP);
    jLabel19.setBorder(border6);
    jLabel19.setText("Normalisation : PowerPartners");
    getContentPane().add(panel1, BorderLayout.CENTER);
    jLabel1.setFont(new java.awt.Font("Dialog", 1, 18));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    panel1.setMinimumSize(new Dimension(600, 400));
    panel1.setPreferredSize(new Dimension(600, 500));
    panel1.add(jLabel1, BorderLayout.NORTH);
    jPanel11.add(jButton1);
    jPanel11.add(jButton2);
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "Fichier");
    jPanel9.add(jLabel4);
    jPanel9.add(jTextField4);
    jPanel9.add(jLabel6);
    jPanel9.add(jTextField5);
    jPanel7.add(jPanel5);
    jPanel7.add(jPanel6);
    jPanel4.add(jPanel8, BorderLayout.SOUTH);
    jPanel8.add(jLabel17);
    jPanel3.add(jLabel2, null);
    jPanel3.add(jTextField1, null);
    jPanel3.add(jButton3, null);
    jPanel4.add(jPanel7, BorderLayout.CENTER);
    panel1.add(jPanel1,  BorderLayout.SOUTH);
    jPanel2.add(jPanel3, BorderLayout.NORTH);
    jPanel2.add(jPanel9, BorderLayout.CENTER);
    jPanel2.add(jPanel10, BorderLayout.SOUTH);
    jPanel10.add(jLabel18);
    jPanel1.add(jPanel11, BorderLayout.EAST);
    jPanel1.add(jLabel19,BorderLayout.CENTER);
    jLabel1.setText("Outil d'exportation clients : PPCLIENTS.TXT");
  }

  /**
   * Close only disposes the dialog; with DISPOSE_ON_CLOSE, the window's close box does the same.
   */
  public void jButton2_actionPerformed(ActionEvent e)
  {  dispose(); }


  /**
   * Opens a save-mode file dialog. If the user cancels, getFile or getDirectory is null and the
   * current path is kept; otherwise the directory and the file name are joined into the path
   * field.
   */
  public void jButton3_actionPerformed(ActionEvent e)
  { FileDialog fdial = new FileDialog(this,"Choisir un fichier...", FileDialog.SAVE);
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    if ((drn==null)||(fln==null)) return;
    jTextField1.setText(drn+fln);
  }

  /**
   * Parses the start date text and formats it back, so the field shows the same text that the
   * export will later parse.
   */
  public void jTextField4_focusLost(FocusEvent e)
  { String t = jTextField4.getText();
    t = Compta.toDate( Compta.parseDate(t));
    jTextField4.setText(t);
  }

  public void jTextField5_focusLost(FocusEvent e)
  { String t = jTextField5.getText();
    t = Compta.toDate( Compta.parseDate(t));
    jTextField5.setText(t);
  }

  /**
   * Enter in the field reformats it in the same way; the event argument is not used, so null is
   * passed.
   */
  public void jTextField4_actionPerformed(ActionEvent e)
  { jTextField4_focusLost(null); }

  public void jTextField5_actionPerformed(ActionEvent e)
  { jTextField5_focusLost(null); }

  /**
   * Accented lowercase vowels grouped by base letter, looked up by normalizeChar.
   */
  private static String norm_E = "éèêë";
  private static String norm_A = "àáâäã";
  private static String norm_I = "íìîïĩ";
  private static String norm_O = "óòôöõ";
  private static String norm_U = "úùûüũ";

  private char normalizeChar(char c)
  {
    if (c<' '&&c>'~')
    { String cs = (""+c).toLowerCase();
      if (norm_E.indexOf(cs)>=0)      cs="e";
      else if (norm_A.indexOf(cs)>=0) cs="a";
      else if (norm_I.indexOf(cs)>=0) cs="i";
      else if (norm_O.indexOf(cs)>=0) cs="o";
      else if (norm_U.indexOf(cs)>=0) cs="u";
      else if (c<' '||c>'~') cs=" ";
      return cs.toUpperCase().charAt(0);
    }
    else return Character.toUpperCase(c);
  }


  private static StringBuffer normalizeString_tmp = new StringBuffer();
  /**
   * Uppercases each character through normalizeChar and trims the result. Each call builds its
   * result in its own buffer.
   */
  private String normalizeString(String s)
  {
   StringBuffer tmp = new StringBuffer();
   for (int i=0; i<s.length(); i++)
     tmp.append( normalizeChar(s.charAt(i)) );
   return tmp.toString().trim();
  }

  private static StringBuffer spaceString_tmp = new StringBuffer();
  /**
   * Returns len spaces, or an empty string when len is zero or negative. It reuses one static
   * buffer shared by every instance and cleared with setLength(0) on each call.
   */
  private String spaceString(int len)
  {
   String res = "";
   if (len>0)
   { spaceString_tmp.setLength(0);
     for (int i=0; i<len; i++) spaceString_tmp.append(' ');
     res = spaceString_tmp.toString();
   }
   return res;
  }

  /**
   * Left-aligns the text in a field of len characters: the normalized text is padded with len
   * spaces and cut to len. So "ab" with len 4 gives "AB  ", and a longer text keeps only its first
   * len characters. A negative len makes substring throw.
   */
  private String align_left(String src, int len)
  { String res = spaceString(len);
    return (normalizeString(src)+res).substring(0,len);
  }

  /**
   * Right-aligns the text: len spaces go before the normalized text and the last len characters
   * are kept. So "ab" with len 4 gives "  AB", while "abcdef" with len 4 keeps "CDEF".
   */
  private String align_right(String src, int len)
  { String res = spaceString(len);
    res = res + normalizeString(src);
    return res.substring(res.length()-len, res.length());
  }

  /**
   * Same as align_right but pads with zeros: "7" with len 2 gives "07". With len zero the result
   * is empty, because substring(length, length) returns an empty string.
   */
  private String align_rightZ(String src, int len)
  { String res = "";
    if (len>0)
    { StringBuffer zeros = new StringBuffer();
      for (int i=0; i<len; i++) zeros.append('0');
      res = zeros.toString();
    }
    res = res + normalizeString(src);
    return res.substring(res.length()-len, res.length());
  }

  /**
   * Formats a date as day/month/year, with day and month padded to two digits and the year left
   * unpadded. The parts come from Compta.jour, mois and annee applied to the text from
   * Compta.toDate.
   */
  private String toDate(Date d)
  { String sd=Compta.toDate(d);
    return align_rightZ(Integer.toString(Compta.jour(sd)),2)+"/"+
           align_rightZ(Integer.toString(Compta.mois(sd)),2)+"/"+
           Integer.toString(Compta.annee(sd));
  }

  /**
   * Builds an eight-character yyyymmdd key. Every part is zero-padded, so plain String.compareTo
   * orders these keys by date, and the export's range test depends on this. For example, within
   * one year, month 3 day 9 ends in "0309", which sorts before month 11 day 1 ending in "1101".
   */
  private String toXDate(Date d)
  { String sd=Compta.toDate(d);
    return align_rightZ(Integer.toString(Compta.annee(sd)),4)+
           align_rightZ(Integer.toString(Compta.mois(sd)),2)+
           align_rightZ(Integer.toString(Compta.jour(sd)),2);
  }

  private static StringBuffer appendRec_tmp = new StringBuffer();
  /**
   * Formats one tab-separated record of document, account and label, ending in CRLF; the label is
   * normalized and each ';' becomes ','. The text is built in a static buffer shared by all
   * instances and reset on each call.
   */
  private String appendRec(String xdoc, String cpt, String libel)
  { String res = "";
    char sep = '\t';
    String nl = "\r\n";
    appendRec_tmp.setLength(0);
    appendRec_tmp
      .append(xdoc)             .append(sep)
      .append(cpt)              .append(sep)
      .append(normalizeString(libel).replace(';',','))
      .append(nl);
    res = appendRec_tmp.toString();
    return res;
  }

  /**
   * Splits source at the first delim into a head and the rest, both trimmed. A delim and a space
   * are added first, so the newline split always gives at least two pieces when
   * Options.replaceCSeq maps each delim to a newline. "A{N}B{N}C" gives the pieces A, B, C and a
   * lone space, so the result is {"A", "B{N}C"}; the loop stops before the last piece, which drops
   * the added space. With no delim, as in "A", the second element is empty.
   */
  private String[] dualSplit(String source, String delim)
  { String []res = new String[2];
    String []tmp = Options.replaceCSeq(source+delim+" ",delim,"\n").split("\n");
    res[0]=tmp[0].trim();
    res[1]=tmp[1].trim();
    for (int i=2; i<tmp.length-1; i++) res[1]+=delim+tmp[i].trim();
    return res;
  }
  
  /**
   * Cuts s to at most max characters and returns shorter strings unchanged; the export uses it to
   * fit each field to its column width.
   */
  private final static String Trunc(String s, int max)
  { return s.length()>max ? s.substring(0,max) : s; }
  
  /**
   * Reads the form and runs the whole export on a new thread, so this handler returns at once. If
   * the end date is before the start date, the two are swapped so the range is never inverted.
   */
  public void jButton1_actionPerformed(ActionEvent e)
  { final PowerPartners_clients_Dialog myself = this;
    Thread Coala_thread = new Thread()
    { public void run()
      {
        String filePath = jTextField1.getText();
        Date debdate = Compta.parseDate(jTextField4.getText());
        Date findate = Compta.parseDate(jTextField5.getText());
        if (findate.before(debdate)) // Invert
        { Date tmp=debdate; debdate=findate; findate=tmp;
        }
        String xdeb = toXDate(debdate);
        String xfin = toXDate(findate);

        final int COMPTES  = 2;
        final int LIGNES   = 1;

        DbFactures dbf = PZ.factures;
        Vector allfacts = dbf.getAllFactures();
        // The progress range is the document count; with both delays set to zero, the monitor can
        // pop up as soon as progress is reported.
        ProgressMonitor pm = new ProgressMonitor(myself,"Exportation en cours...","Veuillez patienter...",0,allfacts.size());
        pm.setMillisToDecideToPopup(0);
        pm.setMillisToPopup(0);
        pm.setProgress(0);
        pm.setNote("Recherche en cours...");
        StringBuffer appendRec2_tmp = new StringBuffer();
        StringBuffer appendRec1_tmp = new StringBuffer();
        // cindex collects the client ids to export; iso maps each normalized country name to the
        // code the user chose.
        CheckIndex cindex = new CheckIndex();
        Hashtable iso = new Hashtable();
        int item = 0;

        // identifier éléments
        for (int i=0; i<allfacts.size(); i++)
        { Facture f = (Facture)allfacts.elementAt(i);
          pm.setProgress(i);
          // Cancelling sets i to the size, so the loop ends after the current document, and the
          // isCanceled check below then skips writing the file.
          if (pm.isCanceled())
            i=allfacts.size();
          // Only invoice-type documents count. Their date becomes the same yyyymmdd key as the
          // bounds, so the two comparisons form an inclusive range test.
          if (f.getDocType()==Facture.TYPE_FACTURE)
          { String cdoc = toXDate(f.getFastDate());
            if (cdoc.compareTo(xdeb)>=0 && cdoc.compareTo(xfin)<=0)
            { cindex.addLongKey( f.getIdClient() );

              // ask once per country for the ISO code to export
              String pays = PZ.clients.selectFromId(f.getIdClient()).getPays().toUpperCase().trim();
              // The country key is uppercased and trimmed, and an empty country becomes NON
              // DEFINI. The second pass builds the key the same way, so its lookup finds the code
              // stored here. A cancelled or blank answer falls back to ZZ; other answers are
              // uppercased and trimmed but their length is not checked.
              String piso = "ZZ";
              if (pays.length()==0) pays="NON DEFINI";
              // The prompt appears only the first time a country key is met, because the answer is
              // stored in iso even when it is ZZ.
              if (iso.get(pays)==null)
              { String res = MsgBox.prompt(
                   PZ.application, "Code ISO du pays",  "OptionPane.questionIcon",
                   "Indiquez le code ISO à utiliser pour le pays:\n"+pays+"\nEn 2 lettres MAJUSCULES...","");
                if (res!=null && res.length()>0) piso=res.toUpperCase().trim();
                if (piso.length()==0) piso="ZZ";
                iso.put(pays,piso);
              }


              pm.setNote(cindex.size()+" éléments trouvés...");
            }
          }
        }

        // assembler le résultat
        char sep = '\t';
        // Rows use tab separators and CRLF ends; the header names 22 columns, and each client row
        // below fills them in the same order.
        String nl = "\r\n";
        // Nothing is written when the user cancelled during the scan.
        if (!pm.isCanceled())
        { pm.setNote("Enregistrement du fichier...");

          // générer les en-têtes
          String head =
            "f_deliv_inv"  +sep+"id_no"    +sep+"adrs_no"  +sep+"name_1"+sep+"c_group" +sep+
            "ref_alpha"    +sep+"name_2"   +sep+"adrs"     +sep+"adrs_2"+sep+"zip_code"+sep+
            "place"        +sep+"c_ctry"   +sep+"phone_no" +sep+"fax_no"+sep+"c_denom" +sep+
            "telex_no"     +sep+"e_mail"   +sep+"f_cust_on_the_web"      +sep+"web_id" +sep+
            "web_password" +sep+"vat_no"   +sep+"company_reg_no"                       +nl;

          // Rows are added to compil in cindex order, and the header is put in front after the
          // loop.
          String compil = "";
          Client cl;
          for (int i=0; i<cindex.size(); i++)
          { cl = PZ.clients.selectFromId(cindex.keyAt(i));

            // Denomination and address may hold a {N} marker: the part before it fills name_1 and
            // adrs, and the rest fills name_2 and adrs_2. Only the text before the first comma of
            // the email field is exported.
            String []denoms = dualSplit(cl.getDenomination(),"{N}");
            String []adrs   = dualSplit(cl.getAdresse()     ,"{N}");
            String pays= cl.getPays().toUpperCase().trim();
            String []emails= dualSplit(cl.getEmail(),",");
            // The VAT number keeps only digits and uppercase letters, and company_reg_no is that
            // value without its first two characters. So "be 123.456" gives vat_no BE123456 and
            // company_reg_no 123456. Empty values are exported as "-".
            String tva = CTVA(cl.getTva().toUpperCase()).trim();
            String nentr= (tva.length()>2 ? tva.substring(2,tva.length()) : tva).trim();
            if (tva.length()==0) tva="-";
            if (nentr.length()==0) nentr="-";
            if (pays.length()==0) pays="NON DEFINI";


            // Each row follows the header's column order, with the fixed values F, 0 and C, an
            // empty c_denom, 0 and empty web fields. name_1 and ref_alpha both come from the first
            // denomination part, cut to 35 and 20 characters.
            compil += "F"+sep+                    // f_deliv_inv
                      Long.toString(cl.getId())+sep+  // id_no
                      "0"+sep+                    // adrs_no
                      Trunc(denoms[0],35)+sep+    // name_1
                      "C"+sep+                    // c_group
                      Trunc(denoms[0],20)+sep+    // ref_alpha
                      Trunc(denoms.length>1 ? denoms[1] : "",35)+sep+  // name_2

                      Trunc(adrs[0],35)+sep+      // adrs
                      Trunc(adrs.length>1 ? adrs[1] : "",35)+sep+      // adrs_2
                      Trunc(cl.getCodepostal(),8)+sep+    // zip_code
                      Trunc(cl.getLocalite(),20)+sep+     // place
                      (String)iso.get(pays)+sep+          // c_ctry
                      Trunc(cl.getTelephone1(),22)+sep+   // phone_no
                      Trunc(cl.getFax(),22)+sep+          // fax
                      ""+sep+                             // c_denom
                      Trunc(cl.getTelephone2(),22)+sep+   // telex_no
                      Trunc(emails[0],50)+sep+                 // email
                      "0"+sep+                            // f_cust_on_the_web
                      ""+sep+                         // web_id
                      ""+sep+                         // web_password
                      tva+sep+                             // vat_no
                      nentr+                        // company_reg_no
                      nl;

          }
          compil = head + compil;

          // The whole file text is also printed to standard output between BEGIN and END markers.
          System.out.println("BEGIN PPCLIENTS.TXT:");
          System.out.print(compil);
          System.out.println("END   PPCLIENTS.TXT:");

          // enregistrer le fichier
          try
          { RandomAccessFile file = new RandomAccessFile(filePath, "rw");
            try {
            file.setLength(0);
            file.write(compil.getBytes("Cp1252"));
            } finally { file.close(); }
            System.out.println("Save to : "+filePath+" [OK]...");
            // On both the success and failure paths, the monitor is closed before the message box
            // appears.
            pm.close();
            JOptionPane.showMessageDialog(myself,
              "L'exportation s'est terminée avec succès.",
              "Exportation PPCLIENTS.TXT",
              JOptionPane.INFORMATION_MESSAGE);
          }catch(Exception ex) {
           // Any failure to open, encode or write the file is printed and reported with one
           // generic error message.
           ex.printStackTrace();
           pm.close();
           JOptionPane.showMessageDialog(myself,
             "Une erreur s'est produite lors de l'exportation.",
             "Exportation PPCLIENTS.TXT",
             JOptionPane.ERROR_MESSAGE);
          }

        }
      }
    };
    // Starting the thread returns at once; the export reports its result through its own message
    // boxes.
    Coala_thread.start();
  }

  /**
   * Keeps only characters found in mask and drops spaces, dots and lowercase letters, so callers
   * uppercase the text first; "BE 123.456" yields "BE123456".
   */
  private final static String CTVA(String s)
  { String s1 = "";
    String mask = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    char c;
    for (int i=0; i<s.length(); i++)
    { c = s.charAt(i);
      if (mask.indexOf(c)>=0) s1=s1+c;
    }
    return s1;
  }

  /**
   * Holds the Export and Close buttons, placed east of jLabel19 in jPanel1.
   */
  JPanel jPanel11 = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  JLabel jLabel19 = new JLabel();
  Border border6 = BorderFactory.createEmptyBorder(4,4,4,4);
  ButtonGroup buttonGroup1 = new ButtonGroup();
  Border border7 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  Border border8 = new TitledBorder(border7,"Export multi-formats");
    
    
 /**
  * Forwards clicks on the Sélectionner button to jButton3_actionPerformed.
  */
 private class PowerPartners_clients_Dialog_jButton3_actionAdapter implements java.awt.event.ActionListener
 {
   private PowerPartners_clients_Dialog adaptee;

   PowerPartners_clients_Dialog_jButton3_actionAdapter(PowerPartners_clients_Dialog adaptee)
   {
     this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
     adaptee.jButton3_actionPerformed(e);
   }
 }

 /**
  * Forwards clicks on the Fermer button to jButton2_actionPerformed.
  */
 private class PowerPartners_clients_Dialog_jButton2_actionAdapter implements java.awt.event.ActionListener
 {
   private PowerPartners_clients_Dialog adaptee;

   PowerPartners_clients_Dialog_jButton2_actionAdapter(PowerPartners_clients_Dialog adaptee)
   {
     this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
     adaptee.jButton2_actionPerformed(e);
   }
 }

  /**
   * Reformats the start date when its field loses focus.
   */
  private class PowerPartners_clients_Dialog_jTextField4_focusAdapter extends java.awt.event.FocusAdapter
  {
    private PowerPartners_clients_Dialog adaptee;

    PowerPartners_clients_Dialog_jTextField4_focusAdapter(PowerPartners_clients_Dialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void focusLost(FocusEvent e)
    {
      adaptee.jTextField4_focusLost(e);
    }
  }


 /**
  * Reformats the end date when its field loses focus.
  */
 private class PowerPartners_clients_Dialog_jTextField5_focusAdapter extends java.awt.event.FocusAdapter
 {
   private PowerPartners_clients_Dialog adaptee;

   PowerPartners_clients_Dialog_jTextField5_focusAdapter(PowerPartners_clients_Dialog adaptee)
   {
     this.adaptee = adaptee;
   }

   public void focusLost(FocusEvent e)
   {
     adaptee.jTextField5_focusLost(e);
   }
 }

 /**
  * Forwards Enter in the start date field to jTextField4_actionPerformed.
  */
 private class PowerPartners_clients_Dialog_jTextField4_actionAdapter implements java.awt.event.ActionListener
 {
   private PowerPartners_clients_Dialog adaptee;

   PowerPartners_clients_Dialog_jTextField4_actionAdapter(PowerPartners_clients_Dialog adaptee)
   {
     this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
     adaptee.jTextField4_actionPerformed(e);
   }
 }

 /**
  * Forwards Enter in the end date field to jTextField5_actionPerformed.
  */
 private class PowerPartners_clients_Dialog_jTextField5_actionAdapter implements java.awt.event.ActionListener
 {
   private PowerPartners_clients_Dialog adaptee;

   PowerPartners_clients_Dialog_jTextField5_actionAdapter(PowerPartners_clients_Dialog adaptee)
   {
     this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
     adaptee.jTextField5_actionPerformed(e);
   }
 }

 /**
  * Forwards the Exporter button to jButton1_actionPerformed, which starts the export thread.
  */
 private class PowerPartners_clients_Dialog_jButton1_actionAdapter implements java.awt.event.ActionListener
 {
   private PowerPartners_clients_Dialog adaptee;

   PowerPartners_clients_Dialog_jButton1_actionAdapter(PowerPartners_clients_Dialog adaptee)
   {
     this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
     adaptee.jButton1_actionPerformed(e);
   }
 }
}
