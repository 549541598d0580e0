/*
 * Shows a JColorChooser in a dialog with a select button and a cancel button, and keeps the chosen
 * colour in a field. A caller presets the colour with setColor, shows the dialog, and reads
 * getColor afterwards; for a modal dialog, setVisible(true) returns only once a button has
 * disposed it. Selecting copies the chooser's colour into the field. Cancelling keeps whatever was
 * there before, which is blue by default.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ColorDialog extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  RoundButton jButton1 = new RoundButton();
  RoundButton jButton2 = new RoundButton();
  JColorChooser jColorChooser1 = new JColorChooser();
  Color color = Color.blue;

  public ColorDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	try {
	  jbInit();
	  pack();
	}
	catch(Exception ex) {
	  ex.printStackTrace();
	}
  }

  /**
   * No owner and not modal, so setVisible(true) returns at once and getColor has to be read after
   * a button has been pressed.
   */
  public ColorDialog() {
	this(null, "", false);
  }
  private void jbInit() throws Exception {
	panel1.setLayout(borderLayout1);
	jButton1.setMaximumSize(new Dimension(128, 24));
	jButton1.setMinimumSize(new Dimension(128, 24));
	jButton1.setPreferredSize(new Dimension(128, 24));
	jButton1.setText("S\u00e9lectionner");
	jButton1.addActionListener(new ColorDialog_jButton1_actionAdapter(this));
	jButton2.setMaximumSize(new Dimension(128, 24));
	jButton2.setMinimumSize(new Dimension(128, 24));
	jButton2.setPreferredSize(new Dimension(128, 24));
	jButton2.setText("Abandonner");
	jButton2.addActionListener(new ColorDialog_jButton2_actionAdapter(this));
	panel1.setMinimumSize(new Dimension(512, 372));
	panel1.setPreferredSize(new Dimension(512, 372));
	this.getContentPane().add(panel1);
  panel1.add(jPanel1, BorderLayout.SOUTH);
	jPanel1.add(jButton1, null);
	jPanel1.add(jButton2, null);
	panel1.add(jColorChooser1, BorderLayout.CENTER);
  }
  public void cancel() {
	dispose();
  }
  public Color getColor() {
	return color;
  }
  /**
   * Updates both the field and the chooser, so cancelling straight after returns this same colour.
   */
  public void setColor(Color color) {
	this.color = color; 
	jColorChooser1.setColor(this.color);
  }
  void jButton2_actionPerformed(ActionEvent e) {
	cancel();
  }
  void jButton1_actionPerformed(ActionEvent e) {
	color = jColorChooser1.getColor();
	cancel();
  }

  /**
   * Each adapter holds its dialog explicitly and forwards the click to the matching
   * package-private handler.
   */
  private class ColorDialog_jButton1_actionAdapter implements ActionListener {
	ColorDialog adaptee;

	ColorDialog_jButton1_actionAdapter(ColorDialog adaptee) {
	  this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
	  adaptee.jButton1_actionPerformed(e);
	}
  }

  private class ColorDialog_jButton2_actionAdapter implements ActionListener {
	ColorDialog adaptee;

	ColorDialog_jButton2_actionAdapter(ColorDialog adaptee) {
	  this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
	  adaptee.jButton2_actionPerformed(e);
	}
  }
}
