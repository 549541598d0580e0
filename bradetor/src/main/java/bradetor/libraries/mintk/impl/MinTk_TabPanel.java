package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.Collector_;
import bradetor.libraries.mintk.impl.cap.Movable_;
import bradetor.libraries.mintk.impl.cap.ParentAppendable_;
import bradetor.libraries.mintk.impl.cap.Resize_;
import bradetor.libraries.mintk.impl.cap.Tab_;
import bradetor.libraries.mintk.impl.cap.Titled_;

/**
 * Declares a tab panel with the same capability set as MinTk_ScrollPanel, using Tab_ in place of
 * Scroll_. It is likewise not a MinTk_AbstractPanel.
 */
public interface MinTk_TabPanel  extends MinTk_Component,Collector_,ParentAppendable_,
Resize_,Movable_,BgFgColor_,Titled_,Tab_{
	public static final String COMPONENT="TAB-PANEL";
}
