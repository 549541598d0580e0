/*
 * Builds a Swing window that shows HTML pages in a PageEditorPane nested inside a zoomable
 * PreviewEditorPane and a scroll pane, and prints the page or writes it to a PDF through
 * PrintableEditorPane. jbInit lays out the components and wires each button, menu item and the
 * address field to a small private adapter class that forwards the event to a package-private
 * handler on this frame. Link clicks push the current URL onto the shared stack stk and the back
 * button pops it, with checkRetour called after each change so the button is enabled only while
 * the stack has entries. When the window opens, the first argument in Viewer.myargs is loaded if
 * present, otherwise a generated test table. Viewer.pluged decides whether closing or quitting
 * disposes this frame or ends the JVM.
 */
package evdalor.pageeditor;

import evdalor.MyJTextField;
import evdalor.Options;
import evdalor.html.HtmlBase;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;

/*
* <p>Ce JFrame permet d'afficher un document HTML ainsi que d'imprimer un document sur une imprimante,<br>
*    celui-ci utilise une <var>PageEditorPane</var>, composant d'affichage et d impression de ce projet.</p>
*
*/

public class Cadre1 extends JFrame {
  /**
   * Root panel with a BorderLayout: address field to the north, scroll pane in the center, button
   * row to the south.
   */
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Anonymous subclass whose three mouse callbacks only print the command string they receive to
   * standard output; they do not navigate or change any state.
   */
  PageEditorPane jEditorPane1 = new PageEditorPane() {
    public void onMouseClick(String commande, MouseEvent e) {
      System.out.println("EVENT: onMouseClick = " + commande);
    }
    public void onMouseDoubleClick(String commande, MouseEvent e) {
      System.out.println("EVENT: onMouseDoubleClick = " + commande);
    }
    public void onMouseRightClick(String commande, MouseEvent e) {
      System.out.println("EVENT: onMouseRightClick = " + commande);
    }
  };
  String filePath = new String();
  int debugCNT = 0;
  /**
   * Raw stack of previously shown page URLs. A URL is pushed before a hyperlink is followed and
   * popped by the back button, so the top is always the most recent page left by a link.
   */
  Stack stk = new Stack();
  JButton jButton1 = new JButton();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu jMenu1 = new JMenu();
  JMenuItem jMenuItem1 = new JMenuItem();
  JMenuItem jMenuItem2 = new JMenuItem();
  MyJTextField jLabel1 = new MyJTextField();
  BorderLayout borderLayout1 = new BorderLayout();
  Border border2;
  TitledBorder titledBorder1;
  JButton jButton2 = new JButton();
  JMenu jMenu2 = new JMenu();
  JMenuItem jMenuItem3 = new JMenuItem();
  JButton jButton3 = new JButton();
  JMenu jMenu3 = new JMenu();
  JMenuItem jMenuItem4 = new JMenuItem();
  JMenuItem jMenuItem5 = new JMenuItem();
  /**
   * Container that scales its content; the zoom buttons call setZoom on it, and the editor pane is
   * its only child.
   */
  PreviewEditorPane jPanel1 = new PreviewEditorPane();
  FlowLayout flowLayout1 = new FlowLayout();
  Border border1;
  JMenuItem jMenuItem6 = new JMenuItem();
  Border border3;
  JPanel jPanel2 = new JPanel();
  JButton jButton4 = new JButton();
  JButton jButton5 = new JButton();
  JButton jButton6 = new JButton();
  Border border4;
  JButton jButton7 = new JButton();

