/*
 * Routes jButton7 clicks on an ArticlesIconsBar to its jButton7_actionPerformed handler, which
 * subclasses can override.
 */
package evdalor.ui.iconsbar.articles;

import java.awt.event.ActionEvent;

final class ArticlesIconsBar_jButton7_actionAdapter implements java.awt.event.ActionListener
{
    private ArticlesIconsBar adaptee;

    ArticlesIconsBar_jButton7_actionAdapter(ArticlesIconsBar adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButton7_actionPerformed(e);
    }
}
