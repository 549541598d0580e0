/*
 * Declares minimum and maximum bounds for width and height, each as an int setter and getter with
 * a Node-based external form. Because it extends Size_, an implementer must also provide Size_'s
 * current width, current height and set_size. A component offering Resize_ therefore always offers
 * plain sizing too.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

/**
 * The four bounds are separate ints with separate accessors. The interface itself does not relate
 * them to each other or to the current size from Size_.
 */
public interface Resize_ extends Size_ {

    // Interface for set_max_width command
    void set_max_width(int width);

    // Interface for get_max_width command
    int get_max_width();

    // Interface for set_max_height command
    void set_max_height(int height);

    // Interface for get_max_height command
    int get_max_height();

    // Interface for set_min_width command
    void set_min_width(int width);

    // Interface for get_min_width command
    int get_min_width();

    // Interface for set_min_height command
    void set_min_height(int height);

    // Interface for get_min_height command
    int get_min_height();


    // External interface for set_max_width command
    Node external_set_max_width(Node args) throws Exception;

    // External interface for get_max_width command
    Node external_get_max_width(Node args) throws Exception;

    // External interface for set_max_height command
    Node external_set_max_height(Node args) throws Exception;

    // External interface for get_max_height command
    Node external_get_max_height(Node args) throws Exception;

    // External interface for set_min_width command
    Node external_set_min_width(Node args) throws Exception;

    // External interface for get_min_width command
    Node external_get_min_width(Node args) throws Exception;

    // External interface for set_min_height command
    Node external_set_min_height(Node args) throws Exception;

    // External interface for get_min_height command
    Node external_get_min_height(Node args) throws Exception;
}
