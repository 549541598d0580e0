/*
 * Declares a text content capability as a String setter and getter, with Node-based external forms
 * for interpreted commands.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface Text_ {

    // Interface for set_text command
    void set_text(String text);

    // Interface for get_text command
    String get_text();

    // External interface for set_text command
    Node external_set_text(Node args) throws Exception;

    // External interface for get_text command
    Node external_get_text(Node args) throws Exception;
}
