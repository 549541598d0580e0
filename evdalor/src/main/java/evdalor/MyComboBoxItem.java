/*
 * A combo box entry made of a text value and an optional icon. The icon is given either as a
 * resource path or as a ready-made ImageIcon.
 */
package evdalor;

import javax.swing.ImageIcon;

public class MyComboBoxItem 
{
	String value = new String();
	ImageIcon icon = null;

	public MyComboBoxItem(String itemValue, Object itemIcon) 
	{
		// itemValue must not be null, because the String copy constructor throws on null.
		value = new String(itemValue);
		if(itemIcon != null)
		{
		    // A String is resolved as a resource relative to PZ's class. An icon object of any
		    // other type is ignored and the icon stays null.
		    if(itemIcon instanceof String)
		    icon = new ImageIcon( PZ.class.getResource( (String)itemIcon ) );
			else if(itemIcon instanceof ImageIcon)
			icon = (ImageIcon)itemIcon;
		}
	}
}
