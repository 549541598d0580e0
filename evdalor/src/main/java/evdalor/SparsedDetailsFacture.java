/*
 * A sparse list of DetailsFacture lines for one invoice section, together with that section's VAT
 * rate, VAT wording, totals and discount. Either VAT setter recomputes a cached VAT mode, which
 * the isTVA_ queries read. Every mutator raises modFlag. isModFlag and resetModeFlag also walk the
 * lines, so a change anywhere in the section is seen. The section can be written as a bracketed
 * text form, or written to and read back from a Properties map under "details-<id>-" keys.
 */
package evdalor;

import bradetor.Node;

import evdalor.utils.ModFlag;
import evdalor.utils.SparseArray;

import java.util.Properties;

public class SparsedDetailsFacture extends SparseArray implements ModFlag {

  private boolean modFlag=false;

  public SparsedDetailsFacture() {
    super();
  }

  /**
   * A line that reports itself free is stored as null, so empty lines take no slot content. The
   * flag is raised in both cases.
   */
  public void set(int index,DetailsFacture element) {
    if (element!=null && element.isFree()) super.set(index,null);
    else
    super.set(index,element);
    modFlag=true;
  }

  /**
   * Never returns null: an empty slot yields a fresh DetailsFacture that is not stored, so changes
   * made to it are lost unless it is passed back through set.
   */
  public DetailsFacture get(int index) {
    DetailsFacture t=(DetailsFacture)super.get(index);
    if (t==null) return new DetailsFacture();
    else
    return t;
  }

  public void remove(int index) {
    super.remove(index);
    modFlag=true;
  }

  private static final int TVA_INTRA=1;
  private static final int TVA_COCON=2;
  private static final int TVA_EXONE=3;
  private static final int TVA_NORM0=4;

  /**
   * Starts at 0, which matches none of the four modes, so every isTVA_ query is false until a VAT
   * setter or cloneFrom runs.
   */
  private int _tva_mode_=0;

  /**
   * A non-zero rate always means normal VAT, whatever the wording says. At a zero rate the wording
   * decides, and "[IC]" is checked before "[CC]". For example, rate 0 with "Autoliquidation [CC]"
   * gives TVA_COCON, while rate 0 with both markers gives TVA_INTRA.
   */
  private void _fix_tva_mode_() {
    if (tauxTVA!=0) _tva_mode_=TVA_NORM0;
    else
    if (exprTVA.indexOf("[IC]")>=0) _tva_mode_=TVA_INTRA;
    else
    if (exprTVA.indexOf("[CC]")>=0) _tva_mode_=TVA_COCON;
    else _tva_mode_=TVA_EXONE;
  }

  private String exprTVA="";
  public void setExprTVA(String exprTVA) {
    this.exprTVA=exprTVA;
    _fix_tva_mode_();
    modFlag=true;
  }
  public String getExprTVA() {
    return exprTVA;
  }

  private double tauxTVA=0;
  public void setTauxTVA(double tauxTVA) {
    this.tauxTVA=tauxTVA;
    _fix_tva_mode_();
    modFlag=true;
  }
  public double getTauxTVA() {
    return tauxTVA;
  }

  public boolean isTVA_Intracom() {
    return _tva_mode_==TVA_INTRA;
  }

  public boolean isTVA_Cocontract() {
    return _tva_mode_==TVA_COCON;
  }

  public boolean isTVA_Exonerat() {
    return _tva_mode_==TVA_EXONE;
  }

  public boolean isTVA_Normale() {
    return _tva_mode_==TVA_NORM0;
  }

  private double montantHTVA=0;
  public void setMontantHTVA(double montantHTVA) {
    this.montantHTVA=montantHTVA;
    modFlag=true;
  }
  public double getMontantHTVA() {
    return montantHTVA;
  }

  private double montantTVA=0;
  public void setMontantTVA(double montantTVA) {
    this.montantTVA=montantTVA;
    modFlag=true;
  }
  public double getMontantTVA() {
    return montantTVA;
  }

  private String remiseHTVA="";
  public void setRemiseHTVA(String remiseHTVA) {
    this.remiseHTVA=remiseHTVA;
    modFlag=true;
  }
  public String getRemiseHTVA() {
    return remiseHTVA;
  }

  /**
   * Copies the fields directly, bypassing the setters, so the mode is recomputed by hand. Each
   * non-free line is deep-copied through the DetailsFacture copy constructor, and only the set
   * calls for copied lines raise modFlag.
   */
  public void cloneFrom(SparsedDetailsFacture s) {
    exprTVA=s.exprTVA;
    tauxTVA=s.tauxTVA;
    _fix_tva_mode_();
    montantHTVA=s.montantHTVA;
    montantTVA=s.montantTVA;
    remiseHTVA=s.remiseHTVA;
    clear();
    for(int i=0;i<s.size();i++) {
      DetailsFacture d=(DetailsFacture)s.get(i);
      if (!d.isFree())
      set(i,new DetailsFacture(d));
    }
  }

