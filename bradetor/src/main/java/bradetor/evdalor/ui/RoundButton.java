/*
 * Button painted by its own paintComponent: a translucent shadow, a vertical gradient from the
 * background color to its darker shade, a glass highlight over the upper half, a faint edge on the
 * lower half and a gray rounded outline. Because jbInit turns off the standard border, content
 * fill and focus painting, the superclass then draws only the label. The connection flags stretch
 * the rounded shape past the left or right edge so those corners are clipped, letting adjacent
 * buttons form a joined strip. When disabled, the label is drawn at 40% opacity.
 */
package bradetor.evdalor.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * Specialisation de JButton : dessine en fond degrade de sa couleur
 * de fond vers sa teinte foncee
 * Si leftConnected, repousse le bouton vers la gauche
 * Si rightConnected, etire le bouton vers la droite
 *
 * Dessine des bords un peu plus arrondis
 */

public class RoundButton extends JButton {
    private Color border0 = new Color(96, 96, 96);
    private Color border1 = new Color(255, 255, 255);
    private Color bg = null;
    private Color bg1 = null;
    private int roundBorderDiameter = 10;
    boolean leftConnected = false;
    boolean rightConnected = false;

    public RoundButton() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes recomputed at every paint; they only keep the values from the last paint.
     */
    private int w = -1;
    private int w1;
    private int h = -1;
    private int h1;

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        int x1 = 0;
        int x2 = 0;
        Point pointZero = new Point(0, 0);
        // A connected side moves that edge of the shape one diameter outside the component. E.g.
        // width 60 and diameter 10 with only leftConnected: the shape spans x = -10 to 59, so the
        // left corners are clipped and the right edge sits on the last column.
        if (leftConnected)
            x1 = roundBorderDiameter;
        if (rightConnected)
            x2 = roundBorderDiameter;
        bg = this.getBackground();
        bg1 = bg.darker();
        w = this.getWidth();
        w1 = w - 1;
        // h is the last row and h1 the one above, e.g. height 24 gives h = 23 and h1 = 22; the
        // shadow reaches row h while the outline stops at h1, so the shadow shows as a line under
        // the button.
        h = this.getHeight() - 1;
        h1 = h - 1;
        // Shadow
        g2.setPaint(new Color(border0.getRed(), border0.getGreen(), border0
                .getBlue(), 64));
        g2.fillRoundRect(-x1, 0,
                w1 + x2 + x1, h + 1, roundBorderDiameter, roundBorderDiameter);
        // background
        g2.setPaint(new GradientPaint(pointZero, bg, new Point(0, h), bg1));
        g2.fillRoundRect(-x1, 1,
                w1 + x2 + x1, h - 2, roundBorderDiameter, roundBorderDiameter);
        // A separate copy is clipped to the upper half so the glass highlight and its glow stay
        // above the middle and leave later drawing unclipped.
        Graphics2D ng2 = (Graphics2D) g2.create();
        ng2.setClip(0, 0, getWidth(), h / 2);
        // Vitre
        GradientPaint gpx = new GradientPaint(pointZero, new Color(255, 255,
                255, 64), new Point(0, h / 2), new Color(255, 255, 255, 32));
        ng2.setPaint(gpx);
        ng2.fillRoundRect(-x1, 1,
                w1 + x2 + x1, h - 2, roundBorderDiameter, roundBorderDiameter);
        // Glow en haut de vitre (dessin du bord en degrade)
        GradientPaint gpxbt = new GradientPaint(pointZero, new Color(
                border1.getRed(), border1.getGreen(), border1.getBlue(), 128),
                new Point(0, h / 2), new Color(border1.getRed(), border1
                        .getGreen(), border1.getBlue(), 64));
        ng2.setPaint(gpxbt);
        ng2.drawRoundRect(-x1, 1,
                w1 + x2 + x1, h - 2, roundBorderDiameter, roundBorderDiameter);
        ng2.dispose();
        // Bord de bas de vitre
        Graphics2D ngbb = (Graphics2D) g2.create();
        ngbb.setClip(0, h / 2, getWidth(), h);
        GradientPaint gpxbb = new GradientPaint(new Point(0, h / 2), new Color(
                border1.getRed(), border1.getGreen(), border1.getBlue(), 32),
                new Point(0, h), new Color(border1.getRed(), border1.getGreen(),
                        border1.getBlue(), 32));
        ngbb.setPaint(gpxbb);
        ngbb.drawRoundRect(-x1, 1,
                w1 + x2 + x1, h - 3, roundBorderDiameter, roundBorderDiameter);
        ngbb.dispose();
        // border
        g2.setPaint(border0);
        g2.drawRoundRect(-x1, 0,
                w1 + x2 + x1, h1, roundBorderDiameter, roundBorderDiameter);
        // premier et n-eme border (pour le connect)
        if (leftConnected) {
            g2.setPaint(new Color(border1.getRed(), border1.getGreen(), border1
                    .getBlue(), 96));
            g2.drawLine(0, 1, 0, h - 2);
        }
        if (rightConnected) {
            g2.setPaint(new Color(border0.getRed(), border0.getGreen(), border0
                    .getBlue(), 96));
            g2.drawLine(w1, 0, w1, h1);
        }
        // The 40% composite is set on a copy so it only dims what the superclass draws.
        Graphics2D g3 = (Graphics2D) g2.create();
        if (!isEnabled())
            g3.setComposite(AlphaComposite.
                    getInstance(AlphaComposite.SRC_OVER, (float) 0.4));
        super.paintComponent(g3);
        g3.dispose();
    }

    private void jbInit() throws Exception {
        this.setEnabled(true);
        this.setFont(new Font("Dialog", 0, 10));
        this.setBorder(BorderFactory.createEmptyBorder(2, 2, 3, 2));
        this.setBorderPainted(false);
        this.setContentAreaFilled(false);
        this.setFocusPainted(false);
    }

    public boolean isLeftConnected() {
        return leftConnected;
    }

    public void setLeftConnected(boolean leftConnected) {
        this.leftConnected = leftConnected;
        this.repaint();
    }

    public boolean isRightConnected() {
        return rightConnected;
    }

    public void setRightConnected(boolean rightConnected) {
        this.rightConnected = rightConnected;
        this.repaint();
    }

    public int getRoundBorderDiameter() {
        return roundBorderDiameter;
    }

    public void setRoundBorderDiameter(int roundDiameter) {
        this.roundBorderDiameter = roundDiameter;
        this.repaint();
    }
}
