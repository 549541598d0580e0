/*
 * Declares vertical and horizontal scrolling flags that are set and queried separately, each with
 * a Node-based external command.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;

public interface Scroll_ {

    void set_vscroll(boolean scroll);

    void set_hscroll(boolean scroll);

    boolean is_vscrollable();

    boolean is_hscrollable();

    /**
     * These are the external counterparts of the two setters and queries above; they take and
     * return interpreter Nodes.
     */
    Node external_set_vscroll(Node args) throws Exception;

    Node external_set_hscroll(Node args) throws Exception;

    Node external_is_vscrollable(Node args) throws Exception;

    Node external_is_hscrollable(Node args) throws Exception;
}
