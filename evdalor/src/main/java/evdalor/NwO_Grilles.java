/*
 * Builds the settings panel for printed detail grids: a minimum offset in centimetres, a row of
 * optional column toggles, delivery-note and invoice print options, separator-line toggles and a
 * line thickness field. The constructor runs jbInit, which sizes each widget and adds it to a
 * FlowLayout, so the order of the add calls, not the order of the fields, decides what the user
 * sees. The two text fields are rewritten when they lose focus, through small FocusAdapter classes
 * that call back into vertical_focusLost and strokeSize_focusLost. Ticking the proportional-grid
 * option turns off and clears the separate-comments option. No method here loads or saves the
 * values; the widgets are package-visible for other code in the package.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class NwO_Grilles extends NwOPanelForge {
	TitledBorder titledBorder1;
  TitleLabel jLabel1 = new TitleLabel();
  FlowLayout flowLayout1 = new FlowLayout();
  TitleLabel jLabel5 = new TitleLabel();
  JLabel jLabel111 = new JLabel();
  JLabel jLabel111a = new JLabel();
  JLabel jLabel3 = new JLabel();
  /**
   * vertical holds the minimum offset shown before the "cm" label, and strokeSize holds the line
   * thickness; both are rewritten by their focus-lost handlers.
   */
  MyJTextField vertical = new MyJTextField();
  MyJTextField strokeSize = new MyJTextField();
  /**
   * These three toggles sit side by side in jPanel1, and their connected flags are set to match
   * that position.
   */
  RoundToggleButton imprDate = new RoundToggleButton();
  RoundToggleButton imprRemise = new RoundToggleButton();
  RoundToggleButton imprRef = new RoundToggleButton();
  TitleLabel jLabel6 = new TitleLabel();
  BeCheckButton imprPayerGras = new BeCheckButton();
  BeCheckButton imprDynFact = new BeCheckButton();
  BeCheckButton ConditionsBeforeFact = new BeCheckButton();
  TitleLabel jLabel7 = new TitleLabel();
  BeCheckButton imprPrixLivraison = new BeCheckButton();
  BeCheckButton AcompteFact = new BeCheckButton();
  BeCheckButton jCheckBoxAPayerBar = new BeCheckButton();
  BeCheckButton separateCommentsCheckBox = new BeCheckButton();
  RoundToggleButton jCheckBox1 = new RoundToggleButton();
  RoundToggleButton jCheckBox2 = new RoundToggleButton();
  /**
   * Both panels use no-argument GridLayouts, which put every child in a single row of equal-width
   * cells.
   */
  JPanel jPanel1 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel2 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JLabel jLabel10 = new JLabel();
  BeCheckButton jCheckBox3 = new BeCheckButton();
  /**
   * NwoFiller instances are added between the sections in jbInit.
   */
  private NwoFiller jPanel3  =new NwoFiller();
  private NwoFiller jPanel4 = new NwoFiller();
  private NwoFiller jPanel6= new NwoFiller();
  /**
   * These two labels get no text and are placed just before the line thickness row.
   */
  private JLabel jLabel4 = new JLabel();
  private JLabel jLabel112 = new JLabel();


  public NwO_Grilles() {
    // A failure in jbInit is only printed, so the constructor still returns a panel that may be
    // partly built.
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    // Setting minimum, preferred and maximum to 400 pixels makes each section title as wide as the
    // panel, so FlowLayout gives it a row of its own.
    jLabel1.setMaximumSize(new Dimension(400, 24));
    jLabel1.setMinimumSize(new Dimension(400, 24));
    jLabel1.setPreferredSize(new Dimension(400, 24));
    jLabel1.setText("Position de la grille de détails...");
    this.setLayout(flowLayout1);
    // Parent layouts use the 400x400 preferred size; the 400x494 size only holds until a layout
    // manager resizes the panel.
    this.setPreferredSize(new Dimension(400, 400));
    this.setSize(new Dimension(400, 494));
    jLabel5.setMaximumSize(new Dimension(400, 24));
    jLabel5.setMinimumSize(new Dimension(400, 24));
    jLabel5.setPreferredSize(new Dimension(400, 24));
    jLabel5.setText("Contenu optionnel de la grille lors de l'impression...");
    // A 2-pixel vertical gap keeps the many one-line rows close together.
    flowLayout1.setVgap(2);
    // Font style 0 is Font.PLAIN, used for all the small 10-point captions.
    jLabel111.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel111.setForeground(Color.black);
    jLabel111.setPreferredSize(new Dimension(260, 15));
    jLabel111.setMinimumSize(new Dimension(260, 15));
    jLabel111.setMaximumSize(new Dimension(260, 15));
    jLabel111.setText("Décalage minimum (à partir de l'en-tête).");
    jLabel111a.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel111a.setForeground(Color.black);
    jLabel111a.setPreferredSize(new Dimension(220, 15));
    jLabel111a.setMinimumSize(new Dimension(220, 15));
    jLabel111a.setMaximumSize(new Dimension(220, 15));
    jLabel111a.setText("Épaisseur des traits");
    // 4 is SwingConstants.RIGHT, so the thickness caption ends flush against the strokeSize field
    // added right after it.
    jLabel111a.setHorizontalAlignment(4);
    jLabel3.setText("cm");
    jLabel3.setPreferredSize(new Dimension(29, 13));
    jLabel3.setMinimumSize(new Dimension(29, 13));
    jLabel3.setMaximumSize(new Dimension(29, 13));
    jLabel3.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel3.setForeground(Color.black);

    vertical.setHorizontalAlignment(SwingConstants.CENTER);

    vertical.addFocusListener(new NwO_Grilles_vertical_focusAdapter(this));
    // Formatting only runs on focus loss, so text set here or by other code is shown exactly as
    // given until the user leaves the field.
    vertical.setText("21,00");
    vertical.setPreferredSize(new Dimension(48, 19));

    strokeSize.setHorizontalAlignment(SwingConstants.CENTER);
    strokeSize.setText("21,00");
    strokeSize.setPreferredSize(new Dimension(48, 19));
    strokeSize.addFocusListener(new NwO_Grilles_strokeSize_focusAdapter(this));

    imprDate.setBackground(Color.white);
    imprDate.setMaximumSize(new Dimension(64, 22));
    imprDate.setMinimumSize(new Dimension(64, 22));
    imprDate.setOpaque(false);
    imprDate.setPreferredSize(new Dimension(64, 22));
    imprDate.setText("Date");
    // Date is leftmost in jPanel1, so it connects only to the right; Réf. is in the middle and
    // connects both ways; Remise is rightmost and connects left.
    imprDate.setRightConnected(true);

    imprRemise.setText("Remise");
    imprRemise.setLeftConnected(true);
    imprRemise.setPreferredSize(new Dimension(96, 22));
    imprRemise.setOpaque(false);
    imprRemise.setMinimumSize(new Dimension(96, 22));
    imprRemise.setBackground(Color.white);
    imprRemise.setMaximumSize(new Dimension(96, 22));
    imprRef.setText("Réf. d'articles");
    imprRef.setLeftConnected(true);
    imprRef.setRightConnected(true);
    imprRef.setPreferredSize(new Dimension(100, 22));
    imprRef.setOpaque(false);

    imprRef.setMinimumSize(new Dimension(100, 22));
    imprRef.setBackground(Color.white);
    imprRef.setMaximumSize(new Dimension(100, 22));
    jLabel6.setText("Style de la grille... Lors de l'impression activer :");
    jLabel6.setPreferredSize(new Dimension(400, 24));
    jLabel6.setMinimumSize(new Dimension(400, 24));
    jLabel6.setMaximumSize(new Dimension(400, 24));
    imprPayerGras.setFont(new java.awt.Font("Dialog", 0, 10));
    imprPayerGras.setMaximumSize(new Dimension(400, 22));
    imprPayerGras.setMinimumSize(new Dimension(400, 22));
    imprPayerGras.setOpaque(false);
    imprPayerGras.setPreferredSize(new Dimension(400, 22));
    imprPayerGras.setText("Le montant à payer en gras.");
    // Left alignment with the text positioned left puts the caption before the button's icon, as
    // for the other option rows.
    imprPayerGras.setHorizontalAlignment(SwingConstants.LEFT);
    imprPayerGras.setHorizontalTextPosition(SwingConstants.LEFT);

    // Options.mTVA is read once here, so a later change to it does not update this caption.
    imprDynFact.setText("Des grilles proportionnelles (Plusieurs modes " + Options.mTVA + ")...");
    imprDynFact.setPreferredSize(new Dimension(400, 21));
    imprDynFact.setOpaque(false);
    imprDynFact.setMinimumSize(new Dimension(400, 21));
    imprDynFact.setMaximumSize(new Dimension(400, 21));
    imprDynFact.setFont(new java.awt.Font("Dialog", 0, 10));
    imprDynFact.setHorizontalAlignment(SwingConstants.LEFT);
    imprDynFact.setHorizontalTextPosition(SwingConstants.LEFT);
    // Keeps separateCommentsCheckBox consistent with this option each time the user toggles it.
    imprDynFact.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        imprDynFact_actionPerformed(e);
      }
    });
    ConditionsBeforeFact.setFont(new java.awt.Font("Dialog", 0, 10));
    ConditionsBeforeFact.setMaximumSize(new Dimension(400, 22));
    ConditionsBeforeFact.setMinimumSize(new Dimension(400, 22));
    ConditionsBeforeFact.setOpaque(false);
    ConditionsBeforeFact.setPreferredSize(new Dimension(400, 22));
    ConditionsBeforeFact.setText("Les conditions de vente avant le grand total.");
    ConditionsBeforeFact.setHorizontalAlignment(SwingConstants.LEFT);
    ConditionsBeforeFact.setHorizontalTextPosition(SwingConstants.LEFT);
    jLabel7.setText("Contenu optionnel de la grille des bons de livraison...");
    jLabel7.setPreferredSize(new Dimension(400, 24));
    jLabel7.setMinimumSize(new Dimension(400, 24));
    jLabel7.setMaximumSize(new Dimension(400, 24));
    imprPrixLivraison.setFont(new java.awt.Font("Dialog", 0, 10));
    imprPrixLivraison.setMaximumSize(new Dimension(400, 22));
    imprPrixLivraison.setMinimumSize(new Dimension(400, 22));
    imprPrixLivraison.setOpaque(false);
    imprPrixLivraison.setPreferredSize(new Dimension(400, 22));
    imprPrixLivraison.setText("Imprimer les montants.");
    imprPrixLivraison.setHorizontalAlignment(SwingConstants.LEFT);
    imprPrixLivraison.setHorizontalTextPosition(SwingConstants.LEFT);
    AcompteFact.setText("Impression du total d'acomptes reçus.");
    AcompteFact.setPreferredSize(new Dimension(400, 22));
    AcompteFact.setOpaque(false);
    AcompteFact.setMinimumSize(new Dimension(400, 22));
    AcompteFact.setMaximumSize(new Dimension(400, 22));
    AcompteFact.setFont(new java.awt.Font("Dialog", 0, 10));
    AcompteFact.setHorizontalAlignment(SwingConstants.LEFT);
    AcompteFact.setHorizontalTextPosition(SwingConstants.LEFT);

    jCheckBoxAPayerBar.setFont(new java.awt.Font("Dialog", 0, 10));
    jCheckBoxAPayerBar.setMaximumSize(new Dimension(400, 22));
    jCheckBoxAPayerBar.setMinimumSize(new Dimension(400, 22));
    jCheckBoxAPayerBar.setOpaque(false);
    jCheckBoxAPayerBar.setPreferredSize(new Dimension(400, 22));
    // The html wrapper makes Swing render the caption as HTML, which lets the long text wrap
    // within the fixed 400-pixel width.
    jCheckBoxAPayerBar.setText("<html>Imprimer la barre \"A payer\" lorsque la facture n'est pas acquittée.</html>");
    jCheckBoxAPayerBar.setHorizontalAlignment(SwingConstants.LEFT);
    jCheckBoxAPayerBar.setHorizontalTextPosition(SwingConstants.LEFT);

    separateCommentsCheckBox.setFont(new java.awt.Font("Dialog", 0, 10));
    separateCommentsCheckBox.setMaximumSize(new Dimension(400, 22));
    separateCommentsCheckBox.setMinimumSize(new Dimension(400, 22));
    separateCommentsCheckBox.setOpaque(false);
    separateCommentsCheckBox.setPreferredSize(new Dimension(400, 22));
    separateCommentsCheckBox.setText("Les commentaires toujours placés sur une feuille séparée.");
    separateCommentsCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
    separateCommentsCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);


    jCheckBox1.setText("Colones");
    jCheckBox1.setRightConnected(true);
    jCheckBox1.setFont(new java.awt.Font("Dialog", 0, 10));
    jCheckBox1.setMaximumSize(new Dimension(76, 22));
    jCheckBox1.setMinimumSize(new Dimension(76, 22));
    jCheckBox1.setOpaque(false);
    jCheckBox1.setPreferredSize(new Dimension(76, 22));
    jCheckBox2.setText("Rangs");
    jCheckBox2.setLeftConnected(true);
    jCheckBox2.setFont(new java.awt.Font("Dialog", 0, 10));
    jCheckBox2.setMaximumSize(new Dimension(76, 22));
    jCheckBox2.setMinimumSize(new Dimension(76, 22));
    jCheckBox2.setOpaque(false);
    jCheckBox2.setPreferredSize(new Dimension(76, 22));
    // With 330 pixels and three children, each toggle gets a 110-pixel cell, so their own 64, 100
    // and 96 pixel sizes are not used.
    jPanel1.setLayout(gridLayout1);
    jPanel1.setOpaque(false);
    jPanel1.setMinimumSize(new Dimension(330, 22));
    jPanel1.setPreferredSize(new Dimension(330, 22));
    jLabel2.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel2.setText("Colonnes :");
    // With 178 pixels and two children, each toggle gets an 89-pixel cell instead of its 76-pixel
    // size.
    jPanel2.setLayout(gridLayout2);
    jPanel2.setOpaque(false);
    jPanel2.setMinimumSize(new Dimension(178, 22));
    jPanel2.setPreferredSize(new Dimension(178, 22));
    jLabel10.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel10.setText("Imprimer les lignes de séparation entre les");
    jLabel10.setMaximumSize(new Dimension(212, 13));
    jLabel10.setMinimumSize(new Dimension(212, 13));
    jLabel10.setPreferredSize(new Dimension(212, 13));
    // Right-aligning this caption keeps it against the jPanel2 toggles that follow it on the same
    // row.
    jLabel10.setHorizontalAlignment(4);
    jLabel10.setHorizontalTextPosition(4);
    jCheckBox3.setText("Toujours encadrer ls grilles.");
    jCheckBox3.setFont(new java.awt.Font("Dialog", 0, 10));
    jCheckBox3.setMaximumSize(new Dimension(400, 22));
    jCheckBox3.setMinimumSize(new Dimension(400, 22));
    jCheckBox3.setOpaque(false);
    jCheckBox3.setPreferredSize(new Dimension(400, 22));
    jCheckBox3.setHorizontalAlignment(SwingConstants.LEFT);
    jCheckBox3.setHorizontalTextPosition(SwingConstants.LEFT);
    // The caption, offset field and "cm" label are narrow enough to share one row; the fillers and
    // 400-pixel items after them start new rows.
    this.add(jLabel1, null);
    this.add(jLabel111, null);
    this.add(vertical, null);
    this.add(jLabel3, null);
    this.add(jPanel3, null);
    this.add(jLabel5, null);
    this.add(jLabel2);
    this.add(jPanel1);
    this.add(jPanel4, null);
    // Add order here is left-to-right order, which the connected flags on these three toggles
    // assume.
    jPanel1.add(imprDate, null);
    jPanel1.add(imprRef, null);
    jPanel1.add(imprRemise, null);
    this.add(jLabel7, null);
    this.add(imprPrixLivraison, null);
    this.add(jPanel6, null);
    this.add(jLabel6, null);
    this.add(imprPayerGras, null);
    this.add(imprDynFact, null);
    this.add(ConditionsBeforeFact, null);
    this.add(separateCommentsCheckBox);
    this.add(AcompteFact, null);
    this.add(jCheckBoxAPayerBar, null);
    this.add(jLabel10, null);
    this.add(jPanel2, null);
    // Colones comes first and is right-connected, Rangs second and left-connected, matching this
    // add order.
    jPanel2.add(jCheckBox1, null);
    jPanel2.add(jCheckBox2, null);
    this.add(jCheckBox3, null);
    this.add(jLabel112, null);
    this.add(jLabel4, null);
    this.add(jLabel111a, null);
    this.add(strokeSize,null);
  }

  void vertical_focusLost(FocusEvent e) {
    // Takes the absolute value of the parsed number and formats it with Compta.toPriceAmount; if
    // Compta.parse returns -3.5, the field is refilled with the formatted form of 3.5.
    vertical.setText( Compta.toPriceAmount( Math.abs( Compta.parse( vertical.getText())))) ;
  }

  void imprRef_actionPerformed(ActionEvent e) {
  }

  /**
   * Proportional grids and the separate-comments option are kept exclusive: selecting this one
   * disables and unticks the other.
   */
  private void imprDynFact_actionPerformed(ActionEvent e) {
      if (!imprDynFact.isSelected()) {
          // Re-enabling leaves the box unticked, so the user must tick it again.
          separateCommentsCheckBox.setEnabled(true);
      }
      else {
          separateCommentsCheckBox.setEnabled(false);
          separateCommentsCheckBox.setSelected(false);
      }
    }

  void strokeSize_focusLost(FocusEvent e) {
    // Rounds up before taking the absolute value and shows the double as text: a parsed 1.2
    // becomes "2.0", and -2.3 becomes ceil -2.0 then "2.0".
    strokeSize.setText( ""+Math.abs( Math.ceil( Compta.parse( strokeSize.getText()))));
  }
  /**
   * Forwards focus loss on vertical to vertical_focusLost; strokeSize uses a separate top-level
   * class that does the same.
   */
  private class NwO_Grilles_vertical_focusAdapter extends FocusAdapter {
    NwO_Grilles adaptee;
    NwO_Grilles_vertical_focusAdapter(NwO_Grilles adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.vertical_focusLost(e);
    }
  }
}
