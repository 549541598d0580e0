/*
 * Static entry points for application actions, each forwarding to the main window PZ.application,
 * to MainApp or to MainAppLists. The client navigation methods share one pattern: replace the
 * shared PZ.client, call setClientUI() to redraw it, then call checkEnables() to refresh which
 * controls are active. Some of them then also switch to the clients view. Window handlers are
 * invoked here with a null event, so they must not rely on it.
 */
package evdalor;

import evdalor.html.HtmlDoc;

/**
 * Actions de l'application accessibles par des appels statiques
 */
public class AppAction {

	public static void showFirstClient() {
		PZ.client=PZ.clients.selectFirst();
		PZ.application.setClientUI();
		PZ.application.checkEnables();
	}
	
	/**
	 * Redisplays the current PZ.client and switches to the clients view without changing the
	 * selection.
	 */
	public static void showClient() {
		PZ.application.setClientUI();
		PZ.application.checkEnables();
		PZ.application.clientsButton_actionPerformed(null);
	}
	// Afficher la fenêtre de la liste des articles
	public static void showArticlesGUI() {
		PZ.application.ArticlesGUIButton_actionPerformed(null);
	}
	
	/**
	 * Looks up the list index of the id, then the client at that index; the outcome for an unknown
	 * id depends on PZ.clients.
	 */
	public static void showClient(long id) {
		PZ.client=PZ.clients.getClient(PZ.clients.indexFromId(id));
		PZ.application.setClientUI();
		PZ.application.checkEnables();
		PZ.application.clientsButton_actionPerformed(null);
	}
	/**
	 * selectPred returns null when there is no previous client, and then the selection and UI are
	 * left alone. PZ.client must already be set, since its id is read first.
	 */
	public static void showPreviousClient() {
		Client tmp = PZ.clients.selectPred(PZ.client.getId());
		if (tmp!=null) {
			PZ.client=tmp;
			PZ.application.setClientUI();
			PZ.application.checkEnables();
		}
	}
	public static void showNextClient() {
		Client tmp = PZ.clients.selectSucc(PZ.client.getId());
		if (tmp!=null) {
			PZ.client=tmp;
			PZ.application.setClientUI();
			PZ.application.checkEnables();
		}
	}
	public static void showLastClient() {
		PZ.client=PZ.clients.selectLast();
		PZ.application.setClientUI();
		PZ.application.checkEnables();
	}
	public static void showClientsList_ALPHA() {
		MainAppLists.listAlphaClients();
	}
	public static void showClientsList_ORD() {
		MainAppLists.listOrdonneeClients();
	}
	public static void searchClient() {
		MainAppLists.RechercherClient(null);
	}
	/**
	 * Asks for a client id, defaulting to the current one, then either selects that client or
	 * reports that none has it.
	 */
	public static void searchClientId() {
		String id=MsgBox.prompt(PZ.application,
				"Sélectionner un client...",
				"OptionPane.questionIcon",
				"Indiquez le numéro d'identification du client...",
				Long.toString(PZ.client.getId())
		);
		if (id!=null) {
			// Unparsable input becomes -1, and so does 0, so both go through the lookup with the
			// same sentinel value.
			long sid=0;
			try {
				sid=Long.parseLong(id.trim());
			} catch (Exception e) {
				sid=-1;
			}
			if (sid==0)
				sid=-1;
			// The returned client is used without a null check; a mismatch between its id and the
			// requested one is what signals not found.
			Client clt = PZ.clients.selectFromId(sid);
			if (clt.getId()!=sid) {
				// The message is HTML, so the raw input is escaped before it is inserted.
				MsgBox.ok(PZ.application,"Pas de client trouvé...","OptionPane.warningIcon",
					"Il n'y aucun client dont le numéro d'identification est "+HtmlDoc.escape(id)+"." +
					"<br><br>Veuillez introduire un numéro d'identification attribué...","Abandonner"
				);
			} else {
				// sélection du client
				PZ.client = clt;
				PZ.application.setClientUI();
				PZ.application.checkEnables();
				PZ.application.clientsButton_actionPerformed(null);
			}
		}
	}
	public static void searchDocument() {
		MainAppLists.RechercherFacture(null);
	}
	public static void editClient() {
		MainApp.editClient();
	}
	public static void showClientAccount() {
		MainApp.clientsIconsBar_compteClient_actionPerformed();
	}
	public static void newClient() {
		MainApp.clientsIconsBar_nouvClient_actionPerformed();
	}
	public static void printClient() {
		MainApp.clientsIconsBar_imprClient_actionPerformed();
	}
	public static void newDocument() {
		MainApp.clientsIconsBar_clientFacturer_actionPerformed();
	}
	public static void courrierClient() {
		MainApp.clientsIconsBar_courrierClient_actionPerformed(Options.lettreTxt, null, null, new MyAuthorization(),null);
	}
	
