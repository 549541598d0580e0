/*
 * Static entry points that let the user pick a document or a client and make it current. The
 * choice is assigned to PZ.facture or PZ.client, and the display is refreshed through setUIDoc or
 * setClientUI followed by checkEnables. Document pickers first call checkfact_to_Save. They then
 * open DocumentListDialog.create with a numeric kind code and an optional filter. The per-kind
 * pickers first check that the base holds at least one document of that kind. Client pickers build
 * three parallel vectors of display items, ids and Client objects. A list index then maps back to
 * an id. A -2 result hands the Client objects to RechercherClient, which searches within them.
 */
package evdalor;

import java.util.Vector;

public class MainAppLists
{
	/**
	 * Row height given to MyJlist3 only when the list is longer than
	 * ListDialog2.MAX_ITEM_FOR_FIXED_HEIGHT; shorter lists pass -1.
	 */
	private final static int MAX_HEIGHT_CLIENT_ITEM = 118;

	public MainAppLists(){};

	public static void listDocumentsById()
	{
		PZ.application.checkfact_to_Save();
		
		DocumentListDialog dialog = DocumentListDialog.create(0,null); 
		dialog.setVisible(true);
		if (dialog.isYes())
		{
			// The selected index refers to the dialog's own item vector, which holds Facture
			// objects.
			PZ.facture = (Facture)dialog.getItems().elementAt(dialog.getSelectedItemIndex());
			PZ.application.setUIDoc();
			PZ.application.checkEnables();
		}

	} // listDocumentsById()

	// Tous les documents de ce dossier (facture, commande, livraison, ...)
	public static void listDossierCurrent()
	{
		PZ.application.checkfact_to_Save();
		
		// Kind 10 is filtered by the current document's dossier id, so PZ.facture must be set.
		DocumentListDialog dialog = DocumentListDialog.create(10, new Long(PZ.facture.getDossierId())); 
		dialog.setVisible(true);
		if (dialog.isYes())
		{
			PZ.facture = (Facture)dialog.getItems().elementAt(dialog.getSelectedItemIndex());
			PZ.application.setUIDoc();
			PZ.application.checkEnables();
		}
	} // listDossierCurrent()

	public static void listAlphaClients()
	{
		int sel = -1;

		// The three vectors are filled in step, so one index designates the same client in each.
		Vector lstc = new Vector(), lstc2 = new Vector(), flst = new Vector();

		long dst = BLog.StartChrono();

			// Sorts PZ.clients itself, so the loop below reads clients in name order.
			PZ.clients.sortOnDenomination();

		BLog.LogChrono(dst,"Client Denominations sorted...");//debug

		dst = BLog.StartChrono();

			int theclient = 0;

			for(int i=0;i<PZ.clients.size();i++)
			{
				Client tmpclient = PZ.clients.getClient(i);

				// Preselects the current client in the list; if no id matches, the first row stays
				// selected.
				if (tmpclient.getId()==PZ.client.getId()) theclient = i;

				lstc.addElement( tmpclient.getClientMyJListItem() );
				lstc2.addElement( new Long(tmpclient.getId()) );
				flst.addElement(tmpclient);
			}

		BLog.LogChrono(dst,"Client Datas completed...");//debug

		// With no clients, a warning is shown and nothing changes; a single client is chosen
		// without a dialog; otherwise the list dialog decides.
		if (lstc.size()==0)
		{
			MsgBox.ok( PZ.application, "Aucun client dans la base de données...", "OptionPane.warningIcon",
					   "il n'y a aucun client dans la base de données...", "Abandonner" );
			sel = -1;
		}
		else
		if (lstc.size()>1)
		{
			sel = MsgBox.MyJlist3( PZ.application,
									"Liste alphabétique des clients...",
									"Voici la liste alphabétique des clients.\nSélectionnez le client de votre choix...",
									"Rechercher...",
									lstc,
									theclient,
									lstc.size()>ListDialog2.MAX_ITEM_FOR_FIXED_HEIGHT ? MainAppLists.MAX_HEIGHT_CLIENT_ITEM : -1);
		}
		else
			sel = 0;

		// A result of -2 starts a keyword search limited to these clients; that search does its
		// own selection, and the block below is skipped because sel is negative.
		if (sel==-2)
		{
			RechercherClient(flst);
		}

		if (sel>=0)
		{
			// Pending changes are handled before PZ.client is replaced.
			PZ.application.checkModifs();

			PZ.client = PZ.clients.selectFromId( (Long)lstc2.elementAt(sel) );

			PZ.application.setClientUI();
			PZ.application.checkEnables();
		}

	}	// listAlphaClients()


