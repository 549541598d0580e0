package evdalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The licence checks stay in force: no made-up key passes, the licence server refuses. */
class LicenceTest {

  @TempDir
  static Path dir;

  @AfterEach
  void unregister() {
    Options.registrationFactures = "";
    Options.registrationFacturesEmail = "";
  }

  @Test
  void madeUpKeysAreRefused() {
    Options.registrationFacturesEmail = "jean@societe.example";
    Options.registrationFactures = "F2ABC-DEFGHJKLMNP-QRSTU"; // the key's form, wrong checksums
    assertFalse(PZ.checkLicence(1));
    Options.registrationFactures = "F2-PAS-UNE-CLE";
    assertFalse(PZ.checkLicence(1));
  }

  @Test
  void licenceServerRefusalLeavesProgramUnregistered() throws Exception {
    // the stand-in of stubs/licensing, reached through -Djdk.net.hosts.file (see the pom)
    PZ.setUserDir(dir + File.separator);
    PZ.userName = "jean";
    PZ.baseName = "societe";
    Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "../stubs/licensing/LicenceServer.java").inheritIO().start();
    try {
      for (int i = 0; i < 100; i++) {
        try (Socket s = new Socket("checkpoint.novabureau.example", 80)) {
          break;
        } catch (Exception notYet) {
          Thread.sleep(100);
        }
      }
      Method registrable = RegistrationDialog.class.getDeclaredMethod("isRegistrable2", String.class, String.class);
      registrable.setAccessible(true);
      assertEquals(2, registrable.invoke(null, "F2ABC-DEFGHJKLMNP-QRSTU", "jean@societe.example")); // R_NOT_REGISTRABLE
      assertFalse(PZ.checkLicence(1));
    } finally {
      server.destroy();
    }
  }
}
