/*
 * A toolbar panel of six client buttons, each drawn as an icon with a small caption under it,
 * where a click runs one static AppAction call through a small inner listener class. jbInit styles
 * every button, adds them in display order and sets their icons, then calls finalSetup. finalSetup
 * lays the panel out and sums the buttons' minimum heights plus the layout's vertical gap into
 * minHeight. A resize listener then calls forceRefresh, which shows captions while the panel is at
 * least minHeight tall and hides them when it is shorter, tracking the current mode in withText.
 */
package evdalor.ui.iconsbar.client;

import evdalor.AppAction;
import evdalor.PZ;
import evdalor.lnf.ClearPanel;
import evdalor.lnf.HalloButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public class ClientsIconsBar extends ClearPanel {
  /**
   * Its vertical gap is added once per button when finalSetup computes minHeight.
   */
  private FlowLayout flowLayout4 = new FlowLayout();
  private HalloButton jButton_findClient = new HalloButton();
  private HalloButton jButton_nouvClient = new HalloButton();
  private HalloButton jButton_imprClient = new HalloButton();
  private HalloButton jButton_clientFacturer = new HalloButton();
  private HalloButton jButton_courrierClient = new HalloButton();
  private HalloButton jButton_compteClient = new HalloButton();
  /**
   * Any exception from jbInit is printed and the constructor still returns, so the panel may hold
   * only the buttons set up before the failure.
   */
  public ClientsIconsBar() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() {
    //--- BUTTON RECHERCHE ---
    jButton_findClient.setFont(new Font("Dialog", 0, 10));
    // With no border, no painted border and no filled content area, only the icon and caption show
    // over the panel background.
    jButton_findClient.setBorder(null);
    jButton_findClient.setOpaque(false);
    jButton_findClient.setToolTipText("Rechercher un client par mots clés...");
    jButton_findClient.setBorderPainted(false);
    jButton_findClient.setContentAreaFilled(false);
    // Centering horizontally and placing the text at the bottom puts the caption directly under
    // the icon.
    jButton_findClient.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_findClient.setText("Rechercher");
    jButton_findClient.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton_findClient.addActionListener(new ClientsIconsBar_jButton_findClient_actionAdapter(this));
    //--- BUTTON NOUVEAU CLIENT ---
    jButton_nouvClient.setFont(new Font("Dialog", 0, 10));
    jButton_nouvClient.setBorder(null);
    jButton_nouvClient.setOpaque(false);
    jButton_nouvClient.setToolTipText("Créer un nouveau client...");
    jButton_nouvClient.setBorderPainted(false);
    jButton_nouvClient.setContentAreaFilled(false);
    jButton_nouvClient.setHorizontalTextPosition(SwingConstants.CENTER);
    // The HTML label breaks the caption into two centered lines, keeping the button narrow.
    jButton_nouvClient.setText("<html><p align=center>Nouveau<br>client</p></html>");
    jButton_nouvClient.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton_nouvClient.addActionListener(new ClientsIconsBar_jButton_nouvClient_actionAdapter(this));
    //--- BUTTON IMPRIMER CLIENT ---
    jButton_imprClient.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton_imprClient.addActionListener(new ClientsIconsBar_jButton_imprClient_actionAdapter(this));
    jButton_imprClient.setText("Imprimer");
    jButton_imprClient.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_imprClient.setBorder(null);
    jButton_imprClient.setOpaque(false);
    jButton_imprClient.setToolTipText("Imprimer la fiche d'identité du client...");
    jButton_imprClient.setBorderPainted(false);
    jButton_imprClient.setContentAreaFilled(false);
    jButton_imprClient.setFont(new Font("Dialog", 0, 10));
    //--- BUTTON NOUVEAU DOCUMENT (POUR CE CLIENT)
    jButton_clientFacturer.setFont(new Font("Dialog", 0, 10));
    jButton_clientFacturer.setBorder(null);
    jButton_clientFacturer.setOpaque(false);
    jButton_clientFacturer.setToolTipText("<html>Créer un nouveau document<br>(facture, devis, etc...)<br>pour ce client...</html>");
    jButton_clientFacturer.setBorderPainted(false);
    jButton_clientFacturer.setContentAreaFilled(false);
    jButton_clientFacturer.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_clientFacturer.setText("<html><p align=center>Nouveau<br>document</p></html>");
    jButton_clientFacturer.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton_clientFacturer.addActionListener(new ClientsIconsBar_jButton_clientFacturer_actionAdapter(this));
    //--- BUTTON COURRIER CLIENT ---
    jButton_courrierClient.setFont(new Font("Dialog", 0, 10));
    jButton_courrierClient.setBorder(null);
    jButton_courrierClient.setOpaque(false);
    // Only this button has request-focus disabled, so a mouse click on it does not move keyboard
    // focus to it.
    jButton_courrierClient.setRequestFocusEnabled(false);
    jButton_courrierClient.setToolTipText("Ecrire et imprimer un courrier rapide...");
    jButton_courrierClient.setBorderPainted(false);
    jButton_courrierClient.setContentAreaFilled(false);
    jButton_courrierClient.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_courrierClient.setText("Courrier");
    jButton_courrierClient.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton_courrierClient.addActionListener(new ClientsIconsBar_jButton_courrierClient_actionAdapter(this));
    //--- BUTTON COMPTE CLIENT ---
    jButton_compteClient.setFont(new Font("Dialog", 0, 10));
    jButton_compteClient.setBorder(null);
    jButton_compteClient.setOpaque(false);
    jButton_compteClient.setToolTipText("Etablir un courrier 'Compte Client'...");
    jButton_compteClient.setBorderPainted(false);
    jButton_compteClient.setContentAreaFilled(false);
    jButton_compteClient.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_compteClient.setText("Compte client");
    jButton_compteClient.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton_compteClient.addActionListener(new ClientsIconsBar_jButton_compteClient_actionAdapter(this));

    this.setLayout(flowLayout4);
    this.setBackground(SystemColor.control);
    // Minimum and preferred size are both 81 by 39.
    this.setMinimumSize(new Dimension(81, 39));
    this.setPreferredSize(new Dimension(81, 39));
		setBottomBorder(false);
		setLeftBorder(false);
		
    this.setSize(new Dimension(108, 640));
    // Each resize runs forceRefresh, which switches captions on or off against minHeight.
    this.addComponentListener(new ClientsIconsBar_this_componentAdapter(this));
    // The add order sets the on-screen order: search, new client, new document, letter, account,
    // print; print is added last even though its field is declared third.
    this.add(jButton_findClient, null);
    this.add(jButton_nouvClient, null);
    this.add(jButton_clientFacturer, null);
    this.add(jButton_courrierClient, null);
    this.add(jButton_compteClient, null);
    this.add(jButton_imprClient, null);

    // Icons are set after the buttons are added but before finalSetup, so the minimum sizes it
    // measures include the icons.
    jButton_findClient.setIcon(new ImageIcon(PZ.iconURL("ressources/model-loupe.png")));
    jButton_nouvClient.setIcon(new ImageIcon(PZ.iconURL("ressources/model-nouvClient.png")));
    jButton_imprClient.setIcon(new ImageIcon(PZ.iconURL("ressources/model-printer.png")));
    jButton_clientFacturer.setIcon(new ImageIcon(PZ.iconURL("ressources/model-nouvDocument.png")));
    jButton_courrierClient.setIcon(new ImageIcon(PZ.iconURL("ressources/model-courrier.png")));
    jButton_compteClient.setIcon(new ImageIcon(PZ.iconURL("ressources/model-compteClient.png")));

    finalSetup();
  }

  /**
   * Recomputes minHeight from the current button sizes and can be called again later; minHeight is
   * reset to 0 first so repeated calls do not pile up totals.
   */
  public void finalSetup() {
    this.revalidate();
    minHeight = 0;
    // revalidate only schedules a layout pass, so the layout is also run here right away before
    // the sizes are read.
    getLayout().layoutContainer(this);
    Component comps[] = {
        this.jButton_findClient, this.jButton_nouvClient,
        this.jButton_imprClient, this.jButton_clientFacturer,
        this.jButton_courrierClient, this.jButton_compteClient};
    for (int i = 0; i < comps.length; i++) {
      // Each button adds its minimum height plus one vertical gap; with six buttons 50 pixels tall
      // and a gap of 5 (the FlowLayout default), minHeight is 6 × 55 = 330.
      minHeight += comps[i].getMinimumSize().height + flowLayout4.getVgap();
    }
  }

  /**
   * Panel height below which captions are hidden; it stays 0 until finalSetup runs, and at 0 any
   * height keeps captions on.
   */
  private int minHeight = 0;
  /**
   * Starts true, so the first forceRefresh changes the buttons only if the panel is shorter than
   * minHeight.
   */
  private boolean withText = true;
  /**
   * Stores the mode and passes the same flag to all six buttons.
   */
  public void setWithText(boolean withText) {
    this.withText = withText;
    if (this.withText) {
      this.jButton_findClient.setWithText(true);
      this.jButton_nouvClient.setWithText(true);
      this.jButton_imprClient.setWithText(true);
      this.jButton_clientFacturer.setWithText(true);
      this.jButton_courrierClient.setWithText(true);
      this.jButton_compteClient.setWithText(true);
    }
    else {
      this.jButton_findClient.setWithText(false);
      this.jButton_nouvClient.setWithText(false);
      this.jButton_imprClient.setWithText(false);
      this.jButton_clientFacturer.setWithText(false);
      this.jButton_courrierClient.setWithText(false);
      this.jButton_compteClient.setWithText(false);
    }
  }
  public void forceRefresh() {
    // With minHeight 330, a height of 300 gives false and hides captions, while 330 or more gives
    // true and shows them.
    boolean nstatus = this.getSize().height >= minHeight;
    // setWithText is skipped when the mode is unchanged, so most resizes do not touch the buttons.
    if (nstatus != withText) {
      setWithText(nstatus);
    }
  }
  /**
   * Entry point for the resize adapter; the event itself is not used.
   */
  public void this_componentResized(ComponentEvent e) {
    forceRefresh();
  }
	// Action
	void compteClient_actionPerformed(ActionEvent e) {
		AppAction.showClientAccount();
	}
  /**
   * Runs the new-client action.
   */
  void nouvClient_actionPerformed(ActionEvent e) {
    AppAction.newClient();
  }
  /**
   * Runs the client print action.
   */
  void imprClient_actionPerformed(ActionEvent e) {
		AppAction.printClient();
  }
  /**
   * Runs the new-document action from the "Nouveau document" button.
   */
  void clientFacturer_actionPerformed(ActionEvent e) {
		AppAction.newDocument();
  }
  /**
   * Runs the client letter action.
   */
  void courrierClient_actionPerformed(ActionEvent e) {
		AppAction.courrierClient();
  }
  /**
   * Runs the client search action.
   */
  void findClient_actionPerformed(ActionEvent e) {
		AppAction.searchClient();
  }
	// Get
	public HalloButton getJButton_clientFacturer() {
		return jButton_clientFacturer;
	}
	public HalloButton getJButton_compteClient() {
		return jButton_compteClient;
	}
	public HalloButton getJButton_courrierClient() {
		return jButton_courrierClient;
	}
	public HalloButton getJButton_findClient() {
		return jButton_findClient;
	}
	public HalloButton getJButton_imprClient() {
		return jButton_imprClient;
	}
	public HalloButton getJButton_nouvClient() {
		return jButton_nouvClient;
	}

  /**
   * Forwards componentResized on this panel to this_componentResized.
   */
  private class ClientsIconsBar_this_componentAdapter extends ComponentAdapter {
    private ClientsIconsBar adaptee;
    /**
     * The adaptee is the owning panel, passed in by jbInit.
     */
    ClientsIconsBar_this_componentAdapter(ClientsIconsBar adaptee) {
      this.adaptee = adaptee;
    }
    public void componentResized(ComponentEvent e) {
      adaptee.this_componentResized(e);
    }
  }

  /**
   * Each action adapter below forwards its button's click to exactly one handler method on the
   * panel.
   */
  private class ClientsIconsBar_jButton_nouvClient_actionAdapter implements ActionListener {
    ClientsIconsBar adaptee;
    ClientsIconsBar_jButton_nouvClient_actionAdapter(ClientsIconsBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.nouvClient_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks on the print button to imprClient_actionPerformed.
   */
  private class ClientsIconsBar_jButton_imprClient_actionAdapter implements ActionListener {
    ClientsIconsBar adaptee;
    ClientsIconsBar_jButton_imprClient_actionAdapter(ClientsIconsBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.imprClient_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks on the new-document button to clientFacturer_actionPerformed.
   */
  private class ClientsIconsBar_jButton_clientFacturer_actionAdapter implements ActionListener {
    ClientsIconsBar adaptee;
    ClientsIconsBar_jButton_clientFacturer_actionAdapter(ClientsIconsBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.clientFacturer_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks on the letter button to courrierClient_actionPerformed.
   */
  private class ClientsIconsBar_jButton_courrierClient_actionAdapter implements ActionListener {
    ClientsIconsBar adaptee;
    ClientsIconsBar_jButton_courrierClient_actionAdapter(ClientsIconsBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.courrierClient_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks on the account button to compteClient_actionPerformed.
   */
  private class ClientsIconsBar_jButton_compteClient_actionAdapter implements ActionListener {
    ClientsIconsBar adaptee;
    ClientsIconsBar_jButton_compteClient_actionAdapter(ClientsIconsBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.compteClient_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks on the search button to findClient_actionPerformed.
   */
  private class ClientsIconsBar_jButton_findClient_actionAdapter implements ActionListener {
    ClientsIconsBar adaptee;
    ClientsIconsBar_jButton_findClient_actionAdapter(ClientsIconsBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.findClient_actionPerformed(e);
    }
  }
}
