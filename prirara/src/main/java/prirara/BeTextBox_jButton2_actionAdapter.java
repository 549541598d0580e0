/*
 * Forwards "Abandonner" clicks to BeTextBox.jButton2_actionPerformed, which sets validate to false
 * and disposes the dialog.
 */
package prirara;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BeTextBox_jButton2_actionAdapter
    implements ActionListener {
  BeTextBox adaptee;
  BeTextBox_jButton2_actionAdapter(BeTextBox adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
