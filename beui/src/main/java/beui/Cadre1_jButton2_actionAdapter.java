package beui;

import java.awt.event.ActionEvent;

/**
 * Forwards Show 2 button clicks to the frame.
 */
class Cadre1_jButton2_actionAdapter implements java.awt.event.ActionListener {
  Cadre1 adaptee;

  Cadre1_jButton2_actionAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
