/*
 * Builds a narrow vertical side panel of client actions, grouped under four collapsible strip
 * headers: editing, searching and lists, account, and communication. Each StripButton is an
 * anonymous subclass whose this_actionPerformed forwards to a public jButtonN_actionPerformed
 * handler. That handler in turn calls a static entry point on MainApp, MainAppLists or AppAction,
 * and the panel keeps no client state of its own. All four StripPanel headers forward stripChange
 * to one shared StripPanelMutualExclude. jbInit runs after the field initialisers, because it
 * places the already created buttons both in the layout and in their strip's subPanel.
 */
package evdalor;

import evdalor.lnf.ClearPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.border.Border;

public class ClientsFunctionsPanel extends ClearPanel {
	/**
	 * The button strings are, in order, an HTML label, a PNG image file name and a longer
	 * description. Clicks are routed through the public handlers below, so overriding a handler
	 * changes a button's action without touching how the button is built.
	 */
	StripButton jButton44 = new StripButton("<html>Liste alphab\u00e9tique des clients</html>",
			"model-list-alpha32.png","Afficher la liste des clients dans l'ordre alphab\u00e9tique..."){
		public void this_actionPerformed(ActionEvent e){jButton44_actionPerformed(e);}
	};
	StripButton jButton47 = new StripButton("<html>Liste ordonn\u00e9e des clients</html>",
			"model-list-revnum32.png","Afficher la liste des clients du plus r\u00e9cent au plus ancien..."){
		public void this_actionPerformed(ActionEvent e){jButton47_actionPerformed(e);}
	};

	StripButton jButton43 = new StripButton("<html>Rechercher un client</html>",
			"model-loupe32.png","Recherchez un client sur base de mots cl\u00e9s..."){
		public void this_actionPerformed(ActionEvent e){jButton43_actionPerformed(e);}
	};
	StripButton jButton50 = new StripButton("<html>Rechercher un num\u00e9ro de client</html>",
			"search-id32.png","Recherchez un client sur base de son num\u00e9ro d'identification..."){
		public void this_actionPerformed(ActionEvent e){jButton50_actionPerformed(e);}
	};
	StripButton jButton32 = new StripButton("<html>Editer le client</html>",
			"edit32.png","Editer ou modifier la fiche du client..."){
		public void this_actionPerformed(ActionEvent e){jButton32_actionPerformed(e);}
	};
	StripButton jButton8 = new StripButton("<html>Copier le client...</html>",
			"edit-copy32.png","<html>Copier le client dans le presse-papiers EvdaLor Express"
			+"<br>pour le transmettre \u00e0 un autre programme EvdaLor Express.</html>"){
		public void this_actionPerformed(ActionEvent e){jButton8_actionPerformed(e);}
	};
	StripButton jButton45 = new StripButton("<html>Liste des documents du client</html>",
			"client-documents32.png","Afficher la liste des documents du client..."){
		public void this_actionPerformed(ActionEvent e){jButton45_actionPerformed(e);}
	};
	StripButton jButton46 = new StripButton("<html>Extrait de compte du client</html>",
			"summarize32.png","Cr\u00e9er un \u00e9tat du compte client..."){
		public void this_actionPerformed(ActionEvent e){jButton46_actionPerformed(e);}
	};
	StripButton jButton48 = new StripButton("<html>Exporter VCard...</html>",
			"toVcard32.png","<html>Exporter la VCard du client."
			+"<br>Les VCard peuvent \u00eatre facilement importer"
			+"<br>dans un carnet d'adresse ou tout autre"
			+"<br>logiciel de courrier \u00e9lectronique.</html>"){
		public void this_actionPerformed(ActionEvent e){jButton48_actionPerformed(e);}
	};
	StripButton jButton49 = new StripButton("<html>Exporter vers un fichier mod\u00e8le MCLTX...</html>",
			"toMCLT32.png","<html>Exporter le client sous la forme d'un fichier MCLTX."
			+"<br>Ce fichier MCLTX permettent d'exporter la fiche du client"
			+"<br>pour l'importer dans une autre base de donn\u00e9es EvdaLor.</html>"){
		public void this_actionPerformed(ActionEvent e){jButton49_actionPerformed(e);}
	};
	StripButton jButton49a = new StripButton("<html>Envoyer un e-mail au client...</html>",
			"mailto-32.png","<html>Ouvrez automatiquement votre programme de courrier et r\u00e9digez un e-mail \u00e0 l'adresse du client.</html>"){
		public void this_actionPerformed(ActionEvent e){jButton49a_actionPerformed(e);}
	};
	StripButton jButton3 = new StripButton("<html>Trouver l'adresse du client<br>sur <b><font face=serif><font color=blue>G</font><font color=red>o</font><font color=#AAAA00>o</font><font color=blue>g</font><font color=green>l</font><font color=red>e</font></font></b><font color=blue>-Maps</font><sup>tm</sup></html>",
			"webmaps32.png","<html>Lancer votre navigateur web et trouver l'adresse du client"
			+ "<br>sur <b><font face=serif><font color=blue>G</font><font color=red>o</font><font color=#AAAA00>o</font><font color=blue>g</font><font color=green>l</font><font color=red>e</font></font></b><font color=blue>-Maps</font><sup>tm</sup></html>"){
		public void this_actionPerformed(ActionEvent e){jButton3_actionPerformed(e);}
	};
	/**
	 * jbInit sets both gaps to 0, so headers, buttons and spacers are stacked with no space
	 * between them.
	 */
	VFlowLayout flowLayout1 = new VFlowLayout();
	/**
	 * Shared by all four strips: every header hands itself to this object on stripChange. jbInit
	 * registers all four strips with it before making the first mutualExclusion call.
	 */
	StripPanelMutualExclude sMutualExcl = new StripPanelMutualExclude();
	StripPanel edition = new StripPanel("Edition"){
		public void stripChange(StripPanel sp){
			sMutualExcl.mutualExclusion(sp);
		}		
	};
	StripPanel recherche = new StripPanel("Rechercher"){
		public void stripChange(StripPanel sp){
			sMutualExcl.mutualExclusion(sp);
		}		
	};
	StripPanel gerer = new StripPanel("G\u00e9rer"){
		public void stripChange(StripPanel sp){
			sMutualExcl.mutualExclusion(sp);
		}		
	};
	StripPanel communiquer = new StripPanel("Communiquer"){
		public void stripChange(StripPanel sp){
			sMutualExcl.mutualExclusion(sp);
		}		
	};

