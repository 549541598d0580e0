/*
 * Draws a page header made of a logo, up to eight text lines and optional top and bottom border
 * lines. In the background pass the logo is drawn into an off-screen ARGB buffer at about five
 * times the component size, then scaled back down. In the foreground pass the text and borders are
 * drawn directly each time. The buffer, its size, a signature of the parameters and the logo icon
 * are static, so every instance shares one cached render; it is rebuilt when the signature or the
 * target size changes. Text aligned to the logo reads the logo extent that the last background
 * pass stored.
 */
package evdalor.pageeditor;

import evdalor.html.HtmlBase;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ImageIcon;

public class PageClassicHeader extends PagePane implements PaintingInBg{

	/**
	 * Raw parameter text as it was set. These strings feed getSignature, so changing any of them
	 * invalidates the shared buffer on the next paintInBg.
	 */
	private String
		_src=null,
		_logo_align=null,
		_logo_marge="12",
		_text_align=null,
		_text_marge="12",
		_text_extra_style=null,
		_text_font="Default",
		_text_size="12",
		_text_style="plain",
		_text_color="black",
		_txt1_big=null,
		_txt1=null,
		_txt2=null,
		_txt3=null,
		_txt4=null,
		_txt5=null,
		_txt6=null,
		_txt7=null,
		_txt8=null,
		_bottom_border=null,
		_top_border=null,
		_border_color="black",
		_opaque=null
	;
	/**
	 * Shared by all instances: set_src loads only while this is null, so a later header with a
	 * different source keeps the first icon until resetCaches runs.
	 */
	private static ImageIcon imIcon=null;
	
	private boolean autoHeight=true;
	/**
	 * Seeded from the default strings, so both margins are 12 before any setter runs.
	 */
	private int
		textMarge=Integer.parseInt(_text_marge),
		logoMarge=Integer.parseInt(_logo_marge)
	;

	/**
	 * Stay null until a border setter parses a non-negative width; null means that line is not
	 * drawn.
	 */
	private transient BasicStroke bottomBorder=null;
	private transient BasicStroke topBorder=null;
	private Color textColor=Color.black;
	private Color borderColor=Color.black;
	private transient BufferedImage vgBuffer=null;
	private int
		    vgBufferWidth=-1,
		    vgBufferHeight=-1
			;
	/**
	 * scaleX holds the buffer scale of the last rebuild (1 before any) and thins outline strokes
	 * in drawStrokeString. magnifyFactor is 5/1.2 ≈ 4.1667.
	 */
	private double 
		scaleX=1,
	    magnifyFactor=5.0/1.2;
    private static BufferedImage cacheBuffer=null;
    private static int 
    	cacheWidth=-1,
    	cacheHeight=-1;
    private static String cacheSignature="";
    /**
     * Milliseconds spent on the last buffer rebuild.
     */
    private static long cacheSpareTime=0;
    /**
     * Horizontal extent of the logo plus margins, used as the x for logo-left and logo-right text;
     * -1 until a background pass runs.
     */
    private static int cache_paintInBG_logowidth=-1;
    
    /**
     * Emptying the signature makes the next paintInBg drop the buffer, and the null buffer forces
     * a rebuild whatever size values remain. Clearing the icon lets the next set_src load a new
     * one.
     */
    public static void resetCaches(){
		System.out.println("Clear cache : PageEditor.PageClassicHeader...");
    	cacheSignature="";
    	imIcon=null;
    	cacheBuffer=null;
    	cacheWidth=-cacheWidth;
    	cacheHeight=-cacheHeight;
    	cacheSpareTime=0;
    	cache_paintInBG_logowidth=-1;
    }

	public PageClassicHeader() {
		super();
		// Headers start with the opaque parameter on, so the background colour is painted under
		// the logo.
		set_opaque("on");
	}

