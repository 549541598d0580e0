/*
 * Declares an options field with the same capabilities as MinTk_List_Area, except that it uses
 * OptionsList_ in place of List_ and adds OnAction_.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.Align_;
import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.EnableDisable_;
import bradetor.libraries.mintk.impl.cap.Focus_;
import bradetor.libraries.mintk.impl.cap.Font_;
import bradetor.libraries.mintk.impl.cap.Movable_;
import bradetor.libraries.mintk.impl.cap.OnAction_;
import bradetor.libraries.mintk.impl.cap.OnFocus_;
import bradetor.libraries.mintk.impl.cap.OptionsList_;
import bradetor.libraries.mintk.impl.cap.ParentAppendable_;
import bradetor.libraries.mintk.impl.cap.Resize_;

public interface MinTk_Options_Field extends MinTk_Component,Resize_,OptionsList_,ParentAppendable_,Movable_,BgFgColor_,EnableDisable_,Focus_,Font_,Align_,OnAction_,OnFocus_{
	/**
	 * Hides the inherited tag with "OPTIONS-FIELD". It is a compile-time constant inlined into
	 * callers.
	 */
	public static final String COMPONENT="OPTIONS-FIELD";
	
	
}
