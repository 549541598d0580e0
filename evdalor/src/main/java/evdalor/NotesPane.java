/*
 * Read-only panel that shows a document's personal note as HTML in a yellow editor pane, with a
 * help strip below it. commit must run first: it stores the UIFacture and loads its note. A double
 * click, or Modifier in the right-click menu, opens a modal text box with the raw note text. If
 * that box is validated, the new text is written back to the document and
 * PZ.application.commitUIDoc is called.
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
import java.awt.Font;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class NotesPane extends ClearPanel {
  /**
   * Set only by commit; the edit handler writes through it, so editing before commit has been
   * called throws a NullPointerException.
   */
  private UIFacture docUI = null;

  void commit(UIFacture docUI) {
    this.docUI = docUI;
    setTextContent(this.docUI.getNote());
  }

  /**
   * Nothing is cleared; textContent and docUI keep their values.
   */
  void reset() {
    ;
  }

  private BorderLayout borderLayout1 = new BorderLayout();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private transient Border border1;
  private ClearPanel jPanel1 = new ClearPanel();
  private SmallAssist smallAssist1 = new SmallAssist();
  private PageEditorPane jEditorPane1 =
      new PageEditorPane() {
        // The box opens on textContent, the raw note, not on the HTML shown in the pane. The modal
        // setVisible call blocks until the box closes, and only then is isValidate checked.
        public void onMouseDoubleClick(String commande, MouseEvent e) {
          BeTextBox bebox = new BeTextBox(PZ.application, "Editer la note personnelle du document...", true);
          bebox.setFont(new java.awt.Font("Dialog", 0, 12));
          bebox.setText(NotesPane.this.textContent);
          bebox.getBeTextPanel().setReturnResultsVisible(false);
          Dimension bSize = new Dimension(680, 400);
          bebox.setSize(bSize);
          Dimension frmSize = PZ.application.getSize();
          Point loc = PZ.application.getLocation();
          // The 680x400 box is centred on the main window. For example, a 1000x800 window at (100,
          // 50) places it at (260, 250).
          bebox.setLocation(
              (frmSize.width - bSize.width) / 2 + loc.x, (frmSize.height - bSize.height) / 2 + loc.y);
          bebox.setModal(true);
          bebox.toFront();
          bebox.setVisible(true);
          if (bebox.isValidate()) {
            NotesPane.this.docUI.setNote(bebox.getText());
            PZ.application.commitUIDoc();
          }
        }

        public void onMouseRightClick(String commande, MouseEvent e) {
          // The command and event are captured as final copies so the menu item can rerun the
          // double-click handler with the same arguments later.
          final String fcom = commande;
          final MouseEvent fe = e;
          DefaultPopupMenu popupmenu = new DefaultPopupMenu();
          DefaultPopupMenuItem editAction =
              new DefaultPopupMenuItem() {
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
   * Raw note text; the pane shows a filtered HTML form of it.
   */
  String textContent = "";

  public NotesPane() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The borders used here are fields declared at the end of the class; they are assigned before
   * use because all field initialisers run before the constructor body.
   */
  private void jbInit() throws Exception {
    border2 = BorderFactory.createEmptyBorder();
    border1 = BorderFactory.createEmptyBorder(1, 1, 1, 1);
    border3 = BorderFactory.createEmptyBorder(1, 0, 0, 0);
    border4 = BorderFactory.createEmptyBorder(1, 0, 0, 0);
    this.setLayout(borderLayout1);
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.getViewport().setBackground(SystemColor.control);
    jScrollPane1.setBorder(border4);
    jScrollPane1.setOpaque(true);
    jEditorPane1.setFixedWidth(false);
    jEditorPane1.setBackground(new Color(255, 255, 200));
    jEditorPane1.setOpaque(true);
    // The pane cannot be typed into, so changes to the note can only come from the edit box and
    // docUI.
    jEditorPane1.setEditable(false);
    jEditorPane1.setText("<html><body>Please Wait...</body></html>");
    jEditorPane1.setToolTipText("Double-cliquez pour éditer...");
    jPanel1.setLayout(borderLayout2);
    jPanel1.setMinimumSize(new Dimension(21, 56));
    jPanel1.setPreferredSize(new Dimension(400, 56));
    jPanel1.setFillBG(false);
    jPanel1.setAlpha(0);
    jPanel1.setBottomBorder(false);
    jPanel1.setLeftBorder(false);
    jPanel1.setRightBorder(false);
    jPanel1.setSize(new Dimension(2711, 52));
    jPanel1.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
    smallAssist1.setMinimumSize(new Dimension(21, 32));
    smallAssist1.setPreferredSize(new Dimension(400, 32));
    smallAssist1.setMessage(
        "Double-cliquez sur la note personnelle ci-dessus pour l'éditer. "
            + "Les notes personnelles ne sont pas imprimées sur "
            + "les documents. Toutefois, le contenu textuel des notes personnelles peut "
            + "faire l'objet d'une recherche sur mots clès.");
    smallAssist1.commit();
    this.setBackground(Color.white);
    this.setBorder(border3);
    this.setBottomBorder(false);
    this.setLeftBorder(false);
    this.setRightBorder(false);
    this.setSize(new Dimension(789, 401));
    this.setAlpha(0);
    this.setFillBG(false);
    this.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jEditorPane1, null);
    this.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(smallAssist1, BorderLayout.CENTER);
  }

  public String getTextContent() {
    return textContent;
  }

  /**
   * The raw text is stored unchanged. Only the output of HtmlBase.checkBodyText is wrapped in an
   * HTML page with a 12-point Dialog body style.
   */
  public void setTextContent(String textContent) {
    this.textContent = textContent;
    String visibleText = HtmlBase.checkBodyText(this.textContent);
    jEditorPane1.setText(
        "<html><head><style>body {font-family: Dialog; font-size:12}</style></head><body>"
            + visibleText
            + "</body></html>");
  }

  /**
   * The tooltip is set on the editor pane, because that pane covers the panel's centre where the
   * mouse rests.
   */
  public void setToolTipText(String text) {
    jEditorPane1.setToolTipText(text);
  }

  Border border2;
  Border border3;
  Border border4;
  private BorderLayout borderLayout2 = new BorderLayout();
}
