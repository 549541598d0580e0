/*
 * Builds a Swing settings panel where the user picks five document fonts and types two point
 * sizes. A 400-pixel-wide FlowLayout arranges it: full-width labels force line breaks, and short
 * labels sit beside their buttons or fields on one row. setDocFonts loads the five fonts into the
 * factFont fields and labels the buttons with them. Each button opens a font chooser and writes
 * the result back to its field and button text. The two size fields are rounded to whole numbers
 * when they lose focus, and private adapter classes route every event to the matching handler
 * method.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class NwO_Polices extends NwOPanelForge {
	TitledBorder titledBorder1;
	/**
	 * Section title; its 400-pixel width fills a whole row so the next component starts a new
	 * line.
	 */
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	TitleLabel jLabel5 = new TitleLabel();
	/**
	 * Size field for the large font; it starts as "21,00" and is rewritten as a whole number each
	 * time it loses focus.
	 */
	MyJTextField grandePolice = new MyJTextField();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel18 = new JLabel();
	JLabel jLabel110 = new JLabel();
	JLabel jLabel111 = new JLabel();
	MyJTextField petitePolice = new MyJTextField();
	JLabel jLabel112 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JButton jButton1 = new JButton();
	JButton jButton2x = new JButton();
	/**
	 * Current font for each button, all plain Dialog 10 until setDocFonts or a chooser replaces
	 * them; being package-private, other classes in the package can read the chosen fonts here.
	 */
	Font factFont1 = new Font("Dialog", 0, 10);
	Font factFont2 = new Font("Dialog", 0, 10);
	Font factFont3 = new Font("Dialog", 0, 10);
	Font factFont4 = new Font("Dialog", 0, 10);
	Font factFont5 = new Font("Dialog", 0, 10);
	JLabel jLabel113 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JLabel jLabel114 = new JLabel();
	JButton jButton3 = new JButton();
	JLabel jLabel16 = new JLabel();
	JLabel jLabel115 = new JLabel();
	JButton jButton4 = new JButton();
	JButton jButton5 = new JButton();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel14 = new JLabel();
  /**
   * Added between the comments row and the sizes section, so it separates the two groups in the
   * flow.
   */
  private NwoFiller jPanel1 = new NwoFiller();

	/**
	 * An exception in jbInit is printed and swallowed, so the panel can come up only partly built
	 * instead of failing construction.
	 */
	public NwO_Polices() {
		try {
			jbInit();
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		// Minimum, preferred and maximum are set to the same value so the layout cannot stretch or
		// shrink the label.
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Polices de caractères dans...");
		// FlowLayout wraps by width, so the 400-pixel preferred width set on this panel is what
		// makes the 400-wide labels act as row breaks.
		this.setLayout(flowLayout1);
		this.setPreferredSize(new Dimension(400, 400));
		jLabel5.setMaximumSize(new Dimension(400, 24));
		jLabel5.setMinimumSize(new Dimension(400, 24));
		jLabel5.setPreferredSize(new Dimension(400, 24));
		jLabel5.setText("Tailles dans le corps du document...");
		// Placeholder text; the focus handler later turns it into an integer string.
		grandePolice.setText("21,00");
		grandePolice.setHorizontalAlignment(SwingConstants.CENTER);
    // Normalising happens only on focus loss, so a value typed but never left is kept as entered.
    grandePolice.addFocusListener(new NwO_Polices_grandePolice_focusAdapter(this));
    grandePolice.setPreferredSize(new Dimension(48, 19));
		// A label holding a single space, 400 wide and 2 high, fills a row and works as a thin
		// vertical gap; the 4-high ones give larger gaps.
		jLabel8.setText(" ");
		jLabel8.setPreferredSize(new Dimension(400, 2));
		jLabel8.setMinimumSize(new Dimension(400, 2));
		jLabel8.setMaximumSize(new Dimension(400, 2));
		// Small vertical gap between rows, which the spacer labels add to.
		flowLayout1.setVgap(2);
		jLabel11.setText(" ");
		jLabel11.setPreferredSize(new Dimension(400, 4));
		jLabel11.setMinimumSize(new Dimension(400, 4));
		jLabel11.setMaximumSize(new Dimension(400, 4));
		// Row labels are 130 wide so that label plus a 200-wide button, with the layout's
		// horizontal gaps, fit in one 400-wide row.
		jLabel13.setText("Corps du document");
		jLabel13.setMaximumSize(new Dimension(130, 15));
		jLabel13.setMinimumSize(new Dimension(130, 15));
		jLabel13.setPreferredSize(new Dimension(130, 15));
		jLabel13.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel18.setText(" ");
		jLabel18.setPreferredSize(new Dimension(400, 2));
		jLabel18.setMinimumSize(new Dimension(400, 2));
		jLabel18.setMaximumSize(new Dimension(400, 2));
		jLabel110.setText("Grande police");
		jLabel110.setMaximumSize(new Dimension(130, 15));
		jLabel110.setMinimumSize(new Dimension(130, 15));
		jLabel110.setPreferredSize(new Dimension(130, 15));
		jLabel110.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel111.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel111.setPreferredSize(new Dimension(130, 15));
    jLabel111.setMinimumSize(new Dimension(130, 15));
    jLabel111.setMaximumSize(new Dimension(130, 15));
    jLabel111.setText("Adresse du client");
    petitePolice.setPreferredSize(new Dimension(48, 19));
    petitePolice.setHorizontalAlignment(SwingConstants.CENTER);
    petitePolice.addFocusListener(new NwO_Polices_petitePolice_focusAdapter(this));
    petitePolice.setText("21,00");		
    jLabel112.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel112.setPreferredSize(new Dimension(130, 15));
    jLabel112.setMinimumSize(new Dimension(130, 15));
    jLabel112.setMaximumSize(new Dimension(130, 15));
    jLabel112.setText("Petite police");
    jLabel9.setMaximumSize(new Dimension(400, 2));
    jLabel9.setMinimumSize(new Dimension(400, 2));
    jLabel9.setPreferredSize(new Dimension(400, 2));
    jLabel9.setText(" ");
    // All five buttons get the same font, fixed 200x21 size and opaque filled background, so they
    // line up in one column under the FlowLayout.
    jButton1.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton1.setMaximumSize(new Dimension(200, 21));
    jButton1.setMinimumSize(new Dimension(200, 21));
    jButton1.setOpaque(true);
    jButton1.setPreferredSize(new Dimension(200, 21));
    // Placeholder caption shown until setDocFonts or the chooser sets the real font name.
    jButton1.setText("jButton1");
    jButton1.setContentAreaFilled(true);
    jButton1.setBackground(new Color(239,235,222));
    jButton1.addActionListener(new NwO_Polices_jButton1_actionAdapter(this));
    jButton2x.setText("jButton2");
    jButton2x.addActionListener(new NwO_Polices_jButton2_actionAdapter(this));
    jButton2x.setPreferredSize(new Dimension(200, 21));
    jButton2x.setMinimumSize(new Dimension(200, 21));
    jButton2x.setOpaque(true);
    jButton2x.setMaximumSize(new Dimension(200, 21));
    jButton2x.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton2x.setContentAreaFilled(true);
    jButton2x.setBackground(new Color(239,235,222));
    jLabel113.setText("Commentaires");
    jLabel113.setMaximumSize(new Dimension(130, 15));
    jLabel113.setMinimumSize(new Dimension(130, 15));
    jLabel113.setPreferredSize(new Dimension(130, 15));
    jLabel113.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel12.setText(" ");
    jLabel12.setPreferredSize(new Dimension(400, 4));
    jLabel12.setMinimumSize(new Dimension(400, 4));
    jLabel12.setMaximumSize(new Dimension(400, 4));
    jLabel114.setText("En-tête");
    jLabel114.setMaximumSize(new Dimension(130, 15));
    jLabel114.setMinimumSize(new Dimension(130, 15));
    jLabel114.setPreferredSize(new Dimension(130, 15));
    jLabel114.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton3.setBackground(new Color(239,235,222));
    jButton3.setContentAreaFilled(true);
    jButton3.setText("jButton3");
    jButton3.addActionListener(new NwO_Polices_jButton3_actionAdapter(this));
    jButton3.setPreferredSize(new Dimension(200, 21));
    jButton3.setOpaque(true);
    jButton3.setMinimumSize(new Dimension(200, 21));
    jButton3.setMaximumSize(new Dimension(200, 21));
    jButton3.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel16.setMaximumSize(new Dimension(400, 4));
    jLabel16.setMinimumSize(new Dimension(400, 4));
    jLabel16.setPreferredSize(new Dimension(400, 4));
    jLabel16.setText(" ");
    jLabel115.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel115.setPreferredSize(new Dimension(130, 15));
    jLabel115.setMinimumSize(new Dimension(130, 15));
    jLabel115.setMaximumSize(new Dimension(130, 15));
    jLabel115.setText("Pied de page");
    jButton4.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton4.setMaximumSize(new Dimension(200, 21));
    jButton4.setMinimumSize(new Dimension(200, 21));
    jButton4.setOpaque(true);
    jButton4.setPreferredSize(new Dimension(200, 21));
    jButton4.setText("jButton4");
    jButton4.addActionListener(new NwO_Polices_jButton4_actionAdapter(this));
    jButton4.setContentAreaFilled(true);
    jButton4.setBackground(new Color(239,235,222));
    jButton5.setBackground(new Color(239,235,222));
    jButton5.setContentAreaFilled(true);
    jButton5.setText("jButton5");
    jButton5.addActionListener(new NwO_Polices_jButton5_actionAdapter(this));
    jButton5.setPreferredSize(new Dimension(200, 21));
    jButton5.setOpaque(true);
    jButton5.setMinimumSize(new Dimension(200, 21));
    jButton5.setMaximumSize(new Dimension(200, 21));
    jButton5.setFont(new java.awt.Font("Dialog", 0, 10));
    // Unit labels placed right after each size field, so each row reads label, field, "pt".
    jLabel2.setText("pt");
    jLabel2.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel3.setText("pt");
    jLabel3.setFont(new java.awt.Font("Dialog", 0, 10));
    jLabel14.setMaximumSize(new Dimension(400, 4));
    jLabel14.setMinimumSize(new Dimension(400, 4));
    jLabel14.setPreferredSize(new Dimension(400, 4));
    jLabel14.setText(" ");
    // Add order sets the visual order: title, header, footer, client address, body, comments, then
    // the size section. Pairings are jButton3 header, jButton4 footer, jButton1 client address,
    // jButton2x body, jButton5 comments.
    this.add(jLabel1, null);
    this.add(jLabel114, null);
    this.add(jButton3, null);
    this.add(jLabel115, null);
    this.add(jButton4, null);
    this.add(jLabel16, null);
    this.add(jLabel111, null);
    this.add(jButton1, null);
    this.add(jLabel14, null);
    this.add(jLabel13, null);
    this.add(jButton2x, null);
    this.add(jLabel12, null);
    this.add(jLabel113, null);
    this.add(jButton5, null);
    // The filler comes after the comments row and before the sizes title, which opens the second
    // section.
    this.add(jPanel1, null);
    // Second section: each size label is followed by its field and unit label, then a spacer that
    // ends the row.
    this.add(jLabel5, null);
    this.add(jLabel110, null);
    this.add(grandePolice, null);
    this.add(jLabel2, null);
    this.add(jLabel8, null);
    this.add(jLabel112, null);
    this.add(petitePolice, null);
    this.add(jLabel3, null);
    this.add(jLabel9, null);
    this.add(jLabel18, null);
    this.add(jLabel11, null);
	}
	/**
	 * Argument order follows the field numbers: f1 client address, f2 body, f3 header, f4 footer,
	 * f5 comments. Each argument is dereferenced for its name, so none may be null. A 12-point
	 * Serif f1 shows "Serif/12" on jButton1.
	 */
	public void setDocFonts(Font f1, Font f2, Font f3, Font f4, Font f5) {
		factFont1 = f1;
		factFont2 = f2;
		factFont3 = f3;
		factFont4 = f4;
		factFont5 = f5;
		jButton1.setText(factFont1.getName()+"/"+factFont1.getSize());
		// The body button shows only the family name, unlike the other four, which show name/size.
		jButton2x.setText(factFont2.getName());
		jButton3.setText(factFont3.getName()+"/"+factFont3.getSize());
		jButton4.setText(factFont4.getName()+"/"+factFont4.getSize());
		jButton5.setText(factFont5.getName()+"/"+factFont5.getSize());
	}

  /**
   * When the chooser returns null the old font stays in place. The caption is set again either
   * way, so the button always matches factFont1.
   */
  void jButton1_actionPerformed(ActionEvent e) {
  	Font refont = MsgBox.fontChooser(PZ.application, factFont1, false, true);
  	if (refont!=null) factFont1 = refont;
		jButton1.setText(factFont1.getName()+"/"+factFont1.getSize());
  }

  /**
   * Same flow as the other handlers, but it passes false as the last chooser argument where they
   * pass true, and its caption has no size.
   */
  void jButton2_actionPerformed(ActionEvent e) {
  	Font refont = MsgBox.fontChooser(PZ.application, factFont2, false, false);
  	if (refont!=null) factFont2 = refont;
		jButton2x.setText(factFont2.getName());
  }

  /**
   * Header font: the chosen font replaces factFont3 and its name/size becomes the caption.
   */
  void jButton3_actionPerformed(ActionEvent e) {
  	Font refont = MsgBox.fontChooser(PZ.application, factFont3, false, true);
  	if (refont!=null) factFont3 = refont;
		jButton3.setText(factFont3.getName()+"/"+factFont3.getSize());
  }

  /**
   * Footer font: same null-keeps-old rule as the other handlers.
   */
  void jButton4_actionPerformed(ActionEvent e) {
  	Font refont = MsgBox.fontChooser(PZ.application, factFont4, false, true);
  	if (refont!=null) factFont4 = refont;
		jButton4.setText(factFont4.getName()+"/"+factFont4.getSize());
  }

  /**
   * Comments font: the result goes to factFont5 and the caption of jButton5.
   */
  void jButton5_actionPerformed(ActionEvent e) {
  	Font refont = MsgBox.fontChooser(PZ.application, factFont5, false, true);
  	if (refont!=null) factFont5 = refont;
		jButton5.setText(factFont5.getName()+"/"+factFont5.getSize());
  }

  /**
   * Parses the text with Compta.parse, drops the sign and rounds to the nearest whole number. A
   * text that parses to -12.6 becomes "13", and one that parses to 21.0 becomes "21", so no
   * decimals or minus sign survive.
   */
  void grandePolice_focusLost(FocusEvent e) {
		grandePolice.setText(""+Math.round(Math.abs(Compta.parse(grandePolice.getText()))));
  }

  /**
   * Same normalising as the large size field, applied to the small one.
   */
  void petitePolice_focusLost(FocusEvent e) {
		petitePolice.setText(""+Math.round(Math.abs(Compta.parse(petitePolice.getText()))));
  }

  /**
   * Focus adapter that forwards only focus loss; focus gain keeps FocusAdapter's empty default.
   */
  private class NwO_Polices_grandePolice_focusAdapter extends java.awt.event.FocusAdapter {
    NwO_Polices adaptee;

    NwO_Polices_grandePolice_focusAdapter(NwO_Polices adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.grandePolice_focusLost(e);
    }
  }

  private class NwO_Polices_petitePolice_focusAdapter extends java.awt.event.FocusAdapter {
    NwO_Polices adaptee;

    NwO_Polices_petitePolice_focusAdapter(NwO_Polices adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.petitePolice_focusLost(e);
    }
  }

  /**
   * Each action adapter is bound to one button in jbInit and forwards its click to that button's
   * handler.
   */
  private class NwO_Polices_jButton1_actionAdapter implements java.awt.event.ActionListener {
    NwO_Polices adaptee;

    NwO_Polices_jButton1_actionAdapter(NwO_Polices adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  /**
   * Named for jButton2 but attached to jButton2x; it calls jButton2_actionPerformed.
   */
  private class NwO_Polices_jButton2_actionAdapter implements java.awt.event.ActionListener {
    NwO_Polices adaptee;

    NwO_Polices_jButton2_actionAdapter(NwO_Polices adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton2_actionPerformed(e);
    }
  }

  private class NwO_Polices_jButton3_actionAdapter implements java.awt.event.ActionListener {
    NwO_Polices adaptee;

    NwO_Polices_jButton3_actionAdapter(NwO_Polices adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton3_actionPerformed(e);
    }
  }

  private class NwO_Polices_jButton4_actionAdapter implements java.awt.event.ActionListener {
    NwO_Polices adaptee;

    NwO_Polices_jButton4_actionAdapter(NwO_Polices adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton4_actionPerformed(e);
    }
  }

  /**
   * Last adapter, for the comments button, calling jButton5_actionPerformed.
   */
  private class NwO_Polices_jButton5_actionAdapter implements java.awt.event.ActionListener {
    NwO_Polices adaptee;

    NwO_Polices_jButton5_actionAdapter(NwO_Polices adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton5_actionPerformed(e);
    }
  }
}
