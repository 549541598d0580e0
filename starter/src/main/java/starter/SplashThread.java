/*
 * Centers a SplashWindow on the screen, shows it, and starts a one-second Swing timer whose
 * SplashTickAction hides the window later.
 */
package starter;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.Action;
import javax.swing.Timer;

final class SplashThread extends Thread {
	/**
	 * Field initializers run at construction, so the splash window and timer are created on the
	 * constructing thread, not inside run.
	 */
	private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	SplashWindow splashWindow = new SplashWindow();
	private Dimension splashSize = splashWindow.getSize();
	int tickCount = 0;
	private Action tickAction = new SplashTickAction(this);
	public Timer timer = new Timer(1000, tickAction);
	  
    @Override
    public final void run() {
      // Only the copy used for centering is clamped; the window's own size is unchanged.
      if (splashSize.height > screenSize.height) {
        splashSize.height = screenSize.height;
      }
      if (splashSize.width > screenSize.width) {
        splashSize.width = screenSize.width;
      }
      splashWindow.setLocation((screenSize.width - splashSize.width) / 2, (screenSize.height - splashSize.height) / 2);
      // start in motion display 
      splashWindow.setVisible(true);
      tickCount = 0;
      timer.start();
    }
} // class SplashThread
