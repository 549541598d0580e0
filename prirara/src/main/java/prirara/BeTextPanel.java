/*
 * Builds a panel with a styled text editor in a scroll pane and a toolbar above it. The toolbar
 * holds a spell-check button, formatting buttons, clipboard buttons, a hidden extra button and
 * field-navigation buttons. Each button reaches its handler through a small adapter class. Most
 * handlers change the editor's text or selection and then give focus back to the editor.
 * Navigation buttons, the editor's Esc, Tab and Shift+Tab keys, and editor focus gain all call
 * hook methods that are empty in this class. Spell checking loops over the editor text with a
 * SpellChecker and a personal dictionary, asking the user about each word in a SpellDialog and
 * ending with a report in an EndDialog.
 */
package prirara;

import ixrovel.EndDialog;
import ixrovel.Fault;
import ixrovel.PersonalDictionnary;
import ixrovel.SpellChecker;
import ixrovel.SpellDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.text.AttributeSet;
import javax.swing.text.Caret;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

public class BeTextPanel extends JPanel {

	/**
	 * Tracks whether the navigation group (jPanel4) is shown. It starts false, but the constructor
	 * sets it to true through setReturnResultsVisible.
	 */
	boolean returnResultsVisible = false;		
	BorderLayout borderLayout1 = new BorderLayout();
	ShinyPanel jPanel1 = new ShinyPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Editor whose key and focus callbacks are routed to this panel: Esc goes to cancelField, Tab
	 * to goNextField, Shift+Tab to goPredField and focus gain to editorFocusGained.
	 */
	BeTextComponent jEditorPane1 = new BeTextComponent() {			
			public void esc_keyTyped() {
				BeTextPanel.this.cancelField();				
			}		
			public void tab_keyTyped() {
				BeTextPanel.this.goNextField();				
			}			
			public void shift_tab_keyTyped() {
				BeTextPanel.this.goPredField();
			}					
			public void paneFocusGained() {
				BeTextPanel.this.editorFocusGained();
			}			
	};
	
	/**
	 * Returns the same editor instance as getEditorPane.
	 */
	public BeTextComponent getBeTextComponent() {
		return jEditorPane1;
	}
	
	/**
	 * Icons are resolved relative to the editor's class. For the anonymous subclass declared
	 * above, that class sits in this package, so the icon paths are relative to prirara.
	 */
	ImageIcon edit_copy = new ImageIcon(jEditorPane1.getClass().getResource(
			"icons/edit-copy24.png"));
	ImageIcon edit_cut = new ImageIcon(jEditorPane1.getClass().getResource(
			"icons/edit-cut24.png"));
	ImageIcon edit_paste = new ImageIcon(jEditorPane1.getClass().getResource(
			"icons/edit-paste24.png"));
	ImageIcon format_text_bold = new ImageIcon(jEditorPane1.getClass()
			.getResource("icons/format-text-bold24.png"));
	ImageIcon format_text_italic = new ImageIcon(jEditorPane1.getClass()
			.getResource("icons/format-text-italic24.png"));
	ImageIcon format_text_plain = new ImageIcon(jEditorPane1.getClass()
			.getResource("icons/format-text-plain24.png"));
	ImageIcon format_text_underline = new ImageIcon(jEditorPane1.getClass()
			.getResource("icons/format-text-underline24.png"));
	ImageIcon go_next = new ImageIcon(jEditorPane1.getClass().getResource(
			"icons/dialog-apply-to-right.png"));
	ImageIcon go_previous = new ImageIcon(jEditorPane1.getClass()
			.getResource("icons/dialog-apply-to-left.png"));
	ImageIcon go_cancel = new ImageIcon(jEditorPane1.getClass().getResource(
			"icons/edit-delete.png"));
	ImageIcon edit_spellcheck = new ImageIcon(jEditorPane1.getClass()
			.getResource("icons/spellcheck24.png"));
	ImageIcon fx_icon = new ImageIcon(jEditorPane1.getClass()
			.getResource("icons/fx24.png"));

