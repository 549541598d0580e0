package starter;

import java.awt.EventQueue;
import java.io.File;

/**
 * Button that prepares the selected database before the application is invoked: loads its
 * configuration, takes the rendez-vous lock and restores from the synchronisation file.
 */
final class StartupAction extends IconButton {

    final StarterFrame owner;

    StartupAction(StarterFrame owner, 
        String name, 
        String icon, 
        String tooltip) {
        super(name, icon, tooltip);
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        // The refresh timer is stopped first so it does not fire while the frame is hidden and the
        // database is being prepared; the next lines only log its state.
        owner.refreshTimer.stop();
        if(owner.refreshTimer.isRunning()) {
            System.out.println("STARTER:GraphicsTimer ... Running...");
        } else {
            System.out.println("STARTER:GraphicsTimer ... Stopped...");
        }
        // The splash is queued on the event thread, so it starts only after this handler returns.
        EventQueue.invokeLater(new DeferredLauncher(this));

        boolean error = false;
        boolean fullRecovery = false;
        String evdalorName = null;

        Starter.parentFrame.setVisible(false);
        System.out.println("EvdaLor Application Starting Preprocessing ...");

        //OK on va chercher le nom du fichier de la base de donnee courante...
        StarterFrame.currentDatabase = (String) owner.databaseList.getSelectedValue();

        // Cela nous permet de charger le fichier de configuration par defaut...
        StarterFrame.currentConfig = new ConfigFile();

        // Chargeons le fichier de configuration... Par defaut le fichier a le
        // meme nom que la base de donnee, avec l'extension .CFG...
        StarterFrame.currentConfig.load(Starter.installDir + 
            StarterFrame.currentDatabase + ".cfg");

        // An empty synchronisation name skips locking and restoration entirely and goes straight
        // to invocation.
        if(StarterFrame.currentConfig.synchroName.length() > 0) {
            // A ce stade la on va verifier si le nom de la base de donnee
            // a une extension [.evdalor] car celle-ci est necessaire...
            if(StarterFrame.currentConfig.synchroName.toUpperCase().endsWith(".EVDALOR") == true) {
                // Cuts the seven characters "evdalor" and keeps the dot, so "base.evdalor" gives the
                // touch file "base.touch".
                evdalorName = 
                    StarterFrame.currentConfig.synchroName.substring(0, StarterFrame.currentConfig.synchroName.length() - 7) + "touch";
                System.out.println("Touch File:" + evdalorName);
            } else {
                // Rendez-vous est invalide...
                error = true;
                System.out.println("Rendez-vous Name invalid:" + 
                    StarterFrame.currentConfig.synchroName);
            }
            // OK on va essayer de creer le fichier de rendez-vous
            // afin de s'assurer que la base de donnee n'est pas
            // deja en utilisation...
            if(error == false) {
                boolean lock = false;
                try {
                    StarterFrame.currentFile = new File(evdalorName);
                    // createNewFile returns false when the file already exists, so the touch file
                    // acts as an exclusive lock on the database.
                    lock = StarterFrame.currentFile.createNewFile();
                } catch (Exception e) {
                    error = true;
                    System.out.println("Cannot lock rendez-vous... Err...");
                }
                if(lock == false) {
                    error = true;
                }
                if(error == true) {
                    System.out.println("Lock rendez-vous already in use...");
                    // The property is set before the dialogs and before exiting, so whatever
                    // watches it sees "STARTED" rather than waiting for "INVOCATION".
                    System.setProperty("EVDALOR.COMMUNICATION.EXPR", "STARTED");
                    MessageDialog.showMessage((StarterFrame) Starter.parentFrame,
                        "Déjà en utilisation...",
                        "La base de données est déjà en utilisation.\n\n" + 
                        "Si aucun autre utilisateur n'est connecté à la base " + 
                        "de données pour l'instant, c'est que la dernière " + 
                        "session ne s'est pas terminée correctement...",
                        "Continuer",
                        "OptionPane.errorIcon");
                    boolean state = MessageDialog.showConfirm(
                        (StarterFrame) Starter.parentFrame,
                        "Déjà en utilisation...",
                        "Si la base de données est verrouillée suite " + 
                        "à un problème, vous pouvez désactiver le " + 
                        "verrouillage en supprimant le fichier suivant:\n\n" + 
                        evdalorName + "\n\nVoulez-vous supprimer ce ficier "+
                        "avant d'arrêter le programme ?",
                        "OptionPane.warningIcon");
                    // Whatever the user answers, this path always ends the program; the touch file
                    // is deleted only on confirmation.
                    error = true;
                    if((state == true) && 
                        (StarterFrame.currentFile.exists() == true)) {
                        // On va supprimer le fichier...
                        StarterFrame.currentFile.delete();
                    }
                    System.exit(0);
                }
                // Restoration runs only while this process holds the lock; a false result from
                // createDatabase turns into an error.
                if(error == false) {
                    // Restauration a partir du fichier de synchronisation...
                    error = 
                        !((StarterFrame) Starter.parentFrame).restoreDatabase(
                        new File(StarterFrame.currentConfig.synchroName), 
                        StarterFrame.currentDatabase);
                }
            }
            if(error == true) {
                System.setProperty("EVDALOR.COMMUNICATION.EXPR", "STARTED");
                MessageDialog.showMessage(
                    (StarterFrame) Starter.parentFrame,
                    "Erreur...",
                    "La restauration à partir du fichier de " + 
                    "synchronisation n'a pu être réalisé...\n\n" +
                    "Le programme va être arrêté pour éviter " +
                    "d'endommager vos données.",
                    "Arrêter",
                    "OptionPane.errorIcon");
                // Il faut avant d'arreter forcer la suppression du 
                // FierTouch...
                if(StarterFrame.currentFile != null &&
                    StarterFrame.currentFile.exists() == true) {
                    StarterFrame.currentFile.delete();
                }
                System.exit(0);
            }
        }
        System.out.println("EvdaLor Application Starting Preprocessing : Ok...");
        // Signale que l'application peut maintenant etre invoquee...
        System.setProperty("EVDALOR.COMMUNICATION.EXPR", "INVOCATION");
        owner.clockTimer.start();
    }
}
