/*
 * Shows local HTML help pages in a fixed-size dialog and lets the user go back through pages
 * opened by clicking links. Clicking an http or https link hands the address to the system
 * browser. Any other link pushes the current page onto stk and loads the target, and the back
 * button pops stk to reload the last page. checkRetour keeps the back button enabled only while
 * stk holds a page, so it runs at setup and after every navigation. Closing the window or pressing
 * Ok disposes the dialog.
 */
package evdalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * HelpDialog is a Dialog window showing html help pages, with navigation
 * back to the previous page. External http links are opened in the system browser.
 */
public class HelpDialog extends JDialog
        implements ActionListener {

  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  RoundButton button1 = new RoundButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();

  /**
   * Painting errors are printed and swallowed so a failed page render does not break the dialog's
   * repaint; PZ.compatibleGfx is applied to the graphics first.
   */
  JEditorPane jEditorPane1 = new JEditorPane() {
    public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      PZ.compatibleGfx(g2);
      try {
        super.paintComponent(g);
      } catch (Exception ex) {
        System.out.println("Exception during paintComponent...");
        ex.printStackTrace();
      }
    }    
  };
  /**
   * Last URL loaded through setFilePath; setURL and link navigation leave it unchanged.
   */
  URL filePath=null;
  int debugCNT = 0;
  // Ici nous gérons un peu plus proprement le retour à une page précédente
  Stack stk = new Stack();
  RoundButton jButton1 = new RoundButton();
  JCheckBox jCheckBox1 = new JCheckBox();
  Border border1;
  /**
   * Padding of 6 above and below and 16 on each side of the button text.
   */
  Border border6 = BorderFactory.createEmptyBorder(6, 16, 6, 16);

  /**
   * The glues share the spare width of the X-axis button row, spacing the checkbox and the two
   * buttons apart.
   */
  Component glue1 = Box.createGlue();
  Component glue2 = Box.createGlue();

  Component glue3 = Box.createGlue();
  BoxLayout boxLayout21 = new BoxLayout(insetsPanel1, BoxLayout.X_AXIS);
  Border border7 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
  Component glue4 = Box.createGlue();

  public HelpDialog() {
    // Needed so processWindowEvent receives window events without a registered listener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Sizes the dialog from the panel's preferred size set in jbInit.
    pack();
  }

  /**
   * Loads a page directly without pushing onto stk, so the back history is untouched; loading
   * errors reach the caller.
   */
  public void setFilePath(String relativePath) throws Exception {
    filePath = ExtHTMLBuilder.myURL(relativePath);
    System.out.println("SetFilePath:"+filePath);
    jEditorPane1.setPage(filePath);
  }
  
  public void setURL(String url) throws Exception{
    jEditorPane1.setPage(url);
  }
  
  /**
   * The text/html kit is registered for JEditorPane before this pane's setContentType call, so
   * this pane picks it up.
   */
  private void jbInit() throws Exception {
      // html pages are loaded synchronously
      JEditorPane.registerEditorKitForContentType("text/html", "evdalor.exthtml.SynchronousHTMLEditorKit");
      border1 = BorderFactory.createLineBorder(Color.white,4);

      this.setResizable(false);
      this.setTitle("Aide");
      panel1.setLayout(borderLayout1);

      button1.setBackground(Color.white);
      button1.setFont(new java.awt.Font("Dialog", 0, 12));
      button1.setBorder(border6);
      button1.setText("Ok");
      button1.addActionListener(this);
      // Height is capped by the screen: if PZ.getScreenMaxWindowHeight returns 540, the panel is
      // 800 by 540; otherwise it is 800 by 600.
      panel1.setMinimumSize(new Dimension(800,Math.min(600,PZ.getScreenMaxWindowHeight())));
      panel1.setPreferredSize(new Dimension(800,Math.min(600,PZ.getScreenMaxWindowHeight())));

      jEditorPane1.setBorder(border1);

      jEditorPane1.setDoubleBuffered(true);
      jEditorPane1.setEditable(false);
      jEditorPane1.setFont(new Font("Dialog", 0, 10));
      jEditorPane1.setMargin(new Insets(8, 8, 8, 8));
      jEditorPane1.setContentType("text/html");
      jEditorPane1.addHyperlinkListener(new HelpDialog_jEditorPane1_hyperlinkAdapter(this));
      jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.
                                              VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane1.setAutoscrolls(true);
      jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
      jScrollPane1.setDoubleBuffered(true);
      jButton1.setBackground(Color.white);
      jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
      jButton1.setBorder(border6);
      jButton1.setText("Retour à la page précédente");
      jButton1.addActionListener(new HelpDialog_jButton1_actionAdapter(this));

      jCheckBox1.setFont(new java.awt.Font("Dialog", 0, 10));
      jCheckBox1.setText("<html>Désactiver cet assistant.</html>");
      jCheckBox1.addActionListener(new HelpDialog_jCheckBox1_actionAdapter(this));
      // The checkbox is hidden, so its helpEnable toggle is only reached if it is made visible.
      jCheckBox1.setVisible(false);
      jCheckBox1.setMaximumSize(new Dimension(109, 34));
      jCheckBox1.setPreferredSize(new Dimension(109, 34));
      this.getContentPane().add(panel1, null);

      insetsPanel1.setLayout(boxLayout21);
      insetsPanel1.setBorder(border7);
      insetsPanel1.add(jCheckBox1, null);
      insetsPanel1.add(glue1);
      insetsPanel1.add(jButton1, null);
      insetsPanel1.add(glue2);
      insetsPanel1.add(button1, null);
      insetsPanel1.add(glue3);

      panel1.add(jScrollPane1, BorderLayout.CENTER);
      jScrollPane1.getViewport().add(jEditorPane1, null);
      // Simple scroll mode repaints the whole viewport on scroll instead of blitting.
      jScrollPane1.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
      panel1.add(insetsPanel1, BorderLayout.SOUTH);

      // Starts with the back button disabled, as stk is empty.
      checkRetour();
  }

  protected void processWindowEvent(WindowEvent e) {
    // cancel runs before the default handling, so the dialog is disposed on close.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) cancel();
    super.processWindowEvent(e);
  }

  void cancel() {
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == button1) cancel();
  }

  void checkRetour() {
    if (stk.isEmpty()) jButton1.setEnabled(false);
    else jButton1.setEnabled(true);
  }

  void jEditorPane1_hyperlinkUpdate(HyperlinkEvent e) {
   // Only clicks act; hover enter and exit events are ignored.
   if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
    {
        try
        {
           // startsWith covers both http and https.
           if (e.getURL().getProtocol().startsWith("http")) {
             NativeOSI natif = new NativeOSI();
             natif.browseURL(e.getURL().toString());
           } else {
             // The page being left is saved so the back button can return to it.
             stk.push(jEditorPane1.getPage());
             jEditorPane1.setPage(e.getURL());
           }
        }

        catch(IOException ex)
        {
            //nothing to do
        }

        // Runs after every click, including failed loads, so the button state follows stk.
        checkRetour();
    }
  }

  void jButton1_actionPerformed(ActionEvent e) {
    if (!stk.isEmpty()) {
      try {
        // The popped page is not kept anywhere, so there is no forward navigation.
        jEditorPane1.setPage((URL)stk.pop());
      }
      catch(IOException ex)
      {
          //nothing to do
      }
    }
    checkRetour();
  }

  void jCheckBox1_actionPerformed(ActionEvent e) {
    // Ticking the box disables help and unticking re-enables it; the setting is saved at once.
    if (jCheckBox1.isSelected()) Options.helpEnable=false;
    else Options.helpEnable=true;
    Options.propSave();
  }



  /**
   * Forwards link events to the dialog; the two adapters below do the same for the back button and
   * the checkbox.
   */
  private class HelpDialog_jEditorPane1_hyperlinkAdapter
          implements HyperlinkListener {
    HelpDialog adaptee;

    HelpDialog_jEditorPane1_hyperlinkAdapter(HelpDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
      adaptee.jEditorPane1_hyperlinkUpdate(e);
    }

  }

  private class HelpDialog_jButton1_actionAdapter
          implements ActionListener {
    HelpDialog adaptee;

    HelpDialog_jButton1_actionAdapter(HelpDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }

  }

  private class HelpDialog_jCheckBox1_actionAdapter
          implements ActionListener {
    HelpDialog adaptee;

    HelpDialog_jCheckBox1_actionAdapter(HelpDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jCheckBox1_actionPerformed(e);
    }
  }

}
