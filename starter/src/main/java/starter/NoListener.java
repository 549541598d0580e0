/*
 * Routes clicks on the Non button to MessageDialog.onNo, which clears confirmed and disposes the
 * dialog.
 */
package starter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoListener implements ActionListener {
  private MessageDialog adaptee;

  NoListener(MessageDialog adaptee) {
    this.adaptee= adaptee;
  }

  public final void actionPerformed(ActionEvent e) {
    adaptee.onNo();
  }

}
