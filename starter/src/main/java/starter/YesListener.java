/*
 * Routes clicks on the Oui button to MessageDialog.onYes, which sets confirmed and disposes the
 * dialog.
 */
package starter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class YesListener implements ActionListener {
  private MessageDialog adaptee;

  YesListener(MessageDialog adaptee) {
    this.adaptee = adaptee;
  }
  public final void actionPerformed(ActionEvent e) {
    adaptee.onYes();
  }

}
