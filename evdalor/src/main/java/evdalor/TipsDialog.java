/*
 * A help dialog with a fixed panel size and title, for short tips; the title can be changed
 * afterwards.
 */
package evdalor;

import java.awt.Dimension;

@SuppressWarnings("serial")
public class TipsDialog extends HelpDialog {

  public TipsDialog() {
    panel1.setMinimumSize(new Dimension(524, 322));
    panel1.setPreferredSize(new Dimension(524, 322));
    this.setTitle("Bon à savoir...");
    super.pack();
  }
  
  public void ChangeTitle(String titre) {
    super.setTitle(titre);
  }
  
}
