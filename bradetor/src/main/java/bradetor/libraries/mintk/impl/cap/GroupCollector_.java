/*
 * Declares a group whose members are typed only by the Check_ capability rather than as general
 * components. Members are added and removed directly or through Node-based external commands.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface GroupCollector_ {

    // Internal interface for add command
    void add(Check_ check);


    // Interface for remove command
    void remove(Check_ check);


    // External interface for add command
    Node external_add(Node args) throws Exception;

    // External interface for remove command
    Node external_remove(Node args) throws Exception;

}
