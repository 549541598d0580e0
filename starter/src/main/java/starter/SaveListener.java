/*
 * Sends a click on the dialog's save button to DatabaseOptionsDialog.save, which copies the fields
 * into its config and closes it.
 */
package starter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveListener implements ActionListener {
    private DatabaseOptionsDialog dialog;

    SaveListener(DatabaseOptionsDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.save();
    }
}
