/*
 * Routes clicks on the Refuser button to LicenceDialog.onRefuse, which clears accepted and
 * disposes the dialog.
 */
package starter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefuseListener implements ActionListener {
  private LicenceDialog adaptee;

  RefuseListener(LicenceDialog adaptee) {
    this.adaptee = adaptee;
  }

  public final void actionPerformed(ActionEvent e) {
    adaptee.onRefuse();
  }

}
