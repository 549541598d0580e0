/*
 * Builds a narrow vertical strip of icon buttons for moving, inserting, copying, cutting and
 * pasting rows of a table. A bit mask passed to the constructor, or DEFAULTS when none is given,
 * decides which buttons are visible; every button is added to the layout in a fixed order with two
 * spacer labels. Each button's listener is a small inner adapter that calls the matching
 * jb_*_actionPerformed method with linkObj. Those methods are empty here, so clicks do nothing
 * until a subclass overrides them, and setEnabled switches all seven buttons together.
 */
package evdalor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MyTableCtrls extends JPanel {
    /**
     * Object handed to every button handler; the adapters read it at click time, so reassigning it
     * changes what later clicks receive.
     */
    Object linkObj = null;
    /**
     * The icons are static, so they load once with the class and are shared by every instance.
     */
    private static final ImageIcon upRowIcon = new ImageIcon(PZ.iconURL("ressources/switch-up32.png"));
    private static final ImageIcon downRowIcon = new ImageIcon(PZ.iconURL("ressources/switch-down32.png"));
    private static final ImageIcon addRowIcon = new ImageIcon(PZ.iconURL("ressources/switch-add-empty32.png"));
    private static final ImageIcon refIcon = new ImageIcon(PZ.iconURL("ressources/switch-add-fill32.png"));
    private static final ImageIcon copyIcon = new ImageIcon(PZ.iconURL("ressources/edit-copy32.png"));
    private static final ImageIcon pasteIcon = new ImageIcon(PZ.iconURL("ressources/edit-paste32.png"));
    private static final ImageIcon cutIcon = new ImageIcon(PZ.iconURL("ressources/edit-cut32.png"));
    /**
     * Each flag is one bit, so flags combine with |: UPROW|COPY is 1 + 64 = 65 and shows just
     * those two buttons.
     */
    static final int UPROW          = 1 << 0;
    static final int DOWNROW        = 1 << 1;
    static final int ADDROW         = 1 << 2;
    static final int REFINSERT      = 1 << 4;
    static final int COPY           = 1 << 6;
    static final int PASTE          = 1 << 7;
    static final int CUT            = 1 << 8;

    /**
     * All seven flags together, 1 + 2 + 4 + 16 + 64 + 128 + 256 = 471, so every button is shown.
     */
    static final int DEFAULTS       = UPROW|DOWNROW|ADDROW|REFINSERT|COPY|PASTE|CUT;
    /**
     * Visibility mask read once in jbInit; changing it afterwards does not change the buttons.
     */
    private int gridDefs = DEFAULTS;
    /**
     * Ends equal to the number of visible buttons, for example 7 with DEFAULTS.
     */
    private int rows = 0;
    private MyTableCtrlsButton   jb_upRow = new MyTableCtrlsButton();
    private MyTableCtrlsButton   jb_downRow = new MyTableCtrlsButton();
    private MyTableCtrlsButton   jb_addRow = new MyTableCtrlsButton();
    private MyTableCtrlsButton   jb_refInsert = new MyTableCtrlsButton();
    private MyTableCtrlsButton   jb_copy = new MyTableCtrlsButton();
    private MyTableCtrlsButton   jb_paste = new MyTableCtrlsButton();
    private MyTableCtrlsButton   jb_cut = new MyTableCtrlsButton();
    private VFlowLayout flowLayout1 = new VFlowLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();

    /**
     * Uses DEFAULTS; a failure in jbInit is printed and leaves the panel partly built.
     */
    public MyTableCtrls( Object linkObj ) {
        this.linkObj = linkObj;
        try  {
            jbInit();
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * flags replaces DEFAULTS entirely, so a bit left out hides that button and 0 hides them all.
     */
    public MyTableCtrls( Object linkObj, int flags ) {
        this.linkObj = linkObj;
        gridDefs = flags;
        try  {
            jbInit();
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * Wires listeners, tooltips and icons, sizes the panel, adds the components, then applies the
     * mask; visibility is set after adding, so hidden buttons keep their place in the component
     * order.
     */
    void jbInit()  throws Exception {
        flowLayout1.setHgap( 0 );
        flowLayout1.setVgap( 0 );
        this.setLayout( flowLayout1 );
        jb_upRow.addActionListener( new MyTableCtrls_jb_upRow_actionAdapter(this) );
        jb_upRow.setToolTipText("<html><p align=center>Fait monter la ligne en cours dans la grille<br>(Raccourcis du clavier: [CTRL][J])</p></html>" );
        jb_upRow.setIconImage( upRowIcon );
        jb_downRow.addActionListener( new MyTableCtrls_jb_downRow_actionAdapter(this) );
        jb_downRow.setToolTipText("<html><p align=center>Fait descendre la ligne en cours"   +
                                    "dans la grille<br>(Raccourcis du clavier: [CTRL][K])</p></html>" );
        jb_downRow.setIconImage( downRowIcon );
        jb_addRow.addActionListener( new MyTableCtrls_jb_addRow_actionAdapter(this) );
        jb_addRow.setToolTipText("<html><p align=center>Insère une ligne vide à la position en cours"   +
                                   "<br>(Raccourcis du clavier: [CTRL][L])</p></html>" );
        jb_addRow.setIconImage( addRowIcon );
        jb_refInsert.addActionListener( new MyTableCtrls_jb_refInsert_actionAdapter(this) );
        jb_refInsert.setToolTipText("Rechercher et insérer un article à référence" );
        jb_refInsert.setIconImage( refIcon );
        jb_copy.addActionListener( new MyTableCtrls_jb_copy_actionAdapter(this) );
        jb_copy.setToolTipText("Copier l'article" );
        jb_copy.setHorizontalTextPosition( AbstractButton.CENTER );
        jb_copy.setIconImage( copyIcon );
        jb_paste.addActionListener( new MyTableCtrls_jb_paste_actionAdapter(this) );
        jb_paste.setToolTipText("Coller l'article" );
        jb_paste.setHorizontalTextPosition( AbstractButton.CENTER );
        jb_paste.setIconImage( pasteIcon );
        jb_cut.addActionListener( new MyTableCtrls_jb_cut_actionAdapter(this) );
        jb_cut.setToolTipText("Couper l'article" );
        jb_cut.setHorizontalTextPosition( AbstractButton.CENTER );
        jb_cut.setIconImage( cutIcon );
        // The strip is 34 pixels wide whatever its height; a maximum height of 32767 lets it
        // stretch vertically, while 352 is its minimum and preferred height.
        this.setMaximumSize( new Dimension(34, 32767) );
        this.setMinimumSize( new Dimension(34, 352) );
        this.setOpaque( false );
        this.setPreferredSize( new Dimension(34, 352) );
        this.setBorder( BorderFactory.createEmptyBorder( 4, 0, 0, 0 ) );
        // The 10 x 10 labels serve as gaps between the button groups.
        jLabel2.setMaximumSize( new Dimension(10, 10) );
        jLabel2.setMinimumSize( new Dimension(10, 10) );
        jLabel2.setPreferredSize( new Dimension(10, 10) );
        jLabel1.setMaximumSize( new Dimension(10, 10) );
        jLabel1.setMinimumSize( new Dimension(10, 10) );
        jLabel1.setPreferredSize( new Dimension(10, 10) );
        jLabel3.setMaximumSize( new Dimension(10, 10) );
        jLabel3.setMinimumSize( new Dimension(10, 10) );
        jLabel3.setPreferredSize( new Dimension(10, 10) );
        // The add order sets the screen order: up, down, gap, reference insert, add, gap, copy,
        // cut, paste, which differs from the flag order.
        this.add( jb_upRow, null );
        this.add( jb_downRow, null );
        this.add( jLabel1 );
        this.add( jb_refInsert, null );
        this.add( jb_addRow, null );
        this.add( jLabel2 );
        this.add( jb_copy, null );
        this.add( jb_cut, null );
        this.add( jb_paste, null );
        // Each test has the form (gridDefs & FLAG) == FLAG; with flags 3 only the up and down
        // buttons pass, leaving rows at 2.
        if( (gridDefs & UPROW) == UPROW )
        {
            rows++;
            jb_upRow.setVisible(true );
        }
        else jb_upRow.setVisible(false );
        if( (gridDefs & DOWNROW) == DOWNROW ) {
            jb_downRow.setVisible(true );
            rows++;
        }
        else jb_downRow.setVisible(false );
        if( (gridDefs & ADDROW)==ADDROW ) {
            jb_addRow.setVisible(true );
            rows++;
        }
        else jb_addRow.setVisible(false );
        if( (gridDefs & REFINSERT)==REFINSERT )  {
            jb_refInsert.setVisible(true );
            rows++;
        }
        else jb_refInsert.setVisible(false );
        if( (gridDefs & COPY)==COPY )  {
            jb_copy.setVisible(true );
            rows++;
        }
        else jb_copy.setVisible(false );
        if( (gridDefs & PASTE)==PASTE )  {
            jb_paste.setVisible(true );
            rows++;
        }
        else jb_paste.setVisible(false );
        if( (gridDefs & CUT)==CUT )  {
            jb_cut.setVisible(true );
            rows++;
        }
        else jb_cut.setVisible(false );
    }

    /**
     * Enabled state of the strip as a whole, kept in this field and returned by getEnabled.
     */
    private boolean _enabled = true;

    /**
     * Acts only when the value changes, so repeated calls with the same value do nothing;
     * otherwise the value goes to all seven buttons, hidden ones included.
     */
    public void setEnabled(boolean enabled) {
        if (enabled!=_enabled) {
            _enabled = enabled;
            jb_upRow.setEnabled(_enabled);
            jb_downRow.setEnabled(_enabled);
            jb_addRow.setEnabled(_enabled);
            jb_refInsert.setEnabled(_enabled);
            jb_copy.setEnabled(_enabled);
            jb_paste.setEnabled(_enabled);
            jb_cut.setEnabled(_enabled);
        }
    }

    public boolean getEnabled() {
        return _enabled;
    }
    
    /**
     * Empty handlers called by the adapters with linkObj and the event, so a click has no effect
     * unless a subclass overrides them.
     */
    public void jb_upRow_actionPerformed( Object linkObj, ActionEvent e) {
    }

    public void jb_downRow_actionPerformed( Object linkObj, ActionEvent e) {
    }

    public void jb_addRow_actionPerformed( Object linkObj, ActionEvent e) {
    }

    public void jb_subRow_actionPerformed( Object linkObj, ActionEvent e) {
    }

    public void jb_refInsert_actionPerformed( Object linkObj, ActionEvent e) {
    }

    public void jb_edit_actionPerformed( Object linkObj, ActionEvent e) {
    }

    public void jb_copy_actionPerformed( Object linkObj, ActionEvent e) {
    }

    public void jb_paste_actionPerformed( Object linkObj, ActionEvent e) {
    }

    public void jb_cut_actionPerformed( Object linkObj, ActionEvent e) {
    }

    /**
     * Each adapter holds the panel it was created for and forwards the event together with that
     * panel's current linkObj.
     */
    private class MyTableCtrls_jb_upRow_actionAdapter  implements java.awt.event.ActionListener {
        MyTableCtrls adaptee;
        MyTableCtrls_jb_upRow_actionAdapter( MyTableCtrls adaptee ) {
            this.adaptee = adaptee;
        }

        public void actionPerformed( ActionEvent e ) {
            adaptee.jb_upRow_actionPerformed( adaptee.linkObj, e );
        }
    }

    private class MyTableCtrls_jb_downRow_actionAdapter implements java.awt.event.ActionListener {
        MyTableCtrls adaptee;
        MyTableCtrls_jb_downRow_actionAdapter( MyTableCtrls adaptee ) {
            this.adaptee = adaptee;
        }

        public void actionPerformed( ActionEvent e ) {
            adaptee.jb_downRow_actionPerformed( adaptee.linkObj, e );
        }
    }

    private class MyTableCtrls_jb_addRow_actionAdapter implements java.awt.event.ActionListener {
        MyTableCtrls adaptee;
        MyTableCtrls_jb_addRow_actionAdapter( MyTableCtrls adaptee ) {
            this.adaptee = adaptee;
        }

        public void actionPerformed( ActionEvent e ) {
            adaptee.jb_addRow_actionPerformed( adaptee.linkObj, e );
        }
    }

    private class MyTableCtrls_jb_subRow_actionAdapter implements java.awt.event.ActionListener {
        MyTableCtrls adaptee;
        MyTableCtrls_jb_subRow_actionAdapter( MyTableCtrls adaptee ) {
            this.adaptee = adaptee;
        }

        public void actionPerformed( ActionEvent e ) {
            adaptee.jb_subRow_actionPerformed( adaptee.linkObj, e );
        }
    }

    private class MyTableCtrls_jb_refInsert_actionAdapter   implements java.awt.event.ActionListener {
        MyTableCtrls adaptee;
        MyTableCtrls_jb_refInsert_actionAdapter( MyTableCtrls adaptee ) {
            this.adaptee = adaptee;
        }

        public void actionPerformed( ActionEvent e ) {
            adaptee.jb_refInsert_actionPerformed( adaptee.linkObj, e );
        }
    }

    private class MyTableCtrls_jb_copy_actionAdapter implements java.awt.event.ActionListener {
        MyTableCtrls adaptee;

        MyTableCtrls_jb_copy_actionAdapter( MyTableCtrls adaptee ) {
            this.adaptee = adaptee;
        }

        public void actionPerformed( ActionEvent e ) {
            adaptee.jb_copy_actionPerformed( adaptee.linkObj, e );
        }
    }

    private class MyTableCtrls_jb_paste_actionAdapter implements java.awt.event.ActionListener {
        MyTableCtrls adaptee;

        MyTableCtrls_jb_paste_actionAdapter( MyTableCtrls adaptee ) {
            this.adaptee = adaptee;
        }

        public void actionPerformed( ActionEvent e ) {
            adaptee.jb_paste_actionPerformed( adaptee.linkObj, e );
        }
    }

    private class MyTableCtrls_jb_cut_actionAdapter  implements java.awt.event.ActionListener {
        MyTableCtrls adaptee;

        MyTableCtrls_jb_cut_actionAdapter( MyTableCtrls adaptee ) {
            this.adaptee = adaptee;
        }

        public void actionPerformed( ActionEvent e ) {
            adaptee.jb_cut_actionPerformed( adaptee.linkObj, e );
        }
    }
}
