/*
 * Paints a label as a metallic bar. The background is a vertical gradient of the background color,
 * with an optional translucent gloss over the upper part. It has light and gray outlines and
 * centered text drawn three times to give an embossed look. Only the top corners are rounded,
 * because the shapes are drawn taller than the component and the bottom corners fall outside it. A
 * side flagged as "connected" gets square corners, so bars placed next to each other join up. The
 * text is held in its own field, and each setter repaints.
 */
package evdalor;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JLabel;

//**************************************************************************************************************
public class MetalBarLabel extends JLabel 
//**************************************************************************************************************
{


	Color	cborder0 = new Color(96, 96, 96);
	
	Color	cborder1 = new Color(255, 255, 255, 64);
	
	/**
	 * This value is both the corner arc size and the distance that shapes are pushed past a
	 * connected edge.
	 */
	int roundDiameter = 12;

	boolean leftConnected = false;
	
	boolean rightConnected = false;

	int halloAlpha = 0;
	
	boolean glossy = true;

	/**
	 * This field holds the text that is painted. getText and setText are overridden to use it, so
	 * the text stored by JLabel itself is not what gets drawn.
	 */
	private String text = "";
	
	/**
	 * These are refreshed from the component size at every paint. w1 and h1 are the last pixel
	 * column and the last pixel row.
	 */
	int w = -1;	// Dimensions mises a jour au paint graphique
	int h = -1;
	int h1;
	int w1;

	int DebugCNT = 0;

	//*********************
	public MetalBarLabel()
	//*********************
	{
		try  
		{
			jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	//***********************************************
	public void paintComponent(Graphics g)
	// Surcharger une méthode de classe
	//**********************************************
	{

		Graphics2D g2 = (Graphics2D)g;
		
		PZ.compatibleGfx(g2); // Antialiasing
		

		// When a side is connected, shapes start roundDiameter pixels beyond that edge. The
		// rounded corner on that side then lies outside the component, and the edge looks square.
		int dx = leftConnected ? roundDiameter : 0;
		int ex = rightConnected ? roundDiameter : 0;
		
		w  = getWidth();
		w1 = w - 1;
		h  = getHeight();
		h1 = h - 1;
		
		// **********************************
		// Background
		// Gradient de background
		// **********************************
		GradientPaint gp = new GradientPaint(new Point(0, 0), getBackground(), new Point(0, h), getBackground().darker());

		g2.setPaint(gp);
		// The height h-1+roundDiameter pushes the bottom arcs below the component, so only the top
		// corners show as rounded.
		g2.fillRoundRect(-dx, 0, w1 + dx + ex, h - 1 + roundDiameter, roundDiameter, roundDiameter);


		
		
		float wx = (float)getWidth();
		float hy = (float)getHeight();


		// **********************************
		// Gradient Glossy
		// **********************************
		if(glossy)
		{

			GeneralPath gloss = new GeneralPath();
			
			float r1, hy1;// Début du gradient transparent
			
			// The gloss region runs from the top edge down to hy1-r1 at each side. From there a
			// quadratic curve sags to hy1 in the middle. For a height of 24, r1 is 8 and hy1 is
			// 12+4=16, so the sides reach y=8 and the curve dips toward y=16 at the center.
			r1 = hy / 3;
			hy1 = ((hy / 2) + (r1 / 2));
			
			gloss.moveTo(-dx, 0);
			gloss.lineTo(wx + dx + ex, 0);
			gloss.lineTo(wx + dx + ex - 1, hy1 - r1);
			gloss.quadTo((wx + dx + ex) / 2, hy1, 1 - dx, hy1 - r1);	// Courbe inférieure du reflet
			gloss.lineTo(-dx, 0);
			gloss.closePath();
	
			// Intersecting the gloss with the inset rounded rectangle keeps the highlight inside
			// the outline and the rounded corners.
			Area area = new Area(gloss); 
			// Contraindre dans le shape arrondi
			area.intersect(new Area(new RoundRectangle2D.Float(1 - dx, 1, w1 - 2 + dx + ex, h1 - 2, roundDiameter, roundDiameter))); 
	
			g2.setPaint(new Color(255, 255, 255,64 + 0));
			g2.fill(area);
			
			
			// Lissage du surlignement
			area.subtract(new Area(new RoundRectangle2D.Float(1 - dx, 2, w1 - 2 + dx + ex, h1 - 3, roundDiameter, roundDiameter))); 
	
			g2.setPaint(cborder1);
			g2.fill(area);
		}

		// **********************************
		// Bordure au liseré clair 3D
		// **********************************
		g2.setPaint(new GradientPaint(new Point(0, 0), new Color(255, 255, 255, 255 - 159), new Point(0, h), new Color(255, 255, 255, 32)));
		g2.drawRoundRect(-dx + 1, 1, w1 + dx + ex - 2, h - 1 + roundDiameter - 2, roundDiameter, roundDiameter);
		// This lighter line sits one pixel above the gray bottom line drawn further down. That
		// bottom edge is needed because the rounded rectangles run past the bottom of the
		// component.
		g2.drawLine(1, h1 - 1, w - 2, h1 - 1);
		
		// Connections
		if(leftConnected)	g2.drawLine(0, 1, 0, h1 - 1);
		if(rightConnected)	g2.drawLine(w - 1, 1, w - 1, h1 - 1);
		
		// Bordure arrondie extérieure Grise Classique
		g2.setPaint(cborder0);
		g2.drawRoundRect(-dx, 0, w1 + dx + ex, h1 + roundDiameter, roundDiameter, roundDiameter);
		
		// Bord inférieur
		g2.setPaint(cborder0);
		g2.drawLine(1, h1, w - 2, h1);
		
		
		// **********************************
		// The MaxAscent is used like this to get the title text V Aligned !
		// Then we center H
		g2.setFont(getFont());
		
		// The half width is taken from getText, which returns the same field that is painted
		// below.
		int fw = getFontMetrics(getFont()).stringWidth(getText()) / 2;
		
		int t_x = (w / 2) - fw;	// Ne pas oublier de retirer la demi largeur du texte en pixels
		
		// This centers the line box vertically and then moves down by the max ascent to reach the
		// baseline. For example, with h=24, a font height of 14 and a max ascent of 11, t_y is
		// 12-7+11-1 = 15.
		int t_y = (h / 2) - (getFontMetrics(getFont()).getHeight() / 2) + getFontMetrics(getFont()).getMaxAscent() - 1;

		// Faint white copies one pixel above and one pixel below go under the foreground text and
		// give it the embossed look.
		g2.setPaint(new Color(255, 255, 255, 32));
		g2.drawString(text, t_x, t_y-1);
		
		g2.setPaint(new Color(255, 255, 255, 48));
		g2.drawString(text, t_x, t_y+1);
		
		g2.setPaint(getForeground());	// Choix de la couleur
		g2.drawString(text, t_x, t_y);
	}


	//*******************************************
	private void jbInit() throws Exception 
	//*******************************************
	{
		setBackground(Color.white);
		
		setEnabled(true);
		setBorder(null);
		
	}


	// *****************************************
	public void setBackground(Color col)
	// *****************************************
	{
		super.setBackground(col);
		repaint();
	}


    //**************************************
    public void setLeftConnected( boolean leftConnected )
    //**************************************
    {
    	this.leftConnected = leftConnected;
		repaint();
    }
    
    //***********************************
    public boolean isLeftConnected()
    //**********************************
	{
		return this.leftConnected;
	}
	
	//**********************************************************
	public void setRightConnected( boolean rightConnected )
	//**********************************************************
	{
		this.rightConnected = rightConnected;
		repaint();
	}

	//**********************************
	public boolean isRightConnected()
	//**********************************
	{
		return this.rightConnected;
	}

	//**********************************
	public void setGlossy(boolean glossy)
	//**********************************
	{
		this.glossy = glossy;
		repaint();
	}

	//**********************************
	public boolean isGlossy()
	//**********************************
	{
	    return this.glossy;
	}


	//************************************
	public void setText(String text)
	//************************************
	{
		// Storing "" in place of null means the painting and width code never receive a null
		// string.
		this.text = (text == null) ? "" : text;
		repaint();
	}

	//************************************
	public String getText()
	//************************************
	{
		return this.text;
	}

	
}
