/*
 * Edits one Client object in a Swing dialog: setClient copies the client's fields into text
 * fields, tax-mode toggles, delivery choice and a parent list, and the Save handler validates the
 * name and e-mail, writes every control back, sets the response flag and disposes the window.
 * Between those two calls, focus and button handlers enrich the form with postcode lookups in
 * PZ.clients, VAT number normalisation, a duplicate-number warning, an online VIES check, and
 * imports from the paste buffer, a VCard or an MCLTX file. Each import writes into the Client and
 * then reruns setClient. Callers must call setClient before the dialog is used and read
 * hasResponse after it closes.
 */
package evdalor;

import evdalor.lnf.ClearPanel;

import prirara.BeTextPanel;

import beui.BeHiddenTabbedPane;
import beui.BeTabsGroup;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ClientDialog
  extends JDialog
{
  /**
   * Card names passed to jCardPanel2.add for the principal address panel and the delivery address
   * panel; the tab buttons and setClient select these cards by component reference, not by these
   * strings.
   */
  private String ADRPRINCIPALE_PANE="Adresse principale";
  private String ADRLIVRAISON_PANE="Adresse livraison";
  /**
   * Result flag read through hasResponse: false from construction and after Abandon or window
   * close, and set to true only in the Save handler, once both validations pass and just before
   * the client fields are written.
   */
  private boolean Response=false;
  /**
   * Client edited in place. setClient must assign it before any handler runs, since save, paste,
   * both imports and the duplicate-number check all dereference it. The reference is kept as
   * given, so the caller's object receives every change.
   */
  private transient Client client;
  /**
   * Warning icon for jLabel1, shown when another client has the same VAT number; the path is
   * resolved through Class.getResource relative to the package of MW_MontantDocument.
   */
  private static final ImageIcon ICO_ATTENTION = new ImageIcon(MW_MontantDocument.class.
                                                      getResource(
                                                      "ressources/tips/dialog-warning32.png"));
  private JPanel panel1 = new JPanel();
  private JPanel insetsPanel1 = new JPanel();
  private JPanel jPanel1 = new JPanel();
  private RoundButton button1 = new RoundButton();
  private RoundButton jButton1 = new RoundButton();
  private JLabel jLabel2 = new JLabel();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel4 = new JLabel();
  private JLabel jLabel5 = new JLabel();
  private JLabel jLabel6 = new JLabel();
  private JLabel jLabel7 = new JLabel();
  private JLabel jLabel8 = new JLabel();
  private JLabel jLabel9 = new JLabel();
  private JLabel jLabel10 = new JLabel();
  private JLabel jLabel11 = new JLabel();
  private MyJTextField jTextField1 = new MyJTextField();
  private MyJTextField jTextField2 = new MyJTextField();
  private MyJTextField jTextField3 = new MyJTextField();
  private MyJTextField jTextField4 = new MyJTextField();
  private MyJTextField jTextField5 = new MyJTextField();
  private MyJTextField jTextField6 = new MyJTextField();
  private MyJTextField jTextField7 = new MyJTextField();
  private MyJTextField jTextField8 = new MyJTextField();
  private MyJTextField jTextField9 = new MyJTextField();
  private MyJTextField jTextField10 = new MyJTextField();
  private MyJTextField jTextField11 = new MyJTextField();
  private ToggleOvalButton jToggleButton1 = new ToggleOvalButton();
  private ToggleOvalButton jToggleButton2 = new ToggleOvalButton();
  private ToggleOvalButton jToggleButton3 = new ToggleOvalButton();
  private ToggleOvalButton jToggleButton4 = new ToggleOvalButton();
  private ToggleOvalButton jToggleButton5 = new ToggleOvalButton();
  private ToggleOvalButton jToggleButton6 = new ToggleOvalButton();
  private ToggleOvalButton jToggleButton7 = new ToggleOvalButton();
  /**
   * Groups the seven tax-mode toggles; setClient, the toggle handlers and the VAT helpers all mark
   * a button chosen and then pass it to this group.
   */
  private ToggleGroup toggleGroup = new ToggleGroup();
  private BeTextPanel jTextArea1 = new BeTextPanel();
  private FlowLayout flowLayout1 = new FlowLayout();
  private JButton jButton2 = new JButton();
  private MetalBarLabel jLabel12 = new MetalBarLabel();
  private JLabel jLabel13 = new JLabel();
  private JComboBox jComboBox1 = new JComboBox();
  /**
   * Centre panel that paints PZ.ClientTransBigIcon in its bottom-right corner. Swing calls
   * paintComponent before it paints the children, so the icon lies behind the tab strip, the cards
   * and the warning label.
   */
  private JPanel jPanel3 = new JPanel()
  {
    public synchronized void paintComponent(Graphics g)
    {
      super.paintComponent(g);
      Graphics2D g2 = (Graphics2D)g;
      // The antialiasing hint is saved before PZ.compatibleGfx and put back at the end, so
      // whatever that call sets does not carry over to the children painted afterwards with the
      // same Graphics.
      Object antialias = g2.getRenderingHint(RenderingHints.
                                             KEY_ANTIALIASING);
      PZ.compatibleGfx(g2);
      if(PZ.ClientTransBigIcon != null)
      {
      // The offset works out to w minus the icon width minus 2. A 565-pixel-wide panel with a
      // 128-pixel icon draws it at x 435, leaving 2 pixels before the right edge; y follows the
      // same rule from the height.
      int w=getWidth();
      int h=getHeight();
      g2.drawImage(PZ.ClientTransBigIcon.getImage(),
      w-(PZ.ClientTransBigIcon.getIconWidth()+6)+4,
      h-(PZ.ClientTransBigIcon.getIconHeight()+6)+4,null);
      }
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,antialias);
    }
  };
  private JPanel jPanel4 = new JPanel();
  private BorderLayout borderLayout3 = new BorderLayout();
  private JPanel jPanel5 = new JPanel();
  private JPanel jPanelTVA = new JPanel();
  private JPanel jPanel7 = new JPanel();
  private GridLayout gridLayout1 = new GridLayout();
  private JPanel jPanel8 = new JPanel();
  private GridLayout gridLayout2 = new GridLayout();
  private JPanel jPanel9 = new JPanel();
  private FlowLayout flowLayout3 = new FlowLayout();
  private FlowLayout flowLayout4 = new FlowLayout();
  private JPanel jPanel10 = new JPanel();
  private FlowLayout flowLayout5 = new FlowLayout();
  private JPanel jPanel11 = new JPanel();
  private FlowLayout flowLayout6 = new FlowLayout();
  private JPanel jPanel12 = new JPanel();
  private JLabel jLabel14 = new JLabel();
  private FlowLayout flowLayout7 = new FlowLayout();
  private JPanel jPanel13 = new JPanel();
  private BeTabsGroup jPanel14 = new BeTabsGroup();
  private BorderLayout borderLayout4 = new BorderLayout();
  private ClearPanel jPanel15 = new ClearPanel();
  private BorderLayout borderLayout5 = new BorderLayout();
  /**
   * Card container for the scrolled properties form and the memo; the two top tab buttons switch
   * it and jCardPanel_stateChanged keeps their look in step.
   */
  private BeHiddenTabbedPane jCardPanel = new BeHiddenTabbedPane();
  private BorderLayout borderLayout6 = new BorderLayout();
  private BeTabButton jButton3 = new BeTabButton();
  private BeTabButton jButton4 = new BeTabButton();
  private JPanel jPanel17 = new JPanel();
  private FlowLayout flowLayout8 = new FlowLayout();
  private JPanel jPanel18 = new JPanel();
  private FlowLayout flowLayout9 = new FlowLayout();
  private BeTabsGroup jPanel19 = new BeTabsGroup();
  private BeTabButton jButton5 = new BeTabButton();
  private BeTabButton jButton6 = new BeTabButton();
  /**
   * Card container for the principal and delivery address panels, switched by the two address tab
   * buttons.
   */
  private BeHiddenTabbedPane jCardPanel2 = new BeHiddenTabbedPane();
  private JPanel jPanel21 = new JPanel();
  private TitledMetalPanel jPanel22 = new TitledMetalPanel();
  private TitledMetalPanel tvaPanel=new TitledMetalPanel();
  private JPanel jPanel23 = new JPanel();
  private transient Border border11;
  private BorderLayout borderLayout7 = new BorderLayout();
  private FlowLayout flowLayout11 = new FlowLayout();
  private JPanel jPanel24 = new JPanel();
  /**
   * Online VAT check button at the east end of the VAT number row; its visibility and enabled
   * state are fixed in jbInit from Options.isIamIntracom().
   */
  private RoundButton checkTVA=new RoundButton();
  private ToggleOvalButton jButton7 = new ToggleOvalButton();
  private ToggleOvalButton jButton8 = new ToggleOvalButton();
  private ToggleGroup toggleGroup2 = new ToggleGroup();
  private GridLayout gridLayout5 = new GridLayout();
  private JLabel jLabel15 = new JLabel();
  private MyJTextField jTextField12 = new MyJTextField();
  private JLabel jLabel16 = new JLabel();
  private JLabel jLabel17 = new JLabel();
  private MyJTextField jTextField13 = new MyJTextField();
  private MyJTextField jTextField14 = new MyJTextField();
  private JPanel jPanel110 = new JPanel();
  private MyJTextField jTextField15 = new MyJTextField();
  private JLabel jLabel18 = new JLabel();
  private FlowLayout flowLayout12 = new FlowLayout();
  private FlowLayout flowLayout13 = new FlowLayout();
  private JButton jButton9 = new JButton();
  private JButton jButton9a = new JButton();
  private JPanel jPanelTPS = new JPanel();
  private BorderLayout borderLayout8 = new BorderLayout();
  private JPanel jPanelTVQ = new JPanel();
  private JLabel jLabel19 = new JLabel();
  /**
   * TVQ number field. setClient hides its row in both tax modes, but Save still appends its
   * trimmed text to the stored number when it is non-empty.
   */
  private MyJTextField jTextField_tvq = new MyJTextField();
  private BorderLayout borderLayout9 = new BorderLayout();
  private BorderLayout borderLayout10 = new BorderLayout();
  private JPanel jPanel6 = new JPanel();
  private JLabel jLabel20 = new JLabel();
  /**
   * Second denomination line; setClient fills it from the part after {N} and Save rejoins it
   * through dualJoin.
   */
  private MyJTextField jTextField17 = new MyJTextField();
  private BorderLayout borderLayout11 = new BorderLayout();
  /**
   * Second line of the principal address, stored after the {N} delimiter like the second
   * denomination line.
   */
  private MyJTextField jTextField18 = new MyJTextField();
  private JLabel jLabel21 = new JLabel();
  /**
   * Second line of the delivery address, stored after {N} in getAdresseLivr.
   */
  private MyJTextField jTextField19 = new MyJTextField();
  private JLabel jLabel22 = new JLabel();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private FlowLayout flowLayout2 = new FlowLayout();
  private FlowLayout flowLayout14=new FlowLayout();
  private JPanel tvaInPane=new JPanel();
  /**
   * Duplicate-number warning placed in the east column; check_doublon_tva alone switches its
   * visibility.
   */
  private BeLabel jLabel1 = new BeLabel();
  /**
   * Explanation text for TPS mode, hidden here and shown by setClient only when Options.mTVA is
   * TPS, where it takes the place of the number rows.
   */
  private JLabel explicationTPSTVQ=new JLabel();
  /**
   * Window events are enabled before jbInit registers the window listener. An exception from
   * jbInit is only printed, so the dialog is still packed with the components built so far. pack
   * sizes the window from the preferred sizes, so it replaces the 729 by 694 size set in jbInit.
   */
  public ClientDialog(Frame parent)
  {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    pack();
  }
  /**
   * Builds the form in two phases: first each component's font, size, text and listener, then the
   * container tree. Tax wording, the presence of the intracommunity and fourth-rate toggles, and
   * the check button are decided here, when the dialog is built, from Options.mTVA,
   * Options.tauxTVA4 and Options.isIamIntracom(); setClient later changes only the rate labels,
   * the selection and visibilities.
   */
  private void jbInit() throws Exception
  {
    border11 = BorderFactory.createEmptyBorder(1,1,1,1);
    this.setTitle("Edition Client...");
    this.addWindowListener(new ClientDialog_this_windowAdapter(this));
    this.setResizable(false);
    this.setSize(new Dimension(729, 694));
    panel1.setLayout(borderLayout3);
    button1.setBackground(Color.white);
    button1.setFont(new java.awt.Font("Dialog", 1, 10));
    button1.setMaximumSize(new Dimension(128, 24));
    button1.setMinimumSize(new Dimension(128, 24));
    button1.setOpaque(false);
    button1.setPreferredSize(new Dimension(128, 24));
    button1.setText("Enregistrer");
    // Save button; its adapter calls button1_actionPerformed, which is the only place Response
    // becomes true.
    button1.addActionListener(new ClientDialog_button1_actionAdapter(this));
    jButton1.setBackground(Color.white);
    jButton1.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton1.setMaximumSize(new Dimension(128, 24));
    jButton1.setMinimumSize(new Dimension(128, 24));
    jButton1.setOpaque(false);
    jButton1.setPreferredSize(new Dimension(128, 24));
    jButton1.setActionCommand("Abandonner");
    jButton1.setText("Abandonner");
    jButton1.addActionListener(new ClientDialog_jButton1_actionAdapter(this));
    jPanel1.setLayout(flowLayout11);
    jTextField1.setFont(new java.awt.Font("Dialog", 1, 12));
    jTextField1.setMaximumSize(new Dimension(360, 22));
    jTextField1.setMinimumSize(new Dimension(360, 22));
    jTextField1.setPreferredSize(new Dimension(360, 22));
    jTextField1.setMargin(new Insets(2, 2, 2, 2));
    jTextField1.setText("");
    jTextField1.addActionListener(new ClientDialog_jTextField1_actionAdapter(this));
    jLabel2.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel2.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel2.setMaximumSize(new Dimension(100, 15));
    jLabel2.setMinimumSize(new Dimension(100, 15));
    jLabel2.setPreferredSize(new Dimension(100, 15));
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setText("D\u00e9nomination");
    jLabel3.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel3.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel3.setMaximumSize(new Dimension(100, 15));
    jLabel3.setMinimumSize(new Dimension(100, 15));
    jLabel3.setPreferredSize(new Dimension(100, 15));
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setText("Adresse");
    jLabel4.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel4.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel4.setMaximumSize(new Dimension(100, 15));
    jLabel4.setMinimumSize(new Dimension(100, 15));
    jLabel4.setPreferredSize(new Dimension(100, 15));
    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel4.setText("Code postal");
    jTextField2.setMaximumSize(new Dimension(360, 22));
    jTextField2.setMinimumSize(new Dimension(360, 22));
    jTextField2.setPreferredSize(new Dimension(360, 22));
    jTextField2.setText("jTextField2");
    jTextField3.setMaximumSize(new Dimension(100, 22));
    jTextField3.setMinimumSize(new Dimension(100, 22));
    jTextField3.setPreferredSize(new Dimension(100, 22));
    jTextField3.setRequestFocusEnabled(true);
    jTextField3.setText("jTextField3");
    // Postcode field of the principal address; leaving it runs jTextField3_focusLost, which may
    // fill the locality and country from existing clients.
    jTextField3.addFocusListener(new ClientDialog_jTextField3_focusAdapter(this));
    jLabel5.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel5.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel5.setMaximumSize(new Dimension(100, 15));
    jLabel5.setMinimumSize(new Dimension(100, 15));
    jLabel5.setPreferredSize(new Dimension(100, 15));
    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel5.setText("Localit\u00e9");
    jTextField4.setMaximumSize(new Dimension(158, 22));
    jTextField4.setMinimumSize(new Dimension(158, 22));
    jTextField4.setPreferredSize(new Dimension(158, 22));
    jTextField4.setText("jTextField4");
    jLabel6.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel6.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel6.setMaximumSize(new Dimension(100, 15));
    jLabel6.setMinimumSize(new Dimension(100, 15));
    jLabel6.setPreferredSize(new Dimension(100, 15));
    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel6.setText("Pays");
    jTextField5.setMaximumSize(new Dimension(158, 22));
    jTextField5.setMinimumSize(new Dimension(158, 22));
    jTextField5.setPreferredSize(new Dimension(158, 22));
    jTextField5.setText("jTextField5");
    jLabel7.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel7.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel7.setMaximumSize(new Dimension(100, 15));
    jLabel7.setMinimumSize(new Dimension(100, 15));
    jLabel7.setPreferredSize(new Dimension(100, 15));
    jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
    // Reads TPS/TVH when Options.mTVA equals TPS ignoring case, and TVA otherwise; the same test
    // picks the tax wording for every label and title of this dialog.
    jLabel7.setText("N\u00b0" + (Options.mTVA.equalsIgnoreCase("TPS") ? "TPS/TVH" : "TVA"));
    jTextField6.setMaximumSize(new Dimension(300, 22));
    jTextField6.setMinimumSize(new Dimension(300, 22));
    jTextField6.setPreferredSize(new Dimension(300, 22));
    jTextField6.setText("jTextField6");
    // VAT number field; leaving it runs jTextField6_focusLost, which may rewrite the number, fill
    // the country and select the intracommunity mode.
    jTextField6.setGlued(true);
    jTextField6.addFocusListener(new ClientDialog_jTextField6_focusAdapter(this));
    // The mode toggles form two segmented rows, intracommunity, second mode and exempt in jPanel7,
    // then rates 1 to 4 in jPanel8, with the connected flags joining neighbours. With focus
    // requests disabled, clicking a mode leaves focus where it was, so the click does not fire the
    // VAT field's focus-lost handler.
    jToggleButton1.setFont(new java.awt.Font("Dialog", 0, 10));
    jToggleButton1.setRequestFocusEnabled(false);
    jToggleButton1.setVerifyInputWhenFocusTarget(false);
    jToggleButton1.setText("Intracommunautaire");
    jToggleButton1.setRightConnected(true);
    jToggleButton1.setBorder(BorderFactory.createEmptyBorder(1, 7, 1, 7));
    jToggleButton1.addActionListener(new ClientDialog_jToggleButton1_actionAdapter(this));
    jToggleButton2.setFont(new java.awt.Font("Dialog", 0, 10));
    jToggleButton2.setRequestFocusEnabled(false);
    jToggleButton2.setVerifyInputWhenFocusTarget(false);
    // The second mode reads Détaxé in TPS mode and Cocontractant otherwise; Save stores
    // Options.cocontractant with the [CC] tag in both cases.
    jToggleButton2.setText(Options.mTVA.equalsIgnoreCase("TPS")?"D\u00e9tax\u00e9":"Cocontractant");
    jToggleButton2.setLeftConnected(true);
    jToggleButton2.setRightConnected(true);
    jToggleButton2.setBorder(BorderFactory.createEmptyBorder(1, 7, 1, 7));
    jToggleButton2.addActionListener(new ClientDialog_jToggleButton2_actionAdapter(this));
    jToggleButton3.setFont(new java.awt.Font("Dialog", 0, 10));
    jToggleButton3.setRequestFocusEnabled(false);
    jToggleButton3.setVerifyInputWhenFocusTarget(false);
    jToggleButton3.setText("Exon\u00e9r\u00e9");
    jToggleButton3.setLeftConnected(true);
    jToggleButton3.setBorder(BorderFactory.createEmptyBorder(1, 7, 1, 7));
    jToggleButton3.addActionListener(new ClientDialog_jToggleButton3_actionAdapter(this));
    jToggleButton4.setFont(new java.awt.Font("Dialog", 0, 10));
    jToggleButton4.setRequestFocusEnabled(false);
    jToggleButton4.setVerifyInputWhenFocusTarget(false);
    // Placeholder label: setClient rewrites the texts of the four rate toggles with the tax name
    // and the configured percentage.
    jToggleButton4.setText(Options.mTVA+" 1");
    jToggleButton4.setRightConnected(true);
    jToggleButton4.setBorder(BorderFactory.createEmptyBorder(1, 7, 1, 7));
    jToggleButton4.addActionListener(new ClientDialog_jToggleButton4_actionAdapter(this));
    jToggleButton5.setFont(new java.awt.Font("Dialog", 0, 10));
    jToggleButton5.setRequestFocusEnabled(false);
    jToggleButton5.setVerifyInputWhenFocusTarget(false);
    jToggleButton5.setText(Options.mTVA+" 2");
    jToggleButton5.setRightConnected(true);
    jToggleButton5.setLeftConnected(true);
    jToggleButton5.setBorder(BorderFactory.createEmptyBorder(1, 7, 1, 7));
    jToggleButton5.addActionListener(new ClientDialog_jToggleButton5_actionAdapter(this));
    jToggleButton6.setFont(new java.awt.Font("Dialog", 0, 10));
    jToggleButton6.setRequestFocusEnabled(false);
    jToggleButton6.setVerifyInputWhenFocusTarget(false);
    jToggleButton6.setText(Options.mTVA+" 3");
    jToggleButton6.setLeftConnected(true);
    jToggleButton6.setBorder(BorderFactory.createEmptyBorder(1, 7, 1, 7));
    jToggleButton6.addActionListener(new ClientDialog_jToggleButton6_actionAdapter(this));
    jToggleButton7.setFont(new java.awt.Font("Dialog", 0, 10));
    jToggleButton7.setRequestFocusEnabled(false);
    jToggleButton7.setVerifyInputWhenFocusTarget(false);
    jToggleButton7.setText(Options.mTVA+" 4");
    jToggleButton7.setLeftConnected(true);
    jToggleButton7.setBorder(BorderFactory.createEmptyBorder(1, 7, 1, 7));
    // Unlike its siblings, the fourth-rate toggle is wired with an anonymous listener, which still
    // ends in a dedicated handler method.
    jToggleButton7.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jToggleButton7_actionPerformed(e);
      }
    });
    jLabel8.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel8.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel8.setMaximumSize(new Dimension(100, 15));
    jLabel8.setMinimumSize(new Dimension(100, 15));
    jLabel8.setPreferredSize(new Dimension(100, 15));
    jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel8.setText("Telephone");
    jTextField7.setMaximumSize(new Dimension(122, 22));
    jTextField7.setMinimumSize(new Dimension(122, 22));
    jTextField7.setPreferredSize(new Dimension(122, 22));
    jTextField7.setText("jTextField7");
    jTextField8.setMaximumSize(new Dimension(122, 22));
    jTextField8.setMinimumSize(new Dimension(122, 22));
    jTextField8.setPreferredSize(new Dimension(122, 22));
    jTextField8.setText("jTextField8");
    jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel9.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel9.setMaximumSize(new Dimension(100, 15));
    jLabel9.setMinimumSize(new Dimension(100, 15));
    jLabel9.setPreferredSize(new Dimension(100, 15));
    jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel9.setText("Fax");
    jTextField9.setMaximumSize(new Dimension(122, 22));
    jTextField9.setMinimumSize(new Dimension(122, 22));
    jTextField9.setPreferredSize(new Dimension(122, 22));
    jTextField9.setText("jTextField9");
    jLabel10.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel10.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel10.setMaximumSize(new Dimension(100, 15));
    jLabel10.setMinimumSize(new Dimension(100, 15));
    jLabel10.setPreferredSize(new Dimension(100, 15));
    jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel10.setText("e-mail");
    jTextField10.setMaximumSize(new Dimension(360, 22));
    jTextField10.setMinimumSize(new Dimension(360, 22));
    jTextField10.setPreferredSize(new Dimension(360, 22));
    jTextField10.setText("jTextField10");
    jLabel11.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel11.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel11.setMaximumSize(new Dimension(100, 15));
    jLabel11.setMinimumSize(new Dimension(100, 15));
    jLabel11.setPreferredSize(new Dimension(100, 15));
    jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel11.setText("Contact");
    jTextField11.setMaximumSize(new Dimension(360, 22));
    jTextField11.setMinimumSize(new Dimension(360, 22));
    jTextField11.setPreferredSize(new Dimension(360, 22));
    jTextField11.setText("jTextField11");
    jTextArea1.setFont(new java.awt.Font("Dialog", 0, 12));
    jTextArea1.setBodyText("jTextArea1");
    jTextArea1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jTextArea1.setReturnResultsVisible(false);
    jTextArea1.addFiller(240);
    panel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    panel1.setMinimumSize(new Dimension(727, 136));
    panel1.setPreferredSize(new Dimension(727, 597));
    panel1.setToolTipText("");
    panel1.setBackground(new Color(227, 224, 218));
    insetsPanel1.setLayout(flowLayout1);
    jButton2.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton2.setBorder(null);
    jButton2.setMaximumSize(new Dimension(128, 32));
    jButton2.setMinimumSize(new Dimension(128, 32));
    jButton2.setOpaque(true);
    jButton2.setPreferredSize(new Dimension(128, 32));
    // Paste button; jButton2_actionPerformed loads the ExpressClient buffer into client and
    // redraws the form.
    jButton2.setToolTipText("Coller le client \u00e0 partir du presse-papiers EvdaLor Express.");
    jButton2.setBorderPainted(false);
    jButton2.setContentAreaFilled(false);
    jButton2.setText("<html>Coller le<br>client...</html>");
    jButton2.setIcon(new ImageIcon(PZ.iconURL("ressources/edit-paste32.png")));
    jButton2.addActionListener(new ClientDialog_jButton2_actionAdapter(this));
    jLabel12.setBackground(Color.lightGray);
    jLabel12.setMaximumSize(new Dimension(488, 24));
    jLabel12.setMinimumSize(new Dimension(488, 24));
    jLabel12.setPreferredSize(new Dimension(488, 24));
    // Header above the mode toggles; setClient hides it under simplified invoicing.
    jLabel12.setText("Mode de "+(Options.mTVA.equalsIgnoreCase("TPS")?"TPS/TVH":"TVA")+" par d\u00e9faut pour ce client :");
    jLabel12.setLeftConnected(true);
    jLabel12.setRightConnected(true);
    jLabel13.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel13.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel13.setMaximumSize(new Dimension(100, 15));
    jLabel13.setMinimumSize(new Dimension(100, 15));
    jLabel13.setPreferredSize(new Dimension(100, 15));
    jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel13.setText("Clt Parrain");
    jComboBox1.setFont(new java.awt.Font("Monospaced", 0, 10));
    jComboBox1.setMaximumSize(new Dimension(360, 22));
    jComboBox1.setMinimumSize(new Dimension(360, 22));
    jComboBox1.setPreferredSize(new Dimension(360, 22));
    jPanel1.setBackground(new Color(248, 248, 248));
    jPanel1.setMinimumSize(new Dimension(542, 571));
    jPanel1.setPreferredSize(new Dimension(542, 571));
    insetsPanel1.setMinimumSize(new Dimension(407, 39));
    insetsPanel1.setOpaque(false);
    insetsPanel1.setPreferredSize(new Dimension(407, 39));
    jPanel3.setLayout(borderLayout4);
    jPanel4.setMinimumSize(new Dimension(158, 10));
    jPanel4.setOpaque(false);
    jPanel4.setPreferredSize(new Dimension(158, 10));
    borderLayout3.setHgap(4);
    borderLayout3.setVgap(4);
    jPanel3.setOpaque(false);
    jPanel5.setMaximumSize(new Dimension(463, 22));
    jPanel5.setMinimumSize(new Dimension(463, 22));
    jPanel5.setOpaque(false);
    jPanel5.setPreferredSize(new Dimension(463, 22));
    jPanel5.setLayout(borderLayout10);
    jPanelTVA.setMaximumSize(new Dimension(490, 82));
    jPanelTVA.setMinimumSize(new Dimension(490, 82));
    jPanelTVA.setOpaque(false);
    jPanelTVA.setPreferredSize(new Dimension(490, 82));
    jPanelTVA.setLayout(flowLayout4);
    jPanelTVA.setSize(new Dimension(9490, 82));
    jPanel7.setLayout(gridLayout1);
    jPanel7.setMaximumSize(new Dimension(466, 22));
    jPanel7.setMinimumSize(new Dimension(466, 22));
    jPanel7.setOpaque(false);
    jPanel7.setPreferredSize(new Dimension(466, 22));
    jPanel8.setMaximumSize(new Dimension(466, 22));
    jPanel8.setMinimumSize(new Dimension(466, 22));
    jPanel8.setOpaque(false);
    jPanel8.setPreferredSize(new Dimension(466, 22));
    jPanel8.setLayout(gridLayout2);
    jPanel9.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    flowLayout3.setHgap(1);
    flowLayout3.setVgap(1);
    flowLayout4.setHgap(3);
    flowLayout4.setVgap(3);
    jPanel10.setLayout(flowLayout5);
    flowLayout5.setAlignment(FlowLayout.LEFT);
    flowLayout5.setHgap(1);
    flowLayout5.setVgap(1);
    jPanel11.setLayout(flowLayout6);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    flowLayout6.setHgap(1);
    flowLayout6.setVgap(1);
    jPanel12.setMaximumSize(new Dimension(463, 47));
    jPanel12.setMinimumSize(new Dimension(463, 47));
    jPanel12.setOpaque(false);
    jPanel12.setPreferredSize(new Dimension(463, 53));
    jPanel12.setLayout(flowLayout7);
    jLabel14.setText("Autre possibilit\u00e9");
    jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel14.setPreferredSize(new Dimension(114, 15));
    jLabel14.setMinimumSize(new Dimension(114, 15));
    jLabel14.setMaximumSize(new Dimension(114, 15));
    jLabel14.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel14.setFont(new java.awt.Font("Dialog", 1, 11));
    flowLayout7.setAlignment(FlowLayout.LEFT);
    flowLayout7.setHgap(1);
    flowLayout7.setVgap(1);
    jPanel13.setLayout(borderLayout6);
    jPanel14.setBorder(BorderFactory.createEmptyBorder(5, 16, 0, 16));
    jPanel14.setMinimumSize(new Dimension(10, 31));
    jPanel14.setOpaque(false);
    jPanel14.setPreferredSize(new Dimension(10, 31));
    jPanel14.setLayout(flowLayout2);
    jPanel14.setBottomConnected(true);
    jPanel14.setRoundDiameter(0);
    jPanel14.setTopOffset( -1);
    jPanel14.setRightOffset( -2);
    jPanel14.setLeftOffset( -2);
    borderLayout4.setVgap(4);
    borderLayout4.setHgap(4);
    jPanel15.setBounds(new Rectangle(74, 115, 199, 34));
    jPanel15.setLayout(borderLayout5);
    jPanel15.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jButton3.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton3.setForeground(Color.black);
    jButton3.setText("Propri\u00e9t\u00e9s du client");
    jButton3.addActionListener(new ClientDialog_jButton3_actionAdapter(this));
    jButton4.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton4.setForeground(Color.black);
    jButton4.setText("M\u00e9mo");
    jButton4.addActionListener(new ClientDialog_jButton4_actionAdapter(this));
    jPanel17.setMaximumSize(new Dimension(463, 99));
    jPanel17.setMinimumSize(new Dimension(463, 99));
    jPanel17.setOpaque(false);
    jPanel17.setPreferredSize(new Dimension(463, 99));
    jPanel17.setLayout(flowLayout8);
    flowLayout8.setAlignment(FlowLayout.LEFT);
    flowLayout8.setHgap(1);
    flowLayout8.setVgap(1);
    jPanel18.setLayout(flowLayout9);
    flowLayout9.setHgap(5);
    jPanel19.setBorder(BorderFactory.createEmptyBorder(5, 14, 0, 14));
    jPanel19.setMaximumSize(new Dimension(32767, 32767));
    jPanel19.setMinimumSize(new Dimension(296, 32));
    jPanel19.setOpaque(false);
    jPanel19.setPreferredSize(new Dimension(296, 32));
    jPanel19.setLayout(flowLayout14);
    jPanel19.setRoundDiameter(0);
    jPanel19.setBottomConnected(true);
    jPanel19.setLeftOffset( -2);
    jPanel19.setRightOffset( -2);
    jButton5.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton5.setForeground(Color.black);
    jButton5.setRequestFocusEnabled(false);
    jButton5.setVerifyInputWhenFocusTarget(false);
    jButton5.setText("Adresse principale");
    jButton5.addActionListener(new ClientDialog_jButton5_actionAdapter(this));
    jButton6.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton6.setForeground(Color.black);
    jButton6.setRequestFocusEnabled(false);
    jButton6.setVerifyInputWhenFocusTarget(false);
    jButton6.setText("Adresse de livraison");
    jButton6.addActionListener(new ClientDialog_jButton6_actionAdapter(this));
    jPanel18.setMaximumSize(new Dimension(463, 130));
    jPanel18.setMinimumSize(new Dimension(463, 130));
    jPanel18.setOpaque(false);
    jPanel18.setPreferredSize(new Dimension(463, 130));
    // Both address panels report componentShown, and the handlers mark the matching address tab
    // button selected.
    jPanel18.addComponentListener(new ClientDialog_jPanel18_componentAdapter(this));
    jPanel21.setOpaque(false);
    jPanel21.setBounds(new Rectangle(33, 326, 390, 54));
    jPanel21.setLayout(flowLayout13);
    jPanel21.addComponentListener(new ClientDialog_jPanel21_componentAdapter(this));
    jPanel23.setBorder(border11);
    jPanel23.setMinimumSize(new Dimension(908, 185));
    jPanel23.setOpaque(false);
    jPanel23.setPreferredSize(new Dimension(908, 185));
    jPanel23.setLayout(borderLayout7);
    jCardPanel2.setMinimumSize(new Dimension(906, 152));
    jCardPanel2.setOpaque(false);
    jCardPanel2.setPreferredSize(new Dimension(906, 152));
    jPanel22.setMinimumSize(new Dimension(490, 218));
    jPanel22.setPreferredSize(new Dimension(490, 218));
    jPanel11.setFont(new java.awt.Font("Dialog", 1, 12));
    jPanel11.setOpaque(false);
    jPanel10.setOpaque(false);
    jPanel9.setOpaque(false);
    jPanel24.setBorder(null);
    jPanel24.setMaximumSize(new Dimension(428, 22));
    jPanel24.setMinimumSize(new Dimension(428, 22));
    jPanel24.setOpaque(false);
    jPanel24.setPreferredSize(new Dimension(428, 22));
    jPanel24.setLayout(gridLayout5);
    checkTVA.setMaximumSize(new Dimension(92, 22));
    checkTVA.setMinimumSize(new Dimension(92, 22));
    checkTVA.setPreferredSize(new Dimension(92, 22));
    checkTVA.setLeftConnected(true);
    checkTVA.setText("V\u00e9rifier");
    checkTVA.setBackground(Color.white);
    checkTVA.setVisible(Options.isIamIntracom());
    checkTVA.setEnabled(Options.isIamIntracom());
    checkTVA.addActionListener(new ClientDialog_checkTVA_actionAdapter(this));
    jButton7.setFont(new java.awt.Font("Dialog", 0, 10));
    // Delivery choice: jButton7 means the delivery address is the principal one, jButton8 enables
    // the separate fields. Both are grouped in toggleGroup2 at the end of jbInit, and Save stores
    // jButton8.isChoose() as the delivery flag.
    jButton7.setText("Identique \u00e0 l'adresse principale");
    jButton7.setRightConnected(true);
    jButton7.addActionListener(new ClientDialog_jButton7_actionAdapter(this));
    jButton8.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton8.setBorder(null);
    jButton8.setText("Autre adresse (indiqu\u00e9e ci-dessous) :");
    jButton8.setLeftConnected(true);
    jButton8.addActionListener(new ClientDialog_jButton8_actionAdapter(this));
    jLabel15.setText("Code postal");
    jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel15.setPreferredSize(new Dimension(100, 15));
    jLabel15.setMinimumSize(new Dimension(100, 15));
    jLabel15.setMaximumSize(new Dimension(100, 15));
    jLabel15.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel15.setFont(new java.awt.Font("Dialog", 1, 11));
    jTextField12.setText("jTextField12");
    jTextField12.setPreferredSize(new Dimension(360, 22));
    jTextField12.setMinimumSize(new Dimension(360, 22));
    jTextField12.setMaximumSize(new Dimension(360, 22));
    jLabel16.setText("Pays");
    jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel16.setPreferredSize(new Dimension(100, 15));
    jLabel16.setMinimumSize(new Dimension(100, 15));
    jLabel16.setMaximumSize(new Dimension(100, 15));
    jLabel16.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel16.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel17.setText("Adresse");
    jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel17.setPreferredSize(new Dimension(100, 15));
    jLabel17.setMinimumSize(new Dimension(100, 15));
    jLabel17.setMaximumSize(new Dimension(100, 15));
    jLabel17.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel17.setFont(new java.awt.Font("Dialog", 1, 11));
    jTextField13.setText("jTextField3");
    jTextField13.addFocusListener(new ClientDialog_jTextField13_focusAdapter(this));
    jTextField13.setRequestFocusEnabled(true);
    jTextField13.setPreferredSize(new Dimension(100, 22));
    jTextField13.setMinimumSize(new Dimension(100, 22));
    jTextField13.setMaximumSize(new Dimension(100, 22));
    jTextField14.setText("jTextField5");
    jTextField14.setPreferredSize(new Dimension(158, 22));
    jTextField14.setMinimumSize(new Dimension(158, 22));
    jTextField14.setMaximumSize(new Dimension(158, 22));
    jPanel110.setLayout(flowLayout12);
    jPanel110.setPreferredSize(new Dimension(463, 99));
    jPanel110.setOpaque(false);
    jPanel110.setMinimumSize(new Dimension(463, 99));
    jPanel110.setMaximumSize(new Dimension(463, 99));
    jTextField15.setMaximumSize(new Dimension(158, 22));
    jTextField15.setMinimumSize(new Dimension(158, 22));
    jTextField15.setPreferredSize(new Dimension(158, 22));
    jTextField15.setText("jTextField4");
    jLabel18.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel18.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel18.setMaximumSize(new Dimension(100, 15));
    jLabel18.setMinimumSize(new Dimension(100, 15));
    jLabel18.setPreferredSize(new Dimension(100, 15));
    jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel18.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel18.setText("Localit\u00e9");
    flowLayout12.setAlignment(FlowLayout.LEFT);
    flowLayout12.setHgap(1);
    flowLayout12.setVgap(1);
    jPanel13.setOpaque(false);
    jPanel13.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
    jPanel13.setMinimumSize(new Dimension(565, 58));
    jPanel13.setPreferredSize(new Dimension(565, 519));
    jCardPanel.setBackground(new Color(96, 96, 96));
    // Keeps the top tab buttons in step whenever the selected card of jCardPanel changes,
    // including changes made by setClient.
    jCardPanel.addChangeListener(new ClientDialog_jCardPanel_changeAdapter(this));
    jButton9.addActionListener(new ClientDialog_jButton9_actionAdapter(this));
    jButton9.setIcon(new ImageIcon(PZ.iconURL("ressources/fromVcard32.png")));
