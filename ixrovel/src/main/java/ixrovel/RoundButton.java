/*
 * Draws a JButton as a rounded, shaded shape. The shape is built from a white underlay, a vertical
 * gradient from the background colour down to a darker shade, and a grey outline. Last of all, the
 * normal button painting draws the label on top; no standard background or border is drawn, as
 * jbInit turns these off. The gradient is cached and rebuilt only when the width or height
 * changes. The left or right "connected" flags extend the shape past that edge so the side looks
 * square, as for buttons placed edge to edge.
 */
package ixrovel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JButton;

public class RoundButton extends JButton {

    private Color border0 = new Color(96, 96, 96);
    private Color border1 = new Color(255, 255, 255);
    /**
     * bg and its darker shade bg1 are read from getBackground on the first paint and kept for all
     * later paints.
     */
    private Color bg = null;
    private Color bg1 = null;
    private Color bg2 = null;
    int roundDiameter = 10;
    boolean leftConnected = false;
    boolean rightConnected = false;
    /**
     * The starting value -1 can never equal a real size, so the first paint always records the
     * size and builds the gradient.
     */
    private int w = -1;
    private int w1;
    private int h = -1;
    private int h1;
    private int ti;
    private GradientPaint gp = null;

    public RoundButton() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        int x1 = 0;
        int x2 = 0;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setPaint(border1);
        if (leftConnected) {
            // Shifting left by the diameter pushes the rounded corners outside the component: with
            // width 140 and diameter 10, the shape runs from x=-10 with width 149, so only its
            // right corners show.
            x1 = roundDiameter;
        }
        if (rightConnected) {
            x2 = roundDiameter;
        }
        if (bg == null) {
            bg = getBackground();
            bg1 = bg.darker();
        }

        ti = getWidth();
        if (w != ti) {
            w = ti;
            w1 = w - 1;
            gp = null;
        }
        ti = getHeight();
        if (h != ti) {
            h = ti;
            h1 = h - 1;
            gp = null;
        }
        if (gp == null) {
            gp = new GradientPaint(new Point(0, 0),
                    bg,
                    new Point(0, h),
                    bg1);
        }
        // The white fill covers the full height, while the gradient starts at y=2 with height h-3.
        // For a height of 24, rows 0 and 1 stay white as a top highlight.
        g2.fillRoundRect(-x1, 0, w1 + x2 + x1, h1, roundDiameter, roundDiameter);
        g2.setPaint(gp);
        g2.fillRoundRect(-x1, 2, w1 + x2 + x1, h - 3, roundDiameter, roundDiameter);
        g2.setPaint(border0);
        g2.drawRoundRect(-x1, 0, w1 + x2 + x1, h1, roundDiameter, roundDiameter);
        if (leftConnected) {
            // An alpha of 96 out of 255 makes the divider line at a connected edge faint.
            g2.setPaint(new Color(border1.getRed(), border1.getGreen(), border1.getBlue(), 96));
            g2.drawLine(0, 1, 0, h - 2);
        }
        if (rightConnected) {
            g2.setPaint(new Color(border0.getRed(), border0.getGreen(), border0.getBlue(), 96));
            g2.drawLine(w1, 0, w1, h1);
        }

        // This is called last so the text and icon are drawn over the custom shape; with the
        // content area fill off, it does not paint over the shape.
        super.paintComponent(g);
    }

    private void jbInit() throws Exception {
        this.setEnabled(true);
        this.setFont(new java.awt.Font("Dialog", 0, 10));
        // Removing the border and turning off the border, content-area and focus painting leaves
        // paintComponent as the only drawing of the button's shape.
        this.setBorder(null);
        this.setBorderPainted(false);
        this.setContentAreaFilled(false);
        this.setFocusPainted(false);
    }

    public boolean isLeftConnected() {
        return leftConnected;
    }

    public void setLeftConnected(boolean leftConnected) {
        this.leftConnected = leftConnected;
    }

    public boolean isRightConnected() {
        return rightConnected;
    }

    public void setRightConnected(boolean rightConnected) {
        this.rightConnected = rightConnected;
    }

    public int getRoundDiameter() {
        return roundDiameter;
    }

    public void setRoundDiameter(int roundDiameter) {
        this.roundDiameter = roundDiameter;
    }
}
