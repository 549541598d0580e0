/*
 * Icon button that opens the starter help page through the static NatOSI.openUrl call.
 */
package starter;

final class HelpAction extends IconButton {
	HelpAction(String actionName, String tip, String pictName) {
		super(actionName, tip, pictName);
	}

	@Override
	public final void onAction() {
		new NatOSI();
		NatOSI.openUrl("http://wiki.app.example/doku.php?id=starter");
	}
}
