/*
 * Shows and edits the detail lines of a billing document (UIFacture) in a table grid split across
 * up to six VAT tabs ("volets"), each with its own rate, label and rows. commit(docUI) binds the
 * document and syncs the tab buttons, the HT/TTC toggles and the totals widget; setSelectedVolet
 * copies the chosen tab's details into the grid and blanks the other rows. Table edits arrive as
 * property-change events, are normalised per column (date, reference lookup, discount), then
 * refreshDocUI writes every grid row back into the selected tab and recalculates amounts. Popup
 * menus on each tab's arrow button and on the "+" button relabel, reorder, remove or append tabs.
 * docUI is null until commit runs, and the menu handlers dereference it unchecked.
 */
package evdalor;

import evdalor.lnf.ClearPanel;
import evdalor.ui.SmallAssist;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * A JPanel with four regions: the tab bar and HT/TTC toggles on top, the scrolling grid in the
 * center, row controls on the east, and the help text plus per-tab totals on the south.
 */
public class BeDocPanel extends JPanel {

  
  
  
  /**
   * Syncs the grid's column print flags with Options and the document type, then picks the help
   * message from the current selection and enables the row controls only when a row is selected;
   * smallAssist1.commit() runs last, after either branch has set the message.
   */
  public void applyModificationView(){
    if(docUI!=null){
      
      // Print flags are refreshed only once a document is bound, because the price and amount
      // rules below read docUI's type.
      jTable.dateCR.getCellContext().setPrinted(Options.prn_dateCol);
      jTable.refCR.getCellContext().setPrinted(Options.prn_refCol);
      jTable.remiseCR.getCellContext().setPrinted(Options.prn_remiseCol);
      // Example: a TYPE_LIVRAISON document with prn_prixInLivraison false gives false || false, so
      // price and amount are not printed; any other document type gives true whatever the option
      // says.
      jTable.prixCR.getCellContext().setPrinted(docUI.getDocType()!=Facture.TYPE_LIVRAISON || Options.prn_prixInLivraison);
      jTable.montantCR.getCellContext().setPrinted(docUI.getDocType()!=Facture.TYPE_LIVRAISON || Options.prn_prixInLivraison);
      
    }
    // getSelectedRow() returns -1 when no row is selected, which also disables the row controls.
    if(jTable.getSelectedRow()<0)
      {smallAssist1.setMessage("Cliquez dans la grille ci-dessus pour sélectionner un article à éditer.");
       jTableFactCtrls.setEnabled(false);}
    else 
      {_setSmallAssistMsgFromFactColumns_(jTable.getSelectedColumn(),smallAssist1); 
       jTableFactCtrls.setEnabled(true);}
    smallAssist1.commit();
  }


  /**
   * Maps a grid column index to its help text; cases 0 to 5 follow the CNAMES order (Date, Ref,
   * Description, Prix, Quant, Remise), while 6 and any other value, including -1 for no selected
   * column, fall to the amount text. The messages embed <b> and &nbsp; markup.
   */
  private static final 
     void _setSmallAssistMsgFromFactColumns_(int cols,SmallAssist sa) {
        switch(cols)
          { case  0: sa.setMessage("Saisissez une date de la forme J/MM/AAAA puis pressez la touche <b>[TAB]</b> pour passer à la cellule suivante.");
            break;
           case  1: sa.setMessage("Code de référence d'un article à ajouter automatiquement. Pour rechercher un article  mot clé introduisez le caractère '<b>?</b>' puis pressez la touche <b>[TAB]</b>.");
            break;
           case  2: sa.setMessage("La désignation. Vous pouvez commencer à saisir votre texte. Dans l'éditeur, vous pourrez valider ou abandonner votre saisie.");
            break;
           case  3: sa.setMessage("Indiquez le prix unitaire de l'article.");
            break;
           case  4: sa.setMessage("Indiquez la quantité.");
            break;
           case  5: sa.setMessage("Editez la remise à appliquer sur l'article (ajoutez '%' pour indiquer un pourcentage).");
            break;
           default: sa.setMessage("Montant total pour cet article: PU&nbsp;x&nbsp;Qut&nbsp;-&nbsp;Remise.");
            break;
          }
     
  }                     
                


	/**
	 * Column headers; their count fixes the second dimension of factDatas, and their order is the
	 * column numbering used everywhere below (0 date, 1 reference, 2 description, 3 unit price, 4
	 * quantity, 5 discount, 6 amount).
	 */
	private static 
  final String[] CNAMES = {"Date","Ref","Description","Prix","Quant","Remise","Montant"};
	
  /**
   * Backing array for the grid with at least 131 rows: Options.maxDetails 50 gives 131 rows, 200
   * gives 200. The row count bounds how many details one tab can show and how far
   * composite-article expansion can add rows. Marked transient, so it is skipped by serialization.
   */
  private 
  transient 
  Object[][] factDatas = new Object[Options.maxDetails<131 ? 131 : Options.maxDetails][CNAMES.length];
  
  
	/**
	 * The grid, built over factDatas; its renderers (dateCR, refCR and so on) carry the print
	 * flags set in applyModificationView.
	 */
	private JTableFact jTable = new JTableFact(factDatas,CNAMES);
  /**
   * Row controls bound to the grid, placed in rightPanel and enabled only while a row is selected.
   */
  private MyTableCtrls jTableFactCtrls = new MyJTableCtrls(jTable);
	private BorderLayout borderLayout1 = new BorderLayout();
	private ClearPanel topPanel = new ClearPanel();
	private ClearPanel bottomPanel = new ClearPanel();
	private ClearPanel rightPanel = new ClearPanel();
	private JScrollPane scrollPane = new JScrollPane();
	
  
	/**
	 * Each tab is a pair: this label button (vButtons_A) and an arrow button (vButtons_B).
	 * Overriding setSelected mirrors the label's selection state onto its arrow, so both halves
	 * always look selected together; the arrow field is read when setSelected runs, which in
	 * jbInit is after every field initializer has finished.
	 */
	private BeSelectorButton volet1Button = new BeSelectorButton(){
    public void setSelected(boolean selected){
      super.setSelected(selected);
      volet1Button2.setSelected(selected);
    }
  }
	;
	
  /**
   * Arrow half of tab 1; its action opens menu1 for this tab instead of selecting it.
   */
  private BeSelectorButton volet1Button2 = new BeSelectorButton();

  
	/**
	 * Same label/arrow pairing for tab 2.
	 */
	private BeSelectorButton volet2Button = new BeSelectorButton(){
    public void setSelected(boolean selected){
      super.setSelected(selected);
      volet2Button2.setSelected(selected);
    }
  }
	;
  private BeSelectorButton volet2Button2 = new BeSelectorButton();

  
	/**
	 * Same label/arrow pairing for tab 3.
	 */
	private BeSelectorButton volet3Button = new BeSelectorButton(){
    public void setSelected(boolean selected){
      super.setSelected(selected);
      volet3Button2.setSelected(selected);
    }
  }
	;
  private BeSelectorButton volet3Button2 = new BeSelectorButton();

  
	/**
	 * Same label/arrow pairing for tab 4.
	 */
	private BeSelectorButton volet4Button = new BeSelectorButton(){
    public void setSelected(boolean selected){
      super.setSelected(selected);
      volet4Button2.setSelected(selected);
    }
  }
	;
  private BeSelectorButton volet4Button2 = new BeSelectorButton();

  
	/**
	 * Same label/arrow pairing for tab 5.
	 */
	private BeSelectorButton volet5Button = new BeSelectorButton(){
    public void setSelected(boolean selected){
      super.setSelected(selected);
      volet5Button2.setSelected(selected);
    }
	};
  private BeSelectorButton volet5Button2 = new BeSelectorButton();

