/*
 * Declares a text area with the capability set of MinTk_Text_Field minus OnAction_, keeping Text_,
 * Titled_, Focus_, OnFocus_, EnableDisable_, Resize_, Movable_, ParentAppendable_, BgFgColor_,
 * Font_ and Align_.
 */
package bradetor.libraries.mintk.impl;

import bradetor.libraries.mintk.impl.cap.Align_;
import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.EnableDisable_;
import bradetor.libraries.mintk.impl.cap.Focus_;
import bradetor.libraries.mintk.impl.cap.Font_;
import bradetor.libraries.mintk.impl.cap.Movable_;
import bradetor.libraries.mintk.impl.cap.OnFocus_;
import bradetor.libraries.mintk.impl.cap.ParentAppendable_;
import bradetor.libraries.mintk.impl.cap.Resize_;
import bradetor.libraries.mintk.impl.cap.Text_;
import bradetor.libraries.mintk.impl.cap.Titled_;

public interface MinTk_Text_Area extends MinTk_Component,Resize_,Text_,
ParentAppendable_,Movable_,BgFgColor_,EnableDisable_,Focus_,Font_,Align_,Titled_,OnFocus_{
	/**
	 * Hides the inherited tag with "TEXT-AREA". It is inlined at compile time into every class
	 * that reads it.
	 */
	public static final String COMPONENT="TEXT-AREA";
}
