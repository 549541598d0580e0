/*
 * Icon button whose action opens the importer help page through the static NatOSI.openUrl call.
 */
package starter;

final class ImporterHelpAction extends IconButton {
	ImporterHelpAction(String actionName, String tip, String pictName) {
		super(actionName, tip, pictName);
	}

	@Override
	public final void onAction() {
		new NatOSI();
		NatOSI.openUrl("http://wiki.app.example/doku.php?id=importer_evdalor11");
	}
}