  //Construct the frame
  public Cadre1() {
    // Enabling window events lets processWindowEvent receive them even though no listener is
    // needed for that. Errors from jbInit are printed rather than thrown, so the frame can still
    // be created with only part of its layout; pack then sizes it from preferred sizes, such as
    // the 800x540 of the scroll pane.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    //Init component, printing any error
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  /**
   * Turns a local path into a file: URL, loads it, shows that URL in the address field and scrolls
   * to the top. If setPage throws, the field keeps its old text. The current page is not pushed
   * onto stk here, so the back button cannot return to the page that was replaced.
   */
  public void setFilePath(String path) throws Exception {
    File fos = new File(path);
    jEditorPane1.setPage(fos.toURI().toURL());
    jLabel1.setText(fos.toURI().toURL().toString());
    jEditorPane1.scrollPaneToTop(jScrollPane1);
  }

  /**
   * JEditorPane.setPage(String) builds the URL itself, so a malformed string throws there first
   * and leaves both the page and the field unchanged. Like setFilePath, this does not record
   * history.
   */
  public void setURL(String url) throws Exception {
    jEditorPane1.setPage(url);
    jLabel1.setText(new URL(url).toString());
    jEditorPane1.scrollPaneToTop(jScrollPane1);
  }

  //Component initialization
  private void jbInit() throws Exception {
    // Borders are built first because the components configured below use them; titledBorder1 has
    // an empty title and only adds 2 pixels above and below and 4 on each side around the address
    // field.
    border2 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(178, 178, 178)),BorderFactory.createEmptyBorder(3,3,3,3));
    titledBorder1 = new TitledBorder(BorderFactory.createEmptyBorder(2,4,2,4),"");
    border1 = BorderFactory.createEmptyBorder();
    border3 = BorderFactory.createEmptyBorder();
    border4 = BorderFactory.createEmptyBorder(0,0,10,10);
    // When Viewer.pluged is true, closing the window only disposes this frame, so a host
    // application keeps running; otherwise closing ends the JVM.
    setDefaultCloseOperation(Viewer.pluged ? JFrame.DISPOSE_ON_CLOSE : JFrame.EXIT_ON_CLOSE);
    this.setJMenuBar(jMenuBar1);
    this.setTitle("PageEditor Viewer v1.0 (rev:1870) - Copyright (c) a.martin, 2006-2008.");
    this.addWindowListener(new Cadre1_this_windowAdapter(this));
    panel1.setLayout(borderLayout1);
    File fos = new File(filePath);
    jEditorPane1.setEnabled(true);
    jEditorPane1.setFont(new java.awt.Font("Default", 0, 10));

    jEditorPane1.setDoubleBuffered(true);
    jEditorPane1.setEditable(false);
    // With the HTML content type, setText parses strings as HTML, which the test pages from the
    // Tests menu rely on.
    jEditorPane1.setContentType("text/html");
    jEditorPane1.addHyperlinkListener(new Cadre1_jEditorPane1_hyperlinkAdapter(this));
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setAutoscrolls(true);
    jScrollPane1.setBorder(border3);
    // Minimum and preferred sizes are set together so pack gives the view an 800x540 area.
    jScrollPane1.setMinimumSize(new Dimension(800, 540));
    jScrollPane1.setPreferredSize(new Dimension(800, 540));


    jButton1.setText("Retour à la page précédente");
    jButton1.addActionListener(new Cadre1_jButton1_actionAdapter(this));

    jMenu1.setText("Fichier");
    jMenuItem1.setText("Ouvrir");
    jMenuItem1.addActionListener(new Cadre1_jMenuItem1_actionAdapter(this));
    jMenuItem2.setText("Quitter");
    jMenuItem2.addActionListener(new Cadre1_jMenuItem2_actionAdapter(this));
    jLabel1.setBackground(SystemColor.window);
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel1.setBorder(titledBorder1);
    jLabel1.setMinimumSize(new Dimension(4, 28));
    jLabel1.setPreferredSize(new Dimension(47, 28));
    jLabel1.setText("http://");
    // Actions fired by the address field load the text it holds as a URL through
    // jLabel1_actionPerformed.
    jLabel1.addActionListener(new Cadre1_jLabel1_actionAdapter(this));
    jButton2.setText("Refresh");
    jButton2.addActionListener(new Cadre1_jButton2_actionAdapter(this));
    jMenu2.setText("W3C");
    jMenuItem3.setText("CSS1 Tests");
    jMenuItem3.addActionListener(new Cadre1_jMenuItem3_actionAdapter(this));
    jButton3.setText("Imprimer");
    jButton3.addActionListener(new Cadre1_jButton3_actionAdapter(this));
    jMenu3.setText("Tests");
    jMenuItem4.setText("Test 1");
    jMenuItem4.addActionListener(new Cadre1_jMenuItem4_actionAdapter(this));
    jMenuItem5.setText("GetScreen Resolution");
    jMenuItem5.addActionListener(new Cadre1_jMenuItem5_actionAdapter(this));
    jPanel1.setBackground(Color.white);
    jPanel1.setMaximumSize(new Dimension(32767, 32767));

