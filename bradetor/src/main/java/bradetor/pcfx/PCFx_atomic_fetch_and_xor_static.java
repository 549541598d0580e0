/*
 * Replaces the number held by the first argument with its bitwise xor against all later arguments,
 * and returns the value it held before. A local helper converts operands to ints, and another
 * computes xor from or, and and not. The operands are folded into one mask, which a
 * compare-and-swap retry loop then applies.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_xor PCF Extension
 * Perform atomic fetch and bitwise xor of integers in one or more expressions
 */
public class PCFx_atomic_fetch_and_xor_static extends PCFx
{
    /**
     * Given node, returns integer
     */
    private static final int getInteger(Node enode) throws Exception
    {
        // Numbers are truncated toward zero. Other nodes become -1 when true-equivalent, else 0.
        if (enode.isVNumber())
        {
            return (int) enode.getNumber();
        }
        return (int) (Node.isTrueEquivalent(enode) ? -1 : 0);
    }
    /**
     * Return bitwise xor of y and z;
     * uses y xor z = (y or z) and not (y and z) as the definition
     * of xor between y and z
     */
    private static final int xor(int y, int z)
    {
        // Example: y=6, z=3 gives or 7 and and 2. 7&~2 = 5, which equals 6^3.
        return (y|z)&(~(y&z));
    }
    /**
     * pcfx_atomic_fetch_and_xor_static(&int_value, expr)
     * pcfx_atomic_fetch_and_xor_static(&int_value, expr1, ...)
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
        // The mask starts at 0, the identity for xor. Every operand is evaluated because any later
        // one can still flip bits. Example: operands 6 and 3 give mask 5.
        int n = 0;
        while (i < startAt.size())
        {
            Node ynode = startAt.getSubNode(i++, 32);
            int z = getInteger(ynode);
            n = xor(n, z);
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            // The current value is truncated to int and xored with the mask. Example: 12 with mask
            // 5 becomes 9, and 12 is returned.
            int nvalue = xor((int) ovalue, n);
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        return new Node(ovalue);
    }
}
