/*
 * Wraps a fixed-size Object[][] grid in a JTable whose private model reads and writes that array
 * in place, so the row and column counts follow the arrays given to the constructor. Ctrl+J,
 * Ctrl+K, Ctrl+L and Ctrl+M, caught by an internal key listener, reorder rows by swapping cell
 * values through setValueAt. Each command then selects the affected row and fires a "CMD-..."
 * property change carrying the row and column as strings. An edit that changes a value resets its
 * row to the default height, and MyTableCellRenderer grows the row again when the text needs more
 * room. The renderer also keeps the per-cell turboFocus flags current.
 */
package evdalor.etable;

import evdalor.Options;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;

public class MyTable extends JTable
{
   /**
    * Set to this by the no-arg constructor and read by the model when an edit resets a row's
    * height; setMyself can point it at another table.
    */
   MyTable myself = null;
   /**
    * Per-cell flags indexed [column][row], the reverse of rowData, holding the last focus state
    * the renderer reported for each cell.
    */
   private boolean [][] turboFocus = null;
   private Object[][] rowData;
   private Object[]   columnNames;
   
   /**
    * Sizes the flag array from the first row, so rowData must hold at least one row; all flags
    * start false.
    */
   private void createTurboFocus(Object[][] rowData)
   {
      turboFocus = new boolean[rowData[0].length][rowData.length];
      for (int i=0; i<rowData.length; i++)
         for (int j=0; j<rowData[0].length; j++)
            turboFocus[j][i] = false;
   }
   
   private void createTurboMaps(Object[][] rowData)
   {
      createTurboFocus(rowData);
   }
   
   /**
    * Table model over the enclosing table's rowData and columnNames arrays; it keeps no data of
    * its own, so changes made to those arrays show up on the next read.
    */
   private class MyAbstractTableModel extends AbstractTableModel
   {
      MyTable mytable = null;
		
   	public MyAbstractTableModel(MyTable mytable)
   	{
	      this.mytable = mytable;
	   }
      
	   public String getColumnName(int col) { return mytable.columnNames[col].toString(); }
      public int getRowCount() { return mytable.rowData.length; }
      public int getColumnCount() { return mytable.columnNames.length; }
      public Object getValueAt(int row, int col) { return mytable.rowData[row][col]; }

      /**
       * A cell is read-only only when its view column's renderer is a MyTableCellRenderer with a
       * non-null context whose editable flag is false; any other renderer, or none, leaves the
       * cell editable.
       */
      public boolean isCellEditable(int row, int col)
      {
         boolean res = true;
         // The model receives a model column index, so it is mapped to the view index before the
         // column model is asked for that column's renderer.
         Object o = mytable.getColumnModel().getColumn(mytable.convertColumnIndexToView(col)).getCellRenderer();
         
         if (o instanceof MyTableCellRenderer)
         {
            MyTableCellRenderer mcr = (MyTableCellRenderer) o;
            if (mcr.cellContext != null)
               res = mcr.cellContext.editable;
         }

         return res;
      }
      
      /**
       * Writes only when the new value differs from the stored one, treating two nulls as equal;
       * an unchanged value causes no height reset and no update event.
       */
      public void setValueAt(Object value, int row, int col) 
      {
         if ( (value == null && MyTable.this.rowData[row][col] != null) ||
              (value != null && MyTable.this.rowData[row][col] == null) ||
              (value != null && value.equals(MyTable.this.rowData[row][col]) == false) )
         {
            mytable.rowData[row][col] = value;
            // Resets the row to the table's default height so a row enlarged for longer text can
            // shrink; the renderer enlarges it again on the next paint if the new text needs more
            // height.
            mytable.setRowHeight(row,myself.getRowHeight());
            fireTableCellUpdated(row, col);
         }
      }

      /**
       * Every column reports String, and MyTableCellRenderer casts each value to String, so cells
       * are expected to hold Strings or null.
       */
      public Class getColumnClass(int c) { return String.class; }
   }
      
