package beui;

import java.awt.event.ComponentEvent;

/**
 * Forwards jLabel2 shown events to the frame when its tab is displayed.
 */
class Cadre1_jLabel2_componentAdapter extends java.awt.event.ComponentAdapter {
  Cadre1 adaptee;

  Cadre1_jLabel2_componentAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.jLabel2_componentShown(e);
  }
}
