/*
 * Swing dialog for entering the deposits and payments of one invoice held by a UIFacture. The
 * constructor builds a 64-row, seven-column grid and fills it from docUI.getPaiements(). Each
 * edit, and each focus loss, passes through jTable1_propertyChange, which reformats the selected
 * cell. When that cell holds an amount, it also calls recalcGrid, which refreshes a two-row footer
 * table of per-method totals and the amount left to pay. recalcGrid warns once per new balance and
 * disables the validate button when payments exceed what is due. The validate button writes every
 * row back into the document and sets result; callers then read hasResult and getReste.
 */
package evdalor;

import evdalor.etable.MyTable;
import evdalor.etable.MyTableCellContext;
import evdalor.etable.MyTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Le GUI pour la gestion des acomptes et paiements
 *
 */
public class PaiementGUI extends JDialog {
    /**
     * Re-entrancy guard for jTable1_propertyChange. It is static, so it is shared by every open
     * PaiementGUI, not just this one.
     */
    static private boolean debugFlag00=true;

    /**
     * Set to true once the overpayment warning has been shown for the current balance. While true
     * it keeps the validate button disabled, and it is cleared only when the balance changes.
     */
    private boolean isAlarmed = false;
    /**
     * Balance seen on the previous recalcGrid call. A change in the balance is what re-arms the
     * overpayment warning.
     */
    private double lastReste=0d;

