package starter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * A glossy label that fades through the strings in texts, changing to the next one at alpha zero.
 */
public final class RotatingLabel extends JLabel {
  public Vector texts = new Vector();
  public boolean animating = false;
  /**
   * Alpha moves in steps of 8 from 0 to 255 and back.
   */
  private int alpha = 0;
  private int alphaStep = 8;
  private int textIndex = 0;
  private int pauseCounter = 0;
  // 0 while fading in or out, 1 while pausing at full alpha
  private int phase = 0;
  private int lastWidth = -1;
  private int halfWidth;
  private int rightX;
  private int rightBorderX;
  private int lastHeight = -1;
  private int halfHeight;
  private int bottomY;
  private int innerBottomY;
  private int measured;
  private GradientPaint lowerPaint = null;
  private GradientPaint upperPaint = null;
  // Now we precompute the colors used for drawing highlights, shadows etc...
  private Color borderColor = new Color(96,96,96);
  private Color shadowColor = new Color(0,0,0,32);
  private Color highlightColor = new Color(255,255,255,64);
  private Color backgroundColor = null;
  private Color foregroundColor = null;
  private int red;
  private int green;
  private int blue;
  private int textX;
  private int textY;
  private String displayedText = null;
  private Font cachedFont = null;
  private FontMetrics fontMetrics;

  public RotatingLabel() {
    super();
    try  {
      setForeground(Color.white);
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  } // class RotatingLabel()

    public final void paintComponent(Graphics g) {
    	
        // Anti-aliasing
        Graphics2D g2 = (Graphics2D) g;
    	if (!Starter.isOpenJdk) {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    	}

        // Derived x positions and the lower gradient are cached and rebuilt only when the width
        // changes.
        measured = getWidth();
        if (measured != lastWidth) {
			lastWidth = measured;
			// For a width of 200 the text is centred around 100, the outer border is at x 199 and
			// the shadow line at x 198.
			halfWidth = lastWidth / 2;
			rightX = lastWidth - 1;
			rightBorderX = lastWidth - 2;
			// Clearing displayedText forces textX to be recomputed for the new width.
			lowerPaint = null;
			upperPaint = null;
			displayedText = null;
        }
        measured = getHeight();
        // A height change moves both gradient anchors, so both paints are dropped.
        if (measured != lastHeight) {
			lastHeight = measured;
			halfHeight = lastHeight / 2;
			bottomY = lastHeight - 1;
			innerBottomY = lastHeight - 2;
			cachedFont = null;
			lowerPaint = null;
			upperPaint = null;
			displayedText = null;
        }
        // The background colour is cached; setBackground clears it so the next paint picks up the
        // new colour.
        if (backgroundColor == null) {
			backgroundColor = getBackground();
        }
        
        // The RGB parts are cached so each paint only adds the changing alpha.
        if (foregroundColor == null) {
			foregroundColor = getForeground();
			red = foregroundColor.getRed();
			green = foregroundColor.getGreen();
			blue = foregroundColor.getBlue();
        }
        if (lowerPaint == null) {
			// Lower half: from the background color to a brighter one
			lowerPaint = new GradientPaint(
					new Point(0,halfHeight),         //starting anchor point
					backgroundColor,         //starting color
					new Point(0,lastHeight),    //ending anchor point
					backgroundColor.brighter());         //ending color
        }
        
        if (upperPaint == null) {
			// Upper half: translucent white gloss
			upperPaint = new GradientPaint(
            new Point(0,0),         //starting anchor point
            new Color(255,255,255,96), //starting color
            new Point(0,halfHeight),    //ending anchor point
            new Color(255,255,255,48));         //ending color
        }
        g2.setPaint(backgroundColor);
        // Background fill
        g2.fillRect(0,0,lastWidth,lastHeight);
        // gradient for the lower half
        g2.setPaint(lowerPaint);
        g2.fillRect(0,halfHeight,lastWidth,lastHeight);
        // The text colour uses the current fade alpha, from 0 for invisible to 255 for solid.
        g2.setColor(new Color(red,green,blue,alpha));
        /** get the current font set for the label if changed **/
        if (cachedFont != getFont()) {
			cachedFont = getFont();
			fontMetrics = getFontMetrics(cachedFont);
			// textY depends on halfHeight, so a height change clears cachedFont to force this
			// recompute.
			textY = halfHeight + (fontMetrics.getHeight() - fontMetrics.getAscent() + fontMetrics.getDescent())/2;
        }
        g2.setFont(cachedFont);
        // Strings are compared by reference; setText stores the same instance, so a change of text
        // is seen on the next paint.
        if (displayedText != super.getText()) {
            displayedText = super.getText();
            // For a width of 200 and text 60 pixels wide, textX is 100 - 30 = 70.
            textX = halfWidth - (fontMetrics.stringWidth(displayedText) / 2);
        }
        g2.drawString(displayedText, textX, textY);
        g2.setPaint(upperPaint);
        // gradient for the upper half
        g2.fillRect(0,0,lastWidth,halfHeight);
        // Filled border needed because of inset
        g2.setPaint(highlightColor);
        // Inner lines stop at height-2 so they stay inside the one pixel outer border.
        g2.drawLine(1,1,1,innerBottomY);
        g2.setPaint(shadowColor);
        g2.drawLine(rightBorderX,1,rightBorderX,innerBottomY);
        g2.setPaint(borderColor);
        // Outer border, standard
        g2.drawRect(0,0,rightX,bottomY);
    } // paintComponent()

    /**
     * Mark that the palette colors produced from the background color need to be recalculated!
     */
    public final void setBackground(Color color) {
        // Clearing the cache after the super call makes the next paint read the new background.
        super.setBackground(color);
        backgroundColor = null;
        lowerPaint = null;
    } // setBackground()
    
    /** Mark also that the color needs to be rebuilt if we set a new color in foreground **/
    public final void setForeground(Color color) {
    	super.setForeground(color);
    	foregroundColor = null;
    }

    /**
     * Show the string of the vector at the current text index,
     * or an empty text when the vector is empty.
     */
    public final void showCurrentText() {
        // The index grows without a bound and is wrapped here with a modulo, so removing strings
        // never goes out of range.
        int len = texts.size();
        if (len == 0) {
            super.setText("");
            return;
        }
        super.setText((String) texts.elementAt(textIndex % len));
    } // showCurrentText()
    
    /**
     * Clears displayedText so the next paint recomputes the text position.
     */
    public final void setText(String text) {
    	displayedText = null;
    	super.setText(text);
    }
    
    public final String getText() {
    	return super.getText();
    }

    /**
     * Each call moves the fade one step; the caller must call it repeatedly, as no timer is
     * started here.
     */
    public final void animate() {
        if (! animating) {
            // we exit the animation timeslice as fast as possible!!!
            return;
        }
        // Either show alpha increase or descrease
        if (phase == 0) {
            alpha += alphaStep;
            // At full alpha the step direction flips and the label pauses before fading out.
            if (alpha >= 255) {
                alphaStep = 0 - alphaStep;
                alpha = 255;
				phase = 1;
            }
            else if (alpha <= 0) {
                alphaStep = 0 - alphaStep;
                alpha = 0;
                textIndex++;
                showCurrentText();
            }
			// Trigger full repaint if necessary
			repaint();
        }
        else {
            // Wait a little...
            pauseCounter += phase;
            // Phase is 1 here, so the pause lasts 25 calls.
            if (pauseCounter >= 25) {
            	pauseCounter = 0;
            	phase = 0;
            }
        }
    } // animate()
} // class RotatingLabel
