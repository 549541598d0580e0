/*
 * Shows the text panel as a popup over a JFrame: setVisible(true) adds a mask covering the frame
 * and puts this panel on the modal layer of the frame's layered pane, and hiding removes both.
 * goNextField and goPredField hide it as validated, and cancelField hides it without validating.
 * getText then returns either the edited body text or the text given to setText. A 50 ms timer
 * keeps the mask sized to the frame and calls followAction, but it runs only when
 * isFollowActionSet returns true.
 */
package prirara;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class BeTextLayer extends BeTextPanel {

  boolean validate = false;
  String text = null;
  JFrame parentFrame = null;
  MaskPanel mask = new MaskPanel();
  BeTextLayer mySelf = null;

  Action ownerSurveyAction = new AbstractAction() {
    public void actionPerformed(ActionEvent e) {
      if (mySelf!=null) {
        mySelf.autoHideBG();
      }
      if ((mySelf.isFollowActionSet())&&
          (mySelf.isVisible())) {
        mySelf.followAction();
      }
    }
  };

  /**
   * Only setVisible starts and stops this timer, so with the default isFollowActionSet of false it
   * is not started.
   */
  Timer ownerSurveyTimer = new Timer( 50, ownerSurveyAction );
  
  public BeTextLayer(JFrame frame) {
    this.mySelf = this;
    parentFrame = frame;
    mask.setMasterComponent(this);
    autoHideBG();

    setReturnResultsVisible(true);
  }

  public void goNextField () {
    setValidate(true);
    setVisible(false);
  }

  public void goPredField () {
    setValidate(true);
    setVisible(false);
  }

  public void cancelField () {
    setValidate(false);
    setVisible(false);
  }
    
  
  public void followAction() {
  }

  public boolean isFollowActionSet() {
    return false;
  }

  public void autoHideBG() {
    Dimension frmSize = parentFrame.getSize();
    mask.setBounds( 0, 0, (int)frmSize.getWidth(), (int)frmSize.getHeight() );
  }

  public void setVisible(boolean visible) {
    if (visible) {
      parentFrame.getLayeredPane().add(mask, 0);
      parentFrame.getLayeredPane().add(this, JLayeredPane.MODAL_LAYER, 0);
    }
    mask.setVisible(visible);
    super.setVisible(visible);
    if (!visible) {
      parentFrame.getLayeredPane().remove(this);
      parentFrame.getLayeredPane().remove(mask);
      if (isFollowActionSet()) {
        ownerSurveyTimer.stop();
      }
    } else {
      if (isFollowActionSet()) {
        ownerSurveyTimer.start();
      }
      // Focus is requested later so the editor gets it after the panel has been added and shown.
      final BeTextLayer mySelfOut = this;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              mySelfOut.jEditorPane1.grabFocus();
            } 
          });
    } 
  }


  public boolean isValidate() {
    return validate;
  }

  public void setValidate(boolean validate) {
    this.validate = validate;
  }

  /**
   * Before validation this returns the text last passed to setText, unchanged.
   */
  public String getText() {
    if (isValidate()) {
      return getBodyText();
    } else {
      return text;
    }
  }

  public void setText(String text) {
    this.text = text;
    setBodyText(text);
  }
  
}
