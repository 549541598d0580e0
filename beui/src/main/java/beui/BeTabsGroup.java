/*
 * Paints a translucent, rounded, vertically fading frame into an off-screen image and copies that
 * image onto the panel on each paint, so the gradient shapes are redrawn only when the image is
 * missing. paintComponent compares the current size with the last size it saw. On a change, or
 * when the image has been dropped, it recomputes the image size as the panel size minus the offsets. Whenever the image has been
 * dropped, it rebuilds it through setBuffer. Every property setter drops the cached image and asks
 * for a repaint. The connection flags choose which edge of the frame is left open, and
 * bottomConnected also draws a separator along the panel's bottom row.
 */
package beui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/** A configurable JPanel that paints a buffered rounded gradient background,
 * with optional top/bottom connection and offsets around the painted area.
 */
public class BeTabsGroup extends JPanel {
    FlowLayout flowLayout1 = new FlowLayout();
    Border border1;
    Border border2;
    private boolean topConnected = false;
    private int roundDiameter = 2;
    private int leftOffset = 0;
    private int rightOffset = 0;
    private int topOffset = 0;
    private int bottomOffset = 0;
    Border border3;
    Border border4;
    /**
     * Width and height seen by the previous paint; starting at -1 makes the first paint always
     * compute the image size.
     */
    private int ow = -1;
    private int oh = -1;
    private BufferedImage vgBuffer = null;
    private int bw = -1;
    private int bh = -1;
    private boolean bottomConnected = false;

    public BeTabsGroup() {
        try {
            jbInit();

        }
        catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Flow layout for child components, a 22 by 22 minimum, and non-opaque so the translucent
     * image blends with whatever lies behind the panel.
     */
    void jbInit() throws Exception {
        this.setLayout(flowLayout1);
        setMinimumSize(new Dimension(22, 22));
        setOpaque(false);
        
        
    }

    /**
     * Replaces the cached image with an empty translucent one of bw by bh pixels, compatible with
     * the default screen; bw and bh must already be set, which paintComponent does before calling
     * it.
     */
    public void setBuffer() {
        GraphicsConfiguration configuration = GraphicsEnvironment
                .getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration();
        vgBuffer = configuration.createCompatibleImage(bw, bh,
                                                       BufferedImage.
                                                       TRANSLUCENT);
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2x = (Graphics2D) g;
        g2x.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(g);
        if (getWidth() != ow || vgBuffer == null) {
            ow = getWidth();
            // The image excludes the offsets, e.g. width 100 with left and right offsets of 5
            // gives bw = 90; the clamp to 1 keeps the image size valid when the offsets reach or
            // exceed the width.
            bw = ow - leftOffset - rightOffset;
            if (bw < 1) {
              bw = 1;
            }
            vgBuffer = null;
        }

        if (getHeight() != oh || vgBuffer == null) {
            oh = getHeight();
            bh = oh - topOffset - bottomOffset;
            if (bh <1) {
                bh = 1;
            }
            vgBuffer = null;
        }
        if (vgBuffer == null) {
            setBuffer();

            Graphics2D g2 = (Graphics2D) vgBuffer.createGraphics();

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_ON);

            // With topConnected the shape starts roundDiameter pixels above the image, so its
            // rounded top corners are clipped and the top stays open; shading fades from
            // transparent at the top to alpha 42 at the bottom. E.g. roundDiameter 2 and bh 30:
            // the fill runs from y = -2 to y = 29.
            if (topConnected) {
                GradientPaint gp = new GradientPaint( (float) 0, (float) 0,
                        new Color(0, 0, 0, 0),
                        (float) 0, (float) bh,
                        new Color(0, 0, 0, 42));
                g2.setPaint(gp);

                g2.fillRoundRect(0, 0-roundDiameter, bw - 1, bh - 1+roundDiameter, roundDiameter,
                                 roundDiameter);
                g2.drawRoundRect(0, 0-roundDiameter, bw - 2, bh - 2+roundDiameter, roundDiameter,
                                 roundDiameter);

                // A second outline with a gray gradient, transparent at the top, darkens the
                // visible lower edge.
                GradientPaint gp1 = new GradientPaint( (float) 0, (float) 0,
                        new Color(0, 0, 0, 0),
                        (float) 0, (float) bh,
                        new Color(96, 96, 96));

                g2.setPaint(gp1);
                g2.drawRoundRect(0, 0-roundDiameter, bw - 2, bh + roundDiameter-1, roundDiameter,
                                 roundDiameter);

            }
            else {
                // Mirror case: the shape is roundDiameter pixels taller than the image, so its
                // rounded bottom corners fall outside and are clipped, leaving the bottom open,
                // with the darker shading and gray outline at the top.
                GradientPaint gp = new GradientPaint( (float) 0, (float) 0,
                        new Color(0, 0, 0, 42),
                        (float) 0, (float) bh,
                        new Color(0, 0, 0, 0));
                g2.setPaint(gp);

                g2.fillRoundRect(0, 0, bw - 1, bh+roundDiameter, roundDiameter, roundDiameter);
                g2.drawRoundRect(0, 1, bw - 2, bh+roundDiameter, roundDiameter, roundDiameter);

                GradientPaint gp1 = new GradientPaint( (float) 0, (float) 0,
                        new Color(96, 96, 96),
                        (float) 0, (float) bh,
                        new Color(0, 0, 0, 0));
                g2.setPaint(gp1);
                g2.drawRoundRect(0, 0, bw - 2, bh+roundDiameter, roundDiameter, roundDiameter);
            }
            g2.dispose();

        }
        if (vgBuffer != null) {
            // Drawn at the offsets, so leftOffset and topOffset leave strips of the panel
            // unpainted on the left and top.
            g2x.drawImage(vgBuffer, null, leftOffset, topOffset);
        }
        // The separator spans the whole panel width on its last row, ignoring the offsets and the
        // cached image.
        if (bottomConnected) {
            g2x.setPaint(new Color(96, 96, 96));
            g2x.draw(new Line2D.Float(0, getHeight() - 1, getWidth() - 1,
                                      getHeight() - 1));
        }

    }

    public int getRoundDiameter() {
        return roundDiameter;
    }

    /**
     * Like every setter here, this drops the cached image and repaints so the next paint rebuilds
     * it.
     */
    public void setRoundDiameter(int roundDiameter) {
        this.roundDiameter = roundDiameter;
        border1 = BorderFactory.createEmptyBorder(0, this.roundDiameter / 2, 0, 0);
        vgBuffer = null;
        this.repaint();
    }

    public boolean isTopConnected() {
        return topConnected;
    }

    public void setTopConnected(boolean topConnected) {
        this.topConnected = topConnected;
        vgBuffer = null;
        this.repaint();
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        vgBuffer = null;
        this.repaint();
    }

    public int getLeftOffset() {
        return leftOffset;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
        vgBuffer = null;
        this.repaint();
    }

    public int getRightOffset() {
        return rightOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
        vgBuffer = null;
        this.repaint();
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        vgBuffer = null;
        this.repaint();
    }

    public void setBottomConnected(boolean bottomConnected) {
        this.bottomConnected = bottomConnected;
        vgBuffer = null;
        this.repaint();
    }

    public boolean isBottomConnected() {
        return bottomConnected;
    }
}
