/*
 * Checks that the licence checks refuse keys that do not validate, and that an unregistered
 * program is held at its trial limit. One test sets made-up keys straight into Options and expects
 * PZ.checkLicence(1) to fail. Another saves documents with stock turned on and expects the stock
 * module to be switched off. A third starts a local licence server process and runs a key through
 * it. The registration fields of Options are static and shared, so unregister clears them after
 * each test. The tests read the message-box titles that DataFilesTest records in shown.
 */
package evdalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.file.Path;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The licence checks stay in force: no made-up key passes, the licence server refuses. */
class LicenceTest {

  /**
   * Static so that the static set-up and every test share one folder, which they use as the user
   * folder.
   */
  @TempDir
  static Path dir;

  @BeforeAll
  static void closeMessageBoxes() {
    // Installed once before any test, so that a message box opened by the code under test does not
    // block the test thread.
    DataFilesTest.closeMessageBoxes();
  }

  @AfterEach
  void unregister() {
    // Cleared after each test, so that a key set in one test cannot make a later licence check
    // pass.
    Options.registrationFactures = "";
    Options.registrationFacturesEmail = "";
  }

  @Test
  void madeUpKeysAreRefused() {
    Options.registrationFacturesEmail = "jean@societe.example";
    // Two refusals are checked: one key has the right shape but wrong checksums, and the other
    // does not have the key's shape at all.
    Options.registrationFactures = "F2ABC-DEFGHJKLMNP-QRSTU"; // the key's form, wrong checksums
    assertFalse(PZ.checkLicence(1));
    Options.registrationFactures = "F2-PAS-UNE-CLE";
    assertFalse(PZ.checkLicence(1));
  }

  @Test
  void unregisteredStockStopsAtTheTrialLimit() throws Exception {
    // The user folder is the temporary folder, so the documents saved below land there.
    PZ.setUserDir(dir + File.separator);
    DataFilesTest.mainWindow();
    PZ.factures = new DbFactures();
    // Nine saved documents still stay under the stock limit, as the assertion below checks. The
    // tenth document, saved through the toolbar, crosses it.
    for (int i = 0; i < 9; i++) {
      PZ.factures.addNewFacture(DataFilesTest.document(PZ.factures, 4, 1));
    }
    Options.stk_onFacture = false; // stock moved by delivery notes, trial started with none
    Options.stk_cntL = 0;
    Options.stk_active = true;
    // Cleared here so that only the boxes opened by the save below are checked.
    DataFilesTest.shown.clear();
    assertFalse(PZ.isLimiteSize_stk());

    PZ.facture = DataFilesTest.document(PZ.factures, 4, 1); // the tenth, saved as the toolbar does
    PZ.application.setUIDoc();
    PZ.application.setModifiedDoc(true);
    // invokeAndWait runs the toolbar's save handler on the event thread and returns only when it
    // has finished, so the assertions below see its effects.
    SwingUtilities.invokeAndWait(MainApp::factIconsBar_enregistreFact_actionPerformed);
    assertTrue(PZ.isLimiteSize_stk());
    // Crossing the limit shows the registration box and also switches the stock module off.
    assertTrue(DataFilesTest.shown.contains("Enregistrement de la license"), DataFilesTest.shown.toString());
    assertFalse(Options.stk_active);
  }

  @Test
  void licenceServerRefusalLeavesProgramUnregistered() throws Exception {
    // the stand-in of stubs/licensing, reached through -Djdk.net.hosts.file (see the pom)
    PZ.setUserDir(dir + File.separator);
    PZ.userName = "jean";
    PZ.baseName = "societe";
    // Runs the single-file server source in a separate JVM taken from java.home. inheritIO makes
    // its output appear in the test's output.
    Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "../stubs/licensing/LicenceServer.java").inheritIO().start();
    try {
      // Polls up to 100 times, 100 ms apart, which is about ten seconds, until the server accepts
      // a connection on port 80. If it never does, the loop ends anyway and the assertions below
      // fail.
      for (int i = 0; i < 100; i++) {
        try (Socket s = new Socket("checkpoint.novabureau.example", 80)) {
          break;
        } catch (Exception notYet) {
          Thread.sleep(100);
        }
      }
      // The private static method is reached through reflection. Passing null to invoke works only
      // because the method is static.
      Method registrable = RegistrationDialog.class.getDeclaredMethod("isRegistrable2", String.class, String.class);
      registrable.setAccessible(true);
      assertEquals(2, registrable.invoke(null, "F2ABC-DEFGHJKLMNP-QRSTU", "jean@societe.example")); // R_NOT_REGISTRABLE
      assertFalse(PZ.checkLicence(1));

      // the registration dialog as MainApp.registration_Dialog opens it: the stand-in echoes the
      // ping, then a made-up key typed in is refused and cleared
      DataFilesTest.mainWindow();
      DataFilesTest.shown.clear();
      // setKey must return true for the dialog to be usable, as it is when the program opens it.
      RegistrationDialog dialog = new RegistrationDialog(PZ.application);
      assertTrue(dialog.setKey());
      dialog.licenceFacture.setText("F2ABC-DEFGHJKLMNP-QRSTU");
      // The email field is private, so its text is set through reflection.
      Field email = RegistrationDialog.class.getDeclaredField("emailFacture");
      email.setAccessible(true);
      ((JTextComponent) email.get(dialog)).setText("jean@societe.example");
      // A null event is enough to run the button's handler. The refused key shows "Problème..."
      // and leaves registrationFactures empty.
      dialog.button1_actionPerformed(null);
      assertTrue(DataFilesTest.shown.contains("Problème..."), DataFilesTest.shown.toString());
      assertEquals("", Options.registrationFactures);
      assertFalse(PZ.checkLicence(1));
    } finally {
      // Done in finally so that the server process is stopped even when an assertion fails.
      server.destroy();
    }
  }
}
