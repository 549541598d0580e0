/*
 * Static actions behind the main window's menus and toolbars, working on the shared state held in
 * PZ (the window, the current client and document, and their collections) and on the settings in
 * Options. startingStackCreation queues the start-up sequence as tasks on TaskList, alternating
 * work steps with progress-bar and checklist updates, then starts the queue. The other methods
 * each handle one user action: importing articles or clients from delimited text; creating,
 * transforming, saving, cancelling, printing or e-mailing documents; merging documents into one
 * PDF; and exporting or importing client and document files. Most of them replace PZ.facture or
 * PZ.client and then call setUIDoc, setClientUI or checkEnables so the window shows the new state.
 * fillFusionFields_Doc is the placeholder filler shared by letters, reminders and e-mails, and
 * registration_Dialog, isRegistered and untilLicDoc report licence status.
 */
package evdalor;

import bradetor.Interpreter;

import evdalor.googlemaps.RequestToBrowser;
import evdalor.html.HtmlDoc;
import evdalor.pageeditor.PrintableEditorPane;
import evdalor.rapportsforge.RapFX_Acomptes;
import evdalor.rapportsforge.RapFX_RIB;

import prirara.BeTextOptions;

import ixrovel.SpellChecker;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.print.Book;
import java.awt.print.PrinterJob;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Hashtable;

/**
 * Has only static members, plus two static fields used while the start-up queue is being built.
 */
public class MainApp {

  /**
   * Calls resetUIDoc before commitUIDoc on the main window. The same reset-then-commit pair closes
   * the print and date actions below, so the view is refreshed before its content is written back
   * to the stored document.
   */
  public static final void applicationModified() {
    final MainWindow mw = PZ.application;
    mw.resetUIDoc();
    mw.commitUIDoc();
  }

  /**
   * Holds the thread started by the startup:02 task to load the personal and French dictionaries.
   * Keeping it in a field lets the reference outlive that task, but nothing in this class joins or
   * checks it.
   */
  private static Thread dico_subThread = null;

  /**
   * Counts the tasks queued by startingStackCreation. Each anonymous Task copies the current value
   * into its own index and increments it while being constructed, so once queuing ends it equals
   * the total number of tasks. Progress is each task's index divided by this total. The shown code
   * only ever increments it.
   */
  private static int _maxStartingStackList = 0;

