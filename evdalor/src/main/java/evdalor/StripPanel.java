/*
 * A collapsible section header drawn as a rounded, gradient-filled button. Each click flips
 * pane_extended, shows or hides the components in subPanel through checkVisible, calls the
 * stripChange hook and repaints. When extended, the rounded shape is drawn taller than the
 * component, so its lower corners fall outside the bounds and the header looks open at the bottom.
 * The connected flags likewise push the shape past the left, right or top edge so neighbouring
 * headers merge. StripPanelMutualExclude.mutualExclusion takes a panel in this state and collapses
 * its peers.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public
class StripPanel
extends JButton
{

  /**
   * Arrow images shared by all panels and loaded once when the class initializes; ExpendIcon shows
   * while the strip is collapsed and UnExpendIcon while it is extended.
   */
  private static final ImageIcon ExpendIcon=new ImageIcon(PZ.iconURL("ressources/expend11.png"));
  private static final ImageIcon UnExpendIcon=new ImageIcon(PZ.iconURL("ressources/unexpend11.png"));

  private boolean pane_extended = false;

  String panelName = "StripPanel";
  /**
   * checkVisible casts each element to StripButton or JButton, so only those types may be stored
   * here.
   */
  Vector subPanel = new Vector();

  Color cborder0 = new Color(96,96,96);
  Color cglossy0 = new Color(255,255,255,48);
  Color cshadow0 = new Color(96,96,96,32);

  /**
   * Corner diameter; it is also the distance the shape is pushed past a connected side, so that
   * side's rounded corners fall outside the bounds.
   */
  int roundDiameter = 12;
  boolean leftConnected = false;
  boolean rightConnected = false;
  boolean leftBorderOmitted =  false;
  boolean rightBorderOmitted = false;
  boolean topConnected = false;
  boolean glossy = true;
  boolean useIcon = false;

  @Override
  public void paintComponent(
      Graphics g
  ) {
    Graphics2D g2 = (Graphics2D)g;
    PZ.compatibleGfx(g2);
    int dx = 0;
    int ex = 0;
    // Example: with leftConnected and a width of 190, the shape starts at x = -12 and is 189 + 12
    // = 201 wide, so only the right-hand corners are visible.
    dx = leftConnected?roundDiameter:0;
    ex = rightConnected?roundDiameter:0;

    int w = this.getWidth();
    int h = this.getHeight();
    // topConnected lifts the shape one pixel, so its top border line sits just above the visible
    // area.
    int dh = this.topConnected?1:0;
    if (pane_extended) {

      g2.setPaint(new GradientPaint(new Point(0,0),getBackground(),new Point(0,h),getBackground().darker()));
      // The height grows by roundDiameter, so the bottom corners are clipped away and the straight
      // line at h-1 closes the bottom instead.
      g2.fillRoundRect(-dx, 1-dh,w-1+dx+ex,h-2+dh+roundDiameter, roundDiameter, roundDiameter);
      g2.setPaint(cborder0);
      g2.drawRoundRect(-dx, 0-dh,w-1+dx+ex,h-1+dh+roundDiameter, roundDiameter, roundDiameter);
      g2.drawLine(1-dx,h-1, w-2+dx+ex,h-1);
    }
    else {
      g2.setPaint(new GradientPaint(new Point(0,0),getBackground(),new Point(0,h),getBackground().darker()));
      // Collapsed: the whole rounded outline stays inside the bounds, apart from any connected
      // side.
      g2.fillRoundRect(-dx,1-dh,w-1+dx+ex,h-2+dh,roundDiameter,roundDiameter);
      g2.setPaint(cborder0);
      g2.drawRoundRect(-dx,0-dh,w-1+dx+ex,h-1+dh,roundDiameter,roundDiameter);
    }
    g2.setPaint(this.cglossy0);
    if (this.glossy) {
      // The gloss covers about the upper half; for h = 24 and no top connection it starts at y = 2
      // and is 9 pixels tall.
      g2.fillRoundRect(-dx,2-dh,w-1+dx+ex,(h/2)-3+dh,roundDiameter,roundDiameter);
    }
    // A second, inner outline one pixel in from the border, drawn in the translucent white paint
    // still set from the gloss step, whether or not glossy is on.
    if (pane_extended) {
      g2.drawRoundRect(1-dx, 1-dh, w-2+dx+ex, h-3+dh+roundDiameter, roundDiameter,
                       roundDiameter);
      g2.drawLine(1,h-2,w-2,h-2);
    }
    else {
      g2.drawRoundRect(1-dx,1-dh,w-2+dx+ex,h-3+dh,roundDiameter,roundDiameter);
    }
    // At a connected side a straight dark edge line replaces the rounded corner, with a light line
    // just inside it; leftBorderOmitted drops the dark line and puts the light line on the
    // outermost pixel.
    if (leftConnected) {
      g2.setPaint(this.cglossy0);
      g2.drawLine(leftBorderOmitted?0:1,0,leftBorderOmitted?0:1,h-1);
      if (!leftBorderOmitted) {
        g2.setPaint(new Color(96,96,96));
        g2.drawLine(0,0,0,h-1);
      }
    }
    // On the right, when the border is kept, the dark line is at w-1 and the light line at w-2.
    if (rightConnected) {
      g2.setPaint(this.cglossy0);
      g2.drawLine(w-(rightBorderOmitted?0:2),0,w-(rightBorderOmitted?0:2),h-1);
      if (!rightBorderOmitted) {
        g2.setPaint(new Color(96,96,96));
        g2.drawLine(w-1,0,w-1,h-1);
      }
    }
    if (useIcon) {
      // The arrow is centered vertically at x = 4, inside the 14-pixel left inset that setUseIcon
      // adds.
      ImageIcon sIcon = pane_extended?UnExpendIcon:StripPanel.ExpendIcon;
      Graphics2D g3 = (Graphics2D)g2.create();
      g3.drawImage(sIcon.getImage(),4,(this.getHeight()/2)-(sIcon.getIconHeight()/2),sIcon.getImageObserver());
      g3.dispose();
    }
    // The label text is painted last, over the shape; content-area filling is off, so the
    // superclass paints no background.
    super.paintComponent(g);
  }

  public StripPanel(String panName) {
    panelName = panName;

    try {
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() {
    this.setForeground(Color.black);
    this.setBackground(new Color(247,247,247));
    this.setOpaque(false);
    this.setBorder( BorderFactory.createEmptyBorder(2, 2, 2, 2));
    this.setMaximumSize( new Dimension(200, 24));
    this.setMinimumSize(new Dimension(180, 24));
    this.setPreferredSize(new Dimension(190, 24));
    this.setHorizontalAlignment(SwingConstants.LEFT);
    this.setMargin(new Insets(2, 2, 2, 2));
    // The leading space keeps the text off the left edge.
    this.setText(" "+panelName);
    this.setBorderPainted(false);
    this.setContentAreaFilled(false);
    this.setFocusPainted(false);
    this.setVerticalTextPosition(SwingConstants.CENTER);
    this.addActionListener(new StripPanel_jButton3_actionAdapter(this));
    checkVisible();
  }

  /**
   * Empty hook called after each state change made by a click or by setStripVisible; a subclass
   * can override it, for example to pass this panel to StripPanelMutualExclude.mutualExclusion.
   */
  public
  void stripChange(StripPanel sp) {
  }



  /**
   * Unlike a click, this does nothing when the requested state already holds, so no hook call or
   * repaint follows.
   */
  void setStripVisible(boolean visible) {
    if (visible != this.pane_extended) {
      this.pane_extended = visible;
      checkVisible();
      this.stripChange(this);
      repaint();
    }
  }

  /**
   * Sets each sub-component's visibility from pane_extended; after an element is added to
   * subPanel, this must run again for the new element to take the current state.
   */
  public void checkVisible() {
    for (int i = 0; i <= subPanel.size()-1; i++) {
      Object o = subPanel.elementAt(i);
      if (o instanceof StripButton) {
        ((StripButton)o).setCanBeVisible(this.pane_extended);
      }
      else {
        ((JButton)o).setVisible(this.pane_extended);
      }
    }
  }

  void jButton3_actionPerformed(ActionEvent e) {
    // Toggles unconditionally, so every click fires stripChange.
    this.pane_extended = !this.pane_extended;
    checkVisible();
    this.stripChange(this);
    repaint();
  }

  public void setLeftConnected(boolean leftConnected) {
    this.leftConnected = leftConnected;
    repaint();
  }

  public boolean isLeftConnected() {
    return leftConnected;
  }

  public void setRightConnected(boolean rightConnected) {
    this.rightConnected = rightConnected;
    repaint();
  }

  public boolean isRightConnected() {
    return rightConnected;
  }

  public boolean isPane_extended() {
    return pane_extended;
  }

  public void setGlossy(boolean glossy) {
    this.glossy = glossy;
    repaint();
  }

  public boolean isGlossy() {
    return glossy;
  }

  public void setUseIcon(boolean useIcon) {
    this.useIcon = useIcon;
    // The icon needs a 14-pixel left inset, so the text starts after the arrow drawn at x = 4.
    if (this.useIcon)
      this.setBorder(BorderFactory.createEmptyBorder(2, 14, 2, 2));
    else
      this.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    repaint();
  }

  public boolean isUseIcon() {
    return useIcon;
  }

  public void setLeftBorderOmitted(boolean leftBorderOmitted) {
    this.leftBorderOmitted = leftBorderOmitted;
    repaint();
  }

  public boolean isLeftBorderOmitted() {
    return leftBorderOmitted;
  }

  public void setRightBorderOmitted(boolean rigthBorderOmitted) {
    this.rightBorderOmitted = rigthBorderOmitted;
    repaint();
  }

  public boolean isRightBorderOmitted() {
    return rightBorderOmitted;
  }

  public void setTopConnected(boolean topConnected) {
    this.topConnected = topConnected;
    repaint();
  }

  public boolean isTopConnected() {
    return topConnected;
  }

  class StripPanel_jButton3_actionAdapter implements java.awt.event.ActionListener {
    StripPanel adaptee;

    StripPanel_jButton3_actionAdapter(StripPanel adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton3_actionPerformed(e);
    }
  }

}
