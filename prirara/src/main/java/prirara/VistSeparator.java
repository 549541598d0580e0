/*
 * Draws a fixed 4x24 vertical divider as two adjacent one-pixel lines, light then dark; the
 * panels' addSeparator methods insert it.
 */
package prirara;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class VistSeparator extends JComponent {

  public VistSeparator() {
    super();
    this.setPreferredSize(new Dimension(4, 24));
    this.setMinimumSize(new Dimension(4, 24));
    this.setMaximumSize(new Dimension(4, 24));
    this.setOpaque(false);
  }

  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;

    Object hint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // With the fixed width of 4, the two lines fall at x 2 and x 3.
    int x = this.getWidth() / 2;
    int y = 0;
    int w = this.getWidth();
    int h = this.getHeight();

    g2.setPaint(new Color(255, 255, 255, 64));
    g2.drawLine(x, 0, x, h - 1);

    g2.setPaint(new Color(96, 96, 96, 64));
    g2.drawLine(x + 1, 0, x + 1, h - 1);
  }
}
