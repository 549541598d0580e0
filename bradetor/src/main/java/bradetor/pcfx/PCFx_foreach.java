/*
 * Runs a body expression once per element of a list, or once per value produced by a function, and
 * exposes each value and its index to the body as argv. With the do keyword the loop stops at the
 * first non-null body result and returns it; with the list keyword every non-null result is
 * collected into a new list. The interpreter's loop flags are saved, set for the loop and restored
 * afterwards on both the normal and the exception path, and any pending break code is consumed.
 */
package bradetor.pcfx;

import bradetor.Heap;
import bradetor.Interpreter;
import bradetor.Node;
import bradetor.PCoder;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

public class PCFx_foreach 
  extends PCFx
{
 


/**
 * Empties the per-iteration heap so that values from the previous pass do not carry into the next.
 */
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
    final Node lNode = startAt.getSubNode( i++, 2176);

    final Node btype = startAt.getSubNode( i++, 2);
    final Node enode = startAt.getSubNode( i++, 8);
    final Interpreter interpreter = Interpreter.mySelf();
    final boolean oldCanLoop = interpreter.isCanLoop();
    final boolean oldInLoop = interpreter.isInLoop();
    final Heap outerHeap = Heap.current();
    interpreter.setCanLoop( true);
    interpreter.setInLoop( true);
    try
      {
        if (btype.isPCode( PCoder.PC_DO))
          { // withOut result list
            int nlist = 0;
	    // The outer heap holds argv, and the inner heap pushed below is the one cleared on each
	    // pass; they are pulled in reverse order.
	    Heap.push();
            Heap argv_h = Heap.current();
            if (lNode.isVList())
              {
                Heap.push();
                final Heap local = Heap.current();
	        // Each pass binds argv to the element and its index, so a list a b c yields (a 0), (b
	        // 1), (c 2). A non-null body result ends the loop and becomes the return value.
	        while (interpreter.isCanIterate() && (nlist < lNode.size()) && (xnode == null))
                  { // list loop
                    _clear_closure_( local);
                    final Node tmpn = lNode.elementAt( nlist);
                    final Node argv = Node.createEmptyList();
                    argv.addElement( tmpn);
                    argv.addElement( new Node( nlist++));
      		    argv_h.put( "argv", argv);
                    xnode = enode.exec( true);
                  } // while list loop
                Heap.pull();
              } // is vlist
            else
              { // iterator
                // A non-list source is called as fx n with n = 0, 1, 2, ..., held in a final
                // number node that is updated each pass; iteration ends at the first null it
                // returns.
                Node tmpn = lNode;
                final Node fxarg = new Node( 0.0).letFinal( true);
                final Node fxn = Node.createExpr().append( lNode).append( fxarg);
                Heap.push();
                final Heap local = Heap.current();
                while (interpreter.isCanIterate() && (tmpn != null) && (xnode == null))
                  { // iterator loop
                    fxarg.setNumber( nlist); 
                    _clear_closure_( local);
                    tmpn = fxn.exec( true);
                    if (tmpn != null)
                      { // tmpn != null
                        // The local heap is emptied again after the call, so nothing the function
                        // left there is seen by the body.
                        local.clear();
                        final Node argv = Node.createEmptyList();
                        argv.addElement( tmpn);
                        argv.addElement( new Node( nlist++));
      		        argv_h.put( "argv", argv);
                        xnode = enode.exec( true);
                      } // tmpn != null
                  } // while iterator loop
                Heap.pull();
              } // iterator
	    Heap.pull();
          } // withOut result list
        else
        if (btype.isPCode( PCoder.PC_LIST))
          { // with result list
            int nlist = 0;
            xnode = Node.createEmptyList();
	    Heap.push();
            final Heap argv_h = Heap.current();
            if (lNode.isVList())
              {
                Heap.push();
                final Heap local = Heap.current();
                // There is no early exit here: the loop runs over every element and skips null
                // body results.
                while (interpreter.isCanIterate() && (nlist < lNode.size()) )
                  { // list loop
                    _clear_closure_( local);
                    final Node argv = Node.createEmptyList();
                    final Node tmpn = lNode.elementAt( nlist);
      	            argv.addElement( tmpn);
                    argv.addElement( new Node( nlist++));
      		    argv_h.put( "argv", argv);
                    rnode = enode.exec( true);
		    if (rnode != null)
		      xnode.addElement( Node.secure( rnode));
                  } // while list loop
                Heap.pull();
              } // is vlist
            else
              { // iterator
                Node tmpn = lNode;
                final Node fxarg = new Node( 0.0).letFinal( true);
                final Node fxn = Node.createExpr().append( lNode).append( fxarg);
                Heap.push();
                final Heap local = Heap.current();
                while (interpreter.isCanIterate() && (tmpn!= null))
                  { // iterator loop
                    fxarg.setNumber( nlist); 
                    _clear_closure_( local);
                    tmpn = fxn.exec( true);
                    if (tmpn != null)
                      { // tmpn != null
                        final Node argv = Node.createEmptyList();
                        argv.addElement( tmpn);
                        argv.addElement( new Node( nlist++));
                        local.clear();
      		        argv_h.put( "argv", argv);
                        rnode = enode.exec( true);
		        if (rnode != null)
		          xnode.addElement( Node.secure( rnode));
                      } // tmpn != null
                  } // while iterator loop
                Heap.pull();
              } // iterator
	    Heap.pull();
          } // with result list
        else
          throw new InterpreterException( StdErrors.Syntax_error);
      } // try fo evaluate input args..
    catch (Exception ex)
      {
        // On failure the scopes pushed here are pulled, the break code is consumed and the flags are
        // restored before the exception is rethrown.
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
    // In the do form this is null when no pass returned a value.
    return xnode;
  } // eval



} // PCFx_foreach
