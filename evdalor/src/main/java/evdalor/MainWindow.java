/*
 * Builds the application's main frame, a JFrame whose field initializers create the menus,
 * layouts, borders and the many panels for the home, client, article and document views, the
 * status bars and the startup labels. The constructor registers the frame in PZ.application, runs
 * jbInit, enables window events and maximizes the frame on short screens. Package-visible flags
 * such as saved, newfact and filesLoaded hold document and loading state for other classes in the
 * package. Two embedded panels report back to the frame. A focus change in the articles view
 * reruns checkEnables, and an edit in the BeDocPanel calls MainApp.applicationModified.
 */
/*
 * Builds the application's main window by configuring Swing components held in fields, all in
 * jbInit. jbInit styles and sizes each widget and binds its events to adapter objects constructed
 * with this window. It then nests the widgets into three content-pane regions: a toolbar across
 * the top, a stack of named screens (startup, dashboard, clients, documents, articles) in the
 * centre, and a status footer at the bottom. Finally it installs the menu bar, sets the initial
 * button and tab selections, and may load one extra handler class by reflection. Two static
 * fields, factPane1Showing and useMRJ, hold state shared by every MainWindow instance.
 */
/*
 * Implements the application's main window, which holds the home, client, articles and document
 * views and recomputes which actions are available whenever the data or the focus changes. The
 * central routine, checkEnables, reads the shared data held in PZ and the local modifiedDoc and
 * saved flags. From them it builds a fresh AppEnableMap of enabled actions, sets the hint texts of
 * the small assistant panels and pushes the modified state into every document sub-panel. Icon
 * buttons are reached through string keys in getIconButton and switched together with
 * setIconState. The LoadFiles methods load the invoice, client and article collections, and the
 * older key index files copy their paid and printed flags onto the loaded documents.
 */
/*
 * Main application window that checks, repairs and loads the shared data in PZ (documents,
 * clients, articles) at startup, then keeps the UI document shown by its panels in sync with
 * PZ.facture. Startup runs the LoadFiles steps, which log findings through BLog and report repairs
 * in dialogs; LoadFilesEnds then picks the last document, builds its UI copy and enables autosave.
 * setUIDoc takes a snapshot of PZ.facture and resets every panel; commitUIDoc compares the edited
 * copy with that snapshot, marks the document modified, runs the fiscal macros and pushes the
 * result to the same panels. The check methods scan document indexes to recompute overdue,
 * to-print and subscription flags and the payment totals held in PZ.
 */
/*
 * Runs the main window's document work: license and stock-trial notices, BMACRO scripts, stock
 * updates and save prompts on close. Scripts run through the bradetor Interpreter after
 * replaceBMacroFxValue swaps placeholders for values read from factureUI, and runMacros writes the
 * results into the five fiscal account slots of that same UI. When a stored document is replaced
 * by a new one, modifInventaire undoes the old document's quantities in PZ.articles and then
 * applies the new ones. The flags restaure_mode and this_isRunning carry state between the save
 * prompts and the two window-closing handlers.
 */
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
/*
 * Routes Swing events from the window's buttons, menu items and panels to handler methods on a
 * MainWindow instance. Each inner class stores one MainWindow reference received through its
 * constructor, and its listener method passes the unchanged event to exactly one handler on that
 * reference. Action adapters implement ActionListener and fire when a control is activated.
 * Component adapters extend ComponentAdapter and react only to the visibility callbacks they
 * override. Nothing is forwarded until an adapter is registered with addActionListener or
 * addComponentListener, and every call then runs on the Swing event dispatch thread.
 */
package evdalor;
import evdalor.lnf.ClearPanel;
import evdalor.ui.HomePanel;
import evdalor.ui.SmallAssist;
import evdalor.ui.iconsbar.client.ClientsIconsBar;
import evdalor.ui.iconsbar.document.DocumentsIconsBar;
import evdalor.ui.title.client.ClientTitleBar;
import evdalor.ui.title.document.DocumentTitleBar;

import beui.BeHiddenTabbedPane;
import beui.BeProgressPanel;
import beui.BeTabsGroup;
import beui.BeToolBarPane;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.Border;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Constructor;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import evdalor.html.HtmlGen;
import java.awt.event.WindowEvent;
import java.util.Vector;
import evdalor.test.LoremIpsum;
import java.util.Date;
import java.util.Random;
import bradetor.Interpreter;
import bradetor.Node;
import evdalor.html.HtmlDoc;
import java.awt.event.InputMethodEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import bradetor.consoleui.FrameWorkConsole;
import evdalor.googlemaps.RequestToBrowser;
import evdalor.pageeditor.PrintableEditorPane;
import java.awt.Point;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import bradetor.SourceFile;
import bradetor.consoleui.MinimalConsole;
import bradetor.consoleui.OutputTextArea;
import evdalor.ximport.CoalaDialog;
import evdalor.ximport.PowerPartners_clients_Dialog;
import evdalor.ximport.XImportDialog;
import java.awt.FileDialog;
import java.awt.event.WindowAdapter;
import java.io.File;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Top-level frame of the application. Its widgets are created by field initialisers or declared on
 * the class, but none of them is sized, labelled, connected or placed until jbInit runs. jbInit
 * must therefore run once before the frame is shown. Running it again would add the same children
 * and register every listener a second time.
 */
/**
 * <p>
 * Description : The main appplication window, containing all the other components.
 * </p>
 *
 */
/*
 * Private listener adapter classes that forward Swing action and component
 * events to the window's handler methods.
 */
public class MainWindow extends JFrame {

  /**
   * Copied from Options.developperKit once, when the instance is created, so a later change to the
   * option does not reach an existing window.
   */
    /**
     * Copied from Options.developperKit when the instance is built, so later changes to that
     * option do not reach this window. jbInit reads it only to decide whether the DevelopperKit
     * menu jMenu1 stays visible.
     */
  private boolean developperKitActivate = Options.developperKit;
    /**
     * Holds the object built by reflection at the end of jbInit. It stays null when new
     * NativeOSI().isAppleTK() is false or when loading or constructing evdalor.UseMRJ fails.
     * Because it is static, one value is shared by all MainWindow instances, and each successful
     * jbInit replaces it.
     */
  private static Object useMRJ = null;

  /**
   * The minimum height is 648, or 712 when PZ.OnOSX is true because 64 is added there. A screen
   * shorter than this makes the constructor maximize the frame.
   */
    /**
     * Minimum content height in pixels: 648, plus 64 when PZ.OnOSX is true, giving 712 in that
     * case and 648 otherwise. jbInit caps it by PZ.getScreenMaxWindowHeight() before using it.
     */
  private static final int MINIMUM_WINDOW_HEIGHT = 648 + (PZ.OnOSX ? 64 : 0);
    /**
     * Assigned in jbInit to the frame's own content pane, cast to JPanel. The toolbar container,
     * the screen stack and the footer are added to it under the BorderLayout positions North,
     * Center and South.
     */
  private JPanel contentPane;

  /** Panneau principal à droite */
  static final String GENERAL_PANE = "General";
  /**
   * Key names for the panes inside the document area's hidden tabbed pane. factPane1Showing is
   * static, so every instance shares the name of the pane last shown, and it starts at
   * GENERAL_PANE.
   */
  private static final String BEDOC_PANE = "BeDocPane";
  static final String DOCPREVIEW_PANE = "DocPreview";
    /**
     * Static marker for the document view currently showing. jbInit resets it to General right
     * after selecting generalPanel, so the two agree. Being static, it is shared by every
     * MainWindow instance.
     */
    /**
     * Static, so it is shared by every window; setUIDoc reads it to decide between forcing the
     * "General" tab and reopening the "DocPreview" view.
     */
	/**
	 * Static, so it is shared by every instance; jMenuItemOptions_actionPerformed compares it to
	 * "DocPreview" to decide whether to rebuild the preview.
	 */
  /**
   * Records which document sub-card was last chosen through generalButton ("General") or
   * docPreviewButton ("DocPreview"); the comments and notes buttons do not update it.
   */
  /* ========================================================================================================== */
  static String factPane1Showing = GENERAL_PANE;

  /**
   * A raw Vector, so it accepts elements of any type.
   */
	      
	      // conseils en attente d'affichage modal:
  private java.util.Vector tipsChain = new java.util.Vector();

  // appEnableMap - Object central de non regression des enable
	        /**
	         * The map built by the last checkEnables pass; it is null until the first pass, which
	         * therefore hands doAll a null previous map.
	         */
  public AppEnableMap appEnableMap = null;
	        /**
	         * True while the current document has unsaved edits; it drives the save, restore and
	         * bolding logic in checkEnables.
	         */
  /* -----------                                                          */
  /* : < Gestion des Documents >                                               : */
  /* ========================================================================================================== */
  private boolean modifiedDoc = false;
	/**
	 * Picks the wording of the next confirmFact_to_Save prompt, which always resets it to false,
	 * so it covers only one prompt.
	 */
  boolean restaure_mode = false;
    /**
     * Set to true once data is loaded or written by SaveFiles.
     */
  boolean saved = false;
  boolean newfact = false;
 //true si le document manipulé dans le frame est modifié (et doit être sauvé)

  /* : < Gestion des Etats >                                                                    : */
  /* ========================================================================================================== */
  private boolean expirations = false; // true quand l'échéance (paiement, prévue) nécessite mise à jour
  /**
   * jButton38_actionPerformed calls checkAbonnements() before reading this flag, so it holds
   * whatever that call leaves.
   */
  private boolean abonnements = false;
  boolean filesLoaded = false;
  private boolean aimprimer = false;
	        /**
	         * When true, checkEnables still purges the PZ caches but then returns before changing
	         * any state.
	         */
    /**
     * Raised by setUIDoc while it switches tabs itself, and lowered before its single explicit
     * checkEnables call.
     */
  private boolean disableCheckEnables = false;

  /**
   * These take the values of modifiedDoc and saved at creation, both false. A later change to
   * either flag does not update them.
   */
	     /**
	      * Field initializers run in textual order, and modifiedDoc and saved are both still false
	      * here, so the shadow copies start as false.
	      */
  private boolean modifs2Bak = modifiedDoc;
  private boolean savedBak = saved;
	/**
	 * Makes the save-and-cleanup block of this_windowClosing run once, since this_windowClosed
	 * calls that method again.
	 */
  private boolean this_isRunning = true;

  boolean gotoArticleGUI = false;

  //Construct the frame
  public MainWindow() {

    // The frame is published before jbInit runs, so code reached during jbInit can already find
    // the window through PZ.application.
    PZ.application = this;

    // Any exception from jbInit is only printed and the constructor carries on, so a failure here
    // can leave a frame that is only partly built.
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // This enables window-event delivery to this frame's processWindowEvent, whether or not
    // listeners are registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // Example: on a Mac screen 700 pixels high, 700 < 712 and the frame is maximized. Off a Mac,
    // the same screen is at least 648 and the frame keeps its own size.
    if (PZ.getScreenHeight() < MINIMUM_WINDOW_HEIGHT) {
      System.out.println("MAXIMIZE Window...");
      PZ.maximizeFrame(this);
    }

    BLog.log("MainWindow: m3");

  }


  /**
   * Java runs field initializers before the constructor body, wherever they sit in the source. So
   * every component declared from here down already exists when the constructor calls jbInit.
   */
    /**
     * Installed with setJMenuBar near the end of jbInit. Its menus appear in the order they are
     * added there: file, tools, macro, help, licences, developer kit.
     */
  private JMenuBar jMenuBar1 = new JMenuBar();
  private JMenu jMenuFile = new JMenu();
  private JMenuItem jMenuFileExit = new JMenuItem();
  private JMenu jMenuHelp = new JMenu();
  private JMenuItem jMenuHelpAbout = new JMenuItem();
  private JMenuItem jMenuItem3 = new JMenuItem();
  private JMenuItem jMenuItem4 = new JMenuItem();
  private JMenuItem jMenuItem24 = new JMenuItem();
  private JMenuItem jMenuItem25 = new JMenuItem();
  private JMenuItem jMenuItem26 = new JMenuItem();
  private JMenuItem jMenuItem2 = new JMenuItem();
  private JMenuItem jMenuItem42 = new JMenuItem();
    /**
     * jMenu17 becomes the tools menu, holding the converter items, the two import items and the
     * export submenu jMenu3. jMenu11 holds the two licence items. Both start disabled.
     */
  private JMenu jMenu17 = new JMenu();
  private JMenu jMenu11 = new JMenu();
  private JMenuItem jMenuItem44 = new JMenuItem();
  private JMenuItem jMenuItem71 = new JMenuItem();
    /**
     * Developer-kit menu with the test and XML items. jbInit hides it unless developperKitActivate
     * is true.
     */
  private JMenu jMenu1 = new JMenu();
  private JMenuItem jMenuItem6 = new JMenuItem();
  private JMenuItem jMenuItem7 = new JMenuItem();
  private JMenuItem jMenuItem8 = new JMenuItem();
  private JMenuItem jMenuItem9 = new JMenuItem();
  private JMenuItem jMenuItem10 = new JMenuItem();
  private JMenuItem jMenuItem11 = new JMenuItem();
  private JMenuItem jMenuItem20 = new JMenuItem();
  private JMenuItem jMenuItem18 = new JMenuItem();
  private JMenu jMenu4 = new JMenu();
  private JMenuItem jMenuItem19 = new JMenuItem();
  private JMenuItem jMenuItem21 = new JMenuItem();
  private JMenuItem jMenuItem22 = new JMenuItem();
  private JMenuItem jMenuItem27 = new JMenuItem();
  private JMenu jMenu2 = new JMenu();
  private JMenuItem jMenuItem12 = new JMenuItem();
  private JMenuItem jMenuItem13 = new JMenuItem();
  private JMenu jMenu3 = new JMenu();
  private JMenuItem jMenuItem14 = new JMenuItem();
  private JMenuItem jMenuItem15 = new JMenuItem();
  private JMenuItem jMenuItem16 = new JMenuItem();
  private JMenuItem jMenuItem17 = new JMenuItem();
    /**
     * Row holding etatsButton, echeanceButton, dossierButton, fiscButton1 and planifierButton. It
     * sits at the bottom of jPanel33, directly above jTabbedPane3, and uses flowLayout1 with zero
     * gaps and baseline alignment.
     */
  private JPanel jPanel2 = new JPanel();
    /**
     * Layout objects that jbInit assigns to containers. A BorderLayout keeps a reference to the
     * child in each of its regions, so one instance must never be shared by two containers; a new
     * container needs a layout of its own.
     */
  private BorderLayout borderLayout1 = new BorderLayout();
  private FlowLayout flowLayout1 = new FlowLayout();
  private FlowLayout flowLayout2 = new FlowLayout();
  private BorderLayout borderLayout3 = new BorderLayout();
  private BorderLayout borderLayout4 = new BorderLayout();
  private BorderLayout borderLayout21 = new BorderLayout();
  private BorderLayout borderLayout6 = new BorderLayout();
  private BorderLayout borderLayout7 = new BorderLayout();
  private BorderLayout borderLayout9 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private BorderLayout borderLayout11 = new BorderLayout();
  private BorderLayout borderLayout26 = new BorderLayout();
  private BorderLayout borderLayout32 = new BorderLayout();
  private BorderLayout borderLayout22 = new BorderLayout();
  private BorderLayout borderLayout25 = new BorderLayout();
  private BorderLayout borderLayout37 = new BorderLayout();
  private BorderLayout borderLayout36 = new BorderLayout();
  private BorderLayout borderLayout38 = new BorderLayout();
  private BorderLayout borderLayout39 = new BorderLayout();
  private BorderLayout borderLayout43 = new BorderLayout();
  private BorderLayout borderLayout44 = new BorderLayout();
  private BorderLayout borderLayout45 = new BorderLayout();
  private BorderLayout borderLayout8 = new BorderLayout();
  private BorderLayout borderLayout46 = new BorderLayout();
  private BorderLayout borderLayout35 = new BorderLayout();
  private FlowLayout flowLayout8 = new FlowLayout();
  private FlowLayout flowLayout10 = new FlowLayout();
  private FlowLayout flowLayout11 = new FlowLayout();
  private FlowLayout flowLayout6 = new FlowLayout();
    /**
     * Borders are transient, so default serialisation of the frame skips them. border13, border14
     * and border25 are only created in jbInit, and border15, border19 and border21 are reassigned
     * there. border25 is an empty border that removes the default frame from the menu bar, several
     * panels and most toolbar buttons.
     */
  private transient Border border25;
  private transient Border border13;
  private transient Border border14;
  /**
   * Empty borders that only add one or two pixels of top spacing. Being transient, they are
   * skipped if the frame is serialized.
   */
  private transient Border border15 = BorderFactory.createEmptyBorder(2, 0, 0, 0);
  private transient Border border19 = BorderFactory.createEmptyBorder(1, 0, 0, 0);
  private transient Border border21 = BorderFactory.createEmptyBorder(2, 0, 0, 0);
  private transient Border border22 = BorderFactory.createEmptyBorder(1, 0, 0, 0);
    /**
     * Placed in jTabbedPane3 under the key fiscDOC. jbInit attaches a component listener to it and
     * wires fiscButton1 to its own adapter.
     */
  private FiscPanel fiscPane = new FiscPanel();
  private BeTabButton fiscButton1 = new BeTabButton();
  /**
   * The articles view is subclassed so that any property event whose name starts with
   * "FocusedChange" makes the frame recheck its enabled states. A null event and any other
   * property name are ignored.
   */
		/**
		 * Subclassed so that any property change whose name starts with "FocusedChange" triggers a
		 * full checkEnables pass; a null event is ignored.
		 */
  private ArticlesGUI articlesGUI =
      new ArticlesGUI() {
        @Override
		public void propertyChange(PropertyChangeEvent e) {
          if (e != null && e.getPropertyName().startsWith("FocusedChange"))
            MainWindow.this.checkEnables();
        }
      };
  private JMenuItem jMenuItem1 = new JMenuItem();
  private BorderLayout borderLayout5 = new BorderLayout();
  private JMenuItem jMenuItem5 = new JMenuItem();
  private JMenuItem jMenuItem23 = new JMenuItem();
  private JMenuItem jMenuItem28 = new JMenuItem();
  private JMenuItem jMenuItem29 = new JMenuItem();
  private JMenuItem jMenuItem30 = new JMenuItem();
  private JMenuItem jMenuItem31 = new JMenuItem();

  /**
   * These getters return the live components held by the frame, not copies, so changes made by
   * callers show in the window.
   */
  public ArticlesGUI getArticlesGUI() {
    return articlesGUI;
  }

  private JPanel clientGUI = new JPanel();

  public JPanel getClientGUI() {
    return clientGUI;
  }

  private ClearPanel homeGUI = new ClearPanel();

  public JPanel getHomeGUI() {
    return homeGUI;
  }

  private JPanel documentGUI = new JPanel();

  public JPanel getDocumentGUI() {
    return documentGUI;
  }
  /**
   * Top-level card pane; selecting a card here fires that card's componentShown handler, which
   * highlights the matching main button.
   */
  private BeHiddenTabbedPane guiPane = new BeHiddenTabbedPane();

  public BeHiddenTabbedPane getGuiPane() {
    return guiPane;
  }

  /**
   * Every modification the document panel reports is passed on to MainApp.applicationModified,
   * which ties edits in this panel to the application's modified state.
   */
	   
		/**
		 * Each edit made in the document panel is reported to MainApp as an application-wide
		 * modification.
		 */
  /**
   * Overrides modificationDone so that an edit inside the document panel is reported to
   * MainApp.applicationModified and becomes the application-wide modified state.
   */
  private BeDocPanel beDocPanel =
      new BeDocPanel() {
		public void modificationDone() {
          MainApp.applicationModified();
        }
      };

  public BeDocPanel getBeDocPanel() {
    return beDocPanel;
  }

