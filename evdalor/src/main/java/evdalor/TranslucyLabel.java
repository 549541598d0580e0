/*
 * A JLabel that, when not opaque, first fills its bounds with its background colour at a chosen
 * alpha, as a plain or rounded rectangle, and then lets JLabel draw the text and icon on top. The
 * four connected flags push the rounded shape past the matching edge, so that side's corners fall
 * outside the component and look square, letting neighbouring labels join into one shape.
 */
package evdalor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

public class TranslucyLabel extends JLabel {
    public TranslucyLabel() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alpha for the background fill, 0 to 255; 0 turns the fill off, and a value above 255 makes
     * the Color constructor throw while painting.
     */
    public int alphaChanel = 64;
    /**
     * Arc width and height of the corners; 0 or less draws a plain rectangle instead.
     */
    public int roundBorderDiameter = 0;
    /**
     * Each connected flag grows the shape by the diameter on that side. Example: width 100,
     * diameter 10 and leftConnected give x = -10 and w = 110, so the left arcs land outside the
     * label and are clipped away.
     */
    public boolean rightConnected = false;
    public boolean leftConnected = false;
    public boolean topConnected = false;
    public boolean bottomConnected = false;

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        PZ.compatibleGfx(g2);
        // An opaque label paints its own solid background in super.paintComponent, so the
        // translucent fill only runs when isOpaque() is false.
        if (alphaChanel > 0 && !isOpaque()) {
            Color bg = getBackground();
            g2.setPaint(new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), alphaChanel));
            if (roundBorderDiameter > 0) {
                int x = 0;
                int y = 0;
                int w = getWidth();
                int h = getHeight();
                if (rightConnected) w += roundBorderDiameter;
                if (leftConnected) {
                    x -= roundBorderDiameter;
                    w += roundBorderDiameter;
                }
                if (bottomConnected) h += roundBorderDiameter;
                if (topConnected) {
                    y -= roundBorderDiameter;
                    h += roundBorderDiameter;
                }
                g2.fillRoundRect(x, y, w, h, roundBorderDiameter, roundBorderDiameter);
            }
            else {
                g2.fillRect(0, 0, getWidth(), getHeight());
            }
        }
        super.paintComponent(g);
    }

    private void jbInit() throws Exception {
        this.setFont(new Font("Dialog", 0, 10));
    }

    public int getAlphaChanel() {
        return alphaChanel;
    }

    public void setAlphaChanel(int alphaChanel) {
        this.alphaChanel = alphaChanel;
    }

    public int getRoundBorderDiameter() {
        return roundBorderDiameter;
    }

    public void setRoundBorderDiameter(int roundBorderDiameter) {
        this.roundBorderDiameter = roundBorderDiameter;
    }
    public boolean isBottomConnected() {
        return bottomConnected;
    }

    public boolean isLeftConnected() {
        return leftConnected;
    }

    public boolean isRightConnected() {
        return rightConnected;
    }

    public boolean isTopConnected() {
        return topConnected;
    }

    public void setBottomConnected(boolean bottomConnected) {
        this.bottomConnected = bottomConnected;
    }

    public void setLeftConnected(boolean leftConnected) {
        this.leftConnected = leftConnected;
    }

    public void setRightConnected(boolean rightConnected) {
        this.rightConnected = rightConnected;
    }

    public void setTopConnected(boolean topConnected) {
        this.topConnected = topConnected;
    }
}
