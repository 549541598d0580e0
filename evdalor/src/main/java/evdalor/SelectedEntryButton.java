package evdalor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JToggleButton;

/**
 * A large selectable entry (icon and text), such as a layout template in the options; the
 * selected one is framed and tinted.
 */
public class SelectedEntryButton extends JToggleButton {
  private static final Color SELECTED_COLOR = new Color(51, 102, 204);

  public SelectedEntryButton() {
    setContentAreaFilled(false);
    setFocusPainted(false);
    setOpaque(false);
    setIconTextGap(12);
    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
  }

  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    if (isSelected()) {
      g2.setColor(new Color(SELECTED_COLOR.getRed(), SELECTED_COLOR.getGreen(), SELECTED_COLOR.getBlue(), 48));
      g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 10, 10);
      g2.setColor(SELECTED_COLOR);
      g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 10, 10);
    }
    super.paintComponent(g);
  }
}
