/*
 * Returns the fuzzy complement 1 - v of its single argument after checking that v lies in [0,1],
 * so 0.3 gives 0.7.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

public class PCFx_f_not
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
    startAt.isGoodArgsCnt( 2);
    // A value outside [0,1] raises Out_of_range from getFuzzy.
    return new Node( 1.0 - getFuzzy( startAt.getSubNode_LazyValue( 1, 32)));
  } // eval



} // PCFx_f_not
