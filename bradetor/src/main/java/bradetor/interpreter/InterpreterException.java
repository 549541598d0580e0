/*
 * A script error; its message is one of the StdErrors texts, possibly extended.
 */
package bradetor.interpreter;

public class InterpreterException
  extends Exception
{
  public InterpreterException( final String err)
    {
      super( err);
    }
}
