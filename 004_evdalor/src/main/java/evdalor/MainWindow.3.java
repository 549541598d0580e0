/*
 * Implements the application's main window, which holds the home, client, articles and document
 * views and recomputes which actions are available whenever the data or the focus changes. The
 * central routine, checkEnables, reads the shared data held in PZ and the local modifiedDoc and
 * saved flags. From them it builds a fresh AppEnableMap of enabled actions, sets the hint texts of
 * the small assistant panels and pushes the modified state into every document sub-panel. Icon
 * buttons are reached through string keys in getIconButton and switched together with
 * setIconState. The LoadFiles methods load the invoice, client and article collections, and the
 * older key index files copy their paid and printed flags onto the loaded documents.
 */
package evdalor;

import evdalor.html.HtmlGen;
import evdalor.lnf.ClearPanel;
import evdalor.ui.HomePanel;
import evdalor.ui.SmallAssist;
import evdalor.ui.iconsbar.client.ClientsIconsBar;
import evdalor.ui.iconsbar.document.DocumentsIconsBar;
import evdalor.ui.title.document.DocumentTitleBar;

import beui.BeHiddenTabbedPane;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;

public class MainWindow extends JFrame {
	private FiscPanel fiscPane = new FiscPanel();
	   private BeTabButton fiscButton1 = new BeTabButton() ;
		/**
		 * Subclassed so that any property change whose name starts with "FocusedChange" triggers a
		 * full checkEnables pass; a null event is ignored.
		 */
		private ArticlesGUI articlesGUI = new ArticlesGUI() {
			public void propertyChange(PropertyChangeEvent e)
			{
				if ( e!=null && e.getPropertyName().startsWith("FocusedChange") )
				{
					MainWindow.this.checkEnables();
				}
			}
		};

		private JPanel clientGUI = new JPanel();

		private ClearPanel homeGUI = new ClearPanel();

		private JPanel documentGUI = new JPanel();
	   
		/**
		 * Each edit made in the document panel is reported to MainApp as an application-wide
		 * modification.
		 */
		private BeDocPanel beDocPanel = new BeDocPanel() {
			public void modificationDone()
			{
				MainApp.applicationModified();
			}
		};
		private HomePanel homePanel = new HomePanel();
		ClientsIconsBar clientsIconsBar = new ClientsIconsBar();
		DocumentsIconsBar factIconsBar = new DocumentsIconsBar();
		DocumentTitleBar factureTitleBar = new DocumentTitleBar();
		BeHiddenTabbedPane documentGUI_main = new BeHiddenTabbedPane();
		JPanel generalPanel = new JPanel();
		MW_EtatsDocPanel etatsFacturePanel = new MW_EtatsDocPanel();
		MW_Echeance echeancePane = new MW_Echeance();
	    private  MW_Dossier dossierPanel = new MW_Dossier();
	    private  JButton jButton33 = new JButton();
	    AbonnementPanel abonnementPanel = new AbonnementPanel();
		MW_ClientInfosPanel clientInfosPanel = new MW_ClientInfosPanel();
		FacturesFunctionsPanel facturesFunctionsPanel = new FacturesFunctionsPanel();
		ClientOnFacturePanel clientOnFacturePanel = new ClientOnFacturePanel();
		BeHiddenTabbedPane jTabbedPane3 = new BeHiddenTabbedPane();
		private NotesPane notesPane = new NotesPane();
	    /**
	     * Cycling information button whose text checkEnables replaces with a prompt when there are
	     * no clients or no documents.
	     */
	    private MyTextInfosCycleGlassButton myTextInfos = new MyTextInfosCycleGlassButton() ;

	      BePushButton documentsButton = new BePushButton();
	      
	      private BeTabButton beDocButton = new BeTabButton() ;
	      private BeTabButton planifierButton = new BeTabButton() ;
	      private BeTabButton commentairesButton = new BeTabButton() ;
	      private BeTabButton notesPersoButton = new BeTabButton() ;
	      
