/*
 * Vertical counterpart of HLayout_: it extends the Layout_ marker and is named "V-LAYOUT". It
 * inserts either a fixed space given as a height or an elastic filler, directly or through
 * Node-based external commands.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface VLayout_ extends Layout_ {
    public static final String COMPONENT = "V-LAYOUT";

    // Interface for add_space() command
    void add_space(int height);

    // Interface for add_elastic() command
    void add_elastic();

    // External interface for add_space command
    Node external_add_space(Node args) throws Exception;

    // External interface for add_elastic() command
    Node external_add_elastic(Node args) throws Exception;
}
