/*
 * Runs a body once for every k-element combination of a list, binding argv to the chosen elements
 * in their original order. Combin keeps an ascending index array, advances it in lexicographic
 * order and builds a fresh element array per step. eval checks k, saves the interpreter's loop
 * flags and pulls its two heap frames in finally blocks.
 */
package bradetor.pcfx;

import bradetor.Heap;
import bradetor.Interpreter;
import bradetor.Node;
import bradetor.PCoder;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
* Iteration on the combinations of a set
*/
public class PCFx_foreach_combin extends PCFx
{

	private static final class Combin
	{
		private int []index=null;
		private int noEls=0;
		private Node []elements=null;
		private int length=0;
		private int cnt=0;

		Combin(Node []elements, int length)
		{
			if(elements!=null)
			{
				this.elements = elements;
				this.index = new int[length];
				this.noEls = elements.length;
				this.length = length;

				// Starts at indices 0..k-1, the lexicographically smallest combination.
				for(int i=0; i<index.length; i++)
					index[i] = i;

				cnt=0;
			}
		}
		boolean hasNext()	// first call yields the initial indices (0,1,..,k-1)
		{
			if(elements==null)
				return false;
			// The first call only reports the starting combination so that it is not skipped.
			if(cnt==0)
			{
				cnt++;
				return true;
			}
			cnt++;

			// find the rightmost index that can still be increased
			int i=length-1;
			// An index is at its maximum when it equals noEls - length + i. With 4 elements and k
			// = 2, after (0,3) index 1 is maxed, so index 0 rises to 1 and index 1 resets to 2,
			// giving (1,2). The full run is (0,1),(0,2),(0,3),(1,2),(1,3),(2,3).
			while(index[i]==noEls - length + i)
				if(--i<0)
					return false;		//i==-1 ... exit
			index[i]++;
			for(int j=i+1; j<=length-1; j++)
				index[j] = index[j-1]+1;

			return true;
		}
		Node []getNext()
		{
			// A new array is built on each call, so a previous argv is not refilled here.
			Node []c = new Node[ length ];
			for(int i=0; i<index.length; i++)
				c[i] = elements[index[i]];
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
		startAt.isGoodArgsCnt(5);

		int i=1;

		Node rnode=null; // result
		Node xnode=null; // result

		Node lNode = startAt.getSubNode( i++, 128 );

		// The number is truncated to int and must lie between 1 and the list size; otherwise
		// Out_of_range reports the value.
		int kn = (int)(startAt.getSubNode( i++, 32 ).getNumber());
		if( !( kn>=1 && kn<=lNode.size() ) )
			throw new InterpreterException(StdErrors.extend(StdErrors.Out_of_range, ""+kn));

		Combin combinaisons = new Combin( lNode.getArray() , kn );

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
			while( interpreter.isCanIterate() && combinaisons.hasNext() && xnode==null )
			{
				_clear_closure_( local );
				Node argv = Node.createEmptyList();
				argv.setArray( combinaisons.getNext() );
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
			// List mode gathers every non-null body value across all combinations.
			xnode = Node.createEmptyList();
			Heap.push();
			Heap argv_h = Heap.current();
			Heap.push();
			Heap local = Heap.current();

			try
			{
			while( interpreter.isCanIterate() && combinaisons.hasNext() )
			{
				_clear_closure_( local );
				Node argv = Node.createEmptyList();
				argv.setArray( combinaisons.getNext() );
				argv_h.put( "argv", argv );
				rnode = enode.exec( true );
				if( rnode!=null )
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
			// The heap frames are already pulled by the inner finally blocks, so only break state
			// and loop flags are restored before rethrowing.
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
