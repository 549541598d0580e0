/*
 * ImageIcon subclass that adds no behaviour; its constructor just calls the empty superclass
 * constructor.
 */
package evdalor.pageeditor;

import javax.swing.ImageIcon;


public class BackGroundImage extends ImageIcon {

    public BackGroundImage() {
        super();
    }


}
