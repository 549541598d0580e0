/*
 * Declares a flow layout capability that extends the Layout_ marker and is named by COMPONENT. It
 * holds a left, centre or right alignment as a small int code, plus horizontal and vertical gap
 * sizes. Each of these has an internal int setter and getter and a Node-based external pair.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface FlowLayout_ extends Layout_ {

    public static final String COMPONENT = "FLOW-LAYOUT";
    /**
     * These codes 0, 1 and 2 differ from Align_'s bit flags, where ALIGN_LEFT is 0x02. An int from
     * one interface must not be passed to the other.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    /**
     * The default is left, that is 0.
     */
    int ALIGN_DEFAULT = ALIGN_LEFT;
    /**
     * The text names are the same strings that Align_ declares, so only the numeric codes differ
     * between the two interfaces.
     */
    String left = "LEFT";
    String center = "CENTER";
    String right = "RIGHT";

    // Interface for set_align command
    void set_align(int align);

    // Interface for get_align command
    int get_align();

    // External interface for set_align command
    Node external_set_align(Node args) throws Exception;

    // External interface for get_align command
    Node external_get_align(Node args) throws Exception;

    // Interface for set_horizontal_gap() command
    void set_horizontal_gap(int width);

    // Interface for get_horizontal_gap() command
    int get_horizontal_gap();

    // External interface for set_horizontal_gap command
    Node external_set_horizontal_gap(Node args) throws Exception;

    // External interface for get_horizontal_gap() command
    Node external_get_horizontal_gap(Node args) throws Exception;

    // Interface for set_vertical_gap() command
    void set_vertical_gap(int height);

    // Interface for get_vertical_gap() command
    int get_vertical_gap();

    // External interface for set_vertical_gap command
    Node external_set_vertical_gap(Node args) throws Exception;

    // External interface for get_vertical_gap() command
    Node external_get_vertical_gap(Node args) throws Exception;
}
