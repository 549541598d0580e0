/*
 * Builds a system settings panel containing two numeric fields, check boxes for the self-training
 * assistant and grid tooltips, and three mutually exclusive radio buttons choosing how documents
 * are printed. The last radio button is paired with a text field for a command line. jbInit lays
 * the components out once, and focus adapters route focus loss on the numeric fields to handlers
 * that rewrite them as non-negative whole numbers. setPrintOptions loads the print choice into the
 * radio buttons and text field, and the three getters read it back. A save then reload keeps the
 * same choice, except for the precedence case described at setPrintOptions.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class NwO_Systeme extends NwOPanelForge
{
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	TitleLabel jLabel5 = new TitleLabel();
	MyJTextField nbDetails = new MyJTextField();
	MyJTextField nbArticles = new MyJTextField();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel17 = new JLabel();
	BeCheckButton autoformationActive = new BeCheckButton();
	BeCheckButton toolTipsActive = new BeCheckButton();
	TitleLabel jLabel6 = new TitleLabel();

	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton jRadioButton1 = new JRadioButton();
	JRadioButton jRadioButton2 = new JRadioButton();
	JRadioButton jRadioButton3 = new JRadioButton();
	MyJTextField nbDetails1 = new MyJTextField();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	private NwoFiller jPanel2 = new NwoFiller();
	private NwoFiller jPanel4 = new NwoFiller();
	/**
	 * Default constructor
	 */
	public NwO_Systeme()
	{
		// A failure in jbInit is only printed, which leaves a partly configured panel rather than
		// throwing from the constructor.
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
	 * Runs once from the constructor; a second call would attach a second pair of focus listeners
	 * to nbDetails and nbArticles.
	 */
	void jbInit()
		throws Exception
	{
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Gestion de la m\u00e9moire...");
		setLayout(flowLayout1);
		setPreferredSize(new Dimension(400, 400));
		jLabel5.setMaximumSize(new Dimension(400, 24));
		jLabel5.setMinimumSize(new Dimension(400, 24));
		jLabel5.setPreferredSize(new Dimension(400, 24));
		jLabel5.setText("Autres options du syst\u00e8me...");
		// Both numeric fields start with the same placeholder text, which is replaced by a whole
		// number the first time each field loses focus.
		nbDetails.setText("21,00");
		nbDetails.setHorizontalAlignment(SwingConstants.CENTER);
		nbDetails.addFocusListener(new NwO_Systeme_nbDetails_focusAdapter(this));
		nbDetails.setPreferredSize(new Dimension(48, 19));
		nbArticles.setPreferredSize(new Dimension(48, 19));
		nbArticles.setText("21,00");
		nbArticles.setHorizontalAlignment(SwingConstants.CENTER);
		nbArticles.addFocusListener(new NwO_Systeme_nbArticles_focusAdapter(this));
		flowLayout1.setVgap(2);
		jLabel13.setText("Nombre de d\u00e9tails dans les documents");
		jLabel13.setMaximumSize(new Dimension(230, 15));
		jLabel13.setMinimumSize(new Dimension(230, 15));
		jLabel13.setPreferredSize(new Dimension(230, 15));
		jLabel13.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel15.setMaximumSize(new Dimension(400, 2));
		jLabel15.setMinimumSize(new Dimension(400, 2));
		jLabel15.setPreferredSize(new Dimension(400, 2));
		jLabel15.setText(" ");
		jLabel17.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel17.setMaximumSize(new Dimension(230, 15));
		jLabel17.setMinimumSize(new Dimension(230, 15));
		jLabel17.setPreferredSize(new Dimension(230, 15));
		jLabel17.setText("Nombre maximum d'articles");
		autoformationActive.setFont(new Font("Dialog", Font.PLAIN, 10));
		autoformationActive.setMaximumSize(new Dimension(400, 21));
		autoformationActive.setMinimumSize(new Dimension(400, 21));
		autoformationActive.setOpaque(false);
		autoformationActive.setPreferredSize(new Dimension(400, 21));
		autoformationActive.setText("Activer l'assitant d'auto-formation...");
		autoformationActive.setHorizontalAlignment(SwingConstants.LEFT);
		autoformationActive.setHorizontalTextPosition(SwingConstants.LEFT);
		toolTipsActive.setText("Activer les bulles d'aide dans les grilles... (Red\u00e9marrage n\u00e9cessaire)");
		toolTipsActive.setPreferredSize(new Dimension(400, 21));
		toolTipsActive.setOpaque(false);
		toolTipsActive.setMinimumSize(new Dimension(400, 21));
		toolTipsActive.setMaximumSize(new Dimension(400, 21));
		toolTipsActive.setFont(new Font("Dialog", Font.PLAIN, 10));
		toolTipsActive.setHorizontalAlignment(SwingConstants.LEFT);
		toolTipsActive.setHorizontalTextPosition(SwingConstants.LEFT);
		jLabel6.setText("Options du syst\u00e8me d'impression...");
		jLabel6.setPreferredSize(new Dimension(400, 24));
		jLabel6.setMinimumSize(new Dimension(400, 24));
		jLabel6.setMaximumSize(new Dimension(400, 24));
		jRadioButton1.setFont(new Font("Dialog", Font.PLAIN, 10));
		jRadioButton1.setDebugGraphicsOptions(0);
		jRadioButton1.setMaximumSize(new Dimension(400, 22));
		jRadioButton1.setMinimumSize(new Dimension(400, 22));
		jRadioButton1.setOpaque(false);
		jRadioButton1.setPreferredSize(new Dimension(400, 22));
		jRadioButton1.setText("Utiliser la m\u00e9thode d'impression native");
		jRadioButton2.setFont(new Font("Dialog", Font.PLAIN, 10));
		jRadioButton2.setMaximumSize(new Dimension(400, 22));
		jRadioButton2.setMinimumSize(new Dimension(400, 22));
		jRadioButton2.setOpaque(false);
		jRadioButton2.setPreferredSize(new Dimension(400, 22));
		jRadioButton2.setText("Utiliser le syst\u00e8me d'impression Java");
		jRadioButton3.setFont(new Font("Dialog", Font.PLAIN, 10));
		jRadioButton3.setMaximumSize(new Dimension(190, 22));
		jRadioButton3.setMinimumSize(new Dimension(190, 22));
		jRadioButton3.setOpaque(false);
		jRadioButton3.setPreferredSize(new Dimension(190, 22));
		jRadioButton3.setText("Utiliser la ligne de commande:");
		// nbDetails1 is the command-line field. It has no focus listener, so its text keeps
		// whatever was typed and getCommandPrintOption returns it unchanged.
		nbDetails1.setMinimumSize(new Dimension(200, 17));
		nbDetails1.setPreferredSize(new Dimension(200, 19));
		nbDetails1.setText("");
		nbDetails1.setHorizontalAlignment(SwingConstants.LEFT);
		jPanel1.setMaximumSize(new Dimension(400, 22));
		jPanel1.setMinimumSize(new Dimension(400, 22));
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(400, 22));
		jPanel1.setLayout(borderLayout1);
		// Components are added in display order for the FlowLayout. jRadioButton3 is not added to
		// this panel directly; it goes into jPanel1 below so it sits beside the command field.
		add(jLabel1, null);
		add(jLabel13, null);
		add(nbDetails, null);
		add(jLabel15, null);
		add(jLabel17, null);
		add(nbArticles, null);
		add(jPanel2, null);
		add(jLabel5, null);
		add(autoformationActive, null);
		add(toolTipsActive, null);
		add(jPanel4, null);
		add(jLabel6, null);
		add(jRadioButton1, null);
		// Grouping all three radio buttons in buttonGroup1 keeps at most one selected. That
		// includes jRadioButton3 even though it lives in another container, because the group
		// tracks selection, not layout.
		buttonGroup1.add(jRadioButton1);
		add(jRadioButton2, null);
		buttonGroup1.add(jRadioButton2);
		buttonGroup1.add(jRadioButton3);
		add(jPanel1, null);
		// In the BorderLayout, WEST keeps the button's preferred width of 190 pixels and CENTER
		// stretches the command field over the rest, about 210 pixels of the 400-pixel row.
		jPanel1.add(jRadioButton3,  BorderLayout.WEST);
		jPanel1.add(nbDetails1, BorderLayout.CENTER);
	}
	/**
	 * Rewrites the field as a non-negative whole number. Math.abs drops the sign of the parsed
	 * value, Math.round rounds it to a long, and the long is concatenated into text, so a parsed
	 * -4.6 becomes "5".
	 */
	void nbDetails_focusLost(FocusEvent e)
	{
		nbDetails.setText(""+Math.round(Math.abs(Compta.parse(nbDetails.getText()))));
	}

	/**
	 * Routes focus loss on nbDetails to nbDetails_focusLost; only focusLost is overridden.
	 */
	private class NwO_Systeme_nbDetails_focusAdapter
		extends java.awt.event.FocusAdapter
	{
		NwO_Systeme adaptee;

		NwO_Systeme_nbDetails_focusAdapter(NwO_Systeme adaptee)
		{
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e)
		{
			adaptee.nbDetails_focusLost(e);
		}
	}
	/**
	 * Applies the same normalisation as nbDetails_focusLost to the maximum-article-count field.
	 */
	void nbArticles_focusLost(FocusEvent e) {
		nbArticles.setText(""+Math.round(Math.abs(Compta.parse(nbArticles.getText()))));
	}

	private class NwO_Systeme_nbArticles_focusAdapter extends java.awt.event.FocusAdapter {
		NwO_Systeme adaptee;

		NwO_Systeme_nbArticles_focusAdapter(NwO_Systeme adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.nbArticles_focusLost(e);
		}
	}

	/**
	 * Selects jRadioButton1 first and lets later calls override it, because selecting a button in
	 * buttonGroup1 deselects the others. With oldSystem false jRadioButton2 wins, and with
	 * useCommand true jRadioButton3 wins over both. For example, oldSystem true with useCommand
	 * true leaves jRadioButton3 selected, so isOldSystemPrintOption then returns false. The
	 * command text is stored whatever useCommand is.
	 */
	void setPrintOptions(boolean oldSystem,boolean useCommand,String command)
	{
		nbDetails1.setText(command);
		jRadioButton1.setSelected(true);
		if(!oldSystem)
			jRadioButton2.setSelected(true);
		if(useCommand)
			jRadioButton3.setSelected(true);
	}
	/**
	 * True only while the native-printing button is the group's selection; false whenever
	 * jRadioButton2 or jRadioButton3 is selected.
	 */
	boolean isOldSystemPrintOption()
	{
		return jRadioButton1.isSelected();
	}
	boolean isUseCommandPrintOption()
	{
		return jRadioButton3.isSelected();
	}
	/**
	 * Returns the field text as typed, even when jRadioButton3 is not the selected option.
	 */
	String getCommandPrintOption()
	{
		return nbDetails1.getText();
	}
}
