/*
 * Drives the program's tools, options, reports, home panel and dialogs inside the test JVM. A
 * one-time setup points the user directory at a temp dir shared by every test and builds the
 * application and main window once, so all tests share the static PZ and Options state and the
 * same evdalor.ini. data() replaces the articles, clients and documents with a fixed set. Swing
 * work runs on the event thread through invokeAndWait, and windows that open later are found by
 * polling Window.getWindows or Frame.getFrames for a bounded time. Private fields are read by
 * reflection through field and exportOf.
 */
package evdalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import evdalor.exthtml.ExtHTMLPane;
import evdalor.html.HWidget;
import evdalor.html.HtmlDoc;
import evdalor.rapportsforge.RapF_ACommanderStockCommande;
import evdalor.rapportsforge.RapF_ACommanderStockDevis;
import evdalor.rapportsforge.RapF_ListeDePaiementsImpayes;
import evdalor.rapportsforge.RapF_ListeDePaiementsImpayesDate;
import evdalor.tools.calculator.Calculator;
import evdalor.ui.HomePanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 1, 9, 10, 11, 15: the home panel's charts, the tools and the calculator, the options
 * dialog, the reports menu and its windows and exports, help tips and the about box.
 */
class UiJobsTest {

  @TempDir
  static Path dir;

  /**
   * Because dir is static, every test uses the same user directory. The loop interrupts any thread
   * whose stack has a frame from a class whose name starts with DataFilesTest's, which includes
   * its nested classes.
   */
  @BeforeAll
  static void program() {
    // a message-box closer left running by another test class would close the dialogs shown here
    for (Thread t : Thread.getAllStackTraces().keySet())
      for (StackTraceElement e : t.getStackTrace())
        if (e.getClassName().startsWith(DataFilesTest.class.getName())) t.interrupt();
    // The trailing separator matters because file names are appended to getUserDir() by plain
    // concatenation, as in the ini path checked below.
    PZ.setUserDir(dir.toString() + File.separator);
    Options.check4defaultLogo(); // the profile's logo, as Options.propLoad puts it at the program's start
    // The application is built only if no earlier test class in this JVM built it, so later
    // classes reuse the same main window.
    if (PZ.application == null) {
      PZ.initApplication();
      new MainWindow();
    }
  }

  @Test
  void toolsComputeWhatIsTypedAndRefuseNonNumbers() throws Exception {
    EuroTool euro = new EuroTool();
    // The expected 10 means the first rate turns 403,399 into 10. Both sides go through
    // Compta.toPriceAmount, so the comparison does not depend on the separator or the number of
    // decimals.
    euro.jTextField1.setText(Compta.toPriceAmount(403.399)); // Belgian francs, the first rate
    euro.jButton1_actionPerformed(null);
    assertEquals(Compta.toPriceAmount(10), euro.jTextField2.getText());
    euro.jTextField1.setText("abc");
    euro.jButton1_actionPerformed(null);
    assertEquals("", euro.jTextField2.getText()); // parsed as 0, written as nothing

    TaxeTool taxe = new TaxeTool();
    taxe.jTextField2.setText(Compta.toPriceAmount(121));
    taxe.jComboBox1.setSelectedIndex(0);
    // The rate is read from the tool, so the expectation fits whatever rate table is loaded.
    // Button 2 works back from an inclusive amount: at 21, 121 / 1.21 = 100.
    double rate = taxe.taxRates[0];
    taxe.jButton2_actionPerformed(null);
    assertEquals(Compta.toPriceAmount(Compta.round(121 / (1 + rate / 100.0))), taxe.jTextField1.getText());

    RemiseTool remise = new RemiseTool();
    remise.jTextField1.setText(Compta.toPriceAmount(250));
    remise.jTextField3.setText(Compta.toPriceAmount(10));
    // 10 percent of 250 must give 25 in the second field.
    remise.jButton1_actionPerformed(null);
    assertEquals(Compta.toPriceAmount(25), remise.jTextField2.getText());
    remise.jTextField1.setText(""); // no amount: the rate is left as it is
    remise.jButton2_actionPerformed(null);
    assertEquals(Compta.toPriceAmount(10), remise.jTextField3.getText());

    NbrLetterTool words = new NbrLetterTool();
    words.jTextField1.setText("21");
    words.jButton1_actionPerformed(null);
    // startsWith is used because the area may hold more than the words, and 21 takes the "et"
    // form.
    assertTrue(words.jTextArea3.getText().startsWith("vingt-et-un"), words.jTextArea3.getText());
  }

