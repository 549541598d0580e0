/*
 * Declares selection of a contained component by its String name, either directly or through a
 * Node-based external command.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface Tab_ {

    // Interface for select_component command
    void select_component(String name);

    // External interface for select_component command
    Node external_select_component(Node args) throws Exception;

}
