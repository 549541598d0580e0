/*
 * Routes the window-closing event of a MessageDialog to onClose, so closing the window through its
 * frame counts as a refusal.
 */
package starter;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseListener extends WindowAdapter {
  private MessageDialog adaptee;

  CloseListener(MessageDialog adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    adaptee.onClose();
  }

}
