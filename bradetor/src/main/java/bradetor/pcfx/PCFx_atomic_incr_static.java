/*
 * Adds one to the number held by the single argument. It retries a compare-and-swap until the
 * increment lands on an unchanged value, and produces no result value.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_increment PCF Extension
 * Perform atomic increment one integer
 */
public class PCFx_atomic_incr_static extends PCFx
{
    @Override
    public Node eval(Node startAt) throws Exception
    {
        startAt.requireNodeType(1, 16);
        startAt.isGoodArgsCnt(2);
        Node xnode = startAt.getSubNode(1, 32);
        if (xnode.isFinalNode())
        {
            // Final nodes are rejected before any write.
            throw new InterpreterException(StdErrors.Illegal_access_to_final_value);
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            double nvalue = ovalue + 1D;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            // On a mismatch the found value becomes the new base. Example: expected 5 but found 8,
            // so the next pass writes 9.
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // null is returned, so callers get no prior value.
        return null;
    }
}
