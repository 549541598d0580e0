/*
 * Gives components a Font setter and getter, three style names, and Node-based readers for a
 * font's name, style and size.
 */
package bradetor.libraries.mintk.impl;

import bradetor.Node;

import java.awt.Font;

import javax.swing.UIManager;

public interface MinTk_Font {

	/**
	 * Not a compile-time constant: UIManager is read once, when the interface is initialized, and
	 * the value is null if the look and feel has no Label.font entry.
	 */
	public static final Font DEFAULT_FONT=(Font) UIManager.get ( "Label.font" );
	
	/**
	 * Compile-time constants, so reading them does not trigger that UIManager lookup.
	 */
	public static final String plain="PLAIN";
	public static final String bold="BOLD";
	public static final String italic="ITALIC";
	
	public void set_font(Font font);	
	public Font get_font();
	
	public Node external_get_name(Node tree)throws Exception;
	public Node external_get_style(Node tree)throws Exception;
	public Node external_get_size(Node tree)throws Exception;
	
	
	
}
