/*
 * Forwards clicks on the dialog's Add button, jButton4, to SpellDialog.jButton4_actionPerformed,
 * which returns the field text.
 */
package ixrovel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpellDialog_jButton4_actionAdapter implements ActionListener {
  private SpellDialog adaptee;
  SpellDialog_jButton4_actionAdapter(SpellDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton4_actionPerformed(e);
  }
}
