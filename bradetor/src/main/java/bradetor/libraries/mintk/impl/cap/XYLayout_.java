/*
 * Declares a layout that extends the Layout_ marker and is named "XY-LAYOUT". Its single operation
 * places a MinTk_Component, either directly or through a Node-based external command.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;
import bradetor.libraries.mintk.impl.MinTk_Component;

public interface XYLayout_ extends Layout_ {
    public static final String COMPONENT = "XY-LAYOUT";

    // Interface for place() command
    void place(MinTk_Component component);

    // External interface for place command
    Node external_place(Node args) throws Exception;


}
