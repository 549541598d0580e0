/*
 * Draws a rounded bullet: a one-pixel ring in the foreground colour around a fill in the
 * background colour. Size and both colours are set from strings through an Objectize helper that
 * wraps this panel, and each setter stores its string, forwards it, then repaints so the change is
 * drawn.
 */
package evdalor.exthtml;

import evdalor.PZ;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.border.Border;

public class Objectized_ColorBullet
  extends JPanel
{

    Border border3;

    public Objectized_ColorBullet()
    {
        // An exception from jbInit is printed rather than rethrown, so it does not stop
        // construction.
        try {
            jbInit();
            }
          catch (Exception e) {
            e.printStackTrace();
          }
    }



  Objectize objectize=new Objectize(Objectized_ColorBullet.this);

  String objectWidth = null;
  String objectHeight = null;
  String objectBgColor = null;
  String objectFgColor = null;

  public void setObjectHeight(String objectHeight){
    this.objectHeight = objectHeight;
    objectize.setCompHeight(objectHeight);
    repaint();
  }

  public void setObjectWidth(String objectWidth){
    this.objectWidth = objectWidth;
    objectize.setCompWidth(objectWidth);
    repaint();
  }

  public void setObjectBgColor(String objectBgColor){
    this.objectBgColor = objectBgColor;
    objectize.setCompBgColor(objectBgColor);
    repaint();
  }

  public void setObjectFgColor(String objectFgColor){
    this.objectFgColor = objectFgColor;
    objectize.setCompFgColor(objectFgColor);
    repaint();
  }



  private void jbInit() throws Exception
  {
          setBackground(Color.white);
          setForeground(new Color(92,92,92));
          // Not opaque, so super.paintComponent leaves the background unfilled and only the two
          // rounded shapes below are visible.
          setOpaque(false);

  }

  /**
   * Corner arc diameter, in pixels, shared by both rounded rectangles.
   */
  int roundDiameter = 16;

  public void paintComponent(Graphics g){
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D)g;
    Object antialias = g2.getRenderingHint (RenderingHints.KEY_ANTIALIASING);

    PZ.compatibleGfx(g2);

    g2.setPaint (getForeground ());
    // On a 20x20 panel the outer shape covers 1 to 19 and the inner one 2 to 18 on each axis,
    // which leaves a one-pixel foreground ring.
    g2.fillRoundRect (1, 1,getWidth ()-2, getHeight ()-2,  roundDiameter, roundDiameter);
    g2.setPaint (getBackground ());
    g2.fillRoundRect (2, 2,getWidth ()-4, getHeight ()-4,  roundDiameter, roundDiameter);
    // Puts back the antialiasing hint read before PZ.compatibleGfx ran.
    g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, antialias);
  }

}
