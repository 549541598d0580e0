/*
 * Creates one DocumentListRenderer for each BeList request and fixes the row height at 56 pixels
 * through fixRendererHeight.
 */
package evdalor;

import beui.BeList;
import beui.BeListItemRenderer;
import beui.BeListItemRendererFactory;

public class DocumentListRendererFactory extends BeListItemRendererFactory {

	public DocumentListRendererFactory() {
		super();
		this.setItemHeight(56);
	}
	
	public BeListItemRenderer create(BeList master) {
		return fixRendererHeight(new DocumentListRenderer(master));
	}
}
