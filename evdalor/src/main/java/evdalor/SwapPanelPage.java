/*
 * A transparent BorderLayout page whose shown state is its Swing visibility; setShown changes it
 * and refreshes layout, and isShown rereads visibility before answering.
 */
package evdalor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class SwapPanelPage extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    boolean Shown = true;

    public SwapPanelPage() {
      this.setOpaque( false );
      this.setLayout(borderLayout1);

    }

    public boolean isShown() {
      Shown = isVisible();
      return Shown;
    }

    public void setShown(boolean Shown) {
      this.Shown = Shown;
      this.setVisible(this.Shown);
      this.revalidate();
      this.repaint();
    }


}
