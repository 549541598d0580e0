/*
 * Declares a text field whose capability set is exactly that of MinTk_Button, differing from it
 * only by type and COMPONENT tag.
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

public interface MinTk_Text_Field extends MinTk_Component,Resize_,Text_,
ParentAppendable_,Movable_,BgFgColor_,EnableDisable_,Focus_,Font_,Align_,Titled_,OnAction_,
OnFocus_{

/**
 * Hides the inherited tag with "TEXT-FIELD". Like the other tags it is a compile-time constant
 * inlined into callers.
 */
public static final String COMPONENT="TEXT-FIELD";

}
