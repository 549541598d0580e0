/*
 * Declares how a component records its parent MinTk_Component, through a Java-only setter and
 * getter with no Node-based external command.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.libraries.mintk.impl.MinTk_Component;

public interface ParentAppendable_ {

    // Interface for set_parent_component command
    void set_parent_component(MinTk_Component parentComponent);

    // Interface for get_parent_component command
    MinTk_Component get_parent_component();
}
