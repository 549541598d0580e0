/*
 * Shows and edits the status flags of the current document through four check buttons, an alias
 * label and a button that opens the payments window. commit copies the document's flags and alias
 * into the widgets and rewrites some captions for the document type. Each click handler then flips
 * one flag on the stored document and calls PZ.application.commitUIDoc() to pass the change on.
 * commit has to run before any click, because every handler reads docUI, which starts null.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class MW_EtatsDocPanel extends JPanel {


  public void applyModificationView(boolean modifs) {
  }

  /**
   * Icon drawn above the payments button caption, read from the resource URL that PZ.iconURL
   * resolves when the panel is created.
   */
  private ImageIcon image2 = new ImageIcon(PZ.iconURL("ressources/model-paiements.png"));
  /**
   * Document whose flags are shown. Only commit sets it, and every click handler reads it.
   */
  private UIFacture docUI = null;
  /**
   * The field is assigned before setDocType because setDocType reads docUI to choose the captions
   * and whether the payments button shows.
   */
  public void commit(UIFacture docUI) {
    this.docUI = docUI;
    setDocType();
    jCheckBoxPayKey.setSelected(docUI.isPayee());
    jCheckBoxImprKey.setSelected(docUI.isImprimee());
    jCheckBoxModel.setSelected(docUI.isModele());
    jCheckBoxPourAcquit.setSelected(docUI.isAcquittee());
    AliasLabel.setText(docUI.getAlias());
  }

  void reset() {
  }
  private VFlowLayout vFlowLayout1 = new VFlowLayout();
  /**
   * One check button per document flag, in the order paid, printed, template and acquitted.
   * setDocType replaces the captions of the paid and acquitted buttons for each document type.
   */
  private BeCheckButton jCheckBoxPayKey = new BeCheckButton();
  private BeCheckButton jCheckBoxImprKey = new BeCheckButton();
  private BeCheckButton jCheckBoxModel = new BeCheckButton();
  private BeCheckButton jCheckBoxPourAcquit = new BeCheckButton();

  /**
   * Payments button whose paint routine hands the same Graphics object, as a Graphics2D, to
   * PZ.compatibleGfx before the normal button painting. Whatever that call sets therefore also
   * applies to the icon and caption.
   */
  private JButton PaiementsGUI = new JButton(){
    public void paintComponent(Graphics g) {
      Graphics2D g2=(Graphics2D)g;
      PZ.compatibleGfx(g2);
      super.paintComponent(g);
    };
  };

  private transient Border border2;
  private JPanel jPanel4 = new JPanel();
  private JPanel jPanel6 = new JPanel();
  private JLabel jLabel1 = new JLabel();
  private JLabel AliasLabel = new JLabel();
  private BorderLayout borderLayout5 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private transient Border border13 = BorderFactory.createEmptyBorder(0, 4, 0, 0);

  /**
   * If jbInit throws, the stack trace is printed and the panel keeps whatever widgets were already
   * set up.
   */
  public MW_EtatsDocPanel() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private transient Border border18 = BorderFactory.createEmptyBorder(0, 0, 4, 0);
  private void jbInit() {
    // Replaces the left-only padding from the field initialiser with 4 pixels on both left and
    // right, before setBorder below uses it.
    border13 = BorderFactory.createEmptyBorder(0, 4, 0, 4);
    border2 = BorderFactory.createLineBorder(new Color(96, 96, 96), 1);
    jCheckBoxPayKey.setToolTipText("La facture est-elle payée ?...");
    jCheckBoxPayKey.setText("Payé.");
    jCheckBoxPayKey.setHorizontalAlignment(SwingConstants.LEFT);
    jCheckBoxPayKey.setAutomatic(false);
    jCheckBoxPayKey.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxPayKey_actionPerformed(e);
      }
    });
    jCheckBoxImprKey.setText("Imprimé.");
    jCheckBoxImprKey.setToolTipText("Le document est-il imprimé ?...");
    jCheckBoxImprKey.setHorizontalAlignment(SwingConstants.LEFT);
    jCheckBoxImprKey.setAutomatic(false);
    jCheckBoxImprKey.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxImprKey_actionPerformed(e);
      }
    });
    jCheckBoxModel.setToolTipText("Cochez cette case si vous voulez utiliser le document comme modèle...");
    jCheckBoxModel.setText("Document modèle");
    jCheckBoxModel.setHorizontalAlignment(SwingConstants.LEFT);
    jCheckBoxModel.setAutomatic(false);
    jCheckBoxModel.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jCheckBoxModel_actionPerformed(e);
      }
    });
    setBorder(border13);
    setMinimumSize(new Dimension(530, 116));
    setOpaque(false);
    setPreferredSize(new Dimension(530, 116));
    setBounds(new Rectangle(6, 311, 271, 114));
    setLayout(borderLayout2);
    setSize(new Dimension(745, 143));
    vFlowLayout1.setAlignment(0);
    PaiementsGUI.setFont(new Font("Dialog", 0, 10));
    PaiementsGUI.setBorder(border18);
    PaiementsGUI.setMaximumSize(new Dimension(108, 72));
    PaiementsGUI.setMinimumSize(new Dimension(108, 72));
    PaiementsGUI.setOpaque(false);
    PaiementsGUI.setPreferredSize(new Dimension(108, 72));
    PaiementsGUI.setToolTipText("Gestion avancée des paiements et des acomptes.");
    PaiementsGUI.setBorderPainted(false);
    PaiementsGUI.setContentAreaFilled(false);
    PaiementsGUI.setFocusPainted(false);
    PaiementsGUI.setHorizontalTextPosition(SwingConstants.CENTER);
    PaiementsGUI.setIcon(image2);
    PaiementsGUI.setMargin(new Insets(2, 2, 2, 2));
    PaiementsGUI.setVerticalTextPosition(SwingConstants.BOTTOM);
    // The HTML caption centres the text in a paragraph below the icon, inside the fixed 108 by 72
    // button size.
    PaiementsGUI.setText("<html><p align=center>Encaissements et acomptes</p></html>");
    PaiementsGUI.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PaiementsGUI_actionPerformed(e);
      }

    });
    jPanel4.setLayout(vFlowLayout1);
    jCheckBoxPourAcquit.setText("Pour Acquit.");
    jCheckBoxPourAcquit.setHorizontalAlignment(SwingConstants.LEFT);
    jCheckBoxPourAcquit.setAutomatic(false);
    jCheckBoxPourAcquit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxPourAcquit_actionPerformed(e);
      }
    });
    jPanel4.setMinimumSize(new Dimension(620, 106));
    jPanel4.setOpaque(false);
    jPanel4.setPreferredSize(new Dimension(620, 106));
    jPanel6.setMaximumSize(new Dimension(380, 22));
    jPanel6.setMinimumSize(new Dimension(380, 22));
    jPanel6.setOpaque(false);
    jPanel6.setPreferredSize(new Dimension(380, 22));
    jPanel6.setLayout(borderLayout5);
    jLabel1.setForeground(Color.darkGray);
    jLabel1.setFont(new Font("Dialog", 0, 11));
    jLabel1.setMaximumSize(new Dimension(72, 13));
    jLabel1.setMinimumSize(new Dimension(72, 13));
    jLabel1.setPreferredSize(new Dimension(72, 13));
    jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel1.setHorizontalTextPosition(SwingConstants.RIGHT);
    jLabel1.setText("Alias:");
    jLabel1.setBorder(BorderFactory.createEmptyBorder(3, 21, 3, 3));
    AliasLabel.setBackground(Color.white);
    AliasLabel.setFont(new Font("Dialog", 0, 11));
    AliasLabel.setForeground(PZ.FIELD_TEXT_COLOR);
    AliasLabel.setBorder(border2);
    AliasLabel.setMaximumSize(new Dimension(276, 22));
    AliasLabel.setMinimumSize(new Dimension(250, 22));
    AliasLabel.setOpaque(true);
    AliasLabel.setPreferredSize(new Dimension(250, 24));
    AliasLabel.setRequestFocusEnabled(false);
    AliasLabel.setToolTipText("Nom \"Alias\" du modèle de document.");
    AliasLabel.setText("jLabel2");
    // The alias is changed by clicking this label, which opens a prompt in
    // AliasLabel_mouseClicked; the label itself cannot be typed into.
    AliasLabel.addMouseListener(new MW_EtatsDocPanel_AliasLabel_mouseAdapter(this));
    // The order of adding sets the top-to-bottom order: acquitted, paid, printed, template, and
    // the alias row last.
    jPanel4.add(jCheckBoxPourAcquit, null);
    jPanel4.add(jCheckBoxPayKey, null);
    jPanel4.add(jCheckBoxImprKey, null);

    jPanel4.add(jCheckBoxModel, null);
    jPanel4.add(jPanel6, null);
    // The payments button sits on the right, and the flag column fills the rest of the width.
    add(PaiementsGUI, BorderLayout.EAST);
    add(jPanel4, BorderLayout.CENTER);
    jPanel6.add(jLabel1, BorderLayout.WEST);
    jPanel6.add(AliasLabel, BorderLayout.CENTER);
  }

  /**
   * Toggles the document's own flag instead of reading the button, so a paid document becomes
   * unpaid. commitUIDoc then carries the change on.
   */
  public void jCheckBoxPayKey_actionPerformed(ActionEvent e) {
    docUI.setPayee(!docUI.isPayee());
    PZ.application.commitUIDoc();
  }

  public void jCheckBoxImprKey_actionPerformed(ActionEvent e) {
    docUI.setImprimee(!docUI.isImprimee());
    PZ.application.commitUIDoc();
  }

  public void jCheckBoxModel_actionPerformed(ActionEvent e) {
    docUI.setModele(!docUI.isModele());
    PZ.application.commitUIDoc();
  }

  public void paiementsGUI_actionPerformed(ActionEvent e) {
    MainApp.show_PaiementGUI();
  }


  /**
   * Turning acquitted on also forces paid to true, so an unpaid, unacquitted document becomes both
   * acquitted and paid after one click. Turning acquitted off leaves paid as it was.
   */
  public void jCheckBoxPourAcquit_actionPerformed(ActionEvent e) {
    docUI.setAcquittee(!docUI.isAcquittee());
    if (docUI.isAcquittee()) docUI.setPayee(true);
    PZ.application.commitUIDoc();
  }

  /**
   * Chooses captions by document type first, and only for any other type by the sign of the total
   * with tax. A total of 0 or more gets wording about money received; a negative total such as -50
   * gets refund wording. The payments button is visible only in these last two cases.
   */
  private void setDocType() {
    if (docUI.getDocType()==Facture.TYPE_DEVIS){
      jCheckBoxPourAcquit.setText("<html>Offre acceptée. <font color=\"#888888\"><i>L'offre a t-elle été acceptée par le client ?</i></font></html>");
      jCheckBoxPayKey.setText("<html>Offre classée. <font color=\"#888888\"><i>Le suivi de l'offre s'arrête lorsqu'elle est classée.</i></font></html>");
      PaiementsGUI.setVisible(false);
    }
    else if (docUI.getDocType()==Facture.TYPE_COMMANDE){
      jCheckBoxPourAcquit.setText("<html>Commande annulée. <font color=\"#888888\"><i>La commande de vente a t-elle été annulée ?</i></font></html>");
      jCheckBoxPayKey.setText("<html>Commande classée. <font color=\"#888888\"><i>Le suivi de la commande s'arrête lorsqu'elle est classée.</i></font></html>");
      PaiementsGUI.setVisible(false);
    }
    else if (docUI.getDocType()==Facture.TYPE_LIVRAISON){
      jCheckBoxPourAcquit.setText("<html>Livraison annulée. <font color=\"#888888\"><i>La livraison a t-elle été annulée ?</i></font></html>");
      jCheckBoxPayKey.setText("<html>Livraison classée. <font color=\"#888888\"><i>Le suivi de la livraison s'arrête lorsqu'elle est classée.</i></font></html>");
      PaiementsGUI.setVisible(false);
    }
    else if (docUI.getMontantTTC()>=0){
      jCheckBoxPourAcquit.setText("<html>Pour Acquit. <font color=\"#888888\"><i>Mention indiquant que <u>vous avez déjà reçu le montant à payer</u> avant la facturation.</i></font></html>");
      jCheckBoxPayKey.setText("<html>Payé. <font color=\"#888888\"><i>Avez-vous reçu la totalité du montant à payer par le client ?</i></font></html>");
      PaiementsGUI.setVisible(true);
    }
    else { // montant TTC <0
      jCheckBoxPourAcquit.setText("<html>Pour Acquit. <font color=\"#888888\"><i>Mention indiquant que <u>votre client a déjà reçu le remboursement</u> avant la facturation.</i></font></html>");
      jCheckBoxPayKey.setText("<html>Remboursé. <font color=\"#888888\"><i>Avez-vous remboursé la totalité du montant à créditer au client ?</i></font></html>");
      PaiementsGUI.setVisible(true);
    }
  }


  /**
   * The prompt opens with the current alias filled in. A null answer leaves the document
   * unchanged. Any other answer is trimmed and stored, so "  Devis A " is saved as "Devis A".
   */
  void AliasLabel_mouseClicked(MouseEvent e) {
    String src = MsgBox.prompt(PZ.application, "Changer l\'alias du document...",
        "OptionPane.questionIcon", "Changer l'alias du document...", docUI.getAlias());
    if (src != null) {
      docUI.setAlias(src.trim());
      PZ.application.commitUIDoc();
    }
  }

  /**
   * Target of the payments button's listener set up in jbInit.
   */
  private void PaiementsGUI_actionPerformed(ActionEvent e) {
    MainApp.show_PaiementGUI();
  }

  /**
   * Sends clicks on the alias label to the enclosing panel's handler; adaptee is the panel passed
   * in from jbInit.
   */
  final class MW_EtatsDocPanel_AliasLabel_mouseAdapter extends MouseAdapter {
    private MW_EtatsDocPanel adaptee;
    MW_EtatsDocPanel_AliasLabel_mouseAdapter(MW_EtatsDocPanel adaptee) {
      this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
      adaptee.AliasLabel_mouseClicked(e);
    }
  }

}
