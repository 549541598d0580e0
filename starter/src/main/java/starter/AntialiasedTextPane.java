/*
 * Text pane that switches antialiasing on in the Graphics2D before the standard Swing painting
 * runs, so its text, HTML in the licence dialog, is drawn smoothed.
 */
package starter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextPane;

final class AntialiasedTextPane extends JTextPane {
  @Override
  public final void paintComponent(Graphics graphics) {
    Graphics2D g = (Graphics2D)graphics;
    Object oldRenderingHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    super.paintComponent(g);
  }
}
