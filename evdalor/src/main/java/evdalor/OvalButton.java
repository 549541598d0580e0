/*
 * A Swing button that paints its own pill-shaped gradient background and grey outline, then lets
 * JButton draw the text on top. Either end can be squared off so that neighbouring buttons join
 * into one bar.
 */
package evdalor;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JButton;

public class OvalButton extends JButton {

  Color border0 = new Color (96, 96, 96);
  Color border1 = new Color (96, 96, 96, 96);
  int roundDiameter = 10;
  boolean leftConnected = false;
  boolean rightConnected = false;
  int w = -1,w1;
  int h = -1,h1;
  int ti;


  public OvalButton () {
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

    // The corner diameter is reset to the height on every paint, so the ends are half circles.
    roundDiameter=h;

    // A connected side pushes its rounded end one diameter past the edge, where it is clipped.
    // With w=80, h=20 and the left side connected, the shape spans x=-20 to 80.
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

    // Called last so the text sits above the gradient; jbInit turned off content-area filling, so
    // JButton adds no background of its own.
    super.paintComponent (g);
  }

  private void jbInit () throws Exception {
    this.setEnabled (true);
    this.setBorder (null);
    this.setBorderPainted (false);
    this.setContentAreaFilled (false);
    this.setFocusPainted (false);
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
