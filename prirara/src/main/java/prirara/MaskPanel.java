package prirara;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * A veil laid over a frame's layered pane under a modal editing layer: it takes the mouse events
 * away from the components it covers, and a click on it gives the focus back to the master
 * component.
 */
public class MaskPanel extends JPanel {
  private Component masterComponent = null;

  public MaskPanel() {
    setOpaque(false);
    MouseAdapter swallow = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        e.consume();
        if (masterComponent != null) {
          masterComponent.requestFocus();
        }
      }
    };
    addMouseListener(swallow);
    addMouseMotionListener(swallow);
    addMouseWheelListener(swallow);
  }

  public void paintComponent(Graphics g) {
    g.setColor(new Color(0, 0, 0, 32));
    g.fillRect(0, 0, getWidth(), getHeight());
  }

  public void setMasterComponent(Component masterComponent) {
    this.masterComponent = masterComponent;
  }
}
