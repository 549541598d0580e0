/*
 * Draws the optional fontReq image at its own size in the top-left corner over a white background,
 * using bicubic interpolation and fractional metrics.
 */
package evdalor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class FontReqPanel extends JPanel
{
  public ImageIcon fontReq=null;
  
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    if(fontReq!=null)
    {
      // The hints are set on a copy that is disposed afterwards, so they never reach the Graphics
      // shared with other painting.
      Graphics2D g2= (Graphics2D) g.create();
      PZ.compatibleGfx(g2);
      g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_ON);
      g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
      Image logo=fontReq.getImage();
      g2.drawImage(logo,0,0,logo.getWidth(null),logo.getHeight(null),Color.white,null);
      g2.dispose();
    }
  }
}
