/*
 * A blank label fixed at 4 pixels high and 180 to 200 pixels wide.
 */
package evdalor;

import java.awt.Dimension;

import javax.swing.JLabel;

public
class StripLabel
extends JLabel
{
  public
  StripLabel()
  {
    this.setMaximumSize( new Dimension(200, 4));
    this.setMinimumSize( new Dimension(180, 4));
    this.setPreferredSize( new Dimension(190, 4));
    this.setText(" ");
  }
}
