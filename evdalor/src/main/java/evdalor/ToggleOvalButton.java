/*
 * A button that paints itself as a gradient-shaded rounded shape with a selected state of its own.
 * setChoose stores that state and picks the background and foreground colors, and setEnabled calls
 * setChoose again, so the colors follow both states. The connected flags push the rounded ends
 * past the edges, so buttons placed side by side form one joined bar.
 */
package evdalor;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JButton;

/**
 * Ovale avec deux etats possible: enfonc&eacute; ,norlmal.
 */
public class ToggleOvalButton extends JButton {

    boolean selected = false;
    Color unSelectedColor = new Color(216, 216, 218);
    Color selectedColor = new Color(167, 209, 254);
    Color forgroundColor = Color.black;
    Color border0 = new Color(96,96,96);
    /**
     * It is overwritten on each paint with the height minus one, so the ends are always fully
     * round.
     */
    int roundDiameter = 10;
    boolean leftConnected = false;
    boolean rightConnected = false;

    public ToggleOvalButton() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setChoose(selected);
    }

    public void setLeftConnected(boolean leftConnected) {
        this.leftConnected = leftConnected;
    }

    public void setRightConnected(boolean rightConnected) {
        this.rightConnected = rightConnected;
    }

    @Override
    public void paintComponent(Graphics g) {
        // A copy is painted on so that paint and hint changes don't leak into the
        // super.paintComponent call at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        int x1 = 0;
        int x2 = 0;
        PZ.compatibleGfx(g2);

        int ht = getHeight()-1;
        
        roundDiameter = ht;

        // Example: height 21 gives ht 20 and x1 20, so the shape starts at x = -20 and its left
        // rounded end falls outside the button.
        if (leftConnected) {
            x1 = roundDiameter;
        }
        if (rightConnected) {
            x2 = roundDiameter;
        }

        Color c1 = getBackground().brighter();
        Color c2 = getBackground();
        int alpha=255;
        if(!isEnabled())alpha=128;
        
        // Outer layer, one pixel taller than the face: light when selected, dark shadow otherwise.
        g2.setPaint(new GradientPaint(new Point(0, 0),
                selected?new Color(255, 255, 255, 64):new Color(0, 0, 0, 16),
                new Point(0,ht),
                selected?new Color(255, 255, 255, 128):new Color(0, 0, 0, 32)));
        g2.fillRoundRect(-x1+0, 0, getWidth() + x2-0+x1, ht+1, roundDiameter, roundDiameter);
        // The face fades from a brighter to the plain background and is at half alpha when the
        // button is disabled.
        g2.setPaint(new GradientPaint(new Point(0, 0), new Color(c1.getRed(), c1.getGreen(), c1.getBlue(),alpha),
                new Point(0,ht),new Color(c2.getRed(), c2.getGreen(), c2.getBlue(),alpha)));
        g2.fillRoundRect(-x1+0, 1, getWidth() + x2-0+x1, ht-1, roundDiameter, roundDiameter);
        g2.setPaint(border0);
        g2.drawRoundRect(-x1, 1, getWidth() - 1 + x2+x1, ht - 2, roundDiameter, roundDiameter);
        // The inner highlight is white when not selected and dark when selected, which gives the
        // pressed look.
        GradientPaint gp2=new GradientPaint(new Point(0,0),!selected?new Color(255,255,255,222):
                new Color(0,0,0,48),new Point(0,ht),!selected?new Color(255,255,255,128):
                new Color(0,0,0,32));
        g2.setPaint(gp2);
        g2.drawRoundRect(-x1 + 1, 2, getWidth() - 3 + x2+x1, ht - 4, roundDiameter, roundDiameter);
        // On connected sides, straight lines replace the rounded end that was pushed out of view.
        if (leftConnected) {
            g2.setPaint(border0);
            g2.drawLine(0, 2, 0, ht-2);
            g2.setPaint(gp2);
            g2.drawLine(1, 2, 1, ht-2);
        }
        if (rightConnected) {
            g2.setPaint(gp2);
            g2.drawLine(getWidth()-1, 2, getWidth()-1,ht-2);
        }
        g2.dispose();
        // With content-area filling off, the superclass draws only the text and icon over this
        // custom background.
        super.paintComponent(g);
    }

    private void jbInit() throws Exception {
        setEnabled(true);
        setBorder(null);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
    }

    public boolean isChoose() {
        return selected;
    }

    /**
     * The background shows the selected state; the foreground is drawn at half alpha when the
     * button is disabled.
     */
    public void setChoose(boolean stat) {
        selected = stat;
        Color bg = unSelectedColor;
        Color fg = forgroundColor;
        if (selected) {
            bg = selectedColor;
        }
        if (!isEnabled()) {
            fg = new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), 128);
        }
        setBackground(bg);
        setForeground(fg);
    }

    /**
     * setChoose is called again so that the foreground alpha follows the enabled state.
     */
    @Override
    public void setEnabled(boolean stat) {
        super.setEnabled(stat);
        setChoose(selected);
    }
}
