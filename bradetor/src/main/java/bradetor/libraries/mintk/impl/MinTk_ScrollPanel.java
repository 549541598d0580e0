/*
 * Declares a scroll panel with every member of MinTk_AbstractPanel plus Resize_, Movable_,
 * BgFgColor_ and Scroll_. It does not extend MinTk_AbstractPanel, so instanceof checks on that
 * type do not match it.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.Collector_;
import bradetor.libraries.mintk.impl.cap.Movable_;
import bradetor.libraries.mintk.impl.cap.ParentAppendable_;
import bradetor.libraries.mintk.impl.cap.Resize_;
import bradetor.libraries.mintk.impl.cap.Scroll_;
import bradetor.libraries.mintk.impl.cap.Titled_;

public interface MinTk_ScrollPanel extends MinTk_Component,Collector_,ParentAppendable_,Resize_,Movable_,BgFgColor_,Titled_,Scroll_{

	public static final String COMPONENT="SCROLL-PANEL";
}
