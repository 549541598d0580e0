package prirara;

import java.io.Writer;

import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLWriter;

/**
 * Writer that ends lines with an HTML break tag and never wraps output lines.
 */
public class BeHTMLWriter
    extends HTMLWriter {
  public BeHTMLWriter(Writer w, HTMLDocument doc) {
    // Writes the whole document, from offset 0 through its current length.
    this(w,doc,0,doc.getLength());
  }

  /**
   * Constructs a BeHTMLWriter for a specified region of a document.
   *
   * @param w the <I>Writer</I> to use in outputting text.
   * @param doc the <I>HTMLDocument</I> to be written out.
   * @param pos starting position in the document (zero based).
   * @param len how many positions to move off of <I>pos</I> in the
   * document.
   */
  public BeHTMLWriter(Writer w, HTMLDocument doc, int pos, int len) {
    super(w, doc, pos, len);
    // Each line separator is written as "<br>" instead of a newline character.
    setLineSeparator("<br>");
    // A maximum line length means the writer never inserts its own line breaks.
    setLineLength(Integer.MAX_VALUE);
  }

}
