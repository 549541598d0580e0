/*
 * A non-opaque panel with a dark glass title bar at the top. It paints a translucent white fill
 * with a dark frame on the left, right and bottom; the title bar forms the top edge.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class TitledGlassPanel extends JPanel {
  GlassBarButton TitleBar = new GlassBarButton();
  BorderLayout borderLayout1 = new BorderLayout();
  Border border1;
  
  public TitledGlassPanel() {
    setIgnoreRepaint(false);
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Saves the antialiasing hint before PZ.compatibleGfx and restores it after the children's
   * background is painted, so the change does not carry over to later painting with the same
   * Graphics.
   */
  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D)g;
    Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    PZ.compatibleGfx(g2);
    g2.setPaint(new Color(255, 255, 255, 192));
    g2.fillRect(0, 0, getWidth(), getHeight());
    g2.setPaint(new Color(96, 96, 96));
    // The side lines run from -1 to height + 1 so they reach past both ends of the clip. No top
    // line is drawn because the title bar covers that edge.
    g2.drawLine(0, -1, 0, getHeight() + 1);
    g2.drawLine(getWidth() - 1, -1, getWidth() - 1, getHeight() + 1);
    g2.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
    super.paintComponent(g);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias);
  }
  
  private void jbInit() throws Exception {
    TitleBar.setBackground(Color.darkGray);
    TitleBar.setForeground(Color.white);
    TitleBar.setMaximumSize(new Dimension(63, 20));
    TitleBar.setMinimumSize(new Dimension(63, 20));
    TitleBar.setOpaque(false);
    TitleBar.setPreferredSize(new Dimension(63, 20));
    TitleBar.setBorderPainted(false);
    TitleBar.setContentAreaFilled(false);
    TitleBar.setText("Titre");
    setBackground(Color.lightGray);
    // Non-opaque, so Swing paints whatever lies behind first and the alpha-192 fill shows it
    // through.
    setOpaque(false);
    this.setLayout(borderLayout1);
    this.add(TitleBar, BorderLayout.NORTH);
  }
  
}