  private ShinyPanel shinyPanel1 = new ShinyPanel();
  private ShinyPanel homeOptionsPanel2 = new ShinyPanel();
  private JPanel piedFenetre = new JPanel();
  private DocumentPreviewPanel documentPreviewPanel = new DocumentPreviewPanel();
  private HomePanel homePanel = new HomePanel();
  private ShinyButton homeOptions = new ShinyButton();
  private JPanel homeOptionsPanel1 = new JPanel();
  ClientsIconsBar clientsIconsBar = new ClientsIconsBar();
  DocumentsIconsBar factIconsBar = new DocumentsIconsBar();
  private JPanel jPanel4 = new JPanel();
  DocumentTitleBar factureTitleBar = new DocumentTitleBar();
  private JPanel jPanel9 = new JPanel();
  /**
   * The document view's hidden tab container, which switches between the pane names declared
   * above, such as GENERAL_PANE and DOCPREVIEW_PANE.
   */
  /**
   * Sub-card pane of the documents view, holding the general, preview, comments and notes cards,
   * all highlighted through beGroup_DocGeneral.
   */
  /**
   * Hosts beDocPanel; a change of its selected page ends in checkEnables.
   */
  BeHiddenTabbedPane documentGUI_main = new BeHiddenTabbedPane();
  JPanel generalPanel = new JPanel();
  /**
   * The glass panel and the amount panel are separate instances, so they must be placed together
   * to appear as one.
   */
  private BeCanvasGlassPanel panelMontantFacture_glass = new BeCanvasGlassPanel();
  private MW_MontantDocument panelMontantFacture = new MW_MontantDocument();
  JPanel jToolBarPanel = new JPanel();
  /**
   * BoxLayout is bound to jToolBarPanel when it is created, and it only works as that same panel's
   * layout manager. Installing it on any other container throws at layout time.
   */
  private BoxLayout jToolBarPanelLayout = new BoxLayout(jToolBarPanel, BoxLayout.X_AXIS);
  private JPanel jToolBarEmpty = new JPanel();
  private JPanel jToolBarContenaire = new JPanel();
  /**
   * The toolbar area in the window; the containers around it are jToolBarPanel, jToolBarEmpty and
   * jToolBarContenaire.
   */
  BeToolBarPane jToolBarSwapper = new BeToolBarPane();
  MW_EtatsDocPanel etatsFacturePanel = new MW_EtatsDocPanel();
  /**
   * echeancePane and dossierPanel are the pages of jTabbedPane3, chosen by echeanceButton and
   * dossierButton.
   */
  MW_Echeance echeancePane = new MW_Echeance();
  private MW_Dossier dossierPanel = new MW_Dossier();
  JButton jButton21 = new JButton();
  JButton jButtonAImprimer = new JButton();
  JButton jButtonRetard = new JButton();
  JButton jButton38 = new JButton();
  private JButton jButton33 = new JButton();
  AbonnementPanel abonnementPanel = new AbonnementPanel();
  MW_ClientInfosPanel clientInfosPanel = new MW_ClientInfosPanel();
  ClientsFunctionsPanel clientsFunctionsPanel = new ClientsFunctionsPanel();
  private JPanel clientRightPanel = new JPanel();
  private JPanel jPane333 = new JPanel();
  FacturesFunctionsPanel facturesFunctionsPanel = new FacturesFunctionsPanel();
  private JPanel facturesRightPanel = new JPanel();
  ClientOnFacturePanel clientOnFacturePanel = new ClientOnFacturePanel();
  /**
   * Second sub-card pane, holding the states, planning and tax cards, all highlighted through
   * beGroup_DocEtats.
   */
  BeHiddenTabbedPane jTabbedPane3 = new BeHiddenTabbedPane();
  private JPanel jPanel3 = new JPanel();
  private TitledMetalPanel jPanel6 = new TitledMetalPanel();
  private BeVSplitPane jPanel6a = new BeVSplitPane();
  ClientTitleBar clientTitleBar = new ClientTitleBar();
  private CommentairePane commentairePane = new CommentairePane();
  private NotesPane notesPane = new NotesPane();
	    /**
	     * Cycling information button whose text checkEnables replaces with a prompt when there are
	     * no clients or no documents.
	     */
  private MyTextInfosCycleGlassButton myTextInfos = new MyTextInfosCycleGlassButton();
  private JPanel jPanel29 = new JPanel();
  private JButton jButtonTools = new JButton();
  private JButton jButtonTBAide = new JButton();
  private JPanel jPanel30 = new JPanel();
  private BePushButton homeButton = new BePushButton();
  BePushButton clientsButton = new BePushButton();
  private BePushButton articlesGUIButton = new BePushButton();
  BePushButton documentsButton = new BePushButton();
  /**
   * These button groups are transient, like the borders, and are not kept if the frame is
   * serialized.
   */
  /**
   * Each group keeps one button selected; the componentShown handlers call select() on it.
   */
  private transient BeButtonGroup glassButtonGroup_Main = new BeButtonGroup();
  /**
   * Tab buttons for the document view, grouped by beGroup_DocGeneral, and for the state, due-date,
   * file, planning, comment and note tabs, grouped by beGroup_DocEtats. Each group is expected to
   * keep one of its buttons selected.
   */
  private BeTabButton generalButton = new BeTabButton();
  private BeTabButton docPreviewButton = new BeTabButton();
  private BeTabButton beDocButton = new BeTabButton();
  /**
   * Transient, so it is left out when the frame is serialized; it holds beDocButton.
   * beGroup_DocEtats holds echeanceButton and dossierButton. The componentShown handlers select
   * buttons through these groups.
   */
  private transient BeButtonGroup beGroup_DocGeneral = new BeButtonGroup();
  private BeTabButton etatsButton = new BeTabButton();
  private BeTabButton echeanceButton = new BeTabButton();
  private BeTabButton dossierButton = new BeTabButton();
  private BeTabButton planifierButton = new BeTabButton();
  private BeTabButton commentairesButton = new BeTabButton();
  private BeTabButton notesPersoButton = new BeTabButton();
  private transient BeButtonGroup beGroup_DocEtats = new BeButtonGroup();
  private JPanel jPanel32 = new JPanel();
  private BeTabsGroup jPanel33 = new BeTabsGroup();
  /**
   * Holds the two status bars, barEtat_starting and barEtat_Normal, only one of which is shown at
   * a time.
   */
  BeHiddenTabbedPane BarreEtats = new BeHiddenTabbedPane();
  private BarEtat_Starting barEtat_starting = new BarEtat_Starting();
  BarEtat_Normal barEtat_Normal = new BarEtat_Normal();
  /**
   * The progress panel's painting is extended. The stroke is saved before the superclass paints
   * and restored after it, so a stroke the superclass leaves set does not affect the line drawn
   * afterwards.
   */
  private BeProgressPanel startingGUI =
        new BeProgressPanel() {
          @Override
		public void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D)g;
            Stroke olds = g2.getStroke();
            super.paintComponent(g);
            g2.setStroke(olds);

