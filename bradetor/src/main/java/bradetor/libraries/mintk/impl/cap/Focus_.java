/*
 * Declares a focus capability: a boolean that says whether the component may take focus, a
 * request_focus action, and Node-based external commands. Externally, the single boolean setter
 * appears as two commands, enable_focus and disable_focus, and each Java method also has an
 * external query or request form.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface Focus_ {

    // Interface for set_focus_enabled command
    void set_focus_enabled(boolean b);

    // Interface for is_focus_enabled command
    boolean is_focus_enabled();

    // Interface for request_focus command
    void request_focus();

    // External interface for enable_focus command
    Node external_enable_focus(Node args) throws Exception;

    // External interface for disable_focus command
    Node external_disable_focus(Node args) throws Exception;

    // External interface for is_focus_enabled command
    Node external_is_focus_enabled(Node args) throws Exception;

    // External interface for request_focus command
    Node external_request_focus(Node args) throws Exception;
}
