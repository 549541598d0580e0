/*
 * Action whose only effect is to tell the owning StarterFrame's statusLabel to animate.
 */
package starter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction extends AbstractAction {
	private StarterFrame parent = null;

	CloseAction(StarterFrame backReference) {
		super();
		parent = backReference;
	}

	public final void actionPerformed(ActionEvent evt) {
		parent.statusLabel.animate();
	}
}
