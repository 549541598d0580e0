/*
 * A chart component built from Articles_Factures_CurrentTop10 with a null first argument and 3 as
 * the second. Its UI is then built with makeChartUI. Border, height and width arrive as strings,
 * are stored, and are applied at once through an Objectize bound to this chart.
 */
package evdalor.exthtml;

import evdalor.charts.Articles_Factures_CurrentTop10;

import java.awt.Color;

import javax.swing.border.Border;

public class Objectized_Chart_Articles_Factures_CurrentTop10_3M
    extends Articles_Factures_CurrentTop10 {

    public Objectized_Chart_Articles_Factures_CurrentTop10_3M() {
        // Field initializers, objectize included, run after this call returns and before
        // makeChartUI.
        super(null, 3);
        makeChartUI();
    }

    Border border3;
    Objectize objectize = new Objectize(this);
    String objectBorder = null;
    String objectWidth = null;
    String objectHeight = null;

    /**
     * A null value gives a zero border. Otherwise the number is the empty inset on all sides.
     */
    public void setObjectBorder(String ObjectBorder) {
        objectBorder = ObjectBorder;
        objectize.setCompBorder(objectBorder);
    }

    /**
     * Keeps the preferred width, and text that is not a number throws.
     */
    public void setObjectHeight(String objectHeight) {
        this.objectHeight = objectHeight;
        objectize.setCompHeight(objectHeight);
    }

    public void setObjectWidth(String objectWidth) {
        this.objectWidth = objectWidth;
        objectize.setCompWidth(objectWidth);
    }

    private void jbInit() throws Exception {
        this.setBackground(Color.white);
        this.setOpaque(true);
    }

}