	Border border1;
	/**
	 * Cache of the last text read from or written to the editor; the getter and setter both turn
	 * null into an empty string.
	 */
	String bodyText = "";
	Border border2;
	private BoxLayout flowLayout1 = new BoxLayout(jPanel1, BoxLayout.X_AXIS);
	JPanel jPanel2 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	ShinyButton jButton1 = new ShinyButton();
	ShinyButton jButton2 = new ShinyButton();
	ShinyButton jButton3 = new ShinyButton();
	ShinyButton jButton4 = new ShinyButton();
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	ShinyButton jButton5 = new ShinyButton();
	ShinyButton jButton6 = new ShinyButton();
	ShinyButton jButton7 = new ShinyButton();
	VistSeparator jLabel1 = new VistSeparator();
	VistSeparator jLabel2 = new VistSeparator();
	Border border3;
	JPanel jPanel4 = new JPanel();
	GridLayout gridLayout3 = new GridLayout();
	ShinyButton jButton8 = new ShinyButton();
	ShinyButton jButton9 = new ShinyButton();
	ShinyButton jButton10 = new ShinyButton();

	Border border4;
	Border border5;
	ShinyButton jButton11 = new ShinyButton();
	VistSeparator vistSeparator1 = new VistSeparator();
	ShinyButton altButton = new ShinyButton();
	VistSeparator vistSeparator2 = new VistSeparator();

