/*
 * A raw Vector of ToggleOvalButton with bulk operations on its members. Elements are cast on
 * access, so any element of another type makes these methods throw ClassCastException.
 */
package evdalor;

import java.util.Vector;

/**
 * Gestion de groupe de bouton
 */
public class ToggleGroup extends Vector {

    /**
     * This gives radio-button behaviour: only when sp is chosen are all other members cleared. sp
     * itself is left as it is and need not be in the group.
     */
    public void setMutualExclusionSelected(ToggleOvalButton sp) {
        if (size() > 0) {
            boolean st = sp.isChoose();
            if (st) {
                for (int i = 0; i < size(); i++) {
                    ToggleOvalButton tmp = (ToggleOvalButton) elementAt(i);
                    if (tmp != sp) {
                        tmp.setChoose(false);
                    }
                }
            }
        }
    }

    /**
     * The same rule for the enabled state: when sp is enabled, every other member is disabled.
     */
    public void setMutualExclusionEnanbled(ToggleOvalButton sp) {
        if (size() > 0) {
            boolean st = sp.isEnabled();
            if (st) {
                for (int i = 0; i < size(); i++) {
                    ToggleOvalButton tmp = (ToggleOvalButton) elementAt(i);
                    if (tmp != sp) {
                        tmp.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Each member's setChoose also refreshes its colors.
     */
    public void setAllSelected(boolean isSelected) {
        if (size() > 0) {
            for (int i = 0; i < size(); i++) {
                ToggleOvalButton tmp = (ToggleOvalButton) elementAt(i);
                tmp.setChoose(isSelected);
            }
        }
    }

    public void setAllEnabled(boolean isEnabled) {
        if (size() > 0) {
            for (int i = 0; i < size(); i++) {
                ToggleOvalButton tmp = (ToggleOvalButton) elementAt(i);
                tmp.setEnabled(isEnabled);
            }
        }
    }

    public void setAllVisible(boolean isVisible) {
        if (size() > 0) {
            for (int i = 0; i < size(); i++) {
                ToggleOvalButton tmp = (ToggleOvalButton) elementAt(i);
                tmp.setVisible(isVisible);
            }
        }
    }
}
