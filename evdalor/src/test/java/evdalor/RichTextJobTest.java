/*
 * Runs the program in a separate process through StartTest.start, with Run as its main class, then
 * checks the lines Run prints and the perso.bdic file in the temporary folder. Run drives the real
 * windows on the event thread. It creates a client, bolds a word of the comment, spell-checks the
 * comment and adds the flagged word, then saves. It then reloads the clients from disk and prints
 * the comment. invokeLater is used for calls that open a window, and showing then polls until that
 * window appears.
 */
package evdalor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ixrovel.EndDialog;
import ixrovel.SpellChecker;
import ixrovel.SpellDialog;
import prirara.BeTextComponent;
import prirara.BeTextPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 13 from the running program: after the start-up tasks (dictionary and perso.bdic set as
 * MainApp sets them), a client's comment is edited in the ClientDialog editor (bold), its
 * spell-check Add writes the word to the user folder's perso.bdic, and the saved client file keeps
 * the formatted comment.
 */
class RichTextJobTest {

  @TempDir
  Path dir;

  @Test
  void clientCommentKeptWithFormattingAndAddedWordInPersoBdic() throws Exception {
    String out = StartTest.start(dir, Run.class);
    // When the spell dialog opens, the editor's selection is the word it flags.
    assertTrue(out.contains("SPELL Sourri"), out);
    assertTrue(out.contains("COMMENT <b>Bonjour</b> Sourri."), out);
    // Add writes the word in lower case between > and < in perso.bdic.
    assertTrue(Files.readString(dir.resolve("perso.bdic")).contains(">sourri<"), out);
  }

  static class Run {
    public static void main(String[] args) throws Exception {
      StartTest.Run.startUp(args[0]);
      while (SpellChecker.words == null) Thread.sleep(200);
      SwingUtilities.invokeAndWait(() -> {
        PZ.client = PZ.clients.newClient();
        PZ.client.setDenomination("Dupont SARL");
      });
      SwingUtilities.invokeLater(MainApp::editClient);
      ClientDialog dialog = (ClientDialog) showing(ClientDialog.class);
      BeTextPanel panel = (BeTextPanel) find(dialog, BeTextPanel.class, null);
      BeTextComponent editor = panel.getEditorPane();
      SwingUtilities.invokeAndWait(() -> {
        StartTest.Run.button(dialog, "M\u00e9mo").doClick();
        panel.setBodyText("Bonjour Sourri.");
        // Offsets 1 to 8 span seven characters, the length of Bonjour, which the printed comment
        // expects wrapped in <b>.
        editor.select(1, 8);
        ((AbstractButton) find(panel, AbstractButton.class, "Gras")).doClick();
      });
      SwingUtilities.invokeLater(
          () -> ((AbstractButton) find(panel, AbstractButton.class, "Correction orthographique")).doClick());
      SpellDialog spell = (SpellDialog) showing(SpellDialog.class);
      System.out.println("SPELL " + editor.getSelectedText());
      SwingUtilities.invokeAndWait(() -> StartTest.Run.button(spell, "Ajouter").doClick());
      Window end = showing(EndDialog.class);
      SwingUtilities.invokeAndWait(() -> {
        end.dispose();
        StartTest.Run.button(dialog, "Enregistrer").doClick();
      });
      // An empty invokeAndWait returns only after the events queued before it have run, so the
      // save has finished when the file is reloaded.
      SwingUtilities.invokeAndWait(() -> { }); // after editClient has saved the client
      DbClients back = new DbClients();
      // A fresh DbClients reads the saved file, so the printed comment is what reached disk.
      back.load();
      System.out.println("COMMENT " + back.getClient(0).getComment());
      // The call to exit ends the child process, since its open windows would otherwise keep it
      // running.
      System.exit(0);
    }

    static Window showing(Class<?> kind) throws InterruptedException {
      // Checks the open windows up to 100 times, sleeping 200 ms after each pass, which is about
      // twenty seconds, before giving up.
      for (int i = 0; i < 100; i++, Thread.sleep(200))
        for (Window w : Window.getWindows())
          if (w.isShowing() && kind.isInstance(w)) return w;
      throw new IllegalStateException(kind + " not shown");
    }

    /** The first component of the kind, with that tooltip when one is given. */
    static Component find(Container c, Class<?> kind, String tip) {
      for (Component k : c.getComponents()) {
        if (kind.isInstance(k) && (tip == null || tip.equals(((JComponent) k).getToolTipText()))) return k;
        // The search is depth-first. A matching subtree is searched twice: once to test for a
        // match and once to return it.
        if (k instanceof Container && find((Container) k, kind, tip) != null) return find((Container) k, kind, tip);
      }
      return null;
    }
  }
}
