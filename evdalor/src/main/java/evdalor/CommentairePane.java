/*
 * Shows a document's comment, with its merge fields filled in, as read-only HTML above a hint bar,
 * and lets the user edit it in a modal text dialog. commit stores the document and renders its
 * comment through setTextContent. A double-click, or the right-click "Modifier" item, opens a
 * BeTextBox seeded with the raw comment, whose "{fx}" button pops up a CommentairesPopupMenu to
 * insert merge fields. When the dialog is validated, the new text is written back to the stored
 * document and PZ.application.commitUIDoc is called.
 */
package evdalor;

import evdalor.html.HtmlBase;
import evdalor.lnf.ClearPanel;
import evdalor.pageeditor.DefaultPopupMenu;
import evdalor.pageeditor.DefaultPopupMenuItem;
import evdalor.pageeditor.PageEditorPane;
import evdalor.ui.SmallAssist;

import prirara.BeTextBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class CommentairePane extends ClearPanel {

  /**
   * Set only by commit; the validated edit writes into it, so commit must run before a user
   * confirms an edit.
   */
  private UIFacture docUI = null;

  /**
   * Stores the document, then renders its comment; the order matters because setTextContent fills
   * merge fields from docUI.
   */
  void commit(UIFacture docUI) {
    this.docUI = docUI;
    setTextContent(this.docUI.getCommentaire());
  }
  void reset() {}

  private BorderLayout borderLayout1 = new BorderLayout();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private ClearPanel jPanel1 = new ClearPanel();
  private SmallAssist smallAssist1 = new SmallAssist();


  private transient Border border1;
  /**
   * Non-editable view whose anonymous subclass turns mouse gestures into the editing workflow.
   */
  PageEditorPane jEditorPane1 = new PageEditorPane() {

    public void onMouseDoubleClick(String commande, MouseEvent e) {
      // A new dialog is built on every double-click and seeded with the raw textContent rather
      // than the rendered HTML, so merge-field codes stay editable.
      BeTextBox bebox = new BeTextBox(PZ.application, "Editer le commentaire du document...", true);
      final BeTextBox text = bebox;
      final JButton jButton4 = new JButton();
      jButton4.setBackground(Color.white);
      jButton4.setFont(new java.awt.Font("Dialog", 1, 18));
      jButton4.setForeground(Color.lightGray);
      // border1 is read here at click time, after jbInit has assigned it; field initialisers run
      // before jbInit, so it would still be null if read during construction.
      jButton4.setBorder(CommentairePane.this.border1);
      jButton4.setOpaque(false);
      jButton4.setToolTipText("Ins\u00e9rer un champ de fusion...");
      jButton4.setBorderPainted(false);
      jButton4.setContentAreaFilled(false);
      jButton4.setFocusPainted(false);
      jButton4.setText("{fx}");
      jButton4.addActionListener(new java.awt.event.ActionListener() {

        public void actionPerformed(ActionEvent e) {
          CommentairesPopupMenu cppm = new CommentairesPopupMenu() {
            public void postInsertion(JTextArea jTextArea) {
              jTextArea.requestFocus();
            }

          };
          cppm.setJTextArea(text.getEditorPane());
          // The menu opens two thirds into the button; with integer division, a 30-pixel-wide
          // button at x=100 gives 100 + 30/3*2 = 120.
          cppm.show(text.getToolPanel(), jButton4.getX() + jButton4.getWidth() / 3 * 2, jButton4.getY() + jButton4.getHeight() / 3 * 2);
        }
      });

      bebox.setFont(new java.awt.Font("Dialog", 0, 12));
      bebox.setText(CommentairePane.this.textContent);
      bebox.getBeTextPanel().setReturnResultsVisible(false);
      bebox.getToolPanel().addSeparator();
      bebox.getToolPanel().addComponent(jButton4);

      // Centres the fixed 680x400 dialog over the main window: a 1024-wide frame at x=100 gives
      // (1024-680)/2+100 = 272.
      java.awt.Dimension bSize = new java.awt.Dimension(680, 400);
      bebox.setSize(bSize);
      java.awt.Dimension frmSize = PZ.application.getSize();
      java.awt.Point loc = PZ.application.getLocation();
      bebox.setLocation((frmSize.width - bSize.width) / 2 + loc.x, (frmSize.height - bSize.height) / 2 + loc.y);

      // As a modal dialog, setVisible blocks until the dialog closes, so isValidate is read only
      // after the user has finished.
      bebox.setModal(true);
      bebox.toFront();
      bebox.setVisible(true);
      if (bebox.isValidate()) {

        // This pane's own textContent is not updated here; the view changes only when commit runs
        // again.
        CommentairePane.this.docUI.setCommentaire(bebox.getText());
        PZ.application.commitUIDoc();
      }
    }

    public void onMouseRightClick(String commande, MouseEvent e) {
      final String fcom = commande;
      final MouseEvent fe = e;
      DefaultPopupMenu popupmenu = new DefaultPopupMenu();

      // Reuses the double-click path with the same command and mouse event.
      DefaultPopupMenuItem editAction = new DefaultPopupMenuItem() {
        public void onAction(ActionEvent e) {
          onMouseDoubleClick(fcom, fe);
        }

      };
      editAction.setText("Modifier");
      popupmenu.setMaster(this);
      popupmenu.addSeparator();
      popupmenu.add(editAction);
      popupmenu.show(this, e.getX(), e.getY());

    }

  };

  /**
   * Raw comment before merge fields are filled; this is what the edit dialog receives.
   */
  private String textContent = "";
  private transient Border border2;
  private transient Border border3;
  private transient Border border4;
  private BorderLayout borderLayout2 = new BorderLayout();

  public CommentairePane() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  //Component initialization
  private void jbInit() throws Exception {
    this.border2 = BorderFactory.createEmptyBorder();
    this.border1 = BorderFactory.createEmptyBorder(1, 1, 1, 1);
    this.border3 = BorderFactory.createEmptyBorder(1, 0, 0, 0);
    this.border4 = BorderFactory.createEmptyBorder(1, 0, 0, 0);
    this.setLayout(borderLayout1);
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.getViewport().setBackground(SystemColor.control);
    jScrollPane1.setBorder(border4);
    jScrollPane1.setOpaque(true);
    jPanel1.setLayout(borderLayout2);
    jPanel1.setMinimumSize(new Dimension(21, 52));
    jPanel1.setPreferredSize(new Dimension(400, 52));
    jPanel1.setFillBG(false);
    jPanel1.setAlpha(0);
    jPanel1.setBottomBorder(false);
    jPanel1.setLeftBorder(false);
    jPanel1.setRightBorder(false);
    jPanel1.setSize(new Dimension(2711, 52));
    smallAssist1.setMinimumSize(new Dimension(21, 32));
    smallAssist1.setPreferredSize(new Dimension(400, 32));
    smallAssist1.setMessage("Double-cliquez sur le commentaire ci-dessus pour l'\u00e9diter. Votre commentaire sera imprim\u00e9 sur votre document.");
    smallAssist1.setTopBorder(true);
    smallAssist1.commit();
    jEditorPane1.setFixedWidth(false);
    jEditorPane1.setBackground(Color.white);
    jEditorPane1.setOpaque(true);
    jEditorPane1.setEditable(false);
    // Placeholder shown until the first commit renders real content.
    jEditorPane1.setText("<html><body>Please Wait...</body></html>");
    jEditorPane1.setToolTipText("Double-cliquez pour \u00e9diter...");
    this.setBackground(Color.white);
    this.setBorder(border3);
    this.setBottomBorder(false);
    this.setLeftBorder(false);
    this.setRightBorder(false);
    this.setSize(new Dimension(711, 509));
    this.setFillBG(false);
    this.setAlpha(0);
    this.add(jScrollPane1, BorderLayout.CENTER);
    this.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(smallAssist1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jEditorPane1, null);
  }

  private String getTextContent() {
    return textContent;
  }

  private void setTextContent(String textContent) {
    this.textContent = textContent;
    // Merge fields are filled from the committed document, or from a new Facture when none has
    // been committed yet, and the result is passed through HtmlBase.checkBodyText before being
    // wrapped in a styled page.
    String visibleText = HtmlBase.checkBodyText(MainApp.fillFusionFields_Doc(this.textContent, docUI != null ? docUI : new Facture()));
    jEditorPane1.setText("<html><head><style>body {font-family: Dialog; font-size:12}</style></head><body>" + visibleText + "</body></html>");

  }


  /**
   * Forwards tooltips to the editor pane, which fills the viewport and is what the mouse actually
   * hovers.
   */
  public void setToolTipText(String text) {
    jEditorPane1.setToolTipText(text);
  }

}
