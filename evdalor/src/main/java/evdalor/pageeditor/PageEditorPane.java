/*
 * Displays an HTML page in a Swing editor pane that uses a page-editor kit, and adds extras on
 * top: embedded object components, custom table cell borders and backgrounds, and clickable zones.
 * Text arrives through setText, setPage or changeText, and each of them clears the cached state.
 * On paint, when the view tree holds such elements, markup walks it through markView, which uses
 * getRectangle and a per-view rectangle cache to build a PEObjects list that is painted around the
 * UI's own rendering. Mouse clicks are matched against that list's click zones and passed to
 * overridable hooks. Width stays fixed to a value derived from the page format unless fixedWidth
 * is turned off.
 */
package evdalor.pageeditor;

import evdalor.Options;
import evdalor.html.HtmlBase;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.TextUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.BoxView;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.ObjectView;

/**
 * Editeur HTML contenant notamment le support d'objets java inclus dans la page HTML.
 */
public class PageEditorPane extends JEditorPane {
	/**
	 * Optional frame whose title gets a progress suffix while setText and markup run and is
	 * restored afterwards; null turns this off.
	 */
	JFrame masterWindow=null;

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	private Hashtable turboH=null;

	/**
	 * Per-view rectangle cache used by getRectangle, keyed by View. It is created lazily here and
	 * dropped by clearStatus, so it must be cleared whenever the model or layout changes.
	 */
	public Hashtable getTurboH() {
		if(turboH==null)
			turboH=new Hashtable();
		return turboH;
	}

	/**
	 * Objets HTML "particuliers", par exemple: <object>. Ces objets sont specifiques a
	 * l'editeur et sont traduits en "PEObject".
	 */
	private transient PEObjects preMarkup=null;

