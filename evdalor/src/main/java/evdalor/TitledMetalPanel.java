/*
 * A Swing panel that paints its own rounded background, gray edge lines with curved bottom corners
 * and a title strip drawn by a MetalBarLabel. The label is painted directly from paintComponent
 * rather than laid out as a child, so paintTitle resizes it to the panel's width on every paint.
 * Space for the title and the inset is reserved by an empty border that the class installs through
 * super.setBorder. The public setBorder ignores its argument, so only setTitled and setBorderInset
 * change that spacing. The edge flags and borderOffset are read on each repaint, so their setters
 * only store the value and call repaint.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Jpanel ayant une apparence d'ecran Macintosh OsX
 */
public class TitledMetalPanel extends JPanel {
    /**
     * Its visibility, set only through setTitled, is what paintComponent tests to decide whether
     * to reserve and paint the title strip.
     */
    private MetalBarLabel titleBar = new MetalBarLabel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private String titleText = "Titre";
    private boolean titled = true;
    private int titleHeight = 24;
    private boolean leftBorder = true;
    private boolean rightBorder = true;
    private boolean bottomBorder = true;
    /**
     * Corner radius in pixels: it sizes the background's rounded corners and shortens the straight
     * edges where the corner curves join them; 0 gives square corners.
     */
    private int borderOffset = 0;
    /**
     * Empty space added on all four sides, on top of titleHeight at the top when titled.
     */
    private int borderInset = 0;
    /**
     * When set, setTitleText also forwards each new title up this chain of panels.
     */
    private TitledMetalPanel TitledPanelParent = null;

    public TitledMetalPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clip on the copied context keeps the bar from drawing below the top titleHeight rows,
     * and disposing the copy leaves the caller's clip unchanged.
     */
    private void paintTitle(Graphics g) {
        titleBar.setText(titleText);
        titleBar.setMaximumSize(new Dimension(getWidth(),titleHeight));
        titleBar.setMinimumSize(new Dimension(getWidth(),titleHeight));
        titleBar.setPreferredSize(new Dimension(getWidth(),titleHeight));
        titleBar.setSize(new Dimension(getWidth(),titleHeight));
        Graphics g2 = g.create();
        g2.setClip(0, 0, getWidth(), this.titleHeight);
        titleBar.paintComponent(g2);
        g2.dispose();
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        PZ.compatibleGfx(g2);

        // y of the line between title and body: 24 with the default titleHeight and a visible bar,
        // 0 otherwise, so the side edges then start at the top.
        int fy = titleBar.isVisible()?titleHeight:0;

        int w = getWidth();
        int h = getHeight();
        //remplissage du fond
        if (isOpaque()) {
            g2.setPaint(getBackground());
            // The arc sizes are diameters, hence the doubling: borderOffset 6 gives 12-pixel arcs
            // whose corners match the 6-pixel curves drawn below.
            g2.fill(new RoundRectangle2D.Float(0, 0, w, h, borderOffset*2, borderOffset*2));
        }

        //remplissage du bordure
        g2.setPaint(new Color(96, 96, 96));
        // Each side line stops borderOffset pixels above the bottom, where a corner curve takes
        // over.
        if(leftBorder) g2.draw(new Line2D.Float(0, fy-1, 0, h+1-borderOffset));
        if(rightBorder) g2.draw(new Line2D.Float(w-1, fy-1, w-1, h+1-borderOffset));
        if(bottomBorder) g2.draw(new Line2D.Float(0+borderOffset, h-1, w-1-borderOffset, h-1));
        // Each corner curve uses the corner pixel itself as its control point, bending from the
        // end of the bottom line to the end of the side line.
        if(bottomBorder&&leftBorder)
            g2.draw(new QuadCurve2D.Float(0 + borderOffset, h - 1, 0, h - 1,
                0, h - 1 - borderOffset));
        if(bottomBorder&&rightBorder)
            g2.draw(new QuadCurve2D.Float(w - 1 - borderOffset, h - 1, w - 1, h - 1,
                                          w - 1 , h - 1 - borderOffset));
        

        //remplissage du titre
        if (titleBar.isVisible()) paintTitle(g);

        //ligne grise sous le titre
        g2.setPaint(new Color(96, 96, 96, 64));
        // When untitled, fy is 0 and this translucent line becomes a faint top edge.
        g2.drawLine(1, fy, w-2, fy);
    }

