/*
 * Declares the contract for a button as the union of MinTk_Component and the capability interfaces
 * it extends. It adds no methods of its own, so an implementation must supply every inherited
 * member.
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
import bradetor.libraries.mintk.impl.cap.ParentAppendable_;
import bradetor.libraries.mintk.impl.cap.Resize_;
import bradetor.libraries.mintk.impl.cap.Text_;
import bradetor.libraries.mintk.impl.cap.Titled_;

public interface MinTk_Button extends MinTk_Component,Resize_,Titled_,
Text_,ParentAppendable_,Movable_,BgFgColor_,EnableDisable_,Focus_,Font_,
Align_,OnAction_,OnFocus_{
	/**
	 * Hides MinTk_Component.COMPONENT, so reading it through this type gives "BUTTON". As a
	 * compile-time constant it is inlined into callers, which must be recompiled if it changes.
	 */
	public static final String COMPONENT="BUTTON";
}
