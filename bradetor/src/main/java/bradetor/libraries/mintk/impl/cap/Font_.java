/*
 * Declares font access for a component as a java.awt.Font setter and getter, plus Node-based
 * external forms of the same two commands for interpreted code.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

import java.awt.Font;

public interface Font_ {

    // Interface for set_font command
    void set_font(Font font);

    // Interface for get_font command
    Font get_font();

    // External interface for set_font command
    Node external_set_font(Node args) throws Exception;

    // External interface for get_font command
    Node external_get_font(Node args) throws Exception;

}