            // After PZ.compatibleGfx is applied, a dark gray (0x60) line is drawn across the whole
            // width at y = 0, which puts a separator rule on the top edge of the panel.
            PZ.compatibleGfx(g2);
            g2.setPaint(new Color(0x60,0x60,0x60));
            g2.drawLine(0,0,getWidth(),0);

          }
        };
  BeLabel startingLabel = new BeLabel();
  private ToolBarSeparation toolBarSeparation3 = new ToolBarSeparation();
  private JPanel jPanel37 = new JPanel();
  GlassHGraphBar glassHGraphBar1 = new GlassHGraphBar();
  private BeTabsGroup shadowTabPanel1 = new BeTabsGroup();
  private JPanel jPanel38 = new JPanel();
  private JPanel jPanel1 = new JPanel();
  private JLabel jLabel4 = new JLabel();
  private ClearPanel clientRightBottomPanel = new ClearPanel();
	      
	      /**
	       * Assistant for the client view; checkEnables only commits its message while the client
	       * view is showing.
	       */
  private SmallAssist smallAssistClient1 = new SmallAssist();
  private ClearPanel facturesRightBottomPanel = new ClearPanel();
	      /**
	       * Assistant for the document view; checkEnables chooses its message, falls back to a
	       * default when none is set, and commits it only on the general tab.
	       */
  private SmallAssist smallAssistDocument0 = new SmallAssist();
  /**
   * Nine labels for the startup sequence. They are package-visible so that other classes in the
   * package can update them while files load.
   */
  StartupLabel startupLabel1 = new StartupLabel();
  StartupLabel startupLabel2 = new StartupLabel();
  StartupLabel startupLabel3 = new StartupLabel();
  StartupLabel startupLabel4 = new StartupLabel();
  StartupLabel startupLabel5 = new StartupLabel();
  StartupLabel startupLabel6 = new StartupLabel();
  StartupLabel startupLabel7 = new StartupLabel();
  StartupLabel startupLabel8 = new StartupLabel();
  StartupLabel startupLabel9 = new StartupLabel();
  private JLabel jLabel2 = new JLabel();
  private JLabel jLabel3 = new JLabel();



    /**
     * Builds the whole window in one pass. It configures the frame and content pane, styles each
     * component and attaches its adapter, and assembles the container tree from the inner panels
     * outward. It then installs the menu bar, makes the default selections, and last tries the
     * reflective load. Only that final load catches its exceptions; anything thrown earlier
     * propagates to the caller and leaves the window partly built.
     */
    private void jbInit() throws Exception {
        // setIconImages receives a list of images and lets the platform choose the size that suits
        // each place the frame icon is shown.
        setIconImages(PZ.WindowIcons);
        // These assignments run after the field initialisers. As a result, border15 ends with a
        // 4-pixel top inset instead of 2, and border21 becomes an empty border with no insets at
        // all. Every component styled below sees these final values.
        border13 = BorderFactory.createEmptyBorder(0, 0, 2, 0);
        border14 = BorderFactory.createEmptyBorder(6, 10, 6, 10);
        border15 = BorderFactory.createEmptyBorder(4, 0, 0, 0);
        border19 = BorderFactory.createEmptyBorder(1, 0, 0, 0);
        border21 = BorderFactory.createEmptyBorder();
        border25 = BorderFactory.createEmptyBorder();
        // This cast works because the frame's default content pane is a JPanel. If a different
        // content pane were installed beforehand, the cast would throw ClassCastException.
        contentPane = (JPanel) getContentPane();
        contentPane.setBackground(new Color(227, 224, 218));
        contentPane.setBorder(null);
        contentPane.setSize(new Dimension(1077, 881));
        // The minimum is 960 wide, and its height is the smaller of MINIMUM_WINDOW_HEIGHT and
        // PZ.getScreenMaxWindowHeight(). For example, with PZ.OnOSX true and a returned value of
        // 700, min(712, 700) gives 700.
        contentPane.setMinimumSize(new Dimension(960, Math.min(MINIMUM_WINDOW_HEIGHT, PZ.getScreenMaxWindowHeight())));
        // Preferred width is 1128 capped by PZ.getScreenMaxWindowWidth(); a returned value of 1024
        // gives min(1128, 1024) = 1024. Preferred height is always 768.
        contentPane.setPreferredSize(new Dimension(Math.min(1128, PZ.getScreenMaxWindowWidth()), 768));
        contentPane.setLayout(borderLayout22);
        setForeground(Color.black);
        setResizable(true);
        setTitle(Options.mainWindowTitle);
        addWindowListener(new MainWindow_this_windowAdapter(this));
        // The file menu starts disabled, as do the help, tools, macro, licence and developer menus
        // below. Their titles show in the bar, but they cannot be opened until setEnabled(true) is
        // called on them. Font style 0 is Font.PLAIN.
        jMenuFile.setEnabled(false);
        jMenuFile.setFont(new Font("Dialog", 0, 10));
        jMenuFile.setBorder(null);
        jMenuFile.setText("Fichier");
        jMenuFileExit.setBorder(null);
        jMenuFileExit.setText("Quitter");
        jMenuFileExit.addActionListener(new MainWindow_jMenuFileExit_ActionAdapter(this));
        jMenuHelp.setEnabled(false);
        jMenuHelp.setFont(new Font("Dialog", 0, 10));
        jMenuHelp.setText("Aide");
        jMenuHelpAbout.setText("A propos du logiciel");
        jMenuHelpAbout.addActionListener(new MainWindow_jMenuHelpAbout_ActionAdapter(this));
        jMenuBar1.setFont(new Font("Dialog", 0, 10));
        jMenuBar1.setBorder(border25);
        guiPane.setMinimumSize(new Dimension(768, 588));
        guiPane.setOpaque(false);
        guiPane.setPreferredSize(new Dimension(768, 588));
        // Selection changes on the central screen stack go to guiPane_stateChanged. This listener
        // is attached before any screen is added to guiPane further down.
        guiPane.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                guiPane_stateChanged(e);
            }
        });
        // componentShown fires each time beDocPanel goes from hidden to visible, and the anonymous
        // adapter forwards the event to beDocPanel_componentShown.
        beDocPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                beDocPanel_componentShown(e);
            }
        });
        // Dashboard header pieces. homeOptionsPanel1 and homeOptionsPanel2 are each 144 px wide,
        // shinyPanel1 is 311 px wide, and all three are 34 px tall so they form one strip.
        // shinyPanel1 is black and later holds the white title label jLabel4.
        shinyPanel1.setMinimumSize(new Dimension(311, 34));
        shinyPanel1.setPreferredSize(new Dimension(311, 34));
        shinyPanel1.setLeftConnected(true);
        shinyPanel1.setRightConnected(true);
        shinyPanel1.setTagColor(new Color(148, 148, 148));
        shinyPanel1.setTagColorAlpha(255);
        shinyPanel1.setBackground(Color.black);
        shinyPanel1.setLayout(borderLayout37);
        homeOptionsPanel2.setLeftConnected(true);
        homeOptionsPanel2.setRightConnected(true);
        homeOptionsPanel2.setMinimumSize(new Dimension(144, 34));
        homeOptionsPanel2.setPreferredSize(new Dimension(144, 34));
        homeOptionsPanel2.setBackground(Color.lightGray);
        homeGUI.setMinimumSize(new Dimension(750, 191));
        homeGUI.setPreferredSize(new Dimension(750, 191));
        homeGUI.setLayout(borderLayout36);
        homeGUI.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        homeOptionsPanel1.setLayout(borderLayout38);
        homeOptionsPanel1.setMinimumSize(new Dimension(144, 34));
        homeOptionsPanel1.setMaximumSize(new Dimension(144, 34));
        homeOptionsPanel1.setPreferredSize(new Dimension(144, 34));
        homeOptionsPanel1.setOpaque(false);
        jPanel1.setLayout(borderLayout39);
        // Dashboard assembly: the options button fills homeOptionsPanel1, and the three header
        // pieces go into jPanel1 at West, Center and East. homeGUI then stacks jPanel1 above
        // homePanel. In a BorderLayout only Center stretches horizontally, so extra width goes to
        // shinyPanel1 while the side pieces keep 144 px.
        homeOptionsPanel1.add(homeOptions, "Center");
        jPanel1.add(homeOptionsPanel1, "West");
        jPanel1.add(shinyPanel1, "Center");
        jPanel1.add(homeOptionsPanel2, "East");
        homeGUI.add(jPanel1, "North");
        homeGUI.add(homePanel, "Center");
        homeGUI.addComponentListener(new MainWindow_homeGUI_componentAdapter(this));
        // Each screen container receives its own BorderLayout here. Their children are only added
        // in the assembly section near the end of the method.
        clientGUI.setLayout(borderLayout2);
        documentGUI.setLayout(borderLayout4);
        jPanel4.setLayout(borderLayout3);
        jPanel9.setLayout(borderLayout9);
        generalPanel.setLayout(borderLayout21);
        // homeGUI, clientGUI and documentGUI are all given the same 750 x 191 minimum and
        // preferred size. clientGUI is also made non-opaque so the content-pane background shows
        // through it.
        clientGUI.setMinimumSize(new Dimension(750, 191));
        clientGUI.setOpaque(false);
        clientGUI.setPreferredSize(new Dimension(750, 191));
        clientGUI.addComponentListener(new MainWindow_clientGUI_componentAdapter(this));
        clientTitleBar.setBorder(null);
        clientTitleBar.setMinimumSize(new Dimension(120, 34));
        clientTitleBar.setOpaque(false);
        factureTitleBar.setMinimumSize(new Dimension(10, 34));
        factureTitleBar.setPreferredSize(new Dimension(10, 34));
        jPanel9.setBorder(border25);
        jPanel9.setOpaque(false);
        jPane333.setOpaque(false);
        jPanel4.setOpaque(false);
        documentGUI_main.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        documentGUI_main.setOpaque(false);
        documentGUI.setOpaque(false);
        documentGUI.addComponentListener(new MainWindow_documentGUI_componentAdapter(this));
        // Toolbar buttons are drawn flat: no painted border, no filled content area, no focus
        // ring, and 2-pixel margins. The text positions are SwingConstants values, where 0 is
        // CENTER and 3 is BOTTOM, so each label sits centred under its icon.
        jButton21.setBackground(new Color(239, 235, 222));
        jButton21.setBorder(border25);
        jButton21.setOpaque(false);
        jButton21.setBorderPainted(false);
        jButton21.setContentAreaFilled(false);
        jButton21.setFocusPainted(false);
        jButton21.setMargin(new Insets(2, 2, 2, 2));
        jButton21.setVerticalTextPosition(3);
        jButton33.setBackground(UIManager.getColor("Button.background"));
        jButton33.setBorderPainted(false);
        jButton33.setContentAreaFilled(false);
        jButton33.setFocusPainted(false);
        jButton33.setHorizontalTextPosition(0);
        jButton33.setMargin(new Insets(2, 2, 2, 2));
        jButton33.setVerticalTextPosition(3);
        jButtonAImprimer.setBorderPainted(false);
        jButtonAImprimer.setHorizontalTextPosition(0);
        jButtonAImprimer.setMargin(new Insets(2, 2, 2, 2));
        jButtonAImprimer.setVerticalTextPosition(3);
        jButtonRetard.setBorderPainted(false);
        jButtonRetard.setHorizontalTextPosition(0);
        jButtonRetard.setMargin(new Insets(2, 2, 2, 2));
        jButtonRetard.setVerticalTextPosition(3);
        jButton38.setBorderPainted(false);
        jButton38.setHorizontalTextPosition(0);
        jButton38.setMargin(new Insets(2, 2, 2, 2));
        jButton38.setVerticalTextPosition(3);
        // Full toolbar, 64 px tall, with 3 px top and 4 px side padding, laid out by
        // jToolBarPanelLayout. It ends up inside jToolBarSwapper alongside the empty placeholder
        // jToolBarEmpty.
        jToolBarPanel.setBackground(new Color(227, 224, 218));
        jToolBarPanel.setForeground(Color.black);
        jToolBarPanel.setMinimumSize(new Dimension(526, 64));
        jToolBarPanel.setOpaque(false);
        jToolBarPanel.setPreferredSize(new Dimension(526, 64));
        jToolBarPanel.setLayout(jToolBarPanelLayout);
        jToolBarPanel.setBorder(BorderFactory.createEmptyBorder(3, 4, 0, 4));
        clientInfosPanel.setBorder(border25);
        clientsIconsBar.setMinimumSize(new Dimension(96, 39));
        clientsIconsBar.setPreferredSize(new Dimension(96, 39));
        // factIconsBar has a fixed 96-pixel width but may be up to 32767 px tall. That lets it
        // stretch to the full height of documentGUI's West region, where BorderLayout gives West
        // children the whole height.
        factIconsBar.setMaximumSize(new Dimension(96, 32767));
        factIconsBar.setMinimumSize(new Dimension(96, 189));
        factIconsBar.setPreferredSize(new Dimension(96, 189));
        clientOnFacturePanel.setBorder(null);
        // A 128 x 64 button in the toolbar. Its action command is set explicitly to
        // cycleGlassBUTTON, so getActionCommand returns that string and not the HTML text set
        // below. Text position 11 is SwingConstants.LEADING.
        myTextInfos.setFont(new Font("Dialog", 0, 10));
        myTextInfos.setMaximumSize(new Dimension(128, 64));
        myTextInfos.setMinimumSize(new Dimension(128, 64));
        myTextInfos.setPreferredSize(new Dimension(128, 64));
        myTextInfos.setToolTipText("");
        myTextInfos.setActionCommand("cycleGlassBUTTON");
        myTextInfos.setBorderPainted(false);
        myTextInfos.setContentAreaFilled(false);
        myTextInfos.setHorizontalTextPosition(11);
        myTextInfos.setMargin(new Insets(2, 2, 2, 2));
        myTextInfos.setText("<html><p align=center>D\u00e9marrage de l'application en cours... Patientez...</p></htmp>");
        myTextInfos.setContentOver(false);
        // Navigation buttons are 68 px tall. homeButton is 116 px wide; clientsButton,
        // articlesGUIButton and documentsButton are 76 px each. Every adapter is constructed with
        // a reference to this window.
        homeButton.setFont(new Font("Dialog", 0, 10));
        homeButton.setMaximumSize(new Dimension(116, 68));
        homeButton.setMinimumSize(new Dimension(116, 68));
        homeButton.setPreferredSize(new Dimension(116, 68));
        homeButton.setHorizontalTextPosition(0);
        homeButton.setText("Tableau de bord");
        homeButton.setVerticalTextPosition(3);
        homeButton.setIcon(new ImageIcon(PZ.iconURL("ressources/model-tabHome.png")));
        homeButton.addActionListener(new MainWindow_homeButton_actionAdapter(this));
        clientsButton.setFont(new Font("Dialog", 0, 10));
        clientsButton.setMaximumSize(new Dimension(76, 68));
        clientsButton.setMinimumSize(new Dimension(76, 68));
        clientsButton.setPreferredSize(new Dimension(76, 68));
        clientsButton.setHorizontalTextPosition(0);
        clientsButton.setText("Clients");
        clientsButton.setVerticalTextPosition(3);
        clientsButton.setIcon(new ImageIcon(PZ.iconURL("ressources/model-tabClients.png")));
        clientsButton.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        clientsButton.addActionListener(new MainWindow_clientsButton_actionAdapter(this));
        documentsButton.setFont(new Font("Dialog", 0, 10));
        documentsButton.setMaximumSize(new Dimension(76, 68));
        documentsButton.setMinimumSize(new Dimension(76, 68));
        documentsButton.setPreferredSize(new Dimension(76, 68));
        documentsButton.setHorizontalTextPosition(0);
        documentsButton.setText("Documents");
        documentsButton.setVerticalTextPosition(3);
        documentsButton.setIcon(new ImageIcon(PZ.iconURL("ressources/model-tabDocuments.png")));
        documentsButton.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        documentsButton.addActionListener(new MainWindow_documentsButton_actionAdapter(this));
        // jPanel29 holds the four navigation buttons. Its preferred and maximum width of 344
        // equals 116 + 3 x 76 = 344, while its minimum is 334. flowLayout8 is set to zero gaps
        // below, so the buttons touch.
        jPanel29.setMaximumSize(new Dimension(344, 68));
        jPanel29.setMinimumSize(new Dimension(334, 68));
        jPanel29.setOpaque(false);
        jPanel29.setPreferredSize(new Dimension(344, 68));
        jPanel29.setLayout(flowLayout8);
        jButtonTools.setFont(new Font("Dialog", 0, 10));
        jButtonTools.setBorder(border25);
        jButtonTools.setMaximumSize(new Dimension(50, 60));
        jButtonTools.setMinimumSize(new Dimension(50, 60));
        jButtonTools.setOpaque(false);
        jButtonTools.setPreferredSize(new Dimension(50, 60));
        jButtonTools.setBorderPainted(false);
        jButtonTools.setContentAreaFilled(false);
        jButtonTools.setFocusPainted(false);
        jButtonTools.setHorizontalTextPosition(0);
        jButtonTools.setText("Outils");
        jButtonTools.setVerticalTextPosition(3);
        jButtonTools.setIcon(new ImageIcon(PZ.iconURL("model-tools.png")));
        jButtonTools.setMargin(new Insets(2, 2, 2, 2));
        jButtonTools.addActionListener(new MainWindow_jButtonTools_actionAdapter(this));
        jButtonTBAide.setFont(new Font("Dialog", 0, 10));
        jButtonTBAide.setBorder(border25);
        jButtonTBAide.setMaximumSize(new Dimension(50, 60));
        jButtonTBAide.setMinimumSize(new Dimension(50, 60));
        jButtonTBAide.setOpaque(false);
        jButtonTBAide.setPreferredSize(new Dimension(50, 60));
        jButtonTBAide.setBorderPainted(false);
        jButtonTBAide.setContentAreaFilled(false);
        jButtonTBAide.setFocusPainted(false);
        jButtonTBAide.setHorizontalTextPosition(0);
        jButtonTBAide.setText("Aide");
        jButtonTBAide.setVerticalTextPosition(3);
        jButtonTBAide.addActionListener(new MainWindow_jButtonTBAide_actionAdapter(this));
        jButtonTBAide.setIcon(new ImageIcon(PZ.iconURL("model-helpBar.png")));
        jButtonTBAide.setMargin(new Insets(2, 2, 2, 2));
        jPanel30.setLayout(borderLayout7);
        // Font style 1 is Font.BOLD. generalButton, docPreviewButton and beDocButton are 96 x 30;
        // commentairesButton and notesPersoButton use plain 12-point text at 138 and 172 px wide.
        generalButton.setFont(new Font("Dialog", 1, 12));
        generalButton.setText("Synth\u00e8se");
        generalButton.setMaximumSize(new Dimension(96, 30));
        generalButton.setMinimumSize(new Dimension(96, 30));
        generalButton.setPreferredSize(new Dimension(96, 30));
        generalButton.addActionListener(new MainWindow_generalButton_actionAdapter(this));
        generalPanel.addComponentListener(new MainWindow_generalPanel_componentAdapter(this));
        jPanel32.setLayout(borderLayout26);
        jPanel33.setMinimumSize(new Dimension(10, 32));
        jPanel33.setOpaque(false);
        jPanel33.setPreferredSize(new Dimension(10, 32));
        jPanel33.setLeftOffset(-2);
        jPanel33.setRightOffset(-2);
        jPanel33.setRoundDiameter(0);
        jPanel33.setTopOffset(1);
        jPanel33.setLayout(borderLayout1);
        jPanel33.setBottomConnected(true);
        // Each document-state button gets its own adapter bound to this window. Later,
        // etatsButton, echeanceButton, dossierButton, fiscButton1 and planifierButton are put in
        // beGroup_DocEtats, with etatsButton selected first.
        etatsButton.setText("Etats");
        etatsButton.addActionListener(new MainWindow_etatsButton_actionAdapter(this));
        echeanceButton.setText("Ech\u00e9ance & Conditions particuli\u00e8res");
        echeanceButton.addActionListener(new MainWindow_echeanceButton_actionAdapter(this));
        planifierButton.setText("Planifier");
        planifierButton.addActionListener(new MainWindow_PlanifierButton_actionAdapter(this));
        dossierButton.setText("Dossier");
        dossierButton.addActionListener(new MainWindow_dossierButton_actionAdapter(this));
        commentairesButton.setText("Commentaire");
        commentairesButton.setFont(new Font("Dialog", 0, 12));
        commentairesButton.setMaximumSize(new Dimension(138, 30));
        commentairesButton.setMinimumSize(new Dimension(138, 30));
        commentairesButton.setPreferredSize(new Dimension(138, 30));
        commentairesButton.addActionListener(new MainWindow_CommentairesButton_actionAdapter(this));
        notesPersoButton.setText("Note Personnelle");
        notesPersoButton.setFont(new Font("Dialog", 0, 12));
        notesPersoButton.setMaximumSize(new Dimension(172, 30));
        notesPersoButton.setMinimumSize(new Dimension(172, 30));
        notesPersoButton.setPreferredSize(new Dimension(172, 30));
        notesPersoButton.addActionListener(new MainWindow_NotesPersoButton_actionAdapter(this));
        jPanel32.setMinimumSize(new Dimension(489, 174));
        jPanel32.setOpaque(false);
        jPanel32.setPreferredSize(new Dimension(489, 174));
        jTabbedPane3.setBorder(null);
        jTabbedPane3.setMaximumSize(new Dimension(32000, 32000));
        // The panels inside jTabbedPane3 and documentGUI_main each get a component listener. The
        // window is therefore told about their visibility changes whether these come from a button
        // or from a direct selection.
        etatsFacturePanel.addComponentListener(new MainWindow_etatsFacturePanel_componentAdapter(this));
        abonnementPanel.addComponentListener(new MainWindow_abonnementPanel_componentAdapter(this));
        commentairePane.addComponentListener(new MainWindow_commentairePane_componentAdapter(this));
        notesPane.addComponentListener(new MainWindow_notesPane_componentAdapter(this));
        jPanel30.setMinimumSize(new Dimension(600, 313));
        jPanel30.setOpaque(false);
        jPanel30.setPreferredSize(new Dimension(600, 443));
        documentPreviewPanel.addComponentListener(new MainWindow_documentPreviewPanel_componentAdapter(this));
        homeOptions.setMaximumSize(new Dimension(34, 34));
        homeOptions.setMinimumSize(new Dimension(34, 34));
        homeOptions.setPreferredSize(new Dimension(34, 34));
        homeOptions.setLeftConnected(true);
        homeOptions.setRightConnected(true);
        homeOptions.setToolTipText("<html><p>Personnaliser le tableau de bord</p></html>");
        homeOptions.setIcon(new ImageIcon(PZ.iconURL("ressources/insert-object32.png")));
        homeOptions.setText("Personnaliser");
        homeOptions.setBackground(Color.lightGray);
        homeOptions.setFont(new Font("Dialog", 0, 10));
        homeOptions.setTagColor(Color.lightGray);
        // Clicks on the dashboard options button are forwarded to homeOptions_actionPerformed
        // through an anonymous listener rather than a named adapter class.
        homeOptions.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                homeOptions_actionPerformed(e);
            }
        });
        beDocButton.setFont(new Font("Dialog", 1, 12));
        beDocButton.setText("Articles");
        beDocButton.setMaximumSize(new Dimension(96, 30));
        beDocButton.setMinimumSize(new Dimension(96, 30));
        beDocButton.setPreferredSize(new Dimension(96, 30));
        beDocButton.addActionListener(new MainWindow_beDocButton_actionAdapter(this));
        docPreviewButton.setFont(new Font("Dialog", 1, 12));
        docPreviewButton.setText("Aper\u00e7u");
        docPreviewButton.setMaximumSize(new Dimension(96, 30));
        docPreviewButton.setMinimumSize(new Dimension(96, 30));
        docPreviewButton.setPreferredSize(new Dimension(96, 30));
        docPreviewButton.addActionListener(new MainWindow_DocPreviewButton_actionAdapter(this));
        // Zero gaps on flowLayout8 place the four navigation buttons flush against each other
        // inside jPanel29.
        flowLayout8.setHgap(0);
        flowLayout8.setVgap(0);
        articlesGUI.addComponentListener(new MainWindow_articlesGUI_componentAdapter(this));
        // Footer: unbounded width and a fixed 30 px height. It holds BarreEtats (26 px) in its
        // centre and jPanel37 below. When PZ.OnOSX is false, 30 - 26 leaves 4 px, which matches
        // jPanel37's height.
        piedFenetre.setMaximumSize(new Dimension(32767, 30));
        piedFenetre.setMinimumSize(new Dimension(0, 30));
        piedFenetre.setOpaque(false);
        piedFenetre.setPreferredSize(new Dimension(0, 30));
        piedFenetre.setLayout(borderLayout32);
        BarreEtats.setMaximumSize(new Dimension(32767, 26));
        BarreEtats.setMinimumSize(new Dimension(500, 26));
        BarreEtats.setOpaque(false);
        BarreEtats.setPreferredSize(new Dimension(500, 26));
        // startingGUI holds startingLabel, glassHGraphBar1 and the nine stage labels, all placed
        // by flowLayout10. Font style 3 is BOLD plus ITALIC, and alignment 0 is
        // SwingConstants.CENTER.
        startingGUI.setLayout(flowLayout10);
        startingLabel.setFont(new Font("Dialog", 3, 18));
        startingLabel.setHorizontalAlignment(0);
        startingLabel.setHorizontalTextPosition(0);
        startingLabel.setText("<html><p align=center>&nbsp;<br>&nbsp;<br>Ouverture du logiciel. Veuillez patienter un moment...<br>&nbsp;<br>&nbsp;<br></p></html>");
        jMenu1.setEnabled(false);
        jMenu1.setFont(new Font("Dialog", 0, 10));
        jMenu1.setText("DevelopperKit");
        jMenuItem6.setText("import XML-Client");
        jMenuItem6.addActionListener(new MainWindow_jMenuItem6_actionAdapter(this));
        jMenuItem7.setText("StartupDialog Tests...");
        jMenuItem7.addActionListener(new MainWindow_jMenuItem7_actionAdapter(this));
        jMenuItem8.setText("BMACRO Console");
        jMenuItem8.addActionListener(new MainWindow_jMenuItem8_actionAdapter(this));
        jPanel3.setPreferredSize(new Dimension(600, 460));
        jPanel6.setRightBorder(false);
        jPanel6.setRightConnected(true);
        jPanel6.setLeftBorder(false);
        jPanel6.setGlossy(false);
        jPanel6.setLeftConnected(true);
        jPanel6.setTitleText("Client");
        jPanel6.setOpaque(false);
        generalPanel.setMaximumSize(new Dimension(32000, 32000));
        // The normal status bar starts with setShown(false). BarreEtats registers it under the key
        // barEtat_Normal, next to barEtat_starting.
        barEtat_Normal.setBackground(Color.lightGray);
        barEtat_Normal.setShown(false);
        // Spacer height is 0 px when PZ.OnOSX is true and 4 px otherwise. Minimum, preferred and
        // maximum are all set, so the South region of piedFenetre, which uses the preferred
        // height, gets exactly that value.
        jPanel37.setMaximumSize(new Dimension(32767, PZ.OnOSX ? 0 : 4));
        jPanel37.setMinimumSize(new Dimension(10, PZ.OnOSX ? 0 : 4));
        jPanel37.setOpaque(false);
        jPanel37.setPreferredSize(new Dimension(10, PZ.OnOSX ? 0 : 4));
        glassHGraphBar1.setPreferredSize(new Dimension(770, 22));
        shadowTabPanel1.setLeftOffset(-2);
        shadowTabPanel1.setRoundDiameter(0);
        shadowTabPanel1.setPreferredSize(new Dimension(500, 34));
        shadowTabPanel1.setMinimumSize(new Dimension(500, 34));
        shadowTabPanel1.setBottomConnected(true);
        shadowTabPanel1.setLayout(borderLayout8);
        shadowTabPanel1.setRightOffset(-2);
        shadowTabPanel1.setTopOffset(-1);
        jPanel38.setLayout(flowLayout2);
        jPanel38.setOpaque(false);
        jPanel38.setMinimumSize(new Dimension(329, 30));
        jPanel38.setPreferredSize(new Dimension(329, 30));
        flowLayout11.setHgap(0);
        flowLayout11.setVgap(0);
        jMenuItem9.setText("SimpleFileDialog Test");
        jMenuItem9.addActionListener(new MainWindow_jMenuItem9_actionAdapter(this));
        jMenuItem10.setText("Courrier d'accompagnement");
        jMenuItem10.setEnabled(false);
        jMenuItem10.addActionListener(new MainWindow_jMenuItem10_actionAdapter(this));
        jMenuItem11.setText("Outil COALA.TXT");
        jMenuItem11.addActionListener(new MainWindow_jMenuItem11_actionAdapter(this));
        jToolBarEmpty.setMinimumSize(new Dimension(500, 30));
        jToolBarEmpty.setOpaque(false);
        jToolBarEmpty.setPreferredSize(new Dimension(500, 30));
        jToolBarEmpty.setToolTipText("");
        jToolBarSwapper.setMinimumSize(new Dimension(526, 74));
        jToolBarSwapper.setOpaque(false);
        jToolBarSwapper.setPreferredSize(new Dimension(526, 74));
        jToolBarSwapper.setBackground(new Color(232, 232, 232));
        startingGUI.setOpaque(false);
        startingGUI.setInnerSize(16);
        startingGUI.setOuterSize(32);
        startingGUI.setStrokeWidth(4);
        startingGUI.setCenterY(64);
        startingGUI.setCenterX(84);
        startingGUI.addComponentListener(new MainWindow_startingGUI_componentAdapter(this));
        flowLayout6.setAlignment(0);
        fiscButton1.setText("Fiscalit\u00e9");
        fiscButton1.addActionListener(new MainWindow_glassButton1_actionAdapter(this));
        fiscPane.addComponentListener(new MainWindow_fiscPanel1_componentAdapter(this));
        jMenu2.setEnabled(false);
        jMenu2.setFont(new Font("Dialog", 0, 10));
        jMenu2.setText("BMacro");
        jMenuItem12.setText("Lancer un script (Bradetor)");
        jMenuItem12.setActionCommand("Lancer un script (Bradetor)");
        jMenuItem12.addActionListener(new MainWindow_jMenuItem12_actionAdapter(this));
        jMenuItem13.setText("export XML-Client");
        jMenuItem13.addActionListener(new MainWindow_jMenuItem13_actionAdapter(this));
        jMenu3.setText("Outil d'exportation du journal des ventes");
        jMenuItem14.setText("Ciel Compta");
        jMenuItem14.addActionListener(new MainWindow_jMenuItem14_actionAdapter(this));
        jMenuItem15.setText("Sage 30 / 100");
        jMenuItem15.addActionListener(new MainWindow_jMenuItem15_actionAdapter(this));
        jMenuItem16.setText("Sage Coala");
        jMenuItem16.addActionListener(new MainWindow_jMenuItem16_actionAdapter(this));
        jMenuItem17.setText("EBP Compta");
        jMenuItem17.addActionListener(new MainWindow_jMenuItem17_actionAdapter(this));
        jPanel2.setOpaque(false);
        jPanel2.setBorder(BorderFactory.createEmptyBorder(6, 10, 0, 10));
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        // Baseline alignment on flowLayout1 and flowLayout2 lines up the text baselines of buttons
        // and labels in each row, even when the components differ in height. Zero gaps keep each
        // row compact.
        flowLayout1.setAlignOnBaseline(true);
        flowLayout2.setAlignOnBaseline(true);
        flowLayout2.setHgap(0);
        flowLayout2.setVgap(0);
        // Startup stage captions, numbered in loading order. All nine start hidden and are added
        // to startingGUI in the same order, after startingLabel and glassHGraphBar1.
        startupLabel1.setText("Module de communication principal");
        startupLabel2.setText("Chargement de l'interpr\u00e9teur Bradetor");
        startupLabel3.setText("Chargement du correcteur orthographique");
        startupLabel4.setText("Finalisation du chargement des modules");
        startupLabel5.setText("D\u00e9marrage de la couche applicative");
        startupLabel6.setText("Chargement des donn\u00e9es relatives aux documents");
        startupLabel7.setText("Chargement des donn\u00e9es relatives aux clients");
        startupLabel8.setText("Chargement des donn\u00e9es relatives aux articles");
        startupLabel9.setText("Finalisation du chargement et de la s\u00e9quence de d\u00e9marrage");
        startupLabel1.setVisible(false);
        startupLabel2.setVisible(false);
        startupLabel3.setVisible(false);
        startupLabel4.setVisible(false);
        startupLabel5.setVisible(false);
        startupLabel6.setVisible(false);
        startupLabel7.setVisible(false);
        startupLabel8.setVisible(false);
        startupLabel9.setVisible(false);
        // Section captions in the view bar jPanel38: jLabel2 precedes the three view buttons and
        // jLabel3 precedes the three editing buttons. Alignment 4 is SwingConstants.RIGHT, which
        // pushes each caption against the buttons that follow it.
        jLabel2.setText("Vues");
        jLabel2.setFont(new Font("Dialog", 1, 12));
        jLabel2.setForeground(new Color(132, 132, 132));
        jLabel2.setHorizontalAlignment(4);
        jLabel2.setMaximumSize(new Dimension(84, 15));
        jLabel2.setMinimumSize(new Dimension(84, 15));
        jLabel2.setPreferredSize(new Dimension(84, 15));
        jLabel3.setText("\u00c9diter");
        jLabel3.setFont(new Font("Dialog", 1, 12));
        jLabel3.setHorizontalAlignment(4);
        jLabel3.setForeground(new Color(132, 132, 132));
        jLabel3.setMaximumSize(new Dimension(84, 15));
        jLabel3.setMinimumSize(new Dimension(84, 15));
        jLabel3.setPreferredSize(new Dimension(84, 15));
        jMenuItem31.setText("Acheter une licence");
        jMenuItem31.addActionListener(new MainWindow_jMenuItem31_actionAdapter(this));
        jMenuItem30.setText("EvdaLor sur Facebook");
        jMenuItem30.addActionListener(new MainWindow_jMenuItem30_actionAdapter(this));
        jMenuItem29.setText("Consulter la derni\u00e8re nouvelle");
        jMenuItem29.addActionListener(new MainWindow_jMenuItem29_actionAdapter(this));
        jMenuItem28.setText("Consulter le dernier avis de mise \u00e0 jour");
        jMenuItem28.addActionListener(new MainWindow_jMenuItem28_actionAdapter(this));
        jMenuItem23.setText("Surfez sur eco.logiciel-gestion.example");
        jMenuItem23.addActionListener(new MainWindow_jMenuItem23_actionAdapter(this));
        jMenuItem5.setText("jMenuItem5");
        jMenuItem1.setText("Lorem Ipsum +100 clients");
        jMenuItem1.setEnabled(false);
        jMenuItem1.addActionListener(new MainWindow_jMenuItem1_actionAdapter(this));
        // The client screen and the document screen each reserve a 200 x 110 bottom-right slot
        // holding a small assistant panel. The slot switches off its right, top and bottom
        // borders, and the assistant switches on its left and top borders.
        clientRightBottomPanel.setLayout(borderLayout44);
        clientRightBottomPanel.setMinimumSize(new Dimension(200, 110));
        clientRightBottomPanel.setPreferredSize(new Dimension(200, 110));
        clientRightBottomPanel.setRightBorder(false);
        clientRightBottomPanel.setTopBorder(false);
        clientRightBottomPanel.setBottomBorder(false);
        smallAssistClient1.setOpaque(false);
        smallAssistClient1.setMinimumSize(new Dimension(200, 110));
        smallAssistClient1.setPreferredSize(new Dimension(200, 110));
        smallAssistClient1.setMaximumSize(new Dimension(200, 110));
        smallAssistClient1.setLeftBorder(true);
        smallAssistClient1.setTopBorder(true);
        facturesRightBottomPanel.setBottomBorder(false);
        facturesRightBottomPanel.setRightBorder(false);
        facturesRightBottomPanel.setTopBorder(false);
        facturesRightBottomPanel.setMinimumSize(new Dimension(200, 110));
        facturesRightBottomPanel.setPreferredSize(new Dimension(200, 110));
        facturesRightBottomPanel.setLayout(borderLayout46);
        smallAssistDocument0.setOpaque(false);
        smallAssistDocument0.setMinimumSize(new Dimension(200, 110));
        smallAssistDocument0.setPreferredSize(new Dimension(200, 110));
        smallAssistDocument0.setLeftBorder(true);
        smallAssistDocument0.setTopBorder(true);
        jMenuItem27.setText("DialogFreeLogo");
        jMenuItem27.addActionListener(new MainWindow_jMenuItem27_actionAdapter(this));
        jMenuItem22.setText("onlineRegister Dialog");
        jMenuItem22.setEnabled(false);
        jMenuItem22.addActionListener(new MainWindow_jMenuItem22_actionAdapter(this));
        // Dashboard title: bold 16-point white text centred on the black shinyPanel1. Alignment 0
        // is SwingConstants.CENTER.
        jLabel4.setText("Tableau de bord");
        jLabel4.setFont(new Font("Dialog", 1, 16));
        jLabel4.setForeground(Color.white);
        jLabel4.setHorizontalAlignment(0);
        jLabel4.setHorizontalTextPosition(0);
        jLabel4.setBackground(Color.black);
        shinyPanel1.add(jLabel4, "Center");
        jMenuItem21.setText("TestJCharts");
        jMenuItem21.setEnabled(false);
        jMenuItem21.addActionListener(new MainWindow_jMenuItem21_actionAdapter(this));
        jMenuItem19.setText("Test 001");
        jMenuItem19.setEnabled(false);
        jMenuItem19.addActionListener(new MainWindow_jMenuItem19_actionAdapter(this));
        jMenu4.setText("jMenu4");
        jMenuItem18.setText("Support technique");
        jMenuItem20.setText("Powerpartners (Clients)");
        jMenuItem20.addActionListener(new MainWindow_jMenuItem20_actionAdapter(this));
        jMenuItem18.setText("Contacter le support technique du produit");
        jMenuItem18.addActionListener(new MainWindow_jMenuItem18_actionAdapter(this));
        // Wraps jToolBarSwapper on a gray background with border22, a 1-pixel top empty border.
        // The wrapper is later placed in the North of the content pane.
        jToolBarContenaire.setLayout(borderLayout35);
        jToolBarContenaire.setBackground(Color.gray);
        jToolBarContenaire.setBorder(border22);
        jMenu17.setEnabled(false);
        jMenu17.setFont(new Font("Dialog", 0, 10));
        jMenu11.setEnabled(false);
        jMenu11.setFont(new Font("Dialog", 0, 10));
        // jPanel6a takes clientOnFacturePanel as its top component and panelMontantFacture as its
        // bottom one. Its divider location and last divider location are both 178.
        jPanel6a.setTopComponent(clientOnFacturePanel);
        // panelMontantFacture both holds panelMontantFacture_glass in its centre and receives it
        // through setGlassPanel, so the same object is passed twice.
        panelMontantFacture.setLayout(borderLayout5);
        panelMontantFacture.add(panelMontantFacture_glass, "Center");
        panelMontantFacture.setGlassPanel(panelMontantFacture_glass);
        panelMontantFacture.setSize(new Dimension(829, 242));
        jPanel6a.setBottomComponent(panelMontantFacture);
        jPanel6a.setGlossy(false);
        jPanel6a.setLeftConnected(true);
        jPanel6a.setRightConnected(true);
        jPanel6a.setText("R\u00e9capitulatif des Montants");
        jPanel6a.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jPanel6a.setDividerLocation(178);
        jPanel6a.setOpaque(false);
        jPanel6a.setLastDividerLocation(178);
        jMenuItem3.setText("Options");
        jMenuItem3.addActionListener(new MainWindow_jMenuItem3_actionAdapter(this));
        jMenuItem4.setText("Aide & Manuel d'utilisation");
        jMenuItem4.addActionListener(new MainWindow_jMenuItem4_actionAdapter(this));
        // documentGUI starts disabled. Component.setEnabled does not cascade to children, so the
        // panels inside it keep their own enabled state.
        documentGUI.setEnabled(false);
        documentGUI.setMinimumSize(new Dimension(750, 191));
        documentGUI.setPreferredSize(new Dimension(750, 191));
        generalPanel.setBackground(UIManager.getColor("TabbedPane.selected"));
        generalPanel.setBorder(null);
        generalPanel.setMinimumSize(new Dimension(600, 271));
        generalPanel.setOpaque(false);
        generalPanel.setPreferredSize(new Dimension(600, 271));
        jButton21.setFont(new Font("Dialog", 0, 10));
        jButton21.setMaximumSize(new Dimension(60, 60));
        jButton21.setMinimumSize(new Dimension(60, 60));
        jButton21.setPreferredSize(new Dimension(60, 60));
        jButton21.setToolTipText("S\u00e9lectionner et g\u00e9n\u00e9rer un rapport ou une liste comptable...");
        jButton21.setHorizontalTextPosition(0);
        jButton21.setText("Rapports");
        jButton21.setIcon(new ImageIcon(PZ.iconURL("model-rapport.png")));
        jButton21.addActionListener(new MainWindow_jButton21_actionAdapter(this));
        // The three document-list buttons (to print, late, planned) are opaque but have no
        // content-area fill. They share border25 and 2-pixel margins with the other toolbar
        // buttons.
        jButtonAImprimer.setFont(new Font("Dialog", 0, 10));
        jButtonAImprimer.setBorder(border25);
        jButtonAImprimer.setMaximumSize(new Dimension(70, 60));
        jButtonAImprimer.setMinimumSize(new Dimension(70, 60));
        jButtonAImprimer.setOpaque(true);
        jButtonAImprimer.setPreferredSize(new Dimension(70, 60));
        jButtonAImprimer.setToolTipText("S\u00e9lectionner un document \u00e0 imprimer...");
        jButtonAImprimer.setContentAreaFilled(false);
        jButtonAImprimer.setText("A Imprimer");
        jButtonAImprimer.setIcon(new ImageIcon(PZ.iconURL("ressources/model-printer-list.png")));
        jButtonAImprimer.addActionListener(new MainWindow_jButtonAImprimer_actionAdapter(this));
        jButtonRetard.setFont(new Font("Dialog", 0, 10));
        jButtonRetard.setBorder(border25);
        jButtonRetard.setMaximumSize(new Dimension(60, 60));
        jButtonRetard.setMinimumSize(new Dimension(60, 60));
        jButtonRetard.setOpaque(true);
        jButtonRetard.setPreferredSize(new Dimension(60, 60));
        jButtonRetard.setToolTipText("S\u00e9lectionner un document en retard de paiement ou \u00e0 relancer...");
        jButtonRetard.setContentAreaFilled(false);
        jButtonRetard.setText("En Retard");
        jButtonRetard.setIcon(new ImageIcon(PZ.iconURL("ressources/model-rappel-list.png")));
        jButtonRetard.addActionListener(new MainWindow_jButtonRetard_actionAdapter(this));
        jMenuItem24.setText("Convertisseur Euro");
        jMenuItem24.addActionListener(new MainWindow_jMenuItem24_actionAdapter(this));
        jMenuItem25.setText("D\u00e9taxeur");
        jMenuItem25.addActionListener(new MainWindow_jMenuItem25_actionAdapter(this));
        jMenuItem26.setText("Calculateur de ristournes");
        jMenuItem26.addActionListener(new MainWindow_jMenuItem26_actionAdapter(this));
        jButton33.setFont(new Font("Dialog", 0, 10));
        jButton33.setBorder(border25);
        jButton33.setMaximumSize(new Dimension(50, 60));
        jButton33.setMinimumSize(new Dimension(50, 60));
        jButton33.setOpaque(false);
        jButton33.setPreferredSize(new Dimension(50, 60));
        jButton33.setText("Options");
        jButton33.setIcon(new ImageIcon(PZ.iconURL("ressources/options.png")));
        jButton33.addActionListener(new MainWindow_jButton33_actionAdapter(this));
        jButton38.setFont(new Font("Dialog", 0, 10));
        jButton38.setBorder(border25);
        jButton38.setMaximumSize(new Dimension(60, 60));
        jButton38.setMinimumSize(new Dimension(60, 60));
        jButton38.setOpaque(true);
        jButton38.setPreferredSize(new Dimension(60, 60));
        jButton38.setToolTipText("S\u00e9lectionner un document \u00e0 reproduction r\u00e9p\u00e9titive");
        jButton38.setContentAreaFilled(false);
        jButton38.setText("Planifi\u00e9");
        jButton38.setIcon(new ImageIcon(PZ.iconURL("ressources/model-planning-list.png")));
        jButton38.addActionListener(new MainWindow_jButton38_actionAdapter(this));
        articlesGUIButton.setFont(new Font("Dialog", 0, 10));
        articlesGUIButton.setMaximumSize(new Dimension(76, 68));
        articlesGUIButton.setMinimumSize(new Dimension(76, 68));
        articlesGUIButton.setPreferredSize(new Dimension(76, 68));
        articlesGUIButton.setText(" Articles ");
        articlesGUIButton.setIcon(new ImageIcon(PZ.iconURL("ressources/model-tabStock.png")));
        articlesGUIButton.setActionCommand(" Articles ");
        articlesGUIButton.setHorizontalTextPosition(0);
        articlesGUIButton.setVerticalTextPosition(3);
        articlesGUIButton.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        articlesGUIButton.addActionListener(new MainWindow_ArticlesGUIButton_actionAdapter(this));
        jMenuItem2.setText("Importation de clients");
        jMenuItem2.addActionListener(new MainWindow_jMenuItem2_actionAdapter(this));
        jPane333.setBorder(null);
        jPane333.setLayout(borderLayout6);
        jPanel4.setBorder(border25);
        jPanel4.setMinimumSize(new Dimension(680, 388));
        jPanel4.setPreferredSize(new Dimension(680, 491));
        jMenuItem42.setText("Importation d'articles");
        jMenuItem42.addActionListener(new MainWindow_jMenuItem42_actionAdapter(this));
        jMenu17.setText("Outils");
        jMenu11.setText("Licences et activation");
        jMenuItem44.setText("Activer votre acc\u00e8s et enregistrer vos licences d'utilisation");
        jMenuItem44.addActionListener(new MainWindow_jMenuItem44_actionAdapter(this));
        facturesRightPanel.setLayout(borderLayout45);
        facturesRightPanel.setOpaque(false);
        documentGUI_main.setBackground(UIManager.getColor("TabbedPane.background"));
        documentGUI_main.setMinimumSize(new Dimension(600, 440));
        documentGUI_main.setPreferredSize(new Dimension(600, 440));
        clientInfosPanel.setMinimumSize(new Dimension(490, 440));
        clientInfosPanel.setOpaque(false);
        clientInfosPanel.setPreferredSize(new Dimension(490, 440));
        clientRightPanel.setLayout(borderLayout43);
        jPanel3.setLayout(borderLayout11);
        jPanel3.setBackground(UIManager.getColor("TabbedPane.selected"));
        jPanel3.setMinimumSize(new Dimension(600, 460));
        jPanel3.setOpaque(false);
        etatsFacturePanel.setMinimumSize(new Dimension(480, 146));
        etatsFacturePanel.setOpaque(false);
        etatsFacturePanel.setPreferredSize(new Dimension(480, 146));
        echeancePane.setMinimumSize(new Dimension(480, 146));
        echeancePane.setOpaque(false);
        echeancePane.setPreferredSize(new Dimension(480, 146));
        echeancePane.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                echeancePane_componentShown(e);
            }
        });
        dossierPanel.setMinimumSize(new Dimension(480, 146));
        dossierPanel.setOpaque(false);
        dossierPanel.setPreferredSize(new Dimension(480, 146));
        dossierPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                dossierPanel_componentShown(e);
            }
        });
        jTabbedPane3.setMinimumSize(new Dimension(600, 142));
        jTabbedPane3.setOpaque(false);
        jTabbedPane3.setPreferredSize(new Dimension(600, 142));
        abonnementPanel.setOpaque(false);
        jPanel9.setMinimumSize(new Dimension(600, 337));
        jPanel9.setPreferredSize(new Dimension(600, 467));
        jMenuItem71.setText("Nombres Fran\u00e7ais (en toutes lettres)");
        jMenuItem71.addActionListener(new MainWindow_jMenuItem71_actionAdapter(this));
        // From here the method builds the containment tree: menu items into menus, menus into the
        // bar, then each screen from its innermost panels outward. Items are added in display
        // order, and addSeparator draws a divider at that point.
        jMenuHelp.add(jMenuItem4);
        jMenuHelp.addSeparator();
        jMenuHelp.add(jMenuHelpAbout);
        jMenuHelp.add(jMenuItem23);
        jMenuHelp.addSeparator();
        jMenuHelp.add(jMenuItem18);
        jMenuHelp.addSeparator();
        jMenuHelp.add(jMenuItem28);
        jMenuHelp.add(jMenuItem29);
        jMenuHelp.add(jMenuItem30);
        // Menus appear left to right in this add order. Each was disabled earlier, so the bar
        // shows them greyed out.
        jMenuBar1.add(jMenuFile);
        jMenuBar1.add(jMenu17);
        jMenuBar1.add(jMenu2);
        jMenuBar1.add(jMenuHelp);
        jMenuBar1.add(jMenu11);
        jMenuBar1.add(jMenu1);
        // When the developer-kit option is off, the menu is only hidden, not removed. Its items
        // and adapters still exist, so showing it later only needs setVisible(true).
        if (!developperKitActivate) {
            jMenu1.setVisible(false);
        }
        // Client screen: clientRightPanel stacks clientsFunctionsPanel over the assistant slot.
        // jPane333 puts that column East of clientInfosPanel, and jPanel4 adds clientTitleBar
        // above jPane333.
        clientRightPanel.add(clientsFunctionsPanel, "Center");
        clientRightBottomPanel.add(smallAssistClient1, "Center");
        clientRightPanel.add(clientRightBottomPanel, "South");
        jPane333.add(clientRightPanel, "East");
        jPane333.add(clientInfosPanel, "Center");
        jPanel4.add(jPane333, "Center");
        jPanel4.add(clientTitleBar, "North");
        startingGUI.add(startingLabel, null);
        startingGUI.add(glassHGraphBar1, null);
        startingGUI.add(startupLabel1, null);
        startingGUI.add(startupLabel2, null);
        startingGUI.add(startupLabel3, null);
        startingGUI.add(startupLabel4, null);
        startingGUI.add(startupLabel5, null);
        startingGUI.add(startupLabel6, null);
        startingGUI.add(startupLabel7, null);
        startingGUI.add(startupLabel8, null);
        startingGUI.add(startupLabel9, null);
        // The five screens are registered in guiPane under these names, with startingGUI first.
        // Code that picks a screen by name must use these exact strings.
        guiPane.add(startingGUI, "startingGUI");
        guiPane.add(homeGUI, "homeGUI");
        guiPane.add(clientGUI, "clientGUI");
        guiPane.add(documentGUI, "documentGUI");
        guiPane.add(articlesGUI, "articlesGUI");
        // Footer chain: BarreEtats into the centre of piedFenetre, and piedFenetre into the South
        // of the content pane. jPanel37 is added under BarreEtats further down.
        piedFenetre.add(BarreEtats, "Center");
        contentPane.add(piedFenetre, "South");
        documentGUI.add(jPanel9, "Center");
        jPanel9.add(factureTitleBar, "North");
        // The state panels are registered in jTabbedPane3 under the keys etatDOC, echeanceDOC,
        // dossierDOC, abonnementDOC and fiscDOC. etatsFacturePanel is selected below, before the
        // change listener is attached.
        jTabbedPane3.add(etatsFacturePanel, "etatDOC");
        jTabbedPane3.add(echeancePane, "echeanceDOC");
        jTabbedPane3.add(dossierPanel, "dossierDOC");
        jTabbedPane3.add(abonnementPanel, "abonnementDOC");
        jTabbedPane3.add(fiscPane, "fiscDOC");
        // The five document views go into documentGUI_main in the same order as their buttons in
        // jPanel38: general, preview, articles, comment, personal note.
        documentGUI_main.add(generalPanel, null);
        documentGUI_main.add(documentPreviewPanel, null);
        documentGUI_main.add(beDocPanel, null);
        documentGUI_main.add(commentairePane, null);
        documentGUI_main.add(notesPane, null);
        // generalPanel ends up with jPanel3 in its centre and facturesRightPanel on its East side.
        // jPanel3 places the titled jPanel6, which wraps jPanel6a, above jPanel32, and jPanel32
        // puts the state-button strip over jTabbedPane3.
        jPanel3.add(jPanel32, "South");
        jPanel32.add(jPanel33, "North");
        jPanel2.add(etatsButton, null);
        jPanel2.add(echeanceButton, null);
        jPanel2.add(dossierButton, null);
        jPanel2.add(fiscButton1, null);
        jPanel2.add(planifierButton, null);
        jPanel33.add(jPanel2, "South");
        jPanel32.add(jTabbedPane3, "Center");
        // clientOnFacturePanel is given jPanel6 as its titled parent. jPanel6 then receives
        // jPanel6a, which already holds clientOnFacturePanel as its top component.
        clientOnFacturePanel.setTitledPanelParent(jPanel6);
        jPanel6.add(jPanel6a, "Center");
        jPanel3.add(jPanel6, "Center");
        facturesRightPanel.add(facturesFunctionsPanel, "Center");
        facturesRightBottomPanel.add(smallAssistDocument0, "Center");
        facturesRightPanel.add(facturesRightBottomPanel, "South");
        generalPanel.add(facturesRightPanel, "East");
        generalPanel.add(jPanel3, "Center");
        // Document screen body: jPanel30 shows the view bar (shadowTabPanel1 wrapping jPanel38)
        // above documentGUI_main. jPanel30 sits under factureTitleBar inside jPanel9, and
        // factIconsBar takes the West of documentGUI.
        jPanel30.add(shadowTabPanel1, "North");
        shadowTabPanel1.add(jPanel38, "South");
        jPanel38.add(jLabel2, null);
        jPanel38.add(generalButton, null);
        jPanel38.add(docPreviewButton, null);
        jPanel38.add(jLabel3, null);
        jPanel38.add(beDocButton, null);
        jPanel38.add(commentairesButton, null);
        jPanel38.add(notesPersoButton, null);
        jPanel9.add(jPanel30, "Center");
        jPanel30.add(documentGUI_main, "Center");
        documentGUI.add(factIconsBar, "West");
        jToolBarContenaire.add(jToolBarSwapper, "Center");
        contentPane.add(jToolBarContenaire, "North");
        jPanel29.add(homeButton, null);
        jPanel29.add(clientsButton, null);
        jPanel29.add(articlesGUIButton, null);
        jPanel29.add(documentsButton, null);
        // Toolbar order: navigation group, reports, glue, the three list buttons, glue, tools,
        // separator, options, info button, help. The two horizontal glue components absorb spare
        // width, keeping the list buttons between the outer groups.
        jToolBarPanel.add(jPanel29);
        jToolBarPanel.add(jButton21);
        jToolBarPanel.add(Box.createHorizontalGlue());
        jToolBarPanel.add(jButtonAImprimer);
        jToolBarPanel.add(jButtonRetard);
        jToolBarPanel.add(jButton38);
        jToolBarPanel.add(Box.createHorizontalGlue());
        jToolBarPanel.add(jButtonTools);
        jToolBarPanel.add(toolBarSeparation3);
        jToolBarPanel.add(jButton33);
        jToolBarPanel.add(myTextInfos);
        jToolBarPanel.add(jButtonTBAide);
        // The empty and full toolbars are registered in jToolBarSwapper under the keys
        // ToolBarEmpty and ToolBarPanel. Code that switches between them must use these strings.
        jToolBarSwapper.add(jToolBarEmpty, "ToolBarEmpty");
        jToolBarSwapper.add(jToolBarPanel, "ToolBarPanel");
        BarreEtats.add(barEtat_starting, "barEtat_starting");
        BarreEtats.add(barEtat_Normal, "barEtat_Normal");
        piedFenetre.add(jPanel37, "South");
        // guiPane takes the Center of the content pane, so it receives all the space left after
        // the toolbar in North and the footer in South.
        contentPane.add(guiPane, "Center");
        jMenuFile.add(jMenuItem3);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuFileExit);
        jMenu17.add(jMenuItem24);
        jMenu17.add(jMenuItem25);
        jMenu17.add(jMenuItem26);
        jMenu17.addSeparator();
        jMenu17.add(jMenuItem71);
        jMenu17.addSeparator();
        jMenu17.add(jMenuItem2);
        jMenu17.add(jMenuItem42);
        jMenu17.addSeparator();
        jMenu17.add(jMenu3);
        jMenu11.add(jMenuItem31);
        jMenu11.add(jMenuItem44);
        jMenu1.add(jMenuItem7);
        jMenu1.add(jMenuItem8);
        jMenu1.add(jMenuItem9);
        jMenu1.add(jMenuItem10);
        jMenu1.add(jMenuItem11);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem13);
        jMenu1.add(jMenuItem6);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem19);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem21);
        jMenu1.add(jMenuItem22);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem27);
        jMenu1.addSeparator();
        jMenu1.add(jMenuItem1);
        clientGUI.add(clientsIconsBar, "West");
        clientGUI.add(jPanel4, "Center");
        // The menu bar is installed above the content pane, and the frame is given an explicit
        // 1037 x 863 size. The content-pane minimum and preferred sizes set above then act as
        // layout hints inside the frame.
        setJMenuBar(jMenuBar1);
        setSize(new Dimension(1037, 863));
        // The four navigation buttons share glassButtonGroup_Main. homeButton is selected only
        // after all four have been added to the group.
        glassButtonGroup_Main.add(homeButton);
        glassButtonGroup_Main.add(clientsButton);
        glassButtonGroup_Main.add(articlesGUIButton);
        glassButtonGroup_Main.add(documentsButton);
        glassButtonGroup_Main.select(homeButton);
        beGroup_DocGeneral.add(generalButton);
        beGroup_DocGeneral.add(docPreviewButton);
        beGroup_DocGeneral.add(beDocButton);
        beGroup_DocGeneral.add(commentairesButton);
        beGroup_DocGeneral.add(notesPersoButton);
        // The initial view is selected before the change listener is attached, so this setup
        // selection never reaches documentGUI_main_stateChanged. factPane1Showing is set to
        // General right after to agree with it.
        documentGUI_main.setSelectedComponent(generalPanel);
        documentGUI_main.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                documentGUI_main_stateChanged(e);
            }
        });
        factPane1Showing = "General";
        beGroup_DocGeneral.select(generalButton);
        beGroup_DocEtats.add(etatsButton);
        beGroup_DocEtats.add(echeanceButton);
        beGroup_DocEtats.add(dossierButton);
        beGroup_DocEtats.add(fiscButton1);
        beGroup_DocEtats.add(planifierButton);
        // Same order as for documentGUI_main: etatsFacturePanel is selected first and the listener
        // added afterwards, so jTabbedPane3_stateChanged only sees changes made after setup.
        // etatsButton is then selected in its group to match.
        jTabbedPane3.setSelectedComponent(etatsFacturePanel);
        jTabbedPane3.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                jTabbedPane3_stateChanged(e);
            }
        });
        beGroup_DocEtats.select(etatsButton);
        // The macro item and the five export items are attached last. jMenu3 was added to jMenu17
        // earlier, and items added to a menu after it is nested still appear in it.
        jMenu2.add(jMenuItem12);
        jMenu3.add(jMenuItem14);
        jMenu3.add(jMenuItem15);
        jMenu3.add(jMenuItem16);
        jMenu3.add(jMenuItem17);
        jMenu3.add(jMenuItem20);

        // The Apple-specific handler is loaded by reflection so it is only needed on Apple runtimes
        if (new NativeOSI().isAppleTK()) {
            // The message is printed before the load is attempted, so it appears even when the
            // load then fails.
            System.out.println("Apple MRJ present ...");
            try {
                // The empty parameter-type array makes getConstructor look for the public
                // no-argument constructor of evdalor.UseMRJ, and newInstance invokes it. The class
                // is named only by a string, so this code holds no compile-time reference to it.
                Class[] arglist = new Class[0];
                Class macClass = Class.forName("evdalor.UseMRJ");
                Constructor macConstructor = macClass.getConstructor(arglist);
                useMRJ = macConstructor.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	      /**
	       * Starts as null, and checkEnables tests it before every use in the enable logic and the
	       * bolding of tabs.
	       */
    /**
     * The edited copy that all panels read from and commit to.
     */
	/**
	 * The macro, placeholder and reload methods use this without a null check, so it must be set
	 * before they run.
	 */
  /**
   * Stays null unless assigned elsewhere; it is handed to documentPreviewPanel.setDocument as the
   * document to preview.
   */
	      private UIFacture factureUI = null ;
	 /**
	  * Synchronized so that overlapping focus events cannot build two enable maps at once. Every
	  * pass starts from a new AppEnableMap, so any action not set to true here ends up false once
	  * doAll applies it.
	  */
	 synchronized void checkEnables() {
		 
		 // All five shared collections and selections must exist; before loading finishes the
		 // method silently does nothing.
		 if ( PZ.clients==null ) return ;
		 if ( PZ.factures==null ) return ;
		 if ( PZ.client==null ) return ;
		 if ( PZ.facture==null ) return ;
		 if ( PZ.articles==null ) return ;

	  	    	// The caches are purged before the disable check, so this step runs even when the
	  	    	// rest of the pass is suppressed.
	  	    	PZ.purgeAllCaches() ;
	  	    	
	  	      if ( disableCheckEnables )
	  	        return;
	  	      
	  	      boolean act = false ;
	  	      // Remembers the last seen modified and saved states in the shadow fields, which both
	  	      // start as false.
	  	      if ( modifiedDoc!=modifs2Bak )
	  	      {
	  	    	  modifs2Bak=modifiedDoc ;
	  	          act = true ;
	  	      }
	  	      
	  	      if ( saved!=savedBak)
	  	      {
	  	    	  savedBak = saved ;
	  	          act=true;
	  	      }
	  	      
	  	      	AppEnableMap aem = new  AppEnableMap() ;
	  	      
	  	            	// This button is kept disabled for as long as the open document has
	  	            	// unsaved changes.
	  	            	if ( modifiedDoc )
	  	            		jButton33.setEnabled(false);
	  	            	else
	  	            		jButton33.setEnabled(true) ;
	  	            	
	  	             // With no clients, the only action offered is creating one, and the documents
	  	             // button stays off.
	  	             if ( PZ.clients.size()==0 )
	  	              {

	  	      	myTextInfos.setText("<html><p align=center>Créez un client pour commencer...</p></html>") ;
	  	  smallAssistClient1.setMessage("Saisissez votre premier client:"+HtmlGen.leftIconedBox("model-nouvClient32.png","Cliquez sur 'Nouveau client'.")) ;
	  	  if ( StartingStub.quitStartingActionPane )
	  	  {
	  	  }
	  	    aem.DocumentsButton =  false;
	  	    aem.client_nouveau = true ;
	  				}
	  	   						else
	  				   {
	  	  					myTextInfos.stateChanged();

	  	  				smallAssistClient1.setMessage("Pour éditer ce client, utilisez:"+HtmlGen.leftIconedBox("edit32.png","'Editer le client' dans le volet 'Edition' ci-dessus.")) ;

	  	  				  // The document prompt set here can be overwritten further down by the
	  	  				  // document assistant logic, but it stays on the client assistant.
	  	  				  if (  PZ.factures.size()==0)
	  	  				  {
	  	      	myTextInfos.setText("<html><p align=center>Créez un document pour ce client...</p></html>");
	  	  smallAssistClient1.setMessage("Créez votre premier document pour ce client:"+HtmlGen.leftIconedBox("model-nouvDocument32.png","Cliquez sur 'Nouveau document'.")) ;
	  	  				  }
	  	  					
	  	               aem.clientsFunctionsPanel_jButton32 = true;
	  	           	   aem.clientsFunctionsPanel_jButton8 = true;
	  	   	   aem.clientsFunctionsPanel_jButton48 = true ;
	  	   	   aem.clientsFunctionsPanel_jButton3 = true ;
	  	   	   aem.clientsFunctionsPanel_jButton45 = true ;

	  	                aem.clientsFunctionsPanel_jButton46 = true ;
	  	   	            // Browsing and searching only make sense with at least two clients. For
	  	   	            // example, with one client these stay false and the client title bar is
	  	   	            // disabled.
	  	   	            if ( PZ.clients.size()>1 )
	  	   	            {
	  	 		            aem.clientsFunctionsPanel_jButton43 = true;
	  	                	aem.clientsFunctionsPanel_jButton44 = true;
	  	                	aem.clientsFunctionsPanel_jButton47 = true;
	  	                	aem.clientsFunctionsPanel_jButton50 = true;
	  	                	aem.client_rechercher = true;
	  	          		   aem.clientTitleBar = true ;

	  	   	            }
	  	   	            
	  	               aem.client_nouveau = true;
	  	               aem.client_imprimer = true ;
	  	             aem.client_facturer = true ;
	  	             aem.client_courrier = true ;
	  	             		
	  	        smallAssistDocument0.setMessage(modifiedDoc ? "Ce document à été modifié."+HtmlGen.leftIconedBox("apply32.png","N'oubliez pas de l'enregistrer."):"");
	  	        // No saved documents yet: save and restore are offered only for a modified draft
	  	        // that already carries a client id above zero.
	  	        if (  PZ.factures.size()==0)
	  	        {
	  	        	if ( modifiedDoc && PZ.facture.getIdClient()>0L )
	  	        	{
	  	        		
	  	 		                        	aem.DocumentsButton = true;
		  	                        	aem.facture_enregistrer = true;
		  	                        	aem.facture_restaurer = true;
		  	                        	// A document whose grand total before tax is exactly 0.0
		  	                        	// is taken to have no articles yet, so the articles tab is
		  	                        	// made to flash.
		  	                        	if ( factureUI!=null && factureUI.getMontantGrandTotalHTVA()==0.0 )
	  	                        		{
		  	                        		beDocButton.setRunEvidence(true) ;
	  	                        		smallAssistDocument0.setMessage("Pour ajouter vos articles, cliquez sur l'onglet clignotant ci-dessus...") ;
	  	                        	} else {
	  	                        		beDocButton.setRunEvidence(false) ;
	  	                        	}
	  	        	}
	  	        } 
	  	             		else
	  	            {
	  	                        // At least one document exists: the documents button and its
	  	                        // related actions are always enabled on this branch.
	  	                        aem.DocumentsButton = true;
	  	                        		aem.jButton21 = true;
	  	                        		aem.clientsFunctionsPanel_jButton45 = true ;
	  	                        		// Unsaved edits limit the actions to save and restore;
	  	                        		// printing, cancelling and conversion are offered only
	  	                        		// once the document is saved.
	  	                        		if ( modifiedDoc ) {
	  	                        			if ( factureUI!=null && factureUI.getMontantGrandTotalHTVA()==0.0 )
		  	                        		{
			  	                        		beDocButton.setRunEvidence(true) ;
		  	                        		smallAssistDocument0.setMessage("Pour ajouter vos articles, cliquez sur l'onglet clignotant ci-dessus...") ;
		  	                        	} else {
		  	                        		beDocButton.setRunEvidence(false) ;
		  	                        	}
	  	                        			aem.facture_enregistrer = true ;
	  	                        			aem.facture_restaurer = true;
	  	                        		}
	  	                        		else {
	  	                        			
	  	                        			aem.factureTitleBar = true ;
	  	                        			 aem.facture_imprimer = true;
	  	                        			 // Cancelling is offered only for document type 1 with
	  	                        			 // a total including tax of at least zero.
	  	                        			 if ( factureUI!=null && factureUI.getMontantTTC()>=0.0 && factureUI.getDocType()==Facture.TYPE_FACTURE )
	  	                        	            aem.facture_annuler = true;

		                        			  // Other types can be converted only while unpaid.
		                        			  // Type 1, and the case where factureUI is null,
		                        			  // always allow conversion.
		                        			  if ( factureUI!=null && factureUI.getDocType()!=Facture.TYPE_FACTURE )
		                        			  {
		                        				  if ( ! factureUI.isPayee() ) 
		                        					  aem.facture_transformer = true;
		                        			  }
		                        			  else
		                        			  {
		                        				 aem.facture_transformer = true;  
		                        			  }
	  	                        	        // checkExpirations sets the expirations flag that is
	  	                        	        // read just below, so it must run first.
	  	                        	        checkExpirations() ;
	  	                        	        if ( expirations )	
	  	                        	        {
	  	                        	        	aem.jButtonRetard=true;
	  	                        	        	DocIndex enRetard = PZ.factures.selectEnRetard();
	  	                        	        	
	  	                        	        	// paiements en retard...
	  	                        	        	if ( enRetard.getFromId(PZ.facture.getId())!=null )
	  	                        	        	{
	  	                        	        		if ( factureUI.getDocType()==Facture.TYPE_DEVIS )
	  	                        	        		{ // cas particuliers relatifs à chaque type de document
	  	                        	        		  if ( ! factureUI.isAcquittee() ) // devis 
	  	                        	        		  {
	  	                        	        			  aem.facture_rappel=true ;
	  	                        	        			  aem.facture_rappel_Str = "Relance";
		                        					smallAssistDocument0.setMessage("Ce devis nécessite une relance... Pour supprimer cet avertissment, classez ou annulez ce document dans 'Etats'.");
	  	                        	        		  }
	  	                        	        		} 
	  	                        	        		else
	  	                        	        			if ( factureUI.getDocType()==Facture.TYPE_COMMANDE )
	  	                        	        			{
			  	                        	        		if ( ! factureUI.isAcquittee() )
			  	                        	        		{
			  	                        	        			aem.facture_rappel=true ;  
			  	                        	        			  aem.facture_rappel_Str = "Relance";
			  	                        	        			smallAssistDocument0.setMessage("Ce bon de commande nécessite une relance... Pour supprimer cet avertissment, classez ou annulez ce document dans 'Etats'.");
			  	                        	        		}
	  	                        	        			}
			  	                        	        		else
			  	                        	        			if ( factureUI.getDocType()==Facture.TYPE_LIVRAISON )
			  	                        	        			{
					  	                        	        		if ( ! factureUI.isAcquittee() )
					  	                        	        		{
					  	                        	        			aem.facture_rappel=true ;  
					  	                        	        			  aem.facture_rappel_Str = "<html><p align=center>Alarme:<br>Délai expiré</p></html>";
					  	                        	        			smallAssistDocument0.setMessage("Ce bon de livraison est signalé en retard... Pour supprimer cet avertissment, classez ou annulez ce document dans 'Etats'.");
					  	                        	        		}
			  	                        	        			}
	  	                        	        	else
	  	                        	        	{
	  	                        	        		aem.facture_rappel=true ;
	  	                        	        		aem.facture_rappel_Str = "Rappel";
		                        			smallAssistDocument0.setMessage("Cette facture est en retard de paiement. Cliquez sur 'Rappel' pour relancer le client... Supprimer cet avertissement en cochant 'payé' dans 'Etats'.");
	  	                        	        	}
	  	                        	        	}
	  	                        	        		// ET ce client n'effectue pas ses paiements à temps / compte client en anomalie :
	  	                        	        	DocIndex payIndex = PZ.factures.selectEnRetard();
	  	                        	        	for (int ti = 0 ; ti < payIndex.size() ; ti++) {
	  	                        	        		Facture tmpf = payIndex.get(ti) ;
	  	                        	        			if ( tmpf.getDocType()==Facture.TYPE_FACTURE )
	  	                        	        			   if ( tmpf.getIdClient() == PZ.client.getId() )
	  	                        	        			   {
	  	                        	        				   aem.client_compteClient=true ;
	  	                        	        				   // Setting the index to the size ends the loop after
	  	                        	        				   // the first match, so the message is written once.
	  	                        	        				   ti = payIndex.size(); // sortie de la boucle
	  	                        	        				 smallAssistClient1.setMessage("Ce client accuse un ou plusieurs retards de paiements. Cliquez sur 'Compte client'...");
	  	                        	        			   }
	  	                        	        			
	  	                        	        	}
	  	                        	        	
	  	                        	        	}
	  	                        	 // Like checkExpirations, each check sets its flag just before
	  	                        	 // the flag is read.
	  	                        	 checkAImprimer() ;
	  	                        			if ( aimprimer ) 
	  	                        			   aem.jButtonAImprimer = true ;
	  	                        			 
	  	                        		    checkAbonnements() ;
	  	                        		    if ( abonnements )
	  	                        		    {
	  	                        		    	aem.jButton38 = true ;
	  	                        		    }
	  	                        	  }
	  	                        		
	  	            }
	  	             

	  	   // On the planning tab, a renewable subscription replaces the assistant hint with a
	  	   // prompt to renew.
	  	   if ( this.jTabbedPane3.getSelectedComponent()==this.abonnementPanel )
	  	   {
	  	       if ( this.abonnementPanel.isReproductible() )
	  	       {
	  	        smallAssistDocument0.setMessage("Pour créer automatiquement le nouveau document planifié, cliquez sur 'Renouveler'...");
	  	       }
	  	   }
	  	   if ( factureUI!=null )
	  	   {
	  	   // Tabs are bolded when they hold content: a subscription, a non-empty comment, personal
	  	   // notes, or a fiscal setting that is not free.
	  	   planifierButton.setBolded(factureUI.isAbonnement()) ;
	  	 commentairesButton.setBolded((factureUI.getCommentaire().length()>0)) ;
	  	 notesPersoButton.setBolded(notesPane.getTextContent().length()>0) ;
	  	fiscButton1.setBolded(!factureUI.getFisc().isFree()) ;
	  	   }
	  	  }
		 
	                          // Placed after all other hints so that the not-yet-printed reminder
	                          // appears only when nothing more urgent has set a message.
	                          if ( documentGUI_main.getSelectedComponent()==generalPanel )
	                          {
	                        	  if (  factureUI!=null )
	                        	  {
	                              if ( factureUI.isImprimee() == false && smallAssistDocument0.getMessage().length()==0 )
	                              {
	                        smallAssistDocument0.setMessage("Ce document n'a pas encore été imprimé."+HtmlGen.leftIconedBox("model-printer32.png","Cliquez sur 'Imprimer'."));
	                              }
	                        	}
	                          }
 
	  		// The new map is applied with the previous one passed alongside, and is then kept as
	  		// the previous map for the next pass.
	  		aem.doAll(this, appEnableMap) ;
	  		appEnableMap = aem ;
	  		
	  		documentsButton.setBolded(modifiedDoc) ;
	  		
	  		// Every document sub-panel receives the same modified flag, so they all show the
	  		// unsaved state the same way.
	  		facturesFunctionsPanel.applyModificationView(modifiedDoc) ;
	  		factureTitleBar.applyModificationView(modifiedDoc) ;
	  		etatsFacturePanel.applyModificationView(modifiedDoc) ;
	  		echeancePane.applyModificationView(modifiedDoc) ;
	  		clientOnFacturePanel.applyModificationView(modifiedDoc) ;
	  		dossierPanel.applyModificationView(modifiedDoc) ;
	  		abonnementPanel.applyModificationView(modifiedDoc) ;
	  		fiscPane.applyModificationView(modifiedDoc) ;
	  		beDocPanel.applyModificationView() ;

	  	            // Queued tips are shown one modal dialog at a time, in order, and the queue is
	  	            // emptied afterward so each tip appears once.
	  	            if ( tipsChain.size()>0 )
	  	            {
				for (int ti = 0; ti < tipsChain.size(); ti++)
				{
		            MsgBox.ShowModalTipsDialog(MainWindow.this,
		                           (String) tipsChain.elementAt(ti));
				}
		        tipsChain.removeAllElements() ;
	  	            }
	  	            
	  		// Both icon bars are refreshed after doAll so they show the newly applied button
	  		// states.
	  		clientsIconsBar.forceRefresh() ;
	  		factIconsBar.forceRefresh() ;
	  		// homePanel si on est en accueil:
	  		if ( isShowingHomeGUI() )
	  		{
	  		 //explicit refresh
	  			homePanel.refresh() ;
	  		}
	  		// articlesPane si on est en vue articles
	  		if ( isShowingArticlesGUI() )
	  		{
	  			// The article table is editable only while the articles view is showing; otherwise
	  			// it is disabled.
	  			articlesGUI.setTableEnabled(true) ;
	  			articlesGUI.getSmallAssistArticles().commit() ;
	  		}
	  		else
	  		{
	  			articlesGUI.setTableEnabled(false) ;
     		}
	  	// clientpane
	  		if ( isShowingClientGUI() )
	  		{
	  		smallAssistClient1.commit() ;
	  		}
	  		// Default hint when no branch above produced a document message.
	  		if ( smallAssistDocument0.getMessage().length()==0 )
	  		{
		        smallAssistDocument0.setMessage("Pour créer un nouveau document, retournez d'abord sur le vue 'Clients' et sélectionnez le client qui en sera le destinataire.");

	  		}
	  		if ( isShowingDocumentGUI() && documentGUI_main.getSelectedComponent()==generalPanel ) // si on est en vue document sur zone générale
	  		{
	  			smallAssistDocument0.commit() ;
	  		}
	  } // = end checkEnables()
		
	 /**
	  * Menu exit and window close both end in this_windowClosing, which is called with a null
	  * event.
	  */
	 public void jMenuFileExit_actionPerformed(ActionEvent e) {
		    this_windowClosing(null) ;
		  }

	    public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
	    	MainApp.about_dialog() ;
	    }

		  /**
		   * The superclass handler runs first; a closing event is then routed through the same
		   * exit path as the File menu.
		   */
		  protected void processWindowEvent(WindowEvent e) {
			    super.processWindowEvent(e);
			    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			      jMenuFileExit_actionPerformed(null);
			    }
			  }

		    /**
		     * Shows the selected client in the title bar and info panel, passing null when the
		     * client list is empty, then recomputes the enabled actions.
		     */
		    void setClientUI() 
		    {
		        PZ.application.clientTitleBar.setIdClient(PZ.client.getId()) ;
		        clientInfosPanel.setClient( (PZ.clients.size()==0) ? null : PZ.client) ;
		        checkEnables() ;

		    }

