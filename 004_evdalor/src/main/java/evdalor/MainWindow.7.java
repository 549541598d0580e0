/*
 * The main application frame, with the fiscal, document, home, due-date and folder panels placed
 * in hidden tabbed panes and switched by tab buttons. Menu handlers open file dialogs to run macro
 * scripts, import or export a client as XML, open import dialogs and web pages, and run a
 * registration form. Small inner adapter classes forward AWT events to the frame's handler
 * methods. Tab switching is a round trip: a button selects a page, and that page's componentShown
 * handler re-selects the button in its group, so buttons and pages stay in step whichever side
 * made the change. Shared state lives in PZ (current client, client list, frame, home directory)
 * and in the modifiedDoc flag.
 */
package evdalor;

import bradetor.Interpreter;
import bradetor.SourceFile;
import bradetor.consoleui.MinimalConsole;
import bradetor.consoleui.OutputTextArea;
import evdalor.ui.HomePanel;
import evdalor.ximport.CoalaDialog;
import evdalor.ximport.PowerPartners_clients_Dialog;
import evdalor.ximport.XImportDialog;

import beui.BeHiddenTabbedPane;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

public class MainWindow extends JFrame{

  /* ========================================================================================================== */

  static String factPane1Showing="General";

  private FiscPanel fiscPane = new FiscPanel() ;

  /**
   * Overrides modificationDone so that an edit inside the document panel is reported to
   * MainApp.applicationModified and becomes the application-wide modified state.
   */
  private BeDocPanel beDocPanel = new BeDocPanel(){
    public void modificationDone(){ MainApp.applicationModified();}
  };

  private HomePanel homePanel = new HomePanel();
  private ShinyButton homeOptions = new ShinyButton();
  private JPanel homeOptionsPanel1 = new JPanel()  ;
  /**
   * Hosts beDocPanel; a change of its selected page ends in checkEnables.
   */
  BeHiddenTabbedPane documentGUI_main = new BeHiddenTabbedPane();

  /**
   * echeancePane and dossierPanel are the pages of jTabbedPane3, chosen by echeanceButton and
   * dossierButton.
   */
  MW_Echeance echeancePane = new MW_Echeance();
  private  MW_Dossier dossierPanel =new MW_Dossier() ;

  /* -----------                                                          */
  /* : < Gestion des Documents >                                               : */
  /* ========================================================================================================== */

  private boolean modifiedDoc   = false ; //true si le document manipulé dans le frame est modifié (et doit être sauvé)

  /* : < Gestion des Etats >                                                                    : */
  /* ========================================================================================================== */
  private boolean expirations = false   ;
  private boolean abonnements = false   ;
  private boolean aimprimer   = false   ;

  BeHiddenTabbedPane jTabbedPane3 = new BeHiddenTabbedPane();
  private BePushButton articlesGUIButton = new BePushButton();
  private BeTabButton beDocButton = new BeTabButton();
  /**
   * Transient, so it is left out when the frame is serialized; it holds beDocButton.
   * beGroup_DocEtats holds echeanceButton and dossierButton. The componentShown handlers select
   * buttons through these groups.
   */
  private transient BeButtonGroup beGroup_DocGeneral = new BeButtonGroup();
  private BeTabButton echeanceButton = new BeTabButton();
  private BeTabButton dossierButton = new BeTabButton();
  private transient BeButtonGroup beGroup_DocEtats = new BeButtonGroup();
  /*=====================================================================================================*/




  private void jMenuItem12_actionPerformed(ActionEvent e) {
    String fname="" ;
    FileDialog fdial ;
    fdial = new FileDialog(this,"Lancer la Macro...",FileDialog.LOAD) ;
    fdial.setFilenameFilter(new MyFilenameFilter(new String[]{".bradetor",".abstrasyz"}) ) ;
    fdial.setDirectory(PZ.homeDir);
    fdial.setFile("");
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    if((fln!=null)&&(fln.length()>0)){
      // Builds the full path by appending the chosen file name to the directory string the dialog
      // returned.
      fname = drn.concat(fln);
      try{
        SourceFile sfile = new SourceFile(fname);
        sfile.load();
        MinimalConsole minc = new MinimalConsole();
        Dimension stypeSize = minc.getPreferredSize() ;
        Dimension frmSize = PZ.application.getSize();
        Point loc = PZ.application.getLocation();
        // Centres the console over the main frame: with a 1000x800 frame at (100,50) and a 600x400
        // console, the console goes to (300,250).
        minc.setLocation((frmSize.width-stypeSize.width)/2+loc.x,(frmSize.height-stypeSize.height)/2+loc.y);
        minc.setTitle("BMACRO : "+new File(fname).getName());
        Interpreter interpreter = Interpreter.interpr_getSuperInterpreter(1);
        // The output area is attached, debug mode is set and the source is loaded before start(),
        // so the macro's first output already goes to this console.
        interpreter.setOutputTextArea(minc.getOutputTextArea());
        Interpreter.setDebugMode(false);
        interpreter.setSource(sfile.getSource());
        // Declared final so the anonymous Runnable below can capture it.
        final OutputTextArea mincOut =minc.getOutputTextArea();
        // Registered before start(); the hook writes the end-of-macro notice into the same console
        // area.
        Interpreter.supervisor_PUTHOOK(new Runnable(){
          public void run(){
            try{
              mincOut.write("\n. . .<Macro terminée. Vous pouvez fermer cette console virtuelle>. . .\n");
            }catch(Exception ex){ex.printStackTrace();}
          }
        });
        interpreter.start();
      }catch(Exception ex){ex.printStackTrace();}
    }
  }

