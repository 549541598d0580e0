/*
 * Paints a pill-shaped selector button itself, then lets JButton draw only the text and icon on
 * top. paintComponent builds each layer from the current size and four flags: a halo one pixel
 * lower, a dark outline, a gradient body, a gloss stripe when selected, and an inner rim line.
 * When the button is both selected and tagged, each of these shapes except the gloss is merged
 * with a small triangle pointing down from the bottom centre of the pill. Every setter stores its
 * flag and calls repaint, so the next paint shows the change.
 */
package evdalor;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class BeSelectorButton extends JButton {
  private static Color cborder0 = new Color(96, 96, 96);
  private static Color cborder1 = new Color(255,255,255,64);
  private boolean leftConnected = false;
  private boolean rightConnected = false;
  private boolean selected = false;
  private boolean tagged = false;
  
  public BeSelectorButton() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void paintComponent(Graphics g) {
    final Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                        RenderingHints.VALUE_ANTIALIAS_ON);

    int h = getHeight();
    // Selected buttons shade from the background colour at the top to a darker tone at the bottom,
    // and unselected ones run the other way, darker on top.
    GradientPaint gp = new GradientPaint(new Point(0, 0), selected?getBackground():getBackground().darker(), 
        					             new Point(0, h), selected?getBackground().darker():getBackground());
 
    final float wx = getWidth() - 1;
    final float wx2 = wx/(float)2;
    final float hy = getHeight() - 1;
    // d is the half-width and the height of the tag triangle, and the strip it occupies below the
    // pill, so hyd is the pill height: a button 31 pixels high gives hy 30 and hyd 20.
    final float d = 10f;
    float hyd = hy-d;
    // On a connected side the pill starts or ends hyd pixels outside the component, which pushes
    // its rounded end out of view and leaves a flat edge against the neighbour. For example, a
    // left-connected button with hyd 20 starts the rectangle at x -20 and widens it by 20.
    final float dx = leftConnected?hyd:(float)0;
    final float ex = rightConnected?hyd:(float)0;
    
    // When selected and tagged, a small downward-pointing arrow is merged into each shape
    Area area_out2 = null;
    if (selected && tagged) {
    	GeneralPath gpx_out2 = new GeneralPath();
    	gpx_out2.moveTo(wx2-d, hyd);
    	gpx_out2.lineTo(wx2+d, hyd);
    	gpx_out2.lineTo(wx2, hy);
    	gpx_out2.lineTo(wx2-d, hyd);
    	gpx_out2.closePath();
    	
    	area_out2 = new Area(gpx_out2);
    	// The arc size equals the rectangle height, so both ends are full half-circles.
    	area_out2.add(new Area(new RoundRectangle2D.Float(-dx, (float)1.0, wx-(float)1.0+dx+ex, hyd, hyd, hyd)));
    } else {
    	area_out2 = new Area(new RoundRectangle2D.Float(-dx, (float)1.0, wx-(float)1.0+dx+ex, hyd, hyd, hyd));
    }
    Area area_out = null;
    if (selected && tagged) {
    	GeneralPath gpx_out = new GeneralPath();
    	gpx_out.moveTo(wx2-d, hyd-1);
    	gpx_out.lineTo(wx2+d, hyd-1);
    	gpx_out.lineTo(wx2, hy);
    	gpx_out.lineTo(wx2-d, hyd-1);
    	gpx_out.closePath();
    	
    	area_out = new Area(gpx_out);
    	area_out.add(new Area(new RoundRectangle2D.Float(-dx, (float)0, wx-(float)1.0+dx+ex, hyd, hyd, hyd)));
    } else {
    	area_out = new Area(new RoundRectangle2D.Float(-dx, (float)0, wx-(float)1.0+dx+ex, hyd, hyd, hyd));
    }
    // This halo sits one pixel below the outline, so only its bottom edge shows: a faint shadow
    // when selected and a highlight otherwise.
    g2.setPaint(selected?new Color(0, 0, 0, 32):new Color(255,255,255,64));
    g2.fill(area_out2);
    
    Area area_in = null;
    if (selected && tagged) {
    	GeneralPath gpx_in = new GeneralPath();
    	gpx_in.moveTo(wx2-d+1, hyd-2);
    	gpx_in.lineTo(wx2+d-1, hyd-2);
    	gpx_in.lineTo(wx2, hy-2);
    	gpx_in.lineTo(wx2-d+1, hyd-2);
    	gpx_in.closePath();
    	
    	area_in = new Area(gpx_in);
    	area_in.add(new Area(new RoundRectangle2D.Float((float)1.0-dx, (float)1.0, wx-(float)3.0+dx+ex, hyd-2, hyd-2, hyd-2)));
    } else {
    	area_in = new Area(new RoundRectangle2D.Float((float)1.0-dx, (float)1.0, wx-(float)3.0+dx+ex, hyd-2, hyd-2, hyd-2));
    }
    // The order of the fills matters: the outline comes first, then the body inset by one pixel,
    // which leaves the outline visible as a one-pixel border.
    g2.setPaint(cborder0);
    g2.fill(area_out);
    g2.setPaint(gp);
    g2.fill(area_in);
    if (selected) {
      g2.setPaint(cborder1);
      g2.fill(new Area(new java.awt.geom.RoundRectangle2D.Float((float)3.0-dx, (float)1.0, wx-(float)6.0+dx+ex, hyd/2, hyd-2, hyd-2)));
    }
    
    Area area_in2 = null;
    if (selected && tagged) {
    	GeneralPath gpx_in2 = new GeneralPath();
    	gpx_in2.moveTo(wx2-d+1, hyd-2-1);
    	gpx_in2.lineTo(wx2+d-1, hyd-2-1);
    	gpx_in2.lineTo(wx2, hy-2-1);
    	gpx_in2.lineTo(wx2-d+1, hyd-2-1);
    	gpx_in2.closePath();
    	
    	area_in2 = new Area(gpx_in2);
    	area_in2.add(new Area(new RoundRectangle2D.Float((float)1.0-dx, (float)1.0, wx-(float)4.0+dx+ex, hyd-3, hyd-4, hyd-4)));
    } else {
    	area_in2 = new Area(new RoundRectangle2D.Float((float)1.0-dx, (float)1.0, wx-(float)4.0+dx+ex, hyd-3, hyd-4, hyd-4));
    }
    GradientPaint gp2 = new GradientPaint(new Point(0, 0), selected?new Color(255,255,255,128):new Color(0,0,0,32), 
							 				 new Point(0, h), selected?new Color(255,255,255,128):new Color(0,0,0,32));
    
    g2.setPaint(gp2);
    g2.draw(area_in2);
    // A connected side has no rounded end, so a thin vertical line marks the seam: dark on the
    // right edge and light on the left, which together read as a groove between adjacent buttons.
    if (rightConnected) {
      g2.setPaint(new Color(0,0,0,32));
      g2.draw(new java.awt.geom.Line2D.Float((float)wx, (float)2.0, (float)wx, hyd-3));
    }
    if (leftConnected) {
      g2.setPaint(new Color(255,255,255,32));
      g2.draw(new java.awt.geom.Line2D.Float((float)0.0, (float)2.0, (float)0.0, hyd-3));
    }
    
    // The text is painted on a copy of the graphics so that the 40% translucency for a disabled
    // button stays off the caller's context. The finally block disposes the copy even if painting
    // throws.
    Graphics2D g3 = (Graphics2D) g2.create();
    if (!isEnabled()) {
      g3.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
    }
    try {
      super.paintComponent(g3);
    } finally {
      g3.dispose();
    }
  }

  private void jbInit() throws Exception {
    this.setEnabled(true);
    // The 14-pixel bottom inset keeps the label above the strip that holds the tag triangle.
    // Content-area and border painting are turned off because paintComponent draws the whole
    // background.
    this.setBorder(BorderFactory.createEmptyBorder(3, 14, 14, 14));
    this.setBorderPainted(false);
    this.setContentAreaFilled(false);
    this.setFocusPainted(false);
    this.setFont(new java.awt.Font("Dialog", 0, 11));
  }

  public void setBackground (Color col) {
    super.setBackground(col);
    repaint();
  }
  
  /**
   * Stores the selection in this class's own field and leaves the button model untouched, so only
   * this painting code reacts to it.
   */
  public void setSelected(boolean selected) {
    this.selected = selected;
    repaint();
  }
  public boolean isSelected() {
    return selected;
  }

  public void setTagged(boolean tagged) {
	    this.tagged = tagged;
	    repaint();
  }
  public boolean isTagged() {
	    return tagged;
  }

  public void setLeftConnected(boolean leftConnected) {
    this.leftConnected = leftConnected;
    repaint();
  }
  public boolean isLeftConnected() {
    return leftConnected;
  }

  public void setRightConnected(boolean rightConnected) {
    this.rightConnected = rightConnected;
    repaint();
  }
  public boolean isRightConnected() {
    return rightConnected;
  }

}
