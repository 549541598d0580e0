/*
 * A dialog for editing a recipient, subject and body before sending a mail. setText fills the
 * fields, and the user leaves by the "Envoyer" button, the "Abandonner" button or the window close
 * box. Each exit goes through cancel() to dispose the dialog, after first setting Response and
 * simpleMailContent.valided. Only "Envoyer" copies the edited texts into simpleMailContent, so a
 * caller reads that object once the dialog is gone. Enter and Escape are handled as a pair of
 * steps: a key press on a button records which action it means, and the key release then runs that
 * action.
 */
package evdalor;

import prirara.BeTextPanel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class SimpleMailDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  RoundButton button1 = new RoundButton();
  BorderLayout borderLayout1 = new BorderLayout();
  RoundButton jButton1 = new RoundButton();
  /**
   * True only after the "Envoyer" path has run; the cancel button and the window close both set it
   * back to false.
   */
  boolean Response = false;
  /**
   * Result holder owned by the dialog, separate from the object given to setText. Its text fields
   * are filled only by the "Envoyer" action, and its valided flag tells the caller which exit was
   * taken.
   */
  SimpleMailContent simpleMailContent = new SimpleMailContent();
  JPanel jPanel1 = new JPanel();
  BeTextPanel jTextArea1 = new BeTextPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  Border border1;

  /**
   * Any exception from jbInit is printed and swallowed, so the dialog is still packed and returned
   * even if its layout is incomplete.
   */
  public SimpleMailDialog(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    pack();
    // Gives the send button the initial focus, because the Enter and Escape handling depends on
    // key listeners attached to the two buttons and so only works while one of them has focus.
    button1.requestFocus();
  }
  //Component initialization
  private void jbInit() throws Exception  { 
    // Replaces the field initializer value of border7 (4 on every side) with one that has no top
    // inset.
    border7 = BorderFactory.createEmptyBorder(0, 4, 4, 4);
    border1 = BorderFactory.createEmptyBorder(10, 0, 0, 0);
    border2 = BorderFactory.createEmptyBorder(8, 8, 8, 8);
    border3 = BorderFactory.createEmptyBorder(0, 0, 4, 0);
    border4 = BorderFactory.createEmptyBorder(4, 4, 0, 4);
    this.setTitle("Envoyer par e-mail");
    this.addWindowListener(new SimpleMailDialog_this_windowAdapter(this));
    this.setResizable(false);
    panel1.setLayout(borderLayout1);
    button1.setFocusable(true);
    button1.setBackground(Color.white);
    button1.setFont(new java.awt.Font("Dialog", 1, 12));
    button1.setBorder(border5);
    button1.setOpaque(false);
    button1.setBorderPainted(false);
    button1.setText("Envoyer");
    button1.addKeyListener(new SimpleMailDialog_button1_keyAdapter(this));
    button1.addActionListener(new SimpleMailDialog_button1_actionAdapter(this));
    jButton1.setFocusable(true);
    jButton1.setBackground(Color.white);
    jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
    jButton1.setBorder(border5);
    jButton1.setOpaque(false);
    jButton1.setActionCommand("Abandonner");
    jButton1.setBorderPainted(false);
    jButton1.setText("Abandonner");
    jButton1.addKeyListener(new SimpleMailDialog_jButton1_keyAdapter(this));
    jButton1.addActionListener(new SimpleMailDialog_jButton1_actionAdapter(this));
    jPanel1.setLayout(borderLayout2);
    jTextArea1.setFont(new java.awt.Font("Dialog", 0, 11));
    jTextArea1.setMinimumSize(new Dimension(420, 220));
    jTextArea1.setOpaque(true);
    jTextArea1.setPreferredSize(new Dimension(420, 220));
    jTextArea1.setReturnResultsVisible(false);
    jTextArea1.addFiller(200);
    borderLayout2.setHgap(5);
    borderLayout2.setVgap(5);
    jPanel1.setBackground(Color.white);
    jPanel1.setOpaque(false);
    jLabel1.setFont(new java.awt.Font("Dialog", 1, 18));
    jLabel1.setMaximumSize(new Dimension(175, 36));
    jLabel1.setMinimumSize(new Dimension(175, 36));
    jLabel1.setPreferredSize(new Dimension(175, 36));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setText("Envoyer un Email...");
    jPanel2.setBackground(new Color(238, 238, 255));
    jPanel2.setBorder(border4);
    jPanel2.setOpaque(false);
    jPanel2.setLayout(borderLayout6);
    jPanel3.setLayout(borderLayout5);
    jPanel3.setBorder(border2);
    jPanel3.setOpaque(false);
    jLabel2.setText("A : ");
    jTextField1.setText("jTextField1");
    jPanel4.setLayout(borderLayout4);
    jPanel5.setLayout(borderLayout3);
    jTextField2.setText("<Sujet>");
    jPanel4.setBorder(border3);
    panel1.setMinimumSize(new Dimension(454, 400));
    panel1.setPreferredSize(new Dimension(454, 400));
    borderLayout3.setVgap(4);
    // Resulting tree: panel1 holds jPanel1 in its centre and the button row in its south. jPanel1
    // holds the title label in its north and the form in its centre. Inside the form, the "A : "
    // label and the recipient field form a north strip, and below it the subject field sits above
    // the body panel.
    this.getContentPane().add(panel1, null);
    // Three glue components placed around and between the two buttons share the spare width, which
    // keeps the buttons spaced evenly in the row.
    insetsPanel1.setLayout(boxLayout21);
    insetsPanel1.setBorder(border7);
    insetsPanel1.add(glue1);
    insetsPanel1.add(jButton1, null);
    insetsPanel1.add(glue2);
    insetsPanel1.add(button1, null);
    insetsPanel1.add(glue3);
    panel1.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(jLabel1, BorderLayout.CENTER);
    jPanel1.add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(jPanel4, BorderLayout.NORTH);
    jPanel3.add(jPanel5, BorderLayout.CENTER);
    jPanel4.add(jTextField1, BorderLayout.CENTER);
    jPanel4.add(jLabel2, BorderLayout.WEST);
    jPanel5.add(jTextField2, BorderLayout.NORTH);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    jPanel5.add(jTextArea1, BorderLayout.CENTER);
  }

  /**
   * Only the title and the three displayed texts come from smc. The object is not kept, and edits
   * go to simpleMailContent instead. A newline is added after the body, so a body "Bonjour"
   * appears as "Bonjour\n".
   */
  public void setText(String Title,SimpleMailContent smc) {
    setTitle(Title);
    jTextArea1.setBodyText(smc.xBody+"\n");
    jTextField2.setText(smc.xSubject);
    jTextField1.setText(smc.xTo);
  }

  /**
   * The single exit point for all three paths; it only disposes the window, so the caller must
   * read the state that was set beforehand.
   */
  void cancel() {
    dispose();
  }

  /**
   * Copies the current field texts into the result and marks it valid before closing. The event
   * argument is not read, which is why lastKeyReleased can pass null.
   */
  void button1_actionPerformed(ActionEvent e) {
    Response=true;
    simpleMailContent.xTo=new String(jTextField1.getText());
    simpleMailContent.xSubject=new String(jTextField2.getText());
    simpleMailContent.xBody=new String(jTextArea1.getBodyText());
    simpleMailContent.valided=true;
    cancel();
  }

  void jButton1_actionPerformed(ActionEvent e) {
    Response=false;
    simpleMailContent.valided=false;
    cancel();
  }

  /**
   * Closing the window is treated the same way as pressing the cancel button.
   */
  void this_windowClosing(WindowEvent e) {
    Response=false;
    simpleMailContent.valided=false;
    cancel();
  }

  /**
   * Pending key action: 1 means send, -1 means cancel, and 0 means none yet. Keys other than Enter
   * and Escape leave it unchanged.
   */
  int lastKeyPressed=0;
  void button1_keyPressed(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ENTER) lastKeyPressed=1;
    else
    if (e.getKeyCode()==KeyEvent.VK_ESCAPE) lastKeyPressed=-1;
  }

  /**
   * On the cancel button, Enter and Escape both mean cancel.
   */
  void jButton1_keyPressed(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ENTER) lastKeyPressed=-1;
    else
    if (e.getKeyCode()==KeyEvent.VK_ESCAPE) lastKeyPressed=-1;
  }

  void button1_keyReleased(KeyEvent e) {
    lastKeyReleased();  
  }

  void jButton1_keyReleased(KeyEvent e) {
    lastKeyReleased();    
  }

  /**
   * Runs on key release, not on press, using the action recorded by the last Enter or Escape press
   * on either button. A value of 0 does nothing.
   */
  void lastKeyReleased() {
    if (lastKeyPressed==1) button1_actionPerformed(null);
    else
    if (lastKeyPressed==-1) jButton1_actionPerformed(null);  
  }

  /**
   * These fields are declared after the methods, but they are still initialized before the
   * constructor body runs, so jbInit sees them ready.
   */
  BorderLayout borderLayout6 = new BorderLayout();
  Border border5 = BorderFactory.createEmptyBorder(6, 16, 6, 16);

  OvalButton jLabel1 = new OvalButton();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JLabel jLabel2 = new JLabel();
  MyJTextField jTextField1 = new MyJTextField();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel5 = new JPanel();
  MyJTextField jTextField2 = new MyJTextField();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  Border border2;
  Border border3;
  Border border4;

  Component glue1 = Box.createGlue();
  Component glue2 = Box.createGlue();
  Component glue3 = Box.createGlue();
  /**
   * Bound to insetsPanel1, which is declared and initialized earlier in the field order, so the
   * panel is never null here.
   */
  BoxLayout boxLayout21 = new BoxLayout(insetsPanel1,BoxLayout.X_AXIS);

  Border border7 = BorderFactory.createEmptyBorder(4, 4, 4, 4);

  /**
   * Each adapter class below only forwards its event to the matching package-private handler of
   * the dialog.
   */
  private class SimpleMailDialog_button1_actionAdapter implements java.awt.event.ActionListener {
    SimpleMailDialog adaptee;

    SimpleMailDialog_button1_actionAdapter(SimpleMailDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.button1_actionPerformed(e);
    }
  }

  private class SimpleMailDialog_jButton1_actionAdapter implements java.awt.event.ActionListener {
    SimpleMailDialog adaptee;

    SimpleMailDialog_jButton1_actionAdapter(SimpleMailDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  private class SimpleMailDialog_this_windowAdapter extends java.awt.event.WindowAdapter {
    SimpleMailDialog adaptee;

    SimpleMailDialog_this_windowAdapter(SimpleMailDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent e) {
      adaptee.this_windowClosing(e);
    }
  }

  private class SimpleMailDialog_button1_keyAdapter extends java.awt.event.KeyAdapter {
    SimpleMailDialog adaptee;

    SimpleMailDialog_button1_keyAdapter(SimpleMailDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e) {
      adaptee.button1_keyPressed(e);
    }
    public void keyReleased(KeyEvent e) {
      adaptee.button1_keyReleased(e);
    }
  }

  private class SimpleMailDialog_jButton1_keyAdapter extends java.awt.event.KeyAdapter {
    SimpleMailDialog adaptee;

    SimpleMailDialog_jButton1_keyAdapter(SimpleMailDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e) {
      adaptee.jButton1_keyPressed(e);
    }
    public void keyReleased(KeyEvent e) {
      adaptee.jButton1_keyReleased(e);
    }
  }
}