	/**
	 * Same label/arrow pairing for tab 6.
	 */
	private BeSelectorButton volet6Button = new BeSelectorButton(){
    public void  setSelected(boolean selected){
      super.setSelected(selected);
      volet6Button2.setSelected(selected);
    }
  }
	;
  private BeSelectorButton volet6Button2 = new BeSelectorButton();

  
  /**
   * Index i in both arrays is tab i (0 to 5); commit and setSelectedVolet index them by tab
   * number, so this order must match the add order in jPanel1 and the indexes passed by the volet
   * handlers.
   */
  private BeSelectorButton[] vButtons_A = new BeSelectorButton[]
    {volet1Button,volet2Button,volet3Button,volet4Button,volet5Button,volet6Button};
  private BeSelectorButton[] vButtons_B = new BeSelectorButton[]
    {volet1Button2,volet2Button2,volet3Button2,volet4Button2,volet5Button2,volet6Button2};


  /**
   * The "+" button that opens menu2 to append a tab; commit hides it once six tabs exist.
   */
  private BeSelectorButton volet_add_Button = new BeSelectorButton();

  
	
  private FlowLayout flowLayout1 = new FlowLayout();
	
  
  /**
   * Groups the six label buttons so the selection moves between them; arrow buttons are not
   * members and only follow through the setSelected overrides.
   */
  private
  transient BeButtonGroup voletGroup = new BeButtonGroup();
  
  
  
	
  /**
   * Caption placed above the HT/TTC toggles in jPanel2.
   */
  JLabel buttonOnTTC = new JLabel();
	
  private JPanel jPanel1 = new JPanel();
	private BorderLayout borderLayout2 = new BorderLayout();
	private SmallAssist smallAssist1 = new SmallAssist();
	
  private BorderLayout borderLayout3 = new BorderLayout();
	private BorderLayout borderLayout5 = new BorderLayout();
	/**
	 * Registered with montantsTVA through setGlassPanel and also added as its center child in
	 * jbInit.
	 */
	private BeCanvasGlassPanel montantsTVA_glass = new BeCanvasGlassPanel();
	/**
	 * Per-tab totals widget; commit, setSelectedVolet and reset keep it in step with the grid.
	 */
	private MW_MontantsTVA montantsTVA = new MW_MontantsTVA();
  /**
   * Per-tab menu shown from an arrow button: move the tab forward or back, change its rate in the
   * Modifier submenu, or delete it.
   */
  private JPopupMenu menu1 = new JPopupMenu();
  private JMenuItem menu1_Avancer = new JMenuItem();
  private JMenuItem menu1_Reculer = new JMenuItem();
  private JMenuItem menu1_Supprimer = new JMenuItem();
  private JMenu menu1_Modifier = new JMenu();
  private JMenuItem menu1_Intracom = new JMenuItem();
  private JMenuItem menu1_Cocontractant = new JMenuItem();
  private JMenuItem menu1_Exonerer = new JMenuItem();
  private JMenuItem menu1_TVA1 = new JMenuItem();
  private JMenuItem menu1_TVA2 = new JMenuItem();
  private JMenuItem menu1_TVA3 = new JMenuItem();
  /**
   * Menu shown from the "+" button; each item appends a new tab with the chosen rate.
   */
  private JPopupMenu menu2 = new JPopupMenu();
  private JMenuItem menu2_Intracommunautaire = new JMenuItem();
  private JMenuItem menu2_Cocontractant = new JMenuItem();
  private JMenuItem menu2_Exonere = new JMenuItem();
  private JMenuItem menu2_TVA1 = new JMenuItem();
  private JMenuItem menu2_TVA2 = new JMenuItem();
  private JMenuItem menu2_TVA3 = new JMenuItem();
  private JPanel jPanel2 = new JPanel();
  private JPanel jPanel4 = new JPanel();
  private GridLayout gridLayout1 = new GridLayout();
  private ToggleOvalButton toggleHT = new ToggleOvalButton();
  private ToggleOvalButton toggleTTC = new ToggleOvalButton();
  private BorderLayout borderLayout4 = new BorderLayout();
  private JMenuItem menu1_TVA4 = new JMenuItem();
  private JMenuItem menu2_TVA4 = new JMenuItem();

