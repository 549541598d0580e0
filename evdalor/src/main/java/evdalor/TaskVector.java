/*
 * Collects tasks and names locally; commit appends them all to TaskList's queue in the same order
 * and starts fresh lists, without starting the queue draining.
 */
package evdalor;

import java.util.Vector;

public
class TaskVector
{
  public
  TaskVector()
  {
  }

  public Vector pipeline = new Vector();
  public Vector pipeName = new Vector();

  public void addInvoker(Task task, String name) {
    pipeline.addElement(task);
    pipeName.addElement(name);
  }

  public void commit() {
    for (int i = 0; i < pipeline.size(); i++) {
     TaskList.addInvoker( (Task) pipeline.elementAt(i),
                         (String) pipeName.elementAt(i));
    }
    pipeline = new Vector();
    pipeName = new Vector();
  }
}