  @Test
  void numbersInWords() {
    assertEquals("quatre-vingt-dix-sept", NbrLetter.getLettre(97L).trim());
    // the 1990 spelling: hyphens throughout, "cents" and "vingts" plural only at the end
    assertEquals("quatre-vingts", NbrLetter.getLettre(80L).trim());
    assertEquals("deux-cents", NbrLetter.getLettre(200L).trim());
    // 201 checks that "cent" drops its s when another number follows, while 200 above keeps it.
    assertEquals("deux-cent-un", NbrLetter.getLettre(201L).trim());
    assertEquals("mille", NbrLetter.getLettre(1000L).trim());
    assertEquals("deux-mille-trois-cent-quarante-et-un", NbrLetter.getLettre(2341L).trim());
  }

  @Test
  void sumsVatAndPeriods() {
    // tva(100, 21) is the tax on a base of 100 at 21%. With the flag true, prixUnitaire(121, 21,
    // true) gives 100, so 121 is taken as tax-inclusive. round keeps two decimals, so 1/3 becomes
    // 0.33.
    assertEquals(21.0, Compta.tva(100, 21), 1e-9);
    assertEquals(100.0, Compta.prixUnitaire(121, 21, true), 1e-9);
    assertEquals(0.33, Compta.round(1.0 / 3), 1e-9);
    Date feb = Compta.makeDate(10, 2, 2024);
    // February 2024 has 29 days, which checks the leap year. trimestre parses a dd/MM/yyyy string:
    // November falls in quarter 4, and 31 March, the last day of quarter 1, is still quarter 1.
    assertEquals(29, Compta.jour(Compta.toDate(Compta.getLastDayOfMonth(feb))));
    assertEquals(1, Compta.jour(Compta.toDate(Compta.getFirstDayOfMonth(feb))));
    assertEquals(4, Compta.trimestre("15/11/2026"));
    assertEquals(1, Compta.trimestre("31/03/2026"));
  }

  @Test
  void compositeArticleLinesTakeTheQuantityOfTheirOwnRow() throws Exception {
    Articles a = new Articles();
    a.add("A1", "Clavier", "25", "0", "10", "0", "0");
    a.add("KIT", "Lot {ADD-ARTICLE:A1;;2;}", "40", "0", "10", "0", "0");
    PZ.articles = a;
    BeDocPanel doc = new BeDocPanel();
    // KIT's description embeds one A1 per kit times 2. Entering KIT on row 2 with quantity "3"
    // must put an A1 line on row 3, in column 1, with quantity 2 x 3 = 6 in column 4.
    doc.jTableRechercherArticle("KIT", 2, 1, null, null, "3");
    // jTable is private, so it is read by reflection.
    Field f = BeDocPanel.class.getDeclaredField("jTable");
    f.setAccessible(true);
    JTableFact table = (JTableFact) f.get(doc);
    assertEquals("A1", table.getValueAt(3, 1));
    assertEquals(6, Compta.parse(table.getValueAt(3, 4) + ""), 1e-9);
  }

  @Test
  void optionsDialogSavesToTheIniAndReadsItBack() throws Exception {
    // The one-element array lets the lambda on the event thread hand the dialog back to the test.
    NwOptionsDialog[] d = new NwOptionsDialog[1];
    SwingUtilities.invokeAndWait(() -> {
      d[0] = new NwOptionsDialog((Frame) PZ.application);
      d[0].setOptions();
      // every panel can be shown
      d[0].showTVAModes(); d[0].showFisc(); d[0].showNumerotation(); d[0].showStock(); d[0].showLocaux();
      d[0].showIntitules(); d[0].showRIB(); d[0].showCourrier(); d[0].showEmail(); d[0].showEcheance();
      d[0].showEdition(); d[0].showPage(); d[0].showPolices(); d[0].showCouleurs(); d[0].showEnTete();
      d[0].showPiedPage(); d[0].showPosAdresse(); d[0].showCartouche(); d[0].showGrilles();
      d[0].showTemplates(); d[0].showSysteme();
      d[0].nwo_RIB.iban.setText("FR76 3000 6000 0112 3456 7890 189");
      d[0].jButton2_actionPerformed(null); // OK: read the panels, save
    });
    assertTrue(new File(PZ.getUserDir() + "evdalor.ini").exists());
    // Clearing the static field first proves that propLoad brings the value back from the saved
    // file, not from what the dialog left in memory.
    Options.rib_iban = "";
    Options.propLoad();
    assertEquals("FR76 3000 6000 0112 3456 7890 189", Options.rib_iban);
  }

