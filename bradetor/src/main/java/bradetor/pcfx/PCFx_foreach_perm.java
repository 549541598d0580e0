/*
 * Runs a body once for each ordering of a list, binding argv to the current ordering. Permut
 * applies Heap's algorithm without recursion, making one swap per step in the array taken from the
 * list argument. eval saves and restores the interpreter's loop flags and pulls its two heap
 * frames in finally blocks.
 */
package bradetor.pcfx;

import bradetor.Heap;
import bradetor.Interpreter;
import bradetor.Node;
import bradetor.PCoder;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
* Iteration on the permutations of a set
*
* The permutations are produced in place by successive swaps
*/
public class PCFx_foreach_perm extends PCFx
{

	private static final class Permut
	{
		/**
		 * s[p] counts the swaps done at level p, and p is the level being advanced; p = 0 marks
		 * the unvisited start.
		 */
		private int []s = null;
		private int p = 0;
		private Node []l = null;
		Permut(Node []l)
		{
			if(l!=null)
			{
				this.l = l;
				this.s = new int[ l.length ];
				this.p = 0;
			}
		}
		boolean hasNext()
		{
			if(l==null)
				return false;
			// The first call yields the list in its given order.
			if(p==0)
			{
				p++;
				return true;
			}
			while(p<s.length)
			{
				if(s[p]<p)
				{
					// Even levels swap with slot 0 and odd levels with slot s[p]; (a,b,c) runs
					// abc, bac, cab, acb, bca, cba.
					int q = ( (p % 2)==0 ) ? 0 : s[p];
					Node t = l[p];
					l[p] = l[q];
					l[q] = t;
					s[p] = s[p] + 1;
					// Each swap returns to level 1; a higher level is reached only after the lower
					// counters are used up and reset.
					p = 1;
					return true;
				}
				else
				{
					s[p] = 0;
					p++;
				}
			}
			return false;
		}
		Node []getNext()
		{
			// Returns the swapped array itself, so each ordering lasts only until the next
			// hasNext.
			return l;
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

		Node lNode = startAt.getSubNode(i++, 128);

		// A list without an array gives no passes; an empty array gives one pass with an empty
		// argv.
		Permut permut = new Permut( lNode.getArray() );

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

			try
			{
			// Stops at the first non-null body value, which becomes the result.
			while( interpreter.isCanIterate() && permut.hasNext() && xnode==null )
			{
				_clear_closure_( local );
				Node argv = Node.createEmptyList();
				argv.setArray( permut.getNext() );
				argv_h.put( "argv", argv );
				xnode = enode.exec( true );
			}
			}
			finally
			{
			Heap.pull();
			Heap.pull();
			}
		}
		else if( btype.isPCode( PCoder.PC_LIST ) )
		{
			xnode = Node.createEmptyList();
			Heap.push();
			Heap argv_h = Heap.current();
			Heap.push();
			Heap local = Heap.current();

			try
			{
			while( interpreter.isCanIterate() && permut.hasNext() )
			{
				_clear_closure_( local );
				Node argv = Node.createEmptyList();
				argv.setArray( permut.getNext() );
				argv_h.put( "argv", argv );
				rnode = enode.exec( true );
				if(rnode!=null)
					xnode.addElement( Node.secure(rnode) );
			}
			}
			finally
			{
			Heap.pull();
			Heap.pull();
			}
		}
		else
			throw new InterpreterException(StdErrors.Syntax_error);
		
		}
		catch( Exception ex ) {
			// Frames are pulled by the finally blocks, so only break state and loop flags are
			// restored before rethrowing.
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
