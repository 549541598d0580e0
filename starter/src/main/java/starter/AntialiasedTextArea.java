/*
 * Text area whose paint override casts the context to Graphics2D and passes it straight to the
 * standard text area painting.
 */
package starter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;

final class AntialiasedTextArea extends JTextArea {
	public final void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;

		g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

		super.paintComponent(g2d);
	}
}
