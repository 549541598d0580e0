/*
 * Lays out a container's visible components as a single column. layoutSize serves both
 * preferredLayoutSize and minimumLayoutSize, and layoutContainer places each component at its
 * preferred height. Both share the same gap and inset arithmetic, so the computed size matches
 * what layoutContainer actually uses.
 */
package evdalor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * FlowLayout variant that stacks the visible components from top to bottom at their preferred
 * size, vgap apart; the alignment places each one left, centred or right within the width.
 */
public class VFlowLayout extends FlowLayout {

    private Dimension layoutSize(Container target, boolean preferred) {
        synchronized (target.getTreeLock()) {
            // h starts at one vgap for the space above the first component, and each visible
            // component adds its height plus the gap below it; heights 20 and 30 with vgap 5 give
            // 5 + 25 + 35 = 65 before insets.
            int w = 0, h = getVgap();
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component m = target.getComponent(i);
                if (m.isVisible()) {
                    Dimension d = preferred ? m.getPreferredSize() : m.getMinimumSize();
                    w = Math.max(w, d.width);
                    h += d.height + getVgap();
                }
            }
            Insets insets = target.getInsets();
            // The width is the widest component plus one hgap on each side.
            return new Dimension(w + insets.left + insets.right + getHgap() * 2,
                    h + insets.top + insets.bottom);
        }
    }

    public Dimension preferredLayoutSize(Container target) {
        return layoutSize(target, true);
    }

    public Dimension minimumLayoutSize(Container target) {
        return layoutSize(target, false);
    }

    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            int maxwidth = target.getWidth() - (insets.left + insets.right + getHgap() * 2);
            int y = insets.top + getVgap();
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component m = target.getComponent(i);
                if (m.isVisible()) {
                    Dimension d = m.getPreferredSize();
                    // A component wider than the room is narrowed to it: preferred 300 with
                    // maxwidth 200 gives 200, and a negative maxwidth gives 0.
                    int w = Math.min(d.width, Math.max(maxwidth, 0));
                    int x = insets.left + getHgap();
                    int align = getAlignment();
                    if (align == CENTER) {
                        x += (maxwidth - w) / 2;
                    } else if (align == RIGHT || align == TRAILING) {
                        x += maxwidth - w;
                    }
                    m.setBounds(x, y, w, d.height);
                    y += d.height + getVgap();
                }
            }
        }
    }
}