  /**
   * Totals are compared with Compta.equ_sum and the rate with Compta.equ_cur rather than with ==.
   * Lines are compared through get, so an empty slot compares as a fresh DetailsFacture.
   */
  public boolean equals(Object o) {
    if (this==o) return true;
    if (!(o instanceof SparsedDetailsFacture)) return false;
    SparsedDetailsFacture v=(SparsedDetailsFacture)o;
    if (!Compta.equ_sum(montantHTVA,v.montantHTVA)) return false;
    if (!Compta.equ_sum(montantTVA,v.montantTVA)) return false;
    if (!Compta.equ_cur(tauxTVA,v.tauxTVA)) return false;
    if (!remiseHTVA.equals(v.remiseHTVA)) return false;
    if (!exprTVA.equals(v.exprTVA)) return false;
    if (size()!=v.size()) return false;
    for(int i=0;i<size();i++)
      if (!get(i).equals(v.get(i))) return false;
    return true;
  }

  public String toBradetor() {
    StringBuilder sb=new StringBuilder();
    sb.append("[<\"taux-TVA\" "+new Node(tauxTVA).toString()+">");
    sb.append("<\"montant-HTVA\" "+new Node(montantHTVA).toString()+">");
    sb.append("<\"montant-TVA\" "+new Node(montantTVA).toString()+">");
    sb.append("<\"remise\" "+new Node(remiseHTVA).toString()+">");
    sb.append("<\"mention-TVA\" "+new Node(exprTVA).toString()+">");
    sb.append("<\"details\" [");
    for(int i=0;i<size();i++) {
      sb.append(get(i).toBradetor());
    }
    sb.append("]>]");
    return sb.toString();
  }

  /**
   * With id "2", keys look like "details-2-taux-TVA", and line i is written under id "2-i". The
   * size counts every slot, empty ones included.
   */
  public void toModelProps(Properties sb,String id) {
    sb.setProperty("details-"+id+"-taux-TVA",Compta.toPriceAmount(tauxTVA));
    sb.setProperty("details-"+id+"-montant-HTVA",Compta.toSumAmount(montantHTVA));
    sb.setProperty("details-"+id+"-montant-TVA",Compta.toSumAmount(montantTVA));
    sb.setProperty("details-"+id+"-remise",remiseHTVA);
    sb.setProperty("details-"+id+"-mention-TVA",exprTVA);
    sb.setProperty("details-"+id+"-size",""+size());
    for(int i=0;i<size();i++) {
      get(i).toModelProps(sb,id+"-"+i);
    }
  }

  /**
   * The setters raise modFlag and recompute the VAT mode twice; the second call sees both the rate
   * and the wording. A missing key is read as "". Returns this so that a new instance can be built
   * and stored in a single expression.
   */
  public SparsedDetailsFacture fromModelProps(Properties sb,String id) {
    setTauxTVA(Compta.parse(sb.getProperty("details-"+id+"-taux-TVA","")));
    setMontantHTVA(Compta.parse(sb.getProperty("details-"+id+"-montant-HTVA","")));
    setMontantTVA(Compta.parse(sb.getProperty("details-"+id+"-montant-TVA","")));
    setRemiseHTVA(sb.getProperty("details-"+id+"-remise",""));
    setExprTVA(sb.getProperty("details-"+id+"-mention-TVA",""));
    clear();
    int sz=(int)Compta.parse(sb.getProperty("details-"+id+"-size",""));
    for(int i=0;i<sz;i++) {
      set(i,new DetailsFacture().fromModelProps(sb,id+"-"+i));
    }
    return this;
  }

  /**
   * An array with no slots counts as free.
   */
  public boolean isFree() {
    for(int i=0;i<size();i++)
      if (! get(i).isFree()) return false;
    return true;
  }

  /**
   *
   * Indique si l'objet a subi une modification depuis le
   * dernier appel de la procédure resetModeFlag
   *
   */
  public boolean isModFlag() {
    // Also true when any line reports a change. Empty slots are checked through fresh objects from
    // get.
    if (modFlag) return true;
    for(int i=0;i<size();i++)
      if (((ModFlag)get(i)).isModFlag()) return true;
    return false;
  }

  /**
   * On empty slots the reset reaches only throwaway objects from get.
   */
  public void resetModeFlag() {
    modFlag=false;
    for(int i=0;i<size();i++) ((ModFlag)get(i)).resetModeFlag();
  }
  
}
