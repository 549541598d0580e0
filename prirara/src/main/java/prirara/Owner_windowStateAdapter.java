/*
 * Passes each window-state change it receives to owner_windowStateChanged on the BeTextBox given
 * at construction; the frame passed in is only stored.
 */
package prirara;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

class Owner_windowStateAdapter implements WindowStateListener {
  Frame adaptee;
  BeTextBox beTextBox;

  Owner_windowStateAdapter(Frame adaptee,BeTextBox beTextBox) {
    this.adaptee=adaptee;
    this.beTextBox=beTextBox;
  }

  public void windowStateChanged(WindowEvent e) {
    beTextBox.owner_windowStateChanged(e);
  }

}
