/*
 * Shows an image loaded from a URL, centred and scaled to fit the panel on a grey checkerboard
 * background. setURL loads the image through ImageIO and keeps file and imageIcon consistent:
 * either both are set or both are null. paint always draws the checkerboard, then draws the image
 * only when it is loaded, applying any optional rendering hints from the public flags and logging
 * the render time.
 */
package evdalor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class MyPreviewPanel extends JPanel {
		
	public boolean 	useBicubic=false;
	public boolean 	useFractionalMetrics=false;
	public boolean 	useAntialias=true;
	public String 	file=null;
	
			public void setURL(URL url) {
				// A null URL makes ImageIO.read throw an exception. The exception is caught, so
				// both fields end up null.
				file = url!=null?url.toString():null;
				try {
					imageIcon = ImageIO.read(url);
				} catch (Exception ex) {
					imageIcon=null;
				}
				// ImageIO.read returns null for formats it cannot decode. These two checks clear
				// file and then imageIcon, so neither is ever left set on its own.
				if (imageIcon==null) file=null;
				if (file==null) imageIcon=null;
			}


			// fond en damier
			private void fillBG(Graphics2D g2, int w, int h) {
				Color b1 = new Color(0x80, 0x80, 0x80);
				Color b2 = new Color(0xc0, 0xc0, 0xc0);
				int k = 0;
				for(int r = 0; r < h; r+=8) {
					// Each row of 8x8 squares starts one step further in the alternation, so the
					// colours switch along both rows and columns.
					int l = k++;
					for(int c = 0; c < w; c+=8) {
						if(l++ % 2 == 1)
							g2.setPaint(b2);
						else
							g2.setPaint(b1);
						g2.fillRect(c, r, 8, 8);
					}
				}
			}

			
    	BufferedImage imageIcon=null;
    	public void paint(Graphics g) {
    		int nlw;
    		int nlh;
    		int slw;
    		int slh;
    		BufferedImage logo;
    		float logoWidth;
    		float logoHeight;
    		float rasterHeight, rasterWidth, prop1, prop2, prop;
			Graphics2D g2=(Graphics2D)g;
			
			int w=getWidth();
			int h=getHeight();

			if (useAntialias) 		PZ.compatibleGfx(g2);
			if (useFractionalMetrics)	g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			if (useBicubic) 		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BICUBIC);

			fillBG(g2,w,h);
			
			if (file!=null) {
				logo=null;
				
				long chron=BLog.StartChrono();
				
				if (imageIcon!=null) {
					logo=imageIcon;

					// image centree, mise a l'echelle en conservant les proportions
					if (logo.getWidth(null)>=1&&logo.getHeight(null)>=1) {
						logoHeight=logo.getHeight(null);
						logoWidth=logo.getWidth(null);
						rasterHeight=h;
						rasterWidth=w;
						prop1=rasterHeight/logoHeight;
						prop2=rasterWidth/logoWidth;
						prop=prop1;
						if (prop1>prop2) prop=prop2;
						nlw=(int)(logoWidth*prop);
						nlh=(int)(logoHeight*prop);
						slw=((int)(rasterWidth/2))-nlw/2;
						slh=((int)(rasterHeight/2))-nlh/2;
						g2.drawImage(logo,slw,slh,nlw,nlh,null);

						BLog.LogChrono(chron,"Rendering Preview");

					}
				}
			}
		}

}