    jPanel1.setLayout(flowLayout1);
    jMenuItem6.setText("PageFormat");
    jMenuItem6.addActionListener(new Cadre1_jMenuItem6_actionAdapter(this));
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    jButton4.setText("0.5");
    jButton4.addActionListener(new Cadre1_jButton4_actionAdapter(this));
    jButton5.setText("1");
    jButton5.addActionListener(new Cadre1_jButton5_actionAdapter(this));
    jButton6.setText("2");
    jButton6.addActionListener(new Cadre1_jButton6_actionAdapter(this));
    jPanel2.setBackground(Color.white);
    jButton7.setText("out.pdf");
    jButton7.addActionListener(new Cadre1_jButton7_actionAdapter(this));
    getContentPane().add(panel1, null);
    // Order of the south button row: zoom 0.5, 1 and 2, refresh, back, print, then PDF export.
    insetsPanel1.add(jButton4, null);
    insetsPanel1.add(jButton5, null);
    insetsPanel1.add(jButton6, null);
    insetsPanel1.add(jButton2, null);
    insetsPanel1.add(jButton1, null);
    insetsPanel1.add(jButton3, null);
    insetsPanel1.add(jButton7, null);
    panel1.add(jLabel1, BorderLayout.NORTH);
    panel1.add(jScrollPane1, BorderLayout.CENTER);
    // The viewport holds jPanel2, which holds the zoom panel, which holds the editor, so a zoom
    // change resizes what the scroll pane scrolls over.
    jScrollPane1.getViewport().add(jPanel2, null);
    jPanel2.add(jPanel1, null);
    jPanel1.add(jEditorPane1, null);
    // Backing-store mode makes the viewport keep an offscreen image of the view while scrolling.
    jScrollPane1.getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    jMenuBar1.add(jMenu1);
    jMenuBar1.add(jMenu2);
    jMenuBar1.add(jMenu3);
    jMenu1.add(jMenuItem1);
    jMenu1.add(jMenuItem2);
    jMenu2.add(jMenuItem3);
    jMenu3.add(jMenuItem4);
    jMenu3.add(jMenuItem5);
    jMenu3.add(jMenuItem6);

