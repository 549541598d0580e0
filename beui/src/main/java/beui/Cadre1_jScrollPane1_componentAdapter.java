package beui;

import java.awt.event.ComponentEvent;

/**
 * Forwards scroll pane shown events to the frame when the third tab is displayed.
 */
class Cadre1_jScrollPane1_componentAdapter extends
    java.awt.event.ComponentAdapter {
  Cadre1 adaptee;

  Cadre1_jScrollPane1_componentAdapter(Cadre1 adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.jScrollPane1_componentShown(e);
  }
}
