/*
 * Button with no standard border or content fill that paints its own rounded, vertically shaded
 * background. It draws a gradient from the background colour at the top to its darker shade at the
 * bottom, then a grey outline, and finally lets JButton draw the label on top. The gradient is
 * cached in a field and rebuilt only when the width, the height or the background colour changes.
 */
package starter;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JButton;

public final class GradientButton extends JButton {
  private Color borderColor= new Color(96,96,96);
  private int arcSize= Starter.isOpenJdk ? 2 : 10;
  private int lastWidth= -1;
  private int innerWidth;
  private int lastHeight= -1;
  private int innerHeight;
  private int currentSize;
  private GradientPaint gradient= null;

  public GradientButton() {
    try {
      setEnabled(true);
      setBorder(null);
      setBorderPainted(false);
      setContentAreaFilled(false);
      setFocusPainted(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public final void paintComponent(Graphics graphics) {
    Graphics2D g= (Graphics2D)graphics;
    if (!Starter.isOpenJdk) g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    currentSize= this.getWidth();
    if (currentSize != lastWidth) {
        lastWidth= currentSize;
        innerWidth= lastWidth-1;
        // Dropping the cached gradient forces a rebuild below, since its end point depends on the
        // height.
        gradient= null;
    }
    currentSize= this.getHeight();
    if (currentSize != lastHeight) {
        lastHeight= currentSize;
        innerHeight= lastHeight-1;
        gradient= null;
    }
    if (gradient == null) {
        gradient= new GradientPaint(new Point(0,0), this.getBackground(), new Point(0, lastHeight), this.getBackground().darker());
    }
    // Outside OpenJDK the arc equals the full height, so both ends become semicircles; a
    // 30-pixel-high button gets a 30 arc. On OpenJDK the corners stay almost square.
    arcSize= Starter.isOpenJdk ? 2 : lastHeight;
    g.setPaint(gradient);
    g.fillRoundRect(0,1,innerWidth,lastHeight-2,arcSize,arcSize);
    g.setPaint(borderColor);
    g.drawRoundRect(0,0,innerWidth,innerHeight,arcSize,arcSize);
    super.paintComponent(graphics);
  }

  @Override
  public final void setBackground(Color color) {
    // The gradient starts from the background colour, so a new colour must invalidate it before
    // the next paint.
    gradient= null;
    super.setBackground(color);
  }

}
