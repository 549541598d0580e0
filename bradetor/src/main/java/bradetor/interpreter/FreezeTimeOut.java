/*
 * Token returned by Interpreter.freezeTimeOut: the time spent until Interpreter.unfreezeTimeOut is
 * not counted against the script's time-out.
 */
package bradetor.interpreter;

import bradetor.Interpreter;

public final class FreezeTimeOut
{
  public final Interpreter interpreter;
  public final long since = System.currentTimeMillis();

  public FreezeTimeOut( final Interpreter interpreter)
    {
      this.interpreter = interpreter;
    }
}
