package beui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

/**
 * One row of a BeList (BorderLayout): the list hands it an item and its index, then asks it to
 * render itself, selected or not. Subclasses draw the item in render.
 */
public class BeListItemRenderer extends JPanel {
  private BeList master = null;
  Object itemObject = null;
  int itemIndex = -1;

  public BeListItemRenderer() {
    this(null);
  }

  public BeListItemRenderer(BeList master) {
    super(new BorderLayout());
    this.master = master;
  }

  public BeList getMaster() {
    return master;
  }

  public void setMaster(BeList master) {
    this.master = master;
  }

  /**
   * The item shown in this row, or null when the row lies past the end of the list.
   */
  public Object getItemObject() {
    return itemObject;
  }

  public int getItemIndex() {
    return itemIndex;
  }

  public void render(boolean selected) {
  }

  /**
   * An action on the row of the given index selects that item in the master list.
   */
  public void actionPerformed(int index, ActionEvent e) {
    if (master != null && itemObject != null) {
      master.setSelectedItemIndex(index);
    }
  }
}
