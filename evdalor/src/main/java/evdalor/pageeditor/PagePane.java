/*
 * Swing panel whose size, background colour and opacity are set from string parameters, with sizes
 * resolved against the enclosing PageEditorPane reached through myParent. set_width and set_height
 * accept a percentage, a centimetre value or a plain integer. They convert it to pixels using the
 * editor's pane width, borders and page format, then pin the minimum, preferred, maximum and
 * actual size to the result. Invalid parameters are cleared to null and a warning is printed
 * instead of an exception being thrown. The remaining accessors forward painting position and page
 * geometry from the same editor and return 0 or null while no parent is set, so setMyParent must
 * be called before unit-based sizes can be resolved.
 */
package evdalor.pageeditor;

import evdalor.html.HtmlBase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class PagePane
    extends JPanel {
    private BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Supplies the container, which is cast to PageEditorPane everywhere it is used; while it is
     * null, percentage and centimetre sizes fall back to the current preferred size.
     */
    private ExtendedObjectView myParent = null;
    /**
     * Last width and height actually applied by the setters; both stay -1 until a setter succeeds.
     */
    private int myWidth = -1;
    private int myHeight = -1;
    
    /**
     * Raw parameter strings as last given, or null once rejected; getSignature reports them.
     */
    private String _width = null;
    private String _height = null;
    private String _bgcolor = null;
    private String _opaque = null;
    
    /**
     * Parsed form of _opaque, read by paint to decide whether to fill the background.
     */
    private boolean _popaque = false;

    public boolean isPOpaque() {
        return _popaque;
    }

    public PagePane() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getSignature() {
        // Joins the four raw parameters one per line; an unset one appears as the text null
        // through string concatenation.
        return ("PagePane:\n" +
                _width + "\n" +
                _height + "\n" +
                _bgcolor + "\n" +
                _opaque + "\n");
    }

    @Override
    public void paint(Graphics g) {
        // The background fill is drawn here only when the opaque parameter is on;
        // setOpaque(false) in jbInit keeps Swing's own fill off, so otherwise the parent shows
        // through.
        Graphics2D g2 = (Graphics2D) g.create();
        if (_popaque) {
            Color bg = this.getBackground();
            g2.setPaint(bg);
            g2.fillRect(0, 0, this.getWidth(), this.getHeight());
        }
        g2.dispose();
        super.paint(g);
    }

    void jbInit() throws Exception {
        this.setOpaque(false);
        this.setLayout(borderLayout1);
        // A zero minimum lets layouts shrink the pane freely until a width or height parameter
        // pins it.
        this.setMinimumSize(new Dimension(0, 0));
    }

    /**
     * @param _height the _height to set
     */
    public void set_height(String _height) {
        this._height = _height;
        // Starts from the preferred size so that only the height changes and any width already
        // applied is kept.
        Dimension d = this.getPreferredSize();
        try {
            int h = d.height;
            if (HtmlBase.isPourcents(this._height)) {
                if (myParent != null) {
                    Container cobj = myParent.getContainer();
                    PageEditorPane mother = (PageEditorPane) cobj;
                    double pw = mother.getPaneWidth();
                    // compute new height
                    // - get page dimensions
                    double pgw = mother.getPageFormat().getImageableWidth() * (1 / 0.81);
                    // Both imageable dimensions are divided by 0.81 before use, unlike in the
                    // centimetre branch. Example: imageable 486 by 729 gives 600 by 900; with a
                    // pane width of 300 the scale is 2, so spgh is 450, and the percentage is
                    // taken of 450 and rounded down.
                    double pgh = mother.getPageFormat().getImageableHeight() * (1 / 0.81);
                    // - compute pane dimension into page dimension
                    double scale = pgw / pw;
                    double spgh = pgh / scale;
                    h = (int) Math.floor(HtmlBase.pourcentsOf(_height, (float) spgh));
                }
            } else if (HtmlBase.isCentimetres(_height)) {
                if (myParent != null) {
                    Container cobj = myParent.getContainer();
                    PageEditorPane mother = (PageEditorPane) cobj;
                    double pw = mother.getPaneWidth();
                    // compute new height
                    // - get page dimension
                    double pgw = mother.getPageFormat().getImageableWidth();
                    // - compute pane dimension into page dimension
                    double scale = pgw / pw;
                    // - compute _height
                    h = (int) Math.floor(HtmlBase.cm2pica(HtmlBase.centimetres(_height)) / scale);
                }
            } else {
                // A plain integer is taken as pixels; anything unparseable throws and is handled
                // by the catch below.
                h = Integer.parseInt(_height);
            }
            // Zero or negative results are rejected; for a unit value with no parent set, h keeps
            // the current preferred height and is reapplied unchanged.
            if (h > 0) {
                // Setting the minimum, maximum, preferred and actual size to the same value fixes
                // the pane's size for layout managers that honour those hints.
                d.setSize(d.width, h);
                this.setMinimumSize(d);
                this.setMaximumSize(d);
                this.setPreferredSize(d);
                this.setSize(d);
                myHeight = d.height;
            } else {
                this._height = null;
                System.out.println("*** WARNING: PElement <param> _height error...");
            }
        } catch (Exception e) {
            this._height = null;
            System.out.println("*** WARNING: PElement <param> _height error...");
        }
    }

    /**
     * Goes from myParent's container, taken as a PageEditorPane, to its printable parent; null
     * means the pane is not inside a printable editor.
     */
    public PrintableEditorPane getMyPrintableParent() {
        if (myParent != null) {
            PageEditorPane myEditor = (PageEditorPane) myParent.getContainer();
            return myEditor.getMyPrintableParent();
        }
        return null;
    }

    public boolean isInPrintableEnvironment() {
        return getMyPrintableParent() != null;
    }

    public double getMyCurrentPaintingObjectX() {
        if (myParent != null) {
            PageEditorPane myEditor = (PageEditorPane) myParent.getContainer();
            return myEditor.getCurrentPaintingObjectX();
        }
        return 0;
    }

    public double getMyCurrentPaintingObjectY() {
        if (myParent != null) {
            PageEditorPane myEditor = (PageEditorPane) myParent.getContainer();
            return myEditor.getCurrentPaintingObjectY();
        }
        return 0;
    }

    public double getCurrentPageOffset() {
        if (myParent != null) {
            PageEditorPane myEditor = (PageEditorPane) myParent.getContainer();
            return myEditor.getMyPaintingPageOffset();
        }
        return 0;
    }
    
    public double getCurrentYOffsetOnPage() {
        if (myParent != null) {
            PageEditorPane myEditor = (PageEditorPane) myParent.getContainer();
            return myEditor.getMyPaintingYOffsetOnPage();
        }
        return 0;
    }

    public double getPageImagableWidth() {
        if (myParent != null) {
            PageEditorPane myEditor = (PageEditorPane) myParent.getContainer();
            return myEditor.getMyPaintingImagableWidth();
        }
        return 0;
    }

    public double getPageImagableHeight() {
        if (myParent != null) {
            PageEditorPane myEditor = (PageEditorPane) myParent.getContainer();
            return myEditor.getMyPaintingImagableHeight();
        }
        return 0;
    }

    public double getImagableScaleFactor() {
        // Gives pane pixels per imageable page unit; for example, a pane width of 600 over an
        // imageable width of 486 gives about 1.23.
        return getParentPaneWidth() / getPageImagableWidth();
    }

    public double getParentPaneWidth() {
        if (myParent != null) {
            PageEditorPane cobj = (PageEditorPane) myParent.getContainer();
            return cobj.getPaneWidth();
        }
        return 0;
    }
    
    public double getParentPaneBorder() {
        if (myParent != null) {
            PageEditorPane cobj = (PageEditorPane) myParent.getContainer();
            return cobj.getBordersWidth();
        }
        return 0;
    }    
    
    /**
     * @return the _width
     */
    public String get_width() {
        return _width;
    }

    /**
     * @param _width the _width to set
     */
    public void set_width(String _width) {
        this._width = _width;
        // As in set_height, only the width changes and the height already applied is preserved.
        Dimension d = this.getPreferredSize();
        try {
            int w = d.width;
            if (HtmlBase.isPourcents(this._width)) {
                if (myParent != null) {
                    Container cobj = myParent.getContainer();
                    // A percentage is taken of the editor's pane width minus its borders width and
                    // rounded up, whereas percentage heights round down.
                    w = (int) Math.ceil(HtmlBase.pourcentsOf(this._width, (float) (((PageEditorPane) cobj).getPaneWidth() - ((PageEditorPane) cobj).getBordersWidth())));
                }
            } else if (HtmlBase.isCentimetres(this._width)) {
                if (myParent != null) {
                    Container cobj = myParent.getContainer();
                    PageEditorPane mother = (PageEditorPane) cobj;
                    double pw = mother.getPaneWidth();
                    // compute new width
                    // - get page dimension
                    double pgw = mother.getPageFormat().getImageableWidth();
                    // - compute pane dimension into page dimension
                    double scale = pgw / pw;
                    // - compute _width
                    w = (int) Math.floor(HtmlBase.cm2pica(HtmlBase.centimetres(this._width)) / scale);
                }
            } else {
                w = Integer.parseInt(this._width);
            }
            // A rejection resets _width to null but leaves the previous size and myWidth in place.
            if (w > 0) {
                d.setSize(w, d.height);
                this.setMinimumSize(d);
                this.setMaximumSize(d);
                this.setPreferredSize(d);
                this.setSize(d);
                myWidth = d.width;
            } else {
                this._width = null;
                System.out.println("*** WARNING: PElement <param> _width error...");
            }
        } catch (Exception e) {
            this._width = null;
            System.out.println("*** WARNING: PElement <param> _width error...");
        }
    }

    /**
     * @param _bgcolor the _bgcolor to set
     */
    public void set_bgcolor(String _bgcolor) {
        this._bgcolor = _bgcolor;
        try {
            // A null result from decodeColor counts as invalid; the background changes only for a
            // decoded colour, so a bad value keeps the previous one.
            Color c = HtmlBase.decodeColor(this._bgcolor);
            if (c != null) {
                this.setBackground(c);
            } else {
                this._bgcolor = null;
                System.out.println("*** WARNING: PElement <param> _bgcolor error...");
            }
        } catch (Exception e) {
            this._bgcolor = null;
            System.out.println("*** WARNING: PElement <param> _bgcolor error...");
        }
    }

    /**
     * @param _opaque the _opaque to set
     */
    public void set_opaque(String _opaque) {
        this._opaque = _opaque;
        try {
            // Only on, in any letter case, enables the fill, and any other text disables it; a
            // null argument throws before assignment, so _popaque keeps its previous value.
            this._popaque = this._opaque.compareToIgnoreCase("on") == 0;
        } catch (Exception e) {
            this._opaque = null;
            System.out.println("*** WARNING: PElement <param> _opaque error...");
        }
    }

    public ExtendedObjectView getMyParent() {
        return myParent;
    }

    public void setMyParent(ExtendedObjectView myParent) {
        this.myParent = myParent;
    }

    public int getMyWidth() {
        return myWidth;
    }

    public int getMyHeight() {
        return myHeight;
    }

    /**
     * @return the _height
     */
    public String get_height() {
        return _height;
    }

    /**
     * @return the _bgcolor
     */
    public String get_bgcolor() {
        return _bgcolor;
    }

    /**
     * @return the _opaque
     */
    public String get_opaque() {
        return _opaque;
    }
}
