/*
 * A font as a script object; a new one holds the default label font. MinTk hands widget fonts back
 * to scripts in this form.
 */
package bradetor.libraries.mintk;

import bradetor.Bivalence;
import bradetor.Node;
import bradetor.externals.ExternalObject;
import bradetor.interpreter.ExternalTK;
import bradetor.libraries.mintk.impl.MinTk_Font;

import java.awt.Font;

public class External_Font implements MinTk_Font, ExternalObject {

	private Font font = DEFAULT_FONT;

	public static Node createNewVObject(Font font) throws Exception {
		External_Font f = new External_Font();
		f.set_font(font);
		return ExternalTK.createVObject_External(null, External_Font.class.getName(), f);
	}

	public void set_font(Font font) {
		this.font = font;
	}

	public Font get_font() {
		return font;
	}

	public Node external_get_name(Node tree) throws Exception {
		tree.isGoodArgsLength(true, 1);
		return new Node(font.getName());
	}

	/** "PLAIN", "BOLD", "ITALIC" or "BOLD ITALIC". */
	public Node external_get_style(Node tree) throws Exception {
		tree.isGoodArgsLength(true, 1);
		if (font.isPlain())
			return new Node(plain);
		return new Node(font.isBold() ? (font.isItalic() ? bold + " " + italic : bold) : italic);
	}

	public Node external_get_size(Node tree) throws Exception {
		tree.isGoodArgsLength(true, 1);
		return new Node(font.getSize());
	}

	public Object clone_my_self(Bivalence bival) {
		return this;
	}
}