    // Called last so the back button starts disabled, because stk is empty when the frame is
    // built.
    checkRetour();
  }

  //Overridden so we can dispose the frame when window is closed

  protected void processWindowEvent(WindowEvent e) {
    // dispose runs before super handles the event, and super then applies the default close
    // operation chosen in jbInit.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    dispose();
  }

  /**
   * Keeps the back button in step with stk; every path that pushes or pops calls it afterwards.
   */
  void checkRetour() {
    if(stk.isEmpty())
      jButton1.setEnabled(false);
    else
      jButton1.setEnabled(true);
  }

  void jEditorPane1_hyperlinkUpdate(HyperlinkEvent e) {
    // Only ACTIVATED events, which are clicks, are handled; hover events are ignored. The current
    // URL is pushed before loading, so a load that throws still leaves that entry on the stack
    // while the field keeps its old text.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      stk.push(jEditorPane1.getPage());
      try {
        jEditorPane1.setPage(e.getURL());
        jLabel1.setText(e.getURL().toString());
      }
      catch(IOException ex){
      }
      checkRetour();
    }
  }

  /**
   * Pops the latest URL and reloads it. The popped entry is not stored anywhere else, so there is
   * no forward history. checkRetour runs even when the stack was already empty, which keeps the
   * button disabled in that case.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    if(!stk.isEmpty()) {
      try{
        URL tmpurl = (URL)stk.pop();
        jEditorPane1.setPage(tmpurl);
        jLabel1.setText(tmpurl.toString());
      }
      catch(IOException ex){
      }
    }
    checkRetour();
  }

  /**
   * Same rule as the close operation: in plugged mode only this frame goes away, otherwise the
   * process exits with status 0.
   */
  void jMenuItem2_actionPerformed(ActionEvent e) {
    if (Viewer.pluged)
      dispose();
    else
      System.exit(0);
  }

  /**
   * Offers only FFilter as a filter and accepts only plain files; a selection that no longer
   * exists is ignored silently, and load failures are printed.
   */
  void jMenuItem1_actionPerformed(ActionEvent e) {
    //Create a file chooser
    JFileChooser fc = new JFileChooser();
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    //On ajoute un filtre personnalisé
    fc.addChoosableFileFilter(new FFilter());
    //On interdit la sélection de tous les fichiers
    fc.setAcceptAllFileFilterUsed(false);
    fc.setDialogTitle("Ouvrir un fichier HTML...");
    int returnVal = fc.showOpenDialog(this);
    if (returnVal  == JFileChooser.APPROVE_OPTION) {
      File selFile = fc.getSelectedFile();
      if(selFile.exists()) {
        try {
          setFilePath(selFile.getAbsolutePath());
        }
        catch(Exception ex) {
          ex.printStackTrace();
        }
      }
    }

  }

  /**
   * Loads whatever text is currently typed in the field; errors such as a malformed URL are
   * printed, not shown to the user.
   */
  void jLabel1_actionPerformed(ActionEvent e) {
    try {
      setURL(jLabel1.getText());
      jEditorPane1.scrollPaneToTop(jScrollPane1);
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  void this_windowOpened(WindowEvent e) {
    // Only the first argument is used, as a URL string. With no arguments the Test 1 table is
    // shown; its handler does not read the event, so passing null is harmless.
    if(Viewer.myargs != null && Viewer.myargs.length >= 1) {
      try {
        setURL(Viewer.myargs[0]);
        jEditorPane1.scrollPaneToTop(jScrollPane1);
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }
    }
    else {
      jMenuItem4_actionPerformed(null);
      jEditorPane1.scrollPaneToTop(jScrollPane1);
    }
  }

  void jButton2_actionPerformed(ActionEvent e) {
    try {
      // The text is read from the field rather than from the editor, so an edited address is
      // loaded instead of the current page.
      String temp = jLabel1.getText();
      // JEditorPane.setPage does not reload a URL equal to the one already shown, so the
      // document forgets its address first. This forces a real reload.
      jEditorPane1.getDocument().putProperty(Document.StreamDescriptionProperty, null);
      setURL(temp);
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  void jMenuItem3_actionPerformed(ActionEvent e) {
    try {
      setURL("http://www.w3.org/Style/CSS/Test/CSS1/current/");
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  void jButton3_actionPerformed(ActionEvent e) {
    // Header and footer are small HTML pages holding the placeholders {TITLE}, {PAGENBR} and
    // {PAGECNT}; the title given to ppane is the address field text. The body pane is created from
    // the on-screen editor, and the page format is the one chosen through the PageFormat menu
    // item.
    PageEditorPane headerPane = new PageEditorPane();
    headerPane.setText("<html><head><style>body {font-family: Default}</style></head><body><table border=0 cellpadding=0 width=\"100%\"><tr><td align=center>{TITLE}</td></tr></table></body></html>");

    PageEditorPane footerPane = new PageEditorPane();
    footerPane.setText("<html><head><style>body {font-family: Default}</style></head><body><table border=0 cellpadding=0 width=\"100%\"><tr><td align=center>- Page {PAGENBR} de {PAGECNT} -</td></tr></table></body></html>");
    PageEditorPane bodyPane = new PageEditorPane(jEditorPane1);
    PrinterJob job = PrinterJob.getPrinterJob();
    PrintableEditorPane ppane = new PrintableEditorPane();
    ppane.setTitle(jLabel1.getText());
    ppane.setPageFormat(jEditorPane1.getPageFormat());
    ppane.setHeaderPane(headerPane);
    ppane.setFooterPane(footerPane);
    ppane.setBodyPane(bodyPane);
    ppane.setMyBackGroundImage(Cadre1.class.getResource("bg.png"));

    // One Book section covers the whole document with a single Printable; the page count is taken
    // here, after the header, footer, body and background are set.
    Book book = new Book();
    book.append(ppane, ppane.getPageFormat(), ppane.getNumberOfPages());

    job.setPageable(book);
    // Printing starts only if the user confirms the dialog; failures are printed, not reported in
    // the window.
    if (job.printDialog()) {
      try {
        System.out.println("PrinterJob : JobName  = " + job.getJobName());
        System.out.println("PrinterJob : UserName = " + job.getUserName());
        System.out.println("PrinterJob : Copies   = " + job.getCopies());
        job.setCopies(job.getCopies());
        job.print();
      }
      catch(Exception ex) {
        System.out.println(ex);
      }
    }
  }

  /**
   * Static cache shared by every instance, so the large test HTML is built only on the first
   * request.
   */
  private static String jmenuItem4_str = null;

  void jMenuItem4_actionPerformed(ActionEvent e) {
    if(jmenuItem4_str == null) {
      String s =
        "<html><head><style>body {font-family: Default; font-size:8px;}</style></head><body>" +
        "<table superborder=on border=0 borderwidth=\"" + Options.prn_strokeSize + "\" cellpadding=2 width=\"100%\">";
      // Builds 999 rows (i from 1 to 999) of ten cells each; for i = 7 the row reads 7, 14 (7+7),
      // 21 (7 * 3) and so on up to 70 (7 * 10).
      for(int i = 1; i < 1000; i++) {
        s += "<tr>";
        s +=
        "<td valign=top>"+i+"</td>"+
        "<td valign=top>"+i*2+"<br>("+i+"+"+i+")"+"</td>"+
        "<td valign=top>"+i*3+"<br>("+i+" * 3)"+"</td>"+
        "<td valign=top>"+i*4+"<br>("+i+" * 4)"+"</td>"+
        "<td valign=top>"+i*5+"<br>("+i+" * 5)"+"</td>"+
        "<td valign=top>"+i*6+"<br>("+i+" * 6)"+"</td>"+
        "<td valign=top>"+i*7+"<br>("+i+" * 7)"+"</td>"+
        "<td valign=top>"+i*8+"<br>("+i+" * 8)"+"</td>"+
        "<td valign=top>"+i*9+"<br>("+i+" * 9)"+"</td>"+
        "<td valign=top>"+i*10+"<br>("+i+" * 10)"+"</td>";
        s += "</tr>";
      }
      // A last row of blank cells follows, whose first cell has height 100% and carries an HTML
      // comment marker, then some plain paragraphs after the table.
      s += "<tr>";
      s +=
      "<td height=\"100%\">&nbsp;<!--#SPAN-PAGE#--></td>"+
      "<td>&nbsp;</td>"+
      "<td>&nbsp;</td>"+
      "<td>&nbsp;</td>"+
      "<td>&nbsp;</td>"+
      "<td>&nbsp;</td>"+
      "<td>&nbsp;</td>"+
      "<td>&nbsp;</td>"+
      "<td>&nbsp;</td>"+
      "<td>&nbsp;</td>";
      s += "</tr>";
      s += "</table><p>Titre : PageEditor</p><p>Description : API d'affichage et d'impression de HTMLDocument</p><p>Copyright : Copyright (c) 2006-2008, a.martin</p><p>Société : a.martin</p>";
      s += "</body></html>";
      jmenuItem4_str = s;
    }
    // The field shows a label, not a URL, so pressing Enter in it or refreshing afterwards would
    // try to load that label as a URL.
    jLabel1.setText("Test 1");
    jEditorPane1.setText(jmenuItem4_str);
    jEditorPane1.scrollPaneToTop(jScrollPane1);
  }

  /**
   * Shows a font summary page built from nested tables using the attributes superborder, superbg
   * and hiddenborder. The address field and history are left unchanged.
   */
  void jMenuItem5_actionPerformed(ActionEvent e) {
    jEditorPane1.setFont(null);
    String body =  "<html><head><style> body { font-family:Default; font-size:12px; } </style></head><body>";
    body += "<p align=center>Vous trouverez ci-dessous un récapitulatif des<br>informations relatives aux options d'impression en cours.</p><br>";
    body += "<table border=0 cellpadding=3 superborder=on width=\"100%\"><tr><td hiddenborder=TBRL>";
    body += "<table border=0 superborder=on cellpadding=5 superbg=\"#EEEEEE\">";
    body += "<tr>";
    body += "<td superbg=\"#AAAAAA\" align=center>Body Font</td><td><font style=\"font-family:SansSerif; font-size:12px;\">'SansSerif' 12</font></td>";
    body += "</tr>";
    body += "<tr>";
    body += "<td align=center>Header Font</td><td><font style=\"font-family:Serif; font-size:14px;\">'Serif' 14</font></td>";
    body += "</tr>";
    body += "<tr>";
    body += "<td align=center superbg=\"#DDDDDD\">Footer Font</td><td><font style=\"font-family:Monospaced; font-size:8px\">'Monospaced' 8</font></td>";
    body += "</tr>";
    body += "</table></td><td align=center superbg=\"#EEEEEE\">Ceci est un test...</td></tr></table>";

    body += "&nbsp;</body></html>";
    System.out.println();
    jEditorPane1.setText(body);
  }

  public static double pica2cm(int pica) {
    // Linear scale; for example pica2cm(100) = 100 * 0.0352777 = 3.52777.
    double cm = pica * 0.0352777;
    return cm;
  }

  public static int cm2pica(double cm) {
    // Rounds to the nearest int, and the factor is close to the inverse of pica2cm's, so
    // cm2pica(pica2cm(100)) = round(99.99999...) = 100 and cm2pica(1.0) = 28.
    int pica = (int)Math.round(cm * 28.346519);
    return pica;
  }

  void jMenuItem6_actionPerformed(ActionEvent e) {
    // The dialog starts from the editor's current format; a result is stored on the editor, where
    // both print and PDF export later read it.
    PageFormat x = PrinterJob.getPrinterJob().pageDialog(jEditorPane1.pageFormat);
    if (x != null)
      jEditorPane1.setPageFormat(x);
  }

  void jButton4_actionPerformed(ActionEvent e) {
    // The three zoom buttons set fixed scales of 0.5, 1.0 and 2.0 on the preview panel.
    jPanel1.setZoom(0.5);
  }

  void jButton5_actionPerformed(ActionEvent e) {
    jPanel1.setZoom(1.0);
  }

  void jButton6_actionPerformed(ActionEvent e) {
    jPanel1.setZoom(2.0);
  }

  void jButton7_actionPerformed(ActionEvent e) {
    // Builds a PDF layout: a left pane with an image and the title, a header, a footer and a body
    // copied from the editor, all using the editor's page format. Every pane gets the format
    // before its content, and the PDF is written only after ppane is fully configured.
    PrintableEditorPane ppane = new PrintableEditorPane();
    ppane.setPageFormat(jEditorPane1.getPageFormat());

    // The image height percentage is ceil(25 * ratioI / ratiof); for example ratioI = 1.2 and
    // ratiof = 1.5 give ceil(20.0) = 20, so the image is 25% wide and 20% high.
    double ratiof = jEditorPane1.getPageFormat().getImageableHeight() / jEditorPane1.getPageFormat().getImageableWidth();
    double ratioI = HtmlBase.getIvRatio("file://home/user/jdeveloper/mywork/EvdaLorSDK/pageeditor/workspace/tux.png");

    PageEditorPane leftPane = new PageEditorPane();
    leftPane.setPageFormat(jEditorPane1.getPageFormat());
    leftPane.setText("<html><head><style>body {font-family: Default; font-size:12px; }</style></head><body><center><object classid=\"evdalor.pageeditor.PageBGImage\">" +
                     HtmlBase.param("_width", "25%") +
                     HtmlBase.param("_height", Integer.toString((int)Math.ceil(25 * ratioI / ratiof)) + "%") +
                     HtmlBase.param("_src", "file:///home/user/jbproject/javahtml-preview/tux.png") +
                     "</object></center><br>" +
                     "<table border=0 cellpadding=0 width=\"100%\"><tr><td align=center>{TITLE}</td></tr></table><br>&nbsp;</body></html>");
    leftPane.setForceExtended(true); //oblige le composant à calculer et prévoir l'extension du contenu html

    PageEditorPane headerPane = new PageEditorPane();
    headerPane.setPageFormat(jEditorPane1.getPageFormat());
    headerPane.setText("<html><head><style>body {font-family: Default; font-size:12px; }</style></head><body><table border=0 cellpadding=0 width=\"100%\"><tr><td align=left>{TITLE}</td></tr></table></body></html>");

    PageEditorPane footerPane = new PageEditorPane();
    footerPane.setPageFormat(jEditorPane1.getPageFormat());
    footerPane.setText("<html><head><style>body {font-family: Default; font-size:12px; }</style></head><body><table border=0 cellpadding=0 width=\"100%\"><tr><td align=left>- Page {PAGENBR} de {PAGECNT} -</td></tr></table>&nbsp;<br></body></html>");
    PageEditorPane bodyPane = new PageEditorPane(jEditorPane1);
    bodyPane.setPageFormat(jEditorPane1.getPageFormat());

    try {
      // If building this URL fails, the error is printed and the two background settings that
      // follow are skipped, while the rest of the export goes on.
      ppane.setMyBackGroundImage(new File("/home/user/jdeveloper/mywork/EvdaLorSDK/pageeditor/workspace/dessin.png").toURI().toURL());
      ppane.setExtendBgImage(true);
      ppane.setExtendBgImageVAlign(1);
    } catch(Exception ex) {
      ex.printStackTrace();
    }

    ppane.setTitle(jLabel1.getText());
    // Left pane, top surmargin and wide body are set before the body pane is attached.
    ppane.setLeftPane(leftPane, 0.28);
    ppane.setPrintLeftPane(true);
    ppane.setSurmargin_top(0.0);
    ppane.setWideBody(true);
    ppane.setBodyPane(bodyPane);


    MyPDFWriter pdfW = new MyPDFWriter();
    // Writes to out.pdf relative to the working directory; open, write and close must run in that
    // order.
    pdfW.open("out.pdf");
    pdfW.writePrintableEditorPane(ppane);
    pdfW.close();

  }

  /**
   * Each adapter below keeps a reference to this frame and forwards one event to the matching
   * handler, so changing an action means editing the handler, not the adapter.
   */
  private class Cadre1_jEditorPane1_hyperlinkAdapter implements javax.swing.event.HyperlinkListener {
    Cadre1 adaptee;

    Cadre1_jEditorPane1_hyperlinkAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void hyperlinkUpdate(HyperlinkEvent e) {
      adaptee.jEditorPane1_hyperlinkUpdate(e);
    }
  }

  /**
   * Forwards back-button presses to jButton1_actionPerformed.
   */
  private class Cadre1_jButton1_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jButton1_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  private class Cadre1_jMenuItem2_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jMenuItem2_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem2_actionPerformed(e);
    }
  }

  private class Cadre1_jMenuItem1_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jMenuItem1_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem1_actionPerformed(e);
    }
  }

  private class Cadre1_jLabel1_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jLabel1_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jLabel1_actionPerformed(e);
    }
  }

  /**
   * Extends WindowAdapter and overrides only windowOpened; closing is handled in
   * processWindowEvent instead.
   */
  private class Cadre1_this_windowAdapter extends java.awt.event.WindowAdapter {
    Cadre1 adaptee;

    Cadre1_this_windowAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void windowOpened(WindowEvent e) {
      adaptee.this_windowOpened(e);
    }
  }

  /**
   * Forwards refresh-button presses to jButton2_actionPerformed.
   */
  private class Cadre1_jButton2_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jButton2_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton2_actionPerformed(e);
    }
  }

  private class Cadre1_jMenuItem3_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jMenuItem3_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem3_actionPerformed(e);
    }
  }

  private class Cadre1_jButton3_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jButton3_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton3_actionPerformed(e);
    }
  }

  private class Cadre1_jMenuItem4_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jMenuItem4_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem4_actionPerformed(e);
    }
  }

  private class Cadre1_jMenuItem5_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jMenuItem5_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem5_actionPerformed(e);
    }
  }

  private class Cadre1_jMenuItem6_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jMenuItem6_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem6_actionPerformed(e);
    }
  }

  private class Cadre1_jButton4_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jButton4_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton4_actionPerformed(e);
    }
  }

  private class Cadre1_jButton5_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jButton5_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton5_actionPerformed(e);
    }
  }

  private class Cadre1_jButton6_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jButton6_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton6_actionPerformed(e);
    }
  }

  /**
   * Forwards PDF-button presses to jButton7_actionPerformed.
   */
  private class Cadre1_jButton7_actionAdapter implements java.awt.event.ActionListener {
    Cadre1 adaptee;

    Cadre1_jButton7_actionAdapter(Cadre1 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton7_actionPerformed(e);
    }
  }
}