  @Test
  void qcProfileIsNotAppliedAgainOverTheUsersLabel() throws Exception {
    Path ini = Path.of(PZ.getUserDir() + "evdalor.ini");
    // The current options are saved and the file's bytes kept, so the finally block can put the
    // shared ini back and reload it for later tests whatever the assertions do.
    Options.propSave();
    byte[] saved = Files.readAllBytes(ini);
    try {
      Options.codeLocTVA = "QC";
      Options.propSave();
      Options.propLoad(); // a start applies the QC profile once
      Options.exoneration = "Exempt."; // then the user sets their own label
      Options.propSave();
      Options.propLoad(); // the next start
      assertEquals("Exempt.", Options.exoneration);
    } finally {
      Files.write(ini, saved);
      Options.propLoad();
    }
  }

  @Test
  void reportWindowShowsTheMonthAndExports() throws Exception {
    DbFactures db = new DbFactures();
    PZ.factures = db;
    Facture f = DataFilesTest.document(db, 1, 1);
    db.addNewFacture(f);
    new Rapports().ChiffreDuMois(12, 2026);
    RepportSet window = null;
    // The window can appear after the call returns, and its export is filled afterwards. Frames
    // are polled every 100 ms, up to 100 times (about 10 s), until a showing RepportSet has a
    // non-null export.
    for (int i = 0; i < 100 && window == null; i++) {
      for (Frame w : Frame.getFrames())
        if (w instanceof RepportSet && w.isShowing() && exportOf((RepportSet) w) != null) window = (RepportSet) w;
      Thread.sleep(100);
    }
    assertNotNull(window);
    Vector export = exportOf(window);
    // The rows are joined so that a single contains finds the document number in any row.
    String rows = String.join("\n", export);
    assertTrue(rows.contains(f.NumtoString()), rows);

    String xml = dir.resolve("export.xml").toString();
    XmlDoc x = new XmlDoc();
    x.encodeExport(export);
    x.SaveXML(xml);
    // status is read after each save as the success flag of the write.
    assertTrue(x.status);
    String html = dir.resolve("export.html").toString();
    HtmlDoc h = new HtmlDoc();
    h.encodeExport(export);
    h.saveHtml(html);
    assertTrue(h.status);
    // The HTML is read back as Cp1252, and only a non-empty result is required.
    assertTrue(Files.readString(Path.of(html), java.nio.charset.Charset.forName("Cp1252")).length() > 0);
    window.dispose();
  }

  /**
   * RepportSet's export field is private. A null result means the rows are not made yet, which
   * callers use as a wait condition; the cast is unchecked.
   */
  static Vector<String> exportOf(RepportSet w) throws Exception {
    Field fe = RepportSet.class.getDeclaredField("export");
    fe.setAccessible(true);
    return (Vector<String>) fe.get(w);
  }

  /** A client, two articles and one document of each type (invoice, quote, order, delivery) this month. */
  static Client data() {
    PZ.articles = new Articles();
    PZ.articles.add("A1", "Clavier", "25", "12", "10", "2", "5");
    PZ.articles.add("B7", "Souris", "10,50", "4", "3", "1", "0");
    PZ.clients = new DbClients();
    Client c = DataFilesTest.client("Dupont SA", "dupont@example.org");
    PZ.clients.addClient(c);
    PZ.client = c;
    PZ.factures = new DbFactures();
    // Types 1 to 4 are added in order for this client's id, so getFacture(0) is the type 1
    // document.
    for (int type = 1; type <= 4; type++) PZ.factures.addNewFacture(DataFilesTest.document(PZ.factures, type, c.getId()));
    PZ.facture = PZ.factures.getFacture(0);
    return c;
  }