	/**
	 * Returns the list built by the last markup, or null before the first extended paint or after
	 * clearStatus.
	 */
	public PEObjects getPreMarkup() {
		return preMarkup;
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	// isExtended(), extended and isExtended_checked resultat de la verif.
	private boolean isExtended_checked=false;

	private boolean isExtended_status=false;

	/**
	 * When true, isExtended answers true without scanning, so markup always runs on paint.
	 */
	private boolean forceExtended=false;

	/**
	 * Source text as last given to setText, setPage or changeText. getText returns it in
	 * preference to the document's serialized form.
	 */
	private String originalSource=null;

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

	transient PageFormat pageFormat=Options.getPageFormat();

	/**
	 * Stored and returned by the accessors below. The width computation in getPaneWidth does not
	 * read it.
	 */
	double widthFraction=1;

	/**
	 * Fixed width reported by the size getters while fixedWidth is on. It is recomputed by
	 * setPageFormat and by every getPaneWidth call.
	 */
	double paneWidth=getPaneWidth();

	private transient Border border1;

	/**
	 * When true, the pane keeps paneWidth instead of stretching to the viewport.
	 */
	private boolean fixedWidth=true;

	/**
	 * Local int min/max helpers used by the rectangle arithmetic below.
	 */
	private static final int min(int a, int b) {
		return a < b ? a : b;
	}

	private static final int max(int a, int b) {
		return a > b ? a : b;
	}

	/**
	 * Copies page format, base URL, font and text from another pane. changeText is used so the
	 * text goes straight into this pane's document without setText's kit check or title update.
	 */
	public PageEditorPane(PageEditorPane pe) {
		this();
		setPageFormat(pe.getPageFormat());
		getDocument().putProperty("IgnoreCharsetDirective", Boolean.TRUE);
		setBaseURL(pe.getBaseURL());
		setFont(pe.getFont());
		changeText(pe.getText());
	}

	/**
	 * Any exception from jbInit is printed and swallowed, so a pane can be built half-initialized.
	 */
	public PageEditorPane() {
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Order matters here: the content type and the shared editor kit are set before any text is
	 * loaded, so the document is one the page-editor kit created. The three listeners wire mouse
	 * clicks, mouse motion and property changes back to this pane.
	 */
	private void jbInit() throws Exception {
		setMasterWindow(null);
		setWidthFraction(1);
		border1=BorderFactory.createEmptyBorder(1, 2, 1, 2);
		registerEditorKitForContentType("text/pephtml", "pageeditor.PEPSynchronousHTMLEditorKit");
		setBorder(border1);
		setOpaque(false);
		setMargin(new Insets(0, 0, 0, 0));
		setContentType("text/pephtml");
		setEditorKit(pepSunchHTMLEditorKit);
		addMouseMotionListener(new PageEditorPane_this_mouseMotionAdapter(this));
		addMouseListener(new PageEditorPane_this_mouseAdapter(this));
		addPropertyChangeListener(new PEditorPane_this_propertyChangeAdapter(this));
	}

	/**
	 * Printable container associated with this pane. It is only stored and returned here.
	 */
	private PrintableEditorPane myPrintableParent=null;

	public PrintableEditorPane getMyPrintableParent() {
		return myPrintableParent;
	}

	public void setMyprintableParent(PrintableEditorPane p) {
		this.myPrintableParent=p;
	}

	/**
	 * Position of the object PEObjects is currently painting, or 0 when no markup exists yet.
	 */
	public int getCurrentPaintingObjectX() {
		int res=0;
		if(preMarkup!=null)
			res=preMarkup.getCurrentObjectX();
		return res;
	}

	public int getCurrentPaintingObjectY() {
		int res=0;
		if(preMarkup!=null)
			res=preMarkup.getCurrentObjectY();
		return res;
	}

	/**
	 * The myPainting* values below are only stored and returned by this class; the code that sets
	 * them is responsible for keeping them consistent.
	 */
	private double myPaintingInitialScale=1;

	public double getMyPaintingInitialScale() {
		return myPaintingInitialScale;
	}

	public void setMyPaintingInitialScale(double myPaintingInitialScale) {
		this.myPaintingInitialScale=myPaintingInitialScale;
	}

	private double myPaintingYOffsetOnPage=0;

	public double getMyPaintingYOffsetOnPage() {
		return myPaintingYOffsetOnPage;
	}

	public void setMyPaintingYOffsetOnPage(double myPaintingYOffsetOnPage) {
		this.myPaintingYOffsetOnPage=myPaintingYOffsetOnPage;
	}

	private double myPaintingPageOffset=0;

	public double getMyPaintingPageOffset() {
		return myPaintingPageOffset;
	}

	public void setMyPaintingPageOffset(double myPaintingPageOffset) {
		this.myPaintingPageOffset=myPaintingPageOffset;
	}

	private double myPaintingImagableWidth=0;

	public double getMyPaintingImagableWidth() {
		return myPaintingImagableWidth;
	}

	public void setMyPaintingImagableWidth(double myPaintingImagableWidth) {
		this.myPaintingImagableWidth=myPaintingImagableWidth;
	}

	private double myPaintingImagableHeight=0;

	public double getMyPaintingImagableHeight() {
		return myPaintingImagableHeight;
	}

	public void setMyPaintingImagableHeight(double myPaintingImagableHeight) {
		this.myPaintingImagableHeight=myPaintingImagableHeight;
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

	/**
	 * Permet d'effectuer le rendu de l'arriere plan sans rentrer dans les details de l'html
	 */
	public void paintInBg(Graphics g) {
		// Paints only the background images held by the markup list, building or rebuilding that
		// list first when the page is extended. It is rebuilt whenever the pane size differs from
		// the size recorded at the last markup. The hints go on a copy of the Graphics, which is
		// disposed at the end.
		Graphics2D g2=(Graphics2D)g.create();
		if(g2.getClass().getPackage().getName().equals("sun.java2d"))
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		if(isExtended()) {
			if(preMarkup==null) {
				preMarkup=markup();
			} else {
				if(!preMarkup.isSameViewSize(getSize())) {
					preMarkup=markup();
				}
			}
		}
		if(preMarkup!=null)
			preMarkup.paintBGImages(g2);
		g2.dispose();
	}

	/**
	 * Paint order is: markup items of type 2 first, then the normal HTML rendering through the UI,
	 * then all markup items on top. The list is built lazily, as in paintInBg, and rebuilt after
	 * any resize. The UI gets the original Graphics, while markup uses the hinted copy.
	 */
	public void paint(Graphics g) {
		Graphics2D g2=(Graphics2D)g.create();
		if(g2.getClass().getPackage().getName().equals("sun.java2d"))
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		if(isExtended()) {
			if(preMarkup==null) {
				preMarkup=markup();
			} else {
				if(!preMarkup.isSameViewSize(getSize())) {
					preMarkup=markup();
				}
			}
		}
		if(preMarkup!=null)
			preMarkup.paintType(g2, 2);
		getUI().update(g, this);
		if(preMarkup!=null)
			preMarkup.paintAll(g2);
		g2.dispose();
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	public Dimension getPreferredScrollableViewportSize() {
		// With a fixed width the pane asks for its preferred size rather than the viewport's, and
		// it does not track the viewport width, so a scroll pane shows a horizontal bar instead of
		// reflowing.
		return fixedWidth ? getPreferredSize() : super.getPreferredScrollableViewportSize();
	}

	public boolean getScrollableTracksViewportWidth() {
		return fixedWidth ? false : super.getScrollableTracksViewportWidth();
	}

	/**
	 * Keeps the computed height but replaces the width with paneWidth.
	 */
	public Dimension getPreferredSize() {
		Dimension d=super.getPreferredSize();
		if(fixedWidth)
			d.setSize(paneWidth, d.getHeight());
		return d;
	}

	public Dimension getMinimumSize() {
		Dimension d=super.getMinimumSize();
		// The minimum height is forced to 1 while the width is pinned, so only the width
		// constrains layout.
		if(fixedWidth)
			d.setSize(paneWidth, 1);
		return d;
	}

	public Dimension getMaximumSize() {
		Dimension d=super.getMaximumSize();
		if(fixedWidth)
			d.setSize(paneWidth, d.getHeight());
		return d;
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

	public URL getBaseURL() {
		// Assumes the document is an HTMLDocument, which holds for documents the HTML editor kit
		// creates. Any other type throws ClassCastException.
		return ((HTMLDocument)getDocument()).getBase();
	}

	public void setBaseURL(URL url) {
		// Fires a "baseURL" property change, which the property listener turns into a revalidate.
		URL old=((HTMLDocument)getDocument()).getBase();
		((HTMLDocument)getDocument()).setBase(url);
		firePropertyChange("baseURL", old, url);
	}

	/**
	 * Converts the directory to a file URL and uses it as the base for relative links and images.
	 */
	public void setBaseDir(File directory) throws Exception {
		System.out.println("BaseDir:"+directory);
		URL url=directory.toURI().toURL();
		setBaseURL(url);
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

	private static PEPSynchronousHTMLEditorKit pepSunchHTMLEditorKit=new PEPSynchronousHTMLEditorKit();

	/**
	 * Alignment codes are the character values of lower-case letters, so the first letter of a
	 * cell's align value ('l', 'r', 'c') already matches them.
	 */
	private static final int MARK_LEFT=(int)'l'; // BOX POSITION LEFT ALIGN

	private static final int MARK_RIGHT=(int)'r'; // BOX POSITITON RIGHT ALIGN

	private static final int MARK_CENTER=(int)'c'; // BOX POSITITON CENTER ALIGN

	/**
	 * Switches to the page-editor kit and a fresh document if the current document was not made by
	 * it, marked by the "is_PEPSynchronousHTMLEditorKit" property. The base URL is read first and
	 * re-applied after any swap, because a new document starts without one. Cached markup is
	 * cleared after loading.
	 */
	public void setText(String str) {
		String buildTitle=null;
		if(masterWindow!=null) {
			buildTitle=masterWindow.getTitle();
			masterWindow.setTitle(buildTitle+" (Chargement en cours...)");
		}
		originalSource=str;
		URL baseurl=getBaseURL();

		Document doc=getDocument();
		boolean is_pephtml=doc!=null ? doc.getProperty("is_PEPSynchronousHTMLEditorKit")!=null : false;
		if(!is_pephtml) {
			System.out.println(" * Register : pageeditor.PEPSynchronousHTMLEditorKit...");
			setEditorKit(pepSunchHTMLEditorKit);
			setDocument(getEditorKit().createDefaultDocument());
			getDocument().putProperty("IgnoreCharsetDirective", Boolean.TRUE);
		}
		setBaseURL(baseurl);
		super.setText(originalSource);
		clearStatus();
		if(masterWindow!=null)
			masterWindow.setTitle(buildTitle);
	}

	/**
	 * Returns the stored source when there is one, so text the HTML parser would rewrite comes
	 * back unchanged.
	 */
	public String getText() {
		if(originalSource!=null)
			return originalSource;
		return super.getText();
	}

	/**
	 * Keeps everything up to and including the last '/', so a resource ending in .../dir/page.html
	 * yields .../dir/. With no '/', the result is an empty string, the URL constructor throws, and
	 * null is returned.
	 */
	public static URL findPackageBaseURL(URL resourceURL) {
		String s=resourceURL.toString();
		URL res=null;
		try {
			res=new URL(s.substring(0, s.lastIndexOf("/")+1));
		} catch(Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Charge la page depuis l'URL et prend son dossier comme URL de base.
	 */
	public void setPage(URL url) throws IOException {
		String source=null;
		URL file=url;

		URLConnection con=file.openConnection();
		String encode=charsetOf(con.getContentType());
		InputStream con1=con.getInputStream();

		BufferedInputStream in=new BufferedInputStream(con1);
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		try {
			int re=1;
			byte[] xx=new byte[2048];

			while(re>=0) {
				re=con1.read(xx);
				if(re>=0)
					out.write(xx, 0, re);
			}
			out.flush();

			if(encode!=null)
				source=new String(out.toByteArray(), encode);
			else
				source=out.toString();
		} finally {
			con1.close();
			in.close();
			out.close();
		}
		getDocument().putProperty("IgnoreCharsetDirective", Boolean.TRUE);

		URL ub=findPackageBaseURL(url);
		setBaseURL(ub);
		originalSource=source;
		setText(source);
		clearStatus();
		revalidate();
	}

	/**
	 * Extracts the charset parameter from a Content-Type value. For example, text/html;
	 * charset="UTF-8"; x=y gives the remainder "UTF-8"; x=y, which is cut at ';' to "UTF-8" and
	 * stripped of its quotes to UTF-8. It returns null when the value is absent or empty.
	 */
	private static String charsetOf(String contentType) {
		if(contentType==null)
			return null;
		int i=contentType.toLowerCase().indexOf("charset=");
		if(i<0)
			return null;
		String cs=contentType.substring(i+8).trim();
		int j=cs.indexOf(';');
		if(j>=0)
			cs=cs.substring(0, j).trim();
		if(cs.length()>1&&cs.startsWith("\"")&&cs.endsWith("\""))
			cs=cs.substring(1, cs.length()-1);
		return cs.length()>0 ? cs : null;
	}

	/**
	 * Replaces the text without the kit check, base URL handling or window title update that
	 * setText performs.
	 */
	public void changeText(String str) {
		originalSource=str;
		super.setText(str);
		clearStatus();
	}

	/**
	 * Runnable that moves a scroll pane's vertical bar to its minimum.
	 */
	private class Runnable_scrollPaneToTop implements Runnable {
		JScrollPane jscroll;

		Runnable_scrollPaneToTop(JScrollPane jscroll) {
			this.jscroll=jscroll;
		}

		public void run() {
			jscroll.getVerticalScrollBar().setValue(jscroll.getVerticalScrollBar().getMinimum());
		}
	}

	/**
	 * scrollPaneToTop in the Swing event thread
	 */
	public void scrollPaneToTop(JScrollPane jScrollPane) {
		SwingUtilities.invokeLater(new Runnable_scrollPaneToTop(jScrollPane));
	}

	/**
	 * Adds the other pane's style sheet to this document's sheet. Both documents must be
	 * HTMLDocuments.
	 */
	public void addStylesFrom(JEditorPane from) {
		((HTMLDocument)getDocument()).getStyleSheet().addStyleSheet(((HTMLDocument)from.getDocument()).getStyleSheet());
	}

	/**
	 * Drops the rectangle cache, the markup list and the isExtended memo, so the next paint scans
	 * and marks up again. Call it after any change to text, layout or page format.
	 */
	public void clearStatus() {
		turboH=null;
		preMarkup=null;
		isExtended_checked=false;
		isExtended_status=false;
	}

	/**
	 * Uses the memoized scan of the root view. The result stays valid until clearStatus.
	 */
	public boolean isExtended() {
		if(isForceExtended())
			return true;
		if(!isExtended_checked) {
			isExtended_status=isExtended(getUI().getRootView(this));
			isExtended_checked=true;
		}
		return isExtended_status;
	}

	/**
	 * A table decides its own result from its superborder attribute ("on" is true) and stops
	 * reading attributes at the first match. An object element, an onmousseclick element, an
	 * ObjectView or an ExtendedObjectView makes the result true. While the result is false,
	 * children are searched depth-first and the search stops at the first hit.
	 */
	public boolean isExtended(View v) {
		boolean result=isForceExtended();
		if(v!=null) {
			Element element=v.getElement();
			LABEL1: if(element!=null) {
				String tagName=element.getName();
				if(tagName==TAG_TABLE) {
					AttributeSet at=element.getAttributes();
					Enumeration atenum=at.getAttributeNames();

					while(atenum.hasMoreElements()) {
						Object obj=atenum.nextElement();
						String objname=obj.toString();
						if(objname.equalsIgnoreCase("superborder")) {
							result=at.getAttribute(obj).toString().equalsIgnoreCase("on");
							break LABEL1;
						}
					}
				} else if(tagName==TAG_OBJECT) {
					result=true;
				} else if(tagName.equalsIgnoreCase("onmousseclick")) {
					result=true;
				}
			}

			if(v instanceof ObjectView) {
				result=true;
			} else if(v instanceof ExtendedObjectView) {
				result=true;
			}
			if(!result) {
				int vcnt=v.getViewCount();
				for(int i=0; i<vcnt; i++) {
					View vc=v.getView(i);
					result|=isExtended(vc);
					if(result)
						break;
				}
			}
		}
		return result;
	}

	/**
	 * Renvoie la liste des objets secondaires pour le rendu de la page HTML "non declarative", il s'agit par exemple
	 * des tableaux ou des objets contenus dans la page HTML. Cette fonction est appelee lors du rendu (paint()).
	 */
	private PEObjects markup() {
		String buildTitle=null;
		if(masterWindow!=null) {
			buildTitle=masterWindow.getTitle();
			masterWindow.setTitle(buildTitle+" (Pr\u00e9paration en cours : Etape 1 de 2)");
		}
		getRectangle_UI=getUI();
		View v=getRectangle_UI.getRootView(this);
		PEObjects bords=new PEObjects();
		bords.setViewSize(getSize());
		boolean compil=true;
		int posy=0;
		markView(v, false, 0, Color.black, "", null, bords, compil, posy, null, null, 0);
		bords.waitMyThread();
		if(masterWindow!=null)
			masterWindow.setTitle(buildTitle+" (Pr\u00e9paration en cours : Etape 2 de 2)");
		bords.joinAll();
		if(masterWindow!=null)
			masterWindow.setTitle(buildTitle);
		return bords;
	}

	private static final Position.Bias BIAS_FORWARD=Position.Bias.Forward;

	private static final Position.Bias BIAS_BACKWARD=Position.Bias.Backward;

	private Rectangle rectUnion_reg=new Rectangle();

	/**
	 * Writes the bounding box of the two rectangles into the shared rectUnion_reg instead of
	 * returning a new one. For example, (0,0,10,10) and (5,5,10,10) give (0,0,15,15).
	 */
	private void rectUnion(Rectangle rsrc, Rectangle rdst) {
		int x1=min(rsrc.x, rdst.x);
		int x2=max(rsrc.x+rsrc.width, rdst.x+rdst.width);
		int y1=min(rsrc.y, rdst.y);
		int y2=max(rsrc.y+rsrc.height, rdst.y+rdst.height);
		rectUnion_reg.x=x1;
		rectUnion_reg.y=y1;
		rectUnion_reg.width=x2-x1;
		rectUnion_reg.height=y2-y1;
	}

	private transient TextUI getRectangle_UI=null;

	/**
	 * The cache hit returns a copy. On a miss, the result is the union of the caret rectangle at
	 * the view's start offset (forward bias) with the one at its end offset (backward bias), or
	 * with cached_rect from cached_offset when that is given. It returns rectUnion_reg itself, so
	 * callers must copy it, and it returns null on a BadLocationException. A null cache makes get
	 * throw, and the handler then creates the table.
	 */
	private Rectangle getRectangle(View v, Rectangle cached_rect, int cached_offset) {
		Rectangle rowWindow=null;

		// Obtient le rectangle depuis les informations en cache.
		// ATTENTION si on manipule le modele
		// il faudra effacer le cache avec "turboH=null;".
		Object hobj;
		try {
			hobj=turboH.get(v);
		} catch(Exception ex) {
			hobj=null;
			if(turboH==null)
				turboH=new Hashtable();
		}
		if(hobj!=null) {
			rowWindow=new Rectangle((Rectangle)hobj);
		} else {
			int start=(cached_rect==null ? v.getStartOffset() : cached_offset);
			cached_offset=v.getEndOffset();
			try {
				Rectangle r1=getRectangle_UI.modelToView(this, start, BIAS_FORWARD);
				Rectangle r2=(cached_rect==null ? getRectangle_UI.modelToView(this, cached_offset, BIAS_BACKWARD)
						: cached_rect);
				rectUnion(r1, r2);
				rowWindow=rectUnion_reg;
				cached_rect=r1;
				turboH.put(v, new Rectangle(rowWindow));
			} catch(BadLocationException exp) {
				cached_rect=null;
				exp.printStackTrace();
			}
		}
		return rowWindow;
	}

	/**
	 * Calcul automatique des coordonnees d'un rectangle
	 */
	private static final void autoGrow_A(Rectangle a, Rectangle b) {
		a.x=min(a.x, b.x);
		a.y=min(a.y, b.y);
		a.width=max(a.width, b.width);
		a.height=max(a.height, b.height);
	}

	/**
	 * One PEBorder instance that set() refills for each border line passed to add_PEBorderLine.
	 */
	private transient PEBorder peborder_cached=new PEBorder();

	/**
	 * Scratch fields for attribute scans in markView. Each scan loop finishes before any recursive
	 * call, so nested calls that overwrite them do not disturb it.
	 */
	private String markView_stringtmp;

	private Color markView_colortmp;

	private transient AttributeSet markView_at;

	private transient Enumeration markView_atenum;

	private transient Object MarkView_obj;

	private String markView_objname;

	private static final Color COLOR_BLACK=Color.black;

	/**
	 * Letters searched for in a cell's hiddenborder value: T, B, R and L each suppress the top,
	 * bottom, right and left line.
	 */
	private static final int MARK_T=(int)'T'; // BOX POSITION Top

	private static final int MARK_B=(int)'B'; // BOX POSITITON Bottom

	private static final int MARK_R=(int)'R'; // BOX POSITITON Right

	private static final int MARK_L=(int)'L'; // BOX POSITITON Left

	/**
	 * Small in-place rectangle helpers that avoid allocating new Rectangles.
	 */
	private static final void copyTo(Rectangle rsrc, Rectangle rdst) {
		rdst.x=rsrc.x;
		rdst.y=rsrc.y;
		rdst.width=rsrc.width;
		rdst.height=rsrc.height;
	}

	private static final void setRectLocation(Rectangle r, int x, int y) {
		r.x=x;
		r.y=y;
	}

	private static final void setRectSize(Rectangle r, int width, int height) {
		r.width=width;
		r.height=height;
	}

	/**
	 * markView and isExtended compare element names against these strings with ==.
	 */
	private static final String TAG_TD=HTML.Tag.TD.toString();

	private static final String TAG_TR=HTML.Tag.TR.toString();

	private static final String TAG_TABLE=HTML.Tag.TABLE.toString();

	private static final String TAG_OBJECT=HTML.Tag.OBJECT.toString();

	private static final String ATTRIBUTE_CELLPADDING=HTML.Attribute.CELLPADDING.toString();

	private static final String ATTRIBUTE_ALIGN=HTML.Attribute.ALIGN.toString();

	/**
	 * Parcourt recursivement les vues et ajoute a rectangles les objets, bordures, fonds et zones cliquables.
	 */
	private Rectangle markView(View v, boolean superBorders, int padding, Color borderColor,
			String defaultBorderWidth, Color bgColor, PEObjects rectangles, boolean compil, int forceY, View tview,
			Rectangle cached_rect, int cached_offset) {
		// Returns the area covered by this view and all its descendants, grown by autoGrow_A.
		// compil marks the pass that records objects, borders and click zones, and false is used
		// for measuring. forceY gives a cell its row top. tview is the table view that owns the
		// border lines. When the view rectangle cannot be found, a zero rectangle is returned and
		// the children are not visited.
		Rectangle rowWindow2=new Rectangle();
		Rectangle rowWindow=getRectangle(v, cached_rect, cached_offset);
		// getRectangle may hand back the shared union buffer, which the next union would
		// overwrite, so it is copied.
		if(rowWindow==rectUnion_reg)
			rowWindow=new Rectangle(rowWindow);
		View ctview=tview;

		if(rowWindow==null) {
			try {
				throw new Exception("RowWindow is Null...");
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		} else {
			copyTo(rowWindow, rowWindow2);
			int pad=padding;
			int dY=0;
			boolean sBorders=superBorders;
			String hiddenBorders="";
			String borderWidth=defaultBorderWidth;
			String tdBorderWidth=borderWidth;
			int halign=MARK_LEFT;
			String onmousseclick=null;
			Color cBorder=borderColor;
			Color bgBorder=bgColor;
			Element elem=v.getElement();
			String tag=elem.getName();
			// Object elements become PEObject entries holding the view's component and its
			// rectangle. An ExtendedObjectView is asked to create its component if it has none
			// yet.
			if(tag==TAG_OBJECT) {
				if(v instanceof ObjectView) {
					ObjectView ov=(ObjectView)v;
					PEObject objet=new PEObject();
					Component oc=ov.getComponent();
					if(oc==null)
						System.err.println("*** WARNING : Unable to create ObjectView : "+ov);
					objet.setComponent(oc);
					objet.setRectangle(rowWindow);
					// Table branches visit their children again with compil off; only the compil
					// pass records the object, so it is recorded once.
					if(compil)
						rectangles.add(objet);
				} else if(v instanceof ExtendedObjectView) {
					ExtendedObjectView ov=(ExtendedObjectView)v;
					PEObject objet=new PEObject();
					Component oc=ov.getComponent();
					if(oc==null)
						oc=ov.createComponent();
					if(oc==null)
						System.err.println("*** WARNING : Unable to create ExtendedObject : "+ov);
					objet.setComponent(oc);
					objet.setRectangle(rowWindow);
					if(compil)
						rectangles.add(objet);
				} else {
					System.out.println("*** WARNING : <Object> View not supported : "+v);
				}
			} else {
				// Table, row and cell views get border handling; every other element only falls
				// through to the child loop at the end.
				boolean test2=tag==TAG_TD;
				boolean test3=tag==TAG_TR;
				boolean test=tag==TAG_TABLE;
				boolean testx=test||test2||test3;
				if(testx) {
					// A table resets the inherited settings: padding 0, superborders off, black
					// borders. It then reads its own cellpadding, superborder, borderwidth,
					// bordercolor and superbg, and becomes the owner view passed to its
					// descendants. A cellpadding value that does not parse falls back to 0.
					if(test) {
						pad=0;
						sBorders=false;
						cBorder=COLOR_BLACK;
						ctview=v;
						markView_at=elem.getAttributes();
						markView_atenum=markView_at.getAttributeNames();
						while(markView_atenum.hasMoreElements()) {
							MarkView_obj=markView_atenum.nextElement();
							markView_objname=MarkView_obj.toString();
							if(markView_objname==ATTRIBUTE_CELLPADDING) {
								try {
									pad=Integer.parseInt(markView_at.getAttribute(MarkView_obj).toString());
								} catch(Exception ex) {
									ex.printStackTrace();
									pad=0;
								}
							} else if(markView_objname.equalsIgnoreCase("superborder")) {
								sBorders=markView_at.getAttribute(MarkView_obj).toString().equalsIgnoreCase("on");
							} else if(markView_objname.equalsIgnoreCase("borderwidth")) {
								borderWidth=markView_at.getAttribute(MarkView_obj).toString();
								tdBorderWidth=borderWidth;
							} else if(markView_objname.equalsIgnoreCase("bordercolor")) {
								markView_stringtmp=markView_at.getAttribute(MarkView_obj).toString();
								markView_colortmp=HtmlBase.decodeColor(markView_stringtmp);
								if(markView_colortmp!=null)
									cBorder=markView_colortmp;
							} else if(markView_objname.equalsIgnoreCase("superbg")) {
								markView_stringtmp=markView_at.getAttribute(MarkView_obj).toString();
								markView_colortmp=HtmlBase.decodeColor(markView_stringtmp);
								if(markView_colortmp!=null)
									bgBorder=markView_colortmp;
							}
						}
					} else if(test2&&sBorders) {
						markView_at=elem.getAttributes();
						markView_atenum=markView_at.getAttributeNames();
						while(markView_atenum.hasMoreElements()) {
							MarkView_obj=markView_atenum.nextElement();
							markView_objname=MarkView_obj.toString();
							char fctag=markView_objname.charAt(0);
							switch(fctag) {
							case 'A':
							case 'a':
								if(markView_objname==ATTRIBUTE_ALIGN) {
									try {
										// les initiales minuscules valent deja les codes MARK_*
										halign=markView_at.getAttribute(MarkView_obj).toString().charAt(0);
										switch(halign) {
										case 'C':
											halign=MARK_CENTER;
											break;
										case 'L':
											halign=MARK_LEFT;
											break;
										case 'R':
											halign=MARK_RIGHT;
											break;
										default:
											break;
										}
									} catch(Exception e) {
										halign=MARK_LEFT;
									}
								}
								break;
							case 'B':
							case 'b':
								if(markView_objname.equalsIgnoreCase("borderwidth"))
									tdBorderWidth=markView_at.getAttribute(MarkView_obj).toString();
								break;
							case 'H':
							case 'h':
								if(markView_objname.equalsIgnoreCase("hiddenborder"))
									hiddenBorders=markView_at.getAttribute(MarkView_obj).toString();
								break;
							case 'O':
							case 'o':
								if(markView_objname.equalsIgnoreCase("onmousseclick"))
									onmousseclick=markView_at.getAttribute(MarkView_obj).toString().trim();
								break;
							case 'S':
							case 's':
								if(markView_objname.equalsIgnoreCase("superbg")) {
									markView_stringtmp=markView_at.getAttribute(MarkView_obj).toString();
									markView_colortmp=HtmlBase.decodeColor(markView_stringtmp);
									if(markView_colortmp!=null)
										bgBorder=markView_colortmp;
								}
								break;
							default:
								break;
							}
						}
					}
					// Tables, rows and cells are treated as BoxViews, and their laid-out box size
					// replaces the caret-based size.
					BoxView bv=(BoxView)v;
					int bvw=bv.getWidth();
					int bvh=bv.getHeight();
					setRectSize(rowWindow, bvw, bvh);
					int pw=rowWindow.width;
					int ph=rowWindow.height;
					int px=rowWindow.x;
					int py=rowWindow.y;
					// A superbordered cell first measures its content in a compil=false pass, then
					// shifts itself by the alignment offset. Centre with box width 200 and content
					// 120 gives 100-60=40, right gives 200-120=80, and left gives the original x
					// minus the grown x. The box is then placed at row top minus pad and enlarged
					// by pad on every side; pad 3 turns width 200 into 206.
					if(compil&&test2&&sBorders) {
						dY=forceY;
						int vsize=v.getViewCount();
						Rectangle res2=null;
						Rectangle ncached_rect=null;
						int ncached_offset=0;
						for(int i=0; i<vsize;) {
							Rectangle res=markView(v.getView(i++), sBorders, pad, cBorder, borderWidth, bgBorder,
									rectangles, false, 0, ctview, ncached_rect, ncached_offset);
							if(res!=null) {
								if(res2==null)
									res2=res;
								else
									autoGrow_A(res2, res);
							} else {
								try {
									throw new Exception("Res is Null...");
								} catch(Exception ex) {
									ex.printStackTrace();
								}
							}
						}
						if(res2==null)
							res2=rowWindow;
						else
							autoGrow_A(rowWindow, res2);
						int posX=rowWindow.x;
						int pos2X=rowWindow2.x;
						int ddpw;
						switch(halign) {
						case MARK_CENTER:
							ddpw=(bvw>>1)-(res2.width>>1);
							break;
						case MARK_LEFT:
							ddpw=pos2X-posX;
							break;
						case MARK_RIGHT:
							ddpw=bvw-res2.width;
							break;
						default:
							ddpw=pos2X-posX;
							break;
						}
						py=dY-pad;
						setRectLocation(rowWindow, posX-ddpw-pad, py);
						int pad2=pad<<1;
						setRectSize(rowWindow, bvw+pad2, bvh+pad2);
						px=rowWindow.x;
						pw=rowWindow.width;
						ph=rowWindow.height;
						// With no hiddenborder value all four lines are added; otherwise each side
						// whose letter appears in the value is skipped.
						if(hiddenBorders.length()==0) {
							float bwidthv=PEBorder.parseStrokeWidth(tdBorderWidth);
							int pxpw=px+pw;
							int pyph=py+ph;
							rectangles.add_PEBorderLine(peborder_cached.set(ctview, pad, cBorder, bwidthv, px, py, pxpw, py));
							rectangles.add_PEBorderLine(peborder_cached.set(ctview, pad, cBorder, bwidthv, px, py, px, pyph));
							rectangles.add_PEBorderLine(peborder_cached.set(ctview, pad, cBorder, bwidthv, pxpw, py, pxpw, pyph));
							rectangles.add_PEBorderLine(peborder_cached.set(ctview, pad, cBorder, bwidthv, px, pyph, pxpw, pyph));
						} else {
							float bwidthv=PEBorder.parseStrokeWidth(tdBorderWidth);
							if(hiddenBorders.indexOf(MARK_T)<0)
								rectangles.add_PEBorderLine(peborder_cached.set(ctview, pad, cBorder, bwidthv, px, py,
										px+pw, py));
							if(hiddenBorders.indexOf(MARK_L)<0)
								rectangles.add_PEBorderLine(peborder_cached.set(ctview, pad, cBorder, bwidthv, px, py,
										px, py+ph));
							if(hiddenBorders.indexOf(MARK_R)<0)
								rectangles.add_PEBorderLine(peborder_cached.set(ctview, pad, cBorder, bwidthv, px+pw,
										py, px+pw, py+ph));
							if(hiddenBorders.indexOf(MARK_B)<0)
								rectangles.add_PEBorderLine(peborder_cached.set(ctview, pad, cBorder, bwidthv, px,
										py+ph, px+pw, py+ph));
						}
						// The superbg colour becomes a filled box over the same padded area.
						if(bgBorder!=null) {
							PEBorder bgBox=new PEBorder(2);
							bgBox.setMaster(ctview);
							bgBox.setPadding(pad);
							bgBox.setColor(bgBorder);
							bgBox.box(px, py, px+pw, py+ph);
							rectangles.add_PEBorderBox(bgBox);
						}
						// The trimmed onmousseclick value becomes a click zone covering the padded
						// cell, which this_mouseClicked hit-tests.
						if(onmousseclick!=null) {
							EVObject evo=new EVObject();
							evo.box(px, py, px+pw, py+ph);
							evo.setOnMouseClick(onmousseclick);
							rectangles.add(evo);
						}
					} else if(test3) {
						int vsize=v.getViewCount();
						Rectangle ncached_rect=null;
						int ncached_offset=0;
						for(int i=0; i<vsize;) {
							Rectangle res=markView(v.getView(i++), sBorders, pad, cBorder, borderWidth, bgBorder,
									rectangles, false, 0, ctview, ncached_rect, ncached_offset);
							if(res!=null)
								autoGrow_A(rowWindow, res);
						}
						dY=rowWindow.y;
						copyTo(rowWindow, rowWindow2);
					} else if(test) {
						int vsize=v.getViewCount();
						Rectangle res2=rowWindow;
						Rectangle ncached_rect=null;
						int ncached_offset=0;
						for(int i=0; i<vsize;) {
							Rectangle res=markView(v.getView(i++), sBorders, pad, cBorder, borderWidth, bgBorder,
									rectangles, false, 0, ctview, ncached_rect, ncached_offset);
							if(res!=null) {
								if(res2==null)
									res2=res;
								else
									autoGrow_A(res2, res);
							} else {
								try {
									throw new Exception("Res is Null...");
								} catch(Exception ex) {
									ex.printStackTrace();
								}
							}
						}
						if(res2==null)
							res2=rowWindow;
						else
							autoGrow_A(rowWindow, res2);
						pw=rowWindow.width;
						ph=rowWindow.height;
						px=rowWindow.x;
						py=rowWindow.y;
						copyTo(rowWindow, rowWindow2);
					}
				}
			}

			// Every view visits its children once more with the caller's compil flag. For table
			// parts this comes after the measuring passes above, and it is the only pass that
			// records their content.
			if(rowWindow2!=null) {
				int vsize=v.getViewCount();
				Rectangle ncached_rect=null;
				int ncached_offset=0;
				for(int i=0; i<vsize;) {
					Rectangle r=markView(v.getView(i++), sBorders, pad, cBorder, borderWidth, bgBorder, rectangles,
							compil, dY, ctview, ncached_rect, ncached_offset);
					if(r!=null)
						autoGrow_A(rowWindow2, r);
				}
			}
		}

		return rowWindow2;
	}

	/**
	 * Any property change, including the baseURL change fired by setBaseURL, triggers a
	 * revalidate.
	 */
	void this_propertyChange(PropertyChangeEvent e) {
		revalidate();
	}

	public PageFormat getPageFormat() {
		return pageFormat;
	}

	/**
	 * A new format changes the fixed width, so the width is recomputed, cached markup is cleared
	 * and layout is redone.
	 */
	public void setPageFormat(PageFormat pageFormat) {
		this.pageFormat=pageFormat;
		paneWidth=getPaneWidth();
		clearStatus();
		revalidate();
	}

	/**
	 * Reinitialise les caches partages des en-tetes et des images d'arriere-plan
	 */
	public static void resetCaches() {
		PageClassicHeader.resetCaches();
		PageBGImage.resetCaches();
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

	public double getBordersWidth() {
		int bw=0;
		Border bord=getBorder();
		if(bord!=null) {
			Insets bordi=bord.getBorderInsets(this);
			bw=bordi.left+bordi.right;
		}
		return bw;
	}

	public void setWidthFraction(double wfraction) {
		this.widthFraction=wfraction;
	}

	public double getWidthFraction() {
		return widthFraction;
	}

	/**
	 * Border width plus the imageable width times the constant, rounded up. For example, with an
	 * imageable width of 468 and border 4, ceil(577.78) is 578 and the result is 582. The field is
	 * updated as a side effect.
	 */
	public double getPaneWidth() {
		paneWidth=getBordersWidth()+Math.ceil(pageFormat.getImageableWidth()*1.234567901234568);
		return paneWidth;
	}

	/**
	 * Forwards property change events to this_propertyChange.
	 */
	private class PEditorPane_this_propertyChangeAdapter implements PropertyChangeListener {
		PageEditorPane adaptee;

		PEditorPane_this_propertyChangeAdapter(PageEditorPane adaptee) {
			this.adaptee=adaptee;
		}

		public void propertyChange(PropertyChangeEvent e) {
			adaptee.this_propertyChange(e);
		}
	}

	public boolean isForceExtended() {
		return forceExtended;
	}

	public void setForceExtended(boolean forceExtended) {
		this.forceExtended=forceExtended;
	}

	/**
	 * Empty hooks that receive a zone's command string, or null when the click hit no zone. A
	 * subclass overrides them to act.
	 */
	public void onMouseClick(String commande, MouseEvent e) {
	}

	public void onMouseDoubleClick(String commande, MouseEvent e) {
	}

	public void onMouseRightClick(String commande, MouseEvent e) {
	}

	/**
	 * Control with the left button counts as a right click. A click count of exactly 2 is a double
	 * click, and the right button takes precedence over it. Every click zone containing the point
	 * fires its hook, so overlapping zones each fire. The null-command hook fires only when no
	 * zone matched.
	 */
	void this_mouseClicked(MouseEvent e) {
		boolean isRightButton=SwingUtilities.isRightMouseButton(e)||SwingUtilities.isLeftMouseButton(e)&&e.isControlDown();
		boolean clicked=false;
		boolean doubleClick=(e.getClickCount()==2);
		if(preMarkup!=null) {
			for(int i=0; i<preMarkup.size(); i++) {
				Object obj=preMarkup.get(i);
				if(obj instanceof EVObject) {
					EVObject evo=(EVObject)obj;
					if(evo.isInner(e.getX(), e.getY())&&evo.getOnMouseClick()!=null) {
						if(doubleClick&&!isRightButton) {
							onMouseDoubleClick(evo.getOnMouseClick(), e);
						} else if(isRightButton) {
							onMouseRightClick(evo.getOnMouseClick(), e);
						} else {
							onMouseClick(evo.getOnMouseClick(), e);
						}
						clicked=true;
					}
				}
			}
		}
		if(!clicked) {
			if(doubleClick&&!isRightButton) {
				onMouseDoubleClick(null, e);
			} else if(isRightButton) {
				onMouseRightClick(null, e);
			} else {
				onMouseClick(null, e);
			}
		}
	}

	/**
	 * Forwards mouse clicks to this_mouseClicked.
	 */
	private class PageEditorPane_this_mouseAdapter extends MouseAdapter {
		PageEditorPane adaptee;

		PageEditorPane_this_mouseAdapter(PageEditorPane adaptee) {
			this.adaptee=adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.this_mouseClicked(e);
		}
	}

	/**
	 * Mouse movement is received but does nothing here.
	 */
	void this_mouseMoved(MouseEvent e) {
	}

	private class PageEditorPane_this_mouseMotionAdapter extends MouseMotionAdapter {
		PageEditorPane adaptee;

		PageEditorPane_this_mouseMotionAdapter(PageEditorPane adaptee) {
			this.adaptee=adaptee;
		}

		public void mouseMoved(MouseEvent e) {
			adaptee.this_mouseMoved(e);
		}
	}

	/**
	 * The flag is read on each size query; setting it triggers no revalidate by itself.
	 */
	public boolean isFixedWidth() {
		return fixedWidth;
	}

	public void setFixedWidth(boolean fixedWidth) {
		this.fixedWidth=fixedWidth;
	}

	public JFrame getMasterWindow() {
		return masterWindow;
	}

	/**
	 * Setting null stops the title updates during loading and markup.
	 */
	public void setMasterWindow(JFrame master) {
		masterWindow=master;
	}

}
