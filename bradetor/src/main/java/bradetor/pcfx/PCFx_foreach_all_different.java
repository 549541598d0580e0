/*
 * Runs a body over every combination that takes one element from each list argument, skipping
 * combinations in which any two chosen elements are equal. Ring cycles through one list, and
 * Product advances the rings like an odometer and filters the combinations. eval binds each
 * accepted combination to argv for the body. The do and list keywords stop at the first non-null
 * result or collect all non-null results, as in the plain loop.
 */
package bradetor.pcfx;

import bradetor.Heap;
import bradetor.Interpreter;
import bradetor.Node;
import bradetor.PCoder;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

public class PCFx_foreach_all_different
   extends PCFx
{
 




/**
 * Cycles through s without end. k is the index just returned, so isRevolution is true on the first
 * call and each time the ring wraps back to s[0].
 */
private final static class Ring
  {
    private int i = 0;
    private int k = 0;
    private Node s[] = null;
    Ring( final Node s[])
      {
        this.s = s;
        this.i = 0;
        this.k = 0;
      } // ctor
    Node getNext()
      {
        k = (i++)%s.length;
        return s[ k];
      } // Node
    boolean isRevolution()
      {
        return k == 0;
      } // isRevolution
    int getLength()
      {
        return s.length;
      } // getLength

    Node getFirst()
      { 
        return s[ 0];
      } // getFirst
  } // Ring class    
    




/**
 * p starts as the product of the ring lengths, which is the number of combinations left to visit;
 * c holds the current combination.
 */
private final static class Product
  {
    private int p = 0;
    private Ring rings[] = null;

    private Node[] c = null;
    Product( Ring rings[])
      {
        if (rings != null)
         {
           this.rings = rings;
           c = new Node[ rings.length];
           p = 1;
           int i = this.rings.length - 1;
           while (i >= 0)
             p *= this.rings[ i--].getLength();
         } // rings..
      }

    /**
     * Compares every pair of chosen elements; a comparison that throws is reported as
     * Object_not_comparable.
     */
    private static final boolean isAllDifferent_( Ring rings[], Node c[])
      throws InterpreterException 
      {
        for (int i = rings.length - 1; i >= 1;--i)
          for (int j = i - 1; j >= 0;--j)
            {
              try { if (Node.equalsNodes( c[ i], c[ j])) return false; } catch (Exception ex) { throw new InterpreterException( StdErrors.Object_not_comparable); }
            } // all ring scan
        return true;
      } //isAllDifferent
    boolean hasNext()
      throws InterpreterException
      {
        if (rings == null)
           return false;
        while (p > 0)
          {
	    // The last ring always steps, and a ring that has wrapped to its first element carries
	    // into the ring on its left. For lists (1 2) and (1 2) the visited combinations are (1 1),
	    // (1 2), (2 1), (2 2), and only (1 2) and (2 1) are accepted.
	    for (int i = rings.length - 1; i >= 0;--i)
              { // ring nexts
           	c[ i] = rings[ i].getNext();
                if (!rings[ i].isRevolution())
                  break;
              } // ring nexts
	    --p; 
            if (isAllDifferent_( rings, c))
              return true;
          } // p loop
        return false;
      } // hasNext
      
    /**
     * Returns the same array on every call; the next hasNext overwrites it.
     */
    Node[] getNext()
      {
        return c;
      } // Node

  } // class Product    
   
     
private final static void _clear_closure_( final Heap closure)
  {
    if (closure.size() > 0) 
      closure.clear();
  }  
  

public Node eval( final Node startAt)
  throws Exception
  {
    int i = 1;
    startAt.isGoodArgsLength( false, 5);
    Node rnode = null;
    Node xnode = null;

    // Every element between the function name and the last two, the keyword and the body, is a
    // list to combine.
    final Ring rings[] = new Ring[ startAt.size() - 3];

    for (int ri = 0; ri < rings.length; ++ri)
       {
         final Node s[] = startAt.getSubNode( i++, 128).getArray();
         // A null array is refused as Empty_list.
         if (s == null)
           throw new InterpreterException( StdErrors.Empty_list);
         rings[ ri] = new Ring( s);
       } // ri
    final Product p = new Product( rings);



    final Node btype = startAt.getSubNode( i++, 2);
    final Node enode = startAt.getSubNode( i++, 8);

    final Interpreter interpreter = Interpreter.mySelf();
    final boolean oldCanLoop = interpreter.isCanLoop();
    final boolean oldInLoop = interpreter.isInLoop();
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
            try
            {
	    while (interpreter.isCanIterate() && p.hasNext() && (xnode == null))
              { // list loop
                _clear_closure_( local);
                final Node argv = Node.createEmptyList();
                argv.setArray( p.getNext());
		argv_h.put( "argv", argv);
                xnode = enode.exec( true);
	      } // while list loop
            }
            finally
            {
            Heap.pull();
            Heap.pull();
            }
          } // withOut result list
        else
        if (btype.isPCode( PCoder.PC_LIST))
          { // with result list
            xnode = Node.createEmptyList();
	    Heap.push();
            final Heap argv_h = Heap.current();
            Heap.push();
            final Heap local = Heap.current();
            try
            {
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
            }
            finally
            {
	    Heap.pull();
	    Heap.pull();
            }
          } // with result list
        else
          throw new InterpreterException( StdErrors.Syntax_error);
      } // try fo evaluate input args..
    catch (Exception ex)
      {
        interpreter.consumeBreakCode_onLoop();
        interpreter.setCanLoop( oldCanLoop);
        interpreter.setInLoop( oldInLoop);
        throw ex;
      }
    interpreter.consumeBreakCode_onLoop();
    interpreter.setCanLoop( oldCanLoop);
    interpreter.setInLoop( oldInLoop);
    return xnode;
  } // eval
  
  


} // PCFx_foreach_all_different