    /**
     * setTitled(true) installs the first empty border: titleHeight plus borderInset, i.e. 24
     * pixels at the top with the defaults.
     */
    private void jbInit() throws Exception {
        titleBar.setBackground(Color.lightGray);
        titleBar.setMaximumSize(new Dimension(63, 24));
        titleBar.setMinimumSize(new Dimension(63, 24));
        titleBar.setOpaque(false);
        titleBar.setPreferredSize(new Dimension(63, 24));
        titleBar.setText("Titre");
        titleBar.setDoubleBuffered(false);
        setBackground(new Color(247,247,247));
        setLayout(borderLayout1);
        setTitled(true);
    }

    public String getTitleText() {
        return titleText;
    }

    /**
     * The local field is always updated, and paintTitle copies it into the bar on each paint.
     */
    public void setTitleText(String titre) {
        this.titleText = titre;
        if(TitledPanelParent!=null) TitledPanelParent.setTitleText(titre);
        else titleBar.setText(titre);
        repaint();
    }

    /**
     * The connected flags are kept only in the bar; this panel stores no copy.
     */
    public void setLeftConnected(boolean leftConnected) {
        titleBar.setLeftConnected(leftConnected);
        repaint();
    }

    public boolean isLeftConnected() {
        return titleBar.isLeftConnected();
    }

    public void setRightConnected(boolean rightConnected) {
        titleBar.setRightConnected(rightConnected);
        repaint();
    }

    public boolean isRightConnected() {
        return titleBar.isRightConnected();
    }

    public void setLeftBorder(boolean leftBorder) {
        this.leftBorder = leftBorder;
        repaint();
    }

    public boolean isLeftBorder() {
        return leftBorder;
    }

    public void setRightBorder(boolean rightBorder) {
        this.rightBorder = rightBorder;
        repaint();
    }

    public boolean isRightBorder() {
        return rightBorder;
    }

    public void setBottomBorder(boolean bottomBorder) {
        this.bottomBorder = bottomBorder;
        repaint();
    }

    public boolean isBottomBorder() {
        return bottomBorder;
    }

    public void setGlossy(boolean glossy) {
        titleBar.setGlossy(glossy);
    }

    public boolean isGlossy() {
        return titleBar.isGlossy();
    }

    /**
     * super.setBorder gets past the ignoring override below; for example, titled with inset 4
     * gives insets of 28, 4, 4, 4.
     */
    private void addMyBorders() {
        if (titled) super.setBorder(BorderFactory.createEmptyBorder(titleHeight+borderInset, borderInset,  borderInset, borderInset));
        else super.setBorder(BorderFactory.createEmptyBorder(borderInset, borderInset,  borderInset, borderInset));
    }

    /**
     * Changing the title state rebuilds the border, so the content moves up or down by
     * titleHeight.
     */
    public void setTitled(boolean titled) {
        this.titled = titled;
        titleBar.setVisible(titled);
        addMyBorders();
        repaint();
    }

    public boolean isTitled() {
        return titled;
    }

    public void setBorderOffset(int borderOffset) {
        this.borderOffset = borderOffset;
        repaint();
    }

    public int getBorderOffset() {
        return borderOffset;
    }

    /**
     * The argument is discarded so that the spacing stays the one built by addMyBorders.
     */
    @Override
    public void setBorder(Border b) {
    }

    @Override
    public Border getBorder() {
        return null;
    }

    /**
     * The inset takes effect at once because the empty border is rebuilt here.
     */
    public void setBorderInset(int borderInset) {
        this.borderInset = borderInset;
        addMyBorders();
        repaint();
    }

    public int getBorderInset() {
        return borderInset;
    }

    public void setTitledPanelParent(TitledMetalPanel TitledPanelParent) {
        this.TitledPanelParent = TitledPanelParent;
    }

    public TitledMetalPanel getTitledPanelParent() {
        return TitledPanelParent;
    }
}
