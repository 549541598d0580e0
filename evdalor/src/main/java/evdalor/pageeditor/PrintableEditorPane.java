package evdalor.pageeditor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.Raster;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.BoxView;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * The class PrintableEditorPane is used to print a PageEditorPane with optional header, footer and left panes.
 */
public class PrintableEditorPane extends JPanel implements Printable, Serializable, Pageable {

	/**
	 *  A constant that defines the default footer text
	 */
	public static String DEFAULT_FOOTER_TEXT =
		"<html>"+
		"<head>"+
		"<style>"+
		"body {font-family: Default}"+
		"</style>"+
		"</head>"+
		"<body>"+
		"<table border=0 cellpadding=0 width=\"100%\">"+
			"<tr><td align=center>- Page {PAGENBR} -</td></tr>"+
		"</table>"+
		"</body>"+
		"</html>";

	/**
	 *  A constant that defines the default header text
	 */
	public static String DEFAULT_HEADER_TEXT =
		"<html>"+
		"<head>"+
		"<style>"+
		" body {font-family: Default; font-size:14px;} " +
		"</style>"+
		"</head>"+
		"<body>"+
		"<center><table border=0 superborder=\"on\" cellpadding=10>"+
			"<tr><td align=center>{TITLE}</td></tr>"+
		"</table></center>"+
		"</body>"+
		"</html>";

	/**
	 *  A constant that defines the default left panel text
	 */
	public static String DEFAULT_LEFT_TEXT =
		"<html>"+
		"<head>"+
		"<style>"+
		" body {font-family: Default; font-size:14px;} " +
		"</style>"+
		"</head>"+
		"<body>"+
		"<center><table border=0 superborder=\"on\" cellpadding=10>"+
			"<tr><td align=center>Left Panel</td></tr>"+
		"</table></center>"+
		"</body>"+
		"</html>";

	private PageEditorPane headerPane = null;
	private String headerText = null;
	private PageEditorPane leftPane = null;
	private String leftText = null;
	private PageEditorPane bodyPane = null;
	private PageEditorPane footerPane = null;
	private String footerText = null;
	private PageEditorPane leftFPane = null;
	private String leftFText = null;
	private String title = null;
	private boolean printHeaderPane = true;
	private boolean printFooterPane = true;
	private boolean printLeftPane = true;
	private boolean printLeftFPane = true;
	private Color bgColor = Color.white;

	/**
	 * SetBgColor set the Background color for the body, default is white
	 */
	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * Returns the Background color for the body
	 */
	public Color getBgColor() {
		return this.bgColor;
	}

	Color leftBgColor = null;
	/**
	 * Sets the Background color for the left panel (default to no display)
	 */
	public void setLeftBgColor(Color bgColor) {
		this.leftBgColor = bgColor;
	}

	/**
	 * Returns the Background color for the left panel
	 */
	public Color getLeftBgColor() {
		return this.leftBgColor;
	}

	Color leftBorderColor = null;
	/**
	 * Sets the border color for the left panel
	 */
	public void setLeftBorderColor(Color borderColor) {
		this.leftBorderColor = borderColor;
	}

	/**
	 * Returns the border color for the left panel
	 */
	public Color getLeftBorderColor() {
		return this.leftBorderColor;
	}

	private float leftBorderStroke = 0;
	/**
	 * Sets the leftBorderStroke for the left panel
	 */
	public void setLeftBorderStrokeWidth(float swidth) {
		this.leftBorderStroke = swidth;
	}

	/**
	 * Returns the leftBorderStroke for the left panel
	 */
	public float getLeftBorderStroke() {
		return this.leftBorderStroke;
	}

	private Color leftFBgColor = null;
	/**
	 * Sets the Background color for the leftF panel (default to no display)
	 */
	public void setLeftFBgColor(Color bgColor) {
		this.leftFBgColor = bgColor;
	}

	/**
	 * Returns the Background color for the leftF panel
	 */
	public Color getLeftFBgColor() {
		return this.leftFBgColor;
	}

	private Color leftFBorderColor = null;

	/**
	 * Sets the border color for the leftF panel
	 */
	public void setLeftFBorderColor(Color borderColor) {
		this.leftFBorderColor = borderColor;
	}

	/**
	 * Returns the border color for the leftF panel
	 */
	public Color getLeftFBorderColor() {
		return this.leftFBorderColor;
	}

	private float leftFBorderStroke = 0;
	/**
	 * Sets the leftFBorderStroke for the leftF panel
	 */
	public void setLeftFBorderStrokeWidth(float swidth) {
		this.leftFBorderStroke = swidth;
	}

	/**
	 * Returns the leftFBorderStroke for the leftF panel
	 */
	public float getLeftFBorderStroke() {
		return this.leftFBorderStroke;
	}

  private transient PageFormat pageFormat = null;
  private transient PostPrintingObjects postPrintingList = new PostPrintingObjects() ;
  private int originalPageIndexoffset = 0;

	/**
	 * Constructor
	 * @param resetCache : if true, the caches will be reset
	 * @see #resetBGCache()
   */
	public PrintableEditorPane(boolean resetCache) {
    if (resetCache) {
    	resetBGCache();
    }
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Constructor
   */
  public PrintableEditorPane() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
  }

	private double surmargin_top = 0;
	/**
	 *	Set a top margin constant value, in addition with Header And Footer size
   */
	public void setSurmargin_top(double surmargin) {
  	this.surmargin_top = surmargin;
  }

	// Returns the adjusted top margin, it depends of the header size and mode
	private double getSurmargin_top() {
		if (isIaMargin()) {
  		double lhs = getLeftSize();
  		if ((lhs>0) && isWideBody()) {
    		double ths = getHeaderSize();
    		// In iaMargin mode with a wide body, the top margin grows to the left pane height
    		// minus the header height. Example: left 200 and header 50 give a margin of 150, but
    		// only if 200 > 50 + surmargin_top.
    		if (lhs>ths+surmargin_top) {
      		return lhs-ths;
    		}
  		}
		}
		return surmargin_top;
	}

	private double surmargin_bottom = 0;

	/**
	 *	Set a bottom margin constant value, in addition with Header And Footer size
   */
	public void setSurmargin_bottom(double surmargin) {
  	this.surmargin_bottom = surmargin;
  }

	// Returns the adjusted bottom margin, it depends of the footer size and mode
	private double getSurmargin_bottom() {
		if (isIaMargin()) {
  		double lfs = getLeftFSize();
  		if ((lfs>0) && isWideBody()) {
    		double bfs = getFooterSize();
    		// Same rule at the bottom: the bottom-left pane height minus the footer height, used
    		// only when it exceeds footer plus surmargin_bottom.
    		if (lfs>bfs+surmargin_bottom) {
      		return lfs-bfs;
    		}
  		}
		}
		return surmargin_bottom;
	}

  /**
   * Returns the number of pages the printable contents of which is to be rendered.
   * @see #getPrintable
   * return the number of pages in the Pageable.
   */
  public int getNumberOfPages() {
		Dimension d		= bodyPane.getSize();
  	double panelWidth = d.width;
		// The body width and page height must match what print() uses. The page count from here
		// then agrees with what actually prints.
		double pageWidth  = pageFormat.getImageableWidth()*(isWideBody()?1:getBodyWidthFactor());
		double pageHeight = pageFormat.getImageableHeight()-
			(getHeaderSize()+getFooterSize())-(getSurmargin_top()+getSurmargin_bottom());
		double scale = pageWidth/panelWidth;
  	DblVector pagesoffs = VPages(scale,pageHeight,false);
  	// The first entry of the offsets list is the start of page one, so the page count is the
  	// number of boundaries minus one.
  	int totalNumPages = pagesoffs.size()-1;
    return totalNumPages;
  }

