/*
 * Once the splash window it is registered on opens, calls SplashWindow.setInvocationMode, which
 * sets a system property during startup.
 */
package starter;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SplashOpenListener extends WindowAdapter {
    private SplashWindow splash;

    SplashOpenListener(SplashWindow splash) {
        this.splash = splash;
    }

    @Override
    public final void windowOpened(WindowEvent e) {
        SplashWindow.setInvocationMode();
    }
}
