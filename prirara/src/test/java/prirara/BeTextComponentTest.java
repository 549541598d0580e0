/*
 * Checks the body-HTML helpers of BeTextComponent on fixed strings, then a paste through the
 * system clipboard done on the event thread. Each assertion compares the whole output string, so
 * any change in spacing, entity form or tag case fails it.
 */
package prirara;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The clean-up rules of the rich-text component's body HTML.
 */
class BeTextComponentTest {

  @Test
  void unhtmlGivesThePlainText() {
    String body = "<b>Un</b> &amp; deux<br>trois&#160;quatre\tcinq";
    // With false the br tag becomes a newline and the tab stays; with true both become single
    // spaces.
    assertEquals("Un & deux\ntrois quatre\tcinq", BeTextComponent.unhtml(body, false));
    assertEquals("Un & deux trois quatre cinq", BeTextComponent.unhtml(body, true));
    assertEquals("", BeTextComponent.unhtml("", true));
  }

  @Test
  void toEditableHTMLKeepsTheTextAndOnlyTheEditableTags() {
    assertEquals("a<B>x</B>y<BR><I>z</I>",
        BeTextComponent.toEditableHTML("a<b>x</b><font color=\"red\">y</font><br><i>z</i>"));
  }

  @Test
  void replaceIdentityDecodesEntities() {
    assertEquals("<p> A\"&inconnu; x", BeTextComponent.replaceIdentity("&lt;p&gt; &#65;&QUOT;&inconnu;&#160;x"));
    // An ampersand that starts no entity stays.
    assertEquals("a & b", BeTextComponent.replaceIdentity("a & b"));
  }

  @Test
  void pastedTextWithOtherTagsKeepsItsBreaksAndSpaces() throws Exception {
    // Needs a display (xvfb-run): the clipboard holds a tag outside editableTags and a tab.
    String[] body = new String[1];
    SwingUtilities.invokeAndWait(() -> {
      BeTextComponent text = new BeTextComponent();
      text.setBodyText("abc");
      text.setCaretPosition(2);
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
          new StringSelection("<span>x</span><br>\ty  z"), null);
      text.paste();
      body[0] = text.getBodyText();
    });
    // The paste lands at offset 2, between "ab" and "c". The span tags are dropped and br is kept.
    // The tab does not appear, and each of the two spaces comes back as a non-breaking space
    // entity.
    assertEquals("ax<br>y&#160;&#160;zbc", body[0]);
  }
}
