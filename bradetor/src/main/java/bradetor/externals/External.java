/*
 * What external objects (the MinTk widgets) ask of the script that created them.
 */
package bradetor.externals;

import bradetor.Interpreter;
import bradetor.Node;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

public final class External
{
  /**
   * The name of the interpreter thread running now, or null outside a script.
   */
  public static String getCurrentInterpreterThreadName()
    {
      final Interpreter me = Interpreter.mySelf();
      return (me == null) ? null : me.getName();
    }

  /**
   * The variable name of the script running now, or null.
   */
  public static Node getVar( final String name)
    {
      return Interpreter.getVar( name);
    }

  /**
   * The object held by argument i of the call, which must be a c.
   */
  public static Object getArgExternalInstance( final Node call, final int i, final Class<?> c)
    throws Exception
    {
      final Object o = Interpreter.getObject( call.getSubNode( i, 512));
      if (!c.isInstance( o))
        throw new InterpreterException( StdErrors.extend( StdErrors.Argument_type_mismatch, "argument " + i + " must be a " + c.getSimpleName()));
      return o;
    }

  /**
   * Queues msg for the interpreter thread named client, if it still runs.
   */
  public static void sendMSG_ext2int( final String client, final Node msg)
    {
      Interpreter.post( client, msg);
    }
}
