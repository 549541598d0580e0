/*
 * Seven-column table built on MyTable. The constructor sets each column's renderer, editor and
 * width limits, and every write passes through the trimming setValueAt. Column 2 has no cell
 * editor: key presses and double clicks on it call editCol2, which opens one floating BeTextLayer
 * at a time over that column and writes its text back through changeValue when the user tabs out.
 * Row commands each take a ULock, act on the selected cell and release the lock. Copy, cut and
 * paste go through ExpressDetails and ExpressArticle storage. The owning BeDocPanel must be set
 * with setMother before description cells render or a reference is inserted.
 */
package evdalor;

import evdalor.etable.MyTable;
import evdalor.etable.MyTableCellContext;
import evdalor.etable.MyTableCellRenderer;

import prirara.BeTextLayer;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

public class JTableFact extends evdalor.etable.MyTable {

    /**
     * Owning document panel. The description renderer and doCurrentRow_insertRef both dereference
     * it directly, so it has to be set before either runs.
     */
    private BeDocPanel mother = null;

    public void setMother(BeDocPanel mother) {
        this.mother = mother;
    }

    public BeDocPanel getMother() {
        return mother;
    }

    /**
     * One context per column renderer. jbInit later marks the contexts of columns 2 and 6 not
     * editable through the renderers that own them.
     */
    private transient MyTableCellContext
            dateCRContext = new MyTableCellContext(),
            refCRContext = new MyTableCellContext(),
            descriptionCRContext = new MyTableCellContext(),
            prixCRContext = new MyTableCellContext(),
            quantCRContext = new MyTableCellContext(),
            remiseCRContext = new MyTableCellContext(),
            montantCRContext = new MyTableCellContext();
    MyTableCellRenderer
            dateCR = new MyTableCellRenderer(dateCRContext),
            refCR = new MyTableCellRenderer(refCRContext),
            descriptionCR = new MyTableCellRenderer(descriptionCRContext) {
        // When the mother panel has a document UI, a description cell shows the text from
        // getFusionDesignation for the panel's selected volet and this row, not the stored source.
        // With no document UI the stored source is shown unchanged.
        @Override
        public String makeFusion(int row, int col, String source) {
            UIFacture docUI = JTableFact.this.mother.getDocUI();
            if (docUI != null) {
                int volet = JTableFact.this.mother.getSelectedVolet();
                return docUI.getFusionDesignation(volet, row, true);
            } else {
                return source;
            }
        }
    },
            prixCR = new MyTableCellRenderer(prixCRContext),
            quantCR = new MyTableCellRenderer(quantCRContext),
            remiseCR = new MyTableCellRenderer(remiseCRContext),
            montantCR = new MyTableCellRenderer(montantCRContext);
    private Object[] colNames;

