/*
 * Calls the StarterFrame's showSelectedInfo on every list selection event, including adjusting
 * ones, ignoring the event's details.
 */
package starter;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionForwarder implements ListSelectionListener {
  private StarterFrame window = null;
	
	SelectionForwarder(StarterFrame window) {
		super();
		this.window = window;
	}

	public final void valueChanged(ListSelectionEvent event) {
	  window.showSelectedInfo();
	}
} // class SelectionForwarder
