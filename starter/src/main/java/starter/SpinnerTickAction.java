/*
 * On each timer tick, advances the SpinnerPanel's current spoke, wrapping from spokeCount back to
 * 0, and repaints the panel.
 */
package starter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SpinnerTickAction extends AbstractAction {
	private SpinnerPanel panel = null;
	  
	SpinnerTickAction(SpinnerPanel panel) {
	  super();
		this.panel = panel;
	}
	  
  public final void actionPerformed(ActionEvent e) {
    // selfPanel is set in the SpinnerPanel constructor, so ticks are ignored until construction
    // has finished.
    if (panel.selfPanel != null) {
      panel.currentSpoke++;
      if (panel.currentSpoke >= panel.spokeCount) {
		  panel.currentSpoke = 0;
      }
      panel.selfPanel.repaint();
    }
  }
} // class SpinnerTickAction
