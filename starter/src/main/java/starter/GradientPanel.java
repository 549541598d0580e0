/*
 * Paints a vertical two-zone gradient. The top third runs from a brighter tint to the base
 * background color, and the rest runs from the base color to a darker tint. The colors are read
 * from the background on the first paint and kept. The two GradientPaint objects are rebuilt only
 * when the panel height or the derived band height changes.
 */
package starter;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public final class GradientPanel extends JPanel {
  private Color baseColor = null;
  private Color lighterColor = null;
  private Color darkerColor = null;
  private Point origin = new Point(0,0);
  private int width = 0;
  /**
   * Starting at -1 means the first paint always counts as a height change and builds the paints.
   */
  private int lastHeight = -1;
  private int topBandHeight = -1;
  private int height = 0;
  private Point topGradientEnd = origin;
  private Point bottomGradientEnd = origin;
  private GradientPaint topPaint = null;
  private GradientPaint bottomPaint = null;

  public GradientPanel() {
    super();
  } // GradientPanel()
  
  /**
   * Paint the gradients for the 2 zones when requested.
   * The gradients are rebuilt when the height changes.
   */
  public final void paintComponent(Graphics g) {
    final Graphics2D g2 = (Graphics2D) g;
	// Antialiasing is skipped when Starter.isOpenJdk is set.
	if (!Starter.isOpenJdk) {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	}
	// The colors are captured once, so a later setBackground does not change the gradient.
	if (baseColor == null) {
        baseColor = getBackground();
        lighterColor = baseColor.brighter();
        darkerColor = baseColor.darker();
	}
	width = this.getWidth();
	height = this.getHeight();
	boolean changed = false;
	if (lastHeight != height) {
      lastHeight = height;
      bottomGradientEnd = new Point(0, lastHeight);
      changed = true;
	}
	// height is reused to hold the band height. For example, heights of 300 and 301 both give 100,
	// so the top paint is only rebuilt when the third actually changes.
	height = lastHeight / 3;
	if (topBandHeight != height) {
		topBandHeight = height;
		// Rebuild the top gradient
		topGradientEnd = new Point(0, topBandHeight);
		changed = true;
	}
	// Both paints are cleared together because the bottom gradient starts at topGradientEnd.
	if (changed) {
		topPaint = null;
		bottomPaint = null;
	}
	if (topPaint == null)
	  topPaint = new GradientPaint(origin, lighterColor, topGradientEnd, baseColor);
	if (bottomPaint == null)
	  bottomPaint = new GradientPaint(topGradientEnd, baseColor, bottomGradientEnd, darkerColor);
	g2.setPaint(topPaint);
	g2.fillRect(0, 0, width, topBandHeight);
	g2.setPaint(bottomPaint);
	g2.fillRect(0, topBandHeight, width, lastHeight);
	super.paintComponent(g);
  }
} // class GradientPanel
