/*
 * Multiplies the number held by the first argument by the product of all later operands and
 * produces no result value. The product is computed once and applied in a compare-and-swap retry
 * loop.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_mul PCF Extension
 * Perform atomic multiply two or more integers in one or more expressions
 */
public class PCFx_atomic_mul_static extends PCFx
{
    @Override
    public Node eval(Node startAt) throws Exception
    {
        int i = 1;
        startAt.isGoodArgsLength(false, 3);
        Node xnode = startAt.getSubNode(i++, 32);
        if (xnode.isFinalNode())
        {
            throw new InterpreterException(StdErrors.Illegal_access_to_final_value);
        }
        // A zero factor stops evaluation of later operands, since the product stays 0. Example:
        // operands 2 and 3 give 6, so 5 becomes 30.
        double tnum = 1D;
        while ((i < startAt.size()) && (tnum != 0D))
        {
            tnum *= startAt.getSubNode_LazyValue(i++, 32).getNumber();
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            double nvalue = ovalue * tnum;
            // A mismatch means a concurrent write. The found value becomes the new base, and the
            // product is reapplied to it.
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // Nothing is returned.
        return null;
    }
}
