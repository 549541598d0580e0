/*
 * Builds a Swing settings panel for local values: a country code, a currency symbol, the decimals
 * used in calculations, a rounding step for totals with its check button, and the decimals shown
 * in totals. The constructor runs jbInit once to size, label and add every component. Each of the
 * five text fields gets a private focus adapter that calls back into this panel, and the panel
 * rewrites that field's text when the field loses focus. The panel keeps no other copy of the
 * values; they live in the components.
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
import javax.swing.border.TitledBorder;

public class NwO_Locaux extends NwOPanelForge {
  TitledBorder titledBorder1;
  TitleLabel jLabel1 = new TitleLabel();
  FlowLayout flowLayout1 = new FlowLayout();
  TitleLabel jLabel5 = new TitleLabel();
  MyJTextField CDPaysTVA = new MyJTextField();
  JLabel jLabel8 = new JLabel();
  MyJTextField Devise = new MyJTextField();
  JLabel jLabel11 = new JLabel();
  JLabel jLabel13 = new JLabel();
  JLabel jLabel17 = new JLabel();
  BeCheckButton noCentsActive = new BeCheckButton();
  MyJTextField DeviseDeci = new MyJTextField();
  JLabel jLabel19 = new JLabel();
  JLabel jLabel12 = new JLabel();
  MyJTextField DeviseTotMod = new MyJTextField();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  MyJTextField montantDeci = new MyJTextField();
private NwoFiller jPanel1 = new NwoFiller();

  /**
   * Any exception from jbInit is printed and swallowed. A failure part way through therefore
   * leaves a panel holding only the components added before it.
   */
  public NwO_Locaux() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Sizes, texts and listeners are all set first, and the add calls come at the end. FlowLayout
   * places components strictly in add order, left to right, and starts a new row when the next one
   * does not fit.
   */
  void jbInit() throws Exception {
    jLabel1.setMaximumSize(new Dimension(400, 24));
    jLabel1.setMinimumSize(new Dimension(400, 24));
    jLabel1.setPreferredSize(new Dimension(400, 24));
    jLabel1.setText("Code ISO du pays ou du territoire...");
    // With the preferred width of 400, each 400-wide title or spacer label fills a whole row and
    // pushes the next component down. A 250-wide caption and a 48-wide field share one row: 5 +
    // 250 + 5 + 48 + 5 = 313 with the default gaps, under 400.
    setLayout(flowLayout1);
    setPreferredSize(new Dimension(400,400));
    jLabel5.setMaximumSize(new Dimension(400, 24));
    jLabel5.setMinimumSize(new Dimension(400, 24));
    jLabel5.setPreferredSize(new Dimension(400, 24));
    jLabel5.setText("Devise locale...");
    CDPaysTVA.setText("21,00");
    CDPaysTVA.setHorizontalAlignment(SwingConstants.CENTER);
    // The adapter keeps this panel and forwards focusLost to CDPaysTVA_focusLost.
    CDPaysTVA.addFocusListener(new NwO_Locaux_CDPaysTVA_focusAdapter(this));
    CDPaysTVA.setPreferredSize(new Dimension(48, 19));
    // Spacer labels like this one are 400 wide and 2 or 4 pixels high. They end the row before
    // them and add a small vertical gap.
    jLabel8.setText(" ");
    jLabel8.setPreferredSize(new Dimension(400, 2));
    jLabel8.setMinimumSize(new Dimension(400, 2));
    jLabel8.setMaximumSize(new Dimension(400, 2));
    Devise.setPreferredSize(new Dimension(48, 19));
    Devise.setText("21,00");
    Devise.setHorizontalAlignment(SwingConstants.CENTER);
    Devise.addFocusListener(new NwO_Locaux_Devise_focusAdapter(this));
    // Sets the gap between FlowLayout rows, which adds to the height of the spacer labels.
    flowLayout1.setVgap(2);
    jLabel11.setText(" ");
    jLabel11.setPreferredSize(new Dimension(400, 4));
    jLabel11.setMinimumSize(new Dimension(400, 4));
    jLabel11.setMaximumSize(new Dimension(400, 4));
    jLabel13.setText("Code ISO-3166-1 alpha-2 local");
    jLabel13.setMaximumSize(new Dimension(250, 15));
    jLabel13.setMinimumSize(new Dimension(250, 15));
    jLabel13.setPreferredSize(new Dimension(250, 15));
    jLabel13.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jLabel13.setForeground(Color.black);
    jLabel17.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jLabel17.setForeground(Color.black);
    jLabel17.setMaximumSize(new Dimension(250, 15));
    jLabel17.setMinimumSize(new Dimension(250, 15));
    jLabel17.setPreferredSize(new Dimension(250, 15));
    jLabel17.setText("Sigle de la devise locale");
    noCentsActive.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    noCentsActive.setForeground(Color.black);
    noCentsActive.setMaximumSize(new Dimension(250, 21));
    noCentsActive.setMinimumSize(new Dimension(250, 21));
    noCentsActive.setOpaque(false);
    noCentsActive.setPreferredSize(new Dimension(250, 21));
    noCentsActive.setText("Totaux arrondis au modulo* de :");
    noCentsActive.setHorizontalAlignment(SwingConstants.LEFT);
    // Puts the caption to the left of the check indicator, so this row reads caption first like
    // the caption-then-field rows around it.
    noCentsActive.setHorizontalTextPosition(SwingConstants.LEFT);
    DeviseDeci.setHorizontalAlignment(SwingConstants.CENTER);
    DeviseDeci.addFocusListener(new NwO_Locaux_DeviseDeci_focusAdapter(this));
    DeviseDeci.setText("2");
    DeviseDeci.setPreferredSize(new Dimension(48, 19));
    jLabel19.setText("Nombre de décimales dans les calculs");
    jLabel19.setPreferredSize(new Dimension(250, 15));
    jLabel19.setMinimumSize(new Dimension(250, 15));
    jLabel19.setMaximumSize(new Dimension(250, 15));
    jLabel19.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jLabel19.setForeground(Color.black);
    jLabel12.setMaximumSize(new Dimension(400, 4));
    jLabel12.setMinimumSize(new Dimension(400, 4));
    jLabel12.setPreferredSize(new Dimension(400, 4));
    jLabel12.setText(" ");
    DeviseTotMod.setPreferredSize(new Dimension(48, 19));
    // Uses a dot decimal because DeviseTotMod_focusLost reparses the text with Double.parseDouble,
    // which accepts this form.
    DeviseTotMod.setText("0.01");
    DeviseTotMod.setHorizontalAlignment(SwingConstants.CENTER);
    DeviseTotMod.addFocusListener(new NwO_Locaux_DeviseTotMod_focusAdapter(this));
    jLabel2.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    // At 450 wide this note is wider than the panel's preferred 400, so it always sits alone on
    // its row.
    jLabel2.setMaximumSize(new Dimension(450, 30));
    jLabel2.setMinimumSize(new Dimension(450, 30));
    jLabel2.setPreferredSize(new Dimension(450, 30));
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel2.setText("<html><p align=center>*Le modulo correspond à la plus petite pièce de monnaie<br>de votre devise (ex: 5 centimes = 0.05; 1 CFA = 1.00).</p></html>");
    jLabel3.setText("Nombre de décimales dans les totaux");
    jLabel3.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jLabel3.setMaximumSize(new Dimension(250, 15));
    jLabel3.setMinimumSize(new Dimension(250, 15));
    jLabel3.setPreferredSize(new Dimension(250, 15));
    montantDeci.setPreferredSize(new Dimension(48, 19));
    montantDeci.setText("2");
    montantDeci.setHorizontalAlignment(SwingConstants.CENTER);
    montantDeci.addFocusListener(new NwO_Locaux_montantDeci_focusAdapter(this));
	
	
	// The add order below is the on-screen order: title, country caption and field, a filler, the
	// currency section, calculation decimals, the rounding check with its step field and note,
	// then the totals decimals row.
	this.add(jLabel1,null);
	this.add(jLabel13,null);
	this.add(CDPaysTVA,null);
	this.add(jPanel1, null);
	this.add(jLabel5,null);
	this.add(jLabel8,null);
	this.add(jLabel17,null);
	this.add(Devise,null);
	this.add(jLabel11,null);
	this.add(jLabel19,null);
	this.add(DeviseDeci,null);
	this.add(jLabel12,null);
	this.add(noCentsActive,null);
	this.add(DeviseTotMod,null);
	this.add(jLabel2,null);
	this.add(jLabel3);
	this.add(montantDeci);
	
  }
  /**
   * Trims surrounding spaces and upper-cases in the default locale, so " ab " becomes "AB".
   */
  void CDPaysTVA_focusLost(FocusEvent e) {
    CDPaysTVA.setText(CDPaysTVA.getText().trim().toUpperCase());
  }

  /**
   * Only trims, keeping case as typed, so " $ " becomes "$".
   */
  void Devise_focusLost(FocusEvent e) {
    Devise.setText(Devise.getText().trim());
  }

  /**
   * Whatever number Compta.parse returns is made non-negative and rounded to the nearest whole
   * number. A parsed -2.6 gives abs 2.6, which rounds to 3 and is shown as "3". Math.round rounds
   * halves up, so 2.5 gives "3".
   */
  void DeviseDeci_focusLost(FocusEvent e) {
    DeviseDeci.setText(""+Math.round(Math.abs(Compta.parse(DeviseDeci.getText()))));
  }

  /**
   * Double.parseDouble needs a dot-decimal number and throws NumberFormatException on text such as
   * "0,05" or empty input, leaving the field's text as it was. A valid entry is rewritten in
   * Java's double form: "0.050" becomes "0.05" and "1" becomes "1.0".
   */
  void DeviseTotMod_focusLost(FocusEvent e) {
    DeviseTotMod.setText(""+Double.parseDouble(DeviseTotMod.getText()));
  }