	public static void listCommandes()
	{
		PZ.application.checkfact_to_Save();

		// The list opens only when sizeRelative reports at least one document of kind 3, the same
		// code passed to create.
		if (PZ.factures.sizeRelative(3)>=1)
		{
			DocumentListDialog dialog = DocumentListDialog.create(3, null); 
			dialog.setVisible(true);
			if (dialog.isYes())
			{
				PZ.facture = (Facture)dialog.getItems().elementAt(dialog.getSelectedItemIndex());
				PZ.application.setUIDoc();
				PZ.application.checkEnables();
			}
		}
		else
			MsgBox.ok ( PZ.application, "Aucun bon de commande trouvé...", "OptionPane.warningIcon",
						"Aucun bon de commande dans votre base de données...", "Abandonner");

	} // listCommandes()


	public static void listLivraisons()
	{
		PZ.application.checkfact_to_Save();

		if (PZ.factures.sizeRelative(4)>=1)
		{
			DocumentListDialog dialog = DocumentListDialog.create(4, null); 
			dialog.setVisible(true);
			if (dialog.isYes())
			{
				PZ.facture = (Facture)dialog.getItems().elementAt(dialog.getSelectedItemIndex());
				PZ.application.setUIDoc();
				PZ.application.checkEnables();
			}
		}
		else
			MsgBox.ok ( PZ.application, "Aucun bon de livraison trouvé...", "OptionPane.warningIcon",
						"Aucun bon de livraison dans votre base de données...", "Abandonner");

	} // listLivraisons()


 	public static void listDevis()
	{
		PZ.application.checkfact_to_Save();

		if (PZ.factures.sizeRelative(2)>=1)
		{
			DocumentListDialog dialog = DocumentListDialog.create(2, null); 
			dialog.setVisible(true);
			if (dialog.isYes())
			{
				PZ.facture = (Facture)dialog.getItems().elementAt(dialog.getSelectedItemIndex());
				PZ.application.setUIDoc();
				PZ.application.checkEnables();
			}
		}
		else
			MsgBox.ok ( PZ.application, "Aucun devis trouvé...", "OptionPane.warningIcon",
						"Aucun devis dans votre base de données...", "Abandonner");

	} // listDevis()


	public static void listFactures()
	{
		PZ.application.checkfact_to_Save();

		if (PZ.factures.sizeRelative(1)>=1)
		{
			DocumentListDialog dialog = DocumentListDialog.create(1, null); 
			dialog.setVisible(true);
			if (dialog.isYes())
			{
				PZ.facture = (Facture)dialog.getItems().elementAt(dialog.getSelectedItemIndex());
				PZ.application.setUIDoc();
				PZ.application.checkEnables();
			}
		}
		else
			MsgBox.ok ( PZ.application, "Aucune facture trouvée...", "OptionPane.warningIcon",
						"Aucune facture dans votre base de données...", "Abandonner");

	} // listFactures()


	public static void listModels()
	{
		PZ.application.checkfact_to_Save();

		// Models use kind 8 and are checked with hasModeles rather than sizeRelative.
		if (PZ.factures.hasModeles())
		{
			DocumentListDialog dialog = DocumentListDialog.create(8, null); 
			dialog.setVisible(true);
			if (dialog.isYes())
			{
				PZ.facture = (Facture)dialog.getItems().elementAt(dialog.getSelectedItemIndex());
				PZ.application.setUIDoc();
				PZ.application.checkEnables();
			}
		}
		else
			MsgBox.ok ( PZ.application, "Aucun modèle trouvé...", "OptionPane.warningIcon",
						"Aucun modèle dans votre base de données...\n\nPour créer un modèle, cochez la case 'Ce document est utilisé comme modèle'...", "Abandonner");

	} // listModels()


