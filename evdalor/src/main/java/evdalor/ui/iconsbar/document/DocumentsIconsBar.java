/*
 * Builds a narrow panel of six icon buttons for document actions, each forwarding its click to a
 * static AppAction call through a small listener class. The constructor runs jbInit, which styles
 * the buttons, adds them in order to a FlowLayout, sets their icons and finally calls finalSetup
 * to compute minHeight. A resize listener on the panel calls forceRefresh, which compares the
 * current height with minHeight and toggles the button labels through setWithText. The fields
 * withText and minHeight are the state shared by these steps.
 */
package evdalor.ui.iconsbar.document;

import evdalor.AppAction;
import evdalor.PZ;
import evdalor.lnf.ClearPanel;
import evdalor.lnf.HalloButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public class DocumentsIconsBar
    extends ClearPanel
{
    /**
     * Its vertical gap is added once per button in the height sum of finalSetup.
     */
    private FlowLayout flowLayout1 = new FlowLayout();
    private HalloButton jButton_enregistreFact = new HalloButton();
    private HalloButton jButton_imprimeFact = new HalloButton();
    private HalloButton jButton_annuleFact = new HalloButton();
    private HalloButton jButton_transforme = new HalloButton();
    private HalloButton jButton_restaureFact = new HalloButton();
    private HalloButton jButton_rappelFact = new HalloButton();

    public DocumentsIconsBar()
    {
        try
        {
            // Any exception from the setup is printed and swallowed, so the panel can be left
            // partly built rather than failing construction.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before the constructor body, so these labels are set by the time
     * jbInit reads them. The HTML labels break onto several lines, which makes those buttons
     * taller than the one-word ones.
     */
    private String txt_enregistreFact = "Enregistrer";
    private String txt_imprimeFact = "Imprimer";
    private String txt_annuleFact =
        "<html><p align=center>Annuler cette<br>facture par<br>une note de<br>crédit</p></html>";
    private String txt_transforme =
        "<html><p align=center>Transformer ce<br>document dans<br>un autre type</p></html>";
    private String txt_restaureFact = "Restaurer";
    private String txt_rappelFact = "Rappel";

    private void jbInit()
    {
        // Style 0 is Font.PLAIN, size 10; every button gets the same font so their label heights
        // match.
        jButton_enregistreFact.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton_enregistreFact.setOpaque(false);
        // No border, no filled content area and not opaque, so only the icon and text are drawn on
        // the panel background.
        jButton_enregistreFact.setBorder(null);
        jButton_enregistreFact.setRequestFocusEnabled(false);
        jButton_enregistreFact.setToolTipText("Enregistrer le document...");
        jButton_enregistreFact.setBorderPainted(false);
        jButton_enregistreFact.setContentAreaFilled(false);
        // Centred horizontally with the text below, so each label sits under its icon.
        jButton_enregistreFact.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_enregistreFact.setText(txt_enregistreFact);
        jButton_enregistreFact.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_enregistreFact.addActionListener(new
            FactIconsBar_jButton_enregistreFact_actionAdapter(this));
        jButton_imprimeFact.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton_imprimeFact.setBorder(null);
        jButton_imprimeFact.setOpaque(false);
        jButton_imprimeFact.setToolTipText("Imprimer le document...");
        jButton_imprimeFact.setBorderPainted(false);
        jButton_imprimeFact.setContentAreaFilled(false);
        jButton_imprimeFact.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_imprimeFact.setText(txt_imprimeFact);
        jButton_imprimeFact.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_imprimeFact.addActionListener(new
                                              FactIconsBar_jButton_imprimeFact_actionAdapter(this));
        jButton_annuleFact.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton_annuleFact.setBorder(null);
        jButton_annuleFact.setOpaque(false);
        jButton_annuleFact.setToolTipText("Annuler la facture en créant une note de crédit équivalante...");
        jButton_annuleFact.setBorderPainted(false);
        jButton_annuleFact.setContentAreaFilled(false);
        jButton_annuleFact.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_annuleFact.setText(txt_annuleFact);
        jButton_annuleFact.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_annuleFact.addActionListener(new
            FactIconsBar_jButton_annuleFact_actionAdapter(this));
        jButton_transforme.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton_transforme.setBorder(null);
        jButton_transforme.setOpaque(false);
        jButton_transforme.setToolTipText("Créer un nouveau document d\'un autre type à partir de celui-ci...");
        jButton_transforme.setBorderPainted(false);
        jButton_transforme.setContentAreaFilled(false);
        jButton_transforme.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_transforme.setText(txt_transforme);
        jButton_transforme.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_transforme.addActionListener(new
            FactIconsBar_jButton_transforme_actionAdapter(this));
        jButton_restaureFact.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton_restaureFact.setBorder(null);
        jButton_restaureFact.setOpaque(false);
        jButton_restaureFact.setRequestFocusEnabled(false);
        // The action command is set here only; the listener attached below does not read it.
        jButton_restaureFact.setActionCommand("Restaurer");
        jButton_restaureFact.setBorderPainted(false);
        jButton_restaureFact.setContentAreaFilled(false);
        jButton_restaureFact.setToolTipText("Annuler ou restaurer les modifications...");
        jButton_restaureFact.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_restaureFact.setText(txt_restaureFact);
        jButton_restaureFact.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_restaureFact.addActionListener(new
            FactIconsBar_jButton_restaureFact_actionAdapter(this));
        jButton_rappelFact.setFont(new java.awt.Font("Dialog", 0, 10));
        jButton_rappelFact.setBorder(null);
        jButton_rappelFact.setOpaque(false);
        jButton_rappelFact.setRequestFocusEnabled(false);
        jButton_rappelFact.setBorderPainted(false);
        jButton_rappelFact.setContentAreaFilled(false);
        jButton_rappelFact.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_rappelFact.setText(txt_rappelFact);
        jButton_rappelFact.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_rappelFact.addActionListener(new
            FactIconsBar_jButton_rappelFact_actionAdapter(this));
        // The 81-pixel width is narrow, so the flow layout wraps the buttons onto separate rows.
        this.setLayout(flowLayout1);
        this.setBackground(SystemColor.control);
        this.setMinimumSize(new Dimension(81, 189));
        this.setPreferredSize(new Dimension(81, 189));
        this.setRequestFocusEnabled(true);
        this.setBottomBorder(false);
        this.setLeftBorder(false);
        this.setRightBorder(true);
        // The resize listener is registered before the buttons are added; any resize then goes
        // through forceRefresh.
        this.addComponentListener(new DocumentsIconsBar_this_componentAdapter(this));
        this.add(jButton_enregistreFact, null);
        this.add(jButton_imprimeFact, null);
        this.add(jButton_annuleFact, null);
        this.add(jButton_transforme, null);
        this.add(jButton_restaureFact, null);
        this.add(jButton_rappelFact, null);
        // Icons are set after the buttons are added but before finalSetup, because the minimum
        // sizes measured there depend on icon and text.
        jButton_enregistreFact.setIcon(new ImageIcon(PZ.iconURL("ressources/apply64.png")));
        jButton_imprimeFact.setIcon(new ImageIcon(PZ.iconURL("ressources/model-printer.png")));
        jButton_annuleFact.setIcon(new ImageIcon(PZ.iconURL("ressources/model-annule-facture.png")));
        jButton_transforme.setIcon(new ImageIcon(PZ.iconURL("ressources/model-transform-document.png")));
        jButton_restaureFact.setIcon(new ImageIcon(PZ.iconURL("ressources/cancel64.png")));
        jButton_rappelFact.setIcon(new ImageIcon(PZ.iconURL("ressources/model-rappel.png")));
        // Must run last in jbInit so that minHeight reflects the final fonts, labels and icons.
        finalSetup();
    }

    /**
     * Recomputes the panel height needed to show labels; it is public and can be called again
     * after buttons change.
     */
    public void finalSetup()
    {
        revalidate();
        // Reset before summing so that repeated calls do not accumulate onto an earlier total.
        minHeight = 0;
        // Forces an immediate layout so button sizes are current before they are measured.
        getLayout().layoutContainer(this);
        // Height needed to show the buttons with their text
        Component[] comps = new Component[]
            {
            jButton_imprimeFact,
            jButton_annuleFact,
            jButton_transforme,
            jButton_rappelFact
        };
        // Only the four buttons listed above are summed; the save and restore buttons are left
        // out. For example, with minimum heights of 80 each and the FlowLayout default vgap of 5,
        // minHeight becomes 4 × (80 + 5) = 340.
        for (int i = 0; i < comps.length; i++)
            minHeight += comps[i].getMinimumSize().height
                + flowLayout1.getVgap();
    }

    /**
     * The initializer runs before the constructor calls jbInit, so it does not wipe the value
     * finalSetup computes. Until finalSetup has run, the height test in forceRefresh always
     * passes.
     */
    private int minHeight = 0;

    /**
     * Each handler ignores the event and calls the matching static AppAction method.
     */
    public void enregistreFact_actionPerformed(ActionEvent e)
    {
        AppAction.saveDocument();
    }

    public void imprimeFact_actionPerformed(ActionEvent e)
    {
        AppAction.printDocument();
    }

    public void annuleFact_actionPerformed(ActionEvent e)
    {
        AppAction.cancelDocument();
    }

    public void transforme_actionPerformed(ActionEvent e)
    {
        AppAction.transformDocument();
    }

    public void restaureFact_actionPerformed(ActionEvent e)
    {
        AppAction.restoreDocument();
    }

    public void rappelFact_actionPerformed(ActionEvent e)
    {
        AppAction.ShowDocumentRappel();
    }

    /**
     * These getters hand out the buttons themselves, so callers can change their state directly.
     */
    public HalloButton getJButton_annuleFact()
    {
        return jButton_annuleFact;
    }

    public HalloButton getJButton_enregistreFact()
    {
        return jButton_enregistreFact;
    }

    public HalloButton getJButton_imprimeFact()
    {
        return jButton_imprimeFact;
    }

    public HalloButton getJButton_rappelFact()
    {
        return jButton_rappelFact;
    }

    public HalloButton getJButton_restaureFact()
    {
        return jButton_restaureFact;
    }

    public HalloButton getJButton_transforme()
    {
        return jButton_transforme;
    }

    /**
     * Starts true to match the labels set in jbInit; forceRefresh compares against it to detect a
     * change.
     */
    private boolean withText = true;
    /**
     * Stores the flag and passes the same value to all six buttons; both branches amount to
     * calling setWithText(withText) on each.
     */
    public void setWithText(boolean withText)
    {
        this.withText = withText;
          if (withText)
          {
              jButton_enregistreFact.setWithText(true);
              jButton_imprimeFact.setWithText(true);
              jButton_annuleFact.setWithText(true);
              jButton_restaureFact.setWithText(true);
              jButton_transforme.setWithText(true);
              jButton_rappelFact.setWithText(true);
          }
          else
          {
              jButton_enregistreFact.setWithText(false);
              jButton_imprimeFact.setWithText(false);
              jButton_annuleFact.setWithText(false);
              jButton_restaureFact.setWithText(false);
              jButton_transforme.setWithText(false);
              jButton_rappelFact.setWithText(false);
          }
    }

    // Shows button texts only when the panel is tall enough
    public void forceRefresh()
    {
        // Labels are shown when the current height reaches minHeight. With minHeight 340, a height
        // of 189 gives false and the labels are hidden; resizing to 400 gives true and they
        // return.
        boolean nstatus = getSize().height >= minHeight;
        // setWithText is called only when the state flips, so resizes that keep it unchanged do no
        // button updates.
        if (nstatus != withText)
           setWithText(nstatus);
    }

    /**
     * Reached through the component adapter on every resize of the panel.
     */
    public void this_componentResized(ComponentEvent e)
    {
        forceRefresh();
    }

    /**
     * Each of these inner listener classes holds the bar and forwards actionPerformed to one
     * handler; jbInit attaches one instance to each button.
     */
    class FactIconsBar_jButton_enregistreFact_actionAdapter
        implements java.awt.event.ActionListener
    {
        DocumentsIconsBar adaptee;

        FactIconsBar_jButton_enregistreFact_actionAdapter(DocumentsIconsBar adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.enregistreFact_actionPerformed(e);
        }
    }

    class FactIconsBar_jButton_imprimeFact_actionAdapter
        implements java.awt.event.ActionListener
    {
        DocumentsIconsBar adaptee;

        FactIconsBar_jButton_imprimeFact_actionAdapter(DocumentsIconsBar adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.imprimeFact_actionPerformed(e);
        }
    }

    class FactIconsBar_jButton_annuleFact_actionAdapter
        implements java.awt.event.ActionListener
    {
        DocumentsIconsBar adaptee;

        FactIconsBar_jButton_annuleFact_actionAdapter(DocumentsIconsBar adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.annuleFact_actionPerformed(e);
        }
    }

    class FactIconsBar_jButton_restaureFact_actionAdapter
        implements java.awt.event.ActionListener
    {
        DocumentsIconsBar adaptee;

        FactIconsBar_jButton_restaureFact_actionAdapter(DocumentsIconsBar adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.restaureFact_actionPerformed(e);
        }
    }

    class FactIconsBar_jButton_rappelFact_actionAdapter
        implements java.awt.event.ActionListener
    {
        DocumentsIconsBar adaptee;

        FactIconsBar_jButton_rappelFact_actionAdapter(DocumentsIconsBar adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.rappelFact_actionPerformed(e);
        }
    }

    class FactIconsBar_jButton_transforme_actionAdapter
        implements java.awt.event.ActionListener
    {
        DocumentsIconsBar adaptee;

        FactIconsBar_jButton_transforme_actionAdapter(DocumentsIconsBar adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.transforme_actionPerformed(e);
        }
    }

    /**
     * Only componentResized is overridden; other component events fall through to the empty
     * ComponentAdapter methods.
     */
    private class DocumentsIconsBar_this_componentAdapter
        extends ComponentAdapter
    {
        private DocumentsIconsBar adaptee;
        DocumentsIconsBar_this_componentAdapter(DocumentsIconsBar adaptee)
        {
            this.adaptee = adaptee;
        }

        public void componentResized(ComponentEvent e)
        {
            adaptee.this_componentResized(e);
        }
    }

}
