/*
 * Turns HTML content into a paginated java.awt.print.Book and exports pages as images, PNG files
 * or PDF. The imprimer* methods clear caches and build an inner ImprMetaDoc. That object renders
 * the optional top, left, bottom and left-footer panes from the static generators, which read
 * global Options and OptColors. It then takes the body HTML and compiles everything into one
 * PrintableEditorPane, whose createBook does the pagination. The letter variant also registers a
 * hook that draws the client address on the first page. The instance flag printingToFile is read
 * while a book is built: it chooses between the printer and PDF header/footer options and, through
 * the static lastOutputPrinting, triggers a background-cache reset when the output mode changes.
 */
package evdalor;

import evdalor.html.HtmlBase;
import evdalor.html.HtmlDoc;
import evdalor.pageeditor.PageEditorPane;
import evdalor.pageeditor.PostPrintingObject;
import evdalor.pageeditor.PrintableEditorPane;
import evdalor.rapportsforge.XPrintDocument;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.ProgressMonitor;

public class Imprimer
{
    
    /**
     * Chooses which Options flags govern header and footer printing (prn_header/prn_footer for the
     * printer, prn_headerPDF/prn_footerPDF for files). It also sets the mode that
     * checkLastOutputPrinting records. Only savePageToFile, savePageToImage and the setter change
     * it.
     */
    boolean printingToFile=false;
    /**
     * Page geometry handed to every ImprMetaDoc this instance builds; all panes and the address
     * position are computed from it.
     */
    PageFormat pageFormat=null;

    public static int forceGC_cnt=0;
    public static int forceGC_at=5;

    public static final int PRINT_TO_FILE=1;
    public static final int PRINT_TO_PRN=2;

    /**
     * Each construction increments the static counter, so forceGC_cnt counts instances across the
     * whole program, not per object.
     */
    public Imprimer(PageFormat pf) {
        forceGC_cnt++;
        pageFormat=pf;
    }
    
    /**
     * Static, so the last output mode is shared by every Imprimer. Its initial 0 matches neither
     * PRINT_TO_FILE nor PRINT_TO_PRN, so the first check always resets the caches.
     */
    public static int lastOutputPrinting=0;
        
    /**
     * Maps the flag to a mode code and compares it with the previous build's mode. Example: the
     * previous book went to the printer (2) and this one goes to a file (1), so the static
     * background cache of PrintableEditorPane is reset before new panes are rendered. The current
     * mode is then stored for the next call.
     */
    public void checkLastOutputPrinting() {

        int actualMode;
        if (printingToFile) actualMode=PRINT_TO_FILE;
        else actualMode=PRINT_TO_PRN;

        if (actualMode!=lastOutputPrinting) {
            System.out.println(". . . CheckLastOutputPrinting : RESET CACHES...");
            PrintableEditorPane.resetBGCache();
        }

        lastOutputPrinting=actualMode;
    }

    /**
     * Printer output follows prn_header and file output follows prn_headerPDF. Each setting is
     * consulted only in its own mode, e.g. prn_header=false with prn_headerPDF=true prints headers
     * only in files.
     */
    public boolean isPrintHeader() {
        return ((!printingToFile && Options.prn_header) || (printingToFile && Options.prn_headerPDF));
    }
    /**
     * Same rule as isPrintHeader, using the footer options prn_footer and prn_footerPDF.
     */
    public boolean isPrintFooter() {
        return ((!printingToFile && Options.prn_footer) || (printingToFile && Options.prn_footerPDF));
    }

   
    
    /**
     * Builds the invoice document, then sends its HTML and client address down the letter path
     * with an empty title, so the address is drawn on page one.
     */
    public Book imprimerFacture(Facture facture, DbFactures factures, DbClients clients) {
        XPrintDocument doc=new XPrintDocument(facture);
        Book book=imprimerHTMLSourceCourrier("",doc.getShtml(),doc.getClientAdresse());
        
        return book;
    }
    
   
    
    
    

    // <HTMLGenerator>
    
    public void includeBgImage(PrintableEditorPane prn) {                                
        // The default colour is set first, so the pane still has a background when the image file
        // is missing or fails to load.
        prn.setBgColor(OptColors.color_default_bg);
        
	// The user directory and the configured file name are concatenated as they are, with no
	// separator inserted between them.
	File file=new File(PZ.getUserDir()+Options.prn_bgFile13);
	// Without the file, only the background colour applies and none of the image settings below
	// are touched.
	if (file.exists()) {
	    try {
		prn.setMyBackGroundImage(file.toURI().toURL());
		prn.setExtendBgImage(Options.prn_bgExpensive);
                prn.setFullBgImage(Options.prn_bgFullPage);
                // Vertical alignment code: "TOP" gives 1, "BOTTOM" gives 2, and any other value,
                // including an empty one, gives 0 (case-insensitive).
                if (Options.prn_bgVAlign.equalsIgnoreCase("TOP")) prn.setExtendBgImageVAlign(1);
                else if (Options.prn_bgVAlign.equalsIgnoreCase("BOTTOM")) prn.setExtendBgImageVAlign(2);
                else prn.setExtendBgImageVAlign(0);
                // Horizontal alignment uses the same scheme: "LEFT" gives 1, "RIGHT" gives 2,
                // anything else gives 0.
                if (Options.prn_bgAlign.equalsIgnoreCase("LEFT")) prn.setExtendBgImageAlign(1);
                else if (Options.prn_bgAlign.equalsIgnoreCase("RIGHT")) prn.setExtendBgImageAlign(2);
                else prn.setExtendBgImageAlign(0);
	    }
	    catch (Exception e) { e.printStackTrace(); }
	}                
   }
    
    
    /**
     * Per-book assembly state: four optional decoration panes plus the body. It is an inner class,
     * so its constructor reads the enclosing Imprimer's printingToFile through
     * checkLastOutputPrinting.
     */
    class ImprMetaDoc
    {
        PageFormat pageFormat;
        /**
         * thpane is the top header, lhpane the left header, bfpane the bottom footer and lfpane
         * the left footer. Each stays null when its generator yields an empty string or its option
         * is "DISABLE".
         */
        PageEditorPane thpane,lhpane,bfpane,lfpane,bodypane;
        String bodypaneSource="",bodypaneTitle="";
        
