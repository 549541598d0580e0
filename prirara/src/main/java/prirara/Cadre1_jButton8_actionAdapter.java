/*
 * Forwards every action event from the Cut button to jButton8_actionPerformed on the given Cadre1
 * frame.
 */
package prirara;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Cadre1_jButton8_actionAdapter implements ActionListener {
  Cadre1 adaptee;

  Cadre1_jButton8_actionAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton8_actionPerformed(e);
  }
}
