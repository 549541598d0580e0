/*
 * Builds a Swing settings panel for document footers: six text fields for the footer lines, a
 * combo box of footer layouts, three check buttons, an extra-margin field in cm and a vertical
 * offset in px. The constructor calls jbInit, which sizes and labels each component and then adds
 * them to a FlowLayout. The order of the add calls sets the on-screen order, because FlowLayout
 * places components left to right and wraps to a new row when one is full. Two focus adapters
 * rewrite the numeric fields whenever they lose focus, so the panel only ever shows normalised
 * values once the user leaves a field.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Footer settings page; all widgets are package-visible fields, so other classes in the package
 * can read and set them directly.
 */
public class NwO_PiedPage extends NwOPanelForge {

    TitledBorder titledBorder1;
    TitleLabel jLabel1 = new TitleLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * The six footer line fields, ligne1 to ligne6, start with placeholder text equal to their
     * names until something else sets them.
     */
    MyJTextField ligne3 = new MyJTextField();
    MyJTextField ligne2 = new MyJTextField();
    MyJTextField ligne1 = new MyJTextField();
    TitleLabel jLabel5 = new TitleLabel();
    /**
     * Check button whose label reads as hiding the footer, so a selected state means hidden, not
     * active.
     */
    BeCheckButton piedPageActive = new BeCheckButton();
    MyJTextField ligne4 = new MyJTextField();
    MyJTextField ligne5 = new MyJTextField();
    MyJTextField ligne6 = new MyJTextField();
    BeCheckButton piedPageLineActive = new BeCheckButton();
    BeCheckButton piedPageActivePDF = new BeCheckButton();
    JLabel jLabel111 = new JLabel();
    JLabel jLabel3 = new JLabel();
    /**
     * Vertical offset in pixels; vertical_focusLost keeps it an even integer from 0 to 16.
     */
    MyJTextField vertical = new MyJTextField();
    /**
     * Footer layout choices; items are added in a fixed order, so index 0 is the disabled layout
     * and indexes 1 to 5 are the other layouts in the order listed in jbInit.
     */
    JComboBox jComboBox1 = new JComboBox();
    /**
     * Holds the extra-margin label, field and unit on one left-aligned row.
     */
    JPanel jPanel1 = new JPanel();
    JLabel jLabel2 = new JLabel();
    /**
     * Extra margin in cm; jTextField1_focusLost limits it to a value from 0 to 10.
     */
    MyJTextField jTextField1 = new MyJTextField();
    JLabel jLabel7 = new JLabel();
    FlowLayout flowLayout2 = new FlowLayout();
    /**
     * Gray markers "(1)" to "(6)", each added just before the matching footer line field.
     */
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel11 = new JLabel();
    private JLabel jLabel12 = new JLabel();
    private JLabel jLabel13 = new JLabel();
    /**
     * Fillers placed after the third and after the sixth line fields in the layout order.
     */
    private NwoFiller jPanel2 = new NwoFiller();
    private NwoFiller jPanel3 = new NwoFiller();

