/*
 * Copies every page of each input PDF, in array order, into one new output file through a single
 * PdfCopy, sized by the first page of the first input. If an exception occurs after the output is
 * opened, the partial file is closed and deleted.
 */
package evdalor;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the pages of several PDF files, in order, into one PDF file.
 */
public class MyPDFMerger {

  public static void merge(String[] inputs, String output) {
    Document document = null;
    try {
      PdfCopy copy = null;
      for (int i = 0; i < inputs.length; i++) {
        PdfReader reader = new PdfReader(inputs[i]);
        // The output is only created once the first input has been read, so an empty array writes
        // no file.
        if (document == null) {
          document = new Document(reader.getPageSizeWithRotation(1));
          copy = new PdfCopy(document, new FileOutputStream(output));
          document.open();
        }
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
          copy.addPage(copy.getImportedPage(reader, p));
        }
        // Releases this reader's data held by the copy once its pages are added.
        copy.freeReader(reader);
      }
    } catch (Exception e) {
      System.out.println("MyPDFMerger: " + e);
      if (document != null) {
        try {
          document.close();
        } catch (Exception closeError) {
          // the output is discarded below
        }
        new File(output).delete();
      }
      return;
    }
    if (document != null) {
      document.close();
    }
  }
}