	/**
	 * jbInit must run first so that all buttons and panels exist before their visibility is set.
	 * The spell-check button and its separator are shown only if a SpellChecker can be
	 * instantiated. Any exception during setup is printed and the panel is left partly built.
	 */
	public BeTextPanel() {
		try {
			jbInit();
			setReturnResultsVisible(true);
			jButton11.setVisible(this.isSpellCheckerAvailable());
			vistSeparator1.setVisible(this.isSpellCheckerAvailable());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Configures borders, sizes, icons and listeners, then assembles the layout: the toolbar goes
	 * NORTH and the scroll pane holding the editor goes CENTER.
	 */
	void jbInit() throws Exception {
		border1 = BorderFactory.createEmptyBorder(0, 4, 0, 4);
		this.border2 = BorderFactory.createEmptyBorder();
		this.border3 = BorderFactory.createEmptyBorder();
		border4 = BorderFactory.createEmptyBorder(0, 1, 1, 1);
		border5 = BorderFactory.createEmptyBorder(0, 1, 1, 1);
		this.setLayout(borderLayout1);
		jScrollPane1
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setBorder(border2);
		jEditorPane1.setBodyText(" ");
		this.setBackground(new Color(96, 96, 96));
		this.setBorder(border5);
		this.setMinimumSize(new Dimension(340, 56));
		this.setPreferredSize(new Dimension(340, 130));
		jPanel1.setBackground(Color.black);
		jPanel1.setAlignmentY((float) 0.5);
		jPanel1.setBorder(border1);
		// Width up to 32767 but height fixed at 34, so the horizontal box toolbar stretches
		// sideways without growing taller.
		jPanel1.setMaximumSize(new Dimension(32767, 34));
		jPanel1.setMinimumSize(new Dimension(338, 34));
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(338, 34));
		jPanel1.setTagColor(new Color(33, 33, 33));
		jPanel1.setTagColorAlpha(255);
		jPanel1.setLeftConnected(true);
		jPanel1.setRightConnected(true);
		jPanel1.setLayout(flowLayout1);
		jPanel2.setMinimumSize(new Dimension(96, 34));
		jPanel2.setOpaque(false);
		jPanel2.setPreferredSize(new Dimension(96, 34));
		jPanel2.setLayout(gridLayout1);
		jPanel2.setMaximumSize(new Dimension(96, 32767));
		gridLayout1.setColumns(4);
		// jButton1 through jButton4 form the formatting group (plain, bold, italic, underline) in
		// the four-column grid of jPanel2.
		jButton1.setToolTipText("Normal");
		jButton1.setRolloverEnabled(false);
		jButton1.setIconImage(format_text_plain);
		jButton1.setLeftConnected(true);
		jButton1.setMouseOverReactive(true);
		jButton1.setRightConnected(true);
		jButton1.setText("");
		jButton1.setBackground(new Color(212, 208, 200));
		jButton1
				.addActionListener(new BeTextPanel_jButton1_actionAdapter(this));
		jButton2.setBorder(null);
		jButton2.setOpaque(false);
		jButton2.setToolTipText("Gras");
		jButton2.setIconImage(format_text_bold);
		jButton2.setLeftConnected(true);
		jButton2.setMouseOverReactive(true);
		jButton2.setRightConnected(true);
		jButton2.setText("");
		jButton2.setBackground(new Color(212, 208, 200));
		jButton2
				.addActionListener(new BeTextPanel_jButton2_actionAdapter(this));
		jButton3.setOpaque(false);
		jButton3.setToolTipText("Italique");
		jButton3.setIconImage(format_text_italic);
		jButton3.setLeftConnected(true);
		jButton3.setMouseOverReactive(true);
		jButton3.setRightConnected(true);
		jButton3.setText("");
		jButton3.setBackground(new Color(212, 208, 200));
		jButton3
				.addActionListener(new BeTextPanel_jButton3_actionAdapter(this));
		jButton4.setToolTipText("Souligné");
		jButton4.setIconImage(format_text_underline);
		jButton4.setLeftConnected(true);
		jButton4.setMouseOverReactive(true);
		jButton4.setRightConnected(true);
		jButton4.setText("");
		jButton4.setBackground(new Color(212, 208, 200));
		jButton4
				.addActionListener(new BeTextPanel_jButton4_actionAdapter(this));
		jPanel3.setMinimumSize(new Dimension(72, 34));
		jPanel3.setOpaque(false);
		jPanel3.setPreferredSize(new Dimension(72, 34));
		jPanel3.setLayout(gridLayout2);
		jPanel3.setMaximumSize(new Dimension(72, 32767));
		gridLayout2.setColumns(3);
		// jButton5 through jButton7 are copy, cut and paste, placed in jPanel3.
		jButton5.setBackground(new Color(212, 208, 200));
		jButton5.setOpaque(false);
		jButton5.setToolTipText("Copier");
		jButton5.setIconImage(edit_copy);
		jButton5.setText("");
		jButton5.setLeftConnected(true);
		jButton5.setMouseOverReactive(true);
		jButton5.setRightConnected(true);
		jButton5
				.addActionListener(new BeTextPanel_jButton5_actionAdapter(this));
		jButton6.setBorder(null);
		jButton6.setOpaque(false);
		jButton6.setToolTipText("Couper");
		jButton6.setIconImage(edit_cut);
		jButton6.setText("");
		jButton6.setLeftConnected(true);
		jButton6.setMouseOverReactive(true);
		jButton6.setRightConnected(true);
		jButton6.setBackground(new Color(212, 208, 200));
		jButton6
				.addActionListener(new BeTextPanel_jButton6_actionAdapter(this));
		jButton7.setOpaque(false);
		jButton7.setToolTipText("Coller");
		jButton7.setIconImage(edit_paste);
		jButton7.setText("");
		jButton7.setLeftConnected(true);
		jButton7.setMouseOverReactive(true);
		jButton7.setRightConnected(true);
		jButton7.setBackground(new Color(212, 208, 200));
		jButton7
				.addActionListener(new BeTextPanel_jButton7_actionAdapter(this));
		jLabel1.setMaximumSize(new Dimension(4, 24));
		jLabel1.setMinimumSize(new Dimension(4, 24));
		jLabel1.setPreferredSize(new Dimension(4, 24));
		borderLayout1.setHgap(0);
		borderLayout1.setVgap(0);
		jPanel4.setMinimumSize(new Dimension(72, 34));
		jPanel4.setOpaque(false);
		jPanel4.setPreferredSize(new Dimension(72, 34));
		jPanel4.setLayout(gridLayout3);
		jPanel4.setMaximumSize(new Dimension(72, 32767));
		gridLayout3.setColumns(3);
		// jButton8, jButton9 and jButton10 are previous, cancel and next. They live in jPanel4,
		// which setReturnResultsVisible shows or hides as a group.
		jButton8.setMaximumSize(new Dimension(32, 34));
		jButton8.setMinimumSize(new Dimension(32, 34));
		jButton8.setOpaque(false);
		jButton8.setPreferredSize(new Dimension(32, 34));
		jButton8
				.setToolTipText("Appliquer les modifications et aller à la zone de saisie précédente...");
		jButton8.setIconImage(go_previous);
		jButton8.setText("");
		jButton8.setLeftConnected(true);
		jButton8.setMouseOverReactive(true);
		jButton8.setRightConnected(true);
		jButton8.setBackground(new Color(212, 208, 200));
		jButton8
				.addActionListener(new BeTextPanel_jButton8_actionAdapter(this));
		jButton9.setMaximumSize(new Dimension(32, 34));
		jButton9.setMinimumSize(new Dimension(32, 34));
		jButton9.setOpaque(false);
		jButton9.setPreferredSize(new Dimension(32, 34));
		jButton9.setRequestFocusEnabled(true);
		jButton9.setToolTipText("Abandonner les modifications...");
		jButton9.setIconImage(go_cancel);
		jButton9.setText("");
		jButton9.setLeftConnected(true);
		jButton9.setMouseOverReactive(true);
		jButton9.setRightConnected(true);
		jButton9.setBackground(new Color(212, 208, 200));
		jButton9
				.addActionListener(new BeTextPanel_jButton9_actionAdapter(this));
		jButton10.setMaximumSize(new Dimension(32, 34));
		jButton10.setMinimumSize(new Dimension(32, 34));
		jButton10.setOpaque(false);
		jButton10.setPreferredSize(new Dimension(32, 34));
		jButton10
				.setToolTipText("Appliquer les modifications et aller à la zone de saisie suivante...");
		jButton10.setIconImage(go_next);
		jButton10.setText("");
		jButton10.setLeftConnected(true);
		jButton10.setMouseOverReactive(true);
		jButton10.setRightConnected(true);
		jButton10.setBackground(new Color(212, 208, 200));
		jButton10
				.addActionListener(new BeTextPanel_jButton10_actionAdapter(this));
		// Spell-check button. Its visibility is set by the constructor after this method returns,
		// not here.
		jButton11.setFont(new java.awt.Font("Dialog", 0, 20));
		jButton11.setMaximumSize(new Dimension(28, 34));
		jButton11.setMinimumSize(new Dimension(28, 34));
		jButton11.setPreferredSize(new Dimension(28, 34));
		jButton11.setToolTipText("Correction orthographique");
		jButton11.setIconImage(edit_spellcheck);
		jButton11.setLeftConnected(true);
		jButton11.setRightConnected(true);
		jButton11.setMouseOverReactive(true);
		jButton11.setBackground(new Color(212, 208, 200));
		jButton11
				.addActionListener(new BeTextPanel_jButton11_actionAdapter(this));
		vistSeparator1.setMaximumSize(new Dimension(4, 24));
		vistSeparator1.setMinimumSize(new Dimension(4, 24));
		vistSeparator1.setPreferredSize(new Dimension(4, 24));
		// The extra button starts hidden and has no action listener in this class; callers reach
		// it through getAltButton and show it with setAltButtonVisible.
		altButton.setVisible(false);
		altButton.setIconImage(fx_icon);
		altButton.setText("");
		altButton.setToolTipText("Insérer un champ de fusion...");
		altButton.setLeftConnected(true);
		altButton.setMouseOverReactive(true);
		altButton.setRightConnected(true);
		altButton.setBackground(new Color(212, 208, 200));
		altButton.setForeground(Color.lightGray);
		altButton.setMaximumSize(new Dimension(32, 34));
		altButton.setMinimumSize(new Dimension(32, 34));
		altButton.setOpaque(false);
		altButton.setPreferredSize(new Dimension(32, 34));
		vistSeparator2.setVisible(false);
		vistSeparator2.setMaximumSize(new Dimension(4, 24));
		vistSeparator2.setMinimumSize(new Dimension(4, 24));
		vistSeparator2.setPreferredSize(new Dimension(4, 24));
		// Left-to-right toolbar order: spell check, glue, formatting group, glue, clipboard group,
		// glue, extra button, glue, navigation group. The glue spreads spare width evenly between
		// the groups.
		this.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jButton11);
		jPanel1.add(Box.createHorizontalGlue());
		jPanel1.add(jPanel2, null);
		jPanel2.add(jButton1, null);
		jPanel2.add(jButton2, null);
		jPanel2.add(jButton3, null);
		jPanel2.add(jButton4, null);
		jPanel1.add(Box.createHorizontalGlue());
		jPanel1.add(jPanel3, null);
		jPanel3.add(jButton5, null);
		jPanel3.add(jButton6, null);
		jPanel3.add(jButton7, null);
		jPanel1.add(Box.createHorizontalGlue());
		jPanel1.add(altButton, null);
		jPanel1.add(Box.createHorizontalGlue());
		jPanel4.add(jButton8, null);
		jPanel4.add(jButton9, null);
		jPanel4.add(jButton10, null);
		jPanel1.add(jPanel4, null);
		this.add(jScrollPane1, BorderLayout.CENTER);
		// The editor becomes the scroll pane's viewport view.
		jScrollPane1.getViewport().add(jEditorPane1, null);

	}
	
