package starter;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Runs the frame's screen resolution check once, when the window first opens.
 */
final class WindowOpenHandler extends WindowAdapter {
	private StarterFrame window = null;
	
	WindowOpenHandler(StarterFrame window) {
		super();
		this.window = window;
	}
	
    @Override
    public final void windowOpened(WindowEvent evt) {
        // call the window check function
        window.checkScreenResolution();
    }
//  This WindowListener overrides the windowOpened() method
} // WindowOpenHandler
