/*
 * Paints a non-opaque panel as a rounded rectangle built from stacked layers. The first layer is
 * an optional fill with the look-and-feel panel colour. Next comes an optional texture, covered by
 * a vertical gradient and a shadow outline. A faint optional mask follows, then a dark outer
 * outline and a lighter inner outline one pixel in. An optional icon sits in the bottom-right
 * corner. roundDiameter sets the corner rounding, and most setters request a repaint.
 */
package evdalor.lnf;

import evdalor.PZ;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.TexturePaint;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class RoundPanel extends JPanel {

    private Color border0 = new Color(0, 0, 0, 96);
    private Color borderShadow = new Color(0, 0, 0, 32);

    /**
     * The colour is read once, at construction, so a later look-and-feel change does not update
     * it.
     */
    private Color bground = UIManager.getColor("Panel.background");

    private Color maskBG = new Color(0, 0, 0, 8);

    private TexturePaint bgTexture = null;

    private boolean bgGradient = false;
    private Color bgGradientStartColor = new Color(0, 0, 0, 128);
    private Color bgGradientEndColor = new Color(255, 255, 255, 128);

    private boolean drawBackGround = true;
    private boolean drawMaskBG = true;
    private boolean fillBorder = true;

    private ImageIcon fondIcon = null;
    private int roundDiameter = 20;

    public RoundPanel() {
        super();
        setIgnoreRepaint(false);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void paintComponent(Graphics g) {
        // Works on a copy so paint settings made here do not leak into later painting that shares
        // g; the copy is disposed when painting ends.
        Graphics2D g2 = (Graphics2D) g.create();

        PZ.compatibleGfx(g2);

        // The outer shape is one pixel smaller than the panel so its drawn outline stays inside
        // the bounds; a 200x100 panel gives a 199x99 shape.
        Area area2 = new Area(new RoundRectangle2D.Float(
                0, 0,
                getWidth() - 1,
                getHeight() - 1,
                roundDiameter, roundDiameter));

        // The inner shape is inset one pixel on every side: its right edge falls at width-2, just
        // inside the outer edge at width-1. Its diameter shrinks by 2 so the two outlines keep
        // concentric corners.
        Area area3 = new Area(new RoundRectangle2D.Float(
                1, 1,
                getWidth() - 3,
                getHeight() - 3,
                roundDiameter - 2, roundDiameter - 2));

        if (drawBackGround) {
            g2.setPaint(bground);
            g2.fill(area2);
        }

        if (bgTexture != null) {
            g2.setPaint(bgTexture);
            g2.fill(area2);

            // The gradient is painted only when a texture is set, and it runs from
            // bgGradientStartColor at the top to bgGradientEndColor at the bottom, blending over
            // the texture.
            g2.setPaint(new GradientPaint(
                    new Point(1, 0), bgGradientStartColor,
                    new Point(1, getHeight()), bgGradientEndColor));
            g2.fill(area2);

            g2.setPaint(borderShadow);
            g2.draw(area2);
        }

        if (drawMaskBG) {
            // The default mask is black at alpha 8, a faint darkening over every layer painted
            // before it.
            g2.setPaint(maskBG);
            g2.fill(area2);
        }

        // The outlines are drawn after all fills, so no fill can cover them.
        g2.setPaint(border0);
        g2.draw(area2);

        g2.setPaint(borderShadow);
        g2.draw(area3);

        if (fondIcon != null) {
            int w = getWidth(), h = getHeight();
            // The icon keeps a 6-pixel margin from the right and bottom edges: a 32x32 icon on a
            // 200x100 panel is drawn at (162,62).
            g2.drawImage(fondIcon.getImage(),
                    w - (fondIcon.getIconWidth() + 6),
                    h - (fondIcon.getIconHeight() + 6), null);
        }

        // Disposing the copy releases it; the caller's Graphics is left unchanged.
        g2.dispose();
    }

    private void jbInit() throws Exception {
        setOpaque(false);
    }

    public void setFondIcon(ImageIcon fondIcon) {
        this.fondIcon = fondIcon;
        repaint();
    }

    public void setMaskBG(Color maskBG) {
        this.maskBG = maskBG;
        repaint();
    }

    public boolean isDrawBackGround() {
        return drawBackGround;
    }

    public void setDrawBackGround(boolean drawBackGround) {
        this.drawBackGround = drawBackGround;
        repaint();
    }

    public boolean isDrawMaskBG() {
        return drawMaskBG;
    }

    public void setDrawMaskBG(boolean drawMaskBG) {
        this.drawMaskBG = drawMaskBG;
        repaint();
    }

    public boolean isFillBorder() {
        return fillBorder;
    }

    public void setFillBorder(boolean fillBorder) {
        this.fillBorder = fillBorder;
    }

    public ImageIcon getFondIcon() {
        return fondIcon;
    }

    public Color getMaskBG() {
        return maskBG;
    }

    public int getRoundDiameter() {
        return roundDiameter;
    }

    public void setRoundDiameter(int roundDiameter) {
        // The diameter shapes both outlines, and the inner one uses this value minus 2.
        this.roundDiameter = roundDiameter;
        repaint();
    }

    public Color getBorderShadow() {
        return borderShadow;
    }

    public void setBorderShadow(Color borderShadow) {
        this.borderShadow = borderShadow;
        repaint();
    }

    public TexturePaint getBgTexture() {
        return bgTexture;
    }

    public void setBgTexture(TexturePaint bgTexture) {
        this.bgTexture = bgTexture;
        repaint();
    }

    public boolean isBgGradient() {
        return bgGradient;
    }

    public void setBgGradient(boolean bgGradient) {
        this.bgGradient = bgGradient;
        repaint();
    }

    public Color getBgGradientEndColor() {
        return bgGradientEndColor;
    }

    public void setBgGradientEndColor(Color bgGradientEndColor) {
        this.bgGradientEndColor = bgGradientEndColor;
        repaint();
    }

    public Color getBgGradientStartColor() {
        return bgGradientStartColor;
    }

    public void setBgGradientStartColor(Color bgGradientStartColor) {
        this.bgGradientStartColor = bgGradientStartColor;
        repaint();
    }
}
