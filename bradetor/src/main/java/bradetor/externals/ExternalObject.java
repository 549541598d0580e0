/*
 * An external object created for a script (the MinTk widgets).
 */
package bradetor.externals;

import bradetor.Bivalence;

public interface ExternalObject
  extends AExtVObject
{
  Object clone_my_self( Bivalence bivalence);
}