        /**
         * The fields are nulled first and the output mode is checked before any pane is generated.
         * This lets a cache reset happen before rendering. pageFormat must be assigned before the
         * generate_* calls because each pane copies it.
         */
        public ImprMetaDoc(PageFormat pf) {
            pageFormat=null;
            thpane=null; bfpane=null; bodypane=null;            
            lhpane=null; lfpane=null;
            
            checkLastOutputPrinting();
                                    
            pageFormat=pf;
            
            generate_thpane();
            generate_lhpane();
            generate_bfpane();
            generate_lfpane();
        }

        
        /**
         * The generator runs twice, once to test for emptiness and once for the text. In LH_ modes
         * it returns "", so thpane stays null there.
         */
        private void generate_thpane() {    
            if (!Options.prn_logoAlign.equalsIgnoreCase("DISABLE") && static_HeaderGenerator(pageFormat).length()>0) {
            	thpane=new PageEditorPane();
                thpane.setPageFormat(pageFormat);
                thpane.setFont(new Font(Options.prn_fontNameHeader,Font.PLAIN,Options.prn_fontHeightHeader));
                thpane.setText(static_HeaderGenerator(pageFormat));
                thpane.setForceExtended(true);
            }    
        }
        
        /**
         * Only LH_ and LOGOH_ alignments make the left-header generator return text, so lhpane
         * exists only in those modes.
         */
        private void generate_lhpane() {    
            if (!Options.prn_logoAlign.equalsIgnoreCase("DISABLE") && static_LHeaderGenerator(pageFormat).length()>0) {
            	lhpane=new PageEditorPane();
                lhpane.setPageFormat(pageFormat);
                lhpane.setFont(new Font(Options.prn_fontNameHeader,Font.PLAIN,Options.prn_fontHeightHeader));
                lhpane.setText(static_LHeaderGenerator(pageFormat));
                lhpane.setForceExtended(true);
            }    
        }

        /**
         * The footer generator returns text only for non-LF_ modes. Even with all six footer texts
         * empty it emits a table, so bfpane is still created.
         */
        private void generate_bfpane() {
            if (!Options.prn_ftVAlign.equalsIgnoreCase("DISABLE") && static_FooterGenerator(pageFormat).length()>0) {
                bfpane=new PageEditorPane();
                bfpane.setPageFormat(pageFormat);
                bfpane.setFont(new Font(Options.prn_fontNameFooter,Font.PLAIN,Options.prn_fontHeightFooter));
                bfpane.setText(static_FooterGenerator(pageFormat));
                bfpane.setForceExtended(true);
            }
        }
        
        /**
         * Only LF_ modes produce left-footer text, so lfpane and bfpane are never both non-null.
         */
        private void generate_lfpane() {
            if (!Options.prn_ftVAlign.equalsIgnoreCase("DISABLE") && static_LFooterGenerator(pageFormat).length()>0) {
                lfpane=new PageEditorPane();
                lfpane.setPageFormat(pageFormat);
                lfpane.setFont(new Font(Options.prn_fontNameFooter,Font.PLAIN,Options.prn_fontHeightFooter));
                lfpane.setText(static_LFooterGenerator(pageFormat));
                lfpane.setForceExtended(true);
            }
        }
        
        
        

        /**
         * This must run before compilToPrintableEditorPane; otherwise bodypane is null and the
         * compiled pane has no body or title. Each call replaces the previous body pane.
         */
        public void setBodyContent(String source, String title) {            
            bodypaneSource=source;
            bodypaneTitle=title;
                        
            bodypane=new PageEditorPane();
            bodypane.setPageFormat(pageFormat);            
            bodypane.setText(bodypaneSource);
            
        }

        

        /**
         * Builds a fresh PrintableEditorPane from the panes. The order matters: left panes are
         * attached first, then the top header and bottom footer, whose blocks overwrite some left
         * settings. Example with prn_logoAlign="LOGOH_LEFT": the logo pane becomes the left pane
         * with its header colour. The text header is then attached with wide header false, and
         * setLeftBgColor(null) clears that colour again.
         */
        public PrintableEditorPane compilToPrintableEditorPane(Imprimer imprContext,boolean withAddress) {
            PrintableEditorPane prnPane=new PrintableEditorPane(false);
            prnPane.setPageFormat(pageFormat);
                        
            // The left header takes a 0.28 share. Its background is the header colour only when
            // that colour's RGB differs from the default background; otherwise null.
            if (lhpane!=null && (Options.prn_logoAlign.startsWith("LH_") || Options.prn_logoAlign.startsWith("LOGOH_"))) {
                prnPane.setWideHeader(false);        
                prnPane.setLeftPane(lhpane,0.28);
                prnPane.setPrintLeftPane(imprContext.isPrintHeader());
                prnPane.setLeftBgColor(OptColors.color_entete_fond.getRGB()!=OptColors.color_default_bg.getRGB()?OptColors.color_entete_fond:null);
                
                prnPane.setLeftBorderStrokeWidth(0.0f);
                prnPane.setLeftBorderColor(null);
            }
            // The left footer is used only in LF_ modes, with the same 0.28 share and the same
            // colour-versus-default test.
            if (lfpane!=null && Options.prn_ftVAlign.startsWith("LF_")) {
                prnPane.setWideFooter(false);
                prnPane.setLeftFPane(lfpane,0.28);
                prnPane.setPrintLeftFPane(imprContext.isPrintFooter());
                prnPane.setLeftFBgColor(OptColors.color_pied_fond.getRGB()!=OptColors.color_default_bg.getRGB()?OptColors.color_pied_fond:null);
                
                prnPane.setLeftFBorderStrokeWidth(0.0f);
                prnPane.setLeftFBorderColor(null);
                }
            
            // In LOGOH_ modes the header sits beside the left logo, so it is not wide. Any other
            // non-LH_ mode (the classic header) spans the full width.
            if (thpane!=null && !Options.prn_logoAlign.startsWith("LH_")) {
            	prnPane.setWideHeader(!Options.prn_logoAlign.startsWith("LOGOH_"));
                prnPane.setHeaderPane(thpane);
                prnPane.setPrintHeaderPane(imprContext.isPrintHeader());
                prnPane.setLeftBgColor(null);
                prnPane.setLeftBorderStrokeWidth(0.0f);
                prnPane.setLeftBorderColor(null);
            }
            // The bottom footer is full width only when prn_ftVAlign is exactly "WBOTTOM" ignoring
            // case.
            if (bfpane!=null && !Options.prn_ftVAlign.startsWith("LF_")) {
                prnPane.setWideFooter(Options.prn_ftVAlign.equalsIgnoreCase("WBOTTOM"));
                prnPane.setFooterPane(bfpane);
                prnPane.setPrintFooterPane(imprContext.isPrintFooter());                
                prnPane.setLeftFBorderStrokeWidth(0.0f);
                prnPane.setLeftFBorderColor(null);
                prnPane.setLeftFBgColor(null);
            }
            
	    // The background is applied after the decoration panes, with the colour and image rules of
	    // includeBgImage.
	    imprContext.includeBgImage(prnPane);
	    
            prnPane.setSurmargin_top(Options.prn_topSurMargin);
            prnPane.setSurmargin_bottom(Options.prn_bottomSurMargin);
            prnPane.setWideBody(Options.prn_wideBody);
            prnPane.setIaMargin(Options.prn_iaMargin);

            
            
            // When withAddress is set, a band is reserved from prn_adresseY percent of the
            // imageable height down by five address-font heights. Example: imageable height 700
            // and prn_adresseY 20 give a start of 140, and the end is 140 + pt2px(font height) ×
            // 5.
            if (bodypane!=null) {
                if (withAddress) {
                    prnPane.setStartAddressPos(pageFormat.getImageableHeight()*Options.prn_adresseY/100.0);
                    prnPane.setEndAddressPos(pageFormat.getImageableHeight()*Options.prn_adresseY/100.0+HtmlBase.pt2px( Options.prn_fontHeightAdresse)*5.0);
                }                
                prnPane.setBodyPane(bodypane);
                prnPane.setTitle(bodypaneTitle);                                                    
            }
            
            
            return prnPane;
        }


        
    }
    
    
    public Book imprimerHTMLSource(String title, String source) {
        
        // Shared caches are cleared before each build so pages are rendered from current settings.
        PZ.purgeAllCaches();
                                    
        ImprMetaDoc meta= new ImprMetaDoc(pageFormat);            
        meta.setBodyContent(source, title);
                        
        PrintableEditorPane prn=meta.compilToPrintableEditorPane(this,false);
        
        
               
        // createBook performs the pagination; the page count is logged to standard output.
        Book book=prn.createBook();
        
        System.out.println("PageCount:"+book.getNumberOfPages());
                                      
        return book;
    }
    
    
    
