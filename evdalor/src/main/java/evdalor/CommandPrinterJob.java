/*
 * A PrinterJob that prints by writing the job to a temporary PDF and then running an external
 * command taken from Options.cmdPrintCommand. Callers set a Pageable or a Printable and then call
 * print. print builds a Book, has Imprimer write it to the PDF, and launches the command with the
 * file path. The dialog and page-validation methods show nothing and hand back the stored
 * PageFormat. The PrintService methods return null, false or an empty string, except getName,
 * which reports the job name.
 */
package evdalor;

import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintServiceAttributeListener;

public class CommandPrinterJob extends PrinterJob implements PrintService{
	String command = "";
	String jobName = "EvdaLor PrintJob";
	int copies = 1;
	PageFormat pageFormat = Options.getPageFormat();
	Pageable document = null;
	Printable painter = null;
	
	public CommandPrinterJob() {
		// Copied at construction, so later changes to Options.cmdPrintCommand do not reach an
		// existing job; setCommand replaces the command for this job only.
		command = new String(Options.cmdPrintCommand);
	}
	/**
	 * No dialog is shown: a non-null page becomes the stored format and is returned, while a null
	 * one keeps the current format.
	 */
	public PageFormat pageDialog(PageFormat page) throws HeadlessException {
		if(page != null) pageFormat = page;
		return pageFormat;
	}
	public boolean printDialog() throws HeadlessException {
		return true;
	}
	public boolean isCancelled() {
		return false;
	}
	
	/**
	 * A null document is rejected with an exception, and the previously set document stays in
	 * place.
	 */
	public void setPageable(Pageable document) throws NullPointerException {
		if(document == null)
			throw new java.lang.UnsupportedOperationException("La m\u00e9thode setPageable() recoit un argument null.");
		this.document = document;
	}
	
	public String getJobName() {
		return jobName;
	}
	
	public int getCopies() {
		return copies;
	}
	
	public void setPrintable(Printable painter, PageFormat format) {
		setPrintable(painter);
		// A null format keeps the one already stored.
		if(format != null) pageFormat = format;
	}
	
	/**
	 * The Pageable set through setPageable is printed, copied into a Book if needed. Without one,
	 * a painter set through setPrintable is printed; with neither, null reaches the PDF writer.
	 */
	public void print() throws PrinterException {
		String tmpFile = PZ.newTempFileName(".pdf");
		Imprimer impr = new Imprimer(pageFormat);
		Book book = (document instanceof Book) ? (Book)document : toBook();
		impr.saveToPdfNWait(book, tmpFile, PZ.application);
		// The command template gets the temp PDF path in place of {PDF}.
		String cmd = Options.replaceCSeq(command, "{PDF}", tmpFile);
		new Execute(cmd);
		File tf = new File(tmpFile);
		// Deletion waits until JVM exit, so the file stays on disk for the launched command as
		// long as the application keeps running.
		tf.deleteOnExit();
	}
	
	public void setPrintable(Printable painter) {
		this.painter = painter;
	}
	
	private Book toBook() throws PrinterException {
		// With neither source set this returns null; a Pageable is copied page by page, each page
		// keeping its own format.
		if(document == null && painter == null) return null;
		Book book = new Book();
		if(document != null) {
			int n = document.getNumberOfPages();
			for(int i = 0; i < n; i++)
				book.append(document.getPrintable(i), document.getPageFormat(i));
		} else {
			// A painter gives no page count, so it is asked to draw pages 0, 1, 2… onto a
			// throwaway 1x1 image until it stops answering PAGE_EXISTS. For example, PAGE_EXISTS
			// for pages 0 to 2 and NO_SUCH_PAGE for page 3 gives n = 3, which is appended as one
			// three-page entry in the stored format.
			BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			int n = 0;
			try {
				while(painter.print(g, pageFormat, n) == Printable.PAGE_EXISTS) n++;
			} finally {
				g.dispose();
			}
			// When the painter reports no page at all, the Book comes back empty rather than null.
			if(n > 0) book.append(painter, pageFormat, n);
		}
		return book;
	}
	
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	
	public PageFormat defaultPage(PageFormat page) {
		return pageFormat;
	}
	
	public PageFormat validatePage(PageFormat page) {
		return pageFormat;
	}
	
	public void cancel() {
	}
	
	public String getUserName() {
		return System.getProperty("user.name");
	}
	
	public void setCopies(int copies) {
		this.copies = copies;
	}
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	@Override
	public String getName() {
		return getJobName();
	}
	@Override
	public DocPrintJob createPrintJob() {
		return null;
	}
	@Override
	public void addPrintServiceAttributeListener(
			PrintServiceAttributeListener listener) {
	}
	@Override
	public void removePrintServiceAttributeListener(
			PrintServiceAttributeListener listener) {
	}
	@Override
	public PrintServiceAttributeSet getAttributes() {
		return null;
	}
	@Override
	public PrintServiceAttribute getAttribute(Class category) {
		return null;
	}
	@Override
	public DocFlavor[] getSupportedDocFlavors() {
		return null;
	}
	@Override
	public boolean isDocFlavorSupported(DocFlavor flavor) {
		return false;
	}
	@Override
	public Class[] getSupportedAttributeCategories() {
		return null;
	}
	@Override
	public boolean isAttributeCategorySupported(Class category) {
		return false;
	}
	@Override
	public Object getDefaultAttributeValue(Class category) {
		return "";
	}
	@Override
	public Object getSupportedAttributeValues(Class category, DocFlavor flavor,
			AttributeSet attributes) {
		return "";
	}
	@Override
	public boolean isAttributeValueSupported(Attribute attrval,
			DocFlavor flavor, AttributeSet attributes) {
		return false;
	}
	@Override
	public AttributeSet getUnsupportedAttributes(DocFlavor flavor,
			AttributeSet attributes) {
		return null;
	}
	@Override
	public ServiceUIFactory getServiceUIFactory() {
		return null;
	}
	@Override
	public boolean equals(Object obj) {
		// Identity equality, consistent with the inherited hashCode.
		return this == obj;
	}
	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
