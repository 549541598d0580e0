/*
 * Writes PDF pages with iText. open binds a PdfWriter to the output file and opens the Document;
 * after that, newPage, writeImage and the two Printable renderers add content, and close finishes
 * the file. The Printable renderers use the writer field, which only open sets, so they need a
 * successful open first. Both draw into a page-sized PdfTemplate whose Graphics2D maps AWT fonts
 * through DefaultFontMapper, then stamp the template at the page origin.
 */
package evdalor.pageeditor;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyPDFWriter {

    private Document document;
    private PdfWriter writer;

    public MyPDFWriter(){
        document = new com.lowagie.text.Document();
    }

    public MyPDFWriter(PageFormat pf){
        // Page size comes from the full paper size of the format, not its imageable area.
        document = new com.lowagie.text.Document(new com.lowagie.text.Rectangle((float)pf.getWidth(),(float)pf.getHeight()));
    }

    public boolean open(String pdfFileName){
        // Returns false, after printing the message, if the file cannot be created or iText
        // rejects the document.
        boolean res=false;
        try{
          writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFileName));
          writer.setFullCompression();
          document.open();
          res=true;
        }catch(DocumentException de){
          System.err.println(de.getMessage());
        }catch(IOException ioe){
          System.err.println(ioe.getMessage());
        }
        return res;
    }

    public void close(){
        document.close();
    }

    public boolean newPage(){
        boolean res=false;
        try{
          // An empty chunk flagged as a new page makes iText start the next page.
          document.add(new Chunk("").setNewPage());
          res=true;
        }catch(DocumentException de){
          System.err.println(de.getMessage());
        }
        return res;
    }

    public boolean writeImage(String filename){
        boolean res=false;
        try{
          Image png = Image.getInstance(filename);


          png.setInterpolation(true);

          // Anchored at the bottom-left origin, then scaled to fit the page with its aspect ratio
          // kept.
          png.setAbsolutePosition(0, 0);

          System.out.println("Document Base:"+document.getPageSize().getWidth()+"x"+document.getPageSize().getHeight());
          System.out.println("Image Base:"+png.getWidth()+"x"+png.getHeight());
          png.scaleToFit(document.getPageSize().getWidth(), document.getPageSize().getHeight());
          document.add(png);
          res=true;
        }catch(DocumentException de){
          System.err.println(de.getMessage());
        }catch(IOException ioe){
          System.err.println(ioe.getMessage());
        }
        return res;
    }

    public boolean writePrintable(Book book, int currentPage){
        boolean result = true;

        DefaultFontMapper mapper = new DefaultFontMapper();



        FontFactory.registerDirectories();

        float w = document.getPageSize().getWidth();
        float h = document.getPageSize().getHeight();


        PdfContentByte cb = writer.getDirectContent();
        PdfTemplate tp = cb.createTemplate(w, h);
        // Drawing goes to a template of the page's size; the true flag converts images to JPEG at
        // quality 0.15.
        Graphics2D g2 = tp.createGraphics(w, h, mapper, true, 0.15F);
        tp.setWidth(w);
        tp.setHeight(h);

        // paintToGraphics scales the Book page to fit before printing it into the template.
        paintToGraphics(g2, book, currentPage);

        g2.dispose();
        // The finished template is placed at the page origin; the result is always true.
        cb.addTemplate(tp, 0, 0);

        return result;
    }

    public boolean writePrintableEditorPane(PrintableEditorPane pep){
        boolean result = true;

        DefaultFontMapper mapper = new DefaultFontMapper();
        FontFactory.registerDirectories();

        // Page size and margins follow the editor's PageFormat and apply from the new page opened
        // next.
        document.setPageSize(new Rectangle((float)pep.getPageFormat().getWidth(),(float)pep.getPageFormat().getHeight()));
        document.setMargins((float)pep.getPageFormat().getImageableX(),(float)pep.getPageFormat().getImageableY(),0f,0f);
        document.newPage();

        float w = document.getPageSize().getWidth();
        float h = document.getPageSize().getHeight();

        // Each editor page is printed into its own template, stamped at the origin and followed by
        // a page break.
        for(int currentPage=0;currentPage<pep.getNumberOfPages();currentPage++){
           PdfContentByte cb = writer.getDirectContent();
           PdfTemplate tp = cb.createTemplate(w, h);
           Graphics2D g2 = tp.createGraphics((float)pep.getPageFormat().getWidth(), (float)pep.getPageFormat().getHeight(), mapper, true, 0.25F);
           tp.setWidth((float)pep.getPageFormat().getWidth());
           tp.setHeight((float)pep.getPageFormat().getHeight());
           try {
              // Print failures are only logged; the page still gets its template and its break.
              pep.print(g2,pep.getPageFormat(),currentPage);
           } catch (Exception e) {
              e.printStackTrace();
           }
           g2.dispose();
           cb.addTemplate(tp, 0, 0);
           if (currentPage<pep.getNumberOfPages()) this.newPage();
        }


        return result;
    }

    public void paintToGraphics(Graphics gr, Book book, int currentPage){
        // Works on a copy of the Graphics, so the translate and scale do not leak to the caller.
        Graphics2D gr2 = (Graphics2D) gr.create();
        PageFormat pageFormat = book.getPageFormat(currentPage);

        double scaleX, xoff, yoff, OPT_ASPECT;

        double px = (double)pageFormat.getWidth();
        double py = (double)pageFormat.getHeight();
        System.out.println("Document Base:"+document.getPageSize().getWidth()+"x"+document.getPageSize().getHeight());
        double sx = (double)document.getPageSize().getWidth();
        double sy = (double)document.getPageSize().getHeight();

        // fit the page into the document, centred along the leftover axis
        if ((px/py) < (sx/sy)) {
            // Page narrower than the document: 600x800 into 800x800 scales by 800/800 = 1 and
            // shifts x by 0.5*(800-600) = 100.
            OPT_ASPECT = 1;
            scaleX = OPT_ASPECT * sy / py;

            xoff = (0.5 * (sx - (scaleX * px)) );
            yoff = 0;
        } else {
            OPT_ASPECT = 1;
            // Page wider than the document: 800x600 into 600x800 scales by 600/800 = 0.75 and
            // shifts y by 0.5*(800-450) = 175.
            scaleX = OPT_ASPECT * sx / px;

            xoff = 0;
            yoff = (0.5 * (sy - (scaleX * py)) );
        }

        gr2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        gr2.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
        // Translating before scaling keeps the offsets in document units.
        gr2.translate((float)xoff,(float)yoff);
        gr2.scale((float)scaleX, (float)scaleX);
        gr2.setPaint(Color.black);

        Printable printable = book.getPrintable(currentPage);
        try {
              printable.print(gr2,pageFormat,currentPage);
              gr2.dispose();
        } catch(PrinterException exception) {
              System.out.println("PROBLEME:"+exception);
        }
    }

}
