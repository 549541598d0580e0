/*
 * Renders MyComboBoxItem entries in a list or combo box by showing each entry's text and icon.
 * Unselected rows alternate between two background colors, and the selected row uses a light blue.
 * The single label instance is set up again and returned for every cell, so every property it
 * shows has to be set on each call.
 */
package evdalor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

//**************************************************************************************************************
class MyComboBoxItemRender extends JLabel implements ListCellRenderer 
//**************************************************************************************************************
{
	static Color myCellrendererSelColor = new Color(200, 200, 255);
	static Color myCellrendererBoxColor = PZ.FIELD_TEXT_COLOR;
	static Color myCellrendererOff0Color = new Color(255, 255, 255);
	static Color myCellrendererOff1Color = new Color(238, 238, 255);


	//******************
	public MyComboBoxItemRender() 
	//******************
	{
		// The label has to be opaque, otherwise the background colors chosen below would not be
		// painted.
		setOpaque(true);
	}

	//*********************************************
	private Color motifList(int index)
	//*********************************************
	{
		// Odd indexes get white and even indexes get the pale blue. The combo box's own display
		// area is rendered with index -1, and in Java -1 % 2 is -1, not 1, so it takes the pale
		// blue.
		if (index % 2 == 1) { return myCellrendererOff0Color; } else { return myCellrendererOff1Color; }
	}


	//*******************************************************************************************
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	//*******************************************************************************************
	{
	    // The value must be a MyComboBoxItem or null. Another type throws here.
	    MyComboBoxItem ci = (MyComboBoxItem)value;
		setHorizontalTextPosition(SwingConstants.TRAILING);
	    // A null value shows as an empty row with no icon instead of throwing.
	    setText(ci == null ? "" : ci.value);
		setBackground(isSelected ? myCellrendererSelColor : motifList(index));
	    setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
	    setForeground(myCellrendererBoxColor);

	    setIcon(ci == null ? null : ci.icon);
		return this;
	}
}