  /**
   * Returns the <code>Printable</code> instance responsible for rendering
   * the page specified by the supplied zero based page index.
   * @param index the zero based page index.
   * @see Printable
   * @see Pageable @see PageFormat
   * @return this object, for every page index.
   */
  public Printable getPrintable(int index) {
  	return this;
  }

  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    super.paintComponent(g);
  }

	private double getHeaderSize() {
		double hs = 0;
		if (headerPane!=null) {
  		Dimension d		= headerPane.getSize();
  		double panelWidth = d.getWidth();
  		double panelHeight = d.getHeight();
			// A pane with zero width would make the scale infinite, so it counts as zero height.
			if (panelWidth!=0) {
  			double pageWidth  = pageFormat.getImageableWidth()*(isWideHeader()?1:getBodyWidthFactor());
  			double scale = pageWidth/panelWidth;
				hs=panelHeight*scale;
			}
		}
		return hs;
	}

	private double getFooterSize() {
		double fs = 0;
		if (footerPane!=null) {
  		Dimension d		= footerPane.getSize();
  		double panelWidth = d.getWidth();
  		double panelHeight = d.getHeight();
			if (panelWidth!=0) {
  			double pageWidth  = pageFormat.getImageableWidth()*(isWideFooter()?1:getBodyWidthFactor());
  			double scale = pageWidth/panelWidth;
				fs=panelHeight*scale;
			}
		}
		return fs;
	}

	private double getLeftSize() {
		double fs = 0;
		if (leftPane!=null) {
  		Dimension d		= leftPane.getSize();
  		double panelWidth = d.getWidth();
  		double panelHeight = d.getHeight();
			if (panelWidth!=0) {
  			double pageWidth  = pageFormat.getImageableWidth()*getLeftWidthFactor();
  			double scale = pageWidth/panelWidth;
				fs=panelHeight*scale;
			}
		}
		return fs;
	}

	private double getLeftFSize() {
		double fs = 0;
		if (leftFPane!=null) {
  		Dimension d		= leftFPane.getSize();
  		double panelWidth = d.getWidth();
  		double panelHeight = d.getHeight();
			if (panelWidth!=0) {
  			double pageWidth  = pageFormat.getImageableWidth()*getLeftWidthFactor();
  			double scale = pageWidth/panelWidth;
				fs=panelHeight*scale;
			}
		}
		return fs;
	}

	// replace all occurences of fndChar by rSeq in src
	private static final String replaceCSeq( String src, String fndChar, String rSeq) {
		StringBuffer rs = new StringBuffer(src == null ? "" : src);
		// The search restarts after the inserted text, so a replacement that contains the search
		// string is not replaced again.
		for (int i = rs.indexOf(fndChar); i >= 0; i = rs.indexOf(fndChar, i + rSeq.length())){
			CharSequence ps1,ps2;
			ps1 = (i == 0) ? null : rs.subSequence(0, i);
			ps2 = (i >= rs.length()-fndChar.length() ) ? null : rs.subSequence(i+fndChar.length(), rs.length());
			StringBuffer rs2 = new StringBuffer();
			if (ps1 != null) rs2 = rs2.append(ps1);
			rs2 = rs2.append(rSeq);
			if (ps2 != null) rs2 = rs2.append(ps2);
			rs = rs2;
		}
		return rs.toString();
	}

	// repeat nbr time the src string
	private static final String replicate(String src,int nbr) {
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<nbr;i++) {
			sb.append(src);
		}
		return sb.toString();
	}

	// replace the first occurences of fndChar by rSeq in src
	private static final String replaceCSeq_First( String src, String fndChar, String rSeq){
		StringBuffer rs = new StringBuffer(src == null ? "" : src);
		int i = rs.indexOf(fndChar);
		if (i>=0) {
			CharSequence ps1,ps2;
			ps1 = (i == 0) ? null : rs.subSequence(0, i);
			ps2 = (i >= rs.length()-fndChar.length() ) ? null : rs.subSequence(i+fndChar.length(), rs.length());
			StringBuffer rs2 = new StringBuffer();
			if (ps1 != null) rs2 = rs2.append(ps1);
			rs2 = rs2.append(rSeq);
			if (ps2 != null) rs2 = rs2.append(ps2);
			rs = rs2;
			i = rs.indexOf(fndChar,i+rSeq.length());
		}
		return rs.toString();
	}

	private boolean isPrintLeftPane() {
		return this.printLeftPane;
	}

	private void printLeftBG(Graphics g, PageFormat pf) throws PrinterException {
		if (isPrintLeftPane()) {
  		boolean  isDoubleBuffer = leftPane.isDoubleBuffered();
  		Dimension d		  = leftPane.getSize();
  		// The left background is scaled using the pane width plus its borders. printLeft uses the
  		// width alone, so the two scales differ slightly.
  		double panelWidth = d.getWidth()+leftPane.getBordersWidth();
  		double panelHeight= d.getHeight();
  		double pageWidth  = pf.getImageableWidth()*getLeftWidthFactor();
  		double scale      = pageWidth/panelWidth;
  		Graphics2D g2     = (Graphics2D) g.create();
  		g2.setColor(Color.black);
  		leftPane.setDoubleBuffered(false);
  		RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
  		Rectangle cb = g2.getClipBounds();
			// A negative clip origin is cancelled by translating by it, so the pane's background
			// lands at the page's top-left.
			if ((cb.getX()<0)||(cb.getY()<0)) {
    		double correctx=0;
    		double correcty=0;
    		if (cb.getX()<0) correctx=cb.getX();
    		if (cb.getY()<0) correcty=cb.getY();
				g2.translate(correctx, correcty);
    		cb = g2.getClipBounds();
			}
  		g2.setClip(new Rectangle2D.Double(cb.getX(), cb.getY(),
				panelWidth*scale,
				panelHeight*scale
			));
			// This translate is a no-op; the origin was set by the correction above.
			g2.translate(0, 0);
  		g2.scale(scale, scale);
			if (getLeftBgColor()!=null) {
    		g2.setColor(getLeftBgColor());
    		g2.fill(new Rectangle2D.Double(0, 0, panelWidth, panelHeight));
			}
			if ((getLeftBorderColor()!=null)&&(getLeftBorderStroke()!=0)) {
				g2.setColor(getLeftBorderColor());
				Stroke olds = g2.getStroke();
				g2.setStroke(new BasicStroke(getLeftBorderStroke()));
				GeneralPath path  = new GeneralPath();
				// The border is a vertical line on the right edge of the pane, moved inward by the
				// stroke width so it is not clipped.
				path.moveTo((float)panelWidth-getLeftBorderStroke(),0);
				path.lineTo((float)panelWidth-getLeftBorderStroke(),(float)panelHeight);
				path.closePath();
				g2.draw(path);
				g2.setStroke(olds);
			}
  		leftPane.paintInBg(g2);
  		g2.dispose();
  		leftPane.setDoubleBuffered(isDoubleBuffer);
		}
	}

	private double printLeft(Graphics g, PageFormat pf,int pagenbr,int totpages) throws PrinterException {
		double leftSize = 0;
		if (leftPane!=null) {
			if (leftText!=null) {
				String tmp = replaceCSeq(leftText,"{PAGENBR}",Integer.toString(pagenbr));
				tmp = replaceCSeq(tmp,"{PAGECNT}",Integer.toString(totpages));
				if (title!=null) {
					tmp = replaceCSeq(tmp,"{TITLE}",title);
				}
				// The pane text is replaced only when a placeholder actually changed something,
				// which saves a relayout for static text.
				if (!tmp.equals(leftText)) {
					if (leftPane instanceof PageEditorPane) leftPane.changeText(tmp);
					else leftPane.setText(tmp);
				}
			}
			boolean  isDoubleBuffer = leftPane.isDoubleBuffered();
			Dimension d		  = leftPane.getSize();
			double panelWidth = d.getWidth();
			double panelHeight= d.getHeight();
			double pageWidth  = pf.getImageableWidth()*getLeftWidthFactor();
			double pageHeight = pf.getImageableHeight();
			double scale      = pageWidth/panelWidth;
			if (isPrintLeftPane()) {
    		Graphics2D g2 = (Graphics2D) g.create();
    		g2.setColor(Color.black);
    		leftPane.setDoubleBuffered(false);
    		RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
    		Rectangle cb = g2.getClipBounds();
  			if ((cb.getX()<0)||(cb.getY()<0)) {
      		double correctx=0;
      		double correcty=0;
      		if (cb.getX()<0) correctx=cb.getX();
      		if (cb.getY()<0) correcty=cb.getY();
  				g2.translate(correctx, correcty);
      		cb = g2.getClipBounds();
  			}
    		g2.setClip(new Rectangle2D.Double(cb.getX(), cb.getY(),
  				panelWidth*scale,
  				panelHeight*scale
  			));
  			g2.translate(0, 0);
    		g2.scale(scale, scale);
				leftPane.setMyprintableParent(this);
				leftPane.setMyPaintingYOffsetOnPage(0);
				leftPane.setMyPaintingPageOffset(0);
				leftPane.setMyPaintingImagableWidth(pageWidth*scale);
				leftPane.setMyPaintingImagableHeight(pageHeight*scale);
    		leftPane.paint(g2);
    		g2.dispose();
    		leftPane.setDoubleBuffered(isDoubleBuffer);
			}
			leftSize = panelWidth*scale;
		}
		return leftSize;
	}

	private boolean isPrintLeftFPane() {
		return this.printLeftFPane;
	}

	private double printLeftFBG(Graphics g, PageFormat pf) throws PrinterException {
		double leftSize = 0;
		if (leftFPane!=null) {
  		boolean  isDoubleBuffer = leftFPane.isDoubleBuffered();
  		Dimension d		  = leftFPane.getSize();
  		double panelWidth = d.getWidth();
  		double panelHeight= d.getHeight();
  		double pageWidth  = pf.getImageableWidth()*getLeftWidthFactor();
  		double pageHeight= pf.getImageableHeight();
  		double scale      = pageWidth/panelWidth;
			if (isPrintLeftFPane()) {
    		Graphics2D g2 = (Graphics2D) g.create();
    		g2.setColor(Color.black);
    		leftFPane.setDoubleBuffered(false);
    		RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
    		Rectangle cb = g2.getClipBounds();
  			if ((cb.getX()<0)||(cb.getY()<0)) {
      		double correctx=0;
      		double correcty=0;
      		if (cb.getX()<0) correctx=cb.getX();
      		if (cb.getY()<0) correcty=cb.getY();
  				g2.translate(correctx, correcty);
  			}
    		cb = g2.getClipBounds();
				// The bottom-left pane sits at the bottom of the imageable area: its top is the
				// page height minus its scaled height.
				double pos = pageHeight-(panelHeight*scale);
    		g2.setClip(new Rectangle2D.Double(cb.getX(), cb.getY()+pos,
  				cb.getWidth(),
  				panelHeight*scale
  			));
  			System.out.println("leftFPane Pos:"+pos);
  			g2.translate(0, pos);
    		g2.scale(scale, scale);
				if (getLeftFBgColor()!=null) {
    			g2.setColor(getLeftFBgColor());
    			g2.fill(new Rectangle2D.Double(0, 0, panelWidth, panelHeight));
				}
				if ((getLeftFBorderColor()!=null)&&(getLeftFBorderStroke()!=0)) {
					g2.setColor(getLeftFBorderColor());
					Stroke olds = g2.getStroke();
					g2.setStroke(new BasicStroke(getLeftFBorderStroke()));
					GeneralPath path  = new GeneralPath();
					path.moveTo((float)panelWidth-getLeftFBorderStroke(),0);
					path.lineTo((float)panelWidth-getLeftFBorderStroke(),(float)panelHeight);
					path.closePath();
					g2.draw(path);
					g2.setStroke(olds);
				}
    		leftFPane.paintInBg(g2);
    		g2.dispose();
    		leftFPane.setDoubleBuffered(isDoubleBuffer);
			}
			leftSize = panelWidth*scale;
		}
		return leftSize;
	}

	private double printLeftF(Graphics g, PageFormat pf,int pagenbr,int totpages) throws PrinterException {
		double leftSize = 0;
		if (leftFPane!=null) {
			if (leftFText!=null) {
				String tmp = replaceCSeq(leftFText,"{PAGENBR}",Integer.toString(pagenbr));
				tmp = replaceCSeq(tmp,"{PAGECNT}",Integer.toString(totpages));
				if (title!=null) {
					tmp = replaceCSeq(tmp,"{TITLE}",title);
				}
				if (!tmp.equals(leftFText)) {
					if (leftFPane instanceof PageEditorPane) leftFPane.changeText(tmp);
					else leftFPane.setText(tmp);
				}
			}
			boolean  isDoubleBuffer = leftFPane.isDoubleBuffered();
			Dimension d		  = leftFPane.getSize();
			double panelWidth = d.getWidth();
			double panelHeight= d.getHeight();
			double pageWidth  = pf.getImageableWidth()*getLeftWidthFactor();
			double pageHeight = pf.getImageableHeight();
			double scale      = pageWidth/panelWidth;
			if (isPrintLeftFPane()) {
    		Graphics2D g2 = (Graphics2D) g.create();
    		g2.setColor(Color.black);
    		leftFPane.setDoubleBuffered(false);
    		RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
    		Rectangle cb = g2.getClipBounds();
  			if ((cb.getX()<0)||(cb.getY()<0)) {
      		double correctx=0;
      		double correcty=0;
      		if (cb.getX()<0) correctx=cb.getX();
      		if (cb.getY()<0) correcty=cb.getY();
  				g2.translate(correctx, correcty);
  			}
    		cb = g2.getClipBounds();
				double pos = pageHeight-(panelHeight*scale);
    		g2.setClip(new Rectangle2D.Double(cb.getX(), cb.getY()+pos,
  				cb.getWidth(),
  				panelHeight*scale
  			));
  			System.out.println("leftFPane Pos:"+pos);
  			g2.translate(0, pos);
    		g2.scale(scale, scale);
				leftFPane.setMyprintableParent(this);
				leftFPane.setMyPaintingYOffsetOnPage(0);
				leftFPane.setMyPaintingPageOffset(0);
				leftFPane.setMyPaintingImagableWidth(pageWidth*scale);
				leftFPane.setMyPaintingImagableHeight(pageHeight*scale);
    		leftFPane.paint(g2);
    		g2.dispose();
    		leftFPane.setDoubleBuffered(isDoubleBuffer);
			}
			leftSize = panelWidth*scale;
		}
		return leftSize;
	}

	private double printHeader(Graphics g,PageFormat pf,int pagenbr,int totpages) throws PrinterException {
		double headerSize = 0;
		if (headerPane!=null) {
			if (headerText!=null) {
				String tmp = replaceCSeq(headerText,"{PAGENBR}",Integer.toString(pagenbr));
				tmp = replaceCSeq(tmp,"{PAGECNT}",Integer.toString(totpages));
				if (title!=null) {
					tmp = replaceCSeq(tmp,"{TITLE}",title);
				}
				if (!tmp.equals(headerText)) {
					if (headerPane instanceof PageEditorPane) headerPane.changeText(tmp);
					else headerPane.setText(tmp);
				}
			}
			boolean  isDoubleBuffer = headerPane.isDoubleBuffered();
			Dimension d		  = headerPane.getSize();
			double panelWidth = d.getWidth();
			double panelHeight= d.getHeight();
			double pageWidth  = pf.getImageableWidth()*(isWideHeader()?1:getBodyWidthFactor());
			double scale = pageWidth/panelWidth;
  		if (isPrintHeaderPane()) {
    		Graphics2D g2 = (Graphics2D) g.create();
    		g2.setColor(Color.black);
    		headerPane.setDoubleBuffered(false);
    		RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
    		Rectangle cb = g2.getClipBounds();
  			if ((cb.getX()<0)||(cb.getY()<0)) {
      		double correctx=0;
      		double correcty=0;
      		if (cb.getX()<0) correctx=cb.getX();
      		if (cb.getY()<0) correcty=cb.getY();
  				g2.translate(correctx, correcty);
      		cb = g2.getClipBounds();
  		  }
    		g2.setClip(new Rectangle2D.Double(cb.getX(), cb.getY(), cb.getWidth(), panelHeight*scale));
				// The header moves right past the left column unless there are no left panes or
				// the header is wide.
				g2.translate(((leftPane==null)&&(leftFPane==null))||isWideHeader()?0:pf.getImageableWidth()*getLeftWidthFactor(), 0);
    		g2.scale(scale, scale);
  			headerPane.paint(g2);
  			g2.dispose();
    		headerPane.setDoubleBuffered(isDoubleBuffer);
  		}
			headerSize = panelHeight*scale;
		}
		return headerSize;
	}

	private double printHeaderBG(Graphics g, PageFormat pf) throws PrinterException {
		double headerSize=0;
		if (headerPane!=null) {
			boolean  isDoubleBuffer = headerPane.isDoubleBuffered();
			Dimension d		  = headerPane.getSize();
			double panelWidth = d.getWidth();
			double panelHeight= d.getHeight();
			double pageWidth  = pf.getImageableWidth()*(isWideHeader()?1:getBodyWidthFactor());
			double scale = pageWidth/panelWidth;
  		if (isPrintHeaderPane()) {
    		Graphics2D g2 = (Graphics2D) g.create();
    		g2.setColor(Color.black);
    		headerPane.setDoubleBuffered(false);
    		RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
    		Rectangle cb = g2.getClipBounds();
  			if ((cb.getX()<0)||(cb.getY()<0)) {
      		double correctx=0;
      		double correcty=0;
      		if (cb.getX()<0) correctx=cb.getX();
      		if (cb.getY()<0) correcty=cb.getY();
  				g2.translate(correctx, correcty);
      		cb = g2.getClipBounds();
  		  }
    		g2.setClip(new Rectangle2D.Double(cb.getX(), cb.getY(), cb.getWidth(), panelHeight*scale));
				g2.translate((leftPane==null)&&(leftFPane==null)||isWideHeader()?0:pf.getImageableWidth()*getLeftWidthFactor(), 0);
    		g2.scale(scale, scale);
  			headerPane.paintInBg(g2);
  			g2.dispose();
    		headerPane.setDoubleBuffered(isDoubleBuffer);
  		}
			headerSize = panelHeight*scale;
		}
		return headerSize;
	}

	private double printFooter(Graphics g,PageFormat pf,int pagenbr,int totpages) throws PrinterException {
		double footerSize = 0;
		if (footerPane!=null) {
			if (footerText!=null) {
				String tmp = replaceCSeq(footerText,"{PAGENBR}",Integer.toString(pagenbr));
				tmp = replaceCSeq(tmp,"{PAGECNT}",Integer.toString(totpages));
				if (title!=null) {
					tmp = replaceCSeq(tmp,"{TITLE}",title);
				}
				if (!tmp.equals(footerText)) {
					if (footerPane instanceof PageEditorPane) footerPane.changeText(tmp);
					else footerPane.setText(tmp);
				}
			}
			boolean  isDoubleBuffer = footerPane.isDoubleBuffered();
  		Dimension d		  = footerPane.getSize();
  		double panelWidth = d.getWidth();
  		double panelHeight= d.getHeight();
  		double pageWidth  = pf.getImageableWidth()*(isWideFooter()?1:getBodyWidthFactor());
  		double pageHeight = pf.getImageableHeight();
  		double scale      = pageWidth/panelWidth;
  		if (isPrintFooterpane()) {
    		Graphics2D g2 = (Graphics2D) g.create();
    		g2.setColor(Color.black);
    		footerPane.setDoubleBuffered(false);
    		RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
    		Rectangle cb = g2.getClipBounds();
    		// The footer is placed at the bottom of the imageable area. Unlike the other panes, no
    		// negative-clip correction is applied here.
    		double pos =pageHeight-(panelHeight*scale);
    		g2.setClip(new Rectangle2D.Double(cb.getX(), cb.getY()+pos,
  				cb.getWidth(),
  				panelHeight*scale
  			));
  			g2.translate(((leftPane==null)&&(leftFPane==null))||isWideFooter()?0:pf.getImageableWidth()*getLeftWidthFactor(), pos);
    		g2.scale(scale, scale);
  			footerPane.paint(g2);
  			g2.dispose();
    		footerPane.setDoubleBuffered(isDoubleBuffer);
  		}
			footerSize = panelHeight*scale;
		}
		return footerSize;
	}

	private static ImageIcon micon=null;

	/**
	 * getBgImageIcon return the background image icon. The background image is a watermark placed behind the text content
	 */
	public ImageIcon getBgImageIcon() {
		return micon;
	}

	/**
	 * SetMyBackGroundImage set the background image. The background image is a watermark placed behind the text content
	 */
	public void setMyBackGroundImage(URL url) {
    try {
      // The watermark is loaded only once because micon is static; resetBGCache clears it. If
      // loading fails, the icon is set back to null.
      if (micon==null ) {
        InputStream inb = url.openStream();
        try {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] tmp = new byte[2048];
        int bytesRead = 0;
        while ( ( bytesRead = inb.read(tmp)) >= 0){
          bo.write(tmp,0,bytesRead);
        }
        micon = new ImageIcon(bo.toByteArray());
        }
        finally {
          inb.close();
        }
      }
    }
    catch (Exception ex) {
      micon = null;
      ex.printStackTrace();
    }
  }

  private double miconX = 0;
  private double miconY = 0;
  private double miconWidth = 1;
  private double miconHeight = 1;
  private double myBgImageX = 0;
  private double myBgImageY = 0;
  private double myBgImageWidth = 0;
  private double myBgImageHeight= 0;
  private transient BufferedImage myBgBuffer = null;
  private double myBgImageOScale = 1;

  /**
   * getMyBgImageOScale give the scale of the background image (only for printing) when displaying background
   */
  public double getMyBgImageOScale() {
    return myBgImageOScale;
  }

  // Recompute the background image size and position.
  private void recomputeMyBackGroundImage(PageFormat pf,double scale,double hh,double fh) {
    if (micon!=null) {
      double maxw = pf.getImageableWidth();
      // The space left for the image depends on the mode. Full mode uses the whole page. Extend
      // mode removes only the header and footer that are printed. Otherwise both are removed.
      double maxh = pf.getImageableHeight()-(isFullBgImage()?0:
      	(isExtendBgImage()?(isPrintHeaderPane()?hh:0)+(isPrintFooterpane()?fh:0):(hh+fh)));
      double prop = maxh/micon.getIconHeight();
      miconHeight = maxh;
      miconWidth = micon.getIconWidth()*prop;
      // The image is fitted to the height first and switches to fitting the width if it would be
      // too wide, so the aspect ratio is kept. Example: a 100x200 icon in 400x600 space becomes
      // 300x600.
      if (miconWidth>maxw) {
        prop = maxw/micon.getIconWidth();
        miconWidth = maxw;
        miconHeight = micon.getIconHeight()*prop;
      }
      if (getExtendBgImageVAlign()==EXTBGIMAGE_VALIGN_CENTER){
        miconY = (maxh/2.0)-(miconHeight/2.0)+(isFullBgImage()?0:
        	(isExtendBgImage()?(isPrintHeaderPane()?hh:0):(hh)));
      }
      else if (getExtendBgImageVAlign()==EXTBGIMAGE_VALIGN_TOP){
        miconY = (isFullBgImage()?0:
        	(isExtendBgImage()?(isPrintHeaderPane()?hh:0):(hh)));
      }
      else {
        miconY = maxh-miconHeight+(isFullBgImage()?0:
        	(isExtendBgImage()?(isPrintHeaderPane()?hh:0):(hh)));
      }
      if (getExtendBgImageAlign()==EXTBGIMAGE_ALIGN_CENTER){
        miconX = (maxw/2.0)-(miconWidth/2.0);
      }
      else if (getExtendBgImageAlign()==EXTBGIMAGE_ALIGN_LEFT){
        miconX = 0;
      }
      else if (getExtendBgImageAlign()==EXTBGIMAGE_ALIGN_RIGHT) {
        miconX = maxw-miconWidth;
      }
      myBgImageX = miconX*scale;
      myBgImageY = miconY*scale;
      myBgImageWidth = miconWidth*scale;
      myBgImageHeight = miconHeight*scale;
      myBgImageOScale = scale;
    }
  }

  private AffineTransform myBgAT = null;

  /**
   * getMyBgAT return the AffineTransform of the current Printer Rectangle (only for printing) when displaying background image
   */
  public AffineTransform getMyBgAT () {
    return myBgAT;
  }

  private static BufferedImage bgCache = null;
  private static int bgCacheMinY = 0;
  private static int bgCacheMinX = 0;
  private static boolean bgCacheContent = true;

  /**
   * reset the caches
   */
   public static void resetBGCache() {
    bgCache = null;
    bgCacheMinY = 0;
    bgCacheMinX = 0;
    bgCacheContent = true;
    micon = null;
    PageEditorPane.resetCaches();
  }

  // Strip alpha channel
	private static final BufferedImage stripAlpha(BufferedImage image) {
    try {
      BufferedImage raw_image = image;
      image = new BufferedImage(raw_image.getWidth(), raw_image.getHeight(), BufferedImage.TYPE_INT_RGB);
      ColorConvertOp xformOp = new ColorConvertOp(null);
      // convert to RGB without alpha
      xformOp.filter(raw_image, image);
    }
    catch (Exception e){
      e.printStackTrace();
    }
    return image;
	}

  // create myBackGroundImage
  private void createMyBgImage(Graphics g,PageFormat pf,double scale) {
  	// magnifyFactor 25/6 times the pane factor makes the background buffer about 5.14 times the
  	// imageable size scaled, giving high-resolution raster output.
  	double magnifyFactor=25.0/6.0;
  	double wx = pf.getImageableWidth();
  	double wy = pf.getImageableHeight();
  	double sx = 1.234567901234568 * magnifyFactor;
  	double sy = 1.234567901234568 * magnifyFactor;
  	int nwx   = (int)(wx*sx*scale);
  	int nwy   = (int)(wy*sy*scale);
    // bgCache is static, so the background is rendered once and shared by every page and instance
    // until resetBGCache is called.
    if (bgCache==null){
      if ((myBgBuffer!=null)&&((myBgBuffer.getWidth()!=nwx)||(myBgBuffer.getHeight()!=nwy))) {
        myBgBuffer = null;
      }
      if (myBgBuffer==null) {
        myBgBuffer = new BufferedImage(nwx,nwy,BufferedImage.TYPE_INT_ARGB);
      }
  		Graphics2D vGraphics = (Graphics2D) myBgBuffer.getGraphics();
  		vGraphics.scale(sx, sy);
  		Graphics2D g2 = (Graphics2D) vGraphics.create();
  		g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
  		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
      try {
        g2.setColor(getBgColor());
        g2.fillRect(0, 0, nwx, nwy);
    	  if (micon!=null) {
  	  		int ix = (int)Math.floor(myBgImageX);
  	  		int iy = (int)Math.floor(myBgImageY);
          g2.drawImage(micon.getImage(), ix,
          	iy,(int)Math.ceil(myBgImageWidth+1.0),(int)Math.ceil(myBgImageHeight+1.0),getBgColor(),micon.getImageObserver());
    	  }
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      if (headerPane!=null){
        try {
    			g2.setClip(0,0,nwx,nwy);
        	AffineTransform oft = g2.getTransform();
          g2.scale(scale, scale);
          printHeaderBG(g2,pf);
          g2.setTransform(oft);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      if (leftPane!=null){
        try {
    			g2.setClip(0,0,nwx,nwy);
        	AffineTransform oft = g2.getTransform();
          g2.scale(scale, scale);
          printLeftBG(g2,pf);
          g2.setTransform(oft);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      if (leftFPane!=null){
        try {
    			g2.setClip(0,0,nwx,nwy);
        	AffineTransform oft = g2.getTransform();
          g2.scale(scale, scale);
          printLeftFBG(g2,pf);
          g2.setTransform(oft);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      g2.dispose();
      vGraphics.dispose();
  		Raster raster = myBgBuffer.getRaster();
      int bh = myBgBuffer.getHeight()-1;
      int bw = myBgBuffer.getWidth()-1;
      int bd = raster.getNumBands()-1;
      int b  = 255;
      int maxH = bh;
      boolean findImg = false;
      // The buffer is scanned for the bounding box of pixels that are not 255 in every band. The
      // result is cropped so that only the drawn area is kept.
      for (int k=bh;k>=0;k--){
        for (int i=bw;i>=0;i--){
          for (int j=bd;j>=0;j--){
            if (raster.getSample(i,k,j)!=b) {
              maxH=k;
              // Setting all loop counters to -1 ends the three nested loops at the first hit.
              i=j=k=-1;
              findImg = true;
            }
          }
        }
      }
      int maxW = bw;
      for (int i=bw;i>=0;i--){
        for (int k=maxH;k>=0;k--){
          for (int j=bd;j>=0;j--){
            if (raster.getSample(i,k,j)!=b) {
              maxW=i;
              i=j=k=-1;
            }
          }
        }
      }
      int minY=0;
      for (int k=0;k<=maxH;k++){
        for (int i=bw;i>=0;i--){
          for (int j=bd;j>=0;j--){
            if (raster.getSample(i,k,j)!=b) {
              minY=k;
              i=j=-1;
              k=maxH+1;
            }
          }
        }
      }
      int minX=0;
      for (int i=0;i<=maxW;i++){
        for (int k=maxH;k>=0;k--){
          for (int j=bd;j>=0;j--){
            if (raster.getSample(i,k,j)!=b) {
              minX=i;
              i=maxW+1;
              j=k=-1;
            }
          }
        }
      }
      // If nothing was drawn, findImg stays false and the cropped image is never drawn.
      // getSubimage still needs a positive width and height.
      bgCache = stripAlpha(myBgBuffer.getSubimage(minX,minY,maxW-minX,maxH-minY));
      bgCacheMinY = minY;
      bgCacheMinX = minX;
      bgCacheContent = findImg;
    }
  	Graphics2D gi = (Graphics2D) g.create();
  	AffineTransform oft = gi.getTransform();
  	// The transform scales back down from buffer pixels to page units before the cached crop is
  	// drawn.
  	gi.scale(1.0/(nwx/wx), 1.0/(nwy/wy));
    if (bgCacheContent){
      gi.drawImage(bgCache,bgCacheMinX,bgCacheMinY,bgCache.getWidth(),bgCache.getHeight(),null);
    }
    myBgAT  = gi.getTransform();
    gi.setTransform(oft);
    gi.dispose();
    }

  /**
   * GetMyBgImage return the background image buffer
   */
  public BufferedImage GetMyBgImage() {
    return myBgBuffer;
  }

  private transient PageFormat printingPageFormat = null;

  /**
   * Returns the PageFormat of the last print call, or null if nothing was printed yet
   */
  public PageFormat getPrintingPageFormat() {
  	return printingPageFormat;
  }

  private void setRH(Graphics2D g2) {
  	g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
  	g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
  }

  /**
   * Print the page at the specified index into the specified {@link Graphics
   * Graphics} context in the specified format.
   * If the requested page does not exist then this method returns
   * NO_SUCH_PAGE; otherwise PAGE_EXISTS is returned.
   * @param g  the context into which the page is drawn
   * @param pf  the size and orientation of the page being drawn
   * @param relPageIndex  the zero based index of the page to be drawn, before the original page index offset is removed
   * @return PAGE_EXISTS if the page is rendered successfully or NO_SUCH_PAGE if pageIndex specifies a non-existent page.
   * @exception java.awt.print.PrinterException thrown when the print job is terminated.
   */
  public int print(Graphics g, PageFormat pf, int relPageIndex) throws PrinterException {

		printingPageFormat = pf;
  	// The caller's page index is shifted by originalPageIndexoffset, so page numbering restarts at
  	// zero for a partial print; {PAGENBR} is pageIndex+1 and so counts from one.
  	int pageIndex = relPageIndex-originalPageIndexoffset;
  	boolean isDoubleBuffer = bodyPane.isDoubleBuffered();
  	bodyPane.setDoubleBuffered(false);
  	boolean isRepaintManagerDBuff = RepaintManager.currentManager(this).isDoubleBufferingEnabled();
    RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);
  	double headerHeight = getHeaderSize();
  	double footerHeight = getFooterSize();
    Dimension d		  = bodyPane.getSize();
    double panelWidth = d.getWidth();
    double pageWidth  = pf.getImageableWidth()*(isWideBody()?1:getBodyWidthFactor());
    double pageHeight = pf.getImageableHeight()-(headerHeight+footerHeight)-(getSurmargin_top()+getSurmargin_bottom());
    double scale = pageWidth/panelWidth;
    // The cached page list is used here, so pagination is computed once per print job and not per
    // page. getNumberOfPages passes false, which clears the cache; it must run before printing
    // starts, or a stale layout is reused.
    DblVector pagesoffs = VPages(scale,pageHeight, true);
    int totalNumPages = pagesoffs.size()-1;
    // Both double-buffering flags are restored before returning NO_SUCH_PAGE; otherwise the
    // on-screen component would keep painting unbuffered after the print job ends.
    if (pageIndex>=totalNumPages) {
      bodyPane.setDoubleBuffered(isDoubleBuffer);
      RepaintManager.currentManager(this).setDoubleBufferingEnabled(isRepaintManagerDBuff);
      return NO_SUCH_PAGE;
    }
    int pagenbr  = pageIndex+1;
    int totpages = pagesoffs.size()-1;
    Graphics2D g2 = (Graphics2D) g;
    g2.translate(pf.getImageableX(), pf.getImageableY());
    Rectangle cb = new Rectangle();
    cb.setRect(g2.getClipBounds().getBounds2D());

    // The clip is moved to the origin because the graphics were just translated to the imageable
    // origin; the white fill then covers the imageable area only.
    cb.setLocation(0,0);
    g2.setClip(cb);
    g2.setPaint(Color.white);
    g2.fill(cb);

    // This transform is saved so each side pane below starts from the same page origin, whatever
    // the body painting did to g2.
    AffineTransform aft = new AffineTransform(g2.getTransform());

    if (micon!=null) {
      // The footer height is floored before the watermark is laid out, so a fractional footer
      // cannot push the image one pixel into the footer.
      recomputeMyBackGroundImage(pf,scale,headerHeight,Math.floor(footerHeight));
    }
    // The background is always painted before the body, so body text lands on top of the watermark
    // and the pane backgrounds.
    createMyBgImage(g,pf,scale);

    g2.setColor(Color.black);

    Graphics2D g3 = (Graphics2D) g2.create();
    Rectangle cb2 = new Rectangle();
    cb2.setRect(cb);
    cb2.setRect(cb2.getX(),cb2.getY(),cb2.getWidth(),
    	pagesoffs.get((int)(pageIndex+1)) - pagesoffs.get((int)pageIndex));
    double deltaY = pagesoffs.get((int)(pageIndex));
    // The body is shifted left by the left pane width unless it is wide or there are no left
    // panes. It is shifted up by deltaY so the current page's slice starts just below the header
    // and the top margin.
    g3.translate(((leftPane==null)&&(leftFPane==null))||isWideBody()?0:pf.getImageableWidth()*getLeftWidthFactor(), headerHeight+getSurmargin_top()-deltaY);
    // The clip shows only this page's slice, from deltaY to the next page offset. The extra
    // "scale" units of height keep the last line from being cut off by rounding.
    g3.setClip(new Rectangle2D.Double(0, deltaY, cb2.getWidth(),
    		scale+(pagesoffs.get((int)(pageIndex+1))-deltaY)));

    // With the system property pageeditor.debug.trace.secables=on, candidate break offsets are
    // drawn in green and the chosen page limits in magenta.
    if (System.getProperty("pageeditor.debug.trace.secables", "off").equalsIgnoreCase("on")) {
    	DblVector debug2 = markup(scale,pageHeight);
  		for (int i=0;i<debug2.size();i++){
  			g3.setColor(Color.green);
  			g3.draw(new Rectangle2D.Double(0, debug2.get(i), 1024, 0));
  		}
  		for (int i=0;i<pagesoffs.size();i++){
  			g3.setColor(Color.magenta);
  			g3.draw(new Rectangle2D.Double(0, pagesoffs.get(i), 1024, 0));
  		}
    }

    g3.scale(scale, scale);
    bodyPane.setMyprintableParent(this);
    // The body pane is given its position on the page and the page offset in its own unscaled
    // units, which is why both are multiplied by scale.
    bodyPane.setMyPaintingYOffsetOnPage((headerHeight-deltaY)*scale);
    bodyPane.setMyPaintingPageOffset(deltaY*scale);
    bodyPane.setMyPaintingImagableWidth(pf.getImageableWidth()*scale);
    bodyPane.setMyPaintingImagableHeight(pf.getImageableHeight()*scale);
  	bodyPane.paint(g3);
  	g3.dispose();
    // The printable parent is cleared after painting, so later on-screen paints of the body are
    // not treated as print rendering.
    bodyPane.setMyprintableParent(null);

    // Do the printing of PostPrintingObjects
    postPrintingList.processAll(g,pf,scale,pageIndex);

    // The side panes, header and footer are each painted from the saved transform and the full
    // clip. A failure in one is only logged, so the rest of the page still prints.
    if (leftPane!=null){
    	g2.setTransform(aft);
    	g2.setClip(cb);
      try {
      	printLeft(g2,pf,pagenbr,totpages);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    if (leftFPane!=null){
    	g2.setTransform(aft);
    	g2.setClip(cb);
      try {
      	printLeftF(g2,pf,pagenbr,totpages);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    if (headerPane!=null){
    	g2.setTransform(aft);
    	g2.setClip(cb);
      try {
      	printHeader(g2,pf,pagenbr,totpages);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    if (footerPane!=null){
    	g2.setTransform(aft);
    	g2.setClip(cb);
      try {
      	printFooter(g2,pf,pagenbr,totpages);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    bodyPane.setDoubleBuffered(isDoubleBuffer);
    RepaintManager.currentManager(this).setDoubleBufferingEnabled(isRepaintManagerDBuff);
    return PAGE_EXISTS;
  }

	// the offset beyond which the break is not more taken in consideration.
	private double maxBrkOffset = 0;
	private boolean maxBrkSet = false;

	private void setMaxBrk(double value) {
		if (!maxBrkSet) {
	  	maxBrkOffset = value;
			maxBrkSet=true;
		}
	}

	private void resetMaxBrk() {
	  maxBrkSet=false;
	}

	private boolean isSetMaxBrk() {
		return maxBrkSet;
	}

	private double getMaxBrk() {
		return maxBrkOffset;
	}

	// truncate offsets until maxBrkOffset is reached.
	private DblVector truncateOffsetV(DblVector v) {
		DblVector v2 = new DblVector();
		if (isSetMaxBrk()) {
			double mx = Math.abs(getMaxBrk());
			for (int i=0;i<v.size();i++){
				double dv = v.get(i);
				if (Math.abs(dv)<=mx) {
					v2.add(dv);
				}
			}
			return v2;
		}
		else {
			return v;
		}
	}

	private transient DblVector pagesCache= null;

	// Compute approximate pages limits (depending of <break>...</break> positions)
	private DblVector VPages(double scale,double pageHeight,boolean useCache) {
		// When useCache is false, the cache is cleared and the result is not stored, so callers
		// that change the text (formatBodyPane) always get fresh page limits.
		if (useCache) {
    	if (pagesCache!=null) {
      	return pagesCache;
    	}
		}
		else {
  		pagesCache= null;
		}
  	DblVector pages = new DblVector();
  	// The page list starts with 0.0 and holds page boundaries, so the number of pages is size()-1.
  	// Example: [0, 700, 1350] means two pages.
  	pages.add(0.0);
		// maxBrk is reset before markup, because setMaxBrk records only the first value set after
		// a reset.
		resetMaxBrk();
		DblVector offs = markup(scale,pageHeight);
		int tmps1 = offs.size();
		// Offsets beyond the recorded break limit are dropped. The comparison uses absolute values
		// because forced breaks are stored as negative numbers.
		offs = truncateOffsetV(offs);
		if (tmps1>offs.size()) {
			System.out.println("               Truncate to : "+offs.size()+".");
		}
  	double so = 0;
  	// Each pass picks the end of one page. A negative offset is a forced break and wins at once.
  	// Otherwise the largest candidate within so+pageHeight is used, and if there is none, the page
  	// is cut at exactly so+pageHeight.
  	while (offs.size()>0) {
    	double bo = -1;
    	double eo = so+pageHeight;
    	for (int i=0;i<offs.size();) {
      	double of = offs.get(i++);
      	if (of<0) {
        	bo = -of;
        	i=offs.size();
        }
        else if (of<=eo) {
        	// Negative forced breaks are taken even when they lie past eo, so a forced break can
        	// make a page longer than pageHeight.
        	if (bo<of) {
          	bo=of;
        	}
      	}
    	}
    	if (bo<0) {
      	bo=eo;
    	}
    	pages.add(bo);
    	DblVector noffs = new DblVector();
    	for (int i=0;i<offs.size();i++){
      	// Only offsets strictly after the chosen break are kept; forced breaks are compared by
      	// their absolute value, so later ones stay for the pages that follow.
      	if (Math.abs(offs.get(i))>bo){
        	noffs.add(offs.get(i));
      	}
    	}
    	offs=noffs;
    	so = bo;
  	}
		if (useCache) {
  		pagesCache= pages;
		}
    return pages;
	}

  // Compute approximate Markup limits (depending of <break>...</break> positions
  private DblVector markup(double scale,double pageHeight) {
    DblVector offsets = new DblVector();
    View v = bodyPane.getUI().getRootView(bodyPane);
    boolean compil = true;
		// The spaddress position is reset before each walk, so markView records only the first
		// spaddress found in document order.
		last_spaddress_pos = -1;
    markView(v,scale,pageHeight,offsets,0,compil);
    return offsets;
  }

  // get the exactly Rectangle for this View in the JEditorPane, with caching
  private Rectangle getRectangle(View v,PageEditorPane t) {
    Object hobj = null;
		Rectangle rowWindow = null;
    // try to get the rectangle from the turbo cache
    Hashtable turboH = t.getTurboH();
    // The view rectangles are cached in the body pane's turbo table, keyed by view. The cache must
    // be cleared whenever the layout changes (see resetCaches), or stale positions drive
    // pagination.
    hobj = turboH.get(v);
    if (hobj!=null)
    {
      // A copy is returned, because callers such as the td case in markView change the rectangle
      // in place and must not alter the cached entry.
      rowWindow = new Rectangle((Rectangle)hobj);
    }
    else
    {
			int start = v.getStartOffset();
    	int end   = v.getEndOffset();
      Rectangle r1 = null;
      Rectangle r2 = null;
			try {
				r1 = t.getUI().modelToView(t, start,Position.Bias.Forward);
				r2 = t.getUI().modelToView(t, end,Position.Bias.Backward);
			}
			catch (BadLocationException exp) {
				exp.printStackTrace();
			}
			// If either modelToView call fails or returns null, rowWindow stays null, and null is
			// what gets cached for this view.
			if ((r1!=null) && (r2!=null)) {
    		rowWindow = new Rectangle(rectUnion(r1,r2));
			}
			// put the rectangle in the turbo cache
			turboH.put(v, new Rectangle(rowWindow));
		}
  	return rowWindow;
  }

  // pre-allocates a Rectangle used by rectUnion
  private Rectangle rectUnion_reg = new Rectangle();

	// Compute Rectangle union between two rectangles
	private Rectangle rectUnion(Rectangle rsrc, Rectangle rdst) {
    int x1 = min(rsrc.x,rdst.x);
    int x2 = max(rsrc.x+rsrc.width,rdst.x+rdst.width);
    int y1 = min(rsrc.y,rdst.y);
    int y2 = max(rsrc.y+rsrc.height,rdst.y+rdst.height);
    rectUnion_reg.x=x1;
    rectUnion_reg.y=y1;
    rectUnion_reg.width=x2-x1;
    rectUnion_reg.height=y2-y1;
    // The same Rectangle instance is returned on every call. Callers must copy the result before
    // calling rectUnion again.
    return rectUnion_reg;
  }

	// return the smallest "Integer"
	private static final int min(int a, int b) {
		return a<b ? a : b;
	}

	// return the biggest "Integer"
	private static final int max(int a, int b) {
		return a>b ? a : b;
	}

	// return a Rectangle with the smallest origin and the biggest size of a and b.
	private static final Rectangle autoGrow(Rectangle a, Rectangle b) {
	    // Only the sizes are maxed, not the far edges. Example: a=(0,0,10,10) and b=(5,5,10,10)
	    // give (0,0,10,10), not (0,0,15,15).
	    return new Rectangle(
	      min(a.x, b.x),
	      min(a.y, b.y),
	      max(a.width,b.width),
	      max(a.height,b.height)
	    );
	}

	// update the last address position, used for spaddress tag managment
	private double last_spaddress_pos = -1;

  // Compute approximate Markup limits (depending of <break>...</break> positions - recursive
  private Rectangle markView(View v,double scale,double pageHeight,DblVector offsets,int padding,boolean compil) {
  	Rectangle rowWindow = null;
    Rectangle res = null;
    if (v!=null) {
			int pad = padding;
    	rowWindow = getRectangle(v,bodyPane);
			Element elem = v.getElement();
			String tag   = elem.getName();
			boolean test = tag.equalsIgnoreCase("table");
			boolean test_TR = tag.equalsIgnoreCase("tr");
			boolean test_TD = tag.equalsIgnoreCase("td");
			boolean test_DIV = tag.equalsIgnoreCase("div");
			boolean test_SPADDRESS = tag.equalsIgnoreCase("spaddress");
			// The recorded position is the scaled bottom of the spaddress view.
			// formatBodyPaneForAddress compares it against the end address position.
			if (test_SPADDRESS && (last_spaddress_pos==-1)) {
				last_spaddress_pos = (rowWindow.y+rowWindow.height)*scale;
			}
			if (test_TR) {
				AttributeSet at = elem.getAttributes();
				Enumeration atenum = at.getAttributeNames();
				while (atenum.hasMoreElements()) {
					Object obj = atenum.nextElement();
					String objname = obj.toString();
					if (objname.equalsIgnoreCase("sequable")) {
						try {
							// A tr with sequable="on" is not treated as a row block; it is handled
							// like ordinary content, so its children can add break candidates
							// inside the row.
							test_TR = !(at.getAttribute(obj).toString().equalsIgnoreCase("on"));
							break;
						}
						catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
			boolean test3   = test_TR||test_DIV;
			boolean test4   = tag.equalsIgnoreCase("break");
			if (test) {
				// A table's cellpadding becomes the snap distance passed to its children. A value
				// that fails to parse falls back to 0.
				pad=0;
				AttributeSet at = elem.getAttributes();
				Enumeration atenum = at.getAttributeNames();
				while (atenum.hasMoreElements()) {
					Object obj = atenum.nextElement();
					String objname = obj.toString();
					if (objname.equalsIgnoreCase("cellpadding")) {
						try {
							pad=Integer.parseInt(at.getAttribute(obj).toString());
							break;
						}
						catch (Exception ex) {
							ex.printStackTrace();
              pad=0;
						}
					}
				}
			}
			boolean scanContent=true;
			// For tr and div, the children are walked with compil=false only to grow the
			// rectangle; they add no offsets, so the row's bottom edge is the break candidate.
			if (test3) {
				int vsize = v.getViewCount();
				int i=0;
				while (i < vsize) {
					res = markView(v.getView(i++),scale,pageHeight,offsets,pad,false);
					if (res!=null) {
						rowWindow = autoGrow(rowWindow,res);
					}
				}
				scanContent=false;
			}
			if (test_TD)
			{
				BoxView bv = (BoxView)v;
				int bvw = bv.getWidth();
				int bvh = bv.getHeight();
				// The cell rectangle is widened to the BoxView size plus half the padding,
				// starting pad pixels up and left. Example: pad=10 moves the origin by 10 and adds
				// 5 to each side.
				int pad1 = pad>>1;
				rowWindow.setRect(rowWindow.x-pad, rowWindow.y-pad, bvw+pad1, bvh+pad1);
			}
			double yoffset = (rowWindow.y+rowWindow.height)*scale;
			// A <break> that comes after a SPAN-PAGE marker sets the offset limit. Pagination then
			// ignores every candidate beyond this break.
			if (test4&&spanBeforeBreak()) {
				setMaxBrk(-yoffset);
			}
			if (test4) {
			  if (!hasSpanPage()) {
			  	// Forced breaks are stored negative so VPages can tell them apart from ordinary
			  	// candidates. When the text holds a SPAN-PAGE marker, no break is recorded at all.
			  	if (compil) offsets.add(-yoffset);
				}
			}
			else {
				PEObjects peov = bodyPane.getPreMarkup();
				if (peov!=null) {
					double stroke = 0;
					double roffset = yoffset;
					double prochey = -roffset;
					double paddy=0;
        	// The horizontal border at or below this element's bottom that lies closest to that
        	// bottom is found. A break snaps to that border line when it is within the border's
        	// padding.
        	for (int i=0;i<peov.size();i++) {
						Object o = peov.get(i);
						if (o instanceof PEBorder) {
							PEBorder peb = (PEBorder)o;
							if (peb.isHorizontal()) {
								double peby = peb.y0;
								if (peby>=roffset) {
									double delta_1 = prochey-roffset;
									delta_1 = (delta_1<0 ? -delta_1 : delta_1);
									double delta_2 = peby-roffset;
									delta_2 = (delta_2<0 ? -delta_2 : delta_2);
									if (delta_2<delta_1) {
										prochey = peby;
										paddy = peb.ppad;
										stroke = peb.getStrokeWidth();
									}
								}
							}
						}
        	}
        	if (Math.abs(prochey-roffset)<= paddy) {
        		if (compil) {
        			// The snapped offset is padded by the border's padding minus its stroke width,
        			// so the break falls just past the line.
        			appendOffset(offsets,prochey,paddy-stroke,true);
        		}
        	}
        	else {
	  				// No Linked Segment found
	  				if (compil) {
	  					appendOffset(offsets,yoffset,pad,test3);
	  				}
        	}
				}
				else {
	  			if (compil) {
	  				appendOffset(offsets,yoffset,pad,test3);
	  			}
	  		}
			}
			// Split cells contents if needed except if spage content.
			double pageHd = pageHeight;
			// A row or div that starts on one page and ends on another is not scanned for inner
			// break points; VPages then breaks before or after it.
			int spage = (int)Math.floor(rowWindow.y/pageHd);
			int epage = (int)Math.floor(yoffset/pageHd);
			if (test3 && spage!=epage) {
				scanContent=false;
			}
			if (scanContent) {
				int vsize = v.getViewCount();
				int i=0;
				while (i < vsize) {
					res = markView(v.getView(i++),scale,pageHeight,offsets,pad,compil);
					if (res!=null) {
						rowWindow = autoGrow(rowWindow,res);
					}
				}
			}
    }
  	return rowWindow;
  }

	// Used by MarkView, add an offset if it isn't too near of a nearest offset
	private void appendOffset(DblVector offsets,double unit,double pad,boolean commitPad) {
		int vlen =offsets.size();
		int last = vlen-1;
		// When commitPad is true, the padding is added to the offset. An offset within pad of an
		// existing one replaces it instead of adding a near-duplicate; this scan goes newest
		// first.
		double unit2 = (commitPad?(unit+pad):unit);
    if (offsets.size()>0) {
			boolean added=false;
			for (int i=last;i>=0;i--) {
				if (Math.abs(unit2-offsets.get(i))<=pad) {
					// offsets.set replaces the value in place and does not re-sort. The list stays
					// ordered only while the snapped value keeps its neighbours' order.
					offsets.set(unit2, i);
					added=true;
					i=-1;
				}
			}
			if (!added) {
        appendSorted(offsets,unit2);
			}
		}
		else {
      appendSorted(offsets,unit2);
		}
	}

	// called by appendOffset, add the offset at the right place to keep the DblVector sorted.
  private void appendSorted(DblVector offsets,double unit) {
    if (offsets.size()==0) {
      offsets.add(unit);
    }
    else {
      // Test if the unit isn't already added
      boolean added = false;
      for (int i=offsets.size()-1;i>=0;i--) {
        double t = offsets.get(i);
        // Exact duplicates are skipped, so each offset appears at most once.
        if (t==unit) {
          added = true;
          i=-1;
        }
      }
      if (!added) {
        // add the unit to sorted vector
        for (int i=offsets.size()-1;i>=0;i--) {
          double t = offsets.get(i);
          if (t<unit) {
            offsets.insert(unit,i+1);
            added = true;
            i = -1;
          }
          else if ((i==0)&&(t>unit)) {
            offsets.insert(unit,i);
            added = true;
            i=-1;
          }
        }
      }
      if (!added) {
        offsets.add(unit);
      }
    }
  }

  /**
   * getBodyPane return the body pane
   */
  public PageEditorPane getBodyPane() {
    return bodyPane;
  }

  /**
   * setBodyPane set the body pane to use
   */
  public void setBodyPane(PageEditorPane bodyPane) {
    this.bodyPane = bodyPane;
    if (isWideBody()) {
      // 1.234567901234568 is the fixed factor used everywhere in this class to turn imageable
      // width into pane width. Example: imageable width 468 gives a pane 577 wide.
      setPaneWidth(this.bodyPane,(int)Math.floor(getPageFormat().getImageableWidth()*1.234567901234568));
    }
    else if ((leftPane==null)&&(leftFPane==null)) {
      setPaneWidth(this.bodyPane,(int)Math.floor(getPageFormat().getImageableWidth()*1.234567901234568));
    }
    else {
      setPaneWidth(this.bodyPane,(int)Math.floor(getPageFormat().getImageableWidth()*1.234567901234568*getBodyWidthFactor()));
    }
    // The address formatting runs before the span formatting, because inserting <br> lines moves
    // the positions that formatBodyPane measures.
    formatBodyPaneForAddress();
    formatBodyPane();
  }

  private boolean spanBeforeBreak(String s) {
  	// True only when a <break> appears after the exact SPAN-PAGE marker. The prefix check in
  	// hasSpanPage also matches the :DONE form.
  	int fs =s.indexOf("<!--#SPAN-PAGE#-->");
		if (fs>=0) {
    	int fb =s.indexOf("<break>",fs);
			if (fb>fs) {
  			return true;
			}
		}
		return false;
  }

  private boolean hasSpanPage(String s) {
    	// The prefix with no closing "#-->" also matches "<!--#SPAN-PAGE:DONE#-->", so forced
    	// breaks stay off after formatting too.
    	int fs =s.indexOf("<!--#SPAN-PAGE");
			return (fs>=0);
  }

  private double endAddressPos=0.0;

  /**
   * set the position in pixel of the bottom address position, default to zero.
   * if it is a bottom address, set greater then zero to expect effect.
   */
  public void setEndAddressPos(double endAddressPos) {
    this.endAddressPos=endAddressPos;
  }

  private double getEndAddressPos() {
  	return endAddressPos;
  }

	// Test if the body text contains a SPAN-PAGE marker
	private boolean hasSpanPage() {
  	return hasSpanPage(bodyPane.getText());
  }

  private boolean spanBeforeBreak() {
  	return spanBeforeBreak(bodyPane.getText());
  }

  @SuppressWarnings("unused")
	private double startAddressPos=0.0;

  public void setStartAddressPos(double startAddressPos) {
    this.startAddressPos=startAddressPos;
  }

  // Format the body JPanel : This method moves each <spaddress> down with <br> until it reaches the end address position
  // It does a big computing and may be slow for long content
  private void formatBodyPaneForAddress() {
 		String originalText = bodyPane.getText();
 		boolean spanpage = (originalText.indexOf("<spaddress>")>=0);
 		if (spanpage) {
    	double headerHeight = getHeaderSize();
    	double footerHeight = getFooterSize();
    	Dimension d		  = bodyPane.getSize();
    	double panelWidth = d.width;
    	double pageWidth  = pageFormat.getImageableWidth()*(isWideBody()?1:getBodyWidthFactor());
    	double pageHeight = pageFormat.getImageableHeight()-(headerHeight+footerHeight)-(getSurmargin_top()+getSurmargin_bottom());
    	double scale = pageWidth/panelWidth;
    	double deltaFromY = headerHeight+getSurmargin_top();
      if (spanpage) {
      	String os1 = originalText;
        // Each pass re-runs markup and handles the first remaining <spaddress>. A <br> is added
        // before it until its bottom reaches the end position. The tag is then replaced by a DONE
        // comment, which ends the loop for that tag.
        while (os1.indexOf("<spaddress>")>=0){
        	markup(scale,pageHeight);
        	// With the default end position 0, the first test fails at once and each tag is simply
        	// marked done.
        	if (last_spaddress_pos+deltaFromY<getEndAddressPos()) {
        		os1 = replaceCSeq_First(os1,"<spaddress>",
        				"<br><spaddress>");
        		bodyPane.changeText(os1);
        	}
        	else {
        		os1 = replaceCSeq_First(os1,"<spaddress>",
        				"<!--#SPAN-ADDRESS:DONE#-->");
        		bodyPane.changeText(os1);
        	}
        }
      }
    }
  }

  // Format the body JPanel : This method ensure to fit the spage span content in one page.
  // It does a big computing and may be slow for long content
  private void formatBodyPane() {
 		String originalText = bodyPane.getText();
 		boolean spanpage = (originalText.indexOf("<!--#SPAN-PAGE#-->")>=0);
 		if (spanpage) {
    	double headerHeight = getHeaderSize();
    	double footerHeight = getFooterSize();
    	Dimension d		  = bodyPane.getSize();
    	double panelWidth = d.width;
    	double pageWidth  = pageFormat.getImageableWidth()*(isWideBody()?1:getBodyWidthFactor());
    	double pageHeight = pageFormat.getImageableHeight()-(headerHeight+footerHeight)-(getSurmargin_top()+getSurmargin_bottom());
    	double scale = pageWidth/panelWidth;
      if (spanpage) {
      	String os1 = originalText;
        // <br> lines are added before the marker in chunks of 32, 16, 8 and so on down to 1. A
        // chunk is kept only if the page count does not change, so the span content is pushed as
        // far down the page as it goes without spilling onto a new page.
        while (os1.indexOf("<!--#SPAN-PAGE#-->")>=0){
        	DblVector pagesoffs = VPages(scale,pageHeight, false);
        	int originalPageNbr = pagesoffs.size();
        	boolean cont = true;
        	int chunk = 32;
        	while (cont) {
        		String os2 = replaceCSeq_First(os1,"<!--#SPAN-PAGE#-->",replicate("<br>",chunk)+"<!--#SPAN-PAGE#-->");
        		bodyPane.changeText(os2);
        		pagesoffs = VPages(scale,pageHeight, false);
        		if (originalPageNbr==pagesoffs.size()) {
        		  os1=os2;
        		}
        		else {
        			chunk = chunk>>1;
        			if (chunk==0) {
        				cont = false;
        			}
        		}
        	}
        	// The marker is switched to the DONE form so the outer loop moves on. The last
        	// rejected trial text is replaced by the accepted os1.
        	os1 = replaceCSeq_First(os1,"<!--#SPAN-PAGE#-->","<!--#SPAN-PAGE:DONE#-->");
        	bodyPane.changeText(os1);
        }
        bodyPane.changeText(os1);
      }
    }
  }

  /**
   * Return the current PageFormat
   */
  public PageFormat getPageFormat() {
    return pageFormat;
  }

	/**
	 * Get the PageFormat of the page specified by index from the Pageable instance.
	 * @param index the zero based index of the page whose PageFormat is being requested
	 * @return the current PageFormat
	 */
  public PageFormat getPageFormat(int index) {
    return pageFormat;
  }

	/**
	 *  Set the current pageFormat
   */
  public void setPageFormat(PageFormat pageFormat) {
    this.pageFormat = pageFormat;
  }

	/**
	 * Set the current header pane
   */
  public void setHeaderPane(PageEditorPane hPane) {
    this.headerPane = hPane;
    if (((leftFPane==null)&&(leftPane==null))||isWideHeader()) {
      setPaneWidth(this.headerPane);
    }
    else {
      setPaneWidth(this.headerPane,(int)Math.floor(getPageFormat().getImageableWidth()*1.234567901234568*getBodyWidthFactor()));
    }
    this.headerText = this.headerPane.getText();
  }

	/**
	 * Set the current left pane
   */
  public void setLeftPane(PageEditorPane hPane, double widthFactor) {
    this.leftPane = hPane;
  	this.leftPane.setPageFormat(getPageFormat());
  	// leftPane and leftFPane share one width factor, so the later call overrides the earlier one.
  	setLeftWidthFactor(widthFactor);
    setPaneWidth(this.leftPane,(int)Math.floor(getPageFormat().getImageableWidth()*1.234567901234568*getLeftWidthFactor()));
    this.leftText = this.leftPane.getText();
  }

	/**
	 * Set the current bottom left pane
   */
  public void setLeftFPane(PageEditorPane hPane, double widthFactor) {
    this.leftFPane = hPane;
  	this.leftFPane.setPageFormat(getPageFormat());
  	setLeftWidthFactor(widthFactor);
    setPaneWidth(this.leftFPane,(int)Math.floor(getPageFormat().getImageableWidth()*1.234567901234568*getLeftWidthFactor()));
    this.leftFText = this.leftFPane.getText();
  }

  private double leftWidthF = 0.25;

  private void setLeftWidthFactor(double factor) {
  	leftWidthF=factor;
  }

  private double getLeftWidthFactor() {
  	if ((leftPane==null)&&(leftFPane==null)) {
    	return 0;
  	}
  	return leftWidthF;
  }

  private double getBodyWidthFactor() {
  	// The body takes the full width only when there is no left pane and either there is no
  	// bottom-left pane or the body is wide. With a left pane and a factor of 0.25, the body gets
  	// 0.75 of the width.
  	if ((leftPane==null)&&((leftFPane==null)||isWideBody())) {
    	return 1;
  	}
    return 1-leftWidthF;
  }

	/**
	 * Set the current footer pane
   */
  public void setFooterPane(PageEditorPane footerPane) {
    this.footerPane = footerPane;
    if (((leftPane==null)&&(leftFPane==null))||isWideFooter()) {
      setPaneWidth(this.footerPane);
    }
    else {
      setPaneWidth(this.footerPane,(int)Math.floor(getPageFormat().getImageableWidth()*1.234567901234568*getBodyWidthFactor()));
    }
    this.footerText = this.footerPane.getText();
  }

	/**
	 *  Force the width to at least the imageable width
   */
  private void setPaneWidth(JEditorPane pane) {
    Dimension d = pane.getPreferredSize();
    double dwidth = Math.floor(getPageFormat().getImageableWidth()*1.234567901234568);
    // The pane is widened to at least the imageable width times the factor. The same size is set
    // as minimum, maximum and preferred, so a layout manager cannot resize it.
    if (d.getWidth()<dwidth){
      d.setSize(dwidth,d.getHeight());
    }
    pane.setMinimumSize(d);
    pane.setMaximumSize(d);
    pane.setPreferredSize(d);
    pane.setSize(d);
  }

  private void setPaneWidth(JEditorPane pane,int maxWidth) {
    Dimension d = pane.getPreferredSize();
    double dwidth = getPageFormat().getImageableWidth()*1.234567901234568;
    if (d.getWidth()<dwidth){
      d.setSize(dwidth,d.getHeight());
    }
    // A pane wider than maxWidth is shrunk to it. Since maxWidth is usually below the minimum set
    // above, the result is maxWidth.
    if (d.getWidth()>maxWidth){
      d.setSize(maxWidth,d.getHeight());
    }
    pane.setMinimumSize(d);
    pane.setMaximumSize(d);
    pane.setPreferredSize(d);
    pane.setSize(d);
  }

  /**
   * Replace {TITLE} in header, footer and left panes with title
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * getPostPrintingList return the PostPrintingObjects object list
   */
  public PostPrintingObjects getPostPrintingList() {
    return postPrintingList;
  }

	/**
	 *  Creates a Book populated with this PrintableEditorPane
   * @return The Book, ready for use with {@link PrinterJob#setPageable}.
   */
	public Book createBook() {
		Book book = new Book();
		// The page count is taken once here. Changing the text or the format afterwards will not
		// update the Book.
		book.append(this, getPageFormat(), getNumberOfPages());
		return book;
	}

  private boolean extendBgImage = false;

  /**
   * setExtendBgImage set if the watermark background image should also use the space
   * of the header and footer panes that are not printed.
   */
  public void setExtendBgImage(boolean extendBgImage) {
    this.extendBgImage = extendBgImage;
  }

  private boolean isExtendBgImage() {
    return this.extendBgImage;
  }

  private boolean fullBgImage = false;

  public static final int EXTBGIMAGE_VALIGN_CENTER = 0;
  public static final int EXTBGIMAGE_VALIGN_TOP = 1;
  public static final int EXTBGIMAGE_VALIGN_BOTTOM = 2;
  public static final int EXTBGIMAGE_ALIGN_CENTER = 0;
  public static final int EXTBGIMAGE_ALIGN_LEFT = 1;
  public static final int EXTBGIMAGE_ALIGN_RIGHT = 2;

  /**
   * setFullBgImage set if the watermark background image should be displayed in the
   * full imageable size of the page, including header and footer.
   */
  public void setFullBgImage(boolean fullBgImage) {
    this.fullBgImage = fullBgImage;
  }

  private boolean isFullBgImage() {
    return this.fullBgImage;
  }

  private int extendBgImageVAlign = EXTBGIMAGE_VALIGN_CENTER;

  public void setExtendBgImageVAlign(int extendBgImageVAlign) {
    this.extendBgImageVAlign = extendBgImageVAlign;
  }

  private int getExtendBgImageVAlign() {
    return this.extendBgImageVAlign;
  }

  private int extendBgImageAlign = EXTBGIMAGE_ALIGN_CENTER;

  public void setExtendBgImageAlign(int extendBgImageAlign) {
    this.extendBgImageAlign = extendBgImageAlign;
  }

  private int getExtendBgImageAlign() {
    return this.extendBgImageAlign;
  }

  private boolean wideFooter = false;

  /**
   * setWideFooter make the footer displayed in the full printable width, including the left pane width
   * @param wideFooter if true, the footer is displayed in the full printable width
   */
  public void setWideFooter(boolean wideFooter) {
    this.wideFooter=wideFooter;
  }

  private boolean isWideFooter() {
    return wideFooter;
  }

  private boolean wideHeader = false;

  /**
   * setWideHeader make the header displayed in the full printable width, including the left pane width
   * @param wideHeader if true, the header is displayed in the full printable width
   */
  public void setWideHeader(boolean wideHeader) {
    this.wideHeader=wideHeader;
  }

  private boolean isWideHeader() {
    return wideHeader;
  }

  private boolean wideBody = false;

  /**
   * setWideBody make the body displayed in the full printable width, including the left pane width
   * @param widebody if true, the body is displayed in the full printable width
   */
  public void setWideBody(boolean widebody) {
    this.wideBody=widebody;
  }

  private boolean isWideBody() {
    return wideBody;
  }

	private boolean iaMargin = false;

	/**
	 * if true and the body is wide, the top and bottom margins are enlarged so that the body
	 * does not overlap the left and leftF panes when they are higher than the header and footer.
	 * @param iaMargin if true, adjust the top and bottom margins to the left and leftF panes
	 */
	public void setIaMargin(boolean iaMargin) {
	    this.iaMargin=iaMargin;
	}

	private boolean isIaMargin() {
	    return iaMargin;
	}

	private boolean isPrintFooterpane() {
	    return this.printFooterPane;
	}

	private boolean isPrintHeaderPane() {
	    return this.printHeaderPane;
	}

	/**
	* allow left pane display
	* @param printLeftPane if true, print the left pane, false to inhibit it
	*/
	public void setPrintLeftPane(boolean printLeftPane) {
	  this.printLeftPane = printLeftPane;
	}

  /**
   * allow footer pane display
   * @param printFooterPane if true, print the footer pane, false to inhibit it
   */
  public void setPrintFooterPane(boolean printFooterPane) {
    this.printFooterPane = printFooterPane;
  }

  /**
   * allow leftF pane display
   * @param printLeftFPane if true, print the leftF pane, false to inhibit it
   */
  public void setPrintLeftFPane(boolean printLeftFPane) {
    this.printLeftFPane = printLeftFPane;
  }

  /**
   * allow header pane display
   * @param printHeaderPane if true, print the header pane
   */
  public void setPrintHeaderPane(boolean printHeaderPane) {
    this.printHeaderPane = printHeaderPane;
  }

  /**
   * setOriginalPageIndexoffset is used when printing only some pages.
   * The offset is subtracted from the page index given to print, and {PAGENBR} is computed from the result.
   * @param originalPageIndexoffset the real offset
   */
  public void setOriginalPageIndexoffset(int originalPageIndexoffset) {
    this.originalPageIndexoffset=originalPageIndexoffset;
  }

}
