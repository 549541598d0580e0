/*
 * Adds one to the number held by the single argument and returns the value held just before. It
 * retries a compare-and-swap until no concurrent write intervenes between the read and the write.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_increment PCF Extension
 * Perform atomic fetch and increment one integer
 */
public class PCFx_atomic_fetch_and_incr_static extends PCFx
{
    @Override
    public Node eval(Node startAt) throws Exception
    {
        startAt.requireNodeType(1, 16);
        startAt.isGoodArgsCnt(2);
        Node xnode = startAt.getSubNode(1, 32);
        if (xnode.isFinalNode())
        {
            // Writes to final nodes are refused before any swap is tried.
            throw new InterpreterException(StdErrors.Illegal_access_to_final_value);
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            double nvalue = ovalue + 1D;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            // On a mismatch the found value becomes the new base. Example: expected 5 but found 9,
            // so the next pass writes 10.
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        return new Node(ovalue);
    }
}
