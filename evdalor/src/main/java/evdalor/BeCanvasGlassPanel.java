/*
 * Transparent, borderless panel that tints one rectangle with translucent blue-grey over what lies
 * beneath it, and draws nothing while no rectangle is set.
 */
package evdalor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * <p>This class commanded slaved to sensible paint glass pane </p>
 * 
 */

public class BeCanvasGlassPanel extends JPanel {
   private Rectangle rect = null;

   private void jbInit() throws Exception {
      this.setOpaque(false);
      this.setBorder(BorderFactory.createEmptyBorder());
   }

   /**
    * Default constructor
    */
   public BeCanvasGlassPanel() {
      try {
         jbInit();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Stores the rectangle as given without repainting, so the tint moves on the next paint; null
    * removes it.
    */
   public void setRect(Rectangle rect) {
      this.rect = rect;
   }

   public Rectangle getRect() {
      return this.rect;
   }

   // paints the highlight rectangle, if any
   public void paintComponent(Graphics g) {
      super.paintComponent(g);

      Graphics2D g2 = (Graphics2D) g;
      PZ.compatibleGfx(g2);

      if (rect != null) {
         g2.setPaint(new Color(204, 221, 232, 96));
         g2.fill(rect);
      }
   }


}
