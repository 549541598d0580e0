/*
 * Panel that previews a single PageEditorPane at a scale, inside a fixed border. Adding a
 * PageEditorPane makes it the body and strips its mouse listeners. Every size query then reports
 * the body's size times zoom plus the border on each side, and revalidate pins all three size
 * hints to that value. paint fills the panel white, paints the body through a translated and
 * scaled copy of the Graphics, then draws a two-tone frame.
 */
package evdalor.pageeditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class PreviewEditorPane extends JPanel {
    private PageEditorPane bodyPane = null;
    private double zoom = 1;
    private double borderSize = 4D;

    public PreviewEditorPane() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {
	this.setDoubleBuffered(false);
        this.setOpaque(false);
    }

    public PageEditorPane getBodyPane() {
        return bodyPane;
    }

    public double getZoom() {
        return zoom;
    }

    @Override
    public void add(Component comp, Object obj)
    {
        // The layout constraint is discarded; only a PageEditorPane becomes the body, and other
        // components are added normally.
        super.add(comp, null);
        if (comp instanceof PageEditorPane) {
            setBodyPane((PageEditorPane) comp);
        }
    }

    public void setBodyPane(PageEditorPane bodyPane) {
        this.bodyPane = bodyPane;
        // supprimer les evenements 
	// car le preview ne reagit pas aux evenements
	// des panes internes.
	MouseListener[] old_listeners = this.bodyPane.getMouseListeners();
	for(int li=0;li<old_listeners.length;li++)
		this.bodyPane.removeMouseListener(old_listeners[li]);
	revalidate();
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
	revalidate();
    }

    private Dimension adjustSize(Dimension d) {
        Dimension d2 = new Dimension(d);
        // Example: a 600 by 800 body at zoom 0.5 with border 4 gives 308 by 408.
        d2.setSize(d.getWidth() * zoom + 2 * borderSize, d.getHeight() * zoom + 2 * borderSize);
        return d2;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = null;
        if (bodyPane != null) {
            d = bodyPane.getSize();
            d = adjustSize(d);
        } else {
            d = super.getPreferredSize();
        }
        return d;
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension d = null;
        if (bodyPane != null) {
            d = bodyPane.getSize();
            d = adjustSize(d);
        } else {
            d = super.getMinimumSize();
        }
        return d;
    }

    @Override
    public Dimension getMaximumSize() {
        Dimension d = null;
        if (bodyPane != null) {
            d = bodyPane.getSize();
            d = adjustSize(d);
        } else {
            d = super.getMaximumSize();
        }
        return d;
    }

    @Override
    public void setPreferredSize(Dimension d) {
        // The argument is ignored here and in the two setters below; the stored hint is always
        // recomputed from the body and zoom.
        super.setPreferredSize(getPreferredSize());
    }

    @Override
    public void setMinimumSize(Dimension d) {
        super.setMinimumSize(getPreferredSize());
    }

    @Override
    public void setMaximumSize(Dimension d) {
        super.setMaximumSize(getPreferredSize());
    }

    @Override
    public void revalidate() {
        // Pins the preferred, minimum and maximum size to the computed size before the layout
        // pass, so layouts that honour these hints neither stretch nor shrink the preview.
        Dimension d = getPreferredSize();
        if (d != null) {
            super.setPreferredSize(d);
            super.setMinimumSize(d);
            super.setMaximumSize(d);
        }
        super.revalidate();
        repaint();
    }
    
    private static final Color grey96 = new Color(96, 96, 96);
    private static final Color grey240 = new Color(240, 240, 240);
    
    private double old_w = -1;
    private double old_h = -1;
    
    private BufferedImage bufim = null;
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(Color.white);
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setPaint(Color.black);
        if ((bodyPane != null) && (getWidth() > 0) && (getHeight() > 0)) {
	    bodyPane.setDoubleBuffered(false);
	    Dimension d = bodyPane.getSize();
	    Dimension d2 = adjustSize(d);
	    // If the layout has not yet caught up with a new body size or zoom, a new layout is
	    // requested and this frame paints at the current size.
	    if ((d2.getWidth()!=getWidth()) || (d2.getHeight()!=getHeight())) 
	    {
		revalidate();
	    }
	    double panelWidth = (double)d.getWidth();
	    // The scale comes from the actual width rather than from zoom and is used for both axes to
	    // keep the aspect ratio: a width of 308, border 4 and body width 600 give 300/600 = 0.5.
	    double scaleX = (getWidth()-(2 * borderSize))/panelWidth;
	    if ((getWidth() != old_w) || (getHeight()!=old_h))
	    {
		bufim = null;
	    }
            Graphics2D g3 = (Graphics2D)g2.create();

                g3.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g3.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
                g3.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_ON);

	    g3.translate(borderSize, borderSize);
	    g3.scale(scaleX, scaleX);

            try {
		bodyPane.paint(g3);
		g3.dispose();
            }catch(Exception ex)
            {
                // A failure in the body's paint is printed, and the frame is still drawn
                // afterwards.
                ex.printStackTrace();
            }
        }

        // A dark outer line and a light inner line frame the preview inside the border area.
        g2.setPaint(grey96);
        g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        g2.setPaint(grey240);
        g2.drawRect(1, 1, getWidth() - 2, getHeight() - 2);
	
    }
}
