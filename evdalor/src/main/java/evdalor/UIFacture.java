/*
 * Facture subtype built from an existing Facture or UIFacture through the parent constructor.
 */
package evdalor;

public class UIFacture extends Facture {
    public UIFacture(Facture fact) {
        super(fact);
    }

    public UIFacture(UIFacture fact) {
        super(fact);
    }
}
