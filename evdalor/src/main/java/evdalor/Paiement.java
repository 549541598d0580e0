/*
 * Holds one payment record: a date text, five amounts by means of payment and a comment, with a
 * flag that each setter raises. Records are written as tab-separated text with toRecString or the
 * toRecStringBuffer variants and read back by parseRecString in the same field order. appendToRaw
 * gives a semicolon-separated form with plain double formatting. equals compares amounts through
 * Compta.equ_sum and texts exactly.
 */
package evdalor;

import evdalor.io.Chunks;
import evdalor.utils.ModFlag;

public class Paiement implements ModFlag
{
    // Flag de modification
    private boolean modFlag = false;
    
    /**
     * The numbers give each field's position in the record text.
     */
    private String date; // 1
	private double espece; // 2
	private double cheque; // 3
	private double virement; // 4
	private double carte; // 5
	private double autres; // 6
	private String commentaire; // 7

	private static final String EMPTY = "";
	
	/**
	 * With init false the texts stay null, and isFree, equals and the record writers read them
	 * directly.
	 */
	public Paiement(boolean init) {
		// Si init, tous les champs sont vides et les montants à 0
		if (init) {
		  date = EMPTY;
		  espece = 0;
		  cheque = 0;
		  virement = 0;
		  carte = 0;
		  autres = 0;
		  commentaire  = EMPTY;
		}
	}
	
	public Paiement() {
		date = EMPTY;
		espece = 0;
		cheque = 0;
		virement = 0;
		carte = 0;
		autres = 0;
		commentaire  = EMPTY;
	}
	
	public Paiement(Paiement p) {
		date = p.date;
		espece = p.espece;
		cheque = p.cheque;
		virement = p.virement;
		carte = p.carte;
		autres = p.autres;
		commentaire  = p.commentaire;
	}

	@Override
	public int hashCode() {
        // Shifts the running value left one bit and XORs in each field, then keeps the low 32
        // bits.
        long c = (date != null? date.hashCode():0);
        c = (c<<1) ^ Double.doubleToLongBits(espece);
        c = (c<<1) ^ Double.doubleToLongBits(cheque);
        c = (c<<1) ^ Double.doubleToLongBits(virement);
        c = (c<<1) ^ Double.doubleToLongBits(carte);
        c = (c<<1) ^ Double.doubleToLongBits(autres);
        c = (c<<1) ^ (commentaire != null?commentaire.hashCode():0);
        return (int) c;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		
		// Instance of vérifie que 'o' n'est pas null
	    if (!(o instanceof Paiement)) return false;
		
	    Paiement p2 = (Paiement) o;
	    
	    if (! Compta.equ_sum(this.espece,p2.espece) ) return false;
	    if (! Compta.equ_sum(this.cheque,p2.cheque) ) return false;
	    if (! Compta.equ_sum(this.virement,p2.virement) ) return false;
	    if (! Compta.equ_sum(this.carte,p2.carte) ) return false;
	    if (! Compta.equ_sum(this.autres,p2.autres) ) return false;
	    
	    // Date and comment are compared last, after all five amounts.
	    if (! this.date.equals(p2.date) ) return false;
	    if (! this.commentaire.equals(p2.commentaire) ) return false;
	    
	    return true;
	}
	
	/**
	 * Replaces the two texts with whatever chunks.addChunk returns for them.
	 */
	public void addChunks(Chunks chunks) {
	  this.date = (String) chunks.addChunk(this.date);
	  this.commentaire = (String) chunks.addChunk(this.commentaire);
	}

	public double somme() {
	  return espece+cheque+virement+carte+autres;
	}

	/**
	 * True only when both texts are empty and every amount is exactly zero; a null text throws.
	 */
	public boolean isFree() {
    	boolean res = true;
    	if (date.length() > 0) return false; 
    	if (espece != 0) return false;
    	if (cheque != 0) return false;
    	if (virement != 0) return false;
    	if (carte != 0) return false;
    	if (autres != 0) return false;
    	if (commentaire.length() > 0) return false;
    	return res;
	}
	  
