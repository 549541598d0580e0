/*
 * Declares a pair of no-argument shadow and unshadow actions with Node-based external commands.
 * There is no query, so this capability offers no way to read the state.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface Shadow_ {
    // Interface for shadow command
    void shadow();

    // Interface for unshadow command
    void unshadow();


    // External interface for shadow command
    Node external_shadow(Node args) throws Exception;

    // External interface for unshadow command
    Node external_unshadow(Node args) throws Exception;
}
