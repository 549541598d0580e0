/*
 * Replaces the number held by the first argument with its bitwise or against all later arguments
 * and produces no result value. The operands are folded once into a mask, which a compare-and-swap
 * retry loop then applies.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_or PCF Extension
 * Perform atomic bitwise or of two integers in one or more expressions
 */
public class PCFx_atomic_or_static extends PCFx
{
    /**
     * Given node, returns integer
     */
    private static final int getInteger(Node enode) throws Exception
    {
        // Numbers are truncated toward zero. Other nodes map to -1 when true-equivalent, else 0.
        if (enode.isVNumber())
        {
            return (int) enode.getNumber();
        }
        return (int) (Node.isTrueEquivalent(enode) ? -1 : 0);
    }
    /**
     * pcfx_atomic_or_static(&int_value, expr)
     * pcfx_atomic_or_static(&int_value, expr1, ...)
     *                    |        
     *                    +-- initial value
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
        // The mask starts at 0. Once it becomes -1 every bit is set, so later operands are left
        // unevaluated. Example: operands 4 and 1 give 5.
        int n = 0;
        while ((n != -1) && (i < startAt.size()))
        {
            n |= getInteger(startAt.getSubNode_LazyValue(i++, 32));
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            // Example: value 8 with mask 5 becomes 13, after truncating the value to int.
            int nvalue = ((int) ovalue)|n;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        return null;
    }
}
