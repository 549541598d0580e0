/*
 * Keeps a Vector of distinct long ids as Long objects, plus the smallest and largest id added, so
 * a value outside that range is known absent without a scan. After adding 5 and 9, existsLong(12)
 * returns false at once, and indexLong(12) appends it and raises maxIn to 12.
 */
package evdalor;

import java.util.Vector;

public class QIndex extends Vector {


    long minIn = 0;
    long maxIn = 0;

    public void indexLong(long id) {
        boolean found = false;
        int i, count;
        count = size();
        // On the first id both bounds are set to it, so neither bound changes below when it is
        // appended.
        if (count == 0) {
            minIn = id;
            maxIn = id;
        } else if ((id >= minIn) && (id <= maxIn)) {
            for (i = 0; i < count; ++i) {
                if (id == ((Long) elementAt(i)).longValue()) {
                    found = true;
                    i = count;
                }
            }
        }
        if (!found) {
            addElement(new Long(id));
            if (id < minIn) minIn = id;
            else if (id > maxIn) maxIn = id;
        }
    }

    public boolean existsLong(long id) {
        boolean found = false;
        int i, count;
        count = size();
        if (count > 0) {
            if ((id >= minIn) && (id <= maxIn)) {
                for (i = 0; i < count; ++i) {
                    if (id == ((Long) elementAt(i)).longValue()) {
                        found = true;
                        i = count;
                    }
                }
            }
        }
        return found;
    }
}
