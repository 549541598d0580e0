/*
 * Shows and edits a document's tax block: five rows, each pairing a legal mention with an amount,
 * plus a total, a macro checkbox, a button that clears every row and one that reloads mentions
 * from Options. commit stores the UIFacture and copies its DetailsFisc into the labels through
 * setDetailsFisc, and after construction nothing else here writes model data into the labels.
 * Every edit path (clicking a mention or amount, the checkbox, either button) changes the
 * DetailsFisc directly and then calls PZ.application.setModifiedDoc(true) and commitUIDoc(). So
 * the labels show a change only once commit runs again. Row index i, from 0 to 4, means the same
 * row everywhere: mention label i+1, amount label i+1 and the number cell showing i+1.
 */
package evdalor;

import evdalor.lnf.HalloButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class FiscPanel extends JPanel
{
  /**
   * Both icons are resolved by Class.getResource relative to the evdalor package, so the images
   * are looked up under evdalor/ressources on the classpath when the class is first loaded.
   */
  private static final ImageIcon ICO_REMOVE = new ImageIcon(FiscPanel.class.getResource("ressources/remove22.png"));
  private static final ImageIcon ICO_REFRESH = new ImageIcon(FiscPanel.class.getResource("ressources/refresh22.png"));

  /**
   * Checkbox that mirrors the model's macro flag; its click handler toggles the model value
   * instead of reading the box's own selection.
   */
  private BeCheckButton jCheckBox1 = new BeCheckButton();
  private JPanel jPanel5 = new JPanel();

  private HalloButton jButton1 = new HalloButton();
  private HalloButton jButton2 = new HalloButton();
  private FlowLayout flowLayout1 = new FlowLayout();

  public void applyModificationView(boolean modifs)
  {
  }

  /**
   * Document currently shown, set only by commit; transient, so it is left out if the panel is
   * serialized. The label clicks and the checkbox dereference it without a null check, so commit
   * must have run before those can be used.
   */
  private transient UIFacture docUI = null;

  /**
   * Stores the document and redraws every row, the checkbox and the total from its DetailsFisc.
   * The edit handlers below never touch the labels themselves, so their changes appear only when
   * this runs again.
   */
  public void commit(UIFacture docUI)
  {
    this.docUI = docUI;
    setDetailsFisc();
  }

  void reset() { }

  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel jPanel1 = new JPanel();
  private JPanel jPanel2 = new JPanel();
  private JPanel jPanel3 = new JPanel();
  private VFlowLayout vLayout1 = new VFlowLayout();
  private VFlowLayout vLayout2 = new VFlowLayout();
  private VFlowLayout vLayout3 = new VFlowLayout();
  private ShinyLabel jLabel1 = new ShinyLabel();
  private ShinyLabel jLabel2 = new ShinyLabel();
  private ShinyLabel jLabel3 = new ShinyLabel();
  private CellLabel jLabel4 = new CellLabel();
  private CellLabel jLabel5 = new CellLabel();
  private CellLabel jLabel6 = new CellLabel();
  private CellLabel jLabel7 = new CellLabel();
  private CellLabel jLabel8 = new CellLabel();
  private CellLabel jLabelMention1 = new CellLabel();
  private CellLabel jLabelMention2 = new CellLabel();
  private CellLabel jLabelMention3 = new CellLabel();
  private CellLabel jLabelMention4 = new CellLabel();
  private CellLabel jLabelMention5 = new CellLabel();
  private CellLabel jLabelMontant1 = new CellLabel();
  private CellLabel jLabelMontant2 = new CellLabel();
  private CellLabel jLabelMontant3 = new CellLabel();
  private CellLabel jLabelMontant4 = new CellLabel();
  private CellLabel jLabelMontant5 = new CellLabel();
  /**
   * border1 gives every cell 4 px of padding left and right, border3 is empty, and border4 adds 4
   * px above the whole panel.
   */
  private transient Border border1 = BorderFactory.createEmptyBorder(0, 4, 0, 4);
  private CellLabel jLabel9 = new CellLabel();
  private CellLabel jLabelTotal = new CellLabel();
  private transient Border border3 = BorderFactory.createEmptyBorder();
  private transient Border border4 = BorderFactory.createEmptyBorder(4, 0, 0, 0);

  /**
   * Last mention text shown for each row, indexed 0 to 4 in the same order as the labels.
   */
  private String[] mention = new String[5];

  /**
   * The array slot is written before the switch, so an index outside 0..4 throws before any label
   * changes. Index i goes to jLabelMention(i+1), so index 2 fills the third mention cell.
   */
  private void setMention(int compte, String texte)
  {
    mention[compte] = texte;
    switch (compte)
    {
    case 0: jLabelMention1.setText(texte); break;
    case 1: jLabelMention2.setText(texte); break;
    case 2: jLabelMention3.setText(texte); break;
    case 3: jLabelMention4.setText(texte); break;
    case 4: jLabelMention5.setText(texte); break;
    }
  }

  /**
   * Last formatted amount text for each row, kept in the same 0..4 order as mention.
   */
  private String[] montant = new String[5];

  /**
   * Parses the incoming text and formats it again, so both the cache and the label hold Compta's
   * price format whatever text form came in. From setDetailsFisc the text is already formatted, so
   * this makes a parse-and-format round trip of the model value.
   */
  private void setMontant(int compte, String texte)
  {
    montant[compte] = Compta.toPriceAmount(Compta.parse(texte));
    switch (compte)
    {
    case 0: jLabelMontant1.setText(montant[compte]); break;
    case 1: jLabelMontant2.setText(montant[compte]); break;
    case 2: jLabelMontant3.setText(montant[compte]); break;
    case 3: jLabelMontant4.setText(montant[compte]); break;
    case 4: jLabelMontant5.setText(montant[compte]); break;
    }
  }

  private void setMacrosActivated(boolean activated)
  {
    jCheckBox1.setSelected(activated);
  }

  private void setDetailsFisc()
  {
    // The model is read here for the flag and the ten row values; the total is read again from the
    // model in computeTotal.
    DetailsFisc fisc = docUI.getFisc();
    setMacrosActivated(fisc.isFxEnable());
    // The row count is fixed at five, matching the five label pairs and the two five-slot arrays.
    for (int i = 0; i < 5; i++)
    {
      setMention(i, fisc.getMention(i));
      setMontant(i, Compta.toPriceAmount(fisc.getMontant(i)));
    }
    computeTotal();
  }

  private JPanel jPanel4 = new JPanel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JLabel jLabel10 = new JLabel();
  private JPanel jPanel99 = new JPanel();

  /**
   * The total comes from the model's getSomme, not from adding up the displayed amounts, so it
   * shows whatever the model computes even if a row label holds other text.
   */
  private void computeTotal()
  {
    jLabelTotal.setText(Compta.toPriceAmount(docUI.getFisc().getSomme()));
  }

  /**
   * Builds the component tree; any exception from jbInit is printed and swallowed, so construction
   * never fails but the panel may be only partly built.
   */
  public FiscPanel()
  {
    try
    {
      jbInit();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  /**
   * Lays out three columns in the outer BorderLayout: WEST holds the row numbers, CENTER the
   * mentions and EAST the amounts. Each column stacks a 22 px header, five 18 px rows and a 27 px
   * bottom cell, 22 + 5 × 18 + 27 = 139 px, within the 142 px preferred height that the panel and
   * all three columns share, so the rows line up across columns.
   */
  private void jbInit() throws Exception
  {
    setLayout(borderLayout1);
    jPanel1.setLayout(vLayout1);
    jPanel3.setLayout(vLayout2);
    jPanel2.setLayout(vLayout3);
    // Header cells use bold 11 pt Dialog (style 1) on a grey background, each 22 px tall so the
    // three headers sit on one line.
    jLabel1.setBackground(new Color(219, 219, 219));
    jLabel1.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel1.setBorder(border1);
    jLabel1.setMaximumSize(new Dimension(90, 22));
    jLabel1.setMinimumSize(new Dimension(90, 22));
    jLabel1.setPreferredSize(new Dimension(90, 22));
    jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel1.setText("Mention légale");
    jLabel1.setLeftConnected(true);
    jLabel1.setRightConnected(true);
    jLabel2.setBackground(new Color(219, 219, 219));
    jLabel2.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel2.setBorder(border1);
    jLabel2.setMaximumSize(new Dimension(53, 22));
    jLabel2.setMinimumSize(new Dimension(53, 22));
    jLabel2.setPreferredSize(new Dimension(53, 22));
    jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel2.setText("Montant");
    jLabel2.setLeftConnected(true);
    jLabel2.setRightConnected(true);
    jLabel3.setBackground(new Color(219, 219, 219));
    jLabel3.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel3.setBorder(border1);
    jLabel3.setMaximumSize(new Dimension(51, 22));
    jLabel3.setMinimumSize(new Dimension(51, 22));
    jLabel3.setPreferredSize(new Dimension(51, 22));
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel3.setText("Compte");
    jLabel3.setLeftConnected(true);
    jLabel3.setRightConnected(true);
    // Number cells are 14 × 18 px. Backgrounds alternate white and light blue by row, and the same
    // pattern repeats in the mention and amount columns so each row reads as one band. jLabel4
    // shows "5", the last row, which is why it gets the bottom border that only the fifth row of
    // each column carries.
    jLabel4.setBackground(Color.white);
    jLabel4.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel4.setBorder(border1);
    jLabel4.setOpaque(true);
    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel4.setText("5");
    jLabel4.setBottomBorder(true);
    jLabel4.setRightBorder(true);
    jLabel4.setMaximumSize(new Dimension(14, 18));
    jLabel4.setMinimumSize(new Dimension(14, 18));
    jLabel4.setPreferredSize(new Dimension(14, 18));
    jLabel5.setBackground(new Color(238, 238, 255));
    jLabel5.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel5.setBorder(border1);
    jLabel5.setOpaque(true);
    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel5.setText("4");
    jLabel5.setRightBorder(true);
    jLabel5.setMaximumSize(new Dimension(14, 18));
    jLabel5.setMinimumSize(new Dimension(14, 18));
    jLabel5.setPreferredSize(new Dimension(14, 18));
    jLabel6.setBackground(Color.white);
    jLabel6.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel6.setBorder(border1);
    jLabel6.setOpaque(true);
    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel6.setText("3");
    jLabel6.setRightBorder(true);
    jLabel6.setMaximumSize(new Dimension(14, 18));
    jLabel6.setMinimumSize(new Dimension(14, 18));
    jLabel6.setPreferredSize(new Dimension(14, 18));
    jLabel7.setBackground(new Color(238, 238, 255));
    jLabel7.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel7.setBorder(border1);
    jLabel7.setOpaque(true);
    jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel7.setText("2");
    jLabel7.setRightBorder(true);
    jLabel7.setMaximumSize(new Dimension(14, 18));
    jLabel7.setMinimumSize(new Dimension(14, 18));
    jLabel7.setPreferredSize(new Dimension(14, 18));
    jLabel8.setBackground(Color.white);
    jLabel8.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel8.setBorder(border1);
    jLabel8.setOpaque(true);
    jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel8.setText("1");
    jLabel8.setRightBorder(true);
    jLabel8.setMaximumSize(new Dimension(14, 18));
    jLabel8.setMinimumSize(new Dimension(14, 18));
    jLabel8.setPreferredSize(new Dimension(14, 18));
    // Each mention cell gets its own adapter, and the adapter passes its row index to
    // mention_Action, so the third cell edits mention index 2.
    jLabelMention1.setBackground(Color.white);
    jLabelMention1.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabelMention1.setBorder(border1);
    jLabelMention1.setOpaque(true);
    jLabelMention1.setHorizontalAlignment(SwingConstants.LEFT);
    jLabelMention1.setText("Mention 1");
    jLabelMention1.setRightBorder(true);
    jLabelMention1.setMaximumSize(new Dimension(56, 18));
    jLabelMention1.setMinimumSize(new Dimension(56, 18));
    jLabelMention1.setPreferredSize(new Dimension(56, 18));
    jLabelMention1.addMouseListener(new FiscPanel_jLabelMention1_mouseAdapter(this));
    jLabelMention2.setBackground(new Color(238, 238, 255));
    jLabelMention2.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabelMention2.setBorder(border1);
    jLabelMention2.setOpaque(true);
    jLabelMention2.setHorizontalAlignment(SwingConstants.LEFT);
    jLabelMention2.setText("Mention 2");
    jLabelMention2.setRightBorder(true);
    jLabelMention2.setMaximumSize(new Dimension(56, 18));
    jLabelMention2.setMinimumSize(new Dimension(56, 18));
    jLabelMention2.setPreferredSize(new Dimension(56, 18));
    jLabelMention2.addMouseListener(new FiscPanel_jLabelMention2_mouseAdapter(this));
    jLabelMention3.setBackground(Color.white);
    jLabelMention3.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabelMention3.setBorder(border1);
    jLabelMention3.setOpaque(true);
    jLabelMention3.setHorizontalAlignment(SwingConstants.LEFT);
    jLabelMention3.setText("Mention 3");
    jLabelMention3.setRightBorder(true);
    jLabelMention3.setMaximumSize(new Dimension(56, 18));
    jLabelMention3.setMinimumSize(new Dimension(56, 18));
    jLabelMention3.setPreferredSize(new Dimension(56, 18));
    jLabelMention3.addMouseListener(new FiscPanel_jLabelMention3_mouseAdapter(this));
    jLabelMention4.setBackground(new Color(238, 238, 255));
    jLabelMention4.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabelMention4.setBorder(border1);
    jLabelMention4.setOpaque(true);
    jLabelMention4.setHorizontalAlignment(SwingConstants.LEFT);
    jLabelMention4.setText("Mention 4");
    jLabelMention4.setRightBorder(true);
    jLabelMention4.setMaximumSize(new Dimension(56, 18));
    jLabelMention4.setMinimumSize(new Dimension(56, 18));
    jLabelMention4.setPreferredSize(new Dimension(56, 18));
    jLabelMention4.addMouseListener(new FiscPanel_jLabelMention4_mouseAdapter(this));
    jLabelMention5.setBackground(Color.white);
    jLabelMention5.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabelMention5.setBorder(border1);
    jLabelMention5.setOpaque(true);
    jLabelMention5.setHorizontalAlignment(SwingConstants.LEFT);
    jLabelMention5.setText("Mention 5");
    jLabelMention5.setBottomBorder(true);
    jLabelMention5.setRightBorder(true);
    jLabelMention5.setMaximumSize(new Dimension(56, 18));
    jLabelMention5.setMinimumSize(new Dimension(56, 18));
    jLabelMention5.setPreferredSize(new Dimension(56, 18));
    jLabelMention5.addMouseListener(new FiscPanel_jLabelMention5_mouseAdapter(this));
    jLabelMontant1.setBackground(Color.white);
    jLabelMontant1.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabelMontant1.setBorder(border1);
    jLabelMontant1.setOpaque(true);
    jLabelMontant1.setHorizontalAlignment(SwingConstants.RIGHT);
    // Placeholder text like "jLabel9" stays only until setMontant runs on the first commit.
    jLabelMontant1.setText("jLabel9");
    jLabelMontant1.setMaximumSize(new Dimension(42, 18));
    jLabelMontant1.setMinimumSize(new Dimension(42, 18));
    jLabelMontant1.setPreferredSize(new Dimension(42, 18));
    jLabelMontant1.addMouseListener(new FiscPanel_jLabelMontant1_mouseAdapter(this));
    jLabelMontant2.setBackground(new Color(238, 238, 255));
    jLabelMontant2.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabelMontant2.setBorder(border1);
    jLabelMontant2.setOpaque(true);
    jLabelMontant2.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabelMontant2.setText("jLabel10");
    jLabelMontant2.setMaximumSize(new Dimension(48, 18));
    jLabelMontant2.setMinimumSize(new Dimension(48, 18));
    jLabelMontant2.setPreferredSize(new Dimension(48, 18));
    jLabelMontant2.addMouseListener(new FiscPanel_jLabelMontant2_mouseAdapter(this));
    jLabelMontant3.setBackground(Color.white);
    jLabelMontant3.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabelMontant3.setBorder(border1);
    jLabelMontant3.setOpaque(true);
    jLabelMontant3.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabelMontant3.setText("jLabel11");
    jLabelMontant3.setMaximumSize(new Dimension(48, 18));
    jLabelMontant3.setMinimumSize(new Dimension(48, 18));
    jLabelMontant3.setPreferredSize(new Dimension(48, 18));
    jLabelMontant3.addMouseListener(new FiscPanel_jLabelMontant3_mouseAdapter(this));
    jLabelMontant4.setBackground(new Color(238, 238, 255));
    jLabelMontant4.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabelMontant4.setBorder(border1);
    jLabelMontant4.setOpaque(true);
    jLabelMontant4.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabelMontant4.setText("jLabel12");
    jLabelMontant4.setMaximumSize(new Dimension(48, 18));
    jLabelMontant4.setMinimumSize(new Dimension(48, 18));
    jLabelMontant4.setPreferredSize(new Dimension(48, 18));
    jLabelMontant4.addMouseListener(new FiscPanel_jLabelMontant4_mouseAdapter(this));
    jLabelMontant5.setBackground(Color.white);
    jLabelMontant5.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabelMontant5.setBorder(border1);
    jLabelMontant5.setOpaque(true);
    jLabelMontant5.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabelMontant5.setText("jLabel13");
    jLabelMontant5.setBottomBorder(true);
    jLabelMontant5.setMaximumSize(new Dimension(48, 18));
    jLabelMontant5.setMinimumSize(new Dimension(48, 18));
    jLabelMontant5.setPreferredSize(new Dimension(48, 18));
    jLabelMontant5.addMouseListener(new FiscPanel_jLabelMontant5_mouseAdapter(this));
    // Column panels are transparent and padding-free, and their widths of 72, 90 and 92 px give
    // the panel its 233 px preferred width, slightly more than their 254 px sum would allow, since
    // the centre column is free to shrink or grow with the BorderLayout.
    jPanel3.setBorder(border3);
    jPanel3.setMinimumSize(new Dimension(90, 142));
    jPanel3.setOpaque(false);
    jPanel3.setPreferredSize(new Dimension(90, 142));
    // Zero gaps in all three vertical layouts keep the cells flush, so each column's height is
    // exactly the sum worked out above.
    vLayout1.setHgap(0);
    vLayout1.setVgap(0);
    vLayout2.setHgap(0);
    vLayout2.setVgap(0);
    vLayout3.setHgap(0);
    vLayout3.setVgap(0);
    jPanel2.setBorder(border3);
    jPanel2.setMinimumSize(new Dimension(92, 142));
    jPanel2.setOpaque(false);
    jPanel2.setPreferredSize(new Dimension(92, 142));
    jPanel1.setBorder(border3);
    jPanel1.setMinimumSize(new Dimension(72, 142));
    jPanel1.setOpaque(false);
    jPanel1.setPreferredSize(new Dimension(72, 142));
    jPanel1.setSize(new Dimension(656, 176));
    // Bottom cell of the centre column: the "Total" caption on the right edge, next to the total
    // amount that sits at the foot of the east column.
    jLabel9.setFont(new java.awt.Font("Dialog", 1, 10));
    jLabel9.setBorder(border1);
    jLabel9.setOpaque(false);
    jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel9.setText("Total");
    jLabel9.setRightBorder(true);
    jLabel9.setMaximumSize(new Dimension(37, 27));
    jLabel9.setMinimumSize(new Dimension(37, 27));
    jLabel9.setPreferredSize(new Dimension(37, 27));
    jLabelTotal.setBackground(Color.white);
    jLabelTotal.setFont(new java.awt.Font("Dialog", 1, 10));
    jLabelTotal.setBorder(border1);
    jLabelTotal.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabelTotal.setText("jLabel10");
    jLabelTotal.setMaximumSize(new Dimension(55, 27));
    jLabelTotal.setMinimumSize(new Dimension(55, 27));
    jLabelTotal.setPreferredSize(new Dimension(55, 27));
    setBorder(border4);
    setMinimumSize(new Dimension(233, 142));
    setOpaque(false);
    setPreferredSize(new Dimension(233, 142));
    setSize(new Dimension(728, 156));
    jPanel4.setOpaque(false);
    jPanel4.setLayout(borderLayout2);
    // jLabel10 has no text; it is the 27 px bottom cell of the number column and keeps that column
    // level with the other two.
    jLabel10.setFont(new java.awt.Font("Dialog", 1, 10));
    jLabel10.setBorder(border1);
    jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel10.setMaximumSize(new Dimension(48, 27));
    jLabel10.setMinimumSize(new Dimension(48, 27));
    jLabel10.setPreferredSize(new Dimension(48, 27));
    jPanel99.setOpaque(false);
    // Clear button: its handler empties all five rows and turns macros off.
    jButton1.setText("Supprimer");
    jButton1.setIcon(ICO_REMOVE);
    jButton1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    jButton1.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton1.setToolTipText("<html>Supprimer tout les éléments de fiscalité<br>ci-dessus.</html>");
    jButton1.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton1_actionPerformed(e);
      }
    });
    // Reload button: its handler refills the mentions from Options and turns macros on.
    jButton2.setText("Recharger");
    jButton2.setIcon(ICO_REFRESH);
    jButton2.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    jButton2.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton2.setToolTipText("<html>Rechercher les éléments de fiscalité<br>à partir des options de fiscalité<br>et recalculer tout.</html>");
    jButton2.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton2_actionPerformed(e);
      }
    });
    // Small vertical gap and 8 px between the two buttons so they fit into the 27 px bottom row.
    flowLayout1.setVgap(1);
    flowLayout1.setHgap(8);
    jPanel5.setOpaque(false);
    jPanel5.setLayout(flowLayout1);
    jCheckBox1.setText("Utiliser les macros.");
    jCheckBox1.setFont(new java.awt.Font("Dialog", 0, 10));
    jCheckBox1.setAutomatic(false);
    jCheckBox1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jCheckBox1_actionPerformed(e);
      }
    });
    // Within each column the add calls set the top-to-bottom order. The number cells are added as
    // jLabel8 to jLabel4 because jLabel8 shows "1" and jLabel4 shows "5".
    add(jPanel1, BorderLayout.WEST);
    jPanel1.add(jLabel3);
    jPanel1.add(jLabel8);
    jPanel1.add(jLabel7);
    jPanel1.add(jLabel6);
    jPanel1.add(jLabel5);
    jPanel1.add(jLabel4);
    jPanel1.add(jLabel10);
    add(jPanel2, BorderLayout.EAST);
    jPanel2.add(jLabel2);
    jPanel2.add(jLabelMontant1);
    jPanel2.add(jLabelMontant2);
    jPanel2.add(jLabelMontant3);
    jPanel2.add(jLabelMontant4);
    jPanel2.add(jLabelMontant5);
    jPanel2.add(jLabelTotal);
    add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(jLabel1);
    jPanel3.add(jLabelMention1);
    jPanel3.add(jLabelMention2);
    jPanel3.add(jLabelMention3);
    jPanel3.add(jLabelMention4);
    jPanel3.add(jLabelMention5);
    // jPanel4 fills the bottom row of the centre column: checkbox on the west, the two buttons in
    // the middle and the "Total" caption on the east.
    jPanel3.add(jPanel4);
    jPanel4.add(jLabel9, BorderLayout.EAST);
    jPanel99.add(jCheckBox1, BorderLayout.CENTER);
    jPanel4.add(jPanel99, BorderLayout.WEST);
    jPanel5.add(jButton1, null);
    jPanel5.add(jButton2, null);
    jPanel4.add(jPanel5, BorderLayout.CENTER);
  }

  /**
   * Prompts with the row's current mention as the preset text. A null reply leaves the model and
   * the modified flag untouched; any other string, the empty one included, is stored as typed. The
   * label is not updated here but on the next commit.
   */
  private void mention_Action(int compte)
  {
    String src = MsgBox.prompt(
      PZ.application,
      "Changer la mention légale...",
      "OptionPane.questionIcon",
      "Veuillez introduire une mention valide...", docUI.getFisc().getMention(compte));
    if (src != null)
    {
      docUI.getFisc().setMention(compte, src);
      PZ.application.setModifiedDoc(true);
      PZ.application.commitUIDoc();
    }
  }

  /**
   * Same flow as mention_Action for the amount. The preset value is the formatted amount, and the
   * reply is parsed with Compta.parse before being stored, so what the user can type is whatever
   * that parser accepts. Like the checkbox and buttons, this path calls setModifiedDoc.
   */
  private void montant_Action(int compte)
  {
    String src = MsgBox.prompt(
      PZ.application,
      "Changer le montant...",
      "OptionPane.questionIcon",
      "Veuillez introduire un montant valide...", Compta.toPriceAmount(docUI.getFisc().getMontant(compte)));
    if (src != null)
    {
      docUI.getFisc().setMontant(compte, Compta.parse(src.toString()));
      PZ.application.setModifiedDoc(true);
      PZ.application.commitUIDoc();
    }
  }

  /**
   * Click handlers map mention label k to row index k-1; the MouseEvent itself is not used.
   */
  private void jLabelMention1_mouseClicked(MouseEvent e)
  {
    mention_Action(0);
  }

  private void jLabelMention2_mouseClicked(MouseEvent e)
  {
    mention_Action(1);
  }

  private void jLabelMention3_mouseClicked(MouseEvent e)
  {
    mention_Action(2);
  }

  private void jLabelMention4_mouseClicked(MouseEvent e)
  {
    mention_Action(3);
  }

  private void jLabelMention5_mouseClicked(MouseEvent e)
  {
    mention_Action(4);
  }

  /**
   * Amount label k likewise maps to row index k-1 in montant_Action.
   */
  private void jLabelMontant1_mouseClicked(MouseEvent e)
  {
    montant_Action(0);
  }

  private void jLabelMontant2_mouseClicked(MouseEvent e)
  {
    montant_Action(1);
  }

  private void jLabelMontant3_mouseClicked(MouseEvent e)
  {
    montant_Action(2);
  }

  private void jLabelMontant4_mouseClicked(MouseEvent e)
  {
    montant_Action(3);
  }

  private void jLabelMontant5_mouseClicked(MouseEvent e)
  {
    montant_Action(4);
  }

  /**
   * Flips the flag based on the model's current value, not on the box's selection, so the model
   * stays the source of truth. The box is brought back in line by setMacrosActivated on the next
   * commit. There is no null check here, so commit must have run first.
   */
  private void jCheckBox1_actionPerformed(ActionEvent e)
  {
    docUI.getFisc().setFxEnable(! docUI.getFisc().isFxEnable());
    PZ.application.setModifiedDoc(true);
    PZ.application.commitUIDoc();
  }

  /**
   * Guarded by a null check, so a click before any commit does nothing. Otherwise every row gets
   * an empty mention and an amount of 0.0, and macros are switched off.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  {
    if (docUI != null)
    {
      for (int i = 0; i < 5; i++)
      {
        docUI.getFisc().setMention(i, "");
        docUI.getFisc().setMontant(i, 0.0);
        docUI.getFisc().setFxEnable(false);
      }
      PZ.application.setModifiedDoc(true);
      PZ.application.commitUIDoc();
    }
  }

  /**
   * Guarded the same way. Row i gets the default mention Options.compte(i+1)_mention, so row 0
   * takes compte1_mention, and macros are switched on. Amounts are left as they are in the model.
   */
  private void jButton2_actionPerformed(ActionEvent e)
  {
    if (docUI != null)
    {
      docUI.getFisc().setMention(0, Options.compte1_mention);
      docUI.getFisc().setMention(1, Options.compte2_mention);
      docUI.getFisc().setMention(2, Options.compte3_mention);
      docUI.getFisc().setMention(3, Options.compte4_mention);
      docUI.getFisc().setMention(4, Options.compte5_mention);
      docUI.getFisc().setFxEnable(true);
      PZ.application.setModifiedDoc(true);
      PZ.application.commitUIDoc();
    }
  }

  /**
   * Each adapter keeps the panel it was built with, always the enclosing FiscPanel here, and
   * forwards only mouseClicked to one row handler; this one serves the fifth amount cell, row
   * index 4.
   */
  private class FiscPanel_jLabelMontant5_mouseAdapter extends MouseAdapter
  {
    private FiscPanel adaptee;
    FiscPanel_jLabelMontant5_mouseAdapter(FiscPanel adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.jLabelMontant5_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks on the fourth amount cell, row index 3.
   */
  private class FiscPanel_jLabelMontant4_mouseAdapter extends MouseAdapter
  {
    private FiscPanel adaptee;
    FiscPanel_jLabelMontant4_mouseAdapter(FiscPanel adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.jLabelMontant4_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks on the third amount cell, row index 2.
   */
  private class FiscPanel_jLabelMontant3_mouseAdapter extends MouseAdapter
  {
    private FiscPanel adaptee;
    FiscPanel_jLabelMontant3_mouseAdapter(FiscPanel adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.jLabelMontant3_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks on the second amount cell, row index 1.
   */
  private class FiscPanel_jLabelMontant2_mouseAdapter extends MouseAdapter
  {
    private FiscPanel adaptee;
    FiscPanel_jLabelMontant2_mouseAdapter(FiscPanel adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.jLabelMontant2_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks on the first amount cell, row index 0.
   */
  private class FiscPanel_jLabelMontant1_mouseAdapter extends MouseAdapter
  {
    private FiscPanel adaptee;
    FiscPanel_jLabelMontant1_mouseAdapter(FiscPanel adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.jLabelMontant1_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks on the fifth mention cell, row index 4.
   */
  private class FiscPanel_jLabelMention5_mouseAdapter extends MouseAdapter
  {
    private FiscPanel adaptee;
    FiscPanel_jLabelMention5_mouseAdapter(FiscPanel adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.jLabelMention5_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks on the fourth mention cell, row index 3.
   */
  private class FiscPanel_jLabelMention4_mouseAdapter extends MouseAdapter
  {
    private FiscPanel adaptee;
    FiscPanel_jLabelMention4_mouseAdapter(FiscPanel adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.jLabelMention4_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks on the third mention cell, row index 2.
   */
  private class FiscPanel_jLabelMention3_mouseAdapter extends MouseAdapter
  {
    private FiscPanel adaptee;
    FiscPanel_jLabelMention3_mouseAdapter(FiscPanel adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.jLabelMention3_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks on the second mention cell, row index 1.
   */
  private class FiscPanel_jLabelMention2_mouseAdapter extends MouseAdapter
  {
    private FiscPanel adaptee;
    FiscPanel_jLabelMention2_mouseAdapter(FiscPanel adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.jLabelMention2_mouseClicked(e);
    }
  }

  /**
   * Forwards clicks on the first mention cell, row index 0; every other mouse event falls through
   * to MouseAdapter's empty methods.
   */
  private class FiscPanel_jLabelMention1_mouseAdapter extends MouseAdapter
  {
    private FiscPanel adaptee;
    FiscPanel_jLabelMention1_mouseAdapter(FiscPanel adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
      adaptee.jLabelMention1_mouseClicked(e);
    }
  }
}