  /**
   * Imports a client from XML. The previous PZ.client is kept so it can be restored if the user
   * rejects the loaded client in MainApp.mainClient_Dialog; only an accepted client is added to
   * PZ.clients.
   */
  private void jMenuItem6_actionPerformed(ActionEvent e) {
    String fname="" ;
    FileDialog fdial ;
    fdial = new FileDialog(this,"Importer XML-Client...",FileDialog.LOAD) ;
    fdial.setFilenameFilter(new MyFilenameFilter(new String [] {".xml"}) ) ;
    fdial.setDirectory(PZ.homeDir);
    fdial.setFile("");
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    if((fln!=null)&&(fln.length()>0)){
      fname = drn.concat(fln);
      try{
        Client oldClient=PZ.client;
        PZ.client=PZ.clients.newClient();
        PZ.client.fromXML(fname);
        if(!MainApp.mainClient_Dialog()){
          PZ.client=oldClient;
        }else{
          PZ.clients.addClient(PZ.client);
        }
        //Raffraichir l'interface avec le client courant
        PZ.application.setClientUI();
        PZ.application.checkEnables();
      }catch(Exception ex){ex.printStackTrace();}
    }
  }

  /**
   * Writes the current PZ.client to the chosen path; the dialog is in SAVE mode, and a cancel
   * leaves nothing written.
   */
  private void jMenuItem13_actionPerformed(ActionEvent e) {
    String fname="" ;
    FileDialog fdial  ;
    fdial = new FileDialog(this,"Exporter XML-Client...",FileDialog.SAVE) ;
    fdial.setFilenameFilter(new MyFilenameFilter(new String [] {".xml"}) ) ;
    fdial.setDirectory(PZ.homeDir);
    fdial.setFile("");
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    if((fln!=null)&&(fln.length()>0)){
      fname = drn.concat(fln);
      try{
        PZ.client.toXML(fname);
      }catch(Exception ex){ex.printStackTrace();}
    }
  }

  /*-------------------------------------------------------------------------------------------------------------------------*/
  private void jMenuItem14_actionPerformed(ActionEvent e) {
    XImportDialog xdial = XImportDialog.openDialog();
    xdial.setVisible(true);
  }

  /**
   * Same dialog as the plain import, but setSageForced(true) is called before it is shown.
   */
  private void jMenuItem15_actionPerformed(ActionEvent e) {
    XImportDialog xdial = XImportDialog.openDialog();
    xdial.setSageForced(true);
    xdial.setVisible(true);
  }

  private void jMenuItem16_actionPerformed(ActionEvent e) {
    CoalaDialog xdial = CoalaDialog.openDialog();
    xdial.setVisible(true);
  }

  /**
   * Same dialog as jMenuItem16, but setEbpForced(true) is called before it is shown.
   */
  private void jMenuItem17_actionPerformed(ActionEvent e) {
    CoalaDialog xdial = CoalaDialog.openDialog();
    xdial.setEbpForced(true);
    xdial.setVisible(true);
  }

  /**
   * Opens the support page in the system browser through NativeOSI.
   */
  private void jMenuItem18_actionPerformed(ActionEvent e) {
    //Lancer le Browser sur le site de support
    NativeOSI natif =new NativeOSI();
    natif.browseURL("http://support.vendor.example");
  }

  private void jMenuItem20_actionPerformed(ActionEvent e) {
    PowerPartners_clients_Dialog xdial = PowerPartners_clients_Dialog.openDialog();
    xdial.setVisible(true);

  }

