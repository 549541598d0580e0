/*
 * Swing label that forces antialiasing on before the standard label painting, unless the hint is
 * already on or Starter.isOpenJdk is true.
 */
package starter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

final class AntialiasedLabel extends JLabel {
	public final void paintComponent(Graphics g) {
		boolean useAa = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING) == RenderingHints.VALUE_ANTIALIAS_ON;	

		// Under OpenJDK the context's own hint is left as it is.
		if (useAa == false && Starter.isOpenJdk == false) {
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}

	super.paintComponent(((Graphics2D)g));
	}
}