	/**
	 * Joins the logo, text and border parameters with newlines, followed by the parent signature.
	 * paintInBg compares this string with the one stored at the last rebuild.
	 */
	public String getSignature(){
		return "PageClassicHeader:" + "\n" +
		 _src + "\n" +
		 _logo_align + "\n" +
		 _logo_marge + "\n" +
		 _text_align + "\n" +
		 _text_marge + "\n" +
		 _text_extra_style + "\n" +
		 _text_font + "\n" +
		 _text_size + "\n" +
		 _text_style + "\n" +
		 _text_color + "\n" +
		 _txt1_big + "\n" +
		 _txt1 + "\n" +
		 _txt2 + "\n" +
		 _txt3 + "\n" +
		 _txt4 + "\n" +
		 _txt5 + "\n" +
		 _txt6 + "\n" +
		 _txt7 + "\n" +
		 _txt8 + "\n" +
		 _bottom_border+ "\n" +
		 _top_border + "\n" +
		 _border_color+ "\n" +
		 super.getSignature();
	}
	
	/**
	 * Builds or reuses the shared logo buffer, then draws it scaled to the component's bounds. Any
	 * exception is printed and the pass is abandoned.
	 */
	public void paintInBg(Graphics g){
		try{
			Graphics2D g2x=(Graphics2D)g.create();

			Color bg=getBackground();
			int wx=getMyWidth();
			int wy=getMyHeight();
			double oscale=1;
			// When printing over a parent background image, that image's scale multiplies the
			// buffer scale.
			if(isInPrintableEnvironment() && ((getMyPrintableParent()).GetMyBgImage())!=null)
				oscale=(getMyPrintableParent()).getMyBgImageOScale();
			// sx is about 1.2346 × 4.1667 × oscale ≈ 5.144 at oscale 1. Example: a 200×50 header
			// gives a 1028×257 buffer (200×5.144 = 1028.8, truncated).
			double sx=(1.23456790123456789)*magnifyFactor*oscale;
			double sy=(1.23456790123456789)*magnifyFactor*oscale;
			int nwx=(int)(wx*sx);
			int nwy=(int)(wy*sy);

			{
				// A different signature means another configuration was cached, so the shared
				// buffer is discarded. Otherwise this instance adopts the shared buffer and its
				// size.
				if(cacheSignature.compareTo(getSignature())!=0) cacheBuffer=null; /* cache no yet valid */
				vgBuffer=cacheBuffer;
				vgBufferWidth=cacheWidth;
				vgBufferHeight=cacheHeight;
			}

			long stime=System.currentTimeMillis();
			// Rebuild when there is no buffer or when the size needed differs, as after a resize
			// or a change in print scale.
			if((vgBuffer==null)||(vgBufferWidth!=nwx)||(vgBufferHeight!=nwy)){
			   scaleX=sx;
			   vgBufferWidth=nwx;
			   vgBufferHeight=nwy;
			   vgBuffer=new BufferedImage(nwx,nwy,BufferedImage.TYPE_INT_ARGB);
			   
		       Graphics2D vGraphics=(Graphics2D)vgBuffer.getGraphics();
		       
			   // Scaling lets the drawing below use component coordinates while filling the larger
			   // buffer.
			   vGraphics.scale(sx, sy);
			   
		       Graphics2D g2=(Graphics2D)vGraphics.create();

			   g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			   if (g2x.getFontRenderContext().usesFractionalMetrics())
				   g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
						   RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			   g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			   g2.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
			   if(isPOpaque()){
					g2.setPaint(bg);
					g2.fillRect(0,0,getWidth(),getHeight());
			   }else{
				   g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,1.0f));
			   }
			   
			   // Image
			   {
				   // Without an icon, the logo extent is just the two margins.
				   cache_paintInBG_logowidth=(logoMarge*2);
					if((imIcon!=null)){
						Image logo=imIcon.getImage();
						// The logo is first scaled to the header height less both margins.
						// Example: a 100×40 logo, wy 64 and margin 12 give a raster of 40 and prop
						// 1.0; with wx 300, the width of 100 fits within 276.
						float
							logoHeight=logo.getHeight(imIcon.getImageObserver()),
							logoWidth=logo.getWidth(imIcon.getImageObserver()),
							rasterHeight=wy-(float)logoMarge*2,
							prop=rasterHeight/logoHeight;
						// If that height-based scale would make the logo wider than the header
						// less both margins, the scale is taken from the width instead, so the
						// logo always fits horizontally.
						if((logoWidth*prop)>wx-2*logoMarge)
								prop=((float)wx-2*logoMarge)/logoWidth;
						int xlogo=logoMarge;
						
						int
							nowLogoW=(int)(logoWidth*prop),
							nowLogoH=(int)(logoHeight*prop);
						
						// For left and centre alignment, text placed against the logo starts one
						// margin past the logo's right edge.
						cache_paintInBG_logowidth=(logoMarge*2)+nowLogoW;
						
						if(_logo_align!=null){
							if(_logo_align.equalsIgnoreCase("CENTER")) {
								xlogo=wx/2-(int)(logoWidth*prop/2);
							}else if(_logo_align.equalsIgnoreCase("RIGHT")){
								// Right-aligned logo: the extent becomes the logo's left edge
								// minus one margin, so logo-right text ends before the logo.
								xlogo=wx-logoMarge-(int)(logoWidth*prop);
								cache_paintInBG_logowidth=xlogo-logoMarge;
							}
						}
						g2.drawImage(
							logo,
							xlogo,logoMarge,
							nowLogoW, nowLogoH,
							imIcon.getImageObserver()
						);
					}
			   }
			   
			   g2.dispose();
			   vGraphics.dispose();
			   // Publishes the rebuilt buffer and its key so later passes, from any instance with
			   // the same signature and size, can reuse it.
			   cacheSignature=getSignature();
			   cacheBuffer=vgBuffer;
			   cacheWidth=vgBufferWidth;
			   cacheHeight=vgBufferHeight;
		       cacheSpareTime=System.currentTimeMillis()-stime;
			}
			// Draws the buffer back at component size. When opaque, the background colour also
			// fills any transparent pixels.
			if(isPOpaque()){
				g2x.drawImage(vgBuffer,0,0,getWidth(),getHeight(),bg,null);
			}else{
				g2x.drawImage(vgBuffer,0,0,getWidth(),getHeight(),null);
			}
			g2x.dispose();
		}catch(Exception ex){ ex.printStackTrace(); }
	}

	/**
	 * Draws text and borders on every paint, without the buffer. The font is set from the
	 * parameters first because line spacing and widths depend on it.
	 */
	public void paint(Graphics g){
		try{
			Graphics2D g2x=(Graphics2D)g.create();
			if (g2x.getFontRenderContext().usesFractionalMetrics())
				   g2x.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
						   RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			   g2x.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			   g2x.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);

			setTextFont(g2x);
			int txtCnt=getTextCnt();
			if(txtCnt>0){
				// Space between the margins is divided evenly with integer division. Example:
				// height 80, margin 12 and 2 lines give 28, with baselines at 40 and 68.
				int txtLineHeight=getHeight()-textMarge*2;
				        txtLineHeight/=txtCnt;
				int txtY=txtLineHeight+textMarge;

				// A null text does not advance y, so the lines that are set are packed in order
				// with no gaps.
				txtY=drawText(g2x,_txt1,txtY,txtLineHeight);
				txtY=drawText(g2x,_txt2,txtY,txtLineHeight);
				txtY=drawText(g2x,_txt3,txtY,txtLineHeight);
				txtY=drawText(g2x,_txt4,txtY,txtLineHeight);
				txtY=drawText(g2x,_txt5,txtY,txtLineHeight);
				txtY=drawText(g2x,_txt6,txtY,txtLineHeight);
				txtY=drawText(g2x,_txt7,txtY,txtLineHeight);
				txtY=drawText(g2x,_txt8,txtY,txtLineHeight);
			}
			// Bottom
			if(bottomBorder!=null) {
				Stroke olds=g2x.getStroke();
				g2x.setStroke(bottomBorder);
				g2x.setPaint(borderColor);
				// The stroke is centred on the line, so about half of its width falls outside the
				// bottom edge; the same holds for the top line.
				g2x.drawLine(0,getHeight(),getWidth(),getHeight());
				g2x.setStroke(olds);
			}
			// Top
			if(topBorder!=null) {
				Stroke olds=g2x.getStroke();
				g2x.setStroke(topBorder);
				g2x.setPaint(borderColor);
				g2x.drawLine(0,0,getWidth(),0);
				g2x.setStroke(olds);
			}
			g2x.dispose();



		}catch(Exception ex){ ex.printStackTrace(); }

	}

	/**
	 * Draws one line at baseline y and returns the next baseline, or y unchanged when txt is null.
	 */
	private int drawText(Graphics2D g2,String txt,int txtY,int txtLineHeight){
		int y=txtY;
		if(txt!=null){
			int x=textMarge;
			// Comparisons ignore case because the setter stores the value upper-cased. An
			// unmatched value keeps x at the left margin. right-relative puts every line at the
			// same x, taken from the widest line.
			if(_text_align!=null){
				if(_text_align.compareToIgnoreCase("center")==0) x=(getWidth()/2)-(g2.getFontMetrics()).stringWidth(txt)/2;
				else
				if(_text_align.compareToIgnoreCase("right-relative")==0) x=getWidth()-textMarge-getTextMaxWidth(g2.getFontMetrics());
				else
				if(_text_align.compareToIgnoreCase("right")==0) x=getWidth()-textMarge-(g2.getFontMetrics()).stringWidth(txt);
				else
				if(_text_align.compareToIgnoreCase("logo-left")==0) x=cache_paintInBG_logowidth;
				else
				if(_text_align.compareToIgnoreCase("logo-right")==0) x=cache_paintInBG_logowidth-(g2.getFontMetrics()).stringWidth(txt);
			}
			boolean drawed=false;
			if(_text_extra_style!=null){
				   // Each character is placed at x plus the width of the text before it. The first
				   // loop draws it in the background colour with a 1.75 outline, the second fills
				   // it in the text colour on top, which leaves a halo.
				   if(_text_extra_style.indexOf("OUTLINED")>=0){
						Paint oldc=g2.getPaint();
						g2.setPaint(getBackground());
						String wtxt="";
						for(int ci=0;ci<txt.length();ci++){
								int deltax=(g2.getFontMetrics()).stringWidth(wtxt); 
								char c=txt.charAt(ci);
								drawStrokeString(g2, ""+c,x+deltax,y,1.75f);
								wtxt+=c;
						}
						g2.setPaint(textColor);
						wtxt="";
						for(int ci=0;ci<txt.length();ci++){
								int deltax=(g2.getFontMetrics()).stringWidth(wtxt); 
								char c=txt.charAt(ci);
								drawStrokeString(g2, ""+c,x+deltax,y,0.0f);
								wtxt+=c;
						}
					   drawed=true;
					   g2.setPaint(oldc);
				   }
				   // With OUTLINED as well, the grey copy is drawn after the outlined text and
				   // lies over it. Alone, it is drawn first and the plain text covers it.
				   if(_text_extra_style.indexOf("SHADOWED")>=0){
				   	Paint oldc=g2.getPaint();
				   	g2.setPaint(Color.lightGray);
					g2.drawString(txt,x+2,y+2);
					g2.setPaint(oldc);
				   }
			}
			if(!drawed){
				Paint oldc=g2.getPaint();
				g2.setPaint(textColor);
				g2.drawString(txt,x,y);
				g2.setPaint(oldc);
			}
			y+=txtLineHeight;
		}
		return y;
	}

	/**
	 * Fills the glyph outline. When stroke is positive, it also outlines the glyph with stroke
	 * divided by scaleX, e.g. 1.75 / 5.144 ≈ 0.34.
	 */
	private void drawStrokeString(Graphics2D g2,String txt,int x,int y,float stroke){
	   GlyphVector gv=g2.getFont().createGlyphVector(g2.getFontRenderContext(),txt);
	   Shape sg=gv.getOutline(x,y);
	   Stroke oldS=g2.getStroke();
	   g2.fill(sg);
	   if(stroke>0.0f){
		   g2.setStroke(new BasicStroke(stroke/(float)scaleX));
		   g2.draw(sg);
	   } 
	   g2.setStroke(oldS);
	}


	/**
	 * Starts from the current font's name, style and size, then applies the header's font, style
	 * and size parameters. The size goes through pt2px, so 12 becomes 14.
	 */
	private void setTextFont(Graphics2D g2){

		// Save current values
		Font f=g2.getFont();

		String family=f.getName();
        String style=
        	((f.isPlain())?"plain":
        	(((f.isBold())?"bold":"")+" "+
        	((f.isItalic())?"italic":"")).trim().replace(' ', '-'));
        String size=Integer.toString((int)pt2px(f.getSize2D()));

		// Set-up new values
		String
			fontName=family,
			fontStyle=style.toUpperCase(),
			fontSize=size;

		// Override specified values
		if(_text_font!=null) fontName=_text_font;
		if(_text_style!=null) fontStyle=_text_style.trim().toUpperCase();
		if(_text_size!=null) fontSize=Integer.toString((int)pt2px(Float.parseFloat(_text_size)));

		try{
			// Bold adds 1 and italic adds 2, matching the Font.BOLD and Font.ITALIC values, so
			// both give 3.
			int deriv=((fontStyle.indexOf("BOLD")>=0)?1:0)+((fontStyle.indexOf("ITALIC")>=0)?2:0);
			if(deriv==0)
				f=new Font(fontName,Font.PLAIN,Integer.parseInt(fontSize));
			else
				f=new Font(fontName,deriv,Integer.parseInt(fontSize));
			if(f!=null) g2.setFont(f);
			else System.out.println(" * PageClassicHeader: setTextFont() : Unable to find font...");
		}catch(Exception ex){ ex.printStackTrace(); }
	}
	
	/**
	 * Works as setTextFont, but with the font, style and size passed in instead of the header's
	 * parameters.
	 */
	private void setIndividualTextFont(Graphics2D g2,String _font,String _style,String _size){

		// Save current values
		Font f=g2.getFont();

		String family=f.getName();
        String style=
        	((f.isPlain())?"plain":
        	(((f.isBold())?"bold":"")+" "+
        	((f.isItalic())?"italic":"")).trim().replace(' ', '-'));
        String size=Integer.toString((int)pt2px(f.getSize2D()));

		// Set-up new values
		String
			fontName=family,
			fontStyle=style.toUpperCase(),
			fontSize=size;

		// Override specified values
		if(_font!=null) fontName=_font;
		if(_style!=null) fontStyle=_style.trim().toUpperCase();
		if(_size!=null) fontSize=Integer.toString((int)pt2px(Float.parseFloat(_size)));

		try{
			int deriv=((fontStyle.indexOf("BOLD")>=0)?1:0)+((fontStyle.indexOf("ITALIC")>=0)?2:0);
			if(deriv==0)
				f=new Font(fontName,Font.PLAIN,Integer.parseInt(fontSize));
			else
				f=new Font(fontName,deriv,Integer.parseInt(fontSize));
			if(f!=null) g2.setFont(f);
			else System.out.println(" * PageClassicHeader: setIndividualTextFont() : Unable to find font...");
		}catch(Exception ex){ ex.printStackTrace(); }
	}

	private int getTextCnt(){
		int cnt=0;
		if(_txt1!=null) cnt++;
		if(_txt2!=null) cnt++;
		if(_txt3!=null) cnt++;
		if(_txt4!=null) cnt++;
		if(_txt5!=null) cnt++;
		if(_txt6!=null) cnt++;
		if(_txt7!=null) cnt++;
		if(_txt8!=null) cnt++;
		return cnt;
	}
	private int getTextMaxWidth(FontMetrics fontm){
		int wt=0;
		if(_txt1!=null) wt=Math.max(wt,fontm.stringWidth(_txt1));
		if(_txt2!=null) wt=Math.max(wt,fontm.stringWidth(_txt2));
		if(_txt3!=null) wt=Math.max(wt,fontm.stringWidth(_txt3));
		if(_txt4!=null) wt=Math.max(wt,fontm.stringWidth(_txt4));
		if(_txt5!=null) wt=Math.max(wt,fontm.stringWidth(_txt5));
		if(_txt6!=null) wt=Math.max(wt,fontm.stringWidth(_txt6));
		if(_txt7!=null) wt=Math.max(wt,fontm.stringWidth(_txt7));
		if(_txt8!=null) wt=Math.max(wt,fontm.stringWidth(_txt8));
		return wt;
	}
	
	/**
	 * Each line takes its pixel font size plus 1. Example: size 12 gives 14 + 1 = 15; three lines
	 * with margin 12 give 45 + 24 = 69.
	 */
	public float getMinimumHeight() {
		// Adjust the height of the title depending on the font size (each line)
		float res= (pt2px(Float.parseFloat(_text_size))+1)*getTextCnt()+textMarge*2;
		return res;
	}

	/**
	 * Multiplies by 10/9 and rounds up: 12 → 13.33 → 14.
	 */
	float pt2px(float pt){ return (float)Math.ceil(pt*1.11111111111111111111); }


	public void setMinimumHeightOnAuto() {
		// Only in auto mode; an explicit height set through set_height is left alone.
		if(autoHeight) super.set_height(""+(int)Math.ceil(getMinimumHeight()));
	}

	public void set_src(String _src) {
		vgBuffer=null;
		
		/* 
		 * Je charge l'image dans un flux en mémoire avant de la traiter
		 */

		this._src=_src;
		// A failed read or decode resets both the source and the shared icon, so no logo is drawn.
		try{
			if(imIcon==null){
				InputStream inb=new URL(this._src).openStream();
				ByteArrayOutputStream bo=new ByteArrayOutputStream();
				byte b[]=new byte[32000];
				int bytesRead=0;
				try{
					while((bytesRead=inb.read(b))>=0){ bo.write(b,0,bytesRead); }
				}finally{ inb.close(); }
				imIcon=new ImageIcon(bo.toByteArray());
				System.out.println(" * PageClassicHeader: CREATE IconSet : "+imIcon);
			}else{
				System.out.println(" * PageClassicHeader: USE CACHED IconSet : "+imIcon);
			}
		}catch(Exception ex){ this._src=null; imIcon=null; ex.printStackTrace(); }

		setMinimumHeightOnAuto();
	}

	public void set_logo_align(String _logo_align) {
		vgBuffer=null;
		// A null argument throws NullPointerException here; the same holds for the other setters
		// that upper-case their input.
		this._logo_align = _logo_align.toUpperCase().trim();
	}

	public void set_txt1(String _txt1) {
		vgBuffer=null;
		this._txt1 = _txt1;
		setMinimumHeightOnAuto();
	}

	public void set_txt2(String _txt2) {
		vgBuffer=null;
		this._txt2 = _txt2;
		setMinimumHeightOnAuto();
	}

	public void set_txt3(String _txt3) {
		vgBuffer=null;
		this._txt3 = _txt3;
		setMinimumHeightOnAuto();
	}

	public void set_txt4(String _txt4) {
		vgBuffer=null;
		this._txt4 = _txt4;
		setMinimumHeightOnAuto();
	}

	public void set_txt5(String _txt5) {
		vgBuffer=null;
		this._txt5 = _txt5;
		setMinimumHeightOnAuto();
	}

	public void set_txt6(String _txt6) {
		vgBuffer=null;
		this._txt6 = _txt6;
		setMinimumHeightOnAuto();
	}

	public void set_txt7(String _txt7) {
		vgBuffer=null;
		this._txt7 = _txt7;
		setMinimumHeightOnAuto();
	}

	public void set_txt8(String _txt8) {
		vgBuffer=null;
		this._txt8 = _txt8;
		setMinimumHeightOnAuto();
	}

	public void set_text_align(String _text_align) {
		vgBuffer=null;
		this._text_align = _text_align.toUpperCase().trim();
	}

	public void set_text_extra_style(String _text_extra_style) {
		vgBuffer=null;
		this._text_extra_style = _text_extra_style.toUpperCase().trim();
	}

	public void set_text_font(String _text_font) {
		vgBuffer=null;
		this._text_font = _text_font;
	}

	public void set_text_size(String _text_size) {
		vgBuffer=null;
		this._text_size = _text_size.toUpperCase().trim();
	}

	public void set_text_style(String _text_style) {
		vgBuffer=null;
		this._text_style = _text_style.toUpperCase().trim();
	}

	public void set_height(String _height) {
		vgBuffer=null;
		String tmp=_height.toUpperCase().trim();
		// AUTO switches to height computed from the text lines; any other value fixes the height
		// and stops text and logo setters from changing it.
		if(tmp.compareTo("AUTO")==0){
			autoHeight=true;
			setMinimumHeightOnAuto();
		}else{
			autoHeight=false;
			super.set_height(_height);
		}
	}

	public void set_text_marge(String _text_marge) {
		vgBuffer=null;
		this._text_marge = _text_marge;
		try{
			int h=Integer.parseInt(this._text_marge);
			// A negative or unparsable value nulls the raw string but leaves textMarge at its
			// previous number.
			if(h>=0){
				textMarge=h;
			}else{
				this._text_marge = null;
				System.out.println("*** WARNING: PElement <param> _text_marge error :"+_text_marge);
			}
		}catch(Exception e){
			this._text_marge = null;
			System.out.println("*** WARNING: PElement <param> _text_marge error :"+_text_marge);
		}
	}
	
	public void set_logo_marge(String _logo_marge) {
		vgBuffer=null;
		this._logo_marge = _logo_marge;
		try{
			int h=Integer.parseInt(this._logo_marge);
			if(h>=0){
				logoMarge=h;
			}else{
				this._logo_marge = null;
				System.out.println("*** WARNING: PElement <param> _logo_marge error :"+_logo_marge);
			}
		}catch(Exception e){
			this._logo_marge = null;
			System.out.println("*** WARNING: PElement <param> _logo_marge error :"+_logo_marge);
		}
	}

	public void set_bottom_border(String _bottom_border) {
		vgBuffer=null;
		this._bottom_border = _bottom_border;
		try{
			float h=Float.parseFloat(this._bottom_border);
			// Zero gives the thinnest stroke BasicStroke allows. A negative or unparsable width
			// leaves any earlier stroke in place, so a border already set keeps drawing.
			if(h>=0.0f){
				bottomBorder=new BasicStroke(h);
			}else{
				this._bottom_border = null;
				System.out.println("*** WARNING: PElement <param> _bottom_border error :"+_bottom_border);
			}
		}catch(Exception e){
			this._bottom_border = null;
			System.out.println("*** WARNING: PElement <param> _bottom_border error :"+_bottom_border);
		}
	}

	public void set_top_border(String _top_border) {
		vgBuffer=null;
		this._top_border = _top_border;
		try{
			float h=Float.parseFloat(this._top_border);
			if(h>=0.0f){
				topBorder=new BasicStroke(h);
			}else{
				this._top_border = null;
				System.out.println("*** WARNING: PElement <param> _top_border error :"+_top_border);
			}
		}catch(Exception e){
			this._top_border = null;
			System.out.println("*** WARNING: PElement <param> _top_border error :"+_top_border);
		}
	}

	public void set_text_color(String _text_color) {
		vgBuffer=null;
		this._text_color = _text_color;
		try{
			Color h=HtmlBase.decodeColor(this._text_color);
			// When decodeColor returns null or throws, the raw string reverts to black but
			// textColor keeps its previous value.
			if(h!=null){
				textColor=h;
			}else{
				this._text_color = "black";
				System.out.println("*** WARNING: PElement <param> _text_color error :"+_text_color);
			}
		}catch(Exception e){
			this._text_color = "black";
			System.out.println("*** WARNING: PElement <param> _text_color error :"+_text_color);
		}
	}

	public void set_border_color(String _border_color) {
		vgBuffer=null;
		this._border_color = _border_color;
		try{
			Color h=HtmlBase.decodeColor(this._border_color);
			// Same fallback as the text colour: the raw string becomes black while borderColor is
			// unchanged.
			if(h!=null){
				borderColor=h;
			}else{
				this._border_color = "black";
				System.out.println("*** WARNING: PElement <param> _border_color error :"+_border_color);
			}
		}catch(Exception e){
			this._border_color = "black";
			System.out.println("*** WARNING: PElement <param> _border_color error :"+_border_color);
		}
	}
}
