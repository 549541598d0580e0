/*
 * Swing panel that shows and edits the automatic reproduction settings of one document held in a
 * UIFacture. commit() binds the document, copies its period and flag into the controls, then calls
 * checkReproductible(). That method works out from the document date plus the period whether a
 * reproduction is due, and enables or greys the reproduce button to match. The checkbox and the
 * clickable period label write straight back to the document and then call
 * PZ.application.commitUIDoc(), while the button hands off to
 * MainApp.createNewFacturePeriodique(). docUI is null until commit() has run, so the handlers need
 * a prior commit.
 */
package evdalor;

import evdalor.lnf.RoundPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Panneau pour gérer les abonnements (reproductions automatiques
 * de documents)
 */
public class AbonnementPanel extends JPanel {

	/**
	 * Result of the last checkReproductible() run, read through isReproductible(). It is false
	 * whenever subscriptions are off, the document is not a subscription, or the due date could
	 * not be built.
	 */
	private boolean reproductible = false;

	private void checkReproductible() {
		// Cleared first, so a skipped or failed check never keeps a true left over from an earlier
		// document.
		reproductible = false;
		if ( PZ.application.isAbonnements() && docUI.isAbonnement() ) {
			try {
				// date de reproduction
				String compDate=Integer.toString(Compta.jour(docUI.getDate()))
				.concat("/")
				.concat(Integer.toString(Compta.mois(docUI.getDate())+docUI.getAbonnementMois()))
				.concat("/")
				.concat(Integer.toString(Compta.annee(docUI.getDate())));
				// The month field is the document month plus the period, with no carry into the
				// year: a month value of 3 with a period of 2 gives 5, and larger sums are left to
				// Compta.parseDate to accept or reject. Any exception lands in the catch and keeps
				// reproductible false.
				Date dt = Compta.parseDate(compDate);
				// Due one day early: the document counts as reproducible as soon as the current
				// time passes the computed date minus one day.
				reproductible = Compta.addDays(dt,-1).before(new Date());
			} catch (Exception e) {
				// date invalide
				BLog.warn(100);
				// The document id is logged so the bad date can be traced; the button is still
				// greyed out below.
				BLog.log("AbonnementPanel docUI :" + docUI.getId());
			}
		}
		// The colours follow the enabled state and override the orange set in jbInit().
		if (reproductible) {
			CreateReproduction.setEnabled(true);
			CreateReproduction.setBackground(Color.orange);
			CreateReproduction.setForeground(Color.black);
		} else {
			CreateReproduction.setEnabled(false);
			CreateReproduction.setBackground(Color.lightGray);
			CreateReproduction.setForeground(Color.gray);
		}
	}

	/**
	 * The modifs flag is ignored and the check is simply rerun, so the button follows edits to the
	 * date, period or flag.
	 */
	public void applyModificationView(boolean modifs) {
		// affiche tout de même...
		checkReproductible();
	}

	/**
	 * Document being shown, set only by commit() and read by each handler and by
	 * checkReproductible().
	 */
	private transient UIFacture docUI = null;
	public void commit(UIFacture docUI) {
		// Stored before the check below, because checkReproductible() reads the document through
		// this field.
		this.docUI = docUI;
		// copie des informations
		Mois.setText(Integer.toString(docUI.getAbonnementMois()));
		CheckReproduction.setSelected(docUI.isAbonnement());

		checkReproductible();

	}

	void reset() {
	}

	/**
	 * Shows the period in months. It is a label, not a text field, and is edited through the
	 * prompt opened by Mois_mouseClicked().
	 */
	private JLabel Mois = new JLabel();
	private BeCheckButton CheckReproduction = new BeCheckButton();
	/**
	 * Enabled and coloured only by checkReproductible().
	 */
	private RoundButton CreateReproduction = new RoundButton();
	private JLabel jLabel25 = new JLabel();
	private JLabel jTextArea1 = new JLabel();
	private JPanel jPanel1 = new JPanel();
	private JPanel jPanel2 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private transient Border border1;
	private FlowLayout flowLayout1 = new FlowLayout();
	private FlowLayout flowLayout2 = new FlowLayout();
	private RoundPanel jPanel3 = new RoundPanel();
	private BorderLayout borderLayout2 = new BorderLayout();
	private transient Border border2;
	private transient Border border3;
	/**
	 * Outline that makes the period label look like an input field.
	 */
	private transient Border border4 = BorderFactory.createLineBorder( new Color(96, 96, 96), 1);
	
