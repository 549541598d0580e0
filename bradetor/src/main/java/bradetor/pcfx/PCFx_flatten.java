/*
 * Returns a new sequence that holds the leaves of the argument in order, with the argument's
 * qualifier applied.
 */
package bradetor.pcfx;

import bradetor.Node;

public class PCFx_flatten 
   extends PCFx
{
 

private final static void flatten( final Node r, final Node from)
  throws Exception
  {
    for (int i=0; i < from.size(); ++i)
      {
        final Node c = from.elementAt(i);
        final int ctype = c.getType();
        // Unquoted nested lists are expanded in place and empty ones vanish, so 1, (2 (3)), ()
        // becomes 1 2 3; quoted lists stay as single elements.
        if (((ctype == 128) || (ctype == 4)) && !c.isQuoted())	
          { // nested unquoted list: flatten it too
            if (c.size()>0)
               flatten( r, c);
          } // nested list
	else  
      	  r.addElement( new Node( Node.secure( c)));
      } // a scan loop
  } // flatten



public Node eval( final Node startAt)
  throws Exception
  {
    startAt.isGoodArgsCnt( 2);
    final Node xnode = startAt.getSubNode( 1, 4587648);
    final Node r = new Node();
    r.applyQualifierOf( xnode, false);
    flatten( r, xnode);
    return r;
  } // eval
  
  

} // PCFx_flatten
