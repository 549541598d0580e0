/*
 * Builds an options panel for the cartouche: a width in cm, a cell spacing in px, a reset button
 * and a five-way layout choice. All of it is laid out by a single FlowLayout in the order of the
 * add calls. Two private focus adapters send focus loss on the two text fields back to
 * horizontal_focusLost and vertical_focusLost, which reparse, clamp and reformat the typed text in
 * place. getCartoucheAlign and setCartoucheAlign translate between the combo box index and the
 * codes top, middle, bottom, h_top and h_bottom.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class NwO_Cartouche extends NwOPanelForge{
	TitledBorder titledBorder1;
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel2 = new JLabel();
	MyJTextField vertical = new MyJTextField();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel111 = new JLabel();
	JLabel jLabel3 = new JLabel();
	MyJTextField horizontal = new MyJTextField();
	TitleLabel jLabel1 = new TitleLabel();
	JLabel jLabel9 = new JLabel();
	TitleLabel jLabel5 = new TitleLabel();
	JComboBox jComboBox1 = new JComboBox();
	private JLabel jLabel10 = new JLabel();
	private RoundButton jButton1 = new RoundButton();
	private NwoFiller jPanel1 = new NwoFiller();

	/**
	 * Any exception from jbInit is printed and swallowed, so a failure leaves a partly built panel
	 * instead of failing the caller.
	 */
	public NwO_Cartouche(){try{jbInit();}catch(Exception ex){ ex.printStackTrace(); } }
	void jbInit() throws Exception {
		this.setLayout(flowLayout1);
		jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel2.setForeground(Color.black);
		jLabel2.setMaximumSize(new Dimension(29, 13));
		jLabel2.setMinimumSize(new Dimension(29, 13));
		jLabel2.setPreferredSize(new Dimension(29, 13));
		jLabel2.setText("px");
		vertical.setPreferredSize(new Dimension(48, 19));
		// The starting text uses a comma as decimal mark; it is rewritten by vertical_focusLost
		// once the field loses focus.
		vertical.setText("21,00");
		vertical.setHorizontalAlignment(SwingConstants.CENTER);
		vertical.addFocusListener(new NwO_Cartouche_vertical_focusAdapter(this));
		this.setFont(new java.awt.Font("Dialog", 0, 10));
		this.setPreferredSize(new Dimension(400, 400));
		flowLayout1.setVgap(2);
		jLabel13.setText("Espacement des cellules");
		jLabel13.setMaximumSize(new Dimension(200, 15));
		jLabel13.setMinimumSize(new Dimension(200, 15));
		jLabel13.setPreferredSize(new Dimension(200, 15));
		jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel13.setForeground(Color.black);
		// A blank label 400 px wide fills a whole row of the 400 px panel, so FlowLayout puts the
		// next component on a new line; jLabel9, jLabel10 and jLabel15 all serve as spacers this
		// way.
		jLabel15.setMaximumSize(new Dimension(400, 2));
		jLabel15.setMinimumSize(new Dimension(400, 2));
		jLabel15.setPreferredSize(new Dimension(400, 2));
		jLabel15.setText(" ");
		jLabel111.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel111.setForeground(Color.black);
		jLabel111.setPreferredSize(new Dimension(200, 15));
		jLabel111.setMinimumSize(new Dimension(200, 15));
		jLabel111.setMaximumSize(new Dimension(200, 15));
		jLabel111.setText("Largeur");
		jLabel3.setText("cm");
		jLabel3.setPreferredSize(new Dimension(29, 13));
		jLabel3.setMinimumSize(new Dimension(29, 13));
		jLabel3.setMaximumSize(new Dimension(29, 13));
		jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel3.setForeground(Color.black);
		horizontal.setHorizontalAlignment(SwingConstants.CENTER);
		horizontal.addFocusListener(new NwO_Cartouche_horizontal_focusAdapter(this));
		horizontal.setText("21,00");
		horizontal.setPreferredSize(new Dimension(48, 19));
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Taille...");
		jLabel9.setMaximumSize(new Dimension(400, 2));
		jLabel9.setMinimumSize(new Dimension(400, 2));
		jLabel9.setPreferredSize(new Dimension(400, 2));
		jLabel9.setText(" ");
		jLabel5.setText("Disposition...");
		jLabel5.setPreferredSize(new Dimension(400, 24));
		jLabel5.setMinimumSize(new Dimension(400, 24));
		jLabel5.setMaximumSize(new Dimension(400, 24));
		jComboBox1.setMinimumSize(new Dimension(310, 23));
		jComboBox1.setPreferredSize(new Dimension(310, 23));
		jLabel10.setMaximumSize(new Dimension(400, 4));
		jLabel10.setMinimumSize(new Dimension(400, 4));
		jLabel10.setPreferredSize(new Dimension(400, 4));
		jButton1.setText("R\u00e9initialiser");
		jButton1.setMaximumSize(new Dimension(96, 24));
		jButton1.setMinimumSize(new Dimension(96, 24));
		jButton1.setPreferredSize(new Dimension(96, 24));
		jButton1.setBackground(Color.white);
		jButton1.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						jButton1_actionPerformed(e);
					}
				});
		// Item order must match the index switch in getCartoucheAlign and setCartoucheAlign;
		// inserting or reordering an entry shifts every mapping.
		jComboBox1.addItem("Verticalement - En haut");
		jComboBox1.addItem("Verticalement - Au millieu");
		jComboBox1.addItem("Verticalement - En bas");
		jComboBox1.addItem("Horizontalement - En haut");
		jComboBox1.addItem("Horizontalement - En bas");
		// The add order is the visual order: title, width row, spacer, spacing row, spacers, reset
		// button, filler, then the layout title and its combo box.
		this.add(jLabel1, null);
		this.add(jLabel111, null);
		this.add(horizontal, null);
		this.add(jLabel3, null);
		this.add(jLabel9, null);
		this.add(jLabel13, null);
		this.add(vertical, null);
		this.add(jLabel2, null);
		this.add(jLabel10, null);
		this.add(jLabel15, null);
		this.add(jButton1, null);
		this.add(jPanel1, null);
		this.add(jLabel5, null);
		this.add(jComboBox1, null);
	}

	/**
	 * Returns the code for the selected entry; an index of -1 (nothing selected) or any index past
	 * 4 reaches the default and yields top.
	 */
	String getCartoucheAlign(){
		String res = "top";
		switch(jComboBox1.getSelectedIndex()){
			case 0: res = "top";break;
			case 1: res = "middle";break;
			case 2: res = "bottom";break;
			case 3: res = "h_top";break;
			case 4: res = "h_bottom";break;
			default: res = "top";
		}
		return res;
	}

	/**
	 * Inverse of getCartoucheAlign, matched case-insensitively, so MIDDLE selects index 1 and any
	 * unknown code selects index 0. align must not be null, since compareToIgnoreCase is called on
	 * it.
	 */
	void setCartoucheAlign(String align){
		if(align.compareToIgnoreCase("top")==0) jComboBox1.setSelectedIndex(0);
		else if(align.compareToIgnoreCase("middle")==0) jComboBox1.setSelectedIndex(1);
		else if(align.compareToIgnoreCase("bottom")==0) jComboBox1.setSelectedIndex(2);
		else if(align.compareToIgnoreCase("h_top")==0) jComboBox1.setSelectedIndex(3);
		else if(align.compareToIgnoreCase("h_bottom")==0) jComboBox1.setSelectedIndex(4);
		else jComboBox1.setSelectedIndex(0);
	}


	/**
	 * Clamps value into [min, max], e.g. 20 with 0 and 16 gives 16. The min test runs last, so if
	 * min were above max the result would be min.
	 */
	double inLimits(double value,double min,double max){
		double res = value;
		if(value>max) res=max;
		if(value<min) res=min;
		return res;
	}

	// Rounds an odd integral value up to the next even one
	double alwaysPair(double value){
		double res = value;
		// Adds the remainder mod 2: 7 gives 7 + 1 = 8 and 6 gives 6 + 0 = 6. A fractional input
		// such as 2.5 gives 3.0, so the input must be integral for an even result.
		res += (res%2d);
		return res;
	}

	/**
	 * Parses the text and drops any sign. It then clamps between bounds that Options.pct2cm
	 * derives from 15 and 75 applied to Options.pica2cm(Options.prn_widthA4), and writes the
	 * result back formatted by Compta.toPriceAmount.
	 */
	void horizontal_focusLost(FocusEvent e) {
		horizontal.setText(Compta.toPriceAmount(inLimits(Math.abs(Compta.parse(horizontal.getText())),
				Options.pct2cm((double)15,Options.pica2cm(Options.prn_widthA4)),
				Options.pct2cm((double)75,Options.pica2cm(Options.prn_widthA4)))));
	}

	/**
	 * Takes the absolute value, the ceiling, rounds up to even, clamps to 0..16 and writes the
	 * result back as an integer string. Trace: a parsed 5.3 becomes 6 and stays 6, 7 becomes 8,
	 * and 19 becomes 20 and is then clamped to 16. Rounding before clamping still yields an even
	 * result only because both bounds are even.
	 */
	void vertical_focusLost(FocusEvent e) {
		 vertical.setText(Compta.toIntString(
				 inLimits(alwaysPair(Math.ceil(Math.abs(Compta.parse(vertical.getText())))),0,16)));
	}


	/**
	 * Shows an information box on PZ.application with a single Continuer button, saying the
	 * cartouche position probably needs revising after its shape changed; it changes no state.
	 */
	void printHonrizontalActive_actionPerformed(ActionEvent e) {
		MsgBox.ok(PZ.application,
							"Changement de la forme du cartouche...",
							"OptionPane.informationIcon",
							"Vous venez de changer la forme du cartouche."
							+"\n"
							+"Vous devrez certainement revoir sa position"
							+"\n"
							+"en cons\u00e9quence. Si lors de l'impression de votre"
							+"\n"
							+"prochaine facture, le cartouche est mal positionn\u00e9,"
							+"\n"
							+"il suffit de corriger sa position ici...",
							"Continuer");
	}

	/**
	 * Forwards focus loss on the width field to horizontal_focusLost of the panel held in adaptee.
	 */
	private class NwO_Cartouche_horizontal_focusAdapter extends FocusAdapter {
		NwO_Cartouche adaptee;
		NwO_Cartouche_horizontal_focusAdapter(NwO_Cartouche adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.horizontal_focusLost(e);
		}
	}


	/**
	 * Same forwarding for the spacing field, to vertical_focusLost.
	 */
	private class NwO_Cartouche_vertical_focusAdapter extends FocusAdapter {
		NwO_Cartouche adaptee;
		NwO_Cartouche_vertical_focusAdapter(NwO_Cartouche adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.vertical_focusLost(e);
		}
	}

	/**
	 * Resets only the width field, to the amount Options.pct2cm gives for 30 applied to
	 * Options.pica2cm(Options.prn_widthA4); the spacing and the layout choice keep their values.
	 */
	private void jButton1_actionPerformed(ActionEvent e) {
		horizontal.setText(Compta.toPriceAmount(Options.pct2cm((double)30,Options.pica2cm(Options.prn_widthA4))));
	}
}