  /**
   * Queues each start-up step on TaskList in a fixed order and starts the queue once at the end.
   * Labelled work tasks (startup:00, startup:01, …) alternate with unlabelled tasks that update
   * the nine startup labels and glassHGraphBar1. Options.iniFile is read once, while queuing:
   * without it the first-run configuration steps are queued, and with it the data-file loading
   * steps are queued.
   */
  public static void startingStackCreation() {
    // The first task resets the checklist: only label 1 is visible and none is done. Its index is
    // 0, so the bar starts at 0 %.
    TaskList.addInvoker(new Task(1) {
      // Field initialisers run when the Task is constructed, so this reads the counter while the
      // queue is being built, not when the task runs. By run time the counter already holds the
      // final total, which is what the percentage below divides by.
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        PZ.application.startupLabel1.setVisible(true);
        PZ.application.startupLabel1.setDone(false);
        PZ.application.startupLabel2.setVisible(false);
        PZ.application.startupLabel2.setDone(false);
        PZ.application.startupLabel3.setVisible(false);
        PZ.application.startupLabel3.setDone(false);
        PZ.application.startupLabel4.setVisible(false);
        PZ.application.startupLabel4.setDone(false);
        PZ.application.startupLabel5.setVisible(false);
        PZ.application.startupLabel5.setDone(false);
        PZ.application.startupLabel6.setVisible(false);
        PZ.application.startupLabel6.setDone(false);
        PZ.application.startupLabel7.setVisible(false);
        PZ.application.startupLabel7.setDone(false);
        PZ.application.startupLabel8.setVisible(false);
        PZ.application.startupLabel8.setDone(false);
        PZ.application.startupLabel9.setVisible(false);
        PZ.application.startupLabel9.setDone(false);
        // The division is done in double and the int cast truncates it. Example with 40 queued
        // tasks: index 10 gives 10/40*100 = 25, and the last task (index 39) gives 97.5, shown as
        // 97, so the bar never quite reaches 100 here.
        PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
      }
    }, "");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        // Publishes a STARTED marker as a JVM system property and then echoes the property back to
        // standard output, with NONE as the default if it is absent.
        System.setProperty("EVDALOR.COMMUNICATION.EXPR", "STARTED");
        System.out.println("<- EVDALOR.COMMUNICATION.EXPR="+System.getProperty("EVDALOR.COMMUNICATION.EXPR", "NONE"));
        System.out.println("CHECKED USER NAME: " + PZ.userNameVerify);
        // The check is a case-insensitive containment test: the verified name must occur somewhere
        // inside PZ.userName. Example: a userName of "USER1-PC" contains "user1" at index 0 and
        // passes, while a verified name of "USER2" gives -1 and stops the program.
        if (PZ.userName.toUpperCase().indexOf(PZ.userNameVerify.toUpperCase()) < 0) {
          System.out.println("USER NAME DO NOT MATCH WITH USERPATH NAME...");
          System.out.println("SHARED USERPATH NOT AUTHORIZED...");
          // Shows a modal error listing both names and the user directory, then ends the JVM with
          // status 0, so no later start-up task runs.
          MsgBox.ok(PZ.application
              , "Problème d'utilisateur système...", "OptionPane.errorIcon"
              , "Le nom de l'utilisateur ne peut pas être clairement défini sur votre système.\n\n" +
                "Vous utilisez peut-être une version 'pirate' du logiciel ou votre système est endommagé ou incompatible avec EvdaLor.\n\n" +
                "Veuillez résoudre ce problème avant d'utiliser EvdaLor...\n\n" +
                "UserName=[" + PZ.userNameVerify + "]\n" +
                "PathUserName=[" + PZ.userName + "]\n" +
                "UserPath=[" + PZ.getUserDir() + "]"
              , "Arrêter le programme");
          System.exit(0);
        }
      }
    }, "startup:00");

    // Marks step 1 as done and reveals step 2 as pending. Labels after the current one stay hidden
    // and not done.
    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        PZ.application.startupLabel1.setVisible(true);
        PZ.application.startupLabel1.setDone(true);
        PZ.application.startupLabel2.setVisible(true);
        PZ.application.startupLabel2.setDone(false);
        PZ.application.startupLabel3.setVisible(false);
        PZ.application.startupLabel3.setDone(false);
        PZ.application.startupLabel4.setVisible(false);
        PZ.application.startupLabel4.setDone(false);
        PZ.application.startupLabel5.setVisible(false);
        PZ.application.startupLabel5.setDone(false);
        PZ.application.startupLabel6.setVisible(false);
        PZ.application.startupLabel6.setDone(false);
        PZ.application.startupLabel7.setVisible(false);
        PZ.application.startupLabel7.setDone(false);
        PZ.application.startupLabel8.setVisible(false);
        PZ.application.startupLabel8.setDone(false);
        PZ.application.startupLabel9.setVisible(false);
        PZ.application.startupLabel9.setDone(false);
        PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
      }
    }, "");

    // Sets up the script interpreter: it turns on debug mode, registers the main window's package
    // under a name, and then builds the default reserved words. Any exception is only printed, so
    // start-up continues even if the interpreter setup fails.
    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        try {
          Interpreter.setDebugMode(true);
          Interpreter.addPackageName(
            PZ.application.getClass().getPackage().getName(), "EvdaLor");
          Interpreter.makeDefaultReserved();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }, "startup:01");

    // Marks steps 1 and 2 as done and reveals step 3 as pending.
    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        PZ.application.startupLabel1.setVisible(true);
        PZ.application.startupLabel1.setDone(true);
        PZ.application.startupLabel2.setVisible(true);
        PZ.application.startupLabel2.setDone(true);
        PZ.application.startupLabel3.setVisible(true);
        PZ.application.startupLabel3.setDone(false);
        PZ.application.startupLabel4.setVisible(false);
        PZ.application.startupLabel4.setDone(false);
        PZ.application.startupLabel5.setVisible(false);
        PZ.application.startupLabel5.setDone(false);
        PZ.application.startupLabel6.setVisible(false);
        PZ.application.startupLabel6.setDone(false);
        PZ.application.startupLabel7.setVisible(false);
        PZ.application.startupLabel7.setDone(false);
        PZ.application.startupLabel8.setVisible(false);
        PZ.application.startupLabel8.setDone(false);
        PZ.application.startupLabel9.setVisible(false);
        PZ.application.startupLabel9.setDone(false);
        PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
      }
    }, "");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        // Dictionary loading runs on its own thread, so this task returns at once and the queue
        // moves on. Inside the thread the personal dictionary path is set before the French
        // dictionary loads. No later step waits for the thread, so later steps may run while
        // loading is still going on.
        dico_subThread = new Thread() {
          public void run() {
            BeTextOptions.setPersonalDic(PZ.getUserDir()+"perso.bdic");
            SpellChecker.loadDictionary("fr");
          }
        };
        dico_subThread.start();
      }
    }, "startup:02");

    // Marks steps 1 to 3 as done and reveals step 4 as pending.
    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        PZ.application.startupLabel1.setVisible(true);
        PZ.application.startupLabel1.setDone(true);
        PZ.application.startupLabel2.setVisible(true);
        PZ.application.startupLabel2.setDone(true);
        PZ.application.startupLabel3.setVisible(true);
        PZ.application.startupLabel3.setDone(true);
        PZ.application.startupLabel4.setVisible(true);
        PZ.application.startupLabel4.setDone(false);
        PZ.application.startupLabel5.setVisible(false);
        PZ.application.startupLabel5.setDone(false);
        PZ.application.startupLabel6.setVisible(false);
        PZ.application.startupLabel6.setDone(false);
        PZ.application.startupLabel7.setVisible(false);
        PZ.application.startupLabel7.setDone(false);
        PZ.application.startupLabel8.setVisible(false);
        PZ.application.startupLabel8.setDone(false);
        PZ.application.startupLabel9.setVisible(false);
        PZ.application.startupLabel9.setDone(false);
        PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
      }
    }, "");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        // Calls finalSetup on the client and document icon bars now that the main window exists.
        PZ.application.clientsIconsBar.finalSetup();
        PZ.application.factIconsBar.finalSetup();
      }
    }, "startup:03");

    // This task only updates the progress bar between two work steps.
    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() { PZ.application.glassHGraphBar1.
        setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0)); }
    }, "");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        // Creates the shared client dialog ahead of time if it does not exist yet, centred over
        // the main window. mainClient_Dialog builds it the same way on demand, so either path
        // leaves PZ.mainClientDialog set. Centring example: a 1000×800 frame at (100,50) with a
        // 600×400 dialog gives (1000−600)/2+100 = 300 and (800−400)/2+50 = 250.
        if (PZ.mainClientDialog == null) {
          BLog.logStaticModule("MainWindow","Application.mainClientDialog",
              "Finalisation du chargement...");
          PZ.mainClientDialog = new ClientDialog(PZ.application);
          Dimension clientDialSize = PZ.mainClientDialog.getPreferredSize();
          Dimension clientDialfrmSize = PZ.application.getSize();
          Point clientDialloc = PZ.application.getLocation();
          PZ.mainClientDialog.setLocation(
              (clientDialfrmSize.width - clientDialSize.width) / 2 + clientDialloc.x,
              (clientDialfrmSize.height - clientDialSize.height) / 2 + clientDialloc.y);
        }
      }
    }, "startup:04");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() { PZ.application.glassHGraphBar1.
        setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0)); }
    }, "");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        // Runs the message-box setup with the main window as parent, before any later step shows a
        // dialog through MsgBox.
        MsgBox.finalSetup(PZ.application);
      }
    }, "startup:05");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() { PZ.application.glassHGraphBar1.
        setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0)); }
    }, "");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        // Creates a blank current client and shows it. The help flag is switched off around the
        // client UI refresh and then set back to the value it had before.
        final boolean tmpHelpState = Options.helpEnable;
        Options.helpEnable = false;
        PZ.client = PZ.clients.newClient();
        PZ.application.setClientUI();
        Options.helpEnable = tmpHelpState;
      }
    }, "startup:06");

    // Marks steps 1 to 4 as done and reveals step 5 as pending.
    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        PZ.application.startupLabel1.setVisible(true);
        PZ.application.startupLabel1.setDone(true);
        PZ.application.startupLabel2.setVisible(true);
        PZ.application.startupLabel2.setDone(true);
        PZ.application.startupLabel3.setVisible(true);
        PZ.application.startupLabel3.setDone(true);
        PZ.application.startupLabel4.setVisible(true);
        PZ.application.startupLabel4.setDone(true);
        PZ.application.startupLabel5.setVisible(true);
        PZ.application.startupLabel5.setDone(false);
        PZ.application.startupLabel6.setVisible(false);
        PZ.application.startupLabel6.setDone(false);
        PZ.application.startupLabel7.setVisible(false);
        PZ.application.startupLabel7.setDone(false);
        PZ.application.startupLabel8.setVisible(false);
        PZ.application.startupLabel8.setDone(false);
        PZ.application.startupLabel9.setVisible(false);
        PZ.application.startupLabel9.setDone(false);
        PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
      }
    }, "");

    // First run (no ini file): this branch queues the configuration wizard and the licence prompt
    // instead of the data-loading steps.
    if (!Options.iniFile) {

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {
          // Replaces the starting label with a first-start notice before the wizard opens.
          PZ.application.startingLabel.setText(
              "<html><p align=center>&nbsp;<br>&nbsp;<br>" +
              "Premier démarrage. Configuration nécessaire...<br>&nbsp;<br>&nbsp;<br>" +
              "</p></html>");

          MsgBox.Startup();

          // PZ.mustReboot is read right after the wizard. If it is set, the user gets two notices
          // and the JVM exits with status 0. Otherwise the user is sent on to the options window.
          if (PZ.mustReboot) {
            MsgBox.ok(PZ.application,
                "Félicitation...", "OptionPane.informationIcon",
                "Félicitation!\n\n" +
                "Vous avez réussi la configuration de votre profil général.\n\n" +
                "La configuration de votre application est pratiquement terminée.",
                "Continuer");
            MsgBox.ok(PZ.application,
                "Redémarrage de l'application...", "OptionPane.informationIcon",
                "Cependant, pour pouvoir appliquer certaines de vos options, il est nécessaire de redémarrer le programme.\n\n" +
                "Le programme va donc être arrêté pour que vous puissiez le relancer à nouveau...\n\n" +
                "Pour cela, il vous suffira de relancer le logiciel de la façon habituelle, en cliquant sur son icône.",
                "Arrêter le programme maintenant");
            System.exit(0);
          } else {
            MsgBox.ok(PZ.application,
                "Félicitation...", "OptionPane.informationIcon",
                "Félicitation!\n\n" +
                "Vous avez réussi la configuration de votre profil général.\n\n" +
                "Vous pouvez maintenant vérifier et, éventuellement, personnaliser les paramètres de votre base de données...",
                "Ouvrir la fenêtre d'options");
          }

          // Opens the options window modally. Options changed there can set mustReboot again, and
          // this is checked right below.
          MsgBox.NwModalOptions(PZ.application);

          if (PZ.mustReboot) {
            MsgBox.ok(PZ.application,
                "Modification des options du système...", "OptionPane.informationIcon",
                "Vous avez modifié des options qui nécessitent un redémarrage du programme.\n\n" +
                "Le programme va donc être arrêté pour que vous puissiez le relancer à nouveau...\n",
                "Arrêter le programme");
            System.exit(0);
          }

          // Sets filesLoaded only when neither exit was taken, so the rest of the window treats
          // the data as available on this path as well.
          PZ.application.filesLoaded = true;

        }
      }, "startup:07");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {
          // Shows an opening notice and advances the bar while still on the first-run path.
          PZ.application.startingLabel.setText(
              "<html><p align=center>&nbsp;<br>&nbsp;<br>" +
              "Ouverture du logiciel. Veuillez patienter un moment...<br>&nbsp;<br>&nbsp;<br>" +
              "</p></html>");
          PZ.application.glassHGraphBar1.
            setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
        }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {

          // Per isRegistered, licence ids 2, 1, 5 and 6 are the quote, invoice, order and delivery
          // modules. If none of these four is valid, the registration dialog runs and
          // alreadyTested_Licences is recorded. Autosave is then turned on for documents, clients
          // and articles.
          if (!PZ.checkLicence(1)
             && !PZ.checkLicence(2)
             && !PZ.checkLicence(5)
             && !PZ.checkLicence(6)) {
            registration_Dialog();
            PZ.alreadyTested_Licences = true;
          }

          PZ.factures.setAutosave(true);
          PZ.clients.setAutosave(true);
          PZ.articles.setAutosave(true);
        }
      }, "startup:08");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {
          // Marks steps 1 to 5 as done and reveals step 6. On this path labels 7 to 9 first appear
          // in the shared final update, which marks all nine as done.
          PZ.application.startupLabel1.setVisible(true);
          PZ.application.startupLabel1.setDone(true);
          PZ.application.startupLabel2.setVisible(true);
          PZ.application.startupLabel2.setDone(true);
          PZ.application.startupLabel3.setVisible(true);
          PZ.application.startupLabel3.setDone(true);
          PZ.application.startupLabel4.setVisible(true);
          PZ.application.startupLabel4.setDone(true);
          PZ.application.startupLabel5.setVisible(true);
          PZ.application.startupLabel5.setDone(true);
          PZ.application.startupLabel6.setVisible(true);
          PZ.application.startupLabel6.setDone(false);
          PZ.application.startupLabel7.setVisible(false);
          PZ.application.startupLabel7.setDone(false);
          PZ.application.startupLabel8.setVisible(false);
          PZ.application.startupLabel8.setDone(false);
          PZ.application.startupLabel9.setVisible(false);
          PZ.application.startupLabel9.setDone(false);
          PZ.application.glassHGraphBar1.
            setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
        }
      }, "");

    } else {

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {
          // Only advances the bar in place of the first-run steps that were skipped. The text
          // "Skiping startup:07-08" is just the task's name in the queue.
          PZ.application.glassHGraphBar1.
            setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0)); }
      }, "Skiping startup:07-08");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {
          // Marks steps 1 to 5 as done and reveals step 6 before the data files load.
          PZ.application.startupLabel1.setVisible(true);
          PZ.application.startupLabel1.setDone(true);
          PZ.application.startupLabel2.setVisible(true);
          PZ.application.startupLabel2.setDone(true);
          PZ.application.startupLabel3.setVisible(true);
          PZ.application.startupLabel3.setDone(true);
          PZ.application.startupLabel4.setVisible(true);
          PZ.application.startupLabel4.setDone(true);
          PZ.application.startupLabel5.setVisible(true);
          PZ.application.startupLabel5.setDone(true);
          PZ.application.startupLabel6.setVisible(true);
          PZ.application.startupLabel6.setDone(false);
          PZ.application.startupLabel7.setVisible(false);
          PZ.application.startupLabel7.setDone(false);
          PZ.application.startupLabel8.setVisible(false);
          PZ.application.startupLabel8.setDone(false);
          PZ.application.startupLabel9.setVisible(false);
          PZ.application.startupLabel9.setDone(false);
          PZ.application.glassHGraphBar1.
            setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
        }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        // Data loading is split into separate tasks (0A, 0B, 0F, LoadFiles1_1, 0C, 0D, 0E, 0F, 10)
        // so that progress updates can run between them. They run in the order queued, which is
        // not the order of their method numbers: LoadFiles7 comes before LoadFiles1_1.
        public void run() { PZ.application.LoadFiles1(); }
      }, "startup:0A");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {
          // Marks steps 1 to 6 as done and reveals step 7 after LoadFiles1.
          PZ.application.startupLabel1.setVisible(true);
          PZ.application.startupLabel1.setDone(true);
          PZ.application.startupLabel2.setVisible(true);
          PZ.application.startupLabel2.setDone(true);
          PZ.application.startupLabel3.setVisible(true);
          PZ.application.startupLabel3.setDone(true);
          PZ.application.startupLabel4.setVisible(true);
          PZ.application.startupLabel4.setDone(true);
          PZ.application.startupLabel5.setVisible(true);
          PZ.application.startupLabel5.setDone(true);
          PZ.application.startupLabel6.setVisible(true);
          PZ.application.startupLabel6.setDone(true);
          PZ.application.startupLabel7.setVisible(true);
          PZ.application.startupLabel7.setDone(false);
          PZ.application.startupLabel8.setVisible(false);
          PZ.application.startupLabel8.setDone(false);
          PZ.application.startupLabel9.setVisible(false);
          PZ.application.startupLabel9.setDone(false);
          PZ.application.glassHGraphBar1.
            setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
        }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.LoadFiles2(); }
      }, "startup:0B");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {
          // Marks steps 1 to 7 as done and reveals step 8 after LoadFiles2.
          PZ.application.startupLabel1.setVisible(true);
          PZ.application.startupLabel1.setDone(true);
          PZ.application.startupLabel2.setVisible(true);
          PZ.application.startupLabel2.setDone(true);
          PZ.application.startupLabel3.setVisible(true);
          PZ.application.startupLabel3.setDone(true);
          PZ.application.startupLabel4.setVisible(true);
          PZ.application.startupLabel4.setDone(true);
          PZ.application.startupLabel5.setVisible(true);
          PZ.application.startupLabel5.setDone(true);
          PZ.application.startupLabel6.setVisible(true);
          PZ.application.startupLabel6.setDone(true);
          PZ.application.startupLabel7.setVisible(true);
          PZ.application.startupLabel7.setDone(true);
          PZ.application.startupLabel8.setVisible(true);
          PZ.application.startupLabel8.setDone(false);
          PZ.application.startupLabel9.setVisible(false);
          PZ.application.startupLabel9.setDone(false);
          PZ.application.glassHGraphBar1.
            setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
        }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.LoadFiles7(); }
      }, "startup:0F");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {
          // Marks steps 1 to 8 as done and reveals step 9 after LoadFiles7.
          PZ.application.startupLabel1.setVisible(true);
          PZ.application.startupLabel1.setDone(true);
          PZ.application.startupLabel2.setVisible(true);
          PZ.application.startupLabel2.setDone(true);
          PZ.application.startupLabel3.setVisible(true);
          PZ.application.startupLabel3.setDone(true);
          PZ.application.startupLabel4.setVisible(true);
          PZ.application.startupLabel4.setDone(true);
          PZ.application.startupLabel5.setVisible(true);
          PZ.application.startupLabel5.setDone(true);
          PZ.application.startupLabel6.setVisible(true);
          PZ.application.startupLabel6.setDone(true);
          PZ.application.startupLabel7.setVisible(true);
          PZ.application.startupLabel7.setDone(true);
          PZ.application.startupLabel8.setVisible(true);
          PZ.application.startupLabel8.setDone(true);
          PZ.application.startupLabel9.setVisible(true);
          PZ.application.startupLabel9.setDone(false);
          PZ.application.glassHGraphBar1.
            setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
        }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.LoadFiles1_1(); }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0)); }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.LoadFiles3(); }
      }, "startup:0C");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0)); }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.LoadFiles4(); }
      }, "startup:0D");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0)); }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.LoadFiles5(); }
      }, "startup:0E");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0)); }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.LoadFiles6(); }
      }, "startup:0F");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() { PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0)); }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        // LoadFilesEnds is the last loading step. It is followed by the update that marks all nine
        // steps as done.
        public void run() { PZ.application.LoadFilesEnds(); }
      }, "startup:10");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {
          // Marks all nine labels as visible and done once loading has finished.
          PZ.application.startupLabel1.setVisible(true);
          PZ.application.startupLabel1.setDone(true);
          PZ.application.startupLabel2.setVisible(true);
          PZ.application.startupLabel2.setDone(true);
          PZ.application.startupLabel3.setVisible(true);
          PZ.application.startupLabel3.setDone(true);
          PZ.application.startupLabel4.setVisible(true);
          PZ.application.startupLabel4.setDone(true);
          PZ.application.startupLabel5.setVisible(true);
          PZ.application.startupLabel5.setDone(true);
          PZ.application.startupLabel6.setVisible(true);
          PZ.application.startupLabel6.setDone(true);
          PZ.application.startupLabel7.setVisible(true);
          PZ.application.startupLabel7.setDone(true);
          PZ.application.startupLabel8.setVisible(true);
          PZ.application.startupLabel8.setDone(true);
          PZ.application.startupLabel9.setVisible(true);
          PZ.application.startupLabel9.setDone(true);
          PZ.application.glassHGraphBar1.
            setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
        }
      }, "");

      TaskList.addInvoker(new Task(1) {
        private int myTaskNbr = _maxStartingStackList++;
        public void run() {

          // Same four-licence test as the first-run path, but it runs here only after the data
          // files have loaded.
          if (!PZ.checkLicence(1)
               && !PZ.checkLicence(2)
               && !PZ.checkLicence(5)
               && !PZ.checkLicence(6)) {
            registration_Dialog();
            PZ.alreadyTested_Licences = true;
          }

        }
      }, "startup:11");

    }

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        // Common final checklist update for both paths. All nine labels are shown as done.
        PZ.application.startupLabel1.setVisible(true);
        PZ.application.startupLabel1.setDone(true);
        PZ.application.startupLabel2.setVisible(true);
        PZ.application.startupLabel2.setDone(true);
        PZ.application.startupLabel3.setVisible(true);
        PZ.application.startupLabel3.setDone(true);
        PZ.application.startupLabel4.setVisible(true);
        PZ.application.startupLabel4.setDone(true);
        PZ.application.startupLabel5.setVisible(true);
        PZ.application.startupLabel5.setDone(true);
        PZ.application.startupLabel6.setVisible(true);
        PZ.application.startupLabel6.setDone(true);
        PZ.application.startupLabel7.setVisible(true);
        PZ.application.startupLabel7.setDone(true);
        PZ.application.startupLabel8.setVisible(true);
        PZ.application.startupLabel8.setDone(true);
        PZ.application.startupLabel9.setVisible(true);
        PZ.application.startupLabel9.setDone(true);
        PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0));
      }
    }, "");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        // touchKey becomes UNTOUCHED only when none of the five licences (the four document
        // modules plus stock, id 3) is valid, and TOUCHED otherwise. It is saved at once, and the
        // background check in startup:14 reads it. registration_Dialog uses a stricter rule
        // (TOUCHED only with all five), so the stored value depends on which of the two last wrote
        // it.
        if (!PZ.checkLicence(1)
             && !PZ.checkLicence(2)
             && !PZ.checkLicence(5)
             && !PZ.checkLicence(6)
             && !PZ.checkLicence(3)) {
          Options.touchKey = "UNTOUCHED";
        } else {
          Options.touchKey = "TOUCHED";
        }
        Options.propSave();
      }
    }, "startup:12");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      // This task only updates the progress bar before control is handed to the user.
      public void run() { PZ.application.glassHGraphBar1.
          setPct((int)(((double)myTaskNbr / (double)_maxStartingStackList) * 100.0)); }
    }, "");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        // Hands the window over to the user. It brings the window to the front, tells StartingStub
        // to leave its starting pane, enables the menu bar, switches the status bar, toolbar and
        // main pane to their normal components, and allows saving. checkEnables runs as the next,
        // separate task, after these switches.
        PZ.application.toFront();
        StartingStub.quitStartingActionPane = true;
        PZ.application.setEnable_MenuBar1(true);
        PZ.application.BarreEtats.setSelectedComponent(PZ.application.barEtat_Normal);
        PZ.application.jToolBarSwapper.setSelectedComponent(PZ.application.jToolBarPanel);
        PZ.application.getGuiPane().setSelectedComponent(PZ.application.getHomeGUI());
        PZ.enableSAVE = true;
      }
    }, "startup:13: -> Go to HomePanel... 1");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() { PZ.application.checkEnables(); }
    }, "startup:13: -> Go to HomePanel... 2");

    TaskList.addInvoker(new Task(1) {
      private int myTaskNbr = _maxStartingStackList++;
      public void run() {
        // Starts the background licence revalidation. The thread is a daemon, so it does not keep
        // the JVM alive at exit.
        PZ.tempNotificationThread = new Thread() {
          // Asks the licence server whether the registration keys are still valid.
          private final boolean isRegistrable() {
            // res starts as true, so a failed post, an exception, or a reply without a readable
            // RESULT all leave it true. Only a reply whose RESULT text differs from the expected
            // marker makes the method return false.
            boolean res = true;

            XmlGet xget = new XmlGet();
            // Sets the connection and read limits for the post to the licensing service.
            xget.setConnectTimeOut(8000);
            xget.setReadTimeOut(20000);
            String xmlDocName = "http://checkpoint.licensing.example/check.php";
            Hashtable vars = new Hashtable();
            // The same formatted date string is both sent and, on success, stored as
            // lastRegCheckDate. That way run() can compare it with today's date in the same
            // format.
            final String myDate = Compta.toDate(new Date());
            // Posts every module key with its registration e-mail, together with the user, base,
            // build id, host, operating system, architecture, user directory and revision.
            vars.put("DATE", myDate);
            vars.put("FA_KEY", Options.registrationFactures);
            vars.put("FA_MAIL", Options.registrationFacturesEmail);
            vars.put("DE_KEY", Options.registrationDevis);
            vars.put("DE_MAIL", Options.registrationDevisEmail);
            vars.put("CO_KEY", Options.registrationCommandes);
            vars.put("CO_MAIL", Options.registrationCommandesEmail);
            vars.put("LI_KEY", Options.registrationLivraisons);
            vars.put("LI_MAIL", Options.registrationLivraisonsEmail);
            vars.put("ST_KEY", Options.registrationStock);
            vars.put("ST_MAIL", Options.registrationStockEmail);
            vars.put("USER", PZ.userName);
            vars.put("BASE", PZ.baseName);
            vars.put("BUID", Options.getBUID());
            vars.put("HOST", CertifUser.getHostName().trim().toUpperCase());
            vars.put("SYSTEM", System.getProperty("os.name") + " " + System.getProperty("os.version"));
            vars.put("ARCH", System.getProperty("os.arch"));
            vars.put("PATH", PZ.getUserDir());
            vars.put("EVDALOR_REV", "7.1.1 - " + Options.revisionString);

            try {
              if (xget.postDocument(xmlDocName, vars, true)) {
                try {
                  // Reads the text of the first RESULT element. If the element is missing, the
                  // inner catch swallows the exception and res keeps its earlier value. On success
                  // the first SIGN text becomes the stored certification and the check date is
                  // saved with the options.
                  res = (xget.document.getElementsByTagName("RESULT").item(0).
                      getFirstChild().getNodeValue().equals("#IS_REGISTERED#"));
                  if (res) {
                    Options.regCertification = xget.document.
                        getElementsByTagName("SIGN").item(0).getFirstChild().getNodeValue();
                    Options.lastRegCheckDate = myDate;
                    Options.propSave();
                  }
                } catch (Exception ex) {
                }
              }
            } catch (Exception e) {
            }

            return res;

          }
          public void run() {
            try {
              // Waits 3000 ms before checking. An interruption only cuts the wait short.
              Thread.sleep(3000);
            } catch (InterruptedException e) {
            }

            final boolean isCertif = Certification.isOptionsCertified();
            // The server check runs only when all three parts hold: touchKey is TOUCHED or the
            // options are not certified; the last check was not today or the options are not
            // certified; and at least one of the five licences is valid. Example: TOUCHED,
            // certified and checked today means no check; the same state checked on an earlier day
            // means a check runs.
            if ((Options.touchKey.equals("TOUCHED") || !isCertif)
                && (!Options.lastRegCheckDate.equals(Compta.toDate(new Date())) || !isCertif)
                && (PZ.checkLicence(2)
                || PZ.checkLicence(1)
                || PZ.checkLicence(5)
                || PZ.checkLicence(6)
                || PZ.checkLicence(3))) {
              if (!isRegistrable()) {
                // A negative server answer enters the protected mode, clears every module key and
                // e-mail, revokes the certification and saves the options.
                Options.inABUSE_ProtectedMode = true;
                Options.registrationDevis = "";
                Options.registrationDevisEmail = "";
                Options.registrationFactures = "";
                Options.registrationFacturesEmail = "";
                Options.registrationCommandes = "";
                Options.registrationCommandesEmail = "";
                Options.registrationLivraisons = "";
                Options.registrationLivraisonsEmail = "";
                Options.registrationStock = "";
                Options.registrationStockEmail = "";
                CertifUser.revocation();
                Options.propSave();
              }
              // This test is independent of the server answer. If lastRegCheckDate plus 30 days is
              // before now, the keys are cleared and revoked again and the user is warned. A
              // successful isRegistrable has just set the date to today, so this branch runs only
              // when the date was not refreshed. Example: the last stored check was 31 days ago,
              // so 31 − 30 = 1 day overdue, and the keys are cleared.
              if (Compta.addDays(Compta.parseDate(Options.lastRegCheckDate),30).before(new Date())) {
                Options.registrationDevis = "";
                Options.registrationDevisEmail = "";
                Options.registrationFactures = "";
                Options.registrationFacturesEmail = "";
                Options.registrationCommandes = "";
                Options.registrationCommandesEmail = "";
                Options.registrationLivraisons = "";
                Options.registrationLivraisonsEmail = "";
                Options.registrationStock = "";
                Options.registrationStockEmail = "";
                CertifUser.revocation();
                Options.propSave();

                MsgBox.ok(PZ.application
                    , "Authenticité du produit compromise...", "OptionPane.warningIcon"
                    , "La validité de votre licence n'a pas pu être vérifiée depuis plus de 30 jours.\n" +
                      "Le logiciel que vous utilisez n'est peut-être pas authentique.\n" +
                      "Pour continuer d'utiliser le produit, veuillez vous connecter à Internet et procéder à l'activation de celui-ci.", "Continuer");
              }
            }
          }
        };
        PZ.tempNotificationThread.setDaemon(true);
        PZ.tempNotificationThread.start();
      }
    }, "startup:14");

    // Starts running the queued tasks from the first one.
    TaskList.invokeNext();

  }

  /**
   * Imports articles from a tab-separated .txt or .csv file into a clone of the article list. The
   * clone is committed to PZ.articles only at the end, so an abandoned import leaves the live list
   * untouched. Each line needs at least four fields: reference, description, sale price and
   * purchase price. An existing reference is updated and a new one is appended, and the number of
   * updates, additions and errors is reported.
   */
  public static void importArticles() {

    MsgBox.ShowModalTipsDialog2(PZ.application,"tips/tip_ImportArticles.htm");

    java.awt.FileDialog fdial = new java.awt.FileDialog(PZ.application
        , "Importer une liste d'articles...", java.awt.FileDialog.LOAD);
    // The filter allows .txt and .csv. myAccept is checked again after the dialog closes, because
    // some platforms' native dialogs ignore a FilenameFilter.
    MyFilenameFilter mFilter = new MyFilenameFilter(new String[] {".txt",".csv"});
    fdial.setFilenameFilter(mFilter);
    fdial.setDirectory(PZ.homeDir);
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();

    // getFile returns null when the dialog is cancelled, and then nothing happens.
    if (fln != null  && drn != null) {
      java.io.File selFile = new java.io.File(drn+fln);
      if (mFilter.myAccept(selFile)) {
        if (selFile.exists()) {
          String fileName = selFile.getAbsolutePath();
          System.out.println("Articles import file name:"+fileName);
          if (fileName.length() > 0) {
            System.out.println("PreProcessing Import...");
            // Writes the article table's pending edits into PZ.articles before cloning, so the
            // import merges into an up-to-date base. If the named lock is not obtained, this step
            // is skipped.
            if (ULock.getLock("Import_Articles.saveTable")) {
              PZ.application.getArticlesGUI().saveTable();
              ULock.unLock();
            }
            System.out.println("Processing Import...");
            // The clone has autosave switched off, so lines merged into it are not written out
            // until the final save.
            final Articles oldarts = PZ.articles.cloneSelf();
            oldarts.setAutosave(false);
            System.out.println("Articles:"+oldarts.size());
            int linecnt = 0, majcnt = 0, ajocnt = 0, errcnt = 0;
            // err starts as true, so cancelling the charset choice goes to the "errors" question
            // at the end. It becomes false once a charset is chosen, and is set back to true by
            // any rejected line or by rejecting the preview.
            boolean err = true;
            boolean importThisLine = false;
            RandomAccessFile rf = null;
            try {
              rf = new RandomAccessFile(fileName,"r");
              long fsize = rf.length();
              // The whole file is read into one buffer. The int cast limits the size to what a
              // single Java array can hold.
              byte [] TotalBuffer = new byte[(int) fsize];
              rf.readFully(TotalBuffer);

              // Index 0 of the charset list means automatic detection, and any other index names
              // the charset at the same position in PZ.lstCharSet. A negative result means
              // cancelled, and parsing is skipped.
              int resc = MsgBox.list(PZ.application,"Type de codage des caractères..."
                  , "Choisissez le type de codage des caractères...\n"
                  + "Cliquez sur Abandonner pour arrêter l'importation."
                  , PZ.elstCharSet, 0);
              if (resc >= 0) {

                err = false;
                String sBuffer = null;
                if (resc == 0) {
                  sBuffer = PZ.autodecode(TotalBuffer);
                } else {
                  sBuffer = new String(TotalBuffer
                      , (String)(PZ.lstCharSet.elementAt(resc)));
                }
                // Turns CRLF into LF first and then any remaining lone CR into LF. In the reverse
                // order, each CRLF would become two line breaks.
                sBuffer = Options.replaceCSeq(sBuffer,"\r\n","\n");
                sBuffer = Options.replaceCSeq(sBuffer,"\r","\n");

                // Shows the first 30 lines of the decoded text. Answering no sets err and skips
                // parsing entirely.
                if (MsgBox.showTextValidator(PZ.application
                    , "Aperçu du flux d'importation...", "Ceci constitue un échantillon du flux. Le flux sélectionné est-il lisible ?"
                    , PZ.getFirstTextLines(sBuffer, 30))) {

                  RecString rNBuffer = new RecString(sBuffer,"\n");
                  while (!rNBuffer.eos) {
                    linecnt++;
                    String entry = rNBuffer.nextToken();
                    // Pads each line with four tabs before splitting. Example: "A1\tWidget"
                    // becomes "A1\tWidget\t\t\t\t", so the price columns that follow are empty
                    // rather than absent.
                    entry = entry.concat("\t\t\t\t");
                    System.out.println("SOURCE>"+entry+"<");
                    // A token is processed only while eos is still false after it has been read.
                    if (!rNBuffer.eos) {
                      java.util.Vector lstc = Options.StrSplitter(entry, "\t");
                      if (lstc.size() >= 4) {
                        // Only the reference goes through toPossibleIdentifier. All four fields
                        // then go through StrGuilTrim before being checked.
                        String nref = Options.StrGuilTrim(PZ.toPossibleIdentifier((String)lstc.elementAt(0)));
                        String ndescr = Options.StrGuilTrim((String)lstc.elementAt(1));
                        String nprix = Options.StrGuilTrim((String)lstc.elementAt(2));
                        String nprixA = Options.StrGuilTrim((String)lstc.elementAt(3));
                        System.out.println("Record #"+linecnt+":");
                        System.out.println("   Ref        : "+nref);
                        System.out.println("   Description: "+ndescr);
                        System.out.println("   Prix       : "+nprix);
                        System.out.println("   Prix Achat : "+nprixA);

                        // An empty reference or description shows a warning, counts as an error
                        // and skips this line. The import continues with the next line.
                        if (nref.length() == 0 || ndescr.length() == 0) {
                          System.out.println("Erreur: colonne(s) manquante(s)...");
                          MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon"
                              ,"Le fichier comporte une erreur de format :\n"
                              +"(Ligne:"+linecnt+") Ref ou Description manquante...\n\n"
                              +"Veuillez vérifier avant de procéder à l'importation..."
                              +"L'IMPORTATION DE CETTE REFERENCE VA ETRE IGNOREE."
                              ,"IGNORER");
                          err = true;
                          errcnt++;
                        } else if (!PZ.isPossibleIdentifier(nref)) {
                          System.out.println("Erreur: caracters invalides dans une reference...");
                          MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon"
                              ,"Le fichier comporte une erreur de format :\n"
                              +"(Ligne:"+linecnt+") Caractère invalide dans une Ref ("+nref+")...\n\n"
                              +"Veuillez vérifier avant de procéder à l'importation..."
                              +"L'IMPORTATION DE CETTE REFERENCE VA ETRE IGNOREE."
                              ,"IGNORER");
                          err = true;
                          errcnt++;
                        } else {

                          if (linecnt == 1) {
                            if (MsgBox.ouiNon(PZ.application
                                , "Importation d'articles...", "OptionPane.questionIcon"
                                , "La première ligne du fichier d'importation contient souvent " +
                                  "le titre des colonnes.\n\nVoulez-vous importer cette première " +
                                  "ligne ("+nref+":"+ndescr+") comme s'il s'agissait d'un article ?")) {
                              importThisLine = true;
                            } else {
                              importThisLine = false;
                            }
                          } else {
                            importThisLine = true;
                          }

                          if (importThisLine) {
                            boolean modification = false;
                            // Scans every article in the clone without stopping at the first
                            // match, so each article sharing the reference is updated and counted
                            // in majcnt. Prices go through parse and toNumString to normalise
                            // them, and an empty purchase price keeps the stored one.
                            for (int i = 0; i < oldarts.size(); i++) {
                              Article as = (Article)oldarts.get(i);
                              if (as.getRef().equals(nref)) {
                                modification = true;
                                majcnt++;
                                System.out.println(" * Mise à jour de la Ref... @"+i);
                                as.setDescription(ndescr);
                                as.setPrix(Compta.toNumString(Compta.parse(nprix)));
                                if (nprixA.length() > 0) {
                                  as.setPrixAchat(Compta.toNumString(Compta.parse(nprixA)));
                                }
                              }
                            }
                            if (!modification) {
                              System.out.println(" * Ajout de la Ref...");
                              // Appends a new article with the four imported fields and three
                              // empty trailing fields.
                              oldarts.add(nref, ndescr, nprix, nprixA, "", "", "");
                              ajocnt++;
                            }
                          }
                        }
                      } else {
                        // Fewer than four fields after splitting: a warning is shown, the error
                        // count goes up, and the line is skipped.
                        MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon"
                            ,"Le fichier comporte une erreur de format :\n"
                            +"(Ligne:"+linecnt+") Nombre de colonnes insuffisant...\n\n"
                            +"Veuillez vérifier avant de procéder à l'importation..."
                            +"L'IMPORTATION DE CETTE REF VA ETRE SAUTEE."
                            ,"SAUTER");
                        err = true;
                        errcnt++;
                      }
                    }
                  }

                } else {
                  err = true;
                }

              }

              // The file is closed here and again in finally. Closing a RandomAccessFile a second
              // time has no effect.
              rf.close();

              System.out.println("Articles:"+oldarts.size());

              // Clean run: the clone gets autosave back, is saved, and replaces PZ.articles, and
              // then the article table reloads from it under a lock. Example report: "3 Entrées
              // mises à jours, 5 ajoutées et 0 erreurs".
              if (!err) {
                oldarts.setAutosave(true);
                oldarts.save();
                PZ.articles = oldarts;
                MsgBox.ok(PZ.application
                    ,"Importation d'articles...","OptionPane.informationIcon"
                    ,"L'importation d'articles s'est terminée avec succès...\n\n"
                      +majcnt+" Entrées mises à jours, "+ajocnt
                      +" ajoutées et "+errcnt+" erreurs."
                    ,"Continuer");
                System.out.println("PostProcessing Import...");
                if (ULock.getLock("ArticlesGUIButton_postProcessing")) {
                  PZ.application.getArticlesGUI().loadTable();
                  ULock.unLock();
                }
              } else {
                // Any error, including a cancelled charset or a rejected preview, leads here and
                // asks whether to keep the partial result. Answering no drops the clone, and
                // PZ.articles stays as it was.
                if (MsgBox.ouiNon(PZ.application
                    ,"Importation d'articles...","OptionPane.warningIcon"
                    ,"L'importation contient des erreurs...\n\n"
                      +majcnt+" Entrées mises à jours, "+ajocnt
                      +" ajoutées et "+errcnt+" erreurs.\n\n"
                      +"Voulez-vous conserver l'importation malgré les erreurs ?")) {
                  oldarts.setAutosave(true);
                  oldarts.save();
                  PZ.articles = oldarts;
                  MsgBox.ok(PZ.application
                      ,"Importation d'articles...","OptionPane.informationIcon"
                      ,"L'importation d'articles a été enregistrée dans l'état avec succès..."
                      ,"Continuer");
                  System.out.println("PostProcessing Import...");
                  if (ULock.getLock("ArticlesGUIButton_postProcessing")) {
                    PZ.application.getArticlesGUI().loadTable();
                    ULock.unLock();
                  }
                }
              }
            } catch (java.io.IOException eio) {
              // A read failure is logged and reported with the last line number, and nothing is
              // committed.
              BLog.warn(16000);
              BLog.log(eio.toString());
              MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon"
                  ,"(Ligne:"+linecnt+") Le fichier n'est pas lisible... "
                  +"Veuillez vérifier avant de procéder à l'importation..."
                  +"L'IMPORTATION VA ETRE ARRETEE."
                  ,"ARRETER");
            } finally {
              if (rf != null) {
                try {
                  rf.close();
                } catch (java.io.IOException ecl) {
                }
              }
            }
          }
        }
      } else {
        MsgBox.ok(new Debugger(),"Erreur...","OptionPane.errorIcon"
            ,mFilter.errMsg(),"ARRETER");
      }
    }

  }

  /**
   * Imports clients from tab-separated text, one client per line: name, address, postcode, town,
   * country, phone 1, phone 2, fax, e-mail, VAT. Unlike the article import, each accepted client
   * is added straight to PZ.clients. The current client is saved first and put back afterwards.
   * Each client is confirmed in the client dialog until the user chooses to reuse their last
   * answer for the rest.
   */
  public static void importClients() {

    MsgBox.ShowModalTipsDialog2(PZ.application,"tips/tip_ImportClient.htm");

    // ouitous means "reuse the last answer for every remaining line", and okClient holds that
    // answer.
    boolean ouitous = false, okClient = false;
    java.awt.FileDialog fdial = new java.awt.FileDialog(PZ.application
        , "Importer une liste de clients...", java.awt.FileDialog.LOAD);
    MyFilenameFilter mFilter = new MyFilenameFilter(new String[] {".txt",".csv"});
    fdial.setFilenameFilter(mFilter);
    fdial.setDirectory(PZ.homeDir);
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();

    if (fln != null  && drn != null) {
      java.io.File selFile = new java.io.File(drn+fln);
      if (mFilter.myAccept(selFile)) {
        if (selFile.exists()) {
          String fileName = selFile.getAbsolutePath();
          System.out.println("Clients import file name:"+fileName);
          int cntline = 0;
          if (fileName.length() > 0) {
            // Keeps the current client, because the loop below replaces PZ.client with each
            // imported record.
            final Client tmpclient = PZ.client;
            java.io.RandomAccessFile rf = null;
            try {
              rf = new java.io.RandomAccessFile(fileName,"r");
              long fsize = rf.length();
              byte [] TotalBuffer = new byte[(int) fsize];
              rf.readFully(TotalBuffer);

              int resc = MsgBox.list(PZ.application,"Type de codage des caractères..."
                  , "Choisissez le type de codage des caractères...\n"
                  + "Cliquez sur Abandonner pour arrêter l'importation."
                  , PZ.elstCharSet, 0);
              if (resc >= 0) {

                String sBuffer = null;
                if (resc == 0) {
                  sBuffer = PZ.autodecode(TotalBuffer);
                } else {
                  sBuffer = new String(TotalBuffer
                      , (String)(PZ.lstCharSet.elementAt(resc)));
                }
                sBuffer = Options.replaceCSeq(sBuffer,"\r\n","\n");
                sBuffer = Options.replaceCSeq(sBuffer,"\r","\n");

                if (MsgBox.showTextValidator(PZ.application
                    , "Aperçu du flux d'importation...", "Ceci constitue un échantillon du flux. Le flux est-il lisible ?"
                    , PZ.getFirstTextLines(sBuffer, 30))) {

                  RecString rNBuffer = new RecString(sBuffer,"\n");

                  while (!rNBuffer.eos) {
                    cntline++;
                    String entry = rNBuffer.nextToken();
                    // Pads each line with nine tabs, so a line with trailing columns left out can
                    // still reach the ten-field check.
                    entry = entry.concat("\t\t\t\t\t\t\t\t\t");
                    System.out.println("SOURCE>"+entry+"<");
                    if (!rNBuffer.eos) {
                      java.util.Vector lstc = Options.StrSplitter(entry, "\t");
                      if (lstc.size() >= 10) {

                        // A new client record is made for each line, but it is only added to the
                        // list when accepted. A rejected record is not added.
                        PZ.client = PZ.clients.newClient();

                        PZ.client.setDenomination(Options.StrGuilTrim((String)lstc.elementAt(0)));
                        PZ.client.setAdresse(Options.StrGuilTrim((String)lstc.elementAt(1)));
                        PZ.client.setCodepostal(Options.StrGuilTrim((String)lstc.elementAt(2)));
                        PZ.client.setLocalite(Options.StrGuilTrim((String)lstc.elementAt(3)));
                        PZ.client.setPays(Options.StrGuilTrim((String)lstc.elementAt(4)));
                        PZ.client.setTelephone1(Options.StrGuilTrim((String)lstc.elementAt(5)));
                        PZ.client.setTelephone2(Options.StrGuilTrim((String)lstc.elementAt(6)));
                        PZ.client.setFax(Options.StrGuilTrim((String)lstc.elementAt(7)));
                        PZ.client.setEmail(Options.StrGuilTrim((String)lstc.elementAt(8)));
                        PZ.client.setTva(Options.StrGuilTrim((String)lstc.elementAt(9)));

                        // While ouitous is false, each client is shown in the dialog and the user
                        // is then asked whether to keep that answer for all later lines. Example:
                        // accept, then answer yes, and every later line is added without the
                        // dialog. Reject, then answer yes, and every later line is dropped.
                        if (!ouitous) {
                          okClient = mainClient_Dialog();
                          ouitous = MsgBox.ouiNon(PZ.application
                                        , "Continuer l'importation...", "OptionPane.questionIcon"
                                        , (okClient ? "Vous avez accepté l'importation de ce client.\n\n"
                                                    : "Vopus n'avez pas accepté l'importation de ce client.\n\n")
                                        + "Vouslez-vous considérer la même réponse pour le reste des client à importer ?...\n\n"
                                        + "Pour continuer l'importation pas à pas, cliquez 'Non'...");
                        }

                        if (okClient) {
                          // Marks the application data as unsaved before the client is added.
                          PZ.application.saved = false;
                          PZ.clients.addClient(PZ.client);
                        }

                      } else {
                        // A line with fewer than ten fields stops the whole import through break.
                        // Clients already added stay in the list.
                        MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon"
                            ,"(Ligne:"+cntline+") Le fichier comporte une erreur de format... "
                            +"Veuillez vérifier avant de procéder à l'importation..."
                            +"L'IMPORTATION VA ETRE ARRETEE."
                            ,"ARRETER");
                        fsize = 0;
                        break;
                      }
                    }
                  }
                }
                
              }

              rf.close();

              // Restores the client that was current before the import, sorts the list by name,
              // and refreshes the client view and the enabled actions.
              PZ.client = tmpclient;
              PZ.clients.sortOnDenomination();
              PZ.application.setClientUI();
              PZ.application.checkEnables();
            } catch (java.io.IOException eio) {
              BLog.warn(16000);
              BLog.log(eio.toString());
              MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon"
                  ,"(Ligne:"+cntline+") Le fichier n'est pas lisible... "
                  +"Veuillez vérifier avant de procéder à l'importation..."
                  +"L'IMPORTATION VA ETRE ARRETEE."
                  ,"ARRETER");
            } finally {
              if (rf != null) {
                try {
                  rf.close();
                } catch (java.io.IOException ecl) {
                }
              }
            }
    
          }
        }
      } else {
        MsgBox.ok(new Debugger(),"Erreur...","OptionPane.errorIcon"
            ,mFilter.errMsg(),"ARRETER");
      }
    }

  }


  public static void getNews() {
    // Opens the news view on a fixed remote page.
    MsgBox.ShowNews("http://news.invoicing.example");
  }

  /**
   * Centres the tool dialog over the main window before showing it. Example: a frame of 1000×700
   * at (0,0) with a 400×300 dialog gives location (300,200). The three tool methods below use the
   * same centring.
   */
  public static void ToolEuroConvert() {
    final EuroTool tDialog = new EuroTool();
    final Dimension tDialogSize = tDialog.getPreferredSize();
    final Dimension frmSize = PZ.application.getSize();
    final Point loc = PZ.application.getLocation();
    tDialog.setLocation((frmSize.width - tDialogSize.width) / 2 + loc.x,
        (frmSize.height - tDialogSize.height) / 2 + loc.y);
    tDialog.setVisible(true);
  }

  /**
   * Same centring as ToolEuroConvert, applied to the number-to-letters tool.
   */
  public static void ToolNbrLetter() {
    final NbrLetterTool tDialog = new NbrLetterTool();
    final Dimension tDialogSize = tDialog.getPreferredSize();
    final Dimension frmSize = PZ.application.getSize();
    final Point loc = PZ.application.getLocation();
    tDialog.setLocation((frmSize.width - tDialogSize.width) / 2 + loc.x,
        (frmSize.height - tDialogSize.height) / 2 + loc.y);
    tDialog.setVisible(true);
  }

  /**
   * Same centring as ToolEuroConvert, applied to the tax tool.
   */
  public static void ToolDetaxeur() {
    final TaxeTool tDialog = new TaxeTool();
    final Dimension tDialogSize = tDialog.getPreferredSize();
    final Dimension frmSize = PZ.application.getSize();
    final Point loc = PZ.application.getLocation();
    tDialog.setLocation((frmSize.width - tDialogSize.width) / 2 + loc.x,
        (frmSize.height - tDialogSize.height) / 2 + loc.y);
    tDialog.setVisible(true);
  }

  /**
   * Same centring as ToolEuroConvert, applied to the discount tool.
   */
  public static void ToolRemise() {
    final RemiseTool tDialog = new RemiseTool();
    final Dimension tDialogSize = tDialog.getPreferredSize();
    final Dimension frmSize = PZ.application.getSize();
    final Point loc = PZ.application.getLocation();
    tDialog.setLocation((frmSize.width - tDialogSize.width) / 2 + loc.x,
        (frmSize.height - tDialogSize.height) / 2 + loc.y);
    tDialog.setVisible(true);
  }

  /**
   * Prompts for a new date for the document in the window, prefilled with dateSrc or, when that is
   * null, with the document's own date. A date more than 360 days away from today, in either
   * direction, needs confirmation. If Compta reports its error string for the date, the document
   * date is cleared. Any other value is stored, remembered in PZ.lastDateEntered, and committed.
   */
  public static void modifDocDate(String dateSrc) {
    String src = "";
    if (dateSrc == null) {
      src = MsgBox.prompt(PZ.application,
          "Changer la date du document...", "OptionPane.questionIcon",
          "Veuillez introduire une date valide...",PZ.application.getUIDoc().getDate());
    } else {
      src = MsgBox.prompt(PZ.application,
          "Changer la date du document...", "OptionPane.questionIcon",
          "Veuillez introduire une date valide...", dateSrc);
    }
    // A cancelled (null) or empty answer leaves the document unchanged.
    if (src != null && src.length() > 0) {
      boolean exe = true;
      final java.util.Date dat = Compta.parseDate(src);
      // Example: a date 400 days ago plus 360 days still lies 40 days in the past, so confirmation
      // is asked. A date 200 days ago plus 360 lies 160 days ahead, so it is accepted without a
      // question. The same holds in the future direction with −360.
      if (Compta.addDays(dat,360).before(new java.util.Date())
          || Compta.addDays(dat,-360).after(new java.util.Date())) {
        exe = MsgBox.ouiNon(PZ.application,
            "Date invalide...", "OptionPane.warningIcon",
            "La date ("+Compta.toDate(dat)+") que vous avez introduite n'est pas comprise dans l'année en cours.\n\n" +
            "Ceci peut introduire des problèmes dans l'index des documents.\n\n" +
            "Voulez-vous conserver "+Compta.toDate(dat)+" ou annuler la modification ?...");
      }
      if (exe) {
        final String sdat = Compta.toDate(dat);
        // An unparsable date clears the document's date and does not update lastDateEntered.
        if (sdat.equals(Compta.getERRORDATESTR())) {
          PZ.application.getUIDoc().setDate("");
        } else {
          PZ.application.getUIDoc().setDate(sdat);
          PZ.lastDateEntered = sdat;
        }
        PZ.application.commitUIDoc();
      }
    }
  }

  public static void document_gotoCurrent() {
    // Unless the document preview is showing, switches to the document tab, its general panel and
    // the states panel, and records "General" in the shared static that tracks the visible page.
    if (MainWindow.factPane1Showing.compareTo("DocPreview") != 0) {
      PZ.application.getGuiPane().
                     setSelectedComponent(PZ.application.getDocumentGUI());
      PZ.application.documentGUI_main.
                     setSelectedComponent(PZ.application.generalPanel);
      MainWindow.factPane1Showing = "General";
      PZ.application.jTabbedPane3.
                     setSelectedComponent(PZ.application.etatsFacturePanel);
    }
  }

  public static void document_gotoFirst() {
    // checkModifs runs first, so pending edits to the outgoing document are handled before
    // PZ.facture is replaced. The new document is then shown and its view marked as unmodified.
    PZ.application.checkModifs();
    PZ.facture = PZ.factures.selectFirst();
    PZ.application.setUIDoc();
    PZ.application.setModifiedDoc(false);
  }
  
  public static void document_gotoLast() {
    // Same pattern as document_gotoFirst, selecting the last document.
    PZ.application.checkModifs();
    PZ.facture = PZ.factures.selectLast();
    PZ.application.setUIDoc();
    PZ.application.setModifiedDoc(false);        
  }

  public static void document_gotoSucc() {
    // Selects the document after the one whose id is shown in the window, not after PZ.facture,
    // and then shows it unmodified.
    PZ.application.checkModifs();
    PZ.facture = PZ.factures.selectSucc(PZ.application.getUIDoc().getId());
    PZ.application.setUIDoc();
    PZ.application.setModifiedDoc(false);        
  }

  public static void document_gotoPred() {
    // Selects the document before the one whose id is shown in the window, and then shows it
    // unmodified.
    PZ.application.checkModifs();
    PZ.facture = PZ.factures.selectPred(PZ.application.getUIDoc().getId());
    PZ.application.setUIDoc();
    PZ.application.setModifiedDoc(false);        
  }

  /**
   * Lets the user write a letter in the text editor and then e-mail or print it. When fusionObj is
   * a Facture, its client becomes current, the editor accepts document fields, placeholders are
   * filled in both the plain and HTML versions, and the e-mail can carry PDFs of the letter and/or
   * the document. Everything after the editor closes happens only if mauth.verify() returns true.
   */
  public static void clientsIconsBar_courrierClient_actionPerformed(
      final String fromLettre, final String ftitre, final String fcomments
      , final MyAuthorization mauth, Object fusionObj) {

  // A null comment or title falls back to a default text, shown in the opening notice and used as
  // the editor's title.
  String fcomments_ = fcomments;
  if (fcomments_ == null) {
    fcomments_ = 
      "Cette commande vous permet d'écrire et d'imprimer\n"
      +"un courrier rapide au client.";
  }
  String ftitre_ = ftitre;
  if (ftitre_ == null) {
    ftitre_ = "Courrier...";
  }
  MsgBox.ok(PZ.application, ftitre_, "OptionPane.informationIcon"
            , fcomments_, "Continuer");

  if (fusionObj instanceof Facture) {
    Facture tmpf = (Facture)fusionObj;
    // When the document belongs to another client, that client becomes current and the client view
    // is refreshed. When it already matches, nothing is reloaded.
    if (PZ.client.getId() != tmpf.getIdClient()) {
      PZ.client = PZ.clients.selectFromId(tmpf.getIdClient());
      PZ.application.setClientUI();
      PZ.application.checkEnables();
    }
  }
  final TextEditorW ted = new TextEditorW(fusionObj instanceof Facture
                                          ? TextEditorW.FUSIONOBJ_DOCUMENT
                                          : TextEditorW.FUSIONOBJ_NONE);
  final Dimension screenSize = java.awt.Toolkit.
                           getDefaultToolkit().getScreenSize();
  // Clamps the editor's size to the screen and centres it. Example: a 1280×800 screen and a
  // 1400×700 editor give width 1280 and location ((1280−1280)/2, (800−700)/2) = (0,50). getSize
  // returns a copy, so only the position uses the clamped size and the editor's own size is
  // unchanged.
  final Dimension sfrSize = ted.getSize();
  if (sfrSize.height > screenSize.height) {
    sfrSize.height = screenSize.height;
  }
  if (sfrSize.width > screenSize.width) {
    sfrSize.width = screenSize.width;
  }
  ted.setLocation((screenSize.width - sfrSize.width) / 2,
                 (screenSize.height - sfrSize.height) / 2);

  // The letter starts with the configured town, today's date and a run of blank lines, and then
  // the supplied letter text.
  ted.setSource(Options.rappelVille + ", le "
                + Compta.toDate(new java.util.Date()) + "."
                + "\n\n\n\n\n\n\n\n\n\n\n"
                + fromLettre);
  ted.settitle(ftitre_);
  ted.setBodyFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN,
                                  Options.defaultEditorFontSize));
  ted.setVisible(true);

  if (mauth.verify()) {

    // The plain version has its placeholders filled, turns table-row ends into line breaks and
    // cell ends into three spaces, and only then strips tags. The HTML version only has its
    // placeholders filled.
    String rawSrc = ted.source;
    String htmlSrc = ted.bodyText;
    if (fusionObj instanceof Facture) {
      rawSrc = HtmlDoc.unhtml(
                Options.replaceCSeq(
                  Options.replaceCSeq(
                    fillFusionFields_Doc(rawSrc,(Facture)fusionObj)
                    , "</tr>", "\n")
                  , "</td>", "   ")
                , false);
      htmlSrc = fillFusionFields_Doc(htmlSrc, (Facture)fusionObj);
    }

    // 2: send by e-mail, 1: print
    if (ted.State == 2) {
      // Without a configured SMTP server the user is warned and nothing is sent.
      if (Options.smtpServer.length() == 0) {
        MsgBox.ok(PZ.application,
            "Configuration de la messagerie...", "OptionPane.warningIcon",
            "\nLe système de messagerie ne semble pas configuré correctement.\n" +
            "Vous devez configurer le service de messagerie dans la fenêtre d'" +
            "Options pour pouvoir envoyer des emails.",
            "Abandonner");
      } else {
        // Uses the client's e-mail address, or asks for one. An empty answer after trimming means
        // nothing is sent and no further message is shown.
        String email = PZ.client.getEmail().trim();
        if (email.length() == 0) {
          email = MsgBox.prompt(PZ.application,
              "Envoyer à ...", "OptionPane.questionIcon",
              "Indiquez l'adresse email du destinataire...\n" +
              "Si vous n'indiquez pas d'adresse, le message ne sera pas envoyé.", "");
          email = (email != null ? email.trim() : "");
        }
        if (email.length() > 0) {
          // The subject must not be empty. An empty or cancelled subject leads to the "not sent"
          // notice in the else branch.
          String titreMail = MsgBox.prompt(PZ.application,
              "Envoyer à "+email, "OptionPane.questionIcon",
              "Indiquez le sujet de l'email...\n" +
              "Si vous n'indiquez pas de sujet, le message ne sera pas envoyé.", "");
          titreMail = (titreMail != null ? titreMail.trim() : "");
          if (titreMail.length() > 0) {

            Facture xfacture = (Facture)fusionObj;

            // Three temporary PDF paths in the user directory, built from the document id: the
            // document, the letter, and the letter and document merged. They stay null when no
            // Facture is given, which also skips the deletions after sending.
            String fname = null;
            String cname = null;
            String jname = null;
            int choix = 0;
            SendMail sm = new SendMail(Options.myEmailAdress, email, titreMail);
            sm.parent = PZ.application;
            sm.oldtitle = Options.mainWindowTitle;
            sm.setMessage(rawSrc + HtmlDoc.unhtml(Options.factureEmailSignature, false));
            sm.setHtmlMessage(htmlSrc + HtmlDoc.checkBodyText(Options.factureEmailSignature));
            if (fusionObj instanceof Facture) {
              fname = PZ.getUserDir()+"doc"+xfacture.getId()+".pdf";
              cname = PZ.getUserDir()+"adoc"+xfacture.getId()+".pdf";
              jname = PZ.getUserDir()+"rdoc"+xfacture.getId()+".pdf";
              java.util.Vector vchoix = new java.util.Vector();
              vchoix.addElement("Joindre une copie PDF du courrier et du document...");
              vchoix.addElement("Joindre uniquement une copie PDF du courrier...");
              vchoix.addElement("Joindre uniquement une copie PDF du document...");
              vchoix.addElement("Ne joindre aucun fichier...");
              // choix is 0 for both files merged (letter first), 1 for the letter only, 2 for the
              // document only, and 3 for no attachment. A cancel (−1) skips sending. Example:
              // choix 0 writes the document and letter PDFs, merges cname then fname into jname,
              // and attaches only jname.
              choix = MsgBox.list(PZ.application,"Pièces jointes"
                  , "Choisissez les éléments à joindre à votre e-mail:", vchoix, 0);
              switch (choix) {
                case 0:
                  documentToPDF(xfacture, fname);
                  courrierToPDF(htmlSrc, cname);
                  MyPDFMerger.merge(new String[] { cname, fname }, jname);
                  sm.joinFile(jname);
                  break;
                case 1:
                  courrierToPDF(htmlSrc, cname);
                  sm.joinFile(cname);
                  break;
                case 2:
                  documentToPDF(xfacture, fname);
                  sm.joinFile(fname);
                  break;
              }
            }
            // After sending, every temporary file that exists is deleted, whether or not sending
            // succeeded.
            if (choix != -1) {
              sm.SendMessage();
              if (fname != null) {
                java.io.File fl = new java.io.File(fname);
                if (fl.exists()) {
                  fl.delete();
                }
              }
              if (cname != null) {
                java.io.File fl = new java.io.File(cname);
                if (fl.exists()) {
                  fl.delete();
                }
              }
              if (jname != null) {
                java.io.File fl = new java.io.File(jname);
                if (fl.exists()) {
                  fl.delete();
                }
              }
              // sm.status decides between the "placed in the send queue" notice and the failure
              // notice.
              if (sm.status) {
                MsgBox.ok(PZ.application,
                          "Message envoyé...", "OptionPane.informationIcon",
                          "\n\nLe message a été placé dans le spooleur d'envois.\n\n" +
                          "L'email sera envoyé à "+email + " et vous recevrez une" +
                          " copie carbone invisible dans votre boîte.",
                          "Continuer");
              } else {
                MsgBox.ok(PZ.application,
                          "Le message n'a pas été envoyé correctement...", "OptionPane.warningIcon",
                          "\n\nLe message n'a pas été envoyé correctement à "
                          + email + ".",
                          "Continuer");
              }
            } else {
              MsgBox.ok(PZ.application,
                  "Le message n'a pas été envoyé...", "OptionPane.warningIcon",
                  "\n\nLe message n'a pas été envoyé à "
                  + email + ".",
                  "Continuer");
            }
          } else {
            MsgBox.ok(PZ.application,
                "Le message n'a pas été envoyé...", "OptionPane.warningIcon",
                "\n\nLe message n'a pas été envoyé à "
                + email + ".",
                "Continuer");
          }
        }
      }
    }

    else if (ted.State == 1) {
      // Builds the page format from the configured paper size and margins, lets the printer dialog
      // replace the paper, and prints the letter wrapped in monospaced HTML with the current
      // client. Cancelling the dialog prints nothing, and a PrinterException is shown in a plain
      // message box.
      java.awt.print.Book book = new java.awt.print.Book();
      try {
        MyServiceUI mServUI = new MyServiceUI();
        java.awt.print.PrinterJob printJob = mServUI.printJob;
        java.awt.print.PageFormat pageFormat = printJob.defaultPage();
        java.awt.print.Paper pp = new java.awt.print.Paper();
        pp.setSize(Options.printerPageWidth(), Options.printerPageHeight());
        pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin()
                          , Options.printerWidth(), Options.printerHeight());
        pageFormat.setPaper(pp);
        if (mServUI.printDialog() != null) {
          if (mServUI.getPaper() != null) {
            pageFormat.setPaper(mServUI.paper);
          }
          Imprimer impr = new Imprimer(pageFormat);
          String body =
              "<html><head><style> body { font-family:monospaced; font-size:"
              +HtmlDoc.autoCheckFontSize(Options.prn_fontHeight3)
              +"px; } </style></head><body>"
              + htmlSrc + "</body></html>";
          book = impr.imprimerHTMLSourceCourrier("Courrier",
                                                 body,
                                                 PZ.client);
          printJob.setPageable(book);
          printJob.print(mServUI.attributes);
        }
      } catch (java.awt.print.PrinterException exception) {
        javax.swing.JOptionPane.showMessageDialog(PZ.application, exception);
      }
    }

  }
}

  public static void compteClient_EnCours() {
    // Opens the outstanding-balance report for the current client.
    MenuRapports.xClientEncours();
  }
  
  /**
   * Edits the current client in the modal dialog. On OK, id 0 means a new client, which is added,
   * and any other id replaces the entry with that id. Autosave is switched off during the add or
   * replace and the sort, restored afterwards, and then forceAutoSave is called. On cancel the
   * earlier PZ.client object is put back.
   */
  public static void editClient() {
    final Client tmpclient = PZ.client;
    PZ.application.setClientUI();
    if (MainApp.mainClient_Dialog()) {
      boolean turboAutoSave = PZ.clients.autosave;
      PZ.clients.autosave = false;
      if (PZ.client.getId() == 0) {
        PZ.clients.addClient(PZ.client);
      } else {
        PZ.clients.setClient(PZ.client,
                             PZ.clients.indexFromId(PZ.client.getId()));
      }
      PZ.application.saved = false;
      PZ.clients.sortOnDenomination();
      PZ.clients.autosave = turboAutoSave;
      PZ.clients.forceAutoSave();
    } else {
      PZ.client = tmpclient;
    }
    PZ.application.setClientUI();
    PZ.application.checkEnables();
  }
  public static void clientsIconsBar_compteClient_actionPerformed() {
    // Opens the overdue-payments report for the current client.
    MenuRapports.xClientRetards();
  }

  /**
   * Before creating a client, offers to reuse a client record that no document refers to. The
   * offer is made only when documents exist and they reference fewer distinct clients than there
   * are client records. Example: 10 records and 7 referenced clients give an offer.
   */
  public static void clientsIconsBar_nouvClient_actionPerformed() {
    final Client tmpclient = PZ.client;
    final QIndex cltInFact = PZ.factures.clientsQIndex();
    if (cltInFact.size() > 0) {
      if (cltInFact.size() < PZ.clients.size()) {
        if (MsgBox.ouiNon(PZ.application,
                          "Créer un nouveau client", "OptionPane.questionIcon",
                          "Il semble que des fiches clients ne sont pas utilisées dans les documents.\n\n" +
                          "Voulez-vous réutiliser une de ces fiches plutôt que d'en créer une nouvelle ?")) {
          final QIndex cltInClients = PZ.clients.idQIndex();
          long fnd = -1;
          // Walks the client id index and takes the first id not referenced by any document.
          // Setting i to the size ends the loop right after the first hit.
          for (int i = 0; i < cltInClients.size(); i++) {
            if (!cltInFact.existsLong((Long)cltInClients.elementAt(i))) {
              fnd = ((Long)cltInClients.elementAt(i)).longValue();
              i = cltInClients.size();
            }
          }
          // fnd stays −1 when every id is referenced, and then a fresh client is created instead.
          if (fnd >= 0) {
            PZ.client = PZ.clients.selectFromId(fnd);
          } else {
            PZ.client = PZ.clients.newClient();
          }
        } else {
          PZ.client = PZ.clients.newClient();
        }
      } else {
        PZ.client = PZ.clients.newClient();
      }
    } else {
      PZ.client = PZ.clients.newClient();
    }
    PZ.application.setClientUI();
    // The save logic is the same as in editClient: an id of 0 is added and any other id is
    // replaced, with autosave suspended during the change.
    if (MainApp.mainClient_Dialog()) {
      boolean turboAutoSave = PZ.clients.autosave;
      PZ.clients.autosave = false;
      if (PZ.client.getId() == 0) {
        PZ.clients.addClient(PZ.client);
      } else {
        PZ.clients.setClient(PZ.client,
                             PZ.clients.indexFromId(PZ.client.getId()));
      }
      PZ.clients.sortOnDenomination();
      PZ.application.saved = false;
      PZ.clients.autosave = turboAutoSave;
      PZ.clients.forceAutoSave();
    } else {
      PZ.client = tmpclient;
    }
    PZ.application.setClientUI();
    PZ.application.checkEnables();
    // With no documents yet, goes back to the home panel after the client dialog, whether it was
    // accepted or cancelled.
    if (PZ.factures.size() == 0) {
      PZ.application.homeButton_actionPerformed(null);
      PZ.application.checkEnables();
    }
  }

  /**
   * Prints the client sheet. checkModifs runs first, and then the client info panel's HTML source
   * is printed under a title containing the client id. Here the printer dialog opens before the
   * paper is set up, and cancelling it skips everything.
   */
  public static void clientsIconsBar_imprClient_actionPerformed() {
    PZ.application.checkModifs();
    java.awt.print.Book book = new java.awt.print.Book();
    MyServiceUI mServUI = new MyServiceUI();
    java.awt.print.PrinterJob printJob = mServUI.printJob;
    java.awt.print.PageFormat pageFormat = printJob.defaultPage();
    if (mServUI.printDialog() != null) {
      try {
        java.awt.print.Paper pp = new java.awt.print.Paper();
        pp.setSize(Options.printerPageWidth(), Options.printerPageHeight());
        pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin()
                          , Options.printerWidth(), Options.printerHeight());
        pageFormat.setPaper(pp);
        if (mServUI.getPaper() != null) {
          pageFormat.setPaper(mServUI.paper);
        }
        Imprimer impr = new Imprimer(pageFormat);
        book = impr.imprimerHTMLSource("Fiche du Client N°" + PZ.client.getId(),
                                       PZ.application.clientInfosPanel.getSource());
        printJob.setPageable(book);
        printJob.print(mServUI.attributes);
      } catch (java.awt.print.PrinterException exception) {
        javax.swing.JOptionPane.showMessageDialog(PZ.application, exception);
      }
    }
  }

  /**
   * Starts a new document for the client shown in the window. Type 0 from the chooser means
   * cancelled. A type without a licence shows the registration alarm instead. When model documents
   * exist, the user may base the new document on one. Otherwise newClearFactMsg builds a blank
   * one.
   */
  public static void clientsIconsBar_clientFacturer_actionPerformed() {
    if (PZ.factures.size() > 0) {
      PZ.application.checkModifs();
    }
    PZ.application.documentsButton.setEnabled(true);
    final int typeDoc = MsgBox.selectDocumentType(PZ.application, 0);
    if (typeDoc != 0) {
      
      if (PZ.invCheckLicDoc(typeDoc)) {
        PZ.application.registrationAlarm(typeDoc);
      } else if (PZ.factures.hasModeles()) {
          if (MsgBox.ouiNon(PZ.application,
                        "Créer un nouveau document"
                        , "OptionPane.questionIcon"
                        , "\nVoulez-vous créer le nouveau document à partir d'un modèle ?")) {
              // A null model (no choice made) leaves the current document as it is, and only
              // checkEnables runs.
              final Facture tmpfact = MainAppLists.getModelDocument();
              if (tmpfact != null) {
                  PZ.application.setModifiedDoc(true);
                  PZ.application.newfact = true;
                  PZ.facture = PZ.factures.newFacture();
                  PZ.facture.setDate(Compta.toDate(new java.util.Date()));
                  PZ.facture.setIdClient(PZ.application.clientTitleBar.getIdClient());
                  PZ.facture.setDenomination(
                      PZ.application.clientInfosPanel.getClient().getDenomination());
                  // Type 4 (delivery) takes the client's delivery address when the client has one,
                  // and every other type takes the main address.
                  if (typeDoc == 4
                      && PZ.application.clientInfosPanel.getClient().isLivraisonAdr()) {
                    System.out.println("DebugMSG01: Select LIVRAISON...");
                    PZ.facture.setAdresse(
                        PZ.application.clientInfosPanel.getClient().getAdresseLivr());
                    PZ.facture.setCodepostal(
                        PZ.application.clientInfosPanel.getClient().getCodepostalLivr());
                    PZ.facture.setLocalite(
                        PZ.application.clientInfosPanel.getClient().getLocaliteLivr());
                    PZ.facture.setPays(
                        PZ.application.clientInfosPanel.getClient().getPaysLivr());
                  } else {
                    PZ.facture.setAdresse(
                        PZ.application.clientInfosPanel.getClient().getAdresse());
                    PZ.facture.setCodepostal(
                        PZ.application.clientInfosPanel.getClient().getCodepostal());
                    PZ.facture.setLocalite(
                        PZ.application.clientInfosPanel.getClient().getLocalite());
                    PZ.facture.setPays(
                        PZ.application.clientInfosPanel.getClient().getPays());
                  }
                  PZ.facture.setTva(
                      PZ.application.clientInfosPanel.getClient().getTva());
                    // fromModel runs after the name, address and VAT number are set, and the VAT
                    // rate and expression at index 0 are then reapplied from the client, so these
                    // two always come from the client.
                    PZ.facture.fromModel(tmpfact);
                    PZ.facture.setTauxTVA(0,Compta.parse(PZ.application.
                                          clientInfosPanel.getClient().getTauxTVA()));
                    PZ.facture.setExprTVA(0,PZ.application.
                                          clientInfosPanel.getClient().getExprTVA());
                  // If the model's terms do not suit the chosen type, the default terms apply: the
                  // delivery ones for type 4 and the general ones otherwise. A compatible model
                  // keeps its own terms.
                  if (!PZ.facture.compatible(typeDoc)) {
                    if (typeDoc == 4) {
                      PZ.facture.setEcheance(Options.echeanceLivr);
                      PZ.facture.setEcheanceLen(Options.livraisonDay);
                    } else {
                      PZ.facture.setEcheance(Options.echeance);
                      PZ.facture.setEcheanceLen(Options.rappelDay);
                    }
                  }
                  PZ.facture.setDocType(typeDoc);
                  // Only type 1 keeps the acquitted flag from the model, and every other type is
                  // cleared.
                  if (typeDoc != 1) {
                    PZ.facture.setAcquittee(false);
                  }
                  if (Options.commentaire.length() > 0) {
                    PZ.facture.setCommentaire(Options.commentaire);
                  }
                  PZ.facture.getFisc().setMention(0,Options.compte1_mention);
                  PZ.facture.getFisc().setMention(1,Options.compte2_mention);
                  PZ.facture.getFisc().setMention(2,Options.compte3_mention);
                  PZ.facture.getFisc().setMention(3,Options.compte4_mention);
                  PZ.facture.getFisc().setMention(4,Options.compte5_mention);
                  PZ.facture.getFisc().setFxEnable(Options.fxMacrosActivated);
                  // The five fiscal mentions are first reset from the options. The model's fiscal
                  // details replace them only when the model has any and the user agrees.
                  if (!tmpfact.getFisc().isFree()) {
                    if (MsgBox.ouiNon(PZ.application
                        , "Créer un nouveau document..."
                        , "OptionPane.questionIcon"
                        , "Le modèle contient des éléments de fiscalité.\n\n" +
                          "Faut-il appliquer les élément de fiscalité du modèle ?")) {
                      PZ.facture.setFisc(new DetailsFisc(tmpfact.getFisc()));
                    }
                  }
                  PZ.application.setUIDoc();
                  newClearFactMsgDialogs(typeDoc);
              }
              PZ.application.checkEnables();
          } else {
              newClearFactMsg(typeDoc);
          }
      } else {
          newClearFactMsg(typeDoc);
      }
      
    }
  }

  /**
   * Shows the credit-note hint for type 1 only while no type-1 document exists yet
   * (sizeRelative(1) == 0), so it appears once. It then opens the date prompt, starting from the
   * last date entered, when that option is on.
   */
  public static void newClearFactMsgDialogs(final int doctype) {
    if (doctype == 1) {
      if (PZ.factures.sizeRelative(1) == 0) {
        MsgBox.ok(PZ.application, "A noter...", "OptionPane.informationIcon",
                  "<b>Veuillez retenir ceci:</b><br>" +
                  "Une note de crédit (ou un avoir) n'est rien "
                  + "d'autre qu'une facture dont le montant "
                  + "total est négatif."
                  + "<br><br>"
                  + "Ainsi, votre facture sera automatiquement "
                  + "considérée comme une note de crédit (ou un avoir) si son "
                  + "montant total est négatif."
                  + "<br><br>"
                  + "Pour cela, vous pouvez, par exemple, "
                  + "insérer des articles en indiquant des "
                  + "quantités ou des prix négatifs."
                  + "<br><br>"
                  + "<i>Ce message ne s'affichera plus par la suite.</i>",
                  "Ok, j'en ai pris bonne note");
      }
    }
    
    if (Options.edit_askForDate) {
      modifDocDate(PZ.lastDateEntered);
    }
  }
    
  /**
   * Builds a blank document and then runs the same follow-up dialogs as the model path.
   */
  public static void newClearFactMsg(final int docType) {
    newClearFact(docType);
    newClearFactMsgDialogs(docType);
  }
  
  /**
   * Creates an empty document of docType for the client shown in the window: today's date, the
   * client id from the title bar, and the name, address and VAT details from the client panel.
   * Type 4 gets the delivery terms and, if set, the delivery address in place of the main one.
   * Other types get the general terms. The document is only shown, not added to the list; the save
   * action later appends it because its id is 0.
   */
  public static void newClearFact(final int docType) {
    PZ.application.setModifiedDoc(true);
    PZ.application.newfact = true;
    PZ.facture = PZ.factures.newFacture();
    PZ.facture.setDate(Compta.toDate(new java.util.Date()));
    PZ.facture.setIdClient(PZ.application.clientTitleBar.getIdClient());
    PZ.facture.setDenomination(
        PZ.application.clientInfosPanel.getClient().getDenomination());
    PZ.facture.setAdresse(
        PZ.application.clientInfosPanel.getClient().getAdresse());
    PZ.facture.setCodepostal(
        PZ.application.clientInfosPanel.getClient().getCodepostal());
    PZ.facture.setLocalite(
        PZ.application.clientInfosPanel.getClient().getLocalite());
    PZ.facture.setPays(
        PZ.application.clientInfosPanel.getClient().getPays());
    PZ.facture.setTva(
        PZ.application.clientInfosPanel.getClient().getTva());
    PZ.facture.setTauxTVA(0,Compta.parse(PZ.application.
                          clientInfosPanel.getClient().getTauxTVA()));
    PZ.facture.setExprTVA(0,PZ.application.
                          clientInfosPanel.getClient().getExprTVA());
    PZ.facture.setDocType(docType);
    if (docType == 4) {
      PZ.facture.setEcheance(Options.echeanceLivr);
      PZ.facture.setEcheanceLen(Options.livraisonDay);
      if (PZ.application.clientInfosPanel.getClient().isLivraisonAdr()) {
        System.out.println("DebugMSG: Select LIVRAISON...");
        PZ.facture.setAdresse(
            PZ.application.clientInfosPanel.getClient().getAdresseLivr());
        PZ.facture.setCodepostal(
            PZ.application.clientInfosPanel.getClient().getCodepostalLivr());
        PZ.facture.setLocalite(
            PZ.application.clientInfosPanel.getClient().getLocaliteLivr());
        PZ.facture.setPays(
            PZ.application.clientInfosPanel.getClient().getPaysLivr());
      }
    } else {
      PZ.facture.setEcheance(Options.echeance);
      PZ.facture.setEcheanceLen(Options.rappelDay);
    }
    if (Options.commentaire.length() > 0) {
      PZ.facture.setCommentaire(Options.commentaire);
    }
    // Fills the five fiscal mention slots from the options and sets the macro flag, just as the
    // model path does.
    PZ.facture.getFisc().setMention(0,Options.compte1_mention);
    PZ.facture.getFisc().setMention(1,Options.compte2_mention);
    PZ.facture.getFisc().setMention(2,Options.compte3_mention);
    PZ.facture.getFisc().setMention(3,Options.compte4_mention);
    PZ.facture.getFisc().setMention(4,Options.compte5_mention);
    PZ.facture.getFisc().setFxEnable(Options.fxMacrosActivated);
    PZ.application.setUIDoc();
    PZ.application.checkEnables();
  }

  /**
   * Reproduces the current recurring document with today's date. The original's subscription flag
   * is cleared and it is saved first. The new document is then built from a copy of the saved one,
   * takes over the subscription and its month count, and is added to the list at once.
   */
  public static void createNewFacturePeriodique() {
    PZ.application.checkfact_to_Save();
    if (MsgBox.ouiNon(PZ.application,
                      "Reproduire ce document périodique", "OptionPane.questionIcon",
                      "Voulez-vous reproduire ce document périodique à la date du jour ?...\n\n" +
                      "L'abonnement sera désactivé sur le modèle et sera repporté sur le nouveau document...")) {
      if (PZ.invCheckLicDoc(PZ.facture.getDocType())) {
        PZ.application.registrationAlarm(PZ.facture.getDocType());
      } else {
        // Forces the view to count as modified, so the save action below does not skip an
        // unchanged document.
        PZ.application.setModifiedDoc(true);
        PZ.application.getUIDoc().setAbonnement(false);
        factIconsBar_enregistreFact_actionPerformed();
        // The copy is taken after the save, so it reflects the stored document with its
        // subscription flag cleared.
        final Facture tmpfact = new Facture(PZ.facture);
        PZ.facture = PZ.factures.newFacture();
        PZ.facture.setDate(Compta.toDate(new java.util.Date()));

        PZ.facture.setIdClient(tmpfact.getIdClient());
        // The address and VAT data come from the client's current record, not from the old
        // document.
        final Client tmpclient = PZ.clients.selectFromId(tmpfact.getIdClient());
        PZ.facture.setDenomination(tmpclient.getDenomination());
        PZ.facture.setAdresse(tmpclient.getAdresse());
        PZ.facture.setCodepostal(tmpclient.getCodepostal());
        PZ.facture.setLocalite(tmpclient.getLocalite());
        PZ.facture.setPays(tmpclient.getPays());
        PZ.facture.setTva(tmpclient.getTva());
        PZ.facture.setTauxTVA(0,Compta.parse(tmpclient.getTauxTVA()));
        PZ.facture.setExprTVA(0,tmpclient.getExprTVA());

        PZ.facture.fromModel(tmpfact);

        PZ.facture.setDocType(tmpfact.getDocType());
        PZ.facture.setAbonnementMois(tmpfact.getAbonnementMois());
        PZ.facture.setAbonnement(true);
        // A quote is never carried over as acquitted.
        if (PZ.facture.getDocType() == Facture.TYPE_DEVIS) {
          PZ.facture.setAcquittee(false);
        }
        // A delivery takes the client's delivery address when one is set.
        if (PZ.facture.getDocType() == Facture.TYPE_LIVRAISON
            && tmpclient.isLivraisonAdr()) {
          PZ.facture.setAdresse(tmpclient.getAdresseLivr());
          PZ.facture.setCodepostal(tmpclient.getCodepostalLivr());
          PZ.facture.setLocalite(tmpclient.getLocaliteLivr());
          PZ.facture.setPays(tmpclient.getPaysLivr());
        }
        PZ.facture.setFisc(new DetailsFisc(tmpfact.getFisc()));
        // Totals are recalculated after the content and fiscal details are in place and before the
        // document is stored.
        PZ.facture.recalcAllMontants();
        if (Options.commentaire.length() > 0) {
          PZ.facture.setCommentaire(Options.commentaire);
        }
        // addNewFacture returns the stored document, and that object becomes PZ.facture.
        PZ.facture = PZ.factures.addNewFacture(PZ.facture);
        PZ.application.setUIDoc();
        MsgBox.ok(PZ.application, "Nouveau document périodique..."
                , "OptionPane.informationIcon"
                , "Le nouveau document périodique a été créé."
                + " Si vous le souhaitez, vous pouvez le modifier..."
                , "Continuer");
          if (Options.edit_askForDate) {
            modifDocDate(PZ.lastDateEntered);
          }
      }
    }
    PZ.application.checkEnables();
  }

  public static void googleMapsDoc() {
    Facture f = PZ.facture;
    // Opens a map request in the browser with the current document's address fields.
    RequestToBrowser request = new RequestToBrowser(f.getAdresse()
      , f.getCodepostal(), f.getLocalite(), f.getPays());
    request.browse();
  }
  
  public static void googleMapsClient() {
    Client f = PZ.client;
    // Opens a map request in the browser with the current client's address fields.
    RequestToBrowser request = new RequestToBrowser(f.getAdresse()
      , f.getCodepostal(), f.getLocalite(), f.getPays());
    request.browse();
  }
  
  /**
   * Creates a credit note that cancels the invoice in the window. Only a stored (id ≠ 0) type-1
   * document with a non-negative total qualifies; a negative total (already a credit note) is
   * refused with a notice. Without the invoice licence the registration alarm is shown instead.
   */
  public static void factIconsBar_annuleFact_actionPerformed() {
    if (MsgBox.ouiNon(PZ.application,"Annuler la facture..."
        , "OptionPane.questionIcon"
        , "Cette opération crée une note de crédit qui annule la facture en cours...\n\n"
          + "Faut-il créer cette note de crédit ?")) {
      boolean noteCreee = false;
      if (PZ.invCheckLicDoc(1)) {
        PZ.application.registrationAlarm(1);
      } else {

        if (PZ.application.getUIDoc().getId() != 0) {

          if (PZ.application.getUIDoc().getDocType() == 1
              && PZ.application.getUIDoc().getMontantTTC() >= 0) {
            final String dat = Compta.toDate(new java.util.Date());
            final String desc =
                          "Annulation de la facture "
                          + PZ.application.getUIDoc().NumtoString();
            // The copy gets id 0, loses all its detail lines, and has its paid, acquitted, printed
            // and model flags cleared.
            final Facture f = new Facture(PZ.application.getUIDoc());
            f.setId(0);
            for (int i = 0; i < f.getVoletCounter(); i++) {
              f.clearDetails(i);
            }
            f.setFactureOnTTC(true);
            f.setPayee(false);
            f.setAcquittee(false);
            f.setImprimee(false);
            f.setModele(false);
            // Each section gets one line of quantity −1 priced at that section's subtotal plus
            // VAT. Example: a section of 100 plus 21 VAT gives a line of 121 × −1 = −121, so that
            // section's total turns negative.
            for (int i = 0; i < PZ.application.getUIDoc().getVoletCounter(); i++) {
              final double gstot = PZ.application.getUIDoc().getMontantSousTotalHTVA(i) +
                                   PZ.application.getUIDoc().getMontantTVA(i);
              f.setRemiseHTVA(i,"");
              DetailsFacture df = new DetailsFacture();
              df.setDate(dat);
              df.setDesignation(desc);
              df.setPrixU(gstot);
              df.setQuantite(-1);
              f.setDetails(i,0,df);
            }
            f.getFisc().setFxEnable(false);
            // Fiscal amounts in the five slots are negated (50 becomes −50), and each non-empty
            // mention gets an "Annulation: " prefix.
            for (int i = 0; i < 5; i++) {
              f.getFisc().setMention(i,(f.getFisc().getMention(i).length() > 0 ? "Annulation: "+f.getFisc().getMention(i) : ""));
              f.getFisc().setMontant(i,-f.getFisc().getMontant(i));
            }
            f.recalcAllMontants();
            f.setDate(dat);
            // The credit note is stored straight away and becomes the current document, with the
            // data marked unsaved.
            PZ.facture = PZ.factures.addNewFacture(f);
            PZ.application.saved = false;
            noteCreee = true;
          } else {
            MsgBox.ok(PZ.application, "Annuler une note de crédit..."
                    , "OptionPane.informationIcon"
                    , "Il n'est pas possible d'annuler une note de crédit...<br><br>"
                    + "Veuillez créer une facture..."
                    , "Abandonner");
          }
        }
      }
      // The view is refreshed even when no note was created. The date prompt follows only after a
      // note was created.
      PZ.application.setUIDoc();
      if (noteCreee && Options.edit_askForDate) {
        modifDocDate(PZ.lastDateEntered);
      }
    }
  }
    
  /**
   * Saves the document shown in the window. A date shorter than 6 characters is refused, and only
   * a modified view is saved. The copy is compressed and recalculated, and a copy with no detail
   * line is refused while the document editor is shown. New documents (id 0) are appended, and
   * existing ones replace the entry with the same id.
   */
  public static void factIconsBar_enregistreFact_actionPerformed() {
    PZ.application.resetUIDoc();
    boolean inventaireAffecte = false;
    if (PZ.application.getUIDoc().getDate().length() < 6) {
      MsgBox.ok(PZ.application, "Valeur non valide...", "OptionPane.warningIcon"
              , "\nLa date du document n'est pas valide...", "Abandonner");
    } else {
      if (PZ.application.isModifiedDoc()) {
        final Facture doc = new Facture(PZ.application.getUIDoc());
        doc.compress_details();
        doc.recalcAllMontants();
        if (doc.getDetailsCounter() == 0) {
          PZ.application.getGuiPane().
          setSelectedComponent(PZ.application.getDocumentGUI());
          PZ.application.documentGUI_main.
          setSelectedComponent(PZ.application.getBeDocPanel());
          MsgBox.ok(PZ.application,
              "Problème de validité...", "OptionPane.warningIcon",
              "Votre document ne contient aucun article..."
              + "<br><br>"
              + "Veuillez introduire au moins un article ou une description...",
              "Abandonner");

        } else {
          if (doc.getDocType() == 1) {
          if (doc.getId() == 0) {
            // Takes a snapshot of the current document before it is replaced. modifInventaire gets
            // the old and new versions to work out the stock change.
            final Facture olddoc = new Facture(PZ.facture);
            PZ.facture = PZ.factures.addNewFacture(doc);
            // stk_onFacture selects which type moves stock: true means invoices (type 1) and false
            // means deliveries (type 4). Without the stock licence (id 3) and with the evaluation
            // size reached, the stock alarm is shown and stock is left unchanged.
            if (Options.stk_active && Options.stk_onFacture) {
            if (!PZ.checkLicence(3)
              && PZ.isLimiteSize_stk()) {
              PZ.application.registrationStkAlarm();
            } else {
              if (Options.stk_onFacture) {
                PZ.application.modifInventaire(olddoc,PZ.facture);
                inventaireAffecte = true;
              }
            }
            }
          } else {
            final Facture olddoc = new Facture(PZ.facture);
            PZ.facture = doc;
            PZ.factures.setFacture(PZ.facture, PZ.factures.indexFromId(PZ.facture.getId()));
            if (Options.stk_active && Options.stk_onFacture) {
            if (!PZ.checkLicence(3)
              && PZ.isLimiteSize_stk()) {
              PZ.application.registrationStkAlarm();
            } else {
              if (Options.stk_onFacture) {
                PZ.application.modifInventaire(olddoc,PZ.facture);
                inventaireAffecte = true;
              }
            }
            }
          }
          } else if (doc.getDocType() == 4) {
          if (doc.getId() == 0) {
            final Facture olddoc = new Facture(PZ.facture);
            PZ.facture = PZ.factures.addNewFacture(doc);
            if (Options.stk_active && !Options.stk_onFacture) {
            if (!PZ.checkLicence(3)
              && PZ.isLimiteSize_stk()) {
              PZ.application.registrationStkAlarm();
            } else {
              if (!Options.stk_onFacture) {
                PZ.application.modifInventaire(olddoc,PZ.facture);
                inventaireAffecte = true;
              }
            }
            }
          } else {
            final Facture olddoc = new Facture(PZ.facture);
            PZ.facture = doc;
            PZ.factures.setFacture(PZ.facture, PZ.factures.indexFromId(PZ.facture.getId()));
            if (Options.stk_active && !Options.stk_onFacture) {
            if (!PZ.checkLicence(3)
              && PZ.isLimiteSize_stk()) {
              PZ.application.registrationStkAlarm();
            } else {
              if (!Options.stk_onFacture) {
                PZ.application.modifInventaire(olddoc,PZ.facture);
                inventaireAffecte = true;
              }
            }
            }
          }
          } else if (doc.getDocType() == 2) {
          // Quotes (type 2) and orders (type 3) are stored without any stock handling.
          if (doc.getId() == 0) {
            PZ.facture = PZ.factures.addNewFacture(doc);
          } else {
            PZ.facture = doc;
            PZ.factures.setFacture(PZ.facture, PZ.factures.indexFromId(PZ.facture.getId()));
          }
          } else if (doc.getDocType() == 3) {
          if (doc.getId() == 0) {
            PZ.facture = PZ.factures.addNewFacture(doc);
          } else {
            PZ.facture = doc;
            PZ.factures.setFacture(PZ.facture, PZ.factures.indexFromId(PZ.facture.getId()));
          }
          }
          // After storing: the data is marked unsaved, the view is rebuilt and marked unmodified,
          // the new-document flag is cleared, and a confirmation follows that mentions stock when
          // the inventory was informed.
          PZ.application.saved = false;
          PZ.application.resetUIDoc();
          PZ.application.setModifiedDoc(false);
          PZ.application.newfact = false;
          PZ.application.setUIDoc();
          PZ.application.checkEnables();
          String tmprest = "\nLe document a été enregistré...";
          if (inventaireAffecte) {
            tmprest = tmprest
            + "\n\nLe gestionnaire du stock a été informé des modifications éventuels dans l'inventaire...";
          }
          MsgBox.ok(PZ.application,
              "Document Enregistré...", "OptionPane.informationIcon",
              tmprest, "continuer");
        }
      }
    }
    PZ.application.checkEnables();
  }
    
  /**
   * Calls getFactureUI and then prints PZ.facture. After a successful print the view is reloaded,
   * marked as printed and committed. A cancelled dialog or a printer error leaves the printed flag
   * unchanged.
   */
  public static void factIconsBar_imprimeFact_actionPerformed() {
    boolean prnt = false;
    PZ.application.getFactureUI();
    MyServiceUI mServUI = new MyServiceUI();
    java.awt.print.PrinterJob printJob = mServUI.printJob;
    java.awt.print.PageFormat pageFormat = printJob.defaultPage();
    if (mServUI.printDialog() != null) {
      try {
        java.awt.print.Paper pp = new java.awt.print.Paper();
        pp.setSize(Options.printerPageWidth(), Options.printerPageHeight());
        pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin()
                          , Options.printerWidth(), Options.printerHeight());
        pageFormat.setPaper(pp);
        if (mServUI.getPaper() != null) {
          pageFormat.setPaper(mServUI.paper);
        }
        Imprimer impr = new Imprimer(pageFormat);
        java.awt.print.Book book = impr.imprimerFacture(PZ.facture, PZ.factures, PZ.clients);
        printJob.setPageable(book);
        printJob.print(mServUI.attributes);
        prnt = true;
      } catch (java.awt.print.PrinterException exception) {
        javax.swing.JOptionPane.showMessageDialog(PZ.application, exception);
      }
    }
    if (prnt) {
      PZ.application.resetUIDoc();
      PZ.application.setUIDoc();
      PZ.application.getUIDoc().setImprimee(true);
      PZ.application.commitUIDoc();
    }
  }

  /**
   * Builds a new document of another type from the current one: same folder, client, today's date,
   * content through fromModel, VAT rate and expression at index 0, and fiscal details from the
   * source. The source is updated according to its own type and stored again with addFacture. The
   * new document is only shown, and is stored later by the save action.
   */
  public static void factIconsBar_transforme_actionPerformed() {
    MsgBox.ok(PZ.application,"Transformer ce document dans un autre type..."
        , "OptionPane.informationIcon"
        , "Cette opération permet de créer rapidement un nouveau document" +
          " de n'importe quel type à partir du document en cours..." +
          "\n\nVous pouvez, par exemple transformer un devis en facture ou en bon de commande.\n"
        , "Continuer");
    final int typeDoc = MsgBox.selectDocumentType(PZ.application, PZ.facture.getDocType());
    if (typeDoc != 0) {
      
      if (PZ.invCheckLicDoc(typeDoc)) {
        PZ.application.registrationAlarm(typeDoc);
      } else {
        final Facture tmpfact = PZ.facture;
        PZ.application.setModifiedDoc(true);
        PZ.application.newfact = true;
        PZ.facture = PZ.factures.newFacture();
        PZ.facture.setDossierId(tmpfact.getDossierId());
        PZ.facture.setDate(Compta.toDate(new java.util.Date()));
        PZ.facture.setIdClient(tmpfact.getIdClient());
        final Client tmpcli = PZ.clients.selectFromId(tmpfact.getIdClient());
        PZ.facture.setDenomination(tmpcli.getDenomination());
        // A delivery (type 4) takes the client's delivery address when one is set.
        if (typeDoc == 4 && tmpcli.isLivraisonAdr()) {
            PZ.facture.setAdresse(tmpcli.getAdresseLivr());
            PZ.facture.setCodepostal(tmpcli.getCodepostalLivr());
            PZ.facture.setLocalite(tmpcli.getLocaliteLivr());
            PZ.facture.setPays(tmpcli.getPaysLivr());
        } else {
            PZ.facture.setAdresse(tmpcli.getAdresse());
            PZ.facture.setCodepostal(tmpcli.getCodepostal());
            PZ.facture.setLocalite(tmpcli.getLocalite());
            PZ.facture.setPays(tmpcli.getPays());
        }
        PZ.facture.setTva(tmpcli.getTva());
        PZ.facture.fromModel(tmpfact);
        PZ.facture.setTauxTVA(0, tmpfact.getTauxTVA(0));
        PZ.facture.setExprTVA(0, tmpfact.getExprTVA(0));
        PZ.facture.setDocType(typeDoc);
        PZ.facture.setFisc(new DetailsFisc(tmpfact.getFisc()));
        // compatible is called with the source's type. If the types are incompatible, the defaults
        // apply (delivery ones for type 4). If they are compatible, the user chooses between the
        // source's terms and the general defaults; the general defaults are used for a no,
        // whatever the new type.
        if (!PZ.facture.compatible(tmpfact.getDocType())) {
          if (typeDoc == 4) {
            PZ.facture.setEcheance(Options.echeanceLivr);
            PZ.facture.setEcheanceLen(Options.livraisonDay);
          } else {
            PZ.facture.setEcheance(Options.echeance);
            PZ.facture.setEcheanceLen(Options.rappelDay);
          }
        } else {
          if (MsgBox.ouiNon(PZ.application,
                            "Condition de l'échéance...",
                            "OptionPane.questionIcon",
                            "Faut-il conserver la condition d'échéance du document d'origine ?" +
                            "\n\nSi vous répondez '<b>Oui</b>', l'échéance sera:\"<i><b>" + tmpfact.getEcheance() + "</b></i>\" (" +
                            tmpfact.getEcheanceLen() + " jours)...\n\n" +
                            "Sinon, elle sera remplacé par l'échéance par défaut.")) {
            PZ.facture.setEcheance(tmpfact.getEcheance());
            PZ.facture.setEcheanceLen(tmpfact.getEcheanceLen());
          } else {
            PZ.facture.setEcheance(Options.echeance);
            PZ.facture.setEcheanceLen(Options.rappelDay);
          }
        }
        if (typeDoc != 1) {
            PZ.facture.setAcquittee(false);
        }
        if (Options.commentaire.length() > 0) {
            PZ.facture.setCommentaire(Options.commentaire);
        }
        // A quote turned into any other type is marked acquitted and paid.
        if (tmpfact.getDocType() == Facture.TYPE_DEVIS)  {
            if (PZ.facture.getDocType() != Facture.TYPE_DEVIS) {
                tmpfact.setAcquittee(true);
                tmpfact.setPayee(true);
            }
        } else if (tmpfact.getDocType() == Facture.TYPE_COMMANDE) {
            if (PZ.facture.getDocType() != Facture.TYPE_DEVIS) {
                tmpfact.setAcquittee(false);
                if (MsgBox.ouiNon(PZ.application
                        , "Classer la commande ?"
                        , "OptionPane.questionIcon"
                        , "\nFaut-il classer (clôturer) la commande ?\n\n" +
                        "Il est conseillé de ne pas classer(clôturer) la commande tant que celle-ci " +
                        "n'a pas été facturée et livrée...")) {
                    tmpfact.setPayee(true);
                    MsgBox.ok(PZ.application, 
                            "La commande a été clôturée (classée)..."
                            , "OptionPane.informationIcon"
                            , "Il n'est plus possible de transformer une commande classée.\n\n"
                            + "Si vous souhaitez transformer à nouveau la commande, décochez "
                            + "la case 'commande classée'..."
                            , "Continuer");
                }
            }
        }
        // The subscription is never carried over to the transformed document.
        PZ.facture.setAbonnement(false);
          PZ.factures.addFacture(tmpfact);
          PZ.application.setUIDoc();
          newClearFactMsgDialogs(typeDoc);
      }
      PZ.application.checkEnables();
    }
  }
  
  public static void factIconsBar_restaureFact_actionPerformed() {
    // Discards unsaved changes in the view. restaure_mode is set first and is not cleared here. A
    // new, never-stored document is replaced by the last stored one or, when there is none, by the
    // client tab with the documents button disabled. A modified existing document is reloaded into
    // the view.
    PZ.application.restaure_mode = true;
    PZ.application.resetUIDoc();
    if (PZ.application.newfact) {
      PZ.application.checkModifs();
      if (PZ.factures.size() > 0) {
        PZ.facture = PZ.factures.selectLast();
        PZ.application.setUIDoc();
        PZ.application.getGuiPane().
            setSelectedComponent(PZ.application.getClientGUI());
      } else {
        PZ.application.setClientUI();
        PZ.application.getGuiPane().
            setSelectedComponent(PZ.application.getClientGUI());
        PZ.application.documentsButton.setEnabled(false);
      }
      PZ.application.newfact = false;
    } else if (PZ.application.isModifiedDoc()) {
      PZ.application.checkModifs();
      if (PZ.factures.size() > 0) {
        PZ.application.setUIDoc();
      }
    }
    PZ.application.setModifiedDoc(false);
    PZ.application.checkEnables();
  }

  public static void factIconsBar_rappelFact_actionPerformed() {
    
    // A delivery only gets the expiry warning and the states panel. Every other type opens the
    // reminder editor.
    if (PZ.facture.getDocType() == Facture.TYPE_LIVRAISON) {
      PZ.application.jTabbedPane3.
        setSelectedComponent(PZ.application.etatsFacturePanel);
      MsgBox.ok(PZ.application, 
                "Alarme: Délai expiré...", "OptionPane.warningIcon"
                , "ATTENTION!...\n\n"+
                "Le délai de livraison est expiré. Vous " +
                "devez maintenant livrer et affecter l'état de clôture du bon " +
                "de livraison (classé ou annulé)..."
                , "Continuer");
    } else {
      boolean prnt = false;
      final TextEditorW ted = new TextEditorW();
      final Dimension screenSize = java.awt.Toolkit.
          getDefaultToolkit().getScreenSize();
      final Dimension sfrSize = ted.getSize();
      // Clamps the editor size to the screen and centres it the same way as in the letter action.
      if (sfrSize.height > screenSize.height) {
        sfrSize.height = screenSize.height;
      }
      if (sfrSize.width > screenSize.width) {
        sfrSize.width = screenSize.width;
      }
      ted.setLocation((screenSize.width - sfrSize.width) / 2,
                      (screenSize.height - sfrSize.height) / 2);
      if (PZ.facture.getDocType() == Facture.TYPE_FACTURE) {
        // For an invoice the reminder text is used, and for other types the follow-up text.
        // Between the dated header and the text, a gap is inserted: prn_detailsDeltaY as a
        // percentage of the printable height converted to cm, turned into blank lines at the third
        // print font height.
        ted.setSource(Options.rappelVille + ", le "
                      + Compta.toDate(new java.util.Date()) + "."
                      + HtmlDoc.sHSpaceToLines(Options.pct2cm(
                            Options.prn_detailsDeltaY
                            , Options.pica2cm((int)Options.printerHeight())
                          ), Options.prn_fontHeight3)
                      + fillFusionFields_Doc(Options.rappelTxt,PZ.facture));
        ted.settitle("Rappel...");
      } else {
        ted.setSource(Options.rappelVille + ", le "
                      + Compta.toDate(new java.util.Date()) + "."
                      + HtmlDoc.sHSpaceToLines(Options.pct2cm(
                            Options.prn_detailsDeltaY
                            , Options.pica2cm((int)Options.printerHeight())
                          ), Options.prn_fontHeight3)
                      + fillFusionFields_Doc(Options.relanceTxt,PZ.facture));
        ted.settitle("Relance...");
      }

      ted.setBodyFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN,
                                      Options.defaultEditorFontSize));
      ted.setVisible(true);
      // 2: send by e-mail, 1: print
      if (ted.State == 2) {
        // Captures the editor's text and the current document in finals, so the queued task still
        // has them after this method returns. response=true lets the user edit the subject and see
        // the confirmation, and finSignalee=false skips the end-of-batch notice.
        final java.lang.String ttext2 = ted.getSource();
        final java.lang.String htext2 = ted.getBodyText();
        final Facture rFacture = PZ.facture;
        TaskList.addInvoker(new Task() {
          public void run() {
            MainApp.emailFacture(ttext2
                                 , htext2
                                 , rFacture
                                 , true
                                 , false);
          }
        }, "rappelFacture2Email");
        TaskList.invokeNext();
      } else if (ted.State == 1) {
        // Builds the page format from the configured paper and margins. The printer dialog may
        // then replace the paper.
        java.awt.print.Book book = new java.awt.print.Book();
        MyServiceUI mServUI = new MyServiceUI();
        java.awt.print.PrinterJob printJob = mServUI.printJob;
        java.awt.print.PageFormat pageFormat = printJob.defaultPage();
        java.awt.print.Paper pp = new java.awt.print.Paper();
        pp.setSize(Options.printerPageWidth(), Options.printerPageHeight());
        pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin()
                          , Options.printerWidth(), Options.printerHeight());
        pageFormat.setPaper(pp);
        try {
          if (mServUI.printDialog() != null) {
            if (mServUI.getPaper() != null) {
              pageFormat.setPaper(mServUI.paper);
            }
            Imprimer impr = new Imprimer(pageFormat);
            book = impr.imprimerHTMLSourceCourrier(
                      "Rappel",
                      HtmlDoc.sHtml(Options.prn_fontName2,Options.prn_fontHeight3,
                          HtmlDoc.getBody(ted.getBodyText())),
                      PZ.clients.selectFromId(PZ.facture.getIdClient()));

            // The document's first printable is told how many letter pages come before it, so its
            // page numbers continue after the letter, and its pages are then appended. Example: a
            // 1-page letter and a 3-page document give offset 1 and a job of 4 pages.
            java.awt.print.Book book1 = impr.imprimerFacture(PZ.facture, PZ.factures, PZ.clients);
            ((PrintableEditorPane)book1.getPrintable(0)).setOriginalPageIndexoffset(book.getNumberOfPages());
            book.append(book1.getPrintable(0), book1.getPageFormat(0), book1.getNumberOfPages());

            printJob.setPageable(book);
            printJob.print(mServUI.attributes);
            prnt = true;
          }
        } catch (java.awt.print.PrinterException exception) {
          javax.swing.JOptionPane.showMessageDialog(PZ.application, exception);
        }
      }

    }
  }

  /**
   * Exports the current document to a PDF chosen in a save dialog. The suggested name is its type
   * and number, stripped of accents and passed through onlyAlphaNum, followed by .pdf.
   */
  public static void toPdfFacture() {
    PZ.application.getFactureUI();
    String fname = PZ.facture.type()+ "-" +PZ.facture.NumtoString();
    String dname = PZ.homeDir;
    fname = PZ.onlyAlphaNum(PZ.unAccents(fname)) + ".pdf";
    java.awt.FileDialog fdial = new java.awt.FileDialog(PZ.application
        , "Enregistrer au format PDF...", java.awt.FileDialog.SAVE);
    MyFilenameFilter mFilter = new MyFilenameFilter(new String[] {".pdf"});
    fdial.setFilenameFilter(mFilter);
    fdial.setDirectory(dname);
    fdial.setFile(fname);
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    if (fln != null  && drn != null) {
      fname = drn+fln;
      // The suffix check is case-sensitive, so a typed "X.PDF" is saved as "X.PDF.pdf".
      if (!fname.endsWith(".pdf")) {
        fname += ".pdf";
      }
      if (mFilter.myAccept(new java.io.File(fname))) {
        PrinterJob printJob = Options.getDefaultPrintJob();
        java.awt.print.PageFormat pageFormat = printJob.defaultPage();
        java.awt.print.Paper pp = new java.awt.print.Paper();
        pp.setSize(Options.printerPageWidth(), Options.printerPageHeight());
        pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin()
                          , Options.printerWidth(), Options.printerHeight());
        pageFormat.setPaper(pp);
        Imprimer impr = new Imprimer(pageFormat);
        // Renders for file output and writes through saveToPdf, the variant without NWait, unlike
        // the methods that attach or merge the file right after.
        impr.setPrintingToFile(true);
        java.awt.print.Book book = impr.imprimerFacture(PZ.facture, PZ.factures, PZ.clients);
        impr.saveToPdf(book, fname, PZ.application);
      } else {
        MsgBox.ok(PZ.application,"Exportation en PDF..."
            , "OptionPane.errorIcon"
            , mFilter.errMsg(), "Abandonner");
      }
    }
  }

