/*
 * Holds one Runnable task, which is null when built without an argument.
 */
package evdalor.exthtml;

public class SInvocationNode4exthtml
{
    public Runnable task = null;

    public SInvocationNode4exthtml()
    {
    }

    public SInvocationNode4exthtml(Runnable t)
    {
        task = t;
    }
}