  /**
   * Builds the component tree and wires every listener; all constructors reach it once through
   * _init_. The menu texts set here are replaced by _init_menu1_ and _init_menu2_ each time a menu
   * opens, so only the tab and toggle texts set here stay visible.
   */
  private void jbInit() throws Exception {
  
    this.setOpaque(false);
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(1007, 575));
    // Gives the grid a back reference to this panel.
    jTable.setMother(this);
    // Every property change on the grid, edits and focus changes alike, is routed to
    // jTable_propertyChange, which filters on the property name.
    jTable.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        jTable_propertyChange(e);
      }
    });
    topPanel.setLeftBorder(false);
    topPanel.setRightBorder(false);
    topPanel.setTopBorder(false);
    topPanel.setFillBG(false);
    topPanel.setAlpha(0);
    jPanel1.setLayout(flowLayout1);
    topPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 4, 4));
    topPanel.setLayout(borderLayout2);
    // The top strip keeps a fixed height of 35 while its width is unbounded.
    topPanel.setMaximumSize(new Dimension(32767, 35));
    topPanel.setMaximumSize(new Dimension(32767, 35));
    topPanel.setPreferredSize(new Dimension(32767, 35));
    bottomPanel.setLeftBorder(false);
    bottomPanel.setRightBorder(false);
    bottomPanel.setBottomBorder(false);
    bottomPanel.setAlpha(0);
    bottomPanel.setLayout(borderLayout3);
    bottomPanel.setMinimumSize(new Dimension(100, 90));
    bottomPanel.setPreferredSize(new Dimension(100, 90));
    bottomPanel.setBackground(new Color(247, 247, 247));
    rightPanel.setRightBorder(false);
    rightPanel.setBottomBorder(false);
    rightPanel.setTopBorder(false);
    rightPanel.setAlpha(0);
    rightPanel.setMaximumSize(new Dimension(36, 32767));
    rightPanel.setMinimumSize(new Dimension(36, 362));
    rightPanel.setPreferredSize(new Dimension(36, 362));
    rightPanel.setFillBG(false);
    scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    // The vertical bar is always shown, so the viewport width stays constant whether or not the
    // rows overflow.
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.getViewport().add(jTable, null);
    volet1Button.setText("TVA 1");
    volet1Button.setTagged(true);
    // Tab 1 starts selected, matching the initial selectedVolet of 0; its arrow is also set
    // selected so both halves agree from the start.
    volet1Button.setSelected(true);
    volet1Button.setRightConnected(true);
    volet1Button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          volet1Button_actionPerformed(e);
        }
      }
    );
    // The arrow half shows a down-pointing triangle and is joined visually to the label on its
    // left.
    volet1Button2.setText("\u25bc");
    volet1Button2.setTagged(false);
    volet1Button2.setLeftConnected(true);
    volet1Button2.setSelected(true);
    volet1Button2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        volet1Button2_actionPerformed(e);
      }
    });
    volet2Button.setText("TVA 2");
    volet2Button.setTagged(true);
    // Tabs 2 to 6 start unselected; commit later decides which of them are visible.
    volet2Button.setSelected(false);
    volet2Button.setRightConnected(true);
    volet2Button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          volet2Button_actionPerformed(e);
        }
      }
    );
    volet2Button2.setText("\u25bc");
    volet2Button2.setTagged(false);
    volet2Button2.setLeftConnected(true);
    volet2Button2.setSelected(false);
    volet2Button2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        volet2Button2_actionPerformed(e);
      }
    });
    volet3Button.setText("TVA 3");
    volet3Button.setTagged(true);
    volet3Button.setSelected(false);
    volet3Button.setRightConnected(true);
    volet3Button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          volet3Button_actionPerformed(e);
        }
      }
    );
    volet3Button2.setText("\u25bc");
    volet3Button2.setTagged(false);
    volet3Button2.setLeftConnected(true);
    volet3Button2.setSelected(false);
    volet3Button2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        volet3Button2_actionPerformed(e);
      }
    });
    volet4Button.setText("TVA 4");
    volet4Button.setTagged(true);
    volet4Button.setSelected(false);
    volet4Button.setRightConnected(true);
    volet4Button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          volet4Button_actionPerformed(e);
        }
      });
    volet4Button2.setText("\u25bc");
    volet4Button2.setTagged(false);
    volet4Button2.setLeftConnected(true);
    volet4Button2.setSelected(false);
    volet4Button2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        volet4Button2_actionPerformed(e);
      }
    });
    volet5Button.setText("TVA 5");
    volet5Button.setTagged(true);
    volet5Button.setSelected(false);
    volet5Button.setRightConnected(true);
    volet5Button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          volet5Button_actionPerformed(e);
        }
      });
    volet5Button2.setText("\u25bc");
    volet5Button2.setTagged(false);
    volet5Button2.setLeftConnected(true);
    volet5Button2.setSelected(false);
    volet5Button2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        volet5Button2_actionPerformed(e);
      }
    });
    volet6Button.setText("TVA 6");
    volet6Button.setTagged(true);
    volet6Button.setSelected(false);
    volet6Button.setRightConnected(true);
    volet6Button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          volet6Button_actionPerformed(e);
        }
      });
    volet6Button2.setText("\u25bc");
    volet6Button2.setTagged(false);
    volet6Button2.setLeftConnected(true);
    volet6Button2.setSelected(false);
    volet6Button2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        volet6Button2_actionPerformed(e);
      }
    });
    volet_add_Button.setText("+");
    volet_add_Button.setTagged(false);
    // The "+" button is drawn selected so it stands apart from the tab pairs.
    volet_add_Button.setSelected(true);
    volet_add_Button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          volet_add_Button_actionPerformed(e);
        }
      });
    voletGroup.add(volet1Button);
    voletGroup.add(volet2Button);
    voletGroup.add(volet3Button);
    voletGroup.add(volet4Button);
    voletGroup.add(volet5Button);
    voletGroup.add(volet6Button);
    // Puts the group in the same initial state as selectedVolet.
    voletGroup.select(volet1Button);
    // Left-aligned with no gaps, so each label/arrow pair renders as one joined control.
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    buttonOnTTC.setText("Saisie des montants");
    buttonOnTTC.setFont(new java.awt.Font("Dialog", 0, 10));
    buttonOnTTC.setHorizontalAlignment(SwingConstants.CENTER);
    buttonOnTTC.setHorizontalTextPosition(SwingConstants.CENTER);
    buttonOnTTC.setMaximumSize(new Dimension(98, 12));
    buttonOnTTC.setMinimumSize(new Dimension(98, 12));
    buttonOnTTC.setPreferredSize(new Dimension(98, 12));
    jPanel1.setOpaque(false);
    jPanel1.setMaximumSize(new Dimension(32767, 31));
    smallAssist1.setMinimumSize(new Dimension(240, 64));
    smallAssist1.setPreferredSize(new Dimension(240, 64));
    smallAssist1.setSize(new Dimension(2200, 64));
    smallAssist1.setRightBorder(true);
    smallAssist1.setTopBorder(true);
    menu2_TVA4.setText("Ajouter TVA 4");
    menu2_TVA4.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menu2_TVA4_actionPerformed(e);
      }
    });
    menu1_TVA4.setText("TVA 4 à %");
    menu1_TVA4.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menu1_TVA4_actionPerformed(e);
      }
    });
    // Exactly one of the two toggles is shown as chosen; commit sets both from
    // docUI.isFactureOnTTC().
    toggleTTC.setText("TTC");
    toggleTTC.setFont(new java.awt.Font("Dialog", 0, 10));
    toggleTTC.setLeftConnected(true);
    toggleTTC.setToolTipText("<html>Le prix des articles est introduit<br>'Toutes Taxes Comprises'</html>");
    toggleTTC.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    toggleTTC.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        toggleTTC_actionPerformed(e);
      }
    });
    toggleHT.setText("HT");
    toggleHT.setRightConnected(true);
    toggleHT.setFont(new java.awt.Font("Dialog", 0, 10));
    toggleHT.setToolTipText("<html>Le prix des articles est<br>introduit 'Hors Taxes'</html>");
    toggleHT.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    toggleHT.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        toggleHT_actionPerformed(e);
      }
    });
    menu2_TVA3.setText("Ajouter TVA 3");
    menu2_TVA3.setActionCommand("Ajouter TVA 3");
    menu2_TVA3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu2_TVA3_actionPerformed(can);
      }
    });
    jPanel2.setOpaque(false);
    jPanel2.setLayout(borderLayout4);
    jPanel2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jPanel2.setMinimumSize(new Dimension(98, 31));
    jPanel2.setPreferredSize(new Dimension(98, 31));
    jPanel2.setMaximumSize(new Dimension(32767, 31));
    jPanel4.setLayout(gridLayout1);
    jPanel4.setOpaque(false);
    // Two columns so HT and TTC sit side by side under the caption.
    gridLayout1.setColumns(2);
    menu2_TVA2.setText("Ajouter TVA 2");
    menu2_TVA2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu2_TVA2_actionPerformed(can);
      }
    });
    menu2_TVA1.setText("Ajouter TVA 1");
    menu2_TVA1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu2_TVA1_actionPerformed(can);
      }
    });
    menu2_Exonere.setText("Ajouter Exonéré");
    menu2_Exonere.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu2_Exonere_actionPerformed(can);
      }
    });
    menu2_Cocontractant.setText("Ajouter Cocontractant");
    menu2_Cocontractant.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu2_Cocontractant_actionPerformed(can);
      }
    });
    menu2.setLabel("Ajouter TVA");
    menu2_Intracommunautaire.setText("Ajouter Intracommunautaire");
    menu2_Intracommunautaire.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu2_Intracommunautaire_actionPerformed(can);
      }
    });
    menu1_TVA3.setText("TVA 3 à %");
    menu1_TVA3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu1_TVA3_actionPerformed(can);
      }
    });
    menu1_TVA2.setText("TVA 2 à %");
    menu1_TVA2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu1_TVA2_actionPerformed(can);
      }
    });
    menu1_TVA1.setText("TVA 1 à %");
    menu1_TVA1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu1_TVA1_actionPerformed(can);
      }
    });
    menu1_Exonerer.setText("Exonéré");
    menu1_Exonerer.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu1_Exonerer_actionPerformed(can);
      }
    });
    menu1_Cocontractant.setText("Cocontractant");
    menu1_Cocontractant.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu1_Cocontractant_actionPerformed(can);
      }
    });
    menu1_Modifier.setText("Modifier");
    menu1_Intracom.setText("Intracommunautaire");
    menu1_Intracom.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu1_Intracom_actionPerformed(can);
      }
    });
    menu1_Supprimer.setText("Supprimer");
    menu1_Supprimer.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu1_Supprimer_actionPerformed(can);
      }
    });
    menu1_Reculer.setText("Reculer");
    menu1_Reculer.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu1_Reculer_actionPerformed(can);
      }
    });
    menu1.setLabel("Selecteur TVA");
    menu1_Avancer.setText("Avancer");
    menu1_Avancer.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent can) {
        menu1_Avancer_actionPerformed(can);
      } 
    });
    // The add order fixes the left-to-right order: each tab's label then its arrow, with "+" last.
    jPanel1.add(volet1Button, null);
    jPanel1.add(volet1Button2, null);
    jPanel1.add(volet2Button, null);
    jPanel1.add(volet2Button2, null);
    jPanel1.add(volet3Button, null);
    jPanel1.add(volet3Button2, null);
    jPanel1.add(volet4Button, null);
    jPanel1.add(volet4Button2, null);
    jPanel1.add(volet5Button, null);
    jPanel1.add(volet5Button2, null);
    jPanel1.add(volet6Button, null);
    jPanel1.add(volet6Button2, null);
    jPanel1.add(volet_add_Button, null);
    jPanel2.add(buttonOnTTC, BorderLayout.NORTH);
    jPanel4.add(toggleHT, null);
    jPanel4.add(toggleTTC, null);
    jPanel2.add(jPanel4,  BorderLayout.CENTER);
    topPanel.add(jPanel2, BorderLayout.EAST);
    topPanel.add(jPanel1, BorderLayout.CENTER);
    // The east strip holds only the row controls.
    rightPanel.add(jTableFactCtrls, null);
    bottomPanel.add(smallAssist1,  BorderLayout.WEST);
    montantsTVA.setLayout(borderLayout5);
    montantsTVA.add(montantsTVA_glass,  BorderLayout.CENTER);
    montantsTVA.setGlassPanel(montantsTVA_glass);
    bottomPanel.add(montantsTVA,  BorderLayout.CENTER);
    // BorderLayout regions: tab bar north, help and totals south, row controls east, grid center.
    this.add(topPanel, BorderLayout.NORTH);
    this.add(bottomPanel, BorderLayout.SOUTH);
    this.add(rightPanel,  BorderLayout.EAST);
    this.add(scrollPane, BorderLayout.CENTER);
    // menu1 order: Avancer, Reculer, then the Modifier submenu, then Supprimer, with separators
    // between groups.
    menu1.add(menu1_Avancer);
    menu1.add(menu1_Reculer);
    menu1.addSeparator();
    menu1_Modifier.add(menu1_Intracom);
    menu1_Modifier.add(menu1_Cocontractant);
    menu1_Modifier.add(menu1_Exonerer);
    menu1_Modifier.addSeparator();
    menu1_Modifier.add(menu1_TVA1);
    menu1_Modifier.add(menu1_TVA2);
    menu1_Modifier.add(menu1_TVA3);
    menu1_Modifier.add(menu1_TVA4);
    menu1.add(menu1_Modifier);
    menu1.addSeparator();
    menu1.add(menu1_Supprimer);
    // menu2 mirrors menu1's Modifier submenu, but each item appends a tab instead of relabelling
    // one.
    menu2.add(menu2_Intracommunautaire);
    menu2.add(menu2_Cocontractant);
    menu2.add(menu2_Exonere);
    menu2.addSeparator();
    menu2.add(menu2_TVA1);
    menu2.add(menu2_TVA2);
    menu2.add(menu2_TVA3);
    menu2.add(menu2_TVA4);

  }
  
  /**
   * Exceptions from jbInit are printed and not rethrown, so construction still completes with
   * whatever part of the tree was built.
   */
  private void _init_() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Every constructor defers to JPanel, then builds the panel; jbInit installs borderLayout1,
   * replacing any layout manager passed in.
   */
  public BeDocPanel() {
    _init_();
  }
  public BeDocPanel(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    _init_();
  }
  public BeDocPanel(LayoutManager layoutManager) {
    super(layoutManager);
    _init_();
  }
  public BeDocPanel(LayoutManager layoutManager, boolean isDoubleBuffered) {
    super(layoutManager, isDoubleBuffered);
    _init_();
  }
  
 
  /**
   * Bound document; null until commit. setSelectedVolet, applyModificationView, refreshDocUI and
   * the HT/TTC handlers check for null, while the menu handlers do not and so assume commit has
   * already run.
   */
  private
  UIFacture docUI = null;
  
  /**
   * Zero-based index of the tab shown in the grid; kept across commit calls so a refresh returns
   * to the same tab, clamped if the tab count shrank.
   */
  private int selectedVolet = 0;
  
  /**
   * Binds a document and refreshes the whole panel. In full mode the first getVoletCounter() tabs
   * are shown and labelled with getTvaType(i) and the rest hidden; in simplified mode
   * (Options.facturationSimplifiee_ch) every tab, the "+" button and the HT/TTC strip are hidden.
   * Then the toggles are set, the grid is reloaded through setSelectedVolet and the totals are
   * committed.
   */
  void commit(UIFacture docUI) {
    this.docUI = docUI;
    if(!Options.facturationSimplifiee_ch){
      for(int i = 0;i < docUI.getVoletCounter();i++){
         vButtons_A[i].setText(docUI.getTvaType(i));
         vButtons_A[i].setVisible(true);
         vButtons_B[i].setVisible(true);
      }
      // Hides from the last index down to the tab count; example: 3 tabs shows indexes 0 to 2,
      // this loop hides 5, 4 and 3, and "+" stays visible because 3 != 6. With 6 tabs the loop
      // body never runs.
      for(int i = 5;i >= docUI.getVoletCounter();i--){
         vButtons_A[i].setVisible(false);
         vButtons_B[i].setVisible(false);
      }
      volet_add_Button.setVisible(docUI.getVoletCounter()!=6);
   }
   else{
      for(int i = 0;i < 6;i++){
         vButtons_A[i].setVisible(false);
         vButtons_B[i].setVisible(false);
       }
      volet_add_Button.setVisible(false);
      jPanel2.setVisible(false);
     }
    toggleTTC.setChoose(docUI.isFactureOnTTC());
    toggleHT.setChoose(!docUI.isFactureOnTTC());
    // Reselecting the current index reloads the grid from the newly bound document and clamps the
    // index if it now exceeds the tab count.
    setSelectedVolet(selectedVolet);
    montantsTVA.commit(docUI);

   applyModificationView();
  }
  
  
  /**
   * Returns to tab 0, clears the totals widget and the grid selection; the bound document is kept.
   */
  void reset() {
    setSelectedVolet(0);
    montantsTVA.reset();
    jTable.clearSelection();
  }
  
  
  /**
   * Label handlers map button n to tab index n-1.
   */
  private void volet1Button_actionPerformed(ActionEvent e) {
    setSelectedVolet(0);
  }
  
  private void volet2Button_actionPerformed(ActionEvent e) {
    setSelectedVolet(1);
  }
  
  private void volet3Button_actionPerformed(ActionEvent e) {
    setSelectedVolet(2);
  }
  
  private void volet4Button_actionPerformed(ActionEvent e) {
    setSelectedVolet(3);
  }
  
  private void volet5Button_actionPerformed(ActionEvent e) {
    setSelectedVolet(4);
  }
  
  private void volet6Button_actionPerformed(ActionEvent e) {
    setSelectedVolet(5);
  }
  
  
  
  
  
  /**
   * Shows tab volet in the grid. The request is clamped to the last existing tab: with 3 tabs, 5
   * becomes 2. The selection is cleared only when the tab really changes, so reloading the same
   * tab keeps the user's cell. Rows 0 to n-1 receive the tab's details, with price, quantity and
   * amount formatted by Compta.toPriceAmount; every row from the last down to n is blanked.
   * Without a document only the totals widget and help text update.
   */
  public void setSelectedVolet(int volet) {
    int sVolet = volet;
    if(docUI!=null){
      if(sVolet >= docUI.getVoletCounter())
        sVolet = docUI.getVoletCounter()-1;
      if(selectedVolet!=sVolet)
        jTable.clearSelection();
      selectedVolet = sVolet;
      // Keeps the button group in step when the tab is changed from code rather than by a click.
      voletGroup.select(vButtons_A[sVolet]);
      for(int i = 0;i < docUI.getDetailsSize(sVolet);i++){
        DetailsFacture dt = docUI.getDetails(sVolet, i);
        jTable.setValueAt(dt.getDate(),i,0);
        jTable.setValueAt(dt.getRef(),i,1);
        jTable.setValueAt(dt.getDesignation(),i,2);
        jTable.setValueAt(Compta.toPriceAmount(dt.getPrixU()),i,3);
        jTable.setValueAt(Compta.toPriceAmount(dt.getQuantite()),i,4);
        jTable.setValueAt(dt.getRemise(),i,5);
        jTable.setValueAt(Compta.toPriceAmount(dt.getMontant()),i,6);
      }
      // Counts down from the last row; with 131 rows and 4 details it blanks rows 130 to 4. Blanks
      // are "" so refreshDocUI later reads them back as empty text.
      for(int i = jTable.getRowCount()-1;i >= docUI.getDetailsSize(sVolet);i--){
        jTable.setValueAt("",i,0);
        jTable.setValueAt("",i,1);
        jTable.setValueAt("",i,2);
        jTable.setValueAt("",i,3);
        jTable.setValueAt("",i,4);
        jTable.setValueAt("",i,5);
        jTable.setValueAt("",i,6);
      }
    }
    // Without a document, sVolet is the unclamped request passed straight to the totals widget.
    montantsTVA.setVolet(sVolet);
    applyModificationView();
  }
  
  public int getSelectedVolet() {
    return selectedVolet;
  }
  
  
  /**
   * Turns null into "" and casts anything else to String, so every cell read through it must hold
   * a String or null; any other type raises ClassCastException.
   */
  private static String nullIsEMPTY(Object s) {
    return (s==null ? "" : ((String)s));
  }
  
  
  
  /**
   * Rebuilds one DetailsFacture per grid row, blank rows included, stores each in the selected tab
   * at the same index, then recalculates all amounts; with 131 rows that is 131 setDetails calls.
   * Price, quantity and amount are parsed back from their formatted text with Compta.parse.
   */
  private void refreshDocUI() {
    if(docUI!=null){
      for(int i = 0;i < jTable.getRowCount();i++){
        DetailsFacture dt = new DetailsFacture();
        dt.setDate(nullIsEMPTY(jTable.getValueAt(i, 0)));
        dt.setRef(nullIsEMPTY(jTable.getValueAt(i, 1)));
        dt.setDesignation(nullIsEMPTY(jTable.getValueAt(i, 2)));
        dt.setPrixU(Compta.parse(nullIsEMPTY(jTable.getValueAt(i, 3))));
        dt.setQuantite(Compta.parse(nullIsEMPTY(jTable.getValueAt(i, 4))));
        dt.setRemise(nullIsEMPTY(jTable.getValueAt(i, 5)));
        dt.setMontant(Compta.parse(nullIsEMPTY(jTable.getValueAt(i, 6))));
        docUI.setDetails(selectedVolet, i, dt);
      }
      docUI.recalcAllMontants();
    }
  }
  
  
  
  
  
   /**
    * Entry point for grid edits. A disabled grid loses its selection first, so its events see row
    * -1 and are rejected. Events whose name starts with "FocusedChange" are only logged.
    * Otherwise, for a valid cell, column 0 is reformatted as a date, column 1 triggers the article
    * lookup, column 5 is normalised as a discount, and every row is then written back to the
    * document before PZ.application.commitUIDoc() is called.
    */
   private void jTable_propertyChange(PropertyChangeEvent e){
     if(!jTable.isEnabled()) jTable.clearSelection();
		 int row = jTable.getSelectedRow();
     int col = jTable.getSelectedColumn();
     System.out.print("[ propertyChange ]> " + e.getPropertyName() + " - [r=" + row + ",c=" + col + "] ... ");
     // Help text and row controls are refreshed for every event, including the ones ignored below.
     applyModificationView();
     if(!e.getPropertyName().startsWith("FocusedChange")){
        if(row >= 0 && col >= 0){
          System.out.println("accepted...");
          if(col == 0){
            String dt = ""+jTable.getValueAt(row,col);
            if(dt.length() > 0){
              // Parses the typed date and formats it back; when the result equals
              // Compta.getERRORDATESTR() the cell is blanked rather than keeping the error text.
              dt = Compta.toDate(Compta.parseDate(dt));
              if(dt.equals(Compta.getERRORDATESTR()))
                dt = "";
            }
            jTable.setValueAt(dt,row,col);
          }
          else if(col == 1){
            // The lookup may rewrite this row and add rows below it before the write-back that
            // follows.
            jTableSelectOnRef(row,col);
          }
          else if(col == 5){
            // Blank discount text stays blank and is written back as "".
            String remStr = nullIsEMPTY(jTable.getValueAt(row,col)).toString().trim();
            if(remStr.length()>=1){
               // Math.abs makes the discount non-negative; when Compta.isPct reports a percentage,
               // "%" is appended to the formatted number unless formatting produced empty text,
               // otherwise the plain formatted amount is stored.
               double v = Math.abs(Compta.parse(remStr));
               if(Compta.isPct(remStr)){
                  remStr = Compta.toPriceAmount(v);
                  if(remStr.length()>0) remStr = remStr.concat("%");
               }
               else remStr = Compta.toPriceAmount(v);
            }
            jTable.setValueAt(remStr,row,col);
          }
          // Columns 2, 3, 4 and 6 get no normalisation here but are still saved by this
          // write-back.
          refreshDocUI();
          PZ.application.commitUIDoc();
        }
        else System.out.println("rejected...");
     }
     else System.out.println("ignored...");
   }
  
  
   
  // guards against re-entrance while an article lookup is running
  private static boolean jTableSelectOnRef_inner = true;
  
  /**
   * Reads the reference cell, trims it and starts a lookup in the default catalog with no forced
   * price or quantity; null or blank references do nothing. The flag is static, so it is shared by
   * every BeDocPanel instance, and a call arriving while it is false only logs a message.
   */
  private synchronized void jTableSelectOnRef(int r,int c) {
    if(jTableSelectOnRef_inner){
      jTableSelectOnRef_inner = false;
      Object obj = jTable.getValueAt(r, c);
      if(obj!=null){
        String ref = obj.toString().trim();
        if(ref.length() > 0)
          jTableRechercherArticle(ref,r,c,null,null,null);
      }
      jTableSelectOnRef_inner = true;
    }
    else System.out.println("BeDocPanel.jTableSelectOnRef() already in use... Applying patch...");
  }
  

  
  
  
  /**
   * Fills row r from the catalog entry matching ref, searching fromArticles or, when that is null,
   * PZ.articles. Empty catalog: a yes/no dialog, reference cleared either way. No match: a
   * warning, reference cleared. One match: the row is filled at once. Several: a list dialog picks
   * one or asks for a keyword. forcePrix and forceQuant, when not null, replace the catalog price
   * and the default quantity; composite expansion passes them for sub-articles.
   */
  void jTableRechercherArticle(String ref, int r, int c, Articles fromArticles, String forcePrix, String forceQuant){
    Articles tart = fromArticles;
    String fPrix = forcePrix;
    String fQuant = forceQuant;
    if(tart == null)
      tart = PZ.articles;
    if(tart.size() > 0){
      Articles fart = tart.findRef(ref);
      if(fart.size() > 0){
        // fndart is the position of the exact reference among the matches and is passed as the
        // list dialog's preselected item; not found (-1) becomes 0, the first item.
        int fndart = fart.refLine(ref);
        if(fndart == -1) fndart = 0;
        else {
          Article cart = fart.get(fndart);
          // When the row already shows this article's description and catalog price text
          // unchanged, -1 is passed to the dialog instead of the found position.
          if(nullIsEMPTY(jTable.getValueAt(r,2)).equals(cart.getDescription()) &&
             nullIsEMPTY(jTable.getValueAt(r,3)).equals(cart.getPrix()))
             fndart = -1;
        }
        // A single match is written without any dialog.
        if(fart.size() == 1){
          Article cart = fart.get(0);
          String tdescr = cart.getDescription();
          // A description may embed tokens of the form {ADD-ARTICLE:ref;price;quantity;}, the
          // reference made of letters, digits, ',', '!', '-' and '_', price and quantity of
          // digits, ',', '-' and '.'. Each match is a sub-article inserted below; example: "Kit
          // {ADD-ARTICLE:B12;;2;}" yields one match.
          Vector mv = PZ.getMatches("\\{ADD-ARTICLE:[0-9,A-Z,a-z,\\!,\\-,\\_]*;[0-9\\,\\-\\.]*;[0-9\\,\\-\\.]*;\\}",tdescr);

    for (int i = 0;i < mv.size();i++){
      System.out.println("MV("+i+")='"+mv.elementAt(i)+"'");
    }
          
          // Tokens are stripped from the description shown in the grid; the user is asked for a
          // quantity once unless the caller forced one, and cancelling leaves fQuant null so the
          // default quantity applies.
          if(mv.size() > 0){
            tdescr = PZ.replaceAllMatches("\\{ADD-ARTICLE:[0-9,A-Z,a-z,\\!,\\-,\\_]*;[0-9\\,\\-\\.]*;[0-9\\,\\-\\.]*;\\}",tdescr,"");
            if(fQuant == null){
               String qu = MsgBox.prompt(PZ.application,
                                         "Insérer un article composé...",
                                         "OptionPane.questionIcon",
                                         "Vous insérez un article composé.\n\nIndiquer la quantité cet article maintenant...",
                                         Options.stk_defaultQuant);
               if(qu!=null) fQuant = qu;
            }
          }
          // The reference is rewritten with the catalog's own form, then the cleaned description
          // and the price, forced or catalog price reformatted.
          jTable.setValueAt(cart.getRef(),r,1);
          jTable.setValueAt(tdescr,r,2);
          jTable.setValueAt(fPrix!=null ? fPrix : Compta.toPriceAmount(Compta.parse(cart.getPrix())),r,3);
          // An existing quantity is kept: the forced or prompted value fills the cell only when it
          // is empty.
          if(nullIsEMPTY(jTable.getValueAt(r,4)).trim().length() == 0)
            jTable.setValueAt(fQuant!=null ? fQuant : Options.stk_defaultQuant,r,4);
          // The parent row is saved before expansion so it is already in the document when
          // sub-rows are added.
          refreshDocUI();
          PZ.application.commitUIDoc();
          if(mv.size() > 0){
            jTable.stopEditing();
            for (int i = 0;i < mv.size();i++){
            
              // Example: "{ADD-ARTICLE:B12;;2;}" loses its prefix to give "B12;;2;}", and
              // split(";") gives ["B12", "", "2", "}"], so tar[0] is the reference, tar[1] the
              // price and tar[2] the quantity.
              String ts = Options.replaceCSeq((String)mv.elementAt(i),"{ADD-ARTICLE:","").trim();
              
              String[] tar = ts.split(";");
              
              for (int ij = 0;ij < tar.length;ij++) {
                System.out.println("tar["+ij+"]:'"+tar[ij]+"'");
              }
              
              // Sub-article i goes to row r+1+i: with the parent at row 5, the second token (i=1)
              // lands in row 7.
              int rn = r+1+i;
              if(rn < jTable.getRowCount()){
                jTable.ctrl_L(rn,0);
                // Only a free row is filled; an occupied row, or a row past the grid end, stops
                // the expansion by setting i to mv.size() and shows the grid-full message.
                if(jTable.isFreeRow(rn)){
                  String fPr = null;
                  String fQu = Options.stk_defaultQuant;
                  // An empty price leaves fPr null, so the nested lookup uses the catalog price.
                  if(tar[1].trim().length() > 0)
                    fPr = Compta.toPriceAmount(Compta.parse(tar[1].trim()));
                  if(tar[2].trim().length() > 0)
                    fQu = Compta.toPriceAmount(Compta.parse(tar[2].trim()));
                  // The sub-quantity is multiplied by the parent's quantity: token quantity 2 with
                  // parent quantity 3 gives 6. A token without quantity uses
                  // Options.stk_defaultQuant times the parent quantity.
                  fQu = Compta.toPriceAmount(Compta.parse(fQu)*
                                             Compta.parse(nullIsEMPTY(jTable.getValueAt(r,4))));
                  // The nested call searches the default catalog with a non-null forced quantity,
                  // so it never prompts; tokens in the sub-article's own description expand again
                  // below row rn.
                  jTableRechercherArticle(tar[0].trim(),rn,0,null,fPr,fQu);
                  refreshDocUI();
                  PZ.application.commitUIDoc();
                }
                else {i = mv.size();
                      MsgBox.ok(PZ.application,
                                "Erreur...",
                                "OptionPane.errorIcon",
                                "La grille d'articles est remplie. Impossible d'ajouter un élément supplémentaire.\n\nVeuillez adapter les options système pour augmenter la capacité de détails par grille.",
                                "Abandonner");
                      }
              }
              else {i = mv.size();
                    MsgBox.ok(PZ.application,
                              "Erreur...",
                              "OptionPane.errorIcon",
                              "La grille d'articles est remplie. Impossible d'ajouter un élément supplémentaire.\n\nVeuillez adapter les options système pour augmenter la capacité de détails par grille.",
                              "Abandonner");
                      }
            }
            // After expansion the parent row is reselected and the grid takes focus.
            jTable.setRowSelectionInterval(r,r);
            jTable.requestFocus();
          }
        }
        else if(fart.size() > 1){
          // Lists the matches with fart.MyJListItemFormat(); the last argument is 32 when the
          // count exceeds ListDialog2.MAX_ITEM_FOR_FIXED_HEIGHT and -1 otherwise. Return -2 asks
          // for a keyword, 0 or more picks an article, any other value clears the reference.
          int Sel = MsgBox.MyJlist3(   PZ.application,
                                       "Selectionnez l'article...",
                                       "Choisissez un article dans la liste ci-dessous...",
                                       "Rechercher dans la s\u00e9lection...",
                                       fart.MyJListItemFormat(),
                                       fndart,
                                       fart.size() > ListDialog2.MAX_ITEM_FOR_FIXED_HEIGHT ? 32 : -1);
          if(Sel == -2){
            ref = MsgBox.prompt(PZ.application,
                                "Rechercher un article...",
                                "OptionPane.questionIcon",
                                "Veuillez introduire un mot cl\u00e9 pour la recherche dans les descriptions des articles.",
                                "");
            if(ref != null){
              // Prefixing "?" matches the keyword-search convention in the column-1 help text; the
              // retry searches only the current matches fart.
              ref = "?"+ref;
              jTableRechercherArticle(ref,r,c,fart,null,null);
            }
          }
          else if(Sel >= 0){
            // This branch repeats the single-match handling with the chosen article, so a change
            // to row filling or token expansion must be made in both places.
            Article cart = fart.get(Sel);
            String tdescr = cart.getDescription();
            Vector mv = PZ.getMatches("\\{ADD-ARTICLE:[0-9,A-Z,a-z,\\!,\\-,\\_]*;[0-9\\,\\-\\.]*;[0-9\\,\\-\\.]*;\\}",tdescr);

            for (int i = 0;i < mv.size();i++){
              System.out.println("MV("+i+")='"+mv.elementAt(i)+"'");
             }
            
            if(mv.size() > 0){
              tdescr = PZ.replaceAllMatches("\\{ADD-ARTICLE:[0-9,A-Z,a-z,\\!,\\-,\\_]*;[0-9\\,\\-\\.]*;[0-9\\,\\-\\.]*;\\}",tdescr,"");
              if(fQuant == null){
                 String qu = MsgBox.prompt(PZ.application,
                                           "Insérer un article composé...",
                                           "OptionPane.questionIcon",
                                           "Vous insérez un article composé.\n\nIndiquer la quantité cet article maintenant...",
                                           Options.stk_defaultQuant);
                 if(qu!=null) fQuant = qu;
              }
            }
            jTable.setValueAt(cart.getRef(),r,1);
            jTable.setValueAt(tdescr,r,2);
            jTable.setValueAt(fPrix!=null ? fPrix : Compta.toPriceAmount(Compta.parse(cart.getPrix())),r,3);
            if(nullIsEMPTY(jTable.getValueAt(r,4)).trim().length() == 0)
              jTable.setValueAt(fQuant!=null ? fQuant : Options.stk_defaultQuant,r,4);
            refreshDocUI();
            PZ.application.commitUIDoc();

            if(mv.size() > 0){
              jTable.stopEditing();
              for (int i = 0;i < mv.size();i++){
                String ts = Options.replaceCSeq((String)mv.elementAt(i),"{ADD-ARTICLE:","").trim();
                
                String[] tar = ts.split(";");
                for (int ij = 0;ij < tar.length;ij++)
                {System.out.println("tar["+ij+"]:'"+tar[ij]+"'");}
                
                 int rn = r+1+i;
                if(rn < jTable.getRowCount()){
                  jTable.ctrl_L(rn,0);
                  if(jTable.isFreeRow(rn)){
                    String fPr = null;
                    String fQu = Options.stk_defaultQuant;
                   if(tar[1].trim().length() > 0)
                      fPr = Compta.toPriceAmount(Compta.parse(tar[1].trim()));
                   if(tar[2].trim().length() > 0)
                      fQu = Compta.toPriceAmount(Compta.parse(tar[2].trim()));
                    fQu = Compta.toPriceAmount(Compta.parse(fQu)*
                                               Compta.parse(nullIsEMPTY(jTable.getValueAt(r,4))));
                    jTableRechercherArticle(tar[0].trim(),rn,0,null,fPr,fQu);
                    refreshDocUI();
                    PZ.application.commitUIDoc();
                  }
                  else {i = mv.size();
                        MsgBox.ok(PZ.application,
                                  "Erreur...",
                                  "OptionPane.errorIcon",
                                  "La grille d'articles est remplie. Impossible d'ajouter un élément supplémentaire.\n\nVeuillez adapter les options système pour augmenter la capacité de détails par grille.",
                                "Abandonner");
                        }
                }
                else {i = mv.size();
                      MsgBox.ok(PZ.application,
                                "Erreur...",
                                "OptionPane.errorIcon",
                                "La grille d'articles est remplie. Impossible d'ajouter un élément supplémentaire.\n\nVeuillez adapter les options système pour augmenter la capacité de détails par grille.",
                                "Abandonner");
                     }
              }
              jTable.setRowSelectionInterval(r,r);
              jTable.requestFocus();
            }
          }
          else{
             // Any other dialog result clears the reference and saves the grid.
             jTable.setValueAt("",r,1);
             refreshDocUI();
             PZ.application.commitUIDoc();
          }
        }
      }
      else {
        MsgBox.ok(PZ.application,
                  "Aucun article trouv\u00e9...",
                  "OptionPane.warningIcon",
                  "Aucun article correspondant \u00e0 votre requ\u00eate n'a \u00e9t\u00e9 trouv\u00e9...",
                  "Abandonner");
        jTable.setValueAt("",r,1);
        refreshDocUI();
        PZ.application.commitUIDoc();
      }
    }
    else {
      // On yes, the reference is cleared and saved, then
      // PZ.application.ArticlesGUIButton_actionPerformed(null) is called; on no, only the clear
      // and save happen.
      if(MsgBox.ouiNon(PZ.application,
                         "Aucun article dans le gestionnaire d'articles...",
                         "OptionPane.warningIcon",
                         "Aucun article n'a \u00e9t\u00e9 introduit dans le gestionnaire d'articles / stock...\n\nVoulez-vous introduire vos r\u00e9f\u00e9rences dans le gestionnaire d'articles ?..."))
        {
          jTable.setValueAt("",r,1);
          refreshDocUI();
          PZ.application.commitUIDoc();
          PZ.application.ArticlesGUIButton_actionPerformed(null);
        }
      else {
        jTable.setValueAt("",r,1);
        refreshDocUI();
        PZ.application.commitUIDoc();
      }
    }
  }
  
  
  public UIFacture getDocUI(){
    return docUI;
  }
  
   /**
    * Tab index the open menu1 acts on; set by _init_menu1_ each time the menu opens and read by
    * every menu1 handler.
    */
   private
   int _menu1_current_volet_;
   
   
   
   /**
    * Prepares menu1 for one tab: relabels the rate items from Options, disables each item whose
    * docUI.hasTVA code (1 to 7, paired with the items in the order shown) is already present,
    * hides the intracommunity item when its label is empty and the fourth rate when
    * Options.tauxTVA4 is 0.
    */
   private void _init_menu1_(int volet){
     _menu1_current_volet_ = volet;
     String stva = Options.mTVA.equalsIgnoreCase("TPS") ? "TPS/TVH" : "TVA";


     menu1_TVA1.setText(Options.exprTVA1);
     menu1_TVA2.setText(Options.exprTVA2);
     menu1_TVA3.setText(Options.exprTVA3);
     menu1_TVA4.setText(Options.exprTVA4);
     menu1_Intracom.setText(Options.intracommunautaire+" [IC]");
     menu1_Intracom.setEnabled(!docUI.hasTVA(1));
     menu1_Intracom.setVisible(Options.intracommunautaire.length()>0);
     menu1_Cocontractant.setText(Options.cocontractant+" [CC]");
     menu1_Cocontractant.setEnabled(!docUI.hasTVA(2));
     menu1_Exonerer.setText(Options.exoneration);
     menu1_Exonerer.setEnabled(!docUI.hasTVA(3));
     menu1_TVA1.setEnabled(!docUI.hasTVA(4));
     menu1_TVA2.setEnabled(!docUI.hasTVA(5));
     menu1_TVA3.setEnabled(!docUI.hasTVA(6));
     menu1_TVA4.setEnabled(!docUI.hasTVA(7));
     menu1_TVA4.setVisible(Options.tauxTVA4!=0.0);

     // Example with 3 tabs and the menu opened on index 2: Avancer enabled, Reculer disabled,
     // Supprimer enabled only if that tab has no details; on index 0 Avancer and Supprimer are
     // always disabled.
     menu1_Supprimer.setEnabled(_menu1_current_volet_!=0 && docUI.getDetailsSize(_menu1_current_volet_)==0);
     menu1_Avancer.setEnabled(_menu1_current_volet_!=0);
     menu1_Reculer.setEnabled(_menu1_current_volet_!=docUI.getVoletCounter()-1);
     
   }
   
   
   
   /**
    * Sets rate 0 and the " [IC]" label on the chosen tab, matching the text shown in the menu,
    * then calls PZ.application.commitUIDoc().
    */
   private void menu1_Intracom_actionPerformed(ActionEvent e) {
     docUI.setTauxTVA(_menu1_current_volet_,0.0);
     docUI.setExprTVA(_menu1_current_volet_,Options.intracommunautaire+" [IC]");
     PZ.application.commitUIDoc();
   }
   
   /**
    * Same as above with the cocontractant label and its " [CC]" suffix.
    */
   private void menu1_Cocontractant_actionPerformed(ActionEvent e) {
     docUI.setTauxTVA(_menu1_current_volet_,0.0);
     docUI.setExprTVA(_menu1_current_volet_,Options.cocontractant+" [CC]");
     PZ.application.commitUIDoc();
   }
   
   private void menu1_Exonerer_actionPerformed(ActionEvent e) {
     docUI.setTauxTVA(_menu1_current_volet_,0.0);
     docUI.setExprTVA(_menu1_current_volet_,Options.exoneration);
     PZ.application.commitUIDoc();
   }
   
   
   /**
    * Rate and label both come from Options, so the tab takes whatever TVA 1 is configured as when
    * clicked.
    */
   private void menu1_TVA1_actionPerformed(ActionEvent e) {
     
     getSelectedVolet();
     
     docUI.setTauxTVA(_menu1_current_volet_,Options.tauxTVA1);
     docUI.setExprTVA(_menu1_current_volet_,Options.exprTVA1);
     PZ.application.commitUIDoc();
   }
   
   
   private void menu1_TVA2_actionPerformed(ActionEvent e) {
     docUI.setTauxTVA(_menu1_current_volet_,Options.tauxTVA2);
     docUI.setExprTVA(_menu1_current_volet_,Options.exprTVA2);
     PZ.application.commitUIDoc();
   }
   
   private void menu1_TVA3_actionPerformed(ActionEvent e) {
     docUI.setTauxTVA(_menu1_current_volet_,Options.tauxTVA3);
     docUI.setExprTVA(_menu1_current_volet_,Options.exprTVA3);
     PZ.application.commitUIDoc();
   }
   
   private void menu1_TVA4_actionPerformed(ActionEvent e) {
     docUI.setTauxTVA(_menu1_current_volet_,Options.tauxTVA4);
     docUI.setExprTVA(_menu1_current_volet_,Options.exprTVA4);
     PZ.application.commitUIDoc();
   }
   
   /**
    * Reachable only for a non-first, empty tab; selectedVolet may now point past the last tab,
    * which the clamp in setSelectedVolet handles on its next call.
    */
   private void menu1_Supprimer_actionPerformed(ActionEvent e) {
     docUI.removeVolet(_menu1_current_volet_);
     PZ.application.commitUIDoc();
   }
   
   
   /**
    * Avancer swaps with the previous index and Reculer with the next; they are disabled on the
    * first and last tab respectively, so both indexes stay within 0 to count-1.
    */
   private void menu1_Avancer_actionPerformed(ActionEvent e) {
     docUI.swapVolets(_menu1_current_volet_,_menu1_current_volet_-1);
     PZ.application.commitUIDoc();
   }
   
   private void menu1_Reculer_actionPerformed(ActionEvent e) {
     docUI.swapVolets(_menu1_current_volet_,_menu1_current_volet_+1);
     PZ.application.commitUIDoc();
   }
   
   /**
    * Arrow handlers clear the grid selection, prepare menu1 for their tab and show it in jPanel1
    * coordinates two thirds across and one third down the arrow; example: x=120, width 18, height
    * 24 gives x = 120 + 18/3*2 = 132 and y + 8, with integer division.
    */
   private void volet1Button2_actionPerformed(ActionEvent e) {
     jTable.clearSelection();
     _init_menu1_(0);
     JComponent me = volet1Button2;
     menu1.show(jPanel1,me.getX() + (me.getWidth()/3*2), me.getY() + (me.getHeight()/3));
   }
   
   private void volet2Button2_actionPerformed(ActionEvent e) {
     jTable.clearSelection();
     _init_menu1_(1);
     JComponent me = volet2Button2;
     menu1.show(jPanel1,me.getX() + (me.getWidth()/3*2), me.getY() + (me.getHeight()/3));
   }
   
   private void volet3Button2_actionPerformed(ActionEvent e) {
     jTable.clearSelection();
     _init_menu1_(2);
     JComponent me = volet3Button2;
     menu1.show(jPanel1,me.getX() + (me.getWidth()/3*2), me.getY() + (me.getHeight()/3));
   }
   
   private void volet4Button2_actionPerformed(ActionEvent e) {
     jTable.clearSelection();
     _init_menu1_(3);
     JComponent me = volet4Button2;
     menu1.show(jPanel1,me.getX() + (me.getWidth()/3*2), me.getY() + (me.getHeight()/3));
   }
   
   private void volet5Button2_actionPerformed(ActionEvent e) {
     jTable.clearSelection();
     _init_menu1_(4);
     JComponent me = volet5Button2;
     menu1.show(jPanel1,me.getX() + (me.getWidth()/3*2), me.getY() + (me.getHeight()/3));
   }
   
   private void volet6Button2_actionPerformed(ActionEvent e) {
     jTable.clearSelection();
     _init_menu1_(5);
     JComponent me = volet6Button2;
     menu1.show(jPanel1,me.getX() + (me.getWidth()/3*2), me.getY() + (me.getHeight()/3));
   }
   
   
   
   /**
    * Labels read "Ajouter <tax> à <rate>%", with "TPS/TVH" as the tax name when Options.mTVA
    * equals "TPS" ignoring case and "TVA" otherwise; items are enabled from the same hasTVA codes
    * as menu1 and the fourth rate is hidden at 0.
    */
   private void _init_menu2_(){
     String stva = Options.mTVA.equalsIgnoreCase("TPS") ? "TPS/TVH" : "TVA";
     menu2_TVA1.setText("Ajouter "+stva+" à "+Compta.toPriceAmount(Options.tauxTVA1)+"%");
     menu2_TVA2.setText("Ajouter "+stva+" à "+Compta.toPriceAmount(Options.tauxTVA2)+"%");
     menu2_TVA3.setText("Ajouter "+stva+" à "+Compta.toPriceAmount(Options.tauxTVA3)+"%");
     menu2_TVA4.setText("Ajouter "+stva+" à "+Compta.toPriceAmount(Options.tauxTVA4)+"%");
     menu2_Intracommunautaire.setEnabled(!docUI.hasTVA(1));
     menu2_Cocontractant.setEnabled(!docUI.hasTVA(2));
     menu2_Exonere.setEnabled(!docUI.hasTVA(3));
     menu2_TVA1.setEnabled(!docUI.hasTVA(4));
     menu2_TVA2.setEnabled(!docUI.hasTVA(5));
     menu2_TVA3.setEnabled(!docUI.hasTVA(6));
     menu2_TVA4.setEnabled(!docUI.hasTVA(7));
     menu2_TVA4.setVisible(Options.tauxTVA4!=0.0);
   }
   
   /**
    * Positions menu2 on the "+" button with the same two-thirds, one-third offset as the arrow
    * menus.
    */
   private void volet_add_Button_actionPerformed(ActionEvent e) {
     jTable.clearSelection();
     
     _init_menu2_();
     
     JComponent me = volet_add_Button;
     menu2.show(jPanel1,me.getX() + (me.getWidth()/3*2), me.getY() + (me.getHeight()/3));
   }
   
   /**
    * The new tab takes index getVoletCounter(), e.g. 3 with three tabs; its details are cleared
    * first so no earlier rows remain, then rate and label are set and PZ.application.commitUIDoc()
    * is called. setSelectedVolet runs last and clamps to getVoletCounter()-1, so the new tab is
    * shown only if the count includes it by then.
    */
   private void menu2_Intracommunautaire_actionPerformed(ActionEvent e) {
     int nvolet = docUI.getVoletCounter();
     docUI.clearDetails(nvolet);
     docUI.setTauxTVA(nvolet,0.0);
     docUI.setExprTVA(nvolet,Options.intracommunautaire+" [IC]");
     PZ.application.commitUIDoc();
     setSelectedVolet(nvolet);
   }
   
   private void menu2_Cocontractant_actionPerformed(ActionEvent e) {
     int nvolet = docUI.getVoletCounter();
     docUI.clearDetails(nvolet);
     docUI.setTauxTVA(nvolet,0.0);
     docUI.setExprTVA(nvolet,Options.cocontractant+" [CC]");
     PZ.application.commitUIDoc();
     setSelectedVolet(nvolet);
   }
   
   private void menu2_Exonere_actionPerformed(ActionEvent e) {
     int nvolet = docUI.getVoletCounter();
     docUI.clearDetails(nvolet);
     docUI.setTauxTVA(nvolet,0.0);
     docUI.setExprTVA(nvolet,Options.exoneration);
     PZ.application.commitUIDoc();
     setSelectedVolet(nvolet);
   }
   
   private void menu2_TVA1_actionPerformed(ActionEvent e) {
     int nvolet = docUI.getVoletCounter();
     docUI.clearDetails(nvolet);
     docUI.setTauxTVA(nvolet,Options.tauxTVA1);
     docUI.setExprTVA(nvolet,Options.exprTVA1);
     PZ.application.commitUIDoc();
     setSelectedVolet(nvolet);
   }
   
   private void menu2_TVA2_actionPerformed(ActionEvent e) {
     int nvolet = docUI.getVoletCounter();
     docUI.clearDetails(nvolet);
     docUI.setTauxTVA(nvolet,Options.tauxTVA2);
     docUI.setExprTVA(nvolet,Options.exprTVA2);
     PZ.application.commitUIDoc();
     setSelectedVolet(nvolet);
   }
   
   private void menu2_TVA3_actionPerformed(ActionEvent e) {
     int nvolet = docUI.getVoletCounter();
     docUI.clearDetails(nvolet);
     docUI.setTauxTVA(nvolet,Options.tauxTVA3);
     docUI.setExprTVA(nvolet,Options.exprTVA3);
     PZ.application.commitUIDoc();
     setSelectedVolet(nvolet);
   }
   
   /**
    * HT and TTC each set the document's entry mode and do nothing when no document is bound.
    */
   private void toggleHT_actionPerformed(ActionEvent e) {
     if(docUI!=null){
       docUI.setFactureOnTTC(false);
       PZ.application.commitUIDoc();
     }
   }
   
   private void toggleTTC_actionPerformed(ActionEvent e) {
     if(docUI!=null){
       docUI.setFactureOnTTC(true);
       PZ.application.commitUIDoc();
     }
   }
   
   /**
    * Same append sequence as the other menu2 handlers, using the fourth configured rate.
    */
   private void menu2_TVA4_actionPerformed(ActionEvent e) {
     int nvolet = docUI.getVoletCounter();
     docUI.clearDetails(nvolet);
     docUI.setTauxTVA(nvolet,Options.tauxTVA4);
     docUI.setExprTVA(nvolet,Options.exprTVA4);
     PZ.application.commitUIDoc();
     setSelectedVolet(nvolet);
   }
   
}
