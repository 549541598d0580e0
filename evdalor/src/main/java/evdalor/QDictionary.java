/*
 * Stores objects under int ids as a Vector of QDItem pairs, searched linearly from the start.
 * setQDItem replaces the object of the first pair with a matching id or appends a new pair.
 * getQDItem returns that object, or null when the id is absent, which looks the same as a stored
 * null.
 */
package evdalor;

import java.util.Vector;

public class QDictionary extends Vector {
    class QDItem {
        int id;
        Object obj;

        public QDItem() {
            id = 0;
            obj = null;
        }

        public QDItem(int id, Object obj) {
            this.id = id;
            this.obj = obj;
        }


    }

    public void setQDItem(int id, Object value) {
        int index = -1;
        QDItem qdi = null;
        for (int i = 0; i < size(); ++i) {
            qdi = (QDItem) elementAt(i);
            if (qdi.id == id) {
                index = i;
                // Setting i to size() stops the loop at the first match, leaving qdi pointing at
                // it.
                i = size();
            }
        }
        if (index >= 0) qdi.obj = value;
        else {
            qdi = new QDItem(id, value);
            addElement(qdi);
        }
    }

    public Object getQDItem(int id) {
        Object o = null;
        for (int i = 0; i < size(); ++i) {
            QDItem qdi = (QDItem) elementAt(i);
            if (qdi.id == id) {
                o = qdi.obj;
                i = size();
            }
        }
        return o;
    }
}
