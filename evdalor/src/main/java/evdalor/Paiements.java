/*
 * Keeps a fixed set of Paiement entries in a SparseArray with overridden set and get. set stores
 * null for any entry matching the shared clearing Paiement, and get hands back a new empty
 * Paiement for an unset slot, so callers never see null. Every set raises the local modified flag;
 * isModFlag combines it with each entry's own flag, and resetModeFlag clears both levels. getSomme
 * totals the entries, toRecString writes them one per line, and addChunks passes each entry
 * through the given Chunks objects.
 */
package evdalor;

import evdalor.io.Chunks;
import evdalor.utils.ModFlag;
import evdalor.utils.SparseArray;

public class Paiements implements ModFlag {
    private boolean modFlag = false;
    public static final int SIZE = 64;
    public static final Paiement STATIC_clearPaiement = new Paiement(); // VIDAGE D'UN PAIEMENT
    /**
     * Slots are written only through this set. Because each call raises modFlag, even the
     * null-filling constructors leave a new object reporting a change until resetModeFlag runs.
     */
    private SparseArray details = new SparseArray() {
        public void set(int index, Object element) {
            Paiements.this.modFlag = true;
            if (STATIC_clearPaiement == element) // VIDAGE D'UN PAIEMENT
                super.set(index, null);
            else {
                if (STATIC_clearPaiement.equals(element)) // VIDAGE D'UN
                // PAIEMENT
                    super.set(index, null);
                else
                    super.set(index, element);
            }
        }

        // The empty Paiement made for a null slot is not stored, so changes made to it are lost
        // unless written back with setDetails.
        public Object get(int index) {
            Object o = super.get(index);
            if (o == null) o = new Paiement();
            return o;
        }
    };
    private Paiement tmp4chunks;

    public Paiements(boolean init) {
        if (init) for (int i = 0; i < SIZE; details.set(i++, null))
            ;
    }

    public Paiements() {
        for (int i = 0; i < SIZE; details.set(i++, null))
            ;
    }

    public Paiements(Paiements other) {
        for (int i = 0; i < SIZE; i++) {
            details.set(i, new Paiement((Paiement) other.details.get(i)));
        }
    }

    public void addChunks(Chunks chunks, Chunks chunks_pay) {
        int count = size();
        for (int i = 0; i < count; i++) {
            tmp4chunks = (Paiement) details.get(i);
            tmp4chunks.addChunks(chunks);
            details.set(i, chunks_pay.addChunk(tmp4chunks));
        }
    }

    public double getSomme() {
        double res = 0.0;
        int count = size();
        for (int i = 0; i < count; i++)
            res += ((Paiement) details.get(i)).somme();
        return res;
    }

    public int size() {
        return details.size();
    }

    public String toRecString() {
        int i;
        StringBuffer res = new StringBuffer(SIZE);
        StringBuffer newLine = new StringBuffer("\n");
        StringBuffer paiementTmp = new StringBuffer();
        char tab = '\t';
        int maxdetails = 0;
        // Scans down from the top slot for the last entry that is not free: slots 0 and 5 in use
        // give maxdetails 6. Setting j to -1 ends the loop. Free slots below that point are still
        // written as lines.
        for (int j = SIZE - 1; j >= 0; j--)
            if (!((Paiement) details.get(j)).isFree()) {
                maxdetails = j + 1;
                j = -1;
            }
        i = 0;
        while (i < maxdetails)
            res = res.append(((Paiement) (details.get(i++))).toRecStringBuffer(paiementTmp, tab)).append(newLine);
        return res.toString();
    }

    public void setDetails(int index, Paiement paiement) {
        details.set(index, paiement);
        modFlag = true;
    }

    public Paiement getDetails(int index) {
        return (Paiement) details.get(index);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Paiements)) return false;
        Paiements other = (Paiements) o;
        if (other.size() != size()) return false;
        for (int i = 0; i < size(); i++)
            if (!((Paiement) details.get(i)).equals(other.details.get(i))) return false;
        return true;
    }

    public boolean isModFlag() {
        if (modFlag) return true;
        for (int i = 0; i < size(); i++)
            if (((Paiement) details.get(i)).isModFlag()) return true;
        return false;
    }

    public void resetModeFlag() {
        modFlag = false;
        for (int i = 0; i < size(); i++)
            ((Paiement) details.get(i)).resetModeFlag();
    }
}
