/*
 * Forwards focus loss on the thickness field to NwO_Grilles.strokeSize_focusLost, which rounds and
 * rewrites the value.
 */
package evdalor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NwO_Grilles_strokeSize_focusAdapter extends FocusAdapter {
  private NwO_Grilles adaptee;
  NwO_Grilles_strokeSize_focusAdapter(NwO_Grilles adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.strokeSize_focusLost(e);
  }
}
