package evdalor.pageeditor;

/**
 * A clickable area of a page: the box of an element that has an onmousseclick attribute, with
 * the command that a click on it hands to PageEditorPane's onMouseClick handlers.
 */
public class EVObject {
    int x0, y0, x1, y1;
    private String onMouseClick = null;

    public void box(int x0, int y0, int x1, int y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    /** True when the point lies in the box, edges included. */
    public boolean isInner(int x, int y) {
        return x >= x0 && x <= x1 && y >= y0 && y <= y1;
    }

    public String getOnMouseClick() {
        return onMouseClick;
    }

    public void setOnMouseClick(String onMouseClick) {
        this.onMouseClick = onMouseClick;
    }
}
