/*
 * Runs a body once for each tuple of the cartesian product of its list arguments, binding argv to
 * one element from each list. Product advances the last Ring like an odometer digit and carries
 * into earlier rings when one wraps, counting down the product of the lengths. eval saves and
 * restores loop flags and pulls its two heap frames in finally blocks.
 */
package bradetor.pcfx;

import bradetor.Heap;
import bradetor.Interpreter;
import bradetor.Node;
import bradetor.PCoder;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Iteration and selection of the elements of a composite object ( @rings )
 *
 * Iterates on the cartesian product of the rings
 */
public class PCFx_foreach_product extends PCFx
{

	private static final class Ring
	{
		private int i = 0;
		private int k = 0;
		private Node[] s = null;
		Ring(Node []s)
		{
			this.s = s;
			i=0;
			k=0;
		}
		Node getNext()
		{
			// The index grows without bound and is reduced modulo the length, so k is 0 again
			// right after each wrap.
			k = i++ % s.length;
			return s[k];
		}
		boolean isRevolution()	// true when the ring has just wrapped to its first element
		{
			return (k==0);
		}
		int getLength()
		{
			return (s.length);
		}
		Node getFirst()
		{
			return s[0];
		}
	}

	private static final class Product
	{
		private int p = 0; // remaining tuples
		private Ring []rings = null;
		private Node []c = null;
		Product(Ring[] rings)
		{
			if(rings!=null)
			{
				this.rings = rings;
				c = new Node[ rings.length ];
				p = 1;
				// p is the product of all lengths; any empty list makes it 0, so no tuple is
				// produced and the modulo in getNext is never reached.
				for(int i=this.rings.length-1; i>=0; p*=this.rings[i--].getLength());
			}
		}
		boolean hasNext()
		{
			if(rings==null)
				return false;
			if(p>0)
			{
				// advance the last ring, carrying over to the previous one on each wrap
				for( int i=rings.length-1 ; i>=0 ; i-- )
				{
					// On the first call every ring returns element 0 and reports a wrap, so the
					// carry runs all the way and fills every slot. For (a,b) and (x,y,z) this
					// gives (a,x), (a,y), (a,z); then z wraps to x and carries, giving (b,x),
					// (b,y), (b,z).
					c[i] = rings[i].getNext();
					if(!rings[i].isRevolution())
						break;
				}
				p--;
				return true;
			}
			return false;
		}
		Node[] getNext()
		{
			// The same array object is refilled on each call.
			return c;
		}
	}

	//-------------------------------------------------------

	private static final void _clear_closure_( Heap closure )
	{
		if( closure.size() > 0 )
			closure.clear();
	}

	//-------------------------------------------------------

	@Override
	public Node eval(Node startAt) throws Exception
	{
		startAt.isGoodArgsLength(false,5);

		int i=1;

		Node rnode=null; // result
		Node xnode=null; // result


		//----------------

		Ring []rings = new Ring[ startAt.size()-3 ];

		// Every argument between the first and the last two is a list, so five nodes give two
		// rings; a list without an array raises Empty_list.
		for(int ri=0; ri<rings.length; ri++)
		{
			Node[] s = startAt.getSubNode( i++,128 ).getArray();
			if(s==null)
				throw new InterpreterException(StdErrors.Empty_list);
			rings[ri] = new Ring( s );
		}

		Product product = new Product( rings );

		//----------------


		Node btype = startAt.getSubNode(i++, 2);

		Node enode = startAt.getSubNode(i++, 8);

		Interpreter interpreter = Interpreter.mySelf();
		boolean oldCanLoop = interpreter.isCanLoop();
		boolean oldInLoop = interpreter.isInLoop();
	
		interpreter.setCanLoop( true );
		interpreter.setInLoop( true );

		try
		{

		if( btype.isPCode( PCoder.PC_DO ) )
		{
			Heap.push();
			Heap argv_h = Heap.current();
			Heap.push();
			Heap local = Heap.current();
			try {

			// Stops at the first non-null body value, which becomes the result.
			while( interpreter.isCanIterate() && product.hasNext() && xnode==null )
			{
				_clear_closure_( local );
				Node argv = Node.createEmptyList();
				argv.setArray( product.getNext() );
				argv_h.put( "argv", argv );
				xnode = enode.exec( true );
			}
			} finally {
			Heap.pull();
			Heap.pull();
			}
		}
		else if( btype.isPCode( PCoder.PC_LIST ) )
		{
			// List mode gathers each non-null body value across all tuples.
			xnode = Node.createEmptyList();
			Heap.push();
			Heap argv_h = Heap.current();
			Heap.push();
			Heap local = Heap.current();
			try {

			while( interpreter.isCanIterate() && product.hasNext() )
			{
				_clear_closure_( local );
				Node argv = Node.createEmptyList();
				argv.setArray( product.getNext() );
				argv_h.put( "argv", argv );
				rnode = enode.exec( true );
				if(rnode!=null)
					xnode.addElement( Node.secure(rnode) );
			}
			} finally {
			Heap.pull();
			Heap.pull();
			}
		}
		else
			throw new InterpreterException(StdErrors.Syntax_error);
		
		}
		catch( Exception ex ) {
			// Frames were already pulled in the finally blocks; only break state and loop flags
			// need restoring before rethrowing.
			interpreter.consumeBreakCode_onLoop();
			interpreter.setCanLoop( oldCanLoop );
			interpreter.setInLoop( oldInLoop );
			throw ex;
		}
		
		interpreter.consumeBreakCode_onLoop();
		interpreter.setCanLoop( oldCanLoop );
		interpreter.setInLoop( oldInLoop );

		return xnode;
	}



}
