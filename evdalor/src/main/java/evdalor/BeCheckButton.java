/*
 * Paints a JButton as a rounded check box with a gradient fill, plus a check mark when selected,
 * and lets the superclass draw the text and icon on top. jbInit turns off the standard border,
 * content fill and focus painting. It also reserves a 24-pixel left inset so the text starts past
 * the box. Clicks reach this_actionPerformed, which flips the selected flag only while automatic
 * is true. setSelected stores the flag, swaps the foreground between selectedFG and unselectedFG
 * and repaints. The colour setters reuse it, and paintComponent reads the flag, both backgrounds
 * and the enabled state on every paint.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/*
 This class makes a standard button look like a specific inbuild check box
 */
public class BeCheckButton extends JButton {
	
	private static Color cborder0 = new Color(96, 96, 96);
	private static Color cborder1 = new Color(255, 255, 255, 64);
	
	private Color selectedBackground = new Color(165, 231, 255);
	private boolean selected = false;
	private boolean automatic = true;
	private Color selectedFG = Color.BLACK;
	private Color unselectedFG = Color.BLACK;
	
	private GradientPaint gp = null;

	public BeCheckButton() {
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
		
		// The box side is at most 19 pixels and never larger than the component minus one; e.g. a
		// 100x16 button gives wx=15 and wx2=7.5.
		float wx = Math.min(Math.min(19, this.getWidth()-1),this.getHeight()-1);
		float wx2 = wx / 2;
		float hyd = wx;
		
		// Outer cub gradient color
		gp = new GradientPaint(new Point(0,0),
				selected?this.getSelectedBackground().brighter():this.getBackground(),			
				new Point(0,(int)hyd),
				selected?this.getSelectedBackground():this.getBackground().darker());
	
		// Outher shadow area
		Area area_out2 = new Area( new RoundRectangle2D.Float(0,1,wx-1,hyd,wx2,wx2) );
		// area_out sits one pixel above area_out2, so after the shadow is filled and area_out
		// covers it, only a one-pixel lip of shadow shows at the bottom.
		Area area_out = new Area( new RoundRectangle2D.Float(0,0,wx-1,hyd,wx2,wx2) );
		// Both gradient ends use the same colour, so the shadow is flat: translucent white when
		// selected, faint black otherwise.
		g2.setPaint(new GradientPaint(new Point(0,0),
				selected?new Color(255,255,255,128):new Color(0,0,0,32),			
				new Point(0,(int)hyd),
				selected?new Color(255,255,255,128):new Color(0,0,0,32)) );
				
		g2.fill(area_out2);
		
		// Inner area
		Area area_in  = new Area( new RoundRectangle2D.Float(1,1,wx-3,hyd-2,wx2-2,wx2-2) );
		// Filling area_out dark and then area_in, inset by one pixel, with gp leaves a one-pixel
		// dark border.
		g2.setPaint(cborder0);
		g2.fill(area_out);
		
		
		g2.setPaint(gp);
		g2.fill(area_in);
		
		// A translucent white highlight over roughly the top half of the box.
		Area area_chrome = new Area( new RoundRectangle2D.Float(2,1,wx-5,hyd/2,wx2/2-2,wx2/2-2) );
		g2.setPaint(cborder1);
		g2.fill(area_chrome);
		
		
		// Inner lines
		Area area_in2  = new Area( new RoundRectangle2D.Float(1,1,wx-4,hyd-3,wx2-4,wx2-4) );
		
		// The inner outline is light when unselected and dark when selected, the reverse of the
		// shadow.
		GradientPaint gp2 = new GradientPaint(new Point(0,0),			
						!selected?new Color(255,255,255,128):new Color(0,0,0,32),			
						new Point(0,(int)hyd),
						!selected?new Color(255,255,255,128):new Color(0,0,0,32));
		g2.setPaint(gp2);
		g2.draw(area_in2);
		
		
		// A copy is used so the disabled composite does not change g2; it is disposed at the end.
		Graphics2D g3 = (Graphics2D)g2.create();
		if (!isEnabled()) {
			g3.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
		}
		
		// Check mark in the box
		if (selected) {
			// The mark is drawn on an eighth-of-wx grid, shifted up by half a unit; for wx=16, u=2
			// and the points run (2,9), (4,7), (6,9), (12,3), (14,5), (6,13) and back to (2,9).
			float u = wx / 8f;
			GeneralPath p = new GeneralPath();			
			p.moveTo( 1*u, 5*u-u/2f);
			p.lineTo( 2*u, 4*u-u/2f);
			p.lineTo( 3*u, 5*u-u/2f);
			p.lineTo( 6*u, 2*u-u/2f);
			p.lineTo( 7*u, 3*u-u/2f);
			p.lineTo( 3*u, 7*u-u/2f);
			p.lineTo( 1*u, 5*u-u/2f);
			p.closePath();
			
			g3.setPaint( Color.darkGray );
			Area areax = new Area( p );
			
			g3.fill(areax);			
		}
		
		// The text is drawn after the box and through g3, so a disabled button shows faded text
		// over it.
		super.paintComponent(g3);
		g3.dispose();
	}
	
	
	
	private void jbInit() throws Exception {		
		this.setEnabled(true);
		// The 24-pixel left inset keeps the label clear of the box, which is at most 19 pixels
		// wide.
		this.setBorder(BorderFactory.createEmptyBorder(3,24,3,3));
		this.setBorderPainted(false);
		this.setContentAreaFilled(false);
		this.setFocusPainted(false);
		this.setFont(new Font("Dialog",  Font.PLAIN,11));
		this.setForeground(unselectedFG);
		this.setBackground(Color.white);
		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				this_actionPerformed(e);
			}
		});
	}

	public void setBackground(Color col){
		super.setBackground(col);		
		repaint();
	}

	/**
	 * This keeps its own flag rather than the button model's and fires no event.
	 */
	public void setSelected(boolean selected){
		this.selected = selected;
		setForeground(selected?this.selectedFG:this.unselectedFG);
		repaint();
	}
	
	public boolean isSelected(){
		return selected;
	}

	public void setSelectedBackground(Color selectedBackground) {
		this.selectedBackground = selectedBackground;
		repaint();
	}

	public Color getSelectedBackground() {
		return selectedBackground;
	}
	
	/**
	 * Calling setSelected with the current state re-applies the foreground for that state.
	 */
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
	
	public void setAutomatic(boolean automatic) {
		this.automatic = automatic;
	}

	public boolean isAutomatic() {
		return automatic;
	}	

	
	/**
	 * With automatic off, clicks leave the state alone and the caller must call setSelected.
	 */
	private void this_actionPerformed(ActionEvent e) {
		if (automatic) {
			setSelected(!isSelected());
		}
	}
	
	
}
