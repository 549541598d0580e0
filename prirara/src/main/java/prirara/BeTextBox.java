/*
 * Runs a text-editing dialog around a BeTextPanel with an "Appliquer" button and an "Abandonner"
 * button. Each button records the validate flag and disposes the dialog, so callers read
 * isValidate and getText after it closes. The dialog can also track its owner. A 100 ms Swing
 * timer runs ownerSurveyAction, which hands the tick to followAction when a subclass enables it.
 * Otherwise it pins the dialog to ownerComponent, or keeps the offset from ownerFrame that
 * setFollowOwnerPosition recorded. dispose stops the timer.
 */
package prirara;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.Timer;

public class BeTextBox
    extends JDialog {
  /**
   * This is true only after "Appliquer". It stays false after "Abandonner" or when the window is
   * closed any other way.
   */
  boolean validate = false;
  String text = "";

  /**
   * Set in the constructor so that the anonymous timer action can reach this dialog.
   */
  JDialog mySelf = null;
  Frame ownerFrame = null;
  Component ownerComponent = null;

  Action ownerSurveyAction = new AbstractAction() {
    public void actionPerformed(ActionEvent e) {
      // getLocationOnScreen throws when a component is not showing, so a tick is skipped while the
      // dialog or its frame is hidden.
      if (!mySelf.isShowing() || (ownerFrame != null && !ownerFrame.isShowing())) {
        return;
      }

      // A subclass that returns true here takes over the whole tick, and no default positioning
      // happens.
      if ( ( (BeTextBox) mySelf).isFollowActionSet()) {
        ( (BeTextBox) mySelf).followAction();
        return;
      }

      Point selfLoc = mySelf.getLocationOnScreen();
      if (ownerComponent != null) {
        Point ownerLoc = ownerComponent.getLocationOnScreen();
        // The dialog's top-left corner is kept on the component's top-left corner.
        if (ownerLoc.x != selfLoc.x || ownerLoc.y != selfLoc.y) {
          mySelf.setLocation(ownerLoc.x, ownerLoc.y);
        }
      }
      else if (ownerFrame != null) {
        Point ownerLoc = ownerFrame.getLocationOnScreen();
        // Example: the recorded offset is (50,30) and the frame has moved so that the current
        // offset is (40,30); the dialog then moves +10 in x to get back to 50.
        int rX = (int) (selfLoc.getX() - ownerLoc.getX());
        int rY = (int) (selfLoc.getY() - ownerLoc.getY());
        if (rX != ownerRelativeX || rY != ownerRelativeY) {
          mySelf.setLocation( (int) (selfLoc.getX() +
                                     (ownerRelativeX - rX)),
                             (int) (selfLoc.getY() +
                                    (ownerRelativeY - rY)));

        }
      }
    }
  };

  /**
   * Created stopped, and started only by setFollowAction or setFollowOwnerPosition(true).
   */
  Timer ownerSurveyTimer = new Timer(100, ownerSurveyAction);

  boolean followOwnerPosition = false;
  /**
   * Offset from the owner frame to the dialog in screen pixels, captured when following is turned
   * on.
   */
  int ownerRelativeX = 0;
  int ownerRelativeY = 0;

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  BeTextPanel jEditorPane1 = new BeTextPanel();
  RoundButton jButton1 = new RoundButton();
  RoundButton jButton2 = new RoundButton();

  public BeTextBox(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    mySelf = this;
    if (frame != null) {
      ownerFrame = frame;
      jEditorPane1.forceOwnerFrame(frame);
    }

    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public BeTextBox() {
    this(null, "", false);
  }

  public BeTextComponent getEditorPane() {
    return jEditorPane1.getEditorPane();
  }

  public BeTextPanel getBeTextPanel() {
    return jEditorPane1;
  }

  public ShinyPanel getToolPanel() {
    return jEditorPane1.getToolPanel();
  }

  /**
   * Hook with no effect here; a subclass overrides it together with isFollowActionSet.
   */
  public void followAction() {}

  public boolean isFollowActionSet() {
    return false;
  }

  public void dispose() {
    // Stopping the timer first keeps it from firing on a disposed dialog.
    ownerSurveyTimer.stop();
    super.dispose();
  }

  private void jbInit() throws Exception {
    this.setSize(new Dimension(678, 542));
    panel1.setLayout(borderLayout1);
    // Placeholder body of five blank lines until setText replaces it.
    jEditorPane1.setBodyText("\n\n\n\n\n");
    jEditorPane1.setBorder(null);
    jButton1.setText("Appliquer");
    jButton1.setMaximumSize(new Dimension(132, 21));
    jButton1.setMinimumSize(new Dimension(132, 21));
    jButton1.setPreferredSize(new Dimension(132, 21));
    jButton1.addActionListener(new BeTextBox_jButton1_actionAdapter(this));
    jButton2.setText("Abandonner");
    jButton2.setMaximumSize(new Dimension(132, 21));
    jButton2.setMinimumSize(new Dimension(132, 21));
    jButton2.setPreferredSize(new Dimension(132, 21));
    jButton2.addActionListener(new BeTextBox_jButton2_actionAdapter(this));
    getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(jButton1, null);
    jPanel1.add(jButton2, null);
    panel1.add(jEditorPane1, BorderLayout.CENTER);
  }

  public void owner_windowStateChanged(WindowEvent e) {
    System.out.println("WindowOwner:" + e);
  }

  void jButton1_actionPerformed(ActionEvent e) {
    setValidate(true);
    dispose();
  }

  void jButton2_actionPerformed(ActionEvent e) {
    setValidate(false);
    dispose();
  }

  public boolean isValidate() {
    return validate;
  }

  public void setValidate(boolean validate) {
    this.validate = validate;
  }

  public String getText() {
    // Reads the live editor content each time and caches it in text.
    text = jEditorPane1.getBodyText();
    return text;
  }

  public void setText(String text) {
    this.text = text;
    jEditorPane1.setBodyText(this.text);
  }

  public void setFont(Font font) {
    jEditorPane1.setFont(font);
  }

  /**
   * Setting panel1's minimum and preferred sizes too keeps a later pack() from shrinking the
   * dialog back.
   */
  public void setSize(int w, int h) {
    Dimension d = new Dimension(w, h);
    panel1.setMinimumSize(d);
    panel1.setPreferredSize(d);
    super.setSize(w, h);
  }

  public void setSize(Dimension d) {
    panel1.setMinimumSize(d);
    panel1.setPreferredSize(d);
    super.setSize(d);
  }

  public boolean isFollowOwnerPosition() {
    return followOwnerPosition;
  }

  /**
   * Unlike setFollowOwnerPosition, this leaves ownerComponent and the recorded offset unchanged.
   */
  public void setFollowAction(boolean followOwnerPosition) {
    this.followOwnerPosition = followOwnerPosition;
    // Starts the timer whatever the flag is; it is stopped by setFollowOwnerPosition(false) or dispose.
    ownerSurveyTimer.start();
  }

  public void setFollowOwnerPosition(boolean followOwnerPosition,
                                     Component optionalComponent) {
    this.followOwnerPosition = followOwnerPosition;
    ownerComponent = optionalComponent;
    if (followOwnerPosition) {
      Point sL, oL;
      // For a top-level window, getLocation is already in screen coordinates, so the offset is
      // measured in the same space whether or not the window is showing.
      if (!isShowing()) {
        sL = getLocation();
      }
      else {
        sL = getLocationOnScreen();
      }
      // ownerFrame must be non-null here, even when a component is passed.
      if (!ownerFrame.isShowing()) {
        oL = ownerFrame.getLocation();
      }
      else {
        oL = ownerFrame.getLocationOnScreen();
      }
      ownerRelativeX = (int) (sL.getX() - oL.getX());
      ownerRelativeY = (int) (sL.getY() - oL.getY());
      ownerSurveyTimer.start();
    }
    else {
      // Turning following off halts the ticks, and the dialog then stays where it is.
      ownerSurveyTimer.stop();
    }

  }

}
