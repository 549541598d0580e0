/*
 * Main window logic that switches the frame between its home, clients, documents and articles
 * views, and handles the toolbar and menu actions of those views. Buttons change the selected card
 * of guiPane, documentGUI_main or jTabbedPane3, and each card's componentShown handler then
 * selects the matching button in its button group, so highlighting follows whichever card is
 * visible. Document actions read and replace the shared current document PZ.facture and then
 * refresh the UI through setUIDoc and checkEnables. Bulk e-mailing and printing are queued as
 * Tasks on TaskList and started with TaskList.invokeNext(), so they run after the dialog that
 * chose them has closed.
 */
package evdalor;

import bradetor.Interpreter;
import bradetor.consoleui.FrameWorkConsole;

import evdalor.googlemaps.RequestToBrowser;
import evdalor.lnf.ClearPanel;
import evdalor.pageeditor.PrintableEditorPane;
import evdalor.ui.HomePanel;

import beui.BeHiddenTabbedPane;
import beui.BeToolBarPane;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class MainWindow extends JFrame {
  /**
   * Records which document sub-card was last chosen through generalButton ("General") or
   * docPreviewButton ("DocPreview"); the comments and notes buttons do not update it.
   */
  static String factPane1Showing="General";
  /**
   * jButton38_actionPerformed calls checkAbonnements() before reading this flag, so it holds
   * whatever that call leaves.
   */
  private boolean abonnements=false;

  private JPanel clientGUI = new JPanel();
  private ClearPanel homeGUI = new ClearPanel();
  private JPanel documentGUI = new JPanel();
  /**
   * Top-level card pane; selecting a card here fires that card's componentShown handler, which
   * highlights the matching main button.
   */
  private BeHiddenTabbedPane guiPane = new BeHiddenTabbedPane();
  private DocumentPreviewPanel documentPreviewPanel = new DocumentPreviewPanel();
  private HomePanel homePanel = new HomePanel();
  /**
   * Sub-card pane of the documents view, holding the general, preview, comments and notes cards,
   * all highlighted through beGroup_DocGeneral.
   */
  BeHiddenTabbedPane documentGUI_main = new BeHiddenTabbedPane();
  JPanel generalPanel = new JPanel();
  BeToolBarPane jToolBarSwapper = new BeToolBarPane();
  MW_EtatsDocPanel etatsFacturePanel = new MW_EtatsDocPanel();
  JButton jButton21 = new JButton();
  AbonnementPanel abonnementPanel = new AbonnementPanel();
  /**
   * Second sub-card pane, holding the states, planning and tax cards, all highlighted through
   * beGroup_DocEtats.
   */
  BeHiddenTabbedPane jTabbedPane3 = new BeHiddenTabbedPane();
  private CommentairePane commentairePane = new CommentairePane();
  private NotesPane notesPane = new NotesPane();
  private JButton jButtonTools = new JButton();
  private BePushButton homeButton = new BePushButton();
  BePushButton clientsButton = new BePushButton();
  private BePushButton articlesGUIButton = new BePushButton();
  BePushButton documentsButton = new BePushButton();
  /**
   * Each group keeps one button selected; the componentShown handlers call select() on it.
   */
  private transient BeButtonGroup glassButtonGroup_Main = new BeButtonGroup();
  private BeTabButton generalButton = new BeTabButton();
  private BeTabButton docPreviewButton = new BeTabButton();
  private transient BeButtonGroup beGroup_DocGeneral = new BeButtonGroup();
  private BeTabButton etatsButton = new BeTabButton();
  private BeTabButton planifierButton = new BeTabButton();
  private BeTabButton commentairesButton = new BeTabButton();
  private BeTabButton notesPersoButton = new BeTabButton();
  private transient BeButtonGroup beGroup_DocEtats = new BeButtonGroup();
  /**
   * Stays null unless assigned elsewhere; it is handed to documentPreviewPanel.setDocument as the
   * document to preview.
   */
  private UIFacture factureUI = null;

  /**
   * Unsaved article edits are written first so the reports work on stored data. The popup opens
   * two thirds into the button, using integer division: a button at x=10 and 31 wide gives 10 +
   * (31/3)*2 = 10 + 20 = 30.
   */
  void jButton21_actionPerformed(ActionEvent e) {
    if (articlesGUI.isModified()) {
      articlesGUI.saveTable();
      checkEnables();
    }
    RepportsPopupMenu jPopupMenu1 = new RepportsPopupMenu();
    jPopupMenu1.show(jToolBarSwapper, jButton21.getX() + ((jButton21.getWidth() / 3) * 2), jButton21.getY() +
        ((jButton21.getHeight() / 3) * 2));
  }

  /**
   * Saves any pending edit of the current document, then lists overdue documents (dialog mode 6).
   * Confirming makes the selected item the current document and displays it.
   */
  void jButtonRetard_actionPerformed(ActionEvent e) {
    checkfact_to_Save();
    if (PZ.factures.hasAPayer()) {
      DocumentListDialog dialog = DocumentListDialog.create(6, null);
      dialog.setVisible(true);
      if (dialog.isYes()) {
        PZ.facture = (Facture) dialog.getItems().elementAt(dialog.getSelectedItemIndex());
        PZ.application.setUIDoc();
        AppAction.showCurrentDocument();
        PZ.application.checkEnables();
      }
    }
    else
      MsgBox.ok(this, "Documents en retards...", "OptionPane.informationIcon",
                "Actuellement, il n\'y a pas de documents en retards...", "Ok");
  }

  void jButtonAImprimer_actionPerformed(ActionEvent e) {
    int k;
    final DocIndex impIndex;
    checkfact_to_Save();
    // Index of documents not yet printed; an empty index skips everything and shows the
    // information message instead.
    impIndex = PZ.factures.selectAImprimer();
    k = impIndex.size();
    new Facture();
    if (k > 0) {
      DocumentListDialog dialog = DocumentListDialog.create(5, null);
      dialog.setVisible(true);
      if (dialog.isYes()) {
        AppAction.showCurrentDocument();
        // Op mode 2 e-mails every checked document, op mode 1 prints them all in one job, and any
        // other mode only opens the selected document.
        if (dialog.getOpMode() == 2 && impIndex.size() > 0) {
          // An empty SMTP server setting means mail is not configured, so the warning is shown and
          // nothing is queued.
          if (Options.smtpServer.length() != 0) {
            int cnt = 0;
            final TaskVector taskVector = new TaskVector();
            final Vector dialogVector = dialog.getItems();
            int cnt2 = 0;
            final int totsz = dialogVector.size();
            // Walks the whole index and queues one task for each entry the user kept checked in
            // the dialog; nothing is sent while this loop runs.
            while (cnt<impIndex.size()) {
              final int rcnt=cnt++;
              // Computed before cnt2 is incremented, so it is true only for the last checked
              // document: with totsz=3, the checked entries see cnt2 = 0, 1, 2 and rfin is false,
              // false, true.
              final boolean rfin=(cnt2>=totsz-1);
              if (dialogVector.contains(impIndex.get(rcnt))) {
                cnt2++;
                // 1-based position of this document among the checked ones, passed on together
                // with the total.
                final int deltaCnt = cnt2;

                TaskList.addInvoker(
                  new Task() {
                    // The current document is switched when the task runs, not when it is queued,
                    // so each e-mail is built from the document it belongs to.
                    public void run() {
                      PZ.facture = impIndex.get(rcnt);
                      MainWindow.this.setUIDoc();
                      MainApp.createEmailFactureTask(taskVector, false, rfin,deltaCnt, totsz);
                    }
                  },
                "Ajouter e-mail Task "+rcnt);
              }
            }

            // Queued after every per-document task; it commits the collected e-mail tasks and
            // calls invokeNext() itself so the queue keeps moving.
            TaskList.addInvoker(
                                 new Task() {
              public void run() {
                taskVector.commit();
                TaskList.invokeNext();
              }
            },
            "Commit Task Vector");
            // Starts the queue; until this call the tasks above only wait in TaskList.
            TaskList.invokeNext();
          }
          else {
            MsgBox.ok(this, "Configuration de la messagerie...", "OptionPane.warningIcon",
                      "\nLe système de messagerie ne semble pas configuré correctement.\nVous devez configurer le service de messagerie dans la fenêtre d\'Options pour pouvoir envoyer des emails.", "Abandonner");
          }
        }
        else if (dialog.getOpMode() == 1 && impIndex.size() > 0) {
          final Vector finalVect = dialog.getItems();

          TaskList.addInvoker(
          new Task() {
            public void run() {
              MyServiceUI mServUI = new MyServiceUI();
              PrinterJob printJob=mServUI.printJob;
              PageFormat pageFormat = printJob.defaultPage();

              // The default page's paper is replaced by one sized and bordered from the printer
              // settings in Options.
              Paper pp = new Paper();
              pp.setSize(Options.printerPageWidth(), Options.printerPageHeight());
              pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin(), Options.printerWidth(), Options.printerHeight());

              pageFormat.setPaper(pp);

              boolean toprint = false;
              // A null result means the user cancelled, so nothing prints. Otherwise a paper
              // chosen in the dialog overrides the Options paper, and landscape is applied only
              // together with that paper.
              if (mServUI.printDialog() != null) {
                toprint = true;
                if (mServUI.getPaper() != null) {
                  pageFormat.setPaper(mServUI.paper);
                  if (mServUI.landscape)
                    pageFormat.setOrientation(PageFormat.LANDSCAPE);
                }
              }
              if (toprint) {
                Facture zfacture;
                int i;
                int cnt = 0;
                String oldTitle = PZ.application.getTitle();
                // Collects the ids of the checked documents and sorts them, so they print in id
                // order whatever their order in the dialog.
                CheckIndex tmpks=new CheckIndex();
                for (i = 0; i < impIndex.size(); i++)
                  if(finalVect.contains(impIndex.get(i)))
                    tmpks.addLongKey(impIndex.get(i).getId());
                tmpks.sort();
                int lpSize=tmpks.size();
                Book book=null;
                try {
                  while (cnt < lpSize) {
                    zfacture = PZ.factures.selectFromId(tmpks.keyAt(cnt++));
                    PZ.application.setTitle("Préparation du document "+cnt+" de "+lpSize+"...");
                    Imprimer impr = new Imprimer(pageFormat);
                    // The first document's Book becomes the job's Book, and later ones are
                    // appended to it. Each appended printable gets an offset equal to the pages
                    // already present, so a 3-page first document makes the second start at offset
                    // 3.
                    if(book==null)
                      book = impr.imprimerFacture(zfacture, PZ.factures, PZ.clients);
                    else {
                      Book book1 = impr.imprimerFacture(zfacture, PZ.factures, PZ.clients);
                      ((PrintableEditorPane)book1.getPrintable(0)).setOriginalPageIndexoffset(book.getNumberOfPages());
                      // Only printable 0 of each document is appended, covering all of that
                      // document's pages with its first page format.
                      book.append(book1.getPrintable(0),book1.getPageFormat(0),book1.getNumberOfPages());
                    }
                  }
                  PZ.application.setTitle("Impression Démarrée...");
                  printJob.setPageable(book);
                  printJob.print(mServUI.attributes);
                  PZ.application.setTitle("Validation de l\'impression...");
                  // Documents are marked printed and saved only after print() returns; any
                  // exception skips both and is shown in a dialog.
                  for(i=0; i<tmpks.size();i++)
                     PZ.factures.selectFromId(tmpks.keyAt(i)).setImprimee(true);
                  PZ.factures.save();
                }
                catch (Exception exception) {
                  exception.printStackTrace();
                  JOptionPane.showMessageDialog(PZ.application, exception);
                }
                // Runs whether printing succeeded or failed: it rebuilds the document UI, restores
                // the title and lets the next queued task start.
                PZ.application.resetUIDoc();
                PZ.application.setUIDoc();
                PZ.application.setTitle(oldTitle);
                TaskList.invokeNext();
              }
            }}, "Print All Doc...");
          TaskList.invokeNext();
        }
        else { // regular mode (one by one)
          // Regular mode: the chosen document becomes current so the user can print it from the
          // toolbar.
          PZ.facture = (Facture) dialog.getItems().elementAt(dialog.getSelectedItemIndex());
          PZ.application.setUIDoc();
          PZ.application.checkEnables();

          // The hint appears once; its code is stored and the options saved before the message so
          // it never shows again.
          if (!Options.exists_helpCodes("ListeImpression")) {
            Options.add_helpCodes("ListeImpression");
            Options.propSave();
            MsgBox.ok(this, "Document à imprimer sélectionné...", "OptionPane.informationIcon",
                      "Pour imprimer le document, cliquez sur l\'icône \"Imprimer\" dans la barre d\'icônes de gauche...", "Ok");
          }
        }
      }
    }
    else
      MsgBox.ok(this, "Documents à imprimer...", "OptionPane.informationIcon",
                "Actuellement, il n\'y a pas de documents non imprimées...", "Ok");
  }

  private void jMenuItem24_actionPerformed(ActionEvent e) {
    MainApp.ToolEuroConvert();
  }

  private void jMenuItem25_actionPerformed(ActionEvent e) {
    MainApp.ToolDetaxeur();
  }

  private void jMenuItem26_actionPerformed(ActionEvent e) {
    MainApp.ToolRemise();
  }

  /**
   * Same action as the options menu item.
   */
  private void jButton33_actionPerformed(ActionEvent e) {
    jMenuItemOptions_actionPerformed(e);
  }

  /**
   * Lists documents set up to recur (dialog mode 7) and opens the chosen one on its planning card.
   */
  void jButton38_actionPerformed(ActionEvent e) {
    checkfact_to_Save();
    checkAbonnements();
    if (abonnements) {
      DocumentListDialog dialog = DocumentListDialog.create(7, null);
      dialog.setVisible(true);
      if (dialog.isYes()) {
        PZ.facture = (Facture) dialog.getItems().elementAt(dialog.getSelectedItemIndex());
        PZ.application.setUIDoc();
        AppAction.showCurrentDocument();
        AppAction.showCurrentDocument_Planify();
        PZ.application.checkEnables();
      }
    }
    else
      MsgBox.ok(this, "Documents a reproduire périodiquement...", "OptionPane.informationIcon",
                "Actuellement, il n\'y a pas de documents périodiques...", "Ok");
  }

  private ArticlesGUI articlesGUI = new ArticlesGUI() {
        // Only events whose property name starts with "FocusedChange" refresh the enabled state;
        // null events are ignored.
        public void propertyChange(PropertyChangeEvent e) {
          if (e != null && e.getPropertyName().startsWith("FocusedChange"))
            MainWindow.this.checkEnables();
        }
      };
  private FiscPanel fiscPane = new FiscPanel();
  private BeTabButton fiscButton1 = new BeTabButton();

  void ArticlesGUIButton_actionPerformed(ActionEvent e) {
    // ULock blocks re-entry while another guarded view switch is running; if the lock is taken,
    // the click does nothing. The table is loaded before the card is shown so it displays current
    // data.
    if (ULock.getLock("ArticlesGUIButton_actionPerformed")) {
      articlesGUI.loadTable();
      guiPane.setSelectedComponent(articlesGUI);
      ULock.unLock();
    }
  }

  private void jMenuItem42_actionPerformed(ActionEvent e) {
    MainApp.importArticles();
  }

  private void jMenuItem44_actionPerformed(ActionEvent e) {
    MainApp.registration_Dialog();
  }

  private void jMenuItem71_actionPerformed(ActionEvent e) {
    MainApp.ToolNbrLetter();
  }

  void documentsButton_actionPerformed(ActionEvent e) {
    if (ULock.getLock("DocumentsButton_actionPerformed")) {
      // Leaving the articles view saves its pending edits first, so unsaved rows are never left
      // behind a hidden card.
      if (articlesGUI.isModified())
        articlesGUI.saveTable();
      guiPane.setSelectedComponent(documentGUI);
      ULock.unLock();
    }
  }

  void clientsButton_actionPerformed(ActionEvent e) {
    if (ULock.getLock("ClientsButton_actionPerformed")) {
      if (articlesGUI.isModified())
        articlesGUI.saveTable();
      guiPane.setSelectedComponent(clientGUI);
      ULock.unLock();
    }
  }

  void homeButton_actionPerformed(ActionEvent e) {
    if (ULock.getLock("HomeButton_actionPerformed")) {
      if (articlesGUI.isModified())
        articlesGUI.saveTable();
      guiPane.setSelectedComponent(homeGUI);
      ULock.unLock();
    }
  }

  private void homeGUI_componentShown(ComponentEvent e) {
    glassButtonGroup_Main.select(homeButton);
    // The refresh is deferred with invokeLater so it runs after the current event, once the card
    // is on screen.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        homePanel.refresh();
      }
    });
  }

  private void clientGUI_componentShown(ComponentEvent e) {
    glassButtonGroup_Main.select(clientsButton);
  }

  private void documentGUI_componentShown(ComponentEvent e) {
    glassButtonGroup_Main.select(documentsButton);
  }

  private void articlesGUI_componentShown(ComponentEvent e) {
    glassButtonGroup_Main.select(articlesGUIButton);
  }

  void jButtonTools_actionPerformed(ActionEvent e) {
    ToolsPopupMenu jPopupMenu2 = new ToolsPopupMenu();
    // Same two-thirds placement as the reports popup.
    jPopupMenu2.show(jToolBarSwapper, jButtonTools.getX() + ((jButtonTools.getWidth() / 3) * 2), jButtonTools.getY() +
        ((jButtonTools.getHeight() / 3) * 2));
  }

  void jButtonTBAide_actionPerformed(ActionEvent e) {
    // Opens the help page in the system browser through NativeOSI.
    NativeOSI natosi = new NativeOSI();
    natosi.browseURL("http://help.example");
  }

  void generalButton_actionPerformed(ActionEvent e) {
    documentGUI_main.setSelectedComponent(generalPanel);
    factPane1Showing = "General";
  }

  void DocPreviewButton_actionPerformed(ActionEvent e) {
    // Reselects the card only when it is not already showing, but the document is reloaded on
    // every click, after the current event.
    if (factPane1Showing.compareTo("DocPreview") != 0) {
      documentGUI_main.setSelectedComponent(documentPreviewPanel);
      factPane1Showing = "DocPreview";
    }
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        documentPreviewPanel.setDocument(factureUI, PZ.factures, PZ.clients);
      }
    });
  }

  private void generalPanel_componentShown(ComponentEvent e) {
    beGroup_DocGeneral.select(generalButton);
    // Returning to the general card also refreshes which actions are enabled.
    checkEnables();
  }

  private void documentPreviewPanel_componentShown(ComponentEvent e) {
    beGroup_DocGeneral.select(docPreviewButton);
  }

  void etatsButton_actionPerformed(ActionEvent e) {
    jTabbedPane3.setSelectedComponent(etatsFacturePanel);
  }

  void PlanifierButton_actionPerformed(ActionEvent e) {
    jTabbedPane3.setSelectedComponent(abonnementPanel);
  }

  void CommentairesButton_actionPerformed(ActionEvent e) {
    documentGUI_main.setSelectedComponent(commentairePane);
  }

  void NotesPersoButton_actionPerformed(ActionEvent e) {
    documentGUI_main.setSelectedComponent(notesPane);
  }

  private void etatsFacturePanel_componentShown(ComponentEvent e) {
    beGroup_DocEtats.select(etatsButton);
  }

  private void abonnementPanel_componentShown(ComponentEvent e) {
    beGroup_DocEtats.select(planifierButton);
  }

  private void commentairePane_componentShown(ComponentEvent e) {
    beGroup_DocGeneral.select(commentairesButton);
  }

  private void notesPane_componentShown(ComponentEvent e) {
    beGroup_DocGeneral.select(notesPersoButton);
  }

  private void jMenuItem5_actionPerformed(ActionEvent e) {
    MainApp.getNews();
  }

  private void jMenuItem8_actionPerformed(ActionEvent e) {
    // Registers this package under the name "EvdaLor" with the interpreter before the console is
    // opened.
    Interpreter.addPackageName(getClass().getPackage().getName(), "EvdaLor");
    FrameWorkConsole bmac = new FrameWorkConsole();
    bmac.setDisposeOnWindowClosing(true);
    bmac.pack();
    java.awt.Dimension bmacSize = bmac.getPreferredSize();

    java.awt.Dimension frmSize = PZ.application.getSize();
    Point loc = PZ.application.getLocation();

    // Centres the console on the main frame: a frame 800 wide at x=100 and a console 400 wide give
    // (800-400)/2+100 = 300.
    bmac.setLocation((frmSize.width - bmacSize.width) / 2 + loc.x, (frmSize.height - bmacSize.height) / 2 + loc.y);
    bmac.setVisible(true);
  }

  private void jMenuItem7_actionPerformed(ActionEvent e) {
    // Replays the startup pages one after another, each hidden rather than disposed when closed
    // and with verbose HTML. Only one tax page is added, chosen by the VAT country code without
    // regard to case: "FR" or "CH". Any other code adds none.
    new StartupDialogX("accueil") {
      public void personalize() {
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        eHtml.setVerbose(true);
      }
    };
    new StartupDialogX("profil_pays") {
      public void personalize() {
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        eHtml.setVerbose(true);
      }
    };

    if (Options.codeLocTVA.compareToIgnoreCase("FR") == 0) {
      new StartupDialogX("fisc_fr") {
        public void personalize() {
          setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
          eHtml.setVerbose(true);
        }
      };
    }
    else if (Options.codeLocTVA.compareToIgnoreCase("CH") == 0) {
      new StartupDialogX("fisc_ch") {
        public void personalize() {
          setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
          eHtml.setVerbose(true);
        }
      };
    }


    new StartupDialogX("coords") {
      public void personalize() {
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        eHtml.setVerbose(true);
      }
    };
    new StartupDialogX("prefs") {
      public void personalize() {
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        eHtml.setVerbose(true);
      }
    };
    new StartupDialogX("nums") {
      public void personalize() {
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        eHtml.setVerbose(true);
      }
    };
    new StartupDialogX("logo") {
      public void personalize() {
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        eHtml.setVerbose(true);
      }
    };
  }

  private void jMenuItem9_actionPerformed(ActionEvent e) {
    // Shows a file chooser and prints the chosen file to standard output.
    SimpleFileDialog dial=SimpleFileDialog.createSimpleFileDialog("Ouvrir un fichier",".","Nouveau",".sh");
    dial.setVisible(true);
    System.out.println("Response : "+dial.selectedFile);
  }

  private void jMenuItem10_actionPerformed(ActionEvent e) {
    // Opens the letter action with the letter template from Options for the current document.
    MainApp.clientsIconsBar_courrierClient_actionPerformed(Options.lettreTxt,null,null,new MyAuthorization(),PZ.facture);
  }

  private void jMenuItem11_actionPerformed(ActionEvent e) {
    // Builds a map request for the current client, logs its URL and opens it in the browser.
    RequestToBrowser request=new RequestToBrowser(PZ.client);
    System.out.println("GoogleMaps: "+request.createURL());
    request.browse();
  }

  private void startingGUI_componentShown(ComponentEvent e) {
    // The animation runs only while this component is visible; componentHidden stops it again.
    startingGUI.setRunning(true);
    BLog.log("startingGUI : Started...");
  }

  private void startingGUI_componentHidden(ComponentEvent e) {
    startingGUI.setRunning(false);
    BLog.log("startingGUI : Stopped...");
  }

  void fiscButton_actionPerformed(ActionEvent e) {
    // Shows the tax card; its componentShown handler then highlights fiscButton1.
    jTabbedPane3.setSelectedComponent(fiscPane);
  }

  private void fiscPanel1_componentShown(ComponentEvent e) {
    beGroup_DocEtats.select(fiscButton1);
  }
}
