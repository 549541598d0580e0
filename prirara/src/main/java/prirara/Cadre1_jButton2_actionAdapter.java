/*
 * Forwards every action event from the Italic button to jButton2_actionPerformed on the given
 * Cadre1 frame.
 */
package prirara;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Cadre1_jButton2_actionAdapter implements ActionListener {
  Cadre1 adaptee;

  Cadre1_jButton2_actionAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
