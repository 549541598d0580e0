/*
 * Forwards every action event from the Copy button to jButton7_actionPerformed on the given Cadre1
 * frame.
 */
package prirara;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Cadre1_jButton7_actionAdapter implements ActionListener {
  Cadre1 adaptee;

  Cadre1_jButton7_actionAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton7_actionPerformed(e);
  }
}
