/*
 * Tests that the program's data files are saved and loaded back intact, each test in a fresh
 * temporary user folder. Small helpers build clients, document lines and documents; each test
 * saves them, reloads them into new objects and compares fields. A daemon thread started once
 * closes every modal dialog as soon as it shows and records its title in shown, so a test asserts
 * which messages appeared, or that none did. Other tests write truncated, swapped or missing files
 * by hand and check what a load reports and which new_, sv_ and sv2_ files remain. The shown list
 * and PZ's static fields are shared by all tests.
 */
package evdalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Clients, documents, articles and indexes saved into a fresh user folder and loaded back through
 * DbClients, DbFactures, Articles and CheckIndex, as the program's LoadFiles and SaveFiles call
 * them; then the damaged and missing file paths, the sv_ copy and the unregistered limit.
 */
class DataFilesTest {

  /** Titles of the modal message boxes shown, each closed as soon as it shows. */
  static final List<String> shown = Collections.synchronizedList(new ArrayList<>());

  /**
   * Runs once for the class; the polling thread then lives until the JVM ends, because it loops
   * until interrupted.
   */
  @BeforeAll
  static void closeMessageBoxes() {
    // Keyed by identity, so a dialog that stays showing across several polls, before its dispose
    // has run, has its title recorded only once.
    Map<Window, Boolean> seen = Collections.synchronizedMap(new IdentityHashMap<>());
    Thread t = new Thread(() -> {
      while (true) {
        for (Window w : Window.getWindows()) {
          // File dialogs are skipped and left open; seen.put returns null only the first time a
          // window is met.
          if (w instanceof Dialog && !(w instanceof java.awt.FileDialog) && w.isShowing() && seen.put(w, true) == null) {
            shown.add(((Dialog) w).getTitle());
            // The dispose is queued on the event thread, where Swing windows are handled; the
            // modal call that showed the box can then return.
            SwingUtilities.invokeLater(w::dispose);
          }
        }
        // Polls every 50 ms; an interrupt ends the thread.
        try { Thread.sleep(50); } catch (InterruptedException e) { return; }
      }
    });
    // Daemon, so the endless loop does not keep the JVM alive after the tests.
    t.setDaemon(true);
    t.start();
  }

  Path dir;

  @BeforeEach
  void freshUserDir(@TempDir Path d) {
    // JUnit gives each test a new empty folder. The tests expect files such as clients.b5f
    // directly inside it, so the path is set with a trailing separator.
    dir = d;
    PZ.setUserDir(d.toString() + File.separator);
    // Drops titles left from earlier tests, so each test sees only its own messages.
    shown.clear();
  }

  /** The recovery and licence messages are shown over the main window. */
  static void mainWindow() {
    // PZ.application outlives a single test, so the application and main window are built at most
    // once per run.
    if (PZ.application == null) {
      PZ.initApplication();
      new MainWindow();
    }
  }

  static Client client(String name, String email) {
    Client c = new Client();
    c.setDenomination(name);
    c.setAdresse("12 rue des Lilas");
    c.setCodepostal("75011");
    c.setLocalite("Paris");
    c.setEmail(email);
    c.setLivraisonAdr(true);
    c.setAdresseLivr("Quai 4");
    return c;
  }

  static DetailsFacture line(String ref, String designation, double price, double quantity) {
    DetailsFacture d = new DetailsFacture(true);
    d.setRef(ref);
    d.setDesignation(designation);
    d.setPrixU(price);
    d.setQuantite(quantity);
    return d;
  }

