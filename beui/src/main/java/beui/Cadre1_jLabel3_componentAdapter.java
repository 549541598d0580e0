package beui;

import java.awt.event.ComponentEvent;

/**
 * Forwards jLabel3 shown events to the frame when its tab is displayed.
 */
class Cadre1_jLabel3_componentAdapter extends java.awt.event.ComponentAdapter {
  Cadre1 adaptee;

  Cadre1_jLabel3_componentAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.jLabel3_componentShown(e);
  }
}
