/*
 * Paints a rounded glossy panel into a cached translucent image and copies that image to the
 * screen on each paint. It uses the same layering as ShinyButton, without an icon or hover state.
 * paintComponent rebuilds the image when the size changes or when a setter has nulled vgBuffer.
 * The class also holds pointZero, the shared gradient origin, and offers helpers that add a
 * VistSeparator or any component with a null constraint.
 */
package prirara;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class ShinyPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Start point of the vertical gradients here and in ShinyButton.
   */
  static final Point pointZero = new Point(0, 0);

  private Color border0 = new Color(96, 96, 96);
  private Color border1 = new Color(255, 255, 255, 167);
  private Color border2 = new Color(255, 255, 255, 0);
  private Color tagColor = new Color(0, 0, 0);
  private int tagColorAlpha = 0;
  private Color topColor = null;
  private Color topMidColor = null;
  private Color bottomMidColor = null;
  private Color bottomColor = null;
  /**
   * Arc width and height of the rounded shapes, and the overhang used for connected sides.
   */
  private int roundRadius = 10;
  boolean leftConnected = false;
  boolean rightConnected = false;
  /**
   * Starting at -1 makes the first paint count as a size change, so it builds the buffer.
   */
  private int w = -1;
  private int maxX;
  private int h = -1;
  private int maxY;
  private int current;
  private GradientPaint topShine = null;
  private GradientPaint bottomShine = null;
  private GradientPaint borderPaint = null;
  private Area outline = null;
  private Area arrow = null;
  private int midY;
  BufferedImage vgBuffer = null;

  public ShinyPanel() {
    super();
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Non-opaque so the parent shows through the transparent corners of the cached image.
    setBackground(Color.BLACK);
    setEnabled(true);
    setBorder(null);
    setOpaque(false);
  }

  public void setBuffer() {
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice gd = ge.getDefaultScreenDevice();
    GraphicsConfiguration gc = gd.getDefaultConfiguration();
    vgBuffer = gc.createCompatibleImage(getWidth(), getHeight(), BufferedImage.TRANSLUCENT);
  }

  public void paintComponent(Graphics g) {

    int x1 = 0;
    int x2 = 0;

    // A connected side extends the shape roundRadius pixels beyond that edge, hiding its rounded
    // corners. With width 200 and radius 10, a left-connected fill runs from x -10 to x 199.
    if (leftConnected) {
      x1 = roundRadius;
    }

    if (rightConnected) {
      x2 = roundRadius;
    }

    current = getWidth();
    if (w != current) {
      w = current;
      maxX = w - 1;
      vgBuffer = null;
    }

    current = getHeight();
    // Height 30 gives maxY 29 and midY 14, the row that splits the two gloss halves.
    if (h != current) {
      h = current;
      maxY = h - 1;
      midY = maxY / 2;
      vgBuffer = null;
    }

    // Rebuild the cached image only when size or state has changed
    if (vgBuffer == null) {
      setBuffer();

      Graphics2D g2 = vgBuffer.createGraphics();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

      topColor = new Color(255, 255, 255, 167);
      topMidColor = new Color(157, 157, 157, 80);
      bottomMidColor = new Color(97, 97, 97, 67);
      bottomColor = new Color(0, 0, 0, 0);
      topShine = null;
      topShine = new GradientPaint(pointZero, topColor, new Point(0, midY), topMidColor);
      bottomShine = new GradientPaint(new Point(0, midY + 1), bottomMidColor, new Point(0, maxY), bottomColor);
      outline = new Area(new RoundRectangle2D.Float(-x1, 0, maxX + x2 + x1, maxY, roundRadius, roundRadius));
      // Subtracting a rect inset by 2 pixels leaves a thin ring, which receives the fading border
      // gradient.
      outline.subtract(new Area(new RoundRectangle2D.Float(-x1 + 2, 2, (maxX + x2 + x1) - 2, (h - 3) - 1, roundRadius, roundRadius)));
      borderPaint = new GradientPaint(pointZero, border1, new Point(0, maxY), border2);
      GeneralPath gpth = new GeneralPath();
      gpth.moveTo(-x1 + maxY * 2, 0);
      gpth.lineTo(-x1 + maxY, maxY);
      gpth.lineTo(-x1 + maxY * 2, maxY);
      gpth.lineTo(-x1 + maxY * 3, 0);
      gpth.lineTo(-x1 + maxY * 2, 0);
      gpth.closePath();
      arrow = new Area(gpth);

      g2.setPaint(getBackground());
      g2.fillRoundRect(-x1, 1, maxX + x2 + x1, h - 2, roundRadius, roundRadius);

      // This tag gradient is cyclic: it fades toward (width/2, midY) and then runs back, so the
      // tint rises again past the middle.
      if (tagColorAlpha != 0) {
        g2.setPaint(new GradientPaint(
                pointZero,
                new Color(
                tagColor.getRed(),
                tagColor.getGreen(),
                tagColor.getBlue(),
                tagColorAlpha),
                new Point(getWidth() / 2, midY),
                new Color(
                getBackground().getRed(),
                getBackground().getGreen(),
                getBackground().getBlue(),
                0),
                true
                )
                );
        g2.fillRoundRect(-x1, 1, maxX + x1 + x2, h - 2, roundRadius, roundRadius);
      }

      // Each gloss half is drawn on its own graphics copy so its clip does not carry into later
      // steps.
      Graphics2D ng2 = (Graphics2D) g2.create();
      ng2.setClip(0, 0, getWidth(), midY);
      ng2.setPaint(topShine);
      ng2.fillRoundRect(-x1, 2, maxX + x2 + x1, (h - 3) - 1, roundRadius, roundRadius);
      ng2.dispose();
      ng2 = (Graphics2D) g2.create();
      ng2.setClip(0, midY, getWidth(), getHeight() - midY);
      ng2.setPaint(bottomShine);
      ng2.fillRoundRect(-x1, 2, maxX + x2 + x1, (h - 3) - 1, roundRadius, roundRadius);
      ng2.dispose();
      g2.setPaint(borderPaint);
      g2.fill(outline);
      g2.setPaint(border0);
      g2.drawRoundRect(-x1, 0, maxX + x2 + x1, maxY, roundRadius, roundRadius);
      // Seam lines: a light line where a left neighbour joins, a dark line on the right edge.
      if (leftConnected) {
        g2.setPaint(new Color(border1.getRed(), border1.getGreen(), border1.getBlue(), 100));
        g2.drawLine(0, 1, 0, h - 2);
      }
      if (rightConnected) {
        g2.setPaint(new Color(border0.getRed(), border0.getGreen(), border0.getBlue(), 96));
        g2.drawLine(maxX, 0, maxX, maxY);
      }
      g2.dispose();
    }
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // The cached image is the whole background here; Swing paints the child components afterwards.
    g2.drawImage(vgBuffer, null, 0, 0);
  }

  public boolean isLeftConnected() {
    return leftConnected;
  }

  public void setLeftConnected(boolean leftConnected) {
    this.leftConnected = leftConnected;
    vgBuffer = null;
    repaint();
  }

  public boolean isRightConnected() {
    return rightConnected;
  }

  public void setRightConnected(boolean rightConnected) {
    this.rightConnected = rightConnected;
    vgBuffer = null;
    repaint();
  }

  public int getRoundDiameter() {
    return roundRadius;
  }

  public void setRoundDiameter(int roundDiameter) {
    this.roundRadius = roundDiameter;
    vgBuffer = null;
    repaint();
  }

  /**
   * Clears the cache so the next paint uses the new colour; this method does not request a
   * repaint.
   */
  public void setBackground(Color ncolor) {
    vgBuffer = null;
    super.setBackground(ncolor);
  }

  public void setTagColor(Color tagColor) {
    this.tagColor = tagColor;
    vgBuffer = null;
    repaint();
  }

  public void setTagColorAlpha(int tagColorAlpha) {
    this.tagColorAlpha = tagColorAlpha;
    vgBuffer = null;
    repaint();
  }

  public Color getTagColor() {
    return tagColor;
  }

  public int getTagColorAlpha() {
    return tagColorAlpha;
  }

  /**
   * Adds with a null constraint, leaving placement to the panel's layout manager.
   */
  public void addSeparator() {
    this.add(new VistSeparator(), null);
  }

  public void addComponent(Component comp) {
    this.add(comp, null);
  }
}
