/*
 * Builds a right-click menu whose items each insert one brace-delimited merge token, such as
 * {PRIX} or {UNIT:kg;}, at the selection of a text component. jbInit creates the menu tree once,
 * and each item's listener is a small inner adapter that calls the matching
 * jMenuItemN_actionPerformed handler. Every handler funnels into insertFusionField, which writes
 * into the component stored by setJTextArea and then calls the postInsertion hook. A caller must
 * set the component before any item fires. extend() later appends a compound-article submenu whose
 * item collects a reference, a price and a quantity through three prompts before inserting an
 * ADD-ARTICLE token.
 */
package evdalor;

import prirara.BeTextComponent;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ArticleDetailsPopupMenu extends JPopupMenu
{
    /**
     * Target of every insertion; it stays null until setJTextArea is called, and insertFusionField
     * dereferences it without a check.
     */
    BeTextComponent jt=null;

    /**
     * Menu and item fields are package-visible or private but all live for the menu's lifetime;
     * their labels, nesting and listeners are assigned only in jbInit.
     */
    JMenu jMenu1 = new JMenu();
    JMenuItem jMenuItem1 = new JMenuItem();
    JMenuItem jMenuItem2 = new JMenuItem();
    JMenuItem jMenuItem3 = new JMenuItem();
    JMenuItem jMenuItem4 = new JMenuItem();
    JMenuItem jMenuItem5 = new JMenuItem();
    JMenuItem jMenuItem6 = new JMenuItem();
    JMenuItem jMenuItem7 = new JMenuItem();
    JMenuItem jMenuItem8 = new JMenuItem();
    JMenu jMenu2 = new JMenu();
    JMenuItem jMenuItem10 = new JMenuItem();
    JMenuItem jMenuItem9 = new JMenuItem();
    JMenuItem jMenuItem11 = new JMenuItem();
    JMenu jMenu3 = new JMenu();
    JMenuItem jMenuItem12 = new JMenuItem();
    JMenuItem jMenuItem13 = new JMenuItem();
    JMenu jMenu4 = new JMenu();
    JMenuItem jMenuItem14 = new JMenuItem();
    JMenuItem jMenuItem15 = new JMenuItem();
    JMenu jMenu5 = new JMenu();
    JMenuItem jMenuItem16 = new JMenuItem();
    private JMenuItem jMenuItem17 = new JMenuItem();
    private JMenu jMenu6 = new JMenu();
    private JMenuItem jMenuItem18 = new JMenuItem();
    private JMenu jMenu7 = new JMenu();
    private JMenu jMenu8 = new JMenu();
    private JMenuItem jMenuItem20 = new JMenuItem();
    private JMenuItem jMenuItem21 = new JMenuItem();
    private JMenuItem jMenuItem19 = new JMenuItem();
    private JMenuItem jMenuItem22 = new JMenuItem();
    private JMenuItem jMenuItem23 = new JMenuItem();
    private JMenuItem jMenuItem24 = new JMenuItem();
    private JMenuItem jMenuItem25 = new JMenuItem();
    private JMenuItem jMenuItem26 = new JMenuItem();
    private JMenuItem jMenuItem27 = new JMenuItem();
    private JMenuItem jMenuItem28 = new JMenuItem();
    
    /**
     * Any exception from jbInit is printed and swallowed, so construction always returns, possibly
     * with a partly built menu.
     */
    public ArticleDetailsPopupMenu()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Records whether the compound-article section is present; extend() sets it to true, while
     * setExtended only changes the flag and adds or removes no items.
     */
    private boolean extended=false;
    /**
     * Appends a separator and the "Article composé" submenu holding the link item at the end of
     * the popup. It runs after jbInit has built the rest, so this section always comes last.
     */
    public void extend() {
        extended=true;
        addSeparator();
        add(jMenu6);
        jMenu6.add(jMenuItem17);
    }

    /**
     * Assigns labels and listeners first, then assembles the tree. The resulting top level is: the
     * in-words submenu, unit price, the quantity submenu (plain quantity plus a unit submenu),
     * amount, discount, date, reference, subtotals, counter and miscellaneous. jMenuItem17 gets
     * its listener here but is attached only by extend().
     */
    private void jbInit() throws Exception
    {
        jMenu1.setText("En toutes lettres");
        jMenuItem1.setText("Prix unitaire");
        jMenuItem1.addActionListener(new ArticleDetailsPopupMenu_jMenuItem1_actionAdapter(this));
        jMenuItem2.setText("Quantité");
        jMenuItem2.addActionListener(new ArticleDetailsPopupMenu_jMenuItem2_actionAdapter(this));
        jMenuItem3.setText("Montant ");
        jMenuItem3.addActionListener(new ArticleDetailsPopupMenu_jMenuItem3_actionAdapter(this));
        jMenuItem4.setText("Prix unitaire");
        jMenuItem4.addActionListener(new ArticleDetailsPopupMenu_jMenuItem4_actionAdapter(this));
        jMenuItem5.setText("Quantité");
        jMenuItem5.addActionListener(new ArticleDetailsPopupMenu_jMenuItem5_actionAdapter(this));
        jMenuItem6.setText("Montant");
        jMenuItem6.addActionListener(new ArticleDetailsPopupMenu_jMenuItem6_actionAdapter(this));
        jMenuItem7.setText("Remise");
        jMenuItem7.addActionListener(new ArticleDetailsPopupMenu_jMenuItem7_actionAdapter(this));
        jMenuItem8.setText("Date");
        jMenuItem8.addActionListener(new ArticleDetailsPopupMenu_jMenuItem8_actionAdapter(this));
        jMenu2.setText("Référence");
        jMenuItem10.setText("Référence uniquement");
        jMenuItem10.addActionListener(new ArticleDetailsPopupMenu_jMenuItem10_actionAdapter(this));
        jMenuItem9.setText("Référence complète");
        jMenuItem9.addActionListener(new ArticleDetailsPopupMenu_jMenuItem9_actionAdapter(this));
        jMenuItem11.setText("Numéro de lot uniquement");
        jMenuItem11.addActionListener(new ArticleDetailsPopupMenu_jMenuItem11_actionAdapter(this));
        jMenu3.setText("Sous-Totaux");
        jMenuItem12.setText("Réinitialiser");
        jMenuItem12.addActionListener(new ArticleDetailsPopupMenu_jMenuItem12_actionAdapter(this));
        jMenuItem13.setText("Insérer le montant du sous-total");
        jMenuItem13.addActionListener(new ArticleDetailsPopupMenu_jMenuItem13_actionAdapter(this));
        jMenu4.setText("Compteur");
        jMenuItem14.setText("Réinitialiser");
        jMenuItem14.addActionListener(new ArticleDetailsPopupMenu_jMenuItem14_actionAdapter(this));
        jMenuItem15.setText("Insérer un compteur");
        jMenuItem15.addActionListener(new ArticleDetailsPopupMenu_jMenuItem15_actionAdapter(this));
        jMenu5.setText("Divers");
        jMenuItem16.setText("Insérer un trait horizontal");
        jMenuItem16.addActionListener(new ArticleDetailsPopupMenu_jMenuItem16_actionAdapter(this));
        jMenuItem17.setText("Lié un autre article");
        jMenuItem17.addActionListener(new ArticleDetailsPopupMenu_jMenuItem17_actionAdapter(this));
        jMenu6.setText("Article composé");
        jMenuItem18.setText("Lié un autre article avec remise (en %)");
        jMenu7.setText("Quantité");
        jMenu8.setText("Unité");
        jMenuItem20.setText("m2");
        jMenuItem20.addActionListener(new ArticleDetailsPopupMenu_jMenuItem20_actionAdapter(this));
        jMenuItem21.setText("m");
        jMenuItem21.addActionListener(new ArticleDetailsPopupMenu_jMenuItem21_actionAdapter(this));
        jMenuItem19.setText("m3");
        jMenuItem19.addActionListener(new ArticleDetailsPopupMenu_jMenuItem19_actionAdapter(this));
        jMenuItem22.setText("km");
        jMenuItem22.addActionListener(new ArticleDetailsPopupMenu_jMenuItem22_actionAdapter(this));
        jMenuItem23.setText("km2");
        jMenuItem23.addActionListener(new ArticleDetailsPopupMenu_jMenuItem23_actionAdapter(this));
        jMenuItem24.setText("l");
        jMenuItem24.addActionListener(new ArticleDetailsPopupMenu_jMenuItem24_actionAdapter(this));
        jMenuItem25.setText("g");
        jMenuItem25.addActionListener(new ArticleDetailsPopupMenu_jMenuItem25_actionAdapter(this));
        jMenuItem26.setText("kg");
        jMenuItem26.addActionListener(new ArticleDetailsPopupMenu_jMenuItem26_actionAdapter(this));
        jMenuItem27.setText("t");
        jMenuItem27.addActionListener(new ArticleDetailsPopupMenu_jMenuItem27_actionAdapter(this));
        jMenuItem28.setText("HEURES");
        jMenuItem28.addActionListener(new ArticleDetailsPopupMenu_jMenuItem28_actionAdapter(this));
        // The order of the add calls fixes the on-screen order, not the declaration order; for
        // example, the reference submenu lists jMenuItem9 (full reference) above jMenuItem10.
        add(jMenu1);
        add(jMenuItem4);
        // The "Quantité" submenu nests both the plain {QUANTITE} item and the "Unité" submenu, so
        // unit tokens are reached through quantity.
        jMenu7.add(jMenuItem5);
        // Units are grouped by separators: lengths and areas/volume (m, m2, m3), kilometre
        // measures, litre, masses (g, kg, t), then hours.
        jMenu8.add(jMenuItem21);
        jMenu8.add(jMenuItem20);
        jMenu8.add(jMenuItem19);
        jMenu8.addSeparator();
        jMenu8.add(jMenuItem22);
        jMenu8.add(jMenuItem23);
        jMenu8.addSeparator();
        jMenu8.add(jMenuItem24);
        jMenu8.addSeparator();
        jMenu8.add(jMenuItem25);
        jMenu8.add(jMenuItem26);
        jMenu8.add(jMenuItem27);
        jMenu8.addSeparator();
        jMenu8.add(jMenuItem28);
        jMenu7.add(jMenu8);
        add(jMenu7);
        add(jMenuItem6);
        add(jMenuItem7);
        add(jMenuItem8);
        add(jMenu2);
        add(jMenu3);
        add(jMenu4);
        add(jMenu5);
        jMenu1.add(jMenuItem1);
        jMenu1.add(jMenuItem2);
        jMenu1.add(jMenuItem3);
        jMenu2.add(jMenuItem9);
        jMenu2.add(jMenuItem10);
        jMenu2.add(jMenuItem11);
        jMenu3.add(jMenuItem12);
        jMenu3.add(jMenuItem13);
        jMenu4.add(jMenuItem14);
        jMenu4.add(jMenuItem15);
        jMenu5.add(jMenuItem16);
    }

    /**
     * Must be called before the menu is used, because every handler writes into this component.
     */
    void setJTextArea(BeTextComponent njt)
    {
        jt=njt;
    }

    /**
     * Empty here; it is called after each successful insertion with the component that was edited,
     * so a subclass can override it to react to every inserted token.
     */
    public void postInsertion(BeTextComponent jTextArea)
    {
    }

    /**
     * Replaces the current selection with ff, which inserts at the caret when nothing is selected.
     * Example: with the text "Total " and the caret at 6, inserting "{MONTANT}" gives "Total
     * {MONTANT}". The insertion and the hook are skipped only when getSelectionEnd returns a
     * negative value.
     */
    void insertFusionField(String ff)
    {
        int at=jt.getSelectionEnd();
        if(at>=0)
        {
            jt.replaceSelection(ff);
            postInsertion(jt);
        }
    }

    /**
     * The three "En toutes lettres" items insert the ENLETTRES: variants of price, quantity and
     * amount, which differ from the plain tokens only by that prefix.
     */
    void jMenuItem1_actionPerformed(ActionEvent e)
    {
        insertFusionField("{ENLETTRES:PRIX}");
    }

    void jMenuItem2_actionPerformed(ActionEvent e)
    {
        insertFusionField("{ENLETTRES:QUANTITE}");
    }

    void jMenuItem3_actionPerformed(ActionEvent e)
    {
        insertFusionField("{ENLETTRES:MONTANT}");
    }

    /**
     * The plain field tokens come next: unit price, quantity, amount, discount and date each map
     * to one fixed token with no parameters.
     */
    void jMenuItem4_actionPerformed(ActionEvent e)
    {
        insertFusionField("{PRIX}");
    }

    void jMenuItem5_actionPerformed(ActionEvent e)
    {
        insertFusionField("{QUANTITE}");
    }

    void jMenuItem6_actionPerformed(ActionEvent e)
    {
        insertFusionField("{MONTANT}");
    }

    void jMenuItem7_actionPerformed(ActionEvent e)
    {
        insertFusionField("{REMISE}");
    }

    void jMenuItem8_actionPerformed(ActionEvent e)
    {
        insertFusionField("{DATE}");
    }

    /**
     * "Référence complète" inserts the bare {REF} token, while the two other reference items add a
     * :REF or :LOT qualifier.
     */
    void jMenuItem9_actionPerformed(ActionEvent e)
    {
        insertFusionField("{REF}");
    }

    /**
     * Each adapter holds the popup passed to its constructor and forwards the event unchanged to
     * one handler. The pairing is by number, so adapter N must call jMenuItemN_actionPerformed;
     * wiring one to the wrong handler inserts the wrong token.
     */
    private class ArticleDetailsPopupMenu_jMenuItem1_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem1_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem1_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem2_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem2_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem2_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem3_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem3_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem3_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem4_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem4_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem4_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem5_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem5_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem5_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem6_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem6_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem6_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem7_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem7_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem7_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem8_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem8_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem8_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem9_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem9_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem9_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem10_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem10_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem10_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem11_actionAdapter implements java.awt.event.ActionListener
    {
        ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem11_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem11_actionPerformed(e);
        }
    }

    /**
     * "Référence uniquement" narrows the reference token with the REF qualifier.
     */
    void jMenuItem10_actionPerformed(ActionEvent e)
    {
        insertFusionField("{REF:REF}");
    }

    /**
     * "Numéro de lot uniquement" inserts the LOT qualifier on the same REF token.
     */
    void jMenuItem11_actionPerformed(ActionEvent e)
    {
        insertFusionField("{REF:LOT}");
    }

    /**
     * The adapters from here on keep their adaptee field private; the forwarding works exactly as
     * in the adapters above.
     */
    private class ArticleDetailsPopupMenu_jMenuItem12_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem12_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem12_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem13_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem13_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem13_actionPerformed(e);
        }
    }

    /**
     * Subtotal items come in pairs: a RESET token and the bare {SUM} token that inserts the
     * subtotal amount.
     */
    public void jMenuItem12_actionPerformed(ActionEvent e)
    {
        insertFusionField("{SUM:RESET}");
    }

    public void jMenuItem13_actionPerformed(ActionEvent e)
    {
        insertFusionField("{SUM}");
    }

    private class ArticleDetailsPopupMenu_jMenuItem14_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem14_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem14_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem15_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem15_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem15_actionPerformed(e);
        }
    }

    /**
     * The counter items follow the same RESET / bare-token pattern as the subtotal items, using
     * CNT.
     */
    public void jMenuItem14_actionPerformed(ActionEvent e)
    {
        insertFusionField("{CNT:RESET}");
    }

    public void jMenuItem15_actionPerformed(ActionEvent e)
    {
        insertFusionField("{CNT}");
    }

    private class ArticleDetailsPopupMenu_jMenuItem16_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem16_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem16_actionPerformed(e);
        }
    }

    /**
     * "Insérer un trait horizontal" inserts {HR}, the only token in the "Divers" submenu.
     */
    public void jMenuItem16_actionPerformed(ActionEvent e)
    {
        insertFusionField("{HR}");
    }

    /**
     * Only stores the flag; calling it with true does not run extend(), and calling it with false
     * leaves any items already added by extend() in place.
     */
    public void setExtended(boolean extended)
    {
        this.extended=extended;
    }

    public boolean isExtended()
    {
        return extended;
    }

    /**
     * Runs three prompts in sequence, and a null answer at any step stops without inserting
     * anything. The reference must also be non-blank. Price and quantity may be left empty to keep
     * an empty slot; otherwise they pass through Compta.parse and Double.valueOf. Example: the
     * answers " AB12 ", "" and "3", with Compta.parse yielding 3, give {ADD-ARTICLE:AB12;;3.0;}.
     */
    void jMenuItem17_actionPerformed(ActionEvent e)
    {
        String ref=MsgBox.prompt(PZ.application,"Lier à un autre article...","OptionPane.questionIcon","Veuillez indiquer la référence de l'article lié...","");
        if(ref!=null&&ref.trim().length()>0)
        {
            // The price answer is checked only for null here; blanks are handled after trimming,
            // so an answer of spaces counts as empty.
            String pu=MsgBox.prompt(PZ.application,"Lier à un autre article...","OptionPane.questionIcon","Indiquer explicitement le prix unitaire l'article lié (ou laisser vide pour inchanger)...","");
            if(pu!=null)
            {
                String qu=MsgBox.prompt(PZ.application,"Lier à un autre article...","OptionPane.questionIcon","Indiquer explicitement la quantité l'article lié (ou laisser vide pour inchanger)...","");
                if(qu!=null)
                {
                    // Trimming before the length tests makes whitespace-only answers produce empty
                    // slots instead of being parsed.
                    pu=pu.trim();
                    qu=qu.trim();
                    // Fields are joined with ";" and closed with a trailing ";", so the token
                    // always has three slots even when the price and quantity are empty. A
                    // non-empty value is written through Double's string form, for example 12.5 or
                    // 3.0.
                    insertFusionField("{ADD-ARTICLE:" + ref.trim() + ";" + (pu.length() == 0 ? "" : Double.valueOf(Compta.parse(pu))) + ";" + (qu.length() == 0 ? "" : Double.valueOf(Compta.parse(qu))) + ";}");
                }
            }
        }
    }

    /**
     * This adapter is created in jbInit, but its item appears in the popup only after extend() has
     * run.
     */
    private class ArticleDetailsPopupMenu_jMenuItem17_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem17_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem17_actionPerformed(e);
        }
    }

    /**
     * Each unit handler inserts a UNIT token whose value is the menu label followed by ";", for
     * example {UNIT:m2;}.
     */
    void jMenuItem20_actionPerformed(ActionEvent e)
    {
        insertFusionField("{UNIT:m2;}");
    }

    void jMenuItem21_actionPerformed(ActionEvent e)
    {
        insertFusionField("{UNIT:m;}");
    }

    /**
     * jMenuItem19 carries the cubic-metre unit and is listed third in the unit submenu, after m
     * and m2, although its number is lower.
     */
    void jMenuItem19_actionPerformed(ActionEvent e)
    {
        insertFusionField("{UNIT:m3;}");
    }

    void jMenuItem22_actionPerformed(ActionEvent e)
    {
        insertFusionField("{UNIT:km;}");
    }

    void jMenuItem23_actionPerformed(ActionEvent e)
    {
        insertFusionField("{UNIT:km2;}");
    }

    /**
     * Litre, the only volume unit besides m3, sits alone between separators.
     */
    void jMenuItem24_actionPerformed(ActionEvent e)
    {
        insertFusionField("{UNIT:l;}");
    }

    void jMenuItem25_actionPerformed(ActionEvent e)
    {
        insertFusionField("{UNIT:g;}");
    }

    void jMenuItem26_actionPerformed(ActionEvent e)
    {
        insertFusionField("{UNIT:kg;}");
    }

    /**
     * The tonne is the last mass unit; the submenu lists masses as g, kg, t.
     */
    void jMenuItem27_actionPerformed(ActionEvent e)
    {
        insertFusionField("{UNIT:t;}");
    }

    private class ArticleDetailsPopupMenu_jMenuItem20_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem20_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem20_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem21_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem21_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem21_actionPerformed(e);
        }
    }

    /**
     * This adapter is declared final and package-visible rather than private, but it forwards in
     * the same way as the others.
     */
    final class ArticleDetailsPopupMenu_jMenuItem19_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem19_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem19_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem22_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem22_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem22_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem23_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem23_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem23_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem24_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem24_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem24_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem25_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem25_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem25_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem26_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem26_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem26_actionPerformed(e);
        }
    }

    private class ArticleDetailsPopupMenu_jMenuItem27_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem27_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem27_actionPerformed(e);
        }
    }

    /**
     * Forwards to the hours handler, the last item of the unit submenu.
     */
    private class ArticleDetailsPopupMenu_jMenuItem28_actionAdapter implements java.awt.event.ActionListener
    {
        private ArticleDetailsPopupMenu adaptee;

        ArticleDetailsPopupMenu_jMenuItem28_actionAdapter(ArticleDetailsPopupMenu adaptee)
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            adaptee.jMenuItem28_actionPerformed(e);
        }
    }

    /**
     * Inserts the hours unit in the same {UNIT:value;} form as the metric units, with the label
     * text HEURES as the value.
     */
    void jMenuItem28_actionPerformed(ActionEvent e)
    {
        insertFusionField("{UNIT:HEURES;}");
    }
}