    /**
     * Same pipeline as imprimerHTMLSource, but with the address band reserved and a per-page hook
     * that draws the client's address on the first page.
     */
    public Book imprimerHTMLSourceCourrier(String title, String source,Client client) {       
        PZ.purgeAllCaches();
        
        ImprMetaDoc meta= new ImprMetaDoc(pageFormat);
        meta.setBodyContent(source, title);
		
        PrintableEditorPane prn=meta.compilToPrintableEditorPane(this,true);
        
        
        // Copies into locals captured by the anonymous hook below.
        Imprimer imprThis=this;
        Client imprClient=client;
        
        
        // The hook receives each page index. It works on a copy of the page graphics, disposed at
        // the end, so its font and colour changes do not leak into the page's own graphics. Only
        // page index 0 gets the address.
        PostPrintingObject postpr= new PostPrintingObject() {
            
            @Override
            public void print(int pageindex) {
                Graphics2D g2=(Graphics2D)getGraphics().create();

                if (pageindex==0) {
                        
                        // The address font size is the configured point height converted by pt2px
                        // and truncated to an int.
                        g2.setFont(new Font(Options.prn_fontNameAdresse,Font.PLAIN,(int)pt2px( Options.prn_fontHeightAdresse)));
                        drawAddress(g2,(float)getWidth(),(float)getHeigth(),
                                        imprClient.getDenomination(),
                                        imprClient.getAdresse(),
                                        imprClient.getCodepostal(),
                                        imprClient.getLocalite(),
                                        imprClient.getPays(),                                        
                                        imprClient.getContact() );
                    }
                g2.dispose();
            }
           
            
            
        };
                
        // The hook must be registered before createBook so the book's pages run it.
        prn.getPostPrintingList().add(postpr);
               
        Book book=prn.createBook();
       
        return book;
    }
    
    
    
    /**
     * Draws one address field and returns the next line counter. "{N}" marks a line break, and
     * each line's baseline is y + (fontHeight + 2) × counter. Example: "A{N}B" with y=100,
     * fontHeight=10 and counter 1 draws A at 112 and B at 124, then returns 3. String.split drops
     * trailing empty pieces, so "A{N}" draws one line. An empty source still uses one line.
     */
    private static int drawMultiLineAdress(Graphics2D g,String source,int x,int y,float fontHeight,int lineCounter) {                    
            int cnt=lineCounter;
            String tmps=Options.replaceCSeq(source,"{N}","\n");
        
            if (tmps.indexOf('\n')>=0) {
                String btmps[]=tmps.split("\n");
                    for(int i=0;i<btmps.length;i++) {
                        g.drawString(btmps[i],x,y+(fontHeight+2.0f)*cnt);
                    cnt++;                  
                    }                
            }
            else {        
                g.drawString(source,x,y+(fontHeight+2.0f)*cnt);
                cnt++;
            }
            
            return cnt;
    }
    
    
    /**
     * Draws the address block at prn_adresseX / prn_adresseY percent of the given panel size. The
     * lines, in order, are the name, the optional contact, the street address, the
     * postcode/locality line and the country. Line spacing is the current font size plus 2.
     */
    public static void drawAddress(Graphics2D g,float panelWidth,float panelHeight,String cnom,String cadresse,String ccp,String clocalite,String cpays,String contact) {                    
                        
        
            // Line height is taken from the font already set on g, so callers must set the font
            // first.
            float yText=(float)g.getFont().getSize2D();
                                            
            int yoffset=(int)(panelHeight*Options.prn_adresseY/100.0);
            int xoffset=(int)(panelWidth*Options.prn_adresseX/100.0);

            
            String delim1=Options.prn_adresseContactDelim1;
            String delim2=Options.prn_adresseContactDelim2;
            // A blank separator becomes a single space; otherwise it is padded with one space each
            // side, e.g. "-" becomes " - ".
            String locSeparator=Options.prn_adresseLocaliteSeparator.trim();
            if (locSeparator.length()==0) locSeparator=" ";
            else locSeparator=" "+locSeparator+" ";
            

            g.setColor(OptColors.color_adresse_texte);                
            
            // Counting starts at 1, so the first baseline sits one line step below yoffset rather
            // than on it.
            int cnt=1;
            
            cnt=drawMultiLineAdress(g, cnom, xoffset, yoffset, yText, cnt);            
            // The contact is drawn only when the option is on and the contact is non-empty,
            // wrapped in the two configured delimiters.
            if (Options.prn_contactInAddress && contact.length()>0) {
                g.drawString(delim1+contact+delim2,xoffset,yoffset+(yText+2.0f)*cnt);
                cnt++;
            }
            cnt=drawMultiLineAdress(g, cadresse, xoffset, yoffset, yText, cnt);
            
            // With prn_cpReverseInAddress the locality comes first: "Paris 75001" instead of
            // "75001 Paris" with the default single-space separator.
            g.drawString((Options.prn_cpReverseInAddress?(clocalite+locSeparator+ccp):(ccp+locSeparator+clocalite)),xoffset,yoffset+(yText+2.0f)*cnt);
            cnt++;
            
            // The country is the last line, so the counter is not advanced after it.
            g.drawString(cpays,xoffset,yoffset+(yText+2.0f)*cnt);
            
    }

    
        
        
    // </HTMLGenerator>
        
    
    
    
    