/**
 * Appends three tasks for one message of a batch: update or create the shared progress window with
 * "Message n de m", send the current document after a delay, and close the progress window when
 * finSignalee marks the last message. The delay argument is smtpDelay*1000, so a setting of 5
 * gives 5000.
 */
public static void createEmailFactureTask(
        TaskVector taskVector
      , final boolean response
      , final boolean finSignalee
      , final int curCnt
      , final int endCnt
    ) {

  // Captures the values of this call, so each queued task keeps them even if PZ.facture changes
  // before it runs.
  final boolean rResponse = response;
  final boolean rFinSignalee = finSignalee;
  final Facture rFacture = PZ.facture;
  final int cCnt = curCnt;
  final int cEnd = endCnt;

  taskVector.addInvoker(new Task() {
    public void run() {
      // The first message of a batch creates the progress window, and later ones reuse it through
      // the shared PZ field.
      if (PZ.sendMailProgressFrame == null) {
        PZ.sendMailProgressFrame = WaitProgressFrame.create();
      }
      PZ.sendMailProgressFrame.setMessage("<p align=center>Message "
            + cCnt + " de " + cEnd + "...</p><p>&nbsp;</p>");
    }
  }, "log-emailfacture");

  taskVector.addInvoker(new Task(1, Options.smtpDelay*1000) {
    public void run() {
      MainApp.emailFacture(HtmlDoc.unhtml(Options.factureEmailTxt, false)
                           , HtmlDoc.checkBodyText(Options.factureEmailTxt)
                           , rFacture
                           , rResponse
                           , rFinSignalee);
    }
  }, "emailfacture");

  taskVector.addInvoker(new Task() {
    public void run() {
      if (rFinSignalee) {
        if (PZ.sendMailProgressFrame != null) {
          // Clears the shared reference before disposing, so the next batch creates a new window.
          final WaitProgressFrame pFrame = PZ.sendMailProgressFrame;
          PZ.sendMailProgressFrame = null;
          pFrame.dispose();
        }
      }
    }
  }, "end-log-emailfacture");

}