jButton9.setText("<html>Importer<br>VCard...</html>");
    jButton9.setContentAreaFilled(false);
    jButton9.setBorderPainted(false);
    jButton9.setToolTipText("Importer les coordonn\u00e9es du client \u00e0 partir d'un fichier VCard.");
    jButton9.setPreferredSize(new Dimension(128, 32));
    jButton9.setMinimumSize(new Dimension(128, 32));
    jButton9.setMaximumSize(new Dimension(128, 32));
    jButton9.setBorder(null);
    jButton9.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton9a.setIcon(new ImageIcon(PZ.iconURL("ressources/fromMCLT32.png")));
jButton9a.setText("<html>Importer un<br>mod\u00e8le MCLTX...</html>");
    jButton9a.setContentAreaFilled(false);
    jButton9a.setBorderPainted(false);
    jButton9a.setToolTipText("Importer les coordonn\u00e9es du client \u00e0 partir d'un fichier mod\u00e8le MCLTX EvdaLor.");
    jButton9a.setPreferredSize(new Dimension(128, 32));
    jButton9a.setMinimumSize(new Dimension(128, 32));
    jButton9a.setMaximumSize(new Dimension(128, 32));
    jButton9a.setBorder(null);
    jButton9a.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton9a.addActionListener(new ClientDialog_jButton9a_actionAdapter(this));
    jPanelTPS.setMaximumSize(new Dimension(463, 22));
    jPanelTPS.setMinimumSize(new Dimension(463, 22));
    jPanelTPS.setOpaque(false);
    jPanelTPS.setPreferredSize(new Dimension(463, 22));
    jPanelTPS.setLayout(borderLayout8);
    jPanelTVQ.setMaximumSize(new Dimension(463, 22));
    jPanelTVQ.setMinimumSize(new Dimension(463, 22));
    jPanelTVQ.setOpaque(false);
    jPanelTVQ.setPreferredSize(new Dimension(463, 22));
    jPanelTVQ.setLayout(borderLayout9);
    jLabel19.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel19.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel19.setMaximumSize(new Dimension(100, 15));
    jLabel19.setMinimumSize(new Dimension(100, 15));
    jLabel19.setPreferredSize(new Dimension(100, 15));
    jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel19.setText("N\u00b0TVQ client");
    jTextField_tvq.setForeground(PZ.FIELD_TEXT_COLOR);
    jTextField_tvq.setMaximumSize(new Dimension(300, 22));
    jTextField_tvq.setMinimumSize(new Dimension(300, 22));
    jTextField_tvq.setPreferredSize(new Dimension(300, 22));
    jTextField_tvq.setText("jTextField16");
    jPanel6.setMaximumSize(new Dimension(463, 22));
    jPanel6.setMinimumSize(new Dimension(463, 22));
    jPanel6.setOpaque(false);
    jPanel6.setPreferredSize(new Dimension(463, 22));
    jPanel6.setLayout(borderLayout11);
    jLabel20.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel20.setMaximumSize(new Dimension(100, 15));
    jLabel20.setMinimumSize(new Dimension(100, 15));
    jLabel20.setPreferredSize(new Dimension(100, 15));
    jLabel20.setHorizontalAlignment(SwingConstants.CENTER);
    jTextField17.setFont(new java.awt.Font("Dialog", 1, 12));
    jTextField17.setMaximumSize(new Dimension(360, 22));
    jTextField17.setMinimumSize(new Dimension(360, 22));
    jTextField17.setPreferredSize(new Dimension(360, 22));
    jTextField17.setMargin(new Insets(2, 2, 2, 2));
    jTextField18.setMaximumSize(new Dimension(360, 22));
    jTextField18.setMinimumSize(new Dimension(360, 22));
    jTextField18.setPreferredSize(new Dimension(360, 22));
    jTextField18.setText("jTextField18");
    jLabel21.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel21.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel21.setMaximumSize(new Dimension(100, 15));
    jLabel21.setMinimumSize(new Dimension(100, 15));
    jLabel21.setPreferredSize(new Dimension(100, 15));
    jLabel21.setHorizontalAlignment(SwingConstants.CENTER);
    jTextField19.setMaximumSize(new Dimension(360, 22));
    jTextField19.setMinimumSize(new Dimension(360, 22));
    jTextField19.setPreferredSize(new Dimension(360, 22));
    jTextField19.setText("jTextField19");
    jLabel22.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel22.setForeground(PZ.FIELD_TEXT_COLOR);
    jLabel22.setMaximumSize(new Dimension(100, 15));
    jLabel22.setMinimumSize(new Dimension(100, 15));
    jLabel22.setPreferredSize(new Dimension(100, 15));
    jLabel22.setHorizontalAlignment(SwingConstants.CENTER);
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.
                                            VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jScrollPane1.setOpaque(false);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setVgap(0);
    flowLayout14.setVgap(0);
    tvaInPane.setOpaque(false);
    // Warning text built from the same tax-name test; check_doublon_tva shows or hides the label.
    jLabel1.setText("<html><p align=center>Vous avez d\u00e9j\u00e0 saisi<br>un autre client avec<br>le m\u00eame num\u00e9ro<br>de "+
     (Options.mTVA.equalsIgnoreCase("TPS") ? "TPS/TVH" : "TVA")+"...</p></html>");
    jLabel1.setIcon(ICO_ATTENTION);
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setVerticalTextPosition(SwingConstants.BOTTOM);
    explicationTPSTVQ.setText("<html>S\u00e9lectionnez ci-dessous le mode TPS/TVH habituel pour ce client." +
" La taxe provinciale sera automatiquement d\u00e9termin\u00e9e et calcul\u00e9e en fonction" +
" du code de la province (en 2 lettres) que vous indiquerez \u00e0 la fin du nom de la localit\u00e9" +
" (s\u00e9parez le code du nom de la ville \u00e0 l'aide d'un espace). Exemples: '" +
"Montreal <b>QC</b>'=TVQ ; 'Charlottetown, <b>PE</b>'=TVP.</html>");
    explicationTPSTVQ.setMaximumSize(new Dimension(463, 52));
    explicationTPSTVQ.setMinimumSize(new Dimension(463, 52));
    explicationTPSTVQ.setPreferredSize(new Dimension(463, 52));
    explicationTPSTVQ.setFont(new java.awt.Font("Dialog", 0, 10));
    explicationTPSTVQ.setVisible(false);
    // Container tree: panel1 holds jPanel3 in the centre and the button bar to the south. jPanel3
    // has the top tab strip to the north, the warning column to the east and jCardPanel in the
    // centre, whose cards are the scrolled form jPanel1 and the memo panel.
    this.getContentPane().add(panel1, null);
    // Button bar order, left to right: MCLTX import, VCard import, paste, Abandon, Save.
    insetsPanel1.add(jButton9a, null);
    insetsPanel1.add(jButton9, null);
    insetsPanel1.add(jButton2, null);
    insetsPanel1.add(jButton1, null);
    insetsPanel1.add(button1, null);
    panel1.add(jPanel3, BorderLayout.CENTER);
    jPanel17.add(jLabel3, null);
    jPanel17.add(jTextField2, null);
    jPanel17.add(jLabel21, null);
    jPanel17.add(jTextField18, null);
    jPanel17.add(jLabel4, null);
    jPanel17.add(jTextField3, null);
    jPanel17.add(jLabel5, null);
    jPanel17.add(jTextField4, null);
    jPanel17.add(jLabel6, null);
    jPanel17.add(jTextField5, null);
    jPanel18.add(jPanel17, null);
    jPanel18.add(jPanel12, null);
    jPanel24.add(jButton7, null);
    jPanel24.add(jButton8, null);
    // Principal address card first, so it is the card shown until a tab button or setClient
    // selects otherwise.
    jCardPanel2.add(jPanel18, ADRPRINCIPALE_PANE);
    jCardPanel2.add(jPanel21, ADRLIVRAISON_PANE);
    jPanel110.add(jLabel17, null);
    jPanel110.add(jTextField12, null);
    jPanel110.add(jLabel22, null);
    jPanel110.add(jTextField19, null);
    jPanel110.add(jLabel15, null);
    jPanel110.add(jTextField13, null);
    jPanel110.add(jLabel18, null);
    jPanel110.add(jTextField15, null);
    jPanel110.add(jLabel16, null);
    jPanel110.add(jTextField14, null);
    jPanel21.add(jPanel24, null);
    jPanel21.add(jPanel110, null);
    jPanel13.add(jCardPanel, BorderLayout.CENTER);
    jCardPanel.add(jScrollPane1, null);
    jCardPanel.add(jPanel15, null);
    jPanel9.add(jLabel13, null);
    jPanel9.add(jComboBox1, null);
    jPanel15.add(jTextArea1, BorderLayout.CENTER);
    // The properties form lives in the scroll pane's viewport; its preferred size, switched by
    // setClient, sets the scrolled height.
    jScrollPane1.getViewport().add(jPanel1, null);
    jPanel10.add(jLabel11, null);
    jPanel10.add(jTextField11, null);
    jPanel11.add(jLabel10, null);
    jPanel11.add(jTextField10, null);
    jPanel12.add(jLabel8, null);
    jPanel12.add(jTextField7, null);
    jPanel12.add(jLabel14, null);
    jPanel12.add(jTextField8, null);
    jPanel12.add(jLabel9, null);
    jPanel12.add(jTextField9, null);
    jPanel23.add(jPanel19, BorderLayout.NORTH);
    jPanel23.add(jCardPanel2, BorderLayout.CENTER);
    jPanel19.add(jButton5, null);
    jPanel19.add(jButton6, null);
    jPanel8.add(jToggleButton4, null);
    jPanel8.add(jToggleButton5, null);
    jPanel8.add(jToggleButton6, null);
    // The fourth-rate toggle is placed only when Options.tauxTVA4 is non-zero, and then the third
    // toggle is joined on its right so the row stays continuous. It is registered in toggleGroup
    // either way.
    if(Options.tauxTVA4!=0)
    {
    jToggleButton6.setRightConnected(true);
    jToggleButton7.setLeftConnected(true);
    jPanel8.add(jToggleButton7, null);
    }
    jPanelTVA.add(jLabel12, null);
    jPanelTVA.add(jPanel7, null);
    // Only the next statement depends on this test: the intracommunity toggle is left out in TPS
    // mode, while the second and exempt toggles are always added.
    if(!Options.mTVA.equalsIgnoreCase("TPS"))
    jPanel7.add(jToggleButton1, null);
    jPanel7.add(jToggleButton2, null);
    jPanel7.add(jToggleButton3, null);
    jPanelTVA.add(jPanel8, null);
    jPanel3.add(jPanel14, BorderLayout.NORTH);
    jPanel4.add(jLabel1, null);
    jPanel3.add(jPanel4, BorderLayout.EAST);
    jPanel3.add(jPanel13, BorderLayout.CENTER);
    jPanel14.add(jButton3, null);
    jPanel14.add(jButton4, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    jPanelTPS.add(jLabel7,BorderLayout.WEST);
    jPanelTPS.add(jTextField6, BorderLayout.CENTER);
    jPanelTPS.add(checkTVA,BorderLayout.EAST);
    jPanelTVQ.add(jLabel19, BorderLayout.WEST);
    jPanelTVQ.add(jTextField_tvq, BorderLayout.CENTER);
    // Form rows from top to bottom: name, second name line, tax panel, addresses, e-mail, contact
    // and parent client.
    jPanel1.add(jPanel5, null);
    jPanel1.add(jPanel6, null);
    tvaInPane.add(jPanelTPS, null);
    tvaInPane.add(jPanelTVQ, null);
    tvaInPane.add(explicationTPSTVQ, null);
    tvaInPane.add(jPanelTVA, null);
    tvaPanel.add(tvaInPane, BorderLayout.CENTER);
    jPanel1.add(tvaPanel, null);
    jPanel1.add(jPanel22, null);
    jPanel1.add(jPanel11, null);
    jPanel1.add(jPanel10, null);
    jPanel1.add(jPanel9, null);
    jPanel22.add(jPanel23, BorderLayout.CENTER);
    jPanel5.add(jLabel2, BorderLayout.WEST);
    jPanel5.add(jTextField1, BorderLayout.CENTER);
    jPanel6.add(jLabel20, BorderLayout.WEST);
    jPanel6.add(jTextField17, BorderLayout.CENTER);
    jPanel22.setTitleText("Adresses");
    jPanel22.setBorderOffset(8);
    jPanel22.setBackground(new Color(242,240,235));
    tvaPanel.setMinimumSize(new Dimension(490, 166));
    tvaPanel.setPreferredSize(new Dimension(490, 166));
    tvaPanel.setBackground(new Color(242,240,235));
    tvaPanel.setBorderOffset(8);
    tvaPanel.setTitleText("Gestion de la "+(Options.mTVA.equalsIgnoreCase("TPS") ?
         "TPS/TVH" : "TVA")+" du client");
    // All seven toggles join the group, including any not placed on screen, so selecting any
    // placed toggle goes through the same group.
    toggleGroup.addElement(jToggleButton1);
    toggleGroup.addElement(jToggleButton2);
    toggleGroup.addElement(jToggleButton3);
    toggleGroup.addElement(jToggleButton4);
    toggleGroup.addElement(jToggleButton5);
    toggleGroup.addElement(jToggleButton6);
    toggleGroup.addElement(jToggleButton7);
    // Initial tab state: properties form and principal address, matching the cards selected just
    // after.
    jButton3.setSelected(true);
    jButton3.setMaximumSize(new Dimension(178, 26));
    jButton3.setMinimumSize(new Dimension(178, 26));
    jButton3.setPreferredSize(new Dimension(178, 26));
    jButton4.setMaximumSize(new Dimension(96, 26));
    jButton4.setMinimumSize(new Dimension(96, 26));
    jButton4.setPreferredSize(new Dimension(96, 26));
    jCardPanel.setSelectedComponent(jScrollPane1);
    jCardPanel.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jCardPanel2.setSelectedComponent(jPanel18);
    jButton5.setSelected(true);
    jButton5.setMaximumSize(new Dimension(144, 27));
    jButton5.setMinimumSize(new Dimension(144, 27));
    jButton5.setPreferredSize(new Dimension(144, 27));
    jButton5.setBackground(new Color(242,240,235));
    jButton6.setSelected(false);
    jButton6.setMaximumSize(new Dimension(154, 27));
    jButton6.setMinimumSize(new Dimension(154, 27));
    jButton6.setPreferredSize(new Dimension(154, 27));
    jButton6.setBackground(new Color(242,240,235));
    toggleGroup2.addElement(jButton7);
    toggleGroup2.addElement(jButton8);
  }

  // Splits source at the first delim; any further parts are appended to the second half.
  private String[] dualSplit(String source, String delim)
  {
    String[] res = new String[2];
    // Appending delim and a space guarantees at least two parts, since String.split drops trailing
    // empty strings but keeps the final space. With {N} as delim: 'A{N}B' gives [A, B, ' '] and
    // res [A, B]; 'A' gives [A, ' '] and res [A, '']; 'A{N}B{N}C' gives [A, B, C, ' '] and the
    // loop rebuilds res[1] as 'B{N}C'. The loop bound always skips the last, sentinel part.
    String[] tmp = Options.replaceCSeq(source+delim+" ", delim, "\n").
        split("\n");
    res[0] = tmp[0].trim();
    res[1] = tmp[1].trim();
    for (int i = 2; i < tmp.length - 1; i++)
    {
      res[1] += delim + tmp[i].trim();
    }
    return res;
  }

  /**
   * Inverse of dualSplit: both halves are trimmed and the delimiter is written only when the
   * second half is non-empty. With {N}, ('A ', ' ') gives 'A' and ('A', 'B') gives 'A{N}B'; a
   * blank first half with a filled second gives a string starting with the delimiter.
   */
  private String dualJoin(String src1, String src2, String delim)
  {
    String res = src1.trim();
    String tmp2 = src2.trim();
    if (tmp2.length() > 0)
    {
      res += delim + tmp2;
    }
    return res;
  }

  /**
   * Loads cl into every control, then reapplies the mode-dependent layout. Paste and both imports
   * call it again after writing into client, so the form is always rebuilt from the object rather
   * than merged. The denomination and both addresses are split on {N} into paired fields.
   */
  public void setClient(Client cl)
  {
    // Assigned first because check_doublon_tva, called below, compares against client.getId().
    client=cl;
    jTextField1.setText(dualSplit(client.getDenomination(), "{N}")[0]);
    jTextField17.setText(dualSplit(client.getDenomination(), "{N}")[1]);
    jTextField2.setText(dualSplit(client.getAdresse(), "{N}")[0]);
    jTextField18.setText(dualSplit(client.getAdresse(), "{N}")[1]);
    jTextField3.setText(client.getCodepostal());
    jTextField4.setText(client.getLocalite());
    jTextField5.setText(client.getPays());
    // In TPS mode the stored number holds the TPS number and an optional TVQ number separated by a
    // newline; appending '\n \n' keeps at least two parts, so '123\n456' gives TPS 123 and TVQ
    // 456, and '123' gives an empty TVQ. Outside TPS mode the whole value goes to the VAT field.
    String tps=client.getTva(); String tvq="";
    if(Options.mTVA.equalsIgnoreCase("TPS"))
    {
      String[] tmps = (client.getTva()+"\n \n").split("\n");
      tps=tmps[0].trim(); tvq=tmps[1].trim();
    }
    jTextField6.setText(tps);
    jTextField_tvq.setText(tvq);
    // The duplicate warning is evaluated on load, so it reflects the stored number before any
    // edit.
    check_doublon_tva(jTextField6.getText());

    jTextField7.setText(client.getTelephone1());
    jTextField8.setText(client.getTelephone2());
    jTextField9.setText(client.getFax());
    jTextField10.setText(client.getEmail());
    jTextField11.setText(client.getContact());
    jTextArea1.setBodyText(client.getComment());
    jTextField12.setText(dualSplit(client.getAdresseLivr(), "{N}")[0]);
    jTextField19.setText(dualSplit(client.getAdresseLivr(), "{N}")[1]);
    jTextField13.setText(client.getCodepostalLivr());
    jTextField15.setText(client.getLocaliteLivr());
    jTextField14.setText(client.getPaysLivr());
    // Restores the delivery choice from isLivraisonAdr: true selects the separate-address button,
    // false the same-as-principal button; checkLivraison below applies the matching field state.
    if (client.isLivraisonAdr())
    {
      jButton8.setChoose(true);
      jButton7.setChoose(false);
      toggleGroup.setMutualExclusionSelected(jButton8);
    }
    else
    {
      jButton7.setChoose(true);
      jButton8.setChoose(false);
      toggleGroup.setMutualExclusionSelected(jButton7);
    }
    // Rate labels show the configured percentage through Compta.toPriceAmount, recomputed on every
    // load.
    jToggleButton4.setText( (Options.mTVA.equalsIgnoreCase("TPS")?"TPS/TVH":"TVA")+" 1 (" +
       Compta.toPriceAmount(Options.tauxTVA1) + "%)");
    jToggleButton5.setText( (Options.mTVA.equalsIgnoreCase("TPS")?"TPS/TVH":"TVA")+" 2 (" +
       Compta.toPriceAmount(Options.tauxTVA2) + "%)");
    jToggleButton6.setText( (Options.mTVA.equalsIgnoreCase("TPS")?"TPS/TVH":"TVA")+" 3 (" +
       Compta.toPriceAmount(Options.tauxTVA3) + "%)");
    jToggleButton7.setText( (Options.mTVA.equalsIgnoreCase("TPS")?"TPS/TVH":"TVA")+" 4 (" +
       Compta.toPriceAmount(Options.tauxTVA4) + "%)");
    // The stored mode is matched in a fixed priority: an [IC] tag anywhere in the expression, then
    // a [CC] tag, then an exact match with exprTVA1, 2 or 3, then a non-zero rate selects the
    // fourth-rate toggle, and a zero rate selects exempt. Example: 'X [CC]' at rate 0 picks the
    // second toggle; an unknown expression at 7.7 picks the fourth.
    if(client.getExprTVA().indexOf("[IC]")>=0)
    {
      jToggleButton1.setChoose(true);
      toggleGroup.setMutualExclusionSelected(jToggleButton1);
    }
    else
    if(client.getExprTVA().indexOf("[CC]")>=0)
    {
      jToggleButton2.setChoose(true);
      toggleGroup.setMutualExclusionSelected(jToggleButton2);
    }
    else
    if(client.getExprTVA().compareTo(Options.exprTVA1)==0)
    {
      jToggleButton4.setChoose(true);
      toggleGroup.setMutualExclusionSelected(jToggleButton4);
    }
    else
    if(client.getExprTVA().compareTo(Options.exprTVA2)==0)
    {
      jToggleButton5.setChoose(true);
      toggleGroup.setMutualExclusionSelected(jToggleButton5);
    }
    else
    if(client.getExprTVA().compareTo(Options.exprTVA3)==0)
    {
      jToggleButton6.setChoose(true);
      toggleGroup.setMutualExclusionSelected(jToggleButton6);
    }
    else
    if(!Compta.equ(client.getTauxTVA(), 0.0))
    {
      jToggleButton7.setChoose(true);
      toggleGroup.setMutualExclusionSelected(jToggleButton7);
    }
    else
    if (Compta.equ(client.getTauxTVA(), 0.0))
    {
      jToggleButton3.setChoose(true);
      toggleGroup.setMutualExclusionSelected(jToggleButton3);
    }
    // Simplified invoicing forces exempt and hides and disables every mode toggle. The VAT number
    // row stays only when Options.codeLocTVA is not CH; with CH the whole tax panel is hidden.
    if(Options.facturationSimplifiee_ch)
    {
      jToggleButton3.setChoose(true);
      toggleGroup.setMutualExclusionSelected(jToggleButton3);
      jToggleButton1.setEnabled(false);
      jToggleButton2.setEnabled(false);
      jToggleButton3.setEnabled(false);
      jToggleButton4.setEnabled(false);
      jToggleButton5.setEnabled(false);
      jToggleButton6.setEnabled(false);
      jToggleButton7.setEnabled(false);
      jTextField6.setEnabled(!Options.codeLocTVA.equals("CH"));
      jTextField_tvq.setEnabled(false);
      jToggleButton1.setVisible(false);
      jToggleButton2.setVisible(false);
      jToggleButton3.setVisible(false);
      jToggleButton4.setVisible(false);
      jToggleButton5.setVisible(false);
      jToggleButton6.setVisible(false);
      jToggleButton7.setVisible(false);
      jLabel7.setVisible(!Options.codeLocTVA.equals("CH"));
      jTextField6.setVisible(!Options.codeLocTVA.equals("CH"));
      jTextField_tvq.setVisible(false);
      jLabel12.setVisible(false);
      tvaPanel.setVisible(!Options.codeLocTVA.equals("CH"));
    }
    // TPS mode replaces the selection made above with the first rate, hides the intracommunity
    // toggle and both number rows, and shows the explanation; the tax panel and form heights are
    // set with the rows that remain visible.
    if(Options.mTVA.equalsIgnoreCase("TPS"))
    {
      jToggleButton4.setChoose(true);
      toggleGroup.setMutualExclusionSelected(jToggleButton4);
      jToggleButton1.setEnabled(false);
      jToggleButton1.setVisible(false);
      jToggleButton2.setLeftConnected(false);
      jPanelTPS.setVisible(false);
      jPanelTVQ.setVisible(false);
      explicationTPSTVQ.setVisible(true);
      tvaPanel.setMinimumSize(new Dimension(490, 166));
      tvaPanel.setPreferredSize(new Dimension(490, 166));
      jPanel1.setMinimumSize(new Dimension(542, 571));
      jPanel1.setPreferredSize(new Dimension(542, 571));
    }
    else
    {
      jPanelTPS.setVisible(true);
      jPanelTVQ.setVisible(false);
      explicationTPSTVQ.setVisible(false);
      tvaPanel.setMinimumSize(new Dimension(490, 142));
      tvaPanel.setPreferredSize(new Dimension(490, 142));
      jPanel1.setMinimumSize(new Dimension(542, 516));
      jPanel1.setPreferredSize(new Dimension(542, 516));
    }
    // The parent list is rebuilt from PZ.clients on each load, so clients added since the previous
    // load appear.
    resetComboBox1(client.getParentId());
    checkLivraison();
    // Both card containers return to their first card on each load, including after a paste or
    // import.
    jCardPanel.setSelectedComponent(jScrollPane1);
    jCardPanel2.setSelectedComponent(jPanel18);
  }

  /**
   * Enables the five delivery fields on a white background only when the separate-address button
   * is chosen; otherwise they are disabled and greyed with (240, 240, 240). Runs after setClient
   * loads the choice and after each click on either delivery button.
   */
  private void checkLivraison()
  {
    if (!jButton8.isChoose())
    {
      Color c1 = new Color(240, 240, 240);
      jTextField12.setBackground(c1);
      jTextField12.setEnabled(false);
      jTextField13.setBackground(c1);
      jTextField13.setEnabled(false);
      jTextField15.setBackground(c1);
      jTextField15.setEnabled(false);
      jTextField14.setBackground(c1);
      jTextField14.setEnabled(false);
      jTextField19.setBackground(c1);
      jTextField19.setEnabled(false);
    }
    else
    {
      jTextField12.setBackground(Color.white);
      jTextField12.setEnabled(true);
      jTextField13.setBackground(Color.white);
      jTextField13.setEnabled(true);
      jTextField15.setBackground(Color.white);
      jTextField15.setEnabled(true);
      jTextField14.setBackground(Color.white);
      jTextField14.setEnabled(true);
      jTextField19.setBackground(Color.white);
      jTextField19.setEnabled(true);
    }
  }

  /**
   * Rebuilds the parent list from PZ.clients: entry 0 is the '#0' no-parent line, followed by one
   * line per client in list order, so client i sits at index i + 1. The list is disabled while it
   * is filled. If no client has the given id, entry 0 stays selected and Save stores parent id 0.
   */
  private void resetComboBox1(long id)
  {
    Client tmpClient = new Client();
    int i = 0;
    int maxElement = PZ.clients.size();

    jComboBox1.setEnabled(false);
    jComboBox1.removeAllItems();
    jComboBox1.addItem("#0     Pas de parrain/commissionnaire.");
    jComboBox1.setSelectedIndex(0);

    if (maxElement > 0)
    {
      for (; i < maxElement; i++)
      {
        tmpClient = PZ.clients.getClient(i);
        // The id is padded into a 6-character prefix: id 42 gives '#42   ', then a space and the
        // denomination. ComboBox1Id reads this back from the text before the first space.
        jComboBox1.addItem( ("#" + tmpClient.getId() + "      ").substring(0, 6) + " " +
                           tmpClient.getDenomination());
        if (tmpClient.getId() == id)
        {
          jComboBox1.setSelectedIndex(i + 1);
        }
      }
    }
    jComboBox1.setEnabled(true);
  }

  /**
   * Parses the selected entry back into an id: the first space-separated token without its leading
   * '#', so '#42    X' gives 42 and the no-parent entry gives 0. The cast relies on the list
   * holding only the strings added by resetComboBox1.
   */
  private long ComboBox1Id()
  {
    String selItem = "";
    StringTokenizer st = new StringTokenizer( (String) jComboBox1.
                                             getSelectedItem(), " ");
    selItem = st.nextToken().substring(1);
    long id = Long.parseLong(selItem);
    return id;
  }

  /**
   * Overwrites only the first denomination field; call it after setClient, which would otherwise
   * replace this text.
   */
  public void setPrompt(String prompt)
  {
    jTextField1.setText(prompt);
  }

  /**
   * Closes the dialog without touching Response, so each caller sets the flag before calling it.
   */
  private void cancel()
  {
    dispose();
  }

  /**
   * Save handler. An empty first name line, or an e-mail field rejected by
   * SendMail.checkEmailAdresses, shows a warning and leaves the dialog open with Response
   * unchanged. Otherwise every control is written into client, paired fields rejoined with {N},
   * localities and countries capitalised through Options.StrCapitalize, and the dialog disposed.
   */
  private void button1_actionPerformed(ActionEvent e)
  {
    if (jTextField1.getText().length() == 0)
    {
      MsgBox.ok(PZ.application,
                "Valeur non valide...",
                "OptionPane.warningIcon",
                "D\u00e9nomination non valide...\n\nVeuillez corriger, svp.",
                "Abandonner");
    }
    else
    if (!SendMail.checkEmailAdresses(jTextField10.getText()))
    {
      MsgBox.ok(PZ.application,
                "Valeur non valide...",
                "OptionPane.warningIcon",
                "Adresse e-mail non valide...\n\nVeuillez corriger, svp.",
                "Abandonner");
    }
    else
    {
      Response = true;
      client.setDenomination(dualJoin(jTextField1.getText(), jTextField17.getText(), "{N}"));
      client.setAdresse(dualJoin(jTextField2.getText(), jTextField18.getText(), "{N}"));
      client.setCodepostal(jTextField3.getText());
      client.setLocalite(Options.StrCapitalize(jTextField4.getText()));
      client.setPays(Options.StrCapitalize(jTextField5.getText()));
      // The TVQ number follows a newline only when non-empty, the format setClient splits in TPS
      // mode: '123' with '456' stores '123\n456', and '123' with an empty TVQ stores '123'.
      client.setTva(jTextField6.getText().trim()+(jTextField_tvq.getText().trim().length()>0 ? "\n"+jTextField_tvq.getText().trim() : ""));
      client.setTelephone1(jTextField7.getText());
      client.setTelephone2(jTextField8.getText());
      client.setFax(jTextField9.getText());
      client.setEmail(jTextField10.getText());
      client.setContact(jTextField11.getText());
      client.setComment(jTextArea1.getBodyText());
      client.setAdresseLivr(dualJoin(jTextField12.getText(), jTextField19.getText(), "{N}"));
      client.setCodepostalLivr(jTextField13.getText());
      client.setLocaliteLivr(Options.StrCapitalize(jTextField15.getText()));
      client.setPaysLivr(Options.StrCapitalize(jTextField14.getText()));
      client.setLivraisonAdr(jButton8.isChoose());
      // Toggles are tested as intracommunity, second mode, rates 1 to 4, then exempt; the first
      // chosen sets both expression and rate. The tagged modes store [IC] or [CC] with rate 0.0,
      // which is how setClient recognises them. If none is chosen, the stored expression and rate
      // keep their old values.
      if(jToggleButton1.isChoose())
      {
        client.setExprTVA(Options.intracommunautaire+" [IC]");
        client.setTauxTVA(Compta.toPriceAmount(0.0));
      }
      else
      if(jToggleButton2.isChoose())
      {
        client.setExprTVA(Options.cocontractant+" [CC]");
        client.setTauxTVA(Compta.toPriceAmount(0.0));
      }
      else
      if(jToggleButton4.isChoose())
      {
        client.setExprTVA(Options.exprTVA1);
        client.setTauxTVA(Compta.toPriceAmount(Options.tauxTVA1));
      }
      else
      if(jToggleButton5.isChoose())
      {
        client.setExprTVA(Options.exprTVA2);
        client.setTauxTVA(Compta.toPriceAmount(Options.tauxTVA2));
      }
      else
      if(jToggleButton6.isChoose())
      {
        client.setExprTVA(Options.exprTVA3);
        client.setTauxTVA(Compta.toPriceAmount(Options.tauxTVA3));
      }
      else
      if(jToggleButton7.isChoose())
      {
        client.setExprTVA(Options.exprTVA4);
        client.setTauxTVA(Compta.toPriceAmount(Options.tauxTVA4));
      }
      else
      if(jToggleButton3.isChoose())
      {
        client.setExprTVA(Options.exoneration);
        client.setTauxTVA(Compta.toPriceAmount(0.0));
      }
      // The parent id comes from the list text, then the dialog closes with Response already true.
      client.setParentId(ComboBox1Id());
      cancel();
    }
  }

  /**
   * Abandon drops the form's unsaved edits; values that paste or an import already wrote into
   * client stay in that object.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  {
    Response=false;
    cancel();
  }

  /**
   * Closing the window frame counts as Abandon.
   */
  private void this_windowClosing(WindowEvent e)
  {
    Response=false;
    cancel();
  }

  private void this_windowOpened(WindowEvent e)
  {

  }

  /**
   * Target of the denomination field's action event (Enter); it has no body, so Enter in that
   * field triggers nothing here.
   */
  private void jTextField1_actionPerformed(ActionEvent e)
  {

  }

  /**
   * Each mode toggle handler marks its button chosen and passes it to toggleGroup, the same pair
   * of calls setClient uses when loading a mode; the handlers below differ only in the button.
   */
  private void jToggleButton1_actionPerformed(ActionEvent e)
  {
    jToggleButton1.setChoose(true);
    toggleGroup.setMutualExclusionSelected(jToggleButton1);
  }

  private void jToggleButton2_actionPerformed(ActionEvent e)
  {
    jToggleButton2.setChoose(true);
    toggleGroup.setMutualExclusionSelected(jToggleButton2);
  }

  private void jToggleButton3_actionPerformed(ActionEvent e)
  {
    jToggleButton3.setChoose(true);
    toggleGroup.setMutualExclusionSelected(jToggleButton3);
  }

  private void jToggleButton4_actionPerformed(ActionEvent e)
  {
    jToggleButton4.setChoose(true);
    toggleGroup.setMutualExclusionSelected(jToggleButton4);
  }

  private void jToggleButton5_actionPerformed(ActionEvent e)
  {
    jToggleButton5.setChoose(true);
    toggleGroup.setMutualExclusionSelected(jToggleButton5);
  }

  private void jToggleButton6_actionPerformed(ActionEvent e)
  {
    jToggleButton6.setChoose(true);
    toggleGroup.setMutualExclusionSelected(jToggleButton6);
  }

  private void jToggleButton7_actionPerformed(ActionEvent e)
  {
    jToggleButton7.setChoose(true);
    toggleGroup.setMutualExclusionSelected(jToggleButton7);
  }

  /**
   * Fills client from the ExpressClient buffer and redraws the form through setClient. The rate
   * and parent id are not copied, so the parent selection survives and the old rate decides the
   * mode when the pasted expression matches none of the known ones.
   */
  private void jButton2_actionPerformed(ActionEvent e)
  {
    ExpressClient tc = new ExpressClient();
    tc.load();
    client.setDenomination(tc.getDenomination());
    client.setAdresse(tc.getAdresse());
    client.setCodepostal(tc.getCodepostal());
    client.setLocalite(tc.getLocalite());
    client.setPays(tc.getPays());
    client.setTelephone1(tc.getTelephone1());
    client.setTelephone2(tc.getTelephone2());
    client.setFax(tc.getFax());
    client.setEmail(tc.getEmail());
    client.setTva(tc.getTva());
    client.setExprTVA(tc.getExprTVA());
    client.setContact(tc.getContact());
    client.setAdresseLivr(tc.getAdresseLivr());
    client.setCodepostalLivr(tc.getCodepostalLivr());
    client.setLocaliteLivr(tc.getLocaliteLivr());
    client.setPaysLivr(tc.getPaysLivr());
    client.setLivraisonAdr(tc.isLivraisonAdr());
    client.setComment(tc.getComment());
    setClient(client);
  }

  /**
   * The top tab buttons switch jCardPanel between the scrolled form and the memo;
   * jCardPanel_stateChanged then sets which button looks selected.
   */
  private void jButton3_actionPerformed(ActionEvent e)
  {
    jCardPanel.setSelectedComponent(jScrollPane1);
  }

  private void jButton4_actionPerformed(ActionEvent e)
  {
    jCardPanel.setSelectedComponent(jPanel15);
  }

  /**
   * The address tab buttons switch jCardPanel2 by component; the componentShown handlers below
   * update their selected look.
   */
  private void jButton5_actionPerformed(ActionEvent e)
  {
    jCardPanel2.setSelectedComponent(jPanel18);
  }

  private void jButton6_actionPerformed(ActionEvent e)
  {
    jCardPanel2.setSelectedComponent(jPanel21);

  }

  /**
   * Keeps the address tab buttons in step with the shown card, whether it changed through a button
   * or through setClient.
   */
  private void jPanel18_componentShown(ComponentEvent e)
  {
    jButton5.setSelected(true);
    jButton6.setSelected(false);
  }

  private void jPanel21_componentShown(ComponentEvent e)
  {
    jButton5.setSelected(false);
    jButton6.setSelected(true);
  }

  /**
   * The choice goes through toggleGroup2 and then checkLivraison, so the delivery fields' enabled
   * state follows the click at once.
   */
  private void jButton7_actionPerformed(ActionEvent e)
  {
    jButton7.setChoose(true);
    toggleGroup2.setMutualExclusionSelected(jButton7);
    checkLivraison();
  }

  private void jButton8_actionPerformed(ActionEvent e)
  {
    jButton8.setChoose(true);
    toggleGroup2.setMutualExclusionSelected(jButton8);
    checkLivraison();
  }

  /**
   * Shows jLabel1 when another client, compared by id, already has this number, and hides it
   * otherwise. The number is cleaned by Client.cleanupTVA first, and an empty result hides the
   * warning without scanning. The scan compares it with each other client's stored getTva() text
   * and stops at the first match. It reads client.getId(), so client must already be set.
   */
  private void check_doublon_tva(String tva)
  {
    String tva_c=Client.cleanupTVA(tva);
    if(tva_c.length()>0)
    {
    for(int i=0; i<PZ.clients.size(); i++)
    {
      Client tmpc=PZ.clients.getClient(i);
      if((tmpc.getId()!=client.getId())
          && (tva_c.equals(tmpc.getTva())) )
      {
      jLabel1.setVisible(true);
      return;
      }
    }
    }
    jLabel1.setVisible(false);
  }

  /**
   * Normalises the VAT number on focus loss, only outside TPS mode and when Options.codeLocTVA is
   * not CH. The upper-cased text is cleaned with mask; if more than three characters remain, the
   * first two are an ISO code, and when Options.isoToPays knows it, the field becomes the code
   * plus the rest filtered through mask2, which lacks '-', e.g. 'BE-0123-456' becomes 'BE0123456'.
   */
  private void jTextField6_focusLost(FocusEvent e)
  {
    if (!Options.mTVA.equalsIgnoreCase("TPS")
        && !Options.codeLocTVA.equals("CH"))
    {
      String iso = "";
      String mask = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
      String src = Options.cleanupStr(jTextField6.getText().toUpperCase().trim(), mask);
      String xpays="";
      if (src.length() > 3)
      {
        iso = src.substring(0, 2).toUpperCase();
        if (mask.indexOf(src.charAt(2)) >= 0)
        {
          xpays=Options.isoToPays(iso);
          if (xpays.length() > 0)
          {
            String mask2 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            String src2 = Options.cleanupStr(src.substring(2, src.length()), mask2);
            jTextField6.setText(iso + src2);
          }
        }
      }
      // The duplicate check runs on the text as rewritten above.
      check_doublon_tva(jTextField6.getText());
      // The country is filled only when its field is empty and the prefix named a country; the
      // intracommunity mode is then chosen when the code differs from Options.codeLocTVA and
      // Options.isIamIntracom accepts it.
      if(jTextField5.getText().trim().length()==0 && xpays.length()>0)
      {
      jTextField5.setText(xpays);
      if (iso.compareTo(Options.codeLocTVA) != 0 && Options.isIamIntracom(iso))
      {
      jToggleButton1.setChoose(true);
      toggleGroup.setMutualExclusionSelected(jToggleButton1);
      }
      }
      // Focus moves on to the address field after every focus loss handled in this branch.
      jTextField2.grabFocus();
    }
  }

  /**
   * Completes the principal address from earlier clients, only while the locality is empty: the
   * postcode is upper-cased and written back, PZ.clients.findLocalite supplies a locality, and if
   * one is found and the country is empty, PZ.clients.findPays supplies the country for that
   * postcode and locality. A filled locality is never overwritten.
   */
  private void jTextField3_focusLost(FocusEvent e)
  {
    if(jTextField4.getText().trim().length()==0)
    {
    String xcp=jTextField3.getText().trim().toUpperCase();
    jTextField3.setText(xcp);
    String xlocalite=PZ.clients.findLocalite(xcp);
    if(xlocalite.trim().length()>0)
    {
    jTextField4.setText(xlocalite.trim());
    if(jTextField5.getText().trim().length()==0)
    {
        String xpays=PZ.clients.findPays(xcp,xlocalite);
        jTextField5.setText(xpays.trim());
    }
    }
    }

  }

  /**
   * Same completion for the delivery address: postcode jTextField13, locality jTextField15,
   * country jTextField14.
   */
  private void jTextField13_focusLost(FocusEvent e)
  {
    if(jTextField15.getText().trim().length()==0)
    {
    String xcp=jTextField13.getText().trim().toUpperCase();
    jTextField13.setText(xcp);
    String xlocalite=PZ.clients.findLocalite(xcp);
    if(xlocalite.trim().length()>0)
    {
    jTextField15.setText(xlocalite.trim());
    if(jTextField14.getText().trim().length()==0)
    {
        String xpays=PZ.clients.findPays(xcp,xlocalite);
        jTextField14.setText(xpays.trim());
    }
    }
    }

  }

  /**
   * Imports a .vcf file chosen in a native FileDialog; a cancelled dialog gives a null file name,
   * turned into '' so nothing happens. The file is decoded by PZ.autodecode and parsed by VCard
   * into a temporary Client, from which only denomination, e-mail, address, postcode, locality,
   * country, first phone and fax are copied; other fields keep their values.
   */
  private void jButton9_actionPerformed(ActionEvent e)
  {
    String fname="";
    FileDialog fdial = new FileDialog(PZ.application,"Importer VCard...",
                                      FileDialog.LOAD);
    fdial.setFile("*.vcf");
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    if(fln==null) fln="";
    if(fln.length()>0)
    {
      fname=drn.concat(fln);
      try
    {
      RandomAccessFile rf = new RandomAccessFile(fname,"r");
      long fsize = rf.length();
      // The whole file is read into one array before any field of client changes, so an
      // IOException while reading leaves the client as it was.
      byte[] TotalBuffer = new byte[(int)fsize];
      rf.readFully(TotalBuffer);
      rf.close();
      VCard vcard = new VCard();
      Client tmpClient = vcard.parse(PZ.autodecode(TotalBuffer));
      client.setDenomination(tmpClient.getDenomination());
      client.setEmail(tmpClient.getEmail());
      client.setAdresse(tmpClient.getAdresse());
      client.setCodepostal(tmpClient.getCodepostal());
      client.setLocalite(tmpClient.getLocalite());
      client.setPays(tmpClient.getPays());
      client.setTelephone1(tmpClient.getTelephone1());
      client.setFax(tmpClient.getFax());
      // The form is redrawn from the updated object before the user is asked to check the imported
      // data.
      setClient(client);
      MsgBox.ok(PZ.application,
            "Importer VCard...",
            "OptionPane.informationIcon",
            "<html>La VCard a \u00e9t\u00e9 import\u00e9e.<br><br>Veuillez toutefois v\u00e9rifier les donn\u00e9es import\u00e9es avant d'enregistrer.</html>",
            "Continuer");
    }
    catch (IOException ex)
    {
    ex.printStackTrace();
    System.out.println("IOException error... Loading TXT File.");
    MsgBox.ok(PZ.application,
              "Importer...",
              "OptionPane.errorIcon",
              "Probl\u00e8me lors de l'ouverture du fichier.",
              "Abandonner");
    }
    }
  }

  /**
   * Forwards jCardPanel's change events to jCardPanel_stateChanged; like the other adapter
   * classes, it holds the dialog and forwards its one callback to a private handler.
   */
  private class ClientDialog_jCardPanel_changeAdapter
      implements ChangeListener
{
  private ClientDialog adaptee;

  ClientDialog_jCardPanel_changeAdapter(ClientDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e)
  {
    adaptee.jCardPanel_stateChanged(e);
  }
}

  /**
   * Any card other than the scrolled form counts as the memo, so the memo tab button is selected
   * whenever the form is not shown.
   */
  private void jCardPanel_stateChanged(ChangeEvent e)
  {
    if(jCardPanel.getSelectedComponent()!=jScrollPane1)
    {
    jButton3.setSelected(false);
    jButton4.setSelected(true);
    }
    else
    {
    jButton3.setSelected(true);
    jButton4.setSelected(false);
    }
  }

  /**
   * Returns the first two characters of the cleaned VAT text when more than three remain, else ''.
   * It repeats the parsing of jTextField6_focusLost without rewriting the field, so the check uses
   * the field's current text.
   */
  private String getISO()
  {
    String iso = "";
    String mask = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String src = Options.cleanupStr(jTextField6.getText().toUpperCase().trim(), mask);
    if (src.length() > 3)
    {
      iso = src.substring(0, 2).toUpperCase();
     }
    return iso;
  }

  /**
   * Returns the part after the two-character prefix with every character outside mask2 removed,
   * e.g. 'BE-0123-456' gives '0123456'; three or fewer cleaned characters give ''.
   */
  private String getVAT()
  {
    String vat = "";
    String mask = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String mask2 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String src = Options.cleanupStr(jTextField6.getText().toUpperCase().trim(), mask);
    if (src.length() > 3)
    {
      vat = src.substring(2, src.length()).toUpperCase();
    }
    String tmp="";
    for(int i=0; i<vat.length(); i++)
      if(mask2.indexOf(vat.charAt(i))>=0)
        tmp+=vat.charAt(i);
    vat=tmp;
    return vat;
  }

  /**
   * Online VAT check. A prefix that is not exactly two characters is reported as malformed, and
   * one unknown to Options.isoToPays as an invalid country code. Otherwise a SOAP checkVat request
   * with code and number is posted to the public VIES service through XmlGet, and the first valid
   * element of the reply decides the message.
   */
  private void checkTVA_actionPerformed(ActionEvent e)
  {
    String country=getISO();
    String vat=getVAT();
    if(country.length()==2)
    {
    if(Options.isoToPays(country).length()>0)
    {
    XmlGet xget = new XmlGet();
    // Connect and read timeouts handed to XmlGet, 5000 and 20000.
    xget.setConnectTimeOut(5000);
    xget.setReadTimeOut(20000);
    String wsdl="http://ec.europa.eu/taxation_customs/vies/services/checkVatService";
StringBuilder request = new StringBuilder()
.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
.append("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns1=\"urn:ec.europa.eu:taxud:vies:services:checkVat:types\">")
.append("<SOAP-ENV:Body>")
.append("<ns1:checkVat>")
.append("<ns1:countryCode>").append(country).append("</ns1:countryCode>")
.append("<ns1:vatNumber>").append(vat).append("</ns1:vatNumber>")
.append("</ns1:checkVat>")
.append("</SOAP-ENV:Body>")
.append("</SOAP-ENV:Envelope>");
    // Headers for a SOAP 1.1 call: an XML content type and a SOAPAction header holding an empty
    // quoted string.
    Hashtable headers = new Hashtable();
    headers.put("Content-Type", "text/xml; charset=utf-8");
    headers.put("SOAPAction", "\"\"");
    try
    {
      // The body is encoded as UTF-8; a false result from postDocument is logged through BLog and
      // reported as a server problem in the else branch.
      if(xget.postDocument(wsdl, request.toString().getBytes("utf8"), headers,true))
      {
        try
        {
          // The number counts as valid when the first valid element's text contains 'true',
          // ignoring case; a reply without that element makes item(0) null and the chain throws,
          // which the catch below reports as a server problem.
          if(xget.document.getElementsByTagName("valid").item(0).
             getFirstChild().getNodeValue().toLowerCase().indexOf("true")>=0)
          {
        MsgBox.ok(PZ.application,
                  "V\u00e9rification TVA...",
                  "OptionPane.informationIcon",
                  "<html><p>"
                +"Le num\u00e9ro de TVA europ\u00e9en du client:<br><br>"
                +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b>" + country + vat + "</b><br><br>"
                +"est valide<sup>*</sup>."
                +"</p>"
                +"<p><br><br>"
                +"<small><sup>*</sup> Service en ligne consult\u00e9: europa.eu/taxation_customs/vies.</small>"
                +"</p></html>",
                  "Continuer");
          // A valid number from another member country, as accepted by Options.isIamIntracom,
          // switches to intracommunity after a notice unless that mode is already chosen; a number
          // from Options.codeLocTVA leaves the mode alone.
          if(!country.toUpperCase().equals(Options.codeLocTVA.toUpperCase())
             && Options.isIamIntracom(country)
             && !jToggleButton1.isChoose())
          {
          MsgBox.ok(PZ.application,
                    "V\u00e9rification TVA...",
                    "OptionPane.informationIcon",
                    "<html>Le num\u00e9ro de TVA europ\u00e9en de ce client est valide."
                   +" Il est donc pr\u00e9f\u00e9rable d'appliquer"
                   +" le mode TVA intracommunautaire par d\u00e9faut."
            +"<br><br>"
            +"Toutefois, si vous ne souhaitez pas utiliser ce mode, vous pouvez en s\u00e9lectionner un autre."
            +"</html>",
                    "Continuer");
          jToggleButton1.setChoose(true);
          toggleGroup.setMutualExclusionSelected(jToggleButton1);
          }
          }
          else
          {
        MsgBox.ok(PZ.application,
                  "V\u00e9rification TVA...",
                  "OptionPane.warningIcon",
                  "<html><p>"
                +"Le num\u00e9ro de TVA europ\u00e9en du client:<br><br>"
                +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b>" + country + vat + "</b><br><br>"
                +"<u>n'est pas</u> valide<sup>*</sup>."
                +"</p>"
                +"<p><br><br>"
                +"<small><sup>*</sup> Service en ligne consult\u00e9: europa.eu/taxation_customs/vies.</small>"
                +"</p></html>",
                  "Continuer");
          }
        }
        catch(Exception ex)
        {
          ex.printStackTrace();
          MsgBox.ok(PZ.application,
                    "V\u00e9rification TVA...",
                    "OptionPane.errorIcon",
                    "<html>Probl\u00e8me lors de"
                   +" l'interrogation du serveur ec.europa.eu/taxation_customs/vies.</html>",
                    "Abandonner");
        }
      }
      else
      {
        BLog.warn("Lecture du fichier XML ou acces au serveur: " + wsdl);
        MsgBox.ok(PZ.application,
                  "V\u00e9rification TVA...",
                  "OptionPane.errorIcon",
                  "<html>Probl\u00e8me lors de"
                 +" l'interrogation du serveur ec.europa.eu/taxation_customs/vies.</html>",
                  "Abandonner");
      }
    }
    catch(Exception ex2)
    {
      // Failures of the encoding or of the post itself end here, with the same message as a false
      // postDocument result.
      ex2.printStackTrace();
      MsgBox.ok(PZ.application,
                "V\u00e9rification TVA...",
                "OptionPane.errorIcon",
                "<html>Probl\u00e8me lors de"
               +" l'interrogation du serveur ec.europa.eu/taxation_customs/vies.</html>",
                "Abandonner");
    }
    }
    else
    {
      MsgBox.ok(PZ.application,
                "V\u00e9rification TVA...",
                "OptionPane.warningIcon",
                "<html>Le code ISO du pays associ\u00e9 \u00e0"
               +" ce num\u00e9ro de TVA ne semble pas valable.</html>",
                "Abandonner");
    }
    }
    else
    {
      MsgBox.ok(PZ.application,
                "V\u00e9rification TVA...",
                "OptionPane.warningIcon",
                "<html>Num\u00e9ro de TVA malform\u00e9.</html>",
                "Abandonner");
    }
  }

  /**
   * Read after the dialog closes: true means the Client now holds the saved form values.
   */
  public boolean hasResponse()
  {
  return Response;
  }

  /**
   * This imports a model file stored as XML Properties. The client is reloaded only when
   * fromModelProps accepts the content. The stream is closed on every path, including when
   * loading throws.
   */
  void jButton9a_actionPerformed(ActionEvent e)
  {
    String fname="";
    FileDialog fdial = new FileDialog(PZ.application,"Importer MCLTX...",
                                      FileDialog.LOAD);
    // Starts in PZ.homeDir and proposes *.mcltx; as with the VCard import, a cancelled dialog
    // gives a null name and nothing happens.
    fdial.setDirectory(PZ.homeDir);
    fdial.setFile("*.mcltx");
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    if(fln==null) fln="";
    if(fln.length()>0)
    {
      fname=drn.concat(fln);
      try
    {
      Properties s=new Properties();
      FileInputStream rf = new FileInputStream(fname);
      try
      {
      s.loadFromXML(rf);
      }
      finally
      {
      rf.close();
      }
      // fromModelProps is called on the edited client itself; on false, the message asks the user
      // to check the file version.
      if(client.fromModelProps(s))
      {
      setClient(client);
      MsgBox.ok(PZ.application,
            "Importer MCLTX...",
            "OptionPane.informationIcon",
            "<html>Le fichier MCLTX a \u00e9t\u00e9 import\u00e9."
           +"<br><br>Veuillez toutefois v\u00e9rifier les donn\u00e9es import\u00e9es avant d'enregistrer.</html>",
            "Continuer");
      }
      else
      MsgBox.ok(PZ.application,
                "Importer...",
                "OptionPane.errorIcon",
                "Probl\u00e8me lors de l'importantion du fichier.\n\nV\u00e9rifier la version de fichier utilis\u00e9...",
                "Abandonner");
    }
    catch (IOException ex)
    {
    // InvalidPropertiesFormatException from a malformed file is an IOException, so it reaches the
    // same message as a failure to open the file.
    ex.printStackTrace();
    System.out.println("IOException error... Loading MCLTX File.");
    MsgBox.ok(PZ.application,
              "Importer...",
              "OptionPane.errorIcon",
              "Probl\u00e8me lors de l'ouverture du fichier.",
              "Abandonner");
    }
    }
  }

  /**
   * Action adapter for Save; each adapter class below holds the dialog and forwards its single
   * callback to the matching private handler, which it can call because it is nested in the
   * dialog.
   */
  private class ClientDialog_button1_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_button1_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.button1_actionPerformed(e);
    }
  }

  private class ClientDialog_jButton1_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jButton1_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  /**
   * Forwards window closing, handled like Abandon, and window opening, whose handler has no body.
   */
  private class ClientDialog_this_windowAdapter
      extends WindowAdapter
  {
    ClientDialog adaptee;

    ClientDialog_this_windowAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e)
    {
      adaptee.this_windowClosing(e);
    }

    public void windowOpened(WindowEvent e)
    {
      adaptee.this_windowOpened(e);
    }
  }

  private class ClientDialog_jTextField1_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jTextField1_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jTextField1_actionPerformed(e);
    }
  }

  /**
   * The mode toggle adapters forward to handlers that all make the same two calls; the fourth-rate
   * toggle has no adapter class here because jbInit wires it with an anonymous listener.
   */
  private class ClientDialog_jToggleButton1_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jToggleButton1_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jToggleButton1_actionPerformed(e);
    }
  }

  private class ClientDialog_jToggleButton2_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jToggleButton2_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jToggleButton2_actionPerformed(e);
    }
  }

  private class ClientDialog_jToggleButton3_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jToggleButton3_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jToggleButton3_actionPerformed(e);
    }
  }

  private class ClientDialog_jToggleButton4_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jToggleButton4_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jToggleButton4_actionPerformed(e);
    }
  }

  private class ClientDialog_jToggleButton5_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jToggleButton5_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jToggleButton5_actionPerformed(e);
    }
  }

  private class ClientDialog_jToggleButton6_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jToggleButton6_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jToggleButton6_actionPerformed(e);
    }
  }

  private class ClientDialog_jButton2_actionAdapter
      implements ActionListener
  {
    private ClientDialog adaptee;

    ClientDialog_jButton2_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton2_actionPerformed(e);
    }
  }

  private class ClientDialog_jButton3_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jButton3_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton3_actionPerformed(e);
    }
  }

  private class ClientDialog_jButton4_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jButton4_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton4_actionPerformed(e);
    }
  }

  private class ClientDialog_jButton5_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jButton5_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton5_actionPerformed(e);
    }
  }

  private class ClientDialog_jButton6_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jButton6_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton6_actionPerformed(e);
    }
  }

  /**
   * componentShown adapters for the two address cards; they keep the address tab buttons' selected
   * state in step with jCardPanel2.
   */
  private class ClientDialog_jPanel18_componentAdapter
      extends ComponentAdapter
  {
    ClientDialog adaptee;

    ClientDialog_jPanel18_componentAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e)
    {
      adaptee.jPanel18_componentShown(e);
    }
  }

  private class ClientDialog_jPanel21_componentAdapter
      extends ComponentAdapter
  {
    ClientDialog adaptee;

    ClientDialog_jPanel21_componentAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e)
    {
      adaptee.jPanel21_componentShown(e);
    }
  }

  private class ClientDialog_jButton7_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jButton7_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton7_actionPerformed(e);
    }
  }

  private class ClientDialog_jButton8_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jButton8_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton8_actionPerformed(e);
    }
  }

  /**
   * Focus-lost adapters for the VAT number and both postcode fields; each completion runs when
   * focus leaves the field, not while typing.
   */
  private class ClientDialog_jTextField6_focusAdapter
      extends FocusAdapter
  {
    ClientDialog adaptee;

    ClientDialog_jTextField6_focusAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void focusLost(FocusEvent e)
    {
      adaptee.jTextField6_focusLost(e);
    }
  }

  private class ClientDialog_jTextField3_focusAdapter
      extends FocusAdapter
  {
    ClientDialog adaptee;

    ClientDialog_jTextField3_focusAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void focusLost(FocusEvent e)
    {
      adaptee.jTextField3_focusLost(e);
    }
  }

  private class ClientDialog_jTextField13_focusAdapter
      extends FocusAdapter
  {
    ClientDialog adaptee;

    ClientDialog_jTextField13_focusAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void focusLost(FocusEvent e)
    {
      adaptee.jTextField13_focusLost(e);
    }
  }

  private class ClientDialog_jButton9_actionAdapter
      implements ActionListener
  {
    ClientDialog adaptee;

    ClientDialog_jButton9_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton9_actionPerformed(e);
    }
  }

  /**
   * Forwards the check button to checkTVA_actionPerformed; the request runs inside that handler,
   * so the dialog waits for the reply within the XmlGet timeouts.
   */
  private class ClientDialog_checkTVA_actionAdapter
      implements ActionListener
  {
    private ClientDialog adaptee;

    ClientDialog_checkTVA_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.checkTVA_actionPerformed(e);
    }
  }

  /**
   * Forwards the MCLTX import button to jButton9a_actionPerformed, the last of the button
   * handlers.
   */
  private class ClientDialog_jButton9a_actionAdapter
      implements ActionListener
  {
    private ClientDialog adaptee;

    ClientDialog_jButton9a_actionAdapter(ClientDialog adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.jButton9a_actionPerformed(e);
    }
  }
}
