/*
 * Models one border of a page object as a line or a filled box, with its owner, colour, padding
 * and optional stroke width, and paints it with Java2D. Coordinates and design each get a lazily
 * computed hash that the mutators invalidate, so the comparisons can reject mismatches cheaply.
 * concat and isVHLinked let callers detect and merge segments that touch end to end on the same
 * row or column.
 */
package evdalor.pageeditor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public class PEBorder {
    /**
     * paint draws only TYPE_LINE and TYPE_BOX; the other types draw nothing.
     */
    static final int TYPE_LINE = 1;
    static final int TYPE_BOX = 2;
    static final int TYPE_EBOX = 3;
    static final int TYPE_OBJECT = 4;
    private int type = TYPE_LINE;
    private GeneralPath path = null;
    private static final Color DEFAULT_COLOR = Color.black;
    private Color color = DEFAULT_COLOR;
    private int colorRGB = 0;
    /**
     * Null until paint builds or borrows one; setStrokeWidth clears it so the new width takes
     * effect.
     */
    private BasicStroke stroke = null;
    private static final float DEFAULT_STROKEWIDTH = 1.0f;
    private float strokeWidth = DEFAULT_STROKEWIDTH;
    /**
     * True only once a non-negative width is given; without it, lines use whatever stroke the
     * Graphics already has.
     */
    private boolean strokeset = false;
    /**
     * True when x0 equals x1, so a single point is vertical and any diagonal counts as horizontal.
     */
    private boolean vertical = false;
    int x0, y0, x1, y1;

    private Object master = null;
    private int padding = 0;
    /**
     * Padding plus the stroke width rounded up: padding 2 and width 1.5 give 4. computPPad
     * refreshes it.
     */
    int ppad;

    public PEBorder() {
    }

    public PEBorder(Object master, int padding, Color color, float stroke_width, int x0, int y0, int x1, int y1) {
        this.master = master;
        this.color = color;
        colorRGB = color.getRGB();
        this.padding = padding;
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        setDirection();
        coordsHashed = false;
        designHashed = false;
        // A negative width keeps the 1.0 default, which still counts in ppad, but leaves strokeset
        // false.
        if (stroke_width >= 0) {
            strokeWidth = stroke_width;
            strokeset = true;
        }
        computPPad();
    }

    /**
     * Reinitialises this instance in place like the constructor and returns it for chaining.
     */
    PEBorder set(Object master, int padding, Color color, float stroke_width, int x0, int y0, int x1, int y1) {
        this.master = master;
        this.color = color;
        colorRGB = color.getRGB();
        this.padding = padding;
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        setDirection();
        coordsHashed = false;
        designHashed = false;
        if (stroke_width >= 0) {
            strokeWidth = stroke_width;
            strokeset = true;
        }
        computPPad();
        return this;
    }

    PEBorder createClone() {
        // The constructor sets strokeset whenever the width is at least 0, so an unset width is
        // passed as -1.
        PEBorder peo = new PEBorder(master, padding, color, strokeset ? strokeWidth : -1, x0, y0, x1, y1);
        peo.setType(this.getType());
        return peo;
    }

    public PEBorder(int type) {
        this.type = type;
    }

    void setType(int type) {
        this.type = type;
    }

    int getType() {
        return this.type;
    }

    void setColor(Color color) {
        this.color = color;
        colorRGB = color.getRGB();
        designHashed = false;
    }

    final private Color getColor() {
        return color;
    }

    /**
     * The path is built once and rebuilt after line, box or concat change the coordinates.
     */
    private GeneralPath makePath() {
        // For a line the path is a single segment; any other type gets the closed rectangle
        // outline with corners (x0,y0) and (x1,y1).
        if (path == null) {
            if (type == TYPE_LINE) {
                path = new GeneralPath();
                path.moveTo(x0, y0);
                path.lineTo(x1, y1);
                path.closePath();
            } else {
                path = new GeneralPath();
                path.moveTo(x0, y0);
                path.lineTo(x1, y0);
                path.lineTo(x1, y1);
                path.lineTo(x0, y1);
                path.lineTo(x0, y0);
                path.closePath();
            }
        }
        return path;
    }

    void line(int x0, int y0, int x1, int y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        type = TYPE_LINE;
        setDirection();
        coordsHashed = false;
        path = null;
    }

    void box(int x0, int y0, int x1, int y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        type = TYPE_BOX;
        setDirection();
        coordsHashed = false;
        path = null;
    }

    void concat(PEBorder bord) {
        // Widens this segment to span both, along its own axis only: horizontal (0,5)-(10,5) with
        // (10,5)-(25,5) becomes (0,5)-(25,5).
        if (vertical) {
            y0 = y0 < bord.y0 ? y0 : bord.y0;
            y1 = y1 > bord.y1 ? y1 : bord.y1;
        } else {
            x0 = x0 < bord.x0 ? x0 : bord.x0;
            x1 = x1 > bord.x1 ? x1 : bord.x1;
        }
        coordsHashed = false;
        path = null;
    }

    private void setDirection() {
        vertical = x0 == x1;
    }

    boolean isVertical() {
        return vertical;
    }

    boolean isHorizontal() {
        return !vertical;
    }

    boolean isSameCoords(PEBorder bord) {
        // Differing hashes prove the coordinates differ; equal hashes still need the exact
        // comparison below.
        if(getCoordsHash()!=bord.getCoordsHash()) return false;
        return (this.x0 == bord.x0
                && this.y0 == bord.y0
                && this.x1 == bord.x1
                && this.y1 == bord.y1);
    }

    boolean isSameDesign(PEBorder bord) {
        // Only the hashes are compared, so padding, RGB colour and any set stroke width decide the
        // result.
        return getDesignHash() == bord.getDesignHash();
    }

    /**
     * Shared by all instances: the last stroke created and its width, reused when another border
     * asks for the same width.
     */
    private static BasicStroke cached_stroke = null;
    private static float cached_strokeWidth = 0;

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Stroke oldS = null;
        switch (this.type) {
        case TYPE_LINE: {
            g2.setPaint(this.getColor());
            if (strokeset) {
                oldS = g2.getStroke();
                if (stroke == null) {
                    if (cached_stroke != null && cached_strokeWidth == strokeWidth) stroke = cached_stroke;
                    else {
                        stroke = new BasicStroke(strokeWidth);
                        cached_stroke = stroke;
                        cached_strokeWidth = strokeWidth;
                    }
                }
                if (stroke != null) g2.setStroke(stroke);
            }
            g2.draw(makePath());
            if (oldS != null) g2.setStroke(oldS);
            break;
        }
        case TYPE_BOX: {
            g2.setPaint(this.getColor());
            // Filled, not outlined, from (x0,y0) with width x1-x0 and height y1-y0, so x1 and y1
            // are expected to be the larger corner.
            g2.fill(new Rectangle2D.Double(x0, y0, x1 - x0, y1 - y0));
            break;
        }
        }
    }

    void setStroke(BasicStroke stroke) {
        this.stroke = stroke;
    }

    void setStrokeWidth(float width) {
        // A negative width is ignored, but ppad is recomputed either way.
        if (width >= 0) {
            stroke = null;
            strokeWidth = width;
            strokeset = true;
            designHashed = false;
        }
        computPPad();
    }

    private static String parseStrokeWidth_cacheStr = "".intern();
    private static float parseStrokeWidth_cacheValue = -1.0f;

    static final float parseStrokeWidth(String str) {
        // Interned strings with equal text are the same object, so == finds a repeat of the last
        // input; parsing "2.5" twice parses it only once.
        if (parseStrokeWidth_cacheStr == str.intern()) return parseStrokeWidth_cacheValue;
        else if (str.length() > 0) try {
            float width = Float.parseFloat(str);
            parseStrokeWidth_cacheStr = str.intern();
            parseStrokeWidth_cacheValue = width;
            return width;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Empty and unparsable input both yield -1, and that result is cached too.
        parseStrokeWidth_cacheStr = str.intern();
        parseStrokeWidth_cacheValue = -1.0f;
        return -1.0f;
    }

    boolean isSameMaster(PEBorder b) {
        return this.master == b.getMaster();
    }

    private Object getMaster() {
        return master;
    }

    void setMaster(Object master) {
        this.master = master;
    }

    int getPadding() {
        return padding;
    }

    private void computPPad() {
        ppad = padding + (int) Math.ceil(strokeWidth);
    }

    /**
     * Also refreshes ppad and clears the cached designHash.
     */
    void setPadding(int padding) {
        this.padding = padding;
        computPPad();
        designHashed = false;
    }

    private boolean designHashed = false;
    private int designHash;

    private int getDesignHash() {
        if (designHashed) return designHash;
        // Padding moves to the top byte, XORed with the RGB int and, when a width is set, with the
        // raw float bits of that width.
        designHash = (padding << 24) ^ colorRGB ^ (strokeset ? Float.floatToIntBits(this.strokeWidth) : 0);
        designHashed = true;
        return designHash;
    }


    private boolean coordsHashed = false;
    private int coordsHash;

    private int getCoordsHash() {
        if (coordsHashed) return coordsHash;
        // Shifts bind tighter than XOR, so this is (x0<<1)^(x1<<1)^(y0<<1)^y1; for example,
        // (2,5)-(2,9) gives 4^4^10^9 = 3.
        coordsHash = (x0 << 1 ^ x1 << 1 ^ y0 << 1 ^ y1);
        coordsHashed = true;
        return coordsHash;
    }

    /**
     * Overloads rather than overrides Object.equals, so collections still use identity; cheap
     * field and hash checks run before the exact coordinate test.
     */
    boolean equals(PEBorder bord) {
        return (master == bord.master
                && padding == bord.padding
                && vertical == bord.vertical
                && getCoordsHash() == bord.getCoordsHash()
                && getDesignHash() == bord.getDesignHash()
                && this.isSameCoords(bord) && type == bord.type);
    }

    private boolean isVAligned(PEBorder bord) {
        return(vertical && bord.vertical && x0 == bord.x0);
    }

    private boolean isHAligned(PEBorder bord) {
        return(!vertical && !bord.vertical && y0 == bord.y0);
    }

    private boolean isBeginConnected(PEBorder bord) {
        return x0 == bord.x1 && y0 == bord.y1;
    }

    private boolean isEndConnected(PEBorder bord) {
        return x1 == bord.x0 && y1 == bord.y0;
    }

    private boolean isVLinked(PEBorder bord) {
        // For example, (3,0)-(3,10) and (3,10)-(3,20) are both vertical at x 3, and the first ends
        // where the second begins.
        return isVAligned(bord) && (isBeginConnected(bord) || isEndConnected(bord));
    }

    private boolean isHLinked(PEBorder bord) {
        return isHAligned(bord) && (isBeginConnected(bord) || isEndConnected(bord));
    }

    boolean isVHLinked(PEBorder bord) {
        return isHLinked(bord) || isVLinked(bord);
    }

    float getStrokeWidth() {
        return strokeWidth;
    }
}
