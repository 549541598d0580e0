/*
 * Paints a JButton as a pill whose corner radius equals its height, with a gradient body, shadow,
 * highlight and inner outline, then lets the superclass draw text and icon. leftConnected and
 * rightConnected stretch the shape past that side by hyd, so the rounded end falls outside the
 * component. A thin separator line is then drawn on that edge, letting neighbouring buttons form
 * one segmented bar. Selection is a private flag set only through setSelected, since no action
 * listener toggles it. That call also picks the foreground from selectedFG or unselectedFG. Every
 * setter repaints.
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
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/*
 This class makes a standard button look like a rounded button that can be joined to its neighbours
 */
public class BeLedButton extends JButton {
	
	private static Color cborder0 = new Color(96, 96, 96);
	private static Color cborder1 = new Color(255, 255, 255, 64);
	
	private Color selectedBackground = new Color(167, 209, 254);
	private boolean leftConnected = false;
	private boolean rightConnected = false;
	
	private boolean selected = false;
	private Color selectedFG = Color.BLACK;
	private Color unselectedFG = Color.BLACK;
	
	private GradientPaint gp = null;
	
	public BeLedButton() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void paintComponent(Graphics g){		
		// We paint using the fantastic Graphics2D !!!
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		int h = this.getHeight();
		Color c1 = selected?getSelectedBackground().brighter():getBackground().darker();
		Color c2 = selected?getSelectedBackground():getBackground().brighter();
		// When unselected, the gradient spans -h to 2h, so only its middle third is visible; for
		// h=20 it runs from y=-20 to y=40 while the button shows y=0 to 19.
		gp = new GradientPaint(new Point(0,selected?0:-h),
				c1,			
				new Point(0,selected?h:h*2),
				c2);
		
		float wx = this.getWidth()-1;
		float wx2 = wx / 2;
		float hyd = this.getHeight()-1;
		
		// Connected sides extend past the edge so their rounded corners are hidden
		float dx = leftConnected?hyd:0;
		// E.g. height 21 gives hyd=20; with leftConnected the shape starts at x=-20 and is 20
		// wider, so its left arcs of size 20 are clipped off.
		float ex = rightConnected?hyd:0;
		
		// Outher shadow area
		Area area_out2 = new Area( new RoundRectangle2D.Float(-dx,1,wx-1+dx+ex,hyd,hyd,hyd) );
		Area area_out = new Area( new RoundRectangle2D.Float(-dx,0,wx-1+dx+ex,hyd,hyd,hyd) );
		// Selected uses flat translucent white; unselected fades from faint black at the top to
		// translucent white at the bottom.
		g2.setPaint(new GradientPaint(new Point(0,0),
				selected?new Color(255,255,255,128):new Color(0,0,0,32),			
				new Point(0,h),
				selected?new Color(255,255,255,128):new Color(255,255,255,128)) );
				
		g2.fill(area_out2);
		
		// Inner area
		Area area_in  = new Area( new RoundRectangle2D.Float(1-dx,1,wx-3+dx+ex,hyd-2,hyd-2,hyd-2) );
		// Filling area_out dark and then area_in, one pixel inside, with gp leaves a one-pixel
		// border.
		g2.setPaint(cborder0);
		g2.fill(area_out);
		
		
		g2.setPaint(gp);
		g2.fill(area_in);
		
		// The highlight starts 3 pixels in and covers the top half.
		Area area_chrome = new Area( new RoundRectangle2D.Float(3-dx,1,wx-6+dx+ex,hyd/2,hyd-2,hyd-2) );
		g2.setPaint(cborder1);
		g2.fill(area_chrome);
		
		
		// Inner lines
		Area area_in2  = new Area( new RoundRectangle2D.Float(1-dx,1,wx-4+dx+ex,hyd-3,hyd-4,hyd-4) );
		
		GradientPaint gp2 = new GradientPaint(new Point(0,0),			
						!selected?new Color(255,255,255,128):new Color(0,0,0,32),			
						new Point(0,h),
						!selected?new Color(255,255,255,128):new Color(0,0,0,32));
		g2.setPaint(gp2);
		g2.draw(area_in2);
		
		// The right edge of a joined button gets a dark line and the left edge a light one, so two
		// neighbours meet with a dark-then-light seam.
		if (rightConnected) {
			g2.setPaint(new Color(0,0,0,32));
			g2.draw(new Line2D.Float(wx,2,wx,hyd-3));
		}
			
		if (leftConnected) {
			g2.setPaint(new Color(255,255,255,32));
			g2.draw(new Line2D.Float(0,2,0,hyd-3));				
		}
			
		// g3 holds the disabled transparency, and text and icon are drawn with g3, so a disabled
		// button shows its text faded.
		Graphics2D g3 = (Graphics2D)g2.create();
		if (!isEnabled()) {
			g3.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
		}
				
		// Let the button paint its text and icon
		super.paintComponent(g3);
		g3.dispose();
	}
	
	
	
	private void jbInit() throws Exception {		
		this.setEnabled(true);
		// Equal 14-pixel side insets keep the text off the rounded ends.
		this.setBorder(BorderFactory.createEmptyBorder(3,14,3,14));
		this.setBorderPainted(false);
		this.setContentAreaFilled(false);
		this.setFocusPainted(false);
		this.setFont(new Font("Dialog",  Font.PLAIN,11));
		this.setForeground(unselectedFG);
		this.setBackground(new Color(227, 224, 218));		
	}

	public void setBackground(Color col){
		super.setBackground(col);		
		repaint();
	}

	/**
	 * This stores the private flag, not the button model's, and fires no event.
	 */
	public void setSelected(boolean selected){
		this.selected = selected;
		setForeground(selected?this.selectedFG:this.unselectedFG);
		repaint();
	}
	
	public boolean isSelected(){
		return selected;
	}
	
	public void setLeftConnected(boolean leftConnected){
		this.leftConnected = leftConnected;
		repaint();
	}
	
	public boolean isLeftConnected(){
		return leftConnected;
	}
	
	public void setRightConnected(boolean rightConnected){
		this.rightConnected = rightConnected;
		repaint();
	}
	
	public boolean isRightConnected(){
		return rightConnected;
	}
	
	public void setSelectedBackground(Color selectedBackground) {
		this.selectedBackground = selectedBackground;
		repaint();
	}

	public Color getSelectedBackground() {
		return selectedBackground;
	}
	
	public void setSelectedFG(Color selectedFG) {
		this.selectedFG = selectedFG;
		setSelected(selected);
	}
	
	public Color getSelectedFG() {
		return selectedFG;
	}
	
	public void setUnselectedFG(Color unselectedFG) {
		this.unselectedFG = unselectedFG;
		setSelected(selected);
	}
	
	public Color getUnselectedFG() {
		return unselectedFG;
	}
}
