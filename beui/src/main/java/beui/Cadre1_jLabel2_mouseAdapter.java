package beui;

import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jLabel2 to the frame.
 */
class Cadre1_jLabel2_mouseAdapter extends java.awt.event.MouseAdapter {
  Cadre1 adaptee;

  Cadre1_jLabel2_mouseAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jLabel2_mouseClicked(e);
  }
}
