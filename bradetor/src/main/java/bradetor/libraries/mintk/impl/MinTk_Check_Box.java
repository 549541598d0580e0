/*
 * Declares a check box with exactly the capability set of MinTk_Button plus Check_. Because the
 * shared set is repeated here rather than inherited from MinTk_Button, a check box is not a
 * MinTk_Button.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.Align_;
import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.Check_;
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

public interface MinTk_Check_Box extends MinTk_Component,Resize_,Titled_,Text_,Check_,
ParentAppendable_,Movable_,BgFgColor_, EnableDisable_,Focus_,Font_,Align_,OnAction_,OnFocus_{
	/**
	 * Hides the inherited COMPONENT tag with "CHECK-BOX". It is inlined as a constant wherever it
	 * is used.
	 */
	public static final String COMPONENT="CHECK-BOX";
}
