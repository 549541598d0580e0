/*
 * Runs a body once for each way to split a list into groups, binding argv to those groups. Part
 * enumerates block assignments in which each element's block is at most one above the highest
 * block used before it. getNext turns an assignment into lists. eval saves and restores loop flags
 * and pulls its two heap frames in finally blocks.
 */
package bradetor.pcfx;

import bradetor.Heap;
import bradetor.Interpreter;
import bradetor.Node;
import bradetor.PCoder;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Iteration on the set of different lists ( partitions ) derived from an initial list
 */
public class PCFx_foreach_part extends PCFx
{

	private static final class Part
	{
		private int []k = null;
		private int []m = null;
		private Node []l = null;
		private int n = 0;
		private int cnt = 0;
		Part(Node []l)
		{
			if(l!=null)
			{
				this.l = l;
				// k[i] is element i's block and m[i] the highest block among elements 0..i; both
				// start at zero, which puts every element in one block.
				this.k = new int[ l.length ];
				this.m = new int[ l.length ];
				this.n = l.length-1;
				this.cnt = 0;
			}
		}
		boolean hasNext()	// k holds the block index of each element, m the highest block index so far
		{
			if(l==null)
				return false;
			if(cnt==0)
			{
				cnt++;
				return true;
			}
			cnt++;
			// Scans from the right for an element that may move up a block. For (a,b,c), k runs
			// 000, 001, 010, 011, 012, which is five partitions; after that no element can move
			// and the method returns false.
			for(int i=n; i>=1; i--)
				if( k[i]<=m[i-1] )
				{
					k[i]++;
					m[i] = Math.max(m[i], k[i]);
					for(int j=i+1; j<=n; j++)
					{
						// Later elements fall back to block k[0], which stays 0, so the
						// enumeration restarts to the right of i.
						k[j] = k[0];
						m[j] = m[i];
					}
					return true;
				}
			return false;
		}
		Node []getNext() throws Exception
		{
			// One list is made per element, so unused blocks appear as empty lists; 010 over
			// (a,b,c) gives ([a,c],[b],[]).
			Node []p = new Node[ l.length ];
			for(int i=0; i<=n; i++)
				p[i] = Node.createEmptyList();
			for(int i=0; i<=n; i++)
				p[k[i]].addElement( l[i] );
			
			return p;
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

		// A list without an array gives no passes, so DO returns null and LIST returns an empty
		// list; an empty array still gives one pass with no groups.
		Part permut = new Part( lNode.getArray() );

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
			while( interpreter.isCanIterate() && permut.hasNext() && xnode==null )
			{
				_clear_closure_( local );
				Node argv = Node.createEmptyList();
				argv.setArray( permut.getNext() );
				argv_h.put( "argv", argv );
				xnode = enode.exec( true );
			}
			}
			finally {
			Heap.pull();
			Heap.pull();
			}
		}
		else if( btype.isPCode( PCoder.PC_LIST ) )
		{
			// List mode collects every non-null body value, one per partition.
			xnode = Node.createEmptyList();
			Heap.push();
			Heap argv_h = Heap.current();
			Heap.push();
			Heap local = Heap.current();

			try {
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
			finally {
			Heap.pull();
			Heap.pull();
			}
		}
		else
			throw new InterpreterException(StdErrors.Syntax_error);
		
		}
		catch( Exception ex ) {
			// The frames were pulled in the finally blocks, so only break state and loop flags are
			// restored here.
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
