/*
 * Runs the rich-text panel's spell check twice against a personal dictionary in a temporary
 * folder, while a polling thread plays the user. The first check should report only "Sourri", add
 * it to the dictionary and end. The second check, whose text holds the same word in lowercase,
 * should go straight to the end dialog. shown records, in order, the word each spell dialog
 * displayed and "end" for each end dialog. Both the watcher and the test thread use it, hence the
 * synchronized list.
 */
package prirara;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ixrovel.EndDialog;
import ixrovel.SpellDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The spell-check button of the rich-text panel (needs a display: xvfb-run). A watcher answers
 * the dialogs as a user would: it picks the first suggestion, then presses Add, and cancels any
 * later mistake.
 */
class SpellCheckJobTest {
  static final List<String> shown = Collections.synchronizedList(new ArrayList<String>());

  /**
   * Depth-first search for the first component of kind. When text is given, the match must also
   * carry that label; the cast to AbstractButton is made only in that case.
   */
  static <T> T find(Container c, Class<T> kind, String text) {
    for (Component child : c.getComponents()) {
      if (kind.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
        return kind.cast(child);
      }
      if (child instanceof Container) {
        T found = find((Container) child, kind, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static void check(String body) throws Exception {
    BeTextPanel panel = new BeTextPanel();
    panel.setBodyText(body);
    // The button's handler runs on the event thread, and this call waits for it to return.
    SwingUtilities.invokeAndWait(() -> panel.jButton11_actionPerformed(null));
  }

  @Test
  void addedWordIsNotReportedAgainAndIsKeptForTheNextCheck(@TempDir Path dir) throws Exception {
    Path perso = dir.resolve("perso.bdic");
    BeTextOptions.setPersonalDic(perso.toString());
    Thread watcher = new Thread(() -> {
      while (!Thread.currentThread().isInterrupted()) {
        for (Window w : Window.getWindows()) {
          if (w.isShowing() && w instanceof SpellDialog) {
            // Computed before the add, so only the first SpellDialog seen gets Ajouter and every
            // later one gets Abandonner.
            boolean first = shown.isEmpty();
            shown.add(find((SpellDialog) w, JTextField.class, null).getText());
            // The watcher is not the event thread, so the selection and the click are queued onto
            // it.
            SwingUtilities.invokeLater(() -> {
              find((SpellDialog) w, JList.class, null).setSelectedIndex(0);
              find((SpellDialog) w, AbstractButton.class, first ? "Ajouter" : "Abandonner").doClick();
            });
          } else if (w.isShowing() && w instanceof EndDialog) {
            shown.add("end");
            SwingUtilities.invokeLater(() -> w.dispose());
          }
        }
        try {
          Thread.sleep(300);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    watcher.start();
    try {
      check("Voici <b>Sourri</b> et sourri.");
      // The text holds "Sourri" and "sourri", yet only one report is expected before the end
      // dialog, so adding the word also covered its lowercase form.
      assertEquals(List.of("Sourri", "end"), shown);
      // The dictionary file is expected to hold the word in lowercase.
      assertTrue(Files.readString(perso).contains("sourri"));
      shown.clear();
      check("Encore sourri.");
      // Only the end dialog appears on this second run, so the added word was read back from the
      // file.
      assertEquals(List.of("end"), shown);
    } finally {
      watcher.interrupt();
    }
  }
}
