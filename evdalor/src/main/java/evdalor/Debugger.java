/*
 * Places the window's top-left corner at the centre of the screen and publishes it through a
 * static field.
 */
package evdalor;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class Debugger extends JFrame {

  public static JFrame MainWindow;

  public Debugger() {
    Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    setLocation(screenSize.width/2,screenSize.height/2);
    // Each new instance replaces the previous one in MainWindow.
    MainWindow=this;
  }

}
