/*
 * Keeps a shared first-in first-out queue of tasks and posts them one at a time to the Swing event
 * thread, either right away through invokeNext or about two timer ticks later through
 * invokeDelayed.
 */
package evdalor.exthtml;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SPipelineInvoker4exthtml
{
    public static Vector pipeline = new Vector();

    public static void addInvoker(Runnable task)
    {

        synchronized(pipeline)
        {
            pipeline.addElement(task);
        }
    }

    public static void invokeNext()
    {
        Runnable task = null;

        synchronized(pipeline)
        {
            if(pipeline.size() > 0)
            {
                // Removing the head under the lock hands each task to one caller only; with an
                // empty queue nothing is posted.
                task = (Runnable)pipeline.remove(0);
            }
        }

        if(task != null)
        {
            SwingUtilities.invokeLater(task);
        }
    }

    public static int delayedActionCnt = 0;

    public static Action delayedAction = new AbstractAction()
    {
        public void actionPerformed(ActionEvent e)
        {
            // skip the first tick, then stop the timer and run the next queued task

            if(delayedActionCnt >= 1)
            {
                delayedTimer.stop();
                invokeNext();
            }

            delayedActionCnt ++;
        }
    };

    public static Timer delayedTimer = new Timer(100, delayedAction);

    /**
     * Called at time 0, the timer ticks near 100 ms and only counts, then near 200 ms it stops and
     * posts the next task.
     */
    public static void invokeDelayed()
    {
        delayedActionCnt = 0;
        delayedTimer.start();
    }
}
