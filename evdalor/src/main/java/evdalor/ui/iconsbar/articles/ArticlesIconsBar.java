/*
 * Builds a vertically laid-out panel of five article buttons: reorder articles, search for an
 * article, add stock, add units to the to-receive list, and enable stock management. Four are flat
 * icon buttons with centred HTML labels under their icons; the stock-management one is a padded
 * white round button. Each click passes through a one-method adapter to a public
 * jButtonN_actionPerformed method, which subclasses can override, and the getters expose the
 * buttons to other code.
 */
package evdalor.ui.iconsbar.articles;

import evdalor.PZ;
import evdalor.RoundButton;
import evdalor.VFlowLayout;
import evdalor.lnf.ClearPanel;
import evdalor.lnf.HalloButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

public class ArticlesIconsBar extends ClearPanel
{
    /**
     * Icons are loaded once per class and shared by every instance.
     */
    private static final ImageIcon LOUPE_ICON = new ImageIcon(evdalor.PZ.iconURL("ressources/model-loupe.png"));
    private static final ImageIcon ADD_STOCK_ICON = new ImageIcon(PZ.iconURL("ressources/add-stock.png"));
    private static final ImageIcon ADD_STOCK_WAITING_ICON = new ImageIcon(PZ.iconURL("ressources/add-stock-waiting.png"));
    private static final ImageIcon REORDERING_ICON = new ImageIcon(evdalor.PZ.iconURL("ressources/sort-articles64.png"));

    public ArticlesIconsBar()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit()
    {
        this.setBackground(SystemColor.control);
        this.setMinimumSize(new Dimension(96, 88));
        this.setPreferredSize(new Dimension(96, 88));
        this.setBottomBorder(false);
        this.setLeftBorder(false);
        this.setLayout(flowLayout2);
        this.setSize(new Dimension(400, 491));

        // Padding of 4 pixels top and bottom and 8 left and right, used only by jButton3.
        border6 = BorderFactory.createEmptyBorder(4, 8, 4, 8);
        // Font style 0 is plain; every one of the five buttons uses 10-point Dialog.
        jButton1.setFont(new java.awt.Font("Dialog", 0, 10));
        // No border, no fill and no opacity, so only the icon and label are drawn over the panel
        // background.
        jButton1.setBorderPainted(false);
        jButton1.setContentAreaFilled(false);
        jButton1.setBorder(null);
        jButton1.setOpaque(false);
        // 0 and 3 are SwingConstants.CENTER and BOTTOM, placing the label centred beneath the
        // icon.
        jButton1.setHorizontalTextPosition(0);
        jButton1.setText("<html><p align=center>Ordonner les articles</p></html>");
        jButton1.setToolTipText("<html><p align=center>Ordonner les articles selon l'ordre des références.</p></html>");
        jButton1.setVerticalTextPosition(3);
        // Unlike the flat buttons, jButton3 keeps a painted white body with padding and a fixed 90
        // by 64 size.
        jButton3.setBackground(Color.white);
        jButton3.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton3.setAlignmentY((float) 0.5);
        jButton3.setBorder(border6);
        jButton3.setMaximumSize(new Dimension(90, 64));
        jButton3.setMinimumSize(new Dimension(90, 64));
        jButton3.setPreferredSize(new Dimension(90, 64));
        jButton3.setMargin(new Insets(2, 2, 2, 2));
        jButton3.setText("<html><p align=center>Activer la gestion du stock</p></html>");
        jButton3.addActionListener(new ArticlesIconsBar_jButton3_actionAdapter(this));
        jButton6.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton6.setBorderPainted(false);
        jButton6.setContentAreaFilled(false);
        jButton6.setBorder(null);
        jButton6.setOpaque(false);
        jButton6.setHorizontalTextPosition(0);
        jButton6.setText("<html><p align=center>Approvisionner<br>le stock</p></html>");
        jButton6.setToolTipText("<html><p align=center>Approvisionner le stock:<br>Ajoutez des unités à l'article sélectionné...</p></html>");
        jButton6.setVerticalTextPosition(3);
        jButton6.addActionListener(new ArticlesIconsBar_jButton6_actionAdapter(this));
        jButton7.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton7.setBorderPainted(false);
        jButton7.setContentAreaFilled(false);
        jButton7.setBorder(null);
        jButton7.setOpaque(false);
        jButton7.setHorizontalTextPosition(0);
        jButton7.setText("<html><p align=center>Ajouter<br>\"à recevoir\"...</p></html>");
        jButton7.setToolTipText("<html><p align=center>Ajoutez des unités de l'article sélectionné<br>dans la liste des articles \"à recevoir\"...</p></html>");
        jButton7.setVerticalTextPosition(3);
        jButton4.setVerticalTextPosition(3);
        jButton4.addActionListener(new ArticlesIconsBar_jButton4_actionAdapter(this));
        jButton4.setText("<html><p align=center>Rechercher un article</p></html>");
        jButton4.setToolTipText("<html><p align=center>Rechercher un article:<br>Recherchez un article sur base de sa<br>référence ou d'un mot clé...</p></html>");
        jButton4.setHorizontalTextPosition(0);
        jButton4.setOpaque(false);
        jButton4.setBorder(null);
        jButton4.setBorderPainted(false);
        jButton4.setContentAreaFilled(false);
        // jButton4 alone among the flat buttons gets a fixed 93 by 97 size; the others size to
        // their icon and label.
        jButton4.setMinimumSize(new Dimension(93, 97));
        jButton4.setMaximumSize(new Dimension(93, 97));
        jButton4.setPreferredSize(new Dimension(93, 97));
        jButton4.setFont(new java.awt.Font("Dialog", 0, 10));
        // Each button receives exactly one adapter; jButton1 and jButton7 use package-level
        // adapter classes, the others private inner ones.
        jButton1.setIcon(REORDERING_ICON);
        jButton1.addActionListener(new ArticlesIconsBar_jButton1_actionAdapter(this));
        jButton4.setIcon(LOUPE_ICON);
        jButton6.setIcon(ADD_STOCK_ICON);
        jButton7.setIcon(ADD_STOCK_WAITING_ICON);
        jButton7.addActionListener(new ArticlesIconsBar_jButton7_actionAdapter(this));


        // Buttons are added as reorder, search, add stock, to-receive, stock management; the null
        // argument passes no layout constraint.
        this.add(jButton1, null);
        this.add(jButton4, null);
        this.add(jButton6, null);
        this.add(jButton7, null);
        this.add(jButton3, null);
    }

