/*
 * Panel that paints a vertical gradient from fully transparent white at the top to dark grey with
 * alpha 192 at the bottom. It adds a half-transparent light line along the top edge and a dark
 * line along the bottom edge, then runs the standard panel painting. Antialiasing is turned on
 * except on OpenJDK, and the previous hint is restored afterwards.
 */
package starter;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class GradientPanel2 extends JPanel {
   public final void paintComponent(Graphics g) {
     
		Graphics2D g2d = (Graphics2D)g;


	Object formerAntiAliasing = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

	if (Starter.isOpenJdk == false)
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// brighter() cannot raise a channel past 255, so c1 stays pure white; only its alpha of 0
		// matters at the top.
		Color c1 = (new Color(255, 255, 255)).brighter();
		Color c2 = (new Color(96, 96, 96));

		GradientPaint gp = new GradientPaint(new Point(0, 0), new Color(c1.getRed(), c1.getGreen(), c1.getBlue(), 0),
			new Point(0, getHeight()), new Color(c2.getRed(), c2.getGreen(), c2.getBlue(), 192));

		g2d.setPaint(gp);
		g2d.fillRect(0, 0, getWidth(), getHeight());
		g2d.setPaint(new Color(255, 255, 255, 128));
		g2d.drawLine(0, 0, getWidth(), 0);
		g2d.setPaint(new Color(64, 64, 64, 128));
		g2d.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);

	// Restoring the saved hint keeps later painting with the same context from inheriting
	// antialiasing.
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, formerAntiAliasing);

		super.paintComponent(g);
	}
}
