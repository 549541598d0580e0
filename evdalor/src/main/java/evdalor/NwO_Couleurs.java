/*
 * Builds a scrollable options page of named colour pickers grouped under section titles: defaults,
 * page header, footer, recipient address, column headers, cells, report titles and comments. Every
 * title and picker is produced by the GrowPanel jPanel1 through createNamedTitle and
 * createNamedColor while the fields are initialised. jbInit then adds them to jPanel1 in display
 * order and places jPanel1 in a scroll pane whose vertical bar is always shown. Each colour is a
 * package-visible field of its own, and every one starts as Color.blue.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

public class NwO_Couleurs extends NwOPanelForge{
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * jPanel1 must be declared above the NamedTitle and NamedColor fields: instance initialisers
	 * run in textual order, and those fields call methods on jPanel1, which would still be null if
	 * it were declared later.
	 */
	GrowPanel jPanel1 = new GrowPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	
	NamedTitle defaultT = jPanel1.createNamedTitle("Par défaut:");
	NamedColor default_texte = jPanel1.createNamedColor("Caractères",Color.blue);
	NamedColor default_bg = jPanel1.createNamedColor("Couleur de fond",Color.blue);
	
	NamedTitle enteteT = jPanel1.createNamedTitle("En-tête de page:");
	NamedColor entete_texte = jPanel1.createNamedColor("Caractères",Color.blue);
	NamedColor entete_fond = jPanel1.createNamedColor("Coleur de fond",Color.blue);
	NamedColor entete_bords = jPanel1.createNamedColor("Ligne de séparation",Color.blue);
	
	NamedTitle piedT = jPanel1.createNamedTitle("Pied de page:");
	NamedColor pied_texte = jPanel1.createNamedColor("Caractères",Color.blue);
	NamedColor pied_fond = jPanel1.createNamedColor("Couleur de fond",Color.blue);
	NamedColor pied_bords = jPanel1.createNamedColor("Ligne de séparation",Color.blue);

	NamedTitle adresseT = jPanel1.createNamedTitle("Adresse du destinataire:");
	NamedColor adresse_texte = jPanel1.createNamedColor("Caractères",Color.blue);

	NamedTitle enteteColonneT = jPanel1.createNamedTitle("En-têtes des colonnes:");
	NamedColor enteteColonne_texte = jPanel1.createNamedColor("Caractères",Color.blue);
	NamedColor enteteColonne_fond = jPanel1.createNamedColor("Couleur de fond",Color.blue);

	NamedTitle celluleT = jPanel1.createNamedTitle("Cellules:");
	NamedColor cellule_texte = jPanel1.createNamedColor("Caractères",Color.blue);
	NamedColor cellule_fond = jPanel1.createNamedColor("Couleur de fond",Color.blue);
	NamedColor cellule_fond_alt = jPanel1.createNamedColor("Couleur de fond alternative",Color.blue);
	NamedColor cellule_bords = jPanel1.createNamedColor("Bords",Color.blue);

	NamedTitle titleT = jPanel1.createNamedTitle("Titres des rapports:");
	NamedColor title_texte = jPanel1.createNamedColor("Caractères",Color.blue);
	NamedColor title_fond = jPanel1.createNamedColor("Couleur de fond",Color.blue);
	NamedColor title_bords = jPanel1.createNamedColor("Bords",Color.blue);

	NamedTitle commentaireT = jPanel1.createNamedTitle("Commentaires et conditions:");
	NamedColor commentaire_title = jPanel1.createNamedColor("Titre",Color.blue);
	NamedColor commentaire_texte = jPanel1.createNamedColor("Corps du texte",Color.blue);
	

	/**
	 * Any exception from jbInit is printed and swallowed, leaving a partly built page.
	 */
	public NwO_Couleurs(){try{jbInit();}catch(Exception ex){ ex.printStackTrace(); } }
	void jbInit() throws Exception {
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Couleurs des éléments...");
		this.setLayout(flowLayout1);
		this.setMinimumSize(new Dimension(400, 400));
		this.setPreferredSize(new Dimension(400, 400));
		this.setSize(new Dimension(400, 555));
		flowLayout1.setVgap(2);
		// Forcing the bar on keeps the viewport width constant whether or not the list overflows;
		// the 380 px panel leaves 20 px of the 400 px pane beside it.
		jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setMinimumSize(new Dimension(400, 488));
		jScrollPane1.setPreferredSize(new Dimension(400, 488));
		jPanel1.setBackground(Color.white);
		// A preferred height of 500 exceeds the 488 px pane, so the list starts out scrollable.
		jPanel1.setPreferredSize(new Dimension(380, 500));
		this.add(jLabel1, null);
		this.add(jScrollPane1, null);
		// The panel goes into the viewport rather than directly into this page, which is what lets
		// it scroll.
		jScrollPane1.getViewport().add(jPanel1, null);
		// jPanel1 is handed the scroll pane that holds it, after it has been placed in its
		// viewport.
		jPanel1.setJsMaster(jScrollPane1);
		
		// Each title is added just before its pickers, and the add order is the on-screen order; a
		// new colour needs both a field above and an add call in the matching group here.
		jPanel1.add(defaultT);
		jPanel1.add(default_texte);
		jPanel1.add(default_bg);
		
		jPanel1.add(enteteT);
		jPanel1.add(entete_texte);
		jPanel1.add(entete_fond);
		jPanel1.add(entete_bords);

		jPanel1.add(piedT);
		jPanel1.add(pied_texte);
		jPanel1.add(pied_fond);
		jPanel1.add(pied_bords);
		
		jPanel1.add(adresseT);
		jPanel1.add(adresse_texte);

		jPanel1.add(enteteColonneT);
		jPanel1.add(enteteColonne_texte);
		jPanel1.add(enteteColonne_fond);
		
		jPanel1.add(celluleT);
		jPanel1.add(cellule_texte);
		jPanel1.add(cellule_fond);
		jPanel1.add(cellule_fond_alt);
		jPanel1.add(cellule_bords);

		jPanel1.add(titleT);
		jPanel1.add(title_texte);
		jPanel1.add(title_fond);
		jPanel1.add(title_bords);
		
		jPanel1.add(commentaireT);
		jPanel1.add(commentaire_title);
		jPanel1.add(commentaire_texte);
		
	}

}
