/*
 * Declares a label with the capability set of MinTk_Button minus EnableDisable_, Focus_, OnAction_
 * and OnFocus_. An implementation therefore supplies none of those members.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.Align_;
import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.Font_;
import bradetor.libraries.mintk.impl.cap.Movable_;
import bradetor.libraries.mintk.impl.cap.ParentAppendable_;
import bradetor.libraries.mintk.impl.cap.Resize_;
import bradetor.libraries.mintk.impl.cap.Text_;
import bradetor.libraries.mintk.impl.cap.Titled_;

public interface MinTk_Label extends MinTk_Component,Resize_,Titled_,Text_,ParentAppendable_,
Movable_,BgFgColor_,Font_,Align_{
	/**
	 * Tag constant hiding the inherited COMPONENT. It is inlined at compile time.
	 */
	public static final String COMPONENT="LABEL";
}
