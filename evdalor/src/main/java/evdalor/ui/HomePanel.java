/*
 * Renders the home dashboard as one HTML page inside an extended HTML pane and turns clicks inside
 * that page into application actions. refresh builds a skeleton page: the shortcut icon bar,
 * guidance boxes, alert boxes, and then one placeholder tag per widget in the order of the shared
 * composants vector. _replace_components_ then swaps each placeholder for the HTML its widget
 * generates. A popup menu of check items either flips the stored "visible" property of a single
 * widget or picks one member of a period group, and each check item's handler ends with refresh.
 * The widget definitions and their order are static, so every HomePanel instance shares them;
 * order is kept both in composants and in each widget's "yIndex" property, which triComposants and
 * the BOX_UP/BOX_DOWN commands keep in step.
 */
package evdalor.ui;

import evdalor.AppAction;
import evdalor.BLog;
import evdalor.Compta;
import evdalor.ExtHTMLBuilder;
import evdalor.LinenPanel;
import evdalor.MsgBox;
import evdalor.NativeOSI;
import evdalor.Options;
import evdalor.PZ;
import evdalor.charts.Articles_Factures_CurrentTop10;
import evdalor.charts.Articles_Livraisons_CurrentTop10;
import evdalor.charts.Clients_CurrentTop10;
import evdalor.charts.EvolutionCA;
import evdalor.exthtml.ExtHTMLPane;
import evdalor.exthtml.HyperlinkCommand;
import evdalor.html.EPane_EcheancierFournisseurs;
import evdalor.html.EPane_EncoursDocuments;
import evdalor.html.EPane_LastClients;
import evdalor.html.EPane_LastCommandes;
import evdalor.html.EPane_LastDevis;
import evdalor.html.EPane_LastDocEnRetard;
import evdalor.html.EPane_LastDocPlanifies;
import evdalor.html.EPane_LastDocuments;
import evdalor.html.EPane_LastFactures;
import evdalor.html.EPane_LastLivraisons;
import evdalor.html.EPane_LastNotesDeCredit;
import evdalor.html.EPane_PlafondObjectif;
import evdalor.html.EPane_ToDoList;
import evdalor.html.FavIcon_WebBrowser;
import evdalor.html.HWidget;
import evdalor.html.HWidgetOptional;
import evdalor.html.HtmlDoc;
import evdalor.html.HtmlGen;
import evdalor.tools.calculator.Calculator;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

@SuppressWarnings("serial")
public class HomePanel extends ExtHTMLPane {

    ////////////////////////////////////////////////////////////////////////////
    // popupmenu displaying menu options 

    private JPopupMenu optionsPopupMenu = new JPopupMenu();
    /**
     * Check items whose handlers flip the stored "visible" flag of one widget. Items 1 to 6 are of
     * this kind, and so are items 22, 27, 28, 29 and 30 declared further down.
     */
    private JCheckBoxMenuItem jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem2 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem3 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem4 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem5 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem6 = new JCheckBoxMenuItem();
    /**
     * "Analytiques" submenu. jbInit fills it with the four period submenus jMenu2, jMenu3, jMenu4
     * and jMenu6.
     */
    private JMenu jMenu1 = new JMenu();
    /**
     * Clients ranking period group. Items 7 to 10 choose the 12, 6, 3 or 1 month chart through
     * mutualExcludeVisibility, and item 11 ("Aucun") passes a tag that belongs to no group.
     */
    private JMenu jMenu2 = new JMenu();
    private JCheckBoxMenuItem jCheckBoxMenuItem7 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem8 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem9 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem10 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem11 = new JCheckBoxMenuItem();
    /**
     * Invoiced articles ranking period group. Items 12 to 15 choose 12, 6, 3 or 1 months, and item
     * 16 is the "Aucun" entry.
     */
    private JMenu jMenu3 = new JMenu();
    private JCheckBoxMenuItem jCheckBoxMenuItem12 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem13 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem14 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem15 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem16 = new JCheckBoxMenuItem();
    /**
     * Delivered articles ranking period group. Items 17 to 20 choose 12, 6, 3 or 1 months, and
     * item 21 is the "Aucun" entry.
     */
    private JMenu jMenu4 = new JMenu();
    private JCheckBoxMenuItem jCheckBoxMenuItem17 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem18 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem19 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem20 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem21 = new JCheckBoxMenuItem();
    /**
     * "Utilitaires" submenu. It holds the single-widget toggles 22, 28 and 29.
     */
    private JMenu jMenu5 = new JMenu();
    private JCheckBoxMenuItem jCheckBoxMenuItem22 = new JCheckBoxMenuItem();
    /**
     * Turnover evolution group. Items 23, 24 and 25 choose 12, 6 or 3 months, and item 26 is
     * "Aucun"; unlike the ranking groups, this one has no current-month entry.
     */
    private JMenu jMenu6 = new JMenu();
    private JCheckBoxMenuItem jCheckBoxMenuItem23 = new JCheckBoxMenuItem();

    ////////////////////////////////////////////////////////////////////////////
    // creation and initialisation de la home panel

    private static HomePanel currentHomePanel = null;

    /**
     * Returns the instance stored by the most recent constructor call, or null if no HomePanel has
     * been built yet.
     */
    public static HomePanel getCurrentHomePanel() {
        return currentHomePanel;
    }

    /**
     * Items 24 to 26 complete the turnover group in jMenu6. Items 27 to 30 are further
     * single-widget toggles.
     */
    private JCheckBoxMenuItem jCheckBoxMenuItem24 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem25 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem26 = new JCheckBoxMenuItem();
    private JMenuItem jMenuItem1 = new JMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem27 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem28 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem29 = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jCheckBoxMenuItem30 = new JCheckBoxMenuItem();
    /**
     * "Barre de lancement rapide" submenu. It holds only jMenuItem2, which edits the stored home
     * page of the web browser shortcut.
     */
    private JMenu jMenu7 = new JMenu();
    private JMenuItem jMenuItem2 = new JMenuItem();

