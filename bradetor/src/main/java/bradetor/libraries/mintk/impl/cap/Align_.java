/*
 * Declares the alignment capability of a component: int flag constants for horizontal and vertical
 * position, the text name of each position, and accessor pairs for both axes. The plain set and
 * get methods work on the int flag values. Each external_ method takes its arguments as a Node and
 * returns a Node, so an implementer serves Java callers and interpreted commands from the same
 * stored value.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface Align_ {
    // Horizontal alignment
    public static final int ALIGN_LEFT = 0x02;
    /**
     * Centre is zero, so it is what remains after masking when neither horizontal bit is set; for
     * example 0x01 & ALIGN_MASK gives 0x00.
     */
    public static final int ALIGN_CENTER = 0x00;
    public static final int ALIGN_RIGHT = 0x04;
    public static final int ALIGN_MASK = 0x06;  // Mask for the horizontal alignment bits.
    /**
     * ANDing with this clears only bits 0x02 and 0x04; for example 0x07 & ALIGN_NMASK gives 0x01,
     * and a new horizontal value can then be ORed in.
     */
    public static final int ALIGN_NMASK = ~ALIGN_MASK;  // Mask to remove the horizontal alignment bits.

    // Vertical alignment
    public static final int VALIGN_TOP = 0x01;
    public static final int VALIGN_MIDDLE = 0x00;
    /**
     * Bottom sets both vertical bits, so it equals VALIGN_MASK. A value means bottom only when (v
     * & VALIGN_MASK) == 0x03, not when just one of the bits is set.
     */
    public static final int VALIGN_BOTTOM = 0x03;
    public static final int VALIGN_MASK = 0x03;  // Mask for the vertical alignment bits.
    public static final int VALIGN_NMASK = ~VALIGN_MASK;  // Mask to remove the vertical alignment bits.

    // Horizontal alignment names
    public static final String left = "LEFT";
    public static final String center = "CENTER";
    public static final String right = "RIGHT";
    // Vertical alignment names
    public static final String top = "TOP";
    public static final String middle = "MIDDLE";
    public static final String bottom = "BOTTOM";

    // Interface for set_align command
    void set_align(int align);

    // Interface for get_align command
    int get_align();

    // External interface for set_align command
    Node external_set_align(Node args) throws Exception;

    // External interface for get_align command
    Node external_get_align(Node args) throws Exception;

    // Interface for set_valign command
    void set_valign(int align);

    // Interface for get_valign command
    int get_valign();

    // External interface for set_valign command
    Node external_set_valign(Node args) throws Exception;

    // External interface for get_valign command
    Node external_get_valign(Node args) throws Exception;
}
