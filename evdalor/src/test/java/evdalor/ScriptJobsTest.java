/*
 * Drives the script features through the main window in this JVM. The QC profile's tax macros run
 * on a committed document, macro errors are reported in message boxes, a script file runs from a
 * menu into a console, and the interactive console evaluates typed input. A first-run wizard is
 * run in a separate process. An AWT listener records each JDialog's title and text in boxes as it
 * opens, before the shared closer dismisses it; tests clear that list and then read it. Options
 * are saved before the profile changes them and reloaded after all tests have run.
 */
package evdalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bradetor.consoleui.FrameWorkConsole;
import bradetor.consoleui.MinimalConsole;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 12, scripts, as the main window runs them: the Quebec profile's tax function on a document
 * edit, a script error in a fiscal macro, BMacro > run a script file, and the BMACRO console.
 */
class ScriptJobsTest {

  /**
   * Static because the static set-up uses it as the user folder for every test.
   */
  @TempDir
  static Path dir;

  /** Title and text of each message box shown. */
  static final List<String> boxes = Collections.synchronizedList(new ArrayList<>());

  @BeforeAll
  static void program() {
    PZ.setUserDir(dir.toString() + File.separator);
    // The application and main window are created only when no earlier test in this JVM has
    // created them.
    if (PZ.application == null) {
      PZ.initApplication();
      new MainWindow();
    }
    // each box is read as it opens; the shared closer then closes it
    Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
      // Only WINDOW_OPENED events whose source is a JDialog are recorded, each as "title | text".
      if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog)
        boxes.add(((JDialog) e.getSource()).getTitle() + " | " + text((JDialog) e.getSource()));
    }, AWTEvent.WINDOW_EVENT_MASK);
    DataFilesTest.closeMessageBoxes();
  }

  /** The options the Quebec profile changes come back for the other tests. */
  @AfterAll
  static void options() {
    // Reloads the options that propSave stored in the Quebec test, undoing the profile's changes.
    Options.propLoad();
  }

  @Test
  void quebecTaxFunctionComputesTheFiscalLinesOfAnEditedDocument() throws Exception {
    // Saved before the profile is applied, so that the after-all step can bring the options back.
    Options.propSave();
    new OptProfil("QC").applyOptions();
    MainWindow mw = PZ.application;
    DbFactures db = new DbFactures();
    PZ.factures = db;
    Facture f = DataFilesTest.document(db, 1, 1);
    f.getFisc().setFxEnable(Options.fxMacrosActivated); // as MainApp.newClearFact does
    PZ.facture = f;
    // On the event thread: set the document, edit the first line's quantity, mark the document
    // modified and commit it, which runs the fiscal macros.
    SwingUtilities.invokeAndWait(() -> {
      mw.setUIDoc();
      mw.getUIDoc().getDetails(0, 0).setQuantite(4); // the user edits a line
      mw.setModifiedDoc(true);
      mw.commitUIDoc();
    });
    UIFacture doc = mw.getUIDoc();
    double ht = doc.getMontantGrandTotalHTVA(), tps = doc.getMontantGrandTotalTVA();
    // With the first line now 4 at 25 and a second line of 3 at 10.5, the total before tax is 100
    // + 31.5 = 131.5.
    assertEquals(4 * 25 + 3 * 10.5, ht, 1e-9);
    assertTrue(tps > 0);
    // The expected TVQ is 9.5% of the total before tax plus the TPS.
    double tvq = (ht + tps) * 0.095;
    assertEquals("TVQ à 9,5%", doc.getFisc().getMention(0));
    assertEquals(tvq, doc.getFisc().getMontant(0), 1e-9);
    assertEquals(0, doc.getFisc().getMontant(1), 1e-9);
    // fiscPane and its label are private and are read through reflection. The label holds the
    // amount formatted by Compta.toPriceAmount.
    Object fiscPane = field(mw, "fiscPane");
    assertEquals(Compta.toPriceAmount(tvq), ((JLabel) field(fiscPane, "jLabelMontant1")).getText());

    // a macro error reaches the user in the execution error box: the interpreter's own error,
    // or, for a macro that gives no value, what stopped its reading
    boxes.clear();
    try {
      // The first macro divides by zero. The second only prints and gives no value.
      for (String macro : new String[] {"(/ {MONTANT_HTVA} 0)", "(print {MONTANT_HTVA})"}) {
        Options.compte2_fx = macro;
        SwingUtilities.invokeAndWait(() -> { mw.setModifiedDoc(true); mw.commitUIDoc(); });
      }
    } finally {
      // Reset in finally so that later commits do not run the failing macro.
      Options.compte2_fx = "";
    }
    // Each of the two failing commits opens exactly one error box.
    assertEquals(2, boxes.size(), boxes.toString());
    assertTrue(boxes.get(0).startsWith("BMACRO : Erreur d'execution...") && boxes.get(0).contains("Division by zero"), boxes.get(0));
    assertTrue(boxes.get(1).startsWith("BMACRO : Erreur d'execution..."), boxes.get(1));
    // The general macro's TVQ line keeps its value despite the errors in the other macro.
    assertEquals(tvq, doc.getFisc().getMontant(0), 1e-9); // the general macro still ran
  }

  @Test
  void footerSpacingReadByAScriptIsWrittenBack() throws Exception {
    // Reading the option and writing the same text back must leave the value unchanged.
    double spacing = Options.prn_footerPadding; // EvdaLor.Options.get, then set with the same text
    External_Options.setOpt("page.footer.spacing", External_Options.getOpt("page.footer.spacing"));
    assertEquals(spacing, Options.prn_footerPadding, 0);
  }

  @Test
  void scriptFileRunsWithItsOutputInTheConsole() throws Exception {
    Path script = dir.resolve("demo.bradetor");
    // The sum 10 + 20.5 + 30 prints 60.5. The foreach doubles each price into [20 41 60], and
    // floor of 20.5 gives 20. The alert should show "Script | Bonjour". The last line prints the
    // currency label.
    Files.writeString(script, "; a script\n(define prix [10 20.5 30])\n(print \"Somme : \" (+ 10 20.5 30))\n"
        + "(print (foreach prix list (* (get argv 0) 2)) \" \" (floor 20.5))\n"
        + "(EvdaLor.Application.dialog_alert <\"title\" \"Script\"> <\"text\" \"Bonjour\"> <\"button\" \"Ok\">)\n"
        + "(print \"Devise : \" (EvdaLor.Options.get \"locale.currency.label\"))\n");
    // This is the value the script's last print is expected to show.
    Options.LocDevise = "CAD";
    // Clicked with invokeLater because the menu item opens a file dialog and waits on it.
    SwingUtilities.invokeLater(((AbstractButton) field(PZ.application, "jMenuItem12"))::doClick);
    FileDialog fd = (FileDialog) waitFor(FileDialog.class); // the user picks the script
    // Setting the folder and file name before disposing the dialog answers it with the script, as
    // if the user had picked it.
    fd.setDirectory(dir + File.separator);
    fd.setFile(script.getFileName().toString());
    SwingUtilities.invokeLater(fd::dispose);
    MinimalConsole console = (MinimalConsole) waitFor(MinimalConsole.class);
    // The output is read only after "Macro terminée" appears, so all the script's prints are
    // already in it.
    String out = waitForText(console.getOutputTextArea(), "Macro terminée");
    assertTrue(out.startsWith("Somme : 60.5\n[20 41 60] 20\nDevise : CAD\n"), out);
    assertTrue(boxes.contains("Script | Bonjour"), boxes.toString());
    SwingUtilities.invokeAndWait(console::dispose);
  }

  @Test
  void bmacroConsoleEvaluatesWhatIsTyped() throws Exception {
    // The private menu item is reached through reflection and opens the console.
    SwingUtilities.invokeAndWait(((AbstractButton) field(PZ.application, "jMenuItem8"))::doClick);
    FrameWorkConsole console = (FrameWorkConsole) waitFor(FrameWorkConsole.class);
    List<Component> all = new ArrayList<>();
    collect(console, all);
    // The first text field is the input line, and the first OutputTextArea is where results
    // appear.
    JTextField input = (JTextField) all.stream().filter(c -> c instanceof JTextField).findFirst().get();
    JTextComponent output = (JTextComponent) all.stream().filter(c -> c instanceof bradetor.consoleui.OutputTextArea).findFirst().get();
    // postActionEvent acts like pressing Enter in the field.
    SwingUtilities.invokeAndWait(() -> { input.setText("(* (+ 2 3) 1.5)"); input.postActionEvent(); });
    waitForText(output, "7.5\n");
    SwingUtilities.invokeAndWait(() -> { input.setText("(/ 1 0)"); input.postActionEvent(); });
    // The output echoes each input after "> " and then shows its result or its error.
    assertTrue(waitForText(output, "Division by zero").startsWith("> (* (+ 2 3) 1.5)\n7.5\n> (/ 1 0)\n"));
    SwingUtilities.invokeAndWait(console::dispose);
  }

  /**
   * The first-run wizard's Quebec choice applies the Canada profile, its tax function read from
   * canada.bradetor through OptProfil, then the program stops to be restarted.
   */
  @Test
  void wizardQuebecChoiceAppliesTheCanadaProfile(@TempDir Path udir) throws Exception {
    // If start-up returned instead of stopping, Quebec would print STARTED and exit with 3. The
    // absence of STARTED shows the wizard stopped the program.
    String out = StartTest.start(udir, Quebec.class);
    assertTrue(out.contains("WIZARD profil_pays") && !out.contains("\nSTARTED"), out); // stopped to restart
    java.util.Properties ini = new java.util.Properties();
    try (java.io.InputStream in = Files.newInputStream(udir.resolve("evdalor.ini"))) {
      ini.load(in);
    }
    assertEquals("QC", ini.getProperty("codeLocTVA"));
    assertEquals("TRUE", ini.getProperty("fxMacrosActivated"));
    // The macro stored in evdalor.ini must equal the profile resource's UTF-8 text exactly.
    byte[] profile = OptProfil.class.getResourceAsStream("ressources/profils/canada.bradetor").readAllBytes();
    assertEquals(new String(profile, java.nio.charset.StandardCharsets.UTF_8), ini.getProperty("fxGeneralMacro"));
  }

  static class Quebec {
    public static void main(String[] args) throws Exception {
      // Makes the wizard's country choice Quebec.
      StartTest.Run.country = "QUEBEC";
      StartTest.Run.startUp(args[0]);
      System.out.println("STARTED");
      System.exit(3);
    }
  }

  /**
   * getDeclaredField looks only at the object's own class, not at its superclasses.
   */
  static Object field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  static Window waitFor(Class<?> kind) throws Exception {
    // Polls up to 100 times, 100 ms apart, which is about ten seconds, and fails with the class
    // name if no window of that kind appears.
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows())
        if (kind.isInstance(w) && w.isShowing()) return w;
      Thread.sleep(100);
    }
    throw new AssertionError("no " + kind.getSimpleName() + " shown");
  }

  static String waitForText(JTextComponent area, String part) throws Exception {
    // Waits about ten seconds at most. On failure, the assertion message is the area's whole text.
    for (int i = 0; i < 100 && !area.getText().contains(part); i++) Thread.sleep(100);
    assertTrue(area.getText().contains(part), area.getText());
    return area.getText();
  }

  static void collect(Container c, List<Component> all) {
    // Collects the components depth-first, with each parent before its children.
    for (Component k : c.getComponents()) {
      all.add(k);
      if (k instanceof Container) collect((Container) k, all);
    }
  }

  /** The plain text of a message box's html body. */
  static String text(Container w) {
    // Only JEditorPane contents are taken, each trimmed and joined with no separator. A failed
    // read is skipped.
    List<Component> all = new ArrayList<>();
    collect(w, all);
    StringBuilder sb = new StringBuilder();
    for (Component c : all)
      if (c instanceof javax.swing.JEditorPane) {
        javax.swing.text.Document d = ((JTextComponent) c).getDocument();
        try { sb.append(d.getText(0, d.getLength()).trim()); } catch (Exception e) { }
      }
    return sb.toString();
  }
}