    /**
     * Button bar whose background is painted by hand. It is made non-opaque in jbInit, so
     * super.paintComponent draws the children without filling over the gradient.
     */
    private JPanel jPanel1 = new JPanel() {
        @Override
        public synchronized void paintComponent( Graphics g )
        {
            Graphics2D g2 = (Graphics2D)g;
            Object antialias = g2.getRenderingHint( RenderingHints.KEY_ANTIALIASING );

            // The antialiasing hint was read before this call and is put back at the end of
            // paintComponent.
            PZ.compatibleGfx( g2 );

            // Fill the background with a gradient
            Color bc = new Color(255,255,255).brighter();
            Color dc = new Color(96,96,96);
            int alpha = 192;
            // Vertical gradient from fully transparent near-white at the top to grey with alpha
            // 192 at the bottom.
            g2.setPaint( new GradientPaint( new Point( 0,0    ), new Color( bc.getRed(), bc.getGreen(), bc.getBlue(), 0 ),
                    new Point( 0,getHeight() ), new Color(dc.getRed(), dc.getGreen(), dc.getBlue(), alpha) ) );
            g2.fillRect( 0, 0, getWidth(), getHeight() );

            // Draw highlight line at the top
            g2.setPaint( new Color( 255, 255, 255, 128 ) );
            // The top line is a translucent white highlight, and the bottom row of pixels gets a
            // translucent dark shadow.
            g2.drawLine( 0, 0, getWidth(), 0 );
            // Draw shadow line at the bottom
            g2.setPaint( new Color( 64, 64, 64, 128 ) );
            g2.drawLine( 0, getHeight()-1, getWidth(), getHeight()-1 );

            // Restore the rendering attribute
            g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, antialias );

            // Called last so the painted background stays behind whatever the superclass draws.
            super.paintComponent(g);
        }
    };
    private RoundButton jButton1 = new RoundButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Header names also act as lookup keys for setTableDetail and getTableDetail. Index 0 is the
     * date, 1 to 5 are the payment methods, and 6 is the comment.
     */
    private String ColNames[] = {"Date",
            "Espèce",
            "Chèque",
            "Virement",
            "Carte",
            "Autres",
            "Commentaire"};

    /**
     * Backing array of the grid. The 64 rows and 7 columns must match the hard-coded 64 in the
     * load, save and total loops and COLONNE.
     */
    private transient Object Datas[][] = new Object[64][7];
    private final static int COLONNE = 7;
    private final static int CWIDTH = 85;
    /**
     * One context per column, each paired with the renderer below it. setAlt on a context turns on
     * alternating colours for that column.
     */
    private transient MyTableCellContext cContext_Date = new MyTableCellContext();
    private transient MyTableCellContext cContext_Espece = new MyTableCellContext();
    private transient MyTableCellContext cContext_Cheque = new MyTableCellContext();
    private transient MyTableCellContext cContext_Virement = new MyTableCellContext();
    private transient MyTableCellContext cContext_Carte = new MyTableCellContext();
    private transient MyTableCellContext cContext_Autres = new MyTableCellContext();
    private transient MyTableCellContext cContext_Commentaire = new MyTableCellContext();
    /**
     * These renderers are shared by jTable1 and jTable2, so alignment and colour settings apply to
     * the grid and to the footer alike.
     */
    private MyTableCellRenderer tcrDate = new MyTableCellRenderer(cContext_Date);
    private MyTableCellRenderer tcrEspece = new MyTableCellRenderer(cContext_Espece);
    private MyTableCellRenderer tcrCheque = new MyTableCellRenderer(cContext_Cheque);
    private MyTableCellRenderer tcrVirement = new MyTableCellRenderer(cContext_Virement);
    private MyTableCellRenderer tcrCarte = new MyTableCellRenderer(cContext_Carte);
    private MyTableCellRenderer tcrAutres = new MyTableCellRenderer(cContext_Autres);
    private MyTableCellRenderer tcrCommentaire = new MyTableCellRenderer(cContext_Commentaire);
    /**
     * Built on Datas, so the grid's initial contents are the array's null cells until loadTable
     * fills them.
     */
    private MyTable jTable1 = new MyTable(Datas,ColNames);
    private RoundButton jButton4 = new RoundButton();
    private JPanel jPanel2 = new JPanel();
    /**
     * Footer with two rows and seven columns, filled only by recalcGrid. Row 0 holds the totals
     * paid and row 1 holds the remaining balance.
     */
    private JTable jTable2 = new JTable(2, 7);
    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout2 = new BorderLayout();


    /**
     * Source and destination of the payment rows, and of the amount due used by recalcGrid.
     */
    private transient UIFacture docUI;

    /**
     * Becomes true only in saveTable. Abandoning or closing the window leaves it false.
     */
    private boolean result = false;
    /**
     * Both values are recomputed on each recalcGrid call. reste is the rounded amount due minus
     * totpaye.
     */
    private double totpaye = 0d;
    private double reste = 0d;
    private RoundButton jButton2 = new RoundButton();
    private JLabel jLabel2 = new JLabel();
    private FlowLayout flowLayout1 = new FlowLayout();
    private transient Border border2;
    private transient Border border3;

    /**
     * The document must be assigned before jbInit, because jbInit ends with loadTable, which reads
     * it.
     */
    public PaiementGUI(UIFacture _docUI) {
        this.docUI = _docUI;

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pack() sizes the dialog from the components' preferred sizes, replacing the size given
        // in jbInit.
        pack();
    }

    /**
     * Configures renderers, editors, column widths, listeners and layout, then loads the data.
     */
    private void jbInit() throws Exception
    {

        //Suit l'intitulé des paiements
        tcrDate.setAlignement(SwingConstants.CENTER);
        tcrEspece.setAlignement(SwingConstants.RIGHT);
        cContext_Espece.setAlt(true);    // Alternance des couleurs
        tcrCheque.setAlignement(SwingConstants.RIGHT);
        tcrVirement.setAlignement(SwingConstants.RIGHT);
        cContext_Virement.setAlt(true);    // Alternance des couleurs
        tcrCarte.setAlignement(SwingConstants.RIGHT);
        tcrAutres.setAlignement(SwingConstants.RIGHT);
        cContext_Autres.setAlt(true);    // Alternance des couleurs
        tcrCommentaire.setAlignement(SwingConstants.LEFT);

        // border2 (empty) goes on the scroll pane, and border3 (grey one-pixel line) goes on the
        // footer table.
        border2 = BorderFactory.createEmptyBorder();
        border3 = BorderFactory.createLineBorder(Color.gray,1);
        // Setting equal minimum and maximum widths pins date and amount columns 0 to 5 at CWIDTH.
        // Only the comment column, 6, can stretch under AUTO_RESIZE_LAST_COLUMN.
        jTable1.getColumnModel().getColumn(0).setMinWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(1).setMinWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(2).setMinWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(3).setMinWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(4).setMinWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(5).setMinWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(0).setMaxWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(1).setMaxWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(2).setMaxWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(3).setMaxWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(4).setMaxWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(5).setMaxWidth(CWIDTH);
        jTable1.getColumnModel().getColumn(6).setMinWidth(CWIDTH+44);

        //Default CELL Renderer
        jTable1.getColumnModel().getColumn(0).setCellRenderer(tcrDate);
        // Each of the seven columns gets its own editor instance.
        jTable1.getColumnModel().getColumn(0).setCellEditor(new MyDefaultCellEditor());
        jTable1.getColumnModel().getColumn(1).setCellRenderer(tcrEspece);
        jTable1.getColumnModel().getColumn(1).setCellEditor(new MyDefaultCellEditor());
        jTable1.getColumnModel().getColumn(2).setCellRenderer(tcrCheque);
        jTable1.getColumnModel().getColumn(2).setCellEditor(new MyDefaultCellEditor());
        jTable1.getColumnModel().getColumn(3).setCellRenderer(tcrVirement);
        jTable1.getColumnModel().getColumn(3).setCellEditor(new MyDefaultCellEditor());
        jTable1.getColumnModel().getColumn(4).setCellRenderer(tcrCarte);
        jTable1.getColumnModel().getColumn(4).setCellEditor(new MyDefaultCellEditor());
        jTable1.getColumnModel().getColumn(5).setCellRenderer(tcrAutres);
        jTable1.getColumnModel().getColumn(5).setCellEditor(new MyDefaultCellEditor());
        jTable1.getColumnModel().getColumn(6).setCellRenderer(tcrCommentaire);
        jTable1.getColumnModel().getColumn(6).setCellEditor(new MyDefaultCellEditor());

        // The footer uses the same fixed widths, apart from column 0 at CWIDTH+1 and a different
        // minimum for column 6, so its totals line up under the grid columns.
        jTable2.getColumnModel().getColumn(0).setMinWidth(CWIDTH+1);
        jTable2.getColumnModel().getColumn(1).setMinWidth(CWIDTH);
        jTable2.getColumnModel().getColumn(2).setMinWidth(CWIDTH);
        jTable2.getColumnModel().getColumn(3).setMinWidth(CWIDTH);
        jTable2.getColumnModel().getColumn(4).setMinWidth(CWIDTH);
        jTable2.getColumnModel().getColumn(5).setMinWidth(CWIDTH);
        jTable2.getColumnModel().getColumn(0).setMaxWidth(CWIDTH+1);
        jTable2.getColumnModel().getColumn(1).setMaxWidth(CWIDTH);
        jTable2.getColumnModel().getColumn(2).setMaxWidth(CWIDTH);
        jTable2.getColumnModel().getColumn(3).setMaxWidth(CWIDTH);
        jTable2.getColumnModel().getColumn(4).setMaxWidth(CWIDTH);
        jTable2.getColumnModel().getColumn(5).setMaxWidth(CWIDTH);
        jTable2.getColumnModel().getColumn(6).setMinWidth(CWIDTH+62);

        //Default CELL Renderer
        jTable2.getColumnModel().getColumn(0).setCellRenderer(tcrDate);
        jTable2.getColumnModel().getColumn(1).setCellRenderer(tcrEspece);
        jTable2.getColumnModel().getColumn(2).setCellRenderer(tcrCheque);
        jTable2.getColumnModel().getColumn(3).setCellRenderer(tcrVirement);
        jTable2.getColumnModel().getColumn(4).setCellRenderer(tcrCarte);
        jTable2.getColumnModel().getColumn(5).setCellRenderer(tcrAutres);
        jTable2.getColumnModel().getColumn(6).setCellRenderer(tcrCommentaire);

        // Modification d'une des cases
        jTable1.addPropertyChangeListener(new PaiementGUI_jTable1_propertyChangeAdapter(this));
        jTable1.setCellSelectionEnabled(true);
        jTable1.setColumnSelectionAllowed(false);
        jTable1.setRowSelectionAllowed(true);
        jTable1.getTableHeader().setReorderingAllowed(false);
        getContentPane().setLayout(borderLayout2);
        this.addWindowListener(new PaiementGUI_this_windowAdapter(this));
        jButton1.setBackground(Color.white);
        jButton1.setFont(new java.awt.Font("Dialog", 1, 10));
        jButton1.setMaximumSize(new Dimension(145, 24));
        jButton1.setMinimumSize(new Dimension(145, 24));
        jButton1.setPreferredSize(new Dimension(145, 24));
        jButton1.setText("Valider");
        jButton1.setLeftConnected(true);
        jButton1.setRightConnected(false);
        jButton1.addActionListener(new PaiementGUI_jButton1_actionAdapter(this));
        jTable1.setFont(new java.awt.Font("Dialog", 0, 10));
        jTable1.setAutoCreateColumnsFromModel(true);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // Leaving the grid runs the same normalisation as an edit, so a value typed just before a
        // focus change is also reformatted.
        jTable1.addFocusListener(new FocusAdapter()
            {
                public void focusLost( FocusEvent e ) { jTable1_focusLost(e); }
            } );
        // With DISPOSE_ON_CLOSE, closing the window behaves like Abandonner: nothing is saved and
        // result stays false.
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setResizable(false);
        this.setTitle("Edition des encaissements et acomptes");
        this.setSize(new Dimension(587, 386));
        jScrollPane1.setBorder(border2);
        jScrollPane1.setOpaque(false);
        jScrollPane1.setPreferredSize(new Dimension(698, 416));
        jPanel1.setMinimumSize(new Dimension(81, 36));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(81, 36));
        jPanel1.setLayout(flowLayout1);
        jButton4.setBackground(Color.white);
        jButton4.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton4.setDoubleBuffered(true);
        jButton4.setMaximumSize(new Dimension(100, 24));
        jButton4.setMinimumSize(new Dimension(100, 24));
        jButton4.setPreferredSize(new Dimension(100, 24));
        jButton4.setText("Aide");
        jButton4.addActionListener(new PaiementGUI_jButton4_actionAdapter(this));
        jPanel2.setLayout(borderLayout1);
        jTable2.setBackground(Color.lightGray);
        jTable2.setEnabled(false);
        jTable2.setFont(new java.awt.Font("Dialog", 1, 10));
        jTable2.setBorder(border3);
        jTable2.setMinimumSize(new Dimension(12, 36));
        jTable2.setPreferredSize(new Dimension(698, 36));
        jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        jTable2.setRowHeight(18);
        jTable2.setRowSelectionAllowed(false);
        jTable2.setShowVerticalLines(false);
        jButton2.setText("Abandonner");
        jButton2.setLeftConnected(false);
        jButton2.setRightConnected(true);
        jButton2.addActionListener(new PaiementGUI_jButton2_actionAdapter(this));
        jButton2.setPreferredSize(new Dimension(145, 24));
        jButton2.setMinimumSize(new Dimension(145, 24));
        jButton2.setMaximumSize(new Dimension(145, 24));
        jButton2.setBackground(Color.white);
        jButton2.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel2.setMaximumSize(new Dimension(100, 15));
        jLabel2.setMinimumSize(new Dimension(100, 15));
        jLabel2.setPreferredSize(new Dimension(100, 15));
        jLabel2.setText(" ");
        flowLayout1.setHgap(0);
        // Button bar order from left to right: help, spacer label, abandon, validate. The grid
        // fills the centre, with the footer pinned beneath it.
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jButton4, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(jButton2, null);
        jPanel1.add(jButton1, null);
        getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        jPanel2.add(jTable2, BorderLayout.SOUTH);
        jScrollPane1.getViewport().add(jTable1, null);
        // Runs last, once the tables and the validate button exist, because loadTable ends in
        // recalcGrid, which writes to jTable2 and may disable jButton1.
        loadTable();
    }

    void this_windowClosed(WindowEvent e) {
    }

    /**
     * Set the value of a given cell (as a string)
     * @param value the new value for the selected cell
     * @param column the name of the column (refer to the ColNames [])
     * @param index the zero based row number
     */
    void setTableDetail(String value, String column, int index) {
        // Looks up the column by matching its header name. If several match, the last one wins; an
        // unknown name leaves i at -1 and the call does nothing.
        int i = -1, j = 0;
        String res = "";
        for (j = 0; j < COLONNE; j++)
            if (jTable1.getColumnName(j).compareTo(column) == 0)
                i = j;
        if (i >= 0) {
            jTable1.setValueAt(value, index, i);
        }
    }

    /**
     * Return the value of a given cell (as a string)
     * @param column the name of the column (refer to the ColNames [])
     * @param index the zero based row number
     */
    String getTableDetail (String column, int index) {
        // Uses the same header-name lookup as setTableDetail. An unknown column or a null cell
        // yields "", and anything else yields the cell's string form.
        int i = -1, j = 0;
        String res = "";
        for (j = 0; j < COLONNE; j++)
            if (jTable1.getColumnName(j).compareTo(column) == 0)
                i = j;
        if (i >= 0 && jTable1.getValueAt(index, i) != null)
            res = "" + jTable1.getValueAt(index, i);
        return res;
    }



    /**
     * Load the values from the document
     */
    void loadTable() {
        // Fills all 64 rows from the document. Amount cells are formatted with Compta.toSumAmount,
        // while date and comment are copied as text.
        for (int i = 0; i < 64; i++) {
            Paiement p = docUI.getPaiements().getDetails(i);
            setTableDetail(p.getDate(), ColNames[0], i);
            setTableDetail(Compta.toSumAmount(p.getEspece()), ColNames[1], i);
            setTableDetail(Compta.toSumAmount(p.getCheque()), ColNames[2], i);
            setTableDetail(Compta.toSumAmount(p.getVirement()), ColNames[3], i);
            setTableDetail(Compta.toSumAmount(p.getCarte()), ColNames[4], i);
            setTableDetail(Compta.toSumAmount(p.getAutres()), ColNames[5], i);
            setTableDetail(p.getCommentaire(), ColNames[6], i);
        }
        // Totals are recomputed right away, so the footer and the validate button reflect the
        // loaded data.
        recalcGrid();
    }



    /**
     * Save the values into the document
     */
    void saveTable() {
        // Each of the 64 rows is turned back into a new Paiement, with amounts parsed by
        // Compta.parse, and stored at the same index. Rows are written whether they are blank or
        // not.
        for (int i = 0; i < 64; i++) {
            Paiement p = new Paiement();
            p.setDate(getTableDetail(ColNames[0], i));
            p.setEspece(Compta.parse(getTableDetail(ColNames[1], i)));
            p.setCheque(Compta.parse(getTableDetail(ColNames[2], i)));
            p.setVirement(Compta.parse(getTableDetail(ColNames[3], i)));
            p.setCarte(Compta.parse(getTableDetail(ColNames[4], i)));
            p.setAutres(Compta.parse(getTableDetail(ColNames[5], i)));
            p.setCommentaire(getTableDetail(ColNames[6], i));
            docUI.getPaiements().setDetails(i,new Paiement(p));
        }
        // Marks the dialog as validated for hasResult.
        result=true;
    }

    /**
     * Reevaluate the total values
     */
    void recalcGrid() {
        // Sums the five amount columns over all 64 rows, parsing each cell's text with
        // Compta.parse.
        double espece=0d,cheque=0d,virement=0d,carte=0d,autres=0d;

        //Calcul du total des paiements
        for (int i = 0; i < 64; i++) {
            espece+=Compta.parse(getTableDetail(ColNames[1],i));
            cheque+=Compta.parse(getTableDetail(ColNames[2],i));
            virement+=Compta.parse(getTableDetail(ColNames[3],i));
            carte+=Compta.parse(getTableDetail(ColNames[4],i));
            autres+=Compta.parse(getTableDetail(ColNames[5],i));
        }

        // Total paid is rounded once, on the grand total rather than per column.
        totpaye = Compta.roundAmount(espece+cheque+virement+carte+autres);
        //Montant à payer = montant emis + taxe
        double totalAPayer = (double)docUI.getMontantTTC()+(double)docUI.getFisc().getSomme();

        //Calcul du reste à payer
        reste=Compta.roundAmount(totalAPayer) - totpaye;

        // Footer row 0 shows the label plus one total per payment column. Row 1 shows only the
        // label and, in column 6, the balance.
        jTable2.setValueAt("Tot. Payé",0,0);
        jTable2.setValueAt("Reste",1,0);
        jTable2.setValueAt(Compta.toSumAmount(espece),0,1);
        jTable2.setValueAt(Compta.toSumAmount(cheque),0,2);
        jTable2.setValueAt(Compta.toSumAmount(virement),0,3);
        jTable2.setValueAt(Compta.toSumAmount(carte),0,4);
        jTable2.setValueAt(Compta.toSumAmount(autres),0,5);
        jTable2.setValueAt("= "+Compta.toSumAmount(totpaye),0,6);
        jTable2.setValueAt("= "+Compta.toSumAmount(reste),1,6);

        // Le test ne s'active que si la valeur a tester est modifiée
        // Grace aux variables isAlarmed (et lastReste)
        // on ne stoppe pas l'usager a chaque fois qu'il fait un ajustement
        // sinon il ne parvient plus à corriger ses valeurs
        if(lastReste!=reste) {
            // Example: the first check after load sees a balance that differs from the initial 0,
            // so the alarm is re-armed. Calling recalcGrid again with the same balance keeps
            // isAlarmed as it was.
            lastReste=reste;
            isAlarmed=false;
        }

        //Tests pour valider en fonction du montant
        if (totalAPayer>=0) {
            // For a positive amount due, a negative balance means overpayment; for a negative
            // amount (a refund), a positive balance does. Example: 100 due and 60+50 entered gives
            // a balance of -10, which shows the warning once, sets isAlarmed and disables the
            // validate button. Lowering 50 to 40 makes the balance 0, re-arms the alarm and
            // enables the button again.
            if (reste<0) {
                if (!isAlarmed) {
                    isAlarmed=true;
                    MsgBox.ok(new Debugger(),"Problème de montants...", "OptionPane.warningIcon", "Vous avez introduit un acompte supérieur au montant à payer...\n\nVous devriez corriger vos valeurs.","Continuer");
                    // Brings the dialog back in front after the message box.
                    this.toFront();
                }
            }
        }else{
            if (reste>0) {
                if (!isAlarmed) {
                    isAlarmed=true;
                    MsgBox.ok(new Debugger(),"Problème de montants...", "OptionPane.warningIcon", "Vous avez introduit un acompte supérieur au montant à rembourser...\n\nVous devriez corriger vos valeurs.","Continuer");
                    this.toFront();
                }
            }
        }

        //Tests pour griser le bouton valider
        if (isAlarmed) {
            // The button stays disabled until a later recalcGrid sees a different balance and
            // clears isAlarmed.
            jButton1.setEnabled(false);
        }else{
            jButton1.setEnabled(true);
        }
    }

    void jButton1_actionPerformed(ActionEvent e) {
        // Ends any cell edit still in progress before the data is checked.
        jTable1.stopEditing();
        // Normalises the selected cell. If that cell is an amount, this also recalculates, which
        // can disable the button tested just below.
        jTable1_propertyChange(null);

        // If the last recalcGrid left the button disabled, the click saves nothing and the dialog
        // stays open.
        if(jButton1.isEnabled()) {
            saveTable(); //Snapshot de la table: stocke tout dans les variables
            dispose();
        }
    }

    void jTable1_propertyChange(PropertyChangeEvent e) {
        // The flag is cleared while this runs, so the setValueAt calls below cannot run this
        // method again.
        if (debugFlag00) { //evite les appels reentrants
            debugFlag00=false;
            int r, c;
            double v;
            String dt;
            // Works on the selected cell rather than on the event, which is why the button and
            // focus handlers can pass null.
            r=jTable1.getSelectedRow();
            c=jTable1.getSelectedColumn();
            // Amount columns 1 to 5 are parsed and rewritten with Compta.toPriceAmount, and only
            // this branch recalculates the totals. Column 6, the comment, is left untouched.
            if (r>=0 && c>=1 && c<6) { //Test de montant valide
                v=Compta.parse(""+jTable1.getValueAt(r, c));
                jTable1.setValueAt(Compta.toPriceAmount(v), r, c);
                recalcGrid();
            }else if (r>=0 && c==0) { //Test de date valide
                dt = jTable1.getValueAt(r, c).toString();
                if (dt.length()>0) {
                    dt=Compta.toDate(Compta.parseDate(dt));
                    // A date that Compta cannot convert comes back as its error string and is
                    // cleared rather than kept. An empty cell is left as it is.
                    if (dt.equals(Compta.getERRORDATESTR())) dt="";
                    jTable1.setValueAt(dt, r, c);
                }
            }
            debugFlag00=true;
        }
    }

    void jButton4_actionPerformed(ActionEvent e) {
        // Opens the help page about deposits and payments in the system browser through NativeOSI.
        NativeOSI natosi = new NativeOSI();
        natosi.browseURL("http://docs.example/doku.php?id=acomptes_et_encaissements");
    }

    void jButton2_actionPerformed(ActionEvent e) {
        // Closes without calling saveTable, so the document is unchanged and hasResult stays
        // false.
        dispose();
    }

    private void jTable1_focusLost(FocusEvent e)
    {
        // A null event is enough, since jTable1_propertyChange reads only the current selection.
        jTable1_propertyChange(null);
    }


    /**
     * Read by callers after the dialog is disposed. getReste returns the balance from the most
     * recent recalcGrid.
     */
    public boolean hasResult()  { return result;      }
    public UIFacture getDocUI() { return docUI;       }
    public double getReste()    { return reste;       }



    /**
     * Each adapter below only forwards its event to the matching handler method of the dialog.
     */
    private class PaiementGUI_jButton1_actionAdapter implements ActionListener {
        private PaiementGUI adaptee;
        PaiementGUI_jButton1_actionAdapter(PaiementGUI adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.jButton1_actionPerformed(e);
        }
    }

    /**
     * Forwards every property change of jTable1, whatever the property name, to
     * jTable1_propertyChange.
     */
    private class PaiementGUI_jTable1_propertyChangeAdapter implements PropertyChangeListener {
        PaiementGUI adaptee;
        PaiementGUI_jTable1_propertyChangeAdapter(PaiementGUI adaptee) {
            this.adaptee = adaptee;
        }
        public void propertyChange(PropertyChangeEvent e) {
            adaptee.jTable1_propertyChange(e);
        }
    }

    private class PaiementGUI_jButton4_actionAdapter implements ActionListener {
        private PaiementGUI adaptee;
        PaiementGUI_jButton4_actionAdapter(PaiementGUI adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.jButton4_actionPerformed(e);
        }
    }

    /**
     * Forwards windowClosed, which fires once the dialog has been disposed.
     */
    private class PaiementGUI_this_windowAdapter extends WindowAdapter {
        PaiementGUI adaptee;
        PaiementGUI_this_windowAdapter(PaiementGUI adaptee) {
            this.adaptee = adaptee;
        }
        public void windowClosed(WindowEvent e) {
            adaptee.this_windowClosed(e);
        }
    }

    /**
     * Wired to the Abandonner button.
     */
    private class PaiementGUI_jButton2_actionAdapter implements ActionListener {
        PaiementGUI adaptee;
        PaiementGUI_jButton2_actionAdapter(PaiementGUI adaptee) {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) {
            adaptee.jButton2_actionPerformed(e);
        }
    }
}
