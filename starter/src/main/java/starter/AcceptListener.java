/*
 * Forwards every action event from the button it is attached to into LicenceDialog.onAccept, which
 * asks for a second confirmation.
 */
package starter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcceptListener implements ActionListener {
  private LicenceDialog adaptee;

  AcceptListener(LicenceDialog adaptee) {
    this.adaptee = adaptee;
  }

  public final void actionPerformed(ActionEvent e) {
    adaptee.onAccept();
  }

}
