/*
 * Icon button that passes its action to the owning StarterFrame's editDatabaseOptions, keeping
 * option editing inside the frame.
 */
package starter;

final class EditDatabaseOptionsAction extends IconButton {

    private StarterFrame owner;

    EditDatabaseOptionsAction(StarterFrame owner, 
        String name, 
        String icon, 
        String tooltip) {
        super(name, icon, tooltip);
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        this.owner.editDatabaseOptions();
    }
}
