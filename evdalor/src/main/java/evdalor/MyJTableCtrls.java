/*
 * Forwards table row-editing button events to the object handed in as linkObj by casting it to
 * JTableFact and calling the matching row operation: move up or down, insert or remove a blank
 * row, insert a reference, copy, cut or paste. Each handler uses the linkObj argument it receives
 * and keeps no state of its own. A linkObj that is not a JTableFact makes the cast throw
 * ClassCastException.
 */
package evdalor;

import java.awt.event.ActionEvent;

public class MyJTableCtrls extends MyTableCtrls
{
	/**
	  * Constructeur
	  */

	public MyJTableCtrls(Object linkObj)
	{
		// The superclass receives linkObj, but the handlers below do not read it from there. Copy
		// and cut share doCurrent_copyCutRow and differ only in the boolean flag.
		super(linkObj);
	}

	/**
	  * EVENEMENTS...
	  */

	 public void jb_upRow_actionPerformed(Object linkObj, ActionEvent e)
	 {
		((JTableFact)linkObj).doCurrentRow_MoveUp();
	}

	/**
	  * EVENEMENTS...
	  */

	 public void jb_downRow_actionPerformed(Object linkObj, ActionEvent e)
	 {
		((JTableFact)linkObj).doCurrentRow_moveDown();
	}

	/**
	  * EVENEMENTS...
	  */

	 public void jb_addRow_actionPerformed(Object linkObj, ActionEvent e)
	 {
		((JTableFact)linkObj).doCurrentRow_insertBlank();
	}

	/**
	  * EVENEMENTS...
	  */

	 public void jb_subRow_actionPerformed(Object linkObj, ActionEvent e)
	 {
		((JTableFact)linkObj).doCurrentRow_removeBlank();
	}

	/**
	  * EVENEMENTS...
	  */

	 public void jb_refInsert_actionPerformed(Object linkObj, ActionEvent e)
	 {
		((JTableFact)linkObj).doCurrentRow_insertRef();
	}

	/**
	  * EVENEMENTS...
	  */

	 public void jb_copy_actionPerformed(Object linkObj, ActionEvent e)
	 {
		((JTableFact)linkObj).doCurrent_copyCutRow(false);
	}

	/**
	  * EVENEMENTS...
	  */

	 public void jb_paste_actionPerformed(Object linkObj, ActionEvent e)
	 {
		((JTableFact)linkObj).doCurrentRow_pasteRow();
	}

	/**
	  * EVENEMENTS...
	  */

	 public void jb_cut_actionPerformed(Object linkObj, ActionEvent e)
	 {
		((JTableFact)linkObj).doCurrent_copyCutRow(true);
	}

}
