/*
 * A white, opaque Swing label that can draw a one-pixel line along any combination of its four
 * edges. paintComponent lets JLabel paint the background and text first, then draws each enabled
 * edge in borderColor. Each setter stores its value and calls repaint so the change shows at once.
 */
package evdalor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

public class CellLabel
   extends JLabel
{
   Color borderColor = new Color(96,96,96);

   boolean topBorder = false;
   boolean bottomBorder = false;
   boolean rightBorder = false;
   boolean leftBorder = false;

   /**
    * If jbInit throws, the stack trace is printed and the label is still created, possibly without
    * its white opaque background.
    */
   public CellLabel()
   {
      try
      {
         jbInit();
      }
      catch(Exception ex)
      {
         ex.printStackTrace();
      }
   }

   private void jbInit() throws Exception
   {
      this.setBackground(Color.white);
      setOpaque(true);
   }

   public void paintComponent(Graphics g)
   {
      Graphics2D g2 = (Graphics2D)g;
      PZ.compatibleGfx(g2);

      // The superclass paints first because it fills the opaque background, which would cover any
      // lines drawn before it.
      super.paintComponent(g2);

      // Width and height minus one give the last pixel column and row inside the component; a
      // 100x20 label draws its right line at x=99 and its bottom line at y=19.
      int w = this.getWidth()-1;
      int h = this.getHeight()-1;

      g2.setPaint(borderColor);

      if (topBorder) g2.drawLine(0,0,w,0);
      if (bottomBorder) g2.drawLine(0,h,w,h);
      if (leftBorder) g2.drawLine(0,0,0,h);
      if (rightBorder) g2.drawLine(w,0,w,h);
   }

   public Color getBorderColor() {
      return borderColor;
   }

   public void setBorderColor(Color borderColor) {
      this.borderColor = borderColor;
      repaint();
   }

   public boolean isBottomBorder() {
      return bottomBorder;
   }

   public boolean isLeftBorder() {
      return leftBorder;
   }

   public boolean isRightBorder() {
      return rightBorder;
   }

   public boolean isTopBorder() {
      return topBorder;
   }

   public void setBottomBorder(boolean bottomBorder) {
      this.bottomBorder = bottomBorder;
      repaint();
   }

   public void setLeftBorder(boolean leftBorder) {
      this.leftBorder = leftBorder;
      repaint();
   }

   public void setRightBorder(boolean rightBorder) {
      this.rightBorder = rightBorder;
      repaint();
   }

   public void setTopBorder(boolean topBorder) {
      this.topBorder = topBorder;
      repaint();
   }

}
