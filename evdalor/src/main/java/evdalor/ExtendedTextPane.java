/*
 * Shows stored text as a read-only HTML preview in a scroll pane and lets the user edit it in a
 * modal BeTextBox. A double-click, or the "Modifier" item in the right-click menu, opens the
 * editor centred on PZ.application; if the edit is validated, the new text is stored, re-rendered
 * and flagged as modified. textContent holds the raw text, while the pane shows a copy passed
 * through HtmlBase.checkBodyText and wrapped in a styled page. The modified flag is cleared by
 * both setTextContent and getTextContent.
 */
package evdalor;

import evdalor.html.HtmlBase;
import evdalor.lnf.ClearPanel;
import evdalor.pageeditor.DefaultPopupMenu;
import evdalor.pageeditor.DefaultPopupMenuItem;
import evdalor.pageeditor.PageEditorPane;

import prirara.BeTextBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class ExtendedTextPane extends ClearPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane() {}; 
  Border border1;

  String dialogTitle = "Editer";
  public void setDialogTitle(String title) {
    dialogTitle = title;
  }
  public String getDialogTitle() {
    return dialogTitle;
  }

  boolean modified=false;
  public void setModified(boolean status){
    modified=status;
  }
  public boolean isModified(){
    return modified;
  }

  /**
   * Set to this instance in the constructor before jbInit, so the anonymous editor pane can
   * forward double-clicks to the outer panel.
   */
  ExtendedTextPane extmyself;
  PageEditorPane jEditorPane1 = new PageEditorPane() {
    public void onMouseDoubleClick(String commande, MouseEvent e) {
      extmyself.onMouseDoubleClick(commande, e);
    }

    @Override
    public void onMouseRightClick(final String commande, final MouseEvent e) {
      DefaultPopupMenu popupmenu = new DefaultPopupMenu();
      DefaultPopupMenuItem editAction = new DefaultPopupMenuItem() {
        public void onAction(ActionEvent event) {
          // Inside the anonymous pane this resolves to the pane's own override, which forwards to
          // the outer panel, so the menu item and a double-click follow the same edit path.
          onMouseDoubleClick(commande, e);
        }
      };
      editAction.setText("Modifier");
      popupmenu.setMaster(this);
      popupmenu.addSeparator();
      popupmenu.add(editAction);
      popupmenu.show(this, e.getX(), e.getY());
    }
  };

  String textContent="";
  Border border2;
  Border border3;
  Border border4;
  public ExtendedTextPane() {
    extmyself=this;
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
 
  private void jbInit() throws Exception {
    border2 = BorderFactory.createEmptyBorder();
    border1 = BorderFactory.createEmptyBorder(1,1,1,1);
    border3 = BorderFactory.createEmptyBorder(1,1,1,1);
    border4 = BorderFactory.createEmptyBorder();
    this.setLayout(borderLayout1);
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.getViewport().setBackground(SystemColor.control);
    jScrollPane1.setBorder(border4);
    jScrollPane1.setOpaque(true);
    jEditorPane1.setFixedWidth(false);
    jEditorPane1.setBackground(Color.white);
    jEditorPane1.setOpaque(true);
    jEditorPane1.setEditable(false);
    // Placeholder shown until setTextContent supplies real content.
    jEditorPane1.setText("<html><body>Please Wait...</body></html>");
    jEditorPane1.setToolTipText("Double-cliquez pour \u00e9diter...");
    jEditorPane1.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
    this.setBackground(Color.white);
    this.setBorder(border3);
    this.setOpaque(true);
    this.setBottomBorder(false);
    this.setLeftBorder(false);
    this.setRightBorder(false);
    this.setTopBorder(false);
    this.add(jScrollPane1,  BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jEditorPane1, null);
  }

  public String getTextContent() {
    // Reading the text clears the modified flag, so isModified() returns false until the next
    // accepted edit.
    setModified(false);
    return textContent;
  }

  public void setTextContent(String textContent) {
    this.textContent = textContent;
    // Only the displayed copy goes through checkBodyText; the raw text is kept unchanged for the
    // editor and for getTextContent.
    String visibleText = textContent;
    visibleText = HtmlBase.checkBodyText(visibleText);
    jEditorPane1.setText("<html><head><style>body {font-family: Dialog; font-size:10}</style></head><body>"+visibleText+"</body></html>");
    // Clears the flag, which is why onMouseDoubleClick sets it to true only after calling this
    // method.
    setModified(false);
    jEditorPane1.scrollPaneToTop(jScrollPane1);
  }

  /**
   * Overridden so that tooltips go to the editor pane, which covers the panel's visible area.
   */
  public void setToolTipText(String text) {
    jEditorPane1.setToolTipText(text);
  }

  public void onMouseDoubleClick(String commande, MouseEvent e) {
    BeTextBox bebox = new BeTextBox(PZ.application, dialogTitle, true);
    bebox.setText(textContent);
    bebox.getBeTextPanel().setReturnResultsVisible(false);
    Dimension bSize = new Dimension(680,400);
    bebox.setSize(bSize);
    Dimension frmSize = PZ.application.getSize();
    Point loc = PZ.application.getLocation();
    // With a 1280x800 application window at (0,0), the 680x400 editor is placed at (300, 200).
    bebox.setLocation(
      (frmSize.width - bSize.width) / 2 + loc.x,
      (frmSize.height - bSize.height) / 2 + loc.y
      );
    bebox.setModal(true);
    bebox.toFront();
    bebox.setVisible(true);
    // Only a validated edit changes the text and sets modified; on cancel both the content and the
    // flag stay as they were.
    if (bebox.isValidate()) {
      setTextContent(bebox.getText());
      setModified(true);
    }
  }
}
