/*
 * Evaluates a fuzzy membership value from one of two argument shapes. With six elements, a degree
 * x in [0,1] is mapped onto the range from s to e: directly for the increasing keyword, reversed
 * for the decreasing one. With four elements, the same keywords map x onto the range from 0 to the
 * bound, and with the by keyword a function fx is applied to x and must return a number. The first
 * switch parses the arguments and picks a mode, and the second switch computes the result from x,
 * s, e, fx and nx.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.PCoder;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

public class PCFx_f_member_of
   extends PCFx
{
 

/**
 * Codes for the computation eval performs; eval starts from MODE_RAMP_UP.
 */
private final static int MODE_RAMP_UP      = 0;
private final static int MODE_RAMP_DOWN    = 1;
private final static int MODE_SQUARE_UP    = 2;
private final static int MODE_SQUARE_DOWN  = 3;
private final static int MODE_FX           = 4;

/**
 * Reads a number and rejects it with Out_of_range unless it lies in [0,1]; both bounds are
 * accepted.
 */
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
    startAt.isGoodArgsCnt( 4, 6);
    Node fx  = null;
    Node nx  = null;
    // Ramp up is the default; the six-element case overwrites it from the keyword at position 4.
    int mode = MODE_RAMP_UP;
    double x , s, e;
    switch (startAt.size())
      {
      // x for s increasing to|decreasing to e
      case 6:
        x = getFuzzy( startAt.getSubNode( 1, 32));
        startAt.requirePCode( 2, PCoder.PC_FOR);
        s = startAt.getSubNode( 3, 32).getNumber();
        final Node pcode = startAt.getSubNode( 4, 2);

        e = startAt.getSubNode( 5, 32).getNumber();

        if (pcode.isPCode( PCoder.PC_INCREASING_TO))
          mode = MODE_RAMP_UP;
        else if (pcode.isPCode( PCoder.PC_DECREASING_TO))
          mode = MODE_RAMP_DOWN;
        else
          throw new InterpreterException( StdErrors.extend( StdErrors.Syntax_error, PCoder. getKey( PCoder.PC_INCREASING_TO) + " or " + PCoder. getKey( PCoder.PC_DECREASING_TO) + " expected"));
        break;
      // x increasing to|decreasing to b
      // x by fx
      case 4:
        Node pcodea = startAt.getSubNode( 2, 2);
        if (pcodea.isPCode( PCoder.PC_INCREASING_TO) || pcodea.isPCode( PCoder.PC_DECREASING_TO))
          { // x increasing to|decreasing to b: the range runs from 0 to b
            x = getFuzzy( startAt.getSubNode( 1, 32));
            s = 0.0;
            e = startAt.getSubNode( 3, 32).getNumber();
            mode = pcodea.isPCode( PCoder.PC_INCREASING_TO) ? MODE_RAMP_UP : MODE_RAMP_DOWN;
          }
        else
        if (pcodea.isPCode( PCoder.PC_BY))
          { // x by fx
            // x is range-checked and wrapped in nx so it can be appended as the argument of the
            // call built below; s and e are zeroed only so that they are assigned on every path.
            x  = getFuzzy( startAt.getSubNode( 1, 32));
            nx = new Node( x);
            s = e = 0.0;
            fx = startAt.getSubNode( 3, 2048);
            mode = MODE_FX;
          } // x by fx
        else
          throw new InterpreterException( StdErrors.extend( StdErrors.Syntax_error, PCoder. getKey( PCoder.PC_INCREASING_TO) + ", " + PCoder. getKey( PCoder.PC_DECREASING_TO) + " or " + PCoder. getKey( PCoder.PC_BY) + " expected"));
        break;
      default:
        throw new InterpreterException(StdErrors.Internal_error);
      } // switch

      switch (mode)
        {
        case MODE_RAMP_UP:
          // A zero-width range, where s equals e, is refused. Example: x = 0.25, s = 10, e = 20
          // gives 10 + 0.25 * 10 = 12.5, and s = 20, e = 10 gives 20 - 0.25 * 10 = 17.5.
          if (s < e)
            return new Node( s + (x * (e - s)));
          else
          if (e < s)
            return new Node( s - (x * (s - e)));
          throw new InterpreterException( StdErrors.Division_by_zero);
        case MODE_RAMP_DOWN:
          // Uses 1 - x so the result runs from e back toward s: x = 0.25, s = 10, e = 20 gives 10
          // + 0.75 * 10 = 17.5.
          if (s < e)
            return new Node( s + ((1.0 - x) * (e - s)));
          else
          if (e < s)
            return new Node( s - ((1.0 - x) * (s - e)));
          throw new InterpreterException( StdErrors.Division_by_zero);

        case MODE_FX:
          // Builds the expression (fx x), runs it, and accepts only a numeric result.
          Node ny = Node.createExpr().append( fx).append( nx).exec( false);
          if (ny.getQType() != 32)
            throw new InterpreterException( StdErrors.extend( StdErrors.Argument_type_mismatch, "The function result must be a number."));
          return ny;

        default:
          throw new InterpreterException( StdErrors.Internal_error);
        } // switch

  } // eval



} // PCFx_f_member_of