   public String toRecString() {
     StringBuffer res = new StringBuffer();
     StringBuffer tc = new StringBuffer("\t");
     
      res = res.append(date)
        .append(tc).append(Compta.toPriceAmount(espece))
        .append(tc).append(Compta.toPriceAmount(cheque))
        .append(tc).append(Compta.toPriceAmount(virement))
        .append(tc).append(Compta.toPriceAmount(carte))
        .append(tc).append(Compta.toPriceAmount(autres))
        .append(tc).append(commentaire);
      // A result of exactly six characters, the count of tab separators, is cleared to empty.
      if (res.length() == 6) res.setLength(0);
  
      return res.toString();
   }
   
   public StringBuffer toRecStringBuffer() {
	     StringBuffer res = new StringBuffer();
	     
	     // Free payments yield an empty buffer rather than a row of separators.
	     if (this.isFree()) {
	    	 res.setLength(0);
	     } else {
	         StringBuffer tc = new StringBuffer("\t");
	         res = res.append(date)
	        .append(tc).append(Compta.toPriceAmount(espece))
	        .append(tc).append(Compta.toPriceAmount(cheque))
	        .append(tc).append(Compta.toPriceAmount(virement))
	        .append(tc).append(Compta.toPriceAmount(carte))
	        .append(tc).append(Compta.toPriceAmount(autres))
	        .append(tc).append(commentaire);
	     }
	  
	      return res;
	   }
   
   /**
    * Reuses the caller's buffer, clearing it first, and separates fields with tc; a free payment
    * leaves it empty.
    */
   public StringBuffer toRecStringBuffer(StringBuffer res,char tc) {
	     
	     res.setLength(0);
	     if (! this.isFree()) {

	         res = res.append(date)
	        .append(tc).append(Compta.toPriceAmount(espece))
	        .append(tc).append(Compta.toPriceAmount(cheque))
	        .append(tc).append(Compta.toPriceAmount(virement))
	        .append(tc).append(Compta.toPriceAmount(carte))
	        .append(tc).append(Compta.toPriceAmount(autres))
	        .append(tc).append(commentaire);
	     } 
	  
	      return res;
	   }
	
   /**
    * Reads tab-separated tokens in the order the record writers use: date, espece, cheque,
    * virement, carte, autres, commentaire.
    */
   public void parseRecString(String recString) {
	 RecString st = new RecString(recString,"\t");
	  
	 date = st.nextToken();
	 espece = Compta.parse(st.nextToken());
	 cheque = Compta.parse(st.nextToken());
	 virement = Compta.parse(st.nextToken());
	 carte = Compta.parse(st.nextToken());
	 autres = Compta.parse(st.nextToken());
	 commentaire = st.nextToken();
	 modFlag = true;       
  }
  
  /**
   * Appends fields with the default double text, so 12.5 is written as "12.5", and ends with a
   * trailing semicolon.
   */
  public void appendToRaw(StringBuffer res) {
	  res.append(date).append(';').
	  append(espece).append(';').
	  append(cheque).append(';').
	  append(virement).append(';').
	  append(carte).append(';').
	  append(autres).append(';').
	  append(commentaire).append(';');
  }
	
  public void setDate(String date) {
		this.date = date;
		this.modFlag = true;
	}

	public String getDate() {
		return date;
	}

	public void setEspece(double espece) {
		this.espece = espece;
		this.modFlag = true;
	}

	public double getEspece() {
		return espece;
	}

	public void setCheque(double cheque) {
		this.cheque = cheque;
		this.modFlag = true;
	}

	public double getCheque() {
		return cheque;
	}

	public void setVirement(double virement) {
		this.virement = virement;
		this.modFlag = true;
	}

	public double getVirement() {
		return virement;
	}

	public void setCarte(double carte) {
		this.carte = carte;
		this.modFlag = true;
	}

	public double getCarte() {
		return carte;
	}

	public void setAutres(double autres) {
		this.autres = autres;
		this.modFlag = true;
	}

	public double getAutres() {
		return autres;
	}

	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
		this.modFlag = true;
	}

	public String getCommentaire() {
		return commentaire;
	}

	@Override
	public boolean isModFlag() {
		return modFlag;
	}

	@Override
	public void resetModeFlag() {
		modFlag = false;
		
	}
    
}
