/*
 * Non-opaque panel with a fixed 400 by 10 minimum and preferred size, taking up layout space
 * without painting a background.
 */
package evdalor;

import java.awt.Dimension;

import javax.swing.JPanel;

public class NwoFiller extends JPanel
{
	public NwoFiller()
	{
		try
		{
			jbInit();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit()
	{
		setOpaque(false);
		setMinimumSize(new Dimension(400, 10));
		setPreferredSize(new Dimension(400, 10));
	}
}
