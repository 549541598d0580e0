/*
 * Shows a page-by-page, zoomable image preview of one document, as two cards: a "waiting" message
 * and the "Preview" view. Control runs from setDocument into setPage, and the previous, next and
 * zoom buttons call setPage again. setPage builds a cache key from the document's record, the
 * printer page options, the page number and the zoom. It then gets a Book from createBook, renders
 * the requested page to a BufferedImage and shows it in a scrollable image panel. The Imprimer
 * instance and the rendered-image cache are static, so every preview panel shares them;
 * clearDocCache and purgeDocCache manage them.
 */
package evdalor;

import beui.BeHiddenTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class DocumentPreviewPanel extends BeHiddenTabbedPane {
    /**
     * Last page image handed to imagePanel; its size plus a 10-pixel margin drives the panel's
     * minimum and preferred size.
     */
    private Image image = null;
    /**
     * Book for the current document, replaced on every setPage call through createBook;
     * getNumberOfPages reads it and returns 0 while it is null.
     */
    private Book book1 = null;
    /**
     * Static printer shared by all instances; it is set back to null by setDocument and
     * clearDocCache, so the next createBook call rebuilds it from the current
     * Options.getPageFormat().
     */
    private static Imprimer impr = null;
    private Facture currentDoc = null;
    /**
     * One-based page index; the navigation handlers clamp it, and setPage ignores values outside
     * the book's page range.
     */
    private int currentPage = 1;
    /**
     * Zoom multiplier chosen by the zoom buttons; setPage scales it by 4/3 before rendering, and
     * showZoomStatus highlights the button matching it.
     */
    private float zoom = 0.75f;
    /**
     * The five zoom steps, in the same order as the 50%, 75%, 100%, 150% and 200% buttons in the
     * zoom grid; only getAivableZooms reads this array.
     */
    float[] aivableZooms = new float[] {  0.5f,0.75f,1.0f,1.5f,2.0f };
    private String comment = null;
    
    private BeScrollPane jScrollPane1 = new BeScrollPane();
    private JPanel jPane1 = new JPanel();

    private BeLabel jPanel9 = new BeLabel();
    private SimpleImagePreviewPanel imagePanel = new SimpleImagePreviewPanel();
    private JPanel jPanel1 = new JPanel();
    private ShinyButton jButton1 = new ShinyButton();
    private ShinyButton jButton2 = new ShinyButton();
    /**
     * Holds the scroll pane; each paint first sizes a LinenPanel to this panel and paints it as
     * the background, and then does the normal painting, which fills no background because the
     * panel is made non-opaque.
     */
    private JPanel jPanel2 = new JPanel()
    	{  private LinenPanel linenPanel = new LinenPanel();
            public void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                linenPanel.setSize(getWidth(),getHeight());
                linenPanel.paintComponent(g2);
                super.paintComponent(g);         
            }
    	};
    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout2 = new BorderLayout();
    private FlowLayout flowLayout1 = new FlowLayout();
    private ShinyButton jLabel1 = new ShinyButton();
    private JPanel jPanel4 = new JPanel();
    private BorderLayout borderLayout4 = new BorderLayout();
    private Border border1;
    private JPanel jPanel3 = new JPanel();
    private GridLayout gridLayout1 = new GridLayout();
    private JLabel jLabel2 = new JLabel();
    private GlassButton jButton3 = new GlassButton();
    private GlassButton jButton4 = new GlassButton();
    private GlassButton jButton5 = new GlassButton();
    private ShadowTabPanel shadowTabPanel1 = new ShadowTabPanel();
    private Border border2;
    private Border border3;
    private GlassButton jButton6 = new GlassButton();
    private GlassButton jButton7 = new GlassButton();
    private Border border4;
    private Border border5;
    private Border border6;
    private JPanel extPanel = new JPanel();
    private Border border7;
    private JPanel jPanel5 = new JPanel();
    private BorderLayout borderLayout3 = new BorderLayout();
    /**
     * Shows the text given to setComment at the bottom left, passing the graphics through
     * PZ.compatibleGfx before the default label painting.
     */
    private JLabel jLabel3 = new JLabel()
	{
	  public void paintComponent(Graphics g) {
	        Graphics2D g2 = (Graphics2D) g;
	        PZ.compatibleGfx(g2);
	        super.paintComponent(g2);         
	    }
	};
    private BorderLayout borderLayout5 = new BorderLayout();

    
    public DocumentPreviewPanel() {

        // If jbInit throws, the trace is printed and the panel stays with whatever components were
        // already added.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the layout: the "Preview" card puts the scroll pane over a bottom bar that has the
     * comment label on the left and, aligned right, the zoom group, a spacer label and the page
     * navigator. The "waiting" card is added last and selected, so it stays visible until
     * setDocument switches to the preview.
     */
    private void jbInit() throws Exception {
        border1 = BorderFactory.createEmptyBorder(1,1,0,0);
        border2 = BorderFactory.createEmptyBorder();
        border3 = BorderFactory.createEmptyBorder(0,0,2,0);
        border4 = BorderFactory.createEmptyBorder(0,0,0,4);
        border5 = BorderFactory.createEmptyBorder();
        border6 = BorderFactory.createEmptyBorder(1,0,1,0);
        border7 = BorderFactory.createEmptyBorder(4,4,4,4);
        jPane1.setLayout(borderLayout1);
        jPanel1.setBorder(border4);
        jPanel1.setOpaque(false);
        jPanel1.setLayout(flowLayout1);
        jButton1.setMaximumSize(new Dimension(32, 32));
        jButton1.setMinimumSize(new Dimension(32, 32));
        jButton1.setPreferredSize(new Dimension(32, 32));
        jButton1.setText("");
        // The previous and next buttons are drawn joined to the page label between them, which is
        // why only their inner edges are connected.
        jButton1.setRightConnected(true);
        jButton1.setIcon(new ImageIcon(PZ.iconURL("ressources/model-pred4.png")));
        jButton1.addActionListener(new DocumentPreviewPanel_jButton1_actionAdapter(this));
        jButton2.setMaximumSize(new Dimension(32, 32));
        jButton2.setMinimumSize(new Dimension(32, 32));
        jButton2.setPreferredSize(new Dimension(32, 32));
        jButton2.setText("");
        jButton2.setLeftConnected(true);
        jButton2.setIcon(new ImageIcon(PZ.iconURL("ressources/model-suc4.png")));
        jButton2.addActionListener(new DocumentPreviewPanel_jButton2_actionAdapter(this));
        jPane1.setOpaque(false);
        jPane1.setSize(new Dimension(400, 300));
        jPanel9.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel9.setHorizontalTextPosition(SwingConstants.CENTER);
        jPanel9.setText("<html><p align=center>Chargement de l'aperçu en cours...<br>Veuillez patienter un instant.</p></html>");

        jPanel2.setBackground(new Color(96, 96, 96));
        jPanel2.setBorder(border6);
        jPanel2.setLayout(borderLayout2);
        jPanel2.setOpaque(false);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setHgap(0);
        jLabel1.setFont(new Font("Dialog", 0, 10));
        jLabel1.setMaximumSize(new Dimension(164, 22));
        jLabel1.setMinimumSize(new Dimension(164, 22));
        jLabel1.setPreferredSize(new Dimension(164, 22));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setText("jLabel1");
        jLabel1.setBackground(PZ.defautShinyButtonColor);
        jLabel1.setLeftConnected(true);
        jLabel1.setRightConnected(true);
        jPanel4.setLayout(borderLayout4);
        jPanel4.setBorder(border1);
        jPanel4.setOpaque(false);
        jPanel3.setMinimumSize(new Dimension(150, 32));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(150, 32));
        jPanel3.setLayout(gridLayout1);
        // The five zoom buttons are added below in ascending order: 50% (jButton3), 75%
        // (jButton7), 100% (jButton6), 150% (jButton4) and 200% (jButton5).
        gridLayout1.setColumns(5);
        jLabel2.setText(" ");
        jButton3.setFont(new Font("Dialog", 0, 10));
        jButton3.setForeground(Color.black);
        jButton3.setMaximumSize(new Dimension(30, 21));
        jButton3.setMinimumSize(new Dimension(30, 21));
        jButton3.setPreferredSize(new Dimension(30, 21));
        jButton3.setText("50%");
        jButton3.setRightConnected(true);
        jButton3.setRoundDiameter(22);
        jButton3.addActionListener(new DocumentPreviewPanel_jButton3_actionAdapter(this));
        jButton4.setFont(new Font("Dialog", 0, 10));
        jButton4.setForeground(Color.black);
        jButton4.setMaximumSize(new Dimension(30, 21));
        jButton4.setMinimumSize(new Dimension(30, 21));
        jButton4.setPreferredSize(new Dimension(30, 21));
        jButton4.setText("150%");
        jButton4.setLeftConnected(true);
        jButton4.setRightConnected(true);
        jButton4.setRoundDiameter(22);
        jButton4.addActionListener(new DocumentPreviewPanel_jButton4_actionAdapter(this));
        jButton5.setFont(new Font("Dialog", 0, 10));
        jButton5.setForeground(Color.black);
        jButton5.setMaximumSize(new Dimension(30, 21));
        jButton5.setMinimumSize(new Dimension(30, 21));
        jButton5.setPreferredSize(new Dimension(30, 21));
        jButton5.setText("200%");
        jButton5.setLeftConnected(true);
        jButton5.setRightConnected(false);
        jButton5.setRoundDiameter(22);
        jButton5.addActionListener(new DocumentPreviewPanel_jButton5_actionAdapter(this));
        shadowTabPanel1.setMinimumSize(new Dimension(320, 33));
        shadowTabPanel1.setPreferredSize(new Dimension(320, 33));
        shadowTabPanel1.setRoundDiameter(25);
        shadowTabPanel1.setTitle("Zoom");
        shadowTabPanel1.setTopConnected(true);
        jButton6.setBackground(PZ.unSelectedGlassButton);
        jButton6.setFont(new Font("Dialog", 0, 10));
        jButton6.setForeground(Color.black);
        jButton6.setMaximumSize(new Dimension(30, 22));
        jButton6.setMinimumSize(new Dimension(30, 22));
        jButton6.setPreferredSize(new Dimension(30, 22));
        jButton6.setText("100%");
        jButton6.setLeftConnected(true);
        jButton6.setRightConnected(true);
        jButton6.addActionListener(new DocumentPreviewPanel_jButton6_actionAdapter(this));
        jButton7.setBackground(PZ.unSelectedGlassButton);
        jButton7.setFont(new Font("Dialog", 0, 10));
        jButton7.setForeground(Color.black);
        jButton7.setMaximumSize(new Dimension(30, 22));
        jButton7.setMinimumSize(new Dimension(30, 22));
        jButton7.setPreferredSize(new Dimension(30, 22));
        jButton7.setText("75%");
        jButton7.setLeftConnected(true);
        jButton7.setRightConnected(true);
        jButton7.addActionListener(new DocumentPreviewPanel_jButton7_actionAdapter(this));
        jScrollPane1.setBorder(border5);
        extPanel.setBorder(border7);
        extPanel.setOpaque(false);
        extPanel.setLayout(borderLayout5);
        jPanel5.setLayout(borderLayout3);
        jPanel5.setOpaque(false);
        jLabel3.setFont(new Font("Dialog", 0, 10));
        jPanel1.add(shadowTabPanel1, null);
        shadowTabPanel1.add(jPanel3, BorderLayout.CENTER);
        jPanel3.add(jButton3, null);
        jPanel3.add(jButton7, null);
        jPanel3.add(jButton6, null);
        jPanel3.add(jButton4, null);
        jPanel3.add(jButton5, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(jPanel4, null);
        jPanel4.add(jButton1, BorderLayout.WEST);
        jPanel4.add(jButton2, BorderLayout.EAST);
        jPanel4.add(jLabel1, BorderLayout.CENTER);
        jPane1.add(jPanel2, BorderLayout.CENTER);
        // An always-visible vertical scroll bar keeps the viewport width from changing when a page
        // becomes taller or shorter than the view.
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setOpaque(false);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        jPane1.add(jPanel5, BorderLayout.SOUTH);
        jPanel5.add(extPanel, BorderLayout.WEST);
        extPanel.add(jLabel3, BorderLayout.CENTER);
        jPanel5.add(jPanel1, BorderLayout.CENTER);
        imagePanel.setOpaque(false);
        jScrollPane1.getViewport().add(imagePanel, null);
        jScrollPane1.getViewport().setOpaque(false); 

        // Highlights the button for the initial 0.75 zoom before the panel is first shown.
        showZoomStatus();
        add(jPane1, "Preview");
        add(jPanel9, "waiting");
        setSelectedComponent(jPanel9);
    }
    
    
    /**
     * Gives the selected look to exactly one zoom button and the unselected look to the other
     * four. The comparisons are exact float equality, which matches the literal values the buttons
     * assign. Any other value, for instance one passed to setZoom, falls into the last branch and
     * highlights the 200% button.
     */
    private void showZoomStatus() {
        if(zoom == 0.5f) {
            jButton3.setBackground(PZ.selectedGlassButton);
            jButton7.setBackground(PZ.unSelectedGlassButton);
            jButton6.setBackground(PZ.unSelectedGlassButton);
            jButton4.setBackground(PZ.unSelectedGlassButton);
            jButton5.setBackground(PZ.unSelectedGlassButton);
        } else if(zoom == 0.75f) {
            jButton3.setBackground(PZ.unSelectedGlassButton);
            jButton7.setBackground(PZ.selectedGlassButton);
            jButton6.setBackground(PZ.unSelectedGlassButton);
            jButton4.setBackground(PZ.unSelectedGlassButton);
            jButton5.setBackground(PZ.unSelectedGlassButton);
        } else if(zoom == 1.0f) {
            jButton3.setBackground(PZ.unSelectedGlassButton);
            jButton7.setBackground(PZ.unSelectedGlassButton);
            jButton6.setBackground(PZ.selectedGlassButton);
            jButton4.setBackground(PZ.unSelectedGlassButton);
            jButton5.setBackground(PZ.unSelectedGlassButton);
        } else if(zoom == 1.5f) {
            jButton3.setBackground(PZ.unSelectedGlassButton);
            jButton7.setBackground(PZ.unSelectedGlassButton);
            jButton6.setBackground(PZ.unSelectedGlassButton);
            jButton4.setBackground(PZ.selectedGlassButton);
            jButton5.setBackground(PZ.unSelectedGlassButton);
        } else {
            jButton3.setBackground(PZ.unSelectedGlassButton);
            jButton7.setBackground(PZ.unSelectedGlassButton);
            jButton6.setBackground(PZ.unSelectedGlassButton);
            jButton4.setBackground(PZ.unSelectedGlassButton);
            jButton5.setBackground(PZ.selectedGlassButton);
        }
    }
    
    /**
     * Static cache of rendered pages and their books, keyed by the string setPage builds, and
     * shared by every preview panel.
     */
    private static ImageDocCache documentPreviewCache = new ImageDocCache();
    
    /**
     * Drops every cached entry by swapping in a new cache, and clears the shared printer so the
     * next render uses the page format current at that time.
     */
    static void clearDocCache() {
    	documentPreviewCache = new ImageDocCache(); 
    	impr = null;
    }

    static void purgeDocCache() {
    	documentPreviewCache.purgeCache(); 
    }
    
    /**
     * Text form of the current document and of the printer page settings; both are set once per
     * setDocument call and form the fixed start of every cache key.
     */
    private String docRecord = null;
    private String pageRecord = null;
    
    /**
     * Does nothing if any argument is null, so the previous preview stays on screen. Otherwise it
     * records the document and the page options, resets to page 1 and clears the shared printer.
     * It then renders and switches to the preview card.
     */
    void setDocument(Facture facture, DbFactures factures,
                     DbClients clients) {
        if(facture == null || factures == null || clients == null)
            return;
        docRecord = facture.toRecord();
        // Folds the page size and the margin settings into the key, so changing printer options
        // produces new cache entries instead of reusing images of the old layout.
        pageRecord = "/PAGE{" + Options.printerPageWidth() + ";" + Options.printerPageHeight() + "}/MARGIN{" +
	        Options.printerLeftMargin() + ";" + Options.printerTopMargin() + ";" + Options.printerWidth() + ";" + 
	        Options.printerHeight() + "}";
        currentDoc = facture;
        currentPage = 1;
        impr = null;
         
        setPage(currentPage);
        setSelectedComponent(jPane1);
    }
    
    /**
     * Reuses a cached Book for the key when one exists, otherwise lays the current document out
     * again with the shared printer, using PZ.factures and PZ.clients. Because the key includes
     * the page and the zoom, a book cached under one page's key is not found for another page.
     */
    private void createBook(String ckey) {
    	long schron = BLog.StartChrono();
    	if(impr == null) {
            PageFormat pageFormat = Options.getPageFormat();
            impr = new Imprimer(pageFormat);
    	}
    	Book cbook = documentPreviewCache.getBook(ckey);
    	if(cbook != null) {
    		book1 = cbook;
    		BLog.log("DocumentPreviewPanel : Using cached book...");
    	} else {
    		BLog.log("DocumentPreviewPanel : Creating new book...");
    		book1 = impr.imprimerFacture(currentDoc, PZ.factures, PZ.clients);		
    	}
        BLog.LogChrono(schron, "DocumentPreviewPanel : Creation du Book");
    }
    
    /**
     * Compares both dimensions exactly; setPage uses it to skip resizing and revalidating when the
     * new image has the same size as the current one.
     */
    private boolean isSameDimension(Dimension d1, Dimension d2) {
    	return d1.getWidth() == d2.getWidth() && d1.getHeight() == d2.getHeight();
    }
    
    private void setPage(int pageNum) {
    	if(currentDoc != null) {
    		// Scales the button zoom by 4/3, so the default 0.75 renders at about 1.0 and 1.5 at
    		// about 2.0.
    		final double zzoom = 1.3333333333333333 * zoom;
    		// For example, page 2 at the default zoom gives the record strings followed by
    		// "/NP2/Z" and the scaled zoom, so every page, zoom and layout combination gets its
    		// own entry.
    		final String cached_key = docRecord + pageRecord + "/NP" + pageNum + "/Z" + zzoom;
    		createBook(cached_key);
    		// A page outside 1 to the book's page count leaves the old image and label unchanged;
    		// the book is still rebuilt or fetched first.
    		if(pageNum >=1 && pageNum <= book1.getNumberOfPages()) {
                jLabel1.setText("Page " + currentPage + " de " + getNumberOfPages());
    			long schron = BLog.StartChrono();
    			long schron_i = BLog.StartChrono();
    			BufferedImage bi;
    			BufferedImage cimage = documentPreviewCache.getImage(cached_key);
    			// On a cache miss the page is rendered and stored with the book under the same
    			// key, so going back to this page and zoom later skips both layout and rendering.
    			if(cimage == null) {
    				bi = (BufferedImage) impr.savePageToImage(book1, pageNum, zzoom);
    				BLog.log("DocumentPreviewPanel : Caching image preview...");
    				documentPreviewCache.put(cached_key, book1, (BufferedImage) bi);
    			} else {
    				BLog.log("DocumentPreviewPanel : Using cached image preview...");
    				bi = cimage;
    			}
    			BLog.LogChrono(schron_i, "DocumentPreviewPanel : ==> Save page to image");
    			image = bi;
                Dimension imd = new Dimension(image.getWidth(null)+10, image.getHeight(null)+10);
                Dimension mnd = imagePanel.getMinimumSize();
                Dimension prd = imagePanel.getPreferredSize();
                // The panel is resized only when the padded image size differs from its current
                // minimum or preferred size; without revalidate the scroll pane would keep the old
                // scroll range after a zoom change.
                final boolean refresh = (!isSameDimension(imd, mnd) || !isSameDimension(imd, prd));
                if(refresh) {
	                imagePanel.setMinimumSize(new Dimension(image.getWidth(null)+10, image.getHeight(null)+10));
	                imagePanel.setPreferredSize(new Dimension(image.getWidth(null)+10, image.getHeight(null)+10));
                }
                
                imagePanel.setImage(image);
                if(refresh) {
                    imagePanel.revalidate();
                    imagePanel.repaint();
                }
                BLog.LogChrono(schron, "DocumentPreviewPanel : ==> Page to image finalized");
    		}
    	}
    }

    
    /**
     * Returns 0 until a book exists, which the next-page handler then uses as its upper clamp.
     */
    private int getNumberOfPages() {
        if(book1 != null) 
            return book1.getNumberOfPages();
        return 0;
    }

    /**
     * Steps back one page without going below 1, then renders it again even if the page did not
     * change.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        currentPage--;
        if(currentPage < 1)
            currentPage = 1;
        
        setPage(currentPage);
    }

    /**
     * Steps forward and clamps to the page count; with no book the count is 0, so currentPage
     * becomes 0 and setPage shows nothing new.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        currentPage++;
        if(currentPage > getNumberOfPages())
            currentPage = getNumberOfPages();
        setPage(currentPage);
    }

    /**
     * The zoom handlers share one pattern: they set the zoom, update the button highlight and
     * render the current page at the new size.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        zoom = 0.5f;
        showZoomStatus();
        setPage(currentPage);
    }

    private void jButton7_actionPerformed(ActionEvent e) {
        zoom = 0.75f;
        showZoomStatus();
        setPage(currentPage);
    }

    private void jButton6_actionPerformed(ActionEvent e) {
        zoom = 1.0f;
        showZoomStatus();
        setPage(currentPage);
    }

    private void jButton4_actionPerformed(ActionEvent e) {
        zoom = 1.5f;
        showZoomStatus();
        setPage(currentPage);
    }

    private void jButton5_actionPerformed(ActionEvent e) {
        zoom = 2.0f;
        showZoomStatus();
        setPage(currentPage);
    }

    private float getZoom() {
        return zoom;
    }

    /**
     * Runs the same steps as the zoom buttons for any value; one that is not among the five steps
     * still renders, but highlights the 200% button.
     */
    private void setZoom(float zoom) {
        this.zoom = zoom;
       showZoomStatus();
       setPage(currentPage);
    }

    private float[] getAivableZooms() {
        return aivableZooms;
    }

    private JPanel getExtPanel() {
        return extPanel;
    }

    private String getComment() {
        return comment;
    }

    /**
     * Stores the text and shows it at once in the bottom-left label.
     */
    public void setComment(String comment) {
        this.comment = comment;
        jLabel3.setText(comment);
    }

    /**
     * Each adapter forwards its button's action to the matching private handler of the given
     * panel; jbInit creates one adapter per button.
     */
    private class DocumentPreviewPanel_jButton1_actionAdapter implements ActionListener {
        DocumentPreviewPanel adaptee;

        DocumentPreviewPanel_jButton1_actionAdapter(DocumentPreviewPanel adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton1_actionPerformed(e);
        }
    }

    private class DocumentPreviewPanel_jButton2_actionAdapter implements ActionListener {
        DocumentPreviewPanel adaptee;

        DocumentPreviewPanel_jButton2_actionAdapter(DocumentPreviewPanel adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton2_actionPerformed(e);
        }
    }

    private class DocumentPreviewPanel_jButton3_actionAdapter implements ActionListener {
        DocumentPreviewPanel adaptee;

        DocumentPreviewPanel_jButton3_actionAdapter(DocumentPreviewPanel adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton3_actionPerformed(e);
        }
    }

    private class DocumentPreviewPanel_jButton4_actionAdapter implements ActionListener {
        DocumentPreviewPanel adaptee;

        DocumentPreviewPanel_jButton4_actionAdapter(DocumentPreviewPanel adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton4_actionPerformed(e);
        }
    }

    private class DocumentPreviewPanel_jButton5_actionAdapter implements ActionListener {
        DocumentPreviewPanel adaptee;

        DocumentPreviewPanel_jButton5_actionAdapter(DocumentPreviewPanel adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton5_actionPerformed(e);
        }
    }

    private class DocumentPreviewPanel_jButton7_actionAdapter implements ActionListener {
        DocumentPreviewPanel adaptee;

        DocumentPreviewPanel_jButton7_actionAdapter(DocumentPreviewPanel adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton7_actionPerformed(e);
        }
    }

    /**
     * Bound to the 100% button.
     */
    private class DocumentPreviewPanel_jButton6_actionAdapter implements ActionListener {
        DocumentPreviewPanel adaptee;

        DocumentPreviewPanel_jButton6_actionAdapter(DocumentPreviewPanel adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton6_actionPerformed(e);
        }
    }

}
