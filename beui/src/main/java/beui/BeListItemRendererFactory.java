package beui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Builds the rows of a BeList, all of the same height. This default one shows each item's
 * toString in a label; a click on the label selects the item.
 */
public class BeListItemRendererFactory {
  private int itemHeight = 20;

  public BeListItemRenderer create(BeList master) {
    final JLabel label = new JLabel();
    final BeListItemRenderer r = new BeListItemRenderer(master) {
      public void render(boolean selected) {
        Object o = getItemObject();
        label.setText(o == null ? "" : o.toString());
        label.setBackground(selected ? new Color(0x00, 0x5e, 0xd2) : Color.white);
        label.setForeground(selected ? Color.white : Color.black);
      }
    };
    label.setOpaque(true);
    label.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
    label.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        r.actionPerformed(r.getItemIndex(), null);
      }
    });
    r.add(label, BorderLayout.CENTER);
    return fixRendererHeight(r);
  }

  /**
   * Gives the renderer this factory's item height and returns it.
   */
  public BeListItemRenderer fixRendererHeight(BeListItemRenderer r) {
    r.setMinimumSize(new Dimension(0, itemHeight));
    r.setPreferredSize(new Dimension(0, itemHeight));
    r.setMaximumSize(new Dimension(Integer.MAX_VALUE, itemHeight));
    return r;
  }

  public int getItemHeight() {
    return itemHeight;
  }

  public void setItemHeight(int itemHeight) {
    this.itemHeight = itemHeight;
  }
}
