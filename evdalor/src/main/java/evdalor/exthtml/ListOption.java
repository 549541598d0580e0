package evdalor.exthtml;

/**
 * The value of a combo box or list of a form: the index of the chosen entry and its text.
 */
public class ListOption {
    public int index;
    public String text;

    public ListOption(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public String toString() {
        return text;
    }
}
