/*
 * A static, name-tagged queue of Task objects run on the Swing event thread. addInvoker appends,
 * replaceInvoker overwrites the first entry with the same name, and invokeNext starts a thread
 * that drains the queue in order. That thread waits for blocking tasks and stops after a delayed
 * one. A delayed task starts the Swing timer, which pauses draining until its second tick calls
 * invokeNext again.
 */
package evdalor;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public
class TaskList
{


  public static
  void addInvoker(
      Runnable task,
      String name
      )
  {
    // pipeline and pipeName are parallel lists, both changed under the pipeline lock, so their
    // indexes stay aligned.
    synchronized (pipeline) {

      pipeline.addElement(task);
      pipeName.addElement(name);
    }
  }

  public static
  void replaceInvoker(
      Runnable task,
      String name
      )
  {
    synchronized (pipeline) {
      for (int i = 0; i < pipeName.size(); i++) {
        String n2 = (String) pipeName.elementAt(i);
        if (name.equals(n2)) {
          pipeline.setElementAt(task, i);
          return;
        }
      }
      // si on est la le nom n'a pas été trouve:
      pipeline.addElement(task);
      pipeName.addElement(name);
    }
  }

  public static
   void invokeNext()
   {
     Thread t = new Thread(){
       public void run(){
         Task runnable = null;
         Task task = null;
         // drainLock lets only one drain loop run at a time; a second thread waits, then takes
         // whatever the first left.
         synchronized (drainLock) {
           for (;;) {
             String name;
             synchronized (pipeline) {
               // A running delay timer pauses the queue; the timer resumes it later.
               if (pipeline.size() == 0 || delayedTimer.isRunning()) {
                 break;
               }
               // Elements are cast to Task, so anything queued through the Runnable-typed methods
               // must be a Task.
               runnable = (Task) pipeline.remove(0);
               name = (String) pipeName.remove(0);
             }
               if (name.length() > 0) {
                 System.out.println("TaskStack: starting Invoker " + name);
               }

               if (runnable == null) {
                 continue;
               }

               try {
                 if (runnable.isBlocking()) {
                   // Blocking tasks finish before the next one starts. The queue lock is not held
                   // meanwhile, so a task may queue work.
                   SwingUtilities.invokeAndWait(runnable);
                 }
                 else {
                   SwingUtilities.invokeLater(runnable);
                 }
               }catch(Exception ex) {
                 ex.printStackTrace();
               }

               // The timer starts once the task has been dispatched, which for a non-blocking task
               // may be before it runs; the loop then ends and the timer decides when the rest
               // runs.
               if (runnable.isDelayed()) {
                 TaskList.invokeDelayed(
                     runnable.getDelayed());
                 break;
               }
           }
         }

       }
     };
     t.start();
   }

  public static
      void invoke(Runnable task)
      {
        addInvoker(task,"");
        invokeNext();
      }


  public static int delayedActionCnt = 0;
  public static Action delayedAction = new AbstractAction()
  {

    public void actionPerformed(ActionEvent e)
    {
      // The first tick comes at once because the initial delay is 0; only the second tick, one
      // full delay later, stops the timer and resumes the queue. For example, invokeDelayed(200)
      // resumes draining about 200 ms after the call.
      if (delayedActionCnt >= (1))
      {
        delayedTimer.stop();
        invokeNext();
      }
      delayedActionCnt++;
    }
  };

  public static Timer delayedTimer = new Timer(50, delayedAction);

  public static void invokeDelayed() {
    invokeDelayed(50);
  }

  public static void invokeDelayed(int delay) {
    int mydelay = delay;
    // Delays under 50 ms are raised to 50.
    if (mydelay < 50) {
      mydelay = 50;
    }
    delayedTimer.setInitialDelay(0);
    delayedTimer.setDelay(mydelay);
    delayedActionCnt = 0;
    delayedTimer.start();
  }


  public static Vector pipeline = new Vector();
  public static Vector pipeName = new Vector();
  private static final Object drainLock = new Object();
  public static Task onAfterTask = null;
}
