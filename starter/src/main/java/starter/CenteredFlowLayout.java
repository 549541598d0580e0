package starter;

import java.awt.FlowLayout;

/**
 * Flow layout centring each row; in the 200 pixel tool bar every 190 pixel button takes a row.
 */
final class CenteredFlowLayout extends FlowLayout {
	CenteredFlowLayout() {
		super(FlowLayout.CENTER);
	}
}
