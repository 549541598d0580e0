/*
 * Subtracts one from the number held by the single argument and returns the value held just
 * before. It retries a compare-and-swap until the content is unchanged between the read and the
 * write.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_decrement PCF Extension
 * Perform atomic fetch and decrement one integer
 */
public class PCFx_atomic_fetch_and_decr_static extends PCFx
{
    @Override
    public Node eval(Node startAt) throws Exception
    {
        startAt.requireNodeType(1, 16);
        startAt.isGoodArgsCnt(2);
        Node xnode = startAt.getSubNode(1, 32);
        // A final node is rejected before any write is tried.
        if (xnode.isFinalNode())
        {
            throw new InterpreterException(StdErrors.Illegal_access_to_final_value);
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            double nvalue = ovalue - 1D;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            // A mismatch means a concurrent change. Example: expected 5 but found 6, so the next
            // pass tries to write 5 over 6.
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // The former content is returned, not the decremented one.
        return new Node(ovalue);
    }
}
