/*
 * Declares a container of MinTk_Component children. Its add and remove methods take the component
 * directly, and Node-based external add and remove serve interpreted calls.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;
import bradetor.libraries.mintk.impl.MinTk_Component;

public interface Collector_ {


    // Internal interface for add command
    void add(MinTk_Component comp);


    // Interface for remove command
    void remove(MinTk_Component comp);


    // External interface for add command
    Node external_add(Node args) throws Exception;

    // External interface for remove command
    Node external_remove(Node args) throws Exception;

}
