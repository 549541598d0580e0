package starter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button's action events to its onAction.
 */
final class IconButtonListener implements ActionListener {
	private IconButton button = null;

	IconButtonListener(IconButton button) {
		super();
		this.button = button;
	}

	public final void actionPerformed(ActionEvent ev) {
		button.onAction();
	}
}
