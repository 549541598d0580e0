package beui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;

/**
 * Toolbar pane painted with a vertical gradient, an optional glossy highlight, a light top edge
 * line and an optional dark bottom edge line.
 */
public class BeToolBarPane extends BeHiddenTabbedPane {

  public void paintComponent(Graphics g) {

    super.paintComponent(g);

    Graphics2D g2 = (Graphics2D) g;
    PZ.compatibleGfx(g2);

    if (isOpaque()) {
      g2.setPaint(getBackground());
      g2.fillRect(0, 0, getWidth(), getHeight());
    }

    // The gradient colours are cached and rebuilt only after setBackground clears bg, so later
    // background changes made by other means are not picked up.
    if (bg == null) {
      bg = getBackground();
      bg1 = bg.darker();
      // bg1 is the average of the background and its darker shade, so the gradient stays subtle.
      bg1 = new Color((bg1.getRed() + bg.getRed()) / 2,
                      (bg1.getGreen() + bg.getGreen()) / 2,
                      (bg1.getBlue() + bg.getBlue()) / 2);
      gp = null;
    }

    // A size change drops the cached paint and shape so both are rebuilt for the new height and
    // width.
    if (w != getWidth() || h != getHeight()) {
      w = getWidth();
      h = getHeight();
      gp = null;
    }

    if (gp == null) {
      gp = new GradientPaint(new Point(0, 0), bg, new Point(0, getHeight()), bg1);
      gp2 = new GeneralPath();
      // Integer division: for h = 30, r1 is 7 and h1 is 15 + 3.5 = 18.5.
      float r1 = h / 4;
      float h1 = h / 2 + r1 / 2f;
      gp2.moveTo(1, 1);
      gp2.lineTo(w, 1);
      gp2.lineTo(w, h1 - r1);
      // The curve dips to h1 in the middle and returns to h1 - r1 at the left, giving a highlight
      // over roughly the top half.
      gp2.quadTo(w / 2, h1, 1, h1 - r1);
      gp2.lineTo(1, 1);
      gp2.closePath();

    }

    g2.setPaint(gp);
    g2.fillRect(0, 0, getWidth(), getHeight());

    if (glossy) {
      g2.setPaint(new Color(255, 255, 255, 24));
      g2.fill(gp2);
    }

    g2.setPaint(topBc);
    g2.drawLine(0, 0, getWidth(), 0);

    if (bottomBorder) {
      g2.setPaint(bottomBc);
      g2.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
    }
  }

  public boolean isBottomBorder() {
    return bottomBorder;
  }

  public void setBottomBorder(boolean bottomBorder) {
    this.bottomBorder = bottomBorder;
    // Clearing gp here forces the gradient and shape to be rebuilt on the next paint.
    gp = null;
    repaint();
  }

  public void setBackground(Color background) {
    // Clearing bg makes the next paint recompute both gradient colours from the new background.
    bg = null;
    super.setBackground(background);
  }

  private Color bg1 = null;
  private Color bg = null;
  private Color topBc = new Color(255, 255, 255, 64);
  private Color bottomBc = new Color(64, 64, 64, 128);
  private int w = -1;
  private int h = -1;
  private GradientPaint gp = null;
  private GeneralPath gp2 = null;
  private boolean bottomBorder = false;
  boolean glossy = false;

  public void setGlossy(boolean glossy) {
    this.glossy = glossy;
    repaint();
  }

  public boolean isGlossy() {
    return glossy;
  }
}
