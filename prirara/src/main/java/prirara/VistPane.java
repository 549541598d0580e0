/*
 * Paints a flat rectangular pane: a background fill, a translucent lighter upper half, a faint
 * line at the middle, and a gray outline. The outline's bottom edge can be pushed off the pane so
 * the pane joins whatever sits below it.
 */
package prirara;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class VistPane extends JPanel {

  private Color border0 = new Color(96, 96, 96);
  private Color border1 = new Color(255, 255, 255, 64);
  private Color border2 = new Color(255, 255, 255, 32);
  boolean bottomConnected = false;

  public VistPane() {
    super();
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D gs = (Graphics2D) g;
    int x1 = 0;
    int x2 = 0;

    gs.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Drawing on a copy keeps paint changes off g, and the copy is disposed afterwards.
    Graphics2D g2 = (Graphics2D) gs.create(0, 0, getWidth(), getHeight());

    g2.setPaint(getBackground());
    g2.fillRect(0, 0, getWidth(), getHeight());

    g2.setPaint(border1);
    g2.fillRect(0, 0, getWidth(), getHeight() / 2);
    g2.setPaint(border2);
    g2.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);
    g2.setPaint(border0);
    // When connected, the rect height equals getHeight(), so its bottom edge lies one row below
    // the visible area; for height 30 the edge falls at y 30 instead of 29.
    int dy = isBottomConnected() ? 0 : 0 - 1;
    g2.drawRect(0, 0, getWidth() - 1, getHeight() + dy);
    g2.dispose();

    super.paintComponent(g);
  }

  private void jbInit() {
    this.setOpaque(false);
  }

  public void setBackground(Color ncolor) {
    super.setBackground(ncolor);
    repaint();
  }

  public boolean isBottomConnected() {
    return bottomConnected;
  }

  public void setBottomConnected(boolean bottomConnected) {
    this.bottomConnected = bottomConnected;
    repaint();
  }

  public void addSeparator() {
    this.add(new VistSeparator(), null);
  }

  public void addComponent(Component comp) {
    this.add(comp, null);
  }
}
