/*
 * On each one-second tick, hides the splash once the EVDALOR.COMMUNICATION.EXPR property equals
 * "STARTED", or after enough ticks to time out. A tickCount of -1 marks the splash as finished.
 */
package starter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SplashTickAction extends AbstractAction {
	private SplashThread splash = null;
	  
	SplashTickAction(SplashThread splash) {
	  super();
		this.splash = splash;
	}
	  
  public final void actionPerformed(ActionEvent e) {
    if (splash.tickCount < 0) return;
    // The default "INVOCATION" keeps the splash up until something sets the property to "STARTED".
    String expr = System.getProperty("EVDALOR.COMMUNICATION.EXPR", "INVOCATION");
    System.out.println("[Splash-Thread] Cnt="+splash.tickCount); 
    if ("STARTED".compareTo(expr) == 0) {
      if (splash.splashWindow != null) {
    	  splash.splashWindow.setVisible(false);
        splash.splashWindow=null;
        splash.timer.stop();
        splash.tickCount = -1;
        return;
      }
    }
    // IF "STARTED" this timer can be already off
    if (splash.tickCount < 0)
      return;
    ++splash.tickCount;
		// Timeout example: ticks 1 to 15 keep the splash; the sixteenth tick, about sixteen
		// seconds in, hides it.
		if (splash.tickCount > 15) {
		  // timeout: hide the splash window anyway
		  if (splash.splashWindow != null) {
        splash.splashWindow.setVisible(false);
        splash.splashWindow=null;
        splash.timer.stop();
		  }
		  splash.tickCount = -1;
		}
  }
} // class SplashTickAction
