package starter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the list to the frame's click handler.
 */
final class MouseClickHandler extends MouseAdapter {
	private StarterFrame window = null;
	
	MouseClickHandler(StarterFrame window) {
		super();
		this.window = window;
	}
	
    @Override
    public final void mouseClicked(MouseEvent e) {
        window.onListMouseClicked(e);
    }
} // class MouseClickHandler
