/*
 * Extends ClientInfosPanel2 with a content_mouseClicked handler that calls MainApp.editClient().
 */
package evdalor;

import java.awt.event.MouseEvent;

public class MW_ClientInfosPanel extends ClientInfosPanel2 {
  public MW_ClientInfosPanel() {
  }

  public void content_mouseClicked(MouseEvent e) {
    MainApp.editClient();
  }

}
