/*
 * Re-filters the dialog's database name field on both key press and key release, so disallowed
 * characters are removed as soon as they appear.
 */
package starter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class NameKeyListener extends KeyAdapter {
    private DatabaseOptionsDialog dialog;

    NameKeyListener(DatabaseOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        dialog.filterName();
    }

    @Override
    public final void keyReleased(KeyEvent e) {
        dialog.filterName();
    }
}
