/*
 * Shows the dossier number of the current document next to a recap panel of that dossier's totals,
 * and offers two actions: moving the document to another dossier and listing every document of the
 * dossier. commit stores the document model, updates the number label and passes the same model on
 * to the recap panel, while reset only resets the recap. The swap handler asks for a dossier
 * number and, if it is in range, writes it into the model and then calls
 * PZ.application.commitUIDoc(). Both click handlers use the stored model or the application, so
 * commit must run before the buttons are used.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class MW_Dossier extends JPanel 
{
  /**
   * Model of the document on display, null until commit is called; dossierSwap_actionPerformed
   * dereferences it.
   */
  private UIFacture docUI = null;
  
  public void commit(UIFacture docUI)
  {
    this.docUI = docUI;
    // setDossier reads this.docUI, so the field has to be assigned before the label is refreshed.
    setDossier();
    dossierRecap.commit(docUI);
  }
  
  void reset() {
    dossierRecap.reset();
  }
  
  private JPanel jPanel1 = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();

  private ImageIcon image1 = new ImageIcon(PZ.iconURL("ressources/change-dossier64.png"));
  
  private JLabel dossierNum = new JLabel();
  private TitledMetalPanel dossierNumPane = new TitledMetalPanel();
  private TitledMetalPanel dossierPane = new TitledMetalPanel();
  private MW_DossierRecap dossierRecap = new MW_DossierRecap();
  private JButton dossierSwap = new JButton();
  private Border border8 = BorderFactory.createEmptyBorder();

  private RoundButton jButton1 = new RoundButton();
  
  /**
   * Errors thrown while building the widgets are printed and swallowed, so the constructor never
   * fails even if the panel is only partly built.
   */
  public MW_Dossier() 
  {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Layout: the recap pane fills the centre, and the east side holds a sub-panel with the number
   * pane (the label above the list button) and the swap button to its right.
   */
  private void jbInit() 
  {
    dossierPane.setTitleText("Récapitulatif du dossier");
    dossierPane.setBorderOffset(8);
    dossierPane.setBorderInset(4);
    dossierPane.add(dossierRecap, BorderLayout.CENTER);
    
    dossierNumPane.setTitleText("Numéro du dossier");
    dossierNumPane.setBorderOffset(8);
    dossierNumPane.setBorderInset(4);
    dossierNumPane.setMinimumSize(new Dimension(148, 98));
    dossierNumPane.setPreferredSize(new Dimension(148, 98));

    setSize(new Dimension(720, 157));
    setLayout(borderLayout2);
    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    jPanel1.setLayout(borderLayout1);
    jPanel1.setOpaque(false);
    borderLayout2.setHgap(4);
    borderLayout2.setVgap(4);
    dossierNum.setFont(new java.awt.Font("Dialog", 0, 20));
    dossierNum.setHorizontalAlignment(SwingConstants.CENTER);
    dossierNum.setHorizontalTextPosition(SwingConstants.CENTER);
    dossierNum.setText("D.Num");
    dossierNum.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    dossierSwap.setBorder(border8);
    dossierSwap.setMaximumSize(new Dimension(128, 96));
    dossierSwap.setMinimumSize(new Dimension(128, 96));
    dossierSwap.setOpaque(false);
    dossierSwap.setPreferredSize(new Dimension(128, 96));
    dossierSwap.setToolTipText("Lier ce document à un autre dossier...");
    dossierSwap.setBorderPainted(false);
    dossierSwap.setContentAreaFilled(false);
    dossierSwap.setFocusPainted(false);
    dossierSwap.setHorizontalTextPosition(SwingConstants.CENTER);
    dossierSwap.setIcon(image1);
    // HTML text lets the caption wrap onto two centred lines under the icon, since the text
    // position is CENTER horizontally and BOTTOM vertically.
    dossierSwap.setText("<html><p align=center>Changer le document<br>de dossier</p></html>");
    dossierSwap.setVerticalTextPosition(SwingConstants.BOTTOM);
    dossierSwap.setFont(new java.awt.Font("Dialog", 0, 10));
    dossierSwap.addActionListener
    (
      new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e) {
          dossierSwap_actionPerformed(e);
        }
      }
    );
        
    jButton1.setText("<html><p align=center>Afficher le liste de tous les<br>documents du dossier</p></html>");
    jButton1.setMaximumSize(new Dimension(79, 40));
    jButton1.setMinimumSize(new Dimension(79, 40));
    jButton1.setPreferredSize(new Dimension(79, 40));
    jButton1.setBackground(Color.white);
    jButton1.addActionListener
    (
      new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e) {
          jButton1_actionPerformed(e);
        }
      }
    );
    
    dossierNumPane.add(dossierNum, BorderLayout.CENTER);
    dossierNumPane.add(jButton1, BorderLayout.SOUTH);
    
    jPanel1.add(dossierNumPane, BorderLayout.CENTER);
    jPanel1.add(dossierSwap, BorderLayout.EAST);
    
    add(dossierPane, BorderLayout.CENTER);
    add(jPanel1, BorderLayout.EAST);
  }
  
  /**
   * While modifs is true the list button is disabled, and it is enabled again as soon as modifs is
   * false.
   */
  public void applyModificationView(boolean modifs)
  {
    jButton1.setEnabled(!modifs);
  }
    
  private void setDossier()
  {
    // A document id of 0 is shown as "Nouveau". In any other case the label shows the dossier id,
    // not the document id.
    if (docUI.getId()==0)
      dossierNum.setText("Nouveau");
    else
      dossierNum.setText(Long.toString(docUI.getDossierId()));
  }
  
  private void jButton1_actionPerformed(ActionEvent e) {
    // Opens the list for the current dossier through a static call, and no state of this panel is
    // passed to it.
    MainAppLists.listDossierCurrent();
  }
  
  private void dossierSwap_actionPerformed(ActionEvent e) 
  {
    // The current dossier id is the default answer, and an id of 0 is offered as "Nouveau".
    long id = docUI.getDossierId();
    String arg0 = id == 0 ? "Nouveau" : Long.toString(id);
    // The highest id from PZ.factures is the upper bound shown in the prompt and checked below.
    // With maxid 42, for example, an entry of 43 is ignored.
    long maxid = PZ.factures.selectMaxId();
    String arg1 = "Lier le document à un dossier...";
    String arg2 = "OptionPane.questionIcon";
    String arg3 = "Introduisez le numéro du dossier de destination (entre 1 et " + maxid + ")...";
    String arg4 = arg0;
    String arg5 = MsgBox.prompt(PZ.application, arg1, arg2, arg3, arg4);
    // A null reply leaves the dossier unchanged.
    if (arg5!=null)
    {
      // The cast to long drops any fraction, so if parse returns 7.9 the id becomes 7.
      id = (long) Compta.parse(arg5.trim());
      if (id >= 1 && id <= maxid)
      {
        // Met à jour le modèle de données en mémoire
        docUI.setDossierId(id);
        // The application commit happens only after the model holds the new id. Values outside
        // 1..maxid change neither.
        PZ.application.commitUIDoc();
      }
    }
  }
}
