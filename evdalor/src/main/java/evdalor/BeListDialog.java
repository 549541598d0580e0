/*
 * Shows a list of items (a BeList) under a comment label, with a bottom bar holding up to five
 * optional buttons on the left and a yes/no pair on the right. Callers set it up through setters
 * that pass texts, visibility, items, selection and the item renderer factory straight to the
 * child components, then show it. The yes button sets the yes flag to true and the no button sets
 * it to false, and both dispose the dialog, so the caller reads isYes afterwards. For a modal
 * dialog that read happens once setVisible(true) returns. The whole layout is built once, by
 * jbInit, from the constructor.
 */
package evdalor;

import evdalor.lnf.ClearPanel;

import beui.BeList;
import beui.BeListItemRendererFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class BeListDialog extends JDialog {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    BeList beList = new BeList();
    ClearPanel jPanel3 = new ClearPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    Border border1;
    /**
     * Label whose paint passes its Graphics2D through PZ.compatibleGfx before the normal label
     * painting.
     */
    JLabel jLabel1 = new JLabel() {
        public void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            PZ.compatibleGfx(g2);
            super.paintComponent(g2);
        }
    };
    BorderLayout borderLayout3 = new BorderLayout();
    Border border2;
    /**
     * jButton1 and jButton2 are the yes/no pair; jButton3 to jButton7 are extra buttons that a
     * caller can relabel, hide or reach through the getters.
     */
    RoundButton jButton1 = new RoundButton();
    RoundButton jButton2 = new RoundButton();
    RoundButton jButton3 = new RoundButton();
    RoundButton jButton4 = new RoundButton();
    RoundButton jButton5 = new RoundButton();
    RoundButton jButton6 = new RoundButton();
    RoundButton jButton7 = new RoundButton();
    
    JPanel jPanel4 = new JPanel();
    Border border3;
    Border border4;
    Border border5;
    JPanel jPanel5 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    Border border6;
    /**
     * Read by centerThis for positioning; it stays null with the no-arg constructor, which makes
     * centerThis do nothing.
     */
    Frame masterFrame = null;
    
    /**
     * Field initializers run in declaration order, so beList already exists here; moving this line
     * above the beList field would make it throw a NullPointerException.
     */
    BeListItemRendererFactory renderFactory = beList.getRendererFactory();
    /**
     * items, selectedItemIndex and renderFactory keep the last values passed to their setters, but
     * the getters read from beList, so changes made inside the list show up there and not in these
     * fields.
     */
    Vector items = null;
    int selectedItemIndex = 0;
    boolean autoscrollToSelected = false;
    
    /**
     * Outcome of the dialog: true after the yes button and false after the no button; closing the
     * window any other way leaves the previous value, which starts as false.
     */
    boolean yes = false;
    String comment = "";
    /**
     * These defaults live only in the fields; the buttons show their placeholder texts from jbInit
     * until setYesText or setNoText is called.
     */
    String yesText = "Ok";
    String noText = "Abandonner";
    GridLayout gridLayout1 = new GridLayout();
    
    public BeListDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        masterFrame = frame;
        // If jbInit throws, the stack trace is printed and pack is skipped, so the dialog still
        // exists but may be only partly built.
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public BeListDialog() {
        this(null, "", false);
    }
    private void jbInit() throws Exception {
        border1 =
                BorderFactory.createEmptyBorder(1, 0, 1, 0);
        border2 =
                BorderFactory.createEmptyBorder(4, 8, 4, 8);
        border5 =
                BorderFactory.createEmptyBorder(4, 4, 4, 4);
        border6 =
                BorderFactory.createEmptyBorder(4, 4, 4, 4);
        // pack() in the constructor later resizes the dialog to the layout's preferred size, which
        // replaces this value.
        this.setSize(new Dimension(675, 449));
        panel1.setLayout(borderLayout1);
        jPanel3.setLayout(borderLayout2);
        jPanel3.setBorder(border1);
        jPanel3.setLeftBorder(false);
        jPanel3.setRightBorder(false);
        jLabel1.setBorder(border5);
        jLabel1.setText("Commentaire...");
        jPanel1.setLayout(borderLayout3);
        jButton1.setBackground(Color.white);
        // Style 1 is Font.BOLD, so the yes button is bold while the other buttons use style 0,
        // plain.
        jButton1.setFont(new java.awt.Font("Dialog", 1, 10));
        jButton1.setBorder(border2);
        jButton1.setText("jButton1");
        jButton1.setLeftConnected(true);
        jButton1.addActionListener(new BeListDialog_jButton1_actionAdapter(this));
        jButton2.setBackground(Color.white);
        jButton2.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton2.setBorder(border2);
        jButton2.setText("jButton2");
        jButton2.setRightConnected(true);
        jButton2.addActionListener(new BeListDialog_jButton2_actionAdapter(this));
        jButton3.setBackground(Color.white);
        jButton3.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton3.setBorder(border2);
        jButton3.setText("jButton3");
        jButton3.addActionListener(new BeListDialog_jButton3_actionAdapter(this));
        jButton4.setBackground(Color.white);
        jButton4.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton4.setBorder(border2);
        jButton4.setText("jButton4");
        jButton4.addActionListener(new BeListDialog_jButton4_actionAdapter(this));
        jButton5.setBackground(Color.white);
        jButton5.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton5.setBorder(border2);
        jButton5.setText("jButton5");
        jButton5.addActionListener(new BeListDialog_jButton5_actionAdapter(this));
        jButton7.setBackground(Color.white);
        jButton7.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton7.setBorder(border2);
        jButton7.setText("jButton7");
        jButton7.addActionListener(new BeListDialog_jButton7_actionAdapter(this));
        // A GridLayout built with no arguments puts every component in one row of equal cells, so
        // jButton2 sits left of jButton1 at the same width inside the 230 by 21 panel.
        jPanel4.setLayout(gridLayout1);
        jPanel5.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(4);
        flowLayout1.setVgap(0);
        jPanel2.setLayout(borderLayout4);
        jPanel2.setBorder(border6);
        // The height is the smaller of 600 and PZ.getScreenMaxWindowHeight(); if that returned
        // 500, the panel would prefer 800 by 500.
        panel1.setMinimumSize(new Dimension(800, Math.min(600, PZ.getScreenMaxWindowHeight())));
        panel1.setPreferredSize(new Dimension(800, Math.min(600, PZ.getScreenMaxWindowHeight())));
        beList.setMinimumSize(new Dimension(800, 400));
        beList.setPreferredSize(new Dimension(800, 400));
        beList.setMasterObject(this);
        jPanel4.setMinimumSize(new Dimension(230, 21));
        jPanel4.setPreferredSize(new Dimension(230, 21));
        jButton6.setBackground(Color.white);
        jButton6.setBorder(border2);
        jButton6.setText("jButton6");
        jButton6.addActionListener(new BeListDialog_jButton6_actionAdapter(this));
        jButton6.setFont(new java.awt.Font("Dialog", 0, 10));
        // The finished tree puts the label at the top, the list in the centre inside jPanel3, and
        // jPanel2 at the bottom with the optional buttons aligned left in the order 5, 4, 3, 6, 7
        // and the yes/no pair on the right.
        getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jLabel1, BorderLayout.CENTER);
        jPanel2.add(jPanel5, BorderLayout.CENTER);
        jPanel5.add(jButton5, null);
        jPanel5.add(jButton4, null);
        jPanel5.add(jButton3, null);
        jPanel5.add(jButton6, null);
        jPanel5.add(jButton7, null);
        jPanel2.add(jPanel4, BorderLayout.EAST);
        jPanel4.add(jButton2, null);
        jPanel4.add(jButton1, null);
        panel1.add(jPanel3, BorderLayout.CENTER);
        jPanel3.add(beList, BorderLayout.CENTER);
        panel1.add(jPanel2, BorderLayout.SOUTH);
    }
    
    /**
     * Centres on masterFrame using the dialog's preferred size, not its current size. For example,
     * a 1000x800 frame at (100, 50) and a preferred size of 800x600 give the location (200, 150).
     * A dialog larger than the frame gets negative offsets and starts above or left of it.
     */
    public void centerThis() {
        if (masterFrame != null) {
            Dimension frmSize = masterFrame.getSize();
            Dimension diaSize = getPreferredSize();
            Point loc = masterFrame.getLocation();
            setLocation((frmSize.width - diaSize.width) / 2 + loc.x,
                        (frmSize.height - diaSize.height) / 2 + loc.y);
        }
    }

    public void setComment(String comment) {
        this.comment = comment;
        this.jLabel1.setText(comment);
    }

    public void setYesText(String yesText) {
        this.yesText = yesText;
        this.jButton1.setText(yesText);
    }
    
    public void setNoText(String noText) {
        this.noText = noText;
        this.jButton2.setText(noText);
    }

    public void setJButton3Visible(boolean visible) {
        this.jButton3.setVisible(visible);
    }

    public void setJButton3Text(String text) {
        this.jButton3.setText(text);
    }

    public void setJButton4Visible(boolean visible) {
        this.jButton4.setVisible(visible);
    }

    public void setJButton4Text(String text) {
        this.jButton4.setText(text);
    }

    public void setJButton5Visible(boolean visible) {
        this.jButton5.setVisible(visible);
    }

    public void setJButton5Text(String text) {
        this.jButton5.setText(text);
    }
    
    public void setJButton6Visible(boolean visible) {
        this.jButton6.setVisible(visible);
    }

    public void setJButton6Text(String text) {
        this.jButton6.setText(text);
    }

    public void setJButton7Visible(boolean visible) {
        this.jButton7.setVisible(visible);
    }

    public void setJButton7Text(String text) {
        this.jButton7.setText(text);
    }

    /**
     * Reads from beList, so it returns the list's own factory even if setRenderFactory was never
     * called.
     */
    public BeListItemRendererFactory getRenderFactory() {
        return beList.getRendererFactory();
    }

    public void setRenderFactory(BeListItemRendererFactory renderFactory) {
        this.renderFactory = renderFactory;
        beList.setRendererFactory(renderFactory);
    }

    public Vector getItems() {
        return beList.getItems();
    }

    public void setItems(Vector items) {
        this.items = items;
        beList.setItems(items);
    }

    public int getSelectedItemIndex() {
        return beList.getSelectedItemIndex();
    }

    public void setSelectedItemIndex(int selectedItemIndex) {
        this.selectedItemIndex = selectedItemIndex;
        beList.setSelectedItemIndex(selectedItemIndex);
    }

    public void scrollToSelectedItem() {
        beList.scrollToSelectedItem();
    }
    
    /**
     * The flag is set before dispose(), so it already holds the choice when a modal setVisible
     * call returns to the caller.
     */
    public void jButton1_actionPerformed(ActionEvent e) {
        setYes(true);
        dispose();
    }

    public void jButton2_actionPerformed(ActionEvent e) {
        setYes(false);
        dispose();
    }
    public void jButton3_actionPerformed(ActionEvent e) {
    }

    public void jButton4_actionPerformed(ActionEvent e) {
    }

    public void jButton5_actionPerformed(ActionEvent e) {
    }

    public void jButton6_actionPerformed(ActionEvent e) {
    }

    public void jButton7_actionPerformed(ActionEvent e) {
    }

    public boolean isYes() {
        return yes;
    }

    public void setYes(boolean yes) {
        this.yes = yes;
    }
    /**
     * These getters return the button objects themselves, so callers can add listeners or change
     * any property beyond the text and visibility setters.
     */
    public RoundButton getJButton3() {
        return jButton3;
    }

    public RoundButton getJButton4() {
        return jButton4;
    }

    public RoundButton getJButton5() {
        return jButton5;
    }

    public RoundButton getJButton6() {
        return jButton6;
    }

    public RoundButton getJButton7() {
        return jButton7;
    }

    public RoundButton getJButton2() {
        return jButton2;
    }

    public RoundButton getJButton1() {
        return jButton1;
    }

    /**
     * Each adapter keeps the dialog and forwards its ActionEvent to the matching
     * jButtonN_actionPerformed method; those methods are public and non-final, so a subclass can
     * override them to change what a button does.
     */
    private class BeListDialog_jButton1_actionAdapter implements ActionListener {
        BeListDialog adaptee;
        BeListDialog_jButton1_actionAdapter(BeListDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton1_actionPerformed(e);
        }
    }

    private class BeListDialog_jButton2_actionAdapter implements ActionListener {
        BeListDialog adaptee;
        BeListDialog_jButton2_actionAdapter(BeListDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton2_actionPerformed(e);
        }
    }

    private class BeListDialog_jButton3_actionAdapter implements ActionListener {
        BeListDialog adaptee;
        BeListDialog_jButton3_actionAdapter(BeListDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton3_actionPerformed(e);
        }
    }

    private class BeListDialog_jButton4_actionAdapter implements ActionListener {
        BeListDialog adaptee;
        BeListDialog_jButton4_actionAdapter(BeListDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton4_actionPerformed(e);
        }
    }

    private class BeListDialog_jButton5_actionAdapter implements ActionListener {
        BeListDialog adaptee;
        BeListDialog_jButton5_actionAdapter(BeListDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton5_actionPerformed(e);
        }
    }

    private class BeListDialog_jButton6_actionAdapter implements ActionListener {
        BeListDialog adaptee;
        BeListDialog_jButton6_actionAdapter(BeListDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton6_actionPerformed(e);
        }
    }

    private class BeListDialog_jButton7_actionAdapter implements ActionListener {
        BeListDialog adaptee;
        BeListDialog_jButton7_actionAdapter(BeListDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton7_actionPerformed(e);
        }
    }
}
