package evdalor;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JToggleButton;

/**
 * Bouton translucide à coins ronds
 *
 */
public class RoundToggleButton extends JToggleButton{
	private Color border0 = new Color(96,96,96);
	private Color border1 = new Color(255,255,255,200);
	private Color bg = null;
	private Color bg1 = null;
	private Color selectedBG = new Color(167,209,254);
	private Color bg2 = null;
	private Color bg3 = null;
	int roundDiameter = 10;
	boolean leftConnected = false;
	boolean rightConnected = false;

	public RoundToggleButton(){
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setSelectedBG(Color selectedBG) {
		this.selectedBG = selectedBG;
		bg2 = null;
		repaint();
	}

	public Color getSelectedBG() {
		return selectedBG;
	}

	private int w = -1;
	private int w1;
	private int h = -1;
	private int h1;
	private int ti;

	private GradientPaint gp = null;

	private boolean oldstatus = false;

	@Override
	public void paintComponent(Graphics g){
		Graphics2D g2 = (Graphics2D)g;
		int x1 =0;
		int x2 = 0;
		PZ.compatibleGfx(g2);
		if (leftConnected)
			x1 = roundDiameter;
		if (rightConnected)
			x2 = roundDiameter;
		// The background colours are cached and rebuilt whenever the component background
		// differs from the cached one.
		if (bg == null || !bg.equals(getBackground())){
			bg = getBackground();
			bg1 = bg.darker();
			gp = null;
		}
		// setSelectedBG clears bg2 so that the selected colours and gradient are rebuilt on the
		// next paint.
		if (bg2 == null){
			bg2 = getSelectedBG().brighter();
			bg3 = getSelectedBG();
			gp = null;
		}

		ti = getWidth();
		// The gradient is rebuilt only when the size, colours or selection change, and reused
		// between those paints.
		if (w != ti){
			w = ti;
			w1 = w-1;
			gp = null;
		}
		ti = getHeight();
		if (h != ti){
			h = ti;
			h1=h-1;
			gp = null;
		}
		// oldstatus tracks the selection painted last; a change forces the gradient to switch
		// between the selected and normal colours.
		if (oldstatus != isSelected()){
			gp = null;
			oldstatus = isSelected();
		}
		if (gp == null){
			if (oldstatus)
				gp = new GradientPaint(PZ.pointZero,bg3,new Point(0,h),bg2);
			else
				gp = new GradientPaint(PZ.pointZero,bg,new Point(0,h),bg1);
		}

		if (oldstatus){
			g2.setPaint(border1);
			// A selected button gets a white backing one pixel shorter, so the bottom highlight is
			// not shown and the button looks pressed.
			g2.fillRoundRect(-x1, 0, w1+x2+x1,h1-1, roundDiameter, roundDiameter);

		}else{
			g2.setPaint(border1);
			g2.fillRoundRect(-x1, 0, w1+x2+x1,h1, roundDiameter, roundDiameter);
		}

		g2.setPaint(gp);
		g2.fillRoundRect(-x1, 2, w1+x2+x1,h-3, roundDiameter, roundDiameter);
		g2.setPaint(border0);
		g2.drawRoundRect(-x1, 0, w1+x2+x1, h1, roundDiameter, roundDiameter);

		if (leftConnected){
			g2.setPaint(new Color(border1.getRed(),border1.getGreen(),border1.getBlue(),96));
			g2.drawLine(0,1,0,h-2);
		}
		if (rightConnected){
			g2.setPaint(new Color(border0.getRed(),border0.getGreen(),border0.getBlue(),96));
			g2.drawLine(w1,0,w1,h1);
		}

		super.paintComponent(g);
	}

	/**
	 * Initialisation des composants graphiques
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		this.setEnabled(true);
		this.setFont(new java.awt.Font("Dialog", 0, 10));
		this.setBorder(null);
		this.setBorderPainted(false);
		this.setContentAreaFilled(false);
		this.setFocusPainted(false);
		this.setSelectedBG(Color.lightGray);
		// A new toggle button starts out selected.
		this.setSelected(true);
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
	public int getRoundDiameter() {
		return roundDiameter;
	}

	/**
	 * Initialise le diamètre des zones arrondies des 4 coins
	 * @param roundDiameter Diamètre en pixels
	 */
	public void setRoundDiameter(int roundDiameter) {
		this.roundDiameter = roundDiameter;
		repaint();
	}

	/**
	 * Selectionne / déselectionne le bouton
	 * @param b Flag de selection
	 */
	@Override
	public void setSelected(boolean b) {
		// oldstatus is set to the opposite value so the next paint always sees a change and
		// rebuilds the gradient.
		oldstatus = !b;
		super.setSelected(b);
		repaint();
	}




}
