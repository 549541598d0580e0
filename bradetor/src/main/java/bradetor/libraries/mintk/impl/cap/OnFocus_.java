/*
 * Declares two focus event handler slots, gained and lost. Each is stored as a Node and has
 * internal set and get methods plus Node-based external commands. The interface extends OnEvents_
 * to reuse its prefix when building property names.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface OnFocus_ extends OnEvents_ {

    // External names
    String gained_focus = "GAINED-FOCUS";
    /**
     * These are the external event names. Changing one also changes the property name derived from
     * it below.
     */
    String lost_focus = "LOST-FOCUS";

    // Property names
    String P_on_gained_focus = ON + gained_focus;
    /**
     * Each property name is the ON prefix plus the event name, so the two resolve to
     * "on-GAINED-FOCUS" and "on-LOST-FOCUS".
     */
    String P_on_lost_focus = ON + lost_focus;

    // Internal interface for set_on_gained_focus command
    void set_on_gained_focus(Node on_gained_focus);

    // Internal interface for get_on_gained_focus command
    Node get_on_gained_focus();

    // External interface for set_on_gained_focus command
    Node external_set_on_gained_focus(Node args) throws Exception;

    // External interface for get_on_gained_focus command
    Node external_get_on_gained_focus(Node args) throws Exception;

    // Internal interface for set_on_lost_focus command
    void set_on_lost_focus(Node on_lost_focus);

    // Internal interface for get_on_lost_focus command
    Node get_on_lost_focus();

    // External interface for set_on_lost_focus command
    Node external_set_on_lost_focus(Node args) throws Exception;

    // External interface for get_on_lost_focus command
    Node external_get_on_lost_focus(Node args) throws Exception;

}
