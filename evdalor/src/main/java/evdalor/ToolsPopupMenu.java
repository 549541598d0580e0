/*
 * A context menu that launches helper tools and accounting export dialogs. Four tool items call
 * static MainApp methods. A submenu holds five export items that open dialogs from the ximport
 * package, and two of them set a forced-mode flag on the dialog before showing it. Each item is
 * wired to its handler through a small private adapter class that forwards actionPerformed to the
 * matching method of this menu.
 */
package evdalor;

import evdalor.ximport.CoalaDialog;
import evdalor.ximport.PowerPartners_clients_Dialog;
import evdalor.ximport.XImportDialog;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Menu contextuel pour les différents outils comme le convertisseur en euro,
 * le calculateur de remises...etc
 */
public class ToolsPopupMenu extends JPopupMenu {

    JMenuItem jMenuItem72 = new JMenuItem();
    JMenuItem jMenuItem73 = new JMenuItem();
    JMenuItem jMenuItem74 = new JMenuItem();
    JMenuItem jMenuItem75 = new JMenuItem();
    JMenu jMenu1 = new JMenu();
    JMenuItem jMenuItem1 = new JMenuItem();
    JMenuItem jMenuItem2 = new JMenuItem();
    JMenuItem jMenuItem3 = new JMenuItem();
    JMenuItem jMenuItem4 = new JMenuItem();
    private JMenuItem jMenuItem5 = new JMenuItem();

    public ToolsPopupMenu() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of the add calls fixes the layout: three tools, a separator, the numbers tool, a
     * separator, then the export submenu.
     */
    private void jbInit() throws Exception {
        jMenuItem72.setText("Convertisseur euro");
        jMenuItem72.addActionListener(new ToolsPopupMenu_jMenuItem72_actionAdapter(this));
        jMenuItem73.setText("Caculateur de remises");
        jMenuItem73.addActionListener(new ToolsPopupMenu_jMenuItem73_actionAdapter(this));
        jMenuItem74.setText("Outil de détaxation");
        jMenuItem74.addActionListener(new ToolsPopupMenu_jMenuItem74_actionAdapter(this));
        jMenuItem75.setText("Nombres français");
        jMenuItem75.addActionListener(new ToolsPopupMenu_jMenuItem75_actionAdapter(this));
        jMenu1.setText("Outils d'exportation du journal des ventes et des clients");
        jMenuItem1.setText("Ciel Compta");
        jMenuItem1.addActionListener(new ToolsPopupMenu_jMenuItem1_actionAdapter(this));
        jMenuItem2.setText("Sage 30 / 100");
        jMenuItem2.addActionListener(new ToolsPopupMenu_jMenuItem2_actionAdapter(this));
        jMenuItem3.setText("Sage Coala");
        jMenuItem3.addActionListener(new ToolsPopupMenu_jMenuItem3_actionAdapter(this));
        jMenuItem4.setText("EBP Compta");
        jMenuItem4.addActionListener(new ToolsPopupMenu_jMenuItem4_actionAdapter(this));
        jMenuItem5.setText("Powerpartners (Clients)");
        jMenuItem5.addActionListener(new ToolsPopupMenu_jMenuItem5_actionAdapter(this));
        add(jMenuItem72);
        add(jMenuItem73);
        add(jMenuItem74);
        addSeparator();
        add(jMenuItem75);
        addSeparator();
        add(jMenu1);

        jMenu1.add(jMenuItem1);
        jMenu1.add(jMenuItem2);
        jMenu1.add(jMenuItem3);
        jMenu1.add(jMenuItem4);
        jMenu1.add(jMenuItem5);
    }

    /**
     * The tool handlers keep no state; each simply calls the matching static MainApp method.
     */
    void jMenuItem72_actionPerformed(ActionEvent e) {
        MainApp.ToolEuroConvert();
    }

    void jMenuItem73_actionPerformed(ActionEvent e) {
        MainApp.ToolRemise();
    }

    void jMenuItem74_actionPerformed(ActionEvent e) {
        MainApp.ToolDetaxeur();
    }

    void jMenuItem75_actionPerformed(ActionEvent e) {
        MainApp.ToolNbrLetter();
    }

    /**
     * The Ciel and Sage 30/100 items share XImportDialog; only the Sage item forces Sage mode.
     */
    public void jMenuItem1_actionPerformed(ActionEvent e) {
        XImportDialog xdial = XImportDialog.openDialog();
        xdial.setVisible(true);
    }