   public void valueChanged(ListSelectionEvent e)
   {
      super.valueChanged(e);
   }
   
         
   /**
    * Runs the no-arg constructor first for listeners and appearance. It then builds the focus
    * flags before installing the model, so the renderer finds them at the first paint. The client
    * property makes JTable stop cell editing when it loses focus, so a typed value is kept without
    * pressing Enter.
    */
   public MyTable(Object[][] rowData, Object[] columnNames)
   {
      this();
      this.rowData = rowData;
      this.columnNames = columnNames;
      createTurboMaps(rowData);
      this.setModel(new MyAbstractTableModel(this));
      this.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
   }
   
   // pour la ligne courante
   // pour definir une rubrique vide
   public boolean isFreeRow(int r)
   {
      // A row counts as free when the string forms of its non-null cells, joined together, trim to
      // nothing, so spaces, tabs and other control characters alone still leave it free.
      String tmpStr = "";
      int i;
         
      for (i=0; i<getColumnCount(); i++)
      {
         Object tmpObj = getValueAt(r,i);
         if (tmpObj != null)
            tmpStr += tmpObj;
      }
         
      return (tmpStr.trim().length() == 0);
   }
   
   /**
    * Inserts a blank row at r, but only if the last row is blank: that blank row is swapped upward
    * one step at a time until it reaches r, pushing rows r to n-2 down by one. With 5 rows and
    * r=1, the swaps (3,4), (2,3) and (1,2) move the blank from row 4 to row 1 and old rows 1..3 to
    * 2..4. When the last row holds data, nothing moves, but the row is still selected and the
    * event still fired.
    */
   public void ctrl_L(int r, int c)
   {
      int i,j;
      Object tmpObj;
      
      // Any open editor is stopped first so its pending value is committed into the model, and the
      // swaps below read the edited value rather than the old one.
      if (getCellEditor() != null)
         getCellEditor().stopCellEditing();
         
      String tmpStr = "";
         
      for (i=0; i<getColumnCount(); i++)
      {
         tmpObj = getValueAt(getRowCount()-1,i);
         if (tmpObj != null)
            tmpStr += ""+tmpObj;
      }
      
      if (tmpStr.trim().length() == 0)
      {
         for (j=getRowCount()-2; j>=r; j--)
         {
            for(i=0; i<getColumnCount(); i++)
            {
               tmpObj = getValueAt(j+1,i);
               setValueAt(getValueAt(j,i),j+1,i);
               setValueAt(tmpObj,j,i);
            }
         }
      }
      
      setRowSelectionInterval(r,r);
         
      firePropertyChange("CMD-CTRL-L",""+r,""+c);

   }
   
   /**
    * Deletes row r when it is blank by swapping it downward until it is the last row, so the rows
    * below shift up by one. With 5 rows and r=1, the swaps (1,2), (2,3) and (3,4) leave the blank
    * at row 4. A row holding data is left in place.
    */
   public void ctrl_M(int r, int c)
   {
      int i,j;
      Object tmpObj;
      
      if (getCellEditor() != null)
         getCellEditor().stopCellEditing();

      // Calcul d'une string capable de concatener les valeurs
      // de toutes les colonnes sur la ligne courante et verifier
      // si n'y a rien, sauf n'importe quel caractere (espaces/tab etc.)
      String tmpStr = "";
         
      for (i=0; i<getColumnCount(); i++)
      {
         tmpObj = getValueAt(r,i);

         if (tmpObj != null)
            tmpStr += ""+tmpObj;
      }

      if (tmpStr.trim().length() == 0)
      {
         for (j=r; j<=getRowCount()-2; j++)
         {
            for(i=0; i<getColumnCount(); i++)
            {
               tmpObj = getValueAt(j,i);
               setValueAt(getValueAt(j+1,i),j,i);
               setValueAt(tmpObj,j+1,i);
            }
         }
      }
      
      setRowSelectionInterval(r,r);
      firePropertyChange("CMD-CTRL-M",""+r,""+c);
   }