/**
 * Single-document variant: queues one delayed send of the current document on the global TaskList
 * and starts it through invokeDelayed.
 */
public static void emailFacture(final boolean response
    , final boolean finSignalee) {

  final boolean rResponse = response;
  final boolean rFinSignalee = finSignalee;
  final Facture rFacture = PZ.facture;

  TaskList.addInvoker(new Task(1, Options.smtpDelay*1000) {
    public void run() {
      MainApp.emailFacture(HtmlDoc.unhtml(Options.factureEmailTxt, false)
                           , HtmlDoc.checkBodyText(Options.factureEmailTxt)
                           , rFacture
                           , rResponse
                           , rFinSignalee);
    }
  }, "emailfacture");
  TaskList.invokeDelayed();

}

  /**
   * Replaces the {…} placeholders in source with data from the document, its client and, when
   * there is one, the sponsor client, using plain sequential substitutions. Text values are
   * HTML-escaped. Example: {SOLDE} is TTC minus payments, so 1210 − 400 = 810, and {ECHEANCEDATE}
   * is the document date plus the term length in days.
   */
  public static String fillFusionFields_Doc(final String source, final Facture xfacture) {
    // The expression for the due terms is read before any substitution and inserted at
    // {ECHEANCEEXPR}.
    final String echeanceExpr = xfacture.getFusionEcheance();
    String t = Options.replaceCSeq(source, "{DOCID}", HtmlDoc.checkBodyText_esc(xfacture.translatedType()
        +" ["+xfacture.NumtoString()+"] "+Options.fhd_datedu+" "+xfacture.getDate()));
    t = Options.replaceCSeq(t, "{DOCSTATUS}", HtmlDoc.checkBodyText_esc(xfacture.getEtat()));
    t = Options.replaceCSeq(t, "{DOCTYPE}", HtmlDoc.checkBodyText_esc(xfacture.translatedType()));
    t = Options.replaceCSeq(t, "{DOCDATE}", HtmlDoc.checkBodyText_esc(xfacture.getDate()));
    t = Options.replaceCSeq(t, "{DOCSERIAL}", HtmlDoc.checkBodyText_esc(xfacture.NumtoString()));
    t = Options.replaceCSeq(t, "{DEVISE}", HtmlDoc.checkBodyText_esc(Options.LocDevise));
    // {HR} always becomes a horizontal rule tag, so the placeholder only suits HTML output.
    t = Options.replaceCSeq(t, "{HR}", "<hr noshade>");
    t = Options.replaceCSeq(t, "{ENLETTRES:MONTANT_TTC}", HtmlDoc.checkBodyText_esc(
                                NbrLetter.getLettre(xfacture.getMontantTTC(), Options.LocDevise, "")));
    t = Options.replaceCSeq(t, "{MONTANT_TTC}", Compta.toSumAmount(xfacture.getMontantTTC()));
    t = Options.replaceCSeq(t, "{ENLETTRES:MONTANT_HTVA}", HtmlDoc.checkBodyText_esc(
                                NbrLetter.getLettre(xfacture.getMontantGrandTotalHTVA(), Options.LocDevise, "")));
    t = Options.replaceCSeq(t, "{MONTANT_HTVA}", Compta.toSumAmount(xfacture.getMontantGrandTotalHTVA()));
    t = Options.replaceCSeq(t, "{ENLETTRES:MONTANT_TVA}", HtmlDoc.checkBodyText_esc(
                                NbrLetter.getLettre(xfacture.getMontantGrandTotalTVA(), Options.LocDevise, "")));
    t = Options.replaceCSeq(t, "{MONTANT_TVA}", Compta.toSumAmount(xfacture.getMontantGrandTotalTVA()));
    t = Options.replaceCSeq(t, "{DOSSIER:ID}", xfacture.getDossierId()+"");
    t = Options.replaceCSeq(t, "{DOCUMENT:TYPE}", HtmlDoc.checkBodyText_esc(xfacture.translatedType()));
    t = Options.replaceCSeq(t, "{DOCUMENT:ID}", HtmlDoc.checkBodyText_esc(xfacture.NumtoString()));
    t = Options.replaceCSeq(t, "{DOCUMENT:DATE}", HtmlDoc.checkBodyText_esc(xfacture.getDate()));
    t = Options.replaceCSeq(t, "{DOCUMENT:DATE:MOIS}", Integer.toString(Compta.mois(xfacture.getDate())));
    t = Options.replaceCSeq(t, "{DOCUMENT:DATE:MOIS:DEBUT}", HtmlDoc.checkBodyText_esc(Compta.getFirstDayOfMonth(xfacture.getDate())));
    t = Options.replaceCSeq(t, "{DOCUMENT:DATE:MOIS:FIN}", HtmlDoc.checkBodyText_esc(Compta.getLastDayOfMonth(xfacture.getDate())));
    t = Options.replaceCSeq(t, "{ACOMPTE}", Compta.toSumAmount(xfacture.getPaiements().getSomme()));
    t = Options.replaceCSeq(t, "{SOLDE}", Compta.toSumAmount(xfacture.getMontantTTC() - xfacture.getPaiements().getSomme()));
    t = Options.replaceCSeq(t, "{ECHEANCEDATE}", Compta.toDate(
                                                 Compta.addDays(
                                                   Compta.parseDate(xfacture.getDate())
                                                   , xfacture.getEcheanceLen())));
    // {ECHEANCEDAYS} and {ECHEANCE} both give the term length in days.
    t = Options.replaceCSeq(t, "{ECHEANCEDAYS}",xfacture.getEcheanceLen()+"");
    t = Options.replaceCSeq(t, "{ECHEANCE}",xfacture.getEcheanceLen()+"");
    t = Options.replaceCSeq(t, "{ECHEANCEEXPR}", HtmlDoc.checkBodyText_esc(echeanceExpr));
    // The client is looked up by the document's client id, not taken from PZ.client.
    final Client client = PZ.clients.selectFromId(xfacture.getIdClient());
    t = Options.replaceCSeq(t, "{CLIENT:ID}", client.getId()+"");
    t = Options.replaceCSeq(t, "{CLIENT:DENOMINATION}", client.getDenomination_enc(1));
    t = Options.replaceCSeq(t, "{CLIENT:ADRESSE}", client.getAdresse_enc(1));
    t = Options.replaceCSeq(t, "{CLIENT:CP}", HtmlDoc.checkBodyText_esc(client.getCodepostal()));
    t = Options.replaceCSeq(t, "{CLIENT:LOCALITE}", HtmlDoc.checkBodyText_esc(client.getLocalite()));
    t = Options.replaceCSeq(t, "{CLIENT:PAYS}", client.getPays_HTML());
    // Escapes the document's name and address first and then turns each "{N}" marker in them into
    // a space.
    t = Options.replaceCSeq(t, "{DOCUMENT:DENOMINATION}", Options.replaceCSeq(HtmlDoc.checkBodyText_esc(xfacture.getDenomination()),"{N}"," "));
    t = Options.replaceCSeq(t, "{DOCUMENT:ADRESSE}", Options.replaceCSeq(HtmlDoc.checkBodyText_esc(xfacture.getAdresse()),"{N}"," "));
    t = Options.replaceCSeq(t, "{DOCUMENT:CP}", HtmlDoc.checkBodyText_esc(xfacture.getCodepostal()));
    t = Options.replaceCSeq(t, "{DOCUMENT:LOCALITE}", HtmlDoc.checkBodyText_esc(xfacture.getLocalite()));
    t = Options.replaceCSeq(t, "{DOCUMENT:PAYS}", HtmlDoc.checkBodyText_esc(xfacture.getPays()));
    // The document's contact wins when it is not empty, and the client's contact is used
    // otherwise.
    t = Options.replaceCSeq(t, "{DOCUMENT:CONTACT}", HtmlDoc.checkBodyText_esc(xfacture.getContact().length() > 0 ? xfacture.getContact() : client.getContact()));
    // The delivery placeholders fall back to the main address when the client has no delivery
    // address.
    t = Options.replaceCSeq(t, "{CLIENT:LIVRAISON_ADRESSE}", Options.replaceCSeq(HtmlDoc.checkBodyText_esc(client.isLivraisonAdr() ? client.getAdresseLivr() : client.getAdresse()),"{N}"," "));
    t = Options.replaceCSeq(t, "{CLIENT:LIVRAISON_CP}", HtmlDoc.checkBodyText_esc(client.isLivraisonAdr() ? client.getCodepostalLivr() : client.getCodepostal()));
    t = Options.replaceCSeq(t, "{CLIENT:LIVRAISON_LOCALITE}", HtmlDoc.checkBodyText_esc(client.isLivraisonAdr() ? client.getLocaliteLivr() : client.getLocalite()));
    t = Options.replaceCSeq(t, "{CLIENT:LIVRAISON_PAYS}", HtmlDoc.checkBodyText_esc(client.isLivraisonAdr() ? client.getPaysLivr() : client.getPays()));
    t = Options.replaceCSeq(t, "{CLIENT:TEL}", client.getTelephone1_HTML());
    t = Options.replaceCSeq(t, "{CLIENT:TEL1}", client.getTelephone2_HTML());
    t = Options.replaceCSeq(t, "{CLIENT:FAX}", client.getFax_HTML());
    t = Options.replaceCSeq(t, "{CLIENT:EMAIL}", client.getEmail_HTML());
    t = Options.replaceCSeq(t, "{CLIENT:TVA}", client.getTva_HTML());
    t = Options.replaceCSeq(t, "{CLIENT:CONTACT}", client.getContact_HTML());
    // Sponsor placeholders are replaced only when the client has a parent id above 0. Otherwise
    // they stay in the text as written.
    if (client.getParentId() > 0) {
      final Client parrain = PZ.clients.selectFromId(client.getParentId());
      t = Options.replaceCSeq(t, "{PARRAIN:ID}", parrain.getId()+"");
      t = Options.replaceCSeq(t, "{PARRAIN:DENOMINATION}", parrain.getDenomination_enc(0));
      t = Options.replaceCSeq(t, "{PARRAIN:ADRESSE}", parrain.getAdresse_enc(1));
      t = Options.replaceCSeq(t, "{PARRAIN:CP}", HtmlDoc.checkBodyText_esc(parrain.getCodepostal()));
      t = Options.replaceCSeq(t, "{PARRAIN:LOCALITE}", HtmlDoc.checkBodyText_esc(parrain.getLocalite()));
      t = Options.replaceCSeq(t, "{PARRAIN:PAYS}", parrain.getPays_HTML());
      t = Options.replaceCSeq(t, "{PARRAIN:LIVRAISON_ADRESSE}", Options.replaceCSeq(HtmlDoc.checkBodyText_esc(parrain.isLivraisonAdr() ? parrain.getAdresseLivr() : parrain.getAdresse()),"{N}"," "));
      t = Options.replaceCSeq(t, "{PARRAIN:LIVRAISON_CP}", HtmlDoc.checkBodyText_esc(parrain.isLivraisonAdr() ? parrain.getCodepostalLivr() : parrain.getCodepostal()));
      t = Options.replaceCSeq(t, "{PARRAIN:LIVRAISON_LOCALITE}", HtmlDoc.checkBodyText_esc(parrain.isLivraisonAdr() ? parrain.getLocaliteLivr() : parrain.getLocalite()));
      t = Options.replaceCSeq(t, "{PARRAIN:LIVRAISON_PAYS}", HtmlDoc.checkBodyText_esc(parrain.isLivraisonAdr() ? parrain.getPaysLivr() : parrain.getPays()));
      t = Options.replaceCSeq(t, "{PARRAIN:TEL}", parrain.getTelephone1_HTML());
      t = Options.replaceCSeq(t, "{PARRAIN:TEL1}", parrain.getTelephone2_HTML());
      t = Options.replaceCSeq(t, "{PARRAIN:FAX}", parrain.getFax_HTML());
      t = Options.replaceCSeq(t, "{PARRAIN:EMAIL}", parrain.getEmail_HTML());
      t = Options.replaceCSeq(t, "{PARRAIN:TVA}", parrain.getTva_HTML());
      t = Options.replaceCSeq(t, "{PARRAIN:CONTACT}", parrain.getContact_HTML());
    }
    t = Options.replaceCSeq(t, "{DATE}", Compta.toDate(new java.util.Date()));
    // The report placeholders build HTML tables, so each report is built only when its placeholder
    // occurs in the text.
    if (t.indexOf("{RAPPORT:ACOMPTES}") >= 0) {
      RapFX_Acomptes vr = new RapFX_Acomptes(xfacture);
      t = Options.replaceCSeq(t, "{RAPPORT:ACOMPTES}", vr.shtml);
    }
    if (t.indexOf("{RIB}") >= 0) {
      RapFX_RIB vr = new RapFX_RIB(true);
      t = Options.replaceCSeq(t, "{RIB}", vr.shtml);
    }
    if (t.indexOf("{RIB:COURT}") >= 0) {
      RapFX_RIB vr = new RapFX_RIB(false);
      t = Options.replaceCSeq(t, "{RIB:COURT}", vr.shtml);
    }

    return t;
  }
  
  /**
   * Renders one document with the configured paper and margins into a PDF file through
   * saveToPdfNWait, the variant used wherever the file is attached or merged right after.
   */
  public static void documentToPDF(Facture xfacture, String fileName) {
    PrinterJob printJob = Options.getDefaultPrintJob();
    java.awt.print.PageFormat pageFormat = printJob.defaultPage();
    java.awt.print.Paper pp = new java.awt.print.Paper();
    pp.setSize(Options.printerPageWidth(), Options.printerPageHeight());
    pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin()
                      , Options.printerWidth(), Options.printerHeight());
    pageFormat.setPaper(pp);
    Imprimer impr = new Imprimer(pageFormat);
    impr.setPrintingToFile(true);
    java.awt.print.Book book1 = impr.imprimerFacture(xfacture, PZ.factures, PZ.clients);
    impr.saveToPdfNWait(book1, fileName, PZ.application);
  }
  
  /**
   * Renders the letter HTML into a PDF the same way: a monospaced body at the font size from
   * autoCheckFontSize, laid out with the current client.
   */
  public static void courrierToPDF(String htmlSrc, String fileName) {
    PrinterJob printJob = Options.getDefaultPrintJob();
    java.awt.print.PageFormat pageFormat = printJob.defaultPage();
    java.awt.print.Paper pp = new java.awt.print.Paper();
    pp.setSize(Options.printerPageWidth(), Options.printerPageHeight());
    pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin()
                      , Options.printerWidth(), Options.printerHeight());
    pageFormat.setPaper(pp);
    Imprimer impr = new Imprimer(pageFormat);
    impr.setPrintingToFile(true);
    java.awt.print.Book book1 = impr.imprimerHTMLSourceCourrier(
                                  "Courrier", 
                                  "<html><head><style> " + 
                                  "body { font-family:monospaced; font-size:" + 
                                  HtmlDoc.autoCheckFontSize(Options.prn_fontHeight3) + 
                                  "px; } </style></head><body>" + 
                                  htmlSrc + "</body></html>",
                                  PZ.client);
    impr.saveToPdfNWait(book1, fileName, PZ.application);
  }
  