  /**
   * Volet 0 gets three lines: 2 x 25, a text-only line with zero price and quantity, and 3 x 10.5.
   * It also gets one payment, whose sum the load test expects to be 20, and one mention per
   * account.
   */
  static Facture document(DbFactures db, int type, long client) {
    Facture f = db.newFacture();
    f.setDocType(type);
    f.setDate("01/12/2026");
    f.setIdClient(client);
    f.setDenomination("Dupont SARL");
    f.setDetails(0, 0, line("A1", "Clavier", 25, 2));
    f.setDetails(0, 1, line("", "Livré le matin", 0, 0));
    f.setDetails(0, 2, line("B7", "Souris", 10.5, 3));
    f.setEcheance("31/12/2026");
    Paiement p = new Paiement();
    p.parseRecString("05/12/2026\t20\t0\t0\t0\t0\tacompte");
    f.getPaiements().setDetails(0, p);
    f.setCommentaire("Merci");
    String[] mentions = { Options.compte1_mention, Options.compte2_mention, Options.compte3_mention,
        Options.compte4_mention, Options.compte5_mention };
    for (int i = 0; i < mentions.length; i++) {
      f.getFisc().setMention(i, mentions[i]); // as MainApp.newClearFact does
    }
    // Totals are recomputed after all lines and the payment are set, so the stored amounts match
    // them.
    f.recalcAllMontants();
    return f;
  }

  @Test
  void clientsComeBackAsSaved() {
    DbClients db = new DbClients();
    db.addClient(client("Dupont SARL", "dupont@example.org"));
    db.addClient(client("Martin", "martin@example.org"));
    // The loop below compares the saved and loaded lists index by index, so both must be in the
    // same order.
    db.sortOnDenomination();
    db.save();

    DbClients back = new DbClients();
    back.load();
    assertEquals(2, back.size());
    for (int i = 0; i < 2; i++) {
      Client a = db.getClient(i), b = back.getClient(i);
      assertEquals(a.getId(), b.getId());
      assertEquals(a.getDenomination(), b.getDenomination());
      assertEquals(a.getAdresse(), b.getAdresse());
      assertEquals(a.getEmail(), b.getEmail());
      assertEquals(a.isLivraisonAdr(), b.isLivraisonAdr());
      assertEquals(a.getAdresseLivr(), b.getAdresseLivr());
    }
    // Empty means no message box showed during save or load.
    assertTrue(shown.isEmpty(), shown.toString());
  }

  @Test
  void shorterClientFileKeepsTheLongerOneAsSvCopy() {
    DbClients db = new DbClients();
    db.addClient(client("Dupont SARL", "dupont@example.org"));
    db.addClient(client("Martin", "martin@example.org"));
    db.save();
    // Length of the two-client file, taken before it shrinks.
    long before = dir.resolve("clients.b5f").toFile().length();
    db.removeClient(1);
    db.save();

    // After a save that shortens the file, the earlier longer file is expected as sv_clients.b5f
    // and no new_ file is left.
    assertEquals(before, dir.resolve("sv_clients.b5f").toFile().length());
    assertFalse(dir.resolve("new_clients.b5f").toFile().exists());
    DbClients back = new DbClients();
    back.load();
    assertEquals(1, back.size());
  }

  @Test
  void damagedClientFileIsReportedNotLoaded() throws Exception {
    DbClients db = new DbClients();
    db.addClient(client("Dupont SARL", "dupont@example.org"));
    db.save();
    try (RandomAccessFile f = new RandomAccessFile(dir.resolve("clients.b5f").toFile(), "rw")) {
      // Cutting the file in half must produce exactly one ERREUR... box.
      f.setLength(f.length() / 2);
    }
    new DbClients().load();
    assertEquals(List.of("ERREUR..."), shown);

    shown.clear();
    try (RandomAccessFile f = new RandomAccessFile(dir.resolve("clients.b5f").toFile(), "rw")) {
      // The file pointer starts at 0, so this overwrites the first four bytes; the load must then
      // read no client.
      f.writeInt(0x41424344); // another file's signature
    }
    DbClients other = new DbClients();
    other.load();
    assertEquals(0, other.size());
    assertEquals(List.of("ERREUR..."), shown);
  }

