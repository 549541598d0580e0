/*
 * Declares a list capability built on two Vectors, keys and values. Both are passed together to
 * set_list and read back separately. Selection is expressed by key as a Vector of selected keys,
 * and a single-selectable flag governs how many keys may be chosen. Reading or setting the
 * selected keys may raise InterpreterException. Node-based external commands mirror set_list,
 * get_list, key selection and the flag.
 */
package bradetor.libraries.mintk.impl.cap;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;

import java.util.Vector;

/**
 * Unlike OptionsList_, which selects a single key as an Object, this capability uses a Vector of
 * keys both to read and to set the selection.
 */
public interface List_ {

    // Interface for set_list command
    void set_list(Vector keys, Vector values);


    // Interface for get_keys command
    Vector get_keys();

    // Interface for get_values command
    Vector get_values();


    // Interface for set_single_selectable command
    void set_single_selectable(boolean singleSelectable);

    // Interface for is_single_selectable command
    boolean is_single_selectable();


    // Interface for get_selected_keys command
    Vector get_selected_keys() throws InterpreterException;

    // Interface for set_selected_keys command
    void set_selected_keys(Vector keys) throws InterpreterException;


    // External interface for set_list command
    Node external_set_list(Node args) throws Exception;

    // External interface for get_list command
    Node external_get_list(Node args) throws Exception;

    // External interface for select_keys command
    Node external_select_keys(Node args) throws Exception;

    // External interface for get_selected_keys command
    Node external_get_selected_keys(Node args) throws Exception;

    // External interface for set_single_selectable command
    Node external_set_single_selectable(Node args) throws Exception;

    // External interface for is_single_selectable command
    Node external_is_single_selectable(Node args) throws Exception;

}
