/*
 * Forwards selection changes in the dialog's suggestion list to SpellDialog.jList1_valueChanged,
 * which copies the chosen word into the text field.
 */
package ixrovel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SpellDialog_jList1_listSelectionAdapter implements ListSelectionListener {
  private SpellDialog adaptee;
  SpellDialog_jList1_listSelectionAdapter(SpellDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void valueChanged(ListSelectionEvent e) {
    adaptee.jList1_valueChanged(e);
  }
}
