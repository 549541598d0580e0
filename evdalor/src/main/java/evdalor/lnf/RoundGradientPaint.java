/*
 * Implements Paint by building, on each createContext call, a two-stop RadialGradientPaint from
 * the stored centre, colours and radius, and delegating to its context. getTransparency reports
 * opacity from the two colours' alpha.
 */
package evdalor.lnf;

import java.awt.Color;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * A round gradient: pointColor at (x,y), fading to backgroundColor at the distance given by the
 * length of radius, and backgroundColor beyond.
 */
public class RoundGradientPaint implements Paint {
  private final Point2D point;
  private final Point2D radius;
  private final Color pointColor;
  private final Color backgroundColor;

  public RoundGradientPaint(double x, double y, Color pointColor, Point2D radius, Color backgroundColor) {
    this.point = new Point2D.Double(x, y);
    this.pointColor = pointColor;
    this.radius = radius;
    this.backgroundColor = backgroundColor;
  }

  public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                    AffineTransform xform, RenderingHints hints) {
    // The radius is the length of the radius vector, at least 1: (3,4) gives 5, and (0,0) gives 1.
    float r = (float) Math.max(1.0, radius.distance(0, 0));
    return new RadialGradientPaint(point, r, new float[] {0f, 1f},
        new Color[] {pointColor, backgroundColor}, MultipleGradientPaint.CycleMethod.NO_CYCLE)
        .createContext(cm, deviceBounds, userBounds, xform, hints);
  }

  public int getTransparency() {
    // Both alphas lie in 0..255, so their bitwise AND equals 0xff only when both are 255.
    return (pointColor.getAlpha() & backgroundColor.getAlpha()) == 0xff ? Transparency.OPAQUE : Transparency.TRANSLUCENT;
  }
}
