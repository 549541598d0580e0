/*
 * Panel that shows an image loaded from a URL, scaled to fit inside a margin and centred
 * horizontally, on top of PagePane's optional background fill. paint renders everything into an
 * offscreen image at the device scale of the target Graphics, then copies that image back at
 * component size. set_src and set_logo_marge parse their parameters and clear them on failure.
 */
package evdalor.pageeditor;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

public class PagePhoto
    extends PagePane {

    String _src = null;

    ImageIcon im = null;
    String _logo_marge = "12";
    /**
     * Margin in pixels around the image; it is 12 by default and is replaced only by a
     * non-negative set_logo_marge value.
     */
    int logoMarge = Integer.parseInt(_logo_marge);

    @Override
    public void paint(Graphics g) {

        Graphics2D g2x = (Graphics2D) g.create();

        // variables definies une seule fois
        int wx = this.getWidth();
        int wy = this.getHeight();
        double sx = g2x.getTransform().getScaleX();
        double sy = g2x.getTransform().getScaleY();
        g2x.dispose();

        int nwx = (int)(wx*sx);
        // Buffer size is in device pixels: a 200 by 100 pane drawn at scale 2 needs a 400 by 200
        // buffer, and vGraphics is scaled by the same factors so drawing still uses component
        // coordinates.
        int nwy = (int)(wy*sy);

        // offscreen buffer at the device scale of the target graphics
        GraphicsConfiguration configuration = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        BufferedImage vgBuffer = configuration.createCompatibleImage(nwx, nwy);
        Graphics2D vGraphics = (Graphics2D) vgBuffer.getGraphics();
        vGraphics.scale (sx,sy);

        Graphics2D g2 = (Graphics2D) vGraphics.create();

        super.paint(g2);
        g2.dispose();

        g2 = (Graphics2D) vGraphics.create();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        if (im != null) {
            Image logo = im.getImage();
            float logoHeight = (float) logo.getHeight(null);
            float logoWidth = (float) logo.getWidth(null);
            float rasterHeight = (float) getHeight() - logoMarge * 2;
            // Fits the image to the height left after the top and bottom margins, then falls back
            // to the width if the result is too wide. Example: a 300 by 100 pane, margin 12 and a
            // 400 by 100 image give prop 0.76 and width 304, which exceeds 300, so prop becomes
            // 276/400 = 0.69 and the image is drawn at 276 by 69.
            float prop = rasterHeight / logoHeight;
            if ((logoWidth * prop) > ((float) getWidth()) - 2 * logoMarge) {
                // marge de chaque cote
                prop = (((float) getWidth()) - 2 * logoMarge) / logoWidth;
            }
            int xlogo = logoMarge;

            // Centres the image horizontally; in the example above xlogo is 150 - 138 = 12. The
            // top edge always sits at logoMarge.
            xlogo = this.getWidth() / 2 - (int) ((logoWidth * prop) / 2);

            int nowLogoW = (int) (logoWidth * prop);
            int nowLogoH = (int) (logoHeight * prop);

            g2.drawImage(logo, xlogo, logoMarge, nowLogoW, nowLogoH, getBackground(), null);
        }

        g2.dispose();
        vGraphics.dispose();

        // Copies the buffer back at component size so that the device-scaled pixels map one to one
        // through g's transform.
        g.drawImage(vgBuffer, 0, 0, getWidth(), getHeight(), this.getBackground(), null);
    }

    /**
     * @param _src the _src to set
     */
    public void set_src(String _src) {
        this._src = _src;
        try {
            // A malformed URL throws here and clears both _src and the image, so paint draws no
            // image.
            im = new ImageIcon(new URL(this._src));
        } catch (Exception ex) {
            this._src = null;
            im = null;
            ex.printStackTrace();
        }
    }

    /**
     * @param _logo_marge the _logo_marge to set
     */
    public void set_logo_marge(String _logo_marge) {
        this._logo_marge = _logo_marge;
        try {
            int h = Integer.parseInt(this._logo_marge);
            // Negative margins are rejected, and on rejection logoMarge keeps its previous value.
            if (h >= 0) {
                logoMarge = h;
            } else {
                this._logo_marge = null;
                System.out.println("*** WARNING: PElement <param> _logo_marge error :" + _logo_marge);
            }
        } catch (Exception e) {
            this._logo_marge = null;
            System.out.println("*** WARNING: PElement <param> _logo_marge error :" + _logo_marge);
        }
    }
}
