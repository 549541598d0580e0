package starter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shades the button while the mouse is over it.
 */
final class HoverListener extends MouseAdapter {
	private IconButton button = null;

	HoverListener(IconButton button) {
		super();
		this.button = button;
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		button.highlight();
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		button.unhighlight();
	}
}
