/*
 * Base class for objects printed after the page editor's content. setGraphicsEnvironment records
 * the page format and scale, scales the Graphics and stores it. print(pageIndex), which is empty
 * here and meant to be overridden, then draws through getGraphics, using getWidth and getHeigth as
 * the drawable area.
 */
package evdalor.pageeditor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;

public class PostPrintingObject {
    Graphics2D graphics = null;
    PageFormat pageFormat = null;

    double scale = 1;
    double width = 0;
    double height = 0;

    /**
     * methode de dessin de l'objet postprintable.
     * utiliser getGraphics().drawString, etc
     * eventuellement getScale getWidth, getHeight...
     * a overrider.
     * 
     * setGraphicsEnvironment est appele par le procesuer d'objet
     * postprintable avant print() et avant tout travail.
     */
    public void print(int pageIndex) {
    }

    /**
     * @return the graphics
     */
    public Graphics2D getGraphics() {
        return graphics;
    }

    /**
     * @param graphics the graphics to set
     */
    public void setGraphics(Graphics2D graphics) {
        this.graphics = graphics;
    }

    /**
     * @return the pageFormat
     */
    public PageFormat getPageFormat() {
        return pageFormat;
    }

    /**
     * @param pageFormat the pageFormat to set
     */
    public void setPageFormat(PageFormat pageFormat) {
        this.pageFormat = pageFormat;
    }

    /**
     * @return the scale
     */
    public double getScale() {
        return scale;
    }

    /**
     * @param scale the scale to set
     */
    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * @return the height
     */
    public double getHeigth() {
        return height;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * @return the width
     */
    public double getWidth() {
        return width;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * methode a ne pas overrider. regarder print()
     * @param g
     * @param pf
     * @param scaleFactor
     */
    public void setGraphicsEnvironment(Graphics g, PageFormat pf, double scaleFactor) {
        setPageFormat(pf);
        setScale(scaleFactor);
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Color.black);
        // Width and height are expressed in pre-scale units so that after scaling they cover the
        // imageable area: an imageable width of 486 at scale 0.5 gives a width of 972.
        setWidth(pf.getImageableWidth() / scaleFactor);
        setHeight(pf.getImageableHeight() / scaleFactor);
        // The scale and colour are applied to the caller's Graphics object itself, so they stay in
        // effect on it after this method returns.
        g2.scale(scaleFactor, scaleFactor);
        setGraphics(g2);
    }

    public float pt2px(float pt) {
        // Multiplies points by 10/9 and rounds up: 9 gives 10, and 10 gives 12.
        return (float) Math.ceil(pt * (10d / 9d));
    }
}
