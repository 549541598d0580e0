/*
 * Paints a non-opaque panel as a background fill, a translucent white overlay and one-pixel gray
 * edges. Any edge can be hidden individually, and each hide method repaints at once.
 */
package starter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public final class BorderedPanel extends JPanel {

  /**
   * An alpha of 192 out of 255 lets part of the background color show through the white overlay.
   */
  private static final Color highlightColor = new Color(255,255,255,192);
  private static final Color shadowColor = new Color(96,96,96);

  private boolean drawTopEdge = true;
  private boolean drawBottomEdge = true;
  private boolean drawRightEdge = true;
  private boolean drawLeftEdge = true;
  private boolean fillBackground = true;

  private Color fillColor = null;
  private Color lineColor = null;

  public BorderedPanel() {
    super();
    Color highlight = new Color(255,255,255);
    fillColor = highlightColor;
    lineColor = shadowColor;
    try  {
      // Swing will not paint a background for this panel, so paintComponent does all of the
      // filling itself.
      setOpaque(false);
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public final void paintComponent(Graphics g) {
    super.paintComponent(g);
  
    // Anti-aliasing
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    // These are the coordinates of the last pixel. For a 200-pixel-wide panel, last is 199, so the
    // right edge line stays inside the bounds.
    int last = getWidth() - 1;
    int bottom = getHeight() - 1;
    // Nothing here clears fillBackground, so the background color is always painted first, and the
    // translucent overlay then blends over it.
    if (fillBackground) {
      g2.setPaint(getBackground());
      g2.fillRect(0,0,last + 1, bottom + 1);
    }
    //Draw background
    g2.setPaint(fillColor);
    g2.fillRect(0,0,last + 1,bottom + 1);
    //Draw border
    g2.setPaint(lineColor);
    if (drawTopEdge) g2.drawLine(0,0,last,0);
    if (drawBottomEdge) g2.drawLine(0,bottom,last,bottom);
    if (drawLeftEdge) g2.drawLine(0,0,0,bottom);
    if (drawRightEdge) g2.drawLine(last,0,last,bottom);
  }
  public final LayoutManager getLayout() {
    return super.getLayout();
  }
  public final void setLayout(LayoutManager mgr) {
    super.setLayout(mgr);
  }
  
  /**
   * Edges can only be hidden; no method sets an edge flag back to true.
   */
  public final void hideRightEdge() {
    drawRightEdge = false;
    repaint();
  }
  
  public final void hideTopEdge() {
    drawTopEdge = false;
    repaint();
  }
} // class BorderedPanel
