/*
 * Forwards typed, pressed and released key events to the matching this_key methods of the
 * BeTextComponent it was built with.
 */
package prirara;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PriraRa_this_keyAdapter extends KeyAdapter {
  BeTextComponent adaptee;

  PriraRa_this_keyAdapter(BeTextComponent adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.this_keyTyped(e);
  }
  public void keyPressed(KeyEvent e) {
    adaptee.this_keyPressed(e);
  }
  public void keyReleased(KeyEvent e) {
    adaptee.this_keyReleased(e);
  }
}
