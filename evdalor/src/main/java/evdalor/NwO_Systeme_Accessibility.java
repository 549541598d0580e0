/*
 * Builds a readability settings panel with a font-size field for editing and a check box for
 * showing purchase prices in the article selector, laid out once by jbInit in a FlowLayout. A
 * focus adapter routes focus loss on the font-size field to a handler that clamps the value to a
 * whole size from 8 to 18. A footnote label notes that the font size takes effect only after a
 * restart.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class NwO_Systeme_Accessibility extends NwOPanelForge {
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	TitleLabel jLabel5 = new TitleLabel();
	MyJTextField editPolice = new MyJTextField();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel15 = new JLabel();
	BeCheckButton prixAchatActive = new BeCheckButton();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	private NwoFiller jPanel2 = new NwoFiller();

	/**
	 * Default constructor
	 */
	public NwO_Systeme_Accessibility() {
		// Exceptions from jbInit are printed and not rethrown, so construction completes even if
		// setup fails partway.
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	void jbInit() throws Exception {
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Lisibilit\u00e9...");
		setLayout(flowLayout1);
		setPreferredSize(new Dimension(400, 400));
		jLabel5.setMaximumSize(new Dimension(400, 24));
		jLabel5.setMinimumSize(new Dimension(400, 24));
		jLabel5.setPreferredSize(new Dimension(400, 24));
		jLabel5.setText("Autres options...");
		editPolice.setText("21,00");
		editPolice.setHorizontalAlignment(SwingConstants.CENTER);
		// The adapter and handler carry an nbDetails name, but they are attached to editPolice,
		// the font-size field.
		editPolice.addFocusListener(new NwO_Systeme_Accessibility_nbDetails_focusAdapter(this));
		editPolice.setPreferredSize(new Dimension(48, 19));
		flowLayout1.setVgap(2);
		jLabel13.setText("Taille de police lors de l'\u00e9dition*");
		jLabel13.setMaximumSize(new Dimension(200, 15));
		jLabel13.setMinimumSize(new Dimension(200, 15));
		jLabel13.setPreferredSize(new Dimension(200, 15));
		jLabel13.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel15.setMaximumSize(new Dimension(400, 2));
		jLabel15.setMinimumSize(new Dimension(400, 2));
		jLabel15.setPreferredSize(new Dimension(400, 2));
		jLabel15.setText(" ");
		prixAchatActive.setFont(new Font("Dialog", Font.PLAIN, 10));
		prixAchatActive.setMaximumSize(new Dimension(400, 21));
		prixAchatActive.setMinimumSize(new Dimension(400, 21));
		prixAchatActive.setOpaque(false);
		prixAchatActive.setPreferredSize(new Dimension(400, 21));
		prixAchatActive.setText("Afficher le prix d'achat dans le s\u00e9lecteur d'articles");
		prixAchatActive.setHorizontalAlignment(SwingConstants.LEFT);
		prixAchatActive.setHorizontalTextPosition(SwingConstants.LEFT);
		jPanel1.setMaximumSize(new Dimension(400, 22));
		jPanel1.setMinimumSize(new Dimension(400, 22));
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(400, 22));
		jPanel1.setLayout(borderLayout1);
		jLabel2.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel2.setForeground(Color.darkGray);
		jLabel2.setText("* N\u00e9cessite le red\u00e9marrage de l'application.");
		// Add order sets the FlowLayout order, so the restart footnote jLabel2 appears right after
		// the font-size field it marks with an asterisk.
		add(jLabel1, null);
		add(jLabel13, null);
		add(editPolice, null);
		add(jLabel15, null);
		add(jLabel2);
		add(jPanel2, null);
		add(jLabel5, null);
		add(prixAchatActive, null);
		add(jPanel1, null);
	}
	/**
	 * Rounds the absolute parsed value and clamps it to the range 8 to 18 before writing it back
	 * as a plain integer. A parsed 25 gives 18 and 3 gives 8. A parsed -12 gives 12, because the
	 * sign is dropped before the range check.
	 */
	void nbDetails_focusLost(FocusEvent e)
	{
		int h = (int)Math.round(Math.abs(Compta.parse(editPolice.getText())));
		if (h < 8) h = 8;
		else if (h > 18) h = 18;
		editPolice.setText(Integer.toString(h));
	}

	/**
	 * Overrides only focusLost and forwards it to the outer panel's handler.
	 */
	private class NwO_Systeme_Accessibility_nbDetails_focusAdapter
		extends java.awt.event.FocusAdapter
	{
		NwO_Systeme_Accessibility adaptee;

		NwO_Systeme_Accessibility_nbDetails_focusAdapter(NwO_Systeme_Accessibility adaptee)
		{
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e)
		{
			adaptee.nbDetails_focusLost(e);
		}
	}

}
