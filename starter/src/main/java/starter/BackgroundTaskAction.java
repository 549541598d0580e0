/*
 * Icon button whose onAction forwards the press to the owning StarterFrame's startBackgroundTask,
 * so the frame does the actual work.
 */
package starter;

final class BackgroundTaskAction extends IconButton {
    
    private StarterFrame owner;
    
    BackgroundTaskAction(StarterFrame owner, 
        String name, 
        String icon, 
        String tooltip) {
        super(name, icon, tooltip);
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        this.owner.startBackgroundTask();
    }
}
