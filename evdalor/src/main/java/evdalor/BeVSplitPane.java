/*
 * A vertical split pane whose divider is painted as a title bar. The custom UI returns a divider
 * that, on every paint, sizes the shared TitleBar to its own bounds and paints it. Title text,
 * font, gloss and connected sides are all passed through to TitleBar, and each setter is followed
 * by a repaint.
 */
package evdalor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class BeVSplitPane extends JSplitPane {
  MetalBarLabel TitleBar = new MetalBarLabel();
  public BeVSplitPane() {
    this.setOrientation(VERTICAL_SPLIT);
    // The divider is drawn as a title bar
    this.setUI(new BasicSplitPaneUI() {
      public BasicSplitPaneDivider createDefaultDivider() {
        return new BasicSplitPaneDivider(this) {
          // Left empty so the UI cannot put a border around the title bar.
          public void setBorder(Border b) {}
          public void paint(Graphics g) {
            TitleBar.setSize(this.getWidth(), this.getHeight());
            TitleBar.paint(g);
          }
        };
      }
    });
    // This divider size is also the height of the painted title bar.
    this.setDividerSize(24);
    TitleBar.setBackground(Color.lightGray);
  }
    public void setLeftConnected(boolean leftConnected) {
    TitleBar.setLeftConnected(leftConnected);
    this.repaint();
  }
  public boolean isLeftConnected() {
    return TitleBar.isLeftConnected();
  }

  public void setRightConnected(boolean rightConnected) {
    TitleBar.setRightConnected(rightConnected);
    this.repaint();
  }
  public boolean isRightConnected() {
    return TitleBar.isRightConnected();
  }
  public void setGlossy(boolean glossy) {
    TitleBar.setGlossy(glossy);
    this.repaint();
  }
  public boolean isGlossy() {
    return TitleBar.isGlossy();
  }

  public void setText(String text) {
    TitleBar.setText(text);
    this.repaint();
  }
  public String getText() {
    return TitleBar.getText();
  }

  /**
   * The font goes to the title bar rather than the split pane, and getFont returns the title bar's
   * font.
   */
  public void setFont (Font font) {
    TitleBar.setFont(font);
    this.repaint();
  }
  public Font getFont() {
    return TitleBar.getFont();
  }
  
}
