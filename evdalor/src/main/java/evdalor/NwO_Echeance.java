/*
 * Builds a settings panel for due dates: a description and a number of days before a reminder with
 * an end-of-month check box, an editable terms-of-sale pane with a print check box, and a second
 * description and day count for delivery notes. The constructor runs jbInit once, which sizes the
 * widgets and adds them to a FlowLayout, so the order of the adds alone decides which row each
 * widget lands on. The two day-count fields follow one pattern: a private FocusAdapter forwards
 * focusLost to a package method that rewrites the field as a whole non-negative number. Values are
 * neither loaded nor saved here; most fields have package access so other code in evdalor can
 * reach them.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Only layout and input clean-up live here; the NwOPanelForge base supplies the rest of the
 * panel's behaviour.
 */
public class NwO_Echeance extends NwOPanelForge {
	Border border1;
	TitledBorder titledBorder1;
	/**
	 * Headers are 400 pixels wide, the same as the panel's width, so each one fills a FlowLayout
	 * row and pushes the next widget onto a new line.
	 */
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	MyJTextField jours = new MyJTextField();
	JLabel jLabel3 = new JLabel();
	MyJTextField expression = new MyJTextField();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel8 = new JLabel();
	TitleLabel jLabel2 = new TitleLabel();
	ExtendedTextPane conditions = new ExtendedTextPane();
	BeCheckButton activeConditions = new BeCheckButton();
	TitleLabel jLabel5 = new TitleLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel9 = new JLabel();
	MyJTextField expression1 = new MyJTextField();
	MyJTextField jours1 = new MyJTextField();
	BeCheckButton checkFinDeMois = new BeCheckButton();
	/**
	 * The two fillers are added between sections as spacers.
	 */
	private NwoFiller jPanel3 = new NwoFiller();
	private NwoFiller jPanel1 = new NwoFiller();