  @Test
  void unfinishedSaveLeavesTheLiveFileInUse() throws Exception {
    mainWindow();
    DbClients db = new DbClients();
    db.addClient(client("Dupont SARL", "dupont@example.org"));
    db.addClient(client("Martin", "martin@example.org"));
    db.save();
    byte[] live = java.nio.file.Files.readAllBytes(dir.resolve("clients.b5f"));
    // Mimics an interrupted save: a new_ file holding only the first 40 bytes of the live file.
    // The load must keep the two live clients, remove new_, and keep the 40-byte file as sv2_.
    java.nio.file.Files.write(dir.resolve("new_clients.b5f"), java.util.Arrays.copyOf(live, 40));

    DbClients back = new DbClients();
    back.load();
    assertEquals(2, back.size());
    assertFalse(dir.resolve("new_clients.b5f").toFile().exists());
    assertEquals(40, dir.resolve("sv2_clients.b5f").toFile().length());
    assertEquals(List.of("Problème...", "Correction du Problème..."), shown);
  }

  @Test
  void unfinishedSaveWithoutSvCopyPutsTheLongerNewFileInPlace() throws Exception {
    mainWindow();
    DbClients db = new DbClients();
    db.addClient(client("Dupont SARL", "dupont@example.org"));
    db.save();
    byte[] one = java.nio.file.Files.readAllBytes(dir.resolve("clients.b5f"));
    db.addClient(client("Martin", "martin@example.org"));
    db.save();
    // Here new_ holds the longer two-client file, the live file the one-client one, and no sv_
    // copy exists. The load must take two clients and keep the one-client file as sv2_.
    java.nio.file.Files.move(dir.resolve("clients.b5f"), dir.resolve("new_clients.b5f"));
    java.nio.file.Files.write(dir.resolve("clients.b5f"), one);

    DbClients back = new DbClients();
    back.load();
    assertEquals(2, back.size());
    assertEquals(one.length, dir.resolve("sv2_clients.b5f").toFile().length());
    assertEquals(List.of("Problème...", "Correction du Problème..."), shown);
  }

  @Test
  void unfinishedSaveWithLongerSvCopyKeepsTheOriginalAsSv2() throws Exception {
    mainWindow();
    Articles a = new Articles();
    byte[][] saved = new byte[3][];
    for (int i = 0; i < 3; i++) {
      a.add("R" + i, "Article " + i, "1", "1", "1", "0", "0");
      a.save();
      saved[i] = java.nio.file.Files.readAllBytes(dir.resolve("articles.b5f"));
    }
    // Each save added one article, so the live file holds 1, new_ holds 2 and sv_ holds 3. The
    // load must bring back all 3 and keep the one-article original as sv2_.
    java.nio.file.Files.write(dir.resolve("articles.b5f"), saved[0]);
    java.nio.file.Files.write(dir.resolve("new_articles.b5f"), saved[1]);
    java.nio.file.Files.write(dir.resolve("sv_articles.b5f"), saved[2]);

    Articles back = new Articles();
    back.load();
    assertEquals(3, back.size());
    assertEquals(saved[0].length, dir.resolve("sv2_articles.b5f").toFile().length());
    assertEquals(List.of("Problème...", "Correction du Problème..."), shown);
  }

  @Test
  void documentsComeBackAsSaved() throws Exception {
    DbFactures db = new DbFactures();
    db.addNewFacture(document(db, 1, 1));
    db.addNewFacture(document(db, 2, 2));
    db.save();

    Properties cfg = new Properties();
    try (FileInputStream in = new FileInputStream(dir.resolve("dbd.cfg").toFile())) {
      cfg.load(in);
    }
    // dbd.cfg records the number of saved documents, here 2.
    assertEquals("2", cfg.getProperty("records"));
    DbFactures back = new DbFactures();
    back.load();
    assertEquals(2, back.size());
    for (int i = 0; i < 2; i++) {
      // Whole documents are compared with Facture's equals, then a few fields are checked by hand.
      assertEquals(db.getFacture(i), back.getFacture(i));
    }
    Facture f = back.getFacture(0);
    assertEquals("Livré le matin", f.getDetails(0, 1).getDesignation());
    assertEquals(20, f.getPaiements().getSomme(), 0.001);
    assertEquals("31/12/2026", f.getEcheance());
    assertTrue(shown.isEmpty(), shown.toString());
  }

