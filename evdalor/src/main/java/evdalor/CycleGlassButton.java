/*
 * Adds to GlassButton a click counter: each action increments cycleState and then calls the
 * stateChanged hook, which does nothing here and is meant to be overridden.
 */
package evdalor;

import java.awt.Color;
import java.awt.event.ActionEvent;

public class CycleGlassButton extends GlassButton {

  /**
   * Only ever incremented, never wrapped; a subclass reduces it to its own states.
   */
  int cycleState = 0;

  public CycleGlassButton() {

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }



  //Component initialization
  private void jbInit() throws Exception {
    this.setForeground(Color.green);
    this.setSpecularType(0x2);
    this.setBrigthAlpha(0x20);
    this.setLowAlpha(0x8);
    this.addActionListener(new CycleGlassButton_this_actionAdapter(this));
    this.setBackground(new Color(8, 8, 8));
    this.setLowAlphaO(128);
    this.setRoundDiameter(15);
  }

  /**
   * Runs after every click, with cycleState already incremented.
   */
  public void stateChanged() {

  }

  void this_actionPerformed(ActionEvent e) {
    cycleState++;
    stateChanged();
  }


  private class CycleGlassButton_this_actionAdapter
      implements java.awt.event.ActionListener {
    CycleGlassButton adaptee;

    CycleGlassButton_this_actionAdapter(CycleGlassButton adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.this_actionPerformed(e);
    }
  }

}
