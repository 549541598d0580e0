/*
 * Sets the number held by the first argument to the value of the second and produces no result
 * value. The new value is evaluated once, and the compare-and-swap loop retries until the write
 * lands.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_setn PCF Extension
 * Perform atomic set contents of integer to other integer
 */
public class PCFx_atomic_setn_static extends PCFx
{
    /**
     * pcfx_atomic_setn_static(&int_value, expr)
     *                    |        
     *                    +-- new value
     */
    @Override
    public Node eval(Node startAt) throws Exception
    {
        startAt.isGoodArgsCnt(3);
        Node xnode = startAt.getSubNode(1, 32);
        if (xnode.isFinalNode())
        {
            // Final nodes cannot be overwritten.
            throw new InterpreterException(StdErrors.Illegal_access_to_final_value);
        }
        // The new value is read once, before any swap, so retries never re-evaluate the
        // expression.
        double nvalue = startAt.getSubNode(2, 32).getNumber();
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            // A mismatch refreshes the expected value; the written value stays the same.
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        return null;
    }
}
