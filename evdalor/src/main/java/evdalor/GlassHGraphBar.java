/*
 * Draws a horizontal gauge as one row of 50 ShinyButton cells joined edge to edge, and setPct
 * recolors the cells to show a percentage.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;

public class GlassHGraphBar extends JPanel {

	GridLayout gridLayout1 = new GridLayout();
	ShinyButton[] line = new ShinyButton[50];
	public GlassHGraphBar() {
		super();
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
    void jbInit() throws Exception {
    	
    	this.setMinimumSize(new Dimension(100,10));
    	setOpaque(false);
    	setPreferredSize(new Dimension(200, 10));
    	
    	gridLayout1.setColumns(50);
    	gridLayout1.setRows(1);    	
    	setLayout(gridLayout1);
    	
    	for (int i = 0; i < line.length;i++){  
    	    
    		line[i] = new ShinyButton();
    		line[i].setText("");
    		line[i].setRoundDiameter(16);
    		line[i].setBackground(new Color(0,0,0,0));
    		// End cells join only on their inner side, so the row reads as one rounded bar.
    		if (i == 0) {
    			line[i].setRightConnected(true);
    		}
    		else if (i == line.length-1) {
    			line[i].setLeftConnected(true);
    		}
    		else {
    			line[i].setLeftConnected(true);
    			line[i].setRightConnected(true);
    		}
    		add(line[i],null);
    	}
    	
	}
    
    void setPct(int pct) {
    	// With 50 cells npc is 2, so cell i covers 2i up to 2i+1. For pct 7, cells 0 to 2 turn
    	// green, cell 3 (6 ≤ 7 < 8) orange and the rest clear; pct 100 turns every cell green.
    	int npc = 100 / line.length;
    	for (int i = 0; i < line.length; i++) {
    		int tpc = (i * npc);

    		if (tpc <= pct) {
    			if (tpc + npc > pct) {
    				line[i].setBackground(new Color(255,128,0,192));
    			}
    			else {
    				line[i].setBackground(new Color(0,128,0,192));
    			}
    		}
    		else {
    			line[i].setBackground(new Color(0,0,0,0));
    		}
    	}    	
    }
   
}
