/*
 * Fills the whole panel with a solid colour, caching the component background in bg on the first
 * paint.
 */
package evdalor.lnf;

import evdalor.PZ;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;

public class DarkPanel extends JPanel {
    private Color bg = null;
    private Color bg1 = null;
    private Color bg2 = null;
    private Point pt0 = new Point(0, 0);
    private int w;
    private int h = -1, ti = 0;
    private Point pth = pt0;
    private GradientPaint gp1 = null;
    private GeneralPath path = null;

    public DarkPanel() {
        super();
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        PZ.compatibleGfx(g2);

        if (bg == null) bg = getBackground();

        w = getWidth();
        ti = getHeight();

        g2.setPaint(bg);
        g2.fillRect(0, 0, w, ti);
    }

    /**
     * Clearing the cache makes the next paint read the new background colour instead of the old
     * cached one.
     */
    public void setBackground(Color background) {
        super.setBackground(background);
        bg = null;
    }
}
