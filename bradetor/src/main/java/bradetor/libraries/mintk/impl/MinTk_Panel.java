/*
 * Declares a panel as a MinTk_AbstractPanel that adds Resize_, Movable_ and BgFgColor_.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.Movable_;
import bradetor.libraries.mintk.impl.cap.Resize_;

public interface MinTk_Panel extends MinTk_AbstractPanel,Resize_,Movable_,BgFgColor_{

	public static final String COMPONENT="PANEL";
	
	
	
}