	/**
	 * Spacer labels between sections, 4 pixels high and holding a single space. They are added to
	 * the panel only, never to a strip's subPanel.
	 */
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	Border border1_cfp;
	Border border2;
	Border border3;
	Border border4;

	/**
	 * Setup errors are only printed, which leaves the panel as far as jbInit got; jbInit0 runs
	 * first and, as shown, has an empty body.
	 */
	public ClientsFunctionsPanel() {
		try {
			jbInit0();
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() {
		// Width is capped at 220, while the 32767 (Short.MAX_VALUE) maximum height lets the panel
		// stretch vertically; 200 by 370 is the size it asks of its parent.
		this.setMaximumSize(new Dimension(220, 32767));
		this.setMinimumSize(new Dimension(200, 370));
		this.setPreferredSize(new Dimension(200, 370));
		this.setBottomBorder(false);
		this.setRightBorder(false);
		this.setTopBorder(false);
		flowLayout1.setVgap(0);
		flowLayout1.setHgap(0);
		// All four strips get the same flags: not glossy, icons on, left and right connected,
		// right border omitted. Only edition, the first strip in the column, is also set
		// top-connected.
		edition.setGlossy(false);
		edition.setLeftConnected(true);
		edition.setRightBorderOmitted(true);
		edition.setRightConnected(true);
		edition.setTopConnected(true);
		edition.setUseIcon(true);
		recherche.setGlossy(false);
		recherche.setLeftConnected(true);
		recherche.setRightBorderOmitted(true);
		recherche.setRightConnected(true);
		recherche.setUseIcon(true);
		gerer.setGlossy(false);
		gerer.setLeftConnected(true);
		gerer.setRightBorderOmitted(true);
		gerer.setRightConnected(true);
		gerer.setUseIcon(true);
		communiquer.setGlossy(false);
		communiquer.setLeftConnected(true);
		communiquer.setRightConnected(true);
		communiquer.setRightBorderOmitted(true);
		communiquer.setUseIcon(true);
		this.setLayout(flowLayout1);
		this.setSize(new Dimension(198, 514));
		jButton44.setConnected(false);
		jButton47.setConnected(false);
		jButton43.setConnected(false);
		jButton50.setConnected(false);
		jButton32.setConnected(false);
		jLabel2.setMaximumSize(new Dimension(200, 4));
		jLabel2.setMinimumSize(new Dimension(190, 4));
		jLabel2.setPreferredSize(new Dimension(190, 4));
		jLabel2.setText(" ");
		jLabel3.setMaximumSize(new Dimension(200, 4));
		jLabel3.setMinimumSize(new Dimension(190, 4));
		jLabel3.setPreferredSize(new Dimension(190, 4));
		jLabel3.setText(" ");
		jLabel4.setMaximumSize(new Dimension(200, 4));
		jLabel4.setMinimumSize(new Dimension(190, 4));
		jLabel4.setPreferredSize(new Dimension(190, 4));
		jLabel4.setText(" ");
		// Each section is added as its header, then its buttons, then a spacer label, so the
		// buttons sit directly beneath their header. The same buttons are also listed in the
		// header's subPanel, which is what ties them to that strip.
		this.add(edition, null);
		this.add(jButton32, null);
		this.add(jButton8, null);
			jButton8.setConnected(false);
		this.add(jLabel2, null);
		edition.subPanel.addElement(jButton32);
		edition.subPanel.addElement(jButton8);
		edition.setStripVisible(true);
		this.add(recherche, null);
		this.add(jButton47, null);
		this.add(jButton44, null);
		this.add(jButton43, null);
		this.add(jButton50, null);
		this.add(jButton45, null);
			jButton45.setConnected(false);
		this.add(jLabel3, null);
		this.add(gerer, null);
		this.add(jButton46, null);
			jButton46.setConnected(false);
			jButton48.setConnected(false);
			jButton49.setConnected(false);
			jButton49a.setConnected(false);
			jButton3.setConnected(false);
		this.add(jLabel4, null);
		this.add(communiquer, null);
		this.add(jButton49a, null);
		this.add(jButton49, null);
		this.add(jButton48, null);
		this.add(jButton3, null);
		// Strip membership follows the add order: the list by recency comes before the
		// alphabetical list, and jButton45 (client documents) belongs to recherche rather than
		// gerer.
		recherche.subPanel.addElement(jButton47);
		recherche.subPanel.addElement(jButton44);
		recherche.subPanel.addElement(jButton43);
		recherche.subPanel.addElement(jButton50);
		recherche.subPanel.addElement(jButton45);
		recherche.setStripVisible(true);
		gerer.subPanel.addElement(jButton46);
		gerer.setStripVisible(true);
		communiquer.subPanel.addElement(jButton49a);
		communiquer.subPanel.addElement(jButton49);
		communiquer.subPanel.addElement(jButton48);
		communiquer.subPanel.addElement(jButton3);
		communiquer.setStripVisible(true);
		// The group learns the strips in this order; the closing call passes edition only after
		// every strip is registered.
		sMutualExcl.addElement(edition);
		sMutualExcl.addElement(recherche);
		sMutualExcl.addElement(gerer);
		sMutualExcl.addElement(communiquer);
		sMutualExcl.mutualExclusion(edition);
	}
	private void jbInit0() {
	}

	/**
	 * Handlers ignore the event and pass nothing from the panel, so the client each static call
	 * acts on is decided outside this class.
	 */
	public void jButton47_actionPerformed(ActionEvent e) {
		MainAppLists.listOrdonneeClients();
	}
	public void jButton44_actionPerformed(ActionEvent e) {
		MainAppLists.listAlphaClients();
	}
	public void jButton43_actionPerformed(ActionEvent e) {
		AppAction.searchClient();
	}
	public void jButton50_actionPerformed(ActionEvent e) {
		AppAction.searchClientId();
	}
	public void jButton32_actionPerformed(ActionEvent e) {
		MainApp.editClient();
	}
	public void jButton8_actionPerformed(ActionEvent e) {
		MainApp.copyExpressClient();
	}
	public void jButton45_actionPerformed(ActionEvent e) {
		MainAppLists.listOfClientFactures();
	}
	public void jButton46_actionPerformed(ActionEvent e) {
		MainApp.compteClient_EnCours();
	}
	public void jButton48_actionPerformed(ActionEvent e) {
		MainApp.vCardClient_EnCours();
	}
	public void jButton49_actionPerformed(ActionEvent e) {
		MainApp.mcltClient_EnCours();
	}
	public void jButton49a_actionPerformed(ActionEvent e) {
		MainApp.mailClient_EnCours();
	}
	public void jButton3_actionPerformed(ActionEvent e) {
		MainApp.googleMapsClient();
	}
}
