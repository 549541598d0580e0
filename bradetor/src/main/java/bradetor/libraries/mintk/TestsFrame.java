/*
 * Opens a small Swing frame with a Tests menu, used to try MinTk widgets by hand. Choosing the
 * menu's first item builds a new External_Window, centres it and shows it. The check-box item has
 * no listener.
 */
package bradetor.libraries.mintk;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class TestsFrame extends JFrame {
  private JMenuBar jMenuBar1 = new JMenuBar();
  private JMenu jMenu1 = new JMenu();
  private JMenuItem jMenuItem1 = new JMenuItem();
  private JCheckBoxMenuItem jCheckBoxMenuItem1 = new JCheckBoxMenuItem();

  public TestsFrame() {
    try {
      // A failure while building the menu is only printed, so the frame may still appear without
      // its menu.
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception {
    // A null layout makes children use absolute positions instead of a layout manager.
    getContentPane().setLayout(null);
    // Closing this frame ends the whole JVM, including any windows opened from it.
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(new Dimension(400, 300));
    setTitle("MinTK Tests Frame");
    setJMenuBar(jMenuBar1);
    jMenu1.setText("Tests");
    jMenuItem1.setText("Raw MTKFrame");
    jMenuItem1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuItem1_actionPerformed(e);
      }
    });
    jCheckBoxMenuItem1.setText("jMenuItem2");
    jCheckBoxMenuItem1.setSelected(true);
    jMenu1.add(jMenuItem1);
    jMenu1.add(jCheckBoxMenuItem1);
    jMenuBar1.add(jMenu1);
  }

  private void jMenuItem1_actionPerformed(ActionEvent e) {
    // Each click opens another independent window; none is reused.
    External_Window tframe = new External_Window();
    tframe.centerThis();
    tframe.setVisible(true);
  }
}
