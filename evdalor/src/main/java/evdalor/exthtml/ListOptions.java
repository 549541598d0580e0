/*
 * A Vector of ListOption entries filled through addListOption. Its toString ends every entry with
 * a newline, and an empty list gives "".
 */
package evdalor.exthtml;

import java.util.Vector;

public class ListOptions
    extends Vector {

    void addListOption(int index, String text) {
        addElement(new ListOption(index, text));
    }

    public String toString() {
        String res = new String();
        if (size() > 0) {
            for (int i = 0; i < size(); i++) {
                res += ((ListOption)elementAt(i)).toString() + "\n";
            }
        }
        return res;
    }
}
