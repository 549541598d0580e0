/*
 * Sets the number held by the single argument to 0 (false) and returns the value it held before.
 * The compare-and-swap loop repeats only so that the returned value is exactly the content the
 * write replaced.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_false PCF Extension
 * Perform atomic fetch and false an integer in one or more expressions
 */
public class PCFx_atomic_fetch_and_false_static extends PCFx
{
    /**
     * pcfx_atomic_fetch_and_false_static(&int_value)
     *                    |        
     *                    +-- initial value
     *                    
     * @return the former contents of int_value
     */
    @Override
    public Node eval(Node startAt) throws Exception
    {
        startAt.isGoodArgsLength(true, 2);
        Node xnode = startAt.getSubNode(1, 32);
        if (xnode.isFinalNode())
        {
            // A final node cannot be cleared and raises an interpreter error.
            throw new InterpreterException(StdErrors.Illegal_access_to_final_value);
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            // The target is constant, so a retry never recomputes anything; it only picks up the
            // newer expected value.
            double nvalue = 0D;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // The former content is returned, e.g. 7 when 7 was replaced by 0.
        return new Node(ovalue);
    }
}
