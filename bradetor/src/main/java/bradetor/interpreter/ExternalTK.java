/*
 * Makes script values of Java objects.
 */
package bradetor.interpreter;

import bradetor.Interpreter;
import bradetor.Node;

public final class ExternalTK
{
  /**
   * An object value holding instance; className is what the script sees of it. The first argument
   * is not used.
   */
  public static Node createVObject_External( final Interpreter owner, final String className, final Object instance)
    {
      return Node.createObject( className, instance);
    }
}
