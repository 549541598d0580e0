/*
 * Walks several lists in step. Each pass binds argv to one element taken at the same position from
 * every list, then runs the body with it. Row pulls from each Ring, and a Ring wraps by modulo, so
 * shorter lists repeat while the longest sets the number of passes. eval saves and restores the
 * interpreter's loop flags around two pushed heap frames.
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
 * In the simple case of a single ring, it iterates as does foreach
 * In the case of multiple rings, the elements are selected by column (index i in each ring)
 * Shorter rings wrap around until the longest ring is exhausted
 */
public class PCFx_foreach_col extends PCFx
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
			// The counter keeps growing and is reduced modulo the length, so a ring of two yields
			// indices 0,1,0,1 and never runs out.
			k = i++ % s.length;
			return s[k];
		}
		boolean isRevolution()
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

	private static final class Row
	{
		private int p = 0; // remaining rows: length of the longest ring
		private Ring []rings = null;
		private Node []c = null;
		Row(Ring[] rings)
		{
			if(rings!=null)
			{
				this.rings = rings;
				c = new Node[ rings.length ];
				p = 0;
				// Folds every ring length into p with Math.max; lengths 3 and 2 give p = 3 rows.
				for(int i=this.rings.length-1; i>=0; p=Math.max(p,this.rings[i--].getLength()));
			}
		}
		boolean hasNext()
		{
			if(rings==null)
				return false;
			if(p>0)
			{
				// Refills the shared array with one step of each ring; for lists (a0,a1,a2) and
				// (b0,b1) the rows are (a0,b0), (a1,b1), (a2,b0).
				for( int i=rings.length-1 ; i>=0 ; i-- )
					c[i] = rings[i].getNext();
				p--;
				return true;
			}
			return false;
		}
		Node []getNext()
		{
			// The same array object comes back each time, so the next hasNext overwrites it.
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

		// The second argument is a list of lists; an empty outer list, or an entry without an
		// array, is rejected with Empty_list.
		Node snode = startAt.getSubNode(i++, 128);
		if(snode.size()==0)
			throw new InterpreterException(StdErrors.Empty_list);

		Ring []rings = new Ring[ snode.size() ];

		for(int ri=0; ri<rings.length; ri++)
		{
			Node[] s = snode.getSubNode( ri, 128 ).getArray();
			if(s==null)
				throw new InterpreterException(StdErrors.Empty_list);
			rings[ri] = new Ring( s );
		}

		Row row = new Row( rings );

		Node btype = startAt.getSubNode(i++, 2);

		Node enode = startAt.getSubNode(i++, 8);

		Interpreter interpreter = Interpreter.mySelf();
		boolean oldCanLoop = interpreter.isCanLoop();
		boolean oldInLoop = interpreter.isInLoop();
		
		// Kept so the catch can pull every frame pushed below, because these loops pull only on a
		// normal exit.
		Heap outerHeap = Heap.current();
		interpreter.setCanLoop( true );
		interpreter.setInLoop( true );

		try
		{

		if( btype.isPCode( PCoder.PC_DO ) )
		{
			Heap.push();
			Heap argv_h = Heap.current();
			// argv lives in the outer frame; the inner one is emptied before each pass so locals
			// set for one row don't reach the next.
			Heap.push();
			Heap local = Heap.current();

			// The first non-null body value stops the loop and becomes the result; otherwise null
			// is returned.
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
			// List mode runs every row and gathers each non-null body value.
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
			while( Heap.current()!=outerHeap )
				Heap.pull();
			// Break state is consumed and the saved flags restored before rethrowing, as on the
			// normal exit below.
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