  private void jMenuItem19_actionPerformed(ActionEvent e) {
  }

  private void jMenuItem21_actionPerformed(ActionEvent e) {
    TestJCharts.newFrame();
  }

  /**
   * Shows the home panel's option popup, passing homeOptionsPanel1 and the homeOptions button.
   */
  private void homeOptions_actionPerformed(ActionEvent e) {
    homePanel.showOptionPopuMenu(homeOptionsPanel1,homeOptions);
  }

  /**
   * Registration form loop. Every key starts as an empty string, so the String casts and trim()
   * calls below have a value on the first pass. The same table is handed back to
   * MsgBox.onlineRegister on each pass until validation succeeds.
   */
  private void jMenuItem22_actionPerformed(ActionEvent e) {
    Hashtable vars = new Hashtable();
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
    boolean boucler = true;
    while(boucler){
      MsgBox.onlineRegister(vars);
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
      // Cleared before the checks; any failed check sets it again and the form is shown once more.
      boucler=false;
      boolean cond=false;
      String tmp1,tmp2;
      tmp1=(String)vars.get("NOM");
      // Required fields are checked in the order NOM, ADRESSE, CP, VILLE, PAYS. The !boucler guard
      // on the later checks means only the first empty one is reported per pass. SOCIETE, TEL and
      // FAX are not checked.
      if(tmp1.length()==0){
        MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans votre Nom.\n\n(Ce champ est obligatoire)\n\nVeuillez vérifier votre saisie.","Je vais corriger") ;
        boucler=true;
      }
      tmp1=(String)vars.get("ADRESSE");
      if(!boucler&&(tmp1.length()==0)){
        MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans votre adresse.\n\n(Ce champ est obligatoire)\n\nVeuillez vérifier votre saisie.","Je vais corriger") ;
        boucler=true;
      }
      tmp1=(String)vars.get("CP");
      if(!boucler&&(tmp1.length()==0)){
        MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans votre code postal.\n\n(Ce champ est obligatoire)\n\nVeuillez vérifier votre saisie.","Je vais corriger") ;
        boucler=true;
      }
      tmp1=(String)vars.get("VILLE");
      if(!boucler&&(tmp1.length()==0)){
        MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans votre ville.\n\n(Ce champ est obligatoire)\n\nVeuillez vérifier votre saisie.","Je vais corriger") ;
        boucler=true;
      }
      tmp1=(String)vars.get("PAYS");
      if(!boucler&&(tmp1.length()==0)){
        MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans votre pays.\n\n(Ce champ est obligatoire)\n\nVeuillez vérifier votre saisie.","Je vais corriger") ;
        boucler=true;
      }
      // The e-mail is checked only once every required field is filled in.
      if(!boucler){
        tmp1=(String)vars.get("EMAIL");
        tmp2=(String)vars.get("CFEMAIL");
        // The address must be non-empty and equal to its confirmation before the pattern is even
        // tried; otherwise cond stays false.
        if((tmp1.length()>0)&&(tmp1.equals(tmp2))){
          Pattern p = Pattern.compile(".+@.+\\.[a-z]+");
          Matcher m = p.matcher(tmp1);
          cond=m.matches();
        }
        // A single warning covers an empty address, a mismatched confirmation and a failed
        // pattern.
        if(!cond){
          MsgBox.ok(PZ.application,"Problème...","OptionPane.warningIcon","Problème dans votre adresse e-mail.\n\n(Ce champ est obligatoire)\n\n.\n\nVeuillez vérifier votre saisie.","Je vais corriger") ;
          boucler=true;
        }
      }
    }

  }

  private void jMenuItem27_actionPerformed(ActionEvent e) {
    DialogFreeLogo.create();
  }

  /* : < Gestion des Etats  >                                      : */
  /* ========================================================================================================== */

  public boolean isExpirations() {return expirations;}
  public boolean isAbonnements() {return abonnements;}
  public boolean isAImprimer  () {return aimprimer;}

  /* -----------                                              */
  /* : < Les Events générés par les components >       : */
  /* ========================================================================================================== */

  private void guiPane_stateChanged(ChangeEvent e) {
    checkEnables();
  }

  private void documentGUI_main_stateChanged(ChangeEvent e) {
    checkEnables();
  }

  private void jTabbedPane3_stateChanged(ChangeEvent e) {
    checkEnables();
  }

  /**
   * Shows the document panel and records "BeDocPane" in the shared static.
   */
  void beDocButton_actionPerformed(ActionEvent e) {
    documentGUI_main.setSelectedComponent(beDocPanel);
    factPane1Showing="BeDocPane";
  }

