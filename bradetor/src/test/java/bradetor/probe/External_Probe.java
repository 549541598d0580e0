/*
 * Methods prefixed external_ are what scripts call as Probe.Probe.<name>. Each receives the whole
 * call node, with its arguments from index 1.
 */
package bradetor.probe;

import bradetor.Interpreter;
import bradetor.Node;
import bradetor.interpreter.FreezeTimeOut;

/** An External_ class of a registered package, as evdalor's External_Application is. */
public class External_Probe
{
  public Node external_twice( final Node startAt)
    throws Exception
    {
      startAt.isGoodArgsCnt( 2);
      return new Node( 2 * startAt.getSubNode( 1, 32).getNumber());
    }

  public Node external_text( final Node startAt)
    throws Exception
    {
      return startAt.getPairListFromArgs().getSubPair( "text", 64);
    }

  public Node external_wait( final Node startAt)
    throws Exception
    {
      // Time between freeze and unfreeze is not counted toward Interpreter.timeOut.
      final FreezeTimeOut ft = Interpreter.freezeTimeOut();
      Thread.sleep( (long)startAt.getSubNode( 1, 32).getNumber());
      Interpreter.unfreezeTimeOut( ft);
      return null;
    }
}
