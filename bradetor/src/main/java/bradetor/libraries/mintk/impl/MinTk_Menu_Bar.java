/*
 * Declares a menu bar as a collector with only BgFgColor_ and Font_ on top of MinTk_Component.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.Collector_;
import bradetor.libraries.mintk.impl.cap.Font_;

public interface MinTk_Menu_Bar extends MinTk_Component, Collector_,BgFgColor_,Font_{

	public static final String COMPONENT="MENU-BAR";
}
