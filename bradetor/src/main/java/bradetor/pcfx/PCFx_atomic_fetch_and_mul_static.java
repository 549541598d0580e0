/*
 * Multiplies the number held by the first argument by the product of all later operands, and
 * returns the value held before. The product is computed once. A compare-and-swap retry loop then
 * applies it until the write lands on an unchanged value.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_mul PCF Extension
 * Perform atomic fetch and multiply two integers in one or more expressions
 */
public class PCFx_atomic_fetch_and_mul_static extends PCFx
{
    /**
     * pcfx_atomic_fetch_and_mul_static(&int_value, expr)
     * pcfx_atomic_fetch_and_mul_static(&int_value, expr1, ...)
     *                    |        
     *                    +-- initial value
     *                    
     * @return the former contents of int_value
     */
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
        // The product starts at 1, the identity for multiplication. A zero factor stops evaluation
        // of later operands, since the product can no longer change and the target becomes 0.
        // Example: operands 2 and 3 give tnum 6, so value 5 becomes 30 and 5 is returned.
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
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            // A mismatch means a concurrent write. The returned content becomes the new expected
            // value, and the product is reapplied to it.
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        return new Node(ovalue);
    }
}