	/**
	 * Constructeur du panneau d'abonnement
	 */
	public AbonnementPanel() {
		super();
		// Any exception while building the components is printed, and the panel is still
		// constructed, possibly only partly laid out.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialisation des composants
	 */
	private void jbInit() {
		border1 = BorderFactory.createEmptyBorder(4,4,4,4);
		border2 = BorderFactory.createEmptyBorder(15,15,15,15);
		border3 = BorderFactory.createEmptyBorder(4,8,4,8);
		CheckReproduction.setFont(new java.awt.Font("Dialog", 0, 10));
		CheckReproduction.setForeground(Color.black);
		CheckReproduction.setOpaque(false);
		CheckReproduction.setText("Ce document doit être reproduit automatiquement dans");
		CheckReproduction.setAutomatic(false);
		CheckReproduction.addActionListener(new AbonnementPanel_CheckReproduction_actionAdapter(this));
		CreateReproduction.setBackground(Color.orange);
		CreateReproduction.setBorder(border3);
		CreateReproduction.setMaximumSize(new Dimension(127, 21));
		CreateReproduction.setMinimumSize(new Dimension(127, 21));
		CreateReproduction.setPreferredSize(new Dimension(120, 46));
		CreateReproduction.setHorizontalTextPosition(SwingConstants.CENTER);

		CreateReproduction.setText("<html><p align=center>Reproduire maintenant...</p></html>");
		CreateReproduction.addActionListener(new AbonnementPanel_CreateReproduction_actionAdapter(this));
		jLabel25.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel25.setForeground(Color.black);
		jLabel25.setText("mois.");
		Mois.setBackground(Color.white);
		Mois.setForeground(PZ.FIELD_TEXT_COLOR);
		Mois.setBorder(border4);
		Mois.setMaximumSize(new Dimension(48, 22));
		Mois.setMinimumSize(new Dimension(48, 22));
		Mois.setOpaque(true);
		Mois.setPreferredSize(new Dimension(48, 22));
		Mois.setHorizontalAlignment(SwingConstants.CENTER);
		Mois.setHorizontalTextPosition(SwingConstants.CENTER); 
		Mois.setText("");
		// A click anywhere on the label opens the period prompt.
		Mois.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Mois_mouseClicked(e);
			}
		});
		jTextArea1.setFont(new java.awt.Font("SansSerif", 0, 10));
		jTextArea1.setBorder(border1);
		jTextArea1.setOpaque(false);
		jTextArea1.setText( "<html><p align=center>* Cochez la case ci-dessus pour activer la fonction de répétition automatique. Vous pouvez reproduire le document en cliquant sur le bouton \"Reproduire maintenant\"...</p></html>");
		jPanel3.setBgGradient(true);
		jPanel3.setBgGradientStartColor(new Color(0, 0, 0, 96));
		jPanel3.setBgGradientEndColor(new Color(0, 0, 0, 32));
		jPanel3.setBorderShadow(new Color(0, 0, 0, 96));
		jPanel3.setDrawMaskBG(true);
		jPanel3.setBgTexture(PZ.workFontTexture);
		this.setFont(new java.awt.Font("Dialog", 0, 14));
		this.setBorder(null);
		this.setMinimumSize(new Dimension(600, 111));
		this.setOpaque(false);
		this.setPreferredSize(new Dimension(600, 111));
		this.setBounds(new Rectangle(296, 311, 376, 115));
		// The FlowLayout places three sub-panels in order, wrapping them by available width:
		// jPanel1 with the checkbox, period and unit label, jPanel2 with the help text, and the
		// rounded jPanel3 holding the reproduce button.
		this.setLayout(flowLayout1);
		this.setSize(new Dimension(707, 115));
		jPanel2.setLayout(borderLayout1);
		jPanel1.setMaximumSize(new Dimension(400, 26));
		jPanel1.setMinimumSize(new Dimension(400, 26));
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(400, 26));
		jPanel1.setLayout(flowLayout2);
		jPanel2.setMaximumSize(new Dimension(0, 60));
		jPanel2.setMinimumSize(new Dimension(500, 32));
		jPanel2.setOpaque(false);
		jPanel2.setPreferredSize(new Dimension(500, 32));
		flowLayout1.setVgap(2);
		flowLayout2.setVgap(2);
		jPanel3.setBorder(border2);
		jPanel3.setMinimumSize(new Dimension(157, 70));
		jPanel3.setOpaque(false);
		jPanel3.setPreferredSize(new Dimension(157, 70));
		jPanel3.setLayout(borderLayout2);
		jPanel2.add(jTextArea1, BorderLayout.CENTER);
		jPanel3.add(CreateReproduction, BorderLayout.CENTER);

		this.add(jPanel1, null);
		jPanel1.add(CheckReproduction, null);
		jPanel1.add(Mois, null);
		jPanel1.add(jLabel25, null);
		this.add(jPanel2, null);
		this.add(jPanel3, null);

	}

	private void CheckReproduction_actionPerformed(ActionEvent e) {
		// Flips the flag held by the document instead of reading the checkbox; commit() is what
		// copies the flag back into the checkbox.
		docUI.setAbonnement(!docUI.isAbonnement());
		PZ.application.commitUIDoc();
	}

	private void CreateReproduction_actionPerformed(ActionEvent e) {
		MainApp.createNewFacturePeriodique();
	}

	private void Mois_mouseClicked(MouseEvent e) {
		String src=MsgBox.prompt(PZ.application,
				"Changer la périodicité de la planification...",
				"OptionPane.questionIcon",
				"Indiquer le nombres de mois d'attente entre chaque renouvellement (entre 0 et 120 mois)...",
				Integer.toString(docUI.getAbonnementMois())
		);
		// Null means the prompt was cancelled, and nothing changes.
		if (src!=null) {
			// mise à jour de la périodicité
			int mois = (int)Math.round(Math.abs(Compta.parse(src.trim())));
			docUI.setAbonnementMois(mois);
			PZ.application.commitUIDoc();
		}
	}

	/**
	 * Returns the cached value, which is refreshed only by commit() and applyModificationView().
	 */
	public boolean isReproductible() {
		return this.reproductible;
	}

	/**
	 * Both adapters just forward the event to the panel's private handlers.
	 */
	private final class AbonnementPanel_CreateReproduction_actionAdapter implements ActionListener {
		private AbonnementPanel adaptee;
		AbonnementPanel_CreateReproduction_actionAdapter(AbonnementPanel adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			adaptee.CreateReproduction_actionPerformed(e);
		}
	}

	private final class AbonnementPanel_CheckReproduction_actionAdapter implements ActionListener {
		private AbonnementPanel adaptee;
		AbonnementPanel_CheckReproduction_actionAdapter(AbonnementPanel adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			adaptee.CheckReproduction_actionPerformed(e);
		}
	}

}
