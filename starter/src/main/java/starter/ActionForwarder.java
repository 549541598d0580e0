/*
 * Routes every action event it receives to the StarterFrame's openWebsite method; the event's
 * contents are ignored.
 */
package starter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener {
	private StarterFrame window = null;
	
	ActionForwarder(StarterFrame window) {
		super();
		this.window = window;
	}

    public final void actionPerformed(ActionEvent ev) {
        window.openWebsite();
    }
} // class ActionForwarder
