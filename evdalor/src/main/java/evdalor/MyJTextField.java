/*
 * Provides a text field that paints its own tinted, outlined box and opens a copy, cut and paste
 * popup on a right-click or Ctrl+left-click. The constructor runs jbInit, which makes the field
 * non-opaque, replaces the border, and wires the mouse listener and the three menu items; any
 * exception from it is only printed. paintComponent draws the background, a faint tint, the
 * outline and a highlight line first, then lets JTextField draw the text on top. The glued flag
 * shortens the painted box by one pixel at the bottom, and setGlued repaints so the change shows
 * at once.
 */
package evdalor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class MyJTextField extends JTextField
{
	// definitions
	private JPopupMenu jPopupMenu1 = new JPopupMenu();
	private JMenuItem jMenuItem1 = new JMenuItem();
	private JMenuItem jMenuItem2 = new JMenuItem();
	private JMenuItem jMenuItem3 = new JMenuItem();

	/**
	 * Constructeur  du MyJTextField
	 */

	public MyJTextField()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// variables privees

	private Color border0 = new Color(96, 96, 96);
	private boolean glued = false;

	// rendu graphique....

	public void paintComponent(Graphics g)
	{
		// Painting happens on a copy of the Graphics, so the hints set by compatibleGfx and the
		// paint changes here do not carry into super.paintComponent. The copy is disposed before
		// that call.
		Graphics2D g2 = (Graphics2D) g.create();
		PZ.compatibleGfx(g2);

		g2.setPaint(getBackground());
		// The fill height matches the outline drawn below. For example, with a 20-pixel-tall glued
		// field the fill covers rows 0 to 17 and the outline reaches row 18, leaving row 19
		// unpainted; when not glued the outline reaches row 19.
		g2.fillRect(0, 0, getWidth() - 1, getHeight() - (glued ? 2 : 1));

		// Alpha 12 out of 255 lays a barely visible grey tint over the background colour.
		g2.setPaint(new Color(border0.getRed(), border0.getGreen(), border0.getBlue(), 12));
		g2.fillRect(0, 0, getWidth() - 1, getHeight() - (glued ? 2 : 1));

		g2.setPaint(border0);
		g2.drawRect(0, 0, getWidth() - 1, getHeight() - (glued ? 2 : 1));

		// A line at alpha 64, one pixel inside the top edge, gives a light inner shadow.
		g2.setPaint(new Color(border0.getRed(), border0.getGreen(), border0.getBlue(), 64));
		g2.drawLine(1, 1, getWidth() - 2, 1);
		g2.dispose();

		// This runs last so the text and caret are drawn over the custom box. Because
		// setOpaque(false) is set in jbInit, the UI does not fill the background over that box.
		super.paintComponent(g);
	}

	private void jbInit()
		throws Exception
	{
		setOpaque(false);
		// The empty border removes the look-and-feel outline, since paintComponent draws its own.
		// Its 2 and 4 pixel insets keep the text clear of the drawn edge.
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));

		setMargin(new Insets(2, 2, 2, 2));
		setForeground(PZ.FIELD_TEXT_COLOR);

		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				this_mouseClicked(e);
			}
		});

		jPopupMenu1.setLabel("jPopupMenu1");

		jMenuItem1.setText("Copier");
		jMenuItem1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jMenuItem1_actionPerformed(e);
			}
		});

		jMenuItem2.setText("Couper");
		jMenuItem2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jMenuItem2_actionPerformed(e);
			}
		});

		jMenuItem3.setText("Coller");
		jMenuItem3.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jMenuItem3_actionPerformed(e);
			}
		});

		jPopupMenu1.add(jMenuItem1);
		jPopupMenu1.add(jMenuItem2);
		jPopupMenu1.add(jMenuItem3);

	}

	/**
	 * Affiche le menu contextuel (clic droit ou ctrl+clic).
	 */
	private void this_mouseClicked(MouseEvent e)
	{
		// && binds tighter than ||, so this condition means either the right button, or the left
		// button with Ctrl held.
		boolean isRightButton = SwingUtilities.isRightMouseButton(e) || SwingUtilities.isLeftMouseButton(e) && e.isControlDown();

		if (isRightButton)
		{
			// Copy and cut are enabled only while some text is selected.
			jMenuItem1.setEnabled(getSelectedText() != null);
			jMenuItem2.setEnabled(getSelectedText() != null);

			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			DataFlavor flavor = DataFlavor.stringFlavor;
			// Paste is enabled only when the system clipboard has contents that can be read as a
			// string.
			Transferable clipData = clipboard.getContents(clipboard);
			jMenuItem3.setEnabled(clipData != null && clipData.isDataFlavorSupported(flavor));

			jPopupMenu1.show(this, e.getX(), e.getY());
		}

	}

	private void jMenuItem1_actionPerformed(ActionEvent e)
	{

		copy();
	}

	private void jMenuItem2_actionPerformed(ActionEvent e)
	{
		cut();
	}

	private void jMenuItem3_actionPerformed(ActionEvent e)
	{
		paste();
	}

	// accessoires
	/**
	 * Sets the glued attribute of the MyJTextField object
	 *
	 * @param glued The new glued value
	 */
	public void setGlued(boolean glued)
	{
		this.glued = glued;
		repaint();
	}

	/**
	 * Gets the glued attribute of the MyJTextField object
	 *
	 * @return The glued value
	 */
	public boolean isGlued()
	{
		return glued;
	}

}