	      /**
	       * Assistant for the client view; checkEnables only commits its message while the client
	       * view is showing.
	       */
	      private SmallAssist smallAssistClient1 = new SmallAssist() ;
	      /**
	       * Assistant for the document view; checkEnables chooses its message, falls back to a
	       * default when none is set, and commits it only on the general tab.
	       */
	      private SmallAssist smallAssistDocument0 = new SmallAssist() ;
	      /**
	       * Starts as null, and checkEnables tests it before every use in the enable logic and the
	       * bolding of tabs.
	       */
	      private UIFacture factureUI = null ;
	  
	      private  JMenu jMenuFile = new JMenu() ;
	      
	      // conseils en attente d'affichage modal:
	      private Vector tipsChain = new Vector() ;

	        /**
	         * The map built by the last checkEnables pass; it is null until the first pass, which
	         * therefore hands doAll a null previous map.
	         */
	        public AppEnableMap appEnableMap = null ;
	        /**
	         * True while the current document has unsaved edits; it drives the save, restore and
	         * bolding logic in checkEnables.
	         */
	        private boolean modifiedDoc = false ;
	                 boolean saved = false ;
	        private boolean expirations = false ;
	        private boolean abonnements = false ;
	        private boolean aimprimer = false ;
	        /**
	         * When true, checkEnables still purges the PZ caches but then returns before changing
	         * any state.
	         */
	        private boolean disableCheckEnables = false ;
	 /**
	  * Synchronized so that overlapping focus events cannot build two enable maps at once. Every
	  * pass starts from a new AppEnableMap, so any action not set to true here ends up false once
	  * doAll applies it.
	  */
	 synchronized void checkEnables() {
		 
		 // All five shared collections and selections must exist; before loading finishes the
		 // method silently does nothing.
		 if ( PZ.clients==null ) return ;
		 if ( PZ.factures==null ) return ;
		 if ( PZ.client==null ) return ;
		 if ( PZ.facture==null ) return ;
		 if ( PZ.articles==null ) return ;

	  	    	// The caches are purged before the disable check, so this step runs even when the
	  	    	// rest of the pass is suppressed.
	  	    	PZ.purgeAllCaches() ;
	  	    	
	  	      if ( disableCheckEnables )
	  	        return;
	  	      
	  	      boolean act = false ;
	  	      // Remembers the last seen modified and saved states in the shadow fields, which both
	  	      // start as false.
	  	      if ( modifiedDoc!=modifs2Bak )
	  	      {
	  	    	  modifs2Bak=modifiedDoc ;
	  	          act = true ;
	  	      }
	  	      
	  	      if ( saved!=savedBak)
	  	      {
	  	    	  savedBak = saved ;
	  	          act=true;
	  	      }
	  	      
	  	      	AppEnableMap aem = new  AppEnableMap() ;
	  	      
	  	            	// This button is kept disabled for as long as the open document has
	  	            	// unsaved changes.
	  	            	if ( modifiedDoc )
	  	            		jButton33.setEnabled(false);
	  	            	else
	  	            		jButton33.setEnabled(true) ;
	  	            	
	  	             // With no clients, the only action offered is creating one, and the documents
	  	             // button stays off.
	  	             if ( PZ.clients.size()==0 )
	  	              {

	  	      	myTextInfos.setText("<html><p align=center>Créez un client pour commencer...</p></html>") ;
	  	  smallAssistClient1.setMessage("Saisissez votre premier client:"+HtmlGen.leftIconedBox("model-nouvClient32.png","Cliquez sur 'Nouveau client'.")) ;
	  	  if ( StartingStub.quitStartingActionPane )
	  	  {
	  	  }
	  	    aem.DocumentsButton =  false;
	  	    aem.client_nouveau = true ;
	  				}
	  	   						else
	  				   {
	  	  					myTextInfos.stateChanged();

	  	  				smallAssistClient1.setMessage("Pour éditer ce client, utilisez:"+HtmlGen.leftIconedBox("edit32.png","'Editer le client' dans le volet 'Edition' ci-dessus.")) ;

	  	  				  // The document prompt set here can be overwritten further down by the
	  	  				  // document assistant logic, but it stays on the client assistant.
	  	  				  if (  PZ.factures.size()==0)
	  	  				  {
	  	      	myTextInfos.setText("<html><p align=center>Créez un document pour ce client...</p></html>");
	  	  smallAssistClient1.setMessage("Créez votre premier document pour ce client:"+HtmlGen.leftIconedBox("model-nouvDocument32.png","Cliquez sur 'Nouveau document'.")) ;
	  	  				  }
	  	  					
	  	               aem.clientsFunctionsPanel_jButton32 = true;
	  	           	   aem.clientsFunctionsPanel_jButton8 = true;
	  	   	   aem.clientsFunctionsPanel_jButton48 = true ;
	  	   	   aem.clientsFunctionsPanel_jButton3 = true ;
	  	   	   aem.clientsFunctionsPanel_jButton45 = true ;

	  	                aem.clientsFunctionsPanel_jButton46 = true ;
	  	   	            // Browsing and searching only make sense with at least two clients. For
	  	   	            // example, with one client these stay false and the client title bar is
	  	   	            // disabled.
	  	   	            if ( PZ.clients.size()>1 )
	  	   	            {
	  	 		            aem.clientsFunctionsPanel_jButton43 = true;
	  	                	aem.clientsFunctionsPanel_jButton44 = true;
	  	                	aem.clientsFunctionsPanel_jButton47 = true;
	  	                	aem.clientsFunctionsPanel_jButton50 = true;
	  	                	aem.client_rechercher = true;
	  	          		   aem.clientTitleBar = true ;

	  	   	            }
	  	   	            
	  	               aem.client_nouveau = true;
	  	               aem.client_imprimer = true ;
	  	             aem.client_facturer = true ;
	  	             aem.client_courrier = true ;
	  	             		
	  	        smallAssistDocument0.setMessage(modifiedDoc ? "Ce document à été modifié."+HtmlGen.leftIconedBox("apply32.png","N'oubliez pas de l'enregistrer."):"");
	  	        // No saved documents yet: save and restore are offered only for a modified draft
	  	        // that already carries a client id above zero.
	  	        if (  PZ.factures.size()==0)
	  	        {
	  	        	if ( modifiedDoc && PZ.facture.getIdClient()>0L )
	  	        	{
	  	        		
	  	 		                        	aem.DocumentsButton = true;
		  	                        	aem.facture_enregistrer = true;
		  	                        	aem.facture_restaurer = true;
		  	                        	// A document whose grand total before tax is exactly 0.0
		  	                        	// is taken to have no articles yet, so the articles tab is
		  	                        	// made to flash.
		  	                        	if ( factureUI!=null && factureUI.getMontantGrandTotalHTVA()==0.0 )
	  	                        		{
		  	                        		beDocButton.setRunEvidence(true) ;
	  	                        		smallAssistDocument0.setMessage("Pour ajouter vos articles, cliquez sur l'onglet clignotant ci-dessus...") ;
	  	                        	} else {
	  	                        		beDocButton.setRunEvidence(false) ;
	  	                        	}
	  	        	}
	  	        } 
	  	             		else
	  	            {
	  	                        // At least one document exists: the documents button and its
	  	                        // related actions are always enabled on this branch.
	  	                        aem.DocumentsButton = true;
	  	                        		aem.jButton21 = true;
	  	                        		aem.clientsFunctionsPanel_jButton45 = true ;
	  	                        		// Unsaved edits limit the actions to save and restore;
	  	                        		// printing, cancelling and conversion are offered only
	  	                        		// once the document is saved.
	  	                        		if ( modifiedDoc ) {
	  	                        			if ( factureUI!=null && factureUI.getMontantGrandTotalHTVA()==0.0 )
		  	                        		{
			  	                        		beDocButton.setRunEvidence(true) ;
		  	                        		smallAssistDocument0.setMessage("Pour ajouter vos articles, cliquez sur l'onglet clignotant ci-dessus...") ;
		  	                        	} else {
		  	                        		beDocButton.setRunEvidence(false) ;
		  	                        	}
	  	                        			aem.facture_enregistrer = true ;
	  	                        			aem.facture_restaurer = true;
	  	                        		}
	  	                        		else {
	  	                        			
	  	                        			aem.factureTitleBar = true ;
	  	                        			 aem.facture_imprimer = true;
	  	                        			 // Cancelling is offered only for document type 1 with
	  	                        			 // a total including tax of at least zero.
	  	                        			 if ( factureUI!=null && factureUI.getMontantTTC()>=0.0 && factureUI.getDocType()==1 )
	  	                        	            aem.facture_annuler = true;

		                        			  // Other types can be converted only while unpaid.
		                        			  // Type 1, and the case where factureUI is null,
		                        			  // always allow conversion.
		                        			  if ( factureUI!=null && factureUI.getDocType()!=1 )
		                        			  {
		                        				  if ( ! factureUI.isPayee() ) 
		                        					  aem.facture_transformer = true;
		                        			  }
		                        			  else
		                        			  {
		                        				 aem.facture_transformer = true;  
		                        			  }
	  	                        	        // checkExpirations sets the expirations flag that is
	  	                        	        // read just below, so it must run first.
	  	                        	        checkExpirations() ;
	  	                        	        if ( expirations )	
	  	                        	        {
	  	                        	        	aem.jButtonRetard=true;
	  	                        	        	DocIndex enRetard = PZ.factures.selectEnRetard();
	  	                        	        	
	  	                        	        	// paiements en retard...
	  	                        	        	if ( enRetard.getFromId(PZ.facture.getId())!=null )
	  	                        	        	{
	  	                        	        		if ( factureUI.getDocType()==2 )
	  	                        	        		{ // cas particuliers relatifs à chaque type de document
	  	                        	        		  if ( ! factureUI.isAcquittee() ) // devis 
	  	                        	        		  {
	  	                        	        			  aem.facture_rappel=true ;
	  	                        	        			  aem.facture_rappel_Str = "Relance";
		                        					smallAssistDocument0.setMessage("Ce devis nécessite une relance... Pour supprimer cet avertissment, classez ou annulez ce document dans 'Etats'.");
	  	                        	        		  }
	  	                        	        		} 
	  	                        	        		else
	  	                        	        			if ( factureUI.getDocType()==3 )
	  	                        	        			{
			  	                        	        		if ( ! factureUI.isAcquittee() )
			  	                        	        		{
			  	                        	        			aem.facture_rappel=true ;  
			  	                        	        			  aem.facture_rappel_Str = "Relance";
			  	                        	        			smallAssistDocument0.setMessage("Ce bon de commande nécessite une relance... Pour supprimer cet avertissment, classez ou annulez ce document dans 'Etats'.");
			  	                        	        		}
	  	                        	        			}
			  	                        	        		else
			  	                        	        			if ( factureUI.getDocType()==4 )
			  	                        	        			{
					  	                        	        		if ( ! factureUI.isAcquittee() )
					  	                        	        		{
					  	                        	        			aem.facture_rappel=true ;  
					  	                        	        			  aem.facture_rappel_Str = "<html><p align=center>Alarme:<br>Délai expiré</p></html>";
					  	                        	        			smallAssistDocument0.setMessage("Ce bon de livraison est signalé en retard... Pour supprimer cet avertissment, classez ou annulez ce document dans 'Etats'.");
					  	                        	        		}
			  	                        	        			}
	  	                        	        	else
	  	                        	        	{
	  	                        	        		aem.facture_rappel=true ;
	  	                        	        		aem.facture_rappel_Str = "Rappel";
		                        			smallAssistDocument0.setMessage("Cette facture est en retard de paiement. Cliquez sur 'Rappel' pour relancer le client... Supprimer cet avertissement en cochant 'payé' dans 'Etats'.");
	  	                        	        	}
	  	                        	        	}
	  	                        	        		// ET ce client n'effectue pas ses paiements à temps / compte client en anomalie :
	  	                        	        	DocIndex payIndex = PZ.factures.selectEnRetard();
	  	                        	        	for (int ti = 0 ; ti < payIndex.size() ; ti++) {
	  	                        	        		Facture tmpf = payIndex.get(ti) ;
	  	                        	        			if ( tmpf.getDocType()==1 )
	  	                        	        			   if ( tmpf.getIdClient() == PZ.client.getId() )
	  	                        	        			   {
	  	                        	        				   aem.client_compteClient=true ;
	  	                        	        				   // Setting the index to the size ends the loop after
	  	                        	        				   // the first match, so the message is written once.
	  	                        	        				   ti = payIndex.size(); // sortie de la boucle
	  	                        	        				 smallAssistClient1.setMessage("Ce client accuse un ou plusieurs retards de paiements. Cliquez sur 'Compte client'...");
	  	                        	        			   }
	  	                        	        			
	  	                        	        	}
	  	                        	        	
	  	                        	        	}
	  	                        	 // Like checkExpirations, each check sets its flag just before
	  	                        	 // the flag is read.
	  	                        	 checkAImprimer() ;
	  	                        			if ( aimprimer ) 
	  	                        			   aem.jButtonAImprimer = true ;
	  	                        			 
	  	                        		    checkAbonnements() ;
	  	                        		    if ( abonnements )
	  	                        		    {
	  	                        		    	aem.jButton38 = true ;
	  	                        		    }
	  	                        	  }
	  	                        		
	  	            }
	  	             

	  	   // On the planning tab, a renewable subscription replaces the assistant hint with a
	  	   // prompt to renew.
	  	   if ( this.jTabbedPane3.getSelectedComponent()==this.abonnementPanel )
	  	   {
	  	       if ( this.abonnementPanel.isReproductible() )
	  	       {
	  	        smallAssistDocument0.setMessage("Pour créer automatiquement le nouveau document planifié, cliquez sur 'Renouveler'...");
	  	       }
	  	   }
	  	   if ( factureUI!=null )
	  	   {
	  	   // Tabs are bolded when they hold content: a subscription, a non-empty comment, personal
	  	   // notes, or a fiscal setting that is not free.
	  	   planifierButton.setBolded(factureUI.isAbonnement()) ;
	  	 commentairesButton.setBolded((factureUI.getCommentaire().length()>0)) ;
	  	 notesPersoButton.setBolded(notesPane.getTextContent().length()>0) ;
	  	fiscButton1.setBolded(!factureUI.getFisc().isFree()) ;
	  	   }
	  	  }
		 
	                          // Placed after all other hints so that the not-yet-printed reminder
	                          // appears only when nothing more urgent has set a message.
	                          if ( documentGUI_main.getSelectedComponent()==generalPanel )
	                          {
	                        	  if (  factureUI!=null )
	                        	  {
	                              if ( factureUI.isImprimee() == false && smallAssistDocument0.getMessage().length()==0 )
	                              {
	                        smallAssistDocument0.setMessage("Ce document n'a pas encore été imprimé."+HtmlGen.leftIconedBox("model-printer32.png","Cliquez sur 'Imprimer'."));
	                              }
	                        	}
	                          }
 
	  		// The new map is applied with the previous one passed alongside, and is then kept as
	  		// the previous map for the next pass.
	  		aem.doAll(this, appEnableMap) ;
	  		appEnableMap = aem ;
	  		
	  		documentsButton.setBolded(modifiedDoc) ;
	  		
	  		// Every document sub-panel receives the same modified flag, so they all show the
	  		// unsaved state the same way.
	  		facturesFunctionsPanel.applyModificationView(modifiedDoc) ;
	  		factureTitleBar.applyModificationView(modifiedDoc) ;
	  		etatsFacturePanel.applyModificationView(modifiedDoc) ;
	  		echeancePane.applyModificationView(modifiedDoc) ;
	  		clientOnFacturePanel.applyModificationView(modifiedDoc) ;
	  		dossierPanel.applyModificationView(modifiedDoc) ;
	  		abonnementPanel.applyModificationView(modifiedDoc) ;
	  		fiscPane.applyModificationView(modifiedDoc) ;
	  		beDocPanel.applyModificationView() ;

	  	            // Queued tips are shown one modal dialog at a time, in order, and the queue is
	  	            // emptied afterward so each tip appears once.
	  	            if ( tipsChain.size()>0 )
	  	            {
				for (int ti = 0; ti < tipsChain.size(); ti++)
				{
		            MsgBox.ShowModalTipsDialog(MainWindow.this,
		                           (String) tipsChain.elementAt(ti));
				}
		        tipsChain.removeAllElements() ;
	  	            }
	  	            
	  		// Both icon bars are refreshed after doAll so they show the newly applied button
	  		// states.
	  		clientsIconsBar.forceRefresh() ;
	  		factIconsBar.forceRefresh() ;
	  		// homePanel si on est en accueil:
	  		if ( isShowingHomeGUI() )
	  		{
	  		 //explicit refresh
	  			homePanel.refresh() ;
	  		}
	  		// articlesPane si on est en vue articles
	  		if ( isShowingArticlesGUI() )
	  		{
	  			// The article table is editable only while the articles view is showing; otherwise
	  			// it is disabled.
	  			articlesGUI.setTableEnabled(true) ;
	  			articlesGUI.getSmallAssistArticles().commit() ;
	  		}
	  		else
	  		{
	  			articlesGUI.setTableEnabled(false) ;
     		}
	  	// clientpane
	  		if ( isShowingClientGUI() )
	  		{
	  		smallAssistClient1.commit() ;
	  		}
	  		// Default hint when no branch above produced a document message.
	  		if ( smallAssistDocument0.getMessage().length()==0 )
	  		{
		        smallAssistDocument0.setMessage("Pour créer un nouveau document, retournez d'abord sur le vue 'Clients' et sélectionnez le client qui en sera le destinataire.");

	  		}
	  		if ( isShowingDocumentGUI() && documentGUI_main.getSelectedComponent()==generalPanel ) // si on est en vue document sur zone générale
	  		{
	  			smallAssistDocument0.commit() ;
	  		}
	  } // = end checkEnables()
		
