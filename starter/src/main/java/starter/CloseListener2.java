/*
 * Turns a request to close a DatabaseOptionsDialog window into a call to dismiss, which drops its
 * result and disposes it.
 */
package starter;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseListener2 extends WindowAdapter {
    private DatabaseOptionsDialog dialog;

    CloseListener2(DatabaseOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        dialog.dismiss();
    }
}
