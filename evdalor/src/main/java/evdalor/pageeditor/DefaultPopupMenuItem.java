/*
 * Menu item that routes its own action events to onAction, through a private adapter registered in
 * jbInit. onAction does nothing here, so any behaviour comes from overriding it.
 */
package evdalor.pageeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;


public class DefaultPopupMenuItem extends JMenuItem {
  public DefaultPopupMenuItem() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    addActionListener(new DefaultPopupMenuItem_this_actionAdapter(this));
  }
 /**
  * Empty hook called on every click of this item; override it to act.
  */
 public void onAction(ActionEvent e) {
 }
  void this_actionPerformed(ActionEvent e) {
    onAction(e);
  }
  private class DefaultPopupMenuItem_this_actionAdapter implements ActionListener   {
    DefaultPopupMenuItem adaptee;
    DefaultPopupMenuItem_this_actionAdapter(DefaultPopupMenuItem adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.this_actionPerformed(e);
    }
  }
}