	/**
	 * NwO_Echeance constructor
	 * 
	 */
	public NwO_Echeance() {
		// An exception from jbInit is printed and swallowed, so the panel is still created,
		// possibly with only some of its widgets added.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Echeance avant relance...");
		this.setLayout(flowLayout1);
		jours.setPreferredSize(new Dimension(48, 19));
		// The initial text is a placeholder; the first time the field loses focus, jours_focusLost
		// rewrites it as a whole number.
		jours.setText("21,00");
		jours.setHorizontalAlignment(SwingConstants.CENTER);
		jours.addFocusListener(new NwO_Echeance_jours_focusAdapter(this));
		jLabel3.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel3.setForeground(Color.black);
		jLabel3.setMaximumSize(new Dimension(180, 13));
		jLabel3.setMinimumSize(new Dimension(180, 13));
		jLabel3.setPreferredSize(new Dimension(180, 13));
		jLabel3.setText("Nombre de jours avant relance");
		expression.setPreferredSize(new Dimension(240, 19));
		expression.setText("expression");
		// The preferred height of 400 is what a parent layout asks for, while setSize gives the
		// starting bounds of 556; the two are not kept in step.
		this.setPreferredSize(new Dimension(400, 400));
		this.setSize(new Dimension(400, 556));
		jLabel6.setText("Description");
		jLabel6.setMaximumSize(new Dimension(120, 13));
		jLabel6.setMinimumSize(new Dimension(120, 13));
		jLabel6.setPreferredSize(new Dimension(120, 13));
		jLabel6.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel6.setForeground(Color.black);
		// A single space in a 400 by 2 pixel label makes a thin full-width row that closes the
		// reminder section.
		jLabel8.setText(" ");
		jLabel8.setPreferredSize(new Dimension(400, 2));
		jLabel8.setMinimumSize(new Dimension(400, 2));
		jLabel8.setMaximumSize(new Dimension(400, 2));
		// Keeps two pixels between rows so the stacked sections stay compact.
		flowLayout1.setVgap(2);
		jLabel2.setText("Conditions de vente...");
		jLabel2.setPreferredSize(new Dimension(400, 24));
		jLabel2.setMinimumSize(new Dimension(400, 24));
		jLabel2.setMaximumSize(new Dimension(400, 24));
		conditions.setFont(new Font("Dialog", Font.PLAIN, 10));
		conditions.setMinimumSize(new Dimension(400, 280));
		conditions.setPreferredSize(new Dimension(400, 280));
		conditions.setBottomBorder(true);
		conditions.setLeftBorder(true);
		conditions.setRightBorder(true);
		conditions.setTopBorder(true);
		conditions.setDialogTitle("Editer vos conditions de vente...");
		conditions.setSize(new Dimension(8400, 280));
		activeConditions.setFont(new Font("Dialog", Font.PLAIN, 10));
		activeConditions.setOpaque(false);
		activeConditions.setText("Imprimer les conditions de vente...");
		jLabel5.setText("Echeance des bons de livraison...");
		jLabel5.setPreferredSize(new Dimension(400, 24));
		jLabel5.setMinimumSize(new Dimension(400, 24));
		jLabel5.setMaximumSize(new Dimension(400, 24));
		jLabel7.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel7.setForeground(Color.black);
		jLabel7.setPreferredSize(new Dimension(120, 13));
		jLabel7.setMinimumSize(new Dimension(120, 13));
		jLabel7.setMaximumSize(new Dimension(120, 13));
		jLabel7.setText("Description");
		jLabel9.setText("Nombre de jours avant alarme");
		jLabel9.setPreferredSize(new Dimension(180, 13));
		jLabel9.setMinimumSize(new Dimension(180, 13));
		jLabel9.setMaximumSize(new Dimension(180, 13));
		jLabel9.setFont(new Font("Dialog", Font.PLAIN, 10));
		expression1.setText("expression1");
		expression1.setPreferredSize(new Dimension(240, 19));
		jours1.addFocusListener(new NwO_Echeance_jours1_focusAdapter(this));
		jours1.setHorizontalAlignment(SwingConstants.CENTER);
		jours1.addFocusListener(new NwO_Echeance_jours1_focusAdapter(this));
		jours1.setText("21,00");
		jours1.setPreferredSize(new Dimension(48, 19));
		checkFinDeMois.setText("fin de mois.");
		checkFinDeMois.setMaximumSize(new Dimension(128, 20));
		checkFinDeMois.setMinimumSize(new Dimension(128, 20));
		checkFinDeMois.setPreferredSize(new Dimension(128, 20));
		checkFinDeMois.setHorizontalAlignment(SwingConstants.LEFT);
		checkFinDeMois.setFont(new Font("Dialog", Font.PLAIN, 10));
		// The add order is the visual order: reminder header, description, day count and
		// end-of-month box, spacer, terms header, pane and print box, spacer, then the
		// delivery-note rows.
		this.add(jLabel1, null);
		this.add(jLabel6, null);
		this.add(expression, null);
		this.add(jLabel3, null);
		this.add(jours, null);
		this.add(checkFinDeMois, null);
		this.add(jLabel8, null);
		this.add(jPanel3, null);
		this.add(jLabel2, null);
		this.add(conditions);
		this.add(activeConditions, null);
		this.add(jPanel1, null);
		this.add(jLabel5, null);
		this.add(jLabel7, null);
		this.add(expression1, null);
		this.add(jLabel9, null);
		this.add(jours1, null);
	}

	/**
	 * Parses the text, drops the sign and rounds, so a parse result of -20.6 is shown as 21; this
	 * runs after each focus loss and overwrites whatever was typed.
	 */
	void jours_focusLost(FocusEvent e) {
		jours.setText("" + Math.round(Math.abs(Compta.parse(jours.getText()))));
	}

	/**
	 * Same clean-up as jours_focusLost but for the delivery-note day count.
	 */
	void jours1_focusLost(FocusEvent e) {
		jours1.setText("" + Math.round(Math.abs(Compta.parse(jours1.getText()))));
	}

	/**
	 * Holds the panel and forwards only focus loss, so focus gain on jours does nothing.
	 */
	private class NwO_Echeance_jours_focusAdapter extends FocusAdapter {
		NwO_Echeance adaptee;

		NwO_Echeance_jours_focusAdapter(NwO_Echeance adaptee) {
			this.adaptee = adaptee;
		}

		public void focusLost(FocusEvent e) {
			adaptee.jours_focusLost(e);
		}
	}

	private class NwO_Echeance_jours1_focusAdapter extends FocusAdapter {
		NwO_Echeance adaptee;

		NwO_Echeance_jours1_focusAdapter(NwO_Echeance adaptee) {
			this.adaptee = adaptee;
		}

		public void focusLost(FocusEvent e) {
			adaptee.jours1_focusLost(e);
		}
	}
}
