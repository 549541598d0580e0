/*
 * A list of StripPanel objects kept as an accordion: mutualExclusion acts only when the given
 * panel is extended, and then collapses every other member. checkAll resyncs every member's
 * sub-components.
 */
package evdalor;

import java.util.Vector;

public
class StripPanelMutualExclude
  extends Vector {

  public void mutualExclusion(StripPanel sp) {
    if (this.size() > 0) {
      boolean st = sp.isPane_extended();
      if (st) {
        for (int i = 0; i < this.size(); i++) {
          StripPanel tmp = (StripPanel) this.elementAt(i);
          if (tmp != sp)
            tmp.setStripVisible(false);
        }
      }
    }
  }

  public void checkAll() {
    for (int i = 0; i < this.size(); i++) {
  ( (StripPanel) this.elementAt(i)).checkVisible();
    }
  }
}
