/*
 * Draws a rounded glossy button into an off-screen translucent image, then copies that image to
 * the screen on each paint. The image is rebuilt only when vgBuffer is null. paintComponent nulls
 * vgBuffer itself when the size changes, and most setters null it and then request a repaint.
 * Mouse enter and exit events reach this class through ShinyButton_this_mouseAdapter. The gradient
 * origin comes from ShinyPanel.pointZero.
 */
package prirara;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.color.ColorSpace;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ShinyButton extends JButton {

  private Color borderT = new Color(255, 255, 255, 167);
  private Color borderB = new Color(96, 96, 96);
  private Color borderFade = new Color(255, 255, 255, 0);
  private Color tagColor = new Color(0, 0, 0);
  /**
   * Alpha of the tag tint, used as a Color alpha when the image is rebuilt; 0 skips the tag layer.
   */
  private int tagColorAlpha = 0;
  private Color topColor = null;
  private Color topMidColor = null;
  private Color bottomMidColor = null;
  private Color bottomColor = null;
  /**
   * Used as the arc width and height of the rounded shapes, and as how far a shape is pushed past
   * a connected edge.
   */
  private int roundRadius = 10;
  boolean leftConnected = false;
  boolean rightConnected = false;
  /**
   * When true, the glossy body is drawn only while mouseOn is set; the icon and text are drawn
   * either way.
   */
  boolean mouseOverReactive = false;
  boolean mouseOn = false;
  /**
   * Last seen width and height; starting at -1 makes the first paint count as a size change, so it
   * always builds the buffer.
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
  /**
   * Cached rendering of the button; null means the next paint must rebuild it.
   */
  BufferedImage vgBuffer = null;
  private ImageIcon iconImage = null;
  private ColorConvertOp grayScaleOp = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
  /**
   * Grayscale copy of iconImage, drawn in its place while the button is disabled.
   */
  private BufferedImage grayImage = null;

  public ShinyButton() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Allocates a translucent image at the component's current size from the default screen's
   * configuration, replacing any earlier buffer.
   */
  public void setBuffer() {
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice gd = ge.getDefaultScreenDevice();
    GraphicsConfiguration gc = gd.getDefaultConfiguration();
    vgBuffer = gc.createCompatibleImage(getWidth(), getHeight(), BufferedImage.TRANSLUCENT);
  }

  public void paintComponent(Graphics g) {
    int x1 = 0;
    int x2 = 0;

    // A connected side pushes the shape roundRadius pixels past that edge so its rounded corners
    // fall outside the image, leaving a square edge against the neighbour.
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
      topShine = new GradientPaint(ShinyPanel.pointZero, topColor, new Point(0, midY), topMidColor);
      bottomShine = new GradientPaint(new Point(0, midY + 1), bottomMidColor, new Point(0, maxY), bottomColor);
      // Border ring is the outer rounded rect minus one inset by 2 pixels. For example, with width
      // 100, height 25, radius 10 and left connected, the outer rect spans x -10..99 and y 0..24,
      // and the inner one starts at (-8, 2) with height 21.
      outline = new Area(new RoundRectangle2D.Float(-x1, 0, maxX + x2 + x1, maxY, roundRadius, roundRadius));
      outline.subtract(new Area(new RoundRectangle2D.Float(-x1 + 2, 2, (maxX + x2 + x1) - 2, (h - 3) - 1, roundRadius,
              roundRadius)));
      borderPaint = new GradientPaint(ShinyPanel.pointZero, borderT, new Point(0, maxY), borderFade);
      GeneralPath gpth = new GeneralPath();
      gpth.moveTo(-x1 + maxY * 2, 0);
      gpth.lineTo(-x1 + maxY, maxY);
      gpth.lineTo(-x1 + maxY * 2, maxY);
      gpth.lineTo(-x1 + maxY * 3, 0);
      gpth.lineTo(-x1 + maxY * 2, 0);
      gpth.closePath();
      arrow = new Area(gpth);

      // Without hover reactivity the body always shows; with it, the body shows only while the
      // mouse is over the button.
      if (!mouseOverReactive || mouseOn) {

        g2.setPaint(getBackground());
        g2.fillRoundRect(-x1, 1, maxX + x2 + x1, h - 2, roundRadius, roundRadius);

        // Tint fades from the tag colour at the top-left to fully transparent background at (maxX,
        // midY); beyond that point the paint holds the end colour.
        if (tagColorAlpha != 0) {
          g2.setPaint(new GradientPaint(
                  ShinyPanel.pointZero,
                  new Color(
                  tagColor.getRed(),
                  tagColor.getGreen(),
                  tagColor.getBlue(),
                  tagColorAlpha),
                  new Point(maxX, midY),
                  new Color(
                  getBackground().getRed(),
                  getBackground().getGreen(),
                  getBackground().getBlue(),
                  0)));
          g2.fillRoundRect(-x1, 1, maxX, h - 2, roundRadius, roundRadius);
        }

        // The gloss is the same inner rect filled twice through separate clips: the top gradient
        // above midY, the bottom one from midY down. With height 25, midY is 12.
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
        g2.setPaint(borderB);
        g2.drawRoundRect(-x1, 0, maxX + x2 + x1, maxY, roundRadius, roundRadius);
        // Faint seam lines mark where a neighbour joins: a light line on the left edge, a dark
        // line on the right.
        if (leftConnected) {
          g2.setPaint(new Color(borderT.getRed(), borderT.getGreen(), borderT.getBlue(), 100));
          g2.drawLine(0, 1, 0, h - 2);
        }
        if (rightConnected) {
          g2.setPaint(new Color(borderB.getRed(), borderB.getGreen(), borderB.getBlue(), 96));
          g2.drawLine(maxX, 0, maxX, maxY);
        }
      }

      // Icon is centred; for example, width 80 with a 16-pixel icon gives x = 40 - 8 = 32.
      if (iconImage != null) {
        if (isEnabled()) {
          g2.drawImage(iconImage.getImage(), getWidth() / 2 - iconImage.getIconWidth() / 2, getHeight() / 2 - iconImage.getIconHeight() / 2, iconImage.getIconWidth(), iconImage.getIconHeight(), null);
        } else {
          g2.drawImage(grayImage, getWidth() / 2 - iconImage.getIconWidth() / 2, getHeight() / 2 - iconImage.getIconHeight() / 2, iconImage.getIconWidth(), iconImage.getIconHeight(), null);
        }
      }
      g2.dispose();

    }
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.drawImage(vgBuffer, null, 0, 0);
    // Lets the button UI paint its text over the cached image; content-area filling is off, so the
    // UI does not cover the image.
    super.paintComponent(g);
  }

  /**
   * Turns off Swing's own border, focus and content painting so only the custom image shows, and
   * registers the hover listener.
   */
  private void jbInit() throws Exception {
    this.setBackground(new Color(237, 233, 227));
    this.setEnabled(true);
    this.setBorder(null);
    this.setBorderPainted(false);
    this.setContentAreaFilled(false);
    this.setFocusPainted(false);
    this.addMouseListener(new ShinyButton_this_mouseAdapter(this));
  }

  /**
   * Builds the grayscale copy once, by drawing the icon into an ARGB image and converting it to
   * the gray colour space. vgBuffer is left as is, so the icon appears the next time the image is
   * rebuilt.
   */
  public void setIconImage(ImageIcon image) {
    this.iconImage = image;
    if (iconImage != null) {
      grayImage = new BufferedImage(
              iconImage.getIconWidth(),
              iconImage.getIconHeight(),
              BufferedImage.TYPE_INT_ARGB);
      Graphics2D g2 = grayImage.createGraphics();
      g2.drawImage(iconImage.getImage(), 0, 0, iconImage.getIconWidth(), iconImage.getIconHeight(), null);
      g2.dispose();
      grayImage = grayScaleOp.filter(grayImage, null);
    }
  }

  /**
   * Clears the cache because the enabled state decides between the colour icon and the gray one.
   */
  public void setEnabled(boolean status) {
    super.setEnabled(status);
    vgBuffer = null;
    repaint();
  }

  public Icon getIconImage() {
    return iconImage;
  }

  public boolean isLeftConnected() {
    return leftConnected;
  }

  public void setLeftConnected(boolean leftConnected) {
    vgBuffer = null;
    this.leftConnected = leftConnected;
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

  /**
   * The value is used directly as arc width and height, and as the overhang for connected sides.
   */
  public void setRoundDiameter(int roundDiameter) {
    this.roundRadius = roundDiameter;
    vgBuffer = null;
    repaint();
  }

  public void setBackground(Color ncolor) {
    vgBuffer = null;
    super.setBackground(ncolor);
    repaint();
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
   * Hover matters only when mouseOverReactive is set; then the flag flips and the image is
   * rebuilt.
   */
  void this_mouseEntered(MouseEvent e) {
    if (mouseOverReactive) {
      mouseOn = true;
      vgBuffer = null;
      repaint();
    }
  }

  void this_mouseExited(MouseEvent e) {
    if (mouseOverReactive) {
      mouseOn = false;
      vgBuffer = null;
      repaint();
    }
  }

  public boolean isMouseOverReactive() {
    return mouseOverReactive;
  }

  public void setMouseOverReactive(boolean mouseOverReactive) {
    this.mouseOverReactive = mouseOverReactive;
    vgBuffer = null;
    repaint();
  }
}