/**
 * Maps a "view.action" key to its icon bar button by exact string match. An unknown key is logged
 * and gives null, and a null key would fail on the first equals call.
 */
private JButton getIconButton(String iconName) {
	if (iconName.equals("client.nouveau"))
		return clientsIconsBar.getJButton_nouvClient();
	if (iconName.equals("client.rechercher"))
		return clientsIconsBar.getJButton_findClient();
	if (iconName.equals("client.imprimer"))
		return clientsIconsBar.getJButton_imprClient();
	if (iconName.equals("client.facturer"))
		return clientsIconsBar.getJButton_clientFacturer();
	if (iconName.equals("facture.enregistrer"))
		return factIconsBar.getJButton_enregistreFact();
	if (iconName.equals("facture.imprimer"))
		return factIconsBar.getJButton_imprimeFact();
	if (iconName.equals("facture.annuler"))
		return factIconsBar.getJButton_annuleFact();
	if (iconName.equals("facture.transformer"))
		return factIconsBar.getJButton_transforme();
	if (iconName.equals("facture.restaurer"))
		return factIconsBar.getJButton_restaureFact();
	if (iconName.equals("facture.rappel"))
		return factIconsBar.getJButton_rappelFact();

	if (iconName.equals("client.courrier"))
		return clientsIconsBar.getJButton_courrierClient();
	if (iconName.equals("client.compteClient"))
		return clientsIconsBar.getJButton_compteClient();
	BLog.log("geticonButton Warn on "+iconName);
	return null ;
}


		  /**
		   * Enabled and visible are set together, so a disabled icon is also hidden. A missing
		   * button is only logged.
		   */
		  void setIconState(String iconName,boolean state)
		  {
			  JButton jb = getIconButton(iconName) ;
			  if ( jb != null )
			  {
				  jb.setEnabled(state) ;
				 jb.setVisible(state);
			  }
			  else
			  {
				  BLog.warn(2100) ;
				  BLog.log("IconName:"+iconName) ;
			  }
		  }
		 
		  /**
		   * Same as the two-argument form, but it also replaces the button label, which
		   * checkEnables uses for the reminder texts.
		   */
		  void setIconState(String iconName,boolean state,String text)
		  {
			  JButton jb = getIconButton(iconName) ;
			  if ( jb != null )
			  {
				  jb.setEnabled(state) ;
				 jb.setVisible(state);
				 jb.setText(text) ;
			  }
			  else
			  {
				  BLog.warn(2101) ;
				  BLog.log("IconName:"+iconName) ;
			  }
		  }
		  /**
		   * Turns every top-level menu on or off together.
		   */
		  void setEnable_MenuBar1(boolean enable)
		  {
			  jMenuFile.setEnabled(enable);
			  jMenu17.setEnabled(enable) ;
			  jMenu2.setEnabled(enable) ;
			  jMenuHelp.setEnabled(enable) ;
			  jMenu11.setEnabled(enable) ;
			  jMenu1.setEnabled(enable) ;
		  }
		/**
		 * Each view test compares the selected component of the main GUI pane by identity with
		 * that view's panel.
		 */
		public boolean isShowingHomeGUI()
		{
			return ((getGuiPane()).getSelectedComponent()==homeGUI) ;
		}
		public boolean isShowingClientGUI()
		{
			return ((getGuiPane()).getSelectedComponent()==clientGUI) ;
		}
		public boolean isShowingArticlesGUI()
		{
			return ((getGuiPane()).getSelectedComponent()==articlesGUI) ;
		}
		public boolean isShowingDocumentGUI()
		{
			return ((getGuiPane()).getSelectedComponent()==documentGUI) ;
		}
		  
		  void LoadFiles1() {
			    PZ.factures.load();
		  }
		    
		  void LoadFiles2() { PZ.clients.load(); }
		  void LoadFiles7() { PZ.articles.load(); }
		  /**
		   * Loads the legacy payment index. It must run after LoadFiles1, because it reads and
		   * changes the documents already loaded into PZ.factures.
		   */
		  void LoadFiles3() {
			    BLog.log("[Traitement des anciens fichiers disponibles: PayKeys...");

			      CheckIndex payKeys = new CheckIndex() ;
			        payKeys.setFileName("index-paiements.b5f") ;
			        payKeys.load() ;

				   			  // An empty or absent index leaves every document's paid flag as
				   			  // loaded; only a non-empty index is verified and applied.
				   			  if ( payKeys.size()>0 ) {
				          		BLog.log("[MAINTENANCE]: VERIFICATION DE L'INDEX PayKeys:") ;
			                        // Verification returns a corrected index, and its error count
			                        // decides whether the user is shown a warning dialog.
			                        payKeys = PZ.factures.verifyCheckIndex(payKeys) ;
				                          if ( PZ.factures.lastCheckIndexStatus.errors==0 )
				                          {
			                                BLog.log("               INDEX VERIFIE...OK...") ;
				                          }
				                          else
				                          {
			                        BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *") ;
			                        BLog.log(PZ.factures.lastCheckIndexStatus.majorErrorDescription) ;
			                        BLog.log(" >>> "+PZ.factures.lastCheckIndexStatus.errors+" ERREUR(S) CORRIGEE(S)...OK...") ;
			                              MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.errorIcon","EvdaLor a rencontré des problèmes lors de l'importation de l'index d'indicateurs de paiements des documents.\n\nLe logiciel a pu poursuivre son exécution malgré ces problèmes. Toutefois, certaines informations mineures n'ont pas pu être restaurées. Vous pourrez certainement les corriger manuellement.","Continuer") ;
				                          }

					            // report de l'indicateur de paiement de l'index sur chaque document
					            for (int i = 0; i < PZ.factures.size(); i++) {
					              Facture f = PZ.factures.getFacture(i);
					              // Presence in the index means unpaid. For example, a document
					              // whose id is found gets setPayee(false), and any id not found
					              // is marked paid.
					              f.setPayee(!payKeys.findLongKey(f.getId()));
					            }


				    		  }
			  }

			  /**
			   * Same procedure as LoadFiles3, applied to the legacy printing index, and it also
			   * needs the documents loaded first.
			   */
			  void LoadFiles4() {
				    BLog.log("[Traitement des anciens fichiers disponibles: imprKeys...");

				      CheckIndex imprKeys = new CheckIndex() ;

				       imprKeys.setFileName("index-imprimer.b5f");
					imprKeys.load() ;

			        		if ( imprKeys.size()>0 ) {
				          		BLog.log("[MAINTENANCE]: VERIFICATION DE L'INDEX ImprKeys:") ;
			                        imprKeys = PZ.factures.verifyCheckIndex(imprKeys) ;
				                          if ( PZ.factures.lastCheckIndexStatus.errors==0 )
				                          {
			                                BLog.log("               INDEX VERIFIE...OK...") ;
				                          }
				                          else
				                          {
		                        BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *") ;
		                        BLog.log(PZ.factures.lastCheckIndexStatus.majorErrorDescription) ;
		                        BLog.log(" >>> "+PZ.factures.lastCheckIndexStatus.errors+" ERREUR(S) CORRIGEE(S)...OK...") ;
		                              MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.errorIcon","EvdaLor a rencontré des problèmes lors de l'importation de l'index d'indicateurs d'impression des documents.\n\nLe logiciel a pu poursuivre son exécution malgré ces problèmes. Toutefois, certaines informations mineures n'ont pas pu être restaurées. Vous pourrez certainement les corriger manuellement.","Continuer") ;
				                          }

					            for (int i = 0; i < PZ.factures.size(); i++) {
					              Facture f = PZ.factures.getFacture(i);
					              // Presence in the index means not yet printed, so documents
					              // missing from the index are marked as printed.
					              f.setImprimee(!imprKeys.findLongKey(f.getId()));
					            }


			        		}

		    		  }


    //////////////////////////////////////////////////////////////////
    //
    //  CHECK Files Methods


    void LoadFiles5(){
        //Chargement de l'index indiquant les modeles associees aux documents
        CheckIndex modelKeys = new CheckIndex();
        // The model-key index is loaded from its own file, apart from the document data.
        modelKeys.setFileName("index-modeles.b5f");
        modelKeys.load();
        // When the index is empty, no document gets a model assigned here.
        if(modelKeys.size()>0)
        {
            BLog.log("[MAINTENANCE]: VERIFICATION DE L'INDEX ModelKeys:");
            // The index is replaced by the copy returned from verification, so the keys used below
            // are the corrected ones.
            modelKeys = PZ.factures.verifyCheckIndex(modelKeys);
            if(PZ.factures.lastCheckIndexStatus.errors == 0) BLog.log("               INDEX VERIFIE...OK...");
            else
            {
                BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *");
                BLog.log(PZ.factures.lastCheckIndexStatus.majorErrorDescription);
                BLog.log(" >>> "+PZ.factures.lastCheckIndexStatus.errors+" ERREUR(S) CORRIGEE(S)...OK...");
                MsgBox.ok(PZ.application,"Correction de problèmes...",
                          "OptionPane.errorIcon",
                          "EvdaLor a rencontré des problèmes lors de l'importation de l'index d'indicateurs d'impression des documents."+
                          "\n\nLe logiciel a pu poursuivre son exécution malgré ces problèmes. Toutefois, certaines informations mineures n'ont pas pu être restaurées. Vous pourrez certainement les corriger manuellement.","Continuer");
            }
            // Each document's model is looked up by its id in the verified index.
            for(int i=0;i<PZ.factures.size();i++)
            {
                Facture f = PZ.factures.getFacture(i);
                f.setModele(modelKeys.findLongKey(f.getId()));
            }
        }
    }

    void LoadFiles6(){
        //Vérification et correction automatique de l'index des clients
        BLog.log("[MAINTENANCE]: VERIFICATION DE L'INDEX des clients (Partie A):");
        // Part A covers a client file that is unreadable or empty while documents exist; in that
        // case the whole client list is rebuilt from the documents.
        if(PZ.factures.size()>0&&PZ.clients.size()==0)
        {
            BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *");
            MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.errorIcon","<b>Le fichier des clients de la base de données est <u>illisible</u></b>.\n\n<b>Il s'agit d'un problème très sérieux...</b> La base de données ne peut pas fonctionner sans fichier des clients.\n\nEvdaLor va essayer de reconstituer une liste des clients à partir des informations disponibles dans les documents.\n\nCette tentative de récupération ne présente toutefois <i>aucune garantie</i>. De plus, la récupération, si elle est viable, ne contiendra qu'une <i>restauration partielle</i> des données.","Continuer");
            PZ.clients = PZ.factures.restoreDBClients();
            BLog.log("               "+PZ.clients.size()+" fiche(s) client(s) recuperee(s)...");
            MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.warningIcon","EvdaLor a récupéré <b>"+PZ.clients.size()+" fiche(s) client(s)</b>.\n\nCette restauration est <b>partielle</b>. Vous devrez vérifier et, certainement, corriger manuellement certaines informations.\n\n<i>Une base de données endommagée peut entraîner la perte des données et d'autres problèmes importants</i>...\n\nSi vous disposez d'une sauvegarde des données, il vous est fortement conseillé de procéder à une restauration à partir de celle-ci plutôt que d'utiliser votre base de données dans l'état.","Continuer");
        }else{BLog.log("               INDEX VERIFIE...OK...");}
        ////
        BLog.log("[MAINTENANCE]: VERIFICATION DE L'INDEX des clients (Partie B):");
        // Part B runs after Part A, so it also checks a rebuilt list: if any document refers to a
        // client id higher than the highest id in the client file, the missing clients are added
        // from the documents.
        if(PZ.factures.selectMaxIdClient()>PZ.clients.selectMaxId())
        {
            BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *");
            MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.errorIcon","<b>Le fichier des clients de la base de données est <u>endommagé</u> ou <u>incomplet</u></b>.\n\n<b>Il s'agit d'un problème très sérieux...</b> La base de données ne peut pas fonctionner sans fichier des clients complet et cohérent.\n\nEvdaLor va essayer de reconstituer le fichier des clients à partir des informations disponibles dans les documents.\n\nCette tentative de récupération ne présente toutefois <i>aucune garantie</i>. De plus, la récupération, si elle est viable, ne contiendra qu'une <i>restauration partielle</i> des données.","Continuer");
            // The size before completion is kept so the dialog reports only the added records,
            // e.g. 40 before and 52 after reports 12.
            int old_s = PZ.clients.size();
            PZ.clients = PZ.factures.completeDBClients(PZ.clients);
            BLog.log("               "+PZ.clients.size()+" fiche(s) client(s) recuperee(s)...");
            MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.warningIcon","EvdaLor a récupéré <b>"+(PZ.clients.size()-old_s)+" fiche(s) client(s)</b>.\n\nCette restauration est <b>partielle</b>. Vous devrez vérifier et, certainement, corriger manuellement certaines informations.\n\n<i>Une base de données endommagée peut entraîner la perte des données et d'autres problèmes importants</i>...\n\nSi vous disposez d'une sauvegarde des données, il vous est fortement conseillé de procéder à une restauration à partir de celle-ci plutôt que d'utiliser votre base de données dans l'état.","Continuer");
        }else BLog.log("               INDEX VERIFIE...OK...");
    }

    void LoadFiles1_1(){
        ////////////
        //Vérification et correction automatique du fichier des factures
        BLog.log("[MAINTENANCE]: VERIFICATION DES DOCUMENTS:");
        ////
        if(PZ.factures.verifyFactures())
        {
            // The error count is read only when verifyFactures returns true; when it returns
            // false, nothing is logged for this step.
            if(PZ.factures.lastCheckIndexStatus.errors==0)BLog.log("               DOCUMENTS VERIFIES...OK...");
            else
            {
                BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *");
                BLog.log(PZ.factures.lastCheckIndexStatus.majorErrorDescription);
                BLog.log(" >>> "+PZ.factures.lastCheckIndexStatus.errors+" ERREUR(S) CORRIGEE(S)...OK...");
                MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.errorIcon",
                          "EvdaLor a corrigé "+PZ.factures.lastCheckIndexStatus.errors+
                          " problèmes dans le fichier des documents.\n\nSi c'est la première fois que ce genre de problème survient, vous devriez réaliser une sauvegarde de votre base de données (à l'aide du EvdaLor Express Starter - Voyez le menu Application/Sauvegarder)."+
                          " Vous disposeriez ainsi d'une copie de sauvegarde de votre base de données au cas où le problème se généraliserait.\n\nUne base de données endommagée peut entraîner la perte des données et d'autres problèmes importants...","Continuer");
            }
        }
    }

    void LoadFilesEnds(){
        BLog.log("[Files Loaded]: GUI Starting setup...");
        //
        if(PZ.factures.size()>=1){
            // The last document in the list becomes the current one and its UI copy is built.
            PZ.facture = PZ.factures.getFacture(PZ.factures.size()-1);
            setUIDoc();
        }
        //
        if(PZ.clients.size()>=1)
        {
            // The current client is the one referenced by the current document, or the first
            // client when the document has no client id (id 0 or less).
            if(PZ.facture.getIdClient()>0)PZ.client =
                PZ.clients.selectFromId(PZ.facture.getIdClient());
            else PZ.client = PZ.clients.getClient(0);
        }
        //
        setClientUI();
        // Autosave is switched on only after the GUI has been set up from the loaded data.
        PZ.factures.setAutosave(true);
        PZ.clients.setAutosave(true);
        PZ.articles.setAutosave(true);
        //
        saved = true;
        // Both flags are set before checkEnables so the enable state reflects loaded, saved data.
        filesLoaded = true;
        checkEnables();
        //
        BLog.log("[Files Loaded]: GUI setup Ending...");
    }

    void checkAImprimer(){
        Facture tmpf;
        DocIndex impIndex = PZ.factures.selectAImprimer();
        int k = impIndex.size();
        // The flag is cleared first and becomes true if any entry in the to-print index has a
        // non-zero id; id-0 entries do not count.
        aimprimer = false;
        for(int i=0;i<k;i++)
        {
            tmpf = impIndex.get(i);
            if(tmpf.getId()!=0)aimprimer = true;
        }
    }

    public void checkExpirations(){
        //CONTROLE DES ECHEANCES
        //Recherche des paiements en retard

        DocIndex payIndex = PZ.factures.selectAPayer();
        ////
        int k = payIndex.size();
        // All payment totals and the overdue flag are reset on every call, so they always describe
        // only the current to-pay index.
        PZ.payKeys_Factures = 0;
        PZ.payKeys_enRetard_Factures = 0;
        PZ.payKeys_Montant = 0;
        PZ.payKeys_enRetard_MontantTotal = 0;
        PZ.payKeys_enRetard_MontantRestant = 0;
        expirations = false;
        ////
        if(k>0 || PZ.payKeys_clientsQVect.size()>0 || PZ.payKeys_documentsQVect.size()>0){
            QIndex ldoc = new QIndex();
            QIndex lclt = new QIndex();
            Facture tmpf = new Facture();
            double mont = 0;
            for(int i=0;i<k;i++){
                tmpf = payIndex.get(i);
                // Entries with id 0 are skipped, just as in checkAImprimer.
                if(tmpf.getId()!=0){
                    lclt.indexLong(tmpf.getIdClient());
                    ldoc.indexLong(tmpf.getId());
                    /////////////////////////
                    if(tmpf.getDocType()==1){
                        PZ.payKeys_Factures++;
                        // The outstanding amount is the all-tax total plus fiscal items minus
                        // payments, e.g. 100 + 5 - 40 = 65; only documents of type 1 are summed.
                        mont = tmpf.getMontantTTC()+tmpf.getFisc().getSomme()-tmpf.getPaiements().getSomme();
                        PZ.payKeys_Montant+= mont;
                    }
                    // The overdue flag is raised for any expired document, but the overdue totals
                    // count only type 1.
                    if(Compta.isExpired(tmpf.getEcheanceDate()))
                    {
                        expirations = true;
                        if(tmpf.getDocType()==1){
                            // The overdue total adds the full amount due before payments, while
                            // the remaining total adds the outstanding amount computed above.
                            PZ.payKeys_enRetard_MontantTotal+=(tmpf.getMontantTTC()+tmpf.getFisc().getSomme());
                            PZ.payKeys_enRetard_MontantRestant+=mont;
                            PZ.payKeys_enRetard_Factures++;
                        }
                    }
                }
            }
            // Ids of clients and documents with something to pay are published for use elsewhere.
            PZ.payKeys_clientsQVect = lclt;
            PZ.payKeys_documentsQVect = ldoc;
        }
    }

    public void checkAbonnements(){
        Facture tmpf;
        abonnements = false;
        DocIndex aboIndex = PZ.factures.selectAbonnements();
        // The index is walked from its last entry backwards, and the walk stops at the first
        // subscription that has run out.
        int k = aboIndex.size()-1;
        Date dt, dt_now;
        // Today is formatted and parsed back so it has the same form as the parsed document dates.
        dt_now = Compta.parseDate(Compta.toDate(new Date()));
        while(k>=0&&!abonnements)
        {
            tmpf = aboIndex.get(k--);
            if(tmpf.isAbonnement()){
                try{dt = Compta.parseDate(tmpf.getDate());
                    // A subscription ends one day before the document date plus its month count,
                    // e.g. a document dated day 10 with 1 month ends on day 9 of the next month,
                    // and it is flagged once that day is before today.
                    dt = Compta.addMonth(dt,tmpf.getAbonnementMois());
                    dt = Compta.addDays(dt,-1);
                    if(dt.before(dt_now))abonnements = true;
                }catch(Exception e){BLog.warn(104);BLog.log("Doc :"+tmpf.getId());}
            }
        }
    }

    void SaveFiles(){
        // The flag is cleared before each save and checked afterwards, so the warning appears when
        // the save did not set it back to true.
        Options.transactionState=false;
        PZ.clients.save();
        if(!Options.transactionState){
            MsgBox.ok(this,"PROBLEME DE SAUVEGARDE",
                      "OptionPane.warningIcon",
                      "Les opérations de sauvegarde transactionnelle n'ont pas été terminées correctement...\n\nVérifiez l'unité de sauvegarde.","OK");
        }
        // Clearing it again keeps the clients' result from hiding a failed document save.
        Options.transactionState=false;
        PZ.factures.save();
        if(!Options.transactionState){
            MsgBox.ok(this,"PROBLEME DE SAUVEGARDE",
                      "OptionPane.warningIcon",
                      "Les opérations de sauvegarde transactionnelle n'ont été pas terminées correctement...\n\nVérifiez l'unité de sauvegarde.","OK");
        }
        articlesGUI.saveTable();
        // The modified mark is cleared and saved is set before checkEnables, so the controls see
        // the saved state.
        setModifiedDoc(false);
        saved = true;
        checkEnables();
        Options.propSave();
    }


    //Generates 100 random test clients
    void jMenuItem1_actionPerformed(ActionEvent e) {
        // Builds 100 clients from placeholder text: names of 2 to 4 words, street numbers 1 to
        // 100, postal codes 4000 to 73999, and 1 or 2 words for the country.
        Random rand = new Random();
        for(int i=0;i<100;i++)
        {
            Client c = new Client();
            c.setDenomination(LoremIpsum.wordsGrp(rand.nextInt(3)+2));
            c.setAdresse(Integer.toString(rand.nextInt(100)+1)+", "+LoremIpsum.wordsGrp(rand.nextInt(3)+3));
            c.setCodepostal(Integer.toString(rand.nextInt(70000)+4000));
            c.setLocalite(LoremIpsum.wordsGrp(rand.nextInt(3)+1));
            c.setPays(LoremIpsum.wordsGrp(rand.nextInt(2)+1));
            PZ.clients.addClient(c);
        }
    }

    void jMenuItem2_actionPerformed(ActionEvent e) {
        MainApp.importClients();
    }

    void getFactureUI(){
        // Copies the edited UI document back into the current document.
        PZ.facture.copyFrom(factureUI);
    }

    /**
     * Snapshot taken when the document was loaded into the UI; commitUIDoc compares the edited
     * copy against it to detect changes.
     */
    private UIFacture factureUI_orig = null;

    public void resetUIDoc(){
        // With the snapshot cleared, commitUIDoc ignores calls until setUIDoc builds a new one.
        factureUI_orig = null;
    }

    public UIFacture getUIDoc(){
        return factureUI;
    }

    public void commitUIDoc(){
        System.out.print("#> Commit UIDoc... ");
        // A commit needs both a snapshot and an edited copy; otherwise only checkEnables runs.
        if(factureUI!=null&&factureUI_orig!=null){
            System.out.println("accepted... ");
            if(factureUI!=null)
                factureUI.recalcAllMontants();
            if(!factureUI_orig.equals(factureUI))
            {
                //Le document a changé depuis l'origine
                System.out.println("   This is a modifyed UIDoc...");
                setModifiedDoc(true);
            }
            // Macros run whenever the document is marked modified, including changes marked before
            // this commit.
            if(this.isModifiedDoc())
            {
                System.out.println("#> Run FISC macros...");
                runMacros();
                // Amounts are recalculated again after runMacros, so the panels get totals that
                // match what it left.
                if(factureUI!=null)
                    factureUI.recalcAllMontants();
            }
            // The same UI document is pushed to every panel that setUIDoc resets.
            factureTitleBar.commit(factureUI);
            facturesFunctionsPanel.commit(factureUI);
            beDocPanel.commit(factureUI);
            panelMontantFacture.commit(factureUI);
            etatsFacturePanel.commit(factureUI);
            echeancePane.commit(factureUI);
            ////
            clientOnFacturePanel.commit(factureUI);
            /////////////
            dossierPanel.commit(factureUI);
            abonnementPanel.commit(factureUI);
            /////////////
            fiscPane.commit(factureUI);
            commentairePane.commit(factureUI);
            notesPane.commit(factureUI);
        }
        else System.out.println("ignored... ");
        checkEnables();
    }

    public void commitUIDoc(UIFacture docUI){
        // The given object becomes the edited copy before committing, so later panel edits act on
        // it directly.
        factureUI = docUI;
        commitUIDoc();
    }

     private boolean _docUI_cond_(UIFacture tmpd)
    {
        // No UI document yet means a full set-up is needed.
        if(factureUI_orig==null || factureUI==null)
            return true;
        // Otherwise set-up is needed only if the fresh snapshot differs from the current edited
        // copy. Loading the same unedited document returns false and leaves the panels as they
        // are.
        if(tmpd!=null && !tmpd.equals(factureUI))
            return true;
        return false;
    }


    void setUIDoc(){
        // The fresh snapshot is recalculated before comparison so its totals are in the same state
        // as the edited copy.
        UIFacture tmpUI= new UIFacture(PZ.facture);
        tmpUI.recalcAllMontants();
        if(_docUI_cond_(tmpUI)){
            System.out.println("#> Set UIDoc...");
            factureUI_orig = tmpUI;
            // The edited copy is a second object built from the snapshot, so commitUIDoc can
            // compare the two.
            factureUI = new UIFacture(tmpUI);
            //
            System.out.println("#> Reset UIDoc components...");
            // All panels are reset before the commit that refills them.
            factureTitleBar.reset();
            facturesFunctionsPanel.reset();
            beDocPanel.reset();
            etatsFacturePanel.reset();
            //
            echeancePane.reset();
            /////
            clientOnFacturePanel.reset();

            ///
            dossierPanel.reset();

            abonnementPanel.reset();

            panelMontantFacture.reset();

            fiscPane.reset();
            commentairePane.reset();
            notesPane.reset();

            System.out.println("#> Call commitUIDoc()...");
            this.commitUIDoc();


            disableCheckEnables = true;
            int i = 0;
            // If the main pane is not on startingGUI and the remembered view is not the preview,
            // the window moves to the document's General tab and the states panel.
            if(guiPane.getSelectedComponent()!=startingGUI)
                if(factPane1Showing.compareTo("DocPreview")!=0)
                {
                    guiPane.setSelectedComponent(documentGUI);
                    documentGUI_main.setSelectedComponent(generalPanel);
                    ////
                    factPane1Showing = "General";
                    jTabbedPane3.setSelectedComponent(etatsFacturePanel);
                }
            // The flag is lowered before the explicit checkEnables so that call takes effect.
            disableCheckEnables = false;
            checkEnables();

            // When the preview was the remembered view, reopening it is queued as a delayed task
            // named "revalidateDocPreview2" rather than done right away.
            if(factPane1Showing.compareTo("DocPreview")==0){
                TaskList.addInvoker(new Task(){
                                        public void run(){
                                            guiPane.setSelectedComponent(documentGUI);
                                            DocPreviewButton_actionPerformed(null);
                                        }
                                    },"revalidateDocPreview2");
                TaskList.invokeDelayed();
            }
        }
    }

	/**
	 * 
	 * @param docType int
	 *  1 => Facture ;
	 *  2 => Devis ;
	 *  3 => Commande ;
	 *  4 => Livraison.
	 */
	void registrationAlarm(final int docType) {
	 // Each branch follows one pattern: a result of 0 or less from getLastLicencedDoc shows the
	 // unregistered notice; otherwise the stored code counts as invalid, is blanked and persisted.
	 // Both paths then open the registration dialog, and a docType outside 1 to 4 does nothing.
	 if (docType == 1) {
		if (Options.getLastLicencedDoc(1/*JOB_docType*/) <= 0) {
	 		MsgBox.ok(this,"Enregistrement de la license", "OptionPane.informationIcon", "*** Module Facturation NON ENREGISTRE ***<br><br>La sauvegarde est désactivée au-delà de 10 factures...", "Enregistrer une licence");
		}
		else {
			MsgBox.ok(this,"Enregistrement de la license", "OptionPane.warningIcon", "Votre code d'activation 'Module Factures' est incorrect.\n\nLa sauvegarde ne peut plus être effectuée...", "Enregistrer une NOUVELLE LICENCE");
			// Blanking before propSave makes the removed code persist across restarts.
			Options.registrationFactures = "";
			Options.propSave();
		}
		MainApp.registration_Dialog();
	 }
	 else if (docType == 2) {
	 		if (Options.getLastLicencedDoc(2/*JOB_docType*/) <= 0) {
		 		MsgBox.ok(this,"Enregistrement de la license", "OptionPane.informationIcon", "*** Module Devis NON ENREGISTRE ***<br><br>La sauvegarde est désactivée au-delà de 10 devis...", "Enregistrer une licence");
		}
		else {
			MsgBox.ok(this,"Enregistrement de la license", "OptionPane.warningIcon", "Votre code d'activation 'Module Devis' est incorrect.\n\nLa sauvegarde ne peut plus être effectuée...", "Enregistrer une NOUVELLE LICENCE");
			Options.registrationDevis = "";
			Options.propSave();
		}
		MainApp.registration_Dialog();
	 }
	 else if (docType == 3) {
	 		if (Options.getLastLicencedDoc(3/*JOB_docType*/) <= 0) {
		 		MsgBox.ok(this,"Enregistrement de la license", "OptionPane.informationIcon", "*** Module Commandes NON ENREGISTRE ***<br><br>La sauvegarde est désactivée au-delà de 10 commandes...", "Enregistrer une licence");
		}
		else {
			MsgBox.ok(this,"Enregistrement de la license", "OptionPane.warningIcon", "Votre code d'activation 'Module Commandes' est incorrect.\n\nLa sauvegarde ne peut plus être effectuée...", "Enregistrer une NOUVELLE LICENCE");
			Options.registrationCommandes = "";
			Options.propSave();
		}
		MainApp.registration_Dialog();
	 }
	 else if (docType == 4) {
	 		if (Options.getLastLicencedDoc(4/*JOB_docType*/) <= 0) {
		 		MsgBox.ok(this,"Enregistrement de la license", "OptionPane.informationIcon", "*** Module Livraisons NON ENREGISTRE ***<br><br>La sauvegarde est désactivée au-delà de 10 livraisons...", "Enregistrer une licence");
		}
		else {
			MsgBox.ok(this,"Enregistrement de la license", "OptionPane.warningIcon", "Votre code d'activation 'Module Livraisons' est incorrect.\n\nLa sauvegarde ne peut plus être effectuée...", "Enregistrer une NOUVELLE LICENCE");
			Options.registrationLivraisons = "";
			Options.propSave();
		}
		MainApp.registration_Dialog();
	 }
	}

	void registrationStkAlarm() {
		// Picks the trial counter that matches the stock mode: stk_cnt when stk_onFacture is true,
		// stk_cntL otherwise. For example, with stk_onFacture false and stk_cntL 0 the trial-ended
		// notice is shown. Both branches disable stock handling and persist that choice.
		if (((Options.stk_cnt == 0) && Options.stk_onFacture) || 
				((Options.stk_cntL == 0) && !Options.stk_onFacture)) {
	 		MsgBox.ok(this,"Enregistrement de la license", "OptionPane.informationIcon", "Module Gestion de Stock NON ENREGISTRE<br><br>La période d'essais du module de gestion du stock est arrivée à sa fin.<br><br>Le module de gestion du stock va être désactivé. Pour le réactiver, introduisez un numéro de licence.", "Continuer");
	 		Options.stk_active = false;
	 		Options.propSave();
		}
		else {
			MsgBox.ok(this,"Enregistrement de la license", "OptionPane.warningIcon", "Votre code d'activation 'Module Stock' est incorrect.\n\nLa gestion du stock ne peut plus être effectuée...\n\nEnregistrez une nouvelle licence pour activer ce module...", "CONTINUER");
			Options.stk_active = false;
			Options.propSave();
		}
		MainApp.registration_Dialog();
	}

	void this_windowOpened(WindowEvent e) {
		StartingStub.go();
	}
	
	/**
	 * Runs src to completion and returns the string form of the returned node. It returns null
	 * after any failure, once the error has been shown in a dialog, so callers treat null as no
	 * result.
	 */
	String executeBMacro(String src) {
		String res = null;
		try {
			Interpreter.setDebugMode(true);
		    Interpreter interpreter = Interpreter.interpr_getSuperInterpreter(2);
		    interpreter.setSource(src);
		    try {
		    	// start followed by join blocks the calling thread until the script ends, so the
		    	// caller always gets the final returned node.
		    	interpreter.start();
		    	interpreter.join();
		        Node snode = interpreter.getReturnedNode();
		        // A null returned node throws here, and the catch below reports it as an execution
		        // error.
		        res = snode.nodeToString();
		    }
		    catch (Exception ex2) {
		    	ex2.printStackTrace();
		        StringWriter sw = new StringWriter();
		        PrintWriter pw = new PrintWriter(sw);
		        // The dialog shows the interpreter's own last exception; a script that stopped
		        // without one gave no value, and ex2 tells that.
		        Exception iex = interpreter.getLastException();
		        (iex != null ? iex : ex2).printStackTrace(pw);
		        pw.flush(); 
		        MsgBox.ok(this, "BMACRO : Erreur d'execution...", "OptionPane.errorIcon", HtmlDoc.checkBodyText_esc(sw.toString()), "Ok");
		    }
		}
		catch (Exception ex) {
			// Covers failures while setting debug mode, getting the interpreter or setting its
			// source.
			ex.printStackTrace();
			MsgBox.ok(this, "BMACRO : Erreur...", "OptionPane.errorIcon", "L'interpréteur BMACRO n'a pas pu être chargé...", "Ok");
		}
		return res;
	}
	
	/**
	 * Same run sequence as executeBMacro, but it returns the raw Node so list results can be
	 * inspected. It returns null on any failure.
	 */
	Node executeBMacro_Node(String src) {
		try {
			Interpreter.setDebugMode(true);
		    Interpreter interpreter = Interpreter.interpr_getSuperInterpreter(2);
		    interpreter.setSource(src);
		    try {
		    	interpreter.start();
		    	interpreter.join();
		    	Node snode = interpreter.getReturnedNode();
		    	return snode;
		    }
		    catch (Exception ex2) {
		    	ex2.printStackTrace();
		        StringWriter sw = new StringWriter();
		        PrintWriter pw = new PrintWriter(sw);
		        Exception iex = interpreter.getLastException();
		        (iex != null ? iex : ex2).printStackTrace(pw);
		        pw.flush(); 
		        MsgBox.ok(this, "BMACRO : Erreur d'execution...", "OptionPane.errorIcon", HtmlDoc.checkBodyText_esc(sw.toString()), "Ok");
		    }
		}
		catch (Exception ex) {
			ex.printStackTrace();
			MsgBox.ok(this, "BMACRO : Erreur...", "OptionPane.errorIcon", "L'interpréteur BMACRO n'a pas pu être chargé...", "Ok");
		}
		return null;
	}

	/**
	 * Replaces each placeholder only if src contains it, so a factureUI getter is called only for
	 * placeholders that are used. Amounts go in through Double.toString, e.g. a total of 121
	 * becomes "121.0". Text fields go in as the toString of a Node built from the value, and
	 * {DETAILS} as the toBradetor form of the sparsed volets.
	 */
	String replaceBMacroFxValue(String src) {
		String res = src;
		if (res.indexOf("{MONTANT_TTC}") >= 0) {
			res = Options.replaceCSeq(res, "{MONTANT_TTC}", Double.toString(factureUI.getMontantTTC()));
		}
		if (res.indexOf("{MONTANT_HTVA}") >= 0) {
			res = Options.replaceCSeq(res, "{MONTANT_HTVA}", Double.toString(factureUI.getMontantGrandTotalHTVA()));
		}
		if (res.indexOf("{MONTANT_TVA}") >= 0) {
			res = Options.replaceCSeq(res, "{MONTANT_TVA}", Double.toString(factureUI.getMontantGrandTotalTVA()));
		}
		// Maps {COMPTE1}..{COMPTE5} to fiscal indices 0..4; for example {COMPTE3} receives
		// getMontant(2).
		for (int idx = 0; idx < 5; idx++) {
		String match_str = "{COMPTE"+(idx+1)+"}";
			if (res.indexOf(match_str) >= 0) {
				res = Options.replaceCSeq(res, match_str, Double.toString(factureUI.getFisc().getMontant(idx)));
			}
		}
		if (res.indexOf("{DOCUMENT:DENOMINATION}") >= 0) {
			Node tmpNd2 = new Node(factureUI.getDenomination());
			res = Options.replaceCSeq(res, "{DOCUMENT:DENOMINATION}", tmpNd2.toString());
		}
		if (res.indexOf("{DOCUMENT:ADRESSE}") >= 0) {
			Node tmpNd2 = new Node(factureUI.getAdresse());
			res = Options.replaceCSeq(res, "{DOCUMENT:ADRESSE}", tmpNd2.toString());
		}
		if (res.indexOf("{DOCUMENT:CP}") >= 0) {
			Node tmpNd2 = new Node(factureUI.getCodepostal());
			res = Options.replaceCSeq(res, "{DOCUMENT:CP}", tmpNd2.toString());
		}
		if (res.indexOf("{DOCUMENT:LOCALITE}") >= 0) {
			Node tmpNd2 = new Node(factureUI.getLocalite());
			res = Options.replaceCSeq(res, "{DOCUMENT:LOCALITE}", tmpNd2.toString());
		}
		if (res.indexOf("{DOCUMENT:PAYS}") >= 0) {
			Node tmpNd2 = new Node(factureUI.getPays());
			res = Options.replaceCSeq(res, "{DOCUMENT:PAYS}", tmpNd2.toString());
		}
		if (res.indexOf("{DETAILS}") >= 0) {
			res = Options.replaceCSeq(res, "{DETAILS}", factureUI.getSparsedVolets().toBradetor());
		}
		return res;		
	}

	/**
	 * Expects rnode's entry under the key compte to be a list holding a string "mention" and a
	 * number "montant". Each valid field is written to slot index on its own. A missing or
	 * mistyped field is logged and leaves that slot's value unchanged.
	 */
	private final static void runMacros_fisc_0(UIFacture factureUI, Node rnode, String compte, int index) {
		Node pn = rnode.getPairValue(compte);
		if ((pn != null) && pn.isVList()) {
			Node mn0 = pn.getPairValue("mention");
			if ((mn0 != null) && mn0.isVString()) {
				factureUI.getFisc().setMention(index, mn0.getString());
			}
			else {
				System.out.println("FailOver> Fisc macro key \"mention\":"+index+"...");
			}
			Node mn1 = pn.getPairValue("montant");
			if ((mn1 != null) && mn1.isVNumber()) {
				factureUI.getFisc().setMontant(index, mn1.getNumber());
			}
			else {
				System.out.println("FailOver> Fisc macro key \"montant\":"+index+"...");
			}		
		}
		else {
			System.out.println("FailOver> Fisc macro key \""+compte+"\"...");
		}
	}
	
	
	/**
	 * Does nothing unless the fiscal block has fx enabled. The five per-account macros run in
	 * order, and each non-null result is parsed with Compta.parse and stored in slots 0..4.
	 * Because placeholders are replaced just before each run, a {COMPTE1} inside compte2_fx sees
	 * the amount just computed by compte1_fx. Blank sources are skipped.
	 */
	private void runMacros() {
		if (factureUI.getFisc().isFxEnable()) {
			String src = Options.compte1_fx.trim();
			if (src.length() > 0) {
				String macroR = executeBMacro(replaceBMacroFxValue(src));
				if (macroR != null) {
					factureUI.getFisc().setMontant(0, Compta.parse(macroR));
				}
			}
			src = Options.compte2_fx.trim();
			if (src.length() > 0) {
				String macroR = executeBMacro(replaceBMacroFxValue(src));
				if (macroR != null) {
					factureUI.getFisc().setMontant(1, Compta.parse(macroR));
				}
			}
			src = Options.compte3_fx.trim();
			if (src.length() > 0) {
				String macroR = executeBMacro(replaceBMacroFxValue(src));
				if (macroR != null) {
					factureUI.getFisc().setMontant(2, Compta.parse(macroR));
				}
			}
			src = Options.compte4_fx.trim();
			if (src.length() > 0) {
				String macroR = executeBMacro(replaceBMacroFxValue(src));
				if (macroR != null) {
					factureUI.getFisc().setMontant(3, Compta.parse(macroR));
				}
			}
			src = Options.compte5_fx.trim();
			if (src.length() > 0) {
				String macroR = executeBMacro(replaceBMacroFxValue(src));
				if (macroR != null) {
					factureUI.getFisc().setMontant(4, Compta.parse(macroR));
				}
			}

			// The general macro runs last, so any slot it returns overrides the per-account
			// result.
			src = Options.fxGeneralMacro.trim();
			if (src.length() > 0) {
				System.out.println("Exec>"+src);
				Node rnode = executeBMacro_Node(replaceBMacroFxValue(src));
				if (rnode != null) {
					// A result that is not a list is ignored, leaving all slots as the earlier
					// macros set them.
					if (rnode.isVList()) {
						runMacros_fisc_0(factureUI, rnode, "compte1", 0);
						runMacros_fisc_0(factureUI, rnode, "compte2", 1);
						runMacros_fisc_0(factureUI, rnode, "compte3", 2);
						runMacros_fisc_0(factureUI, rnode, "compte4", 3);
						runMacros_fisc_0(factureUI, rnode, "compte5", 4);
					}
				}
			}
		}
	}

	/**
	 * Gives back the old document's quantities with updateInventaire(ref, q) and takes the new
	 * ones with -q. For example, a line with ref A going from 5 to 8 units adds 5 then removes 8,
	 * a net change of -3. Without credimode, lines whose weighted quantity is 0 or less are
	 * skipped.
	 */
	void modifInventaire2(Facture oldfact, Facture xnewfact, boolean credimode) {
		int i = 0;
		int j = 0;
		double sensold = 1.0;
		double sensnew = 1.0;
		// Acquitted delivery documents do not move the stock
		if (xnewfact.getDocType() == Facture.TYPE_LIVRAISON/*JOB_docType*/) {
			if (oldfact.isAcquittee() == false) sensold = 1.0; else sensold = 0.0;
			if (xnewfact.isAcquittee() == false) sensnew = 1.0; else sensnew = 0.0;
		}
		// Autosave is off during the loops, so the stock file is written once by the save at the
		// end rather than per line.
		PZ.articles.setAutosave(false);
		for (j = 0; j < oldfact.getVoletCounter(); j++)
		for (i = 0; i < oldfact.getDetailsSize(j); i++) {
		DetailsFacture tmpdet = oldfact.getDetails(j, i);
			// Lines with an empty reference are not stock articles and never touch the inventory.
			if (tmpdet.getRef().length() > 0) {
			String r1 = tmpdet.getRef();
			double q = tmpdet.getQuantite() * sensold;
				if (credimode || (!credimode && (q > 0))) {
					PZ.articles.updateInventaire(r1, q);
				}
			}
		}
		for (j = 0; j < xnewfact.getVoletCounter(); j++)
		for (i = 0; i < xnewfact.getDetailsSize(j); i++) {
		DetailsFacture tmpdet = xnewfact.getDetails(j, i);
			if (tmpdet.getRef().length() > 0) {
			String r1 = tmpdet.getRef();
			double q = tmpdet.getQuantite() * sensnew;
				if (credimode || (!credimode && (q > 0))) {
					Article tmpart = PZ.articles.updateInventaire(r1, 0.0-q);
					if (tmpart != null) {
						// Warns when the article reaches its rupture level. If the inventory went
						// below zero it also shows the shortfall, e.g. an inventory of -2 reports
						// 2 units to correct or restock.
						if (tmpart.isRupture()) {
							MsgBox.ok(this, 
								"Gestion du stock...", 
								"OptionPane.warningIcon", 
								"L'article Ref:"+tmpart.getRef()+" - <i>"+
								tmpart.getDescription()+"</i> présente un risque de rupture de stock.\n\n"
								+"Veuillez approvisionner le stock d'un minimum de "+
								Compta.toPriceAmount(tmpart.ruptureValue())+" Unité(s).", 
								"Ok");
							if (tmpart.getInventaireDouble() < 0) {
								MsgBox.ok(this, 
										"Problème : Gestion du stock...", 
										"OptionPane.errorIcon", 
										"Attention!\n\nVous livrez plus d'unités de l'article Ref:"+tmpart.getRef()+" - <i>"+
										tmpart.getDescription()+"</i> que ce dont vous disposez en stock...\n\n"
										+"Veuillez corriger votre livraison de "+
										Compta.toPriceAmount(0.0-tmpart.getInventaireDouble())+" Unité(s) "
										+"ou approvisionner votre stock de toute urgence...", 
										"Ok");
							}
						}
					}
					else BLog.warn("Reference d'article non trouvee ["+r1+"] par le gestionnaire d'articles...");
				}
			}
		}
		PZ.articles.setAutosave(true);
		PZ.articles.save();
	}

	/**
	 * Asks questions only when the stk_negativeValue option is on and the new document has
	 * negative quantities. The first answer chooses credimode, and declining the second
	 * confirmation skips the stock update entirely. In every other case the update runs at once
	 * without credimode.
	 */
	void modifInventaire(Facture oldfact, Facture xnewfact) {
		boolean credimode = false;
		String explmode = "ne tiendra pas compte des quantités négatives.";
		if (Options.stk_negativeValue && xnewfact.hasNegativeQuantities()) {
			if (MsgBox.ouiNon(this, 
					"Mettre à jour l'inventaire...", 
					"OptionPane.questionIcon", 
					"Faut-il tenir compte des éventuelles quantités négatives (ex: sur une note de crédit) pour ajouter des unités à l'inventaire ?\n")) {
				credimode = true;
				explmode = "tiendra compte des quantités négatives.";
			}
			if (MsgBox.ouiNon(this, 
					"Mettre à jour l'inventaire...", 
					"OptionPane.questionIcon", 
					"CONFIRMEZ :\nVous allez lancer la mise à jour de l'inventaire en tenant compte des articles référencés dans ce document.\n"+
					"La mise à jour "+explmode+"\n"+
					"Voulez-vous continuer ?...")) {
				modifInventaire2(oldfact, xnewfact, credimode);
			}
		}
		else modifInventaire2(oldfact, xnewfact, credimode);
	}

	/**
	 * Any input-method text change in the due-date field marks the application as modified.
	 */
	void jTextFieldFactEcheance_inputMethodTextChanged(InputMethodEvent e) {
		MainApp.applicationModified();
	}

	/**
	 * After the modal options dialog closes, an open document preview is rebuilt through a task
	 * queued under "revalidateDocPreview2" and started by invokeDelayed.
	 */
	void jMenuItemOptions_actionPerformed(ActionEvent e) {
		MsgBox.NwModalOptions(this);
		if (factPane1Showing.compareTo("DocPreview") == 0) {
			TaskList.addInvoker(new Task() {public void run() {
									DocPreviewButton_actionPerformed(null);
								}}, "revalidateDocPreview2");
			TaskList.invokeDelayed();
		}
	}

	void jMenuItem4_actionPerformed(ActionEvent e) {
		// Opens a fixed web address in the system browser through NativeOSI.
		NativeOSI natosi = new NativeOSI();
		natosi.browseURL("http://www.vendor.example");
	}

	/**
	 * 
	 * @return isEnregistrer
	 */
	boolean confirmFact_to_Save() {
	 // Returns true when the user picks "Enregistrer", and only then runs the save action.
	 // restaure_mode only changes the message text.
	 boolean res = false;
		 res = restaure_mode?
			MsgBox.ouiNon_ext(this,"Attention...", "OptionPane.warningIcon", "Si vous abandonnez maintenant, vos mofications ne seront pas appliquées.\n\n<b>Veuillez confirmer votre intention?</b>", "Enregistrer", "Ne pas enregistrer"):
			MsgBox.ouiNon_ext(this,"Attention...", "OptionPane.warningIcon", "Le document en cours d'édition n'a pas été enregistré.\n\nSi vous continuez sans enregistrer, vos mofications seront perdues.\n\n<b>Voulez-vous enregistrer les modifications maintenant?</b>", "Enregistrer", "Ne pas enregistrer");
	 restaure_mode = false;
	 if (res) {
		 MainApp.factIconsBar_enregistreFact_actionPerformed();
	 }
	 return res;
	}

	void checkfact_to_Save() {
		// The modified flag is cleared whatever the user answers, so declining drops the
		// pending-changes state without reloading.
		if (isModifiedDoc()) confirmFact_to_Save();
		setModifiedDoc(false);
	}

	/**
	 * On a refusal to save, reloads the stored document by id and rebuilds the UI so the screen
	 * matches storage. An id of 0 or less skips the reload and leaves the edits and the modified
	 * flag as they are.
	 */
	void checkModifs() {
		if (isModifiedDoc()) {
			if (!confirmFact_to_Save()) {
				long id = factureUI.getId();
				if (id > 0) {
					PZ.facture = PZ.factures.selectFromId(id);
					resetUIDoc();
					setUIDoc();
					setModifiedDoc(false);
				}
			}
		}
	}		

	/**
	 * The guarded block saves only when PZ.enableSAVE is set, and it cleans temporary files once.
	 * propSave runs on every call.
	 */
	void this_windowClosing(WindowEvent e) {
		if (this_isRunning) {
			System.out.println("Application.this_isRunning = "+this_isRunning);
			System.out.println("Application.Closing...");
			if (PZ.enableSAVE) {
				checkModifs();
				SaveFiles();
			}
			else {
				BLog.log("FERMETURE SANS SAUVEGARDE [1] ... Probablement: Echec de demarrage...");
			}
			System.out.println("Delete temporary files...");
			PZ.cleanAllTempFile();
			this_isRunning = false;
			System.out.println("Application.this_isRunning = "+this_isRunning);
		}
		Options.propSave();
		// Unless the EVDALOR.COMMUNICATION.INVOCATION property is set to something other than
		// "false", the JVM exits here. Otherwise the window is hidden and "CLOSED" is published in
		// EVDALOR.COMMUNICATION.EXPR.
		if (System.getProperty("EVDALOR.COMMUNICATION.INVOCATION", "false").compareTo("false") == 0) {
			System.out.println("Main Application Exited...");
			System.exit(0);
		}
		this.setVisible(false);
		System.setProperty("EVDALOR.COMMUNICATION.EXPR", "CLOSED");
		System.out.println("Main Application Closed...");
	}

	void this_windowClosed(WindowEvent e) {
		System.out.println("Application.Closed...");
		// Re-entering this_windowClosing skips saving because this_isRunning is already false, but
		// the options save and the exit-or-hide steps run again.
		this_windowClosing(e);
	}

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
      Client oldClient=PZ.client;
      try{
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
      }catch(Exception ex){
        ex.printStackTrace();
        PZ.client=oldClient;
        MsgBox.ok(this, "Importer XML-Client...", "OptionPane.errorIcon", "Le fichier client n'a pas pu être importé...", "Ok");
      }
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
      }catch(Exception ex){
        ex.printStackTrace();
        MsgBox.ok(this, "Exporter XML-Client...", "OptionPane.errorIcon", "Le fichier client n'a pas pu être exporté...", "Ok");
      }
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
  /**
   * Each instance of this non-static inner class already holds an implicit link to the MainWindow
   * that created it. The forwarding uses the explicit adaptee field instead, so the handler runs
   * on whichever window was passed to the constructor.
   */
  private class MainWindow_jMenuItem24_actionAdapter
      implements ActionListener {
    /**
     * Set once by the constructor and never reassigned here. A null argument is accepted without
     * complaint, and the failure shows up only later as a NullPointerException inside
     * actionPerformed.
     */
    MainWindow adaptee;

    /**
     * Only stores the reference and has no side effects, so building an adapter does nothing until
     * it is added to a component as a listener.
     */
    MainWindow_jMenuItem24_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    /**
     * Swing calls this once per registration each time the item fires. Adding the same adapter
     * twice therefore runs the handler twice for a single selection.
     */
    public void actionPerformed(ActionEvent e) {
      // The event object is passed through untouched, so the handler can read getSource or
      // getActionCommand to find out which control fired.
      adaptee.jMenuItem24_actionPerformed(e);
    }
  }

  /**
   * Same shape as the jMenuItem24 adapter. The handler name is written literally in the call
   * below, so renaming jMenuItem25_actionPerformed means editing this call too, or the class no
   * longer compiles.
   */
  private class MainWindow_jMenuItem25_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem25_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem25_actionPerformed(e);
    }
  }

  /**
   * Exactly one handler per adapter. Sharing this adapter between several menu items would send
   * all of their selections to jMenuItem26_actionPerformed.
   */
  private class MainWindow_jMenuItem26_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem26_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem26_actionPerformed(e);
    }
  }

  /**
   * Button adapters follow the same pattern as the menu-item ones; a mouse click, a keyboard
   * activation or a programmatic doClick all arrive here as the same kind of ActionEvent.
   */
  private class MainWindow_jButton33_actionAdapter implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jButton33_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    /**
     * This runs on the event dispatch thread. Any slow work in jButton33_actionPerformed blocks
     * repainting and input for the whole window until it returns.
     */
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton33_actionPerformed(e);
    }
  }

  /**
   * Forwards to jButton38_actionPerformed with the event unchanged; no filtering or state is kept
   * in the adapter itself.
   */
  private class MainWindow_jButton38_actionAdapter implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jButton38_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton38_actionPerformed(e);
    }
  }

  /**
   * The handler name keeps the capitalization of ArticlesGUIButton exactly, and the call must
   * match it character for character.
   */
  private class MainWindow_ArticlesGUIButton_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_ArticlesGUIButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.ArticlesGUIButton_actionPerformed(e);
    }
  }

  /**
   * Forwards selections to jMenuItem2_actionPerformed on the stored window.
   */
  private class MainWindow_jMenuItem2_actionAdapter implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem2_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem2_actionPerformed(e);
    }
  }

  /**
   * Forwards selections to jMenuItem42_actionPerformed; like the others, it holds no state besides
   * the target window.
   */
  private class MainWindow_jMenuItem42_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem42_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem42_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem44_actionPerformed.
   */
  private class MainWindow_jMenuItem44_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem44_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem44_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem71_actionPerformed.
   */
  private class MainWindow_jMenuItem71_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem71_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem71_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to documentsButton_actionPerformed; the adapter does nothing else, so any
   * enable or disable logic must live in the handler or on the button.
   */
  private class MainWindow_documentsButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_documentsButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.documentsButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to clientsButton_actionPerformed.
   */
  private class MainWindow_clientsButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_clientsButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.clientsButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to homeButton_actionPerformed.
   */
  private class MainWindow_homeButton_actionAdapter implements ActionListener {
    MainWindow adaptee;

    MainWindow_homeButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.homeButton_actionPerformed(e);
    }
  }

  /**
   * ComponentAdapter supplies empty bodies for resized, moved, shown and hidden. Because only
   * componentShown is overridden, size and position changes of the watched component are ignored.
   */
  private class MainWindow_clientGUI_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_clientGUI_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    /**
     * Fires when the component goes from hidden to visible, for example through setVisible(true).
     * Calling setVisible(true) again while it is already visible posts no new event. The event is
     * queued, so the handler runs after the code that changed visibility has returned.
     */
    public void componentShown(ComponentEvent e) {
      adaptee.clientGUI_componentShown(e);
    }
  }

  /**
   * Forwards only the shown transition to homeGUI_componentShown; hiding the component reaches no
   * handler.
   */
  private class MainWindow_homeGUI_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_homeGUI_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.homeGUI_componentShown(e);
    }
  }

  /**
   * Forwards the shown transition to documentGUI_componentShown.
   */
  private class MainWindow_documentGUI_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_documentGUI_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.documentGUI_componentShown(e);
    }
  }

  /**
   * Forwards clicks to jButtonTools_actionPerformed.
   */
  private class MainWindow_jButtonTools_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jButtonTools_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButtonTools_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to jButtonTBAide_actionPerformed.
   */
  private class MainWindow_jButtonTBAide_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jButtonTBAide_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButtonTBAide_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to generalButton_actionPerformed.
   */
  private class MainWindow_generalButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_generalButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.generalButton_actionPerformed(e);
    }
  }

  /**
   * Reacts only when the watched component becomes visible, and forwards that to
   * generalPanel_componentShown.
   */
  private class MainWindow_generalPanel_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_generalPanel_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.generalPanel_componentShown(e);
    }
  }

  /**
   * Forwards clicks to etatsButton_actionPerformed.
   */
  private class MainWindow_etatsButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_etatsButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.etatsButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to PlanifierButton_actionPerformed; the capital P must match the handler name
   * exactly.
   */
  private class MainWindow_PlanifierButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_PlanifierButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.PlanifierButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to CommentairesButton_actionPerformed.
   */
  private class MainWindow_CommentairesButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_CommentairesButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.CommentairesButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to NotesPersoButton_actionPerformed.
   */
  private class MainWindow_NotesPersoButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_NotesPersoButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.NotesPersoButton_actionPerformed(e);
    }
  }

  /**
   * Forwards the shown transition to etatsFacturePanel_componentShown.
   */
  private class MainWindow_etatsFacturePanel_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_etatsFacturePanel_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.etatsFacturePanel_componentShown(e);
    }
  }

  /**
   * Forwards the shown transition to abonnementPanel_componentShown.
   */
  private class MainWindow_abonnementPanel_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_abonnementPanel_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.abonnementPanel_componentShown(e);
    }
  }

  /**
   * Forwards the shown transition to commentairePane_componentShown.
   */
  private class MainWindow_commentairePane_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_commentairePane_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.commentairePane_componentShown(e);
    }
  }

  /**
   * Forwards the shown transition to notesPane_componentShown.
   */
  private class MainWindow_notesPane_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_notesPane_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.notesPane_componentShown(e);
    }
  }

  /**
   * Forwards the shown transition to documentPreviewPanel_componentShown.
   */
  private class MainWindow_documentPreviewPanel_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_documentPreviewPanel_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.documentPreviewPanel_componentShown(e);
    }
  }

  /**
   * Forwards clicks to DocPreviewButton_actionPerformed.
   */
  private class MainWindow_DocPreviewButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_DocPreviewButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.DocPreviewButton_actionPerformed(e);
    }
  }

  /**
   * Forwards the shown transition to articlesGUI_componentShown.
   */
  private class MainWindow_articlesGUI_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_articlesGUI_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.articlesGUI_componentShown(e);
    }
  }

  /**
   * Forwards to jMenuItem6_actionPerformed. The adapters for items 6 to 11 differ only in the
   * handler they call.
   */
  private class MainWindow_jMenuItem6_actionAdapter implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem6_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem6_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem7_actionAdapter implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem7_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem7_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem8_actionAdapter implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem8_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem8_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem9_actionAdapter implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem9_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem9_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem10_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem10_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem10_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem11_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem11_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem11_actionPerformed(e);
    }
  }

  /**
   * This is the only adapter here that overrides two callbacks. Showing and then hiding the
   * watched component reaches the window as two separate calls, in that order.
   */
  private class MainWindow_startingGUI_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_startingGUI_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.startingGUI_componentShown(e);
    }

    /**
     * Fires when the component goes from visible to hidden, for example through setVisible(false).
     * It is not raised when the whole frame is closed or minimized, because that leaves the
     * component's own visibility flag unchanged.
     */
    public void componentHidden(ComponentEvent e) {
      adaptee.startingGUI_componentHidden(e);
    }
  }

  /**
   * Forwards to jMenuItem18_actionPerformed; this adapter and the ones after it keep the adaptee
   * private, which does not change how forwarding works.
   */
  private class MainWindow_jMenuItem18_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem18_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem18_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem20_actionPerformed.
   */
  private class MainWindow_jMenuItem20_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem20_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem20_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem19_actionPerformed.
   */
  private class MainWindow_jMenuItem19_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem19_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem19_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem21_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem21_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem21_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem22_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem22_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem22_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem27_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem27_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem27_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to beDocButton_actionPerformed.
   */
  private class MainWindow_beDocButton_actionAdapter implements ActionListener {
    private MainWindow adaptee;

    MainWindow_beDocButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.beDocButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to dossierButton_actionPerformed.
   */
  private class MainWindow_dossierButton_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_dossierButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.dossierButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to echeanceButton_actionPerformed.
   */
  private class MainWindow_echeanceButton_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_echeanceButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.echeanceButton_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem1_actionPerformed.
   */
  private class MainWindow_jMenuItem1_actionAdapter implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem1_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem1_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem23_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem23_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem23_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem28_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem28_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem28_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem29_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem29_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem29_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem30_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem30_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem30_actionPerformed(e);
    }
  }

  /**
   * To wire up a new control, copy this shape: a field for the target window, a constructor that
   * stores it, and one listener method that calls a single handler with the event.
   */
  private class MainWindow_jMenuItem31_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem31_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem31_actionPerformed(e);
    }
  }
}
