/*
 * Declares a title held as a String, separate from Text_ content, with a setter, a getter and
 * Node-based external forms.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface Titled_ {

    // Interface for set_title command
    void set_title(String title);

    // Interface for get_title command
    String get_title();

    // External interface for set_title command
    Node external_set_title(Node args) throws Exception;

    // External interface for get_title command
    Node external_get_title(Node args) throws Exception;
}
