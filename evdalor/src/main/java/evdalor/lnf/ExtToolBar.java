/*
 * Paints a toolbar look over the tabbed-pane base: a vertical gradient from the background to a
 * slightly darker shade, a faint white gloss over the upper part, a light top line and an optional
 * dark bottom line. The gradient and gloss path are cached and rebuilt only when the background
 * colour, the size or the bottom-border flag changes.
 */
package evdalor.lnf;

import evdalor.PZ;

import beui.BeHiddenTabbedPane;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;

public class ExtToolBar extends BeHiddenTabbedPane {
    private Color bg1 = null;
    private Color bg = null;
    private Color topBc = new Color(255, 255, 255, 64),
            bottomBc = new Color(64, 64, 64, 128);
    private int w = -1, h = -1;

    private GradientPaint gp = null;
    private GeneralPath gp2 = null;

    private boolean bottomBorder = false;

    public ExtToolBar() {
        super();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        PZ.compatibleGfx(g2);

        if (isOpaque()) {
            g2.setPaint(getBackground());
            g2.fillRect(0, 0, getWidth(), getHeight());
        }

        if (bg == null) {
            bg = getBackground();
            bg1 = bg.darker();
            // The shade lies halfway between bg and its darker() colour: bg (200,200,200) darkens
            // to (140,140,140), which averages to (170,170,170).
            bg1 = new Color(
                    (bg1.getRed() + bg.getRed()) / 2,
                    (bg1.getGreen() + bg.getGreen()) / 2,
                    (bg1.getBlue() + bg.getBlue()) / 2);
            gp = null;
        }

        // A size change invalidates the cached gradient and gloss, because both depend on the
        // height and the gloss also depends on the width.
        if (w != getWidth() || h != getHeight()) {
            w = getWidth();
            h = getHeight();
            gp = null;
        }

        if (gp == null) {
            gp = new GradientPaint(new Point(0, 0), bg, new Point(0, getHeight()), bg1);

            // Light gloss shape over the upper part of the bar
            gp2 = new GeneralPath();
            // For h=40, r1=10 and h1=25, so the gloss runs from y=1 down to y=15 at both sides and
            // its lower edge curves toward y=25 at the centre.
            float r1 = h / 4;
            float h1 = h / 2 + r1 / 2;
            gp2.moveTo(1, 1);
            gp2.lineTo(w, 1);
            gp2.lineTo(w, h1 - r1);
            gp2.quadTo(w / 2, h1, 1, h1 - r1);
            gp2.lineTo(1, 1);
            gp2.closePath();
        }

        g2.setPaint(gp);
        g2.fillRect(0, 0, getWidth(), getHeight());

        g2.setPaint(new Color(255, 255, 255, 24));
        g2.fill(gp2);

        g2.setPaint(topBc);
        g2.drawLine(0, 0, getWidth(), 0);
        if (bottomBorder) {
            g2.setPaint(bottomBc);
            g2.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
        }
    }

    public boolean isBottomBorder() {
        return bottomBorder;
    }

    public void setBottomBorder(boolean bottomBorder) {
        this.bottomBorder = bottomBorder;
        gp = null;
        repaint();
    }

    public void setBackground(Color background) {
        // bg is cleared before the superclass call so that any repaint that call triggers already
        // picks up the new colour.
        bg = null;
        super.setBackground(background);
    }
}
