/*
 * Sets the number held by the single argument to -1, the all-bits-set true value, and returns the
 * value it held before. The compare-and-swap loop repeats only so the returned value is exactly
 * the content the write replaced.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_true PCF Extension
 * Perform atomic fetch and true on an integer in one or more expressions
 */
public class PCFx_atomic_fetch_and_true_static extends PCFx
{
    /**
     * pcfx_atomic_fetch_and_true_static(&int_value)
     *                    |        
     *                    +-- initial value
     *                    
     * @return the former contents of int_value
     */
    @Override
    public Node eval(Node startAt) throws Exception
    {
        startAt.isGoodArgsCnt(2);
        Node xnode = startAt.getSubNode(1, 32);
        if (xnode.isFinalNode())
        {
            // A final node cannot be modified and raises an interpreter error.
            throw new InterpreterException(StdErrors.Illegal_access_to_final_value);
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            // The written value never depends on the old one; retries only refresh the expected
            // value.
            double nvalue = -1D;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // Example: when 0 is replaced by -1, 0 is returned.
        return new Node(ovalue);
    }
}