  /**
   * Runs however beDocPanel became visible, so its tab button is re-selected in its group and
   * enables are refreshed even after a programmatic tab change.
   */
  private void beDocPanel_componentShown(ComponentEvent e) {beGroup_DocGeneral.select(beDocButton);checkEnables();}

  /**
   * Keeps dossierButton selected in beGroup_DocEtats whenever the folder page appears;
   * echeancePane_componentShown does the same for echeanceButton.
   */
  private void dossierPanel_componentShown(ComponentEvent e) {beGroup_DocEtats.select(dossierButton);}

  void dossierButton_actionPerformed(ActionEvent e) {jTabbedPane3.setSelectedComponent(dossierPanel);}

  void echeanceButton_actionPerformed(ActionEvent e) {jTabbedPane3.setSelectedComponent(echeancePane);}

  private void echeancePane_componentShown(ComponentEvent e) {beGroup_DocEtats.select(echeanceButton);}

  /**
   * Each adapter keeps the frame and forwards actionPerformed to the matching private handler.
   * Being an inner class, it can call the frame's private methods.
   */
  private class MainWindow_jMenuItem17_actionAdapter implements ActionListener {
    private MainWindow adaptee;
    MainWindow_jMenuItem17_actionAdapter(MainWindow adaptee) {this.adaptee = adaptee;}
    public void actionPerformed(ActionEvent e) {adaptee.jMenuItem17_actionPerformed(e);}
  }

  private class MainWindow_jMenuItem16_actionAdapter implements ActionListener {
    private MainWindow adaptee;
    MainWindow_jMenuItem16_actionAdapter(MainWindow adaptee) {this.adaptee = adaptee;}
    public void actionPerformed(ActionEvent e) {adaptee.jMenuItem16_actionPerformed(e);}
  }

  private class MainWindow_jMenuItem15_actionAdapter implements ActionListener {
    private MainWindow adaptee;
    MainWindow_jMenuItem15_actionAdapter(MainWindow adaptee) {this.adaptee = adaptee;}
    public void actionPerformed(ActionEvent e) {adaptee.jMenuItem15_actionPerformed(e);}
  }


  private class MainWindow_jMenuItem14_actionAdapter implements ActionListener {
    private MainWindow adaptee;
    MainWindow_jMenuItem14_actionAdapter(MainWindow adaptee) {this.adaptee = adaptee;}
    public void actionPerformed(ActionEvent e) {adaptee.jMenuItem14_actionPerformed(e);}
  }

  private class MainWindow_jMenuItem13_actionAdapter implements ActionListener {
    private MainWindow adaptee;
    MainWindow_jMenuItem13_actionAdapter(MainWindow adaptee) {this.adaptee = adaptee;}
    public void actionPerformed(ActionEvent e) {adaptee.jMenuItem13_actionPerformed(e);}
  }

  private class MainWindow_jMenuItem12_actionAdapter implements ActionListener {
    private MainWindow adaptee;
    MainWindow_jMenuItem12_actionAdapter(MainWindow adaptee) {this.adaptee = adaptee;}
    public void actionPerformed(ActionEvent e) {adaptee.jMenuItem12_actionPerformed(e);}
  }


  /**
   * Forwards the activated, opened, closing and closed window events to the frame's this_window
   * handlers.
   */
  private class MainWindow_this_windowAdapter
          extends WindowAdapter
  {
    MainWindow adaptee;

    MainWindow_this_windowAdapter(MainWindow adaptee)
    {
      this.adaptee = adaptee;
    }

    public void windowActivated(WindowEvent e)
    {
      adaptee.this_windowActivated(e);
    }

    public void windowOpened(WindowEvent e)
    {
      adaptee.this_windowOpened(e);
    }

    public void windowClosing(WindowEvent e)
    {
      adaptee.this_windowClosing(e);
    }

    public void windowClosed(WindowEvent e)
    {
      adaptee.this_windowClosed(e);
    }
  }

  /**
   * The flag only records that the frame's document must be saved; setting it here saves nothing.
   */
  public  void setModifiedDoc(boolean modifiedDoc) {this.modifiedDoc = modifiedDoc;}
  public boolean isModifiedDoc(){return modifiedDoc;}

  public FiscPanel getFiscPane() {return fiscPane;}
  public BePushButton getArticlesGUIButton(){return articlesGUIButton;}
  public BeTabButton getDossierButton(){return dossierButton;}
  public BeTabButton getEcheanceButton(){return echeanceButton;}

