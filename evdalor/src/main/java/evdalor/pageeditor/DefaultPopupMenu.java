/*
 * Context menu with one item that calls copy() on the PageEditorPane set as master. The
 * constructor builds the item in jbInit, and the inner adapter forwards clicks to
 * jMenuItem1_actionPerformed. setMaster must be called first, or clicks do nothing.
 */
package evdalor.pageeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;


public class DefaultPopupMenu extends JPopupMenu {
  PageEditorPane master=null;
  JMenuItem jMenuItem1 = new JMenuItem();

  public DefaultPopupMenu() {
   try {
  jbInit();
    }
    catch(Exception e) {
  e.printStackTrace();
    }
  }
  public void jbInit() throws Exception {
   jMenuItem1.setText("Copier");
   jMenuItem1.addActionListener(new DefaultPopupMenu_jMenuItem1_actionAdapter(this));
    add(jMenuItem1);
  }
  void jMenuItem1_actionPerformed(ActionEvent e) {
   // A null master, the default, makes the click a no-op.
   if (master!=null) master.copy();
  }
  public PageEditorPane getMaster() {
    return master;
  }
  public void setMaster(PageEditorPane master) {
    this.master = master;
  }
  private class DefaultPopupMenu_jMenuItem1_actionAdapter implements ActionListener {
    DefaultPopupMenu adaptee;
    DefaultPopupMenu_jMenuItem1_actionAdapter(DefaultPopupMenu adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem1_actionPerformed(e);
    }
  }
}
