/*
 * Shows a modal Swing dialog that gathers search criteria: a text, a match kind picked in a combo
 * box, and whether to search in any field or only in checked fields. The static factory labels up
 * to thirteen checkboxes for document search, centers the dialog and shows it; because it is
 * modal, setVisible blocks until the dialog is disposed, so the caller reads isDoIt,
 * isTrueSelection, getSelectionMode, isOnAllFields, getStringToSearch and isField afterwards. The
 * Search button copies the combo and text into those fields and checks that a field is ticked when
 * field mode is chosen, while Cancel clears doIt. The checkboxes are enabled only in field mode,
 * where the combo also offers equality choices that allow just one ticked field.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class SearchDialog extends JDialog {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    RoundButton jButton1 = new RoundButton();
    RoundButton jButton2 = new RoundButton();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel2 = new JLabel();
    JComboBox jComboBox1 = new JComboBox();
    MyJTextField jTextField1 = new MyJTextField();
    JPanel jPanel4 = new JPanel();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton jRadioButton1 = new JRadioButton();
    GridLayout gridLayout1 = new GridLayout();
    JRadioButton jRadioButton2 = new JRadioButton();
    /**
     * Set to true only by a Search click that passes validation, and to false by Cancel; the
     * caller checks it to decide whether to run the search.
     */
    boolean doIt = false;
    boolean onAllFields = false;
    /**
     * True for an even combo index ("contains" or "equal to"), false for an odd one (the negated
     * choices).
     */
    boolean trueSelection = true;
    /**
     * The combo index with its low bit cleared, so 0 (SMODE_LIKE) for the first two entries and 2
     * (SMODE_EQU) for the equality entries.
     */
    int selectionMode = 0;
    String stringToSearch = "";
    boolean field1 = true;
    boolean field2 = true;
    boolean field3 = true;
    boolean field4 = true;
    boolean field5 = true;
    boolean field6 = true;
    boolean field7 = true;
    boolean field8 = true;
    boolean field9 = true;
    boolean field10 = true;
    /**
     * Length of the fields and jCheckBox arrays; any index passed to setField or isField must be
     * below it.
     */
    public static int MAXFIELDS = 32;
    /**
     * Holds the status given to setField and is reset to false by initCheckBoxList; isField reads
     * the checkbox itself, not this array.
     */
    boolean[] fields = new boolean[MAXFIELDS];
    /**
     * Filled by initCheckBoxList with hidden, unlabeled checkboxes; setField makes one visible and
     * gives it a label.
     */
    JCheckBox[] jCheckBox = new JCheckBox[MAXFIELDS];
    JPanel jPanel5 = new JPanel();
    VFlowLayout flowLayout1 = new VFlowLayout();
    JCheckBox jCheckBox1 = new JCheckBox();
    JCheckBox jCheckBox2 = new JCheckBox();
    JCheckBox jCheckBox3 = new JCheckBox();
    JCheckBox jCheckBox4 = new JCheckBox();
    JCheckBox jCheckBox5 = new JCheckBox();
    JCheckBox jCheckBox6 = new JCheckBox();
    JCheckBox jCheckBox7 = new JCheckBox();
    JCheckBox jCheckBox8 = new JCheckBox();
    JCheckBox jCheckBox9 = new JCheckBox();
    JCheckBox jCheckBox10 = new JCheckBox();

    public static final int MODE_DOCUMENTS = 1;

    Border border1 = null;
    Border border2 = null;
    GridLayout gridLayout2 = new GridLayout();
    Border border3 = null;
    /**
     * Parent frame used by centerThis; it is null when the no-argument constructor is used, and
     * then no centering happens.
     */
    Frame masterFrame = null;

    Border border6 = BorderFactory.createEmptyBorder(6, 16, 6, 16);
    Component glue1 = Box.createGlue();
    Component glue2 = Box.createGlue();
    Component glue3 = Box.createGlue();
    /**
     * Bound to jPanel1 when the object is created, so jbInit has to install it on that same panel
     * instance.
     */
    BoxLayout boxLayout21 = new BoxLayout(jPanel1, BoxLayout.X_AXIS);
    Border border7 = BorderFactory.createEmptyBorder(4, 4, 4, 4);


    /**
     * Returns only after the user closes the dialog, because the dialog is modal and shown here.
     * For any type other than MODE_DOCUMENTS, no checkbox is made visible.
     */
    public static SearchDialog create(int type) {
        SearchDialog dialog = new SearchDialog(PZ.application, "Rechercher", true);
        if (type == MODE_DOCUMENTS) {
            // Each call shows one checkbox, unticked, and repacks through autosize, so every label
            // gets its own row.
            dialog.setField(0, "Num\u00e9ro du document", false);
            dialog.setField(1, "Date (Filtres uniquement sur l'ann\u00e9e: YYYY=20xx, YY=xx; le mois: MM=xx; ou le jour: DD=xx)", false);
            dialog.setField(2, "D\u00e9nomination du client", false);
            dialog.setField(3, "Adresse du client", false);
            dialog.setField(4, "Code postal", false);
            dialog.setField(5, "Localit\u00e9", false);
            dialog.setField(6, "Pays", false);
            dialog.setField(7, "Numero de "+Options.mTVA+" du client", false);
            dialog.setField(8, "Date des articles (Filtres identiques \u00e0 ceux du champ 'Date')", false);
            dialog.setField(9, "R\u00e9f\u00e9rence des articles", false);
            dialog.setField(10, "D\u00e9signation des articles", false);
            dialog.setField(11, "Prix des articles", false);
            dialog.setField(12, "Commentaire et Note", false);
        }
        // Centering has to happen before setVisible, because setVisible does not return until the
        // dialog closes.
        dialog.centerThis();
        dialog.setVisible(true);
        return dialog;
    }

    /**
     * Uses the preferred size, not the current size. Example: a frame of 1000x800 at (100,50) and
     * a dialog of 640x480 give ((1000-640)/2+100, (800-480)/2+50) = (280,210). A dialog larger
     * than the frame gets a negative offset.
     */
    public void centerThis() {
        if(masterFrame!=null) {
            Dimension frmSize = masterFrame.getSize();
            Dimension diaSize = this.getPreferredSize();
            Point loc = masterFrame.getLocation();
            this.setLocation((frmSize.width - diaSize.width) / 2 + loc.x, (frmSize.height - diaSize.height) / 2 + loc.y);
        }
    }
    /**
     * Constructeur
     * @param frame une fenetre parent
     * @param title le titre de la fenetre
     * @param modal fenetre modale ou non
     */
    public SearchDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        masterFrame = frame;
        try {
            // The order matters. jbInit builds the layout and gives jPanel5 the border that
            // autosize reads. setComboBox(0) adds the two "contains" entries. initCheckBoxList
            // must fill the array before the checkboxes are disabled and sized. The boxes start
            // disabled because the "any field" radio button is selected by default.
            jbInit();
            setComboBox(0);
            initCheckBoxList();
            setCheckBoxEnabled(false);
            autosize();
            pack();
        } catch (Exception ex) {
            // On failure the stack trace is printed and the dialog is left only partly built.
            ex.printStackTrace();
        }
    }

    public SearchDialog() {
        // No parent frame and not modal, so create's centering and blocking behavior do not apply.
        this(null, "", false);
    }

    /**
     * The checkbox stays hidden with empty text until setField labels it. Its listener enforces
     * single selection when an equality entry is chosen in the combo.
     */
    void initCheckBox(JCheckBox cb) {
        cb.setFont(new java.awt.Font("Dialog", 0, 10));
        cb.setText("");
        cb.setVisible(false);
        cb.addActionListener(new SearchDialog_jCheckBox_actionAdapter(this));
    }

    void initCheckBoxList() {
        // Clearing the panel first keeps repeated calls from stacking old checkboxes under the new
        // ones.
        jPanel5.removeAll();
        for(int i=0; i<MAXFIELDS; i++) {
            JCheckBox cb = new JCheckBox();
            initCheckBox(cb);
            jCheckBox[i] = cb;
            fields[i] = false;
            jPanel5.add(cb, null);
        }
    }

    private void jbInit() throws Exception {
        border1 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
        border2 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
        border3 = BorderFactory.createEmptyBorder(0, 4, 0, 4);
        panel1.setLayout(borderLayout1);
        jButton1.setBackground(Color.white);
        jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton1.setBorder(border6);
        jButton1.setText("Abandonner");
        // jButton1 cancels and jButton2 runs the search; the adapters route clicks to
        // jButton1_actionPerformed and jButton2_actionPerformed.
        jButton1.addActionListener(new DocumentSearchDialog_jButton1_actionAdapter(this));
        jButton2.setBackground(Color.white);
        jButton2.setFont(new java.awt.Font("Dialog", 1, 12));
        jButton2.setBorder(border6);
        jButton2.setText("Rechercher");
        jButton2.addActionListener(new DocumentSearchDialog_jButton2_actionAdapter(this));
        jPanel2.setLayout(borderLayout2);
        jLabel2.setText("S\u00e9lectionner les \u00e9l\u00e9ments");
        jTextField1.setMinimumSize(new Dimension(200, 19));
        jTextField1.setPreferredSize(new Dimension(200, 19));
        // This default must match the constructor's setCheckBoxEnabled(false) call, which disables
        // the checkboxes for "any field" mode.
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Dans n'importe quel champ...");
        jRadioButton1.addActionListener(new SearchDialog_jRadioButton1_actionAdapter(this));
        jPanel4.setLayout(gridLayout1);
        gridLayout1.setColumns(1);
        gridLayout1.setHgap(0);
        gridLayout1.setRows(2);
        jRadioButton2.setText("Uniquement dans les champs s\u00e9lectionn\u00e9s ci-dessous :");
        jRadioButton2.addActionListener(new SearchDialog_jRadioButton2_actionAdapter(this));
        panel1.setMinimumSize(new Dimension(640, 400));
        jPanel5.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(16);
        flowLayout1.setVgap(2);
        jPanel5.setBorder(border1);
        jPanel5.setMinimumSize(new Dimension(640, 400));
        // This preferred height of 400 is only a starting value; autosize replaces it with a
        // height based on the visible checkboxes.
        jPanel5.setPreferredSize(new Dimension(640, 400));
        jPanel2.setBorder(border2);
        jPanel4.setBorder(border1);
        jPanel3.setLayout(gridLayout2);
        // Three columns, one each for the label, the combo box and the search text field.
        gridLayout2.setColumns(3);
        gridLayout2.setHgap(4);
        jComboBox1.setBorder(border3);
        jComboBox1.addActionListener(new SearchDialog_jComboBox1_actionAdapter(this));
        this.getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.SOUTH);
        jPanel1.setLayout(boxLayout21);
        jPanel1.setBorder(border7);
        jPanel1.add(glue1);
        jPanel1.add(jButton1, null);
        jPanel1.add(glue2);
        jPanel1.add(jButton2, null);
        jPanel1.add(glue3);
        panel1.add(jPanel2, BorderLayout.NORTH);
        jPanel2.add(jPanel3, BorderLayout.NORTH);
        jPanel3.add(jLabel2, null);
        jPanel3.add(jComboBox1, null);
        jPanel3.add(jTextField1, null);
        jPanel2.add(jPanel4, BorderLayout.CENTER);
        jPanel4.add(jRadioButton1, null);
        jPanel4.add(jRadioButton2, null);
        panel1.add(jPanel5, BorderLayout.CENTER);
        // The group makes the two radio buttons exclusive, so isSelected on jRadioButton1 alone
        // tells which mode is active.
        buttonGroup1.add(jRadioButton1);
        buttonGroup1.add(jRadioButton2);
    }

    /**
     * Mode 2 adds the two equality entries after the two "contains" entries. The previous
     * selection is kept if it still exists; otherwise the first entry is selected. Example: with
     * index 3 selected, switching to mode 0 leaves two items, and since 3 >= 2 the selection falls
     * back to 0.
     */
    private void setComboBox(int mode) {
        int olds = jComboBox1.getSelectedIndex();
        jComboBox1.removeAllItems();
        jComboBox1.addItem("qui contiennent");
        jComboBox1.addItem("qui ne contiennent pas");
        if (mode == 2) {
            jComboBox1.addItem("qui sont \u00e9gaux \u00e0");
            jComboBox1.addItem("qui sont diff\u00e9rents de");
        }
        // getSelectedIndex returns -1 on the first call, when the combo is still empty, and that
        // case also falls back to 0.
        if(olds<0||olds>=jComboBox1.getItemCount()) olds = 0;
        jComboBox1.setSelectedIndex(olds);
    }


    /**
     * Height = vgap + top and bottom insets + (preferred height + vgap) for each visible checkbox
     * + a final vgap; the width is kept. Example: vgap 2, insets 4 and 4, and 13 visible boxes 18
     * high give 2+8+13*20+2 = 272.
     */
    public void autosize() {
        int vgap = flowLayout1.getVgap();
        Insets insets = jPanel5.getBorder().getBorderInsets(jPanel5);
        int h = vgap + insets.top + insets.bottom;
        for(int i=0; i<MAXFIELDS; i++) {
            h += jCheckBox[i].isVisible()?jCheckBox[i].getPreferredSize().height+vgap:0;
        }
        h += vgap;
        jPanel5.setPreferredSize(new java.awt.Dimension(jPanel5.getPreferredSize().width, h));
        pack();
     }

    public boolean isDoIt() {
        return doIt;
    }

    public void setDoIt(boolean doIt) {
        this.doIt = doIt;
    }

    public boolean isOnAllFields() {
        return onAllFields;
    }

    public void setOnAllFields(boolean onAllFields) {
        this.onAllFields = onAllFields;
    }

    public boolean isTrueSelection() {
        return trueSelection;
    }

    public void setTrueSelection(boolean trueSelection) {
        this.trueSelection = trueSelection;
    }

    /**
     * An empty hook that a Search click calls after doIt is set and before dispose; a subclass can
     * override it to act while the dialog is still open.
     */
    public void doItButton_Action() {}

    /**
     * Splits the combo index into two results: its parity gives trueSelection and its even base
     * gives selectionMode. Example: index 3 ("different from") gives trueSelection false and
     * selectionMode 2; index 1 gives false and 0.
     */
    void jButton2_actionPerformed(ActionEvent e) {
        int combos = jComboBox1.getSelectedIndex();
        setTrueSelection(combos%2==0);
        setSelectionMode(combos-combos%2);
        setOnAllFields(jRadioButton1.isSelected());
        setStringToSearch(jTextField1.getText());
        boolean checked = false;
        for(int i=0;i<MAXFIELDS;i++) {
            checked = checked || isField(i);
        }
        // The check applies only in field mode. On failure the dialog stays open and doIt is left
        // unchanged.
        if (!isOnAllFields() && !checked) {
            MsgBox.ok(PZ.application,
                "Sélectionnez au moins un champ...",
                "OptionPane.warningIcon",
                "Vous devez sélectionner au moins un champs de recherche.",
                "Je vais sélectionner un champ");
            return;
        }
        setDoIt(true);
        doItButton_Action();
        // Closing the dialog ends the modal wait, so create returns.
        dispose();
    }

    public String getStringToSearch() {
        return stringToSearch;
    }

    public void setStringToSearch(String stringToSearch) {
        this.stringToSearch = stringToSearch;
    }

    void jButton1_actionPerformed(ActionEvent e) {
        setDoIt(false);
        dispose();
    }

    /**
     * Reads the live checkbox state, which stays readable after dispose.
     */
    public boolean isField(int index) {
        return jCheckBox[index].isSelected();
    }

    /**
     * Records the status both in fields and on the checkbox, makes the box visible and repacks the
     * dialog.
     */
    public void setField(int index, String text, boolean status) {
        fields[index] = status;
        jCheckBox[index].setText(text);
        jCheckBox[index].setVisible(true);
        jCheckBox[index].setSelected(status);
        autosize();
    }

    void setCheckBoxEnabled(boolean status) {
        for(int i=0; i<MAXFIELDS; i++)
            jCheckBox[i].setEnabled(status);
    }

    void jCheckBox_actionPerformed(ActionEvent e) {
        JCheckBox cb = (JCheckBox)e.getSource();
        int index = -1;
        for(int i=0; i<MAXFIELDS; i++) if(jCheckBox[i]==cb) {index = i; i = MAXFIELDS;}
        // In the equality modes (combo index above 1), a click leaves only the clicked box ticked,
        // so clicking the box that is already ticked keeps it ticked.
        if(jComboBox1.getSelectedIndex()>1) {
            for(int i=0; i<MAXFIELDS; i++) jCheckBox[i].setSelected(false);
            cb.setSelected(true);
        }
    }

    /**
     * Back to "any field": the checkboxes are disabled and the combo returns to two entries, so a
     * chosen equality entry falls back to "contains".
     */
    void jRadioButton1_actionPerformed(ActionEvent e) {
        setCheckBoxEnabled(false);
        setComboBox(SearchDialog.SMODE_LIKE);
    }

    /**
     * Field mode enables the checkboxes and adds the equality entries. The combo handler then
     * reapplies the single-selection rule in case an equality entry is still selected.
     */
    void jRadioButton2_actionPerformed(ActionEvent e) {
        setCheckBoxEnabled(true);
        setComboBox(SearchDialog.SMODE_EQU);
        jComboBox1_actionPerformed(null);
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * These values are both the modes passed to setComboBox and the values selectionMode can hold.
     */
    public static final int SMODE_LIKE = 0;
    public static final int SMODE_EQU = 2;

    /**
     * With an equality entry chosen, only the first ticked box stays ticked, and if none was
     * ticked the first box is ticked. Example: with boxes 2 and 5 ticked, only box 2 stays.
     */
    void jComboBox1_actionPerformed(ActionEvent e) {
        if(jComboBox1.getSelectedIndex()>1) {
            int index=-1;
            for(int i=0;i<MAXFIELDS;i++) {
                if(index<0) {
                    if(jCheckBox[i].isSelected()) index = i;
                }
                jCheckBox[i].setSelected(false);
            }
            if(index<0)index = 0;
            jCheckBox[index].setSelected(true);
        }
    }

    /**
     * Each of these adapter classes forwards its ActionEvent to the matching handler on the
     * dialog.
     */
    private class SearchDialog_jComboBox1_actionAdapter implements java.awt.event.ActionListener {
        SearchDialog adaptee;

        SearchDialog_jComboBox1_actionAdapter(SearchDialog adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.jComboBox1_actionPerformed(e);
        }
    }

    private class SearchDialog_jCheckBox_actionAdapter implements java.awt.event.ActionListener {
        SearchDialog adaptee;

        SearchDialog_jCheckBox_actionAdapter(SearchDialog adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.jCheckBox_actionPerformed(e);
        }
    }



    private class DocumentSearchDialog_jButton2_actionAdapter implements java.awt.event.ActionListener {
        SearchDialog adaptee;

        DocumentSearchDialog_jButton2_actionAdapter(SearchDialog adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.jButton2_actionPerformed(e);
        }
    }

    private class DocumentSearchDialog_jButton1_actionAdapter implements java.awt.event.ActionListener {
        SearchDialog adaptee;

        DocumentSearchDialog_jButton1_actionAdapter(SearchDialog adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.jButton1_actionPerformed(e);
        }
    }

    private class SearchDialog_jRadioButton1_actionAdapter implements java.awt.event.ActionListener {
        SearchDialog adaptee;

        SearchDialog_jRadioButton1_actionAdapter(SearchDialog adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.jRadioButton1_actionPerformed(e);
        }
    }

    private class SearchDialog_jRadioButton2_actionAdapter implements java.awt.event.ActionListener {
        SearchDialog adaptee;

        SearchDialog_jRadioButton2_actionAdapter(SearchDialog adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.jRadioButton2_actionPerformed(e);
        }
    }
}
