/*
 * Builds a settings panel, laid out row by row by a FlowLayout, where the user sets the left and
 * top offsets of the address in centimetres, chooses two printing options with check boxes, and
 * edits the delimiters and the separator shown in a label-drawn address pattern. The constructor
 * runs jbInit once; jbInit sizes the components and then adds them in display order, with
 * full-width blank labels acting as line breaks. Five private focus adapters each forward
 * focusLost to one handler that normalises its own field: the two offsets are reparsed as
 * non-negative numbers and the three delimiter fields are trimmed. The reset button recomputes
 * both offsets from A4 print sizes held in Options.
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

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

//-------------------------------------------------------------
public class NwO_PosAdresse extends NwOPanelForge
{
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel2 = new JLabel();
	/**
	 * Top offset field; vertical_focusLost and the reset button both overwrite its text with the
	 * output of Compta.toPriceAmount.
	 */
	MyJTextField vertical = new MyJTextField();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel18 = new JLabel();
	JLabel jLabel111 = new JLabel();
	JLabel jLabel3 = new JLabel();
	/**
	 * Left offset field, handled the same way as vertical by horizontal_focusLost and the reset
	 * button.
	 */
	MyJTextField horizontal = new MyJTextField();
	TitleLabel jLabel5 = new TitleLabel();
	BeCheckButton jCheckBox1 = new BeCheckButton();
	BeCheckButton jCheckBox2 = new BeCheckButton();
	TitleLabel jLabel6 = new TitleLabel();
	JLabel jLabel19 = new JLabel();
	JLabel jLabel112 = new JLabel();
	/**
	 * Mark placed before the contact name in the pattern row; trimmed on focus loss, so an entry
	 * made only of spaces ends up empty.
	 */
	MyJTextField delim1 = new MyJTextField();
	JLabel jLabel113 = new JLabel();
	/**
	 * Mark placed after the contact name, trimmed on focus loss like delim1.
	 */
	MyJTextField delim2 = new MyJTextField();
	JLabel jLabel114 = new JLabel();
	JLabel jLabel115 = new JLabel();
	JLabel jLabel116 = new JLabel();
	/**
	 * Separator between the postal code and the locality in the pattern row, trimmed on focus
	 * loss.
	 */
	MyJTextField locSeparator = new MyJTextField();
	JLabel jLabel117 = new JLabel();
	JLabel jLabel118 = new JLabel();
	JLabel jLabel119 = new JLabel();
	JLabel jLabel1110 = new JLabel();
	JLabel jLabel1111 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel12 = new JLabel();
	/**
	 * Reset button; its listener restores both offsets through jButton1_actionPerformed.
	 */
	private RoundButton jButton1 = new RoundButton();
	private JLabel jLabel15 = new JLabel();
	private NwoFiller jPanel1 = new NwoFiller();
	private NwoFiller jPanel2 = new NwoFiller();

	//-------------------------------------------------------------
	public NwO_PosAdresse()
	{
		// Any exception from jbInit is printed and swallowed, so the constructor still returns,
		// possibly with only part of the components configured or added.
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
		// At 400 pixels this title is as wide as the panel's preferred width, so FlowLayout gives
		// it a row of its own.
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Position de l'adresse...");
		setLayout(flowLayout1);
		// Style 0 is Font.PLAIN; the 10-point size is shared by the offset captions, units and
		// check boxes.
		jLabel2.setFont(new Font("Dialog", 0, 10));
		jLabel2.setMaximumSize(new Dimension(29, 13));
		jLabel2.setMinimumSize(new Dimension(29, 13));
		jLabel2.setPreferredSize(new Dimension(29, 13));
		jLabel2.setText("cm");
		vertical.setPreferredSize(new Dimension(48, 19));
		// Initial text shown until a focus loss or a reset rewrites it; it uses a comma as the
		// decimal mark.
		vertical.setText("21,00");
		vertical.setHorizontalAlignment(SwingConstants.CENTER);
		// Each focus loss reformats the value through vertical_focusLost.
		vertical.addFocusListener(new NwO_PosAdresse_vertical_focusAdapter(this));
		// The 400-pixel preferred width is what the 400-wide title and spacer labels match to
		// force a row break.
		setPreferredSize(new Dimension(400, 400));
		setSize(new Dimension(400, 416));
		// Spacer label: 400 wide, 2 or 4 high, its text a single space, taking a whole row to add
		// vertical room between groups; jLabel8, 11, 18, 19, 7, 10 and 12 follow the same recipe.
		jLabel4.setMaximumSize(new Dimension(400, 4));
		jLabel4.setMinimumSize(new Dimension(400, 4));
		jLabel4.setPreferredSize(new Dimension(400, 4));
		jLabel4.setText(" ");
		jLabel8.setText(" ");
		jLabel8.setPreferredSize(new Dimension(400, 2));
		jLabel8.setMinimumSize(new Dimension(400, 2));
		jLabel8.setMaximumSize(new Dimension(400, 2));
		// Vertical gap between FlowLayout rows, kept small because the spacer labels supply the
		// larger gaps.
		flowLayout1.setVgap(2);
		jLabel11.setText(" ");
		jLabel11.setPreferredSize(new Dimension(400, 4));
		jLabel11.setMinimumSize(new Dimension(400, 4));
		jLabel11.setMaximumSize(new Dimension(400, 4));
		jLabel13.setText("Décalage à partir de la marge du haut");
		// A 260-wide caption, a 48-wide field and a 29-wide unit with FlowLayout's default 5-pixel
		// gaps need 5+260+5+48+5+29+5 = 357 pixels, under 400, so caption, field and unit share
		// one row.
		jLabel13.setMaximumSize(new Dimension(260, 15));
		jLabel13.setMinimumSize(new Dimension(260, 15));
		jLabel13.setPreferredSize(new Dimension(260, 15));
		jLabel13.setFont(new Font("Dialog", 0, 10));
		jLabel18.setText(" ");
		jLabel18.setPreferredSize(new Dimension(400, 2));
		jLabel18.setMinimumSize(new Dimension(400, 2));
		jLabel18.setMaximumSize(new Dimension(400, 2));
		jLabel111.setFont(new Font("Dialog", 0, 10));
		jLabel111.setPreferredSize(new Dimension(260, 15));
		jLabel111.setMinimumSize(new Dimension(260, 15));
		jLabel111.setMaximumSize(new Dimension(260, 15));
		jLabel111.setText("Décalage à partir de la marge de gauche");
		jLabel3.setText("cm");
		jLabel3.setPreferredSize(new Dimension(29, 13));
		jLabel3.setMinimumSize(new Dimension(29, 13));
		jLabel3.setMaximumSize(new Dimension(29, 13));
		jLabel3.setFont(new Font("Dialog", 0, 10));
		horizontal.setHorizontalAlignment(SwingConstants.CENTER);
		// Each focus loss reformats the value through horizontal_focusLost.
		horizontal.addFocusListener(new NwO_PosAdresse_horizontal_focusAdapter(this));
		horizontal.setText("21,00");
		horizontal.setPreferredSize(new Dimension(48, 19));
		jLabel5.setText("Lors de l'impression...");
		jLabel5.setPreferredSize(new Dimension(400, 24));
		jLabel5.setMinimumSize(new Dimension(400, 24));
		jLabel5.setMaximumSize(new Dimension(400, 24));
		jCheckBox1.setFont(new Font("Dialog", 0, 10));
		jCheckBox1.setOpaque(false);
		jCheckBox1.setText("Ajouter le contact lorsqu'il est défini...");
		jCheckBox1.setHorizontalAlignment(SwingConstants.LEFT);
		// Text placed to the left of the box, with the whole component aligned left.
		jCheckBox1.setHorizontalTextPosition(SwingConstants.LEFT);
		jCheckBox2.setFont(new Font("Dialog", 0, 10));
		jCheckBox2.setOpaque(false);
		// The html wrapper lets the long caption wrap instead of being cut off on one line.
		jCheckBox2.setText("<html>Inverser l'ordre du code-postal et de la ville dans la forme ci-dessus.</html>");
		jCheckBox2.setHorizontalAlignment(SwingConstants.LEFT);
		jCheckBox2.setHorizontalTextPosition(SwingConstants.LEFT);
		jLabel6.setMaximumSize(new Dimension(400, 24));
		jLabel6.setMinimumSize(new Dimension(400, 24));
		jLabel6.setPreferredSize(new Dimension(400, 24));
		jLabel6.setText("Formatter l'adresse de cette façon...");
		jLabel19.setMaximumSize(new Dimension(400, 2));
		jLabel19.setMinimumSize(new Dimension(400, 2));
		jLabel19.setPreferredSize(new Dimension(400, 2));
		jLabel19.setText(" ");
		jLabel112.setText("Dénomination du client");
		jLabel112.setMaximumSize(new Dimension(364, 15));
		jLabel112.setMinimumSize(new Dimension(364, 15));
		jLabel112.setPreferredSize(new Dimension(364, 15));
		jLabel112.setFont(new Font("Dialog", 0, 12));
		delim1.setMinimumSize(new Dimension(24, 19));
		delim1.setPreferredSize(new Dimension(24, 19));
		delim1.setText("(");
		delim1.setHorizontalAlignment(SwingConstants.CENTER);
		// Each focus loss trims the text through delim1_focusLost.
		delim1.addFocusListener(new NwO_PosAdresse_delim1_focusAdapter(this));
		jLabel113.setText("Nom du contact");
		// Row check: delim1 (24) + this label (332) + delim2 (24) with five 5-pixel gaps is
		// 5+24+5+332+5+24+5 = 400, exactly the panel width, so the three share one row.
		jLabel113.setMaximumSize(new Dimension(332, 15));
		jLabel113.setMinimumSize(new Dimension(332, 15));
		jLabel113.setPreferredSize(new Dimension(332, 15));
		jLabel113.setFont(new Font("Dialog", 0, 12));
		delim2.setHorizontalAlignment(SwingConstants.CENTER);
		delim2.addFocusListener(new NwO_PosAdresse_delim2_focusAdapter(this));
		delim2.setText(")");
		delim2.setPreferredSize(new Dimension(24, 19));
		delim2.setMinimumSize(new Dimension(24, 19));
		jLabel114.setFont(new Font("Dialog", 0, 12));
		jLabel114.setPreferredSize(new Dimension(80, 15));
		jLabel114.setMinimumSize(new Dimension(80, 15));
		jLabel114.setMaximumSize(new Dimension(80, 15));
		jLabel114.setText("Code Postal");
		jLabel115.setMaximumSize(new Dimension(24, 15));
		jLabel115.setMinimumSize(new Dimension(24, 15));
		jLabel115.setPreferredSize(new Dimension(24, 15));
		// Empty 24-wide label used as a fixed indent at the start of a pattern row; jLabel116, 118
		// and 1110 play the same role.
		jLabel115.setText("");
		jLabel115.setFont(new Font("Dialog", 0, 12));
		jLabel116.setFont(new Font("Dialog", 0, 12));
		jLabel116.setText("");
		jLabel116.setPreferredSize(new Dimension(24, 15));
		jLabel116.setMinimumSize(new Dimension(24, 15));
		jLabel116.setMaximumSize(new Dimension(24, 15));
		locSeparator.setHorizontalAlignment(SwingConstants.CENTER);
		// Each focus loss trims the text through locSeparator_focusLost.
		locSeparator.addFocusListener(new NwO_PosAdresse_locSeparator_focusAdapter(this));
		locSeparator.setText("-");
		locSeparator.setPreferredSize(new Dimension(24, 19));
		locSeparator.setMinimumSize(new Dimension(24, 19));
		jLabel117.setText("Localité");
		jLabel117.setMaximumSize(new Dimension(250, 15));
		jLabel117.setMinimumSize(new Dimension(250, 15));
		jLabel117.setPreferredSize(new Dimension(250, 15));
		jLabel117.setFont(new Font("Dialog", 0, 12));
		jLabel118.setFont(new Font("Dialog", 0, 12));
		jLabel118.setText("");
		jLabel118.setPreferredSize(new Dimension(24, 15));
		jLabel118.setMinimumSize(new Dimension(24, 15));
		jLabel118.setMaximumSize(new Dimension(24, 15));
		jLabel119.setFont(new Font("Dialog", 0, 12));
		jLabel119.setPreferredSize(new Dimension(364, 15));
		jLabel119.setMinimumSize(new Dimension(364, 15));
		jLabel119.setMaximumSize(new Dimension(364, 15));
		jLabel119.setText("Pays");
		jLabel1110.setFont(new Font("Dialog", 0, 12));
		jLabel1110.setText("");
		jLabel1110.setPreferredSize(new Dimension(24, 15));
		jLabel1110.setMinimumSize(new Dimension(24, 15));
		jLabel1110.setMaximumSize(new Dimension(24, 15));
		jLabel1111.setFont(new Font("Dialog", 0, 12));
		jLabel1111.setPreferredSize(new Dimension(364, 15));
		jLabel1111.setMinimumSize(new Dimension(364, 15));
		jLabel1111.setMaximumSize(new Dimension(364, 15));
		jLabel1111.setText("N°... Rue...");
		jLabel7.setMaximumSize(new Dimension(400, 2));
		jLabel7.setMinimumSize(new Dimension(400, 2));
		jLabel7.setPreferredSize(new Dimension(400, 2));
		jLabel7.setText(" ");
		jLabel10.setText(" ");
		jLabel10.setMaximumSize(new Dimension(400, 2));
		jLabel10.setMinimumSize(new Dimension(400, 2));
		jLabel10.setPreferredSize(new Dimension(400, 2));
		jLabel12.setText(" ");
		jLabel12.setMaximumSize(new Dimension(400, 2));
		jLabel12.setMinimumSize(new Dimension(400, 2));
		jLabel12.setPreferredSize(new Dimension(400, 2));
		jButton1.setText("Réinitialiser");
		jButton1.setMaximumSize(new Dimension(96, 24));
		jButton1.setMinimumSize(new Dimension(96, 24));
		jButton1.setPreferredSize(new Dimension(96, 24));
		jButton1.setBackground(Color.white);
		// Anonymous listener that only forwards the click to jButton1_actionPerformed.
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		
		// FlowLayout places components in the order they are added, so this sequence is the
		// on-screen order; moving a spacer or full-width label changes where rows break.
		add(jLabel1, null);

		add(jLabel111, null);
		add(horizontal, null);
		add(jLabel3, null);

		add(jLabel4, null);

		add(jLabel13, null);
		add(vertical, null);
		add(jLabel2, null);

		// add(c) and add(c, null) end in the same call, so the two forms used here behave alike.
		add(jLabel12);
		add(jLabel8, null);
		add(jButton1, null);

		add(jPanel1, null);
		add(jLabel5, null);
		add(jCheckBox1, null);

		add(jPanel2, null);
		add(jLabel6, null);
		add(jLabel10);
		add(jLabel115, null);
		add(jLabel112, null);
		add(jLabel11, null);
		add(delim1, null);

		add(jLabel113, null);
		add(delim2, null);
		add(jLabel19, null);
		add(jLabel1110, null);
		add(jLabel1111, null);
		add(jLabel18, null);
		add(jLabel116, null);
		add(jLabel114, null);
		add(locSeparator, null);
		add(jLabel117, null);
		add(jLabel7);
		add(jLabel118, null);
		add(jLabel119, null);
		add(jLabel15, null);
		add(jCheckBox2, null);
	}
	//-------------------------------------------------------------
	void horizontal_focusLost(FocusEvent e)
	{
		// Reads the text with Compta.parse, drops the sign with Math.abs and writes it back
		// through Compta.toPriceAmount, so a value that parses to -3.5 is stored as the formatted
		// form of 3.5.
		horizontal.setText(Compta.toPriceAmount(Math.abs(Compta.parse(horizontal.getText()))));
	}
	//-------------------------------------------------------------
	void vertical_focusLost(FocusEvent e)
	{
		// Same normalisation as horizontal_focusLost, applied to the top offset.
		vertical.setText(Compta.toPriceAmount(Math.abs(Compta.parse(vertical.getText()))));
	}
	//-------------------------------------------------------------
	void delim1_focusLost(FocusEvent e)
	{
		// Only leading and trailing whitespace is removed; inner spaces stay, so " ( " becomes
		// "(".
		delim1.setText(delim1.getText().trim());
	}
	//-------------------------------------------------------------
	void delim2_focusLost(FocusEvent e)
	{
		delim2.setText(delim2.getText().trim());
	}
	//-------------------------------------------------------------
	void locSeparator_focusLost(FocusEvent e)
	{
		// Trimmed the same way as the two delimiters.
		locSeparator.setText(locSeparator.getText().trim());
	}

	//-------------------------------------------------------------
	private void jButton1_actionPerformed(ActionEvent e)
	{
		// Left offset: Options.prn_widthA4 is converted by Options.pica2cm, passed with 52 to
		// Options.pct2cm, and the result is formatted by Compta.toPriceAmount like the focus
		// handlers' output.
		horizontal.setText(Compta.toPriceAmount(Options.pct2cm(52., Options.pica2cm(Options.prn_widthA4))));
		// Top offset: same chain applied to Options.prn_heightA4 with 20 instead of 52.
		vertical.setText(Compta.toPriceAmount(Options.pct2cm(20., Options.pica2cm(Options.prn_heightA4))));
	}

	//*************************************************************
	private class NwO_PosAdresse_horizontal_focusAdapter extends FocusAdapter
	{
		/**
		 * Panel whose handler receives the event, set once by the constructor.
		 */
		NwO_PosAdresse adaptee;
	
		NwO_PosAdresse_horizontal_focusAdapter(NwO_PosAdresse adaptee)
		{
			this.adaptee = adaptee;
		}
		//-------------------------------------------------------------
		public void focusLost(FocusEvent e)
		{
			// Forwards only focus loss; focus gain keeps FocusAdapter's empty body.
			adaptee.horizontal_focusLost(e);
		}
	}
	
	//*************************************************************
	private class NwO_PosAdresse_vertical_focusAdapter extends FocusAdapter
	{
		NwO_PosAdresse adaptee;
	
		NwO_PosAdresse_vertical_focusAdapter(NwO_PosAdresse adaptee)
		{
			this.adaptee = adaptee;
		}
		//-------------------------------------------------------------
		public void focusLost(FocusEvent e)
		{
			// Forwards only focus loss, to the top offset handler.
			adaptee.vertical_focusLost(e);
		}
	}

	//*************************************************************
	private class NwO_PosAdresse_delim1_focusAdapter extends FocusAdapter
	{
		NwO_PosAdresse adaptee;
	
		NwO_PosAdresse_delim1_focusAdapter(NwO_PosAdresse adaptee)
		{
			this.adaptee = adaptee;
		}
		//-------------------------------------------------------------
		public void focusLost(FocusEvent e)
		{
			// Forwards only focus loss, to the opening delimiter handler.
			adaptee.delim1_focusLost(e);
		}
	}

	//*************************************************************
	private class NwO_PosAdresse_delim2_focusAdapter extends FocusAdapter
	{
		NwO_PosAdresse adaptee;
	
		NwO_PosAdresse_delim2_focusAdapter(NwO_PosAdresse adaptee)
		{
			this.adaptee = adaptee;
		}
		//-------------------------------------------------------------
		public void focusLost(FocusEvent e)
		{
			// Forwards only focus loss, to the closing delimiter handler.
			adaptee.delim2_focusLost(e);
		}
	}

	//*************************************************************
	private class NwO_PosAdresse_locSeparator_focusAdapter extends FocusAdapter
	{
		NwO_PosAdresse adaptee;
	
		NwO_PosAdresse_locSeparator_focusAdapter(NwO_PosAdresse adaptee)
		{
			this.adaptee = adaptee;
		}
		//-------------------------------------------------------------
		public void focusLost(FocusEvent e)
		{
			// Forwards only focus loss, to the separator handler.
			adaptee.locSeparator_focusLost(e);
		}
	}

}
