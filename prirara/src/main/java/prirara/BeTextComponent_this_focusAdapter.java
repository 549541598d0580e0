/*
 * Forwards focus-gained events to BeTextComponent.this_focusGained, which calls the
 * paneFocusGained hook.
 */
package prirara;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BeTextComponent_this_focusAdapter extends FocusAdapter {
  BeTextComponent adaptee;

  BeTextComponent_this_focusAdapter(BeTextComponent adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.this_focusGained(e);
  }
}
