/*
 * Runs a body for as many passes as the longest of several lists. Each pass binds argv to a
 * selection in which slot i always reads index i, while the list it reads from rotates by one per
 * pass. RandomRing gives modulo access and Diag builds each selection. eval wraps the loop with
 * saved loop flags and two heap frames, and unwinds them on exception.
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
 * Element i of each selection is taken at index i from ring (i + shift),
 * the shift growing by one at each iteration
 * The number of iterations is the length of the longest ring
 */
public class PCFx_foreach_diag extends PCFx
{

	private static final class RandomRing
	{
		private Node[] s = null;
		RandomRing(Node []s)
		{
			this.s = s;
		}
		Node get(int index)
		{
			// Indices wrap, so a ring of length 2 answers index 3 with its element 1.
			int k = index % s.length;
			return s[k];
		}
		int getLength()
		{
			return (s.length);
		}
	}

	private static final class Diag
	{
		private int p = 0; // remaining iterations: length of the longest ring
		private int p2 = 0; // current shift
		private RandomRing []rings = null;
		private Node []c = null;
		Diag(RandomRing[] rings)
		{
			if(rings!=null)
			{
				this.rings = rings;
				c = new Node[ rings.length ];
				p = 0;
				// p becomes the longest ring length, which is the number of passes.
				for(int i=this.rings.length-1; i>=0; p=Math.max(p,this.rings[i--].getLength()));
				p2 = 0;
			}
		}
		boolean hasNext()
		{
			if(rings==null)
				return false;
			if(p>0)
			{
				for( int i=0 ; i<rings.length ; i++ )
					c[i] = rings[(i+p2) % rings.length].get(i);
				p2++;
				p--;
				return true;
			}
			return false;
		}
		Node[] getNext()
		{
			// The same array object is refilled by each hasNext.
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
		startAt.isGoodArgsCnt(4);

		int i=1;

		Node rnode=null; // result
		Node xnode=null; // result

		// An empty list of lists, or an entry without an array, raises Empty_list.
		Node snode = startAt.getSubNode(i++, 128);
		if(snode.size()==0)
			throw new InterpreterException(StdErrors.Empty_list);

		RandomRing[] rings = new RandomRing[ snode.size() ];

		for(int ri=0; ri<rings.length; ri++)
		{
			Node[] s = snode.getSubNode(ri, 128).getArray();
			if(s==null)
				throw new InterpreterException(StdErrors.Empty_list);
			rings[ri] = new RandomRing(s);
		}

		Diag row = new Diag( rings );

		Node btype = startAt.getSubNode(i++, 2);

		Node enode = startAt.getSubNode(i++, 8);

		Interpreter interpreter = Interpreter.mySelf();
		boolean oldCanLoop = interpreter.isCanLoop();
		boolean oldInLoop = interpreter.isInLoop();
		
		// Kept so the catch can pull the frames still pushed when the body throws, since the pulls
		// below run only on a normal exit.
		Heap outerHeap = Heap.current();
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

			// A non-null body value ends the loop and is returned.
			while( interpreter.isCanIterate() && row.hasNext() && xnode==null )
			{
				_clear_closure_( local );
				Node argv = Node.createEmptyList();
				argv.setArray( row.getNext() );
				argv_h.put( "argv", argv );
				xnode = enode.exec( true );
			}
			Heap.pull();
			Heap.pull();
		}
		else if( btype.isPCode( PCoder.PC_LIST ) )
		{
			// List mode keeps every non-null body value in order.
			xnode = Node.createEmptyList();
			Heap.push();
			Heap argv_h = Heap.current();
			Heap.push();
			Heap local = Heap.current();

			while( interpreter.isCanIterate() && row.hasNext() )
			{
				_clear_closure_( local );
				Node argv = Node.createEmptyList();
				argv.setArray( row.getNext() );
				argv_h.put( "argv", argv );
				rnode = enode.exec( true );
				if(rnode!=null)
					xnode.addElement( Node.secure(rnode) );
			}
			Heap.pull();
			Heap.pull();
		}
		else
			throw new InterpreterException(StdErrors.Syntax_error);
		
		}
		catch( Exception ex ) {
			// Unwinds the heap, consumes break state and restores the saved flags before
			// rethrowing.
			while( Heap.current()!=outerHeap )
				Heap.pull();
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
