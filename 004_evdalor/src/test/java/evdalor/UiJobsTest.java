package evdalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import evdalor.html.HtmlDoc;

import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 9, 10, 11: the tools, the options dialog, the report windows and their exports. */
class UiJobsTest {

  @TempDir
  static Path dir;

  @BeforeAll
  static void program() {
    PZ.setUserDir(dir.toString() + File.separator);
    if (PZ.application == null) {
      PZ.initApplication();
      new MainWindow();
    }
  }

  @Test
  void toolsComputeWhatIsTypedAndRefuseNonNumbers() throws Exception {
    EuroTool euro = new EuroTool();
    euro.jTextField1.setText(Compta.toPriceAmount(403.399)); // Belgian francs, the first rate
    euro.jButton1_actionPerformed(null);
    assertEquals(Compta.toPriceAmount(10), euro.jTextField2.getText());
    euro.jTextField1.setText("abc");
    euro.jButton1_actionPerformed(null);
    assertEquals("", euro.jTextField2.getText()); // parsed as 0, written as nothing

    TaxeTool taxe = new TaxeTool();
    taxe.jTextField2.setText(Compta.toPriceAmount(121));
    taxe.jComboBox1.setSelectedIndex(0);
    double rate = taxe.taxRates[0];
    taxe.jButton2_actionPerformed(null);
    assertEquals(Compta.toPriceAmount(Compta.round(121 / (1 + rate / 100.0))), taxe.jTextField1.getText());

    RemiseTool remise = new RemiseTool();
    remise.jTextField1.setText(Compta.toPriceAmount(250));
    remise.jTextField3.setText(Compta.toPriceAmount(10));
    remise.jButton1_actionPerformed(null);
    assertEquals(Compta.toPriceAmount(25), remise.jTextField2.getText());

    NbrLetterTool words = new NbrLetterTool();
    words.jTextField1.setText("21");
    words.jButton1_actionPerformed(null);
    assertTrue(words.jTextArea3.getText().startsWith("vingt-et-un"), words.jTextArea3.getText());
  }

  @Test
  void numbersInWords() {
    assertEquals("quatre-vingt-dix-sept", NbrLetter.getLettre(97L).trim());
    // the 1990 spelling: hyphens throughout, "cents" and "vingts" plural only at the end
    assertEquals("quatre-vingts", NbrLetter.getLettre(80L).trim());
    assertEquals("deux-cents", NbrLetter.getLettre(200L).trim());
    assertEquals("deux-cent-un", NbrLetter.getLettre(201L).trim());
    assertEquals("mille", NbrLetter.getLettre(1000L).trim());
    assertEquals("deux-mille-trois-cent-quarante-et-un", NbrLetter.getLettre(2341L).trim());
  }

  @Test
  void sumsVatAndPeriods() {
    assertEquals(21.0, Compta.tva(100, 21), 1e-9);
    assertEquals(100.0, Compta.prixUnitaire(121, 21, true), 1e-9);
    assertEquals(0.33, Compta.round(1.0 / 3), 1e-9);
    Date feb = Compta.makeDate(10, 2, 2024);
    assertEquals(29, Compta.jour(Compta.toDate(Compta.getLastDayOfMonth(feb))));
    assertEquals(1, Compta.jour(Compta.toDate(Compta.getFirstDayOfMonth(feb))));
    assertEquals(4, Compta.trimestre("15/11/2026"));
    assertEquals(1, Compta.trimestre("31/03/2026"));
  }

  @Test
  void optionsDialogSavesToTheIniAndReadsItBack() throws Exception {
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
    Options.rib_iban = "";
    Options.propLoad();
    assertEquals("FR76 3000 6000 0112 3456 7890 189", Options.rib_iban);
  }

  @Test
  void reportWindowShowsTheMonthAndExports() throws Exception {
    DbFactures db = new DbFactures();
    PZ.factures = db;
    Facture f = DataFilesTest.document(db, 1, 1);
    db.addNewFacture(f);
    new Rapports().ChiffreDuMois(12, 2026);
    RepportSet window = null;
    for (int i = 0; i < 100 && window == null; i++) {
      for (Frame w : Frame.getFrames())
        if (w instanceof RepportSet && w.isShowing() && exportOf((RepportSet) w) != null) window = (RepportSet) w;
      Thread.sleep(100);
    }
    assertNotNull(window);
    Vector export = exportOf(window);
    String rows = String.join("\n", export);
    assertTrue(rows.contains(f.NumtoString()), rows);

    String xml = dir.resolve("export.xml").toString();
    XmlDoc x = new XmlDoc();
    x.encodeExport(export);
    x.SaveXML(xml);
    assertTrue(x.status);
    String html = dir.resolve("export.html").toString();
    HtmlDoc h = new HtmlDoc();
    h.encodeExport(export);
    h.saveHtml(html);
    assertTrue(h.status);
    assertTrue(Files.readString(Path.of(html), java.nio.charset.Charset.forName("Cp1252")).length() > 0);
    window.dispose();
  }

  static Vector<String> exportOf(RepportSet w) throws Exception {
    Field fe = RepportSet.class.getDeclaredField("export");
    fe.setAccessible(true);
    return (Vector<String>) fe.get(w);
  }
}
