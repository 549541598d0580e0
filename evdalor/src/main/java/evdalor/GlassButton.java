package evdalor;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.border.Border;

/**
* 
* Title:        GlassButton est un bouton avec un aspect "verre translucide"...<br>
* Description:  Il se palce comme un bouton ordinaire, se branche dans le même 
* pt. déclenche les action classiques comme un bouton ordinaire mais il fournit
* des méthodes complémentaires.<br>
* D'abord la fonction princpale: fait un rendu type "boule vitrée" avec reflet pour 
* une icone, ou un texte. <br>
*/
public class GlassButton extends JButton {

	// taille du dernier rendu; -1 force le recalcul des dégradés
	private int my_w = -1,my_h = -1;

	// trois dégradés
	private GradientPaint gp1 = null;
	private GradientPaint gp2 = null;
	private GradientPaint gp3 = null;
	// un carré arrondis
	private Area area1 = null;
	
	// mes types de rendu pour les reflets
	static final int STYPE_BASIC = 1;
	static final int STYPE_ONEGLASS = 2;
	
	// le type de rendu
	int specularType = STYPE_BASIC;
	
	int DebugCNT = 0;
	
	public Color border0 = new Color(0,0,0,128);
	public Color border1 = new Color(255,255,255,48);
	
	private Color border2 = new Color(96,96,96);
	
	// pour assombrir...
	public int darkAlpha = 64;
	// pour éclaicir...
	public int brigthAlpha = 192;
	// une encre à mettre dessus
	public TexturePaint BGTexture = null;
	
	// rayon de découpage par defaut...
	public int roundDiameter=10;

	// le bord
	public Border border4;
	
	// est ce que je suis à droite d'un autre boutopn...
	public boolean rightConnected = false;
	
	// est ce que je suis à gauche d'un autre bouton...
	public boolean leftConnected = false;
	
	public boolean contentOver = true;
	// opacité des 2 trucs blancs du haut...
	
	public int lowAlphaO = 64;
	public int lowAlpha = 32;
	
	public boolean bolded = false;
	
	GlassButton mySelf = null;
	
	boolean altStatus = false;
	Color altBG = Color.orange;
	private Color obg0 = null;
	private boolean runEvidence = false;
		
	Action comAction = new AbstractAction() {
		public void actionPerformed(ActionEvent e) {
			if (mySelf!=null && obg0!=null) {
				altStatus = !altStatus;
				if (altStatus) {
					mySelf.setSuperBG(altBG);
				}			
				else {
					mySelf.setSuperBG(obg0);
				}
			}		
		}			
	};
	
	public Timer comTimer = new Timer(500,comAction);
	
	public GlassButton() {
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
		this.mySelf = this;
		
		border4 = BorderFactory.createEmptyBorder(4,4,4,4);
		setForeground(Color.green);
		setBorder(border4);
		setOpaque(false);
		this.setBorderPainted(false);
		this.setContentAreaFilled(false);
	    this.setFocusPainted(false);
		setText("GlassButton");	    
	}
	
	public void paintComponent(Graphics g) {
		
		int offsetx = 0;
		
		int relativ = 0;
		// Each connected side widens the painted shape by twice the diameter so its rounded corner
		// falls outside the clip. Example: diameter 10, both sides connected gives relativ 40 and
		// offsetx -20, so only square edges show.
		int roundd2 = roundDiameter * 2;
		if (rightConnected) {
			relativ = roundd2; 			
		}
		if (leftConnected) {
			relativ += roundd2;		
			offsetx = -roundd2;			
		}
		
		
		
		// Gradients and the highlight area depend on size, offset and alpha values; any change in
		// size drops them so they are rebuilt below. Setters force this by writing -1.
		if (getWidth() != my_w || getHeight() != my_h){
			my_w = getWidth();
			my_h = getHeight();
			// il faudra tous les redeclarer...
			gp1 = null;
			gp2 = null;
			gp3 = null;
			area1 = null;
		}	
		Graphics2D g2 = (Graphics2D) g;
		// The incoming hint is saved so it can be restored at the end, since the same Graphics
		// goes on to paint other components.
		Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);  
		PZ.compatibleGfx(g2);
		
		g2.setPaint(new Color(border2.getRed(),border2.getGreen(),border2.getBlue(),64));
		g2.fillRoundRect(1 + offsetx, 0, (my_w-2) + relativ, my_h, roundDiameter, roundDiameter);

