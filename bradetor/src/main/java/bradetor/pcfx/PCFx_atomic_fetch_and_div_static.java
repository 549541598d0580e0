/*
 * Divides the number held by the first argument, and returns the value held before the division.
 * With one argument it replaces the value by its reciprocal. With more, it divides by the product
 * of the remaining operands. Both paths use a compare-and-swap retry loop, and both reject
 * division by zero.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_div PCF Extension
 * Perform atomic fetch and divide one or more integers in one or more expressions
 */
public class PCFx_atomic_fetch_and_div_static extends PCFx
{
    @Override
    public Node eval(Node startAt) throws Exception
    {
        int i = 1;
        startAt.isGoodArgsLength(false, 2);
        Node xnode = startAt.getSubNode(i++, 32);
        if (xnode.isFinalNode())
        {
            throw new InterpreterException(StdErrors.Illegal_access_to_final_value);
        }
        // Single-argument form: example 4 becomes 0.25 and 4 is returned.
        if (startAt.size() == 2)
        {
            boolean loops = true;
            double ovalue;
            double foundvalue = 0D;
            while (loops)
            {
                // The value is re-read on every pass, so the zero check applies to the content
                // actually being swapped and not to a stale copy.
                ovalue = xnode.getNumber();
                if (ovalue == 0D)
                {
                    throw new InterpreterException(StdErrors.Division_by_zero);
                }
                double firstdiv = 1D / ovalue;
                foundvalue = xnode.compareAndSwap_number(ovalue, firstdiv);
                loops = (foundvalue != ovalue);
            }
            return new Node(foundvalue);
        }
        double tnum = 1D;
        // The divisors are multiplied together first. A zero factor stops evaluation of later
        // operands, because the product stays zero and leads to Division_by_zero. Example: value
        // 24 with operands 2 and 3 gives tnum 6, the value becomes 4, and 24 is returned.
        while ((i < startAt.size()) && (tnum != 0D))
        {
            tnum *= startAt.getSubNode_LazyValue(i++, 32).getNumber();
        }
        double foundvalue = 0D;
        if (tnum != 0D)
        {
            boolean loops = true;
            double ovalue = xnode.getNumber();
            while (loops)
            {
                double nvalue = ovalue / tnum;
                foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
                loops = (foundvalue != ovalue);
                ovalue = foundvalue;
            }
            // foundvalue equals the expected value at exit, which is the prior content.
            return new Node(foundvalue);
        }
        else
        {
            throw new InterpreterException(StdErrors.Division_by_zero);
        }
    }
}
