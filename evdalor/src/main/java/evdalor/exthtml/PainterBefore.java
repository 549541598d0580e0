/*
 * Paints a translucent rounded rectangle with a white caption centred near its bottom edge;
 * setRectangle must be called before paint, because rectangle starts null.
 */
package evdalor.exthtml;

import javax.swing.Painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

public class PainterBefore
	implements Painter
{

    private RoundRectangle2D.Float rectangle = null;
	private Color color = Color.white;
	private int alpha = 128;
	private Font font = new Font("Dialog",0,9);	
	private String text = "test";
    public void setRectangle(Rectangle2D.Float r){
        // Copies the bounds into a rectangle with 16-pixel corner arcs.
        rectangle = new RoundRectangle2D.Float((float)r.getX(),(float)r.getY(),(float)r.getWidth(),(float)r.getHeight(),16,16);
    }

    public void paint(Graphics2D g, Object object, int width, int height){
    	// The alpha must be between 0 and 255, or the Color constructor throws
    	// IllegalArgumentException; 128 gives half transparency.
    	g.setPaint(new Color(color.getRed(),color.getGreen(),color.getBlue(),alpha));
        g.fill(rectangle);

        g.setPaint(Color.white);        
        if (text.length()>0){
        	g.setFont(font);
        	// For a rectangle at x 10 that is 100 wide, with text 30 wide, x is 10 + 35 = 45; the
        	// baseline sits 3 pixels above the bottom edge.
        	g.drawString(
        		text,
        		rectangle.x + (int)(rectangle.getWidth()/2.0 - font.getStringBounds(text,g.getFontRenderContext()).getWidth()/2.0),
        		rectangle.y + rectangle.height - 3
        	);
        }
    }
    
    public void setColor(Color color){
    	this.color = color;
    }
    
    public void setAlpha(int alpha){
    	this.alpha = alpha;
    }
    
    public void setText(String text){
    	this.text = text;
    }
    
}
