/*
 * Holds one stock article as seven text fields (reference, description, sale and purchase price,
 * stock, alarm threshold, quantity to receive), each starting as an empty string. Stock and
 * threshold stay text and are converted through Compta.parse and Compta.toPriceAmount on every
 * numeric call. A reference splits at its first '-' into a ref part and a lot part, and the
 * shortage checks compare stock with the threshold.
 */
package evdalor;

import evdalor.io.Chunks;

/**
 * <p>This a class commanded slaved to utils function for invoice's line <br>
 * </p>
 *
 */
public class Article {

private static final String EMPTY = "";

private String Ref = EMPTY;
private String Description = EMPTY;
private String Prix = EMPTY;
private String PrixAchat = EMPTY;
private String Inventaire = EMPTY;
private String minAlarm = EMPTY;
private String aRecevoir = EMPTY;

public Article() {

}

/**
 * Only the reference is trimmed; the other arguments are stored as given, and a null r throws
 * NullPointerException.
 */
public Article(String r,String d, String p,String pa,String i,String ma,String aR) {
	Ref=r.trim();Description=d;Prix=p;PrixAchat=pa;Inventaire=i;minAlarm=ma;aRecevoir=aR;
}

public Article(Article art) {
	Ref=art.Ref.trim();Description=art.Description;Prix=art.Prix;PrixAchat=art.PrixAchat;Inventaire=art.Inventaire;minAlarm=art.minAlarm;aRecevoir=art.aRecevoir;
}

/**
 * Replaces each of the seven fields with what chunks.addChunk returns for it, cast back to String.
 */
public void addChunks(Chunks chunks) {
	Ref=(String)chunks.addChunk(Ref);
	Description=(String)chunks.addChunk(Description);
	Prix=(String)chunks.addChunk(Prix);
	PrixAchat=(String)chunks.addChunk(PrixAchat);
	Inventaire=(String)chunks.addChunk(Inventaire);
	minAlarm=(String)chunks.addChunk(minAlarm);
	aRecevoir=(String)chunks.addChunk(aRecevoir);
}

public double getInventaireDouble() {
	return Compta.parse(Inventaire);
}

public void setInventaireDouble(double quantite) {
	Inventaire = Compta.toPriceAmount(quantite);
}

public double getMinAlarmDouble() {
	return Compta.parse(minAlarm);
}

public void setMinAlarmDouble(double quantite) {
	minAlarm = Compta.toPriceAmount(quantite);
}

public String getLotPart() {
	return getLotPart(Ref);
}

public String getRefPart() {
	return getRefPart(Ref);
}

/**
 * Returns every character after the first '-', later dashes included, or an empty lot when there
 * is no dash; "AB-12-X" gives "12-X".
 */
public static String getLotPart(String dRef) {
	String ref = EMPTY;
	String lot = EMPTY;
	char c;
	if (dRef.lastIndexOf( "-" ) >= 0) {
		boolean setlot = false;
		for (int i = 0 ; i < dRef.length() ; i++) {
			c = dRef.charAt(i);
			if (setlot) lot += c;
			else {
				if (c== '-') setlot=true;
				else ref += c;
			}
		}
	} 
	else {
		ref = dRef;
		lot = "";
	}
	return lot;
}

/**
 * Returns the characters before the first '-', or the whole reference when there is none;
 * "AB-12-X" gives "AB".
 */
public static String getRefPart(String dRef) {
	String ref = EMPTY;
	String lot = EMPTY;
	char c;
	if (dRef.lastIndexOf( "-") >= 0) {
		boolean setlot = false;
		for (int i = 0 ; i < dRef.length() ; i++) {
			c = dRef.charAt(i);
			if (setlot) lot += c;
			else {
				if (c== '-') setlot=true;
				else ref += c;
			}
		}
	} 
	else {
		ref = dRef;
		lot = "";
	}
	return ref;
}


/**
 * True when every field but aRecevoir is blank once joined and trimmed.
 */
public boolean isFree() {
	boolean res = false;
	if ((Ref.concat(Description).concat(Prix).concat(PrixAchat).concat(Inventaire).concat(minAlarm)).trim().length() == 0) res = true;
	return res;
}

/**
 * A negative threshold turns the check off; otherwise stock 2 against threshold 5 is a shortage,
 * while stock 5 is not.
 */
public boolean isRupture() {
	boolean res = false;
	double min = Compta.parse(minAlarm);
	if (min>=0) {
		if (getInventaireDouble()<min) res = true;
	}
	return res;
}

/**
 * Threshold minus stock: threshold 5 with stock 2 gives 3, and stock above the threshold gives a
 * negative value.
 */
public double ruptureValue() { return 0-(getInventaireDouble() - Compta.parse(minAlarm)); }

/**
 * Unlike the constructors, stores the reference untrimmed.
 */
public void setRef(String Ref) {
	this.Ref = Ref;
}
public String getRef() {
	return Ref;
}
public void setDescription(String Description) {
	this.Description = Description;
}
public String getDescription() {
	return Description;
}

public void setPrix(String Prix) {
	this.Prix = Prix;
}
public String getPrix() {
	return Prix;
}
public void setPrixAchat(String PrixAchat) {
	this.PrixAchat = PrixAchat;
}
public String getPrixAchat() {
	return PrixAchat;
}
public String getInventaire() {
	return Inventaire;
}
public void setInventaire(String Inventaire) {
	this.Inventaire = Inventaire;
}
public String getMinAlarm() {
	return minAlarm;
}
public void setMinAlarm(String minAlarm) {
	this.minAlarm = minAlarm;
}
public void setARecevoir(String aRecevoir) {
	this.aRecevoir = aRecevoir;
}
public String getARecevoir() {
	return aRecevoir;
}


}
