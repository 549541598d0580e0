/*
 * Draws a fixed 34x34 icon button that paints only its own image. The icon, or a grayscale copy at
 * reduced opacity when the button is disabled, is rendered once into a cached translucent buffer,
 * and that buffer is copied on every paint. setIconImage builds the grayscale copy and, like
 * setEnabled, clears the buffer so the next paintComponent rebuilds it. A private mouse listener
 * flips a hover flag on enter and exit. While that flag is set and the button is enabled,
 * paintComponent fills a light blue background under the cached image.
 */
package evdalor;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class MyTableCtrlsButton extends JButton {
  /**
   * Cached rendering of the icon; null means it must be rebuilt on the next paint. It is sized to
   * the component when built, and only setEnabled and setIconImage clear it.
   */
  BufferedImage vgBuffer = null;
  private ImageIcon iconImage = null;
  private boolean onthis = false;
  /**
   * Converts images to a gray colour space; used once per setIconImage call.
   */
  private ColorConvertOp grayScaleOp = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
  private BufferedImage grayImage = null;

  public MyTableCtrlsButton() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void paintComponent(Graphics g) {

    if (vgBuffer == null) {
      setBuffer();
      Graphics2D g2 = vgBuffer.createGraphics();
      PZ.compatibleGfx(g2);
      // With no icon the buffer stays empty, so only the hover fill shows.
      if (this.iconImage != null) {
        // The icon is centred by halving both sizes: for a 34-pixel-wide button and a 24-pixel
        // icon, x = 17 - 12 = 5.
        if (this.isEnabled())
          g2.drawImage(iconImage.getImage(), this.getWidth() / 2 - iconImage.getIconWidth() / 2, this.getHeight() / 2 - iconImage.getIconHeight() / 2, iconImage.getIconWidth(), iconImage.getIconHeight(), null);
        else {
          Graphics2D g3 = (Graphics2D) g2.create();
          if (!this.isEnabled())
            g3.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 0.4));

          g3.drawImage(grayImage, this.getWidth() / 2 - iconImage.getIconWidth() / 2, this.getHeight() / 2 - iconImage.getIconHeight() / 2, iconImage.getIconWidth(), iconImage.getIconHeight(), null);
          g3.dispose();
        }
      }
      g2.dispose();
    }
    Graphics2D g2 = (Graphics2D) g;
    // The hover fill is painted straight onto g before the buffer, so it sits behind the icon and
    // needs no buffer rebuild when the mouse moves in or out.
    if (onthis && this.isEnabled()) {
      g2.setPaint(new Color(220, 220, 255));
      g2.fillRect(0, 0, this.getWidth(), this.getHeight());
    }
    g2.drawImage(vgBuffer, null, 0, 0);
  }


  private void jbInit() throws Exception {

    // Minimum, maximum and preferred sizes are all 34x34 so layouts keep the button square.
    // Border, content area and focus ring are switched off so that only paintComponent's drawing
    // appears.
    this.setMaximumSize(new Dimension(34, 34));
    this.setMinimumSize(new Dimension(34, 34));
    this.setPreferredSize(new Dimension(34, 34));
    this.setBorderPainted(false);
    this.setContentAreaFilled(false);
    this.setFocusPainted(false);
    this.setText("");
    this.setSize(new Dimension(63, 300));
    this.addMouseListener(new MyTableCtrlsButton_this_mouseAdapter(this));
  }


  /**
   * Allocates a translucent image that matches the default screen's configuration and the
   * component's current size. Transparent parts of the icon then let the hover fill show through.
   */
  public void setBuffer() {
    GraphicsConfiguration configuration = GraphicsEnvironment.
        getLocalGraphicsEnvironment().getDefaultScreenDevice().
        getDefaultConfiguration();
    vgBuffer = configuration.createCompatibleImage(this.getWidth(), this.getHeight(),
        Transparency.TRANSLUCENT);
  }

  public Icon getIconImage() {
    return iconImage;
  }

  /**
   * Enabled and disabled states draw different images, so the buffer is dropped and a repaint is
   * requested.
   */
  public void setEnabled(boolean val) {
    super.setEnabled(val);
    vgBuffer = null;
    repaint();
  }

  public void setIconImage(ImageIcon _iconImage) {
    this.iconImage = _iconImage;

    // Preparation du niveau de gris
    grayImage = new BufferedImage(_iconImage.getIconWidth(), _iconImage.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2 = grayImage.createGraphics();
    g2.drawImage(_iconImage.getImage(), 0, 0, _iconImage.getIconWidth(), _iconImage.getIconHeight(), null);
    g2.dispose();
    // ColorConvertOp.filter needs a BufferedImage source rather than the icon's Image, hence the
    // ARGB copy drawn above. With a null destination, filter returns a new image, which replaces
    // that copy.
    grayImage = grayScaleOp.filter(grayImage, null);

    vgBuffer = null;
    repaint();
  }

  /**
   * Reports 34x34 whatever the real bounds are; paintComponent takes its drawing size from
   * getWidth and getHeight instead.
   */
  public Dimension getSize() {
    return new Dimension(34, 34);
  }

  public void this_mouseEntered(MouseEvent e) {
    onthis = true;
    repaint();
  }

  public void this_mouseExited(MouseEvent e) {
    onthis = false;

    repaint();
  }

  /**
   * Forwards the mouse entering and leaving the button to the hover handlers.
   */
  private class MyTableCtrlsButton_this_mouseAdapter extends MouseAdapter {
    private MyTableCtrlsButton adaptee;
    MyTableCtrlsButton_this_mouseAdapter(MyTableCtrlsButton adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseEntered(MouseEvent e) {
      adaptee.this_mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
      adaptee.this_mouseExited(e);
    }
  }
}
