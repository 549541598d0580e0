/*
 * Returns the largest whole number not above its numeric argument, so -2.5 gives -3.0.
 */
package bradetor.pcfx;

import bradetor.Node;

public class PCFx_floor
extends PCFx
{
 

  public Node eval( final Node startAt)
    throws Exception
    {
      startAt.isGoodArgsLength( true, 2);
      return new Node( Math.floor( startAt.getSubNode( 1, 32).getNumber()));
    } // eval






} // PCFx_floor
