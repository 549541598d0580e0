/*
 * Declares a single-choice option list. Keys and values are supplied together as two Vectors and
 * read back separately, and the selection is held as one key Object. Reading or setting the
 * selected key may raise InterpreterException, and Node-based external commands mirror each
 * operation.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;

import java.util.Vector;

/**
 * Unlike List_, there is no single-selectable flag, because the selection is a lone key in both
 * directions.
 */
public interface OptionsList_ {

    // Interface for set_list command
    void set_list(Vector keys, Vector values);


    // Interface for get_keys command
    Vector get_keys();

    // Interface for get_values command
    Vector get_values();


    // Interface for get_selected_key command
    Object get_selected_key() throws InterpreterException;

    // Interface for set_selected_key command
    void set_selected_key(Object key) throws InterpreterException;



    // External interface for set_list command
    Node external_set_list(Node args) throws Exception;

    // External interface for get_list command
    Node external_get_list(Node args) throws Exception;

    // External interface for select_key command
    Node external_select_key(Node args) throws Exception;

    // External interface for get_selected_key command
    Node external_get_selected_key(Node args) throws Exception;

}
