/*
 * A flat, fixed-size toolbar button with a left-aligned icon and text, which paints its own
 * background. Mouse enter and exit reach the button through an inner adapter: they set halloAlpha
 * to 64 or 0 and repaint, so a translucent gray wash shows only while the pointer is over an
 * enabled button. The connected and eos flags add side lines and a bottom line around that wash.
 * When the button is disabled, the standard content is painted at 40% opacity and the grayscale
 * icon built in setIcon is used.
 */
package evdalor;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.color.ColorSpace;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public
class StripButton
extends JButton
{
  /**
   * Paints in a fixed order: first the hover fill, then the frame lines, then the standard text
   * and icon on a copy of the graphics. The copy keeps the disabled-state composite from reaching
   * any later painting.
   */
  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D)g;
    PZ.compatibleGfx(g2);

    int w = this.getWidth() ;
    int h = this.getHeight();
    g2.setPaint(new Color(96,96,96,this.halloAlpha));
    // With halloAlpha at 0 the fill is fully transparent; at 64 it is a light gray wash inset from
    // the edges.
    g2.fillRect(2,1,w-3,h-2);
    g2.setPaint(gray1);
    if (this.connected) {
      // The side lines run past the top and bottom bounds, so buttons stacked in a column look
      // joined; eos closes the column with a bottom line.
      g2.drawLine(0,-1,0,h+1);
      g2.drawLine(w-1,0,w-1,h+1);
      if (this.eos) {
        g2.drawLine(0, h-1, w-1,h-1 );
      }
    }
    // The 0.4 alpha composite is set only on this copy, and the copy is disposed in finally even
    // if the superclass painting throws.
    Graphics2D g3 = (Graphics2D)g2.create();
    if (!this.isEnabled()) {
      g3.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
    }
    try {
      super.paintComponent(g3);
    } finally {
      g3.dispose();
    }
  }

  static Color gray1 = new Color(96,96,96);

  /**
   * Alpha of the hover fill: 64 while the pointer is over an enabled button, and 0 otherwise.
   */
  int halloAlpha=0;

  String sText = "";
  String sIcon = "";
  String sTType = "";
  Border border1;

  /**
   * constructor
   * @param text displayed text
   * @param icon icon to use
   * @param tooltype description of what the button actually does
   */
  public StripButton(String text, String icon, String tooltype) {
    sText = text;
    sIcon = icon;
    sTType = tooltype;
    try {
      // Any exception thrown during setup is printed rather than propagated, so the constructor
      // can return a partly configured button.
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  private boolean eos = false;

  /**
   * Set when Swing builds this button's tooltip and reset on mouse exit.
   */
  boolean toolTipCreated = false;

  /**
   * Defaults to true, so the side lines are drawn unless setConnected(false) is called.
   */
  private boolean connected = true;

  private void jbInit() {
    // Content-area filling, focus painting and border painting are all turned off below, so only
    // paintComponent's own drawing and the label show.
    border1 = BorderFactory.createEmptyBorder(2,4,2,3);
    this.setFont(new java.awt.Font("Dialog", 0, 10));
    this.setBorder(border1);
    // Minimum, maximum and preferred sizes are all 190x34, so layouts keep every strip button the
    // same size.
    this.setMaximumSize(new Dimension(190, 34));
    this.setMinimumSize(new Dimension(190, 34));
    this.setOpaque(false);
    this.setPreferredSize(new Dimension(190, 34));
    this.setContentAreaFilled(false);
    this.setFocusPainted(false);
    this.setHorizontalAlignment(SwingConstants.LEFT);
    this.setHorizontalTextPosition(SwingConstants.TRAILING);
    this.setBorderPainted(false);
    this.setMargin(new Insets(2, 2, 2, 2));
    this.setText(sText);

    this.addMouseListener(new StripButton_this_mouseAdapter(this));
    this.addActionListener(new StripButton_this_actionAdapter(this));

    // The argument's static type is ImageIcon, so this resolves to the overload below, which also
    // builds the disabled icon.
    this.setIcon( new ImageIcon(PZ.iconURL("ressources/"+sIcon)) );
    this.setToolTipText(sTType);

  }

  @Override
  public JToolTip createToolTip() {
    toolTipCreated = true;
    return super.createToolTip();
  }

  /**
   * Only this ImageIcon overload builds the grayscale disabled icon; an icon passed as a plain
   * Icon goes straight to JButton. An icon whose width or height is not positive, such as one that
   * failed to load, makes the BufferedImage constructor throw.
   */
  public void setIcon(ImageIcon iconImage) {
    super.setIcon(iconImage);
    // a grayscale copy of the icon serves as the disabled icon
    BufferedImage grayImage = new BufferedImage(iconImage.getIconWidth(), iconImage.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
      Graphics2D g2 = grayImage.createGraphics();
      g2.drawImage(iconImage.getImage(), 0, 0, iconImage.getIconWidth(), iconImage.getIconHeight(), null);
      g2.dispose();
      ColorConvertOp grayScaleOp = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
      grayImage = grayScaleOp.filter(grayImage, null);

    super.setDisabledIcon(new ImageIcon(grayImage));
  }

  /**
   * Each click reaches this empty method through the action adapter, so a subclass that overrides
   * it receives every click.
   */
  public void this_actionPerformed(ActionEvent e) {
  }

  public void setEos(boolean eos) {
    // These flags are read only in paintComponent, so each setter repaints.
    this.eos = eos;
    repaint();
  }

  public boolean isEos() {
    return eos;
  }

  public void setConnected(boolean connected) {
    this.connected = connected;
    repaint();
  }

  public boolean isConnected() {
    return connected;
  }

  /**
   * StripPanel.checkVisible calls this when its strip expands or collapses.
   */
  public void setCanBeVisible(boolean enable) {
    this.setVisible(enable);
  }

  class StripButton_this_actionAdapter implements java.awt.event.ActionListener {
    StripButton adaptee;

    StripButton_this_actionAdapter(StripButton adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.this_actionPerformed(e);
    }
  }

  void this_mouseEntered(MouseEvent e) {
    // The hover highlight turns on only for enabled buttons.
    if (this.isEnabled()) {
          halloAlpha=64;
          repaint();
    }
  }

  void this_mouseExited(MouseEvent e) {
    // Resets when the button is enabled, and also when a highlight from before it was disabled is
    // still showing, so a disabled button never keeps the gray wash.
    if (this.isEnabled() || halloAlpha != 0) {
      halloAlpha=0;
      repaint();
    }
    if (toolTipCreated) {
      toolTipCreated = false;
    }
  }

  /**
   * Forwards only enter and exit events to the button.
   */
  private class StripButton_this_mouseAdapter extends java.awt.event.MouseAdapter {
    StripButton adaptee;
    StripButton_this_mouseAdapter(StripButton adaptee) {
      this.adaptee = adaptee;
    }
    public void mouseEntered(MouseEvent e) {
      adaptee.this_mouseEntered(e);
    }
    public void mouseExited(MouseEvent e) {
      adaptee.this_mouseExited(e);
    }
  }


}