  @Test
  void homePanelShowsItsChartsOnTheData() throws Exception {
    data();
    // These are the simple names of the three chart classes; they are matched below as
    // evdalor.exthtml classes.
    String[] charts = {"Objectized_Chart_PlafondObjectif", "Objectized_Chart_Clients_CurrentTop10_12M",
        "Objectized_Chart_EvolutionCA_12M"};
    SwingUtilities.invokeAndWait(() -> {
      PZ.application.getGuiPane().setSelectedComponent(PZ.application.getHomeGUI());
      HomePanel home = HomePanel.getCurrentHomePanel();
      home.refresh();
      // the two charts start minimized: their title bar's command opens them
      for (String id : new String[] {"ClientsTop10M12", "EvolutionCAM12"})
        if (!String.join(" ", classes(home)).contains(id.startsWith("C") ? charts[1] : charts[2]))
          home.all_OnMouseClick("BOX_EXPEND " + id);
    });
    // An empty task queued after the work makes the wait cover the events that the refresh and
    // clicks posted before it.
    SwingUtilities.invokeAndWait(() -> { });
    List<String> shown = classes(HomePanel.getCurrentHomePanel());
    for (String chart : charts) assertTrue(shown.contains("evdalor.exthtml." + chart), shown.toString());
    assertTrue(shown.contains("org.jfree.chart.ChartPanel"), shown.toString());
  }

