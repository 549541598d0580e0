/*
 * Declares width and height as separate int setter and getter pairs, plus set_size to set both at
 * once, each with a Node-based external command. There is no external get_size, so interpreted
 * code reads the dimensions one at a time through get_width and get_height. Resize_ extends this
 * with minimum and maximum bounds.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface Size_ {
    // Interface for set_width command
    void set_width(int width);

    // Interface for get_width command
    int get_width();

    // Interface for set_height command
    void set_height(int height);

    // Interface for get_height command
    int get_height();


    // Interface for set_size command
    void set_size(int width, int height);


    // External interface for set_width command
    Node external_set_width(Node args) throws Exception;

    // External interface for get_width command
    Node external_get_width(Node args) throws Exception;

    // External interface for set_height command
    Node external_set_height(Node args) throws Exception;

    // External interface for get_height command
    Node external_get_height(Node args) throws Exception;


    // External interface for set_size command
    Node external_set_size(Node args) throws Exception;


}
