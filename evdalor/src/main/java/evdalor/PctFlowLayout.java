/*
 * Lays out a container's components in rows like FlowLayout, but takes each component's width from
 * percentage channels instead of its preferred width. The setters parse the channel percentages,
 * and the number of channels each component spans, from comma-separated strings. layoutContainer
 * turns these into pixel widths and gives consecutive channels to components in order, wrapping
 * round the channel list. It breaks a row when a width would pass the container edge, and
 * moveComponents then places each finished row, centring components vertically in the row height.
 */
package evdalor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public class PctFlowLayout extends FlowLayout {
    public int[] pctChanel = {100};
    public int[] sizeChanel;
    public int pctChanelTot = 100;
    public String pctChanelStr = "100";
    public int[] spanChanel = null;
    public String spanChanelStr = "";
    public boolean fullHeight = false;
    public int myheight = -1;

    /**
     * Places components rowStart up to rowEnd left to right from x, centring each in the row
     * height. Hidden ones still advance x, so their space stays reserved.
     */
    private void moveComponents(Container target, int x, int y, int height, int rowStart, int rowEnd) {
        synchronized (target.getTreeLock()) {
            for (int i = rowStart; i < rowEnd; i++) {
                Component m = target.getComponent(i);
                if (m.isVisible()) {
                    m.setLocation(x, y + (height - m.getHeight()) / 2);
                    x += m.getWidth() + getHgap();
                } else {
                    x += m.getWidth() + getHgap();
                }
            }
        }
    }

    /**
     * Widths are the percentages of maxWidth divided by 100, not by pctChanelTot. With width 500,
     * no insets, hgap 2 and channels 30,70, maxWidth is 500 - 2*3 = 494, giving sizes 148 and 345.
     * A span-2 component gets 148+345+2 = 495. A row ends when x plus the next width passes
     * maxwidth (498), unless the row is empty.
     */
    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            int maxwidth = target.getWidth() -
                    (insets.left + insets.right + getHgap());
            int maxheight = target.getHeight() -
                    (insets.top + insets.bottom + getVgap());
            int nmembers = target.getComponentCount();
            int x = 0, y = insets.top + getVgap();
            int rowh = 0, start = 0;
            int lindex = 0;
            int cindex = 0;
            // evaluate the number of pixels for each channel
            sizeChanel = new int[pctChanel.length];
            int maxWidth = target.getWidth() - (insets.left + insets.right) -
                    getHgap() * (pctChanel.length + 1);
            for (int i = 0; i < pctChanel.length; ++i) {
                sizeChanel[i] = (int) (maxWidth * (pctChanel[i] / 100.0f));
            }
            // spanIndex is shared across all components, hidden ones included, so each component
            // starts at the channel after the last one used by the component before it.
            int spanIndex = 0;
            for (int i = 0; i < nmembers; i++) {
                float spaned = 0;
                int span = 1;
                Component m = target.getComponent(i);
                if (spanChanel != null) {
                    if (i < spanChanel.length) span = spanChanel[i];
                }
                for (int si = 0; si < span; ++si) {
                    cindex = (spanIndex++) % sizeChanel.length;
                    spaned += sizeChanel[cindex];
                }
                Dimension d = m.getPreferredSize();
                int wdint = (int) spaned + getHgap() * (span - 1);
                // With fullHeight, every component is stretched to the container height less
                // insets and one vgap; otherwise it keeps its preferred height.
                if (fullHeight) d.setSize(wdint, maxheight);
                else
                    d.setSize(wdint, d.height);
                m.setSize(d.width, d.height);
                if (m.isVisible()) {
                    if ((x == 0) || ((x + d.width) <= maxwidth)) {
                        if (x > 0) {
                            x += getHgap();
                        }
                        rowh = Math.max(rowh, d.height);
                    } else {
                        moveComponents(target, insets.left + getHgap(), y,
                                rowh, start, i);
                        x = 0;
                        y += getVgap() + rowh;
                        rowh = d.height;
                        start = i;
                    }
                } else if (x > 0) {
                    x += getHgap();
                }
                x += d.width;
            }
            // Places the last row, which the loop never flushes itself.
            moveComponents(target, insets.left + getHgap(), y, rowh, start,
                    nmembers);
        }
    }

    public synchronized String getPctChanelStr() {
        return pctChanelStr;
    }

    /**
     * Each piece is trimmed and parsed with Integer.parseInt, so an empty or non-numeric piece,
     * such as the middle one in "30,,70", throws NumberFormatException.
     */
    public synchronized void setPctChanelStr(String pctChanelStr) {
        this.pctChanelStr = pctChanelStr;
        // extract the number of channel and the % of each one
        String[] tmps = this.pctChanelStr.split(",");   // get the substring separated by ,
        if (tmps == null) {
            pctChanel = new int[1];
            pctChanel[0] = 100;
        } else {
            pctChanel = new int[tmps.length];
            int i;
            String tmp;
            for (i = 0; i < tmps.length; ++i) {
                tmp = tmps[i].trim();
                pctChanel[i] = Integer.parseInt(tmp);
            }
        }
        pctChanelTot = pctChanelSum();
    }

    public synchronized int pctChanelSum() {
        int i;
        int tot = 0;
        for (i = 0; i < pctChanel.length; ++i) {
            tot += pctChanel[i];
        }
        return tot;
    }

    public synchronized int getPctChanelTot() {
        return pctChanelTot;
    }

    /**
     * Overrides the computed sum until the next setPctChanelStr; the layout does not read this
     * value.
     */
    public synchronized void setPctChanelTot(int pctChanelTot) {
        this.pctChanelTot = pctChanelTot;
    }

    public synchronized String getSpanChanelStr() {
        return spanChanelStr;
    }

    /**
     * Unlike the percentage string, an empty piece counts as span 1, so "" gives {1}. Components
     * beyond the array also get span 1.
     */
    public synchronized void setSpanChanelStr(String spanChanelStr) {
        this.spanChanelStr = spanChanelStr;
        // extract the number of channels spanned by each component (empty means 1)
        String[] tmps = this.spanChanelStr.split(",");   // get the substring separated by ,
        if (tmps == null) {
            spanChanel = null;
        } else {
            spanChanel = new int[tmps.length];
            int i;
            String tmp;
            for (i = 0; i < tmps.length; ++i) {
                tmp = tmps[i].trim();
                if (tmp.length() == 0) tmp = "1";
                spanChanel[i] = Integer.parseInt(tmp);
            }
        }
    }

    public synchronized boolean isFullHeight() {
        return fullHeight;
    }

    public synchronized void setFullHeight(boolean fullHeight) {
        this.fullHeight = fullHeight;
    }
}