/**
 * Sends one document by e-mail with its PDF attached. The body is the filled text plus the
 * signature; the plain version is stripped of HTML, and the HTML version is set only when htmlBody
 * is not null. When response is true, the user may edit the subject and gets a per-message
 * confirmation. finSignalee adds the end-of-batch notice.
 */
public static void emailFacture(final java.lang.String txt, final java.lang.String htmlBody, final Facture xfacture, boolean response, boolean finSignalee) {

      if (Options.smtpServer.length() == 0) {
        MsgBox.ok(PZ.application,
            "Configuration de la messagerie...", "OptionPane.warningIcon",
            "\nLe système de messagerie ne semble pas configuré correctement.\n" +
            "Vous devez configurer le service de messagerie dans la fenêtre d'" +
            "Options pour pouvoir envoyer des emails.",
            "Abandonner");
      } else {

        // The address comes from the document's client, found by index of its id, and the user is
        // prompted when it is empty.
        String email = PZ.clients.getClient(PZ.clients.indexFromId(xfacture.getIdClient())).getEmail();
        if (email.length() == 0) {
          email = MsgBox.prompt(PZ.application,
              "Envoyer à ...", "OptionPane.questionIcon",
              "Indiquez l'adresse email du destinataire...\n" +
              "Si vous n'indiquez pas d'adresse, le message ne sera pas envoyé.", "");
          email = (email != null ? email.trim() : "");
        }

        if (email.length() > 0) {

          // The PDF is written before the subject is known, so cancelling the subject still leaves
          // a file behind, which the else branch deletes.
          final String fname = PZ.getUserDir() + 
                               PZ.onlyAlphaNum(PZ.unAccents(xfacture.type() + 
                                                            "-" + 
                                                            xfacture.NumtoString())) +
                               ".pdf";
          
          documentToPDF(xfacture, fname);
                  
          String titreMail = fillFusionFields_Doc(Options.factureEmailSujet,xfacture);
          // The subject starts from the subject template filled with this document's fields. With
          // response true it is offered for editing, and an empty or cancelled answer means
          // nothing is sent.
          if (response) {
            titreMail = MsgBox.prompt(PZ.application,
                "Envoyer à "+email, "OptionPane.questionIcon",
                "Indiquez le sujet de l'email...\n" +
                "Si vous n'indiquez pas de sujet, le message ne sera pas envoyé.", titreMail);
          }
          titreMail = (titreMail != null ? titreMail.trim() : "");
          if (titreMail.length() > 0) {
            SendMail sm = new SendMail(Options.myEmailAdress, email, titreMail);
            sm.parent = PZ.application;
            sm.oldtitle = Options.mainWindowTitle;
            // The signature is appended before stripping for the plain body, while the HTML body
            // gets the signature passed through checkBodyText.
            String tmps = fillFusionFields_Doc(txt,xfacture)+Options.factureEmailSignature;
            sm.setMessage(HtmlDoc.unhtml(tmps,false));
            if (htmlBody != null) {
              tmps = fillFusionFields_Doc(htmlBody,xfacture)
                     + HtmlDoc.checkBodyText(Options.factureEmailSignature);
              sm.setHtmlMessage(tmps);
            }
            sm.joinFile(fname);
            sm.SendMessage();
            // The attachment is deleted after sending, whatever sm.status reports.
            java.io.File fl = new java.io.File(fname);
            fl.delete();
            if (sm.status) {
              if (response) {
                MsgBox.ok(PZ.application,
                    "Message dans le spooleur d'envois...",
                    "OptionPane.informationIcon",
                    "\n\nLe message a été placé dans le spooleur d'envois et a été envoyé à "
                    + email + ". Vous recevrez une copie carbone invisible dans votre boîte.",
                    "Continuer");
              }
              if (finSignalee) {
                MsgBox.ok(PZ.application,
                    "Message dans le spooleur d'envois...",
                    "OptionPane.informationIcon",
                    "\n\nLes messages ont été envoyés.\n\n"
                    + "Vous recevrez des copies carbones invisibles dans votre boîte.",
                    "Continuer");
              }
            } else {
              MsgBox.ok(PZ.application,
                  "Le message n'a pas été envoyé correctement...",
                  "OptionPane.warningIcon",
                  "\n\nLe message n'a pas été envoyé correctement à "
                  + email + ".", "Continuer");
            }
          } else {
            MsgBox.ok(PZ.application,
                "Le message n'a pas été envoyé...",
                "OptionPane.warningIcon",
                "\n\nLe message n'a pas été envoyé à " + email +
                ".", "Continuer");
            new java.io.File(fname).delete();
          }
        }
      }
  }

