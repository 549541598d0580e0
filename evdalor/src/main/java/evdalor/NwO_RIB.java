/*
 * Builds a bank identity panel: a title label above a scroll pane whose view is a GrowPanel
 * holding eighteen named text fields for bank codes, account number, key, bank domiciliation,
 * IBAN, BIC and the holder's address. The fields are created by jPanel1.createNamedTextField while
 * the field initialisers run, before the constructor body, and jbInit later adds them to that same
 * panel in declaration order.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

//-------------------------------------------------------------
public class NwO_RIB extends NwOPanelForge
{
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	GrowPanel jPanel1 = new GrowPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	/**
	 * jPanel1 must stay declared above these initialisers, since Java runs field initialisers in
	 * textual order and moving it below would make these calls run on a null reference.
	 */
	NamedTextField codeBanque = jPanel1.createNamedTextField("Code banque", "");
	NamedTextField codeGuichet = jPanel1.createNamedTextField("Code guichet", "");
	NamedTextField numCompte = jPanel1.createNamedTextField("Numéro de compte", "");
	NamedTextField cleRIB = jPanel1.createNamedTextField("Clé RIB", "");
	NamedTextField domiciliationBanque = jPanel1.createNamedTextField("Domiciliation Banque", "");
	NamedTextField domiciliationVille = jPanel1.createNamedTextField("Domiciliation Ville", "");
	NamedTextField domiciliationAgence = jPanel1.createNamedTextField("Domiciliation Agence", "");
	NamedTextField domiciliationAdresse = jPanel1.createNamedTextField("Adresse (Agence)", "");
	NamedTextField domiciliationCP = jPanel1.createNamedTextField("Code-postal (Agence)", "");
	NamedTextField domiciliationLocalite = jPanel1.createNamedTextField("Ville (Agence)", "");
	NamedTextField domiciliationPays = jPanel1.createNamedTextField("Pays (Agence)", "");
	NamedTextField iban = jPanel1.createNamedTextField("IBAN", "");
	NamedTextField bic = jPanel1.createNamedTextField("BIC", "");
	NamedTextField titulaire = jPanel1.createNamedTextField("Titulaire", "");
	NamedTextField titulaireAdresse = jPanel1.createNamedTextField("Adresse (Titulaire)", "");
	NamedTextField titulaireCP = jPanel1.createNamedTextField("Code postal (Titulaire)", "");
	NamedTextField titulaireVille = jPanel1.createNamedTextField("Ville (Titulaire)", "");
	NamedTextField titulairePays = jPanel1.createNamedTextField("Pays (Titulaire)", "");

	//-------------------------------------------------------------
	public NwO_RIB()
	{
		// Any exception from jbInit is printed and swallowed, so the panel may be returned only
		// partly built.
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	//-------------------------------------------------------------
	void jbInit() throws Exception
	{
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Informations de Relevé d'Identité Bancaire...");
		setLayout(flowLayout1);
		setMinimumSize(new Dimension(400, 400));
		setPreferredSize(new Dimension(400, 400));
		setSize(new Dimension(400, 698));
		flowLayout1.setVgap(2);
		// The vertical bar is always shown, so the viewport width stays the same whether or not
		// the eighteen fields overflow the 488-pixel height.
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setMinimumSize(new Dimension(400, 488));
		jScrollPane1.setPreferredSize(new Dimension(400, 488));
		jPanel1.setBackground(Color.white);
		// At 380 pixels the view is narrower than the 400-wide pane that also holds the vertical
		// bar.
		jPanel1.setPreferredSize(new Dimension(380, 500));
	
		add(jLabel1, null);
		add(jScrollPane1, null);
		// The view is placed in the viewport before setJsMaster hands the pane to jPanel1.
		jScrollPane1.getViewport().add(jPanel1, null);
		jPanel1.setJsMaster(jScrollPane1);
	
		// Fields appear in this add order, which matches their declaration order above.
		jPanel1.add(codeBanque);
		jPanel1.add(codeGuichet);
		jPanel1.add(numCompte);
		jPanel1.add(cleRIB);
		jPanel1.add(domiciliationBanque);
		jPanel1.add(domiciliationVille);
		jPanel1.add(domiciliationAgence);
		jPanel1.add(domiciliationAdresse);
		jPanel1.add(domiciliationCP);
		jPanel1.add(domiciliationLocalite);
		jPanel1.add(domiciliationPays);
		jPanel1.add(iban);
		jPanel1.add(bic);
		jPanel1.add(titulaire);
		jPanel1.add(titulaireAdresse);
		jPanel1.add(titulaireCP);
		jPanel1.add(titulaireVille);
		jPanel1.add(titulairePays);
	}
}
