/*
 * An object that scripts reach through its external_<name>(Node) methods. The interpreter calls
 * clone_my_self when it copies a value holding the object; a null answer keeps the same instance.
 */
package bradetor.externals;

import bradetor.Bivalence;

public interface AExtVObject
{
  Object clone_my_self( Bivalence bivalence);
}
