/*
 * Paints a separator as a field of fine diagonal hatching, dark lines with lighter lines beside
 * them, and can show a centred expand or collapse icon chosen by the expended flag.
 */
package evdalor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class ShinySeparator extends JComponent {
    private static final Color bg1 = new Color(255, 255, 255, 92);
    private static final Color bg2 = new Color(96, 96, 96, 64);  
    
    private static final ImageIcon ExpendIcon = new ImageIcon(PZ.iconURL("ressources/expend20.png"));
    private static final ImageIcon UnExpendIcon = new ImageIcon(PZ.iconURL("ressources/unexpend20.png"));
    private boolean expended = true;
    private boolean drawExpendIcon = false;
    
    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        PZ.compatibleGfx(g2);
        int i,j,h=1;
        // step is the spacing between hatch lines; with step 3 and h 1 the inner loops run j from
        // 1 to 1, so one line is drawn per step.
        int w = getWidth()-1,step=3;
        int h2 = getHeight() - 1;
        // Each layer draws into a child graphics translated and clipped to the inner area; the
        // light layer's origin is one pixel right and one down from the dark one's.
        Graphics2D g4a = (Graphics2D)g2.create(1, 2, w-3, h2-4);
        //hachures shadow foncé
        for (i=h-1; i < w + h2; i+=step) {
            g4a.setPaint(bg2);
            for (j=h; j <= step/2 ;j++)
                g4a.drawLine(0, i-j, w, -w + i-j);
        }  
        g4a.dispose();
        
        Graphics2D g4b = (Graphics2D)g2.create(2, 3, w-3, h2-4);
        //hachures lumineuses
        for (i=h-1; i < w + h2; i+=step) {
            g4b.setPaint(bg1);
            for (j=h; j <= step/2 ;j++)
                g4b.drawLine(0, i+j, w, -w + i+j);
        }
        g4b.dispose();
        
        if (drawExpendIcon) {           
            // An expended separator shows the collapse icon, otherwise the expand icon, centred on
            // the component.
            ImageIcon sIcon = (expended)?UnExpendIcon:ExpendIcon;
            Graphics2D g3 = (Graphics2D)g2.create();                    
            g3.drawImage(sIcon.getImage(), w/2-sIcon.getIconWidth()/2, 1 + h2/2 - sIcon.getIconHeight() / 2, sIcon.getImageObserver());
            g3.dispose();
        }
    }

    public void setExpended(boolean expended) {
        this.expended = expended;
        repaint();
    }

    public boolean isExpended() {
        return expended;
    }

    public void setDrawExpendIcon(boolean drawExpendIcon) {
        this.drawExpendIcon = drawExpendIcon;
        repaint();
    }

    public boolean isDrawExpendIcon() {
        return drawExpendIcon;
    }
}
