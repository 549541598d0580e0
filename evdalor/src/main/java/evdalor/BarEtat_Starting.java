/*
 * Paints the bar shown while starting: thick yellow stripes on a filled background, slanted in
 * opposite directions on each half, then a translucent dark gradient, grey top and bottom edges
 * and a translucent white curved band along the top. Everything is drawn in paintComponent before
 * the super call, and jbInit sets the background to black.
 */
package evdalor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

/**
 * <p>This class commanded slaved to bottom bar (not Preview) panel presentation </p>
 *
 */
public class BarEtat_Starting extends SwapPanelPage {

	public BarEtat_Starting() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	static Color color01 = new Color(64,0,0);
	static Color color02 = new Color(64,64,64+64);

	synchronized public void paintComponent(Graphics g) {
	    Graphics2D g2 = (Graphics2D)g;
        g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        PZ.compatibleGfx(g2);

        g2.setPaint(getBackground());
        g2.fillRect(0,0,getWidth(),getHeight());
       
        // left ///////
        int mw = getWidth()/2;
        // A copy clipped to the left half keeps these stripes from spilling right; it is disposed
        // before the right half gets a fresh copy.
        Graphics2D g3 = (Graphics2D)g2.create();
        g3.clipRect(0,0,mw,getHeight());
        g3.translate(0,0);
        BasicStroke bStroke = new BasicStroke(8.0f);
        g3.setStroke(bStroke);
        g3.setPaint(new Color(255,255,0));
        
        // Starts one height right of the middle and steps left by 24 until stripes lie wholly off
        // the left edge; at width 200 and height 20 the first stripe runs from (100,20) to
        // (120,0).
        int cline = mw+getHeight();
        int offset = 24;
        while (cline>(0-getHeight())) {
           g3.drawLine(cline-getHeight(),getHeight(),cline,0);
           cline-=offset;
        }

        g3.dispose();

        
        // right ///////
        g3 = (Graphics2D)g2.create();
        g3.clipRect(mw,0,getWidth(),getHeight());
        g3.translate(0,0);
        
        g3.setStroke(bStroke);
        g3.setPaint(new Color(255,255,0));

        // Mirror of the left side: stripes run top-left to bottom-right, starting one height left
        // of the middle and moving right until past the width.
        cline = mw-getHeight();
        while (cline<(getWidth()+getHeight())) {
           g3.drawLine(cline,0,cline+getHeight(),getHeight());
           cline+=offset;
        }
        g3.dispose();


		// paint rollover
		// ---
		Color bc = color01;
		Color dc = color02;
		int alpha = 128;
		// Alpha falls from 128 at two thirds of the height to 32 at the bottom; above its start
		// the gradient keeps the start colour, so the upper part is dimmed at alpha 128.
		g2.setPaint(
				new GradientPaint(
						new Point(0,(getHeight()/3)*2), // start
						new Color(bc.getRed(),bc.getGreen(),bc.getBlue(),alpha),
						new Point(0,getHeight()), // end
						new Color(dc.getRed(),dc.getGreen(),dc.getBlue(),alpha/4)
				)
		);

        g2.fillRect(0,0,getWidth(),getHeight());

        // paint borders
        g2.setPaint(new Color(96,96,96));
        g2.drawLine(0,0,getWidth(),0);
        g2.setPaint(new Color(96,96,96));
        g2.drawLine(0,getHeight()-1,getWidth(),getHeight()-1);



        // paint top skalp
        // ---
        float w = getWidth();
	    float h = getHeight();

	    GeneralPath gp = new GeneralPath();
	    // For height 24, r1 is 8 and h1 is 16: the band's sides drop to y = 8, and the curve with
	    // control point (w/2, 16) sags to y = 12 at the centre.
	    float r1 = h/3f;
	    float h1 = (h/2f)+(r1/2);
	    gp.moveTo(0,0);
	    gp.lineTo(w,0);
	    gp.lineTo(w-1,h1-r1);
	    gp.quadTo((w/2),h1,1,h1-r1);
        gp.lineTo(0,0);
	    gp.closePath();
	    g2.setPaint(new Color(255,255,255,64));
	    g2.fill(gp);

	    super.paintComponent(g);
	}



	void jbInit()  throws Exception {
		this.setBackground(Color.black);
		this.setOpaque(false);
	}
}
