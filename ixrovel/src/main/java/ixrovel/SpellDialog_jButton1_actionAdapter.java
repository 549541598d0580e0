/*
 * Forwards clicks on the dialog's Cancel button, jButton1, to
 * SpellDialog.jButton1_actionPerformed, which closes it with no word.
 */
package ixrovel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpellDialog_jButton1_actionAdapter implements ActionListener {
  private SpellDialog adaptee;
  SpellDialog_jButton1_actionAdapter(SpellDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
