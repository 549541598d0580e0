/*
 * A fixed-size label that draws a vertical groove to separate toolbar icons: a dark line and a
 * light line beside it, both fading out toward the ends.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JLabel;

/**
 * Cette s&eacute;paration de barre d'ics&ocirc;nes
 * est indicatruce du style.
 */
public class ToolBarSeparation extends JLabel {
    private Color BG0=new Color(96, 96, 96,0);
    private Color BG1=new Color(96, 96, 96,128);
    private Color FG0=new Color(255, 255, 255,0);
    private Color FG1=new Color(255, 255, 255,128);
    public ToolBarSeparation() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2=(Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Cyclic gradients: transparent at the top, half-opaque at mid-height, and transparent
        // again at the bottom.
        float h=getHeight()-1;
        float w=getWidth()-1;
        g2.setPaint(new GradientPaint(0, 0, BG0, 0, h/2, BG1, true));
        // Dark line at the horizontal center, with the light line one pixel to its right, which
        // together give the engraved look.
        g2.draw(new Line2D.Float(w/2, 2, w/2, h-2));
        g2.setPaint(new GradientPaint(0, 0, FG0, 0, h/2, FG1, true));
        g2.draw(new Line2D.Float(w/2+1, 2, w/2+1, h-2));
    }

    private void jbInit() throws Exception {
        // Equal minimum, preferred and maximum sizes fix the separator at 10 by 60.
        setMaximumSize(new Dimension(10, 60));
        setMinimumSize(new Dimension(10, 60));
        setPreferredSize(new Dimension(10, 60));
        setText("");
    }
}
