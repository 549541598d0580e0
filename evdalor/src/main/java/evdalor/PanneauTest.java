/*
 * Builds a sample panel laid out by PctFlowLayout with two channels of 30 and 70 percent and spans
 * 1,1,2. The first button takes the 30 channel, the second the 70 channel, and the first label
 * both channels plus one gap. The last two components get the default span of one and start the
 * channel cycle again.
 */
package evdalor;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanneauTest extends JPanel {
    PctFlowLayout flowLayout1 = new PctFlowLayout();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    NamedLabel namedLabel1 = new NamedLabel();

    public PanneauTest() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        jButton1.setText("jButton1");
        flowLayout1.setHgap(2);
        flowLayout1.setVgap(2);
        flowLayout1.setPctChanelStr("30,70");
        flowLayout1.setSpanChanelStr("1,1,2");
        this.setLayout(flowLayout1);
        jButton2.setText("jButton2");
        jLabel1.setText("jLabel1");
        jLabel2.setText("jLabel2");
        namedLabel1.setContentBorder(BorderFactory.createLineBorder(Color.black));
        namedLabel1.setSetTitleAfter(true);
        this.add(jButton1, null);
        this.add(jButton2, null);
        this.add(jLabel1, null);
        this.add(jLabel2, null);
        this.add(namedLabel1, null);
    }
}
