/*
 * Builds the letter options page: a header line made of the label Ville, an editable town field
 * and the fixed suffix ", le [Date].". Below it sits a tabbed pane holding five ExtendedTextPane
 * templates named rappel, relance, lettre, envoiEmail and compteClient. Everything is created as
 * fields and wired in jbInit, which gives each pane a dialog title and adds it as a tab. ville and
 * the five panes are package-visible, so other classes in evdalor can read or fill them.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class NwO_Courrier extends NwOPanelForge{
	Border border1;
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	MyJTextField ville = new MyJTextField();
	JLabel jLabel4 = new JLabel();
	TitleLabel jLabel5 = new TitleLabel();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	ExtendedTextPane rappel = new ExtendedTextPane();
	ExtendedTextPane relance = new ExtendedTextPane();
	ExtendedTextPane lettre = new ExtendedTextPane();
	ExtendedTextPane envoiEmail = new ExtendedTextPane();
	ExtendedTextPane compteClient = new ExtendedTextPane();
	JLabel jLabel6 = new JLabel();
	private NwoFiller jPanel1 = new NwoFiller();

	/**
	 * Any exception from jbInit is printed and swallowed, leaving a partly built page.
	 */
	public NwO_Courrier(){try{jbInit();}catch(Exception ex){ ex.printStackTrace(); } }
	void jbInit() throws Exception {
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("En-tête de lettre...");
		this.setLayout(flowLayout1);
		// The label, the town field and the suffix share one row because their widths, 32 + 230 +
		// 60 = 322 plus the default 5 px gaps, fit within the 400 px panel.
		jLabel2.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel2.setForeground(Color.black);
		jLabel2.setMaximumSize(new Dimension(32, 13));
		jLabel2.setMinimumSize(new Dimension(32, 13));
		jLabel2.setPreferredSize(new Dimension(32, 13));
		jLabel2.setText("Ville");
		jLabel3.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel3.setMaximumSize(new Dimension(60, 13));
		jLabel3.setMinimumSize(new Dimension(60, 13));
		jLabel3.setPreferredSize(new Dimension(60, 13));
		jLabel3.setText(", le [Date].");
		ville.setPreferredSize(new Dimension(230, 19));
		ville.setText("ville");
		this.setPreferredSize(new Dimension(400, 400));
		this.setSize(new Dimension(400, 497));
		// A blank strip 400 px wide takes a row of its own, pushing the Modèles title down.
		jLabel4.setMaximumSize(new Dimension(400, 4));
		jLabel4.setMinimumSize(new Dimension(400, 4));
		jLabel4.setPreferredSize(new Dimension(400, 4));
		jLabel4.setText(" ");
		jLabel5.setMaximumSize(new Dimension(400, 24));
		jLabel5.setMinimumSize(new Dimension(400, 24));
		jLabel5.setPreferredSize(new Dimension(400, 24));
		jLabel5.setText(" Modèles...");
		flowLayout1.setVgap(2);
		jTabbedPane1.setFont(new java.awt.Font("Dialog", 0, 10));
		jTabbedPane1.setMinimumSize(new Dimension(400, 400));
		jTabbedPane1.setPreferredSize(new Dimension(400, 400));
		// Each template pane gets its own dialog title, matching the tab it is added to below.
		rappel.setDialogTitle("Editer votre modèle de rappel...");
		relance.setDialogTitle("Editer votre modèle de relance...");
		lettre.setDialogTitle("Editer votre modèle de lettre...");
		envoiEmail.setDialogTitle("Editer votre modèle d'envoi par e-mail...");
		compteClient.setDialogTitle("Editer votre modèle d'accompagnement de compte client...");
		jLabel6.setText("* Double-cliquez dans le texte ci-dessus pour le modifier.");
		jLabel6.setFont(new java.awt.Font("Dialog", 2, 10));
		jLabel6.setMaximumSize(new Dimension(400, 13));
		jLabel6.setMinimumSize(new Dimension(400, 13));
		jLabel6.setPreferredSize(new Dimension(400, 13));
		this.add(jLabel1, null);
		this.add(jLabel2, null);
		this.add(ville, null);
		this.add(jLabel3, null);
		this.add(jPanel1, null);
		this.add(jLabel4, null);
		this.add(jLabel5, null);
		this.add(jTabbedPane1, null);
		// Tab order follows these calls, and the second argument is the visible tab title, so
		// envoiEmail shows as "envoi par e-mail".
		jTabbedPane1.add(rappel, "rappel");
		jTabbedPane1.add(relance, "relance");
		jTabbedPane1.add(lettre, "lettre");
		jTabbedPane1.add(envoiEmail, "envoi par e-mail");
		jTabbedPane1.add(compteClient, "compte client");
		// Added last, the hint sits under the 400 px high tabbed pane.
		this.add(jLabel6);
	}
}
