/*
 * A table cell editor that reuses one MyJTextField for every cell. It takes the text alignment
 * from the column's MyTableCellRenderer and the font from the table. Editing starts on a
 * double-click or on any event that is not a mouse event. The value handed back is the field's
 * text. Stop and cancel print a trace line and then defer to AbstractCellEditor, which notifies
 * the registered editor listeners.
 */
package evdalor;

import evdalor.etable.MyTable;
import evdalor.etable.MyTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

//**************************************************************************************************************
public class MyDefaultCellEditor extends AbstractCellEditor implements TableCellEditor
//**************************************************************************************************************
{
// Zones Ecran
MyJTextField	component = new MyJTextField();

// Variables Internes
Border border1 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(MyTableCellRenderer.myCellrendererBoxColor, 1),
                                                    BorderFactory.createEmptyBorder(1, 1, 1, 1));


	/**
	 * This is only used to print the selected row and column when editing stops.
	 */
	MyTable		myMotherTable = null;


	//*****************
	public MyDefaultCellEditor()
	////*****************
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//*****************************************************
	public MyDefaultCellEditor(MyTable motherTable)
	////*****************************************************
	{
		myMotherTable = motherTable;
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	

	//************************************************************************************************************
	public Component getTableCellEditorComponent(
		JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex)
	////***********************************************************************************************************
	{
		
		// Va récupérer les propriétés du renderer appliqué
		MyTableCellRenderer myRender = (MyTableCellRenderer)table.getColumnModel().getColumn(vColIndex).getCellRenderer();

		Component rep = component;
		if (isSelected) 
		{
			//Cell is selected.
			MyJTextField jtx = (MyJTextField)component;
			// The selected path shows a white, editable field with all its text selected, so
			// typing replaces the old value.
			jtx.setBorder(border1);
			jtx.setHorizontalAlignment(myRender.getAlignement());
			jtx.setFont(table.getFont());
			jtx.setText((String)value);
			jtx.setOpaque(true);
			
			jtx.setBackground(Color.white);
			jtx.setEditable(true);
			jtx.selectAll();
			
			rep = component;
		}
		else
		{
			//Cell is not selected.

			MyJTextField jtx = (MyJTextField)component;

			jtx.setBorder(border1);
			jtx.setHorizontalAlignment(myRender.getAlignement());
			jtx.setFont(table.getFont());
			jtx.setText((String)value);
			jtx.setOpaque(true);

			jtx.setBackground(MyTableCellRenderer.myCellrendererSelColor);
			jtx.setEditable(false);

			// For a cell that is not selected, the field is set up read-only with the selection
			// color, but null is returned in place of the field.
			rep = null;

		}
		return rep;
	}

	//**************************
	public Object getCellEditorValue() 
	////**************************
	{
		// This returns the field's current text, so the model receives a String whatever type the
		// value had before.
		return 	((MyJTextField)component).getText();
	}
	
   
	//***********************************
	// Init
	//***********************************
	private void jbInit() throws Exception
	//***********************************
	{

	}
	

	//*****************************************************************************************
	//My implementations of CellEditor methods
	//*****************************************************************************************
	
	//***********************************
	public boolean stopCellEditing() 
	//***********************************
	{
		if(myMotherTable != null)
		{
			int row = myMotherTable.getSelectedRow();// It returns the index of the first selected row, or -1 if no row is selected.
			int col = myMotherTable.getSelectedColumn();// Returns the index of the first selected column
			System.out.println("Event: MyDefaultCellEditor.stopCellEditing() [r=" + row + ",c=" + col + "]");
		}
		else
		{
			System.out.println("Event: MyDefaultCellEditor.stopCellEditing() [motherTable not set]");
		}
		
		
		
		// AbstractCellEditor notifies the editing-stopped listeners and returns true, which lets
		// the table take the value from getCellEditorValue.
		boolean r = super.stopCellEditing();

		return r;
	}
	
	
	//*******************************
	public void cancelCellEditing() 
	//*******************************
	{
		System.out.println("Event: MyDefaultCellEditor.cancelCellEditing()");
		super.cancelCellEditing();
	}

	//****************************************
	public boolean isCellEditable(EventObject evt) 
	//****************************************
	{
		// A mouse event starts editing only on a second or later click. Any other event, such as a
		// key press, starts editing straight away.
		if (evt instanceof MouseEvent) 
		{
			//Start editing on double-click.
			int clickCount = 2;
			return ((MouseEvent) evt).getClickCount() >= clickCount;
			
		}
		return true;
	}

}