  /**
   * Forwards the exit menu action to jMenuFileExit_actionPerformed.
   */
  private class MainWindow_jMenuFileExit_ActionAdapter   implements java.awt.event.ActionListener
  {
    MainWindow adaptee;
    MainWindow_jMenuFileExit_ActionAdapter(MainWindow adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jMenuFileExit_actionPerformed(e);
    }
  }

  /**
   * This handler and the four after it each open a fixed web page in the system browser through a
   * new NativeOSI instance.
   */
  void jMenuItem23_actionPerformed(ActionEvent e) {
    NativeOSI natif =new NativeOSI();
    natif.browseURL("http://eco.vendor.example");
  }

  void jMenuItem28_actionPerformed(ActionEvent e) {
    NativeOSI natif =new NativeOSI();
    natif.browseURL("http://updates12.vendor.example");
  }

  void jMenuItem29_actionPerformed(ActionEvent e) {
    NativeOSI natif =new NativeOSI();
    natif.browseURL("http://news12.vendor.example");
  }

  void jMenuItem30_actionPerformed(ActionEvent e) {
    NativeOSI natif =new NativeOSI();
    natif.browseURL("http://www.facebook.com/vendor.example");
  }

  void jMenuItem31_actionPerformed(ActionEvent e) {
    NativeOSI natif =new NativeOSI();
    natif.browseURL("http://store12.vendor.example");
  }

  /**
   * Each time the frame is activated, for example after a dialog closes, a trace line is printed
   * and the home panel is refreshed.
   */
  void this_windowActivated(WindowEvent e) {
    System.out.println("MainWindow Activated...") ;
    if(homePanel!=null) homePanel.refresh();
  }

  /**
   * Forwards the About menu action to jMenuHelpAbout_actionPerformed.
   */
  private class MainWindow_jMenuHelpAbout_ActionAdapter   implements java.awt.event.ActionListener
  {
    MainWindow adaptee;
    MainWindow_jMenuHelpAbout_ActionAdapter(MainWindow adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jMenuHelpAbout_actionPerformed(e);
    }
  }

  /**
   * Despite its name, this adapter calls jMenuItemOptions_actionPerformed, not a jMenuItem3
   * handler.
   */
  private class MainWindow_jMenuItem3_actionAdapter  implements java.awt.event.ActionListener
  {
    MainWindow adaptee;
    MainWindow_jMenuItem3_actionAdapter(MainWindow adaptee)
    {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
      adaptee.jMenuItemOptions_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem4_actionPerformed.
   */
  private class MainWindow_jMenuItem4_actionAdapter   implements java.awt.event.ActionListener
  {
    MainWindow adaptee;
    MainWindow_jMenuItem4_actionAdapter(MainWindow adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jMenuItem4_actionPerformed(e);
    }
  }

  /**
   * Forwards to jButton21_actionPerformed.
   */
  private class MainWindow_jButton21_actionAdapter  implements java.awt.event.ActionListener
  {
    MainWindow adaptee;
    MainWindow_jButton21_actionAdapter(MainWindow adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton21_actionPerformed(e);
    }
  }

  /**
   * Forwards the print-list button action to jButtonAImprimer_actionPerformed.
   */
  private class MainWindow_jButtonAImprimer_actionAdapter
          implements ActionListener
  {
    MainWindow adaptee;

    MainWindow_jButtonAImprimer_actionAdapter(MainWindow adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButtonAImprimer_actionPerformed(e);
    }
  }

  /**
   * Forwards to jButtonRetard_actionPerformed.
   */
  private class MainWindow_jButtonRetard_actionAdapter
          implements ActionListener
  {
    MainWindow adaptee;

    MainWindow_jButtonRetard_actionAdapter(MainWindow adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButtonRetard_actionPerformed(e);
    }
  }

  /**
   * Forwards componentShown of the fiscal panel to fiscPanel1_componentShown.
   */
  private class MainWindow_fiscPanel1_componentAdapter
          extends ComponentAdapter
  {
    private MainWindow adaptee;

    MainWindow_fiscPanel1_componentAdapter(MainWindow adaptee)
    {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e)
    {
      adaptee.fiscPanel1_componentShown(e);
    }
  }

  /**
   * Despite its name, this adapter calls fiscButton_actionPerformed.
   */
  private class MainWindow_glassButton1_actionAdapter
          implements ActionListener
  {
    private MainWindow adaptee;

    MainWindow_glassButton1_actionAdapter(MainWindow adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.fiscButton_actionPerformed(e);
    }
  }

}
