/*
 * Declares a checked state for toggle-like components: a boolean setter and query, and Node-based
 * external forms of both that act on the same flag.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface Check_ {

    // Interface for set_check command
    void set_check(boolean check);

    // Interface for is_checked command
    boolean is_checked();

    // External interface for set_check command
    Node external_set_check(Node args) throws Exception;

    // External interface for is_checked command
    Node external_is_checked(Node args) throws Exception;
}