	public static void showDocumentsList_BYID() {
		MainAppLists.listDocumentsById();
	}
	public static void showDocumentsList_FACTURES() {
		MainAppLists.listFactures();
	}
	public static void editDocumentDate() {
		MainApp.modifDocDate(null);
	}
	public static void showDocumentsList_DEVIS() {
		MainAppLists.listDevis();
	}
	public static void showDocumentsList_COMMANDES() {
		MainAppLists.listCommandes();
	}
	public static void showDocumentsList_LIVRAISONS() {
		MainAppLists.listLivraisons();
	}
	public static void showDocumentsList_A_IMPRIMER() {
		PZ.application.jButtonAImprimer_actionPerformed(null);
	}
	public static void showDocumentsList_EN_RETARD() {
		PZ.application.jButtonRetard_actionPerformed(null);
	}
	public static void showDocumentsList_PLANIFIES() {
		PZ.application.jButton38_actionPerformed(null);
	}
	public static void showFirstDocument() {
		MainApp.document_gotoFirst();
	}
	public static void showPreviousDocument() {
		MainApp.document_gotoPred();
	}
	public static void showNextDocument() {
		MainApp.document_gotoSucc();
	}
	public static void showLastDocument() {
		MainApp.document_gotoLast();
	}
	public static void showCurrentDocument() {
		MainApp.document_gotoCurrent();
	}
	public static void showDocument(long id) {
		// Runs before PZ.facture is replaced, so it acts on the document being left.
		PZ.application.checkModifs();
		PZ.facture = PZ.factures.selectFromId(id);
		PZ.application.setUIDoc();
		// The document just loaded is marked unmodified before it is shown.
		PZ.application.setModifiedDoc(false);
		MainApp.document_gotoCurrent();
	}
	public static void showCurrentDocument_Planify() {
		// The order matters: the documents view first, then its general page, then the planning
		// pane within it.
		PZ.application.documentsButton_actionPerformed(null);
		PZ.application.generalButton_actionPerformed(null);
		PZ.application.PlanifierButton_actionPerformed(null);
	}
	public static void showCurrentDocument_Fisc() {
		PZ.application.documentsButton_actionPerformed(null);
		PZ.application.generalButton_actionPerformed(null);
		PZ.application.fiscButton_actionPerformed(null);
	}
	public static void showCurrentDocument_volet(int volet) {
		// assure que l'on soit dans la bonne fenêtre...
		PZ.application.documentsButton_actionPerformed(null);
		// The document tab is selected first, so the chosen volet is set on the tab being shown.
		PZ.application.documentGUI_main.setSelectedComponent(PZ.application.getBeDocPanel());
		PZ.application.getBeDocPanel().setSelectedVolet(volet);
	}
	public static void saveDocument() {
		MainApp.factIconsBar_enregistreFact_actionPerformed();
	}
	public static void printDocument() {
		MainApp.factIconsBar_imprimeFact_actionPerformed();
	}
	public static void cancelDocument() {
		MainApp.factIconsBar_annuleFact_actionPerformed();
	}
	public static void transformDocument() {
		MainApp.factIconsBar_transforme_actionPerformed();
	}
	public static void restoreDocument() {
		MainApp.factIconsBar_restaureFact_actionPerformed();
	}
	public static void ShowDocumentRappel() {
		MainApp.factIconsBar_rappelFact_actionPerformed();
	}
	
}
