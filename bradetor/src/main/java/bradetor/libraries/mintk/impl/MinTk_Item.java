/*
 * Declares an item with Titled_, OnAction_, OnFocus_, EnableDisable_, BgFgColor_ and Font_.
 * Compared with MinTk_Button it has no Resize_, Text_, ParentAppendable_, Movable_, Focus_ or
 * Align_.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.EnableDisable_;
import bradetor.libraries.mintk.impl.cap.Font_;
import bradetor.libraries.mintk.impl.cap.OnAction_;
import bradetor.libraries.mintk.impl.cap.OnFocus_;
import bradetor.libraries.mintk.impl.cap.Titled_;

public interface MinTk_Item extends MinTk_Component,Titled_,OnAction_,OnFocus_,EnableDisable_,BgFgColor_,Font_{

	public static final String COMPONENT="ITEM";
}
