/*
 * Holds the "on-" prefix that event interfaces put in front of their event names to form property
 * names.
 */
package bradetor.libraries.mintk.impl.cap;

public interface OnEvents_ {
    // Property names
    String ON = "on-";
}
