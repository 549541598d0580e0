/*
 * Forwards every action event from the Paste button to jButton9_actionPerformed on the given
 * Cadre1 frame.
 */
package prirara;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Cadre1_jButton9_actionAdapter implements ActionListener {
  Cadre1 adaptee;

  Cadre1_jButton9_actionAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton9_actionPerformed(e);
  }
}
