/*
 * Draws a flat push button with no filled content area and no painted border. While its own
 * selected flag is set it adds a faint tint and soft side edges, and when disabled it fades its
 * label. The selection flag lives in this class rather than in the button model, and boldness is
 * read back from the current font.
 */
package evdalor;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class BePushButton extends JButton {
    /**
     * The same grey, once opaque and once fully transparent; the cyclic gradient between them
     * makes each side edge darkest at mid-height and invisible at the top and bottom.
     */
    private static Color cborder0 = new Color(96,96,96,255);
    private static Color cborder1 = new Color(96,96,96,0);
    private boolean selected = false;
    private boolean bolded = false;
    
    public BePushButton() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        if (selected) {
            // Subtracting 1 puts the right and bottom edges on the last pixel column and row; a
            // 60x31 button gives a wx of 59 and an hy of 30.
            float hy = (float) (this.getHeight() - 1);
            float wx = (float) (this.getWidth() - 1);
            // A cyclic gradient from the background colour at alpha 0 at the top to alpha 16 at
            // mid-height, mirrored back to 0 at the bottom; with an hy of 30 the peak is at y 15.
            g2.setPaint(new GradientPaint(0, 0,
                                          new Color(this.getBackground().getRed(),
                                                    this.getBackground().getGreen(),
                                                    this.getBackground().getBlue(),
                                                    0),
                                          0, hy / 2,
                                          new Color(this.getBackground().getRed(),
                                                    this.getBackground().getGreen(),
                                                    this.getBackground().getBlue(),
                                                    16), true));
            g2.fill(new Rectangle2D.Float(0, 0, wx, hy));
            // A second, narrower band from hy/6 to hy - hy/6 with the same peak, which deepens the
            // tint near the middle; with an hy of 30 it spans y 5 to 25.
            g2.setPaint(new GradientPaint(0, hy / 6,
                                          new Color(this.getBackground().getRed(),
                                                    this.getBackground().getGreen(),
                                                    this.getBackground().getBlue(),
                                                    0),
                                          0, hy / 2,
                                          new Color(this.getBackground().getRed(),
                                                    this.getBackground().getGreen(),
                                                    this.getBackground().getBlue(),
                                                    16), true));
            g2.fill(new Rectangle2D.Float(0, hy / 6, wx, hy - 2 * (hy / 6)));
            g2.setPaint(new GradientPaint(0, 0, cborder1, 0, hy / 2, cborder0, true));
            g2.draw(new Line2D.Float(0, 0, 0, hy));
            g2.draw(new Line2D.Float(wx, 0, wx, hy));
        }
        // Painting on a copy keeps the alpha composite set below away from g2 and the caller; the
        // copy is disposed in the finally block even if painting throws.
        Graphics2D g3 = (Graphics2D) g2.create();
        if (! this.isEnabled()) {
            // Only the inherited painting (text and icon) is drawn at 40% opacity; the selection
            // tint drawn above keeps its full strength.
            float alpha = 0.4f;
            AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                    alpha);
            g3.setComposite(ac);
        }
        try {
            super.paintComponent(g3);
        } finally {
            g3.dispose();
        }
    }

    private void jbInit() throws Exception {
        this.setEnabled(true);
        this.setBorder(BorderFactory.createEmptyBorder(3,14,3,14));
        this.setBorderPainted(false);
        // With no filled content area and no painted border, the look and feel draws only the text
        // and icon, so the tint from paintComponent is the only background.
        this.setContentAreaFilled(false);
        this.setFocusPainted(false);
        this.setFont(new Font("Dialog",Font.PLAIN,10));
        this.setBackground(new Color(33, 33, 33));
    }

    /**
     * Replaces the inherited model-backed selection with a local flag and repaints, so the tint
     * follows this flag; the ButtonModel's selected state is not changed.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        repaint();
    }
    
    public boolean isSelected() {
        return selected;
    }

    /**
     * A new font is derived only when the style actually differs, so repeated calls keep the same
     * font object.
     */
    public void setBolded(boolean bolded) {
        this.bolded = bolded;
        Font f = this.getFont();
        if (this.bolded) {
            if (!f.isBold()) this.setFont(f.deriveFont(Font.BOLD));
        } else {
            if (f.isBold()) this.setFont(f.deriveFont(Font.PLAIN));
        }
    }

    /**
     * Reads the font, not the bolded field, so a font set directly with setFont decides the
     * answer; with no font the result is false.
     */
    public boolean isBolded() {
        Font f = this.getFont();
        return (f == null) ? false : f.isBold();
    }
}