	// Obtenir un document en tant que modèle pour utilisation ultèrieur
	public static Facture getModelDocument()
	{
		// Unlike listModels, the chosen model is only returned, not made current; null means
		// cancel or no model.
		PZ.application.checkfact_to_Save();

		if (PZ.factures.hasModeles())
		{
			DocumentListDialog dialog = DocumentListDialog.create(8, null); 
			dialog.setVisible(true);
			if (dialog.isYes()) 
				return (Facture)dialog.getItems().elementAt(dialog.getSelectedItemIndex());
			else
				return null;
		}
		else
		{
			MsgBox.ok ( PZ.application, "Aucun modèle trouvé...", "OptionPane.warningIcon",
							"Aucun modèle dans votre base de données...\n\nPour créer un modèle, cochez la case 'Ce document est utilisé comme modèle'...", "Abandonner");
			return null;
		}

	} // getModelDocument()


	// Tous les documents de ce client (facture, commande, livraison, ...)
	public static void listOfClientFactures()
	{
		PZ.application.checkfact_to_Save();

		// Kind 11 is filtered by the current client's id, and resetUIDoc runs before setUIDoc,
		// unlike the other pickers.
		DocumentListDialog dialog = DocumentListDialog.create(11, new Long(PZ.client.getId())); 
		dialog.setVisible(true);
		if (dialog.isYes())
		{
			PZ.facture = (Facture)dialog.getItems().elementAt(dialog.getSelectedItemIndex());
			PZ.application.resetUIDoc();
			PZ.application.setUIDoc();
			PZ.application.checkEnables();
		}

	} // listOfClientFactures()


	public static void listOrdonneeClients()
	{
		int sel = -1;

		Vector lstc = new Vector(), lstc2 = new Vector(), flst = new Vector();

		int theclient = 0;

		long dst = BLog.StartChrono();
		
			// Clients come back ordered by id, which the prompt presents as most recent to oldest.
			Vector cIndex = PZ.clients.vectorIndexOnId(true);

		BLog.LogChrono(dst,"Client Ids sorted...");//debug
 
		dst = BLog.StartChrono();

			for(int i = 0;i < cIndex.size(); ++i)
			{
				Client tmpclient = (Client)cIndex.elementAt(i);

				lstc.addElement( tmpclient.getClientMyJListItem() );
				lstc2.addElement( new Long(tmpclient.getId()) );
				flst.addElement(tmpclient);

				// theclient is the position in this id order, matching the lstc row shown.
				if (tmpclient.getId()==PZ.client.getId()) theclient = i;
			}

		BLog.LogChrono(dst,"Client Datas completed...");//debug

		if (lstc.size()==0)
		{
			MsgBox.ok( PZ.application, "Aucun client dans la base de données...", "OptionPane.warningIcon",
					   "il n'y a aucun client dans la base de données...", "Abandonner" );
			sel = -1;
		}
		else
		if (lstc.size()>1)
		{
			sel = MsgBox.MyJlist3( PZ.application,
									"Liste ordonnée des clients...",
									"Voici la liste ordonnée du plus récent client au plus ancien.\nSélectionnez le client de votre choix...",
									"Rechercher...",
									lstc,
									theclient,
									lstc.size()>ListDialog2.MAX_ITEM_FOR_FIXED_HEIGHT ? MainAppLists.MAX_HEIGHT_CLIENT_ITEM : -1);
		}
		else
			sel = 0;

		if (sel==-2)
		{
			RechercherClient(flst);
		}

		if (sel>=0)
		{
			PZ.application.checkModifs();

			PZ.client = PZ.clients.selectFromId( (Long)lstc2.elementAt(sel) );

			PZ.application.setClientUI();
			PZ.application.checkEnables();
		}

	} // listOrdonneeClients()


