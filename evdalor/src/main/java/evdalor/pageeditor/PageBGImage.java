/*
 * Background image pane that loads an image from a URL into a cache shared by all instances and
 * paints it scaled to fit and centred. The cache is filled by the first successful set_src and
 * reused by later calls whatever their source, until resetCaches clears it. getSignature joins
 * size, colour, opacity and source into one text.
 */
package evdalor.pageeditor;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ImageIcon;

public class PageBGImage extends PagePane
	{
		
		@Override
		public String getSignature()
			{
				return("PageBGImage:\n"
						+get_width()+"\n"
						+get_height()+"\n"
						+get_bgcolor()+"\n"
						+get_opaque()+"\n"
						+"\n"
						+_src);
			}
		
		/**
		 * Static, so the first loaded image serves every PageBGImage.
		 */
		private static ImageIcon imIcon = null;

		private String _src = null;
		
		public static void resetCaches()
			{
				imIcon = null;	
			}
		
		
		@Override
		public void paint(Graphics g)
			{
				Graphics2D g2 = (Graphics2D) g.create();
				
	      // Paints the pane's own background on the original context before the image is drawn on
	      // the copy.
	      super.paintComponent(g);

				g2.setRenderingHint(	RenderingHints.KEY_ANTIALIASING,
																					 		RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setRenderingHint(	RenderingHints.KEY_FRACTIONALMETRICS,
																					 		RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				g2.setRenderingHint(	RenderingHints.KEY_INTERPOLATION,
								      			RenderingHints.VALUE_INTERPOLATION_BICUBIC);				        
				g2.setRenderingHint(	RenderingHints.KEY_RENDERING,
							      				RenderingHints.VALUE_RENDER_QUALITY);				        

				if(imIcon != null)
					{
						Image logo = imIcon.getImage();
						float logoHeight = logo.getHeight(null);
						float logoWidth = logo.getWidth(null);
						
					
						float rasterHeight = getHeight();
						// Scales to fill the height, then fits the width instead if that would
						// overflow. Example: a 200x100 image in a 300 by 300 pane gives factor 3
						// and width 600, too wide, so the factor becomes getMyWidth()/200.
						float prop = (float) rasterHeight / logoHeight;
	
						if((logoWidth * prop) > getWidth())
							prop = (float) getMyWidth() / logoWidth;
						// Centres the scaled image in the getMyWidth by getMyHeight area; a
						// negative offset means the image is larger than that area.
						int xlogo = getMyWidth()/2 - (int)((logoWidth * prop) / 2);
						
						int ylogo = getMyHeight()/2 - (int)((logoHeight * prop) / 2);
						int nowLogoW = (int)(logoWidth * prop);
						int nowLogoH = (int)(logoHeight * prop);
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,1.0f));
						g2.drawImage(logo,xlogo, ylogo , nowLogoW, nowLogoH,imIcon.getImageObserver());
					}
				g2.dispose();
			}
		
		
		/**
		 * Reads the whole stream into memory before building the icon; any failure clears both the
		 * source and the shared cache.
		 */
		public void set_src(String _src)
			{
				this._src = _src;
				
				try
					{
					
						if(imIcon == null)
		  					{
									try (InputStream inb = new URL(this._src).openStream())
									{
									
					        ByteArrayOutputStream out = new ByteArrayOutputStream();
					        byte[] tmp = new byte[2048];
					        int len = 0;
					        while ((len=inb.read(tmp))>=0)
					            out.write(tmp,0,len);
									imIcon = new ImageIcon(out.toByteArray());
									}
									System.out.println("CREATE imIconSet : "+imIcon);
								} else
								System.out.println("USE CACHED imIconSet : "+imIcon);
							
					} catch(Exception ex)
						{
							this._src = null;
							imIcon = null;
							ex.printStackTrace();
						}
		  }
	}
