/*
 * Builds the application's main frame, a JFrame whose field initializers create the menus,
 * layouts, borders and the many panels for the home, client, article and document views, the
 * status bars and the startup labels. The constructor registers the frame in PZ.application, runs
 * jbInit, enables window events and maximizes the frame on short screens. Package-visible flags
 * such as saved, newfact and filesLoaded hold document and loading state for other classes in the
 * package. Two embedded panels report back to the frame. A focus change in the articles view
 * reruns checkEnables, and an edit in the BeDocPanel calls MainApp.applicationModified.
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

public class MainWindow extends JFrame {

  /**
   * Copied from Options.developperKit once, when the instance is created, so a later change to the
   * option does not reach an existing window.
   */
  private boolean developperKitActivate = Options.developperKit;
  private static Object useMRJ = null;

  /**
   * The minimum height is 648, or 712 when PZ.OnOSX is true because 64 is added there. A screen
   * shorter than this makes the constructor maximize the frame.
   */
  private static final int MINIMUM_WINDOW_HEIGHT = 648 + (PZ.OnOSX ? 64 : 0);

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
  static String factPane1Showing = GENERAL_PANE;

  /**
   * A raw Vector, so it accepts elements of any type.
   */
  private java.util.Vector tipsChain = new java.util.Vector();

  // appEnableMap - Object central de non regression des enable
  public AppEnableMap appEnableMap = null;

  private boolean modifiedDoc = false;
  boolean restaure_mode = false;
  boolean saved = false;
  boolean newfact = false;
  private boolean expirations = false; // true quand l'échéance (paiement, prévue) nécessite mise à jour
  private boolean abonnements = false;
  boolean filesLoaded = false;
  private boolean aimprimer = false;
  private boolean disableCheckEnables = false;

  /**
   * These take the values of modifiedDoc and saved at creation, both false. A later change to
   * either flag does not update them.
   */
  private boolean modifs2Bak = modifiedDoc;
  private boolean savedBak = saved;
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
  private JMenu jMenu17 = new JMenu();
  private JMenu jMenu11 = new JMenu();
  private JMenuItem jMenuItem44 = new JMenuItem();
  private JMenuItem jMenuItem71 = new JMenuItem();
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
  private JPanel jPanel2 = new JPanel();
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
  private FiscPanel fiscPane = new FiscPanel();
  private BeTabButton fiscButton1 = new BeTabButton();
  /**
   * The articles view is subclassed so that any property event whose name starts with
   * "FocusedChange" makes the frame recheck its enabled states. A null event and any other
   * property name are ignored.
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

  private BeHiddenTabbedPane guiPane = new BeHiddenTabbedPane();

  public BeHiddenTabbedPane getGuiPane() {
    return guiPane;
  }

  /**
   * Every modification the document panel reports is passed on to MainApp.applicationModified,
   * which ties edits in this panel to the application's modified state.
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
  BeHiddenTabbedPane jTabbedPane3 = new BeHiddenTabbedPane();
  private JPanel jPanel3 = new JPanel();
  private TitledMetalPanel jPanel6 = new TitledMetalPanel();
  private BeVSplitPane jPanel6a = new BeVSplitPane();
  ClientTitleBar clientTitleBar = new ClientTitleBar();
  private CommentairePane commentairePane = new CommentairePane();
  private NotesPane notesPane = new NotesPane();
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
  private transient BeButtonGroup glassButtonGroup_Main = new BeButtonGroup();
  /**
   * Tab buttons for the document view, grouped by beGroup_DocGeneral, and for the state, due-date,
   * file, planning, comment and note tabs, grouped by beGroup_DocEtats. Each group is expected to
   * keep one of its buttons selected.
   */
  private BeTabButton generalButton = new BeTabButton();
  private BeTabButton docPreviewButton = new BeTabButton();
  private BeTabButton beDocButton = new BeTabButton();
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
  private SmallAssist smallAssistClient1 = new SmallAssist();
  private ClearPanel facturesRightBottomPanel = new ClearPanel();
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

}
