/*
 * Passes each action event it receives to the EndDialog given at construction, through
 * jButton1_actionPerformed, which disposes that dialog.
 */
package ixrovel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EndDialog_jButton1_actionAdapter implements ActionListener {

    private EndDialog adaptee;

    EndDialog_jButton1_actionAdapter(EndDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
