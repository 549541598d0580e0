/*
 * Forwards clicks on the dialog's Replace button, jButton2, to
 * SpellDialog.jButton2_actionPerformed, which returns the field text.
 */
package ixrovel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpellDialog_jButton2_actionAdapter implements ActionListener {
  private SpellDialog adaptee;
  SpellDialog_jButton2_actionAdapter(SpellDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
