package evdalor.pageeditor;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Start of the page viewer: shows Cadre1 centred on the screen. The first argument, when given,
 * is the URL of the page to open. pluged is true when a host program opens the viewer, so that
 * closing it does not end the host.
 */
public class Viewer {
  public static boolean pluged = false;
  public static String[] myargs = null;

  public Viewer() {
    Cadre1 frame = new Cadre1();
    frame.validate();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frame.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    frame.setVisible(true);
  }

  //Main method
  public static void main(String[] args) {
    myargs = args;
    new Viewer();
  }
}
