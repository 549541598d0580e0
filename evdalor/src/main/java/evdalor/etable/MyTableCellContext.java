/*
 * Holds per-cell flags that MyTableCellRenderer reads to pick colours and MyTable's model reads
 * for editability; testAlarm returns false here, so alarm colours need an override.
 */
package evdalor.etable;

import javax.swing.JTable;

public class MyTableCellContext
{
   boolean printed = true;
   boolean alt = false;
   boolean editable = true;
   boolean alarm = true;

   public boolean isEditable() { return editable; }
   public void setEditable(boolean editable) { this.editable = editable; }
	public boolean isPrinted() { return printed; }
   public void setPrinted(boolean printed) { this.printed = printed; }
   public boolean isAlt() { return alt; }
   public void setAlt(boolean alt) { this.alt = alt; }
   public boolean testAlarm(JTable table, int row, int col) { return false; }
}
