/*
 * Holds three script strings for mouse-over, mouse-out and click, plus an integer rectangle, and
 * prints them as one colon-separated line. The fields are package-visible, so other classes in
 * this package read and set them directly.
 */
package evdalor.exthtml;

import java.awt.Rectangle;

public class DHTMLMouseEvent {
    String onMouseOverCOM = null;
    String onMouseOutCOM = null;
    String onMouseClick = null;
    Rectangle rectangle = null;

    public DHTMLMouseEvent() {
    }

    /**
     * The int casts truncate toward zero. For example, x=10.9 and width=4.2 give location 10 and
     * width 4.
     */
    public DHTMLMouseEvent(String mouseOver, String mouseOut, String mouseClick,
        double x, double y, double width, double height) {
        this.onMouseOverCOM = mouseOver;
        this.onMouseOutCOM = mouseOut;
        this.onMouseClick = mouseClick;
        this.rectangle = new Rectangle();
        rectangle.setLocation((int) x, (int) y);
        rectangle.setSize((int) width, (int) height);
    }

    /**
     * A missing part prints as "null". For example, a lone click "go" gives "null:null:go:null".
     */
    public String toString() {
        String res = "null";
        if (onMouseOverCOM != null)
            res = onMouseOverCOM;
        res += ":";
        if (onMouseOutCOM != null)
            res += onMouseOutCOM;
        else
            res += "null";
        res += ":";
        if (onMouseClick != null)
            res += onMouseClick;
        else
            res += "null";
        res += ":";
        if (rectangle != null)
            res += rectangle.toString();
        else
            res += "null";

        return res;
    }

}