  /** Ticking a task of the home panel's to-do list twice gives the task back as it was. */
  @Test
  void toDoTaskTickedTwiceKeepsItsText() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      PZ.application.getGuiPane().setSelectedComponent(PZ.application.getHomeGUI());
      HomePanel home = HomePanel.getCurrentHomePanel();
      // A task is stored as index, tab, text. After two SELECT 0 clicks on this task the property
      // must read exactly the same string.
      HWidget.getWidget("ToDoList").getProperties().store("alltasks", "0\tAppeler Dupont");
      home.all_OnMouseClick("@ ToDoList SELECT 0");
      home.all_OnMouseClick("@ ToDoList SELECT 0");
    });
    assertEquals("0\tAppeler Dupont", HWidget.getWidget("ToDoList").getProperties().get("alltasks", ""));
  }

  /** A clickable cell of a home panel table answers over its whole box, not only over its text. */
  @Test
  void clickableCellAreaCoversTheWholeCell() throws Exception {
    ExtHTMLPane pane = new ExtHTMLPane();
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      frame.getContentPane().add(pane);
      frame.setSize(400, 200);
      frame.setVisible(true);
      // The frame is shown at 400 wide so the 100%-wide table gets a real layout; the single cell
      // carries onmouseclick.
      pane.setText("<html><body><table width=\"100%\" cellpadding=\"1\"><tr>"
          + "<td onmouseclick=\"SHOW_DOC 1\">A</td></tr></table></body></html>");
    });
    Vector<?>[] areas = new Vector<?>[1];
    SwingUtilities.invokeAndWait(() -> {
      pane.patchComponents();
      // One area is expected for the single clickable cell. Its private rectangle, read with
      // field(), must be wider than 300 in the 400-pixel frame, far more than the letter A needs.
      areas[0] = pane.getOnMouseElements(pane.getRootElement(), new Vector(), null, null, null);
    });
    frame.dispose();
    assertEquals(1, areas[0].size());
    assertTrue(((Rectangle) field(areas[0].get(0), "rectangle")).width > 300, areas[0].toString());
  }

  /**
   * classes() returns the class name of every descendant component, depth first, with the
   * container itself excluded; a class appears once per instance.
   */
  static List<String> classes(Container c) {
    List<String> r = new ArrayList<>();
    for (Component k : c.getComponents()) {
      r.add(k.getClass().getName());
      if (k instanceof Container) r.addAll(classes((Container) k));
    }
    return r;
  }

  @Test
  void calculatorComputesWhatIsKeyedIn() throws Exception {
    SwingUtilities.invokeAndWait(Calculator::createCalculator); // the home panel's calculator icon
    Calculator calc = null;
    for (Window w : Window.getWindows()) if (w instanceof Calculator && w.isShowing()) calc = (Calculator) w;
    assertNotNull(calc);
    Object keys = field(calc, "jPanel1");
    // The keys are private fields of jPanel1. Each click runs and finishes on the event thread
    // before the next, so the sequence is applied in order.
    for (String key : new String[] {"n1", "n2", "dot", "n5", "plus", "n3", "mul", "n2", "equal"}) {
      AbstractButton b = (AbstractButton) field(keys, key);
      SwingUtilities.invokeAndWait(b::doClick);
    }
    assertEquals("31", ((JTextComponent) field(keys, "result")).getText()); // (12,5 + 3) * 2
    for (String key : new String[] {"clear", "n1", "div", "n0", "equal", "sign", "plus", "n1", "equal"}) {
      AbstractButton b = (AbstractButton) field(keys, key);
      SwingUtilities.invokeAndWait(b::doClick);
    }
    assertEquals("-\u221E", ((JTextComponent) field(keys, "result")).getText()); // -(1 / 0) + 1 stays infinite
    calc.dispose();
  }

  @Test
  void tipsAndAboutBoxOpen() throws Exception {
    // The dialog is queued with invokeLater rather than waited for. That leaves the test thread
    // free to find and close it, even if the call does not return while the dialog shows.
    SwingUtilities.invokeLater(() -> MsgBox.ShowModalTipsDialog2(PZ.application, "tips/tip_ImportClient.htm"));
    TipsDialog tip = (TipsDialog) waitFor(TipsDialog.class);
    JEditorPane page = (JEditorPane) field(tip, "jEditorPane1");
    assertTrue(page.getDocument().getText(0, page.getDocument().getLength()).contains("Importation de clients"));
    SwingUtilities.invokeAndWait(tip::dispose);
    SwingUtilities.invokeLater(MainApp::about_dialog);
    Window about = waitFor(MainWindow_AboutBox.class);
    SwingUtilities.invokeAndWait(about::dispose);
  }

  /**
   * waitFor polls every 100 ms, up to 100 times (about 10 s), for a showing instance of k or a
   * subclass, and fails with the class's simple name otherwise.
   */
  static Window waitFor(Class<?> k) throws Exception {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows()) if (k.isInstance(w) && w.isShowing()) return w;
      Thread.sleep(100);
    }
    throw new AssertionError(k.getSimpleName() + " not shown");
  }

  /**
   * Every entry of the reports menu, answered as a user does (Oui, then the proposed period),
   * opens its report window without an error while the report is made; the one exception is the
   * full client export, which the unregistered licence refuses.
   */
  @Test
  void everyReportsMenuEntryOpensItsWindow() throws Exception {
    data();
    Options.stk_active = true; // the stock reports run within the unregistered limit
    java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
    java.io.PrintStream out = System.out;
    // System.out goes to an autoflushing buffer so that messages printed while the reports are
    // made can be searched at the end. The finally block restores the stream and the stock flag.
    System.setOut(new java.io.PrintStream(log, true));
    List<JMenuItem> entries = new ArrayList<>();
    // leaves() flattens the popup into its clickable items, without the submenus themselves.
    leaves(new RepportsPopupMenu(), entries);
    List<String> without = new ArrayList<>();
    try {
      for (JMenuItem entry : entries) {
        // Each entry is clicked later on the event thread. The test thread then polls every 50 ms,
        // at most 200 times, answering any dialog until a report window shows.
        SwingUtilities.invokeLater(entry::doClick);
        RepportSet report = null;
        for (int i = 0; i < 200 && report == null; i++) {
          Thread.sleep(50);
          for (Window w : Window.getWindows()) {
            if (!w.isShowing()) continue;
            if (w instanceof RepportSet) report = (RepportSet) w;
            else if (w instanceof JDialog) {
              if (w instanceof PromptDialog && ((PromptDialog) w).jTextField1.getText().isEmpty())
                SwingUtilities.invokeAndWait(() -> ((PromptDialog) w).jTextField1.setText("A*")); // the article asked for
              AbstractButton b = null;
              // The buttons are tried in this order, and button() matches the whole text as a
              // regular expression. A dialog with none of them is disposed.
              for (String t : new String[] {"Oui", "Ok", "Continuer|CONTINUER|Abandonner.*"})
                if (b == null) b = StartTest.Run.button((Container) w, t);
              if (b != null) SwingUtilities.invokeAndWait(b::doClick);
              else SwingUtilities.invokeAndWait(w::dispose);
              // After a dialog is answered, the counter is pulled back to at most 140. That leaves
              // at least 60 more polls (3 s) for a window that may follow.
              i = Math.min(i, 140);
            }
          }
        }
        // An entry that ends without a report window is kept by its menu text for the final
        // assertion.
        if (report == null) without.add(entry.getText());
        else {
          for (int i = 0; i < 30 && exportOf(report) == null; i++) Thread.sleep(50); // made, or a text-only account
          RepportSet r = report;
          // The window's jButton1 action runs on the event thread before the next entry is
          // clicked.
          SwingUtilities.invokeAndWait(() -> r.jButton1_actionPerformed(null));
        }
      }
      // The pause lets late output reach the buffer before System.out is restored.
      Thread.sleep(500);
    } finally {
      System.setOut(out);
      Options.stk_active = false;
    }
    assertEquals(List.of("Exportation de tous les clients"), without);
    assertTrue(!log.toString().contains("Making Repport Exception"), log.toString());
  }

  /** The reorder sheets subtract the open order and the accepted quote from the stock they show, not from the articles. */
  @Test
  void reorderReportsLeaveTheStockAsItIs() {
    data(); // the order and the quote take A1 x2 and B7 x3
    for (int i = 0; i < PZ.factures.size(); i++)
      if (PZ.factures.getFacture(i).getDocType() == 2) PZ.factures.getFacture(i).setAcquittee(true);
    // With autosave on and the articles saved, any stock change a report saved would show in the
    // file reloaded below; autosave is turned off at the end.
    PZ.articles.setAutosave(true);
    PZ.articles.save();
    // Each report is built twice. If stock were subtracted from the articles, the second pass and
    // the inventories checked below would differ; they stay the same only if the stock is
    // untouched.
    for (int i = 0; i < 2; i++) {
      assertTrue(new RapF_ACommanderStockCommande(false).getShtml().contains("B7")); // 3 - 3 is below its minimum of 1
      assertTrue(new RapF_ACommanderStockDevis(false).getShtml().contains("B7"));
    }
    Articles saved = new Articles();
    saved.load();
    for (Articles a : new Articles[] {PZ.articles, saved}) {
      // A1 starts at 10 and B7 at 3, as data() adds them. Both the list in memory and the one
      // loaded from disk must still hold these values.
      assertEquals(10, a.get(a.refLine("A1")).getInventaireDouble(), 0.001);
      assertEquals(3, a.get(a.refLine("B7")).getInventaireDouble(), 0.001);
    }
    PZ.articles.setAutosave(false);
  }

  /** An invoice paid off in three equal parts is not listed as unpaid for the binary rounding of their sum. */
  @Test
  void invoicePaidInPartsIsNotListedAsUnpaid() {
    data();
    Facture f = PZ.factures.getFacture(0); // the invoice, 98,61 with its VAT
    for (int i = 0; i < 3; i++) {
      Paiement p = new Paiement();
      // Each record is tab-separated, with the date first and then one third of the tax-inclusive
      // total as formatted by toSumAmount. Three such thirds can add up in double arithmetic to
      // slightly under the total.
      p.parseRecString("05/12/2026\t" + Compta.toSumAmount(f.getMontantTTC() / 3) + "\t0\t0\t0\t0\t");
      f.getPaiements().setDetails(i, p);
    }
    assertTrue(!new RapF_ListeDePaiementsImpayes().getShtml().contains("Dupont SARL"));
    // The dated list is asked for 31/12/2026, after the payments of 05/12/2026.
    assertTrue(!new RapF_ListeDePaiementsImpayesDate("31/12/2026").getShtml().contains("Dupont SARL"));
  }

  /**
   * For a JMenu its popup's elements are walked; for anything else, its sub-elements. Only items
   * that are not menus are collected, depth first, in menu order.
   */
  static void leaves(MenuElement e, List<JMenuItem> out) {
    MenuElement[] sub = e instanceof JMenu ? ((JMenu) e).getPopupMenu().getSubElements() : e.getSubElements();
    if (e instanceof JMenuItem && !(e instanceof JMenu)) out.add((JMenuItem) e);
    for (MenuElement s : sub) leaves(s, out);
  }

  /**
   * field() reads the named field from the object's class or the nearest superclass declaring it,
   * after making it accessible. A name declared nowhere runs the loop up to Object's null
   * superclass, which throws a NullPointerException.
   */
  static Object field(Object o, String name) throws Exception {
    Class<?> c = o.getClass();
    while (!java.util.Arrays.stream(c.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) c = c.getSuperclass();
    Field f = c.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }
}
