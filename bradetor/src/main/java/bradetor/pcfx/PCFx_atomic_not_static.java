/*
 * Replaces the number held by the single argument with its bitwise complement and produces no
 * result value. A local helper converts the content to an int, and a compare-and-swap retry loop
 * writes the complement.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_not PCF Extension
 * Perform atomic "not" of an integer
 */
public class PCFx_atomic_not_static extends PCFx
{
    /**
     * Given node, returns integer
     */
    private static final int getInteger(Node enode) throws Exception
    {
        // Numbers are truncated to int. Non-numbers become -1 when true-equivalent, else 0.
        if (enode.isVNumber())
        {
            return (int) enode.getNumber();
        }
        return (int) (Node.isTrueEquivalent(enode) ? -1 : 0);
    }
    /**
     * pcfx_atomic_not_static(&int_value)
     *                    |        
     *                    +-- value to not
     */
    @Override
    public Node eval(Node startAt) throws Exception
    {
        startAt.isGoodArgsLength(true, 2);
        Node xnode = startAt.getSubNode(1, 32);
        if (xnode.isFinalNode())
        {
            throw new InterpreterException(StdErrors.Illegal_access_to_final_value);
        }
        boolean loops = true;
        double ovalue = xnode.getNumber();
        while (loops)
        {
            // The complement is taken of the content as converted by getInteger. Example: 5 gives
            // -6, and -1 gives 0.
            double nvalue = ~getInteger(new Node(ovalue));
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            // The loop ends once the swap finds the content it expected.
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        return null;
    }
}
