/*
 * Paints a dark translucent rounded panel in layers: a BG fill, a gradient lightening the lower
 * half toward BG.brighter(), a white highlight fading out over the upper half, then a dark outer
 * outline and a light inner one.
 */
package evdalor;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * 
* Title:        GlassPanel est un très beau panel bien translucide...<br>
*/
public class GlassPanel extends JPanel {

	Color border0 = new Color(0,0,0,64);
	Color border1 = new Color(255,255,255,64);
	Color BG = new Color(32,32,32);
	
	int roundDiameter = 15;
	
	public GlassPanel() {
		
	}
    public void paintComponent(Graphics g) {
        
    	super.paintComponent(g);
		    	
    	Graphics2D g2 = (Graphics2D) g;
    	// The antialias hint is saved before PZ.compatibleGfx changes the settings and is restored
    	// at the end, so later painting with this Graphics sees the original hint.
    	Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);  
    	PZ.compatibleGfx(g2);
    	
    	// un très grand cadre gris

		g2.setPaint(BG);
		// Fills are inset by 1 or 2 pixels so the outlines drawn last stay on top of their edges.
		g2.fillRoundRect(1,1,getWidth() - 2,getHeight() - 2, roundDiameter,roundDiameter);
		
    	g2.setPaint(new GradientPaint(new Point(0,getHeight()/2),BG,new Point(0,getHeight()),BG.brighter()));
    	g2.fillRoundRect(2,getHeight()/2,getWidth() - 4,getHeight() / 2 - 2,roundDiameter,roundDiameter);

		g2.setPaint(new GradientPaint(new Point(0,0),new Color(255,255,255,192),new Point(0,getHeight()/2),new Color(255,255,255,0)));
		g2.fillRoundRect(2, 2, getWidth() - 4, getHeight() / 2, roundDiameter, roundDiameter);

		g2.setPaint(border0);
		g2.drawRoundRect(0,0,getWidth() - 2,getHeight() - 2, roundDiameter, roundDiameter);
		
		// un plus bel encadré
		g2.setPaint(border1);
		// The inner outline sits one pixel inside the outer one, which spans width-2 while this
		// one spans width-4.
		g2.drawRoundRect(1, 1, getWidth() - 4,getHeight() - 4, roundDiameter, roundDiameter);

	
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias); 
    	
    }
}
