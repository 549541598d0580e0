/*
 * A transparent panel that shows a bold section title above a thin grey bottom rule. jbInit builds
 * the label once, and setContent and getContent read and write that label's text directly.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Permet d'afficher un titre de section dans un GrowPanel */
public class NamedTitle
    extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * The label turns on antialiasing before the normal paint, so the bold 11-point text is drawn
   * smooth; the cast assumes Swing hands it a Graphics2D.
   */
  JLabel content = new JLabel() {
    public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      super.paintComponent(g);
    }
  };

  public NamedTitle() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    content.setFont(new Font("Dialog", Font.BOLD, 11));
    // The matte border draws a one-pixel line only along the bottom, and the empty border adds six
    // pixels of space above the text.
    content.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(96, 96, 96)),
        BorderFactory.createEmptyBorder(6, 2, 2, 2)));
    content.setOpaque(false);
    content.setText("title");
    setOpaque(false);
    this.add(content, BorderLayout.CENTER);
  }

  public void setContent(String contenu) {
    content.setText(contenu);
  }

  public String getContent() {
    return content.getText();
  }
}
