/*
 * Text field that paints its own flat frame: the background color, a faint tint of the border
 * gray, a gray outline and a lighter line just inside the top edge. The superclass then draws the
 * text on top. A right click, or a left click with Control held, opens a copy, cut and paste menu
 * whose items are enabled from the current selection and clipboard contents. The glued flag
 * shortens the painted frame by one pixel at the bottom.
 */
package bradetor.evdalor.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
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

/**
 * Specific TextField
 * Dessine les bordures et une couleur de remplissage
 * basée sur la couleur de bordure
 * Opaque=false pour que le fond soit transparent
 */

public class BeTextField extends JTextField {
    private JPopupMenu jPopupMenu1 = new JPopupMenu();
    private JMenuItem jMenuItem1 = new JMenuItem();
    private JMenuItem jMenuItem2 = new JMenuItem();
    private JMenuItem jMenuItem3 = new JMenuItem();

    public BeTextField() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Color border0 = new Color(96, 96, 96);
    private boolean glued = false;

    @Override
    public void paintComponent(Graphics g) {
        // Drawing goes through a copy so the antialiasing hint and paints stay off the Graphics
        // later handed to the superclass.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setPaint(getBackground());
        // When glued, the frame stops one pixel higher, e.g. height 20 puts the outline's bottom
        // edge at y = 18 instead of 19, leaving the last row unpainted.
        g2.fillRect(0, 0, getWidth() - 1, getHeight() - (glued ? 2 : 1));
        g2.setPaint(new Color(border0.getRed(), border0.getGreen(), border0
                .getBlue(), 12));
        g2.fillRect(0, 0, getWidth() - 1, getHeight() - (glued ? 2 : 1));
        g2.setPaint(border0);

        g2.drawRect(0, 0, getWidth() - 1, getHeight() - (glued ? 2 : 1));
        // Alpha 64 line one pixel inside the top edge, running from x = 1 to width - 2.
        g2.setPaint(new Color(border0.getRed(), border0.getGreen(), border0
                .getBlue(), 64));
        g2.drawLine(1, 1, getWidth() - 2, 1);
        g2.dispose();
        // Called last so the text lands over the custom frame; because the field is non-opaque,
        // its background is not filled over that frame.
        super.paintComponent(g);
    }

    private void jbInit() throws Exception {
        this.setOpaque(false);
        this.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        this.setMargin(new Insets(2, 2, 2, 2));
        this.setForeground(Color.black);
        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                this_mouseClicked(e);
            }
        });
        jPopupMenu1.setLabel("jPopupMenu1");
        jMenuItem1.setText("Copier");
        jMenuItem1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem1_actionPerformed(e);
            }
        });
        jMenuItem2.setText("Couper");
        jMenuItem2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem2_actionPerformed(e);
            }
        });
        jMenuItem3.setText("Coller");
        jMenuItem3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem3_actionPerformed(e);
            }
        });
        jPopupMenu1.add(jMenuItem1);
        jPopupMenu1.add(jMenuItem2);
        jPopupMenu1.add(jMenuItem3);
    }

    private void this_mouseClicked(MouseEvent e) {
        // A left click with Control held is treated the same as a right click.
        boolean isRightButton = SwingUtilities.isRightMouseButton(e)
                || SwingUtilities.isLeftMouseButton(e) && e.isControlDown();
        if (isRightButton) {
            // Copy and cut need a selection; paste needs the clipboard to hold a string.
            jMenuItem1.setEnabled(this.getSelectedText() != null);
            jMenuItem2.setEnabled(this.getSelectedText() != null);
            Clipboard clipboard = Toolkit.getDefaultToolkit()
                    .getSystemClipboard();
            DataFlavor flavor = DataFlavor.stringFlavor;
            Transferable clipData = clipboard.getContents(clipboard);
            jMenuItem3.setEnabled(clipData != null
                    && clipData.isDataFlavorSupported(flavor));
            // Shown at the click position, relative to this field.
            jPopupMenu1.show(this, e.getX(), e.getY());
        }
    }

    private void jMenuItem1_actionPerformed(ActionEvent e) {
        this.copy();
    }

    private void jMenuItem2_actionPerformed(ActionEvent e) {
        this.cut();
    }

    private void jMenuItem3_actionPerformed(ActionEvent e) {
        this.paste();
    }

    public void setGlued(boolean glued) {
        this.glued = glued;
        this.repaint();
    }

    public boolean isGlued() {
        return glued;
    }
}
