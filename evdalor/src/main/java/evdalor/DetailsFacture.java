/*
 * Holds one detail line of an invoice: text fields, unit price, quantity, discount text and
 * amount, plus a running sum and count. It renders the line as space- or tab-separated text, as a
 * bracketed node list, or as properties keyed by a line id, and it reads it back from those
 * properties. Every data setter clears the cached hash and sets the modification flag. Setting the
 * designation also records which {SUM}/{CNT} markers it contains.
 */
package evdalor;

import bradetor.Node;

import evdalor.io.Chunks;
import evdalor.utils.ModFlag;

import java.util.Properties;

/**
 * Une ligne de détail dans une facture
 */
public
class DetailsFacture implements ModFlag {

private boolean modFlag=false;

private String date;
private String ref;
private String designation;
private double prixU;
private double quantite;
private String remise;
private double montant;
private double sum;
private int cnt;

private static final String EMPTY="";
/**
 * Cached hash, where 0 means it has not been computed yet.
 */
private int _hashCode_=0;
/**
 * Bit set of the markers found by setDesignation; the constructors leave it empty.
 */
private int _tag_=TAG_NONE;

private static final int TAG_NONE		= 0x00;
private static final int TAG_SUM		= 0x01;
private static final int TAG_SUM_RESET	= 0x02;
private static final int TAG_CNT		= 0x04;
private static final int TAG_CNT_RESET	= 0x08;

public DetailsFacture() {
		date="";
		ref="";
		designation="";
		prixU=0.0;
		quantite=0.0;
		remise="";
		montant=0.0;
}

/**
 * With false, the string fields stay null, so they must be set before isFree, equals or appendTo
 * dereference them.
 */
public DetailsFacture(boolean init) {
	if (init) {
		date="";
		ref="";
		designation="";
		prixU=0.0;
		quantite=0.0;
		remise="";
		montant=0.0;
	}
}

/**
 * Copies the cached hash and the tags along with the data, but not modFlag, so the copy starts out
 * unmodified.
 */
public DetailsFacture(DetailsFacture dt) {
	this.date=dt.date;
	this.ref=dt.ref;
	this.designation=dt.designation;
	this.prixU=dt.prixU;
	this.quantite=dt.quantite;
	this.remise=dt.remise;
	this.montant=dt.montant;
	this._hashCode_=dt._hashCode_;
	this._tag_=dt._tag_;
	this.sum=dt.sum;
	this.cnt=dt.cnt;
}

/**
 * Replaces each of the four string fields with the object returned by chunks.addChunk; the numeric
 * fields are left alone.
 */
public void addChunks(Chunks chunks) {
	date=(String)chunks.addChunk(date);
	ref=(String)chunks.addChunk(ref);
	designation=(String)chunks.addChunk(designation);
	remise=(String)chunks.addChunk(remise);
}

/**
 * @return a HashCode for this DetailsFacture
 */
public int hashCode() {
	// Combines the string hashes and the raw bits of the three doubles with XOR, then folds the
	// 64-bit result to an int by XORing its high half into its low half; sum and cnt are not
	// included.
	if (_hashCode_==0) {
		long c=date!=null?date.hashCode():0;
		c^=ref!=null?ref.hashCode():0;
		c^=designation!=null?designation.hashCode():0;
		c^=Double.doubleToLongBits(prixU);
		c^=Double.doubleToLongBits(quantite);
		c^=remise!=null?remise.hashCode():0;
		c^=Double.doubleToLongBits(montant);
		_hashCode_=(int)(c^(c>>>32));
	}
	return _hashCode_;
}

public boolean equals(Object o) {

	// Au cas ou c'est egaux une reference !
	if (this==o) return true;

	// Type
	if (!(o instanceof DetailsFacture)) return false;

	DetailsFacture d2=(DetailsFacture) o;

	// z-a-t-il la moindre chance ?
	if (this.hashCode()!=d2.hashCode()) return false;

	// On reste symetrique ici
	// N'importe quel type ( 0 -ou- 0.00 ) est egal.
	if (!Compta.equ_cur(this.prixU,d2.prixU)) return false;
	if (!Compta.equ_cur(this.quantite,d2.quantite)) return false;
	if (!Compta.equ_cur(this.montant,d2.montant)) return false;

	// These calls need non-null strings on this line.
	if (!this.date.equals(d2.date)) return false;
	if (!this.ref.equals(d2.ref)) return false;
	if (!this.designation.equals(d2.designation)) return false;
	if (!this.remise.equals(d2.remise)) return false;

	// C'est egales
	return true;
}

/**
 * Teste s'il existe vraiment des donnees
 */
public boolean isFree() {
		// The line counts as free only if every string is empty and every number is exactly 0.0.
		boolean res=true;
	
		if (date.length()>0) { res=false; }
		else
		if (ref.length()>0) { res=false; }
		else
		if (designation.length()>0) { res=false; }
		else
		if (prixU!=0.0) { res=false; }
		else
		if (quantite!=0.0) { res=false; }
		else
		if (remise.length()>0) { res=false; }
		else
		if (montant!=0.0) { res=false; }
		return res;
}



/**
 * Donne un StringBuffer permettant d'imprimer cette ligne
 */
public void appendTo(StringBuffer res) {
		// Appends to whatever the buffer already holds, separating fields with spaces; a free line
		// appends nothing.
		char tc=' ';
		if (!isFree()) {
			res.append(date).append(tc).
				append(ref).append(tc).
				append(designation).append(tc).
				append(Compta.toPriceAmount(prixU)).append(tc).
				append(Compta.toPriceAmount(quantite)).append(tc).
				append(remise).append(tc).
				append(Compta.toPriceAmount(montant));
		}
}

/**
 * Donne un StringBuffer permettant d'imprimer cette ligne
 */
public StringBuffer toBufferedString(StringBuffer res) {
		char tc='\t';
		// Unlike appendTo, this clears the buffer first and separates fields with tabs; a free
		// line returns the same buffer, now empty.
		res.setLength(0);
		if (!isFree()) {
			res=res.append(date).append(tc).
				append(ref).append(tc).
				append(designation).append(tc).
				append(Compta.toPriceAmount(prixU)).append(tc).
				append(Compta.toPriceAmount(quantite)).append(tc).
				append(remise).append(tc).
				append(Compta.toPriceAmount(montant));
		}
		return res;
}

/**
 * Builds a bracketed list of <"key" node> entries, one for each data field, with prixU written
 * under the key "prix".
 */
public String toBradetor() {
		String res="[";
		res+="<\"date\" "+new Node(date).toString()+">";
		res+="<\"ref\" "+new Node(ref).toString()+">";
		res+="<\"designation\" "+new Node(designation).toString()+">";
		res+="<\"prix\" "+new Node(prixU).toString()+">";
		res+="<\"quantite\" "+new Node(quantite).toString()+">";
		res+="<\"remise\" "+new Node(remise).toString()+">";
		res+="<\"montant\" "+new Node(montant).toString()+">";
		res+="]";
		return res;
}


public void toModelProps(Properties sb,String id) {
	// Keys follow details-<id>-<field>, so id "3" gives "details-3-date"; the numbers are
	// formatted by Compta.toPriceAmount.
	sb.setProperty("details-"+id+"-date",date);
	sb.setProperty("details-"+id+"-ref",ref);
	sb.setProperty("details-"+id+"-designation",designation);
	sb.setProperty("details-"+id+"-prix",Compta.toPriceAmount(prixU));
	sb.setProperty("details-"+id+"-quantite",Compta.toPriceAmount(quantite));
	sb.setProperty("details-"+id+"-remise",remise);
	sb.setProperty("details-"+id+"-montant",Compta.toPriceAmount(montant));
}

/**
 * Goes through the setters, so the hash is reset, modFlag is set and the tags are recomputed;
 * missing keys give an empty string. Returns this so that the call can be chained.
 */
public DetailsFacture fromModelProps(Properties sb,String id) {
	setDate(sb.getProperty("details-"+id+"-date",EMPTY));
	setRef(sb.getProperty("details-"+id+"-ref",EMPTY));
	setDesignation(sb.getProperty("details-"+id+"-designation",EMPTY));
	setPrixU(Compta.parse(sb.getProperty("details-"+id+"-prix",EMPTY)));
	setQuantite(Compta.parse(sb.getProperty("details-"+id+"-quantite",EMPTY)));
	setRemise(sb.getProperty("details-"+id+"-remise",remise));
	setMontant(Compta.parse(sb.getProperty("details-"+id+"-montant",EMPTY)));
	return this;
}

public void setDate(String date) {
										this.date=date; _hashCode_=0; this.modFlag=true;
										}
public String getDate() {			return date;			}

public void setRef(String ref) {
										this.ref=ref; _hashCode_=0; this.modFlag=true;
										}
public String getRef() {			return ref;				}

private static final String t_SUM="{SUM}";
private static final String t_SUM_RESET="{SUM:RESET}";
private static final String t_CNT="{CNT}";
private static final String t_CNT_RESET="{CNT:RESET}";

public boolean is_SUM_RESET() {
		return (_tag_&TAG_SUM_RESET)==TAG_SUM_RESET;
}
public boolean is_CNT_RESET() {
		return (_tag_&TAG_CNT_RESET)==TAG_CNT_RESET;
}

// Les balises presentes dans la designation sont memorisees dans _tag_
public void setDesignation(String designation) {
										this.designation=designation;
										_hashCode_=0;
										this.modFlag=true;
										// The bits are distinct and each one is added at most
										// once. For example, "Total {SUM}{CNT:RESET}" gives 1+8=9,
										// and "{SUM:RESET}" does not match "{SUM}", so it sets
										// only bit 2.
										_tag_=
											(designation.indexOf(t_SUM)>=0?TAG_SUM:TAG_NONE)+
											(designation.indexOf(t_SUM_RESET)>=0?TAG_SUM_RESET:TAG_NONE)+
											(designation.indexOf(t_CNT)>=0?TAG_CNT:TAG_NONE)+
											(designation.indexOf(t_CNT_RESET)>=0?TAG_CNT_RESET:TAG_NONE);
										}
public String getDesignation() {	return designation;	}

public void setPrixU(double prixU) {
										this.prixU=prixU; _hashCode_=0;
										this.modFlag=true;
										}
public double getPrixU() {			return prixU;			}

public void setQuantite(double quantite) {
										this.quantite=quantite; _hashCode_=0;
										this.modFlag=true;
										}
public double getQuantite() {		return quantite;	}

public void setRemise(String remise) {
										this.remise=remise; _hashCode_=0;
										this.modFlag=true;
										}
public String getRemise() {			return remise;			}

public void setMontant(double montant) {
										this.montant=montant; _hashCode_=0;
										this.modFlag=true;
										}
public double getMontant() {		return montant;		}

/**
 * sum and cnt do not set modFlag.
 */
public void setSum(double sum) { this.sum=sum; _hashCode_=0; }
public double getSum() { return sum; }

public void setCnt(int cnt) { this.cnt=cnt; _hashCode_=0; }
public int getCnt() { return cnt; }

//// ModFlag

	public boolean isModFlag() { return modFlag; }
	/**
	 * Clears the flag that every data setter raises.
	 */
	public void resetModeFlag() { modFlag=false; }

} // class