		g2.setPaint(getBackground());
		g2.fillRoundRect(1 + offsetx, 1, (my_w - 3) + relativ, (my_h - 3), roundDiameter, roundDiameter);
		if (BGTexture != null) {
			g2.setPaint(BGTexture);
			g2.fillRoundRect(1 + offsetx, 1, my_w - 2 + relativ, my_h - 2, roundDiameter, roundDiameter);
		}
	
		// Darkens from the top edge down to the middle, fading to fully transparent at my_h/2.
		if (gp1 == null) gp1 = new GradientPaint(new Point(0,0),new Color(0,0,0,darkAlpha),new Point(0,my_h/2), new Color(0,0,0,0));
		g2.setPaint(gp1);
		g2.fillRoundRect(1 + offsetx, 1, my_w - 2 + relativ, my_h - 2, roundDiameter, roundDiameter);	
		
		// Brightens from the middle down to the bottom edge with brigthAlpha as the final opacity.
		if (gp2 == null) gp2 = new GradientPaint(new Point(0,my_h/2),new Color(255,255,255,0),new Point(0,my_h),new Color(255,255,255,brigthAlpha));
		g2.setPaint(gp2);
		g2.fillRoundRect(1 + offsetx, 1, my_w - 3 + relativ, (my_h - 3), roundDiameter, roundDiameter);
		
		// With contentOver false the text and icon are drawn before the borders and highlight, so
		// the glass covers them.
		if ( ! contentOver) super.paintComponent(g);
		
		PZ.compatibleGfx(g2);
		
		// un grand cadre gris
		g2.setPaint(border0);
		g2.drawRoundRect(0 + offsetx, 0, (my_w - 2) + relativ, (my_h - 2), roundDiameter, roundDiameter);
		
		// The left seam is drawn at x 0 without offsetx, so it stays visible even though the
		// rounded frame was pushed off to the left.
		if (leftConnected ) {
			g2.setPaint(new Color(border0.getRed(),border0.getGreen(),border0.getBlue(),96));
			g2.drawLine(0,2,0,getHeight()-3);	
		}
		
		// un plus bel encadré
		g2.setPaint(border1);
		g2.drawRoundRect(1 + offsetx, 1, my_w - 4 + relativ, my_h - 4, roundDiameter, roundDiameter);
		
		
		// le truc en haut super brillant
	
		if (gp3 == null) gp3 = new GradientPaint(new Point(0,0),new Color(255,255,255,lowAlphaO),new Point(0,my_h/2 + roundDiameter), new Color(255,255,255,lowAlpha));
		g2.setPaint(gp3);
		
		// le geneal paint: ce qu'il faut pour faire un chtit dessin par tout un tas de courbes et lignes droites
		// comme d'hab on va definir un petit rectangle du haut un peu... et on va l'intersecter avec un roundRect à l'interieur !
	
		if (area1 == null) {
			float x1 = 1 + offsetx;
			float y1 = 1;
			float w1 = my_w - 4 + relativ;
			float h1 = my_h - 4;
			float r1 = roundDiameter - 1;
			
			GeneralPath gp = new GeneralPath(); 
			// The shape is clipped by an inner rounded rectangle, so only the top part gets the
			// highlight. ONEGLASS bows the lower edge down by r1 at the centre; the other type
			// gives a flat lower edge with rounded ends.
			if (specularType == STYPE_ONEGLASS) {
				gp.moveTo(x1, y1);
				gp.lineTo(x1 + w1, y1);			
				gp.lineTo(x1 + w1 , y1 + h1/2);
				gp.quadTo(x1 + w1 /2, y1 + (h1 / 2) + r1, x1 + 1 , y1 + h1/2);
				gp.lineTo(x1 + 1, y1 + h1);
				gp.lineTo(x1 , y1);
				gp.closePath();
			}
			else {
				gp.moveTo(x1, y1);
				gp.lineTo(x1 + w1, y1);			
				gp.lineTo(x1 + w1 , y1 + h1/2 - r1);
				
				gp.quadTo(x1 + w1 , y1 + h1/2, x1 + w1 - r1 , y1 + h1/2);
				gp.lineTo(x1 + r1 , y1 + h1/2);				
				gp.quadTo(x1 , y1 + h1/2, x1  , y1 + h1/2 - r1);				
				gp.closePath();
			}
			
			area1 = new Area(gp);
			Area aa2 = new Area(new RoundRectangle2D.Float(x1, y1,w1,h1,r1,r1));
			area1.intersect(aa2);
		}	
		
