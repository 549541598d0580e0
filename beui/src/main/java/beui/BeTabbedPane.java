package beui;

import javax.swing.JTabbedPane;

/**
 * The tabbed pane of the beui test frame: a plain tabbed pane with its tab strip.
 */
public class BeTabbedPane extends JTabbedPane {
}
