/*
 * Shows the given contents in an undecorated window placed at the supplied screen coordinates,
 * acting as a Swing Popup. show makes the window visible and sizes it to its contents; hide hides,
 * empties and disposes it.
 */
package evdalor.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.Popup;

public class TranslucentPopup extends Popup
{
    private JWindow popupWindow = new JWindow();

    public TranslucentPopup(Component owner, Component contents, int ownerX, int ownerY)
    {
        popupWindow.setLocation(ownerX, ownerY);
        popupWindow.getContentPane().add(contents, BorderLayout.CENTER);
        contents.invalidate();
        JComponent parent=(JComponent)contents.getParent();
    }

    public void show()
    {
        popupWindow.setVisible(true);
        popupWindow.pack();
    }

    public void hide()
    {
        popupWindow.setVisible(false);
        popupWindow.removeAll();
        popupWindow.dispose();
    }
}
