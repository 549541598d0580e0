/*
 * Shows a fixed-size window of document-type choices and records which one the user picked. The
 * caller passes a starting type, which decides which choices are shown. Each choice button stores
 * a code in Response (1 to 4) and disposes the window. The cancel button, Escape on that button,
 * and closing the window all store 0. The caller reads Response once the window is gone.
 */
package evdalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SelectDocumentTypeDialog extends JDialog {

   JPanel panel1 = new JPanel();
   JPanel insetsPanel1 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   RoundButton jButton1 = new RoundButton();
   /**
    * Holds the result code: 0 for cancel or close, 1 for the Facture button, 2 for Devis, 3 for
    * Bon de commande and 4 for Bon de livraison. It keeps 0 until a handler sets it.
    */
   int Response = 0;
   String ResponseString = "";
   /**
    * Set to -1 when Escape is pressed on jButton1, so that the key release that follows cancels
    * the window.
    */
   int lastKeyPressed = 0;

   /**
    * Main content panel. Its FlowLayout lays out, in the order they were added, the choice rows
    * that jbInit kept for the starting type.
    */
   JPanel jPanel2 = new JPanel()
   {
      public void paintComponent(Graphics g)
      {
         super.paintComponent(g);
         // The size is read on each paint, so the second background image stays in the
         // bottom-right corner.
         int w = getWidth();
         int h = getHeight();
         g.drawImage(fondIcon.getImage(), 0, 0, null);
         // Placing the image at width minus icon width makes its right edge meet the panel's right
         // edge. For example, a 500-wide panel and a 120-wide icon give x = 380. The same is done
         // for the height.
         g.drawImage(fondIcon2.getImage(), w-fondIcon2.getIconWidth(),
                     h-fondIcon2.getIconHeight(), null);
      }
   };
   JPanel jPanel3 = new JPanel();
   JPanel jPanel4 = new JPanel();
   BorderLayout borderLayout3 = new BorderLayout();
   BorderLayout borderLayout4 = new BorderLayout();
   JButton jButton2 = new JButton();
   JButton jButton3 = new JButton();
   JLabel jLabel2 = new JLabel();
   JLabel jLabel3 = new JLabel();
   BorderLayout borderLayout5 = new BorderLayout();
   JPanel jPanel5 = new JPanel();
   JLabel jLabel4 = new JLabel();
   JButton jButton4 = new JButton();
   FlowLayout flowLayout1 = new FlowLayout();
   /**
    * Starting type passed to the constructor. It is read only by jbInit to choose which rows to
    * add.
    */
   int fType = 0;
   JLabel jLabel5 = new JLabel();
   JButton jButton5 = new JButton();
   BorderLayout borderLayout6 = new BorderLayout();
   JPanel jPanel6 = new JPanel();

   /**
    * The icons are static, so they are loaded once when the class loads and shared by every
    * instance of the dialog.
    */
   private static ImageIcon icon1 = new ImageIcon(PZ.iconURL("ressources/model-devis.png"));
   private static ImageIcon icon2 = new ImageIcon(PZ.iconURL("ressources/model-facture.png"));
   private static ImageIcon icon3 = new ImageIcon(PZ.iconURL("ressources/model-commande.png"));
   private static ImageIcon icon4 = new ImageIcon(PZ.iconURL("ressources/model-livraison.png"));
   private static ImageIcon fondIcon = new ImageIcon(PZ.iconURL("ressources/fontStartup.png"));
   private static ImageIcon fondIcon2 = new ImageIcon(PZ.iconURL("ressources/model-font-createDoc.png"));

   /**
    * Builds the dialog for the given starting type and sizes it with pack. fType must be set
    * before jbInit, because jbInit reads it to choose the rows.
    */
   public SelectDocumentTypeDialog(Frame parent, int fromType) {
      super(parent);
      fType = fromType;
      // Enables window events on this dialog. The window listener added in jbInit maps a close to
      // Response 0.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try  {
         jbInit();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
      pack();
      // Asks for focus on the cancel button, because the Escape handling is attached only to that
      // button's key listener.
      jButton1.requestFocus();
   }

   /**
    * Sets up every component and listener, then adds choice rows to jPanel2 according to fType.
    * Every row is built whether or not it is shown.
    */
   private void jbInit() throws Exception {
      setTitle("Sélectionnez le type du document");
      addWindowListener(new SelectDocumentTypeDialog_this_windowAdapter(this));
      setResizable(false);
      panel1.setLayout(borderLayout1);
      // jButton1 is the cancel button. It has a fixed size of 128 by 21.
      jButton1.setActionCommand("Abandonner");
      jButton1.setSelected(true);
      jButton1.setText("Abandonner");
      jButton1.setMaximumSize(new Dimension(128, 21));
      jButton1.setMinimumSize(new Dimension(128, 21));
      jButton1.setPreferredSize(new Dimension(128, 21));
      jButton1.setBackground(Color.white);
      jButton1.addKeyListener(new SelectDocumentTypeDialog_jButton1_keyAdapter(this));
      jButton1.addActionListener(new SelectDocumentTypeDialog_jButton1_actionAdapter(this));
      jPanel2.setBackground(Color.white);
      jPanel2.setAlignmentY((float) 0.5);
      jPanel2.setMinimumSize(new Dimension(500, 398));
      jPanel2.setPreferredSize(new Dimension(500, 398));
      jPanel2.setLayout(flowLayout1);
      jPanel3.setLayout(borderLayout3);
      jPanel4.setLayout(borderLayout4);
      jButton2.setText("<html><p align=center>Facture</p></html>");
      jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
      jButton2.addActionListener(new SelectDocumentTypeDialog_jButton2_actionAdapter(this));
      // Each choice button is 94 by 74 with no border or filled background. Its text sits centered
      // below its icon, so only the icon and caption are drawn.
      jButton3.setIcon(icon1);
      jButton3.setMargin(new Insets(2, 2, 2, 2));
      jButton2.setIcon(icon2);
      jButton2.setMargin(new Insets(2, 2, 2, 2));
      jButton3.setFont(new java.awt.Font("Dialog", 0, 10));
      jButton3.setBorder(null);
      jButton3.setMaximumSize(new Dimension(94, 74));
      jButton3.setMinimumSize(new Dimension(94, 74));
      jButton3.setPreferredSize(new Dimension(94, 74));
      jButton3.setBorderPainted(false);
      jButton3.setContentAreaFilled(false);
      jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
      jButton3.setText("<html><p align=center>Devis</p></html>");
      jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
      jButton3.addActionListener(new SelectDocumentTypeDialog_jButton3_actionAdapter(this));
      jButton2.setFont(new java.awt.Font("Dialog", 0, 10));
      jButton2.setBorder(null);
      jButton2.setMaximumSize(new Dimension(94, 74));
      jButton2.setMinimumSize(new Dimension(94, 74));
      jButton2.setOpaque(false);
      jButton2.setPreferredSize(new Dimension(94, 74));
      jButton2.setBorderPainted(false);
      jButton2.setContentAreaFilled(false);
      jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
      jPanel3.setMinimumSize(new Dimension(484, 92));
      jPanel3.setOpaque(false);
      jPanel3.setPreferredSize(new Dimension(484, 92));
      jPanel4.setMinimumSize(new Dimension(484, 92));
      jPanel4.setOpaque(false);
      jPanel4.setPreferredSize(new Dimension(484, 92));
      jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel2.setMinimumSize(new Dimension(157, 120));
      jLabel2.setText("<html><p><b>Créer une nouvelle facture ou une note de crédit...</b></p><blockquote><small>Créer une novelle facture pour le client courant. Pour créer une note de crédit, il suffit d'indiquer des montants ou des quantités négatives. EvdaLor Express Facturation transforme automatiquement une facture dont le montant total est négatif en note de crédit.</small></blockquote></html>");
      jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel3.setText("<html><p><b>Créer un nouveau devis...</b></p><blockquote><small>Créer un noveau devis pour le client courant. Vous pourrez le transformer en facture d'un simple clic de la souris, si celui-ci est accepté par le client.</small></blockquote></html>");
      panel1.setMinimumSize(new Dimension(500, 455));
      panel1.setPreferredSize(new Dimension(500, 455));
      jPanel5.setPreferredSize(new Dimension(484, 92));
      jPanel5.setOpaque(false);
      jPanel5.setMinimumSize(new Dimension(484, 92));
      jPanel5.setLayout(borderLayout5);
      jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel4.setText("<html><p><b>Créer un nouveau bon de commande...</b></p><blockquote><small>Créer un noveau bon de commande pour le client courant. Vous pourrez le transformer en facture d'un simple clic de la souris, lorsque vous devrez envoyer la facture au client.</small></blockquote></html>");
      jButton4.setIcon(icon3);
      jButton4.setMargin(new Insets(2, 2, 2, 2));
      jButton4.setFont(new java.awt.Font("Dialog", 0, 10));
      jButton4.setBorder(null);
      jButton4.setMaximumSize(new Dimension(94, 74));
      jButton4.setMinimumSize(new Dimension(94, 74));
      jButton4.setPreferredSize(new Dimension(94, 74));
      jButton4.setBorderPainted(false);
      jButton4.setContentAreaFilled(false);
      jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
      jButton4.setText("<html><p align=center>Bon de commande</p></html>");
      jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
      jButton4.addActionListener(new SelectDocumentTypeDialog_jButton4_actionAdapter(this));
      jLabel5.setText("<html><p><b>Créer un nouveau bon de livraison...</b></p><blockquote><small>Créer un noveau bon de livraison pour le client courant.</small></blockquote></html>");
      jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
      jButton5.addActionListener(new SelectDocumentTypeDialog_jButton5_actionAdapter(this));
      jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
      jButton5.setText("<html><p align=center>Bon de livraison</p></html>");
      jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
      jButton5.setContentAreaFilled(false);
      jButton5.setBorderPainted(false);
      jButton5.setPreferredSize(new Dimension(94, 74));
      jButton5.setMinimumSize(new Dimension(94, 74));
      jButton5.setMaximumSize(new Dimension(94, 74));
      jButton5.setBorder(null);
      jButton5.setFont(new java.awt.Font("Dialog", 0, 10));
      jButton5.setMargin(new Insets(2, 2, 2, 2));
      jButton5.setIcon(icon4);
      jPanel6.setLayout(borderLayout6);
      jPanel6.setMinimumSize(new Dimension(484, 92));
      jPanel6.setOpaque(false);
      jPanel6.setPreferredSize(new Dimension(484, 92));
      // Each row holds an icon button at WEST and its description label at CENTER. The cancel
      // button sits in insetsPanel1, which is added at SOUTH below the rows.
      getContentPane().add(panel1, null);
      insetsPanel1.add(jButton1, null);
      panel1.add(jPanel2, BorderLayout.CENTER);
      jPanel3.add(jButton2, BorderLayout.WEST);
      jPanel3.add(jLabel2, BorderLayout.CENTER);
      jPanel4.add(jButton3, BorderLayout.WEST);
      jPanel4.add(jLabel3, BorderLayout.CENTER);
      jPanel5.add(jButton4, BorderLayout.WEST);
      jPanel5.add(jLabel4, BorderLayout.CENTER);
      jPanel6.add(jButton5, BorderLayout.WEST);
      jPanel6.add(jLabel5, BorderLayout.CENTER);
      // The Devis row is shown only when fType is not 1, 2, 3 or 4. For example, fType 0 shows all
      // four rows. fType 2 shows Bon de commande, Facture and Bon de livraison. fType 3 shows
      // Facture and Bon de livraison. fType 4 shows only Facture. fType 1 shows only Bon de
      // livraison.
      if ((fType != 4) && (fType != 3) && (fType != 1) && (fType != 2)) {
         jPanel2.add(jPanel4, null);
      }
      // The Bon de commande row is hidden when fType is 1, 3 or 4.
      if ((fType != 4) && (fType != 3) && (fType != 1)) {
         jPanel2.add(jPanel5, null);
      }
      if (fType != 1) {
         jPanel2.add(jPanel3, null);
      }
      if (fType != 4) {
         jPanel2.add(jPanel6, null);
      }
      panel1.add(insetsPanel1, BorderLayout.SOUTH);
   }

   /**
    * Every exit path goes through here. Response must already be set before this call, because the
    * caller reads it after dispose.
    */
   void cancel() {
      dispose();
   }

   void jButton1_actionPerformed(ActionEvent e) {
      Response = 0;
      cancel();
   }

   void this_windowClosing(WindowEvent e) {
      Response = 0;
      cancel();
   }

   class SelectDocumentTypeDialog_jButton1_actionAdapter implements java.awt.event.ActionListener {
      SelectDocumentTypeDialog adaptee;

      SelectDocumentTypeDialog_jButton1_actionAdapter(SelectDocumentTypeDialog adaptee) {
         this.adaptee = adaptee;
      }

      public void actionPerformed(ActionEvent e) {
         adaptee.jButton1_actionPerformed(e);
      }
   }

   class SelectDocumentTypeDialog_this_windowAdapter extends java.awt.event.WindowAdapter {
      SelectDocumentTypeDialog adaptee;

      SelectDocumentTypeDialog_this_windowAdapter(SelectDocumentTypeDialog adaptee) {
         this.adaptee = adaptee;
      }

      public void windowClosing(WindowEvent e) {
         adaptee.this_windowClosing(e);
      }
   }

   /**
    * Only Escape sets the flag. Other keys leave it at its current value.
    */
   void jButton1_keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
         lastKeyPressed = -1;
   }

   /**
    * The cancel runs on key release rather than key press. It is called with a null event, which
    * works because the handler does not read its argument.
    */
   void jButton1_keyReleased(KeyEvent e) {
      if (lastKeyPressed == -1)
         jButton1_actionPerformed(null);
   }

   /**
    * Each choice handler writes its own code into Response and then closes the window.
    */
   void jButton2_actionPerformed(ActionEvent e) {
      Response = 1;
      cancel();
   }

   void jButton3_actionPerformed(ActionEvent e) {
      Response = 2;
      cancel();
   }

   void jButton4_actionPerformed(ActionEvent e) {
      Response = 3;
      cancel();
   }

   void jButton5_actionPerformed(ActionEvent e) {
      Response = 4;
      System.out.println("Bon de livraison...");
      cancel();
   }

   /**
    * Sends both key press and key release on the cancel button to the dialog, which together make
    * up the Escape gesture.
    */
   private class SelectDocumentTypeDialog_jButton1_keyAdapter extends
                                                              java.awt.event.KeyAdapter {
      SelectDocumentTypeDialog adaptee;

      SelectDocumentTypeDialog_jButton1_keyAdapter(SelectDocumentTypeDialog
         adaptee) {
         this.adaptee = adaptee;
      }

      public void keyPressed(KeyEvent e) {
         adaptee.jButton1_keyPressed(e);
      }

      public void keyReleased(KeyEvent e) {
         adaptee.jButton1_keyReleased(e);
      }
   }

   private class SelectDocumentTypeDialog_jButton2_actionAdapter implements
                                                                    ActionListener {
      SelectDocumentTypeDialog adaptee;

      SelectDocumentTypeDialog_jButton2_actionAdapter(SelectDocumentTypeDialog
         adaptee) {
         this.adaptee = adaptee;
      }

      public void actionPerformed(ActionEvent e) {
         adaptee.jButton2_actionPerformed(e);
      }
   }

   private class SelectDocumentTypeDialog_jButton3_actionAdapter implements
                                                                    ActionListener {
      SelectDocumentTypeDialog adaptee;

      SelectDocumentTypeDialog_jButton3_actionAdapter(SelectDocumentTypeDialog
         adaptee) {
         this.adaptee = adaptee;
      }

      public void actionPerformed(ActionEvent e) {
         adaptee.jButton3_actionPerformed(e);
      }
   }

   private class SelectDocumentTypeDialog_jButton4_actionAdapter implements
                                                                    ActionListener {
      SelectDocumentTypeDialog adaptee;

      SelectDocumentTypeDialog_jButton4_actionAdapter(SelectDocumentTypeDialog
         adaptee) {
         this.adaptee = adaptee;
      }

      public void actionPerformed(ActionEvent e) {
         adaptee.jButton4_actionPerformed(e);
      }
   }

   private class SelectDocumentTypeDialog_jButton5_actionAdapter implements
                                                                    ActionListener {
      SelectDocumentTypeDialog adaptee;

      SelectDocumentTypeDialog_jButton5_actionAdapter(SelectDocumentTypeDialog
         adaptee) {
         this.adaptee = adaptee;
      }

      public void actionPerformed(ActionEvent e) {
         adaptee.jButton5_actionPerformed(e);
      }
   }

}
