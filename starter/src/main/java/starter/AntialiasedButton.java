/*
 * Swing button that switches on antialiasing in its graphics context before handing painting to
 * the standard button code.
 */
package starter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

final class AntialiasedButton extends JButton {
	public final void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
			super.paintComponent(g2d);
	}
}