	/**
	 * Looks up ixrovel.SpellChecker by name and builds one through its public no-argument
	 * constructor. Any Exception on the way returns false; that includes a missing class, a
	 * missing constructor, or an exception thrown inside the constructor. The instance it creates
	 * is thrown away.
	 */
	public boolean isSpellCheckerAvailable() {
		try {					
			Class [] arglist= new Class[0];					
			Class mac_class = Class.forName("ixrovel.SpellChecker");
			Constructor new_one = mac_class.getConstructor(arglist);					
			new_one.newInstance();							
		}
		catch(Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Called by the next button and by Tab in the editor. It does nothing in this class.
	 */
	public void goNextField() {
		
	}
	
	/**
	 * Called by the previous button and by Shift+Tab in the editor. It does nothing in this class.
	 */
	public void goPredField() {
		
	}
	
	/**
	 * Called by the cancel button and by Esc in the editor. It does nothing in this class.
	 */
	public void cancelField() {
		
	}
	
	/**
	 * Called when the editor gains focus. It does nothing in this class.
	 */
	public void editorFocusGained() {
		
	}
	
	/**
	 * Reads the editor's current text, so edits made since the last setBodyText are included. A
	 * null from the editor becomes "".
	 */
	public String getBodyText() {
		bodyText = jEditorPane1.getBodyText();
		if(bodyText == null)
			bodyText = "";
		return bodyText;
	}

	/**
	 * A null argument is stored and passed to the editor as "", so the editor never receives null
	 * from here.
	 */
	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
		if(this.bodyText == null)
			this.bodyText = "";
		jEditorPane1.setBodyText(this.bodyText);
	}
		
	/**
	 * A null font is ignored. Otherwise the font is applied to both the panel and the editor so
	 * the two stay in step.
	 */
	public void setFont(Font font) {
		if(font != null) {
		  super.setFont(font);
		  jEditorPane1.setFont(font);
		}
	}
	
	/**
	 * Falls back to a plain 10-point "Default" font when no font is set, so callers never get null
	 * from here.
	 */
	public Font getFont() {
		Font res = super.getFont();
		if(res == null) {
			res = new Font("Default",Font.PLAIN,10);
		}
		return res;
		}
	
	public BeTextComponent getEditorPane() {
		return jEditorPane1;
	}
	
	public ShinyPanel getToolPanel() {
		return jPanel1;
	}
		
	/**
	 * Merges attrs into the characters from selectionStart to selectionEnd; passing false keeps
	 * any attributes that attrs does not name. For example, a selection from 3 to 8 restyles 5
	 * characters, and an empty selection gives length 0. The same attributes are added to the
	 * kit's input attributes, so text typed next at the caret also gets them. The casts require
	 * the editor to use a DefaultStyledDocument and a StyledEditorKit; any other type throws
	 * ClassCastException.
	 */
	public void applyStyleToSelection(AttributeSet attrs) {		
		int start = jEditorPane1.getSelectionStart(); 
		int end = jEditorPane1.getSelectionEnd();
		DefaultStyledDocument doc = (DefaultStyledDocument) jEditorPane1.getDocument();
		doc.setCharacterAttributes(start, end - start, attrs, false);
		StyledEditorKit styled = (StyledEditorKit) jEditorPane1.getEditorKit(); 
		MutableAttributeSet mas = styled.getInputAttributes();
		mas.addAttributes(attrs);
	}

	/**
	 * "Normal" sets bold, italic and underline all to false explicitly. Without that, a merge
	 * would leave the existing styles in place.
	 */
	void jButton1_actionPerformed(ActionEvent e) {
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		attrs.addAttribute(StyleConstants.Bold, new Boolean(false));
		attrs.addAttribute(StyleConstants.Italic, new Boolean(false));
		attrs.addAttribute(StyleConstants.Underline, new Boolean(false));
		applyStyleToSelection(attrs);
		// Gives focus back to the editor after the toolbar click so typing can continue straight
		// away.
		jEditorPane1.grabFocus();
	}

	void jButton2_actionPerformed(ActionEvent e) {
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		attrs.addAttribute(StyleConstants.Bold, new Boolean(true));
		applyStyleToSelection(attrs);
		jEditorPane1.grabFocus();
	}

	void jButton3_actionPerformed(ActionEvent e) {
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		attrs.addAttribute(StyleConstants.Italic, new Boolean(true));
		applyStyleToSelection(attrs);
		jEditorPane1.grabFocus();
	}

	void jButton4_actionPerformed(ActionEvent e) {
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		attrs.addAttribute(StyleConstants.Underline, new Boolean(true));
		applyStyleToSelection(attrs);
		jEditorPane1.grabFocus();
	}

	/**
	 * Copy, cut and paste go through the editor's own clipboard actions and then return focus to
	 * it.
	 */
	void jButton5_actionPerformed(ActionEvent e) {
		jEditorPane1.copy();
		jEditorPane1.grabFocus();
	}

	void jButton6_actionPerformed(ActionEvent e) {
		jEditorPane1.cut();
		jEditorPane1.grabFocus();
	}

	void jButton7_actionPerformed(ActionEvent e) {
		jEditorPane1.paste();
		jEditorPane1.grabFocus();
	}

	void jButton9_actionPerformed(ActionEvent e) {
		cancelField();		
	}

	void jButton8_actionPerformed(ActionEvent e) {
		goPredField();
	}

	void jButton10_actionPerformed(ActionEvent e) {
		goNextField();
	}

	public boolean isReturnResultsVisible() {
		return returnResultsVisible;
	}

	/**
	 * Shows or hides the previous, cancel and next buttons together with jLabel2.
	 */
	public void setReturnResultsVisible(boolean returnResultsVisible) {
		this.returnResultsVisible = returnResultsVisible;
		jPanel4.setVisible(this.returnResultsVisible);
		jLabel2.setVisible(this.returnResultsVisible);
	}
			
	/**
	 * Appends a rigid gap of the given pixel width and zero height to the end of the toolbar,
	 * after every component added so far.
	 */
	public void addFiller(int width) {
		jPanel1.add(Box.createRigidArea(new Dimension(
				width,0)));		
	}
	
	/**
	 * A frame set through forceOwnerFrame wins. Otherwise the method climbs the parent chain to
	 * the first Frame. It returns null when there is none, for example when the panel sits in a
	 * JDialog or is not yet attached.
	 */
	private Frame getOwnerFrame(Component component) {
		Component c = component;
		if(this.forcedOwnerFrame != null)
			return this.forcedOwnerFrame;
		while (c != null && !(c instanceof Frame))
			c = c.getParent();
		return (Frame) c;
	}
	
	private Frame forcedOwnerFrame = null;
	
	/**
	 * Sets the owner used for the spell and report dialogs; passing null goes back to the
	 * parent-chain search.
	 */
	public void forceOwnerFrame(java.awt.Frame component) {
		forcedOwnerFrame = component;
	}
		
	/**
	 * Runs an interactive spell check over the editor text and then shows a report.
	 */
	public void jButton11_actionPerformed(ActionEvent e) {
		
		SpellChecker scheck;
		scheck = new SpellChecker();
		PersonalDictionnary perso;		
		perso = new PersonalDictionnary();
		// erreurs_cnt counts each word shown to the user; corrections_cnt counts only
		// replacements.
		int erreurs_cnt = 0;
		int corrections_cnt = 0;
		// The personal dictionary is loaded, and later saved, only when a path is configured.
		// Words added without a path still apply for this run.
		if (BeTextOptions.getPersonalDic() != null)
			perso.load(BeTextOptions.getPersonalDic());
		boolean repeat;
		int startCheck;
		Fault mis;
		Caret caret;
		repeat = true;
		startCheck = 0;
		while (repeat) {

			// The text is re-read and stripped of markup on every pass because a replacement
			// changes the text and shifts later positions.
			String text = BeTextComponent.unhtml(jEditorPane1.getBodyText(),
					true);
			// Searches from startCheck onward; a null result means no mistake is left and ends the
			// loop.
			mis = scheck.findNextMistake(text, startCheck);
			if (mis != null) {
				// A word found in the personal dictionary is skipped silently: the search moves
				// past it and the error count does not change.
				if (perso.contains(mis.getWord()))
					startCheck = mis.getEndPos();
				else {
					erreurs_cnt++;
					System.out.println("Mistake: ["
							+ text.substring(mis.getStartPos(), mis.getEndPos())
							+ "]");

					// Positions from the stripped text are shifted by one when applied to the
					// editor. For example, a mistake at 4 to 9 selects editor offsets 5 to 10.
					jEditorPane1.setSelectionStart(mis.getStartPos() + 1);
					jEditorPane1.setSelectionEnd(mis.getEndPos() + 1);
					caret = jEditorPane1.getCaret();
					caret.setSelectionVisible(true);

					// Suggestions for the flagged word are passed to the dialog. getFunction is
					// read right after setVisible returns.
					Vector res = scheck.getSimWordsVector(mis.getOriginal());
					SpellDialog sdial = SpellDialog.create(getOwnerFrame(this), mis.getOriginal(), res);
					sdial.setVisible(true);
					// On regarde ce que l'utilisateur a choisi de faire

					switch (sdial.getFunction()) {
					// Choice 0 stops the check at once; the dictionary save and the report still
					// follow.
					case 0:
						repeat = false;
						break;
					case 1:
						jEditorPane1.replaceSelection(sdial.getWord());
						// Restarting at the start of the replaced word means the replacement
						// itself is checked on the next pass.
						startCheck = mis.getStartPos();
						corrections_cnt++;
						break;
					// Choice 2 skips the word: the caret moves to just after it and the search
					// resumes at its end.
					case 2:
						caret.setSelectionVisible(false);
						jEditorPane1.setSelectionStart(mis.getEndPos() + 1);
						jEditorPane1.setSelectionEnd(mis.getEndPos() + 1);
						startCheck = mis.getEndPos();
						break;
					// Adding stores the flagged word itself, in the lower case the checker
					// compares in, and leaves startCheck unchanged. The next pass finds the same
					// word, sees it is now in the personal dictionary, and skips it there, so the
					// word is not counted a second time.
					case 3:
						caret.setSelectionVisible(false);
						jEditorPane1.setSelectionStart(mis.getEndPos() + 1);
						jEditorPane1.setSelectionEnd(mis.getEndPos() + 1);
						perso.add(mis.getWord());
						break;
					}

				}
			}

			else
				repeat = false;

		}
		// Saves the dictionary, including any words added in this run, to the same configured path
		// it was loaded from.
		if (BeTextOptions.getPersonalDic() != null)
			perso.save(BeTextOptions.getPersonalDic());
		// With zero errors the report holds a single "none found" line. Otherwise it shows both
		// counts; for example, 3 words shown and 1 replaced gives "3 erreur(s)" and "1
		// correction(s)".
		String rapport = "<html><head><style>body {font-family:Default; font-size:10px;}</style></head><body>"
				+ ((erreurs_cnt == 0) ? "<p align=center>Aucune erreur trouv\u00e9e...</p>"
						: "<p align=center>"
								+ erreurs_cnt
								+ " erreur(s) trouv\u00e9e(s).</p>"
								+ "<p align=center>" + corrections_cnt
								+ " correction(s) r\u00e9alis\u00e9e(s).</p>")
				+ "</body></html>";

		EndDialog.create(getOwnerFrame(this), rapport).setVisible(true);

	}

	/**
	 * Gives callers the extra button so they can attach their own action.
	 */
	public ShinyButton getAltButton() {
		return altButton;
	}

	/**
	 * Mirrors the last value passed to setAltButtonVisible, starting hidden to match jbInit.
	 */
	private boolean altButtonVisible = false;

	/**
	 * Shows or hides the extra button together with vistSeparator2.
	 */
	public void setAltButtonVisible(boolean visible) {
		altButtonVisible = visible;
		altButton.setVisible(visible);
		vistSeparator2.setVisible(visible);

	}

	public boolean isAltButtonVisible() {
		return altButtonVisible;
	}

	/**
	 * Forwards action events from the spell-check button to jButton11_actionPerformed on the panel
	 * it was given.
	 */
	class BeTextPanel_jButton11_actionAdapter implements
			java.awt.event.ActionListener {
		private BeTextPanel adaptee;

		BeTextPanel_jButton11_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton11_actionPerformed(e);
		}

	}