   /**
    * Works like ctrl_M but first sets every cell of row r to "", so the row is removed whatever it
    * held and an empty row appears at the bottom. No key in this class calls it.
    */
   public void ctrl_MForce(int r, int c)
   {
      int i,j;
      Object tmpObj;
      
      if (getCellEditor() != null)
         getCellEditor().stopCellEditing();
         
      for (i=0; i<getColumnCount(); i++)
         setValueAt("",r,i);
      
      for (j=r; j<=getRowCount()-2; j++)
      {
         for(i=0; i<getColumnCount(); i++)
         {
            tmpObj = getValueAt(j,i);
            setValueAt(getValueAt(j+1,i),j,i);
            setValueAt(tmpObj,j+1,i);
         }
      }
      
      setRowSelectionInterval(r,r);
      firePropertyChange("CMD-CTRL-M(force)",""+r,""+c);
   }
   
   /**
    * Moves row r up by swapping it cell by cell with row r-1, then selects it at its new position;
    * on the first row nothing happens and no event fires.
    */
   public void ctrl_J(int r, int c)
   {
      int i;
      Object tmpObj;
      if (r > 0)
      {
         if (getCellEditor() != null)
            getCellEditor().stopCellEditing();
            
         for (i=0; i<getColumnCount(); i++)
         {
            tmpObj = getValueAt(r-1,i);
            setValueAt(getValueAt(r,i),r-1,i);
            setValueAt(tmpObj,r,i);
         }
         
         setRowSelectionInterval(r-1,r-1);
         
         firePropertyChange("CMD-CTRL-J",""+r,""+c);
      }
   }

   /**
    * Moves row r down by swapping it cell by cell with row r+1, then selects it there; on the last
    * row nothing happens and no event fires.
    */
   public void ctrl_K(int r, int c)
   {
      int i;
      Object tmpObj;
      
      if (r < getRowCount() - 1)
      {
         if (getCellEditor() != null)
            getCellEditor().stopCellEditing();
         
         for (i=0; i<getColumnCount(); i++)
         {
            tmpObj = getValueAt(r+1,i);
            setValueAt(getValueAt(r,i),r+1,i);
            setValueAt(tmpObj,r,i);

         }
         
         setRowSelectionInterval(r+1,r+1);
         
         firePropertyChange("CMD-CTRL-K",""+r,""+c);
      }
      
   }

