/*
 * Paints a label the same way as OvalButton, with a pill-shaped gradient and ends that can be
 * connected to neighbours. It draws its own centred text with faint white shadows instead of
 * calling JLabel's painting.
 */
package evdalor;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JLabel;

public class OvalLabel extends JLabel {

  Color border0 = new Color (96, 96, 96);
  Color border1 = new Color (96, 96, 96, 96);
  int roundDiameter = 10;
  boolean leftConnected = false;
  boolean rightConnected = false;  
  int w = -1,w1;
  int h = -1,h1;
  int ti;


  public OvalLabel () {
    try {
      jbInit ();
    }
    catch (Exception e) {
      e.printStackTrace ();
    }
  }

  public void paintComponent (Graphics g) {
    Graphics2D g2 = (Graphics2D)g;
    int x1=0,x2=0;
    PZ.compatibleGfx (g2);

    w = getWidth (); w1=w-1;
    h = getHeight (); h1=h-1;

    // Reset to the height on each paint, so the ends are half circles, and a connected end is
    // pushed out and clipped as in the button.
    roundDiameter=h;

    if (leftConnected) x1=roundDiameter;
    if (rightConnected) x2=roundDiameter;

// FOND
    GradientPaint gradient =
      new GradientPaint (new Point (0, 0), getBackground (), new Point (0,h),
                         getBackground ().darker ());
    g2.setPaint (gradient);
    g2.fillRoundRect (-x1, 0, w1+x2+x1+1, h1+1, roundDiameter, roundDiameter);
// BORDURE
    g2.setPaint (border0);
    g2.drawRoundRect (-x1, 0, w1+x2+x1, h1, roundDiameter, roundDiameter);

    if (leftConnected) {
      g2.setPaint (border1);
      g2.drawLine (0,1,0,h-2);
    }
    if (rightConnected) {
      g2.setPaint (border1);
      g2.drawLine (w1,0,w1,h1);
    }
    
// TEXTE
// OMBRE --
    g2.setFont (getFont ());
    // The text is centred by hand: it starts half the string width left of the middle, and its
    // baseline centres the font height. For example, h=20, height 16 and max ascent 12 give
    // y=10-8+12-1=13.
    int fw = getFontMetrics (getFont ()).stringWidth (getText ())/2;
    int t_x = w/2-fw;
    int t_y=h/2-getFontMetrics (getFont ()).getHeight ()/2+getFontMetrics (getFont ()).getMaxAscent ()-1;
    
    // Two translucent white copies, one pixel above and one below, give an embossed look before
    // the foreground text is drawn over them.
    g2.setPaint (new Color (255,255,255,32));
    g2.drawString (getText (),t_x,t_y-1);

    g2.setPaint (new Color (255,255,255,48));
    g2.drawString (getText (),t_x,t_y+1);
    
    g2.setPaint (getForeground ());
    // JLabel's own painting is not invoked, so the text position comes only from the arithmetic
    // above.
    g2.drawString (getText (),t_x,t_y);     
  }

  private void jbInit () throws Exception {
    // The light grey default feeds the gradient, which darkens it toward the bottom.
    this.setBackground (Color.lightGray);
  }

  public void setBackground (Color background) {
    super.setBackground (background);
  }

  public boolean isLeftConnected () {
    return leftConnected;
  }

  public void setLeftConnected (boolean leftConnected) {
    this.leftConnected = leftConnected;
    repaint ();
  }

  public boolean isRightConnected () {
    return rightConnected;
  }

  public void setRightConnected (boolean rightConnected) {
    this.rightConnected = rightConnected;
    repaint ();
  }

  public int getRoundDiameter () {
    return roundDiameter;
  }

  public void setRoundDiameter (int roundDiameter) {
    this.roundDiameter = roundDiameter;
    repaint ();
  }
}
