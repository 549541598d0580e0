/*
 * Declares a position capability. The x and y coordinates can be set and read one at a time, or
 * set together through move_to, and each operation also has a Node-based external command. Because
 * move_to takes both coordinates, an implementer can update the position in one step rather than
 * two separate set calls.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface Movable_ {

    // Interface for set_x command
    void set_x(int x);

    // Interface for get_x command
    int get_x();

    // External interface for set_x command
    Node external_set_x(Node args) throws Exception;

    // External interface for get_x command
    Node external_get_x(Node args) throws Exception;

    // Interface for set_y command
    void set_y(int y);

    // Interface for get_y command
    int get_y();

    // External interface for set_y command
    Node external_set_y(Node args) throws Exception;

    // External interface for get_y command
    Node external_get_y(Node args) throws Exception;

    // Interface for move_to command
    void move_to(int x, int y);

    // External interface for move_to command
    Node external_move_to(Node args) throws Exception;
}
