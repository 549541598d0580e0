/*
 * Supplies FindFilter instances through a single createFindFilter method.
 */
package evdalor.tools.filechooser;

public interface FindFilterFactory
{
    public FindFilter createFindFilter();
}
