/*
 * Licence dialog that shows an HTML page from the classpath in a scroll pane, with a Refuser and
 * an accept button below it. The buttons reach onRefuse and onAccept through RefuseListener and
 * AcceptListener. The outcome is left in the package-visible accepted field, for a caller to read
 * once the dialog has been disposed. Accepting needs a second confirmation through
 * MessageDialog.showConfirm, and only a Oui there sets accepted.
 */
package starter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

public final class LicenceDialog extends JDialog {
  private JPanel contentPanel= new JPanel();
  private BorderLayout contentLayout= new BorderLayout();
  private JScrollPane scrollPane= new JScrollPane();
  private JPanel buttonPanel= new JPanel();
  private JTextPane licenceText= new AntialiasedTextPane();
  private StyledButton refuseButton= new StyledButton();
  private StyledButton acceptButton= new StyledButton();
  private Border buttonBorder= BorderFactory.createEmptyBorder(6, 16, 6, 16);
  private Component leftGlue= Box.createGlue();
  private Component middleGlue= Box.createGlue();
  private Component rightGlue= Box.createGlue();
  private BoxLayout buttonLayout= new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
  private Border panelBorder= BorderFactory.createEmptyBorder(4, 4, 4, 4);
  private Border textBorder= BorderFactory.createEmptyBorder(4, 4, 4, 4);
  /**
   * Stays false unless the confirmation succeeds, so refusing or closing the window leaves it
   * false.
   */
  boolean accepted= false;

  public LicenceDialog(Frame parent, String title, boolean modal, String licencePage) {
    super(parent, title, modal);
    // If any step throws, the remaining steps, pack included, are skipped and the exception is
    // only printed.
    try {
      contentPanel.setLayout(contentLayout);
      // Fixed 645 by 486 content size, which pack uses to size the whole dialog.
      contentPanel.setMinimumSize(new Dimension(645, 486));
      contentPanel.setOpaque(true);
      contentPanel.setPreferredSize(new Dimension(645, 486));
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      buttonPanel.setMinimumSize(new Dimension(10, 36));
      buttonPanel.setPreferredSize(new Dimension(10, 36));
      licenceText.setBorder(textBorder);
      licenceText.setEditable(false);
      licenceText.setText("jTextPane1");
      licenceText.setContentType("text/html");
      refuseButton.setBackground(Color.white);
      refuseButton.setFont(new java.awt.Font("Dialog", 0, 12));
      refuseButton.setBorder(buttonBorder);
      refuseButton.setRequestFocusEnabled(false);
      refuseButton.setFocusPainted(false);
      refuseButton.setText("Refuser");
      // Each listener keeps a reference to this dialog and calls back into its package-private
      // handlers.
      refuseButton.addActionListener(new RefuseListener(LicenceDialog.this));
      acceptButton.setBackground(Color.white);
      acceptButton.setFont(new java.awt.Font("Dialog", 1, 12));
      acceptButton.setBorder(buttonBorder);
      acceptButton.setRequestFocusEnabled(true);
      acceptButton.setFocusPainted(true);
      acceptButton.setRolloverEnabled(true);
      acceptButton.setSelected(false);
      acceptButton.setText("J'accepte les conditions");
      acceptButton.addActionListener(new AcceptListener(LicenceDialog.this));
      getContentPane().add(contentPanel);
      contentPanel.add(scrollPane, BorderLayout.CENTER);
      // The text pane goes into the viewport, so only the licence scrolls while the button row
      // stays fixed in the SOUTH region.
      scrollPane.getViewport().add(licenceText, null);
      contentPanel.add(buttonPanel, BorderLayout.SOUTH);
      buttonPanel.setLayout(buttonLayout);
      buttonPanel.setBorder(panelBorder);
      // Glue before, between and after the two buttons spreads the free width evenly, which
      // centres the pair.
      buttonPanel.add(leftGlue);
      buttonPanel.add(refuseButton, null);
      buttonPanel.add(middleGlue);
      buttonPanel.add(acceptButton, null);
      buttonPanel.add(rightGlue);
      String file= licencePage;
      // The name is resolved relative to the ResourceLoader class, without its addons prefix, and
      // the page replaces the placeholder text set above.
      licenceText.setPage(new ResourceLoader().getResourceUrl(file));
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * No owner, empty title, not modal, and the default page licence.html.
   */
  public LicenceDialog() {
    this(null, "", false, "licence.html");
  }


  final void onRefuse() {
    accepted= false;
    dispose();
  }


  final void onAccept() {
    // showConfirm is modal and blocks until answered; a Non or a closed confirmation leaves this
    // dialog open and accepted unchanged.
    if (MessageDialog.showConfirm((StarterFrame) Starter.parentFrame, "Confirmez votre accord...", "En cliquant sur 'Oui', vous confirmez que vous avez bien lu toutes le conditions du contrat d'utilisation du produit et que vous les acceptez dans leur intégralité sans la moindre exception.\n\nDe ce fait, après avoir confirmé votre accord, vous ne pourrez plus prétendre en ignorer les conditions, ni y renoncer.\n\nConfirmez-vous votre accord ?", "OptionPane.informationIcon")) {
      accepted= true;
      dispose();
    }
  }

}