	 /**
	  * Menu exit and window close both end in this_windowClosing, which is called with a null
	  * event.
	  */
	 public void jMenuFileExit_actionPerformed(ActionEvent e) {
		    this_windowClosing(null) ;
		  }

	    public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
	    	MainApp.about_dialog() ;
	    }

		  /**
		   * The superclass handler runs first; a closing event is then routed through the same
		   * exit path as the File menu.
		   */
		  protected void processWindowEvent(WindowEvent e) {
			    super.processWindowEvent(e);
			    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			      jMenuFileExit_actionPerformed(null);
			    }
			  }

		    /**
		     * Shows the selected client in the title bar and info panel, passing null when the
		     * client list is empty, then recomputes the enabled actions.
		     */
		    void setClientUI() 
		    {
		        PZ.application.clientTitleBar.setIdClient(PZ.client.getId()) ;
		        clientInfosPanel.setClient( (PZ.clients.size()==0) ? null : PZ.client) ;
		        checkEnables() ;

		    }

/**
 * Maps a "view.action" key to its icon bar button by exact string match. An unknown key is logged
 * and gives null, and a null key would fail on the first equals call.
 */
private JButton getIconButton(String iconName) {
	if (iconName.equals("client.nouveau"))
		return clientsIconsBar.getJButton_nouvClient();
	if (iconName.equals("client.rechercher"))
		return clientsIconsBar.getJButton_findClient();
	if (iconName.equals("client.imprimer"))
		return clientsIconsBar.getJButton_imprClient();
	if (iconName.equals("client.facturer"))
		return clientsIconsBar.getJButton_clientFacturer();
	if (iconName.equals("facture.enregistrer"))
		return factIconsBar.getJButton_enregistreFact();
	if (iconName.equals("facture.imprimer"))
		return factIconsBar.getJButton_imprimeFact();
	if (iconName.equals("facture.annuler"))
		return factIconsBar.getJButton_annuleFact();
	if (iconName.equals("facture.transformer"))
		return factIconsBar.getJButton_transforme();
	if (iconName.equals("facture.restaurer"))
		return factIconsBar.getJButton_restaureFact();
	if (iconName.equals("facture.rappel"))
		return factIconsBar.getJButton_rappelFact();

	if (iconName.equals("client.courrier"))
		return clientsIconsBar.getJButton_courrierClient();
	if (iconName.equals("client.compteClient"))
		return clientsIconsBar.getJButton_compteClient();
	BLog.log("geticonButton Warn on "+iconName);
	return null ;
}


		  /**
		   * Enabled and visible are set together, so a disabled icon is also hidden. A missing
		   * button is only logged.
		   */
		  void setIconState(String iconName,boolean state)
		  {
			  JButton jb = getIconButton(iconName) ;
			  if ( jb != null )
			  {
				  jb.setEnabled(state) ;
				 jb.setVisible(state);
			  }
			  else
			  {
				  BLog.warn(2100) ;
				  BLog.log("IconName:"+iconName) ;
			  }
		  }
		 
		  /**
		   * Same as the two-argument form, but it also replaces the button label, which
		   * checkEnables uses for the reminder texts.
		   */
		  void setIconState(String iconName,boolean state,String text)
		  {
			  JButton jb = getIconButton(iconName) ;
			  if ( jb != null )
			  {
				  jb.setEnabled(state) ;
				 jb.setVisible(state);
				 jb.setText(text) ;
			  }
			  else
			  {
				  BLog.warn(2101) ;
				  BLog.log("IconName:"+iconName) ;
			  }
		  }
		  /**
		   * Turns every top-level menu on or off together.
		   */
		  void setEnable_MenuBar1(boolean enable)
		  {
			  jMenuFile.setEnabled(enable);
			  jMenu17.setEnabled(enable) ;
			  jMenu2.setEnabled(enable) ;
			  jMenuHelp.setEnabled(enable) ;
			  jMenu11.setEnabled(enable) ;
			  jMenu1.setEnabled(enable) ;
		  }
		/**
		 * Each view test compares the selected component of the main GUI pane by identity with
		 * that view's panel.
		 */
		public boolean isShowingHomeGUI()
		{
			return ((getGuiPane()).getSelectedComponent()==homeGUI) ;
		}
		public boolean isShowingClientGUI()
		{
			return ((getGuiPane()).getSelectedComponent()==clientGUI) ;
		}
		public boolean isShowingArticlesGUI()
		{
			return ((getGuiPane()).getSelectedComponent()==articlesGUI) ;
		}
		public boolean isShowingDocumentGUI()
		{
			return ((getGuiPane()).getSelectedComponent()==documentGUI) ;
		}
	    private JMenu jMenuHelp = new JMenu();
	    private JMenu jMenu17 = new JMenu() ;
	    private JMenu jMenu11 = new JMenu() ;
	    private   JMenu jMenu1 = new JMenu();
	    private JMenu jMenu2 = new JMenu();

	     /**
	      * Field initializers run in textual order, and modifiedDoc and saved are both still false
	      * here, so the shadow copies start as false.
	      */
	     private  boolean modifs2Bak = modifiedDoc ;
	     private  boolean savedBak = saved ;
		  
		  void LoadFiles1() {
			    PZ.factures.load();
		  }
		    
		  void LoadFiles2() { PZ.clients.load(); }
		  void LoadFiles7() { PZ.articles.load(); }
		  /**
		   * Loads the legacy payment index. It must run after LoadFiles1, because it reads and
		   * changes the documents already loaded into PZ.factures.
		   */
		  void LoadFiles3() {
			    BLog.log("[Traitement des anciens fichiers disponibles: PayKeys...");

			      CheckIndex payKeys = new CheckIndex() ;
			        payKeys.setFileName("index-paiements.b5f") ;
			        payKeys.load() ;

				   			  // An empty or absent index leaves every document's paid flag as
				   			  // loaded; only a non-empty index is verified and applied.
				   			  if ( payKeys.size()>0 ) {
				          		BLog.log("[MAINTENANCE]: VERIFICATION DE L'INDEX PayKeys:") ;
			                        // Verification returns a corrected index, and its error count
			                        // decides whether the user is shown a warning dialog.
			                        payKeys = PZ.factures.verifyCheckIndex(payKeys) ;
				                          if ( PZ.factures.zp_LastCheckIndexStatus.errors==0 )
				                          {
			                                BLog.log("               INDEX VERIFIE...OK...") ;
				                          }
				                          else
				                          {
			                        BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *") ;
			                        BLog.log(PZ.factures.zp_LastCheckIndexStatus.majorErrorDescription) ;
			                        BLog.log(" >>> "+PZ.factures.zp_LastCheckIndexStatus.errors+" ERREUR(S) CORRIGEE(S)...OK...") ;
			                              MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.errorIcon","EvdaLor a rencontré des problèmes lors de l'importation de l'index d'indicateurs de paiements des documents.\n\nLe logiciel a pu poursuivre son exécution malgré ces problèmes. Toutefois, certaines informations mineures n'ont pas pu être restaurées. Vous pourrez certainement les corriger manuellement.","Continuer") ;
				                          }

					            // report de l'indicateur de paiement de l'index sur chaque document
					            for (int i = 0; i < PZ.factures.size(); i++) {
					              Facture f = PZ.factures.getFacture(i);
					              // Presence in the index means unpaid. For example, a document
					              // whose id is found gets setPayee(false), and any id not found
					              // is marked paid.
					              f.setPayee(!payKeys.findLongKey(f.getId()));
					            }


				    		  }
			  }

			  /**
			   * Same procedure as LoadFiles3, applied to the legacy printing index, and it also
			   * needs the documents loaded first.
			   */
			  void LoadFiles4() {
				    BLog.log("[Traitement des anciens fichiers disponibles: imprKeys...");

				      CheckIndex imprKeys = new CheckIndex() ;

				       imprKeys.setFileName("index-imprimer.b5f");
					imprKeys.load() ;

			        		if ( imprKeys.size()>0 ) {
				          		BLog.log("[MAINTENANCE]: VERIFICATION DE L'INDEX ImprKeys:") ;
			                        imprKeys = PZ.factures.verifyCheckIndex(imprKeys) ;
				                          if ( PZ.factures.zp_LastCheckIndexStatus.errors==0 )
				                          {
			                                BLog.log("               INDEX VERIFIE...OK...") ;
				                          }
				                          else
				                          {
		                        BLog.log(" * * * * * ERREUR(S) DETECTEE(S) * * * * *") ;
		                        BLog.log(PZ.factures.zp_LastCheckIndexStatus.majorErrorDescription) ;
		                        BLog.log(" >>> "+PZ.factures.zp_LastCheckIndexStatus.errors+" ERREUR(S) CORRIGEE(S)...OK...") ;
		                              MsgBox.ok(PZ.application,"Correction de problèmes...","OptionPane.errorIcon","EvdaLor a rencontré des problèmes lors de l'importation de l'index d'indicateurs d'impression des documents.\n\nLe logiciel a pu poursuivre son exécution malgré ces problèmes. Toutefois, certaines informations mineures n'ont pas pu être restaurées. Vous pourrez certainement les corriger manuellement.","Continuer") ;
				                          }

					            for (int i = 0; i < PZ.factures.size(); i++) {
					              Facture f = PZ.factures.getFacture(i);
					              // Presence in the index means not yet printed, so documents
					              // missing from the index are marked as printed.
					              f.setImprimee(!imprKeys.findLongKey(f.getId()));
					            }


			        		}

		    		  }

}
