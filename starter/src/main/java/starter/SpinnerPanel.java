package starter;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A spinner of 16 spokes with fading alpha, rotated one spoke every 100 milliseconds by a timer.
 */
public final class SpinnerPanel extends JPanel {

    private BorderLayout layout = new BorderLayout();
    private int centerX = 100;
    private int centerY = 100;
    private int outerRadius = 50;
    private int innerRadius = 20;
    int spokeCount = 16;
    int currentSpoke = 0;
    private ImageIcon icon = null;
    /**
     * Round caps give each 5 pixel spoke rounded ends.
     */
    private BasicStroke spokeStroke = new BasicStroke(5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    /**
     * The tick action only repaints once the constructor has set this self reference.
     */
    SpinnerPanel selfPanel = null;
  	private Action tickAction = new SpinnerTickAction(this);
  	private Timer timer = new Timer(100, tickAction);

    public SpinnerPanel() {
        super();
        try  {
            selfPanel = this;
            setOpaque(false);
            setLayout(layout);
        }
        catch(Exception ex) {
			ex.printStackTrace();
        }
    }
 
  	public final void paintComponent(Graphics g) {
    	Graphics2D g2 = (Graphics2D) g;
    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(g);
        if (icon != null) {
        	g2.drawImage(icon.getImage(), 0, 0, icon.getIconWidth(), icon.getIconHeight(), null);
        }
        // Size of "arc segment" representing each spoke. 
        // 2*PI is a complete circle.
        double segment = (2d * Math.PI) / spokeCount;
        // Used to put different alpha to each spoke for the fading effect.
        double alphaSeg = 255d / spokeCount;
        Color color = getForeground();
        g2.setStroke(spokeStroke);
        for (int i=0; i < spokeCount; i++) {
        // Drawing each spoke, making rotating effect by adding the current spoke to 
        // each spoke and moving to next the outer and inner radius.
        // Radius from the center of the pie is outer to inner.
            double radians = (segment * currentSpoke) + (segment * i);
            double cos = Math.cos(radians);
            double sin = Math.sin(radians);
        // Getting point (0,0) correct by adding center coordinates.
            int x1 = centerX + (int)(outerRadius * cos);
            // Screen y grows downward, so increasing angles turn clockwise on screen.
            int y1 = centerY + (int)(outerRadius * sin);
            int x2 = centerX + (int)(innerRadius * cos);
            int y2 = centerY + (int)(innerRadius * sin);
        // The following is the operation for rotating effect
            g2.setPaint(new Color(color.getRed(), color.getGreen(), color.getBlue(), (int)Math.ceil(alphaSeg * i)));
            g2.drawLine(x1, y1, x2, y2);
        }
  }

    /**
     * The centre defaults to (100,100), so these setters are needed when the panel is another
     * size.
     */
    public final void setCenterX(int centerX) {
        this.centerX = centerX;
        repaint();
    }
    
    public final void setCenterY(int centerY) {
        this.centerY = centerY;
        repaint();
    }

    /**
     * There is no matching stop; once started the timer keeps repainting.
     */
    public final void startSpinner() {
        timer.start();
	  } // startSpinner()
    
    /**
     * The icon is drawn at (0,0) under the spokes, but this setter does not repaint.
     */
    public final void setIcon(ImageIcon icon) {
    	this.icon = icon;
    }
} // class SpinnerPanel