  @Test
  void lastDocumentRemovedStaysRemoved() {
    DbFactures db = new DbFactures();
    db.addNewFacture(document(db, 1, 1));
    db.save();
    db.removeFacture(0);
    // After the only document is removed and saved, a reload must find none.
    db.save();
    DbFactures back = new DbFactures();
    back.load();
    assertEquals(0, back.size());
    assertTrue(shown.isEmpty(), shown.toString());
  }

  @Test
  void copyReplacesALongerTargetAndReportsAMissingSource() throws Exception {
    File logo = dir.resolve("logo.png").toFile(), copy = dir.resolve("copie.tmp").toFile();
    java.nio.file.Files.writeString(logo.toPath(), "abc");
    java.nio.file.Files.writeString(copy.toPath(), "0123456789");
    // The target starts at 10 bytes and the source has 3; after the copy the content must be
    // exactly abc, with no tail of the old bytes.
    PZ.copyFile(logo.getPath(), copy.getPath());
    assertEquals("abc", java.nio.file.Files.readString(copy.toPath()));
    assertTrue(shown.isEmpty(), shown.toString());

    File missing = dir.resolve("absent.png").toFile();
    PZ.copyFile(missing.getPath(), copy.getPath());
    assertFalse(missing.exists());
    // The missing-source message arrives on another thread, so this waits up to 40 x 50 ms = 2 s
    // for its title.
    for (int i = 0; i < 40 && shown.isEmpty(); i++) Thread.sleep(50);
    assertEquals(List.of("Problème..."), shown);
  }

  @Test
  void missingDocumentSectorIsReported() {
    DbFactures db = new DbFactures();
    db.addNewFacture(document(db, 1, 1));
    db.save();
    // Deleting the saved document's d000.b5f must make the load report ERREUR... and read nothing.
    assertTrue(dir.resolve("d000.b5f").toFile().delete());

    DbFactures back = new DbFactures();
    back.load();
    assertEquals(0, back.size());
    assertEquals(List.of("ERREUR..."), shown);
  }

  @Test
  void savedInvoiceMovesTheStockAndArticlesComeBackAsSaved() {
    mainWindow();
    Articles a = new Articles();
    a.add("A1", "Clavier", "25", "12", "10", "2", "5");
    a.add("B7", "Souris", "10,50", "4", "3", "1", "0");
    PZ.articles = a;
    DbFactures db = new DbFactures();
    // The old document is empty and the new one sells A1 x2 and B7 x3. The expected stocks 8 and 0
    // below are 10 - 2 and 3 - 3.
    PZ.application.modifInventaire(db.newFacture(), document(db, 1, 1)); // A1 x2, B7 x3
    assertEquals(List.of("Gestion du stock..."), shown); // B7 below its minimum
    a.save();

    Articles back = new Articles();
    back.load();
    assertEquals(2, back.size());
    for (int i = 0; i < 2; i++) {
      assertEquals(a.get(i).getRef(), back.get(i).getRef());
      assertEquals(a.get(i).getDescription(), back.get(i).getDescription());
      assertEquals(a.get(i).getPrix(), back.get(i).getPrix());
      assertEquals(a.get(i).getARecevoir(), back.get(i).getARecevoir());
    }
    assertEquals(8, back.get(back.refLine("A1")).getInventaireDouble(), 0.001);
    assertEquals(0, back.get(back.refLine("B7")).getInventaireDouble(), 0.001);
  }

