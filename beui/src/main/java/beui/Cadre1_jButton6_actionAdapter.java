package beui;

import java.awt.event.ActionEvent;

/**
 * Forwards clicks on the centre button to the frame.
 */
class Cadre1_jButton6_actionAdapter implements java.awt.event.ActionListener {
  Cadre1 adaptee;

  Cadre1_jButton6_actionAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton6_actionPerformed(e);
  }
}
