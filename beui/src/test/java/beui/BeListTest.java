package beui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/**
 * The widget list as the beui test frame uses it: strings shown by the default renderers, a click
 * on a row selects it, and the selection is brought into view.
 */
class BeListTest {

  static List<JLabel> labels(Container c) {
    List<JLabel> found = new ArrayList<JLabel>();
    for (Component child : c.getComponents()) {
      if (child instanceof JLabel) {
        found.add((JLabel) child);
      } else if (child instanceof Container) {
        found.addAll(labels((Container) child));
      }
    }
    return found;
  }

  @Test
  void rowsShowSelectAndScrollToTheItems() throws Exception {
    BeList list = new BeList();
    list.setSize(300, 200);
    list.doLayout();
    // the rows panel's resize event refreshes the rows on the event thread: let it pass first
    javax.swing.SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
    Vector items = new Vector();
    for (int i = 1; i <= 100; i++) {
      items.add("item " + i);
    }
    list.setItems(items);
    // 200 px of 20 px rows, plus one partly shown.
    List<JLabel> rows = labels(list);
    assertEquals(11, rows.size());
    assertEquals("item 1", rows.get(0).getText());

    rows.get(3).dispatchEvent(new java.awt.event.MouseEvent(rows.get(3),
        java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
    assertEquals(3, list.getSelectedItemIndex());

    list.setSelectedItemIndex(60);
    list.scrollToSelectedItem();
    rows = labels(list);
    assertEquals("item 56", rows.get(0).getText());
    assertEquals("item 61", rows.get(5).getText());
    assertEquals(java.awt.Color.white, rows.get(5).getForeground());

    // At the end of the list the rows stop on the last item.
    list.setSelectedItemIndex(99);
    list.scrollToSelectedItem();
    rows = labels(list);
    assertEquals("item 100", rows.get(9).getText());
    assertEquals("", rows.get(10).getText());
  }
}