    // <UTILS> Utilities for export document system.
    
    
        
    static BufferedImage optimizedBuffer=null;
    
    /**
     * The buffer is static: each call stores its result for the next call from any instance. The
     * size comes from the book and dpi.
     */
    public BufferedImage  getOptimizedBuffer(Book b,double dpi) {        
        optimizedBuffer=PageToFile.OptimizedBuffer(optimizedBuffer,PageToFile.imageDimension(b,dpi));        
        return optimizedBuffer;
    }
    
    
    /**
     * Renders one page of an existing book into the named image file at the given dpi. Setting
     * printingToFile here affects only books built afterwards, since b is already paginated.
     */
    void savePageToFile(Book b, int pageNum, double dpi, String pngFileName) {                            
        PZ.purgeAllCaches();
                    
        printingToFile=true;
                
        PageToFile ptf=new PageToFile(b,dpi,getOptimizedBuffer(b,dpi));
        ptf.setCurrentPage(pageNum);
        ptf.paintToFile(pngFileName);        
    }
    
    /**
     * Like savePageToFile, but antialiased and returned as an Image. The returned image may be the
     * shared static buffer, so a later call can redraw into it.
     */
    Image savePageToImage(Book b, int pageNum, double dpi) {                            
        PZ.purgeAllCaches();
        
        printingToFile=true;
                                
        BufferedImage bimg=getOptimizedBuffer(b,dpi);        
        PageToFile ptf=new PageToFile(b,dpi,bimg);
        ptf.setAntialias(true);
        ptf.setCurrentPage(pageNum);
        
        return ptf.paintToImage();                
    }
    
    
    
    /**
     * Synchronous PDF export on the calling thread; progress is shown in the parent's title, which
     * is restored at the end. The counter i is 1-based while writePrintable takes i-1. newPage is
     * called only between pages. Example with 3 pages: write 0, new page, write 1, new page, write
     * 2, stop. A failed page write stops the loop. A failed newPage only marks the result as
     * failed. close runs even if open failed.
     */
    public boolean saveToPdfNWait(Book b, String pdfFileName,Frame parent) {
    boolean res=true;
        
        String oldTitle=parent.getTitle();
        parent.setTitle("Création du fichier PDF en cours...");
        
        MyPDFWriter mpdf=new MyPDFWriter();
        if (mpdf.open(pdfFileName)) {
            int i=1;
            int bnop=b.getNumberOfPages();
            while(i<=bnop) {            
                // Caches are cleared before every page, so memory is released page by page during
                // long exports.
                PZ.purgeAllCaches();
                
		parent.setTitle("Création du fichier PDF en cours... Création de la page "+i+" sur "+b.getNumberOfPages());
                
                
                BLog.log("Preparation PDF Page into Quality : " +Options.prn_PDFQuality);
                
                
                parent.setTitle("Création du fichier PDF en cours... Sauvegarde de la page "+i);
                        
                if (mpdf.writePrintable(b,i-1)) {                                         
                    if (++i<=bnop) if (!mpdf.newPage()) {res=false; BLog.log("Probleme lors de l'insertion de nouvelle page dans le fichier PDF...");}
                }
                else {res=false; BLog.log("Probleme lors de l'insertion de l'image de la page dans le fichier PDF..."); break;}
            }            
        }
        else {res=false; BLog.log("Creation du fichier PDF impossible...");}
        
        mpdf.close();
        
        parent.setTitle(oldTitle);
        
	// The error box casts parent to JFrame, so a failing export needs a JFrame parent.
	if (!res) MsgBox.ok((JFrame)parent,"Exportation du Fichier PDF...","OptionPane.errorIcon","\nIl y a eut un problème lors de la création du fichier PDF...","Abandonner");        
        
        return res;
    }

    
    
    
    /**
     * Asynchronous PDF export: this method starts a worker thread and returns immediately. The
     * worker uses the same page loop as saveToPdfNWait. It reports completion through Synchronize:
     * progressResult 0 on success and 1 on failure, after which the progress flag is cleared.
     */
    void saveToPdf(Book b, String pdfFileName,final Component parent) {
        
        class PDFThread extends Thread                         
        {
            private Book book;
            private String pdfFileName1;
            private Component parent1;

            PDFThread(Book b, String pdfFileName,final Component parent)
            {
                book=b;
                pdfFileName1=pdfFileName;
                parent1=parent;
            }
            
            @Override
            public void run()
            {
                    System.out.println("export PDF...");
                    boolean res=true;

                    
                    // The progress range runs from 1 to the page count and the dialog pops up
                    // immediately, since both delays are 0.
                    ProgressMonitor pm=new ProgressMonitor(parent1,"Création du fichier PDF en cours...","Veuillez patienter",1,book.getNumberOfPages());
                    pm.setMillisToDecideToPopup(0);
                    pm.setMillisToPopup(0);
                        
                    MyPDFWriter mpdf=new MyPDFWriter();
                    if (mpdf.open(pdfFileName1)) {
                        int i=1;
                        System.out.println(book.getNumberOfPages()+" PAGES...");
                        
                        int bnop=book.getNumberOfPages();
                        while(i<=bnop) {            
                            PZ.purgeAllCaches();
                            pm.setNote("Traitement de la page "+i);
                            pm.setProgress(i);
                                
                            // The same page/newPage ordering as the synchronous export; a failed
                            // page write ends the loop.
                            if (mpdf.writePrintable(book,i-1)) {                                                         
                                if (++i<=bnop) if (!mpdf.newPage()) {res=false; BLog.log("Probleme lors de l'insertion de nouvelle page dans le fichier PDF...");}
                            }
                            else {res=false; BLog.log("Probleme lors de l'insertion de l'image de la page dans le fichier PDF..."); break;}
                        }
                    }
                    else {res=false; BLog.log("Creation du fichier PDF impossible...");}

                    
                    mpdf.close();
                    
                    // Both outcome messages cast parent1 to JFrame, so the component passed in
                    // must be a JFrame.
                    if (res) MsgBox.ok((JFrame)parent1,"Exportation du Fichier PDF...","OptionPane.informationIcon","\nLe fichier PDF a été créé avec succès...","Continuer");
		    else MsgBox.ok((JFrame)parent1,"Exportation du Fichier PDF...","OptionPane.errorIcon","\nIl y a eut un problème lors de la création du fichier PDF...","Abandonner");

                    
                    // The result is stored before the progress flag is cleared, so a watcher that
                    // sees progress end reads the final result.
                    if (!res) Synchronize.set_progressResult(1);
		    else Synchronize.set_progressResult(0);  
                    
                    System.out.println("Fin de export pdf...");
                    Synchronize.set_progress(false);
            }
            
            /**
             * Replaces all three inputs. This only affects the export if it is called before run
             * reads them.
             */
            public void setvar(Book b,String fileName,Component par) { book=b; pdfFileName1=fileName; parent1=par; }          
        }
        
        PDFThread wt=new PDFThread(b,pdfFileName,parent);
        
        wt.start();
    }
    

