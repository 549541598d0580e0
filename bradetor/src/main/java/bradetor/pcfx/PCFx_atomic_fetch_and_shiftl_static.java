/*
 * Shifts the integer held by the first argument left by the count given in the second, and returns
 * the value held before. The count is read once. A compare-and-swap retry loop applies the shift
 * to the latest content.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_shiftl PCF Extension
 * Perform atomic fetch and shift left
 */
public class PCFx_atomic_fetch_and_shiftl_static extends PCFx
{
    /**
     * pcfx_atomic_fetch_and_shiftl_static(&int_value, expr)
     *                    |        
     *                    +-- # bits to shift left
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
        // The count is truncated to int. For an int shift Java uses only its low five bits, so 33
        // behaves as 1.
        int n = (int) startAt.getSubNode(2, 32).getNumber();
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            // The value is truncated to int first, so fractions are dropped and high bits shifted
            // past bit 31 are lost. Example: 3<<2 = 12, and 3 is returned.
            int nvalue = ((int) ovalue)<<n;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // The returned node holds the content before the shift.
        return new Node(ovalue);
    }
}
