/*
 * Turns NamedButton into a colour picker. The content button is made opaque, painted in the chosen
 * colour and given a raised bevel. Clicking it opens a colour chooser seeded with the current
 * colour and stores the result as the new background.
 */
package evdalor;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

public class NamedColor
    extends NamedButton {
  Color contentColor = Color.white;

  public NamedColor() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Runs the parent setup first, then makes the content opaque so that its background colour is
   * visible.
   */
  public void jbInit() throws Exception {
    super.jbInit();
    setContentOpaque(true);
    setContentColor(contentColor);
    setContentBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(96, 96, 96), Color.white, new Color(96, 96, 96), new Color(148, 145, 140)));
  }

  public void content_actionPerformed(ActionEvent e) {
    System.out.println("Action:"+e.hashCode());
    // The chooser starts from contentColor, and whatever it returns is applied as the new
    // background.
    setContentColor(MsgBox.colorChooser(PZ.application,"Sélection la couleur...", contentColor));
  }

  /**
   * Reads the colour back from the button's background rather than from the field.
   */
  public Color getContentColor() {
    return super.getContentBackground();
  }

  public void setContentColor(Color contentColor) {
    this.contentColor = contentColor;
    super.setContentBackground(this.contentColor);
  }

}
