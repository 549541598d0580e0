/*
 * Exposes one color in two forms, a Color object and an int, each with a setter and getter, plus
 * Node-based external accessors for the int form.
 */
package bradetor.libraries.mintk.impl;

import bradetor.Node;

import java.awt.Color;

public interface MinTk_Color {

	/**
	 * A default value in the int form taken by set_color_rgb.
	 */
	public static final int DEFAULT_COLOR=0; 
	
	public void set_color(Color color);
	
	public Color get_color();
	
	public void set_color_rgb(int i);
	
	public int get_color_rgb();
	
	public Node external_set_color_rgb(Node tree)throws Exception;
	public Node external_get_color_rgb(Node tree)throws Exception;
	
	
	
}
