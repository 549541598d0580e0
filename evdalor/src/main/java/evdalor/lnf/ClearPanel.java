/*
 * Paints a translucent tinted panel over whatever lies behind it, with a one-pixel border on any
 * chosen sides. The panel turns off opacity so Swing paints the parent first. Each paint then
 * optionally fills the component background, lays the cached tint bcolor over it, and draws the
 * enabled border lines. The tint colour and alpha setters rebuild bcolor through resetBColor, and
 * the setters for drawn properties request a repaint.
 */
package evdalor.lnf;

import evdalor.PZ;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class ClearPanel extends JPanel {

    /**
     * The default tint is white at alpha 192 of 255, which matches the backColor and alpha
     * defaults, so bcolor starts consistent without a call to resetBColor.
     */
    private static final Color color01 = new Color(255, 255, 255, 192);
    private static final Color color02 = new Color(96, 96, 96);

    private boolean topBorder = true;
    private boolean bottomBorder = true;
    private boolean rightBorder = true;
    private boolean leftBorder = true;

    private boolean fillBG = true;

    private Color backColor = new Color(255, 255, 255);
    private int alpha = 192;
    private Color bcolor = color01;
    private Color borderColor = color02;

    public ClearPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Without opacity, Swing paints the parent beneath first, which a translucent tint needs
        // in order to show through.
        setOpaque(false);
    }

    public void setBackColor(Color backColor) {
        this.backColor = backColor;
        resetBColor();
    }

    public Color getBackColor() {
        return backColor;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        resetBColor();
    }

    public int getAlpha() {
        return alpha;
    }

    private void resetBColor() {
        // The alpha of backColor itself is dropped in favour of the alpha field: for example,
        // backColor (200,220,255) with alpha 128 gives (200,220,255,128).
        bcolor = new Color(backColor.getRed(), backColor.getGreen(),
                backColor.getBlue(), alpha);
        repaint();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D) g;
        PZ.compatibleGfx(g2);

        // w and h are the last pixel coordinates: a 100x40 panel gives w=99 and h=39, so fills use
        // w+1 by h+1 to cover the full area while line endpoints at w and h stay inside it.
        int w = getWidth() - 1;
        int h = getHeight() - 1;

        if (fillBG) {
            // With fillBG on, the tint blends over the component's own background; with it off,
            // the parent shows through the tint.
            g2.setPaint(getBackground());
            g2.fillRect(0, 0, w + 1, h + 1);
        }

        g2.setPaint(bcolor);
        g2.fillRect(0, 0, w + 1, h + 1);

        g2.setPaint(borderColor);
        // Borders come after the tint so they sit on top; adjacent sides share their corner pixel.
        if (topBorder) g2.drawLine(0, 0, w, 0);
        if (bottomBorder) g2.drawLine(0, h, w, h);
        if (leftBorder) g2.drawLine(0, 0, 0, h);
        if (rightBorder) g2.drawLine(w, 0, w, h);
    }

    public LayoutManager getLayout() {
        return super.getLayout();
    }

    public void setLayout(LayoutManager mgr) {
        super.setLayout(mgr);
    }

    public boolean isBottomBorder() {
        return bottomBorder;
    }

    public boolean isLeftBorder() {
        return leftBorder;
    }

    public boolean isRightBorder() {
        return rightBorder;
    }

    public boolean isTopBorder() {
        return topBorder;
    }

    public void setBottomBorder(boolean bottomBorder) {
        this.bottomBorder = bottomBorder;
        repaint();
    }

    public void setLeftBorder(boolean leftBorder) {
        this.leftBorder = leftBorder;
        repaint();
    }

    public void setRightBorder(boolean rightBorder) {
        this.rightBorder = rightBorder;
        repaint();
    }

    public void setTopBorder(boolean topBorder) {
        this.topBorder = topBorder;
        repaint();
    }

    public boolean isFillBG() {
        return fillBG;
    }

    public void setFillBG(boolean fillBG) {
        this.fillBG = fillBG;
        repaint();
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
        repaint();
    }

    public Color getBorderColor() {
        return borderColor;
    }

}
