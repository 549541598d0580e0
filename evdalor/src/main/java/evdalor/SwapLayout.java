package evdalor;

import java.awt.BorderLayout;

/**
 * Layout of SwapPanel: the one visible page, added with a null constraint, fills the centre.
 */
public class SwapLayout extends BorderLayout {
}
