package prirara;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The clean-up rules of the rich-text component's body HTML.
 */
class BeTextComponentTest {

  @Test
  void unhtmlGivesThePlainText() {
    String body = "<b>Un</b> &amp; deux<br>trois&#160;quatre\tcinq";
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
}
