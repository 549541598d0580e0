/*
 * Runs DatabaseOptionsDialog.chooseSyncFile each time the synchronisation checkbox fires an
 * action, whether it was just checked or unchecked.
 */
package starter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncListener implements ActionListener {
    private DatabaseOptionsDialog dialog;

    SyncListener(DatabaseOptionsDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.chooseSyncFile();
    }
}
