/*
 * A colour as a script object; MinTk hands widget colours back to scripts in this form.
 */
package bradetor.libraries.mintk;

import bradetor.Bivalence;
import bradetor.Node;
import bradetor.externals.ExternalObject;
import bradetor.interpreter.ExternalTK;
import bradetor.libraries.mintk.impl.MinTk_Color;

import java.awt.Color;

public class External_Color implements MinTk_Color, ExternalObject {

	private Color color = new Color(DEFAULT_COLOR);

	public static Node createNewVObject(int rgb) throws Exception {
		External_Color c = new External_Color();
		c.set_color_rgb(rgb);
		return ExternalTK.createVObject_External(null, External_Color.class.getName(), c);
	}

	public void set_color(Color color) {
		this.color = color;
	}

	public Color get_color() {
		return color;
	}

	/** Alpha bits are dropped: the colour is opaque, as the MinTk setters make it. */
	public void set_color_rgb(int i) {
		color = new Color(i & 0xFFFFFF);
	}

	public int get_color_rgb() {
		return color.getRGB() & 0xFFFFFF;
	}

	public Node external_set_color_rgb(Node tree) throws Exception {
		tree.isGoodArgsLength(true, 2);
		set_color_rgb((int) tree.getSubNode(1, 32).getNumber());
		return null;
	}

	public Node external_get_color_rgb(Node tree) throws Exception {
		tree.isGoodArgsLength(true, 1);
		return new Node(get_color_rgb());
	}

	public Object clone_my_self(Bivalence bival) {
		return this;
	}
}
