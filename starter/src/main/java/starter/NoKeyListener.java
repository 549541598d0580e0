/*
 * Key listener for the Non button: the press goes to handleNoKey to record the intent, and the
 * release applies it through releaseNoKey.
 */
package starter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class NoKeyListener extends KeyAdapter {
  private MessageDialog adaptee;

  NoKeyListener(MessageDialog adaptee) {
    this.adaptee= adaptee;
  }

  @Override
  public final void keyPressed(KeyEvent e) {
    adaptee.handleNoKey(e);
  }

  @Override
  public final void keyReleased(KeyEvent e) {
      adaptee.releaseNoKey();
  }

}
