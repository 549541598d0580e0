/*
 * Shows a small yes/no dialog with a title and three centred text lines, then records in Response
 * whether the user confirmed. The caller fills the text through setText and, once the dialog has
 * closed, reads Response. Ok sets it to true, while Abandonner or closing the window sets it to
 * false, and each of these paths then disposes the dialog. Three private adapter classes forward
 * the button and window events to the matching handler methods.
 */
package evdalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DatesRequestDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JButton button1 = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton jButton1 = new JButton();
  /**
   * Starts false and becomes true only when Ok is pressed, so a dialog that is never answered
   * reads as a refusal.
   */
  boolean Response=false;
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  GridLayout gridLayout1 = new GridLayout();

  public DatesRequestDialog(Frame parent) {
    super(parent);
    // Enables window events for this dialog before the close listener is added in jbInit.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // pack runs after jbInit so that the dialog is sized from the fixed 320x17 labels and the
    // button row it has just built.
    pack();
  }
  private void jbInit() throws Exception  {
    setTitle("Requête");
    this.addWindowListener(new DatesRequestDialog_this_windowAdapter(this));
    this.setResizable(false);
    panel1.setLayout(borderLayout1);
    button1.setText("Ok");
    button1.addActionListener(new DatesRequestDialog_button1_actionAdapter(this));
    jButton1.setActionCommand("Abandonner");
    jButton1.setText("Abandonner");
    jButton1.addActionListener(new DatesRequestDialog_jButton1_actionAdapter(this));
    jPanel1.setLayout(gridLayout1);
    jLabel1.setMaximumSize(new Dimension(320, 17));
    jLabel1.setMinimumSize(new Dimension(320, 17));
    jLabel1.setPreferredSize(new Dimension(320, 17));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setText("\t\t\t\t\t    ");
    jLabel2.setMaximumSize(new Dimension(320, 17));
    jLabel2.setMinimumSize(new Dimension(320, 17));
    jLabel2.setPreferredSize(new Dimension(320, 17));
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel2.setText("\t\t\t\t\t   ");
    jLabel3.setMaximumSize(new Dimension(320, 17));
    jLabel3.setMinimumSize(new Dimension(320, 17));
    jLabel3.setPreferredSize(new Dimension(320, 17));
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel3.setText("\t\t\t\t\t    ");
    // One column of three rows gives each label its own line, with 4 pixels of space between the
    // lines.
    gridLayout1.setRows(3);
    gridLayout1.setColumns(1);
    gridLayout1.setHgap(4);
    gridLayout1.setVgap(4);
    this.getContentPane().add(panel1, null);
    // Both buttons go into the panel placed at the bottom of the border layout, below the grid of
    // labels.
    insetsPanel1.add(button1, null);
    insetsPanel1.add(jButton1, null);
    panel1.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jLabel1, null);
    jPanel1.add(jLabel2, null);
    jPanel1.add(jLabel3, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
  }
  
  /**
   * Sets the title and the three lines in one call; it can run before the dialog is shown because
   * pack already fixed the size.
   */
  public void setText(String Title, String ligne1, String ligne2, String ligne3) {
    setTitle(Title);
    jLabel1.setText(ligne1);
    jLabel2.setText(ligne2);
    jLabel3.setText(ligne3);
  }

  /**
   * All three handlers end here, so disposing of the window is the only closing path.
   */
  void cancel() {
    dispose();
  }
  void button1_actionPerformed(ActionEvent e) {
    Response=true;
    cancel();
  }
  void jButton1_actionPerformed(ActionEvent e) {
    Response=false;
    cancel();
  }
  /**
   * Closing the window counts as Abandonner, so the Response of an earlier answer is overwritten
   * with false.
   */
  void this_windowClosing(WindowEvent e) {
    Response=false;
    cancel();
  }

  private class DatesRequestDialog_button1_actionAdapter implements ActionListener {
    DatesRequestDialog adaptee;

    DatesRequestDialog_button1_actionAdapter(DatesRequestDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.button1_actionPerformed(e);
    }
  }

  private class DatesRequestDialog_jButton1_actionAdapter implements ActionListener {
    DatesRequestDialog adaptee;

    DatesRequestDialog_jButton1_actionAdapter(DatesRequestDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  private class DatesRequestDialog_this_windowAdapter extends WindowAdapter {
    DatesRequestDialog adaptee;

    DatesRequestDialog_this_windowAdapter(DatesRequestDialog adaptee) {
      this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent e) {
      adaptee.this_windowClosing(e);
    }
  }
}
