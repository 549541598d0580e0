/*
 * Holds up to MAX tax entries, each a mention text and an amount, together with an enable flag and
 * a modification flag. It reports whether any entry holds data, sums the amounts, and passes the
 * mentions through a Chunks object.
 */
package evdalor;

import evdalor.io.Chunks;
import evdalor.utils.ModFlag;

public class DetailsFisc implements ModFlag {

private boolean modFlag=false;

public static final int MAX = 5;
static final String EMPTY="";

// D-E-T-A-I-L-S

private boolean fxEnable = false;
/**
 * Slots are indexed from 0 to MAX-1; any other index throws ArrayIndexOutOfBoundsException. With
 * the no-argument constructor the mentions stay null.
 */
private String mention[]=new String[MAX];
private double montant[]=new double[MAX];

public DetailsFisc() {
	super();
}

/**
 * Copies the entries one by one into this object's own arrays, so later changes to one object do
 * not affect the other.
 */
public DetailsFisc(DetailsFisc old) {
	this();
	this.fxEnable=old.fxEnable;
	for(int i=0; i<MAX; i++) { 
		mention[i] = old.mention[i];
		montant[i] = old.montant[i];
	}
}

public DetailsFisc(boolean complete) {
	this();
	// With true, every mention becomes an empty string and every amount 0.0.
	if (complete) clearDetails();
}

private void clearDetails() {
	for(int i=0; i<MAX; i++) {	mention[i] = EMPTY; montant[i]=0.0; }
}

public boolean equals(Object o) {
	// Au cas ou c'est egaux une reference !
	if (this==o) return true;
	// Type
	if (!(o instanceof DetailsFisc)) return false;
	DetailsFisc d2=(DetailsFisc) o;
	// Compares all MAX slots, mentions by equals and amounts with Compta.equ_sum; fxEnable is not
	// compared.
	for (int i=0; i<MAX; i++) {
		if (!mention[i].equals(d2.mention[i])) return false;
		if (!Compta.equ_sum(montant[i],d2.montant[i])) return false;
	}
	return true;
}

public String getMention(int compte) {
	return mention[compte];
}

public void setMention(int compte,String text) {
	mention[compte]=text;
	modFlag=true;
}

public double getMontant(int compte) {
	return montant[compte];
}

public void setMontant(int compte,double valeur) {
	montant[compte]=valeur;
	modFlag=true;
}

public boolean isFxEnable() {
	return fxEnable;
}

public void setFxEnable(boolean fxEnable) {
	this.fxEnable = fxEnable;
	modFlag=true;
}

public boolean isFree() {
	boolean res=false;
	// Returns false at the first slot that has a non-empty mention or a non-zero amount; null
	// mentions count as empty.
	for(int i=0; i<MAX; i++) {
		String s=mention[i];
		if (s!=null)  res=s.length()>0;
		res = res || montant[i]!=0.0;
		if (res) return false;
	}
	return true;
}

public double getSomme() {
	double t=0.0;
	// Adds all MAX amounts, empty slots included; with no amounts set the result is 0.0.
	for(int i=0; i<MAX; i++) t+=montant[i];
	return t;
}

public void addChunks(Chunks chunks) {
	// These checks only print a message; the loop still passes every entry, nulls included, to
	// addChunk.
	if (chunks==null) System.out.println("DetailsFisc.chunks=null");
	if (mention==null) System.out.println("DetailsFisc.mention=null");
	for(int i=0; i<MAX; i++) {
		if (mention[i]==null)
			System.out.println("DetailsFisc.mention["+i+"]=null");
		mention[i]=(String)chunks.addChunk(mention[i]);
	}
}

//// ModFlag

	public boolean isModFlag() { return modFlag; }
	public void resetModeFlag() { modFlag=false; }

} // class
