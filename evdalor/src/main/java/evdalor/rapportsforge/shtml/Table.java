/*
 * Adds nothing to Atom, so a Table is a plain text buffer.
 */
package evdalor.rapportsforge.shtml;

public class Table extends Atom {
}
