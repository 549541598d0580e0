/*
 * Relays each action event it receives to the Cadre1 given at construction, through
 * jButton1_actionPerformed. Cadre1 registers it on its Check button.
 */
package ixrovel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Cadre1_jButton1_actionAdapter implements ActionListener {
    private Cadre1 adaptee;
    Cadre1_jButton1_actionAdapter(Cadre1 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
