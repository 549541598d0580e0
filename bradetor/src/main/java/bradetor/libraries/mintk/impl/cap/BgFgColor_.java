/*
 * Declares background and foreground colour access for a component, each as a java.awt.Color
 * setter and getter plus a Node-based external pair for interpreted commands.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

import java.awt.Color;

/**
 * Background and foreground are separate, symmetric groups, so the internal and external methods
 * in each group must read and write the same colour.
 */
public interface BgFgColor_ {
    // Interface for set_bg_color command
    void set_bg_color(Color color);

    // Interface for get_bg_color command
    Color get_bg_color();

    // External interface for set_bg_color command
    Node external_set_bg_color(Node args) throws Exception;

    // External interface for get_bg_color command
    Node external_get_bg_color(Node args) throws Exception;

    // Interface for set_fg_color command
    void set_fg_color(Color color);

    // Interface for get_fg_color command
    Color get_fg_color();

    // External interface for set_fg_color command
    Node external_set_fg_color(Node args) throws Exception;

    // External interface for get_fg_color command
    Node external_get_fg_color(Node args) throws Exception;

}
