/*
 * Holds the wanted enabled state of the main window's icons, buttons and title bars as
 * package-visible flags, plus the labels of two icons. Callers set the flags, and doAll() pushes
 * them into a MainWindow. When given another map, usually the one applied before, doAll() touches
 * only the controls whose flag or label differs, so unchanged controls are not updated again.
 * Every flag starts false except ClientsButton.
 */
package evdalor;

import java.awt.Desktop;

/**
 * Activation / désactivation des éléments de la MainWindow
 */
public class AppEnableMap {

	/**
	 * Client icon flags, each applied through MainWindow.setIconState under a key named after the
	 * flag.
	 */
	boolean client_nouveau = false;
	boolean client_rechercher = false;
	boolean client_imprimer = false;
	boolean client_facturer = false;
	boolean client_courrier = false;
	boolean client_compteClient = false;
	
	/**
	 * Document icon flags. The restaurer and rappel entries also carry the text shown with the
	 * icon, which is compared along with the flag.
	 */
	boolean facture_enregistrer = false;
	boolean facture_imprimer = false;
	boolean facture_annuler = false;
	boolean facture_transformer = false;
	boolean facture_restaurer = false;
	/**
	 * Label passed with the restaurer icon; a change of label alone is enough for doAll() to
	 * reapply it.
	 */
	String facture_restaurer_Str = "Abandonner";
	boolean facture_rappel = false;
	String facture_rappel_Str = "Relance";
	
	boolean jButton21 = false;
	boolean jButtonRetard = false;
	boolean jButtonAImprimer = false;
	boolean clientsFunctionsPanel_jButton32 = false;
	boolean clientsFunctionsPanel_jButton8 = false;
	boolean clientsFunctionsPanel_jButton45 = false;	// Suivant client ...
	boolean clientsFunctionsPanel_jButton44 = false; 	// Précédent client ...
	boolean clientsFunctionsPanel_jButton46 = false;	// Aller au premier client
	boolean clientsFunctionsPanel_jButton47 = false; 	// Aller au dernier client
	boolean clientsFunctionsPanel_jButton48 = false;	// Afficher le compte du client
	boolean clientsFunctionsPanel_jButton43 = false;	// Mailing list
	boolean clientsFunctionsPanel_jButton50 = false;	// Modifier les infos du client
	boolean clientsFunctionsPanel_jButton3 = false;
	boolean clientTitleBar = false;
	boolean jButton38 = false;							// A planifier (inclus rappels et reconductions)
	boolean factureTitleBar = false;
	boolean ClientsButton = true;
	boolean DocumentsButton = false;

