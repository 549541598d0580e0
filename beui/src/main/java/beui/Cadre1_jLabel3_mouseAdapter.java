package beui;

import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jLabel3 to the frame.
 */
class Cadre1_jLabel3_mouseAdapter extends java.awt.event.MouseAdapter {
  Cadre1 adaptee;

  Cadre1_jLabel3_mouseAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jLabel3_mouseClicked(e);
  }
}
