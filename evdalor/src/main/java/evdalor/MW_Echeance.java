/*
 * Shows and edits the payment term of the current document: the number of days, the end-of-month
 * flag and the free text, plus a red overdue notice. commit copies these values from the model
 * into the widgets, and when the document is unpaid and its due date has expired it shows how late
 * it is and bolds the application's echeance button. Each of the three edit handlers writes to
 * docUI and then calls PZ.application.commitUIDoc(). All of them dereference docUI, so commit must
 * run before any click. applyModificationView and reset take no action.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class MW_Echeance extends JPanel 
{
  /**
   * Does nothing for either value of modifs, so the term controls stay usable.
   */
  public void applyModificationView(boolean modifs)
  {
  }
  
  /**
   * null until commit is called, and every click handler dereferences it.
   */
  private UIFacture docUI = null;
  
  public void commit(UIFacture docUI)
  {
    this.docUI = docUI;
    EcheanceDays.setText(Integer.toString(docUI.getEcheanceLen()));
    // The area shows getFusionEcheance, while the edit prompt is pre-filled from getEcheance. The
    // prompt describes the {ECHEANCE} and {ECHEANCEDATE} merge fields for that text.
    jTextFieldFactEcheance.setText(docUI.getFusionEcheance());
    selFinDeMois.setSelected(docUI.isEcheanceFinDeMois());
    // Apporte une indication si nécessaire pour un retard de paiement (de la part du client vers l'émetteur)
    if (!docUI.isPayee() && Compta.isExpired(docUI.getEcheanceDate()))
    {
      // dd counts the days from the due date to now. With dd = 1 the label reads "1 Jour", and
      // with dd = 3 it reads "3 Jours". If dd ≤ 0 even though the date counts as expired, the
      // label says the term ends today.
      long dd = Compta.diffDays(docUI.getEcheanceDate(), new Date()); 
      if (dd>0)
        jLabel1.setText("<html><p align=center>" + dd + " Jour"+(dd>1?"s":"") + "<br>de retard!...</p></html>");
      else
        jLabel1.setText("<html><p align=center>Termine<br>aujourd'hui...</p></html>");
      // Affiche le texte du nombre de jours de retard
      jLabel1.setVisible(true);
      // The button's bold state is set in both branches, so a later commit with a paid or not yet
      // expired document clears it again.
      PZ.application.getEcheanceButton().setBolded(true);
    }
    else {
      jLabel1.setVisible(false);
      PZ.application.getEcheanceButton().setBolded(false);
    }
  }
  
  void reset() {
    
  }
  
  private BeCheckButton selFinDeMois = new BeCheckButton();

  private JPanel pane1 = new JPanel();

  private BorderLayout borderLayout1 = new BorderLayout();

  private BeLabel jLabel1 = new BeLabel();
  
  
  private TitledMetalPanel mentionEchPane = new TitledMetalPanel();
  private TitledMetalPanel calcEchPane = new TitledMetalPanel();
  private JPanel jPanel1 = new JPanel();
  /**
   * Anonymous subclass that applies PZ.compatibleGfx to the Graphics2D before normal painting, so
   * the text is drawn with those settings.
   */
  private JTextArea jTextFieldFactEcheance = new JTextArea()
  {
    public void paintComponent(Graphics g) 
    {
      Graphics2D g2 = (Graphics2D) g;
      PZ.compatibleGfx(g2);
      super.paintComponent(g);
    }
  };
  private transient Border border2;
  private JLabel jLabel3 = new JLabel();
  private JLabel EcheanceDays = new JLabel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JPanel jPanel3 = new JPanel();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private BorderLayout borderLayout3 = new BorderLayout();
  private transient Border border15 = BorderFactory.createEmptyBorder(2,2,2,2);
  public MW_Echeance() 
  {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() 
  {
    // border2 has to exist before EcheanceDays.setBorder uses it further down.
    border2 = BorderFactory.createLineBorder(new Color(96, 96, 96), 1);
    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    setMinimumSize(new Dimension(530, 116));
    setPreferredSize(new Dimension(530, 116));
    setBounds(new Rectangle(6, 311, 271, 114));
    setLayout(borderLayout2);
    // This setSize replaces the width and height given by setBounds above and keeps that call's
    // 6,311 location.
    setSize(new Dimension(811, 143));
    setOpaque(false);
    mentionEchPane.setTitleText("Mention de l'échéance et d'éventuelles conditions particulières");
    calcEchPane.setTitleText("Echéance");
    calcEchPane.setMinimumSize(new Dimension(128, 128));
    calcEchPane.setPreferredSize(new Dimension(128, 128));
    calcEchPane.setBorderOffset(8);

    jPanel1.setOpaque(false);
    mentionEchPane.setMinimumSize(new Dimension(440, 80));
    mentionEchPane.setPreferredSize(new Dimension(440, 80));
    mentionEchPane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    mentionEchPane.setBorderOffset(8);
    jPanel1.setPreferredSize(new Dimension(470, 8));
    jPanel1.setLayout(borderLayout3);
    jPanel1.setMinimumSize(new Dimension(1, 8));
    jTextFieldFactEcheance.setBackground(Color.white);
    jTextFieldFactEcheance.setForeground(Color.black);
    jTextFieldFactEcheance.setBorder(border15);
    jTextFieldFactEcheance.setMaximumSize(new Dimension(276, 22));
    jTextFieldFactEcheance.setMinimumSize(new Dimension(276, 22));
    jTextFieldFactEcheance.setOpaque(true);
    jTextFieldFactEcheance.setPreferredSize(new Dimension(276, 22));
    // Read-only, so the text changes only through the prompt opened by a click.
    jTextFieldFactEcheance.setEditable(false);
    jTextFieldFactEcheance.setText("jLabel1");
    jTextFieldFactEcheance.setLineWrap(true);
    jTextFieldFactEcheance.setWrapStyleWord(true);
    jTextFieldFactEcheance.addMouseListener
    (
      new java.awt.event.MouseAdapter() 
      {
        public void mouseClicked(MouseEvent e) {
          jTextFieldFactEcheance_mouseClicked(e);
        }
      }
    );
    jLabel3.setText("jours.");
    // A white label with a line border that looks like a field. Its value changes only through the
    // click prompt.
    EcheanceDays.setBackground(Color.white);
    EcheanceDays.setForeground(PZ.FIELD_TEXT_COLOR);
    EcheanceDays.setBorder(border2);
    EcheanceDays.setMaximumSize(new Dimension(48, 22));
    EcheanceDays.setMinimumSize(new Dimension(48, 22));
    EcheanceDays.setOpaque(true);
    EcheanceDays.setPreferredSize(new Dimension(48, 22));
    EcheanceDays.setHorizontalAlignment(SwingConstants.CENTER);
    EcheanceDays.setHorizontalTextPosition(SwingConstants.CENTER);
    EcheanceDays.setText("EcheanceDays");
    EcheanceDays.addMouseListener
    (
      new java.awt.event.MouseAdapter() 
      {
        public void mouseClicked(MouseEvent e) {
          EcheanceDays_mouseClicked(e);
        }
      }
    );
    borderLayout2.setHgap(4);
    borderLayout2.setVgap(4);
    // jPanel3 keeps JPanel's default FlowLayout, so the day count, "jours.", the check box and the
    // overdue label flow and wrap inside its 72-pixel width.
    jPanel3.setMaximumSize(new Dimension(72, 32767));
    jPanel3.setMinimumSize(new Dimension(72, 32));
    jPanel3.setPreferredSize(new Dimension(72, 32));
    jScrollPane1.getViewport().add(jTextFieldFactEcheance, null);
    jPanel3.setOpaque(false);
    // With no horizontal scroll bar, the word-wrapping text area wraps to the viewport width.
    jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    jScrollPane1.setOpaque(false);
    jLabel1.setText("+ x jours!");
    jLabel1.setForeground(Color.red);
    jLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel1.setBorder(BorderFactory.createEmptyBorder(8, 4, 4, 4));
    selFinDeMois.setText("fin de mois.");

    selFinDeMois.setUnselectedFG(Color.black);
    selFinDeMois.setAutomatic(false);
    selFinDeMois.addActionListener(
      new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) {
        selFinDeMois_actionPerformed(e);
      }
    });
    pane1.setLayout(borderLayout1);
    pane1.setOpaque(false);
    borderLayout1.setVgap(4);
    jPanel3.add(EcheanceDays, null);
    jPanel3.add(jLabel3, null);
    jPanel3.add(selFinDeMois, null);
    jPanel3.add(jLabel1, null);
    
    pane1.add(mentionEchPane, BorderLayout.CENTER);
    add(pane1, BorderLayout.CENTER);
        
    mentionEchPane.add(jPanel1, BorderLayout.SOUTH);
    add(calcEchPane, BorderLayout.EAST);
    mentionEchPane.add(jScrollPane1, BorderLayout.CENTER);
    calcEchPane.add(jPanel3, BorderLayout.CENTER);
  }

  public void jTextFieldFactEcheance_mouseClicked(MouseEvent e) {
    {
      String src = MsgBox.prompt(PZ.application, "Changer le texte d'échéance du document...", "OptionPane.questionIcon",
                                   "Changer le texte d'échéance du document...\n\nVous pouvez utiliser les champs de fusion {ECHEANCE} et {ECHEANCEDATE} pour insérer automatiquement le nombre de jours et la date de l'échéance.", 
                                   docUI.getEcheance());
      // Null or blank replies are ignored, so this prompt can never clear the text, and any stored
      // text is trimmed.
      if (src != null && src.trim().length()>0) {
        docUI.setEcheance(src.trim());
        PZ.application.commitUIDoc();
      }
    }
  }

  private void EcheanceDays_mouseClicked(MouseEvent e) {
    {
      String src = MsgBox.prompt(PZ.application, "Changer l'échéance du document...", "OptionPane.questionIcon",
                                   "Changer l'échéance du document (entre 0 et 365 jours)...", Integer.toString(docUI.getEcheanceLen()));
      if (src!=null) {
        // A negative entry becomes positive and is then rounded. If parse returns -12.6, abs gives
        // 12.6 and the stored length is 13.
        int days = (int) Math.round( java.lang.Math.abs(Compta.parse(src.trim())) );
        docUI.setEcheanceLen(days);
        PZ.application.commitUIDoc();
      }
    } 
  }

  private void selFinDeMois_actionPerformed(ActionEvent e)
  {
    {
      // Flips the model flag from its own current value, not from the check box state, and then
      // commits.
      docUI.setEcheanceFinDeMois(!docUI.isEcheanceFinDeMois());
      PZ.application.commitUIDoc();
    }
  }
}
