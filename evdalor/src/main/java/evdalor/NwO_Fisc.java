/*
 * Builds the panel for per-account tax and prepayment macros. Five accounts each get a title, a
 * legal-mention field and a formula field, stacked in a scrolling GrowPanel. A general macro text
 * area follows in its own scroll pane, then a check button that turns macro evaluation on by
 * default. The constructor runs jbInit once to place everything, and any exception is printed and
 * swallowed.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class NwO_Fisc extends NwOPanelForge
{
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	TitleLabel jLabel2 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	GrowPanel jPanel1 = new GrowPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	/**
	 * Instance initialisers run in textual order, so jPanel1 must stay declared above these fields
	 * or these factory calls would run on a null reference.
	 */
	NamedTitle compte1T = jPanel1.createNamedTitle("Compte 1:");
	NamedTextField compte1 = jPanel1.createNamedTextField("Mention légale", "");
	NamedTextField compte1f = jPanel1.createNamedTextField("Formule", "");
	NamedTitle compte2T = jPanel1.createNamedTitle("Compte 2:");
	NamedTextField compte2 = jPanel1.createNamedTextField("Mention légale", "");
	NamedTextField compte2f = jPanel1.createNamedTextField("Formule", "");
	NamedTitle compte3T = jPanel1.createNamedTitle("Compte 3:");
	NamedTextField compte3 = jPanel1.createNamedTextField("Mention légale", "");
	NamedTextField compte3f = jPanel1.createNamedTextField("Formule", "");
	NamedTitle compte4T = jPanel1.createNamedTitle("Compte 4:");
	NamedTextField compte4 = jPanel1.createNamedTextField("Mention légale", "");
	NamedTextField compte4f = jPanel1.createNamedTextField("Formule", "");
	NamedTitle compte5T = jPanel1.createNamedTitle("Compte 5:");
	NamedTextField compte5 = jPanel1.createNamedTextField("Mention légale", "");
	NamedTextField compte5f = jPanel1.createNamedTextField("Formule", "");
	BeCheckButton jUseBMacro = new BeCheckButton();
	private JScrollPane jScrollPane2 = new JScrollPane();
	BeTextArea generalMacroSrc = new BeTextArea();
/**
 * NwO_Fisc constructor
 */
	public NwO_Fisc()
	{
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Macros surtaxes & précomptes (compte par compte)...");
		jLabel2.setMaximumSize(new Dimension(400, 24));
		jLabel2.setMinimumSize(new Dimension(400, 24));
		jLabel2.setPreferredSize(new Dimension(400, 24));
		jLabel2.setText("Macro générale pour tous les comptes...");
		this.setLayout(flowLayout1);
		this.setMinimumSize(new Dimension(400, 400));
		this.setPreferredSize(new Dimension(400, 400));
		this.setSize(new Dimension(400, 576));
		flowLayout1.setVgap(2);
		// A permanent vertical scrollbar keeps the content width fixed whether or not the list
		// overflows.
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setMinimumSize(new Dimension(400, 360));
		jScrollPane1.setPreferredSize(new Dimension(400, 360));
		jPanel1.setBackground(Color.white);
		// The 500-pixel preferred height exceeds the 360-pixel viewport, so the account list
		// scrolls. The 380-pixel width leaves room for the scrollbar within 400.
		jPanel1.setPreferredSize(new Dimension(380, 500));
		jUseBMacro.setFont(new java.awt.Font("Dialog", 0, 10));
		jUseBMacro.setOpaque(false);
		jUseBMacro.setText("Par défaut, activer l'évaluation des macros (via l'interpréteur B-Macro).");
		jUseBMacro.setHorizontalAlignment(SwingConstants.LEFT);
		jUseBMacro.setHorizontalTextPosition(SwingConstants.LEFT);
		jScrollPane2.setMinimumSize(new Dimension(400, 128));
		jScrollPane2.setPreferredSize(new Dimension(400, 128));
		jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		generalMacroSrc.setFont(new java.awt.Font("Monospaced", 0, 10));
		// Under FlowLayout, this order gives the accounts title, the account list, the general
		// title, the macro editor and the check button from top to bottom.
		this.add(jLabel1, null);
		this.add(jScrollPane1, null);
		this.add(jLabel2);
		jScrollPane2.getViewport().add(generalMacroSrc, null);
		this.add(jScrollPane2, null);
		this.add(jUseBMacro);
		jScrollPane1.getViewport().add(jPanel1, null);
		// jPanel1 is given its scroll pane only after becoming that scroll pane's view.
		jPanel1.setJsMaster(jScrollPane1);
		// Each account is added as title, legal mention and formula, so the panel reads as five
		// groups of three in account order.
		jPanel1.add(compte1T);
		jPanel1.add(compte1);
		jPanel1.add(compte1f);
		jPanel1.add(compte2T);
		jPanel1.add(compte2);
		jPanel1.add(compte2f);
		jPanel1.add(compte3T);
		jPanel1.add(compte3);
		jPanel1.add(compte3f);
		jPanel1.add(compte4T);
		jPanel1.add(compte4);
		jPanel1.add(compte4f);
		jPanel1.add(compte5T);
		jPanel1.add(compte5);
		jPanel1.add(compte5f);
    }
}
