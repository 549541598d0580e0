/*
 * Dispatches on the EVDALOR.COMMUNICATION.EXPR system property, which defaults to "NONE".
 * "INVOCATION" hides the starter frame if it is visible and launches the current database.
 * "CLOSED" stops the frame's clock timer and starts post-processing. Any other value does nothing.
 */
package starter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CommunicationAction extends AbstractAction {
	private StarterFrame parent = null;

	CommunicationAction(StarterFrame backReference) {
		super();
		parent = backReference;
	}

	public final void actionPerformed(ActionEvent evt) {
		String sig = System.getProperty("EVDALOR.COMMUNICATION.EXPR", "NONE");

		if (sig.compareTo("INVOCATION") == 0) {
			if (Starter.parentFrame.isVisible() == true) {
				Starter.parentFrame.setVisible(false);
			}
			Starter.invokeApplication(StarterFrame.currentDatabase);
		} else {
			if (sig.compareTo("CLOSED") == 0) {
				parent.clockTimer.stop();
				
				new PostProcessingThread().start();
			}
		}
	}
}
