package evdalor;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class RoundButton extends JButton
{
	private Color border0 = new Color(96,96,96);
	private Color border1 = new Color(255,255,255);
	private Color bg = null;
	private Color bg1 = null;
	private int roundBorderDiameter = 10;
	boolean leftConnected = false;
	boolean rightConnected = false;

	/**
	 * Bouton avec des coins arrondis
	 */
	public RoundButton()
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

	private int w = -1;
	private int w1;
	private int h = -1;
	private int h1;

	/**
	 * Dessin du composant
	 * @param g Graphics
	 */
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		int x1 =0;
		int x2 = 0;
		PZ.compatibleGfx(g2);
		if (leftConnected)
			x1 = roundBorderDiameter;
		if (rightConnected)
			x2 = roundBorderDiameter;
		bg = getBackground();
		bg1 = bg.darker();

		w = getWidth();
		w1 = w-1;
		// h is the height minus one, so shapes drawn with height h plus one fill the whole
		// component; a 20-pixel button gives h 19 and h1 18.
		h = getHeight()-1;
		h1=h-1;

		g2.setPaint(new Color(border0.getRed(),border0.getGreen(),border0.getBlue(),64));
		// When connected, the shape is shifted and widened by one diameter, so the rounded corner
		// on that side falls outside the component and is clipped, leaving a straight edge that
		// meets the neighbouring button.
		g2.fillRoundRect(-x1, 0, w1+x2+x1,h+1, roundBorderDiameter, roundBorderDiameter);

		g2.setPaint(new GradientPaint(PZ.pointZero,bg,new Point(0,h),bg1));
		g2.fillRoundRect(-x1, 1, w1+x2+x1,h-2, roundBorderDiameter, roundBorderDiameter);

		Graphics2D ng2 = (Graphics2D)g2.create();
		// The gloss overlay is clipped to the top half only, so the lower half keeps the plain
		// gradient.
		ng2.setClip(0,0,getWidth(),h/2);

		GradientPaint gpx = new GradientPaint(PZ.pointZero,new Color(255,255,255,64),new Point(0,h/2),new Color(255,255,255,32));
		ng2.setPaint(gpx);
		ng2.fillRoundRect(-x1, 1, w1+x2+x1,h-2, roundBorderDiameter, roundBorderDiameter);

		GradientPaint gpxbt = new GradientPaint(PZ.pointZero,new Color(border1.getRed(),border1.getGreen(),border1.getBlue(),128),
																					  new Point(0,h/2),new Color(border1.getRed(),border1.getGreen(),border1.getBlue(),64));
		ng2.setPaint(gpxbt);
		ng2.drawRoundRect(-x1, 1, w1+x2+x1,h-2, roundBorderDiameter, roundBorderDiameter);
		ng2.dispose();

		Graphics2D ngbb = (Graphics2D)g2.create();
		ngbb.setClip(0,h/2,getWidth(),h);

		GradientPaint gpxbb = new GradientPaint(new Point(0,h/2),new Color(border1.getRed(),border1.getGreen(),border1.getBlue(),32),
																					  new Point(0,h),new Color(border1.getRed(),border1.getGreen(),border1.getBlue(),32));
		ngbb.setPaint(gpxbb);

		ngbb.drawRoundRect(-x1, 1, w1+x2+x1,h-3, roundBorderDiameter, roundBorderDiameter);
		ngbb.dispose();

		g2.setPaint(border0);
		g2.drawRoundRect(-x1, 0, w1+x2+x1, h1, roundBorderDiameter, roundBorderDiameter);
		if (leftConnected){
			g2.setPaint(new Color(border1.getRed(),border1.getGreen(),border1.getBlue(),96));
			// The light line on a connected left edge stands in for the border that was pushed
			// off-component.
			g2.drawLine(0,1,0,h-2);
		}
		if (rightConnected){
			g2.setPaint(new Color(border0.getRed(),border0.getGreen(),border0.getBlue(),96));
			g2.drawLine(w1,0,w1,h1);
		}
		Graphics2D g3 = (Graphics2D)g2.create();
		// A disabled button draws its text at 40 percent opacity; the copy g3 keeps that composite
		// out of g2.
		if (!this.isEnabled())
			g3.setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
		// The background is drawn before the superclass paints, and content-area filling is off in
		// jbInit so it is not painted over.
		super.paintComponent(g3);
		g3.dispose();
	}

	/**
	 * Initialisation des composants graphiques
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		this.setEnabled(true);
		this.setFont(new java.awt.Font("Dialog", 0, 10));
		this.setBorder(BorderFactory.createEmptyBorder(2,2,3,2));
		this.setBorderPainted(false);
		this.setContentAreaFilled(false);
		this.setFocusPainted(false);
	}

	/**
	 * Indique si le bouton doit être connecté à gauche d'un autre bouton d'un group
	 * @return La connexion à gauche est elle validée
	 */
	public boolean isLeftConnected() {
		return leftConnected;
	}

	/**
	 * Indique si le bouton doit être connecté à gauche d'un autre bouton d'un group
	 * @param leftConnected Selection de la connexion
	 */
	public void setLeftConnected(boolean leftConnected) {
		this.leftConnected = leftConnected;
		repaint();
	}

	/**
	 * Indique si le bouton doit être connecté à droite d'un autre bouton d'un group
	 * @return La connexion à droite est validée
	 */
	public boolean isRightConnected() {
		return rightConnected;
	}

	/**
	 * Indique si le bouton doit être connecté à droite d'un autre bouton d'un group
	 * @param rightConnected Selection
	 */
	public void setRightConnected(boolean rightConnected) {
		this.rightConnected = rightConnected;
		repaint();
	}

	/**
	 * Obtient le diamètre des zones arrondies des 4 coins
	 * @return Diamètre en pixels
	 */
	public int getRoundBorderDiameter() {
		return roundBorderDiameter;
	}

	/**
	 * Initialise le diamètre des zones arrondies des 4 coins
	 * @param roundDiameter Diamètre en pixels
	 */
	public void setRoundBorderDiameter(int roundDiameter) {
		this.roundBorderDiameter = roundDiameter;
		repaint();
	}



}