	public static void RechercherClient(Vector fromLst)
 	{
		int sel = -1;

		Vector wrkLst = fromLst;
		
		// Without a list to narrow, the search covers every client.
		if (wrkLst==null) wrkLst = PZ.clients.allClients;
		
		String f = MsgBox.prompt( PZ.application, "Rechercher un client...", "OptionPane.questionIcon", "Veuillez introduire un mot clé à rechercher...\nExemple: Les premières lettres du nom.","");

		if (f!=null)
		{
			if (f.length()>0)
			{
				Vector lstc = new Vector(), lstc2 = new Vector(), flst = new Vector();
				String entry,splitChars="\\s";
				int j,i,matchCnt;

				// Both the keywords and each client's text are passed through unAccents, so
				// accents do not prevent a match.
				f = PZ.unAccents(f);

				// Splits on single whitespace characters; two consecutive spaces give an empty
				// keyword, which indexOf always finds.
				String far[] = f.split(splitChars);

				for(i=0;i<wrkLst.size();i++)
				{
					Client tmpclient = (Client)wrkLst.elementAt(i);

					entry = PZ.unAccents(tmpclient.toString());

					matchCnt = 0;
					// Stops at the first missing keyword: with keywords ["dupont","lyon"] and an
					// entry containing only "dupont", matchCnt is 1 of 2 and the client is
					// rejected.
					for(j=0; (j < far.length && (entry.indexOf(far[j]) >= 0)); ++j) matchCnt++;

					if (matchCnt == far.length)
					{
						lstc.addElement( tmpclient.getClientMyJListItem() );
						lstc2.addElement( new Long(tmpclient.getId()) );
						flst.addElement(tmpclient);
					}

				} // for i

				if (lstc.size()==0)
				{
					// Yes restarts the search over the same working list.
					if (MsgBox.ouiNon(PZ.application, "Aucun client trouvé...", "OptionPane.warningIcon",
									 "Aucun client de la sélection ne correspond au mot clé indiqué...\n\n<b>Voulez-vous essayer un autre mot clé?...</b>"))
						RechercherClient(wrkLst);
				}
				else
				{
					if (lstc.size()>1)
					{
						sel = MsgBox.MyJlist3( PZ.application,
												"Clients trouvés...",
												"Voici la liste des clients qui répondent aux critères.\nSélectionnez le client de votre choix...",
												"Rechercher dans cette sélection...",
												lstc,
												0,
												lstc.size()>ListDialog2.MAX_ITEM_FOR_FIXED_HEIGHT ? MainAppLists.MAX_HEIGHT_CLIENT_ITEM : -1);
					}
					else
						sel = 0;

					// -2 narrows again to the current matches through a recursive call.
					if (sel==-2)
					{
						RechercherClient(flst);
					}
					else
					if (sel>=0)
					{
						PZ.application.checkModifs();

						PZ.client = PZ.clients.selectFromId( (Long)lstc2.elementAt(sel) );

						PZ.application.setClientUI();
						PZ.application.checkEnables();
					}
				}
			}
		}

	} // RechercherClient()


	public static void RechercherFacture(Vector fromLst)
 	{
		// Pending changes are handled and the modified flag cleared before the search replaces the
		// document.
		PZ.application.checkModifs();
		
		PZ.application.setModifiedDoc(false);

		// Kind 9 takes the vector as its filter; search returns 1 when a list was built and 2 when
		// nothing matched, and any other result does nothing.
		DocumentListDialog dialog = DocumentListDialog.create(9, fromLst); 
		switch(dialog.search())
		{
			case 1: // Liste créée
					dialog.setVisible(true);
					if (dialog.isYes())
					{
						PZ.facture = (Facture)dialog.getItems().elementAt(dialog.getSelectedItemIndex());

						PZ.application.setUIDoc();
						PZ.application.checkEnables();

					} // if
				break;
			case 2: // Liste vide
					// Yes repeats the search with the same fromLst.
					if (MsgBox.ouiNon( PZ.application, "Aucun document trouvé...", "OptionPane.warningIcon",
								  	 "Aucun document de la sélection ne correspond à vos critères de recherche...\n\n<b>Voulez-vous essayer avec d'autres critères?...</b>"))
						RechercherFacture(fromLst);
				break;
			default:
				break;
		} // switch

	} // RechercherFacture()


} // MainAppLists
