/*
 * Main application window that checks, repairs and loads the shared data in PZ (documents,
 * clients, articles) at startup, then keeps the UI document shown by its panels in sync with
 * PZ.facture. Startup runs the LoadFiles steps, which log findings through BLog and report repairs
 * in dialogs; LoadFilesEnds then picks the last document, builds its UI copy and enables autosave.
 * setUIDoc takes a snapshot of PZ.facture and resets every panel; commitUIDoc compares the edited
 * copy with that snapshot, marks the document modified, runs the fiscal macros and pushes the
 * result to the same panels. The check methods scan document indexes to recompute overdue,
 * to-print and subscription flags and the payment totals held in PZ.
 */
package evdalor;
import evdalor.test.LoremIpsum;
import evdalor.ui.title.document.DocumentTitleBar;

import beui.BeHiddenTabbedPane;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Date;
import java.util.Random;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * <p>
 * Description : The main appplication window, containing all the other components.
 * </p>
 *
 */

public class MainWindow extends JFrame {
    /**
     * Static, so it is shared by every window; setUIDoc reads it to decide between forcing the
     * "General" tab and reopening the "DocPreview" view.
     */
    static String factPane1Showing = "General";
    /**
     * Set to true once data is loaded or written by SaveFiles.
     */
    boolean saved = false;
    private boolean expirations = false;
    private boolean abonnements = false;
    boolean filesLoaded = false;
    private boolean aimprimer = false;

    /**
     * Raised by setUIDoc while it switches tabs itself, and lowered before its single explicit
     * checkEnables call.
     */
    private boolean disableCheckEnables = false;


    private FiscPanel fiscPane = new FiscPanel();
    private ArticlesGUI articlesGUI = new ArticlesGUI(){
        public void propertyChange(PropertyChangeEvent e){
            // A null event is ignored, and only property names beginning with "FocusedChange"
            // trigger checkEnables.
            if(e!=null)
            if(e.getPropertyName().startsWith("FocusedChange"))
                MainWindow.this.checkEnables();
        }
    };

    private JPanel documentGUI = new JPanel();

    private BeHiddenTabbedPane guiPane = new BeHiddenTabbedPane();

    private BeDocPanel beDocPanel = new BeDocPanel(){
        // Every modification reported by the document panel is forwarded to
        // MainApp.applicationModified.
        public void modificationDone(){
            MainApp.applicationModified();
        }
    };
    DocumentTitleBar factureTitleBar = new DocumentTitleBar();
    BeHiddenTabbedPane documentGUI_main = new BeHiddenTabbedPane();

    JPanel generalPanel = new JPanel();

    private MW_MontantDocument panelMontantFacture = new MW_MontantDocument();

    MW_EtatsDocPanel etatsFacturePanel = new MW_EtatsDocPanel();
    MW_Echeance echeancePane = new MW_Echeance();
    private MW_Dossier dossierPanel = new MW_Dossier();

    AbonnementPanel abonnementPanel = new AbonnementPanel();

    FacturesFunctionsPanel facturesFunctionsPanel = new FacturesFunctionsPanel();

    ClientOnFacturePanel clientOnFacturePanel = new ClientOnFacturePanel();

    BeHiddenTabbedPane jTabbedPane3 = new BeHiddenTabbedPane();

    private CommentairePane commentairePane = new CommentairePane();
    private NotesPane notesPane = new NotesPane();


    //////////////////////////////////////////////////////////////////
    //
    //  CHECK Files Methods


    void LoadFiles5(){
        //Chargement de l'index indiquant les modeles associees aux documents
        CheckIndex modelKeys = new CheckIndex();
        // The model-key index is loaded from its own file, apart from the document data.
        modelKeys.setFileName("index-modeles.b5f");
        modelKeys.load();
        // When the index is empty, no document gets a model assigned here.
        if(modelKeys.size()>0)
        {
            BLog.log("[MAINTENANCE]: VERIFICATION DE L'INDEX ModelKeys:");
            // The index is replaced by the copy returned from verification, so the keys used below
            // are the corrected ones.
            modelKeys = PZ.factures.verifyCheckIndex(modelKeys);
            if(PZ.factures.zp_LastCheckIndexStatus.errors == 0) BLog.log("               INDEX VERIFIE...OK...");
            else
            {
                BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *");
                BLog.log(PZ.factures.zp_LastCheckIndexStatus.majorErrorDescription);
                BLog.log(" >>> "+PZ.factures.zp_LastCheckIndexStatus.errors+" ERREUR(S) CORRIGEE(S)...OK...");
                MsgBox.ok(PZ.application,"Correction de problèmes...",
                          "OptionPane.errorIcon",
                          "EvdaLor a rencontré des problèmes lors de l'importation de l'index d'indicateurs d'impression des documents."+
                          "\n\nLe logiciel a pu poursuivre son exécution malgré ces problèmes. Toutefois, certaines informations mineures n'ont pas pu être restaurées. Vous pourrez certainement les corriger manuellement.","Continuer");
            }
            // Each document's model is looked up by its id in the verified index.
            for(int i=0;i<PZ.factures.size();i++)
            {
                Facture f = PZ.factures.getFacture(i);
                f.setModele(modelKeys.findLongKey(f.getId()));
            }
        }
    }

