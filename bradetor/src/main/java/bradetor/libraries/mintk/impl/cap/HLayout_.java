/*
 * Declares a horizontal layout capability that extends the Layout_ marker and is named "H-LAYOUT".
 * It inserts either a fixed space given as a width or an elastic filler, each also available as a
 * Node-based external command.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface HLayout_ extends Layout_ {
    public static final String COMPONENT = "H-LAYOUT";

    // Interface for add_space() command
    void add_space(int width);

    // Interface for add_elastic() command
    void add_elastic();

    // External interface for add_space command
    Node external_add_space(Node args) throws Exception;

    // External interface for add_elastic() command
    Node external_add_elastic(Node args) throws Exception;
}
