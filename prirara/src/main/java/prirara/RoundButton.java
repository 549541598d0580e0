/*
 * A JButton that paints its own rounded, gradient-filled face. jbInit turns off the standard
 * border, content fill and focus painting, so only this drawing and the label show. The label is
 * drawn by super.paintComponent, which is called last. leftConnected and rightConnected push the
 * shape past one edge so that side looks square and buttons can sit flush in a row. Width, height
 * and the gradient are cached between paints and rebuilt only when the size changes. When the VM
 * name contains OpenJDK, text antialiasing and a fixed corner of 2 are used instead of shape
 * antialiasing and roundDiameter.
 */
package prirara;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JButton;

public class RoundButton extends JButton
{
  private Color border0=new Color(96,96,96);
  private Color border1=new Color(255,255,255);
  /**
   * Read from getBackground on the first paint only, so a later setBackground does not change the
   * fill.
   */
  private Color bg=null;
  private Color bg1=null;
  private Color bg2=null;

  int roundDiameter=10;

  boolean leftConnected=false;
  boolean rightConnected=false;

  // variables used for speed optimization
  private int w=-1;
  /**
   * w1 and h1 are the last pixel column and row; outlines use them so the stroke stays inside the
   * component.
   */
  private int w1;
  private int h=-1;
  private int h1;
  private int ti;
  private GradientPaint gp=null;

  // AntiAliasing compatibility with OpenJDK
  private static boolean onOpenJDK=(System.getProperty("java.vm.name").indexOf("OpenJDK")>=0);

  private static final Point pointZero=new Point(0, 0);

  private static void compatibleGfx(Graphics2D g2)
  {
    if(!onOpenJDK)
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    else
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
  }

  private static int compatibleGfx_RoundCorner(int roundDiameter)
  {
    return (!onOpenJDK?roundDiameter:2);
  }

  public RoundButton()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void paintComponent(Graphics g) {
    Graphics2D g2=(Graphics2D)g;
    int x1=0;
    int x2=0;

    compatibleGfx(g2);

    g2.setPaint(border1);

    // The shape starts at -x1 and widens by x1, so the rounded left corners fall outside the
    // component and the visible left edge is straight. With diameter 10, width 80 and
    // leftConnected, the shape spans x=-10 with width 89, so its right edge is at 79.
    if (leftConnected) { x1 = compatibleGfx_RoundCorner(roundDiameter); }
    if (rightConnected) { x2 = compatibleGfx_RoundCorner(roundDiameter); }

    if (bg==null)
    {
      bg=getBackground();
      bg1=bg.darker();
    }

    ti=getWidth();

    // Update Gradient color if needed
    // This behaviour improve the performance.
    if(w!=ti)
    {
      w=ti;
      w1=w-1;
      gp=null;
    }

    // Update Gradient color if needed
    // This behaviour improve the performance.
    ti=getHeight();
    if(h!=ti)
    {
      h = ti;
      h1 = h -1;
      gp = null;
    }

    // Vertical gradient from the background to its darker shade
    if(gp==null) { gp = new GradientPaint(pointZero, bg, new Point(0, h), bg1); }

    // The outer border and "highlight"
    g2.fillRoundRect(-x1, 0, w1+x2+x1, h1, compatibleGfx_RoundCorner(roundDiameter), compatibleGfx_RoundCorner(roundDiameter));

    // Fill-it using the gradient
    g2.setPaint(gp);
    // The gradient starts at y=2, so the top two rows of the border1 fill drawn just before stay
    // visible as a highlight.
    g2.fillRoundRect(-x1, 2, w1+x2+x1, h-3, compatibleGfx_RoundCorner(roundDiameter), compatibleGfx_RoundCorner(roundDiameter));

    // Fine gray rounded border
    g2.setPaint(border0);
    g2.drawRoundRect(-x1, 0, w1+x2+x1, h1, compatibleGfx_RoundCorner(roundDiameter), compatibleGfx_RoundCorner(roundDiameter));

    // Translucent seam lines mark where this button meets a neighbour: a light one on the left
    // joint and a gray one on the right.
    if(leftConnected)
    {
      g2.setPaint(new Color(border1.getRed(), border1.getGreen(), border1.getBlue(), 96));
      g2.drawLine(0, 1, 0, h-2);
    }

    if(rightConnected)
    {
      g2.setPaint(new Color(border0.getRed(), border0.getGreen(), border0.getBlue(), 96));
      g2.drawLine(w1, 0, w1, h1);
    }

    // The content-area fill is off, so super draws only the label on top of the custom face.
    super.paintComponent(g);
  }

  private void jbInit() throws Exception {
    this.setEnabled(true);
    this.setFont(new Font("Dialog", Font.PLAIN, 10));
    this.setBorder(null);
    this.setBorderPainted(false);
    this.setContentAreaFilled(false);
    this.setFocusPainted(false);
  }

  public boolean isLeftConnected()
  {
    return leftConnected;
  }

  /**
   * The connection and diameter setters do not trigger a repaint; the change shows at the next
   * paint.
   */
  public void setLeftConnected(boolean leftConnected)
  {
    this.leftConnected=leftConnected;
  }

  public boolean isRightConnected()
  {
    return rightConnected;
  }

  public void setRightConnected(boolean rightConnected)
  {
    this.rightConnected=rightConnected;
  }

  public int getRoundDiameter()
  {
    return roundDiameter;
  }

  /**
   * On OpenJDK this value has no visible effect, because the corner size there is fixed at 2.
   */
  public void setRoundDiameter(int roundDiameter)
  {
    this.roundDiameter=roundDiameter;
  }

}