    /**
     * Any exception from jbInit is only printed, so the panel can end up partly built instead of
     * failing to construct.
     */
    public NwO_PiedPage() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Configures and adds every component; properties are set before the add calls, and changing
     * the add order moves widgets on screen.
     */
    void jbInit() throws Exception {
        jLabel1.setMaximumSize(new Dimension(400, 24));
        jLabel1.setMinimumSize(new Dimension(400, 24));
        jLabel1.setPreferredSize(new Dimension(400, 24));
        jLabel1.setText("Libellés du pied de page des documents...");
        // Vertical gap of 2 keeps rows close; horizontal gap stays at the FlowLayout default of 5.
        this.setLayout(flowLayout1);
        this.setPreferredSize(new Dimension(400, 400));
        flowLayout1.setVgap(2);
        ligne3.setText("ligne3");
        ligne3.setPreferredSize(new Dimension(300, 19));
        ligne3.setMinimumSize(new Dimension(300, 17));
        ligne2.setText("ligne2");
        ligne2.setPreferredSize(new Dimension(300, 19));
        ligne2.setMinimumSize(new Dimension(300, 17));
        ligne1.setText("ligne1");
        ligne1.setPreferredSize(new Dimension(300, 19));
        ligne1.setMinimumSize(new Dimension(300, 17));
        jLabel5.setMaximumSize(new Dimension(400, 24));
        jLabel5.setMinimumSize(new Dimension(400, 24));
        jLabel5.setPreferredSize(new Dimension(400, 24));
        jLabel5.setText("A propos du pied de page...");
        piedPageActive.setFont(new java.awt.Font("Dialog", 0, 10));
        piedPageActive.setMaximumSize(new Dimension(170, 21));
        piedPageActive.setMinimumSize(new Dimension(170, 21));
        piedPageActive.setOpaque(false);
        piedPageActive.setPreferredSize(new Dimension(170, 21));
        piedPageActive.setText("Masquer le pied de page...");
        piedPageActive.setHorizontalAlignment(SwingConstants.LEFT);
        piedPageActive.setHorizontalTextPosition(SwingConstants.LEFT);
        ligne4.setMinimumSize(new Dimension(300, 17));
        ligne4.setPreferredSize(new Dimension(300, 19));
        ligne4.setText("ligne4");
        ligne5.setMinimumSize(new Dimension(300, 17));
        ligne5.setPreferredSize(new Dimension(300, 19));
        ligne5.setText("ligne5");
        ligne6.setMinimumSize(new Dimension(300, 17));
        ligne6.setPreferredSize(new Dimension(300, 19));
        ligne6.setText("ligne6");
        piedPageLineActive.setText("Dessiner la ligne de séparation...");
        piedPageLineActive.setPreferredSize(new Dimension(220, 21));
        piedPageLineActive.setOpaque(false);
        piedPageLineActive.setMinimumSize(new Dimension(220, 21));
        piedPageLineActive.setMaximumSize(new Dimension(220, 21));
        piedPageLineActive.setFont(new java.awt.Font("Dialog", 0, 10));
        piedPageLineActive.setHorizontalAlignment(SwingConstants.LEFT);
        piedPageLineActive.setHorizontalTextPosition(SwingConstants.LEFT);
        piedPageActivePDF.setText("Masquer dans les PDF...");
        piedPageActivePDF.setPreferredSize(new Dimension(170, 21));
        piedPageActivePDF.setOpaque(false);
        piedPageActivePDF.setMinimumSize(new Dimension(170, 21));
        piedPageActivePDF.setMaximumSize(new Dimension(170, 21));
        piedPageActivePDF.setFont(new java.awt.Font("Dialog", 0, 10));
        piedPageActivePDF.setHorizontalAlignment(SwingConstants.LEFT);
        piedPageActivePDF.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel111.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel111.setPreferredSize(new Dimension(260, 15));
        jLabel111.setMinimumSize(new Dimension(260, 15));
        jLabel111.setMaximumSize(new Dimension(260, 15));
        jLabel111.setText("Décalage (à partir de la ligne de séparation):");
        jLabel111.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel111.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel3.setText("px");
        jLabel3.setPreferredSize(new Dimension(48, 13));
        jLabel3.setMinimumSize(new Dimension(48, 13));
        jLabel3.setMaximumSize(new Dimension(48, 13));
        jLabel3.setFont(new java.awt.Font("Dialog", 0, 10));
        vertical.setHorizontalAlignment(SwingConstants.CENTER);
        // The listener is attached before the default text is set, and setText does not fire focus
        // events, so "12" is not normalised until the field first loses focus.
        vertical.addFocusListener(new NwO_PiedPage_vertical_focusAdapter(this));
        vertical.setText("12");
        vertical.setPreferredSize(new Dimension(48, 19));
        jComboBox1.setFont(new java.awt.Font("Dialog", 0, 10));
        jComboBox1.setMinimumSize(new Dimension(390, 23));
        jComboBox1.setPreferredSize(new Dimension(390, 23));
        // Item order matters; inserting or reordering entries shifts the index of each later
        // layout.
        jComboBox1.addItem("Pied de page désactivé");
        jComboBox1.addItem("Pied de page horizontal");
        jComboBox1.addItem("Pied de page horizontal pleine largeur");
        jComboBox1.addItem("Pied de page latéral avec le libellé à gauche");
        jComboBox1.addItem("Pied de page latéral avec le libellé au centre");
        jComboBox1.addItem("Pied de page latéral avec le libellé à droite");
        jPanel1.setMinimumSize(new Dimension(220, 21));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(220, 21));
        // flowLayout2 is configured further down, which is fine because the layout reads its
        // settings when the panel is laid out.
        jPanel1.setLayout(flowLayout2);
        jLabel2.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel2.setMaximumSize(new Dimension(96, 21));
        jLabel2.setMinimumSize(new Dimension(96, 21));
        jLabel2.setPreferredSize(new Dimension(96, 21));
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel2.setText("Sur-margination");
        jTextField1.setPreferredSize(new Dimension(48, 19));
        jTextField1.setText("21,00");
        jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField1.addFocusListener(new NwO_PiedPage_jTextField1_focusAdapter(this));
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel7.setMaximumSize(new Dimension(39, 21));
        jLabel7.setMinimumSize(new Dimension(39, 21));
        jLabel7.setPreferredSize(new Dimension(39, 21));
        jLabel7.setText("cm");
        // Left alignment with zero vertical gap keeps the label, field and "cm" tight within the
        // 21 px high panel.
        flowLayout2.setAlignment(FlowLayout.LEFT);
        flowLayout2.setHgap(4);
        flowLayout2.setVgap(0);
        jLabel8.setText("(1)");
        jLabel8.setForeground(Color.gray);
        jLabel8.setMaximumSize(new Dimension(85, 14));
        jLabel8.setMinimumSize(new Dimension(85, 14));
        jLabel8.setPreferredSize(new Dimension(85, 14));
        jLabel8.setSize(new Dimension(885, 14));
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel9.setText("(2)");
        jLabel9.setMaximumSize(new Dimension(85, 14));
        jLabel9.setMinimumSize(new Dimension(85, 14));
        jLabel9.setPreferredSize(new Dimension(85, 14));
        jLabel9.setForeground(Color.gray);
        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel10.setText("(3)");
        jLabel10.setMaximumSize(new Dimension(85, 14));
        jLabel10.setMinimumSize(new Dimension(85, 14));
        jLabel10.setPreferredSize(new Dimension(85, 14));
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setForeground(Color.gray);
        jLabel10.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel11.setText("(4)");
        jLabel11.setForeground(Color.gray);
        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setMaximumSize(new Dimension(85, 14));
        jLabel11.setMinimumSize(new Dimension(85, 14));
        jLabel11.setPreferredSize(new Dimension(85, 14));
        jLabel11.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel12.setText("(5)");
        jLabel12.setForeground(Color.gray);
        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setMaximumSize(new Dimension(85, 14));
        jLabel12.setMinimumSize(new Dimension(85, 14));
        jLabel12.setPreferredSize(new Dimension(85, 14));
        jLabel12.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel13.setText("(6)");
        jLabel13.setForeground(Color.gray);
        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setMaximumSize(new Dimension(85, 14));
        jLabel13.setMinimumSize(new Dimension(85, 14));
        jLabel13.setPreferredSize(new Dimension(85, 14));
        jLabel13.setFont(new java.awt.Font("Dialog", 0, 10));
        // Fills the extra-margin row before jPanel1 itself is added to the page.
        jPanel1.add(jLabel2);
        jPanel1.add(jTextField1);
        jPanel1.add(jLabel7);
        // A number label of 85 px plus a 300 px field with 5 px gaps on each side totals 400 px,
        // the panel's preferred width, so each marker and its field share one row.
        this.add(jLabel1, null);
        this.add(jLabel8, null);
        this.add(ligne1, null);
        this.add(jLabel9, null);
        this.add(ligne2, null);
        this.add(jLabel10, null);
        this.add(ligne3, null);
        this.add(jPanel2, null);
        this.add(jLabel11, null);
        this.add(ligne4, null);
        this.add(jLabel12, null);
        this.add(ligne5, null);
        this.add(jLabel13, null);
        this.add(ligne6, null);
        this.add(jPanel3, null);
        this.add(jLabel5, null);
        // Layout and option controls follow the second title label, in the same order as the
        // fields above.
        this.add(jComboBox1);
        this.add(piedPageActive, null);
        this.add(piedPageLineActive, null);
        this.add(piedPageActivePDF, null);
        this.add(jPanel1);
        this.add(jLabel111, null);
        this.add(vertical, null);
        this.add(jLabel3, null);
    }


    /**
     * Clamps value to the range min to max. The min check runs last, so if min is above max the
     * result is min; with min 0 and max 16, an input of 20 gives 16 and -3 gives 0.
     */
    double inLimits(double value,double min,double max){
        double res=value;
        if (value>max) res=max;
        if (value<min) res=min;
        return res;
    }

    // Rounds an odd whole value up to the next even one
    double alwaysPair(double value){
        // Java's % keeps the sign of the dividend, so this is only meant for non-negative whole
        // numbers; 3 gives 3 + 1 = 4 and 4 gives 4 + 0 = 4.
        double res=value;
        res=res+res%2;
        return res;

    }


    /**
     * Normalises the offset field when it loses focus; the result is written back as an integer
     * string.
     */
    void vertical_focusLost(FocusEvent e) {
        // The steps run from the inside out: parse, absolute value, round up, make even, then
        // clamp to 0 to 16. Because both bounds are even, the clamp never breaks evenness. For
        // example, "7.2" becomes 8, "-5" becomes 5 then 6, and "21" becomes 22 and is clamped to
        // 16.
        vertical.setText(Compta.toIntString(
                              inLimits(
                                  alwaysPair(
                                      Math.ceil(
                                           Math.abs(
                                            Compta.parse(vertical.getText() ))
                                           )
                                          )
                                 ,0,16)
                         ));


    }

    /**
     * Public handler called by its focus adapter; it rewrites the extra-margin field in
     * price-amount format.
     */
    public void jTextField1_focusLost(FocusEvent e) {
        double tmp=Math.abs(Compta.parse(jTextField1.getText()));
        // Only an upper cap is needed because abs already rules out negatives, so -3.5 becomes 3.5
        // and 12 becomes 10.
        if (tmp>10.0) tmp=10.0;
        jTextField1.setText(Compta.toPriceAmount(tmp));
    }

    /**
     * Forwards focus loss of the extra-margin field to the page; created once in jbInit.
     */
    private class NwO_PiedPage_jTextField1_focusAdapter extends java.awt.event.FocusAdapter {
        private NwO_PiedPage adaptee;

        NwO_PiedPage_jTextField1_focusAdapter(NwO_PiedPage adaptee) {
            this.adaptee = adaptee;
        }
        /**
         * Only focusLost is overridden; focusGained keeps FocusAdapter's empty behaviour.
         */
        public void focusLost(FocusEvent e) {
            adaptee.jTextField1_focusLost(e);
        }
    }

    /**
     * Same forwarding pattern for the vertical offset field, calling the package-private
     * vertical_focusLost.
     */
    private class NwO_PiedPage_vertical_focusAdapter extends java.awt.event.FocusAdapter {
        NwO_PiedPage adaptee;

        NwO_PiedPage_vertical_focusAdapter(NwO_PiedPage adaptee) {
            this.adaptee = adaptee;
        }
        /**
         * Runs on the event dispatch thread, so the text rewrite happens before the next
         * component's focus events are handled.
         */
        public void focusLost(FocusEvent e) {
            adaptee.vertical_focusLost(e);
        }
    }
}
