/*
 * Replaces the number held by the first argument with its bitwise and against all later arguments,
 * and returns the value it held before. The operands are folded once into a single mask. A
 * compare-and-swap retry loop then applies that mask until no concurrent write gets in between the
 * read and the swap.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_and PCF Extension
 * Perform atomic fetch and bitwise "and" of two integers in one or more expressions
 */
public class PCFx_atomic_fetch_and_and_static extends PCFx
{
    /**
     * Given node, returns integer
     */
    private static final int getInteger(Node enode) throws Exception
    {
        // Numbers are truncated toward zero to int. Any other node becomes -1 (all bits set) when
        // true-equivalent and 0 otherwise, so booleans act as full or empty masks.
        if (enode.isVNumber())
        {
            return (int) enode.getNumber();
        }
        return (int) (Node.isTrueEquivalent(enode) ? -1 : 0);
    }
    /**
     * pcfx_atomic_fetch_and_and_static(&int_value, expr)
     * pcfx_atomic_fetch_and_and_static(&int_value, expr1, ...)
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
        // The mask starts at -1, the identity for and. Once it reaches 0 no operand can change it,
        // so the remaining operands are not evaluated. Example: operands 12 and 10 give -1&12=12,
        // then 12&10=8.
        int n = -1;
        while ((n != 0) && (i < startAt.size()))
        {
            n &= getInteger(startAt.getSubNode_LazyValue(i++, 32));
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            // If the swap returns something other than ovalue, another writer changed the content
            // first. That returned value becomes the next expected value, and the result is
            // recomputed from it.
            int nvalue = ((int) ovalue)&n;
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // On exit ovalue is the content the successful swap replaced.
        return new Node(ovalue);
    }
}
