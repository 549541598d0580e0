/*
 * Paints a tab with rounded top corners whose bottom edge runs into a baseline, then lets JButton
 * draw the text over it. setBackground records the colour in obg0, while setSuperBG changes the
 * painted colour without touching that record. The Swing timer uses this pair to blink between
 * altBG and obg0 every 500 ms while runEvidence is on, and switching it off stops the timer and
 * restores obg0.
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
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.Timer;

public class BeTabButton extends JButton {
  private static Color cborder0 = new Color(96, 96, 96);
  private static Color cborder1 = new Color(255,255,255,64);
  private boolean selected = false;
  private boolean bolded = false;
  private GradientPaint gp=null;
  private BeTabButton mySelf=null;
  
  boolean altStatus=false;
  private Color altBG=Color.orange;
  private Color obg0=null;
  private boolean runEvidence=false;
  
  // Blinks between the alternate and the original background
  private transient Action comAction = new AbstractAction() {
    public void actionPerformed(ActionEvent e) {
      // Toggles once per tick and skips the tick while mySelf or the recorded background is still
      // null.
      if (mySelf!=null && obg0!=null) {
        altStatus = !altStatus;
        if (altStatus) mySelf.setSuperBG(altBG);
        else mySelf.setSuperBG(obg0);
      }
    }
  };
  private Timer comTimer = new Timer(500, comAction);
  
  public BeTabButton() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void paintComponent(Graphics g) {
    final Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                        RenderingHints.VALUE_ANTIALIAS_ON);

    int h = getHeight();
    // Selected tabs get a flat fill in the background colour, and unselected ones fade from a
    // darker tone at the top.
    gp = new GradientPaint(new Point(0, 0), selected?getBackground():getBackground().darker(), 
        					             new Point(0, h), selected?getBackground():getBackground());

    final float wx = getWidth()-1;
    final float hy = getHeight()-1;
    final float d = 10f;
    g2.setPaint(selected?new Color(0, 0, 0, 32):new Color(255,255,255,64));
    // Each rectangle is hy+d tall and reaches d pixels below the component, so its bottom corners
    // are cut off and only the top ones show as rounded. The three fills are inset by 2, 3 and 4
    // pixels and produce a halo, a one-pixel dark border and the body.
    g2.fill(new RoundRectangle2D.Float((float)2.0, (float)0.0, wx-(float)3.0, hy+d, d, d));
    g2.setPaint(cborder0);
    g2.fill(new RoundRectangle2D.Float((float)3.0, (float)1.0, wx-(float)5.0, hy+d, d, d));
    g2.setPaint(gp);
    g2.fill(new RoundRectangle2D.Float((float)4.0, (float)2.0, wx-(float)7.0, hy+d, d, d));
    GradientPaint gp2 = new GradientPaint(new Point(0, 0), selected?new Color(255,255,255,128):new Color(0,0,0,32), 
							 				 new Point(0, h), selected?new Color(255,255,255,32):new Color(0,0,0,32));
    
    g2.setPaint(gp2);
    g2.draw(new RoundRectangle2D.Float((float)4.0, (float)2.0, wx-(float)8.0, hy+d, d, d));
    // A selected tab leaves a gap in the baseline under its body, with only short stubs at each
    // corner, so it looks joined to the content below. An unselected tab draws the line across its
    // full width.
    if (selected) {
    	g2.setPaint(cborder0);
    	g2.draw(new java.awt.geom.Line2D.Float((float)0.0, (float)hy, (float)2.0, hy));
    	g2.draw(new java.awt.geom.Line2D.Float((float)wx-(float)3.0, (float)hy, (float)wx, hy));
    } else {
    	g2.setPaint(cborder0);
    	g2.draw(new java.awt.geom.Line2D.Float((float)0.0, (float)hy, (float)wx, hy));
    }
    
    Graphics2D g3 = (Graphics2D) g2.create();
    if (!isEnabled()) {
      g3.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
    }
    try {
      super.paintComponent(g3);
    } finally {
      g3.dispose();
    }
  }

  private void jbInit() throws Exception {
    mySelf=this;
    this.setEnabled(true);
    this.setBorder(BorderFactory.createEmptyBorder(4, 14, 6, 14));
    this.setBorderPainted(false);
    this.setContentAreaFilled(false);
    this.setFocusPainted(false);
    this.setFont(new java.awt.Font("Dialog", 0, 11));
    this.setBackground(new Color(227,224,218));
  }

  public void setBackground (Color col) {
	// The colour is recorded before painting so that blinking and setRunEvidence(false) can return
	// to it.
	obg0=col;
    super.setBackground(col);
    repaint();
  }
  
  public void setSelected(boolean selected) {
    this.selected = selected;
    repaint();
  }
  public boolean isSelected() {
    return selected;
  }

  public void setBolded(boolean bolded) {
	  this.bolded = bolded;
	  Font f = getFont(); 
	  if (this.bolded) {
		  // deriveFont is applied only when the style actually differs, which avoids a needless
		  // font change.
		  if (!f.isBold()) setFont(f.deriveFont(Font.BOLD));
	  } else {
		  if (f.isBold()) setFont(f.deriveFont(Font.PLAIN));
	  }
  }
  public boolean isBolded() {
	  Font f = getFont(); 
	  // Reads the current font rather than the bolded field, so a bold font set directly also
	  // counts. With no font it returns false.
	  return f==null ? false : f.isBold();
  }

  public Color getAltBG() {
	return altBG;
  }

  public void setAltBG(Color altBG) {
	this.altBG = altBG;
  }
  
  /**
   * Calls super.setBackground directly, bypassing the override, so obg0 keeps the colour to
   * restore.
   */
  public void setSuperBG(Color bg) {
    super.setBackground(bg);
  }
  public boolean isRunEvidence() {
	return runEvidence;
  }

  public void setRunEvidence(boolean runEvidence) {
	this.runEvidence = runEvidence;
	if (runEvidence) {
		comTimer.start();
	} else {
		// Resets the colour after stopping, because the last tick may have left altBG showing.
		comTimer.stop();
		setSuperBG(obg0);
	}
  }

}
