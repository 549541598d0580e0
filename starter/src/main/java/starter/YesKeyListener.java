/*
 * Key listener for the Oui button: the press goes to handleYesKey to record the intent, and the
 * release applies it through releaseYesKey.
 */
package starter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class YesKeyListener extends KeyAdapter {
  private MessageDialog adaptee;

  YesKeyListener(MessageDialog adaptee) {
    this.adaptee= adaptee;
  }

  @Override
  public final void keyPressed(KeyEvent e) {
    adaptee.handleYesKey(e);
  }

  @Override
  public final void keyReleased(KeyEvent e) {
      adaptee.releaseYesKey();
  }

}
