/*
 * Gives one static entry point that clears cached state by delegating to
 * PageClassicHeader.resetCaches.
 */
package evdalor.pageeditor;

public class Cache {

    static public void resetCaches() {
        PageClassicHeader.resetCaches();
    }
}
