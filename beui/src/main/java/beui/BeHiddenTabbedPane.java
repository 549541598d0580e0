package beui;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTabbedPane;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * A tabbed pane with no tab strip and no border: it shows only the selected component, which the
 * program switches by code (setSelectedIndex, setSelectedComponent).
 */
public class BeHiddenTabbedPane extends JTabbedPane {

  public void updateUI() {
    setUI(new BasicTabbedPaneUI() {
      protected int calculateTabAreaHeight(int placement, int runCount, int maxTabHeight) {
        return 0;
      }

      protected int calculateTabAreaWidth(int placement, int runCount, int maxTabWidth) {
        return 0;
      }

      protected Insets getContentBorderInsets(int placement) {
        return new Insets(0, 0, 0, 0);
      }

      protected void paintTabArea(Graphics g, int placement, int selectedIndex) {
      }

      protected void paintContentBorder(Graphics g, int placement, int selectedIndex) {
      }
    });
  }
}
