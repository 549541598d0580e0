/*
 * An editor pane that applies the PZ.compatibleGfx rendering hints to its Graphics before each
 * normal paint. This is meant to antialias the rendered text.
 */
package evdalor;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JEditorPane;

//**************************************************************************************************************
public class MyAntialiasEditorPane extends JEditorPane 
//**************************************************************************************************************
{
	//***********************************************
	public void paintComponent(Graphics g)
	//***********************************************
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		
		// The hints have to be set before super.paintComponent, because that call is what draws
		// the text.
		PZ.compatibleGfx(g2); // Antialiasing
		
		super.paintComponent(g);
	}

}
