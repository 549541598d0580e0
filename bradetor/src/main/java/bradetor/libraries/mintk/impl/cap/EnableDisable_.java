/*
 * Declares an enabled state as one boolean that Java code sets and queries. On the external side,
 * setting is split into separate enable and disable commands rather than one command taking a
 * flag, plus a query.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface EnableDisable_ {

    // Interface for set_enabled command
    void set_enabled(boolean state);

    // Interface for is_enabled command
    boolean is_enabled();

    // External interface for enable command
    Node external_enable(Node args) throws Exception;

    // External interface for disable command
    Node external_disable(Node args) throws Exception;

    // External interface for is_enabled command
    Node external_is_enabled(Node args) throws Exception;
}
