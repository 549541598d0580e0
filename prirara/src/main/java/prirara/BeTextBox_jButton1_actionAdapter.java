/*
 * Forwards "Appliquer" clicks to BeTextBox.jButton1_actionPerformed, which sets validate to true
 * and disposes the dialog.
 */
package prirara;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BeTextBox_jButton1_actionAdapter
    implements ActionListener {
  BeTextBox adaptee;
  BeTextBox_jButton1_actionAdapter(BeTextBox adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