	// applique la carte (ou la différence de la carte avec un map, les
	// autres paramètres restant inchangés le cas échéant)
	public void doAll(MainWindow mw, AppEnableMap aem) {
		// aem is only the baseline for comparison; the values applied always come from this map.
		AppEnableMap ae = aem;
		boolean t=false;
		// With no baseline, everything is applied. t forces each test true, because comparing this
		// map with itself would find no difference.
		if (ae==null) {
			ae=this;
			t=true;
		}
		
		if (t || (client_nouveau != ae.client_nouveau))
			mw.setIconState("client.nouveau",client_nouveau);
		if (t || (client_rechercher != ae.client_rechercher))
			mw.setIconState("client.rechercher",client_rechercher);
		if (t || (client_imprimer != ae.client_imprimer))
			mw.setIconState("client.imprimer",client_imprimer);
		if (t || (client_facturer != ae.client_facturer))
			mw.setIconState("client.facturer",client_facturer);
		if (t || (client_courrier != ae.client_courrier))
			mw.setIconState("client.courrier",client_courrier);
		if (t || (client_compteClient != ae.client_compteClient))
			mw.setIconState("client.compteClient",client_compteClient);
		if (t || (facture_enregistrer != ae.facture_enregistrer))
			mw.setIconState("facture.enregistrer",facture_enregistrer);
		if (t || (facture_imprimer != ae.facture_imprimer))
			mw.setIconState("facture.imprimer",facture_imprimer);
		if (t || (facture_annuler != ae.facture_annuler))
			mw.setIconState("facture.annuler",facture_annuler);
		if (t || (facture_transformer != ae.facture_transformer))
			mw.setIconState("facture.transformer",facture_transformer);
		// compareTo is called on the labels, so both maps must hold non-null labels; the defaults
		// here are non-null.
		if (t || (facture_restaurer != ae.facture_restaurer) || 
				facture_restaurer_Str.compareTo(ae.facture_restaurer_Str)!=0)
			mw.setIconState("facture.restaurer",facture_restaurer, facture_restaurer_Str);
		if (t || (facture_rappel != ae.facture_rappel) || 
				facture_rappel_Str.compareTo(ae.facture_rappel_Str)!=0)
			mw.setIconState("facture.rappel",facture_rappel, facture_rappel_Str);
		if (t || (jButton21 != ae.jButton21))
			mw.jButton21.setEnabled(jButton21);
		if (t || (jButtonRetard != ae.jButtonRetard))
			mw.jButtonRetard.setEnabled(jButtonRetard);
		if (t || (jButtonAImprimer != ae.jButtonAImprimer))
			mw.jButtonAImprimer.setEnabled(jButtonAImprimer);
		if (t || (clientsFunctionsPanel_jButton32 != ae.clientsFunctionsPanel_jButton32))
			mw.clientsFunctionsPanel.jButton32.setEnabled(clientsFunctionsPanel_jButton32);
		if (t || (clientsFunctionsPanel_jButton8 != ae.clientsFunctionsPanel_jButton8))
			mw.clientsFunctionsPanel.jButton8.setEnabled(clientsFunctionsPanel_jButton8);
		if (t || (clientsFunctionsPanel_jButton3 != ae.clientsFunctionsPanel_jButton3))
			mw.clientsFunctionsPanel.jButton3.setEnabled(clientsFunctionsPanel_jButton3);
		if (t || (clientsFunctionsPanel_jButton45 != ae.clientsFunctionsPanel_jButton45))
			mw.clientsFunctionsPanel.jButton45.setEnabled(clientsFunctionsPanel_jButton45);
		if (t || (clientsFunctionsPanel_jButton44!= ae.clientsFunctionsPanel_jButton44))
			mw.clientsFunctionsPanel.jButton44.setEnabled(clientsFunctionsPanel_jButton44);
		if (t || (clientsFunctionsPanel_jButton47!= ae.clientsFunctionsPanel_jButton47))
			mw.clientsFunctionsPanel.jButton47.setEnabled(clientsFunctionsPanel_jButton47);
		if (t || (clientsFunctionsPanel_jButton46!= ae.clientsFunctionsPanel_jButton46))
			mw.clientsFunctionsPanel.jButton46.setEnabled(clientsFunctionsPanel_jButton46);
		// jButton48's flag also drives jButton49 and jButton49a, so those two change only when
		// this flag changes or on a full apply.
		if (t || (clientsFunctionsPanel_jButton48!= ae.clientsFunctionsPanel_jButton48)) {
			mw.clientsFunctionsPanel.jButton48.setEnabled(clientsFunctionsPanel_jButton48);
			// centre d'impressions
			mw.clientsFunctionsPanel.jButton49.setEnabled(clientsFunctionsPanel_jButton48);
			// disponible seulement si le bureau sait envoyer un courriel
			mw.clientsFunctionsPanel.jButton49a.setEnabled(clientsFunctionsPanel_jButton48 && 
					Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MAIL));
		}
		if (t || (clientTitleBar != ae.clientTitleBar))
			mw.clientTitleBar.setAllEnabled(clientTitleBar);
		if (t || (jButton38 != ae.jButton38))
			mw.jButton38.setEnabled(jButton38);
		if (t || (clientsFunctionsPanel_jButton43 != ae.clientsFunctionsPanel_jButton43))
			mw.clientsFunctionsPanel.jButton43.setEnabled(clientsFunctionsPanel_jButton43);
		if (t || (clientsFunctionsPanel_jButton50 != ae.clientsFunctionsPanel_jButton50)) {
			mw.clientsFunctionsPanel.jButton50.setEnabled(clientsFunctionsPanel_jButton50);
		}
		// ClientsButton is the only flag that starts true, so a full apply of a fresh map leaves
		// the clients button as the only one of these controls enabled.
		if (t || (ClientsButton != ae.ClientsButton))
			mw.clientsButton.setEnabled(ClientsButton);
		if (t || (DocumentsButton != ae.DocumentsButton))
			mw.documentsButton.setEnabled(DocumentsButton);

	}

}
