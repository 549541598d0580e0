/*
 * Declares one callback, paintInBg, that draws onto a supplied Graphics.
 */
package evdalor.pageeditor;

import java.awt.Graphics;

public interface PaintingInBg {
	public void paintInBg(Graphics g);	
}
