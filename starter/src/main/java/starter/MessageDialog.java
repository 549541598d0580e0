/*
 * Modal question dialog with Oui and Non buttons, or a single button, built only through the
 * private constructor and opened by showConfirm or showMessage. The outcome lives in confirmed,
 * which onYes, onNo and onClose set before they dispose the dialog. The dialog is modal, so
 * setVisible blocks until that dispose and showConfirm can then return the flag. Keyboard input
 * works in two steps: a key press on a button records an intent in keyAction, and the key release
 * applies it.
 */
package starter;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public final class MessageDialog extends JDialog {

  /** Couleur de fond des bouons <i>Oui</i> et <i>Non</i> */
  private static final Color BUTTON_COLOR= Color.white;

  private JPanel mainPanel= new JPanel();
  private JPanel buttonPanel= new JPanel();
  private StyledButton yesButton= new StyledButton();
  private BorderLayout mainLayout= new BorderLayout();
  private StyledButton noButton= new StyledButton();
  /**
   * Starts false, so every way out except Oui, including the window frame, yields false.
   */
  private boolean confirmed= false;
  private JPanel messagePanel= new JPanel();
  private JTextArea messageArea= new JTextArea();
  private JLabel iconLabel= new JLabel();
  private BorderLayout messageLayout= new BorderLayout();
  /** Bordure vide de l'icon de message */
  private Border iconBorder= BorderFactory.createEmptyBorder(0, 0, 0, 0);
  /**
   * 0 means nothing recorded, 1 means Oui and -1 means Non; it is set on key press and acted on at
   * key release.
   */
  private int keyAction= 0;

  /**
   * Bordure du panel central.
   * <p>(Contient le message et l'icône)
   */
  private Border messagePanelBorder= BorderFactory.createEmptyBorder(8, 8, 8, 8);

  /** Bordure du champ de texte du message */
  private Border messageAreaBorder= BorderFactory.createEmptyBorder(4, 8, 4, 4);
  private Border buttonBorder= BorderFactory.createEmptyBorder(6, 16, 6, 16);
  private Component leftGlue= Box.createGlue();
  private Component middleGlue= Box.createGlue();
  private Component rightGlue= Box.createGlue();
  private BoxLayout buttonLayout= new BoxLayout(buttonPanel, BoxLayout.X_AXIS);

  /** Bordure du panel contenant les boutons */
  private Border buttonPanelBorder= BorderFactory.createEmptyBorder(4, 4, 4, 4);


  /**
   * Constructeur
   */
  private MessageDialog(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try  {
      setTitle("Requête");
      // Closing through the window frame goes to onClose, which records a refusal.
      addWindowListener(new CloseListener(MessageDialog.this));
      setResizable(false);
      mainPanel.setLayout(mainLayout);
      yesButton.setBackground(BUTTON_COLOR);
      yesButton.setFont(new java.awt.Font("Dialog", 1, 12));
      yesButton.setBorder(buttonBorder);
      yesButton.setSelected(false);
      yesButton.setText("Oui");

      // The press listener only records the intent; the release listener applies it, so the key
      // must be released while the same button still has focus.
      yesButton.addKeyListener(new YesKeyListener(MessageDialog.this));
      yesButton.addActionListener(new YesListener(MessageDialog.this));
      noButton.setFocusable(true);
      noButton.setBackground(BUTTON_COLOR);
      noButton.setFont(new java.awt.Font("Dialog", 0, 12));
      noButton.setBorder(buttonBorder);
      noButton.setActionCommand("Abandonner");
      noButton.setText("Non");

      noButton.addKeyListener(new NoKeyListener(MessageDialog.this));
      noButton.addActionListener(new NoListener(MessageDialog.this));
      messagePanel.setLayout(messageLayout);
      messageArea.setBorder(messageAreaBorder);
      messageArea.setMinimumSize(new Dimension(320, 120));
      messageArea.setOpaque(false);
      messageArea.setPreferredSize(new Dimension(320, 120));
      messageArea.setEditable(false);
      messageArea.setText("");
      messageArea.setLineWrap(true);
      messageArea.setWrapStyleWord(true);
      messageArea.setFont(new java.awt.Font("Dialog", 0, 12));
      iconLabel.setText("");
      iconLabel.setText("");
      iconLabel.setVerticalAlignment(SwingConstants.TOP);
      iconLabel.setBorder(iconBorder);
      iconLabel.setMaximumSize(new Dimension(64, 64));
      iconLabel.setMinimumSize(new Dimension(64, 64));
      iconLabel.setPreferredSize(new Dimension(64, 64));
      iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
      // Information icon by default; setIcon replaces it only for a recognised name.
      iconLabel.setIcon(Starter.infoIcon);
      messageLayout.setHgap(5);
      messageLayout.setVgap(5);
      messagePanel.setBackground(Color.white);
      messagePanel.setBorder(messagePanelBorder);
      mainPanel.setMinimumSize(new Dimension(405, 280));
      mainPanel.setPreferredSize(new Dimension(405, 280));
      this.getContentPane().add(mainPanel, null);
      buttonPanel.setLayout(buttonLayout);
      buttonPanel.setBorder(buttonPanelBorder);
      buttonPanel.add(leftGlue);
      // Non sits on the left and Oui on the right, with glue between and around them so the
      // buttons stay centred.
      buttonPanel.add(noButton, null);
      buttonPanel.add(middleGlue);
      buttonPanel.add(yesButton, null);
      buttonPanel.add(rightGlue);
      mainPanel.add(messagePanel, BorderLayout.CENTER);
      messagePanel.add(iconLabel, BorderLayout.WEST);
      messagePanel.add(messageArea, BorderLayout.CENTER);
      mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // pack sits outside the try, so the dialog is still sized even if part of the setup threw.
    pack();
    yesButton.requestFocus();
  } // constructeur

  /**
   * Boîte de dialogue <i>donnée</i> / <i>action demandée</i> + <i>confirmation</i>
   */
  public static boolean showConfirm(Frame parent, String title, String message, String icon) {
    MessageDialog dlg= new MessageDialog(parent);
    // Centres on the screen, clamping the size first so an oversized dialog starts at 0 instead of
    // a negative offset; a 420 by 320 dialog on a 1920 by 1080 screen lands at (750, 380).
    Dimension dlgSize= dlg.getPreferredSize();
    Dimension frmSize= Toolkit.getDefaultToolkit().getScreenSize();
    if (dlgSize.height > frmSize.height) dlgSize.height= frmSize.height;
    if (dlgSize.width > frmSize.width) dlgSize.width= frmSize.width;
    dlg.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
    // Modal must be set before setVisible, otherwise setVisible would return at once and confirmed
    // would still be false.
    dlg.setModal(true);
    dlg.setTitleAndText(title, message);
    dlg.setIcon(icon);
    dlg.toFront();
    dlg.setVisible(true);
    // Read only after the dialog has been disposed by one of the handlers.
    return dlg.confirmed;
  }

  /**
   * Boîte de dialogue <i>donnée</i>
   */
  public static void showMessage(Frame parent, String title, String message, String buttonText, String icon) {
    MessageDialog dlg= new MessageDialog(parent);
    Dimension dlgSize= dlg.getPreferredSize();
    Dimension frmSize= Toolkit.getDefaultToolkit().getScreenSize();
    Point loc= new Point(0,0);
    // Same screen centring as showConfirm but without clamping, since loc adds zero.
    dlg.setLocation(((frmSize.width - dlgSize.width) / 2) + loc.x, ((frmSize.height - dlgSize.height) / 2) + loc.y);
    dlg.setModal(true);
    dlg.setTitleAndText(title, message);
    // Hiding Non and the middle glue leaves one button, labelled buttonText, centred between the
    // outer glue; whatever it sets in confirmed is not returned.
    dlg.noButton.setVisible(false);
    dlg.middleGlue.setVisible(false);
    dlg.yesButton.setText(buttonText);
    dlg.setIcon(icon);
    dlg.setVisible(true);
  }


  /**
   * @param title Titre du dialogue
   * @param message Message du dialogue
   */
  private void setTitleAndText(String title, String message) {
    setTitle(title);
    messageArea.setText(message);
  }

  /**
   * @param iconName Nom de l'icône à utiliser
   */
  private void setIcon(String iconName) {
    // Exact name matches only; an unknown name keeps the current icon, and a null name throws
    // NullPointerException.
    if (iconName.compareTo("OptionPane.errorIcon") == 0) {
      iconLabel.setIcon(Starter.errorIcon);
    } else if (iconName.compareTo("OptionPane.warningIcon") == 0) {
      iconLabel.setIcon(Starter.warningIcon);
    } else if (iconName.compareTo("OptionPane.questionIcon") == 0) {
      iconLabel.setIcon(Starter.questionIcon);
    } else if (iconName.compareTo("OptionPane.informationIcon") == 0) {
      iconLabel.setIcon(Starter.infoIcon);
    }
    // Revalidate and repaint so the swap shows even after the dialog has been laid out.
    iconLabel.revalidate();
    iconLabel.repaint();
  }


  final void onYes() {
    confirmed= true;
    dispose();
  }

   final void onNo() {
    confirmed= false;
    dispose();
  } // method onNo


  final void onClose() {
    confirmed= false;
    dispose();
  }


  final void handleYesKey(KeyEvent e) {
    // Key codes 10 and 27 are the library's VK_ENTER and VK_ESCAPE: Enter on Oui means yes and
    // Escape means no.
    if (e.getKeyCode() == 10) {
        keyAction= 1;
        return;
    }
    if (e.getKeyCode() == 27) {
        keyAction= -1;
    }

 }

  /**
   * On Non, Enter and Escape both mean no.
   */
  final void handleNoKey(KeyEvent e) {
    if (e.getKeyCode() == 10) {
        keyAction= -1;
        return;
    }
    if (e.getKeyCode() == 27) {
        keyAction= -1;
    }
 }

   final void releaseYesKey() {
       applyKeyAction();
    }


   final void releaseNoKey() {
           applyKeyAction();
   }

   /**
    * With keyAction at 0, a release does nothing, so releasing a key whose press was not recorded
    * has no effect; either recorded outcome disposes the dialog.
    */
   private void applyKeyAction() {
       if (keyAction == 1) {
            onYes();
        } else if (keyAction == -1) {
            onNo();
        }
   }
} // MessageDialog
