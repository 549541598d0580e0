/*
 * A sparse list of SparsedDetailsFacture sections, one per index. It serializes each section with
 * its index as the id and combines its own modification flag with the flags of its sections.
 */
package evdalor;

import evdalor.utils.ModFlag;
import evdalor.utils.SparseArray;

import java.util.Properties;

public class SparsedVolet extends SparseArray implements ModFlag {
  
  public SparsedVolet(Object object) {
    super(object);
  }

  public SparsedVolet() {
    super();
  }

  private boolean modFlag=false;

  public void set(int index,Object element) {
    super.set(index,element);
    modFlag=true;
  }

  public void remove(int index) {
    super.remove(index);
    modFlag=true;
  }

  /**
   * Only casts; unlike SparsedDetailsFacture.get, it supplies no default object for an empty slot.
   */
  public SparsedDetailsFacture get(int index) {
    return (SparsedDetailsFacture)super.get(index);
  }

  public String toBradetor() {
    StringBuilder sb=new StringBuilder();
    sb.append("[");
    for(int i=0;i<size();i++) sb.append(get(i).toBradetor());
    sb.append("]");
    return sb.toString();
  }

  /**
   * Writes the section count under "details-size", and each section under its index, for example
   * "details-0-...".
   */
  public void toModelProps(Properties sb) {
    sb.setProperty("details-size",""+size());
    for(int i=0;i<size();i++) get(i).toModelProps(sb,""+i);
  }

  /**
   * Content is replaced only when the stored size is at least 1. A missing or zero size leaves the
   * current sections untouched.
   */
  public void fromModelProps(Properties s) {
    int sz=(int)Compta.parse(s.getProperty("details-size",""));
    if (sz>=1) {
      clear();
      for(int i=0;i<sz;i++)
        set(i,new SparsedDetailsFacture().fromModelProps(s,""+i));
    }
  }

  /**
   *
   * Indique si l'objet a subi une modification depuis le
   * dernier appel de la procédure resetModeFlag
   *
   */
  public boolean isModFlag() {
    if (modFlag) return true;
    for(int i=0;i<size();i++)
      if (((ModFlag)get(i)).isModFlag()) return true;
    return false;
  }

  public void resetModeFlag() {
    modFlag=false;
    for(int i=0;i<size();i++) ((ModFlag)get(i)).resetModeFlag();
  }

}
