/*
 * Sets the number held by the first argument to the value of the second and returns the content it
 * replaced. The new value is evaluated once. The compare-and-swap loop only repeats to learn the
 * exact prior content when another writer gets in between.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_setn PCF Extension
 * Perform atomic fetch and set contents of integer to other integer
 */
public class PCFx_atomic_fetch_and_setn_static extends PCFx
{
    /**
     * pcfx_atomic_fetch_and_setn_static(&int_value, expr)
     *                    |        
     *                    +-- new value
     *                    
     * @return the former contents of int_value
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
        // The new value is read before the loop, so the second expression is never evaluated more
        // than once however many retries happen.
        double nvalue = startAt.getSubNode(2, 32).getNumber();
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // ovalue is the content that was actually replaced.
        return new Node(ovalue);
    }
}
