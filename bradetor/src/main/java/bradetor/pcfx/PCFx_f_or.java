/*
 * Computes the fuzzy OR of its arguments as their maximum, checking that each one it reads lies in
 * [0,1].
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

public class PCFx_f_or
   extends PCFx
{
 


private static final double getFuzzy( final Node enode)
  throws Exception
  {
    final double v = enode.getNumber();
    if ((v < 0.0) || (v > 1.0))
      throw new InterpreterException( StdErrors.Out_of_range);
    return v;
  } // getFuzzy

public Node eval( Node startAt)
  throws Exception
  {
    startAt.isGoodArgsLength( false, 3);
    int i = 1;
    // stops as soon as the maximum reaches 1
    double v = getFuzzy( startAt.getSubNode_LazyValue( i++, 32));
    // Once v reaches 1, the remaining arguments are never fetched or checked: the values 0.2, 1.0,
    // 5 give 1.0 with no error for 5.
    while ((v < 1.0) && (i < startAt.size()))
       v = Math.max( v, getFuzzy( startAt.getSubNode_LazyValue( i++, 32)));
    return new Node( v);
  } // eval



} // PCFx_f_or