    /**
     * The flag is set before setVisible, so it is in place before the dialog is shown.
     */
    public void jMenuItem2_actionPerformed(ActionEvent e) {
        XImportDialog xdial = XImportDialog.openDialog();
        xdial.setSageForced(true);
        xdial.setVisible(true);
    }

    /**
     * The Coala and EBP items share CoalaDialog; only the EBP item sets the EBP flag before
     * showing it.
     */
    public void jMenuItem3_actionPerformed(ActionEvent e) {
        CoalaDialog xdial = CoalaDialog.openDialog();
        xdial.setVisible(true);
    }

    public void jMenuItem4_actionPerformed(ActionEvent e) {
        CoalaDialog xdial = CoalaDialog.openDialog();
        xdial.setEbpForced(true);
        xdial.setVisible(true);
    }
    /**
     * Opens the dialog for the Powerpartners clients export.
     */
    void jMenuItem5_actionPerformed(ActionEvent e) {
        PowerPartners_clients_Dialog xdial = PowerPartners_clients_Dialog.openDialog();
        xdial.setVisible(true);
    }

    /**
     * Each adapter below keeps the menu it was given and sends every event to one handler, so a
     * new item needs both a handler and its own adapter registered in jbInit.
     */
    private class ToolsPopupMenu_jMenuItem4_actionAdapter implements java.awt.event.ActionListener {

        private ToolsPopupMenu adaptee;

        ToolsPopupMenu_jMenuItem4_actionAdapter(ToolsPopupMenu adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jMenuItem4_actionPerformed(e);
        }
    }

    private class ToolsPopupMenu_jMenuItem3_actionAdapter implements java.awt.event.ActionListener {

        private ToolsPopupMenu adaptee;

        ToolsPopupMenu_jMenuItem3_actionAdapter(ToolsPopupMenu adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jMenuItem3_actionPerformed(e);
        }
    }

    private class ToolsPopupMenu_jMenuItem2_actionAdapter implements java.awt.event.ActionListener {

        private ToolsPopupMenu adaptee;

        ToolsPopupMenu_jMenuItem2_actionAdapter(ToolsPopupMenu adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jMenuItem2_actionPerformed(e);
        }
    }

    private class ToolsPopupMenu_jMenuItem1_actionAdapter implements java.awt.event.ActionListener {

        private ToolsPopupMenu adaptee;

        ToolsPopupMenu_jMenuItem1_actionAdapter(ToolsPopupMenu adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {

            adaptee.jMenuItem1_actionPerformed(e);
        }
    }

    /**
     * The adapters for the tool items follow the same pattern, with package-level fields.
     */
    private class ToolsPopupMenu_jMenuItem72_actionAdapter implements java.awt.event.ActionListener {

    ToolsPopupMenu adaptee;

    ToolsPopupMenu_jMenuItem72_actionAdapter(ToolsPopupMenu adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {

      adaptee.jMenuItem72_actionPerformed(e);
    }
  }

    private class ToolsPopupMenu_jMenuItem73_actionAdapter implements java.awt.event.ActionListener {

        ToolsPopupMenu adaptee;

        ToolsPopupMenu_jMenuItem73_actionAdapter(ToolsPopupMenu adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {

            adaptee.jMenuItem73_actionPerformed(e);
        }
    }

    private class ToolsPopupMenu_jMenuItem74_actionAdapter implements java.awt.event.ActionListener {

        ToolsPopupMenu adaptee;

        ToolsPopupMenu_jMenuItem74_actionAdapter(ToolsPopupMenu adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {

            adaptee.jMenuItem74_actionPerformed(e);
        }
    }

    private class ToolsPopupMenu_jMenuItem75_actionAdapter implements java.awt.event.ActionListener {

        ToolsPopupMenu adaptee;

        ToolsPopupMenu_jMenuItem75_actionAdapter(ToolsPopupMenu adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {

            adaptee.jMenuItem75_actionPerformed(e);
        }
    }

    /**
     * Adapter for the Powerpartners item, added last to the submenu.
     */
    private class ToolsPopupMenu_jMenuItem5_actionAdapter implements java.awt.event.ActionListener {

        private ToolsPopupMenu adaptee;

        ToolsPopupMenu_jMenuItem5_actionAdapter(ToolsPopupMenu adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {

            adaptee.jMenuItem5_actionPerformed(e);
        }
    }
}
