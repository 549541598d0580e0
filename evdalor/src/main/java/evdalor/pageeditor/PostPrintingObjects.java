/*
 * Ordered collection of post-printing objects. processAll walks them in insertion order and, for
 * each one, sets up the graphics environment and then calls print with the page index.
 */
package evdalor.pageeditor;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.Vector;

/**
 * classe collection d'objets postprintable
 * PostProcess permet d'imprimer des objets apres l'impression 
 * de la totalité des objet graphiques de l'éditeur de page.
 * 
 * by default, il n'y a pas d'objet postprintable et l'objet est 
 * inerte puisque il n'ajoute aucun objet postimprimment de ce
 * fait.
 * 
 * Il sagit simplement d'un processor d'objets.
 */
public class PostPrintingObjects {
    Vector childs = new Vector();

    public PostPrintingObject get(int index) {
        // An index outside 0 to size()-1 makes Vector.elementAt throw
        // ArrayIndexOutOfBoundsException.
        return (PostPrintingObject)childs.elementAt(index);
    }

    public void add(PostPrintingObject objet) {
        childs.addElement(objet);
    }

    public int size() {
        return childs.size();
    }

    public void process(int index, Graphics g, PageFormat pf, double scaleFactor, int pageIndex) {
        PostPrintingObject ppo = get(index);
        // setGraphicsEnvironment must run first because print draws through the Graphics, scale
        // and size that it stores.
        ppo.setGraphicsEnvironment(g, pf, scaleFactor);
        ppo.print(pageIndex);
    }

    public void processAll(Graphics g, PageFormat pf, double scaleFactor, int pageIndex) {
        for (int i = 0; i < size(); i++) {
            process(i, g, pf, scaleFactor, pageIndex);
        }
    }
}
