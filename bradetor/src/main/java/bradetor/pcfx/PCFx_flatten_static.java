/*
 * Flattens a sequence in place: the leaves of its nested unquoted lists replace its children, and
 * eval returns null.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

public class PCFx_flatten_static
  extends PCFx
{
 

public Node eval( final Node startAt)
  throws Exception
  {
    startAt.isGoodArgsCnt( 2);
    // lx  flatten_static
    // ---
    startAt.requireNodeType( 1, 16);
    final Node xnode = startAt.getSubNode( 1, 4587648);
    // A final value cannot be changed, so it is refused before any work is done.
    if (xnode.isFinalNode())
      throw new InterpreterException( StdErrors.Illegal_access_to_final_value);
    // The leaves are gathered into a fresh node first so that the recursion reads the original
    // children; those children are replaced only at the end.
    final Node r = new Node();
    flatten( r, xnode);
    xnode.setChilds( r.getChilds());
    return null;
  } // eval








private final static void flatten( final Node r, final Node from)
  throws Exception
  {
    for (int i=0; i < from.size(); ++i)
      {
        final Node c = from.elementAt(i);
        final int ctype = c.getType();
        // Unlike the copying flatten, each leaf is added as returned by Node.secure, without being
        // wrapped in a new Node.
        if (((ctype == 128) || (ctype == 4)) && !c.isQuoted())	
          { // nested unquoted list: flatten it too
            if (c.size()>0)
               flatten( r, c);
          } // nested list
	else  
      	  r.addElement( Node.secure( c));
      } // a scan loop
  } // flatten






} // PCFx_flatten_static
