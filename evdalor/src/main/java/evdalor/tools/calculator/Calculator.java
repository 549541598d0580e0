/*
 * Opens a fixed-size window with the calculator keypad in the center and an HTML pane on the east
 * side that shows the calculation history. jbInit sizes both areas and passes the pane to the
 * keypad through setOutput, which is what makes the history appear. createCalculator builds a new
 * window and centers it over the main application frame.
 */
package evdalor.tools.calculator;

import evdalor.PZ;
import evdalor.exthtml.ExtHTMLPane;
import evdalor.lnf.ClearPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

public class Calculator extends JFrame {
    private CalculatorPanel jPanel1 = new CalculatorPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private ClearPanel clearPanel = new ClearPanel();
    private ExtHTMLPane jEditorPane1 = new ExtHTMLPane();
    private BorderLayout borderLayout2 = new BorderLayout();

    /**
     * Layout errors are printed, not thrown, so a window is still returned. pack then sizes it
     * from the preferred sizes of its components.
     */
    public Calculator() {
        try {
            jbInit();
            pack();
         } catch(Exception e) {
            e.printStackTrace();
        }
    }

	public static void createCalculator() {
		Calculator calc = new Calculator();
		Dimension    nrapSize = calc.getPreferredSize();
		Dimension    frmSize = PZ.application.getSize();
		Point       loc = PZ.application.getLocation();
		// Integer-division centering example: a 1000x800 frame at (100,50) and a 547x431 window
		// give (326,234).
		calc.setLocation((frmSize.width - nrapSize.width) / 2 + loc.x,
				 		 (frmSize.height - nrapSize.height) / 2 + loc.y);
		calc.setVisible(true);
	}
    
    
    private void jbInit() throws Exception {
    	setIconImages(PZ.WindowIcons);
        getContentPane().setLayout(borderLayout1);
        setSize(new Dimension(547, 431));
        setTitle("Calculatrice");
  		// Closing disposes only this window, and each createCalculator call makes a separate one.
  		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
        
        jPanel1.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 0));
        jPanel1.setMinimumSize(new Dimension(440, 300));
        jPanel1.setPreferredSize(new Dimension(440, 300));
        clearPanel.setMaximumSize(new Dimension(240, 32767));
        clearPanel.setMinimumSize(new Dimension(240, 200));
        clearPanel.setPreferredSize(new Dimension(240, 240));
        clearPanel.setRightBorder(false);
        clearPanel.setTopBorder(false);
        clearPanel.setBottomBorder(false);
        clearPanel.setBorder(BorderFactory.createEmptyBorder(0,1,0,0));
        clearPanel.setLayout(borderLayout2);
        borderLayout1.setHgap(4);
        jEditorPane1.setAutoScrolls(true);
        jEditorPane1.setScrollPolicy(22);
        clearPanel.add(jEditorPane1, BorderLayout.CENTER);
        // Without this link the panel's doOutput does nothing, so no history would be shown.
        jPanel1.setOutput(jEditorPane1);
        
        jPanel1.setMaximumSize(new Dimension(440, Integer.MAX_VALUE));
        getContentPane().add(clearPanel, BorderLayout.EAST);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
    }
}
