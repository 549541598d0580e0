/*
 * Builds a settings panel for stock handling: a check box that turns the stock module on, two
 * toggle buttons choosing whether invoices or delivery notes drive stock, a check box for counting
 * negative quantities, and a field for the default quantity of inserted referenced articles.
 * jbInit configures and lays out every component once in a FlowLayout. The private adapter classes
 * forward Swing focus and action events to the panel's handler methods. Those handlers either
 * normalise the quantity text or record which toggle was chosen. The panel keeps no state of its
 * own beyond its components.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class NwO_Stock extends NwOPanelForge {
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel4 = new JLabel();
	MyJTextField StockDefaultQuant = new MyJTextField();
	TitleLabel jLabel12 = new TitleLabel();
	JLabel jLabel13 = new JLabel();
	BeCheckButton StockActive = new BeCheckButton();
	BeCheckButton StockQuantitesNegatives = new BeCheckButton();
	JLabel jLabel5 = new JLabel();
	JPanel jPanel1 = new JPanel();
	ToggleOvalButton jButton1 = new ToggleOvalButton();
	ToggleOvalButton jButton2 = new ToggleOvalButton();
	GridLayout gridLayout1 = new GridLayout();
	ToggleGroup toggleGroup = new ToggleGroup();
	private NwoFiller jPanel2 = new NwoFiller();
	private NwoFiller jPanel3 = new NwoFiller();
	/**
	 * Default constructor
	 */
	public NwO_Stock() {
		// Any exception from jbInit is printed and swallowed, so the constructor does not throw.
		// Components configured before the failure keep their settings and the rest stay at their
		// defaults.
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Called once from the constructor; a second call would register each focus and action
	 * listener twice, so every event would run its handler twice.
	 */
	void jbInit() throws Exception {
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Gestion du stock bas\u00e9e sur...");
		setLayout(flowLayout1);
		setPreferredSize(new Dimension(400, 400));
		setSize(new Dimension(437, 300));
		jLabel4.setMaximumSize(new Dimension(400, 4));
		jLabel4.setMinimumSize(new Dimension(400, 4));
		jLabel4.setPreferredSize(new Dimension(400, 4));
		jLabel4.setText(" ");
		// Placeholder text only; StockDefaultQuant_focusLost rewrites it the first time the field
		// loses focus.
		StockDefaultQuant.setText("21,00");
		StockDefaultQuant.setHorizontalAlignment(SwingConstants.CENTER);
		StockDefaultQuant.addFocusListener(new NwO_Stock_StockDefaultQuant_focusAdapter(this));
		StockDefaultQuant.setPreferredSize(new Dimension(48, 19));
		flowLayout1.setVgap(2);
		jLabel12.setText("Dans tous les documents...");
		jLabel12.setPreferredSize(new Dimension(400, 24));
		jLabel12.setMinimumSize(new Dimension(400, 24));
		jLabel12.setMaximumSize(new Dimension(400, 24));
		jLabel13.setText("Quantit\u00e9 par d\u00e9faut des articles \u00e0 r\u00e9f\u00e9rence ins\u00e9r\u00e9s");
		jLabel13.setMaximumSize(new Dimension(344, 15));
		jLabel13.setMinimumSize(new Dimension(344, 15));
		jLabel13.setPreferredSize(new Dimension(344, 15));
		jLabel13.setFont(new Font("Dialog", Font.PLAIN, 10));
		StockActive.setFont(new Font("Dialog", Font.PLAIN, 10));
		StockActive.setForeground(Color.black);
		StockActive.setMaximumSize(new Dimension(226, 23));
		StockActive.setMinimumSize(new Dimension(226, 23));
		StockActive.setOpaque(false);
		StockActive.setPreferredSize(new Dimension(226, 23));
		StockActive.setText("Module de gestion de stock actif.");
		StockActive.setHorizontalAlignment(SwingConstants.LEFT);
		StockActive.setHorizontalTextPosition(SwingConstants.LEFT);
		StockQuantitesNegatives.setText("Tenir compte des quantit\u00e9s n\u00e9gatives pour r\u00e9approvisionner le stock.");
		StockQuantitesNegatives.setOpaque(false);
		StockQuantitesNegatives.setPreferredSize(new Dimension(400, 21));
		StockQuantitesNegatives.setHorizontalAlignment(SwingConstants.LEFT);
		StockQuantitesNegatives.setHorizontalTextPosition(SwingConstants.LEFT);
		StockQuantitesNegatives.setMaximumSize(new Dimension(400, 21));
		StockQuantitesNegatives.setMinimumSize(new Dimension(400, 21));
		StockQuantitesNegatives.setFont(new Font("Dialog", Font.PLAIN, 10));
		StockQuantitesNegatives.setForeground(Color.black);
		jLabel5.setForeground(Color.white);
		jLabel5.setMaximumSize(new Dimension(400, 15));
		jLabel5.setMinimumSize(new Dimension(400, 15));
		jLabel5.setOpaque(true);
		jLabel5.setPreferredSize(new Dimension(400, 15));
		jLabel5.setText(" A propos de la gestion de stock...");
		jPanel1.setMaximumSize(new Dimension(360, 22));
		jPanel1.setMinimumSize(new Dimension(360, 22));
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(360, 22));
		// gridLayout1 comes from the no-argument GridLayout constructor, which gives one row with
		// one column per component. The two toggle buttons therefore split the 360-pixel width,
		// 180 pixels each.
		jPanel1.setLayout(gridLayout1);
		jButton1.setFont(new Font("Dialog", Font.PLAIN, 12));
		jButton1.setText("les Factures");
		jButton1.setRightConnected(true);
		jButton1.addActionListener(new NwO_Stock_jButton1_actionAdapter(this));
		jButton2.setFont(new Font("Dialog", Font.PLAIN, 12));
		jButton2.setText("les Bons de livraison");
		jButton2.setLeftConnected(true);
		jButton2.addActionListener(new NwO_Stock_jButton2_actionAdapter(this));
		// FlowLayout places children left to right in the order they are added and wraps when a
		// row is full. This sequence, not the configuration order above, sets the order on screen.
		add(StockActive, null);
		add(jPanel2, null);
		add(jLabel1, null);
		add(jPanel1, null);
		add(StockQuantitesNegatives, null);
		add(jPanel3, null);
		add(jLabel12, null);
		add(jLabel13, null);
		add(StockDefaultQuant, null);
		add(jLabel4, null);
		jPanel1.add(jButton1, null);
		jPanel1.add(jButton2, null);
		// Both toggles join toggleGroup here, after their listeners are attached; the action
		// handlers pass a button back to this same group.
		toggleGroup.add(jButton1);
		toggleGroup.add(jButton2);
	}
	/**
	 * Normalises the typed quantity when the field loses focus. The text goes through
	 * Compta.parse, Math.abs drops the sign, and the result is written back through
	 * Compta.toPriceAmount. A parsed -3 is therefore stored as the formatted form of 3.
	 */
	void StockDefaultQuant_focusLost(FocusEvent e) {
		StockDefaultQuant.setText(Compta.toPriceAmount(Math.abs(Compta.parse(StockDefaultQuant.getText()))));
	}

	/**
	 * Forwards focus loss on StockDefaultQuant to the outer panel; the other focus events keep
	 * FocusAdapter's empty bodies.
	 */
	private class NwO_Stock_StockDefaultQuant_focusAdapter extends java.awt.event.FocusAdapter {
		NwO_Stock adaptee;

		NwO_Stock_StockDefaultQuant_focusAdapter(NwO_Stock adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.StockDefaultQuant_focusLost(e);
		}
	}

	/**
	 * Marks the invoice toggle as chosen and hands it to toggleGroup, where jbInit registered both
	 * toggles; the delivery-note handler below does the same for jButton2.
	 */
	void jButton1_actionPerformed(ActionEvent e) {
		jButton1.setChoose(true);
		toggleGroup.setMutualExclusionSelected(jButton1);
	}

	void jButton2_actionPerformed(ActionEvent e) {
		jButton2.setChoose(true);
		toggleGroup.setMutualExclusionSelected(jButton2);
	}

	/**
	 * Each action adapter only delegates to the panel's handler for its own button, so the
	 * handlers stay plain package methods.
	 */
	private class NwO_Stock_jButton1_actionAdapter implements java.awt.event.ActionListener {
		NwO_Stock adaptee;

		NwO_Stock_jButton1_actionAdapter(NwO_Stock adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton1_actionPerformed(e);
		}
	}

	private class NwO_Stock_jButton2_actionAdapter implements java.awt.event.ActionListener {
		NwO_Stock adaptee;

		NwO_Stock_jButton2_actionAdapter(NwO_Stock adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton2_actionPerformed(e);
		}
	}
}
