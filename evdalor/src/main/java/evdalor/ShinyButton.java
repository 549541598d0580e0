/*
 * Paints a glossy, rounded button face into an off-screen translucent image and copies that image
 * onto the component on each paint, after which the JButton superclass draws its text on top. The
 * cached image vgBuffer is rebuilt lazily: each property setter, enable change, hover event and
 * size change sets it to null, and the next paintComponent call redraws it. A rebuild stacks a
 * base fill, an optional tag gradient, two gloss halves, an edge highlight, the outline and seam
 * lines, then the centred icon. A connected side pushes the shape past the component edge so that
 * side shows no rounded corner.
 */
package evdalor;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ShinyButton extends JButton 
{
    /**
     * border0 is the opaque outline; border1 and border2 are the ends of the edge highlight,
     * fading white from alpha 167 at the top to 0 at the bottom row.
     */
    private Color border0=new Color(96,96,96);
    private Color border1=new Color(255,255,255,167);
    private Color border2=new Color(255,255,255,0);
    /**
     * Only the RGB of tagColor is used; its alpha comes from tagColorAlpha, where 0 skips the tag
     * pass and a value outside 0..255 makes the Color constructor throw during paint.
     */
    private Color tagColor=new Color(0,0,0);
    private int tagColorAlpha=0;
    private Color bg=null;
    private Color bg1=null;
    private Color bg2=null;
    private Color bg3=null;
    /**
     * Corner arc size for every rounded shape, and also how far a connected side reaches past the
     * component edge.
     */
    private int roundDiameter=10;
    /**
     * When set, shapes start roundDiameter pixels left of x=0 (or end that far past the right
     * edge), so that side's rounded corners fall outside the image.
     */
    boolean leftConnected=false;
    boolean rightConnected=false;
    /**
     * With mouseOverReactive set, the face is drawn only while mouseOn is true; the mouse handlers
     * keep mouseOn current, and the icon is drawn either way.
     */
    boolean mouseOverReactive=false;
    boolean mouseOn=false;

    /**
     * Size seen at the last paint; a change in either dimension drops the buffer. w1 and h1 are
     * the last pixel column and row, and h2 is the row where the upper gloss ends.
     */
    private int w=-1;
    private int w1;
    private int h=-1;
    private int h1;
    private int ti;
    /**
     * Paints and areas are recomputed on each rebuild because they depend on the current size and
     * on which sides are connected.
     */
    private GradientPaint gp=null;
    private GradientPaint gp1=null;
    private GradientPaint gp2=null;
    private Area area1=null;
    private Area area2=null;
    private int h2;

    /**
     * Holds the whole painted face; null marks it stale and forces a rebuild on the next paint.
     */
    BufferedImage vgBuffer=null;
    private ImageIcon iconImage=null;

    /**
     * The grayscale conversion runs once per setIconImage, so disabled painting only draws the
     * stored grayImage.
     */
    private ColorConvertOp grayScaleOp=new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY),null);
    private BufferedImage grayImage=null;

    /**
     * Any exception from setup is printed here rather than passed to the caller.
     */
    public ShinyButton() 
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

    /**
     * The image matches the current component size and is translucent, so pixels no pass paints
     * stay transparent when copied onto the component.
     */
    public void setBuffer()
    {
	GraphicsConfiguration configuration=GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        vgBuffer = configuration.createCompatibleImage(getWidth(),getHeight(),Transparency.TRANSLUCENT);
    }
	
    public void paintComponent(Graphics g) 
    {
        int x1=0;
        int x2=0;

        // Example: roundDiameter 10 with leftConnected gives x1=10, so shapes start at x=-10 and
        // their left corners lie outside the image.
        if(leftConnected==true)
        {
            x1=roundDiameter;
        }

        if(rightConnected==true)
        {
            x2=roundDiameter;
        }

        // Width and height are compared separately; ti receives each freshly read value, and
        // either change drops the buffer.
        if(w!=(ti=getWidth()))
        {
            w=ti;
            w1=w-1;
            vgBuffer=null;
        }

        if(h!=(ti=getHeight()))
        {
            h=ti;
            h1=h-1;
            // Example: height 30 gives h1=29 and h2=14, so the upper gloss covers rows 0-13 and
            // the lower gloss rows 14-29.
            h2=h1/2;
            vgBuffer=null;
        }

        if(vgBuffer==null)
        {
	    // A fresh image is allocated on every rebuild, so it always takes the size read just
	    // above.
	    setBuffer();
            Graphics2D g2=vgBuffer.createGraphics();
	    PZ.compatibleGfx(g2);

            bg=new Color(255,255,255,167);
            bg1=new Color(157,157,157,80);
            bg2=new Color(97,97,97,67);
            bg3=new Color(0,0,0,0);
            gp=null;
            // The upper gloss fades from translucent white at the top to translucent gray at h2;
            // the lower continues from a darker gray at h2+1 to fully transparent at the bottom
            // row.
            gp=new GradientPaint(PZ.pointZero,bg,new Point(0,h2),bg1);
            gp1=new GradientPaint(new Point(0,h2+1),bg2,new Point(0,h1),bg3);
            // The inner rectangle is offset 2 px at left and top but ends at the same right edge,
            // so the highlight band is about 2 px on the left and top, 1 px along the bottom and
            // none on the right.
            area1=new Area(new RoundRectangle2D.Float(-x1,0,w1+x2+x1,h1,roundDiameter,roundDiameter));
            area1.subtract(new Area(new RoundRectangle2D.Float(-x1+2,2,w1+x2+x1-2,h-3-1,roundDiameter,roundDiameter)));
            gp2=new GradientPaint(PZ.pointZero,border1,new Point(0,h1),border2);
            GeneralPath gpth=new GeneralPath();
            gpth.moveTo(-x1+h1*2,0);
            gpth.lineTo(-x1+h1,h1);
            gpth.lineTo(-x1+h1*2,h1);
            gpth.lineTo(-x1+h1*3,0);
            gpth.lineTo(-x1+h1*2,0);
            gpth.closePath();
            area2=new Area(gpth);

            // Disabled buttons, and hover-reactive buttons without the mouse over them, get no
            // face at all; only the icon, if any, is painted.
            if(!(isEnabled()) || mouseOverReactive==true && mouseOn==false)
            {
                // do not draw
            }
            else
            {
                // Background gradient
                // -------------------

                // paint standard bg
                // ...................

                g2.setPaint(getBackground());
                g2.fillRoundRect(-x1,1,w1+x2+x1,h-2,roundDiameter,roundDiameter);

                // tag
                // .......

                if(tagColorAlpha!=0)
                {
                    // The tag fades diagonally from the tag colour at the top-left to the
                    // background colour at zero alpha at (w1,h2); its fill width is w1 without x2,
                    // so it never extends past a connected right side.
                    g2.setPaint(new GradientPaint(PZ.pointZero,new Color(tagColor.getRed(),tagColor.getGreen(),tagColor.getBlue(),tagColorAlpha),new Point(w1,h2),new Color(getBackground().getRed(),getBackground().getGreen(),getBackground().getBlue(),0)));
                    g2.fillRoundRect(-x1,1,w1,h-2,roundDiameter,roundDiameter);
                }

                // upper half
                // ...........

                Graphics2D ng2=(Graphics2D)g2.create();
                // Each gloss half is drawn on a copy of g2 with its own clip, so the clip does not
                // carry into the later passes.
                ng2.setClip(0,0,getWidth(),h2);
                ng2.setPaint(gp);
                ng2.fillRoundRect(-x1,2,w1+x2+x1,h-4,roundDiameter,roundDiameter);
                ng2.dispose();

                // lower half
                // ...........

                ng2=(Graphics2D)g2.create();
                ng2.setClip(0,h2,getWidth(),getHeight()-h2);
                ng2.setPaint(gp1);
                ng2.fillRoundRect(-x1,2,w1+x2+x1,h-4,roundDiameter,roundDiameter);
                ng2.dispose();

                // edge
                // ......

                g2.setPaint(gp2);
                g2.fill(area1);

                // Border
                // ------

                g2.setPaint(border0);
                // The outline is drawn after the gloss and highlight so it stays on top of them.
                g2.drawRoundRect(-x1,0,w1+x2+x1,h1,roundDiameter,roundDiameter);

                // A connected left side gets a faint light seam at x=0 where the corner is hidden;
                // a connected right side gets a faint dark seam in the last column.
                if(leftConnected==true)
                {
                    g2.setPaint(new Color(border1.getRed(),border1.getGreen(),border1.getBlue(),100));
                    g2.drawLine(0,1,0,h-2);
                }

                if(rightConnected==true)
                {
                    g2.setPaint(new Color(border0.getRed(),border0.getGreen(),border0.getBlue(),96));
                    g2.drawLine(w1,0,w1,h1);
                }
            }

            if(iconImage!=null)
            {
                if(isEnabled())
                {
                    // The icon is centred with integer halves; e.g. width 101 and icon width 16
                    // give x = 50 - 8 = 42.
                    g2.drawImage(iconImage.getImage(),getWidth()/2-iconImage.getIconWidth()/2,getHeight()/2-iconImage.getIconHeight()/2,iconImage.getIconWidth(),iconImage.getIconHeight(),null);
                }
                else
                {
                    // The gray copy is drawn at 40% alpha on a separate context, so g2's composite
                    // is left untouched.
                    Graphics2D g3=(Graphics2D)g2.create();

                    if(isEnabled()==false)
                    {
                        g3.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.4f));
                    }

                    g3.drawImage(grayImage,getWidth()/2-iconImage.getIconWidth()/2,getHeight()/2-iconImage.getIconHeight()/2,iconImage.getIconWidth(),iconImage.getIconHeight(),null);
                    g3.dispose();
                }
            }
            g2.dispose();
        }

        Graphics2D g2=(Graphics2D)g;
	PZ.compatibleGfx(g2);
        // Copied before super.paintComponent so the superclass's text lands on top of the face.
        g2.drawImage(vgBuffer,null,0,0); 

        super.paintComponent(g);
    }

    /**
     * JButton's own border, content fill and focus ring are switched off so only the buffered face
     * and the text show; setBackground here runs through the override below.
     */
    private void jbInit() throws Exception 
    {
        this.setBackground(new Color(237, 233, 227));
        this.setEnabled(true);
        this.setBorder(null);
        this.setBorderPainted(false);
        this.setContentAreaFilled(false);
        this.setFocusPainted(false);
        this.addMouseListener(new ShinyButton_this_mouseAdapter(this));
    }

    /**
     * The icon is drawn at its own size into an ARGB image and then converted to grayscale; a null
     * icon throws at getIconWidth.
     */
    public void setIconImage(ImageIcon iconImage) 
    {
        this.iconImage=iconImage;
        grayImage=new BufferedImage(iconImage.getIconWidth(),iconImage.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2=grayImage.createGraphics();
        g2.drawImage(iconImage.getImage(),0,0,iconImage.getIconWidth(),iconImage.getIconHeight(),null);
        g2.dispose();
        // With a null destination the op allocates a new image, which replaces the ARGB copy.
        grayImage=grayScaleOp.filter(grayImage,null);
        vgBuffer=null;
        repaint();
    }

    /**
     * The enabled state decides whether the face is drawn and which icon copy is used, so the
     * cache is dropped.
     */
    public void setEnabled(boolean status)
    {
        super.setEnabled(status);

        vgBuffer=null;
        repaint();
    }

    public Icon getIconImage() 
    {
        return iconImage;
    }

    public boolean isLeftConnected() 
    {
        return leftConnected;
    }

    public void setLeftConnected(boolean leftConnected) 
    {
        // Setters follow one pattern: store the value, drop the cache and request a repaint; the
        // actual redraw happens in the next paintComponent.
        this.vgBuffer=null;
        this.leftConnected=leftConnected;
        repaint();
    }

    public boolean isRightConnected() 
    {
        return rightConnected;
    }

    public void setRightConnected(boolean rightConnected) 
    {
        this.rightConnected=rightConnected;
        this.vgBuffer=null;
        repaint();
    }

    public int getRoundDiameter() 
    {
        return roundDiameter;
    }

    public void setRoundDiameter(int roundDiameter) 
    {
        this.roundDiameter=roundDiameter;
        this.vgBuffer=null;
        repaint();
    }

    /**
     * The background colour feeds both the base fill and the tag fade, so the face must be
     * rebuilt.
     */
    public void setBackground(Color ncolor)
    {
        vgBuffer=null;
        super.setBackground(ncolor);
        repaint();
    }

    public void setTagColor(Color tagColor) 
    {
        this.tagColor=tagColor;
        vgBuffer=null;
        repaint();
    }

    public void setTagColorAlpha(int tagColorAlpha) 
    {
        this.tagColorAlpha=tagColorAlpha;
        vgBuffer=null;
        repaint();
    }

    public Color getTagColor() 
    {
        return tagColor;
    }

    public int getTagColorAlpha() 
    {
        return tagColorAlpha;
    }

    /**
     * The hover handlers act only when mouseOverReactive is set; events at other times leave
     * mouseOn unchanged.
     */
    void this_mouseEntered(MouseEvent e) 
    {
        if(mouseOverReactive==true)
        {
            mouseOn=true;
            vgBuffer=null;
            repaint();
        }
    }

    void this_mouseExited(MouseEvent e) 
    {
        if(mouseOverReactive==true)
        {
            mouseOn=false;
            vgBuffer=null;
            repaint();
        }
    }

    public boolean isMouseOverReactive() 
    {
        return mouseOverReactive;
    }

    public void setMouseOverReactive(boolean mouseOverReactive) 
    {
        this.mouseOverReactive=mouseOverReactive;
        vgBuffer=null;
        repaint();
    }

    /**
     * Forwards enter and exit events to the package-private handlers; it is registered once in
     * jbInit.
     */
    private class ShinyButton_this_mouseAdapter extends MouseAdapter 
    {
        ShinyButton adaptee;

        ShinyButton_this_mouseAdapter(ShinyButton adaptee) 
        {
            this.adaptee=adaptee;
        }

        public void mouseEntered(MouseEvent e) 
        {
            adaptee.this_mouseEntered(e);
        }

        public void mouseExited(MouseEvent e) 
        {
            adaptee.this_mouseExited(e);
        }
    }
}
