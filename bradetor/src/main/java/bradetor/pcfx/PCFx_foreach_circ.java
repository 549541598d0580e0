/*
 * Runs a body once per rotation of a list and binds the rotated elements to argv. Circ produces
 * the n rotations of an n-element list by writing each element to a shifted slot of a reused
 * array. eval drives Circ like the other loops: with do it stops at the first non-null result, and
 * with list it collects every non-null result.
 */
package bradetor.pcfx;

import bradetor.Heap;
import bradetor.Interpreter;
import bradetor.Node;
import bradetor.PCoder;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

public class PCFx_foreach_circ
   extends PCFx
{
 




private final static class Circ
  {
    private int p = 0;

    private Node []l = null;
    private Node []c = null;
    
    
    
    Circ( Node l[])
      {
      	// A null array yields no passes at all.
      	if (l != null)
      	  {
            this.l = l;
            c = new Node[ l.length];
            p = 0;
          } // list ..
      }

    boolean hasNext()
      {
      	if (l == null)
      	  return false;

      	if (p < l.length)
	  {
            // On pass p, element i goes to slot (p + i) mod n. For a b c the passes give (a b c),
            // (c a b), (b c a), and then hasNext returns false.
            for (int i = 0; i < l.length;++i)
              {
                final int j = (p+i) % l.length;
                c[ j] = l[ i];	                  
	      } // i
            ++p;
            return true;
	  } // p..l 
        return false;
      } // hasNext

    /**
     * Returns the same array every time; the next hasNext overwrites it.
     */
    Node[] getNext()
      {
        return c;
      } // Node

  } // class Circ    
   
     
private final static void _clear_closure_( final Heap closure)
  {
    if (closure.size() > 0) 
      closure.clear();
  }  



public Node eval( final Node startAt)
  throws Exception
  {
    int i = 1;
    startAt.isGoodArgsCnt( 4);
    Node rnode = null;
    Node xnode = null;
    final Node lNode = startAt.getSubNode( i++, 128);
    final Circ p = new Circ( lNode.getArray());
    final Node btype = startAt.getSubNode( i++, 2);
    final Node enode = startAt.getSubNode( i++, 8);
    final Interpreter interpreter = Interpreter.mySelf();
    // The loop flags are saved here and restored on both exits, so the caller's flags are
    // unchanged after the loop.
    final boolean oldCanLoop = interpreter.isCanLoop();
    final boolean oldInLoop = interpreter.isInLoop();
    final Heap outerHeap = Heap.current();
    interpreter.setCanLoop( true);
    interpreter.setInLoop( true);
    try
      {
        if (btype.isPCode( PCoder.PC_DO))
          { // withOut result list
	    Heap.push();
            Heap argv_h = Heap.current();
            Heap.push();
            final Heap local = Heap.current();
	    // Each pass first clears the inner heap, then puts the current rotation in the outer heap
	    // as argv.
	    while (interpreter.isCanIterate() && p.hasNext() && (xnode == null))
              { // list loop
                _clear_closure_( local);
                final Node argv = Node.createEmptyList();
		argv.setArray( p.getNext());
		argv_h.put( "argv", argv);
                xnode = enode.exec( true);
	      } // while list loop
            Heap.pull();
            Heap.pull();
          } // withOut result list
        else
        if (btype.isPCode( PCoder.PC_LIST))
          { // with result list
            xnode = Node.createEmptyList();
	    Heap.push();
            final Heap argv_h = Heap.current();
            Heap.push();
            final Heap local = Heap.current();
            while (interpreter.isCanIterate() && p.hasNext() )
              { // list loop
                _clear_closure_( local);
                final Node argv = Node.createEmptyList();
                argv.setArray( p.getNext());
		argv_h.put( "argv", argv);
                rnode = enode.exec( true);
		if (rnode != null)
		  xnode.addElement( Node.secure( rnode));
	      } // while list loop
	    Heap.pull();
	    Heap.pull();
          } // with result list
        else
          throw new InterpreterException( StdErrors.Syntax_error);
      } // try fo evaluate input args..
    catch (Exception ex)
      {
        while (Heap.current() != outerHeap)
          Heap.pull();
        interpreter.consumeBreakCode_onLoop();
        interpreter.setCanLoop( oldCanLoop);
        interpreter.setInLoop( oldInLoop);
        throw ex;
      }
    interpreter.consumeBreakCode_onLoop();
    interpreter.setCanLoop( oldCanLoop);
    interpreter.setInLoop( oldInLoop);
    // In the do form this is null if no pass returned a value.
    return xnode;
  } // eval






} // PCFx_foreach_circ
