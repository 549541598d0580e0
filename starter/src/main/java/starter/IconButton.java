/*
 * Draws a fixed-size 190×34 button with a left-aligned icon and small text. It paints its own
 * translucent hover fill and thin vertical edge lines instead of the standard button background.
 * The constructor loads the icon through ResourceLoader, derives a grayscale copy for the disabled
 * state, and registers a HoverListener and an IconButtonListener. highlight and unhighlight switch
 * the opacity of the fill and repaint, and paintComponent dims the whole standard rendering when
 * the button is disabled.
 */
package starter;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class IconButton extends JButton {
    /**
     * Shared by every instance and used for the edge lines.
     */
    private static Color fillColor = new Color(96, 96, 96);
    /**
     * Opacity of the hover fill, from 0 (invisible) to 255; highlight sets 64, which is about a
     * quarter opaque.
     */
    private int alpha = 0;
    private String label = "";
    private String iconPath = "";
    private String tooltip = "";
    private Border border;
    private boolean tooltipShown = false;
    private boolean drawEdges = true;

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        int w = getWidth();
        int h = getHeight();
        g2d.setPaint(new Color(96, 96, 96, alpha));
        // The fill starts 2 pixels in from the left and 1 from the top, and spans x=2 to x=w-2,
        // inside the edge lines at x=0 and x=w-1.
        g2d.fillRect(2, 1, w - 3, h - 2);
        g2d.setPaint(fillColor);
        if (drawEdges) {
            g2d.drawLine(0, -1, 0, h + 1);
            g2d.drawLine(w - 1, 0, w - 1, h + 1);
        }
        // The dimming goes on a copy of the Graphics, so the 0.4 composite does not affect
        // whatever paints after this component; the copy is disposed once the text and icon are
        // drawn.
        Graphics2D g2d2 = (Graphics2D) g2d.create();
        if (!this.isEnabled()) {
            AlphaComposite opacity = AlphaComposite.getInstance(
                    AlphaComposite.SRC_OVER, 0.4f);
            g2d2.setComposite(opacity);
        }
        super.paintComponent(g2d2);
        g2d2.dispose();
    }

    public IconButton(String label, String iconPath, String tooltip) {
        this.label = label;
        this.iconPath = iconPath;
        this.tooltip = tooltip;
        try {
            border = BorderFactory.createEmptyBorder(2,4,2,3);
            this.setFont(new java.awt.Font("Dialog", 0, 10));
            this.setBorder(border);
            this.setMaximumSize(new Dimension(190, 34));
            this.setMinimumSize(new Dimension(190, 34));
            this.setOpaque(false);
            this.setPreferredSize(new Dimension(190, 34));
            // Content filling and opacity are turned off, so the look and feel paints no
            // background and only the fill drawn in paintComponent shows.
            this.setContentAreaFilled(false);
            this.setFocusPainted(false);
            this.setHorizontalAlignment(SwingConstants.LEFT);
            this.setHorizontalTextPosition(SwingConstants.TRAILING);
            this.setBorderPainted(false);
            this.setMargin(new Insets(2,2,2,2));
            this.setText(label);
            this.addMouseListener(new HoverListener(this));
            this.addActionListener(new IconButtonListener(this));
            new ResourceLoader();
            ImageIcon regIcon = new ImageIcon(ResourceLoader.getResourceUrl(this.iconPath));
            super.setIcon(regIcon);
            // grayscale copy of the icon for the disabled state
            BufferedImage rr = new BufferedImage(regIcon.getIconWidth(), regIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D gr = rr.createGraphics();
            // The icon is drawn into an ARGB buffer because ColorConvertOp works on
            // BufferedImages. If the icon fails to load, its width is -1, the BufferedImage
            // constructor throws, and the catch leaves the button with no disabled icon or
            // tooltip.
            gr.drawImage(regIcon.getImage(), 0, 0, regIcon.getIconWidth(), regIcon.getIconHeight(), null);
            ColorConvertOp colorConvertOp = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
            BufferedImage result = colorConvertOp.filter(rr, null);
            ImageIcon nuIcon = new ImageIcon(result);
            super.setDisabledIcon(nuIcon);
            this.setToolTipText(this.tooltip);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JToolTip createToolTip() {
        tooltipShown = true;
        return super.createToolTip();
    }

    /**
     * Does nothing in this class; because it is public and not final, a subclass can override it.
     */
    public void onAction() {
    }

    public final void refresh() {
        repaint();
    }

    public final void hideEdges() {
        drawEdges = false;
        repaint();
    }

    public final void setShown(boolean show) {
        this.setVisible(show);
    }

    /**
     * Only an enabled button changes its fill, so a button disabled while highlighted keeps alpha
     * 64 until it is enabled again and unhighlighted.
     */
    final void highlight() {
        if (this.isEnabled()) {
            alpha = 64;
            repaint();
        }
    }

    final void unhighlight() {
        if (this.isEnabled()) {
            alpha = 0;
            repaint();
        }
        if (tooltipShown) {
            tooltipShown = false;
        }
    }
}
