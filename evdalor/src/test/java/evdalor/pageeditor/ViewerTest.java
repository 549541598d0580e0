package evdalor.pageeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The page viewer: its start opens Cadre1 on the page it is given, with the page's objects. */
class ViewerTest {

  @Test
  void viewerOpensThePageAndItsObjects(@TempDir Path dir) throws Exception {
    Path page = dir.resolve("page.html");
    Files.writeString(page, "<html><body><p>Bonjour la page</p>"
        + "<object classid=\"evdalor.pageeditor.PagePhoto\"></object>"
        + "<table><tr><td><object classid=\"evdalor.pageeditor.PagePhoto\"></object></td></tr></table></body></html>");
    Viewer.pluged = true; // closing must not end the test JVM
    String url = page.toUri().toURL().toString();
    SwingUtilities.invokeAndWait(() -> Viewer.main(new String[] {url}));
    Cadre1 frame = null;
    for (int i = 0; i < 100; i++) {
      for (Frame f : Frame.getFrames())
        if (f instanceof Cadre1 && f.isShowing()) frame = (Cadre1) f;
      if (frame != null && frame.jEditorPane1.getText().contains("Bonjour")) break;
      Thread.sleep(100);
    }
    assertNotNull(frame);
    SwingUtilities.invokeAndWait(() -> { }); // the opening event has finished
    assertTrue(frame.jEditorPane1.getText().contains("Bonjour la page"));
    assertEquals(url, frame.jLabel1.getText());

    // the <object> became a page object linked back to its view and editor
    PagePhoto[] photo = new PagePhoto[1];
    Cadre1 f = frame;
    SwingUtilities.invokeAndWait(() -> photo[0] = find(f.jEditorPane1));
    assertNotNull(photo[0]);
    assertTrue(photo[0].getMyParent().getContainer() instanceof PageEditorPane);
    // each object, the one in the table cell too, is recorded once in the page's markup
    int[] objects = { 0 };
    SwingUtilities.invokeAndWait(() -> {
      PEObjects markup = f.jEditorPane1.getPreMarkup();
      for (int i = 0; i < markup.size(); i++)
        if (markup.get(i) instanceof PEObject) objects[0]++;
    });
    assertEquals(2, objects[0]);

    // Refresh shows the page as it now stands on disk
    Files.writeString(page, "<html><body><p>Page revue</p></body></html>");
    SwingUtilities.invokeAndWait(() -> f.jButton2_actionPerformed(null));
    assertTrue(frame.jEditorPane1.getText().contains("Page revue"));
    assertEquals(url, frame.jLabel1.getText());

    frame.dispose();
  }

  static PagePhoto find(java.awt.Container c) {
    for (java.awt.Component k : c.getComponents()) {
      if (k instanceof PagePhoto) return (PagePhoto) k;
      if (k instanceof java.awt.Container) {
        PagePhoto p = find((java.awt.Container) k);
        if (p != null) return p;
      }
    }
    return null;
  }

  @Test
  void bufferHandsOnItemsInOrderAndAcceptsTheNullEndMarker() throws Exception {
    PEObjBoundedBuffer b = new PEObjBoundedBuffer(1);
    PEObjBatch first = new PEObjBatch();
    Thread producer = new Thread(() -> {
      try { b.put(first); b.put(null); } catch (InterruptedException e) { }
    });
    producer.start(); // the second put waits until the first item is taken
    assertEquals(first, b.take());
    assertEquals(null, b.take());
    producer.join(2000);
    assertTrue(!producer.isAlive());
  }
}