    /**
     * Expects the column model to already hold at least seven columns, which the super constructor
     * builds from columnNames. With fewer names getColumn throws, and the constructor only prints
     * the trace.
     */
    private void jbInit() throws Exception {
        prixCR.setAlignement(SwingConstants.RIGHT);
        quantCR.setAlignement(SwingConstants.RIGHT);
        remiseCR.setAlignement(SwingConstants.RIGHT);
        montantCR.setAlignement(SwingConstants.RIGHT);
        descriptionCR.setAlignement(SwingConstants.LEFT);
        dateCR.setAlignement(SwingConstants.CENTER);
        refCR.setAlignement(SwingConstants.CENTER);
        // Turned off so that a later model structure change keeps the widths, renderers and
        // editors set below, instead of rebuilding default columns.
        this.setAutoCreateColumnsFromModel(false);
        this.setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
        this.getTableHeader().setReorderingAllowed(false);
        // setCellSelectionEnabled switches both row and column selection on. Turning column
        // selection off right after leaves row selection in effect.
        this.setCellSelectionEnabled(true);
        this.setColumnSelectionAllowed(false);
        this.setRowHeight(22);
        this.getColumnModel().getColumn(0).setMinWidth(65);
        this.getColumnModel().getColumn(0).setMaxWidth(128);
        this.getColumnModel().getColumn(1).setMinWidth(65);
        this.getColumnModel().getColumn(1).setMaxWidth(200);
        // Column 2 gets by far the largest minimum width, since it also sets the width of the
        // floating edit box.
        this.getColumnModel().getColumn(2).setMinWidth(340);
        this.getColumnModel().getColumn(2).setMaxWidth(1024);
        this.getColumnModel().getColumn(3).setMinWidth(65);
        this.getColumnModel().getColumn(3).setMaxWidth(100);
        this.getColumnModel().getColumn(4).setMinWidth(65);
        this.getColumnModel().getColumn(4).setMaxWidth(100);
        this.getColumnModel().getColumn(5).setMinWidth(65);
        this.getColumnModel().getColumn(5).setMaxWidth(100);
        this.getColumnModel().getColumn(6).setMinWidth(65);
        this.getColumnModel().getColumn(6).setMaxWidth(100);
        // Columns 0, 1, 3, 4 and 5 each get their own MyDefaultCellEditor. Columns 2 and 6 get
        // none here, and their renderer contexts are marked not editable.
        this.getColumnModel().getColumn(0).setCellRenderer(dateCR);
        this.getColumnModel().getColumn(0).setCellEditor(new MyDefaultCellEditor(this));
        this.getColumnModel().getColumn(1).setCellRenderer(refCR);
        this.getColumnModel().getColumn(1).setCellEditor(new MyDefaultCellEditor(this));
        // Column 2 is changed only through editCol2's floating box, which onKeyTyped and
        // onMouseClicked open.
        descriptionCR.getCellContext().setEditable(false);
        this.getColumnModel().getColumn(2).setCellRenderer(descriptionCR);
        this.getColumnModel().getColumn(3).setCellRenderer(prixCR);
        this.getColumnModel().getColumn(3).setCellEditor(new MyDefaultCellEditor(this));
        this.getColumnModel().getColumn(4).setCellRenderer(quantCR);
        this.getColumnModel().getColumn(4).setCellEditor(new MyDefaultCellEditor(this));
        this.getColumnModel().getColumn(5).setCellRenderer(remiseCR);
        this.getColumnModel().getColumn(5).setCellEditor(new MyDefaultCellEditor(this));
        montantCR.getCellContext().setEditable(false);
        this.getColumnModel().getColumn(6).setCellRenderer(montantCR);
    }