    //Method called when reordering
    public void jButton1_actionPerformed(ActionEvent e)
    {

    }

    /**
     * Field initializers run before the constructor body, so these are already set when jbInit
     * uses them even though they are declared below it.
     */
    private HalloButton jButton1 = new HalloButton();
    private HalloButton jButton6 = new HalloButton();
    private HalloButton jButton7 = new HalloButton();
    private HalloButton jButton4 = new HalloButton();
    private RoundButton jButton3 = new RoundButton();
    private Border border6;
    private VFlowLayout flowLayout2 = new VFlowLayout();
    /**
     * Forwards jButton6 clicks to the overridable handler on the bar it was built with.
     */
    private class ArticlesIconsBar_jButton6_actionAdapter implements java.awt.event.ActionListener
    {
        ArticlesIconsBar adaptee;

        ArticlesIconsBar_jButton6_actionAdapter(ArticlesIconsBar adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.jButton6_actionPerformed(e);
        }
    }

    /**
     * Forwards jButton4 clicks to the bar's overridable search handler.
     */
    private class ArticlesIconsBar_jButton4_actionAdapter implements java.awt.event.ActionListener
    {
        ArticlesIconsBar adaptee;

        ArticlesIconsBar_jButton4_actionAdapter(ArticlesIconsBar adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.jButton4_actionPerformed(e);
        }
    }

    /**
     * Forwards jButton3 clicks to the bar's overridable stock-management handler.
     */
    private class ArticlesIconsBar_jButton3_actionAdapter implements java.awt.event.ActionListener
    {
        ArticlesIconsBar adaptee;

        ArticlesIconsBar_jButton3_actionAdapter(ArticlesIconsBar adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.jButton3_actionPerformed(e);
        }
    }




    //----------- autres getters

    public HalloButton getJButton1()
    {
        return jButton1;
    }

    /**
     * Getters let outside code add listeners to the buttons or change their state without
     * subclassing.
     */
    public RoundButton getJButton3()
    {
        return jButton3;
    }

    public HalloButton getJButton4()
    {
        return jButton4;
    }

    public HalloButton getJButton6()
    {
        return jButton6;
    }

    public HalloButton getJButton7()
    {
        return jButton7;
    }

    //called when jButton3 pressed
    public void jButton3_actionPerformed(ActionEvent e)
    {

    }

    //called when jButton4 pressed
    public void jButton4_actionPerformed(ActionEvent e)
    {

    }


    /**
     * Runs on each jButton6 click through its adapter; override it to act on the add-stock button.
     */
    public void jButton6_actionPerformed(ActionEvent e)
    {

    }

    //Method called when jButton7 pressed
    public void jButton7_actionPerformed(ActionEvent e)
    {


    }


}