/**
 * Same normalization as DeviseDeci_focusLost, applied to the decimals in totals. A parsed 1.4
 * becomes "1".
 */
public void montantDeci_focusLost(FocusEvent e) 
  {
    montantDeci.setText(""+Math.round(Math.abs(Compta.parse(montantDeci.getText()))));
  }

/**
 * Inner adapter that forwards focus loss of the montantDeci field to this panel. The four adapters
 * below follow the same pattern, each for its own field.
 */
private class NwO_Locaux_montantDeci_focusAdapter
   extends FocusAdapter {
   private NwO_Locaux adaptee;
   NwO_Locaux_montantDeci_focusAdapter(NwO_Locaux adaptee) {
     this.adaptee = adaptee;
   }
   public void focusLost(FocusEvent e) {
     adaptee.montantDeci_focusLost(e);
   }
 }

  /**
   * Forwards focus loss of the country code field to CDPaysTVA_focusLost.
   */
  private class NwO_Locaux_CDPaysTVA_focusAdapter extends FocusAdapter {
    NwO_Locaux adaptee;

    NwO_Locaux_CDPaysTVA_focusAdapter(NwO_Locaux adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.CDPaysTVA_focusLost(e);
    }
  }

  /**
   * Forwards focus loss of the currency symbol field to Devise_focusLost.
   */
  private class NwO_Locaux_Devise_focusAdapter extends FocusAdapter {
    NwO_Locaux adaptee;

    NwO_Locaux_Devise_focusAdapter(NwO_Locaux adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.Devise_focusLost(e);
    }
  }

  /**
   * Forwards focus loss of the calculation decimals field to DeviseDeci_focusLost.
   */
  private class NwO_Locaux_DeviseDeci_focusAdapter extends FocusAdapter {
    NwO_Locaux adaptee;

    NwO_Locaux_DeviseDeci_focusAdapter(NwO_Locaux adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.DeviseDeci_focusLost(e);
    }
  }

  /**
   * Forwards focus loss of the rounding step field to DeviseTotMod_focusLost.
   */
  private class NwO_Locaux_DeviseTotMod_focusAdapter extends FocusAdapter {
    NwO_Locaux adaptee;

    NwO_Locaux_DeviseTotMod_focusAdapter(NwO_Locaux adaptee) {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
      adaptee.DeviseTotMod_focusLost(e);
    }
  }
}
