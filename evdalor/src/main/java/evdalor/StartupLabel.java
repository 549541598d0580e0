/*
 * A 770×24 status label whose icon shows a pending state (SYSTEM22) until setDone(true) switches
 * it to APPLY22. Its painting first passes the graphics context through PZ.compatibleGfx.
 */
package evdalor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class StartupLabel extends JLabel {
  static final ImageIcon APPLY22=new ImageIcon(PZ.iconURL("ressources/apply22.png"));
  static final ImageIcon SYSTEM22=new ImageIcon(PZ.iconURL("ressources/prefs-systeme.png"));

  private boolean done=false;

  public StartupLabel() {
    super();
    setIcon(SYSTEM22);
    setMinimumSize(new Dimension(770,24));
    setMaximumSize(new Dimension(770,24));
    setPreferredSize(new Dimension(770,24));
  }

  /**
   * The graphics context is adjusted before the normal label painting, so that painting draws with
   * those settings.
   */
  public void paintComponent(Graphics g) {
    Graphics2D g2=(Graphics2D)g;
    PZ.compatibleGfx(g2);
    super.paintComponent(g);
  }

  /**
   * setDone(false) restores the pending icon, so the state can be toggled back and forth.
   */
  public void setDone(boolean done) {
    this.done=done;
    if (done) setIcon(APPLY22);
    else
    setIcon(SYSTEM22);
  }

  public boolean isDone() {
    return done;
  }

}
