/*
 * Forwards a click on the dialog's cancel button to DatabaseOptionsDialog.cancel, which drops its
 * result and closes it.
 */
package starter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
    private DatabaseOptionsDialog dialog;

    CancelListener(DatabaseOptionsDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.cancel();
    }
}
