/*
 * After a 3000 ms delay, stops the timer and runs application startup once:
 * MainApp.startingStackCreation, then TaskList.invokeNext. go() only arms the timer.
 */
package evdalor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Timer;

public class StartingStub {

  static boolean startingAction_runOnce=false;

  static boolean quitStartingActionPane=false;

  static Action startingActions=new AbstractAction() {
    public void actionPerformed(ActionEvent ev) {
      // A Swing Timer repeats by default, so this flag keeps a second tick from running startup
      // again.
      if (!startingAction_runOnce) {
        startingAction_runOnce=true;
        if (startingTimer!=null) startingTimer.stop();
        MainApp.startingStackCreation();
        TaskList.invokeNext();
      }
    }
  };

  static Timer startingTimer=new Timer(3000,startingActions);

  public static void go() {
    startingTimer.start();  
  }

}