    /**
     * These three helpers forward unchanged to the Options static versions.
     */
    public String replicate(String r,int nbr) {
        return Options.replicate(r,nbr);
    }

    public String replaceCSeq(String src,String fndChar,String rSeq) {
        return Options.replaceCSeq(src,fndChar,rSeq);
    }

    public void tokenize(Vector lst,String r,int ncol) {
        Options.tokenize(lst,r,ncol);
    }

    
    // </UTILS>
    
    
    
    public static String static_HTMLSpace(int pctOfwidth,int pctOfheight) {
        // Emits an HTML object for a white PagePane sized in page percentages; e.g. (50,10) gives
        // _width "50%" and _height "10%".
        String res=HtmlDoc.object("evdalor.pageeditor.PagePane",HtmlDoc.param("_width",Integer.toString(pctOfwidth)+"%")+HtmlDoc.param("_height",Integer.toString(pctOfheight)+"%")+HtmlDoc.param("_bgcolor","#FFFFFF"));        
        return res;
    }
    
    
    
       
    /**
     * Left-header HTML. LH_ modes give the logo plus the header text lines as rows, LOGOH_ modes
     * give the logo alone, and every other mode gives "". The DISABLE test here is case-sensitive,
     * unlike the equalsIgnoreCase checks in ImprMetaDoc.
     */
    public static String static_LHeaderGenerator(PageFormat pf) {
                
        if (Options.prn_logoAlign.compareTo("DISABLE")==0) return "";
        
        String result="";
                
        String imageURL="";
        
        // File existence is not checked, so a configured name yields a non-empty URL and the logo
        // object is emitted even for a missing file. The URL is empty only when conversion throws.
        try {imageURL=new File(PZ.getUserDir()+Options.prn_logoFile13).toURI().toURL().toString();} catch(Exception ex) { imageURL="";}
        
        if (Options.prn_logoAlign.startsWith("LH_")) {
            
            result="<html>"+
                    "<head><style>"+
                    " body { "+
                    "font-family:"+Options.prn_fontNameHeader+"; "+
                    "font-size:"+HtmlDoc.autoCheckFontSize(Options.prn_fontHeightHeader)+"px; "+
                    "color:"+HtmlDoc.colorStr(OptColors.color_entete_texte)+
                    " } "+
                    "</style></head>"+
                    "<body>";
            
            // Alignment defaults to left, and an unrecognised LH_ suffix also stays left.
            String al="left";
            if (Options.prn_logoAlign.equalsIgnoreCase("LH_LEFT")) al="left";
            else if (Options.prn_logoAlign.equalsIgnoreCase("LH_RIGHT")) al="right";
            else if (Options.prn_logoAlign.equalsIgnoreCase("LH_CENTER")) al="center";
            
            
            
            if (imageURL.length()>0) {         
                // The logo width is fixed at 25%, and the height percent is ceil(25 × ratioI /
                // ratiof), where ratiof is imageable height over width. Example: a 500×700 page
                // gives ratiof 1.4; with ratioI 0.5 the height is ceil(8.93) = 9%.
                double ratiof=pf.getImageableHeight()/pf.getImageableWidth();
                double ratioI=HtmlBase.getIvRatio(imageURL);
                result+="<center>";                
                result+="<object classid=\"evdalor.pageeditor.PageBGImage\">";
                result+=HtmlDoc.param("_width","25%");
                result+=HtmlDoc.param("_height",Integer.toString((int)Math.ceil(25.0d*(ratioI)/ratiof))+"%");
                result+=HtmlDoc.param("_src",imageURL);
                result+="</object>";  
                result+="</center>";
            }
            
            
            
            // Cell padding is prn_footerPadding rounded up, e.g. 2.5 gives 3.
            result+="<table border=0 width=\"100%\" cellpadding="+(int)Math.ceil(Options.prn_footerPadding)+">";            
            result+="<tr><td width=\"100%\"><table border=0 width=\"100%\" cellpadding=0>";
            boolean inline=false;
                    
            // Each non-empty text of hdtxt1..hdtxt8 becomes its own aligned row; empty ones are
            // skipped without leaving a gap.
            if (Options.prn_hdtxt1.length()>0) {result+="<tr><td width=\"100%\" align="+al+">"+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt1)+"</td></tr>"; inline=true;} 
            if (Options.prn_hdtxt2.length()>0) {result+="<tr><td width=\"100%\" align="+al+">"+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt2)+"</td></tr>"; inline=true;} 
            if (Options.prn_hdtxt3.length()>0) {result+="<tr><td width=\"100%\" align="+al+">"+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt3)+"</td></tr>"; inline=true;}
            if (Options.prn_hdtxt4.length()>0) {result+="<tr><td width=\"100%\" align="+al+">"+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt4)+"</td></tr>"; inline=true;}

            if (Options.prn_hdtxt5.length()>0) {result+="<tr><td width=\"100%\" align="+al+">"+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt5)+"</td></tr>"; inline=true;} 
            if (Options.prn_hdtxt6.length()>0) {result+="<tr><td width=\"100%\" align="+al+">"+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt6)+"</td></tr>"; inline=true;} 
            if (Options.prn_hdtxt7.length()>0) {result+="<tr><td width=\"100%\" align="+al+">"+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt7)+"</td></tr>"; inline=true;}
            if (Options.prn_hdtxt8.length()>0) {result+="<tr><td width=\"100%\" align="+al+">"+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt8)+"</td></tr>"; inline=true;}
            
            // A trailing blank row is always added below the text lines.
            result+="<tr><td width=\"100%\" align="+al+">&nbsp;</td></tr>";
            
            result+="</table></td></tr></table>";
            
            result+="&nbsp;<br>";
            result+="</body></html>";
        }
        else if (Options.prn_logoAlign.startsWith("LOGOH_")) {
            
            result="<html>"+
                    "<head><style>"+
                    " body { "+
                    "font-family:"+Options.prn_fontNameHeader+"; "+
                    "font-size:"+HtmlDoc.autoCheckFontSize(Options.prn_fontHeightHeader)+"px; "+
                    "color:"+HtmlDoc.colorStr(OptColors.color_entete_texte)+
                    " } "+
                    "</style></head>"+
                    "<body>";

            // In LOGOH_ mode the left pane carries only the logo; the text goes to the top header
            // built by static_HeaderGenerator.
            if (imageURL.length()>0) {         
                double ratiof=pf.getImageableHeight()/pf.getImageableWidth();
                double ratioI=HtmlBase.getIvRatio(imageURL);
                result+="<center>";                
                result+="<object classid=\"evdalor.pageeditor.PageBGImage\">";
                result+=HtmlDoc.param("_width","25%");
                result+=HtmlDoc.param("_height",Integer.toString((int)Math.ceil(25.0d*(ratioI)/ratiof))+"%");
                result+=HtmlDoc.param("_src",imageURL);
                result+="</object>";  
                result+="</center>";
            }

            result+="<br>&nbsp;";
            result+="</body></html>";
        }
        
        return result;
    }    
  
    
    
    
    /**
     * Top-header HTML. LOGOH_ modes give a bordered text table, since the logo is in the left
     * pane. LH_ modes give "". Every other mode gives a PageClassicHeader object carrying the
     * logo, texts, colours and borders as parameters.
     */
    public static String static_HeaderGenerator(PageFormat pf) {
                
        if (Options.prn_logoAlign.compareTo("DISABLE")==0) return "";
                
        String imageURL="";
        
        try {imageURL=new File(PZ.getUserDir()+Options.prn_logoFile13).toURI().toURL().toString();} catch(Exception ex) { imageURL="";}
        
        
        String result="";
        
        if (Options.prn_logoAlign.startsWith("LOGOH_")) {
                        
                result="<html>"+
                        "<head><style>"+
                        " body { "+
                            "font-family:"+Options.prn_fontNameHeader+"; "+
                            "font-size:"+HtmlDoc.autoCheckFontSize(Options.prn_fontHeightHeader)+"px; "+
                            "color:"+HtmlDoc.colorStr(OptColors.color_entete_texte)+
                        " } "+
                        "</style></head>"+
                        "<body>";            
            
                    // When prn_hdline is off, "B" is added so all four borders are hidden. When it
                    // is on, only R, L and T are hidden, leaving the bottom line.
                    String t=Options.prn_hdline?"":"B";
                    String al="left";
                    if (Options.prn_logoAlign.equalsIgnoreCase("LOGOH_LEFT")) al="left";
                    else if (Options.prn_logoAlign.equalsIgnoreCase("LOGOH_RIGHT")) al="right";
                    else if (Options.prn_logoAlign.equalsIgnoreCase("LOGOH_CENTER")) al="center";
            
                    // The superbg attribute is emitted only when the header colour differs from
                    // the default background or prn_bgExpensive is on.
                    result+="<table border=0 width=\"100%\" cellpadding="+(int)Math.ceil(Options.prn_footerPadding)+" "+
                            "superborder=on "+
                            "borderwidth=\""+Options.prn_strokeSize+"\" "+
                            "bordercolor=\""+HtmlDoc.colorStr(OptColors.color_entete_bords)+"\""+
                            (OptColors.color_entete_fond.getRGB()==OptColors.color_default_bg.getRGB() && !Options.prn_bgExpensive ?"":" superbg=\""+HtmlDoc.colorStr(OptColors.color_entete_fond)+"\"")+
                            
                            ">";            
            
                result+="<tr>";                            
            
            
                    result+="<td align="+al+" hiddenborder=\"RLT"+t+"\">";
                            boolean inline=false;
                            // The texts are joined with <br>, and inline prevents a leading break.
                            // Example: hdtxt1 empty, hdtxt2 "X", hdtxt3 "Y" gives "X<br>Y".
                            if (Options.prn_hdtxt1.length()>0) {result+=HtmlDoc.checkBodyText_esc(Options.prn_hdtxt1); inline=true;} 
            
                            if (Options.prn_hdtxt2.length()>0) {result+=(inline?"<br>":"")+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt2); inline=true;} 
                            if (Options.prn_hdtxt3.length()>0) {result+=(inline?"<br>":"")+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt3); inline=true;}
                            if (Options.prn_hdtxt4.length()>0) {result+=(inline?"<br>":"")+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt4); inline=true;}                            

                            if (Options.prn_hdtxt5.length()>0) {result+=(inline?"<br>":"")+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt5); inline=true;} 
                            if (Options.prn_hdtxt6.length()>0) {result+=(inline?"<br>":"")+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt6); inline=true;} 
                            if (Options.prn_hdtxt7.length()>0) {result+=(inline?"<br>":"")+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt7); inline=true;}
                            if (Options.prn_hdtxt8.length()>0) {result+=(inline?"<br>":"")+HtmlDoc.checkBodyText_esc(Options.prn_hdtxt8); inline=true;}
                    result+="</td>";
                    result+="</tr></table>&nbsp;";
            
            result+="</body></html>";
            
        }
        else if (Options.prn_logoAlign.startsWith("LH_")) {  
            // left headers are produced by static_LHeaderGenerator
            return "";
        }
        else {
             result="<html>"+
                     "<head><style>"+
                     " body { "+
                         "font-family:"+Options.prn_fontNameHeader+"; "+
                         "font-size:"+HtmlDoc.autoCheckFontSize(Options.prn_fontHeightHeader)+"px; "+
                         "color:"+HtmlDoc.colorStr(OptColors.color_entete_texte)+
                     " } "+
                     "</style></head>"+
                     "<body>";
                        
            
            
            // Classic mode: the header is a single object whose parameters describe the logo and
            // text layout, so the text is passed raw rather than as escaped HTML.
            result+="<object classid=\"evdalor.pageeditor.PageClassicHeader\">";
            result+=HtmlDoc.param("_width","100%");
            result+=HtmlDoc.param("_height","auto");                        
            result+=HtmlDoc.param("_bgcolor",OptColors.color_entete_fond);        
                     // _opaque is turned off only when the header colour has exactly white's RGB
                     // value.
                     if (OptColors.color_entete_fond.getRGB()==Color.white.getRGB()) result+=HtmlDoc.param("_opaque","off");
            
                     if (imageURL.length()>0) { 
                        result+=HtmlDoc.param("_src",imageURL);
                        // The logo parameters are added only with a non-empty URL, and an "ALL_"
                        // prefix is stripped, e.g. "ALL_LEFT" becomes "LEFT".
                        result+=HtmlDoc.param("_logo_align",Options.prn_logoAlign.startsWith("ALL_")?Options.prn_logoAlign.substring(4,Options.prn_logoAlign.length()):Options.prn_logoAlign);
                        result+=HtmlDoc.param("_logo_marge","6");
                     }
                                                
            
                     // The text goes opposite a plain left/right logo. The ALL_ variants map to
                     // logo-left/logo-right, and any other value, including center, centres the
                     // text.
                     if (Options.prn_logoAlign.equalsIgnoreCase("left"))
                         result+=HtmlDoc.param("_text_align","right");
                     else if (Options.prn_logoAlign.equalsIgnoreCase("right")) 
                         result+=HtmlDoc.param("_text_align","left");
                     else if (Options.prn_logoAlign.equalsIgnoreCase("all_left")) 
                         result+=HtmlDoc.param("_text_align","logo-left");
                     else if (Options.prn_logoAlign.equalsIgnoreCase("all_right")) 
                         result+=HtmlDoc.param("_text_align","logo-right");
                     else 
                         result+=HtmlDoc.param("_text_align","center");
            
        
                    // Texts 1 to 4 are always passed, even when empty; texts 5 to 8 only when
                    // non-empty.
                    result+=HtmlDoc.param("_txt1",Options.prn_hdtxt1); 
                    result+=HtmlDoc.param("_txt2",Options.prn_hdtxt2); 
                    result+=HtmlDoc.param("_txt3",Options.prn_hdtxt3);
                    result+=HtmlDoc.param("_txt4",Options.prn_hdtxt4);
            
                    if (Options.prn_hdtxt5.length()>0) result+=HtmlDoc.param("_txt5",Options.prn_hdtxt5); 
                    if (Options.prn_hdtxt6.length()>0) result+=HtmlDoc.param("_txt6",Options.prn_hdtxt6); 
                    if (Options.prn_hdtxt7.length()>0) result+=HtmlDoc.param("_txt7",Options.prn_hdtxt7);
                    if (Options.prn_hdtxt8.length()>0) result+=HtmlDoc.param("_txt8",Options.prn_hdtxt8);                    
            
                        result+=HtmlDoc.param("_text_size",Integer.toString(HtmlDoc.autoCheckFontSize(Options.prn_fontHeightHeader))); 
                        result+=HtmlDoc.param("_text_style","plain");                 
            
                        result+=HtmlDoc.param("_text_color",OptColors.color_entete_texte);                 
                        result+=HtmlDoc.param("_text_extra_style","outlined");  
                        result+=HtmlDoc.param("_text_font",Options.prn_fontNameHeader);  
            
            
                        // With prn_hdline on, thin top and bottom borders in the header border
                        // colour are drawn.
                        if (Options.prn_hdline) {
                          result+=HtmlDoc.param("_bottom_border","0.1");
                          result+=HtmlDoc.param("_top_border","0.1");
                          result+=HtmlDoc.param("_border_color",OptColors.color_entete_bords);
                          }
                        
                         result+="</object>";
                         result+="<br>";
                         result+="</body></html>";
                         
        }
        return result;
    }
    
    
    /**
     * Bottom-footer HTML for non-LF_ modes: up to three columns (left, centre, right), each built
     * from a pair of texts (1 and 4, 2 and 5, 3 and 6). A column is emitted only when its pair is
     * not entirely empty. LF_ and DISABLE modes give "".
     */
    public static String static_FooterGenerator(PageFormat pf) {
        String result="";
	
	if (Options.prn_ftVAlign.equalsIgnoreCase("DISABLE")) return result;
        
        if (!Options.prn_ftVAlign.startsWith("LF_")) {
                    
            float cS=100.0f;
            int intcS=100;
	    
	    float cN=0.0f;
	    // cN counts the non-empty columns. With two or more, each width is ceil(100 / cN), e.g. 2
	    // gives 50 and 3 gives 34; with zero or one column the width stays 100.
	    boolean cL=(Options.prn_fttxt1+Options.prn_fttxt4).length()>0;
	    if (cL) cN++;
	    boolean cC=(Options.prn_fttxt2+Options.prn_fttxt5).length()>0;
	    if (cC) cN++;
	    boolean cR=(Options.prn_fttxt3+Options.prn_fttxt6).length()>0;
	    if (cR) cN++;

            if (cN>1.0f) intcS=(int)Math.ceil((double)cS/(double)cN);

            boolean cL2=Options.prn_fttxt4.length()>0;
            boolean cC2=Options.prn_fttxt5.length()>0;
            boolean cR2=Options.prn_fttxt6.length()>0;

            

	    result="<html>"+
	    	    "<head><style>"+
                    " body { "+
                        "font-family:"+Options.prn_fontNameFooter+"; "+
                        "font-size:"+HtmlDoc.autoCheckFontSize(Options.prn_fontHeightFooter)+"px; "+
                        "color:"+HtmlDoc.colorStr(OptColors.color_pied_texte)+
                    " } "+
                    "</style></head>"+
                    "<body>";        
            
            // When prn_ftline is off, "T" is added so all four borders are hidden. When it is on,
            // only R, L and B are hidden, leaving the top line.
            String t=Options.prn_ftline?"":"T";
	    result+="<table border=0 width=\"100%\" cellpadding="+(int)Math.ceil(Options.prn_footerPadding)+" "+
                    "superborder=on "+
                    "borderwidth=\""+Options.prn_strokeSize+"\" "+
                    "bordercolor=\""+HtmlDoc.colorStr(OptColors.color_pied_bords)+"\""+
                    (OptColors.color_pied_fond.getRGB()==OptColors.color_default_bg.getRGB() && !Options.prn_bgExpensive ?"":" superbg=\""+HtmlDoc.colorStr(OptColors.color_pied_fond)+"\"")+">";            
            result+="<tr>";
	    // Each text is escaped first and "{N}" is then turned into <br>, so the inserted tags are
	    // not escaped. The second text follows after a <br> only when non-empty.
	    result+=(cL?"<td align=left valign=top hiddenborder=\"RLB"+t+"\" width=\""+Integer.toString(intcS)+"\">"+Options.replaceCSeq(HtmlDoc.escape(Options.prn_fttxt1),"{N}","<br>")+(cL2?("<br>"+Options.replaceCSeq(HtmlDoc.escape(Options.prn_fttxt4),"{N}","<br>")):"")+"</td>":"");
	    // The centre column gets intcS when the widths multiply to exactly 100, else intcS + 1.
	    // Example: 2 columns give 50 × 2 = 100, so 50; 3 columns give 34 × 3 = 102, so the centre
	    // gets 35.
	    result+=(cC?"<td align=center valign=top hiddenborder=\"RLB"+t+"\" width=\""+Integer.toString((intcS*cN)==100.0f?intcS:intcS+1)+"\">"+Options.replaceCSeq(HtmlDoc.escape(Options.prn_fttxt2),"{N}","<br>")+(cC2?("<br>"+Options.replaceCSeq(HtmlDoc.escape(Options.prn_fttxt5),"{N}","<br>")):"")+"</td>":"");
	    result+=(cR?"<td align=right valign=top hiddenborder=\"RLB"+t+"\" width=\""+Integer.toString(intcS)+"\">"+Options.replaceCSeq(HtmlDoc.escape(Options.prn_fttxt3),"{N}","<br>")+(cR2?("<br>"+Options.replaceCSeq(HtmlDoc.escape(Options.prn_fttxt6),"{N}","<br>")):"")+"</td>":"");		                                
	    // With no column at all this still returns a table with an empty row, so the result is
	    // never empty for non-LF_ modes.
	    result+="</tr></table><br>";
            result+="</body></html>";
        }      
        
	return result;
    }
    

    
    /**
     * Left-footer HTML for LF_ modes only: all six footer texts are stacked in one aligned cell,
     * each with "{N}" turned into <br>. Other modes give "".
     */
    public static String static_LFooterGenerator(PageFormat pf) {
        String result="";
	
	if (Options.prn_ftVAlign.equalsIgnoreCase("DISABLE")) return result;
        
        if (Options.prn_ftVAlign.startsWith("LF_")) {									
            
	    result="<html>"+
	    	    "<head><style>"+
                    " body { "+
                        "font-family:"+Options.prn_fontNameFooter+"; "+
                        "font-size:"+HtmlDoc.autoCheckFontSize(Options.prn_fontHeightFooter)+"px; "+
                        "color:"+HtmlDoc.colorStr(OptColors.color_pied_texte)+
                    " } "+
                    "</style></head>"+
                    "<body>";        
            
            String t=Options.prn_ftline?"":"R";
            String al="left";
            if (Options.prn_ftVAlign.equalsIgnoreCase("LF_LEFT")) al="left";
            else if (Options.prn_ftVAlign.equalsIgnoreCase("LF_RIGHT")) al="right";
            else if (Options.prn_ftVAlign.equalsIgnoreCase("LF_CENTER")) al="center";
              
            result+="<table border=0 width=\"100%\" cellpadding="+(int)Math.ceil(Options.prn_footerPadding)+"><tr>";
            result+="<td align="+al+" valign=top>";
            
            boolean inline=false;
                                
            // Texts are separated by <br> only after something has already been written, so empty
            // leading texts leave no blank lines.
            if (Options.prn_fttxt1.length()>0) {result+=Options.replaceCSeq(HtmlDoc.checkBodyText_esc(Options.prn_fttxt1),"{N}","<br>"); inline=true;} 
            if (Options.prn_fttxt2.length()>0) {result+=(inline?"<br>":"")+Options.replaceCSeq(HtmlDoc.checkBodyText_esc(Options.prn_fttxt2),"{N}","<br>"); inline=true;} 
            if (Options.prn_fttxt3.length()>0) {result+=(inline?"<br>":"")+Options.replaceCSeq(HtmlDoc.checkBodyText_esc(Options.prn_fttxt3),"{N}","<br>"); inline=true;}
            if (Options.prn_fttxt4.length()>0) {result+=(inline?"<br>":"")+Options.replaceCSeq(HtmlDoc.checkBodyText_esc(Options.prn_fttxt4),"{N}","<br>"); inline=true;} 
            if (Options.prn_fttxt5.length()>0) {result+=(inline?"<br>":"")+Options.replaceCSeq(HtmlDoc.checkBodyText_esc(Options.prn_fttxt5),"{N}","<br>"); inline=true;} 
            if (Options.prn_fttxt6.length()>0) {result+=(inline?"<br>":"")+Options.replaceCSeq(HtmlDoc.checkBodyText_esc(Options.prn_fttxt6),"{N}","<br>"); inline=true;}                                                
            
            result+="</td>";
            result+="</tr></table>&nbsp;<br>";            
            result+="&nbsp;";
            result+="</body></html>";
        }
        
	return result;
    }
    
    
    
    /**
     * Reports the current output mode that isPrintHeader, isPrintFooter and
     * checkLastOutputPrinting use.
     */
    public boolean isPrintingToFile() {
        return printingToFile;
    }

    /**
     * This must be set before imprimerHTMLSource or imprimerHTMLSourceCourrier, because the flag
     * is read while the book is built, not when it is exported.
     */
    public void setPrintingToFile(boolean printingToFile) {
        this.printingToFile = printingToFile;
    }

    
    
}
