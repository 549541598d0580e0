/*
 * Declares an action handler slot held as a Node, with internal set and get methods and Node-based
 * external commands. P_on_action joins OnEvents_.ON to the ACTION name, giving the property name
 * "on-ACTION".
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface OnAction_ extends OnEvents_ {

    // External names
    String action = "ACTION";

    // Property names
    String P_on_action = ON + action;

    // Internal interface for set_on_action command
    void set_on_action(Node on_action);

    // Internal interface for get_on_action command
    Node get_on_action();

    // Interface for set_on_action command
    Node external_set_on_action(Node args) throws Exception;

    // Interface for get_on_action command
    Node external_get_on_action(Node args) throws Exception;

}
