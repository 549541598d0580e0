/*
 * Builds the application's main window by configuring Swing components held in fields, all in
 * jbInit. jbInit styles and sizes each widget and binds its events to adapter objects constructed
 * with this window. It then nests the widgets into three content-pane regions: a toolbar across
 * the top, a stack of named screens (startup, dashboard, clients, documents, articles) in the
 * centre, and a status footer at the bottom. Finally it installs the menu bar, sets the initial
 * button and tab selections, and may load one extra handler class by reflection. Two static
 * fields, factPane1Showing and useMRJ, hold state shared by every MainWindow instance.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Constructor;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;


/**
 * Top-level frame of the application. Its widgets are created by field initialisers or declared on
 * the class, but none of them is sized, labelled, connected or placed until jbInit runs. jbInit
 * must therefore run once before the frame is shown. Running it again would add the same children
 * and register every listener a second time.
 */
public class MainWindow extends JFrame {



    /**
     * Copied from Options.developperKit when the instance is built, so later changes to that
     * option do not reach this window. jbInit reads it only to decide whether the DevelopperKit
     * menu jMenu1 stays visible.
     */
    private boolean developperKitActivate=Options.developperKit;


    /**
     * Holds the object built by reflection at the end of jbInit. It stays null when new
     * NativeOSI().isAppleTK() is false or when loading or constructing evdalor.UseMRJ fails.
     * Because it is static, one value is shared by all MainWindow instances, and each successful
     * jbInit replaces it.
     */
    private static  Object useMRJ=null ;
    /**
     * Minimum content height in pixels: 648, plus 64 when PZ.OnOSX is true, giving 712 in that
     * case and 648 otherwise. jbInit caps it by PZ.getScreenMaxWindowHeight() before using it.
     */
    private final static int MINIMUM_WINDOW_HEIGHT=648+(PZ.OnOSX? 64:0);


    /**
     * Assigned in jbInit to the frame's own content pane, cast to JPanel. The toolbar container,
     * the screen stack and the footer are added to it under the BorderLayout positions North,
     * Center and South.
     */
    private JPanel contentPane;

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
    private transient Border border15 = BorderFactory.createEmptyBorder(2, 0, 0, 0);
    private transient Border border19 = BorderFactory.createEmptyBorder(1, 0, 0, 0);
    private transient Border border21 = BorderFactory.createEmptyBorder(2, 0, 0, 0);
    private transient Border border22 = BorderFactory.createEmptyBorder(1, 0, 0, 0);






    /**
     * Placed in jTabbedPane3 under the key fiscDOC. jbInit attaches a component listener to it and
     * wires fiscButton1 to its own adapter.
     */
    private FiscPanel fiscPane = new FiscPanel();




    /**
     * Static marker for the document view currently showing. jbInit resets it to General right
     * after selecting generalPanel, so the two agree. Being static, it is shared by every
     * MainWindow instance.
     */
    static String factPane1Showing = "General";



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
        addWindowListener(new MainWindow_this_windowAdapter(this));
        addWindowListener(new MainWindow_this_windowAdapter(this));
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

}
