/*
 * Forwards mouse enter and exit events to the ShinyButton it was built with, which then redraws
 * its hover state.
 */
package prirara;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ShinyButton_this_mouseAdapter extends MouseAdapter {
  ShinyButton adaptee;

  ShinyButton_this_mouseAdapter(ShinyButton adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.this_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.this_mouseExited(e);
  }
}
