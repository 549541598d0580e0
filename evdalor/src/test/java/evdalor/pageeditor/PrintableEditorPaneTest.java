/*
 * Checks that a body with two break elements between three paragraphs paginates into three pages
 * under the default page format. The panes are built and measured on the event thread, and the
 * count comes out through a one-element array.
 */
package evdalor.pageeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.print.PageFormat;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Pagination of a printed page body. */
class PrintableEditorPaneTest {

  @Test
  void eachForcedBreakStartsANewPage() throws Exception {
    int[] pages = { 0 };
    SwingUtilities.invokeAndWait(() -> {
      PrintableEditorPane pep = new PrintableEditorPane();
      pep.setPageFormat(new PageFormat());
      PageEditorPane body = new PageEditorPane();
      body.setText("<html><body><p>un</p><break>x</break><p>deux</p><break>y</break><p>trois</p></body></html>");
      pep.setBodyPane(body);
      pages[0] = pep.getNumberOfPages();
    });
    assertEquals(3, pages[0]);
  }
}