		Object antialias2 = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		// Anti-aliasing is forced on only for the curved highlight, then set back to the hint that
		// was active just before.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); 
		g2.fill(area1);
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias2);
		
		g2.setPaint(border1);

		if (rightConnected ) {
			g2.setPaint(new Color(border1.getRed(),border1.getGreen(),border1.getBlue(),96));
			g2.drawLine(my_w - 1,2,my_w -1 ,my_h-3);	
		}	
		
		// Default case: text and icon are painted last, above all the glass layers.
		if (contentOver) super.paintComponent(g);
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias); 
		
	}
	
	public boolean getRightConnected() {
		return rightConnected;
	}
	/**
	 * Setters that change the geometry or alpha reset my_w and my_h so the next paint rebuilds the
	 * cached gradients and area.
	 */
	public void setRightConnected(boolean rightConnected) {
		this.rightConnected = rightConnected;
		my_w = my_h = -1;
	}	
	public boolean getLeftConnected() {
		return leftConnected;
	}

	public void setLeftConnected(boolean leftConnected) {
		this.leftConnected = leftConnected;
		my_w = my_h = -1;
	}

	public int getRoundDiameter() {
		return roundDiameter;
	}
	public void setRoundDiameter(int roundDiameter) {
		this.roundDiameter = roundDiameter;
		my_w = my_h = -1;
	}
	public int getBrigthAlpha() {
		return brigthAlpha;
	}
	public void setBrigthAlpha(int brigthAlpha) {
		this.brigthAlpha = brigthAlpha;
		my_w = my_h = -1;
	}
	public int getDarkAlpha() {
		return darkAlpha;
	}
	public void setDarkAlpha(int darkAlpha) {
		this.darkAlpha = darkAlpha;
		my_w = my_h = -1;
	}
	public int getLowAlpha() {
		return lowAlpha;
	}
	public void setLowAlpha(int lowAlpha) {
		this.lowAlpha = lowAlpha;
		my_w = my_h = -1;
	}
	public int getLowAlphaO() {
		return lowAlphaO;
	}
	public void setLowAlphaO(int lowAlphaO) {
		this.lowAlphaO = lowAlphaO;
		my_w = my_h = -1;
	}
	public boolean getContentOver() {
		return contentOver;
	}
	public void setContentOver(boolean contentOver) {
		this.contentOver = contentOver;
		my_w = my_h = -1;
	}
		
	public int getSpecularType() {
		return specularType;
	}
	public void setSpecularType(int specularType) {
		this.specularType = specularType;
		my_w = my_h = -1;
	}

	public Color getAltBG() {
		return altBG;
	}
	public void setAltBG(Color altBG) {
		this.altBG = altBG;
	}
	
	public boolean isRunEvidence() {
		return runEvidence;
	}
	/**
	 * Start saves the current background as the colour to return to; the timer then swaps between
	 * it and altBG every 500 ms. Stop puts back the saved colour.
	 */
	public void setRunEvidence(boolean runEvidence) {
		
		this.runEvidence = runEvidence;
		if (runEvidence){
			obg0 = getBackground();
			this.comTimer.start();
		}
		else {
			this.comTimer.stop();
			if (obg0 != null) setSuperBG(obg0);
		}
		
	}
	
	/**
	 * Public background changes are recorded as the colour to return to; setSuperBG skips that so
	 * the blinking does not overwrite it.
	 */
	public void setBackground(Color bg) {
		obg0 = bg;
		super.setBackground(bg);
	}
	public void setSuperBG(Color bg) {
		super.setBackground(bg);
	}
	
	/**
	 * The font is replaced only when its bold state differs, so repeated calls do not create new
	 * fonts.
	 */
	public void setBolded(boolean bolded) {
		this.bolded = bolded;
		Font f = getFont();
		if (this.bolded) {
			if (!f.isBold()) setFont(f.deriveFont(Font.BOLD));	
		}
		else {	
			if (f.isBold()) setFont(f.deriveFont(Font.PLAIN));	
		}
	}
		

	public boolean isBolded() {
		Font f = getFont();
		return (f == null) ? false : f.isBold();
	}

	
}
