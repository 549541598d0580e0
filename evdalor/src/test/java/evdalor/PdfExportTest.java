package evdalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;

import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 5: a document exported to a PDF file (FacturesFunctionsPanel -> MainApp.toPdfFacture, its
 * file dialog answered with the name it offers) and several documents made into one book
 * (DocumentListDialog -> MainApp.makeBook), read back with iText.
 */
class PdfExportTest {

  @TempDir
  Path dir;

  Facture invoice;

  @BeforeAll
  static void program() {
    DataFilesTest.closeMessageBoxes();
  }

  @BeforeEach
  void documents() {
    PZ.setUserDir(dir + File.separator);
    PZ.homeDir = dir + File.separator;
    DataFilesTest.mainWindow();
    PZ.clients = new DbClients();
    Client c = DataFilesTest.client("Dupont SARL", "client@dupont.example");
    PZ.clients.addClient(c);
    PZ.factures = new DbFactures();
    invoice = PZ.factures.addNewFacture(DataFilesTest.document(PZ.factures, 1, c.getId()));
    PZ.factures.addNewFacture(DataFilesTest.document(PZ.factures, 3, c.getId()));
    PZ.facture = invoice; // the document open in the main window
    PZ.application.setUIDoc();
    DataFilesTest.shown.clear();
  }

  /** The strings a page shows: MyPDFWriter draws each page into a form XObject, in Tj operators. */
  static String text(PdfReader pdf, int page) throws Exception {
    StringBuilder sb = new StringBuilder();
    PdfDictionary xobjects = pdf.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
    for (Object name : xobjects.getKeys()) {
      PRStream form = (PRStream) PdfReader.getPdfObject(xobjects.get((PdfName) name));
      Matcher m = SHOWN.matcher(new String(PdfReader.getStreamBytes(form), StandardCharsets.ISO_8859_1));
      while (m.find()) sb.append(m.group(1).replaceAll("\\\\([()\\\\])", "$1").replace("\\351", "é")).append('\n');
    }
    return sb.toString();
  }

  static final Pattern SHOWN = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)Tj");

  static void waitFor(String title) throws Exception {
    for (int i = 0; i < 300 && !DataFilesTest.shown.contains(title); i++) Thread.sleep(100);
    assertTrue(DataFilesTest.shown.contains(title), DataFilesTest.shown.toString());
  }

  @Test
  void documentPdfHoldsClientLinesAndTotals() throws Exception {
    new Thread(() -> { // the file dialog is answered with the name it offers in PZ.homeDir
      for (int i = 0; i < 100; i++) {
        for (Window w : Window.getWindows())
          if (w instanceof FileDialog && w.isShowing()) {
            // let the dialog list its folder first: closing the GTK dialog while it still filters
            // the folder's files crashes the JVM
            try { Thread.sleep(1000); } catch (InterruptedException e) { return; }
            SwingUtilities.invokeLater(w::dispose);
            return;
          }
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    }).start();
    SwingUtilities.invokeAndWait(MainApp::toPdfFacture); // as its button does, on the event thread
    waitFor("Exportation du Fichier PDF...");

    File pdf = dir.resolve(PZ.onlyAlphaNum(PZ.unAccents(invoice.type() + "-" + invoice.NumtoString())) + ".pdf").toFile();
    String page = text(new PdfReader(pdf.getPath()), 1);
    assertTrue(page.contains("Dupont SARL"), page);
    assertTrue(page.contains(invoice.NumtoString()), page);
    assertTrue(page.contains("Clavier") && page.contains("Livré le matin") && page.contains("Souris"), page);
    assertTrue(page.contains(Compta.toSumAmount(81.5)), page);  // before tax
    assertTrue(page.contains(Compta.toSumAmount(invoice.getMontantTTC())), page);
    assertTrue(page.contains(Compta.toSumAmount(invoice.getMontantTTC() - 20)), page); // after the payment
  }

  @Test
  void documentsMadeIntoOneBook() throws Exception {
    File book = dir.resolve("book.pdf").toFile();
    MainApp.makeBook(PZ.factures.getAllFactures(), book.getPath());
    waitFor("Exportation terminée");

    PdfReader r = new PdfReader(book.getPath());
    assertEquals(2, r.getNumberOfPages());
    assertTrue(text(r, 2).contains("Dupont SARL"));
  }
}
