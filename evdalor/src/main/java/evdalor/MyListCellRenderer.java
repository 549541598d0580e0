/*
 * Renders each JList cell as a label built from a MyJListItem; any other kind of list value makes
 * the cast fail. getListCellRendererComponent sets colours, font, text and tooltip, and it stores
 * the selected and first-row flags that paintComponent reads later. One instance is reused for
 * every cell, so those flags always describe the cell currently being drawn. Unselected rows
 * alternate white and pale blue by index, while the selected row gets a blue gradient with white
 * text.
 */
package evdalor;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

/*
 * MyListCellRenderer : affichage des cellules d'une liste.
 */

class MyListCellRenderer extends JLabel implements ListCellRenderer {
	// parametres globaux
	static Color myCellrendererSelColor = new Color(0x0000,0x5e,0xd2);
	static Color myCellrendererBoxColor = PZ.FIELD_TEXT_COLOR;
	static Color myCellrendererOff0Color = new Color(0xff,0xff,0xff);
	static Color myCellrendererOff1Color = new Color(0xee,0xee,0xff);

	// variables privees
	private boolean selectedStatus=false;
	/**
	 * This is true only for index 0. That row's top edge line is drawn in translucent white
	 * instead of the faint foreground-coloured separator used on the other rows.
	 */
	private boolean firstButton=false;

	// rendu graphique....
	public void paintComponent(Graphics g) {
		Graphics2D g2=(Graphics2D)g;
		PZ.compatibleGfx(g2);

		Color bg=getBackground();
		Color fg=getForeground();
		Color cr=new Color(0xff,0x00,0x00);
		Color cb=new Color(0xff,0x80,0x00);
		Color cf=new Color(fg.getRed(),fg.getGreen(),fg.getBlue(),0xc0);
		Color cb2=new Color(fg.getRed(),fg.getGreen(),fg.getBlue(),0x80);
		Color cb3=new Color(fg.getRed(),fg.getGreen(),fg.getBlue(),0x40);
		Color cb4=new Color(fg.getRed(),fg.getGreen(),fg.getBlue(),0x18);
		Color cb5=new Color(fg.getRed(),fg.getGreen(),fg.getBlue(),0x00);

		Color cbb=new Color(Color.white.getRed(),Color.white.getGreen(),Color.white.getBlue(),0x40);

		// A selected cell is filled with a vertical gradient that runs from a brighter shade of
		// its background at the top to a darker shade at the bottom.
		if (selectedStatus) g2.setPaint(new GradientPaint(new Point(0,0),bg.brighter(),new Point(0,getHeight()),bg.darker()));
		else g2.setPaint(bg);
		g2.fillRect(0,0,getWidth(),getHeight());

		// Each row after the first draws a line along its top edge in its foreground colour at
		// alpha 0x40, about 25 percent, which acts as a separator between rows.
		if (!firstButton) {
		 g2.setPaint(cb3);
		 g2.drawLine(0      ,0,getWidth(),0);
		}
		else {
		 g2.setPaint(cbb);
		 g2.drawLine(0      ,0,getWidth(),0);
		}

		super.paintComponent(g);
	}

	// constructeur
	public MyListCellRenderer() {
		super();
		// The label is non-opaque so JLabel's own painting adds only the text and does not cover
		// the background drawn in paintComponent.
		setOpaque(false);
		setBorder(border0);
		setVerticalAlignment(TOP);
		setVerticalTextPosition(TOP);
	}
	/**
	 * Field initializers run before the constructor body, so border0 is already set when the
	 * constructor passes it to setBorder.
	 */
	private transient Border border0=BorderFactory.createEmptyBorder();

	// methode
	// cette classe implemente l'interface 'ListCellRenderer' qui permet
	// d'afficher les cellules d'une liste Java (JList) sous la forme
	// d'une JLabel.
	// Une cellule est une instance de MyJListItem.
	public Component getListCellRendererComponent(JList list,Object value,int index, boolean isSelected,boolean cellHasFocus) {
		MyJListItem entryItem=(MyJListItem)value;

		selectedStatus=isSelected;
		firstButton=(index==0);

		if (isSelected) {
			setBackground(myCellrendererSelColor);
			setForeground(myCellrendererOff0Color);
		}
		else {
			// Even indices (0, 2, 4 and so on) get white and odd indices get pale blue. The text
			// keeps the item's own colour.
			if (index%2==0) {
				setBackground(myCellrendererOff0Color);
				setForeground(entryItem.getColor());
			}
			else {
				setBackground(myCellrendererOff1Color);
				setForeground(entryItem.getColor());
			}
		}
		setFont(entryItem.getFont());
		setText(entryItem.getValue());
		setToolTipText(entryItem.getToolType());

		return(this);
	}
}
