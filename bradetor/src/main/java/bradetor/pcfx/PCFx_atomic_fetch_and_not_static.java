/*
 * Replaces the number held by the single argument with its bitwise complement and returns the
 * value held before. A local helper converts the node's content to an int, and a compare-and-swap
 * retry loop writes the complement.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

/**
 * Atomic_fetch_and_not PCF Extension
 * Perform atomic fetch and "not" of an integer
 */
public class PCFx_atomic_fetch_and_not_static extends PCFx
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
     * pcfx_atomic_fetch_and_not_static(&int_value)
     *                    |        
     *                    +-- value to not
     *                    
     * @return the former contents of int_value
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
            // ~5 = -6, and 0 gives -1.
            double nvalue = ~getInteger(new Node(ovalue));
            double foundvalue = xnode.compareAndSwap_number(ovalue, nvalue);
            loops = (foundvalue != ovalue);
            ovalue = foundvalue;
        }
        // The returned node carries the content the successful swap replaced.
        return new Node(ovalue);
    }
}