    void LoadFiles6(){
        //Vérification et correction automatique de l'index des clients
        BLog.log("[MAINTENANCE]: VERIFICATION DE L'INDEX des clients (Partie A):");
        // Part A covers a client file that is unreadable or empty while documents exist; in that
        // case the whole client list is rebuilt from the documents.
        if(PZ.factures.size()>0&&PZ.clients.size()==0)
        {
            BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *");
            MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.errorIcon","<b>Le fichier des clients de la base de données est <u>illisible</u></b>.\n\n<b>Il s'agit d'un problème très sérieux...</b> La base de données ne peut pas fonctionner sans fichier des clients.\n\nEvdaLor va essayer de reconstituer une liste des clients à partir des informations disponibles dans les documents.\n\nCette tentative de récupération ne présente toutefois <i>aucune garantie</i>. De plus, la récupération, si elle est viable, ne contiendra qu'une <i>restauration partielle</i> des données.","Continuer");
            PZ.clients = PZ.factures.restoreDBClients();
            BLog.log("               "+PZ.clients.size()+" fiche(s) client(s) recuperee(s)...");
            MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.warningIcon","EvdaLor a récupéré <b>"+PZ.clients.size()+" fiche(s) client(s)</b>.\n\nCette restauration est <b>partielle</b>. Vous devrez vérifier et, certainement, corriger manuellement certaines informations.\n\n<i>Une base de données endommagée peut entraîner la perte des données et d'autres problèmes importants</i>...\n\nSi vous disposez d'une sauvegarde des données, il vous est fortement conseillé de procéder à une restauration à partir de celle-ci plutôt que d'utiliser votre base de données dans l'état.","Continuer");
        }else{BLog.log("               INDEX VERIFIE...OK...");}
        ////
        BLog.log("[MAINTENANCE]: VERIFICATION DE L'INDEX des clients (Partie B):");
        // Part B runs after Part A, so it also checks a rebuilt list: if any document refers to a
        // client id higher than the highest id in the client file, the missing clients are added
        // from the documents.
        if(PZ.factures.selectMaxIdClient()>PZ.clients.selectMaxId())
        {
            BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *");
            MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.errorIcon","<b>Le fichier des clients de la base de données est <u>endommagé</u> ou <u>incomplet</u></b>.\n\n<b>Il s'agit d'un problème très sérieux...</b> La base de données ne peut pas fonctionner sans fichier des clients complet et cohérent.\n\nEvdaLor va essayer de reconstituer le fichier des clients à partir des informations disponibles dans les documents.\n\nCette tentative de récupération ne présente toutefois <i>aucune garantie</i>. De plus, la récupération, si elle est viable, ne contiendra qu'une <i>restauration partielle</i> des données.","Continuer");
            // The size before completion is kept so the dialog reports only the added records,
            // e.g. 40 before and 52 after reports 12.
            int old_s = PZ.clients.size();
            PZ.clients = PZ.factures.completeDBClients(PZ.clients);
            BLog.log("               "+PZ.clients.size()+" fiche(s) client(s) recuperee(s)...");
            MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.warningIcon","EvdaLor a récupéré <b>"+(PZ.clients.size()-old_s)+" fiche(s) client(s)</b>.\n\nCette restauration est <b>partielle</b>. Vous devrez vérifier et, certainement, corriger manuellement certaines informations.\n\n<i>Une base de données endommagée peut entraîner la perte des données et d'autres problèmes importants</i>...\n\nSi vous disposez d'une sauvegarde des données, il vous est fortement conseillé de procéder à une restauration à partir de celle-ci plutôt que d'utiliser votre base de données dans l'état.","Continuer");
        }else BLog.log("               INDEX VERIFIE...OK...");
    }

