/*
 * Builds a string by repeating the string at position 2 the number of times given at position 1.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

public class PCFx_filling_string
  extends PCFx
{


   public Node eval( final Node startAt)
      throws Exception
      {
        startAt.isGoodArgsCnt( 3);
        final String str = startAt.getSubNode( 2, 2097216).getString();
        // The cast truncates the count toward zero. A count of zero yields an empty string, and a
        // negative count is refused. Example: 3 and "ab" give "ababab".
        final int cnt = (int)startAt.getSubNode( 1, 32).getNumber();
        if (cnt < 0)
          throw new InterpreterException( StdErrors.extend( StdErrors.Out_of_range, "" + cnt));
        final StringBuffer sb = new StringBuffer();
        for ( int i = 0; i < cnt; ++i)
          sb.append( str);
        return new Node( sb.toString());
      } // eval



} // PCFx_filling_string
