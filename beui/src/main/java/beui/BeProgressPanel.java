package beui;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A panel (BorderLayout by default) that draws a turning ring of 16 fading spokes, between the
 * inner and the outer radius, around its centre while it is running; children are drawn on top.
 */
public class BeProgressPanel extends JPanel {
  private int centerX = 100;
  private int centerY = 100;
  private int innerSize = 20;
  private int outerSize = 50;
  private int strokeWidth = 5;
  private boolean autoCenter = false;
  private boolean running = false;
  private int spokeCount = 16;
  private int currentSpoke = 0;
  private Timer timer = new Timer(100, new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      currentSpoke = (currentSpoke + 1) % spokeCount;
      repaint();
    }
  });

  public BeProgressPanel() {
    super(new BorderLayout());
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (!running) {
      return;
    }
    Graphics2D g2 = (Graphics2D) g;
    PZ.compatibleGfx(g2);
    int cx = autoCenter ? getWidth() / 2 : centerX;
    int cy = autoCenter ? getHeight() / 2 : centerY;
    double segment = (2d * Math.PI) / spokeCount;
    Color color = getForeground();
    g2.setStroke(new BasicStroke(strokeWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    for (int i = 0; i < spokeCount; i++) {
      double radians = segment * (currentSpoke + i);
      double cos = Math.cos(radians);
      double sin = Math.sin(radians);
      g2.setPaint(new Color(color.getRed(), color.getGreen(), color.getBlue(),
                            (int) Math.ceil(255d / spokeCount * i)));
      g2.drawLine(cx + (int) (outerSize * cos), cy + (int) (outerSize * sin),
                  cx + (int) (innerSize * cos), cy + (int) (innerSize * sin));
    }
  }

  public void setCenterX(int centerX) {
    this.centerX = centerX;
    repaint();
  }

  public void setCenterY(int centerY) {
    this.centerY = centerY;
    repaint();
  }

  public void setInnerSize(int innerSize) {
    this.innerSize = innerSize;
    repaint();
  }

  public void setOuterSize(int outerSize) {
    this.outerSize = outerSize;
    repaint();
  }

  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
    repaint();
  }

  /**
   * When on, the ring turns around the middle of the panel instead of (centerX, centerY).
   */
  public void setAutoCenter(boolean autoCenter) {
    this.autoCenter = autoCenter;
    repaint();
  }

  /**
   * Starts or stops the timer that turns the ring; a stopped panel draws no ring.
   */
  public void setRunning(boolean running) {
    this.running = running;
    if (running) {
      timer.start();
    } else {
      timer.stop();
    }
    repaint();
  }
}
