/*
 * Icon button that hands its action to the owning StarterFrame's createDatabase; the frame
 * reference is fixed at construction.
 */
package starter;

final class CreateDatabaseAction extends IconButton {

    private StarterFrame owner;

    CreateDatabaseAction(StarterFrame owner, 
        String name, 
        String icon, 
        String tooltip) {
        super(name, icon, tooltip);
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        this.owner.createDatabase();
    }
}
