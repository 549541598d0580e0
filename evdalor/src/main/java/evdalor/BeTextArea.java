/*
 * A text area that paints its own framed background and offers a right-click menu to copy, cut and
 * paste. Because the area is not opaque, paintComponent fills and outlines it on a temporary copy
 * of the graphics, and JTextArea then draws the text on the original graphics. A mouse listener
 * opens the popup after enabling each item according to the current selection and the system
 * clipboard. Each item calls the matching JTextArea method.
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
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class BeTextArea extends JTextArea {
  public BeTextArea() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  private JPopupMenu jPopupMenu1 = new JPopupMenu();
  private JMenuItem jMenuItem1 = new JMenuItem();
  private JMenuItem jMenuItem2 = new JMenuItem();
  private JMenuItem jMenuItem3 = new JMenuItem();
  
  private Color border0 = new Color(96, 96, 96);
  private boolean glued = false;
  public void paintComponent(Graphics g) {
	  Graphics2D g2=(Graphics2D) g.create();
	  PZ.compatibleGfx(g2);
	  g2.setPaint(getBackground());
	  // When glued, the frame ends one pixel higher and leaves the bottom row unpainted.
	  g2.fillRect(0, 0, getWidth()-1, getHeight()-(glued?2:1));
	  // A nearly transparent wash of the border colour (alpha 12 out of 255) tints the background
	  // slightly.
	  g2.setPaint(new Color(border0.getRed(),border0.getGreen(),border0.getBlue(),12));
	  g2.fillRect(0, 0, getWidth()-1, getHeight()-(glued?2:1));
	  g2.setPaint(border0);
	  g2.drawRect(0, 0, getWidth()-1, getHeight()-(glued?2:1));
	  // A quarter-opacity line one pixel inside the top edge gives an inset shadow.
	  g2.setPaint(new Color(border0.getRed(),border0.getGreen(),border0.getBlue(),64));
	  g2.drawLine(1,1,getWidth()-2,1);
	  // The copy is disposed before super.paintComponent, so settings made on it do not carry over
	  // into the text drawing, which uses the original g.
	  g2.dispose();
	  super.paintComponent(g);
  }
  private void jbInit() throws Exception {
	this.setOpaque(false);
    this.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    this.setMargin(new Insets(2, 2, 2, 2));
    this.setForeground(PZ.FIELD_TEXT_COLOR);
    this.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        this_mouseClicked(e);
      }
    });
    jPopupMenu1.setLabel("jPopupMenu1");
    jMenuItem1.setText("Copier");
    jMenuItem1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuItem1_actionPerformed(e);
      }
    });
    jMenuItem2.setText("Couper");
    jMenuItem2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuItem2_actionPerformed(e);
      }
    });
    jMenuItem3.setText("Coller");
    jMenuItem3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuItem3_actionPerformed(e);
      }
    });
    jPopupMenu1.add(jMenuItem1);
    jPopupMenu1.add(jMenuItem2);
    jPopupMenu1.add(jMenuItem3);
  }

  private void this_mouseClicked(MouseEvent e) {
    // Ctrl with the left button also opens the menu, for mice with a single button.
    boolean isRightButton = SwingUtilities.isRightMouseButton(e) ||
        (SwingUtilities.isLeftMouseButton(e) && e.isControlDown());
    if (isRightButton) {
      jMenuItem1.setEnabled(getSelectedText() != null); // copy
      jMenuItem2.setEnabled(getSelectedText() != null); // cut
      // paste
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      DataFlavor flavor = DataFlavor.stringFlavor; // text format
      Transferable clipData = clipboard.getContents(clipboard);
      // Paste is enabled only when the system clipboard holds content that can be read as a plain
      // string.
      jMenuItem3.setEnabled(clipData != null && clipData.isDataFlavorSupported(flavor));
      jPopupMenu1.show(this, e.getX(), e.getY());
    }
  }
  private void jMenuItem1_actionPerformed(ActionEvent e) {
    copy();
  }

  private void jMenuItem2_actionPerformed(ActionEvent e) {
    cut();
  }

  private void jMenuItem3_actionPerformed(ActionEvent e) {
    paste();
  }
   public void setGlued(boolean glued) {
	  this.glued = glued;
	  repaint();
   }
   public boolean isGlued() {
	  return glued;
   }

}
