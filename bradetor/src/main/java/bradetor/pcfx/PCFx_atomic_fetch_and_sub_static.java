/*
 * Subtracts from the number held by the first argument and returns the value it held before. With
 * one argument it negates the value. With more, it subtracts the sum of the remaining operands.
 * Both cases use a compare-and-swap retry loop.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_sub PCF Extension
 * Perform atomic fetch and subtract one or more integers in one or more expressions
 */
public class PCFx_atomic_fetch_and_sub_static extends PCFx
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
        // Single-argument form: example 7 becomes -7 and 7 is returned.
        if (startAt.size() == 2)
        {
            boolean loops = true;
            double ovalue = xnode.getNumber();
            while (loops)
            {
                double firstsub = -ovalue;
                double foundvalue = xnode.compareAndSwap_number(ovalue, firstsub);
                loops = (foundvalue != ovalue);
                ovalue = foundvalue;
            }
            return new Node(ovalue);
        }
        // The negated sum of the operands is built up so the loop only needs an addition. Every
        // operand is fetched and there is no early stop. Example: operands 3 and 2 give tnum -5,
        // so 10 becomes 5.
        double tnum = 0D;
        while (i < startAt.size())
        {
            tnum -= startAt.getSubNode(i++, 32).getNumber();
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            double nvalue = ovalue + tnum;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            // A mismatch means another writer changed the content. The found value becomes the new
            // base, and tnum is reapplied to it.
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        return new Node(ovalue);
    }
}
