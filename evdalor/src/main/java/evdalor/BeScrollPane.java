/*
 * A scroll pane with no border, an always-visible vertical scroll bar and a non-opaque background.
 * By default it paints two-pixel dark bands across the top and bottom of the viewport area after
 * the children are drawn, so the content looks as if it slides under a shadow.
 */
package evdalor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

public class BeScrollPane extends JScrollPane {
    private boolean verticalShadow = true;
    
    private void jbInit() throws Exception {
        this.setBorder(BorderFactory.createEmptyBorder());
        this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        this.setOpaque(false);
    }

    public BeScrollPane() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawing after super.paintChildren puts the bands on top of the viewport content. The alpha
     * is 64 / 2 * (i + 1): at the top, i 0 gives 32 on y 1 and i 1 gives 64 on y 0, so the darkest
     * line is at the edge; at the bottom, y h-2 gets 32 and y h-1 gets 64, where h is the viewport
     * height.
     */
    protected void paintChildren(Graphics g) {
        super.paintChildren(g);
        if (verticalShadow) {
            int wbTop = 2;
            Graphics2D g2 = (Graphics2D) g.create();
            for (int i = 0; i < wbTop; i++) {
                g2.setPaint(new Color(0, 0, 0, (int) ((float) 64 / wbTop * (i + 1))));
                g2.drawLine(0, wbTop - i - 1, this.getViewport().getWidth() - 1, wbTop - i - 1);
            }
            int wbBottom = 2;
            int deltaY = this.getViewport().getHeight();
            for (int i = 0; i < wbBottom; i++) {
                g2.setPaint(new Color(0, 0, 0, (int) (64 / (float) wbBottom * (i + 1))));
                g2.drawLine(0,
                            deltaY - wbBottom + i,
                            this.getViewport().getWidth() - 1,
                            deltaY - wbBottom + i);
            }
            g2.dispose();
        }
    }
    
    /**
     * Repaints so that turning the shadow on or off shows at once.
     */
    public void setVerticalShadow(boolean verticalShadow) {
        this.verticalShadow = verticalShadow;
        repaint();
    }

    public boolean isVerticalShadow() {
        return verticalShadow;
    }
}
