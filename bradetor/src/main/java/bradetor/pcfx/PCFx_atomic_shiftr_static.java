/*
 * Shifts the integer held by the first argument right by the count in the second and produces no
 * result value. The count is read once, and a compare-and-swap retry loop applies the shift.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_shiftr PCF Extension
 * Perform atomic shift right
 */
public class PCFx_atomic_shiftr_static extends PCFx
{
    /**
     * pcfx_atomic_shiftr_static(&int_value, expr)
     *                    |        
     *                    +-- # bits to shift right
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
        // The count is truncated to int. Java uses only its low five bits, so 32 acts as 0.
        int n = (int) startAt.getSubNode(2, 32).getNumber();
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            // This is an arithmetic shift that keeps the sign. Example: -8>>1 = -4 and 13>>2 = 3.
            int nvalue = ((int) ovalue)>>n;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // Nothing is returned.
        return null;
    }
}
