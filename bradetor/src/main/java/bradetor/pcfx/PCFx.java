/*
 * A function of the script language: (name args...) calls PCFx_<name>.eval with the whole call,
 * the function at element 0 and the unevaluated arguments after it.
 */
package bradetor.pcfx;

import bradetor.Node;

public abstract class PCFx
{
  public abstract Node eval( Node startAt)
    throws Exception;
}
