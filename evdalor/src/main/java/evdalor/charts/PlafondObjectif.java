/*
 * Draws three stacked horizontal gauges comparing revenue (chiffreAffaire) with an objective and a
 * ceiling read from the widget properties found through myId. Each bar is scaled against the
 * largest of the three values. The objective and ceiling bars are coloured by whether revenue has
 * reached them. Setting either chiffreAffaire or myId triggers a repaint, and nothing is painted
 * while myId is null.
 */
package evdalor.charts;

import evdalor.PZ;
import evdalor.html.HWidget;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class PlafondObjectif extends JPanel {
    public PlafondObjectif() {
		super();
	}

	/**
	 * Sets a white opaque background; any exception is only printed.
	 */
	public void makeChartUI() {
        try {
           jbInit();
        }
        catch(Exception e) {
           e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
       this.setBackground(Color.white);
       this.setOpaque(true);
    }
    
    private double chiffreAffaire = 0;
    private String myId = null;
    
    public void paintComponent(Graphics g) {
    	if (myId != null) {
			// Absolute value, so negative settings count as positive; a missing property counts as
			// 0.
			double objectif = Math.abs(HWidget.getWidget(this.myId).getProperties().get("objectif", 0D));
			double plafond = Math.abs(HWidget.getWidget(this.myId).getProperties().get("plafond", 0D));
			
			double d_objectif = chiffreAffaire - objectif;
			double d_plafond = chiffreAffaire - plafond;
			
			// Common scale so the largest of the three values fills the full bar width.
			double max = Math.max(chiffreAffaire, Math.max(plafond, objectif));
			
		    Graphics2D g2 = (Graphics2D) g;
	        PZ.compatibleGfx(g2);
	        
	        g2.setPaint(this.getBackground());
	        g2.fillRect(0,0,this.getWidth(), this.getHeight());
	        g2.setPaint(new Color(92,92,92));
	        
	        // Height of each row; a height of 60 gives hc 16 and rows starting at y 2, 22 and 42.
	        int hc = this.getHeight() / 3 - 4;
	        
	        g2.setPaint(new Color(232,232,232));
	        
	        g2.fillRect(0, 2, this.getWidth() - 2, hc);
	        g2.fillRect(0, this.getHeight() / 2 - hc / 2, this.getWidth() - 2, hc);
	        g2.fillRect(0, this.getHeight() - hc - 2, this.getWidth() - 2, hc);
	        
	        g2.setPaint(new Color(212,212,212));
	        g2.drawRect(1, 3, this.getWidth() - 4, hc - 2);
	        g2.drawRect(1, 1 + this.getHeight() / 2 - hc / 2, this.getWidth() - 4, hc - 2);
	        g2.drawRect(1, 1 + this.getHeight() - hc - 2, this.getWidth() - 4, hc - 2);

	        g2.setPaint(new Color(92,92,92));
	        g2.drawRect(0, 2, this.getWidth() - 2, hc);
	        g2.drawRect(0, this.getHeight() / 2 - hc / 2, this.getWidth() - 2, hc);
	        g2.drawRect(0, this.getHeight() - hc - 2, this.getWidth() - 2, hc);
	        
	        // When all three values are 0 only the empty frames are drawn, which avoids dividing
	        // by zero.
	        if (max > 0) {
		        
		        // Ligne 1 : CA
	        	
		        g2.setPaint(Color.DARK_GRAY);
		        // Bar width is (width - 3) × value / max; a width of 203 with revenue 500 and max
		        // 1000 gives 100 pixels.
		        g2.fillRect(1, 3, (int)((this.getWidth()-3) * (chiffreAffaire/max)),hc - 1);
		        g2.setPaint(new Color(232,232,232,92));
		        // A translucent light overlay on the upper half gives the bar a highlight.
		        g2.fillRect(1, 3, (int)((this.getWidth()-3) * (chiffreAffaire/max)),hc/2);
		        g2.setPaint(new Color(232,232,232,92));
		        g2.drawRect(1, 3, (int)((this.getWidth()-3) * (chiffreAffaire/max)) - 1,hc - 2);
		        
		        // Ligne 2 : Objectif
		        
		        if (d_objectif < 0) {
		        	 // Red while revenue is below the objective; green once it is reached and the
		        	 // objective is positive; black when the objective is 0.
		        	 g2.setPaint(Color.red);
		        }
		        else {
		        	if (objectif > 0) {
		        	   g2.setPaint(new Color(0,128,0));
		        	}
		        	else {
		        		
		        	   g2.setPaint(Color.black);
		        	}
		        }
		        g2.fillRect(1, this.getHeight() / 2 - hc / 2 + 1, (int)((this.getWidth()-3) * (objectif/max)),hc - 1);
		        g2.setPaint(new Color(232,232,232,92));
		        g2.fillRect(1, this.getHeight() / 2 - hc / 2 + 1, (int)((this.getWidth()-3) * (objectif/max)),hc/2);
		        g2.setPaint(new Color(232,232,232,92));
		        g2.drawRect(1, this.getHeight() / 2 - hc / 2 + 1, (int)((this.getWidth()-3) * (objectif/max)) - 1,hc - 2);

		        // Ligne 3 : Plafond
		        if (d_plafond >= 0 && plafond > 0) {
		        	 // Red once revenue reaches a positive ceiling, green while below it, black
		        	 // when the ceiling is 0.
		        	 g2.setPaint(Color.red);
		        }
		        else {
		        	if (plafond > 0) {
		        	   g2.setPaint(new Color(0,128,0));
		        	}
		        	else {
		        	   g2.setPaint(Color.black);
		        	}
		        }
		        g2.fillRect(1, this.getHeight() - hc - 2 + 1, (int)((this.getWidth()-3) * (plafond/max)),hc - 1);
		        g2.setPaint(new Color(232,232,232,92));
		        g2.fillRect(1, this.getHeight() - hc - 2 + 1, (int)((this.getWidth()-3) * (plafond/max)),hc/2);
		        g2.setPaint(new Color(232,232,232,92));
		        g2.drawRect(1, this.getHeight() - hc - 2 + 1, (int)((this.getWidth()-3) * (plafond/max)) - 1,hc - 2);
		        
	        }
    	}
    }

	/**
	 * Repaints so the gauges follow the new revenue at once.
	 */
	public void setChiffreAffaire(double chiffreAffaire) {
		this.chiffreAffaire = chiffreAffaire;
		this.repaint();
	}

	public double getChiffreAffaire() {
		return chiffreAffaire;
	}

	public void setMyId(String myId) {
		this.myId = myId;
		this.repaint();
	}

	public String getMyId() {
		return myId;
	}
}
