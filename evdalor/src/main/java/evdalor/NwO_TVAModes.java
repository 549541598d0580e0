/*
 * Swing settings panel for editing the tax modes: four rate-and-label pairs, three labels for
 * special modes (cocontractant, intracommunautaire, exonéré), a mode field and a notice about
 * simplified invoicing. jbInit sizes every component and adds them in a fixed order to a
 * FlowLayout. Each rate or label field gets a focus listener. On focus loss the listener
 * normalizes that field's text and then calls checkup. checkup reads all four modes, zeroes any
 * mode whose label is empty or whose rate equals another mode's rate, and refills those modes and
 * any empty special label from an OptProfil built from Options.codeLocTVA.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Holds every component as a field so the focus handlers and checkup can read and rewrite their
 * text after jbInit has placed them.
 */
public class NwO_TVAModes extends NwOPanelForge
{

    TitledBorder titledBorder1;
    TitleLabel jLabel1 = new TitleLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel2 = new JLabel();
    /**
     * Rate of the default mode; checkup reads it through getDouble and refills it from the profile
     * key vat.mode1.rate.
     */
    MyJTextField tauxTVA1 = new MyJTextField();
    JLabel jLabel3 = new JLabel();
    /**
     * Label of the default mode; if it is empty, checkup treats the default rate as zero and
     * reloads both fields from vat.mode1.
     */
    MyJTextField exprTVA1 = new MyJTextField();
    TitleLabel jLabel5 = new TitleLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    MyJTextField tauxTVA2 = new MyJTextField();
    MyJTextField exprTVA2 = new MyJTextField();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel8a = new JLabel();
    /**
     * tauxTVA3 and exprTVA3 form the third mode (vat.mode3.*), while tauxTVA3a and exprTVA3a form
     * the fourth mode (vat.mode4.*).
     */
    MyJTextField tauxTVA3 = new MyJTextField();
    MyJTextField tauxTVA3a = new MyJTextField();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel9a = new JLabel();
    MyJTextField exprTVA3 = new MyJTextField();
    MyJTextField exprTVA3a = new MyJTextField();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel10a = new JLabel();
    TitleLabel jLabel12 = new TitleLabel();
    JLabel cocontract_Label = new JLabel();
    /**
     * Label for the cocontractant mode; checkup only refills it from vat.counterparty.label when
     * it is empty, and never checks its content otherwise.
     */
    MyJTextField exprCocontractant = new MyJTextField();
    JLabel concontract_Label2 = new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel intracom_Label2 = new JLabel();
    /**
     * Label for the intracommunity mode, refilled from vat.intracom.label only when empty.
     */
    MyJTextField exprIntracommunautaire = new MyJTextField();
    JLabel intracom_Label = new JLabel();
    JLabel jLabel18 = new JLabel();
    /**
     * Label for the exempt mode, refilled from vat.exemption.label only when empty.
     */
    MyJTextField exprExonere = new MyJTextField();
    JLabel jLabel19 = new JLabel();
    JLabel jLabel110 = new JLabel();
    TitleLabel jLabel20 = new TitleLabel();
    JLabel jLabel22 = new JLabel();
    /**
     * Mode text field; it has no focus listener, so the focus handlers and checkup never read or
     * rewrite it.
     */
    MyJTextField jTVAMode = new MyJTextField();
    JLabel jLabel23 = new JLabel();
    /**
     * Fixed-size notice about simplified invoicing; it is the last component added, so it sits at
     * the bottom of the panel.
     */
    JLabel facturationSimplifieeCH = new JLabel();
    /**
     * Orange one-pixel line with 4 pixels of inner padding on each side; only the notice label
     * uses it.
     */
    Border border3 = BorderFactory.createCompoundBorder(BorderFactory.
                                                        createLineBorder(Color.orange, 1), BorderFactory.createEmptyBorder(4, 4, 4, 4));
    JLabel jLabel25 = new JLabel();
    /**
     * Filler components added between the groups of fields to separate the sections.
     */
    private NwoFiller jPanel1 = new NwoFiller();
    private NwoFiller jPanel2 = new NwoFiller();
    private NwoFiller jPanel3 = new NwoFiller();
    /**
     * Any exception from jbInit is only printed, so the panel can still be returned half built,
     * with only the components configured before the failure.
     */
    public NwO_TVAModes()
    {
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
     * Configures every component first and adds them at the end. The order of the add calls is the
     * on-screen order, because FlowLayout fills each row left to right before wrapping.
     */
    void jbInit() throws Exception
    {
        // A width of 400 matches the panel's preferred width, so each title label takes a whole
        // row and forces the next component onto a new line.
        jLabel1.setMaximumSize(new Dimension(400, 24));
        jLabel1.setMinimumSize(new Dimension(400, 24));
        jLabel1.setPreferredSize(new Dimension(400, 24));
        // Options.mTVA is compared ignoring case: "TPS" or "tps" gives the title "TPS/TVH", and
        // any other value gives "TVA".
        jLabel1.setText(" Mode " + (Options.mTVA.equalsIgnoreCase("TPS")? "TPS/TVH" : "TVA") + " Normal - Par défaut...");
        this.setLayout(flowLayout1);
        // Font style 0 is Font.PLAIN, so this is plain 10-point Dialog, the small font shared by
        // all the caption labels.
        jLabel2.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel2.setForeground(Color.black);
        jLabel2.setMaximumSize(new Dimension(29, 13));
        jLabel2.setMinimumSize(new Dimension(29, 13));
        jLabel2.setPreferredSize(new Dimension(29, 13));
        jLabel2.setText("Taux");
        // A 48-pixel field next to a 29-pixel caption, the "%," label and a 230-pixel label field
        // fills one row of a mode.
        tauxTVA1.setPreferredSize(new Dimension(48, 19));
        // These initial texts stay on screen until a focus handler or checkup rewrites the field.
        tauxTVA1.setText("21,00");
        tauxTVA1.setHorizontalAlignment(SwingConstants.CENTER);

        // Losing focus reformats the rate and runs checkup, so a duplicate rate is caught as soon
        // as the user leaves the field.
        tauxTVA1.addFocusListener(new NwO_TVAModes_tauxTVA1_focusAdapter(this));
        jLabel3.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel3.setForeground(Color.black);
        jLabel3.setText("%,");
        exprTVA1.setPreferredSize(new Dimension(230, 19));
        exprTVA1.setText("exprTVA1.");
        exprTVA1.addFocusListener(new NwO_TVAModes_exprTVA1_focusAdapter(this));
        // The preferred size of 400 by 400 is what a parent layout uses, whereas setSize only
        // applies until a layout manager resizes the panel.
        this.setPreferredSize(new Dimension(400, 400));
        this.setSize(new Dimension(400, 512));
        jLabel5.setMaximumSize(new Dimension(400, 24));
        jLabel5.setMinimumSize(new Dimension(400, 24));
        jLabel5.setPreferredSize(new Dimension(400, 24));
        // Uses the same TPS/TVA choice as the first title, so both section headings name the same
        // tax.
        jLabel5.setText("Autres Modes " +
                        (Options.mTVA.equalsIgnoreCase("TPS") ? "TPS/TVH" : "TVA") + "...");
        jLabel6.setText("Taux");
        jLabel6.setMaximumSize(new Dimension(29, 13));
        jLabel6.setMinimumSize(new Dimension(29, 13));
        jLabel6.setPreferredSize(new Dimension(29, 13));
        jLabel6.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel6.setForeground(Color.black);
        jLabel7.setText("%,");
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel7.setForeground(Color.black);
        tauxTVA2.setText("21,00");
        tauxTVA2.setHorizontalAlignment(SwingConstants.CENTER);
        tauxTVA2.addFocusListener(new NwO_TVAModes_tauxTVA2_focusAdapter(this));
        tauxTVA2.setPreferredSize(new Dimension(48, 19));
        exprTVA2.setText("exprTVA2.");
        exprTVA2.addFocusListener(new NwO_TVAModes_exprTVA2_focusAdapter(this));
        exprTVA2.setPreferredSize(new Dimension(230, 19));
        // Blank labels 400 wide and 2 high force a row break and leave a 2-pixel gap between the
        // mode rows.
        jLabel8.setText(" ");
        jLabel8.setPreferredSize(new Dimension(400, 2));
        jLabel8.setMinimumSize(new Dimension(400, 2));
        jLabel8.setMaximumSize(new Dimension(400, 2));
        jLabel8a.setText(" ");
        jLabel8a.setPreferredSize(new Dimension(400, 2));
        jLabel8a.setMinimumSize(new Dimension(400, 2));
        jLabel8a.setMaximumSize(new Dimension(400, 2));
        tauxTVA3.setPreferredSize(new Dimension(48, 19));
        tauxTVA3.setText("21,00");
        tauxTVA3.setHorizontalAlignment(SwingConstants.CENTER);
        tauxTVA3.addFocusListener(new NwO_TVAModes_tauxTVA3_focusAdapter(this));
        tauxTVA3a.setPreferredSize(new Dimension(48, 19));
        tauxTVA3a.setText("21,00");
        tauxTVA3a.setHorizontalAlignment(SwingConstants.CENTER);
        tauxTVA3a.addFocusListener(new NwO_TVAModes_tauxTVA3a_focusAdapter(this));
        jLabel9.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel9.setForeground(Color.black);
        jLabel9.setMaximumSize(new Dimension(29, 13));
        jLabel9.setMinimumSize(new Dimension(29, 13));
        jLabel9.setPreferredSize(new Dimension(29, 13));
        jLabel9.setText("Taux");
        jLabel9a.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel9a.setForeground(Color.black);
        jLabel9a.setMaximumSize(new Dimension(29, 13));
        jLabel9a.setMinimumSize(new Dimension(29, 13));
        jLabel9a.setPreferredSize(new Dimension(29, 13));
        jLabel9a.setText("Taux");
        exprTVA3.setPreferredSize(new Dimension(230, 19));
        exprTVA3.setText("exprTVA3.");
        exprTVA3.addFocusListener(new NwO_TVAModes_exprTVA3_focusAdapter(this));
        exprTVA3a.setPreferredSize(new Dimension(230, 19));
        // exprTVA3a trims its label and rechecks all modes when it loses focus, like the
        // other label fields.
        exprTVA3a.setText("exprTVA4.");
        // Uses an anonymous FocusAdapter instead of a named adapter class, but it dispatches to
        // the handler in the same way.
        exprTVA3a.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                exprTVA3a_focusLost(e);
            }
        });
        jLabel10.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel10.setForeground(Color.black);
        jLabel10.setText("%,");
        jLabel10a.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel10a.setForeground(Color.black);
        jLabel10a.setText("%,");
        // Vertical gap of 2 pixels between FlowLayout rows, which keeps the stacked rows of fields
        // compact.
        flowLayout1.setVgap(2);
        jLabel12.setText("Modes Spéciaux et Exonération...");
        jLabel12.setPreferredSize(new Dimension(400, 24));
        jLabel12.setMinimumSize(new Dimension(400, 24));
        jLabel12.setMaximumSize(new Dimension(400, 24));

        // Each special-mode row is a caption 120 pixels wide, a label field 230 pixels wide and a
        // code tag 28 pixels wide.
        cocontract_Label.setText("Cocontractant");
        cocontract_Label.setMaximumSize(new Dimension(120, 15));
        cocontract_Label.setMinimumSize(new Dimension(120, 15));
        cocontract_Label.setPreferredSize(new Dimension(120, 15));
        cocontract_Label.setFont(new java.awt.Font("Dialog", 0, 10));
        exprCocontractant.setText("exprCocontractant.");
        exprCocontractant.addFocusListener(new
                                           NwO_TVAModes_exprCocontractant_focusAdapter(this));
        exprCocontractant.setPreferredSize(new Dimension(230, 19));
        concontract_Label2.setText("[CC]");
        concontract_Label2.setMaximumSize(new Dimension(28, 15));
        concontract_Label2.setMinimumSize(new Dimension(28, 15));
        concontract_Label2.setPreferredSize(new Dimension(28, 15));
        concontract_Label2.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel15.setMaximumSize(new Dimension(400, 2));
        jLabel15.setMinimumSize(new Dimension(400, 2));
        jLabel15.setPreferredSize(new Dimension(400, 2));
        jLabel15.setText(" ");
        intracom_Label2.setFont(new java.awt.Font("Dialog", 0, 10));
        intracom_Label2.setMaximumSize(new Dimension(28, 15));
        intracom_Label2.setMinimumSize(new Dimension(28, 15));
        intracom_Label2.setPreferredSize(new Dimension(28, 15));
        intracom_Label2.setText("[IC]");
        exprIntracommunautaire.setPreferredSize(new Dimension(230, 19));
        exprIntracommunautaire.setText("ExprIntracaom.");
        exprIntracommunautaire.addFocusListener(new
            NwO_TVAModes_exprIntracommunautaire_focusAdapter(this));
        intracom_Label.setFont(new java.awt.Font("Dialog", 0, 10));
        intracom_Label.setMaximumSize(new Dimension(120, 15));
        intracom_Label.setMinimumSize(new Dimension(120, 15));
        intracom_Label.setPreferredSize(new Dimension(120, 15));
        intracom_Label.setText("Intracommunautaire");
        jLabel18.setText(" ");
        jLabel18.setPreferredSize(new Dimension(400, 2));
        jLabel18.setMinimumSize(new Dimension(400, 2));
        jLabel18.setMaximumSize(new Dimension(400, 2));
        exprExonere.setText("exprExonere.");
        exprExonere.addFocusListener(new NwO_TVAModes_exprExonere_focusAdapter(this));
        exprExonere.setPreferredSize(new Dimension(230, 19));
        // A blank 28-pixel label takes the place of a code tag, so the exempt row lines up with
        // the two rows above it.
        jLabel19.setText(" ");
        jLabel19.setPreferredSize(new Dimension(28, 15));
        jLabel19.setMinimumSize(new Dimension(28, 15));
        jLabel19.setMaximumSize(new Dimension(28, 15));
        jLabel19.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel110.setText("Exonéré");
        jLabel110.setMaximumSize(new Dimension(120, 15));
        jLabel110.setMinimumSize(new Dimension(120, 15));
        jLabel110.setPreferredSize(new Dimension(120, 15));
        jLabel110.setFont(new java.awt.Font("Dialog", 0, 10));

        jLabel20.setMaximumSize(new Dimension(400, 24));
        jLabel20.setMinimumSize(new Dimension(400, 24));
        jLabel20.setPreferredSize(new Dimension(400, 24));
        jLabel20.setText("Modes de taxation sur la valeur ajouté...");

        jLabel22.setText("Mode");
        jLabel22.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel22.setMaximumSize(new Dimension(120, 15));
        // The minimum width is 48 and the preferred width is 48, but the maximum is 120;
        // FlowLayout only uses the preferred size.
        jLabel22.setMinimumSize(new Dimension(48, 15));
        jLabel22.setPreferredSize(new Dimension(48, 15));
        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setHorizontalTextPosition(SwingConstants.RIGHT);

        jTVAMode.setPreferredSize(new Dimension(48, 19));
        jTVAMode.setText("jTVAMode");

        jLabel23.setText("* Redémarrage nécessaire si modifié.");
        jLabel23.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel23.setForeground(Color.darkGray);
        jLabel23.setMaximumSize(new Dimension(230, 15));
        jLabel23.setMinimumSize(new Dimension(48, 15));
        jLabel23.setPreferredSize(new Dimension(230, 15));

        // The background colour only shows because setOpaque(true) is called below, since a JLabel
        // does not paint its background by default.
        facturationSimplifieeCH.setBackground(new Color(255, 255, 189));
        facturationSimplifieeCH.setFont(new java.awt.Font("Dialog", 0, 10));
        facturationSimplifieeCH.setBorder(border3);
        facturationSimplifieeCH.setMaximumSize(new Dimension(400, 78));
        facturationSimplifieeCH.setMinimumSize(new Dimension(400, 78));
        facturationSimplifieeCH.setOpaque(true);
        facturationSimplifieeCH.setPreferredSize(new Dimension(400, 78));
        // The HTML markup makes the label wrap its text within its fixed 400 by 78 box instead of
        // drawing one long line.
        facturationSimplifieeCH.setText(
                "<html><p><b>Mode de facturation simplifée activé:</b><br>Si vous devez créer des documents où il y est fait mention de la TVA, vous devez créer une nouvelle base de données Quillbook et ne pas y activer la facturation simplifiée.</p></html>");

        jLabel25.setText(" ");
        jLabel25.setMaximumSize(new Dimension(400, 4));
        jLabel25.setMinimumSize(new Dimension(400, 4));
        jLabel25.setPreferredSize(new Dimension(400, 4));
        // Passing null as the constraint adds the component at the end, exactly like the plain add
        // calls further down.
        this.add(jLabel1, null);
        this.add(jLabel2, null);
        this.add(tauxTVA1, null);
        this.add(jLabel3, null);
        this.add(exprTVA1, null);
        // The first filler ends the default-mode section, before the heading for the other modes.
        this.add(jPanel1, null);
        this.add(jLabel5, null);
        this.add(jLabel6, null);
        this.add(tauxTVA2, null);
        this.add(jLabel7, null);
        this.add(exprTVA2, null);
        this.add(jLabel8, null);
        this.add(jLabel9, null);
        this.add(tauxTVA3, null);
        this.add(jLabel10, null);
        this.add(exprTVA3, null);
        this.add(jLabel8a, null);
        this.add(jLabel9a, null);
        this.add(tauxTVA3a, null);
        this.add(jLabel10a, null);
        this.add(exprTVA3a, null);
        // The second filler ends the rate section, before the special-mode heading.
        this.add(jPanel2, null);
        this.add(jLabel12, null);
        this.add(cocontract_Label, null);
        this.add(exprCocontractant, null);
        this.add(concontract_Label2, null);
        this.add(jLabel15, null);
        this.add(intracom_Label, null);
        this.add(exprIntracommunautaire, null);
        this.add(intracom_Label2, null);
        this.add(jLabel18, null);
        this.add(jLabel110, null);
        this.add(exprExonere, null);
        this.add(jLabel19, null);
        // The third filler separates the special modes from the mode field and the notice.
        this.add(jPanel3, null);
        this.add(jLabel20);
        this.add(jLabel22);
        this.add(jTVAMode);
        this.add(jLabel23);
        this.add(jLabel25);
        this.add(facturationSimplifieeCH);
    }

  /**
   * Parses the text, takes its absolute value and formats it back through Compta, so a rate typed
   * as a negative number is stored as positive. The rate is normalized before checkup, so the
   * comparisons see the cleaned value.
   */
  void tauxTVA1_focusLost(FocusEvent e)
  {
    tauxTVA1.setText(Compta.toPriceAmount(Math.abs(Compta.
        parse(tauxTVA1.getText()))));
    checkup();
  }

    void tauxTVA2_focusLost(FocusEvent e)
    {
        tauxTVA2.setText(Compta.toPriceAmount(Math.abs(Compta.
                parse(tauxTVA2.getText()))));
        checkup();
    }

    void tauxTVA3_focusLost(FocusEvent e)
    {
        tauxTVA3.setText(Compta.toPriceAmount(Math.abs(Compta.
                parse(tauxTVA3.getText()))));
        checkup();
    }

    void tauxTVA3a_focusLost(FocusEvent e)
    {
        tauxTVA3a.setText(Compta.toPriceAmount(Math.abs(Compta.
                parse(tauxTVA3a.getText()))));
        checkup();
    }

    /**
     * The label is trimmed before checkup, so a label of only spaces counts as empty and makes its
     * rate be treated as zero.
     */
    void exprTVA1_focusLost(FocusEvent e)
    {
        exprTVA1.setText(exprTVA1.getText().trim());
        checkup();
    }

    void exprTVA2_focusLost(FocusEvent e)
    {
        exprTVA2.setText(exprTVA2.getText().trim());
        checkup();
    }

    void exprTVA3_focusLost(FocusEvent e)
    {
        exprTVA3.setText(exprTVA3.getText().trim());
        checkup();
    }

    void exprTVA3a_focusLost(FocusEvent e)
    {
        exprTVA3a.setText(exprTVA3a.getText().trim());
        checkup();
    }

    void exprCocontractant_focusLost(FocusEvent e)
    {
        exprCocontractant.setText(exprCocontractant.getText().trim());
        checkup();
    }

  void exprIntracommunautaire_focusLost(FocusEvent e)
  {
    exprIntracommunautaire.setText(exprIntracommunautaire.getText().trim());
    checkup();
  }

  void exprExonere_focusLost(FocusEvent e)
  {
    exprExonere.setText(exprExonere.getText().trim());
    checkup();
  }

    /**
     * Converts a field's text with Compta.parse; what it returns for text it cannot read is
     * decided by Compta, not here.
     */
    double getDouble(MyJTextField jt)
    {
        return Compta.parse(jt.getText());
    }

    /**
     * For example, with rates 21, 21, 6 and 0 and all labels filled: the pair test on 1 and 2
     * zeroes both, 3a stays at 0, and 3 keeps 6. Modes 1, 2 and 4 are then reloaded from the
     * profile and mode 3 is kept. A zero rate only matches other zeros, so it never clears a mode
     * with a non-zero rate.
     */
    void checkup()
    {
        double ttva1 = getDouble(tauxTVA1);
        double ttva2 = getDouble(tauxTVA2);
        double ttva3 = getDouble(tauxTVA3);
        double ttva3a = getDouble(tauxTVA3a);
        String etva1 = exprTVA1.getText().trim();
        String etva2 = exprTVA2.getText().trim();
        String etva3 = exprTVA3.getText().trim();
        String etva3a = exprTVA3a.getText().trim();

        // An empty label turns its mode's rate to zero, so the pair is reloaded from the profile
        // below.
        if (etva1.length() == 0) ttva1 = 0d;
        if (etva2.length() == 0) ttva2 = 0d;
        if (etva3.length() == 0) ttva3 = 0d;
        if (etva3a.length() == 0) ttva3a = 0d;

        // Modes sharing the same rate are both cleared and reloaded from the profile below
        if (ttva1 == ttva2)
        {
            ttva2 = 0d;
            ttva1 = 0d;
        }
        if (ttva1 == ttva3)
        {
            ttva3 = 0d;
            ttva1 = 0d;
        }
        if (ttva1 == ttva3a)
        {
            ttva3a = 0d;
            ttva1 = 0d;
        }
        if (ttva2 == ttva3)
        {
            ttva3 = 0d;
            ttva2 = 0d;
        }
        if (ttva2 == ttva3a)
        {
            ttva3a = 0d;
            ttva2 = 0d;
        }
        if (ttva3 == ttva3a)
        {
            ttva3a = 0d;
            ttva3 = 0d;
        }

        // Each refill builds its own OptProfil from Options.codeLocTVA. If isAllRight() is false,
        // the fields keep their current text, even when that text is empty.
        OptProfil op;

        if (ttva1 == 0d) {
          op = new OptProfil(Options.codeLocTVA);
          if (op.isAllRight()) {
              // The profile rate goes through parse and toPriceAmount, so it is shown in the same
              // format as a rate the user typed and normalized.
              tauxTVA1.setText(Compta.toPriceAmount(Compta.parse(op.getProperty("vat.mode1.rate"))));
              exprTVA1.setText(op.getProperty("vat.mode1.label"));
          }
        }


        if (ttva2 == 0d) {
          op = new OptProfil(Options.codeLocTVA);
          if (op.isAllRight()) {
              tauxTVA2.setText(Compta.toPriceAmount(Compta.parse(op.getProperty("vat.mode2.rate"))));
              exprTVA2.setText(op.getProperty("vat.mode2.label"));
          }
        }

        if (ttva3 == 0d) {
          op = new OptProfil(Options.codeLocTVA);
          if (op.isAllRight()) {
              tauxTVA3.setText(Compta.toPriceAmount(Compta.parse(op.getProperty("vat.mode3.rate"))));
              exprTVA3.setText(op.getProperty("vat.mode3.label"));
          }
        }

        // The fourth pair of fields reads the keys vat.mode4.*, not vat.mode3a.*.
        if (ttva3a == 0d) {
          op = new OptProfil(Options.codeLocTVA);
          if (op.isAllRight()) {
              tauxTVA3a.setText(Compta.toPriceAmount(Compta.parse(op.getProperty("vat.mode4.rate"))));
              exprTVA3a.setText(op.getProperty("vat.mode4.label"));
          }
        }

        // Special labels are refilled only when empty, and their text is compared without leading
        // or trailing spaces.
        if (exprCocontractant.getText().trim().length() == 0) {
          op = new OptProfil(Options.codeLocTVA);
          if (op.isAllRight()) {
              exprCocontractant.setText(op.getProperty("vat.counterparty.label"));
          }
        }

      if(exprIntracommunautaire.getText().trim().length() == 0) {
        op = new OptProfil(Options.codeLocTVA);
        if(op.isAllRight()) {
          exprIntracommunautaire.setText(op.getProperty("vat.intracom.label"));
        }
      }

      if(exprExonere.getText().trim().length() == 0) {
        op = new OptProfil(Options.codeLocTVA);
        if(op.isAllRight()) {
          exprExonere.setText(op.getProperty("vat.exemption.label"));
        }
      }

    }

    /**
     * Forwards focus loss to the panel's handler for the first rate; adaptee is the panel passed
     * in, which is always the panel that jbInit creates it for.
     */
    private class NwO_TVAModes_tauxTVA1_focusAdapter extends FocusAdapter
  {
    NwO_TVAModes adaptee;

    NwO_TVAModes_tauxTVA1_focusAdapter(NwO_TVAModes adaptee)
    {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
      adaptee.tauxTVA1_focusLost(e);
    }
  }

    private class NwO_TVAModes_tauxTVA2_focusAdapter extends FocusAdapter
  {
    NwO_TVAModes adaptee;

    NwO_TVAModes_tauxTVA2_focusAdapter(NwO_TVAModes adaptee)
     {
       this.adaptee = adaptee;
     }
     public void focusLost(FocusEvent e)
     {
       adaptee.tauxTVA2_focusLost(e);
     }
  }

    private class NwO_TVAModes_tauxTVA3_focusAdapter extends FocusAdapter
  {
    NwO_TVAModes adaptee;

    NwO_TVAModes_tauxTVA3_focusAdapter(NwO_TVAModes adaptee)
     {
       this.adaptee = adaptee;
     }
     public void focusLost(FocusEvent e)
     {
       adaptee.tauxTVA3_focusLost(e);
     }
  }

    /**
     * Same forwarding for the default-mode label, so trimming and checkup run in that order.
     */
    private class NwO_TVAModes_exprTVA1_focusAdapter extends FocusAdapter
  {
    NwO_TVAModes adaptee;

    NwO_TVAModes_exprTVA1_focusAdapter(NwO_TVAModes adaptee)
    {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
      adaptee.exprTVA1_focusLost(e);
    }
  }

    private class NwO_TVAModes_exprTVA2_focusAdapter extends FocusAdapter
  {
    NwO_TVAModes adaptee;

    NwO_TVAModes_exprTVA2_focusAdapter(NwO_TVAModes adaptee)
    {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
      adaptee.exprTVA2_focusLost(e);
    }
  }

    private class NwO_TVAModes_exprTVA3_focusAdapter extends FocusAdapter
  {
    NwO_TVAModes adaptee;

    NwO_TVAModes_exprTVA3_focusAdapter(NwO_TVAModes adaptee)
    {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
      adaptee.exprTVA3_focusLost(e);
    }
  }

  /**
   * Forwards to the cocontractant handler, which trims the text and then lets checkup refill it if
   * it became empty.
   */
  private class NwO_TVAModes_exprCocontractant_focusAdapter extends FocusAdapter
  {
    NwO_TVAModes adaptee;

    NwO_TVAModes_exprCocontractant_focusAdapter(NwO_TVAModes adaptee)
    {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
      adaptee.exprCocontractant_focusLost(e);
    }
  }

  /**
   * Forwards to the intracommunity handler, so a label cleared by the user is restored from the
   * profile when the field loses focus.
   */
  private class NwO_TVAModes_exprIntracommunautaire_focusAdapter
      extends FocusAdapter
  {
    NwO_TVAModes adaptee;

    NwO_TVAModes_exprIntracommunautaire_focusAdapter(NwO_TVAModes adaptee)
    {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
      adaptee.exprIntracommunautaire_focusLost(e);
    }
  }

  /**
   * Forwards to the exempt-label handler, which trims the text and then runs checkup.
   */
  private class NwO_TVAModes_exprExonere_focusAdapter extends FocusAdapter
  {
    NwO_TVAModes adaptee;

    NwO_TVAModes_exprExonere_focusAdapter(NwO_TVAModes adaptee)
    {
      this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
      adaptee.exprExonere_focusLost(e);
    }
  }

    /**
     * Forwards to the fourth rate's handler; unlike the other adapters, its adaptee field is
     * private.
     */
    private class NwO_TVAModes_tauxTVA3a_focusAdapter extends FocusAdapter
    {
        private NwO_TVAModes adaptee;

        NwO_TVAModes_tauxTVA3a_focusAdapter(NwO_TVAModes adaptee)
        {
            this.adaptee = adaptee;
        }

        public void focusLost(FocusEvent e)
        {
            adaptee.tauxTVA3a_focusLost(e);
        }
    }
}