	/**
	 * Forwards the plain-style button's events to jButton1_actionPerformed.
	 */
	class BeTextPanel_jButton1_actionAdapter implements ActionListener {
		BeTextPanel adaptee;

		BeTextPanel_jButton1_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton1_actionPerformed(e);
		}
	}

	/**
	 * Forwards the bold button's events to jButton2_actionPerformed.
	 */
	class BeTextPanel_jButton2_actionAdapter implements ActionListener {
		BeTextPanel adaptee;

		BeTextPanel_jButton2_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton2_actionPerformed(e);
		}
	}

	/**
	 * Forwards the italic button's events to jButton3_actionPerformed.
	 */
	class BeTextPanel_jButton3_actionAdapter implements ActionListener {
		BeTextPanel adaptee;

		BeTextPanel_jButton3_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton3_actionPerformed(e);
		}
	}

	/**
	 * Forwards the underline button's events to jButton4_actionPerformed.
	 */
	class BeTextPanel_jButton4_actionAdapter implements ActionListener {
		BeTextPanel adaptee;

		BeTextPanel_jButton4_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton4_actionPerformed(e);
		}
	}

	/**
	 * Forwards the copy button's events to jButton5_actionPerformed.
	 */
	class BeTextPanel_jButton5_actionAdapter implements ActionListener {
		BeTextPanel adaptee;

		BeTextPanel_jButton5_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton5_actionPerformed(e);
		}

	}

	/**
	 * Forwards the cut button's events to jButton6_actionPerformed.
	 */
	class BeTextPanel_jButton6_actionAdapter implements ActionListener {
		BeTextPanel adaptee;

		BeTextPanel_jButton6_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton6_actionPerformed(e);
		}
	}

	/**
	 * Forwards the paste button's events to jButton7_actionPerformed.
	 */
	class BeTextPanel_jButton7_actionAdapter implements ActionListener {
		BeTextPanel adaptee;

		BeTextPanel_jButton7_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton7_actionPerformed(e);
		}
	}

	/**
	 * Forwards the cancel button's events to jButton9_actionPerformed, which calls cancelField.
	 */
	class BeTextPanel_jButton9_actionAdapter implements ActionListener {
		BeTextPanel adaptee;

		BeTextPanel_jButton9_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton9_actionPerformed(e);
		}
	}

	/**
	 * Forwards the previous button's events to jButton8_actionPerformed, which calls goPredField.
	 */
	class BeTextPanel_jButton8_actionAdapter implements ActionListener {
		BeTextPanel adaptee;

		BeTextPanel_jButton8_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton8_actionPerformed(e);
		}
	}

	/**
	 * Forwards the next button's events to jButton10_actionPerformed, which calls goNextField.
	 */
	class BeTextPanel_jButton10_actionAdapter implements ActionListener {
		BeTextPanel adaptee;

		BeTextPanel_jButton10_actionAdapter(BeTextPanel adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton10_actionPerformed(e);
		}
	}

}
