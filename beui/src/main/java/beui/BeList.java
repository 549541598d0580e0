package beui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * A list of items of any kind, drawn by rows of the same height that its renderer factory builds.
 * Only the rows that fit are built; the scroll bar and the mouse wheel move the items through them.
 */
public class BeList extends JPanel implements MouseWheelListener {
  private Vector items = new Vector();
  private int selectedItemIndex = 0;
  private int firstIndex = 0;
  private Object masterObject = null;
  private BeListItemRendererFactory rendererFactory = new BeListItemRendererFactory();
  private Vector renderers = new Vector();
  private JPanel rowsPanel = new JPanel(null);
  private JScrollBar scrollBar = new JScrollBar(JScrollBar.VERTICAL);

  public BeList() {
    super(new BorderLayout());
    rowsPanel.setBackground(Color.white);
    add(rowsPanel, BorderLayout.CENTER);
    add(scrollBar, BorderLayout.EAST);
    scrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        if (e.getValue() != firstIndex) {
          firstIndex = e.getValue();
          refresh();
        }
      }
    });
    rowsPanel.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        refresh();
      }
    });
    addMouseWheelListener(this);
  }

  /**
   * Builds or drops rows to fill the visible height, then hands each row its item and renders it.
   */
  void refresh() {
    int itemHeight = rendererFactory.getItemHeight();
    int rows = rowsPanel.getHeight() / itemHeight + 1;
    while (renderers.size() < rows) {
      BeListItemRenderer r = rendererFactory.create(this);
      renderers.addElement(r);
      rowsPanel.add(r);
    }
    while (renderers.size() > rows) {
      rowsPanel.remove((BeListItemRenderer) renderers.remove(renderers.size() - 1));
    }
    int fullRows = Math.max(1, rows - 1);
    firstIndex = Math.max(0, Math.min(firstIndex, items.size() - fullRows));
    scrollBar.setValues(firstIndex, fullRows, 0, Math.max(items.size(), fullRows));
    scrollBar.setBlockIncrement(fullRows);
    for (int i = 0; i < renderers.size(); i++) {
      BeListItemRenderer r = (BeListItemRenderer) renderers.elementAt(i);
      int index = firstIndex + i;
      r.setBounds(0, i * itemHeight, rowsPanel.getWidth(), itemHeight);
      r.itemIndex = index;
      r.itemObject = index < items.size() ? items.elementAt(index) : null;
      r.render(index == selectedItemIndex);
      r.validate();
    }
    rowsPanel.repaint();
  }

  public Vector getItems() {
    return items;
  }

  /**
   * Shows the given items from the top; the selected index is kept.
   */
  public void setItems(Vector items) {
    this.items = items == null ? new Vector() : items;
    firstIndex = 0;
    refresh();
  }

  public int getSelectedItemIndex() {
    return selectedItemIndex;
  }

  public void setSelectedItemIndex(int selectedItemIndex) {
    this.selectedItemIndex = selectedItemIndex;
    refresh();
  }

  /**
   * Moves the items so that the selected one stands in the middle of the rows, as far as the
   * ends of the list allow.
   */
  public void scrollToSelectedItem() {
    int fullRows = Math.max(1, rowsPanel.getHeight() / rendererFactory.getItemHeight());
    firstIndex = selectedItemIndex - fullRows / 2;
    refresh();
  }

  public Object getMasterObject() {
    return masterObject;
  }

  public void setMasterObject(Object masterObject) {
    this.masterObject = masterObject;
  }

  public BeListItemRendererFactory getRendererFactory() {
    return rendererFactory;
  }

  /**
   * Rows already built are dropped, so the next refresh builds them with the new factory.
   */
  public void setRendererFactory(BeListItemRendererFactory rendererFactory) {
    this.rendererFactory = rendererFactory;
    renderers.removeAllElements();
    rowsPanel.removeAll();
    refresh();
  }

  public void mouseWheelMoved(MouseWheelEvent e) {
    firstIndex += e.getWheelRotation() * 3;
    refresh();
  }
}