    /**
     * Sets labels, wires every listener to its named handler and assembles the popup. The order of
     * the add calls below, not the field numbering, fixes the menu layout: quick-launch submenu,
     * separator, items 30, 1, 27, 2 to 6, separator, Analytiques, separator, Utilitaires.
     */
    private void jbInit() throws Exception {
        // Any resize rebuilds the whole page through refresh, so the HTML is regenerated for the
        // new width.
        this.addComponentListener(new java.awt.event.ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        optionsPopupMenu.setLabel("Options du tableau de bord");
        jCheckBoxMenuItem1.setText("Derniers clients ajoutés");
        jCheckBoxMenuItem1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem1_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem2.setText("Dernières factures ajoutées");
        jCheckBoxMenuItem2.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem2_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem3.setText("Dernières notes de crédit ajoutées");
        jCheckBoxMenuItem3.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem3_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem4.setText("Derniers devis ajoutés");
        jCheckBoxMenuItem4.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem4_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem5.setText("Derniers bons de commande ajoutés");
        jCheckBoxMenuItem5.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem5_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem6.setText("Derniers bons de livraison ajoutés");
        jCheckBoxMenuItem6.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem6_actionPerformed(e);
            }
        });
        jMenu1.setText("Analytiques");
        jMenu2.setText("Palmarès des meilleurs clients");
        jCheckBoxMenuItem7.setText("Des 12 derniers mois");
        jCheckBoxMenuItem7.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem7_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem8.setText("Des 6 derniers mois");
        jCheckBoxMenuItem8.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem8_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem9.setText("Des 3 derniers mois");
        jCheckBoxMenuItem9.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem9_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem10.setText("Du mois courant");
        jCheckBoxMenuItem10.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem10_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem11.setText("Aucun");
        jCheckBoxMenuItem11.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem11_actionPerformed(e);
            }
        });
        jMenu3.setText("Palmarès des meilleurs articles facturés");
        jCheckBoxMenuItem12.setText("Des 12 derniers mois");
        jCheckBoxMenuItem12.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem12_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem13.setText("Des 6 derniers mois");
        jCheckBoxMenuItem13.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem13_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem14.setText("Des 3 derniers mois");
        jCheckBoxMenuItem14.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem14_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem15.setText("Du mois courant");
        jCheckBoxMenuItem15.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem15_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem16.setText("Aucun");
        jCheckBoxMenuItem16.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem16_actionPerformed(e);
            }
        });
        jMenu4.setText("Palmarès des meilleurs articles livrés");
        jCheckBoxMenuItem17.setText("Des 12 derniers mois");
        jCheckBoxMenuItem17.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem17_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem18.setText("Des 6 derniers mois");
        jCheckBoxMenuItem18.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem18_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem19.setText("Des 3 derniers mois");
        jCheckBoxMenuItem19.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem19_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem20.setText("Du mois courant");
        jCheckBoxMenuItem20.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem20_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem21.setText("Aucun");
        jCheckBoxMenuItem21.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem21_actionPerformed(e);
            }
        });
        jMenu5.setText("Utilitaires");
        jCheckBoxMenuItem22.setText("Plafond et objectif");
        jCheckBoxMenuItem22.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem22_actionPerformed(e);
            }
        });
        jMenu6.setText("Evolution du CA");
        jCheckBoxMenuItem23.setText("Des 12 derniers mois");
        jCheckBoxMenuItem23.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem23_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem24.setText("Des 6 derniers mois");
        jCheckBoxMenuItem24.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem24_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem25.setText("Des 3 derniers mois");
        jCheckBoxMenuItem25.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem25_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem26.setText("Aucun");
        jCheckBoxMenuItem26.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem26_actionPerformed(e);
            }
        });
        jMenuItem1.setText("jMenuItem1");
        jCheckBoxMenuItem27.setText("Dernier documents ajoutés");
        jCheckBoxMenuItem27.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem27_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem28.setText("Liste de tâches");
        jCheckBoxMenuItem28.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem28_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem29.setText("Mini échéancier fournisseurs");
        jCheckBoxMenuItem29.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem29_actionPerformed(e);
            }
        });
        jCheckBoxMenuItem30.setText("Documents en cours");
        jCheckBoxMenuItem30.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jCheckBoxMenuItem30_actionPerformed(e);
            }
        });
        jMenu7.setText("Barre de lancement rapide");
        jMenuItem2.setText("Définir la page d'accueil du navigateur web");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem2_actionPerformed(e);
            }
        });
        // Popup assembly starts here. Submenus are filled with their items before they are added
        // to their parent, so each parent receives a complete submenu.
        jMenu7.add(jMenuItem2);
        optionsPopupMenu.add(jMenu7);
        optionsPopupMenu.addSeparator();
        optionsPopupMenu.add(jCheckBoxMenuItem30);
        optionsPopupMenu.add(jCheckBoxMenuItem1);
        optionsPopupMenu.add(jCheckBoxMenuItem27);
        optionsPopupMenu.add(jCheckBoxMenuItem2);
        optionsPopupMenu.add(jCheckBoxMenuItem3);
        optionsPopupMenu.add(jCheckBoxMenuItem4);
        optionsPopupMenu.add(jCheckBoxMenuItem5);
        optionsPopupMenu.add(jCheckBoxMenuItem6);
        optionsPopupMenu.addSeparator();
        // Period items go into their group submenus in the order 12, 6, 3, 1 months and then
        // "Aucun". Each group is then attached to Analytiques.
        jMenu2.add(jCheckBoxMenuItem7);
        jMenu2.add(jCheckBoxMenuItem8);
        jMenu2.add(jCheckBoxMenuItem9);
        jMenu2.add(jCheckBoxMenuItem10);
        jMenu2.add(jCheckBoxMenuItem11);
        jMenu1.add(jMenu2);
        jMenu3.add(jCheckBoxMenuItem12);
        jMenu3.add(jCheckBoxMenuItem13);
        jMenu3.add(jCheckBoxMenuItem14);
        jMenu3.add(jCheckBoxMenuItem15);
        jMenu3.add(jCheckBoxMenuItem16);
        jMenu1.add(jMenu3);
        jMenu4.add(jCheckBoxMenuItem17);
        jMenu4.add(jCheckBoxMenuItem18);
        jMenu4.add(jCheckBoxMenuItem19);
        jMenu4.add(jCheckBoxMenuItem20);
        jMenu4.add(jCheckBoxMenuItem21);
        jMenu1.add(jMenu4);
        jMenu6.add(jCheckBoxMenuItem23);
        jMenu6.add(jCheckBoxMenuItem24);
        jMenu6.add(jCheckBoxMenuItem25);
        jMenu6.add(jCheckBoxMenuItem26);
        jMenu1.add(jMenu6);
        optionsPopupMenu.add(jMenu1);
        optionsPopupMenu.addSeparator();
        // Utilitaires lists item 22 (ceiling and objective), then 28 (task list) and 29 (supplier
        // schedule).
        jMenu5.add(jCheckBoxMenuItem22);
        jMenu5.add(jCheckBoxMenuItem28);
        jMenu5.add(jCheckBoxMenuItem29);
        optionsPopupMenu.add(jMenu5);
    }

    ////////////////////////////////////////////////////////////////////////////
    private static final String WIDGET_DOCUMENTS_EN_RETARD = "DocumentsEnRetard";
    /**
     * Each constant is used in three ways: as the tag, as the id of its widget in
     * disponibles_widgets, and as the argument carried by dashboard commands such as BOX_UP.
     */
    private static final String WIDGET_DOCUMENTS_PLANIFIES = "DocumentsPlanifies";
    private static final String WIDGET_DOCUMENTS_ENCOURS = "DocumentsEncours";
    private static final String WIDGET_PLAFOND_OBJECTIF = "PlafondObjectif";
    private static final String WIDGET_TODO_LIST = "ToDoList";
    private static final String WIDGET_MINI_ECHEANCIER = "MiniEcheancier";
    private static final String WIDGET_DERNIERS_CLIENTS = "DerniersClients";
    private static final String WIDGET_DERNIERS_DOCUMENTS = "DerniersDocuments";
    private static final String WIDGET_DERNIERES_FACTURES = "DernieresFactures";
    private static final String WIDGET_DERNIERES_NOTESDECREDIT = "DernieresNotesDeCredit";
    private static final String WIDGET_DERNIERS_DEVIS = "DerniersDevis";
    private static final String WIDGET_DERNIERES_COMMANDES = "DernieresCommandes";
    private static final String WIDGET_DERNIERES_LIVRAISONS = "DernieresLivraisons";

    /**
     * The suffix M12, M6, M3 or M1 matches the months argument given to the chart built under that
     * tag in disponibles_widgets.
     */
    private static final String WIDGET_CLIENTS_TOP10_12M = "ClientsTop10M12";
    private static final String WIDGET_CLIENTS_TOP10_6M = "ClientsTop10M6";
    private static final String WIDGET_CLIENTS_TOP10_3M = "ClientsTop10M3";
    private static final String WIDGET_CLIENTS_TOP10_1M = "ClientsTop10M1";

    private static final String WIDGET_ARTICLES_FACTURES_TOP10_12M = "ArticlesFacturesTop10M12";
    private static final String WIDGET_ARTICLES_FACTURES_TOP10_6M = "ArticlesFacturesTop10M6";
    private static final String WIDGET_ARTICLES_FACTURES_TOP10_3M = "ArticlesFacturesTop10M3";
    private static final String WIDGET_ARTICLES_FACTURES_TOP10_1M = "ArticlesFacturesTop10M1";

    private static final String WIDGET_ARTICLES_LIVRAISONS_TOP10_12M = "ArticlesLivraisonsTop10M12";
    private static final String WIDGET_ARTICLES_LIVRAISONS_TOP10_6M = "ArticlesLivraisonsTop10M6";
    private static final String WIDGET_ARTICLES_LIVRAISONS_TOP10_3M = "ArticlesLivraisonsTop10M3";
    private static final String WIDGET_ARTICLES_LIVRAISONS_TOP10_1M = "ArticlesLivraisonsTop10M1";

    private static final String WIDGET_EVOLUTION_CA_12M = "EvolutionCAM12";
    private static final String WIDGET_EVOLUTION_CA_6M = "EvolutionCAM6";
    private static final String WIDGET_EVOLUTION_CA_3M = "EvolutionCAM3";

    /**
     * Tag and id of the web browser shortcut in disponibles_icons_bar1. Its "homepage" property is
     * edited by jMenuItem2_actionPerformed.
     */
    private static final String ICON_WEB_BROWSER = "web-browser-icon";

    /**
     * Single-widget toggle pattern, repeated in the handlers below. "visible" is read with a
     * default of true, so a widget that never stored the flag counts as shown and its first click
     * stores false. refresh then redraws the page.
     */
    private void jCheckBoxMenuItem30_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_DOCUMENTS_ENCOURS).getProperties().store("visible", !HWidget.getWidget(WIDGET_DOCUMENTS_ENCOURS).getProperties().get("visible", true));
        refresh();
    }

    private void jCheckBoxMenuItem1_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_DERNIERS_CLIENTS).getProperties().store("visible", !HWidget.getWidget(WIDGET_DERNIERS_CLIENTS).getProperties().get("visible", true));
        refresh();
    }

    private void jCheckBoxMenuItem27_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_DERNIERS_DOCUMENTS).getProperties().store("visible", !HWidget.getWidget(WIDGET_DERNIERS_DOCUMENTS).getProperties().get("visible", true));
        refresh();
    }

    private void jCheckBoxMenuItem2_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_DERNIERES_FACTURES).getProperties().store("visible", !HWidget.getWidget(WIDGET_DERNIERES_FACTURES).getProperties().get("visible", true));
        refresh();
    }

    private void jCheckBoxMenuItem3_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_DERNIERES_NOTESDECREDIT).getProperties().store("visible", !HWidget.getWidget(WIDGET_DERNIERES_NOTESDECREDIT).getProperties().get("visible", true));
        refresh();
    }

    private void jCheckBoxMenuItem4_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_DERNIERS_DEVIS).getProperties().store("visible", !HWidget.getWidget(WIDGET_DERNIERS_DEVIS).getProperties().get("visible", true));
        refresh();
    }

    private void jCheckBoxMenuItem5_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_DERNIERES_COMMANDES).getProperties().store("visible", !HWidget.getWidget(WIDGET_DERNIERES_COMMANDES).getProperties().get("visible", true));
        refresh();
    }

    private void jCheckBoxMenuItem6_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_DERNIERES_LIVRAISONS).getProperties().store("visible", !HWidget.getWidget(WIDGET_DERNIERES_LIVRAISONS).getProperties().get("visible", true));
        refresh();
    }

    /**
     * Period-group pattern. The whole group array is passed together with the chosen tag, so
     * HWidget can weigh the chosen member against the other members of that group.
     */
    private void jCheckBoxMenuItem7_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_CLIENTS_TOP10, WIDGET_CLIENTS_TOP10_12M);
        refresh();
    }

    private void jCheckBoxMenuItem8_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_CLIENTS_TOP10, WIDGET_CLIENTS_TOP10_6M);
        refresh();
    }

    private void jCheckBoxMenuItem9_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_CLIENTS_TOP10, WIDGET_CLIENTS_TOP10_3M);
        refresh();
    }

    private void jCheckBoxMenuItem10_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_CLIENTS_TOP10, WIDGET_CLIENTS_TOP10_1M);
        refresh();
    }

    /**
     * "__none__" appears in no group array, so no member of the clients group matches it.
     * showOptionPopuMenu checks this item when every member stores visible "false".
     */
    private void jCheckBoxMenuItem11_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_CLIENTS_TOP10, "__none__");
        refresh();
    }

    private void jCheckBoxMenuItem12_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_ARTICLES_FACTURES_TOP10, WIDGET_ARTICLES_FACTURES_TOP10_12M);
        refresh();
    }

    private void jCheckBoxMenuItem13_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_ARTICLES_FACTURES_TOP10, WIDGET_ARTICLES_FACTURES_TOP10_6M);
        refresh();
    }

    private void jCheckBoxMenuItem14_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_ARTICLES_FACTURES_TOP10, WIDGET_ARTICLES_FACTURES_TOP10_3M);
        refresh();
    }

    private void jCheckBoxMenuItem15_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_ARTICLES_FACTURES_TOP10, WIDGET_ARTICLES_FACTURES_TOP10_1M);
        refresh();
    }

    /**
     * Same "Aucun" handling for the invoiced articles group.
     */
    private void jCheckBoxMenuItem16_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_ARTICLES_FACTURES_TOP10, "__none__");
        refresh();
    }

    private void jCheckBoxMenuItem17_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_ARTICLES_LIVRAISONS_TOP10, WIDGET_ARTICLES_LIVRAISONS_TOP10_12M);
        refresh();
    }

    private void jCheckBoxMenuItem18_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_ARTICLES_LIVRAISONS_TOP10, WIDGET_ARTICLES_LIVRAISONS_TOP10_6M);
        refresh();
    }

    private void jCheckBoxMenuItem19_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_ARTICLES_LIVRAISONS_TOP10, WIDGET_ARTICLES_LIVRAISONS_TOP10_3M);
        refresh();
    }

    private void jCheckBoxMenuItem20_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_ARTICLES_LIVRAISONS_TOP10, WIDGET_ARTICLES_LIVRAISONS_TOP10_1M);
        refresh();
    }

    /**
     * Same "Aucun" handling for the delivered articles group.
     */
    private void jCheckBoxMenuItem21_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_ARTICLES_LIVRAISONS_TOP10, "__none__");
        refresh();
    }

    private void jCheckBoxMenuItem22_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_PLAFOND_OBJECTIF).getProperties().store("visible", !HWidget.getWidget(WIDGET_PLAFOND_OBJECTIF).getProperties().get("visible", true));
        refresh();
    }

    private void jCheckBoxMenuItem28_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_TODO_LIST).getProperties().store("visible", !HWidget.getWidget(WIDGET_TODO_LIST).getProperties().get("visible", true));
        refresh();
    }

    private void jCheckBoxMenuItem29_actionPerformed(ActionEvent e) {
        HWidget.getWidget(WIDGET_MINI_ECHEANCIER).getProperties().store("visible", !HWidget.getWidget(WIDGET_MINI_ECHEANCIER).getProperties().get("visible", true));
        refresh();
    }

    /**
     * The turnover group has only three members, so its handlers cover 12, 6 and 3 months plus
     * "Aucun".
     */
    private void jCheckBoxMenuItem23_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_EVOLUTION_CA, WIDGET_EVOLUTION_CA_12M);
        refresh();
    }

    private void jCheckBoxMenuItem24_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_EVOLUTION_CA, WIDGET_EVOLUTION_CA_6M);
        refresh();
    }

    private void jCheckBoxMenuItem25_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_EVOLUTION_CA, WIDGET_EVOLUTION_CA_3M);
        refresh();
    }

    /**
     * "Aucun" for the turnover group. The sentinel again matches none of the three tags.
     */
    private void jCheckBoxMenuItem26_actionPerformed(ActionEvent e) {
        HWidget.mutualExcludeVisibility(GRP_WIDGETS_EVOLUTION_CA, "__none__");
        refresh();
    }

    /**
     * Copies the stored visibility of each widget into its check item before showing the menu, so
     * the ticks reflect the current state even if it was changed elsewhere. Unset flags read as
     * true, as in the toggle handlers.
     */
    public void showOptionPopuMenu(JPanel panel, JButton button) {
        jCheckBoxMenuItem30.setSelected(HWidget.getWidget(WIDGET_DOCUMENTS_ENCOURS).getProperties().get("visible", true));
        jCheckBoxMenuItem1.setSelected(HWidget.getWidget(WIDGET_DERNIERS_CLIENTS).getProperties().get("visible", true));
        jCheckBoxMenuItem27.setSelected(HWidget.getWidget(WIDGET_DERNIERS_DOCUMENTS).getProperties().get("visible", true));
        jCheckBoxMenuItem2.setSelected(HWidget.getWidget(WIDGET_DERNIERES_FACTURES).getProperties().get("visible", true));
        jCheckBoxMenuItem3.setSelected(HWidget.getWidget(WIDGET_DERNIERES_NOTESDECREDIT).getProperties().get("visible", true));
        jCheckBoxMenuItem4.setSelected(HWidget.getWidget(WIDGET_DERNIERS_DEVIS).getProperties().get("visible", true));
        jCheckBoxMenuItem5.setSelected(HWidget.getWidget(WIDGET_DERNIERES_COMMANDES).getProperties().get("visible", true));
        jCheckBoxMenuItem6.setSelected(HWidget.getWidget(WIDGET_DERNIERES_LIVRAISONS).getProperties().get("visible", true));
        jCheckBoxMenuItem7.setSelected(HWidget.getWidget(WIDGET_CLIENTS_TOP10_12M).getProperties().get("visible", true));
        jCheckBoxMenuItem8.setSelected(HWidget.getWidget(WIDGET_CLIENTS_TOP10_6M).getProperties().get("visible", true));
        jCheckBoxMenuItem9.setSelected(HWidget.getWidget(WIDGET_CLIENTS_TOP10_3M).getProperties().get("visible", true));
        jCheckBoxMenuItem10.setSelected(HWidget.getWidget(WIDGET_CLIENTS_TOP10_1M).getProperties().get("visible", true));
        // The "Aucun" tick is derived, not stored. It is on only when isAllWidgetsAreSame finds
        // every member of the group with "visible" equal to Boolean.toString(false), which is the
        // string "false".
        jCheckBoxMenuItem11.setSelected(HWidget.isAllWidgetsAreSame(GRP_WIDGETS_CLIENTS_TOP10, "visible", Boolean.toString(false)));
        jCheckBoxMenuItem12.setSelected(HWidget.getWidget(WIDGET_ARTICLES_FACTURES_TOP10_12M).getProperties().get("visible", true));
        jCheckBoxMenuItem13.setSelected(HWidget.getWidget(WIDGET_ARTICLES_FACTURES_TOP10_6M).getProperties().get("visible", true));
        jCheckBoxMenuItem14.setSelected(HWidget.getWidget(WIDGET_ARTICLES_FACTURES_TOP10_3M).getProperties().get("visible", true));
        jCheckBoxMenuItem15.setSelected(HWidget.getWidget(WIDGET_ARTICLES_FACTURES_TOP10_1M).getProperties().get("visible", true));
        jCheckBoxMenuItem16.setSelected(HWidget.isAllWidgetsAreSame(GRP_WIDGETS_ARTICLES_FACTURES_TOP10, "visible", Boolean.toString(false)));
        jCheckBoxMenuItem17.setSelected(HWidget.getWidget(WIDGET_ARTICLES_LIVRAISONS_TOP10_12M).getProperties().get("visible", true));
        jCheckBoxMenuItem18.setSelected(HWidget.getWidget(WIDGET_ARTICLES_LIVRAISONS_TOP10_6M).getProperties().get("visible", true));
        jCheckBoxMenuItem19.setSelected(HWidget.getWidget(WIDGET_ARTICLES_LIVRAISONS_TOP10_3M).getProperties().get("visible", true));
        jCheckBoxMenuItem20.setSelected(HWidget.getWidget(WIDGET_ARTICLES_LIVRAISONS_TOP10_1M).getProperties().get("visible", true));
        jCheckBoxMenuItem21.setSelected(HWidget.isAllWidgetsAreSame(GRP_WIDGETS_ARTICLES_LIVRAISONS_TOP10, "visible", Boolean.toString(false)));
        jCheckBoxMenuItem22.setSelected(HWidget.getWidget(WIDGET_PLAFOND_OBJECTIF).getProperties().get("visible", true));
        jCheckBoxMenuItem28.setSelected(HWidget.getWidget(WIDGET_TODO_LIST).getProperties().get("visible", true));
        jCheckBoxMenuItem29.setSelected(HWidget.getWidget(WIDGET_MINI_ECHEANCIER).getProperties().get("visible", true));
        jCheckBoxMenuItem23.setSelected(HWidget.getWidget(WIDGET_EVOLUTION_CA_12M).getProperties().get("visible", true));
        jCheckBoxMenuItem24.setSelected(HWidget.getWidget(WIDGET_EVOLUTION_CA_6M).getProperties().get("visible", true));
        jCheckBoxMenuItem25.setSelected(HWidget.getWidget(WIDGET_EVOLUTION_CA_3M).getProperties().get("visible", true));
        jCheckBoxMenuItem26.setSelected(HWidget.isAllWidgetsAreSame(GRP_WIDGETS_EVOLUTION_CA, "visible", Boolean.toString(false)));
        // Opens at one third of the button's width and two thirds of its height, using the
        // button's bounds in panel coordinates. Integer division runs first: for a button at (100,
        // 20) sized 30 by 25, the menu opens at (110, 36), because 25 / 3 = 8 and 8 * 2 = 16.
        optionsPopupMenu.show(panel, button.getX() + button.getWidth() / 3, button.getY() + button.getHeight() / 3 * 2);
    }

    ////////////////////////////////////////////////////////////////////////////
    // définitions toujours disponibles

    // l'ordre de ce vector est modifié par la méthode triComposants()
    static Vector composants = new Vector();

    /**
     * Reorders composants by each widget's stored "yIndex" and then renumbers the indices from 0,
     * so they stay dense after widgets are added or moved. Stored indices 5, unset and 2 read as
     * 5, 1024 and 2, sort to 2, 5, 1024, and are stored back as 0, 1 and 2.
     */
    static void triComposants() {
        int[] index_y = new int[composants.size()];
        for (int i = 0; i < composants.size(); i++) {
            // A widget with no stored index gets 1024, which places it after every widget that
            // already has a smaller stored index.
            index_y[i] = ((HWidget) composants.elementAt(i)).getProperties().get("yIndex", 1024);
        }
        // trier les composants par yIndex croissant
        for (int i = 0; i < index_y.length - 1; i++) {
            for (int j = i + 1; j < index_y.length; j++) {
                // Exchange sort on the parallel arrays. Swaps happen only on a strict
                // greater-than, so when all indices are equal (for example, all defaulting to
                // 1024) nothing moves and the definition order is kept.
                if (index_y[i] > index_y[j]) {
                    Object tmpc = composants.elementAt(i);
                    composants.setElementAt(composants.elementAt(j), i);
                    composants.setElementAt(tmpc, j);
                    int tmpi = index_y[i];
                    index_y[i] = index_y[j];
                    index_y[j] = tmpi;
                }
            }
        }
        // finallement assigner la nouvelle ordonnée en tant que valeurs yIndex
        for (int i = 0; i < composants.size(); i++) {
            ((HWidget) composants.elementAt(i)).getProperties().store("yIndex", i);
        }
    }

    /**
     * Period groups passed to mutualExcludeVisibility and isAllWidgetsAreSame. Each array must
     * list exactly the tags whose check items share one submenu.
     */
    private static final String[] GRP_WIDGETS_CLIENTS_TOP10 = {WIDGET_CLIENTS_TOP10_12M, WIDGET_CLIENTS_TOP10_6M,
        WIDGET_CLIENTS_TOP10_3M, WIDGET_CLIENTS_TOP10_1M};

    private static final String[] GRP_WIDGETS_ARTICLES_FACTURES_TOP10 = {WIDGET_ARTICLES_FACTURES_TOP10_12M,
        WIDGET_ARTICLES_FACTURES_TOP10_6M, WIDGET_ARTICLES_FACTURES_TOP10_3M, WIDGET_ARTICLES_FACTURES_TOP10_1M};

    private static final String[] GRP_WIDGETS_ARTICLES_LIVRAISONS_TOP10 = {WIDGET_ARTICLES_LIVRAISONS_TOP10_12M,
        WIDGET_ARTICLES_LIVRAISONS_TOP10_6M, WIDGET_ARTICLES_LIVRAISONS_TOP10_3M, WIDGET_ARTICLES_LIVRAISONS_TOP10_1M};

    private static final String[] GRP_WIDGETS_EVOLUTION_CA = {WIDGET_EVOLUTION_CA_12M, WIDGET_EVOLUTION_CA_6M,
        WIDGET_EVOLUTION_CA_3M};

    /**
     * Widgets for the shortcut bar. giveFavIcons generates them directly, so they are not in
     * composants, cannot be moved by BOX_UP or BOX_DOWN, and are not scanned by
     * _replace_components_.
     */
    static HWidget[] disponibles_icons_bar1 = {
        new HWidget(/* tag=*/ICON_WEB_BROWSER, /* widget=*/new FavIcon_WebBrowser(/* id=*/ICON_WEB_BROWSER))
    };

    /**
     * Every dashboard widget, each built with the same string as tag and id. The order of this
     * array is the initial order of composants, and _replace_components_ also scans it. Anonymous
     * subclasses override defaults() to add their own declarations after the base ones.
     */
    static HWidget[] disponibles_widgets = {
        // listes de documents
        //
        new HWidget(/* tag=*/WIDGET_DOCUMENTS_EN_RETARD, /* widget=*/new EPane_LastDocEnRetard(/* id=*/WIDGET_DOCUMENTS_EN_RETARD)),
        new HWidget(/* tag=*/WIDGET_DOCUMENTS_PLANIFIES, /* widget=*/new EPane_LastDocPlanifies(/* id=*/WIDGET_DOCUMENTS_PLANIFIES)),
        new HWidgetOptional(/* tag=*/WIDGET_DOCUMENTS_ENCOURS, /* widget=*/new EPane_EncoursDocuments(/* id=*/WIDGET_DOCUMENTS_ENCOURS)) {

            // The in-progress documents widget declares itself visible and expanded.
            @Override
            public void defaults() {
                super.defaults();
                this.getProperties().declare("visible", true);
                this.getProperties().declare("minimized", false);
            }
        },
        new HWidgetOptional(/* tag=*/WIDGET_DERNIERS_CLIENTS, /* widget=*/new EPane_LastClients(/* id=*/WIDGET_DERNIERS_CLIENTS)),
        new HWidgetOptional(/* tag=*/WIDGET_DERNIERS_DOCUMENTS, /* widget=*/new EPane_LastDocuments(/* id=*/WIDGET_DERNIERS_DOCUMENTS)),
        // widgets utilitaires
        //
        new HWidget(/* tag=*/WIDGET_PLAFOND_OBJECTIF, /* widget=*/new EPane_PlafondObjectif(/* id=*/WIDGET_PLAFOND_OBJECTIF)),
        new HWidget(/* tag=*/WIDGET_TODO_LIST, /* widget=*/new EPane_ToDoList(/* id=*/WIDGET_TODO_LIST)) {

            // The task list starts minimized.
            @Override
            public void defaults() {
                super.defaults();
                this.getProperties().declare("minimized", true);
            }
        },
        new HWidget(/* tag=*/WIDGET_MINI_ECHEANCIER, /* widget=*/new EPane_EcheancierFournisseurs(/* id=*/WIDGET_MINI_ECHEANCIER)) {

            // The supplier schedule starts minimized.
            @Override
            public void defaults() {
                super.defaults();
                this.getProperties().declare("minimized", true);
            }
        },
        // dernières listes de documents
        //
        new HWidgetOptional(/* tag=*/WIDGET_DERNIERES_FACTURES, /* widget=*/new EPane_LastFactures(/* id=*/WIDGET_DERNIERES_FACTURES)),
        new HWidgetOptional(/* tag=*/WIDGET_DERNIERES_NOTESDECREDIT, /* widget=*/new EPane_LastNotesDeCredit(/* id=*/WIDGET_DERNIERES_NOTESDECREDIT)),
        new HWidgetOptional(/* tag=*/WIDGET_DERNIERS_DEVIS, /* widget=*/new EPane_LastDevis(/* id=*/WIDGET_DERNIERS_DEVIS)),
        new HWidgetOptional(/* tag=*/WIDGET_DERNIERES_COMMANDES, /* widget=*/new EPane_LastCommandes(/* id=*/WIDGET_DERNIERES_COMMANDES)),
        new HWidgetOptional(/* tag=*/WIDGET_DERNIERES_LIVRAISONS, /* widget=*/new EPane_LastLivraisons(/* id=*/WIDGET_DERNIERES_LIVRAISONS)),
        // palmarès top10 clients
        //
        new HWidget(/* tag=*/WIDGET_CLIENTS_TOP10_12M,
                /* widget=*/new Clients_CurrentTop10(/* id=*/WIDGET_CLIENTS_TOP10_12M, /* mois=*/12)) {

            // The 12-month clients chart is a plain HWidget that starts minimized. Its 6, 3 and 1
            // month siblings use HWidgetOptional.
            @Override
            public void defaults() {
                super.defaults();
                this.getProperties().declare("minimized", true);
            }
        },
        new HWidgetOptional(/* tag=*/WIDGET_CLIENTS_TOP10_6M,
                /* widget=*/new Clients_CurrentTop10(/* id=*/WIDGET_CLIENTS_TOP10_6M, /* mois=*/6)),
        new HWidgetOptional(/* tag=*/WIDGET_CLIENTS_TOP10_3M,
                /* widget=*/new Clients_CurrentTop10(/* id=*/WIDGET_CLIENTS_TOP10_3M, /* mois=*/3)),
        new HWidgetOptional(/* tag=*/WIDGET_CLIENTS_TOP10_1M,
                /* widget=*/new Clients_CurrentTop10(/* id=*/WIDGET_CLIENTS_TOP10_1M, /* mois=*/1)),
        // palmarès top10 articles facturés
        //
        new HWidgetOptional(/* tag=*/WIDGET_ARTICLES_FACTURES_TOP10_12M,
                /* widget=*/new Articles_Factures_CurrentTop10(/* id=*/WIDGET_ARTICLES_FACTURES_TOP10_12M, /* mois=*/12)),
        new HWidgetOptional(/* tag=*/WIDGET_ARTICLES_FACTURES_TOP10_6M,
                /* widget=*/new Articles_Factures_CurrentTop10(/* id=*/WIDGET_ARTICLES_FACTURES_TOP10_6M, /* mois=*/6)),
        new HWidgetOptional(/* tag=*/WIDGET_ARTICLES_FACTURES_TOP10_3M,
                /* widget=*/new Articles_Factures_CurrentTop10(/* id=*/WIDGET_ARTICLES_FACTURES_TOP10_3M, /* mois=*/3)),
        new HWidgetOptional(/* tag=*/WIDGET_ARTICLES_FACTURES_TOP10_1M,
                /* widget=*/new Articles_Factures_CurrentTop10(/* id=*/WIDGET_ARTICLES_FACTURES_TOP10_1M, /* mois=*/1)),
        // palmarès top10 articles livrés
        //
        new HWidgetOptional(/* tag=*/WIDGET_ARTICLES_LIVRAISONS_TOP10_12M,
                /* widget=*/new Articles_Livraisons_CurrentTop10(/* id=*/WIDGET_ARTICLES_LIVRAISONS_TOP10_12M, /* mois=*/12)),
        new HWidgetOptional(/* tag=*/WIDGET_ARTICLES_LIVRAISONS_TOP10_6M,
                /* widget=*/new Articles_Livraisons_CurrentTop10(/* id=*/WIDGET_ARTICLES_LIVRAISONS_TOP10_6M, /* mois=*/6)),
        new HWidgetOptional(/* tag=*/WIDGET_ARTICLES_LIVRAISONS_TOP10_3M,
                /* widget=*/new Articles_Livraisons_CurrentTop10(/* id=*/WIDGET_ARTICLES_LIVRAISONS_TOP10_3M, /* mois=*/3)),
        new HWidgetOptional(/* tag=*/WIDGET_ARTICLES_LIVRAISONS_TOP10_1M,
                /* widget=*/new Articles_Livraisons_CurrentTop10(/* id=*/WIDGET_ARTICLES_LIVRAISONS_TOP10_1M, /* mois=*/1)),
        // Chart Evolution du CA
        //
        new HWidget(/* tag=*/WIDGET_EVOLUTION_CA_12M,
                /* widget=*/new EvolutionCA(/* id=*/WIDGET_EVOLUTION_CA_12M, /* mois=*/12)) {

            // Same arrangement for turnover evolution: the 12-month chart is a plain HWidget
            // declared minimized, and the shorter periods are HWidgetOptional.
            @Override
            public void defaults() {
                super.defaults();
                this.getProperties().declare("minimized", true);
            }
        },
        new HWidgetOptional(/* tag=*/WIDGET_EVOLUTION_CA_6M,
                /* widget=*/new EvolutionCA(/* id=*/WIDGET_EVOLUTION_CA_6M, /* mois=*/6)),
        new HWidgetOptional(/* tag=*/WIDGET_EVOLUTION_CA_3M,
                /* widget=*/new EvolutionCA(/* id=*/WIDGET_EVOLUTION_CA_3M, /* mois=*/3)),};

    static {
        // Fills composants from disponibles_widgets in definition order. Static initialisers run
        // in textual order, so both the vector and the array already exist when this block runs.
        for (int i = 0; i < disponibles_widgets.length; i++) {
            composants.addElement(disponibles_widgets[i]);
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    @SuppressWarnings("deprecation")
    @Override
    public void paintComponent(Graphics g) {
        // Painting is delegated to the linen background panel. It is resized to this component's
        // current size first, so its texture covers the whole area on every repaint.
        Graphics2D g2 = (Graphics2D) g;
        // The size is set on each paint because this panel is never laid out as a child; resizes
        // reach it only through this call.
        linenPanel.setSize(getWidth(), getHeight());
        linenPanel.paintComponent(g2);
    }

    ////////////////////////////////////////////////////////////////////////////
    private LinenPanel linenPanel = new LinenPanel();

    /**
     * Registers itself as the current home panel, then sets up the transparent grey background,
     * the base URL for relative resources, an empty variable table and the popup menu.
     */
    public HomePanel() {
        HomePanel.currentHomePanel = this;
        this.setOpaque(false);
        this.setBackground(new Color(92, 92, 92));
        this.setBaseURL(ExtHTMLBuilder.myBaseURL());
        // This table is passed to every widget's generate call. _IS_VISIBLE reads entries named
        // "<id>:title" from it, so widgets share state with this panel through it.
        this.setVariables(new Hashtable());
        try {
            // A failure in jbInit is only printed. The panel is still constructed, but its popup
            // menu may be only partly set up.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces each widget's placeholder tag in s with that widget's generated HTML. Widgets are
     * visited in disponibles_widgets order; the placement in the page comes from where refresh put
     * the tags.
     */
    private String _replace_components_(String s) {
        String src = s;
        for (int i = 0; i < disponibles_widgets.length; i++) {
            // The indexOf check skips generate for widgets whose tag is not in the page, so no
            // HTML is built for them.
            if (src.indexOf(disponibles_widgets[i].getTag()) >= 0) {
                src = replaceCSeq(src, disponibles_widgets[i].getTag(), disponibles_widgets[i].generate(this.getVariables()));
            }
        }
        return src;
    }

    /**
     * Returns at most one guidance box. With no clients it explains how to add the first client;
     * with clients but no invoices it explains how to create the first document; otherwise it
     * returns an empty string.
     */
    private String giveAdvice() {
        String r = "";
        if (PZ.clients.size() == 0) {
            r += HtmlGen.leftIconedBox("exthtml/dialog-info.png",
                    "<p><b>Utilisation guidée...</b></p>"
                    + "<blockquote>"
                    + "<p>Avant de pouvoir éditer vos premiers documents (factures, devis, etc...), vous devez introduire votre premier client. "
                    + "Pour cela, il vous suffit de suivre cette première manipulation guidée:</p>"
                    + "<center>"
                    + "<table width=\"80%\" border=\"0\">"
                    + "<tr>"
                    + "<td width=\"45%\" align=\"center\" valign=\"middle\">"
                    + HtmlGen.greybox(HtmlGen.leftIconedBox("model-tabClients.png", "<small>Cliquez sur le sélecteur de vue \"<i>Clients</i>\" ci-dessus...</small>"))
                    + "</td>"
                    + "<td width=\"10%\" align=\"center\" valign=\"middle\">&nbsp;<big><b>+</b></big>&nbsp;</td>"
                    + "<td width=\"45%\" align=\"center\" valign=\"middle\">"
                    + HtmlGen.greybox(HtmlGen.leftIconedBox("model-nouvClient43.png", "<small>Cliquez sur l'icône \"<i>Nouveau client</i>\" pour ajouter votre premier client...</small>"))
                    + "</td>"
                    + "</tr>"
                    + "</table>"
                    + "</center>"
                    + "<p>Bien entendu, si vous souhaitez ajouter d'autres clients, "
                    + "il vous suffit de répéter cette procédure simple pour chaque nouveau client.</p>"
                    + "<blockquote><small><u>Note</u>: Votre logiciel EvdaLor placera d'autres conseils d'utilisation sur votre tableau de bord. "
                    + "N'hésitez donc pas à revenir régulièrement sur votre tableau de bord au cours de votre utilisation.</small></blockquote>"
                    + "</blockquote>");
        } else if (PZ.factures.size() == 0) {
            r += HtmlGen.leftIconedBox("exthtml/dialog-info.png",
                    "<p><b>Utilisation guidée...</b></p>"
                    + "<blockquote>"
                    + "<p>Pour créer votre premier document, il vous suffit de suivre cette manipulation guidée:</p>"
                    + "<center>"
                    + "<table width=\"100%\" border=\"0\">"
                    + "<tr>"
                    + "<td width=\"30%\" align=\"center\" valign=\"middle\">"
                    + HtmlGen.greybox(HtmlGen.leftIconedBox("model-tabClients.png", "<small>Cliquez sur le sélecteur de vue \"<i>Clients</i>\" ci-dessus...</small>"))
                    + "</td>"
                    + "<td width=\"5%\" align=\"center\" valign=\"middle\">&nbsp;<big><b>+</b></big>&nbsp;</td>"
                    + "<td width=\"30%\" align=\"center\" valign=\"middle\">"
                    + HtmlGen.greybox(HtmlGen.leftIconedBox("model-loupe43.png", "<small>Sélectionnez<sup>(*)</sup> la fiche du client pour lequel vous souhaitez créer un nouveau document...</small>"))
                    + "</td>"
                    + "<td width=\"5%\" align=\"center\" valign=\"middle\">&nbsp;<big><b>+</b></big>&nbsp;</td>"
                    + "<td width=\"30%\" align=\"center\" valign=\"middle\">"
                    + HtmlGen.greybox(HtmlGen.leftIconedBox("model-nouvDocument43.png", "<small>Cliquez sur l'icône \"<i>Nouveau document</i>\" pour ajouter votre premier document...</small>"))
                    + "</td>"
                    + "</tr>"
                    + "</table>"
                    + "</center>"
                    + "<p><sup>(*)</sup>Pour retrouver un client plus facilement, vous pouvez utiliser la fonction de recherche sur mot clé en cliquant sur l'icône "
                    + "\"<i>Rechercher</i>\" (en forme de loupe). "
                    + "Introduisez par exemple les premières lettres du nom du client ou tout autre mot clé judicieux. Lancez la recherche. "
                    + "Le logiciel vous proposera automatiquement la liste de tous les clients dont la fiche contient le mot clé que vous avez indiqué.</p>"
                    + "<p>La fonction \"<i>Rechercher</i>\" vous sera automatiquement proposée dès que vous aurez introduit au moins <i>deux</i> clients dans votre liste de clients.</p>"
                    + "</blockquote>");
        }
        // Wraps the advice in a full-width yellow box only when there is some. An empty result
        // adds nothing to the page.
        if (r.length() > 0) {
            return "<table border=\"0\" cellpadding=\"4\" cellspacing=\"0\" width=\"100%\">"
                    + "<tr>"
                    + "<td width=\"100%\">" + HtmlGen.yellowbox(r) + "</td>"
                    + "</tr>"
                    + "</table>";
        }
        return r;
    }

    /**
     * Builds the alert strip. Unlike giveAdvice, several conditions can hold at once, and their
     * boxes are concatenated into one yellow box.
     */
    private String giveAdvice2() {
        String r = "";
        // The href value after "!" matches the LISTE_EN_RETARD verb in all_OnMouseClick. The other
        // alert links below follow the same rule.
        if (PZ.application.isExpirations()) {
            r += HtmlGen.leftIconedBox("exthtml/dialog-warning22.png",
                    "Un ou plusieurs <a href=\"!LISTE_EN_RETARD\">documents en retard</a> "
                    + "nécessitent une attention particulière de votre part!...");
        }
        if (PZ.application.isAbonnements()) {
            r += HtmlGen.leftIconedBox("exthtml/dialog-warning22.png",
                    "Un ou plusieurs <a href=\"!LISTE_PLANIFIES\">documents planifiés</a> "
                    + "nécessitent une attention particulière de votre part!...");
        }
        if (PZ.application.isAImprimer()) {
            r += HtmlGen.leftIconedBox("exthtml/dialog-warning22.png",
                    "Un ou plusieurs <a href=\"!LISTE_A_IMPRIMER\">documents à imprimer</a> "
                    + "nécessitent une attention de votre part!...");
        }
        if (PZ.articles.hasAlarm()) {
            r += HtmlGen.leftIconedBox("exthtml/dialog-warning22.png",
                    "Un ou plusieurs <a href=\"!ARTICLES_GUI\">articles du stock</a> "
                    + "nécessitent une attention particulière de votre part!...");
        }
        // The amount line appears only for a positive total. The count decides the plural: 1 gives
        // "1 Facture", and 3 gives "3 Factures".
        if (PZ.payKeys_Montant > 0) {
            r += HtmlGen.leftIconedBox("exthtml/info22.png",
                    PZ.payKeys_Factures + " Facture"
                    + (PZ.payKeys_Factures > 1 ? "s" : "")
                    + " à encaisser pour un montant total de "
                    + Compta.toSumAmount(PZ.payKeys_Montant)
                    + HtmlDoc.escape(Options.LocDevise) + ".");
        }
        if (r.length() > 0) {
            return "<table border=\"0\" cellpadding=\"4\" cellspacing=\"0\" width=\"100%\">"
                    + "<tr>"
                    + "<td width=\"100%\">" + HtmlGen.yellowbox(r) + "</td>"
                    + "</tr>"
                    + "</table>";
        }
        return r;
    }

    /**
     * Builds the shortcut bar as a one-row table. From the left: the computer icon, the icon bar
     * widgets, the mail icon when supported, and the calculator; then a stretching spacer cell,
     * then four right-aligned icons for external pages.
     */
    private String giveFavIcons() {
        String r = "<table width=\"100%\" border=\"0\" cellpadding=\"8\" cellspacing=\"0\">";
        r += "<tr>";

        // computer icon
        //
        r += "<td align=\"left\" valign=\"middle\" width=\"64\">";
        // Every icon carries a "!FAVICON <name>" command that is handled by the FAVICON branch of
        // all_OnMouseClick.
        r += HtmlGen.favIcon("Ordinateur", "favicons/mycomputer-64.png", "!FAVICON mycomputer", "44aaff");
        r += "</td>";

        // Icon bar widgets are generated inline with the shared variable table, instead of going
        // through the placeholder replacement used for the dashboard widgets.
        for (int i = 0; i < disponibles_icons_bar1.length; i++) {
            r += "<td align=\"left\" valign=\"middle\" width=\"64\">";
            r += disponibles_icons_bar1[i].generate(this.getVariables());
            r += "</td>";
        }

        // emailer
        //
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
            // Added only when the platform Desktop API supports composing mail, because the
            // matching handler calls Desktop.mail.
            r += "<td align=\"left\" valign=\"middle\" width=\"64\">";
            r += HtmlGen.favIcon("E-mail", "favicons/mailto-64.png", "!FAVICON mailto", "ffaa44");
            r += "</td>";
        }

        // calculator
        //
        r += "<td align=\"left\" valign=\"middle\" width=\"64\">";
        r += HtmlGen.favIcon("Calculette", "favicons/calculator-64.png", "!FAVICON calculator", "66ccff");
        r += "</td>";

        // separator & padding 
        //
        r += "<td>"
                + "&nbsp;<table width=\"100%\" border=\"0\"><tr><td width=\"100%\">&nbsp;</td></tr></table><&nbsp;"
                + "</td>";

        // planet icon
        //
        r += "<td align=\"right\" valign=\"middle\" width=\"64\">";
        // The external icons are right-aligned; the spacer cell before them pushes them to the far
        // edge.
        r += HtmlGen.favIcon("Planet", "favicons/planet-64.png", "!FAVICON planet", "aaaaff");
        r += "</td>";

        // Google Plus icon
        //
        r += "<td align=\"right\" valign=\"middle\" width=\"64\">";
        r += HtmlGen.favIcon("Google+", "favicons/gplus-64.png", "!FAVICON gplus", "ff8888");
        r += "</td>";

        // twitter icon
        //
        r += "<td align=\"right\" valign=\"middle\" width=\"64\">";
        r += HtmlGen.favIcon("Twitter", "favicons/twitter-64.png", "!FAVICON twitter", "88ffff");
        r += "</td>";

        //facebook icon
        r += "<td align=\"right\" valign=\"middle\" width=\"64\">";
        r += HtmlGen.favIcon("Facebook", "favicons/facebook-64.png", "!FAVICON facebook", "8888ff");
        r += "</td>";

        r += "</tr>"
                + "</table>";
        return r;
    }

    /**
     * Rebuilds the whole page, but only when the application exists and is showing the home view;
     * otherwise the call does nothing.
     */
    public void refresh() {
        if (PZ.application != null && PZ.application.isShowingHomeGUI()) {
            String s = "<html><head>";
            s += "<link href=\"exthtml/homepanel.css\" rel=\"stylesheet\" type=\"text/css\">";
            s += "</head><body>";
            s += giveFavIcons();
            s += giveAdvice();
            s += giveAdvice2();
            // Sorting here puts the placeholder tags in yIndex order and renumbers the stored
            // indices each time the page is built.
            triComposants();
            for (int i = 0; i < composants.size(); i++) {
                // Only tags are appended at this point. Each tag is replaced by its widget's HTML
                // in _replace_components_ below.
                s += ((HWidget) composants.elementAt(i)).getTag();
            }
            s += "</body></html>";
            // The base URL is set again before setText so that relative resources such as
            // exthtml/homepanel.css resolve against it.
            this.setBaseURL(ExtHTMLBuilder.myBaseURL());
            this.setText(_replace_components_(s));
        }
    }

    /**
     * Treats a widget as hidden only when its "<id>:title" variable is a String of length zero. A
     * missing or non-String entry counts as visible.
     */
    private final static boolean _IS_VISIBLE(Hashtable vars, String id) {
        Object objt = vars.get(id + ":title");
        if (objt != null && objt instanceof String && ((String) objt).length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Dispatches dashboard commands. The first space-separated token is the verb, compared without
     * regard to case, and the following tokens are arguments. Branches that change the dashboard
     * layout (BOX_EXPEND, BOX_UP, BOX_DOWN and "@") refresh and return; the navigation branches
     * leave the page as it is.
     */
    @Override
    public void all_OnMouseClick(String command) {
        // Concatenating with "" turns a null command into the text "null". That matches no verb
        // and falls through to the log branch.
        String[] tcom = ("" + command).split(" ");
        if (tcom[0].equalsIgnoreCase("BOX_EXPEND")) {
            // Flips the widget's "minimized" flag, which defaults to false. The tag of the widget
            // comes from the second token.
            HWidget.getWidget(tcom[1]).getProperties().store("minimized", !HWidget.getWidget(tcom[1]).getProperties().get("minimized", false));
            refresh();
            return;
        } else if (tcom[0].equalsIgnoreCase("SHOW_CLIENT")) {
            // The argument must be a decimal long; Long.parseLong throws NumberFormatException
            // otherwise.
            long id = Long.parseLong(tcom[1]);
            AppAction.showClient(/* id=*/id);
        } else if (tcom[0].equalsIgnoreCase("SHOW_DOC")) {
            long id = Long.parseLong(tcom[1]);
            AppAction.showDocument(/* id=*/id);
        } else if (tcom[0].equalsIgnoreCase("SHOW_PLANNED_DOC")) {
            long id = Long.parseLong(tcom[1]);
            // Opens the document first, because showCurrentDocument_Planify acts on whichever
            // document is current.
            AppAction.showDocument(/* id=*/id);
            AppAction.showCurrentDocument_Planify();
        } else if (tcom[0].equalsIgnoreCase("BOX_UP")) {
            // Placeholder tags have the form "<!--{id}-->", so the id from the command is wrapped
            // the same way before it is compared.
            String id = "<!--{" + tcom[1] + "}-->";
            // Starts at index 1 because the first widget cannot move up. If the tag is not found,
            // nothing changes and no refresh happens.
            for (int i = 1; i < composants.size(); i++) {
                if (((HWidget) composants.elementAt(i)).getTag().equals(id)) {
                    // Moves the widget up one slot at a time, rewriting "yIndex" for both swapped
                    // widgets, and keeps going while the widget it passed is hidden. With order A,
                    // B(hidden), C, moving C swaps it past B and then past A, ending as C, A, B.
                    while (i >= 1) {
                        HWidget perm = (HWidget) composants.elementAt(i);
                        HWidget pivo = (HWidget) composants.elementAt(i - 1);
                        composants.setElementAt(pivo, i);
                        pivo.getProperties().store("yIndex", i);
                        composants.setElementAt(perm, i - 1);
                        perm.getProperties().store("yIndex", i - 1);
                        String pivostr = pivo.getTag();
                        if (!_IS_VISIBLE(this.getVariables(), pivostr.substring(5, pivostr.length() - 4))) {
                            i--;
                        } else {
                            // Setting i to 0 ends the while loop. The method then refreshes and
                            // returns, so the outer search never resumes with this i.
                            i = 0;
                        } // stop
                    }
                    this.refresh();
                    return;
                }
            }
        } else if (tcom[0].equalsIgnoreCase("BOX_DOWN")) {
            // Mirror image of BOX_UP. The search starts one before the end, because the last
            // widget cannot move down.
            String id = "<!--{" + tcom[1] + "}-->";
            for (int i = composants.size() - 2; i >= 0; i--) {
                if (((HWidget) composants.elementAt(i)).getTag().equals(id)) {
                    while (i < composants.size() - 1) {
                        HWidget perm = (HWidget) composants.elementAt(i);
                        HWidget pivo = (HWidget) composants.elementAt(i + 1);
                        composants.setElementAt(pivo, i);
                        pivo.getProperties().store("yIndex", i);
                        composants.setElementAt(perm, i + 1);
                        perm.getProperties().store("yIndex", i + 1);
                        String pivostr = pivo.getTag();
                        if (!_IS_VISIBLE(this.getVariables(), pivostr.substring(5, pivostr.length() - 4))) {
                            i++;
                        } else {
                            // Setting i to the size ends the while loop after the first visible
                            // widget has been passed.
                            i = composants.size();
                        } // stop
                    }
                    this.refresh();
                    return;
                }
            }
        } else if (tcom[0].equalsIgnoreCase("LISTE_A_IMPRIMER")) {
            AppAction.showDocumentsList_A_IMPRIMER();
        } else if (tcom[0].equalsIgnoreCase("LISTE_EN_RETARD")) {
            AppAction.showDocumentsList_EN_RETARD();
        } else if (tcom[0].equalsIgnoreCase("LISTE_PLANIFIES")) {
            AppAction.showDocumentsList_PLANIFIES();
        } else if (tcom[0].equalsIgnoreCase("ARTICLES_GUI")) {
            AppAction.showArticlesGUI();
        } else if (tcom[0].equalsIgnoreCase("@")) {
            // delegated to the widget!
            String delegCom = "";
            for (int i = 2; i < tcom.length; i++) {
                delegCom += tcom[i] + " ";
            }
            HWidget.getWidget(tcom[1]).sendCommand(/* arg=*/delegCom.trim());
            refresh();
            return;
        } else if (tcom[0].equalsIgnoreCase("FAVICON")) {
            // The icon name is printed to standard output before it is dispatched. Names with no
            // matching branch do nothing else.
            System.out.println("FAVICON: " + tcom[1]);
            if (tcom[1].equals("facebook")) {
                // Each external icon opens its own fixed page through NativeOSI.browseURL.
                NativeOSI _natif = new NativeOSI();
                _natif.browseURL("http://www.facebook.com/example-app");
            } else if (tcom[1].equals("gplus")) {
                NativeOSI _natif = new NativeOSI();
                _natif.browseURL("https://plus.google.com/000000000000000000000");
            } else if (tcom[1].equals("planet")) {
                NativeOSI _natif = new NativeOSI();
                _natif.browseURL("http://www.planet.example");
            } else if (tcom[1].equals("twitter")) {
                NativeOSI _natif = new NativeOSI();
                _natif.browseURL("https://twitter.com/example_app");
            } else if (tcom[1].equals("mailto")) {
                try {
                    // Opens the system mail composer with no recipient. An IOException is only
                    // printed.
                    Desktop.getDesktop().mail();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (tcom[1].equals("mycomputer")) {
                // Uses xdg-open through NativeOSI when the OS is classed as "other" or the Desktop
                // API cannot open files; otherwise opens the home directory through Desktop.open.
                if (NativeOSI.isOtherOS() || !Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                    NativeOSI natosi = new NativeOSI();
                    natosi.xdgOpen(PZ.getHomeDir());
                } else {
                    try {
                        Desktop.getDesktop().open(new File(PZ.getHomeDir()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (tcom[1].equals("calculator")) {
                // Calculator.createCalculator is called on every click of the calculator icon.
                Calculator.createCalculator();
            }
        } else {
            // Commands with an unknown verb are only logged.
            BLog.log("HomePanel - unmanaged command: " + command);
        }
    }

    /**
     * Action events are routed by name alone; the id argument is not used.
     */
    @Override
    public void all_ActionPerformed(String name, String id) {
        all_OnMouseClick(name);
    }

    /**
     * Hyperlink commands are routed through the same dispatcher using their command text.
     */
    @Override
    public void all_CommandActivated(String name, String id, HyperlinkCommand hcom) {
        all_OnMouseClick(hcom.getCommand());
    }

    /**
     * Rebuilding on resize regenerates every widget's HTML for the new width.
     */
    private void this_componentResized(ComponentEvent e) {
        refresh();
    }

    /**
     * Asks for a new home page for the browser shortcut. The current stored value is offered as
     * the starting text, and a built-in default is used when none is stored. A null or blank
     * answer leaves the setting unchanged.
     */
    private void jMenuItem2_actionPerformed(ActionEvent e) {
        String r = MsgBox.prompt(
                PZ.application,
                "Définir nouvelle page d'accueil...",
                "OptionPane.questionIcon",
                "Veuillez introduire l'URL de la page d'accueil par défaut du navigateur web...",
                HWidget.getWidget(ICON_WEB_BROWSER).getProperties().get("homepage", "http://www.google.com"));
        if (r != null && r.trim().length() > 0) {
            java.net.URL ru = null;
            try {
                ru = new java.net.URL(r.trim());
            } catch (Exception ex) {
                ex.printStackTrace();
                MsgBox.ok(
                        PZ.application,
                        "URL erronée",
                        "OptionPane.errorIcon",
                        "L'URL que vous avez introduit est erronée.",
                        "Abandonner");
                return;
            }
            // The trimmed text is stored, not the parsed URL object. No refresh follows, so the
            // page is not redrawn here.
            HWidget.getWidget(ICON_WEB_BROWSER).getProperties().store("homepage", r.trim());
        }
    }
}
