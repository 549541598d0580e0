/*
 * Runnable that StartupAction posts through EventQueue.invokeLater; each run starts a new
 * SplashThread.
 */
package starter;

final class DeferredLauncher implements Runnable {

    private StartupAction startup;

    DeferredLauncher(StartupAction startup) {
        this.startup = startup;
    }

    @Override
    public final void run() {
        StarterFrame frame = this.startup.owner;
        new SplashThread().start();
    }
}
