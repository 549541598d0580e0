/*
 * Holds one flagged word: its original text, a separate word form, and its span in the checked
 * text. The end position is exclusive, since Cadre1 reads the word as substring(startPos, endPos).
 * Cadre1 looks up word in the personal dictionary and passes original to the suggestion lookup and
 * the dialog.
 */
package ixrovel;

public class Fault {

    String original = "";
    String word = "";
    int startPos = 0;
    int endPos = 0;

    public Fault() {
    }

    public Fault(String original, String word, int startPos, int endPos) {
        setOriginal(original);
        setWord(word);
        setStartPos(startPos);
        setEndPos(endPos);
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getOriginal() {
        return original;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public int getEndPos() {
        return endPos;
    }
}
