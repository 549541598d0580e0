/*
 * Draws one image centred in the panel, scaled down to fit inside a 5-pixel margin and never
 * enlarged, with a three-line border around it. setImage stores the image and repaints, and paint
 * redoes the fitting each time the panel is drawn.
 */
package evdalor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class SimpleImagePreviewPanel extends JPanel {
  private boolean useBicubic     = false;
  private boolean useFractionalMetrics = false;
  private boolean useAntialias   = false;
  private Image image=null;
  public SimpleImagePreviewPanel() {
    super();
  }

  public void paint(Graphics g){
    super.paint(g);
    Graphics2D g2 = (Graphics2D)g;
    if (image!=null){
      // The rendering hints are set only when their flags are true, and all three flags start
      // false.
      if ( useAntialias )
        {
            g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON );
            g2.setRenderingHint( RenderingHints.KEY_RENDERING,
                                 RenderingHints.VALUE_RENDER_QUALITY );
        }
      if ( useFractionalMetrics )
        g2.setRenderingHint( RenderingHints.KEY_FRACTIONALMETRICS,
                               RenderingHints.VALUE_FRACTIONALMETRICS_ON );
      if ( useBicubic )
        g2.setRenderingHint( RenderingHints.KEY_INTERPOLATION,
                               RenderingHints.VALUE_INTERPOLATION_BICUBIC );


        // Get the image's dimensions
        float logoHeight = image.getHeight(null);
        float logoWidth  = image.getWidth(null);

        // Determine the available space
        int w=getWidth()-10;
        int h=getHeight()-10;
        float rasterHeight = h;
        float rasterWidth  = w;

        // Calculate the scale factor
        float prop1 = rasterHeight    / logoHeight;
        float prop2 = rasterWidth / logoWidth;
        float prop = prop1;
        // The smaller ratio wins, so the whole image fits. In a 210x110 panel, a 400x100 image
        // gives 100/100=1.0 and 200/400=0.5, so the scale is 0.5 and the drawn size is 200x50.
        if (prop1 > prop2) prop = prop2;
        // Capping at 1 keeps small images at their natural size.
        if (prop>1f) prop=1f;

        // Calculate the scaled logo-height and logo-width
        int nlw = (int) (logoWidth * prop);
        int nlh = (int) (logoHeight * prop);


        // Calculate the upper left corner of the logo
        int slw = ((int)(rasterWidth/2))-(nlw/2)+5;
        // Adding 5 restores the margin: in the example, x = 100-100+5 = 5 and y = 50-25+5 = 30.
        int slh = ((int)(rasterHeight/2))-(nlh/2)+5;

        // Place the logo on the raster
        g2.drawImage(image, slw, slh, nlw, nlh, Color.white,null);

        // Put a border around the logo
        g2.setPaint(new Color(240,240,240));
        // Three rings: a light one just inside the image edge, a faint dark one on the edge, and a
        // fainter one just outside.
        g2.drawRect(slw+1, slh+1, nlw-2,nlh-2);
        g2.setPaint(new Color(0,0,0,64));
        g2.drawRect(slw, slh, nlw-1,nlh-1);
        g2.setPaint(new Color(0,0,0,32));
        g2.drawRect(slw-1, slh-1, nlw+1,nlh+1);

      }
    }


    public void setImage(Image image){
      this.image=image;
      repaint();
    }

    public Image getImage(){
      return image;
    }
}
