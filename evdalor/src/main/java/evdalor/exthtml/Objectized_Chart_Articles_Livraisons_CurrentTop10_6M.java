/*
 * Exposes Articles_Livraisons_CurrentTop10, built with the argument 6, as a component whose
 * border, width and height are set from strings. Each setter stores its raw string and then hands
 * it to an Objectize helper that wraps this instance.
 */
package evdalor.exthtml;

import evdalor.charts.Articles_Livraisons_CurrentTop10;

import java.awt.Color;

import javax.swing.border.Border;

public class Objectized_Chart_Articles_Livraisons_CurrentTop10_6M
  extends Articles_Livraisons_CurrentTop10
{

    Border border3;

    /**
     * Field initializers, objectize included, run after super(null, 6) returns and before
     * makeChartUI, so the helper already exists while the chart UI is built.
     */
    public Objectized_Chart_Articles_Livraisons_CurrentTop10_6M() {
        super(null, 6);
            makeChartUI();
    }



  Objectize objectize=new Objectize(Objectized_Chart_Articles_Livraisons_CurrentTop10_6M.this);

  String objectBorder = null;
  String objectWidth = null;
  String objectHeight = null;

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



  private void jbInit() throws Exception
  {
          setBackground(Color.white);
          setOpaque(true);

  }

}
