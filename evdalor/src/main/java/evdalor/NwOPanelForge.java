package evdalor;

import javax.swing.JPanel;

/**
 * Common base of the NwO_* panels shown in the options dialog (NwOptionsDialog).
 */
public class NwOPanelForge extends JPanel {
}
