/*
 * Builds small PDFs with the PDF library and checks that MyPDFMerger.merge joins their pages in
 * the order the paths are given. It also checks that a missing input makes merge write no output
 * file and throw nothing, whether the missing file comes first or after a readable one.
 */
package evdalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A letter and a document merged into one PDF, as MainApp does before e-mailing both. */
class MyPDFMergerTest {

  /**
   * Writes one page for each string, calling newPage before every page except the first. It
   * returns the path so the result can be passed straight to merge; SendMailTest also uses this
   * helper.
   */
  static String pdf(File f, String... pages) throws Exception {
    Document d = new Document();
    PdfWriter.getInstance(d, new FileOutputStream(f));
    d.open();
    for (int i = 0; i < pages.length; i++) {
      if (i > 0) d.newPage();
      d.add(new Paragraph(pages[i]));
    }
    d.close();
    return f.getPath();
  }

  @Test
  void mergesAllPagesInOrder(@TempDir Path dir) throws Exception {
    String letter = pdf(dir.resolve("adoc1.pdf").toFile(), "Courrier page un");
    String doc = pdf(dir.resolve("doc1.pdf").toFile(), "Facture page un", "Facture page deux");
    String out = dir.resolve("rdoc1.pdf").toString();

    MyPDFMerger.merge(new String[] { letter, doc }, out);

    PdfReader r = new PdfReader(out);
    // One letter page plus two document pages gives 3 pages, with the letter's page first.
    assertEquals(3, r.getNumberOfPages());
    PdfTextExtractor x = new PdfTextExtractor(r);
    assertTrue(x.getTextFromPage(1).contains("Courrier page un"));
    assertTrue(x.getTextFromPage(2).contains("Facture page un"));
    assertTrue(x.getTextFromPage(3).contains("Facture page deux"));
  }

  @Test
  void missingInputWritesNoFileAndThrowsNothing(@TempDir Path dir) {
    String out = dir.resolve("rdoc2.pdf").toString();
    MyPDFMerger.merge(new String[] { dir.resolve("absent.pdf").toString() }, out);
    // The only input is missing, so no file may exist at the output path.
    assertTrue(!new File(out).exists());
  }

  @Test
  void missingDocumentAfterTheLetterLeavesNoPartialFile(@TempDir Path dir) throws Exception {
    String letter = pdf(dir.resolve("adoc3.pdf").toFile(), "Courrier");
    String out = dir.resolve("rdoc3.pdf").toString();
    // Even though the letter is readable, the missing second input must leave no partly written
    // output.
    MyPDFMerger.merge(new String[] { letter, dir.resolve("absent.pdf").toString() }, out);
    assertTrue(!new File(out).exists());
  }
}
