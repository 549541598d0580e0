/*
 * Routes jButton1 clicks on an ArticlesIconsBar to its jButton1_actionPerformed handler, which
 * subclasses can override.
 */
package evdalor.ui.iconsbar.articles;

import java.awt.event.ActionEvent;

final class ArticlesIconsBar_jButton1_actionAdapter implements java.awt.event.ActionListener
{
    private ArticlesIconsBar adaptee;

    ArticlesIconsBar_jButton1_actionAdapter(ArticlesIconsBar adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.jButton1_actionPerformed(e);
    }
}
