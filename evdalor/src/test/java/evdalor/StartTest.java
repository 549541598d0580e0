package evdalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 1 and 16: the program starts as its main does (in a JVM of its own), the first-run wizard
 * saves its answers to evdalor.ini, the start-up tasks end with the main window shown, closing the
 * window saves and removes the _tmp_ files, and a second start reads the ini without the wizard.
 */
class StartTest {

  @TempDir
  Path dir;

  @Test
  void firstRunWizardThenSecondStartAndClose() throws Exception {
    String first = start();
    assertTrue(first.contains("WIZARD profil_pays"), first);
    assertTrue(first.contains("STARTED"), first);
    String ini = Files.readString(dir.resolve("evdalor.ini"), java.nio.charset.StandardCharsets.ISO_8859_1);
    assertTrue(ini.contains("prn_hdtxt1=Societe Test"), ini);
    assertTrue(ini.contains("startingIds_FACTURE=5"), ini);
    assertFalse(Files.exists(dir.resolve("_tmp_1.tmp")));

    String second = start();
    assertFalse(second.contains("WIZARD"), second);
    assertTrue(second.contains("STARTED"), second);
  }

  private String start() throws Exception {
    return start(dir, Run.class);
  }

  /** Runs main in a new JVM on the udir; returns its output once it has exited with 0. */
  static String start(Path dir, Class<?> main) throws Exception {
    List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path")));
    if (System.getProperty("jdk.net.hosts.file") != null)
      cmd.add("-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"));
    cmd.addAll(List.of(main.getName(), dir + File.separator));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    StringBuilder out = new StringBuilder();
    Thread reader = new Thread(() -> {
      try {
        out.append(new String(p.getInputStream().readAllBytes()));
      } catch (Exception ignored) {
      }
    });
    reader.start();
    boolean ended = p.waitFor(180, TimeUnit.SECONDS);
    if (!ended) p.destroyForcibly();
    reader.join(5000);
    assertTrue(ended, out.toString());
    assertEquals(0, p.exitValue(), out.toString());
    return out.toString();
  }

  /**
   * Starts EvdaLor.main on the udir and answers its dialogs as a user would: the wizard pages
   * (Belgium, the company, continuous numbering from 5, the default logo), the options (applied),
   * the licence dialogs (closed, unregistered). Once the start-up tasks have ended it leaves a
   * _tmp_ file and closes the main window, whose handler saves and exits.
   */
  static class Run {
    /** The wizard's country choice. */
    static String country = "BELGIQUE";

    public static void main(String[] args) throws Exception {
      startUp(args[0]);
      System.out.println("STARTED");
      new File(args[0] + "_tmp_1.tmp").createNewFile();
      SwingUtilities.invokeLater(() -> PZ.application.dispatchEvent(
          new WindowEvent(PZ.application, WindowEvent.WINDOW_CLOSING)));
      Thread.sleep(60000);
      System.exit(3);
    }

    /** Starts EvdaLor.main on the udir and returns once the start-up tasks have ended. */
    static void startUp(String udir) throws Exception {
      EvdaLor.main(new String[] {"-udir", udir});
      long end = System.currentTimeMillis() + 150000;
      while (System.currentTimeMillis() < end) {
        Thread.sleep(700);
        SwingUtilities.invokeAndWait(Run::answer);
        if (PZ.enableSAVE && PZ.application != null && PZ.application.isShowing() && modals() == 0) {
          Thread.sleep(1500);
          if (modals() == 0) return;
        }
      }
      System.exit(3);
    }

    static int modals() {
      int n = 0;
      for (Window w : Window.getWindows())
        if (w.isShowing() && w instanceof JDialog) n++;
      return n;
    }

    static void answer() {
      for (Window w : Window.getWindows()) {
        if (!w.isShowing() || !(w instanceof JDialog)) continue;
        if (w instanceof StartupDialogX) {
          StartupDialogX d = (StartupDialogX) w;
          System.out.println("WIZARD " + d.iPanel);
          switch (d.iPanel) {
            case "accueil": click(d, "BIENVENUE"); break;
            case "profil_pays": set(d, country, "true"); click(d, "CONTINUER3"); break;
            case "coords":
              set(d, "DENOMINATION", "Societe Test");
              set(d, "ADRESSE", "Rue de la Gare 1");
              set(d, "CP", "1000");
              set(d, "LOCALITE", "Bruxelles");
              click(d, "CONTINUER2");
              break;
            case "prefs": click(d, "CONTINUER1"); break;
            case "nums": set(d, "IDDOCUMENT", "true"); set(d, "DEPFACTURES", "5"); click(d, "CONTINUER4"); break;
            case "logo": set(d, "DEFAULTLOGO", "true"); click(d, "CONTINUER_LOGO"); break;
          }
        } else if (w instanceof RegistrationDialog) {
          w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
        } else {
          AbstractButton b = button(w, "Continuer|Ok|Appliquer|Ouvrir la fenêtre d'options|Arrêter le programme maintenant");
          if (b != null) b.doClick();
        }
        return;
      }
    }

    static void set(StartupDialogX d, String id, String value) {
      Object c = d.eHtml.getElementComponent(d.eHtml.getElementById(id));
      if (c instanceof AbstractButton) ((AbstractButton) c).setSelected(Boolean.parseBoolean(value));
      else ((JTextComponent) c).setText(value);
    }

    static void click(StartupDialogX d, String id) {
      ((AbstractButton) d.eHtml.getElementComponent(d.eHtml.getElementById(id))).doClick();
    }

    static AbstractButton button(Container c, String text) {
      for (Component k : c.getComponents()) {
        if (k instanceof AbstractButton && ((AbstractButton) k).getText() != null
            && ((AbstractButton) k).getText().matches(text))
          return (AbstractButton) k;
        if (k instanceof Container) {
          AbstractButton b = button((Container) k, text);
          if (b != null) return b;
        }
      }
      return null;
    }
  }
}
