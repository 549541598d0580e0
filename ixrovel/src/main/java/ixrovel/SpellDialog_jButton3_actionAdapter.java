/*
 * Forwards clicks on the dialog's Ignore button, jButton3, to
 * SpellDialog.jButton3_actionPerformed, which closes it with no word.
 */
package ixrovel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpellDialog_jButton3_actionAdapter implements ActionListener {
  private SpellDialog adaptee;
  SpellDialog_jButton3_actionAdapter(SpellDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}