   /**
    * Sets myself before jbInit and leaves the data arrays and focus flags unset, since the
    * two-argument constructor fills them; jbInit errors are printed and swallowed, so construction
    * still completes.
    */
   public MyTable()
   {
      myself = this;
      
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   
   /**
    * Hides the grid lines because the renderer paints its own cell background and box. It then
    * registers the mouse and key listeners, sets the help tooltip when Options enables tooltips,
    * and applies the editor font size from Options.
    */
   private void jbInit() throws Exception
   {
      this.setShowHorizontalLines(false);
      this.setShowVerticalLines(false);
      this.addMouseListener(new MyTable_this_mouseAdapter(this));
      this.addKeyListener(new MyTable_this_keyAdapter(this));
      
      if (Options.toolTipsEnable) 
         this.setToolTipText("<html>Pour votre facilité, les touches:<ul><li>[CTRL][J] : Fait monter la ligne en cours dans la grille</li><li>[CTRL][K] : Fait descendre la ligne en coursdans la grille</li><li>[CTRL][L] : Insère une ligne vide à la position en cours</li><li>[CTRL][M] : Supprime la ligne en cours si elle est vide</ul><p>Pour votre sécurité, validez toujours vos saisies<br>avec les touches [ENTER],[Retour à la ligne] ou [TAB].</html>");
      this.setShowGrid(false);
      this.setFont(new Font("Dialog", 0, Options.defaultEditorFontSize));
   }
   
   /**
    * Commits any open cell edit; does nothing when no cell is being edited.
    */
   public void stopEditing()
   {
      if (getCellEditor() != null)
      {
         System.out.println("   ... Applying MyTable.stopEditing() patch ... ");
         getCellEditor().stopCellEditing();
      }
   }
   
   // CallBack 'onKeyPressed'
   public void onKeyPressed(KeyEvent e, int row, int col) {}
   
   // CallBack 'onKeyTyped'
   public void onKeyTyped(KeyEvent e, int row, int col) {}
   
   // CallBack 'onMouseClicked'
   public void onMouseClicked(MouseEvent e, int row, int col) {}
   
   /**
    * Acts only when a cell is selected. Ctrl with L, M, J or K runs the matching row command and
    * consumes the event, so JTable's own key bindings do not also handle it. Any other key,
    * including Ctrl with another letter, goes to the onKeyPressed hook, which does nothing unless
    * a subclass overrides it.
    */
   void this_keyPressed(KeyEvent e)
   {
      int r = getSelectedRow();
      int c = getSelectedColumn();
      System.out.println("Event: MyTable.this_keyPressed()");
      
      if (r >= 0 && c >= 0)
      {
         if (e.isControlDown())
         {
            if (e.getKeyCode() == KeyEvent.VK_L )
            {
               e.consume();
               ctrl_L(r,c);
               return;
            }
            else
            if ( e.getKeyCode() == KeyEvent.VK_M)
            {
               e.consume();
               ctrl_M(r,c);
               return;
            }
            else
            if ( e.getKeyCode() == KeyEvent.VK_J)
            {
               e.consume();
               ctrl_J(r,c);
               return;
            }
            else
            if ( e.getKeyCode() == KeyEvent.VK_K)
            {
               e.consume();
               ctrl_K(r,c);
               return;
            }
         }
         
         onKeyPressed(e,r,c);
      }
   }
   
   /**
    * Forwards typed keys to the onKeyTyped hook only while a cell is selected.
    */
   void this_keyTyped(KeyEvent e)
   {
      int r = getSelectedRow();
      int c = getSelectedColumn();
      System.out.println("Event: MyTable.this_keyTyped()");
      
      if (r >= 0 && c >= 0)
         onKeyTyped(e,r,c);
   }

   /**
    * Uses the selection rather than the clicked point, so row and column are those selected after
    * the click, and the hook runs only when a selection exists.
    */
   void this_mouseClicked(MouseEvent e)
   {
      int r = getSelectedRow();
      int c = getSelectedColumn();
      System.out.println("Event: Mytable.this_mouseClicked() [r="+r+",c="+c+"]");
      
      if (r >= 0 && c >= 0)
         onMouseClicked(e,r,c);
   }
   
   /**
    * Routes clicks to this_mouseClicked on the table given at construction.
    */
   private class MyTable_this_mouseAdapter extends MouseAdapter
   {
      MyTable adaptee;
      
      MyTable_this_mouseAdapter(MyTable adaptee) { this.adaptee = adaptee; }
      public void mouseClicked(MouseEvent e) { adaptee.this_mouseClicked(e); }
   }

   /**
    * Routes key presses and typed keys to the package-private handlers of the table given at
    * construction.
    */
   private class MyTable_this_keyAdapter extends KeyAdapter
   {
      MyTable adaptee;
      MyTable_this_keyAdapter(MyTable adaptee) { this.adaptee = adaptee; }
      public void keyPressed(KeyEvent e) { adaptee.this_keyPressed(e); }
      public void keyTyped(KeyEvent e) { adaptee.this_keyTyped(e); }
   }

   public MyTable getMyself() { return myself; }
   public void setMyself(MyTable myself) { this.myself = myself; }
   
   /**
    * Both accessors swap the indices into [c][r] to match the array layout; out-of-range indices
    * throw.
    */
   public boolean isTurboFocus(int r, int c) { return turboFocus[c][r]; }
   public void setTurboFocus(int r, int c, boolean etat) { turboFocus[c][r] = etat; }
}