    void LoadFiles1_1(){
        ////////////
        //Vérification et correction automatique du fichier des factures
        BLog.log("[MAINTENANCE]: VERIFICATION DES DOCUMENTS:");
        ////
        if(PZ.factures.verifyFactures())
        {
            // The error count is read only when verifyFactures returns true; when it returns
            // false, nothing is logged for this step.
            if(PZ.factures.zp_LastCheckIndexStatus.errors==0)BLog.log("               DOCUMENTS VERIFIES...OK...");
            else
            {
                BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *");
                BLog.log(PZ.factures.zp_LastCheckIndexStatus.majorErrorDescription);
                BLog.log(" >>> "+PZ.factures.zp_LastCheckIndexStatus.errors+" ERREUR(S) CORRIGEE(S)...OK...");
                MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.errorIcon",
                          "EvdaLor a corrigé "+PZ.factures.zp_LastCheckIndexStatus.errors+
                          " problèmes dans le fichier des documents.\n\nSi c'est la première fois que ce genre de problème survient, vous devriez réaliser une sauvegarde de votre base de données (à l'aide du EvdaLor Express Starter - Voyez le menu Application/Sauvegarder)."+
                          " Vous disposeriez ainsi d'une copie de sauvegarde de votre base de données au cas où le problème se généraliserait.\n\nUne base de données endommagée peut entraîner la perte des données et d'autres problèmes importants...","Continuer");
            }
        }
    }

    void LoadFilesEnds(){
        BLog.log("[Files Loaded]: GUI Starting setup...");
        //
        if(PZ.factures.size()>=1){
            // The last document in the list becomes the current one and its UI copy is built.
            PZ.facture = PZ.factures.getFacture(PZ.factures.size()-1);
            setUIDoc();
        }
        //
        if(PZ.clients.size()>=1)
        {
            // The current client is the one referenced by the current document, or the first
            // client when the document has no client id (id 0 or less).
            if(PZ.facture.getIdClient()>0)PZ.client =
                PZ.clients.selectFromId(PZ.facture.getIdClient());
            else PZ.client = PZ.clients.getClient(0);
        }
        //
        setClientUI();
        // Autosave is switched on only after the GUI has been set up from the loaded data.
        PZ.factures.setAutosave(true);
        PZ.clients.setAutosave(true);
        PZ.articles.setAutosave(true);
        //
        saved = true;
        // Both flags are set before checkEnables so the enable state reflects loaded, saved data.
        filesLoaded = true;
        checkEnables();
        //
        BLog.log("[Files Loaded]: GUI setup Ending...");
    }

    void checkAImprimer(){
        Facture tmpf;
        DocIndex impIndex = PZ.factures.selectAImprimer();
        int k = impIndex.size();
        // The flag is cleared first and becomes true if any entry in the to-print index has a
        // non-zero id; id-0 entries do not count.
        aimprimer = false;
        for(int i=0;i<k;i++)
        {
            tmpf = impIndex.get(i);
            if(tmpf.getId()!=0)aimprimer = true;
        }
    }

    public void checkExpirations(){
        //CONTROLE DES ECHEANCES
        //Recherche des paiements en retard

        DocIndex payIndex = PZ.factures.selectAPayer();
        ////
        int k = payIndex.size();
        // All payment totals and the overdue flag are reset on every call, so they always describe
        // only the current to-pay index.
        PZ.payKeys_Factures = 0;
        PZ.payKeys_enRetard_Factures = 0;
        PZ.payKeys_Montant = 0;
        PZ.payKeys_enRetard_MontantTotal = 0;
        PZ.payKeys_enRetard_MontantRestant = 0;
        expirations = false;
        ////
        if(k>0 || PZ.payKeys_clientsQVect.size()>0 || PZ.payKeys_documentsQVect.size()>0){
            QIndex ldoc = new QIndex();
            QIndex lclt = new QIndex();
            Facture tmpf = new Facture();
            double mont = 0;
            for(int i=0;i<k;i++){
                tmpf = payIndex.get(i);
                // Entries with id 0 are skipped, just as in checkAImprimer.
                if(tmpf.getId()!=0){
                    lclt.indexLong(tmpf.getIdClient());
                    ldoc.indexLong(tmpf.getId());
                    /////////////////////////
                    if(tmpf.getDocType()==1){
                        PZ.payKeys_Factures++;
                        // The outstanding amount is the all-tax total plus fiscal items minus
                        // payments, e.g. 100 + 5 - 40 = 65; only documents of type 1 are summed.
                        mont = tmpf.getMontantTTC()+tmpf.getFisc().getSomme()-tmpf.getPaiements().getSomme();
                        PZ.payKeys_Montant+= mont;
                    }
                    // The overdue flag is raised for any expired document, but the overdue totals
                    // count only type 1.
                    if(Compta.isExpired(tmpf.getEcheanceDate()))
                    {
                        expirations = true;
                        if(tmpf.getDocType()==1){
                            // The overdue total adds the full amount due before payments, while
                            // the remaining total adds the outstanding amount computed above.
                            PZ.payKeys_enRetard_MontantTotal+=(tmpf.getMontantTTC()+tmpf.getFisc().getSomme());
                            PZ.payKeys_enRetard_MontantRestant+=mont;
                            PZ.payKeys_enRetard_Factures++;
                        }
                    }
                }
            }
            // Ids of clients and documents with something to pay are published for use elsewhere.
            PZ.payKeys_clientsQVect = lclt;
            PZ.payKeys_documentsQVect = ldoc;
        }
    }

    public void checkAbonnements(){
        Facture tmpf;
        abonnements = false;
        DocIndex aboIndex = PZ.factures.selectAbonnements();
        // The index is walked from its last entry backwards, and the walk stops at the first
        // subscription that has run out.
        int k = aboIndex.size()-1;
        Date dt, dt_now;
        // Today is formatted and parsed back so it has the same form as the parsed document dates.
        dt_now = Compta.parseDate(Compta.toDate(new Date()));
        while(k>=0&&!abonnements)
        {
            tmpf = aboIndex.get(k--);
            if(tmpf.isAbonnement()){
                try{dt = Compta.parseDate(tmpf.getDate());
                    // A subscription ends one day before the document date plus its month count,
                    // e.g. a document dated day 10 with 1 month ends on day 9 of the next month,
                    // and it is flagged once that day is before today.
                    dt = Compta.addMonth(dt,tmpf.getAbonnementMois());
                    dt = Compta.addDays(dt,-1);
                    if(dt.before(dt_now))abonnements = true;
                }catch(Exception e){BLog.warn(104);BLog.log("Doc :"+tmpf.getId());}
            }
        }
    }

    void SaveFiles(){
        // The flag is cleared before each save and checked afterwards, so the warning appears when
        // the save did not set it back to true.
        Options.transactionState=false;
        PZ.clients.save();
        if(!Options.transactionState){
            MsgBox.ok(this,"PROBLEME DE SAUVEGARDE",
                      "OptionPane.warningIcon",
                      "Les opérations de sauvegarde transactionnelle n'ont pas été terminées correctement...\n\nVérifiez l'unité de sauvegarde.","OK");
        }
        // Clearing it again keeps the clients' result from hiding a failed document save.
        Options.transactionState=false;
        PZ.factures.save();
        if(!Options.transactionState){
            MsgBox.ok(this,"PROBLEME DE SAUVEGARDE",
                      "OptionPane.warningIcon",
                      "Les opérations de sauvegarde transactionnelle n'ont été pas terminées correctement...\n\nVérifiez l'unité de sauvegarde.","OK");
        }
        articlesGUI.saveTable();
        // The modified mark is cleared and saved is set before checkEnables, so the controls see
        // the saved state.
        setModifiedDoc(false);
        saved = true;
        checkEnables();
        Options.propSave();
    }


    //Generates 100 random test clients
    void jMenuItem1_actionPerformed(ActionEvent e) {
        // Builds 100 clients from placeholder text: names of 2 to 4 words, street numbers 1 to
        // 100, postal codes 4000 to 73999, and 1 or 2 words for the country.
        Random rand = new Random();
        for(int i=0;i<100;i++)
        {
            Client c = new Client();
            c.setDenomination(LoremIpsum.wordsGrp(rand.nextInt(3)+2));
            c.setAdresse(Integer.toString(rand.nextInt(100)+1)+", "+LoremIpsum.wordsGrp(rand.nextInt(3)+3));
            c.setCodepostal(Integer.toString(rand.nextInt(70000)+4000));
            c.setLocalite(LoremIpsum.wordsGrp(rand.nextInt(3)+1));
            c.setPays(LoremIpsum.wordsGrp(rand.nextInt(2)+1));
            PZ.clients.addClient(c);
        }
    }

    void jMenuItem2_actionPerformed(ActionEvent e) {
        MainApp.importClients();
    }

    void getFactureUI(){
        // Copies the edited UI document back into the current document.
        PZ.facture.copyFrom(factureUI);
    }

    /**
     * Snapshot taken when the document was loaded into the UI; commitUIDoc compares the edited
     * copy against it to detect changes.
     */
    private UIFacture factureUI_orig = null;
    /**
     * The edited copy that all panels read from and commit to.
     */
    private UIFacture factureUI  = null;

    public void resetUIDoc(){
        // With the snapshot cleared, commitUIDoc ignores calls until setUIDoc builds a new one.
        factureUI_orig = null;
    }

    public UIFacture getUIDoc(){
        return factureUI;
    }

    public void commitUIDoc(){
        System.out.print("#> Commit UIDoc... ");
        // A commit needs both a snapshot and an edited copy; otherwise only checkEnables runs.
        if(factureUI!=null&&factureUI_orig!=null){
            System.out.println("accepted... ");
            if(factureUI!=null)
                factureUI.recalcAllMontants();
            if(!factureUI_orig.equals(factureUI))
            {
                //Le document a changé depuis l'origine
                System.out.println("   This is a modifyed UIDoc...");
                setModifiedDoc(true);
            }
            // Macros run whenever the document is marked modified, including changes marked before
            // this commit.
            if(this.isModifiedDoc())
            {
                System.out.println("#> Run FISC macros...");
                runMacros();
                // Amounts are recalculated again after runMacros, so the panels get totals that
                // match what it left.
                if(factureUI!=null)
                    factureUI.recalcAllMontants();
            }
            // The same UI document is pushed to every panel that setUIDoc resets.
            factureTitleBar.commit(factureUI);
            facturesFunctionsPanel.commit(factureUI);
            beDocPanel.commit(factureUI);
            panelMontantFacture.commit(factureUI);
            etatsFacturePanel.commit(factureUI);
            echeancePane.commit(factureUI);
            ////
            clientOnFacturePanel.commit(factureUI);
            /////////////
            dossierPanel.commit(factureUI);
            abonnementPanel.commit(factureUI);
            /////////////
            fiscPane.commit(factureUI);
            commentairePane.commit(factureUI);
            notesPane.commit(factureUI);
        }
        else System.out.println("ignored... ");
        checkEnables();
    }

    public void commitUIDoc(UIFacture docUI){
        // The given object becomes the edited copy before committing, so later panel edits act on
        // it directly.
        factureUI = docUI;
        commitUIDoc();
    }

     private boolean _docUI_cond_(UIFacture tmpd)
    {
        // No UI document yet means a full set-up is needed.
        if(factureUI_orig==null || factureUI==null)
            return true;
        // Otherwise set-up is needed only if the fresh snapshot differs from the current edited
        // copy. Loading the same unedited document returns false and leaves the panels as they
        // are.
        if(tmpd!=null && !tmpd.equals(factureUI))
            return true;
        return false;
    }


    void setUIDoc(){
        // The fresh snapshot is recalculated before comparison so its totals are in the same state
        // as the edited copy.
        UIFacture tmpUI= new UIFacture(PZ.facture);
        tmpUI.recalcAllMontants();
        if(_docUI_cond_(tmpUI)){
            System.out.println("#> Set UIDoc...");
            factureUI_orig = tmpUI;
            // The edited copy is a second object built from the snapshot, so commitUIDoc can
            // compare the two.
            factureUI = new UIFacture(tmpUI);
            //
            System.out.println("#> Reset UIDoc components...");
            // All panels are reset before the commit that refills them.
            factureTitleBar.reset();
            facturesFunctionsPanel.reset();
            beDocPanel.reset();
            etatsFacturePanel.reset();
            //
            echeancePane.reset();
            /////
            clientOnFacturePanel.reset();

            ///
            dossierPanel.reset();

            abonnementPanel.reset();

            panelMontantFacture.reset();

            fiscPane.reset();
            commentairePane.reset();
            notesPane.reset();

            System.out.println("#> Call commitUIDoc()...");
            this.commitUIDoc();


            disableCheckEnables = true;
            int i = 0;
            // If the main pane is not on startingGUI and the remembered view is not the preview,
            // the window moves to the document's General tab and the states panel.
            if(guiPane.getSelectedComponent()!=startingGUI)
                if(factPane1Showing.compareTo("DocPreview")!=0)
                {
                    guiPane.setSelectedComponent(documentGUI);
                    documentGUI_main.setSelectedComponent(generalPanel);
                    ////
                    factPane1Showing = "General";
                    jTabbedPane3.setSelectedComponent(etatsFacturePanel);
                }
            // The flag is lowered before the explicit checkEnables so that call takes effect.
            disableCheckEnables = false;
            checkEnables();

            // When the preview was the remembered view, reopening it is queued as a delayed task
            // named "revalidateDocPreview2" rather than done right away.
            if(factPane1Showing.compareTo("DocPreview")==0){
                TaskList.addInvoker(new Task(){
                                        public void run(){
                                            guiPane.setSelectedComponent(documentGUI);
                                            DocPreviewButton_actionPerformed(null);
                                        }
                                    },"revalidateDocPreview2");
                TaskList.invokeDelayed();
            }
        }
    }
}
