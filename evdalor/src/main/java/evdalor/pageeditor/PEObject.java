/*
 * Holds a Swing component with an id and a bounding rectangle, and paints that component into
 * another Graphics shifted to the rectangle's corner plus one pixel, either normally or through
 * its background-painting hook.
 */
package evdalor.pageeditor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class PEObject
	{
		String id = null;
		
		Component component = null;
		Rectangle rectangle = null;

		public void paint(Graphics g)
			{
				// Works on a copy of the context so the translation never reaches the caller's
				// Graphics; rectangle and component must be set before painting.
				Graphics2D g2 = (Graphics2D) g.create();
				
				g2.translate(rectangle.getX()+1, rectangle.getY()+1);
				component.paint(g2);
				g2.dispose();
			}
	
		/**
		 * Requires the component to implement PaintingInBg; any other component throws
		 * ClassCastException at the cast.
		 */
		public void paintInBg(Graphics g)
			{
				Graphics2D g2 = (Graphics2D) g.create();
				
				g2.translate(rectangle.getX()+1, rectangle.getY()+1);
				((PaintingInBg)component).paintInBg(g2);
				g2.dispose();
			}
	

		public Component getComponent()
			{
				return(component);
			}
	
		public void setComponent(Component component)
			{
				this.component = component;
			}
	
		public Rectangle getRectangle()
			{
				return(rectangle);
			}
	
		public void setRectangle(Rectangle rectangle)
			{
				// Stores a copy, but getRectangle returns that stored instance itself, so a caller
				// editing it moves this object.
				this.rectangle = new Rectangle(rectangle);
			}
	
		public String getId()
			{
				return id;
			}
	
		public void setId(String id)
			{
				this.id = id;
			}
	}
