/*
 * Panel that paints a noise texture. paintComponent fills the background colour, then draws a
 * cached ARGB image built by layering sparse random grey pixels at rising opacity and topping them
 * with a radial gradient. genGround rebuilds that image only when the size changes or a setter has
 * cleared it, so repaints at a fixed size just copy the cache. The Random is seeded with 0, but
 * because the same generator keeps running, each rebuild gives a different pattern.
 */
package evdalor;

import evdalor.lnf.RoundGradientPaint;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.JPanel;

public class LinenPanel extends JPanel {

    public LinenPanel() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Defaults go through the setters, so each one also clears the cached texture.
     */
    private void jbInit() { // setup panel defaults

        this.setForeground(new Color(99, 99, 99));
        this.setBackground(new Color(115, 115, 115));
        setAmount(0.03f);
        setAlpha(0.3f);
        setRadius(64);
    }

    /**
     * Chance, from 0 to 1, that fillRGB paints a given pixel.
     */
    private float amount = 0.1f;
    /**
     * Each noise image is this much larger than the panel, and genGround draws radius/2 layers.
     */
    private int radius = 32;
    /**
     * Maximum opacity of a painted pixel, as a fraction of 255.
     */
    private float alpha = 0.7f;
    private Random random = new Random(0);

    /**
     * The grey ceiling is the mean of the foreground's three channels. Each chosen pixel gets a
     * random grey and a random alpha below the ceilings. Example with the defaults: a (99,99,99)
     * foreground and alpha 0.3 give grey up to 98 and alpha up to 76, on about 3% of pixels.
     * Unchosen pixels stay fully transparent.
     */
    private void fillRGB(BufferedImage img) { // generate random linen pixels

        float gray_f = (this.getForeground().getRed() + this.getForeground().getBlue()
                + this.getForeground().getGreen()) / 3.0f;
        float alpha_f = 255 * alpha;
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                float tst_amount = random.nextFloat();
                if (tst_amount <= amount) {
                    int alphac = (int) (alpha_f * random.nextFloat());
                    int greyc = (int) (gray_f * random.nextFloat());
                    // Packs the same grey into blue, green and red, with the alpha in the top
                    // byte.
                    img.setRGB(x, y, greyc | (greyc << 8) | (greyc << 16) | (alphac << 24));
                }
            }
        }
    }
    private BufferedImage ground = null;
    private int old_w = -1,  old_h = -1;

    /**
     * Fills the whole area, on a disposable copy of the graphics, with a RoundGradientPaint
     * anchored at the top centre and the panel's centre. It runs from Color92_c1 at alpha 64 to
     * Color92_c2 at alpha 192.
     */
    private void paintLighten(Graphics g, int w, int h) { // add a nice gradient blending allong the linen
        Graphics2D g2 = (Graphics2D) g.create();
        Color c1 = PZ.Color92_c1;
        Color c2 = PZ.Color92_c2;

        g2.setPaint(new RoundGradientPaint(w / 2, 0,
                new Color(c1.getRed(), c1.getGreen(), c1.getBlue(), 64),
                new Point(w / 2, h / 2),
                new Color(c2.getRed(), c2.getGreen(), c2.getBlue(), 192)));

        g2.fillRect(0, 0, w, h);
        g2.dispose();
    }

    private void genGround() { // prepare background optimized version...
        int w = this.getWidth();
        int h = this.getHeight();
        // Rebuilds only for a positive size and only when the cache was cleared or the size
        // changed. At zero size, ground stays as it is, which is null before the first build.
        if (w > 0 && h > 0 && (ground == null || w != old_w || h != old_h)) {
            BufferedImage imgH = new BufferedImage(w + radius, h + radius, BufferedImage.TYPE_INT_ARGB);
            this.fillRGB(imgH);
            BufferedImage imgV = new BufferedImage(w + radius, h + radius, BufferedImage.TYPE_INT_ARGB);
            this.fillRGB(imgV);
            ground = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = ground.createGraphics();

            // Layer i is drawn at opacity 0.5*i/radius2. With radius 64 that gives 32 layers, from
            // 0 up to about 0.48 in steps of 1/64. Each layer shifts imgH sideways and imgV
            // vertically by both i-radius2 and radius-1-i-radius2, so the offsets cover -32 to 31
            // and smear the noise into streaks.
            int radius2 = radius / 2;
            float max_di = 0.5f;
            float di = max_di / radius2;
            for (int i = 0; i < radius2; i++) {
                Graphics2D g3 = (Graphics2D) g2.create();
                g3.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, di * i));
                g3.drawImage(imgH, null, (i - radius2), (0 - radius2));
                g3.drawImage(imgV, null, (0 - radius2), (i - radius2));
                g3.drawImage(imgH, null, ((radius - 1 - i) - radius2), (0 - radius2));
                g3.drawImage(imgV, null, (0 - radius2), ((radius - 1 - i) - radius2));
                g3.dispose();
            }


            paintLighten(g2, w, h);
            g2.dispose();
            old_w = w;
            old_h = h;
        }
    }

    /**
     * The background is filled first because the texture is translucent. ground stays null until
     * the panel has a positive size.
     */
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        int w = this.getWidth();
        int h = this.getHeight();
        genGround();
        g2.setPaint(this.getBackground());
        g2.fillRect(0, 0, w, h);
        if (ground != null) {
            g2.drawImage(ground, null, 0, 0);
        }
    }

    public void setAmount(float amount) {
        this.amount = amount;
        ground = null;
        this.repaint();
    }

    public float getAmount() {
        return amount;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        ground = null;
        this.repaint();
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Clears the cache because the grey level comes from the foreground. Unlike setAmount, it does
     * not request a repaint itself.
     */
    public void setForeground(Color fg) {
        ground = null;
        super.setForeground(fg);
    }

    public void setBackground(Color bg) {
        ground = null;
        super.setBackground(bg);
    }

    /**
     * Like the other setters this clears the cached texture, so a new alpha shows on the next
     * repaint.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        ground = null;
        this.repaint();
    }

    public float getAlpha() {
        return alpha;
    }
}
