/*
 * Icon button that hands its action to promptRestore on the StarterFrame passed in at
 * construction.
 */
package starter;

final class MainAction extends IconButton {
	private StarterFrame parent = null;

	MainAction(StarterFrame backReference, String actionName, String tip, String pictName) {
		super(actionName, tip, pictName);
		parent = backReference;
	}

	@Override
	public final void onAction() {
		parent.promptRestore();
	}
}
