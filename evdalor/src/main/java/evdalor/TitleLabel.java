/*
 * A label that paints its own translucent background, with a gradient frame and a shadowed centred
 * caption. paintComponent draws everything itself instead of calling the JLabel painting, so the
 * label's text, font, foreground and background are read on every repaint.
 */
package evdalor;

import evdalor.lnf.RoundGradientPaint;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JLabel;

@SuppressWarnings("serial")
public class TitleLabel extends JLabel {
  Color border0 = new Color(96, 96, 96);
  Color border1 = new Color(96, 96, 96, 96);
  int roundDiameter = 10;
  int w = -1, w1, h = -1, h1, ti;
  
  public TitleLabel() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Paints three layers from the centre outwards: the background colour fading from alpha 128 to
   * 0, a border0 frame fading from opaque, and a faint inner black frame one pixel inset.
   */
  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D)g;
    int x1 = 0, x2 = 0;
    PZ.compatibleGfx(g2);
    w = getWidth();
    w1 = w - 1;
    h = getHeight();
    h1 = h - 1;
    // The diameter follows the current height on each paint.
    roundDiameter = h;
    Color c1 = getBackground();
    g2.setPaint(
      new RoundGradientPaint(getWidth() / 2, h / 2, 
        new Color(c1.getRed(), c1.getGreen(), c1.getBlue(), 128), 
        new Point(getWidth() / 2, getHeight() / 2), 
        new Color(c1.getRed(), c1.getGreen(), c1.getBlue(), 0)
      )
    );
    g2.fillRect(-x1, 0, w1 + x2 + x1 + 1, h1 + 1);
    g2.setPaint(
      new RoundGradientPaint(getWidth() / 2, h / 2, 
        new Color(border0.getRed(), border0.getGreen(), border0.getBlue(), 255), 
        new Point(getWidth() / 2, getHeight() / 2), 
        new Color(border0.getRed(), border0.getGreen(), border0.getBlue(), 0)    
      )
    );
    g2.drawRect(-x1, 0, w1 + x2 + x1, h1);
    g2.setPaint(
      new RoundGradientPaint(getWidth() / 2, h / 2, 
        new Color(0, 0, 0, 32), 
        new Point(getWidth() / 2, getHeight() / 2), 
        new Color(0, 0, 0, 0)
      )
    );
    g2.drawRect(-x1, 1, w1 + x2 + x1, h1 - 2);
    // draw string
    g2.setFont(getFont());
    // Centres the text: on a 200-pixel width with an 80-pixel string, fw = 40 and t_x = 60. With
    // height 20, font height 14 and ascent 11, t_y = 10 - 7 + 11 - 1 = 13.
    int fw = getFontMetrics(getFont()).stringWidth(getText()) / 2;
    int t_x = w / 2 - fw;
    int t_y = h / 2 - getFontMetrics(getFont()).getHeight() / 2 + getFontMetrics(getFont()).getMaxAscent() - 1;
    // Faint white copies one pixel above and below give a glow before the foreground pass draws on
    // top.
    g2.setPaint(new Color(255, 255, 255, 32));
    g2.drawString(getText(), t_x, t_y - 1);
    g2.setPaint(new Color(255, 255, 255, 48));
    g2.drawString(getText(), t_x, t_y + 1);
    g2.setPaint(getForeground());
    g2.drawString(getText(), t_x, t_y);
  }
  
  private void jbInit() throws Exception {
    this.setBackground(Color.gray);
  }
  
  public void setBackground(Color background) {
    super.setBackground(background);
  }
  
  public int getRoundDiameter() {
    return roundDiameter;
  }
  
  /**
   * Repaints so the new value is picked up straight away.
   */
  public void setRoundDiameter(int roundDiameter) {
    this.roundDiameter = roundDiameter;
    repaint();
  }
  
}
