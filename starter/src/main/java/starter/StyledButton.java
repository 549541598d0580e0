/*
 * Rounded, gradient-shaded button used by both dialogs. Its paint draws a white rounded shape,
 * then the gradient shifted two pixels down so a thin white band stays visible at the top, then a
 * grey outline, then the normal JButton label. The gradient's colours are taken from the
 * background at the first paint and kept, so a later setBackground does not change them. Only a
 * change of size rebuilds the gradient.
 */
package starter;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JButton;

public final class StyledButton extends JButton {

  private Color borderColor= new Color(96,96,96);
  private Color highlightColor= new Color(255,255,255);
  private Color topColor= null;
  private Color bottomColor= null;
  private int arcSize= Starter.isOpenJdk ? 2 : 10;
  private int lastWidth= -1;
  private int innerWidth;
  private int lastHeight= -1;
  private int innerHeight;
  private int currentSize;
  private GradientPaint gradient= null;

  public StyledButton() {
    try {
      setEnabled(true);
      setFont(new Font("Dialog", 0, 10));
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

    g.setPaint(highlightColor);
    // Captured once; the null check keeps later background changes from being picked up.
    if (topColor == null) {
        topColor= this.getBackground();
        bottomColor= topColor.darker();
    }

    currentSize= this.getWidth();
    if (lastWidth != currentSize) {
        lastWidth= currentSize;
        innerWidth= lastWidth-1;
        gradient= null;
    }
    currentSize= this.getHeight();
    if (lastHeight != currentSize) {
        lastHeight= currentSize;
        innerHeight= lastHeight-1;
        gradient= null;
    }
    if (gradient == null) {
        gradient= new GradientPaint(new Point(0,0), this.topColor, new Point(0, lastHeight), this.bottomColor);
    }
    // With height 30 the white shape covers y 0 to 29, and the gradient starts at y 2 with height
    // 27, leaving a two-pixel white highlight at the top.
    g.fillRoundRect(0,0,innerWidth,innerHeight,arcSize,arcSize);
    g.setPaint(gradient);
    g.fillRoundRect(0,2,innerWidth,lastHeight-3,arcSize,arcSize);
    g.setPaint(borderColor);
    g.drawRoundRect(0,0,innerWidth,innerHeight,arcSize,arcSize);
    super.paintComponent(graphics);
  }



}
