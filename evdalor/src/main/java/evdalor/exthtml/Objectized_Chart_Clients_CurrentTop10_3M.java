/*
 * Exposes Clients_CurrentTop10, built with the argument 3, as a component whose border, width and
 * height are set from strings. Each setter stores its raw string and then hands it to an Objectize
 * helper that wraps this instance.
 */
package evdalor.exthtml;

import evdalor.charts.Clients_CurrentTop10;

import java.awt.Color;

import javax.swing.border.Border;

public class Objectized_Chart_Clients_CurrentTop10_3M
  extends Clients_CurrentTop10
{

    Border border3;

    /**
     * Field initializers, objectize included, run after super(null, 3) returns and before
     * makeChartUI, so the helper exists while the UI is built.
     */
    public Objectized_Chart_Clients_CurrentTop10_3M() {
        super(null, 3);
            makeChartUI();
    }



  Objectize objectize=new Objectize(Objectized_Chart_Clients_CurrentTop10_3M.this);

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