/**
 * Exports a list of documents into one PDF inside a single queued task. The first document's book
 * is the base. Each later book's first printable gets the running page count as its offset and its
 * pages are appended, so numbering runs through. Example: documents of 2, 1 and 3 pages get
 * offsets 2 and 3, for 6 pages in total.
 */
public static void makeBook(final java.util.Vector docList, final java.lang.String fileName) {
  final java.util.Vector finalVect = docList;
  final java.lang.String finalFileName = fileName;
  TaskList.addInvoker(new Task() {
    public void run() {
        PrinterJob printJob = Options.getDefaultPrintJob();
        java.awt.print.PageFormat pageFormat = printJob.defaultPage();
        java.awt.print.Paper pp = new java.awt.print.Paper();
        pp.setSize(Options.printerPageWidth(), Options.printerPageHeight());
        pp.setImageableArea(Options.printerLeftMargin(), Options.printerTopMargin()
                          , Options.printerWidth(), Options.printerHeight());
        pageFormat.setPaper(pp);
        Imprimer impr = new Imprimer(pageFormat);
        impr.setPrintingToFile(true);
        int cnt = 0;
        // The window title shows progress during the export and is restored afterwards.
        final String oldTitle = PZ.application.getTitle();
        boolean exportOk = false;
        try {
          Book book = null;
          final int lpSize = finalVect.size();
          while (cnt < lpSize) {
            // cnt is incremented while reading, so the title shows a 1-based count such as "2 de
            // 5".
            Facture zfacture = (Facture)finalVect.elementAt(cnt++);
            PZ.application.setTitle("Préparation du document "+cnt+" de "+lpSize+"...");
            if (book == null) {
              book = impr.imprimerFacture(zfacture, PZ.factures, PZ.clients);
            } else {
              java.awt.print.Book book1 = impr.imprimerFacture(zfacture, PZ.factures, PZ.clients);
              ((PrintableEditorPane)book1.getPrintable(0)).setOriginalPageIndexoffset(book.getNumberOfPages());
              book.append(book1.getPrintable(0), book1.getPageFormat(0), book1.getNumberOfPages());
            }
          }
          PZ.application.setTitle("Impression PDF Démarrée...");
          exportOk = impr.saveToPdfNWait(book, finalFileName, PZ.application);
        } catch (Exception exception) {
          exception.printStackTrace();
          javax.swing.JOptionPane.showMessageDialog(PZ.application, exception);
        }
        PZ.application.resetUIDoc();
        PZ.application.setUIDoc();
        PZ.application.checkEnables();
        PZ.application.setTitle(oldTitle);
        // The success notice appears only when saveToPdfNWait returned true.
        if (exportOk) {
          MsgBox.ok(PZ.application, "Exportation terminée", "OptionPane.informationIcon"
                    , "L'exportation des documents dans le fichier PDF est terminée."
                    , "Continuer");
        }
      // The task calls invokeNext itself at the end, so whatever was queued after it can run.
      TaskList.invokeNext();
    }
  }, "Print All Doc to PDF book...");
  TaskList.invokeNext();
}

  public static void exit() {
    // Closes the application through the main window's close handler, passing no event.
    PZ.application.this_windowClosed(null);
  }

  public static void about_dialog() {
    // Shows the about box modally, centred over the main window.
    final MainWindow_AboutBox dlg = new MainWindow_AboutBox(PZ.application);
    final Dimension dlgSize = dlg.getPreferredSize();
    final Dimension frmSize = PZ.application.getSize();
    final Point loc = PZ.application.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                   (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.setVisible(true);
  }
  
  public static void getInfoClient_fromUI() {
    PZ.application.checkModifs();
    // Acts only while the document tab is showing: the client referenced by the document in the
    // view becomes current, and the client tab is shown.
    if (PZ.application.getDocumentGUI().isShowing()) {
    PZ.client = PZ.clients.getClient(PZ.clients.indexFromId(PZ.application.getUIDoc().getIdClient()));
    PZ.application.setClientUI();
    PZ.application.getGuiPane().
    setSelectedComponent(PZ.application.getClientGUI());
    PZ.application.checkEnables();
    }
  }

  /**
   * Writes the current client as a vCard. ".vcf" is appended unless the chosen name already ends
   * with it, in any case. FileWriter uses the platform default encoding. The writer is closed in
   * finally, and write errors only show a message.
   */
  public static void vCardClient_EnCours() {
    String fname = "";
    java.awt.FileDialog fdial = new java.awt.FileDialog(PZ.application
        , "Enregistrer VCard...", java.awt.FileDialog.SAVE);
    fdial.setFile("*.vcf");
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    if (fln != null && fln.length() > 0) {
      fname = drn+fln;
      if (!fname.toUpperCase().endsWith(".VCF")) {
        fname += ".vcf";
      }
      try {
        java.io.FileWriter fw = new java.io.FileWriter(fname);
        try {
          VCard vcard = new VCard();
          vcard.compile(PZ.client);
          fw.write(vcard.getSource());
        } finally {
          fw.close();
        }
        MsgBox.ok(PZ.application,
                  "Enregistrer...", "OptionPane.informationIcon",
                  "La VCard a été enregistrée.",
                  "Continuer");
       } catch (java.io.IOException ex) {
         System.out.println("IOException error... Saving TXT File.");
         MsgBox.ok(PZ.application,
                   "Enregistrer...", "OptionPane.errorIcon",
                   "Problème lors de l'enregistrement du fichier.",
                   "Abandonner");
       }
     }
  }

  public static void mailClient_EnCours() {
    if (PZ.client != null) {
      String ma = PZ.client.getEmail().trim();
      String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$";
      if (ma.length() > 0 && ma.matches(EMAIL_REGEX)) {
        try {
          // A matching address opens a compose window addressed to it. Anything else opens an
          // empty compose window. Errors are only printed.
          java.awt.Desktop.getDesktop().mail(new java.net.URI("mailto:"+ma));
        } catch (java.io.IOException e) {
          e.printStackTrace();
        } catch (java.net.URISyntaxException e) {
          e.printStackTrace();
        }
      } else {
        try {
          java.awt.Desktop.getDesktop().mail();
        } catch (java.io.IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Saves the current client as an XML properties file in UTF-8, adding ".mcltx" unless the name
   * already ends with it, in any case. The stream is closed in finally, and failures show a
   * message.
   */
  public static void mcltClient_EnCours() {
    String fname = "";
    java.awt.FileDialog fdial = new java.awt.FileDialog(PZ.application
        , "Enregistrer le MCLTX...", java.awt.FileDialog.SAVE);
    fdial.setDirectory(PZ.homeDir);
    fdial.setFile("*.mcltx");
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    if (fln != null && fln.length() > 0) {
      fname = drn+fln;
      if (!fname.toUpperCase().endsWith(".MCLTX")) {
        fname += ".mcltx";
      }
      try {
        java.io.FileOutputStream fw = new java.io.FileOutputStream(fname);
        try {
          PZ.client.toModelProps().storeToXML(fw, "MCLTX XML File produced by EvdaLor", "utf8");
        } finally {
          fw.close();
        }
        MsgBox.ok(PZ.application,
                  "Enregistrer...", "OptionPane.informationIcon",
                  "Le fichier MCLTX a été enregistrée.",
                  "Continuer");
       } catch (java.io.IOException ex) {
         System.out.println("IOException error... Saving MCLTX File.");
         MsgBox.ok(PZ.application,
                   "Enregistrer...", "OptionPane.errorIcon",
                   "Problème lors de l'enregistrement du fichier.",
                   "Abandonner");
       }
     }
  }

  /**
   * Saves the current document as an XML properties file in UTF-8, adding ".mdocx" unless the name
   * already ends with it, in any case.
   */
  public static void mdocxExport_EnCours() {
    String fname = "";
    java.awt.FileDialog fdial = new java.awt.FileDialog(PZ.application
        , "Enregistrer le MDOCX...", java.awt.FileDialog.SAVE);
    fdial.setDirectory(PZ.homeDir);
    fdial.setFile("*.mdocx");
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    if (fln != null && fln.length() > 0) {
      fname = drn+fln;
      if (!fname.toUpperCase().endsWith(".MDOCX")) {
        fname += ".mdocx";
      }
      try {
        java.io.FileOutputStream fw = new java.io.FileOutputStream(fname);
        try {
          PZ.facture.toModelProps().storeToXML(fw, "Produced with EvdaLor Express", "utf8");
        } finally {
          fw.close();
        }
        MsgBox.ok(PZ.application,
                  "Enregistrer...", "OptionPane.informationIcon",
                  "Le fichier MDOCX a été enregistrée.",
                  "Continuer");
       } catch (java.io.IOException ex) {
         System.out.println("IOException error... Saving MDOCX File.");
         MsgBox.ok(PZ.application,
                   "Enregistrer...", "OptionPane.errorIcon",
                   "Problème lors de l'enregistrement du fichier.",
                   "Abandonner");
       }
     }
  }

  /**
   * Loads an XML properties file into a fresh Facture. If fromModelProps accepts it, its content
   * goes into the document in the view through fromModel and is committed. Otherwise a
   * file-version error is shown.
   */
  public static void mdocxImport_EnCours() {
    String fname = "";
    java.awt.FileDialog fdial = new java.awt.FileDialog(PZ.application
        , "Importer MDOCX...", java.awt.FileDialog.LOAD);
    fdial.setDirectory(PZ.homeDir);
    fdial.setFile("*.mdocx");
    fdial.setVisible(true);
    String fln = fdial.getFile();
    String drn = fdial.getDirectory();
    // A cancelled dialog returns null, which is turned into an empty name so that nothing is
    // loaded.
    if (fln == null) {
      fln = "";
    }
    if (fln.length() > 0) {
      fname = drn+fln;
      try {
        java.util.Properties s = new java.util.Properties();
        java.io.FileInputStream rf = new java.io.FileInputStream(fname);
        s.loadFromXML(rf);
        rf.close();
        Facture fa = new Facture();
        if (fa.fromModelProps(s)) {
          PZ.application.getUIDoc().fromModel(fa);
          PZ.application.commitUIDoc();
          MsgBox.ok(PZ.application,
                    "Importer MDOCX...", "OptionPane.informationIcon",
                    "<html>Le fichier MDOCX a été importé.<br><br>"
                    +"Veuillez toutefois vérifier les données importées avant d'enregistrer.</html>",
                    "Continuer");
        } else {
          MsgBox.ok(PZ.application,
                    "Importer...", "OptionPane.errorIcon",
                    "Problème lors de l'importantion du fichier.\n\n" +
                    "Vérifier la version de fichier utilisé...",
                    "Abandonner");
        }
       } catch (java.io.IOException ex) {
         ex.printStackTrace();
         System.out.println("IOException error... Loading MDOCX File.");
         MsgBox.ok(PZ.application,
                   "Importer...", "OptionPane.errorIcon",
                   "Problème lors de l'ouverture du fichier.",
                   "Abandonner");
       }
     }
  }

  // Bit mask of the registered modules: 1 devis, 2 factures, 4 commandes, 8 livraisons, 16 stock.
  private static int isRegistered() {
    // Each valid licence sets one bit. Example: invoices and stock valid give 2 | 16 = 18, and the
    // message lists Factures and Stock.
    int x = PZ.checkLicence(2) ? 1 : 0;
        x |= PZ.checkLicence(1) ? 2 : 0;
        x |= PZ.checkLicence(5) ? 4 : 0;
        x |= PZ.checkLicence(6) ? 8 : 0;
        x |= PZ.checkLicence(3) ? 16 : 0;
    // The notice appears only when at least one bit is set, and the mask is returned either way.
    // The singular wording is chosen only for x == 1.
    if (x > 0) {
      MsgBox.ok(PZ.application, "Enregistrement de la licence"
              , "OptionPane.informationIcon"
              , (x==1 ? "Le module suivant:<br><br>" : "Les modules suivants:<br><br>")
              + ((x & 1) == 1 ? "&nbsp;&nbsp;&nbsp;- Devis<br>" : "")
              + ((x & 2) == 2 ? "&nbsp;&nbsp;&nbsp;- Factures<br>" : "")
              + ((x & 4) == 4 ? "&nbsp;&nbsp;&nbsp;- Commandes (de ventes)<br>" : "")
              + ((x & 8) == 8 ? "&nbsp;&nbsp;&nbsp;- Livraisons<br>" : "")
              + ((x & 16)== 16? "&nbsp;&nbsp;&nbsp;- Stock<br>"  : "")
              + (x == 1 ? "<br>est enregistré légalement.<br><br>"
                     : "<br>sont enregistrés légalement.<br><br>")
              + "<font size=2><br>Les limitations d"
              + "'utilisation du mode d'essais ont été levées pour "
              + (x == 1 ? "ce module." : "ces modules.")
              + "</font>", "Continuer");
    }
    return x;
  }

  /**
   * Runs the modal registration dialog and then acts on the resulting licence mask. If setKey
   * fails, the method returns before showing anything. After the dialog it switches stock
   * handling, sets touchKey, lists the remaining evaluation quotas when no document licence is
   * present, and shows two notices when any licence is present.
   */
  static final void registration_Dialog() {
    boolean okRegister = false;
    final RegistrationDialog regDialog = new RegistrationDialog(PZ.application);
    final Dimension regDialogSize = regDialog.getPreferredSize();
    final Dimension regDialogfrmSize = PZ.application.getSize();
    final Point regDialogloc = PZ.application.getLocation();
    regDialog.setLocation(
        (regDialogfrmSize.width - regDialogSize.width) / 2 + regDialogloc.x,
        (regDialogfrmSize.height - regDialogSize.height) / 2 + regDialogloc.y);
    regDialog.setModal(true);
    if (!regDialog.setKey()) {
      System.out.println("rgo-exit");
      return;
    }
    regDialog.setVisible(true);
    final int mask_licences = isRegistered();
    
    okRegister = mask_licences != 0;
    
    // A valid stock licence turns stock handling on once. Without it, stock is turned off when the
    // evaluation size has been reached.
    if ((mask_licences & 16) == 16) {
      if (!Options.stk_active) {
        Options.stk_active = true;
        Options.propSave();
        MsgBox.ok(PZ.application, "Activation de la Gestion de stock"
                , "OptionPane.informationIcon"
                , "Le Module Gestion de Stock a été activé."
                , "Continuer");
      }
    } else if (Options.stk_active && PZ.isLimiteSize_stk()) {
      MsgBox.ok(PZ.application, "Désactivation de la Gestion de stock"
              , "OptionPane.informationIcon"
              , "La limite d'évaluation du gestionnaire de stock a été atteinte.\n\n"
              + "Le Module Gestion de Stock a été désactivé.\n\n"
              + "Pour le réactiver, veuillez acquérir une licence Stock sur http://www.invoicing.example."
              , "Continuer");
      Options.stk_active = false;
      Options.propSave();
    }

    // 31 = 1+2+4+8+16, meaning all five modules. Example: a mask of 3 (quotes and invoices) gives
    // UNTOUCHED.
    if (mask_licences != 31) {
      Options.touchKey = "UNTOUCHED";
    } else {
      Options.touchKey = "TOUCHED";
    }
    Options.propSave();
    // 15 covers the four document bits, so stock alone counts as no document licence here.
    // Example: mask 16 gives 16 & 15 = 0, and the evaluation notice is shown.
    if ((mask_licences & 15) == 0) {
      // The quotas are read per document type in the order of the message: 2 quotes, 1 invoices, 3
      // orders, 4 deliveries.
      final int nD = untilLicDoc(2);
      final int nF = untilLicDoc(1);
      final int nC = untilLicDoc(3);
      final int nL = untilLicDoc(4);
      MsgBox.ok(PZ.application, "Mode D'évaluation..."
              , "OptionPane.informationIcon"
              , "<font size=2><b>Aucun code d'activation pour une des licences principales " +
                "(Devis, Factures, Commandes ou Livraisons) n'a été introduit</b>.\n\n" +
                "Le logiciel peut toujours être évalué de façon limitée.\n\n" +
                "<b>Pour lever les limitations, vous devez acquérir la ou les licences qui correspondent à votre utilisation et les enregistrer</b>.\n\n"
                + "Il vous est encore possible de créer:<br>"
                + "&nbsp;&nbsp;&nbsp;- " + nD + " devis,<br>"
                + "&nbsp;&nbsp;&nbsp;- " + nF + " facture" + (nF > 1 ? "s" : "") + ",<br>"
                + "&nbsp;&nbsp;&nbsp;- " + nC + " commande" + (nC > 1 ? "s" : "") + " et<br>"
                + "&nbsp;&nbsp;&nbsp;- " + nL + " Livraison" + (nL > 1 ? "s" : "") + ".\n\n"
                + "<b>Pour en savoir plus, n'hésitez pas à vister notre site web:</b></font><b>\n\n&nbsp;&nbsp;&nbsp;<i>www.invoicing.example</i></b>."
          , "Continuer");
    }
    
    // okRegister is true for any non-zero mask, including stock alone.
    if (okRegister) {
      MsgBox.ok(PZ.application, "Avertissement Licence..."
              , "OptionPane.warningIcon"
              , "<b>Attention, les codes qui ont été utilisés pour activer cet accès ne peuvent plus servir pour en activer un autre</b>.<br><font size=2><br>" +
                "Ils sont liés définitivement et exclusivement à l'activation de l'accès suivant:<br><br>" +
                "<u>Nom de base de données</u>:<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b>"+PZ.baseName+"</b><br>" +
                "<u>Nom d'utilisateur système</u>:<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b>"+PZ.userName+"</b><br><br>" +
                "<i><u>Remarque</u>:<br>Une signature numérique unique a été générée pour identifier sans aucune ambiguité l'activation de votre accès sur cet ordinateur.</i><br><br>" +
                "Vous pouvez consulter votre contrat de licence en ligne sur: http://www.invoicing.example/contrat.php."
                +"</font>"
        , "J'en ai pris bonne note");

      MsgBox.ok(PZ.application, "Informations Licence..."
              , "OptionPane.informationIcon"
              , "<b>Nous vous informons que nous avons bien reçu les informations relatives à l'activation de votre accès sur cet ordinateur</b>.<br><br>" +
                "<font size=2>Celles-ci seront archivées et conservées dans le cadre <i>exclusif</i> de la protection des droits d'auteurs et de l'accès aux produits et services [<i>Dispositions légales: Commission de protection de la vie privée n°1287124299267 et 1287124787064; Ref(V) traitements de données à caractère personnel en vue du contrôle des droits d'utilisation (conformément à la loi du 8 décembre 1992)</i>]. Si vous souhaitez obtenir plus d'informations relatives à la protection de vos données personnelles, veuillez consulter notre police de protection de la vie privée sur http://www.publisher.example/privacy.php.</font><br><br>" +
                "<b>Veillez également à conserver vos codes d'activation durant toute l'utilisation du produit</b>. Vous pourriez en avoir besoin à l'occasion d'une vérification ultérieure."
        , "J'ai bien lu ces informations");
    }
  }

  // Remaining documents of the given type allowed in evaluation mode (-1 when licensed).
  private static int untilLicDoc(final int docType) {
    // Maps document type to licence id: 1→1, 2→2, 3→5, 4→6. Any other type falls back to 1.
    int doc = 1;
    if (docType == 2) {
      doc = 2;
    } else if (docType == 3) {
      doc = 5;
    } else if (docType == 4) {
      doc = 6;
    }
    int n = 0;
    if (!PZ.checkLicence(doc)) {
      // Evaluation allows 10 documents beyond the count that getLastLicencedDoc stores for that
      // type. Example: a stored 0 and 7 quotes give 0 + 10 − 7 = 3. With 12 quotes the result
      // would be −2, which is clamped to 0.
      n = Options.getLastLicencedDoc(docType) + 10 - PZ.factures.sizeRelative(docType);
      if (n < 0) {
        n = 0;
      }
    } else {
      n = -1;
    }
    return n;
  }


  public static boolean mainClient_Dialog() {
    // Shows the shared client dialog modally on PZ.client. It is created and centred only on first
    // use, and later calls reuse that first position. The method returns hasResponse() once the
    // dialog closes. Callers treat true as accept and put back their saved PZ.client reference
    // otherwise.
    if (PZ.mainClientDialog == null) {
      PZ.mainClientDialog = new ClientDialog(PZ.application);
      Dimension clientDialSize = PZ.mainClientDialog.getPreferredSize();
      Dimension clientDialfrmSize = PZ.application.getSize();
      Point clientDialloc = PZ.application.getLocation();
      PZ.mainClientDialog.setLocation(
          (clientDialfrmSize.width - clientDialSize.width) / 2 + clientDialloc.x,
          (clientDialfrmSize.height - clientDialSize.height) / 2 + clientDialloc.y);
    }
    PZ.mainClientDialog.setModal(true);
    PZ.mainClientDialog.setClient(PZ.client);
    PZ.mainClientDialog.setVisible(true);
    return PZ.mainClientDialog.hasResponse();
  }

  public static void show_PaiementGUI() {
    // Edits payments on a UIFacture built from the document in the view. On a result, that
    // document is committed, and the paid flag is then offered to follow the remaining balance.
    // Example: a total of 500 with payments of 500 leaves exactly 0.0, so marking it paid is
    // offered. The test is an exact equality, so a remainder of 0.001 counts as unpaid.
    PaiementGUI tDialog = new PaiementGUI(new UIFacture(PZ.application.getUIDoc()));
    Dimension tDialogSize = tDialog.getPreferredSize();
    Dimension frmSize = PZ.application.getSize();
    Point loc = PZ.application.getLocation();
    tDialog.setLocation((frmSize.width - tDialogSize.width) / 2 + loc.x,
                        (frmSize.height - tDialogSize.height) / 2 + loc.y);
    tDialog.setModal(true);
    tDialog.setVisible(true);
    if (tDialog.hasResult()) {
      PZ.application.commitUIDoc(tDialog.getDocUI());
      if (tDialog.getReste() == 0.0
          && !PZ.application.getUIDoc().isPayee()) {
        if (MsgBox.ouiNon(PZ.application,
                          "Facture payée..", "OptionPane.questionIcon",
                          "Il semble que la facture est maintenant payée.\n\n" +
                          "Voulez-vous que la facture soit notée comme étant payée ?\n\n" +
                          "(Si vous souhaitez restaurer la facture par la suite, " +
                          "vous devrez décocher la case 'Payée').")) {
          PZ.application.getUIDoc().setPayee(true);
          PZ.application.commitUIDoc();
        }
      } else if (tDialog.getReste() != 0.0
          && PZ.application.getUIDoc().isPayee()) {
        if (MsgBox.ouiNon(PZ.application,
                          "Facture impayée..", "OptionPane.questionIcon",
                          "Il semble que la facture n'est pas payée.\n\n" +
                          "Voulez-vous que la facture soit notée comme étant non payée ?\n\n" +
                          "(Si vous souhaitez restaurer la facture par la suite, " +
                          "vous devrez cocher la case 'Payée').")) {
          PZ.application.getUIDoc().setPayee(false);
        }
      }
      // Commits again at the end. This covers the unmark branch, which changes the flag without
      // committing it itself.
      PZ.application.commitUIDoc();
    }
  }

  public static void copyExpressClient() {
        // Builds an ExpressClient from the client panel with the title bar's id, saves it, and
        // then puts the name, address, postcode-and-town line and country, one per line, on the
        // system clipboard.
        ExpressClient tc = new ExpressClient();
        tc.cloneFrom(PZ.application.clientInfosPanel.getClient());
        tc.setId(PZ.application.clientTitleBar.getIdClient());
        tc.save();
        java.awt.datatransfer.Clipboard sysClip =
          java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
        String txt = "";
        txt += tc.getDenomination()+"\n";
        txt += tc.getAdresse()+"\n";
        txt += tc.getCpLoc_enc(0)+"\n";
        txt += tc.getPays()+"\n";
        java.awt.datatransfer.StringSelection sel =
          new java.awt.datatransfer.StringSelection(txt);
        sysClip.setContents(sel,null);
  }
  

}
