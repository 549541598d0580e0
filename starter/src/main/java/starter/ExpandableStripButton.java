/*
 * Paints a flat grey strip with a bold white title and an optional fold arrow, and each click
 * shows or hides the components held in children. The edge, inset, icon, highlight and raise
 * methods each set one paint flag and repaint, and no method clears these flags again. expanded
 * starts false, but the children keep whatever visibility they already had until the first click
 * or expand call.
 */
package starter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Title strip of a tool bar group: a click folds or unfolds the components in children.
 */
final class ExpandableStripButton extends JButton implements ActionListener {
	private static final Color lineColor = new Color(96, 96, 96);

	/**
	 * Raw Vector; setChildrenVisible casts each element to Component, so anything else stored here
	 * throws ClassCastException on the next toggle.
	 */
	Vector children = new Vector();
	private boolean expanded = false;
	private boolean drawLeftEdge = false;
	private boolean drawRightEdge = false;
	private boolean drawIcon = false;
	private boolean highlighted = true;
	private boolean raised = false;
	private int rightInset = 0;

	ExpandableStripButton(String title) {
		super(title);
		setFont(new Font("Dialog", Font.BOLD, 11));
		setForeground(Color.white);
		setHorizontalAlignment(SwingConstants.LEFT);
		// The 18-pixel left inset keeps the title clear of the arrow, which spans at most x 5 to
		// 13.
		setBorder(BorderFactory.createEmptyBorder(2, 18, 2, 4));
		setPreferredSize(new Dimension(190, 22));
		setContentAreaFilled(false);
		setFocusPainted(false);
		setOpaque(false);
		addActionListener(this);
	}

	@Override
	public final void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// After insetRightEdge, w is one less, so the last pixel column is left unpainted and the
		// right edge line moves in with it.
		int w = getWidth() - rightInset, h = getHeight();
		g2.setPaint(raised ? new Color(128, 128, 128) : lineColor);
		g2.fillRect(0, 0, w, h);
		// Translucent white wash over the strip while the mouse is over it, unless hideHighlight
		// was called.
		if (highlighted && getModel().isRollover()) {
			g2.setPaint(new Color(255, 255, 255, 48));
			g2.fillRect(0, 0, w, h);
		}
		g2.setPaint(Color.black);
		if (drawLeftEdge) g2.drawLine(0, 0, 0, h - 1);
		if (drawRightEdge) g2.drawLine(w - 1, 0, w - 1, h - 1);
		if (drawIcon) {
			// an arrow pointing down when unfolded, right when folded
			g2.setPaint(Color.white);
			int c = h / 2;
			// With the preferred height of 22, c is 11: the down arrow spans x 5 to 13 and y 9 to
			// 14, and the right arrow spans x 7 to 12 and y 7 to 15.
			if (expanded) g2.fillPolygon(new int[] { 5, 13, 9 }, new int[] { c - 2, c - 2, c + 3 }, 3);
			else g2.fillPolygon(new int[] { 7, 12, 7 }, new int[] { c - 4, c, c + 4 }, 3);
		}
		// Called last so that the title text is drawn over the strip. Content-area filling is off,
		// so this call paints no background.
		super.paintComponent(g);
	}

	public final void actionPerformed(ActionEvent e) {
		// The assignment flips expanded and passes the new value on, so a click on a folded strip
		// shows its children.
		setChildrenVisible(expanded = !expanded);
	}

	final void expand() {
		setChildrenVisible(expanded = true);
	}

	private void setChildrenVisible(boolean visible) {
		for (int i = 0; i < children.size(); i++)
			((java.awt.Component) children.elementAt(i)).setVisible(visible);
		repaint();
	}

	final void showLeftEdge() { drawLeftEdge = true; repaint(); }

	final void showRightEdge() { drawRightEdge = true; repaint(); }

	final void insetRightEdge() { rightInset = 1; repaint(); }

	final void showIcon() { drawIcon = true; repaint(); }

	final void hideHighlight() { highlighted = false; repaint(); }

	final void raise() { raised = true; repaint(); }
}
