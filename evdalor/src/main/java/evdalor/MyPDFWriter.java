/*
 * Produces PDF files through an iText Document and PdfWriter. open binds the writer to an output
 * file and opens the document; content is then added as scaled images, rendered Book pages or
 * PrintableEditorPane pages, and close finishes the file. The rendering methods draw Java2D
 * graphics onto a PdfTemplate the size of the page and place it at the page origin. open must be
 * called before any page is written, because writer stays null until then. Several methods catch
 * iText and I/O errors, print the message, and return false.
 */
package evdalor;

import evdalor.pageeditor.PrintableEditorPane;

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
		
	Document document = new Document();
	PdfWriter writer;
	
	/**
	 * Maps Options.prn_PDFQuality to the JPEG quality used when rendering pages. A value of -1
	 * gives 0.125, a value of 1 gives 1.0, and every other value gives 0.5.
	 */
	public float getImageQuality() {
		float res=0.75f;
		switch(Options.prn_PDFQuality) {
			case -1: res=0.125f; break;
			case 1: res=1.0f; break;
			default: res=0.5f; break;
		}
		
		return(res);
	}

	
	public boolean open(String pdfFileName) {
		boolean res=false;
		
		try {
			// The writer is created and configured with full compression and linear page mode
			// before document.open, so everything the document writes goes to the file stream.
			writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFileName));
			writer.setFullCompression();
			writer.setLinearPageMode();

		    document.open();

			res=true;
		} catch (DocumentException de) {
			System.err.println(de.getMessage());
		} catch (IOException ioe) {
			System.err.println(ioe.getMessage());
		}
		
		return(res);
	}

	public void close() {
		document.close();
	}

	public boolean newPage() {
		boolean res=false;
		
		try {
			// Adding an empty chunk flagged as a new page moves the content that follows onto the
			// next page.
			document.add(new Chunk("").setNewPage());
			res=true;
		} catch (DocumentException de) {
			System.err.println(de.getMessage());
		}
		
		return(res);
	}

	public boolean writeImage(String filename) {
		boolean res=false;
		
		try {
			// The image is pinned to the bottom-left corner and scaled to fit the page size while
			// keeping its aspect ratio.
			Image png = Image.getInstance(filename);
			png.setInterpolation(true);
			png.setAbsolutePosition(0, 0); 
			png.scaleToFit(document.getPageSize().getWidth(),document.getPageSize().getHeight());
			document.add(png);
			res=true;
		} catch (DocumentException de) {
			System.err.println(de.getMessage());
		} catch (IOException ioe) {
			System.err.println(ioe.getMessage());
		}
		
		return(res);
	}
	
	/**
	 * Renders page currentPage of the book into a template the size of the current PDF page and
	 * adds it at 0,0. It returns true every time, because print errors are caught inside
	 * paintToGraphics.
	 */
	public boolean writePrintable(Book book,int currentPage) {
		boolean result=true;
	 	DefaultFontMapper mapper = new DefaultFontMapper();
	 	FontFactory.registerDirectories();	
		
	 	float w=document.getPageSize().getWidth();
	 	float h=document.getPageSize().getHeight();

	 	PdfContentByte 	cb=writer.getDirectContent();
	 	PdfTemplate 	tp=cb.createTemplate(w,h);
	 	// Passing true converts embedded images to JPEG, at the quality returned by
	 	// getImageQuality.
	 	Graphics2D g2=tp.createGraphics(w,h,mapper,true,getImageQuality());

	 	tp.setWidth(w);
	 	tp.setHeight(h);

	 	paintToGraphics(g2,book,currentPage);
	 	
	 	g2.dispose();
	 	
	 	cb.addTemplate(tp,0,0);

		return(result);
	}
	
	public void paintToGraphics(Graphics gr,Book book,int currentPage) {
		Graphics2D gr2 = (Graphics2D)gr.create();
		
		PageFormat pageFormat=book.getPageFormat(currentPage);
		double	px=pageFormat.getWidth();
		double	py=pageFormat.getHeight();
	
		 System.out.println("Document Base:"+document.getPageSize().getWidth()+"x"+document.getPageSize().getHeight());

		double sx=document.getPageSize().getWidth();
		double sy=document.getPageSize().getHeight();

		double	scale;
		double	xoff;
		double	yoff;

		// Fits the page format inside the PDF page while keeping its proportions, and centres it
		// along the axis with spare room. For example, a 612x792 format on an 842x595 page gives
		// 0.77 < 1.42, so scale = 595/792 ≈ 0.751, the drawn width is ≈ 460, and xoff ≈
		// (842-460)/2 ≈ 191.
		if (px/py<sx/sy) {
			scale=sy/py;
			xoff=.5*(sx-(scale*px));
			yoff=0;
		}
		else {
			scale=sx/px;
			xoff=0;
			yoff=.5*(sy-(scale*py));
		}		

		PZ.compatibleGfx(gr2);
		gr2.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
		// The translate is applied before the scale, so the offsets stay in PDF page units and are
		// not scaled themselves.
		gr2.translate((float)xoff,(float)yoff);
		gr2.scale((float)scale,(float)scale);
	
		gr2.setPaint(Color.black);

		// A PrinterException is logged but not passed back to the caller, and the graphics copy is
		// disposed in either case.
		Printable printable=book.getPrintable(currentPage);
		try {
			printable.print(gr2,pageFormat,currentPage);
		}
		catch (PrinterException exception) {
			System.out.println("PROBLEME:"+exception);
			BLog.log("ERROR:"+exception);
		}
		finally {
			// g2 is disposed whether or not print succeeds.
			gr2.dispose();
		}
	}
	
	public boolean writePrintableEditorPane(PrintableEditorPane pep,int currentPage) {
		boolean result=true;
	 	DefaultFontMapper mapper = new DefaultFontMapper();
	 	FontFactory.registerDirectories();	
		
		// The document is resized to the pane's page format, with the left and top margins taken
		// from its imageable origin. In iText, a new page size takes effect from the next page
		// that is started.
		document.setPageSize(new Rectangle((float)pep.getPageFormat().getWidth(),(float)pep.getPageFormat().getHeight()));
		document.setMargins((float)pep.getPageFormat().getImageableX(),(float)pep.getPageFormat().getImageableY(),0,0);
		
	 	float w=document.getPageSize().getWidth();
	 	float h=document.getPageSize().getHeight();

	 	PdfContentByte 	cb=writer.getDirectContent();
	 	PdfTemplate 	tp=cb.createTemplate(w,h);
	 	
	 	// The JPEG quality is fixed at 0.15 here instead of coming from getImageQuality.
	 	Graphics2D g2=tp.createGraphics((float)pep.getPageFormat().getWidth(),(float)pep.getPageFormat().getHeight(),mapper,true,0.15f);

	 	tp.setWidth((float)pep.getPageFormat().getWidth());
	 	tp.setHeight((float)pep.getPageFormat().getHeight());
	 	
	 	try {
	 		pep.print(g2,pep.getPageFormat(),currentPage);
	 	}
	 	catch(Exception e) {
	 		e.printStackTrace();
	 		result=false;
		}

	 	g2.dispose();
	 	
	 	cb.addTemplate(tp,0,0);

		return(result);
	}

	public boolean writeAllPrintableEditorPane(PrintableEditorPane pep) {
		boolean result=true;
	 	DefaultFontMapper mapper = new DefaultFontMapper();
	 	FontFactory.registerDirectories();	
		
		document.setPageSize(new Rectangle((float)pep.getPageFormat().getWidth(),(float)pep.getPageFormat().getHeight()));
		document.setMargins((float)pep.getPageFormat().getImageableX(),(float)pep.getPageFormat().getImageableY(),0,0);
		
		float w=document.getPageSize().getWidth();
	 	float h=document.getPageSize().getHeight();
	 	
		// Pages are drawn in order from 0 to getNumberOfPages()-1, each into its own template on
		// the current page. A page that fails sets result to false, but the loop still continues
		// with the remaining pages.
		for(int currentPage=0;currentPage<pep.getNumberOfPages();currentPage++) {
			
			PdfContentByte 	cb=writer.getDirectContent();
			PdfTemplate 	tp=cb.createTemplate(w,h);
		 	
		 	Graphics2D g2=tp.createGraphics((float)pep.getPageFormat().getWidth(),(float)pep.getPageFormat().getHeight(),mapper,true,0.15f);

		 	tp.setWidth((float)pep.getPageFormat().getWidth());
		 	tp.setHeight((float)pep.getPageFormat().getHeight());
		 	
		 	try {
		 		pep.print(g2,pep.getPageFormat(),currentPage);
		 	}
		 	catch(Exception e) {
		 		e.printStackTrace();
		 		result=false;
			}

		 	g2.dispose();
		 	
		 	cb.addTemplate(tp,0,0);

		 	// pas de nouvelle page apres la derniere
		 	if (currentPage<pep.getNumberOfPages()-1) newPage();
		}

		return(result);
	}
	
	
	
}
