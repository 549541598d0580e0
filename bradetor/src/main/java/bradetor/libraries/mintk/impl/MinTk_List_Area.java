/*
 * Declares a list area. Compared with MinTk_Button it drops Titled_, Text_ and OnAction_ and adds
 * List_, keeping OnFocus_, Focus_, EnableDisable_, Resize_, Movable_, ParentAppendable_,
 * BgFgColor_, Font_ and Align_.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.Align_;
import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.EnableDisable_;
import bradetor.libraries.mintk.impl.cap.Focus_;
import bradetor.libraries.mintk.impl.cap.Font_;
import bradetor.libraries.mintk.impl.cap.List_;
import bradetor.libraries.mintk.impl.cap.Movable_;
import bradetor.libraries.mintk.impl.cap.OnFocus_;
import bradetor.libraries.mintk.impl.cap.ParentAppendable_;
import bradetor.libraries.mintk.impl.cap.Resize_;

public interface MinTk_List_Area extends MinTk_Component, Resize_,List_,ParentAppendable_,Movable_,BgFgColor_,EnableDisable_,Focus_,Font_,Align_,OnFocus_{
	
	/**
	 * Hides the inherited tag with "LIST-AREA". Since it is a constant, callers that use it must
	 * be recompiled after a change.
	 */
	public static final String COMPONENT="LIST-AREA";
}
