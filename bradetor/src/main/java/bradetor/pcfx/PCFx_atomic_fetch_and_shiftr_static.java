/*
 * Shifts the integer held by the first argument right by the count given in the second, and
 * returns the value held before. The count is read once. A compare-and-swap retry loop applies the
 * shift to the latest content.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_shiftr PCF Extension
 * Perform atomic fetch and shift right
 */
public class PCFx_atomic_fetch_and_shiftr_static extends PCFx
{
    /**
     * pcfx_atomic_fetch_and_shiftr_static(&int_value, expr)
     *                    |        
     *                    +-- # bits to shift right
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
            throw new InterpreterException(StdErrors.Illegal_access_to_final_value);
        }
        // The count is truncated to int. Java uses only its low five bits for an int shift, so 32
        // behaves as 0.
        int n = (int) startAt.getSubNode(2, 32).getNumber();
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            // This is an arithmetic shift that keeps the sign. Example: -8>>1 = -4 and 13>>2 = 3,
            // with the fractional part of the stored value dropped first.
            int nvalue = ((int) ovalue)>>n;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // The content before the shift is returned.
        return new Node(ovalue);
    }
}