  @Test
  void indexComesBackOnceAndUnknownIdsAreDropped() {
    DbFactures db = new DbFactures();
    long id = db.addNewFacture(document(db, 1, 1)).getId();
    CheckIndex ci = new CheckIndex();
    ci.setFileName("index-paiements.b5f");
    ci.addLongKey(id);
    // id + 7 matches no document, since db holds a single one.
    ci.addLongKey(id + 7);
    ci.save();

    CheckIndex back = new CheckIndex();
    back.setFileName("index-paiements.b5f");
    back.load();
    assertEquals(2, back.size());
    assertTrue(back.findLongKey(id) && back.findLongKey(id + 7));
    // Saving and loading the index leaves a .b5fold copy beside it.
    assertTrue(dir.resolve("index-paiements.b5fold").toFile().exists());

    // The check keeps the known id and drops the unknown one, counting one error.
    CheckIndex checked = db.verifyCheckIndex(back);
    assertEquals(1, checked.size());
    assertEquals(1, db.lastCheckIndexStatus.errors);
  }

  @Test
  void documentTotalsFollowTheVoletDiscountAndTheDate() {
    DbFactures db = new DbFactures();
    Facture f = document(db, 1, 1);
    // The line sum is 50 + 31.5 = 81.5, so the 10% discount is 8.15; the subtotal asserted next is
    // the undiscounted 81.5.
    f.setRemiseHTVA(0, "10%"); // taken on the line sum, 2 x 25 + 3 x 10.5
    f.recalcAllMontants();
    assertEquals(8.15, f.getMontantRemiseHTVA(0), 1e-9);
    assertEquals(81.5, f.getMontantSousTotalHTVA(0), 1e-9);

    // A document not yet added to a DbFactures shows Nouveau in place of a number.
    assertTrue(f.NumtoString().contains("Nouveau"));
    // NumtoString reads the document list from PZ.factures, so it is set before f is added.
    PZ.factures = db;
    db.addNewFacture(document(db, 1, 1));
    db.addNewFacture(f);
    f.setDate("02/12/2026"); // the number shown follows the id it got
    assertFalse(f.NumtoString().contains("Nouveau"), f.NumtoString());
  }

  @Test
  void importedClientRowWithEmptyLastColumnKeepsItsTenColumns() {
    // MainApp.importClients pads each row with tabs, then needs 10 columns
    String row = "Leroy\t8 rue Haute\t33000\tBordeaux\tFrance\t0501020304\t\t\tleroy@example.org\t";
    // The row has 10 tab-separated fields, the last empty. After nine tabs are appended, the split
    // must still give at least 10 columns.
    assertTrue(Options.StrSplitter(row.concat("\t\t\t\t\t\t\t\t\t"), "\t").size() >= 10);
  }

  @Test
  void vcardOfAClientWithoutEmailOrCountryKeepsItsAddress() {
    Client c = client("Leroy", "");
    c.setPays("");
    c.setTelephone1("0501020304");
    VCard card = new VCard();
    card.compile(c);
    // Round trip: the compiled card text is parsed by a separate VCard.
    Client back = new VCard().parse(card.getSource());
    assertEquals("", back.getEmail());
    assertEquals("12 rue des Lilas", back.getAdresse());
    assertEquals("Paris", back.getLocalite());
    assertEquals("75011", back.getCodepostal());
  }

  @Test
  void unregisteredInvoicesStopAtTheLimit() {
    mainWindow();
    PZ.factures = new DbFactures();
    // With nine type 1 documents the check is false; with ten it is true for type 1 but still
    // false for type 2.
    for (int i = 0; i < 9; i++) {
      PZ.factures.addNewFacture(document(PZ.factures, 1, 1));
    }
    assertFalse(PZ.invCheckLicDoc(1));
    PZ.factures.addNewFacture(document(PZ.factures, 1, 1));
    assertTrue(PZ.invCheckLicDoc(1));
    assertFalse(PZ.invCheckLicDoc(2));

    // The licence box is expected as the first title recorded in this test.
    PZ.application.registrationAlarm(1);
    assertEquals("Enregistrement de la license", shown.get(0));
  }
}