    /**
     * Any exception from jbInit is printed and swallowed, so the table is still built but may lack
     * some renderers, editors or width limits.
     */
    public JTableFact(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        colNames = columnNames;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Enleve les espaces en bordure et, pour la description, les <BR> en fin de chaine */
    @Override
    public void setValueAt(Object text, int row, int col) {
        // The value is cast to String, so a non-String value throws ClassCastException, and null
        // is passed on unchanged.
        String str = (String) text;
        if (str != null) {
            str = str.trim();
            if (col == 2) {   // la description
                // Repeated so that stacked breaks go too, in any letter case. Example: "  Line<br>
                // <BR> " trims to "Line<br> <BR>", then drops "<BR>" and trims to "Line<br>", then
                // drops "<br>" to leave "Line".
                while (str.toUpperCase().endsWith("<BR>")) {
                    str = str.substring(0, str.length() - 4).trim();
                }
            }
        }
        // Paste, setTableDetail and changeValue all write through this override, so their values
        // are trimmed as well.
        super.setValueAt(str, row, col);
    }

    /** set value at row,col, propagating event */
    public void changeValue(int row, int col, String text) {
        // The old value is read before the write so that listeners of "changeValue" get both
        // texts. Component.firePropertyChange skips the event when old and new are equal and
        // non-null. The new value sent is the untrimmed text that was passed in.
        String tx = (String) getValueAt(row, col);
        setValueAt(text, row, col);
        firePropertyChange("changeValue", tx, text);
    }
    /**
     * Grows with each call to firePropertyChange(String) and serves as that event's old value.
     */
    private long _fireCnt_ = 0;

    /**
     * Fires a named event whose old value is the counter and whose new value is the clock in
     * milliseconds. The two differ, so the event is not dropped as an unchanged property and
     * listeners get every command name each time.
     */
    public void firePropertyChange(String cmd) {
        super.firePropertyChange(cmd, new Long(_fireCnt_++), new Long(System.currentTimeMillis()));
    }
    /**
     * Set when editCol2 opens a box. Cleared by the box's next, previous and cancel handlers.
     * While it is set, editCol2 feeds keys into the open box instead of opening another.
     */
    private boolean inEditionCol2 = false;
    private Object inEditionSync = new Object();
    /** edit box, memorise save this one */
    private BeTextLayer currentBox = null;

    /** Edit Col2 with BeTextLayer */
    public void editCol2(final int row, final int col, char keytyped) {
        PZ.application.checkEnables();
        synchronized (inEditionSync) {
            if (!inEditionCol2) {
                inEditionCol2 = true;
                MyTableCellRenderer mcr = (MyTableCellRenderer) getCellRenderer(row, col);
                String tx = (String) getValueAt(row, col);
                // An empty cell is edited as an empty string, so the box always receives text.
                if (tx == null) {
                    tx = "";
                }
                final int tableRow = row;
                final int tableCol = col;
                final JTableFact jT = this;
                final BeTextLayer box = new BeTextLayer(PZ.application) {

                    /** goNextField, synchronize our Cell (sync editor before) */
                    @Override
                    public void goNextField() {
                        // Queues three EDT tasks that run in order. First the cell is updated and
                        // the edit flags are cleared. Then the table takes the focus. Then a
                        // synthetic Tab key moves the table to the next cell. The Tab comes last
                        // so it reaches the table only after the table owns the focus.
                        super.goNextField();
                        // The text is read now, while the box still holds it, and is then carried
                        // into the deferred task.
                        final String nwText = getText();
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                jT.currentBox = null;
                                jT.inEditionCol2 = false;
                                jT.changeValue(tableRow, tableCol, nwText);
                            }
                        });
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                jT.grabFocus();
                            }
                        });
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    Robot robot = new Robot();
                                    robot.setAutoDelay(robot.getAutoDelay());
                                    robot.keyPress(KeyEvent.VK_TAB);
                                    robot.keyRelease(KeyEvent.VK_TAB);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }

                    /** goPredField, synchronize our Cell (sync editor before) */
                    @Override
                    public void goPredField() {
                        // Same three steps as goNextField, except that the synthetic key is
                        // Shift+Tab so the table moves to the previous cell. Shift is pressed
                        // before Tab and released after it.
                        super.goPredField();
                        final String nwText = getText();
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                jT.currentBox = null;
                                jT.inEditionCol2 = false;
                                jT.changeValue(tableRow, tableCol, nwText);
                            }
                        });
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                jT.grabFocus();
                            }
                        });
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    Robot robot = new Robot();
                                    robot.setAutoDelay(robot.getAutoDelay());
                                    robot.keyPress(KeyEvent.VK_SHIFT);
                                    robot.keyPress(KeyEvent.VK_TAB);
                                    robot.keyRelease(KeyEvent.VK_TAB);
                                    robot.keyRelease(KeyEvent.VK_SHIFT);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }

                    /** cancelField, don't synchronize our Cell (sync editor before) */
                    @Override
                    public void cancelField() {
                        // Discards the edit: the flags are cleared and focus goes back at once,
                        // with no changeValue, so the cell keeps its previous value.
                        super.cancelField();
                        jT.currentBox = null;
                        jT.inEditionCol2 = false;
                        jT.grabFocus();
                    }

                    public boolean isFollowActionSet() {
                        return true;
                    }

                    /** Keeps the box placed over the description column of the table */
                    public void followAction() {
                        // Recomputes the size and position that editCol2 uses when it opens the
                        // box, and resizes or moves the box only when one of the four values
                        // changed. Example: with the layered pane at screen (100,50), the table at
                        // (110,120), columns 0 and 1 at 80 and 120 wide, and the view scrolled to
                        // y=44, the box goes to (10+80+120, 70+44) = (210,114).
                        Dimension boxSize =
                                new Dimension(jT.getColumnModel().getColumn(2).getWidth() - 1,
                                (int) jT.getVisibleRect().getHeight());
                        Point parentLoc = PZ.application.getLayeredPane().getLocationOnScreen();
                        Point frmLoc = jT.getLocationOnScreen();
                        // Subtracting the layered pane's screen position turns the table's screen
                        // position into coordinates relative to that pane.
                        frmLoc.translate(0 - (int) parentLoc.getX(), 0 - (int) parentLoc.getY());
                        frmLoc.translate(jT.getColumnModel().getColumn(0).getWidth(), 0);
                        // Adding the widths of columns 0 and 1 puts the box's left edge on column
                        // 2. Adding the visible rect's y keeps the box at the top of the visible
                        // part of a scrolled table.
                        frmLoc.translate(jT.getColumnModel().getColumn(1).getWidth(), (int) jT.getVisibleRect().getY());
                        Dimension oldSize = this.getSize();
                        Point oldLoc = this.getLocation();
                        if (oldSize.getWidth() != boxSize.getWidth()
                                || oldSize.getHeight() != boxSize.getHeight()
                                || frmLoc.getX() != oldLoc.getX()
                                || frmLoc.getY() != oldLoc.getY()) {
                            System.out.println("FollowAction: boxSize=" + boxSize);
                            System.out.println("              frmLoc =" + frmLoc);
                            this.setSize(boxSize);
                            this.setLocation(frmLoc);
                            this.revalidate();
                        }
                    }
                };
                // The alt button opens an ArticleDetailsPopupMenu bound to the box's editor pane,
                // shown two thirds of the way across and down the button, with integer division.
                // Example: a button at x=10 that is 31 wide gives 10 + 31/3*2 = 30. After an
                // insertion, focus returns to the text area.
                final JButton jB = box.getAltButton();
                jB.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        ArticleDetailsPopupMenu cppm = new ArticleDetailsPopupMenu() {

                            public void postInsertion(javax.swing.JTextArea jTextArea) {
                                jTextArea.requestFocus();
                            }
                        };
                        cppm.setJTextArea(box.getEditorPane());
                        cppm.show(box.getToolPanel(), jB.getX() + jB.getWidth() / 3 * 2, jB.getY() + jB.getHeight() / 3 * 2);
                    }
                });
                box.setAltButtonVisible(true);
                // Set before the deferred key task below, which captures it.
                currentBox = box;
                box.setFont(descriptionCR.getMyFont());
                box.setText(Options.replaceCSeq(tx, "{N}", "\n"));
                // The box is as wide as column 2 less one pixel and as tall as the visible part of
                // the table, so it covers the whole visible column.
                Dimension boxSize =
                        new Dimension(this.getColumnModel().getColumn(2).getWidth() - 1,
                        (int) this.getVisibleRect().getHeight());
                box.setSize(boxSize);
                PZ.application.getSize();
                Point parentLoc = PZ.application.getLayeredPane().getLocationOnScreen();
                Point frmLoc = this.getLocationOnScreen();
                frmLoc.translate(0 - (int) parentLoc.getX(), 0 - (int) parentLoc.getY());
                frmLoc.translate(this.getColumnModel().getColumn(0).getWidth(), 0);
                frmLoc.translate(this.getColumnModel().getColumn(1).getWidth(), (int) this.getVisibleRect().getY());
                box.setLocation(frmLoc);
                this.revalidate();
                box.setVisible(true);
                // The key that opened the edit is inserted at the caret by a later EDT task, after
                // the box is visible, so the first typed character lands in the box. A zero char,
                // as sent by a double click, inserts nothing.
                if (keytyped != 0) {
                    System.out.println("BeTextLayer Deffered Key: '" + keytyped + "'");
                    final char ktyped = keytyped;
                    final BeTextLayer cbox = currentBox;
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            try {
                                // Selecting an empty range at the caret makes replaceSelection a
                                // plain insertion there.
                                cbox.getEditorPane().select(cbox.getEditorPane().getCaretPosition(), cbox.getEditorPane().getCaretPosition());
                                cbox.getEditorPane().replaceSelection("" + ktyped);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                // A box is already open, so further keys typed on column 2 go into that same box.
                if (keytyped != 0) {
                    System.out.println("BeTextLayer Deffered Key: '" + keytyped + "'");
                    final char ktyped = keytyped;
                    final BeTextLayer cbox = currentBox;
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            try {
                                cbox.getEditorPane().select(cbox.getEditorPane().getCaretPosition(), cbox.getEditorPane().getCaretPosition());
                                cbox.getEditorPane().replaceSelection("" + ktyped);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Callback lorsqu'une frappe de touche a ete detectee...
     * @param e KeyEvent
     * @param row Row where has occurs click
     * @param col Col where has occurs click
     */
    public void onKeyTyped(KeyEvent e, int row, int col) {
        // Only characters with code 32 or above open or feed the box. Control characters such as
        // Tab (9) and Enter (10) are left to the table.
        if (col == 2 && e.getKeyChar() >= 32) {
            editCol2(row, col, e.getKeyChar());
        }
    }

    /**
     * Callback lorsqu'un click avec un changement d'etat a ete emis...
     * @param e MouseEvent
     * @param row Row where has occurs click
     * @param col Col where has occurs click
     */
    public void onMouseClicked(final MouseEvent e, final int row, final int col) {
        // A double click on column 2 opens the box with no pending key. Single clicks and other
        // columns do nothing here.
        if (col == 2 && e.getClickCount() == 2) {
            System.out.println("Double Click on " + row + "," + col);
            editCol2(row, col, (char) 0);
        }
    }

    /**
     * Get named "column" of current row (by name)
     * @param column column name
     * @param index row index
     * @return simple value
     */
    String getTableDetail(String column, int index) {
        // Scans every column and keeps the last one whose name matches exactly. An unknown name
        // leaves i at -1, so the result is "".
        int i = -1, j = 0;
        String res = "";
        for (j = 0; j <= this.getColumnCount() - 1; j++) {
            if (this.getColumnName(j).compareTo(column) == 0) {
                i = j;
            }
        }
        if (i >= 0) {
            res = "" + this.getValueAt(index, i);
        }
        // String concatenation turns a null cell into the text "null". That text, and a cell that
        // literally holds "null", both come back as "".
        if (res.compareTo("null") == 0) {
            res = "";
        }
        return res;
    }

    /**
     * Set named "column" of current row (by name)
     * @param value new value to set at row="index"/column="column"
     * @param column column name
     * @param index row index
     */
    void setTableDetail(String value, String column, int index) {
        // Uses the same last-match name lookup as getTableDetail. An unknown name writes nothing,
        // and a found column is written through the trimming setValueAt.
        int i = -1, j = 0;
        String res = "";
        for (j = 0; j <= this.getColumnCount() - 1; j++) {
            if (this.getColumnName(j).compareTo(column) == 0) {
                i = j;
            }
        }
        if (i >= 0) {
            this.setValueAt(value, index, i);
        }
    }
    // Ctrl Triggers

    /** Move current row up ('J') */
    public void doCurrentRow_MoveUp() {
        // The ULock key combines this table's toString with the command name. When getLock returns
        // false the command is skipped. Each row command needs a selected row and column, and
        // unLock runs whether or not the command acted.
        if (ULock.getLock(this.toString() + "/upRow")) {
            int r = this.getSelectedRow();
            int c = this.getSelectedColumn();
            if (r >= 0 && c >= 0) {
                this.ctrl_J(r, c);
            }
            ULock.unLock();
        }
    }

    /** Move Current row Down ('K') */
    public void doCurrentRow_moveDown() {
        if (ULock.getLock(this.toString() + "/downRow")) {
            int r = this.getSelectedRow();
            int c = this.getSelectedColumn();
            if (r >= 0 && c >= 0) {
                this.ctrl_K(r, c);
            }
            ULock.unLock();
        }
    }

    /** insert clear current row ('L'). */
    public void doCurrentRow_insertBlank() {
        if (ULock.getLock(this.toString() + "/addRow")) {
            int r = this.getSelectedRow();
            int c = this.getSelectedColumn();
            if (r >= 0 && c >= 0) {
                this.ctrl_L(r, c);
            }
            ULock.unLock();
        }
    }

    /** delete clear current row ('M'). */
    public void doCurrentRow_removeBlank() {
        if (ULock.getLock(this.toString() + "/subRow")) {
            int r = this.getSelectedRow();
            int c = this.getSelectedColumn();
            if (r >= 0 && c >= 0) {
                this.ctrl_M(r, c);
            }
            ULock.unLock();
        }
    }

    /** insert ref (prec new row)  */
    public void doCurrentRow_insertRef() {
        // Runs the same ctrl_L as doCurrentRow_insertBlank at the selected cell. It then asks the
        // mother panel to search for an article with "?" at that row and column, takes the focus
        // back, and announces CMD-INSERT-REF.
        if (ULock.getLock(this.toString() + "/insertRef")) {
            int r = this.getSelectedRow();
            int c = this.getSelectedColumn();
            if (r >= 0 && c >= 0) {
                this.ctrl_L(r, c);
                this.mother.jTableRechercherArticle("?", r, c, null, null, null);
                this.requestFocus();
                this.firePropertyChange("CMD-INSERT-REF");
            }
            ULock.unLock();
        }
    }

    @Override
    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        // VALUE-CHANGED is fired before the superclass handles the selection change, on every
        // selection event, including adjusting ones.
        firePropertyChange("VALUE-CHANGED");
        super.valueChanged(e);
    }

    /**
     * Maps null to "". Any value that is not a String throws ClassCastException.
     */
    private static final String nullIsEMPTY(Object s) {
        return (s == null) ? "" : (String) s;
    }

    /**
     * Lance commande copier/couper (publier dans le presse-papier Express)
     * @param cut true pour couper...
     */
    public void doCurrent_copyCutRow(boolean cut) {
        if (ULock.getLock(this.toString() + "/copyCutRow")) {
            int r = this.getSelectedRow();
            int c = this.getSelectedColumn();
            if (r >= 0 && c >= 0) {
                System.out.println("EditCMD> " + (cut ? "CUT" : "COPY") + "...");
                this.stopEditing();
                // Columns 3, 4 and 6 are parsed with Compta.parse. Columns 0, 1, 2 and 5 are
                // stored as text.
                ExpressDetails dt = new ExpressDetails();
                dt.setDate(nullIsEMPTY(this.getValueAt(r, 0)));
                dt.setRef(nullIsEMPTY(this.getValueAt(r, 1)));
                dt.setDesignation(nullIsEMPTY(this.getValueAt(r, 2)));
                dt.setPrixU(Compta.parse(nullIsEMPTY(this.getValueAt(r, 3))));
                dt.setQuantite(Compta.parse(nullIsEMPTY(this.getValueAt(r, 4))));
                dt.setRemise(nullIsEMPTY(this.getValueAt(r, 5)));
                dt.setMontant(Compta.parse(nullIsEMPTY(this.getValueAt(r, 6))));
                dt.save();
                // For a cut, the row is removed with ctrl_MForce only when the details were saved.
                // A failed save keeps the row and is only logged.
                if (dt.status) {
                    if (cut) {
                        this.ctrl_MForce(r, c);
                        BLog.log("Ligne coupee...");
                    }
                } else {
                    BLog.log("Probleme lors de la copie des details dans le presse-papier Express...");
                }
                // An article record built from the same ref, designation and price is saved for
                // both copy and cut, whatever the details save returned. Its other three fields
                // are empty strings.
                ExpressArticle art = new ExpressArticle();
                art.setRef(dt.getRef());
                art.setDescription(dt.getDesignation());
                art.setPrix(Compta.toPriceAmount(dt.getPrixU()));
                art.setPrixAchat("");
                art.setInventaire("");
                art.setMinAlarm("");
                art.save();
                if (!art.status) {
                    BLog.log("Probleme lors de la copie des details dans le presse-papier Express...");
                }
                this.requestFocus();
            }
            ULock.unLock();
        }
    }

    /**
     * lance commande coller (charger a partir du presse-papier Express)
     */
    public void doCurrentRow_pasteRow() {
        // Overwrites all seven columns of the selected row from the saved details, with columns 3,
        // 4 and 6 formatted by Compta.toPriceAmount. When loading fails the row is left as is, but
        // focus and CMD-PASTE-REF still follow.
        if (ULock.getLock(this.toString() + "/pasteRow")) {
            int r = this.getSelectedRow();
            int c = this.getSelectedColumn();
            if (r >= 0 && c >= 0) {
                this.stopEditing();
                ExpressDetails ndet = new ExpressDetails();
                ndet.load();
                if (ndet.status) {
                    this.setValueAt(ndet.getDate(), r, 0);
                    this.setValueAt(ndet.getRef(), r, 1);
                    this.setValueAt(ndet.getDesignation(), r, 2);
                    this.setValueAt(Compta.toPriceAmount(ndet.getPrixU()), r, 3);
                    this.setValueAt(Compta.toPriceAmount(ndet.getQuantite()), r, 4);
                    this.setValueAt(ndet.getRemise(), r, 5);
                    this.setValueAt(Compta.toPriceAmount(ndet.getMontant()), r, 6);
                } else {
                    BLog.log("Probleme lors du collage des details a partir du presse-papier Express...");
                }
                this.requestFocus();
                this.firePropertyChange("CMD-PASTE-REF");
            }
            ULock.unLock();
        }
    }
}
