/*
 * Paints a translucent panel with a rounded, gradient-shaded outline and a left-aligned title
 * label. When topConnected is false, only the top corners are rounded and the shading fades
 * downward. When it is true, only the bottom corners are rounded and the shading fades upward. The
 * label's left inset follows roundDiameter so the text clears the curve.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class ShadowTabPanel extends JPanel {
   BorderLayout borderLayout1 = new BorderLayout();
   JLabel jLabel1 = new JLabel();
   Border border1, border2;
   /**
    * Public field. Assigning it directly does not update the label; only setTitle does.
    */
   public String title = "title";
   public boolean topConnected = false;
   public int roundDiameter = 27;
   Border border3;
   Border border4;
   
   public ShadowTabPanel() {
      // A left inset of 13 equals 27 / 2 in integer division, so it matches what setRoundDiameter
      // would set for the default diameter.
      border1 = BorderFactory.createEmptyBorder(0,13,0,0);    
      border4 = BorderFactory.createEmptyBorder(3,1,3,2);    
      jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel1.setBorder(border1);
      jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
      jLabel1.setText(title);
      setLayout(borderLayout1);
      setBorder(border4);
      // Because the panel is not opaque, super.paintComponent leaves the background alone and the
      // parent shows through the translucent gradient.
      setOpaque(false);
      borderLayout1.setHgap(4);
      borderLayout1.setVgap(4);
      add(jLabel1, BorderLayout.WEST);
   }
   
   public String getTitle() {
       return title;
   }
   public void setTitle(String title) {
       this.title = title;
       jLabel1.setText(this.title);
   } 
   
   public void paintComponent(Graphics g)
   {   
       Graphics2D g2 = (Graphics2D) g;
       PZ.compatibleGfx(g2);
       super.paintComponent(g);

       // The rectangle starts roundDiameter pixels above the top edge, so its top corners fall
       // outside the clip and only the bottom corners show. With d = 27 it runs from y = -27 to y
       // = height - 1.
       if (topConnected)
       {
           GradientPaint gp = new GradientPaint(new Point(0,0),new Color(0,0,0,0),new Point(0,getHeight()),new Color(0,0,0,42));
           g2.setPaint(gp);
           g2.fillRoundRect(0,0-roundDiameter,getWidth()-1,getHeight()-1+roundDiameter,roundDiameter,roundDiameter);
           g2.drawRoundRect(0,0-roundDiameter,getWidth()-2,getHeight()-2+roundDiameter,roundDiameter,roundDiameter);
           GradientPaint gp1 = new GradientPaint(new Point(0,0),new Color(0,0,0,0),new Point(0,getHeight()),new Color(96,96,96));
           g2.setPaint(gp1);
           g2.drawRoundRect(0,0-roundDiameter,getWidth()-2,getHeight()+roundDiameter-1,roundDiameter,roundDiameter);
       }
       else
       {
           GradientPaint gp = new GradientPaint(new Point(0,0),new Color(0,0,0,42),new Point(0,getHeight()),new Color(0,0,0,0));
           g2.setPaint(gp);
           // The rectangle is extended roundDiameter pixels below the bottom edge, so its bottom
           // corners are clipped away and only the top corners appear rounded.
           g2.fillRoundRect(0,0,getWidth()-1,getHeight()+roundDiameter,roundDiameter,roundDiameter);
           g2.drawRoundRect(0,1,getWidth()-2,getHeight()+roundDiameter,roundDiameter,roundDiameter);
           // The outline goes from opaque grey at the top to transparent at the bottom, matching
           // the fill, which fades from alpha 42 to 0.
           GradientPaint gp1 = new GradientPaint(new Point(0,0),new Color(96,96,96),new Point(0,getHeight()),new Color(0,0,0,0));
           g2.setPaint(gp1);
           g2.drawRoundRect(0,0,getWidth()-2,getHeight()+roundDiameter,roundDiameter,roundDiameter);           
       }                    
   }
   public int getRoundDiameter() {
       return roundDiameter;
   }
   public void setRoundDiameter(int roundDiameter) {
       this.roundDiameter = roundDiameter;
       // Keeps the title inset at half the diameter, for example 30 gives 15. This does not call
       // repaint, so the new curve appears on the next paint.
       border1 = BorderFactory.createEmptyBorder(0,this.roundDiameter/2,0,0);
       jLabel1.setBorder(border1);
   }
   public boolean isTopConnected() {
       return topConnected;
   }
   public void setTopConnected(boolean topConnected) {
       this.topConnected = topConnected;
       repaint();
   }

}
