/*
 * Exposes PlafondObjectif as a component configured from strings: border, width and height go to
 * an Objectize helper wrapping this instance, while the id and the amount go to the inherited
 * setMyId and setChiffreAffaire.
 */
package evdalor.exthtml;

import evdalor.charts.PlafondObjectif;

import java.awt.Color;

import javax.swing.border.Border;

public class Objectized_Chart_PlafondObjectif
  extends PlafondObjectif
{

    Border border3;

    /**
     * The implicit no-argument super call runs first, then the field initializers, so objectize
     * exists before makeChartUI.
     */
    public Objectized_Chart_PlafondObjectif() {
            makeChartUI();
    }



  Objectize objectize=new Objectize(Objectized_Chart_PlafondObjectif.this);

  String objectBorder = null;
  String objectWidth = null;
  String objectHeight = null;
  String objectMyId = null;
  
  public void setObjectBorder(String ObjectBorder) {
    objectBorder = ObjectBorder;
    objectize.setCompBorder(objectBorder);
  }

  public void setObjectHeight(String objectHeight){
    this.objectHeight = objectHeight;
    objectize.setCompHeight(objectHeight);
  }

  public void setObjectWidth(String objectWidth){
    this.objectWidth = objectWidth;
    objectize.setCompWidth(objectWidth);
  }

  String objectChiffreAffaire = null;

  private void jbInit() throws Exception
  {
          setBackground(Color.white);
          setOpaque(true);

  }
  
  public void setObjectMyId(String objectMyId){
    this.objectMyId = objectMyId;
    setMyId(objectMyId);
  }

  /**
   * The string is stored before parsing, so on failure the field keeps the bad text; "1250.5"
   * arrives as 1250.5, while "12,5" throws NumberFormatException and null throws
   * NullPointerException.
   */
  public void setObjectChiffreAffaire(String objectChiffreAffaire){
    this.objectChiffreAffaire = objectChiffreAffaire;
    setChiffreAffaire(Double.parseDouble(objectChiffreAffaire));
  }




}
