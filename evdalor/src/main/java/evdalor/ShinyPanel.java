/*
 * Paints a translucent glass-style rounded panel into an off-screen image, then copies that image
 * to the screen on each repaint. paintComponent rebuilds the image only when vgBuffer is null.
 * That happens at the first paint, when the width or height changes, and when setBackground or a
 * setter for tag colour, tag alpha, corner diameter or connected edges clears it. The layers go in
 * order: background fill, optional tag-colour gradient, a light upper and a dark lower glass
 * gradient, a highlight band, the outer outline and the joining edges. A connected side pushes the
 * shape past the component, so that side's corners look square.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Transparency;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class ShinyPanel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    private Color border0 = new Color(96, 96, 96);
    private Color border1 = new Color(255, 255, 255, 167);
    private Color border2 = new Color(255, 255, 255, 0);
    
    private Color tagColor = new Color(0, 0, 0);
    /**
     * Alpha of the tag gradient, 0 to 255; 0 skips the tag layer entirely.
     */
    private int tagColorAlpha = 0; //0-255

    private Color bg = null;
    private Color bg1 = null;
    private Color bg2 = null;    
    private Color bg3 = null;
    
    /**
     * Width and height of the rounded corner arcs, and also how far a connected side is pushed
     * outside the component.
     */
    private int roundDiameter = 10;
    boolean leftConnected = false;
    boolean rightConnected = false;

    /**
     * Last painted size; -1 makes the first paint record a size and build the buffer. w1 and h1
     * are the last pixel indexes and h2 the middle row.
     */
    private int w = -1;
    private int w1;
    private int h = -1;
    private int h1;
    private int ti;
    
    private GradientPaint gp = null;
    private GradientPaint gp1 = null;
    private GradientPaint gp2 = null;
    
    private Area area1 = null, area2 = null;
    private int h2;
    BufferedImage vgBuffer = null;

    public ShinyPanel() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setBackground(PZ.defautShinyButtonColor);
        setEnabled(true);
        setBorder(null);
        setOpaque(false);
    }

    /**
     * Allocates a translucent image of the current size from the default screen's configuration;
     * it needs a positive width and height, and paintComponent calls it after reading the size.
     */
    public void setBuffer() {
        GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
            .getDefaultConfiguration();
        vgBuffer = gc.createCompatibleImage(this.getWidth(), this.getHeight(), Transparency.TRANSLUCENT);
    }

    @Override
    public void paintComponent(Graphics g) {
        // x1 and x2 are how far the shape reaches past the left and right edges; reaching
        // roundDiameter beyond a connected side puts its rounded corners outside the component, so
        // that edge appears straight.
        int x1 = 0, x2 = 0;
        if (this.leftConnected) x1 = roundDiameter;
        if (this.rightConnected) x2 = roundDiameter;

        ti = getWidth();
        if (w != ti ) {
            w = ti; w1 = w - 1; vgBuffer = null;
        }  
        ti = getHeight();
        if (h != ti ) {
            // Example: height 21 gives h1 = 20 and h2 = 10, so the upper glass gradient runs over
            // rows 0 to 10 and the lower one over rows 11 to 20.
            h = ti; h1 = h - 1; h2 = h1/2; vgBuffer = null;
        }                

        if (vgBuffer == null) {
            setBuffer();
            Graphics2D g2 = vgBuffer.createGraphics();
            PZ.compatibleGfx(g2);

            bg = new Color(255, 255, 255, 167);
            bg1 = new Color(157, 157, 157, 80);
            bg2 = new Color(97, 97, 97, 67);
            bg3 = new Color(0, 0, 0, 0);

            gp = null;
            gp = new GradientPaint(PZ.pointZero, bg, new Point(0, h2), bg1);
            gp1 = new GradientPaint(new Point(0, h2+1), bg2, new Point(0, h1), bg3);

            // area de bordure extérieure
            area1 = new Area(new RoundRectangle2D.Float(-x1, 0, w1 + x2 + x1, h1, roundDiameter, roundDiameter));
            // Subtracting a shape set 2 pixels in from the left and top leaves only a thin band
            // along the outline, which gp2 later fills with white fading out downward.
            area1.subtract(new Area(new RoundRectangle2D.Float(-x1+2, 2, w1 + x2 + x1 - 2, h - 3 -1, roundDiameter, roundDiameter)));
            
            gp2 = new GradientPaint(PZ.pointZero, border1, new Point(0, h1), border2);

            //génération de l'aire pour dégradé de lumière en diagonale
            GeneralPath gpth = new GeneralPath();
            gpth.moveTo(-x1 + h1 * 2, 0);
            gpth.lineTo(-x1+h1, h1);
            gpth.lineTo(-x1+h1 * 2, h1);
            gpth.lineTo(-x1+h1 * 3, 0);
            gpth.lineTo(-x1+h1*2, 0);
            gpth.closePath();
            area2 = new Area(gpth);

            /* BACKGROUND **************************************************************************/
            g2.setPaint(getBackground());
            // Filled from row 1 with height h - 2 so the outline drawn later at rows 0 and h1 lies
            // over its top and bottom edges.
            g2.fillRoundRect(-x1, 1, w1 + x2 + x1, h - 2, roundDiameter, roundDiameter);

            if (tagColorAlpha != 0) {
                // Cyclic gradient from the tag colour at the origin to a fully transparent
                // background colour at the centre point, so the tint is strongest at the top-left
                // and, through the cyclic repeat, again toward the bottom-right.
                g2.setPaint(new GradientPaint(PZ.pointZero,
                    new Color(tagColor.getRed(), tagColor.getGreen(), tagColor.getBlue(), tagColorAlpha),
                    new Point(getWidth() / 2, h2),
                    new Color(getBackground().getRed(), getBackground().getGreen(), getBackground().getBlue(), 0)
                    , true));
                g2.fillRoundRect(-x1, 1, w1 + x1 + x2, h - 2, roundDiameter, roundDiameter);
            }

            /* Fond DEGRADE GLASS *********************************************************/
            Graphics2D ng2 = (Graphics2D)g2.create();
            // Each glass gradient is drawn in its own copy of the graphics clipped to one half, so
            // the light upper and dark lower gradients meet sharply at row h2; disposing the copy
            // leaves g2's clip unchanged.
            ng2.setClip(0, 0, this.getWidth(), h2);
            ng2.setPaint(gp);
            ng2.fillRoundRect(-x1, 2, w1 + x2 + x1, h - 3 - 1, roundDiameter, roundDiameter);
            ng2.dispose();

            ng2 = (Graphics2D)g2.create();
            ng2.setClip(0, h2, this.getWidth(), this.getHeight() - h2);
            ng2.setPaint(gp1);
            ng2.fillRoundRect(-x1, 2, w1 + x2 + x1, h - 3 - 1, roundDiameter, roundDiameter);
            ng2.dispose();

            /* BORDER **************************************************************************/
            g2.setPaint(gp2);
            g2.fill(area1);

            /* Bord externe FIN */
            g2.setPaint(border0);
            // Drawn after the highlight fill so the dark outline stays on top of it.
            g2.drawRoundRect(-x1, 0, w1 + x2 + x1, h1, roundDiameter, roundDiameter);

            // A side joined to a neighbour gets a straight one-pixel line instead of a rounded
            // corner: a faint white line on the left edge and a faint grey line on the right.
            if (leftConnected) {g2.setPaint(new Color(border1.getRed(), border1.getGreen(),
                    border1.getBlue(), 100));
                g2.drawLine(0, 1, 0, h - 2);} //bord mitoyen gauche
            if (rightConnected) { g2.setPaint(new Color(border0.getRed(), border0.getGreen(),
                    border0.getBlue(), 96));
                g2.drawLine(w1, 0, w1, h1);} //bord mitoyen droit
            g2.dispose();
        }

        Graphics2D g2 = (Graphics2D)g;
        PZ.compatibleGfx(g2);
        // Each paint only copies the cached image; the drawing above runs again only after
        // vgBuffer has been cleared.
        g2.drawImage(vgBuffer, null, 0, 0);
    }
    
    public boolean isLeftConnected() {
        return leftConnected;
    }

    /**
     * Each of these setters clears vgBuffer before repainting, since the cached image would
     * otherwise keep the old look.
     */
    public void setLeftConnected(boolean leftConnected) {
        this.leftConnected = leftConnected;
        vgBuffer = null;
        this.repaint();
    }

    public boolean isRightConnected() {
        return rightConnected;
    }

    public void setRightConnected(boolean rightConnected) {
        this.rightConnected = rightConnected;
        vgBuffer = null;
        this.repaint();
    }

    public int getRoundDiameter() {
        return roundDiameter;
    }

    public void setRoundDiameter(int roundDiameter) {
        this.roundDiameter = roundDiameter;
        vgBuffer = null;
        this.repaint();
    }

    @Override
    public void setBackground(Color ncolor) {
        // Only clears the cache; the next paint rebuilds the image with the new colour.
        vgBuffer = null;
        super.setBackground(ncolor);
    }

    public void setTagColor(Color tagColor) {
        this.tagColor = tagColor;
        vgBuffer = null;
        this.repaint();
    }

    public void setTagColorAlpha(int tagColorAlpha) {
        this.tagColorAlpha = tagColorAlpha;
        vgBuffer = null;
        this.repaint();
    }

    public Color getTagColor() {
        return tagColor;
    }

    public int getTagColorAlpha() {
        return tagColorAlpha; 
    }

}
