/*
 * Declares a menu as a titled collector with EnableDisable_, BgFgColor_ and Font_, but no Resize_,
 * Movable_ or ParentAppendable_.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.Collector_;
import bradetor.libraries.mintk.impl.cap.EnableDisable_;
import bradetor.libraries.mintk.impl.cap.Font_;
import bradetor.libraries.mintk.impl.cap.Titled_;

public interface MinTk_Menu extends MinTk_Component,Titled_,Collector_,EnableDisable_,BgFgColor_,Font_{
	public static final String COMPONENT="MENU";
}
