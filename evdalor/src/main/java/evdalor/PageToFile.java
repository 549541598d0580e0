/*
 * Renders one page of a java.awt.print Book as a raster, either saving it as a PNG file, returning
 * it as an Image or drawing it onto a caller's Graphics. A constructor creates or adopts the
 * BufferedImage and one Graphics2D on it, which every later paint call reuses. setCurrentPage
 * chooses the page, and setAntialias decides whether quality hints are set before painting. Each
 * paint method fits the page into the image's size, keeping its aspect ratio and centring it,
 * fills it white, then hands the graphics to the page's Printable. Static helpers map a quality
 * level to a scale factor and size or reuse a buffer for a book.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

// =========================================================================
// PURPOSE:     Paint book page to Image with supersampling
// ==========================================================================
public class PageToFile {
	
	/**
	 * The book whose pages are painted; its first page's format sizes the image when init builds
	 * it.
	 */
	private  Book book;
	/**
	 * Zero-based index of the page to paint; setCurrentPage converts from the one-based number it
	 * receives.
	 */
	private int currentPage = 0;
	/**
	 * Graphics on image, created once by a constructor; paintToFile and paintToImage draw through
	 * it, so its transform and hints carry over from one call to the next.
	 */
	private Graphics2D g;
    private BufferedImage image;
    private boolean antialias = false;


    /**
     * Scale factors from PageFormat units (1/72 inch) to pixels: a 72-points-per-inch page times
     * 96/72 gives 96 pixels per inch.
     */
    static final double DPI_72 = 1.0;
    static final double DPI_96 = 1.333333333333333333;
    static final double DPI_144 = 2;
    static final double DPI_300 = 300.0/72.0;

    /**
     * With DPI_144 (2.0), a 595 by 842 point page becomes a 1190 by 1684 pixel image.
     */
    static final double defaultDPI = DPI_144;
    
    static final int QUALITY_LO = -1;
    static final int QUALITY_NORMAL = 0;
    static final int QUALITY_HI = 1;

    /**
     * Maps QUALITY_LO to DPI_96, QUALITY_HI to DPI_300 and any other value, QUALITY_NORMAL
     * included, to defaultDPI.
     */
    public static double DPI_Quality(int quality) {
		 double res = defaultDPI;
    	 if (quality == QUALITY_LO) res = DPI_96;
    	 else if (quality == QUALITY_HI) res = DPI_300;
		 return res; 
    }
    
    /**
     * Sizes are taken from page 0 only and rounded: 612 points times 300/72 gives 2550 pixels.
     */
    public static Dimension imageDimension(Book b,double dpiSelected) {
   	  PageFormat pageFormat = b.getPageFormat(0);  
      int w = Math.round((float)(pageFormat.getWidth() * dpiSelected));
      int h = Math.round((float)(pageFormat.getHeight() * dpiSelected));
      return new Dimension(w,h);
    }
    
    /**
     * Returns existantImage unchanged when its width and height already match dimension;
     * otherwise, or when it is null, allocates a new image compatible with the default screen
     * device, which needs a non-headless graphics environment.
     */
    public static BufferedImage OptimizedBuffer(BufferedImage existantImage, Dimension dimension)
    {
      BufferedImage res = existantImage;
      if (res != null) {
    	if (dimension.width != res.getWidth() || dimension.height != res.getHeight()) {
         GraphicsConfiguration configuration =
         GraphicsEnvironment.getLocalGraphicsEnvironment().
    	          getDefaultScreenDevice().getDefaultConfiguration();
         res = configuration.createCompatibleImage(dimension.width, dimension.height);
    	}
      } else {
         GraphicsConfiguration configuration =
         GraphicsEnvironment.getLocalGraphicsEnvironment().
    	          getDefaultScreenDevice().getDefaultConfiguration();
         res = configuration.createCompatibleImage(dimension.width, dimension.height);	
      }
      return res;
    }
    
    /**
     * Both this constructor and the next allocate a fresh image sized from page 0 at the given or
     * default scale factor.
     */
    public PageToFile(Book b, double dpiSelected) {
    	init(b,dpiSelected);
    }
    
    public PageToFile(Book b) {
    	init(b,defaultDPI);
    }
    
    /**
     * Adopts existantImage as the target without resizing it, so dpiSelected is only stored here;
     * existantImage must not be null, since its graphics are created at once.
     */
    public PageToFile(Book b,double dpiSelected, BufferedImage existantImage) {
    	this.book= b;
        currentPage = 0;
        dpi = dpiSelected;
        image = existantImage;
        g = image.createGraphics();
    }

    /**
     * Sets the book and page, then sizes a new screen-compatible image from the first page times
     * dpi and opens the graphics that the paint methods use.
     */
    private void init(Book b,double dpiSelected) {
    	this.book= b;
        currentPage = 0;
        dpi = dpiSelected;
    	PageFormat pageFormat = book.getPageFormat(currentPage);  
        int w = Math.round((float)(pageFormat.getWidth() * dpi));
        int h = Math.round((float)(pageFormat.getHeight() * dpi));

        GraphicsConfiguration configuration =
        GraphicsEnvironment.getLocalGraphicsEnvironment().
	          getDefaultScreenDevice().getDefaultConfiguration();
        image = configuration.createCompatibleImage(w, h);
        g = image.createGraphics();
    }

  /**
   * Paints the current page into the image and writes it as PNG to pngfilename.
   */
  public void paintToFile(String pngfilename) {
        PageFormat pageFormat = book.getPageFormat(currentPage);
        double px = pageFormat.getWidth();
        double py = pageFormat.getHeight();
        double sx = image.getWidth();
        double sy = image.getHeight();
        double scale;
        double xoff, yoff;

        // Fits the page inside the image: when the page is narrower relative to its height, height
        // limits the scale and the page is centred horizontally. A 600 by 800 page in a 1200 by
        // 1200 image gives scale 1.5, xoff 150, yoff 0.
        if ((px/py) < (sx/sy)) {
            scale = sy/py;
            xoff = 0.5*(sx - scale*px);
            yoff = 0.0;
        } else {
            scale = sx/px;
            xoff = 0.0;
            yoff = 0.5*(sy - scale*py);
        }
        // The hints are only ever switched on here; calling setAntialias(false) later does not
        // remove them from g.
        if (antialias) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        }

        // Translate before scale, so the offset is in pixels and the clip and white fill below are
        // in page units.
        g.translate((float)xoff, (float)yoff);
        g.scale((float)scale, (float)scale);
        Rectangle2D page = new Rectangle2D.Double(0, 0, px, py);
        // The clip rectangle truncates to whole page units, e.g. 595.28 becomes 595.
        g.setClip(0, 0, (int)px, (int)py);
        g.setPaint(Color.white);
        g.fill(page);
        g.setPaint(Color.black);
        Printable printable = book.getPrintable(currentPage);
        // A PrinterException is reported and logged, and the method goes on to write whatever was
        // drawn.
        try {
            printable.print(g, pageFormat, currentPage);
        } catch (PrinterException exception) {
            System.out.println("PROBLEME:"+exception);
    		BLog.log("ERROR:"+exception);
        }
        
        try
        {
        	File file = new File( pngfilename );

	    	// Supprimer le fichier cible s'il existe.
        	if (file.exists()) {
        		// The existing target file is deleted before writing.
        		file.delete();
        	}
        	
           ImageIO.write(image, "png", file);
        }
        catch (IOException e)
        {
            e.printStackTrace();
    		BLog.log("ERROR:"+e);
        }
    }

  /**
   * Same fitting and painting as paintToFile, but returns the internal image instead of writing
   * it; the caller gets the object itself, which later paints change.
   */
  public Image paintToImage() {
      PageFormat pageFormat = book.getPageFormat(currentPage);
      double px = pageFormat.getWidth();
      double py = pageFormat.getHeight();
      double sx = image.getWidth();
      double sy = image.getHeight();
      double scale;
      double xoff, yoff;

      if ((px/py) < (sx/sy)) {
          scale = sy/py;
          xoff = 0.5*(sx - scale*px);
          yoff = 0.0;
      } else {
          scale = sx/px;
          xoff = 0.0;
          yoff = 0.5*(sy - scale*py);
      }
      if (antialias) {
          g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
              RenderingHints.VALUE_ANTIALIAS_ON);
          g.setRenderingHint(RenderingHints.KEY_RENDERING,
              RenderingHints.VALUE_RENDER_QUALITY);
          g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
              RenderingHints.VALUE_FRACTIONALMETRICS_ON);
      }

      g.translate((float)xoff, (float)yoff);
      g.scale((float)scale, (float)scale);
      Rectangle2D page = new Rectangle2D.Double(0, 0, px, py);
      g.setClip(0, 0, (int)px, (int)py);
      g.setPaint(Color.white);
      g.fill(page);
      g.setPaint(Color.black);
      Printable printable = book.getPrintable(currentPage);
      try {
          printable.print(g, pageFormat, currentPage);
      } catch (PrinterException exception) {
          System.out.println("PROBLEME:"+exception);
  		BLog.log("ERROR:"+exception);
      }
      
      return image;
  }
  
  /**
   * Draws on the caller's graphics, yet the fit is computed from the internal image's size, not
   * from the target's bounds; the translate, scale and clip stay on gr after return.
   */
  public void paintToGraphics(Graphics gr) {
	    	Graphics2D g2 = (Graphics2D) gr;
	        PageFormat pageFormat = book.getPageFormat(currentPage);
	        double px = pageFormat.getWidth();
	        double py = pageFormat.getHeight();
	        double sx = image.getWidth();
	        double sy = image.getHeight();
	        double scale;
	        double xoff, yoff;

	        if ((px/py) < (sx/sy)) {
	            scale = sy/py;
	            xoff = 0.5*(sx - scale*px);
	            yoff = 0.0;
	        } else {
	            scale = sx/px;
	            xoff = 0.0;
	            yoff = 0.5*(sy - scale*py);
	        }
	        if (antialias) {
	            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	                RenderingHints.VALUE_ANTIALIAS_ON);
	            g2.setRenderingHint(RenderingHints.KEY_RENDERING,
	                RenderingHints.VALUE_RENDER_QUALITY);
	            g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
	                RenderingHints.VALUE_FRACTIONALMETRICS_ON);
	        }

	        g2.translate((float)xoff, (float)yoff);
	        g2.scale((float)scale, (float)scale);
	        Rectangle2D page = new Rectangle2D.Double(0, 0, px, py);
	        g2.setClip(0, 0, (int)px, (int)py);
	        g2.setPaint(Color.white);
	        g2.fill(page);
	        g2.setPaint(Color.black);
	        Printable printable = book.getPrintable(currentPage);
	        try {
	            printable.print(g2, pageFormat, currentPage);
	        } catch (PrinterException exception) {
	            System.out.println("PROBLEME:"+exception);
	    		BLog.log("ERROR:"+exception);
	        }
  }
  
  /**
   * Takes a one-based page number and clamps it to the book: with 3 pages, 0 gives index 0 and 5
   * gives index 2.
   */
  public void setCurrentPage(int pageNum) {
        currentPage = pageNum -1;
        if (currentPage < 0) currentPage = 0;
        if (currentPage >= book.getNumberOfPages()) currentPage = book.getNumberOfPages() -1;
    }

  public boolean isAntialias() {
        return antialias;
  }
    
  public void setAntialias(boolean antialias) {
        this.antialias = antialias;
  }
    
  /**
   * Scale factor in use; within this class only init reads it, to size the image.
   */
  double dpi = defaultDPI;
  
 }
